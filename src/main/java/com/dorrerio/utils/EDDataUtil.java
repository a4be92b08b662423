/*
 * Builds time-series data requests for the executive dashboard, fetches the results, and reshapes
 * them into per-group, per-tier structures. The small builder methods nest MeasureCtx and
 * SubjectContext into GraphContext, then into DataContext, DataContextRequestDTO and
 * DashboardDataRequestDTO. getTestRunData sends that request either in-process through
 * DashboardServiceImpl or, when a local data context is given, by HTTP POST or from a JSON file,
 * and folds every frequency entry's data into the first. getDerivedResponse renames derived groups
 * before createGGVDataMap groups metrics by group id and tier, and getOneToOneMap turns those
 * groups into one info object per tier. The static btTierNameList, filled by createGGVDataMap and
 * read by generateOneToOneTierInfoObj, makes entity types depend on earlier calls; the alert
 * helpers turn active events into AlertDetails rows.
 */
package com.dorrerio.utils;

import com.dorrerio.commons.execDashboard.constants.GraphNickName;
import com.dorrerio.commons.execDashboard.constants.VectorMeta;
import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDLocalDataCtx;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.commons.execDashboard.dto.VectorComponent;
import com.dorrerio.commons.execDashboard.util.GGVProcessor;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.ActiveEventEDDTO;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.service.impl.DashboardServiceImpl;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AlertDetails;
import pac1.Bean.Config;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.TierBackendInfo;
import pac1.Bean.execDashboard.TierGraphInfo;

public class EDDataUtil {

  

  private static final Logger logger = LogManager.getLogger(EDDataUtil.class);
  public static final short DEFAULT_OP_TYPE = 11;
  public static final String DEFAULT_DURATION_PRESET = "LIVE5";
  public static final String DATA_PATH_KEYWORD = "netstorm.executivedashboard.data.path";
  public static final String FROM_LOCAL_KEYWORD = "netstorm.executivedashboard.data.fromlocal";
  public static final byte IP_ENTITY_TYPE = 2;
  public static final byte JMS_IP_ENTITY_TYPE = 4;
  /**
   * Metric group ids that are compared with MeasureCtx mgId values throughout. IP stats groups
   * carry backend maps keyed by IP name, and business transaction groups record their tier names
   * in btTierNameList.
   */
  public static final int IP_STATS_GROUP_ID = 10242;
  public static final int CPU_LOAD_GROUP_ID =10368;
  public static final int BUSINESS_TRANSACTIONS_GROUP_ID = 10245;
  public static final int SYSTEM_STATS_LINUX_GROUP_ID = 10108;
  public static final String CPU_UTILIZATION = "CPU Utilization";
  /**
   * DATA_PATH and FROM_FILE are assigned only by the static initializer, and only when both
   * configuration keys have non-empty values.
   */
  private static String DATA_PATH = null;
  private static boolean FROM_FILE = false;
  /**
   * Must be volatile for the double-checked locking in getGGVProcessor, so that another thread
   * never sees a partly built processor.
   */
  private static volatile GGVProcessor ggvProcessor = null;
  /**
   * Shared by all callers and kept across calls. The shown code only adds to this list and never
   * removes from it, so a tier seen once as a business transaction tier stays marked for the life
   * of the class.
   */
  private static List<String>	btTierNameList = Collections.synchronizedList(new ArrayList<>());
  
  static {
    // Both values are trimmed strings. FROM_FILE becomes true only when the flag is exactly "1".
    // If either key is blank, both static fields keep their defaults.
    String fromLocal = Config.getIntValue(FROM_LOCAL_KEYWORD, "").trim();
    String dataPath = Config.getIntValue(DATA_PATH_KEYWORD, "").trim();

    if (fromLocal.length() != 0 && dataPath.length() != 0) {
      DATA_PATH = dataPath;
      FROM_FILE = fromLocal.equals("1");
    }
  }

  /**
   * Pairs an HTTP status code with either the parsed JSON body or, after a failure, the
   * connection's response message.
   */
  static class ResponseDTO {

    int statusCode;
    Object response;

    ResponseDTO(int code, Object res) {
      statusCode = code;
      response = res;
    }
  }

  /**
   * Lazy singleton using double-checked locking. The second null check inside the lock stops two
   * threads that both saw null from each creating a processor.
   */
  public static GGVProcessor getGGVProcessor() {
    if (ggvProcessor == null) {
      synchronized (GGVProcessor.class) {
        if (ggvProcessor == null) {
          ggvProcessor = new GGVProcessor();
        }
      }
    }
    return ggvProcessor;
  }

  public static MeasureCtx createMeasureContext(String mgType, int mgTypeId, String mg, int mgId, String metric, int metricId) {
    MeasureCtx measure = new MeasureCtx();
    measure.setMgType(mgType);
    measure.setMgTypeId(mgTypeId);
    measure.setMg(mg);
    measure.setMgId(mgId);
    measure.setMetric(metric);
    measure.setMetricId(metricId);
    return measure;
  }

  /**
   * The byte mode is widened to short for SubjectTags. Key and value are stored as given, nulls
   * included.
   */
  public static SubjectTags createASubjectTag(String key, String value, byte mode) {
    SubjectTags tag = new SubjectTags();
    tag.setKey(key);
    tag.setValue(value);
    tag.setMode((short) mode);
    return tag;
  }

  /**
   * Collects the varargs into a new list in argument order. Calling it with no arguments gives an
   * empty list.
   */
  public static List<SubjectTags> createSubjectTags(SubjectTags... tags) {
    return Arrays.stream(tags).collect(Collectors.toList());
  }

  public static SubjectContext getSubjectContext(List<SubjectTags> tags) {
    return new SubjectContext(tags);
  }

  public static GraphContext createGraphContext(MeasureCtx measure, SubjectContext subject) {
    GraphContext gCtx = new GraphContext();
    gCtx.setMeasure(measure);
    gCtx.setSubject(subject);
    return gCtx;
  }

