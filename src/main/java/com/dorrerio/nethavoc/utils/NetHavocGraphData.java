/*
 * Turns a NetHavoc fault record into a web dashboard favorite of graphs for the affected machine,
 * and loads that favorite's data for a test run. netHavocgraphdata splits an "@@" record and hands
 * off to getWebDashboardDataDTOForHistory. That method first calls
 * getGraphUniqueKeyDTOLIstForHistory to pick graph vectors by machine type and fault type. It then
 * calls fillNetHavocFavJsonDTOOoj to build panels, a time window and a layout, and finally
 * getTestRunDataType to turn the favorite's graph time key into the TestRunDataType used to fetch
 * data. The instance fields keep the view-by and window of the last panel built, so one instance
 * shared by concurrent requests lets one request overwrite another's values.
 */
package com.dorrerio.nethavoc.utils;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.JsonUtils;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NetHavocGraph;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.graphtime.ViewByUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.simple.JSONObject;

import pac1.Bean.AlertEx.AlertSetting;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.ReportData;
import pac1.Bean.TestRunData;
import pac1.Bean.TestRunDataType;
import pac1.Bean.rptUtilsBean;

public class NetHavocGraphData {

	/**
	 * Interval of the test run's graph data in seconds. It is written for each panel in
	 * fillNetHavocFavJsonDTOOoj and then copied into the favorite's view-by, and it stays 0 until
	 * a panel is built.
	 */
	int viewByInSec;
	/**
	 * Graph time key of the last panel built, in the Last_ or SPECIFIED_TIME_ form that
	 * getTestRunDataType parses.
	 */
	String graphTimeKey;
	/**
	 * Together with the three fields below, this holds the start and end of the last panel's
	 * window. They are split from "MM/dd/yyyy HH:mm:ss" strings into date and time parts.
	 */
	String startDate;
	String startTime;
	String endDate;
	String endTime;

	public NetHavocGraph netHavocgraph(JSONObject jsonObject2){

		try{
			// Concatenating with "" turns a missing key into the text "null" instead of throwing.
			String tier = jsonObject2.get("tier")+"";
			String server = jsonObject2.get("server")+"";
			String time = jsonObject2.get("starttime")+"";
			String duration = jsonObject2.get("duration")+"";
			String fault = jsonObject2.get("fault")+"";
			String machineInfo = jsonObject2.get("machineType")+"";
			//Get the graphObject
			return NetHavocGraph.getGraphObj(fault,false,machineInfo);
		}catch(Exception e){
			// Any exception is printed and the method returns null, so callers must handle a null
			// graph object.
			e.printStackTrace();
		}
		return null;

	}

	/* Fields of data are separated by "@@" */
	public WebDashboardDataDTO netHavocgraphdata(String data,String clientConnectionKey) {

		// Record fields read here: 2 time, 3 duration in minutes, 8 date, 10 test run number, 11
		// preset, 12 fault status. getGraphUniqueKeyDTOLIstForHistory reads the rest of the array.
		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();
		String arr[] = data.split("@@");
		// Date and time are joined by one space because later steps split on that space, parse the
		// result as "dd/MM/yyyy HH:mm", and swap day and month.
		String dateTime = arr[8].trim()+' '+arr[2].trim();
		String preset = arr[11].trim();
		String faultStatua =  arr[12].trim();
		String duration = arr[3].trim();
		// This parse sits outside any try. A non-numeric test run number, or a record with fewer
		// than 13 fields, throws to the caller instead of giving an error code.
		int testRunNum = Integer.parseInt(arr[10].trim());

		webDashboardDTO = getWebDashboardDataDTOForHistory( testRunNum, clientConnectionKey, arr,dateTime,preset,faultStatua,duration);
		return webDashboardDTO;
	}

