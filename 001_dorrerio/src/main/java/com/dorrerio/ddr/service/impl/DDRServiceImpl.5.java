package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.DBConnectionManager;
import com.dorrerio.ddr.dto.AggExceptionReqDTO;
import com.dorrerio.ddr.dto.AggregateExceptionResp;
import com.dorrerio.ddr.dto.ExcepReportData;
import com.dorrerio.ddr.dto.ExcepReportReqDTO;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.graphsDTO.GraphData;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.HighChart;
import com.dorrerio.utils.graphs.Series;
import com.google.gson.Gson;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.ExceptionReportDto;
import pac1.Bean.ExceptionSummaryReportDTO;
import pac1.Bean.RestResource;

/**
 * Builds the exception report panels from REST results and stores the raw REST result in a file
 * cache when the request carries a valid cache id.
 */
public class DDRServiceImpl implements DDRService {
	
	private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
	
	/**
	 * Fetches the grouped exception report and fills the panels with its table and percentage chart data.
	 * @param loadAggExceptionReqDTO request holding the report filters, session id and cache id.
	 * @param panelList panels to fill.
	 * @return the filled panels, or null when no data is available or an error occurs.
	 */
	public List<Panels> getAggExceptionReportTableData(AggExceptionReqDTO loadAggExceptionReqDTO, List<Panels> panelList) {
		try{
            long startVar = System.currentTimeMillis();
            HashMap<String, Object> result = null ;
            String key = "";
            Gson gson = new Gson();
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param =  objDDrUtils.getGroupedExceptionMap(loadAggExceptionReqDTO);
            //check caching logic 
            if(objDDrUtils.inputparamValidations(loadAggExceptionReqDTO.getCacheId())){
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
                key = CachingManager.getKeyForCaching(inputCmdMap);//get key which is stored in cache
                // The cache type 2 here must match the 2 passed to saveDataIntoFile, or entries
                // are saved under one type and looked up under another.
                String cacheResult = CachingManager.InitCache(key, 2, loadAggExceptionReqDTO.getCacheId());
                if(cacheResult!=null && cacheResult.length()>0) {
                    result = (HashMap) gson.fromJson(cacheResult, HashMap.class);
                }
            }
            
            // This timer covers only the REST call. startVar measures the whole method and is
            // logged only when caching applies.
            long startTime = System.currentTimeMillis();

            String sessionId=loadAggExceptionReqDTO.getSessionId();
       
            RestResource restResource = new RestResource(); 
            result = restResource.getGroupedExceptionReport(param, sessionId);

            // Returning here skips the cache save, so a missing or empty result is never written
            // to the cache.
            if (result == null || result.get("data") == null) {
                return null;
            }
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
            
            ArrayList<ExceptionSummaryReportDTO> list = (ArrayList<ExceptionSummaryReportDTO>)result.get("data");
            ArrayList<AggregateExceptionResp> columnsList=new ArrayList<>();
            for(ExceptionSummaryReportDTO groupedException:list){
                AggregateExceptionResp objAggregateExceptionResp=new AggregateExceptionResp();
                objAggregateExceptionResp.setAppName(groupedException.getAppName());
                objAggregateExceptionResp.setAppid(groupedException.getAppid());
                objAggregateExceptionResp.setCause(groupedException.getCause());
                objAggregateExceptionResp.setExceptionClassName(groupedException.getExceptionClassName());
                objAggregateExceptionResp.setExceptionCount(groupedException.getExceptionCount());
                objAggregateExceptionResp.setExceptionclassid(groupedException.getExceptionclassid());
                objAggregateExceptionResp.setExceptionmessageid(groupedException.getExceptionmessageid());
                objAggregateExceptionResp.setMessage(groupedException.getMessage());
                objAggregateExceptionResp.setExceptioncauseid(groupedException.getExceptioncauseid());
                objAggregateExceptionResp.setStackTraceCount(groupedException.getStackTraceCount());
                objAggregateExceptionResp.setTierName(groupedException.getTierName());
                objAggregateExceptionResp.setTierid(groupedException.getTierid());
                objAggregateExceptionResp.setServerName(groupedException.getServerName());
                objAggregateExceptionResp.setServerid(groupedException.getServerid());
                objAggregateExceptionResp.setTransactionName(groupedException.getTransactionName());
                objAggregateExceptionResp.setTransactionIndex(groupedException.getTransactionIndex());
                objAggregateExceptionResp.setPageName(groupedException.getPageName());
                objAggregateExceptionResp.setPageIndex(groupedException.getPageIndex());
                objAggregateExceptionResp.setSessionName(groupedException.getSessionName());
                objAggregateExceptionResp.setSessionIndex(groupedException.getSessionIndex());
                objAggregateExceptionResp.setURLName(groupedException.getURLName());
                objAggregateExceptionResp.setURLIndex(groupedException.getURLIndex());
                objAggregateExceptionResp.setFlowPathSignature(groupedException.getFlowPathSignature());
                objAggregateExceptionResp.setExceptionthrowingclassid(groupedException.getExceptionthrowingclassid());
                objAggregateExceptionResp.setThrowingClassName(groupedException.getThrowingClassName());
                objAggregateExceptionResp.setExceptionthrowingmethodid(groupedException.getExceptionthrowingmethodid());
                objAggregateExceptionResp.setThrowingMethodName(groupedException.getThrowingMethodName());
                
                columnsList.add(objAggregateExceptionResp);
            }
            String groupby=loadAggExceptionReqDTO.getGroupby();
            List<HighChart> chartList = new ArrayList<>();
            // Only the last panel's charts survive this loop. An empty panel list leaves chartList
            // empty, so no chart gets data.
            for(Panels panel:panelList)
            chartList = panel.getCharts();
            List<HighChart> chartListWithData = new ArrayList<>();
            boolean chartFlag = false;  
            for(int i = 0; i<chartList.size(); i++){
                HighChart chart = new HighChart();
                chart = chartList.get(i);
                // Only the first chart receives the percentage series. The other charts are passed
                // through unchanged.
                if(i==0){
                    Chart percChart = chart.getHighchart();
                    ArrayList<Series> percSeriesList = new ArrayList<>();
                    Series percData = new Series();
                    percData.setName("Percentage Chart");
                    percData.setColorByPoint(false);
                    percData.setData(getAggExceptionPieData(columnsList,groupby));
                    percSeriesList.add(percData);
                    percChart.setSeries(percSeriesList);
                    chart.setHighchart(percChart);
                }
                chartListWithData.add(chart);
            }
            // This uses the same check as the lookup above, so key has been computed before
            // key.hashCode() is taken. The raw REST map is cached, not the built panels.
            if (objDDrUtils.inputparamValidations(loadAggExceptionReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,loadAggExceptionReqDTO.getCacheId());
                        logger.debug("Data fetched from DB for groupedException Report....time : {} ms.", (System.currentTimeMillis()-startVar));
            }
            // Every panel gets the same row list and chart list instances, so a change to one
            // panel's data shows in all of them.
            for(Panels panel:panelList){
            panel.setData(columnsList);
            panel.setCharts(chartListWithData);
            }            
			return panelList;

		}
		catch(Exception e){
			// Any failure, including a bad exception count in the pie data, returns null, so
			// callers cannot tell an error from an empty report.
			logger.error("Exception is coming {}",e);  
		return null;
		}
	}

