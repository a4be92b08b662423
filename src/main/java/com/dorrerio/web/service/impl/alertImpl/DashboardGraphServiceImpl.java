/*
 * Builds a dashboard response that shows graphs for alert events or for a fault-injection run,
 * starting from a dashboard template loaded by name through CommonUtility.readDashboardFromMongo.
 * For alert events, openGraphOnDashboard groups events that carry an updated start time and asks
 * the alert history service for their end times on a worker task. It then picks a padding window
 * from a favourite-link time or the alert configuration, and turns each event's conditions into
 * one graph widget on a 30-column grid. openGraphOnDashboardforNH builds one widget for one fault,
 * picks vector names by fault type and overlays that fault's custom events. Both methods take
 * settings from the template's first widget, replace the template's widget list, and report the
 * outcome through a Status on the response plus audit log entries.
 */
package com.dorrerio.web.service.impl.alertImpl;

import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.utils.alert.AlertCommonUtility;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.config.ConfigRequest;
import com.dorrerio.web.dto.alert.config.ConfigResponse;
import com.dorrerio.web.dto.alert.event.EventsWrapper;
import com.dorrerio.web.dto.alert.event.Metric;
import com.dorrerio.web.dto.alert.rule.Condition;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.service.alert.ConfigService;
import com.dorrerio.web.service.alert.DashboardGraphService;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetCaptionConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.OverlayAlert;
import com.dorrerio.web.service.dto.dashboard.PlotBands;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DeepCopy;
import pac1.Bean.rptUtilsBean;

public class DashboardGraphServiceImpl implements DashboardGraphService{

	/**
	 * Consulted only when the first event has no favourite-link graph time, to read the configured
	 * graph time in minutes.
	 */
	private final ConfigService configService = new ConfigServiceImpl();
	
	private static final Logger log = LogManager.getLogger(RuleServiceImpl.class);
	
	private static final String DEFAULT = "Default";
	
    /**
     * Passed as the etag of the metadata request assembled in openGraphOnDashboardforNH.
     */
    private static final String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";

	/**
	 * Turns alert events into graph widgets on the named dashboard template. The request's event
	 * list is read several times and may be replaced partway through by per-metric copies. All
	 * exceptions are caught and reported as a READING_DASHBOARD_EXCEPTION status on the returned
	 * response, never thrown to the caller.
	 */
	@Override
	public DashboardLoadResponseDTO openGraphOnDashboard(DashboardLoadRequestDTO loadDashboardReqDto) {
		CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph is going to load");	
		boolean isFromAlertFavLink = false;
		boolean isSeparateWidget = false;
		DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
		try {
			
			String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
			// A null template is the only route to the "reading configuration file" error. A
			// non-null one is placed in the response as-is and then has its widgets and graph time
			// overwritten below.
			DashboardDTO dashboardJsonDTOObj = CommonUtility.readDashboardFromMongo(dashboardName);
			
			if (dashboardJsonDTOObj != null) 
			{
				FavNameCtx favNameCtx = new FavNameCtx();
				favNameCtx.setName(dashboardName);
				favNameCtx.setPath(dashboardPath);
				
				dashboardRes.setFavNameCtx(favNameCtx);
				dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);
				
				// Seeded at the extremes so the widget loop keeps the earliest start in st and the
				// latest end in et across all graphed events.
				long st = Long.MAX_VALUE;
				long et = Long.MIN_VALUE;
				
				// Each pass overwrites both values, so calls from ED start from the last event's
				// start and end. The widget loop below can still widen that span.
				if(loadDashboardReqDto.isCallFromED())
				{
					for(EventsWrapper event: loadDashboardReqDto.getEvents())
					{

						st = event.getSt();
						et = event.getEt();
					}
				}
				
				 // Groups only events with a positive updated start time, under the key
				 // activeId_ruleId_st. For example, active id 7, rule 12 and start 1000 give
				 // "7_12_1000", and events sharing that key share one list. The map stays null
				 // when no event qualifies, and then no history request is made.
				 Map<String, List<EventsWrapper>> eventIDMap = null;
			     log.debug("eventReqGraph --{}", loadDashboardReqDto.getEvents());
				 for(EventsWrapper event: loadDashboardReqDto.getEvents())
				 {
					 if(event.getUst() != null && event.getUst() > 0)
					 {
					   if(eventIDMap == null)
					   {
						  eventIDMap = new HashMap<>();
					   }
					   if(eventIDMap.get(event.getActiveId() + "_" + event.getRuleId() + "_" + event.getSt()) == null){
						    List<EventsWrapper> eveList = new ArrayList<>();
						    eveList.add(event);
						    eventIDMap.put(event.getActiveId() + "_" + event.getRuleId() + "_" + event.getSt(), eveList);
						 }else
						     eventIDMap.get(event.getActiveId() + "_" + event.getRuleId() + "_" + event.getSt()).add(event);
					 }
				 }
				 
				 // Empty by default, so later lookups return null and events keep their own end
				 // times when no history request is made or it fails.
				 Map<String, Long> eventRes = new HashMap<>();
				 
				 if(eventIDMap != null) {
					 // createThreadForAnyRequest fills slot 0 with a task that sends the grouped
					 // keys to the history "allended" path; get() blocks until that task finishes.
					 FutureTask[] eventOperationTasks = new FutureTask[1];
					 String reqPath = CommonUtility.perModuleReqUrl("alert/", "history", "/allended");
					 CommonUtility.createThreadForAnyRequest(eventIDMap.keySet(), reqPath, eventOperationTasks, 0);
					 try{
					 	// The reply is read as a map from event key to ended time. A null map
					 	// returns early with an error status. Any exception here is only logged,
					 	// eventRes keeps its empty map, and the load carries on with the original
					 	// end times.
					 	eventRes = (Map<String, Long>) CommonUtility.mapJsonToObj((String) eventOperationTasks[0].get(), Map.class);
					 	if(eventRes == null)
						 {
							 Status status =  new Status();
							 status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));
							 status.setMsg("Exception arises while getting All ended alerts from Database");
							 status.setDetailedMsg("Exception arises while getting All ended alerts from Database");
							 dashboardRes.setStatus(status);
							 CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph load failed while populating dashboard");	
						     log.error("eventResENDED : ",eventRes);
							 return dashboardRes;
						 }
					 	log.debug("eventResENDED --{}", eventRes);
					 }catch(Exception e){
						 log.error("Exception e == {}",e);
					}
				 }
				
