/*
 * Loads one test run's flowpath rows from the per-run database tables and expands their sequence
 * blobs into segment and callout objects. Each blob is a gzip-compressed record read at an offset
 * from files under the work path. makeQuery builds SQL for the flowpath named by childFlowpath and
 * the rows whose previous instance is that flowpath, within an optional time window. executeQuery
 * stores the result set in rs, and the row readers turn each row into a TransactionTracingDTO,
 * following blob references to disk where needed. Relative timestamps in seconds become absolute
 * milliseconds by adding an offset from a per-run .cav_epoch.diff file; that offset is a static
 * field, as is the file reader, so both are shared by all instances. Callouts can then be merged
 * per backend id into aggMapForAllBackends, which initialize or the setter must create first.
 */
package com.dorrerio.ddr.utils;

import TransactionTracingEX.dto.BackendCalloutData;
import TransactionTracingEX.dto.CallOutInfo;
import TransactionTracingEX.dto.TransactionTracingDTO;
import TransactionTracingEX.jdbc.DBConnectionManager;
import TransactionTracingEX.jdbc.ExtendedCallOutInfo;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import javax.ws.rs.core.MultivaluedMap;

import pac1.Bean.AGG_Callout_Model;
import pac1.Bean.BinaryFileReader;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FPSegmentsInfo;
import pac1.Bean.Log;

public class ParseFlowPathSeqments 
{
	  
		/**
		 * Test run number, appended to every table name and file path; findCavEpocTime also parses
		 * it as an int cache key.
		 */
		private String testRun;
		private String statusCode;
		private String childFlowpath;
		/**
		 * Window bounds in milliseconds from the request; -1 turns a bound off in makeQuery, and
		 * both stay 0 when no parameters were given.
		 */
		private long absStartTime;
		private long absEndTime;
		private String objectType;
		private String userName;
		/**
		 * Reader shared by all instances and the static methods; decompressFile replaces it
		 * whenever the requested path differs from currPath.
		 */
		private static BinaryFileReader bf;
		/**
		 * Seconds added to stored relative timestamps to get epoch seconds; being static, every
		 * reload by any instance changes it for all others.
		 */
		private static long cav_epoch_diff;
		/**
		 * Seconds widened on each side of the query window, matching the seconds unit of the
		 * stored end timestamps.
		 */
		private static int tolerance = 300;
		/**
		 * Result of the last executeQuery, consumed by convertResultSetIntolist or
		 * getFlowPathSeqments.
		 */
		private ResultSet rs;
		HashMap<String, ArrayList<Object>> fpSegmentMap = null;//Key is FPI and value is arraylist of objects.
		/**
		 * Callouts per segment FPI of one sequence blob, replaced on every getAllCallouts call.
		 */
		HashMap<String, ArrayList<ExtendedCallOutInfo>> calloutsMap = null;	
		/**
		 * Per-backend-id aggregates sorted by id string; null until initialize or the setter runs,
		 * and the aggregation methods need it non-null.
		 */
		TreeMap<String,AGG_Callout_Model> aggMapForAllBackends = null;
		public TreeMap<String,AGG_Callout_Model> getAggMapForAllBackends() {
			return aggMapForAllBackends;
		}

		public void setAggMapForAllBackends(
				TreeMap<String,AGG_Callout_Model> aggMapForAllBackends) {
			this.aggMapForAllBackends = aggMapForAllBackends;
		}

		/**
		 * Per-instance cache of epoch offsets keyed by test run number, filled by
		 * checkAndSetCavEpocTime(String).
		 */
		public ConcurrentHashMap<Integer,Long> testRunCavEpocDiffColl = new ConcurrentHashMap<Integer,Long>();
		public static long trStartTime;
		
		ArrayList<ExtendedCallOutInfo> list = null;
		
		
	    public ArrayList<ExtendedCallOutInfo> getList() {
			return list;
		}

		public void setList(ArrayList<ExtendedCallOutInfo> list) {
			this.list = list;
		}
		
		/**
		 * Filled by getFlowPathSeqments; each value is either a one-message list or a list of
		 * FPSegmentsInfo.
		 */
		public  HashMap<String,ArrayList<Object>> getFpSegmentMap()
		{
			return fpSegmentMap;
		}
		
		/**
		 * Filled by getAllCallouts and read by both aggregation entry points.
		 */
		public  HashMap<String,ArrayList<ExtendedCallOutInfo>> getCalloutMap()
		{
			return calloutsMap;
		}

		public  void setFpSegmentMap(HashMap<String,ArrayList<Object>> fpSegmentMap)
		{
			this.fpSegmentMap = fpSegmentMap;
		}
	    
	    /**
	     * Keeps the request filters but does not call initialize, so aggMapForAllBackends stays
	     * null until set.
	     */
	    ParseFlowPathSeqments(MultivaluedMap<String, String> param, String testRun)
		{
	    	setQueryArgs(param,testRun);
		}

	    /**
	     * With no parameters only the test run is stored; statusCode, childFlowpath and userName
	     * stay null and both times stay 0.
	     */
	    public ParseFlowPathSeqments(String testRun)
		{
			MultivaluedMap<String, String> param = null;
			setQueryArgs(param,testRun);
			initialize();	
		}
	    
	    /**
	     * Builds and runs the query, then maps every row to a DTO without touching sequence blobs.
	     * Returns null if reading rows throws SQLException.
	     */
	    public ArrayList<TransactionTracingDTO> getSequenceBlobInfo()	
		{
			String query = makeQuery();
			executeQuery(query);
			ArrayList<TransactionTracingDTO> list = new ArrayList<TransactionTracingDTO> ();
			 
			try {

					list = convertResultSetIntolist();

			} catch (SQLException e) {
				list = null;
			}
			
			return list;
		}
		
