/*
 * Builds and runs a SQL query that joins one test run's URL, transaction, transaction-record and
 * error-code tables. It then folds the result rows into per-session groups of transaction timings
 * and sizes. getQuery produces the SQL and getTransactionData turns it into a map of
 * SessionDataDTO keyed by child and session instance. For a single page, getPidAndLogSfx fills a
 * FileDataDTO with the partition and log suffix. getFileData then uses those two values to locate
 * and read the stored response header or body file. Every numeric argument placed into SQL passes
 * through requireNumber first.
 */
package com.dorrerio.web.transaction.utils;

import com.dorrerio.web.transaction.dto.FileDataDTO;
import com.dorrerio.web.transaction.dto.ResponseHeaders;
import com.dorrerio.web.transaction.dto.SessionDataDTO;
import com.dorrerio.web.transaction.dto.TransactionDataDTO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Scanner;

import pac1.Bean.Config;
import pac1.Bean.Har.DBConnection;

public class TrancsactionDetail {

  
  
  /* It is making the dynamiic query according to the testrun provided.*/
  
  public String getQuery(String TestRun)
  {
    StringBuffer sb = new StringBuffer();

   /* Here it is making the dynamic table name.*/

    TestRun = requireNumber(TestRun);
    // TestRun has already been checked to be an optional minus sign followed by digits, so for
    // "123" the tables become urlrecord_123, transactiontable_123, transactionrecord_123 and
    // errorcodes_123.
    String urlTable = "urlrecord_" + TestRun;
    String transactinTable = "transactiontable_" + TestRun;
    String transactionRecordTable = "transactionrecord_" + TestRun;
    String errorRecordTable = "errorcodes_" + TestRun;
    
    
   /* here is making the actual query to get the data  */
    
    sb.append("select " + transactinTable + ".transactionname, t.* , " + transactionRecordTable + ".status ," + errorRecordTable + ".errorname from ");

    // The subquery collapses all URL rows of one transaction instance into one row by summing
    // their timings and byte counts, grouped by transaction, session, session instance, child,
    // page instance and transaction instance.
    sb.append("(select transactionindex ,sessioninstance,childindex,txinstance,pageinstance,sum(appbytessent)As appbytessent,");
    sb.append("sum(dnsduration)As dnsduration, sum(sslhandshakeduration)As sslhandshakeduration ,");
    sb.append("sum(writecompleteduration)As writecompleteduration,");
    sb.append("sum(firstbytercdduration)As firstbytercdduration, sum(connectduration)As connectduration,"); 
    sb.append("sum(requestcompleteduration)As requestcompleteduration,");
    sb.append("sum(httppayloadbytessent)As httppayloadbytessent, sum(httppayloadbytesrcd)As httppayloadbytesrcd,"); 
    sb.append("sum(appbytesrcd)As appbytesrcd ");
    sb.append("from " + urlTable + " GROUP BY transactionindex , sessionindex , sessioninstance , childindex,pageinstance,txinstance) t , " + transactinTable + "," + transactionRecordTable + "," + errorRecordTable);
    // Each summed row is matched to its transaction name by transactionindex, and to its record
    // row by transaction index, session instance, transaction instance and child index.
    sb.append(" WHERE t.transactionindex = " + transactinTable + ".transactionindex AND ( t.transactionindex = " + transactionRecordTable + ".transactionindex");
    sb.append(" AND t.sessioninstance = " + transactionRecordTable + ".sessioninstance");
    sb.append(" AND t.txinstance = " + transactionRecordTable + ".txinstance");
    // Only error codes with objecttype 2 whose code equals the record's status are joined, which
    // supplies the error name for that status.
    sb.append(" AND(" + errorRecordTable + ".objecttype = 2 AND " + transactionRecordTable + ".status = " + errorRecordTable + ".errorcode)");
    // Ordering by session instance and then child index keeps the rows of each session together,
    // and this order sets the numbering in getTransactionData.
    sb.append(" AND t.childindex = " + transactionRecordTable + ".childindex) ORDER BY  sessioninstance , childindex,pageinstance,transactionindex,txinstance;");

    return sb.toString();

  }
  
