/*
 * Turns tier topology data (per-node info plus per-tier call data listing backend calls) into an
 * E2EMainData response for an end-to-end dashboard. Two entry paths are shown. transform goes
 * through mainMapper to oneLoopSetter, which builds the table view, edges, node menu, legend and
 * flowmap list. tierInfoToMainResponseMapper builds the graphical view for one request: it applies
 * hidden, mapped and renamed integration points and metric filters, then prunes edges and nodes.
 * Both paths use getTierNode or getTableRowData to shape each node. Most methods catch their own
 * exceptions and return whatever they had built so far.
 */
package com.dorrerio.geoend2end.mapper;

import com.dorrerio.commons.execDashboard.dto.E2EFilter;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.RenameMapTier;
import com.dorrerio.commons.execDashboard.dto.RenameSingleIP;
import com.dorrerio.geoend2end.dto.data.E2EMainData;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.utils.EDDataUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.KPI.dto.TierInfoDataDTO;
import pac1.Bean.execDashboard.EDFlowmapInfo;
import pac1.Bean.execDashboard.ExtendedTierJSONData;
import pac1.Bean.execDashboard.TierCallData;
import pac1.Bean.execDashboard.TierNodeInfo;
import pac1.Bean.rptUtilsBean;

/**
 * Implements Mappable so callers can use transform generically; every other entry point is
 * tierInfoToMainResponseMapper.
 */
public class MainDataMapper implements Mappable {
    private static final Logger logger = LogManager.getLogger(MainDataMapper.class);

    //define the entity types
    private static final int ND_NODE_ENTITY_TYPE_ID = 0;
    /**
     * Entity type ids as they appear in TierNodeInfo.getEntityType. INSTANCE shares the value 2
     * with IP, so a check against either id matches the same nodes.
     */
    private static final int NON_ND_NODE_ENTITY_TYPE_ID = 1;
    private static final int IP_NODE_ENTITY_TYPE_ID = 2;
    private static final int INSTANCE_NODE_ENTITY_TYPE_ID = 2;
    private static final int JMS_IP_NODE_ENTITY_TYPE_ID = 3;
    private static final int STATIC_IP_NODE_ENTITY_TYPE_ID = 4;

    /**
     * Full arc lengths that setCircleCircumference scales by percentages: the business health ring
     * uses OUTER_CIRCUM and the server health ring uses INNER_CIRCUM.
     */
    private static final float OUTER_CIRCUM = 226.28f;
    private static final float INNER_CIRCUM = 176f;

    //define the alert colors
    private final String ERRORS_COLOR = "#FF6262";
    /**
     * getColorCodeByAlertType picks CRITICAL, MAJOR and MINOR colors and falls back to NORMAL;
     * getTransScorecard uses NORMAL, SLOW, VERY_SLOW and ERRORS for its four rows.
     */
    private final String NORMAL_COLOR = "#6FC388";
    private final String SLOW_COLOR = "#F3F171";
    private final String STALLS_COLOR = "#E32525";
    private final String VERY_SLOW_COLOR = "#FFB565";
    private final String MAJOR_COLOR = "#FFB565";
    private final String MINOR_COLOR = "#F3F171";
    private final String CRITICAL_COLOR = "#FF6262";

    //define the health data labels
    private final String ALERTS_LABEL = "Alerts";
    /**
     * These labels are both shown to the user and used as keys: getPercentageValueByAlertType
     * chooses its branch by comparing the label string.
     */
    private final String BUSINESS_HEALTH_LABEL = "Business Health";
    private final String SERVER_HEALTH_LABEL = "Server Health";
    private final String INTEGRATION_HEALTH_LABEL = "Integration Point Health";

    //define menu nodes on map
    private final Map<Integer, E2EMainData.MachineNode> machineNodes = new HashMap<Integer, E2EMainData.MachineNode>() {{
        // Keys are entity type ids. The three integration point types share one value, so
        // initialMenuNodes collapses the five entries into three menu nodes. oneLoopSetter fills
        // positions 0, 1 and 2 of that menu list by min(entityType, 2).
        put(ND_NODE_ENTITY_TYPE_ID, new E2EMainData.MachineNode("Application Agent Node", "applicationAgentNode"));
        put(NON_ND_NODE_ENTITY_TYPE_ID, new E2EMainData.MachineNode("Machine Agent Node", "machineAgentNode"));
        put(IP_NODE_ENTITY_TYPE_ID, new E2EMainData.MachineNode("Integration Point", "integration Points"));
        put(JMS_IP_NODE_ENTITY_TYPE_ID, new E2EMainData.MachineNode("Integration Point", "integration Points"));
        put(STATIC_IP_NODE_ENTITY_TYPE_ID, new E2EMainData.MachineNode("Integration Point", "integration Points"));
    }};

    //define node types
    private final String TIER_TYPE_NODE = "solarPrefNode";
    private final String IP_TYPE_NODE = "outputNode";
    /**
     * Read by oneLoopSetter on every call and parsed as a JSON list of EndToEndLegend. The work
     * path is resolved once, when the mapper instance is created.
     */
    private final String LEGEND_FILE_PATH = Config.getWorkPath() + "/webapps/sys/KPI/e2e-legend.json";
    /**
     * Directory name handed to EDFlowmapInfo when oneLoopSetter looks up the user's saved
     * flowmaps.
     */
    private final String DEFAULT_FLOWMAP_DIR = ".flowmaps";
    private final String NODE_ICON_PATH = "./../dashboard/images/";

    /**
     * Builds the full response, then drops the table view unless the request asks for tabular
     * data. If reqDTO is null, the resulting exception is caught after root has already been
     * assigned, so the full result with its table view is returned. The whole response is also
     * logged as JSON at info level.
     */
    private E2EMainData mainMapper(TierInfoDataDTO actualData, EDReqDTO reqDTO) {
        E2EMainData root = new E2EMainData();
        try {
            root = oneLoopSetter(actualData);
            if (!reqDTO.isIncTabular()) {
                root.setEndToEndTableView(null);
            }
            logger.info("mainMapper root {}",new Gson().toJson(root));
        } catch (Exception e) {
            logger.error("Exception: ", e);
        }
        return root;
    }