  public static DataContext createDataContext(GraphContext[] gCtx, Filter ft) {
    DataContext dataCtx = new DataContext();
    dataCtx.setgCtx(gCtx);
    dataCtx.setFt(ft);
    return dataCtx;
  }

  public static Cctx createCctx(String cck, String pk, String u, String prodType) {
    Cctx cctx = new Cctx();
    cctx.setCck(cck);
    cctx.setPk(pk);
    cctx.setU(u);
    cctx.setProdType(prodType);
    return cctx;
  }

  public static Duration createDuration(long st, long et, String preset, int viewBy) {
    Duration duration = new Duration();
    duration.setSt(st);
    duration.setEt(et);
    duration.setPreset(preset);
    duration.setViewBy(viewBy);
    return duration;
  }

  /**
   * Sets each field exactly as passed, with no validation, so null parts pass through to the
   * request.
   */
  public static DataContextRequestDTO createTsdbCtx(Cctx cctx, DataContext dataCtx, int[] dataFilter, Duration duration, short opType, int tr) {
    DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
    tsdbCtx.setCctx(cctx);
    tsdbCtx.setDataCtx(dataCtx);
    tsdbCtx.setDataFilter(dataFilter);
    tsdbCtx.setDuration(duration);
    tsdbCtx.setOpType(opType);
    tsdbCtx.setTr(tr);
    return tsdbCtx;
  }

  public static DashboardDataRequestDTO createDataRequestDTO(DataContextRequestDTO tsdbCtx, boolean multiDc) {
    DashboardDataRequestDTO requestDTO = new DashboardDataRequestDTO();
    requestDTO.setTsdbCtx(tsdbCtx);
    requestDTO.setMultiDc(multiDc);
    return requestDTO;
  }

  /**
   * Copies cctx, data filter, duration, op type, tr and the multi-DC flag from edReqDTO, and wraps
   * gCtx with the optional filter ft. The two-argument overload passes a null filter.
   */
  public static DashboardDataRequestDTO createAndGetRequestDTO(EDReqDTO edReqDTO, GraphContext[] gCtx, Filter ft) {
    DashboardDataRequestDTO dataRequestDTO = new DashboardDataRequestDTO();
    DataContextRequestDTO tsdbCtx = createTsdbCtx(edReqDTO.getCctx(), createDataContext(gCtx, ft),
        edReqDTO.getDataFilter(), edReqDTO.getDuration(), edReqDTO.getOpType(), edReqDTO.getTr());
    dataRequestDTO.setTsdbCtx(tsdbCtx);
    dataRequestDTO.setMultiDc(edReqDTO.getMultiDc());
    return dataRequestDTO;
  }

  public static DashboardDataRequestDTO createAndGetRequestDTO(EDReqDTO edReqDTO, GraphContext[] gCtx) {
    return createAndGetRequestDTO(edReqDTO, gCtx, null);
  }

  /**
   * The outer loop goes over groups and the inner loop over tiers. The first group seen for a tier
   * name creates its entry. A later group replaces that entry only when the existing entry came
   * from IP stats or CPU load; otherwise the first entry stays. Example: tier "T" first recorded
   * from IP stats, then met in business transactions, ends as the business transaction object,
   * with the IP entry's backend tiers set as its destination tiers. Which group counts as first
   * follows HashMap iteration order.
   */
  public static HashMap<String, ExtendedOneToOneTierInfo> getOneToOneMap(HashMap<Integer, HashMap<String, ExtendedTierData>> mgDataMap, HashMap<Integer, ArrayList<String>> groupMetaInfo) {
    HashMap<String, ExtendedOneToOneTierInfo> oneToOneMap = new HashMap<>();

    mgDataMap.forEach((mgId, tiersData) -> {
      tiersData.forEach((tierName, data) -> {
        if (oneToOneMap.containsKey(tierName)) {
          ExtendedOneToOneTierInfo existingTierInfo = oneToOneMap.get(tierName);
          logger.info("Debug CPU EDDataUtil getOneToOneMap mgId : ====>> {}",mgId);
          // The new object is built before the existing group is checked. When the existing group
          // is neither IP stats nor CPU load, the new object is discarded.
          ExtendedOneToOneTierInfo newTierInfo = generateOneToOneTierInfoObj(mgId, tierName, data,groupMetaInfo);

          if (existingTierInfo.getGroupID() == IP_STATS_GROUP_ID) {
            newTierInfo.setDestinationTiers(existingTierInfo.getBackendTiers());
            oneToOneMap.put(tierName, newTierInfo);
          } else if (existingTierInfo.getGroupID() == CPU_LOAD_GROUP_ID) {
            oneToOneMap.put(tierName, newTierInfo);
          }
        } else {
          oneToOneMap.put(tierName, generateOneToOneTierInfoObj(mgId, tierName, data,groupMetaInfo));
        }
      });
    });
    return oneToOneMap;
  }

