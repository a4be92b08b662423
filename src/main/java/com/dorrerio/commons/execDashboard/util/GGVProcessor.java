/*
 * Reads a JSON file of groups and features from the work path, turns each group into a list of
 * TSDB graph contexts, and returns copies of those lists with subject tags set for a requested
 * feature. The constructor parses the cached JSON and then calls initGraphContextMap, which
 * reloads the file only when its modification time is newer than the recorded one. For derived
 * groups, initGraphContextMap takes ids from derivedGroupNameGroupIdMap and fetches graph ids from
 * TSDB through getDerivedGraphDetails. The context map, the cached JSON and the file time are
 * static and shared by all instances, while the group info and the derived-group map belong to
 * each instance. The feature methods copy stored contexts through a Gson round trip, so their tag
 * changes stay out of the shared map.
 */
package com.dorrerio.commons.execDashboard.util;

import com.dorrerio.acl.service.LoginService;
import com.dorrerio.acl.service.impl.LoginServiceImpl;
import com.dorrerio.commons.execDashboard.dto.Feature;
import com.dorrerio.commons.execDashboard.dto.Graph;
import com.dorrerio.commons.execDashboard.dto.GroupGraphInformation;
import com.dorrerio.commons.execDashboard.dto.GroupMetaInfo;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.service.impl.TreeServiceImpl;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;

import pac1.Bean.Config;

/**
 * This GGVProcessor class act as a container for the data for the feature. It stores the below data.
 * GroupGraphInformation: container containing all the group and feature list.
 * graphContextMap: Map containing the graph detail necessary for the rest call to tsdb for the feature of the groups. 
 */
public class GGVProcessor {

  /*GROUP GRAPH VIEW GROUP NAME*/
  private static final String INTEGRATION_POINT_OVERALL_STATS = "IntegrationPoint Overall Stats";
  private static final String BUSINESS_TRANSACTIONS_BY_TIER_SERVER_INSTANCE = "Business Transactions By Tier,Server,Instance";
  private static final String BUSINESS_TRANSACTIONS_BY_TIER = "Business Transactions By Tier";
  private static final String SYSTEM_STATS_LINUX_BY_TIER = "System Stats Linux By Tier";
  private static final String CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER = "CpuLoadStats Windows Extended by Tier";
  /**
   * These names are the keys used to look up derived group ids in getFeatureGraphContexList, and
   * the inputs that getNormalGroupName and getNormalGroupID map back to normal groups.
   */
  public static final String INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS = "IntegrationPoint Stats GroupBy IntegrationPoint";
  public static final String BUSINESS_TRANSACTIONS_GROUPBY_BTS = "Business Transactions GroupBy BTs";
  public static final String INTEGRATION_POINT_STATS_GROUP_NAME = "IntegrationPoint Stats";
  public static final String BUSINESS_TRANSACTIONS_NORMAL_GROUP_NAME = "Business Transactions";
  public static final String E2E_Integration_Point_Health = "IntegrationPointHealth";

  private static final String GGVINFO_FILENAME = "ggvInfo.json";

  //ids for system stat linux group and derived group
  private static final int _SYSSTATS_LINUX_EXTENDTED_GROUPID = 10108; 
  //ids for cpu load stats group and derived group
  private static final int CPULOADSTATS_WINDOWS_EXTENDED_GROUPID = 10368; 
  //IDs for Business Transaction group and derived group
  public static final int BUSINESS_TRANSACTIONS_GROUPID = 10245; 
  //IDs for integration point stats group and derived groupId
  public static final int INTEGRATIONPOINT_GROUPID = 10242; 

  /**
   * Built once when the class loads, from the configured work path; both loadGGVInfo and
   * initGraphContextMap read this same file.
   */
  private static String ggvInfoFilePath = Config.getWorkPath() + "/webapps/sys/KPI/" + GGVINFO_FILENAME;