  public  HashMap<Long, SessionDataDTO> getTransactionData(String TestRun) throws SQLException, IOException
   {
    
    String query = getQuery(TestRun);
    DBConnection dbConnection = DBConnection.getInstance();
    ResultSet rs = dbConnection.getResultSet(query);
    HashMap<Long, SessionDataDTO> map = new LinkedHashMap<>();
    while (rs.next()) {

      // Both indexes are shifted by one and packed into a single long, child in the high 32 bits
      // and iteration in the low bits: childindex 0 with sessioninstance 4 gives (1 << 32) + 5 =
      // 4294967301.
      int itreation = rs.getInt("sessioninstance") + 1;
      int childIndex = rs.getInt("childindex") + 1;
      long key = ((long) childIndex << 32) + itreation;
      SessionDataDTO sessionDataDto = map.get(key);
      
      if (sessionDataDto == null) {
        sessionDataDto = new SessionDataDTO();
        // The session number is its order of first appearance (1, 2, 3, ...), and the
        // LinkedHashMap keeps that same order when iterated.
        sessionDataDto.setIteration(map.size() + 1);
        sessionDataDto.setTransName("All Transactions");
        map.put(key, sessionDataDto);
      }
      

      TransactionDataDTO transactionData = new TransactionDataDTO();
      transactionData.setChildidx(rs.getInt("childindex"));
      transactionData.setSsnInstance(rs.getInt("sessioninstance"));
      transactionData.setPgInstance(rs.getInt("pageinstance"));
      transactionData.setTcpTime(rs.getLong("connectduration"));

      // The transaction number is its position within its session, starting at 1.
      transactionData.setIteration(sessionDataDto.getTransData().size() + 1);
      transactionData.setDnsTime(rs.getLong("dnsduration"));
      transactionData.setTransName(rs.getString("transactionname"));
      transactionData.setSslTime(rs.getLong("sslhandshakeduration"));
      transactionData.setSentTime(rs.getLong("writecompleteduration"));

      transactionData.setFirstByteTime(rs.getLong("firstbytercdduration"));
      transactionData.setDownloadTime(rs.getLong("requestcompleteduration"));
      // Byte counts are divided by 1024 as doubles, so 1536 bytes becomes 1.5.
      transactionData.setReqBodySize(rs.getDouble("httppayloadbytessent") / 1024);
      transactionData.setReqSize(rs.getDouble("appbytessent") / 1024);
      transactionData.setResBodySize(rs.getDouble("httppayloadbytesrcd") / 1024);

      transactionData.setResSize(rs.getDouble("appbytesrcd") / 1024);
      // A status code of 0 means passed and any other code means failed.
      transactionData.setStatus(rs.getInt("status") == 0 ? "Passed" : "Failed");
      transactionData.setErrmsg(rs.getString("errorname"));

      /* Total time is the sum of all phases; header size is total size minus body size */

      long total_response_time = transactionData.getSentTime() + transactionData.getFirstByteTime() + transactionData.getDownloadTime() + transactionData.getDnsTime() + transactionData.getTcpTime() + transactionData.getSslTime();
      // Header size is total size minus body size, so 3072 bytes sent with a 1024-byte payload
      // gives 3.0 - 1.0 = 2.0.
      double request_header_size = transactionData.getReqSize() - transactionData.getReqBodySize();
      double response_header_size = transactionData.getResSize() - transactionData.getResBodySize();

      transactionData.setTotalTime(total_response_time);
      transactionData.setReqHdrSize(request_header_size);
      transactionData.setResHdrSize(response_header_size);
      
      /* Adding the transaction data to session data */
      
      sessionDataDto.getTransData().add(transactionData);
      // Each setter replaces the session's value with this transaction's value, so after the loop
      // the session holds the values of its last row in query order.
      sessionDataDto.setTcpTime(transactionData.getTcpTime());
      sessionDataDto.setDnsTime(transactionData.getDnsTime());
      sessionDataDto.setSslTime(transactionData.getSslTime());
      sessionDataDto.setSentTime(transactionData.getSentTime());
      sessionDataDto.setFirstByteTime(transactionData.getFirstByteTime());
      sessionDataDto.setDownloadTime(transactionData.getDownloadTime());
      sessionDataDto.setReqBodySize(transactionData.getReqBodySize());
      sessionDataDto.setResBodySize(transactionData.getResBodySize());
      sessionDataDto.setReqSize(transactionData.getReqSize());
      sessionDataDto.setResSize(transactionData.getResSize());
      sessionDataDto.setTotalTime(transactionData.getTotalTime());
      sessionDataDto.setReqHdrSize(transactionData.getReqHdrSize());
      sessionDataDto.setResHdrSize(transactionData.getResHdrSize());


      // A single failed transaction marks its whole session as failed, and a later passed one does
      // not reset it.
      if (transactionData.getStatus().equals("Failed")) {
        sessionDataDto.setStatus("Failed");
      }
    }
    
    return map;
  }
  
  
  /* Method to get the process id and log sfx from the data base  */

