package com.dorrerio.web.service.impl;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.runcommand.utils.DBConnectionManager;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.HoneycombRequestDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.util.TSDBUtils;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardDatabaseReqDTO;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.utils.DataUtils;
import com.google.gson.Gson;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONArray;
import pac1.Bean.Config;

public class DashboardServiceImpl implements DashboardService {
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
	private CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
	private static String FETCH_COLUMN_LIST_QUERY = "SELECT COLUMN_NAME AS columnname, TABLE_NAME AS tablename, DATA_TYPE AS datatype FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_NAME IN ('";

	public String getSplitName(String k) {
		if (k.indexOf("->") != -1) {
			return "->";
		} else if (k.indexOf("-") != -1) {
			return "-";
		}
		return ">";
	}

	public Map<String, List<MetaDataCtx>> getSubjectsMap(List<MetaDataCtx> mData) {
		Map<String, List<MetaDataCtx>> map = new LinkedHashMap<String, List<MetaDataCtx>>();
		if (mData != null) {
			for (int i = 0; i < mData.size(); i++) {
				MetaDataCtx mDataObj = mData.get(i);
				MeasureCtx measure = mDataObj.getMeasure();
				if (measure != null) {
					String key = measure.getMg() + "_" + measure.getMgId() + "_" + measure.getMetric() + "_"
							+ measure.getMetricId();

					if (!map.containsKey(key)) {
						List<MetaDataCtx> newArr = new ArrayList<MetaDataCtx>();
						newArr.add(mDataObj);
						map.put(key, newArr);
					}
				}
			}
		}

		return map;
	}

	@Override
	public DataResponseDTO dashboardData(DashboardDataRequestDTO dataDataReqDto) {
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			WebUpdateReqParamDTO webDashboardParamDTO = DataUtils.getWebUpdateReqParamDTO(dataDataReqDto);
			logger.info("webDashboardParamDTO = {}", webDashboardParamDTO);
			long requestHitTime = 0;
			long responseGetTime = 0;
			String tsdbFlag = Config.getIntValue("netstorm.execution.tsdb", "1");
			GraphContext[] gCtx = DataUtils.retrieveGCtx(dataDataReqDto);
			Boolean isDbSourceCtxPresent = DataUtils.isDbSourceCtxPresentFun(gCtx);
			CommonUtility.setRequestId(dataDataReqDto.getTsdbCtx());

			if ("1".equals(tsdbFlag) && dataDataReqDto.getDbSourceCtx() == null) {
				logger.info("TSDB flag is true , request served by TSDB..", webDashboardParamDTO);
				CommonUtility.setUnitMask(dataDataReqDto.getTsdbCtx());
				HoneycombRequestDTO honeycombReq = dataDataReqDto.getTsdbCtx().getHoneycomb();

				if (honeycombReq != null && honeycombReq.getLinkedWith() == 0) {
					if (honeycombReq.isWidgetMetric()) {
						DashboardDataRequestDTO tmpDataDataReqDto = new Gson()
								.fromJson(new Gson().toJson(dataDataReqDto), DashboardDataRequestDTO.class);
						requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						responseObj = cavTSDBBridge.getDataDTO(dataDataReqDto.getTsdbCtx());
						responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						if (responseObj != null && responseObj.getGrpData() != null
								&& responseObj.getGrpData().getMFrequency() != null)
							responseObj.getGrpData().getMFrequency().get(0)
									.setHoneyData(getGraphWidgetHoneyCombData(tmpDataDataReqDto));

					} else {
						requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						responseObj = getGraphWidgetHoneyCombHealthRule(dataDataReqDto);
						responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					}
				} else {
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					responseObj = cavTSDBBridge.getDataDTO(dataDataReqDto.getTsdbCtx());
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				}

				// Add planned value data if available
				if (null != dataDataReqDto.getGlobalFavCtx() && "/system/KPI".equals(dataDataReqDto.getGlobalFavCtx().getFavRelPath()) &&
					    ("GraphicalKPIOverall".equals(dataDataReqDto.getGlobalFavCtx().getFavName()) || 
					     "GraphicalKPIMobile".equals(dataDataReqDto.getGlobalFavCtx().getFavName()))) {
					logger.debug("Going to create planned data for GKPI");
					addGKPIPlannedIfAvailable(responseObj, dataDataReqDto);
				}

				logger.debug("resDTO IN LRM ={}", responseObj);
			} else if (dataDataReqDto != null && dataDataReqDto.getDbSourceCtx() != null) {
				if (!dataDataReqDto.getDbSourceCtx().isDefaultDatabase()) {
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					if (dataDataReqDto.getDbSourceCtx().getDatabaseType().equals("nosql")) {
						responseObj = DataUtils.getNoSqlDataFromShell(dataDataReqDto);
					} else {
						responseObj = DataUtils.fillDBDashboardDataFromExternalDB(dataDataReqDto);
					}
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				} else {
					logger.debug("New DB Metric Configuration {} ", dataDataReqDto);
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					responseObj = DataUtils.fillDBDashboardData(dataDataReqDto);
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				}
			} else if (dataDataReqDto != null && dataDataReqDto.getDataSourceCtx() != null) {
				WebDashboardPanelIDataDTO webDashboardPanelDataDTO = DataUtils.getNFWebDashboard(dataDataReqDto);
				requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				responseObj = DataUtils.fillNFDashboardData(webDashboardPanelDataDTO, dataDataReqDto);
				responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
			} else {
				WebDashboardPanelIDataDTO webDashboardPanelDataDTO = DataUtils.getWebDashboard(dataDataReqDto);
				logger.info("TSDB flag is false , request served by RTG webDashboardPanelDataDTO = {}",
						webDashboardPanelDataDTO);
				requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				responseObj = DataUtils.fillDashboardData(webDashboardPanelDataDTO, dataDataReqDto);
				responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
			}
			CommonUtility.setStatusDataAvailable(responseObj);

			if (dataDataReqDto.getDebugDump().equals("true")) {
				String favoriteName = dataDataReqDto.getGlobalFavCtx().getFavName();

				String widgetID = "NA";
				if (dataDataReqDto.getWidget() != null)
					widgetID = dataDataReqDto.getWidget().getId();

				long requestID = TSDBUtils.getCorelationID(dataDataReqDto.getTsdbCtx().getRequestId());
				dataDataReqDto.getTsdbCtx().setRequestId(String.valueOf(requestID));

				long timestamp = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());

				String componentName = "TSDB";
				String componentType = HTTPHeaderInfo.getNodeName();

				// If request is going to TSDB
				if ("1".equals(tsdbFlag) && dataDataReqDto.getDataSourceCtx() == null && !isDbSourceCtxPresent) {
					DataUtils.saveReqRespForDebugUI(favoriteName, widgetID, requestID, timestamp,
							dataDataReqDto.getTsdbCtx().getRequestJson(), responseObj.getResponseJson(), componentName,
							componentType, requestHitTime, responseGetTime);
				}

				String reqJson = CommonUtils.readJsonAndConvertToString(dataDataReqDto);
				String resJson = CommonUtils.readJsonAndConvertToString(responseObj);
				componentName = "Tomcat";
				DataUtils.saveReqRespForDebugUI(favoriteName, widgetID, requestID, timestamp, reqJson, resJson,
						componentName, componentType, requestHitTime, responseGetTime);
			}

