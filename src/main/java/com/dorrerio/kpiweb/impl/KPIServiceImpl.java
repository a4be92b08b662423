/*
 * Serves the KPI dashboard's order-and-revenue table, its per-tier KPI tables and the pre-KPI
 * layout held in a JSON file under the work path. The two data entry points,
 * getKPIOrderAndRevenueInfo and getKPIInfo, both hand off to processRequest. It parses the
 * request, picks a KPIDataGenerator and an ExtendedTierInfo, then takes one of two paths: a TSDB
 * path when fromTSDB is "true", built on EDReqDTO and CavTSDBBridge calls, or a path over
 * TimeBasedTestRunData held by the generator. On both paths each tier gets Params for its pvs, res
 * and cpu slots, which postProcess and checkDefaultValues turn into averages, percentiles and
 * tooltips, with -1 standing for an unavailable value. Static state (the parsed layout, the set of
 * tier names allowed into app data and the file's last-modified time) is loaded when the class
 * loads, and preKPIDetails reloads it under a class-wide lock whenever the file is newer.
 */
package com.dorrerio.kpiweb.impl;

import com.dorrerio.commons.execDashboard.dto.EDExtended;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;
import com.dorrerio.gui.server.KPIDataGenerator;
import com.dorrerio.gui.server.external.utility.ExternalUtility;
import com.dorrerio.gui.server.external.utility.RestCallConstant;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.kpiweb.dto.CommonStatsDataDTOv2;
import com.dorrerio.kpiweb.dto.DCDetails;
import com.dorrerio.kpiweb.dto.DCTiers;
import com.dorrerio.kpiweb.dto.DCZones;
import com.dorrerio.kpiweb.dto.KPIAppDataDetails;
import com.dorrerio.kpiweb.dto.KPIDataDTOv2;
import com.dorrerio.kpiweb.dto.KPIReqDTO;
import com.dorrerio.kpiweb.dto.KPITableFields;
import com.dorrerio.kpiweb.dto.KPITableHeaders;
import com.dorrerio.kpiweb.dto.KPITablePanel;
import com.dorrerio.kpiweb.dto.KPIViewInfov2;
import com.dorrerio.kpiweb.dto.OrderRevenueDTO;
import com.dorrerio.kpiweb.dto.OrderRevenueHeaders;
import com.dorrerio.kpiweb.dto.OrderRevenueTable;
import com.dorrerio.kpiweb.dto.Params;
import com.dorrerio.kpiweb.parser.KpiFileParser;
import com.dorrerio.kpiweb.service.KPIService;
import com.dorrerio.kpiweb.util.KPIDataUtil;
import com.dorrerio.kpiweb.util.KpiFileParserUtility;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Aggregation;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.DerivedCtx;
import com.dorrerio.tsdb.dto.data.Details;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphTimeWindowUtils;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.KPI.bean.DataCenterInfo;
import pac1.Bean.KPI.bean.KpiViewConfig;
import pac1.Bean.KPI.dto.PercentileDataDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.Percentile.PercentileDataUtils;
import pac1.Bean.Scenario;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.execDashboard.ApplicationCache;
import pac1.Bean.execDashboard.ExecDashboardConstants;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import pac1.Bean.execDashboard.ExtendedKPIJSONGenerator;
import pac1.Bean.execDashboard.ExtendedKPIUtils;
import pac1.Bean.execDashboard.ExtendedOneToOneTierInfo;
import pac1.Bean.execDashboard.ExtendedTierInfo;
import pac1.Bean.execDashboard.KPITableCellInfo;
import pac1.Bean.execDashboard.TierGraphInfo;

public class KPIServiceImpl implements KPIService {
  /**
   * Holds the TimeBasedTestRunData that chkAndCreateTBTRD last fetched for this instance. The
   * non-TSDB branch of processRequest works with a local of the same name, and the TSDB branch
   * reads this field only in a log message.
   */
  TimeBasedTestRunData kpiTBTRD = null;
  private ExtendedTierInfo extendedTierInfo = null;
  /**
   * Marker for a missing value. setStatsObj fills Params with it, checkDefaultValues maps
   * negatives, NaN and infinities to -1, and getAvailabilityString shows -1 as "Data Unavailable".
   */
  public static double DEFAULT_VALUE = -1;
  private transient TreeDigest pctTDigest = null;
  private static Map<String, String> timeLabelMap = null;
  /**
   * Generator chosen by init. Only the reset request in processRequest and getFromDcInfo use this
   * field; processRequest picks its own local generator for data requests.
   */
  private KPIDataGenerator kpiDataGenerator = null;
  /**
   * HTML line break placed between the lines of every tooltip that getTooltipString builds.
   */
  private String tooltipNewLineLitteral = "<br>";
  /**
   * Text shown in tooltips in place of a -1 value or a value that cannot be parsed.
   */
  private final String dataUnavailableConstant = "Data Unavailable";
  private static String PRE_KPI_INFO = "pre-kpi.json";
  /**
   * Absolute path of the pre-KPI layout file, fixed from Config.getWorkPath() when the class
   * loads; both loadPreRequisites and preKPIDetails read it.
   */
  private static String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + PRE_KPI_INFO;
  /**
   * Parsed pre-KPI layout shared by every instance. loadPreRequisites replaces it, and
   * preKPIDetails edits its headers and data-center details before returning a copy.
   */
  private static KPIViewInfov2 jsonObj = null;
  /**
   * Names allowed into the app data maps: a tier name, or the tier name plus "_" plus a selected
   * zone name. Both app data builders test the mapped tier name against it. It is replaced as a
   * whole set, and volatile makes each new set visible to other threads once assigned.
   */
  private static volatile HashSet<String> tierList = null;
  /**
   * Last-modified time of the layout file at its last successful parse. It is -1 until then, so
   * preKPIDetails reloads as soon as the file exists.
   */
  private static long preKPIFileLMD = -1;
  private static final Logger logger = LogManager.getLogger(KPIServiceImpl.class);
  /**
   * US-locale formatter used for table values and tooltips. It groups thousands with commas and
   * keeps at most three fraction digits, so 1234567.891 prints as "1,234,567.891".
   */
  private NumberFormat nf = NumberFormat.getInstance(new Locale("en", "US"));
  /**
   * The four TOOLTIP_TYPE values choose the layout getTooltipString builds: a single number,
   * per-VM lines, certified capacity, or percentile lines.
   */
  public static final int TOOLTIP_TYPE_NORMAL = 1;
  public static final int TOOLTIP_TYPE_PERIODIC = 2;
  public static final int TOOLTIP_TYPE_C_CAPACITY = 3;
  public static final int TOOLTIP_TYPE_PERCENTILE = 4;
  /**
   * 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in int before widening. It is used for the
   * yesterday date in getPlannedForPreset and as the one-day threshold in getResolution.
   */
  public static final long oneDayTimeMS = 24 * 60 * 60 * 1000; //in Milliseconds

  /**
   * One shared Gson instance for parsing the layout, for the copy returned by preKPIDetails and
   * for debug output; Gson instances can be shared across threads.
   */
  static Gson gson = new Gson();
  public ArrayList<ArrayList<GraphUniqueKeyDTO>> orderRevnueDTOList = new ArrayList<>();

  static {
    // Runs once when the class is loaded, so the layout and tier filter are in place before any
    // instance handles a request.
    loadPreRequisites();
  }

  /**
   * Each new instance resolves its generator right away through init.
   */
  public KPIServiceImpl() {
    init();
  }

  /**
   * Rebuilds the time-label map, then reads the layout file. A missing file gives an empty layout
   * and returns before the tier filter or the timestamp change. A parse error is logged and leaves
   * jsonObj, tierList and the timestamp as they were, so the next preKPIDetails call retries the
   * load.
   */
  public static void loadPreRequisites() {
    timeLabelMap = new HashMap<String, String>();
    timeLabelMap.put("today", "Last 1 Hour");
    timeLabelMap.put("last 1 hour", "Last 1 Hour");
    timeLabelMap.put("event day", "Average");
    timeLabelMap.put("yesterday", "Average");
    timeLabelMap.put("last week same day", "Average");
    timeLabelMap.put("custom date", "Average");

    File file = null;

    try {
      file = new File(filePath);

      if(!file.exists()) {
        jsonObj = new KPIViewInfov2();
        return;
      }

      // try-with-resources closes the reader even when Gson throws.
      try(JsonReader reader = new JsonReader(new FileReader(file))) {
        jsonObj = gson.fromJson(reader, KPIViewInfov2.class);
      }
      // Recorded only after a successful parse; a file newer than this makes preKPIDetails trigger
      // the next reload.
      preKPIFileLMD = file.lastModified();

      // A new set is built on each load, so tiers removed from the file are dropped.
      HashSet<String> newTierList = new HashSet<>();

      // A data center without zones adds each tier name as it is. With zones, each tier adds one
      // "tier_zone" entry per selected zone and nothing for itself. For tier "Web" with zone
      // "east" selected and "west" not, only "Web_east" is added; with no zones, "Web" is added.
      for(DCDetails dcDetails : jsonObj.getDcs()) {
        for(DCTiers dcTiers : dcDetails.getTiers()) {
          if(dcDetails.getZones() == null || dcDetails.getZones().size() == 0) {
            newTierList.add(dcTiers.getName());
            continue;
          }

          for(DCZones zone : dcDetails.getZones()) {
            if(zone.isSelected())
              newTierList.add(dcTiers.getName() + "_" + zone.getName());
          }
        }
      }
      // Publishing the finished set in one assignment means readers never see a half-built set.
      tierList = newTierList;
    } catch(Exception e) {
      // Errors are only logged; callers get no signal and keep using the previous layout and tier
      // set.
      logger.error("Exception is coming {}", e);
    }
  }

