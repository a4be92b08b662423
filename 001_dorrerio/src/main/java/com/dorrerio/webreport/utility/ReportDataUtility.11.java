package com.dorrerio.webreport.utility;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.rptUtilsBean;

public class ReportDataUtility 
{
  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

  /**
   * Loop through graph names for the group id and within that compute the summary data,
   * then write the rows of all measurements to httpHostData.json
   * 
   * @param tableName
   * @param groupResponseDTOList
   * @param rptGenReqDTO
   * @param reportDuration
   * @param jsonFilePath
   * @return always null
   */
  public static String[][] createCompareDataForHostAndHTTPTable(String tableName, List<GroupResponseDTO> groupResponseDTOList, ReportGenerationRequestDTO rptGenReqDTO, long reportDuration,String jsonFilePath) 
  {
    try {
      double totalCount = 0.0;
      int groupId = -1, graphId = 1;
      List<Map<String, String>> jsonFormattedData = new ArrayList<Map<String, String>>();  // Store data as list of maps for JSON

      ArrayList<String[]> tableData = new ArrayList<String[]>();
      String[][] httpHostData = null;
      
      String msrName = null;
      CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();
      int tr = rptGenReqDTO.getBasic().getTr();
      Duration dur = null;
      
      for(int g = 1; g <= arrCompareMsrInfo.length; g++){
        
        httpHostData = new String[tableData.size()][3];
        
        // A tr of -1 means keep the current tr. That is the basic tr until an earlier measurement
        // replaces it.
        if(arrCompareMsrInfo[g-1].getTr() != -1 )
        {
          tr = arrCompareMsrInfo[g-1].getTr();
        }
        
        dur = arrCompareMsrInfo[g-1].getDuration();
          
        // Every measurement is queried against the first group response in the list.
        GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
        
        msrName = rptGenReqDTO.getCompare().getMsrInfo()[g-1].getMsrName();
        // get group id for report type
        if(tableName.equalsIgnoreCase("HTTP Response Codes")) {

          // Group 25 is preferred, then 110, then the ReportUtils default. Only the first two are
          // checked against the groups in groupResponseDTO.
          groupId = 25;
          // check whether group id is available in db
          if(!groupIdExist(25, groupResponseDTO))
          {
            // fall back to group id 110, else to the default HTTP response code group
            if(!groupIdExist(110, groupResponseDTO))
            {
              groupId = ReportUtils.HTTP_RESPONSE_CODE_GROUP_ID;
            }
            else
              groupId = 110;
          }
          
          if(ReportUtility.debugLevel > 3)
            logger.debug("createDataForHostAndHTTPTable HTTP response code group id is: " + groupId);
        } else {
          groupId = ReportUtils.SERVER_IP_STATS_GROUP_ID;
        }
        
        // get response object
        DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataForHTMLForCompare(groupId, graphId, 0, groupResponseDTO, null, null, tr, dur, rptGenReqDTO.getCctx());
        
        // A missing response for any one measurement ends the whole method before writeJsonToFile
        // runs, so the rows already built for earlier measurements are not written either.
        if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null)
        {
          logger.error("createDataForHostAndHTTPTable graphs are not present for group id " + groupId + "  for table name " + tableName);
          return null;
        }
        
        // get data of metric data
        List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

        // loop for data to get Count
        for(int i = 0; i < responseGraphData.size(); i++)
        {
          // The first pass only totals the last samples, because every row's percentage needs the
          // complete total before any row is built.
          SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
  
          double count = sum.getLastSample();
          
          totalCount += count;
        }
  
        // loop for getting percentage
        for(int i = 0; i < responseGraphData.size(); i++)
        {
          String[] rowData = new String[3];
          
          String arrOfGraphNames = null;
          
          // Rows from group 25 are named by their metric. Rows from the 110 or default fallback
          // group take their name from the last ">" segment of the first subject tag.
          if(responseGraphData.get(i).getMeasure().getMgId() == 25)
          {
            arrOfGraphNames = responseGraphData.get(i).getMeasure().getMetric();
          }
          else
          {
            List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();
            // The name is the last ">" segment of the first tag's name. For example, "a>b>c" gives
            // "c".
            String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");
  
            // Getting last element from array as it is the jsl name
            arrOfGraphNames = vecArr[vecArr.length - 1];
          }
          
          rowData[0] = arrOfGraphNames;

          SummaryData sum = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());
          
          double count = sum.getLastSample();
          // Percentage is this row's last sample over the sum of last samples. For example, 30 and
          // 10 give a total of 40, so the rows get 75.0 and 25.0. These are stored with plain
          // double-to-string formatting, with no fixed decimal places.
          double percentage = (count / totalCount) * 100;
          
          // A row is dropped only when both count and percentage are at most 0.
          if (!(count <= 0 && percentage <= 0)) {
            String count_comma_sperated = count + "";
            rowData[1] = count_comma_sperated;
  
            String percentage_comma_sperated = percentage + "";
            rowData[2] = percentage_comma_sperated;
  
            tableData.add(rowData);
            
            // A row with a null name still goes into tableData but is left out of the JSON.
            if (rowData[0]!= null) {
              Map<String, String> jsonRow = new LinkedHashMap<String, String>();
              // The measurement name is appended so rows from different measurements stay
              // distinguishable in the one file.
              jsonRow.put("Metric", rowData[0]+ " " + msrName);
              jsonRow.put("Count", rowData[1]);
              jsonRow.put("Percentage", rowData[2]);
    
              // Add to the list
              jsonFormattedData.add(jsonRow);
            }
          }
        }
      }
      
