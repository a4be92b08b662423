/*
 * Serves the end-to-end flow map endpoints. It turns a feature's graph contexts into queries,
 * narrows them with a subject filter or a tag filter that uses the run's integration-point
 * topology file, fetches the data and reshapes it into flow map, tier, top-transaction, business
 * transaction and integration point responses. Almost every query path ends in getEDExtendedData,
 * which also runs two parallel ten-minute queries to grade each integration point link by its
 * percentage change. The isDerivedRequest field is state shared between methods: callers set it
 * from the feature lookup before calling getEDExtendedData, which reads it to choose the
 * derived-response path. Group and flow map edits go to TierMerge, and static views are read from
 * JSON templates under the work path.
 */
package com.dorrerio.geoend2end.impl;

import com.dorrerio.commons.execDashboard.constants.TableFields;
import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.commons.execDashboard.dto.Feature;
import com.dorrerio.commons.execDashboard.dto.GroupMetaInfo;
import com.dorrerio.commons.execDashboard.dto.TxFilter;
import com.dorrerio.commons.execDashboard.extended.E2EServiceHandler;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.geoend2end.dto.E2EGroupList;
import com.dorrerio.geoend2end.dto.E2EMainDataDTO;
import com.dorrerio.geoend2end.dto.E2EManageFlowmapDTO;
import com.dorrerio.geoend2end.dto.IntergrationPointDTO;
import com.dorrerio.geoend2end.dto.TierBusinessTransactionDTO;
import com.dorrerio.geoend2end.dto.data.E2EMainData;
import com.dorrerio.geoend2end.dto.data.TierE2EInfoDataHolder;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.mapper.End2EndAdapter;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.geoend2end.mapper.TierEndToEndMapper;
import com.dorrerio.geoend2end.dto.E2ESaveSaveASDTO;
import com.dorrerio.geoend2end.mapper.MainDataMapper;
import com.dorrerio.geoend2end.service.End2EndService;
import com.dorrerio.geoend2end.service.ExecDashboardService;
import com.dorrerio.geoend2end.util.E2EShowDashboard;
import com.dorrerio.geoend2end.util.TopTransactions;
import com.dorrerio.gui.server.external.utility.ExternalUtility;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.EDDataUtil;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.container.ContainerRequestContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.E2ESrcDestBackendData;
import pac1.Bean.execDashboard.E2ESrcDestMapping;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.TierMerge;
import pac1.Bean.execDashboard.TopologyBackendMapping;
import pac1.Bean.rptUtilsBean;

/**
 * Holds one piece of per-instance state, isDerivedRequest, which every feature lookup overwrites.
 * All other state is static: template paths, their last-modified markers, the shared adapter and
 * the fromLocal flag read once when the class loads.
 */
public class End2EndServiceImpl implements End2EndService{
	
	private static final Logger logger = LogManager.getLogger(End2EndServiceImpl.class);
	
	
	/////////////////// START Section For End To End Edit Table ///////////////////////////////////
	private static final String END_TO_END_EDIT_TABLE = "/webapps/sys/KPI/data/editTable.json";
	/**
	 * A value of -1 means the file has not been read yet; loadPreRequisites parses a file when it
	 * is passed -1 or a timestamp older than the file's own.
	 */
	private static long editTableLMD = -1;
	//////////////////// END Section For End To End Edit Table ////////////////////////////////////
	
	/////////////////// START Section For End To End Graphical Data ///////////////////////////////////
	private static final String END_TO_END_GRAPHICAL_DATA = "/webapps/sys/KPI/data/graphical.json";
	private static long graphicalLMD = -1;
	//////////////////// END Section For End To End Graphical Data ////////////////////////////////////
	
	/////////////////// START Section For End To End Tier Data ///////////////////////////////////
	private static final String END_TO_END_TIER_DATA = "/webapps/sys/KPI/data/tier-data.json";
	private static long tierDataLMD = -1;
	//////////////////// END Section For End To End Tier Data ////////////////////////////////////
		
	/////////////////// START Section For End To End Flowmap Table Data ///////////////////////////////
	private static final String FLOWMAP_TABLE_DATA = "/webapps/sys/KPI/data/flowmap-table.json";
	private static long flowmapTableLMD = -1;
	//////////////////// END Section For End To End Flowmap Table Data /////////////////////////////// 
	
	/////////////////// START Section For End To End Data ///////////////////////////////
	private static final String END_TO_END_DATA = "/webapps/sys/KPI/data/e2e.json";
	private static long e2eDataLMD = -1;
	private static E2EMainDataDTO e2eMainDataDTO;

	//////////////////// END Section For End To End Data ///////////////////////////////
	
	/////////////////// START Section For End To End Manage Flowmap Data ///////////////////////////////
	private static final String END_TO_END_MANAGE_FM = "/webapps/sys/KPI/data/manageFlowmap.json";
	private static long e2eManageLMD = -1;
	private static E2EManageFlowmapDTO e2eManageFMDTO;
	//////////////////// END Section For End To End Manage Flowmap Data ///////////////////////////////
	
	/////////////////// START Section For End To End Group Data ///////////////////////////////
	private static final String END_TO_END_GROUP = "/webapps/sys/KPI/data/newGroups.json";
	private static long e2eGroupLMD = -1;
	private static E2EGroupList e2eGroupDTO;
	//////////////////// END Section For End To End Group Data ///////////////////////////////
	
	private boolean isDerivedRequest = false;
	
	

	private static final String LOCAL_DATA_KEYWORD = "netstorm.executivedashboard.data.fromlocal";
	private static final String LOCAL_DATA_KEYWORD_DEFAULT_VALUE = "1";
	/**
	 * Set once by the static block: true only when the configured value is the string "1", which
	 * is also the default value passed to the lookup.
	 */
	private static boolean fromLocal = false;
	/**
	 * A single adapter shared by every instance and call; it maps service results onto the table,
	 * tier and group view templates.
	 */
	private static End2EndAdapter e2eAdapter = new End2EndAdapter();
	/**
	 * Vector names join hierarchy levels with this character, so "tier>server>instance" splits
	 * into three segments.
	 */
	private static final String SEPARATOR = ">";

	/**
	 * The order matters. generateConnectionLinkHealthMap reads index 0 as calls, 1 as response
	 * time and 2 as errors. fetchIntegrationPointDataForTwoCycles compares these names against
	 * upper-cased metric names.
	 */
	public static final String[] IP_METRIC_NAMES = {"CALLS/SEC", "Response Time (ms)", "ERRORS"};
	/**
	 * Ten minutes in milliseconds (10 × 60 × 1000). fetchIntegrationPointDataForTwoCycles steps
	 * back one and two of these from the request's end time.
	 */
	public static final long CYCLE_DURATION_MILLISECONDS = 600000L;
	/**
	 * Link colours written next to each percentage change: red when the change is strictly above
	 * the request's link threshold, blue otherwise.
	 */
	public static final String SEVERITY_COLOR_BLUE = "Blue";
	public static final String SEVERITY_COLOR_RED = "Red";
	/**
	 * Metric group names compared, ignoring case, with a context's measure group. They decide
	 * which subject tags are copied when contexts are rebuilt for each tier.
	 */
	public static final String BUSINESS_TRANSACTIONS_GROUPBY_BTS = "Business Transactions GroupBy BTs";
	public static final String SYSSTATS_LINUX_EXTENDED_BY_TIER = "SysStats Linux Extended by Tier";
	public static final String SYSTEM_STATS_LINUX_BY_TIER = "System Stats Linux by Tier";
	public static final String CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER = "CpuLoadStats Windows Extended by Tier";
	public static final String INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINT = "IntegrationPoint Stats GroupBy IntegrationPoint";
	/**
	 * Business transaction categories, matched ignoring case in addToDdrDto. Each one selects
	 * which metric id fills a row's count, min, max and average.
	 */
	public static final String NORMAL_BTCATEGORY = "normal";
	public static final String SLOW_BTCATEGORY = "slow";
	public static final String VERYSLOW_BTCATEGORY = "veryslow";
	public static final String ERRORS_BTCATEGORY = "errors";
	public static final String EXTBT_BTCATEGORY = "extbt";
	public static final String BTCATEGORY_INTHEALTH = "intHealth";
	/**
	 * Keys into EDExtended group data. IP_STATS_GROUPID selects integration point rows and the IP
	 * tag group. BUSINESS_TRANSACTIONS_GROUPID selects business transaction rows and is the
	 * default hierarchy group.
	 */
	public static final int IP_STATS_GROUPID = 10242;
	public static final int BUSINESS_TRANSACTIONS_GROUPID = 10245;

	static 
	{
		// Runs once when the class loads; later calls do not read the configuration again.
		fromLocal = Config.getIntValue(LOCAL_DATA_KEYWORD,LOCAL_DATA_KEYWORD_DEFAULT_VALUE).equals("1");
	}
	
	/**
	 * Parses the JSON file at work path plus path into the runtime class of fileType and returns
	 * the result. fileType is returned unchanged when the file is missing, when it is not newer
	 * than lastModified, or when parsing fails (the error is logged). The instance passed in only
	 * supplies Gson's target class and the fallback value.
	 */
	private Object loadPreRequisites(Object fileType, String path, long lastModified)
	{
	    File file = null;
	    JsonReader reader = null;
	    Gson gson = null;

	    try 
	    {
	        // Calculate the file path
	        file = new File(Config.getWorkPath() + path);

	        // Check if the file exists
	        if (!file.exists()) 
	        {
	            logger.error("File not Found at path : {}", path);
	            return fileType;
	        }

	        // Check if the file has been modified since the last read
	        if (lastModified == -1 || file.lastModified() > lastModified) 
	        {
	            // Parsing happens on the first read (-1) or when the file on disk is newer than
	            // the given timestamp. For example, a file stamped 5000 with lastModified 4000 is
	            // read again, while 5000 against 5000 is not.
	            gson = new Gson();
	            reader = new JsonReader(new FileReader(file));
	            fileType = gson.fromJson(reader, fileType.getClass());
	            lastModified = file.lastModified();
	        }
	        
	    } 
	    catch (Exception e) 
	    {
	        logger.error("Exception in loadPreRequisites :  {}", e);
	    } 

	    return fileType;
	}
	
	/**
	 * Wraps the main end-to-end tier data in a one-entry graph response with timestamp details.
	 * Any exception is printed and the empty response object is returned instead of an error.
	 */
	@Override
	public DataResponseDTO getWidgetE2EData(EDReqDTO reqDTO, ContainerRequestContext crc) 
	{
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			ResponseData grpData = new ResponseData();
			List<ResponseGraphData> mFrequency = new ArrayList<>();
			ResponseGraphData rgData = new ResponseGraphData();
			
			rgData.setEndToEndMainData(getUpdated2ETierInfo(getE2ETierInfoData(reqDTO, crc),reqDTO));
			
			TimeStampDetails tsDetail = new TimeStampDetails();
			tsDetail.setPartial(false);
			tsDetail.setSt(reqDTO.getDuration().getSt());

			// With an end time, the count is the span in seconds divided by viewBy. For example,
			// st 0, et 3,600,000 ms and viewBy 60 give 3600 / 60 = 60 samples. Without an end time
			// a single sample is reported.
			if (reqDTO.getDuration().getEt() > 0) {
				tsDetail.setCount((int) Math.ceil(((reqDTO.getDuration().getEt() - reqDTO.getDuration().getSt()) / 1000) / reqDTO.getDuration().getViewBy()));
				tsDetail.setFrequency(reqDTO.getDuration().getViewBy());
			} else {
				tsDetail.setCount(1);
				tsDetail.setFrequency(reqDTO.getDuration().getViewBy());
			}

			rgData.setTsDetail(tsDetail);

			mFrequency.add(rgData);
			grpData.setMFrequency(mFrequency);
			responseObj.setGrpData(grpData);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return responseObj;
	}

	/**
	 * Delegates to a new MainDataMapper on each call. tierInfoObject may be null when
	 * getE2ETierInfoData found no extended tier data.
	 */
	public E2EMainData getUpdated2ETierInfo(ExtendedTierJSONData tierInfoObject, EDReqDTO reqDTO)
	{	
		return new MainDataMapper().tierInfoToMainResponseMapper(tierInfoObject, reqDTO);
	}

	/**
	 * Asks a fresh ExecDashboardServiceImpl for tier info using the request's URI info. The result
	 * is returned only when it is ExtendedTierJSONData; any other type, or null, gives null.
	 */
	public ExtendedTierJSONData getE2ETierInfoData(EDReqDTO obj,ContainerRequestContext crc) 
	{
		ExecDashboardService execDashboardService = new ExecDashboardServiceImpl();
		Object tierInfoObject = execDashboardService.getTierInfo(crc.getUriInfo(), obj);

		if (tierInfoObject instanceof ExtendedTierJSONData) 
		{
			return (ExtendedTierJSONData) tierInfoObject;
		}

		return null;
	}
	
	/**
	 * Percent-encodes value as UTF-8 form data, so "a b&c" becomes "a+b%26c". If the charset
	 * lookup fails, the input is returned unchanged.
	 */
	private String encodeValue(String value) 
	{
	    String tmpValue = value;

	    try 
	    {
	    	return URLEncoder.encode(tmpValue, StandardCharsets.UTF_8.toString());
	    } 
	    catch (UnsupportedEncodingException e) 
	    {
	        logger.trace("End2End encodeValue parsing error:", e);
	    }
	    
	    return tmpValue;
	}
	
	/**
	 * Builds the top-transaction table for one tier from the "E2ETopTrans" feature, ranked by
	 * throughput or by response time.
	 */
	@Override
	public TopTransactionsDTO getTopTenTransaction(EDReqDTO obj) 
	{
		String tierName = obj.getTierName();
		String vectorName = obj.getReqVecName();
		
		if (vectorName != null && vectorName.length() > 0) 
		{
			// For a vector name the tier is its third segment, so "a>b>c" queries tier "c". With
			// fewer than three segments the request's tier name is kept. Without a vector name,
			// the tier name itself becomes the vector name for the context lookup.
			String[] parts = vectorName.split(SEPARATOR);

			if (parts.length >= 3) 
			{
				tierName = parts[2];
			}
		} 
		else 
		{
			vectorName = tierName;
		}
		
		int transactionCount = obj.getTransactionCount();
		
		GraphContext[] gCtxArr = EDDataUtil.getGGVProcessor().getFeatureTopTenGraphContexList("E2ETopTrans",vectorName);
		EDExtended edData = getEDExtendedData(obj, gCtxArr);
		
		// A null result from the data call makes the whole method return null instead of an empty
		// table.
		if(edData == null)
		{
			logger.error("edData is null for tierName: {}",tierName);
			return null;
		}
		
		List<ExtendedTierData> tierDataArrayList = new ArrayList<>();
		
		// Only the one matching tier is put in the table. An empty or unknown tier name leaves the
		// array empty.
		if (tierName != null && !tierName.equals("")) 
		{
			ExtendedTierData tierData = edData.getExtendedTierDataByTierName(tierName);
	
			if (tierData != null) 
			{
				tierDataArrayList.add(tierData);
			}
		}
		
		ExtendedTierData tierDataList[] = tierDataArrayList.toArray(new ExtendedTierData[0]);
		
		//Define the order in which you want the fields to appear in the table
		TableFields[] fields = { 
				TableFields.TRANSACTION,
				TableFields.TPS,
				TableFields.RES,
				TableFields.AVG,
				TableFields.COUNT,
				TableFields.MIN,
				TableFields.MAX 
				};
		
        // transType "0" ranks by TableFields.TPS and any other value by TableFields.RES.
        // transactionCount is passed along as the row count. getTransType must not be null here.
        if (obj.getTransType().equals("0")) 
        {
        	return new TopTransactions().getTopTransactionsForList(tierDataList, fields, TableFields.TPS, transactionCount);
        } 
        else 
        {
        	return new TopTransactions().getTopTransactionsForList(tierDataList, fields, TableFields.RES, transactionCount);
        }
	}
	