	/**
	 *
	 *Method gets WebDashboardDataDTO object after fetching the GraphUniqueKeyDTO List
	 *for the passed graph keys and testRun number
	 *
	 * @param testRunNum
	 * @param clientConnectionKey
	 */
	public WebDashboardDataDTO getWebDashboardDataDTOForHistory(int testRunNum, String clientConnectionKey, String[] arr,String dateTime,String preset,String faultStatua,String duration) {

		// Each early return below leaves an error code in this DTO. Only the paths that reach the
		// end also get the client connection key.
		WebDashboardDataDTO webDashboardDTO = new WebDashboardDataDTO();


		try {

			// Null means an exception occurred while choosing vectors. A map whose list is empty
			// still passes here and fails later in the fill step with the same code 210.
			Map<Long, ArrayList<GraphUniqueKeyDTO>> mapOfGUKDTOAndTime = getGraphUniqueKeyDTOLIstForHistory(dateTime, arr);

			if (mapOfGUKDTOAndTime == null) {                                   //data is not filled properly
				webDashboardDTO.setErrorCode(210);
				return webDashboardDTO;
			}

			// The map's lists are merged into one flat list for the data request. The map itself
			// is kept so the fill step can build one panel per entry.
			ArrayList<GraphUniqueKeyDTO> arrGraphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();
			for (Map.Entry<Long, ArrayList<GraphUniqueKeyDTO>> key : mapOfGUKDTOAndTime.entrySet()) {
				arrGraphUniqueKeyDTOList.addAll(key.getValue());
			}

			// The client registered for this connection key holds the favorite that is filled in
			// place and then set back on it.
			WebDashboardClient webDashboardClient = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(clientConnectionKey);

			if (webDashboardClient == null) {
				webDashboardDTO.setErrorCode(DashboardErrorCodes.WEB_DASHBOARD_CLIENT_NOT_AVAILABLE);
				return webDashboardDTO;
			}

			FavoriteJsonDTO favJsonDTOObj = webDashboardClient.getFavoriteJsonDTO();
			if (favJsonDTOObj == null) {
				webDashboardDTO.setErrorCode(202);
				return webDashboardDTO;
			}


			// Field 14 flags a second graph per vector. Here it only changes the panel caption.
			boolean multipaleGraph = false;
			if(arr[14].equals(NethavocConstant.MULTIPLE_GRAPH)){
				multipaleGraph = true;
			}
			try {
				// This call must come before the view-by and graph time are read below, because it
				// is what sets them on the favorite.
				fillNetHavocFavJsonDTOOoj(favJsonDTOObj, mapOfGUKDTOAndTime, testRunNum,webDashboardDTO, clientConnectionKey, false,dateTime,preset,faultStatua,duration,multipaleGraph,arr[13]);
			} catch (IllegalStateException e) {                                  //data is not filled properly
				webDashboardDTO.setErrorCode(210);
				return webDashboardDTO;
			}


			boolean statusflag = false;
			if(faultStatua.equals("2"))
				statusflag = true;
			else {
				preset = "Custom";
				statusflag = false;


			}

			// viewBy holds the seconds interval set by the fill step. If Integer.parseInt fails on
			// it, the catch at the end returns code 102.
			String viewBy = favJsonDTOObj.getViewBy();
			String graphTime = favJsonDTOObj.getGraphTime();
			// Example: graph time "Last_30_Minutes_10" with viewBy 10 gives a last-time type of 30
			// minutes at 10-second granularity.
			TestRunDataType testRunDataType = getTestRunDataType(graphTime, Integer.parseInt(viewBy));
			// "Seconds" is the default, replaced by the type's own resolution text when a type was
			// built.
			String resoutionString = "Seconds";
			if (testRunDataType != null) {
				resoutionString = testRunDataType.getResolutionString();
			}
			favJsonDTOObj.setStrResolution(resoutionString);

			WebGraphTimeReqHandler webGraphTimereqHandle = new WebGraphTimeReqHandler();

			// Loads the time-based data of the merged graph list into webDashboardDTO for the
			// window chosen above.
			webGraphTimereqHandle.getTimeBasedTestRunDataByAppliedArgs(webDashboardDTO, testRunDataType, testRunNum, arrGraphUniqueKeyDTOList, null);

			/*
			 * Setting layout in favorite
			 */

			WebDashboardDataRequestHandler webRequest = new WebDashboardDataRequestHandler();

			// Only when the client's favorite has no layout info is a layout loaded from
			// "AlertLayout" by the favorite's layout id. If that is not found, the 1x1 widget
			// layout is used.
			if (webDashboardClient.getFavoriteJsonDTO().getLayoutInfo() == null) {
				DashboardLayoutDTO dashboardLayoutData = JsonUtils.getDashobardLayout("AlertLayout", favJsonDTOObj.getLayoutId() + "");

				if (dashboardLayoutData == null) {
					// Fall back to the default 1x1 layout if the favorite's layout is not found
					dashboardLayoutData = JsonUtils.getDashobardLayout("system/1X1_GRAPHWIDGET.layout", "1");
				}

				favJsonDTOObj = webRequest.getLayoutDataInFavorite(dashboardLayoutData, webDashboardDTO, favJsonDTOObj);
			}

			// The favorite is set back on the client before the common fill, which reads from the
			// client.
			webDashboardClient.setFavoriteJsonDTO(favJsonDTOObj);
			WebDashboardDataRequestHandler wDBReqHandler = new WebDashboardDataRequestHandler();
			// The DTO returned by the common fill replaces the local one, so later changes must be
			// made to this returned object.
			webDashboardDTO = wDBReqHandler.fillCommonFavoriteDataInWebDashboardData(webDashboardDTO, webDashboardClient, testRunNum);

		}catch (NumberFormatException e) {
			// A number parse failure anywhere in the try, other than inside the fill step, lands
			// here as code 102, and the connection key is still set.
			webDashboardDTO.setErrorCode(102);
		}


		webDashboardDTO.setClientConnectionKey(clientConnectionKey);
		return webDashboardDTO;
	}

