/*
 * Turns rows of traced method-call data into a fixed-width string table for a tree-based sequence
 * diagram, and offers helpers for filter lists and callout labels. Row 0 of the input holds header
 * names. Each later row becomes one output row. A per-column dispatcher places each value, by its
 * header, into a fixed output column, and rewrites method signatures and callout rows into
 * readable labels. Method arguments, return values and exception names are fetched once per call
 * through the query object, and kept in instance maps that the per-row code reads. Filter
 * thresholds set beforehand through the setters decide which rows get a "false" display flag in
 * column 30.
 */
package com.dorrerio.ddr.utils;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.rptUtilsBean;

public class NDMethodCallTreeHandler {
  private final static Logger logger = LogManager.getLogger(NDMethodCallTreeHandler.class);
  private String className = "NDMethodCallTreeHandler";

  /**
   * Rows whose wall time compares below this get flagged hidden. A "-" wall time is read as -1, so
   * with the default of -1 such rows compare equal and pass.
   */
  private float filterGreaterThan = -1;
  private int filterTop = -1;
  /**
   * Threshold for self time, applied the same way as filterGreaterThan.
   */
  private float filterSelfTime = -1f;

  /**
   * Header cells in row 0 are matched to these constants with valueOf after trimming, so they must
   * match exactly, including case. Any other header name throws and is skipped by
   * handleCurrRowValues.
   */
  enum allHeaders {
    MethodName,
    WallTime,
    Level,
    FQMethodSignature,
    MethodId,
    BCIArg,
    TimeStamp,
    ClassName,
    ResourceId,
    SubType,
    PackageName,
    CpuTime,
    EntrySeqNum,
    ExitSeqNum,
    SeqNum,
    WaitTime,
    SyncTime,
    IOTime,
    SuspensionTime,
    BackendId,
    Type,
    TierCallOut,
    ThreadId,
    Async_Call_TaskId,
    thread_q_time,
    selftime,
    Custom_Data_Flag,
    SourceNetwork,
    DestNetwork,
    Callout_SeqNo,
    Prev_Fp,
    method_exit_type,
    DynamicLoggingFlag
  }

  /**
   * These maps and methodNameBuilder hold per-call state shared with handleCurrRowValues, so calls
   * on one instance must not run at the same time.
   */
  HashMap<String, String> queryNameMap = null;
  HashMap<String, String> mIdWithSeqNoMap = null;
  HashMap<String, String> seqMap = null;
  /**
   * Reused for every MethodName cell; it is reset before each signature is rebuilt.
   */
  StringBuilder methodNameBuilder = new StringBuilder();