  public void getPidAndLogSfx(FileDataDTO fileDataDTO, String testrun, String sessionIntance, String pageIntance, String childidx) throws SQLException
  {

    // Every value concatenated into the SQL is checked to be numeric, and a non-numeric argument
    // throws IllegalArgumentException before any query runs.
    String query = "select partition , logfilenamesfx from pagedumprecord_" + requireNumber(testrun) + " WHERE pageinstance = " + requireNumber(pageIntance) + " AND childidx = " + requireNumber(childidx) + " AND sessioninstance = " + requireNumber(sessionIntance) + ";";

    DBConnection dbConnection = DBConnection.getInstance();
    
    ResultSet rs = dbConnection.getResultSet(query);
    // The cursor starts before the first row, so next() must run before the getters, and only the
    // first matching row is read.
    rs.next();
    fileDataDTO.setLogFileSfx(rs.getString("logfilenamesfx"));
    fileDataDTO.setPid(rs.getString("partition"));

  }

  
  /* Reads the response header or body file for the given log suffix. */
  
  public void getFileData(FileDataDTO fileDataDTO, String testRun, String isFor) throws Exception
  {

    /* here is finding why type of file is required */

    if (isFor.equals("header")) {
      // The pid and log suffix must already be set, usually by getPidAndLogSfx, and the file read
      // is <work>/logs/TR<testRun>/<pid>/ns_logs/req_rep/url_rep_<suffix>.dat.
      isFor = "rep_";
      String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + fileDataDTO.getPid() + "/ns_logs/req_rep/url_" + isFor + fileDataDTO.getLogFileSfx() + ".dat";
      fileDataDTO.setHdrData(readResponseHeaders(filePath));
      fileDataDTO.setType("header");
    }
    else {
      // Any isFor value other than "header" selects the body file, url_rep_body_<suffix>.dat.
      isFor = "rep_body_";
      String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + fileDataDTO.getPid() + "/ns_logs/req_rep/url_" + isFor + fileDataDTO.getLogFileSfx() + ".dat";
      fileDataDTO.setBodyData(readFileInChunks(filePath));
      fileDataDTO.setType("body");
    }

  }
  
   /* we are reading the data of files in the method body data */
  
  public  String readFileInChunks(String filePath) throws IOException {

    File file = new File(filePath);
    // A missing body file produces a fixed message instead of an exception.
    if (!file.exists()) {
      return "No body available.";
    }

    FileInputStream fi = new FileInputStream(file);
    byte[] chunk = new byte[2000];
    // A single read call fills at most 2000 bytes, so only the start of a larger file is returned.
    int bytesRead = fi.read(chunk);
    long lenInKb = file.length() / 1024;
    
    fi.close();
    // On an empty file read returns -1, and Math.max turns that into an empty string.
    return new String(chunk, 0, Math.max(bytesRead, 0));
  }
  
  /*
   * This is used to read the header data coming from request.
   */

  private  List<ResponseHeaders> readResponseHeaders(String filePath) {
    File file = new File(filePath);

    String line;

    String[] headerArr;
    List<ResponseHeaders> hdrList = null;
    Scanner sc = null;

    // If the file is missing or unreadable, the exception is swallowed and null is returned.
    try (FileInputStream inputStream = new FileInputStream(file);) {
      sc = new Scanner(inputStream, "UTF-8");

      while (sc.hasNext()) {

        //now read the content of the file line by line
        line = sc.nextLine();

        // The first blank line ends the header block, so any body text that follows it is never
        // parsed.
        if ((line.trim().isEmpty())) {
          break;
        }
        if (line.indexOf(":") != -1) {
          // Lines are split only at the first colon, so "Host: a:80" gives the name "Host" and the
          // value " a:80", and lines without a colon are skipped.
          headerArr = line.trim().split(":", 2);

          if (null == hdrList)
            hdrList = new ArrayList<ResponseHeaders>();

          hdrList.add(new ResponseHeaders(headerArr[0], headerArr[1]));
        }
      }

    }
    catch (FileNotFoundException e) {


    }
    catch (IOException e) {

    }
    finally {
      if (null != sc) {
        sc.close();
      }

    }
    // The result is null rather than an empty list when no header line was found.
    return hdrList;

  }
  
  
  private static String requireNumber(String value) {
    // The check accepts only an optional leading minus and digits, so null, "", "1.5" and "1 OR
    // 1=1" all throw.
    if (value == null || !value.matches("-?\\d+")) {
      throw new IllegalArgumentException("Invalid numeric value: " + value);
    }
    return value;
  }

  public static double round(double value, int places) {
    // BigDecimal(double) rounds the exact binary value half up, so round(1.23456, 2) returns 1.23.
    BigDecimal bd = new BigDecimal(value);
    bd = bd.setScale(places, RoundingMode.HALF_UP);
    return bd.doubleValue();
}
}