	    /**
	     * Walks rs to its end, so the rows can be read once per executeQuery. Call-out type is
	     * fixed to "-" on each row.
	     */
	    private ArrayList<TransactionTracingDTO> convertResultSetIntolist() throws SQLException 
	    {
	    	ArrayList<TransactionTracingDTO> list = new ArrayList<TransactionTracingDTO>();
	    	while (rs.next()) {
	    	
				TransactionTracingDTO tracingUniqueDTO = new TransactionTracingDTO();

				tracingUniqueDTO.setTierName(rs.getString("TierName"));
				tracingUniqueDTO.setTierId(rs.getInt("Tierid"));
				tracingUniqueDTO.setServerName(rs.getString("ServerName"));
				tracingUniqueDTO.setServerId(rs.getInt("Serverid"));
				tracingUniqueDTO.setAppName(rs.getString("AppName"));
				tracingUniqueDTO.setAppId(rs.getInt("Appid"));
				tracingUniqueDTO.setUrlName(rs.getString("URLName"));
				tracingUniqueDTO.setUrlIndex(rs.getInt("URLIndex"));

				
				tracingUniqueDTO.setFlowPathInstance(rs.getString("FlowPathInstance"));
				tracingUniqueDTO.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
				// Both time fields come from the same relative StartTime column: one as a
				// formatted date, one as epoch milliseconds.
				tracingUniqueDTO.setStartTime(getStartTime(rs.getLong("StartTime")));
				tracingUniqueDTO.setFpDuration(rs.getLong("FPDuration"));
				tracingUniqueDTO.setMethodscount(rs.getInt("Methodscount"));
				tracingUniqueDTO.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
				tracingUniqueDTO.setStatusCode(rs.getInt("StatusCode"));
				
				tracingUniqueDTO.setThreadID(rs.getInt("ThreadID"));
				tracingUniqueDTO.setBeginSeqNum(rs.getString("BeginSeqNum"));
				tracingUniqueDTO.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
				tracingUniqueDTO.setCorrelationid(rs.getString("correlationid"));
				tracingUniqueDTO.setFlowpathType(rs.getString("flowpathtype"));
				
				tracingUniqueDTO.setExceptionCount(rs.getInt("exceptionCount"));
				
				//Instance type defaults to java when not present
				if(rs.getString("InstanceType") == null)
				{
				tracingUniqueDTO.setInstanceType("java");
				}else
					tracingUniqueDTO.setInstanceType(rs.getString("InstanceType"));
			
			
				tracingUniqueDTO.setCallOutType("-");
			
			    list.add(tracingUniqueDTO);

			}
	    	
	    return list;		
	}
	    
	/**
	 * Re-reads the epoch file on every call, then turns relative seconds into milliseconds:
	 * startTime 50 with an offset of 1000 formats 1050000 ms. A fixed date string is returned on
	 * any exception.
	 */
	private String getStartTime(long startTime) 
	{
		try 
		{
			checkAndSetCavEpocTime();
			String absTime = (startTime + cav_epoch_diff)*1000 + "";
			return ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return "01/01/2014 00:00:00";
		}

	}
	
	/**
	 * Same arithmetic as getStartTime without formatting, so startTime 50 with offset 1000 gives
	 * "1050000".
	 */
	private String getStartTimeInMs(long startTime) 
	{
		try 
		{
			checkAndSetCavEpocTime();
			return (startTime + cav_epoch_diff)*1000 + "";

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
			return "01/01/2014 00:00:00";
		}

	}

	/**
	 * The first missing or non-numeric time throws inside the try and the rest is skipped
	 * silently; without absStarttime, for example, absEndtime and userName stay unset and the
	 * connection is later requested with a null user name.
	 */
	private void setQueryArgs(MultivaluedMap<String, String> param, String testRun)
	{
		this.testRun = testRun;
		if(null == param)
			return;
		
		try
		{
			statusCode = param.getFirst("statusCode");
			childFlowpath = param.getFirst("childFlowpath");
			objectType=param.getFirst("object");
			absStartTime = Long.parseLong(param.getFirst("absStarttime"));
			absEndTime = Long.parseLong(param.getFirst("absEndtime"));
			userName = param.getFirst("userName");
		}catch(Exception e){}

	
	}

