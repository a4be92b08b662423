/*
 * Builds the data for a comparison report, in which one metric selection is evaluated for several
 * measurements (the CompareMsrInfoDTO entries) and the results are shown side by side. The code
 * needs parsing, then getData, then createDTO. parsing parses the metric option once for the first
 * measurement and gives each later measurement its own cloned graph contexts. getData fetches TSDB
 * responses for every measurement and report set. createDTO regroups the responses by report set,
 * then graph name, then measurement, and builds table rows (ReportLowerPaneDataDTO) and chart
 * series (ReportChartDataDTO), handing them back through inherited setters. Trend mode reduces
 * each measurement to one value per graph, while normal mode gives each graph a chart with one
 * full series per measurement.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO.SeriesData;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.Filter;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.data.MetricOpSepc;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.webreport.dto.CommonOption;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.CompareMsrInfoDTO;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.dto.response.ReportTSDBStatusDTO;
import com.dorrerio.webreport.parser.ReportMetricOptionParser;
import com.dorrerio.webreport.service.impl.ReportPreProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportDataUtility;
import com.dorrerio.webreport.utility.ReportUtility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.PatternUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

/**
 * Instance state is shared between the three lifecycle methods and the private builders, so one
 * instance serves one report generation; the lists and maps filled in createDTO are not reset
 * between calls.
 */
public class CompareReportDataProcessor extends ReportPreProcessorServiceImpl
{

  private final static Logger logger = LogManager.getLogger(CompareReportDataProcessor.class);

  /**
   * Request that supplies the basic, metric, compare, preset and render options, and that receives
   * the merged timestamp array at the end of createDTO.
   */
  private ReportGenerationRequestDTO rptGenReqDTO = null;
  /**
   * Parsed metric option of the first measurement; it is set by parsing, or taken from the
   * request's parser in createDTO for multi-cluster requests, and it is the template that later
   * measurements are cloned from.
   */
  private ReportParsedMetricOptionDTO rptParMetOptDTO = null;
  /**
   * Outer keys are "reportSetName_idx", middle keys are the graph name with vector and gTag
   * suffix, and inner keys are measurement names, so one graph from every measurement sits in the
   * same inner map.
   */
  private LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String,ResponseMetricData>>> dataMap = null;// report set >graph >msr name
  /**
   * TSDB responses keyed as "msrName_reportSetName_idx", one per measurement and report set pair.
   */
  private HashMap<String,DataResponseDTO> responseObjMapPerMsr = null;
  /**
   * Chart DTOs published by createDTO; stays null when neither inChart nor trend is set, because
   * no chart list is created then.
   */
  private ReportChartDataDTO[] arCD = null;
  /**
   * Table DTOs published by createDTO, copied from arraListLPD.
   */
  private ReportLowerPaneDataDTO[] arrLPD = null;
  /**
   * Collects table DTOs across all report sets; it is created with the instance and never cleared,
   * so repeated createDTO calls append to it.
   */
  private ArrayList<ReportLowerPaneDataDTO> arraListLPD = new ArrayList<ReportLowerPaneDataDTO>();
  /**
   * Created in createDTO only when charts are wanted (inChart or trend); the builders add to it
   * only when it was created for that mode.
   */
  private ArrayList<ReportChartDataDTO> arraListCD = null;
  /**
   * First timestamp array built for each measurement name; later arrays for the same measurement
   * do not replace it, and the builders index it with the position of the largest sample.
   */
  private HashMap<String,Long[]> arrTimeStampPerMSR = new HashMap<String, Long[]>();
  /**
   * Merged x-axis for the request: the first timestamp array seen, replaced by any later one that
   * spans a longer time range.
   */
  private long[] arrTimeStamp = null;
  /**
   * Same array as the request's compare msrInfo; its order fixes the slot of each measurement in
   * every row and series array the builders create.
   */
  private CompareMsrInfoDTO[] compareRequestInfo = null;
  /**
   * Measurement names in compare order, used as x-axis labels for trend charts.
   */
  private String[] msrNameArray = null;
  /**
   * Gap setting read in createDTO; "0" turns empty samples into "0" in tables and charts, and any
   * other value keeps table values and leaves chart points null.
   */
  private String handleSeriesGapBy = null;
  /**
   * NaN policy number; stays 3 unless createDTO reads the config, which it does only in chart or
   * trend mode. Policies 1, 2 and 3 turn empty chart samples into null.
   */
  private int nanPolicyNum = 3;
  /**
   * Created in getData, or in createDTO for multi-cluster requests; only getData uses the
   * instance, for the TSDB fetch.
   */
  private ReportDataUtility reportDataUtility = null;
  /**
   * One entry per report set and measurement pair that had a response; a later pair with the same
   * report set name and measurement overwrites the earlier entry.
   */
  private LinkedHashMap<String,ReportTSDBStatusDTO> statusMap = new LinkedHashMap<String, ReportTSDBStatusDTO>();// "report set(msr name)" > tsdb status

  public CompareReportDataProcessor(ReportGenerationRequestDTO rptGenReqDTO)
  {
    super(rptGenReqDTO);
    this.rptGenReqDTO = rptGenReqDTO;
  }

  /**
   * this method called to parse metric option 
   */
  @Override
  public Status parsing()
  {
    // Parses the metric option once and lets each later measurement reuse it through clones. The
    // first loop pass sees rptParMetOptDTO as null, so the first measurement in compare order is
    // the one that is parsed; calling parsing again on the same instance would clone for every
    // measurement.
    try
    {
      if(ReportUtility.debugLevel > 3) logger.debug("parsing method called with metric option {} and compare option {} ", rptGenReqDTO.getMetric(),rptGenReqDTO.getCompare());

      for(CompareMsrInfoDTO compareRequestInfo : rptGenReqDTO.getCompare().getMsrInfo())
      {
        if(rptParMetOptDTO == null)
        {
          //Note : parsing to be done on first measurement
          if(ReportUtility.debugLevel > 3) logger.debug("createParsedMetricOptionDTO called for measurement one");

          // Single-cluster requests parse the metric option here; multi-cluster requests take an
          // already-parsed object from the request.
          if(!rptGenReqDTO.getBasic().isClusterFlag()) //as not in case multi cluster
          {
            ReportMetricOptionParser reportMetricOptionParser = new ReportMetricOptionParser(rptGenReqDTO.getBasic(), rptGenReqDTO.getMetric());

            //passed object rptGenReqDTO
            if(rptGenReqDTO != null)
              reportMetricOptionParser = new ReportMetricOptionParser(rptGenReqDTO.getBasic(), rptGenReqDTO.getMetric(),rptGenReqDTO);

            // The user name has to be on the parser before createParsedMetricOptionDTO runs, since
            // it is set on the parser that does the parsing.
            reportMetricOptionParser.setuName(rptGenReqDTO.getCctx().getU());//set user name
            rptParMetOptDTO = reportMetricOptionParser.createParsedMetricOptionDTO();
          }
          else // case of multi cluster
          {
            // Used as supplied; for multi-cluster requests createDTO reads this same parser again
            // from the request.
            rptParMetOptDTO = rptGenReqDTO.getMetric().getParser(); 
          }
          // Only the first measurement holds the shared parsed object itself; every other
          // measurement gets a separate object built by createClonedGraphContext.
          compareRequestInfo.setRptParMetOptDTO(rptParMetOptDTO);
        }
        else
        {
          //Note : Clone the actual parsed MetricOption 

          if(ReportUtility.debugLevel > 3) logger.debug("Going for clonning of graphContext of all report set for msr {} ", compareRequestInfo.getMsrName());
          // Cloning reads rptParMetOptDTO, so it depends on the first measurement having been
          // parsed earlier in this loop.
          createClonedGraphContext(compareRequestInfo);
        }
      }
      // Success is 200; any exception, including the RuntimeException rethrown by
      // createClonedGraphContext, ends in status 150 with the parsing error message.
      return new Status(200, "OK");
    }
    catch(Exception e)
    {
      logger.error("Exception:-",e);
      return new Status(150, ReportUtility.PARSING_ERROR_MSG);
    }
  }

  @Override
  /**
   * this method called to get tsdb data for all measurement
   */
  public Status getData()
  {
    try
    {  
      // Requires parsing to have run, since the thread count below reads the parsed report set
      // list; if it is missing, the exception ends in status 500.
      reportDataUtility = new ReportDataUtility();
      compareRequestInfo = rptGenReqDTO.getCompare().getMsrInfo();
      // One fetch unit per measurement and report set pair, for example 3 measurements and 4
      // report sets give 12.
      int totalThread = rptGenReqDTO.getCompare().getMsrInfo().length * rptParMetOptDTO.getReportSetParsedInfoList().size();
      // createDataMapReportSetGraphMsrWise later reads this map with keys of the form
      // "msrName_reportSetName_idx", and it also uses the non-business hours id and zone passed
      // here.
      responseObjMapPerMsr = reportDataUtility.generateDataFromTSDBForCompare(totalThread, rptGenReqDTO.getCctx(), rptGenReqDTO.getBasic().getFt(), rptGenReqDTO.getBasic().getTr(), compareRequestInfo,
          rptGenReqDTO.getBasic().getNonBusinessHoursId(), rptGenReqDTO.getBasic().getZoneId());
      // The same map goes to the inherited setter, so it is available outside this class as well
      // as in createDTO.
      setResponseObjMap(responseObjMapPerMsr);

      return new Status(200, "OK");

    }catch (Exception e) 
    {
      logger.error("Exception:-",e);
      // Any failure while fetching returns 500 with the data error message; no partial map is kept
      // on this path.
      return new Status(500, ReportUtility.GET_DATA_ERROR_MSG);
    }
  }