  /**
   * Builds one tier's info object from a single group's data: the entity type, backend
   * destinations for IP stats, the graphs kept for display, and the count of matching vectors.
   */
  private static ExtendedOneToOneTierInfo generateOneToOneTierInfoObj(int mgId, String tierName, ExtendedTierData tierData,HashMap<Integer, ArrayList<String>> groupMetaInfo) {
    ExtendedOneToOneTierInfo one2OneTierInfo = new ExtendedOneToOneTierInfo();

    one2OneTierInfo.setAcutalNodeName(tierName);
    logger.debug("Debug CPU EDDataUtil generateOneToOneTierInfoObj getGroupID : ====>> {}",one2OneTierInfo.getGroupID());
    logger.debug("Debug CPU EDDataUtil generateOneToOneTierInfoObj mgId : ====>> {}",mgId);
    logger.debug("Debug CPU EDDataUtil generateOneToOneTierInfoObj graphData : ====>> {}",tierData.getGraphsData().toString());
    one2OneTierInfo.setGroupID(mgId);
    
    // A CPU load or Linux system stats tier gets entity type 0 when createGGVDataMap has already
    // recorded it as a business transaction tier. Otherwise business transaction and IP stats
    // groups get 0 and every other group gets 1. Example: CPU load tier "X" gets 0 if "X" is in
    // btTierNameList and 1 if it is not.
    if( (mgId == SYSTEM_STATS_LINUX_GROUP_ID && btTierNameList.contains(tierName) ) || ( mgId == CPU_LOAD_GROUP_ID && btTierNameList.contains(tierName))) {
    	one2OneTierInfo.setEntityType(0);
    	logger.debug("Debug EDDataUtil generateOneToOneTierInfoObj btTierNameList contains : {} ",tierName);
    }else {
    	one2OneTierInfo.setEntityType(((mgId == BUSINESS_TRANSACTIONS_GROUP_ID) || (mgId == IP_STATS_GROUP_ID)) ? (byte) 0 : (byte) 1);
    	logger.debug("Debug EDDataUtil generateOneToOneTierInfoObj btTierNameList not contains : {} ",tierName);
    }
    	
    
    
    HashMap<String, TierGraphInfo> tierGraphs = new HashMap<>();

    // For IP stats, creates one TierBackendInfo per backend key, holding only the node name; the
    // metric lists under each key are not copied over.
    if (mgId == IP_STATS_GROUP_ID) {
      HashMap<String, TierBackendInfo> backends = new HashMap<>();
      for (Entry<String, ArrayList<EDMetricInfo>> tierBackend : tierData.getBackends().entrySet()) {
        TierBackendInfo backendInfo = new TierBackendInfo();
        backendInfo.setAcutalNodeName(tierBackend.getKey());
        backends.put(tierBackend.getKey(), backendInfo);
      }
      one2OneTierInfo.setDestinationTiers(backends);
    }

    // Keeps every business transaction graph, plus the CPU graph of the Linux system stats group,
    // keyed by its GraphNickName nickname. A later graph with the same nickname replaces the
    // earlier one. A metric id with no nickname gives a null key, which HashMap accepts.
    for (EDMetricInfo graphData : tierData.getGraphsData()) {
      TierGraphInfo tierGraphInfo = new TierGraphInfo(graphData.getMgId(), graphData.getMetricId(), false);
      int metricId = graphData.getMetricId();
      if (graphData.getMgId() == BUSINESS_TRANSACTIONS_GROUP_ID || (graphData.getMgId() == SYSTEM_STATS_LINUX_GROUP_ID && metricId == GraphNickName.CPU_GRAPH_ID)) {
        tierGraphInfo.setEntity(GraphNickName.getNickNames().get(graphData.getMetricId()));
        tierGraphInfo.setType(null);
        
        tierGraphs.put(tierGraphInfo.getEntity(), tierGraphInfo);
      }
    }
    
    // If groupMetaInfo has no entry for mgId, the list is null and the count is 0.
    one2OneTierInfo.setDerivedVecGraphLen(getMatchingVectors(groupMetaInfo.get(mgId),tierName));
    
    one2OneTierInfo.setTierGraphDTOMap(tierGraphs);
    return one2OneTierInfo;
  }

  /**
   * Counts the distinct vector names that split on ">" into at least four parts, where the first
   * part is the tier, neither the second nor the third part is "Overall", and the fourth part is
   * "AllTransactions". Example: for tier "T1", "T1>S1>I1>AllTransactions" counts, while
   * "T1>Overall>Overall>AllTransactions" and "T1>S1>I1>Errors" do not. The contains check counts
   * each duplicate once. On an exception the error is logged and the count so far is returned.
   */
  private static int getMatchingVectors(ArrayList<String> vectorList, String tierName) 
  {
	  ArrayList<String> matchingVectorList = new ArrayList<>();
	    
	  try {
          if(vectorList!= null)
          {
    			for (String str : vectorList) {

    				String[] arr = str.split(">");

    				if (arr.length > 3 && arr[0].equals(tierName)) {

    					if (!arr[1].equals("Overall") && !arr[2].equals("Overall")) {

    						if (arr[3].equals("AllTransactions") && !matchingVectorList.contains(str)) {

    							matchingVectorList.add(str);
    						}
    					}
    				}
    			}
    	    	logger.debug("MatchingVectorList = {}",matchingVectorList);
          } 
		} catch (Exception e) {			
			 logger.error("getMatchingVectors printStackTrace -> ",e);	
		}
	  
	  return matchingVectorList.size();
  }