				// Padding in minutes added before the start and after the end of each window; 60
				// is kept when neither source below gives a value.
				int viewByTime = 60;
				//For graph opening at specific time from alert favourite link
				try {
				  // Only the first event is checked. With separate widgets, its metrics are saved
				  // and its list cleared before the deep copies, so each copy starts empty and
				  // receives one metric. Metrics A and B therefore become two events, and the
				  // request's list is replaced by just these copies. An empty event list makes
				  // get(0) throw, and the catch keeps the default padding.
				  if(loadDashboardReqDto.getEvents().get(0).getFavGraphTime() > 0) {
					isFromAlertFavLink = true;
					viewByTime = loadDashboardReqDto.getEvents().get(0).getFavGraphTime();
					ArrayList<EventsWrapper> eventsList = new ArrayList<>();
					if(loadDashboardReqDto.getEvents().get(0).isSeparateWidget()) {
						List vectorNames = loadDashboardReqDto.getEvents().get(0).getMetrics().stream().collect(Collectors.toList());
						loadDashboardReqDto.getEvents().get(0).getMetrics().clear();
						for(Metric mt: (List<Metric>) vectorNames) {
							EventsWrapper event = (EventsWrapper) DeepCopy.copy(loadDashboardReqDto.getEvents().get(0), "event");
							eventsList.add(getEventsForSeparateWidget(mt, event));
						}
						loadDashboardReqDto.setEvents(eventsList);
					}
				  }else {
					 // Only an HTTP 200 reply replaces the default padding; any other status
					 // leaves 60.
					 ConfigRequest configRequest = new ConfigRequest();
					 configRequest.setCctx(loadDashboardReqDto.getCctx());
					 ConfigResponse configResponse = configService.getConfig(configRequest);
					 if(configResponse.getStatus().getHttpCode() == HttpURLConnection.HTTP_OK)
					   viewByTime = configResponse.getConfig().getGraphTime();
				  }
				} catch(Exception e) {
					log.error("Exception occure on getting alert setting: ", e);
				}
				