	@Override
	public String getExceptionClassList(String testRun) {
		Connection con = null;
		try{
			// The test run becomes the table suffix, so each test run reads its own
			// ndexceptionclass_ table.
			testRun=new DDRUtils().testRunNo(testRun);
			String query = "select exceptionclassname from ndexceptionclass_" + testRun;
			logger.debug("DDRServiceImpl"," getExceptionClassList() ", "", "", " query is " + query);
			// The inner catch covers connection and query failures. The outer catch covers
			// testRunNo and the close in finally. Both return "[]".
			try{
				con = DBConnectionManager.getConnection("dorrerio");
				PreparedStatement preparedStatement = con.prepareStatement(query);
				ResultSet rs = preparedStatement.executeQuery();	

				ArrayList<String> exceptionArrayList = new ArrayList<String>();
				while(rs.next()) {
					exceptionArrayList.add(rs.getString("exceptionclassname"));
				}

				HashMap<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("exceptionClassList", exceptionArrayList);
				Gson gson = new Gson();
				String jsonData = gson.toJson(jsonMap);
				// On success the result is an object {"exceptionClassList":[...]}. On failure it
				// is a bare empty array, so callers must handle both shapes.
				return jsonData;
				
			}
			catch(Exception e){
				e.printStackTrace();
				return "[]";
			}
			finally {
				if (con != null && !con.isClosed()) {
					con.close();
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return "[]";
		}
	}
	
	/**
	 * Builds one pie slice per grouped row. The slice name joins the fields selected in groupby,
	 * in the fixed order below, with commas between them. For example, groupby "tier,excclass"
	 * with class IOException and tier T1 gives "IOException,T1". groupby must not be null.
	 */
	public Object getAggExceptionPieData(ArrayList<AggregateExceptionResp> columnsList,String groupby){
        int i=0; 
        ArrayList<ArrayList<Object>> list = new ArrayList<>();
        ArrayList<MTgraphDataObj> grphDataList=new ArrayList<>();
        for(AggregateExceptionResp data:columnsList ){
        	String name="";
        	MTgraphDataObj grphData=new MTgraphDataObj();
        	// Matching uses substring search, so the order of tokens in groupby does not change
        	// the order of fields in the name.
        	if(groupby.indexOf("excclass")!=-1){
                    name=name+data.getExceptionClassName()+",";
                }
                if(groupby.indexOf("excthrowingclass")!=-1){
                    name=name+data.getThrowingClassName()+",";
                }
                if(groupby.indexOf("excthrowingmethod")!=-1){
                    name=name+data.getThrowingMethodName()+",";
                }
                    if(groupby.indexOf("tier")!=-1){
                        name=name+data.getTierName()+",";
                    }
                    if(groupby.indexOf("server")!=-1){
                        name=name+data.getServerName()+",";
                    }
                    if(groupby.indexOf("app")!=-1){
                        name=name+data.getAppName()+",";
                    }
                        if(groupby.indexOf("page")!=-1){
                            name=name+data.getPageName()+",";
                        }
                        if(groupby.indexOf("session")!=-1){
                            name=name+data.getSessionName()+",";
                        }
                        if(groupby.indexOf("transaction")!=-1){
                            name=name+data.getTransactionName()+",";
                        }
                            if(groupby.indexOf("excmessage")!=-1){
                                name=name+data.getMessage()+",";
                            }
                            if(groupby.indexOf("exccause")!=-1){
                                name=name+data.getCause()+",";
                            }
            // Removes the comma left after the last field. If no token matched, the name stays
            // empty.
            if(name.endsWith(",")){
                    name = name.substring(0, name.length() - 1);	
            }      		                                   
         grphData.setName(name);
          // The count arrives as a String. A null or non-numeric value throws here and makes the
          // calling report return null.
          grphData.setY(Integer.parseInt((data.getExceptionCount())));
         grphDataList.add(grphData);
         i+=1;
        }
        return grphDataList;
    }
	/**
	 * Fetches the exception report and fills the panels with its table and spline chart data.
	 * @param loadExcepReportReqDTO request holding the report filters, session id and cache id.
	 * @param panelList panels to fill.
	 * @return the filled panels, or null when no data is available or an error occurs.
	 */
	public List<Panels> getExcepReportTableData(ExcepReportReqDTO loadExcepReportReqDTO, List<Panels> panelList) {
		try{
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null ;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param =  objDDrUtils.getExceptionReportMap(loadExcepReportReqDTO);
			//check caching logic 
			if(objDDrUtils.inputparamValidations(loadExcepReportReqDTO.getCacheId())){
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);//get key which is stored in cache
				String cacheResult = CachingManager.InitCache(key, 2, loadExcepReportReqDTO.getCacheId());
				if(cacheResult!=null && cacheResult.length()>0) {
					result = (HashMap) gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();

			String sessionId=loadExcepReportReqDTO.getSessionId();

			RestResource restResource = new RestResource(); 
			result = restResource.getExceptionReport(param, sessionId);

			if (result == null || result.get("data") == null) {
				return null;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
			ArrayList<ExceptionReportDto> list = (ArrayList<ExceptionReportDto>)result.get("data");
			ArrayList<ExcepReportData> excList = new ArrayList<>();
			ArrayList<ArrayList<Object>> exceptionCount = new ArrayList<>();
			          for(ExceptionReportDto exceptionReport:list){
                      ExcepReportData  exceptionData = new ExcepReportData();
                      exceptionData.setAppId(exceptionReport.getAppId());
                      exceptionData.setTierId(exceptionReport.getTierId());
                      exceptionData.setServerId(exceptionReport.getServerId());
                      exceptionData.setCauseId(exceptionReport.getCauseId());
                      exceptionData.setStackTraceID(exceptionReport.getStackTraceID());
                      exceptionData.setTimeStamp(exceptionReport.getTimeStamp());
                      exceptionData.setFlowPathInstance(exceptionReport.getFlowPathInstance());
                      exceptionData.setNvSessionId(exceptionReport.getNvSessionId());
                      exceptionData.setExceptionClassId(exceptionReport.getExceptionClassId());
                      exceptionData.setMessageId(exceptionReport.getMessageId());
                      exceptionData.setAppName(exceptionReport.getAppName());
                      exceptionData.setTierName(exceptionReport.getTierName());
                      exceptionData.setStartTime(exceptionReport.getStartTime());
                      exceptionData.setServerName(exceptionReport.getServerName());
                      exceptionData.setLineNumber(exceptionReport.getLineNumber());
                      exceptionData.setMessage(exceptionReport.getMessage());
                      exceptionData.setExceptionClassName(exceptionReport.getExceptionClassName());
                      exceptionData.setThrowingClassId(exceptionReport.getThrowingClassId());
                      exceptionData.setThrowingClassName(exceptionReport.getThrowingClassName());
                      exceptionData.setThrowingMethodName(exceptionReport.getThrowingMethodName());
                      exceptionData.setStackTrace(exceptionReport.getStackTrace());
                      exceptionData.setCause(exceptionReport.getCause());
                      exceptionData.setThrowingMethodId(exceptionReport.getThrowingMethodId());
                      exceptionData.setStartTimeInMS(exceptionReport.getStartTimeInMS());

                      excList.add(exceptionData);
                    
                  } 
                  List<HighChart> chartList = new ArrayList<>();          
                    // Charts come from the first panel only. An empty panel list throws here, and
                    // the catch turns that into a null return.
                    chartList = panelList.get(0).getCharts();
                  List<HighChart> chartListWithData = new ArrayList<>();  
                  for(int i = 0; i<chartList.size(); i++){
                      HighChart chart = new HighChart();
                      chart = chartList.get(i);
                      // Only the first chart receives the spline series.
                      if(i==0){
                          Chart splineChart = chart.getHighchart();
                          ArrayList<Series> splineSeriesList = new ArrayList<>();
                          Series splineData = new Series();
                          splineData.setName("Exceptions"); 
                          splineData.setColorByPoint(false);
                          splineData.setData(getExceptionSpLineData(excList));
                          splineSeriesList.add(splineData);
                          splineChart.setSeries(splineSeriesList);
                          chart.setHighchart(splineChart);
                      }
                      chartListWithData.add(chart);
                  }
                  // Only the panel labelled "Exception" gets rows and charts. "Stack Trace" is
                  // reset to an empty list, and other panels are left as they are. A panel with a
                  // null label throws.
                  for(Panels panel:panelList){
                      if(panel.getLabel().equals("Exception")){
                      panel.setData(excList);
                      panel.setCharts(chartListWithData);
                      }
                      else if(panel.getLabel().equals("Stack Trace")){
                          panel.setData(new ArrayList<>());
                      }
                  }		
				if (objDDrUtils.inputparamValidations(loadExcepReportReqDTO.getCacheId())) {
					String jsondata = gson.toJson(result);
					CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,loadExcepReportReqDTO.getCacheId());
					logger.debug("Data fetched from DB for exceptionReport Report....time : {} ms.", (System.currentTimeMillis()-startVar));
				}

				return panelList;

			}
			catch(Exception e){
				logger.error("Exception is coming {}",e);  
				return null;
			}
		}

		/**
		 * Counts exceptions per start time in milliseconds. A point is found through
		 * GraphData.equals, so rows merge only when equals matches points by X. When it does,
		 * start times 1000, 2000, 1000 give points (1000,2) and (2000,1), in order of first
		 * appearance. The lookup is linear, so total cost grows with the square of the row count.
		 */
		public Object getExceptionSpLineData(ArrayList<ExcepReportData> columnsList){
                  ArrayList<GraphData> startTimeList=new ArrayList<>();
                  int idx=-1;
                 
                  for(ExcepReportData data:columnsList ){
                        
                        GraphData graphData = new GraphData();  
                        graphData.setX(data.getStartTimeInMS());
                        idx=startTimeList.indexOf(graphData);
                        if(idx>-1){
                              startTimeList.get(idx).increamentY();
                        }else{
                              // A new point starts at zero, so it is incremented once before it is
                              // added to count the current row.
                              graphData.increamentY();
                              startTimeList.add(graphData);
                        }
                        
                  }
                  return startTimeList;
            }
      /**
       * Returns [value, count] pairs in order of first appearance. For example, [5,7,5,5] gives
       * [[5,3],[7,1]].
       */
      private ArrayList<ArrayList<Long>> calculateFrequency(ArrayList<Long> startTimeList) {
      int size = startTimeList.size();
      		boolean[] visited = new boolean[size];
      		Arrays.fill(visited, false);

      		ArrayList<ArrayList<Long>> startTimeFreqList = new ArrayList<>();
      		for (int i = 0; i < size; i++) {
      			// Later duplicates are marked when first counted, so each distinct value produces
      			// exactly one pair.
      			if (!visited[i]) {
      				long count = 1;
      				for (int j = i + 1; j < size; j++) {
      					if (startTimeList.get(i).longValue() == startTimeList.get(j).longValue()) {
      						visited[j] = true;
      						++count;
      					}
      				}

      				ArrayList<Long> startTimeFreq = new ArrayList<>();
      				startTimeFreq.add(startTimeList.get(i));
      				startTimeFreq.add(count);
      				startTimeFreqList.add(startTimeFreq);
      			}
      		}

      		return startTimeFreqList;
      	}

}
