package com.dorrerio.web.utils;
import com.dorrerio.dashboardDBMon.service.QueryService;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DBResponseData;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.rptUtilsBean;

public class DataUtils {

	private static final Logger logger = LogManager.getLogger(DataUtils.class);

	/**
	 * This method return Web Dashboard object after preparing the update
	 * parameters for the log monitoring panel
	 * 
	 * @param dataDataReqDto
	 * @return
	 */
	public static WebDashboardPanelIDataDTO getNFWebDashboard(DashboardDataRequestDTO dataDataReqDto) {
		WebDashboardPanelIDataDTO webDashboardPanelDataDTO = null;

		// prepare Paramater for Web Update request
		WebUpdateReqParamDTO webUpdateReqParamDTO = getWebUpdateReqParamDTO(dataDataReqDto);

		try {
			if (webUpdateReqParamDTO == null) {
				logger.error("Error in Getting Query Paramaters for Web Dashboard so Returning..");
				// Create Web Dashboard Panel Data Object to return
				webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardPanelDataDTO.setErrorCode(111);
				return webDashboardPanelDataDTO;
			}

			// Query the log monitoring end point and build the panel data
			webDashboardPanelDataDTO = getNFPanelDataFromSample(webUpdateReqParamDTO, dataDataReqDto);
			if (webDashboardPanelDataDTO == null) {
				webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
				webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
				webDashboardPanelDataDTO.setErrorCode(102);
			}
		} catch (Exception e) {
			logger.error("Exception in getWebDashboard-", e);
			// Create Web Dashboard Panel Data Object to return
			webDashboardPanelDataDTO = new WebDashboardPanelIDataDTO();
			webDashboardPanelDataDTO.setPanelNumber(webUpdateReqParamDTO.getPanelNumber());
			webDashboardPanelDataDTO.setErrorCode(103);
		}

		return webDashboardPanelDataDTO;

	}