  /**
   * Fetches the data and then folds all frequency entries into the first. A non-null localDataCtx
   * sends the request over the network or reads it from a file; a null one calls
   * DashboardServiceImpl in-process.
   */
  public static DataResponseDTO getTestRunData(DashboardDataRequestDTO requestDTO, EDLocalDataCtx localDataCtx) {
    long startTime = System.currentTimeMillis();
    logger.info("Request| widget/end2end/main: ====>> {}",new Gson().toJson(requestDTO));
    // Reports the time taken by the JSON dump of the request in the log line above.
    logger.debug("Request dto dumping by  Gson().toJson() | widget/end2end/main:"+(System.currentTimeMillis()- startTime)/1000+" seconds, "+ (System.currentTimeMillis()- startTime)+" milliseconds");
    DataResponseDTO responseDTO = new DataResponseDTO();
    if (isValid(localDataCtx)) {
      // getDataOverNetwork returns null on failure or on a non-2xx status. The null checks further
      // down cover that case.
      responseDTO = (DataResponseDTO) getDataOverNetwork(requestDTO, localDataCtx.getPath(), localDataCtx.isFromLocal());
    } else {
    	
      DashboardServiceImpl service = new DashboardServiceImpl();
      
      startTime = System.currentTimeMillis();
      // Marks the request to get unmerged data. This changes the caller's request object itself,
      // before it is serialized.
      if(requestDTO != null && requestDTO.getTsdbCtx() != null)
      requestDTO.getTsdbCtx().setNotMergedData(true);

      String str = new Gson().toJson(requestDTO);
      logger.debug("Request DTO to string conversion took | widget/end2end/main : {} seconds ({} milliseconds) | widget/end2end/main:",(System.currentTimeMillis()-startTime)/1000, System.currentTimeMillis()-startTime);
      startTime = System.currentTimeMillis();
      // Round-tripping through Gson hands the service a new object built from the JSON, not the
      // caller's request.
      responseDTO = service.dashboardData(new Gson().fromJson(str, DashboardDataRequestDTO.class));
      logger.info("TSDB response time | widget/end2end/main: {} seconds ({} milliseconds)",(System.currentTimeMillis()-startTime)/1000,System.currentTimeMillis()-startTime);
    }
   logger.info("TSDB response status | widget/end2end/main:{}", new Gson().toJson(responseDTO != null ? responseDTO.getStatus() : null));
   
   // Missing grpData or an empty mFrequency list leaves the response unchanged.
   if (responseDTO != null && responseDTO.getGrpData() != null) {
	    if (responseDTO.getGrpData().getMFrequency() != null && responseDTO.getGrpData().getMFrequency().size() > 0) {
	      // merge the data of all graphs into the first one
	      List<ResponseGraphData> mFrequency = responseDTO.getGrpData().getMFrequency();
	      // Gathers every entry's data, including the first entry's, before the first list is
	      // cleared. Clearing first would lose the first entry's own metrics. Example: entries
	      // holding 2 and 3 metrics leave the first with 5 metrics and the second still with its
	      // 3.
	      List<ResponseMetricData> dataToAdd = new ArrayList<>();
	      for (int i = 0; i < mFrequency.size(); i++) {
	        List<ResponseMetricData> list = mFrequency.get(i).getData();
	        dataToAdd.addAll(list);
	      }
	      
	      mFrequency.get(0).getData().clear();
	      mFrequency.get(0).getData().addAll(dataToAdd);
	    }
	  }
    
    return responseDTO;
  }

  /**
   * Uses the request's duration and local data context as they are, with no filter.
   */
  public static DataResponseDTO getGeoMapData(EDReqDTO requestDTO, GraphContext[] gCtx) {
    return getTestRunData(createAndGetRequestDTO(requestDTO, gCtx),
        requestDTO.getLocalDataCtx());
  }

  /**
   * Replaces reqDTO's duration with a copy whose viewBy is 0, keeping start, end and preset. The
   * caller's reqDTO keeps pointing at that copy after the call, while the original Duration object
   * is not modified.
   */
  public static DataResponseDTO getEnd2EndData(EDReqDTO reqDTO, GraphContext[] gCtx, Filter ft) {
    Duration duration1 = new Duration();
    duration1 = reqDTO.getDuration();
    Duration durationEx = new Duration();
    durationEx.setSt(duration1.getSt());
    durationEx.setEt(duration1.getEt());
    durationEx.setPreset(duration1.getPreset());
    durationEx.setViewBy(0);
    reqDTO.setDuration(durationEx);
    return getTestRunData(
        createAndGetRequestDTO(reqDTO, gCtx, ft), reqDTO.getLocalDataCtx());
  }
  
  

  public static DataResponseDTO getEnd2EndData(EDReqDTO reqDTO, GraphContext[] gCtx) {
    return getEnd2EndData(reqDTO, gCtx, null);
  }
  