  /**
   * Reuses the generator owned by the dashboard listener when there is one. Otherwise it builds a
   * private generator with the KPI debug level, which lives as long as this instance.
   */
  public void init() {
    if((DashboardServerStartup.nsListener != null) && (DashboardServerStartup.nsListener.getKpiDataGenerator() != null)) {
      kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
    } else {
      kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener, ModuleDebugLevel.KPILogs);
    }

  }

  /**
   * Headers and time period are set before processRequest runs, so the table carries its columns
   * even when processRequest returns early or fails and no data is set.
   */
  @Override
  public OrderRevenueTable getKPIOrderAndRevenueInfo(KPIReqDTO objKPIReqDTO) {
    String uiType = "orderRevenue";
    OrderRevenueTable objOrderRevenueTable = new OrderRevenueTable();
    objOrderRevenueTable.setTimePeriod(objKPIReqDTO.getAppliedTime());
    addingHeaders(objOrderRevenueTable, objKPIReqDTO.getAppliedTime());// planned columns are added only for today and live presets

    // Passes null for the KPI layout object, which this uiType never touches: every branch that
    // gets past the request-type check for "orderRevenue" fills the table's data and returns
    // first.
    processRequest(objKPIReqDTO, uiType, objOrderRevenueTable, null);
    return objOrderRevenueTable;
  }

  /**
   * Returns the raw text of revLRM.json from the KPI folder under the work path. All six
   * parameters are ignored, and a read failure is logged and yields "".
   */
  public String getKPIOrderAndRevenueInfoTMP(String requestType, String dcName, String appliedTime, String productKey, String testRun, String userName) {

    String res = "";
    try {
      String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + "revLRM.json";
      res = FileUtils.readFileToString(new File(filePath) , StandardCharsets.UTF_8);
    } catch(Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return res;
  }

  /**
   * Returns the raw text of preKPILRM.json from the KPI folder. Both parameters are ignored, and a
   * read failure yields "".
   */
  public String preKPIDetailsTMP(String productKey, String userName) {

    String res = "";
    try {
      String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + "preKPILRM.json";
      res = FileUtils.readFileToString(new File(filePath) , StandardCharsets.UTF_8);
    } catch(Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return res;
  }

  /**
   * Returns the raw text of dataLRM.json from the KPI folder. All ten parameters are ignored, and
   * a read failure yields "".
   */
  public String getKPIInfoTMP(String requestType, String dcName, String isIncDisGraph, String appliedTime, String startTime, String endTime, String eventDay, String productKey, String testRun, String userName) {

    String res = "";
    try {
      String filePath = Config.getWorkPath() + "/webapps/sys/KPI/" + "dataLRM.json";
      res = FileUtils.readFileToString(new File(filePath) , StandardCharsets.UTF_8);
    } catch(Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return res;
  }

  /**
   * Builds the single header row of the order/revenue table. Orders and Revenue columns are always
   * present, and Planned Orders and Planned Revenue follow only for the presets tested below. An
   * exception is logged and leaves the table without headers.
   */
  private void addingHeaders(OrderRevenueTable orderRevenueTable, String appliedTime) {
    try {
      ArrayList<KPITableFields> columnsList = new ArrayList<KPITableFields>();
      KPITableFields objOrders = new KPITableFields();
      objOrders.setLabel("Orders");
      objOrders.setValue("orderValue");

      KPITableFields objRevenue = new KPITableFields();
      objRevenue.setLabel("Revenue");
      objRevenue.setValue("revenueValue");

      columnsList.add(objOrders);
      columnsList.add(objRevenue);

      // Planned columns appear when the applied time maps to the "Today" key or is one of the
      // listed preset codes; any other preset gets only the two actual-value columns.
      if(GlobalTimebarUtils.graphTimeKey(appliedTime).equals("Today") || "LIVE3".equals(appliedTime) || "LIVE4".equals(appliedTime) || "LIVE5".equals(appliedTime) || "LIVE6".equals(appliedTime)
          || "LIVE7".equals(appliedTime) || "LIVE8".equals(appliedTime) || "LIVE9".equals(appliedTime) || "PAST1".equals(appliedTime)) {
        KPITableFields objPlannedOrders = new KPITableFields();
        objPlannedOrders.setLabel("Planned Orders");
        objPlannedOrders.setValue("orderPlannedValue");

        KPITableFields objPlannedRevenue = new KPITableFields();
        objPlannedRevenue.setLabel("Planned Revenue");
        objPlannedRevenue.setValue("revenuePlannedValue");

        columnsList.add(objPlannedOrders);
        columnsList.add(objPlannedRevenue);

      }
      OrderRevenueHeaders objOrderRevenueHeaders = new OrderRevenueHeaders();
      objOrderRevenueHeaders.setCols(columnsList);

      ArrayList<OrderRevenueHeaders> list = new ArrayList<OrderRevenueHeaders>();
      list.add(objOrderRevenueHeaders);

      orderRevenueTable.setHeaders(list);

    } catch(Exception e) {
      logger.error("Exception is coming {}", e);
    }
  }

  /*
   * this method will handle all request coming from ui.
   * uiType : KPI Table Headers, Data layout, Order Revenue Table.
   * orderRevenueTable : used to set Order & Revenue Data
   * objKPIDataDTOv2 : used to set KPI Layout Data
   */
  private void processRequest(KPIReqDTO objKPIReqDTO, String uiType, OrderRevenueTable objOrderRevenueTable, KPIDataDTOv2 objKPIDataDTOv2) {
    // This local generator is separate from the field. Data requests below use the listener's
    // generator or a freshly built one, while a reset request acts on the field set by init.
    KPIDataGenerator kpiDataGenerator = null;

    // Every failure in the steps below is caught at the end and only logged; the response objects
    // keep whatever was set before the failure.
    try {
      byte pctIdx = 90;
      Date strStartDate = null, strEndDate = null;
      // A null, empty or single-space time is skipped; otherwise it is trimmed and parsed with the
      // pattern MM/dd/yyyy HH:mm:ss.
      if(objKPIReqDTO.getStartTime() != null && !objKPIReqDTO.getStartTime().equals(" ") && !objKPIReqDTO.getStartTime().isEmpty()) {
        strStartDate = GraphTimeWindowUtils.getDateObject(objKPIReqDTO.getStartTime().trim(), "MM/dd/yyyy HH:mm:ss");
      } else {
        logger.debug("startTime is not correct ");
      }

      if(objKPIReqDTO.getEndTime() != null && !objKPIReqDTO.getEndTime().equals(" ") && !objKPIReqDTO.getEndTime().isEmpty()) {
        strEndDate = GraphTimeWindowUtils.getDateObject(objKPIReqDTO.getEndTime().trim(), "MM/dd/yyyy HH:mm:ss");
      } else {
        logger.debug("endTime is not correct ");
      }

      // custom key, LIVE key, Stored Time Key for graphcontrol
      String graphTimeKey = GlobalTimebarUtils.graphTimeKey(objKPIReqDTO.getAppliedTime());
      // The percentile index is fixed at 90 here, so pctIdx becomes 90 and sets the quantile used
      // for pctl in postProcess.
      String strPctIdx = "90";
      if((strPctIdx != null) && (strPctIdx.length() > 0)) {
        try {
          logger.error("PctIdx is null.");
          pctIdx = Byte.parseByte(strPctIdx);
        } catch(Exception e) {
          logger.error("Exception is coming {}", e);
        }
      }

      String nsListenerTRNum = "-1";
      if(DashboardServerStartup.nsListener != null) {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR() + "";
      }

      // Without a data center name nothing else is done, so the caller gets back its response
      // object with only the fields it set itself.
      if((objKPIReqDTO.getDcName() == null) || (objKPIReqDTO.getDcName().length() == 0)) {
        logger.error("Data Center name cannot be null.");
        return;
      }
      // A time key that cannot be derived falls back to the last-60-minutes key.
      if(graphTimeKey == null) {
        logger.error("GraphTimeKey time key is null.");
        graphTimeKey = "Last_60_Minutes";
      }

      // A test run that is not an integer throws here and ends the request through the outer
      // catch.
      int trNum = Integer.parseInt(objKPIReqDTO.getTestRun().trim());
      // A reset request clears the shared generator and returns before any tier info or data is
      // built.
      if((objKPIReqDTO.getRequestType() != null) && (objKPIReqDTO.getRequestType().equals("reset"))) {
        logger.debug("kpiDataGenerator is reset.");
        this.kpiDataGenerator.reset(false, false, null);
        return;
      }

      // resolution starts as null, so on every request it comes from getResolution: seconds per
      // sample, as text.
      String resolution = null;

      if(resolution == null) {
        logger.error("resolution is null.");
        resolution = getResolution(graphTimeKey, trNum);
      }
      int reqTRNum = Integer.parseInt(objKPIReqDTO.getTestRun());
      // Boolean.parseBoolean gives true only for "true" in any letter case; null or any other text
      // gives false.
      boolean isIncDisconGraph = Boolean.parseBoolean(objKPIReqDTO.getIsIncDisGraph());

      // The listener's generator is preferred. The fallback builds a generator with level 4, gives
      // it its own tier info for the requested run and starts a new time-based request on it.
      if((DashboardServerStartup.nsListener != null) && (DashboardServerStartup.nsListener.getKpiDataGenerator() != null)) {
        kpiDataGenerator = DashboardServerStartup.nsListener.getKpiDataGenerator();
      } else {
        kpiDataGenerator = new KPIDataGenerator(DashboardServerStartup.nsListener, 4);
        ExtendedTierInfo extInfo1 = new ExtendedTierInfo(reqTRNum);
        kpiDataGenerator.setExtendedTierInfo(extInfo1);
        kpiDataGenerator.initNewTimeBasedRequest();
      }
      // Picks the tier info for this run and time key and, as a side effect, fetches the
      // TimeBasedTestRunData into the kpiTBTRD field.
      ExtendedTierInfo extInfo = chkAndCreateTBTRD(graphTimeKey, resolution, reqTRNum, isIncDisconGraph, kpiDataGenerator);
      ExtendedKPIJSONGenerator extKPI = new ExtendedKPIJSONGenerator(extInfo);

      extKPI.setPctIdx(pctIdx);

      // Nothing more to do for requests other than data requests
      if(objKPIReqDTO.getRequestType() != null && !(objKPIReqDTO.getRequestType().equals("KPIData") || objKPIReqDTO.getRequestType().equals("KPI_OR_Data"))) {
        return;
      }

      TimeBasedTestRunData todayKpiTBTRD;
      EDReqDTO reqDto ;
      EDExtended edExtended ;

      // The TSDB path runs only when fromTSDB is exactly "true". It returns on every branch, so
      // the generator's time-based data below is never read for it.
      if(objKPIReqDTO.getFromTSDB() != null && objKPIReqDTO.getFromTSDB().equals("true")) {
        reqDto = createEDRequestDto(objKPIReqDTO);

      // Order/revenue over TSDB works in three steps. Graph contexts come from the order/revenue
      // graph keys held by the tier info, one grouped fetch returns the data, and the table rows
      // are built from it.
      if(uiType.equalsIgnoreCase("orderRevenue")) {
        logger.debug("extInfo: {}", extInfo);
        logger.debug("extInfo.getMySqlTblStatsMap(): {}", extInfo.getMySqlTblStatsMap());

        /*--------------------------
         * Create Graph Context For Order revenue Chart
         *--------------------------*/
        KpiFileParser fileParser = new KpiFileParser();
        // KpiFileParser turns each order/revenue graph key into a graph context for the grouped
        // fetch.
        GraphContext[] gctx = fileParser.initOrderRevGraphContextList(extInfo.orderRevnueDTOList);

        // An empty context list is only logged; the fetch still runs with it.
        if(gctx == null || gctx.length == 0) {
          logger.error("Order revenue graph context list is empty or null");
        }

        edExtended = KPIDataUtil.getEDExtendedData(reqDto, gctx);

        if(edExtended.getGroupData() == null) {
          logger.error("GroupData is null");
        }
        // Rows go straight into the table and the method returns, so no KPI layout fields are
        // touched.
        objOrderRevenueTable.setData(generateOrderRevTableDataTSDB(edExtended, graphTimeKey, extKPI, extInfo, reqDto));
        return;
      }

      // Getting all Derived graphs from API. 
      reqDto.setReqType("derived");
      // The type is set to "derived" only for this fetch and to "KPIData" afterwards, whatever
      // type the request came with.
      edExtended = KPIDataUtil.getProcessedServiceHandler(reqDto, "KPI");
      reqDto.setReqType("KPIData");
      long endTimeStamp = 0;
      if(edExtended != null && edExtended.getTsDetails() != null) {
        // The end time is the series start plus count times frequency, with frequency taken as
        // seconds. For st = 1,000,000 ms, count = 60 and frequency = 60 s, the end is 1,000,000 +
        // 3,600,000 = 4,600,000 ms.
        endTimeStamp = edExtended.getTsDetails().getSt() + edExtended.getTsDetails().getCount() * edExtended.getTsDetails().getFrequency() * 1000;
        // With no samples the layout gets empty stats maps and no date.
        if(edExtended.getTsDetails().getCount() == 0) {
          logger.error("No Sample for applied time | endTimeStamp = {} | DataItemCount = {}", endTimeStamp, kpiTBTRD.getDataItemCount());
          objKPIDataDTOv2.setTableStats(new HashMap<String, HashMap<String, CommonStatsDataDTOv2>>());
          objKPIDataDTOv2.setAppData(new HashMap<String, KPIAppDataDetails>());
          return;
        }
        String date = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null);
        objKPIDataDTOv2.setDate(date);
      }else {
        String date = ExecutionDateTime.convertDateTimeStampToFormattedString(reqDto.getDuration().getEt(), "MM/dd/yyyy HH:mm:ss", null);
        objKPIDataDTOv2.setDate(date);
      }
      // Table stats issue one derived TSDB request per table cell, while app data is built from
      // the grouped response fetched above.
      objKPIDataDTOv2.setTableStats(generateTableStatsTSDB(reqDto, extKPI, extInfo));
      objKPIDataDTOv2.setAppData(generateAppDataTSDB(reqDto, edExtended, extKPI));
      return;
      }

      // Fetches two time-based data sets: one for the applied window and one for the last day. The
      // last-day set supplies day-level stats for live windows and the target date for
      // order/revenue.
      TimeBasedTestRunData kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, trNum, resolution, extInfo, true);
      todayKpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD("last_day", trNum, resolution, extInfo, true);
      // The percentile key defaults to the last-day data. A non-live data set uses its own map
      // key; otherwise a key not starting with "Last_" is used directly. With run 1234, a live
      // Last_60_Minutes request gives "1234_last_day", a stored set with map key K gives "1234_K",
      // and a null set with key "Today" gives "1234_Today".
      String percentileDataKey = trNum + "_last_day";

      if((kpiTBTRD != null) && (kpiTBTRD.getTestRunDataTypeObj() != null) && (kpiTBTRD.getTestRunDataTypeObj().getType() != 1)) {
        percentileDataKey = trNum + "_" + kpiTBTRD.getTestRunDataTypeObj().getHMapKey();
      } else if((graphTimeKey != null) && (!graphTimeKey.trim().startsWith("Last_"))) {
        percentileDataKey = trNum + "_" + graphTimeKey;
      }
      PercentileDataDTO percentileDataDTO = kpiDataGenerator.getPercentileDataMap().get(percentileDataKey);
      // Missing percentile data is only logged. generateAppData then attaches no TDigest, and
      // postProcess falls back to the raw sample series.
      if(percentileDataDTO == null) {
        logger.error("Percentile data not available for key = {}. Available data for keys = {}", percentileDataKey, kpiDataGenerator.getPercentileDataMap().keySet());
      }

      extKPI.setPercentileDataDTO(percentileDataDTO);
      // Order/revenue from the generator's data; the generator's view config decides whether any
      // rows are built.
      if(uiType.equalsIgnoreCase("orderRevenue")) {
        objOrderRevenueTable
            .setData(generateJSONOrderRev(kpiTBTRD, todayKpiTBTRD, objKPIReqDTO.getDcName(), kpiDataGenerator.getExtendedGraphicalInfo(), kpiDataGenerator.getKpiViewInfoList(), true, uiType, graphTimeKey, extKPI, extInfo));
        return;
      }

      // The layout date is the data set's absolute time stamp, or the time stamp of its last
      // sample when that is 0. No time stamp and no samples give empty stats maps and an early
      // return.
      if(kpiTBTRD != null) {
        logger.error("TBTRD key is null.");
        String date = null;

        long endTimeStamp = 0;
        endTimeStamp = kpiTBTRD.getAbsTimeStamp();
        if((endTimeStamp == 0) && (kpiTBTRD.getDataItemCount() == 0)) {
          logger.error("No Sample for applied time | endTimeStamp = {} | DataItemCount = {}", endTimeStamp, kpiTBTRD.getDataItemCount());
          objKPIDataDTOv2.setTableStats(new HashMap<String, HashMap<String, CommonStatsDataDTOv2>>());
          objKPIDataDTOv2.setAppData(new HashMap<String, KPIAppDataDetails>());
          return;
        }
        if((endTimeStamp == 0) && (kpiTBTRD.getDataItemCount() > 0)) {
          endTimeStamp = kpiTBTRD.getTimeStampArray()[(kpiTBTRD.getDataItemCount() - 1)];
        }
        date = ExecutionDateTime.convertDateTimeStampToFormattedString(endTimeStamp, "MM/dd/yyyy HH:mm:ss", null);
        objKPIDataDTOv2.setDate(date);
      }
      // Both builders read the same data sets; todayKpiTBTRD supplies the day-level values for
      // live windows in generateAppData.
      objKPIDataDTOv2.setTableStats(generateTableStats(kpiTBTRD, todayKpiTBTRD, extKPI, extInfo));
      objKPIDataDTOv2.setAppData(generateAppData(kpiTBTRD, todayKpiTBTRD, extKPI, extInfo));

    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }
  /**
   * Builds a derived-metric TSDB request for one group, graph and vector pattern and sends it
   * through CavTSDBBridge. It reuses the client context, data filter, duration and run of the
   * given request. ExternalUtility normalizes the status before its code is read, and a code other
   * than 200 logs the request JSON at error level. The response is returned either way; the caller
   * checks its status.
   */
  public DataResponseDTO createDerivedRequest(int groupID, int graphID, String vecPattern, EDReqDTO edReqDTO) {
    DataContextRequestDTO tsdbCtx = new DataContextRequestDTO();
    DataContext dataCtx = new DataContext();
    DerivedCtx derivedCtx = new DerivedCtx();
    Details details = new Details();
    details.setDesc("description");
    details.setgName("Derived graphs");
    derivedCtx.setDetails(details);
    derivedCtx.setGdf_mg_id(0);
    dataCtx.setDerivedCtx(derivedCtx);
    dataCtx.setDerivedFlag((short)4);
    dataCtx.setFt(null);
    // The data context carries an empty graph-context array; the graph contexts travel on each
    // variable built by createMetricExpression.
    dataCtx.setgCtx(new GraphContext[0]);
    tsdbCtx.setCctx(edReqDTO.getCctx());
    tsdbCtx.setDataCtx(dataCtx);
    tsdbCtx.setDataFilter(edReqDTO.getDataFilter());
    tsdbCtx.setDuration(edReqDTO.getDuration());
    tsdbCtx.setOpType((short) 19);
    tsdbCtx.setTr(edReqDTO.getTr());


    tsdbCtx.setAppId(RestCallConstant.defaultID);
    tsdbCtx.setClientId(RestCallConstant.defaultID);

    // The list is attached to the derived context first and filled afterwards through the same
    // reference.
    List<MetricExpression> metricExpressionList = new ArrayList<MetricExpression>();
    derivedCtx.setMetricExpression(metricExpressionList);

    // A single cell flagged as derived, so createMetricExpression does not skip it.
    ArrayList<KPITableCellInfo> kPITableCellInfoList = new ArrayList<KPITableCellInfo>();
    KPITableCellInfo kPITableCellInfo = new KPITableCellInfo();
    kPITableCellInfo.setGroupID(groupID);
    kPITableCellInfo.setGraphID(graphID);
    kPITableCellInfo.setDerivedVecPattern(vecPattern);
    kPITableCellInfo.setDerivedGraph(true);
    kPITableCellInfoList.add(kPITableCellInfo);
    metricExpressionList.add(createMetricExpression(kPITableCellInfoList, "derived graph"));

    // The JSON text is built only for the log lines below.
    String str = (new Gson()).toJson(tsdbCtx);
    CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
    DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(tsdbCtx);
    ExternalUtility.setStatusDataAvailable(dataResponseDTO);
    if (dataResponseDTO.getStatus().getCode() != 200) {
      logger.error("TSDB request DTO {} ",str);
    }
    logger.debug("derived TSDB request {} ", str);
    return dataResponseDTO;
  }

  /**
   * Turns derived cells into one metric expression. For each derived cell whose group is known,
   * its graph and vector pattern are registered in the shared group map and graph contexts are
   * rebuilt from that whole map. A variable is then added whose expression reads
   * FN({group}{graph}[PATTERN#pattern]), with AVG when no formula is given. The variable names are
   * joined with "+" into the formula, and the aggregation works at tier level.
   */
  private MetricExpression createMetricExpression(ArrayList<KPITableCellInfo> kPITableCellInfoList, String derivedMName) {

    new KpiFileParser();
    MetricExpression metricExpression = new MetricExpression();
    List<Variable> variableList = new ArrayList<Variable>();
    String formula = "";
    String derivedMDesc = "Derived Graph Description";// only one group.
    String metaTier = "Tier";// only one aggregation tier.
    Integer c = 0;
    try {

      for(KPITableCellInfo kPITableCellInfo : kPITableCellInfoList) {
        if(!kPITableCellInfo.isDerivedGraph())
          continue;
        Variable variable = new Variable();

        int groupId = kPITableCellInfo.getGroupID();
        int graphId = kPITableCellInfo.getGraphID();
        String vectorPattern = kPITableCellInfo.getDerivedVecPattern();

        // A group missing from the parser's map skips the cell, so it adds no variable.
        if(KpiFileParser.getKpiGroupGraphInfoMap().get(groupId) == null) {
          logger.error("entry for groupId {} is missing in kpiGroupGraphInfoMap", groupId);
          continue;
        } else {
          String metaInfo = KpiFileParser.getKpiGroupGraphInfoMap().get(groupId).getMetaInfo();
          KpiFileParserUtility.addToGroupGraphMap(groupId, graphId, vectorPattern, metaInfo);
        }
        // The contexts cover every group and graph registered in the map so far, not only the
        // current cell.
        GraphContext[] gctx = KpiFileParserUtility.createGraphContex(KpiFileParser.getKpiGroupGraphInfoMap()).toArray(new GraphContext[0]);
        String derivedFormula = kPITableCellInfo.getDerivedFromula();

        if(derivedFormula == null || derivedFormula.length() == 0) {
          derivedFormula = "AVG";
        }
        // For a cell without a formula in group "G", graph "Q" and pattern "p*", the expression is
        // AVG({G}{Q}[PATTERN#p*]).
        String varExp = derivedFormula + "({" + KpiFileParser.getKpiGroupGraphInfoMap().get(groupId).getName() + "}{" + KpiFileParser.getKpiGroupGraphInfoMap().get(groupId).getGraphs().get(graphId).getName() + "}[PATTERN#" +
            vectorPattern + "])";

        variable.setgCtx(gctx);
        variable.setVarExp(varExp);
        // Names are taken from RestCallConstant.componentName in turn, and the index wraps back to
        // 0 at reachMaxiMum.
        if(c == RestCallConstant.reachMaxiMum) {
          c = 0;
        }
        variable.setName(RestCallConstant.componentName[c]);
        // Each name is followed by "+". With two variables named X and Y, the text "X+Y+" loses
        // its last character below and becomes "X+Y".
        formula = formula + variable.getName() + "+";
        c++;
        variable.setOperators(new int[0]);
        // The function code comes from getFunctionValue, so an unknown formula name sends the AVG
        // code while the expression text keeps its own name.
        variable.setAggFn(getFunctionValue(derivedFormula));
        variableList.add(variable);
      }
    } catch(Exception e) {
      logger.error("excepton occurred while generating request metric expressions {}", e);
    }
    Aggregation aggregation = new Aggregation();
    aggregation.setBy(1);
    aggregation.setLevel(metaTier);
    aggregation.setType(0);
    metricExpression.setAggregation(aggregation);
    metricExpression.setVariable(variableList);
    metricExpression.setFormula(formula.substring(0, formula.length() - 1));
    metricExpression.setDerivedMDesc(derivedMDesc);
    metricExpression.setDerivedMName(derivedMName);
    return metricExpression;
  }

  /**
   * Maps a function name to the numeric code sent to the TSDB: SUM 1, AVG 2, MIN 3, MAX 4,
   * SUMCOUNT 5, COUNT 6. Matching is exact and case-sensitive, so "sum" or any other name gives 2.
   */
  private int getFunctionValue(String formulaName) {
    int fxnName = 2;//avg
    if(formulaName.equals("SUM")) {
      fxnName = 1;
    } else if(formulaName.equals("AVG")) {
      fxnName = 2;
    } else if(formulaName.equals("MIN")) {
      fxnName = 3;
    } else if(formulaName.equals("MAX")) {
      fxnName = 4;
    } else if(formulaName.equals("SUMCOUNT")) {
      fxnName = 5;
    } else if(formulaName.equals("COUNT")) {
      fxnName = 6;
    }
    logger.debug("formula name -- {}, fxnname -- {}", formulaName, fxnName);
    return fxnName;
  }

  /**
   * Builds the per-tier KPI data from one grouped TSDB response. Each allowed tier whose mapped
   * name is in tierList is looked up in the extended tier map, then in the system-status map. Its
   * pvs, res and cpu slots get last sample, average, count, day max and a sample series. Tiers are
   * merged by addToObject, each slot of each merged entry goes through postProcess, and the result
   * is keyed by mapped tier name. A null response, an empty extended map or an empty allowed-tier
   * set returns an empty map.
   */
  public HashMap<String, KPIAppDataDetails> generateAppDataTSDB(EDReqDTO reqDto, EDExtended edExtended, ExtendedKPIJSONGenerator extKPI) {
    HashMap<String, KPIAppDataDetails> appDataMap = new HashMap<>();
    ArrayList<KPIAppDataDetails> appDataList = new ArrayList<>();
    try {

      if(edExtended == null) {
        logger.error("edExtended was null");
        return appDataMap;
      }

      /*for extended tier , by default we use extOneToOneMap for filter and also used by other methods*/
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = edExtended.getExtendedTierMap();
      if((extOneToOneMap == null) || (extOneToOneMap.size() == 0)) {
        logger.error("extOneToOneMap coming empty");
        return appDataMap;
      }
      if((extKPI.allowTiersSet == null) || (extKPI.allowTiersSet.size() == 0)) {
        logger.error("allowTiersSet coming empty/null");
        return appDataMap;
      }

      String tierName = null;
      String tName = null;      
      // Sample count of the response series; each slot's series is resized to it.
      int sampleCount = edExtended.getTsDetails().getCount();

      Iterator<String> tiersIterator = extKPI.allowTiersSet.iterator();
      while(tiersIterator.hasNext()) {
        tierName = tiersIterator.next();
        // The filter uses the mapped name, so a tier listed in the layout file under its mapped
        // name passes even when its raw name differs.
        if(!tierList.contains(extKPI.getTierMappedName(tierName)))
          continue;
        logger.debug("CHECK TierName Processing = {}", tierName);
        //tierName could be both in NDE/NON_NDE so check Derived in both.
        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = null;
        // The extended tier map takes precedence over the system-status map for a name found in
        // both.
        if(extOneToOneMap.containsKey(tierName)) {
          extendedOneToOneTierInfo = extOneToOneMap.get(tierName);
        } else if(edExtended.getSysStatusTierMap().containsKey(tierName)) {
          extendedOneToOneTierInfo = edExtended.getSysStatusTierMap().get(tierName);
        } else {
          logger.error("TierName Processing = {}, not exists in both NDE and NON_NDE.", tierName);
          continue;
        }


        // Group data is keyed first by the tier's group id and then by raw tier name.
        ExtendedTierData extendedTierData = edExtended.getGroupData().get(extendedOneToOneTierInfo.getGroupID()).get(tierName);

        KPIAppDataDetails objAppData = new KPIAppDataDetails();

        objAppData.setAcTName(tierName);
        tName = extKPI.getTierMappedName(tierName);
        objAppData.settName(tName);

        objAppData.setgName(ExtendedKPIJSONGenerator.kpiGroupMappingProperites.getProperty(tierName));
        objAppData.setPctIdx(extKPI.getPctIdx());

        // Slot order matters: index 0 is pvs, 1 is res and 2 is cpu. The code below tests i for
        // per-VM values, series placement and the CPU max.
        String strTiers[] = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU};
        HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();

        //For CPU Max derived graph
        if(tierGraphDTOMap != null) {
          Optional<TierGraphInfo> tierGraphInfo = tierGraphDTOMap.values().stream().filter(k -> k.getTierGroupId() == EDDataUtil.SYSTEM_STATS_LINUX_GROUP_ID && k.getTierGraphId() == 18).findFirst();
          if(tierGraphInfo.isPresent()) {
            tierGraphDTOMap.put(ExecDashboardConstants.STR_TIER_CPU, tierGraphInfo.get());
          }
          Optional<TierGraphInfo> tierGraphInfoMax = tierGraphDTOMap.values().stream().filter(k -> k.getTierGroupId() == EDDataUtil.SYSTEM_STATS_LINUX_GROUP_ID && k.getTierGraphId() == 4).findFirst();
          if(tierGraphInfoMax.isPresent()) {
            tierGraphDTOMap.put(ExecDashboardConstants.STR_TIER_CPU_MAX, tierGraphInfoMax.get());
          }
        }
        for(int i = 0; i < strTiers.length; i++) {

          logger.debug("tierName = {}, graphType = {}", tierName, strTiers[i]);
          EDMetricInfo derivedGraphStats = null;
          TierGraphInfo teirInfo = tierGraphDTOMap.get(strTiers[i]);
          new ExtendedTierData();
          Params objParams = new Params();
          // A slot without graph info gets -1 values and -1 tooltips.
          if(teirInfo == null) {
            setStatsObj(strTiers[i], objAppData, objParams, true);
            logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}", tierName, strTiers[i], teirInfo);
            continue;
          }
          GraphStats graphStats = null;
          double data[] = null;
          if(teirInfo.isDerivedGraph()) {
            // A derived group's data comes back under the normal group's graph ids (EDDataUtil.getDerivedResponse).
            derivedGraphStats = extendedTierData.getGraphDataMap(true).get(teirInfo.getTierGraphId());
            if(derivedGraphStats != null) {
              graphStats = derivedGraphStats.getGraphStats();
            }
            if(graphStats == null) {
              logger.error("Normal: teirInfo = {}, TimeBasedDTO null", teirInfo);
              setStatsObj(strTiers[i], objAppData, objParams, true);
              continue;
            }
            double dataSamples[] = derivedGraphStats.getResponseMetricData().getAvg();
            // Only pvs and res keep a series, resized to the sample count by getArrayWithSpeSize;
            // cpu leaves data null.
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i == 1) {
              data = extKPI.getArrayWithSpeSize(dataSamples, sampleCount);
            }

          } else {
            graphStats = extendedTierData.getGraphDataMap(true).get(teirInfo.getTierGraphId()).getGraphStats();
            if(graphStats == null) {
              logger.error("Normal: teirInfo = {}, TimeBasedDTO null", teirInfo);
              setStatsObj(strTiers[i], objAppData, objParams, true);
              continue;
            }
            double dataSamples[] = extendedTierData.getGraphDataMap(true).get(teirInfo.getTierGraphId()).getResponseMetricData().getAvg();
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || i == 1) {
              data = extKPI.getArrayWithSpeSize(dataSamples, sampleCount);
            }
          }

          if(graphStats == null) {
            setStatsObj(strTiers[i], objAppData, objParams, true);
            logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, strTiers[i], teirInfo, graphStats);
            continue;
          }

          logger.debug("tier Name = {} , graph stats = {} for derived graph number = {}", tierName, graphStats, teirInfo.getDerivedGraphNumber());

          // ## NOTE ##: Using DashBoard's method for decimal to three digit.
          objParams.setMint(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getLastSample()) ? 0.0 : graphStats.getLastSample()));
          objParams.setHr(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0.0 : graphStats.getAvgData()));
          objParams.setCount(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getCount()) ? 0 : graphStats.getCount());

          objParams.setMintf(getTooltipString(objAppData.gettName(), objParams, objParams.getMint(), TOOLTIP_TYPE_NORMAL));
          objParams.setHrf(getTooltipString(objAppData.gettName(), objParams, objParams.getHr(), TOOLTIP_TYPE_NORMAL));

          //setting Juice Per Minute for PVS
          if(i == 0) {
            int derivedVeclen = extendedOneToOneTierInfo.getDerivedVecGraphLen();
            if(derivedVeclen > 0) {
              double lastValue = objParams.getMint() / derivedVeclen;
              double avgValue = objParams.getHr() / derivedVeclen;

              objParams.setJpmint(CommonUtility.convertTo3Decimals(lastValue));
              objParams.setJphr(CommonUtility.convertTo3Decimals(avgValue));

              objParams.setJpmintf(getTooltipString(objAppData.gettName(), objParams, lastValue, TOOLTIP_TYPE_PERIODIC));
              objParams.setJphrf(getTooltipString(objAppData.gettName(), objParams, avgValue, TOOLTIP_TYPE_PERIODIC));

              objParams.setNoOfVM(derivedVeclen);
            }
          }

          logger.debug("Day'sMax case, tier Name = {}GraphStats Data = {}", tierName, graphStats);
          double cpuMaxData = 0d; 
          // Only the cpu slot reads a day max, the summary max of the CPU max graph; other slots
          // keep 0 here.
          if(i == 2 && tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX) != null) {// CPU max derived graph
            logger.debug("CPU max derived graph");
            int metricID = 9;// Max data
            int mgID = EDDataUtil.SYSTEM_STATS_LINUX_GROUP_ID;// CPU metric group
            teirInfo = tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX);
            if(teirInfo != null) {
              cpuMaxData = extendedTierData.getGraphDataMap().get(teirInfo.getTierGraphId()).getResponseMetricData().getSummary().getMax();
            }
          }
          // Day max is the larger of that max and the last sample, with NaN giving 0. With cpu max
          // 0 and last 35.2 the day max becomes 35.2; with max 80 and last 35.2 it stays 80.
          objParams.setDmax(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(cpuMaxData) ? 0.0 : (cpuMaxData < objParams.getMint()) ? objParams.getMint() : cpuMaxData));
          objParams.setDmaxf(getTooltipString(objAppData.gettName(), objParams, objParams.getDmax(), TOOLTIP_TYPE_NORMAL));

          logger.debug("tier name = {}data = {}", tierName, Arrays.asList(data));

          // The res series goes to arrRes for percentiles and the pvs series to arrMax for the day
          // max; cpu stores a null arrMax.
          if(i == 1) {
            objParams.setArrRes(data);
          } else {
            objParams.setArrMax(data);
          }

          setStatsObj(strTiers[i], objAppData, objParams, false);
        }

        // Merges into an entry already in the list that equals this one, or appends it.
        addToObject(objAppData, appDataList);

        // Capacity settings are looked up by group name, or by mapped tier name when there is no
        // group.
        String temp = objAppData.getgName();
        if(temp == null) {
          temp = objAppData.gettName();
        }

        String val = ExtendedKPIJSONGenerator.kpiCertifiedCapacityProp.getProperty(temp);

        if(val != null) {
          // The setting reads "loadPerVM,certifiedCapacity". With "50,2000", 4 VMs and a last
          // sample of 120: sc = 4 × 50 = 200, ac = 200 − 120 = 80, acPct = 80 × 100 / 200 = 40,
          // and cerCap = 2000.
          String arrVal[] = val.trim().split(",");
          if(!arrVal[0].equals(null) && !arrVal[0].equals(" ")) {
            objAppData.getPvs().setLoadPerVM(Double.parseDouble(arrVal[0]));

            double sc = objAppData.getPvs().getNoOfVM() * objAppData.getPvs().getLoadPerVM();
            double ac = sc - objAppData.getPvs().getMint();
            double acPct = (ac * 100) / sc;

            objAppData.getPvs().setSc(CommonUtility.convertTo3Decimals(sc));
            objAppData.getPvs().setAc(CommonUtility.convertTo3Decimals(ac));
            objAppData.getPvs().setAcPct(CommonUtility.convertTo3Decimals(acPct));

            objAppData.getPvs().setScf(getTooltipString(objAppData.gettName(), null, sc, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcf(getTooltipString(objAppData.gettName(), null, ac, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcPctf(getTooltipString(objAppData.gettName(), null, acPct, TOOLTIP_TYPE_NORMAL));

          } else {
            // Without a usable load per VM, the capacity values and their tooltips carry -1.
            objAppData.getPvs().setLoadPerVM(Double.parseDouble("-1"));
            objAppData.getPvs().setSc(-1);
            objAppData.getPvs().setAc(-1);
            objAppData.getPvs().setAcPct(-1);

            objAppData.getPvs().setScf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcPctf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
          }
          // A missing or blank second part leaves cerCap at -1.
          if(arrVal.length < 2) {
            objAppData.getPvs().setCerCap(Double.parseDouble("-1"));
          } else if(arrVal[1].equals(null) || arrVal[1].equals(" ") || arrVal[1].isEmpty()) {
            objAppData.getPvs().setCerCap(Double.parseDouble("-1"));
          } else {
            objAppData.getPvs().setCerCap(Double.parseDouble(arrVal[1]));
          }
        } else {
          objAppData.getPvs().setCerCap(-1);
        }

        // generating value for Cerified Capacity
        if(objAppData.getPvs().getCerCap() != -1) {
          int cerCapacity = (int) objAppData.getPvs().getCerCap();
          int loadPerVM = (int) objAppData.getPvs().getLoadPerVM();

          objAppData.getPvs().setCerCapFormatted(nf.format(cerCapacity) + "/" + loadPerVM);
          logger.debug("CC------> {} ", objAppData.getPvs().getCerCapFormatted());
        }

        // Built for every tier; if building the text throws, getTooltipString returns the text of
        // value, here "-1".
        objAppData.getPvs().setCerCapf(getTooltipString(objAppData.gettName(), objAppData.getPvs(), -1, TOOLTIP_TYPE_C_CAPACITY));
      }
      Params paramObj = null;

      // Second pass: postProcess runs once per slot of each merged entry after all tiers are
      // merged, so its division by group count sees every tier of the group.
      for(KPIAppDataDetails appDataObj : appDataList) {

        String strTiers[] = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU};

        // Calculate Average values
        for(int i = 0; i < strTiers.length; i++) {

          if(strTiers[i].equalsIgnoreCase("cpu")) {
            paramObj = appDataObj.getCpu();
            postProcess(appDataObj, paramObj);
          } else if(strTiers[i].equalsIgnoreCase("pvs")) {
            paramObj = appDataObj.getPvs();
            postProcess(appDataObj, paramObj);
          }
          if(strTiers[i].equalsIgnoreCase("res")) {
            paramObj = appDataObj.getRes();
            postProcess(appDataObj, paramObj);
          }
        }
        // Entries with the same mapped name overwrite each other in the map, and the later one
        // wins.
        appDataMap.put(appDataObj.gettName(), appDataObj);
      }
    } catch(Exception e) {
      logger.error("Exception - ", e);
      e.printStackTrace();
    }
    return appDataMap;
  }

  /**
   * Builds the grouped TSDB request. The time window comes from GlobalTimebarUtils: only a
   * three-element result is used, with index 1 as start and index 2 as end, and any other result
   * leaves both at 0. The view interval is fixed at 60, the product type at NetDiagnostics and
   * opType at 11. A failure is logged and the partly filled request is returned.
   */
  private EDReqDTO createEDRequestDto(KPIReqDTO objKPIReqDTO) {
    EDReqDTO reqDto = new EDReqDTO();
    try {
      long[] timeArr = GlobalTimebarUtils.getTimeForGlobalTimebar(objKPIReqDTO.getAppliedTime(), false, false, 0, 0, 0);
      if(timeArr == null || timeArr.length == 0) {
        logger.error("GlobalTimebarUtils timeArr is empty or null");
      } else {
        logger.debug("GlobalTimebarUtils timeArr is {}", gson.toJson(timeArr));
      }

      long st = 0, et = 0;
      if(timeArr != null && timeArr.length == 3) {
        st = timeArr[1];
        et = timeArr[2];
      }

      Duration duration = new Duration();
      duration.setSt(st);
      duration.setEt(et);
      duration.setPreset(objKPIReqDTO.getAppliedTime());
      duration.setViewBy(60);
      logger.debug("Duration: {}", gson.toJson(duration));

      Cctx cctx = new Cctx();
      cctx.setCck(objKPIReqDTO.getCck());
      cctx.setPk(objKPIReqDTO.getProductKey());
      cctx.setProdType("NetDiagnostics");
      cctx.setU(objKPIReqDTO.getUserName());

      reqDto.setTr(Integer.parseInt(objKPIReqDTO.getTestRun()));
      reqDto.setDc(objKPIReqDTO.getDcName());
      reqDto.setDuration(duration);
      reqDto.setCctx(cctx);
      reqDto.setReqType(objKPIReqDTO.getRequestType());
      reqDto.setOpType((short) 11);

    } catch(Exception e) {
      logger.error("Exception in createEDRequestDto : {}", e);
    }
    return reqDto;
  }

  /**
   * Builds the common-stats tables from time-based data. For each stats type, tier and table cell
   * it takes the graph's average: from the derived data processor for derived cells, or by graph
   * key for normal ones. It stores the value under the cell's graph name and its tooltip under
   * that name plus "f". A tier whose averages sum to 0 is left out, and so is a stats type with no
   * tier left.
   */
  private HashMap<String, HashMap<String, CommonStatsDataDTOv2>> generateTableStats(TimeBasedTestRunData timeBasedTestRunData, TimeBasedTestRunData todayTBRD, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extendedTierInfo) {
    HashMap<String, HashMap<String, CommonStatsDataDTOv2>> tableStatsHashMap = new HashMap<String, HashMap<String, CommonStatsDataDTOv2>>();
    try {
      HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsMap = extendedTierInfo.getCommonStatsMap();
      if(commonStatsMap == null || commonStatsMap.size() == 0) {
        return tableStatsHashMap;
      }
      logger.debug("commonStatsMap={}", commonStatsMap);
      for(Map.Entry<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsEntry : commonStatsMap.entrySet()) {
        HashMap<String, CommonStatsDataDTOv2> statsMap = null;
        String statsType = commonStatsEntry.getKey();
        HashMap<String, ArrayList<KPITableCellInfo>> tierVsDataMap = commonStatsEntry.getValue();
        for(Map.Entry<String, ArrayList<KPITableCellInfo>> tierVsDataEntry : tierVsDataMap.entrySet()) {
          HashMap<String, Object> statsInfoMap = new HashMap<String, Object>();
          String tierName = tierVsDataEntry.getKey();
          ArrayList<KPITableCellInfo> tableCellInfo = tierVsDataEntry.getValue();
          double commonStatsSum = 0;
          for(int i = 0; i < tableCellInfo.size(); i++) {
            KPITableCellInfo kpiTableCellInfo = tableCellInfo.get(i);
            if(kpiTableCellInfo == null) {
              logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
              continue;
            }
            GraphStats graphStats = null;
            if(kpiTableCellInfo.isDerivedGraph()) {
              // ExtendedKPIUtils derives the graph number from the cell's hash code; a number
              // unknown to the processor skips the cell.
              int derivedGraphNumber = ExtendedKPIUtils.getDerivedGraphNumberUsingHashCode(kpiTableCellInfo);
              if(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber) == null) {
                logger.error("DerivedInfo is null for derivedGraphNumber  = {} , with tier Name = {}", derivedGraphNumber, tierName);
                continue;
              }
              graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNumber, graphStats);
            } else {
              // Stats are read before the existence check; a graph without time-based data then
              // skips the cell.
              graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(kpiTableCellInfo.getGraphUniqueKeyDto(), graphStats);
              if(timeBasedTestRunData.getTimeBasedDTO(kpiTableCellInfo.getGraphUniqueKeyDto()) == null) {
                logger.error("Normal: teirInfo = {}, TimeBasedDTO null", kpiTableCellInfo);
                continue;
              }
            }
            if(graphStats == null) {
              logger.error("graph stats is null for tierName = {}", tierName);
              continue;
            }
            logger.debug("graph stats = {}", graphStats);
            // Example: cells "cpu" with average 12.5 and "mem" with NaN give {cpu: 12.5, cpuf:
            // tooltip, mem: 0.0, memf: tooltip} and a sum of 12.5, so the tier is kept.
            double avgData = TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0.0 : graphStats.getAvgData();
            commonStatsSum += avgData;
            String tierGraphName = kpiTableCellInfo.getTierGraphName();
            statsInfoMap.put(tierGraphName, CommonUtility.convertTo3Decimals(avgData));
            statsInfoMap.put(tierGraphName  + "f", getTooltipString(tierName, null, avgData, TOOLTIP_TYPE_NORMAL));
          }
          // A tier whose cells are all 0 or missing produces no entry.
          if(commonStatsSum == 0) {
            continue;
          }
          CommonStatsDataDTOv2 commonStatsDTO = new CommonStatsDataDTOv2();
          commonStatsDTO.setTierName(tierName);
          commonStatsDTO.setActualTierName(getTierMappedName(tierName, extKPI));
          commonStatsDTO.setGroupName(ExtendedKPIJSONGenerator.kpiGroupMappingProperites.getProperty(tierName));
          commonStatsDTO.setStatsInfoMap(statsInfoMap);
          if(statsMap == null) {
            statsMap = new HashMap<String, CommonStatsDataDTOv2>();
          }
          statsMap.put(tierName, commonStatsDTO);
        }
        if(statsMap != null) {
          tableStatsHashMap.put(statsType, statsMap);
        }
      }
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return tableStatsHashMap;
  }

  /**
   * Same table shape as generateTableStats, but each cell's average comes from its own derived
   * TSDB request through createDerivedRequest, so a table with n cells makes n requests. The
   * average is the summary of the first data entry of the first frequency in the response. A
   * non-200 status or an unexpected response shape is logged and counts as 0.
   */
  private HashMap<String, HashMap<String, CommonStatsDataDTOv2>> generateTableStatsTSDB(EDReqDTO edReqDto, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extendedTierInfo) {
    HashMap<String, HashMap<String, CommonStatsDataDTOv2>> tableStatsHashMap = new HashMap<String, HashMap<String, CommonStatsDataDTOv2>>();
    try {
      HashMap<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsMap = extendedTierInfo.getCommonStatsMap();
      if(commonStatsMap == null || commonStatsMap.size() == 0) {
        return tableStatsHashMap;
      }
      logger.debug("commonStatsMap={}",gson.toJson(commonStatsMap));
      for(Map.Entry<String, HashMap<String, ArrayList<KPITableCellInfo>>> commonStatsEntry : commonStatsMap.entrySet()) {
        HashMap<String, CommonStatsDataDTOv2> statsMap = null;
        String statsType = commonStatsEntry.getKey();
        HashMap<String, ArrayList<KPITableCellInfo>> tierVsDataMap = commonStatsEntry.getValue();
        if(tierVsDataMap == null) {
          logger.error("GraphContext for derived Graph is null");
        } else {
          logger.debug("Order revenue graph context list  {}",gson.toJson(tierVsDataMap));
        }

        for(Map.Entry<String, ArrayList<KPITableCellInfo>> tierVsDataEntry : tierVsDataMap.entrySet()) {
          HashMap<String, Object> statsInfoMap = new HashMap<String, Object>();
          String tierName = tierVsDataEntry.getKey();
          ArrayList<KPITableCellInfo> tableCellInfo = tierVsDataEntry.getValue();
          double commonStatsSum = 0;
          for(int i = 0; i < tableCellInfo.size(); i++) {
            KPITableCellInfo kpiTableCellInfo = tableCellInfo.get(i);
            if(kpiTableCellInfo == null) {
              logger.error("kpiTableCellInfo is null for tierName = {}", tierName);
              continue;
            }
            double avgData = 0;
            // A group unknown to the parser's map skips the cell before any request is made.
            if(KpiFileParser.getKpiGroupGraphInfoMap().get(kpiTableCellInfo.getGroupID()) == null) {
              logger.error("entry for groupId {} is missing in kpiGroupGraphInfoMap", kpiTableCellInfo.getGroupID());
              continue;
            }
            DataResponseDTO dataResponseDTO = createDerivedRequest(kpiTableCellInfo.getGroupID(), kpiTableCellInfo.getGraphID(), kpiTableCellInfo.getDerivedVecPattern(), edReqDto);
            if (dataResponseDTO.getStatus().getCode() == 200) {
              try{
                avgData = dataResponseDTO.getGrpData().getMFrequency().get(0).getData().get(0).getSummary().getAvg();
              } catch (Exception e){
                logger.error("not able to fetch data response for derived graph groupid {}, graphID {}. Response: tsdb code {} , tsdb message : {}, exception : {}", kpiTableCellInfo.getGroupID(), kpiTableCellInfo.getGraphID(), dataResponseDTO.getStatus().getCode(), dataResponseDTO.getStatus().getDetailedMsg(), e);
              }
            } else {
              logger.error("not able to fetch data response for derived graph groupid {}, graphID {}. Response: tsdb code {} , tsdb message : {}", kpiTableCellInfo.getGroupID(), kpiTableCellInfo.getGraphID(), dataResponseDTO.getStatus().getCode(), dataResponseDTO.getStatus().getDetailedMsg());
            }
            commonStatsSum += avgData;
            String tierGraphName = kpiTableCellInfo.getTierGraphName();
            statsInfoMap.put(tierGraphName, CommonUtility.convertTo3Decimals(avgData));
            statsInfoMap.put(tierGraphName  + "f", getTooltipString(tierName, null, avgData, TOOLTIP_TYPE_NORMAL));
          }
          // As in the time-based version, tiers summing to 0 are left out, including tiers whose
          // requests all failed.
          if(commonStatsSum == 0) {
            continue;
          }
          CommonStatsDataDTOv2 commonStatsDTO = new CommonStatsDataDTOv2();
          commonStatsDTO.setTierName(tierName);
          commonStatsDTO.setActualTierName(getTierMappedName(tierName, extKPI));
          commonStatsDTO.setGroupName(ExtendedKPIJSONGenerator.kpiGroupMappingProperites.getProperty(tierName));
          commonStatsDTO.setStatsInfoMap(statsInfoMap);
          if(statsMap == null) {
            statsMap = new HashMap<String, CommonStatsDataDTOv2>();
          }
          statsMap.put(tierName, commonStatsDTO);
        }
        if(statsMap != null) {
          tableStatsHashMap.put(statsType, statsMap);
        }
      }
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return tableStatsHashMap;
  }

  /*
   * this method will used to process order revenue data for dashboard request only.
   */
  public ArrayList<OrderRevenueDTO> generateJSONOrderRev(TimeBasedTestRunData timeBasedTestRunData, TimeBasedTestRunData todayTBRD, String dcName, ExtendedGraphicalInfo extendedGraphicalInfo, KpiViewConfig kpiViewConf, boolean isGetObj, String uiType, String graphTimeKey, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extInfo) {
    ArrayList<OrderRevenueDTO> objOrderRevenuelist = new ArrayList<OrderRevenueDTO>();
    long endTimeStamp = 0;
    if(timeBasedTestRunData != null) {
      endTimeStamp = timeBasedTestRunData.getAbsTimeStamp();

      if((endTimeStamp == 0) && (timeBasedTestRunData.getDataItemCount() > 0)) {
        endTimeStamp = timeBasedTestRunData.getTimeStampArray()[(timeBasedTestRunData.getDataItemCount() - 1)];
      }
    }
    try {
      if((kpiViewConf != null) && kpiViewConf.isEnableOrdRev()) {
        // Targets are read from the application cache held statically by ExtendedGraphicalInfo.
        ApplicationCache appCache = ExtendedGraphicalInfo.appCache;
        long targetTimeStamp = 0;
        if(todayTBRD != null) {
          if(todayTBRD.getDataItemCount() > 0) {
            targetTimeStamp = todayTBRD.getTimeStampArray()[0];
          } else {
            targetTimeStamp = System.currentTimeMillis();
          }
        }

        if((timeBasedTestRunData != null) && (timeBasedTestRunData.getTestRunDataTypeObj().getType() == 2)) {
          // A start of "NA" counts as 0 and falls back to the first sample's time stamp.
          targetTimeStamp = timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime().equals("NA") ? 0 : Long.parseLong(timeBasedTestRunData.getTestRunDataTypeObj().getStartDateTime());
          if(targetTimeStamp == 0) {
            targetTimeStamp = timeBasedTestRunData.getTimeStampArray()[0];
          }
        }
        logger.debug("targetTimeStamp = {}", targetTimeStamp);

        String date = ExecutionDateTime.convertDateTimeStampToFormattedString(targetTimeStamp, "MM/dd/yyyy", null);
        ArrayList<String> arrTarget = appCache.getTargetValueByDate(date);
        int orderDivident = extendedGraphicalInfo.getOrderDevident();
        logger.debug("CHECK: arrTarget = {}, Target Date = {}", arrTarget, date);
        generateOrderRevTableData(timeBasedTestRunData, todayTBRD, objOrderRevenuelist, arrTarget, orderDivident, graphTimeKey, extKPI, extInfo);
      }
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
    return objOrderRevenuelist;
  }

  /*
   * this method will used to generate order revenue data for dashboard request only.
   */
  public ArrayList<OrderRevenueDTO> generateOrderRevTableData(TimeBasedTestRunData tbtrd, TimeBasedTestRunData todayTBTRD, ArrayList<OrderRevenueDTO> objOrderRevenuelist, ArrayList<String> arrTarget, int orderDivident, String graphTimeKey, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extInfo) {
    LinkedHashMap<String, Long> orderMap = new LinkedHashMap<String, Long>();
    LinkedHashMap<String, Long> revenueMap = new LinkedHashMap<String, Long>();
    // Channel by position in each graph list: position 0 is WebStore, and so on through position
    // 6, which is CSC.
    String arrChannel[] = {"WebStore", "Mobile", "Tablet", "Iphone", "Android", "kiosk", "CSC"};
    try {
      ArrayList<ArrayList<GraphUniqueKeyDTO>> orList = extInfo.orderRevnueDTOList;
      if((orList == null) || (orList.size() == 0)) {
        logger.error("Order revenue list was = {}, plz chekc file {}", orList, extendedTierInfo.scsKpiFav);
        return null;
      }
      logger.debug("orList = {}", orList);
      if(tbtrd != null) {
        int dataItemCount = tbtrd.getDataItemCount();
        // Times of the first and last sample, used only for the log.
        String sTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tbtrd.getTimeStampArray()[0], "MM/dd/yyyy HH:mm:ss", null);
        String eTime = ExecutionDateTime.convertDateTimeStampToFormattedString(tbtrd.getTimeStampArray()[dataItemCount - 1], "MM/dd/yyyy HH:mm:ss", null);
        logger.debug("FirstSampleTimeStamp : {} | LastSampleTimeStamp : {}", sTime, eTime);

        for(int index = 0; index < orList.size(); index++) {
          new OrderRevenueDTO();
          for(int i = 0; i < orList.get(index).size(); i++) {
            GraphUniqueKeyDTO graphDTO = orList.get(index).get(i);
            TimeBasedDTO timeBasedDTO = tbtrd.getTimeBasedDTO(graphDTO);
            // A graph without time-based data leaves its channel out of the maps.
            if(timeBasedDTO != null) {
              tbtrd.getGraphStatByGraphUniqueKeyDTO(graphDTO);
              if(graphTimeKey.startsWith("Last_")) {
                if(index == 1) {
                  orderMap.put(arrChannel[i], Math.round(extKPI.calculateTodaySampleData(timeBasedDTO, dataItemCount)));
                } else if(index == 3) {
                  revenueMap.put(arrChannel[i], Math.round(extKPI.calculateTodaySampleData(timeBasedDTO, dataItemCount)));
                }
              } else {
                if(index == 1) {
                  fillTotalOrderRevenueData(tbtrd, todayTBTRD, graphDTO, orderMap, revenueMap, 0, timeBasedDTO, arrChannel[i], extKPI);
                }
                if(index == 3) {
                  fillTotalOrderRevenueData(tbtrd, todayTBTRD, graphDTO, orderMap, revenueMap, 1, timeBasedDTO, arrChannel[i], extKPI);
                }
              }
            }

          }

        }
      }
      fillOrderRevenueData(orderMap, revenueMap, objOrderRevenuelist, graphTimeKey, arrTarget);

    } catch(Exception e) {
      logger.error("Exception - ", e);
    }
    return objOrderRevenuelist;
  }

 /*
  * this method will used to generate order revenue data using tsdb json for json request only.
  */
  public ArrayList<OrderRevenueDTO> generateOrderRevTableDataTSDB(EDExtended edExtended, String graphTimeKey, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extInfo, EDReqDTO edRequestDto) {
    ApplicationCache appCache = ExtendedGraphicalInfo.appCache;
    ArrayList<String> arrTarget = new ArrayList<String>();
    int orderDivident = 70;
    ArrayList<OrderRevenueDTO> objOrderRevenuelist = new ArrayList<OrderRevenueDTO>();
    LinkedHashMap<String, Long> orderMap = new LinkedHashMap<String, Long>();
    LinkedHashMap<String, Long> revenueMap = new LinkedHashMap<String, Long>();
    String arrChannel[] = {"WebStore", "Mobile", "Tablet", "Iphone", "Android", "kiosk", "CSC"};
    try {
      ArrayList<ArrayList<GraphUniqueKeyDTO>> orList = extInfo.orderRevnueDTOList;

      if((orList == null) || (orList.size() == 0)) {
        logger.error("Order revenue list was = {}, plz chekc file {}", orList, extendedTierInfo.scsKpiFav);
        return null;
      }

      logger.debug("orList = {}", orList);
      String tierName = orList.get(0).get(0).getVectorName().split(">")[0];

      if(edExtended != null) {

        for(int index = 0; index < orList.size(); index++) {
          new OrderRevenueDTO();
          for(int i = 0; i < orList.get(index).size(); i++) {
            GraphUniqueKeyDTO graphDTO = orList.get(index).get(i);
            logger.debug("GroupId: {}, GraphId:{}", graphDTO.getGroupId(), graphDTO.getGraphId());

            // Defaults for a graph whose tier data is missing: last sample 0 and a one-element
            // series holding 0.
            double lastSample = 0, dataSamples[] = {0};

            ExtendedTierData extendedTierData = edExtended.getGroupData().get(graphDTO.getGroupId()).get(tierName);

            if(extendedTierData != null) {
              lastSample = extendedTierData.getGraphDataMap(true).get((int) graphDTO.getGraphId()).getGraphStats().getLastSample();
              dataSamples = extendedTierData.getGraphDataMap(true).get((int) graphDTO.getGraphId()).getResponseMetricData().getAvg();

              logger.debug(" lastSample : {} |  dataSamples {} ", lastSample, dataSamples);

            } else {
              logger.error("GraphStats for groupId: {} and graphId: {} is null ", graphDTO.getGroupId(), graphDTO.getGraphId());
            }

            double totalSample = 0;
            // A "Last_" window totals the series over the response's sample count.
            // calculateTodaySampleData returns 0 when the series is shorter than that count,
            // because it catches the index error itself.
            if(graphTimeKey.startsWith("Last_")) {
              if(index == 1) {
                totalSample = calculateTodaySampleData(dataSamples, edExtended.getTsDetails().getCount());
                orderMap.put(arrChannel[i], Math.round(totalSample));
                 logger.debug("ORDER Sample : {} |  Channel : {} |  graphTimeKey : {}", totalSample, arrChannel[i], graphTimeKey);
              } else if(index == 3) {
                totalSample = calculateTodaySampleData(dataSamples, edExtended.getTsDetails().getCount());
                revenueMap.put(arrChannel[i], Math.round(totalSample));
                logger.debug("REVENUE Sample : {} | Channel : {} | graphTimeKey : {}", totalSample, arrChannel[i], graphTimeKey);
              }
            } else {
              // Other windows use the last sample when the window is a full day or the key is
              // "Today", and the series total otherwise.
              if(index == 1) {
                totalSample = fillTotalOrderRevenueDataTSDB(lastSample, edRequestDto.getDuration(), dataSamples, edExtended.getTsDetails().getCount(), graphTimeKey);
                orderMap.put(arrChannel[i], Math.round(totalSample));
              logger.debug("ORDER Sample : {} |  Channel : {} |  graphTimeKey : {}", totalSample, arrChannel[i], graphTimeKey);
              }
              if(index == 3) {
                totalSample = fillTotalOrderRevenueDataTSDB(lastSample, edRequestDto.getDuration(), dataSamples, edExtended.getTsDetails().getCount(), graphTimeKey);
                revenueMap.put(arrChannel[i], Math.round(totalSample));
                logger.debug("REVENUE Sample : {} | Channel : {} | graphTimeKey : {}", totalSample, arrChannel[i], graphTimeKey);
              }
            }
          }

        }
      }
      // Targets are appended to arrTarget before the rows are built, so planned values follow the
      // same window.
      getPlannedForPreset(graphTimeKey, arrTarget, appCache);

      fillOrderRevenueData(orderMap, revenueMap, objOrderRevenuelist, graphTimeKey, arrTarget);

    } catch(Exception e) {
      logger.error("Exception in generateOrderRevTableDataTSDB {} - ", e);
    }
    return objOrderRevenuelist;
  }

  /*
   * this method will used to get Planned Order & Revenue data for dashboard request only.
   */
  public void getPlannedForPreset(String graphTimeKey, ArrayList<String> arrTarget, ApplicationCache appCache) {

    try {
      String date = null;

      int presetHrs = isAllowedPreset(graphTimeKey);
      // Dates are formatted MM/dd/yyyy, the form used for every cache lookup here.
      if(graphTimeKey.equals("Today")) {
        date = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis(), "MM/dd/yyyy", null);

        arrTarget.addAll(appCache.getTargetValueByDate(date));
        logger.debug("Today's arrTarget : {}", arrTarget);
      } else if(presetHrs > -1) {
        getPlannedForLivePreset(graphTimeKey, arrTarget, presetHrs, appCache);
      } else {
        date = ExecutionDateTime.convertDateTimeStampToFormattedString(System.currentTimeMillis() - oneDayTimeMS, "MM/dd/yyyy", null);
        arrTarget.addAll(appCache.getTargetValueByDate(date));
        logger.debug("Yesterday's arrTarget : {}", arrTarget);
      }
    } catch(Exception e) {
      logger.error("Exception in getPlannedForPreset : {}", e);
    }
  }