  /**
   * this method called after set data in DTO for view 
   */
  @Override
  public Status createDTO()
  {
    try
    {        
      // A request counts as multi-cluster when it carries a parser and a render response map; then
      // the parsed option, responses, utility and measurement array come from the request instead
      // of from parsing and getData.
      boolean isForMultiCluster = false;
      if(rptGenReqDTO.getMetric().getParser() != null && rptGenReqDTO.getRender() != null && rptGenReqDTO.getRender().getResponseObjMap() != null)
      {
        rptParMetOptDTO = rptGenReqDTO.getMetric().getParser();
        responseObjMapPerMsr = rptGenReqDTO.getRender().getResponseObjMap();
        reportDataUtility = new ReportDataUtility();
        compareRequestInfo = rptGenReqDTO.getCompare().getMsrInfo();
        isForMultiCluster = true;
      }
      //Data should be store reportSet wise 
      createDataMapReportSetGraphMsrWise(isForMultiCluster); //report set wise graph for each measurement 

      //get report set parsed info
      ArrayList<ReportSetParsedInfo> reportPerChartInfoList = rptParMetOptDTO.getReportSetParsedInfoList();
      // Created lazily only when a report set needs its widget type.
      ReportUtility rptUtili = null;

      // The gap setting is always read, since tables use it too, and falls back to "0". The NaN
      // setting is read only when charts are built and falls back to 3. A non-numeric
      // nanHandling value throws here and ends in the 500 status below.
      handleSeriesGapBy = DashboardConfigProperties.getKeyWordValue("handleSeriesGapBy","0");
      if(rptGenReqDTO.getMetric().isInChart() || rptGenReqDTO.getCompare().isTrend())
      {
        // A fresh chart list for this run; without it the builders produce no chart DTOs.
        arraListCD = new ArrayList<ReportChartDataDTO>();
        nanPolicyNum = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling","3"));
      }
      // Checked after the data map is built, so an empty report set list still runs the data step
      // but then returns 500 without publishing anything.
      if(reportPerChartInfoList == null || reportPerChartInfoList.size() == 0)
      {
        logger.error("reportPerChartInfoList is null {} " , reportPerChartInfoList);
        return new Status(500, ReportUtility.DTO_ERROR_MSG);
      }
      for(int i=0; i< reportPerChartInfoList.size(); i++)
      {
        ReportSetParsedInfo reportPerChartInfo = reportPerChartInfoList.get(i);  

        // Null report sets, report sets without a name, and report sets whose graph context array
        // exists but is empty are skipped; a null graph context array is not skipped here.
        if (reportPerChartInfo == null)
        {
          logger.error("reportPerChartInfo is null for report set {}" , i);
          continue;
        }
        if(reportPerChartInfo.getComOpt().getName() == null)
        {
          logger.error("name  is null for report set {}" , i);
          continue;
        }
        if(reportPerChartInfo.getComOpt().getgCtx() != null && reportPerChartInfo.getComOpt().getgCtx().length == 0)
        {
          logger.error("No graph context present  is null for report set {}" , i);
          continue;
        }

        // Stays -1 unless the metric option is ReportUtils.Favorite_GRAPH_REPORT, in which case it
        // is resolved from the report set's widget type.
        int widgetType = -1; //to check for tabular data 
        if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT)
        {  
          if(rptUtili == null)
            rptUtili = new ReportUtility();

          widgetType = rptUtili.getWidgetType(reportPerChartInfo.getWidgetOpt().getType());
        }
        // Trend mode builds one chart per report set with one value per measurement; normal mode
        // builds one chart per graph and formula type with a full series per measurement.
        if(rptGenReqDTO.getCompare().isTrend())
        {
          createDTOforTrendCompre(reportPerChartInfo, widgetType);
        }
        else
        {
          createDTOforNormalCompre(reportPerChartInfo,widgetType);
        }
      }// report set loop

      // Lists are turned into arrays before publishing; arCD keeps its previous value, null on a
      // fresh instance, when no chart list was created.
      arrLPD = arraListLPD.toArray(new ReportLowerPaneDataDTO[arraListLPD.size()]);
      if(arraListCD != null)
        arCD = arraListCD.toArray(new ReportChartDataDTO[arraListCD.size()]);
      // The widest timestamp array found while building the data map; it is null if no response
      // carried timestamps.
      rptGenReqDTO.setArrayTimeStamp(arrTimeStamp);
      setReportChartDataDTO(arCD);
      setReportLowerPaneDataDTO(arrLPD);
      // Published results are set only on success; an exception after this point is not possible,
      // and any earlier one returns 500 with nothing set.
      setStatusMap(statusMap);
      return new Status(200, "OK");
    }
    catch (Exception e) 
    {
      logger.error("Exception:-",e);
      return new Status(500, ReportUtility.DTO_ERROR_MSG);
    }
  }

  /**
   * this method clone the graph context of metric options
   * 
   * @param compareRequestInfoUpdate
   */
  public void createClonedGraphContext(CompareMsrInfoDTO compareRequestInfoUpdate)
  {
    // Builds a separate ReportParsedMetricOptionDTO for one later measurement from
    // rptParMetOptDTO. New GraphContext, MeasureCtx, SubjectContext and SubjectTags objects are
    // created, while the values put into them (tags, metric lists, data center and so on) are
    // passed to the setters as read. The metric operation spec is the only part deep-copied,
    // through a JSON round trip.
    try
    {
      ReportParsedMetricOptionDTO clonedReportParsedMetricOptionDTO = new ReportParsedMetricOptionDTO();
      ReportSetParsedInfo clonedReportSetParsedInfo = null; 
      GraphContext[] clonedGraphContexArr = null;
      GraphContext clonedGraphContext = null;
      MeasureCtx clonedMeasureCtx = null;
      SubjectContext clonedSubCtx = null;
      List<SubjectTags> clonedSubTagsList = null;
      SubjectTags clonedSubTags = null;

      ArrayList<ReportSetParsedInfo> clonedReportSetParsedInfoList = new ArrayList<ReportSetParsedInfo>();
      for(int i=0; i < rptParMetOptDTO.getReportSetParsedInfoList().size(); i++)
      {
        clonedReportSetParsedInfo = new ReportSetParsedInfo();
        // The cloned array has the same length and order as the source, so graph context indexes
        // stored in response data point to matching entries for every measurement.
        clonedGraphContexArr = new GraphContext[rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getgCtx().length];
        for(int j=0; j< clonedGraphContexArr.length; j++)
        {
          GraphContext graphContext = rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getgCtx()[j];
          clonedGraphContext = new GraphContext(); 
          clonedGraphContext.setDataCenter(graphContext.getDataCenter());
          clonedGraphContext.setDerivedFormula(graphContext.getDerivedFormula());
          clonedGraphContext.setGlbMetricId(graphContext.getGlbMetricId());

          // A new gTags wrapper is created only when the source has both a gTags object and a gTag
          // value; otherwise the clone has no gTags.
          if(graphContext.getgTags() != null && graphContext.getgTags().getgTag() != null)
          {
            GTagsContext clonegTag = new GTagsContext();
            clonegTag.setgTag(graphContext.getgTags().getgTag());
            clonedGraphContext.setgTags(clonegTag);
          }
          // All measure fields listed here are copied one by one into a new MeasureCtx; a source
          // graph context without a measure would throw and abort cloning.
          clonedMeasureCtx = new MeasureCtx(); 
          clonedMeasureCtx.setMetric(graphContext.getMeasure().getMetric());
          clonedMeasureCtx.setMetricId(graphContext.getMeasure().getMetricId());
          clonedMeasureCtx.setMetricIds(graphContext.getMeasure().getMetricIds());
          clonedMeasureCtx.setMetrics(graphContext.getMeasure().getMetrics());
          clonedMeasureCtx.setMg(graphContext.getMeasure().getMg());
          clonedMeasureCtx.setMgId(graphContext.getMeasure().getMgId());
          clonedMeasureCtx.setMgType(graphContext.getMeasure().getMgType());
          clonedMeasureCtx.setMgTypeId(graphContext.getMeasure().getMgTypeId());
          clonedMeasureCtx.setShowTogether(graphContext.getMeasure().getShowTogether());
          clonedGraphContext.setMeasure(clonedMeasureCtx);

          // Each subject tag gets its own SubjectTags object, keeping the source order, so tag
          // position 0 still names the vector in the builders.
          clonedSubCtx = new SubjectContext();
          clonedSubTagsList = new ArrayList<SubjectTags>();
          for(int k=0; k < graphContext.getSubject().getTags().size(); k++)
          {
            clonedSubTags = new SubjectTags();
            clonedSubTags.setAppName(graphContext.getSubject().getTags().get(k).getAppName());
            clonedSubTags.setKey(graphContext.getSubject().getTags().get(k).getKey());
            clonedSubTags.setMode(graphContext.getSubject().getTags().get(k).getMode());
            clonedSubTags.setsMeta(graphContext.getSubject().getTags().get(k).getsMeta());
            clonedSubTags.setsName(graphContext.getSubject().getTags().get(k).getsName());
            clonedSubTags.setValue(graphContext.getSubject().getTags().get(k).getValue());
            clonedSubTagsList.add(clonedSubTags);
          }
          clonedSubCtx.setTags(clonedSubTagsList);
          clonedGraphContext.setSubject(clonedSubCtx);
          // Through getMetricsSpecObjectClone, a missing spec becomes an empty MetricOpSepc
          // instead of null.
          clonedGraphContext.setmOpSpec(getMetricsSpecObjectClone(graphContext.getmOpSpec()));

          clonedGraphContexArr[j] = clonedGraphContext;
        }

        // The cloned common option carries only the graph contexts, graph type, formula types,
        // name and index; chart, template and widget settings are not set on the clone.
        CommonOption clonedCommondto = new CommonOption(); 
        clonedCommondto.setgCtx(clonedGraphContexArr);
        clonedCommondto.setgType(rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getgType());
        clonedCommondto.setfType(rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getfType());
        clonedCommondto.setName(rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getName());
        clonedCommondto.setIdx(rptParMetOptDTO.getReportSetParsedInfoList().get(i).getComOpt().getIdx());
        clonedReportSetParsedInfo.setComOpt(clonedCommondto);

        // For ReportUtils.Favorite_GRAPH_REPORT a minimal widget holding just the data-context
        // filter is attached, and only when that filter is present.
        if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT)
        {
          Filter ft = rptParMetOptDTO.getReportSetParsedInfoList().get(i).getWidgetOpt().getDataCtx().getFt(); 
          if(ft != null)
          {
            DashboardWidget clonedDashboardWidget = new DashboardWidget();
            DataContext clonnedDataContext = new DataContext();
            clonnedDataContext.setFt(ft);
            clonedDashboardWidget.setDataCtx(clonnedDataContext);
            clonedReportSetParsedInfo.setWidgetOpt(clonedDashboardWidget);
          }
        }      

        clonedReportSetParsedInfoList.add(clonedReportSetParsedInfo);
      }
      // The top-level filter is shared with the source, so applying it later sees the same filter
      // for every measurement.
      clonedReportParsedMetricOptionDTO.setFt(rptParMetOptDTO.getFt());
      clonedReportParsedMetricOptionDTO.setReportSetParsedInfoList(clonedReportSetParsedInfoList);
      // The clone replaces whatever parsed option this measurement carried before.
      compareRequestInfoUpdate.setRptParMetOptDTO(clonedReportParsedMetricOptionDTO);
    }
    catch(Exception e)
    {
      logger.error("Exception:-",e);
      // Wrapped so that parsing's catch turns the failure into status 150.
      throw new RuntimeException(e);
    }
  }

  /**
   * Data should be store reportSet wise graph wise
   *  
   * @param isForMultiCluster
   */
  public void createDataMapReportSetGraphMsrWise(boolean isForMultiCluster)
  {
    // Builds dataMap, per-measurement timestamp arrays, the merged timestamp array, msrNameArray
    // and statusMap from responseObjMapPerMsr. It relies on compareRequestInfo, rptParMetOptDTO
    // and responseObjMapPerMsr being set by getData or by createDTO's multi-cluster branch.
    try
    {
      int index = 0;
      // Sized from the compare array; the slots are filled during the first report set's pass
      // below.
      msrNameArray = new String[compareRequestInfo.length];

      dataMap = new LinkedHashMap<String, LinkedHashMap<String, LinkedHashMap<String,ResponseMetricData>>>();
      TimeZone timeZone = null;
      long timeDiffOffset = 0;
      long ServertimeDiffOffset = 0;
      Calendar calendar = null;

      // Timestamps are shifted from the server's zone to the requested zone. Example: requested
      // zone 5h30m ahead of UTC with no daylight time and a UTC server give an offset of 19800000
      // ms added to every timestamp; without a zone id the offset stays 0.
      if(rptGenReqDTO != null && rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getZoneId() != null)
      {
        timeZone = TimeZone.getTimeZone(rptGenReqDTO.getBasic().getZoneId()); 
        timeDiffOffset = timeZone.getRawOffset(); 
        TimeZone srvTimeZone = TimeZone.getDefault();
        ServertimeDiffOffset = srvTimeZone.getRawOffset();
        calendar = new GregorianCalendar();
        // The calendar holds the current time, so the daylight-time offset added is the one in
        // effect now, not at each sample's time.
        if (timeZone.observesDaylightTime()) 
        {
          calendar.setTimeZone(timeZone);
          timeDiffOffset += calendar.get(Calendar.DST_OFFSET);
        }

        if (srvTimeZone.observesDaylightTime())
        {
          calendar.setTimeZone(srvTimeZone);
          ServertimeDiffOffset += calendar.get(Calendar.DST_OFFSET);
        }
        // The result is the requested zone's offset minus the server's, so it can be negative when
        // the server zone is ahead.
        timeDiffOffset -= ServertimeDiffOffset;
      }
      ArrayList<ReportSetParsedInfo> reportPerChartInfoList = rptParMetOptDTO.getReportSetParsedInfoList();
      for (ReportSetParsedInfo reportSetParsedInfo : reportPerChartInfoList) 
      {  
        // Report sets with the same name and index share one entry, so their graphs would be
        // merged into one map.
        LinkedHashMap<String,LinkedHashMap<String,ResponseMetricData>> graphMsrWiseData = dataMap.get(reportSetParsedInfo.getComOpt().getName()+"_"+reportSetParsedInfo.getComOpt().getIdx());
        if(graphMsrWiseData == null)
        {
          graphMsrWiseData = new LinkedHashMap<String, LinkedHashMap<String,ResponseMetricData>>();
        }
        for(CompareMsrInfoDTO msrInfo:rptGenReqDTO.getCompare().getMsrInfo()) // getting data for each measurement 
        {
          // Records every measurement name in compare order during the first report set pass,
          // whether or not that measurement has data.
          if(index < compareRequestInfo.length)
          {
            msrNameArray[index] = msrInfo.getMsrName();
            index++;
          }
          // Must match the key format of the map returned by generateDataFromTSDBForCompare.
          String key = msrInfo.getMsrName()+"_"+reportSetParsedInfo.getComOpt().getName()+"_"+reportSetParsedInfo.getComOpt().getIdx();
          DataResponseDTO dataResponseDTO = responseObjMapPerMsr.get(key);
          // A missing response or one without graph data only logs; that measurement is absent
          // from this report set's graphs and from statusMap.
          if(dataResponseDTO != null && dataResponseDTO.getGrpData() != null)
          {
            // A null frequency list skips the rest of this measurement for this report set,
            // including its status entry.
            List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
            // Skipping here leaves only this measurement without data for this report set; other
            // report sets and measurements are still built.
            if(listResponseGraphData  == null)
            {
              logger.error("responseGraphData is null for tsdb data getGrpData response {} ",dataResponseDTO.getGrpData());
              continue;
            }
            List<ResponseMetricData> responseMetricDataList = new ArrayList<ResponseMetricData>();
            // Metric data from every frequency entry is concatenated into one list; null entries
            // are skipped.
            for(int i= 0 ;i < listResponseGraphData.size() ; i++)
            {
              ResponseGraphData responseGraphData = listResponseGraphData.get(i);
              if(responseGraphData == null)
              {
                logger.error("responseGraphData is null for key {} ",key);
                continue;
              }
              responseMetricDataList.addAll(responseGraphData.getData());
              // One timestamp per sample: the first is the start time, and each next one adds the
              // frequency in seconds times 1000. Example: start 1000000, frequency 60 and count 3
              // give 1000000, 1060000 and 1120000, each plus the zone offset.
              Long[] arrTimeStamp = new Long[listResponseGraphData.get(i).getTsDetail().getCount()];
              if(arrTimeStamp != null && arrTimeStamp.length > 0)
              {
                long timeStamp = listResponseGraphData.get(i).getTsDetail().getSt();
                arrTimeStamp[0] = timeStamp + timeDiffOffset;
                for (int k = 1; k < arrTimeStamp.length; k++) 
                {
                  timeStamp += listResponseGraphData.get(i).getTsDetail().getFrequency() * 1000;
                  arrTimeStamp[k] = timeStamp + timeDiffOffset;
                }
                // Only the first array built for a measurement is kept, so later report sets or
                // frequency entries of the same measurement do not change its timestamps.
                if(arrTimeStampPerMSR.get(msrInfo.getMsrName()) == null)
                {
                  if(ReportUtility.debugLevel > 3) logger.debug("arrTimeStamp is {} for msr is {} " , arrTimeStamp,msrInfo.getMsrName());
                  arrTimeStampPerMSR.put(msrInfo.getMsrName(), arrTimeStamp);
                }
                // The merged axis starts as the first array seen and is replaced by an array with
                // a longer span. Example: a span of 3600000 ms is replaced by one of 7200000 ms,
                // but an equal span keeps the first.
                if(this.arrTimeStamp == null) // get from first measurement
                  this.arrTimeStamp = Arrays.stream(arrTimeStamp).filter(Objects::nonNull).mapToLong(Long::longValue).toArray();//converting to long 
                if(this.arrTimeStamp != null && (arrTimeStamp[arrTimeStamp.length - 1] - arrTimeStamp[0])> (this.arrTimeStamp[this.arrTimeStamp.length - 1] - this.arrTimeStamp[0]))
                  this.arrTimeStamp = Arrays.stream(arrTimeStamp).filter(Objects::nonNull).mapToLong(Long::longValue).toArray();//take here timestamp with largest duration

                // The measurement's view-by value follows the frequency of each processed entry,
                // so the last positive one wins.
                if(responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0)
                  msrInfo.getDuration().setViewBy(listResponseGraphData.get(i).getTsDetail().getFrequency()); //for trend report set the data view
              }
              else
              {
                logger.error("arrTimeStamp is null for key {} ", arrTimeStamp.toString());
              }
            }

            // For multi-cluster normal graphs one top/bottom filter is applied: the request's
            // basic filter first, else the parsed option's filter, else the widget's own filter;
            // the first entry's timestamp detail is passed along.
            if(isForMultiCluster && reportSetParsedInfo != null && reportSetParsedInfo.getComOpt().getgType() == 0)
            {
              if (rptGenReqDTO.getBasic().getFt() != null )//for multicluster  in case top/bottom filter is applied for all 
                responseMetricDataList = ReportUtility.applyTopBottomFilter(null, rptGenReqDTO.getBasic().getFt(), responseMetricDataList, listResponseGraphData.get(0).getTsDetail());
              else if (rptParMetOptDTO.getFt() != null)  //apply top/bottom filter passed at management level after parsing
                responseMetricDataList = ReportUtility.applyTopBottomFilter(null, rptParMetOptDTO.getFt(), responseMetricDataList, listResponseGraphData.get(0).getTsDetail());
              else if(reportSetParsedInfo != null && reportSetParsedInfo.getWidgetOpt() != null && reportSetParsedInfo.getWidgetOpt().getSettings() != null && reportSetParsedInfo.getWidgetOpt().getSettings().getWidgetFilter() != null ) // for category dashboard case
                responseMetricDataList = ReportUtility.applyTopBottomFilter(reportSetParsedInfo.getWidgetOpt().getSettings().getWidgetFilter(), null , responseMetricDataList, listResponseGraphData.get(0).getTsDetail());
            }
            for (int j = 0; j < responseMetricDataList.size(); j++) 
            { 
              ResponseMetricData responseMetricData = responseMetricDataList.get(j);
              // Graph key is the metric name, plus " - " and the vector name unless that is null
              // or "NA", then adjusted by gTagName. Example: metric "Load" with vector "v1" gives
              // "Load - v1"; with vector "NA" it stays "Load".
              String graphName = responseMetricData.getMeasure().getMetric();
              String vectorName = responseMetricData.getSubject().getTags().get(0).getsName();
              String grpNameWithVec = graphName;
              if(vectorName != null && !vectorName.equals("NA"))
                grpNameWithVec  += " - " + vectorName;

              if(responseMetricData.getgTags() != null)
                grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

              LinkedHashMap<String,ResponseMetricData> msrWiseData = graphMsrWiseData.get(grpNameWithVec);
              if(msrWiseData == null)
              {
                msrWiseData = new LinkedHashMap<String,ResponseMetricData>();
              }
              // The same graph key from different measurements collects one entry per measurement;
              // within one measurement a later entry with the same key replaces the earlier one.
              msrWiseData.put(msrInfo.getMsrName(),responseMetricData);
              graphMsrWiseData.put(grpNameWithVec, msrWiseData);
            }

            // Status entries are keyed "reportSetName(msrName)" and hold the response time and
            // transaction name.
            ReportTSDBStatusDTO reportTSDBStatusDTO = new ReportTSDBStatusDTO();
            reportTSDBStatusDTO.setRsTime(dataResponseDTO.getRsTime());
            reportTSDBStatusDTO.setTxName(dataResponseDTO.getTxName());
            statusMap.put(reportSetParsedInfo.getComOpt().getName()+"("+msrInfo.getMsrName()+")", reportTSDBStatusDTO);
          }
          else
          {
            logger.error("dataResponseDTO for  for key {} is {} ",key,dataResponseDTO);
          }
        }
        // Put once per report set after all measurements, even if none had data, so the builders
        // find an empty graph map instead of null.
        dataMap.put(reportSetParsedInfo.getComOpt().getName()+"_"+reportSetParsedInfo.getComOpt().getIdx(),graphMsrWiseData);
      }
    }catch(Exception e)
    {
      // Exceptions are logged only, leaving whatever was built so far in place for createDTO.
      logger.error("Exception:-",e);
    }
  }

  /**
   * this method create dto for trend compare report
   * 
   * @param reportPerChartInfo
   * @param widgetType
   */
  private void createDTOforTrendCompre(ReportSetParsedInfo reportPerChartInfo, int widgetType)
  { 
    // Builds one chart DTO for the whole report set, whose series hold a single value per
    // measurement and graph, plus one table DTO per graph and formula type. Chart fields come from
    // the report set's common, chart, template and widget options.
    try 
    {
      //  add chart to diplay
      ReportChartDataDTO reportChartDataDTO = new ReportChartDataDTO();
      reportChartDataDTO.setGraphType(reportPerChartInfo.getComOpt().getgType());
      reportChartDataDTO.setChartType(reportPerChartInfo.getComOpt().getcType());// set chart type
      reportChartDataDTO.setReportSetName(reportPerChartInfo.getComOpt().getName());

      if(reportPerChartInfo.getChartOpt() != null)
      {  
        reportChartDataDTO.setLegend(reportPerChartInfo.getChartOpt().isShwLegend());
        // A non-numeric bucket count throws, and the catch below drops this report set's chart and
        // remaining tables.
        if(reportPerChartInfo.getChartOpt().getTotalBuckets() != null)
          reportChartDataDTO.setTotalBuckets(Integer.parseInt(reportPerChartInfo.getChartOpt().getTotalBuckets()));
      }

      if(reportPerChartInfo.getTmpOpt() != null && reportPerChartInfo.getTmpOpt().getThreshold() != null)
      {
        reportChartDataDTO.setCriticalValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getCri());
        reportChartDataDTO.setMaxValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMaj());
        reportChartDataDTO.setMinValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMin());
      }
      if(reportPerChartInfo != null && reportPerChartInfo.getWidgetOpt() != null && reportChartDataDTO != null)
        reportChartDataDTO.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
      ArrayList<SeriesData> arrListSeriesData = new ArrayList<SeriesData>();

      // Without grouped data nothing is added for this report set, neither table nor chart.
      LinkedHashMap<String,LinkedHashMap<String,ResponseMetricData>> grpMsrWiseData = dataMap.get(reportPerChartInfo.getComOpt().getName()+"_"+reportPerChartInfo.getComOpt().getIdx());
      if(grpMsrWiseData == null)
      {
        logger.error("grpMsrWiseData is null for {} ",reportPerChartInfo.getComOpt().getName()); 
        return ;
      }
      // Non-normal graph types loop once, and their builders do not use a formula type.
      int numFrmType = 1;
      int[] frmType = null;

      if(reportPerChartInfo.getComOpt().getgType() == 0) 
      {
        frmType = reportPerChartInfo.getComOpt().getfType();
        numFrmType = frmType.length;  // get number of formula type in case normal graph
      }

      if(reportPerChartInfo.getComOpt().getgType() == 0) 
      {
        frmType= reportPerChartInfo.getComOpt().getfType(); 
        if(frmType != null)
          numFrmType = frmType.length;  // get number of formula type in case normal graph


        // For ReportUtils.Favorite_GRAPH_REPORT the report set's own formula types are replaced by
        // this fixed sequence of eight, in this order.
        if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT)//in case category report
        {
          int[] modifiedFormularTypeArray = {0,1,2,5,3,6,4,7};//  case for category as average and std dev display along each other 
          frmType = modifiedFormularTypeArray;    
          numFrmType =  frmType.length;
        }
      }

      // Formula type is the outer loop, so rows come grouped by formula type first and graph
      // second.
      for(int j = 0 ; j < numFrmType; j++)
      {  
        for(String grpNameWithVec : grpMsrWiseData.keySet())
        {
          LinkedHashMap<String,ResponseMetricData> msrWiseGrpData = grpMsrWiseData.get(grpNameWithVec);
          if(msrWiseGrpData == null)
          {
            logger.error("Graph Context is null for resport set {} graph num {}",reportPerChartInfo.getComOpt().getName(),msrWiseGrpData);
            continue;
          }
          //  for data DTO
          ReportLowerPaneDataDTO reportLowerPaneData = new ReportLowerPaneDataDTO();
          reportLowerPaneData.setGraphType(reportPerChartInfo.getComOpt().getgType());
          reportLowerPaneData.setChartType(reportPerChartInfo.getComOpt().getcType());
          reportLowerPaneData.setWidgetType(widgetType);
          if(reportPerChartInfo.getWidgetOpt() != null)
            reportLowerPaneData.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
          // For trend case
          if(reportPerChartInfo.getComOpt().getgType() == 0) 
          { 
            String[] otherData= {"Graph Name","Min","Max","Avg","Std-Dev","Last","Samples"};
            reportLowerPaneData.setArrayHeaderName(otherData);
            createDTOForNormalGraphForTrend(msrWiseGrpData, reportLowerPaneData,reportChartDataDTO,arrListSeriesData,frmType[j],reportPerChartInfo);
          }
          else if(reportPerChartInfo.getComOpt().getgType() == 1)
          { 
            createDTOForPercentileGraphForTrend(msrWiseGrpData, reportLowerPaneData, reportChartDataDTO,arrListSeriesData,reportPerChartInfo.getComOpt().getPct());
          }
          else if(reportPerChartInfo.getComOpt().getgType() == 2)
          {  
            createDTOForSlabCountGraphForTrend(msrWiseGrpData,reportLowerPaneData,reportChartDataDTO,arrListSeriesData,reportPerChartInfo.getComOpt().getBasedOn());
          }

          if(reportLowerPaneData.getReportSetName() != null)
            arraListLPD.add(reportLowerPaneData);

        }
      }//formula type loop
      // In trend mode the x-axis labels are the measurement names, one category per measurement.
      reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(msrNameArray);
      // Series from all graphs and formula types of the report set are collected in one list and
      // published together on the single chart.
      reportChartDataDTO.setArraySeriesData(arrListSeriesData.toArray(new SeriesData[arrListSeriesData.size()]));
      arraListCD.add(reportChartDataDTO);

    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for normal graph for trend case 
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param reportChartDataDTO
   * @param arrListSeriesData
   * @param frmType
   * @param reportPerChartInfo
   */
  private void createDTOForNormalGraphForTrend(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO,
      ArrayList<SeriesData> arrListSeriesData, int frmType, ReportSetParsedInfo reportPerChartInfo)
  {
    // Produces one table row and one single-value chart series per measurement for one graph and
    // formula type. Rows and max-sample times go into arrays indexed by measurement position, so
    // skipped measurements leave null rows and 0 times.
    try
    {
      ReportLowerPaneDataDTO.GraphDataObject grOb = null;    

      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length]; //case of trend compare report for lower pane data dto 
      long[] arrMaxSampleTime = new long[compareRequestInfo.length];
      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.error("createDTOForNormalGraphForTrend method called with responseMetricData is " , responseMetricData, compareMsrInfoDTO.getMsrName());
          continue;
        }
        // When the graph context defines roll-up types, a measurement is skipped unless the
        // current formula type is among the types derived from them.
        if(reportPerChartInfo.getComOpt().getgCtx() != null && (responseMetricData.getGctxIndex() > -1) && (reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null &&
            reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy() != null &&  reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy().length > 0))
        {
          int[] arrRollUpType = ReportUtility.getModifiedformularTypeFromMetricOps(reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy());
          boolean checkFtPresent = Arrays.stream(arrRollUpType).anyMatch(eachFrmType->eachFrmType==frmType);
          if(!checkFtPresent)
            continue;
        }

        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        // The graph name is then adjusted for the formula type before it becomes part of the
        // series name.
        grpNameWithVec = ReportUtils.getGraphNameByGraphStatType((byte)frmType, grpNameWithVec);
        SummaryData summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData,frmType);

        // A summary with zero samples skips this measurement, so no row, series or max-sample time
        // is produced for it.
        if(summaryData != null && summaryData.getCount() == 0)
        {
          logger.debug("compare report data having no valid Data and count is 0");
          continue;
        }
        //// for data dto
        reportLowerPaneData.setReportSetName(reportChartDataDTO.getReportSetName());
        String[] grpData = new String[6];

        // The compare data value picks what the row shows: MIN repeats the minimum in all six
        // cells, MAX repeats the maximum, and any other value fills min, max, average, standard
        // deviation, last sample and rounded count, all comma-formatted.
        int dataType = rptGenReqDTO.getCompare().getDataVal();
        if(dataType == ReportUtils.MIN)
        {
          String min = ReportUtility.getCommaSepratedData(summaryData.getMin());
          grpData[0] = min;
          grpData[1] = min;
          grpData[2] = min;
          grpData[3] = min;
          grpData[4] = min;
          grpData[5] = min;
        }
        else if(dataType == ReportUtils.MAX)
        {
          String max = ReportUtility.getCommaSepratedData(summaryData.getMax());
          grpData[0] = max;
          grpData[1] = max;
          grpData[2] = max;
          grpData[3] = max;
          grpData[4] = max;
          grpData[5] = max;
        }
        else
        {  
          grpData[0] = ReportUtility.getCommaSepratedData(summaryData.getMin());
          grpData[1] = ReportUtility.getCommaSepratedData(summaryData.getMax()); 
          grpData[2] = ReportUtility.getCommaSepratedData(summaryData.getAvg());
          grpData[3] = ReportUtility.getCommaSepratedData(summaryData.getStdDev()); 
          grpData[4] = ReportUtility.getCommaSepratedData(summaryData.getLastSample()); 
          grpData[5] = ReportUtility.getCommaSepratedData(Math.round(summaryData.getCount())); 
        }

        // Series and row names add the measurement in parentheses, for example "Load - v1(m1)".
        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(grpData);
        arrayGraphDataObject[msrNum] = grOb;

        // Finds the first position of the largest valid max sample; NaN, empty values and
        // -1.23456789E08 are ignored, and because the scan starts at 0 only positive values move
        // the index. Example: NaN, 5, 9, 9 gives index 2; all non-positive data keeps index 0.
        double[] arrMaxData = responseMetricData.getMax(); 
        double tempMax = 0;
        int maxIndexForMaxTimeStamp = 0;
        for (int jk = 0; jk < arrMaxData.length; jk++) 
        {
          if(!String.valueOf(arrMaxData[jk]).equals("NaN") && !TimeBasedDataUtils.isEmptyORNaNSample(arrMaxData[jk]) && arrMaxData[jk] != -1.23456789E08 && !ReportDataUtility.isReportEmptyORNaNSample(arrMaxData[jk]))
          {
            if(tempMax < arrMaxData[jk]) {
              tempMax = arrMaxData[jk];
              maxIndexForMaxTimeStamp = jk;
            }
          }
        }
        try
        {
          // The measurement's own timestamp array supplies the time of that peak; an index beyond
          // it is logged and leaves 0 in that slot.
          arrMaxSampleTime[msrNum] = arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName())[maxIndexForMaxTimeStamp];
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
          logger.error("createDTOForNormalGraphForTrend method called with ArrayIndexOutOfBoundsException is " , e);
        }
        ///for chart dto
        SeriesData seriesData = reportChartDataDTO.new SeriesData ();
        seriesData.setSeriesName(seriesName);

        // The chart shows one value per measurement: the minimum or maximum when the compare data
        // value asks for it, otherwise the average.
        String[] yAxisData = null;
        yAxisData = new String[1] ;
        if(dataType == ReportUtils.MIN)
          yAxisData[0] = String.valueOf(summaryData.getMin());
        else if(dataType == ReportUtils.MAX)
          yAxisData[0] = String.valueOf(summaryData.getMax());
        else
          yAxisData[0] = String.valueOf(summaryData.getAvg());
        seriesData.setyAxisData(yAxisData);
        arrListSeriesData.add(seriesData);
      } //measurement loop
      // Set after the loop even if every measurement was skipped, in which case the report set
      // name is never set and the caller drops the row.
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayMaxSampleTime(arrMaxSampleTime);
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for percentile trend compare report
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param reportChartDataDTO
   * @param arrListSeriesData
   * @param pct
   */
  private void createDTOForPercentileGraphForTrend(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO,
      ArrayList<SeriesData> arrListSeriesData, int[] pct)
  {
    // Builds percentile table rows and one single-value series per measurement for one graph in
    // trend mode. The headers start with "Metrics Name" followed by
    // PatternUtils.getOrdinalSuffixOf for each requested percentile, in request order.
    try
    {
      ReportLowerPaneDataDTO.GraphDataObject grOb = null;    

      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject  = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length];
      //for data dto
      // Headers = {"Metrics Name","1st","2nd","3rd" ,.....}
      String[] headers = new String[pct.length + 1];
      headers[0] = "Metrics Name";
      for (int k = 1; k < headers.length; k++) 
      {  
        int percentileNumber = pct[k-1];
        String pctValue = PatternUtils.getOrdinalSuffixOf(percentileNumber);
        headers[k] = pctValue;
      }      
      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        // Measurements without data for this graph leave a null row slot and add no series.
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.error("createDTOForPercentileGraphForTrend method called with responseMetricData is ",responseMetricData, compareMsrInfoDTO.getMsrName());
          continue;
        }
        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        // The percentile array is indexed by percentile minus one; for example percentile 95 reads
        // data[94].
        double[] data = responseMetricData.getPercentile();
        //get report set DTO
        reportLowerPaneData.setReportSetName(reportChartDataDTO.getReportSetName());

        //for Table DTO-CLASS
        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        String[] perDataStr = new String[pct.length]; //percentile data
        for (int k = 0; k < perDataStr.length; k++) 
        {
          int percentileNumber = pct[k];
          double  dataValue = data[percentileNumber-1];
          // An empty or -1.23456789E08 value is written as "0" only when the gap setting is "0";
          // under any other setting the value is formatted as it is.
          if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
            perDataStr[k] = ReportUtility.getCommaSepratedData(dataValue);
          else
            perDataStr[k] = "0";
        }
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(perDataStr);
        arrayGraphDataObject[msrNum] = grOb;

        ///for chart dto
        SeriesData seriesData = reportChartDataDTO.new SeriesData ();
        seriesData.setSeriesName(seriesName);

        String[] yAxisData =  new String[1] ;
        // The chart value is always the 95th percentile. A valid value is shown as is; an invalid
        // one becomes "0" when the gap setting is "0" and null otherwise.
        double dataValue = data[94];
        if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || handleSeriesGapBy.equals("0"))
        {
          if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
            yAxisData[0] = String.valueOf(dataValue);
          else
            yAxisData[0] = "0";
        }
        else
          yAxisData[0] = null;

        seriesData.setyAxisData(yAxisData);
        arrListSeriesData.add(seriesData);
      } //measurement loop
      // The same header array is set on every row DTO built for this report set.
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayHeaderName(headers);
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for slab count trend compare report
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param reportChartDataDTO
   * @param arrListSeriesData
   * @param basedOn
   */
  private void createDTOForSlabCountGraphForTrend(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO, ArrayList<SeriesData> arrListSeriesData, int basedOn)
  {
    // Builds slab-count table rows and one single-value series per measurement for one graph in
    // trend mode.
    try
    {
      ReportLowerPaneDataDTO.GraphDataObject grOb = null;   

      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject  = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length];
      //for dataDTO 
      String[] headers = null;

      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.debug("createDTOForSlabCountGraphForTrend method called with responseMetricData is null ",compareMsrInfoDTO.getMsrName());
          continue;
        }
        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        double[] data = responseMetricData.getSlabCount();
        String[] slabsName = responseMetricData.getSlabName(); 

        // for data DTO --- Headers = {"Metrics Name","Slab1","Slab2","Slab3" ,.....}
        if(headers == null)
        {
          // Headers come from the slab names of the first measurement that has data; later
          // measurements are assumed to share the same slabs.
          headers = new String[slabsName.length + 1];
          headers[0] = "Metrics Name";
          for (int k = 1; k < headers.length; k++) {
            headers[k] = slabsName[k - 1];
          }
        }
        //get report set DTO
        reportLowerPaneData.setReportSetName(reportChartDataDTO.getReportSetName());

        //for Table DTO-CLASS
        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        String[] dataStr = new String[data.length]; 
        for (int k = 0; k < dataStr.length; k++) 
        {
          double  dataValue = data[k];
          // Same gap rule as the percentile rows: "0" replaces empty values only when the gap
          // setting is "0".
          if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
            dataStr[k] = ReportUtility.getCommaSepratedData(dataValue);
          else
            dataStr[k] = "0";
        }
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(dataStr);
        arrayGraphDataObject[msrNum] = grOb;

        ///for chart dto
        SeriesData seriesData = reportChartDataDTO.new SeriesData ();
        seriesData.setSeriesName(seriesName);
        String[] yAxisData = null;
        yAxisData =  new String[1] ;
        // The chart value is the first slab's table text, so it carries the table's formatting or
        // "0" for an empty value.
        yAxisData[0] = String.valueOf(dataStr[0]);// for the case of slab , y axis data will only the first count of array
        seriesData.setyAxisData(yAxisData);
        arrListSeriesData.add(seriesData);
      } //measurement loop
      // Headers stay null if no measurement had data for this graph.
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayHeaderName(headers);
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for the normal compare report
   * 
   * @param reportPerChartInfo
   * @param widgetType
   */
  private void createDTOforNormalCompre(ReportSetParsedInfo reportPerChartInfo, int widgetType)
  { 
    // Builds one chart per graph and formula type, each with a full time series per measurement,
    // plus a matching table DTO. Charts are built only when the metric option asks for charts.
    try 
    {
      LinkedHashMap<String,LinkedHashMap<String,ResponseMetricData>> grpMsrWiseData = dataMap.get(reportPerChartInfo.getComOpt().getName()+"_"+reportPerChartInfo.getComOpt().getIdx());
      // A report set without grouped data returns silently, unlike trend mode which logs it.
      if(grpMsrWiseData == null)
        return ;

      int numFrmType = 1;
      int[] frmType =null;
      // As in trend mode, only normal graphs use formula types, and
      // ReportUtils.Favorite_GRAPH_REPORT swaps in the fixed eight-type sequence.
      if(reportPerChartInfo.getComOpt().getgType() == 0) 
      {
        frmType = reportPerChartInfo.getComOpt().getfType();

        if(frmType != null)
          numFrmType = frmType.length;  // get number of formula type in case normal graph

        if(rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT)//in case category report
        {
          int[]modifiedFormularTypeArray = {0,1,2,5,3,6,4,7};//  case for category as average and std dev display along each other 
          frmType=modifiedFormularTypeArray;    
          numFrmType =  frmType.length;
        }
      }

      ArrayList<CavSchedulePreview>   nonBussinessHoursList = null;// for  non-Business Hour data
      // Non-business hours are resolved only when an id is given; the preset duration and zone id
      // drive the schedule lookup.
      if(rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null)
        nonBussinessHoursList = ReportUtility.getNonBusinessHourList(rptGenReqDTO.getPreset().getDuration(),rptGenReqDTO.getBasic().getNonBusinessHoursId(),rptGenReqDTO.getBasic().getZoneId());
      boolean restrictNanHandelingNBH = false;
      // A non-empty schedule tells chart data preparation to restrict NaN handling for
      // non-business hours.
      if(nonBussinessHoursList != null && nonBussinessHoursList.size() > 0)
        restrictNanHandelingNBH = true;
      for(int j = 0 ; j < numFrmType; j++)
      {  
        for(String grpNameWithVec : grpMsrWiseData.keySet())
        {
          LinkedHashMap<String,ResponseMetricData> msrWiseGrpData = grpMsrWiseData.get(grpNameWithVec);
          if(msrWiseGrpData == null)
          {
            logger.error("Graph Context is null for resport set {} graph num {}",reportPerChartInfo.getComOpt().getName(),msrWiseGrpData);
            continue;
          }
          //  for data DTO
          ReportLowerPaneDataDTO reportLowerPaneData = new ReportLowerPaneDataDTO();
          reportLowerPaneData.setGraphType(reportPerChartInfo.getComOpt().getgType());
          reportLowerPaneData.setChartType(reportPerChartInfo.getComOpt().getcType());
          reportLowerPaneData.setWidgetType(widgetType);
          if(reportPerChartInfo.getWidgetOpt() != null) // template report sets have no widget
            reportLowerPaneData.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
          //  add chart to diplay
          ReportChartDataDTO reportChartDataDTO = null;

          // Without inChart the chart DTO stays null, and the builders then fill only the table
          // DTO.
          if((rptGenReqDTO.getMetric().isInChart()))
          {
            reportChartDataDTO = new ReportChartDataDTO();
            reportChartDataDTO.setGraphType(reportPerChartInfo.getComOpt().getgType());
            reportChartDataDTO.setChartType(reportPerChartInfo.getComOpt().getcType());// set chart type

            if(reportPerChartInfo.getChartOpt() != null)
            {  
              reportChartDataDTO.setLegend(reportPerChartInfo.getChartOpt().isShwLegend());
              // A non-numeric bucket count throws and ends this report set's processing in the
              // catch below.
              if(reportPerChartInfo.getChartOpt().getTotalBuckets() != null)
                reportChartDataDTO.setTotalBuckets(Integer.parseInt(reportPerChartInfo.getChartOpt().getTotalBuckets()));
            }

            if(reportPerChartInfo.getTmpOpt() != null && reportPerChartInfo.getTmpOpt().getThreshold() != null) // for SLA Cases
            {
              reportChartDataDTO.setCriticalValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getCri());
              reportChartDataDTO.setMaxValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMaj());
              reportChartDataDTO.setMinValueThreshold(reportPerChartInfo.getTmpOpt().getThreshold().getMin());
            }
          }
          // Count-zero and NaN handling settings travel with the chart so the view can apply them.
          if((reportPerChartInfo != null && reportPerChartInfo.getComOpt() != null) && (reportPerChartInfo.getComOpt().getCountAndNanPolicy()) != null && reportChartDataDTO != null)
          {
            reportChartDataDTO.setCountZeroPolicy(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getCountZeroPolicy());
            reportChartDataDTO.setNanHandlingSampleCount(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getNanHandlingSampleCount());
            reportChartDataDTO.setNanHandlingValue(reportPerChartInfo.getComOpt().getCountAndNanPolicy().getNanHandlingValue());
          }
          if(reportPerChartInfo != null && reportPerChartInfo.getWidgetOpt() != null && reportChartDataDTO != null)
            reportChartDataDTO.setReportSetIndex(reportPerChartInfo.getWidgetOpt().getWidgetIndex());
          // Graph types 0, 1 and 2 each have their own builder; the formula type is passed only
          // for normal graphs.
          if(reportPerChartInfo.getComOpt().getgType() == 0) 
          { 
            String[] otherData= {"Graph Name","Min","Max","Avg","Std-Dev","Last","Samples"};
            reportLowerPaneData.setArrayHeaderName(otherData);
            createDTOForNormalGraph(msrWiseGrpData, reportLowerPaneData,reportChartDataDTO,frmType[j],reportPerChartInfo,restrictNanHandelingNBH);
          }
          else if(reportPerChartInfo.getComOpt().getgType() == 1)
          { 
            createDTOForPercentileGraph(msrWiseGrpData, reportLowerPaneData, reportPerChartInfo.getComOpt().getPct(),reportChartDataDTO, reportPerChartInfo.getComOpt().getBasedOn(),reportPerChartInfo);
          }
          else if(reportPerChartInfo.getComOpt().getgType() == 2)
          {  
            createDTOForSlabCountGraph(msrWiseGrpData,reportLowerPaneData,reportChartDataDTO, reportPerChartInfo.getComOpt().getBasedOn(),reportPerChartInfo);
          }

          if(reportLowerPaneData.getReportSetName() != null)
            arraListLPD.add(reportLowerPaneData);

          // A chart is kept only when a builder set its report set name, which means at least one
          // measurement produced a series.
          if(reportChartDataDTO!= null && reportChartDataDTO.getReportSetName() != null)
          {
            ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> nonBusinessList = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();    
            ReportChartDataDTO.NonBusinessScheduleForChart innerDto = null;

            // Each schedule entry becomes a start and end pair on the chart; the flag is set only
            // when a non-business hours id is present.
            if( nonBussinessHoursList != null)
            {
              for(int k=0; k<nonBussinessHoursList.size(); k++)
              { 
                // A throwaway ReportChartDataDTO serves as the enclosing instance needed to create
                // the inner schedule object.
                innerDto = new ReportChartDataDTO().new NonBusinessScheduleForChart();


                innerDto.setSt(nonBussinessHoursList.get(k).getSt());
                innerDto.setEt(nonBussinessHoursList.get(k).getEt());

                nonBusinessList.add(innerDto);
              }
              reportChartDataDTO.setNonBusinessScheduleData(nonBusinessList);
              if(rptGenReqDTO.getBasic().getNonBusinessHoursId() != null)
                reportChartDataDTO.setNonBusinessHourEnable(true);
            }
            // Each graph and formula type adds its own chart, so the chart count is graphs times
            // formula types for normal graphs.
            arraListCD.add(reportChartDataDTO);
          }
        }

      }//formula type loop



    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for the normal graph type
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param reportChartDataDTO
   * @param frmType
   * @param reportPerChartInfo
   * @param restrictNanHandelingNBH
   */
  private void createDTOForNormalGraph(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO,  
      int frmType, ReportSetParsedInfo reportPerChartInfo, boolean restrictNanHandelingNBH)
  {
    // Fills the table row and one time series per measurement for one graph and formula type.
    // Rows, series and max-sample times use arrays indexed by measurement position, so skipped
    // measurements leave null or 0 slots.
    try
    {
      ReportChartDataDTO.SeriesData seriesData = null;
      ReportChartDataDTO.SeriesData[] arraySeriesData = new ReportChartDataDTO.SeriesData[compareRequestInfo.length];

      ReportLowerPaneDataDTO.GraphDataObject grOb = null;    
      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject  = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length];

      long[] arrMaxSampleTime = new long[compareRequestInfo.length];
      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.error("responseMetricData is null for msr {} {}", compareMsrInfoDTO.getMsrName(),reportLowerPaneData.toString());
          continue;
        }
        // Same roll-up filter as the trend builder: a measurement is skipped unless the formula
        // type is among those derived from its graph context's roll-up types.
        if(reportPerChartInfo.getComOpt().getgCtx() != null && (responseMetricData.getGctxIndex() > -1) && (reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec() != null &&
            reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy() != null &&  reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy().length > 0))
        {
          int[] arrRollUpType = ReportUtility.getModifiedformularTypeFromMetricOps(reportPerChartInfo.getComOpt().getgCtx()[responseMetricData.getGctxIndex()].getmOpSpec().getRollUpBy());
          boolean checkFtPresent = Arrays.stream(arrRollUpType).anyMatch(eachFrmType->eachFrmType==frmType);
          if(!checkFtPresent)
            continue;
        }

        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        grpNameWithVec = ReportUtils.getGraphNameByGraphStatType((byte)frmType, grpNameWithVec);
        SummaryData summaryData = ReportDataUtility.genSummaryDataAccFormulaType(responseMetricData,frmType);

        // Zero-count summaries skip the measurement, so no row, series or max-sample time is
        // produced for it.
        if(summaryData != null && summaryData.getCount() == 0)
        {
          logger.debug("report data having no valid Data and count is 0");
          continue;
        }
        //// for data dto
        reportLowerPaneData.setReportSetName(reportPerChartInfo.getComOpt().getName());
        String[] grpData = new String[6];

        // Unlike the trend builder, these six cells hold raw string conversions without comma
        // formatting, and they ignore the compare data value.
        grpData[0] = summaryData.getMin() + "";
        grpData[1] = summaryData.getMax() + ""; 
        grpData[2] = summaryData.getAvg() + "";
        grpData[3] = summaryData.getStdDev() + ""; 
        grpData[4] = summaryData.getLastSample() + ""; 
        grpData[5] = Math.round(summaryData.getCount()) + ""; 

        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(grpData);
        arrayGraphDataObject[msrNum] = grOb;

        // Same peak search as in trend mode: the first position of the largest positive valid max
        // sample, defaulting to 0.
        double[] arrMaxData = responseMetricData.getMax(); 
        double tempMax = 0;
        int maxIndexForMaxTimeStamp = 0;
        for (int jk = 0; jk < arrMaxData.length; jk++) 
        {
          if(!String.valueOf(arrMaxData[jk]).equals("NaN") && !TimeBasedDataUtils.isEmptyORNaNSample(arrMaxData[jk]) && arrMaxData[jk] != -1.23456789E08 && !ReportDataUtility.isReportEmptyORNaNSample(arrMaxData[jk]))
          {
            if(tempMax < arrMaxData[jk]) 
            {
              tempMax = arrMaxData[jk];
              maxIndexForMaxTimeStamp = jk;
            }
          }
        }
        try
        {
          // An index beyond the measurement's timestamp array is logged and leaves 0 for this
          // measurement.
          arrMaxSampleTime[msrNum] = arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName())[maxIndexForMaxTimeStamp];
        }
        catch(ArrayIndexOutOfBoundsException e )
        {
          logger.error("Time stamp array {} for msr {} amd graph {} ", Arrays.toString(arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName())),compareMsrInfoDTO.getMsrName(),grpNameWithVec);
          logger.error("maxIndexForMaxTimeStamp is {} arrMaxSampleTime is ", maxIndexForMaxTimeStamp , Arrays.toString(arrMaxSampleTime));
        }
        //// for chart dto
        if(reportChartDataDTO != null)
        { 
          seriesData = reportChartDataDTO.new SeriesData ();
          // The chart legend shows the measurement with the average cell text, for example "m1
          // (Avg = 12.5)".
          String timeSeriesName =  compareRequestInfo[msrNum].getMsrName() + " (Avg = " + grpData[2] + ")";
          seriesData.setSeriesName(timeSeriesName);

          String[] yAxisData = null;
          double[] sampleDataArray = null;
          // Pie and donut charts get one value, the average; other chart types get the sample
          // array built for this formula type after the chart-data preparation with the NaN policy
          // and the non-business hours flag.
          if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)//this is specific case for only pie chart
          {
            sampleDataArray = new double[] {summaryData.getAvg()};//in pie chart we just send one average value
          }
          else
          {
            sampleDataArray = ReportDataUtility.genSampleDataArray(ReportDataUtility.responseMetricDataForChartData(responseMetricData, null, reportPerChartInfo.getComOpt().getCountAndNanPolicy(),restrictNanHandelingNBH),frmType); 
          }  
          yAxisData = new String[sampleDataArray.length];
          for(int k =0; k < yAxisData.length;k++)
          {
            double dataValue = sampleDataArray[k];
            // Empty or -1.23456789E08 samples become null points under NaN policies 1, 2 and 3;
            // any other policy keeps String.valueOf of the value.
            if((TimeBasedDataUtils.isEmptyORNaNSample(dataValue) || dataValue == -1.23456789E08) && (nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum ==3))//this would be the case of Report Nan policy value 1, 2 or 3 and values are null in that
              yAxisData[k] = null;
            else
              yAxisData[k] =  String.valueOf(dataValue);
          }
          seriesData.setyAxisData(yAxisData);

          // Each series carries its own measurement's timestamps, so measurements with different
          // time ranges plot on their own axes.
          if(arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName()) != null && arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName()).length > 0)
            seriesData.setArrayTimeStampMSR(arrTimeStampPerMSR.get(compareMsrInfoDTO.getMsrName()));

          arraySeriesData[msrNum] = seriesData;//  adding measurement based series 
          // The chart takes the report set name, which is also the signal the caller uses to keep
          // the chart.
          reportChartDataDTO.setReportSetName(reportPerChartInfo.getComOpt().getName());
          reportChartDataDTO.setArraySeriesData(arraySeriesData);
        }
      } //measurement loop
      // Set even when every measurement was skipped; the caller then drops the row because its
      // report set name is still null.
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayMaxSampleTime(arrMaxSampleTime);
      if(reportChartDataDTO != null)
      {
        reportChartDataDTO.setArraySeriesData(arraySeriesData);
        if(rptGenReqDTO.getCompare().isTrend())
          reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(msrNameArray);
      }
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for the Percentile
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param pct
   * @param reportChartDataDTO
   * @param basedOn
   * @param reportPerChartInfo
   */
  private void createDTOForPercentileGraph(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, int[] pct, ReportChartDataDTO reportChartDataDTO, int basedOn,ReportSetParsedInfo reportPerChartInfo)
  {
    // Fills percentile table rows and chart series per measurement for one graph. The x-axis
    // labels are chosen once, from the first measurement with data and a chart.
    try
    {
      ReportChartDataDTO.SeriesData seriesData = null;
      ReportChartDataDTO.SeriesData[] arraySeriesData = new ReportChartDataDTO.SeriesData[compareRequestInfo.length];

      ReportLowerPaneDataDTO.GraphDataObject grOb = null;    
      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject  = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length];

      //for data dto
      // Headers = {"Metrics Name","1st","2nd","3rd" ,.....}
      String[] headers = new String[pct.length + 1];
      String[] pctString = null;

      // Header order follows the requested percentiles, each passed through
      // PatternUtils.getOrdinalSuffixOf.
      headers[0] = "Metrics Name";
      for (int k = 0; k < pct.length; k++) 
      {  
        int percentileNumber = pct[k];
        String pctValue = PatternUtils.getOrdinalSuffixOf(percentileNumber);          
        headers[k + 1] = pctValue;
      }

      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.error("createDTOForPercentileGraph method called with responseMetricData is {} {} ",compareMsrInfoDTO.getMsrName(),responseMetricData);
          continue;
        }
        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        double[] data = responseMetricData.getPercentile();
        // A response without percentile data leaves null row and series slots for this
        // measurement.
        if(data == null)
        {
          logger.error("createDTOForPercentileGraph method called with percential data is null for msr {} , {} ", compareMsrInfoDTO.getMsrName(),grpNameWithVec);
          continue;
        }
        //get report set DTO
        reportLowerPaneData.setReportSetName(reportPerChartInfo.getComOpt().getName());

        //for Table DTO-CLASS
        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        String[] perDataStr = new String[pct.length]; //percentile data
        for (int k = 0; k < perDataStr.length; k++) 
        {
          int percentileNumber = pct[k];
          double  dataValue = data[percentileNumber-1];
          // Table cells use the raw value, or "0" for an empty or -1.23456789E08 value when the
          // gap setting is "0".
          if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
            perDataStr[k] = dataValue + "";
          else
            perDataStr[k] = "0";
        }
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(perDataStr);
        arrayGraphDataObject[msrNum] = grOb;

        ///for chart dto
        if(reportChartDataDTO != null)
        {
          //for x-axis
          if(pctString == null)
          {
            // Pie and donut charts label one category with the basedOn percentile, bar and stacked
            // bar charts label each requested percentile, and other charts label 1 to 100.
            if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)//this is specific case for only pie chart
            {
              pctString = new String[] {String.valueOf(basedOn)};//in pie chart we just send the basedOn value
            }
            else
            {
              if(reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART || reportChartDataDTO.getChartType() == ReportUtils.STACKED_BAR_CHART)
              {
                pctString = new String[pct.length];
                for (int k = 0; k < pct.length; k++) 
                  pctString[k] = String.valueOf(pct[k]);
              }
              else
              { 
                pctString = new String[100];
                for (int k = 1; k <= 100; k++) 
                  pctString[k - 1] = String.valueOf(k);
              }
            }

          }

          // For percentile charts the chart name becomes the graph name, and since all
          // measurements share the graph key, the value stays the same across the loop.
          reportChartDataDTO.setReportSetName(grpNameWithVec);
          reportChartDataDTO.setArraySeriesData(arraySeriesData);

          seriesData = reportChartDataDTO.new SeriesData ();
          seriesData.setSeriesName(seriesName);
          double[] sampleDataArray = null;

          if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)//this is specific case for only pie chart
          {
            // The pie value is the basedOn percentile, for example basedOn 90 reads data[89].
            sampleDataArray = new double[] {data[basedOn-1]};//in pie chart we just send the basedOn percentile value
          }
          else
          {
            if(reportChartDataDTO.getChartType() == ReportUtils.BAR_CHART || reportChartDataDTO.getChartType() == ReportUtils.STACKED_BAR_CHART)//for bar chart data
            {
              // Bar values follow the requested percentiles, for example 50 and 95 read data[49]
              // and data[94], matching the labels chosen above.
              sampleDataArray = new double[pct.length];
              for(int k= 0 ; k < sampleDataArray.length; k++)
              {
                sampleDataArray[k] = data[pct[k] -1];
              }
            }
            else//for line chart data
            {
              // Line charts copy the whole percentile array into the series.
              sampleDataArray = new double[data.length];
              for(int k= 0 ; k < sampleDataArray.length; k++)
              {
                sampleDataArray[k] = data[k];
              }
            }
          }

          String[] yAxisData = new String[sampleDataArray.length];
          for (int k = 0; k < yAxisData.length; k++) 
          {
            double  dataValue = sampleDataArray[k];  
            // A valid value is shown as is; an invalid one becomes "0" when the gap setting is "0"
            // and a null gap point otherwise.
            if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || handleSeriesGapBy.equals("0"))
            {
              if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
                yAxisData[k] = String.valueOf(dataValue);
              else
                yAxisData[k] = "0";
            }
            else
              yAxisData[k] = null;
          }
          seriesData.setyAxisData(yAxisData);

          // The series goes into the slot of its measurement position, so the array order matches
          // compare order.
          arraySeriesData[msrNum] = seriesData;//  adding measurement based series 
        }
      }//measurement loop
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayHeaderName(headers);
      if(reportChartDataDTO != null)
      {
        reportChartDataDTO.setArraySeriesData(arraySeriesData);

        // The x-axis labels are stored in the same field that trend charts use for measurement
        // names.
        reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(pctString);
        if(rptGenReqDTO.getCompare().isTrend())
          reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(msrNameArray);
      }
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  /**
   * this method create dto for slab count graph type
   * 
   * @param msrWiseGrpData
   * @param reportLowerPaneData
   * @param reportChartDataDTO
   * @param basedOn
   * @param reportPerChartInfo
   */
  private void createDTOForSlabCountGraph(LinkedHashMap<String,ResponseMetricData> msrWiseGrpData,ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO, int basedOn,ReportSetParsedInfo reportPerChartInfo)
  {
    // Fills slab-count table rows and chart series per measurement for one graph; headers and
    // x-axis labels come from the first measurement that has slab names.
    try
    {
      //for setting in one Dto
      ReportChartDataDTO.SeriesData seriesData = null;
      ReportChartDataDTO.SeriesData[] arraySeriesData = new ReportChartDataDTO.SeriesData[compareRequestInfo.length];

      ReportLowerPaneDataDTO.GraphDataObject grOb = null;    
      ReportLowerPaneDataDTO.GraphDataObject[] arrayGraphDataObject  = new ReportLowerPaneDataDTO.GraphDataObject[compareRequestInfo.length];

      //for dataDTO 
      String[] headers = null;
      String[] slabsFirstGrph = null;
      //loop on the basis of number of measurement  
      for(int msrNum = 0; msrNum < compareRequestInfo.length; msrNum++)
      { 
        CompareMsrInfoDTO compareMsrInfoDTO = compareRequestInfo[msrNum];
        ResponseMetricData responseMetricData = msrWiseGrpData.get(compareMsrInfoDTO.getMsrName());

        if(responseMetricData == null)
        {
          logger.error("createDTOForSlabCountGraph method called with responseMetricData is {} ",responseMetricData);
          continue;
        }
        String graphName = responseMetricData.getMeasure().getMetric();
        String vecName = responseMetricData.getSubject().getTags().get(0).getsName(); 
        String grpNameWithVec = graphName;
        if(vecName != null && !vecName.equals("NA"))
          grpNameWithVec  += " - " + vecName;  

        if(responseMetricData.getgTags() != null)
          grpNameWithVec = ReportDataUtility.gTagName(grpNameWithVec, responseMetricData.getgTags());

        double[] data = responseMetricData.getSlabCount();
        String[] slabsName = responseMetricData.getSlabName();

        // Measurements without slab names are skipped, leaving null row and series slots.
        if(slabsName == null)
        {
          logger.error("createDTOForSlabCountGraph method called and slabsName coming {} msr is {} " , slabsName, compareMsrInfoDTO.getMsrName());
          continue; 
        }
        // for data DTO --- Headers = {"Metrics Name","Slab1","Slab2","Slab3" ,.....}
        if(headers == null)
        {
          // Header order matches the slab order of the first measurement with names.
          headers = new String[slabsName.length + 1];
          headers[0] = "Metrics Name";
          for (int k = 0; k < slabsName.length; k++) 
          {
            headers[k + 1] = slabsName[k];
          }
        }
        //get report set DTO
        reportLowerPaneData.setReportSetName(reportPerChartInfo.getComOpt().getName());

        //for Table DTO-CLASS
        String seriesName = grpNameWithVec + "(" + compareRequestInfo[msrNum].getMsrName()+")" ;
        String[] dataStr = new String[data.length]; 
        for (int k = 0; k < dataStr.length; k++) 
        {
          double  dataValue = data[k];
          // Same table rule as the percentile builder: raw values, or "0" for empty samples when
          // the gap setting is "0".
          if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
            dataStr[k] = dataValue + "";
          else
            dataStr[k] = "0";
        }
        grOb = reportLowerPaneData.new GraphDataObject();
        grOb.setMetricsName(seriesName);
        grOb.setGraphData(dataStr);
        arrayGraphDataObject[msrNum] = grOb;

        ///for chart dto
        if(reportChartDataDTO != null)
        {
          //for x-axis
          if(slabsFirstGrph == null)
          {
            // Later measurements are plotted against these slab labels, so they are expected to
            // have the same slabs in the same order.
            slabsFirstGrph = slabsName;// this is taken from first measurement
          }

          // The chart name becomes the graph name, as for percentile charts.
          reportChartDataDTO.setReportSetName(grpNameWithVec);
          reportChartDataDTO.setArraySeriesData(arraySeriesData);
          seriesData = reportChartDataDTO.new SeriesData ();

          seriesData.setSeriesName(seriesName);
          double[] sampleDataArray = null;
          if(reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART)//this is specific case for only pie chart
          {
            // Pie and donut charts show only the basedOn slab, read at position basedOn minus one.
            sampleDataArray = new double[] {data[basedOn -1]};
          }
          else
          {
            // Other chart types use the slab count array directly; it is only read here.
            sampleDataArray = data;
          }

          String[] yAxisData = new String[sampleDataArray.length]; 
          for (int k = 0; k < yAxisData.length; k++) 
          {     
            double  dataValue = sampleDataArray[k];
            // Same gap rule as the chart values in the percentile builder: valid values as is, "0"
            // under gap setting "0", otherwise null.
            if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || handleSeriesGapBy.equals("0"))
            {
              if((!TimeBasedDataUtils.isEmptyORNaNSample(dataValue) && dataValue != -1.23456789E08) || !handleSeriesGapBy.equals("0"))
                yAxisData[k] = String.valueOf(dataValue);
              else
                yAxisData[k] = "0";// if case that we handle by zero then we consider as zero 
            }
            else
              yAxisData[k] = null;
          }
          seriesData.setyAxisData(yAxisData);
          arraySeriesData[msrNum] = seriesData;//  adding measurement based series 
        }
      }//measurement loop
      reportLowerPaneData.setArrayGraphDataObject(arrayGraphDataObject);
      reportLowerPaneData.setArrayHeaderName(headers);
      if(reportChartDataDTO != null)
      {
        reportChartDataDTO.setArraySeriesData(arraySeriesData);
        // The x-axis labels are the slab names, stored in the same field trend charts use for
        // measurement names.
        reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(slabsFirstGrph);
        if(rptGenReqDTO.getCompare().isTrend())
          reportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(msrNameArray);
      }
    } 
    catch (Exception e)
    {
      logger.error("Exception:-",e); 
    }
  }

  //Cloning meetrics spec object
  private static MetricOpSepc getMetricsSpecObjectClone(MetricOpSepc metricsSpecObject)
  {
    // Deep-copies a metric operation spec by serialising it to JSON with Gson and reading it back,
    // so the copy shares no mutable objects with the source.
    Gson gson = new Gson();
    MetricOpSepc cloneMetricsSpecObject = new MetricOpSepc();
    String gsonVal;

    // A null source yields a new empty spec instead of null.
    if (metricsSpecObject != null) {
      gsonVal = gson.toJson(metricsSpecObject);
      cloneMetricsSpecObject = gson.fromJson(gsonVal, MetricOpSepc.class);
    }
    return cloneMetricsSpecObject;
  }

  /**
   * Returns the chart array built by createDTO; it is null before createDTO runs or when no charts
   * were requested.
   */
  public ReportChartDataDTO[] getArCD()
  {
    return arCD;
  }

  /**
   * Returns the table array built by createDTO; it is null before createDTO has succeeded.
   */
  public ReportLowerPaneDataDTO[] getArrLPD()
  {
    return arrLPD;
  }
}