  /**
   * Only a status code of 200 triggers the rewrite; any other status goes straight to
   * createGGVDataMap. For each metric in the first frequency entry whose group has derived meta
   * info, the first GraphContext with the same metric and group name (ignoring case) supplies the
   * normal group id, group name and metric id. Any exception, including one from an empty
   * frequency list, returns an empty EDExtended.
   */
  public static EDExtended getDerivedResponse(EDReqDTO reqDTO, GraphContext[] gCtx,DataResponseDTO dataResponseDTO) {
	 try {
	    List<GraphContext> gcList = new ArrayList<>(gCtx.length);
	    if(dataResponseDTO.getStatus().getCode() == 200)
	    {	
	    	
	    	for (GraphContext gc : gCtx) {
		          gcList.add(gc);
		        }
	    	
	    	 
	    	 if(dataResponseDTO.getGrpData().getMFrequency().get(0)!= null)
	    	 {
		    	 dataResponseDTO.getGrpData().getMFrequency().get(0).getData().forEach(grp ->{
		    		 
		    		 if(getGGVProcessor().getDerivedGroupMetaInfo(grp.getMeasure().getMg()) != null)
		    		 {
		    			 // Matching uses the response's group name as it is before the rewrite
		    			 // below, so it compares derived names on both sides.
		    			 Optional<GraphContext> gcTemp = gcList.stream().filter(k -> k.getMeasure().getMetric().equalsIgnoreCase(grp.getMeasure().getMetric()) && k.getMeasure().getMg().equalsIgnoreCase(grp.getMeasure().getMg())).findFirst();
		    			 
		    			 if(gcTemp.isPresent())
		    			 {
		    				 grp.getMeasure().setMgId(getGGVProcessor().getNormalGroupID(gcTemp.get().getMeasure().getMg()));
		    				 grp.getMeasure().setMg(getGGVProcessor().getNormalGroupName(gcTemp.get().getMeasure().getMg()));
		    				 grp.getMeasure().setMetricId(gcTemp.get().getMeasure().getMetricId());
		    				 
		    				 // This test uses the mgId that was just rewritten, so it sees the
		    				 // normal group id, not the derived one.
		    				 if(grp.getMeasure().getMgId() == BUSINESS_TRANSACTIONS_GROUP_ID
	    							|| grp.getMeasure().getMgId() == IP_STATS_GROUP_ID 
	    							|| grp.getMeasure().getMgId() == SYSTEM_STATS_LINUX_GROUP_ID
	    							|| grp.getMeasure().getMgId() == CPU_LOAD_GROUP_ID )
	    				 {
	    					 logger.debug("EDDataUtils.getDerivedResponse: MgId {} in target group | widget/end2end/main",grp.getMeasure().getMgId());
			    			 
					    	  // Joins the keys of the matched context's subject tags with ">" and
					    	  // stores the result on the response's first tag only. Example: keys
					    	  // "Tier", "Server" give "Tier>Server".
					    	  boolean isFirst = true;
					    	  StringBuffer sMeta = new StringBuffer();
					    	  for (SubjectTags tag : gcTemp.get().getSubject().getTags()) {
					    	    if(isFirst) {
					    	      sMeta.append(tag.getKey());
					    	      isFirst = false;
					    	    } else {
					    	      sMeta.append(">");
					    	      sMeta.append(tag.getKey());
					    	    }
					    	  }
					    	  grp.getSubject().getTags().get(0).setsMeta(sMeta.toString());
		    				 
		    				 // Inserts "Overall>Overall" after the first part of sName. Example:
		    				 // "T1" becomes "T1>Overall>Overall>AllTransactions", "T1>S1" becomes
		    				 // "T1>Overall>Overall>S1", and "T1>S1>I1" becomes
		    				 // "T1>Overall>Overall>S1>I1".
		    				 String SnameNew = "";
			    			 String sName = grp.getSubject().getTags().get(0).getsName();
							 String[] split = sName.split(">");
							 
							 for (int i=0; i < split.length;i++) {
									if (i == 0)
			    					{
			    						if (split.length == 1)
			    							SnameNew = split[i] + ">Overall>Overall>AllTransactions";
			    						else
			    							SnameNew = split[i] + ">Overall>Overall";
			    					} else {
			    						SnameNew = SnameNew + ">" + split[i];
			    					}
							 }
							 grp.getSubject().getTags().get(0).setsName(SnameNew);		    				 
		    			 }
		    			}
		    		 }
		    	 
		    	 });
	    	 }
	    }
	  return createGGVDataMap(reqDTO, dataResponseDTO, true);
	 }catch (Exception e) {
		logger.error("Exception: {}", e);
		return new EDExtended();
	}
  }
  
  
  /*
   * get data and convert to Extended/GGV map
   */
  public static EDExtended createGGVDataMap(EDReqDTO reqDTO, DataResponseDTO response, boolean fromED) {
    // If the response or its group data is null, an empty EDExtended is returned. If an exception
    // occurs partway, the object is returned as filled up to that point.
    EDExtended edExtended = new EDExtended();
    try {
      if (isValid(response) && isValid(response.getGrpData())) {
        String requestType = reqDTO.getReqType();
        // Starts from the new EDExtended's own maps when its getters return non-null, and from
        // fresh maps otherwise. Both are stored back into the object after the loops.
        HashMap<Integer, HashMap<String, ExtendedTierData>> groupDataMap = isValid(edExtended.getGroupData()) ? edExtended.getGroupData() : new HashMap<>();
        HashMap<Integer, ArrayList<String>> groupMetaInfo = isValid(edExtended.getGroupMetaInfo()) ? edExtended.getGroupMetaInfo() : new HashMap<>();

        for (ResponseGraphData responseGraphData : response.getGrpData().getMFrequency()) {

          for (ResponseMetricData metricData : responseGraphData.getData()) {
            // Each group id maps to the first-tag sName of every metric in that group, in arrival
            // order and with duplicates kept. This runs before the KPI skip, so KPI requests still
            // fill it.
            if(groupMetaInfo.get(metricData.getMeasure().getMgId()) == null) {
          		ArrayList<String> vectorNames=new ArrayList<>();
              	vectorNames.add(metricData.getSubject().getTags().get(0).getsName());
              	groupMetaInfo.put(metricData.getMeasure().getMgId(), vectorNames);	
            }
           
            else {
    				groupMetaInfo.get(metricData.getMeasure().getMgId()).add(metricData.getSubject().getTags().get(0).getsName());
                
    				if(logger.isTraceEnabled())
    					logger.trace("Debug CPU createGGVDataMap groupMetaInfo else block : {}",groupMetaInfo.toString());
            }
            if(logger.isTraceEnabled())	          
          	  logger.trace("Debug EDDataUtils createGGVDataMap groupMetaInfo(): {} ",groupMetaInfo.toString());
            if(requestType != null && requestType.equals("KPIData")) {
              continue; // KPI requests only need the group meta info
            }
            
            EDMetricInfo graphData = new EDMetricInfo(reqDTO, metricData);
            
            if(logger.isTraceEnabled())
              	logger.trace("EDMetricInfo: {}",graphData.getGraphStats().toString());
            
            if(logger.isTraceEnabled())
            	logger.trace("EDMetricInfo: {}",graphData.toString());
            
            // The tier is recorded before the null
            // tier-name check, so null names can be added. The list is static: entries persist
            // across calls and each tier name is added once, and generateOneToOneTierInfoObj reads
            // it to decide entity types.
            if(graphData.getMgId() == BUSINESS_TRANSACTIONS_GROUP_ID)
            {
  	        	// The contains-then-add pair must run under the list's own lock. A
  	        	// synchronizedList only guards single calls, so without the lock two threads could
  	        	// both add the same tier name.
  	        	synchronized (btTierNameList) {
  	        	  if (!btTierNameList.contains(graphData.getTierName()))
  	        	    btTierNameList.add(graphData.getTierName());
  	        	}
  	        	
  	        	if(logger.isTraceEnabled())
  	        		logger.trace("Debug EDDataUtil createGGVDataMap btTierNameList  : {} ",btTierNameList.toString());
            }
            
            // Metrics without a tier name stop here, so they never reach the group and tier maps.
            if ( graphData.getTierName() == null)
              continue;

            // Get-or-create for the group's tier map and the tier's data. Both are put back
            // further down, which also registers newly created objects.
            HashMap<String, ExtendedTierData> extendedTierDataMap = groupDataMap.get(graphData.getMgId());
            if (!isValid(extendedTierDataMap))
              extendedTierDataMap = new HashMap<>();
            ExtendedTierData extendedTierData = extendedTierDataMap.get(graphData.getTierName());
            if (!isValid(extendedTierData))
              extendedTierData = new ExtendedTierData();

            // The first metric seen for a tier sets its meta key, name and group id. Later metrics
            // do not overwrite them.
            if (extendedTierData.getTierMetaKey() == null)
              extendedTierData.setTierMetaKey(graphData.getTierMetaKey());

            if (extendedTierData.getTierName() == null) {
              extendedTierData.setTierName(graphData.getTierName());
            }

            if (extendedTierData.getMgId() == 0)
              extendedTierData.setMgId(graphData.getMgId());

            // For IP stats, each metric is appended under its IP name in the tier's backend map. A
            // null IP name becomes a null key, and only non-null names go into the all-IP list.
            if (graphData.getMgId() == IP_STATS_GROUP_ID) {
              HashMap<String, ArrayList<EDMetricInfo>> ipGraphDataMap = extendedTierData.getBackends();
              if (!isValid(ipGraphDataMap))
                ipGraphDataMap = new HashMap<>();
              ArrayList<EDMetricInfo> ipGraphData = ipGraphDataMap.get(graphData.getIpName());
              
              if (!isValid(ipGraphData))
                ipGraphData = new ArrayList<>();
              ipGraphData.add(graphData);
              ipGraphDataMap.put(graphData.getIpName(), ipGraphData);
              extendedTierData.setBackends(ipGraphDataMap);
              if (isValid(graphData.getIpName()))
                edExtended.getAllIPList().add(graphData.getIpName());
              // The value is overwritten for every IP metric, so the last one processed for the
              // tier decides it. The comparison is exact: a last sample of 0.99 gives "0".
              extendedTierData.setIpActive(graphData.getGraphStats().getLastSample() == 1.0 ? "1" : "0"); // last sample of 1 means active
              // Per group, keeps only the last metric seen for each IP name.
              HashMap<String, EDMetricInfo> ipDataMap = edExtended.getGroupIPDataMap().get(graphData.getMgId());
              if (ipDataMap == null)
                ipDataMap = new HashMap<>();
              ipDataMap.put(graphData.getIpName(), graphData);
              edExtended.getGroupIPDataMap().put(graphData.getMgId(), ipDataMap);
            }
            extendedTierData.getVectorSet().add(graphData.getMetaData());

            ArrayList<EDMetricInfo> tierGraphData = extendedTierData.getGraphsData();
            if (!isValid(tierGraphData))
              tierGraphData = new ArrayList<>();
            tierGraphData.add(graphData);
            extendedTierData.setGraphsData(tierGraphData);
            // Adds each metric's sample count to the tier total. Example: counts 10 and 5 give 15.
            extendedTierData.setAllGraphsTotalCount(extendedTierData.getAllGraphsTotalCount() + graphData.getGraphStats().getCount());

            extendedTierDataMap.put(graphData.getTierName(), extendedTierData);
            groupDataMap.put(graphData.getMgId(), extendedTierDataMap);

            // Runs after the tier has been stored, so the group-map lookup inside finds the
            // current entry whatever the order of arrival.
            setBTTierBackends(graphData, extendedTierData, groupDataMap);

            edExtended.getAllGroupTierList().add(graphData.getTierName());
          }

          // Called once per frequency entry, so the last entry's time-series details are the ones
          // kept.
          edExtended.setTsDetails(responseGraphData.getTsDetail());
        }

        edExtended.setGroupMetaInfo(groupMetaInfo);
        edExtended.setGroupData(groupDataMap);
        
        // Replaces each tier's graph list with the graphs of every group that has the same tier
        // name. Example: tier "T" with 2 business transaction graphs and 3 IP stats graphs ends
        // with the same 5-element list in both group entries.
        updateGraphData(mergeAllGraphsData(edExtended), edExtended);  
      }
     } catch (Exception e) {
      logger.error("Exception in getFileContent() ", !isValid(e.getCause()) ? e : e.getCause());
    }
    logger.debug("EDExtended Object: {}", edExtended);
    return edExtended;
  }
  
  
  /**
   * Builds one combined list per tier name across all groups, in HashMap iteration order. The same
   * list object collects for a tier under every group in which it appears.
   */
  private static Map<String, ArrayList<EDMetricInfo>> mergeAllGraphsData(EDExtended edExtended) {
	  Map<String, ArrayList<EDMetricInfo>> tierData = new HashMap<>();
	  
	  HashMap<Integer, HashMap<String, ExtendedTierData>> groupData = edExtended.getGroupData();
	  Iterator<Entry<Integer, HashMap<String, ExtendedTierData>>> itrGroupData = groupData.entrySet().iterator();
	  Entry<Integer, HashMap<String, ExtendedTierData>> entry;
	  Integer key;
	  HashMap<String, ExtendedTierData> tierWiseDataMap;
	  Iterator<Entry<String, ExtendedTierData>> itrTierData;
	  Entry<String, ExtendedTierData> entryTierData;
	  String tier;
	  ExtendedTierData extendedTierData;
	  ArrayList<EDMetricInfo> existingTierMetricDataList;
	  
	  while(itrGroupData.hasNext()) {
		  entry = itrGroupData.next();
		  key = entry.getKey();
		  tierWiseDataMap = entry.getValue();
		  
		  itrTierData = tierWiseDataMap.entrySet().iterator();
		  
		  while(itrTierData.hasNext()) {
			  entryTierData = itrTierData.next();
			  tier = entryTierData.getKey();
			  extendedTierData = entryTierData.getValue();
			  
			  existingTierMetricDataList = tierData.get(tier);
			  if(existingTierMetricDataList == null) { 
				  existingTierMetricDataList = new ArrayList<>(); 
			  }
			  existingTierMetricDataList.addAll(extendedTierData.getGraphsData());
			  tierData.put(tier, existingTierMetricDataList);
		  }
	  }
	  return tierData;
  }
  