  /**
   * Builds the output table from arrBlobData, where row 0 is headers, and the query-result array
   * that identifies the flow path. The maps must be loaded before any row is handled, because the
   * MethodName, EntrySeqNum and ExitSeqNum cases read them.
   */
  public String[][] getArrayForTreeBasedSequenceDiagram(String arrBlobData[][], String packageList, String classList, String methodList, int testrun, String queryOuput2DArray[],
      String seqNum, String agentType, String startTimeInMs, String endTimeInMs, NDTestRunMetaData trMetadata, TransactionTracingExecuteQuery tteqObj, String showCallouts,
      String negativeFilterMethods) {
    // One output row per data row, since the header row is dropped. A header-only input yields an
    // empty table. An input with no rows fails here, before the try, so the exception reaches the
    // caller.
    String result2DArray[][] = new String[arrBlobData.length - 1][DDRMacros.MAX_FIELDS_METHOD_CALL_TREE];
    try {

      // The instance can be reused, so each map is emptied first. When seqNum is empty, seqMap is
      // not replaced below, and clearing keeps exception lookups from seeing the previous call's
      // entries.
      if (null == queryNameMap) {
        queryNameMap = new HashMap<String, String>();
      } else {
        queryNameMap.clear();
      }
      if (null == mIdWithSeqNoMap) {
        mIdWithSeqNoMap = new HashMap<String, String>();
      } else {
        mIdWithSeqNoMap.clear();
      }
      if (null == seqMap) {
        seqMap = new HashMap<String, String>();
      } else {
        seqMap.clear();
      }

      // One '&'-separated text holding every argument and return-value record for the flow path;
      // getMethodArgumentsIntoMap parses it into mIdWithSeqNoMap.
      String fullSeqBlob = tteqObj.getMethodArguments(testrun + "", queryOuput2DArray[9], queryOuput2DArray[4]);

      //this function returns the exception name for the sequence number
      if (seqNum.length() > 0) {
        // Only fetched when a sequence number is given. Otherwise the 'e' callout rows look up an
        // empty map and show "Exception : -".
        seqMap = tteqObj.getExceptionName(testrun + "", queryOuput2DArray[7], queryOuput2DArray[0], queryOuput2DArray[2], queryOuput2DArray[4], seqNum, startTimeInMs, endTimeInMs);
      }

      mIdWithSeqNoMap = getMethodArgumentsIntoMap(fullSeqBlob);

      // Normalised to "NA" so targetdToBeFiltered takes its single-item path. There "NA" returns
      // true, which means the negative filter below never hides a row.
      if (negativeFilterMethods == null || negativeFilterMethods.trim().equals("") || negativeFilterMethods.trim().equalsIgnoreCase("undefined") || negativeFilterMethods.trim().equalsIgnoreCase("null")) {
        negativeFilterMethods = "NA";
      }

      //for all rows below headers
      for (int i = 1; i < arrBlobData.length; i++) {
        //filter is use to handle filter feature in dissectbci

        result2DArray[i - 1][30] = "true";
       
        // Column 2 holds the wall time; a "-" becomes -1. A value that is not numeric throws, and
        // the whole call returns null.
        String wallTimeVal = arrBlobData[i][2].trim();
        
        if(wallTimeVal.equals("-")) {
          wallTimeVal = "-1"; //To handle negative walltime
        }
        
        // For example, with filterGreaterThan 5 and a wall time of 3.2 the result is negative, so
        // the row is flagged hidden unless the exemption below applies.
        int compareWallTime = Float.compare(Float.parseFloat(wallTimeVal), filterGreaterThan);
        // False means column 9 holds a callout type that showCallouts asks to display. True means
        // it is an ordinary row or a callout type that is not requested.
        boolean callOutType = checkCallOutType(arrBlobData[i][9], showCallouts);

        String selfTimeVal = arrBlobData[i][25].trim();
        if(selfTimeVal.equals("-")) {
          selfTimeVal = "-1"; //To handle negative selftime time
        }
        
        int compareSelfTime = Float.compare(Float.parseFloat(selfTimeVal), filterSelfTime);        

        // Requested callout rows are exempt from both time thresholds; forcing the comparison to 1
        // keeps the flag "true". Once a check sets "false", no later check sets it back.
        if (callOutType == false && compareSelfTime < 0) {
          compareSelfTime = 1;
        }
        if (compareSelfTime < 0) {
          result2DArray[i - 1][30] = "false";
        }        
        if (callOutType == false && compareWallTime < 0) {
          compareWallTime = 1;
        }
        if (compareWallTime < 0) {
          result2DArray[i - 1][30] = "false";
        }

        //Here dynamic callout check in case of negative filter oo
        if (callOutType == true) {
          // Hides the row when column 7 contains one of the negative-filter names, except when
          // column 4 decodes to 1. Integer.decode only runs when the name matched; a non-numeric
          // column 4 then throws and aborts the call.
          if (targetdToBeFiltered(arrBlobData[i][7], negativeFilterMethods) == false && Integer.decode(arrBlobData[i][4]) != 1) {
            result2DArray[i - 1][30] = "false";
          }
          // Positive filters: the row is hidden unless column 15, 5 or 6 contains at least one
          // listed value, ignoring case. An empty list hides nothing.
          if (targetdToBeFiltered(arrBlobData[i][15], packageList)) {
            result2DArray[i - 1][30] = "false";
          }
          
          if (targetdToBeFiltered(arrBlobData[i][5], classList)) {
            result2DArray[i - 1][30] = "false";
          }
          if (targetdToBeFiltered(arrBlobData[i][6], methodList)) {
            result2DArray[i - 1][30] = "false";
          }
        }

        // Values are placed by header name rather than by position. Output columns that depend on
        // each other therefore rely on the header order (see MethodName).
        for (int j = 0; j < arrBlobData[i].length; j++) {
          handleCurrRowValues(result2DArray, arrBlobData, i, j, agentType, tteqObj, testrun, trMetadata);
        }
        
        // Per-path values from the query result are copied into every row, after the per-column
        // pass.
        result2DArray[i - 1][12] = queryOuput2DArray[1];
        result2DArray[i - 1][13] = queryOuput2DArray[3];
        result2DArray[i - 1][14] = queryOuput2DArray[5];

        //To show nodename in dissectbci
        if (agentType.equalsIgnoreCase("nodejs")) {
          // Written after the per-column pass, so for nodejs this replaces the ThreadId value
          // stored in column 15.
          result2DArray[i - 1][15] = queryOuput2DArray[10];
        }

        // Changes the caller's array in place, so later rows and the caller see "" instead of
        // "null".
        if (queryOuput2DArray[11].equals("null"))
          queryOuput2DArray[11] = "";

        result2DArray[i - 1][16] = queryOuput2DArray[11];
        result2DArray[i - 1][17] = startTimeInMs;

        result2DArray[i - 1][24] = agentType;
      }

      return result2DArray;
    } catch (Exception e) {
      // Any failure, for example a bad number or a missing column, discards the partial table and
      // returns null.
      logger.error(className, "", "", "", "Exception:", e);
    }

    return null;
  }

