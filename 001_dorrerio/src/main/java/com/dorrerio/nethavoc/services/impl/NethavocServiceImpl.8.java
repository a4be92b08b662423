package com.dorrerio.nethavoc.services.impl;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.OverlayAlert;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.rptUtilsBean;

/**
 * Builds a one-widget dashboard that plots the metrics touched by a havoc run, with the run's
 * events overlaid, from a stored dashboard file used as a template.
 */
public class NethavocServiceImpl implements NethavocService
{
    @Override
    public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq loadDashboardReqDto)
    {
        DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
        try
        {
            // Maps each havoc type to the custom event name used for the overlay.
            HashMap<String, String> faultInfo = new HashMap<>();
            faultInfo.put("NH_LINUX_BURN_CPU", "CPU Burst Havoc");
            faultInfo.put("NH_LINUX_FILL_DISK", "Disk Swindle Havoc");
            faultInfo.put("NH_LINUX_BURN_IO", "I/O Shoot Up Havoc");
            faultInfo.put("NH_LINUX_FILL_MEM", "Memory Outlay Havoc");
            faultInfo.put("NH_LINUX_APP_TERM", "Abort Application Havoc");
            faultInfo.put("NH_LINUX_SERVER_TERM", "Kill Server Havoc");
            faultInfo.put("NH_LINUX_TIME_TRAVEL", "Teleport Havoc");
            faultInfo.put("NH_LINUX_NW_CORRUPT", "Intrude Network Havoc");
            faultInfo.put("NH_LINUX_NW_LOSS", "Trim Network Packets Havoc");
            faultInfo.put("NH_LINUX_NW_LATENCY", "Dormant Network Havoc");
            faultInfo.put("NH_LINUX_DNS_FAIL", "DNS Breakdown Havoc");
            faultInfo.put("NH_LINUX_BLACK_HOLE", "Interstellar Havoc");
            faultInfo.put("NH_AZ_TERM", "Terminates Cloud Instance(Azure) Havoc");
            faultInfo.put("NH_AWS_TERM", "Terminates Cloud Instance(AWS) Havoc");
            faultInfo.put("NH_GCP_TERM", "Terminates Cloud Instance(GCP) Havoc");
            faultInfo.put("NH_IBMMQ_HAVOC", "IBMMQ");
            faultInfo.put("NH_KAFKA_HAVOC", "KAFKA");
            faultInfo.put("NH_TIBCO_HAVOC", "TIBCO");
            faultInfo.put("NH_APP_INB_SER", "Alter Inbound Service Havoc");
            faultInfo.put("NH_APP_OUT_SER", "Alter Outbound Service Havoc");
            faultInfo.put("NH_APP_MET_CAL", "Method Invocation Havoc");
            faultInfo.put("NH_APP_MET_EXC", "Method Exception Havoc");
            faultInfo.put("NH_APP_MEM_LEK", "Heap Memory Leak Havoc");
            faultInfo.put("NH_APP_BURN_CPU", "Application CPU Burst");
            faultInfo.put("NH_APP_THR_LEK", "Thread Leak Memory");
            faultInfo.put("NH_APP_KILL", "Application Kill");
            
            // Display names for the presets that NethavocUtil may return.
            HashMap<String, String> presetInfo = new HashMap<>();
            presetInfo.put("LIVE0", "Last 5 Minutes");
            presetInfo.put("LIVE1", "Last 10 Minutes");
            presetInfo.put("LIVE2", "Last 30 Minutes");
            presetInfo.put("LIVE3", "Last 1 Hour");
            presetInfo.put("LIVE4", "Last 2 Hour");
            presetInfo.put("LIVE5", "Last 4 Hour");
            presetInfo.put("LIVE6", "Last 6 Hour");
            presetInfo.put("LIVE7", "Last 8 Hour");
            presetInfo.put("LIVE8", "Last 12 Hour");
            presetInfo.put("LIVE9", "Last 24 Hour");
            String presetValue = NethavocUtil.getGraphPreset();
            String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();
            String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
            String dashboardRootDir = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath();
            // Root, request path, "/", trimmed name and ".json" are joined as plain strings, so
            // the request path must carry its own leading separator where the root lacks a
            // trailing one. Only the name is trimmed.
            String dashboardNameWithRelPath = dashboardRootDir + dashboardPath + "/" + dashboardName.trim() + ".json";
            File file = new File(dashboardNameWithRelPath);
            // Both checks must pass. A missing file or one outside the root gives the "reading
            // configuration file" failure, not an exception.
            if (file.exists() && isInsideDir(new File(dashboardRootDir), file))
            {
                String fileAbsolutePath = file.getAbsolutePath();
                DashboardDTO dashboardJsonDTOObj = DashboardUtils.readDashboardJsonFile(fileAbsolutePath);
                FavNameCtx favNameCtx = new FavNameCtx();
                favNameCtx.setName(dashboardName);
                favNameCtx.setPath(dashboardPath);

                dashboardRes.setFavNameCtx(favNameCtx);
                dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);
                // Starting from the extreme values, each comparison always takes the request's
                // value, so st and et end up equal to the request's st and et.
                long st = Long.MAX_VALUE;
                long et = Long.MIN_VALUE;
                if(st > loadDashboardReqDto.getNhGraphInfo().getSt())
                	st = loadDashboardReqDto.getNhGraphInfo().getSt();
                if(et < loadDashboardReqDto.getNhGraphInfo().getEt())
                	et = loadDashboardReqDto.getNhGraphInfo().getEt();
                
                // Widens the window by 600000 on each side, 10 minutes if times are in
                // milliseconds. For example, st=1000000 and et=2000000 give
                // "SPECIFIED_TIME_400000_2600000".
                String graphTime = "SPECIFIED_TIME_"+(st-600000)+"_"+(et+600000);
                String graphTimeName = "Custom Time";
                
                // Status "2" switches to the configured preset instead of the fixed window. A
                // preset outside LIVE0 to LIVE9 gets a null display name. A null status throws
                // into the outer catch.
                if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                {
                    graphTime = presetValue;
                    graphTimeName = presetInfo.get(presetValue);
                }
                DashboardGraphTime gTime = new DashboardGraphTime();
                gTime.setId(graphTime);
                gTime.setName(graphTimeName);
                dashboardJsonDTOObj.setDashboardGraphTime(gTime);
                try
                {
                    // Elements 1 and 2 of the returned array serve as start and end when no preset
                    // is used.
                    long[] timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId()); // read current date timings

                    MetaDataRequestDTO metaDataRequestDTO = new MetaDataRequestDTO();
                    metaDataRequestDTO.setAppId("Default");
                    metaDataRequestDTO.setClientId("Default");
                    Duration duration = new Duration();
                    if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                    {
                        duration.setPreset(presetValue);
                        duration.setViewBy(600);
                        duration.setSt(loadDashboardReqDto.getNhGraphInfo().getSt());
                        duration.setEt(loadDashboardReqDto.getNhGraphInfo().getEt());

                    } else {
                        duration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
                        duration.setViewBy(60);
                        duration.setSt(timeBar[1]);
                        duration.setEt(timeBar[2]);

                    }
                    metaDataRequestDTO.setDuration(duration);
                    metaDataRequestDTO.setEtag("version_for_etag_provided_by_tsdb");
                    metaDataRequestDTO.setExclOverall((byte) 1);
                    SubjectMeasureCtx subjectMeasureCtx = new SubjectMeasureCtx();
                    subjectMeasureCtx.setMeasure(dashboardJsonDTOObj.getDashboardGlobalRule().getMeasure());
                    subjectMeasureCtx.setSubject(dashboardJsonDTOObj.getDashboardGlobalRule().getSubject());
                    metaDataRequestDTO.setGrpBy(subjectMeasureCtx);
                    metaDataRequestDTO.setCctx(loadDashboardReqDto.getCctx());
                    metaDataRequestDTO.setTr(loadDashboardReqDto.getTr());
                    metaDataRequestDTO.setOpType(dashboardJsonDTOObj.getDashboardGlobalRule().getOpType());
                } catch (Exception ex) {

                }

                List<DashboardWidget> widgetList = new ArrayList<>(1);
                int index = 0;
                int layoutCountX = 0;
                int layoutCountY = 0;
                StringBuilder timeBuilder = new StringBuilder();

                PanelGraphJsonInfo[] widgetGraphArray = null;
                GraphContext[] graphContextArray = null;

                DashboardWidget dashboardWidget = new DashboardWidget();
                DataContext dataCtx = new DataContext();
                DashboardContextRules graphs = new DashboardContextRules();
                String name = "";
                String name1="";
                int count = 0;
                if (loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MEM_LEK")) 
                {

                    // One graph per comma-separated index. An empty string still splits into one
                    // empty entry, so at least one graph is built.
                    String[] res = loadDashboardReqDto.getNhGraphInfo().getIndices().split(",");
                    widgetGraphArray = new PanelGraphJsonInfo[res.length];
                    graphContextArray = new GraphContext[res.length];
                    for (int i=0; i < res.length; i++) 
                    {
                        PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                        GraphContext graphContext = new GraphContext();
                        String vecName = res[i];
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                        widgetGraph.setVecName(vecName);
                        widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                        widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph.setGlbMetricId("-1");

                        graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                        AlertCommonUtility util = new AlertCommonUtility();
                        graphContext.setSubject(util.createSubjectCTX(res[i], loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                        widgetGraphArray[count] = widgetGraph;
                        graphContextArray[count] = graphContext;
                        count++;
                    }

                    // Needs a ">" in the first index. Without one, lastIndexOf gives -1, substring
                    // throws, and the request fails through the outer catch.
                    int index1 = res[0].lastIndexOf(">");
                    String subString = res[0].substring(0, index1);
                    // heap memory leak keeps the last graph's name
                    if (!loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") && !loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") && !loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL"))
                    {
                        name1 = name;
                    }
                    else
                    {
                        // Groups all split indices under one title. For example, metric "Calls"
                        // and first index "App>Tier>Svc" give "Calls - App>Tier>ALL".
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + subString + ">ALL";
                    }

                }
                else if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_THR_LEK") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_BURN_CPU"))
                {
                    // Used whole, without splitting, so any commas stay part of the single vector
                    // name.
                    String res = loadDashboardReqDto.getNhGraphInfo().getIndices();
                    widgetGraphArray = new PanelGraphJsonInfo[1];
                    graphContextArray = new GraphContext[1];
                    for (int i=0; i < 1; i++) 
                    {
                        PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                        GraphContext graphContext = new GraphContext();
                        String vecName = res;
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                        widgetGraph.setVecName(vecName);
                        widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                        widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph.setGlbMetricId("-1");

                        graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                        AlertCommonUtility util = new AlertCommonUtility();
                        graphContext.setSubject(util.createSubjectCTX(res, loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                        widgetGraphArray[count] = widgetGraph;
                        graphContextArray[count] = graphContext;
                        count++;
                    }
                    name1 = name;
                }
                else if (loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_EXC")) 
                {

                    String[] res = loadDashboardReqDto.getNhGraphInfo().getIndices().split(",");
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        widgetGraphArray = new PanelGraphJsonInfo[2];
                        graphContextArray = new GraphContext[2];

                    }
                    PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                    GraphContext graphContext = new GraphContext();
                    String vecName = res[0];
                    name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                    widgetGraph.setVecName(vecName);
                    widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                    widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                    widgetGraph.setGlbMetricId("-1");

                    graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                    AlertCommonUtility util = new AlertCommonUtility();
                    graphContext.setSubject(util.createSubjectCTX(res[0], loadDashboardReqDto.getNhGraphInfo().getHavoctype()));
                    widgetGraphArray[count] = widgetGraph;
                    graphContextArray[count] = graphContext;
                    name1 = name;
                    // The second graph takes the second comma-separated index and metric1's graph
                    // and group ids. Its subject is built with type "NH_APP_MET_CAL" and its
                    // measure with the multi-graph flag. A single index makes res[1] throw into
                    // the outer catch.
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        count++;
                        PanelGraphJsonInfo widgetGraph1 = new PanelGraphJsonInfo();

                        GraphContext graphContext1 = new GraphContext();
                        vecName = res[1];
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " " + loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        widgetGraph1.setVecName(vecName);
                        widgetGraph1.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphId1());
                        widgetGraph1.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupId1());
                        widgetGraph1.setGlbMetricId("-1");

                        graphContext1.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()));
                        graphContext1.setSubject(util.createSubjectCTX(res[1], "NH_APP_MET_CAL"));
                        widgetGraphArray[count] = widgetGraph1;
                        graphContextArray[count] = graphContext1;

                    }
                    int index1 = res[0].lastIndexOf(">");
                    String subString = res[0].substring(0, index1);
                    // Replaces every title set above, so the widget is always named after the
                    // first index's prefix. For example, metric "Exc" and index "App>Tier>m" give
                    // "Exc - App>Tier>NDHavocException".
                    name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + subString + ">NDHavocException";
                } 
                
                else
                {
                    // Two graphs only when the request asks for a multi graph. Otherwise exactly
                    // one.
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        widgetGraphArray = new PanelGraphJsonInfo[2];
                        graphContextArray = new GraphContext[2];

                    } else {
                        widgetGraphArray = new PanelGraphJsonInfo[1];
                        graphContextArray = new GraphContext[1];
                    }
                    PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();

                    GraphContext graphContext = new GraphContext();
                    String vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();//send by client
                    name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - " + vecName;
                    widgetGraph.setVecName(vecName);
                    widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
                    widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                    widgetGraph.setGlbMetricId("-1");

                    graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
                    AlertCommonUtility util = new AlertCommonUtility();
                    graphContext.setSubject(util.createSubjectCTX(loadDashboardReqDto));
                    widgetGraphArray[count] = widgetGraph;
                    graphContextArray[count] = graphContext;
                    name1 = name;
                    // The second graph reuses the same vector, subject and group id as the first.
                    // Only the graph id, the metric name and the multi-graph measure differ.
                    if (loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()) {
                        count++;
                        PanelGraphJsonInfo widgetGraph1 = new PanelGraphJsonInfo();

                        GraphContext graphContext1 = new GraphContext();
                        vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();
                        name = loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " " + loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - " + vecName;
                        widgetGraph1.setVecName(vecName);
                        widgetGraph1.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphId1());
                        widgetGraph1.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
                        widgetGraph1.setGlbMetricId("-1");

                        graphContext1.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph()));
                        graphContext1.setSubject(util.createSubjectCTX(loadDashboardReqDto));
                        widgetGraphArray[count] = widgetGraph1;
                        graphContextArray[count] = graphContext1;

                    }
                }

                dataCtx.setgCtx(graphContextArray);
                graphs.setWidgetGraphs(widgetGraphArray);
                // The widget takes its data attribute, settings and graph settings from the
                // template's first widget. A template with no widgets throws into the outer catch.
                dashboardWidget.setDataAttrName(dashboardJsonDTOObj.getWidgets().get(0).getDataAttrName());
                dashboardWidget.setGraphs(graphs);
                dashboardWidget.setDataCtx(dataCtx);
                dashboardWidget.setDescription(name1);
                // The id comes from the last graph built, while name and description use the
                // combined title.
                dashboardWidget.setId(name);
                dashboardWidget.setName(name1);
                dashboardWidget.setIconTooltip("Advance Settings");
                dashboardWidget.setInclude(true);
                dashboardWidget.setType("GRAPH");
                // Always 0, since only one widget is produced.
                dashboardWidget.setWidgetIndex(index);
                dashboardWidget.setScaleMode(1);
                // layout: x, y, rows and cols 
                DashboardWidgetLayout layout = new DashboardWidgetLayout();
                // A single widget at the origin, 30 columns wide and 12 rows high.
                layout.setX(0);
                layout.setCols(30);
                layout.setY(0);
                layout.setRows(12);
                dashboardWidget.setLayout(layout);
                // copy favorite set attributes  (dashboardWidget.settings = dashboardJsonDTOObj.widget[0].settings)
                dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(0).getSettings().copyDashboardWidgetSettings());
                //start time and end time for custom time

                String graphName = "";
                // The widget's own time repeats the dashboard-level choice above. It uses the same
                // preset, or the same 600000 widening of the request's st and et.
                if (loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) 
                {
                    System.out.println("inside status 2");
                    timeBuilder.append(presetValue);
                    graphName = presetInfo.get(presetValue);
                } else {
                    graphName = "Custom Time";
                    timeBuilder.append("SPECIFIED_TIME").append("_").append(loadDashboardReqDto.getNhGraphInfo().getSt() - 600000L).append("_").append(loadDashboardReqDto.getNhGraphInfo().getEt() + 600000L);
                }
                DashboardGraphTime time = new DashboardGraphTime();
                time.setId(timeBuilder.toString());
                // Id and name both get the raw time string, not a display label.
                time.setName(timeBuilder.toString());
                dashboardWidget.getSettings().setDashboardGraphTime(time);

                // copy favorite graph settings  (dashboardWidget.graphSettings = dashboardJsonDTOObj.widget[0].graphSettings )
                dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(0).getGraphSettings());

                OverlayAlert overlayAlert = new OverlayAlert();
                String[] eventTypeArr = new String[1];
                // The havoc type selects the custom event name shown as an overlay on the same
                // subject and metric. An unmapped type leaves a null entry in the array.
                eventTypeArr[0] = faultInfo.get(loadDashboardReqDto.getNhGraphInfo().getHavoctype());
                overlayAlert.setEventType(eventTypeArr);
                overlayAlert.setSeverity("Info");
                overlayAlert.setSameSubject(true);
                overlayAlert.setSameMetric(true);
                overlayAlert.setFromCustomEvents(true);
                dashboardWidget.getSettings().setOverlayAlert(overlayAlert);
                widgetList.add(dashboardWidget);

                index++;
                // Resets the builder so a later widget would not append to this time string.
                timeBuilder.setLength(0);
                // Replaces all template widgets, so the returned dashboard shows only this graph.
                dashboardJsonDTOObj.setWidgets(widgetList);
                Status status = new Status();
                status.setCode(200);
                status.setMsg("success");
                dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(0), "OK"));

                // The audit entry is written only after the response is fully built, so it records
                // success only when nothing above threw.
                CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph is loaded successfully");
            } 
            else 
            {
                System.out.println("Exception in else");
                Status status = new Status();
                status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(1));
                status.setMsg("Exception arises while reading configuration file");
                dashboardRes.setStatus(status);

                CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph load failed while reading configuration file");
            }
        } catch (Exception e) 
        {
            Status status = new Status();
            status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(1));
            status.setMsg("Exception arises while populating dashboard");
            dashboardRes.setStatus(status);

            CavAuditLogger.log(3, loadDashboardReqDto.getCctx().getU(), loadDashboardReqDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"), ActivityName.EVENT_GRAPH_LOAD.getActivityName(), "Event graph load failed while populating dashboard");
            e.printStackTrace();
        }
        return dashboardRes;
    }

    /**
     * True only if the file's resolved path lies strictly below baseDir. The stored file is opened
     * only when this holds, so a request path with ".." or a symlink cannot reach files outside
     * the dashboard root.
     */
    private static boolean isInsideDir(File baseDir, File file) throws IOException
    {
        // Canonical paths resolve "..", "." and symlinks before comparing. The IOException they
        // can throw reaches the caller's outer catch and gives the "populating dashboard" failure.
        String base = baseDir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // The trailing separator stops a sibling from matching as a prefix. Without it,
        // "/data/dashboard/x.json" would pass for base "/data/dash". The base directory itself
        // also fails, since it lacks the trailing separator.
        String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(basePrefix);
    }
}