	/**
	 * Opens a tier dashboard. A vector name of three or more segments picks the instance flow map
	 * feature; otherwise the plain E2E feature is used. The method fetches the data, copies the
	 * tier's graphs into extTierData and the time base into tsDetails, writes an audit entry, and
	 * returns the dashboard built by E2EShowDashboard.
	 */
	@Override
	public Object getShowDashboard(EDReqDTO obj, ContainerRequestContext crc, ExtendedTierData extTierData, TimeStampDetails tsDetails) 
	{	
		String tierName = obj.getTierName();
        String vector[] = tierName.split(SEPARATOR);
        
        GraphContext[] gCtx = null;
        List<SubjectTags> ipTagList = null;
        List<SubjectTags> tagList = null;
        
        if (vector.length >= 3) 
        {
        	// For an instance-level name, the processor's instance flow map tags are set to the
        	// segments before that feature's contexts are fetched.
        	setGroupTags(tierName, tagList, ipTagList);
            gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("E2EInstanceFlowmap");
            // Must be set before getEDExtendedData, which reads it to choose the derived-response
            // path.
            isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("E2EInstanceFlowmap");
        } 
        else 
        {
            gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("E2E");
            isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("E2E");
        }

		EDExtended edData = getEDExtendedData(obj, gCtx);
		
		// After the fetch, the lookup key becomes the first segment, so "t1>s1>i1" reads tier "t1"
		// from the result.
		if (vector.length >= 3) 
        {
            tierName = vector[0];
        }
		
        // edData is used without a null check, and tierData is dereferenced whenever extTierData
        // is given, so both lookups must succeed on this path.
        ExtendedTierData tierData = edData.getExtendedTierDataByTierName(tierName);
        
        if(extTierData != null)
        	extTierData.setGraphsData(tierData.getGraphsData());
		
        // tsDetails is filled in place for the caller, who reads the start time and frequency back
        // after the call. When the result has no time details, it is left as passed.
        if(edData.getTsDetails() != null)
        {
	        tsDetails.setSt(edData.getTsDetails().getSt());
	        tsDetails.setFrequency(edData.getTsDetails().getFrequency());
        }
		
		// The audit entry is written before the dashboard is built, so it is already recorded if
		// building it later throws.
		CavAuditLogger.logServerMessages(3, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard","Dashboard Open"), ActivityName.DASHBOARD_OPEN.getActivityName(), "Dashboard Open Successfully",System.currentTimeMillis());
		// The supplier runs inside e2eDataTunnel, which logs the request before it and the
		// response after it.
		return e2eDataTunnel(obj, crc, () -> new E2EShowDashboard().getDashboard(tierData));
	}
	
	/**
	 * Builds a tier's server and instance drill-down. The handler is prepared from the filtered
	 * E2E data, while the tier's own graphs come from a second E2E query that uses the feature's
	 * contexts directly; both go into the holder. Any failure, including a null handler, is logged
	 * and null is returned.
	 */
	@Override
	public TierE2EInfoDataHolder generateAndGetTierEndToEndData(EDReqDTO reqDTO) 
	{
	    TierE2EInfoDataHolder tierE2EInfoDataHolder = null;
	    E2EServiceHandler handler = getProcessedServiceHandler(reqDTO, "E2E");
	    
	    try 
	    {
	    	String tierName = reqDTO.getTierName();
	    	
    		GraphContext[] gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("E2E");
    		// Set again here because getProcessedServiceHandler already set it for its own
    		// feature, and the next data call reads it.
    		isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("E2E");
    		
    		EDExtended edData =  getEDExtendedData(reqDTO, gCtx);
    		ExtendedTierData tierData = edData.getExtendedTierDataByTierName(tierName);
    		logger.debug("TierData: {}", tierData);
    		
	    	// genServerInstance fills the handler's response, so getResponse is read only after
	    	// this call.
	    	handler.genServerInstance(reqDTO.getDc(), reqDTO.getTierName(), reqDTO.getFlowMapName(), reqDTO.getValueType(), tierData, reqDTO);
	    	
	    	tierE2EInfoDataHolder = new TierE2EInfoDataHolder(handler.getResponse().getTierMetaInfo(), tierData);
	    } 
	    catch (Exception e) 
	    {
	    	logger.error("Exception occurred ",e);
	    }

	    return tierE2EInfoDataHolder;
	}

	
	/**
	 * Returns the main end-to-end flow map for the request. Returns null when no handler could be
	 * built or generation throws.
	 */
	@Override
	public TierInfoDataDTO getMainData(EDReqDTO obj) 
	{
	    TierInfoDataDTO response = null;

	    try 
	    {
	    	E2EServiceHandler handler = getProcessedServiceHandler(obj, "E2E");

	    	if (handler != null) 
	    	{
	    		// genMainJSON runs first so that the response read on the next line holds its
	    		// output.
	    		handler.genMainJSON();
	    		response = handler.getResponse();
	        } 
	    	else 
	        {
	            logger.warn("Service handler is null for the provided request.");
	        }
	    } 
	    catch (Exception e) 
	    {
	    	logger.error("Exception occurred while processing getMainData: {}", e);
	    }

	    return response;
	}

	/**
	  * Sets the vector values of the tier name on the instance flowmap tags and the IP tags
	  * @param tierName
	  * @param tagList
	  * @param ipTagList
	 */
	
	public void setGroupTags(String tierName, List<SubjectTags> tagList, List<SubjectTags> ipTagList)
	{
		// Sets each segment of tierName, in order, on two sets of tags read from the processor:
		// the instance flow map feature's tags, and the tags of the group named "IntegrationPoint
		// Stats" with id IP_STATS_GROUPID. The first IP tag also gets mode 1. For example,
		// "t1>s1>i1" sets tags 0, 1 and 2 to t1, s1 and i1. More segments than tags, a missing
		// feature or a missing group throws, and the exception is only logged.
		try 
		{
			tagList = EDDataUtil.getGGVProcessor().getGroupGraphInfoObj().getFeatures().get("E2EInstanceFlowmap").getTags();
    		
    		List<GroupMetaInfo> GroupsInfo = EDDataUtil.getGGVProcessor().getGroupGraphInfoObj().getGroupsInfo();
    		
    		for (GroupMetaInfo item:GroupsInfo) 
    		{
    			if (item.getName().equals("IntegrationPoint Stats") && item.getId() == IP_STATS_GROUPID) 
    			{
    				ipTagList = item.getTags();
    				break;
    			}
			}
    		
    		String [] vectorName = tierName.split(SEPARATOR);
    		
    		for(int i = 0; i < vectorName.length; i++) 
    		{
    			tagList.get(i).setValue(vectorName[i]);
    			ipTagList.get(i).setValue(vectorName[i]);
    			
    			if (i == 0) {
    				ipTagList.get(i).setMode((short) 1);
				}
			}
		}
		catch (Exception e) 
		{
			logger.error("Exception in setIPTags : {}", e);
		}
	}

	
	/**
	 * Builds an E2EServiceHandler over the feature's filtered data. It returns null when that data
	 * is null or any step throws, so callers must check for null.
	 */
	public E2EServiceHandler getProcessedServiceHandler(EDReqDTO reqDTO, String featureName) 
	{
	    try 
	    {
	        EDExtended edData = getEDextendedForProcessing(reqDTO, featureName);
	        
	        if (edData == null) 
	        {
	            logger.warn("EDData is null for feature: {}", featureName);
	            return null;
	        }

	        logger.info("Tier data: {}", edData.getAllGroupTierList());

	        E2EServiceHandler handler = new E2EServiceHandler(reqDTO, edData);

	        if (handler != null) 
	        {
	            return handler;
	        } 
	        else 
	        {
	            logger.warn("E2EServiceHandler is null for feature: {}", featureName);
	        }
	    } 
	    catch (Exception e) 
	    {
	        logger.error("An error occurred in getProcessedServiceHandler: {}", e);
	    }

	    return null;
	}

	
	/**
	 * Picks the feature's graph contexts and then applies, in priority order, a tag filter, a
	 * subject filter, or the null-context case for an unfiltered main call, before fetching the
	 * data.
	 */
	@Override
	public EDExtended getEDextendedForProcessing(EDReqDTO reqDTO, String featureName) 
	{
		List<SubjectTags> ipTagList = null;
		List<SubjectTags> tagList = null;
		String tierName = reqDTO.getReqVecName();
		// Only the instance flow map feature takes its tags from the request's vector name.
		if ("E2EInstanceFlowmap".equals(featureName))
		{
			setGroupTags(tierName, tagList, ipTagList);
		}
		//Set whether derived request or not
		isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature(featureName);
		GraphContext[] gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList(featureName);

		// Tag filter 
		if (reqDTO.getTagsValueForE2e() != null && reqDTO.getTagsValueForE2e().getgTag().size() > 0)
		{
			// Tier vectors come from the hierarchy service for group
			// BUSINESS_TRANSACTIONS_GROUPID. When no tier is found, the contexts become null
			// rather than the feature's full set.
			ArrayList<String> vectorList = getVectorList(reqDTO, 0);
			if (vectorList.size() > 0) 
			{
				gCtx = getTagFilterBySubject(reqDTO, gCtx, vectorList);
			} 
			else 
			{
				gCtx = null;	
			}
		}
		// Subject Filter
		else if (reqDTO.getSubjectFilterValue() != null
				&& (reqDTO.getTagsValueForE2e() == null || reqDTO.getTagsValueForE2e().getgTag().size() == 0)
				&& reqDTO.getSubjectFilterValue().getTags().size() > 0
				&& !reqDTO.getSubjectFilterValue().getTags().get(0).getValue().equalsIgnoreCase("All")) 
		{
			// Reached only when there is no tag filter, the subject filter has tags and its first
			// value is not "All" (in any case). A value of "All" leaves the feature's contexts as
			// they are.
			gCtx = getFilterBySubject(reqDTO, gCtx);
		} 
		else if (reqDTO.getMainCall() && reqDTO.getSubjectFilterValue() == null 
				&& reqDTO.getTagsValueForE2e() == null
				&& reqDTO.getE2eFilter() == null 
				&& !reqDTO.getDc().equalsIgnoreCase("NA")) 
		{
			// A main call with no subject, tag or end-to-end filter and a data centre other than
			// "NA" queries with null contexts. getDc must not be null when this check is reached.
			gCtx = null;
		}
		return getEDExtendedData(reqDTO, gCtx);
	}
	
	
	/* Get Filter Subject Filter
	 * @param reqDTO
	 * @param gCtx
	 */	
	private GraphContext[] getFilterBySubject(EDReqDTO reqDTO, GraphContext[] gCtx) 
	{
		// Rebuilds the contexts for a subject filter in two passes: one set for each tier reached
		// through the filtered topology, then one set keyed by the filter's own first tag. Every
		// result context gets new tag objects but shares the original measure.
		ArrayList<GraphContext> newGraphContextList = new ArrayList<GraphContext>();
		
		SubjectContext subjectFilterValue = reqDTO.getSubjectFilterValue();
		List<SubjectTags> subjecttags = subjectFilterValue.getTags();
		SubjectTags sub = subjecttags.get(0);
		
		// Maps each tier to its backend (integration point) names. It is null when the topology
		// file is missing, and then only the second pass runs.
		HashMap<String, ArrayList<String>> filtergCtx = getFiltergCtx(reqDTO);
		
		if (filtergCtx != null && filtergCtx.size() >0) 
		{
			logger.debug("IncomingTierIpConnectivityMap | widget/end2end/main:", new Gson().toJson(filtergCtx));
			
			// For every context and every tier in the map, a context is built whose first tag is
			// Tier=tier with mode 1. The remaining tags are copied for the business transaction
			// and system stats groups; for other non-IP groups they become empty SubjectTags.
			for (GraphContext graphContext : gCtx) 
			{
				MeasureCtx measure = graphContext.getMeasure();
				SubjectContext subject = graphContext.getSubject();
				// here NDE has to build the new gCtx because Subject and MeasureCtx has to change
				
				// IP
				for (Map.Entry<String, ArrayList<String>> next : filtergCtx.entrySet()) 
				{
					String tier = next.getKey();
					ArrayList<String> value = next.getValue();
					
					// IP graphs are skipped for a tier without any incoming IP
					if (value.size() == 0 && measure.getMg().equalsIgnoreCase("IntegrationPoint Stats GroupBy IntegrationPoint")) 
					{
						continue;
					}
					
					GraphContext newGraphContext = new GraphContext();
					newGraphContext.setMeasure(measure);
					
					List<SubjectTags> tags = subject.getTags();
					ArrayList<SubjectTags> newSubjectTagList = new ArrayList<SubjectTags>();
					int i = 0;
					
					// for tier name
					for (SubjectTags tag : tags) 
					{
						SubjectTags newSubTag = new SubjectTags();
						
						if (i == 0) 
						{
							newSubTag.setKey("Tier");
							newSubTag.setMode((short) 1);
							newSubTag.setValue(tier);
							i++;
							
							newSubjectTagList.add(newSubTag);
							continue;
						}
						
						if (measure.getMg().equalsIgnoreCase("Business Transactions GroupBy BTs") 
								|| measure.getMg().equalsIgnoreCase("SysStats Linux Extended by Tier") 
								|| measure.getMg().equalsIgnoreCase("System Stats Linux by Tier") 
								|| measure.getMg().equalsIgnoreCase("CpuLoadStats Windows Extended by Tier")) 
						{
							newSubTag.setKey(tag.getKey());
							newSubTag.setMode(tag.getMode());
							newSubTag.setValue(tag.getValue());
						}
						
						// For the IP group, the first backend name's tags join the current
						// context, and each further name gets its own context. For example,
						// backends [b1, b2, b3] give three contexts with Integration Points set to
						// b1, b2 and b3. The break ends the outer tag loop, since this branch has
						// already added every remaining tag.
						if (measure.getMg().equalsIgnoreCase("IntegrationPoint Stats GroupBy IntegrationPoint")) 
						{
							int k = 0;
							
							for (String string : value) 
							{
								k++;
								
								// From the second backend on, a whole new tag list is built
								// instead of appending to the current one, so each backend becomes
								// a separate row.
								if (k >=2) 
								{
									GraphContext newGraphContextForIp = new GraphContext();
									newGraphContextForIp.setMeasure(measure);
									
									List<SubjectTags> tagforIp = subject.getTags();
									ArrayList<SubjectTags> newSubjectTagListForIp = new ArrayList<SubjectTags>();
									int x = 0;
									
									for (SubjectTags IpTag : tagforIp) 
									{
										SubjectTags newSubTagForIp = new SubjectTags();
										
										if (x == 0) 
										{
											newSubTagForIp.setKey("Tier");
											newSubTagForIp.setMode((short) 1);
											newSubTagForIp.setValue(tier);
											
											x++;
											newSubjectTagListForIp.add(newSubTagForIp);
											continue;
										}
										
										if (IpTag.getKey().equalsIgnoreCase("Integration Points")) 
										{
											newSubTagForIp.setKey(IpTag.getKey());
											newSubTagForIp.setMode((short) 1);
											newSubTagForIp.setValue(string);
										} 
										else 
										{
											newSubTagForIp.setKey(IpTag.getKey());
											newSubTagForIp.setMode(IpTag.getMode());
											newSubTagForIp.setValue(IpTag.getValue());
										}
										
										newSubjectTagListForIp.add(newSubTagForIp);
										x++;
									}
									SubjectContext context = new SubjectContext(newSubjectTagListForIp);
									newGraphContextForIp.setSubject(context);
									newGraphContextList.add(newGraphContextForIp);
									
									continue;		// not to add the same row twice
								}
								
								// For the first backend, every non-tier tag is copied into the
								// current list, and the "Integration Points" tag gets the backend
								// name with mode 1.
								int j = 0;
								
								for (SubjectTags tagIP : tags) 
								{
									// because this is in SubTags not Tier
									if (j == 0) 
									{
										j++;
										continue;
									}
									
									SubjectTags ipSubTag = new SubjectTags();
									
									if (tagIP.getKey().equalsIgnoreCase("Integration Points")) 
									{
										ipSubTag.setKey(tagIP.getKey());
										ipSubTag.setMode((short) 1);
										ipSubTag.setValue(string);
									} 
									else 
									{
										ipSubTag.setKey(tagIP.getKey());
										ipSubTag.setMode(tagIP.getMode());
										ipSubTag.setValue(tagIP.getValue());
									}
									
									newSubjectTagList.add(ipSubTag);
									j++;
									
								}
							}
							
							break;	// breaking the for loop 'SubjectTags tag : tags'
						}
						
						// reached only when the group is not IntegrationPoint Stats GroupBy IntegrationPoint
						newSubjectTagList.add(newSubTag);
						i++;
					}
					
					SubjectContext context = new SubjectContext(newSubjectTagList);
					newGraphContext.setSubject(context);
					
					newGraphContextList.add(newGraphContext);
				}
			}
		} 
		
		// The second pass runs whether or not the map was found. It builds one context per
		// original, with the first tag replaced by the subject filter's own key, mode and value.
		for (GraphContext graphContext : gCtx) 
		{
		MeasureCtx measure = graphContext.getMeasure();
		SubjectContext subject = graphContext.getSubject();
		
		// here NDE has to build the new gCtx because Subject and MeasureCtx has to change
		String tierValue = sub.getValue();
		GraphContext newGraphContext = new GraphContext();
		newGraphContext.setMeasure(measure);
		
		List<SubjectTags> tags = subject.getTags();
		ArrayList<SubjectTags> newSubjectTagList = new ArrayList<SubjectTags>();
		int i = 0;
			
			for (SubjectTags tag : tags) 
			{
				SubjectTags newSubTag = new SubjectTags();
				
				if (i == 0) {
					newSubTag.setKey(sub.getKey());
					newSubTag.setMode(sub.getMode());
					newSubTag.setValue(tierValue);
					i++;
					
					newSubjectTagList.add(newSubTag);
					continue;
				}
				
				// Same group list as the first pass plus the IP group, whose remaining tags are
				// copied unchanged here. For any other group the remaining tags are left empty.
				if (measure.getMg().equalsIgnoreCase("Business Transactions GroupBy BTs") 
						|| measure.getMg().equalsIgnoreCase("SysStats Linux Extended by Tier") 
						|| measure.getMg().equalsIgnoreCase("System Stats Linux by Tier") 
						|| measure.getMg().equalsIgnoreCase("IntegrationPoint Stats GroupBy IntegrationPoint") 
						|| measure.getMg().equalsIgnoreCase("CpuLoadStats Windows Extended by Tier")) 
				{
					newSubTag.setKey(tag.getKey());
					newSubTag.setMode(tag.getMode());
					newSubTag.setValue(tag.getValue());
				}
				
				newSubjectTagList.add(newSubTag);
				i++;
			}
			
			SubjectContext context = new SubjectContext(newSubjectTagList);
			newGraphContext.setSubject(context);
			newGraphContextList.add(newGraphContext);
		}

		// The returned array holds the first-pass contexts first, then one context per original
		// context.
		GraphContext[] graphContextArr = new GraphContext[newGraphContextList.size()];
		graphContextArr = newGraphContextList.toArray(graphContextArr);
		gCtx = graphContextArr;
		
		return gCtx;
	}
	
	//this map will store source tier and it backend tiers
	public HashMap<String, ArrayList<String>> getFiltergCtx(EDReqDTO reqDTO) {

		// Reads the run's topology file and matches the subject filter's first tag value, as a
		// regular expression over the whole name, against tier names. Returns null when the file
		// is missing or cannot be opened. A malformed pattern throws PatternSyntaxException to the
		// caller.
		int tr = reqDTO.getTr();

		SubjectContext subjectFilterValue = reqDTO.getSubjectFilterValue();
		List<SubjectTags> tags = subjectFilterValue.getTags();
		SubjectTags subjectTags = tags.get(0);

		String value = subjectTags.getValue();
		subjectTags.getKey();
		short mode = subjectTags.getMode();

		// Mode 4 turns the value into a wildcard pattern: "*" becomes ".*" and "+" becomes ".+",
		// so "Web*" matches both "WebTier" and "Web". Other modes use the value as a regex
		// unchanged.
		if (mode == 4) {
			if (value.contains("*")) {
				value = value.replace("*", ".*");
			}
			if (value.contains("+")) {
				value = value.replace("+", ".+");
			}
		}
		
		Gson gson = new Gson();

		FileReader reader = null;
		String workPath = Config.getWorkPath();
		
		HashMap<String, ArrayList<String>> srcTierBackend = new HashMap<>();

		// The path depends on the request's test run number; tr 1234 reads
		// webapps/logs/TR1234/topology/ndIntegrationPoint.conf under the work path.
		String topoFilePath = workPath + "/webapps/logs/TR" + tr + "/topology" + "/ndIntegrationPoint.conf";

		File file = new File(topoFilePath);
		
		if (file.exists()) {
			try {

				reader = new FileReader(file);
				JsonReader json = new JsonReader(reader);

				TopologyBackendMapping backendNameMapping = gson.fromJson(json, TopologyBackendMapping.class);
				List<E2ESrcDestBackendData> backendNamesMappings = backendNameMapping.getBackendNamesMappings();

				 for (E2ESrcDestBackendData backendData : backendNamesMappings)
				 {
				 String srcTier = backendData.getSrcTier();
				 ArrayList<String> backendList = new ArrayList<>();
				 
				 List<E2ESrcDestMapping> backendMappingList = backendData.getBackendData();
				 
				 boolean addSrcTier = false;

				 // Incoming side: a source tier is kept along with the backends that lead to a
				 // matching destination tier. For example, source A reaching Web1 through b1 and
				 // Db through b2, with pattern "Web.*", gives A → [b1].
				 for (E2ESrcDestMapping backendMappingName : backendMappingList) 
				 {
					 String destTier = backendMappingName.getDestTier();
					 Pattern pattern = Pattern.compile(value);
					 Matcher matcher = pattern.matcher(destTier);

					 boolean matches = matcher.matches();
					 
					 if (matches) 
					 {
						 backendList.add(backendMappingName.getBackendName());
						 addSrcTier = true;
					 }
				 }
			
					 // keep only source tiers with at least one matching destination tier
					 if(addSrcTier)
					 {
						 srcTierBackend.put(srcTier, backendList);
					 }
				 }
				 
				// Outgoing side: every destination of a matching source tier is added with an
				// empty list, replacing any backends the first loop stored for it. An empty list
				// later means no IP contexts are built for that tier.
				for (E2ESrcDestBackendData backendData : backendNamesMappings) 
				{
					String srcTier = backendData.getSrcTier();
					Pattern pattern = Pattern.compile(value);
					Matcher matcher = pattern.matcher(srcTier);

					boolean matches = matcher.matches();
					if (matches) 
					{
						List<E2ESrcDestMapping> bkenddataList = backendData.getBackendData();
						for (E2ESrcDestMapping bkenddata : bkenddataList) 
						{
							String destTier = bkenddata.getDestTier();
							srcTierBackend.put(destTier, new ArrayList<>());
						}
					}
				} 

				// The reader is closed in the finally block on both the return path and the
				// exception path.
				return srcTierBackend;
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						logger.error("Exception while closing reader : {}", e);
					}
				}
			}
		}