	/**
	 * Method fills up the FavoriteJsonDTO Object
	 *
	 * @param favJsonDTOObj
	 * @param mapOfGUKDTOAndTime
	 * @param testRun
	 */

	private void fillNetHavocFavJsonDTOOoj(FavoriteJsonDTO favJsonDTOObj, Map<Long, ArrayList<GraphUniqueKeyDTO>> mapOfGUKDTOAndTime, int testRun, WebDashboardDataDTO webDashboardDTO, String clientConnectionKey, boolean isShowAll,String dateTime
			,String selectedPreset,String faultStatua,String duration, boolean multipaleGraph,String machineInfo) {


		// Any exception in this block is printed and rethrown as IllegalStateException, which the
		// caller turns into code 210.
		try {
			if(ModuleDebugLevel.webDashboardLogs > 0);

			int totalPanel = 0;
			CommonUtils commonUtils = new CommonUtils();

			// Test run start in milliseconds, parsed from "MM/dd/yy HH:mm:ss" text in the default
			// time zone. It is used to clamp the start of the window.
			long trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(commonUtils.getTestRunStartTime(testRun, clientConnectionKey), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

			long end_time = getTestEndTime (testRun, clientConnectionKey);



			// The last-time window ends at the test run's end and reaches back by the preset. For
			// example, a 30-minute preset starts 1,800,000 ms before the end.
			int presetInMinutes = ViewByUtils.convertselectedPresetToMinutesForKey(selectedPreset);
			long presetInMilliSec = presetInMinutes*60*1000;
			long start_time = end_time - presetInMilliSec;

			String graphTime = "";
			String graphTimeLable = "";

			ArrayList<PanelJsonInfo> arrPanelJsonInfoList = new ArrayList<PanelJsonInfo>();
			// One panel is built per map entry. getGraphUniqueKeyDTOLIstForHistory stores all
			// graphs under one time key, so at most one panel results.
			for (Map.Entry<Long, ArrayList<GraphUniqueKeyDTO>> internal_map : mapOfGUKDTOAndTime.entrySet()) {
				PanelJsonInfo panelJsonInfo = new PanelJsonInfo();
				PanelGraphJsonInfo[] arrPanelGraphJsonInfoObj = panelJsonInfo.getPanelGraphArr();
				// The panel's own array is replaced by one sized to the entry's list, holding one
				// PanelGraphJsonInfo per GraphUniqueKeyDTO in list order.
				arrPanelGraphJsonInfoObj = new PanelGraphJsonInfo[internal_map.getValue().size()];
				int j = 0;
				for (GraphUniqueKeyDTO graph_Unique : internal_map.getValue()) {
					arrPanelGraphJsonInfoObj[j] = new PanelGraphJsonInfo();
					arrPanelGraphJsonInfoObj[j].setGraphUniqueKeyDTO(graph_Unique);
					j++;
				}

				panelJsonInfo.setPanelGraphArr(arrPanelGraphJsonInfoObj);
				panelJsonInfo.setChartType((byte) 0);
				panelJsonInfo.setNumOfGraphs(arrPanelGraphJsonInfoObj.length);
				// The panel index is the number of panels already built, starting at 0.
				panelJsonInfo.setCurPanelIndex((byte) totalPanel);
				// Keeps the last-time window from starting before the test run did. The fault-time
				// branch below sets its own start afterwards, so this clamp does not apply there.
				if(start_time < trStartTime)
					start_time = trStartTime;

				GraphNames graphNames = getGraphNameObject(testRun);

				// GraphNames gives the interval in milliseconds. For example, 10000 becomes 10
				// seconds, used for both the panel and favorite view-by.
				int viewByInterval = graphNames.getInterval() / 1000;
				viewByInSec = viewByInterval;
				String viewByString = "Seconds";


				// Fault status "2" uses a rolling last-time key. For example, a 30-minute preset
				// with interval 10 gives "Last_30_Minutes_10".
				if(faultStatua.equals("2")){
					graphTime = "Last_" + presetInMinutes + "_Minutes_" + viewByInterval;
					panelJsonInfo.setGraphTimeLabel(selectedPreset);
					panelJsonInfo.setPreset(selectedPreset);
				}
				else if(!faultStatua.equals("2")){


					// Other statuses center the window on the fault time. The date arrives as
					// day/month/year and is reordered to month/day/year to fit the parse pattern,
					// so "25/12/23 10:15:00" becomes "12/25/23 10:15:00".
					String faultdate = dateTime.split(" ")[0];
					String faultTime = dateTime.split(" ")[1];
					String arrDateFormat[] = faultdate.split("/");
					String spiltedDate = arrDateFormat[1]+ '/' + arrDateFormat[0]+ '/' +arrDateFormat[2];
					String dateTimeStamp =spiltedDate+" " +faultTime;
					long startTimeSpecified = ExecutionDateTime.convertFormattedDateToMilliscond(dateTimeStamp, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					//<<<<<<<----- by default we will set 5 minutes before and 5 minutes after -------->>>>>>>//
					long thirtyMinutes = 5*60*1000;

					// The window runs from 5 minutes before the fault to 5 minutes after its
					// duration. For example, a fault at 10:15 lasting 10 minutes gives 10:10 to
					// 10:30.
					start_time = startTimeSpecified - thirtyMinutes;
					long system_time = System.currentTimeMillis();
					// The duration is parsed here as minutes. A non-numeric value throws and ends
					// as code 210.
					end_time =  start_time + thirtyMinutes + Integer.parseInt(duration)*60*1000 + thirtyMinutes;
					//Checking if system or current time is less then end time then end time will be current time.
					if(system_time < end_time)
						end_time = system_time;

					// The key is written in the form getTestRunDataType reads back:
					// SPECIFIED_TIME_, then start ms, end ms and interval seconds, joined by
					// underscores.
					graphTime = "SPECIFIED_TIME_"+ start_time+"_"+end_time+"_"+viewByInterval;
					panelJsonInfo.setGraphTimeLabel(graphTime);
					panelJsonInfo.setPreset("Custom");
				}
				graphTimeKey = graphTime;
				String startTimeLbl = ExecutionDateTime.convertDateTimeStampToFormattedString(start_time, "MM/dd/yy HH:mm:ss", null);
				String endTimeLbl = ExecutionDateTime.convertDateTimeStampToFormattedString(end_time, "MM/dd/yy HH:mm:ss", null);

				String startTimeLbl1 = ExecutionDateTime.convertDateTimeStampToFormattedString(start_time, "MM/dd/yyyy HH:mm:ss", null);
				String endTimeLbl1 = ExecutionDateTime.convertDateTimeStampToFormattedString(end_time, "MM/dd/yyyy HH:mm:ss", null);
				// This label replaces any label set above. It joins a two-digit-year start and a
				// four-digit-year end with "to" and no spaces.
				graphTimeLable = startTimeLbl + "to" + endTimeLbl1;
				panelJsonInfo.setGraphTimeLabel(graphTimeLable);

				// Splits on the single space of the pattern into date and time for the instance
				// fields. The end time is split the same way below.
				String arr[] =startTimeLbl1.split(" ");
				startDate = arr[0];
				startTime = arr[1];

				String arr1[] =endTimeLbl1.split(" ");
				endDate = arr1[0];
				endTime = arr1[1];

				panelJsonInfo.setGraphTime(graphTime);
				panelJsonInfo.setViewBy(viewByInterval + "");
				panelJsonInfo.setStrResolution(viewByString);
				// Panel caption is the name of the first graph inside the panel
				String panelCaption = "";
				// The caption is the name of the first graph. An empty graph list throws here, and
				// the request ends with code 210.
				panelCaption = graphNames.getGraphNameByGraphUniqueKeyDTO(internal_map.getValue().get(0), true);
				// When a second graph is present, the caption gets a read-rate prefix: one text
				// for Linux machines, another for every other machine type.
				if(multipaleGraph){
					if(machineInfo.equals(NethavocConstant.LINUX_MACHINE)){
						panelCaption = "Disk Blocks Read/Sec and "+panelCaption;
					}else{
						panelCaption = "Read Operations/Sec and "+panelCaption;
					}
				}
				panelJsonInfo.setPanelCaption(panelCaption);
				arrPanelJsonInfoList.add(panelJsonInfo);
				totalPanel++;
			}

			PanelJsonInfo[] arrPanelJsonInfo = arrPanelJsonInfoList.toArray(new PanelJsonInfo[arrPanelJsonInfoList.size()]);
			favJsonDTOObj.setPanelArr(arrPanelJsonInfo);
			// The favorite takes the graph time of the last panel built, or "" when the map had no
			// entries.
			favJsonDTOObj.setGraphTime(graphTime);
			favJsonDTOObj.setPreset(selectedPreset);

			// The favorite label is the window text for fault-time windows and the preset name for
			// status "2".
			if(!faultStatua.equals("2"))
				favJsonDTOObj.setGraphTimeLabel(graphTimeLable);
			else
				favJsonDTOObj.setGraphTimeLabel(selectedPreset);

			favJsonDTOObj.setNumOfPanels(arrPanelJsonInfo.length);
			favJsonDTOObj.setFavName("_NetHavoc");
			favJsonDTOObj.setViewBy(viewByInSec + "");
				// Layout id by panel count: 1 gives 20, 2 gives 21, 3 gives 22, 4 gives 2, and
				// more than 4 gives 1. With no panels, the favorite's existing id is kept.
				if (totalPanel > 4) {
					favJsonDTOObj.setLayoutId(1);
				} else if (totalPanel == 1)
					favJsonDTOObj.setLayoutId(20);
				else if (totalPanel == 2)
					favJsonDTOObj.setLayoutId(21);
				else if (totalPanel == 3)
					favJsonDTOObj.setLayoutId(22);
				else if (totalPanel == 4)
					favJsonDTOObj.setLayoutId(2);

			favJsonDTOObj.setFavDesc("Favorite contains graphs of all NetHavoc.");
			favJsonDTOObj.setGraphTimeMode((byte) 0);

			// The layout for the chosen id is read from "NetHavocLayOut" and applied to both the
			// favorite and the DTO.
			DashboardLayoutDTO dashboardLayoutData = JsonUtils.getDashobardLayout("NetHavocLayOut", favJsonDTOObj.getLayoutId() + "");
			new WebDashboardDataRequestHandler().getLayoutDataInFavorite(dashboardLayoutData, webDashboardDTO, favJsonDTOObj);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalStateException(e);
		}

	}

	/**
	 * The end of the test run is its start, parsed in the default zone, plus the duration
	 * CommonUtils reports for the run's partition type.
	 */
	private long getTestEndTime(int testRun, String client_Connection_Key)
	{
		if(AlertSetting.alertDebugLevel > 2);

		CommonUtils commonUtils = new CommonUtils();
		String testStartTime = commonUtils.getTestRunStartTime(testRun, client_Connection_Key);
		long trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(testStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		int partitionType = commonUtils.getTestRunPartitionType(testRun, client_Connection_Key);
		long testDuration = commonUtils.getTestRunDuration(testRun, partitionType, client_Connection_Key);
		return trStartTime + testDuration;
	}

	/**
	 * Method makes list of GraphUniqueKeyDTO matching the passed graph keys and adds it into the Map
	 *
	 * @param dateTime
	 * @param graphKey
	 * @return map of time to GraphUniqueKeyDTO list, or null on error
	 */
	public Map<Long, ArrayList<GraphUniqueKeyDTO>> getGraphUniqueKeyDTOLIstForHistory(String dateTime, String[] graphKey) {

		// Record fields used: 0 and 1 joined by ">" as the base vector name, 4 fault type, 5 graph
		// id, 7 group id, 13 machine type, 14 second-graph flag, 15 second graph id, 16 extra
		// segment for disk fill. Every branch adds to one list stored under one time key.
		Map<Long, ArrayList<GraphUniqueKeyDTO>> mapOfGUKDTOAndTime = new HashMap<Long, ArrayList<GraphUniqueKeyDTO>>();
		try {
			//get the graphname object for the particular test run number
			GraphNames graphNames =  getGraphNameObject(Integer.parseInt(graphKey[10]));
			ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList = null;
			graphUniqueKeyDTOList = new ArrayList<GraphUniqueKeyDTO>();

			// The fault time is parsed as "dd/MM/yyyy HH:mm" and serves only as the map key.
			long netHavocGraph_time = ExecutionDateTime.convertFormattedDateToMilliscond(dateTime, "dd/MM/yyyy HH:mm",null);

			String groupId = graphKey[7];
			String graphId = graphKey[5];
			// These are all vector names of the group. Every branch below compares against them.
			String[] allVector = graphNames.getVectorNamesArrByGroupId(Integer.parseInt(groupId));

			// AWS termination takes the first vector whose name contains the base, uses only the
			// main graph id, and returns before any machine-type block runs.
			if (graphKey[4].trim().equals("NH_AWS_TERM")) {
				String indicess = graphKey[0] + ">"+ graphKey[1];
				System.out.println("indess  for AWS ---->>" + indicess);
				for (int v = 0; v < allVector.length; v++) {
					if (allVector[v].contains(indicess)) {
						System.out.println("all vectro for AWS ---->>" + allVector[v]);
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
						graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						break;
					}
				}

				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);
				return mapOfGUKDTOAndTime;
			}

			// Linux matches the base exactly, with field 16 appended for disk fill, and adds every
			// match.
			if (graphKey[13].equals(NethavocConstant.LINUX_MACHINE)) {
				String indicess = graphKey[0] + ">" + graphKey[1];
				if (graphKey[4].trim().equals("NH_LINUX_FILL_DISK")) {
					indicess = indicess + ">" + graphKey[16];
				}

				for (int v = 0; v < allVector.length; v++) {
					// Network latency and loss instead match any vector whose third ">" segment
					// equals field 1. For example, "x>y>eth0" matches when field 1 is "eth0".
					if (graphKey[4].trim().equals("NH_LINUX_NW_LATENCY") || graphKey[4].trim().equals("NH_LINUX_NW_LOSS")) {
						String indicess1 = "";
						String[] allindess = allVector[v].split(">");
						if (allindess.length >= 3 && allindess[2].equals(graphKey[1])) {
							indicess1 = allVector[v];
						}
						if (allVector[v].equals(indicess1)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						}
					} else {
						if (allVector[v].equals(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						}
					}
				}

				//Add into map
				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				// The second graph, from field 15, is added for vectors exactly equal to the base.
				// The list is already in the map, so the put below stores the same list again.
				if (graphKey[14].equals(NethavocConstant.MULTIPLE_GRAPH)) {

					String graphId1 = graphKey[15];
					for (int v = 0; v < allVector.length; v++) {
						if (allVector[v].equals(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId1), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						}
					}

					//Add into map
					mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				}

			}

			// Windows and PCF match case-insensitively and stop at the first hit. Windows CPU and
			// IO faults append a total-instance segment, so a base "h>t" becomes "h>t>CPU_Total"
			// for CPU.
			if (graphKey[13].equals(NethavocConstant.WINDOWS_MACHINE) || graphKey[13].equals(NethavocConstant.PCF_MACHINE)) {
				String indicess = graphKey[0] + ">" + graphKey[1];
				if (graphKey[4].trim().equals("NH_LINUX_FILL_DISK")) {
					indicess = indicess + ">" + graphKey[16];
				}

				if (graphKey[13].equals(NethavocConstant.WINDOWS_MACHINE) && graphKey[4].trim().equals("NH_LINUX_BURN_CPU")) {
					indicess = indicess + ">CPU_Total";
				}

				if (graphKey[13].equals(NethavocConstant.WINDOWS_MACHINE) && graphKey[4].trim().equals("NH_LINUX_BURN_IO")) {
					indicess = indicess + ">_Total";
				}
				for (int v = 0; v < allVector.length; v++) {
					// Matching is case-insensitive and stops at the first hit, as in the
					// second-graph pass below.
					if (allVector[v].equalsIgnoreCase(indicess)) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
						graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						break;
					}
				}

				//add into map 
				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				if (graphKey[14].equals(NethavocConstant.MULTIPLE_GRAPH)) {

					String graphId1 = graphKey[15];
					for (int v = 0; v < allVector.length; v++) {
						if (allVector[v].equalsIgnoreCase(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId1), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
							break;
						}
					}

					//Add into map
					mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				}

			}

			// Docker matches the base exactly, with no suffix, and adds every match.
			if (graphKey[13].equals(NethavocConstant.DOCKER_MACHINE)) {

				String indicess = graphKey[0] + ">" + graphKey[1];
				System.out.println("final indess------->>" + indicess);
				for (int v = 0; v < allVector.length; v++) {
					if (allVector[v].equals(indicess)) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
						graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
					}
				}

				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				if (graphKey[14].equals(NethavocConstant.MULTIPLE_GRAPH)) {

					String graphId1 = graphKey[15];
					for (int v = 0; v < allVector.length; v++) {
						if (allVector[v].equals(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId1), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						}
					}

					mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);
				}

			}

			// Kubernetes vector names carry extra leading segments, taken from the first vector
			// that contains the base and has enough parts. Disk fill keeps two leading segments
			// and other faults keep three, so "a>b>c>h>t" with base "h>t" gives "a>b>c>h>t".
			if (graphKey[13].equals(NethavocConstant.KUBER_MACHINE)) {

				String indicess = graphKey[0] + ">" + graphKey[1];

				for (int v = 0; v < allVector.length; v++) {

					if (allVector[v].contains(indicess)) {
						String[] result = allVector[v].split(">");

						if (graphKey[4].trim().equals("NH_LINUX_FILL_DISK")) {
							if (result.length >= 3) {
								indicess = result[0] + ">" + result[1] + ">" + graphKey[0] + ">" + graphKey[1];
								break;
							}
						} else {
							if (result.length >= 5) {
								indicess = result[0] + ">" + result[1] + ">" + result[2] + ">" + graphKey[0] + ">" + graphKey[1];
								break;
							}
						}
					}
				}

				// If no vector supplied a prefix, the plain base is matched exactly. Either way,
				// only the first hit is added.
				for (int v = 0; v < allVector.length; v++) {
					if (allVector[v].equals(indicess)) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
						graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						break;
					}
				}

				//Add into map
				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				if (graphKey[14].equals(NethavocConstant.MULTIPLE_GRAPH)) {

					String graphId1 = graphKey[15];
					for (int v = 0; v < allVector.length; v++) {
						if (allVector[v].equals(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId1), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						}
					}

					//Add into map
					mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				}

			}

			// IBM CF works like Linux, including field 16 for disk fill, but stops at the first
			// exact match.
			if (graphKey[13].equals(NethavocConstant.IBM_CF_MACHINE)) {

				String indicess = graphKey[0] + ">" + graphKey[1];
				if (graphKey[4].trim().equals("NH_LINUX_FILL_DISK")) {
					indicess = indicess + ">" + graphKey[16];
				}

				for (int v = 0; v < allVector.length; v++) {
					if (allVector[v].equals(indicess)) {
						GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId), allVector[v], graphNames);
						graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
						break;
					}
				}

				mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);

				if (graphKey[14].equals(NethavocConstant.MULTIPLE_GRAPH)) {

					String graphId1 = graphKey[15];
					for (int v = 0; v < allVector.length; v++) {
						if (allVector[v].equals(indicess)) {
							GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(Integer.parseInt(groupId), Integer.parseInt(graphId1), allVector[v], graphNames);
							graphUniqueKeyDTOList.add(graphUniqueKeyDTO);
							break;
						}
					}

					mapOfGUKDTOAndTime.put(netHavocGraph_time, graphUniqueKeyDTOList);
				}

			}

			// A machine type that matches no block returns an empty map, not null, so the caller
			// continues with no panels.
			return mapOfGUKDTOAndTime;
		} catch (Exception e) {
			// Any exception, such as a short record, a bad number or an unparsable date, returns
			// null, which the caller reports as code 210.
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Uses the live test run data's graph names when the listener has them, and otherwise builds
	 * them from the run's report data.
	 */
	private GraphNames getGraphNameObject(int trNum) {
		// First we try to get graphnames from TestRunData
		TestRunData testRunData = DashboardServerStartup.nsListener.getTestRunData(trNum,"mcAlertEngine");

		GraphNames graphNames = null;
		if (testRunData != null) {
			graphNames = testRunData.graphNames;
		} else {
			// Otherwise build the graph names from the report data of the test run.
			ReportData reportData = new ReportData(trNum);
			graphNames = reportData.createGraphNamesObj();
		}
		return graphNames;
	}

	/**
	 * Maps the key prefix to a type code: 0 for whole scenario or an empty key, 2 for a specified
	 * time, 1 for last minutes.
	 */
	public TestRunDataType getTestRunDataType(String panelDataTypeKey, int passedGranularity) {
		TestRunDataType testRunDataTypeObj = null;
		try {
			String[] tempArr = rptUtilsBean.split(panelDataTypeKey, "_");

			/**
			 * panelDataTypeKey : This is dataType key
			 * For Entire time : WholeScenario_Interval (Interval is Time_Inverval_Seconds)
			 * For specified time and last time :
			 * SPECIFIED_TIME_fromDateInMillis_toDateInMillis_Interval (Time_Inverval_Seconds)
			 * Last_Minute_Interval (Time_Inverval_Seconds)
			 * Note : interval from the dataType key is used only when passedGranularity is -1.
			 */
			if (panelDataTypeKey.trim().startsWith("WholeScenario")|| panelDataTypeKey.trim().equals("")) {
				if (passedGranularity == -1) { // No granularity passed, take it from the key if present.
					// For example, "WholeScenario_60" with -1 passed gives granularity 60.
					if (tempArr.length > 1) {
						passedGranularity = Integer.parseInt(tempArr[1]);
					}
				}
				testRunDataTypeObj = new TestRunDataType(0, passedGranularity, -1, "NA", "NA",false,false);
			} else if (panelDataTypeKey.trim().startsWith("SPECIFIED_TIME_")) {
				if (passedGranularity == -1) { // No granularity passed, take it from the key if present.
					if (tempArr.length > 4) {
						passedGranularity = Integer.parseInt(tempArr[4]);
					}
				}
				// For example, "SPECIFIED_TIME_1000_2000_10" splits into SPECIFIED, TIME, 1000,
				// 2000, 10: start and end text at 2 and 3, interval at 4.
				testRunDataTypeObj = new TestRunDataType(2, passedGranularity, -1, tempArr[2], tempArr[3],false,false);
			} else if (panelDataTypeKey.trim().startsWith("Last_")) {
				if (passedGranularity == -1) { // No granularity passed, take it from the key if present.
					if (tempArr.length > 3) {
						passedGranularity = Integer.parseInt(tempArr[3]);
					}
				}
				// For example, "Last_30_Minutes_10" gives 30 minutes from part 1 and the interval
				// from part 3.
				testRunDataTypeObj = new TestRunDataType(1, passedGranularity, Integer.parseInt(tempArr[1].trim()), "NA", "NA",false,false);
			}
		} catch (Exception e) {
			// A parse failure falls back to a whole-scenario type, using the granularity as far as
			// parsing got.
			testRunDataTypeObj = new TestRunDataType(0, passedGranularity, -1, "NA", "NA",false,false);
		}

		long startTimeStampInMillies = 0;
		long endTimeStampInMillies = 0;

		/**
		 * If Array contain numeric Start and End times then assign it to start_time and end_time in millies else
		 * convert into millies and assign.
		 */
		if (PartitionInfoUtils.isNumeric(testRunDataTypeObj.getStartDateTime())
				&& PartitionInfoUtils.isNumeric(testRunDataTypeObj.getEndDateTime())) {
			// Numeric start and end, as in SPECIFIED_TIME keys, are used directly as milliseconds.
			startTimeStampInMillies = Long.parseLong(testRunDataTypeObj.getStartDateTime());
			endTimeStampInMillies = Long.parseLong(testRunDataTypeObj.getEndDateTime());
		} 
		else if (!testRunDataTypeObj.getStartDateTime().equals("NA") && !testRunDataTypeObj.getEndDateTime().equals("NA")) {
			// Text that is neither numeric nor "NA" is parsed as "MM/dd/yyyy HH:mm:ss" in the
			// default zone. Whole and last types carry "NA", so both times stay 0.
			startTimeStampInMillies = ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getStartDateTime(),
					"MM/dd/yyyy HH:mm:ss",TimeZone.getDefault());
			endTimeStampInMillies =	ExecutionDateTime.convertFormattedDateToMilliscond(testRunDataTypeObj.getEndDateTime(),
					"MM/dd/yyyy HH:mm:ss",TimeZone.getDefault());
		}

		testRunDataTypeObj.setStartTimeInMillis(startTimeStampInMillies);
		testRunDataTypeObj.setEndTimeInMillis(endTimeStampInMillies);
		return testRunDataTypeObj;
	}//end getTestRunDataType
}