	/**
	 * Stores the statement's result set in rs. On failure the error is only printed and rs keeps
	 * its earlier value, null on a new instance.
	 */
	private void executeQuery(String query)
	{
		try
		{
				Connection conn = null;
				try {
					//use connection pooling considering user name
					conn = DBConnectionManager.getConnection(userName);
					
					Statement sta = conn.createStatement();
				
					rs = sta.executeQuery(query);
					return ;
				} catch (Exception e)
				{
					e.printStackTrace();
			
				} finally{					
					if ((conn != null) && !conn.isClosed()) {
						conn.close();
						conn = null;
					}				
				}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * An inner select on FlowPath_<run> picks the requested flowpath and its direct children,
	 * left-joined to a per-flowpath exception count. The outer select adds tier, server, app and
	 * URL names by matching ids.
	 */
	private String makeQuery() 
	{
		long relStartTime = 0, relEndTime = 0 ;
		String timeFilterForExcp = "";
		String timeFilterForExcp2 = "";
		//test run number is part of the table names, so only a numeric one is put into the query
		if (testRun == null || !testRun.matches("\\d+"))
			throw new IllegalArgumentException("Invalid test run number: " + testRun);
		// Loads cav_epoch_diff before it converts the millisecond bounds to relative seconds.
		checkAndSetCavEpocTime();
		//only a numeric flowpath instance is put into the query
		String childFp = (childFlowpath != null && childFlowpath.matches("-?\\d+")) ? childFlowpath : "null";
		// Worked example: absStartTime 2000000 ms, absEndTime 5000000 ms and an offset of 1000
		// give relStartTime 2000 - 1000 - 300 = 700 and relEndTime 5000 - 1000 + 300 = 4300.
		if ((absStartTime != -1) && (absEndTime != -1) && (absEndTime >= absStartTime)) 
		{
			relStartTime = absStartTime / 1000 - cav_epoch_diff -  tolerance ; //Subtracting 5 minute , absStartTime is in ms but fpendtimestamp is in sec
			relEndTime = absEndTime /  1000 - cav_epoch_diff + tolerance; ;
			timeFilterForExcp = (" where \n timestamp >= " + relStartTime + "\n AND " + " timestamp <= " + relEndTime);
			// Both row-value pairs start with the same flowpathinstance column, so each reduces to
			// its timestamp bound; the string ends with an open equality that childFp completes.
			timeFilterForExcp2 = "\n AND (flowpathinstance,timestamp) >= " + "(flowpathinstance," + relStartTime + ")" + 
				 				 "\n AND " + " (flowpathinstance,timestamp) <= " + "(flowpathinstance," + relEndTime + ")" + "\n AND flowpathinstance=";
		} 
		StringBuilder strQuery = new StringBuilder();
		strQuery.append("select NDTier_" +  testRun + ".TierName as \"TierName\",\n");
		strQuery.append("NDAppServer_" +  testRun + ".ServerName as \"ServerName\",\n");
		strQuery.append(" NDAppInstance_" +  testRun + ".AppName as \"AppName\",\n");
		strQuery.append("URLTable_" +  testRun + ".UrlName as \"URLName\",\n");
		strQuery.append("inn.*,\n");
		strQuery.append("NDAppInstance_" +  testRun + ".instance_type as \"InstanceType\"\n");
		strQuery.append("FROM\n");
		strQuery.append("URLTable_" + testRun + ", NDAppInstance_" + testRun + ", NDAppServer_" + testRun + ", NDTier_" + testRun + "\n");
		strQuery.append(",(SELECT\n");
		strQuery.append("FlowPath_" +  testRun + ".Tierindex as \"Tierid\",\n");
		strQuery.append("FlowPath_" + testRun + ".Serverindex as \"Serverid\",\n");
		strQuery.append("FlowPath_" + testRun + ".Appindex as \"Appid\",\n");
		strQuery.append("FlowPath_" + testRun + ".URLIndex as \"URLIndex\",\n");
		strQuery.append("FlowPath_" + testRun + ".FlowPathInstance as \"FlowPathInstance\",\n");
		strQuery.append("FlowPath_" + testRun + ".PrevFlowpathInstance as \"PreviousFlowPathInstance\",\n");
		strQuery.append("(FlowPath_" + testRun + ".FlowPathBeginTimeStamp) as \"StartTime\",\n");
		strQuery.append("FlowPath_" + testRun + ".responsetime as \"FPDuration\",\n");
		strQuery.append("FlowPath_" + testRun + ".methodscount as \"Methodscount\",\n");
		strQuery.append("FlowPath_" + testRun + ".URLQueryParmStr as \"URLQueryParmStr\",\n");
		strQuery.append(" FlowPath_" + testRun + ".StatusCode as \"StatusCode\",\n");
		strQuery.append("FlowPath_" + testRun + ".FlowPathSegmentTier as \"ThreadID\",\n");
		strQuery.append("FlowPath_" + testRun + ".BeginSeqNum as \"BeginSeqNum\",\n");
		strQuery.append("FlowPath_" + testRun + ".FlowPathSequenceBlob as \"FlowPathSequenceBlob\",\n");
		strQuery.append("FlowPath_" + testRun + ".correlationid as \"correlationid\",\n");
		strQuery.append("FlowPath_" + testRun + ".btcputime as \"btcputime\",\n");
		strQuery.append("FlowPath_" + testRun + ".flowpathtype as \"flowpathtype\",\n");
		strQuery.append("INQ.\"exceptionCount\" as \"exceptionCount\" \n");
		strQuery.append("FROM\n");
		strQuery.append("FlowPath_" + testRun + " left join (select flowpathinstance, count(*) as \"exceptionCount\" "+"  from ndexceptions_" + testRun + timeFilterForExcp + timeFilterForExcp2 + childFp + "\n group by flowpathinstance) as INQ on  FlowPath_" + testRun + ".flowpathinstance = INQ.flowpathinstance\n");
		strQuery.append("WHERE\n");
		// Matches the flowpath itself and every flowpath whose previous instance it is.
		strQuery.append("(FlowPath_" + testRun + ".PrevFlowpathInstance = " + childFp + "\n");
		strQuery.append("OR  FlowPath_" + testRun + ".FlowpathInstance = " + childFp + ")\n");

		
		// The window applies to the flowpath end timestamp, once as a row-value pair and once as a
		// plain bound.
		if(absStartTime!=-1)
		{strQuery.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun + ".flowpathendtimestamp) >= (FlowPath_" + testRun + ".FlowPathInstance, " + relStartTime + ")\n");	
		strQuery.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp >= " + relStartTime+ "\n");
		}
		if(absEndTime!=-1)
		{strQuery.append("AND  (FlowPath_" + testRun + ".FlowPathInstance, FlowPath_" + testRun + ".flowpathendtimestamp) <= (FlowPath_" + testRun + ".FlowPathInstance, " + relEndTime + ")\n");
		strQuery.append("AND  FlowPath_" + testRun + ".flowpathendtimestamp <= " + relEndTime+ "\n");
		}
		strQuery.append("ORDER BY\n");
		// The ordering sits inside the derived table inn, which the outer select then joins.
		strQuery.append("BeginSeqNum) AS inn \n");
		strQuery.append("WHERE\n");
		// Serverid and Tierid are matched against both the app instance and server tables, so a
		// row appears only when all name tables agree.
		strQuery.append("inn.\"URLIndex\" = URLTable_" + testRun + ".UrlIndex\n");
		strQuery.append("AND  inn.\"Appid\" = NDAppInstance_" + testRun + ".Appid\n");
		strQuery.append("AND  inn.\"Serverid\" = NDAppInstance_" + testRun + ".Serverid\n");
		strQuery.append("AND  inn.\"Serverid\" = NDAppServer_" + testRun + ".Serverid\n");
		strQuery.append("AND  inn.\"Tierid\" = NDAppInstance_" + testRun + ".Tierid\n");
		strQuery.append("AND  inn.\"Tierid\" = NDAppServer_" + testRun + ".Tierid\n");
		strQuery.append("AND  inn.\"Tierid\" = NDTier_" + testRun + ".Tierid\n");

		return strQuery.toString();

	}

	/**
	 * Reads the current run's offset file on every call. Each line overwrites the value, so the
	 * last line wins; a line starting with # sets the fixed fallback, as does a missing file or a
	 * line parseLong rejects.
	 */
	private void checkAndSetCavEpocTime()
	{
		BufferedReader br = null;
		try
		{
			String filePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/.cav_epoch.diff";
			File fileObj = new File(filePath);
			br = new BufferedReader(new FileReader(fileObj));
	           String strLine;
	           while ((strLine = br.readLine()) != null)   {
	        	   
	        	   if(!strLine.trim().startsWith("#"))
	        		   cav_epoch_diff = Long.parseLong(strLine);
	        	   else
	        		   cav_epoch_diff = 1388534400L;
	           }			
		}
		catch(Exception e)
		{
			cav_epoch_diff = 1388534400L;
		}finally
		{
			if(null != br){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Rebuilds fpSegmentMap keyed by flowpath instance, so a repeated instance keeps only its last
	 * row. Null or empty blobs get no entry, A or B blobs get a message, C blobs are read from
	 * disk, and any other prefix is ignored.
	 */
	public void getFlowPathSeqments() throws SQLException
	{
		String query = makeQuery();	
		
		executeQuery(query);
		fpSegmentMap = new HashMap<String,ArrayList<Object>>();	
		while (rs.next()) 
		{
			
			TransactionTracingDTO tracingUniqueDTO = new TransactionTracingDTO();

			tracingUniqueDTO.setTierName(rs.getString("TierName"));
			tracingUniqueDTO.setTierId(rs.getInt("Tierid"));
			tracingUniqueDTO.setServerName(rs.getString("ServerName"));
			tracingUniqueDTO.setServerId(rs.getInt("Serverid"));
			tracingUniqueDTO.setAppName(rs.getString("AppName"));
			tracingUniqueDTO.setAppId(rs.getInt("Appid"));
			tracingUniqueDTO.setUrlName(rs.getString("URLName"));
			tracingUniqueDTO.setUrlIndex(rs.getInt("URLIndex"));

			
			tracingUniqueDTO.setFlowPathInstance(rs.getString("FlowPathInstance"));
			tracingUniqueDTO.setPreviousFlowPathInstance(rs.getString("PreviousFlowPathInstance"));
			tracingUniqueDTO.setStartTime(getStartTime(rs.getLong("StartTime")));
			tracingUniqueDTO.setFpDuration(rs.getLong("FPDuration"));
			tracingUniqueDTO.setMethodscount(rs.getInt("Methodscount"));
			tracingUniqueDTO.setUrlQueryParmStr(rs.getString("URLQueryParmStr"));
			tracingUniqueDTO.setStatusCode(rs.getInt("StatusCode"));
			
			tracingUniqueDTO.setThreadID(rs.getInt("ThreadID"));
			tracingUniqueDTO.setBeginSeqNum(rs.getString("BeginSeqNum"));
			tracingUniqueDTO.setStartTimeInMs(getStartTimeInMs(rs.getLong("StartTime")));
			tracingUniqueDTO.setCorrelationid(rs.getString("correlationid"));
			tracingUniqueDTO.setFlowpathType(rs.getString("flowpathtype"));
			
			tracingUniqueDTO.setExceptionCount(rs.getInt("exceptionCount"));
			
			//Instance type defaults to java when not present
			if(rs.getString("InstanceType") == null)
			{
			tracingUniqueDTO.setInstanceType("java");
			}else
				tracingUniqueDTO.setInstanceType(rs.getString("InstanceType"));
		
		
			tracingUniqueDTO.setCallOutType("-");
			// The blob column is read only here; convertResultSetIntolist ignores it.
			tracingUniqueDTO.setFlowPathSequenceBlob(rs.getString("FlowPathSequenceBlob"));
			String seqBlob = tracingUniqueDTO.getFlowPathSequenceBlob();
			if((null != seqBlob) && (!seqBlob.equals("")))
			{
				if((seqBlob.startsWith("A")) || (seqBlob.startsWith("B")))//if Old format
				{
					// Old-format blobs are not parsed; the entry holds this message instead of
					// segments.
					ArrayList<Object> list = new ArrayList<Object>();
					list.add("Sequence blob is in old format.");
					fpSegmentMap.put(tracingUniqueDTO.getFlowPathInstance(),list);
					continue;
				}
				
				if (seqBlob.startsWith("C")) 
				{				
					// A C reference is colon-separated: index 2 names the partition directory, 3
					// the byte offset and 4 the compressed length. For "C:x:3:1024:200" the blob
					// is 200 bytes at offset 1024 of <work>/logs/TR<run>/3/nd/sqb/<appId>.
					String[] strSeqBlob = seqBlob.split(":");
					String partitionNumber = strSeqBlob[2];
					long offset = Long.parseLong(strSeqBlob[3]);
					int length = Integer.parseInt(strSeqBlob[4]);
					String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber	+ "/nd/sqb/" + tracingUniqueDTO.getAppId();
					// A NumberFormatException from the segment count is not caught below, so it
					// leaves this method with fpSegmentMap partly filled.
					fpSegmentMap.put(tracingUniqueDTO.getFlowPathInstance(),decompressFileForFPSegments(filePath,offset,length, tracingUniqueDTO, testRun));
				}	

			}
		}
		return ;
	}

	/**
	 * Rebuilds calloutsMap from one blob reference; only C references are read, so any other blob
	 * leaves the map empty. The application id picks the sqb file.
	 */
	public void getAllCallouts(String seqBlob, String fpID, String appID) throws SQLException
	{
		calloutsMap = new HashMap<String,ArrayList<ExtendedCallOutInfo>>();
		if((null != seqBlob) && (!seqBlob.equals("")))
		{
			if (seqBlob.startsWith("C")) 
			{				
				String[] strSeqBlob = seqBlob.split(":");
				String partitionNumber = strSeqBlob[2];
				long offset = Long.parseLong(strSeqBlob[3]);
				int length = Integer.parseInt(strSeqBlob[4]);
				String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber	+ "/nd/sqb/" + appID;
				decompressFileForCallouts(filePath,offset,length, testRun, appID, fpID);//Fill the map here.
			}	

		}
		return ;
	}

	/**
	 * Needs aggMapForAllBackends from initialize; repeated calls add to the same map, as nothing
	 * here clears it.
	 */
	public void getAggAllCallouts(String seqBlob, String fpID, String appID)
	{
		// aggregates all backends of the given fpi
		try
		{
			getAllCallouts(seqBlob, fpID, appID);
			Map.Entry<String, ArrayList<ExtendedCallOutInfo>>entry=null;
			 Iterator<Map.Entry<String, ArrayList<ExtendedCallOutInfo>>> itr=calloutsMap.entrySet().iterator();
			 while(itr.hasNext())
			 {
				 entry=itr.next();
				 aggregateAllBackends(entry.getKey(), entry.getValue());
			 }
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates an empty aggregate map; the public constructor calls it, the package one does not.
	 * Calling it again discards earlier aggregates.
	 */
	public void initialize()
	{
		aggMapForAllBackends = new TreeMap<String,AGG_Callout_Model>();
		
	}
	/**
	 * Like getAggAllCallouts, but skips the field updates for type a callouts, counts callouts per
	 * fpID and collects numeric backend ids and sub types into the caller's sets.
	 */
	public void getAggAllCalloutsEx(String seqBlob, String fpID, String appID,Set<Integer> uniqueBackendIdSet, Set<Integer> backendSubTypeSet)
	{
		try
		{
			getAllCallouts(seqBlob, fpID, appID);
			Map.Entry<String, ArrayList<ExtendedCallOutInfo>>entry=null;
			 Iterator<Map.Entry<String, ArrayList<ExtendedCallOutInfo>>> itr=calloutsMap.entrySet().iterator();
			 while(itr.hasNext())
			 {
				 entry=itr.next();
				 aggregateAllBackendsEx(entry.getKey(), entry.getValue(), uniqueBackendIdSet, backendSubTypeSet, fpID);
			 }
		}
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Segment boundaries do not matter here: callouts of every segment land in the same
	 * per-backend entries.
	 */
	private void aggregateAllBackends(String key, ArrayList<ExtendedCallOutInfo> alCallouts) 
	{
		for (ExtendedCallOutInfo currCalloutObj : alCallouts) 
		{
			aggAllPropOfCurrCallout(currCalloutObj);
		}
	}
	private void aggregateAllBackendsEx(String key, ArrayList<ExtendedCallOutInfo> alCallouts, Set<Integer> uniqueBackendIdSet, Set<Integer> backendSubTypeSet, String fpID)
	{
		for (ExtendedCallOutInfo currCalloutObj : alCallouts) 
		{
			aggAllPropOfCurrCalloutEx(currCalloutObj, uniqueBackendIdSet, backendSubTypeSet, fpID);
		}
	}

	/**
	 * Fetches or creates the aggregate for the callout's backend id and passes every field of the
	 * callout to its setters; whether a setter keeps the latest value or accumulates is up to
	 * AGG_Callout_Model. Always returns null.
	 */
	private Object aggAllPropOfCurrCallout(ExtendedCallOutInfo currCalloutObj) 
	{
			//get the appropriate callout object

			AGG_Callout_Model aggObj = aggMapForAllBackends.get(currCalloutObj.getBackendID());
			if(null == aggObj)
			{
				aggObj = new AGG_Callout_Model();
				aggObj.initialize();
			}

			//Now do the aggrigation and store back to map
			aggObj.setBackendID(currCalloutObj.getBackendID());
			aggObj.setBackendType(currCalloutObj.getBackendType());
			aggObj.setBackendSubType(currCalloutObj.getBackendSubType());
			aggObj.setPrevFPT(currCalloutObj.getPrevFPT());
			aggObj.setCallOutType(currCalloutObj.getCallOutType());
			aggObj.setSeqNo(currCalloutObj.getSeqNo());
			aggObj.setCallReSeqNo(currCalloutObj.getCallReSeqNo());
			aggObj.setStartAndEndTimeMap(currCalloutObj.getAbsoluteStartTime());// can be used for start and end times 
			aggObj.setDuration(currCalloutObj.getDuration());
			aggObj.setStatusCode(currCalloutObj.getStatusCode());
			aggObj.setAsyncFlag(currCalloutObj.getAsyncFlag());
			aggObj.setResourceID(currCalloutObj.getResourceID());
			aggObj.setSenderNWDelay(currCalloutObj.getSenderNWDelay());
			aggObj.setReceiveNWDelay(currCalloutObj.getReceiveNWDelay());
			aggObj.setMinDur(currCalloutObj.getMinDur());
			aggObj.setMaxDur(currCalloutObj.getMaxDur());
			aggObj.setTotalDur(currCalloutObj.getTotalDur());

			// Type E feeds the error count, every other type the hit count.
			if (currCalloutObj.getCallOutType().equals("E")) 
			{
				aggObj.setErrorCount(currCalloutObj.getErrorCount());
			} else 
			{
				aggObj.setCount(currCalloutObj.getCount());

			}
			aggMapForAllBackends.put(currCalloutObj.getBackendID(), aggObj);
			
			return null;
	}
	
	/**
	 * A new aggregate is stored right away, so a backend seen only with type a callouts still gets
	 * an initialized entry.
	 */
	private Object aggAllPropOfCurrCalloutEx(ExtendedCallOutInfo currCalloutObj, Set<Integer> uniqueBackendIdSet, Set<Integer> backendSubTypeSet, String fpID)
	{
		AGG_Callout_Model aggObj = aggMapForAllBackends.get(currCalloutObj.getBackendID());
		if(null == aggObj)
		{
			aggObj = new AGG_Callout_Model();
			aggObj.initialize();
			aggMapForAllBackends.put(currCalloutObj.getBackendID(), aggObj);
		}
		// Type a callouts add only to the id sets below.
		if(!currCalloutObj.getCallOutType().equals("a"))
		{
			//Previously present data is overwriting by present data
			aggObj.setBackendID(currCalloutObj.getBackendID());
			aggObj.setBackendType(currCalloutObj.getBackendType());
			aggObj.setBackendSubType(currCalloutObj.getBackendSubType());
			aggObj.setPrevFPT(currCalloutObj.getPrevFPT());
			aggObj.setCallOutType(currCalloutObj.getCallOutType());
			aggObj.setSeqNo(currCalloutObj.getSeqNo());
			aggObj.setCallReSeqNo(currCalloutObj.getCallReSeqNo());
			aggObj.setStartAndEndTimeMap(currCalloutObj.getAbsoluteStartTime());// can be used for start and end times 
			aggObj.setDuration(currCalloutObj.getDuration());
			aggObj.setStatusCode(currCalloutObj.getStatusCode());
			aggObj.setAsyncFlag(currCalloutObj.getAsyncFlag());
			aggObj.setResourceID(currCalloutObj.getResourceID());
			aggObj.setSenderNWDelay(currCalloutObj.getSenderNWDelay());
			aggObj.setReceiveNWDelay(currCalloutObj.getReceiveNWDelay());
			aggObj.setMinDur(currCalloutObj.getMinDur());
			aggObj.setMaxDur(currCalloutObj.getMaxDur());
			aggObj.setTotalDur(currCalloutObj.getTotalDur());

			//Aggrigates the count of error and hits separately
			if (currCalloutObj.getCallOutType().equals("E")) 
			{
				aggObj.setErrorCount(currCalloutObj.getErrorCount());
			} else 
			{
				aggObj.setCount(currCalloutObj.getCount());
			}
			
			//Counting callouts per passed FPI
			HashMap<String, Integer> map=aggObj.getAgg_count();
			
			// Example: three non-a callouts of one backend under FPI 42 leave agg_count at {42=3};
			// another FPI adds its own key.
			Integer count=map.get(fpID);
			if(count!=null)
			{
				map.put(fpID, ++count);
			}
			else
			{
				map.put(fpID, 1);
			}
			aggObj.setAgg_count(map);
			
		}
		
		//store back to map
		aggMapForAllBackends.put(currCalloutObj.getBackendID(), aggObj);

		
		//Add backend sub type in set
		try
		{
		// Integer.decode accepts decimal, 0x hex and leading-zero octal; a null or non-numeric
		// value throws and is skipped, so the sets hold only parsable ids.
		backendSubTypeSet.add(Integer.decode(currCalloutObj.getBackendSubType()));
		}
		catch (Exception e) {}
		
		//Add backend id in set
		try
		{
		uniqueBackendIdSet.add(Integer.decode(currCalloutObj.getBackendID()));
		}
		catch (Exception e) {}
	
		return null;
	
	}
	
		

	
		
		/**
		 * Reads length bytes at offset from an uncompressed file; returns an empty string if the
		 * file cannot be opened.
		 */
		public static String getDataFromFile(String uncompressed, long offset,
				int length) {
			InputStream is = null;
			String unCompressStr;
			try {
				is = new FileInputStream(uncompressed);

				unCompressStr = shovelUnCompressedFileToString(is, offset, length);

			} catch (Exception e) {
				return "";

			} finally {

				if (is != null) {
					try {
						is.close();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return unCompressStr;
		}
		
		/**
		 * Returns an empty string when no byte was read or on any exception.
		 */
		private static String shovelUnCompressedFileToString(InputStream in,
				long offset, int length) {
			int size;
			byte[] buffer;

			try {
				size = length + 50;// + enter character
				buffer = new byte[size];
				in.skip(offset);
				int len = in.read(buffer, 0, length);

				String str = "";
				if (len > 0)
					str = new String(buffer);// size

				return str;
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
		/**
		 * Path the shared reader bf was last opened on.
		 */
		static String currPath="";
		/**
		 * Opens a new BinaryFileReader only when the path differs from currPath or no reader
		 * exists, reads through shovelCompressedFileToString and closes the stream in finally.
		 * Returns an empty string on any exception.
		 */
		public static String decompressFile(String compressed, long offset,
				int length) {
			InputStream is = null;
			String unCompressStr;
			try {
				
					if(!currPath.equals(compressed) || bf == null){
					bf = new BinaryFileReader();
					bf.openFileStream(compressed);
					currPath = compressed;
					}
					unCompressStr = shovelCompressedFileToString(is, offset,
							length);
				
				
			} catch (Exception e) {
				e.printStackTrace();
				return "";

			} finally {

				if (bf != null) {
					try {
						bf.closeFileStream();

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return unCompressStr;
		}

		/**
		 * Reads exactly length bytes starting offset bytes into the shared reader, gunzips them
		 * and returns only the first text line. If the stream holds no line, readLine leaves
		 * content null and null is returned. The offset is narrowed to int, so it must stay below
		 * 2^31.
		 */
		private static String shovelCompressedFileToString(InputStream in,
				long offset, int length) {

			int size;
			int off;
			byte[] buffer;
			ByteArrayInputStream bis = null;
			GZIPInputStream gis = null;
			BufferedReader br = null;
			try {
				size = length + 50;// + enter character
				off = (int)offset;
				bf.setBufferPosition(0);//Resetting buffer to start reading from begininng every time otherwise buffer will be filled later about at beginning offset
				buffer = new byte[length];
				
				bf.skipBytesFromInputStream(off);
				bf.readPackets(buffer);
				String content = "";
				
				bis = new ByteArrayInputStream(buffer);
				gis = new GZIPInputStream(bis);
				br = new BufferedReader(new InputStreamReader(gis)); 
				
				if ((content = br.readLine()) != null) {
					return content;
				}
				
				return content;
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
			finally {

				try {
					
					if(bis != null)
					bis.close();
					
					if(gis != null)
					gis.close();
					
					if(br != null)
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				

			}
		}
	
	//Reads the callouts of all segments of the sequence blob into calloutsMap, keyed by segment FPI
	private void decompressFileForCallouts(String compressedFilePath,long offset,int length, String testRun, String appID, String fpID)
	{
		// The segment list holds the segment count in its first |-field, then one comma-separated
		// record per segment; field 2 is the partition, 4 the offset and 8 the compressed callout
		// size, the same positions decompressFileForFPSegments reads.
		try {
			String fpSegStr=decompressFile(compressedFilePath,offset,length).trim();
			String[] fpSegmentArr=fpSegStr.split("\\|");
			
			//now array of sqb segment is formed.
			//Now check for callouts
			int fpSegmentLength=Integer.parseInt(fpSegmentArr[0].trim());
			
			// Sets cav_epoch_diff from the per-run cache before absolute start times are computed
			// below.
			findCavEpocTime(testRun);
			
			for(int i=0; i<fpSegmentLength; i++)
			{
			// Each segment is parsed in its own try, so a short or malformed record is printed and
			// the loop moves on; a count above the records present ends in caught index errors.
			try{
			String[] indSegment=fpSegmentArr[i+1].split(",");
			String seqFPI=indSegment[0];
			
			String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + Long.parseLong(indSegment[2])	+ "/nd/sqb/" + appID;
			 
			int ofSet = Integer.parseInt(indSegment[4]);
			int cSize = Integer.parseInt(indSegment[8]);
			// Size 0 means no callouts; such segments, like those whose block is blank, get no map
			// entry.
			if(cSize != 0)
			{
				String sqbBlob = decompressFile(filePath,ofSet,cSize);
				
				if(!sqbBlob.trim().equals(""))
				{
					// Callouts are |-separated with comma fields: 0 prev FPT, 1 type, 2 and 3
					// sequence numbers, 4 backend id, 5 type, 6 sub type, 7 relative start, 8
					// duration and so on to 16 total duration, and 17 feeds both count and error
					// count.
					String[] splittedCallOutInfo = sqbBlob.split("\\|");
					ArrayList<ExtendedCallOutInfo> listforCurrFP=new ArrayList<ExtendedCallOutInfo>();
					for(int j=0;j< splittedCallOutInfo.length;j++)
					{
						ExtendedCallOutInfo info = new ExtendedCallOutInfo();

						// splitting current callout and setting all fields to object
						String[] splittedCallOut = splittedCallOutInfo[j].split(",");

						info.setPrevFPT(splittedCallOut[0]);

						info.setCallOutType(splittedCallOut[1]);
						info.setSeqNo(splittedCallOut[2]);
						info.setCallReSeqNo(splittedCallOut[3]);
						info.setBackendID(splittedCallOut[4]);
						
						info.setBackendSubType(splittedCallOut[6]);
						info.setBackendType(splittedCallOut[5]);
						info.setStartTime(splittedCallOut[7]);
						// Relative seconds become epoch milliseconds: start 20 with an offset of
						// 1000 gives 1020000.
						info.setAbsoluteStartTime((Long.parseLong(info.getStartTime())+cav_epoch_diff)*1000);
						info.setDuration(splittedCallOut[8]);
						info.setStatusCode(splittedCallOut[9]);
						info.setAsyncFlag(splittedCallOut[10]);
						info.setResourceID(splittedCallOut[11]);
						info.setSenderNWDelay(splittedCallOut[12]);
						info.setReceiveNWDelay(splittedCallOut[13]);

						info.setMinDur(splittedCallOut[14]);
						info.setMaxDur(splittedCallOut[15]);
						info.setTotalDur(splittedCallOut[16]);

						info.setCount(splittedCallOut[17]);
						info.setErrorCount(splittedCallOut[17]);

						listforCurrFP.add(info);
					}
					// A repeated segment FPI replaces the earlier list.
					calloutsMap.put(seqFPI,listforCurrFP);
				}
				
			}
			}
			
			catch(Exception e)
			{
				e.printStackTrace();
			}
			}
		} catch (Exception e) {
		e.printStackTrace();
		}
	}
	


	/**
	 * Parses the segment list of one C blob into FPSegmentsInfo objects in record order. An empty
	 * or non-numeric count throws NumberFormatException, which is not caught here, while a failing
	 * record is dropped by the per-record catch.
	 */
	private static ArrayList<Object> decompressFileForFPSegments(String compressedFilePath,long offset,int length, TransactionTracingDTO tracingUniqueDTO, String testRun)
	{
		//Read sequence blob.
		String fpSegStr=decompressFile(compressedFilePath,offset,length).trim();//trim() to remove '\n' 
		String[] fpSegmentArr=fpSegStr.split("\\|");
		//now array of sqb segment is formed.
		
		ArrayList<Object> fpSegmentInfoList=new ArrayList<Object>();
		
		//Now check for callouts
		int fpSegmentLength=Integer.parseInt(fpSegmentArr[0].trim());
		
		for(int i=0; i<fpSegmentLength; i++)
		{
			try
			{
				// Field 3 is not read.
				String[] indSegment=fpSegmentArr[i+1].split(",");
				FPSegmentsInfo segmentInfo = new FPSegmentsInfo();
				
				segmentInfo.setSegFPI(indSegment[0]);          
				segmentInfo.setPrevFPI(indSegment[1]);         
				segmentInfo.setPartition(Long.parseLong(indSegment[2]));          
				segmentInfo.setOffset(Integer.parseInt(indSegment[4]));           
				segmentInfo.setCallOutSize(Integer.parseInt(indSegment[5]));       
				segmentInfo.setSqbSize(Integer.parseInt(indSegment[6]));           
				segmentInfo.setReqSize(Integer.parseInt(indSegment[7]));          
				segmentInfo.setCompressedCallOutSize(Integer.parseInt(indSegment[8]));  
				segmentInfo.setCompressedSqbSize(Integer.parseInt(indSegment[9]));     
				segmentInfo.setCompressedReqSize(Integer.parseInt(indSegment[10]));          
				// Runs after partition, offset and compressed callout size are set, because
				// decompressCallOutInfo reads them from segmentInfo; a failure in any later field
				// drops the whole segment.
				segmentInfo.setCallOutInfo(decompressCallOutInfo(testRun, segmentInfo, tracingUniqueDTO));
				segmentInfo.setThreadId(Long.parseLong(indSegment[11]));        
				segmentInfo.setBeginSeqNo(indSegment[12]);       
				segmentInfo.setBtCategory(indSegment[13]);
				segmentInfo.setResponseTime(Long.parseLong(indSegment[14]));
				segmentInfo.setBeginTS(Long.parseLong(indSegment[15]));
				segmentInfo.setEndTS(Long.parseLong(indSegment[16]));
				segmentInfo.setCumCPUTime(Double.parseDouble(indSegment[17]));
				segmentInfo.setUrlQueryParam(indSegment[18]);
				segmentInfo.setMethodCount(Integer.parseInt(indSegment[19]));
				segmentInfo.setStatusCode(Integer.parseInt(indSegment[20]));
				segmentInfo.setCallOutCount(Integer.parseInt(indSegment[21]));
				segmentInfo.setUrlIndex(Integer.parseInt(indSegment[22]));
				segmentInfo.setCorrID(indSegment[23]);
				segmentInfo.setBtCPUTime(Double.parseDouble(indSegment[24]));
				segmentInfo.setTotalError(Integer.parseInt(indSegment[25]));
				segmentInfo.setEntryPointID(Integer.parseInt(indSegment[26]));
				
				segmentInfo.setDbCount(Integer.parseInt(indSegment[27]));
				segmentInfo.setHttpCount(Integer.parseInt(indSegment[28]));
				segmentInfo.setJmsCount(Integer.parseInt(indSegment[29]));
				segmentInfo.setCoherenceCount(Integer.parseInt(indSegment[30]));
				
				segmentInfo.setNdSessionID(Long.parseLong(indSegment[31]));
				segmentInfo.setNvSessionID(Long.parseLong(indSegment[32]));
				segmentInfo.setNvPageID(Long.parseLong(indSegment[33]));
				segmentInfo.setThreadName(indSegment[34]);
				segmentInfo.setFlowPathType(Integer.parseInt(indSegment[35]));
				
				segmentInfo.setWaitTime(Double.parseDouble(indSegment[36]));
				segmentInfo.setSyncTime(Double.parseDouble(indSegment[37]));
				segmentInfo.setIoTime(Double.parseDouble(indSegment[38]));
				segmentInfo.setSuspensionTime(Double.parseDouble(indSegment[39]));
				segmentInfo.setQueueWaitTime(Double.parseDouble(indSegment[40]));

				fpSegmentInfoList.add(segmentInfo);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return fpSegmentInfoList;
	}


	/**
	 * Returns null for a segment without callouts; otherwise reads the callout block from the
	 * segment's partition file for the flowpath's application and prints it to standard output
	 * before parsing.
	 */
	private static ArrayList<Object> decompressCallOutInfo(String testRun, FPSegmentsInfo segmentInfo, TransactionTracingDTO tracingUniqueDTO) 
	{

		if(segmentInfo.getCompressedCallOutSize() == 0)
		{
			return null;
		}
		String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + segmentInfo.getPartition()	+ "/nd/sqb/" + tracingUniqueDTO.getAppId();
		String sqbBlob = decompressFile(filePath, segmentInfo.getOffset(), segmentInfo.getCompressedCallOutSize());
		System.out.println("sqb size---------" + sqbBlob);
		return parseSQBCallOutsInfo(sqbBlob, tracingUniqueDTO);
	}

	/**
	 * Same field layout as decompressFileForCallouts but without an absolute start time; returns
	 * null for a blank block. A record with fewer than 18 fields throws out of this method, and
	 * the per-segment catch of decompressFileForFPSegments drops that segment.
	 */
	private static ArrayList<Object> parseSQBCallOutsInfo(String sqbBlob, TransactionTracingDTO tracingUniqueDTO)
	{
		
		if (sqbBlob.trim().equals("")) {
			return null;
		}

		String[] splittedCallOutInfo = sqbBlob.split("\\|");
		ArrayList list = new ArrayList<ExtendedCallOutInfo>();
		
		for (int i = 0; i < splittedCallOutInfo.length; i++)
		{
				ExtendedCallOutInfo info = new ExtendedCallOutInfo();

				// splitting current callout and setting all fields to object
				String[] splittedCallOut = splittedCallOutInfo[i].split(",");

				info.setPrevFPT(splittedCallOut[0]);

				info.setCallOutType(splittedCallOut[1]);
				info.setSeqNo(splittedCallOut[2]);
				info.setCallReSeqNo(splittedCallOut[3]);
				info.setBackendID(splittedCallOut[4]);
				info.setBackendSubType(splittedCallOut[6]);
				info.setBackendType(splittedCallOut[5]);
				info.setStartTime(splittedCallOut[7]);
				info.setDuration(splittedCallOut[8]);
				info.setStatusCode(splittedCallOut[9]);
				info.setAsyncFlag(splittedCallOut[10]);
				info.setResourceID(splittedCallOut[11]);
				info.setSenderNWDelay(splittedCallOut[12]);
				info.setReceiveNWDelay(splittedCallOut[13]);

				info.setMinDur(splittedCallOut[14]);
				info.setMaxDur(splittedCallOut[15]);
				info.setTotalDur(splittedCallOut[16]);

				info.setCount(splittedCallOut[17]);
				info.setErrorCount(splittedCallOut[17]);

				list.add(info);
		}
		
		return list;
		
		
	}
	
	private static void getAggDBData(ArrayList<CallOutInfo> callOutList,
			int dbCallOutIndex, CallOutInfo callOutInfo) {
		if (dbCallOutIndex == -1) {
			dbCallOutIndex = callOutList.size();
			HashMap<Integer, BackendCalloutData> mapDBCallouts = new HashMap<Integer, BackendCalloutData>();
			mapDBCallouts.put(callOutInfo.getbackEndSubType(), new BackendCalloutData(callOutInfo));
			callOutInfo.setMapDBCallouts(mapDBCallouts);
			callOutInfo.setcallOutType("D");
			callOutList.add(callOutInfo);
		} else {
			// in case of multiple DB callouts
			CallOutInfo existingCallOutInfo = callOutList.get(dbCallOutIndex);
			HashMap<Integer, BackendCalloutData> mapDBCallouts = existingCallOutInfo
					.getMapDBCallouts();
			if (mapDBCallouts != null
					&& mapDBCallouts.get(callOutInfo.getbackEndSubType()) == null) {
				mapDBCallouts.put(callOutInfo.getbackEndSubType(),
						new BackendCalloutData(callOutInfo));
			} else {
				BackendCalloutData backendCalloutData = mapDBCallouts
						.get(callOutInfo.getbackEndSubType());
				backendCalloutData.addBackendCalloutData(callOutInfo);
			}
		}
		
	}
	
	/**
	 * Takes the offset from the per-instance cache or loads it on first use; parseInt throws for a
	 * non-numeric test run.
	 */
	private void findCavEpocTime(String testRun)
	{
		Long currCavDiffObj = testRunCavEpocDiffColl.get(Integer.parseInt(testRun));
		if(null == currCavDiffObj)
		{
			cav_epoch_diff = checkAndSetCavEpocTime(testRun);
		}
		
		else
		{
			cav_epoch_diff = currCavDiffObj;
		}
	}
	
	/**
	 * The first call for a run reads the epoch file, with the last line winning and # lines or
	 * errors giving the fallback, and caches the result; a file error is logged and its fallback
	 * is cached too, so findCavEpocTime does not retry the file for that run.
	 */
	private long checkAndSetCavEpocTime(String testRun)
	{
		Long currCavDiffObj = testRunCavEpocDiffColl.get(Integer.parseInt(testRun));
		BufferedReader br = null;
		try
		{
			if(null == currCavDiffObj)// this is only first time call 
			{
				String filePath = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/.cav_epoch.diff";
				File fileObj = new File(filePath);
				br = new BufferedReader(new FileReader(fileObj));
				String strLine;
				while ((strLine = br.readLine()) != null)   
				{

					if(!strLine.trim().startsWith("#"))
						cav_epoch_diff = Long.parseLong(strLine);
					else
						cav_epoch_diff = 1388534400L;
				}	
					
				
			}
			else
			{
				cav_epoch_diff = currCavDiffObj;
				return cav_epoch_diff;
			}
			
		}
		catch(Exception e)
		{
			cav_epoch_diff = 1388534400L;
			Log.stackTraceLog("ParseFlowPathSegments", "executeQuery", "",  "",  "Exception - ", e);
		}finally
		{
			if(null != br){
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		testRunCavEpocDiffColl.put(Integer.parseInt(testRun), cav_epoch_diff);
		return cav_epoch_diff;
	}
	
	public void getCallOutInfo(){
	}

	
}