  /**
   * Returns false when the row's callout type is one that showCallouts asks to display, and true
   * otherwise. Matching is by substring. "T,E" enables T and E, "D" enables D, "e" enables e, "t"
   * enables t and x, "J,j" enables J or j, and "a,A" enables a or A. For example, showCallouts
   * "T,E,D" with type "E" gives false.
   */
  public boolean checkCallOutType(String callOutType, String showCallouts) {
    if ((showCallouts.indexOf("T,E") != -1 && (callOutType.equals("T") || callOutType.equals("E"))) || (showCallouts.indexOf("D") != -1 && callOutType.equals("D"))
        || (showCallouts.indexOf("e") != -1 && callOutType.equals("e")) || (showCallouts.indexOf("t") != -1 && (callOutType.equals("t") || callOutType.equals("x")))
        || (showCallouts.indexOf("J,j") != -1 && callOutType.equalsIgnoreCase("j")) || (showCallouts.indexOf("a,A") != -1 && callOutType.equalsIgnoreCase("a"))) {
      return false;
    }
    return true;

  }

  //this function stores the map of type:mid:seqNo and argument/return value
  public HashMap<String, String> getMethodArgumentsIntoMap(String fullSeqBlob) {
    // Splits the text on '&' into records and each record on '|' into pieces, then each piece on
    // ':'. Keys are type:mid:seqNo with type 4 or 5, and values are the text after the first '='.
    // For example, "4:12:7:x=abc|12:7:y=def" stores "4:12:7" -> "abc,def". Only the text up to the
    // next colon is kept as the value.
    HashMap<String, String> mIdWithSeqNoMap = new HashMap<String, String>();
    try {
      String[] splittedrguments = fullSeqBlob.split("&");
      for (String argument : splittedrguments) {
        logger.debug(className + " argument - " + argument);
        String[] pipeSplitted = argument.split("\\|");
        logger.debug(className + " pipe splitted value - ", pipeSplitted[0]);
        String getValue;
        String key;
        String checkForMAandRV = "";
        for (int j = 0; j < pipeSplitted.length; j++) {
          String[] colonSplitted = pipeSplitted[j].split(":");

          // Only the first piece of a record carries the type. It is saved and the fields are
          // shifted left, so all pieces are then read as mid, seqNo, value; this first piece needs
          // at least four fields.
          if (j == 0 && (colonSplitted[0].equals("4") || colonSplitted[0].equals("5"))) {
            checkForMAandRV = colonSplitted[0];
            colonSplitted[0] = colonSplitted[1];
            colonSplitted[1] = colonSplitted[2];
            colonSplitted[2] = colonSplitted[3];
          }
          // Later pieces of the same record reuse the saved type. Records whose first field is
          // neither 4 nor 5 add nothing.
          if (((checkForMAandRV.equals("4")) || (checkForMAandRV.equals("5")))) {
            key = checkForMAandRV + ":" + colonSplitted[0] + ":" + colonSplitted[1];
            getValue = mIdWithSeqNoMap.get(key);

            if (getValue == null) {
              // If there is no '=', indexOf gives -1, so the whole field is kept. A repeated key
              // gets the new value appended after a comma.
              mIdWithSeqNoMap.put(key, colonSplitted[2].substring(colonSplitted[2].indexOf("=") + 1, colonSplitted[2].length()));
            } else {
              mIdWithSeqNoMap.put(key, getValue + "," + colonSplitted[2].substring(colonSplitted[2].indexOf("=") + 1, colonSplitted[2].length()));
            }
          }

        }
      }
    } catch (Exception e) {
      // A malformed record stops parsing, and the entries read so far are still returned.
      logger.error(className, "", "", "", "Exception:", e);
    }
    return mIdWithSeqNoMap;
  }