	/**
	 * Sends the widget query to the log monitoring end point, parses the Json
	 * response and fills the Web Dashboard Panel Data
	 * 
	 * @param dataPacketDTO
	 * @param ddReqDTO
	 * @return
	 */
	private static WebDashboardPanelIDataDTO getNFPanelDataFromSample(WebUpdateReqParamDTO dataPacketDTO, DashboardDataRequestDTO ddReqDTO) {
		int graphID = 1;
		int groupID = 1;
		String panelCaption = "";
		long[] arrTimeStamp = new long[0];
		double[] data = new double[0];
		JsonElement jsonElement2 = null;
		JsonArray logTableData = new JsonArray();
		String graphName= "";
		String metricName = "";
		double max = 0.0;
		double min = 0.0;
		double avg = 0.0;
		double stdDev = 0.0;
		double lastSample = 0.0;
		double sampleCount = 0.0;

		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		WebDashboardPanelIDataDTO webdashboardPanelDataDto = new WebDashboardPanelIDataDTO();

		try {
			String query = dataPacketDTO.getNfWidgetQuery();
			String indexPattern = dataPacketDTO.getNfIndexPattern();
			long startTime = ddReqDTO.getTsdbCtx().getDuration().getSt();
			long endTime = ddReqDTO.getTsdbCtx().getDuration().getEt();
			
			
			if(endTime == 0){
				endTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
			}
			int viewBy = ddReqDTO.getTsdbCtx().getDuration().getViewBy();
			if(viewBy == 0){
				viewBy = calViewBy(startTime, endTime);
				ddReqDTO.getTsdbCtx().getDuration().setViewBy(viewBy);
			}
			String timeZone = TimeZone.getDefault().getID();
			//get log monitoring end point
			String queryHostPortValue = CommonServiceUtils.getNFConfEndPoint();
			if (queryHostPortValue == null || queryHostPortValue.equals("")) {
				webDashboardDTO.setErrorMessage("Log monitoring end point is not configured. Configure it from Configuration -> Settings -> Dashboard -> Query Settings. You must Apply changes to be effective.");
				webdashboardPanelDataDto.setErrorCode(103);
				return webdashboardPanelDataDto;
			}
			boolean isTabularWidget = dataPacketDTO.isTabularWidget();
			
			String urlString = queryHostPortValue + "/unified_vis_data?isWebDashboard=true";
			String reqURL = urlString;
			
			JsonObject object  = new JsonObject();
			
			object.addProperty("gte",startTime);
			object.addProperty("lte",endTime);
			object.addProperty("interval",viewBy+"s");
			object.addProperty("query",query); 
			object.addProperty("indexPattern", indexPattern);
			object.addProperty("timeZone", timeZone);
			object.addProperty("isTabularWidget", isTabularWidget);
			
			Gson gson = new Gson();
			String body = gson.toJson(object);
			
			TomactRequestTaskHttpClient httpClient = new TomactRequestTaskHttpClient(body, reqURL, null);

			String response = null;
			try
			{
				response = httpClient.postHttpsReqGetRes();
				
				if (response == null) {
					webDashboardDTO.setErrorMessage("Log query response is null.");
					webdashboardPanelDataDto.setErrorCode(103);
					return webdashboardPanelDataDto;
				}
			}
			catch (Exception e) {
				logger.error("Exception in running log query using {} exception is {}", urlString, e.getMessage());
				webDashboardDTO.setErrorMessage("Exception in running log query using  " + urlString);
				webdashboardPanelDataDto.setErrorCode(103);
				return webdashboardPanelDataDto;
			}
			
			
			JsonParser jsonParser = new JsonParser();

			//parsing response to json
			JsonElement jsonElement = jsonParser.parse(response);
			if(jsonElement.isJsonArray())
			{
				JsonArray array = jsonElement.getAsJsonArray();
				panelCaption = array.get(0).getAsJsonObject().get("visualizationName").getAsString();
				JsonArray jsonArray = array.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();
				logTableData = array.get(0).getAsJsonObject().get("tableData").getAsJsonArray();
				arrTimeStamp = new long[jsonArray.size()];
				for(int i=0; i < jsonArray.size(); i++){
					arrTimeStamp[i] = jsonArray.get(i).getAsLong();
				}
				jsonElement2 = array.get(0).getAsJsonObject().get("visualizationData");
			}
			else
			{
				String errMsg = jsonElement.getAsJsonObject().get("error").getAsString();
				if(errMsg != null){
					webDashboardDTO.setErrorMessage(errMsg);
					webDashboardDTO.setErrorCode(130);
				}
			}
			int size = jsonElement2.getAsJsonArray().size();
			PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[size];
			for(int k = 0; k < size; k++){
				panelGraphs[k] = new PanelGraphDataDTO();
				JsonArray jsonArrayData = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("data").getAsJsonArray();
				graphName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
				metricName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("metricName").getAsString();
				max = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
				min = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
				avg = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
				stdDev = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
				lastSample = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
				sampleCount = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsDouble();
				graphID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("graphID").getAsInt();
				groupID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("groupID").getAsInt();
				
				data = new double[jsonArrayData.size()];
				for(int i=0; i < jsonArrayData.size(); i++){
					data[i] = jsonArrayData.get(i).getAsDouble();
				}
				
				String ggv = groupID + "-" + graphID + "-" + graphName;
				panelGraphs[k].setGGV(ggv);
				panelGraphs[k].setGraphData(data);
				panelGraphs[k].setMin(min);
				panelGraphs[k].setMax(max);
				panelGraphs[k].setAvg(avg);
				panelGraphs[k].setStdDev(stdDev);
				panelGraphs[k].setLastSample(lastSample);
				panelGraphs[k].setSampleCount(sampleCount);
				panelGraphs[k].setGraphName(graphName);
				panelGraphs[k].setMetricName(metricName);
			}
			
			ArrayList<Map<String, Object>> tableDataList = new ArrayList<>();
			for (JsonElement element : logTableData) {
		        JsonObject tableEntry = element.getAsJsonObject();
		        
		        Map<String, Object> dataMap = new HashMap<>();
		        for (Map.Entry<String, JsonElement> entry : tableEntry.entrySet()) {
		            dataMap.put(entry.getKey(), entry.getValue().getAsString()); // Convert value to String
		        }
		        tableDataList.add(dataMap);
		    }			
			
			webdashboardPanelDataDto.setPanelGraphs(panelGraphs);
			webdashboardPanelDataDto.setArrTimeStamp(arrTimeStamp);
			webdashboardPanelDataDto.setNumGraphs(size);
			webdashboardPanelDataDto.setPanelCaption(panelCaption);
			webdashboardPanelDataDto.setLogTableData(tableDataList);
			
			
			return webdashboardPanelDataDto;
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return webdashboardPanelDataDto;
	}


	
	private static List<Map<String, String>> executePSQLQueryAndGetData(String query,String user){
	    try {
			return RunJavaQueryForDDR.runGenericQuery(query,user);

		} catch (Exception e) {
			logger.error("Exception in executePSQLQueryAndGetData: {}", e.getMessage(), e);
		}
		return Collections.emptyList();
	}
	
	public static DataResponseDTO fillDBDashboardData(DashboardDataRequestDTO dataDataReqDto) {
		logger.debug("Method Called {} ", dataDataReqDto);
		TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			List<String> queryList = new ArrayList<>();
			GraphContext[] gCtx = retrieveGCtx(dataDataReqDto);
			
			QueryService	queryService =	new QueryService();
			queryList = queryService.createQueryList(gCtx, dataDataReqDto.getTsdbCtx().getTr()+"", dataDataReqDto.getTsdbCtx().getDuration().getSt(), dataDataReqDto.getTsdbCtx().getDuration().getEt(),getEpochValue(dataDataReqDto.getTsdbCtx().getTr()));
			logger.debug("Query Build {} ",queryList);
			ExecutorService executor = Executors.newFixedThreadPool(queryList.size());
			List<Future<ResponseGraphData>> futures = new ArrayList<>();
			ResponseData grpData = new ResponseData();
			
		    for (int i = 0; i < queryList.size(); i++) {
		        String query = queryList.get(i);
		        int index = i;
		        Future<ResponseGraphData> future = executor.submit(() -> {
		            try {
		                List<Map<String, String>> queryResult = executePSQLQueryAndGetData(query, "dorrerio");
		                return parseAndSetDbData(dataDataReqDto, queryResult,index);
		            } catch (Exception e1) {
		                logger.error("Error executing query: {}", query, e1);
		                return new ResponseGraphData();  // Return empty result on error
		            }
		        });
		        futures.add(future);
		    }

		    ArrayList<ResponseGraphData> al = new ArrayList<>();
		    for (Future<ResponseGraphData> future : futures) {
		        try {
		            ResponseGraphData result = future.get(5, TimeUnit.MINUTES); // Timeout to prevent hanging
		            if (result != null) {
		                al.add(result);
		            }
		        } catch (TimeoutException e) {
		            logger.error("Query execution timed out!", e);
		        } catch (ExecutionException e) {
		            logger.error("Execution error: {}", e.getCause().getMessage(), e);
		        } catch (InterruptedException e) {
		            logger.error("Thread was interrupted!", e);
		            Thread.currentThread().interrupt(); // Restore interrupt flag
		        }
		    }
		    // Release the pool threads once all queries are collected
		    executor.shutdown();
		    
		    grpData.setMFrequency(al);
		    responseObj.setGrpData(grpData);
		} catch (Exception e) {
			logger.error("Exception in fillDBDashboardData-", e);
		}

		return responseObj;
	}
	
	
	public static GraphContext[] retrieveGCtx(DashboardDataRequestDTO dataReqDto) {

		GraphContext[] gCtx = null;

		if (dataReqDto.getTsdbCtx() != null && dataReqDto.getTsdbCtx().getDataCtx() != null
				&& dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) {
			gCtx = dataReqDto.getTsdbCtx().getDataCtx().getgCtx();
		}
		return gCtx;
	}