  private static long ggvDownFileLMD = -1; // Keeps last modified date for ggvInfo.json file
  /**
   * Filled from the cached JSON in the constructor or from the file in loadGGVInfo. While it is
   * null, the feature methods throw NullPointerException, which the two list methods catch and
   * log.
   */
  private GroupGraphInformation groupGraphInfoObj;
  /**
   * Written only at the end of a complete initGraphContextMap run, so it holds the group info with
   * derived ids already applied; later instances parse it instead of rereading the file.
   */
  private static String ggvInfoFileJson; //keeps ggvInfoFile as String
  private static Gson gson = new Gson();

  /**
   * Maps a group id to its graph contexts and is shared by all instances; if a group id appears
   * twice, the later group's list is kept. Rebuilt entries replace old ones, but ids that no
   * longer appear in the file stay in the map.
   */
  private static HashMap<Integer, List<GraphContext>> graphContextMap = new HashMap<>();

  /**
   * Maps a group name to an entry holding the id and, after getDerivedGraphDetails, the graph ids
   * TSDB returned. It is filled by getDerivedGroupDetails and read when building contexts and when
   * resolving derived feature group ids.
   */
  private HashMap<String, GroupMetaInfo> derivedGroupNameGroupIdMap = new HashMap<String, GroupMetaInfo>();

  public final static String E2E = "E2E";

  public final static String EMPTY = "";
  public final static String KPI = "KPI";
  public final static String DEFAULT = "Default";
  public final static String E2E_BT_TREND = "E2EBTTrend";
  public final static String E2E_BTTrend_ForInstance = "E2EBTTrendForInstance";
  public final static String E2EInstanceFlowmap = "E2EInstanceFlowmap";
  public final static String GEOMAP = "GEOMAP";
  public final static String E2ETopTrans = "E2ETopTrans";
  public final static String GEOMAPTopTans = "GEOMAPTopTrans";
  /**
   * Preset sent in the duration of each derived-graph request.
   */
  public final static String preset = "LIVE5";
  
  private static final Logger logger = LogManager.getLogger(GGVProcessor.class);
  
  private final LoginService loginService = new LoginServiceImpl();
  /**
   * Sends the graph request to TSDB for derived groups.
   */
  private final TreeService treeService = new TreeServiceImpl();

  /**
   * Constructor to use the cached json data and initialize the graph context map.
   */
  public GGVProcessor() {
    // When an earlier instance finished a load, this gives this instance its own copy of the group
    // info; initGraphContextMap then returns early unless the file has changed since.
    if (ggvInfoFileJson != null) {
      groupGraphInfoObj = gson.fromJson(ggvInfoFileJson, GroupGraphInformation.class);
    }

    // On the first instance, or after the file changes, this loads the file and rebuilds the
    // shared map.
    initGraphContextMap();
  }