  //this method use to give unique method name in each flow path, this list is used for filter feature
  public ArrayList<String> getUniqueSignatureForFilterTree(String[][] flowData) {
    // Collects distinct values from column 3, which is where handleCurrRowValues stores the
    // FQMethodSignature, in first-seen order. Null, blank and "-" entries are skipped; the
    // contains check makes this quadratic in the row count.
    ArrayList<String> UniqueArraylist = new ArrayList<String>();
    try {
      for (int i = 0; i < flowData.length; i++) {
        String fullSign = flowData[i][3];
        if ((fullSign != null) && (fullSign.trim().length() > 0) && (UniqueArraylist.contains(fullSign) == false) && (!fullSign.equals("-"))) {
          UniqueArraylist.add(fullSign);
        }
      }
    } catch (Exception e) {
      logger.error(className + " Exception:", e);
    }

    return UniqueArraylist;
  }

  /**
   * Maps a numeric backend type code to its label; "11" to "14" all give "JMS", and any other code
   * gives "".
   */
  public String getCallOutType(String type) {
    String typeName = "";
    if (type.equals("1")) {
      typeName = "HTTP";
    } else if (type.equals("5")) {
      typeName = "MEMCACHE";
    } else if (type.equals("2")) {
      typeName = "JDBC";
    } else if (type.equals("9")) {
      typeName = "Cassandra";
    } else if (type.equals("15")) {
      typeName = "Mongo DB";
    } else if (type.equals("10")) {
      typeName = "DB";
    } else if (type.equals("16")) {
      typeName = "Redis";
    } else if (type.equals("11") || type.equals("12") || type.equals("13") || type.equals("14")) {
      typeName = "JMS";
    } else if (type.equals("25")) {
      typeName = "Dynamo";
    }
    return typeName;
  }


  public void setFilterGreaterThan(float value) {
    filterGreaterThan = value;
  }

  public void setFilterSelfTime(float value) {
    filterSelfTime = value;
  }