/*
 * this method will used for Live presets Planned data , which will used by getPlannedForPreset method
 */
  public void getPlannedForLivePreset(String graphTimeKey, ArrayList<String> arrTarget, int presetHrs, ApplicationCache appCache) {
    try {
      String startDate, endDate;
      startDate = endDate = null;
      Map<Integer, LinkedHashMap<Long, Double>> currRevValueChannelMap = new HashMap<Integer, LinkedHashMap<Long, Double>>();
      Map<Integer, LinkedHashMap<Long, Double>> currOrderValueChannelMap = new HashMap<Integer, LinkedHashMap<Long, Double>>();

      long et = System.currentTimeMillis();
      // presetHrs × 3,600,000 stays in int range for the largest preset: 24 gives 86,400,000 ms.
      long st = et - (presetHrs * 60 * 60 * 1000);

      startDate = ExecutionDateTime.convertDateTimeStampToFormattedString(st, "MM/dd/yyyy", null);
      endDate = ExecutionDateTime.convertDateTimeStampToFormattedString(et, "MM/dd/yyyy", null);

      logger.debug("startDate : {} | endDate : {} ", startDate, endDate);
      logger.debug("TimeStamp : start = {} | end = {}", ExecutionDateTime.convertDateTimeStampToFormattedString(st, "MM/dd/yyyy HH:mm:ss", null), ExecutionDateTime.convertDateTimeStampToFormattedString(et, "MM/dd/yyyy HH:mm:ss", null));
      logger.debug("st : {} | et : {}", st, et);

      // Comparing the MM/dd/yyyy strings tells whether the window crosses midnight.
      if(startDate.equals(endDate)) {
        currOrderValueChannelMap = appCache.readAllProjectDataForOrders(startDate);
        currRevValueChannelMap = appCache.readAllProjectData(startDate);
        postProcessPlannedForLivePreset(currRevValueChannelMap, currOrderValueChannelMap, st, et, arrTarget);
        arrTarget.remove(0);
        arrTarget.remove(7);
      } else {
        currOrderValueChannelMap = appCache.readAllProjectDataForOrders(startDate);
        currRevValueChannelMap = appCache.readAllProjectData(startDate);
        // An end of 2 × et lies past every sample, so the start day runs to its last value.
        postProcessPlannedForLivePreset(currRevValueChannelMap, currOrderValueChannelMap, st, 2 * et, arrTarget);

        currOrderValueChannelMap = appCache.readAllProjectDataForOrders(endDate);
        currRevValueChannelMap = appCache.readAllProjectData(endDate);
        ArrayList<String> secondHalfTarget = new ArrayList<String>();
        // A start of 0 lies before every sample, so firstSample stays 0 and the end day counts its
        // full cumulative value up to now.
        postProcessPlannedForLivePreset(currRevValueChannelMap, currOrderValueChannelMap, 0, et, secondHalfTarget);

        int len = arrTarget.size();
        for(int i = 0; i < len; i++) {
          // Index i of one list is added to index i of the other; a value that is not an integer
          // throws and ends the method through its catch.
          arrTarget.set(i, String.valueOf(Integer.parseInt(arrTarget.get(i)) + Integer.parseInt(secondHalfTarget.get(i))));
        }
        arrTarget.remove(0);
        arrTarget.remove(7);
        logger.debug("Merged arrTarget : {}", arrTarget);
      }

    } catch(Exception e) {
      logger.error("Exception in getPlannedForLivePreset : {}", e);
    }
  }