  /**
   * Load and read the data for group and feature from ggvInfo.json file.
   */
  public void loadGGVInfo() {

    File file = null;
    try {
      JsonReader reader = null;
      file = new File(ggvInfoFilePath);
      // A missing file leaves an empty group info rather than null, so later getters find an
      // object; the recorded time is left unchanged.
      if (!file.exists()) {
        groupGraphInfoObj = new GroupGraphInformation();
        logger.debug("File " + file.getName() + " not found");
        return;
      }

      logger.debug("File " + file.getName() + " found");
      reader = new JsonReader(new FileReader(file));
      groupGraphInfoObj = gson.fromJson(reader, GroupGraphInformation.class);
      // The time is recorded only after parsing succeeds, so a file that fails to parse is tried
      // again on the next initGraphContextMap call.
      ggvDownFileLMD = file.lastModified();
      
      logger.debug( "GroupGraphInformation is: {}", gson.toJson(groupGraphInfoObj));
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
   
  }

  /**
   * Initialize map of group containing the metric context list to send as a rest call to tsdb.
   */
  public void initGraphContextMap() {
    File file = null;
    try {
     file = new File(ggvInfoFilePath);
      // Without the file nothing is loaded, and the shared map keeps whatever it already held.
      if (! file.exists()) {
       return;
      } 
      
      //Return if file is not modified since last download
      if (file.lastModified() <= ggvDownFileLMD) {
        // The recorded time starts at -1, so the first call with an existing file always loads it.
        // Because the time is static, a load by any instance makes later instances stop here.
        return;
      }
     
      //Load the ggvInfo.json file
      loadGGVInfo();
      
      logger.debug(" initGraphContextMap Called ");

      // The derived map is filled only while it is empty, so an instance keeps the entries and
      // graph lists built on its first load.
      if (derivedGroupNameGroupIdMap == null || derivedGroupNameGroupIdMap.size() == 0)
        getDerivedGroupDetails();

      List<GroupMetaInfo> groupMetaInfoList = groupGraphInfoObj.getGroupsInfo();
      for (GroupMetaInfo groupMetaInfo : groupMetaInfoList) {

        // For a derived group, the id is replaced by the map entry's id and the entry takes the
        // group's tags. On a first load the map is built from these same groups, so the id changes
        // only when two groups share a name, in which case the later group's id wins.
        if (groupMetaInfo.isDerivedGroup()) {
          if (derivedGroupNameGroupIdMap.containsKey(groupMetaInfo.getName())) {
            GroupMetaInfo derivedGroupMetaInfo = derivedGroupNameGroupIdMap.get(groupMetaInfo.getName());
            derivedGroupMetaInfo.setTags(groupMetaInfo.getTags());
            groupMetaInfo.setId(derivedGroupNameGroupIdMap.get(groupMetaInfo.getName()).getId());
          } else {
            logger.error("derivedGroupNameGroupIdMap TSDB does not contains derived group  {}", groupMetaInfo.getName());
          }
        }

        List<GraphContext> graphContextList = new ArrayList<>();
        List<Graph> graphList = groupMetaInfo.getGraphs();
        if (graphList != null) {

          // Derived graph ids must be fetched before the contexts are built, which take them.
          if (groupMetaInfo.isDerivedGroup() && derivedGroupNameGroupIdMap.containsKey(groupMetaInfo.getName())) {
            getDerivedGraphDetails(groupMetaInfo);
            // After the fetch, only graphs whose names TSDB returned are used, with TSDB's metric
            // ids. If the request failed, this list is empty and an empty context list is stored
            // for the group.
            graphList = derivedGroupNameGroupIdMap.get(groupMetaInfo.getName()).getGraphs();
          }

          for (Graph graph : graphList) {
            createAndSetGraphCtx(groupMetaInfo, graphContextList, graph);
          }
        } else {
          // A group without a graph list still gets one context, carrying the group name and id
          // but no metric.
          createAndSetGraphCtx(groupMetaInfo, graphContextList, null);
        }
        graphContextMap.put(groupMetaInfo.getId(), graphContextList);
      }
      logger.info("GraphContextMap: {}", gson.toJson(graphContextMap));
      ggvInfoFileJson = gson.toJson(groupGraphInfoObj);
    } catch (Exception e) {
      logger.error("Exception occurred while initializing graph context map: {}", e);
    }
  }

  /*
   * Builds the derived group entries from the loaded group info.
   * **/
  private void getDerivedGroupDetails() {

    try {
      // Every group, derived or not, gets an entry with its own id and an empty graph list;
      // because put overwrites, the last group wins for duplicate names. If the group info or its
      // list is null, the exception is logged and the map keeps what it had.
      for (GroupMetaInfo g : groupGraphInfoObj.getGroupsInfo()) {
        GroupMetaInfo groupMetaInfo = new GroupMetaInfo();
        groupMetaInfo.setName(g.getName());
        groupMetaInfo.setId(g.getId());
        groupMetaInfo.setGraphs(new ArrayList<>());
        groupMetaInfo.setDerivedGroup(true);
        derivedGroupNameGroupIdMap.put(g.getName(), groupMetaInfo);
      }
    } catch (Exception e) {
     logger.error("Exception occurred while getting derived group details: {}", e);
    }

  }

  /*Get derived graph detail info from TSDB.*/
  private void getDerivedGraphDetails(GroupMetaInfo groupMetaInfo) {
    try {

      // The request covers the last minute up to now.
      Duration d = setDuration();

      String groupName = groupMetaInfo.getName();

      Cctx cctx = setCctx();

      GraphRequestDTO graphRequestDTO = new GraphRequestDTO();
      // Callers check that the map holds this name first, since get would otherwise return null
      // here; the global id field carries the group name.
      graphRequestDTO.setMgId(derivedGroupNameGroupIdMap.get(groupName).getId());
      graphRequestDTO.setGrpName(groupName);
      graphRequestDTO.setGlbMgId(derivedGroupNameGroupIdMap.get(groupName).getName());
      graphRequestDTO.setAppId(DEFAULT);
      graphRequestDTO.setClientId(DEFAULT);
      graphRequestDTO.setDuration(d);
      graphRequestDTO.setTr(HTTPHeaderInfo.getTR());
      graphRequestDTO.setCctx(cctx);
      graphRequestDTO.setOpType((short) 17);

      GraphResponseDTO graphResponseDTO = treeService.getGraph(graphRequestDTO);
      // Any status other than 200 leaves the entry's graph list as it was, so this call adds no
      // derived graphs.
      if (graphResponseDTO.getStatus().getCode() != 200) {
        logger.error("TSDB group request DTO {} ", graphRequestDTO);
        return;
      }

      List<GraphDescriptionCtx> graphDescriptionCtx = graphResponseDTO.getGraph();

      for (Graph graph : groupMetaInfo.getGraphs()) {
        // Names match regardless of case and the first match wins. A local graph with no match in
        // the response is dropped, and the long metric id is narrowed to int.
        Optional<GraphDescriptionCtx> temp = graphDescriptionCtx.stream().filter(k -> k.getName().equalsIgnoreCase(graph.getName())).findFirst();
        if (temp.isPresent()) {
          Graph derivedGraph = new Graph();
          derivedGraph.setId((int) temp.get().getMetricId());
          derivedGraph.setName(temp.get().getName());
          derivedGroupNameGroupIdMap.get(groupName).getGraphs().add(derivedGraph);
        }
      }

    } catch (Exception e) {
      logger.error("Exception occurred while retrieving derived graph details for group", e);
    }
  }

  /** Sets up the rest request cctx
   */
  private Cctx setCctx(){
    Cctx cctx = new Cctx();
    // All four context fields are sent as empty strings.
    cctx.setCck(EMPTY);
    cctx.setPk(EMPTY);
    cctx.setProdType(EMPTY);
    cctx.setU(EMPTY);
    return cctx;
  }
  
  /**Prepares and returns the Duration class object from system time.
   */

  private Duration setDuration() {
    Duration d = new Duration();
    d.setEt(System.currentTimeMillis());
    // For example, if the clock reads 1,000,000 ms, et is 1,000,000 and st is about 1,000,000 -
    // 60,000 = 940,000. Because st reads the clock a second time, it can be a few ms later than
    // that.
    d.setSt(System.currentTimeMillis() - 1000 * 60);
    d.setPreset(preset);
    d.setViewBy(600);
    return d;
  }

  /**
   * This method is updating and creating the graphContext information from the groupMetaInfo and graph Object passed.
   * @param groupMetaInfo
   * @param graphContextList
   * @param graphObj
   * */

  public void createAndSetGraphCtx(GroupMetaInfo groupMetaInfo, List<GraphContext> graphContextList, Graph graphObj) {
    try {
      GraphContext graphContext = new GraphContext();
      MeasureCtx measureCtx = new MeasureCtx();
      SubjectContext sbujectCtx = new SubjectContext();
      measureCtx.setMgType(EMPTY);
      // The type fields get fixed values (an empty name and id -1), and show-together is off.
      measureCtx.setMgTypeId(-1);
      measureCtx.setMg(groupMetaInfo.getName());
      measureCtx.setMgId(groupMetaInfo.getId());
      measureCtx.setShowTogether((short) 0);

      // With no graph, the metric name and id keep their MeasureCtx defaults.
      if (graphObj != null) {
        measureCtx.setMetric(graphObj.getName());
        measureCtx.setMetricId(graphObj.getId());
      }
      // The subject shares the group's own tag list object; the feature methods change tags only
      // on JSON copies.
      sbujectCtx.setTags(groupMetaInfo.getTags());

      graphContext.setMeasure(measureCtx);
      graphContext.setSubject(sbujectCtx);

      // Derived groups found in the map get the group name as the global metric id, derived groups
      // not in the map get none, and all other groups get "-1".
      if (groupMetaInfo.isDerivedGroup()) {
        if (derivedGroupNameGroupIdMap.containsKey(groupMetaInfo.getName())) {
          graphContext.setGlbMetricId(derivedGroupNameGroupIdMap.get(groupMetaInfo.getName()).getName());
        }
      } else {
        graphContext.setGlbMetricId("-1");
      }

      // If any earlier step throws, this context is not added and the list ends up one shorter.
      graphContextList.add(graphContext);
    } catch (Exception e) {
      logger.error("Exception occurred while creating and setting GraphContext for group", e);
    }
  }

  /**
   * This method returns the list of graph to be showed on dashboard for the fature
   * @param featureName
   * */
  public GraphContext[] getFeatureGraphContexList(String featureName) {
    List<GraphContext> featureGraphCtxList = new ArrayList<>();
    try {

      // The feature is copied through JSON, so clearing and refilling its group ids leaves the
      // stored feature as it was. An unknown feature name gives a null copy, which ends in the
      // exception handler with an empty result.
      String serializedFeature = gson.toJson(groupGraphInfoObj.getFeatures().get(featureName));
      Feature feature = gson.fromJson(serializedFeature, Feature.class);

      List<Integer> featureGroupIds = new ArrayList<>();
      if (feature.isDerivedGraph()) {
        feature.getGroupIds().clear();
        for (String groupName : feature.getGroupNames()) {
          // A name missing from the map triggers a rebuild from the current group info; names
          // still missing are logged and left out, so the result covers fewer groups.
          if (!derivedGroupNameGroupIdMap.containsKey(groupName)) {
            getDerivedGroupDetails();
          }
          if (derivedGroupNameGroupIdMap.containsKey(groupName))
            feature.getGroupIds().add(derivedGroupNameGroupIdMap.get(groupName).getId());
          else
            logger.error("derivedGroupNameGroupIdMap does not contain groupname : {}", groupName);
        }
      }
      logger.debug("GroupNameGroupIdMapping== {}", derivedGroupNameGroupIdMap);
      featureGroupIds = feature.getGroupIds();

      // Each derived id is -1 when its group name has no map entry.
      int sysstatsDerivedID = (getDerivedGroupMetaInfo(SYSTEM_STATS_LINUX_BY_TIER) != null) ? getDerivedGroupMetaInfo(SYSTEM_STATS_LINUX_BY_TIER).getId() : -1;
      int threadhotspotDerivedID = (getDerivedGroupMetaInfo(CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER) != null) ? getDerivedGroupMetaInfo(CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER).getId() : -1;
      int btDerivedID = (getDerivedGroupMetaInfo(BUSINESS_TRANSACTIONS_GROUPBY_BTS) != null) ? getDerivedGroupMetaInfo(BUSINESS_TRANSACTIONS_GROUPBY_BTS).getId() : -1;
      int ipDerivedID = (getDerivedGroupMetaInfo(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS) != null) ? getDerivedGroupMetaInfo(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS).getId() : -1;
      List<SubjectTags> ipTagList = null;
      List<SubjectTags> ipDerivedTagList = null;
      //getting subject tag for ip and derived ip

      List<GroupMetaInfo> GroupsInfo = groupGraphInfoObj.getGroupsInfo();
      for (GroupMetaInfo item : GroupsInfo) {
        // The IP tag list comes only from the group that has both this name and id 10242. The tags
        // are copied through JSON, so the mode change for E2EInstanceFlowmap and the geo map key
        // below leave the stored group unchanged for later calls. It needs at least three tags.
        if (item.getName().equals(INTEGRATION_POINT_STATS_GROUP_NAME) && item.getId() == INTEGRATIONPOINT_GROUPID) {
          ipTagList = gson.fromJson(gson.toJson(item.getTags()), new TypeToken<List<SubjectTags>>() {}.getType());
          if (featureName.equalsIgnoreCase(GGVProcessor.E2EInstanceFlowmap)) {
            (ipTagList.get(1)).setMode((short) 1);
            (ipTagList.get(2)).setMode((short) 1);
          }

        }

        // If several groups carry this name, the last one's tags are kept.
        if (item.getName().equals(INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS)) {
          ipDerivedTagList = gson.fromJson(gson.toJson(item.getTags()), new TypeToken<List<SubjectTags>>() {}.getType());
        }
      }

      // changes for geo map mode changes key form IntegrationPoint!Tier to Store!Tier only if geo map mnode is 1 &
      // featureName is E2E

      if ("1".equals(Config.getValue("enableGeoMapMode"))) {
        // The key is changed on copies only. If either IP tag list was not found, setKey throws
        // and the handler returns an empty array, since no context has been added by then.
        if (featureName != null && featureName.startsWith(GGVProcessor.E2E)) {

          (ipTagList.get(0)).setKey("Store!Tier");

          (ipDerivedTagList.get(0)).setKey("Store!Tier");

          (feature.getTags().get(0)).setKey("Store!Tier");
        }
      }

      /** adding tag mode according to Fearure Start*/
      for (int groupId : featureGroupIds) {
        // Group ids with no contexts in the shared map add nothing. Each list is copied through
        // JSON so that the tag changes stay local.
        if (graphContextMap.get(groupId) != null) {

          String graphContextList = gson.toJson(graphContextMap.get(groupId));

          List<GraphContext> grphCtxList = gson.fromJson(graphContextList, new TypeToken<List<GraphContext>>() {}.getType());

          // System stats and CPU load groups, and their derived groups, keep the tags from their
          // own group.
          if (shouldSkipGroup(groupId, sysstatsDerivedID, threadhotspotDerivedID)) {

            featureGraphCtxList.addAll(grphCtxList);
            continue;
          }
          // Business transaction groups take the feature's tags; every context in the list then
          // shares that one list object.
          if (groupId == BUSINESS_TRANSACTIONS_GROUPID || groupId == btDerivedID) {

            grphCtxList.forEach(grphctx -> grphctx.getSubject().setTags(feature.getTags()));

          } else {
            for (GraphContext grphctx : grphCtxList) {
              if (grphctx != null) {

                // Every other group takes IP tags: the derived IP group gets its own list, and the
                // rest get the list from group 10242, which stays null if that group was not
                // found.
                if (groupId == ipDerivedID)
                  grphctx.getSubject().setTags(ipDerivedTagList);
                else
                  grphctx.getSubject().setTags(ipTagList);
              }
            }
          }

          logIfNotNull("IP tag list", ipTagList);
          logIfNotNull("IP Derived tag list", ipDerivedTagList);
          logIfNotNull("Graph context list", grphCtxList);

          // Contexts are appended in the order of the feature's group ids.
          featureGraphCtxList.addAll(grphCtxList);
        }
      }

    } catch (Exception e) {
      logger.error("Exception occurred while getting feature graph context list: {}", e);
    }

    return featureGraphCtxList.toArray(new GraphContext[0]);
  }

  private void logIfNotNull(String listName, Object list) {
    if (list != null) {
      logger.debug("GGVProcessor | {}: {}", listName, gson.toJson(list));
    }
  }

  public boolean shouldSkipGroup(int groupId, int sysstatsDerivedID, int threadhotspotDerivedID){
    // For example, with sysstatsDerivedID 20001 and threadhotspotDerivedID -1, groups 10108, 10368
    // and 20001 give true and group 7 gives false.
    return groupId == _SYSSTATS_LINUX_EXTENDTED_GROUPID ||
            groupId == sysstatsDerivedID ||
            groupId == CPULOADSTATS_WINDOWS_EXTENDED_GROUPID ||
            groupId == threadhotspotDerivedID;
  }

  /**
   * This method is used to get fearture graph context on Top ten diamond table..
   * @param featureName
   * @param vectorName agent name > server > instance or tier name
   * */
  public GraphContext[] getFeatureTopTenGraphContexList(String featureName, String vectorName) {

    List<GraphContext> featureGraphCtxList = new ArrayList<>();
    Feature feature = new Feature();
    try {
      // String.split drops trailing empty strings, so "A>B>" gives two parts. A null vectorName
      // throws here, and the method returns an empty array.
      String[] vector = vectorName.split(">");// Agent ">" Server ">" Instance ">"
      // A single part, such as a bare tier name, goes to the else branch. The loop below needs the
      // feature to have at least as many tags as parts it uses.
      if (vector != null && vector.length >= 2) {

        // The tags are copied through JSON, so the values and modes set below leave the stored
        // feature unchanged for later calls.
        feature.setTags(gson.fromJson(gson.toJson(groupGraphInfoObj.getFeatures().get(featureName).getTags()), new TypeToken<List<SubjectTags>>() {}.getType()));

        List<SubjectTags> tags = feature.getTags();
        // The first tags take the parts of the vector, up to three. For example, "A>B>C" sets the
        // values A, B and C, and "A>B" the values A and B, each with mode 1.
        for (int i = 0; i < 3 && i < vector.length; i++) {
          (tags.get(i)).setValue(vector[i]);
          (tags.get(i)).setMode((short) 1);
        }
      } else {
        // The tags are copied through JSON as in the branch above, so the stored feature stays
        // unchanged.
        feature.setTags(gson.fromJson(gson.toJson(groupGraphInfoObj.getFeatures().get(featureName).getTags()), new TypeToken<List<SubjectTags>>() {}.getType()));
        if ("1".equals(Config.getValue("enableGeoMapMode"))) {
          if (featureName != null && featureName.startsWith(GGVProcessor.E2E)) {
            (feature.getTags().get(0)).setKey("Store!Tier");
          }
        }
        // Every tag whose key contains "Tier" takes the whole vectorName. For example, with keys
        // "Tier" and "Server" and vectorName "T1", only the first tag gets T1. With geo map mode
        // on and an E2E feature, the first key has just become "Store!Tier", which also matches.
        feature.getTags().stream().filter(tag -> tag.getKey().contains("Tier")).forEach(tag -> tag.setValue(vectorName));
      }

      // Only the business transactions group is used, and only its contexts whose metric id is at
      // most 2.
      int groupId = BUSINESS_TRANSACTIONS_GROUPID;

      if (graphContextMap.get(groupId) != null) {

        String s = gson.toJson(graphContextMap.get(groupId));

        List<GraphContext> grphCtxList = gson.fromJson(s, new TypeToken<List<GraphContext>>() {}.getType());
        featureGraphCtxList = grphCtxList
            .stream()
            .filter(grphctx -> grphctx.getMeasure().getMetricId() <= 2)
            .collect(Collectors.toList());

        for (GraphContext grphctx : featureGraphCtxList) {
          // All kept contexts share this one tag list.
          grphctx.getSubject().setTags(feature.getTags());
        }
      }

    } catch (Exception e) {
      logger.error("Exception occurred while retrieving the top ten GraphContext for feature {} and tier {}: {}", featureName, vectorName, e);
    }
    return featureGraphCtxList.toArray(new GraphContext[0]);
  }

  /**
   * This method returns the specific feature object
   * @param featureName
   * */
  public Feature getFeature(String featureName) {
    // Returns the stored feature object itself, not a copy, so changes made by the caller remain
    // in the group info.
    return groupGraphInfoObj.getFeatures().get(featureName);
  }

  public GroupGraphInformation getGroupGraphInfoObj() {
    return groupGraphInfoObj;
  }

  public void setGroupGraphInfoObj(GroupGraphInformation groupGraphInfoObj) {
    this.groupGraphInfoObj = groupGraphInfoObj;
  }

  public GroupMetaInfo getDerivedGroupMetaInfo(String groupName) {
    // Null when the name has no entry, for example before the map is filled.
    return derivedGroupNameGroupIdMap.get(groupName);
  }

  public static String getNormalGroupName(String derivedGroupName){
    String normalGroupName = "";
    // A null name throws NullPointerException in the switch. Any other unknown name is logged and
    // gives an empty string. The three business transaction names map to one normal name, and so
    // do the two integration point names.
    switch(derivedGroupName){
      case BUSINESS_TRANSACTIONS_BY_TIER :
        normalGroupName = BUSINESS_TRANSACTIONS_NORMAL_GROUP_NAME;
        break;
      case BUSINESS_TRANSACTIONS_GROUPBY_BTS :
        normalGroupName = BUSINESS_TRANSACTIONS_NORMAL_GROUP_NAME;
        break;
      case BUSINESS_TRANSACTIONS_BY_TIER_SERVER_INSTANCE :
        normalGroupName = BUSINESS_TRANSACTIONS_NORMAL_GROUP_NAME;
        break;
      case SYSTEM_STATS_LINUX_BY_TIER :
        normalGroupName = "System Stats Linux";
        break;
      case CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER :
        normalGroupName = "Windows CPU Stats";
        break;
      case INTEGRATION_POINT_OVERALL_STATS :
        normalGroupName = INTEGRATION_POINT_STATS_GROUP_NAME;
        break;
      case INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS :
        normalGroupName = INTEGRATION_POINT_STATS_GROUP_NAME;
        break;
      default:
        logger.warn("derived group name : {} not available in list",derivedGroupName);
    }
    return normalGroupName;
  }

  public static int getNormalGroupID(String derivedGroupName){
    int normalGroupId = -1;
    // Unknown names are logged and give -1. For example, "System Stats Linux By Tier" gives 10108.
    switch(derivedGroupName){
      case BUSINESS_TRANSACTIONS_BY_TIER :
        normalGroupId = BUSINESS_TRANSACTIONS_GROUPID;
        break;
      case BUSINESS_TRANSACTIONS_GROUPBY_BTS :
        normalGroupId = BUSINESS_TRANSACTIONS_GROUPID;
        break;
      case BUSINESS_TRANSACTIONS_BY_TIER_SERVER_INSTANCE :
        normalGroupId = BUSINESS_TRANSACTIONS_GROUPID;
        break;
      case SYSTEM_STATS_LINUX_BY_TIER :
        normalGroupId = _SYSSTATS_LINUX_EXTENDTED_GROUPID;
        break;
      case CPULOADSTATS_WINDOWS_EXTENDED_BY_TIER :
        normalGroupId = CPULOADSTATS_WINDOWS_EXTENDED_GROUPID;
        break;
      case INTEGRATION_POINT_OVERALL_STATS :
        normalGroupId = INTEGRATIONPOINT_GROUPID;
        break;
      case INTEGRATIONPOINT_STATS_GROUPBY_INTEGRATIONPOINTS :
        normalGroupId = INTEGRATIONPOINT_GROUPID;
        break;
      default:
        logger.warn("derived group name : {} not available in list",derivedGroupName);
    }
    return normalGroupId;
  }

  public boolean isDerivedFeature(String featureName){
    // The name must be a feature in the loaded info; otherwise the copy is null and isDerivedGraph
    // throws NullPointerException to the caller.
    String serializedFeature = gson.toJson(groupGraphInfoObj.getFeatures().get(featureName));
    Feature feature = gson.fromJson(serializedFeature, Feature.class);
    return feature.isDerivedGraph();
  }

  public static void main(String[] args) {
  }
}