  /**
   * Every tier name in groupData was put into tierData by mergeAllGraphsData, so the lookup here
   * never returns null for those tiers.
   */
  private static void updateGraphData(Map<String, ArrayList<EDMetricInfo>> tierData,EDExtended edExtended) {
	  HashMap<Integer, HashMap<String, ExtendedTierData>> groupData = edExtended.getGroupData();
	  Iterator<Entry<Integer, HashMap<String, ExtendedTierData>>> itrGroupData = groupData.entrySet().iterator();
	  Entry<Integer, HashMap<String, ExtendedTierData>> entry;
	  Integer key;
	  HashMap<String, ExtendedTierData> tierWiseDataMap;
	  Iterator<Entry<String, ExtendedTierData>> itrTierData;
	  Entry<String, ExtendedTierData> entryTierData;
	  String tier;
	  ExtendedTierData extendedTierData;
	  
	  while(itrGroupData.hasNext()) {
		  entry = itrGroupData.next();
		  key = entry.getKey();
		  tierWiseDataMap = entry.getValue();
		  
		  itrTierData = tierWiseDataMap.entrySet().iterator();
		  while(itrTierData.hasNext()) {
			  entryTierData = itrTierData.next();
			  tier = entryTierData.getKey();
			  extendedTierData = entryTierData.getValue();
			  
			  extendedTierData.setGraphsData(tierData.get(tier));
		  }
	  }
	  
  }