			setWidgetInfoIntoResponse(responseObj, dataDataReqDto);
			responseObj.setResponseJson(null);
			dataDataReqDto.getTsdbCtx().setRequesJson(null);
		} catch (Exception e) {
			logger.error("Exception has occured in dashboardData method", e);
			logger.error(" load call request dto {} ", new Gson().toJson(dataDataReqDto));
			responseObj.setStatus(new Status(500, 119, "TSDB Tomcat general error",
					"Exception has occured in dashboardData method" + e.getMessage()));
		}
		return responseObj;

	}

	private void setWidgetInfoIntoResponse(DataResponseDTO responseObj, DashboardDataRequestDTO dataDataReqDto) {
		if (dataDataReqDto != null && dataDataReqDto.getWidget() != null && responseObj != null
				&& responseObj.getRequestAttribute() != null) {
			responseObj.getRequestAttribute().setWidgetId(dataDataReqDto.getWidget().getId());
			responseObj.getRequestAttribute().setWidgetName(dataDataReqDto.getWidget().getName());
		}

		if (dataDataReqDto != null && dataDataReqDto.getGlobalFavCtx() != null
				&& dataDataReqDto.getGlobalFavCtx().getFavName() != null
				&& dataDataReqDto.getGlobalFavCtx().getFavRelPath() != null && responseObj != null
				&& responseObj.getRequestAttribute() != null) {
			String favNamePath = dataDataReqDto.getGlobalFavCtx().getFavRelPath() + "/"
					+ dataDataReqDto.getGlobalFavCtx().getFavName();
			responseObj.getRequestAttribute().setFavNamePath(favNamePath);
		}

	}

	@Override
	public ArrayList<Object> getDebugDataList(DebugDataRequestDTO debugDataReqDTO) {
		return DataUtils.getDebugDumpData(debugDataReqDTO);
	}

	@Override
	public JSONArray getDataByReqId(DebugDataRequestDTO debugDataReqDTO) {
		return DataUtils.getDataByRequsetId(debugDataReqDTO);
	}

	@Override
	public ArrayList<String> getDbListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				String connectionUrl = url.split("[?]")[0];
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}
			String query = new String("SELECT datname AS databasename FROM pg_database");
			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			ArrayList dbList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					map.put(key, value);
				}
				dbList.add(map);
			}
			return dbList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	@Override
	public ArrayList<String> getTableListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				String connectionUrl = url.split("[?]")[0];
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}

			String tableQuery = new String(
					"SELECT tablename AS tablename FROM pg_catalog.pg_tables WHERE schemaname != 'pg_catalog' AND schemaname != 'information_schema' AND (tablename LIKE '%_$TESTRUN$' OR tablename NOT SIMILAR TO '%[[:digit:]+]') except select distinct inhrelid::regclass::text from pg_inherits");
			String testrunId = dashboardDatabaseReqDTO.getQueryCtx().getTestRunId();
			// Quotes are doubled so the test run id stays inside the SQL literal
			String query = tableQuery.replace("$TESTRUN$", testrunId.replace("'", "''"));

			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			ArrayList tableList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					map.put(key, value);
				}
				tableList.add(map);
			}
			return tableList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	@Override
	public ArrayList<String> getColumnListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				String connectionUrl = url.split("[?]")[0];
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}

			String[] tbList = dashboardDatabaseReqDTO.getQueryCtx().getTableName();
			// Quotes are doubled so each table name stays inside its SQL literal
			String tableName = tbList[0] == null ? null : tbList[0].replace("'", "''");
			if (tbList.length > 1) {
				for (int k = 1; k < tbList.length; k++) {
					tableName = tableName + "', '" + (tbList[k] == null ? null : tbList[k].replace("'", "''"));
				}
			}
			String query = new String(FETCH_COLUMN_LIST_QUERY + tableName + "')");
			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			ArrayList tableList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					if(meta.getColumnName(i).equals("columnname")) {
						String tableColumnName = rs.getString("tablename")+"."+rs.getString("columnname");
						map.put(key, tableColumnName);
					}else {
						map.put(key, value);
					}
				}
				tableList.add(map);
			}
			return tableList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	private void addGKPIPlannedIfAvailable(DataResponseDTO responseObj, DashboardDataRequestDTO dataDataReqDto) {
		if (responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null && responseObj.getGrpData().getMFrequency().size() > 0) {
			String preset = dataDataReqDto.getTsdbCtx().getDuration().getPreset();
			
			if (3600 != dataDataReqDto.getTsdbCtx().getDuration().getViewBy() &&
				    ("LIVE3".equals(preset) || "LIVE4".equals(preset) || "LIVE5".equals(preset) || "LIVE6".equals(preset)
				    || "LIVE7".equals(preset) || "LIVE8".equals(preset) || "LIVE9".equals(preset) || "LIVE10".equals(preset)
				    || "PAST1".equals(preset) || preset.startsWith("EV"))) {
				List<ResponseGraphData> listResponseGraphData = responseObj.getGrpData().getMFrequency();
				ResponseGraphData objResponseGraphData = new ResponseGraphData();
				List<ResponseMetricData> data = new ArrayList<>();
				for (GraphContext graphContext : dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()) {
					if (19999 == graphContext.getMeasure().getMgId()) {
						ResponseMetricData metricData = getGKPIResponseMetricData(graphContext, dataDataReqDto, responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt());
						data.add(metricData);
					}
				}
				objResponseGraphData.setData(data);
				objResponseGraphData.setAvgCount(0L);
				objResponseGraphData.setAvgcounter(0L);
				objResponseGraphData.setTsDetail(new TimeStampDetails(responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt(), 24, 3600));
				objResponseGraphData.getTsDetail().setMtCount(4);
				listResponseGraphData.add(objResponseGraphData);
			} else {
				List<ResponseMetricData> data = responseObj.getGrpData().getMFrequency().get(0).getData();
				for (GraphContext graphContext : dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()) {
					if (19999 == graphContext.getMeasure().getMgId()) {
						ResponseMetricData metricData = getGKPIResponseMetricData(graphContext, dataDataReqDto, responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt());
						data.add(metricData);
					}
				}
			}
		}
	}
}
