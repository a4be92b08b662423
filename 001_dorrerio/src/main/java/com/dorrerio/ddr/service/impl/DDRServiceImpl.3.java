package com.dorrerio.ddr.service.impl;
import com.dorrerio.ddr.dto.DbQueriesReqDTO;
import com.dorrerio.ddr.dto.DbQueriesRespData;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FlowpathRespData;
import com.dorrerio.ddr.dto.FlowpathTable;
import com.dorrerio.ddr.dto.Paginator;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.HighChart;
import com.dorrerio.utils.graphs.Series;
import com.dorrerio.utils.graphs.Title;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.Config;
import pac1.Bean.DrillDownConfig;
import pac1.Bean.FlowPathCompDTO;
import pac1.Bean.FlowpathQueryDTO;
import pac1.Bean.RestResourceProcessor;

public class DDRServiceImpl implements DDRService {
    /**
     * Read through getIntValue but kept as a String, because both REST calls take the flag in that
     * form.
     */
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

    public List<com.dorrerio.ddr.dto.Panels> getDBQueriesTableData(DbQueriesReqDTO loadDbQueriesReqDTO, List<Panels> panelsList) {
        try
        {
           
            long startVar = System.currentTimeMillis();
            
            HashMap<String, Object> result = new HashMap<String, Object>();
            String key = "";
            Gson gson = new Gson();
            
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getDBQueriesMap(loadDbQueriesReqDTO);
            // The cache is only consulted when the cache id passes validation. The same check
            // guards the save below, so key is always set when it is used there.
            if (objDDrUtils.inputparamValidations(loadDbQueriesReqDTO.getCacheId())) {
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);

                key = CachingManager.getKeyForCaching(inputCmdMap);
                String res = CachingManager.InitCache(key, 2, loadDbQueriesReqDTO.getCacheId());

                if (res != null && res.length() > 0) {
                        result = gson.fromJson(res, result.getClass());
                }
            }
            long startTime = System.currentTimeMillis();
            String queryId = loadDbQueriesReqDTO.getQueryId();
            String sessionId = loadDbQueriesReqDTO.getSessionId();
            
            DrillDownConfig.init();
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathQueryExData(param, enableJavaQuery, queryId, sessionId);
            // A null result, or one without "data", leaves the panels untouched.
            if (result == null || result.get("data") == null) 
            {
                return panelsList;
            }
             logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms." , (System.currentTimeMillis() - startTime));
            
            //Converting result Data into DBQueriesRespData List
        
            ArrayList<FlowpathQueryDTO> DBQueryList = (ArrayList<FlowpathQueryDTO>)result.get("data");
           
            ArrayList<DbQueriesRespData > columnsList = new ArrayList<DbQueriesRespData>();
            for(FlowpathQueryDTO dBQuery : DBQueryList)
            {
                DbQueriesRespData objDbQueriesRespData = new DbQueriesRespData();
                
                objDbQueriesRespData.setUrlName(dBQuery.getUrlName());
                objDbQueriesRespData.setSqlbegintimeStamp(dBQuery.getSqlbegintimeStamp());
                objDbQueriesRespData.setQueryType(dBQuery.getQueryType());
                objDbQueriesRespData.setSqlExectime(dBQuery.getSqlExectime());
                // The query text is decoded here, and that decoded text is what names each pie
                // slice.
                String sqlQuery = objDDrUtils.getDecodedSqlQuery(dBQuery.getSqlQuery());
                objDbQueriesRespData.setSqlQuery(sqlQuery);
                objDbQueriesRespData.setThreadId(dBQuery.getThreadId());
                objDbQueriesRespData.setMincumsqlexectime(dBQuery.getMincumsqlexectime());  
                objDbQueriesRespData.setFailedcount(dBQuery.getFailedcount());
                objDbQueriesRespData.setCount(dBQuery.getCount());
                objDbQueriesRespData.setAppId(dBQuery.getAppId());
                objDbQueriesRespData.setAppName(dBQuery.getAppName());
                
                objDbQueriesRespData.setFlowpathInstance(dBQuery.getFlowpathInstance());
                objDbQueriesRespData.setId(dBQuery.getId());
                objDbQueriesRespData.setServerId(dBQuery.getServerId());
                objDbQueriesRespData.setServerName(dBQuery.getServerName());
                objDbQueriesRespData.setTierId(dBQuery.getTierId());
                
                objDbQueriesRespData.setTierName(dBQuery.getTierName());
                objDbQueriesRespData.setMaxcumsqlexectime(dBQuery.getMaxcumsqlexectime());
                objDbQueriesRespData.setSqlIndex(dBQuery.getSqlIndex());
                objDbQueriesRespData.setMin(dBQuery.getMin());
                objDbQueriesRespData.setMax(dBQuery.getMax());
                
                objDbQueriesRespData.setAvg(dBQuery.getAvg());
                objDbQueriesRespData.setUrlIndex(dBQuery.getUrlIndex());
                objDbQueriesRespData.setPagename(dBQuery.getPagename());
                objDbQueriesRespData.setTransactionname((dBQuery.getTransactionname()));
                objDbQueriesRespData.setQuerytype(dBQuery.getQuerytype());
                objDbQueriesRespData.setSessionname(dBQuery.getSessionname());
                objDbQueriesRespData.setBTCategory(dBQuery.getBTCategory());
                
                columnsList.add(objDbQueriesRespData);
                 
            }
            
            String strOrderBy = loadDbQueriesReqDTO.getStrOrderBy();
            int topNEntities =  loadDbQueriesReqDTO.getTopNEntities();
            // A top-N of 0 means not set, so it falls back to 5 slices.
            if(topNEntities == 0)
              topNEntities = 5;
            
            List<HighChart> chartList = new ArrayList<HighChart>();
            // When there are several panels, chartList ends up holding the charts of the last
            // panel only.
            for (Panels panel : panelsList) {
                chartList = panel.getCharts();
            }

            // Reset before the charts are built, so "dbchart" only holds rows from this request
            // when it is attached to the panels.
            mtgrphrestdat = new HashMap<>();
            List<HighChart> chartListWithData = new ArrayList<>();
            boolean chartFlag = false;
            for (int i = 0; i < chartList.size(); i++) {
                HighChart chart = new HighChart();
                chart = chartList.get(i);

                // Only the first chart gets pie data. Every other chart is passed through
                // unchanged.
                if (i == 0) {
                    Chart percChart = chart.getHighchart();
                    ArrayList<com.dorrerio.utils.graphs.Series> percSeriesList = new ArrayList<com.dorrerio.utils.graphs.Series>();
                    com.dorrerio.utils.graphs.Series percData = new com.dorrerio.utils.graphs.Series();
                    com.dorrerio.utils.graphs.Title title = new com.dorrerio.utils.graphs.Title();

                    percData.setName("Percentage Chart");
                    percData.setColorByPoint(true);
                    percData.setEnableMouseTracking(true);
                    // Besides returning the slices, this call stores the rows beyond the top N
                    // under "dbchart" in mtgrphrestdat, so it has to run after the reset above.
                    ArrayList<MTgraphDataObj> grphDataList = (ArrayList<MTgraphDataObj>) getDbQueriesPieData(strOrderBy, columnsList, topNEntities);
                    percData.setData(grphDataList);

                    if (grphDataList.isEmpty()) {
                        title.setText("No Pie Chart found based on current Filter Settings");
                    } else {
                        // strOrderBy must not be null here. A null throws, and the catch returns
                        // panelsList as it was passed in.
                        if (strOrderBy.equals("exec_time_desc")) {
                            title.setText("Top  " + topNEntities + " DB Queries By Response Time");
                        } else if (strOrderBy.equals("count_desc")) {
                            title.setText("Top " + topNEntities + " DB Calls By Count");
                        } else if (strOrderBy.equals("query_count")) {
                            title.setText("Top " + topNEntities + " DB Queries By Error Count");
                        } else {
                            title.setText("Top " + topNEntities + " DB Queries By Response Time");
                        }
                    }

                    percSeriesList.add(percData);
                    percChart.setSeries(percSeriesList);
                    percChart.setTitle(title);
                    chart.setHighchart(percChart);
                     }
                chartListWithData.add(chart);
            }
            if (objDDrUtils.inputparamValidations(loadDbQueriesReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                // The cache entry is identified by the hash of the key built from the sorted
                // inputs, so the same inputs map to the same entry.
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadDbQueriesReqDTO.getCacheId());
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms." ,  (System.currentTimeMillis() - startVar));
            }
            for (Panels panel : panelsList) {
                panel.setData(columnsList);
                panel.setRestData(mtgrphrestdat);
            }
            return panelsList;
        }catch (Exception e)
        {
             // Every failure is logged and the input list is returned. Callers cannot tell an
             // error apart from an empty report.
             logger.error("Exception is coming {}" , e);
            return panelsList;  
        }
    }
    /**
     * Shared per-instance holder for the rows left out of the pie chart. getDbQueriesPieData fills
     * its "dbchart" entry, and getDBQueriesTableData hands it to every panel.
     */
    HashMap<String , Object> mtgrphrestdat = new HashMap<>();
      /**
       * Builds pie slices from the first topNEntities rows in list order. Any rows past that go
       * into "dbchart", and one extra "Others" slice is added. Example: 7 rows with topN 5 give 5
       * slices, 2 rows in "dbchart", and 6 slices in total.
       */
      public Object getDbQueriesPieData(String strOrderBy,ArrayList<DbQueriesRespData> columnsList,int topNEntities) {
        int i = 0;
        ArrayList<DbQueriesRespData> restData = new ArrayList<>();
        ArrayList<MTgraphDataObj> grphDataList = new ArrayList<>();
        for(DbQueriesRespData data:columnsList)
        {
            MTgraphDataObj grphData = new MTgraphDataObj();
            if (i < topNEntities) {
                String name = data.getSqlQuery();

                if (strOrderBy.equals("exec_time_desc")) {
                    // Rounds to three decimals, for example an average of 12.34567 becomes 12.346.
                    grphData.setY(Math.round(data.getAvg() * 1000.0) / 1000.0);
                } else if (strOrderBy.equals("count_desc")) {
                    grphData.setY(data.getCount());
                } else if (strOrderBy.equals("query_count")) {
                    // failedcount is a String. A non-numeric or null value throws, and the
                    // caller's catch ends the whole request.
                    grphData.setY(Double.parseDouble(data.getFailedcount()));
                } else {
                    grphData.setY(Math.round(data.getAvg() * 1000.0) / 1000.0);
                }

                grphData.setName(name);
                grphDataList.add(grphData);
            }else
                restData.add(data);
            i++;
            }
            mtgrphrestdat.put("dbchart", restData);
            // "Others" is added only when some rows were left out. With topNEntities at or above
            // the row count, there is no extra slice.
            if (columnsList.size() > topNEntities) {
                double totalRespAvg = 0.0;
                double totalQueryCountAvg = 0.0;
                double totalErrorCountAvg = 0.0;
                String queryName = "Others";
                // These totals run over every row in columnsList, not only the rows past the top
                // N.
                for (DbQueriesRespData data : columnsList) {
                    totalRespAvg = totalRespAvg + data.getAvg();
                    totalQueryCountAvg = totalQueryCountAvg + data.getCount();
                    totalErrorCountAvg = totalErrorCountAvg + Double.parseDouble(data.getFailedcount());
                }

                MTgraphDataObj grphData = new MTgraphDataObj();
                if (strOrderBy.equals("exec_time_desc")) {
                    grphData.setY(Math.round(totalRespAvg * 1000.0) / 1000.0);
                } else if (strOrderBy.equals("count_desc")) {
                    grphData.setY(totalQueryCountAvg);
                } else if (strOrderBy.equals("query_count")) {
                    grphData.setY(totalErrorCountAvg);
                } else {
                    grphData.setY(Math.round(totalRespAvg * 1000.0) / 1000.0);
                }
                grphData.setName(queryName);
                grphDataList.add(grphData);
            }
        return grphDataList;
    }
    /**
     * Fills flowpathRes with one page of rows plus the total row count. Any exception leaves it as
     * passed in and returns it.
     */
    public FlowpathTable getFlowPathReportData(FlowpathReqDTO loadFlowpathReqDto, FlowpathTable flowpathRes) {
        try {
           
            long startVar = System.currentTimeMillis();
            
            HashMap<String, Object> result = new HashMap<String, Object>();
            HashMap countResult = null;
            String key = "";
            Gson gson = new Gson();
            
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getMultivaluedMap(loadFlowpathReqDto);
            if (objDDrUtils.inputparamValidations(loadFlowpathReqDto.getCacheId())) {
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);

                key = CachingManager.getKeyForCaching(inputCmdMap);
                String res = CachingManager.InitCache(key, 2, loadFlowpathReqDto.getCacheId());

                if (res != null && res.length() > 0) {
                        result = gson.fromJson(res, result.getClass());
                }
            }
            long startTime = System.currentTimeMillis();
            String queryId = loadFlowpathReqDto.getQueryId();
            String sessionId = loadFlowpathReqDto.getSessionId();
            String strCmdArgs = loadFlowpathReqDto.getStrCmdArgs();
            
            DrillDownConfig.init();
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            // The first call fetches the page rows, and the second, with showCount true, fetches
            // only the total. Both use the same params otherwise.
            param.add("showCount", "false");
            result = restResourceProcessor.getFlowPathReport(param, strCmdArgs, enableJavaQuery, queryId, sessionId);
            // MultivaluedMap.add appends, so the old value is removed first. Otherwise showCount
            // would carry both false and true.
            param.remove("showCount");
            param.add("showCount", "true");
            countResult = restResourceProcessor.getFlowPathReport(param,strCmdArgs, enableJavaQuery,queryId,sessionId);
            // A null countResult or a missing "totalCount" throws here, before any rows are set.
            long totalCount = Long.parseLong(countResult.get("totalCount").toString());
            // The paging values go on the object returned by copy(). It is set on flowpathRes only
            // once the rows are built, and the empty-result path below leaves the paginator
            // untouched.
            Paginator paginator = flowpathRes.getPaginator().copy();
            paginator.setFirst(loadFlowpathReqDto.getOffset());
            paginator.setRows(loadFlowpathReqDto.getLimit());
            // A null result or one without "data" yields an empty list and count 0, even if the
            // count call reported rows.
            if (result == null || result.get("data") == null) {
                flowpathRes.setData(new ArrayList());
                flowpathRes.setCount(0L);

                return flowpathRes;
            }
             logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms." , (System.currentTimeMillis() - startTime));
            //Converting result Data into FlowpathRespData List
        
            ArrayList<FlowPathCompDTO> flowPathList = (ArrayList<FlowPathCompDTO>)result.get("data");
           
            ArrayList<FlowpathRespData > columnsList = new ArrayList<FlowpathRespData>();
            for(FlowPathCompDTO flowpath : flowPathList)
            {
                FlowpathRespData objFlowpathRespData = new FlowpathRespData();
                objFlowpathRespData.setBusinessTransaction(flowpath.getUrlName());
                objFlowpathRespData.setUrl(flowpath.getUrlQueryParamStr());
                objFlowpathRespData.setStartTime(flowpath.getStartTime());
                objFlowpathRespData.setCategory(flowpath.getBtCatagory());
                // Category codes "10" to "13" map to named levels, and any other code becomes
                // "Other". A null category throws on equals.
                if(flowpath.getBtCatagory().equals("10"))
                    objFlowpathRespData.setCatagoryName("Normal");
                else if(flowpath.getBtCatagory().equals("11"))
                    objFlowpathRespData.setCatagoryName("Slow");
                else if(flowpath.getBtCatagory().equals("12"))
                    objFlowpathRespData.setCatagoryName("Very Slow");
                else if(flowpath.getBtCatagory().equals("13"))
                    objFlowpathRespData.setCatagoryName("Error");
                else 
                 objFlowpathRespData.setCatagoryName("Other");
                
                objFlowpathRespData.setMethods(flowpath.getMethodsCount());
                objFlowpathRespData.setResponseTime(flowpath.getFpDuration());
                objFlowpathRespData.setCpu(flowpath.getBtCpuTime());
                objFlowpathRespData.setCallOuts(flowpath.getCallOutCount());
                objFlowpathRespData.setDbCallouts(flowpath.getDbCallCounts());
                objFlowpathRespData.setStatus(flowpath.getStatusCode());
                
                objFlowpathRespData.setInstance_Type(flowpath.getInstance_Type());
                objFlowpathRespData.setParentFlowpathInstance(flowpath.getParentFlowpathInstance());
                objFlowpathRespData.setQTimeInMS(flowpath.getQTimeInMS());
                objFlowpathRespData.setAppId(flowpath.getAppId());
                objFlowpathRespData.setAppName(flowpath.getAppName());
                
                
                objFlowpathRespData.setCoherenceCallOut(flowpath.getCoherenceCallOut());
                objFlowpathRespData.setCorrelationId(flowpath.getCorrelationId());
                objFlowpathRespData.setFlowpathInstance(flowpath.getFlowpathInstance());
                objFlowpathRespData.setFlowpathtype(flowpath.getFlowpathtype());
                objFlowpathRespData.setId(flowpath.getId());
                objFlowpathRespData.setIotime(flowpath.getIotime());
                objFlowpathRespData.setJmsCallOut(flowpath.getJmsCallOut());
                objFlowpathRespData.setNdSessionId(flowpath.getNdSessionId());
                objFlowpathRespData.setNvPageId(flowpath.getNvPageId());
                objFlowpathRespData.setNvSessionId(flowpath.getNvSessionId());
                objFlowpathRespData.setOrderId(flowpath.getOrderId());
                objFlowpathRespData.setPrevFlowpathInstance(flowpath.getPrevFlowpathInstance());
                objFlowpathRespData.setSelfResponseTime(flowpath.getSelfResponseTime());
                objFlowpathRespData.setServerId(flowpath.getServerId());
                objFlowpathRespData.setServerName(flowpath.getServerName());
                objFlowpathRespData.setStartTimeInMs(flowpath.getStartTimeInMs());
                objFlowpathRespData.setStoreId(flowpath.getStoreId());
                objFlowpathRespData.setSuspensiontime(flowpath.getSuspensiontime());
                objFlowpathRespData.setSyncTime(flowpath.getSyncTime());
                objFlowpathRespData.setTerminalId(flowpath.getTerminalId());
                objFlowpathRespData.setThreadId(flowpath.getThreadId());
                objFlowpathRespData.setThreadName(flowpath.getThreadName());
                objFlowpathRespData.setTierId(flowpath.getTierId());
                objFlowpathRespData.setTierName(flowpath.getTierName());
                objFlowpathRespData.setTotalError(flowpath.getTotalError());
                objFlowpathRespData.setTotalCpuTime(flowpath.getTotalCpuTime());
                objFlowpathRespData.setUrlIndex(flowpath.getUrlIndex());
                objFlowpathRespData.setWaitTime(flowpath.getWaitTime());
                objFlowpathRespData.setApplicationName(flowpath.getApplicationName());
                objFlowpathRespData.setDynamicLoggingFlag(flowpath.getdynamicLoggingFlag());
                objFlowpathRespData.setTraceRequest(flowpath.gettraceRequest());
                
               columnsList.add(objFlowpathRespData);
                 
            }
            flowpathRes.setData(columnsList);
            // The count comes from the second call, so it is the total across all pages, not the
            // size of columnsList.
            flowpathRes.setCount(totalCount);
            flowpathRes.setPaginator(paginator);
            if (objDDrUtils.inputparamValidations(loadFlowpathReqDto.getCacheId())) {
                String jsondata = gson.toJson(result);
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadFlowpathReqDto.getCacheId());
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms." ,  (System.currentTimeMillis() - startVar));
            }
            return flowpathRes;
        }catch (Exception e)
        {
             logger.error("Exception is coming {}" , e);
            return flowpathRes;  
        }
    }
}