  /**
   * Hands the IP stats entry's backend map to the business transaction entry with the same tier
   * name. Whichever of the two groups arrives second triggers the link, so either order ends
   * linked. Other groups are ignored.
   */
  private static void setBTTierBackends(EDMetricInfo graphData, ExtendedTierData extendedTierData, HashMap<Integer, HashMap<String, ExtendedTierData>> groupDataMap) {
    if (graphData.getMgId() == BUSINESS_TRANSACTIONS_GROUP_ID) {
      if (groupDataMap.containsKey(IP_STATS_GROUP_ID) && groupDataMap.get(IP_STATS_GROUP_ID).containsKey(graphData.getTierName())) {
        extendedTierData.setBackends(groupDataMap.get(IP_STATS_GROUP_ID).get(graphData.getTierName()).getBackends());
      }
    } else if (graphData.getMgId() == IP_STATS_GROUP_ID) {
      if (groupDataMap.containsKey(BUSINESS_TRANSACTIONS_GROUP_ID) && groupDataMap.get(BUSINESS_TRANSACTIONS_GROUP_ID).containsKey(graphData.getTierName())) {
        groupDataMap.get(BUSINESS_TRANSACTIONS_GROUP_ID).get(graphData.getTierName()).setBackends(groupDataMap.get(IP_STATS_GROUP_ID).get(graphData.getTierName()).getBackends());
      }
    }
  }

  /**
   * Builds a tier, server, instance tree of VectorComponents on the tier's data and adds the
   * server and instance only when they are not already present. Lookups rely on VectorComponent
   * equality. Exceptions are logged and swallowed.
   */
  private static void setVectorComponent(ExtendedTierData extendedTierData, EDMetricInfo graphData) {
    try {
      VectorComponent tierComponent = new VectorComponent(VectorMeta.TIER, graphData.getTierName());
      VectorComponent serverComponent = new VectorComponent(VectorMeta.SERVER, graphData.getServerName());
      VectorComponent instanceComponent = new VectorComponent(VectorMeta.INSTANCE, graphData.getInstanceName());

      if (extendedTierData.getVectorComponent() == null)
        extendedTierData.setVectorComponent(tierComponent);

      if (extendedTierData.getVectorComponent().getChildComponent() == null) {
        extendedTierData.getVectorComponent().setChildComponent(new ArrayList<VectorComponent>() {
          {
            add(serverComponent);
          }
        });
      }
      VectorComponent existingServerComponent = extendedTierData.getVectorComponent().getChildComponent().get(extendedTierData.getVectorComponent().getChildComponent().indexOf(serverComponent));
      if (existingServerComponent == null) {
        extendedTierData.getVectorComponent().getChildComponent().add(serverComponent);
        existingServerComponent = serverComponent;
      }
      if (serverComponent.getChildComponent() == null) {
        serverComponent.setChildComponent(new ArrayList<VectorComponent>() {
          {
            add(instanceComponent);
          }
        });
      }
      if (!serverComponent.getChildComponent().contains(instanceComponent))
        serverComponent.getChildComponent().add(instanceComponent);
    } catch (Exception e) {
      logger.error("Exception occurred ", !isValid(e.getCause()) ? e : e.getCause());
    }
  }

  /**
   * The group must be present in groupData, or the lookup fails with an exception. Tier names come
   * back in HashMap key order.
   */
  public static ArrayList<String> getTiersOfMetricGroup(EDExtended edExtended, Integer mgId) {
    return (ArrayList<String>) edExtended.getGroupData().get(mgId).keySet().stream().collect(Collectors.toList());
  }

  /**
   * When fromFile is true, urlStr is read as a file path and parsed directly. Otherwise the
   * request is POSTed. Returns null when the file is missing, on a non-2xx status, or on any
   * exception.
   */
  public static Object getDataOverNetwork(Object dataReqDto, String urlStr, boolean fromFile) {
    Object response = null;
    try {
      if (fromFile) {
        response = getFileContent(urlStr, DataResponseDTO.class);
      } else {
        // doPost returns null when no connection was opened. Reading statusCode from null then
        // throws, and the catch below returns null.
        ResponseDTO responseDTO = (ResponseDTO) doPost(urlStr, dataReqDto);
        // Only a 2xx status passes this integer division.
        if ((responseDTO.statusCode / 100) == 2) {
          // The body was parsed as a generic Object, so it is turned back into a JSON tree and
          // mapped onto DataResponseDTO.
          response = new Gson().fromJson(new Gson().toJsonTree(responseDTO.response), DataResponseDTO.class);
        }
      }
    } catch (Exception e) {
      logger.error("Exception in getDataOverNetwork()", !isValid(e.getCause()) ? e : e.getCause());
    }
    return response;
  }

