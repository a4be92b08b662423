/*
 * Parses one encoded node string into per-scope variable tables. getValues cuts the string at
 * three-character section markers for class variables, method arguments, local variables,
 * thread-local variables and trailing logs. It splits each section into entries and hands them to
 * the matching filter method. Each filter splits an entry into name, type and value, restores
 * escape sequences, URL-decodes the value and appends to three parallel lists. The lists live in
 * instance fields, so a second getValues call on the same instance appends to the earlier results.
 */
package com.dorrerio.ddr.utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class GetClassMethodLocalVar {

  /**
   * Section markers; each is three characters long, which is why getValues adds 3 to a marker's
   * index to reach the section content.
   */
  private static final String CLASS_VARS = "%41";
  private static final String METHOD_ARGS = "%42";
  private static final String METHOD_LOCAL_VAR = "%43";
  /**
   * COMMA_CHAR separates plain entries within a section and COLLON_CHAR separates an entry's name,
   * type and value.
   */
  private static final String COMMA_CHAR = "%2C";
  private static final String COLLON_CHAR = "%3A";
  private static final String OBJECT_CHAR = "!%23";
  private static final String LAST_N_LOGS = "%45";
  private static final String NEWLINE_CHAR = "%0A";
  private static final Logger logger = LogManager.getLogger(GetClassMethodLocalVar.class);  
  private static final String THREAD_LOCAL_VAR = "%44";
  private static final String className = "GetClassMethodLocalVar";
  
  /**
   * Result root returned by getValues, keyed classVariables, methodVariables, localVariables,
   * threadLocalVariables, plus logs only when a log section was parsed.
   */
  HashMap<String, HashMap> varArgumentsMap = new HashMap();  
  /**
   * Each scope map holds its three lists under the keys type, var and value.
   */
  HashMap<String, ArrayList<String>> classMap = new HashMap();
  HashMap<String, ArrayList<String>> methodMap = new HashMap();
  HashMap<String, ArrayList<String>> localMap = new HashMap();
  HashMap<String, ArrayList<String>> threadLocalMap = new HashMap();
  HashMap<String, ArrayList<String>> nLogsMap = new HashMap();
  
  //these are the array used to store respective data on bases of index 
  ArrayList<String> classTypeArr = new ArrayList();
  /**
   * Parallel lists: index i of a scope's type, var and value lists describes the same entry,
   * because each filter appends to all three for one entry.
   */
  ArrayList<String> classVarArr = new ArrayList();
  ArrayList<String> classValueArr = new ArrayList();
  ArrayList<String> methodTypeArr = new ArrayList();
  ArrayList<String> methodVarArr = new ArrayList();
  ArrayList<String> methodValueArr = new ArrayList();
  ArrayList<String> localTypeArr = new ArrayList();
  ArrayList<String> localVarArr = new ArrayList();
  ArrayList<String> localValueArr = new ArrayList();
  ArrayList<String> threadLocalTypeArr = new ArrayList();
  ArrayList<String> threadLocalVarArr = new ArrayList();
  ArrayList<String> threadLocalValueArr = new ArrayList();
  ArrayList<String> threadLocalValueLengthArr = new ArrayList();
  /**
   * Decoded log lines, exposed through nLogsMap under the key nLogsList.
   */
  ArrayList<String> nLogsList = new ArrayList();
  
  
  /**
   * Returns varArgumentsMap; on an exception it logs and returns whatever was stored so far, which
   * may lack some scope keys.
   */
  public HashMap getValues(String nodeInfo, String methodBody) {
    logger.debug(className, "getValues", "", "", "getVariableAndArguments CASE STARTED ....methodBody length = "+ methodBody.length() );
    //now get class meta data arrays
    try {
      
      // Sections are expected in the order class, method args, local, thread, logs. Each one runs
      // from its marker to the next later marker present, or to the end. Example: for
      // "%41AAA%42BBB" the class marker is at 0 and the method marker at 6, so the class section
      // is substring(3, 6) = "AAA" and the method section is "BBB".
      int indexOfLocalVars = nodeInfo.indexOf(METHOD_LOCAL_VAR);
      int indexOfMArgs = nodeInfo.indexOf(METHOD_ARGS);
      int indexOfClassVars = nodeInfo.indexOf(CLASS_VARS);  
      int indexOfThreadVars = nodeInfo.indexOf(THREAD_LOCAL_VAR);
      int indexOfLastNlogs = nodeInfo.indexOf(LAST_N_LOGS);
      
      String targetStr="";
      ArrayList<String> objList ;  
      ArrayList<String> nonObjList;
      String[] mArr;
      if (indexOfClassVars >= 0) {// class var exists
        objList = new ArrayList();  
        nonObjList = new ArrayList();
        targetStr = null;
        
        // Ends at the nearest later marker that exists; if none follow, the section takes the rest
        // of the string.
        if(indexOfMArgs > 0)
          targetStr = nodeInfo.substring(indexOfClassVars + 3, indexOfMArgs);
        else if(indexOfLocalVars > 0)
          targetStr = nodeInfo.substring(indexOfClassVars + 3, indexOfLocalVars);
        else if(indexOfThreadVars > 0)
          targetStr = nodeInfo.substring(indexOfClassVars + 3, indexOfThreadVars);
        else if(indexOfLastNlogs > 0)
          targetStr = nodeInfo.substring(indexOfClassVars + 3, indexOfLastNlogs);
        else
          targetStr = nodeInfo.substring(indexOfClassVars + 3);
        
        // Segments are classified after splitting on this sequence. Those containing "%3A10%3A"
        // are object entries kept whole. Other segments longer than three characters are
        // concatenated and then split on COMMA_CHAR into plain entries.
        if(targetStr.contains("!%23")) {
          String notObject="";
          mArr = targetStr.split("!%23");
          
          for(String m : mArr) {
            if(m.contains("%3A10%3A"))
              objList.add(m);
            else if(m.length() > 3)
              notObject += m;
          }
          // Object entries are passed with isObject true so the filter splits them with a limit,
          // letting their value contain the separator; plain entries are split without a limit.
          nonObjList = new ArrayList(Arrays.asList(notObject.split("%2C")));
          filterClassVars(objList, true);
          filterClassVars(nonObjList, false);
        }
        else {
          // Without object segments the whole section is treated as a comma-separated list of
          // plain entries.
          nonObjList = new ArrayList(Arrays.asList(targetStr.split("%2C")));
          filterClassVars(nonObjList, false);
        }
        
      }
      // Same classification as the class section, routed to filterMethodArgs.
      if (indexOfMArgs >= 0) {
        objList = new ArrayList();  
        nonObjList = new ArrayList();
        targetStr = "";
        if(indexOfLocalVars > 0)
          targetStr = nodeInfo.substring(indexOfMArgs + 3, indexOfLocalVars);
        else if( indexOfThreadVars > 0)
          targetStr = nodeInfo.substring(indexOfMArgs + 3, indexOfThreadVars);
        else if(indexOfLastNlogs > 0)
          targetStr = nodeInfo.substring(indexOfMArgs + 3, indexOfLastNlogs);
        else
          targetStr = nodeInfo.substring(indexOfMArgs + 3);
        
        if(targetStr.contains("!%23")) {
          String notObject="";
          mArr = targetStr.split("!%23");
          
          for(String m : mArr) {
            if(m.contains("%3A10%3A"))
              objList.add(m);
            else if(m.length() > 3)
              notObject += m;
          }
          nonObjList = new ArrayList(Arrays.asList(notObject.split("%2C")));
          filterMethodArgs(objList, true);
          filterMethodArgs(nonObjList, false);
        }
        else {
          nonObjList = new ArrayList(Arrays.asList(targetStr.split("%2C")));
          filterMethodArgs(nonObjList, false);
        }
      }

      // Same classification again, routed to filterMethodLocalArgs.
      if (indexOfLocalVars != -1) {// local var exists
        objList = new ArrayList();  
        nonObjList = new ArrayList();
        targetStr = "";
        if(indexOfThreadVars >= 0)
          targetStr = nodeInfo.substring(indexOfLocalVars + 3, indexOfThreadVars);
        else if(indexOfLastNlogs > 0)
          targetStr = nodeInfo.substring(indexOfLocalVars + 3, indexOfLastNlogs);
        else
          targetStr = nodeInfo.substring(indexOfLocalVars + 3);
        if(targetStr.contains("!%23")) {
          String notObject="";
          mArr = targetStr.split("!%23");
          
          for(String m : mArr) {
            if(m.contains("%3A10%3A"))
              objList.add(m);
            else if(m.length() > 3)
              notObject += m;
          }
          nonObjList = new ArrayList(Arrays.asList(notObject.split("%2C")));
          filterMethodLocalArgs(objList, true);
          filterMethodLocalArgs(nonObjList, false);
        }
        else {
          nonObjList = new ArrayList(Arrays.asList(targetStr.split("%2C")));
          filterMethodLocalArgs(nonObjList, false);
        }
      }
      
      // Thread-local section ends at the log marker if present, else at the end of the string.
      if (indexOfThreadVars > 0) {
        objList = new ArrayList();  
        nonObjList = new ArrayList();
        targetStr = "";
        if( indexOfLastNlogs > 0)
          targetStr = nodeInfo.substring(indexOfThreadVars + 3 , indexOfLastNlogs);
        else
          targetStr = nodeInfo.substring(indexOfThreadVars + 3);

        if(targetStr.contains("!%23")) {
          String notObject="";
          mArr = targetStr.split("!%23");
          
          for(String m : mArr) {
            if(m.contains("%3A10%3A"))
              objList.add(m);
            else if(m.length() > 3)
              notObject += m;
          }
          nonObjList = new ArrayList(Arrays.asList(notObject.split("%2C")));
          filterThreadLocalVars(objList, true);
          filterThreadLocalVars(nonObjList, false);
        }
        else {
          nonObjList = new ArrayList(Arrays.asList(targetStr.split("%2C")));
          filterThreadLocalVars(nonObjList, false);
        }
      }

      // The log section is always last, so everything after its marker is taken, split on
      // NEWLINE_CHAR and URL-decoded line by line. Its own try means a decoding failure here still
      // lets the scope maps below be stored and returned.
      if (indexOfLastNlogs > 0) {
        targetStr="";
        try {
          targetStr = nodeInfo.substring(indexOfLastNlogs + 3);
          String[] eachFields = targetStr.split(NEWLINE_CHAR);
          for (String str : eachFields) {
            nLogsList.add(URLDecoder.decode(str));
          }
          nLogsMap.put("nLogsList", nLogsList);
        } catch(Exception e){          
          logger.error("GetClassMethodLocalVar", "getValues", "", "", "Exception - " , e);
        }
      }
      // On a normal run every scope key is stored, with possibly empty lists when that section was
      // absent.
      classMap.put("type", classTypeArr);
      classMap.put("var", classVarArr);
      classMap.put("value", classValueArr);

      methodMap.put("type", methodTypeArr);
      methodMap.put("var", methodVarArr);
      methodMap.put("value", methodValueArr);

      localMap.put("type", localTypeArr);
      localMap.put("var", localVarArr);
      localMap.put("value", localValueArr);

      threadLocalMap.put("type", threadLocalTypeArr);
      threadLocalMap.put("var", threadLocalVarArr);
      threadLocalMap.put("value", threadLocalValueArr);     

      varArgumentsMap.put("classVariables", classMap);
      varArgumentsMap.put("methodVariables", methodMap);
      varArgumentsMap.put("localVariables", localMap);
      varArgumentsMap.put("threadLocalVariables", threadLocalMap);
      // Logs are attached only when the log section produced the nLogsList entry.
      if(nLogsMap.containsKey("nLogsList"))
        varArgumentsMap.put("logs", nLogsMap);
           
      logger.debug(className, "getValues", "", "", "all arays are .... classTypeArr is= " +classTypeArr + 
          " classVarArr is = "+ classVarArr +"classValueArr is ="+classValueArr + 
          "methodTypeArr is ="+methodTypeArr +"methodVarArr= "+methodVarArr + 
          "methodValueArr =" + methodValueArr + "localTypeArr = " + localTypeArr + 
          "localVarArr = " +localVarArr +"localValueArr = "+localValueArr);
       } 
    catch(Exception e) {
      logger.error(className, "getValues", "", "", "Exception - " , e);
      e.printStackTrace();
    }
    return varArgumentsMap;
  }
  
  /**
   * Splits each thread-local entry into name, type and value and appends them to the thread-local
   * lists; entries of length one or less are skipped. For a plain entry "x%3At%3Av" the parts are
   * x, t and v. For an object entry split with limit 3, "o%3A10%3Aa%3Ab" yields o, 10 and a%3Ab,
   * so the rest stays in the value.
   */
  public void filterThreadLocalVars(ArrayList<String> threadVars, boolean isObject) {
    TypeConst constant = new TypeConst();
    String finalStr = "";
    try {
      for(String each: threadVars){        
        if(each.length() > 1){ 
          String[] nameTypeValue = null;
          if(isObject) 
            nameTypeValue = each.split(COLLON_CHAR,3);
          else 
            nameTypeValue = each.split(COLLON_CHAR);  
 
          // An entry with fewer than three parts throws here; the catch wraps the whole loop, so
          // the remaining entries of this list are skipped while earlier ones stay added.
          String threadLocalValue = nameTypeValue[2];
          // Maps the alternate sequences used inside values back to percent-escapes so
          // URLDecoder.decode restores them; this has to run before decoding.
          threadLocalValue = threadLocalValue.replaceAll("%3Z", "%3A").replaceAll("%2Z", "%2C").replaceAll("%7z", "%7C").replaceAll("%0z", "%40").replaceAll("%1z", "%41").replaceAll("%2z", "%42").replaceAll("%3z", "%43").replaceAll("%4z", "%44");

          // The raw type string is converted through TypeConst.getTypeConstant before storing.
          threadLocalTypeArr.add(constant.getTypeConstant(nameTypeValue[1])); 
          
          threadLocalVarArr.add(nameTypeValue[0]);
          threadLocalValueArr.add(URLDecoder.decode(threadLocalValue));          

        } 
      }
    } catch(Exception e) {
      logger.error("GetClassMethodLocalVar", "filterMethodArgs", "", "", "Exception - " , e);
      e.printStackTrace();
    }
  }
  /**
   * Same parsing as filterThreadLocalVars, appending to the method argument lists.
   */
  public void filterMethodArgs(ArrayList<String> mArgs, boolean isObject) {
    TypeConst constant = new TypeConst();
    String finalStr = "";
    try {
      for(String each: mArgs){
        if(each.length() > 1){            
          String[] nameTypeValue = null;
          if(isObject) 
            nameTypeValue = each.split(COLLON_CHAR,3);
          else 
            nameTypeValue = each.split(COLLON_CHAR); 

          String methodValue = nameTypeValue[2];
          methodValue = methodValue.replaceAll("%3Z", "%3A").replaceAll("%2Z", "%2C").replaceAll("%7z", "%7C")
              .replaceAll("%0z", "%40").replaceAll("%1z", "%41").replaceAll("%2z", "%42").replaceAll("%3z", "%43").replaceAll("%4z", "%44");
          methodTypeArr.add(constant.getTypeConstant(nameTypeValue[1]));
          methodVarArr.add(nameTypeValue[0]);
          methodValueArr.add(URLDecoder.decode(methodValue));
        } 
      }
    } catch(Exception e) {
      logger.error("GetClassMethodLocalVar", "filterMethodArgs", "", "", "Exception - " , e);
      e.printStackTrace();
    }
  }
  
  /**
   * Same parsing as filterThreadLocalVars, appending to the local variable lists.
   */
  public void filterMethodLocalArgs(ArrayList<String> mLocalArgs, boolean isObject) {
    TypeConst constant = new TypeConst();
    try {
      for(String each: mLocalArgs) {
          if(each.length() > 1) {
             String[] nameTypeValue=null;
             if(isObject)
                nameTypeValue = each.split(COLLON_CHAR,3);
             else
                nameTypeValue = each.split(COLLON_CHAR);
            String methodArgsValue = nameTypeValue[2];
            methodArgsValue = methodArgsValue.replaceAll("%3Z", "%3A").replaceAll("%2Z", "%2C").replaceAll("%7z", "%7C").replaceAll("%0z", "%40").replaceAll("%1z", "%41").replaceAll("%2z", "%42").replaceAll("%3z", "%43").replaceAll("%4z", "%44"); 
            localTypeArr.add(constant.getTypeConstant(nameTypeValue[1]));
            localVarArr.add(nameTypeValue[0]);
            localValueArr.add(URLDecoder.decode(methodArgsValue));
          } 
        }
      }
    catch(Exception e) {
      logger.error("GetClassMethodLocalVar", "getValues", "", "", "Exception - " , e);
      e.printStackTrace();
    }
  }
  
  /**
   * Same parsing as filterThreadLocalVars, appending to the class variable lists.
   */
  public void filterClassVars(ArrayList<String> classVars, boolean isObject) {
    TypeConst constant = new TypeConst();
    try {
      for(String each: classVars) {
        if(each.length() > 1) {
          String[] nameTypeValue=null;
          if(isObject)
            nameTypeValue = each.split(COLLON_CHAR,3);
          else
            nameTypeValue = each.split(COLLON_CHAR);
          String classValue = nameTypeValue[2];
          classValue = classValue.replaceAll("%3Z", "%3A").replaceAll("%2Z", "%2C").replaceAll("%7z", "%7C")
              .replaceAll("%0z", "%40").replaceAll("%1z", "%41").replaceAll("%2z", "%42").replaceAll("%3z", "%43").replaceAll("%4z", "%44");
          classTypeArr.add(constant.getTypeConstant(nameTypeValue[1]));
          classVarArr.add(nameTypeValue[0]);
          classValueArr.add(URLDecoder.decode(classValue));
        } 
      }
    } catch(Exception e) {
      logger.error("GetClassMethodLocalVar", "getValues", "", "", "Exception - " , e);
      e.printStackTrace();
    } 
  }
   
  /**
   * Converts the HTML numeric entities listed below back to characters; null or empty input
   * returns an empty string.
   */
  private String encodeHTMLStr(String str) {
    String returnString = "";
    if (str == null || str.equals("")) {
      return returnString;
    }
    // Order matters: "&#11" and "&#12" are removed last, because removing them first would strip
    // the prefix from "&#123;" through "&#126;". In the backslash replacement, "\\\\" yields one
    // backslash after replacement-string escaping.
    returnString = str.toString().replaceAll("&#044;", ",")
        .replaceAll("&#58;", ":")
        .replaceAll("&#46;", ".")
        .replaceAll("&#010", "\n")
        .replaceAll("&#039;", "\'")
        .replaceAll("&#034;", "\"")
        .replaceAll("&#092;", "\\\\")
        .replaceAll("&#124;", "|")
        .replaceAll("&#123;", "{")
        .replaceAll("&#125;", "}")
        .replaceAll("&#126;", "~")
        .replaceAll("&#11", "")
        .replaceAll("&#12", "");
    return returnString;
  }
  
}