	/*
	 * Check Database Source context is present or not
	 */
	public static Boolean isDbSourceCtxPresentFun(GraphContext[] gCtx) {
		if (gCtx != null && gCtx.length > 0 && Arrays.stream(gCtx).anyMatch(g -> g != null && g.getDbSourceCtx() != null)) {
			return true;
		}

		return false;
	}

	/*
	 * Add the test run's epoch value to the timestamp (in seconds) and
	 * multiply the result by 1000
	 */
	public static long addEpochInTimestamp(int testRun , long timestamp) {
		long unixEpochTime = getEpochValue(testRun);

		long finalTimestamp = (timestamp + unixEpochTime)  * 1000L;
		return finalTimestamp;
	}

	private static long getEpochValue(int testRun) {
		long unixEpochTime = rptUtilsBean.getCavEpochTime(testRun);

		if (unixEpochTime == 0)
			unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(testRun)) / 1000;
		return unixEpochTime;

	}
	
	
	public static ResponseGraphData parseAndSetDbData(DashboardDataRequestDTO dataReqDto, List<Map<String, String>> dbData, int index) {

		logger.debug("Method Called: Data to convert UI Data {} ", dbData);
		Map<String, List<Long>> subjectToTimestamps = new LinkedHashMap<>();
		Map<String, List<Double>> subjectToDataValues = new LinkedHashMap<>();
		Map<String, String> subjectToMeta = new LinkedHashMap<>();

		try {
			String dataKey = null;
			String timeKey = null;
			GraphContext[] gCtx = retrieveGCtx(dataReqDto);
			// first column is the time, last column is the value
			if (dbData.size() > 0) {
				Set<String> keys = dbData.get(0).keySet();
				for (String key : keys) {
					if (timeKey == null) {
						timeKey = key;
					}
					dataKey = key;
				}
			}

			for (Map<String, String> row : dbData) {
				try {
					long timestamp = (long) Double.parseDouble(row.get(timeKey));
					double dataValue = Double.parseDouble(row.get(dataKey));

					long epochAddTimestamp = timestamp * 1000; // Converting to milliseconds

					String timeKeyF = timeKey;
					String dataKeyF = dataKey;

					logger.debug("Time = {}, value = {}, Epoc = {} ", timestamp, dataValue, epochAddTimestamp);

					String subject = row.entrySet().stream().filter(e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF))
							.map(Map.Entry::getValue).collect(Collectors.joining(">"));
					
					String subjectMeta = row.entrySet().stream().filter(e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF))
							.map(Map.Entry::getKey).collect(Collectors.joining(">"));
					
					subjectToMeta.computeIfAbsent(subject, k -> subjectMeta);

					subjectToTimestamps.computeIfAbsent(subject, k -> new ArrayList<>()).add(epochAddTimestamp);
					subjectToDataValues.computeIfAbsent(subject, k -> new ArrayList<>()).add(dataValue);

				} catch (NumberFormatException e) {
					logger.error("Invalid number format in row: " + row + " -> " + e.getMessage());
				} catch (Exception e) {
					logger.error("Error processing row: " + row + " -> " + e.getMessage());
				}
			}

			logger.debug("subjectToTimestamps {} ", subjectToTimestamps);

			List<ResponseMetricData> data = subjectToTimestamps.keySet().stream().map(subject -> {
				List<Long> tsList = subjectToTimestamps.get(subject);
				List<Double> dvList = subjectToDataValues.get(subject);

				ResponseMetricData metric = new ResponseMetricData();
				metric.setTsData(tsList.stream().mapToLong(Long::longValue).toArray());
				double[] dvArray = dvList.stream().mapToDouble(Double::doubleValue).toArray();
				metric.setAvg(dvArray);
				metric.setMin(dvArray);
				metric.setMax(dvArray);

				SubjectTags subjectTags = new SubjectTags();
				
				subjectTags.setsMeta(subjectToMeta.get(subject));
				subjectTags.setsName(subject);
				subjectTags.setAppName(subject);

				SubjectContext subjectContext = new SubjectContext();
				subjectContext.setTags(Collections.singletonList(subjectTags));
				metric.setSubject(subjectContext);

				MeasureCtx measure = new MeasureCtx();
				measure.setMgId(12345);
				// Set metric name only when dbSourceCtx and its query are present
				if (gCtx != null && index >= 0 && index < gCtx.length && 
					gCtx[index].getDbSourceCtx() != null && 
					gCtx[index].getDbSourceCtx().getQuery() != null) {
					measure.setMetric(gCtx[index].getDbSourceCtx().getQuery().getName());
				}
				measure.setMg("Database Query");
				measure.setMetricId(1);
				metric.setMeasure(measure);

				return metric;

			}).collect(Collectors.toList());

			ResponseGraphData resGrpData = new ResponseGraphData();
			resGrpData.setData(data);
			TimeStampDetails tsDetail = new TimeStampDetails();
			tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
			tsDetail.setCount(dbData.size());
			// Set frequency only when dbSourceCtx and its query are present
			if (gCtx != null && index >= 0 && index < gCtx.length && 
				gCtx[index].getDbSourceCtx() != null && 
				gCtx[index].getDbSourceCtx().getQuery() != null) {
				tsDetail.setFrequency(Integer.parseInt(gCtx[index].getDbSourceCtx().getQuery().getRollup().getAlignment()));
			}
			resGrpData.setTsDetail(tsDetail);
			
			ResponseData grpData = new ResponseData();
			grpData.setMFrequency(Collections.singletonList(resGrpData));

			logger.debug("grpData {} ", grpData);
			

			return resGrpData;

		} catch (Exception e) {
			logger.error("Unexpected error while parsing dbData: ", e);
			return new ResponseGraphData();
		}
	}
	
	
	/**
	 * Method to Fill Dashboard Data for External DB
	 * 
	 */
	public static DataResponseDTO fillDBDashboardDataFromExternalDB(DashboardDataRequestDTO dataDataReqDto) {
		TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			DBResponseData dbResponseData = new DBResponseData();
			ArrayList<HashMap<String, String>> dbData = new ArrayList<>();
			String uQuery = dataDataReqDto.getDbSourceCtx().getDatabaseQuery();
			String connectionUrl = dataDataReqDto.getDbSourceCtx().getConnectionUrl();
			System.out.println(uQuery);
			ArrayList<Map<String, String>> al =(ArrayList<Map<String, String>>) runGenericQuery(uQuery,connectionUrl);
			HashMap h = new HashMap<>();
			h.put("key1", "value1");
			dbData.add(h);
			dbResponseData.setDbData(al);
			responseObj.setDbData(dbResponseData);
			return responseObj;

		} catch (Exception e) {
			logger.error("Exception in fillDBDashboardDataFromExternal-", e);
		}

		return responseObj;
	}


	
}