/*
 * this method will check if in case of Preset is one of the allowed preset then returns preset's time in hours.
 */
  public int isAllowedPreset(String graphTimeKey) {
    switch(graphTimeKey) {
      case "Last_60_Minutes":
        return 1;
      case "Last_120_Minutes":
        return 2;
      case "Last_240_Minutes":
        return 4;
      case "Last_360_Minutes":
        return 6;
      case "Last_480_Minutes":
        return 8;
      case "Last_720_Minutes":
        return 12;
      case "Last_1440_Minutes":
        return 24;
      default:

        return -1;
    }
  }

  /*
   * this method will used for processing Planned Order & Revenue data for live preset calculation
   */
  public void postProcessPlannedForLivePreset(Map<Integer, LinkedHashMap<Long, Double>> currRevValueChannelMap, Map<Integer, LinkedHashMap<Long, Double>> currOrderValueChannelMap, long st, long et, ArrayList<String> arrTarget) {
    try {
      for(Map.Entry<Integer, LinkedHashMap<Long, Double>> m : currOrderValueChannelMap.entrySet()) {
        logger.debug("************ Order Channel : {}", m.getKey());
        long curr = 0;
        long startTime = st;
        double firstSample = 0;
        double lastSample = -1;
        double prevSample = 0;

        for(Map.Entry<Long, Double> map : m.getValue().entrySet()) {
          logger.debug("TimeStamp : {}", map.getKey());
          logger.debug("Order : {}", map.getValue());

          curr = map.getKey();
          // At the first time stamp past st, the value before it becomes the baseline; setting
          // startTime to 2 × et stops this test from firing again.
          if(curr > startTime) {
            firstSample = prevSample;
            startTime = 2 * et;
          }
          if(curr > et) {
            lastSample = prevSample;
            break;
          }
          prevSample = map.getValue();
        }
        // When no time stamp passes et, the channel's last value is used.
        if(lastSample < 0) {
          lastSample = prevSample;
        }
        logger.debug("firstSample : {} | lastSample : {}", firstSample, lastSample);

        // The int cast drops the fraction, so 120.9 becomes "120".
        arrTarget.add(String.valueOf((int) (lastSample - firstSample)));
      }
      // Revenue channels use the same scan and are appended after every order channel.
      for(Map.Entry<Integer, LinkedHashMap<Long, Double>> m : currRevValueChannelMap.entrySet()) {
        logger.debug("************ Revenue Channel : {}", m.getKey());
        long curr = 0;
        long startTime = st;
        double firstSample = 0;
        double lastSample = -1;
        double prevSample = 0;
        for(Map.Entry<Long, Double> map : m.getValue().entrySet()) {
          logger.debug("TimeStamp : {}", map.getKey());
          logger.debug("Order : {}", map.getValue());

          curr = map.getKey();
          if(curr > startTime) {
            firstSample = prevSample;
            startTime = 2 * et;
          }
          if(curr > et) {
            lastSample = prevSample;
            break;
          }
          prevSample = map.getValue();
        }
        if(lastSample < 0) {
          lastSample = prevSample;
        }
        logger.debug("firstSample : {} | lastSample : {}", firstSample, lastSample);

        arrTarget.add(String.valueOf((int) (lastSample - firstSample)));
      }

      logger.debug("arrTarget : {}", arrTarget);
    } catch(Exception e) {
      logger.error("Exception in postProcessPlannedForLivePreset : {}", e);
    }
  }

  /*
   * this method will used to calculate the accumulated data over the given samples, taking counter resets into account.
   */
  public double calculateTodaySampleData(double[] sampleData, int dataItemCount) {
    try {
      double todayData = 0, prevData, lastSample, prevSample;
      lastSample = prevSample = 0;
      prevData = sampleData[0];

      // An empty or NaN first sample is replaced by the second only when the series has more than
      // one sample; a negative first sample is replaced regardless.
      if((TimeBasedDataUtils.isEmptyORNaNSample(prevData) && dataItemCount > 1) || prevData < 0) {
        prevData = sampleData[1];
      }
      if(TimeBasedDataUtils.isEmptyORNaNSample(prevData) || prevData < 0) {
        prevData = 0;
      }
      boolean isSampleExists = false;
      for(int i = 1; i < dataItemCount; i++) {
        // Negative samples are overwritten with 0 in the caller's array, so the next step reads 0
        // as the previous value.
        if(sampleData[i] < 0) {
          sampleData[i] = 0;
        } else {
          lastSample = sampleData[i];
          prevSample = sampleData[i - 1];
          if(TimeBasedDataUtils.isEmptyORNaNSample(lastSample)) {
            lastSample = 0;
          }
          if(TimeBasedDataUtils.isEmptyORNaNSample(prevSample)) {
            prevSample = 0;
          }
          logger.debug("lastSample = {}, prevData {}", lastSample, prevData);
          if(prevSample <= lastSample) {
            continue;
          } else {
            todayData += prevSample - prevData;
            prevData = 0;
            isSampleExists = true;
          }
        }
      }

      if(!isSampleExists) {
        if(sampleData[dataItemCount - 1] != prevData) {
          todayData = (sampleData[dataItemCount - 1] - prevData);
        } else {
          todayData = sampleData[dataItemCount - 1];
        }
      } else {
        todayData += (lastSample - prevData);
      }

      if(TimeBasedDataUtils.isEmptyORNaNSample(todayData)) {
        todayData = 0;
      }
      logger.debug("dataItemCount = {}, isSampleExist {}, todayData = {}, firstSample = {}, lastSample = {}", dataItemCount, isSampleExists, todayData, sampleData[0], sampleData[dataItemCount - 1]);

      return todayData;
    } catch(Exception e) {
      // Any exception, such as a series shorter than dataItemCount, is logged and gives 0.
      logger.error("Exception in calculateTodaySampleData : {}", e);
      return 0;
    }
  }
  /*
   * this method will fill Order & Revenue Data for existing custom time preset and fixed time presets. Used by
   * generateOrderRevTableData from dashboard
   * request
   */
  private void fillTotalOrderRevenueData(TimeBasedTestRunData tbtrd,
      TimeBasedTestRunData todayTBTRD, GraphUniqueKeyDTO graphDTO,
      LinkedHashMap<String, Long> orderMap, LinkedHashMap<String, Long> revenueMap,
      int mapType, TimeBasedDTO timeBasedDTO, String channel, ExtendedKPIJSONGenerator extKPI) {
    // Fills one channel of the order map (mapType 0) or the revenue map (mapType 1) from a
    // time-based data set. When the set's start and end times of day both lie within two minutes
    // of 00:00:00 and 23:59:59, the window is a full day and the graph's last cumulative sample is
    // the total. Otherwise extKPI.calculateTodaySampleData totals the series. The total is rounded
    // with Math.round.
    double totalSample = 0;
    int dataItemCount = tbtrd.getDataItemCount();
    String sTime = tbtrd.getTestRunDataTypeObj().getStartDateTime();
    String eTime = tbtrd.getTestRunDataTypeObj().getEndDateTime();
    // Start and end are epoch milliseconds held in strings; text that is not a number throws to
    // the caller's catch.
    long startTime = Long.parseLong(sTime);
    long endTime = Long.parseLong(eTime);
    // Formatting to HH:mm:ss and parsing back drops the date, so only the time of day is compared.
    // A start of 00:00:30 with an end of 23:59:10 counts as a full day; a start of 06:00:00 does
    // not.
    String st = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", null);
    String et = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", null);
    long start = ExecutionDateTime.convertFormattedDateToMilliscond(st, "HH:mm:ss", null);
    long end = ExecutionDateTime.convertFormattedDateToMilliscond(et, "HH:mm:ss", null);
    long startChk = ExecutionDateTime.convertFormattedDateToMilliscond("00:00:00", "HH:mm:ss", null);
    long endChk = ExecutionDateTime.convertFormattedDateToMilliscond("23:59:59", "HH:mm:ss", null);
    long twoMin = 2 * 60 * 1000;
    if((end > endChk - twoMin) && (end < (endChk + twoMin)) &&
        (start > (startChk - twoMin) && start < (startChk + twoMin))) {
      timeBasedDTO = tbtrd.getTimeBasedDTO(graphDTO);
      totalSample = (TimeBasedDataUtils.isEmptyORNaNSample(timeBasedDTO.getLastSampleData())) ? 0
          : timeBasedDTO.getLastSampleData();
    } else {
      totalSample = extKPI.calculateTodaySampleData(timeBasedDTO, dataItemCount);
    }

    logger.debug(" Data Item Count : {}, Channel : {}, Graph-ID : {}, Total Sample : {} ", dataItemCount, channel,
        graphDTO.getGraphId(), totalSample);
    if(mapType == 0) {
      orderMap.put(channel, Math.round(totalSample));

    } else {
      revenueMap.put(channel, Math.round(totalSample));
    }
  }
    /*
     * this method will used to get Total Order or Revenue Data for given xxx.json request only. ###Note### Will not used
     * for dashboard request.
     */
    private double fillTotalOrderRevenueDataTSDB(double lastSample, Duration duration, double dataSamples[], int dataItemCount, String graphTimeKey) {
      // TSDB variant of the full-day test, using the request duration's start and end. A "Today"
      // key takes the last sample even when the window is not a full day. Errors are logged and
      // give 0.
      double totalSample = 0;
      try {

        long startTime = duration.getSt();
        long endTime = duration.getEt();

        String st = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "HH:mm:ss", null);
        String et = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "HH:mm:ss", null);
        long start = ExecutionDateTime.convertFormattedDateToMilliscond(st, "HH:mm:ss", null);
        long end = ExecutionDateTime.convertFormattedDateToMilliscond(et, "HH:mm:ss", null);
        long startChk = ExecutionDateTime.convertFormattedDateToMilliscond("00:00:00", "HH:mm:ss", null);
        long endChk = ExecutionDateTime.convertFormattedDateToMilliscond("23:59:59", "HH:mm:ss", null);
        long twoMin = 2 * 60 * 1000;
        // && binds tighter than ||, so the full-day test forms one group and "Today" alone is
        // enough.
        if((end > endChk - twoMin) && (end < (endChk + twoMin)) && (start > (startChk - twoMin) && start < (startChk + twoMin)) || graphTimeKey.equals("Today")) {
          totalSample = (TimeBasedDataUtils.isEmptyORNaNSample(lastSample)) ? 0 : lastSample;
        } else {
          totalSample = calculateTodaySampleData(dataSamples, dataItemCount);
        }
      } catch(Exception e) {
        logger.error("Exception in fillTotalOrderRevenueDataTSDB : {}", e);
      }
      return totalSample;
    }
  /*
   * this method will used to generate order revenue data for dashboard request only.
   */
  private void fillOrderRevenueData(HashMap<String, Long> orderMap,
      HashMap<String, Long> revenueMap,
      ArrayList<OrderRevenueDTO> objOrderRevenuelist,
      String graphTimeKey, ArrayList<String> arrTarget) {
    String arrChannel[] = {"Mobile", "Tablet", "Iphone", "Android", "WebStore", "kiosk", "CSC"};
    long totalMobileOrders = 0, totalMobileRevenue = 0;
    OrderRevenueDTO objTotalMobile;
    long totalOrders = 0, totalRevenue = 0;
    OrderRevenueDTO objTotal;

    ArrayList<Integer> orderTargetList = new ArrayList<Integer>();
    ArrayList<Integer> revTargetList = new ArrayList<Integer>();

    try {
      fillingTargetList(arrTarget, orderTargetList, revTargetList);

      long totalMobilePlannedOrders = 0, totalMobilePlannedRevenue = 0;
      long totalPlannedOrders = 0, totalPlannedRevenue = 0;

      if((orderMap != null) || (revenueMap != null)) {

        for(int i = 0; i < arrChannel.length; i++) {
          OrderRevenueDTO obj = new OrderRevenueDTO();
          obj.setOrderValue(nf.format(orderMap.get(arrChannel[i])));
          obj.setRevenueValue(nf.format(revenueMap.get(arrChannel[i])));
          // i < 4 covers exactly Mobile, Tablet, Iphone and Android; for example, 10, 5, 3 and 2
          // orders give a mobile subtotal of 20.
          if(i < 4) {
            totalMobileOrders += orderMap.get(arrChannel[i]);
            totalMobileRevenue += revenueMap.get(arrChannel[i]);
            // Target lists are indexed in this same channel order, which fillingTargetList
            // prepares.
            if((orderTargetList.size() > 0) && (revTargetList.size() > 0)) {
              totalMobilePlannedOrders += orderTargetList.get(i);
              totalMobilePlannedRevenue += revTargetList.get(i);
            }
          }
          totalOrders += orderMap.get(arrChannel[i]);
          totalRevenue += revenueMap.get(arrChannel[i]);
          if((orderTargetList.size() > 0) && (revTargetList.size() > 0)) {
            totalPlannedOrders += orderTargetList.get(i);
            totalPlannedRevenue += revTargetList.get(i);
          }
          if((graphTimeKey.equals("Today") || (isAllowedPreset(graphTimeKey) > -1) || graphTimeKey
              .startsWith("SPECIFIED_TIME_")) && (orderTargetList.size() > 0) && (revTargetList.size() > 0)) {

            obj.setOrderPlannedValue(nf.format(orderTargetList.get(i)));
            obj.setRevenuePlannedValue(nf.format(revTargetList.get(i)));
          }
          objOrderRevenuelist.add(obj);
        }

      }
      // total Mobile
      objTotalMobile = new OrderRevenueDTO();
      objTotalMobile.setOrderValue(nf.format(totalMobileOrders));
      objTotalMobile.setRevenueValue(nf.format(totalMobileRevenue));

      if(graphTimeKey.equals("Today") || (isAllowedPreset(graphTimeKey) > -1) || graphTimeKey
          .startsWith("SPECIFIED_TIME_")) {
        if(totalMobilePlannedOrders > 0) {
          objTotalMobile.setOrderPlannedValue(nf.format(totalMobilePlannedOrders));
        } else {
          objTotalMobile.setOrderPlannedValue("-");
        }

        if(totalMobilePlannedRevenue > 0) {
          objTotalMobile.setRevenuePlannedValue(nf.format(totalMobilePlannedRevenue));
        } else {
          objTotalMobile.setRevenuePlannedValue("-");
        }

      }
      // Index 4 puts the subtotal after the four mobile rows and before WebStore.
      objOrderRevenuelist.add(4, objTotalMobile);

      // total Planned Order & Planned Revenue
      objTotal = new OrderRevenueDTO();
      objTotal.setOrderValue(nf.format(totalOrders));
      objTotal.setRevenueValue(nf.format(totalRevenue));

      if(graphTimeKey.equals("Today") || (isAllowedPreset(graphTimeKey) > -1) || graphTimeKey
          .startsWith("SPECIFIED_TIME_")) {
        if(totalPlannedOrders > 0) {
          objTotal.setOrderPlannedValue(nf.format(totalPlannedOrders));
        } else {
          objTotal.setOrderPlannedValue("-");
        }

        if(totalPlannedRevenue > 0) {
          objTotal.setRevenuePlannedValue(nf.format(totalPlannedRevenue));
        } else {
          objTotal.setRevenuePlannedValue("-");
        }

      }
      objOrderRevenuelist.add(objTotal);
    } catch(Exception e) {
      logger.error("Exception in fillOrderRevenueData : {}", e);
    }
  }

  /**
   * Splits the target strings: the first seven become order targets and the rest revenue targets.
   * In each list the first value is then moved to index 4, so [a0, a1, a2, a3, a4, a5, a6] becomes
   * [a1, a2, a3, a4, a0, a5, a6], putting a0 where fillOrderRevenueData keeps WebStore. A value
   * that is not an integer throws to the caller.
   */
  private void fillingTargetList(ArrayList<String> arrTarget, ArrayList<Integer> orderList, ArrayList<Integer> revList) {
    if((arrTarget != null) && (arrTarget.size() > 0)) {
      for(int i = 0; i < arrTarget.size(); i++) {
        if(i < 7) {
          orderList.add(Integer.parseInt(arrTarget.get(i)));
        } else {
          revList.add(Integer.parseInt(arrTarget.get(i)));
        }
      }
      if(orderList.size() > 0) {
        orderList.remove(0);
        orderList.add(4, Integer.parseInt(arrTarget.get(0).toString()));
      }
      if(revList.size() > 0) {
        revList.remove(0);
        // Index 7 of the input is the first revenue value, the counterpart of index 0 for orders.
        revList.add(4, Integer.parseInt(arrTarget.get(7).toString()));

      }
    }
  }

  /**
   * Two data sets count as the same only when both are non-null, neither is live (type 1), and
   * they are the same object.
   */
  public boolean isTBTRDSame(TimeBasedTestRunData tbtrd1, TimeBasedTestRunData tbtrd2) {
    try {
      if((tbtrd1 == null) || (tbtrd2 == null)) {
        return false;
      }
      logger.debug("tbtrd1 HmapKey = {}, tbtrd2 HmapKey = {}, startTime1 = {}, endTime1 = {}, startTime2 = {}, endTime2 = {}", tbtrd1.getTestRunDataTypeObj().getHMapKey(), tbtrd2.getTestRunDataTypeObj().getHMapKey(), tbtrd1.getTestRunDataTypeObj().getStartDateTime(), tbtrd1.getTestRunDataTypeObj().getEndDateTime(), tbtrd2.getTestRunDataTypeObj().getStartDateTime(), tbtrd2.getTestRunDataTypeObj().getEndDateTime());

      //For live return false
      if(tbtrd1.getTestRunDataTypeObj().getType() == 1 || tbtrd2.getTestRunDataTypeObj().getType() == 1) {
        return false;
      }

      logger.debug("comparison of tbtrd = {}", (tbtrd1 == tbtrd2));
      if(tbtrd1 == tbtrd2) {
        return true;
      } else {
        return false;
      }
    } catch(Exception e) {
      logger.error("printStackTrace -> ", e);
    }
    return false;
  }

  /**
   * Picks the tier info for a request. A run other than the listener's primary run gets a new
   * ExtendedTierInfo on each call; the primary run reuses the generator's, creating and storing
   * one when absent. SPECIFIED_TIME keys with discontinued graphs enabled use tier info cached in
   * the generator per "run_key", built once from graph names merged over the key's time range. The
   * data set for the key is then fetched into the kpiTBTRD field, and the method returns null if
   * any step throws.
   */
  public ExtendedTierInfo chkAndCreateTBTRD(String graphTimeKey, String resolution, int reqTRNum, boolean isIncDisconGraph, KPIDataGenerator kpiDataGenerator) {
    try {

      ExtendedTierInfo extInfo = null;
      // With no listener the primary run is -1, so a request for any other run gets fresh tier
      // info.
      int nsListenerTRNum = -1;
      if(DashboardServerStartup.nsListener != null) {
        nsListenerTRNum = DashboardServerStartup.nsListener.getPrimaryRunningTR();
      }
      if(nsListenerTRNum != reqTRNum) {
        extInfo = new ExtendedTierInfo(reqTRNum);
      } else {
        extInfo = kpiDataGenerator.getExtendedTierInfo();
        if(extInfo == null) {
          extInfo = new ExtendedTierInfo(reqTRNum);
          kpiDataGenerator.setExtendedTierInfo(extInfo);
        }
      }

      if(resolution == null) {
        resolution = getResolution(graphTimeKey, reqTRNum);
      }

      if((graphTimeKey != null) && (graphTimeKey.startsWith("SPECIFIED_TIME")) && isIncDisconGraph) {

        String key = reqTRNum + "_" + graphTimeKey;
        if(kpiDataGenerator.gethMapOfflineExtTierInfo().get(key) != null) {
          extInfo = kpiDataGenerator.gethMapOfflineExtTierInfo().get(key);
        } else {
          // For "SPECIFIED_TIME_1000_5000" the parts are SPECIFIED, TIME, 1000 and 5000. The range
          // is therefore 1000 to 5000, and for run 1234 the cache key is
          // "1234_SPECIFIED_TIME_1000_5000".
          long startTime = Long.parseLong(graphTimeKey.split("_")[2]);
          long endTime = Long.parseLong(graphTimeKey.split("_")[3]);
          GraphNames mergedGraphNames = (new CommonUtils()).getGraphNamesForDisconinuedGraph(reqTRNum, startTime, endTime);
          // A null graph-name set is only logged; it is still passed to the tier info, which is
          // then cached.
          if(mergedGraphNames == null) {
            logger.error("mergedGraphNames is coming null for graphTimeKey = {}", graphTimeKey);
          }
          extInfo = new ExtendedTierInfo(reqTRNum, mergedGraphNames);
          kpiDataGenerator.gethMapOfflineExtTierInfo().put(key, extInfo);

        }
        logger.debug("Specified request is coming for graphTimeKey = {}, HMAP = {}, key = {}", graphTimeKey, kpiDataGenerator.gethMapOfflineExtTierInfo(), key);
      }
      // A null data set is only logged; the tier info is returned regardless.
      kpiTBTRD = kpiDataGenerator.checkCreateAndGetTBTRD(graphTimeKey, reqTRNum, resolution, extInfo, true);
      if(kpiTBTRD == null) {
        logger.error("TBTRD is coming null for graphTimeKey = {}", graphTimeKey);
      } else {
        logger.debug("TBTRD created sucessfully with dataItemCount = {}, and ActiveGraphs = {}", kpiTBTRD.getDataItemCount(), kpiTBTRD.getActiveGraphNum());
      }

      return extInfo;
    } catch(Exception e) {
      logger.error("Exception:{}", e);
    }
    return null;
  }

  /**
   * Returns the seconds per sample as text. A SPECIFIED_TIME_ key whose range is a day or more
   * gives 3600; for example, SPECIFIED_TIME_0_90000000 spans 90,000,000 ms, which is at least
   * 86,400,000. Shorter ranges and all other keys use the run's progress interval in ms divided by
   * 1000, so 60000 gives "60". A SPECIFIED_TIME_ key with fewer than four parts, or any exception,
   * keeps 10.
   */
  private String getResolution(String graphTimeKey, int testRun) {
    int viewBy = 10;
    try {
      // SPECIFIED_TIME_startTime_endTime 
      if(graphTimeKey.startsWith("SPECIFIED_TIME_")) {
        String arr[] = graphTimeKey.split("_");
        if(arr.length > 3) {
          long startTime = Long.parseLong(arr[2]);
          long endTime = Long.parseLong(arr[3]);
          long duration = endTime - startTime;
          if(duration >= oneDayTimeMS) {
            viewBy = 3600;
          } else {
            viewBy = Scenario.getProgressInterval(testRun) / 1000;
          }
        }
      } else {
        viewBy = Scenario.getProgressInterval(testRun) / 1000;
      }
    } catch(Exception e) {
      logger.error("Exception:{}", e);
    }
    return (viewBy + "");
  }

  /**
   * Maps a tier name to its display name. For a comma list only the first name counts, so
   * "Web,App" looks up "Web". A name absent from the mapping properties comes back unchanged, and
   * so does the name as split so far when an exception occurs.
   */
  private String getTierMappedName(String tierName, ExtendedKPIJSONGenerator extKPI) {
    try {
      if(tierName.contains(",")) {
        tierName = tierName.split(",")[0];
      }
      if(!ExtendedKPIJSONGenerator.kpiMappingProperites.containsKey(tierName)) {
        return tierName;
      }
      return ExtendedKPIJSONGenerator.kpiMappingProperites.getProperty(tierName);
    } catch(Exception e) {
      logger.error("Exception{}", e);
      return tierName;
    }
  }

  @Override
  public KPIViewInfov2 preKPIDetails(KPIReqDTO objKPIReqDTO) {
    File file = null;

    try {
      file = new File(filePath);

      if(!file.exists()) {
        return jsonObj;
      }

      synchronized(KPIServiceImpl.class) {
        // A strict comparison with the recorded time means a file replaced by one with an older or
        // equal timestamp is not reloaded.
        if(file.lastModified() > preKPIFileLMD) {
          loadPreRequisites();
        }

        initDynamicHeader(objKPIReqDTO); // set dynamic column label on header
        getFromDcInfo(jsonObj); // set value in json obj based on data from global file
        // The Gson round trip builds new objects, so the caller can change the result without
        // touching the shared layout.
        return gson.fromJson(gson.toJson(jsonObj), KPIViewInfov2.class);
      }

    } catch(Exception e) {
      logger.error("Exception{}", e);
    } 
    // Reached only after an exception; the shared object is returned as it is.
    return jsonObj;
  }

  /**
   * Fills column labels for panels that use custom columns. Each column with a custom label gets
   * that label with "{label}" replaced by the applied time's label, or by "Average" for SPECIFIED_
   * labels. With custom label "Avg ({label})" and time label "Last 1 Hour", the label becomes "Avg
   * (Last 1 Hour)". It edits the shared layout, so labels stay until the next request rewrites
   * them.
   */
  public void initDynamicHeader(KPIReqDTO objKPIReqDTO) {
    try {
      List<KPITablePanel> panelList = jsonObj.getPanels();

      for(KPITablePanel panelObj : panelList) {
        if(!panelObj.isCustomCol())
          continue;

        List<KPITableHeaders> headerList = panelObj.getHeaders();
        for(KPITableHeaders headerObj : headerList) {
          List<KPITableFields> colList = headerObj.getCols();
          for(KPITableFields colObj : colList) {
            if(colObj.getCustomLabel() != null) {

              String appldTimeLabel = GlobalTimebarUtils.getGraphTimeLabel(objKPIReqDTO.getAppliedTime());
              if(appldTimeLabel.startsWith("SPECIFIED_")) {
                colObj.setLabel(colObj.getCustomLabel().replace("{label}", "Average"));
              } else {
                colObj.setLabel(colObj.getCustomLabel().replace("{label}", appldTimeLabel));
              }
            }
          }
        }

      }
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }

  }

  /*
   * this method will used to set data center url and test run for prekpi request.
   */
  public void getFromDcInfo(KPIViewInfov2 objKPIViewInfov2) {
    try {
      LinkedHashMap<String, DataCenterInfo> hmKPIDataCenters = kpiDataGenerator.getHmKPIDataCenters();
      List<DCDetails> dcs = objKPIViewInfov2.getDcs();
      for(DCDetails dcDetails : dcs) {
        DataCenterInfo dcInfo = hmKPIDataCenters.get(dcDetails.getName());
        if(dcInfo != null) {
          String url = dcInfo.getProtocol() + "//" + dcInfo.getDataCenterIP() + ":" + dcInfo.getDataCenterPort() + "/DashboardServer/v2";
          String testRun = dcInfo.getTestRunNo();

          dcDetails.setUrl(url);
          dcDetails.setTr(testRun);
        }
      }
    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }

  @Override
  public KPIDataDTOv2 getKPIInfo(KPIReqDTO objKPIReqDTO) {
    KPIDataDTOv2 objKPIDataDTOv2 = new KPIDataDTOv2();
    String uiType = "kpiTablesData";

    objKPIDataDTOv2.setDcName(objKPIReqDTO.getDcName());
    processRequest(objKPIReqDTO, uiType, null, objKPIDataDTOv2);

    return objKPIDataDTOv2;
  }

  /**
   * Builds the per-tier KPI data from time-based data. Tiers are filtered and looked up as in
   * generateAppDataTSDB. Normal graphs read the first graph key of the slot and attach its TDigest
   * from the percentile data; derived graphs read through the derived data processor. For live
   * data (type 1), the day-level stats and series come from the last-day data set, while the last
   * sample and average stay those of the applied window. Merging, capacity and postProcess follow
   * as in the TSDB version.
   */
  public HashMap<String, KPIAppDataDetails> generateAppData(TimeBasedTestRunData timeBasedTestRunData, TimeBasedTestRunData todayTBTRD, ExtendedKPIJSONGenerator extKPI, ExtendedTierInfo extendedTierInfo) {
    HashMap<String, KPIAppDataDetails> appDataMap = new HashMap<String, KPIAppDataDetails>();
    ArrayList<KPIAppDataDetails> appDataList = new ArrayList<>();
    try {
      if(extendedTierInfo == null) {
        logger.error("extendedTierInfo was null");
        return appDataMap;
      }
      /*for extended tier , by default we use extOneToOneMap for filter and also used by other methods*/
      HashMap<String, ExtendedOneToOneTierInfo> extOneToOneMap = extendedTierInfo.getExtendedTierMap();
      if((extOneToOneMap == null) || (extOneToOneMap.size() == 0)) {
        logger.error("extOneToOneMap coming empty");
        return appDataMap;
      }
      if((extKPI.allowTiersSet == null) || (extKPI.allowTiersSet.size() == 0)) {
        logger.error("allowTiersSet coming empty/null");
        return appDataMap;
      }

      String tierName = null;
      String tName = null;
      Iterator<String> tiersIterator = extKPI.allowTiersSet.iterator();
      while(tiersIterator.hasNext()) {
        tierName = tiersIterator.next(); // always represent acTierName
        if(!tierList.contains(extKPI.getTierMappedName(tierName)))
          continue;
        logger.debug("CHECK TierName Processing = {}", tierName);
        //tierName could be both in NDE/NON_NDE so check Derived in both.
        ExtendedOneToOneTierInfo extendedOneToOneTierInfo = null;
        if(extOneToOneMap.containsKey(tierName)) {
          extendedOneToOneTierInfo = extOneToOneMap.get(tierName);
        } else if(extendedTierInfo.getSysStatusTierMap().containsKey(tierName)) {
          extendedOneToOneTierInfo = extendedTierInfo.getSysStatusTierMap().get(tierName);
        } else {
          logger.error("TierName Processing = {}, not exists in both NDE and NON_NDE.", tierName);
          continue;
        }

        KPIAppDataDetails objAppData = new KPIAppDataDetails();
        objAppData.setAcTName(tierName);

        tName = extKPI.getTierMappedName(tierName);
        objAppData.settName(tName);

        objAppData.setgName(ExtendedKPIJSONGenerator.kpiGroupMappingProperites.getProperty(tierName));
        objAppData.setPctIdx(extKPI.getPctIdx());
        String strTiers[] = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU};
        HashMap<String, TierGraphInfo> tierGraphDTOMap = extendedOneToOneTierInfo.getTierGraphDTOMap();
        for(int i = 0; i < strTiers.length; i++) {
          TierGraphInfo teirInfo = tierGraphDTOMap.get(strTiers[i]);
          Params objParams = new Params();
          if(teirInfo == null) {
            setStatsObj(strTiers[i], objAppData, objParams, true);
            logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}", tierName, strTiers[i], teirInfo);
            continue;
          }
          TimeBasedTestRunData tbtrd = null;
          GraphStats graphStats = null;
          double data[] = null;
          if(teirInfo.isDerivedGraph()) {
            // derived graph info missing for this derived graph number
            if(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()) == null) {
              logger.error("DerivedInfo null tierName = {}, isDerived = {}, teirInfo = {}, derivedFormula = {}, AvailableNumbers = {}", tierName, teirInfo.isDerivedGraph(), teirInfo, teirInfo.getDerivedFormula(), timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers());
              logger.error("DerivedInfo null graphStats = {}, isAvailable = {}", graphStats, timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()));
              // Defaults give the slot -1 values and move on to the next slot.
              setStatsObj(strTiers[i], objAppData, objParams, true);
              continue;
            }
            tbtrd = timeBasedTestRunData;
            graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), graphStats);
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || (i == 1)) {
              data = extKPI.getArrayWithSpeSize(timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()).getArrDerivedSampleData(), timeBasedTestRunData.getDataItemCount());
            }
          } else {
            tbtrd = timeBasedTestRunData;
            // Only the first graph key of the slot is used.
            GraphUniqueKeyDTO graphDTO = teirInfo.getGraphUniqueKeyDTOList().get(0);
            graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphDTO, graphStats);
            if(timeBasedTestRunData.getTimeBasedDTO(teirInfo.getGraphUniqueKeyDTOList().get(0)) == null) {
              logger.error("Normal: teirInfo = {}, TimeBasedDTO null", teirInfo);
              setStatsObj(strTiers[i], objAppData, objParams, true);
              continue;
            }
            // The digest is attached when the percentile data has one for this graph key;
            // postProcess prefers it over the sample series.
            if((extKPI.getPercentileDataDTO() != null) && (extKPI.getPercentileDataDTO().getPercentileDataMap() != null)) {
              TreeDigest tDigest = extKPI.getPercentileDataDTO().getPercentileDataMap().get(graphDTO);
              objParams.setPctTDigest(tDigest);
            }
            if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || (i == 1)) {
              data = extKPI.getArrayWithSpeSize(timeBasedTestRunData.getTimeBasedDTO(graphDTO).getArrGraphSamplesData(), timeBasedTestRunData.getDataItemCount());
            }
          }

          if(graphStats == null) {
            setStatsObj(strTiers[i], objAppData, objParams, true);
            logger.error("generateLayoutData tierName = {}, graphType = {}, teirInfo = {}, graphStats = {}", tierName, strTiers[i], teirInfo, graphStats);
            continue;
          }

          logger.debug("tier Name = {} , graph stats = {} for derived graph number = {}", tierName, graphStats, teirInfo.getDerivedGraphNumber());

          // ## NOTE ##: Using DashBoard's method for decimal to three digit.
          objParams.setMint(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getLastSample()) ? 0.0 : graphStats.getLastSample()));
          objParams.setHr(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getAvgData()) ? 0.0 : graphStats.getAvgData()));
          objParams.setCount(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getCount()) ? 0 : graphStats.getCount());

          objParams.setMintf(getTooltipString(objAppData.gettName(), objParams, objParams.getMint(), TOOLTIP_TYPE_NORMAL));
          objParams.setHrf(getTooltipString(objAppData.gettName(), objParams, objParams.getHr(), TOOLTIP_TYPE_NORMAL));

          //setting Juice Per Minute for PVS
          if(i == 0) {
            int derivedVeclen = extendedOneToOneTierInfo.getDerivedVecGraphLen();
            if(derivedVeclen > 0) {
              double lastValue = objParams.getMint() / derivedVeclen;
              double avgValue = objParams.getHr() / derivedVeclen;

              objParams.setJpmint(CommonUtility.convertTo3Decimals(lastValue));
              objParams.setJphr(CommonUtility.convertTo3Decimals(avgValue));

              objParams.setJpmintf(getTooltipString(objAppData.gettName(), objParams, lastValue, TOOLTIP_TYPE_PERIODIC));
              objParams.setJphrf(getTooltipString(objAppData.gettName(), objParams, avgValue, TOOLTIP_TYPE_PERIODIC));

              objParams.setNoOfVM(derivedVeclen);
            }
          }

          // for live data the day's stats come from the last day data
          if(timeBasedTestRunData.getTestRunDataTypeObj().getType() == 1) {
            // Replacing graphStats here changes only what is read after this point (the day max
            // and the series), not mint, hr or count, which are already set.
            if(teirInfo.isDerivedGraph()) {
              // derived graph info missing for this derived graph number
              if(todayTBTRD.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()) == null) {
                logger.error("tierName = {}, isDerived = {}, teirInfo = {}, derivedFormula = {}, AvailableNumbers = {}", tierName, teirInfo.isDerivedGraph(), teirInfo, teirInfo.getDerivedFormula(), timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphNumbers());
                logger.error("graphStats = {}, isAvailable = {}", graphStats, timeBasedTestRunData.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()));
                setStatsObj(strTiers[i], objAppData, objParams, true);
                continue;
              }
              graphStats = todayTBTRD.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), graphStats);
              if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || (i == 1)) {
                data = extKPI.getArrayWithSpeSize(todayTBTRD.getDerivedDataProcessor().getDerivedGraphInfoByDerivedGraphNumber(teirInfo.getDerivedGraphNumber()).getArrDerivedSampleData(), todayTBTRD.getDataItemCount());
              }
            } else {
              graphStats = todayTBTRD.getGraphStatByGraphUniqueKeyDTO(teirInfo.getGraphUniqueKeyDTOList().get(0), graphStats);
              if(todayTBTRD.getTimeBasedDTO(teirInfo.getGraphUniqueKeyDTOList().get(0)) == null) {
                logger.error("Normal todayTBTRD: teirInfo = {}, TimeBasedDTO null", teirInfo);
                setStatsObj(strTiers[i], objAppData, objParams, true);
                continue;
              }
              if(strTiers[i].equals(ExecDashboardConstants.STR_TIER_PVS) || (i == 1)) {
                data = extKPI.getArrayWithSpeSize(todayTBTRD.getTimeBasedDTO(teirInfo.getGraphUniqueKeyDTOList().get(0)).getArrGraphSamplesData(), todayTBTRD.getDataItemCount());
              }
            }
            tbtrd = todayTBTRD;
          }
          logger.debug("Day'sMax case, tier Name = {}GraphStats Data = {}", tierName, graphStats);

          // For the cpu slot with a CPU max entry, the stats come from that derived graph in the
          // data set in use, which is the last-day set for live data.
          if((i == 2) && (tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX) != null) && (tbtrd != null)) {// CPU max derived graph
            teirInfo = tierGraphDTOMap.get(ExecDashboardConstants.STR_TIER_CPU_MAX);
            if(teirInfo != null) {
              graphStats = tbtrd.getGraphStatsForDerivedGraphNumber(teirInfo.getDerivedGraphNumber(), graphStats);
            }
          }
          // Day max is the graph's max, raised to the last sample if lower, with NaN giving 0; for
          // example, max 80 and last 92 give 92.
          objParams.setDmax(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(graphStats.getMaxData()) ? 0.0 : (graphStats.getMaxData() < objParams.getMint()) ? objParams.getMint() : graphStats.getMaxData()));
          objParams.setDmaxf(getTooltipString(objAppData.gettName(), objParams, objParams.getDmax(), TOOLTIP_TYPE_NORMAL));

          logger.debug("tier name = {}data = {}", tierName, Arrays.asList(data));

          // In case of average Data for Resp Time and CPU Utilization
          if(i == 1) {
            objParams.setArrRes(data);
          } else {
            objParams.setArrMax(data);
          }
          setStatsObj(strTiers[i], objAppData, objParams, false);
        }

        addToObject(objAppData, appDataList);

        String temp = objAppData.getgName();
        if(temp == null) {
          temp = objAppData.gettName();
        }

        String val = ExtendedKPIJSONGenerator.kpiCertifiedCapacityProp.getProperty(temp);

        if(val != null) {
          String arrVal[] = val.trim().split(",");
          if(!arrVal[0].equals(null) && !arrVal[0].equals(" ")) {
            objAppData.getPvs().setLoadPerVM(Double.parseDouble(arrVal[0]));

            double sc = objAppData.getPvs().getNoOfVM() * objAppData.getPvs().getLoadPerVM();
            double ac = sc - objAppData.getPvs().getMint();
            double acPct = (ac * 100) / sc;

            objAppData.getPvs().setSc(CommonUtility.convertTo3Decimals(sc));
            objAppData.getPvs().setAc(CommonUtility.convertTo3Decimals(ac));
            objAppData.getPvs().setAcPct(CommonUtility.convertTo3Decimals(acPct));

            objAppData.getPvs().setScf(getTooltipString(objAppData.gettName(), null, sc, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcf(getTooltipString(objAppData.gettName(), null, ac, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcPctf(getTooltipString(objAppData.gettName(), null, acPct, TOOLTIP_TYPE_NORMAL));

          } else {
            objAppData.getPvs().setLoadPerVM(Double.parseDouble("-1"));
            objAppData.getPvs().setSc(-1);
            objAppData.getPvs().setAc(-1);
            objAppData.getPvs().setAcPct(-1);

            objAppData.getPvs().setScf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
            objAppData.getPvs().setAcPctf(getTooltipString(objAppData.gettName(), null, -1, TOOLTIP_TYPE_NORMAL));
          }
          if(arrVal.length < 2) {
            objAppData.getPvs().setCerCap(Double.parseDouble("-1"));
          } else if(arrVal[1].equals(null) || arrVal[1].equals(" ") || arrVal[1].isEmpty()) {
            objAppData.getPvs().setCerCap(Double.parseDouble("-1"));
          } else {
            objAppData.getPvs().setCerCap(Double.parseDouble(arrVal[1]));
          }
        } else {
          objAppData.getPvs().setCerCap(-1);
        }
        // generating value for Cerified Capacity
        if(objAppData.getPvs().getCerCap() != -1) {
          int cerCapacity = (int) objAppData.getPvs().getCerCap();
          int loadPerVM = (int) objAppData.getPvs().getLoadPerVM();

          objAppData.getPvs().setCerCapFormatted(nf.format(cerCapacity) + "/" + loadPerVM);
          logger.debug("CC------> {} ", objAppData.getPvs().getCerCapFormatted());
        }

        objAppData.getPvs().setCerCapf(getTooltipString(objAppData.gettName(), objAppData.getPvs(), -1, TOOLTIP_TYPE_C_CAPACITY));
      }
      Params paramObj = null;

      for(KPIAppDataDetails appDataObj : appDataList) {

        String strTiers[] = {ExecDashboardConstants.STR_TIER_PVS, ExecDashboardConstants.STR_TIER_RES, ExecDashboardConstants.STR_TIER_CPU};

        // Calculate Average values
        for(int i = 0; i < strTiers.length; i++) {

          if(strTiers[i].equalsIgnoreCase("cpu")) {
            paramObj = appDataObj.getCpu();
            postProcess(appDataObj, paramObj);
          } else if(strTiers[i].equalsIgnoreCase("pvs")) {
            paramObj = appDataObj.getPvs();
            postProcess(appDataObj, paramObj);
          }
          if(strTiers[i].equalsIgnoreCase("res")) {
            paramObj = appDataObj.getRes();
            postProcess(appDataObj, paramObj);
          }
        }
        appDataMap.put(appDataObj.gettName(), appDataObj);
      }
    } catch(Exception e) {
      logger.error("Exception - ", e);
    }
    return appDataMap;
  }

  /**
   * Relies on KPIAppDataDetails.equals. An equal entry already in the list absorbs obj through
   * group; otherwise obj is appended.
   */
  private void addToObject(KPIAppDataDetails obj, ArrayList<KPIAppDataDetails> appDataList) {

    try {
      int index = appDataList.indexOf(obj);
      if(index == -1) {
        appDataList.add(obj);
      } else {
        appDataList.get(index).group(obj);
      }
    } catch(Exception e) {
      logger.error("Exception = ", e);
    }
  }

  /**
   * With isDefalutVal true, the values and percentiles become -1, the plain tooltips show "-1",
   * and the percentile tooltip shows "Data Unavailable" on each line. The Params then go to the
   * slot named by statsName; any other name stores nothing.
   */
  private void setStatsObj(String statsName, KPIAppDataDetails objAppData, Params objParams, boolean isDefalutVal) {
    try {

      if(isDefalutVal) {
        objParams.setHr(DEFAULT_VALUE);
        objParams.setMint(DEFAULT_VALUE);
        objParams.setDmax(DEFAULT_VALUE);
        objParams.setPctl(DEFAULT_VALUE);
        objParams.setPctl95(DEFAULT_VALUE);
        objParams.setPctl99(DEFAULT_VALUE);

        objParams.setHrf(getTooltipString(objAppData.gettName(), objParams, -1, TOOLTIP_TYPE_NORMAL));
        objParams.setMintf(getTooltipString(objAppData.gettName(), objParams, -1, TOOLTIP_TYPE_NORMAL));
        objParams.setDmaxf(getTooltipString(objAppData.gettName(), objParams, -1, TOOLTIP_TYPE_NORMAL));
        objParams.setPctl95f(getTooltipString(objAppData.gettName(), objParams, objParams.getPctl95(), TOOLTIP_TYPE_PERCENTILE));
      }

      if(statsName.equals(ExecDashboardConstants.STR_TIER_PVS)) {
        objAppData.setPvs(objParams);
      } else if(statsName.equals(ExecDashboardConstants.STR_TIER_RES)) {
        objAppData.setRes(objParams);
      } else if(statsName.equals(ExecDashboardConstants.STR_TIER_CPU)) {
        objAppData.setCpu(objParams);
      }

    } catch(Exception e) {
      logger.error("Exception{}", e);
    }
  }

  /**
   * Builds a tooltip as "tier:<br>" plus a body chosen by tooltipType. NORMAL parses value's text
   * as a double and formats it with up to three decimals, so 1234.5 gives "Web:<br>1,234.5".
   * PERIODIC lists the per-VM last, hour and day-max values and the VM count from dataObject,
   * ignoring value. C_CAPACITY shows the formatted capacity, or "Data Unavailable" for "-1".
   * PERCENTILE lists the 90th, 95th and 99th percentiles and the day max. On any exception the
   * result is just the text of value.
   */
  private String getTooltipString(String tierName, Params dataObject, Object value, int tooltipType) {
    try {
      StringBuilder builder = new StringBuilder(tierName + ":" + tooltipNewLineLitteral);

      switch(tooltipType) {
        case TOOLTIP_TYPE_NORMAL:
          builder.append(nf.format(CommonUtility.convertTo3Decimals(Double.valueOf(value + ""))));
          break;
        case TOOLTIP_TYPE_PERIODIC:
          builder.append("Last 2 Min/VM: ").append(getAvailabilityString(dataObject.getJpmint())).append(tooltipNewLineLitteral)//
              .append("Last 1 Hr/VM: ").append(getAvailabilityString(dataObject.getJphr())).append(tooltipNewLineLitteral)//
              .append("Day's Max/VM: ").append(getAvailabilityString(dataObject.getJpdmax())).append(tooltipNewLineLitteral)//
              .append("No. of VM: ").append(Math.round(dataObject.getNoOfVM()));
          break;
        case TOOLTIP_TYPE_C_CAPACITY:
          builder.append(dataObject.getCerCapFormatted().equals("-1") ? dataUnavailableConstant : dataObject.getCerCapFormatted()).append(tooltipNewLineLitteral).append("No. of VM: ").append(Math.round(dataObject.getNoOfVM()));
          break;

        case TOOLTIP_TYPE_PERCENTILE:
          builder.append("90th %Tile: ").append(getAvailabilityString(dataObject.getPctl())).append(tooltipNewLineLitteral)//
              .append("95th %Tile: ").append(getAvailabilityString(dataObject.getPctl95())).append(tooltipNewLineLitteral)//
              .append("99th %Tile: ").append(getAvailabilityString(dataObject.getPctl99())).append(tooltipNewLineLitteral)//
              .append("Day's Max: ").append(getAvailabilityString(dataObject.getDmax()));

          break;
        default:
          builder.append(value);

      }

      return builder.toString();
    } catch(Exception ex) {
      logger.error("Exception = {}", ex);
    }
    return String.valueOf(value);
  }

  /**
   * Strings pass through unchanged; other values are parsed as doubles. 0 gives "0", -1 gives
   * "Data Unavailable", an empty or NaN sample gives "0", and any other number is formatted with
   * the US formatter. A null or unparsable value gives "Data Unavailable".
   */
  private String getAvailabilityString(Object value) {
    try {
      if(value.getClass().equals(String.class)) {
        return value.toString();
      }
      double dblVal = Double.parseDouble(value.toString());
      if(dblVal == 0) {
        return "0";
      }
      return dblVal == -1 ? dataUnavailableConstant : nf.format(CommonUtility.convertTo3Decimals(TimeBasedDataUtils.isEmptyORNaNSample(dblVal) ? 0.0 : dblVal));
    } catch(Exception ex) {
      logger.error("Exception = {}", ex);
      return dataUnavailableConstant;
    }
  }

  /**
   * Finishes one slot after merging, using the group count gCnt. For avgType 0, the day max
   * becomes the largest value of the arrMax series unless the earlier day max is larger, and
   * per-VM values are divided by gCnt. A single-member group then takes percentiles and returns.
   * For larger groups, avgType 1 or more first turns the summed last, hour and per-VM values into
   * averages. Percentiles come from the attached TDigest if any, otherwise from the sorted arrRes
   * series, and checkDefaultValues runs last.
   */
  public void postProcess(KPIAppDataDetails objAppData, Params objParams) {
    try {
      // the per-graph digest that the tier's data attached to its Params, when there is one
      TreeDigest pctTDigest = objParams.getPctTDigest();
      if(objParams.getAvgType() == 0) {
        if((objParams.getArrMax() != null) && (objParams.getArrMax().length > 0)) {
          double tmpDMax = objParams.getDmax();
          // The sort works in place on the Params' own array: [3, 9, 5] becomes [3, 5, 9], so the
          // day max is 9 unless the earlier day max, say 12, is larger.
          Arrays.sort(objParams.getArrMax());

          objParams.setDmax(objParams.getArrMax()[objParams.getArrMax().length - 1]); // largest sample after sorting
          objParams.setDmaxf(getTooltipString(objAppData.gettName(), objParams, objParams.getDmax(), TOOLTIP_TYPE_NORMAL));
          if(tmpDMax > objParams.getDmax()) {
            objParams.setDmax(tmpDMax);
            objParams.setDmaxf(getTooltipString(objAppData.gettName(), objParams, tmpDMax, TOOLTIP_TYPE_NORMAL));
          }
        }
        objParams.setJpmint(objParams.getJpmint() / objAppData.getgCnt());
        objParams.setJphr(objParams.getJphr() / objAppData.getgCnt());
      }
      if(objAppData.getgCnt() == 1) {
        if(pctTDigest != null) {
          // If there is only one instance available in request then take percentile data directly into Double[] variable.
          // or when multiple instances having percentile they must be merged into single percentile data array.
          try {
            // pctIdx 90 asks the digest for quantile 0.9; NaN or infinite results become -1 before
            // rounding.
            objParams.setPctl(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile((objAppData.getPctIdx() / 100.0)))));
            objParams.setPctl95(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile(0.95))));
            objParams.setPctl99(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile(0.99))));
            // logs all percentiles of the TreeDigest for verification
            ArrayList<Double> pcts = new ArrayList<>(100);
            for(double i = 0; i < 100; i++) {
              pcts.add(pctTDigest.quantile((i + 1) / 100));
            }
            logger.debug("Calculated Percentile values from TDigest All = {}", pcts);
          } catch(Exception e) {
            logger.error("Exception - ", e);
          }
        } else if(objParams.getArrRes() != null) {
          Arrays.sort(objParams.getArrRes());
          // The percentile table is read at pctIdx, 95 and 99 after the series is sorted in place.
          double[] d = PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, objParams.getArrRes());
          if(d != null) {
            objParams.setPctl(CommonUtility.convertTo3Decimals(isInfinityOrNaN(d[objAppData.getPctIdx()])));
            objParams.setPctl95(CommonUtility.convertTo3Decimals(isInfinityOrNaN(d[95])));
            objParams.setPctl99(CommonUtility.convertTo3Decimals(isInfinityOrNaN(d[99])));
          }
        }
        objParams.setPctl95f(getTooltipString(objAppData.gettName(), objParams, objParams.getPctl95(), TOOLTIP_TYPE_PERCENTILE));
        // checkDefaultValues runs here once, and the return skips both the multi-member steps and
        // the final call below.
        checkDefaultValues(objAppData, objParams);
        return; // NO need to check further
      }
      if(objParams.getAvgType() >= 1) { // Avg and Ems
        // Example: three merged tiers with a summed last sample of 90 and gCnt 3 give a last
        // sample of 30.
        objParams.setMint(objParams.getMint() / objAppData.getgCnt());
        objParams.setHr(objParams.getHr() / objAppData.getgCnt());
        objParams.setJpmint(objParams.getJpmint() / objAppData.getgCnt());
        objParams.setJphr(objParams.getJphr() / objAppData.getgCnt());

        objParams.setMintf(getTooltipString(objAppData.gettName(), objParams, objParams.getMint(), TOOLTIP_TYPE_NORMAL));
        objParams.setHrf(getTooltipString(objAppData.gettName(), objParams, objParams.getHr(), TOOLTIP_TYPE_NORMAL));

        objParams.setJpmintf(getTooltipString(objAppData.gettName(), objParams, objParams.getJpmint(), TOOLTIP_TYPE_PERIODIC));
        objParams.setJphrf(getTooltipString(objAppData.gettName(), objParams, objParams.getJphr(), TOOLTIP_TYPE_PERIODIC));
      }
      if(pctTDigest != null) {
        try {
          objParams.setPctl(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile((objAppData.getPctIdx() / 100.0)))));
          objParams.setPctl95(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile(0.95))));
          objParams.setPctl99(CommonUtility.convertTo3Decimals(isInfinityOrNaN(pctTDigest.quantile(0.99))));
        } catch(Exception e) {
          logger.error("Exception - ", e);
        }
      } else if(objParams.getArrRes() != null) {
        Arrays.sort(objParams.getArrRes());
        double[] arrPercentileData = PercentileDataUtils.getPercentileData(ModuleDebugLevel.KPILogs, objParams.getArrRes());
        // In this multi-member path the series is cleared after use.
        objParams.setArrRes(null);
        if(arrPercentileData != null) {
          objParams.setPctl(CommonUtility.convertTo3Decimals(isInfinityOrNaN(arrPercentileData[objAppData.getPctIdx()])));
          objParams.setPctl95(CommonUtility.convertTo3Decimals(isInfinityOrNaN(arrPercentileData[95])));
          objParams.setPctl99(CommonUtility.convertTo3Decimals(isInfinityOrNaN(arrPercentileData[99])));
        }
      } else {
        logger.error("arrRes: null");
      }
      objParams.setPctl95f(getTooltipString(objAppData.gettName(), objParams, objParams.getPctl95(), TOOLTIP_TYPE_PERCENTILE));
    } catch(Exception e) {
      logger.error("Exception = ", e);
    }
    checkDefaultValues(objAppData, objParams);
  }

  /**
   * Normalizes a slot. Negative, NaN and infinite values among last, hour, day max and the per-VM
   * values become -1, and a negative pctl becomes -1. Day max is then raised to the last sample,
   * and the per-VM day max to the per-VM last, before the per-VM tooltips are rebuilt. Last 40
   * with day max 30 gives day max 40; a last of -5 becomes -1.
   */
  public void checkDefaultValues(KPIAppDataDetails objAppData, Params objParams) {
    // set default value
    try {
      // isInfinityOrNaN returns -1 for NaN or infinity, so the second test catches values the
      // first comparison misses, since NaN < 0 is false.
      if(objParams.getMint() < 0 || isInfinityOrNaN(objParams.getMint()) < 0) {
        objParams.setMint(-1);
      }
      if(objParams.getHr() < 0 || isInfinityOrNaN(objParams.getHr()) < 0) {
        objParams.setHr(-1);
      }
      if(objParams.getDmax() < 0 || isInfinityOrNaN(objParams.getDmax()) < 0) {
        objParams.setDmax(-1);
      }
      if(objParams.getJpmint() < 0 || isInfinityOrNaN(objParams.getJpmint()) < 0) {
        objParams.setJpmint(-1);
      }
      if(objParams.getJphr() < 0 || isInfinityOrNaN(objParams.getJphr()) < 0) {
        objParams.setJphr(-1);
      }
      if(objParams.getJpdmax() < 0 || isInfinityOrNaN(objParams.getJpdmax()) < 0) {
        objParams.setJpdmax(-1);
      }
      // Only a negative pctl is reset here; pctl95 and pctl99 keep their values.
      if(objParams.getPctl() < 0) {
        objParams.setPctl(-1);
      }
      if(objParams.getDmax() < objParams.getMint()) {
        objParams.setDmax(objParams.getMint());
      }
      if(objParams.getJpdmax() < objParams.getJpmint()) {
        objParams.setJpdmax(objParams.getJpmint());
      }

      objParams.setJpmintf(getTooltipString(objAppData.gettName(), objParams, objParams.getJpmint(), TOOLTIP_TYPE_PERIODIC));
      objParams.setJphrf(getTooltipString(objAppData.gettName(), objParams, objParams.getJphr(), TOOLTIP_TYPE_PERIODIC));
    } catch(Exception e) {
      logger.error("Exception = ", e);
    }
  }

  /**
   * Passes finite values through and returns -1 for NaN or infinity, matching the unavailable
   * marker.
   */
  private double isInfinityOrNaN(double value) {
    return (!(Double.isNaN(value) || Double.isInfinite(value))) ? value : -1;
  }

  /**
   * Builds an instance, which runs init, and calls showData.
   */
  public static void main(String args[]) {
    KPIServiceImpl obj = new KPIServiceImpl();
    obj.showData();
  }

  /**
   * Parses a fixed local JSON file into a local layout object that is not used afterwards;
   * failures are logged.
   */
  private void showData() {
    KPIViewInfov2 jsonObj = new KPIViewInfov2();

    File file = null;
    try {
      String filePath = "C:\\Users\\demo\\Desktop\\preKPILRM.json";
      if(!filePath.equals("")) {

        file = new File(filePath);
        JsonReader reader = new JsonReader(new FileReader(file));
        jsonObj = gson.fromJson(reader, KPIViewInfov2.class);
      }
    }
    catch(Exception e) {
      logger.error("Exception{}", e);
    } 
  }
}