		return null;
	}
	
	
	/**
	 * Method Name :- getTagFilterBySubject 
	 * Description :- This Method is used for - When Tag filter is applied (selected). 
	 * 
	 * @param reqDTO
	 * @param gCtx
	 * @param vectorList
	 * @return
	 */
	private GraphContext[] getTagFilterBySubject(EDReqDTO reqDTO, GraphContext[] gCtx, ArrayList<String> vectorList) 
	{
		// Tag-filter form of getFilterBySubject. The tier map comes from the exact names in
		// vectorList instead of a pattern. The second pass builds one set of contexts per listed
		// tier rather than one for the filter's own tag.
		ArrayList<GraphContext> newGraphContextList = new ArrayList<GraphContext>();
		HashMap<String, ArrayList<String>> TagFiltergCtx = getTagFiltergCtx(reqDTO, vectorList);
		
		logger.info("filter value:-------->", TagFiltergCtx);
		
		// When the topology file is missing the map is null, and only the per-tier pass below
		// produces contexts.
		if (TagFiltergCtx != null) 
		{
			for (GraphContext graphContext : gCtx) 
			{
				MeasureCtx measure = graphContext.getMeasure();
				SubjectContext subject = graphContext.getSubject();
				
				// here NDE has to build the new gCtx because Subject and MeasureCtx has to change
				
				// IP
				for (Map.Entry<String, ArrayList<String>> next : TagFiltergCtx.entrySet()) 
				{
					String tier = next.getKey();
					ArrayList<String> value = next.getValue();
					
					// IP graphs are skipped for a tier without any incoming IP
					if (value.size() == 0 && measure.getMg().equalsIgnoreCase(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINT)) 
					{
						continue;
					}
					
					GraphContext newGraphContext = new GraphContext();
					newGraphContext.setMeasure(measure);
					
					List<SubjectTags> tags = subject.getTags();
					ArrayList<SubjectTags> newSubjectTagList = new ArrayList<SubjectTags>();
					int i = 0;
					
					// for tier name
					for (SubjectTags tag : tags) 
					{
						SubjectTags newSubTag = new SubjectTags();
						
						if (i == 0) 
						{
							newSubTag.setKey("Tier");
							newSubTag.setMode((short) 1);
							newSubTag.setValue(tier);
							i++;
							
							newSubjectTagList.add(newSubTag);
							continue;
						}
						
						if (measure.getMg().equalsIgnoreCase(BUSINESS_TRANSACTIONS_GROUPBY_BTS) 
								|| measure.getMg().equalsIgnoreCase(SYSSTATS_LINUX_EXTENDED_BY_TIER) 
								|| measure.getMg().equalsIgnoreCase(SYSTEM_STATS_LINUX_BY_TIER) 
								|| measure.getMg().equalsIgnoreCase(CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER)) 
						{
							newSubTag.setKey(tag.getKey());
							newSubTag.setMode(tag.getMode());
							newSubTag.setValue(tag.getValue());
						}
						
						if (measure.getMg().equalsIgnoreCase(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINT)) 
						{
							int k = 0;
							
							for (String string : value) 
							{
								k++;
								
								if (k >=2) 
								{
									GraphContext newGraphContextForIp = new GraphContext();
									newGraphContextForIp.setMeasure(measure);
									
									List<SubjectTags> tagforIp = subject.getTags();
									ArrayList<SubjectTags> newSubjectTagListForIp = new ArrayList<SubjectTags>();
									int x = 0;
									
									for (SubjectTags IpTag : tagforIp) 
									{
										SubjectTags newSubTagForIp = new SubjectTags();
										
										if (x == 0) 
										{
											newSubTagForIp.setKey("Tier");
											newSubTagForIp.setMode((short) 1);
											newSubTagForIp.setValue(tier);
											
											x++;
											newSubjectTagListForIp.add(newSubTagForIp);
											continue;
										}
										
										if (IpTag.getKey().equalsIgnoreCase("Integration Points")) 
										{
											newSubTagForIp.setKey(IpTag.getKey());
											newSubTagForIp.setMode((short) 1);
											newSubTagForIp.setValue(string);
										} 
										else 
										{
											newSubTagForIp.setKey(IpTag.getKey());
											newSubTagForIp.setMode(IpTag.getMode());
											newSubTagForIp.setValue(IpTag.getValue());
										}
										
										newSubjectTagListForIp.add(newSubTagForIp);
										x++;
									}
									SubjectContext context = new SubjectContext(newSubjectTagListForIp);
									newGraphContextForIp.setSubject(context);
									newGraphContextList.add(newGraphContextForIp);
									continue;
								}
								
								int j = 0;
								
								for (SubjectTags tagIP : tags) 
								{
									// because this is in SubTags not Tier
									if (j == 0) {
										j++;
										continue;
									}
									SubjectTags ipSubTag = new SubjectTags();
									
									if (tagIP.getKey().equalsIgnoreCase("Integration Points")) 
									{
										ipSubTag.setKey(tagIP.getKey());
										ipSubTag.setMode((short) 1);
										ipSubTag.setValue(string);
									} 
									else 
									{
										ipSubTag.setKey(tagIP.getKey());
										ipSubTag.setMode(tagIP.getMode());
										ipSubTag.setValue(tagIP.getValue());
									}
									newSubjectTagList.add(ipSubTag);
									j++;
								}
							}
							break; // breaking the for loop 'SubjectTags tag : tags'
						}
						
						// reached only when the group is not IntegrationPoint Stats GroupBy IntegrationPoint
						newSubjectTagList.add(newSubTag);
						i++;
					}
					SubjectContext context = new SubjectContext(newSubjectTagList);
					newGraphContext.setSubject(context);
					newGraphContextList.add(newGraphContext);
				}
			}
		}
		
			// Each tier in vectorList gets a copy of every context with Tier=name and mode 1, so 2
			// tiers and 5 contexts give 10 contexts here.
			for (String TierName : vectorList) 
			{
			for (GraphContext graphContext : gCtx) 
			{
			MeasureCtx measure = graphContext.getMeasure();
			SubjectContext subject = graphContext.getSubject();
			graphContext.getgTags();
			
			// here NDE has to build the new gCtx because Subject and MeasureCtx has to change
			GraphContext newGraphContext = new GraphContext();
			newGraphContext.setMeasure(measure);
			
			List<SubjectTags> tags = subject.getTags();
			ArrayList<SubjectTags> newSubjectTagList = new ArrayList<SubjectTags>();
			int i = 0;
				
				for (SubjectTags tag : tags) 
				{
					SubjectTags newSubTag = new SubjectTags();
					
					if (i == 0) 
					{
						newSubTag.setKey("Tier");
						newSubTag.setMode((short) 1);
						newSubTag.setValue(TierName);
						i++;
						
						newSubjectTagList.add(newSubTag);
						continue;
					}
					
					if (measure.getMg().equalsIgnoreCase(BUSINESS_TRANSACTIONS_GROUPBY_BTS) 
							|| measure.getMg().equalsIgnoreCase(SYSSTATS_LINUX_EXTENDED_BY_TIER) 
							|| measure.getMg().equalsIgnoreCase(SYSTEM_STATS_LINUX_BY_TIER) 
							|| measure.getMg().equalsIgnoreCase(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINT) 
							|| measure.getMg().equalsIgnoreCase(CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER)) 
					{
						newSubTag.setKey(tag.getKey());
						newSubTag.setMode(tag.getMode());
						newSubTag.setValue(tag.getValue());
					}
					
					newSubjectTagList.add(newSubTag);
					i++;
				}
				
				SubjectContext context = new SubjectContext(newSubjectTagList);
				newGraphContext.setSubject(context);
				newGraphContextList.add(newGraphContext);
			}
		}
		
		// Array order: the map-derived contexts come first, then the per-tier copies.
		GraphContext[] graphContextArr = new GraphContext[newGraphContextList.size()];
		graphContextArr = newGraphContextList.toArray(graphContextArr);
		gCtx = graphContextArr;

		return gCtx;
	}
	
	/**
	 * Same topology reading as getFiltergCtx, but with exact, case-sensitive tier names from
	 * vectorList, processed in list order. Each pass puts fresh lists into the map, so a source
	 * tier that reaches several listed tiers ends up with the backends of the last one processed.
	 */
	public HashMap<String, ArrayList<String>> getTagFiltergCtx(EDReqDTO reqDTO, ArrayList<String> vectorList) 
	{
		int tr = reqDTO.getTr();

		Gson gson = new Gson();

		FileReader reader = null;
		String workPath = Config.getWorkPath();
		HashMap<String, ArrayList<String>> srcTierBackend = new HashMap<>();
		String topoFilePath = workPath + "/webapps/logs/TR" + tr + "/topology" + "/ndIntegrationPoint.conf";

		File file = new File(topoFilePath);
		if (file.exists()) 
		{
			try 
			{
				reader = new FileReader(file);
				JsonReader json = new JsonReader(reader);

				TopologyBackendMapping backendNameMapping = gson.fromJson(json, TopologyBackendMapping.class);
				List<E2ESrcDestBackendData> backendNamesMappings = backendNameMapping.getBackendNamesMappings();
				
				for (String TierName : vectorList) 
				{
					for (E2ESrcDestBackendData backendData : backendNamesMappings) 
					{
						String srcTier = backendData.getSrcTier();
						ArrayList<String> backendList = new ArrayList<>();
						List<E2ESrcDestMapping> backendMappingList = backendData.getBackendData();
						boolean addSrcTier = false;

						for (E2ESrcDestMapping backendMappingName : backendMappingList) 
						{
							String destTier = backendMappingName.getDestTier();
							if (destTier.equals(TierName)) 
							{
								backendList.add(backendMappingName.getBackendName());
								addSrcTier = true;
							}
						}

						if (addSrcTier) 
						{
							srcTierBackend.put(srcTier, backendList);
						}
					}

					for (E2ESrcDestBackendData backendData : backendNamesMappings) 
					{
						String srcTier = backendData.getSrcTier();
						if (srcTier.equals(TierName)) 
						{
							List<E2ESrcDestMapping> bkenddataList = backendData.getBackendData();
							for (E2ESrcDestMapping bkenddata : bkenddataList) 
							{
								String destTier = bkenddata.getDestTier();
								srcTierBackend.put(destTier, new ArrayList<>());
							}
						}
					}
				}

				return srcTierBackend;
			}
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
			finally
			{
				if (reader != null)
				{
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						logger.error("Exception while closing reader : {}", e);
					}
				}
			}
		}

		return null;
	}

	/**
	* Method Name :- getVectorList 
	* Method decription - Get Vector List From Hierarchical API to get all the tiers.
	 *
	*/
	public ArrayList<String> getVectorList(EDReqDTO edReqDTO, int mgId) 
	{
		/* To set the default mgId to Business Transaction Graphs */
		if (mgId == 0) 
		{
			// An mgId of 0 means none was given and becomes BUSINESS_TRANSACTIONS_GROUPID; any
			// other id is passed through.
			mgId = BUSINESS_TRANSACTIONS_GROUPID;
		}
		
		return getHierarchicalData(edReqDTO, mgId);
	}
	
	
	/**
	 * Method Name :- getHierarchicalData 
	 * Description :- Fetches the tier vectors of the given metric group from the hierarchical API
	 * @param edReqDTO
	 * @param mgId
	 * @return
	 */
	private ArrayList<String> getHierarchicalData(EDReqDTO edReqDTO, int mgId)
	 {		 
		 // Builds a hierarchy request with op type 9 and levels 0 for the given metric group,
		 // using the request's client context, duration and run. It then collects the vector names
		 // of every node whose metadata is "Tier".
		 HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
		 hierarchicalReqDTO.setOpType((short) 9);
		 hierarchicalReqDTO.setCctx(edReqDTO.getCctx());
		 hierarchicalReqDTO.setDuration(edReqDTO.getDuration());
		 hierarchicalReqDTO.setTr(edReqDTO.getTr());
		 
		 hierarchicalReqDTO.setClientId("Default");
		 hierarchicalReqDTO.setAppId("Default");
		 
		hierarchicalReqDTO.setMgId(mgId);
		 
		// The request's own subject is sent only when both a subject filter and a tag filter are
		// present. Otherwise a single Tier tag with value "-" and mode 2 is sent.
		if (edReqDTO.getSubjectFilterValue() != null && edReqDTO.getSubjectFilterValue().getTags().size() > 0
				&& edReqDTO.getTagsValueForE2e() != null && edReqDTO.getTagsValueForE2e().getgTag().size() > 0) {
			hierarchicalReqDTO.setSubject(edReqDTO.getSubjectFilterValue());
			hierarchicalReqDTO.setLevels((byte) 0);
		} else {
			SubjectContext subjectCtx = new SubjectContext();
			List<SubjectTags> Newtags = new ArrayList<SubjectTags>();
			subjectCtx.setTags(Newtags);
			SubjectTags s1 = new SubjectTags();
			s1.setKey("Tier");
			s1.setMode((short) 2);
			s1.setValue("-");
			Newtags.add(s1);
			hierarchicalReqDTO.setSubject(subjectCtx);
			hierarchicalReqDTO.setLevels((byte) 0);
		}
		
	
		 // The request's tags are sent in both cases and may be null.
		 hierarchicalReqDTO.setgTags(edReqDTO.getTagsValueForE2e());

		 logger.info(" hierarchical Request: ====>> {}",new Gson().toJson(hierarchicalReqDTO));
		 logger.debug(" Request for  hierarchicalReqDTO = " + new Gson().toJson(hierarchicalReqDTO));
		 
		 HierarchicalResponseDTO hierarchicalResDTO = new HierarchicalResponseDTO();
		 CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
		 
		 hierarchicalResDTO = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);
		 logger.debug(" response  for  hierarchicalReqDTO = " + new Gson().toJson(hierarchicalResDTO));

		 ArrayList<String> tierList = new ArrayList<String>();

		 if (hierarchicalResDTO != null && hierarchicalResDTO.getHierarchy() != null && hierarchicalResDTO.getHierarchy().size() > 0) 
		 {
			 for (int i = 0; i < hierarchicalResDTO.getHierarchy().size(); i++)
			 {
				 HierarchicalNodeDTO hierarchy = hierarchicalResDTO.getHierarchy().get(i);

				 // Nodes with other metadata are skipped. The list may end up empty, which makes
				 // getEDextendedForProcessing use null contexts.
				 if (hierarchy.getMetadata().equals("Tier") && hierarchy.getVectorList()!= null) 
					 {
						 tierList.addAll((ArrayList) hierarchy.getVectorList());
					 }
			 	}
		 }
		 return tierList;

	 }
	
	
	public EDExtended getEDExtendedData(EDReqDTO reqDTO, GraphContext[] gCtx)
	{
		// Short form with no result filter.
		return getEDExtendedData(reqDTO, gCtx, null);
	}
	
	/**
	 * Central data call. It fetches the data for the contexts, computes integration point link
	 * health from two extra ten-minute queries, marks data availability on the response, and
	 * builds an EDExtended. Derived requests (isDerivedRequest, set by the caller) with status 200
	 * use the derived response, and instance flow map requests use the GGV map; both get the link
	 * health attached. The final fallback is built without it.
	 */
	@SuppressWarnings("static-access")
	public EDExtended getEDExtendedData(EDReqDTO reqDTO, GraphContext[] gCtx, Filter ft) 
	{		
		long startTime = System.currentTimeMillis();
		
		DataResponseDTO dataResponseDTO = EDDataUtil.getEnd2EndData(reqDTO, gCtx, ft);
		
		logger.debug("Time taken by full data call | widget/end2end/main: {} seconds ({} milliseconds)", (System.currentTimeMillis() - startTime)/1000, (System.currentTimeMillis() - startTime));
		
		// A fresh instance runs the two-cycle fetch. That method reads no instance state, so this
		// instance's isDerivedRequest is left untouched.
		End2EndServiceImpl end2EndServiceImpl = new End2EndServiceImpl();
		Map<String, ArrayList<String>> ipConnectionData = end2EndServiceImpl.fetchIntegrationPointDataForTwoCycles(reqDTO, gCtx);
		
		ExternalUtility.setStatusDataAvailable(dataResponseDTO);
		
		EDExtended extended = null;

		if (isDerivedRequest && dataResponseDTO.getStatus().getCode() == 200) 
		{
			extended = EDDataUtil.getDerivedResponse(reqDTO, gCtx, dataResponseDTO);
		}
		else if ("instanceFlowMap".equals(reqDTO.getReqType()))
		{
			extended = EDDataUtil.createGGVDataMap(reqDTO, dataResponseDTO, true);
		}

		// When the derived or instance map result is null, control falls through to the same map
		// builder below, again without link health.
		if (extended != null) 
		{
			extended.setIpConnectionHealth(ipConnectionData);
			
			return extended;
		}

		logger.debug("tier data: {}",dataResponseDTO.toString());
		
		return EDDataUtil.createGGVDataMap(reqDTO, dataResponseDTO, true);
	}
	
	/**
	 * Fetches integration point data for two 10-minute cycles.
	 *
	 * This method builds two 10-minute duration data requests ending at the end time
	 * of the provided request: the latest 10-minute window and the 10-minute window
	 * before it. It then fetches the data for these time ranges using an ExecutorService
	 * with a thread pool of size 2 to handle the tasks in parallel.
	 *
	 * The data fetching for each cycle is handled by two tasks that run concurrently 
	 * using the {@link EDDataUtil#getEnd2EndData(EDReqDTO, GraphContext[])} method.
	 * After both tasks complete, their results are extracted and passed to the 
	 * {@link #generateConnectionLinkHealthMap(DataResponseDTO, DataResponseDTO, EDReqDTO)} 
	 * method to generate the connection link health map based on the combined data.
	 *
	 * If any error occurs during the process (such as in data fetching or health 
	 * map generation), it is logged and null is returned.
	 *
	 * @param reqDTO The request data transfer object containing the duration and request details.
	 * @param gCtx The array of {@link GraphContext} objects.
	 * @return A Map<String, ArrayList<String>> containing the connection health status of integration points based on
	 *         the two-cycle data, or null if no data is available or an error occurs.
	 */
	private Map<String, ArrayList<String>> fetchIntegrationPointDataForTwoCycles(EDReqDTO reqDTO, GraphContext[] gCtx) 
	{
		Map<String, ArrayList<String>> ipConnectionData = null;
		
		try 
		{
			// Link health is computed only for requests with no type or with type
			// "instanceFlowMap". Any other type returns null without running the extra queries.
			if(reqDTO.getReqType() == null || reqDTO.getReqType().equals("instanceFlowMap"))
			{
				// Calculate the time range for the current request
				long endTime = reqDTO.getDuration().getEt();

				// Define the first 10-minute duration window for the current request
				Duration duration1 = new Duration();
				// For example, et = 1,200,000 ms gives a current window of 600,000–1,200,000 and a
				// previous window of 0–600,000. Preset and viewBy are copied to both windows.
				duration1.setSt(endTime - CYCLE_DURATION_MILLISECONDS); // First 10-minute window
				duration1.setEt(endTime);
				duration1.setPreset(reqDTO.getDuration().getPreset());
				duration1.setViewBy(reqDTO.getDuration().getViewBy());

				// The copies carry only client context, data filter, op type, run and the new
				// duration. A null data filter makes the copy throw, and the whole method returns
				// null.
				EDReqDTO reqDTOFirst = createNewInstanceOfEDReqDTO(reqDTO, duration1);

				// Define the second 10-minute duration window for the previous request
				Duration duration2 = new Duration();
				duration2.setSt(endTime - (2 * CYCLE_DURATION_MILLISECONDS)); // Second 10-minute window
				duration2.setEt(endTime - CYCLE_DURATION_MILLISECONDS);
				duration2.setPreset(reqDTO.getDuration().getPreset());
				duration2.setViewBy(reqDTO.getDuration().getViewBy()); 

				EDReqDTO reqDTOSecond = createNewInstanceOfEDReqDTO(reqDTO, duration2);

				List<GraphContext> gCtxForIP = new ArrayList<GraphContext>();

				// Keeps a context when its measure group is either IP group name and its metric,
				// upper-cased, exactly equals an entry of IP_METRIC_NAMES. For example, metric
				// "Calls/Sec" passes as "CALLS/SEC".
				for (GraphContext graphContext : gCtx) 
				{
					if (graphContext.getMeasure().getMg().equalsIgnoreCase(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINT) || graphContext.getMeasure().getMg().equalsIgnoreCase("IntegrationPoint Stats")) 
					{
						if (Arrays.asList(IP_METRIC_NAMES).contains(graphContext.getMeasure().getMetric().toUpperCase())) 
						{
							gCtxForIP.add(graphContext);
						} 
					}
				}

				GraphContext[] gCtxForIPList = new GraphContext[gCtxForIP.size()];
				gCtxForIP.toArray(gCtxForIPList);

				// Initialize an ExecutorService with a thread pool of size 2
				ExecutorService executor = Executors.newFixedThreadPool(2);

				// Task for first 10-minute data process
				Callable<DataResponseDTO> task1 = () -> 
				{
					long task1StartTime = System.currentTimeMillis();
					DataResponseDTO dataResponseDTO11 = EDDataUtil.getEnd2EndData(reqDTOFirst, gCtxForIPList);
					logger.debug("Time taken by IP first 10 minutes data call) | widget/end2end/main: {} seconds ({} milliseconds)", (System.currentTimeMillis() - task1StartTime)/1000, (System.currentTimeMillis() - task1StartTime));
					return dataResponseDTO11;
				};

				// Task for second 10-minute data process
				Callable<DataResponseDTO> task2 = () -> 
				{
					long task2StartTime = System.currentTimeMillis();
					DataResponseDTO dataResponseDTO21 = EDDataUtil.getEnd2EndData(reqDTOSecond, gCtxForIPList);
					logger.debug("Time taken by IP second 10 minutes data call) | widget/end2end/main: {} seconds ({} milliseconds)", (System.currentTimeMillis() - task2StartTime)/1000, (System.currentTimeMillis() - task2StartTime));
					return dataResponseDTO21;
				};

				// Submit the tasks for execution and wait for the results
				try 
				{
					// invokeAll allows parallel execution of the tasks
					List<Future<DataResponseDTO>> futures = executor.invokeAll(Arrays.asList(task1, task2));

					// Retrieve results from both tasks
					DataResponseDTO dataResponseDTO1 = futures.get(0).get(); // Result from task 1
					DataResponseDTO dataResponseDTO2 = futures.get(1).get(); // Result from task 2
					
					// Both responses must have a non-empty frequency list, because
					// extractMetricData reads its first entry.
					if (dataResponseDTO1 != null && dataResponseDTO1.getGrpData() != null && !dataResponseDTO1.getGrpData().getMFrequency().isEmpty() && dataResponseDTO2 != null && dataResponseDTO2.getGrpData() != null && !dataResponseDTO2.getGrpData().getMFrequency().isEmpty()) 
					{
						ipConnectionData = generateConnectionLinkHealthMap(dataResponseDTO1, dataResponseDTO2, reqDTO);
					}
				} 
				catch (InterruptedException | ExecutionException e) 
				{
					e.printStackTrace();
				} 
				finally 
				{
					// The pool is shut down whether the tasks succeed, fail or are interrupted.
					executor.shutdown();
				}
			}
	    } 
		catch (Exception e) 
		{
	    	e.printStackTrace();
	    }
	    
	    return ipConnectionData;
	}

	/**
	 * Compares each integration point metric across the two windows. For each tier>ip key
	 * (instance>ip for instance flow maps) it returns six strings: errors change, its colour,
	 * calls change, its colour, response time change, its colour. Any exception returns null.
	 */
	public static Map<String, ArrayList<String>> generateConnectionLinkHealthMap(DataResponseDTO dataResponseDTO1, DataResponseDTO dataResponseDTO2, EDReqDTO reqDTO) 
	{
		try 
		{
			int linkThreshold = reqDTO.getConnectionlinkThreshold();
			String requestType = reqDTO.getReqType();
			
			// Map to store percentage change values: uniqueKey -> (metric -> percentage change)
			Map<String, Map<String, Double>> percentageChangeMap = new HashMap<>();
			Map<String, ArrayList<String>> connectionLinkHealthMap = new HashMap<>();

			// Extract metric data lists from both responses
			ArrayList<EDMetricInfo> tenMinDataList = extractMetricData(dataResponseDTO1, reqDTO);
			ArrayList<EDMetricInfo> twentyMinDataList = extractMetricData(dataResponseDTO2, reqDTO);

			// Map for quick lookup of 10-minute metrics by unique key
			Map<String, EDMetricInfo> tenMinDataMap = new HashMap<>();
			// Keys have the form tier>ip>metric (or instance>ip>metric). A duplicate key keeps the
			// last metric seen.
			for (EDMetricInfo metricInfo : tenMinDataList) 
			{
				String key = constructUniqueKey(metricInfo, requestType);
				tenMinDataMap.put(key, metricInfo);
			}

			// Iterate through 20-minute metrics to calculate percentage changes
			for (EDMetricInfo twentyMinMetric : twentyMinDataList) 
			{
				// Only metrics present in both windows are compared; a metric seen in just one
				// window is dropped.
				String key = constructUniqueKey(twentyMinMetric, requestType);
				if (tenMinDataMap.containsKey(key)) 
				{
					EDMetricInfo tenMinMetric = tenMinDataMap.get(key);

					// Construct unique key for tier-ip combination
					String uniqueKey = null;
					
					if(requestType == null || requestType.length() == 0)
					{
						uniqueKey = tenMinMetric.getTierName() + ">" + tenMinMetric.getIpName();
					}
					else
					{
						if(requestType.equalsIgnoreCase("instanceFlowMap"))
							uniqueKey = tenMinMetric.getInstanceName() + ">" + tenMinMetric.getIpName();
					}

					// The change is (current − previous) / previous × 100, rounded to 3 places:
					// 120 against 100 gives 20.0, and 0 against 5 gives -100.0. A previous value
					// of 0 with a non-zero current value gives 0.0, and 0 against 0 gives NaN,
					// which Math.round turns into 0.0.
					double v1 = tenMinMetric.getGraphStats().getAvgData();  // Avg data for the latest 10 minutes
					double v2 = twentyMinMetric.getGraphStats().getAvgData(); // Avg data for the previous 10 minutes
					double percentageChange;

					if (v1 != 0 && v2 == 0) 
					{
						percentageChange = 0.0;
					} 
					else 
					{
						// Calculate percentage change
						percentageChange = ((v1 - v2) / v2) * 100;
					}

					// Round the percentage change to 3 decimal places
					percentageChange = Math.round(percentageChange * 1000.0) / 1000.0;

					// Store percentage changes in the nested map structure
					if (!percentageChangeMap.containsKey(uniqueKey)) 
					{
						// Metrics are stored under their upper-cased name, so all of one link's
						// metrics sit under a single key.
						percentageChangeMap.put(uniqueKey, new HashMap<>());
					}
					percentageChangeMap.get(uniqueKey).put(tenMinMetric.getMetricName().toUpperCase(), percentageChange);
				}
			}

			// Determine health based on percentage change for each tier-ip combination
			for (Map.Entry<String, Map<String, Double>> entry : percentageChangeMap.entrySet()) 
			{
				// A missing metric counts as a 0.0 change, which is never above a non-negative
				// threshold and so shows blue.
				String uniqueKey = entry.getKey();
				Map<String, Double> metricValues = entry.getValue();

				// Retrieve percentage change for specific metrics
				Double calls = metricValues.getOrDefault(IP_METRIC_NAMES[0], 0.0);
				Double res = metricValues.getOrDefault(IP_METRIC_NAMES[1], 0.0);
				Double errors = metricValues.getOrDefault(IP_METRIC_NAMES[2], 0.0);

				// Determine health status for each metric based on a threshold
				// errors --> call --> response time --> health
				ArrayList<String> linkHeathValList = new ArrayList<String>();

				// A change strictly above the threshold is red; equal or below is blue. With
				// threshold 20, a change of 25.0 gives "25.0","Red" and 20.0 gives "20.0","Blue".
				// Decreases are never red unless the threshold is negative.
				linkHeathValList.add(errors.toString());
				linkHeathValList.add((errors > linkThreshold) ? SEVERITY_COLOR_RED : SEVERITY_COLOR_BLUE);

				linkHeathValList.add(calls.toString());
				linkHeathValList.add((calls > linkThreshold) ? SEVERITY_COLOR_RED : SEVERITY_COLOR_BLUE);

				linkHeathValList.add(res.toString());
				linkHeathValList.add((res > linkThreshold) ? SEVERITY_COLOR_RED : SEVERITY_COLOR_BLUE);

				connectionLinkHealthMap.put(uniqueKey, linkHeathValList);
			}

			logger.debug("Connection Link percentageChangeMap  | widget/end2end/main", new Gson().toJson(percentageChangeMap));
			logger.debug("Connection Link connectionLinkHealthMap  | widget/end2end/main", new Gson().toJson(connectionLinkHealthMap));
			return connectionLinkHealthMap;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Extracts metric data from the provided DataResponseDTO and returns a list of
	 * EDMetricInfo objects.
	 *
	 * This method iterates over the metric data in the provided DataResponseDTO
	 * and creates an EDMetricInfo object for each metric. The EDMetricInfo objects
	 * are stored in a list and returned.
	 *
	 * @param dataResponseDTO
	 *            The DataResponseDTO containing the metric data to be extracted.
	 * @param reqDTO
	 *            The EDReqDTO containing the request parameters.
	 * @return An ArrayList of EDMetricInfo objects containing the extracted metric
	 *         data.
	 */
	private static ArrayList<EDMetricInfo> extractMetricData(DataResponseDTO dataResponseDTO, EDReqDTO reqDTO) 
	{
		ArrayList<EDMetricInfo> metricDataList = new ArrayList<>();
		
		// Only the first frequency entry's metrics are used; the caller has already checked that
		// it exists.
		ResponseGraphData responseGraphData = dataResponseDTO.getGrpData().getMFrequency().get(0);
		List<ResponseMetricData> metricData = responseGraphData.getData();

		for (ResponseMetricData data : metricData) 
		{
			metricDataList.add(new EDMetricInfo(reqDTO, data));
		}

		return metricDataList;
	}

	/**
	 * Constructs a unique key for a given EDMetricInfo object
	 *
	 * @param metricInfo
	 *            The EDMetricInfo object for which the unique key is to be
	 *            constructed.
	 * @param requestType
	 * 			  The request type; an empty one keys by tier, "instanceFlowMap" keys by instance.
	 * @return A unique key in the format "tierName>ipName>metricName" or "instanceName>ipName>metricName",
	 *         or null for any other request type.
	 */
	private static String constructUniqueKey(EDMetricInfo metricInfo, String requestType) 
	{
		String key = null;

		if(requestType == null || requestType.length() == 0)
		{
			String tierName = metricInfo.getTierName();
			String ipName = metricInfo.getIpName();
			String metricName = metricInfo.getMetricName();

			key = tierName + ">" + ipName + ">" + metricName;
		}
		else
		{
			if(requestType.equalsIgnoreCase("instanceFlowMap"))
			{
				String instanceName = metricInfo.getInstanceName();
				String ipName = metricInfo.getIpName();
				String metricName = metricInfo.getMetricName();
			
				key = instanceName + ">" + ipName + ">" + metricName;
			}
			
		}

		return key;
	}
	
	/**
	* Creates a new instance of the EDReqDTO by copying selected fields of the provided {@link EDReqDTO} object
	* and updating its duration with the given {@link Duration} object.
	*
	* @param originalDto The original {@link EDReqDTO} instance to copy from.
	* @param duration The {@link Duration} object to be set in the new instance.
	* @return A new {@link EDReqDTO} instance with copied fields and the updated duration.
	*/
	public static EDReqDTO createNewInstanceOfEDReqDTO(EDReqDTO originalDto, Duration duration)
	{
       	// The data filter array is copied while the client context object is shared with the
       	// original. The duration is set twice and the second assignment wins, so the copy always
       	// carries the given window. Request type and tag filters are not copied.
       	EDReqDTO newDto = new EDReqDTO();
        newDto.setCctx(originalDto.getCctx());
        newDto.setDataFilter(Arrays.copyOf(originalDto.getDataFilter(), originalDto.getDataFilter().length));
        newDto.setDuration(originalDto.getDuration());
        newDto.setOpType(originalDto.getOpType());
        newDto.setTr(originalDto.getTr());
        newDto.setDuration(duration);
        
        return newDto;
    }
	
	/**
	 * Logs the request and context, runs the supplier, logs its result and returns it unchanged.
	 * Because the Supplier is raw, the result is an untyped Object.
	 */
	private Object e2eDataTunnel(EDReqDTO reqDTO, ContainerRequestContext crc, Supplier supplierLambda)
	{
		preProcessingTunnel(reqDTO, crc);
		
		return postProcessingTunnel(supplierLambda.get());
	}

	private Object preProcessingTunnel(EDReqDTO reqDTO, ContainerRequestContext crc)
	{
		logger.info("Request DTO: ====>> {}",reqDTO);
		logger.info("Request Context: ====>> {}",crc);
		
		return null;
	}
	
	private Object postProcessingTunnel(Object obj)
	{
		logger.info("Response: ====>> {}",obj);
		
		return obj;
	}
	
	
	/**
	 * Returns the file content at work path plus relativePath, or null when the normalized target
	 * lies outside the work path.
	 */
	public Object getStaticData(String relativePath) {
		String workPath = Config.getWorkPath();
		if (!isInsideBase(workPath, workPath + relativePath)) {
			logger.error("Requested file is outside the work path : {}", relativePath);
			return null;
		}
		return EDDataUtil.getFileContent(workPath + relativePath);
	}

	private boolean isInsideBase(String basePath, String fullPath) {
		try {
			// Both paths are made absolute and normalized before a component-wise prefix test.
			// With base /opt/w, the target /opt/w/webapps/../../x normalizes to /opt/x and is
			// outside; /opt/w2/x is also outside, because /opt/w2 is not the component /opt/w. A
			// null base means the current directory, and invalid path syntax returns false.
			Path base = Paths.get(basePath == null ? "" : basePath).toAbsolutePath().normalize();
			Path target = Paths.get(fullPath).toAbsolutePath().normalize();
			return target.startsWith(base);
		} catch (InvalidPathException e) {
			return false;
		}
	}

	
	@Override
	public Object deleteGroup(EDReqDTO obj)
	{
		try {
			// Deletes the named group from the flow map in the request's flow map directory. An
			// audit entry is written only when deletion succeeds, and any exception returns false.
			TierMerge tierMerge = new TierMerge(obj.getFlowMapDir());
			boolean flag = tierMerge.deleteGroup(obj.getDeleteGroupName(), obj.getFlowMapName());
			if (flag) {
				/* Audit log for group deletion */
				CavAuditLogger.logServerMessages(3, obj.getCctx().getU(), obj.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ExecDashboard", "Group Deletion"), ActivityName.GROUP_DELETION.getActivityName(), "Group Deletion Successfully",System.currentTimeMillis());
			}
			return flag;
		} catch (Exception e) {
			logger.error("Exception{}", e);
			return false;
		}
	}
	/**	Get Instance Flowmap Data 
	 *  @param obj
	 *  @return instanceFlowmap response data 
	 */
	@Override
	public TierInfoDataDTO getInstanceFlowmapData(EDReqDTO obj) 
	{
			// Same flow as getMainData but with the instance flow map feature, whose tags come
			// from the request's vector name. Exceptions from generation propagate to the caller.
			E2EServiceHandler handler = getProcessedServiceHandler(obj,"E2EInstanceFlowmap");
			if (handler == null)
				return null;
			handler.genMainJSON();
			return handler.getResponse();
	}
	/**
	 * Builds a request with a three-segment vector name and runs the instance flow map handler
	 * lookup on it.
	 */
	public static void main(String[] args) 
	{
		EDReqDTO req = new EDReqDTO();
		req.setReqVecName("tier>server>instance");
		
		End2EndServiceImpl obj = new End2EndServiceImpl();
		obj.getProcessedServiceHandler(req,"E2EInstanceFlowmap");
	}

	@Override
	public TierBusinessTransactionDTO getBtTrendData(EDReqDTO obj) 
	{
		// The request's BT category also serves as the graph name that selects the table layout.
		return getTransactionsByGraphType(obj,obj.getBtCategory());
	}
	
	public IntergrationPointDTO getBtTrendIpData(EDReqDTO obj) 
	{
		return getTransactionsByGraphTypeIP(obj,obj.getBtCategory());
	}
	
	/**
	 * Builds the business transaction trend data. The intHealth category queries the
	 * IntegrationPointHealth feature for the tier. Any other category first finds the top
	 * transactions by the chosen sort column, then queries every remaining metric for each of them
	 * plus AllTransactions. A null request or any exception returns an empty EDExtended.
	 */
	public EDExtended createAndGetBtTrendData(EDReqDTO dto) 
	{
		try 
		{
			if(dto == null) 
			{
				logger.info("EDReqDTO found null. {}",Thread.currentThread().getStackTrace());
				return new EDExtended();
			}
			
			// Op type 11 is set on the caller's request object itself, so it stays set after the
			// call.
			dto.setOpType((short) 11);
			GraphContext[] gCtx = null;
			Filter filter = null;
			GraphContext[] filterGraphContext = null;
			
			// dto.getBtCategory must not be null; a null category throws and ends in the empty
			// result.
			if(dto.getBtCategory().equalsIgnoreCase(BTCATEGORY_INTHEALTH)) 
			{
				dto.setDataFilter(new int[] {0, 1, 2, 3, 4, 5, 6});				
				isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("IntegrationPointHealth");

				gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("IntegrationPointHealth");
				String tierName = dto.getTierName();
				
				// Sets Tier=tierName with mode 1 directly on the contexts the feature lookup
				// returned, before the query.
				for(GraphContext graphContext: gCtx) 
				{
					List<SubjectTags> tags = graphContext.getSubject().getTags();
					
					for(SubjectTags tag : tags) 
					{
						if(tag.getKey().equals("Tier")) 
						{
							tag.setValue(tierName);
							tag.setMode((short) 1);
						}
					}
				}
				return getEDExtendedData(dto, gCtx);
			}
			
			String serverName = null;
			String instanceName = null;
			TxFilter txFilter = dto.getTxFilter();
			// Column settings come from BTtrendColumnFilter.json, where each sort-field key maps
			// to an object with "metricName" and "advFilterValue". A missing file gives null,
			// which JSONObject rejects, ending in the empty result.
			String metricFilterJson = getMetricFilterJson();
			String metricName = null;
			dto.setDataFilter(new int[] {0, 1, 2, 3, 4, 5, 6, 11});
			JSONObject jsonObj = new JSONObject(metricFilterJson);
			JSONObject keyObj = jsonObj.getJSONObject(txFilter.getSortField());
			
			// For the "Average" sort the metric follows the category: normal, slow and veryslow
			// map to their own response time, and any other category maps to the error response
			// time.
			if(txFilter.getSortField().equalsIgnoreCase("Average"))
			{
				if(dto.getBtCategory().equalsIgnoreCase(NORMAL_BTCATEGORY)) 
				{
					metricName = "Normal Response Time (ms)";
				}
				else if(dto.getBtCategory().equalsIgnoreCase(SLOW_BTCATEGORY)) 
				{
					metricName = "Slow Response Time (ms)";
				}
				else if(dto.getBtCategory().equalsIgnoreCase(VERYSLOW_BTCATEGORY)) 
				{
					metricName = "Very Slow Response Time (ms)";
				}
				else
				{
					metricName = "Error Response Time (ms)";
				}
			}
			else 
			{
				metricName = keyObj.getString("metricName");
			}

			int advFilterValue = keyObj.getInt("advFilterValue");
			
			// With an application (instance) name, the instance-level trend feature is used and
			// the server and instance tags are filled below. Otherwise the tier-level feature is
			// used.
			if(dto.getAppName()!= null) 
			{
				gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("E2EBTTrendForInstance");
				isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("E2EBTTrendForInstance");
				instanceName = dto.getAppName();
				serverName = dto.getServerName();
			}
			else 
			{
				gCtx = EDDataUtil.getGGVProcessor().getFeatureGraphContexList("E2EBTTrend");
				isDerivedRequest = EDDataUtil.getGGVProcessor().isDerivedFeature("E2EBTTrend");
			}
			
			// Drops the metrics listed in getFilterGctx before matching the sort metric and before
			// building the per-BT copies.
			gCtx = getFilterGctx(gCtx);
			GraphContext[] gCtxClone = gCtx.clone();
			String tierName = dto.getTierName();

			ArrayList<GraphContext> gctxList = new ArrayList<>();
			
			// Only the first context whose metric equals metricName, ignoring case, is kept for
			// the top-N query.
			for (GraphContext graphContext : gCtx) 
			{
				String metric = graphContext.getMeasure().getMetric();
				txFilter.getSortField();

				if(metricName.equalsIgnoreCase(metric)) 
				{
					gctxList.add(graphContext);
					break;
				}
			}
			
			filterGraphContext = gctxList.toArray(new GraphContext[gctxList.size()]);
			
			for(GraphContext graphContext: filterGraphContext) 
			{
				List<SubjectTags> tags = graphContext.getSubject().getTags();

				for(SubjectTags tag : tags) 
				{
					if(tag.getKey().equals("Tier")) 
					{
						tag.setValue(tierName);
					}

					if(dto.getAppName()!= null)
					{
						if(tag.getKey().equals("Server")) 
						{
							tag.setValue(serverName);
						}

						if(tag.getKey().equals("Instance")) 
						{
							tag.setValue(instanceName);
						}
					}

					// A txName of "*" sets value "-" with mode 2. Any other name becomes a
					// wildcard value with mode 4, so "pay" becomes "*pay*".
					if(tag.getKey().equals("Business Transactions")) 
					{
						if(txFilter.getTxName().equalsIgnoreCase("*")) 
						{
							tag.setValue("-");
							tag.setMode((short) 2);
						}
						else
						{
							tag.setValue("*" + txFilter.getTxName() + "*");	
							tag.setMode((short) 4);
						}
					}
				}
			}
			
			// The filter types are advFilterValue followed by 7, with opt "top" and val1 set to
			// the request's top count.
			ArrayList<Byte> list = new ArrayList<>();
			list.add(Byte.valueOf((byte)advFilterValue));
			list.add(Byte.valueOf((byte)7));
			
			filter = new Filter();
			filter.setTyp(list);
			filter.setOpt("top");
			filter.setVal1(dto.getTxFilter().getTop());
			filter.setVal2(0);
			filter.setAdvanceValue("advance_Op");
			filter.setEnableFilter(1);
			ArrayList<String> btList = new ArrayList<String>();
			ArrayList<GraphContext> gcList = new ArrayList<GraphContext>();
			String btNameattr = dto.getBtName();
			
			// With no BT name, the top query runs with extra data filter entry 11, and the names
			// come from the tier's entry in group BUSINESS_TRANSACTIONS_GROUPID. A tier missing
			// from that group throws and returns the empty result.
			if(btNameattr == null || dto.getBtName().length() == 0) 
			{
				EDExtended extendedData = getEDExtendedData(dto, filterGraphContext, filter);
				@SuppressWarnings("unchecked")
				HashMap<String, ExtendedTierData> extendedTierData = (HashMap) extendedData.getGroupData().get(BUSINESS_TRANSACTIONS_GROUPID);
				
				ExtendedTierData tierData = extendedTierData.get(tierName);
				ArrayList<EDMetricInfo> graphsData = tierData.getGraphsData();

				for (EDMetricInfo edMetricInfo : graphsData) 
				{
					String businessTransactionName = edMetricInfo.getBusinessTransactionName();
					btList.add(businessTransactionName);
				}
			}
			else 
			{
				btList.add(dto.getBtName());
			}
			
			// AllTransactions is always queried, so later steps can take their totals from it.
			if(!btList.contains("AllTransactions")) 
			{
				btList.add("AllTransactions");
			}

			// Every BT name gets a copy of every kept context with its BT tag set exactly (mode
			// 1). For example, 3 names plus AllTransactions against 5 contexts give 20 contexts.
			for(int i=0;i<btList.size();i++) 
			{
				String btName = btList.get(i);

				for (GraphContext graphContext : gCtx) 
				{
					SubjectContext subject = graphContext.getSubject();
					// The subject is copied so that setting each BT's tag value does not change
					// the tags of the shared context.
					SubjectContext copySubjectContext = copySubjectContext(subject);
					MeasureCtx measure = graphContext.getMeasure();
					List<SubjectTags> tagsList = copySubjectContext.getTags();

					for (SubjectTags subjectTag : tagsList) 
					{
						if (subjectTag.getKey().equalsIgnoreCase("Business Transactions")) 
						{
							subjectTag.setValue(btName);
							subjectTag.setMode((short) 1);
						}
					}

					GraphContext gContext = new GraphContext();
					gContext.setMeasure(measure);
					gContext.setSubject(copySubjectContext);
					gcList.add(gContext);
				}
			}
			
			GraphContext[] finalGctxArr = gcList.toArray(new GraphContext[gcList.size()]);
			// The final query runs without entry 11 in the data filter.
			dto.setDataFilter(new int[] {0, 1, 2, 3, 4, 5, 6});

			return getEDExtendedData(dto, finalGctxArr);
		} 
		catch (Exception e) 
		{
			// Any failure, such as a missing sort field or tier, returns an empty EDExtended, so
			// callers see no rows rather than an error.
			logger.error("Exception in occurred : {}", e);
			logger.info("Returning empty BT Trend data");
			return new EDExtended();
		}
	}
	/**
	 * Re-serializes the file through Gson and returns it as a JSON string, or null when the file
	 * is absent. A parse error is not caught here.
	 */
	public static String getMetricFilterJson() 
	{
		String fileName = "BTtrendColumnFilter.json";
		String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + fileName;
		File file = new File(filePath);
		Gson gson = new Gson();
		
		if (file.exists()) 
		{
			JsonReader jsonReader = null;
			
			try 
			{
				jsonReader = new JsonReader(new FileReader(file));
				Object object = gson.fromJson(jsonReader, Object.class);
				return gson.toJson(object);
			} 
			catch (FileNotFoundException e) 
			{
				logger.info("BTtrendColumnFilter.json file does not exists");
			}
			finally
			{
				if (jsonReader != null)
				{
					try
					{
						jsonReader.close();
					}
					catch (IOException e)
					{
						logger.error("Exception while closing reader : {}", e);
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns the contexts without the five listed metrics, in their original order. The kept
	 * contexts are the same objects, not copies.
	 */
	public GraphContext[] getFilterGctx(GraphContext[] gctxArr) 
	{
		ArrayList<GraphContext> filterGctx = new ArrayList<GraphContext>();
		ArrayList<String> list = new ArrayList<String>();
		list.add("Percent Slow and Very Slow Transactions");
		list.add("Cpu Time (ms)");
		list.add("Wait Time (ms)");
		list.add("Sync Time (ms)");
		list.add("Queue Time (ms)");

		for(int i=0; i<gctxArr.length; i++) 
		{
			if(!list.contains(gctxArr[i].getMeasure().getMetric())) 
			{
				filterGctx.add(gctxArr[i]);
			}
		}

		return filterGctx.toArray(new GraphContext[filterGctx.size()]);
	}
	
	/**
	 * Deep copy of the tag list: each tag's key, mode and value go into a new SubjectTags.
	 */
	public SubjectContext copySubjectContext(SubjectContext subject) 
	{
		SubjectContext newSubjectContext = new SubjectContext();
		List<SubjectTags> tags = subject.getTags();
		List<SubjectTags> newTags = new ArrayList<SubjectTags>();

		for (SubjectTags subjectTags : tags) 
		{
			SubjectTags newSubjectTag = new SubjectTags();
			newSubjectTag.setKey(subjectTags.getKey());
			newSubjectTag.setMode(subjectTags.getMode());
			newSubjectTag.setValue(subjectTags.getValue());

			newTags.add(newSubjectTag);
		}

		newSubjectContext.setTags(newTags);

		return newSubjectContext;
	}
	
	/**
	 * Produces the BT table for a category. "all" and "extbt" take rows from the tier's (and
	 * instance's) group data; other categories keep rows with metric id graphId or 2. addToDdrDto
	 * then shapes the table, and any exception returns an empty DTO.
	 */
	public TierBusinessTransactionDTO getTransactionsByGraphType(EDReqDTO dto, String reqGraphName) 
	{
		logger.debug("Method Called");
		int graphId = 0;
		
		// The switch is case-sensitive: "Normal" → 5, "Slow" → 6, "VerySlow" → 7, "Errors" → 8.
		// Any other value leaves 0, so in the category branch only metric id 2 rows pass.
		switch (reqGraphName) 
		{
		case "Normal":
			graphId = 5;
			break;
		case "Slow":
			graphId = 6;
			break;
		case "VerySlow":
			graphId = 7;
			break;
		case "Errors":
			graphId = 8;
			break;
		default:
			break;
		}
		
		try 
		{
			String tierName = dto.getTierName();
			String serverName = dto.getServerName();
			String instanceName  = dto.getAppName();
			// Clears the vector name on the caller's request before the query.
			dto.setReqVecName("");
			
			EDExtended edExtended = createAndGetBtTrendData(dto);
			ExtendedTierData data = null;
			List<EDMetricInfo> metricInfoList = new ArrayList<>();

			if (reqGraphName.equalsIgnoreCase("all") || reqGraphName.equalsIgnoreCase(EXTBT_BTCATEGORY)) 
			{
				System.out.println("bttrend all case");
				@SuppressWarnings("unchecked")
				HashMap<String, ExtendedTierData> extendTierData = (HashMap) edExtended.getGroupData().get(BUSINESS_TRANSACTIONS_GROUPID);

				if (extendTierData == null) 
				{
					System.out.println("extendTierData is null ");
					return new TierBusinessTransactionDTO();
				}

				if (extendTierData.get(tierName) == null) 
				{
					System.out.println("tiername not found ="+tierName);
					return new TierBusinessTransactionDTO();
				}

				ArrayList<EDMetricInfo> edMetrixData = extendTierData.get(tierName).getGraphsData();
				
				DDRUtils objDDrUtils = new DDRUtils();

				// When inputparamValidations accepts the tier name, the instance's graph list is
				// appended in place to the tier's list; without an instance entry, the tier's own
				// list is appended, so each of its entries appears twice.
				if (objDDrUtils.inputparamValidations(dto.getTierName())) 
				{
					if (extendTierData.get(instanceName) != null) 
					{
						edMetrixData.addAll(extendTierData.get(instanceName).getGraphsData());
					} 
					else 
					{
						edMetrixData.addAll(extendTierData.get(tierName).getGraphsData());
						
					}
				}

				for (EDMetricInfo edMetricsInfo : edMetrixData) 
				{ 
					// The first subject tag's sName must have at least three ">" segments, as in
					// "t1>s1>i1". Fewer segments throw, and the empty DTO is returned.
					String[] meta = edMetricsInfo.getResponseMetricData().getSubject().getTags().get(0).getsName().split(SEPARATOR);
					String tier = meta[0];
					String server = meta[1];
					String instance = meta[2];
					
					// Rows of the requested tier are kept. Server and instance names are set only
					// when both match the request; otherwise only the tier name is set.
					if (tier.equals(tierName)) 
					{
						if (server.equals(serverName) && instance.equals(instanceName))
						{
							edMetricsInfo.setTierName(tier);
							edMetricsInfo.setServerName(server);
							edMetricsInfo.setInstanceName(instance);
							metricInfoList.add(edMetricsInfo);
						}
						else 
						{
							edMetricsInfo.setTierName(tier);
							metricInfoList.add(edMetricsInfo);
						}
					}
				}
			}

			else 
			{
				System.out.println("bttrend TIER SERVERNAME  not found case:");
				// A tier missing from the group leaves data null, so the loop throws and the empty
				// DTO is returned.
				data = edExtended.getExtendedTierDataByTierNameAndGroupId(BUSINESS_TRANSACTIONS_GROUPID, dto.getTierName());

				for (EDMetricInfo info : data.getGraphsData()) 
				{
					if (info.getMetricId() == graphId || info.getMetricId() == 2) 
					{
						metricInfoList.add(info);
					}
					
					System.out.println("BT Name: " + info.getBusinessTransactionName());
				}
			}
			
			return addToDdrDto(metricInfoList, reqGraphName, dto);
		} 
		catch (Exception e) 
		{
			logger.error("Exception Occured: Reason ", e);
			return new TierBusinessTransactionDTO();
		}
	}
	
	
	/**
	 * Integration point form of getTransactionsByGraphType. It reads tier data from group
	 * IP_STATS_GROUPID of the trend result and keeps every row of the tier, each tagged with tier,
	 * server and instance.
	 */
	public IntergrationPointDTO getTransactionsByGraphTypeIP(EDReqDTO dto, String reqGraphName) 
	{

		logger.debug("Method Called");
		
		try 
		{
			String tierName = dto.getTierName();
			dto.getServerName();
			String instanceName = dto.getAppName();
			
			dto.setReqVecName("");
			
			EDExtended edExtended = createAndGetBtTrendData(dto);
			ExtendedTierData data = null;
			List<EDMetricInfo> metricInfoList = new ArrayList<>();

			System.out.println("intHealth case");
			@SuppressWarnings("unchecked")
			HashMap<String, ExtendedTierData> extendTierData = (HashMap) edExtended.getGroupData().get(IP_STATS_GROUPID);

			if (extendTierData == null) 
			{
				System.out.println("extendTierData is null ");
				return new IntergrationPointDTO();
			}

			if (extendTierData.get(tierName) == null) 
			{
				System.out.println("tiername not found ="+tierName);
				return new IntergrationPointDTO();
			}
			
			ArrayList<EDMetricInfo> edMetrixData = extendTierData.get(tierName).getGraphsData();
			DDRUtils objDDrUtils = new DDRUtils();

			if (objDDrUtils.inputparamValidations(dto.getTierName())) 
			{
				if (extendTierData.get(instanceName) != null) 
				{
					edMetrixData.addAll(extendTierData.get(instanceName).getGraphsData());
				} 
				else 
				{
					edMetrixData.addAll(extendTierData.get(tierName).getGraphsData());
				}
			}

			for (EDMetricInfo edMetricsInfo : edMetrixData) 
			{
				String[] meta = edMetricsInfo.getResponseMetricData().getSubject().getTags().get(0).getsName().split(SEPARATOR);
				String tier = meta[0];
				String server = meta[1];
				String instance = meta[2];
				if (tier.equals(tierName)) 
				{
					edMetricsInfo.setTierName(tier);
					edMetricsInfo.setServerName(server);
					edMetricsInfo.setInstanceName(instance);
					
					metricInfoList.add(edMetricsInfo);
				}
			}
			return addToIpDdrDto(metricInfoList, reqGraphName, dto);
		} 
		catch (Exception e) 
		{
			logger.error("Exception Occured: Reason ", e);
			return new IntergrationPointDTO();
		}
	}
	
	/**
	 * Shapes metric rows into the table for btCategory, grouping rows by BT name in first-seen
	 * order. The marker value -123456789 in a count or average is written as 0 throughout.
	 */
	private TierBusinessTransactionDTO addToDdrDto(List<EDMetricInfo> metricInfoList, String btCategory, EDReqDTO dto) 
	{
		logger.debug("Method Called");
		
		try 
		{
			TierBusinessTransactionDTO ddrDto = new TierBusinessTransactionDTO();
			
			ddrDto.setBtCategory(btCategory);

			ddrDto.setStartTimeStamp(dto.getDuration().getSt());
			ddrDto.setEndTimeStamp(dto.getDuration().getEt());
			
			long nc = 0;
			long sc = 0;
			long vsc = 0;
			long ec = 0;
			double na = 0;
			double sa = 0;
			double va = 0;
			double ea = 0;
			
			// In "all", metric id 1 gives count, share and TPS, id 2 the overall average, and ids
			// 5 to 8 the normal, slow, very slow and error counts and averages.
			if(btCategory.equalsIgnoreCase("all")) 
			{
				Map<String, TierBusinessTransactionDTO.AllRowData> dataMap =  new LinkedHashMap<>();
				Set<String> btNameSet = new HashSet<String>();
				ArrayList<TierBusinessTransactionDTO.AllRowData> allrowdataList = new ArrayList<TierBusinessTransactionDTO.AllRowData>();
				TierBusinessTransactionDTO.AllRowData allRowData = null;
	
				long totalCount = 0l;
				
				// The total is the AllTransactions count under metric id 1; the first such row is
				// used and the search stops there.
				for (EDMetricInfo edMetricInfo : metricInfoList) 
				{
					if (edMetricInfo.getMetricId() == 1) 
					{
						String name = edMetricInfo.getBusinessTransactionName();
						if (name.equalsIgnoreCase("AllTransactions")) 
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								totalCount = 0;
							}
							else
							{
								totalCount = edMetricInfo.getGraphStats().getCount();
							}
							break;
						}
					}
				}
				
				for(EDMetricInfo edMetricInfo : metricInfoList)
				{
					String btName = edMetricInfo.getBusinessTransactionName();
					allRowData = dataMap.get(btName);
					if(allRowData == null)
					{
						allRowData = new TierBusinessTransactionDTO.AllRowData();
					}
					
					dataMap.put(btName, allRowData);
					allRowData.setBt(btName);
					allRowData.setTier(edMetricInfo.getTierName());
					allRowData.setGroupCount(1);
					
					if(edMetricInfo.getMetricId()  == 1)
					{
						double opctPct;
						if(totalCount > 0)
						{
							double cnt;
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								cnt = 0;
							}
							else
							{
								cnt = edMetricInfo.getGraphStats().getCount();	
							}
							double tCnt = totalCount;
						
						    // Share of all transactions: a count of 25 out of a total of 200 gives
						    // 12.5. With no positive total the share is 0.
						    opctPct = cnt / tCnt * 100;
						}
						else
						{
							opctPct = 0;
						}
						allRowData.setoPct(opctPct);
						if(isANaN(edMetricInfo.getGraphStats().getCount()))
						{
							allRowData.setTotalCount((long) 0);
						}
						else {
							allRowData.setTotalCount(edMetricInfo.getGraphStats().getCount());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setTotalTPS(0);
						}
						else
						{
							allRowData.setTotalTPS(edMetricInfo.getGraphStats().getAvgData());
						}
						
						
					}
					
					if(edMetricInfo.getMetricId()  == 2)
					{
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setTotalAvg(0);
						}
						else
						{
							allRowData.setTotalAvg(edMetricInfo.getGraphStats().getAvgData());
						}
						
					}
					
					if(edMetricInfo.getMetricId()  == 5)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							allRowData.setNormalCount((long) 0);
						}
						else {
						allRowData.setNormalCount(edMetricInfo.getGraphStats().getCount());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setNormalAvg(0);
						}
						else
						{
							allRowData.setNormalAvg(edMetricInfo.getGraphStats().getAvgData());
						}
								
					}
					if(edMetricInfo.getMetricId()  == 6)
					{
						
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							allRowData.setSlowCount((long)0);
						}
						else {
						allRowData.setSlowCount(edMetricInfo.getGraphStats().getCount());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setSlowAvg(0);
						}
						else
						{
							allRowData.setSlowAvg(edMetricInfo.getGraphStats().getAvgData());
						}
						
					}
					if(edMetricInfo.getMetricId()  == 7)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							allRowData.setVslowCount((long) 0);
						}
						else {
						allRowData.setVslowCount(edMetricInfo.getGraphStats().getCount());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setVslowAvg(0);
						}
						else
						{
							allRowData.setVslowAvg(edMetricInfo.getGraphStats().getAvgData());
						}
						
					}
					if(edMetricInfo.getMetricId()  == 8)
					{
						
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							allRowData.setErrorCount((long) 0);
						}
						else {
						allRowData.setErrorCount(edMetricInfo.getGraphStats().getCount());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							allRowData.setErrorAvg(0);
						}
						else
						{
							allRowData.setErrorAvg(edMetricInfo.getGraphStats().getAvgData());
						}
						
					}
				}
				
				// Rows are listed in the order their BT names were first seen.
				for (Map.Entry<String, TierBusinessTransactionDTO.AllRowData> entry : dataMap.entrySet())
				{
					allrowdataList.add(entry.getValue());
				}
				ddrDto.setAllrowdata(allrowdataList);
				ddrDto.postProcess();
				return ddrDto;
			}
			
			// In "extbt", metric id 1 fills calls/sec with min, max and a 4-decimal series. Id 2
			// fills the share, calls and response figures. Ids 5 to 8 fill the category counts and
			// averages (cast to int), and id 8 also fills the errors/sec figures.
			if (btCategory.equalsIgnoreCase(EXTBT_BTCATEGORY))
			{
				Map<String, TierBusinessTransactionDTO.ExtRowData> dataMap =  new LinkedHashMap<>();
				Set<String> btNameSet = new HashSet<String>();
				ArrayList<TierBusinessTransactionDTO.ExtRowData> extRowDataList = new ArrayList<TierBusinessTransactionDTO.ExtRowData>();
				TierBusinessTransactionDTO.ExtRowData extRowData = null;
				long totalCount = 0;
				
				// The total here is the AllTransactions count under metric id 2; there is no
				// break, so the last such row is used.
				for (EDMetricInfo edMetricInfo : metricInfoList) 
				{
					if (edMetricInfo.getMetricId() == 2) 
					{
						String name = edMetricInfo.getBusinessTransactionName();
						if (name.equalsIgnoreCase("AllTransactions")) 
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								totalCount = 0;
							}
							else
							{
								totalCount = edMetricInfo.getGraphStats().getCount();
							}
						}
					}
				}
				
				
				for(EDMetricInfo edMetricInfo : metricInfoList)
				{
					String btName = edMetricInfo.getBusinessTransactionName();
					
					// Rows without a BT name are skipped, in this layout only.
					if(btName == null) 
					{
						continue;
					}
					
					// The counters are reset only when a BT is first seen. Health is recomputed
					// after each metric, so a row keeps the value from its last metric, using the
					// counts held at that moment.
					extRowData = dataMap.get(btName);
					if(extRowData == null)
					{
						extRowData = new TierBusinessTransactionDTO.ExtRowData();
						nc = 0;
						sc = 0;
						vsc = 0;
						ec = 0;
					}
					
					dataMap.put(btName, extRowData);
					extRowData.setBt(btName);
					extRowData.setTier(edMetricInfo.getTierName());
					
					if(edMetricInfo.getMetricId() == 1)
					{
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setCps(0);
						}
						else
						{
							extRowData.setCps(edMetricInfo.getGraphStats().getAvgData());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
							extRowData.setCpsMin(0);
						}
						else
						{
							extRowData.setCpsMin(edMetricInfo.getGraphStats().getMinData());
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
							extRowData.setCpsMax(0);
						}
						else
						{
							extRowData.setCpsMax(edMetricInfo.getGraphStats().getMaxData());
						}
					
						// The series is sized to the count array's length and rounded to 4 places
						// by getArrayWithSpeSize.
						extRowData.setCallData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,4));
					}
					
					if(edMetricInfo.getMetricId() == 2)
					{
						double opctPct;
						if(totalCount > 0)
						{
							double cnt;
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								cnt = 0;
							}
							else
							{
								cnt = edMetricInfo.getGraphStats().getCount();	
							}
							
							double tCnt = totalCount;
						
						    opctPct = cnt / tCnt * 100;
						}
						else
						{
							opctPct = 0;
						}
						
						extRowData.setoPct(opctPct);
						if(isANaN(edMetricInfo.getGraphStats().getCount()))
						{
							extRowData.setCalls(0);
						}
						else {
						extRowData.setCalls(edMetricInfo.getGraphStats().getCount());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setRes(0);
						}
						else
						{
							extRowData.setRes(edMetricInfo.getGraphStats().getAvgData());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
							extRowData.setResMin(0);
						}
						else
						{
							extRowData.setResMin(edMetricInfo.getGraphStats().getMinData());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
							extRowData.setResMax(0);
						}
						else
						{
							extRowData.setResMax(edMetricInfo.getGraphStats().getMaxData());
						}
						
						extRowData.setResData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,4));
					}
					
					if(edMetricInfo.getMetricId()  == 5)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							extRowData.setNormalCount((long) 0);
							nc = 0;
						}
						else {
						extRowData.setNormalCount(edMetricInfo.getGraphStats().getCount());
						nc = edMetricInfo.getGraphStats().getCount();
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setNormalAvg(0);
						}
						else
						{
							extRowData.setNormalAvg((int)edMetricInfo.getGraphStats().getAvgData());
						}
					}
					if(edMetricInfo.getMetricId()  == 6)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							extRowData.setSlowCount((long)0);
							sc = 0;
						}
						else {
						extRowData.setSlowCount(edMetricInfo.getGraphStats().getCount());
						sc = edMetricInfo.getGraphStats().getCount();
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setSlowAvg(0);
						}
						else
						{
							extRowData.setSlowAvg((int)edMetricInfo.getGraphStats().getAvgData());
						}
					}
					if(edMetricInfo.getMetricId()  == 7)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							extRowData.setVslowCount((long) 0);
							vsc = 0;
						}
						else {
						extRowData.setVslowCount(edMetricInfo.getGraphStats().getCount());
						vsc = edMetricInfo.getGraphStats().getCount();
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setVslowAvg(0);
						}
						else
						{
							extRowData.setVslowAvg((int)edMetricInfo.getGraphStats().getAvgData());
						}
					}
					if(edMetricInfo.getMetricId()  == 8)
					{
						if(isANaN(edMetricInfo.getGraphStats().getCount())) {
							extRowData.setErrorCount((long) 0);
							ec = 0;
						}
						else {
						extRowData.setErrorCount(edMetricInfo.getGraphStats().getCount());
						ec = edMetricInfo.getGraphStats().getCount();
						}
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setErrorAvg(0);
						}
						else
						{
							extRowData.setErrorAvg((int)edMetricInfo.getGraphStats().getAvgData());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
							extRowData.setEps(0);
						}
						else
						{
							extRowData.setEps(edMetricInfo.getGraphStats().getAvgData());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
							extRowData.setEpsMin(0);
						}
						else
						{
							extRowData.setEpsMin(edMetricInfo.getGraphStats().getMinData());
						}
						
						if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
							extRowData.setEpsMax(0);
						}
						else
						{
							extRowData.setEpsMax(edMetricInfo.getGraphStats().getMaxData());
						}
						
						extRowData.setErrorData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,4));
					}
					// For example, counts 80, 10, 4 and 1 give "greenup.png"; see getBTHealth.
					String health = getBTHealth(nc, sc, vsc, ec);
					extRowData.setHealth(health);
				}
				
				for (Map.Entry<String, TierBusinessTransactionDTO.ExtRowData> entry : dataMap.entrySet()) 
				{
					extRowDataList.add(entry.getValue());
				}
				
				ddrDto.setExtRowData(extRowDataList);
				ddrDto.postProcess();
			}
			else 
			{
				// Single-category layout: the category's metric id (5, 6, 7 or 8) fills count,
				// min, max and average, and metric id 2 fills the total count. A BT gets a row
				// even when only other metrics were present. An unknown category gives an empty
				// list.
				ArrayList<TierBusinessTransactionDTO.RowData> rowDataList = new ArrayList<TierBusinessTransactionDTO.RowData>();
				
				TierBusinessTransactionDTO.RowData rowData = null;
				
				Map<String, TierBusinessTransactionDTO.RowData> ddrDataMap =  new LinkedHashMap<>();
				
				if(btCategory.equalsIgnoreCase(NORMAL_BTCATEGORY))
				{
					for(EDMetricInfo edMetricInfo : metricInfoList)
					{
						String btName = edMetricInfo.getBusinessTransactionName();
						
						rowData = ddrDataMap.get(btName);
						if(rowData == null)
						{
							rowData = new TierBusinessTransactionDTO.RowData();
						}
						
						ddrDataMap.put(btName, rowData);
						rowData.setBt(edMetricInfo.getBusinessTransactionName());
						rowData.setTier(edMetricInfo.getTierName());
						
						if(edMetricInfo.getMetricId()  == 5)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setCount((long) 0);
							}
							else
							{
								rowData.setCount(edMetricInfo.getGraphStats().getCount());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
								rowData.setMin(0);
							}
							else
							{
								rowData.setMin(edMetricInfo.getGraphStats().getMinData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
								rowData.setMax(0);
							}
							else
							{
								rowData.setMax(edMetricInfo.getGraphStats().getMaxData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
								rowData.setAvg(0);
							}
							else
							{
								rowData.setAvg(edMetricInfo.getGraphStats().getAvgData());
							}
							
							rowData.setGroupCount(1);
						}
						
						if(edMetricInfo.getMetricId()  == 2)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setTotalCount((long) 0);
							}
							else
							{
								rowData.setTotalCount(edMetricInfo.getGraphStats().getCount());
							}
						}
					}
				}
				else if(btCategory.equalsIgnoreCase(SLOW_BTCATEGORY))
				{
					for(EDMetricInfo edMetricInfo : metricInfoList)
					{
						String btName = edMetricInfo.getBusinessTransactionName();
						
						rowData = ddrDataMap.get(btName);
						if(rowData == null)
						{
							rowData = new TierBusinessTransactionDTO.RowData();
						}
						
						ddrDataMap.put(btName, rowData);
						rowData.setBt(edMetricInfo.getBusinessTransactionName());
						rowData.setTier(edMetricInfo.getTierName());
						if(edMetricInfo.getMetricId()  == 6)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setCount((long) 0);
							}
							else
							{
								rowData.setCount(edMetricInfo.getGraphStats().getCount());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
								rowData.setMin(0);
							}
							else
							{
								rowData.setMin(edMetricInfo.getGraphStats().getMinData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
								rowData.setMax(0);
							}
							else
							{
								rowData.setMax(edMetricInfo.getGraphStats().getMaxData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
								rowData.setAvg(0);
							}
							else
							{
								rowData.setAvg(edMetricInfo.getGraphStats().getAvgData());
							}
							rowData.setGroupCount(1);
						}
						
						if(edMetricInfo.getMetricId()  == 2)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setTotalCount((long) 0);
							}
							else
							{
								rowData.setTotalCount(edMetricInfo.getGraphStats().getCount());
							}
						}
					}
				}
				else if(btCategory.equalsIgnoreCase(VERYSLOW_BTCATEGORY))
				{
					for(EDMetricInfo edMetricInfo : metricInfoList)
					{
						String btName = edMetricInfo.getBusinessTransactionName();
						
						rowData = ddrDataMap.get(btName);
						if(rowData == null)
						{
							rowData = new TierBusinessTransactionDTO.RowData();
						}
						
						ddrDataMap.put(btName, rowData);
						rowData.setBt(edMetricInfo.getBusinessTransactionName());
						rowData.setTier(edMetricInfo.getTierName());
						
						if(edMetricInfo.getMetricId()  == 7)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setCount((long)0);
							}
							else
							{
								rowData.setCount(edMetricInfo.getGraphStats().getCount());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
								rowData.setMin(0);
							}
							else
							{
								rowData.setMin(edMetricInfo.getGraphStats().getMinData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
								rowData.setMax(0);
							}
							else
							{
								rowData.setMax(edMetricInfo.getGraphStats().getMaxData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
								rowData.setAvg(0);
							}
							else
							{
								rowData.setAvg(edMetricInfo.getGraphStats().getAvgData());
							}
							rowData.setGroupCount(1);
						}
						
						if(edMetricInfo.getMetricId()  == 2)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setTotalCount((long) 0);
							}
							else
							{
								rowData.setTotalCount(edMetricInfo.getGraphStats().getCount());
							}
						}
					}
				}
				else if(btCategory.equalsIgnoreCase(ERRORS_BTCATEGORY))
				{
					for(EDMetricInfo edMetricInfo : metricInfoList)
					{
						String btName = edMetricInfo.getBusinessTransactionName();
						
						rowData = ddrDataMap.get(btName);
						if(rowData == null)
						{
							rowData = new TierBusinessTransactionDTO.RowData();
						}
						
						ddrDataMap.put(btName, rowData);
						rowData.setBt(edMetricInfo.getBusinessTransactionName());
						rowData.setTier(edMetricInfo.getTierName());
						
						if(edMetricInfo.getMetricId()  == 8)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setCount((long) 0);
							}
							else
							{
								rowData.setCount(edMetricInfo.getGraphStats().getCount());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) {
								rowData.setMin(0);
							}
							else
							{
								rowData.setMin(edMetricInfo.getGraphStats().getMinData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) {
								rowData.setMax(0);
							}
							else
							{
								rowData.setMax(edMetricInfo.getGraphStats().getMaxData());
							}
							
							if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) {
								rowData.setAvg(0);
							}
							else
							{
								rowData.setAvg(edMetricInfo.getGraphStats().getAvgData());
							}
							rowData.setGroupCount(1);
						}
						
						if(edMetricInfo.getMetricId()  == 2)
						{
							if(isANaN(edMetricInfo.getGraphStats().getCount()))
							{
								rowData.setTotalCount((long) 0);
							}
							else
							{
								rowData.setTotalCount(edMetricInfo.getGraphStats().getCount());
							}
						}
					}
				}
				
				for(Map.Entry<String, TierBusinessTransactionDTO.RowData> entry : ddrDataMap.entrySet())
				{
					rowDataList.add(entry.getValue());
				}
				
				ddrDto.setData(rowDataList);
				ddrDto.postProcess();
			}
			return ddrDto;
		} 
		catch (Exception e) 
		{
			System.out.println("error--- " + e );

			logger.error("Exception Occured: Reason ", e);
			return new TierBusinessTransactionDTO();
		}
	}
	/**
	 * True only for the exact long -123456789; callers replace that value with 0.
	 */
	private boolean isANaN(long count) 
	{
		if(count == -123456789L) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * The double form of the same marker: -1.23456789E08 equals -123456789.0.
	 */
	private boolean isANaNAvg(double avg) 
	{
		if(avg == -1.23456789E08) 
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Builds one row per integration point name, in HashMap order, so no fixed order. Metric id 2
	 * fills calls/sec, id 3 fills response time plus call counts and a summed total, and id 4
	 * fills errors, with the last sample as the error total. Series are rounded to 3 decimals and
	 * sized to the count array.
	 */
	private IntergrationPointDTO addToIpDdrDto(List<EDMetricInfo> metricInfoList, String btCategory, EDReqDTO dto) 
	{
		logger.debug("Method Called");
		try {
			IntergrationPointDTO ddrDto = new IntergrationPointDTO();

			ddrDto.setBtCategory(btCategory);

			ddrDto.setStartTimeStamp(dto.getDuration().getSt());
			
			ddrDto.setEndTimeStamp(dto.getDuration().getEt());
			
			HashMap<String, IntergrationPointDTO.IntegrationData> dataMap =  new HashMap<String, IntergrationPointDTO.IntegrationData>();
			ArrayList<IntergrationPointDTO.IntegrationData> allrowdataList = new ArrayList<IntergrationPointDTO.IntegrationData>();
			
			IntergrationPointDTO.IntegrationData integrationData = null;
			
			// Every metric row creates or updates the entry for its IP name, including rows whose
			// id is not 2, 3 or 4.
			for(EDMetricInfo edMetricInfo : metricInfoList)
			{
				String ipName = edMetricInfo.getIpName();
				
				integrationData = dataMap.get(ipName);
				if(integrationData == null)
				{
					integrationData = new IntergrationPointDTO.IntegrationData();
				}
				
				dataMap.put(ipName, integrationData);
				integrationData.setDispalyName(ipName);
				integrationData.setDiscoverName(ipName);

				if(edMetricInfo.getMetricId()  == 2)
				{
					if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) 
					{
						integrationData.setCps(0);
					}
					else
					{
						integrationData.setCps(roundUp(edMetricInfo.getGraphStats().getAvgData(),3));
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMinData()))
					{
						integrationData.setCpsMin(0);
					}
					else
					{
						integrationData.setCpsMin(edMetricInfo.getGraphStats().getMinData());
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) 
					{
						integrationData.setCpsMax(0);
					}
					else
					{
						integrationData.setCpsMax(edMetricInfo.getGraphStats().getMaxData());
					}
					
					integrationData.setCallData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,3));
				}
				
				if(edMetricInfo.getMetricId()  == 3)
				{
					if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) 
					{
						integrationData.setRes(0);
					}
					else
					{
						integrationData.setRes(roundUp(edMetricInfo.getGraphStats().getAvgData(),3));
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) 
					{
						integrationData.setResMin(0);
					}
					else
					{
						integrationData.setResMin(roundUp(edMetricInfo.getGraphStats().getMinData(),3));
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData()))
					{
						integrationData.setResMax(0);
					}
					else
					{
						integrationData.setResMax(roundUp(edMetricInfo.getGraphStats().getMaxData(),3));
					}
					
					if(isANaN(edMetricInfo.getGraphStats().getCount()))
					{
						integrationData.setCallCount(0);
					}
					else
					{
						integrationData.setCallCount(roundUp(edMetricInfo.getGraphStats().getCount(),2));
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) 
					{
						integrationData.setCountMin(0);
					}
					else
					{
						integrationData.setCountMin(edMetricInfo.getGraphStats().getMinData());
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) 
					{
						integrationData.setCountMax(0);
					}
					else
					{
						integrationData.setCountMax(edMetricInfo.getGraphStats().getMaxData());
					}

					// Sums the count series, overwriting marker entries with 0 in the metric's own
					// array. For example, [2, marker, 3] gives 5.0, then rounded to 2 places.
					double totalCPS = 0;
					double value = 0.0;
					double arrCountData[] = edMetricInfo.getResponseMetricData().getCount();
					
					for(int k=0; k <arrCountData.length; k++) 
					{
						if(isANaNAvg(arrCountData[k])) 
						{
							arrCountData[k] = value;
						}
						
						totalCPS+= arrCountData[k];
					}

					integrationData.setTotalCps(roundUp(totalCPS, 2));

					integrationData.setResData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,3));
				}
				
				if(edMetricInfo.getMetricId()  == 4)
				{   
					if(isANaNAvg(edMetricInfo.getGraphStats().getLastSample())) {
						integrationData.setEpsTotal(0);
					}
					else
					{
						integrationData.setEpsTotal(edMetricInfo.getGraphStats().getLastSample());
					}
					
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getAvgData())) 
					{
						integrationData.setEps(0);
					}
					else
					{
						integrationData.setEps(roundUp(edMetricInfo.getGraphStats().getAvgData(),2));
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMinData())) 
					{
						integrationData.setEpsMin(0);
					}
					else
					{
						integrationData.setEpsMin(edMetricInfo.getGraphStats().getMinData());
					}
					
					if(isANaNAvg(edMetricInfo.getGraphStats().getMaxData())) 
					{
						integrationData.setEpsMax(0);
					}
					else
					{
						integrationData.setEpsMax(edMetricInfo.getGraphStats().getMaxData());
					}
					

					integrationData.setErrorData(getArrayWithSpeSize(edMetricInfo.getResponseMetricData().getAvg(),edMetricInfo.getResponseMetricData().getCount().length,3));
				}
			}
			
			for (Map.Entry<String, IntergrationPointDTO.IntegrationData> entry : dataMap.entrySet())
			{
				allrowdataList.add(entry.getValue());
			}

			ddrDto.setExtRowData(allrowdataList);
			System.out.println("IntergrationPointDTO:"+ new Gson().toJson(ddrDto));
			return ddrDto;
		} 
		catch (Exception e) 
		{
			System.out.println("error--- " + e );
			
			logger.error("Exception Occured: Reason ", e);
			return new IntergrationPointDTO();
		}
	}
	
	/**
	 * Copies the first len values of array. NaN becomes 0, the marker -123456789 becomes 0, and
	 * other values are rounded to upToDec places; with -1 the values are copied unrounded and the
	 * marker is kept. array must hold at least len values or the loop throws. For example,
	 * [1.23456, NaN] with len 2 and 3 places gives [1.235, 0].
	 */
	private double[] getArrayWithSpeSize(double[] array, int len, int upToDec) 
	{
		System.out.println("array length--" + array.length);
		System.out.println("len--- " + len );
		double[] data = new double[len];

		for (int i = 0; i < data.length; i++) 
		{
			// NaN check
			if(array[i] != array[i])
			{
				data[i] = 0;
			}
			else
			{
				if(upToDec != -1)
				{
					if(array[i] == -123456789)
					{
						data[i] = 0;
					}
					else
					{
						data[i] = roundUp(array[i], upToDec);
					}
				}
				else 
				{
					data[i] = array[i];
				}
			}			
	    }
		
		return data;
	}
	
	/**
	 * Rounds to two decimals with Math.round, so 3.14159 becomes 3.14. Zero is returned as is.
	 */
	private double roundUp(double value) 
	{
		if(value == 0) 
		{
			return value;
		}
		
		try 
		{
			// here 2 is limit of decimal point
			value = Math.round(value * 100);
			value /= 100;
		} 
		catch (Exception e) 
		{
			
		}
		return value;
	}
	
	/**
	 * Weights the counts: normal 1, slow 3, very slow 5, error 10. It returns an icon name from
	 * the weighted non-normal share: 50% or more gives "reddown.png", 10% or more "greenup.png",
	 * and anything lower or a zero total gives "normal.png". For example, 80, 10, 4 and 1 give a
	 * total of 140 and a share of 60/140 ≈ 42.9%, so "greenup.png".
	 */
	private String getBTHealth(long nc, long sc, long vsc, long ec) 
	{
		try {

			double crThPct= 50;
			double mjrThPct= 10;
			
			int normalWeight= 1;
			int slowWeight= 3;
			int verySlowWeight= 5;
			int errorWeight= 10;
			long total = (nc * normalWeight) + (sc * slowWeight) + (vsc * verySlowWeight) + (ec * errorWeight);
				
			if(total == 0) 
			{
				return "normal.png";
			}
				
			double percentage = (double)((sc * slowWeight) + (vsc*verySlowWeight) + (ec * errorWeight)) / total *100;
			logger.debug("total :- " , total , "Percentage :-" , percentage);
			
			if(percentage >= crThPct) 
			{
				return "reddown.png";	
			}
		
			else if(percentage >= mjrThPct) 
			{
				return "greenup.png";
			}
			
			else 
			{
				return "normal.png";
			}
					
		} 
		catch (Exception e)
		{
			logger.error( "Exception ", e);
		}
		return "normal.png";
	}
	
    /**
     * Rounds to uptodec places with Math.round, so 2.34567 with 3 places gives 2.346. With 0
     * places Math.round is applied directly, so 2.5 gives 3.0. The factor is an int, so uptodec
     * must stay at 9 or below for it to fit.
     */
    public static double roundUp (double value ,int uptodec)
    {
        if(value == 0) 
        {
        	return value;
        }
        
        if(uptodec == 0) 
        {
        	return (double)Math.round(value);
        }
        
        try
        {
        	int roundUpValue =1;
            
            for (int i=1; i<=uptodec;i++)
            {
            	roundUpValue =roundUpValue*10;
            }
            
            value = Math.round(value * roundUpValue);
            value = value / roundUpValue;
        }
        catch(Exception e)
        {
        	logger.error( "Exception ", e);
        }
        
        return value;
       
    }

	/**
	 * Reads the run number from the "nde.testRunNum" property in config.ini, loads that run's
	 * topology file, and returns the mappings whose source tier is in tierArr. A missing property
	 * leaves the number empty, giving the path TR/topology. A missing topology file or any
	 * exception returns null.
	 */
	@Override
	public Object getBackendMappingFile(List<String> tierArr) {
		try 
		{
			String workPath = Config.getWorkPath();
			// Path to config.ini file
			String configini = workPath + "/webapps/sys/config.ini";
			String key = "nde.testRunNum";
			String tr = "";
			Properties configEDPropObj = null;
			File configFile = new File(configini);
			
			if (configFile.exists()) 
			{
				configEDPropObj = new Properties();
				try (FileInputStream configStream = new FileInputStream(configini))
				{
					configEDPropObj.load(configStream);
				}

				// Get value from requested key
				if (configEDPropObj.containsKey(key)) 
				{
					tr = configEDPropObj.getProperty(key);
				}
			}
			
			String topoFilePath = workPath + "/webapps/logs/TR" + tr + "/topology" + "/ndIntegrationPoint.conf";
			File file = new File(topoFilePath);
			
			if (!file.exists()) 
			{
				return null;
			}

			TopologyBackendMapping mapping;
			try (JsonReader reader = new JsonReader(new FileReader(file)))
			{
				mapping = new Gson().fromJson(reader, TopologyBackendMapping.class);
			}
			List<E2ESrcDestBackendData> backendNamesMappings = mapping.getBackendNamesMappings();
			List<E2ESrcDestBackendData> filterBackendMapping = new ArrayList<E2ESrcDestBackendData>();
			
			// A mapping is added once for each equal entry in tierArr, so duplicate tier names
			// duplicate it.
			for (E2ESrcDestBackendData backendData : backendNamesMappings) 
			{
				String srcTier = backendData.getSrcTier();
				for(String tier  : tierArr) 
				{
					if(srcTier.equals(tier)) 
					{
						filterBackendMapping.add(backendData);
					}
				}
			}
			
			return filterBackendMapping;
		} 
		catch (Exception e) 
		{
			logger.error("Exception ",e);
		}
		return null;
	}
	/**
	 * Prefers the client context's user and falls back to the request's own user field when there
	 * is no context.
	 */
	private String userOf(EDReqDTO obj) {
		return (obj.getCctx() == null) ? obj.getUser() : obj.getCctx().getU();
	}

	/** The end-to-end view: the view template (e2e.json) filled with the request's flow map. */
	@Override
	public Object getE2EData(EDReqDTO obj, ContainerRequestContext crc) {
		// The template is read again on every call. A null template returns null before any data
		// query runs.
		E2EMainDataDTO template = (E2EMainDataDTO) EDDataUtil.getFileContent(Config.getWorkPath() + END_TO_END_DATA, E2EMainDataDTO.class);
		if (template == null)
			return null;
		return e2eAdapter.getE2ETableView(getMainData(obj), template);
	}

	@Override
	public Object getGraphicalData(EDReqDTO obj, ContainerRequestContext crc) {
		// Static JSON views, each loaded through getStaticData with its work-path check.
		return getStaticData(END_TO_END_GRAPHICAL_DATA);
	}

	@Override
	public Object getTierData(EDReqDTO obj, ContainerRequestContext crc) {
		return getStaticData(END_TO_END_TIER_DATA);
	}

	@Override
	public Object getFlowmapTableData(EDReqDTO obj, ContainerRequestContext crc) {
		return getStaticData(FLOWMAP_TABLE_DATA);
	}

	@Override
	public Object editFlowmapInfo(EDReqDTO obj, ContainerRequestContext crc) {
		return getStaticData(END_TO_END_EDIT_TABLE);
	}

	@Override
	public Object getTopTransactions(EDReqDTO obj, ContainerRequestContext crc) {
		return getTopTenTransaction(obj);
	}

	/** The drill-down of the request's tier (its servers and instances), as the tier view shows it. */
	@Override
	public Object getTierEndToEndData(EDReqDTO obj, ContainerRequestContext crc) {
		// A null holder from generateAndGetTierEndToEndData is passed on to the mapper as is.
		return e2eAdapter.getMappedData(generateAndGetTierEndToEndData(obj), obj, new TierEndToEndMapper());
	}

	@Override
	public Object getTestData(EDReqDTO obj, ContainerRequestContext crc) {
		return getWidgetE2EData(obj, crc);
	}

	@Override
	public Object getTreeData(TreeRequestDTO reqDTO) {
		return new TreeServiceImpl().getTree(reqDTO);
	}

	/** Adds the request's node tiers (comma separated) to the selected group of the flow map. */
	@Override
	public Object createGroup(EDReqDTO obj) {
		return new TierMerge(obj.getFlowMapDir()).createGroup(obj.getSelectedGroupName(), obj.getNode(), obj.getFlowMapName());
	}

	/** Adds a new, empty group to the flow map and returns the groups (template newGroups.json). */
	@Override
	public Object addGroupName(EDReqDTO obj, ContainerRequestContext crc) {
		// The group is created with no tiers, and the returned list reflects the group names after
		// creation.
		new TierMerge(obj.getFlowMapDir()).createGroup(obj.getNewGroupName(), null, obj.getFlowMapName());
		return getTierGroupList(obj);
	}

	@Override
	public Object getTierGroupList(EDReqDTO obj) {
		E2EGroupList groups = (E2EGroupList) EDDataUtil.getFileContent(Config.getWorkPath() + END_TO_END_GROUP, E2EGroupList.class);
		// Group names come from TierMerge for the flow map and are merged into the template, or
		// into an empty list when the template is missing.
		return e2eAdapter.setNewGroupData(groups == null ? new E2EGroupList() : groups, new TierMerge(obj.getFlowMapDir()).getGroupNames(obj.getFlowMapName()));
	}

	@Override
	public Object renameGroupName(EDReqDTO obj) {
		return new TierMerge(obj.getFlowMapDir()).renameGroup(obj.getOldGroupName(), obj.getNewGroupName(), obj.getFlowMapName());
	}

	@Override
	public Object deleteGroupTier(EDReqDTO obj) {
		new TierMerge(obj.getFlowMapDir()).deleteGroupTierList(obj.getDeleteGroupTierList(), obj.getFlowMapName(), obj.getNode(), obj.getGlobalRenaming());
		// Returns true whatever deleteGroupTierList did.
		return true;
	}

	@Override
	public Object renameTier(EDReqDTO obj) {
		return new TierMerge(obj.getFlowMapDir()).renameBackend(obj.getCurrTierName(), obj.getNewTierName(), obj.getFlowMapName(), obj.getGlobalRenaming());
	}

	/**
	 * Sets the user's default and the shared flow maps when the request gives them, then returns
	 * the manage flow map menu (template manageFlowmap.json).
	 */
	@Override
	public Object manageFlowmap(EDReqDTO obj, ContainerRequestContext crc) {
		// Each setting is applied only when its value is present; the returned menu is always the
		// static template.
		TierMerge tierMerge = new TierMerge(obj.getFlowMapDir());
		if (obj.getDefaultFM() != null)
			tierMerge.setDefaultFlowmap(userOf(obj), obj.getDefaultFM(), obj.getDc(), obj.getSystemDefaultFM());
		if (obj.getSharedFlowmap() != null)
			tierMerge.sharedFlowmapList(userOf(obj), obj.getSharedFlowmap(), obj.getDc());
		return EDDataUtil.getFileContent(Config.getWorkPath() + END_TO_END_MANAGE_FM, E2EManageFlowmapDTO.class);
	}

	@Override
	public Object deleteFlowmap(EDReqDTO obj, ContainerRequestContext crc) {
		return new TierMerge(obj.getFlowMapDir()).deleteFlowmapList(userOf(obj), obj.getDeleteFlowmap(), obj.getDc());
	}

	@Override
	public Object getOnlineFlowmap(EDReqDTO obj, ContainerRequestContext crc) {
		return new TierMerge(obj.getFlowMapDir()).getOnlineCopyFlowmapList(obj.getFlowMapName(), userOf(obj), obj.getDc(), obj.getFlowMapDir());
	}

	@Override
	public Object getInstanceFlowmap(EDReqDTO obj, ContainerRequestContext crc) {
		return getInstanceFlowmapData(obj);
	}

	@Override
	public Object getOnlineFlowmapInfo(EDReqDTO obj, ContainerRequestContext crc) {
		return new TierMerge(obj.getFlowMapDir()).getOnlineCopyFlowInfo(String.valueOf(obj.getTr()), userOf(obj), obj.getFlowMapName());
	}

	/** Saves the flow map shown online under the request's flow map name with its view settings. */
	@Override
	public Object getsaveOnlineFlowMapData(E2ESaveSaveASDTO obj, ContainerRequestContext crc) {
		// View settings are packed into one string of "key=value" pairs joined by "@", as in
		// "globalRenaming=true@nonZeroIP=false@...".
		String hideInfo = "globalRenaming=" + obj.isGlobalRenaming() + "@nonZeroIP=" + obj.isNonZeroIP() + "@setValuesToSession=" + obj.getSetValuesToSession()
				+ "@returnTheseValues=" + obj.getReturnTheseValues() + "@flowmapMode=" + obj.getFlowmapMode() + "@dcName=" + obj.getDc() + "@showTier=" + obj.getShowTier()
				+ "@callsUnit=" + obj.getCallsUnit() + "@labelCharacters=" + obj.getLabelCharacters();
		// Without a session group name a fixed default group name is used; saving coordinates
		// below follows the same rule.
		String sessGroupName = (obj.getSessGroupName() == null) ? "netstorm" : obj.getSessGroupName();
		return new TierMerge(obj.getFlowMapDir()).saveOnlineCopyMap(obj.getGRAPH_KEY(), String.valueOf(obj.getTr()), obj.getSessLoginName(), sessGroupName, obj.getValueType(),
				obj.getTierCordinateFileName(), hideInfo, obj.getFlowMapName(), Boolean.parseBoolean(obj.getOverrideFlow()), obj.getDc());
	}

	@Override
	public Object getsaveFlowMapCoordinates(E2ESaveSaveASDTO obj, ContainerRequestContext crc) {
		String sessGroupName = (obj.getSessGroupName() == null) ? "netstorm" : obj.getSessGroupName();
		return new TierMerge(obj.getFlowMapDir()).setTierCordinates(obj.getTierCordinateFileName(), obj.getSessLoginName(), sessGroupName, obj.getTierCordinatesData(),
				obj.getFlowmapMode(), obj.getSelectedTierName(), obj.getFlowMapName());
	}
}