  public void setFilterTop(int value) {
    filterTop = value;
  }

  /**
   * Returns true when the item matches none of the comma-separated values, which makes the caller
   * hide the row, and false when it matches one. An empty list always gives false. Matching is a
   * case-insensitive substring test.
   */
  private boolean targetdToBeFiltered(String currItem, String allItems) {
    int allItemLength = allItems.length();

    if (allItemLength > 0) {
      int indexOfComma = allItems.indexOf(',');

      if (indexOfComma >= 0) {
        //Case contains multiple items
        return handleMultipleItemCase(allItems, currItem);
      } else {
        return handleSingleItemCase(allItems, allItemLength, currItem);
      }
    }

    return false;
  }

  private boolean handleSingleItemCase(String allItems, int allItemLength, String currItem) {
    // A lone "NA" counts as no match, so it returns true whatever the item is.
    if (allItems.equals("NA")) {
      return true;
    }
    //If OO filter has values for ClassName or PackageName and
    //the values from inputs are not found in ClassName or PackageName
    //then skip this record
    //Here toLowerCase() handles the case here we get case insensitive data
    if (currItem.toLowerCase().contains(allItems.toLowerCase()) == false) {
      return true;
    }

    return false;
  }

  /**
   * Stops at the first value the item contains; for example "com.shop.Cart" against "cart,order"
   * returns false. A value of "NA" inside a list never matches.
   */
  private boolean handleMultipleItemCase(String allItems, String currItem) {
    String allFilters[] = allItems.split(",");
    for (String currFilter : allFilters) {
      if (handleSingleItemCase(currFilter, currFilter.length(), currItem) == false) {
        return false;
      }
    }

    return true;
  }
  