				List<DashboardWidget> widgetList = new ArrayList<>(loadDashboardReqDto.getEvents().size());
				int index=0;
				int layoutCountX=0;
				int layoutCountY=0;
				StringBuilder timeBuilder = new StringBuilder();
				for (EventsWrapper event : loadDashboardReqDto.getEvents()) {
					// Events without metrics or conditions get no widget and do not move index,
					// st, et or the layout counters. The layout below still divides by the full
					// event count, skipped events included.
					if(event.getMetrics() == null || event.getMetrics().size() == 0 || event.getConditions() == null || event.getConditions().getConditionList() == null || event.getConditions().getConditionList().size() == 0)
					   continue;

					log.warn("event updated start time: {}", event.getUst());	
				    // An event that had an updated start time takes its ended time from the
				    // history reply, when one exists for its key.
				    if(event.getUst() != null && event.getUst() > 0)
				    {
				       Long endedTime = eventRes.get(event.getActiveId() + "_" + event.getRuleId() + "_" + event.getSt());
				       if(endedTime != null)
				          event.setEt(endedTime);
				    }
					// Widens the dashboard-wide window.
					if(st > event.getSt())
						st = event.getSt();
					
					
						if(et < event.getEt())
						et = event.getEt();
					
					DashboardWidget dashboardWidget = new DashboardWidget();
					DataContext dataCtx = new DataContext();
					DashboardContextRules graphs = new DashboardContextRules();
					
					// Both arrays grow by the subject count of each condition that matches a
					// metric, and count runs across all conditions, so every condition's graphs
					// share one widget. For example, matches with 2 and then 3 subjects give
					// arrays of length 5 filled at slots 0 to 4. If no condition matches, both
					// stay null.
					PanelGraphJsonInfo widgetGraphArray[] = null;
					GraphContext graphContextArray[] = null;
					String name="";
					int count=0;
					for(Condition condition: event.getConditions().getConditionList()) 
					{
						// Only the first metric whose name equals the condition's mName is used;
						// conditions with no matching metric are skipped.
						List<Metric> mtList = event.getMetrics().stream().filter(m ->  m.getName().equals(condition.getmName())).collect(Collectors.toList());
						
						if(mtList.size() == 0)
							continue;
						
						Metric mt = mtList.get(0);
						if(graphContextArray == null) {
							graphContextArray = new GraphContext[mt.getSubject().size()];
						}
						else {
							graphContextArray = Arrays.copyOf(graphContextArray, graphContextArray.length + mt.getSubject().size());
						}
						
						if(widgetGraphArray == null)
						{
							widgetGraphArray = new PanelGraphJsonInfo[mt.getSubject().size()];
						}
						else {
							widgetGraphArray = Arrays.copyOf(widgetGraphArray, widgetGraphArray.length + mt.getSubject().size());
						}
						
						for (com.dorrerio.web.dto.alert.Subject subject : mt.getSubject()) 
						{
							String vecName = "";
							GraphContext graphContext = new GraphContext();
							PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();
							
							// The vector name is the subject's tags joined with ">", so tags a, b,
							// c give "a>b>c".
							for(HierarchyInfo tag: subject.getTags())
							{
							if(vecName.isEmpty() == false )
								vecName += ">" + tag.getValue();
							else 
								vecName = tag.getValue();
							}
							// Set only while count is 0, so the widget's name, id and caption come
							// from the first graphed metric plus the event's tag info. The name
							// stays empty when no condition matched.
							if(count==0)
								name = mt.getMeasure().getMetric()+" - "+ event.getTagInfo();
								
							widgetGraph.setVecName(vecName);
							widgetGraph.setGraphId(mt.getMeasure().getMetricId());
							widgetGraph.setGroupId(mt.getMeasure().getMgId());
							widgetGraph.setGlbMetricId("-1");
							
							graphContext.setMeasure(AlertCommonUtility.createMeasureCTX(mt));
							graphContext.setSubject(AlertCommonUtility.createSubjectCTX(mt, subject));

							widgetGraphArray[count] = widgetGraph;
							graphContextArray[count] = graphContext;
							count++;
						}
					}
					dataCtx.setgCtx(graphContextArray);
					graphs.setWidgetGraphs(widgetGraphArray);
					
					// Data attribute name, settings and graph settings all come from the
					// template's first widget. A template without widgets throws here and ends in
					// the error status.
					dashboardWidget.setDataAttrName(dashboardJsonDTOObj.getWidgets().get(0).getDataAttrName());
					dashboardWidget.setGraphs(graphs);
					dashboardWidget.setDataCtx(dataCtx);
					
					
					dashboardWidget.setDescription(name);
					dashboardWidget.setId(name);
					dashboardWidget.setName(name);
					dashboardWidget.setIconTooltip("Advance Settings");
					dashboardWidget.setInclude(true);
					dashboardWidget.setType("GRAPH");
					dashboardWidget.setWidgetIndex(index);
					dashboardWidget.setScaleMode(1);
					
					DashboardWidgetLayout layout = new DashboardWidgetLayout();
					
					// With 1 to 3 events, widgets stack at full width and split 12 rows by integer
					// division. Three events give 4 rows each at y 0, 4 and 8.
					if(loadDashboardReqDto.getEvents().size() >= 1 && loadDashboardReqDto.getEvents().size() <= 3 )
					{
						layout.setX(0);
						layout.setCols(30);
						layout.setY(index*(12/loadDashboardReqDto.getEvents().size()));
						layout.setRows(12/loadDashboardReqDto.getEvents().size());	
					}
					else if(loadDashboardReqDto.getEvents().size() > 3 && loadDashboardReqDto.getEvents().size() <= 6)
					{
						if(layoutCountX > 1 )
						{
						    layoutCountX = 0;
							layoutCountY++;
						}
						layout.setX(layoutCountX*15);
						layout.setCols(15);
						if(loadDashboardReqDto.getEvents().size() == 4){
							layout.setY(layoutCountY*6);
							layout.setRows(6);
						}else{
							layout.setY(layoutCountY*4);
							layout.setRows(4);
						}
						
						layoutCountX++;
					}
					else 
					{
						if(layoutCountX > 2 )
						{
						    layoutCountX = 0;
							layoutCountY++;
						}
						layout.setX(layoutCountX*10);
						layout.setCols(10);
						layout.setY(layoutCountY*4);
						layout.setRows(4);
						
						layoutCountX++;
					}
					
						
					dashboardWidget.setLayout(layout);
							// Outside ED, the first x-axis plot band of the widget's settings is
							// set to mark the event's own start and end. This needs the template
							// settings to hold at least one such band.
							dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(0).getSettings().copyDashboardWidgetSettings());
							if(loadDashboardReqDto.isCallFromED() == false){
								dashboardWidget.getSettings().getPlotBandsxAxis().get(0).setFrom(event.getSt());
								
								dashboardWidget.getSettings().getPlotBandsxAxis().get(0).setTo(event.getEt());
							}
							  // The widget time id reads SPECIFIED_TIME_<start>_<end>, padded by
							  // viewByTime minutes in milliseconds on each side, with the end
							  // capped at now. For example, viewByTime 60 and st 10,000,000 give a
							  // start of 10,000,000 − 3,600,000 = 6,400,000.
							  timeBuilder.append("SPECIFIED_TIME").append("_").append(event.getSt() - (60 * viewByTime * 1000)). append("_"). append(getEndTime(event.getEt() + (60 * viewByTime * 1000)));
					DashboardGraphTime time = new DashboardGraphTime();
					time.setId(timeBuilder.toString());
					time.setName(timeBuilder.toString());
					dashboardWidget.getSettings().setDashboardGraphTime(time);
					dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(0).getGraphSettings());
					DashboardWidgetCaptionConfig panelConfig = new DashboardWidgetCaptionConfig();
					panelConfig.setCaption(name);
					dashboardWidget.getSettings().setCaption(panelConfig);
					
					widgetList.add(dashboardWidget);
					index++;
					// Cleared so the next widget builds its time id from an empty builder.
					timeBuilder.setLength(0);
				}
				
				// The template's own widgets are replaced, so the response carries only the
				// generated event widgets.
				dashboardJsonDTOObj.setWidgets(widgetList);
				String graphTime = "";
				// Calls from ED use the raw earliest-to-latest span. Other calls pad both ends by
				// viewByTime minutes and cap the end at the current time, matching the per-widget
				// ids.
				if(loadDashboardReqDto.isCallFromED()) {
			    	 graphTime = "SPECIFIED_TIME"+ "_" + st + "_" + et ;
			    }else {
				     graphTime = "SPECIFIED_TIME"+ "_" +
				     (st - (60 * viewByTime * 1000)) +"_"+(getEndTime(et + (60 * viewByTime * 1000)));
			    }
				
				DashboardGraphTime gTime = new DashboardGraphTime();
				gTime.setId(graphTime);
				gTime.setName(graphTime);
				dashboardJsonDTOObj.setDashboardGraphTime(gTime);
				
				Status status =  new Status();
				status.setCode(200);
				status.setMsg("success");
				// The status reported to the caller is built from OK_CODE with the message "OK".
				dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK"));
				
			} else
			{
				Status status =  new Status();
				status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));;
				status.setMsg("Exception arises while reading configuration file");
				dashboardRes.setStatus(status);
			    CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph load failed while reading configuration file");			
				return dashboardRes;
			}
			
			CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph is loaded successfully");			
			return dashboardRes;
			
		} catch (Exception e) {
			
			// Any exception from the steps above ends here; its message becomes the detailed
			// message of the error status.
			Status status =  new Status();
			status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));
			status.setMsg("Exception arises while populating dashboard");
			status.setDetailedMsg(e.getMessage());
			dashboardRes.setStatus(status);
			CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph load failed while populating dashboard");			
		    log.error("Exception e: ",e);
		}
		return dashboardRes;
	}
	
	/**
	 * Returns the smaller of et and the current time, so a window never reaches into the future.
	 * An et one hour ahead returns now, and an et in the past is returned unchanged.
	 */
	public static long getEndTime(long et){
		if(et < System.currentTimeMillis())
			return et;
		else
			return System.currentTimeMillis();
	}
	
	/**
	 * Returns the uppercased second word of the first line whose first space-separated word,
	 * uppercased, is NETHAVOC_GRAPH_PRESET. For example, "nethavoc_graph_preset live5" gives
	 * "LIVE5". "LIVE2" is returned when the file is absent, no line matches, or reading fails.
	 * Splitting is on single spaces, so a line that begins with a space has an empty first word
	 * and does not match.
	 */
	public String readNHConfigFile() {
		File file = null;
		BufferedReader br = null;
		try {
			String nethavocConfPath = Config.getWorkPath()+"/netHavoc/conf/netHavoc.conf";
			file = new File(nethavocConfPath);
			if (file.exists() == false) {
				return "LIVE2";
			}
			else {
				br = new BufferedReader(new FileReader(file)); 
				String st; 
				while ((st = br.readLine()) != null) { 
					String configArr[] = st.split(" ");
					if(configArr != null && configArr.length >= 2 ) { // 0 tag name
						String keywordName = configArr[0].toUpperCase().trim();
						if(keywordName.equals("NETHAVOC_GRAPH_PRESET")) {
							return configArr[1].toUpperCase().trim();
						}
					}
				} 
				return "LIVE2";
			}
		}catch (Exception e) {
			e.printStackTrace();
			return "LIVE2";
		}finally {
			// The reader is closed on every path once it has been opened; a failure to close is
			// only printed.
			if(br != null) {
				try {
					br.close();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Appends the metric to the event's own list and returns that same event. The caller passes a
	 * deep copy whose list was emptied first, so each result holds exactly one metric.
	 */
	public EventsWrapper getEventsForSeparateWidget(Metric metric, EventsWrapper event)
	{
		event.getMetrics().add(metric);
		return event;
	}
	
	/**
	 * Builds a single-widget dashboard for one fault run described by getNhGraphInfo(). The fault
	 * type selects how vector names and titles are formed. Status "2" switches the time window
	 * from a padded custom span to the configured live preset. Exceptions become an error status
	 * on the response.
	 */
	@Override
	public DashboardLoadResponseDTO openGraphOnDashboardforNH(
			NethavocGraphReq loadDashboardReqDto) {
		DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
		try {
			
			// Maps fault type codes to display names; the name for the request's type becomes the
			// overlay event type, and an unknown type gives a null entry.
			HashMap<String,String> faultInfo = new HashMap();
			faultInfo.put("NH_LINUX_BURN_CPU","CPU Burst");	
			faultInfo.put("NH_LINUX_FILL_DISK","Disk Swindle");	
			faultInfo.put("NH_LINUX_BURN_IO","I/O Shoot Up");	
			faultInfo.put("NH_LINUX_FILL_MEM","Memory Outlay");	
			faultInfo.put("NH_LINUX_APP_TERM","Abort Application");	
			faultInfo.put("NH_LINUX_SERVER_TERM","Kill Server");	
			faultInfo.put("NH_LINUX_TIME_TRAVEL","Teleport");	
			faultInfo.put("NH_LINUX_NW_CORRUPT","Intrude Network");	
			faultInfo.put("NH_LINUX_NW_LOSS","Trim Network Packets");	
			faultInfo.put("NH_LINUX_NW_LATENCY","Dormant Network");	
			faultInfo.put("NH_LINUX_DNS_FAIL","DNS Breakdown");	
			faultInfo.put("NH_LINUX_BLACK_HOLE","Interstellar");		
			faultInfo.put("NH_AZ_TERM","Terminates Cloud Instance(Azure)");	
			faultInfo.put("NH_AWS_TERM","Terminates Cloud Instance(AWS)");	
			faultInfo.put("NH_GCP_TERM","Terminates Cloud Instance(GCP)");	
			faultInfo.put("NH_IBMMQ_HAVOC","Distort JMS Queue(IBM MQ)");	
			faultInfo.put("NH_KAFKA_HAVOC","Distort JMS Queue(Kafka)");	
			faultInfo.put("NH_TIBCO_HAVOC","Distort JMS Queue(Tibco)");	
			faultInfo.put("NH_APP_INB_SER","Alter Inbound Service");	
			faultInfo.put("NH_APP_OUT_SER","Alter Outbound Service");	
			faultInfo.put("NH_APP_MET_CAL","Method Invocation");	
			faultInfo.put("NH_APP_MET_EXC","Method Exception");	
			faultInfo.put("NH_APP_MEM_LEK","Heap Memory Leak");	
			faultInfo.put("NH_APP_BURN_CPU","Application CPU Burst");	
			faultInfo.put("NH_APP_THR_LEK","Thread Leak Memory");	
			faultInfo.put("NH_APP_KILL","Application Kill");
			
			// Maps live preset ids to display labels; a preset missing from this map yields a null
			// time name.
			HashMap<String,String> presetInfo = new HashMap();
			presetInfo.put("LIVE0","Last 5 Minutes");	
			presetInfo.put("LIVE1","Last 10 Minutes");	
			presetInfo.put("LIVE2","Last 30 Minutes");	
			presetInfo.put("LIVE3","Last 1 Hour");	
			presetInfo.put("LIVE4","Last 2 Hour");	
			presetInfo.put("LIVE5","Last 4 Hour");	
			presetInfo.put("LIVE6","Last 6 Hour");	
			presetInfo.put("LIVE7","Last 8 Hour");	
			presetInfo.put("LIVE8","Last 12 Hour");	
			presetInfo.put("LIVE9","Last 24 Hour");	
			
			// The preset is used only when the fault status is "2".
			String presetValue = NethavocUtil.getGraphPreset();
			String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
			
			DashboardDTO dashboardJsonDTOObj = CommonUtility.readDashboardFromMongo(dashboardName);
			
			if (dashboardJsonDTOObj != null) 
			{
				FavNameCtx favNameCtx = new FavNameCtx();
				favNameCtx.setName(dashboardName);
				favNameCtx.setPath(dashboardPath);
				
				dashboardRes.setFavNameCtx(favNameCtx);
				dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);
				
				// Because both start at the extremes, st and et simply take the fault's start and
				// end unless those equal the extremes themselves.
				long st = Long.MAX_VALUE;
				long et = Long.MIN_VALUE;
				
				if(st > loadDashboardReqDto.getNhGraphInfo().getSt())
					st = loadDashboardReqDto.getNhGraphInfo().getSt();
				
				if(et < loadDashboardReqDto.getNhGraphInfo().getEt())
					et = loadDashboardReqDto.getNhGraphInfo().getEt();
				
				// The default window pads the fault's span by 600000 ms (10 minutes) on each side
				// and is named "Custom Time".
				String graphTime = "SPECIFIED_TIME"+ "_" + ( st - 600000) +"_"+ (et + 600000);
				String graphTimeName = "Custom Time";
				
				if(loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) {
					graphTime = presetValue;
					graphTimeName = presetInfo.get(presetValue);
				}
				
				DashboardGraphTime gTime = new DashboardGraphTime();
				gTime.setId(graphTime);
				gTime.setName(graphTimeName);
				dashboardJsonDTOObj.setDashboardGraphTime(gTime);
				
				// Live presets use a view-by of 600 with the fault's raw start and end. Custom
				// spans take start and end from slots 1 and 2 of the timebar computed from the
				// graph time id. Any exception in this block is ignored and the load continues.
				try {
				 long timeBar[] = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId());
				 MetaDataRequestDTO metaDataRequestDTO = new MetaDataRequestDTO();
				 metaDataRequestDTO.setAppId(DEFAULT);
				 metaDataRequestDTO.setClientId(DEFAULT);
				 Duration duration = new Duration();
				 
				 if(loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) {
					 duration.setPreset(presetValue);
					 duration.setViewBy(600);
					 duration.setSt(loadDashboardReqDto.getNhGraphInfo().getSt());
					 duration.setEt(loadDashboardReqDto.getNhGraphInfo().getEt());
				 }else {
				  duration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
				  duration.setViewBy(60);
				  duration.setSt(timeBar[1]);
				  duration.setEt(timeBar[2]);
				 }
				 
				 metaDataRequestDTO.setDuration(duration);
				 metaDataRequestDTO.setEtag(VERSION_FOR_ETAG_PROVIDED_BY_TSDB);
				 metaDataRequestDTO.setExclOverall((byte) 1);
				 SubjectMeasureCtx subjectMeasureCtx = new SubjectMeasureCtx();
				 
				 subjectMeasureCtx.setMeasure(dashboardJsonDTOObj.getDashboardGlobalRule().getMeasure());
				 subjectMeasureCtx.setSubject(dashboardJsonDTOObj.getDashboardGlobalRule().getSubject());
				 metaDataRequestDTO.setGrpBy(subjectMeasureCtx);
				 metaDataRequestDTO.setCctx(loadDashboardReqDto.getCctx());
				 metaDataRequestDTO.setTr(loadDashboardReqDto.getTr());
				 metaDataRequestDTO.setOpType(dashboardJsonDTOObj.getDashboardGlobalRule().getOpType());
				
				  }catch(Exception e) {
					  
				  }
				List<DashboardWidget> widgetList = new ArrayList<>(1);
				int index=0;
				int layoutCountX=0;
				int layoutCountY=0;
				StringBuilder timeBuilder = new StringBuilder();
				 PanelGraphJsonInfo widgetGraphArray[] = null;
				 GraphContext graphContextArray[] = null;
				 
					DashboardWidget dashboardWidget = new DashboardWidget();
					DataContext dataCtx = new DataContext();
					DashboardContextRules graphs = new DashboardContextRules();
					
				String name="";
				String name1="";
				int count=0;
				// For these application fault types, indices is a comma-separated list and each
				// entry becomes one graph sharing the fault's graph and group ids. name ends up
				// holding the last entry's title.
				if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") ||
						loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_EXC") || 
						loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MEM_LEK")) {
					
					String res[] = loadDashboardReqDto.getNhGraphInfo().getIndices().split(",");
					widgetGraphArray = new PanelGraphJsonInfo[res.length];
					graphContextArray = new GraphContext[res.length];
					for(int i=0;i<res.length;i++) {
						PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();
						GraphContext graphContext = new GraphContext();
						String vecName="";
						vecName = res[i];
						name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - "+ vecName;
							
						widgetGraph.setVecName(vecName);
						
						widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
						widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
						widgetGraph.setGlbMetricId("-1");
						
						graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
						AlertCommonUtility util = new AlertCommonUtility();
						graphContext.setSubject(util.createSubjectCTX(res[i],loadDashboardReqDto.getNhGraphInfo().getHavoctype()));

						widgetGraphArray[count] = widgetGraph;
						graphContextArray[count] = graphContext;
						count++;		
					}
					// The title drops the last ">" segment of the first entry, so "a>b>c" gives
					// "a>b". Inbound, outbound and method-call faults append ">ALL", and method
					// exceptions append ">NDHavocException". An entry with no ">" gives index -1,
					// the substring call throws, and the load ends in the error status.
					int index1 = res[0].lastIndexOf(">");
					String subString = res[0].substring(0, index1);
						if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_INB_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_OUT_SER") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_CAL")) {
							name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - "+ subString +">ALL";
						}else if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_MET_EXC")) {
							name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - "+ subString +">"+"NDHavocException";
						}else {
							name1 = name;
						}
				}
				
				else if(loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_THR_LEK") || loadDashboardReqDto.getNhGraphInfo().getHavoctype().equals("NH_APP_BURN_CPU")) {
					String res = loadDashboardReqDto.getNhGraphInfo().getIndices();
					widgetGraphArray = new PanelGraphJsonInfo[1];
					graphContextArray = new GraphContext[1];
					for(int i=0;i<1;i++) {
						PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();
						GraphContext graphContext = new GraphContext();
						String vecName = res;
						name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - "+ vecName;
							
						widgetGraph.setVecName(vecName);
						
						widgetGraph.setGraphId(loadDashboardReqDto.getNhGraphInfo().getGraphid());
						widgetGraph.setGroupId(loadDashboardReqDto.getNhGraphInfo().getGroupid());
						widgetGraph.setGlbMetricId("-1");
						
						graphContext.setMeasure(AlertCommonUtility.createMeasureCTXforNH(loadDashboardReqDto,false));
						AlertCommonUtility util = new AlertCommonUtility();
						graphContext.setSubject(util.createSubjectCTX(res,loadDashboardReqDto.getNhGraphInfo().getHavoctype()));

						widgetGraphArray[count] = widgetGraph;
						graphContextArray[count] = graphContext;
						count++;		
					}
					name1 = name;
				}
				
				else {
					// Other fault types get one graph, or two when isMultiGraph is set. The second
					// shares the vector name and group id but uses metric1 and graphId1, and its
					// measure is built with the multi-graph flag.
					if(loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph() == true) {
						widgetGraphArray = new PanelGraphJsonInfo[2];
						graphContextArray = new GraphContext[2];
					}
					else {
						widgetGraphArray = new PanelGraphJsonInfo[1];
						graphContextArray = new GraphContext[1];
					}
					PanelGraphJsonInfo widgetGraph = new PanelGraphJsonInfo();
					GraphContext graphContext = new GraphContext();
					String vecName="";
					vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();
					name = loadDashboardReqDto.getNhGraphInfo().getMetric() + " - "+ vecName;
						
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
					if(loadDashboardReqDto.getNhGraphInfo().getIsMultiGraph() == true) {
						count++;
						PanelGraphJsonInfo widgetGraph1 = new PanelGraphJsonInfo();
						GraphContext graphContext1 = new GraphContext();
						vecName = loadDashboardReqDto.getNhGraphInfo().getIndices();
						name = loadDashboardReqDto.getNhGraphInfo().getMetric1() + " - "+ vecName;
						// The widget title joins both metric names, while name now holds the
						// second metric's title and becomes the widget id below.
						name1 = loadDashboardReqDto.getNhGraphInfo().getMetric() + " "+loadDashboardReqDto.getNhGraphInfo().getMetric1()+" - "+ vecName;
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
				
				dashboardWidget.setDataAttrName(dashboardJsonDTOObj.getWidgets().get(0).getDataAttrName());
				dashboardWidget.setGraphs(graphs);
				dashboardWidget.setDataCtx(dataCtx);
				
				
				// Description and name use the summarised title in name1, while the id uses name,
				// the title of the last graph built.
				dashboardWidget.setDescription(name1);
				dashboardWidget.setId(name);
				dashboardWidget.setName(name1);
				dashboardWidget.setIconTooltip("Advance Settings");
				dashboardWidget.setInclude(true);
				dashboardWidget.setType("GRAPH");
				dashboardWidget.setWidgetIndex(index);
				dashboardWidget.setScaleMode(1);
				
				// The single widget fills the whole 30-column, 12-row area.
				DashboardWidgetLayout layout = new DashboardWidgetLayout();
				layout.setX(0);
				layout.setCols(30);
				layout.setY(0);
				layout.setRows(12);	
					
				dashboardWidget.setLayout(layout);
						dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(0).getSettings().copyDashboardWidgetSettings());
				DashboardGraphTime time = new DashboardGraphTime();
				String graphName = "";
				// The widget time mirrors the dashboard time: the preset for status "2", otherwise
				// the span padded by 10 minutes each side. Unlike the alert path, the end is not
				// capped at the current time.
				if(loadDashboardReqDto.getNhGraphInfo().getStatus().equals("2")) {
					System.out.println("inside status 2");
					timeBuilder.append(presetValue);
					graphName = presetInfo.get(presetValue);
				}else {
					graphName = "Custom Time";
					timeBuilder.append("SPECIFIED_TIME").append("_").append(loadDashboardReqDto.getNhGraphInfo().getSt() - 600000). append("_"). append(loadDashboardReqDto.getNhGraphInfo().getEt() + 600000);
				}
				 
				time.setId(timeBuilder.toString());
				time.setName(graphName);
				dashboardWidget.getSettings().setDashboardGraphTime(time);
				dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(0).getGraphSettings());
				// Overlays custom events whose type is this fault's display name, at Info
				// severity, limited to the same subject and metric as the graph.
				OverlayAlert overlayAlert = new OverlayAlert();
				String eventType[] = new String[1];
				eventType[0] = faultInfo.get(loadDashboardReqDto.getNhGraphInfo().getHavoctype());
				overlayAlert.setEventType(eventType);
				overlayAlert.setSeverity("Info");
				overlayAlert.setSameSubject(true);
				overlayAlert.setSameMetric(true);
				overlayAlert.setFromCustomEvents(true);
				dashboardWidget.getSettings().setOverlayAlert(overlayAlert);
				widgetList.add(dashboardWidget);
				index++;
				timeBuilder.setLength(0);	
				dashboardJsonDTOObj.setWidgets(widgetList);
				
				Status status =  new Status();
				status.setCode(200);
				status.setMsg("success");
				dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK"));
				CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph is loaded successfully");	
				
			} else
			{
				System.out.println("Exception in else");
				// Reached when no template exists under the requested name; the response carries
				// the error status and no widgets are built.
				Status status =  new Status();
				status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));;
				status.setMsg("Exception arises while reading configuration file");
				dashboardRes.setStatus(status);
				CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph load failed while reading configuration file");			
				
			}
			
		  }catch(Exception e) {
			// Unlike the alert path, this error status carries no detailed message; the stack
			// trace is only printed.
			Status status =  new Status();
			status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));
			status.setMsg("Exception arises while populating dashboard");
			dashboardRes.setStatus(status);
			CavAuditLogger.log(3,loadDashboardReqDto.getCctx().getU(),loadDashboardReqDto.getCctx().getPk(),rptUtilsBean.getModuleNameForAuditLog(null, "Alert", "Configuration"),ActivityName.EVENT_GRAPH_LOAD.getActivityName(),"Event graph load failed while populating dashboard");		
			e.printStackTrace();
		  }
		return dashboardRes;
	}
}
