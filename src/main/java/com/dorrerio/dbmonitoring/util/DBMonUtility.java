package com.dorrerio.dbmonitoring.util;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.ForwardRewindModel;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.utils.CommonUtility;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Vector;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.data;
import pac1.Bean.rptUtilsBean;

public class DBMonUtility {
	
	private static Logger logger = LogManager.getLogger(DBMonUtility.class);
	private static String lpsIpPort = null;

	/**
	 * Gets the epoch time stamp.
	 *
	 * @param testRun the test run
	 * @return the epoch time stamp
	 */
	public static long getEpochTimeStamp(String testRun) {
		logger.debug("Method Called. testRun = {}", testRun);
		long epochTime = 0;
		try {
			epochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
			if(epochTime == 0){
				epochTime = CommonUtils.getEpocTime(null, testRun)/1000;
			}
			logger.debug("epochTime = {}", epochTime);
			return epochTime;
		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return 0;
	}

	
	/**
	 * Function is getting startTime and endTime for DB.
	 * 
	 * @return
	 */	
		public static Long[] getStartAndEndTimeForDB(CommonParams commonParams, boolean isAggregrate) {
		Long[] arrStartAndEndTimeForDB = new Long[2];
		logger.debug("Method Called. isCummulativeData = {} ", isAggregrate);

		try {
			String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null,"netstorm.mssql.query.progressInterval","60");
			logger.debug("sqlQueryProgressInterval = {}", sqlQueryProgressInterval);
			long sqlQueryProgressIntervalInSec = Long.parseLong(sqlQueryProgressInterval);
			logger.debug("sqlQueryProgressIntervalInSec = {}", sqlQueryProgressIntervalInSec);
			long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
			if (unixEpochTime == 0) unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(commonParams.getTr()))/1000;

			logger.debug("unixEpochTime = {}", unixEpochTime);
			long endTimeForDB = (commonParams.getDuration().getEt() / 1000) - unixEpochTime;// subtract startTime of test run.
			long startTimeForDB = (commonParams.getDuration().getSt() / 1000) - unixEpochTime;// subtract startTime of test run.
			arrStartAndEndTimeForDB[0] = startTimeForDB;
			arrStartAndEndTimeForDB[1] = endTimeForDB;

			logger.debug("StartAndEndTime for DB {} and {}", arrStartAndEndTimeForDB[0],arrStartAndEndTimeForDB[1]);
			return arrStartAndEndTimeForDB;
		}catch(Exception e) {
			logger.error("Exception - {}",e);
		}	
		return null;
	}



		/**
		 * function check is test run is online or not.
		 * 
		 * @param testRun
		 * @return
		 */
		public static boolean isTestIsOnline(String testRun) {
			boolean isOnline = false;
			try {

				CmdExec cmdExec = new CmdExec();
				
				String cmd = "nsu_show_netstorm";
				Vector vector = cmdExec.getResultByCommand(cmd, "", 0, "netstorm", "root");

				String onlineTestNumber = "-1";
				if (vector.size() > 1) {

					for (int i = 1; i < vector.size(); i++) {
						String str = vector.get(i).toString();
						String[] tmp = str.split(" ");

						if (tmp.length > 1)
							onlineTestNumber = tmp[0];

						if (onlineTestNumber.equals(testRun)) {
							isOnline = true;
							break;
						}
					}
				}
				
				if (onlineTestNumber.equals(testRun)) {
					isOnline = true;
				}


			} catch (Exception e) {
				logger.error("Exception {}", e);
			}

			return isOnline;

		}
		
		
		/**
		 * function return preset for graph data when time mode is custom
		 * 
		 * @param commonParams
		 * @return
		 */
		public static String getPresetValue(CommonParams commonParams) {
			logger.trace("Method Called. Preset = {}", commonParams.getDuration().getPreset());
			try {
				String preset = commonParams.getDuration().getPreset();

				if (preset.trim().toLowerCase().startsWith("last")) {
					preset = preset.trim().replaceAll(" ", "_");
					String values[] = rptUtilsBean.split(preset, "_");
					if (values[values.length - 1].trim().toLowerCase().contains("hour")) {
						preset = values[0] + "_" + Integer.parseInt(values[1]) * 60 + "_" + "Minutes";
					}

				} else if (preset.trim().toLowerCase().equals("custom")) {
					String splitStartTime[] = new String[0];
					String splitEndTime[]  = new String[0];

					String startDateTime = "";
					String endDateTime = "";

					logger.trace("startDateTime = {}, endDateTime = {}", startDateTime, endDateTime);
					long startTime = 0;
					long endTime = 0;
					if (splitStartTime.length < 3) {//has Hour and min
						startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm", null);
					} else {//has Hour, min and seconds
						startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
					}

					if (splitEndTime.length < 3) {//has Hour and min
						endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm", null);
					} else {
						endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", null);
					}

					logger.trace("startTime = {}, endTime = {}", startTime, endTime);
					//create a custom pattern and with the help of this pattern, query time stamp
					preset = "SPECIFIED_TIME_" + startTime + "_" + endTime;

				}

				return preset;
			} catch (Exception e) {
				logger.error("Exception - {}", e);
			}

			return "";

		}

	
	public static String getDataSourceFromIp(String ipAddress_database, int testRun,  DBMonitoringCache msSqlCacheDAO ) {
		logger.debug("Method Called. ipAddress_database = {}, testRun = {}", ipAddress_database, testRun);

		String dataSourceName =null;
		
		try{
			
			//if ip address is not valid then return simply
			if(ipAddress_database ==  null || ipAddress_database.trim().equals("")){
				logger.error("Either ipAddress_database is null or blank {}",ipAddress_database);
				return dataSourceName;
			}
			
			if(msSqlCacheDAO != null && msSqlCacheDAO.getMapServerInfo().get(testRun) != null && msSqlCacheDAO.getMapServerInfo().get(testRun).size() >= 1){
				LinkedHashMap<String, CavWmon> mapServerInfo =  msSqlCacheDAO.getMapServerInfo().get(testRun);
				for(CavWmon cavWmonObj : mapServerInfo.values()){
				
					logger.trace("cavWmonObj = {}", cavWmonObj);
					if(ipAddress_database.equals(cavWmonObj.getDatabase_ipAddress())){
						dataSourceName = cavWmonObj.getDataSource();
						break;
					}
				}
			}else {
				logger.error("Either cavWmonPropertiesOBJ is null or cavWmon size is <1 for Ip Address {}",  ipAddress_database);
			}			
		}catch(Exception e) {
			logger.error("Exception - {}",e);
			dataSourceName = null;
		}
		
		return dataSourceName;
	}
	
	public static String getDataSourceFromHost(String ipAddress_database, int testRunNumber,  DBMonitoringCache msSqlCacheDAO ) {
		logger.debug("Method Called. ipAddress_database = {}, testRunNumber = {}", ipAddress_database, testRunNumber);

		String dataSourceName =null;
		
		try{
			
			//if ip address is not valid then return simply
			if(ipAddress_database ==  null || ipAddress_database.trim().equals("")){
				logger.error("Either ipAddress_database is null or blank {} , testRunNumber = {}",ipAddress_database, testRunNumber);
				return dataSourceName;
			}
			
			if(msSqlCacheDAO != null && msSqlCacheDAO.getMapServerInfo().get(testRunNumber) != null && msSqlCacheDAO.getMapServerInfo().get(testRunNumber).size() >= 1){
				LinkedHashMap<String, CavWmon> mapServerInfo =  msSqlCacheDAO.getMapServerInfo().get(testRunNumber);
				for(CavWmon cavWmonObj : mapServerInfo.values()){
				
					logger.trace("cavWmonObj = {}", cavWmonObj);
					if (ipAddress_database.equals(cavWmonObj.getHostname())) {
						dataSourceName = cavWmonObj.getDataSource();
						break;
					}
				}
			}else {
				logger.error("Either cavWmonPropertiesOBJ is null or cavWmon size is < 1 for ipAddress = {}",  ipAddress_database);
			}			
		}catch(Exception e) {
			logger.error("Exception - {}",e);
			dataSourceName = null;
		}
		
		return dataSourceName;
	}

	/**
	 * Parse Int value.
	 *
	 * @param val the val
	 * @return integer value or 0
	 */
	public static int parseIntVal(String val) {
		try {
			return Integer.parseInt(val);
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * Parse long value.
	 *
	 * @param val the val
	 * @return long value or 0
	 */
	public static long parseLongVal(String val) {
		try {
			return Long.parseLong(val);
		} catch (Exception e) {
			return 0;
		}
	}

	public static Short parseShortVal(String val) {
		try {
			return Short.parseShort(val);
		} catch (Exception e) {
			return 0;
		}
	}

	public static byte parseByteVal(String val) {
		try {
			return Byte.parseByte(val);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * parse Double value
	 * 
	 * @param val
	 * @return
	 */
	public static double parseDoubleVal(String val) {
		try {
			return Double.parseDouble(val);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * fuction to get test run start time epoch
	 * 
	 * @param testRunNum
	 * @return
	 */
	public static long getTestRunStartTime(String testRunNum) {
		try {
			logger.trace("Method Called. testRunNum = {}", testRunNum);
			String testRunStartTime = Scenario.getTestRunStartTime(Integer.parseInt(testRunNum));
			return ExecutionDateTime.convertFormattedDateToMilliscond(testRunStartTime, "MM/dd/yy HH:mm:ss", null);
		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return 0;
	}

	/**
	 * fuction to get test run end time epoch
	 * 
	 * @param commonParams
	 * @return
	 */
	public static long getTestRunEndTime(CommonParams commonParams) {
		try {
			logger.trace("Method Called. {}");
			
			TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(commonParams.getTr(), commonParams.getCctx().getCck());
			
			boolean isTestOnline = isTestIsOnline(String.valueOf(commonParams.getTr()));
			
			long testRunEndTimeInMillies = 0;
			if((testRunData != null) && isTestOnline){
				
				data lastPkt = testRunData.getTestRunPacketCacheObj().getLastDataPacket();
				if(lastPkt ==null){
					logger.error("Last packet information not available for testRun = {}.", commonParams.getTr());
				} else {
				
					testRunEndTimeInMillies = (long)lastPkt.getAbsTimeStamp();
				}
			}else{
				
				//in-case if testRunData is null then perform this function to get time.
				long[] arrStartAndEndTime  = new CommonUtils().getStartAndEndTimeOfflineMode(commonParams.getTr(), getPresetValue(commonParams));
				logger.debug("Offline Mode - start time = {}, end time = {}", arrStartAndEndTime[0],arrStartAndEndTime[1]);
				testRunEndTimeInMillies = arrStartAndEndTime[1];
			}
			
			return testRunEndTimeInMillies;
		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return 0;
	}
	public static void main(String[] args) {
		String arrQueryList = "1,sa,sleeping,0,XTP_CKPT_AGENT,master,0,0,0,0,0,0,0,0,0,170169766,WAIT_XTP_HOST_WAIT,,3%2f20%2f2019+5%3a41%3a39+PM,0,,,,,,3%2f20%2f2019+5%3a41%3a39+PM,0,,0,,,,,,";
		arrQueryList.split(",", -1);
	}



	/**
	 * Function to get Enable and Disable values for Forward Rewind
	 * 
	 * @return
	 */
	public static ForwardRewindModel getEnableDisableValuesForForwardRewind(CommonParams commonParams, long unixEpochTime, Long[] arrStartAndEndTimeForTabularData, Long[] arrStartAndEndTimeForDB) {
		logger.trace("Method Called.");
		ForwardRewindModel forwardRewindModel = new ForwardRewindModel();
		long testRunStartTimeInMillis = getTestRunStartTime(String.valueOf(commonParams.getTr())); // it will return in epoch
		long testRunEndTimeInMillies = getTestRunEndTime(commonParams); // it will return in epoch

		logger.debug("testRunStartTimeInMillis = {}, testRunEndTimeInMillies = {}", testRunStartTimeInMillis, testRunEndTimeInMillies);
		Long[] startAndEndTimeForCustom = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
		logger.debug("Start Time For Custom = {}, End Time For Custom = {}", startAndEndTimeForCustom[0], startAndEndTimeForCustom[1]);
		long startTimeOfTable = (arrStartAndEndTimeForTabularData[0]+unixEpochTime) * 1000;
		long endTimeOfTable = (arrStartAndEndTimeForTabularData[1]+unixEpochTime) * 1000;
		long startTimeOfGraph = 0;
		long endTimeOfGraph = 0;
		if (arrStartAndEndTimeForDB != null) {
			startTimeOfGraph = (arrStartAndEndTimeForDB[0]+unixEpochTime) * 1000;
			endTimeOfGraph = (arrStartAndEndTimeForDB[1]+unixEpochTime) * 1000;
		}
		logger.debug("Table Start And End Time == {}, and  {}", startTimeOfTable, endTimeOfTable);
		logger.debug("Graph Start And End Time == {}, and  {}", startTimeOfGraph, endTimeOfGraph);

		if (commonParams.getDuration().getPreset().toLowerCase().equals("custom")) {
			forwardRewindModel.setEnableForward(false);
			forwardRewindModel.setEnableRewind(true);
		}

		forwardRewindModel.setEnableForward(true);
		forwardRewindModel.setEnableRewind(true);

		forwardRewindModel.setEnableRewind(true);
		forwardRewindModel.setEnableForward(false);
		logger.debug("forwardRewindModel = {}", forwardRewindModel);

		return forwardRewindModel;

	
	}

	/**
	 * Function for RTG for Forward Rewind
	 * 
	 * @return
	 */
	public static ForwardRewindModel getEnableDisableValuesForForwardRewindRTG(CommonParams commonParams, Long[] arrStartAndEndTimeForTabularData) {
		logger.trace("Method Called.");
		ForwardRewindModel forwardRewindModel = new ForwardRewindModel();
		long testRunStartTimeInMillis = getTestRunStartTime(String.valueOf(commonParams.getTr()));
		long testRunEndTimeInMillies = getTestRunEndTime(commonParams);

		logger.debug("testRunStartTimeInMillis = {}, testRunEndTimeInMillies = {}", testRunStartTimeInMillis, testRunEndTimeInMillies);
		Long[] startAndEndTimeForCustom = DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().getStartAndEndTimeForCustom();
		logger.debug("Start Time For Custom = {}, End Time For Custom = {}", startAndEndTimeForCustom[0], startAndEndTimeForCustom[1]);

		long startTimeOfTable = arrStartAndEndTimeForTabularData[0];
		long endTimeOfTable = arrStartAndEndTimeForTabularData[1];
		long startTimeOfGraph = 0;
		long endTimeOfGraph = 0;

		logger.debug("Table Start And End Time == {}, and {}", startTimeOfTable, endTimeOfTable);
		logger.debug("Graph Start And End Time == {}, and {}", startTimeOfGraph, endTimeOfGraph);

		if (commonParams.getDuration().getPreset().toLowerCase().equals("custom")) {
			forwardRewindModel.setEnableForward(false);
			forwardRewindModel.setEnableRewind(true);
		}

		forwardRewindModel.setEnableForward(true);
		forwardRewindModel.setEnableRewind(true);

		forwardRewindModel.setEnableRewind(true);
		forwardRewindModel.setEnableForward(false);
		logger.debug("forwardRewindModel = {}", forwardRewindModel);

		return forwardRewindModel;

	}

	
	public static boolean isValidIP (String input) {
	      boolean numeric=true;
	        try {
	            String parts[] = input.split("\\.");
	            if(parts==null || parts.length!=4) {
	                return false;
	            }
	            for (int i = 0; i < parts.length; i++) {
	                Integer.parseInt(parts[i]);
	            }
	        } catch (NumberFormatException e) {
	            numeric=false;
	        }
	        
		return numeric;  
	}
	
	
	/**
	 * Function to return Array of weeks
	 * 
	 * @return
	 */
	public static String[] getArrOfWeek() {
		try {
			logger.trace("method called");
			int batchJobDays = Integer.parseInt(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.batchJobDaysHistory", "1"));
			String arrWeek[] = new String[batchJobDays];

			for (int i = 0; i < arrWeek.length; i++) {
				
				if (i == 0) {
					arrWeek[i] = "1 Week";
				} else {
					arrWeek[i] = (i + 1) + " Weeks";
				}
			}

			return arrWeek;
		} catch (Exception e) {
			logger.error("Exception:- {}", e);
		}
		return null;
	}
	
	public static String getPresetForGraph(CommonParams commonParams) {
		String preset = getPresetValue(commonParams);
		long startTime = 0;
		long endTime = 0;
		String startDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(commonParams.getDuration().getSt(), "MM/dd/yy HH:mm", null);
		String endDateTime = ExecutionDateTime.convertDateTimeStampToFormattedString(commonParams.getDuration().getEt(), "MM/dd/yy HH:mm", null);
		String splitStartTime[] = new String[0];
		String splitEndTime[]  = new String[0];

		if (splitStartTime.length < 3) {
			startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm", null);
		}
		else {
			startTime = ExecutionDateTime.convertFormattedDateToMilliscond(startDateTime, "MM/dd/yy HH:mm:ss", null);
		}

		if (splitEndTime.length < 3) {// has Hour and min
			endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm", null);
		}
		else {
			endTime = ExecutionDateTime.convertFormattedDateToMilliscond(endDateTime, "MM/dd/yy HH:mm:ss", null);
		}
		String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null,"netstorm.mssql.query.progressInterval","60");
		// shift both ends back by the query progress interval
		startTime = startTime - Long.parseLong(sqlQueryProgressInterval) * 1000;
		endTime = endTime - Long.parseLong(sqlQueryProgressInterval) * 1000;
		// create a custom pattern and with the help of this pattern, query time stamp
		preset = "SPECIFIED_TIME_" + startTime + "_" + endTime;
		return preset;
	}
	
	/**
	 * Function to convert long value to a format
	 * 
	 * @param timeStamp
	 * @param testRun
	 * @return
	 */
	public static String timeStampConverterInFormatWithEpoch(long timeStamp, String testRun, CommonParams commonParams) {
		String formattedDate = "";
		try {

			// get Epoch time and add in timeStamp and pass to formatter
			long unixEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
			if(unixEpochTime == 0)unixEpochTime = CommonUtils.getEpocTime(null, testRun)/1000;
			
			long formattedTS = (timeStamp + unixEpochTime);			
			logger.trace("formattedTS = {}", formattedTS);
			if (timeStamp == -123456789) {
				formattedDate = "-";
			} else {
				formattedDate = ExecutionDateTime.getDateInFormattedString((timeStamp+unixEpochTime)*1000, TimeZone.getTimeZone(commonParams.getTimezone()));
			}

			logger.trace("formattedDate = {}", formattedDate);

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return formattedDate;
	}

	public static long getPreviousTimeInMillis(long endTimeForDB, int intervalIndays) {
		long time = 0;
		
		try {
			
			long timeInMillis = TimeUnit.DAYS.toMillis(intervalIndays);
			logger.trace("timeInMillis {},  days{}",timeInMillis, intervalIndays );
			time = endTimeForDB - timeInMillis;
			logger.trace("time {}" , time);
		}catch(Exception e) {
			logger.error("Exception - {}" , e);
		}
		return time;
	}
	
	
	/**
	 * Function to get Criteria for query from 'dbMonitoringQueries.json'
	 * 
	 * @return
	 */
	public static Query getDAOQueryForStats(String statsName, CommonParams commonParams, Session session, boolean isApplyCondition, Long[] arrStartAndEndTimeForDB) {
		Query criteria = null;
		logger.trace("Method Called");
		try {
			
			JSONObject object = DBMonUtility.getDAOQueryOnlyForStats(statsName);
			String query;
			if (arrStartAndEndTimeForDB != null) {
				query = replaceQueryParams(commonParams, object, arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
			} else {
				query = replaceQueryParams(commonParams, object, null, null);
			}

			if ((String) object.get("condition") != null && isApplyCondition) {
				String condition = DBMonUtility.urlDecoder((String) object.get("condition"));
				query = query + " " + condition;
			}

			if ((String) object.get("finalClause") != null) {
				String finalClause = DBMonUtility.urlDecoder((String) object.get("finalClause"));
				query = query + " " + finalClause;
			}
			if (object.get("isHql") != null && (boolean) object.get("isHql")) {
				criteria = session.createQuery(query);
			} else {
				criteria = session.createSQLQuery(query);
			}

			logger.debug("Query to execute = {} ", query);

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}

		return criteria;
	}

	/**
	 * Function to get Criteria for query from 'dbMonitoringQueries.json'
	 * 
	 * @return
	 */
	public static Query getDAOQueryForStats(String statsName, CommonParams commonParams, Session session) {
		Query criteria = null;

		logger.trace("Method Called");
		try {
			JSONObject object = DBMonUtility.getDAOQueryOnlyForStats(statsName);

			String query = (String) object.get("Query");
			query = DBMonUtility.urlDecoder(query);

			if ((String) object.get("condition") != null && commonParams != null
					&& (commonParams.getDrilldownSessionId() != -1 || !commonParams.getDrilldownWaitCategory().equals("NA") && !commonParams.getDrilldownWaitCategory().equals("") || !commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals(""))) {
				String condition = DBMonUtility.urlDecoder((String) object.get("condition"));
				query = query + " " + condition;
			}
			if ((String) object.get("finalClause") != null) {
				String finalClause = DBMonUtility.urlDecoder((String) object.get("finalClause"));
				query = query + " " + finalClause;

			}

			if ((String) object.get("orderByClause") != null) {
				String orderByClause = DBMonUtility.urlDecoder((String) object.get("orderByClause"));
				query = query + " " + orderByClause;

			}

			query = query.replaceAll("@@TR@@", String.valueOf(commonParams.getTr()));
			if (object.get("isHql") != null && (boolean) object.get("isHql")) {
				criteria = session.createQuery(query);
			} else {
				criteria = session.createSQLQuery(query);
			}

			logger.debug("{} WITH globalId = {} ]", query, commonParams.getGlobalId());

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}

		return criteria;
	}

	/**
	 * Function to get the query object for the given stats from 'dbMonitoringQueries.json'
	 * 
	 * @return
	 */
	public static JSONObject getDAOQueryOnlyForStats(String statsName) {
		JSONObject object = null;
		logger.trace("Method Called");
		try {
			JSONObject jsonObject = DBMonitoringCache.getInstance().getDaoQueriesJson();
			if (jsonObject == null || jsonObject.size() == 0) {
				File file = new File(Config.getWorkPath() + "/webapps/UnifiedDashboard/config/dbMonitoringQueries.json");
				FileReader fileObj = new FileReader(file);
				JSONParser jsonParser = new JSONParser();
				if (fileObj != null) {
					try {
						jsonObject = (JSONObject) jsonParser.parse(fileObj);
					} finally {
						fileObj.close();
					}
					DBMonitoringCache.getInstance().setDaoQueriesJson(jsonObject);

				}
			}

				object = (JSONObject) jsonObject.get(statsName);
			
		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}

		return object;
	}

	/**
	 * Fuction to decode string
	 * 
	 * @param data
	 * @return
	 */
	public static String urlDecoder(String data) {
		try {
			if (data == null)
				return "";
			return URLDecoder.decode(data, "UTF-8");

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return data;
	}

	/**
	 * Fuction to encode string
	 * 
	 * @param data
	 * @return
	 */
	public static String urlEncoder(String data) {

		try {
			if (data == null)
				return "";
			return URLEncoder.encode(data, "UTF-8");

		} catch (Exception e) {
			logger.error("Exception - {}", e);
		}
		return data;
	}

	/**
	 * Function is storing commonParams object calculated filed in objects(startTime, endTime etc..)
	 * 
	 * @param commonParams
	 * @return
	 */
	public static CommonObjects processCommonObjectsForStats(CommonParams commonParams, Object object) {
		CommonObjects commonObjects = new CommonObjects();

		try {

			long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
			if (unixEpochTime == 0) unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(commonParams.getTr()))/1000;

			Long arrStartAndEndTimeForDB[] = DBMonUtility.getStartAndEndTimeForDB(commonParams, !commonParams.getIsAggregrate());	
			
			Long[] startAndEndTimeForGraph = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
			logger.debug("startAndEndTime[0] = {}, startAndEndTime[1] = {}",arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);

			
			
			long startTimeOfTable = (arrStartAndEndTimeForDB[0] + unixEpochTime) * 1000;
			long endTimeOfTable = (arrStartAndEndTimeForDB[1] + unixEpochTime) * 1000;
			
			logger.debug("startTimeOfTable = {}, endTimeOfTable = {}", startTimeOfTable, endTimeOfTable);
			
			if (commonParams.getDuration().getPreset().toLowerCase().equals("custom")) {
				Long[] startAndEndTimeAccToCustomTime = new Long[2];
				startAndEndTimeAccToCustomTime[0] = startTimeOfTable;
				startAndEndTimeAccToCustomTime[1] = endTimeOfTable;
				
				DashboardServerStartup.webDashboard.getWebDashboardDataDAOObj().getMsSqlDataCacheDAO().setStartAndEndTimeForCustom(startAndEndTimeAccToCustomTime);
			}
			
			DBMonUtility.getEnableDisableValuesForForwardRewind(commonParams, unixEpochTime, arrStartAndEndTimeForDB, null);
			if (arrStartAndEndTimeForDB == null || arrStartAndEndTimeForDB.length < 2) {
				throw new Exception("Either startAndEndTime  is null or length of startAndEndTime is <2 Value is : " + arrStartAndEndTimeForDB);

			}
			String[] startAndEndTimeForDisplay = new String[2];
			startAndEndTimeForDisplay[0] = ExecutionDateTime.getDateInFormattedString(((arrStartAndEndTimeForDB[0]+unixEpochTime)*1000), TimeZone.getTimeZone(commonParams.getTimezone()));
			startAndEndTimeForDisplay[1] = ExecutionDateTime.getDateInFormattedString(((arrStartAndEndTimeForDB[1]+unixEpochTime)*1000), TimeZone.getTimeZone(commonParams.getTimezone()));
			logger.debug("startTimeForDB = {}, endTimeForDB = {}", arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);
			
			commonObjects.setStartAndEndTimeForDB(arrStartAndEndTimeForDB);
			commonObjects.setStartAndEndTimeForGraph(startAndEndTimeForGraph);
			commonObjects.setStartAndEndTimeForDisplay(startAndEndTimeForDisplay);

		} catch (Exception e) {
			logger.error("Exception - {}, {}", e.getMessage(),e);
		}
		return commonObjects;

	}


	/**
	 * Function is used for removing all generated value
	 * 
	 * @param inputString
	 * @param replaceWith
	 * @return
	 */
	public static String replaceSingleQuotedValues(String inputString, String replaceWith) {
		Pattern p1 = Pattern.compile("'([^']+)'");
		Matcher m1 = p1.matcher(inputString);
		return m1.replaceAll(replaceWith);

	}

	/**
	 * Function to replace numeric value by string
	 * 
	 * @param inputString
	 * @param replaceWith
	 * @return
	 */
	public static String replaceNumericValues(String inputString, String replaceWith) {
		Pattern p1 = Pattern.compile("[0-9]+"); // to get all numeric value
		Matcher m1 = p1.matcher(inputString);
		return m1.replaceAll(replaceWith);

	}

	/**
	 * Function is used to remove single quoted and numeric value and replace it by string
	 * 
	 * @param inputString
	 * @param replaceWith
	 * @return
	 */
	public static String replaceSingleQuotedAndNumericValues(String inputString, String replaceWith) {
		inputString = replaceSingleQuotedValues(inputString, replaceWith);
		return replaceNumericValues(inputString, replaceWith);

	}

	/**
	 * Function to set pattern and to convert double value to particular pattern
	 * 
	 * @param inputValue
	 * @param pattern
	 * @return
	 */
	public static double setDoubleValuePattern(double inputValue, String pattern) {
		try {
			if(pattern == null || pattern.isEmpty()) pattern = "#.###";
			DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.ROOT));

			return parseDoubleVal(df.format(inputValue));

		} catch (Exception e) {
			logger.error("setDoubleValuePattern", "", "Exception - ", e);
		}
		return 0;
	}

	/**
	 * @param commonParams
	 * @param baseResponse
	 * @return
	 */
	public static boolean isValid(CommonParams commonParams, BaseResponse baseResponse) {
		if (commonParams != null && !commonParams.getDataSourceName().equalsIgnoreCase("undefined") && !commonParams.getDataSourceName().equals("NA") && !commonParams.getDataSourceName().equals("")) 
        {
            return true;    
        } 
        if (baseResponse != null) 
             CommonUtility.setInvalidRequestParamStatus(baseResponse);
        return false;
    } 
	public static boolean matchMonInfoForRealTime(int trNum, String dataSource, String gdfName) {
		
		List<MonitorConfig> temp = DBMonitoringCache.getInstance().getMonitorConfigList();
		temp = temp.stream().filter(data -> data.getTrNum().equals(trNum) 
				&& data.getDataSource().equals(dataSource)
				&& data.getGdfName().equals(gdfName))
				.collect(Collectors.toList());
		if(temp.size() > 0) {
			return true;
		}
		return false;
		
	}
	public static  ArrayList<MonitorConfig>  getMonitorList(JSONArray array) {
		
		logger.debug("Method Called");
		ArrayList<MonitorConfig> temp = new ArrayList<MonitorConfig>();
		try {
			Gson gson = new Gson();
			
			array.stream().forEach(data -> {
				MonitorConfigJson fromJson = gson.fromJson(((JSONObject)data).toJSONString(), MonitorConfigJson.class);
				temp.addAll(fromJson.getMonitorConfig());
			});
			
		} catch (Exception e) {
			logger.error("Exception Occurred : ",e);
		}
		logger.debug("list in temp {} ",temp);
		return temp;
	}
	public static ArrayList<MonitorConfig> getAndSaveMonList() {
		
		try {
			logger.debug("Method Called in getAndSaveMonList");
			
			JSONArray array = getMonitorJson();
			
			if(array.size() < 1) {
				return new ArrayList<>();
			}
			
			ArrayList<MonitorConfig> temp = getMonitorList(array);
			
			DBMonitoringCache dbMonitoringCache = DBMonitoringCache.getInstance();
			dbMonitoringCache.setMonitorConfigList(temp);
			logger.debug("List is fatched by mongo {} ",temp);
			
			logger.debug("Creating Map of dbTypeVSScreenTypeVSGdfName for configured monitor from mongo db");
			
			HashMap<String, HashMap<String,String>> dbTypeVSScreenTypeVSGdfName = dbMonitoringCache.getDbTypeVSScreenTypeVSGdfName();
			
			for(MonitorConfig monitorConfig : temp) {
				
				String options = monitorConfig.getOptions();
				String dbmsId = monitorConfig.getDbmsId();
				
				String screenType = null;
				String[] optionsArray = options.split("\\s+");
				if (optionsArray != null) {
					for (int i = 0; i < optionsArray.length; i++) {
						if ((optionsArray[i].equals("-t") && !optionsArray[i + 1].trim().startsWith("-"))
								|| (optionsArray[i].equals("-s")) && !optionsArray[i + 1].trim().startsWith("-")) {
							
							screenType = optionsArray[i + 1].trim();
							break;
						}
					}
				}
				HashMap<String, String> screentypeVSGdfMap = null;
				
				if(dbTypeVSScreenTypeVSGdfName.containsKey(dbmsId)) {
					screentypeVSGdfMap = dbTypeVSScreenTypeVSGdfName.get(dbmsId);
					screentypeVSGdfMap.put(screenType, monitorConfig.getGdfName());
				}else {
					screentypeVSGdfMap = new HashMap<>();
					screentypeVSGdfMap.put(screenType, monitorConfig.getGdfName());
					dbTypeVSScreenTypeVSGdfName.put(dbmsId, screentypeVSGdfMap);
				}
				
			}
			
			dbMonitoringCache.setDbTypeVSScreenTypeVSGdfName(dbTypeVSScreenTypeVSGdfName);
			
			
			
			return dbMonitoringCache.getMonitorConfigList();
		}catch (Exception e) {
			logger.error("Exception Occured :",e );
			return new ArrayList<MonitorConfig> ();
		}
	}

	
	//Function to return the default GDF file name for a monitor screen type
	public static String getDefaultGdfFileName(String dbmsId , String screenType) {
		
		logger.debug("Method Called for dbtype {} , ScreenType {} ",dbmsId, screenType );
		
		try {
			String gdfFileName = null;
			
			switch (dbmsId) {
			case "0" :
				if(screenType.equals("sql_configuration_stats")) {
					gdfFileName = "MSSQLConfigStatsV1.json.enc";
				} else if(screenType.equals("log_space_stats")) {
					gdfFileName = "MSSQLFileStatsV1.json.enc" ;
				} else if(screenType.equals("query")) {
					gdfFileName = "NA";
				} else if(screenType.equals("tempdb_stats_mon")) {
					gdfFileName = "NA";
				} else if(screenType.equals("serverStats")) {
					gdfFileName = "NA";
				} else if(screenType.equals("db_backup_stats_v2")) {
					gdfFileName = "MSSQLBackupStatsV1.json.enc" ;
				} else if(screenType.equals("db_restore_stats_v2")) {
					gdfFileName = "MSSQLRestoreStatsV1.json.enc";
				}
			break;
			
			case "1" :
				if(screenType.equals("config_stats")) {
					gdfFileName = "PostgresSQLConfigStats.json.enc";
				} 
			break;
			
			case "2" :
				if(screenType.equals("config_stats")) {
					gdfFileName = "MySQLConfigStats.json.enc";
				} 
			break;
			
			case "3" :
				if(screenType.equals("config_stats")) {
					gdfFileName = "OracleConfigStats.json.enc";
				} 
			break;
			
			case "4" :
				
			break;

			default:
				break;
			}
			logger.debug("gdfFileName {}" , gdfFileName);
			return gdfFileName; 
		}catch (Exception e) {
			logger.error("Exception Occured ",e);
			return null;
		}
		
		
	}
	public static JSONArray getMonitorJson_old() {
		
		try {

			logger.debug("Method Called");
			return DBManagerFactory.getDBManagerInstance().getRepository().find("dbmonitoring", null);
		} catch (Exception e) {
			logger.error("Exception Occurred : ", e);
			return new JSONArray();
		}
		
	}
	public static JSONArray getMonitorJson() {

		logger.debug("Method Called");
		try {
			String key = null;
			JSONObject filterJson = null;
			JSONArray arr = null;
			boolean mongoException = false;
			
			String[] portArr = getLPSIpPortList();
			logger.debug("List of LPS Ports returned - port [0] = {} "  , portArr[0] + ", port [1] = "+ portArr[1]);
			
			List<InetAddress> hostAddress = getLocalHostLANAddress();
			logger.debug("List of Host Address returned - {} " ,hostAddress);
			
			
			for(String port: portArr) {
				logger.debug("Checking for LPS Port = {} " , port);
				if(mongoException) {
					return arr;
				}
				if("0".equals(port)) 
					continue;
				for(InetAddress host: hostAddress) {
					
					if(host.toString().contains(":") || host.toString().contains("%"))
						continue;
					
					key = host.getHostAddress() +":"+ port;
					logger.debug("Combination of LPS IP:port = {}", key);
					
					filterJson = new JSONObject();
					filterJson.put("LPS", key);
					
					arr = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter("dbmonitoring",filterJson.toString(), null);
					logger.trace("Monitor config array returned for above lps IP port = {}",arr);
					
					if (arr == null || arr.size() == 0)
						continue;

					JSONObject jobj = (JSONObject) arr.get(0);
					
					if (jobj != null && jobj.get("msg") != null && jobj.get("status") != null && (!(boolean) jobj.get("status"))) {
						mongoException = true;
						break;
						}
					

					JSONObject monConfigObj = (JSONObject) arr.get(0);
					JSONArray monConfigArr = (JSONArray) monConfigObj.get("monitorConfig");
					if(monConfigArr != null && monConfigArr.size()>0) {
						logger.debug("lps IP port found in mongo db. = {} " , key);
						return arr;
					}
					
				}
				
			
			}
			return arr;
		}catch (Exception e) {
			logger.error("Exception Occurred : ", e);
			return new JSONArray();
		}
	}
	
	private static String[] getLPSIpPortList() {
		String[] portArr = {"0","0"};
		try {
		String lpsFilePath = Config.getWorkPath()+ "/lps/conf/lps.conf";
		Vector<String> vector = rptUtilsBean.readFileInVector(lpsFilePath);

		if (vector != null) {
			for (int i = 0; i < vector.size(); i++) {
				if (vector.get(i).trim().startsWith("NDC_LPS_PORT")) {
					String[] arr = rptUtilsBean.split(vector.get(i), " ");
					
					if(arr != null && arr.length > 1) portArr[0] = arr[1];
					logger.debug("Set NDC's LPS Port. = {} " , portArr[0]);
				}
				if (vector.get(i).trim().startsWith("LPS_PORT")) {
					String[] arr = rptUtilsBean.split(vector.get(i), " ");
					if(arr != null && arr.length > 1) portArr[1] = arr[1];
					logger.debug("Set LPS Port. = {} " , portArr[1]);
				}
			}
		}
		}catch (Exception e) {
			logger.error("Exception- ", e);
		}
		return portArr;
	}
	
	private static List<InetAddress> getLocalHostLANAddress() throws UnknownHostException {
	    try {
	        List<InetAddress> InetAdd = new ArrayList<InetAddress>();
	        Enumeration ifaces = NetworkInterface.getNetworkInterfaces();
	        while( ifaces.hasMoreElements() )
	        {
	            NetworkInterface iface = (NetworkInterface)ifaces.nextElement();
	            
	            logger.trace("Network Interface found = {} " ,iface);
	            if(iface.getDisplayName().contains("docker")  || iface.getDisplayName().equals("lo")  ) continue;
	            logger.trace("Network Interface Display Name = {} " , iface.getDisplayName());
	            Enumeration inetAddrs = iface.getInetAddresses();
	            while( inetAddrs.hasMoreElements() )
	            {
	                InetAddress inetAddr = (InetAddress)inetAddrs.nextElement();
	                InetAdd.add(inetAddr);
	            }
	        }
	        
	        InetAddress jdkSuppliedAddress = null;
	        logger.debug("Inet Add list#####. = {} " , InetAdd);
	        if(InetAdd.size() > 0) return InetAdd;
	        
	        jdkSuppliedAddress = InetAddress.getLocalHost();
	        logger.debug("jdkSuppliedAddress. = {} " , jdkSuppliedAddress);
	        if (jdkSuppliedAddress == null) {
	          throw new UnknownHostException("The JDK InetAddress.getLocalHost() method unexpectedly returned null.");
	        }
	        
	        InetAdd.add(jdkSuppliedAddress);
	        return InetAdd;
	    } catch (Exception e) {
	        UnknownHostException unknownHostException = new UnknownHostException("Failed to determine LAN address: " + e);
	        unknownHostException.initCause(e);
	        throw unknownHostException;
	      }
	  }
	public static int getDbmsId(CommonParams commonParams) {
		int dbType = -1;
		if (commonParams.getDbType().equals("MSSQL")) {
			dbType = CommonConstants.DBMS_ID_MSSQL;
		} else if (commonParams.getDbType().equals("POSTGRES")) {
			dbType = CommonConstants.DBMS_ID_POSTGRES;
		} else if (commonParams.getDbType().equals("MYSQL")) {
			dbType = CommonConstants.DBMS_ID_MYSQL;
		} else if (commonParams.getDbType().equals("ORACLE")) {
			dbType = 3;
		} else if (commonParams.getDbType().equals("MONGODB")) {
			dbType = CommonConstants.DBMS_ID_MONGODB;
		}

		return dbType;
	}

	/**
	 * Wraps a value in single quotes as an SQL string literal, doubling embedded quotes.
	 * Colons are masked until replaceQueryParams restores them.
	 */
	private static String toSqlLiteral(Object value) {
		return "'" + String.valueOf(value).replace("'", "''").replace(":", "\u0001") + "'";
	}

	/**
	 * Function is used for replacing query parameter
	 * 
	 * @param commonParams
	 * @param queryObject
	 * @param fromDate
	 * @param toDate
	 * @return
	 */
	public static String replaceQueryParams(CommonParams commonParams, JSONObject queryObject, Long fromDate, Long toDate) {
		String query = (String) queryObject.get("Query");
		query = DBMonUtility.urlDecoder(query);

		query = query.replaceAll("@@TR@@", String.valueOf(commonParams.getTr()));
		query = query.replaceAll(":globalid", String.valueOf(commonParams.getGlobalId()));
		query = query.replaceAll(":start", String.valueOf(fromDate));
		query = query.replaceAll(":end", String.valueOf(toDate));

		final int dbType = getDbmsId(commonParams);
		if (dbType != -1) {
			query = query.replaceAll(":dbmsid", String.valueOf(dbType));
		}

		query = query.replace(":servername", toSqlLiteral(commonParams.getDataSourceName()));
		query = query.replaceAll(":quelimit", String.valueOf(commonParams.getQueryCount()));
		if (commonParams.getQueryBasis().equals("CPU")) {
			query = query.replace(":iobasis", "'CPU'");
		} else if (commonParams.getQueryBasis().equals("I/O")) {
			query = query.replaceAll(":iobasis", "'IO'");
		} else {
			query = query.replace(":iobasis", "'ALL'");
		}

		if (commonParams.getIsSystemSessions() == false) {
			if (commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("ORACLE") || commonParams.getDbType().equals("MYSQL")) {
				query = query.replaceAll(":sessid", String.valueOf(50));
			}else {
				query = query.replaceAll(":sessid", String.valueOf(0));
			}
		} else {
			query = query.replaceAll(":sessid", String.valueOf(0));
		}
		query = query.replace(":planhandlevalue", toSqlLiteral(commonParams.getPlanHandle()));
		query = query.replace(":sqlhandlevalue", toSqlLiteral(commonParams.getSqlHandle()));
		
		query = query.replaceAll(":offsetstart", String.valueOf(DBMonUtility.parseLongVal(commonParams.getStartOffset())));
		query = query.replaceAll(":offsetend", String.valueOf(DBMonUtility.parseLongVal(commonParams.getEndOffset())));
		query = query.replace(":databasename", toSqlLiteral(commonParams.getDatabaseName()));
		query = query.replace(":filetype", toSqlLiteral(commonParams.getFileType()));
		
		query = query.replaceAll(":tempsessionid", String.valueOf(commonParams.getSessionIdTmpDB()));
		query = query.replace(":appname", toSqlLiteral(commonParams.getApplication()));
		query = query.replace(":tablespace_in", toSqlLiteral(commonParams.getTableSpaceNameTmpDB()));
		query = query.replace(":onlinestatus_in", toSqlLiteral(commonParams.getOnlineStatus()));
		query = query.replace(":filename_in", toSqlLiteral(commonParams.getFileName()));
		query = query.replace(":iofiletype_in", toSqlLiteral(commonParams.getFileTypeio()));
		query = query.replace(":rdbname", toSqlLiteral(commonParams.getrDbName()));
		query = query.replace(":lastwait", toSqlLiteral(commonParams.getLastWait()));
		query = query.replace(":hostname", toSqlLiteral(commonParams.getHostName()));
		query = query.replace(":connsqlhandle", toSqlLiteral(commonParams.getSqlHandle()));
		query = query.replace(":dbname", toSqlLiteral(commonParams.getDbName()));
		query = query.replaceAll(":ssid_in", String.valueOf(commonParams.getHasSSID()));
		query = query.replace(":typestart", toSqlLiteral(commonParams.getStartType()));
		query = query.replace(":serviceName", toSqlLiteral(commonParams.getServiceName()));
		query = query.replace(":processId", String.valueOf(commonParams.getProcessId()));
		query = query.replace(":ServiceAccount", toSqlLiteral(commonParams.getServiceAccount()));
		
		query = query.replace(":createTime", toSqlLiteral(commonParams.getCreateTime()));
		query = query.replace(":block", toSqlLiteral(commonParams.getBlock()));
		query = query.replace(":cpuTime", toSqlLiteral(commonParams.getCpuTime()));
		query = query.replace(":elapsedTime", toSqlLiteral(commonParams.getElapsedTime()));
		
		query = query.replaceAll(":sessionId", String.valueOf(commonParams.getSessionId()));
		query = query.replace(":jobId", toSqlLiteral(commonParams.getJobId()));
		query = query.replace(":jobName", toSqlLiteral(commonParams.getJobName()));
		query = query.replace(":jobCategory", toSqlLiteral(commonParams.getJobCategory()));
		query = query.replace(":enabled", toSqlLiteral(commonParams.getEnabled()));
		query = query.replace(":lastOutcome", toSqlLiteral(commonParams.getLastOutcome()));
		query = query.replace(":currentStatus", toSqlLiteral(commonParams.getCurrentStatus()));
		query = query.replace(":spid", String.valueOf(commonParams.getSpid()));
		query = query.replace(":sqlUser", toSqlLiteral(commonParams.getSqlUser()));
		query = query.replace(":status", toSqlLiteral(commonParams.getStatus()));
		query = query.replace(":lastCommand", toSqlLiteral(commonParams.getLastCommand()));
		query = query.replace(":clientHostName", toSqlLiteral(commonParams.getClientHostName()));
		query = query.replace(":sqlHandle", toSqlLiteral(commonParams.getSqlHandle()));
		query = query.replace(":databaseName", toSqlLiteral(commonParams.getDatabaseName()));
		query = query.replace(":application", toSqlLiteral(commonParams.getApplication()));
		query = query.replace(":lock_type", toSqlLiteral(commonParams.getLockType()));
		query = query.replace(":request_mode", toSqlLiteral(commonParams.getRequestMode()));
		query = query.replace(":request_status", toSqlLiteral(commonParams.getRequestStatus()));
		query = query.replace(":login_name", toSqlLiteral(commonParams.getLoginName()));
		query = query.replace(":waitcategory", toSqlLiteral(commonParams.getWaitCategory()));
		query = query.replace(":waitevent", toSqlLiteral(commonParams.getWaitEvent()));
		query = query.replace(":waitparameters", toSqlLiteral(commonParams.getWaitParameters()));
		query = query.replace(":waitstate", toSqlLiteral(commonParams.getWaitState()));
		query = query.replace("\u0001", ":");

		
		return query;
	}
	public static String parseAndFormatTime(long timestamp, String timezone) {

		try {
			
				return ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(timezone));

		} catch (Exception e) {
			logger.error("Number Format Exception in - " + e);
			return String.valueOf(timestamp);
		}
	}
	
}