  /**
   * This method is used to call different cases for handle current row values
   * @param result2DArray
   * @param arrBlobData
   * @param i
   * @param j
   * @param agentType
   * @param tteqObj
   * @param testrun
   * @param trMetadata
   */
  private void handleCurrRowValues(String result2DArray[][], String arrBlobData[][], int i, int j, String agentType, TransactionTracingExecuteQuery tteqObj, int testrun, NDTestRunMetaData trMetadata) {
    // Fills one output cell, or a few, for column j of row i, according to the header name in row
    // 0. Any exception, including an unknown header, is logged and only this cell is skipped.
    // Headers with no case here, such as BackendId, Type, TierCallOut and Prev_Fp, leave the row
    // unchanged.
    try {
          
      String outputStr = arrBlobData[i][j];
      allHeaders fpi = allHeaders.valueOf(arrBlobData[0][j].trim());

      switch (fpi) {
        
        case MethodName:
          logger.debug(className + " outputStr value - ", outputStr);
          if (null != outputStr && !outputStr.equals("-")) {
            // Column 6 is filled by the TimeStamp case, so TimeStamp must come before MethodName
            // in the header row. Otherwise the cell is still null, equals throws, and column 0
            // stays unset. A value of "-9" keeps the method name as it is.
            if (result2DArray[i - 1][6].equals("-9")) {
              result2DArray[i - 1][0] = outputStr;
              return; //We are keeping this to break from this switch case loop if rowType == -9
            }

            int rightParanthesisIndex = outputStr.indexOf(")");
            int leftParanthesisIndex = outputStr.indexOf("(");

            methodNameBuilder.setLength(0);

            // Only names that contain ")" are rebuilt; others are copied unchanged.
            if (rightParanthesisIndex != -1) {
              String method = outputStr.substring(0, leftParanthesisIndex);
              String arguments = outputStr.substring(leftParanthesisIndex + 1, rightParanthesisIndex);
              try {
                // With agentType "NA" nothing is written, so column 0 stays null for names with
                // parentheses.
                if (!agentType.equals("NA")) {
                  methodNameBuilder.append(method).append("(");

                  // Node.js names already carry readable argument names separated by ';', which
                  // become ','.
                  if (agentType.equalsIgnoreCase("nodejs")) {
                    methodNameBuilder.append(arguments.replaceAll(";", ","));
                  } else {
                    logger.debug(className, "", "", "", "arguments value---------" + arguments);
                    // Reads the text between the parentheses as a JVM type descriptor, one code at
                    // a time. For example "run(ILjava/lang/String;Z)V" becomes
                    // "run(Integer,String,Boolean)".
                    char[] allCharsOfArguments = arguments.toCharArray();
                    boolean isFirstTime = true;

                    for (int k = 0; k < allCharsOfArguments.length; k++) {
                      char currChar = allCharsOfArguments[k];

                      switch (currChar) {
                      case 'S':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Short");
                        isFirstTime = false;
                        break;

                      case 'L':
                        // An object type runs from 'L' to the next ';', and only the part after
                        // the last '/' is kept. With no ';' the substring throws, the inner catch
                        // logs it, and column 0 stays unset.
                        int i1 = arguments.indexOf(";", k); // for java.lang.String, pass String only
                        String arg = arguments.substring(k, i1);
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append(arg.substring(arg.lastIndexOf("/") + 1));
                        isFirstTime = false;

                        // Jumps past the class name so that its letters, such as an 'I' or a 'D',
                        // are not read as primitive codes; the loop's k++ then steps over the ';'.
                        k = i1;
                        break;

                      case 'I':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Integer");
                        isFirstTime = false;
                        break;

                      case 'Z':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Boolean");
                        isFirstTime = false;
                        break;

                      case 'D':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Double");
                        isFirstTime = false;
                        break;

                      case 'C':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Character");
                        isFirstTime = false;
                        break;

                      case 'J':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Long");
                        isFirstTime = false;
                        break;

                      case 'B':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Byte");
                        isFirstTime = false;
                        break;

                      case 'F':
                        if (!isFirstTime) {
                          methodNameBuilder.append(',');
                        }
                        methodNameBuilder.append("Float");
                        isFirstTime = false;
                        break;

                      // Codes not listed, such as '[' for arrays or 'V', add nothing, so an int[]
                      // argument shows as Integer.
                      default:
                        break;
                      }
                    }
                  }
                  methodNameBuilder.append(")");
                  result2DArray[i - 1][0] = methodNameBuilder.toString();
                }
              } catch (Exception e) {
                logger.error(className + " Exception:{}", e);
              }
            } else {
              result2DArray[i - 1][0] = outputStr;
            }
          } else {
            logger.debug(" else case for method argumets ");
            // we need this for Async call type getting currType to know what is callout type
            String twelvethField = arrBlobData[i][12].toString();
            String eleventhField = arrBlobData[i][11].toString();
            String tenthField = arrBlobData[i][10].toString();
            String ninthField = arrBlobData[i][9].toString();

            if (!twelvethField.equals("-")) {
              String backendName = "";
              String actualbackendName = "";
              // The backend id is optional. When it is "-" or negative, the labels below omit the
              // backend part.
              if (!eleventhField.equals("-") && Integer.decode(eleventhField) >= 0) {
                logger.debug(className + " backendid value - ", eleventhField);
                // Looks up this id in the backend names returned for the test run, and pairs that
                // name with its renamed form. For example, with renamed "Orders" and actual "db1"
                // the result is ": Orders (db1)".
                actualbackendName = tteqObj.getBackendName(testrun, eleventhField).get(Integer.parseInt(eleventhField));
                logger.debug(className + " actualbackendName - ", actualbackendName);
                String renamebackendName = TransactionTracing.getNameFromPropertiesFile(actualbackendName);
                backendName = ": " + renamebackendName + " (" + actualbackendName + ")";

              }
              // For example, type "2" with the backend above gives "JDBC Call : Orders (db1)" for
              // a 'D' or 'T' row.
              String typeName = getCallOutType(twelvethField);
              //Here check callout type
              if (ninthField.length() == 1) {
                char currType = ninthField.charAt(0);
                switch (currType) {
                case 'D':
                  result2DArray[i - 1][0] = typeName + " Call " + backendName;
                  break;
                case 'T':
                  result2DArray[i - 1][0] = typeName + " Call " + backendName;
                  break;
                case 'E':
                  result2DArray[i - 1][0] = typeName + " Call " + backendName + "_error";
                  break;
                case 'x':
                  result2DArray[i - 1][0] = "Asynchronous Thread Call New";
                  break;
                case 't':
                  result2DArray[i - 1][0] = "Asynchronous Thread Call Old";
                  break;
                case 'd':
                  result2DArray[i - 1][0] = typeName + " Call " + backendName + "_error";
                  break;
                case 'J':
                  // No space is put before the backend part here, giving "JMS Call: Orders (db1)".
                  result2DArray[i - 1][0] = "JMS Call" + backendName;
                  break;
                case 'j':
                  result2DArray[i - 1][0] = "JMS Call" + backendName;
                  break;
                case 'A':
                  // Uses only the raw backend name, so it is "" when no backend id is present.
                  result2DArray[i - 1][0] = "Async Call End(" + actualbackendName + ")";
                  break;
                case 'a':
                  result2DArray[i - 1][0] = "Async Call Start(" + actualbackendName + ")";
                  break;
                case 'e':
                  if (!tenthField.equals("-")) {
                    // The key is the text after the first '.' of column 10, which is also the
                    // whole text when there is no '.'.
                    String exceptionClassName = seqMap.get(tenthField.substring(tenthField.indexOf(".") + 1, tenthField.length()));
                    if (exceptionClassName != null && exceptionClassName.length() > 0) {
                      result2DArray[i - 1][0] = "Exception : " + exceptionClassName;
                      // The third '_'-separated part of the exception name goes into column 8. A
                      // name with fewer parts throws, and the outer catch logs it.
                      result2DArray[i - 1][8] = exceptionClassName.split("_")[2];
                    } else {
                      result2DArray[i - 1][0] = "Exception : " + "-";
                    }
                  }
                  break;
                default:
                  break;
                }
              }
            }
          }
          break;

        case WallTime:
          if (!outputStr.equals("-")) {
            // Round-tripping through double normalises the text, so "12" becomes "12.0".
            double d = Double.parseDouble(outputStr);
            result2DArray[i - 1][1] = d + "";
            result2DArray[i - 1][25] = "-";
          } else {
            result2DArray[i - 1][1] = "-";
            result2DArray[i - 1][25] = "-";
          }
          break;

        case Level:
          result2DArray[i - 1][2] = outputStr;
          break;

        case FQMethodSignature:
          logger.debug(className + " outputStr - " , outputStr);
          result2DArray[i - 1][3] = outputStr;
          // Column 18 gets whatever TransactionTracing derives from the full signature.
          result2DArray[i - 1][18] = TransactionTracing.getAPIInfoForPattern(outputStr);
            break;
        
        case MethodId:
          result2DArray[i - 1][4] = outputStr;
          break;
        
        case BCIArg:
          result2DArray[i - 1][5] = (outputStr == null) ? "-" : outputStr;
          break;
        
        case TimeStamp:
          result2DArray[i - 1][6] = outputStr;
          break;
        
        case ClassName:
          result2DArray[i - 1][7] = outputStr;
          break;
        
        case ResourceId:
          if (!outputStr.equals("0") && !outputStr.equals("-")) {
            // Column 8 is shared by ResourceId, SubType, EntrySeqNum and the exception label, so
            // whichever comes last in the header order wins.
            result2DArray[i - 1][8] = trMetadata.getURLName(Integer.toString(testrun), outputStr);
          }
          break;
        
        case SubType:
          //to show query string in sequence diagram
          if (!outputStr.equals("0") && !outputStr.equals("-")) {
            // Replaces the id with the SQL text looked up for it, so the query shows in the
            // diagram.
            result2DArray[i - 1][8] = tteqObj.getSqlIdString(outputStr).get(Integer.decode(outputStr));
          } else {
            result2DArray[i - 1][8] = "-";
          }
          break;
        
        case PackageName:
          result2DArray[i - 1][10] = outputStr;
          break;
        
        case CpuTime:
          //convertTodecimal() is used to convert exponetional value to decimal
          try {
            // The raw value is divided by 1,000,000 before formatting; for example 2500000 becomes
            // 2.5. A value that is not numeric gives "0".
            result2DArray[i - 1][11] = rptUtilsBean.convertTodecimal(Double.parseDouble(outputStr) / 1000000, 3);
          } catch (Exception e) {
            result2DArray[i - 1][11] = "0";
          }
          break;
         
        //To show method arguments in sequence Diagram  
        case EntrySeqNum:
          // "0" means there is no entry sequence number. The key joins the record type 4, input
          // column 1 and the sequence number, in the format that getMethodArgumentsIntoMap builds.
          if (!outputStr.equals("0")) {
            result2DArray[i - 1][36] = outputStr;
            String margs = mIdWithSeqNoMap.get("4:" + arrBlobData[i][1] + ":" + outputStr);
            if (margs != null) {
              // Before decoding, a '%' not followed by two hex digits becomes "%25" and '+'
              // becomes "%2B". URLDecoder then keeps both as literal characters instead of failing
              // or turning '+' into a space; for example "a+b%zz" decodes to "a+b%zz".
              result2DArray[i - 1][8] = "Method Arguments : " + URLDecoder.decode(margs.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            }
          }
          break;
        
        case ExitSeqNum:
          if (!outputStr.equals("0")) {
            // Same lookup with record type 5 for the return value, decoded the same way into
            // column 37.
            String returnValue = mIdWithSeqNoMap.get("5:" + arrBlobData[i][1] + ":" + outputStr);
            if (returnValue != null) {
              result2DArray[i - 1][37] = URLDecoder.decode(returnValue.replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"), "UTF-8");
            }
          }
          break;
        
        case SeqNum:
          result2DArray[i - 1][19] = outputStr;
          break;
        
        case WaitTime:
          result2DArray[i - 1][20] = outputStr;
          break;
        
        case SyncTime:
          result2DArray[i - 1][21] = outputStr;
          break;
        
        case IOTime:
          result2DArray[i - 1][22] = outputStr;
          break;
        
        case SuspensionTime:
          result2DArray[i - 1][23] = outputStr;
          break;
        
        case ThreadId:
          logger.debug(className + " agenttype value " , agentType);
          // For nodejs rows the caller later replaces this with the node name.
          result2DArray[i - 1][15] = outputStr;
          logger.debug(className + " outputStr ~ ", outputStr);
          break;
        
        case Async_Call_TaskId:
          result2DArray[i - 1][26] = outputStr;
          break;
        
        case thread_q_time:
          result2DArray[i - 1][27] = outputStr;
          break;
        
        case selftime:
          result2DArray[i - 1][28] = outputStr;
          break;
        
        case Custom_Data_Flag:
          result2DArray[i - 1][29] = outputStr;
          break;
        
        case SourceNetwork:
          result2DArray[i - 1][31] = outputStr;
          break;
        
        case DestNetwork:
          result2DArray[i - 1][32] = outputStr;
          break;
        
        case Callout_SeqNo:
          result2DArray[i - 1][34] = outputStr;
          break;
          
        case method_exit_type:
          result2DArray[i - 1][33] = outputStr;
          break;
     
        case DynamicLoggingFlag:
          result2DArray[i - 1][35] = outputStr;
          break;               
      }
    } catch (Exception e) {
      logger.error(className + " Exception: {}", e);
    }
  }

}