      String fileName = "httpHostData.json";
      // Call the method to write JSON
      writeJsonToFile(jsonFilePath, fileName, jsonFormattedData);
      return null;
      
    } catch (Exception e) {
      
      logger.error("createDataForHostAndHTTPTable Exception-", e);
      return null;
    }
  } 
   
  /**
   * Checks whether the group id exists in the group response
   * 
   * @param groupId
   * @param groupResponseDTO
   * @return
   */
  public static boolean  groupIdExist(int groupId, GroupResponseDTO groupResponseDTO) {

    // Returns false for a null or empty group list. The scan stops at the first entry whose mgId
    // matches.
    List<GroupDescriptionCtx> groupList = groupResponseDTO.getGroup();
    
    boolean checkGroupIdExist = false;
    
    if(groupList != null && groupList.size() > 0)
    {
      for(int i = 0; i < groupList.size(); i++)
      {
        if(groupId == groupList.get(i).getMgId())
        {
          checkGroupIdExist =true;
          break;
        }
      }
    }
    return checkGroupIdExist;
  }
  
 
  /**
   * Create data for Error graphs and write it to errorData.json
   * 
   * @param groupResponseDTOList
   * @param rptGenReqDTO
   * @param jsonFilePath
   */
   public static void createDataTableForURLSessionTransactionAndPages(List<GroupResponseDTO> groupResponseDTOList, 
       ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath) 
   {
     try 
     {
       SummaryData graphStats = null;
       
       List<Map<String, Object>> jsonDataList = new ArrayList<>();

       String realName = "unknownKey"; String parentName = "Unknown Error";
      
       // groupArray and graphArray are parallel: index groupNum pairs a failure group with its
       // graph. Their order, not the order of groupGraphNameMap, sets the order of sections in
       // errorData.json.
       int[] groupArray = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID};
       int[] graphArray = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID};

       Map<Integer, Map<Integer, String[]>> groupGraphNameMap = new LinkedHashMap<>();

       Map<Integer, String[]> httpFailureMap = new HashMap<>();
       httpFailureMap.put(ReportUtils.HTTP_FAILURES_GRAPH_ID, new String[] { "rowGroup", "URL Errors" });
       groupGraphNameMap.put(ReportUtils.HTTP_FAILURES_GROUP_ID, httpFailureMap);

       Map<Integer, String[]> pageFailureMap = new HashMap<>();
       pageFailureMap.put(ReportUtils.PAGE_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Page Errors" });
       groupGraphNameMap.put(ReportUtils.PAGE_FAILURES_GROUP_ID, pageFailureMap);

       Map<Integer, String[]> sessionFailureMap = new HashMap<>();
       sessionFailureMap.put(ReportUtils.SESSION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Session Errors" });
       groupGraphNameMap.put(ReportUtils.SESSION_FAILURES_GROUP_ID, sessionFailureMap);

       Map<Integer, String[]> transactionFailureMap = new HashMap<>();
       transactionFailureMap.put(ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Transaction Errors" });
       groupGraphNameMap.put(ReportUtils.TRANSACTION_FAILURES_GROUP_ID, transactionFailureMap);

       // get group response object
       GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
     
       // A group with no data is logged and skipped, and the remaining groups are still written.
       for(int groupNum = 0; groupNum< groupArray.length; groupNum++) 
        {
        
         // get response according to the request for particular group and graph id
         DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataByGroupGraph(rptGenReqDTO, groupArray[groupNum], graphArray[groupNum], 0, groupResponseDTO,null,null);

         if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null) 
         {
           logger.error("getErrorsDataForPerformanceSummary vecNames is null for index" + groupNum + ", test run not having any groups for Group Id:" + groupArray[groupNum]);
         } 
         else 
         {
           // get all graph names
           List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

           // getting names of graphs present in the group
           String vecNames = null;

           int loopToIterate = responseGraphData.size();

           double totalCount = 0.0;

           List<Map<String, String>> tableData = new ArrayList<>();  // Store table rows in JSON-friendly format

           for (int i = 0; i < loopToIterate; i++) 
           {
             // get the vector list from tag of subject
             List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();

             // Only the first subject tag is used. vecArr yields the row name and vecNames yields
             // the parent path.
             String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");

             vecNames = vecList.get(0).getsName() ;

             // Only the leading "PerfTest" and one following ">" are stripped, and the next step
             // drops the last segment. For example, "PerfTest>Script1>Page1" becomes
             // "Script1>Page1" and then "Script1". "PerfTest>Page1" becomes "Page1", which has no
             // ">" left, so it stays "Page1".
             vecNames = vecNames.replaceFirst("^PerfTest>?", ""); // Remove "PerfTest" at the start
             String arrOfGraphNames = vecArr[vecArr.length - 1];

             vecNames = vecNames.replaceAll(">[^>]*$", ""); // Remove last part

             // Compute summary data over the duration
             graphStats = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());

             if (graphStats == null) 
             {
               logger.error("vecNamesForError graphStats is null for index: {} ", i);
             } 
             else 
             {
               // The "count" column holds the sample count from getCount, not the value from
               // getSum.
               double sum = graphStats.getCount();

               // The count filter and the "All" filter apply only when the sum is a usable sample.
               // When the sum is empty or NaN, the row is still added, and its percentage uses
               // whatever totalCount earlier rows of this group left, or 0.
               if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getSum())) 
               {
                 if (graphStats.getCount() <= 0) 
                   continue;

                 // If there is only 1 graph then do not compute total error
                 if (loopToIterate == 1)
                   totalCount = graphStats.getLastSample();
                 else 
                 {
                   // Below condition is to handle for All graphName And individual graphName total error compute
                   if (!arrOfGraphNames.equalsIgnoreCase("All")) 
                   {
                     totalCount = graphStats.getLastSample();
                   } else {
                     continue;
                   }
                 }
               }

               // Create a row (JSON object-friendly Map)
               Map<String, String> row = new LinkedHashMap<>();
               row.put("name", arrOfGraphNames);
               row.put("count", String.valueOf(sum));
               row.put("child", vecNames);

               // Calculate percentage
               String percentageValue = "0.00"; 

               // Guards the division. Without it, a total of 0 would give "Infinity" or "NaN" in
               // the percentage.
               if (totalCount == 0) 
               {
                 percentageValue = "0.00"; // Handle divide by zero by setting percentage as 0
               } 
               else 
               {
                 // Formatting the percentage to two decimal places using String.format
                 percentageValue = String.format("%.2f", (sum / totalCount) * 100);
               }

               row.put("percentage",percentageValue );

               // Add the row to the table data
               tableData.add(row);
             }
           }

           // Check if the map contains the required keys before accessing them
           if (groupGraphNameMap.containsKey(groupArray[groupNum])) 
           {
             Map<Integer, String[]> graphMap = groupGraphNameMap.get(groupArray[groupNum]);

             // Ensure the graphArray[groupNum] key exists in the nested map
             if (graphMap.containsKey(graphArray[groupNum])) 
             {
               realName = graphMap.get(graphArray[groupNum])[0];
               parentName = graphMap.get(graphArray[groupNum])[1];
             }
           }

           // Prepare final rows for the JSON output
           List<Map<String, Object>> flattenedDataList = new ArrayList<>();
           for (Map<String, String> row : tableData) 
           {
             // The copy keeps the insertion order name, count, child, percentage, and then appends
             // comment and rowGroup.
             Map<String, Object> flattenedRow = new LinkedHashMap<>(row);
             flattenedRow.put("comment", "Add Comment");
             flattenedRow.put("rowGroup", parentName);
             flattenedDataList.add(flattenedRow);
           }
           jsonDataList.addAll(flattenedDataList); 
           
         }
        } 
       
       String fileName = "errorData.json";
       // The file is written even when jsonDataList is empty.
       writeJsonToFile(jsonFilePath,fileName, jsonDataList); 
       
     } 
     catch (Exception e) 
     {
       logger.error("createDataTableForURLSessionTransactionAndPages Exception - ", e);
     }
   }
   
   
   /**
    * Like createDataTableForURLSessionTransactionAndPages, but each failure group is queried once
    * per compare measurement, with that measurement's tr and duration. Output is grouped by
    * failure type, then by measurement. Always returns null, and no file is written if an
    * exception is thrown.
    */
   public static String[][][] createCompareErrorDataForURLSessionTransactionAndPages(List<GroupResponseDTO> groupResponseDTOList, 
       ReportGenerationRequestDTO rptGenReqDTO,String jsonFilePath) 
   {
     try 
     {
       SummaryData graphStats = null;
       
       List<Map<String, Object>> jsonDataList = new ArrayList<>(); 

       String realName = "unknownKey"; String parentName = "Unknown Error";

       int[] groupArray = {ReportUtils.HTTP_FAILURES_GROUP_ID, ReportUtils.PAGE_FAILURES_GROUP_ID, ReportUtils.TRANSACTION_FAILURES_GROUP_ID, ReportUtils.SESSION_FAILURES_GROUP_ID};
       int[] graphArray = {ReportUtils.HTTP_FAILURES_GRAPH_ID, ReportUtils.PAGE_FAILURES_GRAPH_ID, ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, ReportUtils.SESSION_FAILURES_GRAPH_ID};

       Map<Integer, Map<Integer, String[]>> groupGraphNameMap = new LinkedHashMap<>();

       Map<Integer, String[]> httpFailureMap = new HashMap<>();
       httpFailureMap.put(ReportUtils.HTTP_FAILURES_GRAPH_ID, new String[] { "rowGroup", "URL Errors" });
       groupGraphNameMap.put(ReportUtils.HTTP_FAILURES_GROUP_ID, httpFailureMap);

       Map<Integer, String[]> pageFailureMap = new HashMap<>();
       pageFailureMap.put(ReportUtils.PAGE_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Page Errors" });
       groupGraphNameMap.put(ReportUtils.PAGE_FAILURES_GROUP_ID, pageFailureMap);

       Map<Integer, String[]> sessionFailureMap = new HashMap<>();
       sessionFailureMap.put(ReportUtils.SESSION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Session Errors" });
       groupGraphNameMap.put(ReportUtils.SESSION_FAILURES_GROUP_ID, sessionFailureMap);

       Map<Integer, String[]> transactionFailureMap = new HashMap<>();
       transactionFailureMap.put(ReportUtils.TRANSACTION_FAILURES_GRAPH_ID, new String[] { "rowGroup", "Transaction Errors" });
       groupGraphNameMap.put(ReportUtils.TRANSACTION_FAILURES_GROUP_ID, transactionFailureMap);

       String msrName = null;
       int tr = rptGenReqDTO.getBasic().getTr();
       Duration dur = null;
       
       // get group response object
       GroupResponseDTO groupResponseDTO = groupResponseDTOList.get(0);
     
       for(int groupNum = 0; groupNum< groupArray.length; groupNum++) 
       {
         
         // The same tr carries over from one group's last measurement into the next group's loop.
         CompareMsrInfoDTO[] arrCompareMsrInfo = rptGenReqDTO.getCompare().getMsrInfo();

         for(int g = 1; g <= arrCompareMsrInfo.length; g++)
         {
           msrName = rptGenReqDTO.getCompare().getMsrInfo()[g-1].getMsrName();

           if(arrCompareMsrInfo[g-1].getTr() != -1 )
           {
             tr = arrCompareMsrInfo[g-1].getTr();
           }

           dur = arrCompareMsrInfo[g-1].getDuration();

           // get response according to the request for particular group and graph id
           DataResponseDTO responseDTO = com.dorrerio.webreport.utility.ReportDataUtility.getTsdbResponseDataForHTMLForCompare(groupArray[groupNum], graphArray[groupNum], 0, groupResponseDTO, null, null, tr, dur, rptGenReqDTO.getCctx());

           if(responseDTO == null || responseDTO.getGrpData() == null || responseDTO.getGrpData().getMFrequency() == null) 
           {
             logger.error("getErrorsDataForPerformanceSummary vecNames is null for index" + groupNum + ", test run not having any groups for Group Id:" + groupArray[groupNum]);
           } 
           else 
           {
             // get all graph names
             List<ResponseMetricData> responseGraphData = responseDTO.getGrpData().getMFrequency().get(0).getData();

             // getting names of graphs present in the group
             String vecNames = null;

             int loopToIterate = 1;

             loopToIterate = responseGraphData.size(); 

             double totalCount = 0.0;

             List<Map<String, String>> tableData = new ArrayList<>();  // Store table rows in JSON-friendly format

             for (int i = 0; i < loopToIterate; i++) 
             {
               // get the vector list from tag of subject
               List<SubjectTags> vecList = responseGraphData.get(i).getSubject().getTags();

               String []vecArr = rptUtilsBean.split(vecList.get(0).getsName(),">");

               vecNames = vecList.get(0).getsName() ;
               
               vecNames = vecNames.replaceFirst("^PerfTest>?", ""); // Remove "PerfTest" at the start

               String arrOfGraphNames = vecArr[vecArr.length - 1];

               vecNames = vecNames.replaceAll(">[^>]*$", ""); // Remove last part

               // Compute summary data over the duration
               graphStats = genSummaryDataAccFormulaType(responseGraphData.get(i), 0, responseDTO.getGrpData().getMFrequency().get(0).getTsDetail());

               if (graphStats == null) 
               {
                 logger.error("vecNamesForError graphStats is null for index: {} ", i);
               } 
               else 
               {
                 double sum = graphStats.getCount(); 

                 if (!TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getSum())) 
                 {
                   if (graphStats.getCount() <= 0) 
                     continue;

                   // If there is only 1 graph then do not compute total error
                   if (loopToIterate == 1)
                     totalCount = graphStats.getLastSample();
                   else 
                   {
                     // Below condition is to handle for All graphName And individual graphName total error compute
                     if (!arrOfGraphNames.equalsIgnoreCase("All")) 
                     {
                       totalCount = graphStats.getLastSample();
                     } else {
                       continue;
                     }
                   }
                 }

                 // Create a row (JSON object-friendly Map)
                 Map<String, String> row = new LinkedHashMap<>();
                 // The measurement name is appended to the row name and also stored in child1, so
                 // rows from different measurements of one group can be told apart.
                 row.put("name", arrOfGraphNames + " "+ msrName);

                 row.put("child1", msrName);
                 row.put("count", String.valueOf(sum));
                 row.put("child", vecNames);


                 // Calculate percentage
                 String percentageValue = "0.00"; 

                 if (totalCount == 0) 
                 {
                   percentageValue = "0.00"; // Handle divide by zero by setting percentage as 0
                 } 
                 else 
                 {
                   // Formatting the percentage to two decimal places using String.format
                   percentageValue = String.format("%.2f", (sum / totalCount) * 100);
                 }

                 row.put("percentage",percentageValue );


                 // Add the row to the table data
                 tableData.add(row);
               }
             }

             // Check if the map contains the required keys before accessing them
             if (groupGraphNameMap.containsKey(groupArray[groupNum])) 
             {
               Map<Integer, String[]> graphMap = groupGraphNameMap.get(groupArray[groupNum]);

               // Ensure the graphArray[groupNum] key exists in the nested map
               if (graphMap.containsKey(graphArray[groupNum])) 
               {
                 realName = graphMap.get(graphArray[groupNum])[0];
                 parentName = graphMap.get(graphArray[groupNum])[1];
               }
             }

             // Prepare final rows for the JSON output
             List<Map<String, Object>> flattenedDataList = new ArrayList<>();
             for (Map<String, String> row : tableData) 
             {
               Map<String, Object> flattenedRow = new LinkedHashMap<>(row);
               flattenedRow.put("comment", "Add Comment");
               flattenedRow.put("rowGroup", parentName);
               flattenedDataList.add(flattenedRow);
             }

             jsonDataList.addAll(flattenedDataList); 
           }
         }
       } 
       
       String fileName = "errorData.json";
       // All groups and measurements go into the single errorData.json.
       writeJsonToFile(jsonFilePath,fileName, jsonDataList); 
       
     } 
     catch (Exception e) 
     {
       logger.error("createDataTableForURLSessionTransactionAndPages Exception - ", e);
       return null;
     } return null;
   }
  
  
}