    /**
     * Builds the graphical view for one request in several phases. First, the call data is edited
     * in place: hidden backends are removed and mapped backends are renamed. Next, each node is
     * renamed, filtered and given its edges, and renamed backends are flagged. Finally, edges from
     * nodes that are not shown and integration points that nothing targets are pruned, and the
     * subject filter is applied. An exception anywhere is caught and logged, and root is returned
     * with whatever it holds at that point.
     */
    public E2EMainData tierInfoToMainResponseMapper(ExtendedTierJSONData tierInfoObject, EDReqDTO reqDTO) {
        E2EMainData root = new E2EMainData();
        try {
            List<E2EMainData.Node> graphicalNodes = new ArrayList<>();
            List<E2EMainData.Edge> graphicalEdges = new ArrayList<>();
            List<E2EMainData.CallData> tierCallData = new ArrayList<>();
            Map<String, TierCallData> tierCallDataMap = new HashMap<>();
           // Network map requests skip every filter: all nodes are kept, and each edge is rebuilt
           // carrying the request's dc. This branch runs before the null check on tierInfoObject,
           // so a null input here ends in the catch block with an empty root. A null view type
           // also ends there.
           if(reqDTO.getViewType().equalsIgnoreCase("networkMap"))
            {
                E2EMainData.EndToEndGraphicalView graphicalView = new E2EMainData.EndToEndGraphicalView();
                for (TierNodeInfo tierNodeInfo : tierInfoObject.getNodeInfo()) {
                    E2EMainData.Node node = getTierNode(tierNodeInfo, reqDTO);
                    graphicalNodes.add(node);
                }
                graphicalView.setNode(graphicalNodes);
               // Each edge's type, label and metrics are copied into a new Data_Network so the
               // request's dc can be attached.
               for (E2EMainData.Edge edge : tierInfoObject.getEdgeInfo()) {
                   String source = edge.getSource();
                   String target = edge.getTarget();
                   E2EMainData.Data_Network data1 = edge.getData();
                   String type = data1.getType();
                   String label = data1.getLabel();
                   String metricsData = data1.getMetricsData();
                   E2EMainData.Data_Network data = new E2EMainData.Data_Network();
                   data.setType(type);
                   data.setLabel(label);
                   data.setMetricsData(metricsData);
                   data.setDc(reqDTO.getDc());
                   E2EMainData.Edge edgeObj = new E2EMainData.Edge(source, target,data);
                   graphicalEdges.add(edgeObj);
               }
                tierInfoObject.getEdgeInfo();
                graphicalView.setEdge(graphicalEdges);
                String callsUnit = reqDTO.getE2eFilter().getCallsUnit();
                // The view that is returned holds the same node and edge lists as the one above,
                // plus the calls unit from the request filter.
                graphicalView = new E2EMainData.EndToEndGraphicalView();
                graphicalView.setNode(graphicalNodes);
                graphicalView.setEdge( graphicalEdges);
                graphicalView.setCallsunit(callsUnit);
                root.setEndToEndGraphicalView(graphicalView);
                return root;
            }
           reqDTO.getE2eConfigurableMetrics();
            // Without topology data, the response is an empty root with no views.
            if (tierInfoObject == null) {
                return root;
            }
            // The lengths of these arrays are read directly, so the request must supply them, even
            // if empty.
            RenameMapTier[] renameMapToTier = reqDTO.getRenameMapToTier();
            String[] hiddenIP = reqDTO.getHiddenIP();
            // First pass over call data, done before any node is processed so that edges and call
            // data built later see the edited backend lists. Each entry is then indexed by its
            // caller's actual tier name; if two entries share a name, the later one wins.
            for (TierCallData callData : tierInfoObject.getCallData()) {

                if (reqDTO.getHiddenIP().length != 0) {
                    ArrayList<TierCallData.BackEnd> backEndList = callData.getBackEndList();
                    // Iterates over a shallow clone so that removing entries from the real list
                    // does not disturb the loop. For example, with hidden ["dbCall"] and backends
                    // [dbCall, cache], the list becomes [cache] and the audit text is "dbCall; ".
                    ArrayList<TierCallData.BackEnd> cloneList = (ArrayList) backEndList.clone();

                    StringBuilder hiddenIpsLog = new StringBuilder();
                    for (TierCallData.BackEnd backenddata : cloneList) {
                        for (String hideip : hiddenIP) {
                            if (backenddata.getActualTierName().equals(hideip)) {
                                backEndList.remove(backenddata);
                                hiddenIpsLog.append(hideip).append("; ");
                            }
                        }
                    }
                    if (hiddenIpsLog.length() > 0) {
                        // An audit entry is written only when at least one backend was actually
                        // hidden. It needs a non-null Cctx in the request.
                        CavAuditLogger.log(3, reqDTO.getCctx().getU(), reqDTO.getCctx().getPk(),
                            rptUtilsBean.getModuleNameForAuditLog(null, "ED", "hide integration points"),
                            "Hide IP activity", "User has hidden IP(s): " + hiddenIpsLog.toString());
                }
                }
                //----------mapTier-------------------------------
                if (reqDTO.getRenameMapToTier().length != 0) {
                    // Runs after hiding, so hidden backends are never mapped. Matching backends
                    // get their display name and actual tier name replaced in place. Because the
                    // loop compares against the updated name, chained entries apply in sequence:
                    // with the entries dbCall to TierA and TierA to TierB, the backend ends up as
                    // TierB.
                    ArrayList<TierCallData.BackEnd> backEndList = callData.getBackEndList();
                    StringBuilder mappedIpsLog = new StringBuilder();
                    for (TierCallData.BackEnd backend : backEndList) {
                        for (RenameMapTier mapTier : renameMapToTier) {
                            if (backend.getActualTierName().equals(mapTier.getActualIpName())) {
                                backend.setName(mapTier.getRenamemapTier());
                                backend.setActualTierName(mapTier.getRenamemapTier());
                                mappedIpsLog.append(mapTier.getActualIpName()).append(" to Tier: ")
                                    .append(mapTier.getRenamemapTier()).append("; ");
                            }
                        }

                    }
                    if (mappedIpsLog.length() > 0) {
                        CavAuditLogger.log(3, reqDTO.getCctx().getU(), reqDTO.getCctx().getPk(),
                            rptUtilsBean.getModuleNameForAuditLog(null, "ED", "map integration points"),
                            "Map IP activity", "User mapped IP(s): " + mappedIpsLog.toString());
                    }
                }
                tierCallDataMap.put(callData.getActualTierName(), callData);
            }
            // Second pass, one iteration per node: resolve the node's call data, apply renames,
            // decide visibility, add edges, and collect call data.
            RenameSingleIP[] renameIP = reqDTO.getRenamedIP();
            int i=0;
            String renamedIpName=null;
            for (TierNodeInfo tierNodeInfo : tierInfoObject.getNodeInfo()) {
                TierCallData callData = tierCallDataMap.get(tierNodeInfo.getActualTierName());
                // Reset for every node so that a rename on one node does not steer the edge choice
                // of the next.
                renamedIpName = null;
                //--------Actual NodeName--------------
                if(tierNodeInfo.getActualNodeName()==null)
                {
                    // A node without an actual node name falls back to its actual tier name, so
                    // the response always carries some actual name.
                    tierNodeInfo.setActualNodeName(tierNodeInfo.getActualTierName());
                }
                //Rename----------------------------------
                if (renameIP.length != 0) {
                    StringBuilder renamedIpsLog = new StringBuilder();
                    for (RenameSingleIP ip : renameIP) {
                        if (tierNodeInfo.getActualTierName().equals(ip.getActualIpName())) {
                            renamedIpName = ip.getRenamedIpName();
                            tierNodeInfo.setName(renamedIpName);
                            tierNodeInfo.setActualNodeName(renamedIpName);
                            renamedIpsLog.append(ip.getActualIpName()).append(" to ")
                                .append(ip.getRenamedIpName()).append("; ");
                        }
                    }
                        if (renamedIpsLog.length() > 0) {
                            CavAuditLogger.log(3, reqDTO.getCctx().getU(),
                                reqDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "ED", "rename integration points"),
                                "Rename IP activity", "User renamed IP(s): " + renamedIpsLog.toString());
                        }

                }
                //-------------mapTier----------------------------------
                boolean renameMap=false;
                // Marks nodes whose own actual tier name was mapped onto a tier in the first pass.
                // In the integration point branch below, such nodes are left out, together with
                // hidden ones.
                for (RenameMapTier mapTier : renameMapToTier) {
                    if (tierNodeInfo.getActualTierName().equals(mapTier.getActualIpName())) {
                        String renamemap = mapTier.getRenamemapTier();

                        renameMap=true;
                    }}
                //----------hide---------------------------------
                boolean hideflag=false;
                for (String hideip : hiddenIP) {
                    if (tierNodeInfo.getActualTierName().equals(hideip)) {
                        hideflag=true;
                    }}
                // Every node is built, even those that end up filtered out, because the filter
                // decision reads values from the built node.
                E2EMainData.Node node = getTierNode(tierNodeInfo, reqDTO);
                E2EFilter filter = reqDTO.getE2eFilter();
                // Nodes other than types 2 and 3 (including type 4) are kept only if all three
                // metric filters pass. Types 2 and 3 skip the metric filter and are dropped only
                // when they are hidden or mapped.
                if (node.getEntityType() != IP_NODE_ENTITY_TYPE_ID && node.getEntityType() != JMS_IP_NODE_ENTITY_TYPE_ID) {
                    List<String> configValueListre = node.getConfigValueList();

                    double metric1Value = extractMetricValue(configValueListre, extractMetricDisplayName(filter.getM1()));
                    double metric2Value = extractMetricValue(configValueListre, extractMetricDisplayName(filter.getM2()));
                    double metric3Value = extractMetricValue(configValueListre, extractMetricDisplayName(filter.getM3()));

                    // A null or empty filter counts as met, so an unset metric never excludes a
                    // node.
                    boolean allConditionsMet = isMetricConditionMet(filter.getM1(), metric1Value)
                        && isMetricConditionMet(filter.getM2(), metric2Value)
                        && isMetricConditionMet(filter.getM3(), metric3Value);
                    if (allConditionsMet) {
                        graphicalNodes.add(node);
                    }


            }
                else {
                    if(hideflag==false && renameMap==false )
                {

                graphicalNodes.add(node);
            }
                }
                // This audit entry is written once per node in the loop, whether or not any filter
                // is set.
                StringBuilder logMessage = new StringBuilder();
                logMessage.append("User has applied the following filters: ")
                    .append("Metric1: ").append(reqDTO.getE2eFilter().getM1()).append(", ")
                    .append("Metric2: ").append(reqDTO.getE2eFilter().getM2()).append(", ")
                    .append("Metric3: ").append(reqDTO.getE2eFilter().getM3());

                CavAuditLogger.log(3, reqDTO.getCctx().getU(),
                    reqDTO.getCctx().getPk(),
                    rptUtilsBean.getModuleNameForAuditLog(null, "ED", "Filter Nodes by metric values"),
                    "Filter Nodes",
                    logMessage.toString());

                // Edges are added when the node has call data and at least one node, not
                // necessarily this one, is already in the list. A renamed node gets one edge per
                // backend, from its actual tier name to its new display name. Instance flowmap
                // requests link actual tier names. All other requests link display names.
                if (callData != null && graphicalNodes.size() != 0) {
                        for (TierCallData.BackEnd backEndList : callData.getBackEndList()) {
                        E2EMainData.Data_Network data = new E2EMainData.Data_Network();
                            data.setDc(reqDTO.getDc());
                            if (renamedIpName != null) {
                                graphicalEdges.add(new E2EMainData.Edge(tierNodeInfo.getActualTierName(), tierNodeInfo.getName(),data));
                            }
                             else if(reqDTO.getReqType() != null && reqDTO.getReqType().equalsIgnoreCase("instanceflowMap"))

                        {
                            graphicalEdges.add(new E2EMainData.Edge(tierNodeInfo.getActualTierName(), backEndList.getActualTierName(),data));

                        }else {

                            graphicalEdges.add(new E2EMainData.Edge(tierNodeInfo.getName(), backEndList.getName(),data));
                        }

                    }

                }

                // Call data is collected for every node that has it, even when the node itself was
                // filtered out.
                if (callData != null) {
                    //Add tier callData
                    tierCallData.add(getTierCallData(callData,reqDTO));
                }
            }

            // Indexes renames by actual name; if names are duplicated, the last entry wins. This
            // lets each backend be checked with one lookup.
            Map<String, RenameSingleIP> ipRenameMap = new HashMap<>();
            for (RenameSingleIP renameIPObject : renameIP) {
                ipRenameMap.put(renameIPObject.getActualIpName(), renameIPObject);
            }
            // Backends pointing at a renamed integration point are flagged and take the new
            // display name, so the call data matches the renamed nodes.
            for (E2EMainData.CallData callDataObj : tierCallData) {

                List<E2EMainData.BackEnd> backEndList = callDataObj.getBackEndList();

                for (E2EMainData.BackEnd backEnd : backEndList) {

                    boolean isIpRenamed = ipRenameMap.containsKey(backEnd.getActualTierName());
                    backEnd.setIpRenamedFlag(isIpRenamed);

                    if (isIpRenamed) {
                        backEnd.setName(ipRenameMap.get(backEnd.getActualTierName()).getRenamedIpName());

                    }
                }
            }
            String callsunitdata = reqDTO.getE2eFilter().getCallsUnit();
            E2EMainData.EndToEndGraphicalView graphicalView = new E2EMainData.EndToEndGraphicalView();
            graphicalView.setNode(graphicalNodes);
            graphicalView.setEdge(graphicalEdges);
            graphicalView.setCallsunit(callsunitdata);
            root.setEndToEndGraphicalView(graphicalView);
            root.setTierCallData(tierCallData);
            List<String> nodeIdList = new ArrayList<>();

            // These are the same list objects held by the view, so the removals below change the
            // response directly. The cast holds because the lists were created above as
            // ArrayLists.
            ArrayList<E2EMainData.Edge> edgeList = (ArrayList) root.getEndToEndGraphicalView().getEdge();
            ArrayList<E2EMainData.Edge> edgecloneList = (ArrayList) edgeList.clone();
            ArrayList<E2EMainData.Node> nodeList = (ArrayList) root.getEndToEndGraphicalView().getNode();

            List<String> targetList = new ArrayList<>();

            // Node ids are actual tier names, which edge sources are compared against below.
            for (E2EMainData.Node nodeData : nodeList) {
                    String nodeName = nodeData.getId();
                    nodeIdList.add(nodeName);
                }
            // drop edges whose source node is not shown and collect the targets of the remaining ones
            int j=0;
            // Walks a clone while removing from the live list by index. j is stepped back after
            // each removal so it keeps pointing at the live position. For example, with edges
            // [A-x, B-y, C-z] and shown nodes {A, C}: B is removed at index 1, j returns to 1, and
            // C-z is then found at live index 1.
            for (E2EMainData.Edge edge : edgecloneList) {
                String sourceName = edge.getSource();

                    if (!nodeIdList.contains(sourceName)) {
                        edgeList.remove(j);
                        j--;

                     }
                    else {
                            String targetName = edge.getTarget();
                            targetList.add(targetName);}
                        j++;
                    }
            // drop integration point nodes that no remaining edge points to
            ArrayList<E2EMainData.Node> nodecloneList = (ArrayList) nodeList.clone();
            // Same index technique. Only nodes with entity type 2 are removed, and only when no
            // remaining edge targets them.
            int k=0;
            for (E2EMainData.Node nodeData : nodecloneList) {
                String nodeName = nodeData.getId();
                if (!targetList.contains(nodeName) && nodeData.getentityType()==IP_NODE_ENTITY_TYPE_ID) {

                    nodeList.remove(k);
                    k--;
                }
                k++;
            }

            // The subject filter keeps only nodes that appear at either end of some edge, plus the
            // tier named by the first tag. A tag value of "All" (any case) keeps everything, and
            // the step is skipped entirely when IPs are hidden. Endpoints come from edgecloneList,
            // the copy taken before pruning, so edges removed above still count.
            if(reqDTO.getSubjectFilterValue() != null && reqDTO.getSubjectFilterValue().getTags().size()>0)
            {
                List<String> edgeSourceTargetList = new ArrayList<>();
                for (E2EMainData.Edge edge : edgecloneList) {
                    String source = edge.getSource();
                    String target = edge.getTarget();
                    edgeSourceTargetList.add(source);
                    edgeSourceTargetList.add(target);
                }
                int x =0;
                SubjectContext subjectContext = reqDTO.getSubjectFilterValue();
                List<SubjectTags> subjectTagsList = subjectContext.getTags();
                SubjectTags firstSubjectTag = subjectTagsList.get(0);
                String tierName = firstSubjectTag.getValue();
                if (reqDTO.getHiddenIP().length == 0) {
                    // Iterates over a copy and uses x as the live index, the same way the pruning
                    // loops do.
                    for (E2EMainData.Node nodeData : new ArrayList<>(nodeList)) {
                        String nodeName = nodeData.getId();
                        if (!edgeSourceTargetList.contains(nodeName) && !nodeName.equals(tierName)  && !tierName.equalsIgnoreCase("All")) {

                            nodeList.remove(x);
                            x--;
                        }
                        x++;
                    }
                }
            }

            // Sets back the same lists that were changed in place above.
            root.getEndToEndGraphicalView().setEdge(edgeList);
            root.getEndToEndGraphicalView().setNode(nodeList);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception occurred ", e);
        }
        return root;
    }

    /**
     * Returns the part before the first operator: "res<=200" gives "res", text without an operator
     * is returned whole, and null gives "". An empty name matches every entry in
     * extractMetricValue, but a null filter is also treated as met.
     */
    private String extractMetricDisplayName(String filterValue) {
        if (filterValue == null) {
            return "";
        }
        String metricType;
        if (filterValue.contains(">=")) {
            metricType = filterValue.split(">=")[0];
        } else if (filterValue.contains("<=")) {
            metricType = filterValue.split("<=")[0];
        } else {
            metricType = filterValue;
        }
        return metricType;
    }

    /**
     * Takes the first entry that starts with the metric name (ignoring case) and contains "@", and
     * parses the text between the first and second "@". "Cpu@40" gives 40.0 for "cpu". A missing
     * list or no match gives 0.0. Non-numeric text throws, and the caller's catch then ends the
     * whole mapping.
     */
    private double extractMetricValue(List<String> configValueList, String metricType) {
        if (configValueList == null) {
            return 0.0;
        }
        // Convert the metricType to lowercase for case-insensitive comparison
        String metricTypeLower = metricType.toLowerCase();

        for (String metric : configValueList) {
            // Convert the current metric entry to lowercase for case-insensitive comparison
            String metricLower = metric.toLowerCase();

            if (metricLower.startsWith(metricTypeLower)) {
                String[] parts = metric.split("@");

                if (parts.length > 1) {
                    return Double.parseDouble(parts[1]);
                }
            }
        }

        return 0.0; // Default value if metricType is not found
    }

    /**
     * ">=" is used if present, otherwise "<=". The criteria must contain one of them followed by a
     * number; otherwise parsing throws. For example, "res<=200" with a value of 150 returns true.
     */
    private boolean isMetricConditionMet(String filterCriteria, double metricValue) {
        if (filterCriteria == null || filterCriteria.isEmpty()) {
            return true;
        }

        String operator = filterCriteria.contains(">=") ? ">=" : "<=";
        String[] parts = filterCriteria.split(operator);
        double threshold = Double.parseDouble(parts[1]); // Parse the threshold value

        return (operator.equals(">=") && metricValue >= threshold) || (operator.equals("<=") && metricValue <= threshold);
    }

    /**
     * Builds the complete default response. Nodes with entity type 0 or 1 become table rows and
     * contribute edges that are not already present. Other nodes add one edge per backend with no
     * duplicate check. The node list of the graphical view and tierCallData are left empty here.
     * Each distinct actual tier name except "Overall" becomes one menu item. Any exception is
     * logged, and root is returned as far as it was filled.
     */
    private E2EMainData oneLoopSetter(TierInfoDataDTO actualData) {
        E2EMainData root = new E2EMainData();
        try {
            List<E2EMainData.RowItem> tableData = new ArrayList<>();
            List<E2EMainData.Node> graphicalNodes = new ArrayList<>();
            List<E2EMainData.Edge> graphicalEdges = new ArrayList<>();
            List<E2EMainData.MenuNode> menuNodes = initialMenuNodes();
            List<E2EMainData.MenuNode> showCallsSettings = getShowCallsSettings();
            List<E2EMainData.MenuNode> valuesSettings = getValuesSettings();
            List<E2EMainData.CallData> tierCallData = new ArrayList<>();
            HashSet<String> addedMenuNodes = new HashSet<>();
            Map<String, TierCallData> tierCallDataMap = new HashMap<>();
            // Call data is indexed first so each node can find its outgoing calls with one lookup.
            // getExtTierJSONData must be non-null.
            for (TierCallData callData : actualData.getExtTierJSONData().getCallData()) {
                tierCallDataMap.put(callData.getActualTierName(), callData);
            }
            for (TierNodeInfo tierNodeInfo : actualData.getExtTierJSONData().getNodeInfo()) {
                TierCallData callData = tierCallDataMap.get(tierNodeInfo.getActualTierName());
                if (tierNodeInfo.getEntityType() <= NON_ND_NODE_ENTITY_TYPE_ID) {
                    //Add Table Row
                    tableData.add(getTableRowData(tierNodeInfo, callData, graphicalEdges));
                } else if (callData != null) {
                    for (TierCallData.BackEnd backEnd : callData.getBackEndList()) {
                        graphicalEdges.add(new E2EMainData.Edge(tierNodeInfo.getActualTierName(), backEnd.getActualTierName()));
                    }
                }
                //Put Menu Data
                if (!addedMenuNodes.contains(tierNodeInfo.getActualTierName()) && !"Overall".equals(tierNodeInfo.getActualTierName())) {
                    // Entity types 2 and above all go into the integration point menu at position
                    // 2.
                    menuNodes.get(Math.min(tierNodeInfo.getEntityType(), IP_NODE_ENTITY_TYPE_ID)).getItems().add(new E2EMainData.Item(tierNodeInfo.getName(), tierNodeInfo.getActualTierName()));
                    addedMenuNodes.add(tierNodeInfo.getActualTierName());
                }
            }
            E2EMainData.EndToEndTableView endToEndTableView = new E2EMainData.EndToEndTableView();
            // The first page starts at 0 with 10 rows, and the listed page-size options are
            // offered.
            endToEndTableView.setPaginator(new E2EMainData.Paginator(0, 10, Arrays.asList(10, 20, 40, 60, 80, 100)));
            endToEndTableView.setHeaders(getHeaders());
            endToEndTableView.setData(tableData);

            E2EMainData.EndToEndGraphicalView graphicalView = new E2EMainData.EndToEndGraphicalView();
            graphicalView.setNode(graphicalNodes);
            graphicalView.setEdge(graphicalEdges);

            List<E2EMainData.EndToEndLegend> endToEndLegend = (List<E2EMainData.EndToEndLegend>) EDDataUtil.getFileContent(LEGEND_FILE_PATH, new TypeToken<ArrayList<E2EMainData.EndToEndLegend>>() {
            }.getType());
            E2EMainData.EndToEndMenu endToEndMenu = new E2EMainData.EndToEndMenu();
            endToEndMenu.setMultiDcNodes(new ArrayList<>());
            // Flowmaps are looked up for the request's user, or "guest" when there is no context,
            // and for the DC name, or "" when it is missing.
            EDFlowmapInfo.EDFlowmapDetail flowmapDetail = new EDFlowmapInfo(DEFAULT_FLOWMAP_DIR)
                    .getFlowmap(actualData.getCctx() == null ? "guest" : actualData.getCctx().getU(), actualData.getDCName() == null ? "" : actualData.getDCName());
            endToEndMenu.setFlowmaps(generateFlowmaps(flowmapDetail));
            endToEndMenu.setNodes(menuNodes);
            endToEndMenu.setShowCallsSettings(showCallsSettings);
            endToEndMenu.setValuesSettings(valuesSettings);
            root.setEndToEndTableView(endToEndTableView);
            root.setEndToEndGraphicalView(graphicalView);
            root.setEndToEndLegend(endToEndLegend);
            root.setEndToEndMenu(endToEndMenu);
            root.setTierCallData(tierCallData);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception occurred ", e);
        }
        return root;
    }

    /**
     * A new list is built on each call, so the response never shares it between requests.
     */
    private List<E2EMainData.MenuNode> getValuesSettings() {
        return new ArrayList<E2EMainData.MenuNode>() {{
            add(new E2EMainData.MenuNode("Current Value", "currentVal"));
            add(new E2EMainData.MenuNode("Time Period Value", "timePeriodVal"));
        }};
    }

    /**
     * Three fixed modes for showing connection calls, rebuilt on each call.
     */
    private List<E2EMainData.MenuNode> getShowCallsSettings() {
        return new ArrayList<E2EMainData.MenuNode>() {{
            add(new E2EMainData.MenuNode("No Connection Calls", "noCall"));
            add(new E2EMainData.MenuNode("All Connection Calls", "allCall"));
            add(new E2EMainData.MenuNode("Connection Calls in Slide Show", "slideShow"));
        }};
    }

    /**
     * A null detail gives a null list, not an empty one. Otherwise "Default" comes first, followed
     * by each distinct non-empty name from the default, personal, shared and system lists in that
     * order. For example, default "fm1", list "fm1,fm2" and system "default" give [Default, fm1,
     * fm2].
     */
    private List<E2EMainData.Flowmap> generateFlowmaps(EDFlowmapInfo.EDFlowmapDetail flowmapDetail) {
        List<E2EMainData.Flowmap> flowmaps = null;
        HashSet<String> addedFlowmaps = new HashSet<>();
        if (flowmapDetail != null) {
            String flowmapsCombined = flowmapDetail.getDefaultFlowmap() + "," + flowmapDetail.getFlowmapList() + "," + flowmapDetail.getSharedFlowmapList() + "," + flowmapDetail.getSystemDefaultFM();
            flowmaps = new ArrayList<>();
            flowmaps.add(new E2EMainData.Flowmap("Default", "default"));
            addedFlowmaps.add("default");
            for (String flowmapName : flowmapsCombined.split(",")) {
                if (!addedFlowmaps.contains(flowmapName) && !"".equals(flowmapName)) {
                    flowmaps.add(new E2EMainData.Flowmap(flowmapName, flowmapName));
                    addedFlowmaps.add(flowmapName);
                }
            }
        }
        return flowmaps;
    }

    /**
     * Fills one display node: scorecard, health info and counts, ring arcs, icon, metrics and id.
     * A null view type gets the service map fields; "networkMap" gets the topology fields; any
     * other view type gets neither. The coordinate list must hold top at index 0 and left at index
     * 1. Any exception leaves the node partly filled but still returned.
     */
    private E2EMainData.Node getTierNode(TierNodeInfo tierNodeInfo, EDReqDTO reqDTO) {
        E2EMainData.Node node = new E2EMainData.Node();
        try {
            if (tierNodeInfo.getTransactionScorecard() != null) {
                node.setTransactionScorecard(getTransScorecard(tierNodeInfo.getTransactionScorecard()));
            }
            node.setNodeHealthInfo(getNodeHealthInfo(tierNodeInfo));
            node.setEventAlertCount(getAlertCount(node.getEventsAlerts()));
            node.setBusinessHealthCount(getHealthCount(node.getBusinessHealth()));
            node.setServerHealthCount(getHealthCount(node.getServerHealth()));
            node.setIpHealthCount(getHealthCount(node.getIntegrationPointHealth()));
            setCircleCircumference(node, tierNodeInfo);
            node.setIcon("./../dashboard/images/" + tierNodeInfo.getIcon());
            node.setNodeName(tierNodeInfo.getName());
            node.setCpuUtilization(tierNodeInfo.getCpu());
            node.setAvgResTime(tierNodeInfo.getRes());
            node.setTps(tierNodeInfo.getPvs());
            node.setCallCount(tierNodeInfo.getCount());
            node.setId(tierNodeInfo.getActualTierName());
            if (tierNodeInfo.getViewType() == null) {
                node.setAgentType(tierNodeInfo.getType());
                node.setType(getNodeType(tierNodeInfo.getEntityType()));
                node.setViewType("serviceMap");
                node.setServers(tierNodeInfo.getServers());
                node.setInstances(tierNodeInfo.getInstanceCnt());
                node.setDc(reqDTO.getDc());
            } else if(tierNodeInfo.getViewType().equalsIgnoreCase("networkMap")){
                node.setType(tierNodeInfo.getType());
                node.setViewType(tierNodeInfo.getViewType());
                node.setNetworkTopology(tierNodeInfo.getNetworkTopology());
                node.setDc(reqDTO.getDc());
            }
            node.setTop(tierNodeInfo.getCordinate().get(0));
            node.setLeft(tierNodeInfo.getCordinate().get(1));
            node.setentityType(tierNodeInfo.getEntityType());
            node.setConfigValueList(tierNodeInfo.getConfigValueList());

            //Actual Name
            node.setActualNodeName(tierNodeInfo.getActualNodeName());
        } catch (Exception e) {
            logger.error("Error in getTierNode ", e);
            e.printStackTrace();
        }
        return node;
    }

    /**
     * Copies the tier names, stamps the request's dc, and converts the backends. An exception
     * returns whatever fields were already set.
     */
    private E2EMainData.CallData getTierCallData(TierCallData tierCallData, EDReqDTO reqDTO) {
        E2EMainData.CallData callData = new E2EMainData.CallData();
        try {
            callData.setActualTierName(tierCallData.getActualTierName());
            callData.setName(tierCallData.getName());
            callData.setDc(reqDTO.getDc());

            callData.setBackEndList(getBackendCallData(callData, tierCallData));
        } catch (Exception e) {
            logger.error("Error in getTierCallData ", e);
            e.printStackTrace();
        }
        return callData;
    }

    /**
     * Produces one BackEnd per source backend, in the same order. On a failure it returns the
     * entries built before that point.
     */
    private List<E2EMainData.BackEnd> getBackendCallData(E2EMainData.CallData callData, TierCallData tierCallData) {
        List<E2EMainData.BackEnd> backEndList = new ArrayList<>();
        try {
            for (TierCallData.BackEnd backEndData : tierCallData.getBackEndList()) {
                backEndList.add(new E2EMainData.BackEnd(backEndData.getActualTierName(), backEndData.getName(), getBackendData(backEndData)));
            }
        } catch (Exception e) {
            logger.error("Error in getCallbackBackendList ", e);
            e.printStackTrace();
        }
        return backEndList;
    }

    /**
     * Copies the eight call metrics of each data entry, in order.
     */
    private List<E2EMainData.BackEndData> getBackendData(TierCallData.BackEnd backEndDataInfo) {
        List<E2EMainData.BackEndData> backEndDataList = new ArrayList<>();
        try {
            for (TierCallData.BackEndData data : backEndDataInfo.getDataList()) {
                backEndDataList.add(new E2EMainData.BackEndData(data.getResCalls(), data.isAsync(), data.getErrors(), data.getTotalErrors(), data.getCalls(), data.getCallCount(), data.getPercentageData(), data.getErrorPer()));
            }
        } catch (Exception e) {
            logger.error("Error in getCallbackBackendDataList ", e);
            e.printStackTrace();
        }
        return backEndDataList;
    }

    /**
     * Converts percentages into the drawn length of each ring. The business ring is set only when
     * there is a scorecard and the entity type is 0 or 2. For example, errors 5, slow 10 and very
     * slow 5 give a critical arc of 0.90 * 226.28 = 203.652 and a major arc of 0.80 * 226.28 =
     * 181.024. Server arcs need servers > 0, which also prevents division by zero. With 4 servers,
     * 1 critical and 1 major, the major arc is 0.50 * 176 = 88 and the critical arc is 0.75 * 176
     * = 132.
     */
    private void setCircleCircumference(E2EMainData.Node node, TierNodeInfo tierNodeInfo) {
        if (tierNodeInfo.getTransactionScorecard() != null && (tierNodeInfo.getEntityType() == ND_NODE_ENTITY_TYPE_ID || tierNodeInfo.getEntityType() == INSTANCE_NODE_ENTITY_TYPE_ID)) {
            //set business health data
            double errPct = tierNodeInfo.getTransactionScorecard().getErrors() == null ? 0 : tierNodeInfo.getTransactionScorecard().getErrors().getPercentage();
            double slowPct = tierNodeInfo.getTransactionScorecard().getSlow() == null ? 0 : tierNodeInfo.getTransactionScorecard().getSlow().getPercentage();
            double verySlowPct = tierNodeInfo.getTransactionScorecard().getVerySlow() == null ? 0 : tierNodeInfo.getTransactionScorecard().getVerySlow().getPercentage();
            node.setBusinessHealthCriticalCircum(((100 - (errPct + verySlowPct)) / 100) * OUTER_CIRCUM);
            node.setBusinessHealthMajorCircum(((100 - (errPct + slowPct + verySlowPct)) / 100) * OUTER_CIRCUM);
        }
        if (tierNodeInfo.getServers() > 0) {
            //set server health data
            int major = tierNodeInfo.getServerColorPct().getMajor();
            int critical = tierNodeInfo.getServerColorPct().getCritical();
            node.setServerHealthMajorCircum(((100 - ((float) critical / tierNodeInfo.getServers() * 100 + (float) major / tierNodeInfo.getServers() * 100)) / 100) * INNER_CIRCUM);
            node.setServerHealthCriticalCircum(((100 - (float) critical / tierNodeInfo.getServers() * 100) / 100) * INNER_CIRCUM);
        }
    }

    /**
     * Always returns four entries in this order: alerts, business, server, integration point.
     * Alerts use the CRITICAL/MAJOR/MINOR types; the other three use CRITICAL/MAJOR/NORMAL.
     */
    private List<E2EMainData.NodeHealthInfo> getNodeHealthInfo(TierNodeInfo tierNodeInfo) {
        List<E2EMainData.NodeHealthInfo> nodeHealthInfo = new ArrayList<>();
        E2EMainData.AlertType[] alertTypes = new E2EMainData.AlertType[]{E2EMainData.AlertType.CRITICAL, E2EMainData.AlertType.MAJOR, E2EMainData.AlertType.MINOR};
        //setting alert data
        nodeHealthInfo.add(getAlertHealth(tierNodeInfo, tierNodeInfo.getEventAlerts(), tierNodeInfo.getServers(),  alertTypes, ALERTS_LABEL));
        //setting business health data
        alertTypes = new E2EMainData.AlertType[]{E2EMainData.AlertType.CRITICAL, E2EMainData.AlertType.MAJOR, E2EMainData.AlertType.NORMAL};
        nodeHealthInfo.add(getAlertHealth(tierNodeInfo, tierNodeInfo.getEventAlerts(), tierNodeInfo.getServers(),  alertTypes, BUSINESS_HEALTH_LABEL));
        //setting server health data
        nodeHealthInfo.add(getAlertHealth(tierNodeInfo, tierNodeInfo.getEventAlerts(), tierNodeInfo.getServers(),  alertTypes, SERVER_HEALTH_LABEL));
        //setting sub node health data
        nodeHealthInfo.add(getAlertHealth(tierNodeInfo, tierNodeInfo.getEventAlerts(), tierNodeInfo.getServers(),  alertTypes, INTEGRATION_HEALTH_LABEL));
        return nodeHealthInfo;
    }

    private String getNodeType(int entityType) {
        return entityType <= NON_ND_NODE_ENTITY_TYPE_ID ? TIER_TYPE_NODE : IP_TYPE_NODE;
    }

    /**
     * The three health parts are summed and truncated to an int; a missing health object counts as
     * 0.
     */
    private int getHealthCount(E2EMainData.Health health) {
        int count = 0;
        if (health != null) {
            count = (int) (health.getNormal() + health.getMajor() + health.getCritical());
        }
        return count;
    }

    /**
     * Sums critical, major and normal; missing alerts count as 0.
     */
    private int getAlertCount(E2EMainData.Alerts eventsAlerts) {
        int count = 0;
        if (eventsAlerts != null) {
            count = eventsAlerts.getCritical() + eventsAlerts.getMajor() + eventsAlerts.getNormal();
        }
        return count;
    }

    /**
     * Returns returnType unchanged unless there is alert data and at least one node. Otherwise
     * major includes both the major and normal counts as percentages of nodeCount, and normal is
     * whatever remains of 100.
     */
    private E2EMainData.Health getHealth(TierNodeInfo.ColorPct nodeAlertPct,int nodeCount,E2EMainData.Health returnType) {
        E2EMainData.Health health = returnType;
        if (nodeAlertPct != null && nodeCount > 0) {
            double normal, critical, major;

            if (nodeCount > 0) {
                critical = Math.round(nodeAlertPct.getCritical()/nodeCount*100);
                major = Math.round(nodeAlertPct.getMajor()/nodeCount*100 + nodeAlertPct.getNormal()/nodeCount*100);
                normal = 100 - (critical + major);
            } else {
                critical = major =  0;
                normal = 100; // Total count 0, so need to show 100% green
            }
            health = new E2EMainData.Health((int) critical, (int) major, (int) normal, (int) critical, (int) major, (int) normal);
        }
        return health;
    }

    /**
     * Values are rounded, then turned into cumulative percentages for stacked drawing. For
     * example, very slow 3.4 plus errors 2.0 gives critical 5, slow 10.6 gives major 11, and
     * normal is 84. The cumulative results are 5, 16 and 100. All of very slow, errors and slow
     * must be non-null.
     */
    private E2EMainData.BusinessHealth getBusinessHealth(TierNodeInfo.TransactionScorecard transactionScorecard) {
        E2EMainData.BusinessHealth businessHealth = null;
        if (transactionScorecard != null) {
            double normal, critical, major;
            critical = Math.round(transactionScorecard.getVerySlow().getPercentage() + transactionScorecard.getErrors().getPercentage());
            major = Math.round(transactionScorecard.getSlow().getPercentage());
            normal = 100 - (critical + major);
            int criticalPercentage, majorPercentage, normalPercentage;
            double sum = critical + major + normal;
            criticalPercentage = (int) ((critical / sum) * 100);
            majorPercentage = (int) (criticalPercentage + ((major / sum) * 100));
            normalPercentage = (int) (majorPercentage + ((normal / sum) * 100));
            businessHealth = new E2EMainData.BusinessHealth(critical, major, normal, criticalPercentage, majorPercentage, normalPercentage);
        }
        return businessHealth;
    }

    /**
     * Builds one labelled block. Its rows come from the node's own event alerts, not from the
     * actualAlerts argument. If the node has no event alerts, only the label is set. Each row
     * combines the color, the raw count, the prop value and the label-specific percentage.
     */
    private E2EMainData.NodeHealthInfo getAlertHealth(TierNodeInfo tierNodeInfo, TierNodeInfo.ColorPct actualAlerts,int servers, E2EMainData.AlertType[] alertTypes, String label) {
        E2EMainData.NodeHealthInfo newAlert = new E2EMainData.NodeHealthInfo();
        TierNodeInfo.ColorPct actualAlert = tierNodeInfo.getEventAlerts();
        TierNodeInfo.ColorPct serverColor =  tierNodeInfo.getServerColorPct();

        try {
            newAlert.setLabel(label);
            if (actualAlert != null) {
                List<E2EMainData.NodeHealthData> nodeHealthData = new ArrayList<>();
                for (E2EMainData.AlertType alertType : alertTypes) {
                    nodeHealthData.add(new E2EMainData.NodeHealthData(alertType.name(), getColorCodeByAlertType(alertType), getAlertValueByAlertType(actualAlert, alertType), getPropValueByAlertType(actualAlert, alertType),getPercentageValueByAlertType(tierNodeInfo,actualAlerts,alertType,servers,label)));
                }
                newAlert.setNodeHealthData(nodeHealthData);
            }
        } catch (Exception e) {
            logger.error("Exception occurred ", e);
        }
        return newAlert;
    }

    /**
     * Chooses a percentage source by label. Business health with a scorecard returns very slow +
     * errors for CRITICAL, slow for MAJOR, and normal otherwise; if all four are zero, it returns
     * 0, 0 and 100. Alerts always return 0. Server health reads the server color percentages. Any
     * label that reaches the final branch gets 0 for CRITICAL and MAJOR and 100 otherwise.
     */
    private double getPercentageValueByAlertType(TierNodeInfo tierNodeInfo, TierNodeInfo.ColorPct actualAlerts, E2EMainData.AlertType alertType , int servers, String label) {
        TierNodeInfo.TransactionScorecard transactionScorecard =  tierNodeInfo.getTransactionScorecard();
        if (label.equals(BUSINESS_HEALTH_LABEL) && transactionScorecard != null) {
            if(transactionScorecard.getNormal().getPercentage() <= 0.0 && transactionScorecard.getVerySlow().getPercentage() <= 0.0 && transactionScorecard.getSlow().getPercentage() <= 0.0 && transactionScorecard.getErrors().getPercentage() <= 0.0)
            {
                return E2EMainData.AlertType.CRITICAL.equals(alertType) ? 0 : (E2EMainData.AlertType.MAJOR.equals(alertType) ? 0 : (E2EMainData.AlertType.MINOR.equals(alertType) ? 100 : 100));
            }
            else
            {
                return E2EMainData.AlertType.CRITICAL.equals(alertType) ? transactionScorecard.getVerySlow().getPercentage() + transactionScorecard.getErrors().getPercentage() : (E2EMainData.AlertType.MAJOR.equals(alertType) ? transactionScorecard.getSlow().getPercentage() : (E2EMainData.AlertType.MINOR.equals(alertType) ? transactionScorecard.getNormal().getPercentage()  : transactionScorecard.getNormal().getPercentage()));
            }
        }
        else if (label.equals(ALERTS_LABEL)) {
            return E2EMainData.AlertType.CRITICAL.equals(alertType) ? 0 : (E2EMainData.AlertType.MAJOR.equals(alertType) ? 0 : (E2EMainData.AlertType.MINOR.equals(alertType) ? 0 : 0));
        }else if (label.equals(SERVER_HEALTH_LABEL)) {
            TierNodeInfo.ColorPct serverColorPct = tierNodeInfo.getServerColorPct();
            return E2EMainData.AlertType.CRITICAL.equals(alertType) ? serverColorPct.getCritical() : (E2EMainData.AlertType.MAJOR.equals(alertType) ? serverColorPct.getMajor() : (E2EMainData.AlertType.MINOR.equals(alertType) ? serverColorPct.getNormal()  : serverColorPct.getNormal()));
        }
        else if (label.equals("INTEGRATION_HEALTH_LABEL")) {
            TierNodeInfo.ColorPct Ippct = tierNodeInfo.getIntegrationPointPCT();
            Ippct.setCritical(0);
            Ippct.setMajor(0);
            Ippct.setNormal(100);
            return E2EMainData.AlertType.CRITICAL.equals(alertType) ? Ippct.getCritical() : (E2EMainData.AlertType.MAJOR.equals(alertType) ? Ippct.getMajor() : (E2EMainData.AlertType.MINOR.equals(alertType) ? Ippct.getNormal()  : Ippct.getNormal()));
        }

        else {
            return E2EMainData.AlertType.CRITICAL.equals(alertType) ? 0 : (E2EMainData.AlertType.MAJOR.equals(alertType) ? 0 : (E2EMainData.AlertType.MINOR.equals(alertType) ? 100 : 100));
        }

    }

    /**
     * MINOR and NORMAL both map to the normal prop value.
     */
    private double getPropValueByAlertType(TierNodeInfo.ColorPct actualAlerts, E2EMainData.AlertType alertType) {
        return E2EMainData.AlertType.CRITICAL.equals(alertType) ? actualAlerts.getPropCritical() : (E2EMainData.AlertType.MAJOR.equals(alertType) ? actualAlerts.getPropMajor() : (E2EMainData.AlertType.MINOR.equals(alertType) ? actualAlerts.getPropNormal()  : actualAlerts.getPropNormal()));
    }

    /**
     * MINOR and NORMAL both read the normal count, just as with the prop values.
     */
    private double getAlertValueByAlertType(TierNodeInfo.ColorPct actualAlerts, E2EMainData.AlertType alertType) {
        return E2EMainData.AlertType.CRITICAL.equals(alertType) ? actualAlerts.getCritical() : (E2EMainData.AlertType.MAJOR.equals(alertType) ? actualAlerts.getMajor() : (E2EMainData.AlertType.MINOR.equals(alertType) ? actualAlerts.getNormal()  : actualAlerts.getNormal()));
    }

    private String getColorCodeByAlertType(E2EMainData.AlertType alertType) {
        return E2EMainData.AlertType.CRITICAL.equals(alertType) ? CRITICAL_COLOR : (E2EMainData.AlertType.MAJOR.equals(alertType) ? MAJOR_COLOR : (E2EMainData.AlertType.MINOR.equals(alertType) ? MINOR_COLOR : NORMAL_COLOR));
    }

    /**
     * Builds four severity rows in a fixed order. If any scorecard part is null, the exception
     * leaves the card with only its label and no rows.
     */
    private E2EMainData.TransactionScorecard getTransScorecard(TierNodeInfo.TransactionScorecard actualScoreCard) {
        E2EMainData.TransactionScorecard newScoreCard = new E2EMainData.TransactionScorecard();
        newScoreCard.setLabel("Transaction Scorecard");
        List<E2EMainData.TransScoreSeverity> transScoreSeverity = new ArrayList<>();
        try {
            //setting normal data
            transScoreSeverity.add(new E2EMainData.TransScoreSeverity("Normal", NORMAL_COLOR, actualScoreCard.getNormal().getAvg(), actualScoreCard.getNormal().getData(), actualScoreCard.getNormal().getPercentage()));
            //setting slow data
            transScoreSeverity.add(new E2EMainData.TransScoreSeverity("Slow", SLOW_COLOR, actualScoreCard.getSlow().getAvg(), actualScoreCard.getSlow().getData(), actualScoreCard.getSlow().getPercentage()));
            //setting very slow data
            transScoreSeverity.add(new E2EMainData.TransScoreSeverity("Very Slow", VERY_SLOW_COLOR, actualScoreCard.getVerySlow().getAvg(), actualScoreCard.getVerySlow().getData(), actualScoreCard.getVerySlow().getPercentage()));
            //setting error data
            transScoreSeverity.add(new E2EMainData.TransScoreSeverity("Errors", ERRORS_COLOR, actualScoreCard.getErrors().getAvg(), actualScoreCard.getErrors().getData(), actualScoreCard.getErrors().getPercentage()));

            newScoreCard.setTransScoreSeverity(transScoreSeverity);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception occurred ", e);
        }
        return newScoreCard;
    }

    /**
     * Produces one table row per tier, with one child per backend. Edges are appended to the
     * shared edge list only when the list does not already contain them. A backend without data
     * adds a null child.
     */
    private E2EMainData.RowItem getTableRowData(TierNodeInfo tierNodeInfo, TierCallData callData, List<E2EMainData.Edge> graphicalEdges) {
        E2EMainData.RowItem tierData = new E2EMainData.RowItem();
        E2EMainData.Data fromData = getFromData(tierNodeInfo);
        List<E2EMainData.Child> children = new ArrayList<>();
        if (callData != null) {
            for (TierCallData.BackEnd backEnd : callData.getBackEndList()) {
                E2EMainData.Edge edge = new E2EMainData.Edge(tierNodeInfo.getActualTierName(), backEnd.getActualTierName());
                if (!graphicalEdges.contains(edge)) {
                    graphicalEdges.add(edge);
                }
                children.add(getChildren(backEnd));
            }
        }

        tierData.setData(fromData);
        tierData.setChildren(children);
        return tierData;
    }

    /**
     * Uses only the first data entry. The from column is empty and -1 fills the CPU column,
     * matching the header order in getHeaders.
     */
    private E2EMainData.Child getChildren(TierCallData.BackEnd backEnd) {
        E2EMainData.Child child = null;
        if (backEnd != null && backEnd.getDataList() != null && backEnd.getDataList().size() > 0) {
            TierCallData.BackEndData data = backEnd.getDataList().get(0);
            E2EMainData.Data tierData = new E2EMainData.Data("", backEnd.getActualTierName(), data.getCalls(), data.getResCalls(), -1, data.getCallCount());
            child = new E2EMainData.Child(tierData);
        }
        return child;
    }

    /**
     * Tier rows fill the from column and leave to empty, the reverse of the child rows.
     */
    private E2EMainData.Data getFromData(TierNodeInfo tierNodeInfo) {
        return new E2EMainData.Data(tierNodeInfo.getActualTierName(), "", tierNodeInfo.getPvs(), tierNodeInfo.getRes(), tierNodeInfo.getCpu(), tierNodeInfo.getCount());
    }

    /**
     * Removes duplicate map entries by their value string. A menu node is created for the first
     * entry seen with each value, and each menu node starts with an empty item list for
     * oneLoopSetter to fill.
     */
    private List<E2EMainData.MenuNode> initialMenuNodes() {
        List<E2EMainData.MenuNode> menuNodes = new ArrayList<>();
        HashSet<String> bufferSet = new HashSet<>();
        for (Map.Entry<Integer, E2EMainData.MachineNode> node : machineNodes.entrySet()) {
            if (!bufferSet.contains(node.getValue().getValue())) {
                E2EMainData.MenuNode menuNode = new E2EMainData.MenuNode(node.getValue().getLabel(), node.getValue().getValue());
                menuNode.setItems(new ArrayList<>());
                menuNodes.add(menuNode);
                bufferSet.add(node.getValue().getValue());
            }
        }
        return menuNodes;
    }

    /**
     * Produces one header row with six columns in the same order as the Data constructor
     * arguments; all columns share one contains-filter instance.
     */
    private ArrayList<E2EMainData.Header> getHeaders() {
        ArrayList<E2EMainData.Header> headers = new ArrayList<>();
        E2EMainData.Header header = new E2EMainData.Header();
        ArrayList<E2EMainData.Col> cols = new ArrayList<>();
        E2EMainData.Filter filter = new E2EMainData.Filter(true, "contains");
        cols.add(new E2EMainData.Col("From", "from", "text-left", filter, true));
        cols.add(new E2EMainData.Col("To", "to", "text-left", filter, true));
        cols.add(new E2EMainData.Col("TPS/CPS", "tps_cps", "text-left", filter, true));
        cols.add(new E2EMainData.Col("Res Time", "resTime", "text-left", filter, true));
        cols.add(new E2EMainData.Col("CPU (%)", "cpu", "text-left", filter, true));
        cols.add(new E2EMainData.Col("Count", "callCount", "text-left", filter, true));
        header.setCols(cols);
        headers.add(header);
        return headers;
    }

    /**
     * The casts happen outside mainMapper's try block, so arguments of the wrong type throw out of
     * transform instead of being logged.
     */
    @Override
    public E2EMainData transform(Object actualData, Object reqDTO) {
        return mainMapper((TierInfoDataDTO) actualData,(EDReqDTO) reqDTO);
    }
}