  /**
   * POSTs obj as JSON and parses the reply as a generic Gson object paired with the status code.
   * The body uses the platform default charset, and the lines read are joined without separators.
   * On failure it returns the status code and message when the connection exists, or null when it
   * does not. The connection is always disconnected in finally.
   */
  public static Object doPost(String urlStr, Object obj) {
    ResponseDTO responseDTO = null;
    HttpURLConnection con = null;

    try {
      URL url = new URL(urlStr);
      con = (HttpURLConnection) url.openConnection();

      con.setRequestMethod("POST");

      con.setRequestProperty("Content-Type", "application/json");
      con.setDoOutput(true);

      Gson gson = new Gson();
      String body = gson.toJson(obj);

      OutputStream os = con.getOutputStream();
      os.write(body.getBytes());
      os.flush();

      // getInputStream throws on an HTTP error status, which sends control to the catch block.
      // That block reports only the code and message; the error body is never read.
      BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
      StringBuffer responseStr = new StringBuffer();
      String output;
      while (isValid(output = in.readLine())) {
        responseStr.append(output);
      }
      in.close();

      Object responseObj = new Gson().fromJson(responseStr.toString(), Object.class);
      responseDTO = new ResponseDTO(con.getResponseCode(), responseObj);
    } catch (Exception e) {
      try {
        if (isValid(con)) {
          responseDTO = new ResponseDTO(con.getResponseCode(), con.getResponseMessage());
        }
      } catch (Exception e1) {
      }
      logger.error("Exception in doPost()", !isValid(e.getCause()) ? e : e.getCause());
      return responseDTO;
    } finally {
      if (isValid(con))
        con.disconnect();
    }
    return responseDTO;
  }

  public static Object getFileContent(String filePath) {
    return getFileContent(filePath, Object.class);
  }

  /**
   * Returns null when the file does not exist or cannot be parsed. The reader is closed in
   * finally, even when Gson throws.
   */
  public static <T> Object getFileContent(String filePath, Type responseType) {
    Object response = null;
    try {
      JsonReader reader = null;
      Gson gson = new Gson();
      File file = new File(filePath);
      if (!file.exists()) {
        logger.error("Exception in getFileContent(). File not found: ", file.getAbsolutePath());
        return response;
      }
      reader = new JsonReader(new FileReader(file));
      try {
        response = gson.fromJson(reader, responseType);
      } finally {
        reader.close();
      }
    } catch (Exception e) {
      logger.error("Exception in getFileContent()", !isValid(e.getCause()) ? e : e.getCause());
    }
    return response;
  }

  /**
   * Only a null check: empty strings, empty collections and zero values all count as valid.
   */
  public static boolean isValid(Object obj) {
    return obj != null;
  }


  /**
   * Requests the active events for the given tier names and maps each one to an AlertDetails row.
   * Each event's common subject must have at least three tags, read as tier, server and instance;
   * a null server or instance value is shown as "-". Any exception, including a null response,
   * discards the rows built so far and returns an empty list.
   */
  public static ArrayList<AlertDetails> fetchAlertDetailsForTier(ArrayList<String> tierNameList) {
    ArrayList<AlertDetails> alertDetailList = null;
    AlertDetails alertDetail = null;
    EventResponse alertResponse = null;
    EventService eventService = new EventServiceImpl();
    List<ActiveEvent> eventList = null;
    ActiveEventEDDTO activeAlertEDObj = new ActiveEventEDDTO();
    activeAlertEDObj.setStoreName(tierNameList);

    try {
      alertResponse = eventService.getActiveEventsForED(activeAlertEDObj);
      eventList = alertResponse.getEvents();
      alertDetailList = new ArrayList<>();
      for (ActiveEvent activeEvent : eventList) {
        alertDetail = new AlertDetails();
        ArrayList<HierarchyInfo> tagList = activeEvent.getCommonSubject().getTags();
        alertDetail.setIcon(getAlertIcon(activeEvent.getSeverity()));
        alertDetail.setRuleName(activeEvent.getRuleName());
        alertDetail.setAlertMessage(activeEvent.getMsg());
        alertDetail.setTier(tagList.get(0).getValue());
        alertDetail.setServer(tagList.get(1).getValue() != null ? tagList.get(1).getValue() : "-");
        alertDetail.setInstance(tagList.get(2).getValue() != null ? tagList.get(2).getValue() : "-");
        alertDetail.setAlertValue(activeEvent.getCurrentValue());
        alertDetail.setAlertTime(getAlertTime(activeEvent.getEt()));
        // Stores the raw end-time number as a string, not a formatted age.
        alertDetail.setTimeAgo(String.valueOf(activeEvent.getEt())); 
        alertDetailList.add(alertDetail);
      }
    } catch (Exception e) {
      logger.error("Exception in fetchAlertDetail : {}", e);
      return new ArrayList<>();
    }
    return alertDetailList;
  }

  /**
   * Severity 3 maps to critical, 2 to major and 1 to minor. Zero and any other value fall back to
   * the normal icon.
   */
  private static String getAlertIcon(byte severity) {
    String img = "normal.png";
    try {
      if (severity == 0) {
        img = "normal.png";
      } else if (severity == 3) {
        img = "CriticalEvent.png";
      } else if (severity == 2) {
        img = "MajorEvent.png";
      } else if (severity == 1) {
        img = "MinorEvent.png";
      }
    } catch (Exception e) {
      logger.error("Exception in getAlertIcon : {}", e);
    }
    return img;
  }

  /**
   * The time is read as epoch milliseconds and formatted as MM/dd/yy HH:mm:ss in the JVM's default
   * time zone. A new SimpleDateFormat is made on each call because that class is not thread-safe
   * to share. On failure "-" is returned.
   */
  private static String getAlertTime(long time) {
    String formatDate = "-";
    try {
      Date date = new Date(time);
      Format format = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
      formatDate = format.format(date);
      logger.debug("Alert Date : {}", date);
    } catch (Exception e) {
      logger.error("Exception in getAlertTime : {}", e);
    }
    return formatDate;
  }

}
