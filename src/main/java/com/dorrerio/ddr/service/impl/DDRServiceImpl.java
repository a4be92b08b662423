package com.dorrerio.ddr.service.impl;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.ddr.dto.AggExceptionReqDTO;
import com.dorrerio.ddr.dto.BtCallOutReqDTO;
import com.dorrerio.ddr.dto.BtIpSummaryData;
import com.dorrerio.ddr.dto.DDRMenuAndSubMenuLRM;
import com.dorrerio.ddr.dto.DbQueriesReqDTO;
import com.dorrerio.ddr.dto.DrillDownMenuLRM;
import com.dorrerio.ddr.dto.DrillDownMenuReq;
import com.dorrerio.ddr.dto.ExcepReportReqDTO;
import com.dorrerio.ddr.dto.ExcepVarArgsReqDto;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FlowpathTable;
import com.dorrerio.ddr.dto.FpToDBReqDTO;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.HttpPanels;
import com.dorrerio.ddr.dto.HttpReqDTO;
import com.dorrerio.ddr.dto.HttpReqRespTable;
import com.dorrerio.ddr.dto.MetaDataReqDto;
import com.dorrerio.ddr.dto.MethodCallingReqDTO;
import com.dorrerio.ddr.dto.MethodCallingTable;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.MethodTimingTable;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TransactionTrendData;
import com.dorrerio.ddr.dto.TransactionTrendTable;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.DownloadSourceCode;
import com.dorrerio.ddr.utils.GetClassMethodLocalVar;
import com.dorrerio.gui.server.webdashboard.dto.DDRMenuAndSubMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.DrillDownMenuDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardDrillDown;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.MetricExpression;
import com.dorrerio.tsdb.dto.data.Variable;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.utils.CommonUtility;
import com.google.gson.Gson;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.ws.rs.core.MultivaluedMap;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.RestResource;
import com.dorrerio.ddr.dto.KeyValueMap;
import com.dorrerio.ddr.dto.State;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.utils.graphs.ChartsObject;
import com.dorrerio.utils.graphs.HighChart;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import pac1.Bean.CachingManager;
import com.dorrerio.ddr.dto.DbQueriesRespData;
import com.dorrerio.ddr.dto.FlowpathRespData;
import com.dorrerio.ddr.dto.Paginator;
import com.dorrerio.ddr.graphsDTO.MTgraphDataObj;
import com.dorrerio.utils.graphs.Chart;
import com.dorrerio.utils.graphs.Series;
import com.dorrerio.utils.graphs.Title;
import pac1.Bean.DrillDownConfig;
import pac1.Bean.FlowPathCompDTO;
import pac1.Bean.FlowpathQueryDTO;
import pac1.Bean.RestResourceProcessor;
import com.dorrerio.ddr.dto.FpToDBRespData;
import com.dorrerio.ddr.dto.MethodTimingRespData;
import com.dorrerio.ddr.dto.TableHeaderCols;
import com.dorrerio.ddr.dto.TableHeaders;
import pac1.Bean.DBRequestReportDTO;
import pac1.Bean.MethodTimingDto;
import TransactionTracingEX.jdbc.DBConnectionManager;
import com.dorrerio.ddr.dto.AggregateExceptionResp;
import com.dorrerio.ddr.dto.ExcepReportData;
import com.dorrerio.ddr.graphsDTO.GraphData;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import pac1.Bean.ExceptionReportDto;
import pac1.Bean.ExceptionSummaryReportDTO;
import com.dorrerio.ddr.dto.ASNoGroupingDTO;
import com.dorrerio.ddr.dto.DetailedAggBtResp;
import com.dorrerio.ddr.dto.HotspotRespData;
import com.dorrerio.ddr.dto.IndBtPopupData;
import com.dorrerio.ddr.dto.IndBtPopupResp;
import com.dorrerio.ddr.dto.IndBtTableResp;
import pac1.Bean.AGG_Callout_Model;
import pac1.Bean.BTCallOutInfoDTO;
import pac1.Bean.BTIPResultDTO;
import pac1.Bean.HotSpotStrackTraceTreeStructure;
import TransactionTracingEX.jdbc.TransactionFlowQuery;
import com.dorrerio.ddr.dto.DataTable;
import com.dorrerio.ddr.dto.Method;
import com.dorrerio.ddr.dto.MethodCallingTreeDTO;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.dto.TreeTable;
import com.dorrerio.ddr.dto.TrxnFlowMapTable;
import com.dorrerio.geoend2end.dto.IntergrationPointDTO;
import com.dorrerio.geoend2end.dto.TierBusinessTransactionDTO;
import com.dorrerio.geoend2end.impl.End2EndServiceImpl;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;
import pac1.Bean.Event_Days;
import pac1.Bean.ExecutionDateTime;
import com.dorrerio.ddr.dto.ExcepStackDataReqDto;
import com.dorrerio.ddr.dto.ServiceMethodTimingData;
import com.dorrerio.ddr.dto.ServiceMethodTimingTable;
import java.lang.reflect.Type;
import java.util.Vector;
import javax.servlet.http.HttpServletRequest;
import pac1.Bean.CmdExec;
import pac1.Bean.Scenario;
import pac1.Bean.TrxFlowmapDataInfo;
import com.dorrerio.ddr.FPDataManager.FPSignerDTO;
import com.dorrerio.ddr.dto.FPAnalyserTableDTO;
import com.dorrerio.ddr.dto.FPAnalyzerDTO;
import com.dorrerio.ddr.dto.FPSignatureDTO;
import com.dorrerio.ddr.dto.HotSpotBNDataDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingReportDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingResData;
import com.dorrerio.utils.graphs.Xaxis;
import com.dorrerio.utils.graphs.Yaxis;
import pac1.Bean.BackendHotSpotDTO;
import com.dorrerio.ddr.dto.CompareFPPanels;
import com.dorrerio.ddr.dto.CompareFlowPath;
import com.dorrerio.ddr.dto.DataRes;
import com.dorrerio.ddr.dto.SampleReqDTO;
import java.util.Iterator;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.URLReportDTO;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.ddr.dto.SessionTimingTreeTableDTO;
import com.dorrerio.ddr.dto.SessionTimingTreeTableDataDTO;
import pac1.Bean.DrillDownBreadCrumb;
import pac1.Bean.DrillDownObjDetailTime;
import pac1.Bean.SessionTimingBarDTO;
import pac1.Bean.SessionTimingTableDTO;
import pac1.Bean.UserSessionsDTO;
import pac1.Bean.TransactionReportDTO;
import pac1.Bean.PageCompDetailDTO;
import pac1.Bean.TransactionDetailsDTO;
import pac1.Bean.SessionInstanceDTO;
import pac1.Bean.SessionSummaryDTO;
import pac1.Bean.SessionDetailDTO;
import pac1.Bean.SessionFailureDTO;
import pac1.Bean.NDMetaData;
import pac1.Bean.PageSummaryDTO;
import pac1.Bean.TestRunDataUtils;
import pac1.Bean.NSPageInstanceDTO;
import pac1.Bean.PageFailureDTO;
import com.dorrerio.ddr.dto.PageDumpErrorDTO;
import org.json.simple.parser.JSONParser;
import pac1.Bean.Excel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;
import com.dorrerio.ddr.dto.PageParDTO;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import pac1.Bean.DrillDownLogger;
import pac1.Bean.Log;
import javax.ws.rs.core.MultivaluedHashMap;
import pac1.Bean.PageDumpUtils;
import pac1.Bean.ScriptFlowPageMap;
import pac1.Bean.ScriptUrlInfo;
import com.dorrerio.ddr.dto.PageDumpDTO;
import pac1.Bean.DataMapDTO;
import pac1.Bean.NetCloudData;
import pac1.Bean.PageDumpParser;
import pac1.Bean.SessionIDDTO;
import com.dorrerio.ddr.dto.FlowPathReportDTO;
import com.dorrerio.ddr.dto.FpReportForFPAnalyzerReqDTO;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.PageScriptDTO;
import java.io.BufferedWriter;
import java.io.FileWriter;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import com.dorrerio.ddr.dto.TestRunStatusDTO;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.TRInfoDTO;
import com.dorrerio.ddr.dto.ActualTrackPointsDTO;
import com.dorrerio.ddr.dto.CancelQueryDTO;
import com.dorrerio.ddr.dto.CapturedVariables;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.dto.Occurence;
import com.dorrerio.ddr.dto.SourceCodeDTO;
import com.dorrerio.ddr.dto.TrackPoint;
import com.google.gson.GsonBuilder;
import java.io.InputStreamReader;
import com.dorrerio.ddr.dto.HTTPReportDto;
import java.sql.Statement;
import TransactionTracingEX.operationBean.TransactionTracing;
import com.dorrerio.ddr.dto.ServerInstanceDTO;
import com.dorrerio.ddr.utils.MethodCallingTreeJson;
import com.dorrerio.ddr.utils.NDMethodCallTreeHandler;
import jdbq.velocity.VTArgsModel;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;
import pac1.Bean.DDR_NDCConnection;
import com.dorrerio.ddr.dto.AgentInfoDTO;
import ddrlogger.com.dorrerio.logger.DDRQueryLogger;
import java.util.concurrent.ConcurrentHashMap;
import pac1.Bean.ConcurrentLruCache;
import pac1.Bean.RestResourceHandler;
import com.dorrerio.ddr.FPAnalyzer.ClusterAnalyzer;
import com.dorrerio.ddr.FPAnalyzer.FlowPath;
import com.dorrerio.ddr.FPAnalyzer.MethodInstance;
import com.dorrerio.ddr.FPDataManager.FPMethodTimingStat;
import com.dorrerio.ddr.dto.FlowPathAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowpathqueryExDTO;
import com.dorrerio.ddr.dto.TrxFlowMapDTO;
import com.dorrerio.ddr.dto.TrxFlowMapRootFpCheckDTO;
import java.sql.ResultSetMetaData;
import org.json.simple.JSONArray;
import pac1.Bean.LZString;
import com.dorrerio.ddr.dto.FptoDBRepDTO;
import com.dorrerio.ddr.utils.NDGenerateSequenceDiagram;
import com.dorrerio.ddr.dto.DBParamDTO;
import com.dorrerio.ddr.dto.GroupExceptionDTO;
import com.dorrerio.ddr.dto.ExceptionReportDTO;
import java.util.HashSet;
import java.util.Set;
import com.dorrerio.ddr.dto.ReadMethodBodyDTO;
import pac1.Bean.DecompilerJarFile;
import com.dorrerio.ddr.dto.CalloutFpDTO;
import com.dorrerio.ddr.dto.GetVariableArgumentsDTO;
import com.dorrerio.ddr.dto.HotspotDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import javax.servlet.http.HttpSession;
import pac1.Bean.ReportData;
import com.dorrerio.ddr.dto.BackendNameForHotSpotDTO;
import pac1.Bean.HotspotStackTraceJson;
import pac1.Bean.StackTraceDTO;
import TransactionTracingEX.dto.BackendCalloutData;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.utils.ParseFlowPathSeqments;
import pac1.Bean.HotspotTreeNode;
import pac1.Bean.PartitionInfoUtils;
import pac1.Bean.TestRunDataType;
import pac1.Bean.execDashboard.EDChangeIcon;
import com.dorrerio.ddr.dto.ASGroupDTO;
import com.dorrerio.ddr.dto.GraphKeyDTO;
import com.dorrerio.ddr.dto.GroupFrameDataDTO;
import com.dorrerio.ddr.dto.NoGroupingDataDTO;
import pac1.Bean.GraphTimeWindowUtils;
import com.dorrerio.ddr.dto.BTCallOutInfo;
import com.dorrerio.ddr.dto.ResouceMetaDataDTO;
import com.dorrerio.ddr.dto.TransactionFlowQueryMetaDataDTO;
import com.dorrerio.ddr.dto.CompareFlowPathDTO;
import com.dorrerio.ddr.dto.TierServerAppDto;
import com.dorrerio.ddr.utils.NDCompareReportProcessor;

/**
 * Serves DDR report data by reading JSON files from DDRFilePath locations. Every public reader
 * logs any exception and returns null instead of throwing, so callers must handle a null result.
 */

/**
 * Builds the exception report panels from REST results and stores the raw REST result in a file
 * cache when the request carries a valid cache id.
 */

/**
 * Each data method here follows the same steps: build the request parameters, look up a file cache
 * when the cacheId passes inputparamValidations, call RestResource, then save the response. Within
 * one method, InitCache and saveDataIntoFile get the same numeric type argument, so a change to
 * one must be made to both.
 */

/**
 * Report export and correlation lookups; each lookup runs an external command as the fixed user
 * ddruser.
 */

// Parses request and response parameter strings, reads network log files into JSON,
// and queries page and URL data from the database.

/**
 * Service methods that fetch and build transaction flow map data, call-out details
 * and metadata for the DDR service.
 */

public class DDRServiceImpl implements DDRService{
  String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
  private static final int DERIVED_MG_ID = 1000000;
  private static DecimalFormat df = new DecimalFormat();
  public static String strDirectory = "";
  private static final String PUBLIC = "public";
  private static final String PRIVATE = "private";
  private static final String PROTECTED = "protected";
  private static final String VOID = "void";
  private static final String SYNCHRONIZED = "synchronized";
  private static final String ABSTRACT = "abstract";
  private static final String NATIVE = "native";
  private static final String OBJECT = "Object";
  private static final String STATIC = "static";
  private static final int FLOWPATH_INSTANCE = 9;

  boolean CacheAgg = true;
  String  userName = "exampleuser";
  String checkNodeMultiDC = "-";
  String pattern = "Pattern";
  private static String methodBodyStr = "";
  HashMap<String, Object> mtgrphrestdat = new HashMap();
  private static final String BLANK_ARRAY = "[]";
  private static final String className = "DDRServiceImpl";
  private static final String CLASS = ".class";
  private static final String JAVA = ".java";
  TransactionTracingExecuteQuery tracingExecuteQuery = null;
  NDTestRunMetaData ndTRMetaData = null;
  /**
   * Escaped because String.split takes a regular expression, where a bare "|" would mean
   * alternation rather than a literal pipe.
   */
  private static final String CHAR_SEPARATOR = "\\|";
  private static final String CHAR_COMMA = ",";
  /**
   * Positions of fields in a row after splitting on CHAR_SEPARATOR.
   */
  private static final int INDEX_QUERY_OP_DATA = 1;
  private static final int INDEX_TIER_ID = 0;
  private static final int INDEX_TIER_NAME = 1;
  private static final int INDEX_SERVER_ID = 2;
  private static final int INDEX_SERVER_NAME = 3;
  private static final int INDEX_INSTANCE_ID = 4;
  private static final int INDEX_INSTANCE_NAME = 5;
  private static final int INDEX_FP_ID = 7;
  private static final int INDEX_SEQ_NUM = 8;
  private static final int INDEX_THREAD_ID = 10;
  private static final int INDEX_THREAD_NAME = 11;
  private static final int INDEX_START_TIME = 12;
  private static final int INDEX_END_TIME = 13;
  private static final int INDEX_INSTANCE_TYPE = 14;
  private static final String TEMPLATE_CURR_FP = "SinfleFPDetails";
  private static final String TEMPLATE_CHILD_FPS = "MultipleFPDetails";
  private static final String TEMPLATE_PATH = "/webapps/netdiagnostics/analyze/drill_down_queries/jdbq_templates/";
  private static final String COMMAND_POST_FIX = " --outputmode 3";
  private static final String DB_PARAM_MODE = " --outputmode 4";
  /**
   * Column order of the header row for query parameter output.
   */
  private static final String HEADER = "SQLid,SeqNum,StartTime,ResponseTime,QueryParameter";

  /**
   * Ordinal positions are the type codes read from the captured variable data, so the constant
   * order must stay as it is.
   */
  enum types {
    String, Decimal, Integer, Object
  }

  /**
   * Ordinal positions are the wire codes read in processdata: 4 is StackTrace and 6 is Message.
   * Reordering or inserting constants changes how every captured variable is classified.
   */
  enum modes {
    Custom, MethodArgument, ReturnValue, LocalVariable, StackTrace, ClassField, Message
  }
  
  @Override
  public FlowpathTable getFlowpath(FlowpathReqDTO loadFlowpathReqDto){
    FlowpathTable flowpathRes= new FlowpathTable();
    
    // The JSON template is read first and handed to the report step, whose result replaces it.
    flowpathRes = getDataFromJsonFile();
    flowpathRes = getFlowPathReportData(loadFlowpathReqDto, flowpathRes);
    
    return flowpathRes;
  }
  
  @Override
  public TransactionTrendData getIpHealthData(EDReqDTO loadEDReqDTO){
    TransactionTrendData iphealthRes= new TransactionTrendData();
    iphealthRes = getIPHealthDataFromJsonFile();
    
    // The table is taken out, passed to the fill step and set back, so a replacement table
    // returned by that step is kept.
    TransactionTrendTable table = iphealthRes.getTableData();
    table = getIpHealthTableData(loadEDReqDTO,table);
    iphealthRes.setTableData(table);
    return iphealthRes;
  }
  
  @Override
  public MethodCallingTable getMethodCallDetails(MethodCallingReqDTO loadMethodCallingReqDTO){
    MethodCallingTable methodcallingres = new MethodCallingTable();
    methodcallingres = getMethodCallingDataFromJsonFile();
    methodcallingres = getMethodCallingTableData(loadMethodCallingReqDTO, methodcallingres);
    
    return methodcallingres;
  }
  
  @Override
  public MethodCallingTable getMethodCallChildFP(MethodCallingReqDTO loadMethodCallingReqDTO){
    MethodCallingTable methodcallingres = new MethodCallingTable();
    methodcallingres = getMethodCallingDataFromJsonFile();
    methodcallingres = getMCallChildFPTableData(loadMethodCallingReqDTO, methodcallingres);
    
    return methodcallingres;
  }
  
  @Override
  public TableData getHotspotData(HotspotReqDTO loadHotspotReqDTO){
    TableData hotspotRes= new TableData();
    
    hotspotRes = getHotspotDataFromJsonFile();
    // The panels of the template are passed on, and the returned list replaces them in the
    // response.
    List<Panels> panelsList = hotspotRes.getPanels();

    List<Panels> newpanelsList = getHotspotTableData(loadHotspotReqDTO, panelsList);
    hotspotRes.setPanels(newpanelsList);
    
    return hotspotRes;
  }
  
  @Override
  public TableData getStackTraceData(HotspotReqDTO loadHotspotReqDTO){
    TableData stacktraceRes= new TableData();
    
    stacktraceRes = getStackTraceDataFromJsonFile();
    List<Panels> panelsList = stacktraceRes.getPanels();

    List<Panels> newpanelsList = getStackTraceTableData(loadHotspotReqDTO, panelsList);
    stacktraceRes.setPanels(newpanelsList);
    
    return stacktraceRes;
  }
  
  @Override
  public TableData getAggBTCallOuts(BtCallOutReqDTO btCalloutReqDTO){
    TableData aggBtcallout= new TableData();
    
    aggBtcallout = getAggBtCallOutDataFromJsonFile();
    List<Panels> panelsList = aggBtcallout.getPanels();

    List<Panels> newpanelsList = getAggBTCallOutData(btCalloutReqDTO, panelsList);
    aggBtcallout.setPanels(newpanelsList);
    
    return aggBtcallout;
  }
  
  @Override
  public BtIpSummaryData getIndBTCallOuts(BtCallOutReqDTO btCalloutReqDTO){
    BtIpSummaryData btIpSumData= new BtIpSummaryData();
    
    btIpSumData = getIndBtCallOutDataFromJsonFile();

    btIpSumData = getIndBTCallOutData(btCalloutReqDTO, btIpSumData);
    
    return btIpSumData;
  }
  
  @Override
  public MethodTimingTable getMethodTimingData(MethodTimingReqDTO loadMethodTimingReqDto){
    MethodTimingTable methodTimingRes= new MethodTimingTable();
    
    methodTimingRes = getMethodTimingDataFromJsonFile();
    List<Panels> panelsList = methodTimingRes.getPanels();
    
    List<Panels> newpanelsList = getMethodTimingTableData(loadMethodTimingReqDto, panelsList);
    methodTimingRes.setPanels(newpanelsList);
    
    return methodTimingRes;
  }
  
  @Override
  public TableData getFpToDBData(FpToDBReqDTO loadFpToDBReqDTOReqDto){
    TableData fpTodbRes= new TableData();
    fpTodbRes = getFpToDBDataFromJsonFile();
    List<Panels> panelsList = fpTodbRes.getPanels();
    
    List<Panels> newpanelsList = getFpToDBTableData(loadFpToDBReqDTOReqDto, panelsList);
    fpTodbRes.setPanels(newpanelsList);
    
    return fpTodbRes;
  }
  
  @Override
  public TableData getDBQueriesData(DbQueriesReqDTO loadDbQueriesReqDTO){
    TableData dbQueriesRes= new TableData();
    dbQueriesRes = getDBQueriesDataFromJsonFile();
    List<Panels> panelsList = dbQueriesRes.getPanels();
    
    List<Panels> newpanelsList = getDBQueriesTableData(loadDbQueriesReqDTO, panelsList);
    dbQueriesRes.setPanels(newpanelsList);
    
    return dbQueriesRes;
  }
  
  @Override
  public HttpReqRespTable getHttpReqRespData(HttpReqDTO loadHttpReqDTO){
    HttpReqRespTable httpRes= new HttpReqRespTable();
    httpRes = getHttpRespDataFromJsonFile();
    // Same pattern as the other reports, but with HTTP panel types.
    List<HttpPanels> panelsList = httpRes.getPanels();
    
    List<HttpPanels> newpanelsList = getHttpReqRespTableData(loadHttpReqDTO, panelsList);
    httpRes.setPanels(newpanelsList);
    
    return httpRes;
  }
  
  @Override
  public TableData getAggExcepReportData(AggExceptionReqDTO loadAggExceptionReqDTO){
    TableData aggExcepRes= new TableData();
    aggExcepRes = getAggExceptionHeadersFromJsonFile();
    List<Panels> panelsList = aggExcepRes.getPanels();
    List<Panels> newpanelsList = getAggExceptionReportTableData(loadAggExceptionReqDTO, panelsList);
    aggExcepRes.setPanels(newpanelsList);
    
    return aggExcepRes;
  }
  
  @Override
  public TableData getExcepReportData(ExcepReportReqDTO loadExcepReportReqDTO){
    TableData excepRes= new TableData();
    excepRes = getExceptionHeadersFromJsonFile();
    List<Panels> panelsList = excepRes.getPanels();
    List<Panels> newpanelsList = getExcepReportTableData(loadExcepReportReqDTO,panelsList);
    excepRes.setPanels(newpanelsList);
    
    return excepRes;
  }
  
  //Get variable argument details
  @Override
  public HashMap<String, String> getVariableArgs(ExcepVarArgsReqDto varArgsReqDto) {
    String stackTraceRow = varArgsReqDto.getStackTraceRow();
    HashMap<String, String> typeVarValMap = null;

    try {
      GetClassMethodLocalVar argsVal = new GetClassMethodLocalVar();
      new RestResource();
      HashMap<String, HashMap> varArgumentsMap = argsVal.getValues(stackTraceRow, methodBodyStr);

      typeVarValMap = assignTypeVarValue(varArgumentsMap);
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return typeVarValMap;
  }
  
  //Download source code
  @Override
  public String getDownloadSourceCode(ExcepVarArgsReqDto varArgsReqDto) {
    String downloadFileName = varArgsReqDto.getDownloadFileName();
    String downloadType = varArgsReqDto.getDownloadType();

    try {

      DownloadSourceCode downloadSrcCode = new DownloadSourceCode();

      downloadSrcCode.downLoadCode(methodBodyStr, strDirectory, downloadFileName, downloadType);

    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }

    return downloadFileName;
  }

  @Override
  public Object getMetaData(MetaDataReqDto metaDataReqDto) {
    try {
      String metaDataType = metaDataReqDto.getMetaDataType();
      DDRUtils objDDrUtils = new DDRUtils();
      MultivaluedMap<String, String> param = objDDrUtils.getMetaDataParams(metaDataReqDto);
      RestResource rs = new RestResource();
      Object res = rs.getMetaDataJson(param, metaDataType);
      Gson gson = new Gson();
      gson.toJson(res);

      return res;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return "NA";

  }
  
  @Override
  public DrillDownMenuLRM getDrillDownMenu(DrillDownMenuReq loadDrillDownMenuReqDTO){
    DrillDownMenuLRM drillDownMenuLrm = new DrillDownMenuLRM();
    DDRUtils objDdrUtils = new DDRUtils();
    WebDashboardPanelParams panelsParam = new WebDashboardPanelParams();
    panelsParam = objDdrUtils.getDrillDownParams(loadDrillDownMenuReqDTO);
    
    // For a metric group that is not derived, ggvList stays null and is passed on as null.
    boolean derived = checkIsDerived(loadDrillDownMenuReqDTO.getMgId());
    List<String> ggvList = null;
    
    if(derived){         
      String vectorName = getVectorNameFromGGV(loadDrillDownMenuReqDTO.getGgv());  
      
      DerivedViewExpressionReqDTO reqDTO = makeReqForGetDerivedViewExpression(loadDrillDownMenuReqDTO);
      if(logger.isDebugEnabled()){
        logger.debug("reqDTO for DrillDown getDerivedExp :{}", new Gson().toJson(reqDTO));
      }
      DerivedViewExpressionResDTO derivedViewExpDataRes = getDerivedExp(reqDTO);
      if(logger.isDebugEnabled()){
        logger.debug("responseObj for DrillDown getDerivedExp :{}",new Gson().toJson(derivedViewExpDataRes));
      }
      
      // The vector is taken from the request's GGV and paired with every metric that the derived
      // expression refers to.
      ggvList = getDerviedGGVArray(derivedViewExpDataRes, vectorName);
      if(logger.isDebugEnabled()){
        logger.debug("getDerviedGGVArray :{}",ggvList);
      }
      
    }
    
    DrillDownMenuDTO drillDownMenuDTO = new DrillDownMenuDTO();
    //get drill down all menu or level1 menu
    drillDownMenuDTO = new WebDashboardDrillDown().getDrillDownMenuLRM(panelsParam, ggvList);
    System.out.println("oldddrmenu  request going: ");
    // Three outcomes: 200 when a menu list exists, 101 when the conversion to the new menu type
    // returns null (items are then set to null), and 120 when no menu was built at all.
    if(drillDownMenuDTO != null && drillDownMenuDTO.getdDRMenuAndSubMenuDTO() != null ){
     
      drillDownMenuLrm.setStatus(new Status(200, "OK"));
      if(drillDownMenuDTO.getdDRMenuAndSubMenuDTO() != null){
        ArrayList<DDRMenuAndSubMenuDTO> oldDdrMenuList = drillDownMenuDTO.getdDRMenuAndSubMenuDTO();
        ArrayList<DDRMenuAndSubMenuLRM> newDdrMenuList = new ArrayList<DDRMenuAndSubMenuLRM>();
        String hmcomponent = loadDrillDownMenuReqDTO.getHmMenuheirarchy();
        // Components are filled in before conversion so the new menu items carry the hierarchy
        // value.
        oldDdrMenuList = toSetHmComponent(oldDdrMenuList, hmcomponent);
         
        newDdrMenuList = getNewDdrMenuList(oldDdrMenuList, loadDrillDownMenuReqDTO.getgTags(), loadDrillDownMenuReqDTO.getMetricName()); 
        
        if(newDdrMenuList == null){
          Status status = new Status();
          status.setCode(101);
          status.setMsg("Data Not Available");
          drillDownMenuLrm.setStatus(status);
        }
        drillDownMenuLrm.setItems(newDdrMenuList);
      }
      String seletedPanel = panelsParam.getSelectedPanelNum();
      String clientConnectionKey = panelsParam.getClient_connection_key();
      CommonUtils commonUtils = new CommonUtils();
      // Set on every successful response, independent of what the menu holds.
      boolean isDerived = commonUtils.isDerivedGraphAvailOnPanel(seletedPanel, clientConnectionKey);
      drillDownMenuLrm.setDerivedGraphAvail(isDerived);
      // Copied only when nonzero, so the response keeps its own default otherwise.
      if(drillDownMenuDTO.getErrorCode() != 0){
        drillDownMenuLrm.setErrorCode(drillDownMenuDTO.getErrorCode());
      }
      return drillDownMenuLrm;
    }
    else{
      drillDownMenuLrm.setStatus(new Status(120, "Data Not Available"));
      return drillDownMenuLrm;
    }
  }
  
  
  private String getVectorNameFromGGV(String gGV) {
    String vectorName = "NA";
    // Spaces are replaced before the empty, "NA" and split checks, so those checks see the
    // replaced string. The argument must not be null.
    if(gGV.contains(" ")){
      gGV = new WebDashboardDrillDown().replaceSpaceFromGGV(gGV);
    }
    
    if(!gGV.equals("") && !gGV.equals("NA")){
      // The limit of 3 keeps any further hyphens inside the vector part, so "10-2-Tier1-Server-A"
      // gives the vector "Tier1-Server-A". A value with fewer than two hyphens leaves the result
      // as "NA".
      String []gGVArr = gGV.split("-",3);
      
      if(gGVArr.length>2)
        vectorName = gGVArr[2]; 
    }
    return vectorName;
  }

  /**
   * Builds one "mgId-metricId-vector" entry per measure context of every variable in every
   * expression, in that order. Duplicates are kept. With mgId 10107, metricId 3 and vector
   * "Tier1", the entry is "10107-3-Tier1". The response must not be null; a null expression list
   * gives an empty list.
   */
  private List<String> getDerviedGGVArray(DerivedViewExpressionResDTO derivedViewExpDataRes, String vectorName) {
    List<String> ggvList = new ArrayList();
    
    if(derivedViewExpDataRes.getMetricExpression() != null){//if the expressions [MetricExpression] are not null then only handle derived
      //go through every expression and collect the "mgId-metricId-vector" of each variable
      for (int i = 0; i < derivedViewExpDataRes.getMetricExpression().size(); i++) {
        
        MetricExpression mExp = derivedViewExpDataRes.getMetricExpression().get(i);
        if(mExp != null && mExp.getVariable() != null) {
          for (int j = 0; j < mExp.getVariable().size(); j++) {
            Variable var = mExp.getVariable().get(j);
            if(var != null && var.getgCtx() != null){
              for(int k = 0; k < var.getgCtx().length; k++){
                MeasureCtx measureCtx = var.getgCtx()[k].getMeasure();
                // Contexts with an mgId or metricId of -1 are skipped, so only measures naming a
                // single metric add an entry. Each element of the context array must be non-null.
                if(measureCtx != null && (measureCtx.getMgId() != -1) && (measureCtx.getMetricId() != -1)){//derived expression is of one metric
                  ggvList.add((measureCtx.getMgId()+"-"+measureCtx.getMetricId()+"-"+vectorName));
                }
              }
            }
          }
        }      
      }
    }
    return ggvList; 
  }

  /**
   * Only cctx, mgId, metric name, group name and tr come from the request. The other fields are
   * fixed here. The group id is sent as a string.
   */
  private DerivedViewExpressionReqDTO makeReqForGetDerivedViewExpression( DrillDownMenuReq loadDrillDownMenuReqDTO) {
    
    DerivedViewExpressionReqDTO reqDTO = new DerivedViewExpressionReqDTO();
    
    reqDTO.setAppId("Default");
    reqDTO.setCctx(loadDrillDownMenuReqDTO.getCctx());
    reqDTO.setClientId("Default");
    Duration duration = new Duration();
    // Start and end are both zero and the window comes from the preset.
    duration.setEt(0L);
    duration.setSt(0L);
    duration.setPreset("LIVE3");
    duration.setViewBy(0);
    reqDTO.setDuration(duration);    
    reqDTO.setMetricGroupId((loadDrillDownMenuReqDTO.getMgId())+"");
    reqDTO.setMetricId((short)0);
    reqDTO.setMetricName(loadDrillDownMenuReqDTO.getMetricName());
    reqDTO.setMgName(loadDrillDownMenuReqDTO.getMgName());
    reqDTO.setOpType((short)22);
    reqDTO.setTr(loadDrillDownMenuReqDTO.getTr());
    reqDTO.setType((byte)4);
    
    return reqDTO;
  }

  //Handle Data getDerivedExp call
  public DerivedViewExpressionResDTO getDerivedExp(DerivedViewExpressionReqDTO dataDataReqDto) {
    DerivedViewExpressionResDTO responseObj = null;
    try {
      CommonUtility.setUnitMask(dataDataReqDto);
      TSDBAdapter tsdbAdapter = new TSDBAdapter();
      responseObj = tsdbAdapter.getDerivedExp(dataDataReqDto);
      CommonUtility.setStatusDataAvailable(responseObj);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return responseObj;
  }
  
  //Sets the given component on every menu item (recursively) whose component is "NA"
  public static ArrayList<DDRMenuAndSubMenuDTO> toSetHmComponent( ArrayList<DDRMenuAndSubMenuDTO> oldDdrMenuList, String hmcomponent) {
    for(DDRMenuAndSubMenuDTO ddrmenusubmenu:oldDdrMenuList){
      if("NA".equals(ddrmenusubmenu.getHmComponent())){
        ddrmenusubmenu.setHmComponent(hmcomponent);
      }
      ArrayList<DDRMenuAndSubMenuDTO> subMenuList = ddrmenusubmenu.getArrSubMenuList();
      if(subMenuList != null){
        toSetHmComponent(subMenuList, hmcomponent);
      }
    }
    return oldDdrMenuList;
  }
  

  /**
   * Converts DDR menu entries (and their sub-menus, recursively) into the LRM menu form.
   *
   * @param oldDdrMenuList
   * @param gTags
   * @param metricName used when a menu entry has no graph name
   * @return the converted menu list
   */
  public static ArrayList<DDRMenuAndSubMenuLRM> getNewDdrMenuList(ArrayList<DDRMenuAndSubMenuDTO> oldDdrMenuList, GTagsContext gTags, String metricName) {
    // Builds a new list, recursing into sub-menus so the nesting of the input is kept.
    ArrayList<DDRMenuAndSubMenuLRM> newDdrMenuList = new ArrayList();

    for (DDRMenuAndSubMenuDTO oldDdrMenu : oldDdrMenuList) {

      DDRMenuAndSubMenuLRM newDdrMenu = new DDRMenuAndSubMenuLRM();
      newDdrMenu.setLabel(oldDdrMenu.getDdrMenuName());

      // A null sub-menu list yields null items, not an empty list; an empty sub-menu list yields
      // an empty one.
      if (oldDdrMenu.getArrSubMenuList() != null) {
        newDdrMenu.setItems(getNewDdrMenuList(oldDdrMenu.getArrSubMenuList(), gTags, metricName));
      } else {
        newDdrMenu.setItems(null);
      }

      State state = new State();
      MeasureCtx mesCtx = new MeasureCtx();
      
      SubjectContext subCon = new SubjectContext();
      
      mesCtx.setMetricId(oldDdrMenu.getGraphId());
      mesCtx.setMgId(oldDdrMenu.getGroupId());
      mesCtx.setMg(oldDdrMenu.getGroupName());

      // A null or empty graph name falls back to the metricName argument.
      if (oldDdrMenu.getGraphName() != null && !oldDdrMenu.getGraphName().equals("")) {
        mesCtx.setMetric(oldDdrMenu.getGraphName());
      }else{
        mesCtx.setMetric(metricName);
      }


      // Vector name and hierarchy component are split on ">" and paired by position. For example,
      // "TierA>Srv1" with "Tier>Server" gives the tags Tier=TierA and Server=Srv1. If the part
      // counts differ, the entry gets an empty tag list rather than a partial one.
      String vecNameArr[] = oldDdrMenu.getVectorName().split(">");
      String metaArr[] = oldDdrMenu.getHmComponent().split(">");
      ArrayList<SubjectTags> subList =  new ArrayList();
      if(vecNameArr.length == metaArr.length){ 
        for (int i = 0; i < metaArr.length; i++) {
          SubjectTags subTags =  new SubjectTags();
          subTags.setKey(metaArr[i]);
          if (i < vecNameArr.length) {
            subTags.setValue(vecNameArr[i]);
          }
          subList.add(subTags);   
        }
      }
      subCon.setTags(subList);
      state.setSubject(subCon);
      state.setMeasure(mesCtx);
      state.setMenuHierarchy(oldDdrMenu.getMenuHierarchy());
      state.setOpenFrom(oldDdrMenu.getOpenFrom());
      state.setParentMenuName(oldDdrMenu.getParentMenuName());
      state.setId(oldDdrMenu.getId());
      // The same gTags object is set on every entry at every nesting level.
      state.setgTags(gTags);
      
      newDdrMenu.setState(state);
      newDdrMenuList.add(newDdrMenu);
    }

    return newDdrMenuList;
  }

  /**
   * Decodes the bytes with the platform default charset.
   */
  public static String readFileAsString(String file) throws Exception {
    return new String(Files.readAllBytes(Paths.get(file)));
  }

  public FlowpathTable getDataFromJsonFile() {
    FlowpathTable objFlowpathTable;
    try {
      Gson gson = new Gson();
      // A missing or unreadable file, or JSON that does not fit the class, gives a null result.
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.FLOWPATH_JSON.getAbsolutePath()));
      objFlowpathTable = gson.fromJson(reader, FlowpathTable.class);
      return objFlowpathTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public MethodTimingTable getMethodTimingDataFromJsonFile() {
    MethodTimingTable objMethodTimingTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.METHOD_TIMING_JSON.getAbsolutePath()));
      objMethodTimingTable = gson.fromJson(reader, MethodTimingTable.class);


      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      // A report file without a panels list ends in the catch block, so the method returns null.
      // Every panel is set from the one parsed CHART file.
      List<Panels> panels = objMethodTimingTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objMethodTimingTable.setPanels(panels);
      return objMethodTimingTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getFpToDBDataFromJsonFile() {
    try {
      TableData objFpToDBTable = new TableData();
      // The report file is parsed first; if that fails, the chart file is never read.
      objFpToDBTable = DDRUtils.readJsonFileAndMapToClass(objFpToDBTable, DDRFilePath.FP_TO_DB_JSON.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objFpToDBTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objFpToDBTable.setPanels(panels);

      
      return objFpToDBTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getDBQueriesDataFromJsonFile() {
    try {
      TableData objDbQueriesTable = new TableData();
      objDbQueriesTable = DDRUtils.readJsonFileAndMapToClass(objDbQueriesTable, DDRFilePath.DB_QUERY_JSON.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objDbQueriesTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objDbQueriesTable.setPanels(panels);

      return objDbQueriesTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getAggBtCallOutDataFromJsonFile() {
    TableData objAggbtcalloutTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.AGG_BT_CALLOUT.getAbsolutePath()));
      objAggbtcalloutTable = gson.fromJson(reader, TableData.class);
      return objAggbtcalloutTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public BtIpSummaryData getIndBtCallOutDataFromJsonFile() {
    BtIpSummaryData objIndbtcalloutTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.IND_BT_CALLOUT.getAbsolutePath()));
      objIndbtcalloutTable = gson.fromJson(reader, BtIpSummaryData.class);
      return objIndbtcalloutTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TransactionTrendData getIPHealthDataFromJsonFile() {
    TransactionTrendData objTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.IP_HEALTH.getAbsolutePath()));
      objTabledata = gson.fromJson(reader, TransactionTrendData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public MethodCallingTable getMethodCallingDataFromJsonFile() {
    MethodCallingTable objMethodCallingTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.METHOD_CALLING_TREE.getAbsolutePath()));
      objMethodCallingTabledata = gson.fromJson(reader, MethodCallingTable.class);
      return objMethodCallingTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      // This reader also prints the exception to standard output in addition to logging it.
      System.out.println(e);
    }
    return null;
  }

  public HttpReqRespTable getHttpRespDataFromJsonFile() {
    HttpReqRespTable objHttpReqRespTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HTTP_REQ_RESP.getAbsolutePath()));
      objHttpReqRespTable = gson.fromJson(reader, HttpReqRespTable.class);
      return objHttpReqRespTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getAggExceptionHeadersFromJsonFile() {
    try {
      TableData objAggExceptionTable = new TableData();
      objAggExceptionTable = DDRUtils.readJsonFileAndMapToClass(objAggExceptionTable, DDRFilePath.AGG_EXCEPTION_REPORT.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objAggExceptionTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objAggExceptionTable.setPanels(panels);

      return objAggExceptionTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getExceptionHeadersFromJsonFile() {
    try {
      TableData objExceptionTable = new TableData();
      objExceptionTable = DDRUtils.readJsonFileAndMapToClass(objExceptionTable, DDRFilePath.EXCEPTION_REPORT.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.LINE_CHART.getAbsolutePath());

      List<Panels> panels = objExceptionTable.getPanels();

      for (Panels pan : panels) {
        // Only the panel labelled "Exception" receives the line chart; other panels keep whatever
        // charts the report file gave them.
        if (pan.getLabel().equals("Exception")) {
          pan.setCharts(chrtObj.getCharts());
        }
      }
      objExceptionTable.setPanels(panels);

      return objExceptionTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getHotspotDataFromJsonFile() {
    TableData objTabledata;
    try {
      objTabledata = new TableData();
      ChartsObject barChart = new ChartsObject();
      ChartsObject pieObj = new ChartsObject();

      objTabledata = DDRUtils.readJsonFileAndMapToClass(objTabledata, DDRFilePath.HOTSPOT_JSON.getAbsolutePath());

      // The hotspot panels get two charts: the first chart of the CHART file, then the first chart
      // of the BAR_CHART file. A file with no charts ends in the catch block with a null result.
      pieObj = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.CHART.getAbsolutePath());

      barChart = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.BAR_CHART.getAbsolutePath());

      ArrayList<HighChart> charts = new ArrayList<HighChart>();

      charts.add(pieObj.getCharts().get(0));
      charts.add(barChart.getCharts().get(0));

      // Every panel is handed the same two-chart list.
      List<Panels> panels = objTabledata.getPanels();
      for (Panels pan : panels) {
        pan.setCharts(charts);
      }
      objTabledata.setPanels(panels);

      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getStackTraceDataFromJsonFile() {
    TableData objTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HOTSPOT_STACKTRACE_JSON.getAbsolutePath()));
      objTabledata = gson.fromJson(reader, TableData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public List<HttpPanels> getHttpReqRespTableData(HttpReqDTO loadHttpReqDTO, List<HttpPanels> panelList) {
    try {
      // startVar times the whole call including the cache save; startTime below times only the
      // REST call and panel building.
      long startVar = System.currentTimeMillis();
      HashMap<String, Object> result = null;
      String key = "";

      Gson gson = new Gson();
      DDRUtils objDDrUtils = new DDRUtils();
      MultivaluedMap<String, String> param = objDDrUtils.getHttpReqRespMap(loadHttpReqDTO);
      // The cache is consulted only when the cache id passes validation. The key comes from a
      // TreeMap, so it depends on the parameter names and values, not on their order.
      if (objDDrUtils.inputparamValidations(loadHttpReqDTO.getCacheId())) {
        // cache key is built from the request parameters
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        // Uses the same cache type 2 as the save at the end of this method.
        String cacheResult = CachingManager.InitCache(key, 2, loadHttpReqDTO.getCacheId());
        if (cacheResult != null && cacheResult.length() > 0) {
          result = gson.fromJson(cacheResult, HashMap.class);
        }
      }
      long startTime = System.currentTimeMillis();

      String sessionId = loadHttpReqDTO.getSessionId();
      String strCmdArgs = loadHttpReqDTO.getStrCmdArgs();

      RestResource restResource = new RestResource();
      // The REST call runs whether or not the cache returned data. Its result is what gets
      // returned and saved.
      result = restResource.getHttpReqRespData(param, strCmdArgs, sessionId);

      String newJson = "";
      // The result is round-tripped through JSON to get a Map<String, Object>. Gson turns JSON
      // arrays into ArrayList and objects into maps, which is what the casts to
      // ArrayList<Map<String, String>> below depend on.
      newJson = gson.toJson(result);
      Map<String, Object> retMap = new Gson().fromJson(newJson, new TypeToken<HashMap<String, Object>>() {
      }.getType());

      // When the REST call yields null, the method returns null before any panel is filled and
      // before anything is cached.
      if (result == null) {
        return null;
      }
      logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
      List<HttpPanels> headerWithData = new ArrayList<>();

      // Each panel takes its data from the response key named by its valueOfLabel. The exceptions
      // are reqBody and respBody, which read "reqBodyData" and "respBodyData". A section whose
      // text contains "No Records Found" leaves the panel with empty data. Panels with any other
      // label are passed through unchanged.
      for (HttpPanels httpPanels : panelList) {
        // A fresh list per panel keeps one panel's pairs from leaking into the next.
        ArrayList<KeyValueMap> keyValList = new ArrayList<>();
        // httpInfo stays a list of row maps. The other sections are flattened into key/value
        // pairs, in map order, across all maps in the list.
        if (httpPanels.getValueOfLabel().equals("httpInfo")) {
          ArrayList<Map<String, String>> httpMapList = new ArrayList<>();

          if (!String.valueOf(retMap.get("httpInfo")).contains("No Records Found")) {
            httpMapList = (ArrayList<Map<String, String>>) retMap.get("httpInfo");
          }
          httpPanels.setData(httpMapList);
        } else if (httpPanels.getValueOfLabel().equals("reqData")) {
          if (!String.valueOf(retMap.get("reqData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> reqDataMapList = (ArrayList<Map<String, String>>) retMap.get("reqData");
            for (Map<String, String> reqMap : reqDataMapList) {
              for (Map.Entry<String, String> entry : reqMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("reqBody")) {
          if (!String.valueOf(retMap.get("reqBodyData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> reqDataMapList = (ArrayList<Map<String, String>>) retMap.get("reqBodyData");
            for (Map<String, String> reqMap : reqDataMapList) {
              for (Map.Entry<String, String> entry : reqMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("respData")) {
          if (!String.valueOf(retMap.get("respData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> respDataMapList = (ArrayList<Map<String, String>>) retMap.get("respData");
            for (Map<String, String> resMap : respDataMapList) {
              for (Map.Entry<String, String> entry : resMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("respBody")) {
          if (!String.valueOf(retMap.get("respBodyData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> respDataMapList = (ArrayList<Map<String, String>>) retMap.get("respBodyData");
            for (Map<String, String> resMap : respDataMapList) {
              for (Map.Entry<String, String> entry : resMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("deriveData")) {
          if (!String.valueOf(retMap.get("deriveData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> deriveDataMapList = (ArrayList<Map<String, String>>) retMap.get("deriveData");
            for (Map<String, String> deriveDataMap : deriveDataMapList) {
              for (Map.Entry<String, String> entry : deriveDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("sessionData")) {
          if (!String.valueOf(retMap.get("sessionData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> sessionDataMapList = (ArrayList<Map<String, String>>) retMap.get("sessionData");
            for (Map<String, String> sessionDataMap : sessionDataMapList) {
              for (Map.Entry<String, String> entry : sessionDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("conditionData")) {
          if (!String.valueOf(retMap.get("conditionData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> conditionDataMapList = (ArrayList<Map<String, String>>) retMap.get("conditionData");
            for (Map<String, String> conditionDataMap : conditionDataMapList) {
              for (Map.Entry<String, String> entry : conditionDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        }
        headerWithData.add(httpPanels);
      }
      // Saving uses the same validation as the lookup, so key is non-empty whenever this runs. The
      // file is identified by the key's hashCode.
      if (objDDrUtils.inputparamValidations(loadHttpReqDTO.getCacheId())) {
        String jsondata = gson.toJson(result);
        CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadHttpReqDTO.getCacheId());
        logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", System.currentTimeMillis() - startVar);
      }
      return headerWithData;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

    public List<com.dorrerio.ddr.dto.Panels> getDBQueriesTableData(DbQueriesReqDTO loadDbQueriesReqDTO, List<Panels> panelsList) {
        try
        {
           
            long startVar = System.currentTimeMillis();
            
            HashMap<String, Object> result = new HashMap<String, Object>();
            String key = "";
            Gson gson = new Gson();
            
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getDBQueriesMap(loadDbQueriesReqDTO);
            // The cache is only consulted when the cache id passes validation. The same check
            // guards the save below, so key is always set when it is used there.
            if (objDDrUtils.inputparamValidations(loadDbQueriesReqDTO.getCacheId())) {
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);

                key = CachingManager.getKeyForCaching(inputCmdMap);
                String res = CachingManager.InitCache(key, 2, loadDbQueriesReqDTO.getCacheId());

                if (res != null && res.length() > 0) {
                        result = gson.fromJson(res, result.getClass());
                }
            }
            long startTime = System.currentTimeMillis();
            String queryId = loadDbQueriesReqDTO.getQueryId();
            String sessionId = loadDbQueriesReqDTO.getSessionId();
            
            DrillDownConfig.init();
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathQueryExData(param, enableJavaQuery, queryId, sessionId);
            // A null result, or one without "data", leaves the panels untouched.
            if (result == null || result.get("data") == null) 
            {
                return panelsList;
            }
             logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms." , (System.currentTimeMillis() - startTime));
            
            //Converting result Data into DBQueriesRespData List
        
            ArrayList<FlowpathQueryDTO> DBQueryList = (ArrayList<FlowpathQueryDTO>)result.get("data");
           
            ArrayList<DbQueriesRespData > columnsList = new ArrayList<DbQueriesRespData>();
            for(FlowpathQueryDTO dBQuery : DBQueryList)
            {
                DbQueriesRespData objDbQueriesRespData = new DbQueriesRespData();
                
                objDbQueriesRespData.setUrlName(dBQuery.getUrlName());
                objDbQueriesRespData.setSqlbegintimeStamp(dBQuery.getSqlbegintimeStamp());
                objDbQueriesRespData.setQueryType(dBQuery.getQueryType());
                objDbQueriesRespData.setSqlExectime(dBQuery.getSqlExectime());
                // The query text is decoded here, and that decoded text is what names each pie
                // slice.
                String sqlQuery = objDDrUtils.getDecodedSqlQuery(dBQuery.getSqlQuery());
                objDbQueriesRespData.setSqlQuery(sqlQuery);
                objDbQueriesRespData.setThreadId(dBQuery.getThreadId());
                objDbQueriesRespData.setMincumsqlexectime(dBQuery.getMincumsqlexectime());  
                objDbQueriesRespData.setFailedcount(dBQuery.getFailedcount());
                objDbQueriesRespData.setCount(dBQuery.getCount());
                objDbQueriesRespData.setAppId(dBQuery.getAppId());
                objDbQueriesRespData.setAppName(dBQuery.getAppName());
                
                objDbQueriesRespData.setFlowpathInstance(dBQuery.getFlowpathInstance());
                objDbQueriesRespData.setId(dBQuery.getId());
                objDbQueriesRespData.setServerId(dBQuery.getServerId());
                objDbQueriesRespData.setServerName(dBQuery.getServerName());
                objDbQueriesRespData.setTierId(dBQuery.getTierId());
                
                objDbQueriesRespData.setTierName(dBQuery.getTierName());
                objDbQueriesRespData.setMaxcumsqlexectime(dBQuery.getMaxcumsqlexectime());
                objDbQueriesRespData.setSqlIndex(dBQuery.getSqlIndex());
                objDbQueriesRespData.setMin(dBQuery.getMin());
                objDbQueriesRespData.setMax(dBQuery.getMax());
                
                objDbQueriesRespData.setAvg(dBQuery.getAvg());
                objDbQueriesRespData.setUrlIndex(dBQuery.getUrlIndex());
                objDbQueriesRespData.setPagename(dBQuery.getPagename());
                objDbQueriesRespData.setTransactionname((dBQuery.getTransactionname()));
                objDbQueriesRespData.setQuerytype(dBQuery.getQuerytype());
                objDbQueriesRespData.setSessionname(dBQuery.getSessionname());
                objDbQueriesRespData.setBTCategory(dBQuery.getBTCategory());
                
                columnsList.add(objDbQueriesRespData);
                 
            }
            
            String strOrderBy = loadDbQueriesReqDTO.getStrOrderBy();
            int topNEntities =  loadDbQueriesReqDTO.getTopNEntities();
            // A top-N of 0 means not set, so it falls back to 5 slices.
            if(topNEntities == 0)
              topNEntities = 5;
            
            List<HighChart> chartList = new ArrayList<HighChart>();
            // When there are several panels, chartList ends up holding the charts of the last
            // panel only.
            for (Panels panel : panelsList) {
                chartList = panel.getCharts();
            }

            // Reset before the charts are built, so "dbchart" only holds rows from this request
            // when it is attached to the panels.
            mtgrphrestdat = new HashMap<>();
            List<HighChart> chartListWithData = new ArrayList<>();
            boolean chartFlag = false;
            for (int i = 0; i < chartList.size(); i++) {
                HighChart chart = new HighChart();
                chart = chartList.get(i);

                // Only the first chart gets pie data. Every other chart is passed through
                // unchanged.
                if (i == 0) {
                    Chart percChart = chart.getHighchart();
                    ArrayList<com.dorrerio.utils.graphs.Series> percSeriesList = new ArrayList<com.dorrerio.utils.graphs.Series>();
                    com.dorrerio.utils.graphs.Series percData = new com.dorrerio.utils.graphs.Series();
                    com.dorrerio.utils.graphs.Title title = new com.dorrerio.utils.graphs.Title();

                    percData.setName("Percentage Chart");
                    percData.setColorByPoint(true);
                    percData.setEnableMouseTracking(true);
                    // Besides returning the slices, this call stores the rows beyond the top N
                    // under "dbchart" in mtgrphrestdat, so it has to run after the reset above.
                    ArrayList<MTgraphDataObj> grphDataList = (ArrayList<MTgraphDataObj>) getDbQueriesPieData(strOrderBy, columnsList, topNEntities);
                    percData.setData(grphDataList);

                    if (grphDataList.isEmpty()) {
                        title.setText("No Pie Chart found based on current Filter Settings");
                    } else {
                        // strOrderBy must not be null here. A null throws, and the catch returns
                        // panelsList as it was passed in.
                        if (strOrderBy.equals("exec_time_desc")) {
                            title.setText("Top  " + topNEntities + " DB Queries By Response Time");
                        } else if (strOrderBy.equals("count_desc")) {
                            title.setText("Top " + topNEntities + " DB Calls By Count");
                        } else if (strOrderBy.equals("query_count")) {
                            title.setText("Top " + topNEntities + " DB Queries By Error Count");
                        } else {
                            title.setText("Top " + topNEntities + " DB Queries By Response Time");
                        }
                    }

                    percSeriesList.add(percData);
                    percChart.setSeries(percSeriesList);
                    percChart.setTitle(title);
                    chart.setHighchart(percChart);
                     }
                chartListWithData.add(chart);
            }
            if (objDDrUtils.inputparamValidations(loadDbQueriesReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                // The cache entry is identified by the hash of the key built from the sorted
                // inputs, so the same inputs map to the same entry.
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadDbQueriesReqDTO.getCacheId());
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms." ,  (System.currentTimeMillis() - startVar));
            }
            for (Panels panel : panelsList) {
                panel.setData(columnsList);
                panel.setRestData(mtgrphrestdat);
            }
            return panelsList;
        }catch (Exception e)
        {
             // Every failure is logged and the input list is returned. Callers cannot tell an
             // error apart from an empty report.
             logger.error("Exception is coming {}" , e);
            return panelsList;  
        }
    }
      /**
       * Builds pie slices from the first topNEntities rows in list order. Any rows past that go
       * into "dbchart", and one extra "Others" slice is added. Example: 7 rows with topN 5 give 5
       * slices, 2 rows in "dbchart", and 6 slices in total.
       */
      public Object getDbQueriesPieData(String strOrderBy,ArrayList<DbQueriesRespData> columnsList,int topNEntities) {
        int i = 0;
        ArrayList<DbQueriesRespData> restData = new ArrayList<>();
        ArrayList<MTgraphDataObj> grphDataList = new ArrayList<>();
        for(DbQueriesRespData data:columnsList)
        {
            MTgraphDataObj grphData = new MTgraphDataObj();
            if (i < topNEntities) {
                String name = data.getSqlQuery();

                if (strOrderBy.equals("exec_time_desc")) {
                    // Rounds to three decimals, for example an average of 12.34567 becomes 12.346.
                    grphData.setY(Math.round(data.getAvg() * 1000.0) / 1000.0);
                } else if (strOrderBy.equals("count_desc")) {
                    grphData.setY(data.getCount());
                } else if (strOrderBy.equals("query_count")) {
                    // failedcount is a String. A non-numeric or null value throws, and the
                    // caller's catch ends the whole request.
                    grphData.setY(Double.parseDouble(data.getFailedcount()));
                } else {
                    grphData.setY(Math.round(data.getAvg() * 1000.0) / 1000.0);
                }

                grphData.setName(name);
                grphDataList.add(grphData);
            }else
                restData.add(data);
            i++;
            }
            mtgrphrestdat.put("dbchart", restData);
            // "Others" is added only when some rows were left out. With topNEntities at or above
            // the row count, there is no extra slice.
            if (columnsList.size() > topNEntities) {
                double totalRespAvg = 0.0;
                double totalQueryCountAvg = 0.0;
                double totalErrorCountAvg = 0.0;
                String queryName = "Others";
                // These totals run over the rows past the top N only.
                for (DbQueriesRespData data : restData) {
                    totalRespAvg = totalRespAvg + data.getAvg();
                    totalQueryCountAvg = totalQueryCountAvg + data.getCount();
                    totalErrorCountAvg = totalErrorCountAvg + Double.parseDouble(data.getFailedcount());
                }

                MTgraphDataObj grphData = new MTgraphDataObj();
                if (strOrderBy.equals("exec_time_desc")) {
                    grphData.setY(Math.round(totalRespAvg * 1000.0) / 1000.0);
                } else if (strOrderBy.equals("count_desc")) {
                    grphData.setY(totalQueryCountAvg);
                } else if (strOrderBy.equals("query_count")) {
                    grphData.setY(totalErrorCountAvg);
                } else {
                    grphData.setY(Math.round(totalRespAvg * 1000.0) / 1000.0);
                }
                grphData.setName(queryName);
                grphDataList.add(grphData);
            }
        return grphDataList;
    }
    /**
     * Fills flowpathRes with one page of rows plus the total row count. Any exception leaves it as
     * passed in and returns it.
     */
    public FlowpathTable getFlowPathReportData(FlowpathReqDTO loadFlowpathReqDto, FlowpathTable flowpathRes) {
        try {
           
            long startVar = System.currentTimeMillis();
            
            HashMap<String, Object> result = new HashMap<String, Object>();
            HashMap countResult = null;
            String key = "";
            Gson gson = new Gson();
            
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getMultivaluedMap(loadFlowpathReqDto);
            if (objDDrUtils.inputparamValidations(loadFlowpathReqDto.getCacheId())) {
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);

                key = CachingManager.getKeyForCaching(inputCmdMap);
                String res = CachingManager.InitCache(key, 2, loadFlowpathReqDto.getCacheId());

                if (res != null && res.length() > 0) {
                        result = gson.fromJson(res, result.getClass());
                }
            }
            long startTime = System.currentTimeMillis();
            String queryId = loadFlowpathReqDto.getQueryId();
            String sessionId = loadFlowpathReqDto.getSessionId();
            String strCmdArgs = loadFlowpathReqDto.getStrCmdArgs();
            
            DrillDownConfig.init();
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            // The first call fetches the page rows, and the second, with showCount true, fetches
            // only the total. Both use the same params otherwise.
            param.add("showCount", "false");
            result = restResourceProcessor.getFlowPathReport(param, strCmdArgs, enableJavaQuery, queryId, sessionId);
            // MultivaluedMap.add appends, so the old value is removed first. Otherwise showCount
            // would carry both false and true.
            param.remove("showCount");
            param.add("showCount", "true");
            countResult = restResourceProcessor.getFlowPathReport(param,strCmdArgs, enableJavaQuery,queryId,sessionId);
            // A null countResult or a missing "totalCount" throws here, before any rows are set.
            long totalCount = Long.parseLong(countResult.get("totalCount").toString());
            // The paging values go on the object returned by copy(). It is set on flowpathRes only
            // once the rows are built, and the empty-result path below leaves the paginator
            // untouched.
            Paginator paginator = flowpathRes.getPaginator().copy();
            paginator.setFirst(loadFlowpathReqDto.getOffset());
            paginator.setRows(loadFlowpathReqDto.getLimit());
            // A null result or one without "data" yields an empty list and count 0, even if the
            // count call reported rows.
            if (result == null || result.get("data") == null) {
                flowpathRes.setData(new ArrayList());
                flowpathRes.setCount(0L);

                return flowpathRes;
            }
             logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms." , (System.currentTimeMillis() - startTime));
            //Converting result Data into FlowpathRespData List
        
            ArrayList<FlowPathCompDTO> flowPathList = (ArrayList<FlowPathCompDTO>)result.get("data");
           
            ArrayList<FlowpathRespData > columnsList = new ArrayList<FlowpathRespData>();
            for(FlowPathCompDTO flowpath : flowPathList)
            {
                FlowpathRespData objFlowpathRespData = new FlowpathRespData();
                objFlowpathRespData.setBusinessTransaction(flowpath.getUrlName());
                objFlowpathRespData.setUrl(flowpath.getUrlQueryParamStr());
                objFlowpathRespData.setStartTime(flowpath.getStartTime());
                objFlowpathRespData.setCategory(flowpath.getBtCatagory());
                // Category codes "10" to "13" map to named levels, and any other code becomes
                // "Other". A null category throws on equals.
                if(flowpath.getBtCatagory().equals("10"))
                    objFlowpathRespData.setCatagoryName("Normal");
                else if(flowpath.getBtCatagory().equals("11"))
                    objFlowpathRespData.setCatagoryName("Slow");
                else if(flowpath.getBtCatagory().equals("12"))
                    objFlowpathRespData.setCatagoryName("Very Slow");
                else if(flowpath.getBtCatagory().equals("13"))
                    objFlowpathRespData.setCatagoryName("Error");
                else 
                 objFlowpathRespData.setCatagoryName("Other");
                
                objFlowpathRespData.setMethods(flowpath.getMethodsCount());
                objFlowpathRespData.setResponseTime(flowpath.getFpDuration());
                objFlowpathRespData.setCpu(flowpath.getBtCpuTime());
                objFlowpathRespData.setCallOuts(flowpath.getCallOutCount());
                objFlowpathRespData.setDbCallouts(flowpath.getDbCallCounts());
                objFlowpathRespData.setStatus(flowpath.getStatusCode());
                
                objFlowpathRespData.setInstance_Type(flowpath.getInstance_Type());
                objFlowpathRespData.setParentFlowpathInstance(flowpath.getParentFlowpathInstance());
                objFlowpathRespData.setQTimeInMS(flowpath.getQTimeInMS());
                objFlowpathRespData.setAppId(flowpath.getAppId());
                objFlowpathRespData.setAppName(flowpath.getAppName());
                
                
                objFlowpathRespData.setCoherenceCallOut(flowpath.getCoherenceCallOut());
                objFlowpathRespData.setCorrelationId(flowpath.getCorrelationId());
                objFlowpathRespData.setFlowpathInstance(flowpath.getFlowpathInstance());
                objFlowpathRespData.setFlowpathtype(flowpath.getFlowpathtype());
                objFlowpathRespData.setId(flowpath.getId());
                objFlowpathRespData.setIotime(flowpath.getIotime());
                objFlowpathRespData.setJmsCallOut(flowpath.getJmsCallOut());
                objFlowpathRespData.setNdSessionId(flowpath.getNdSessionId());
                objFlowpathRespData.setNvPageId(flowpath.getNvPageId());
                objFlowpathRespData.setNvSessionId(flowpath.getNvSessionId());
                objFlowpathRespData.setOrderId(flowpath.getOrderId());
                objFlowpathRespData.setPrevFlowpathInstance(flowpath.getPrevFlowpathInstance());
                objFlowpathRespData.setSelfResponseTime(flowpath.getSelfResponseTime());
                objFlowpathRespData.setServerId(flowpath.getServerId());
                objFlowpathRespData.setServerName(flowpath.getServerName());
                objFlowpathRespData.setStartTimeInMs(flowpath.getStartTimeInMs());
                objFlowpathRespData.setStoreId(flowpath.getStoreId());
                objFlowpathRespData.setSuspensiontime(flowpath.getSuspensiontime());
                objFlowpathRespData.setSyncTime(flowpath.getSyncTime());
                objFlowpathRespData.setTerminalId(flowpath.getTerminalId());
                objFlowpathRespData.setThreadId(flowpath.getThreadId());
                objFlowpathRespData.setThreadName(flowpath.getThreadName());
                objFlowpathRespData.setTierId(flowpath.getTierId());
                objFlowpathRespData.setTierName(flowpath.getTierName());
                objFlowpathRespData.setTotalError(flowpath.getTotalError());
                objFlowpathRespData.setTotalCpuTime(flowpath.getTotalCpuTime());
                objFlowpathRespData.setUrlIndex(flowpath.getUrlIndex());
                objFlowpathRespData.setWaitTime(flowpath.getWaitTime());
                objFlowpathRespData.setApplicationName(flowpath.getApplicationName());
                objFlowpathRespData.setDynamicLoggingFlag(flowpath.getdynamicLoggingFlag());
                objFlowpathRespData.setTraceRequest(flowpath.gettraceRequest());
                
               columnsList.add(objFlowpathRespData);
                 
            }
            flowpathRes.setData(columnsList);
            // The count comes from the second call, so it is the total across all pages, not the
            // size of columnsList.
            flowpathRes.setCount(totalCount);
            flowpathRes.setPaginator(paginator);
            if (objDDrUtils.inputparamValidations(loadFlowpathReqDto.getCacheId())) {
                String jsondata = gson.toJson(result);
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadFlowpathReqDto.getCacheId());
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms." ,  (System.currentTimeMillis() - startVar));
            }
            return flowpathRes;
        }catch (Exception e)
        {
             logger.error("Exception is coming {}" , e);
            return flowpathRes;  
        }
    }

	public List<Panels> getMethodTimingTableData(MethodTimingReqDTO loadMethodTimingReqDto, List<Panels> panelList) {
		try {
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getMethodTimingMap(loadMethodTimingReqDto);

			// The key built here is reused when saving, so it must stay computed from the same
			// param. If validation fails, key stays empty and nothing is saved.
			if (objDDrUtils.inputparamValidations(loadMethodTimingReqDto.getCacheId())) {
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				// The number passed here must match the one passed to saveDataIntoFile for the
				// same report.
				String cacheResult = CachingManager.InitCache(key, 9,
						loadMethodTimingReqDto.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0) {
					// This value is replaced by the REST call below either way.
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();
			loadMethodTimingReqDto.getStrCmdArgs();
			String pieBase = loadMethodTimingReqDto.getType();
			int topNEntities = loadMethodTimingReqDto.getTopNEntities();
			// Zero means no limit was given, so the pie falls back to 5 slices.
			if (topNEntities == 0) {
				topNEntities = 5;
			}
			RestResource restResource = new RestResource();
			result = restResource.getMethodTimingReport(param);

			// With no data, only the first panel gets an empty list; charts and headers stay as
			// they are.
			if (result == null || result.get("data") == null) {
				panelList.get(0).setData(new ArrayList<MethodTimingRespData>());
				return panelList;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.",
					System.currentTimeMillis() - startTime);
			ArrayList<MethodTimingDto> methodTimingList = (ArrayList<MethodTimingDto>) result.get("data");
			ArrayList<MethodTimingRespData> columnsList = new ArrayList<MethodTimingRespData>();
			for (MethodTimingDto methodTiming : methodTimingList) {
				MethodTimingRespData objMethodTimingRespData = new MethodTimingRespData();
				objMethodTimingRespData.setpN(methodTiming.getpN());
				objMethodTimingRespData.setcN(methodTiming.getcN());
				objMethodTimingRespData.setmN(methodTiming.getmN());
				objMethodTimingRespData.setsTOrg(methodTiming.getsTOrg());
				objMethodTimingRespData.setID(methodTiming.getID());
				objMethodTimingRespData.setAvgCPU(methodTiming.getAvgCpuTime());
				objMethodTimingRespData.setAvgCPUST(methodTiming.getAvgCPUST());
				objMethodTimingRespData.setAvgST(methodTiming.getAvgST());
				objMethodTimingRespData.setAvgWT(methodTiming.getAvgWT());
				objMethodTimingRespData.setCumCPUST(methodTiming.getCumCPUST());
				objMethodTimingRespData.seteC(methodTiming.geteC());
				objMethodTimingRespData.setcT(methodTiming.getCpuTime());
				objMethodTimingRespData.seteT(methodTiming.getEntityType());
				objMethodTimingRespData.seteN(methodTiming.getEN());
				objMethodTimingRespData.setfG(methodTiming.getfG());
				objMethodTimingRespData.setIotime(methodTiming.getIOTime());
				objMethodTimingRespData.setMax(methodTiming.getMax());
				objMethodTimingRespData.setMin(methodTiming.getMin());
				objMethodTimingRespData.setPercent(methodTiming.getPercent());
				objMethodTimingRespData.setsT(methodTiming.getST());
				objMethodTimingRespData.setSuspensiontime(methodTiming.getSuspensionTime());
				objMethodTimingRespData.setSyncTime(methodTiming.getSyncTime());
				objMethodTimingRespData.setTotWT(methodTiming.getTotWT());
				objMethodTimingRespData.setVariance(methodTiming.getVariance());
				objMethodTimingRespData.setWaitTime(methodTiming.getWaitTime());
				columnsList.add(objMethodTimingRespData);
			}
			// Only the charts of the last panel are used.
			List<HighChart> chartList = new ArrayList<HighChart>();
			for (Panels panel : panelList) {
				chartList = panel.getCharts();
			}
			// Appends a copy of the first chart so there are at least two: index 0 gets the
			// percentage pie and every later index gets the count pie. This adds to the last
			// panel's own chart list.
			chartList.add(chartList.get(0).copy());
			List<HighChart> chartListWithData = new ArrayList<HighChart>();
			// False selects percent values; the count chart passes true directly.
			boolean chartFlag = false;
			mtgrphrestdat = new HashMap<String, Object>();

			for (int i = 0; i < chartList.size(); i++) {
				HighChart chart = new HighChart();
				chart = chartList.get(i);
				if (i == 0) {
					Chart percChart = chart.getHighchart();
					ArrayList<Series> percSeriesList = new ArrayList<Series>();
					Series percData = new Series();
					Title title = new Title();
					title.setText("Method(s) By Percentage");

					percData.setName("Percentage Chart");
					percData.setColorByPoint(true);
					percData.setEnableMouseTracking(true);
					percData.setData(getMethodTimingPieData(pieBase, columnsList, topNEntities, chartFlag));

					percSeriesList.add(percData);
					percChart.setSeries(percSeriesList);
					percChart.setTitle(title);
					chart.setHighchart(percChart);
				} else {
					Chart countChart = chart.getHighchart();
					ArrayList<Series> countSeriesList = new ArrayList<Series>();
					Series countData = new Series();
					Title title = new Title();
					title.setText("Method(s) By Count");

					countData.setName("Count Chart");
					countData.setColorByPoint(true);
					countData.setEnableMouseTracking(true);
					countData.setData(getMethodTimingPieData(pieBase, columnsList, topNEntities, true));

					countSeriesList.add(countData);
					countChart.setSeries(countSeriesList);
					countChart.setTitle(title);
					chart.setHighchart(countChart);
				}
				chartListWithData.add(chart);
			}
			if (objDDrUtils.inputparamValidations(loadMethodTimingReqDto.getCacheId())) {
				String jsondata = gson.toJson(result);
				// Stores the REST result, not the chart data, as JSON under the key's hash.
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 9,
						loadMethodTimingReqDto.getCacheId());
				logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.",
						System.currentTimeMillis() - startVar);
			}

			// Columns are removed by index from the shared header list, so order matters. For
			// "package", the second remove(1) takes what was at index 2: [A,B,C,D] becomes [A,D].
			// For "class", [A,B,C,D] becomes [A,B,D]. The list is changed in place, so running
			// this again on the same panels removes more columns.
			List<TableHeaderCols> colsList = panelList.get(0).getHeaders().get(0).getCols();
			if (loadMethodTimingReqDto.getType().equals("package")) {
				colsList.remove(1);
				colsList.remove(1);
			} else if (loadMethodTimingReqDto.getType().equals("class")) {
				colsList.remove(2);
			}
			// Every panel receives the same data list, rest map and chart list objects.
			for (Panels panel : panelList) {
				panel.setData(columnsList);
				panel.setRestData(mtgrphrestdat);
				panel.setCharts(chartListWithData);
			}
			return panelList;

		} catch (Exception e) {
			// Any failure leaves the first panel with an empty data list.
			logger.error("Exception is coming {}", e);
			panelList.get(0).setData(new ArrayList<MethodTimingRespData>());
			return panelList;
		}
	}

	/**
	 * The first topNEntities rows become slices in the order given, with no sorting here. Later
	 * rows go into mtgrphrestdat and are summed into one trailing "others" slice. With 7 rows and
	 * topNEntities 5, rows 6 and 7 with percents 3 and 2 give others = 5. A trailing item is
	 * always appended, and with no overflow it has no name or value set.
	 */
	public Object getMethodTimingPieData(String type, ArrayList<MethodTimingRespData> columnsList, int topNEntities,
			boolean chartFlag) {
		int i = 0;
		ArrayList<MethodTimingRespData> restData = new ArrayList<MethodTimingRespData>();
		ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
		int idx40 = 0;
		for (MethodTimingRespData data : columnsList) {
			MTgraphDataObj grphData = new MTgraphDataObj();
			if (i < topNEntities) {
				// Runs for every type, so getmN() must be non-null even for class and package
				// pies. For method pies the name is cut at the first "%40", the URL-encoded '@'.
				idx40 = data.getmN().indexOf("%40");
				if (type.equals("method")) {
					if (idx40 != -1)
						grphData.setName(data.getmN().substring(0, idx40));
					else
						grphData.setName(data.getmN());
				}
				if (type.equals("class")) {
					grphData.setName(data.getcN());
				}
				if (type.equals("package")) {
					grphData.setName(data.getpN());
				}
				// the count chart uses the entity count, the percentage chart the percent
				if (chartFlag) {
					// The count pie uses entity counts, summed as int for the others slice.
					grphData.setY(data.geteC());
				} else {
					grphData.setY(data.getPercent());
				}
				grphDataList.add(grphData);
			} else {
				restData.add(data);
			}
			i++;
		}

		double totalRestPct = 0;
		int totalRestCount = 0;
		if (chartFlag) {
			mtgrphrestdat.put("mtcount", restData);
			totalRestCount = sumOfRestCount(restData);
		} else {
			mtgrphrestdat.put("mtperc", restData);
			totalRestPct = sumOfRestPercentage(restData);
		}
		MTgraphDataObj grphData = new MTgraphDataObj();
		// "others" is added only when rows were left out.
		if (columnsList.size() > topNEntities) {
			grphData.setName("others");

			if (!chartFlag) {
				grphData.setY(totalRestPct);
			} else {
				grphData.setY(totalRestCount);
			}
		}
		grphDataList.add(grphData);
		return grphDataList;
	}

	public double sumOfRestPercentage(ArrayList<MethodTimingRespData> restDataList) {
		double restPct = 0;
		for (MethodTimingRespData restData : restDataList) {
			restPct = restPct + restData.getPercent();
		}
		return restPct;
	}

	/**
	 * Plain int sum of eC over the rows left out of the count pie. An empty list gives 0.
	 */
	public int sumOfRestCount(ArrayList<MethodTimingRespData> restDataList) {
		int restCount = 0;
		for (MethodTimingRespData restData : restDataList) {
			restCount += restData.geteC();
		}
		return restCount;
	}

	public List<Panels> getFpToDBTableData(FpToDBReqDTO loadFpToDBReqDto, List<Panels> panelsList) {
		try {
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getFpToDBMap(loadFpToDBReqDto);

			if (objDDrUtils.inputparamValidations(loadFpToDBReqDto.getCacheId())) {
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				String cacheResult = CachingManager.InitCache(key, 2,
						loadFpToDBReqDto.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0) {
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();
			String sessionId = loadFpToDBReqDto.getSessionId();
			RestResource restResource = new RestResource();
			result = restResource.getFpToDBReport(param, sessionId);

			if (result == null || result.get("data") == null) {
				// Unlike the method timing report, no data here returns null rather than the
				// panels.
				return null;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.",
					System.currentTimeMillis() - startTime);
			ArrayList<DBRequestReportDTO> list = (ArrayList<DBRequestReportDTO>) result.get("data");
			ArrayList<FpToDBRespData> columnsList = new ArrayList<FpToDBRespData>();
			for (DBRequestReportDTO dbRequest : list) {
				FpToDBRespData objFpToDBRespData = new FpToDBRespData();
				objFpToDBRespData.setTiername(dbRequest.getTiername());
				objFpToDBRespData.setTierid(dbRequest.getTierid());
				objFpToDBRespData.setAppname(dbRequest.getAppname());
				objFpToDBRespData.setAppid(dbRequest.getAppid());
				objFpToDBRespData.setServerid(dbRequest.getServerid());
				objFpToDBRespData.setServername(dbRequest.getServername());
				objFpToDBRespData.setFlowpathinstance(dbRequest.getFlowpathinstance());
				objFpToDBRespData.setUrlname(dbRequest.getUrlname());
				objFpToDBRespData.setSqlbegintimestamp(dbRequest.getSqlbegintimestamp());
				objFpToDBRespData.setQuerytype(dbRequest.getQuerytype());
				objFpToDBRespData.setSqlexectime(dbRequest.getSqlexectime());
				// The decoded query text is both the table value and the pie slice name.
				String sqlQuery = objDDrUtils.getDecodedSqlQuery(dbRequest.getSqlquery());
				objFpToDBRespData.setSqlquery(sqlQuery);
				objFpToDBRespData.setThreadId(dbRequest.getThreadId());
				objFpToDBRespData.setSqlendtimestamp(dbRequest.getSqlendtimestamp());
				objFpToDBRespData.setSqlindex(dbRequest.getSqlindex());
				objFpToDBRespData.setCount(dbRequest.getCount());
				objFpToDBRespData.setMin(dbRequest.getMin());
				objFpToDBRespData.setMax(dbRequest.getMax());
				objFpToDBRespData.setCumsqlexectime(dbRequest.getCumsqlexectime());
				objFpToDBRespData.setMincumsqlexectime(dbRequest.getMincumsqlexectime());
				objFpToDBRespData.setMaxcumsqlexectime(dbRequest.getMaxcumsqlexectime());
				objFpToDBRespData.setAvg(dbRequest.getAvg());
				objFpToDBRespData.setFailedcount(dbRequest.getFailedcount());
				objFpToDBRespData.setId(dbRequest.getId());
				columnsList.add(objFpToDBRespData);
			}

			int topNEntities = loadFpToDBReqDto.getTopNEntities();
			if (topNEntities == 0) {
				topNEntities = 5;
			}

			List<HighChart> chartList = new ArrayList<HighChart>();
			for (Panels panel : panelsList) {
				chartList = panel.getCharts();
			}
			List<HighChart> chartListWithData = new ArrayList<HighChart>();

			boolean chartFlag = false;
			mtgrphrestdat = new HashMap<String, Object>();

			// Only index 0 gets pie data; any other chart is passed through unchanged.
			for (int i = 0; i < chartList.size(); i++) {
				HighChart chart = new HighChart();
				chart = chartList.get(i);
				if (i == 0) {
					Chart percChart = chart.getHighchart();
					ArrayList<Series> percSeriesList = new ArrayList<Series>();
					Series percData = new Series();
					Title title = new Title();

					percData.setName("Percentage Chart");
					percData.setColorByPoint(true);
					percData.setEnableMouseTracking(true);
					ArrayList<MTgraphDataObj> grphDataList = (ArrayList<MTgraphDataObj>) getFpToDbPieData(columnsList,
							topNEntities);
					percData.setData(grphDataList);

					// The list is empty only when there are no rows at all.
					if (grphDataList.isEmpty())
						title.setText("No Pie Chart found based on current Filter Settings");
					else
						title.setText("Top 5 DB Queries By Response Time");
					percSeriesList.add(percData);
					percChart.setSeries(percSeriesList);
					percChart.setTitle(title);
					chart.setHighchart(percChart);
				}
				chartListWithData.add(chart);
			}
			if (objDDrUtils.inputparamValidations(loadFpToDBReqDto.getCacheId())) {
				String jsondata = gson.toJson(result);
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,
						loadFpToDBReqDto.getCacheId());
				logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.",
						System.currentTimeMillis() - startVar);
			}

			for (Panels panel : panelsList) {
				panel.setData(columnsList);
				panel.setRestData(mtgrphrestdat);
				panel.setCharts(chartListWithData);
			}
			return panelsList;

		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
			// On failure the panels come back as they were passed in, with no data cleared.
			return panelsList;
		}
	}

	/**
	 * Top N rows become slices named by SQL text with avg as the value. The remaining rows are
	 * kept under "dbchart", even when that list is empty.
	 */
	public Object getFpToDbPieData(ArrayList<FpToDBRespData> columnsList, int topNEntities) {
		int i = 0;
		ArrayList<FpToDBRespData> restData = new ArrayList<FpToDBRespData>();
		ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
		String pieText = "Top " + topNEntities + " DB Queries By Response Time";

		for (FpToDBRespData data : columnsList) {
			MTgraphDataObj grphData = new MTgraphDataObj();
			if (i < topNEntities) {
				String name = data.getSqlquery();
				// Rounds to three decimals, so 12.34567 becomes 12.346.
				double avgRespTime = Math.round(data.getAvg() * 1000.0) / 1000.0;
				grphData.setName(name);
				grphData.setY(avgRespTime);
				grphDataList.add(grphData);
			} else {
				restData.add(data);
			}
			i++;
		}
		mtgrphrestdat.put("dbchart", restData);
		if (columnsList.size() > topNEntities) {
			double totalRestAvg = 0;
			String queryName = "Others";
			for (FpToDBRespData data : restData) {
				totalRestAvg = totalRestAvg + data.getAvg();
			}
			MTgraphDataObj grphData = new MTgraphDataObj();
			grphData.setName(queryName);
			// The sum of the remaining averages is rounded the same way: 0.1234 + 0.2 = 0.3234
			// gives 0.323.
			grphData.setY(Math.round(totalRestAvg * 1000.0) / 1000.0);
			grphDataList.add(grphData);
		}
		return grphDataList;
	}
	
	/**
	 * Fetches the grouped exception report and fills the panels with its table and percentage chart data.
	 * @param loadAggExceptionReqDTO request holding the report filters, session id and cache id.
	 * @param panelList panels to fill.
	 * @return the filled panels, or null when no data is available or an error occurs.
	 */
	public List<Panels> getAggExceptionReportTableData(AggExceptionReqDTO loadAggExceptionReqDTO, List<Panels> panelList) {
		try{
            long startVar = System.currentTimeMillis();
            HashMap<String, Object> result = null ;
            String key = "";
            Gson gson = new Gson();
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param =  objDDrUtils.getGroupedExceptionMap(loadAggExceptionReqDTO);
            //check caching logic 
            if(objDDrUtils.inputparamValidations(loadAggExceptionReqDTO.getCacheId())){
                TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
                key = CachingManager.getKeyForCaching(inputCmdMap);//get key which is stored in cache
                // The cache type 2 here must match the 2 passed to saveDataIntoFile, or entries
                // are saved under one type and looked up under another.
                String cacheResult = CachingManager.InitCache(key, 2, loadAggExceptionReqDTO.getCacheId());
                if(cacheResult!=null && cacheResult.length()>0) {
                    result = gson.fromJson(cacheResult, HashMap.class);
                }
            }
            
            // This timer covers only the REST call. startVar measures the whole method and is
            // logged only when caching applies.
            long startTime = System.currentTimeMillis();

            String sessionId=loadAggExceptionReqDTO.getSessionId();
       
            RestResource restResource = new RestResource(); 
            result = restResource.getGroupedExceptionReport(param, sessionId);

            // Returning here skips the cache save, so a missing or empty result is never written
            // to the cache.
            if (result == null || result.get("data") == null) {
                return null;
            }
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
            
            ArrayList<ExceptionSummaryReportDTO> list = (ArrayList<ExceptionSummaryReportDTO>)result.get("data");
            ArrayList<AggregateExceptionResp> columnsList=new ArrayList<>();
            for(ExceptionSummaryReportDTO groupedException:list){
                AggregateExceptionResp objAggregateExceptionResp=new AggregateExceptionResp();
                objAggregateExceptionResp.setAppName(groupedException.getAppName());
                objAggregateExceptionResp.setAppid(groupedException.getAppid());
                objAggregateExceptionResp.setCause(groupedException.getCause());
                objAggregateExceptionResp.setExceptionClassName(groupedException.getExceptionClassName());
                objAggregateExceptionResp.setExceptionCount(groupedException.getExceptionCount());
                objAggregateExceptionResp.setExceptionclassid(groupedException.getExceptionclassid());
                objAggregateExceptionResp.setExceptionmessageid(groupedException.getExceptionmessageid());
                objAggregateExceptionResp.setMessage(groupedException.getMessage());
                objAggregateExceptionResp.setExceptioncauseid(groupedException.getExceptioncauseid());
                objAggregateExceptionResp.setStackTraceCount(groupedException.getStackTraceCount());
                objAggregateExceptionResp.setTierName(groupedException.getTierName());
                objAggregateExceptionResp.setTierid(groupedException.getTierid());
                objAggregateExceptionResp.setServerName(groupedException.getServerName());
                objAggregateExceptionResp.setServerid(groupedException.getServerid());
                objAggregateExceptionResp.setTransactionName(groupedException.getTransactionName());
                objAggregateExceptionResp.setTransactionIndex(groupedException.getTransactionIndex());
                objAggregateExceptionResp.setPageName(groupedException.getPageName());
                objAggregateExceptionResp.setPageIndex(groupedException.getPageIndex());
                objAggregateExceptionResp.setSessionName(groupedException.getSessionName());
                objAggregateExceptionResp.setSessionIndex(groupedException.getSessionIndex());
                objAggregateExceptionResp.setURLName(groupedException.getURLName());
                objAggregateExceptionResp.setURLIndex(groupedException.getURLIndex());
                objAggregateExceptionResp.setFlowPathSignature(groupedException.getFlowPathSignature());
                objAggregateExceptionResp.setExceptionthrowingclassid(groupedException.getExceptionthrowingclassid());
                objAggregateExceptionResp.setThrowingClassName(groupedException.getThrowingClassName());
                objAggregateExceptionResp.setExceptionthrowingmethodid(groupedException.getExceptionthrowingmethodid());
                objAggregateExceptionResp.setThrowingMethodName(groupedException.getThrowingMethodName());
                
                columnsList.add(objAggregateExceptionResp);
            }
            String groupby=loadAggExceptionReqDTO.getGroupby();
            List<HighChart> chartList = new ArrayList<>();
            // Only the last panel's charts survive this loop. An empty panel list leaves chartList
            // empty, so no chart gets data.
            for(Panels panel:panelList)
            chartList = panel.getCharts();
            List<HighChart> chartListWithData = new ArrayList<>();
            boolean chartFlag = false;  
            for(int i = 0; i<chartList.size(); i++){
                HighChart chart = new HighChart();
                chart = chartList.get(i);
                // Only the first chart receives the percentage series. The other charts are passed
                // through unchanged.
                if(i==0){
                    Chart percChart = chart.getHighchart();
                    ArrayList<Series> percSeriesList = new ArrayList<>();
                    Series percData = new Series();
                    percData.setName("Percentage Chart");
                    percData.setColorByPoint(false);
                    percData.setData(getAggExceptionPieData(columnsList,groupby));
                    percSeriesList.add(percData);
                    percChart.setSeries(percSeriesList);
                    chart.setHighchart(percChart);
                }
                chartListWithData.add(chart);
            }
            // This uses the same check as the lookup above, so key has been computed before
            // key.hashCode() is taken. The raw REST map is cached, not the built panels.
            if (objDDrUtils.inputparamValidations(loadAggExceptionReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,loadAggExceptionReqDTO.getCacheId());
                        logger.debug("Data fetched from DB for groupedException Report....time : {} ms.", (System.currentTimeMillis()-startVar));
            }
            // Every panel gets the same row list and chart list instances, so a change to one
            // panel's data shows in all of them.
            for(Panels panel:panelList){
            panel.setData(columnsList);
            panel.setCharts(chartListWithData);
            }            
			return panelList;

		}
		catch(Exception e){
			// Any failure, including a bad exception count in the pie data, returns null, so
			// callers cannot tell an error from an empty report.
			logger.error("Exception is coming {}",e);  
		return null;
		}
	}

	@Override
	public String getExceptionClassList(String testRun) {
		Connection con = null;
		try{
			// The test run becomes the table suffix, so each test run reads its own
			// ndexceptionclass_ table.
			testRun=new DDRUtils().testRunNo(testRun);
			String query = "select exceptionclassname from ndexceptionclass_" + testRun;
			logger.debug("DDRServiceImpl"," getExceptionClassList() ", "", "", " query is " + query);
			// The inner catch covers connection and query failures. The outer catch covers
			// testRunNo and the close in finally. Both return "[]".
			try{
				con = DBConnectionManager.getConnection("dorrerio");
				PreparedStatement preparedStatement = con.prepareStatement(query);
				ResultSet rs = preparedStatement.executeQuery();	

				ArrayList<String> exceptionArrayList = new ArrayList<String>();
				while(rs.next()) {
					exceptionArrayList.add(rs.getString("exceptionclassname"));
				}

				HashMap<String, Object> jsonMap = new HashMap<String, Object>();
				jsonMap.put("exceptionClassList", exceptionArrayList);
				Gson gson = new Gson();
				String jsonData = gson.toJson(jsonMap);
				// On success the result is an object {"exceptionClassList":[...]}. On failure it
				// is a bare empty array, so callers must handle both shapes.
				return jsonData;
				
			}
			catch(Exception e){
				e.printStackTrace();
				return "[]";
			}
			finally {
				if (con != null && !con.isClosed()) {
					con.close();
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
			return "[]";
		}
	}
	
	/**
	 * Builds one pie slice per grouped row. The slice name joins the fields selected in groupby,
	 * in the fixed order below, with commas between them. For example, groupby "tier,excclass"
	 * with class IOException and tier T1 gives "IOException,T1". groupby must not be null.
	 */
	public Object getAggExceptionPieData(ArrayList<AggregateExceptionResp> columnsList,String groupby){
        int i=0; 
        ArrayList<ArrayList<Object>> list = new ArrayList<>();
        ArrayList<MTgraphDataObj> grphDataList=new ArrayList<>();
        for(AggregateExceptionResp data:columnsList ){
        	String name="";
        	MTgraphDataObj grphData=new MTgraphDataObj();
        	// Matching uses substring search, so the order of tokens in groupby does not change
        	// the order of fields in the name.
        	if(groupby.indexOf("excclass")!=-1){
                    name=name+data.getExceptionClassName()+",";
                }
                if(groupby.indexOf("excthrowingclass")!=-1){
                    name=name+data.getThrowingClassName()+",";
                }
                if(groupby.indexOf("excthrowingmethod")!=-1){
                    name=name+data.getThrowingMethodName()+",";
                }
                    if(groupby.indexOf("tier")!=-1){
                        name=name+data.getTierName()+",";
                    }
                    if(groupby.indexOf("server")!=-1){
                        name=name+data.getServerName()+",";
                    }
                    if(groupby.indexOf("app")!=-1){
                        name=name+data.getAppName()+",";
                    }
                        if(groupby.indexOf("page")!=-1){
                            name=name+data.getPageName()+",";
                        }
                        if(groupby.indexOf("session")!=-1){
                            name=name+data.getSessionName()+",";
                        }
                        if(groupby.indexOf("transaction")!=-1){
                            name=name+data.getTransactionName()+",";
                        }
                            if(groupby.indexOf("excmessage")!=-1){
                                name=name+data.getMessage()+",";
                            }
                            if(groupby.indexOf("exccause")!=-1){
                                name=name+data.getCause()+",";
                            }
            // Removes the comma left after the last field. If no token matched, the name stays
            // empty.
            if(name.endsWith(",")){
                    name = name.substring(0, name.length() - 1);	
            }      		                                   
         grphData.setName(name);
          // The count arrives as a String. A null or non-numeric value throws here and makes the
          // calling report return null.
          grphData.setY(Integer.parseInt((data.getExceptionCount())));
         grphDataList.add(grphData);
         i+=1;
        }
        return grphDataList;
    }
	/**
	 * Fetches the exception report and fills the panels with its table and spline chart data.
	 * @param loadExcepReportReqDTO request holding the report filters, session id and cache id.
	 * @param panelList panels to fill.
	 * @return the filled panels, or null when no data is available or an error occurs.
	 */
	public List<Panels> getExcepReportTableData(ExcepReportReqDTO loadExcepReportReqDTO, List<Panels> panelList) {
		try{
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null ;
			String key = "";
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param =  objDDrUtils.getExceptionReportMap(loadExcepReportReqDTO);
			//check caching logic 
			if(objDDrUtils.inputparamValidations(loadExcepReportReqDTO.getCacheId())){
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);//get key which is stored in cache
				String cacheResult = CachingManager.InitCache(key, 2, loadExcepReportReqDTO.getCacheId());
				if(cacheResult!=null && cacheResult.length()>0) {
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}

			long startTime = System.currentTimeMillis();

			String sessionId=loadExcepReportReqDTO.getSessionId();

			RestResource restResource = new RestResource(); 
			result = restResource.getExceptionReport(param, sessionId);

			if (result == null || result.get("data") == null) {
				return null;
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
			ArrayList<ExceptionReportDto> list = (ArrayList<ExceptionReportDto>)result.get("data");
			ArrayList<ExcepReportData> excList = new ArrayList<>();
			ArrayList<ArrayList<Object>> exceptionCount = new ArrayList<>();
			          for(ExceptionReportDto exceptionReport:list){
                      ExcepReportData  exceptionData = new ExcepReportData();
                      exceptionData.setAppId(exceptionReport.getAppId());
                      exceptionData.setTierId(exceptionReport.getTierId());
                      exceptionData.setServerId(exceptionReport.getServerId());
                      exceptionData.setCauseId(exceptionReport.getCauseId());
                      exceptionData.setStackTraceID(exceptionReport.getStackTraceID());
                      exceptionData.setTimeStamp(exceptionReport.getTimeStamp());
                      exceptionData.setFlowPathInstance(exceptionReport.getFlowPathInstance());
                      exceptionData.setNvSessionId(exceptionReport.getNvSessionId());
                      exceptionData.setExceptionClassId(exceptionReport.getExceptionClassId());
                      exceptionData.setMessageId(exceptionReport.getMessageId());
                      exceptionData.setAppName(exceptionReport.getAppName());
                      exceptionData.setTierName(exceptionReport.getTierName());
                      exceptionData.setStartTime(exceptionReport.getStartTime());
                      exceptionData.setServerName(exceptionReport.getServerName());
                      exceptionData.setLineNumber(exceptionReport.getLineNumber());
                      exceptionData.setMessage(exceptionReport.getMessage());
                      exceptionData.setExceptionClassName(exceptionReport.getExceptionClassName());
                      exceptionData.setThrowingClassId(exceptionReport.getThrowingClassId());
                      exceptionData.setThrowingClassName(exceptionReport.getThrowingClassName());
                      exceptionData.setThrowingMethodName(exceptionReport.getThrowingMethodName());
                      exceptionData.setStackTrace(exceptionReport.getStackTrace());
                      exceptionData.setCause(exceptionReport.getCause());
                      exceptionData.setThrowingMethodId(exceptionReport.getThrowingMethodId());
                      exceptionData.setStartTimeInMS(exceptionReport.getStartTimeInMS());

                      excList.add(exceptionData);
                    
                  } 
                  List<HighChart> chartList = new ArrayList<>();          
                    // Charts come from the first panel only. An empty panel list throws here, and
                    // the catch turns that into a null return.
                    chartList = panelList.get(0).getCharts();
                  List<HighChart> chartListWithData = new ArrayList<>();  
                  for(int i = 0; i<chartList.size(); i++){
                      HighChart chart = new HighChart();
                      chart = chartList.get(i);
                      // Only the first chart receives the spline series.
                      if(i==0){
                          Chart splineChart = chart.getHighchart();
                          ArrayList<Series> splineSeriesList = new ArrayList<>();
                          Series splineData = new Series();
                          splineData.setName("Exceptions"); 
                          splineData.setColorByPoint(false);
                          splineData.setData(getExceptionSpLineData(excList));
                          splineSeriesList.add(splineData);
                          splineChart.setSeries(splineSeriesList);
                          chart.setHighchart(splineChart);
                      }
                      chartListWithData.add(chart);
                  }
                  // Only the panel labelled "Exception" gets rows and charts. "Stack Trace" is
                  // reset to an empty list, and other panels are left as they are. A panel with a
                  // null label throws.
                  for(Panels panel:panelList){
                      if(panel.getLabel().equals("Exception")){
                      panel.setData(excList);
                      panel.setCharts(chartListWithData);
                      }
                      else if(panel.getLabel().equals("Stack Trace")){
                          panel.setData(new ArrayList<>());
                      }
                  }		
				if (objDDrUtils.inputparamValidations(loadExcepReportReqDTO.getCacheId())) {
					String jsondata = gson.toJson(result);
					CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2,loadExcepReportReqDTO.getCacheId());
					logger.debug("Data fetched from DB for exceptionReport Report....time : {} ms.", (System.currentTimeMillis()-startVar));
				}

				return panelList;

			}
			catch(Exception e){
				logger.error("Exception is coming {}",e);  
				return null;
			}
		}

		/**
		 * Counts exceptions per start time in milliseconds. A point is found through
		 * GraphData.equals, so rows merge only when equals matches points by X. When it does,
		 * start times 1000, 2000, 1000 give points (1000,2) and (2000,1), in order of first
		 * appearance. The lookup is linear, so total cost grows with the square of the row count.
		 */
		public Object getExceptionSpLineData(ArrayList<ExcepReportData> columnsList){
                  ArrayList<GraphData> startTimeList=new ArrayList<>();
                  int idx=-1;
                 
                  for(ExcepReportData data:columnsList ){
                        
                        GraphData graphData = new GraphData();  
                        graphData.setX(data.getStartTimeInMS());
                        idx=startTimeList.indexOf(graphData);
                        if(idx>-1){
                              startTimeList.get(idx).increamentY();
                        }else{
                              // A new point starts at zero, so it is incremented once before it is
                              // added to count the current row.
                              graphData.increamentY();
                              startTimeList.add(graphData);
                        }
                        
                  }
                  return startTimeList;
            }
      /**
       * Returns [value, count] pairs in order of first appearance. For example, [5,7,5,5] gives
       * [[5,3],[7,1]].
       */
      private ArrayList<ArrayList<Long>> calculateFrequency(ArrayList<Long> startTimeList) {
      int size = startTimeList.size();
      		boolean[] visited = new boolean[size];
      		Arrays.fill(visited, false);

      		ArrayList<ArrayList<Long>> startTimeFreqList = new ArrayList<>();
      		for (int i = 0; i < size; i++) {
      			// Later duplicates are marked when first counted, so each distinct value produces
      			// exactly one pair.
      			if (!visited[i]) {
      				long count = 1;
      				for (int j = i + 1; j < size; j++) {
      					if (startTimeList.get(i).longValue() == startTimeList.get(j).longValue()) {
      						visited[j] = true;
      						++count;
      					}
      				}

      				ArrayList<Long> startTimeFreq = new ArrayList<>();
      				startTimeFreq.add(startTimeList.get(i));
      				startTimeFreq.add(count);
      				startTimeFreqList.add(startTimeFreq);
      			}
      		}

      		return startTimeFreqList;
      	}

  
//per MT Report
  
  @SuppressWarnings("unchecked")
  public List<Panels> getHotspotTableData(HotspotReqDTO loadHotspotReqDTO, List<Panels> panelList) {
    
    try {
     
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(loadHotspotReqDTO);
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 8, loadHotspotReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          long startTime = System.currentTimeMillis();

          RestResource restResource = new RestResource();
          result = restResource.getHotspotData(param);
          
          // Missing data returns the caller's panels unchanged, so this method never returns null.
          // The stack-trace and BT callout methods return null in the same case.
          if (result == null || result.get("data") == null) {
            return panelList;
          }
          

          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          // These casts are unchecked. Elements of another type fail only when read in the loop
          // below, and that failure is logged and the panels are returned without data.
          ArrayList<ASNoGroupingDTO> hotspotList =(ArrayList<ASNoGroupingDTO>) result.get("data");
          ArrayList<Map<String, Integer>> stateCount =(ArrayList<Map<String, Integer>>) result.get("threadStateCount");
          HashMap<Integer, Integer> stackDepth =(HashMap<Integer, Integer>) result.get("stackDepthCount");
          
          ArrayList<HotspotRespData> columnsList = new ArrayList<HotspotRespData>();
         
          // One table row per hotspot, in the order the query returned them.
          for (ASNoGroupingDTO hotspot:hotspotList) {
            HotspotRespData objHotspotRespData = new HotspotRespData();
            objHotspotRespData.setTierId(hotspot.getTierid());
            objHotspotRespData.setServerId(hotspot.getServerid());
            objHotspotRespData.setAppId(hotspot.getAppid());
            objHotspotRespData.setTierName(hotspot.getTierName());
            objHotspotRespData.setServerName(hotspot.getServerName());
            objHotspotRespData.setAppName(hotspot.getAppName());
            objHotspotRespData.setThreadPriority(hotspot.getThreadpriority());
            objHotspotRespData.setThreadId(hotspot.getThreadid());
            objHotspotRespData.setThreadName(hotspot.getThreadname());
            objHotspotRespData.setThreadStackdepth(hotspot.getThreadstackdepth());
            objHotspotRespData.setHotspotStartTimeStamp(hotspot.getHotspotstarttimestamp());
            objHotspotRespData.setHotspotElapsedTime(hotspot.getHotspotElapsedTime());
            objHotspotRespData.setInstanceType(hotspot.getInstanceType());
            objHotspotRespData.setHsTimeInMs(hotspot.getHsTimeInMs());
            objHotspotRespData.setToolTipTextForHsDur(hotspot.getToolTipTextForHsDur());
            objHotspotRespData.setFlowPathInstance(hotspot.getFlowPathInstance());
            objHotspotRespData.setHsDurationInMs(hotspot.getHsDurationInMs());
            objHotspotRespData.setHotspotDuration(hotspot.getHotspotduration());
            objHotspotRespData.setThreadState(hotspot.getThreadstate());
            columnsList.add(objHotspotRespData);
          }
          
            List<HighChart> chartList = new ArrayList<HighChart>();
          List<HighChart> chartListWithData = new ArrayList<HighChart>();
          // Each pass overwrites chartList, so only the last panel's charts are used as templates.
          // With an empty panelList no chart is filled.
          for (Panels panel : panelList) {
            chartList = panel.getCharts();
          }  
          
          boolean chartFlag= false;
          
          // first chart gets the thread state pie, the others the stack depth bars
          for (int i=0; i < chartList.size() ; i++) {
            HighChart chart = new HighChart();
            chart = chartList.get(i);
            Chart barChart,percChart;
            if(i==0) {
              percChart=chart.getHighchart();
              ArrayList<Series> percSeriesList = new ArrayList<Series>();
              Series percData = new Series();
              Title title = new Title();
              title.setText("Hotspot Threads By State");
              percData.setName("Hotspot Threads By State");
              percData.setColorByPoint(true);
              percData.setEnableMouseTracking(true);
              percData.setData(getHotspotPieData(stateCount));
              percSeriesList.add(percData);
              percChart.setSeries(percSeriesList);
              percChart.setTitle(title);
              chart.setHighchart(percChart);
              }else {
                barChart=chart.getHighchart();
                ArrayList<Series> barSeriesList = new ArrayList<Series>();
                Series barData = new Series();
                Title title = new Title();
                title.setText("Hotspot Threads By Stack Depth");
              
                  barData.setName("Hotspot Threads By Stack Trace");
                  barData.setColorByPoint(false);
                  
                  
                  barData.setEnableMouseTracking(true);
                  barData.setData(getHotspotBarData(stackDepth));
                  barSeriesList.add(barData);
                  barChart.setSeries(barSeriesList);
                  barChart.setTitle(title);
                  chart.setHighchart(barChart);
              
              }
              
              // The template chart objects are changed in place, so chartListWithData holds the
              // same objects as the last panel's chart list.
              chartListWithData.add(chart);
          }
          
          // Results are written to the cache only when the cache id passes validation. Otherwise
          // key stays empty and nothing is saved.
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, loadHotspotReqDTO.getCacheId());
            
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           // Every panel receives the same row list and the same chart list objects, not separate
           // copies.
           for (Panels panel : panelList) {
             panel.setData(columnsList);
             panel.setCharts(chartListWithData);
          }
          
          return panelList;
    }catch (Exception e) {
      logger.error("Exception is coming {}",e);
    }
    return panelList;
  }
  
  
  /**
   * Every entry of every map becomes its own pie slice. A state name that appears in two maps
   * yields two slices, not a summed one. A null list throws.
   */
  public Object getHotspotPieData(ArrayList<Map<String, Integer>> stateCount) {
    ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
    for (Map<String, Integer> state : stateCount) {
      for (Map.Entry<String, Integer> entry : state.entrySet()) {
      MTgraphDataObj grphData = new MTgraphDataObj();
      grphData.setName(entry.getKey());
      grphData.setY(entry.getValue());
      grphDataList.add(grphData);
      }
    }
    return grphDataList;
  }
  
  /**
   * Bar order follows HashMap iteration order, not ascending stack depth. A null key throws when
   * converted to a category name.
   */
  public Object getHotspotBarData(HashMap<Integer, Integer> stackDepthCount) {
    ArrayList<MTgraphDataObj> grphDataList = new ArrayList<MTgraphDataObj>();
    for (Map.Entry<Integer, Integer> entry:stackDepthCount.entrySet()) {
      MTgraphDataObj grphData = new MTgraphDataObj();
      grphData.setName(entry.getKey().toString());
      grphData.setY(entry.getValue());
      grphDataList.add(grphData);
    }
    return grphDataList;
  }
  
  
  public List<Panels> getStackTraceTableData(HotspotReqDTO loadHotspotReqDTO, List<Panels> panelList) {
    
    try {
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(loadHotspotReqDTO);
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 8, loadHotspotReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          long startTime = System.currentTimeMillis();

          RestResource restResource = new RestResource();
          result = restResource.getStacktraceData(param);
          
          // Returns null, not the untouched panels, when no tree data comes back. Callers must
          // handle null.
          if (result == null || result.get("treedata") == null) {
            return null;
          }

          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          ArrayList<HotSpotStrackTraceTreeStructure> StackTraceList =(ArrayList<HotSpotStrackTraceTreeStructure>) result.get("treedata");
          
          
          
          if (objDDrUtils.inputparamValidations(loadHotspotReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, loadHotspotReqDTO.getCacheId());
            
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           for (Panels panel : panelList) {
             panel.setData(StackTraceList);
          }
          return panelList;
    }catch (Exception e) {
      logger.error("Exception is coming {}",e);
    }
    // Any exception also yields null here, unlike getHotspotTableData, which returns the input
    // panels.
    return null;
  }
  
  
  
  /**
   * per BT/Callout Report
   *
   */
  
  @SuppressWarnings("unchecked")
  public List<Panels> getAggBTCallOutData(BtCallOutReqDTO btCalloutReqDTO, List<Panels> panelList) {
      try {
            long startTime = System.currentTimeMillis();
            String queryId = btCalloutReqDTO.getQueryId();
            String sessionId = btCalloutReqDTO.getSessionId();
            String strCmdArgs = btCalloutReqDTO.getStrCmdArgs();
            String cmd = "ndi_db_get_flowpath_data";
          
          long startVar = System.currentTimeMillis();
          HashMap<String, Object> result = null;
          String key = "";
          Gson gson = new Gson();
          DDRUtils objDDrUtils = new DDRUtils();
          MultivaluedMap<String, String> param = objDDrUtils.getBtIpMap(btCalloutReqDTO);
          
          if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            
            TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            String cacheResult = CachingManager.InitCache(key, 11, btCalloutReqDTO.getCacheId());
            
            if (cacheResult != null && cacheResult.length() > 0) {
              result = gson.fromJson(cacheResult, HashMap.class);
            }
            
          }
          
          RestResourceProcessor restResource = new RestResourceProcessor();
          result = restResource.getBtCalloutSummaryData(param, strCmdArgs, cmd, enableJavaQuery, queryId, sessionId);
          
          // Null on missing data as well as on any exception below.
          if (result == null || result.get("data") == null) {
            return  null;
          }
          
          logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
          
          ArrayList<BTCallOutInfoDTO> aggBtCallOutList =(ArrayList<BTCallOutInfoDTO>) result.get("data");
          
          if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            String jsondata = gson.toJson(result);
            
            CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, btCalloutReqDTO.getCacheId());
            logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
          }
          
           for (Panels panel : panelList) {
             panel.setData(aggBtCallOutList);
          }
          
          return panelList;
        } catch (Exception e) {
            logger.error("Exception is coming {}",e);
        }
          return null;
  }

  @SuppressWarnings("unchecked")
  public BtIpSummaryData getIndBTCallOutData(BtCallOutReqDTO btCalloutReqDTO, BtIpSummaryData btIpSummaryObj) {
      try {
            long startTime = System.currentTimeMillis();
            String testRun = btCalloutReqDTO.getTestRun();
            String strCmdArgs = btCalloutReqDTO.getStrCmdArgs();
            String cmd = "ndi_db_get_flowpath_data";
            String pagination = "";
            String offset = btCalloutReqDTO.getOffset() + "";
            String flowpathRange = btCalloutReqDTO.getLimit() + "";
            String queryId = btCalloutReqDTO.getQueryId();
            String sessionId = btCalloutReqDTO.getSessionId();
            // Built with a leading space for appending to the command arguments. Limit 50 and
            // offset 100 give " --limit 50 --offset 100".
            pagination = pagination + " --limit " + flowpathRange + " --offset " + offset;
            
            long startVar = System.currentTimeMillis();
            HashMap<String, Object> result = new HashMap<String, Object>();
            String key = "";
            Gson gson = new Gson();
            DDRUtils objDDrUtils = new DDRUtils();
            MultivaluedMap<String, String> param = objDDrUtils.getBtIpMap(btCalloutReqDTO);
            
            if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
            
              TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
              key = CachingManager.getKeyForCaching(inputCmdMap);
              String cacheResult = CachingManager.InitCache(key, 11, btCalloutReqDTO.getCacheId());
              
              if (cacheResult != null && cacheResult.length() > 0) {
                result = gson.fromJson(cacheResult, result.getClass());
              }
              
            }
            

            BtIpSummaryData objBtipSummaryData = new BtIpSummaryData();
            ArrayList<Panels> panelList =  new ArrayList<Panels>();
            RestResourceProcessor restResource = new RestResourceProcessor();
            // The command arguments are rebuilt from the request map before the query, so the
            // incoming strCmdArgs only serves as the base for that rebuild.
            strCmdArgs = restResource.getAllCmdArgs(param, strCmdArgs, cmd);
            result = restResource.handleDataQuery(cmd, strCmdArgs, pagination, flowpathRange, testRun, param, enableJavaQuery, queryId, sessionId);
            
            if (result == null) {
              return btIpSummaryObj;
            }
            
            HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) result.get("renamebackendNameMap");
            HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) result.get("actualBackendNameMap");
            HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) result.get("backendSubTypeNameMap");
            TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) result.get("aggDataForBackends");
            HashMap<Integer, BTIPResultDTO> iadMapObj = (HashMap<Integer, BTIPResultDTO>)result.get("dataObj");
            HashMap<Integer, String> actMap = (HashMap<Integer, String>) result.get("actualBackendNameMap");
            
            // A null aggregate map throws and ends in the catch below. An empty map selects the
            // per-call rows. Any entry at all selects the aggregate table with per-backend popups.
            if (aggMapForAllBackends.isEmpty()) {
              ArrayList<IndBtTableResp> btCalloutInfoInd = new ArrayList<IndBtTableResp>();
              // The panels of the passed-in object are filled in place, and that same list is then
              // wrapped in a new summary object. The caller's object therefore changes even though
              // a different object is returned.
              panelList = btIpSummaryObj.getPanels();
              btCalloutInfoInd = generateIndCallInfo(iadMapObj, actMap);
           
             for (Panels panel : panelList) {
              panel.setData(btCalloutInfoInd);
           }
              
              objBtipSummaryData.setPanels(panelList);
              logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
              
              if (objDDrUtils.inputparamValidations(btCalloutReqDTO.getCacheId())) {
                String jsondata = gson.toJson(result);
                
                CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 8, btCalloutReqDTO.getCacheId());
                
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));
              }
              
              return objBtipSummaryData;
            } else {
              // This label replaces the label of the first panel taken from the JSON template.
              String label = "BT Callout Details";
              return getAggeAndPopupTableData(result,label);
            }
          } catch (Exception e) {
            logger.error("Exception is coming {}",e);
          }
          // On any exception the caller's own object is returned, possibly with its panels already
          // filled above.
          return btIpSummaryObj;
    }
  

  @SuppressWarnings("unchecked")
  public BtIpSummaryData getAggeAndPopupTableData(HashMap<String, Object> map,String label) {
    BtIpSummaryData objBtipSummaryData = new BtIpSummaryData();
    ArrayList<Panels> panelList =  new ArrayList<Panels>();
    HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) map.get("renamebackendNameMap");
    HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
    HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) map.get("backendSubTypeNameMap");
    TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) map.get("aggDataForBackends");
    HashMap<Integer, BTIPResultDTO> iadMapObj = (HashMap<Integer, BTIPResultDTO>)map.get("dataObj");
    HashMap<Integer, String> actMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
    ArrayList<DetailedAggBtResp> detailedAggBtList = new ArrayList<DetailedAggBtResp>();
    ArrayList<IndBtPopupData> indBtPopupDataList = new ArrayList<IndBtPopupData>();
    ArrayList<IndBtPopupData> newIndBtPopupDataList = new ArrayList<IndBtPopupData>();
    try {
      // The panel layout and popup template are read from a JSON file. If reading fails, the error
      // is only logged and the bare object created above is kept, yet the next lines still need a
      // first panel.
      objBtipSummaryData = DDRUtils.readJsonFileAndMapToClass(objBtipSummaryData, DDRFilePath.IND_BT_CALLOUT_EXTENDED.getAbsolutePath());
    } catch (Exception e1) {
      logger.error("Exception is coming {}",e1);
    }
    panelList = objBtipSummaryData.getPanels();
    // This runs outside both try blocks, so a missing or empty panel list throws to the caller.
    // Called from getIndBTCallOutData, that lands in its catch, and the caller's own summary
    // object is returned.
    panelList.get(0).setLabel(label);
    indBtPopupDataList = objBtipSummaryData.getIndBtPopupData();
    // The entry keyed "-1" is removed before any rows are built, so it never appears in the
    // aggregate table or gets a popup. The removal changes the map held inside the query result
    // itself.
    aggMapForAllBackends.remove("-1");
    try {
    for (Map.Entry<String,AGG_Callout_Model> entry: aggMapForAllBackends.entrySet()){
      ArrayList<IndBtPopupResp> indBtPopupRespList = new ArrayList<IndBtPopupResp>();
      IndBtPopupData indBtPopupDat = new  IndBtPopupData();
      AGG_Callout_Model value = entry.getValue();
      String mapKey = entry.getKey();
      DetailedAggBtResp detailedBtresp = new DetailedAggBtResp();
      detailedBtresp = generateDetailedAggtable(mapKey, value, backendSTNMap, actualBNMap, renameBNMap);
      indBtPopupRespList =  generateDetailedIpPopup(mapKey, value, backendSTNMap, actualBNMap, renameBNMap);
      // Every backend's popup starts from a copy of the first template entry read from the JSON
      // file, so that template list must hold at least one element.
      indBtPopupDat = indBtPopupDataList.get(0).copy();
      indBtPopupDat.setData(indBtPopupRespList);
      indBtPopupDat.setBackendId(value.getBackendID());
      newIndBtPopupDataList.add(indBtPopupDat);
      detailedAggBtList.add(detailedBtresp);
      
    }
    
    for(Panels panel : panelList){
      panel.setData(detailedAggBtList);
    }
    objBtipSummaryData.setPanels(panelList);
    objBtipSummaryData.setIndBtPopupData(newIndBtPopupDataList);
    return objBtipSummaryData;
    } catch(Exception e) {
      logger.error("Exception is coming {}",e);
    }
    return objBtipSummaryData;
    
  }
  
  /**
   * Returns null when any step fails, and that null is set as the popup data by the caller.
   */
  public ArrayList<IndBtPopupResp> generateDetailedIpPopup(String mapKey, AGG_Callout_Model value, HashMap<Integer, String> backendSTNMap,  HashMap<Integer, String> actualBNMap,  HashMap<Integer, String> renameBNMap) {
    ArrayList<IndBtPopupResp> respList  = new ArrayList<IndBtPopupResp>();
    value.getBackendID();
    try{
     

    ArrayList<String> calloutTypeList =  new ArrayList<String>();
    ArrayList<String> backEndSubTypeList = new ArrayList<String>();
    ArrayList<String> startTimeList = new ArrayList<String>();
    ArrayList<Double> endTimeList = new ArrayList<Double>();
    ArrayList<Double> sendNWDelayList = new ArrayList<Double>();
    ArrayList<Double> recvNWDelayList = new ArrayList<Double>();
    calloutTypeList = value.getCallOutType();
    backEndSubTypeList = value.getBackendSubType();
    startTimeList = value.getStartAndEndTimeMap();
    endTimeList = value.getDuration();
    sendNWDelayList = value.getSenderNWDelay();
    recvNWDelayList = value.getReceiveNWDelay();
    for (int i=0; i < calloutTypeList.size(); i++) {
      IndBtPopupResp indBtObj = new IndBtPopupResp();
      String query =   getQueries(backEndSubTypeList.get(i),backendSTNMap);
      indBtObj.setQueries(query);
      String callOutType =  getCallOutType(calloutTypeList.get(i),value.getBackendType());
      indBtObj.setCallOutType(callOutType);
      // Start time and both network delays are read one index ahead of the callout type and
      // duration. Those three lists must each hold at least calloutTypeList.size() + 1 entries.
      // With 3 callouts, indexes 1 to 3 are read from them and 0 to 2 from the other two. A
      // shorter list throws here, and the whole popup list for this backend becomes null.
      indBtObj.setStartTime(startTimeList.get(i+1));
      indBtObj.setEndTime(endTimeList.get(i));
      indBtObj.setSourceNW(sendNWDelayList.get(i+1));
      indBtObj.setDestNW(recvNWDelayList.get(i+1));
      respList.add(indBtObj);
    }
    return respList;
    } catch(Exception e) {
      logger.error("Exception is coming {}",e);
      e.printStackTrace();
    }
    return null;
  }
  
  /**
   * A subtype of "" or "0" means no query text and shows "-". Any other value must parse as an
   * integer; text that does not parse throws, and the whole popup list becomes null. A subtype
   * missing from the map yields null, and a null subtype throws.
   */
  public String getQueries(String subType, HashMap<Integer, String> backendSTNMap) {
    String query =  "";
    if(subType.equals("") || subType.equals("0"))
      return "-";
    query = backendSTNMap.get(Integer.parseInt(subType));
    return query;
  }
	// getting detailed aggregate output table
	public DetailedAggBtResp generateDetailedAggtable(String key, AGG_Callout_Model value,HashMap<Integer, String> backendSTNMap,HashMap<Integer, String> actualBNMap,HashMap<Integer, String> renameBNMap){
		Gson gson = new Gson();
		key = key;
		DetailedAggBtResp detailedBtresp = new DetailedAggBtResp();
		DDRUtils util = new DDRUtils();
		try {
			String renamebackendIPname= "";
			String actualbackendIPname="";
			String backendType= "";
			String backendID= "";
			double totalDuration= 0.0;
			double avgDuration= 0.0;
			double avgNWDelay= 0.0;
			int count= 0;
			int errorCount= 0;
			double totalNWDelay= 0.0;
			double maxDuration= 0.0;
			double minDuration= 0.0;
			int mincount= 0;
			int maxcount= 0;
			
		    backendID = value.getBackendID();
			detailedBtresp.setBackendID(backendID);
			renamebackendIPname=renameBNMap.get(Integer.parseInt(detailedBtresp.getBackendID()));
			detailedBtresp.setRenamebackendIPname(renamebackendIPname);
			
			actualbackendIPname = actualBNMap.get(Integer.parseInt(detailedBtresp.getBackendID()));
			actualbackendIPname = util.getDecodedSqlQuery(actualbackendIPname);//#decode(percent_coding) sql query
			detailedBtresp.setActualbackendIPname(actualbackendIPname);
			
			backendType = getBackendTypeName(value.getBackendType());
			detailedBtresp.setBackendType(backendType);
			
			totalDuration= value.getDuration().get(0);
			detailedBtresp.setTotalDuration(totalDuration);

			// The call count includes error calls, so averages are taken over all calls. Both
			// divisions are double, so a zero count gives NaN or Infinity instead of an exception.
			count = value.getCountIndex()+value.getErrorCountIndex();
			detailedBtresp.setCount(count);
			
			avgDuration = totalDuration/count;
			detailedBtresp.setAvgDuration(avgDuration);
			
			errorCount = value.getErrorCountIndex();
			detailedBtresp.setErrorCount(errorCount);
			
			totalNWDelay= value.getSenderNWDelay().get(0) + value.getReceiveNWDelay().get(0);
			detailedBtresp.setTotalNWDelay(totalNWDelay);
			
			avgNWDelay = totalNWDelay/count;
			detailedBtresp.setAvgNWDelay(avgNWDelay);
			
			
			// Index 0 of the duration list holds the total used above; only the elements after it
			// are per-call durations. Example: [30.0, 10.0, 20.0] with 1 normal and 1 error call
			// gives count 2, avg 15, max 20 and min 10.
			ArrayList<Double> duration = value.getDuration();
			duration.remove(0);
			
			maxDuration = duration.stream().mapToDouble(v -> v).max().getAsDouble();
			detailedBtresp.setMaxDuration(maxDuration);
			
			minDuration = value.getDuration().stream().mapToDouble(v -> v).min().getAsDouble();
			detailedBtresp.setMinDuration(minDuration);
			
			mincount = Collections.min(value.getAgg_count().values());
			detailedBtresp.setMincount(mincount);
			
			maxcount = Collections.max(value.getAgg_count().values());
			detailedBtresp.setMaxcount(maxcount);
	
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return detailedBtresp;
	}

	/**
	 * Order matters. The "T" checks for specific backend types must come before the bare "T"
	 * check, or they would all report HTTP. Matching is case-sensitive, so "a" and "A" differ.
	 * backendType is read only when callOutType is "T".
	 */
	public static String getCallOutType(String callOutType ,String backendType) {
		if(callOutType.equals("a")) {
			return "Async Init";
		}
		else if(callOutType.equals("A")) {
			return "Async Exit";
		}
		else if(callOutType.equals("x")) {
			return "Asynchronous Thread Call";
		}
		else if((callOutType.equals("T") && backendType.equals("24"))) {
			return "LDAP";
		}
		else if((callOutType.equals("T") && backendType.equals("26"))) {
			return "SOCKET";
		}
		else if(callOutType.equals("T") && (backendType.equals("2")  ||   backendType.equals("10") || backendType.equals("15") || backendType.equals("16") || backendType.equals("25"))) {
			return "DATABASE";
		}
		else if(callOutType.equals("T")) {
			return "HTTP";
		}
		else if(callOutType.equals("E")) {
			return "CallOut Error";
		}else {
			return "OTHERS";
		}

	}
	/**
	 * Codes not listed here, such as "8", return "OTHER". The labels differ from getCallOutType:
	 * here "2" is JDBC and "10" is DB, while there both count as DATABASE. Codes 15, 16 and 25 all
	 * map to DATABASE.
	 */
	public static String getBackendTypeName(String backendType) {
		String backendTypeName = "OTHER";

		if (backendType.equals("1")) {
			return "HTTP";
		} else if (backendType.equals("2")) {
			return "JDBC";
		} else if (backendType.equals("3")) {
			return "COHERENCE";
		} else if (backendType.equals("4")) {
			return "RMI";
		} else if (backendType.equals("5")) {
			return "MemCache";
		} else if (backendType.equals("6")) {
			return "CLOUDANT";
		} else if (backendType.equals("7")) {
			return "HADOOP";
		} else if (backendType.equals("9")) {
			return "CASSANDRA";
		} else if (backendType.equals("10")) {
			return "DB";
		} else if (backendType.equals("14")) {
			return "JMSP";
		} else if (backendType.equals("15") || backendType.equals("25")) {
			return "DATABASE";
		} else if (backendType.equals("16")) {
			return "DATABASE";
		} else if (backendType.equals("24")) {
			return "LDAP";
		} else if (backendType.equals("26")) {
			return "SOCKET";
		}else{
			return backendTypeName;
		}
	}

	private ArrayList<IndBtTableResp> generateIndCallInfo(HashMap<Integer, BTIPResultDTO> iadMapObj, HashMap<Integer, String> actMap) {
		ArrayList<IndBtTableResp> indBtCallList = new ArrayList<IndBtTableResp>(); 
		try {
			for(Map.Entry<Integer, BTIPResultDTO> entry : iadMapObj.entrySet()) {
				BTIPResultDTO res = entry.getValue();
				IndBtTableResp indBtCall = new IndBtTableResp();
				indBtCall.setAverageNetworkDelay(res.getAverageNetworkDelay());
				indBtCall.setAvgResponseTime(res.getAvgResponseTime());
				// The backend name is null when actMap has no entry for the ID. A non-numeric ID
				// throws and ends the loop, returning the rows built so far.
				indBtCall.setBackendName(actMap.get(Integer.parseInt(res.getBackendID())));
				indBtCall.setMaxCount(res.getMaxCount());
				indBtCall.setMinNetworkDelay(res.getMinNetworkDelay());
				indBtCall.setMinRespTime(res.getMinRespTime());	
				indBtCall.setTotalCount(res.getTotalCount());
				indBtCall.setTotalNetworkDelay(res.getTotalNetworkDelay());
				indBtCall.setTotalRespTime(res.getTotalRespTime());
				indBtCallList.add(indBtCall);
			}

		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return indBtCallList;
	}

	public TransactionTrendTable getIpHealthTableData(EDReqDTO loadEDReqDTO, TransactionTrendTable table){
		try{
			long startTime = System.currentTimeMillis();
			TierBusinessTransactionDTO objTierBusinessTransactionDTO = new TierBusinessTransactionDTO();
			String key="";
			Gson gson = new Gson();
			Date date = new Date();

			String customDataOptions = Config.getIntValue("customDataOptions","");
			TimeZone timeZone = TimeZone.getDefault(); 

			startTime = System.currentTimeMillis();
			
			End2EndServiceImpl objEnd2EndServiceImpl= new End2EndServiceImpl();
            IntergrationPointDTO intergrationPointDTO = new IntergrationPointDTO();
    		// Only "intHealth" uses the integration-point data. Every other category uses tier
    		// business-transaction data. Comparisons ignore case, and an unmatched category falls
    		// through to getData().
    		if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
    			intergrationPointDTO = objEnd2EndServiceImpl.getBtTrendIpData(loadEDReqDTO);
            }else {
			    objTierBusinessTransactionDTO = objEnd2EndServiceImpl.getBtTrendData(loadEDReqDTO);
            }
			if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("all")) {
				table.setData(objTierBusinessTransactionDTO.getAllrowdata());
			}else if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("extbt")) {
				table.setData(objTierBusinessTransactionDTO.getExtRowData());
			}else if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
				table.setData(intergrationPointDTO.getExtRowData());
			}else {
				table.setData(objTierBusinessTransactionDTO.getData());
			}
			int serverOffset = ExecutionDateTime.getSystemTimeZoneGMTOffset().getRawOffset();
			// getYear() counts from 1900, so adding 1900 gives the calendar year.
			LinkedHashMap<String, String> eventDays = Event_Days.setEventDays(date.getYear()+1900);
			String eventDaysJson = gson.toJson(eventDays);
			System.out.println("**serverOffset="+serverOffset);
			System.out.println("**eventDays="+eventDays);
			System.out.println("**timeZone="+timeZone.getID());
			table.setTimeZone(timeZone.getID());
			table.setServerOffset(serverOffset);
			table.setEventdaysJson(eventDaysJson);
			table.setCustomDataOptions(customDataOptions);
			// Timestamps come from whichever DTO was actually fetched above, matching the category
			// branch.
			if(!loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
			  table.setStartTimeStamp(objTierBusinessTransactionDTO.getStartTimeStamp());
			  table.setEndTimeStamp(objTierBusinessTransactionDTO.getEndTimeStamp());
			}
			if(loadEDReqDTO.getBtCategory().equalsIgnoreCase("intHealth")) {
			  table.setStartTimeStamp(intergrationPointDTO.getStartTimeStamp());
			  table.setEndTimeStamp(intergrationPointDTO.getEndTimeStamp());
			}
			logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
	 }
	 catch(Exception e){
		 logger.error("Exception is coming {}", e);
		 return null;
	 }
	 return table;
   }

   public MethodCallingTable getMethodCallingTableData(MethodCallingReqDTO loadMCReqDTO, MethodCallingTable methodcallingres)  {
	   HashMap result = new HashMap();
	   try {
		   String key="";
		   Gson gson = new Gson();
		   DDRUtils objDDrUtils = new DDRUtils();
		   MultivaluedMap<String, String> param = objDDrUtils.methodCallDetailMap(loadMCReqDTO);
		   if (objDDrUtils.inputparamValidations(loadMCReqDTO.getCacheId())) {
			    TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
			    key = CachingManager.getKeyForCaching(inputCmdMap);
			    String cacheResult = CachingManager.InitCache(key, 3, loadMCReqDTO.getCacheId());
			    if ((cacheResult != null) && (cacheResult.length() > 0)) {
					result = new Gson().fromJson(cacheResult, result.getClass());
			    }

		   }
		   int testRun = Integer.parseInt(objDDrUtils.testRunNo(param.getFirst("testRun")));
		   if (null == ndTRMetaData) ndTRMetaData = new NDTestRunMetaData(testRun);
		   if (null == tracingExecuteQuery) tracingExecuteQuery = new TransactionTracingExecuteQuery(Integer.toString(testRun));
		   result=getResultMap(param, testRun, ndTRMetaData, tracingExecuteQuery, param.getFirst("FromAngular"));
		   // A null result returns the caller's table untouched rather than an empty one.
		   if(result == null) {
			   return methodcallingres;
		   }
		   // Saving uses the same validation that computed the key above. The key saved under is
		   // therefore never the empty default.
		   if (objDDrUtils.inputparamValidations(loadMCReqDTO.getCacheId())) {
				String jsondata = gson.toJson(result);
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 3, loadMCReqDTO.getCacheId());
		   }
		     methodcallingres =getMethodCallingTableRes(param,result, methodcallingres);
	   }catch(Exception e) {
		   logger.error("Exception is coming {}", e);
	   }
	   return methodcallingres;
    }
	public MethodCallingTable getMCallChildFPTableData(MethodCallingReqDTO loadMCReqDTO, MethodCallingTable methodcallingres)  {
		 HashMap result = new HashMap();
		 try {
			   String key="";
			   DDRUtils objDDrUtils = new DDRUtils();
			   MultivaluedMap<String, String> param = objDDrUtils.methodCallChildFPMap(loadMCReqDTO);
			   result = getCallOutDetailsForBTMap(param);
			   if(result == null) {
				   return methodcallingres;
			   }
			   // Appended so getFirst("FromAngular") has a value, which selects the map branch in
			   // getMethodCallingTableRes. If the map already held a value, that earlier one is
			   // what getFirst returns.
			   param.add("FromAngular","1");
			   methodcallingres =getMethodCallingTableRes(param,result, methodcallingres);
			 
		   }catch(Exception e) {
			   logger.error("Exception is coming {}", e);
		   }
		  return methodcallingres;
	 }
	public MethodCallingTable getMethodCallingTableRes(MultivaluedMap<String, String> param, HashMap result, MethodCallingTable methodcallingres) {
		 TreeTable treeTable = null;
		 DataTable dataTable = null; 
		 ArrayList<MethodCallingTreeDTO> downloadData = null;
		 ArrayList<HashMap<String, String>>  mctDataTable = null;
		 HashMap returnMap =null;
		 try {
			  treeTable = methodcallingres.getTreeTable();
			  dataTable = methodcallingres.getDataTable();
			 // "2" means treedata is a plain list. Any other value means it is a map whose "data"
			 // entry holds the rows. A missing FromAngular throws and leaves the table as filled
			 // so far.
			 if(param.getFirst("FromAngular").equals("2")){
				 ArrayList treeData = (ArrayList)result.get("treedata");
				 treeTable.setData(treeData);
			 }else {
				 HashMap<String, ArrayList<Object>> mergedTreeData = (HashMap<String, ArrayList<Object>>)result.get("treedata");
			     // set data in treetable
				 treeTable.setData(mergedTreeData.get("data"));
			 }
			  downloadData = (ArrayList)result.get("data");
			  Map<String, String[]> fpsInfo = (Map<String, String[]>)result.get("fpsInfo");
			  ArrayList<String> filteredList = (ArrayList<String>)result.get("uniqueMethods");
			  LinkedHashMap<String,ArrayList<MethodCallingTreeDTO>> repeatMap =(LinkedHashMap<String, ArrayList<MethodCallingTreeDTO>>) result.get("repeatMethodsData");
			  LinkedHashMap<String,Integer> repeatMethodCount =(LinkedHashMap<String, Integer>) result.get("repeatMethodsCount");
			  // Unboxing casts; a missing total throws, so the remaining setters are skipped.
			  double totalSelfTime =(double)result.get("totalSelfTime");
			  double totalQueueTime =(double)result.get("totalQueueTime");
			  mctDataTable = getMCTFpsInfo(fpsInfo);
			  returnMap = getUniqueMethodList(filteredList);
			 
			  treeTable.setDownloaddata(downloadData);
			  treeTable.setUniqueMethods(filteredList);
			  treeTable.setPackages((ArrayList)returnMap.get("packages"));
			  treeTable.setClasses((ArrayList)returnMap.get("classes"));
			  treeTable.setMethods((ArrayList)returnMap.get("methods"));
			  dataTable.setFpsInfo(fpsInfo);
			  dataTable.setData(mctDataTable);
			  methodcallingres.setTreeTable(treeTable);
			  methodcallingres.setDataTable(dataTable);
			  methodcallingres.setRepeatMethodsData(repeatMap);
			  methodcallingres.setRepeatMethodsCount(repeatMethodCount);
			  methodcallingres.setTotalSelfTime(totalSelfTime);
			  methodcallingres.setTotalQueueTime(totalQueueTime);
		 }catch(Exception e) {
			 logger.error("Exception is coming {}", e);
		 }
		 return methodcallingres;
	}
  /**
   * Converts each sequence number with its instance and line number into one row for the data
   * table.
   */
  public ArrayList<HashMap<String, String> > getMCTFpsInfo(Map<String, String[]> fpsInfo){
	  ArrayList<HashMap<String, String> > mctFPSlist = new ArrayList<HashMap<String, String> >();
	  try {
	  for (Map.Entry<String, String[]> entry : fpsInfo.entrySet()) {
          String sequenceNo = entry.getKey();
		  // Each value must have at least two elements. A shorter array throws, and only the rows
		  // built so far are returned.
		  String [] fpsData =entry.getValue();  // { instance ,lineno} 0th index,1st index 
		  HashMap<String, String> map = new HashMap<String, String>();
		  map.put("sequenceno", sequenceNo);
		  map.put("instance", fpsData[0]);
		  map.put("lineno", fpsData[1]);
		  mctFPSlist.add(map);
        }

	  }catch(Exception e) {
		  logger.error("Exception is coming {}", e);
	  }
	  return mctFPSlist;
	  
  }
	public HashMap getUniqueMethodList(ArrayList<String> filteredList ){
		  String packageName;
		  String className;
		  String methodName;
		  String temp1;
		  List<com.dorrerio.ddr.dto.Package> packagesList = new ArrayList<com.dorrerio.ddr.dto.Package>();
		  List<com.dorrerio.ddr.dto.Class> clsList=new ArrayList<com.dorrerio.ddr.dto.Class>();
		  List<Method> methodsList =new ArrayList<Method>();
		  HashMap returnMap = new HashMap ();
		  try {
			  // The three lists stay parallel: index i of each comes from entry i. Duplicates are
			  // kept.
			  for(int i=0;i<filteredList.size();i++)
			  {
				  String temp=filteredList.get(i);
				  // Splits "pkg.Class.method" at its last two dots. Example: "com.a.Foo.bar" gives
				  // package "com.a", class "Foo", method "bar". An entry with fewer than two dots
				  // throws here. Since the map is filled only after the loop, the returned map is
				  // then empty.
				  temp1=temp.substring(0, temp.lastIndexOf("."));
				  methodName=temp.substring(temp.lastIndexOf(".")+1, temp.length());
				  packageName=temp1.substring(0, temp1.lastIndexOf("."));
				  className=temp1.substring(temp1.lastIndexOf(".")+1, temp1.length());
				  com.dorrerio.ddr.dto.Package packages = new com.dorrerio.ddr.dto.Package(); 
				  com.dorrerio.ddr.dto.Class classes = new com.dorrerio.ddr.dto.Class();
				  Method methods = new Method();
				  packages.setLabel(packageName);
				  packages.setValue(packageName);
				  classes.setLabel(className);
				  classes.setValue(className);
				  methods.setLabel(methodName);
				  methods.setValue(methodName);
				  packagesList.add(packages);
				  clsList.add(classes);
				  methodsList.add(methods);
	             
			  }
			  returnMap.put("packages", packagesList);
			  returnMap.put("classes", clsList);
			  returnMap.put("methods", methodsList);

		  }catch(Exception e) {
			  logger.error("Exception is coming {}", e);
		  }

		  return returnMap;
	  }
	@Override
	public String getTransactionFlowMapData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		try {
			String commandArgs = getCmndArgs(trxnFlowMapReqDTO);
			// No command arguments means nothing to query, so an empty JSON array is returned, the
			// same as on failure.
			if(null == commandArgs) {
				return "[]";
			}
			TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, trxnFlowMapReqDTO.getNdeId(), userName);
			return transactionFlowQuery.checkAndProvideInfo();
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return "[]";
	}
	@Override
	public TrxnFlowMapTable getTransactionFlowQuery(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		TrxnFlowMapTable trxnFlowQuery = new TrxnFlowMapTable();;
		trxnFlowQuery = getTrxnFlowMapDataFromJsonFile();
		List<Panels> panelList = trxnFlowQuery.getPanels();
		List<Panels> newpanelList= getTransactionFlowQueryData(trxnFlowMapReqDTO, userName, panelList);
		trxnFlowQuery.setPanels(newpanelList);
		return trxnFlowQuery;

	}

	/**
	 * Returns null when no command arguments can be built or the query fails. The caller then
	 * stores null as its panel list.
	 */
	public List<Panels> getTransactionFlowQueryData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, String userName, List<Panels> panelList) {
		long startTime = System.currentTimeMillis();
		HashMap result = null;
		try {
			String commandArgs = getCmndArgs(trxnFlowMapReqDTO);
			if(null == commandArgs) {
				return null;
			}
			TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, trxnFlowMapReqDTO.getNdeId(), userName);
			result = transactionFlowQuery.getTrxnFlowMapData(trxnFlowMapReqDTO.getNdeId());
			logger.debug("Rest Call Completed for fetching Data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
			// Every panel receives the same result map instance.
			for(Panels panel :panelList) {
				panel.setData(result);
			}
			return panelList;
		}catch(Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return null;
	}

	/**
	 * The template is re-read from disk on each call. The reader is closed by try-with-resources,
	 * and any read or parse failure returns null.
	 */
	public TrxnFlowMapTable getTrxnFlowMapDataFromJsonFile() {

		Gson gson;
		TrxnFlowMapTable objTabledata = null;
		try {
			gson = new Gson();
			try (JsonReader reader = new JsonReader(new FileReader(DDRFilePath.TRXN_FLOW_MAP_JSON.getAbsolutePath()))) {
				objTabledata = gson.fromJson(reader, TrxnFlowMapTable.class);
			}
			return objTabledata;
		} catch (Exception e) {
			logger.error("Exception is coming {}", e);
			return null;
		}
	}
	@Override
	public TrxnFlowMapTable getTransactionFlowMapMetaData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
		TrxnFlowMapTable trxnFlowMetaData = new TrxnFlowMapTable();
		trxnFlowMetaData = getTrxnFlowMapDataFromJsonFile();
		List<Panels> panelList = trxnFlowMetaData.getPanels();
		List<Panels> newpanelList= getTxnFlowQueryMetaData(trxnFlowMapReqDTO, panelList);
		trxnFlowMetaData.setPanels(newpanelList);
		return trxnFlowMetaData;
	}

  public List<Panels> getTxnFlowQueryMetaData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, List<Panels> panelList) {
    long startTime = System.currentTimeMillis();
    HashMap metaMap = new HashMap();
    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapMetaParams(trxnFlowMapReqDTO);
    try {
      String testRun = param.getFirst("testRun");
      String entityID = param.getFirst("entityID");
      String sqlIDs = param.getFirst("sqlIDs");
      String subType = param.getFirst("subType");
      RestResource restResource = new RestResource();
      metaMap = restResource.getTransactionFlowQueryMetaDataMap(subType, testRun, entityID, sqlIDs);
      logger.debug("Rest Call Completed for fetching Data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
      for (Panels panel : panelList) {
        panel.setData(metaMap);
      }
      return panelList;
    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception is coming {}", e);
    }
    return panelList;
  }

  public String getCmndArgs(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {

    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapParams(trxnFlowMapReqDTO);
    StringBuilder strCmdArgs = new StringBuilder();

    String testRun = param.getFirst("testRun");
    String object = param.getFirst("object");
    String status = param.getFirst("status");
    String fpInstance = param.getFirst("fpInstance");

    String startTime = param.getFirst("startTime");
    String endTime = param.getFirst("endTime");
    String enableNewSQB = param.getFirst("enableNewSQB");
    String enableDDRDebug = param.getFirst("enableDDRDebug");

    validateField(strCmdArgs, testRun, "--testrun");
    validateField(strCmdArgs, object, " --object ");
    validateField(strCmdArgs, status, "  --status ");
    validateField(strCmdArgs, fpInstance, " --getchildflowpath");

    validateField(strCmdArgs, startTime, " --abs_starttime");
    validateField(strCmdArgs, endTime, " --abs_endtime");
    validateField(strCmdArgs, enableNewSQB, "--enableNewSQB");
    validateField(strCmdArgs, enableDDRDebug, " --enableDDRDebug");

    return strCmdArgs + "";

  }

  @Override
  public String getExceptionStackData(ExcepStackDataReqDto excpSatckDataReqDTO) {
    String result = "";
    result = getExcepStackData(excpSatckDataReqDTO);
    return result;
  }

  public String getExcepStackData(ExcepStackDataReqDto excpSatckDataReqDTO) {
    String result = "";
    String key = "";
    Gson gson = new Gson();
    DDRUtils objDDrUtils = new DDRUtils();

    MultivaluedMap<String, String> param = objDDrUtils.getExcpStackDataParams(excpSatckDataReqDTO);
    try {
      if (objDDrUtils.inputparamValidations(excpSatckDataReqDTO.getCacheId())) {
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        String cacheResult = CachingManager.InitCache(key, 13, excpSatckDataReqDTO.getCacheId());
        if (cacheResult != null && cacheResult.length() > 0) {
          result = cacheResult;
        }
      }

      String fqm = excpSatckDataReqDTO.getFqm();
      String packageName = "";
      String sourceFile = "";
      String methodName = "";
      String lineNum = "", sLlineNum = "", eLlineNum = "";
      long startTime = System.currentTimeMillis();
      if (objDDrUtils.inputparamValidations(fqm)) {
        lineNum = fqm.substring(fqm.indexOf(":") + 1, fqm.indexOf(")"));
        sLlineNum = "/*SL:" + lineNum + "*/";
        eLlineNum = "/*EL:" + lineNum + "*/";

        int bracketIndex = fqm.indexOf("(");
        int lastIndexOfSrc = fqm.indexOf(":");
        sourceFile = fqm.substring(bracketIndex + 1, lastIndexOfSrc);
        String pcmStr = fqm.substring(0, bracketIndex);
        int indexMethod = pcmStr.lastIndexOf(".");
        String packClassStr = pcmStr.substring(0, indexMethod);
        int indexPkg = packClassStr.lastIndexOf(".");
        packageName = packClassStr.substring(0, indexPkg);
        methodName = pcmStr.substring(indexMethod + 1, pcmStr.length());
      }
        RestResource restResource = new RestResource();
        String methodBody = restResource.readMethodBody(fqm, excpSatckDataReqDTO.getJ_uid(), excpSatckDataReqDTO.getTierName(), excpSatckDataReqDTO.getServerName(), excpSatckDataReqDTO.getInstanceName(), excpSatckDataReqDTO.getTestRun(),
                sLlineNum, eLlineNum, packageName, sourceFile, methodName);
        methodBodyStr = methodBody.trim();
        result = methodBody;
        logger.debug("Rest Call Completed for fetching data. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

        if (objDDrUtils.inputparamValidations(excpSatckDataReqDTO.getCacheId())) {

          CachingManager.saveDataIntoFile(key.hashCode(), result, 13, excpSatckDataReqDTO.getCacheId());
        }
        return result;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

  @Override
  public TableData getAggregateTransactionFlowMap(TransactionFlowMapReqDTO aggreTrxnFMReqDTO, HttpServletRequest request) {
    TableData aggreTrxnFlowMap = new TableData();
    aggreTrxnFlowMap = getAggreTrxnFlowMapDataFromJsonFile();
    List<Panels> panelsList = aggreTrxnFlowMap.getPanels();
    List<Panels> newpanelsList = getAggregateTrxnFlowMapData(aggreTrxnFMReqDTO, panelsList, request);
    aggreTrxnFlowMap.setPanels(newpanelsList);
    return aggreTrxnFlowMap;
  }

  public TableData getAggreTrxnFlowMapDataFromJsonFile() {
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.AGGR_TRXN_FLOW_MAP_JSON.getAbsolutePath()));
      return gson.fromJson(reader, TableData.class);
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }

  }

  public List<Panels> getAggregateTrxnFlowMapData(TransactionFlowMapReqDTO trxnFlowMapReqDTO, List<Panels> panelList, HttpServletRequest request) {
    try {
      String result = "";
      String key = "";
      Gson gson = new Gson();
      int reportID = 41;
      DDRUtils objDDrUtils = new DDRUtils();
      MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapParams(trxnFlowMapReqDTO);
      String isRefresh = trxnFlowMapReqDTO.getRefresh();
      String isComp = String.valueOf(trxnFlowMapReqDTO.getIsCompress());
      String displayName = trxnFlowMapReqDTO.getDisplayName();

      String tierId = param.getFirst("tierId");
      String urlIndex = trxnFlowMapReqDTO.getUrlIndex();
      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getCacheId())) {

        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        reportID = (null != isComp && isComp.equals("1")) ? 42 : 41;

        String cacheResult = CachingManager.InitCache(key, reportID, trxnFlowMapReqDTO.getCacheId());
        if ((cacheResult != null && cacheResult.length() > 0) && (Integer.parseInt(isRefresh) == 0))
          result = (String) gson.fromJson(cacheResult, result.getClass());
      }

      long startTime = System.currentTimeMillis();
      String strCmdName = "ndi_db_get_flowpath_data";
      StringBuilder strCmdArgs = new StringBuilder();

      boolean enableIps = false;
      try{ 
          enableIps = Boolean.parseBoolean(param.getFirst("enableIps"));
      }catch(Exception e){
    	  logger.error("Exception is coming {}", e);
      }

      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getBtName()) && !objDDrUtils.inputparamValidations(urlIndex)) {
        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(trxnFlowMapReqDTO.getTestRun());
        urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()), trxnFlowMapReqDTO.getBtName());
      }
      if (objDDrUtils.inputparamValidations(trxnFlowMapReqDTO.getTierName()) && !objDDrUtils.inputparamValidations(tierId)) {
        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(trxnFlowMapReqDTO.getTestRun());
        tierId = tracingExecuteQuery.getTierIndexFromTierName(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()), trxnFlowMapReqDTO.getTierName());
      }

      validateField(strCmdArgs, trxnFlowMapReqDTO.getTestRun(), " --testrun ");
      validateField(strCmdArgs, tierId, " --tierid ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getServerId(), " --serverid ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getAppId(), " --appid ");
      validateField(strCmdArgs, urlIndex, " --urlidx ");

      validateField(strCmdArgs, trxnFlowMapReqDTO.getStartTime(), " --abs_starttime ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getEndTime(), " --abs_endtime ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getBtCategory(), " --btcategory ");
      validateField(strCmdArgs, trxnFlowMapReqDTO.getStatus(), " --status");

      strCmdArgs.append("  --thread_fp 2 ");

      Vector<String> vecCmdOutput = new Vector<String>();
      CmdExec cmdExec = new CmdExec();

      String trStartTimeStr = Scenario.getTestRunStartTime(Integer.parseInt(trxnFlowMapReqDTO.getTestRun()));
      RestResourceProcessor.trStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(trStartTimeStr, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      boolean bolRsltFlag = (trxnFlowMapReqDTO.getIsSDC() == 1) ? cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null) : true;

      boolean isR = isRefresh.equals("1") ? true : false;
      
	   //Appending displayName to the URL passed for the flow map
	   if (null != displayName) {
		   displayName = displayName + "/";
		   checkNodeMultiDC = displayName;
	   } else {
		  displayName = "-/";
	   }

      TrxFlowmapDataInfo trxFlowmapDataInfo = new TrxFlowmapDataInfo();
      result = trxFlowmapDataInfo.getAggModelOfTrxFlow(trxnFlowMapReqDTO.getUrl() + displayName, vecCmdOutput,
          trxnFlowMapReqDTO.getTestRun(), trxnFlowMapReqDTO.getBtName(),
          trxnFlowMapReqDTO.getStart(), trxnFlowMapReqDTO.getEnd(), key.hashCode(), isR,
          trxnFlowMapReqDTO.getStartTime(), trxnFlowMapReqDTO.getEndTime(), String.valueOf(trxnFlowMapReqDTO.getIsMDC()), trxnFlowMapReqDTO.getRootFpsMDC(), enableIps, trxnFlowMapReqDTO.getCustomQueryParam());

      if (result == null) {
        return null;
      }
      logger.debug("Length of Result--", result.length());
      String[] data = result.split("%%%");
      result = data[0];

      String url = request.getRequestURL().toString();

      if (data.length > 1 && trxnFlowMapReqDTO.getIsSDC() == 1) {
        strCmdArgs = new StringBuilder();
        objDDrUtils.validateParam(strCmdArgs, "testRun", trxnFlowMapReqDTO.getTestRun());
        objDDrUtils.validateParam(strCmdArgs, "strStartTime", trxnFlowMapReqDTO.getStartTime());
        objDDrUtils.validateParam(strCmdArgs, "strEndTime", trxnFlowMapReqDTO.getEndTime());
        objDDrUtils.validateParam(strCmdArgs, "statusCode", trxnFlowMapReqDTO.getStatus());
        objDDrUtils.validateParam(strCmdArgs, "tierName", trxnFlowMapReqDTO.getTierName());
        objDDrUtils.validateParam(strCmdArgs, "btName", trxnFlowMapReqDTO.getBtName());
        objDDrUtils.validateParam(strCmdArgs, "start", String.valueOf(trxnFlowMapReqDTO.getStart()));
        objDDrUtils.validateParam(strCmdArgs, "end", String.valueOf(trxnFlowMapReqDTO.getEnd()));
        objDDrUtils.validateParam(strCmdArgs, "btCategory", trxnFlowMapReqDTO.getBtCategory());
        objDDrUtils.validateParam(strCmdArgs, "refresh", isRefresh);
        objDDrUtils.validateParam(strCmdArgs, "isCompress", isComp);
        objDDrUtils.validateParam(strCmdArgs, "isMDC", String.valueOf(trxnFlowMapReqDTO.getIsMDC()));
        objDDrUtils.validateParam(strCmdArgs, "isSDC", String.valueOf(trxnFlowMapReqDTO.getIsSDC()));
        objDDrUtils.validateParam(strCmdArgs, "enableIps", String.valueOf(enableIps));
        objDDrUtils.validateParam(strCmdArgs, "displayName", trxnFlowMapReqDTO.getDisplayName());
        url = url + "/" + trxnFlowMapReqDTO.getTestRun() + "?" + strCmdArgs;

        RestResource restResource = new RestResource();
        result = result + restResource.handleMDCChildrensToDraw(data[1], url, trxnFlowMapReqDTO.getCacheId(), enableIps, trxnFlowMapReqDTO.getCustomQueryParam(), isRefresh, request.getHeader("cctx"),request.getHeader("NodeInfo"));
      }

      Map<String, Object> btTrendMap = new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {
      }.getType());

      logger.debug("Rest Call Completed for fetching AGG Transaction FlowMap. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

      if (reportID == 42)
        CachingManager.saveDataIntoFile(key.hashCode(), result, reportID, trxnFlowMapReqDTO.getCacheId());
      else
        CachingManager.saveDataIntoFile(key.hashCode(), result, 41, trxnFlowMapReqDTO.getCacheId());

      for (Panels panel : panelList) {
        panel.setData(btTrendMap);
      }
      return panelList;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

  @Override
  public HashMap<String, Object> getMultiDCData(TransactionFlowMapReqDTO trxnFlowMapReqDTO) {
    HashMap<String, Object> result = new HashMap<>();
    DDRUtils objDDrUtils = new DDRUtils();
    String url = "DashboardServer/v2/ddr/trxnflowquerydata";
    String tr = trxnFlowMapReqDTO.getTestRun();
    MultivaluedMap<String, String> param = objDDrUtils.getTrxnFlowMapMultiDCParams(trxnFlowMapReqDTO);
    result = handleMDCData(url, tr, param);
    return result;
  }

  public HashMap<String, Object> handleMDCData(String Url, String tr, MultivaluedMap<String, String> param) {
    RestResource restResource = new RestResource();
    StringBuilder resultSB = new StringBuilder();
    DDRUtils objDDrUtils = new DDRUtils();
    Gson gson = new Gson();
    String postFixURL = Url;
    String allDCInfo = restResource.getDDRDCInfo(tr);
    HashMap<String, String[]> dcInfoMap = restResource.getMapFromDCInfo(allDCInfo);
    HashMap<String, Object> retMap = new HashMap<String, Object>();

    for (Map.Entry<String, String[]> entry : dcInfoMap.entrySet()) {
      String[] props = entry.getValue();
      String dcName = entry.getKey();
      try {
        logger.debug("Current DC -> " + entry.getKey());
        String url = "";

        String ip = props[0].toString().trim();
        String protocol = props[2].toString().trim().replaceAll("\\]", "");
        String port = props[1].toString().trim();
        logger.debug("Properties : IP " + ip + "  , port : " + port + " , protocol : " + protocol);

        String childTestRun = props[6].toString().trim().replaceAll("\\]", "");
        resultSB.append(",");
        String returnVal = "";

        if (protocol.equalsIgnoreCase("https")) { // Make a HTTPS post call
          logger.debug("Inside POST Case");
          url = protocol + "://" + ip + ":" + props[1] + "/" + postFixURL;

          param.remove("testRun");
          param.add("testRun", childTestRun);
          String urlParameters = gson.toJson(param);
          urlParameters = urlParameters.replace("[", "").replace("]", "");
          returnVal = DDRUtils.callHTTPSURLPOST(url, ip, urlParameters);

        } else if (protocol.equalsIgnoreCase("http")) {

          logger.debug("Inside POST Case");
          url = protocol + "://" + ip + ":" + props[1] + "/" + postFixURL;

          param.remove("testRun");
          param.add("testRun", childTestRun);
          String urlParameters = gson.toJson(param);
          urlParameters = urlParameters.replace("[", "").replace("]", "");
          returnVal = DDRUtils.callHTTPURLPOST(url, ip, urlParameters);
        }
        if (null == returnVal || returnVal.length() == 0 || returnVal.startsWith("{\"ERROR:")) {
          CacheAgg = false;
        }

        HashMap<String, Object> returnMap = new Gson().fromJson(returnVal, new TypeToken<HashMap<String, Object>>() {
        }.getType());
        retMap.put(dcName, returnMap);

      } catch (Exception e) {
        logger.error("Exception is coming {}", e);
        resultSB.append("{\"Error in retriving data for \": \"" + props[0] + "\"}");
      }

    }
    return retMap;
  }

  @Override
  public ServiceMethodTimingData getServicetMethodTimingData(MethodTimingReqDTO serviceMethodTimingReqDTO, HttpServletRequest request) {
    ServiceMethodTimingData smtData = new ServiceMethodTimingData();
    ServiceMethodTimingTable smtTable = new ServiceMethodTimingTable();
    smtData = getServicetMTDataFromJsonFile();
    smtData.getSmtData().setData(getServicetMTTableData(serviceMethodTimingReqDTO, request));
    return smtData;
  }

  private ServiceMethodTimingData getServicetMTDataFromJsonFile() {
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.SERVICE_METHOD_TIMING_JSON.getAbsolutePath()));
      return gson.fromJson(reader, ServiceMethodTimingData.class);
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      return null;
    }
  }

	/**
	 * Returns one ServiceMethodTimingResData per row under "data". Returns an empty list when the
	 * REST call gives no data, and null only when an exception is caught.
	 */
	private ArrayList<ServiceMethodTimingResData> getServicetMTTableData(MethodTimingReqDTO serviceMTReqDTO, HttpServletRequest request)
	{
		try
		{
			long startVar = System.currentTimeMillis();
			HashMap<String, Object> result = null;
			String key = "";
			String sessionId = request.getSession().getId();
			Gson gson = new Gson();
			DDRUtils objDDrUtils = new DDRUtils();
			MultivaluedMap<String, String> param = objDDrUtils.getServiceMethodTimingMap(serviceMTReqDTO);
			if (objDDrUtils.inputparamValidations(serviceMTReqDTO.getCacheId()))
			{
				// create key for cache
				TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);

				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 91, serviceMTReqDTO.getCacheId());
				if (cacheResult != null && cacheResult.length() > 0)
				{
					result = gson.fromJson(cacheResult, HashMap.class);
				}
			}
			long startTime = System.currentTimeMillis();
			RestResource restResource = new RestResource();
			result = restResource.getServiceMethodTimingData(param, sessionId);
			// A missing result or "data" entry gives an empty list rather than null, so callers
			// can still tell this case apart from a failure.
			if (result == null || result.get("data") == null)
			{
				return new ArrayList<>();
			}
			logger.debug("Rest Call Completed. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));

			ArrayList<ServiceMethodTimingResData> serviceMTList = (ArrayList) result.get("data");
			ArrayList<ServiceMethodTimingResData> columnsList = new ArrayList<>();
			for (ServiceMethodTimingResData serviceMethodTiming : serviceMTList)
			{
				columnsList.add(serviceMethodTiming);
			}
			if (objDDrUtils.inputparamValidations(serviceMTReqDTO.getCacheId()))
			{
				// saving data into file through in mem cacheing
				String jsondata = gson.toJson(result);
				// This runs under the same cacheId check as the lookup, so key has always been
				// built from the inputs before it is hashed.
				CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 91, serviceMTReqDTO.getCacheId());
				logger.debug("Data fetched for Service Method Timing....time : {} ms.", (System.currentTimeMillis() - startVar));
			}
			return columnsList;
		}
		catch (Exception e)
		{
			logger.error("Exception is coming {}", e);
			return null;
		}
	}
  
	@Override
	public BtIpSummaryData getHotspotBackendName(HotspotReqDTO hotspotReqDTO) 
	{ 
		BtIpSummaryData hotspotBackendNameMap = new BtIpSummaryData();
		hotspotBackendNameMap = getHotspotBackendNameData(hotspotReqDTO);
		return hotspotBackendNameMap;
	}
	
	/**
	 * Returns the aggregate table when "aggDataForBackends" has entries, and otherwise the JSON
	 * template filled with one row per backend call. On an exception it returns whatever
	 * objHotspotBNData holds at that point.
	 */
	private BtIpSummaryData getHotspotBackendNameData(HotspotReqDTO hotspotReqDTO)
	{
		BtIpSummaryData objHotspotBNData = new BtIpSummaryData();
		HashMap<String, Object> result = null;
		Gson gson = new Gson();
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> param = null;
		String key = "";
		try
		{
			long startVar = System.currentTimeMillis();
			param = objDDrUtils.getHotspotMap(hotspotReqDTO);
			if (objDDrUtils.inputparamValidations(hotspotReqDTO.getCacheId())) 
			{
				// create key for cache			
				TreeMap<String, String> inputCmdMap =objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				
				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 82, hotspotReqDTO.getCacheId());
				 if (cacheResult != null && cacheResult.length() > 0) 
				 {
					result = gson.fromJson(cacheResult, HashMap.class);
				 }
			 }
			 long startingTime = System.currentTimeMillis();
			 RestResource restResource = new RestResource();
			 
			 result = restResource.getHotspotBackendData(hotspotReqDTO.getTestRun(), hotspotReqDTO.getTierId(), hotspotReqDTO.getServerId(),
					 hotspotReqDTO.getAppId(), hotspotReqDTO.getThreadId(), hotspotReqDTO.getStartTime(), hotspotReqDTO.getHsDuration(),
					 hotspotReqDTO.getFlowpathInstance(), hotspotReqDTO.getStrStartTime(), hotspotReqDTO.getStrEndTime(), hotspotReqDTO.getCacheId());
			 logger.debug("Rest Call Completed. Total Time Taken: {} ms.", (System.currentTimeMillis() - startingTime));
			 
			 // If the response has no "aggDataForBackends" entry, the isEmpty check below throws,
			 // and the catch returns objHotspotBNData.
			 TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) result.get("aggDataForBackends");
			 if (objDDrUtils.inputparamValidations(hotspotReqDTO.getCacheId())) 
			 {				
				 // saving data into file through in mem cacheing
				 String jsondata = gson.toJson(result);
				 CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 82, hotspotReqDTO.getCacheId());
				 logger.debug("Data fetched for Hotspot Backend Name....time : {} ms.",(System.currentTimeMillis() - startVar));
			 }
			 
			 // The template is read after the response has been cached, so a failed template read
			 // does not stop the cache from being written.
			 objHotspotBNData = getHotspotBNDataFromJsonFile();
			 
			 if(!aggMapForAllBackends.isEmpty())
			 {
				 // Only the first template panel's label is used, so the template must contain at
				 // least one panel.
				 String label = objHotspotBNData.getPanels().get(0).getLabel();
				 return getAggeAndPopupTableData(result, label); 
			 }
			 else
			 {
				 return getHotspotBNInfoData(result, objHotspotBNData);
			 }
		}
		catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return objHotspotBNData;
	}
	
	/* Read data from json file */
	private BtIpSummaryData getHotspotBNDataFromJsonFile()
	{
	   try
	   {
		  Gson gson = new Gson();//googles GSON API
		  JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HOTSPOT_BACKEND_NAME_JSON.getAbsolutePath()));//getting original fetched Panels information from json file
		  return gson.fromJson(reader, BtIpSummaryData.class);
	   }
	   catch(Exception e)
	   {
		  logger.error("Exception is coming {}", e);
	   }
	   return null;
	}
	
	/**
	 * Builds one row per entry in "backendInfoList". Names are looked up by backend id and the
	 * query text by backend subtype. On an exception the template is returned without rows.
	 */
	public BtIpSummaryData getHotspotBNInfoData(HashMap<String, Object> map, BtIpSummaryData hotspotBackendNameMap)
	{
		DDRUtils objDDrUtils = new DDRUtils();
		try
		{
		   ArrayList<BackendHotSpotDTO> bInfoList = (ArrayList<BackendHotSpotDTO>) map.get("backendInfoList");
		   HashMap<Integer, String> renameBNMap = (HashMap<Integer, String>) map.get("renamebackendNameMap");
		   HashMap<Integer, String> actualBNMap = (HashMap<Integer, String>) map.get("actualBackendNameMap");
		   HashMap<Integer, String> backendSTNMap = (HashMap<Integer, String>) map.get("backendSubTypeNameMap");
		   TreeMap<String, AGG_Callout_Model> aggMapForAllBackends = (TreeMap<String, AGG_Callout_Model>) map.get("aggDataForBackends");
		   String fpInst = (String) map.get("fpInst");
		   ArrayList<HotSpotBNDataDTO> bnDataList = new ArrayList<HotSpotBNDataDTO>();
		   
		   for(int i = 0; i < bInfoList.size(); i++)
		   {
			  HotSpotBNDataDTO bnDataDTO = new HotSpotBNDataDTO();
			  bnDataDTO.setIpName(renameBNMap.get(bInfoList.get(i).getBackendId()));
			  // An id missing from actualBackendNameMap makes replace throw, and the catch returns
			  // the template without rows.
			  String dIpName = actualBNMap.get(bInfoList.get(i).getBackendId());
			  // For example, "db&#46;host" becomes "db.host".
			  dIpName = dIpName.replace("&#46;",".");// decode escaped dots
			  bnDataDTO.setDiscoveredIpName(dIpName);
			  bnDataDTO.setType(objDDrUtils.getBackendTypeName(bInfoList.get(i).getBackendType()));
			  bnDataDTO.setDuration(String.valueOf(bInfoList.get(i).getBackendDuration()));
			  bnDataDTO.setStartTime(bInfoList.get(i).getBackendStartTime());
			  String status = "";
			  if(bInfoList.get(i).isErrorCount())
			  {
				 status = "Error";
			  }
			  else
			  {
				 status = "Success";
			  }
			  bnDataDTO.setStatus(status);
			  bnDataDTO.setQuery(backendSTNMap.get(bInfoList.get(i).getBackendSubType()));
			  bnDataDTO.setStarttimeInMs(String.valueOf(bInfoList.get(i).getStarttimeInMs()));
			  bnDataDTO.setFpInstance(fpInst);
			  bnDataDTO.setSeqNumber(bInfoList.get(i).getSeqNumber());
			  bnDataDTO.setNetworkreq(bInfoList.get(i).getNetworkreq());
			  bnDataDTO.setNetworkres(bInfoList.get(i).getNetworkres());
			  bnDataDTO.setBackendId(String.valueOf(bInfoList.get(i).getBackendId()));
			  bnDataDTO.setBackendSubType(String.valueOf(bInfoList.get(i).getBackendSubType()));
			  bnDataList.add(bnDataDTO);
		   }
		   
		   ArrayList<Panels> panelsList = hotspotBackendNameMap.getPanels();
		   for(Panels panel : panelsList)//traversing panelsList
		   { 
			  // Every panel receives the same list instance, so a change to one panel's rows shows
			  // in all of them.
			  panel.setData(bnDataList);
		   }
		   hotspotBackendNameMap.setPanels(panelsList);
		  
		   return hotspotBackendNameMap;
		}
		catch(Exception e)
		{
			logger.error("Exception is coming {}", e);
			return hotspotBackendNameMap;
		}
	}
	
	@Override
	public TableData getFPAnalyserData(FPAnalyzerDTO fpAnalyzerDTO) {
		
		TableData fpAnalyserPatternSummary = new TableData();
		fpAnalyserPatternSummary = getFPAnalyserPSFromJsonFile();
		List<Panels> panelsList = fpAnalyserPatternSummary.getPanels();
		
		List<Panels> newpanelsList = getFPAnalyserTablesData(fpAnalyzerDTO, panelsList);
		fpAnalyserPatternSummary.setPanels(newpanelsList);
		return fpAnalyserPatternSummary;
	}
	
	/* Read FP Analyser Pattern Summary data from json file */
	public TableData getFPAnalyserPSFromJsonFile()
	{
	   try
	   {
		  TableData objTabledata = new TableData();
		  ChartsObject barChart = new ChartsObject();
		  ChartsObject pieObj = new ChartsObject();
		  
		  objTabledata = DDRUtils.readJsonFileAndMapToClass(objTabledata, DDRFilePath.FP_ANALYSER_PS_JSON.getAbsolutePath());
		  pieObj = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.CHART.getAbsolutePath());
		  barChart = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.BAR_CHART.getAbsolutePath());
		  
		  ArrayList<HighChart> charts = new ArrayList<>();
		  // The order here must match the index test in getFPAnalyserTablesData, where i == 0 is
		  // treated as the pie chart.
		  charts.add(pieObj.getCharts().get(0));
		  charts.add(barChart.getCharts().get(0));
		  
		  List<Panels> panels = objTabledata.getPanels();
		  panels.get(0).setCharts(charts);
		  
		  objTabledata.setPanels(panels);
		  
		  return objTabledata;
	   }
	   catch(Exception e)
	   {
		  logger.error("Exception is coming {}", e);
		  return null; 
	   }
	}
	
	/**
	 * Fills the template panels in place, matching them by label, and returns the same list. When
	 * the data or cluster info is empty, or any step throws, the panels come back without data.
	 */
	public List<Panels> getFPAnalyserTablesData(FPAnalyzerDTO fpAnalyzerDTO, List<Panels> panelsList)
    {
		HashMap<String, ArrayList> result = null;
		Gson gson = new Gson();
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> param = null;
		String key = "";
		try 
		{			
			long startVar = System.currentTimeMillis();			
			param = objDDrUtils.getFPAnalyserMap(fpAnalyzerDTO);
			if (objDDrUtils.inputparamValidations(fpAnalyzerDTO.getCacheId())) 
			{
				// create key for cache			
				TreeMap<String, String> inputCmdMap =objDDrUtils.generateMapOfInputs(param);
				key = CachingManager.getKeyForCaching(inputCmdMap);
				
				// Get Data from cache (file)
				String cacheResult = CachingManager.InitCache(key, 16, fpAnalyzerDTO.getCacheId());
				 if (cacheResult != null && cacheResult.length() > 0) 
				 {
					result = gson.fromJson(cacheResult, HashMap.class);
				 }
			}
			if (result == null) {
				result = new RestResource().getFPAnalyserData(param);
			}
		    
		    int numOfPatterns = fpAnalyzerDTO.getNumOfPatterns();
		    
		    HashMap<String, FPSignerDTO> signature = new HashMap<String, FPSignerDTO>();
			ArrayList<Map.Entry<String, FPSignerDTO>> signatureEntries = result.get("signature");
			for(Map.Entry<String, FPSignerDTO> entry : signatureEntries) 
			{
				signature.put(entry.getKey(), entry.getValue());
			}	 
		    if (result.isEmpty()) 
		    {
		    	return panelsList;
		    }
		    ArrayList outputData = result.get("data");
		    ArrayList clusterInfo = result.get("clusterInfo");
		    ArrayList timePeriod = result.get("timePeriod");
		    // Both "data" and "clusterInfo" must be non-empty. Otherwise no panel is filled and
		    // nothing is saved to the cache.
		    if(outputData.size()>0 && clusterInfo.size()>0)
		    {
		    	ArrayList<HashMap<String, String>> fpTopMethodList = new ArrayList<HashMap<String, String>>();
		    	HashMap<String, ArrayList<FPAnalyserTableDTO>> patternMap = new HashMap<String, ArrayList<FPAnalyserTableDTO>>();
		    	ArrayList<FPAnalyserTableDTO> fpPatternList = new ArrayList<FPAnalyserTableDTO>();
		    	ArrayList<FPAnalyserTableDTO> fpPatternAvgDataList = new ArrayList<FPAnalyserTableDTO>();	
		    	ArrayList<FPSignatureDTO> fpSignaturelist = new ArrayList<FPSignatureDTO>();
		    	
		    	if(!signature.isEmpty())
		        {
		    		fpSignaturelist = getFPSignatureData(signature);
		        }
		    	
		       	// Adds header columns to the template in place. Because getFPAnalyserData reads a
		       	// fresh template for each request, the columns do not pile up across calls.
		       	getFPTopMethodHeaders(panelsList, numOfPatterns);
		       	patternMap = getFpPatternList(clusterInfo, outputData);
		       	fpTopMethodList = getFPTopMethodsList(outputData, numOfPatterns);
			    fpPatternList = patternMap.get("patternList");
			    fpPatternAvgDataList = patternMap.get("avgPatternList");
			    
			    List<HighChart> chartList = panelsList.get(0).getCharts();
			    
			    List<HighChart> chartListWithData = new ArrayList<>();
				for(int i = 0; i < chartList.size(); i++)
				{
					HighChart chart = new HighChart();
					chart = chartList.get(i);
					if(i == 0)//if pie chart
					{ 
						Chart percChart = chart.getHighchart();
						ArrayList<Series> percSeriesList = new ArrayList<Series>();
						Series percData = new Series();
						Title title = new Title();
						
						title.setText("Top Contributors");
						percData.setName("Top Contributors");
						percData.setColorByPoint(false);
						percData.setData(getFpAnalyzerPieData(fpPatternList));
						percSeriesList.add(percData);
						
						percChart.setSeries(percSeriesList);
						percChart.setTitle(title);
						chart.setHighchart(percChart);	
					}
					else//if bar chart
					{ 
						Chart barChart = chart.getHighchart();
						ArrayList<Series> barSeriesList = new ArrayList<Series>();
						Series barData = new Series();
						Title title = new Title(), xTitle = new Title(), yTitle = new Title();
						Xaxis xAxis = new Xaxis();
						Yaxis yAxis = new Yaxis();
						
						title.setText("Pattern Flowpath Count");
						xTitle.setText("Pattern");
						yTitle.setText("Flowpath Count");
						xAxis.setVisible(true);
						xAxis.setTitle(xTitle);
						yAxis.setTitle(yTitle);
						
						barData.setName("Pattern Flowpath Count");
						barData.setColorByPoint(false);
						barData.setData(getFPAnalyzerBarData(fpPatternList));
						barSeriesList.add(barData);	
						
						barChart.setSeries(barSeriesList);
						barChart.setTitle(title);
						barChart.setxAxis(xAxis);
						barChart.setyAxis(yAxis);
						chart.setHighchart(barChart);	
					}
					chartListWithData.add(chart);
				}
			 // The cache is written only inside this branch, so a response with empty data or
			 // cluster info is never saved.
			 if (objDDrUtils.inputparamValidations(fpAnalyzerDTO.getCacheId())) 
			 {
				 // saving data into file through in mem cacheing
				 String jsondata = gson.toJson(result);
				 CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 16, fpAnalyzerDTO.getCacheId());
				 logger.debug("Data fetched for FP Analyser Pattern Summary....time : {} ms.",(System.currentTimeMillis() - startVar));
			 }
			
			 for(Panels panel: panelsList)
			 { 
				 // The Top Methods label is matched by prefix, while the other labels must match
				 // exactly.
				 if(panel.getLabel().contains("Top Methods ("))
				 {
				   panel.setData(fpTopMethodList);
				 }
				 else if(panel.getLabel().equals("Pattern Summary"))
				 { 
				   panel.setData(fpPatternList);
				   panel.setAvgData(fpPatternAvgDataList);
				 }
				 else if(panel.getLabel().equals("Flowpath Signature"))
				 {
				   panel.setData(fpSignaturelist);
				 }
				 else if(panel.getLabel().equals("Pattern Stats"))
				 {
					panel.setCharts(chartListWithData);	
				 }
			 } 
		   }
		}
		catch (Exception e) {
			logger.error("Exception is coming {}", e);
		}
		return panelsList;
    }
	
	/**
	 * getPercentageFp must parse as a double, so "12.5" gives y = 12.5. A value that does not
	 * parse throws up to the caller's catch.
	 */
	public ArrayList<MTgraphDataObj> getFpAnalyzerPieData(ArrayList<FPAnalyserTableDTO> fpPatternList)
	{
		ArrayList<MTgraphDataObj> graphDataList = new ArrayList<>();
	    for(int i = 0; i < fpPatternList.size(); i++)
		{
		   MTgraphDataObj graphData = new MTgraphDataObj();		
		   graphData.setName(fpPatternList.get(i).getTopContributor());
		   graphData.setY(Double.parseDouble(fpPatternList.get(i).getPercentageFp()));
		   graphDataList.add(graphData);
		}
		return graphDataList;
	}
	
	/**
	 * getFpCount must parse as a double. A value that does not parse throws up to the caller's
	 * catch.
	 */
	public Object getFPAnalyzerBarData(ArrayList<FPAnalyserTableDTO> fpPatternList)
	{
		ArrayList<MTgraphDataObj> graphDataList = new ArrayList<>();
	    for(int i = 0; i < fpPatternList.size(); i++)
	    {
		   MTgraphDataObj graphData = new MTgraphDataObj();	
		   
		   graphData.setName(fpPatternList.get(i).getPattern());
		   graphData.setY(Double.parseDouble(fpPatternList.get(i).getFpCount()));
		   graphDataList.add(graphData);
	    }
		return graphDataList;
	}

	/* Add per-pattern header columns to the Top Methods panel */
	public List<TableHeaders> getFPTopMethodHeaders(List<Panels> panelsList, int numOfPatterns)
	{
		List<TableHeaders> hList = new ArrayList<>();
		try
		{
			Panels panel = panelsList.get(3);
			if(panel.getLabel().contains("Top Methods ("))
			{
				hList = panel.getHeaders();
				for(int i = 0; i < hList.size(); i++)
				{
					List<TableHeaderCols> colsList = hList.get(i).getCols();
					for(int j = 0; j < numOfPatterns; j++)
					{
						if(i == 0)//first header row holds pattern labels
						{
							String label = "Pattern";
							TableHeaderCols cols = new TableHeaderCols();
							// The new column is a copy, so relabelling it leaves the template
							// column unchanged.
							cols = colsList.get(0).copy();
							cols.setLabel(label + (j + 1));
							colsList.add(cols);
						}
						else//other rows hold time and count columns per pattern
						{
							TableHeaderCols timeCols = new TableHeaderCols();
							TableHeaderCols countCols = new TableHeaderCols();
							timeCols = colsList.get(2).copy();
							countCols = colsList.get(3).copy();
							timeCols.setValueField("pTime" + j);
							countCols.setValueField("pCount" + j);
							colsList.add(timeCols);
							colsList.add(countCols);
						}
					}
				}
			}
			return hList;
		}
		catch(Exception e)
		{
			logger.error("Exception is coming {}", e);
			return hList;
		}
	}
	
	/**
	 * Signature numbers follow HashMap iteration order, so "Signature1" is not tied to any
	 * particular key. The average is rounded, so 12.5 becomes 13.
	 */
	public ArrayList<FPSignatureDTO> getFPSignatureData(HashMap<String, FPSignerDTO> signature)
	{
		ArrayList<FPSignatureDTO> fpSignaturelist = new ArrayList<FPSignatureDTO>();
		int count = 0;
		String sig = "Signature";
		try
		{
		  for (Map.Entry<String, FPSignerDTO> entry : signature.entrySet()) 
		  {
			FPSignerDTO res = entry.getValue();
			FPSignatureDTO fpSignatureDTO = new FPSignatureDTO();
 	   
			count = count + 1;
			fpSignatureDTO.setSignature(sig + count);
			fpSignatureDTO.setFpCount(String.valueOf(res.count));
			fpSignatureDTO.setAvg(String.valueOf(Math.round(res.avg)));
			fpSignatureDTO.setMax(String.valueOf(res.max));
			fpSignatureDTO.setMin(String.valueOf(res.min));
			fpSignatureDTO.setFpinstances(res.fpinstances);
			fpSignaturelist.add(fpSignatureDTO);
		  }	
		  logger.debug("Fp Analyser Signature List Size......{}", fpSignaturelist.size());
		
		  return fpSignaturelist;
    	}
		catch(Exception e)
		{
    		logger.error("Exception is coming {}", e);
    		return fpSignaturelist;
		}
	}

   public ArrayList<HashMap<String, String>> getFPTopMethodsList(ArrayList dataList, int numOfPatterns) 
   {
       ArrayList<HashMap<String, String>> fpTopMethodList = new ArrayList<HashMap<String, String>>();
       for (Iterator itr = dataList.iterator(); itr.hasNext();)
       {
           HashMap<String, String> map = (HashMap<String, String>) itr.next();
           if(map.get("methodName").contains("_cavissionMetric"))
           {
               itr.remove(); 
           }
       }
       try {
           for (int i = 0; i < dataList.size(); i++)
           {
               HashMap<String, String> map = (HashMap<String, String>) dataList.get(i);
               HashMap<String, String> tcMap = new HashMap<String, String>();
               String methodName = "";
               String packageName = "";
               String fqm = map.get("methodName");
               if(!fqm.isEmpty() && fqm.indexOf("_") != -1)
               {
                   methodName = (fqm + "()").replace("&#46;", ".");
               }
               else 
               {
                   String n = fqm.substring((fqm.lastIndexOf('.')+1),fqm.length());
                   n = n.replace("(", "!");
                   String[] temp = n.split("!");
                   String x = fqm.substring(0, fqm.lastIndexOf('.'));
                   String fn = x.substring((x.lastIndexOf('.')+1),x.length());
                   packageName =x.substring(0, x.lastIndexOf('.'));

                   if(!fn.isEmpty())
                   {
                       methodName = (fn + "." + temp[0] + "()");
                   }
                   else
                   {
                       methodName = (temp[0] + "()");
                   }
               }
               String overallTime = map.get("overallCummST");
               String overallCount = map.get("overallCount");

               tcMap.put("methodName", methodName);
               tcMap.put("packageName", packageName);
               tcMap.put("overallTime", overallTime);
               tcMap.put("overallCount", overallCount);
               for (int j = 0; j < numOfPatterns; j++)
               {
                   tcMap.put("pTime" + j, map.get("C" + j + "_cummST"));
                   tcMap.put("pCount" +j, map.get("C" + j + "_methodCount"));
               }

               fpTopMethodList.add(tcMap);
           }
           logger.debug("Fp Pattern List Size......", fpTopMethodList.size());
       }  catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return fpTopMethodList;
   }
   public HashMap<String, ArrayList<FPAnalyserTableDTO>> getFpPatternList(ArrayList clusterInfo, ArrayList dataList)
   {

       ArrayList<FPAnalyserTableDTO> fpPatternList = new ArrayList<FPAnalyserTableDTO>();
       ArrayList<FPAnalyserTableDTO> fpPatternAvgDataList = new ArrayList<FPAnalyserTableDTO>();
       String fpTotalCount = "";
       String fpTotalTimeAvg = "";
       String fpAllIds = "";

       df.setMaximumFractionDigits(2);
       HashMap<String, ArrayList<FPAnalyserTableDTO>> patternMap = new HashMap<String, ArrayList<FPAnalyserTableDTO>>();

       try {
           //loop from bottom of clusterInfo to fetch overall data of FPCount,AverageFPTime and FPIDS
           for (int i = (clusterInfo.size() -1 ); i > 0; i--) 
           {
               HashMap<String, String> clusterMap = (HashMap<String, String>) clusterInfo.get(i);
               if(clusterMap.containsKey("fpCountOverall"))
               {
                   fpTotalCount = clusterMap.get("fpCountOverall");
                   fpTotalTimeAvg = clusterMap.get("AverageFPTimeOverall");
                   fpAllIds = clusterMap.get("fpIdsOverall");
                   break;
               }
           }

           //iterating over cluster info to get parttern wise data  
           for (int i = 0; i < clusterInfo.size() -1 ; i++) 
           {
               FPAnalyserTableDTO fpTableDTO = new FPAnalyserTableDTO();
               HashMap<String, String> map = (HashMap<String, String>) clusterInfo.get(i);
               if (i < clusterInfo.size() -1)
               {
                   String fpIds = map.get("fpIdsC" + i);
                   String topContri = map.get("topContributorC" + i);
                   String res="";

                   if(!topContri.isEmpty() && topContri.indexOf("_") != -1)
                   {
                       res = (topContri + "()").replace("&#46;", ".");
                   }
                   else
                   {
                       String n = topContri.substring((topContri.lastIndexOf('.')+1),topContri.length());
                       n = n.replace("(", "!");
                       String[] temp = n.split("!");
                       String x = topContri.substring(0, topContri.lastIndexOf('.'));
                       String fn = x.substring((x.lastIndexOf('.')+1),x.length());

                       if(!fn.isEmpty())
                       {
                           res = (fn + "." + temp[0] + "()");
                       }
                       else
                       {
                           res = (temp[0] + "()");
                       }
                       res = res.replace("&#46;", ".");
                   }

                   String time = "";
                   String countPerFp = "";
                   //Loop for fetching time and count per flowpath of the top contributor method
                   for (int j = (dataList.size() -1 ); j > 0; j--) 
                   {
                       String methodName = ((HashMap<String, String>) dataList.get(j)).get("methodName");
                       if(methodName.contains(topContri.replace("()", "")))
                       {
                           time = ((HashMap<String, String>) dataList.get(j)).get("C" + i + "_cummST");
                           countPerFp = ((HashMap<String, String>) dataList.get(j)).get("C" + i + "_methodCount");
                           time = String.valueOf(Math.round(Float.parseFloat(time)));
                           break;
                       }
                   }
                   String fpCount = map.get("fpCountC" + i);
                   float fpPercentage = ((Float.parseFloat(fpCount)) / (Float.parseFloat(fpTotalCount))) * 100;

                   String dbCallout = ((HashMap<String, String>) dataList.get(0)).get("C" + i + "_cummST");
                   String numOfMethods = ((HashMap<String, String>) dataList.get(2)).get("C" + i + "_cummST");

                   fpTableDTO.setPattern(pattern + (i + 1));
                   fpTableDTO.setFpAvgTime(String.valueOf(Math.round(Float.parseFloat(map.get("AverageFPTimeC" + i)))));
                   fpTableDTO.setFpCount(fpCount);
                   fpTableDTO.setFpIds(fpIds);
                   fpTableDTO.setTopContributor(res);
                   fpTableDTO.setPercentageFp(String.valueOf(df.format(fpPercentage)));
                   fpTableDTO.setTime(time);
                   fpTableDTO.setCountPerFlowpath(countPerFp);
                   fpTableDTO.setDbCallouts(dbCallout);
                   fpTableDTO.setNumberMethods(numOfMethods);

               }
               fpPatternList.add(fpTableDTO);
           }
           logger.debug("Fp Pattern List Size......", fpPatternList.size());
           //Setting Overall values of FP in list
           FPAnalyserTableDTO fpAvgTableDTO = new FPAnalyserTableDTO();
           fpAvgTableDTO.setFpAvgTime(fpTotalTimeAvg);
           fpAvgTableDTO.setFpCount(fpTotalCount);
           fpPatternAvgDataList.add(fpAvgTableDTO);
           logger.debug("Fp Pattern List Size......", fpPatternAvgDataList.size());
           //Putting both lists into the map
           patternMap.put("patternList", fpPatternList);
           patternMap.put("avgPatternList", fpPatternAvgDataList);
           return patternMap;
       }  catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return patternMap;
   }
   @Override
   public CompareFlowPath getCompareFlowpath(FlowpathReqDTO flowpathReqDTO)
   {

       CompareFlowPath comparefp = new CompareFlowPath();
       comparefp = getCompareFPDataFromJsonFile();
       List<CompareFPPanels> comparefpList = comparefp.getComparefp();
       List<CompareFPPanels> newComparefpList = getCompareFPData(flowpathReqDTO,comparefpList);
       comparefp.setComparefp(newComparefpList);
       return comparefp;

   }

   public CompareFlowPath getCompareFPDataFromJsonFile()
   {
       try {
           Gson gson = new Gson();
           JsonReader reader = new JsonReader(new FileReader(DDRFilePath.COMPARE_FP_JSON.getAbsolutePath()));
           return gson.fromJson(reader, CompareFlowPath.class);
       } catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return null;
   }

   private boolean checkIsDerived(int mgId){
     if (mgId != -1) {
            if (mgId >= DERIVED_MG_ID) {
                return true;
            }
        }
        return false;
  }
   public List<CompareFPPanels> getCompareFPData(FlowpathReqDTO flowpathReqDTO,List<CompareFPPanels> comparefpList){


       FlowpathTable flowpathRes = getDataFromJsonFile();
       flowpathRes = getFlowPathReportData(flowpathReqDTO,flowpathRes);
       List<FlowpathRespData> flowpathDataList =  flowpathRes.getData();

       List<DataRes>  dataResList = new ArrayList<>();
       List<CompareFPPanels> compareFpPanelsList = new ArrayList<>();

       try 
       {
           for (int i = 0; i < flowpathDataList.size(); i++) 
           {
                String label = comparefpList.get(0).getLabel();
                List<TableHeaders> headersList =  comparefpList.get(0).getHeaders();
                dataResList = comparefpList.get(0).getData();
                List<DataRes> fpDataResList = new ArrayList<>();
                String url = flowpathDataList.get(i).getUrl();
                String fpInstance = flowpathDataList.get(i).getFlowpathInstance();
                String category = flowpathDataList.get(i).getCatagoryName();
                String startTime = flowpathDataList.get(i).getStartTime();
                String responeTime = flowpathDataList.get(i).getResponseTime();
                String cpuTime = flowpathDataList.get(i).getCpu();
                String methods = flowpathDataList.get(i).getMethods();
                String callouts = flowpathDataList.get(i).getCallOuts(); 
                String calloutErrors = flowpathDataList.get(i).getTotalError();
                String dbCallouts  = flowpathDataList.get(i).getDbCallouts();
                String status = flowpathDataList.get(i).getStatus();
                for(DataRes data : dataResList)
                {
                    DataRes dataRes = data.copy();
                    if(dataRes.getDatalabel().contains("URL"))
                    {
                        dataRes.setDataValue(url);
                        
                    }
                    else if(dataRes.getDatalabel().contains("Flowpath Instance")){

                         dataRes.setDataValue(fpInstance);
                    }
                    else if(dataRes.getDatalabel().contains("Category"))
                    {
                         dataRes.setDataValue(category);
                    }
                    
                    else if(dataRes.getDatalabel().contains("Start Time"))
                    {
                        dataRes.setDataValue(startTime);
                    }
                    else if(dataRes.getDatalabel().contains("Response Time(ms)"))
                    {
                        dataRes.setDataValue(responeTime);
                    }
                    else if(dataRes.getDatalabel().contains("CPU Time(ms)"))
                    {
                        dataRes.setDataValue(cpuTime);
                    }
                    else if(dataRes.getDatalabel().contains("Methods"))
                    {
                        dataRes.setDataValue(methods);
                    }
                    else if(dataRes.getDatalabel().contains("Callouts") && !dataRes.getDatalabel().contains("DB Callouts"))
                    {
                        dataRes.setDataValue(callouts);
                    }
                    else if(dataRes.getDatalabel().contains("Callout Errors"))
                    {
                        dataRes.setDataValue(calloutErrors);
                    }
                    else if(dataRes.getDatalabel().contains("DB Callouts"))
                    {
                        dataRes.setDataValue(dbCallouts);
                    }
                    else if(dataRes.getDatalabel().contains("Status"))
                    {
                        dataRes.setDataValue(status);
                    }
                    fpDataResList.add(dataRes);

                } 

                CompareFPPanels fpPanels = new CompareFPPanels();
                fpPanels.setLabel(label);
                fpPanels.setHeaders(headersList);
                fpPanels.setData(fpDataResList);
                compareFpPanelsList.add(fpPanels);
  
            }

            logger.debug("compare flow path List Size......", compareFpPanelsList.size());
        } catch (Exception e) {
            logger.error("Exception is coming {}", e);
        }

       return compareFpPanelsList;
    }



   @Override
   public TableData getMergeStackTraceData(HotspotReqDTO hotspotReqDTO)
   {
       TableData mergeStacktraceRes  = new TableData();
       mergeStacktraceRes = getStackTraceDataFromJsonFile();
       List<Panels> panelsList =  mergeStacktraceRes.getPanels();
       List<Panels> newpanelsList = getMergeStackTraceTableData(hotspotReqDTO,panelsList);
       mergeStacktraceRes.setPanels(newpanelsList);
       return mergeStacktraceRes;

   }

   public List<Panels> getMergeStackTraceTableData(HotspotReqDTO hotspotReqDTO,List<Panels> panelsList){

       try
       {

           long startime = System.currentTimeMillis();

           Gson gson = new Gson();
           HashMap result = null;
           DDRUtils objDDrUtils = new DDRUtils();
           MultivaluedMap<String, String> param = objDDrUtils.getHotspotMap(hotspotReqDTO);
           StringBuilder strCmdArgs = new StringBuilder();

          String testRun = hotspotReqDTO.getTestRun();

           String tierID = hotspotReqDTO.getTierId();
           String serverId = hotspotReqDTO.getServerId();
           String appId = hotspotReqDTO.getAppId();
           String threadId = hotspotReqDTO.getThreadId();

           validateField(strCmdArgs, testRun, "--testrun");
           validateField(strCmdArgs, tierID, " --TierID");
           validateField(strCmdArgs, serverId, " --ServerID");
           validateField(strCmdArgs, appId, " --AppID");
           validateField(strCmdArgs, threadId, " --ThreadId");
           String strCmd = strCmdArgs.toString();

           RestResource restResource = new RestResource();
           result = restResource.getMergeThreadHotspotMap(strCmd, hotspotReqDTO.getStrStartTime(),hotspotReqDTO.getHsDuration(),hotspotReqDTO.getAgentType(),hotspotReqDTO.getAppName(), testRun,param);

           ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData  = (ArrayList<HotSpotStrackTraceTreeStructure>) result.get("treedata");

           logger.debug("Data fetched from DB for Hotspot Merge Stack Trace....time : {} ms.", System.currentTimeMillis() - startime);

           TableHeaderCols newCols = panelsList.get(0).getHeaders().get(0).getCols().get(0).copy();

           newCols.setLabel("Count");
           newCols.setValueField("count");
           newCols.setClasses("text-right");

           panelsList.get(0).getHeaders().get(0).getCols().add(newCols);

           for(Panels panel : panelsList){

             panel.setData(stackTraceData);
           }

       } catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }

       return panelsList;
   }

   @Override
   public String getSampleJSONData(SampleReqDTO reqDTO)
   {
       return readSampleData();
   }

   public String readSampleData()
   {
       try {
           return new String(Files.readAllBytes(Paths.get(DDRFilePath.SAMPLE_JSON.getAbsolutePath())));
       } 
          catch (Exception e) {
           logger.error("Exception is coming {}", e);
       }
       return null;

   }

   private void validateField(StringBuilder commandArgs, String validateParam, String toAppend) {
        if (null == validateParam) {
            return;
        }

        if (validateParam.equals("")) {
            return;
        }

        if (validateParam.trim().equals("NA")) {
            return;
        }

        if (validateParam.trim().equalsIgnoreCase("Overall")) {
            return;
        }

        if (validateParam.trim().equals("NaN")) {
            return;
        }

        if (validateParam.trim().equals("undefined")) {
          return;
        }

        commandArgs.append(toAppend);
        commandArgs.append(" ");
        commandArgs.append(validateParam);

    }
	
	@Override
	public String getnsUrlReport(String varTR, UriInfo info) {
		
		DDRUtils ddrUtil = new DDRUtils();
    	varTR = ddrUtil.testRunNo(varTR);
    	long startVar = System.currentTimeMillis();
		
		String jsonData = "";
		String key = "";
		String errorData = "";
		
		MultivaluedMap<String, String> param = info.getQueryParameters();
		TreeMap<String, String> inputCmdMap = null;
		
		if (ddrUtil.validateField(varTR)) {
			inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 701, varTR);
		}
		
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		String genratorId = "";
		String scriptName = "";
		String strCmdName = "";
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String nsError = param.getFirst("nsErrorName");
		String statusCode = param.getFirst("statusCode");
		String showCount = param.getFirst("showCount");
		
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String urlidx = param.getFirst("urlidx");
		String url = param.getFirst("url");
		String urlInstance = param.getFirst("urlInstance");
		String pageInstance = param.getFirst("pageInstance");
		String sessionid = param.getFirst("sessionid");
		String childidx = param.getFirst("childidx");
		String userindex = param.getFirst("userindex");
		
		if(ddrUtil.validateField(generatorName)) {
			genratorId = ddrUtil.getGeneratorId(generatorName, testRun);
		}
		if(ddrUtil.validateField(groupName)) {
			scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		
		String reportType = param.getFirst("reportType");
		String pagination = " --limit "+ param.getFirst("limit") + " --offset "+ param.getFirst("offset");
		logger.debug("Pagination: {}", pagination);
		
		String statusName = param.getFirst("strSatusName");
		
		String strCmdArgs="";
		
		if(ddrUtil.validateField(statusName)){			
			strCmdArgs = strCmdArgs + " --status " + statusCode;
		} else if(ddrUtil.validateField(nsError) && !"all".equalsIgnoreCase(nsError)) {
			strCmdArgs = strCmdArgs + " --status " + ddrUtil.getNSErrorCode("0",nsError);
		} else if(ddrUtil.validateField(statusCode)) {
			strCmdArgs = strCmdArgs + " --status " + statusCode;
		}
		
		strCmdArgs = strCmdArgs + RestResourceProcessor.getCmdArgsFromUrlParam(param);
		
		if(ddrUtil.validateField(genratorId))
			strCmdArgs = strCmdArgs + " --generatorid " + genratorId;
		
		if(ddrUtil.validateField(scriptName))
			strCmdArgs = strCmdArgs + " --script " + scriptName;
		if(ddrUtil.validateField(urlidx))
			strCmdArgs = strCmdArgs + " --urlidx " + urlidx;
		else if(ddrUtil.validateField(url)) 
			strCmdArgs = strCmdArgs + " --url " + url.replaceAll("=", "\\\\=\\\\").replaceAll("&", "\\\\&\\\\");
		
		if(ddrUtil.validateField(urlInstance))
			strCmdArgs = strCmdArgs + " --urlinstance " + urlInstance;
		if(ddrUtil.validateField(pageInstance))
			strCmdArgs = strCmdArgs + " --pageinstance " + pageInstance;
		if(ddrUtil.validateField(sessionid))
			strCmdArgs = strCmdArgs + " --sessionid " + sessionid;
		if(ddrUtil.validateField(childidx))
			strCmdArgs = strCmdArgs + " --childindex " + childidx;
		if(ddrUtil.validateField(userindex))
			strCmdArgs = strCmdArgs + " --userindex " + userindex;

		logger.debug("reportType: {}", reportType);
		if (reportType.equals("summary")) {
			strCmdName = "nsi_db_get_obj_data";
		}else if (reportType.equals("instance")) {
			strCmdName = "nsi_db_get_obj_instance_data";
		}else if (reportType.equals("urldetails")) {
			strCmdName = "nsi_db_get_url_comp_data";
		}else if (reportType.equals("failure")) {
			strCmdName = "nsi_db_get_failure_data";
		}
		
		Vector vecCmdOutput = new Vector();
		
		ArrayList<URLReportDTO> arrListOfurlReport = new ArrayList<URLReportDTO>();
		
		CmdExec cmdExec = new CmdExec();
		
		//HashMap Stores index of a particular header name as its value
		HashMap<String, Integer> hm = new HashMap<>();
		
		HashMap map = new HashMap();
		
		boolean bolRsltFlag = false;
		boolean countResult = false;
		
		String err = "";
		
		if (showCount.equals("false")) {
			
			if ("1".equals(enableJavaQuery)) {

		    	Vector<String> queryVector = new Vector<String>();
		    	bolRsltFlag = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs + pagination + " --only_query 1", 0, userName, null);
		    	if(!bolRsltFlag){
		    		for(int i = 0; i < queryVector.size(); i++) {
		    			err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
					}
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
		    	}
		    	if(null != queryVector && queryVector.size() > 0) {
		    		StringBuilder queryString = new StringBuilder();
		    		queryString.setLength(0);
		    		for (String string : queryVector) {
		    			queryString.append(string);
		    			queryString.append("\n");
					}
		    		logger.debug("Query is: {}", queryString.toString());
		    		bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "nsUrlReport Query");
		    		logger.trace("Query Output is: {}", vecCmdOutput.toString());
		    	}
		    }
			else {
				bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs + pagination, 0, userName, null);
			}
			
			String[] headers = vecCmdOutput.get(0).toString().split("\\|");
			logger.debug("Headers: {}", headers);
			
			//Adding the headers to the hashmap
			for(int i = 0 ; i < headers.length; i++ ) {
				hm.put(headers[i], i);
			}
			
			
			if(!bolRsltFlag){
				errorData = getErrorData(vecCmdOutput);
	            JSONObject jsonResponse = new JSONObject();
	            jsonResponse.put("Status", err);
	            jsonResponse.put("errorData", errorData);
	            jsonResponse.put("data", "");
	            return jsonResponse.toString();
	        }			
			
			for (int i = 1; i < vecCmdOutput.size(); i++) {

				String vecOut = vecCmdOutput.get(i).toString();
				String[] var = vecOut.split("\\|");
				URLReportDTO urlReportDTO = new URLReportDTO(var, hm, reportType);
				if (reportType.equalsIgnoreCase("summary")) {
					
					String errorname = "";
					String status = urlReportDTO.getStatus();
					if (!status.equals("-")) {
						if(DDRUtils.UrlErrorCodeMap == null) {
							ddrUtil.getErrorCodeMap("0");
						}
						if(DDRUtils.UrlErrorCodeMap != null) {
							errorname = DDRUtils.UrlErrorCodeMap.get(status);
							urlReportDTO.setErrorname(errorname);
						}
					}
					String min = urlReportDTO.getMin();
					String average = urlReportDTO.getAverage();
					String max = urlReportDTO.getMax();
					String median = urlReportDTO.getMedian();
					String eighty  = urlReportDTO.getEighty();
					String ninety = urlReportDTO.getNinety();
					String ninetyFive = urlReportDTO.getNinetyFive();
					String ninetyNine = urlReportDTO.getNinetyNine(); 

					if (!min.equals("-")) {
						min = rptUtilsBean.timeInMilliSecToString(min, 0.0);
						urlReportDTO.setAvgmin(min);
					}
					if (!average.equals("-")) {
						average = rptUtilsBean.timeInMilliSecToString(average, 0.0);
						urlReportDTO.setAvgaverage(average);
					}
					if (!max.equals("-")) {
						max = rptUtilsBean.timeInMilliSecToString(max, 0.0);
						urlReportDTO.setAvgmax(max);
					}
					
					if (!median.equals("-")) {
						median = rptUtilsBean.timeInMilliSecToString(median, 0.0);
						urlReportDTO.setAvgmedian(median);
					}
					
					if (!eighty.equals("-")) {
						eighty = rptUtilsBean.timeInMilliSecToString(eighty, 0.0);
						urlReportDTO.setAvgeighty(eighty);
					}

					if (!ninety.equals("-")) {
						ninety = rptUtilsBean.timeInMilliSecToString(ninety, 0.0);
						urlReportDTO.setAvgninety(ninety);
					}
					if (!ninetyFive.equals("-")) {
						ninetyFive = rptUtilsBean.timeInMilliSecToString(ninetyFive, 0.0);
						urlReportDTO.setAvgninetyFive(ninetyFive);
					}
					if (!ninetyNine.equals("-")) {
						ninetyNine = rptUtilsBean.timeInMilliSecToString(ninetyNine, 0.0);
						urlReportDTO.setAvgninetyNine(ninetyNine);
					}	
			}
				
			if (reportType.equalsIgnoreCase("instance")) {

				String avgstartTime = urlReportDTO.getStartTime();
				String avgresponsetime = urlReportDTO.getResponseTime();

				if (!avgstartTime.equals("-")) {
					avgstartTime = rptUtilsBean.timeInMilliSecToString(avgstartTime, 0.0);
					urlReportDTO.setAvgstartTime(avgstartTime);
				}

				if (!avgresponsetime.equals("-")) {
					avgresponsetime = rptUtilsBean.timeInMilliSecToString(avgresponsetime, 0.0);
					urlReportDTO.setAvgresponseTime(avgresponsetime);
				}
			}

			if (reportType.equalsIgnoreCase("urldetails")) {
				
				String avgdnsLookUp = urlReportDTO.getDnsLookUp();
				String avgconnectionTime = urlReportDTO.getConnectionTime();
				String avgsslHandshake = urlReportDTO.getSslHandshake();
				String avgrequestSendTime = urlReportDTO.getRequestSendTime();
				String avgfirstByteReceivedTime = urlReportDTO.getFirstByteReceivedTime();
				String avgcontentDownloadTime = urlReportDTO.getContentDownloadTime();
				
				int totalTime = 0;
				
				if (!avgdnsLookUp.equals("-")) {
					totalTime += Integer.parseInt(avgdnsLookUp);
					avgdnsLookUp = rptUtilsBean.timeInMilliSecToString(avgdnsLookUp, 0.0);
					urlReportDTO.setDnsLookUpAvg(avgdnsLookUp);
					
				}
				if (!avgconnectionTime.equals("-")) {
					totalTime += Integer.parseInt(avgconnectionTime);
					avgconnectionTime = rptUtilsBean.timeInMilliSecToString(avgconnectionTime, 0.0);
					urlReportDTO.setConnectionTimeAvg(avgconnectionTime);

				}
				if (!avgsslHandshake.equals("-")) {
					totalTime += Integer.parseInt(avgsslHandshake);
					avgsslHandshake = rptUtilsBean.timeInMilliSecToString(avgsslHandshake, 0.0);
					urlReportDTO.setSslHandshakeAvg(avgsslHandshake);

				}
				if (!avgrequestSendTime.equals("-")) {
					totalTime += Integer.parseInt(avgrequestSendTime);
					avgrequestSendTime = rptUtilsBean.timeInMilliSecToString(avgrequestSendTime, 0.0);
					urlReportDTO.setRequestSendTimeAvg(avgrequestSendTime);

				}
				if (!avgfirstByteReceivedTime.equals("-")) {
					totalTime += Integer.parseInt(avgfirstByteReceivedTime);
					avgfirstByteReceivedTime = rptUtilsBean.timeInMilliSecToString(avgfirstByteReceivedTime, 0.0);
					urlReportDTO.setFirstByteReceivedTimeAvg(avgfirstByteReceivedTime);

				}
				if (!avgcontentDownloadTime.equals("-")) {

					totalTime += Integer.parseInt(avgcontentDownloadTime);
					avgcontentDownloadTime = rptUtilsBean.timeInMilliSecToString(avgcontentDownloadTime, 0.0);
					urlReportDTO.setContentDownloadTimeAvg(avgcontentDownloadTime);
				}
				
				urlReportDTO.setDnsLookUpPct(rptUtilsBean.calPct(urlReportDTO.getDnsLookUp(), totalTime + ""));
				urlReportDTO.setConnectionTimePct(rptUtilsBean.calPct(urlReportDTO.getConnectionTime(), totalTime + ""));
				urlReportDTO.setSslHandshakePct(rptUtilsBean.calPct(urlReportDTO.getSslHandshake(), totalTime + ""));
				urlReportDTO.setRequestSendTimePct(rptUtilsBean.calPct(urlReportDTO.getRequestSendTime(), totalTime + ""));
				urlReportDTO.setFirstByteReceivedTimePct(rptUtilsBean.calPct(urlReportDTO.getFirstByteReceivedTime(), totalTime + ""));
				urlReportDTO.setContentDownloadTimePct(rptUtilsBean.calPct(urlReportDTO.getContentDownloadTime(), totalTime + ""));
				
			}
			if(reportType.equalsIgnoreCase("failure")){
				if(DDRUtils.UrlErrorCodeMap == null) {
					ddrUtil.getErrorCodeMap("0");
				}
				String errorName = "";
				if(DDRUtils.UrlErrorCodeMap != null) {
					String error = urlReportDTO.getFailuretype();
					errorName = DDRUtils.UrlErrorCodeMap.get(error);
					urlReportDTO.setErrorname(errorName);
				}
			}
			
				arrListOfurlReport.add(urlReportDTO);
			}
			
			String startTimeInDateFormat = "";
			String endTimeInDateFormat = "";
			
			String startTime = param.getFirst("startTime");
			String endTime = param.getFirst("endTime");
			
			if (ddrUtil.validateField(startTime))
				startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			if (ddrUtil.validateField(endTime))
				endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			
			map.put("starttime", startTimeInDateFormat);
			map.put("endtime", endTimeInDateFormat);
			
			map.put("data", arrListOfurlReport);
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 701, varTR);
				logger.debug("Data fetched from DB for NS URL {} Report....time {} ms.", reportType, (System.currentTimeMillis() - startVar));
			}
		}
		
		else{
			
			Vector vecCountOutput = new Vector();
			String Count = "0";
			try {
				
				if ("1".equals(enableJavaQuery)) {
					Vector<String> queryVector = new Vector<String>();
			    	countResult = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
			    	if(!countResult){
			    		for(int i = 0; i < queryVector.size(); i++) {
			    			err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			    	}
			    	if(!countResult){
			    		for(int i = 0; i < vecCountOutput.size(); i++) {
			    			err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			    	}
			    	if(null != queryVector && queryVector.size() > 0) {
			    		StringBuilder queryString = new StringBuilder();
			    		queryString.setLength(0);
			    		for (String string : queryVector) {
			    			queryString.append(string);
			    			queryString.append("\n");
						}
			    		logger.debug("Query is: {}", queryString.toString());
			    		countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "nsUrlReport Count Query");
			    		logger.trace("Query output is: {}", vecCountOutput.toString());
			    	}
			    }
				else {
					countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
				}
				if(!countResult){
	        		errorData = getErrorData(vecCountOutput);
	                JSONObject jsonResponse = new JSONObject();
	                jsonResponse.put("Status", err);
	                jsonResponse.put("errorData", errorData);
	                jsonResponse.put("data", "");
	                jsonResponse.put("count", "0");
	                return jsonResponse.toString();
	            }
				if(vecCountOutput != null && vecCountOutput.size() > 1){
					Count = vecCountOutput.get(1).toString();
				}
				map.put("totalCount", Count);
				
			}
			
			catch (Exception e) {
				e.printStackTrace();
				logger.error("Exception: {}", e);
			}
			
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 701, varTR);
				logger.debug("Data fetched from DB for NS URL {} Report....time {} ms.", reportType, (System.currentTimeMillis() - startVar));
			}
		}
		
		return jsonData;
	}

    @Override
    public String getnsUserSessionsReport(HttpServletRequest request, String varTR, UriInfo info) {

        DDRUtils ddrUtil = new DDRUtils();
        long startVar = System.currentTimeMillis();
        varTR = ddrUtil.testRunNo(varTR);// Correcting the TR format

        String jsonData = "";
        String key = "";
        String errorData = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();

        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param); //Making Map of Input Added by USER.
            key = CachingManager.getKeyForCaching(inputCmdMap); //getting Hashed key from Cache Manager
            jsonData = CachingManager.InitCache(key, 709, varTR);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        String strCmdName = "nsi_db_get_user_session_data";

        String testRun = param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);// Correcting to appropriate TestRun.

        String object = param.getFirst("object");
        String startTime = param.getFirst("startTime");
        String endTime = param.getFirst("endTime");
        String child = param.getFirst("child");
        String user = param.getFirst("user");
        String script = param.getFirst("script");
        String page = param.getFirst("page");
        String urlidx = param.getFirst("urlidx");
        String limit = param.getFirst("limit");
        String offset = param.getFirst("offset");
        String location = param.getFirst("location");
        String access = param.getFirst("access");
        String trans = param.getFirst("trans");
        String showCount = param.getFirst("showCount");
        String wanenv = param.getFirst("wanenv");
        String errorName = param.getFirst("errorName");
        StringBuilder strCmdArgs = new StringBuilder();
        String strStartTime = "";
        String strEndTime = "";
        String queryId = param.getFirst("queryId");
        String sessionId = request.getSession().getId();

        //Storing arguments for query.
        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, object, " --object ");
        validateField(strCmdArgs, startTime, " --abs_starttime ");
        validateField(strCmdArgs, endTime, " --abs_endtime ");
        validateField(strCmdArgs, urlidx, " --urlidx ");
        validateField(strCmdArgs, child, " --child ");
        validateField(strCmdArgs, user, " --user ");
        validateField(strCmdArgs, script, " --script ");
        validateField(strCmdArgs, page, " --page ");
        validateField(strCmdArgs, limit, " --limit ");
        validateField(strCmdArgs, offset, " --offset ");
        validateField(strCmdArgs, location, " --location ");
        validateField(strCmdArgs, access, " --access ");
        validateField(strCmdArgs, trans, " --trans ");
        if (null != wanenv && !wanenv.equals("undefined") && !wanenv.equals("")) {
            strCmdArgs.append(" --wanenv " + wanenv);
        }
        //Converting the timestamp
        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        //Validating for Error Name
        if (ddrUtil.validateField(errorName)) {
            if (!"all".equalsIgnoreCase(errorName)) //No status filter is added for "all"
            {
                validateField(strCmdArgs, ddrUtil.getNSErrorCode(object, errorName), " --status");
            }
        } else {
            validateField(strCmdArgs, "-2", " --status ");  //if no error name is selected then by default the status code will be -2
        }

        Vector vecCmdOutput = new Vector();
        ArrayList<UserSessionsDTO> arrListOfUserSessions = new ArrayList<>();
        HashMap<String, String> errorCodeMap = null;
        CmdExec cmdExec = new CmdExec();
        HashMap jsonMap = new HashMap();
        boolean bolRsltFlag = false;
        boolean countResult = false;
        String err = ""; //this is the error message from java query or from nd file commands

        if (showCount.equals("false")) {

            if ("1".equals(enableJavaQuery)) { // enableJavaQuery==1 for Java based queries
                Vector<String> queryVector = new Vector();
                bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);

                if (!bolRsltFlag) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);

                    for (String string : queryVector) {
                        queryString.append(string);
                        queryString.append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "nsUserSessionsReport Query", queryId, sessionId);
                    logger.debug("Query output is: {}", vecCmdOutput.toString());
                }
            } else // enableJavaQuery==0 for .nd file based queries
            {
                bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
            }

            if (!bolRsltFlag) {
                JSONObject jsonResponse = new JSONObject();
                errorData = getErrorData(vecCmdOutput);
                jsonResponse.put("Status", err);
                jsonResponse.put("errorData", errorData);
                jsonResponse.put("data", "");

                return jsonResponse.toString();
            }

            HashMap<String, Integer> hm = new HashMap<>();
            try {
                String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                if (ddrUtil.validateField(object)) {
                    errorCodeMap = ddrUtil.getErrorCodeMap(object);
                }
                logger.debug("Headers = {}", headers.toString());
                String[] var;
                for (int i = 0; i < headers.length; i++) {
                    hm.put(headers[i], i);
                }

                for (int i = 1; i < vecCmdOutput.size(); i++) {

                    String vecOut = vecCmdOutput.get(i).toString();
                    var = vecOut.split("\\|");
                    String statusName = "";
                    if (errorCodeMap != null) {
                        statusName = errorCodeMap.get(var[9]);
                    }

                    UserSessionsDTO usrerSessionDtoObj = new UserSessionsDTO(var, hm, statusName);
                    arrListOfUserSessions.add(usrerSessionDtoObj);
                }
            } catch (Exception e) {
                logger.error("Exception = {}", e);
            }
            jsonMap.put("data", arrListOfUserSessions);
            jsonMap.put("strStartTime", strStartTime);
            jsonMap.put("strEndTime", strEndTime);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);
            if (ddrUtil.validateField(varTR))//Saving into cache
            {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 709, varTR);

                logger.debug("Data fetched from DB for ns User Session Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
        } else {
            Vector vecCountOutput = new Vector();
            String Count = "0";
            try {

                if ("1".equals(enableJavaQuery)) { // enableJavaQuery==1 for Java based queries
                    Vector<String> queryVector = new Vector();
                    countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);

                    if (!countResult) {
                        for (int i = 0; i < queryVector.size(); i++) {
                            err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                        }
                        return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";

                    }

                    if (null != queryVector && queryVector.size() > 0) {
                        StringBuilder queryString = new StringBuilder();
                        queryString.setLength(0);

                        for (String string : queryVector) {
                            queryString.append(string);
                            queryString.append("\n");
                        }
                        logger.debug("Query is: {}", queryString.toString());
                        countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "nsUserSessionsReport Count Query");
                        logger.debug("Query output is: {}", vecCountOutput.toString());
                    }
                } else // enableJavaQuery==0 for .nd file based queries
                {
                    countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
                }

                if (!countResult) {
                    JSONObject jsonResponse = new JSONObject();
                    errorData = getErrorData(vecCountOutput);
                    jsonResponse.put("Status", err);
                    jsonResponse.put("errorData", errorData);
                    jsonResponse.put("data", "");
                    jsonResponse.put("count", "0");
                    return jsonResponse.toString();
                }
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    Count = vecCountOutput.get(1).toString();
                }
                jsonMap.put("totalCount", Count);
                Gson gson = new Gson();
                jsonData = gson.toJson(jsonMap);
                if (ddrUtil.validateField(varTR))//Saving into cache
                {
                    CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 709, varTR);
                    logger.debug("Data fetched from DB for ns User Session Report....time {} ms.", (System.currentTimeMillis() - startVar));
                }

                return jsonData;
            } catch (Exception e) {
                logger.error("Exception = {}", e);
                return "[]";
            }
        }
    }

    @Override
    public String getSessionTimeDetailData(String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        long startVar = System.currentTimeMillis();
        varTR = ddrUtil.testRunNo(varTR);// Correcting the TR format

        String jsonData = "";
        String key = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();

        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param); //Making Map of Input Added by USER.
            key = CachingManager.getKeyForCaching(inputCmdMap); //getting Hashed key from Cache Manager
            jsonData = CachingManager.InitCache(key, 704, varTR);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        HashMap map = new HashMap();
        HashMap<String, Integer> hmTable = new HashMap<>();
        HashMap<String, Integer> hmBarChart = new HashMap<>();
        ArrayList<SessionTimingTableDTO> sessionTimingTableDTOList = new ArrayList<>();
        ArrayList<SessionTimingBarDTO> sessionTimingBarDTOList = new ArrayList<>();
        ArrayList<String> urlNameList = new ArrayList<>();

        //Create object of session timing treetabledata dto
        String strDDRError = "";
        SessionTimingTreeTableDTO sessTimingTreeTableData = new SessionTimingTreeTableDTO();
        StringBuilder strCmdArgs = new StringBuilder();

        String testRun = param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);// Correcting to appropriate TestRun.
        String childidx = param.getFirst("childidx");
        String objectType = param.getFirst("objectType");
        String sessioninst = param.getFirst("sessioninst");
        String pageInstance = param.getFirst("pageInstance");
        String txinst = param.getFirst("txinst");
        String starttime = param.getFirst("starttime");
        String urlidx = param.getFirst("urlidx");
        String generatorName = param.getFirst("generatorName");
        String groupName = param.getFirst("groupName");
        String scriptName = "";
        String generatorId = "";
        //to display data for tree table
        String treeTableMainObjName = param.getFirst("treeTableMainObjName") == null ? "TxName/SessionName/PageName" : param.getFirst("treeTableMainObjName");
        String treeTableMainObjDuration = param.getFirst("treeTableMainObjDuration") == null ? "0" : param.getFirst("treeTableMainObjDuration");
        boolean isFromNetworkLogs = Boolean.parseBoolean(param.getFirst("isFromNetworkLogs"));

        String endTime = param.getFirst("strEndTime");
        String startTime = param.getFirst("strStartTime");
        String strStartTime = "";
        String strEndTime = "";
        if (ddrUtil.validateField(generatorName)) {
            generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
        }
        if (ddrUtil.validateField(groupName)) {
            scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
        }

        validateField(strCmdArgs, testRun, " --testrun");
        validateField(strCmdArgs, objectType, " --object");
        validateField(strCmdArgs, childidx, " --childidx");
        validateField(strCmdArgs, sessioninst, " --sessioninst");
        validateField(strCmdArgs, pageInstance, " --pageinst");
        validateField(strCmdArgs, txinst, " --txinst");
        validateField(strCmdArgs, starttime, " --starttime");
        validateField(strCmdArgs, urlidx, " --urlidx");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptName, " --script ");
        validateField(strCmdArgs, strStartTime, " --stime ");
        validateField(strCmdArgs, strEndTime, " --etime ");
        //Converting the timestamp
        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        try {
            StringBuffer strColSortBuf = new StringBuffer();
            StringBuffer strColSortDefaultBuf = new StringBuffer();
            DrillDownBreadCrumb breadCrumb = null;
            String[][] arrDataValuesOfTable;
            String[][] arrDataValuesOfBar;
            String[] getDNSLookupData = null;
            String strTotalNoOfBytes = "";

            DrillDownObjDetailTime drillDownObjDetailTimeObj = new DrillDownObjDetailTime(testRun, userName, ddrUtil.getNDKeyValue(testRun), Integer.parseInt(objectType), ddrUtil.getControllerMode());

            //Fetching the object timing detail
            strDDRError = drillDownObjDetailTimeObj.execute_get_obj_timing_detail(strCmdArgs.toString(), Integer.parseInt(objectType), strColSortBuf, strColSortDefaultBuf, breadCrumb);

            //getting data for table
            arrDataValuesOfTable = drillDownObjDetailTimeObj.getDataForTable();
            getDNSLookupData = drillDownObjDetailTimeObj.getDnsLookupData();
            //getting data for Bar
            arrDataValuesOfBar = drillDownObjDetailTimeObj.getDataForBar();
            strTotalNoOfBytes = rptUtilsBean.convertNumberToCommaSeparate(drillDownObjDetailTimeObj.getTotalByte());
            String[] scaleData = drillDownObjDetailTimeObj.getScaleForBar();

            String tableHeader = "objName|status|httpCode|connReused|sslReused|startTime|totalTime|connectTime|sslTime|reqTime|firstByte|contentDownload|totalBytes|flowpath|fpSignature|instance|object|dnsLookup|urlInstance|urlType|method|protocol|hostId|absoluteStartTime";
            String barHeader = "objName|startPix|intvalPix|intvalSec|connecPix|connectSec|sslPix|sslSec|writePix|writeSec|firstPix|firstSec|contentPix|contentSec|instance|object|dnsLookupPix|dnsLookupSec|urlInstance";
            String[] tabHeader = tableHeader.split("\\|");
            String[] headerBar = barHeader.split("\\|");
            String pageName = "";

            int k = 0, j = 0;
            for (String header : tabHeader) {
                hmTable.put(header, k);
                k++;
            }

            for (String header : headerBar) {
                hmBarChart.put(header, j);
                j++;
            }

            SessionTimingTreeTableDataDTO mainData = sessTimingTreeTableData.getData();
            mainData.setName(treeTableMainObjName);
            mainData.setDuration(treeTableMainObjDuration);
            boolean firstPage = false;
            int pageCounter = 0;
            boolean isRedirectUrl = false;
            for (int i = 1; i < arrDataValuesOfTable.length; i++) {
                SessionTimingTableDTO sessionTimingTabledtobj = null;

                if (arrDataValuesOfTable[i][15].startsWith("Page")) {
                    isRedirectUrl = false;
                    pageName = arrDataValuesOfTable[i][16];
                    sessionTimingTabledtobj = new SessionTimingTableDTO(arrDataValuesOfTable[i], hmTable, getDNSLookupData[i], pageName);
                    try {
                        if (!firstPage) {
                            firstPage = true;
                            ddrUtil.setSessionTimingTreeTableData(mainData, sessionTimingTabledtobj);
                            sessTimingTreeTableData.setExpanded(true);
                            //add pages in session timing tree table
                            ddrUtil.addPageInSessionTimingTreeTable(sessTimingTreeTableData, sessionTimingTabledtobj, new ArrayList<SessionTimingTreeTableDTO>(), true);
                        } else { //add pages in session timing tree table
                            pageCounter++;
                            ddrUtil.addPageInSessionTimingTreeTable(sessTimingTreeTableData, sessionTimingTabledtobj, sessTimingTreeTableData.getChildren(), false);
                        }
                    } catch (Exception e) {
                        logger.error("Exception = {}", e);
                    }
                } else {
                    sessionTimingTabledtobj = new SessionTimingTableDTO(arrDataValuesOfTable[i], hmTable, getDNSLookupData[i], pageName);
                    try {
                        ArrayList<SessionTimingTreeTableDTO> urlList = sessTimingTreeTableData.getChildren().get(pageCounter).getChildren();
                        if (!isRedirectUrl) {
                            isRedirectUrl = urlList.size() == 0 ? false : urlList.get(urlList.size() - 1).getData().isRedirect;
                        }
                        ddrUtil.setSessionTimingInlineObjects(urlList, sessionTimingTabledtobj, isRedirectUrl);
                    } catch (Exception e) {
                        logger.error("Exception = {}", e);
                    }
                }

                sessionTimingTableDTOList.add(sessionTimingTabledtobj);
                if (isFromNetworkLogs) { //if request is from network logs then we will use url list
                    String urlName = sessionTimingTabledtobj.object + "#####" + sessionTimingTabledtobj.urlInstance + "_" + sessionTimingTabledtobj.urlType;
                    urlNameList.add(urlName);
                }
            }

            for (int p = 1; p < arrDataValuesOfBar.length; p++) {
                SessionTimingBarDTO sessionTimingBardtobj = new SessionTimingBarDTO(arrDataValuesOfBar[p], hmBarChart);
                sessionTimingBarDTOList.add(sessionTimingBardtobj);
            }

            if (isFromNetworkLogs) {
                map.put("urlList", urlNameList);
            }
            ArrayList<SessionTimingTreeTableDTO> sessTimingTreeTableDataList = new ArrayList<>();
            sessTimingTreeTableDataList.add(sessTimingTreeTableData);
            map.put("tableTreeData", sessTimingTreeTableDataList);
            map.put("tableData", sessionTimingTableDTOList);
            map.put("barData", sessionTimingBarDTOList);
            map.put("scaleData", scaleData);
            map.put("totalBytes", strTotalNoOfBytes);
            map.put("ndKeyValue", ddrUtil.getNDKeyValue(testRun));
            map.put("pdKeyValue", ddrUtil.getPDKeyValue(testRun));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception = {}", e);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", e.getLocalizedMessage());
            jsonResponse.put("errorData", strDDRError);
            jsonResponse.put("data", "");

            return jsonResponse.toString();
        }
        map.put("strStartTime", strStartTime);
        map.put("strEndTime", strEndTime);
        Gson gson = new Gson();
        jsonData = gson.toJson(map);
        if (ddrUtil.validateField(varTR))//Saving into cache
        {
            CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 704, varTR);
            logger.debug("Data fetched from DB for Session Timing Report....time {} ms.", (System.currentTimeMillis() - startVar));
        }

        return jsonData;
    }

  @Override
  public String getNSTransactionInstanceData(HttpServletRequest request, String varTR, UriInfo info) {
    DDRUtils ddrUtil = new DDRUtils();
    long startVar = System.currentTimeMillis();

    varTR = ddrUtil.testRunNo(varTR);
    String jsonData = "";
    String key = "";
    MultivaluedMap<String, String> param = info.getQueryParameters();
    if (ddrUtil.validateField(varTR)) {
      TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
      key = CachingManager.getKeyForCaching(inputCmdMap);
      jsonData = CachingManager.InitCache(key, 703, varTR);
    }

    if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) { // if data is present then return JSON Data from cache.
      return jsonData;
    } else {
      String strCmdName = "";
      String errorData = "";
      StringBuilder strCmdArgs = new StringBuilder();
      String testRun = param.getFirst("testRun");
      testRun = ddrUtil.testRunNo(testRun);
      String startTime = param.getFirst("strStartTime");
      String endTime = param.getFirst("strEndTime");
      String object = param.getFirst("object");
      String fields = param.getFirst("fields");
      String statusCode = param.getFirst("statusCode");
      String limit = param.getFirst("limit");
      String offset = param.getFirst("offset");
      String group = param.getFirst("group");
      String order = param.getFirst("order");
      String location = param.getFirst("location");
      String access = param.getFirst("access");
      String script = param.getFirst("script");
      String showCount = param.getFirst("showCount");
      String trans = param.getFirst("transactionName");
      String transidx = param.getFirst("transidx");
      String object_id = param.getFirst("object_id");
      String resptimeqmode = param.getFirst("resptimeqmode");
      String responsetime = param.getFirst("responsetime");
      String phaseidx = param.getFirst("phaseidx");
      String browser = param.getFirst("browser");
      String wanenv = param.getFirst("wanenv");
      String childidx = param.getFirst("childidx");
      String sessioninst = param.getFirst("sessioninst");
      String txinst = param.getFirst("txinst");
      String reportType = param.getFirst("reportType");
      String scriptidx = param.getFirst("scriptidx");
      String generatorName = param.getFirst("generatorName");
      String groupName = param.getFirst("groupName");
      String errorName = param.getFirst("nsErrorName");
      String statusNameTr = param.getFirst("statusName");
      String generatorId = "";
      String scriptName = "";
      String startTimeInDateFormat = "", endTimeInDateFormat = "";

      String queryId = param.getFirst("queryId");
      String sessionId = request.getSession().getId();

      if (null != reportType && reportType.equalsIgnoreCase("summary")) {
        strCmdName = "nsi_db_get_obj_data";
      } else if (null != reportType && reportType.equalsIgnoreCase("instance")) {
        strCmdName = "nsi_db_get_obj_instance_data";
      } else if (null != reportType && reportType.equalsIgnoreCase("failure")) {
        strCmdName = "nsi_db_get_failure_data";
      }

      if (ddrUtil.validateField(generatorName)) {
        generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
      }
      if (ddrUtil.validateField(groupName)) {
        scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
      }
      logger.debug("{} group and scriptName {}", group, scriptName);

      ArrayList<TransactionReportDTO> arrListOfTransaction = new ArrayList<>();
      Vector vecCmdOutput = new Vector<>();
      String arrResult[][] = null;

      CmdExec cmdExec = new CmdExec();

      validateField(strCmdArgs, testRun, " --testrun ");
      validateField(strCmdArgs, object, " --object ");
      validateField(strCmdArgs, fields, " --fields ");

      if (ddrUtil.validateField(statusNameTr)) {
        strCmdArgs.append(" --status " + statusCode);
      } else if (ddrUtil.validateField(errorName)) {
        if (!"all".equalsIgnoreCase(errorName)) {
          validateField(strCmdArgs, ddrUtil.getNSErrorCode("2", errorName), " --status");
        } else {
          validateField(strCmdArgs, statusCode, " --status ");
        }
      } else {
        validateField(strCmdArgs, statusCode, " --status ");
      }

      validateField(strCmdArgs, limit, " --limit ");
      validateField(strCmdArgs, offset, " --offset ");
      validateField(strCmdArgs, group, " --group ");
      validateField(strCmdArgs, order, " --order ");
      validateField(strCmdArgs, location, " --location ");
      validateField(strCmdArgs, access, " --access ");
      validateField(strCmdArgs, script, " --script ");
      validateField(strCmdArgs, trans, " --trans ");
      validateField(strCmdArgs, transidx, " --transidx ");
      validateField(strCmdArgs, object_id, " --object_id ");
      validateField(strCmdArgs, resptimeqmode, " --resptimeqmode ");
      validateField(strCmdArgs, responsetime, " --responsetime ");
      validateField(strCmdArgs, phaseidx, " --phaseidx ");
      validateField(strCmdArgs, browser, " --browser ");
      validateField(strCmdArgs, wanenv, " --wanenv ");
      validateField(strCmdArgs, childidx, " --childidx ");
      validateField(strCmdArgs, sessioninst, " --sessioninst ");
      validateField(strCmdArgs, txinst, " --txinst ");
      validateField(strCmdArgs, scriptidx, " --scriptidx ");
      validateField(strCmdArgs, generatorId, " --generatorid ");
      validateField(strCmdArgs, scriptName, " --script ");

      if (ddrUtil.validateField(startTime)) {
        strCmdArgs.append(" --abs_starttime ");
        strCmdArgs.append(startTime);
        startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

      if (ddrUtil.validateField(endTime)) {
        strCmdArgs.append(" --abs_endtime ");
        strCmdArgs.append(endTime);
        endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
      }

      logger.debug("strCmdName = {}, strCmdArgs = {}", strCmdName, strCmdArgs);
      HashMap jsonMap = new HashMap();
      boolean bolRsltFlag = false;
      boolean countResult = false;
      String err = "";
      if (showCount.equals("false")) {
        if ("1".equals(enableJavaQuery)) {
          // Command only generates the query; it is then run through the Java query runner.
          Vector<String> queryVector = new Vector<String>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
          if (!bolRsltFlag) {

            for (int i = 0; i < vecCmdOutput.size(); i++) {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}";
          }
          if (null != queryVector && queryVector.size() > 0) {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
              queryString.append(string);
              queryString.append("\n");
            }
            logger.debug("Query is: {}", queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "NSTransactionInstanceData Query", queryId, sessionId);
            logger.debug("Query output is: {}", vecCmdOutput.toString());
          }
        } else {
          bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
        }
        try {
          if (!bolRsltFlag) {
            logger.debug("error case.... cmdargs: {}", strCmdArgs);
            errorData = getErrorData(vecCmdOutput);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            return jsonResponse.toString();

          } else {

            if (reportType.equalsIgnoreCase("summary") || reportType.equalsIgnoreCase("failure")) {
              ddrUtil.getErrorCodeMap("2");
            }
            HashMap<String, Integer> hm = new HashMap<String, Integer>();
            String[] headers = (vecCmdOutput.get(0).toString()).split("\\|");
            logger.debug("Headers = {}", headers);

            for (int i = 0; i < headers.length; i++) {
              hm.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
              TransactionReportDTO transactionTimeDetailDTO = null;
              String vecOut = (vecCmdOutput.get(i).toString());
              String[] var = vecOut.split("\\|");
              TransactionReportDTO nstransactionReportDTO = new TransactionReportDTO(var, hm, reportType);
              if (reportType.equalsIgnoreCase("summary")) {
                String status = nstransactionReportDTO.getStatus();

                if (DDRUtils.TransactionErrorCodeMap != null) {

                  String statusName = DDRUtils.TransactionErrorCodeMap.get(status);

                  if (statusName != null) {

                    nstransactionReportDTO.setStatusType(statusName);
                  } else {
                    nstransactionReportDTO.setStatusType("-");
                  }
                }
              } else if (reportType.equalsIgnoreCase("failure")) {
                String status = nstransactionReportDTO.getFailureType();

                if (DDRUtils.TransactionErrorCodeMap != null) {
                  String failureType = DDRUtils.TransactionErrorCodeMap.get(status);
                  if (failureType != null) {
                    nstransactionReportDTO.setFailurevalue(failureType);
                  } else {
                    nstransactionReportDTO.setFailurevalue("-");
                  }
                }
              } else if (reportType.equalsIgnoreCase("timedetails")) {
                transactionTimeDetailDTO = new TransactionReportDTO();
                String pageName = nstransactionReportDTO.getPagename();
                transactionTimeDetailDTO.setObject(pageName);
              }
              if (transactionTimeDetailDTO != null) {
                arrListOfTransaction.add(transactionTimeDetailDTO);
              }
              arrListOfTransaction.add(nstransactionReportDTO);

            }
            jsonMap.put("data", arrListOfTransaction);
            jsonMap.put("startTime", startTimeInDateFormat);
            jsonMap.put("endTime", endTimeInDateFormat);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);

            if (ddrUtil.validateField(varTR)) {
              CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 703, varTR);
              logger.debug("Data fetched from DB for NS Transaction " + reportType + " Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
          }
        } catch (Exception e) {
          logger.error("Exception = {}", e);
          return "[]";
        }
      } else {
        Vector vecCountOutput = new Vector();
        String Count = "0";
        try {
          if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1" + " --get_count 1", 0, userName, null);
            if (!countResult) {

              for (int i = 0; i < vecCountOutput.size(); i++) {
                err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
              }
              return "{\"Status\":\"" + err + "\",\"totalCount\":\"" + 0 + "\",\"data\":\"" + "" + "\"}";
            }
            if (null != queryVector && queryVector.size() > 0) {
              StringBuilder queryString = new StringBuilder();
              queryString.setLength(0);
              for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
              }
              logger.debug("Query is: {}", queryString.toString());
              countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "NSTransactionInstanceData Count Query");
              logger.debug("Query Output is: {}", vecCountOutput.toString());
            }
          } else {
            countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          }
          if (!countResult) {

            errorData = getErrorData(vecCountOutput);
            JSONObject jsonResponse = new JSONObject();
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            jsonResponse.put("count", "0");
            return jsonResponse.toString();

          } else {
            if (vecCountOutput != null && vecCountOutput.size() > 1) {
              Count = vecCountOutput.get(1).toString();
            }
            jsonMap.put("totalCount", Count);
            Gson gson = new Gson();
            jsonData = gson.toJson(jsonMap);

            if (ddrUtil.validateField(varTR)) {
              CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 703, varTR);
              logger.debug("Data fetched from DB for NS Transaction " + reportType + " Report....time {} ms.", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
          }
        } catch (Exception e) {
          logger.error("Exception = {}", e);
          return "[]";
        }
      }
    }
  }

	@Override
	public String getTransactionDetailsData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil=new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData = "";

		MultivaluedMap<String, String> param = info.getQueryParameters();
        if(ddrUtil.validateField(varTR)) {
        	TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
    		key = CachingManager.getKeyForCaching(inputCmdMap);
    		jsonData = CachingManager.InitCache(key, 702, varTR);
    	}
    	if(null != jsonData && !DDRUtils.isEmptyString(jsonData))
    		return jsonData;
		StringBuilder strCmdArgs = new StringBuilder();

		//getting all request parameters
		String testRun = param.getFirst("testRun");
		testRun=ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("strStartTime");
		String endTime = param.getFirst("strEndTime");
		String object = param.getFirst("object");
		String statusCode = param.getFirst("statusCode");
		String location = param.getFirst("location");
		String access = param.getFirst("access");
		String script = param.getFirst("script");
		String trans = param.getFirst("transactionName");
		String transidx = param.getFirst("transidx");
		String resptimeqmode = param.getFirst("resptimeqmode");
		String phaseidx = param.getFirst("phaseidx");
		String browser = param.getFirst("browser");
		String generatorName=param.getFirst("generatorName");
		String groupName=param.getFirst("groupName");
		String queryId = param.getFirst("queryId");
		String sessionId = request.getSession().getId();
		String scriptName="";
		String generatorId="";
		//getting generatorId if generatorname is not null
		if(ddrUtil.validateField(generatorName))
		    generatorId=ddrUtil.getGeneratorId(generatorName,testRun);
		//getting script from groupName if that is exists
		if(ddrUtil.validateField(groupName))
		    scriptName=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));

		String startTimeInDateFormat = "";
		String endTimeInDateFormat   = "";
		String strCmdName = "nsi_db_get_tx_sess_data";
		String thinkCmdName = "nsi_db_get_think_time_data";
		ArrayList<TransactionDetailsDTO> arrListOfTransaction = new ArrayList<>();
		Vector vecCmdOutput=new Vector();
		Vector vecThinkOutput=new Vector();
		String arrResult[][] = null;
		CmdExec cmdExec = new CmdExec();

		validateField(strCmdArgs, testRun, " --testrun ");
		validateField(strCmdArgs, object, " --object ");
		validateField(strCmdArgs, statusCode, " --status ");
		validateField(strCmdArgs, location, " --location ");
		validateField(strCmdArgs, access, " --access ");
		validateField(strCmdArgs, script, " --script ");
		validateField(strCmdArgs, trans, " --trans ");
		validateField(strCmdArgs, transidx, " --transidx ");
		validateField(strCmdArgs, resptimeqmode, " --resptimeqmode ");
		validateField(strCmdArgs, phaseidx, " --phaseidx ");
		validateField(strCmdArgs, browser, " --browser ");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, scriptName, " --script ");

		if(ddrUtil.validateField(startTime))
		{
			strCmdArgs.append(" --abs_starttime ");
			strCmdArgs.append(startTime);
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(endTime))
		{
			strCmdArgs.append(" --abs_endtime ");
			strCmdArgs.append(endTime);
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());;
		}
		logger.debug("strCmdName  in TransactionDetailsReports is----{},  *****and ThinktimeCmdName {}, Final strCmdArgs in TransactionDetailsReports is---- {}", strCmdName, thinkCmdName, strCmdArgs);
		HashMap jsonMap = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		boolean bolRsltFlag = false;
		boolean thinkRsltFlag = false;
		String err = "";
		
		if("1".equals(enableJavaQuery))
		{
			Vector<String> queryVector = new Vector<>();
			bolRsltFlag=cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if(!bolRsltFlag)
			{
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (null != queryVector && queryVector.size() > 0) 
			{
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}", queryString.toString());

				bolRsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "TransactionDetailsData Query", queryId, sessionId);
				logger.debug("Query output is: {}", vecCmdOutput.toString());

			}
		}
		else
		{
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs.toString(), 0, userName, null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}
		//for think time
		if("1".equals(enableJavaQuery))
		{
			Vector<String> queryVector = new Vector<>();
			thinkRsltFlag=cmdExec.getResultByCommand(queryVector, thinkCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if(!thinkRsltFlag)
			{
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (null != queryVector && queryVector.size() > 0) 
			{
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}", queryString.toString());
				
				thinkRsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecThinkOutput, "Think Time Query");
				logger.debug("Query output is: {}", vecThinkOutput.toString());
			}
		}
		else
		{
			thinkRsltFlag = cmdExec.getResultByCommand(vecThinkOutput,thinkCmdName,strCmdArgs.toString(),0,userName, null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}",thinkRsltFlag);
		}
		try
		{
		if(!bolRsltFlag || !thinkRsltFlag)
		{	
            logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}",strCmdArgs);
            JSONObject jsonResponse = new JSONObject();
            if(!bolRsltFlag)
                errorData = getErrorData(vecCmdOutput);
            else if(!thinkRsltFlag)
                errorData = getErrorData(vecThinkOutput);
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            return jsonResponse.toString();
		}
		String[] headers = vecCmdOutput.get(0).toString().split("\\|");
		logger.debug("Headers: {}",headers);
		for (int n = 0; n < headers.length; n++) {
			hm.put(headers[n], n);
		}
		String thinkTime = "";
		if(vecThinkOutput!=null && vecThinkOutput.size()>1)
		  thinkTime = vecThinkOutput.get(1).toString().split("\\|")[0];

		int totalTime= 0;
		for(int i=1; i< vecCmdOutput.size(); i++)
		{
			totalTime += Integer.parseInt(vecCmdOutput.get(i).toString().split("\\|")[3]);
		}
		totalTime += Integer.parseInt(thinkTime);
		String percentThink = rptUtilsBean.calPct(thinkTime, totalTime+"");
		logger.debug("Total for pct: {}", totalTime);

		for( int j=1; j< vecCmdOutput.size(); j++) 
		{
			String[] var = vecCmdOutput.get(j).toString().split("\\|");
			String percentData = rptUtilsBean.calPct(var[3], totalTime + "");
			TransactionDetailsDTO transactionDetailsReportDTO = new TransactionDetailsDTO(var, hm, percentData);
			arrListOfTransaction.add(transactionDetailsReportDTO);
		}
		jsonMap.put("data", arrListOfTransaction);
		jsonMap.put("thinkTime",thinkTime);
		jsonMap.put("percentThink", percentThink);
		jsonMap.put("startTime", startTimeInDateFormat);
		jsonMap.put("endTime", endTimeInDateFormat);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		if(ddrUtil.validateField(varTR)) {
			CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 702, varTR);
			logger.debug("Data fetched from DB for Transaction Details Report....time {} ms.", (System.currentTimeMillis() - startVar));
		}
		return jsonData;
	}
		catch(Exception e)
		{
			logger.error("Exception - {}", e);
			return "[]";
		}
	}

	@Override
	public String getComponentDetailData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil =new DDRUtils();
		logger.debug("get Data From DB ... ");
		long startVar = System.currentTimeMillis();
		String jsonData = "";
		String key = "";
		String errorData = "";

		MultivaluedMap<String, String> param = info.getQueryParameters();
        if(ddrUtil.validateField(varTR)) {
        	TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
    		key = CachingManager.getKeyForCaching(inputCmdMap);
    		jsonData = CachingManager.InitCache(key, 711, varTR);
    	}
    	if(null != jsonData  && !DDRUtils.isEmptyString(jsonData))
    		return jsonData; 
    	//getting all request parameters
		String testRun = param.getFirst("testRun");
		testRun=ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String object = param.getFirst("object");
		String status= param.getFirst("status");;
		String pageIndex = param.getFirst("pageIndex");
		String scriptName = param.getFirst("scriptName");
		String trans = param.getFirst("trans");
		String script = param.getFirst("script");
		String page = param.getFirst("page");
		String url = param.getFirst("url");
		String access = param.getFirst("access");
		String location = param.getFirst("location");
		String browser = param.getFirst("browser");
		StringBuilder strCmdArgs =new StringBuilder();
		String startTimeInDateFormat = "";
		String endTimeInDateFormat   = "";
		String generatorName=param.getFirst("generatorName");
		String groupName=param.getFirst("groupName");
		String generatorId="";
		String queryId = param.getFirst("queryId");
		String sessionId = request.getSession().getId();
		//getting generatorId if generatorname is not null
		if(ddrUtil.validateField(generatorName))
		    generatorId=ddrUtil.getGeneratorId(generatorName,testRun);
		//getting script from groupName if that is exists
		if(!ddrUtil.validateField(script) && ddrUtil.validateField(groupName))
		    script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, object, " --object");
		validateField(strCmdArgs, status, " --status");
		validateField(strCmdArgs, pageIndex, " --pageidx");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, trans, " --trans");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script");
		validateField(strCmdArgs, page, " --page");
		validateField(strCmdArgs, url, " --url");
		validateField(strCmdArgs, access, " --access");
		validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");

		if(ddrUtil.validateField(startTime))
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		if(ddrUtil.validateField(endTime))
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		logger.debug("strCmdArgs = {}",strCmdArgs);
		boolean rsltFlag = false;
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		String strCmdName = "nsi_db_get_pg_comp_data";
		HashMap jsonMap = new HashMap();
		String err = "";
		int sumAvgDownloadTime=0;
		ArrayList<PageCompDetailDTO> pageCompDetailList = new ArrayList<>();
        try{
        	if("1".equals(enableJavaQuery))
        	{
        		Vector<String> queryVector = new Vector<>();
        		rsltFlag=cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
        		if(!rsltFlag)
        		{
        			for (int i = 0; i < queryVector.size(); i++) {
        				err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
        			}
        			return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        		}
        		if (null != queryVector && queryVector.size() > 0) 
        		{
        			StringBuilder queryString = new StringBuilder();
        			queryString.setLength(0);
        			for (String string : queryVector) {
        				queryString.append(string);
        				queryString.append("\n");
        			}
        			logger.debug("Query is: {}", queryString.toString());

        			rsltFlag=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "ComponentDetailData Query", queryId, sessionId);
        			logger.debug("Query output is: {}", vecCmdOutput.toString());

        		}
        	}
        	else
        	{
			rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
			logger.debug(" boolean result Flag: {}", rsltFlag );
        	}
			if(!rsltFlag) {
				JSONObject jsonResponse = new JSONObject();
				errorData = getErrorData(vecCmdOutput);
				jsonResponse.put("Status", err);
				jsonResponse.put("errorData", errorData);
				jsonResponse.put("data", "");
				return jsonResponse.toString();
			}
			if (null ==vecCmdOutput){
				logger.debug("No results from query. Where command args are = : {}", strCmdArgs.toString());
				err = "No results from query";
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			HashMap<String, Integer> hm = new HashMap<String, Integer>();
			String[] headers = vecCmdOutput.get(0).toString().split("\\|");
			for (int i = 0; i < headers.length; i++) {
				hm.put(headers[i], i);
				logger.debug(" hashmap headers = {}", hm);
			}
			for(int j=1; j<vecCmdOutput.size(); j++) {
				String vecOut = vecCmdOutput.get(j).toString();
				String[] var = vecOut.split("\\|",-1);
				PageCompDetailDTO pgCompDetailDto = new PageCompDetailDTO(var,hm);
				sumAvgDownloadTime +=  Integer.parseInt(pgCompDetailDto.getAvgDownloadTime());
				pageCompDetailList.add(pgCompDetailDto);
			}
			logger.debug("sumAvgDownloadTime = {}",sumAvgDownloadTime);

			for (int k=0; k < pageCompDetailList.size(); k++) {
				double percent = Double.parseDouble(pageCompDetailList.get(k).getAvgDownloadTime())*100/Double.parseDouble(Integer.toString(sumAvgDownloadTime));
				logger.debug("percent = {}", percent);
				pageCompDetailList.get(k).setPageRespTimePercent(percent);
			}
			jsonMap.put("data", pageCompDetailList);
			jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
			jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			if(ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 711, varTR);
				logger.debug("Data fetched from DB for page Component Detail Report....time {} ms.", (System.currentTimeMillis() - startVar));		    
			}
			return jsonData;
		}catch (Exception ex) {
			logger.error("Exception = {}",ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
	}

    @Override
    public String getSessionSummaryData(HttpServletRequest request, String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        try {
            varTR = ddrUtil.testRunNo(varTR);
            long startVar;
            startVar = (System.currentTimeMillis());
            String jsonData = "";
            String key = "";
            String errorData = "";
            MultivaluedMap<String, String> param = info.getQueryParameters();
            if (ddrUtil.validateField(varTR)) {
                TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                jsonData = CachingManager.InitCache(key, 705, varTR);
            }
            if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
                return jsonData;
            }

            Vector vecCmdOutput = new Vector();
            HashMap<String, Integer> hm = new HashMap<String, Integer>();
            ArrayList<SessionSummaryDTO> sessionSummaryDTOList = new ArrayList<>();
            String strCmdName = "nsi_db_get_obj_data";
            StringBuilder strCmdArgs = new StringBuilder();
            String testRun = param.getFirst("testRun");
            testRun = ddrUtil.testRunNo(testRun);

            String startTime = param.getFirst("startTime");
            String endTime = param.getFirst("endTime");
            String vectorName = param.getFirst("vectorName");
            String vectorMetaData = param.getFirst("vectorMetaData");
            String groupId = param.getFirst("groupId");
            String graphId = param.getFirst("graphId");
            String graphName = param.getFirst("graphName");
            String strGroupBy = param.getFirst("strGroupBy");
            String script = param.getFirst("script");
            String scriptidx = param.getFirst("scriptidx");
            String status = param.getFirst("status");
            String location = param.getFirst("location");
            String browser = param.getFirst("browser");
            String access = param.getFirst("access");
            String order = param.getFirst("order");
            String resptimeqmode = param.getFirst("resptimeqmode");
            String responsetime = param.getFirst("responsetime");
            String phaseidx = param.getFirst("phaseidx");
            String errorName = param.getFirst("nsErrorName");
            String generatorName = param.getFirst("generatorName");
            String groupName = param.getFirst("groupName");
            String statusNameFrmCqm = param.getFirst("statusName");
            String scriptName = "";
            String generatorId = "";
            String queryId = param.getFirst("queryId");
            String sessionId = request.getSession().getId();

            if (ddrUtil.validateField(generatorName)) {
                generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
            }
            if (ddrUtil.validateField(groupName)) {
                scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
            }

            validateField(strCmdArgs, testRun, " --testrun");
            String object = "3";
            strCmdArgs.append(" --object " + object);

            String fields = "4095";
            strCmdArgs.append(" --fields " + fields);

            if (ddrUtil.validateField(statusNameFrmCqm)) {
                validateField(strCmdArgs, status, " --status");
            } else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
                String errorVal = ddrUtil.getNSErrorCode(object, errorName);
                validateField(strCmdArgs, errorVal, " --status");
            } else {
                validateField(strCmdArgs, status, " --status");
            }

            validateField(strCmdArgs, startTime, " --abs_starttime");
            validateField(strCmdArgs, endTime, " --abs_endtime");
            validateField(strCmdArgs, strGroupBy, " --group");
            validateField(strCmdArgs, order, " --order");
            validateField(strCmdArgs, script, " --script");
            validateField(strCmdArgs, scriptidx, " --scriptidx");
            validateField(strCmdArgs, location, " --location");
            validateField(strCmdArgs, browser, " --browser");
            validateField(strCmdArgs, access, " --access");
            validateField(strCmdArgs, responsetime, " --responsetime");
            validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
            validateField(strCmdArgs, phaseidx, " --phaseidx");
            validateField(strCmdArgs, generatorId, " --generatorid ");
            validateField(strCmdArgs, scriptName, " --script ");
            String strEndTime = "";
            String strStartTime = "";

            if (ddrUtil.validateField(startTime)) {
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
                        "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }
            if (ddrUtil.validateField(endTime)) {
                strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
                        "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }

            CmdExec cmdExec = new CmdExec();
            boolean bolRsltFlag = false;
            String err = "";
            if ("1".equals(enableJavaQuery)) {
                Vector<String> queryVector = new Vector<String>();
                bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
                if (bolRsltFlag == false) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);
                    for (String string : queryVector) {
                        queryString.append(string).append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionSummaryData Query", queryId, sessionId);
                    logger.debug("Query output is: {}", vecCmdOutput.toString());
                }
            } else {
                bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
                logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
            }

            if (bolRsltFlag == false) {
                errorData = getErrorData(vecCmdOutput);
                JSONObject jsonResponse = new JSONObject();
                jsonResponse.put("Status", err);
                jsonResponse.put("errorData", errorData);
                jsonResponse.put("data", "");
                return jsonResponse.toString();
            } else {
                try {
                    String summaryHeader = "";
                    boolean summaryByStatus = ddrUtil.validateField(strGroupBy);
                    if (DDRUtils.SeessionErrorCodeMap == null) {
                        ddrUtil.getErrorCodeMap(object);
                    }
                    // The first output line holds the column headers
                    String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                    int k = 0;
                    for (String header : headers) {
                        hm.put(header, k);
                        k++;
                    }
                    logger.debug("hm: {}", hm);
                    for (int i = 1; i < vecCmdOutput.size(); i++) {
                        String vecOut = vecCmdOutput.get(i).toString();
                        logger.debug("vecOut: {}", vecOut);
                        String var[] = vecOut.split("\\|");
                        String statusName = "";
                        if (DDRUtils.SeessionErrorCodeMap != null) {
                            statusName = DDRUtils.SeessionErrorCodeMap.get((var[2].trim()));
                        }
                        SessionSummaryDTO sessionSummarydtobj = new SessionSummaryDTO(var, hm, statusName, summaryByStatus);
                        logger.debug("toStringtoString: {}", sessionSummarydtobj.toString());
                        sessionSummaryDTOList.add(sessionSummarydtobj);
                    }
                } catch (Exception e) {
                    logger.error("Exception = {}", e);
                    return "{\"Status\":\"" + e.getLocalizedMessage() + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":[]}";
                }
                HashMap map = new HashMap<>();
                Gson gson = new Gson();
                logger.debug("sessionSummaryDTOList: {}", sessionSummaryDTOList.size());

                map.put("data", sessionSummaryDTOList);
                map.put("totalCount", sessionSummaryDTOList.size());

                map.put("strStartTime", strStartTime);
                map.put("strEndTime", strEndTime);
                jsonData = gson.toJson(map);
                if (ddrUtil.validateField(varTR)) {
                    CachingManager.saveDataIntoFile((key).hashCode(), jsonData, 705, (varTR));
                    logger.debug("Data fetched from DB for Session Summary Report....time {} ms.", System.currentTimeMillis() - startVar);
                }
                return jsonData;
            }
        } catch (Exception e) {
            logger.error("Exception - {}", e);
            return e.getMessage();
        }
    }

    @Override
    public String getSessionInstanceData(HttpServletRequest request, String varTR, UriInfo info) {
        DDRUtils ddrUtil = new DDRUtils();
        varTR = ddrUtil.testRunNo(varTR);
        long startVar;
        startVar = (System.currentTimeMillis());

        String jsonData = "";
        String key = "";
        String errorData = "";
        MultivaluedMap<String, String> param = info.getQueryParameters();
        if (ddrUtil.validateField(varTR)) {
            TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            jsonData = CachingManager.InitCache(key, 707, varTR);

        }
        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }
        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        HashMap map = new HashMap<>();
        HashMap<String, Integer> hm = new HashMap<String, Integer>();
        ArrayList<SessionInstanceDTO> sessionInstanceDTOList = new ArrayList<>();
        String strCmdName = "nsi_db_get_obj_instance_data";
        StringBuilder strCmdArgs = new StringBuilder();
        String testRun = param.getFirst("testRun");
        testRun = ddrUtil.testRunNo(testRun);

        String startTime = param.getFirst("startTime");
        String endTime = param.getFirst("endTime");
        String vectorName = param.getFirst("vectorName");
        String vectorMetaData = param.getFirst("vectorMetaData");
        String groupId = param.getFirst("groupId");
        String graphId = param.getFirst("graphId");
        String graphName = param.getFirst("graphName");
        String graphTimeKey = param.getFirst("graphTimeKey");
        String wanEnv = param.getFirst("wanEnv");
        String scriptName = param.getFirst("scriptName");
        String strStatus = param.getFirst("strStatus");
        String limit = param.getFirst("limit");
        String offSet = param.getFirst("offset");
        String showCount = param.getFirst("showCount");
        String script = param.getFirst("script");
        String location = param.getFirst("location");
        String browser = param.getFirst("browser");
        String access = param.getFirst("access");
        String order = param.getFirst("order");
        String resptimeqmode = param.getFirst("resptimeqmode");
        String responsetime = param.getFirst("responsetime");
        String errorName = param.getFirst("nsErrorName");
        String generatorName = param.getFirst("generatorName");
        String groupName = param.getFirst("groupName");
        String statusName = param.getFirst("statusName");
        String queryId = param.getFirst("queryId");
        String sessionId = request.getSession().getId();
        String scriptGroup = "";
        String generatorId = "";
        if (ddrUtil.validateField(generatorName)) {
            generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
        }

        if (ddrUtil.validateField(groupName)) {
            scriptGroup = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
        }
        String strStartTime = "";
        String strEndTime = "";

        String phaseidx = param.getFirst("phaseidx");
        String scriptidx = param.getFirst("scriptidx");

        validateField(strCmdArgs, testRun, " --testrun");
        String object = "3";
        strCmdArgs.append(" --object " + object);

        if (ddrUtil.validateField(statusName)) {
            strCmdArgs.append(" --status " + strStatus);
        } else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
            String errorVal = ddrUtil.getNSErrorCode(object, errorName);
            validateField(strCmdArgs, errorVal, " --status");
        } else if (ddrUtil.validateField(strStatus)) {
            strCmdArgs.append(" --status " + strStatus);
        } else {
            strCmdArgs.append(" --status -2");
        }
        validateField(strCmdArgs, startTime, " --abs_starttime");
        validateField(strCmdArgs, endTime, " --abs_endtime");
        validateField(strCmdArgs, scriptName, " --script");
        validateField(strCmdArgs, order, " --order");
        validateField(strCmdArgs, responsetime, " --responsetime");
        validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
        if (ddrUtil.validateField(wanEnv)) {
            strCmdArgs.append(" --wanenv " + wanEnv);
        } else if (wanEnv != null && wanEnv.trim().equals("NA")) {
            strCmdArgs.append(" --wanenv " + wanEnv);
        }

        if (ddrUtil.validateField(startTime)) {
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
                    "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }
        if (ddrUtil.validateField(endTime)) {
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
                    "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        validateField(strCmdArgs, script, " --script");
        validateField(strCmdArgs, location, " --location");
        validateField(strCmdArgs, browser, " --browser");
        validateField(strCmdArgs, access, " --access");
        validateField(strCmdArgs, phaseidx, " --phaseidx");
        validateField(strCmdArgs, scriptidx, " --scriptidx");
        validateField(strCmdArgs, generatorId, " --generatorid ");
        validateField(strCmdArgs, scriptGroup, " --script ");

        CmdExec cmdExec = new CmdExec();
        boolean countResult = true;
        boolean bolRsltFlag = false;
        String err = "";
        if (ddrUtil.validateField(showCount)) {
            if ("1".equals(enableJavaQuery)) {
                Vector<String> queryVector = new Vector<String>();
                countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
                if (countResult == false) {
                    for (int i = 0; i < queryVector.size(); i++) {
                        err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                    }
                    return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
                }

                if (null != queryVector && queryVector.size() > 0) {
                    StringBuilder queryString = new StringBuilder();
                    queryString.setLength(0);
                    for (String string : queryVector) {
                        queryString.append(string).append("\n");
                    }
                    logger.debug("Query is: {}", queryString.toString());
                    countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "SessionInstanceData Query");
                    logger.debug("Query output is: {}", vecCountOutput.toString());
                }
            } else {
                countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
            }
        }
        validateField(strCmdArgs, limit, " --limit");
        validateField(strCmdArgs, offSet, " --offset");
        if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
            if (bolRsltFlag == false) {
                for (int i = 0; i < queryVector.size(); i++) {
                    err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
                }
                return "{\"Status\":\"" + err + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":\"\"}";
            }

            if (null != queryVector && queryVector.size() > 0) {
                StringBuilder queryString = new StringBuilder();
                queryString.setLength(0);
                for (String string : queryVector) {
                    queryString.append(string).append("\n");
                }
                logger.debug("Query is: {}", queryString.toString());
                bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionInstanceData Query", queryId, sessionId);
                logger.debug("Query output is: {}", vecCmdOutput.toString());
            }
        } else {
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
            logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
        }
        if (bolRsltFlag == false || countResult == false) {
            JSONObject jsonResponse = new JSONObject();
            logger.debug("getSessionInstanceData for error case hence returning .... cmdargs: {}", strCmdArgs);
            if (ddrUtil.validateField(showCount)) {
                errorData = getErrorData(vecCountOutput);
            } else {
                errorData = getErrorData(vecCmdOutput);
            }
            jsonResponse.put("Status", err);
            jsonResponse.put("errorData", errorData);
            jsonResponse.put("data", "");
            if (ddrUtil.validateField(showCount)) {
                jsonResponse.put("count", "0");
            }
            return jsonResponse.toString();
        } else {
            try {
                String instanceHeader = "scriptName|location|access|browser|userid|sessionid|childindex|starttime|absstarttime|duration|status";
                String[] headers = instanceHeader.split("\\|", -1);
                int k = 0;
                for (String header : headers) {
                    hm.put(header, k);
                    k++;
                }
                for (int i = 1; i < vecCmdOutput.size(); i++) {
                    String vecOut = vecCmdOutput.get(i).toString();
                    String var[] = vecOut.split("\\|");
                    SessionInstanceDTO sessionInstancedtobj = new SessionInstanceDTO(var, hm);
                    sessionInstanceDTOList.add(sessionInstancedtobj);
                }

                String count = "0";
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    count = vecCountOutput.get(1).toString();
                }
                if (ddrUtil.validateField(showCount)) {

                    map.put("count", count);

                }
                map.put("data", sessionInstanceDTOList);
            } catch (Exception e) {
                logger.error("Exception - {}", e);
                return "{\"Status\":\"" + e.getLocalizedMessage() + "\"," + "\"totalCount" + "\":\"" + 0 + "\"," + "\"data\":[]}";
            }

            map.put("strStartTime", strStartTime);
            map.put("strEndTime", strEndTime);
            Gson gson = new Gson();

            jsonData = gson.toJson(map);
            if (ddrUtil.validateField(varTR)) {
                CachingManager.saveDataIntoFile((key).hashCode(), jsonData, 707, (varTR));
                logger.debug("Data fetched from DB for Session Instance Report....time {} ms.", System.currentTimeMillis() - startVar);
            }
            return jsonData;
        }

    }

	@Override
	public String getSessionFailureData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData = "";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		if (ddrUtil.validateField(varTR)) {
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 706, varTR);
		}
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		Vector vecCmdOutput = new Vector();
		HashMap map = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		ArrayList<SessionFailureDTO> sessionFailureDTOList = new ArrayList<SessionFailureDTO>();

		String strCmdName = "nsi_db_get_failure_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String objectType = param.getFirst("objectType");
		String status = param.getFirst("status");
		String statusName = param.getFirst("statusName");
		String scriptName = param.getFirst("scriptName");
		String objectId = param.getFirst("objectId");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String errorName = param.getFirst("nsErrorName");
		String queryId= param.getFirst("queryId");
		String sessionId=request.getSession().getId();
		String script = "";
		String generatorId = "";
		if (ddrUtil.validateField(generatorName))
			generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		if(ddrUtil.validateField(groupName)) {
			script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}

		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, objectType, " --object");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, objectId, " --object_id");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");

		// To make the filter on the basis of status code or filtered value code
		if (ddrUtil.validateField(statusName)) {
			validateField(strCmdArgs, status, " --status");
		} else if (ddrUtil.validateField(errorName) && !"all".equalsIgnoreCase(errorName)) {
			validateField(strCmdArgs, ddrUtil.getNSErrorCode("3", errorName), " --status");
		} else
			validateField(strCmdArgs, status, " --status");

		String strStartTime = "";
		String strEndTime = "";
		if (ddrUtil.validateField(startTime)) {
			strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if (ddrUtil.validateField(endTime)) {
			strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}

		boolean bolRsltFlag = false;
		String err ="";
		CmdExec cmdExec = new CmdExec();
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!bolRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("Query is: {}" , queryString.toString());
				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionFailureData Query", queryId,sessionId);
				logger.debug("Query output is: {}" , vecCmdOutput.toString());
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}
		if (!bolRsltFlag) {
			logger.debug("getSessionFailure for error case hence returning ....cmdargs: {}", strCmdArgs);
			errorData=getErrorData(vecCmdOutput);
			JSONObject jsonResponse = new JSONObject();
			jsonResponse.put("Status", err);
			jsonResponse.put("errorData", errorData);
			jsonResponse.put("data", "");
			return jsonResponse.toString();
		} else {
			try {
				if (ddrUtil.SeessionErrorCodeMap == null) {
					ddrUtil.getErrorCodeMap("3");
				}
				String queryHeader = "failureType|numberOfFailure|status|scriptName";
				String[] headers = queryHeader.split("\\" + "|", -1);
				int k = 0;
				for (String string : headers) {
					hm.put(string, k);
					k++;
				}

				for (int i = 1; i < vecCmdOutput.size(); i++) {
					String vecOut = vecCmdOutput.get(i).toString();
					String[] fields = new String[4];
					fields[0] = vecOut.split("\\|")[0];
					fields[1] = vecOut.split("\\|")[1];
					if (ddrUtil.SeessionErrorCodeMap != null) {
						fields[2] = ddrUtil.SeessionErrorCodeMap.get(fields[0].trim());
					}
					fields[3] = scriptName;
					SessionFailureDTO sessionFailuredtobj = new SessionFailureDTO(fields, hm);
					sessionFailureDTOList.add(sessionFailuredtobj);
				}
				map.put("data", sessionFailureDTOList);

			} catch (Exception e) {
				logger.error("Exception = {}" , e);
				return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"data\":[]}";
			}

			map.put("starStartTime", strStartTime);
			map.put("strEndTime", strEndTime);

			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 706, varTR);
				logger.debug("Data fetched from DB for Session Failure Report....time {} ms." , System.currentTimeMillis()-startVar );
			}
			return jsonData;
		}
	}

	@Override
	public String getSessionDetailData(HttpServletRequest request, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		long startVar = System.currentTimeMillis();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		String key = "";
		String errorData="";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		if (ddrUtil.validateField(varTR)) {
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 708, varTR);
		}
		if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
			return jsonData;
		}
		Vector vecCmdOutput = new Vector();
		Vector vecThinkOutput = new Vector();
		HashMap map = new HashMap();
		HashMap<String, Integer> hm = new HashMap<String, Integer>();
		ArrayList<SessionDetailDTO> sessionDetailDTOList = new ArrayList<SessionDetailDTO>();

		String strCmdName = "nsi_db_get_tx_sess_data";
		String thinkCmdName = "nsi_db_get_think_time_data";
		StringBuilder strCmdArgs = new StringBuilder();
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime = param.getFirst("startTime");
		String endTime = param.getFirst("endTime");
		String objectType = param.getFirst("objectType");
		String status = param.getFirst("status");
		String scriptName = param.getFirst("scriptName");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String queryId = param.getFirst("queryId");
		String sessionId=request.getSession().getId();
		String strStartTime = "";
		String strEndTime = "";
		String script = "";
		String generatorId = "";
		if (ddrUtil.validateField(generatorName))
			generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		if(ddrUtil.validateField(groupName)) {
			script=ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs, startTime, " --abs_starttime");
		validateField(strCmdArgs, endTime, " --abs_endtime");
		validateField(strCmdArgs, objectType, " --object");
		validateField(strCmdArgs, status, " --status");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");
		if (ddrUtil.validateField(startTime)) {
			strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if (ddrUtil.validateField(endTime)) {
			strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime),
					"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		boolean bolRsltFlag = false;
		boolean thinkRsltFlag = false;
		String err ="";
		CmdExec cmdExec = new CmdExec();
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!bolRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug("SessionDetailData Query is: " + queryString.toString());
				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "SessionDetailData Query", queryId,sessionId);
				logger.debug("SessionDetailData Query output is: " + vecCmdOutput.toString());
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
		}

		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector();
			thinkRsltFlag = cmdExec.getResultByCommand(queryVector, thinkCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);
			if (!thinkRsltFlag) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\""+ "" + "\"}";
			}
			if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);
				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}
				logger.debug(" Query is: " + queryString.toString());
				thinkRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecThinkOutput, "thinktime Query");
				logger.debug(" think time output is: " + vecThinkOutput.toString());
			}
		} else {
			thinkRsltFlag = cmdExec.getResultByCommand(vecThinkOutput, thinkCmdName, strCmdArgs.toString(), 0, userName,	null);
			logger.debug("Checking Commnad executed successfully or not. thinkRsltFlag: {}", thinkRsltFlag);
		}
		if (bolRsltFlag && thinkRsltFlag) {

			try {
				String queryHeader = "pageName|pageIndex|total|avgPageResp|";
				String[] headers = queryHeader.split("\\" + "|");
				int k = 0;
				for (String string : headers) {
					hm.put(string, k);
					k++;
				}
				String thinkTime = "";
				if (vecThinkOutput != null && vecThinkOutput.size() > 1) {
					thinkTime = vecThinkOutput.get(1).toString().split("\\" + "|")[0];
				}
				int totalTime = 0;
				for (int i = 1; i < vecCmdOutput.size(); i++) {
					totalTime = totalTime + Integer.parseInt(vecCmdOutput.get(i).toString().split("\\" + "|")[3]);
				}
				totalTime = totalTime + Integer.parseInt(thinkTime);

				String percentThink = rptUtilsBean.calPct(thinkTime, totalTime + "");
				logger.debug("Total for pct ", totalTime);
				for (int j = 1; j < vecCmdOutput.size(); j++) {
					String[] fields = vecCmdOutput.get(j).toString().split("\\" + "|");
					String percentData = rptUtilsBean.calPct(fields[3], totalTime + "");
					SessionDetailDTO sessionDetaildtobj = new SessionDetailDTO(fields, hm, percentData);
					sessionDetailDTOList.add(sessionDetaildtobj);
				}
				map.put("data", sessionDetailDTOList);
				map.put("thinkTime", thinkTime);
				map.put("percentThink", percentThink);
			} catch (Exception e) {
				logger.error("Exception - ", e);
				return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"thinkTime\":\"0\",\"data\":[]}";
			}
			map.put("strStartTime", strStartTime);
			map.put("strEndTime", strEndTime);
			Gson gson = new Gson();
			jsonData = gson.toJson(map);
			if (ddrUtil.validateField(varTR)) {
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 708, varTR);
				logger.debug("Data fetched from DB for Session details Report....time ", (System.currentTimeMillis() - startVar) + "ms.");
			}
			return jsonData;
		} else {
			logger.debug("getSessionDetailData for error case hence returning ....cmdargs: {}", strCmdArgs);
			JSONObject jsonResponse = new JSONObject();
			if (!bolRsltFlag) {
				errorData=getErrorData(vecCmdOutput);
			} else if (!thinkRsltFlag) {
				errorData=getErrorData(vecThinkOutput);
			}
			jsonResponse.put("Status", err);
			jsonResponse.put("errorData", errorData);
			jsonResponse.put("data", "");
			return jsonResponse.toString();
		}
	}
	
	/**
	 * @param varTR  this is testRunNo
	 * Get the page summary data
	 */
	@Override
	public String getSummary(HttpServletRequest req, String varTR, UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("Page Summary Case ", " get Data From DB ... ");
		varTR =  ddrUtil.testRunNo(varTR);
		long startVar = System.currentTimeMillis();
		String jsonData="";
		String key = "";
		String errorData = "";
		MultivaluedMap<String,String> param = info.getQueryParameters();
		if(ddrUtil.validateField(varTR)){
			TreeMap<String, String> inputCmdMap = ddrUtil.generateMapOfInputs(param);	
			key = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(key, 710,varTR);
		}
		if(null != jsonData && !DDRUtils.isEmptyString(jsonData)) {	
			return jsonData;
		}
		String testRun      = param.getFirst("testRun");
		testRun             = ddrUtil.testRunNo(testRun);
		String startTime    = param.getFirst("startTime");
		String endTime      = param.getFirst("endTime");
		String object = param.getFirst("object");
		String status    = param.getFirst("status");
		String field    = param.getFirst("field");
		String limit    = param.getFirst("limit");
		String offset    = param.getFirst("offset");
		String  showCount = param.getFirst("showCount");
		String pageName = param.getFirst("pageName");
		String pageIndex = param.getFirst("pageIndex");
		String summaryByStatusFlag = param.getFirst("summaryByStatusFlag");
		String summaryToSessionSummaryFlag = param.getFirst("summaryToSessionSummaryFlag");
		String startTimeInDateFormat = "";
		String endTimeInDateFormat = "";
		
		String trans     = param.getFirst("transactionName");
		String transidx		= param.getFirst("transidx");
		String scriptidx		= param.getFirst("scriptidx");
		String script		= param.getFirst("script");
		String location		= param.getFirst("location");
		String browser		= param.getFirst("browser");
		String access		= param.getFirst("access");
		String group		= param.getFirst("group");
		String order		= param.getFirst("order");
		String resptimeqmode	= param.getFirst("resptimeqmode");
		String responsetime 	= param.getFirst("responsetime");
		String phaseidx		= param.getFirst("phaseidx");
		String errorName = param.getFirst("nsErrorName");
		String generatorName    = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String scriptName = "";
		String generatorId = "";
	    String queryId = param.getFirst("queryId");
	    String sessionId = req.getSession().getId();
    
		if(ddrUtil.validateField(generatorName)){
	    	  generatorId = ddrUtil.getGeneratorId(generatorName , testRun);
	    }

		if(ddrUtil.validateField(groupName)){
			scriptName = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		 }

		String strCmdName = "nsi_db_get_obj_data";
		String strCmdArgs = "";
		
		if(ddrUtil.validateField(testRun))
			strCmdArgs = strCmdArgs + " --testrun " + quoteArg(testRun);
		if(ddrUtil.validateField(startTime)){
			strCmdArgs = strCmdArgs + " --abs_starttime " + quoteArg(startTime);
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(endTime)){
			strCmdArgs = strCmdArgs + " --abs_endtime " + quoteArg(endTime);
			endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		}
		if(ddrUtil.validateField(trans))  
			strCmdArgs = strCmdArgs + " --trans " + quoteArg(trans);
		if(ddrUtil.validateField(transidx))  
			strCmdArgs = strCmdArgs + " --transidx " + quoteArg(transidx);
		if(ddrUtil.validateField(script))  
			strCmdArgs = strCmdArgs + " --script " + quoteArg(script);
		if(ddrUtil.validateField(scriptidx))  
			strCmdArgs = strCmdArgs + " --scriptidx " + quoteArg(scriptidx);
		if(ddrUtil.validateField(pageName))  
			strCmdArgs = strCmdArgs + " --page " + quoteArg(pageName);
		if(ddrUtil.validateField(pageIndex))  
			strCmdArgs = strCmdArgs + " --pageidx " + quoteArg(pageIndex);
		if(ddrUtil.validateField(location))  
			strCmdArgs = strCmdArgs + " --location " + quoteArg(location);
		if(ddrUtil.validateField(browser))  
			strCmdArgs = strCmdArgs + " --browser " + quoteArg(browser);
		if(ddrUtil.validateField(access))  
			strCmdArgs = strCmdArgs + " --access " + quoteArg(access);
		if(ddrUtil.validateField(resptimeqmode))  
			strCmdArgs = strCmdArgs + " --resptimeqmode " + quoteArg(resptimeqmode);
		if(ddrUtil.validateField(responsetime))  
			strCmdArgs = strCmdArgs + " --responsetime " + quoteArg(responsetime);
		if(ddrUtil.validateField(group))  
			strCmdArgs = strCmdArgs + " --group " + quoteArg(group);
		if(ddrUtil.validateField(order))  
			strCmdArgs = strCmdArgs + " --order " + quoteArg(order);
		if(ddrUtil.validateField(phaseidx))  
			strCmdArgs = strCmdArgs + " --phaseidx " + quoteArg(phaseidx);
		if(ddrUtil.validateField(generatorId))  
			strCmdArgs = strCmdArgs + " --generatorid " + quoteArg(generatorId);
		if(ddrUtil.validateField(scriptName))  
			strCmdArgs = strCmdArgs + " --script " + quoteArg(scriptName);
		if(ddrUtil.validateField(errorName) && !("all".equalsIgnoreCase(errorName))){
			strCmdArgs = strCmdArgs + " --status " + quoteArg(ddrUtil.getNSErrorCode("1", errorName));
		}else
			strCmdArgs = strCmdArgs + " --status " + quoteArg(status);


		strCmdArgs = strCmdArgs + " --object " + quoteArg(object) + " --fields " + quoteArg(field);

		logger.debug("strCmdArgs = {}",strCmdArgs);
		
		logger.debug("strCmdArgs are = {}", strCmdArgs);
		boolean rsltFlag = false;
		boolean countFlag = false;
		Vector  vecCmdOutput = new Vector();
		Vector  vecCountOutput = new Vector();
		CmdExec cmdExec =new CmdExec();
		HashMap jsonMap = new HashMap();
        String err="";

		ArrayList<PageSummaryDTO> pageSummaryList = new ArrayList<PageSummaryDTO>();
		try {
			if (showCount.equals("false")) {
				if(null == DDRUtils.PageErrorCodeMap){
				ddrUtil.getErrorCodeMap("1");
				}
				if("1".equals(enableJavaQuery)){
				   Vector<String> queryVector = new Vector<>();
				   rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --limit " + quoteArg(limit) + " --offset " + quoteArg(offset) + " --only_query 1", 0,
						userName, null);
							
					if(!rsltFlag){
						for(int i=0; i<queryVector.size(); i++)
						err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if(null != queryVector && queryVector.size()>0){
						StringBuilder queryString = new StringBuilder();
					    queryString.setLength(0);
					    for(String string : queryVector){
						queryString.append(string);
						queryString.append("\n");	
					    }
					    logger.debug("getPageSummary", "Query is: " + queryString.toString());
					    rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "PageSummary Query", queryId, sessionId);
					    logger.debug("getPageSummary", "Query output is: " + vecCmdOutput.toString());
					}
				 } else{
					rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + " --limit " + quoteArg(limit) + " --offset " + quoteArg(offset), 0, userName,
						null);
				     logger.debug("executing nsi_db_get_obj_data query ={}","boolean result Flag  = " + rsltFlag);
				     }
				if(!rsltFlag){
					JSONObject jsonResponse = new JSONObject();
					errorData = getErrorData(vecCmdOutput);
					jsonResponse.put("Status", err);
					jsonResponse.put("errorData", errorData);
					jsonResponse.put("data","");
					return jsonResponse.toString();
				}
				if (null == vecCmdOutput) {
					logger.debug("executed nsi_db_get_obj_data","No results from query. Where command args are = : " + strCmdArgs);
					err="No results from query";
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
			
				HashMap<String, Integer> hm = new HashMap<String, Integer>();
				String[] headers = vecCmdOutput.get(0).toString().split("\\|");

				for(int i=0; i<headers.length; i++){
					hm.put(headers[i],i);
				}
				
				for (int j = 1; j < vecCmdOutput.size(); j++){
					String vecOut = vecCmdOutput.get(j).toString();

					String[] var = vecOut.split("\\|",-1);
					PageSummaryDTO psDto = new PageSummaryDTO(var, hm, summaryByStatusFlag, summaryToSessionSummaryFlag, ddrUtil.getErrorCodeMap("1"));
					pageSummaryList.add(psDto);
				}
				jsonMap.put("data", pageSummaryList);
				jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
				jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)) {
					CachingManager.saveDataIntoFile(key.hashCode(),jsonData,710,  varTR);
					logger.debug("Data fetched from DB for Page Summary Report....time ", System.currentTimeMillis() - startVar + "ms.");
				}
				return jsonData;
			} else {
				String count = "";
					if("1".equals(enableJavaQuery)){
						Vector<String> queryVector = new Vector<>();
						countFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
						if(!countFlag){
							for(int i=0; i<queryVector.size(); i++)
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
							return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
						}
						if(null != queryVector && queryVector.size() > 0) {
							StringBuilder queryString = new StringBuilder();
						    queryString.setLength(0);
						    for(String string : queryVector){
							queryString.append(string);
							queryString.append("\n");	
						    }
						    logger.debug("getpageSummary","Query string is: " + queryString.toString());
						    countFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "PageSummary Count Query");
						    logger.debug("getpageSummary", "Query Output is: " + vecCountOutput.toString() );
						} 
					   } else{
						  countFlag = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
						  logger.debug("boolean count Flag: {}", countFlag);
						  }
					if(!countFlag){
						JSONObject jsonResponse = new JSONObject();
						errorData = getErrorData(vecCountOutput);
						jsonResponse.put("Status", err);
						jsonResponse.put("errorData", errorData);
						jsonResponse.put("data", "");
						jsonResponse.put("count","0");
						return jsonResponse.toString();
					}
					if (null != vecCountOutput && vecCountOutput.size() > 1) {
						count = vecCountOutput.get(1).toString();
				}
				jsonMap.put("count", count);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)) {
					CachingManager.saveDataIntoFile(key.hashCode(),jsonData,710,  varTR);
					logger.debug("Data fetched from DB for Page Summary Report....time ", System.currentTimeMillis() - startVar + "ms.");
				}
				return jsonData;
			}
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
	}

	
	@Override
	public String getMultiDCSideBar(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		testRun = ddrUtil.testRunNo(testRun);
		return getMultiDCInfo(testRun);
	}
	
	public String getMultiDCInfo(String testRun) {
		NDTestRunMetaData ndTRMetaData;
		DDRUtils ddrUtil = new DDRUtils();
		new NDMetaData();
		try
		{
			testRun = ddrUtil.testRunNo(testRun);
			ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(Integer.parseInt(testRun));
			return ndTRMetaData.getNDEInfos();
		} catch (Exception e) {
			logger.error("Exception:" , e);
			return "NA";
		}
	}
	
	@Override
	public String getWanEnv(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		new TestRunDataUtils();
		testRun = ddrUtil.testRunNo(testRun);
		try
		{			
		String summary_top_line = 	TestRunDataUtils.getTestRunSummary_Top(Integer.parseInt(testRun));
		return TestRunDataUtils.getWanEnv(summary_top_line) + "";
		} catch (Exception e) {
			logger.error("Exception" , e);
			return "0";
		}
	}

	@Override
	public String getTestRunMode(String testRun)
	{
		DDRUtils ddrUtil = new DDRUtils();
		try
		{
			testRun = ddrUtil.testRunNo(testRun);
			boolean status = ddrUtil.getNDKeyValue(testRun);

			if(!status){
				return "false"; 
			}
			return "true";
		}catch(Exception e){
			logger.debug("Exception:" , e);
			return "false";
		}
	}
	

	@Override
	public String getInstance(HttpServletRequest request,String varTR,UriInfo info) {
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("Page Instance Case = {}", "get Data From DB ... ");
		varTR = ddrUtil.testRunNo(varTR);
		long startVar = System.currentTimeMillis();
		String jsonData = "";
		String key = "";
	    String  errorData = "";
		MultivaluedMap<String, String> param = info.getQueryParameters();
		
		if(ddrUtil.validateField(varTR)){
		 TreeMap<String,String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
		  key = CachingManager.getKeyForCaching(inputCmdMap);
		  jsonData = CachingManager.InitCache(key, 713, varTR);
		}
		if((null != jsonData) && !DDRUtils.isEmptyString(jsonData)){
		     return jsonData;
		}
		String testRun = param.getFirst("testRun");
		testRun = ddrUtil.testRunNo(testRun);
		String startTime =	param.getFirst("startTime");
		String endTime =	param.getFirst("endTime");
		String object =	param.getFirst("object");
		String status =	param.getFirst("status"); 
		String wanenv =	param.getFirst("wanenv");
		String limit = 	param.getFirst("limit");
		String offset = param.getFirst("offset");
		String showCount = param.getFirst("showCount");
		String pageName = param.getFirst("pageName");
		String pageIndex = param.getFirst("pageIndex");
		String scriptName = param.getFirst("scriptName");
		String scriptidx = param.getFirst("scriptidx");
		String pagesummaryToInstFlag = param.getFirst("pageSummaryToInstFlag");
		String trans = param.getFirst("transactionName");
		String location = param.getFirst("location");
		String browser = param.getFirst("browser");
		String access = param.getFirst("access");
		String order = param.getFirst("order");
		String group = param.getFirst("group");
		String resptimeqmode = param.getFirst("resptimeqmode");
		String responsetime = param.getFirst("responsetime");
		String phaseidx = param.getFirst("phaseidx");
		String errorName = param.getFirst("nsErrorName");
		String generatorName = param.getFirst("generatorName");
		String groupName = param.getFirst("groupName");
		String script ="";
		String generatorId="";

		// For Query Id
		String queryId = param.getFirst("queryId");
	    String sessionId = request.getSession().getId();
		if(ddrUtil.validateField(generatorName)){
		generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
		}
		if(ddrUtil.validateField(groupName)){
		script = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
		}
		String strCmdName = "nsi_db_get_obj_instance_data";
		StringBuilder strCmdArgs = new StringBuilder();	
		String startTimeInDateFormat = "";
		String endTimeInDateFormat  = "";
		validateField(strCmdArgs, testRun, " --testrun");
		validateField(strCmdArgs,startTime, " --abs_starttime");
		validateField(strCmdArgs,endTime," --abs_endtime");
		validateField(strCmdArgs,pageName, " --page");
		validateField(strCmdArgs, scriptName, " --script");
		validateField(strCmdArgs,scriptidx," --scriptidx");
		if(ddrUtil.validateField(errorName) && 
				!"all".equalsIgnoreCase(errorName))
			validateField(strCmdArgs, ddrUtil.getNSErrorCode("1",errorName), " --status");
		else
		validateField(strCmdArgs,status, " --status");
		validateField(strCmdArgs,object, " --object");
		validateField(strCmdArgs, wanenv, " --wanenv");
		validateField(strCmdArgs, pageIndex, " --pageidx");
		validateField(strCmdArgs, trans, " --trans");
		validateField(strCmdArgs, location, " --location");
		validateField(strCmdArgs, browser, " --browser");
		validateField(strCmdArgs, access, " --access");
		validateField(strCmdArgs, order, " --order");
		validateField(strCmdArgs, group, " --group");
		validateField(strCmdArgs, responsetime, " --responsetime");
		validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
		validateField(strCmdArgs, phaseidx, " --phaseidx");
		validateField(strCmdArgs, generatorId, " --generatorid ");
		validateField(strCmdArgs, script, " --script ");
		//convert Dates In String Format			
		if(ddrUtil.validateField(startTime))
			startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		if(ddrUtil.validateField(endTime))
			endTimeInDateFormat =  ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		logger.debug("getInstanceData", "strCmdArgs are = "+strCmdArgs );
		boolean rsltFlag = false;
		boolean countFlag = false;
		Vector vecCmdOutput = new Vector();
		Vector vecCountOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		HashMap jsonMap = new HashMap();
		String err = "";
		ArrayList<NSPageInstanceDTO> pageInstanceList = new ArrayList<NSPageInstanceDTO>();

		try {				
			if (showCount.equals("false")) {
				if("1".equals(enableJavaQuery)){
					Vector<String> queryVector = new Vector<String>();
					rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --limit " + limit + " --offset " + offset + " --only_query 1", 0, userName,null);
					if(!rsltFlag){
						for(int i=0; i<queryVector.size(); i++)
						{
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if ((null != queryVector) && (queryVector.size() > 0)) {
						StringBuilder queryString = new StringBuilder();
						queryString.setLength(0);
						for (String string : queryVector) {
							queryString.append(string);
							queryString.append("\n");
						}
						logger.debug("getPgaeInstance", "Query is: " + queryString.toString());
						rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
								"PageInstance Query", queryId, sessionId);
						logger.debug("getPageInstance", "Query output is: " + vecCmdOutput.toString());
					}
				}else {
					rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + " --limit " + limit + " --offset " + offset, 0, userName,null);
					logger.debug("boolean result Flag: {}", rsltFlag);
				}
				if(!rsltFlag){
			  		 JSONObject jsonResponse = new JSONObject();
					 errorData = getErrorData(vecCmdOutput);
					 jsonResponse.put("Status", err);
					 jsonResponse.put("errorData", errorData);
					 jsonResponse.put("data", "");
			  		 return jsonResponse.toString();
			  	}
				if (null == vecCmdOutput) {
					logger.debug("executed nsi_db_get_obj_instance_data", "No results from query. Where command args are = : "+ strCmdArgs);
					err = "No results from query";
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
				
					HashMap<String, Integer> hm = new HashMap<String, Integer>();
					String[] headers = vecCmdOutput.get(0).toString().split("\\|");
					for (int i = 0; i < headers.length; i++) {
						hm.put(headers[i], i);
					}

					for (int j = 1; j < vecCmdOutput.size(); j++) {
						String vecOut = vecCmdOutput.get(j).toString();
						String[] var = vecOut.split("\\|", -1);
						NSPageInstanceDTO pgInstDto = new NSPageInstanceDTO(var,hm,pagesummaryToInstFlag);
						pageInstanceList.add(pgInstDto);
					}

				jsonMap.put("data", pageInstanceList);
				jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
				jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)){
					CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 713, varTR);
					logger.debug("Data fetched from DB for Page Instance Report....time ", System.currentTimeMillis()- startVar + "ms.");
				}
				return jsonData;				
			} else {
				String count = "";
				if("1".equals(enableJavaQuery)){
					Vector<String> queryVector = new Vector<String>();
					countFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null);
					if(!countFlag){
						for(int i=0; i<queryVector.size(); i++)
						{
							err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
						}
						return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
					}
					if ((null != queryVector) && (queryVector.size() > 0)) {
						StringBuilder queryString = new StringBuilder();
						queryString.setLength(0);
						for (String string : queryVector) {
							queryString.append(string);
							queryString.append("\n");
						}
						logger.debug("PageInstance", "Query string is: " + queryString.toString());
						countFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput,
								"PageInstance Count Query");
						logger.debug("PageInstance", "Query Output is: " + vecCountOutput.toString());
					}
				}else {
					countFlag = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName,null);
					logger.debug("boolean count Flag: {}", countFlag);
				}
				if(!countFlag){
			  		 JSONObject jsonResponse = new JSONObject();
					 errorData = getErrorData(vecCountOutput);
					 jsonResponse.put("Status", err);
					 jsonResponse.put("errorData", errorData);
					 jsonResponse.put("data", "");
					 jsonResponse.put("count", "0");
			  		 return jsonResponse.toString();
			  	 }
				if ((null != vecCountOutput) && (vecCountOutput.size() > 1)) {
					count = vecCountOutput.get(1).toString();
				}
				jsonMap.put("count", count);
				Gson gson = new Gson();
				jsonData = gson.toJson(jsonMap);
				if(ddrUtil.validateField(varTR)){
					CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 713, varTR);
					logger.debug("Data fetched from DB for Page Instance Report....time ", System.currentTimeMillis()- startVar + "ms.");
				}
				return jsonData;
			}
		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}		
	
	}
	
	@Override
	public String getFailureData(HttpServletRequest request,String varTR,UriInfo info) {
			DDRUtils ddrUtil = new DDRUtils();
			logger.debug("Page Failure Case ", " get Data From DB ... ");
			varTR = ddrUtil.testRunNo(varTR);
			long startVar = System.currentTimeMillis();
			String jsonData = "";
			String key = "";
			String errorData = "";
			MultivaluedMap<String, String> param = info.getQueryParameters();
			
			if(ddrUtil.validateField(varTR)){
			 TreeMap<String,String> inputCmdMap = ddrUtil.generateMapOfInputs(param);
			  key = CachingManager.getKeyForCaching(inputCmdMap);
			  jsonData = CachingManager.InitCache(key, 712, varTR);
			}
			if((null != jsonData) && !DDRUtils.isEmptyString(jsonData)){
			     return jsonData;
			}
				String testRun = param.getFirst("testRun");
				testRun = ddrUtil.testRunNo(testRun);
				String object = param.getFirst("object");
				String status = param.getFirst("status");
				String objectId = param.getFirst("objectId");
				String pageName = param.getFirst("pageName");
				String startTime = param.getFirst("startTime");
				String endTime = param.getFirst("endTime");
				String scriptName = param.getFirst("scriptName");			
				String phaseidx = param.getFirst("phaseidx");
				String location = param.getFirst("location");
				String browser = param.getFirst("browser");
				String access = param.getFirst("access");
				String trans = param.getFirst("trans");
				String url = param.getFirst("url");
				String resptimeqmode = param.getFirst("resptimeqmode");
				String generatorName = param.getFirst("generatorName");
				String groupName = param.getFirst("groupName");
				String errorName = param.getFirst("nsErrorName");
				String script ="";
				String generatorId="";
				// For Query Id
				String queryId = param.getFirst("queryId");
			    String sessionId = request.getSession().getId();
				if(ddrUtil.validateField(generatorName)){
				generatorId = ddrUtil.getGeneratorId(generatorName, testRun);
				}	
				if(ddrUtil.validateField(groupName)){
				script = ddrUtil.getScriptNameFromMap(groupName, ddrUtil.scriptMapOfGroup(testRun));
			}
				String strCmdName = "nsi_db_get_failure_data";
				StringBuilder strCmdArgs = new StringBuilder();
				String startTimeInDateFormat = "";
				String endTimeInDateFormat  = "";
				validateField(strCmdArgs, testRun, " --testrun");
				validateField(strCmdArgs, startTime, " --abs_starttime");
				validateField(strCmdArgs, endTime, " --abs_endtime");
				validateField(strCmdArgs, pageName, " --page");
				validateField(strCmdArgs, objectId," --object_id");
				validateField(strCmdArgs, scriptName, " --script");
				validateField(strCmdArgs, object, " --object");
				validateField(strCmdArgs, generatorId, " --generatorid ");
				validateField(strCmdArgs, script, " --script ");
				validateField(strCmdArgs, phaseidx, " --phaseidx");
				validateField(strCmdArgs, location, " --location");
				validateField(strCmdArgs, browser, " --browser");
				validateField(strCmdArgs, access, " --access");
				validateField(strCmdArgs, url, " --url");
				validateField(strCmdArgs, resptimeqmode, " --resptimeqmode");
				validateField(strCmdArgs, trans, " --trans");
				if(ddrUtil.validateField(errorName) && 
						!"all".equalsIgnoreCase(errorName))
					validateField(strCmdArgs, ddrUtil.getNSErrorCode("1",errorName), " --status");				
				else
				if(ddrUtil.validateField(status))
					strCmdArgs.append(" --status "+status);
				else
					strCmdArgs.append(" --status -1");

				if(ddrUtil.validateField(startTime))
					startTimeInDateFormat =	ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

				if(ddrUtil.validateField(endTime))
					endTimeInDateFormat =  ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
					
				
				boolean rsltFlag = false;
				Vector vecCmdOutput = new Vector();
				CmdExec cmdExec = new CmdExec();
				HashMap jsonMap = new HashMap();
				String err = "";
				int totalFailure = 0;
				ArrayList<PageFailureDTO> pageFailureList = new ArrayList<PageFailureDTO>();
		try {
			if(null == DDRUtils.PageErrorCodeMap){
				ddrUtil.getErrorCodeMap("1");
			}
			if("1".equals(enableJavaQuery)){
				Vector<String> queryVector = new Vector<String>();
				rsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName,null);
				if(!rsltFlag){
					for(int i=0; i<queryVector.size(); i++)
					{
						err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
					}
					return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
				}
				if ((null != queryVector) && (queryVector.size() > 0)) {
					StringBuilder queryString = new StringBuilder();
					queryString.setLength(0);
					for (String string : queryVector) {
						queryString.append(string);
						queryString.append("\n");
					}
					logger.debug("getFailureData", "Query is: " + queryString.toString());
					rsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
							" PageFailureData Query", queryId, sessionId);
					logger.debug("getFailureData", "Query output is: " + vecCmdOutput.toString());
				}
			}else {
				rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0,userName, null);
				logger.debug("executing nsi_db_get_failure_data query"," boolean result Flag  = " + rsltFlag);
			}
			if(!rsltFlag){
		  		 JSONObject jsonResponse = new JSONObject();
				 errorData = getErrorData(vecCmdOutput);
				 jsonResponse.put("Status", err);
				 jsonResponse.put("errorData", errorData);
				 jsonResponse.put("data", "");
		  		 return jsonResponse.toString();
		  	 }
			
			if(null == vecCmdOutput ){			
				 logger.debug("executed nsi_db_get_failure_data", "No results from query. Where command args are = : "+ strCmdArgs);
				 err = "No results from query";
				 return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}

				HashMap<String, Integer> hm = new HashMap<String, Integer>();
				String[] headers = vecCmdOutput.get(0).toString().split("\\|");
				for (int i = 0; i < headers.length; i++) {
					hm.put(headers[i], i);
				}

				for (int j = 1; j < vecCmdOutput.size(); j++) {
					String vecOut = vecCmdOutput.get(j).toString();
					String[] var = vecOut.split("\\|", -1);
					PageFailureDTO pgInstDto = new PageFailureDTO(var,hm,ddrUtil.getErrorCodeMap("1"));
					totalFailure = totalFailure + Integer.parseInt(pgInstDto.getNoOfFailures());
					pageFailureList.add(pgInstDto);
				}

			jsonMap.put("data", pageFailureList);
			jsonMap.put("startTimeInDateFormat", startTimeInDateFormat);
			jsonMap.put("endTimeInDateFormat", endTimeInDateFormat);
			jsonMap.put("totalFailure", totalFailure);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			if(ddrUtil.validateField(varTR)){
				CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 712, varTR);
				logger.debug("Data fetched from DB for NS Page Failure Report....time ", System.currentTimeMillis() - startVar + "ms.");
			}

		} catch (Exception ex) {
			logger.error("Exception - ", ex);
			return "{\"Status\":\"" + ex.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
		}
		
		return jsonData;
	}


	/**
	 * Turns a JSON download request into a PDF, Excel or Word file and returns its name. Any
	 * missing key makes toString throw; the catch then returns "". An unknown downloadType or
	 * report name also returns "" or a file with no tables.
	 */
	@Override
	public String downloadForAngularReport(String downloadData)
	{	
		String fileName = "";
		try{
		JSONParser parser = new JSONParser();		    
		JSONObject jsonObjecttemp = (JSONObject) parser.parse(downloadData);
		
		String strTitle = jsonObjecttemp.get("strRptTitle").toString();
		String downloadType = jsonObjecttemp.get("downloadType").toString();
		String strSrcFileName = jsonObjecttemp.get("strSrcFileName").toString();
		String varFilterCriteria = jsonObjecttemp.get("varFilterCriteria").toString();

		ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
		ArrayList<String[]> arrParaList = new ArrayList<>();
		ArrayList<String[]> arrimageList = new ArrayList<>();
		
		String[][] arrPattern = null;
		
		// The name lists in the blocks below are disjoint, so at most one block runs. If two ever
		// matched, arrPattern would be replaced while tables kept appending, and pattern and data
		// would drift apart.
		if(strSrcFileName.equals("BTTrendReport") || strSrcFileName.equals("FlowpathReport") || strSrcFileName.equals("DBQueries") || strSrcFileName.equals("ThreadDumpAdvanceReport") || strSrcFileName.equals("MethodTimingReport") 
				|| strSrcFileName.equals("ServiceMethodTimingReport") || strSrcFileName.equals("MethodCallingReport") || strSrcFileName.equals("MethodSummaryReport") 
				|| strSrcFileName.equals("TransactionSummary") || strSrcFileName.equals("TransactionSessionSummary") || strSrcFileName.equals("TransactionInstance") || strSrcFileName.equals("PageInstance")
				|| strSrcFileName.equals("PageComponentDetail") || strSrcFileName.equals("PageSummary") || strSrcFileName.equals("PageFailure") || strSrcFileName.equals("TransactionFailure") || strSrcFileName.equals("URLSummary") || strSrcFileName.equals("URLSessionSummary")
				|| strSrcFileName.equals("URLInstance") || strSrcFileName.equals("URLFail")|| strSrcFileName.equals("URLDetails") || strSrcFileName.equals("ComparedMethodTiming") || strSrcFileName.equals("ComparedDBQueries")
				|| strSrcFileName.equals("SessionSummary") || strSrcFileName.equals("SessionFailure") || strSrcFileName.equals("SessionInstance") || strSrcFileName.equals("NSTimingDetails")|| strSrcFileName.equals("UserSession")
				|| strSrcFileName.equals("btipsummary") || strSrcFileName.equals("SQLTiming") || strSrcFileName.equals("SQLExecutionTime") || strSrcFileName.equals("pageDump")|| strSrcFileName.equals("IbmHeapDumpAnalyser") || strSrcFileName.equals("SessionDetails")){
		
		
		String jsonData = jsonObjecttemp.get("jsonData").toString();
		String renameArray = jsonObjecttemp.get("renameArray").toString();
		String colOrder = jsonObjecttemp.get("colOrder").toString();
		
		String[][] arrDataValues = PDF.get2DArrayFromJSON2(jsonData, renameArray,"", colOrder);
		arrDataList.add(arrDataValues);
		// arrPattern needs one "table" entry per element of arrDataList, in the same order.
		arrPattern = new String[][]{ {"table"}};
	}
		
		 // Thread dump reports: thread dump table and thread detail table
        if(strSrcFileName.equals("advanceThreadDumpReport") || strSrcFileName.equals("allFrameASReport") || strSrcFileName.equals("customFrameASReport"))
        {
        	String threadDumpData = jsonObjecttemp.get("threadDumpData").toString();
        	String threadDetailData = jsonObjecttemp.get("threadDetailData").toString();
        	
        	String threadDumpRenameArray = jsonObjecttemp.get("threadDumpRenameArray").toString();
    		String threadDetailRenameArray = jsonObjecttemp.get("threadDetailRenameArray").toString();
    		
    		String threadDumpColOrder = jsonObjecttemp.get("threadDumpColOrder").toString();
    		String threadDetailColOrder = jsonObjecttemp.get("threadDetailColOrder").toString();
    		
        	String[][] threadDumpValues = PDF.get2DArrayFromJSON2(threadDumpData,threadDumpRenameArray,"",threadDumpColOrder);
        	String[][] threadDetailValues = PDF.get2DArrayFromJSON2(threadDetailData,threadDetailRenameArray,"",threadDetailColOrder);
        	
        	arrPattern = new String[][]{{"table"}, {"table"}};
        	arrDataList.add(threadDumpValues);
        	arrDataList.add(threadDetailValues);
        }
        
      // Transaction details report: think time table and transaction detail table
        if(strSrcFileName.equals("advanceTransactionDetailsReport"))
        {
        	String thinkData = jsonObjecttemp.get("thinkData").toString();
        	String transactionDetailData = jsonObjecttemp.get("transactionDetailData").toString();
        	
        	String thinktimeRenameArray = jsonObjecttemp.get("thinktimeRenameArray").toString();
    		String transactionDetailRenameArray = jsonObjecttemp.get("transactionDetailRenameArray").toString();
    		
    		String thinktimeColOrder = jsonObjecttemp.get("thinktimeColOrder").toString();
    		String transactionDetailColOrder = jsonObjecttemp.get("transactionDetailColOrder").toString();
    		
        	String[][] thinkTimeValues = PDF.get2DArrayFromJSON2(thinkData, thinktimeRenameArray,"", thinktimeColOrder);
        	String[][] TransactionDetailValues = PDF.get2DArrayFromJSON2(transactionDetailData,transactionDetailRenameArray,"",transactionDetailColOrder);
        	
        	arrPattern = new String[][]{{"table"}, {"table"}};        	
        	arrDataList.add(thinkTimeValues);
        	arrDataList.add(TransactionDetailValues);
        }
        
        // Flowpath Analyzer: first table is added only when it has data
        if(strSrcFileName.equals("Flowpath Analyzer"))
        {
        	
        	String jsonData2 = jsonObjecttemp.get("tableData2").toString();
        	String renameArray2 = jsonObjecttemp.get("renameArray2").toString();
        	String colOrder2 = jsonObjecttemp.get("colOrder2").toString();
        	
        	String[][] arrDataValues2 = PDF.get2DArrayFromJSON2(jsonData2, renameArray2,"", colOrder2);
      		
        	String jsonData3 = jsonObjecttemp.get("tableData3").toString();
    		String renameArray3 = jsonObjecttemp.get("renameArray3").toString();
    		String colOrder3 = jsonObjecttemp.get("colOrder3").toString();
    		
    		String[][] arrDataValues3 = PDF.get2DArrayFromJSON2(jsonData3, renameArray3,"", colOrder3);
    		
        	// An empty JSON array serialises as "[]", which is how an empty first table is
        	// detected. Tables 2 and 3 are always parsed and exported.
        	if(jsonObjecttemp.get("tableData1").toString().equals("[]")){
        		arrPattern = new String[][]{{"table"}, {"table"}};		
        		arrDataList.add(arrDataValues2);
        		arrDataList.add(arrDataValues3);
        	}else{
			
			String jsonData1 = jsonObjecttemp.get("tableData1").toString();
			String renameArray1 = jsonObjecttemp.get("renameArray1").toString();
			String colOrder1 = jsonObjecttemp.get("colOrder1").toString();
			
			String[][] arrDataValues1 = PDF.get2DArrayFromJSON2(jsonData1, renameArray1,"", colOrder1);
				
			arrPattern = new String[][]{{"table"}, {"table"},{"table"}};
			arrDataList.add(arrDataValues1);
			arrDataList.add(arrDataValues2);
			arrDataList.add(arrDataValues3);
        	}
        }
        
      // HotSpot Report
        if(strSrcFileName.equals("Hotspot Report"))
        {
        	
        	String threadHotspotData = jsonObjecttemp.get("threadHotspotData").toString();
        	String stackTraceData = jsonObjecttemp.get("stackTraceData").toString();
        	String integrationPointCallData = jsonObjecttemp.get("integrationPointCallData").toString();
        	
        	// The pattern size follows the same "[]" test as the third table below, keeping entry
        	// counts equal.
        	if(integrationPointCallData.equals("[]"))
        		arrPattern = new String[][]{{"table"}, {"table"}};
        	else
        		arrPattern = new String[][]{{"table"}, {"table"}, {"table"}};
        	
        	String threadHotspotRenameArray = jsonObjecttemp.get("threadHotspotRenameArray").toString();
			String stackTraceRenameArray = jsonObjecttemp.get("stackTraceRenameArray").toString();
			String integrationPointCallRenameArray = jsonObjecttemp.get("integrationPointCallRenameArray").toString();

			String threadHotspotColOrder = jsonObjecttemp.get("threadHotspotColOrder").toString();
    		String stackTraceColOrder = jsonObjecttemp.get("stackTraceColOrder").toString();
    		String integrationPointCallColOrder = jsonObjecttemp.get("integrationPointCallColOrder").toString();
	
			String[][] threadHotspotValues = PDF.get2DArrayFromJSON2(threadHotspotData,threadHotspotRenameArray ,"", threadHotspotColOrder);
        	String[][] stackTraceValues = PDF.get2DArrayFromJSON2(stackTraceData,stackTraceRenameArray,"",stackTraceColOrder);
        	String[][] integrationPointCallValues=null;
        	if(!integrationPointCallData.equals("[]")){
			integrationPointCallValues = PDF.get2DArrayFromJSON2(integrationPointCallData,integrationPointCallRenameArray ,"", integrationPointCallColOrder);
			}
        	arrDataList.add(threadHotspotValues);
        	arrDataList.add(stackTraceValues);
    		if(!integrationPointCallData.equals("[]")){
        	arrDataList.add(integrationPointCallValues);
    		}
		}
        
      //HTTP Report
      if(strSrcFileName.equals("HttpReport"))
      {
      	String httpInfoData = jsonObjecttemp.get("httpInfoData").toString();
      	String httpReqData = jsonObjecttemp.get("httpReqData").toString();
      	String httpResData = jsonObjecttemp.get("httpResData").toString();
      	String httpCustomData = jsonObjecttemp.get("httpCustomData").toString();
      	String httpSessionData = jsonObjecttemp.get("httpSessionData").toString();
      	String httpConditionData = jsonObjecttemp.get("httpConditionData").toString();
      	String httpReqBodyData = jsonObjecttemp.get("httpReqBodyData").toString();
      	String httpRespBodyData = jsonObjecttemp.get("httpRespBodyData").toString();
      	
      	String httpInfoRenameArray = jsonObjecttemp.get("httpInfoRenameArray").toString();
		String httpReqRenameArray = jsonObjecttemp.get("httpReqRenameArray").toString();
		String httpResRenameArray = jsonObjecttemp.get("httpResRenameArray").toString();
		String httpCustomRenameArray = jsonObjecttemp.get("httpCustomRenameArray").toString();
		String httpSessionRenameArray = jsonObjecttemp.get("httpSessionRenameArray").toString();
		String httpConditionRenameArray = jsonObjecttemp.get("httpConditionRenameArray").toString();
		String httpReqBodyRenameArray = jsonObjecttemp.get("httpReqBodyRenameArray").toString();
		String httpRespBodyRenameArray = jsonObjecttemp.get("httpRespBodyRenameArray").toString();
		
		String httpInfoColOrder = jsonObjecttemp.get("httpInfoColOrder").toString();
		String httpReqColOrder = jsonObjecttemp.get("httpReqColOrder").toString();
		String httpResColOrder = jsonObjecttemp.get("httpResColOrder").toString();
		String httpCustomColOrder = jsonObjecttemp.get("httpCustomColOrder").toString();
		String httpSessionColOrder = jsonObjecttemp.get("httpSessionColOrder").toString();
		String httpConditionColOrder = jsonObjecttemp.get("httpConditionColOrder").toString();
		String httpReqBodyColOrder = jsonObjecttemp.get("httpReqBodyColOrder").toString();
		String httpRespBodyColOrder = jsonObjecttemp.get("httpRespBodyColOrder").toString();

		// HTTP tables go through the ForHTTP variant rather than get2DArrayFromJSON2.
		String[][] httpInfoValues = PDF.get2DArrayFromJSON2ForHTTP(httpInfoData,httpInfoRenameArray ,"", httpInfoColOrder);
      	String[][] httpReqValues = PDF.get2DArrayFromJSON2ForHTTP(httpReqData,httpReqRenameArray,"",httpReqColOrder);
		String[][] httpResValues = PDF.get2DArrayFromJSON2ForHTTP(httpResData,httpResRenameArray,"",httpResColOrder);
      	String[][] httpCustomValues = PDF.get2DArrayFromJSON2ForHTTP(httpCustomData,httpCustomRenameArray,"",httpCustomColOrder);
      	String[][] httpSessionValues = PDF.get2DArrayFromJSON2ForHTTP(httpSessionData,httpSessionRenameArray,"",httpSessionColOrder);
      	String[][] httpConditionValues = PDF.get2DArrayFromJSON2ForHTTP(httpConditionData,httpConditionRenameArray,"",httpConditionColOrder);
      	String[][] httpReqBodyValues = PDF.get2DArrayFromJSON2ForHTTP(httpReqBodyData,httpReqBodyRenameArray,"",httpReqBodyColOrder);
      	String[][] httpRespBodyValues = PDF.get2DArrayFromJSON2ForHTTP(httpRespBodyData,httpRespBodyRenameArray,"",httpRespBodyColOrder);
      	arrPattern = new String[][]{{"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}};
      	// Tables are added in a different order from the parsing above: request body follows
      	// request, and response body follows response. The eight pattern entries cover them in
      	// this order.
      	arrDataList.add(httpInfoValues);
      	arrDataList.add(httpReqValues);
      	arrDataList.add(httpReqBodyValues);
      	arrDataList.add(httpResValues);
      	arrDataList.add(httpRespBodyValues);
      	arrDataList.add(httpCustomValues);
      	arrDataList.add(httpSessionValues);
      	arrDataList.add(httpConditionValues);

      }
      
      
      	String[] arrPara1 = new String[1];
			// Empty text, "NA" and "undefined" all count as no filter. Either way exactly one
			// paragraph is added, so arrParaList always has one entry.
			if(varFilterCriteria.length() > 0 && !varFilterCriteria.equals("NA") && !varFilterCriteria.equals("undefined")){
				//Change filter criteria for IBMHeapDumpAnalyzer
				if(strSrcFileName.equals("IbmHeapDumpAnalyser"))
					arrPara1[0] = varFilterCriteria;
				else
					arrPara1[0] = "Filter Criteria :" + varFilterCriteria;

				arrParaList.add(arrPara1);
			}
			else{
				arrPara1[0] = "";
				arrParaList.add(arrPara1);
			}
		
		if(downloadType.equals("pdf"))
			fileName = PDF.generatePDF(strTitle,"666888", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"");
		else if(downloadType.equals("excel"))
			fileName = Excel.generateExcel(strTitle,"888666", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"",".xls");
		else if(downloadType.equals("word"))
			fileName = WordDoc.generateWordDoc(strTitle,"222111", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return fileName;
	}
	
	/**
	 * Builds nsi_get_correlationID_dynaTraceID_from_url_detail arguments from the query parameters
	 * and returns the output lines, each ending in "\n". An empty output returns "".
	 */
	@Override
	public String getCorrelationIDData(HttpServletRequest request,UriInfo info) 
	{
		
		DDRUtils ddrUtil = new DDRUtils();
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String strCmdName = "nsi_get_correlationID_dynaTraceID_from_url_detail";
		String strCmdArgs = "";

		String testRun = param.getFirst("testRun");
		String scriptName = param.getFirst("scriptName");
		String pageName = param.getFirst("pageName");
		String urlName = param.getFirst("urlName");
		String useridx = param.getFirst("useridx");
		String childindex = param.getFirst("childindex");
		String sessionId = param.getFirst("sessionId");
		String pageinstance = param.getFirst("pageInstance");
		String urlInstance = param.getFirst("urlInstance");
		String localURLIndex = param.getFirst("localURLIndex");
		String localTxIndex = param.getFirst("localTxIndex"); 

		// Each flag is added only when its parameter passes validateField, so absent parameters
		// leave no flag behind. Every value goes through quoteArg before joining the argument
		// string.
		if(ddrUtil.validateField(testRun)){
			strCmdArgs = strCmdArgs + " -t " + quoteArg(testRun);
		}

		if(ddrUtil.validateField(scriptName)){
			strCmdArgs = strCmdArgs + " -S " + quoteArg(scriptName);
		}
		if(ddrUtil.validateField(pageName)){
			strCmdArgs = strCmdArgs + " -P " + quoteArg(pageName);
		}
		if(ddrUtil.validateField(urlName)){
			strCmdArgs = strCmdArgs + " -U " + quoteArg(urlName);
		}
		if(ddrUtil.validateField(useridx)){
			strCmdArgs = strCmdArgs + " -i  " + quoteArg(useridx);
		}
		if(ddrUtil.validateField(childindex)){
			strCmdArgs = strCmdArgs + " -c  "  + quoteArg(childindex);
		}
		if(ddrUtil.validateField(sessionId)){
			strCmdArgs = strCmdArgs + " -s  "  + quoteArg(sessionId);
		}
		if(ddrUtil.validateField(pageinstance)){
			strCmdArgs = strCmdArgs  + " -p " + quoteArg(pageinstance);
		}
		if(ddrUtil.validateField(urlInstance)){
			strCmdArgs = strCmdArgs + " -u " + quoteArg(urlInstance); 
		}
		if(ddrUtil.validateField(localURLIndex)){
			strCmdArgs = strCmdArgs + " -d " + quoteArg(localURLIndex); 
		}
		if(ddrUtil.validateField(localTxIndex)){
			strCmdArgs = strCmdArgs +  " -g " + quoteArg(localTxIndex);  
		}
		
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		boolean bolRsltFlag = false;
		StringBuilder strBuff = new StringBuilder();

		bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		if (vecCmdOutput == null) {
			return null;
		}
		for (int i = 0; i < vecCmdOutput.size(); i++) {
			strBuff.append(vecCmdOutput.get(i).toString() + "\n");
		}		
		return strBuff.toString();
	}

	/**
	 * Looks up details for one correlationID. If the ID fails validation, the command runs with no
	 * arguments.
	 */
	@Override
	public String getDataFromCorrelationID(HttpServletRequest request,UriInfo info) {
		
		DDRUtils ddrUtil = new DDRUtils();
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String strCmdName = "nsi_get_detail_from_correationID";
		String strCmdArgs = "";
		String correlationID = param.getFirst("correlationID");
		
		if(ddrUtil.validateField(correlationID)){
			strCmdArgs = strCmdArgs + " -C " + quoteArg(correlationID);
		}
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();

		boolean bolRsltFlag = false;
		StringBuilder strBuff = new StringBuilder();

		bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		if (vecCmdOutput == null) {
			return null;
		}
		for (int i = 0; i < vecCmdOutput.size(); i++) {
			strBuff.append(vecCmdOutput.get(i).toString() + "\n");
		}
		return strBuff.toString();
	}
	

	/**
	 * Wraps a value in POSIX shell single quotes so it reaches the command as one literal
	 * argument. Each embedded quote becomes '\'' (close, escaped quote, reopen), so O'Brien
	 * becomes 'O'\''Brien'. A null value becomes the text 'null'.
	 */
	private static String quoteArg(String value)
	{
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Joins each element's toString with a trailing "\n". An empty vector gives "" and a null
	 * element throws.
	 */
	public  String getErrorData(Vector result)
	{
	     StringBuilder jsonData = new StringBuilder();
	        for (int i = 0; i < result.size(); i++)
	        {
	            jsonData =jsonData.append(result.get(i).toString()).append("\n");
	        }
	        return jsonData.toString();
	 }
	/**
	 * Builds the error-code JSON for one test run and object: {"errorData": [...]}, or {} when the
	 * object fails validation.
	 */
	@Override
	public String getpageDumpErrorCode(HttpServletRequest request,UriInfo info) 
	{
		  MultivaluedMap<String, String> param = info.getQueryParameters();

		  String testRun = param.getFirst("testRun");
	      testRun = testRunNo(testRun);

		  HashMap finalMap = new HashMap();
		  
		  String userName = "ddruser";
		  
		  String id = param.getFirst("object");
		 
		  // The object value is appended after --object only when it validates, so the command
		  // never runs with a dangling --object.
		  String strCmdArgs = " --testrun " + quoteArg(testRun) + " --object ";

	      // invoking nsi_db_get_tr_error_codes
		  if (validateFieldforNs(id))
	     	finalMap.put("errorData", parseQueryData(userName, strCmdArgs + quoteArg(id)));

	    //Gson object
	    Gson gson = new Gson();
	    // When the object is rejected, errorData is never put and the result is "{}".
	    return gson.toJson(finalMap);
	}
	
/**
 * Runs nsi_db_get_tr_error_codes with the given pre-quoted arguments and maps each output line
 * after the first to a PageDumpErrorDTO.
 */
ArrayList<PageDumpErrorDTO> parseQueryData(String userName,String strCmdArgs)
{
	    Vector<String> vecCmdOut = new Vector<String>();
	    CmdExec cmdExec = new CmdExec();
	    ArrayList<PageDumpErrorDTO> outputList = new ArrayList<PageDumpErrorDTO>(); 
	    
	    vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_tr_error_codes", strCmdArgs,  0, userName, null);
	    	 
	    String[] error = null;
	    try {	
	      // first line of the output is skipped; each other line is pipe separated
	      for (int ctr = 1; ctr < vecCmdOut.size(); ctr++)
	      {
	    	 // The pipe must be escaped because split takes a regex. Trailing empty fields are
	    	 // dropped, so "a|b|" yields only two fields and fails on error[2].
	    	 error = vecCmdOut.get(ctr).toString().split("\\|");
	         // Field 0 is ignored; fields 1 and 2 feed the DTO. Any line with fewer than three
	         // fields throws, and the catch below then discards every row already parsed.
	         PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(error[1],error[2]);
	         outputList.add(pageDumpErrorDTO);
	      }
	      return outputList;
	    } catch (Exception e) {
	      // Any failure yields an empty list, never a partial one.
	      return new ArrayList<PageDumpErrorDTO>();
	  }
	    
	  }
	
	@Override
	public String getPageParameters(String parameter){
		
		String paramValue = "";
		String[] parameterSplit = null;
		String[] eachParameter = null;
		ArrayList<PageParDTO> Paramter = new ArrayList<>();

		// Undo the client-side escaping of reserved characters
		parameter = parameter.replaceAll("\\$Cav\\$", "&");
		parameter = parameter.replaceAll("@Cav@", "+");
		parameter = parameter.replaceAll("\\*Cav\\*", "=");
		parameter = parameter.replaceAll("@\\*@", "%");
		parameter = parameter.replaceAll("@\\$@","\\\\n");
		parameterSplit = parameter.split(";");

		for (int i = 0; i < parameterSplit.length; i++) {
			// The limit of 2 keeps any later '=' inside the value, so the loop below only ever
			// sees j == 1. For example, "a=b=c" gives name "a" and value "b=c".
			eachParameter = parameterSplit[i].split("=", 2);
			paramValue = "";    
			if (eachParameter.length > 1) {
				for (int j = 1; j < eachParameter.length; j++) {
					if (j == 1) {
						paramValue += eachParameter[j];
					} else {
						paramValue += "=" + eachParameter[j];
					}
				}
			}
			
			String encodedVal = "";

			try {
				// URLDecoder throws IllegalArgumentException on a bad escape such as "100%". In
				// that case the raw value is kept, HTML-escaped.
				encodedVal = rptUtilsBean.replaceSpecialCharacter(URLDecoder.decode((paramValue.replaceAll("\\$Cav_%3B", ";"))));
			} catch (Exception e) {
				encodedVal = rptUtilsBean.escapeHTML(rptUtilsBean.replaceSpecialCharacter((paramValue.replaceAll("\\$Cav_%3B", ";"))));
			}

			// The DTO holds the name, the raw value with ';' restored but not decoded, and the
			// decoded value.
			PageParDTO pagepardto = new PageParDTO(eachParameter[0], paramValue.replaceAll("\\$Cav_%3B", ";"), encodedVal);
			Paramter.add(pagepardto);
		}

		Gson gson = new Gson();
		return gson.toJson(Paramter);
	}
	
	public String getPageParameter(String parameter,String filterName) {
	
		String paramValue = "";
		String returnParameter = "";
		String[] parameterSplit = null;
		String[] eachParameter = null;
		ArrayList<PageParDTO> Paramter = new ArrayList<>();

		parameter = parameter.replaceAll("\\$Cav\\$", "&");
		parameter = parameter.replaceAll("@Cav@", "+");
		parameter = parameter.replaceAll("\\*Cav\\*", "=");
		parameter = parameter.replaceAll("@\\*@", "%");
		parameter = parameter.replaceAll("@\\$@","\\\\n");
		parameterSplit = parameter.split(";");

		for (int i = 0; i < parameterSplit.length; i++) {
			// This splits on every '=' and joins the pieces again, so "a=b=c" gives "b=c".
			// Trailing empty pieces are dropped by split. Every matching segment is appended with
			// no separator, and the result is "" when nothing matches.
			eachParameter = parameterSplit[i].split("=");
			paramValue = "";
			if (eachParameter[0].equals(filterName)) {

				if (eachParameter.length > 1) {
					for (int j = 1; j < eachParameter.length; j++) {
						if (j == 1) {
							paramValue += eachParameter[j];
						} else {
							paramValue += "=" + eachParameter[j];
						}
					}
				}
				returnParameter += eachParameter[0] + "=" + paramValue;
			}
		}
		
		DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "returnPrameter= " + returnParameter);
		return returnParameter;
	}
	
	@Override
	public String getNetworkLogsPageData(HttpServletRequest request,UriInfo info) {
		JSONObject reqObj = new JSONObject();
		JSONObject resBodyObj = new JSONObject();
		JSONObject resObj = new JSONObject();
		HashMap finalMap = new HashMap();
		try {
			
		String filePath = info.getQueryParameters().getFirst("filePath");
		String reqFileName = info.getQueryParameters().getFirst("req");
		String repBodyFileName = info.getQueryParameters().getFirst("repBody");
		String repFileName = info.getQueryParameters().getFirst("rep");
		String fileName = Config.getWorkPath()+"/"+filePath;
		
		// The request and response names are appended to filePath with no separator, and each
		// joined path is checked on its own. A path outside the work directory gives an empty
		// object, not an error.
		reqObj = isUnderWorkPath(fileName+reqFileName) ? parseReqResData(fileName+reqFileName,true) : new JSONObject();
		finalMap.put("reqObj",reqObj );
		
		resObj = isUnderWorkPath(fileName+repFileName) ? parseReqResData(fileName+repFileName,false) : new JSONObject();
		finalMap.put("resObj", resObj);
		
		
			Gson gson = new Gson();
			return gson.toJson(finalMap);
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getNetworkLogsPageData", "", "","Exception - ", e);
			return null;
		}
		
	}
	
	
	@Override
	public String getFileData(UriInfo info) {
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String filePath = param.getFirst("filePath");
		BufferedReader br = null;
		 StringBuffer sb = new StringBuffer();
	     
		if(null != filePath) {
		 	String fileName = Config.getWorkPath()+"/"+filePath;
		 	try {
			 	if(!isUnderWorkPath(fileName)) {
			 		throw new FileNotFoundException(filePath);
			 	}
			 	br = new BufferedReader(new FileReader(fileName));
		 	
			 	String sCurrentLine;
		 	
				while ((sCurrentLine = br.readLine()) != null) {
							    
					sb.append(sCurrentLine);
					// Every line ends with "\n" whatever its ending was in the file. On failure,
					// the exception message is appended to the same text.
					sb.append("\n");
				}
			  br.close();
				
		 	} catch(Exception e) {
	 			DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", e);
		 		sb.append(e.getMessage());
		 	}
		}
		return sb.toString();	
	}
	
	private JSONObject parseReqResData(String fileName,boolean isReqCall) throws IOException  {
		File file = new File(fileName);
		if(!file.exists()){
			return new JSONObject();
		}
		
		JSONObject mainObj = new JSONObject();
		JSONObject jsonData = new JSONObject();
		LinkedHashMap<String , String> summaryData = new LinkedHashMap<String , String>();
		LinkedHashMap<String , ArrayList<String> >headerData = new LinkedHashMap<String , ArrayList<String>>();
		StringBuffer bodyBuffer = new StringBuffer();
		StringBuffer tmpBuffer = new StringBuffer();
		
		BufferedReader reader = new BufferedReader(new FileReader(file));
		String content="", summaryDataLine ="";
		boolean isParsing = false, isBodyParsing = false;
		String urlPath = "";
		int order = -1;
		try {
			// Each entry is a summary line, a second line, header lines with ':', a blank line, a
			// body, and then a line starting with "-------". Blank lines before an entry starts
			// are skipped.
			while ((content = reader.readLine()) != null) {
				try {
					if(isParsing || !content.equals("")) {
						
						if(isReqCall) {
							if(summaryDataLine.equals("") && !isParsing) {
								summaryDataLine = content;
								continue;
							}
							else if(!summaryDataLine.equals("") && !isParsing) {
								
								// Any second line starts header parsing. It is kept as the request
								// line only when it has no ':' or contains "HTTP".
								if(!content.contains(":") || content.contains("HTTP")) {
									urlPath = content;
									isParsing = true;
									continue;
								}
								
								else if(content.contains(":") || !content.contains("HTTP")) {
									isParsing = true;
									continue;
								}
							}
						}else {
							// For a response, the first line becomes both the summary and urlPath.
							// The next line then replaces urlPath and starts the headers.
							if(urlPath.equals("") && !isParsing && !content.startsWith("Protocol")) {
								summaryDataLine = content;
								urlPath = content;
								continue;
							}else if(!urlPath.equals("") && !isParsing) {
								urlPath = content;
								isParsing = true;
								continue;
							}
						}
						
						if(isParsing && content.contains(":")) {
							if(isBodyParsing) {
								
							}else if(content.startsWith("Protocol"))
							continue;
							else {
								String[] headerArr = content.split(":");
								String headerKey = "";
								String headerValue = "";
								
								// ":authority: host" splits into "", "authority", " host", giving
								// key ":authority". "Host: a:8080" gives the value " a:8080",
								// untrimmed. A line like "Key:" yields one piece, and the
								// exception below skips that header.
								if(headerArr.length > 2 && headerArr[0].equals("")) {
									headerKey = ":"+headerArr[0]+headerArr[1];
									headerValue =headerArr[2].trim();
								}else if(headerArr.length > 2 && !headerArr[0].equals("")){
									headerKey = headerArr[0];
									headerValue =headerArr[1]+":"+headerArr[2];
								}else {
									headerKey = headerArr[0];
									headerValue =headerArr[1].trim();
								}
								ArrayList<String> headerValList = new ArrayList<String>();

								// A repeated header appends to the list under its key, in file
								// order.
								if(headerData.get(headerKey) == null || headerData.get(headerKey).size() == 0) {
									headerValList.add(headerValue);
									headerData.put(headerKey, headerValList);
								}else {
									headerValList = headerData.get(headerKey);
									headerValList.add(headerValue);
								}
							}
						
						}
					}if(isParsing && content.equals("")) {
						isBodyParsing = true;
						continue;
					}
					// The order counter starts at -1, so the first entry gets 0. New containers
					// are made because the old ones now belong to mainObj.
					if(isBodyParsing && content.startsWith("-------")) {
						order++;
						putInlineInMainObj(summaryDataLine, isReqCall, urlPath, mainObj,jsonData, summaryData, headerData, bodyBuffer,order,fileName);
						isParsing = false;
						isBodyParsing = false;
						summaryDataLine = "";
						jsonData = new JSONObject();
						summaryData = new LinkedHashMap<String , String>();
						headerData = new LinkedHashMap<String , ArrayList<String>>();
						bodyBuffer = new StringBuffer();
					}
					// This runs after the reset above, so the separator line itself is never added
					// to the body.
					if(isBodyParsing && isReqCall) {
						bodyBuffer.append(content);
						bodyBuffer.append(System.lineSeparator());
					}
				}catch(Exception e) {
					Log.stackTraceLog("DDRServiceImpl", "parseReqResData", "", "","Exception - ", e);
				}
				
				
			
			}
			//adding last inline in main object
			if(isParsing) {
				order++;
				putInlineInMainObj(summaryDataLine, isReqCall, urlPath, mainObj,jsonData, summaryData, headerData, bodyBuffer,order,fileName);
				isParsing = false;
				isBodyParsing = false;
				summaryDataLine = "";
				jsonData = new JSONObject();
				summaryData = new LinkedHashMap<String , String>();
				headerData = new LinkedHashMap<String , ArrayList<String>>();
				bodyBuffer = new StringBuffer();
			}
			
			reader.close();
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "parseReqResData", "", "","Exception - ", e);
		}
		return mainObj;
	}
	
	public void putInlineInMainObj(String summaryDataLine, boolean isReqCall,String urlPath,JSONObject mainObj,JSONObject jsonData,LinkedHashMap<String , String> summaryData,LinkedHashMap<String , ArrayList<String>>headerData,StringBuffer bodyBuffer,int order,String resFilePath ) throws IOException {
		try {
			JSONObject summaryJsonObj = parseJsonString(summaryDataLine);
			if(summaryJsonObj!=null){
				//Adding Summary Data
				if(summaryJsonObj.containsKey("Protocol")) {
					String protocolValue = (String)summaryJsonObj.get("Protocol");
					summaryData.put("Protocol",protocolValue);
				}
				for(Object key : summaryJsonObj.keySet()) {
					String keyStr = (String) key;
					if(!keyStr.equals("Protocol")) {
						String value = (String) summaryJsonObj.get(key);
						summaryData.put(keyStr,value);
					}
				}
				
				
			}else if(summaryDataLine.startsWith("Protocol") && isReqCall) {
				
				
				// For example, "Protocol=HTTP/2;a=1;b=2" gives Protocol, a and b in that order.
				String summaryString = summaryDataLine.substring(summaryDataLine.indexOf(";")+1);
				String[] summaryDataArr = summaryString.split(";");
				String protocolData = summaryDataLine.substring(0, summaryDataLine.indexOf(";"));
				String[] protocolArr = protocolData.split("=");
				summaryData.put(protocolArr[0], protocolArr[1]);
				
				for (int i = 0; i < summaryDataArr.length; i++) {
					String[] keyValueArr = summaryDataArr[i].split("=");
					summaryData.put(keyValueArr[0], keyValueArr[1]);
				}
				 
			}else if(!summaryDataLine.startsWith("Protocol") && isReqCall) {
				
				// For example, "GET /x HTTP/1.1" gives method, url and httpType. Any further
				// tokens are stored as key3, key4 and so on.
				String[] summaryDataArr = summaryDataLine.split(" ");
				for (int i = 0; i < summaryDataArr.length; i++) {
					switch (i) {
						case 0:
							summaryData.put("method", summaryDataArr[i]);
							break;
						case 1:
							summaryData.put("url", summaryDataArr[i]);
							break;
						case 2:
							summaryData.put("httpType", summaryDataArr[i]);	
							break;
						default:
							summaryData.put("key"+i, summaryDataArr[i]);
							break;
					}
				}
			}
			// A header value overrides the summary value for these keys. The plain name is
			// preferred over the ':'-prefixed pseudo-header.
			String[] summaryKeys = {"authority","scheme","method","path","status"};
			for (int i = 0; i < summaryKeys.length; i++) {
				String keyWithColon = ":"+summaryKeys[i];
				if(headerData.get(summaryKeys[i]) != null && headerData.get(summaryKeys[i]).size() != 0) {
					summaryData.put(summaryKeys[i],headerData.get(summaryKeys[i]).get(0));
				}else if(headerData.get(keyWithColon) != null && headerData.get(keyWithColon).size() != 0) {
					summaryData.put(summaryKeys[i],headerData.get(keyWithColon).get(0));
				}
			}
			
			jsonData.put("summaryData", summaryData);
			jsonData.put("headerData", headerData);
			if(isReqCall) {
				jsonData.put("reqBody", bodyBuffer.toString());
			}
			else {
				
				String resPayloadData = Scenario.getResDataPayload(resFilePath,true);
				String targetSubstring = "--------------------";
			    // Find the index of the target substring
			    int endIndex = resPayloadData.indexOf(targetSubstring);

			    if (endIndex != -1) {
			        // Extract the substring from the beginning to the index of the target substring
			        resPayloadData = resPayloadData.substring(0, endIndex);
			    } 
			    // "filePath" is set only when the body exceeds 10 MB (10 * 1024 * 1024 =
			    // 10,485,760 bytes), and is null otherwise.
			    JSONObject  resObj = parseResBodyData(resPayloadData,resFilePath);
				jsonData.put("filePath", resObj.get("filePath"));
				jsonData.put("resBody", resPayloadData);
					
			}
			
			
			
			ArrayList<String> cookies = null;
			if(isReqCall) {
				cookies = headerData.get("cookie");
				if(cookies == null || cookies.size() == 0) {
					cookies = headerData.get("Cookie");
				} 
			}else {
				cookies = headerData.get("set-cookie");
				if(cookies == null || cookies.size() == 0) {
					cookies = headerData.get("Set-Cookie");
				} 
			}
			
			
			if(cookies != null && cookies.size() != 0) {
				ArrayList<HashMap<String, String>> cookieMapList = new ArrayList<HashMap<String, String>>();
				//Adding Cookies
				String[] cookieHeaders = { "name", "value", "domain", "path","expires", "size", "httponly", "secure", "samesite" };
	            List<String> cookieHeadersList = Arrays.asList(cookieHeaders);
				// For a request, each "a=1; b=2" pair becomes its own name/value map. For a
				// response, each Set-Cookie header becomes one map. For example, "sid=abc; Path=/;
				// HttpOnly" gives name sid, value abc, path "/" and httponly "true".
				for (String cookie : cookies) {
					HashMap<String, String> cookieMap = null;
					if (!isReqCall) {
						cookieMap = new HashMap<String, String>();
					}
					String[] cookieArr = cookie.split(";");
					for (String cookie1 : cookieArr) {
						if (isReqCall) {
							cookieMap = new HashMap<String, String>();
						}
						int indexOfSeparator = cookie1.indexOf("=");
						String key = cookie1.substring(0,indexOfSeparator > -1 ? indexOfSeparator : cookie1.length());
						if (!isReqCall && cookieHeadersList.contains(key.trim().toLowerCase())) {
							cookieMap.put(key.trim().toLowerCase(), indexOfSeparator == -1 ? "true" : cookie1.substring(cookie1.indexOf("=") + 1));
						} else {
							cookieMap.put("name", key.trim());
							cookieMap.put("value", cookie1.substring(cookie1.indexOf("=") + 1));
						}
						
						if(isReqCall && cookieMap.size()!=0) {
							cookieMapList.add(cookieMap);
						}
					}
					
					if(!isReqCall && cookieMap.size() != 0) {
						cookieMapList.add(cookieMap);
					}
				}
				jsonData.put("cookies", cookieMapList);
			}
			jsonData.put("order",order);
			if(isReqCall) {
				// A request is keyed by the second token of its request line, so "GET /api/x
				// HTTP/1.1" gives "/api/x". Without a request line, the path header is used.
				// Entries with the same key replace each other, and "order" keeps their sequence.
				if(urlPath.equals("") && !summaryDataLine.contains("HTTP/1")) {
					if(headerData.get("path") != null) {
						urlPath = headerData.get("path").get(0);
					}
					else if(headerData.get(":path") != null) 
						urlPath = headerData.get(":path").get(0);
					}
				else {
					urlPath = urlPath.split(" ")[1];
				}
				
			}
				
		}catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "putInlineInMainObj", "", "","Exception - ", e);
		}
		
		// This also runs after an exception, so a partly filled entry is still stored.
		mainObj.put(urlPath,jsonData);	
	}
	
	public JSONObject parseJsonString(String summaryDataLine) {
		JSONParser parser = new JSONParser();
		try {
			// Text that is not JSON, or JSON that is not an object, gives null, so the callers
			// fall back to the other summary formats.
			return (JSONObject) parser.parse(summaryDataLine);
		}catch(Exception e) {
			return null;
		}
		
	}
	
	private JSONObject parseResBodyData(String resBodyData,String filePath) {
		try {
			JSONObject jobj = new JSONObject();
		   
			String[] pathSegments = filePath.split("/");
	        
	        // This drops the first three split pieces, so "/a/b/c/d.txt" gives "c/d.txt". Too few
	        // segments throws, and the catch returns an empty object.
	        String filePathToDownload = String.join("/", Arrays.copyOfRange(pathSegments, 3, pathSegments.length));
			
			
			if(resBodyData == null) {
				return new JSONObject();
			}
			
			int sizeInBytes = resBodyData.getBytes().length;

			double totalBytesRead = sizeInBytes / (1024.0 * 1024.0);
			if(totalBytesRead > 10.0) {
				jobj.put("filePath", filePathToDownload);
			}else {
				jobj.put("filePath", null);
			}
			return jobj;
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getNetworkLogsPageData", "", "","Exception - ", e);
			return new JSONObject();
		}
	}
	
	@Override
	public ArrayList<String> getPageList(HttpServletRequest request,UriInfo info) {
		
		String pageIndex = info.getQueryParameters().getFirst("pageIndex");
		String pageName = info.getQueryParameters().getFirst("pageName");
		String testIndex = info.getQueryParameters().getFirst("testIndex");
		ArrayList<String> pageList = new ArrayList<String>();
		ResultSet rs = null;
		
		try { 
			// Both values are concatenated into the query, so only identifiers and numbers are accepted
			if(!testIndex.matches("\\w+") || !pageIndex.matches("-?\\d+")) {
				DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Invalid testIndex or pageIndex");
				return null;
			}
			String query = "SELECT pageurlname,urlindex,pageindex FROM URLTABLE_"+testIndex+" WHERE pageindex="+pageIndex+" ORDER BY urlindex" ;
			rs = getQueryResult(query);
			while(rs.next()) {
				String pageUrlName = rs.getString("pageurlname");
				if (pageUrlName.startsWith(pageName)) {
					// A name starting with pageName keeps only the piece after the first ':', so
					// "Home:/index" gives "/index". A null parameter throws and ends in null.
					pageList.add(pageUrlName.split(":")[1]);
				} else {
					pageList.add(pageUrlName);
				}
			}
			return pageList;
			
		}catch(Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getPageList", "", "","Exception - ", e);
		} finally {
			// Closing the connection of the result set closes its statement and the result set too.
			try {
				if (rs != null) rs.getStatement().getConnection().close();
			} catch (Exception e) {
				Log.stackTraceLog("DDRServiceImpl", "getPageList", "", "","Exception - ", e);
			}
		}
		return null;
		
	}

	public ResultSet getQueryResult(String query) {
		Connection con = null;
		try {
			// This returns null when connecting or executing fails. The caller's rs.next() then
			// throws and is caught there. On success the caller closes the result set's connection.
			con = DBConnectionManager.getConnection(userName);
			PreparedStatement preparedStatement = con.prepareStatement(query);
			return preparedStatement.executeQuery();
		} catch (Exception e) {
			Log.stackTraceLog("DDRServiceImpl", "getQueryResult", "", "","Exception - ", e);
			try {
				if (con != null) con.close();
			} catch (Exception ce) {
				Log.stackTraceLog("DDRServiceImpl", "getQueryResult", "", "","Exception - ", ce);
			}
		}
		return null;
	}
	
	/**
	 * Both paths are made canonical before the check, so ".." segments and symbolic links are
	 * resolved first. Path.startsWith compares whole name elements, so a base of "/work" does not
	 * match "/work2/x".
	 */
	private boolean isUnderWorkPath(String path) throws IOException {
		File base = new File(Config.getWorkPath() + "/").getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}
	
	private boolean isEmptyString(String str) {
		if(str.length() == 0) 
			return true;
		else
			return false;
	}

  @Override
  public String getPageDumpSnapshot(HashMap<String, String> queryParamHashMap, String testRunParam) {
    long startedTime = System.currentTimeMillis();

    testRunParam = testRunNo(testRunParam);
    String jsonPageDumpSnapData = "";
    String key = "";
    DDRUtils objDDrUtils = new DDRUtils();
    MultivaluedMap<String, String> queryParam = new MultivaluedHashMap<>();
    for (Map.Entry<String, String> entry : queryParamHashMap.entrySet()) {

      queryParam.add(entry.getKey(), entry.getValue());
    }
    try {
      if (validateFieldforNs(testRunParam)) {
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(queryParam);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        jsonPageDumpSnapData = CachingManager.InitCache(key, 171, testRunParam);
      }

      if (null != jsonPageDumpSnapData && !isEmptyString(jsonPageDumpSnapData)) {
        return jsonPageDumpSnapData;
      }

      ScriptFlowPageMap scriptFlowPageMap = null;

      HashMap data = new HashMap();
      String testRun = queryParamHashMap.get("testRun").trim();
      testRun = testRunNo(testRun);
      String pageName = queryParamHashMap.get("pageName").trim();
      String flowName = queryParamHashMap.get("flowName").trim();
      String scriptName = queryParamHashMap.get("scriptName").trim();
      String strPartitionNumber = queryParamHashMap.get("strPartitionNumber").trim();
      String pageDumpURL = queryParamHashMap.get("pageDumpURL").trim();
      String projectName = queryParamHashMap.get("projectName").trim();
      String subProjectName = queryParamHashMap.get("subProjectName").trim();
      queryParamHashMap.get("selectedRowTmp").trim();
      String recordedPageUrl = queryParamHashMap.get("recordedPageUrl").trim();
      String reqFileName = queryParamHashMap.get("reqFile").trim();
      String resFilename = queryParamHashMap.get("repFile").trim();
      queryParamHashMap.get("groupName").trim();
      String traceLevel = queryParamHashMap.get("traceLevel").trim();
      String loginUser = queryParamHashMap.get("loginUser").trim();
      queryParamHashMap.get("flagOfDrillDown").trim();
      String chkShowRecordedFrame = queryParamHashMap.get("showRecFrm").trim();


      String tempTestWithPatitionPath = testRun;
      String tempScriptWithPatitionPath = testRun;
      String urlRecordedFile = ""; //this is recorded file
      String urlTestrunFile = "";  //this is of testrun file
      String fileType = "";

      if (new Boolean(chkShowRecordedFrame)) {
        chkShowRecordedFrame = "on";
      }
      else {
        chkShowRecordedFrame = "off";
      }
      boolean isNDEMode;

      if (0 < getControllerMode()) {
        isNDEMode = true;
      }
      else {
        isNDEMode = false;
      }

      if (!validateFieldforNs(projectName)) {
        projectName = "NA";
      }

      if (!validateFieldforNs(subProjectName)) {
        subProjectName = "NA";
      }

      scriptFlowPageMap = new ScriptFlowPageMap();
      scriptFlowPageMap.setTestRun(testRun);

      scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/");

      ScriptUrlInfo scriptUrlInfo = null;
      try {
        scriptUrlInfo = scriptFlowPageMap.getUrlInfoForPage(scriptName, flowName, pageName);
      }
      catch (Exception e) {
        e.printStackTrace();
      }
      if (scriptUrlInfo == null) {
        scriptUrlInfo = new ScriptUrlInfo();
      }
      if (scriptUrlInfo != null) {
        String path = "";
        PageDumpUtils utils = new PageDumpUtils(Integer.parseInt(testRun), Long.parseLong(strPartitionNumber), scriptName, flowName, scriptUrlInfo, projectName, subProjectName);
        utils.setUserName(loginUser);
        utils.changePageDumpURLPath("page_dump/docs/" + pageDumpURL);

        if (!strPartitionNumber.equals("") && (!strPartitionNumber.equals("0"))) {
          path = Config.getWorkPath() + "/logs/TR" + testRun + "/" + strPartitionNumber + "/page_dump/docs/" + pageDumpURL;
        }
        else {
          path = Config.getWorkPath() + "/logs/TR" + testRun + "/page_dump/docs/" + pageDumpURL;
        }
        String strCmdName = "nsu_page_dump_post_proc";
        String strCmdArgs = "-p " + quoteArg(path);
        CmdExec cmdExec = new CmdExec();

        cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "dorrerio", "root");
        // Get the file type of the page dump file
        fileType = utils.getFileType();
        if (!path.contains(".html") && !pageDumpURL.contains(".html") && !fileType.contains("html")) {

          File f = new File(path);
          if (f.exists()) {
            System.out.println("Exists");
          }
          else {
            if (!fileType.equals("jpeg")) {
              pageDumpURL = pageDumpURL + ".html";
            }
            System.out.println("Does not Exists");
          }
        }
      }
      //if partition number is positive then the page dump folder is inside the partition number folder
      if (Long.decode(strPartitionNumber) > 0) {
        tempScriptWithPatitionPath += "/common_files";
        tempTestWithPatitionPath = tempTestWithPatitionPath + "/" + strPartitionNumber;
      }
      if (!fileType.trim().isEmpty()) {
        pageDumpURL = pageDumpURL + "." + fileType;
      }
      if (traceLevel.equals("4")) {
        if (recordedPageUrl.equals("PageMissMatch")) {
          if (traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") && chkShowRecordedFrame.equals("on"))) {
            urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }

          }

        }
        else {
          if (recordedPageUrl.equals("-")) {
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/recordedDataNotAvailable.html";
            }

          }
          else {
            if (chkShowRecordedFrame.equals("on") == false) {
              urlRecordedFile = "../logs/TR" + tempScriptWithPatitionPath + "/" + recordedPageUrl;
            }
            else {
              urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            }
          }
          if (pageDumpURL.equals("-")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/actualDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/actualDataNotAvailable.html";
            }
          }
          else {
            if (chkShowRecordedFrame.equals("on") == false) {
              urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/page_dump/docs/" + pageDumpURL;
            }
            else {
              if (recordedPageUrl.equals("NA")) {
                if (isNDEMode == true) {
                  urlTestrunFile = "../netdiagnostics/analyze/recordedDataNotAvailable.html";
                }
                else {
                  urlTestrunFile = "../netstorm/analyze/recordedDataNotAvailable.html";
                }
              }
              else {
                urlTestrunFile = "../logs/TR" + tempScriptWithPatitionPath + "/" + recordedPageUrl;
              }
            }
          }
        }
      }
      else {
        if (traceLevel.equals("2") || traceLevel.equals("3")) {

          if (resFilename.equals("NA")) {
            if (isNDEMode == true) {
              urlRecordedFile = "../netdiagnostics/analyze/respDataNotAvailable.html";
            }
            else {
              urlRecordedFile = "../netstorm/analyze/respDataNotAvailable.html";
            }
          }
          else {
            urlRecordedFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + resFilename;
          }
          if (reqFileName.equals("NA")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/reqDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/reqDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + reqFileName;
          }

        }
        else if (traceLevel.equals("1")) {
          if (reqFileName.equals("NA")) {
            if (isNDEMode == true) {
              urlTestrunFile = "../netdiagnostics/analyze/reqDataNotAvailable.html";
            }
            else {
              urlTestrunFile = "../netstorm/analyze/reqDataNotAvailable.html";
            }
          }
          else {
            urlTestrunFile = "../logs/TR" + tempTestWithPatitionPath + "/ns_logs/req_rep/" + reqFileName;
          }
          urlRecordedFile = "NA";
        }
      }
      if (traceLevel.equals("2") || traceLevel.equals("3") || (traceLevel.equals("4") && chkShowRecordedFrame.equals("on"))) {
        data.put("urlFile", urlRecordedFile);
        data.put("urlRecFile", urlTestrunFile);
      }
      else {
        data.put("urlFile", urlTestrunFile);
      }

      Gson gson = new Gson();
      jsonPageDumpSnapData = gson.toJson(data);

      if (validateFieldforNs(testRunParam)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonPageDumpSnapData, 171, testRunParam);
        DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for Page Dump SnapShot Report....time " + (System.currentTimeMillis() - startedTime) + "ms.");
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return jsonPageDumpSnapData;
  }
   
    @Override
    public String getPageDumpData(HashMap<String, String> pagedumpdata) {

		String testRun = pagedumpdata.get("testRun") == null ? "" : pagedumpdata.get("testRun");
		long startVar = System.currentTimeMillis();
		String varTR = testRunNo(testRun);
		String jsonData = "";
		String keys = "";
		DDRUtils objDDrUtils = new DDRUtils();
		MultivaluedMap<String, String> multivaluedPagedumpDataParam = new MultivaluedHashMap<>();
		for (Map.Entry<String, String> entry : pagedumpdata.entrySet()) {
			multivaluedPagedumpDataParam.add(entry.getKey(), entry.getValue());
		}
		if (validateFieldforNs(varTR)) {
			TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(multivaluedPagedumpDataParam);
			keys = CachingManager.getKeyForCaching(inputCmdMap);
			jsonData = CachingManager.InitCache(keys, 17, varTR);
		}
		if (null != jsonData && !isEmptyString(jsonData)) {
			return jsonData;
		}
		HashMap finalMap = new HashMap();

		String strCmdArgs = "";
		testRun = testRunNo(testRun);
		String radRunPhase = pagedumpdata.get("radRunPhase") == null ? "" : pagedumpdata.get("radRunPhase");
		String rptRunTime = pagedumpdata.get("rptRunTime") == null ? "" : pagedumpdata.get("rptRunTime");
		String startTime = pagedumpdata.get("startTime") == null ? "" : pagedumpdata.get("startTime");
		String limit = pagedumpdata.get("limit") == null ? "" : pagedumpdata.get("limit");
		String offset = pagedumpdata.get("offset") == null ? "" : pagedumpdata.get("offset");
		String showCount = pagedumpdata.get("showCount") == null ? "" : pagedumpdata.get("showCount");
		String strFailedPage = pagedumpdata.get("strFailedPage") == null ? "" : pagedumpdata.get("strFailedPage");
		String strOtherFailedPage = pagedumpdata.get("strOtherFailedPage") == null ? "": pagedumpdata.get("strOtherFailedPage");
		String strFailedSession = pagedumpdata.get("strFailedSession") == null ? "": pagedumpdata.get("strFailedSession");
		String strOtherFailedSession = pagedumpdata.get("strOtherFailedSession") == null ? "": pagedumpdata.get("strOtherFailedSession");
		String strPageName = pagedumpdata.get("strPageName") == null ? "" : pagedumpdata.get("strPageName");
		String strScriptName = pagedumpdata.get("strScriptName") == null ? "" : pagedumpdata.get("strScriptName");
		String flagOfDrillDown = pagedumpdata.get("flagOfDrillDown") == null ? "": pagedumpdata.get("flagOfDrillDown");
		String flowPathInstance = pagedumpdata.get("flowPathInstance") == null ? "NA": pagedumpdata.get("flowPathInstance");
		String sessionIndex = pagedumpdata.get("sessionIndex") == null ? "NA": pagedumpdata.get("sessionIndex");
		String childIndex = pagedumpdata.get("childIndex") == null ? "NA": pagedumpdata.get("childIndex");
		String pageName = pagedumpdata.get("pageName") == null ? "" : pagedumpdata.get("pageName");
		String paramFilter = pagedumpdata.get("paramFilter") == null ? "" : pagedumpdata.get("paramFilter");
		String genName = pagedumpdata.get("strGeneratorName") == null ? "" : pagedumpdata.get("strGeneratorName");
		String[][] arrResult = null;
		String userName = "netuser";
		String strCmdName = "nsi_db_get_pagedump_data";
		HashMap<String, String> sessionIdxMap = new HashMap<>();
		HashMap<String, String> pageIdxMap = new HashMap<>();

		String userindex = pagedumpdata.get("userindex");
		String sessioninstance = pagedumpdata.get("sessioninstance");
		String childindex = pagedumpdata.get("childindex");
		String groupBy = pagedumpdata.get("groupBy") != null ? pagedumpdata.get("groupBy") : "session";

		String timeType = pagedumpdata.get("timeType");
		boolean isFirstTime = true;
		CmdExec cmdExec = new CmdExec();
		strCmdArgs = " --testrun " + testRun + " --object ";
		if (!Boolean.parseBoolean(showCount)) {
			finalMap.put("scriptNames", parseQuery(userName, strCmdArgs + "3", "session", sessionIdxMap));
			finalMap.put("pageName", parseQuery(userName, strCmdArgs + "1","page", pageIdxMap));
		}

		boolean isNDEMode;
		if (0 < getControllerMode()) {
			isNDEMode = true;
		} else {
			isNDEMode = false;
		}

		strCmdArgs = " --testrun " + testRun;
		if (validateFieldforNs(flagOfDrillDown) && flagOfDrillDown.equals("no")) {
			if (null != userindex && !userindex.equals("")) {
				strCmdArgs += " --userindex " + userindex;
			}
			if (null != sessioninstance && !sessioninstance.equals("")) {
				strCmdArgs += " --session_instance " + sessioninstance;
			}
			if (null != childindex && !childindex.equals("")) {
				strCmdArgs += " --child " + childindex;
			}
			if (!strFailedPage.equals("")) {
				if (strFailedPage.equals("3")) {
					strCmdArgs += " --page_status " + strOtherFailedPage;
				} else {
					strCmdArgs += " --page_status " + strFailedPage;
				}
			} else {
				strCmdArgs += " --page_status -2";
			}
			if (!strFailedSession.equals("")) {
				if (strFailedSession.equals("3")) {
					strCmdArgs += " --session_status " + strOtherFailedSession;
				} else {
					strCmdArgs += " --session_status " + strFailedSession;
				}
			} else {
				strCmdArgs += " --session_status -2";
			}
			if (!strPageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+strPageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + strPageName + " ";
				}
			}
			if (!strScriptName.trim().equals("")) {
				String sessionIdx = "";
				if(null != sessionIdxMap)
					sessionIdx = sessionIdxMap.get(strScriptName.trim());
				if (null != sessionIdx && !sessionIdx.equals("")) {
					strCmdArgs += " --sessionidx " + sessionIdx;
				} else {
					strCmdArgs += " --script " + strScriptName;
				}
			}

			if ((timeType == null || timeType.equals("")) && pagedumpdata.get("strStartTime") != null && !pagedumpdata.get("strStartTime").equals("")) {
				timeType = "Specified Time";
			}
			if (timeType != null && !timeType.equals("")) {
				String strStartTime = pagedumpdata.get("strStartTime");
				String strEndTime = pagedumpdata.get("strEndTime");
				if (timeType.equals("Specified Time")) {
					long startTimeMs = Long.parseLong(strStartTime);
					long endTimeMs = Long.parseLong(strEndTime);
					strCmdArgs += " --abs_starttime " + startTimeMs + " --abs_endtime " + endTimeMs;
				}
				if (timeType.equals("Relative Time")) {
					strCmdArgs += " --starttime " + getRelativeTime(strStartTime) + " --endtime " + getRelativeTime(strEndTime);
				}
			}
			if (flowPathInstance != null && !flowPathInstance.equals("NA") && !flowPathInstance.equals("0")) {
				strCmdArgs += " --fpinstance " + flowPathInstance;
			}
			if (!sessionIndex.equals("NA")) {
				strCmdArgs += " --session_instance " + sessionIndex;
			}
			if (!childIndex.equals("NA")) {
				strCmdArgs += " --child " + childIndex;
			}
			if (!pageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+pageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + pageName + " ";
				}
			}
			if (!genName.trim().equals("")) {
				strCmdArgs += " --generatorname " + genName + " ";
			}
		} else {
			strCmdArgs = strCmdArgs + " --session_status -2 --page_status -2";
			if (flowPathInstance != null && !flowPathInstance.equals("NA") && !flowPathInstance.equals("0")) {
				strCmdArgs += " --fpinstance " + flowPathInstance;
			}
			if (!sessionIndex.equals("NA")) {
				strCmdArgs += " --session_instance " + sessionIndex;
			}
			if (!childIndex.equals("NA")) {
				strCmdArgs += " --child " + childIndex;
			}
			String strStartTime = pagedumpdata.get("strStartTime");
			String strEndTime = pagedumpdata.get("strEndTime");
			if (strStartTime != null && strEndTime != null) {
				strCmdArgs += " --abs_starttime " + strStartTime + " --abs_endtime " + strEndTime;
			}
			String sessionIdx = "";
			if(null != sessionIdxMap)
				sessionIdx = sessionIdxMap.get(strScriptName.trim());
			 if (null != sessionIdx && !sessionIdx.equals("")) 
			    {
				 strCmdArgs += " --sessionidx " + sessionIdx;
			    } 
			 else 
			   {
				 strCmdArgs += " --script " + strScriptName;
			   }
			if (!pageName.trim().equals("")) {
				String pageIdx = "";
				if(null != pageIdxMap)
				  pageIdx = pageIdxMap.get(strScriptName.trim()+":"+pageName.trim());
				if (null != pageIdx && !pageIdx.equals("")) {
					strCmdArgs += " --pageidx " + pageIdx + " ";
				} else {
					strCmdArgs += " --page " + pageName + " ";
				}
			}
			if (!genName.trim().equals("")) {
				strCmdArgs += " --generatorname " + genName + " ";
			}

		}
		if (validateFieldforNs(paramFilter)) {
			strCmdArgs += " --param_filter " + paramFilter + "=";
		}
		if (new Boolean(showCount)) {
			Vector vecCountOutput = new Vector();
			String err = "";
			String Count = "0";
			boolean countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
			if (!countResult) {
				for (int i = 0; i < vecCountOutput.size(); i++) {
					err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
				}
				return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
			}
			if (vecCountOutput != null && vecCountOutput.size() > 1) {
				Count = vecCountOutput.get(1).toString();
			}
			finalMap.put("totalCount", Count);
			Gson gson = new Gson();
			return gson.toJson(finalMap);
		}

		strCmdArgs = strCmdArgs + " --limit " + limit + " --offset " + offset;

		Vector vecCmdOutput = new Vector();
		cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
		HashMap<String, Integer> hm = new HashMap<String, Integer>();

		ArrayList<Object> pageDumpDTOList = null;
		ArrayList<Object> sessionList = null;
		ArrayList<Object> userIDList = null;
		HashMap<String, Object> dataKey = null;
		Object obj[] = null;
		DataMapDTO dataIdDTO = null;
		SessionIDDTO sessionIDDTO = null;
		ArrayList<String> pageDumpDetailsList = null;
		ArrayList<String> pageDumpRecordedURLList = null;
		HashMap<String, String> hmapWithGeneratorIDandName = new HashMap<String, String>();
		HashMap<String, String> hmapWithGeneratorIdAsKey = new HashMap<String, String>();
		String userId = "";
		String sessionId = "";
		String nextUserID = "-1";
		String nextSessionID = "-1";
		boolean isNCTest = false;
		boolean isNewFormat = true;
		ScriptFlowPageMap scriptFlowPageMap = null;
		arrResult = new String[vecCmdOutput.size()][];
		for (int k = 0; k < vecCmdOutput.size(); k++) {
			arrResult[k] = vecCmdOutput.get(k).toString().split(",");
		}
		if (null == pageDumpDetailsList || null == pageDumpRecordedURLList) {
			pageDumpDetailsList = new ArrayList<String>();
			pageDumpRecordedURLList = new ArrayList<String>();
		}
		Vector<String> vecNCData = NetCloudData.getNetCloudData(Integer.parseInt(testRun));
		ArrayList<String> generatorsList = new ArrayList<String>();
		if (null == vecNCData) {
			isNCTest = false;
		}
		else 
		{
			isNCTest = true;
			LinkedHashMap<String, ArrayList<String>> hmapWithGeneratorKeys = NetCloudData.getGeneratorDetailsWithTR(vecNCData, Integer.parseInt(testRun));
			for (Map.Entry<String, ArrayList<String>> entry : hmapWithGeneratorKeys.entrySet()) 
			{
				String key = entry.getKey();
				String generatorName = hmapWithGeneratorKeys.get(key).get(1);
				hmapWithGeneratorIDandName.put(generatorName, key);
				hmapWithGeneratorIdAsKey.put(key, generatorName);
				if(generatorName.equals("Controller"))
				   continue;
				generatorsList.add(generatorName);
			}
			Collections.sort(generatorsList);
		}
		scriptFlowPageMap = new ScriptFlowPageMap();
		scriptFlowPageMap.setTestRun(testRun);
		if (!PageDumpUtils.checkPartition(testRun))
			scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/");
		else
			scriptFlowPageMap.getScriptList(Config.getWorkPath() + "/logs/TR" + testRun + "/common_files/");
		if (arrResult[0].length >= 20 && arrResult.length > 1)
			isNewFormat = true;
		PageDumpParser pageDumpParser = new PageDumpParser();
		pageDumpParser.setNDEMode(isNDEMode);
		pageDumpParser.setTestRun(testRun);
		pageDumpParser.setHmapWithGenIdAsKey(hmapWithGeneratorIdAsKey);
		pageDumpParser.setScriptFlowPageMap(scriptFlowPageMap);
		pageDumpParser.setPageDumpDetailsList(pageDumpDetailsList);
		pageDumpParser.setPageDumpRecordedURLList(pageDumpRecordedURLList);
		String[][] tempArrResult = null;
		tempArrResult = pageDumpParser.getParsedData(arrResult);
		ArrayList<PageDumpDTO> downloadReport = new ArrayList<>();
		HashMap<String, ArrayList<Object>> pageMap = new HashMap<String, ArrayList<Object>>();
		String headers[] = tempArrResult[0];
		for (int i = 0; i < headers.length; i++) {
			hm.put(headers[i].trim(), i);
		}
		boolean isFlowPath = false;
		for (int i = 1; i < tempArrResult.length; i++) {
			String[] row = tempArrResult[i];
			PageDumpDTO pageDumpObj = new PageDumpDTO(row, hm, isNDEMode);
			if (validateFieldforNs(paramFilter)) {
				String paramName = pageDumpObj.getParameterSubstitution();
				if (null != paramName && paramName.length() > 0 && !paramName.equals("-")) {
					pageDumpObj.setParameterSubstitution(getPageParameter(paramName, paramFilter));
				}
				DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", " pageDumpObj.getParameterSubstitution()= " + pageDumpObj.getParameterSubstitution());
			}
			downloadReport.add(pageDumpObj);
			userId = pageDumpObj.getUserID().trim();
			sessionId = pageDumpObj.getSessionInstance().trim();
		    String pageNameFrmPageDumpObj = pageDumpObj.getPageName();
			String nextPageName = "";
			if (!isFlowPath) {
				String flowPathInstances = pageDumpObj.getFlowpathInstance();
				if (!flowPathInstances.equals("-")) {
					isFlowPath = true;
				}
			}
			if (i < tempArrResult.length - 1) {
				nextUserID = tempArrResult[i + 1][2].trim();
				nextSessionID = tempArrResult[i + 1][1].trim();
				nextPageName = tempArrResult[i + 1][6].trim();
			} else {
				nextUserID = "-1";
				nextSessionID = "-1";
			}
			
			// keep collecting rows while the next row belongs to the same group
			if ((groupBy.equals("session") && userId.equals(nextUserID) && sessionId.equals(nextSessionID))|| 
					(groupBy.equals("user") && userId.equals(nextUserID)) || (groupBy.equals("page") && pageMap.get(pageNameFrmPageDumpObj) != null)) {

				if (null == pageDumpDTOList) {

					pageDumpDTOList = new ArrayList<>();
				}
				if (groupBy.equals("page")) {
					pageDumpDTOList = pageMap.get(pageNameFrmPageDumpObj);
					pageDumpDTOList.add(pageDumpObj);
					pageMap.put(pageNameFrmPageDumpObj, pageDumpDTOList);
				}

				else 
				{
					pageDumpDTOList.add(pageDumpObj);
				}
			} 
			else 
			{
				if (null == pageDumpDTOList) {
					pageDumpDTOList = new ArrayList<>();
				}
				if (groupBy.equals("page")) {
					pageDumpDTOList = pageMap.get(pageNameFrmPageDumpObj);
					if(null == pageDumpDTOList) {
						pageDumpDTOList = new ArrayList<>();
					}
					pageDumpDTOList.add(pageDumpObj);
					pageMap.put(pageNameFrmPageDumpObj, pageDumpDTOList);
				}

				else {

					pageDumpDTOList.add(pageDumpObj);
				}
				if (null == dataKey) {
					dataKey = new HashMap<String, Object>();
				}
				dataKey.put("key", pageDumpDTOList);
				dataKey.put("label", "");
				if (null == obj) {
					obj = new Object[1];
				}
				obj[0] = dataKey;
				if (null == sessionList) {
					sessionList = new ArrayList<>();
				}

				if (groupBy.equals("session")) {
					sessionIDDTO = new SessionIDDTO(sessionId, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				} else if (groupBy.equals("page")) {
					sessionIDDTO = new SessionIDDTO(pageNameFrmPageDumpObj, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				} else if (groupBy.equals("user")) {
					sessionIDDTO = new SessionIDDTO(userId, pageDumpObj.getScriptName(), pageDumpObj.getSessionStatus(), pageDumpObj.getGroup(), obj, groupBy);
				}
				sessionList.add(sessionIDDTO);
				if (groupBy.equals("session")) {
					dataIdDTO = new DataMapDTO(userId, sessionList, isFirstTime);
				}
				if (null == userIDList) {
					userIDList = new ArrayList<>();
				}
				if (groupBy.equals("session")) {
					userIDList.add(dataIdDTO);
				} else {
					userIDList.add(sessionIDDTO);
				}
				if (userIDList.size() > 4) {
					isFirstTime = false;
				}
				pageDumpDTOList = null;
				sessionList = null;
				obj = null;
				dataKey = null;
			}
		}
		finalMap.put("finalData", userIDList);
		finalMap.put("isNDMode", isNDEMode);
		finalMap.put("isFlowPathInstance", isFlowPath);
		finalMap.put("downloadJson", downloadReport);
		finalMap.put("generators", generatorsList);
		Gson gson = new Gson();
		jsonData = gson.toJson(finalMap);
		sessionIdxMap.clear();
		pageIdxMap.clear();
		if (validateFieldforNs(varTR)) {
			CachingManager.saveDataIntoFile(keys.hashCode(), jsonData, 17, varTR);
			DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for Page Dump Report....time " + (System.currentTimeMillis() - startVar) + "ms.");
		}
		return jsonData;
	}

    ArrayList<PageScriptDTO> parseQuery(String userName, String strCmdArgs, String type, HashMap<String, String> indexMap) {
        Vector<String> vecCmdOut = new Vector<String>();
        CmdExec cmdExec = new CmdExec();
        ArrayList<PageScriptDTO> pageScriptOutputList = new ArrayList<PageScriptDTO>();
        vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_obj_name_ids", strCmdArgs, 0, userName, null);
        String[] pageScript = null;
        for (int ctr = 1; ctr < vecCmdOut.size(); ctr++) {
            pageScript = vecCmdOut.get(ctr).toString().split("\\:");
            PageScriptDTO pageObj = null;
            if (type.equals("session")) {
                indexMap.put(pageScript[1].trim(), pageScript[0]);
                pageObj = new PageScriptDTO(pageScript[0], pageScript[1]);
            } else {
                indexMap.put(pageScript[1].trim() + ":" + pageScript[2].trim(), pageScript[0]);
                pageObj = new PageScriptDTO(pageScript[0], pageScript[1], pageScript[2]);
            }

            pageScriptOutputList.add(pageObj);
        }
        return pageScriptOutputList;
    }

    public String testRunNo(String TRarg)
    {
        System.out.println("TRarg: " + TRarg + " HTTPHeaderInfo.getTR() : " + HTTPHeaderInfo.getTR());
        if(HTTPHeaderInfo.getTR() != -1)
            return String.valueOf(HTTPHeaderInfo.getTR());
        else
             return TRarg;
    }

    public int getControllerMode() {
        String strCmdName = "nsi_show_config";
        String strCmdArgs = "-n";
        String sessServerCheck = "0";
        CmdExec cmdExecBean = new CmdExec();
        try {
            Vector vecCmdOut = cmdExecBean.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", null);
            sessServerCheck = vecCmdOut.elementAt(0).toString().trim();
            return Integer.decode(sessServerCheck);
        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "getControllerMode", "", "", "Exception - ", e);
        }
        return Integer.decode(sessServerCheck);
    }

    /**
     * @param timeStamp time in HH:MM:SS form
     * @return the time in milliseconds, or 0 if it cannot be parsed
     */
    public long getRelativeTime(String timeStamp) {
        try {
            long milliseconds = 0;
            String[] timeStampArray = timeStamp.split(":");
            if (timeStampArray.length == 3) {
                milliseconds = (Integer.parseInt(timeStampArray[0])) * 3600000 + (Integer.parseInt(timeStampArray[1])) * 60000 + (Integer.parseInt(timeStampArray[2])) * 1000;
            }
            return milliseconds;
        } catch (Exception ex) {
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", ex.toString());
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", ex);
        }
        return 0;
    }

    private static boolean isInsideDirectory(String baseDir, String path) {
        try {
            String base = new File(baseDir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean isInsideTestRunDir(String testRun, String subDir, String path) {
        String logsDir = Config.getWorkPath() + "/logs";
        String baseDir = logsDir + "/TR" + testRun + "/nd/" + subDir;
        return isInsideDirectory(logsDir, baseDir) && isInsideDirectory(baseDir, path);
    }

   private static boolean validateFieldforNs(String validateParam) {

        if (validateParam == null)
            return false;
        if (validateParam.equals("null"))
            return false;
        if (validateParam.trim().equals("undefined"))
            return false;
        if (validateParam.trim().equals("NA"))
            return false;
        if (validateParam.trim().equals(""))
            return false;
        if (validateParam.trim().equals("NaN"))
            return false;
        if (validateParam.trim().equals("-"))
            return false;
        return true;
    }

    @Override
    public String getFlowpathData(String strCmdArgs, HttpServletRequest request, String varTR, FlowPathReportDTO flowPathReportDTO) {
        try {
            DDRUtils ddrUtil = new DDRUtils();
            varTR = ddrUtil.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";
            if (ddrUtil.validateField(varTR)) {
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowPathReportDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                result = CachingManager.InitCache(key, 2,varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            }

            long startTime = System.currentTimeMillis();
            String url = request.getRequestURL().toString();
            String query = request.getQueryString();
            String queryId = flowPathReportDTO.getQueryId();
            String sessionId = request.getSession().getId();
            logger.debug("Rest Call Occured for fetching flowpaths. Requested URL :{} and Requested URL's Parameters :{}", url, query);
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathReportJSON(DDRUtils.convertDTOToMultivaluedMap(flowPathReportDTO), strCmdArgs, enableJavaQuery, queryId, sessionId);
            logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
            if (ddrUtil.validateField(varTR)) {
                CachingManager.saveDataIntoFile(key.hashCode(), result, 2, varTR);
                logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", (System.currentTimeMillis() - startVar));

            }
            return result;
        } catch (Exception e) {
            logger.error("Exception: {}",e);
        }

        return "NA";
    }
    
    @Override
    public String getFlowpathDataForFPAnalyserEX(FpReportForFPAnalyzerReqDTO flowpathData) {
       DDRUtils ddrUtil = new DDRUtils();
       long strFromTime = System.currentTimeMillis();
       String strCmdArgs = flowpathData.getCmdArgs();
       String testRun = ddrUtil.testRunNo(flowpathData.getTestRun());
       String btName = flowpathData.getBtName();
       String fileName = null;
       String strPagination = flowpathData.getPagination();
       int fpCount = (flowpathData.getFpCount() != 0) ? ((int) flowpathData.getFpCount()) : 0;
       Long strStartTime = null;
       Long strEndTime = null;
       String fileName2 = flowpathData.getFileName();
         if(ddrUtil.validateField(strCmdArgs)){
         fileName2 = btName + "_" + System.currentTimeMillis() + ".json";
         fileName = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/copylink/" + fileName2;
         
            try {
		if (!isInsideTestRunDir(testRun, "copylink", fileName)) {
			throw new IOException("Invalid file name: " + fileName2);
		}
		File f = new File(fileName);
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		if (!f.exists()) {
			f.createNewFile();
		}
                
                FileWriter fileWriter = new FileWriter(fileName);
                BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
		String[] str = strCmdArgs.split("--");
                JSONObject obj = new JSONObject();
                for (int i = 1;i<str.length;i++){
                    String[] arr = str[i].split("\\s+");
                    obj.put(arr[0], arr[1]);
                }
                bufferWriter.write(obj.toJSONString());
                bufferWriter.close();
            } catch (Exception e) {
                 logger.error("Exception: {}",e);
            }
            
            
    }
       
        StringBuilder cmdArgsBuilder = new StringBuilder();
       JSONParser jsonParser = new JSONParser();
       Object obj;
       if(ddrUtil.validateField(fileName2)){
           fileName  = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/copylink/" + fileName2;
       try {
                fileName = fileName.replace("%2F", "/");
                logger.debug("FileName2 in Read area: {}", fileName2);
                logger.debug("FileName in Read area: {}", fileName);
                if (!isInsideTestRunDir(testRun, "copylink", fileName)) {
                    throw new FileNotFoundException("Invalid file name: " + fileName2);
                }
                FileReader reader = new FileReader(fileName);
                logger.debug("unxpected error: {}", reader);
                obj = jsonParser.parse(reader);
                JSONObject jsonObject = (JSONObject) obj;
                if (jsonObject.get("testrun") != null) {
                    cmdArgsBuilder.append(" --testrun ").append(ddrUtil.testRunNo(jsonObject.get("testrun").toString())).append("  ");
                }
                if (jsonObject.get("tierid") != null) {
                    cmdArgsBuilder.append(" --tierid ").append(jsonObject.get("tierid")).append("  ");
                }
                String fpi = "";
                if (jsonObject.get("fpinstance") != null) {
                    fpi = jsonObject.get("fpinstance").toString();
                }
                if (fpCount == 0 && fpi != null) {
                    fpCount = fpi.split(",").length;
                }
                // Large flowpath instance lists are passed through a file instead of the command line
                if (fpCount >= 7000) {
                    fileName2 = btName + "_" + System.currentTimeMillis() + ".json";
                    fileName = Config.getWorkPath() + "/logs/TR" + testRun + "/nd/fpInstance/" + fileName2;
                    if (!isInsideTestRunDir(testRun, "fpInstance", fileName)) {
                        throw new IOException("Invalid file name: " + fileName2);
                    }
                    try {
                        File f = new File(fileName);
                        if (!f.getParentFile().exists()) {
                            f.getParentFile().mkdirs();
                        }
                        if (!f.exists()) {
                            f.createNewFile();
                        }

                        FileWriter fileWriter = new FileWriter(fileName);
                        BufferedWriter bufferWriter = new BufferedWriter(fileWriter);
                        bufferWriter.write(fpi);
                        bufferWriter.close();
                    } catch (Exception e) {
                        logger.error("Exception: {}", e);
                    }
                    cmdArgsBuilder.append(" --fp_list ").append(fileName);
                } else if (fpi != null) {
                    cmdArgsBuilder.append(" --fpinstance ").append(fpi).append("  ");
                }

                if ((jsonObject.get("abs_starttime") != null) && (!"NA".equals(jsonObject.get("abs_starttime")))) {
                    cmdArgsBuilder.append(" --abs_starttime ").append(jsonObject.get("abs_starttime")).append(" ");
                }
                if (jsonObject.get("abs_endtime") != null && !"NA".equals(jsonObject.get("abs_endtime"))) {
                    cmdArgsBuilder.append(" --abs_endtime ").append(jsonObject.get("abs_endtime")).append(" ");
                }
                if (jsonObject.get("status") != null) {
                    cmdArgsBuilder.append(" --status ").append(jsonObject.get("status")).append(" ");
                }

                strCmdArgs = cmdArgsBuilder.toString();
                 
            }
            
                
          catch (FileNotFoundException e) {
                logger.error("Exception: {}",e);
            } catch (IOException e) {
                logger.error("Exception: {}",e);
            } catch (Exception e) {
                logger.error("Exception: {}",e);
            }
       }

        if (flowpathData.getStartTime() != null && (!flowpathData.getStartTime().equals("NA"))) {
            strStartTime = Long.parseLong(flowpathData.getStartTime());
        }

        if (flowpathData.getEndTime() != null && (!flowpathData.getEndTime().equals("NA"))) {
            strEndTime = Long.parseLong(flowpathData.getEndTime());
        }

        String startTimeInDateFormat = "";
        String endTimeInDateFormat = "";
        if (strStartTime != null && !strStartTime.equals("NA")) {
            startTimeInDateFormat = strStartTime.toString();
        }
        if (strEndTime != null && !strEndTime.equals("NA")) {
            endTimeInDateFormat = strEndTime.toString();
        }

        
        logger.debug("CommandArgs:{}, ---\n: {}, -\n: {}, -\n: {}, -\n: {}, -\n: {} ",strCmdArgs,testRun,btName,strPagination,strStartTime,strEndTime);

        ArrayList<FlowPathCompDTO> flowPathList = new ArrayList<FlowPathCompDTO>();

        logger.debug("Started. Command Arguments: {}", strCmdArgs);
        String strCmdName = "ndi_db_get_flowpath_data";
        if (ddrUtil.validateField(btName) && !btName.equals("AllTransactions")) {
            try {
                if(null == tracingExecuteQuery){
                  tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
                }
                strCmdArgs += " --urlidx " + tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), btName);
            } catch (Exception e) {
                logger.error("Exception: {}",e);
            }
        }
        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        HashMap jsonMap = new HashMap();
        CmdExec cmdExec = new CmdExec();
        logger.debug(" test run starttime: {}",DDRUtils.getCavEpochDiff(Integer.parseInt(testRun)));
        boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + strPagination, 0, userName, null);
        boolean countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
        logger.debug("Vector size: {}", vecCmdOutput.size());

        if (bolRsltFlag && countResult) {
            try {


                HashMap<String, Integer> hm = new HashMap<String, Integer>();
                String[] headers = vecCmdOutput.get(0).toString().split("\\|");
                int Excount = 0;
                for (int i = 0; i < headers.length; i++) {
                    hm.put(headers[i], i);
                }

                for (int i = 1; i < vecCmdOutput.size(); i++) {
                    String vecOut = vecCmdOutput.get(i).toString();
                    String[] var = vecOut.split("\\|", -1);
                    FlowPathCompDTO flowPathCompDTO = null;
                    flowPathCompDTO = new FlowPathCompDTO(var, hm, i);
                    flowPathList.add(flowPathCompDTO);
                }
                String Count = "0";
                if (vecCountOutput != null && vecCountOutput.size() > 1) {
                    Count = vecCountOutput.get(1).toString();
                }

                jsonMap.put("totalCount", Count);
                jsonMap.put("data", flowPathList);
                jsonMap.put("strStartTime", startTimeInDateFormat);
                jsonMap.put("strEndTime", endTimeInDateFormat);
                jsonMap.put("fileName", fileName2);
            } catch (Exception e) {
                logger.error("getFlowpathData Exception: {}",e);
                return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            if (null == vecCmdOutput) {

                logger.error("executed ndi_db_get_fp_signature_ex No results from query. Where command : {}",strCmdArgs);
                String err = "No results from query";
                return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            Gson gson = new Gson();
            String jsonData = gson.toJson(jsonMap);
                            logger.debug("Using C Query: End Time in Ms : {}", System.currentTimeMillis());
            if(fpCount >= 7000 && isInsideTestRunDir(testRun, "", fileName)){
            File file = new File(fileName);
              if(file.exists()) {
                if(file.delete()) {
                logger.debug("File deleted successfully: {}", System.currentTimeMillis());
                } else {
                logger.debug("Failed to delete file: {}", System.currentTimeMillis());
                 }
               }
            }
            return jsonData;

        } else {
            logger.debug("getFlowpathData getFlowpathData for error case hence returning  cmdargs: {}",strCmdArgs);

            String err = "";
            if(bolRsltFlag == false){
            for(int i = 0; i < vecCmdOutput.size(); i++ )
            {
                err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return "{\"Status\":\""+err+"\",\"totalCount\":\"0\",\"data\":\"\"}";
            }

            for(int i = 0; i < vecCountOutput.size(); i++ )
            {
                err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
            }

            return "{\"Status\":\""+err+"\",\"totalCount\":\"0\",\"data\":\"\"}";

        }
    }
    
    @Override
     public String getMethodTimingReportData(MethodTimingDTO methodTimingReqDTO) {
        try {
            DDRUtils ddrUtil = new DDRUtils();
            String varTR = ddrUtil.testRunNo(methodTimingReqDTO.getTestRun());
            long startVar = System.currentTimeMillis();
            String result = "";
            String key ="";
            if (ddrUtil.validateField(varTR)){
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(methodTimingReqDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);
                result=CachingManager.InitCache(key,9,varTR);
            }
            if (null != result && !DDRUtils.isEmptyString(result))
                return result;
            
            result = getMethodTimingReportJSON(methodTimingReqDTO);
            if(ddrUtil.validateField(varTR)){
            CachingManager.saveDataIntoFile(key.hashCode(), result, 9, varTR);
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "Data fetched from DB for MethodTiming Report....time " + (System.currentTimeMillis() - startVar) + "ms.");
            }
            return result;
        } catch (Exception e) {
            DrillDownLogger.logExceptionLog("DDRServiceImpl", "", "", "", "Exception:", e);
        }
        return "NA";        
    }
     
    public String getMethodTimingReportJSON(MethodTimingDTO methodTimingDTO) {
        long strStartTimeSec = System.currentTimeMillis();
        logger.debug("Method Timing Json Started *************************************************");
        String jsonData = "";
        long sumDuration = 0l;
        double percent = 0.0;
        Gson gson = null;
        try {

            HashMap<String, Object> methodTimingData = getMethodTimingReport(methodTimingDTO);
            gson = new Gson();

            if (methodTimingData == null) {
                jsonData = gson.toJson("[]");
                
            } else {
                jsonData = gson.toJson(methodTimingData);
            }

            return jsonData;
        } catch (Exception e) {
            DrillDownLogger.logDebugLog("DDRServiceImpl", "", "", "", "json>>>>>>>>" + jsonData);
            gson = new Gson();
            jsonData = gson.toJson(getErrorData(e.getLocalizedMessage()));
 return jsonData;

        }
      
    }

	/** for method timing angular **/
	public HashMap<String, Object> getMethodTimingReport(MethodTimingDTO methodTimingDTO) {
		try {

			String strCmdName = "ndi_get_entity_time_ex";
			long sumDuration  = 0;
			double percent    = 0;
			DDRUtils ddrUtil = new DDRUtils();

			ArrayList<MethodTimingDto> mtdList = new ArrayList<MethodTimingDto>();
			Vector vecCmdOutput = new Vector();
			CmdExec cmdExec = new CmdExec();
			StringBuilder strCmdArgs2 = new StringBuilder();

			// get value from dto
			String testRun            = methodTimingDTO.getTestRun();
			testRun                   = ddrUtil.testRunNo(testRun);
			String tierName           = methodTimingDTO.getTierName();
			String serverName         = methodTimingDTO.getServerName();
			String appName            = methodTimingDTO.getAppName();
			String strStartTime       = methodTimingDTO.getStrStartTime();
			String strEndTime         = methodTimingDTO.getStrEndTime();
			String tierId             = methodTimingDTO.getTierId();
			String serverId           = methodTimingDTO.getServerId();
			String appId              = methodTimingDTO.getAppId();
			String type               = methodTimingDTO.getType();
			String entity             = methodTimingDTO.getEntity();
			String urlName            = methodTimingDTO.getUrlName();
			String urlIndex = "";
			String flowpathInstance   = methodTimingDTO.getFlowpathInstance();
			String urlIdx             = methodTimingDTO.getUrlIndex();
			String btCatagory         = methodTimingDTO.getBtCatagory();
			String limit              = methodTimingDTO.getLimit();
			String offset             = methodTimingDTO.getOffset();
			String signature          = methodTimingDTO.getSignature();
			String customFlag         = methodTimingDTO.getCustomFlag();
			String Duration           = methodTimingDTO.getDuration();
			String startTimeinDF 	  = methodTimingDTO.getStartTimeinDF(); 
			String nsUrlIdx           = methodTimingDTO.getNsUrlIdx();
			String page               = methodTimingDTO.getPage();
			String script             = methodTimingDTO.getScript();
			String transaction        = methodTimingDTO.getTransaction();
			String location           = methodTimingDTO.getLocation();
			String access             = methodTimingDTO.getAccess();
			String browser            = methodTimingDTO.getBrowser();
			String tags               = methodTimingDTO.getTags();
			if(tags!=null)tags = tags.replaceAll("\\%27", "'");
			
			System.out.println("Inside the getFirst new tags " + tags);
			String min_methods        = methodTimingDTO.getMin_methods(); 			
			if(tags!=null)	tags= tags.replaceAll("\\%27", "'");
						
			// gettng tier server app
			if (ddrUtil.validateField(tierId) == false) {
				GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
				String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName,appName);
				if (TSAIds != null && !TSAIds.equals("")) {
					String[] tsaArr = TSAIds.split(":");
					if (tsaArr.length > 0) {
						tierId = tsaArr[0];
						serverId = tsaArr[1];
						appId = tsaArr[2];
					}
				}
			}

			// resolve the transaction index from its name
			if(null == tracingExecuteQuery){
				tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
			}

			if(ddrUtil.validateField(urlName) && !urlName.trim().equals("AllTransactions")) {

				urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun),urlName);

			}

			if (ddrUtil.validateField(customFlag)) {
				   if (customFlag.equals("true")) {

						if (ddrUtil.validateField(strStartTime)) {
							strStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime,
									"MM/dd/yy HH:mm:ss", TimeZone.getDefault()) + "";
						}
						if (ddrUtil.validateField(strEndTime)) {
							strEndTime = ExecutionDateTime.convertFormattedDateToMilliscond(strEndTime, "MM/dd/yy HH:mm:ss",
									TimeZone.getDefault()) + "";
						}
				   }
			}
		
			if (ddrUtil.validateField(startTimeinDF) && ddrUtil.validateField(Duration)) {
					strStartTime =  ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF,"MM/dd/yy HH:mm:ss",TimeZone.getDefault()) + "";
					strEndTime   =  Long.decode(strStartTime) + Long.decode(Duration) + "";
			}
			//Building argument for command
			validateField(strCmdArgs2, testRun, " --testrun ");		
			validateField(strCmdArgs2, tierId, " --tierid ");
			validateField(strCmdArgs2, serverId, " --serverid ");
			validateField(strCmdArgs2, appId, " --appid ");	
			validateField(strCmdArgs2, urlIdx, " --urlidx ");
			validateField(strCmdArgs2, btCatagory, " --btcategory ");
			validateField(strCmdArgs2, strStartTime, " --abs_starttime ");
			validateField(strCmdArgs2, strEndTime, " --abs_endtime ");
			validateField(strCmdArgs2, urlIndex, " --urlidx ");
			validateField(strCmdArgs2, entity, " --entity ");
			validateField(strCmdArgs2, signature, " --signature ");
			validateField(strCmdArgs2, min_methods, " --min_methods ");
			validateField(strCmdArgs2, limit, " --limit ");
			validateField(strCmdArgs2, offset, " --offset ");
			if (ddrUtil.validateField(flowpathInstance)) {
			validateField(strCmdArgs2, flowpathInstance, " --fpinstance ");
			} else {

			validateField(strCmdArgs2, nsUrlIdx, " --nsurlidx ");
			validateField(strCmdArgs2, page, " --page ");
			validateField(strCmdArgs2, script, " --script ");
			validateField(strCmdArgs2, transaction, " --trans ");
			}
			validateField(strCmdArgs2, location, " --location ");
			validateField(strCmdArgs2, access, " --access ");
			validateField(strCmdArgs2, browser, " --browser ");
			validateField(strCmdArgs2, tags, " --tags ");	 
			strCmdArgs2.append(" --status -2 ");
			DrillDownLogger.logDebugLog("DDRServiceImpl","",  "", "" ,"Final strCmdArgs in method timing angular report is----  " + strCmdArgs2);

						
			boolean bolRsltFlag = false;
			String err = "";

			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs2.toString(), 0, userName,null);
			DrillDownLogger.logDebugLog("DDRServiceImpl","executing ndi_get_entity_time_ex",  "", "" ,"Checking Commnad executed successfully or not. bolRsltFlag= "+bolRsltFlag);

			if (ddrUtil.validateField(strStartTime)) {
			}
			if (ddrUtil.validateField(strEndTime)) {
			}

			if (bolRsltFlag == false) {
				// fill error JSON
				DrillDownLogger.logDebugLog("DDRServiceImpl","getMethodTimingData",  "", "" ,"getMethodTimingData for error case hence returning ....cmdargs "+strCmdArgs2);
				for (int i = 0; i < vecCmdOutput.size(); i++) {
					err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
				}
				return getErrorData2(err, strStartTime, strEndTime);
			}
			try {
			for (int i = 1; i < vecCmdOutput.size(); i++) {
				MethodTimingDto mtdobj;
				String vecOut = vecCmdOutput.get(i).toString();
				String[] var = vecOut.split("\\|");
				if(var[2].contains("cav_run")){
					DrillDownLogger.logDebugLog("DDRServiceImpl","executing ndi_get_entity_time_ex",  "", "" ,
							" Method contains cav_run, omitted method is = "+var[2]);
					continue;
				}
				mtdobj = new MethodTimingDto(var, type);

				sumDuration = sumDuration + mtdobj.getST();
				mtdList.add(mtdobj);
			}
			// populate percetage of run time
			for (int i = 0; i < mtdList.size(); i++) {
				try {
					percent = df.parse(df.format(mtdList.get(i).getST() * 100.0 / sumDuration)).doubleValue();
					mtdList.get(i).setPercentage(percent);
				} catch (Exception e) {
					DrillDownLogger.logDebugLog("DDRServiceImpl","",  "", "" ,
							" Total duration is zero hence exception....");
				}
			}
		}catch (Exception e) {
				DrillDownLogger.logExceptionLog("DDRServiceImpl","getMethodTimingData",  "", "" ,
						"Exception - ", e);
				return getErrorData(e.getLocalizedMessage());
			}

			HashMap map = new HashMap();
			Gson gson = new Gson();
			map.put("data", mtdList);
			map.put("strStartTime", strStartTime);
			map.put("strEndTime", strEndTime);
		
		return map;
		} catch (Exception e) {
			return getErrorData(e.getLocalizedMessage());
		}
	}
	
	private HashMap<String, Object> getErrorData(String msg) {
		HashMap<String, Object> msgMap = new HashMap<String, Object>();
		msgMap.put("status", msg);
		msgMap.put("totalCount", "0");
		msgMap.put("data", "");
		return msgMap;
	}
	
	private HashMap<String, Object> getErrorData2(String msg, String strStartTime, String strEndTime) {
		HashMap<String, Object> msgMap = new HashMap<String, Object>();
		msgMap.put("status", msg);
		msgMap.put("totalCount", "0");
		msgMap.put("data", "");
		msgMap.put("strStartTime", strStartTime);
		msgMap.put("strEndTime", strEndTime);
		return msgMap;
	}
	
	@Override
	public String getTestRunStatus(TestRunStatusDTO testRunStatusDTO)
	{
		DDRUtils ddrUtil = new DDRUtils();
		logger.debug("getTestRunStatus Method Called...");
		String strCmdName  = "nsu_show_netstorm";
		String testRun = testRunStatusDTO.getTestRun();
		testRun = ddrUtil.testRunNo(testRun);
		boolean rsltFlag = false;
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		HashMap <String, ArrayList<TRInfoDTO>> jsonMap = new HashMap<String,ArrayList<TRInfoDTO>>();
		ArrayList<TRInfoDTO> arrList = new ArrayList<TRInfoDTO>();
		String jsonData = "";
		HashMap<String, Integer> hm;
		try
		{
			rsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, "", 0, userName,null);
			if(rsltFlag && vecCmdOutput.size()>=2)
			{
				hm = new HashMap<String, Integer>();
				String headers[] = vecCmdOutput.get(0).toString().replaceAll("\\s+", " ").split(" ");
				for(int i = 0; i<headers.length; i++)
				{
					hm.put(headers[i], i);
				}
				for(int i=1; i<vecCmdOutput.size(); i++)
				{
					String output = vecCmdOutput.get(i).toString();
					String strArr[] = output.replaceAll("\\s+", " ").split(" ");
					TRInfoDTO trInfoDto = new TRInfoDTO(strArr, hm);
					if(trInfoDto.getTrNo().equals(testRun))
						arrList.add(trInfoDto);
				}
			}
		}
		catch(Exception ex)
		{
			logger.error("Exception: {}",ex);
		}
		jsonMap.put("data", arrList);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}
	@Override
	public String deleteCacheFile(String REPORT_ID,String varTR) {
		DDRUtils ddrUtil = new DDRUtils();
		varTR = ddrUtil.testRunNo(varTR);
		String jsonData = "";
		HashMap <String, Boolean> jsonMap = new HashMap<String,Boolean>();
		boolean result = CachingManager.clearDataFromCache(REPORT_ID,varTR);
		jsonMap.put("status", result);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}

	@Override
	public String getErroneousflowpath(String flowpathtype) {
		DDRUtils ddrUtil = new DDRUtils();
		String jsonData = "";
		HashMap <String, String> jsonMap = new HashMap<String,String>();
		if(ddrUtil.validateField(flowpathtype)) {
			int fptype = Integer.parseInt(flowpathtype);
			String result = myResultCalcu(fptype);
			jsonMap.put("bitValue", result);
			Gson gson = new Gson();
			jsonData = gson.toJson(jsonMap);
			return jsonData;
		}
		else
			return "";
		}


	private String myResultCalcu(int fptype){
		String maxAmpStr = Integer.toBinaryString(fptype);
		logger.debug("Entered number is : {}",fptype);
		logger.debug("In Binary : {}",maxAmpStr);

		int i = maxAmpStr.length();
		int j = 1;
		String result = "";
		for (; i != 0; i--) {
			char c = maxAmpStr.charAt(i-1);
			if(c=='1') {
				result += j+",";
			}
			j++;
		}
		// no bit set, nothing to trim
		if (result.isEmpty()) {
			return result;
		}
		return (result.substring(0, result.length()-1));
	}

	@Override
	public String getenableViewSourceCode(String strCmdArgs) {
		HashMap <String, String> jsonMap = new HashMap<String,String>();
		try {

			 String viewSourceCode= Config.getIntValue("enableViewSourceCode", "0");
		     jsonMap.put("viewSourceCode", viewSourceCode);
			 
		}catch (Exception e) {
			e.printStackTrace();
			return "NA";
		}
		
		  Gson gson = new Gson();
		  return gson.toJson(jsonMap);
		  
	}

	@Override
	public String getSourceCode(String fqm, String tierName, String serverName, String instanceName,
			String testRun) {
		DDRUtils ddrUtils = new DDRUtils();
		testRun      = ddrUtils.testRunNo(testRun);
		int bracketIndex = fqm.indexOf("(");
		String pcmStr = fqm.substring(0, bracketIndex);		
		int indexMethod = pcmStr.lastIndexOf(".");
		String fqc = pcmStr.substring(0, indexMethod);		
		int indexPkg = fqc.lastIndexOf(".");
		String fqp = fqc.substring(0, indexPkg);		
		String sourceBase = Config.getWorkPath() + "/.netdiagnostics";
		if (!isInsideFolder(sourceBase, sourceBase + "/" + fqp + "/" + fqc + ".java")) {
			return invalidClassNameJson();
		}
		String msg = getSourceFile(fqc,tierName,serverName,instanceName,fqp);
		String sourceCode = msg;
		if(msg.equalsIgnoreCase("OK")) {
			sourceCode = "Unable to parse method content.";
		}
		    StringBuilder filePath = new StringBuilder(Config.getWorkPath()).append("/.netdiagnostics/").append(fqp).append("/").append(fqc).append(".java");
		    logger.debug("File Path is: {}",filePath.toString());
		    return readJavaCode(sourceCode, filePath.toString(), fqc);
	}
	
	public String getSourceFile(String fqc, String tierName, String serverName, String instanceName, String fqp) {
			 
	       String msg = "";
	       String filePath = Config.getWorkPath()+"/.netdiagnostics/" + fqp + "/" + fqc;
	       String sourceBase = Config.getWorkPath() + "/.netdiagnostics";
	       if (!isInsideFolder(sourceBase, filePath + ".java") || !isInsideFolder(sourceBase, filePath + ".class")) {
	    	   return invalidClassNameJson();
	       }
	       try {
	    	   File javaFilePath = new File(filePath +".java");	    	   
		       /* delete previously fetched source and class files */
				if(javaFilePath.exists() && javaFilePath.delete()) { 
					logger.debug("File deleted successfully:  {}", System.currentTimeMillis());
				}				
				
				File javaClassFilePath = new File(filePath +".class");
				if(javaClassFilePath.exists() && javaClassFilePath.delete()) { 
				    logger.debug("File deleted successfully:  {}", System.currentTimeMillis());
				}						 
				logger.debug("Checking for class in .netdiagnostics/FQC folder, if not present in that folder ,going to request for class to NDC: {}",System.currentTimeMillis());
				
				msg = getClassFromNDC(tierName, serverName, instanceName, fqc);
				logger.debug("Message return from NDC is: {}",msg);
				if(!msg.equals("OK")) {
					HashMap<String, String> jsonObject = new HashMap<String, String>();
					jsonObject.put("error", msg);
					Gson gson = new Gson();
					return gson.toJson(jsonObject);
				}
				decompileClassUsingJD(Config.getWorkPath()+"/.netdiagnostics/" + fqp, fqp + "/" + fqc + ".class");
			   
		   }catch (Exception e) {
				logger.error("error in running command: {}", e);
		   }
		    return msg;
	}
	
	private static boolean isInsideFolder(String baseDir, String path) {
		try {
			String basePath = new File(baseDir).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			logger.error("Unable to resolve path: {}", e);
			return false;
		}
	}

	private static String invalidClassNameJson() {
		HashMap<String, String> jsonObject = new HashMap<String, String>();
		jsonObject.put("error", "Invalid class name");
		return new Gson().toJson(jsonObject);
	}

	public String getClassFromNDC(String tierName, String serverName, String instanceName, String fqc) {
				logger.debug("getJarFromNDC getJarFromNDC method called...");
				try {
					String msg = "OK";
					String ndcIp = "127.0.0.1";
					String ndcPort = "7892";
					
			        /* 
			         * There can be three formats of ndcPortNo.
			         * 1.) 7891
			         * 2.) :7891:
			         * 3.) 10.138.10.12:7891
			         */
			        RestResource resource = new RestResource();                                                                                              
			        String ndcPortfromMethod = resource.getNDCPort();          
			        if(ndcPortfromMethod.indexOf(":") != -1) {                 
			          if(ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {                                                
			        	  ndcPort = ndcPortfromMethod.replaceAll(":", "");                          
			          }                                                                                                                        
			          else {
			        	  String[] strArr = ndcPortfromMethod.split(":");
			        	  ndcIp = strArr[0];
			        	  ndcPort = strArr[1];
			          }            
			        } else   {           
			          ndcPort = ndcPortfromMethod;                                                                
			        } 
			        
					String strCmdName = "ndi_send_msg_ex";
					Vector vecCmdOutput = new Vector();
					StringBuilder strCmdArgsBuilder = new StringBuilder().append(" "+ ndcIp +" " + ndcPort +" 'nd_control_req:action=send_classContent;");
					
					DDRUtils ddrUtils = new DDRUtils();					
					if(ddrUtils.validateField(tierName)) {
						strCmdArgsBuilder.append("Tier=" + escapeSingleQuotes(tierName) +";");
					}else {
						strCmdArgsBuilder.append("Tier=ALL;");
					}	
					if(ddrUtils.validateField(serverName)) {
						strCmdArgsBuilder.append("Server=" + escapeSingleQuotes(serverName) +";");
					}else {
						strCmdArgsBuilder.append("Server=ALL;");
					}
					if(ddrUtils.validateField(instanceName)) {
						strCmdArgsBuilder.append("Instance=" + escapeSingleQuotes(instanceName) +";");
					}else {
						strCmdArgsBuilder.append("Instance=ALL;");
					}
					if(ddrUtils.validateField(fqc)) {
						strCmdArgsBuilder.append("FQC=" + escapeSingleQuotes(fqc) +";");
					}					

					strCmdArgsBuilder.append("\n").append("'");	
					
					logger.debug("getClassFromNDC() ~ strCmdArgs: {}",strCmdArgsBuilder);
					
					CmdExec cmdExec = new CmdExec();
					boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0,userName,null);
					logger.debug("getClassFromNDC() ~ bolRsltFlag: {} and vecCmdOutput: {}", bolRsltFlag, vecCmdOutput.toString());								
					
					try {
						if(bolRsltFlag == false) {
							msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
						}
						if(vecCmdOutput.toString().contains("ERROR") || vecCmdOutput.toString().contains("Error") || vecCmdOutput.toString().contains("Connection closed by NDCollector") || vecCmdOutput.toString().contains("Error")) {
							
									
						msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf("Message=")+8, vecCmdOutput.toString().length()-1);
						msg = msg.replaceAll("=", "-");//replace special character only 
						}
						return msg;
						
					} catch (Exception ex) {
						logger.error("getJarFromNDC() Exception: {}",ex);
						return "Error: Unable to execute command 'ndi_send_msg_ex'";
					}				
				} catch (Exception e) {
					logger.error("Exception: {}",e);
					return "Error: Unable to execute command 'ndi_send_msg_ex'";
				}				
	}

  public String getClassFromNDC(String tierName, String serverName, String instanceName, String fqc, boolean isModifiedSourcecode) {
    logger.debug("getJarFromNDC getJarFromNDC method called...");
    try {
      String msg = "OK";
      String ndcIp = "127.0.0.1";
      String ndcPort = "7892";
      RestResource restResource = new RestResource();
      String ndcPortfromMethod = restResource.getNDCPort();
      if (ndcPortfromMethod.indexOf(":") != -1) {
        if (ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {
          ndcPort = ndcPortfromMethod.replaceAll(":", "");
        } else {
          String[] strArr = ndcPortfromMethod.split(":");
          ndcIp = strArr[0];
          ndcPort = strArr[1];
        }
      } else {
        ndcPort = ndcPortfromMethod;
      }
      String strCmdName = "ndi_send_msg_ex";
      Vector vecCmdOutput = new Vector();

      // The whole control message is wrapped in single quotes, so every value appended to it goes
      // through escapeSingleQuotes.
      StringBuilder strCmdArgsBuilder = new StringBuilder().append(" ").append(ndcIp).append(" ").append(ndcPort).append(" '").append("nd_control_req:action=");
      if (isModifiedSourcecode) {
        strCmdArgsBuilder.append("send_modifiedClassContent;");
      } else {
        strCmdArgsBuilder.append("send_classContent;");
      }
      DDRUtils ddrUtils = new DDRUtils();
      if (ddrUtils.validateField(tierName)) {
        strCmdArgsBuilder.append("Tier=").append(escapeSingleQuotes(tierName)).append(";");
      } else
        strCmdArgsBuilder.append("Tier=ALL;");
      if (ddrUtils.validateField(serverName)) {
        strCmdArgsBuilder.append("Server=").append(escapeSingleQuotes(serverName)).append(";");
      } else
        strCmdArgsBuilder.append("Server=ALL;");
      if (ddrUtils.validateField(instanceName)) {
        strCmdArgsBuilder.append("Instance=").append(escapeSingleQuotes(instanceName)).append(";");
      } else
        strCmdArgsBuilder.append("Instance=ALL;");
      if (ddrUtils.validateField(fqc)) {
        strCmdArgsBuilder.append("FQC=").append(escapeSingleQuotes(fqc)).append(";");
      }
      strCmdArgsBuilder.append("\n").append("'");

      logger.debug("getClassFromNDC() ~ strCmdArgs: {}", strCmdArgsBuilder);

      CmdExec cmdExec = new CmdExec();
      boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0, userName, null);

      logger.debug("getClassFromNDC() ~ bolRsltFlag: {} and vecCmdOutput: {}", bolRsltFlag, vecCmdOutput.toString());

      try {

        if (bolRsltFlag == false) {
          msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
        }

        if (vecCmdOutput.toString().contains("ERROR") || vecCmdOutput.toString().contains("Error") || vecCmdOutput.toString().contains("Connection closed by NDCollector") || vecCmdOutput.toString().contains("Error")) {
          // The message is the text after the last "Message=", minus the closing ']' that
          // Vector.toString adds. This output-based message replaces the exit-status message set
          // above.
          msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf("Message=") + 8, vecCmdOutput.toString().length() - 1);
          msg = msg.replaceAll("=", "-");
        }
      } catch (Exception ex) {
        logger.error("getJarFromNDC() Exception: {}", ex);
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
      }
      return msg;
    } catch (Exception e) {
      logger.error("Exception: {}", e);
    }
    return "Error: Unable to execute command 'ndi_send_msg_ex'";
  }

  public void decompileClassUsingJD(String packagePath, String classFile) {

    String jarPath = Config.getWorkPath() + "/thirdparty/gui_signed_jars/jd-cli.jar";
    StringBuilder javaCommand = new StringBuilder("java -jar ").append(jarPath).append(" -n -od ").append(packagePath)
      .append(" ").append(classFile);

    logger.debug("DDRServiceImpl", " javaCommand is ~ ", javaCommand.toString());

    // arguments are passed directly, without a shell, so paths cannot inject commands
    String[] cmonCommand = { "java", "-jar", jarPath, "-n", "-od", packagePath, classFile };
    try {
      // jd-cli takes the class's package from the path it is given: run from the classes' folder
      Process process = Runtime.getRuntime().exec(cmonCommand, null, new File(Config.getWorkPath() + "/.netdiagnostics"));

      BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
      String sCurrentLine;
      // Reading stdout to the end keeps the child from stalling on a full pipe. It also means this
      // method returns only after the process closes its output.
      while ((sCurrentLine = reader.readLine()) != null) {

      }

    } catch (Exception e) {
      logger.error("Error in running command: {}", e);
    }
  }

  public String readJavaCode(String sourceCode, String filePath, String fileName) {
    String sCurrentLine;
    ArrayList<SourceCodeDTO> sourceList = new ArrayList<SourceCodeDTO>();
    try {
      try (
        BufferedReader br = new BufferedReader(new FileReader(filePath));
        ) {
        while ((sCurrentLine = br.readLine()) != null) {
          SourceCodeDTO sourceCodeDTO = null;
          if (!sCurrentLine.split("/\\*")[1].split("\\*/")[0].trim().equals("")) {
            String lineNo = sCurrentLine.split("/\\*")[1].split("\\*/")[0].trim();
            String sCode = sCurrentLine.split("/\\*")[1].split("\\*/")[1];
            // A zero line number is shown as an empty line number.
            if ("0".equals(lineNo)) {
              lineNo = "";
            }
            sourceCodeDTO = new SourceCodeDTO(lineNo, sCode);
            sourceList.add(sourceCodeDTO);
          }
        }

        HashMap<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("data", sourceList);
        jsonMap.put("fileName", fileName);
        Gson gson = new Gson();
        sourceCode = gson.toJson(jsonMap);
      }
    } catch (Exception e) {
      logger.error("Exception: {}", e);
    }
    return sourceCode;
  }

  //---------------------------------------------------------------------------------------------------------------
  // cancel Query method
  //--------------------------------------------------------------------------------------------------------------
  @Override
  public String getCancelQuery(CancelQueryDTO cancelQueryDTO, HttpServletRequest request) {

    String jsonData = "";
    String result = "";
    HashMap<String, String> jsonMap = new HashMap<String, String>();

    String sessionId = request.getSession().getId();
    boolean bolRsltFlag = false;

    bolRsltFlag = RunJavaQueryForDDR.cancelJavaBasedQuery(cancelQueryDTO.getQueryId(), sessionId);
    // A false result covers both an unknown query id and a query that has already finished.
    if (!bolRsltFlag) {
      result = "Query either Does not exist or Completed  :" + cancelQueryDTO.getQueryId() + " With Session Id: " + sessionId;
    } else {
      result = "Query Successfully Canceled : " + cancelQueryDTO.getQueryId() + " With Session Id: " + sessionId;
    }

    jsonMap.put("status", result);

    Gson gson = new Gson();
    jsonData = gson.toJson(jsonMap);
    return jsonData;

  }

  // ----------------------------------------------------------------------------------------------------------
  // Actual track point code
  // -----------------------------------------------------------------------------------------------------------
  @Override
  public String actualTrackPoints(ActualTrackPointsDTO actualTrackPointsDTO) {

    DDRUtils ddrUtil = new DDRUtils();

    try {
      String tierId = actualTrackPointsDTO.getTierId();
      String serverId = actualTrackPointsDTO.getServerId();
      String appId = actualTrackPointsDTO.getAppId();
      String fpInstance = actualTrackPointsDTO.getFpInstance();
      String testRun = ddrUtil.testRunNo(actualTrackPointsDTO.getTestRun());
      String methSeqNo = actualTrackPointsDTO.getMethSeqNo();
      String strStartTime = actualTrackPointsDTO.getStrStartTime();
      String strEndTime = actualTrackPointsDTO.getStrEndTime();

      StringBuilder strCmdArgs = new StringBuilder();
      // Each optional flag is omitted when its value is null, empty, "NA" or "undefined". The
      // --status and --thread_fp flags are always sent.
      if (testRun != null && !testRun.isEmpty() && !testRun.equals("NA") && !testRun.equals("undefined"))
        strCmdArgs.append(" --testrun ").append(quoteArg(testRun));
      if (tierId != null && !tierId.isEmpty() && !tierId.equals("NA") && !tierId.equals("undefined"))
        strCmdArgs.append(" --tierid ").append(quoteArg(tierId));
      strCmdArgs.append(" --status -2 --thread_fp 0");

      if (serverId != null && !serverId.isEmpty() && !serverId.equals("NA") && !serverId.equals("undefined"))
        strCmdArgs.append(" --serverid ").append(quoteArg(serverId));
      if (appId != null && !appId.isEmpty() && !appId.equals("NA") && !appId.equals("undefined"))
        strCmdArgs.append(" --appid ").append(quoteArg(appId));
      if (fpInstance != null && !fpInstance.isEmpty() && !fpInstance.equals("NA") && !fpInstance.equals("undefined"))
        strCmdArgs.append(" --fpinstance ").append(quoteArg(fpInstance));
      if (strStartTime != null && !strStartTime.isEmpty() && !strStartTime.equals("NA") && !strStartTime.equals("undefined"))
        strCmdArgs.append(" --abs_starttime ").append(quoteArg(strStartTime));
      if (strEndTime != null && !strEndTime.isEmpty() && !strEndTime.equals("NA") && !strEndTime.equals("undefined"))
        strCmdArgs.append(" --abs_endtime ").append(quoteArg(strEndTime));
      strCmdArgs.append(" --get_seqbolb 1");

      logger.debug("strCmdArgs is: {}", strCmdArgs.toString());

      Vector vecCmdOutput = new Vector();
      String sesLoginName = "dorrerio";
      String strCmdName = "ndi_db_get_flowpath_data";

      CmdExec cmdExec = new CmdExec();
      boolean boolResult = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + "", 0, sesLoginName, null);

      String err = "";
      // If output of the command is error then send error
      if (boolResult == false) {
        // The output lines are joined with a literal \n escape so the error text fits in the JSON
        // status string.
        for (int i = 0; i < vecCmdOutput.size(); i++) {
          err = err.concat(((vecCmdOutput.get(i).toString().trim()).replace("'", "\"") + "\\n"));
        }
        return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
      }

      // Process flow path data
      int sqbIndex = ddrUtil.getSequeceblobindex(vecCmdOutput.get(0).toString(), "flowpathsequenceblob");
      String vec = vecCmdOutput.get(1).toString();
      String[] arr = vec.split("\\|");
      String fpSeqBlob = arr[sqbIndex];
      String appid = arr[8];
      String startTime = arr[14];
      // The blob is colon separated: index 2 is the partition, 3 the byte offset, and 4 the
      // length. For example, x:y:7:5000:200 reads 200 bytes at offset 5000 from partition 7.
      String[] strSeqBlob = fpSeqBlob.split(":");
      String partitionNumber = strSeqBlob[2];
      long offset = Long.parseLong(strSeqBlob[3]);
      int length = Integer.parseInt(strSeqBlob[4]);

      String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appid;
      logger.debug(" processData() ~ strSeqBlob: {}", Arrays.toString(strSeqBlob));
      logger.trace("calling decompress with args :: " + filePath + ":: " + offset + "::" + length);

      String data = ddrUtil.decompressFileForFPSegments(filePath, offset, length);
      // Process data to create track point JSON
      String seq = processdata(data, methSeqNo, testRun, startTime);

      // Return JSON
      return seq;
    } catch (Exception e) {
      // Any parsing or decompression failure yields an empty JSON object.
      e.printStackTrace();
      return "{}";
    }
  }

  /**
   * Closes the shell quote, emits an escaped quote, then reopens it, so a'b becomes a'\''b. The
   * value cannot end the surrounding single-quoted argument.
   */
  private static String escapeSingleQuotes(String value) {
    return value.replace("'", "'\\''");
  }

  public String processdata(String data, String methodSeq, String testRun, String StartTime) {
    // Create JSON

    DDRUtils ddrUtil = new DDRUtils();

    ArrayList<TrackPoint> trackPoints = new ArrayList<TrackPoint>();

    logger.debug(" processdata() data is: {}", data);

    Arrays.stream(data.split("\n")).forEach(y -> {
      String[] vars = y.split("\\|");
      String[] recinfo = vars[0].split(",");
      // The first '|' field is comma separated record info. Index 4 is the method sequence, so
      // records for other methods are skipped.
      if (!recinfo[4].equals(methodSeq))
        return;

      ArrayList<CapturedVariables> capturedVars = new ArrayList<>();
      ArrayList<CapturedVariables> stackTraces = new ArrayList<>();
      ArrayList<CapturedVariables> dynamicLogMessages = new ArrayList<>();
      String startTime = StartTime;
      long trStartTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
      // Seconds are truncated before the test-run epoch offset is added. For example, startTime
      // 5500 ms becomes 5 s; with an offset of 1000 s and recinfo[2] = 250, the result is 1005250
      // ms, so the 500 ms fraction is dropped.
      if (!startTime.equals("NA"))
        startTime = ExecutionDateTime.convertDateTimeStampToFormattedString((Long.parseLong(recinfo[2]) + (((Long.parseLong(startTime) / 1000) + trStartTime) * 1000)), "MM/dd/yy HH:mm:ss.SSS", TimeZone.getDefault());
      // creating Occurence to store in Track Point
      Occurence occurence = null;
      // The longer record form also carries a measure at index 7 and a long at index 9.
      if (recinfo.length > 7) {
        occurence = new Occurence(Integer.parseInt(recinfo[6]), Long.valueOf(Long.parseLong(recinfo[9])), ddrUtil.getMeasureName(recinfo[7]), capturedVars, dynamicLogMessages, stackTraces, startTime);
      } else {
        occurence = new Occurence(Integer.parseInt(recinfo[6]), capturedVars, dynamicLogMessages, stackTraces, startTime);
      }

      Arrays.stream(vars).skip(1).forEach(x -> {
        String[] varinfo = x.split(",");
        // An entry needs at least a name id, mode code, type code and URL-encoded value. Shorter
        // entries are ignored.
        if (varinfo.length > 3) {
          String mode = modes.values()[Integer.parseInt(varinfo[1])].toString();
          String type = types.values()[Integer.parseInt(varinfo[2])].toString();
          String varName = ddrUtil.getVarName(varinfo[0], testRun);
          // Create captured variable dto
          CapturedVariables capturedVar = new CapturedVariables(varName, mode, type, URLDecoder.decode(varinfo[3]));
          if (Integer.parseInt(varinfo[1]) == 4) {
            stackTraces.add(capturedVar);
          } else if (Integer.parseInt(varinfo[1]) == 6) {
            dynamicLogMessages.add(capturedVar);
          } else {
            capturedVars.add(capturedVar);
          }
        }
      });

      // Records sharing a trace id (index 1) become occurrences of one track point. The first such
      // record fixes the point's name and method.
      if (trackPoints.stream().filter(o -> o.getTraceId().equals(recinfo[1])).findFirst().isPresent()) {

        for (TrackPoint tp : trackPoints) {
          if (tp.getTraceId().equals(recinfo[1])) {
            tp.getOccurences().add(occurence);
          }
        }
      } else {
        // adding new TrackPoint to list if not already exists
        ArrayList<Occurence> occurences = new ArrayList<>();
        occurences.add(occurence);
        TrackPoint newTrackPoint = new TrackPoint(recinfo[5], ddrUtil.getMethodName(recinfo[3], testRun), recinfo[1], recinfo[4], occurences);
        trackPoints.add(newTrackPoint);
      }
    });

    TrackPoint firstTrackPoint = trackPoints.get(0);

    TrackPoint virtualTrackPoint = new TrackPoint("43", "x.y.z", "123", "234", firstTrackPoint.getOccurences());

    Gson gson = new GsonBuilder().setPrettyPrinting().create();
    return gson.toJson(trackPoints);

  }// ----------------------------------------------------------------------------------------------------------
  // Get Http Report code
  // -----------------------------------------------------------------------------------------------------------

  // getHttpReportData method calling
  @Override
  public String getHttpReportData(HttpServletRequest request, String varTR, HttpReqResDTO httpReqResDTO) {
    try {
      DDRUtils ddrUtil = new DDRUtils();
      varTR = ddrUtil.getTestRunNo(varTR);
      long startVar;
      logger.debug("getHttpReport method called:");
      startVar = System.currentTimeMillis();
      String result = "";
      String key = "";

      // Caching applies only when the test run number is valid. The key comes from a TreeMap, so
      // the same inputs give the same key whatever order they arrive in.
      if (ddrUtil.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap;
        inputCmdMap = DDRUtils.generateMapsOfInputs(httpReqResDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 10, varTR);
      }

      // A cache hit returns straight away. A miss is computed for this session and saved under the
      // key's hash when the test run number is valid.
      if (null != result && !(DDRUtils.isEmptyString(result))) {
        return result;
      } else {
        String sessionId = request.getSession().getId();
        result = getHttpReportJson(httpReqResDTO, sessionId);
      }
      if (ddrUtil.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 10, varTR);
        logger.debug("Data fetched from DB for HTTPReq Report....time:  {} ms.", (System.currentTimeMillis() - startVar));
      }

      return result;
    } catch (Exception e) {
      logger.debug("Exception: {}", e);
      return "NA";
    }
  }

  public String getHttpReportJson(HttpReqResDTO httpReqResDTO, String sessionId) {

    DDRUtils ddrUtil = new DDRUtils();
    long startTime = System.currentTimeMillis();
    logger.debug("RESTRESOURCE Started *************************************************");
    String jsonData = "";
    long endTime = 0;
    Gson gson = null;

    try {
      HashMap<String, Object> httpReportData = getHttpReqRespData(httpReqResDTO, sessionId);

      gson = new Gson();

      // Serializing the text "[]" yields the JSON string literal "[]", not an empty array.
      if (httpReportData == null)
        jsonData = gson.toJson("[]");
      else
        jsonData = gson.toJson(httpReportData);

      endTime = System.currentTimeMillis();

      logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));

      return jsonData;
    } catch (Exception e) {
      logger.debug("getHttpReportException:  {}", e);
      gson = new Gson();
      // Errors are returned as JSON built from the exception message, so callers always receive a
      // JSON body.
      jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
      return jsonData;
    }
  }

	public HashMap<String, Object> getHttpReqRespData(HttpReqResDTO httpReqResDTO, String sessionId) {

		HashMap<String, String> httpInfoMap = new HashMap<String, String>();
		HashMap<String, String> httpReqMap = new HashMap<String, String>();
		HashMap<String, String> httpRespMap = new HashMap<String, String>();
		HashMap<String, String> httpDerivedMap = new HashMap<String, String>();
		HashMap<String, String> httpSessionMap = new HashMap<String, String>();
		HashMap<String, String> httpConditionMap = new HashMap<String, String>();
		HashMap<String, String> httpReqBodyMap = new HashMap<String, String>();
		HashMap<String, String> httpRespBodyMap = new HashMap<String, String>();

		HashMap<String, String> httpReqMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpRespMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpDerivedMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpSessionMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpConditionMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpReqBodyMapForDownload = new HashMap<String, String>();
		HashMap<String, String> httpRespBodyMapForDownload = new HashMap<String, String>();

		logger.debug("getHttpReport method called:");
		DDRUtils ddrUtil = new DDRUtils();
		try {
			long startVar = System.currentTimeMillis(); // To get time required to receive data from DB

			HashMap<String, String> map = new HashMap<>();

			ArrayList<HashMap<String, String>> httpInfoList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpReqList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpRespList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpConditionList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpDerivedList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpSessionList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpReqBodyList = new ArrayList<HashMap<String, String>>();
			ArrayList<HashMap<String, String>> httpRespBodyList = new ArrayList<HashMap<String, String>>();

			HTTPReportDto dto = null;
			HashMap jsonMap = new HashMap<String, Object>();

			String fpInstance = httpReqResDTO.getFpInstance();
			String testRun = httpReqResDTO.getTestRun();
			testRun = ddrUtil.testRunNo(testRun);
			String tierName = httpReqResDTO.getTierName();
			String serverName = httpReqResDTO.getServerName();
			String appName = httpReqResDTO.getAppName();
			String statusCode = httpReqResDTO.getStatusCode();
			String strStartTime = httpReqResDTO.getStrStartTime();
			String strEndTime = httpReqResDTO.getStrEndTime();
			String queryId = httpReqResDTO.getQueryId();
			String resourceId = httpReqResDTO.getResourceId();

			String strStartTimeFC = "";
			String strEndTimeFC = "";
			String reqBody = "";
			String respBody = "";
			String reqType = "";
			String respType = "";

			if (ddrUtil.validateField(strStartTime))
				strStartTimeFC = strStartTime;

			if (ddrUtil.validateField(strEndTime))
				strEndTimeFC = strEndTime;

			if (fpInstance != null && !fpInstance.equals("")) {

				// Creating Query for HTTP req/resp
				String query = makeQueryForHttpReport(testRun, fpInstance, strStartTime, strEndTime);
				logger.debug(testRun, "DDRServiceImpl", "getHttpReport", "Query is: " + query);

				// The connection is closed however the block ends: the normal path, the early return of
				// a resource id, or an exception.
				try (Connection con = DBConnectionManager.getConnection(userName)) {
				Statement stmt = con.createStatement();
				stmt.setQueryTimeout(Integer.decode(Config.getIntValue("nd.ddr.queryTimeout", "300")));

				logger.debug("putting in map : {}", queryId);
				RunJavaQueryForDDR.putInMap(queryId, stmt, sessionId, startVar + "");
				ResultSet rs = stmt.executeQuery(query);
				logger.debug("query completed and removed from map with id: {} ms.", queryId, System.currentTimeMillis() - startVar);
				RunJavaQueryForDDR.removeFromMap(queryId, sessionId);
				while (rs.next()) {
					String fpSeqBlob = rs.getString("flowpathsequenceblob");
					tierName = rs.getString("tierName");
					serverName = rs.getString("serverName");
					appName = rs.getString("appName");
					if (statusCode.equals("undefined"))
						statusCode = rs.getString("statuscode");
					String appId = rs.getString("AppId");

					if (fpSeqBlob == null || fpSeqBlob.equals("")) {
						continue;
					} else {
						logger.debug("Reading sequence blob for flowpathInstance :{} sequence blob : {}", fpInstance, fpSeqBlob);
						String[] strSeqBlob = null;
						String partitionNumber = "";
						int length = 0;
						if (fpSeqBlob.startsWith("B")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								partitionNumber = strSeqBlob[1];
								long offset = Long.parseLong(strSeqBlob[2]) + Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);

								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;
								// Uncompressing the file
								fpSeqBlob = DDRUtils.decompressFile(filePath, offset, length).trim();
							} catch (Exception e) {
								logger.error("getHttpReport Exception with B blob: {}", e);
							}
						}
						if (fpSeqBlob.startsWith("A")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								partitionNumber = strSeqBlob[1];
								long offset = Long.parseLong(strSeqBlob[2]) + Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);
								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;
								fpSeqBlob = DDRUtils.getDataFromFile(filePath, offset, length + 1);

							} catch (Exception e) {
								logger.error("getHttpReport Exception with A blob: {}", e);
							}

						} else if (fpSeqBlob.startsWith("C")) {
							try {
								strSeqBlob = fpSeqBlob.split(":");
								fpSeqBlob = "";
								partitionNumber = strSeqBlob[2];
								long offset = Long.parseLong(strSeqBlob[3]);
								length = Integer.parseInt(strSeqBlob[4]);

								// get absolute path of the sequence blob file and read the blob data from file
								String filePath = Config.getWorkPath() + "/logs/TR" + testRun + "/" + partitionNumber + "/nd/sqb/" + appId;

								// get length of flowpath segments
								String fpSegStr = DDRUtils.decompressFile(filePath, offset, length);

								logger.debug("flowpath segements: {}", fpSegStr);

								String[] fpSegmentArr = fpSegStr.split("\\|");
								int fpSegmentLength = Integer.parseInt(fpSegmentArr[0].trim());

								ArrayList<String> calloutResp = new ArrayList<String>();
								ArrayList<String> calloutReq = new ArrayList<String>();

								if (resourceId == null || resourceId.equals("")) {

									for (int l = 0; l < fpSegmentLength; l++) {
										// Seperate offset from runtime info
										String[] indSegment = fpSegmentArr[l + 1].split(",", -1);

										// Getting index 4
										int segOffset = Integer.parseInt(indSegment[4]);

										// Getting index 8
										int compressedCalloutSize = Integer.parseInt(indSegment[8]);

										// Getting index 9
										int compressedSeqbSize = Integer.parseInt(indSegment[9]);

										// Getting index 10
										int compressedreqDetailSize = Integer.parseInt(indSegment[10]);
										try {
											String req = indSegment[43]; // req details
											String resp = indSegment[44]; // resp details
											logger.trace("req ::"+req+ "resp :: "+ resp);


											String[] records = req.split("@");
											for (String record: records) {

												if(req.length() > 0) {
													String[] lo = record.split(":");

													int o = Integer.parseInt(lo[1]);
													int li = Integer.parseInt(lo[2]);

													String recdata = DDRUtils.decompressFile(filePath, o, li);
													System.out.println(recdata);

													reqBody += DDRUtils.hexStringToByteArray(recdata.split(",")[6]);
													 reqType = recdata.split(",")[5];

												}

											}


											 records = resp.split("@");
											for(String record: records) {

												if( resp.length() > 0) {
													String[] lo = record.split(":");

													int o = Integer.parseInt(lo[1]);
													int li = Integer.parseInt(lo[2]);

													String recdata = DDRUtils.decompressFile(filePath, o, li);
													System.out.println(recdata);

													respBody += DDRUtils.hexStringToByteArray(recdata.split(",")[6]);
													 respType = recdata.split(",")[5];


												}
											}
											
											//make respnse adn req body
											reqBody = ddrUtil.encodeHTMLStr(reqBody).replace("%20", " ")
													.replace("&#010;", "\n");
											
											respBody = ddrUtil.encodeHTMLStr(respBody).replace("%20", " ")
													.replace("&#010;", "\n");

											logger.trace("before reqBody ::: "+ reqBody + "\n resp boby :::" + respBody );
											
											// pretty format JSON body 
											if(reqType != null && reqType.toLowerCase().contains("json"))
												reqBody = DDRUtils.prettyFormatJson(reqBody);
											
											if(respType != null && respType.toLowerCase().contains("json"))
												respBody = DDRUtils.prettyFormatJson(respBody);
											
											//pretty format XML response body
											if(reqType != null && reqType.toLowerCase().contains("xml"))
												reqBody = DDRUtils.prettyFormatXML( reqBody,2);
											
											if(respType != null && respType.toLowerCase().contains("xml"))
												respBody = DDRUtils.prettyFormatXML( respBody,2);

											logger.trace("after reqBody ::: "+ reqBody + "\n resp boby :::" + respBody );



										} catch (Exception e) {
											logger.debug("getHttpReport Exception with C blob: {}", e);
										}

										if (compressedreqDetailSize != 0) {
											// get offset of seqblob and requestdetailsIndex
											int totalOffset = segOffset + compressedCalloutSize + compressedSeqbSize;
											// get size of compressed request details
											int totalSize = compressedreqDetailSize;

											// get request details
											fpSeqBlob += DDRUtils.decompressFile(filePath, totalOffset, totalSize);
											logger.debug("fpSeqBlob: {}", fpSeqBlob);
										}

									}
								} else {
									try {
										for (int l = 0; l < fpSegmentLength; l++) {

											System.out.println(fpSegmentArr[l + 1]);
											String[] indSegment = fpSegmentArr[l + 1].split(",");

											int segOffset = Integer.parseInt(indSegment[4]);
											int compressedCalloutSize = Integer.parseInt(indSegment[8]);

											if (compressedCalloutSize != 0) {
												String coblob = DDRUtils.decompressFile(filePath, segOffset,
														compressedCalloutSize);
												logger.debug("coblob is: {}", coblob);

												String[] indblob = coblob.split("\\|");

												String[] indinfo = indblob[0].split(",");

												logger.debug("length is: {}, reqBody is: {}, respbody: {}", indinfo.length, indinfo[19],
														indinfo[20]);
												try {
													String req = indinfo[19];
													String resp = indinfo[20];
													logger.debug("req: {}, resp: {} ", req, resp);

													String[] records = req.split("@");
													for (String record : records) {

														if (req.length() > 0) {
															String[] lo = record.split(":");

															int o = Integer.parseInt(lo[1]);
															int li = Integer.parseInt(lo[2]);

															String recdata = DDRUtils.decompressFile(filePath, o, li);
															logger.debug("recData is: {}", recdata);

															calloutReq.add(ddrUtil
																	.encodeHTMLStr(DDRUtils
																			.hexStringToByteArray(recdata.split(",")[6]))
																	.replace("%20", " ").replace("&#010;", "\n"));

														}

													}

													records = resp.split("@");
													for (String record : records) {

														if (resp.length() > 0) {
															String[] lo = record.split(":");

															int o = Integer.parseInt(lo[1]);
															int li = Integer.parseInt(lo[2]);

															String recdata = DDRUtils.decompressFile(filePath, o, li);
															logger.debug("recData is: {}", recdata);

															calloutResp.add(ddrUtil
																	.encodeHTMLStr(DDRUtils
																			.hexStringToByteArray(recdata.split(",")[6]))
																	.replace("%20", " ").replace("&#010;", "\n"));
														}
													}

													logger.debug("reqBody: {}, respBody: {}", reqBody, respBody);

												} catch (Exception e) {
													logger.error("getHttpReport Exception with C blob: {}", e);
												}

											}

										}

									} catch (Exception e) {
										logger.error("getHttpReport Exception with C blob: {}", e);
										return null;
									}

									jsonMap.put("ReqArray", calloutReq);
									jsonMap.put("RespArray", calloutResp);

									return jsonMap;
								}

							} catch (Exception e) {
								logger.error("getHttpReport Exception with C blob: {}", e);
							}
						}

						logger.debug("getHttpReport Final SQB: {}", fpSeqBlob);

						fpSeqBlob = ddrUtil.encodeHTMLStr(fpSeqBlob);

						String[] headerArr = fpSeqBlob.split("&");

						// getting data from string
						for (String currSection : headerArr) {
							try {
								String[] dataArr = currSection.split(":");

								String recordType = dataArr[0].trim();

								String attributesWithValues = dataArr[1].trim();

								String[] allNameValues = attributesWithValues.split("\\|");

								for (String eachNameVal : allNameValues) {
									try {
									String[] nameAndVal = eachNameVal.split("=");
									map.put(nameAndVal[0], nameAndVal[1]); // nameAndVal[0]: Name, nameAndVal[1]: Value

									dto = new HTTPReportDto(map, recordType, tierName, serverName, appName);
									dto.setReqBody(reqBody);
									dto.setRespBody(respBody);

									String headerName = dto.getHTTPHeaderName();
									String headerValue = dto.getHTTPHeaderValue();

									/*
									 * 0 for Request headers. 1 for Response headers. 2 for Request Derived header.
									 * 3 for Request Custome header. $ for Request Conditional header.
									 */
									switch (dto.getHTTPObjType()) {
									case "0": // to get request headers
										httpReqMap.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderValue(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);
										httpReqMapForDownload.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderName(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										break;
									case "1": // to get response headers
										httpRespMap.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderValue(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										httpRespMapForDownload.merge(dto.getHTTPHeaderName(), dto.getHTTPHeaderName(),
												(oldValue, newValue) -> oldValue.equals(newValue) ? oldValue : oldValue + ", " + newValue);

										break;
									case "2": // to get request derived headers
										httpDerivedMap.put(headerName, headerValue);
										httpDerivedMapForDownload.put(headerName, headerName);
										break;

									case "3": // to get request custom headers
										httpSessionMap.put(headerName, headerValue);
										httpSessionMapForDownload.put(headerName, headerName);
										break;

									default: // to get request conditional headers

										if (headerName.startsWith("$")) {
											httpConditionMap.put(headerName, headerValue);
											httpConditionMapForDownload.put(headerName, headerName);
										}
										break;
									}

									if (!dto.getReqBody().isEmpty()) {
										httpReqBodyMap.put("ReqBody", dto.getReqBody());
										httpReqBodyMapForDownload.put("ReqBody", dto.getReqBody());
									}

									if (!dto.getRespBody().isEmpty()) {
										httpRespBodyMap.put("RespBody", dto.getRespBody());
										httpRespBodyMapForDownload.put("RespBody", dto.getRespBody());
									}

									} catch (Exception e) {
										logger.debug("getHttpReport header value is not preset for this header Exception: {}", e);
									}

								}
							} catch (Exception e) {

							}
						}
					}

				}
				}
			}

			httpInfoMap.put("TierName", tierName);
			httpInfoMap.put("ServerName", serverName);
			httpInfoMap.put("AppName", appName);
			httpInfoMap.put("StatusCode", statusCode);
			
			//Check added for header if extracted data is not present
			if (httpInfoMap.isEmpty()) {
				httpInfoMap.put("Http Info", "No Records Found");
			}

			if (httpReqMap.isEmpty()) {
				httpReqMap.put("Request Headers", "No Records Found");
				httpReqMapForDownload.put("Request Headers", "Request Headers");
			}
			if (httpReqBodyMap.isEmpty()) {
				if (reqBody != null && !reqBody.isEmpty()) {
					logger.trace("putting respbody = " + reqBody);
					httpReqBodyMap.put("ReqBody", reqBody);
					httpReqBodyMapForDownload.put("ReqBody", reqBody);
				} else {
					httpReqBodyMap.put("ReqBody", "No Records Found");
					httpReqBodyMapForDownload.put("ReqBody", "Request Headers");
				}
			}

			if (httpRespMap.isEmpty()) {
				httpRespMap.put("Response Headers", "No Records Found");
				httpRespMapForDownload.put("Response Headers", "Response Headers");
			}

			logger.trace("httpRespBodyMap.size() = " + httpRespBodyMap.size());
			if (httpRespBodyMap.isEmpty()) {
				logger.trace("inside httpRespBodyMap.size() = " + httpRespBodyMap.size());
				logger.trace("respbody = " + respBody);
				if (respBody != null && !respBody.isEmpty()) {
					logger.trace("putting respbody = " + respBody);
					httpRespBodyMap.put("RespBody", respBody);
					httpRespBodyMapForDownload.put("RespBody", respBody);
				} else {
					httpRespBodyMap.put("RespBody", "No Records Found");
					httpRespBodyMapForDownload.put("RespBody", "Response Body");
				}
			}

			if (httpDerivedMap.isEmpty()) {
				httpDerivedMap.put("Custom Data", "No Records Found");
				httpDerivedMapForDownload.put("Custom Data", "Custom Data");
			}

			if (httpSessionMap.isEmpty()) {
				httpSessionMap.put("Session Data", "No Records Found");
				httpSessionMapForDownload.put("Session Data", "Session Data");
			}

			if (httpConditionMap.isEmpty()) {
				httpConditionMap.put("Condition Data", "No Records Found");
				httpConditionMapForDownload.put("Condition Data", "Condition Data");
			}


			// merged all in arrayList
			httpInfoList.add(httpInfoMap);
			httpReqList.add(httpReqMap);
			httpRespList.add(httpRespMap);
			httpDerivedList.add(httpDerivedMap);
			httpSessionList.add(httpSessionMap);
			httpConditionList.add(httpConditionMap);
			httpReqBodyList.add(httpReqBodyMap);
			httpRespBodyList.add(httpRespBodyMap);

			jsonMap.put("httpInfo", httpInfoList);
			jsonMap.put("reqData", httpReqList);
			jsonMap.put("respData", httpRespList);
			jsonMap.put("deriveData", httpDerivedList);
			jsonMap.put("sessionData", httpSessionList);
			jsonMap.put("conditionData", httpConditionList);
			jsonMap.put("reqBodyData", httpReqBodyList);
			jsonMap.put("respBodyData", httpRespBodyList);
			jsonMap.put("reqType", reqType);
			jsonMap.put("respType", respType);

			jsonMap.put("reqDownloadData", httpReqMapForDownload);
			jsonMap.put("respDownloadData", httpRespMapForDownload);
			jsonMap.put("derivedDownloadData", httpDerivedMapForDownload);
			jsonMap.put("sessionDownloadData", httpSessionMapForDownload);
			jsonMap.put("conditionDownloadData", httpConditionMapForDownload);
			jsonMap.put("strStartTime", strStartTimeFC);
			jsonMap.put("strEndTime", strEndTimeFC);
			jsonMap.put("reqBodyDownloadData", httpReqBodyMapForDownload);
			jsonMap.put("respBodyDownloadData", httpRespBodyMapForDownload);

			return jsonMap;

		} catch (Exception e) {
			logger.debug("getHttpReport Exception: {}", e);
			return ddrUtil.getErrorData(e.getLocalizedMessage());
		}

	}

  // 1st query
  private String makeQueryForHttpReport(String testRun, String fpInstance, String startTime, String endtime) {
    logger.debug("makeQueryForHttpReport method called: ");
    StringBuilder strQuery = new StringBuilder();
    new DDRUtils();
    try {
      long cavepocDiffTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));

      long stTime = Long.parseLong(startTime);
      long edTime = Long.parseLong(endtime);
      // Milliseconds are turned into seconds and then made relative to the test run's epoch;
      // 1000000 ms with a difference of 600 gives 1000 - 600 = 400.
      long relativeStartTime = (stTime / 1000) - cavepocDiffTime;
      long relativeEndTime = (edTime / 1000) - cavepocDiffTime;

      strQuery.append("select FlowPath_").append(testRun).append(".flowpathsequenceblob,\n");
      strQuery.append("NDTier_").append(testRun).append(".TierName,\n");
      strQuery.append("NDAppServer_").append(testRun).append(".ServerName,\n");
      strQuery.append("NDAppInstance_").append(testRun).append(".AppName,\n");
      strQuery.append("NDAppInstance_").append(testRun).append(".AppId,\n");
      strQuery.append("FlowPath_").append(testRun).append(".urlqueryparmstr,\n");
      strQuery.append("FlowPath_").append(testRun).append(".statuscode\n");
      strQuery.append("from\n");
      strQuery.append("FlowPath_").append(testRun).append(",\n");
      strQuery.append("NDAppInstance_").append(testRun).append(",\n");
      strQuery.append("NDAppServer_").append(testRun).append(",\n");
      strQuery.append("NDTier_").append(testRun).append("\n");
      strQuery.append("where\n");
      // fpInstance is parsed as a long, so a non-numeric value ends in the catch below.
      strQuery.append("FlowPath_").append(testRun).append(".flowpathinstance =")
          .append(Long.parseLong(fpInstance.trim())).append("\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".AppIndex = NDAppInstance_").append(testRun).append(
          " .Appid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".ServerIndex = NDAppInstance_").append(testRun).append(
          " .Serverid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".ServerIndex = NDAppServer_").append(testRun).append(
          " .Serverid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDAppInstance_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDAppServer_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".TierIndex = NDTier_").append(testRun).append(
          " .Tierid\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".flowpathendtimestamp >= ").append(relativeStartTime)
          .append("\n");
      strQuery.append("AND FlowPath_").append(testRun).append(".flowpathendtimestamp <= ").append(relativeEndTime)
          .append("\n");
      logger.debug("Constructed Query is : {}", strQuery.toString());
    } catch (Exception e) {
      // A non-numeric testRun, time or instance returns an empty query string.
      logger.error("makeQueryForHttpReport Exception: {}", e);
      return "";
    }
    return strQuery.toString();
  }

  @Override
  public String getResponseMsg(String fqc, String tierName, String serverName, String instanceName) {
    String result = "";


    DDR_NDCConnection connection = new DDR_NDCConnection();
    connection.makeNewConnection();
    String resMsg = DDR_NDCConnection.makeHeaderAndSendResp(tierName, serverName, instanceName, fqc);

    logger.debug("RestResource", "getResponseMsg", "-", "-", "calling closed connection");
    // The socket opened above is closed only after the response string has been obtained.
    connection.closeSocket();

    result = resMsg;

    return result;

  }

  @Override
  public String getServerInstance(ServerInstanceDTO serverInstanceDTO) {

    try {
      DDRUtils ddrUtils = new DDRUtils();
      String testRun = ddrUtils.testRunNo(serverInstanceDTO.getTestRun());
      String tier = serverInstanceDTO.getTierName();

      String strCmdName = "ndi_db_get_tsa_metadata";
      String strCmdArgs = " --testrun " + testRun + " --object 11";
      String userName = "dorrerio";

      CmdExec cmdExec = new CmdExec();

      Vector vecCmdOutput = new Vector();

      ArrayList<String> serverAppList = new ArrayList<>();

      boolean bolRsltFlag;
      bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

      // A failed command and null output get distinct status strings, each with an empty data
      // field.
      if (!bolRsltFlag) {
        return "{\"Status\":\"error in query execution\",\"data\":\"\"}";
      }
      if (vecCmdOutput == null) {
        return "{\"Status\":\"no data from query\",\"data\":\"\"}";
      }

      // The first output line is skipped; the others are split into at most four fields, so any
      // colons after the third stay in the last field.
      for (int i = 1; i < vecCmdOutput.size(); i++) {
        String vecOut = vecCmdOutput.get(i).toString();
        String var[] = vecOut.split(":", 4);
        // A line without a colon fails here; the exception message is then returned in place of
        // JSON.
        if (var[1].equals(tier)) {
          logger.debug("inside if condition var[0]: {}, var[1]: {}, var[2]: {}, var[3]: {}", var[0], var[1], var[2],
              var[3]);
          // Each match is stored as field 2 and field 3 joined by a colon, e.g. "srv1:app1".
          serverAppList.add(var[2] + ":" + var[3]);
        }
      }
      Gson gson = new Gson();
      return gson.toJson(serverAppList);

    } catch (Exception e) {
      logger.error("Exception: {}", e);
      return e.getMessage();
    }

  }

  @Override
  public String getMCTData(HashMap<String, Object> mctPayload) {
    try {

      DDRUtils ddrUtils = new DDRUtils();      
      String cacheId="";
      if(mctPayload.get("cacheId")!=null){
       cacheId = ddrUtils.testRunNo(mctPayload.get("cacheId").toString());
      }
      long startVar = System.currentTimeMillis();
      String result = "";
      //get key from input map
      String key = "";

      MultivaluedMap<String, String> param = ddrUtils.convertToMultivaluedMap(mctPayload);

      // Caching is used only when validateField accepts the cacheId; otherwise key stays empty and
      // the data is always queried.
      if (ddrUtils.validateField(cacheId)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 3,cacheId);
      }
      // A null or empty cached result falls through to a fresh query.
      if (null != result && !result.isEmpty()) {
        return result;
      } else {
        // Integer.decode also accepts a 0x prefix and reads a leading 0 as octal.
        int testRun = Integer.decode(ddrUtils.testRunNo(param.getFirst("testRun")));
        String FromAngular =param.getFirst("FromAngular");
        if(null == FromAngular || FromAngular.equals("undefined") || FromAngular.equals("NA"))FromAngular="";
        
        // Both objects are built on the first call from that call's test run and then reused by
        // every later call on this instance.
        if (null == ndTRMetaData) ndTRMetaData = new NDTestRunMetaData(testRun);
        if(null==tracingExecuteQuery)tracingExecuteQuery = new TransactionTracingExecuteQuery(Integer.toString(testRun));
        result = getResultJSON(param, testRun,ndTRMetaData, tracingExecuteQuery,FromAngular);
        if (ddrUtils.validateField(cacheId)) {
          // The file is saved under the hash of the key, while the lookup above passes the key
          // itself.
          CachingManager.saveDataIntoFile(key.hashCode(), result, 3,cacheId);
          logger.debug("Data fetched from DB for MCT....time: {} ms.", (System.currentTimeMillis() - startVar));
        }
        return result;
      }
    } catch (Exception e) {
      // Any failure, including a missing testRun, yields an empty JSON array.
      logger.error("ndi_db_get_fp_data --outputmode 3 Exception: {}", e);
      return "[]";
    }

  }

  public String getResultJSON(MultivaluedMap<String, String> param, int TR,NDTestRunMetaData metadataObj, TransactionTracingExecuteQuery tteqObj,String FromAngular) {
    logger.debug(" getResultJSON Method Called: ");
    String jsonData = "";
    try {
      long startTime = System.currentTimeMillis();
      
      // When getResultMap returns null, Gson writes the string "null" instead of "[]".
      HashMap returnMap = getResultMap(param,TR,metadataObj,tteqObj,FromAngular);

      Gson gson = new Gson();
      jsonData = gson.toJson(returnMap);

      logger.debug(" Total time taken to fetch Data is: {}", (System.currentTimeMillis() - startTime));

      return jsonData;
    } catch (Exception e) {
      logger.error("Exception: {}", e);
      return "[]";
    }

  }   
  
  public HashMap getResultMap(MultivaluedMap<String, String> param, int TR,NDTestRunMetaData metadataObj,TransactionTracingExecuteQuery tteqObj, String FromAngular) {
    try { 
      HashMap result = new HashMap<>();

      String negativeFilterMethods = param.getFirst("negativeMethodsFilter");

      String fpInstance = param.getFirst("flowPathInstance");

      String startTime = param.getFirst("strStartTime");
      String endTime = param.getFirst("strEndTime");

      String showCallOuts = param.getFirst("ignoreFilterCallouts");
      String packages = param.getFirst("packageList");
      String methods = param.getFirst("methodList");
      String classes = param.getFirst("classList");

      String entryResponseTime = param.getFirst("entryResponseTime");
      String lineNo = param.getFirst("lineNumber");
      String filterWallTime = param.getFirst("filterGreaterThan");
        // The sentinels "undefined" and "NA" are treated the same as an absent value: no filter,
        // that is -1 for the wall and self time and every level for the top.
        if (filterWallTime == null || filterWallTime.equals("undefined") || filterWallTime.equals("NA")) {
          filterWallTime = "-1";
        }
      String filterSelfTime = param.getFirst("filterSelfTime");
        if (filterSelfTime == null || filterSelfTime.equals("undefined") || filterSelfTime.equals("NA")) {
          filterSelfTime = "-1";
        }
      String filterMethodCount = param.getFirst("filterTop");
        if (filterMethodCount == null || filterMethodCount.equals("undefined") || filterMethodCount.equals("NA")) {
          filterMethodCount = String.valueOf(Integer.MAX_VALUE);
        }

      String thresholdWallTime = param.getFirst("thresholdWallTime");
        if (thresholdWallTime == null || thresholdWallTime.equals("undefined") || thresholdWallTime.equals("NA")) {
          thresholdWallTime = "";
        }
      int methodCount = 50000;
      try {
        methodCount = Integer.parseInt(param.getFirst("methodCount"));
      } catch (Exception e) {
        methodCount = 50000;
      }
      // Above 5000 methods the "jackson" converter is chosen; a missing or non-numeric methodCount
      // falls back to 50000, so "jackson" is the default.
      String jsonConverterType = methodCount > 5000 ? "jackson" : "gson";

      boolean filterMethods = Boolean.valueOf(param.getFirst("filterMethods"));

      String highlightElapsedTime = param.getFirst("thresholdDiffElapsedTime");

      // The window is widened by 300000 ms on each side; a start of 1000000 becomes 700000 and an
      // end of 2000000 becomes 2300000.
      int tolerance = Integer.parseInt("300000");
      String modifiedStartTime = "";
      // A missing, empty, "NA" or "NaN" bound is passed as an empty argument instead of a number.
      if (startTime != null && !startTime.isEmpty() 
              && !startTime.equals("NA") && !startTime.equals("NaN")) {
        modifiedStartTime = Long.decode(startTime) - tolerance + "";
      }
      String modifiedEndTime = "";
      if (endTime != null && !endTime.isEmpty() && !endTime.equals("NA")
              && !endTime.equals("NaN")) {
        modifiedEndTime = Long.decode(endTime) + tolerance + "";
      }

      String templateName = "SingleFPDetails";
      StringBuilder cmdArgs = new StringBuilder();
      // A null fpInstance fails here, and the method then returns null.
      cmdArgs.append(" --testrun ").append(TR).append(" --abs_startTime ").append(modifiedStartTime)
              .append(" --abs_endTime ").append(modifiedEndTime).append(" --fpinstance ")
              .append(Long.parseLong(fpInstance.trim()));
      
        String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netdiagnostics/analyze/drill_down_queries/" + "jdbq_templates/"; 
        VTStart vtStartObj = new VTStart(userName);
      Vector vecCmdOutput1 = new Vector();
      TransactionTracing.setAPIInfoForPattern();

      logger.debug(" strCmdArgs value before template :{} ", cmdArgs);
      VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(cmdArgs.toString(), templateName, templatePath);
      vecCmdOutput1 = vtArgsModelObj.getResult();
      logger.debug(" Data in vecCmdOutput1 is : {} ", vecCmdOutput1);
      
        // Only the second row of the template result is read, and | must be escaped because split
        // takes a regex.
        String[] allFieldsOfCurrFP = vecCmdOutput1.get(1).toString().trim().split("\\|");
        result = handleCurrSingleFPData(TR, allFieldsOfCurrFP, filterWallTime, filterSelfTime, filterMethodCount,
                packages, classes, methods,metadataObj,tteqObj, entryResponseTime,FromAngular,thresholdWallTime,showCallOuts,negativeFilterMethods,jsonConverterType,filterMethods,highlightElapsedTime, lineNo);
      return result;
    } catch (Exception e) {
      logger.error(" Exception: {}", e);
    }
    return null;
    }
    
    private HashMap handleCurrSingleFPData(int trNum,
                                                String[] firstQueryOutPut2dArray, String walltime, String selfTime, String methodcount,
                                                String pkgs, String clss, String methods,NDTestRunMetaData mObj,TransactionTracingExecuteQuery tteqObj, String entryResponseTime,String FromAngular,String thresholdWallTime,String showCallouts,String negativeFilterMethods,String jsonConverterType,boolean filterMethods,String hghlghtDiffElapsedTime, String lineNo) {
     logger.debug("single case ");
      try {
        ArrayList<String> filteredList = new ArrayList<>();
        TreeMap<String, String[]> fpsInfo = new TreeMap<>();
        String segmentSequenceNumber = "";
        NDMethodCallTreeHandler mctHoBJ = new NDMethodCallTreeHandler();
        // These parses throw on an empty or non-numeric value, and the method then returns null.
        mctHoBJ.setFilterGreaterThan(Float.parseFloat(walltime));
        mctHoBJ.setFilterTop(Integer.parseInt(methodcount));
        mctHoBJ.setFilterSelfTime(Float.parseFloat(selfTime));
        String[][] secondQueryOutput2DArray = handlesecondQueryOutput(trNum,
            firstQueryOutPut2dArray, mctHoBJ, pkgs, clss, methods, mObj,tteqObj,showCallouts,negativeFilterMethods,entryResponseTime);

        // The unique signatures are taken from the query rows as returned, before
        // fiteredNonMergedCase fills mergedTreeData.
        filteredList.addAll(mctHoBJ.getUniqueSignatureForFilterTree(secondQueryOutput2DArray));

        // Field 8 becomes the key of fpsInfo and field 7 the flowpath instance; the line number is
        // always "1".
        segmentSequenceNumber = firstQueryOutPut2dArray[INDEX_SEQ_NUM];
        //get fpAndLineNum
        String fpAndLineNum[] = new String[2];

        fpAndLineNum[0] = firstQueryOutPut2dArray[INDEX_FP_ID]; //fpinstance
        fpAndLineNum[1] = "1"; // lineNumber
        fpsInfo.put(segmentSequenceNumber, fpAndLineNum);
        ArrayList<String[]> mergedTreeData = new ArrayList<>();
        HashMap returnMap = new HashMap<>();
        fiteredNonMergedCase(mergedTreeData, secondQueryOutput2DArray, methodcount,entryResponseTime,showCallouts);
        // "1" and "2" choose two JSON builders, and only "1" also receives lineNo; any other value
        // returns the raw tree, unique methods and fpsInfo under three keys.
        if(FromAngular.equals("1")) return returnMap = MethodCallingTreeJson.createParentChildMCTJson( mergedTreeData,thresholdWallTime,filteredList,fpsInfo,jsonConverterType,filterMethods,hghlghtDiffElapsedTime, lineNo);
        else if(FromAngular.equals("2")) return returnMap = MethodCallingTreeJson.createParentChildMCTJsonEx1( mergedTreeData,thresholdWallTime,filteredList,fpsInfo,jsonConverterType,filterMethods,hghlghtDiffElapsedTime);
        else {
        returnMap.put("data",mergedTreeData);
        returnMap.put("uniqueMethods",filteredList);
        returnMap.put("fpsInfo",fpsInfo);
        return returnMap;
        }
      } catch (Exception e) {
        logger.error("DDRServiceImpl Exception:{}", e);
      }
    return null;
  }
  
  private String[][] handlesecondQueryOutput(int trNum,String[] firstQueryOutPut2dArray, NDMethodCallTreeHandler mctHoBJ, String packageList, String classList, String methodList,NDTestRunMetaData mObj,TransactionTracingExecuteQuery tteqObj,String showCallouts,String negativeFilterMethods,String entryRespTime) {
    new DDRUtils();
    logger.debug("executing ndi_db_get_fp_data... ");
    try {
      String strCmdName = "ndi_db_get_fp_data";
      // The window passed on uses fields 12 and 13 of the first row, with entryRespTime passed in
      // as well.
      String endTimeInMs = DDRUtils.getEndTime(firstQueryOutPut2dArray[13], trNum, firstQueryOutPut2dArray[INDEX_START_TIME],entryRespTime);
      String startTimeInMs = DDRUtils.getStartTime(firstQueryOutPut2dArray[INDEX_START_TIME], trNum);
      StringBuilder strCmdArgsBuilder = new StringBuilder();
      strCmdArgsBuilder.append(" --testrun ").append(trNum).append(" --tierid ")
              .append(firstQueryOutPut2dArray[INDEX_TIER_ID]).append(" --serverid ").append(firstQueryOutPut2dArray[INDEX_SERVER_ID])
              .append(" --appid ").append(firstQueryOutPut2dArray[INDEX_INSTANCE_ID]).append(" --fpinstance ")
              .append(firstQueryOutPut2dArray[INDEX_FP_ID]).append(" --abs_starttime ").append(startTimeInMs)
              .append(" --abs_endtime ").append(endTimeInMs).append(" --outputmode 3").append(" --get_fp_seg_bsn 1");
      logger.debug("CommandArgs value:{}", strCmdArgsBuilder.toString());

      String agentType = "";
      try {
        // Field 14 may be absent; the index error is caught and "java" is used instead.
        agentType = firstQueryOutPut2dArray[INDEX_INSTANCE_TYPE];
      } catch (Exception e) {
        // the record may have no agent type field
        agentType = "java";
      }


      String err = "";
      Vector vecCmdOutput = new Vector();

      CmdExec cmdExec = new CmdExec();

      boolean bolRsltFlag = false;
      bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgsBuilder.toString(), 0, userName, null);

      // On failure null is returned, and the caller then hands a null array to the tree handler.
      if (!bolRsltFlag) {
        err = "Unable to get Data From Database.";
        for (int i = 0; i < vecCmdOutput.size(); i++) {
          err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", "\"") + "\\n");
        }
        return null;
      }

      int colsize = rptUtilsBean.split(vecCmdOutput.get(0).toString(), ",").length + 5;
      String[][] secondQueryOutput2DArray = new String[vecCmdOutput.size()][colsize];
      String[] asynchMethod = null;
      StringBuilder seqNumbers = new StringBuilder();
      // Row 0 is split like the others but is never checked for "t" or "e" markers.
      secondQueryOutput2DArray[0] = vecCmdOutput.get(0).toString().trim().split("\\,", -1);
      for (int i = 1; i < vecCmdOutput.size(); i++) {
        // The -1 limit keeps trailing empty fields, so indexes 9 and 10 still exist when those
        // columns are blank.
        secondQueryOutput2DArray[i] = vecCmdOutput.get(i).toString().trim().split("\\,", -1);

        // A "t" record gets its level (field 4) raised by one and is swapped with the row after
        // it, so it follows that row; i is then advanced so the moved record is not examined
        // again.
        if (secondQueryOutput2DArray[i][9].equals("t")) {
          if (i < vecCmdOutput.size() - 1) {
            int aslev = Integer.parseInt(secondQueryOutput2DArray[i][4]);
            secondQueryOutput2DArray[i][4] = (++aslev) + "";
            asynchMethod = secondQueryOutput2DArray[i];
            secondQueryOutput2DArray[i] = vecCmdOutput.get(i + 1).toString().split("\\,", -1);
            secondQueryOutput2DArray[i + 1] = asynchMethod;
            i++;
          } else {
            logger.debug("In case of t record is coming in the last of flowpath");
          }
        } else if ((!secondQueryOutput2DArray[i][10].equals("-")) && secondQueryOutput2DArray[i][9].equals("e")) {
          String seqVal = secondQueryOutput2DArray[i][10];
          seqNumbers.append(",").append(seqVal.substring(seqVal.lastIndexOf(".") + 1));
        }
      }

      // The list is built with a comma before every entry, so the first one is dropped: ",7,9"
      // becomes "7,9".
      if (seqNumbers.length() > 0 && seqNumbers.charAt(0) == ',') {
        seqNumbers = new StringBuilder(seqNumbers.substring(1));
      }

      return mctHoBJ.getArrayForTreeBasedSequenceDiagram(secondQueryOutput2DArray, packageList, classList, methodList,
          trNum, firstQueryOutPut2dArray, seqNumbers.toString(), agentType, startTimeInMs, endTimeInMs, mObj,tteqObj,showCallouts,negativeFilterMethods);

    } catch (Exception e) {
      logger.error(" Exception:{}", e);
    }
   return null;
  }

	/**
	 * This method filter/merged logic when max merged depthlevel is not entered
	 */
	public void fiteredNonMergedCase(ArrayList<String[]> mergedTreeData, String[][] arrResut, String filterLevel, String entryResponseTime, String showCallouts) {
		DDRUtils ddrUtils = new DDRUtils();
		try {
			String parentRespTime = null;
			float percentage = 0;
			for (int i = 0; i < arrResut.length; i++) {
				String currentDuration = "";
				String[] currentRow = arrResut[i];
				String instanceType = currentRow[24];
				currentDuration = currentRow[1];

				if (currentDuration != null && currentDuration.equals("< 1")) {
					currentDuration = "0";
				}

				if (parentRespTime == null) {
					parentRespTime = currentRow[1];
				}

				if (parentRespTime != null && parentRespTime.equals("< 1")) {
					parentRespTime = "0";
				}

				if (instanceType != null && (instanceType.equalsIgnoreCase("nodejs") || instanceType.equalsIgnoreCase("dotnet"))) {
					if (entryResponseTime.equals("0") || entryResponseTime.equals("0.0")) {
						currentRow[25] = String.valueOf("0");
					} else {
						if (currentDuration != null && !currentDuration.equals("-")) {
							percentage = (Float.parseFloat(currentDuration) / Float.parseFloat(entryResponseTime)) * 100;
							if (String.valueOf(percentage).equals("NaN") || String.valueOf(percentage).equals("Infinity")) {
								currentRow[25] = String.valueOf("0");
							} else {
								currentRow[25] = String.valueOf(percentage + "");
							}

						} else {
							currentRow[25] = String.valueOf("-");
						}
					}

				} else if (instanceType != null) {
					//java

					if (entryResponseTime.equals("0") || entryResponseTime.equals("0.0")) {
						currentRow[25] = String.valueOf("0");
					} else
					{
						if (currentDuration != null && !currentDuration.equals("-")) {
							percentage = (Float.parseFloat(currentDuration) / Float.parseFloat(entryResponseTime)) * 100;

							if (String.valueOf(percentage).equals("NaN") || String.valueOf(percentage).equals("Infinity")) {
								currentRow[25] = String.valueOf("0");
							} else {
								currentRow[25] = String.valueOf(percentage + "");
							}
						} else {
							currentRow[25] = String.valueOf("-");
						}
					}
				}

				if (null != currentRow[0]) {
					//if callout type is received from request and current row type matches corresponding call type then set mark
					//it true and later it will not be filter out
					if (ddrUtils.getCallOutTypeforLevel(currentRow[0], showCallouts)) {
						currentRow[30] = "true";
					} //check level filtered and depth level of current call
					else if (Integer.parseInt(filterLevel) < Integer.parseInt(currentRow[2])) {
						currentRow[30] = "false";
					}
					mergedTreeData.add(currentRow);
				}
			}
		} catch (Exception e) {
			logger.error(" Exception:{} ", e);
		}
	}

	/**
	 * Get fp callout details for BT.
	 */
	@Override
	public String getCalloutDetailsForBT(HashMap<String, Object> childFpPayload, HttpServletRequest request) {
		try {
			DDRUtils ddrUtils = new DDRUtils();

			String jsonData = "";
			long startTime = System.currentTimeMillis();
			String url = request.getRequestURL().toString();
			Gson gson = new Gson();

			if (childFpPayload.containsKey("resetAllConfigParams")) {
				DrillDownConfig.destroy();
			}
			DrillDownConfig.init();

			logger.debug("Rest Call Occured for fetching Callouts. Requested URL:{},Requested URL's Parameters:{},All Configured keywords from config.ini are :{}", url, "", DrillDownConfig.showAllConfigParams());

			MultivaluedMap<String, String> param = ddrUtils.convertToMultivaluedMap(childFpPayload);
			HashMap result = this.getCallOutDetailsForBTMap(param);
			jsonData = gson.toJson(result);

			logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.", (System.currentTimeMillis() - startTime));

			return jsonData;
		} catch (Exception e) {
			logger.error(" Exception: {}", e);
		}
		return "{\"Status\":\"Exception is coming\"}";
	}

	public HashMap getCallOutDetailsForBTMap(MultivaluedMap<String, String> param) {
		HashMap result = new HashMap<>();
		DDRUtils ddrUtils = new DDRUtils();
		RestResourceHandler restResourceHandler = new RestResourceHandler();
		try {
			int testRun = Integer.decode(ddrUtils.testRunNo(param.getFirst("testRun")));
			NDTestRunMetaData ndTRMetaData = new NDTestRunMetaData(testRun);
			TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(Integer.toString(testRun));
			
			result = RestResourceHandler.getChildResultJson(param, ddrUtils.testRunNo(param.getFirst("testRun")), ndTRMetaData, tracingExecuteQuery);
			return result;
		} catch (Exception e) {
			logger.error(" Exception: {}", e);
			return result;
		}
	}

	@Override
	public String getBackendId(String testRun, String backendName) {
		DDRUtils ddrUtils = new DDRUtils();
		NDMetaData meta = new NDMetaData();
		String jsonData = "";
		String result = "";
		HashMap<String, String> jsonMap = new HashMap<String, String>();

		testRun = ddrUtils.testRunNo(testRun);
		if (!ddrUtils.validateField(testRun)) {
			result = "Error : invalid Test Run";
		} else if (!ddrUtils.validateField(backendName)) {
			result = "Error : invalid backend name found";
		}
		int tRun = Integer.decode(testRun);
		ConcurrentHashMap<Integer, String> metaDataMap = null;
		if (NDMetaData.testRunDataMetaDataMap == null) {
			NDMetaData.testRunDataMetaDataMap = new ConcurrentLruCache(10);
		}
		NDTestRunMetaData ndTRMetaData = (NDTestRunMetaData) NDMetaData.testRunDataMetaDataMap.get(tRun);
		//testRun meta map not found in Map
		if (ndTRMetaData == null) {
			//then create object of NDTestRunMeta and put in Map
			ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(tRun);
		}
		metaDataMap = ndTRMetaData.getEntityMap();
		if (null != metaDataMap) {
			result = this.getbackendIdFromMap(metaDataMap, backendName);
		} else {
			result = "Error: backend id not available";
		}
		jsonMap.put("data", result);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);

		return jsonData;
	}

	public String getbackendIdFromMap(ConcurrentHashMap<Integer, String> metaDataMap, String backendName) {
		DDRUtils ddrUtils = new DDRUtils();
		String backendId = "Error: backend id not available";
		logger.debug(" Method  getbackendIdFromMap() backendName: {}", backendName);
		String[] bName = backendName.split(",");
		StringBuilder bId = new StringBuilder();
		for (int i = 0; i < bName.length; i++) {
			backendName = DDRUtils.escapeHTMLForBackend(bName[i]);
			logger.debug(" Method getbackendIdFromMap() backendName: {} ", backendName);
			if(backendName.equalsIgnoreCase("overall"))
				return "-1";
			for (Map.Entry<Integer, String> entry : metaDataMap.entrySet()) {
				String value = entry.getValue().toString();
				if (backendName.equals(value)) {
					if (bName.length == 1) {
						backendId = entry.getKey() + "";
						return backendId;
					} else {
						if (i < bName.length - 1) {
							bId.append(entry.getKey()).append(",");
						} else {
							bId.append(entry.getKey());
						}
						if (i == bName.length - 1) {
							backendId = String.valueOf(bId);
							return backendId;
						}
					}
				}
			}
		}
		return backendId;

	}


	@Override
	public String getAgentType(AgentInfoDTO agentInfoDTO) {
		DDRUtils ddrUtils = new DDRUtils();
		String agentType = "";
		String jsonData = "";

		String result = "";
		HashMap<String, String> jsonMap = new HashMap<String, String>();
		Connection con = null;

		String testRun = ddrUtils.testRunNo(agentInfoDTO.getTestRun());
		try {
			String query = "select instance_type from ndappInstance_" + testRun + " where tierid = ? and serverid = ? and appid = ?";

			logger.debug("getAgentType Method called. query is : {}", query);

			try {
				con = DBConnectionManager.getConnection(userName);
				PreparedStatement prepareStatement = con.prepareStatement(query);
				prepareStatement.setInt(1, Integer.parseInt(String.valueOf(agentInfoDTO.getTierId()).trim()));
				prepareStatement.setInt(2, Integer.parseInt(String.valueOf(agentInfoDTO.getServerId()).trim()));
				prepareStatement.setInt(3, Integer.parseInt(String.valueOf(agentInfoDTO.getAppId()).trim()));
				ResultSet rs = prepareStatement.executeQuery();

				while (rs.next()) {
					agentType = rs.getString("instance_type");
				}
			} catch (Exception e) {
				logger.error("get Agent Type Exception: {}", e);
			} finally {
				if (con != null && !con.isClosed()) {
					con.close();
				}
			}

		} catch (Exception e) {
			logger.error("get Agent Type Exception: {}", e);
		}
		jsonMap.put("agentType", agentType);
		Gson gson = new Gson();
		jsonData = gson.toJson(jsonMap);
		return jsonData;
	}

	@Override
	public String fetchServiceMethodTiming(HttpServletRequest request, ServiceMethodTimingReportDTO methodTimingDTO, String varTR)
	{
	     DDRUtils ddrUtils = new DDRUtils();
	     varTR = ddrUtils.testRunNo(varTR);
	     long startVar = System.currentTimeMillis();
		 String result = "";
		 String key = "";
		 String sessionId = request.getSession().getId();

	     if(ddrUtils.validateField(varTR))
	     {
	         //This method generate the map by the payload of request...
            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(methodTimingDTO);
            //To get key after generating the map of request
            key = CachingManager.getKeyForCaching(inputCmdMap);
	         result = CachingManager.InitCache(key,91, varTR);
	     }
             //If Data not found in cache
            if ((null==result) || (DDRUtils.isEmptyString(result)))
            {
            //To fetch data of Service Method Timing result
                result = this.getServiceMethodTimingJSON(methodTimingDTO, sessionId);

                if(ddrUtils.validateField(varTR))
                {
	                  //Inserting result of timings json
	                  CachingManager.saveDataIntoFile(key.hashCode(),result, 91, varTR);

	                  logger.debug("Data fetched from DB for Service MethodTiming Report....time:  {} ms.", System.currentTimeMillis() - startVar);
                }
            }
	     return result;
	}

	public String getServiceMethodTimingJSON(ServiceMethodTimingReportDTO methodTimingDTO, String sessionId)
	{
		DDRUtils ddrUtils = new DDRUtils();
		logger.debug("Service Method Timing Json Started...: {}");
		Gson gson = new Gson();
		String jsonData = "";

		try
		{
			HashMap<String, Object> serviceMethodTimingData = this.getServiceMethodTimingData(DDRUtils.convertDTOToMultivaluedMap(methodTimingDTO), sessionId);

			if(serviceMethodTimingData == null) {
				jsonData = gson.toJson("[]");
			} else {
				jsonData = gson.toJson(serviceMethodTimingData);
			}
		} catch(Exception e)
		{
			e.printStackTrace();
			logger.debug("Exception while processing JSON:  {}", e.getMessage());
			return gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
		}
		return jsonData;
	}

	public HashMap<String, Object> getServiceMethodTimingData(MultivaluedMap<String, String> param, String sessionId) {
		DDRUtils ddrUtils = new DDRUtils();
		try
		{
		        String strCmdName = "ndi_db_get_service_method_timing";
		        HashMap jsonMap = new HashMap();
		        ArrayList<ServiceMethodTimingResData> list = new ArrayList();
		        Vector vecCmdOutput = new Vector();
		        Vector vecCountOutput = new Vector();
		        StringBuilder strCmdArgs = new StringBuilder();

		        String testRun = param.getFirst("testRun");
		        testRun = ddrUtils.testRunNo(testRun);

				String tierName = param.getFirst("tierName");
				String serverName = param.getFirst("serverName");
				String appName = param.getFirst("appName");
		        String tierId = param.getFirst("tierId");
		        String serverId = param.getFirst("serverId");
		        String appId = param.getFirst("appId");
		        String methodId = param.getFirst("methodId");
		        String fpInstance = param.getFirst("fpInstance");
		        String urlIndex = param.getFirst("urlIndex");
		        String absStartTime = param.getFirst("absStartTime");
		        String absEndtime = param.getFirst("absEndtime");
		        String strLimit = param.getFirst("limit");
		        String strOffset = param.getFirst("offset");
		        String customFlag = param.getFirst("customFlag");
		        String Duration = param.getFirst("Duration");
				String startTimeinDF = param.getFirst("startTimeinDF");
		        String queryId = param.getFirst("queryId");

				if (!ddrUtils.validateField(tierId) && !ddrUtils.validateField(serverId) && !ddrUtils.validateField(appId)) {
					GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
					String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
					if (TSAIds != null && !TSAIds.isEmpty()) {
						String tsaArr[] = TSAIds.split(":");
						if (tsaArr.length > 0) {
							tierId = tsaArr[0];
							serverId = tsaArr[1];
							appId = tsaArr[2];
						}
					}
				}

		        if(ddrUtils.validateField(customFlag) && customFlag.equals("true"))
		        {
		        	if(ddrUtils.validateField(absStartTime))
		        	{
		        		absStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(absStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
		        	}
		        	if(ddrUtils.validateField(absEndtime))
		        	{
		        		absEndtime = ExecutionDateTime.convertFormattedDateToMilliscond(absEndtime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
		        	}
		        }
				if(ddrUtils.validateField(startTimeinDF) && ddrUtils.validateField(Duration))
				{
					absStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTimeinDF, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())+"";
					absEndtime = (Long.decode(absStartTime)+Long.decode(Duration))+"";
				}
		        validateField(strCmdArgs, testRun, " --testrun");
		        validateField(strCmdArgs, tierId, " --tierid");
		        validateField(strCmdArgs, serverId, " --serverid");
		        validateField(strCmdArgs, appId, " --appid");
		        validateField(strCmdArgs, methodId, " --methodid");
		        validateField(strCmdArgs, fpInstance, " --fpinstance");
		        validateField(strCmdArgs, urlIndex, " --urlidx");
		        validateField(strCmdArgs, absStartTime, " --abs_starttime");
		        validateField(strCmdArgs, absEndtime, " --abs_endtime");
		        String countArgs = strCmdArgs.toString();
		        validateField(strCmdArgs, strLimit, " --limit");
		        validateField(strCmdArgs, strOffset, " --offset");
		        if(ddrUtils.validateField(absStartTime))
		        {
		    		absStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		        }
		        if(ddrUtils.validateField(absEndtime))
		        {
		        	absEndtime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(absEndtime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		        }
				
				CmdExec cmdExec = new CmdExec();
				boolean bolRsltFlag = false, countResult = false;
				String err = "";
				
				if("1".equals(enableJavaQuery)) {
		    	  Vector<String> queryVector = new Vector<String>();
				  bolRsltFlag = cmdExec.getResultByCommand(queryVector,strCmdName, strCmdArgs.toString()+" --only_query 1", 0, userName,null);
				  if(!bolRsltFlag) {
			  	     for(int i = 0; i < queryVector.size(); i++) 
			   		 err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));

			    	 return ddrUtils.getErrorData(err);
		    	  } else {
		    		  StringBuilder queryString = null;
		    		  if (null != queryVector && queryVector.size() > 0) {
		    			  queryString = new StringBuilder();
		    			  queryString.setLength(0);
		    			  for (String string : queryVector) {
		    				  queryString.append(string);
		    				  queryString.append("\n");
		    			  }
		    			  DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query is: " + queryString.toString());
		    			  bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "ServiceMethodTiming Query", queryId, sessionId);
		    			  DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query Output is: "	+ vecCmdOutput.toString());
		    		  }
		    	  }
				} else {
				  bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput,strCmdName, strCmdArgs.toString(), 0, userName,null);
				}

				if("1".equals(enableJavaQuery)) {
		    	  Vector<String> queryVector = new Vector<String>();
		          countResult = cmdExec.getResultByCommand(queryVector, strCmdName, countArgs+" --only_query 1 --get_count 1", 0, userName,null);
				  if(!countResult) {
			  	     for(int i = 0; i < queryVector.size(); i++) 
			   		 err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));

			    	 return ddrUtils.getErrorData(err);
		    	  } else {
		    		  StringBuilder queryString = null;
		    		  if (null != queryVector && queryVector.size() > 0) {
		    			  queryString = new StringBuilder();
		    			  queryString.setLength(0);
		    			  for (String string : queryVector) {
		    				  queryString.append(string);
		    				  queryString.append("\n");
		    			  }
		    			  DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query is: " + queryString.toString());
		    			  countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "ServiceMethodTiming Count Query");
		    			  DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getServiceMethodTiming", " Query Output is: "	+ vecCountOutput.toString());
		    		  }
		    	  }
				} else {
		          countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName,countArgs+" --get_count 1", 0, userName, null);
				}

		        if(!bolRsltFlag || !countResult)
		        {
		        	if(!bolRsltFlag) {
   				   for(int i = 0; i < vecCmdOutput.size(); i++) {
   				   	err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
   				   }

	   			   return ddrUtils.getErrorData(err);
		        	} else {
   				   for(int i = 0; i < vecCountOutput.size(); i++) {
   				   	err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
   				   }

	   			   return ddrUtils.getErrorData(err);
		        	}
		        } else {
	                    try {
	                            HashMap<String,Integer> hm = new HashMap<String,Integer>();
	                            int i = 0;
	                            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	                            for(i=0;i<headers.length;i++){
	                                    hm.put(headers[i],i);
	                            }

	                            for(i = 1; i < vecCmdOutput.size(); i++) {
	                                String vecOut = vecCmdOutput.get(i).toString();
	                                String[] var = vecOut.split("\\|");
	                                ServiceMethodTimingResData obj = new ServiceMethodTimingResData(var, hm);
	                                list.add(obj);
	                            }

	                            String count = "0";
	                            if (vecCountOutput != null && vecCountOutput.size() > 1) {
	                                    count = vecCountOutput.get(1).toString();
	                            }

	                            jsonMap.put("totalCount", count);
	                            jsonMap.put("data", list);
	                            jsonMap.put("strStartTime", absStartTime);
	                            jsonMap.put("strEndTime", absEndtime);
	                    } catch (Exception e) {
	                            logger.error("Exception:{}", e);
	                    }

	                    return jsonMap;
		      }   
		}
		catch (Exception e) {
		    return ddrUtils.getErrorData(e.getLocalizedMessage());
		}
	}	
    
   
    @Override
    public String getFpAnalyserData(FlowPathAnalyzerDTO flowPathAnalyzerDTO, String tr) {
        /*
         * TR is here just for caching purpose
         */
        DDRUtils ddrUtils = new DDRUtils();
        tr = ddrUtils.testRunNo(tr);
        long startVar = System.currentTimeMillis();
        String result = "";
        String key = "";
        
        if(ddrUtils.validateField(tr)){
        //Step1: Create key for caching
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowPathAnalyzerDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
         //Step2: Initiate caching
          result = CachingManager.InitCache(key, 16, tr);
        }
        if(null != result && !DDRUtils.isEmptyString(result)){    
            return result;
        }else{
            if(NDMetaData.testRunDataMetaDataMap == null){
                 NDMetaData.testRunDataMetaDataMap = new ConcurrentLruCache(10); 
             }

            result = getFPAnalyserDataJSON(flowPathAnalyzerDTO);
            try {
                // Check if the data node in the JSON string is not empty
                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(result);
                JSONArray dataNode = (JSONArray) jsonObject.get("data");

                if(ddrUtils.validateField(tr) && (dataNode != null && dataNode.size() > 0)){
                   //Step3: Save the data in file for cache 
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 16, tr);
                    logger.debug("Data fetched from DB for FP AnalyzerEX Report....time: {} ms.", (System.currentTimeMillis()-startVar));
                }
            } catch (Exception e) {
                logger.error("Error processing JSON response", e);
            }
            
            
        }
        return result;
    }
    
    
    public String getFPAnalyserDataJSON(FlowPathAnalyzerDTO flowPathAnalyzerDTO) {
       DDRUtils ddrUtils = new DDRUtils();
       logger.debug("FPAnalyser Data Json Started...: {}");
       String jsonData = "";
       Gson gson = null;
       
       try {
           
           HashMap<String, ArrayList> fpAnalyserData = getFPAnalyserData(flowPathAnalyzerDTO);

            
           gson = new Gson();

           if (fpAnalyserData == null ) {
               jsonData = gson.toJson("[]");
           }else{
               jsonData = gson.toJson(fpAnalyserData);
           }
            
       } catch (Exception e) {
           logger.debug("Exception in getting FpAnalyzer json:{}", jsonData);
           gson = new Gson();
           jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
       }
       return jsonData;
   }
    
    
    public HashMap<String, ArrayList> getFPAnalyserData(FlowPathAnalyzerDTO flowPathAnalyzerDTO) {
        
        DDRUtils ddrUtils = new DDRUtils();
        StringBuilder strCmdArgs = new StringBuilder();
        
        String numOfPatterns = flowPathAnalyzerDTO.getNumOfPatterns();
        String testRun =flowPathAnalyzerDTO.getTestRun();
        testRun=ddrUtils.testRunNo(testRun);
       
        String tierId            = flowPathAnalyzerDTO.getTierId();
	String serverId          = flowPathAnalyzerDTO.getServerId();
	String appId             = flowPathAnalyzerDTO.getAppId();
	String urlIndex          = flowPathAnalyzerDTO.getUrlIndex();
	String abs_starttime     = flowPathAnalyzerDTO.getStrStartTime();
	String abs_endtime       = flowPathAnalyzerDTO.getStrEndTime();
        flowPathAnalyzerDTO.getStatusCode();
	String btcategory        = flowPathAnalyzerDTO.getBtcategoryId();

        String tierName          = flowPathAnalyzerDTO.getTierName();
	String serverName        = flowPathAnalyzerDTO.getServerName();
	String appName           = flowPathAnalyzerDTO.getAppName();
	String urlName           = flowPathAnalyzerDTO.getUrlName();
        
        if(!ddrUtils.validateField(tierId) && ddrUtils.validateField(tierName)){
            GetTierServerAppId  getTierServerAppId= new GetTierServerAppId();
            String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
                if(TSAIds != null && !TSAIds.isEmpty()){
	 	String[] tsaArr = TSAIds.split(":");
                        if(tsaArr.length > 0){
                        tierId=tsaArr[0];
                        serverId=tsaArr[1];
                        appId=tsaArr[2];
        }
                }
                
        }
        
        if(!ddrUtils.validateField(urlIndex) && ddrUtils.validateField(urlName)){
            if(null == tracingExecuteQuery)
                tracingExecuteQuery=new TransactionTracingExecuteQuery(testRun);
        
            if(ddrUtils.validateField(urlName) && !urlName.trim().equals("AllTransactions") ) 
                urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
        }

        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, tierId, " --tierid ");
        validateField(strCmdArgs, serverId, " --serverid ");
        validateField(strCmdArgs, appId, " --appid ");
        validateField(strCmdArgs, btcategory, " --btcategory ");
        validateField(strCmdArgs, urlIndex, " --urlidx ");
        validateField(strCmdArgs, abs_starttime, " --abs_starttime ");
        validateField(strCmdArgs, abs_endtime, " --abs_endtime ");
        validateField(strCmdArgs, String.valueOf(testRun).matches("\\d+") ? String.valueOf(DDRUtils.getCavEpochDiff(Integer.parseInt(testRun))) : null, " --cav_epoch_diff ");
        strCmdArgs.append(" --status -2 ");
                
        logger.debug("Final Command args:{} ", strCmdArgs.toString());
           
        
        int topNmethods = 10;
        
        int numberOfClusters = 5;
        if(ddrUtils.validateField(numOfPatterns))
            numberOfClusters = Integer.parseInt(numOfPatterns);
       
        ArrayList<String> dataList =new ArrayList<>();
        dataList =fetchDataFromDatabase(strCmdArgs.toString());
         HashMap<String, FPSignerDTO> signature = new HashMap<>();
         FPMethodTimingStat fpmethodStat = new FPMethodTimingStat();
         signature = fpmethodStat.fpSignature(dataList,testRun);
        /*
            Cluster wise output to UI will be provided
        */
        ArrayList arrayListOutput = new ArrayList<HashMap<String, String>>();
        ArrayList clusterInfo = new ArrayList<HashMap<String, String>>();
        ArrayList timePeriod = new ArrayList();
        HashMap finalOutput = new HashMap();
        try{
            
            ClusterAnalyzer ca = FPMethodTimingStat.collectFPMethodDetails(dataList, testRun, topNmethods, numberOfClusters);
            
            
            int clusters = ca.Model.getClusterCentroids().numInstances();
            int methods = ca.Model.getClusterCentroids().get(0).numAttributes();
            DecimalFormat df = new DecimalFormat("#.###");
            
            // CLUSTER INFO 
            /*
            OBJECT      | ATTRIBUTE NAME
            ----------------------------
            Cluster-0   | fpCountCi -> Cluster i Flow Path Count
                        | fpIdsCi   -> Cluster i Flow Path Ids
                        | AverageFPTimeCi -> Cluster i Average Flow Path Time
                        | topContributorCi -> Top Method for Cluster i from response time perspective
            
            Cluster-1   | ..............
            ......      |
            Cluster n-1 | ..............
            
            Overall     | fpIdsOverall
                        | fpCountOverall
                        | AverageFPTimeOverall
            */
            long allfpcount = 0;
            StringBuilder allfpids = new StringBuilder();
            for(int i=0;i<clusters;i++){
                HashMap<String, String> fpInfo = new HashMap();
                int flowpath_count = ((ArrayList) ca.getAllClusters().get(i)).size();
                fpInfo.put("fpCountC"+i, "" + flowpath_count); 
                allfpcount += flowpath_count;
                StringBuilder fpIds = new StringBuilder();
                
                ((FlowPath) ((ArrayList) ca.getAllClusters().get(i)).get(0)).getClusterid();
                
                for(int j=0;j<flowpath_count;j++){
                   FlowPath fp = (FlowPath) ((ArrayList) ca.getAllClusters().get(i)).get(j);
                   ArrayList<MethodInstance> methodsArr = fp.methods;
                   String fpid = methodsArr.get(0).flowpath_id;

                    if(j==0){
                        fpIds = new StringBuilder(fpid);
                    }else{
                        fpIds.append(",").append(fpid);
                    }
   
                }

                if(i == 0){
                    allfpids = new StringBuilder(fpIds.toString());
                }else{
                    allfpids.append(",").append(fpIds);
                }

                    
                fpInfo.put("fpIdsC"+i, "" + fpIds);
                fpInfo.put("AverageFPTimeC"+i, "" + df.format(ca.avgFPtimeperCluster[i]));
                fpInfo.put("topContributorC"+i, "" + ca.Model.getClusterCentroids().get(0).attribute(ca.topContributor[i]).name());
                
                clusterInfo.add(fpInfo);
            }
            
            // OVERALL INFORMATION
            HashMap<String, String> overallInfo = new HashMap();
            overallInfo.put("fpIdsOverall", "" + allfpids);
            overallInfo.put("fpCountOverall", "" + allfpcount);
            overallInfo.put("AverageFPTimeOverall", "" + df.format(ca.averageflowpathtiming));
            clusterInfo.add(overallInfo);
            /*
                Methods wise info: one row per method holding, for every
                cluster, the method count, the cluster centroid value and the
                average, followed by the overall values.
            */
            
            Double[][] countperCluster = ca.countperCluster; 
            
            for(int i=0;i<methods;i++){
                HashMap<String, String> currRow = new HashMap();
                currRow.put("methodName", ca.Model.getClusterCentroids().get(0).attribute(i).name());
                for(int j=0;j<clusters;j++){
                    currRow.put("C"+j+"_methodCount", ""+ df.format(countperCluster[i][j]));
                    currRow.put("C"+j+"_cummST", "" + df.format(ca.Model.getClusterCentroids().get(j).value(i)));
                    if(Double.compare(countperCluster[i][j], 0.0d) > 0){
                    currRow.put("C"+j+"_avgST", df.format(ca.Model.getClusterCentroids().get(j).value(i) / countperCluster[i][j]) + "");
                    }else{
                        currRow.put("C"+j+"_avgST", "0");
                    }
                }
                currRow.put("overallCummST", df.format(ca.OverallClusters[i]) + "");
                currRow.put("overallCount", df.format(ca.countoverall[i]) + "");
                arrayListOutput.add(currRow);
            }
            String startTime = "";
            String endTime = "";
            if(ddrUtils.validateField(abs_starttime)){
                startTime = abs_starttime;
               
                    timePeriod.add(startTime);

            }
            if(ddrUtils.validateField(abs_endtime)){
                endTime = abs_endtime;
               
                timePeriod.add(endTime);

            }
        }catch(Exception e){logger.error("Exception in Flowpath Analyzer Data Method:{}", e);}
        finalOutput.put("clusterInfo", clusterInfo);
        finalOutput.put("data", arrayListOutput);
        finalOutput.put("timePeriod", timePeriod);
        finalOutput.put("signature", signature);
        return finalOutput;
    }

    private ArrayList<String> fetchDataFromDatabase(String cmdArgs) {
        logger.debug("Going to execute query....");
        String templateName = "KMean";
        String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
        VTStart vtStartObj = new VTStart(userName);
        ArrayList<String> dataList =new ArrayList<>();
        logger.debug(" vtStartObj:{}", vtStartObj);
        try {
        ResultSet rs = vtStartObj.getQueryDataInRS(cmdArgs, templateName, templatePath);
        StringBuilder sb = new StringBuilder();
        ResultSetMetaData rsmd = rs.getMetaData();
        int columnsNumber = rsmd.getColumnCount();
        int maxlimit=10000;
        int limcount = 0;
        while (rs.next() && limcount<maxlimit) {
            limcount++;
            for (int i = 1; i <= columnsNumber; i++) {

                sb.append(rs.getString(i)).append("|");

            }
            dataList.add(sb.substring(0, sb.toString().lastIndexOf("|")));
            sb.setLength(0);

        }
        } catch (Exception e) {
            logger.error("Exception : {}", e);
        }
        return dataList;
    }

    @Override
    public String getFlowpathQueryEx(HttpServletRequest request, FlowpathqueryExDTO flowpathqueryExDTO) {
        DDRUtils ddrUtils = new DDRUtils();
        String varTR = ddrUtils.testRunNo(flowpathqueryExDTO.getTestRun());
        long startVar = System.currentTimeMillis();
        String result = "";
        String key = "";
        
        if(ddrUtils.validateField(varTR)){
        //Step1: Create key for caching
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowpathqueryExDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
         //Step2: Initiate caching
          result = CachingManager.InitCache(key, 6, varTR);
        }
        if(null != result && !DDRUtils.isEmptyString(result)){    
            return result;
        }else{
        request.getRequestURL().toString();
        request.getQueryString();
        String queryId = flowpathqueryExDTO.getQueryId();

            String sessionId = request.getSession().getId();
            logger.debug("Rest Call Occured for fetching DBQueries. Requested URL :{} and Requested URL's Parameters :{}");
            logger.debug("All Config params are :{}", DrillDownConfig.showAllConfigParams());
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathQueryExJSON(DDRUtils.convertDTOToMultivaluedMap(flowpathqueryExDTO),enableJavaQuery,queryId,sessionId);
            logger.debug("Rest Call Completed for fetching DBQueries. Total Time Taken :{} ms.", (System.currentTimeMillis()-startVar));
            if(ddrUtils.validateField(varTR)){
            //Step3: Save the data in file for cache 
                CachingManager.saveDataIntoFile(key.hashCode(), result, 6, varTR);
            logger.debug("Data fetched from DB for DBReq Report....time :{} ms.", (System.currentTimeMillis()-startVar));
            }
        }
        return result;
    }
    
     /*
     *Input  : TrxFlowMapDTO trxFlowMapDTO
     *output : Return Controller Flow Map information
    */
    @Override
    public String getTransactionFlowQueryData(TrxFlowMapDTO trxFlowMapDTO) {
        HashMap<String, Object> jsonMap = new HashMap();
        String commandArgs = trxFlowMapDTO.getCmdArgs();
        int ndeId = trxFlowMapDTO.getNdeId();
        try {
            if (null == commandArgs) {
                return "[]";
            }
            logger.debug("getTransactionFlowQueryData Service called, cmdArgs: {}", commandArgs);
            TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, ndeId, userName);
            String jsonData = transactionFlowQuery.getFlowMapData(ndeId);
            logger.debug("getTransactionFlowQueryData Main data before compress: {}", jsonData.length());

            String compresssJson = LZString.compressToEncodedURIComponent(jsonData);
            logger.debug("getTransactionFlowQueryData Compress data after compress: {}", compresssJson.length());
            logger.debug("getTransactionFlowQueryData Transaction flowmap Data: {}", jsonData);

            String dataArray[] = {compresssJson};
            jsonMap.put("data", dataArray);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
            
        } catch (Exception e) {
            logger.error("getTransactionFlowQueryData Exception: {}", e);
            return "[]";
        }
    }
    
    
    
    @Override
    public String getTransactionFlowRootFPData(TrxFlowMapRootFpCheckDTO trxFlowMapRootFpCheckDTO) {
        HashMap<String, Object> jsonMap = new HashMap();
        String commandArgs = trxFlowMapRootFpCheckDTO.getCmdArgs();
        int ndeId = trxFlowMapRootFpCheckDTO.getNdeId();
        try {
            if (null == commandArgs) {
                jsonMap.put("data", "[]");
                Gson gson = new Gson();
                return gson.toJson(jsonMap);
            }
            
            logger.debug("getTransactionFlowQueryData Service called, cmdArgs: {}", commandArgs);
            TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, ndeId, userName);
            String jsonData = transactionFlowQuery.checkAndProvideInfo();
            logger.debug("getTransactionF lowQueryData Main data before compress: {}", jsonData.length());

            String compresssJson = LZString.compressToEncodedURIComponent(jsonData);
            logger.debug("getTransactionFlowQueryData Compress data after compress: {}", compresssJson.length());

            String dataArray[] = {compresssJson};
            jsonMap.put("data", dataArray);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
           
        } catch (Exception e) {
            logger.error("getTransactionFlowQueryData Exception: {}", e);
            jsonMap.put("data", "[]");
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        }
    }

@Override
  public String createSequenceDiagram (String obj, UriInfo info ) {
    DDRUtils ddrUtils = new DDRUtils();
    String strCmdArgs = null;
    String imageName = null;
    int filterGreaterThan = 0;
    int classWidth = 0;
    int highLightWallTime = 0;
    int filterTop = 0;
    String filters = null;
    String testRun = null;
    String ignoreFilterCallOuts = null;
    String negativeMethods=null;
    String varTR=null;
    String startTimeInDateFormat="";
     String endTimeInDateFormat="";
    long startVar = System.currentTimeMillis();
    String jsonData="";
    String key="";
    
    if (!obj.isEmpty()) {
      try {
        JSONParser parser = new JSONParser();
        JSONObject parsedJson = (JSONObject)parser.parse(obj);
        
        strCmdArgs = parsedJson.get("cmdArgs").toString();
        imageName = parsedJson.get("imageName").toString();
        filterGreaterThan = Integer.parseInt(parsedJson.get("filterGreaterThan").toString()) - 1;
        classWidth = Integer.parseInt(parsedJson.get("classWidth").toString());
        highLightWallTime = Integer.parseInt(parsedJson.get("highLightWallTime").toString());
        filterTop = Integer.parseInt(parsedJson.get("filterTop").toString());
        filters = parsedJson.get("filters").toString();
        
        testRun = parsedJson.get("testRun").toString();
        testRun = ddrUtils.testRunNo(testRun);
        ignoreFilterCallOuts = parsedJson.get("ignoreFilterCallOuts").toString();
        negativeMethods=parsedJson.get("selectedNegativeMethod").toString();
        String startTimeMS = parsedJson.get("startTimeINMS").toString();
        String endTimeMS = parsedJson.get("endTimeINMS").toString();
        if(parsedJson.get("cacheId")!=null){varTR=parsedJson.get("cacheId").toString();}         
        if (ddrUtils.validateField(startTimeMS)) {
	        startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTimeMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
         } 
        if (ddrUtils.validateField(endTimeMS)) {
          endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(endTimeMS), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
         } 
			} catch(Exception ex) {
        logger.debug("Exception ----- : {}",ex);
      }
    }
    
     //Check if the output of this service is already in cache. If yes, return the data from there.
    TreeMap<String, String>inputCmdMap= ddrUtils.jsonToMap(obj);
     if(ddrUtils.validateField(varTR)) {
	      key = CachingManager.getKeyForCaching(inputCmdMap);
          jsonData= CachingManager.InitCache(key,5,varTR)  ; 
      }
     if ((null != jsonData) && (!DDRUtils.isEmptyString(jsonData)))
        return jsonData;
    
    
    String strCmdName = "ndi_db_get_fp_data";
    String[][] arrResult = null;
    Vector vecCmdOutput = new Vector();
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
    logger.debug("executing ndi_get_fp_data Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);
    if(!bolRsltFlag) {
      logger.debug("getSeqDiagramData getMCT case for error case.... cmdargs: {}", strCmdArgs);
      String err="";
      for(int i=0;  i<vecCmdOutput.size(); i++)
        err=err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
      return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
    }
    int colsize;
    colsize = rptUtilsBean.split(vecCmdOutput.get(0).toString(),"|").length;
    
    arrResult = new String[vecCmdOutput.size()][colsize];
    try {
      for(int i = 0 ; i < vecCmdOutput.size(); i++) {
        String result = vecCmdOutput.get(i).toString();
        String[] arrCsv = result.split("\\|", -1);
        arrResult[i] = arrCsv.clone();
      }
    } catch(Exception e) {
      logger.error("ndi_get_fp_data", "", "", "Exception: {}",e);
    } 
    
    NDGenerateSequenceDiagram nDGenerateSequenceDiagram = new NDGenerateSequenceDiagram(testRun);
    nDGenerateSequenceDiagram.setFilterTop(filterTop);
    nDGenerateSequenceDiagram.setFilterGreaterThan(filterGreaterThan);
    nDGenerateSequenceDiagram.setHightlightWallTime(highLightWallTime);
    nDGenerateSequenceDiagram.setWidthOfBox(classWidth);
    StringBuffer msg = new StringBuffer();
    HashMap returnMap = new HashMap();
    String[] arrOfNegativeMethods=null;
    String[] arrOfSelectedList=null;
    if(ddrUtils.validateField(filters) || ddrUtils.validateField(negativeMethods)) {
      if(ddrUtils.validateField(filters)) {
        arrOfSelectedList= filters.split(",");
        returnMap.put("filters", arrOfSelectedList);
      }
       if(ddrUtils.validateField(negativeMethods))
         arrOfNegativeMethods=negativeMethods.split(",");
         
        arrResult =  nDGenerateSequenceDiagram.getArrayBasedOnFilterOnlyIfPckg(arrResult, arrOfSelectedList, msg, arrOfNegativeMethods);
    }
    nDGenerateSequenceDiagram.createSequenceDiagram(arrResult, imageName, msg, ignoreFilterCallOuts);
    try {
      if(msg.length() > 0) {
        logger.debug("executing ndi_get_fp_data msg length is greater than 0 hence returning..: {}", msg.toString());     
        returnMap.put("errorMsg", msg.toString());
      } else {
        String fullImageName;
        logger.debug("executing ndi_get_fp_data returning image name with ip and port..: {}");
        fullImageName = "/common/" + imageName;
        String hostName = info.getRequestUri().getScheme();
        returnMap.put("img", fullImageName);
      }
      returnMap.put("filterForTop", filterTop);
      returnMap.put("filterGreaterThan", filterGreaterThan);
      returnMap.put("highLightWallTime", highLightWallTime);
      returnMap.put("classWidth", classWidth);
      returnMap.put("startTimeInDateFormat", startTimeInDateFormat);
      returnMap.put("endTimeInDateFormat", endTimeInDateFormat);
      returnMap.put("coordinates", nDGenerateSequenceDiagram.getCoordinatesArrayList());
      returnMap.put("uniqueMethods", nDGenerateSequenceDiagram.getUniqueSignatureForFilter(arrResult));
      Gson gson = new GsonBuilder().create();
      jsonData=gson.toJson(returnMap);
      if(ddrUtils.validateField(varTR)) {
    	  CachingManager.saveDataIntoFile(key.hashCode(),jsonData,5,varTR);
         logger.debug("Data fetched from DB for Sequence Diagram....time: {} ms." ,(System.currentTimeMillis()-startVar));
      }
      return jsonData;
    } catch (Exception e) {
      logger.error("ndi_db_get_fp_data ","", "", "Exception: {}",e);
    }
    return "[]";
  }
@Override
  public String getDBReqExData(FptoDBRepDTO fpToDBRepDTO, HttpServletRequest request) {	
		 try {
			    DDRUtils ddrUtils = new DDRUtils();
			 	logger.debug("getDBReqData DB REQ CASE STARTED ....: {}");
			 	String varTR = ddrUtils.testRunNo(fpToDBRepDTO.getTestRun());
				long startVar = System.currentTimeMillis();
				String result="";
			    String key="";
			    //Check if the output of this service is already in cache. If yes, return the data from there.
			    if(ddrUtils.validateField(varTR)) {
				    	TreeMap<String, String> inputCmdMap= DDRUtils.generateMapsOfInputs(fpToDBRepDTO);
					    key = CachingManager.getKeyForCaching(inputCmdMap);
					    result = CachingManager.InitCache(key,6,varTR)  ; 
				 }
			    if ((null != result) && (!DDRUtils.isEmptyString(result)))
			        return result;
			    String sessionId = request.getSession().getId();
			    result=getDBReqExDataJSON(fpToDBRepDTO, sessionId);
			    if(ddrUtils.validateField(varTR)) {
			         CachingManager.saveDataIntoFile(key.hashCode(),result,6,varTR);
			         logger.debug("Data fetched from DB for DBReq Report....time: {} ms",(System.currentTimeMillis()-startVar));
			    }
			    return result;
		   }
		    catch(Exception e)
		    {
		    logger.error("Exception: {}",e);
		    return "NA";
		    }
  	}
    /**
     * This method is used to get DB request report data
     * @param fpToDBRepDTO
     * @param sessionId
     * @return jsonData
     */
    public String getDBReqExDataJSON(FptoDBRepDTO fpToDBRepDTO, String sessionId) {     
        new DDRUtils();
        long startTime = System.currentTimeMillis();
        logger.debug("RESTRESOURCE PROCESSOR Started *************************************************");
        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
          HashMap<String, Object> FpToDBdata = getFpToDBReport(fpToDBRepDTO, sessionId);
           gson = new Gson();
           if(FpToDBdata == null) { 
             jsonData=gson.toJson("[]");
          } else {
        	  jsonData=gson.toJson(FpToDBdata);
          }
          endTime = System.currentTimeMillis();      
          logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime - startTime));          
        } catch(Exception e) {
          logger.error("getDBReqDataCount Exception: {}",e);
          gson = new Gson();
          jsonData=gson.toJson(getErrorData(e.getLocalizedMessage()));
        }
        return jsonData;
    }
        
    public HashMap<String, Object> getFpToDBReport(FptoDBRepDTO fpToDBRepDTO, String sessionId) {
    String strCmdName = "ndi_db_get_sql_timing";
    DDRUtils ddrUtils = new DDRUtils();
    String cmdArgs = fpToDBRepDTO.getCmdArgs();
    String testRun = fpToDBRepDTO.getTestRun();
    testRun = ddrUtils.testRunNo(testRun);
    String strStartTime = fpToDBRepDTO.getStrStartTime();
    String strEndTime = fpToDBRepDTO.getStrEndTime();
    String urlIndex = fpToDBRepDTO.getUrlIndex();
    String tierId = fpToDBRepDTO.getTierId();
    String serverId = fpToDBRepDTO.getServerId();
    String appId = fpToDBRepDTO.getAppId();
    String flowpathInstance = fpToDBRepDTO.getFlowpathInstance();
    String showCount = fpToDBRepDTO.getShowCount();
    String statusCode = fpToDBRepDTO.getStatusCode();
    String object = fpToDBRepDTO.getObject();
    String btCategory = fpToDBRepDTO.getBtCategory();
    String queryTypeStr = fpToDBRepDTO.getQueryTypeStr();
    String nsUrlIndex = fpToDBRepDTO.getNsUrlIndex();
    String page  = fpToDBRepDTO.getPage();
    String pageIndex  = fpToDBRepDTO.getPageIndex();
    String script = fpToDBRepDTO.getScript();
    String transaction = fpToDBRepDTO.getTransaction();
    String location = fpToDBRepDTO.getLocation();
    String browser = fpToDBRepDTO.getBrowser();
    String access = fpToDBRepDTO.getAccess();
    String sqlIndex = fpToDBRepDTO.getSqlIndex();
    String queryId = fpToDBRepDTO.getQueryId();
    String pagination = " --limit " + fpToDBRepDTO.getLimit() + " --offset " + fpToDBRepDTO.getOffset();
    String strCmdArgs = "";
    if (cmdArgs != null) {
    	strCmdArgs = cmdArgs;
    }else {
    	// CMD ARGS
        StringBuilder cmdArgsBuilder = new StringBuilder();
        if(ddrUtils.validateField(testRun)) {	
        	cmdArgsBuilder.append(" --testrun ").append(testRun);
        }
        if(ddrUtils.validateField(object)) {
        	cmdArgsBuilder.append(" --object ").append(object);
        }
        if(ddrUtils.validateField(tierId)) {
        	cmdArgsBuilder.append(" --tierid ").append(tierId);
        }
        if(ddrUtils.validateField(serverId)) {
        	cmdArgsBuilder.append(" --serverid ").append(serverId);
        }
        if(ddrUtils.validateField(appId)) {
        	cmdArgsBuilder.append(" --appid ").append(appId);
        }
        if(ddrUtils.validateField(statusCode)) {
        	cmdArgsBuilder.append(" --status ").append(statusCode);
        }
        if(ddrUtils.validateField(urlIndex)) {
        	cmdArgsBuilder.append(" --urlidx ").append(fpToDBRepDTO.getUrlIndex());
        }
        if(ddrUtils.validateField(flowpathInstance)) {
        	cmdArgsBuilder.append(" --fpinstance ").append(flowpathInstance);
        }
        if(ddrUtils.validateField(btCategory)) {        
        	cmdArgsBuilder.append(" --btcategory ").append(btCategory);
        }
        if (ddrUtils.validateField(nsUrlIndex)) {
        	cmdArgsBuilder.append(" --nsurlidx ").append(nsUrlIndex);
        }
        if(ddrUtils.validateField(pageIndex)) { 
          cmdArgsBuilder.append(" --pageidx ").append(pageIndex);
        } else if(ddrUtils.validateField(page)) {
          cmdArgsBuilder.append(" --page ").append(page);
        }
        if(ddrUtils.validateField(script)) {
        	cmdArgsBuilder.append(" --script ").append(script);
        }
        if(ddrUtils.validateField(transaction)) {
        	cmdArgsBuilder.append(" --trans ").append(transaction);
        }
        if(ddrUtils.validateField(access)) {
        	cmdArgsBuilder.append(" --access ").append(access);
        }
        if(ddrUtils.validateField(browser)) {
        	cmdArgsBuilder.append(" --browser ").append(browser);
        }
        if(ddrUtils.validateField(location)) {
        	cmdArgsBuilder.append(" --location ").append(location);
        }
        if(ddrUtils.validateField(queryTypeStr)) {
        	cmdArgsBuilder.append(" --querytype ").append(queryTypeStr);
        }
        if(ddrUtils.validateField(sqlIndex)) { 
          cmdArgsBuilder.append(" --sqlindex ").append(sqlIndex);
        }
        strCmdArgs = cmdArgsBuilder.toString();
        // END: CMD ARGS
    }
    HashMap jsonMap = new HashMap();
    
    TransactionTracingExecuteQuery transactionTracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
    ArrayList<DBRequestReportDTO> list = new ArrayList<DBRequestReportDTO>();
    Vector vecCmdOutput = new Vector();
    Vector vecCountOutput = new Vector();
    CmdExec cmdExec = new CmdExec();
    boolean bolRsltFlag = false;
    boolean countResult = false;
    boolean isAvgTotalZero = true;
    String err = "";
    String CountArr[] = {"0", "0", "0"};
    
    String arrQueryType[] = {"Unknown", "Select", "Insert", "Update", "Delete", "Create", "Drop", "Call", "XA Transaction","CONNECTION"};
    
    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
    
    int queryCount = 0;
    if (ddrUtils.validateField(strStartTime) )
      strCmdArgs += " --abs_starttime " + (Long.parseLong(strStartTime) - 300000);
    if(ddrUtils.validateField(strEndTime) )
      strCmdArgs += " --abs_endtime " + (Long.parseLong(strEndTime) + 300000);
    
    if (showCount.equals("false")) {
      
      if("1".equals(enableJavaQuery)){
        Vector<String> queryVector = new Vector<String>();
        bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + pagination + " --only_query 1" , 0, userName, null);
        if (!bolRsltFlag) {
          for(int i=0;  i<queryVector.size(); i++)
            err=err.concat(queryVector.get(i).toString().trim().replace("'"," "));
          return ddrUtils.getErrorData(err);
        }
        if (null != queryVector && queryVector.size() > 0) {
          StringBuilder queryString = new StringBuilder();
          queryString.setLength(0);
          for (String string : queryVector) {
            queryString.append(string);
            queryString.append("\n");
          }
            DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getDBReqExData", "DBReqExData Query is: " + queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "DBReqExData Query", queryId,sessionId);
            DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getDBReqExData", "DBReqExData Query output is: " + vecCmdOutput.toString());
        } 
      } else {
        bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination , 0, userName, null);
      }
      
    
      if(!bolRsltFlag) {
        logger.debug("getDBReqData getDBReqData for error case hence returning .... cmdargs: {}", strCmdArgs);
        for(int i=0;  i<vecCmdOutput.size(); i++)
          err=err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
        return ddrUtils.getErrorData(err);
      }
      

      try {
        HashMap  <String, Integer>hm = new HashMap<String, Integer>();
        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
        for(int i=0; i<headers.length; i++)
          hm.put(headers[i],i);

        for (int i=1; i< vecCmdOutput.size(); i++) {
          String vecOut= vecCmdOutput.get(i).toString();
          String var[] = vecOut.split("\\|", headers.length);
          DBRequestReportDTO obj = new DBRequestReportDTO(var,hm,arrQueryType,i);
          queryCount +=  obj.getCount();
          list.add(obj);
        }
        for(int i=0; i<list.size(); i++) {
          double avgValue = list.get(i).getAvg();
          logger.debug("inside total avg loop value is: {} ",avgValue);
          if (avgValue > 0 )
          {
            logger.debug("non zero case at: {}",i);
            isAvgTotalZero=false;
            break;
          }
        }
        if (ddrUtils.validateField(strStartTime) ) {
          startTimeInDateFormat =   strStartTime;
        }
        if (ddrUtils.validateField(strEndTime) ) {
          endTimeInDateFormat =   strEndTime;
        }
  
        jsonMap.put("data", list);
        jsonMap.put("startTime",startTimeInDateFormat);
        jsonMap.put("endTime",endTimeInDateFormat);
        jsonMap.put("queryCount",queryCount);
        jsonMap.put("isAvgTotalZero",isAvgTotalZero);
      }catch(Exception e) {
        logger.error("getDBReqData Exception: {}",e);
        return ddrUtils.getErrorData(e.getLocalizedMessage());
      }
    } else {      
      if("1".equals(enableJavaQuery)){
        Vector<String> queryVector = new Vector<String>();
         countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1" , 0, userName, null);
         if (!countResult) {
          for(int i=0;  i<queryVector.size(); i++)
            err=err.concat(queryVector.get(i).toString().trim().replace("'"," "));
          return ddrUtils.getErrorData(err);
        }
        if (null != queryVector && queryVector.size() > 0) {
          StringBuilder queryString = new StringBuilder();
          queryString.setLength(0);
          for (String string : queryVector) {
            queryString.append(string);
            queryString.append("\n");
          }
          DDRQueryLogger.log(10000, testRun, "DDRServiceImpl", "getDBReqExData", " Query is: " + queryString.toString());
         countResult=RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "DBReqExData Count Query");
          DDRQueryLogger.log(5000, testRun, "DDRServiceImpl", "getDBReqExData", " Query output is: " + vecCountOutput.toString());
        }
      } else {
        countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1" , 0, userName, null);
        
      }
      if(!countResult) {
        for(int i=0;  i<vecCountOutput.size(); i++)
          err=err.concat(vecCountOutput.get(i).toString().trim().replace("'"," "));
        return ddrUtils.getErrorData(err);
      }
      
      try {
      if(vecCountOutput != null && vecCountOutput.size() > 1) {
          CountArr = vecCountOutput.get(1).toString().split("\\|");
        }
      jsonMap.put("totalCount", CountArr[0]);
      }catch(Exception e) {
        logger.error("getDBReqDataCount Exception: {}",e);
        return ddrUtils.getErrorData(e.getLocalizedMessage());
      }
    }
    return jsonMap;
  }
  @Override
  public String getdbParamData(String varTR, DBParamDTO dbParamDTO) {
    try {
      DDRUtils ddrUtils=new DDRUtils();
      String result = "";
      String key = "";
      if(ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapsOfInputs(dbParamDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        result = CachingManager.InitCache(key, 64, varTR);
      }
      if(null != result && !ddrUtils.isEmptyString(result))
      {
        return result;
      }    
      String flowpathInstance = dbParamDTO.getFlowpathInstance();
      String sqlIndex = dbParamDTO.getSqlIndex();
      String testRun = dbParamDTO.getTestRun();
      String strStartTime = dbParamDTO.getStrStartTime();
      String strEndTime = dbParamDTO.getStrEndTime();
      String tierId = dbParamDTO.getTierId();
      String serverId = dbParamDTO.getServerId();
      String appId = dbParamDTO.getAppId();
      HashMap jsonMap = new HashMap();
      Gson gson = new GsonBuilder().create();
      jsonMap.put("data",RestResourceHandler.dbQueryParamConverter(testRun, flowpathInstance, tierId, serverId, appId, sqlIndex, strStartTime, strEndTime));
      return gson.toJson(jsonMap);
    } catch (Exception e) {
      logger.error("Exception:{}",e);
      return "NA";
    }

  }


  @Override
  public String getGroupedExceptionData(HttpServletRequest request, GroupExceptionDTO groupExceptionDTO) {
    
    try {
      DDRUtils ddrUtils = new DDRUtils();
      String varTR = ddrUtils.testRunNo(groupExceptionDTO.getTestRun());
      long startVar = System.currentTimeMillis();
      String result = "";
      String key = "";
      if(ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = ddrUtils.generateMapsOfInputs(groupExceptionDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);

        result = CachingManager.InitCache(key, 71, varTR);
      }
      if(null != result && !ddrUtils.isEmptyString(result))
      {
        return result;
      }    
         
      String sessionId = request.getSession().getId();
      result = getGroupedExceptionJSON(groupExceptionDTO, sessionId);
      
      if(ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 71, varTR);
        logger.debug("Data fetched from DB for Group Exception Report....time: {} ms.", (System.currentTimeMillis() - startVar));
      }
      return result;
    } catch (Exception e) {
      logger.error("Exception: {}",e);
      return "NA";
    }
  }
  
/*
 * For generating grouped Exception data. 
 * @param groupExceptionDTO
 */
 public String getGroupedExceptionJSON(GroupExceptionDTO groupExceptionDTO, String sessionId){
  long startTime=System.currentTimeMillis();
  DDRUtils ddrUtils=new DDRUtils();
  logger.debug("Group Exception Json Started *************************************************");
    String jsonData = "";
    long endTime = 0;
    Gson gson=null;
    try {
      HashMap<String, Object> groupExceptionData = getGroupedExceptionReport(groupExceptionDTO, sessionId);
       gson = new Gson();
      if (groupExceptionData == null) {
        jsonData = gson.toJson("[]");
      } else {
         jsonData = gson.toJson(groupExceptionData);
      }
       endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime-startTime));
      return jsonData;
    } catch (Exception e) {
      logger.error("getExceptionSummaryReport Exception: {}",e);
       gson = new Gson();
      jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
      return jsonData;
    }
  }
 
 
 /*
  * The below API will return the backend ID for the given backend name. 
  */
 public String getBackendID(String testRun, String backendName) {
   DDRUtils ddrUtils = new DDRUtils();
   if(!ddrUtils.validateField(backendName)) {
     return "";
   }
   int tRun =  Integer.decode(ddrUtils.testRunNo(testRun));
   ConcurrentHashMap<Integer, String> metaDataMap = null;
   NDTestRunMetaData ndTRMetaData = (NDTestRunMetaData) NDMetaData.testRunDataMetaDataMap.get(tRun);
   if (ndTRMetaData == null) {
     ndTRMetaData = NDMetaData.addTestRunEntryIntoMap(tRun);
   }
   metaDataMap = ndTRMetaData.getEntityMap();
   if(null != metaDataMap) {
     return getbackendIdFromMap(metaDataMap, backendName); 
   }
   return "";
}


public HashMap<String, Object> getGroupedExceptionReport(GroupExceptionDTO groupExceptionDTO, String sessionId) {
    String strCmdName = "ndi_db_get_exception_data";

    DDRUtils ddrUtils = new DDRUtils();
    String testRun = groupExceptionDTO.getTestRun();
    testRun = ddrUtils.testRunNo(testRun);
    String fpInstance = groupExceptionDTO.getFlowPathInstance();
    String tierId = groupExceptionDTO.getTierid();
    String serverId = groupExceptionDTO.getServerid();
    String appId = groupExceptionDTO.getAppid();
    String tierName = groupExceptionDTO.getTierName();
    String serverName = groupExceptionDTO.getServerName();
    String appName = groupExceptionDTO.getAppName();
    String strStartTime = groupExceptionDTO.getStrStartTime();
    String strEndTime = groupExceptionDTO.getStrEndTime();
    String failedQuery = groupExceptionDTO.getFailedQuery();
    String backendId = groupExceptionDTO.getBackendid();
    String backendName = groupExceptionDTO.getBackendName();
    String backendSubType = groupExceptionDTO.getBackendSubType() ;
    String exceptionClassId = groupExceptionDTO.getExceptionClassId();
    String templateName = groupExceptionDTO.getTemplateName();
    logger.debug("exception class id: {} ",exceptionClassId);
    String groupby= groupExceptionDTO.getGroupby();
    String orderby = groupExceptionDTO.getOrderby();
    String btCategory = groupExceptionDTO.getBtCategory();
    String statusCode = groupExceptionDTO.getStatusCode();
    String seqno = groupExceptionDTO.getSeqno();
    String errorCount = groupExceptionDTO.getCalloutError();
    String pagination = " --limit " + groupExceptionDTO.getLimit() + " --offset " + groupExceptionDTO.getOffset();
    
    String excClassId = groupExceptionDTO.getExcClassId();
    String excCauseId = groupExceptionDTO.getExcCauseId();
    String excMsgId = groupExceptionDTO.getExcMsgId(); 
    String excThrowingClassId = groupExceptionDTO.getExcThrowingClassId();
    String excThrowingMethodId = groupExceptionDTO.getExcThrowingMethodId();
    String excStackTraceId = groupExceptionDTO.getExcStackTraceId();
    String excStackTraceName = groupExceptionDTO.getExcStackTraceName(); 

    String excpClassName = groupExceptionDTO.getExcepClsName();
    String queryId = groupExceptionDTO.getQueryId();
    String nsUrlIndex = groupExceptionDTO.getNsUrlIndex();
    String page = groupExceptionDTO.getPage();
    String pageIndex = groupExceptionDTO.getPageIndex();
    String script = groupExceptionDTO.getScript();
    String transaction = groupExceptionDTO.getTransaction();
    
    String location = groupExceptionDTO.getLocation();
    String browser = groupExceptionDTO.getBrowser();
    String access = groupExceptionDTO.getAccess();

    String startTimeInDateFormat = "";
    String endTimeInDateFormat = "";
   
    if (ddrUtils.validateField(excpClassName) && !excpClassName.toLowerCase().equals("overall")) {
      String classID = null;
      
      
      
      if (null==NDMetaData.cachedExceptionMetaData || NDMetaData.cachedExceptionMetaData.isEmpty()) {
        NDMetaData.cachedExceptionMetaData = new ConcurrentHashMap<>();
      } else {
        HashMap<String, String> exceptionMetaData = (HashMap)NDMetaData.cachedExceptionMetaData.get(testRun);
        if (exceptionMetaData != null) {
          classID = exceptionMetaData.get(excpClassName);
        }
      }
      
      if (null == classID) {
        HashMap<String, String> exceptionMetaData = (HashMap)NDMetaData.cachedExceptionMetaData.get(testRun);
        // Single quotes are doubled so the class name cannot end the SQL string literal
        String queryClassId = "select exceptionclassid from NDExceptionClass_" + testRun + 
          " where exceptionclassname ilike \'%" + excpClassName.replace("'", "''") + "%\';";

        Vector<String> vecCmdOutput = new Vector<String>();
        DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryClassId);
        boolean bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryClassId, "dorrerio", vecCmdOutput, "Getting Exception ID from MetaData");
        DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCmdOutput.toString());
        if (bolRsltFlag && null != vecCmdOutput && vecCmdOutput.size() > 1) {
          classID = vecCmdOutput.get(1);
           
          if (null == exceptionMetaData) {
            exceptionMetaData = new HashMap<String, String>();
          }
          exceptionMetaData.put(excpClassName, classID);
          NDMetaData.cachedExceptionMetaData.put(testRun, exceptionMetaData);
        }
      }
      excClassId = classID;
    }
    
    // Resolve tier, server and app ids from their names when no tier id is given.
    if (!ddrUtils.validateField(tierId)) {
      if (ddrUtils.validateField(tierName)) {
        GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
        String TSAIds = getTierServerAppId.getTierServerAppId(testRun,tierName,serverName,appName);
        if (TSAIds != null && !TSAIds.equals("")) {
          String[] tsaArr = TSAIds.split(":");
          if (tsaArr.length > 0) {
            tierId = tsaArr[0];
            serverId = tsaArr[1];
            appId = tsaArr[2];
          }
        }
      }
    } 

    HashMap jsonMap=new HashMap();
    ArrayList<ExceptionSummaryReportDTO> list = new ArrayList<ExceptionSummaryReportDTO>();
    Vector vecCmdOutput = new Vector();
    Vector vecCountOutput = new Vector();
    String count = "0";
    StringBuilder strCmdArgs = new StringBuilder();
    if (ddrUtils.validateField(testRun))
      strCmdArgs.append(" --testrun ").append(testRun).append(" --object 15 ");
    validateField(strCmdArgs, statusCode, " --status");
    validateField(strCmdArgs, fpInstance, " --fpinstance");
    validateField(strCmdArgs, tierId, " --tierid");
    validateField(strCmdArgs, serverId, " --serverid");
    validateField(strCmdArgs, appId, " --appid");
    if(ddrUtils.validateField(strStartTime))
    {
      validateField(strCmdArgs, strStartTime, " --abs_starttime");
       startTimeInDateFormat = strStartTime;
    }     
    if(ddrUtils.validateField(strEndTime))
    {
      validateField(strCmdArgs, strEndTime, " --abs_endtime");
       endTimeInDateFormat = strEndTime;
    }    
    validateField(strCmdArgs, failedQuery, " --error_callout");
    if(ddrUtils.validateField(backendId)) {     
      validateField(strCmdArgs, backendId, " --backendid");
    } else if (ddrUtils.validateField(backendName)) {
        backendId = getBackendID(testRun, backendName);
        if(ddrUtils.validateField(backendId)) {
          validateField(strCmdArgs, backendId, " --backendid");
        }
    }

    if(!ddrUtils.validateField(backendId) && ddrUtils.validateField(backendName)){
      // special characters of the backend name are written as HTML character references
      strCmdArgs.append(" --backendname \"").append((backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;"))).append("\" ");
     }
     validateField(strCmdArgs, backendSubType, " --backend_subtype");
     validateField(strCmdArgs, groupby, " --group");
     validateField(strCmdArgs, orderby, " --order");
     validateField(strCmdArgs, btCategory, " --btcategory");
     validateField(strCmdArgs, excClassId, " --excclsid");
    
    if (!ddrUtils.validateField(excClassId)) {
      validateField(strCmdArgs, exceptionClassId, " --excclsid");
    }
    
    validateField(strCmdArgs, excMsgId, " --excmsgid"); 
    validateField(strCmdArgs, excCauseId, " --exccauseid");
    validateField(strCmdArgs, excThrowingClassId, " --excthrclsid");
    validateField(strCmdArgs, excThrowingMethodId, " --excthrmtdid");
    validateField(strCmdArgs, excStackTraceId, " --excstktrcid");
    
    if (!ddrUtils.validateField(excStackTraceId)) {
      validateField(strCmdArgs, excStackTraceName, " --excstacktrace");
    }

    validateField(strCmdArgs, nsUrlIndex, " --nsurlidx");
    validateField(strCmdArgs, page, " --page");
    validateField(strCmdArgs, pageIndex, " --pageidx");
    validateField(strCmdArgs, script, " --script");
    validateField(strCmdArgs, transaction, " --trans");
    
    validateField(strCmdArgs, access, " --access");
    validateField(strCmdArgs, browser, " --browser");
    validateField(strCmdArgs, location, " --location");
    
    validateField(strCmdArgs, seqno, " --seqnum");
    
    if (ddrUtils.validateField(errorCount) && "true".equals(errorCount)) {
      strCmdArgs.append(" --error_callout 1");
    }
    boolean bolRsltFlag = false, countResult = false;
    String err = "";

    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed : {}", strCmdArgs);
    
    String isVelocity = Config.getIntValue("isVelocity", "0");
    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
    if (isVelocity.equals("1") && null != templateName && null != templatePath ) {
        logger.debug("going to get query data using velocity using template:{} ..............................................", templateName);
        VTStart vtStartObj = new VTStart(userName);
        VTArgsModel vtArgsModelObj= vtStartObj.getQueryDataInVector(strCmdArgs.toString() + pagination, templateName, templatePath);
        vecCmdOutput = vtArgsModelObj.getResult();
        vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs.toString() + pagination, templateName, templatePath,"countQuery");
        count = vtArgsModelObj.getCount();
        logger.debug("total count: {}",count);
        if(null==vecCmdOutput) {
          logger.error("No results from query. Where command: {} ", strCmdArgs.toString());
          err = "No result from query";
          return ddrUtils.getErrorData(err); 
        }
      } else {
        logger.debug("going to get query data using SHELL  C query..............................................");
        CmdExec cmdExec=new CmdExec();
        if ("1".equals(enableJavaQuery)) {
          Vector<String> queryVector = new Vector<String>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + pagination + " --only_query 1", 0, userName, null);
          if (!bolRsltFlag) {
            for (int i=0;i < queryVector.size(); i++) {
              err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
            } 
            return ddrUtils.getErrorData(err);
          }

          if ((null != queryVector) && queryVector.size() > 0) {
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
              queryString.append(string);
              queryString.append("\n");
            }
            
            DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "GroupedExceptionData Query", queryId,sessionId);
            DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCmdOutput.toString());
          }
        } else {
          bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString() + pagination, 0, userName, null); 
        }
          if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<String>();
            countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1 --get_count 1", 0, userName, null); 
            if (!countResult) {
              for (int i=0;i < queryVector.size(); i++) {
                err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
              } 
              return ddrUtils.getErrorData(err);
            }

            if ((null != queryVector) && queryVector.size() > 0) {
              StringBuilder queryString = new StringBuilder();
              queryString.setLength(0);
              for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
              }
              DDRQueryLogger.log(10000,testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query is: "+queryString.toString());
              countResult = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCountOutput, "GroupedException Count Query");
              DDRQueryLogger.log(5000, testRun,DDRServiceImpl.class.getSimpleName(),"getGroupedExceptionData"," Query Output is: "+vecCountOutput.toString());
            }              
          } else {
            countResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs.toString() + " --get_count 1", 0, userName, null);
          }

        if ((!bolRsltFlag)|| !countResult) {
          logger.debug("getExceptionSummaryReport for error case hence returning ....: {}", strCmdArgs.toString());
          if (!bolRsltFlag) {
            for (int i=0;i < vecCmdOutput.size(); i++) {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            } 
            return ddrUtils.getErrorData(err);
          }
          for (int i=0;i < vecCountOutput.size(); i++) {
            err = err.concat(vecCountOutput.get(i).toString().trim().replace("'", " "));
          } 
          return ddrUtils.getErrorData(err);
        }

          String[] CountArr = {"0", "0", "0"};
          if ((vecCountOutput != null) && (vecCountOutput.size() > 1)) {
            CountArr = vecCountOutput.get(1).toString().split("\\|");
          }
          count = CountArr[0];
      }   
    try {   
      HashMap<String,Integer> hm = new HashMap<>();
      String [] headers = vecCmdOutput.get(0).toString().split("\\|");
      for(int i=0;i<headers.length;i++){
        hm.put(headers[i], i);
      }
      for (int i=1; i<vecCmdOutput.size(); i++) {
        String vecOut = vecCmdOutput.get(i).toString();
        String[] var=vecOut.split("\\|");
        ExceptionSummaryReportDTO obj=new ExceptionSummaryReportDTO(var,hm);
        list.add(obj);
      }
      
      jsonMap.put("totalCount", count);
      jsonMap.put("data", list);
      jsonMap.put("startTime", startTimeInDateFormat);
      jsonMap.put("endTime", endTimeInDateFormat);
      return jsonMap;
    } catch (Exception e) {     
      logger.error("getExceptionSummaryReport Exception: {}",e);
      return ddrUtils.getErrorData(e.getLocalizedMessage());
    }
  }

  @Override
  public String getExceptionData( HttpServletRequest request, ExceptionReportDTO exceptionReportDTO) {
    logger.debug("getExceptionData DB REQ CASE STARTED ....: {}");
    try{
      DDRUtils ddrUtils = new DDRUtils();
      String varTR = ddrUtils.testRunNo(exceptionReportDTO.getTestRun());
      long startVar = System.currentTimeMillis();
      String result = "";
      String key= "";
      //caching of exception data
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(exceptionReportDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        result = CachingManager.InitCache(key, 7, varTR);
      }
      if (null != result && !DDRUtils.isEmptyString(result)) {
        return result;
      }
      String sessionId = request.getSession().getId();
      result = this.getExceptionReportJSON(exceptionReportDTO,sessionId);
      if (ddrUtils.validateField(varTR)) //cache data
      {
        CachingManager.saveDataIntoFile(key.hashCode(),result,7,varTR);
        logger.debug("Data  fetched from DB for Exception Report whlie velocity off ....time:{} ms.",(System.currentTimeMillis()-startVar));
      }

      return result;
    } catch (Exception e) {
      logger.error("getExceptionData Exception: {}", e);
    }
    return "NA";
  }
  
  public String getExceptionReportJSON(ExceptionReportDTO exceptionReportDTO, String sessionId) {
    long startTime = System.currentTimeMillis();
    DDRUtils ddrUtils = new DDRUtils();
    logger.debug("Exception Report Json Started *************************************************");
    String jsonData="";
    long endTime = 0;
    Gson gson = null;
    try {
      //Converting data to Json
      HashMap<String, Object> getExceptionReportData  = this.getExceptionReport(exceptionReportDTO, sessionId);
      gson = new Gson();
      if (getExceptionReportData == null) {
        jsonData = gson.toJson("[]");
      } else {
        jsonData = gson.toJson(getExceptionReportData);
      }
      endTime = System.currentTimeMillis();
      logger.debug("JSON Creation completed. Total time taken : {} ms.",(endTime - startTime));
      return jsonData;
    } catch (Exception e) {
      logger.error("getExceptionData Exception: {}", e);
      gson = new Gson();
      jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
    }
    return jsonData;
  }
  
  public HashMap<String, Object> getExceptionReport(ExceptionReportDTO exceptionReportDTO, String sessionId)
  {
	  DDRUtils ddrUtils = new DDRUtils();
	    String strCmdName = "ndi_db_get_exception_data";
	    String strCmdArgs = "";
	    String testRun = exceptionReportDTO.getTestRun();
	    testRun = ddrUtils.testRunNo(testRun);
	    String fpInstance = exceptionReportDTO.getFlowPathInstance();
	    String tierId = exceptionReportDTO.getTierId();
	    String serverId = exceptionReportDTO.getServerId();
	    String appId = exceptionReportDTO.getAppId();
	    //names used to look up tier, server and application ids
	    String tierName = exceptionReportDTO.getTierName();
	    String serverName = exceptionReportDTO.getServerName();
	    String appName = exceptionReportDTO.getAppName();

	    String strStartTime = exceptionReportDTO.getStrStartTime();
	    String strEndTime = exceptionReportDTO.getStrEndTime();
	    String failedQuery = exceptionReportDTO.getFailedQuery();
	    String backendId = exceptionReportDTO.getBackendId();
	    String backendName = exceptionReportDTO.getBackendName(); //used to fetch backendId by backendName when backendId is not passed
	    String backendSubType = exceptionReportDTO.getBackendSubType();
	    String exceptionClassId = exceptionReportDTO.getExceptionClassId();
	    String throwingClassId = exceptionReportDTO.getThrowingClassId();
	    String throwingMethodId = exceptionReportDTO.getThrowingMethodId();
	    String excMsgId = exceptionReportDTO.getExcMsgId();
	    String excCauseId = exceptionReportDTO.getExcCauseId();
	    String excStackTraceId = exceptionReportDTO.getExcStackTraceId();
	    String excStackTraceName = exceptionReportDTO.getExcStackTraceName();
	    String templateName = exceptionReportDTO.getTemplateName();
	    String pagination = exceptionReportDTO.getPagination();
	    String showCount = exceptionReportDTO.getShowCount();
	    String seqno = exceptionReportDTO.getSeqno();
	    String errorCount = exceptionReportDTO.getErrorCount(); //for showing only error case
	    String urlIdx = exceptionReportDTO.getUrlIdx();

	    String cmdArgs = exceptionReportDTO.getCmdArgs();
	    String nsUrlIndex = exceptionReportDTO.getNsUrlIndex();
	    String page = exceptionReportDTO.getPage();
	    String pageIndex = exceptionReportDTO.getPageIndex();
	    String script = exceptionReportDTO.getScript();
	    String transaction = exceptionReportDTO.getTransaction();
	    String location = exceptionReportDTO.getLocation();
	    String browser = exceptionReportDTO.getBrowser();
	    String access = exceptionReportDTO.getAccess();
	    String queryId = exceptionReportDTO.getQueryId();
	 	  String apiOnly = exceptionReportDTO.getApiOnly();
	 	//resolve tier, server and application ids from names when tierId is not passed
	    if(!ddrUtils.validateField(tierId))
	    {
	      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
	      String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
	      if(TSAIds != null && !TSAIds.equals(""))
	      {
	        String[] tsaArr = TSAIds.split(":");
	        if(tsaArr.length > 0)
	        {
	          tierId = tsaArr[0];
	          serverId = tsaArr[1];
	          appId = tsaArr[2];
	        }
	      }
	    }

	    HashMap jsonMap = new HashMap(); //json model for exception report
	    ArrayList<ExceptionReportDto> list = new ArrayList<>();
	    Vector vecCmdOutput = new Vector();
	    Vector vecCountOutput = new Vector();
	    String count = "0";
	    CmdExec cmdExec = new CmdExec();
	    String startTimeInDateFormat = "";
	    String endTimeInDateFormat = "";
	    if (ddrUtils.validateField(testRun)) {

	      strCmdArgs = " --testrun " + testRun + " --object 15 --status -2";
	    }

	    if (ddrUtils.validateField(fpInstance)) {

	      strCmdArgs  += " --fpinstance " + fpInstance;
	    }
	    if (ddrUtils.validateField(tierId)) {

	      strCmdArgs  += " --tierid " + tierId;
	    }	    
	    if (ddrUtils.validateField(serverId)) {

	      strCmdArgs  += " --serverid " + serverId;
	    } 
	    if (ddrUtils.validateField(appId)) {

	      strCmdArgs  += " --appid " + appId;
	    } 
	    if (ddrUtils.validateField(strStartTime)) {

	      strCmdArgs  += " --abs_starttime " + strStartTime;
	      //convert the time long value into string i.e format : MM/dd/yy HH:mm:ss
	      startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss",TimeZone.getDefault());
	    } 

	    if (ddrUtils.validateField(strEndTime)) {

	      strCmdArgs  += " --abs_endtime " + strEndTime;
	      //convert the time long value into string i.e format : MM/dd/yy HH:mm:ss
	      endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

	    } 
	    if (ddrUtils.validateField(failedQuery)) {

	      strCmdArgs  += " --error_callout " + failedQuery;
	    } 
	    if (ddrUtils.validateField(backendId)) 
	    {
	      strCmdArgs  += " --backendid " + backendId;
	    }
	    else if(ddrUtils.validateField(backendName)) //backendId not passed, fetch backendId by backend name
	    {
	      backendId = getBackendID(testRun, backendName);
	      if(ddrUtils.validateField(backendId))
	        strCmdArgs  += " --backendid " + backendId;
	    } 
	    if (ddrUtils.validateField(backendSubType)) {

	      strCmdArgs  += " --backend_subtype " + backendSubType;
	    }
	    if(!ddrUtils.validateField(backendId) && ddrUtils.validateField(backendName))
	    {
	      //encode separator and special characters in the backend name
	      backendName = backendName.replace(",", "&#044;").replace("|", "&#124;").replace(":", "&#58;").replace(".", "&#46;").replace("'", "&#039;").replace("\"", "&#034;").replace("\\\\", "&#092;").replace("\n", "&#010;");
	      strCmdArgs += " --backendname \""+backendName + "\"";
	    }
	    if (ddrUtils.validateField(exceptionClassId)) {

	      strCmdArgs  += " --excclsid " + exceptionClassId;
	    }
	    if (ddrUtils.validateField(throwingClassId)) {

	      strCmdArgs  += " --excthrclsid " + throwingClassId;
	    }
	    if (ddrUtils.validateField(throwingMethodId)) {

	      strCmdArgs  += " --excthrmtdid " + throwingMethodId;
	    }
	    if (ddrUtils.validateField(seqno)) {

	      strCmdArgs  += " --seqnum " + seqno;
	    } 
	    if (ddrUtils.validateField(urlIdx)) {

	      strCmdArgs  += " --urlidx " + urlIdx;
	    }
	    if (ddrUtils.validateField(excMsgId)) {

	      strCmdArgs  += " --excmsgid " + excMsgId;
	    }  
	    if (ddrUtils.validateField(excCauseId)) {

	      strCmdArgs  += " --exccauseid " + excCauseId;
	    } 
	    if (ddrUtils.validateField(excStackTraceId)) {

	      strCmdArgs  += " --excstktrcid " + excStackTraceId;
	    }
	    else if (ddrUtils.validateField(excStackTraceName)) { //stacktrace by name

	      strCmdArgs  += " --excstacktrace " + excStackTraceName;
	    }
	    if (ddrUtils.validateField(nsUrlIndex)) {

	      strCmdArgs  += " --nsurlidx " + nsUrlIndex;
	    } 
	    if (ddrUtils.validateField(page)) {

	      strCmdArgs  += " --page " + page;
	    } 
	    if (ddrUtils.validateField(pageIndex)) {

	      strCmdArgs  += " --pageidx " + pageIndex;
	    } 
	    if (ddrUtils.validateField(script)) {

	      strCmdArgs  += " --script " + script;
	    } 
	    if (ddrUtils.validateField(transaction)) {

	      strCmdArgs  += " --trans " + transaction;
	    } 
	    if (ddrUtils.validateField(access)) {

	      strCmdArgs  += " --access " + access;
	    } 
	    if (ddrUtils.validateField(browser)) {

	      strCmdArgs  += " --browser " + browser;
	    } 
	    if (ddrUtils.validateField(location)) {

	      strCmdArgs  += " --location " + location;
	    } 
	    if (ddrUtils.validateField(errorCount) && errorCount.equals("true")) {

	      strCmdArgs  += " --error_callout 1";
	    }
	    if (ddrUtils.validateField(apiOnly) && apiOnly.equals("1")) {
	      strCmdArgs  += " --fp_excp_join 1";
	    }

	    if(null != cmdArgs)
	    {
	      strCmdArgs = cmdArgs; //explicitly passed command arguments replace the built ones
	    }

	    if(null == pagination)
	    {
	      pagination="";
	    }

	    TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	    String isVelocity = Config.getIntValue("isVelocity","0");
	    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates"; 
	    logger.debug("Rest Call Occured for fetching Grouped Exception data. CmdArgs Fomed: {}",strCmdArgs);

	    if(isVelocity.equals("1") && null != templateName && null != templatePath )
	    {
	      logger.debug("going to get query data using velocity..............................................");
	      VTStart vtStartObj = new VTStart(userName);

	      VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs+pagination, templateName, templatePath);
	      vecCmdOutput = vtArgsModelObj.getResult();
	      vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs+pagination, templateName, templatePath, "countQuery");
	      count = vtArgsModelObj.getCount();
	      logger.debug("total count:{}",count);
	      try {
	        HashMap<String, Integer> hm = new HashMap<>();
	        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	        //backend ids found in the rows, resolved to names afterwards
          Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
	        for (int i = 0 ; i < headers.length; i++) {
	          hm.put(headers[i], i);
	        }
	        for (int i = 1; i < vecCmdOutput.size(); i++) {
	          String vecOut = vecCmdOutput.get(i).toString();
	          String[] var = vecOut.split("\\|",-1);
	          ExceptionReportDto obj = new ExceptionReportDto(var,hm);
	          if(!obj.getBackendId().equals("-1") && !obj.getBackendId().equals("-"))
	            uniqueBackendIdSet.add(Integer.parseInt(obj.getBackendId()));
	          list.add(obj);
	        }
	        if(uniqueBackendIdSet.size() > 0)
	        {
	          ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
	          HashMap<Integer, String> map = new HashMap<>();
	          for (int backendid : uniqueBackendIdSet) {
	            String backendname = metadataMap.get(backendid);
	            map.put(backendid, backendname);
	            String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
	            if(! readedbackendName.equals(map.get(backendid)))
	              map.put(backendid, readedbackendName);
	          }
	          //adding backendidandName hashmap in jsonMap
	          jsonMap.put("backendidandName", map);
	        }
	        if (null == vecCmdOutput) {//Vector is null
	          logger.error("getExceptionData No results from query. Where command : {}",strCmdArgs);
	          String err = "No result from query";
	          return ddrUtils.getErrorData(err);
	        }
	        jsonMap.put("totalCount", count); 
	        jsonMap.put("data", list);
	        jsonMap.put("startTime", startTimeInDateFormat); 
	        jsonMap.put("endTime", endTimeInDateFormat);
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }

	    boolean bolRsltFlag = false;
	    boolean countResult = false;
	    String err = "";
	    String[] CountArr = {"0" , "0" , "0"}; 
	    if(showCount.equals("false")) {
	      if("1".equals(enableJavaQuery)) {

	        //Java based query execution: fetch the query text first, then run it
	        Vector<String> queryVector = new Vector();
	        bolRsltFlag  =  cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + pagination + " --only_query 1", 0, userName, null);
	        if (!bolRsltFlag) {
	          //if fail to run Jquery then take error from queryVector
	          for (int i = 0 ; i < queryVector.size(); i++) {//Vector contain Error data
	            err = err.concat(queryVector.get(i).toString().trim().replace("'"," "));
	          }
	          return ddrUtils.getErrorData(err);
	        }
	        else if (null != queryVector && queryVector.size() > 0) {

	          StringBuilder queryString = new StringBuilder();
	          queryString.setLength(0);
	          for (String string : queryVector) {
	            queryString.append(string);
	            queryString.append("\n");
	          }
	          DDRQueryLogger.log(10000,testRun, "DDRServiceImpl","getExceptionData", " Query is: " + queryString.toString());
	          //Passing sessionId in executeJavaBasedQuery ...
	          bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString() ,userName,vecCmdOutput,"ExceptionData Query", queryId, sessionId);
	          DDRQueryLogger.log(5000,testRun, "DDRServiceImpl","getExceptionData", " Query Output is: " + vecCmdOutput.toString());
	        }
	      }
	      else {

	        bolRsltFlag  =  cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination, 0, userName, null);
	      }
	      if (!bolRsltFlag) {//for error case 
	        logger.debug("getExceptionData for error case hence returning ....:{}",strCmdArgs );
	        for (int i = 0 ; i < vecCmdOutput.size(); i++) {//Vector contain Error data
	          err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'"," "));
	        }
	        return ddrUtils.getErrorData(err); 
	      }

	      try {
	        HashMap<String, Integer> hm = new HashMap<>();
	        String[] headers = vecCmdOutput.get(0).toString().split("\\|");
	        //backend ids found in the rows, resolved to names afterwards
          Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
	        for (int i = 0 ; i < headers.length; i++) {
	          hm.put(headers[i], i);
	        }
	        for (int i = 1; i < vecCmdOutput.size(); i++) {
	          String vecOut = vecCmdOutput.get(i).toString();
	          String[] var = vecOut.split("\\|",-1);
	          ExceptionReportDto obj = new ExceptionReportDto(var,hm);
	          if(!obj.getBackendId().equals("-1") && !obj.getBackendId().equals("-"))
	            uniqueBackendIdSet.add(Integer.parseInt(obj.getBackendId()));
	          list.add(obj);
	        }
	        if(uniqueBackendIdSet.size() > 0)
	        {
	          ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun), uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
	          HashMap<Integer, String> map = new HashMap<>();
	          for (int backendid : uniqueBackendIdSet) {
	            String backendname = metadataMap.get(backendid);
	            map.put(backendid, backendname);
	            String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
	            if(! readedbackendName.equals(map.get(backendid)))
	              map.put(backendid, readedbackendName);
	          }
	          //adding backendidandName hashmap in jsonMap
	          jsonMap.put("backendidandName", map);
	        }
	        jsonMap.put("data", list);
	        jsonMap.put("startTime", startTimeInDateFormat); 
	        jsonMap.put("endTime", endTimeInDateFormat);
	        jsonMap.put("timeZoneOffset", new Date().getTimezoneOffset());
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }
	    else 
	    {
	      if("1".equals(enableJavaQuery)) {

	        //Java based query execution: fetch the count query text first, then run it
	        Vector<String> queryVector = new Vector();
	        countResult = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1 --get_count 1", 0, userName, null);
	        if (!countResult) {//if fail to run Jquery

	          //then take error from queryVector
	          for (int i = 0 ; i < queryVector.size(); i++) {
	            err = err.concat(queryVector.get(i).toString().trim().replace("'"," "));
	          }
	          return ddrUtils.getErrorData(err);
	        }
	        else if (null != queryVector && queryVector.size() > 0) {

	          StringBuilder queryString = new StringBuilder();
	          queryString.setLength(0);
	          for (String string : queryVector) {
	            queryString.append(string);
	            queryString.append("\n");
	          }

	          DDRQueryLogger.log(10000,testRun, "DDRServiceImpl","getExceptionData", " Query is: " + queryString.toString());
	          countResult   = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString() ,userName,vecCountOutput, "Exception Count Query");
	          DDRQueryLogger.log(5000,testRun, "DDRServiceImpl","getExceptionData", " Query Output is: " + vecCountOutput.toString());
	        }
	      }
	      else {
	        countResult  =  cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);
	      }

	      if (!countResult) {
	        logger.debug("getExceptionDataCount getExceptionData for error case hence returning .... cmdargs: {}",strCmdArgs );
	        for (int i = 0 ; i < vecCountOutput.size(); i++) {//Vector contain Error data
	          err = err.concat(vecCountOutput.get(i).toString().trim().replace("'"," "));
	        }
	        return ddrUtils.getErrorData(err);
	      }

	      try {
	        //get count of records
	        if (null != vecCountOutput && vecCountOutput.size() > 1) {

	          CountArr = vecCountOutput.get(1).toString().split("\\|");
	        }

	        count = CountArr[0];
	        jsonMap.put("totalCount", count);
	        return jsonMap;
	      }catch (Exception e) {
	        logger.error("getExceptionData Exception: {}", e);
	        return ddrUtils.getErrorData(e.getLocalizedMessage());
	      }
	    }
	  
  }

    @Override
    public String getMethodBody(ReadMethodBodyDTO readMethodBody) {
        DDRUtils ddrUtils = new DDRUtils();
        String testRun = ddrUtils.testRunNo(readMethodBody.getTestRun());
        String varTR = ddrUtils.testRunNo(readMethodBody.getTestRun());
        long startVar = System.currentTimeMillis();
        String jsonData = "";
        String key = "";
        boolean isClassSourceCode = ddrUtils.validateField(readMethodBody.getClassSourceCode());
        boolean isModifiedsourcecode = ddrUtils.validateField(readMethodBody.getIsModifiedSourcecode());

        if (ddrUtils.validateField(varTR)) {
            //use hash map to generate key and return key so that it can be used at the time of cache saving 
            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(readMethodBody);
            key = CachingManager.getKeyForCaching(inputCmdMap);
            jsonData = CachingManager.InitCache(key, 13, varTR);
        }
        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
            return jsonData;
        }

        HashMap jsonMap = new HashMap<>();

        String packageName = "";
        String sourceFile = "";
        String methodName = "";
        String lineNum = "";
        String sLlineNum = "";
        String eLlineNum = "";

        try {

            logger.debug("getMethodBody getMethodBody CASE STARTED .... fqm : {}", readMethodBody.getFqm());

            if (ddrUtils.validateField(readMethodBody.getFqm()) && !isModifiedsourcecode) {
                lineNum = readMethodBody.getFqm().substring(readMethodBody.getFqm().indexOf(":") + 1, readMethodBody.getFqm().indexOf(")")); //Get the line number from PCM 
                sLlineNum = "/*SL:" + lineNum + "*/";   //append SL tag before number
                eLlineNum = "/*EL:" + lineNum + "*/";   //append EL tag before number
                int bracketIndex = readMethodBody.getFqm().indexOf("(");
                int lastIndexOfSrc = readMethodBody.getFqm().indexOf(":");
                sourceFile = readMethodBody.getFqm().substring(bracketIndex + 1, lastIndexOfSrc);
                String pcmStr = readMethodBody.getFqm().substring(0, bracketIndex);
                int indexMethod = pcmStr.lastIndexOf(".");
                String packClassStr = pcmStr.substring(0, indexMethod);
                int indexPkg = packClassStr.lastIndexOf(".");
                packageName = packClassStr.substring(0, indexPkg);
                methodName = pcmStr.substring(indexMethod + 1, pcmStr.length());
            }

            String methodBody = readMethodBody(readMethodBody.getFqm(), readMethodBody.getJ_uid(), readMethodBody.getTierName(), readMethodBody.getServerName(), readMethodBody.getInstanceName(), testRun, sLlineNum, eLlineNum, packageName, sourceFile, methodName, isClassSourceCode, isModifiedsourcecode);
            Gson gson = new Gson();
            jsonMap.put("methodBody", methodBody);
            jsonData = gson.toJson(jsonMap);
            if (ddrUtils.validateField(varTR)) {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 13, varTR);
                logger.debug("Data fetched from DB for Read Method body Report....time: {}  ms ", (System.currentTimeMillis() - startVar));
            }
            return jsonData;
        } catch (Exception e) {
            logger.error("getMethodBody Exception: {}", e);
            logger.error("Exception: {}", e);
        }
        return "";
    }

    public synchronized String readMethodBody(String fqm, String j_uid, String tierName, String serverName, String instanceName, String testRun, String sLineNum, String eLineNum, String packageName, String sourceFile, String methodName, boolean isClassSourceCode, boolean isModifiedSourcecode) {
        DDRUtils ddrUtils = new DDRUtils();
        testRun = ddrUtils.testRunNo(testRun);
        String srcDirectory = "";
        String methodBody = "";

        try {
            logger.debug("readMethodBody SL Number and EL Number: {}", sLineNum, methodName);

            packageName = packageName.replace(".", "/");//e.g. packageName=com/dorrerio/readprops
            if (ddrUtils.validateField(j_uid)) { // validateField returns false for null and empty fields
                int lastIndexOfUnderscore = j_uid.lastIndexOf("_");
                String jarName = j_uid.substring(0, lastIndexOfUnderscore); //Get jar name from the UID
                methodBody = handleDecompilingJar(fqm, jarName, j_uid, tierName, serverName, instanceName, packageName, sourceFile, testRun);
                if (methodBody.equalsIgnoreCase("OK")) {
                    methodBody = "Unable to parse method content.";
                }
                try {
                    srcDirectory = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/" + packageName + "/" + sourceFile; //Fetch source code from logs/TR<testRun>/.netdiagnostics
                    if (jarName.endsWith(".war")) //war case: classes are kept under WEB-INF/classes
                    {
                        srcDirectory = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/WEB-INF/classes/" + packageName + "/" + sourceFile;
                    }
                    logger.debug("readMethodBody strDir is : {}", srcDirectory);
                } catch (Exception e) {
                    methodBody = "Something went wrong while fetching method content.";
                    logger.error("Exception: {}", e);
                }
            } else {
                String fqc = "";
                String fqp = "";
                if (isModifiedSourcecode) {
                    fqc = fqm;
                } else {
                    fqc = fqm.split("\\(")[0].substring(0, fqm.split("\\(")[0].lastIndexOf("."));
                    fqp = fqc.substring(0, fqc.lastIndexOf("."));

                }

                //Constructor is named like the class, so a method ending with <init> is mapped to the class name
                if (methodName.equals("<init>")) {
                    methodName = fqc.substring(fqc.lastIndexOf(".") + 1, fqc.length());
                }
                methodBody = handleDecompilingClass(fqc, fqp, tierName, serverName, instanceName, packageName, sourceFile, testRun, isModifiedSourcecode);
                if (methodBody.equalsIgnoreCase("OK")) {
                    methodBody = "Unable to parse method content.";
                }

                try {
                    if (isModifiedSourcecode) {
                        srcDirectory = Config.getWorkPath() + "/.netdiagnostics/CLASS/" + fqc + ".java";
                    } else {
                        srcDirectory = Config.getWorkPath() + "/.netdiagnostics/" + fqp + "/" + fqc + ".java";
                    }
                    String decompValue = Config.getIntValue("decompilerSetting", "2");
                    StringBuilder cfrDecompilePath = new StringBuilder();
                    if (Integer.parseInt(decompValue) == 1) {
                        String m = fqc.substring(fqc.lastIndexOf(".")).replace(".", "");
                        String[] pathArr = fqp.split("\\.");
                        for (int i = 0; i < pathArr.length; i++) {
                            cfrDecompilePath.append("/");
                            cfrDecompilePath.append(pathArr[i]);
                        }
                        srcDirectory = srcDirectory + cfrDecompilePath.toString() + "/" + m + ".java";
                        strDirectory = srcDirectory.substring(0, srcDirectory.lastIndexOf(".java"));
                    }
                    logger.debug("readMethodBody strDir is: {}", srcDirectory);
                } catch (Exception e) {
                    logger.error("readMethodBody Exception as strDir not found: {} ", e);
                    methodBody = "Something went wrong while fetching method content.";
                    logger.error("Exception: {}", e);
                }
            }
            BufferedReader br = null;
            StringBuilder contentBuilder = new StringBuilder();
            StringBuilder methodBuilder = new StringBuilder();
            if (!isInsideFolder(Config.getWorkPath() + "/.netdiagnostics", srcDirectory) && !isInsideFolder(Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics", srcDirectory)) {
                return "Invalid class name";
            }
            try {
                br = new BufferedReader(new FileReader(srcDirectory));
            } catch (FileNotFoundException fe) {
                logger.error("readMethodBody FileNotFound: {} ", fe);
                return methodBody;
            }

            String sCurrentLine;
            while ((sCurrentLine = br.readLine()) != null) {
                if ((sCurrentLine.contains(sLineNum) || sCurrentLine.contains(eLineNum)) && !isClassSourceCode) {
                    sCurrentLine = "<mark>" + sCurrentLine + "</mark>";
                }
                sCurrentLine = removeLineNumber(sCurrentLine);
                contentBuilder.append(sCurrentLine).append('\n');
                //collect lines that look like a declaration of the searched method
                if (sCurrentLine.trim().startsWith("public") || sCurrentLine.trim().startsWith("private") || sCurrentLine.trim().startsWith("protected") || sCurrentLine.trim().startsWith("void") || sCurrentLine.trim().startsWith("synchronized") || sCurrentLine.trim().startsWith("abstract") || sCurrentLine.trim().startsWith("native") || sCurrentLine.trim().startsWith("Object") || sCurrentLine.trim().startsWith("static") || ((sCurrentLine.trim().indexOf(methodName) != -1) && !(sCurrentLine.trim().indexOf(";") != -1 && sCurrentLine.indexOf("throws") == -1))) {
                    if ((sCurrentLine.indexOf(" " + methodName + "(") != -1 || sCurrentLine.indexOf(" " + methodName + " (") != -1 || sCurrentLine.indexOf(" " + methodName + "  (") != -1)) {
                        methodBuilder.append(sCurrentLine).append("|");
                    }
                }
            }
            String sourceFileStr = contentBuilder.toString();
            String methodNameStr = methodBuilder.toString();
            if (!isClassSourceCode) {
                if (!"".equals(methodNameStr) && null != methodNameStr) {
                    int bracesCount = 0;
                    int lastIndexOfCloseBraces;
                    String[] methodNameArr = methodNameStr.split("\\|");
                    for (String methods : methodNameArr) {
                        int methodIndex = sourceFileStr.indexOf(methods);
                        String methodStartStr = sourceFileStr.substring(methodIndex, sourceFileStr.length());
                        lastIndexOfCloseBraces = 0;
                        if (methods.trim().startsWith("native") || methods.trim().endsWith(";")) {
                            lastIndexOfCloseBraces = methods.length();
                        } else {
                            for (int j = 0; j < methodStartStr.length(); j++) {
                                if (methodStartStr.charAt(j) == '{') {
                                    bracesCount++;
                                }

                                if (methodStartStr.charAt(j) == '}') {
                                    if (--bracesCount == 0) {
                                        lastIndexOfCloseBraces = j;
                                        break;
                                    }

                                }
                            }
                        }
                        methodBody = methodStartStr.substring(0, lastIndexOfCloseBraces + 1).replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("&lt;mark&gt;", "<mark>").replaceAll("&lt;/mark&gt;", "</mark>");

                    }
                    if (methodBody.length() == 0) {
                        methodBody = "Method body does not found in source code";
                    }

                } else {
                    methodBody = "Method does not found in source code";
                }
                methodBodyStr = methodBody.trim();
                return methodBody.trim();
            } else {
                methodBody = sourceFileStr;
            }

        } catch (Exception e) {
            logger.error("Exception: {}", e);

        }

        return methodBody;

    }

    public synchronized String handleDecompilingClass(String fqc, String fqp, String tierName, String serverName, String instanceName, String packageName, String sourceFile, String testRun, boolean isModifiedSourcecode) {

        logger.debug("handleDecomilingJar method called...");

        String msg = "OK";
        boolean bolRsltFlag = true;
        String decompValue = Config.getIntValue("decompilerSetting", "2");

        DecompilerJarFile decompilerJarFile = new DecompilerJarFile();
        String javaFilePathStr;
        if (isModifiedSourcecode) {
            javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/CLASS/" + fqc;
        } else {
            javaFilePathStr = Config.getWorkPath() + "/.netdiagnostics/" + fqp + "/" + fqc;
        }
        strDirectory = javaFilePathStr;

        logger.debug("DDRServiceImpl", "handleDecomilingClass", "", "", "javaFilePathStr =" + javaFilePathStr + " ,  , , ");
        File javaFilePath = new File(javaFilePathStr + ".java");

        try {

            if (javaFilePath.isFile()) { //Checking for .java file present in /.netdiagnostics
                return msg;
            }

            logger.debug("Java file not exist.... going to decomile class file.....");
            File javaClassFilePath = new File(javaFilePathStr + ".class"); //Checking for .class file present in /.netdiagnostics
            if (javaClassFilePath.isFile()) {
                logger.debug("Class file found so going to decompile the .class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return "Decompiling successfull.";
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
                return "Decompiling successfull.";

            }
            logger.debug("Checking for class in .netdiagnostics/FQC folder , not present in that folder ,going to request for class to NDC");
            msg = getClassFromNDC(tierName, serverName, instanceName, fqc, isModifiedSourcecode);
            logger.debug("Message return from NDC is: {}", msg);
            if (msg.equals("OK")) { //class fetched from NDC, hence decompile it
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return msg;
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", javaFilePathStr + ".java");
                return msg;
            }
            return msg;

        } catch (Exception e) {
            logger.error("Exception: {} ", e);
        }
        return msg;

    }

    private String removeLineNumber(String str) {

        try {

            int startIndex = str.indexOf("/*");
            int endIndex = str.indexOf("*/");
            String filter = "";

            if (startIndex != -1 && endIndex != -1) {
                String toBeReplaced = str.substring(startIndex, endIndex + 2);
                str = str.replace(toBeReplaced, filter);
            }
        } catch (Exception e) {
            logger.error("removeLineNumber Exception: {} ", e);
        }

        return str;
    }

    public synchronized String handleDecompilingJar(String fqm, String jarName, String j_uid, String tierName, String serverName, String instanceName, String packageName, String sourceFile, String testRun) {
        DDRUtils ddrUtils = new DDRUtils();
        logger.debug("handleDecomilingJar method called...");

        testRun = ddrUtils.testRunNo(testRun);
        String msg = "OK";
        boolean bolRsltFlag = true;
        String decompValue = Config.getIntValue("decompilerSetting", "2");

        DecompilerJarFile decompilerJarFile = new DecompilerJarFile();
        sourceFile = sourceFile.substring(0, sourceFile.lastIndexOf("."));
        String javaFilePathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/" + packageName + "/" + sourceFile;
        if (jarName.endsWith(".war")) //war case: classes are kept under WEB-INF/classes
        {
            javaFilePathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid + "/WEB-INF/classes/" + packageName + "/" + sourceFile;
        }
        strDirectory = javaFilePathStr;
        String uidPathStr = Config.getWorkPath() + "/logs/TR" + testRun + "/.netdiagnostics/" + j_uid;
        String jarPathstr = Config.getWorkPath() + "/.netdiagnostics/JAR/" + j_uid + "/*";
        String jarPath = Config.getWorkPath() + "/.netdiagnostics/JAR/" + j_uid + "/" + jarName;

        logger.debug("javaFilePathStr: {}, uidPathStr: {}, .jarPathStsr: {}, .jarPath: {}", javaFilePathStr, uidPathStr, jarPathstr, jarPath);
        File sourceJarFile = new File(jarPath); //jar path present in /.netdiagonstics/JAR folder
        File javaFilePath = new File(javaFilePathStr + ".java");
        File uidFilePath = new File(uidPathStr);

        try {
            if (javaFilePath.isFile()) { //Checking for .java file present in /.netdiagnostics
                return msg;
            }

            logger.debug("Java file not exist.... going to decomile class file.....");
            logger.debug("Java file not exist,going to decomile class file.");
            File javaClassFilePath = new File(javaFilePathStr + ".class"); //Checking for .class file present in /.netdiagnostics
            if (javaClassFilePath.isFile()) {
                logger.debug("Class file found so going to decompile the .class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return "Decompiling successfull.";
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", uidPathStr);
                return "Decompiling successfull.";

            }

            if (uidFilePath.exists()) {
                return msg;
            }
            if (!sourceJarFile.isFile()) {
                logger.debug("Checking for JARS in .netdiagnostics/JAR folder , not present in that folder ,going to request for jar to NDC");
                msg = getJarFromNDC(tierName, serverName, instanceName, j_uid);
                logger.debug("Message return from NDC is: {} ", msg);
                if (!msg.equals("OK")) {
                    return msg;
                }
            }
            logger.debug("If jar present in .netdiagonstics/JAR folder then run the shell jarExtractor");
            String strCmdName = "jarExtractor.sh";                 // command to be executed
            String strCmdArgs = uidFilePath + " " + jarPathstr + " " + uidPathStr;   // command arguments 
            Vector vecCmdOutput = new Vector();
            CmdExec cmdExec = new CmdExec();
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
            if (bolRsltFlag) {  //jar extracted successfully
                logger.debug("shell jarExtractor.sh execute sucessfully..Class found , Now going to Decomipile the class file");
                if (Integer.parseInt(decompValue) > 1) {
                    DecompilerJarFile.decompileClassUsingProcyon(javaFilePathStr + ".class", javaFilePathStr + ".java");
                    return msg;
                }
                decompilerJarFile.decompileClassUsingCFR(javaFilePathStr + ".class", uidPathStr);
                return msg;
            }

            logger.debug("extracting jar for error case hence returning .... cmdargs: {} ", strCmdArgs);
            return "jarExtractor.sh not found.";

        } catch (Exception e) {
            logger.error("handleDecompilingJar Exception: {}", e);
        }
        return msg;

    }

    public String getJarFromNDC(String tierName, String serverName, String instanceName, String j_uid) {

        //Sending request to fetch JAR
        logger.debug("getJarFromNDC method called...");
        try {
            DDRUtils ddrUtils = new DDRUtils();
            String msg = "OK";
            String ndcIp = "127.0.0.1";
            String ndcPort = "7892";

            String ndcPortfromMethod = getNDCPort();

            if (ndcPortfromMethod.indexOf(":") != -1) {
                if (ndcPortfromMethod.startsWith(":") || ndcPortfromMethod.endsWith(":")) {
                    ndcPort = ndcPortfromMethod.replaceAll(":", "");
                } else {
                    String strArr[] = ndcPortfromMethod.split(":");
                    ndcIp = strArr[0];
                    ndcPort = strArr[1];
                }
            } else {
                ndcPort = ndcPortfromMethod;
            }

            String strCmdName = "ndi_send_msg_ex";
            Vector vecCmdOutput = new Vector();
            String strCmdArgs = " " + ndcIp + " " + ndcPort + " 'nd_control_req:action=send_jarContent;UID=" + escapeSingleQuotes(j_uid) + ";";
            if (ddrUtils.validateField(tierName)) {
                strCmdArgs = strCmdArgs + "Tier=" + escapeSingleQuotes(tierName) + ";";
            } else {
                strCmdArgs = strCmdArgs + "Tier=ALL;";
            }
            if (ddrUtils.validateField(serverName)) {
                strCmdArgs = strCmdArgs + "Server=" + escapeSingleQuotes(serverName) + ";";
            } else {
                strCmdArgs = strCmdArgs + "Server=ALL;";
            }
            if (ddrUtils.validateField(instanceName)) {
                strCmdArgs = strCmdArgs + "Instance=" + escapeSingleQuotes(instanceName) + ";";
            } else {
                strCmdArgs = strCmdArgs + "Instance=ALL;";
            }
            strCmdArgs = strCmdArgs + "\n'";

            logger.debug("getJarFromNDC strCmdArgs is: {} ", strCmdArgs);
            CmdExec cmdExec = new CmdExec();
            boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
            logger.debug("bolRsltFlag in ndc control msg: {}, and vecCmdOutput: {} ", bolRsltFlag, vecCmdOutput.toString());

            try {
                if (!bolRsltFlag) {
                    msg = "Error: Unable to execute command 'ndi_send_msg_ex'";
                }
                if ((vecCmdOutput.toString().contains("ERROR")) || (vecCmdOutput.toString().contains("Error")) || (vecCmdOutput.toString().contains("Connection closed by NDCollector")) || (vecCmdOutput.toString().contains("Error"))) {
                    msg = "Unable to fetch source code due to " + vecCmdOutput.toString().substring(vecCmdOutput.toString().lastIndexOf(";") + 1, vecCmdOutput.toString().length() - 1);
                    msg = msg.replaceAll("=", "-");
                }
                return msg;
            } catch (Exception ex) {
                logger.error("getJarFromNDC Exception: {} ", ex);
            }
            return "Error: Unable to execute command 'ndi_send_msg_ex'";
        } catch (Exception e) {
            logger.error("Exception: {}", e);
        }
        return "Error: Unable to execute command 'ndi_send_msg_ex'";
    }


    public static String getNDCPort() {

        logger.debug("getNDCPort method called...");
        File ndcConfFile;
        String line;
        String[] str;
        String ndcPort = "";

        ndcConfFile = new File(Config.getWorkPath() + "/" + "ndc" + "/" + "conf" + "/" + "ndc" + ".conf");
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
        try {

            fis = new FileInputStream(ndcConfFile);

            bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            // Read the ndc.conf file line by line and fetch the PORT info
            while (dis.available() != 0) {
                line = dis.readLine();
                if (!(line.contains("#"))) {
                    if (line.toString().trim().startsWith("PORT")) {
                        str = line.toString().trim().split(" ");
                        ndcPort = str[1];
                        logger.debug("NDC PORT IS: {} ", ndcPort);
                    }
                }
            }
        } catch (IOException e) {
            logger.error("Exception: {}", e);
        } finally {
            try {
                //First check if Object is not null then close it
                if (fis != null) {
                    fis.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ex) {
                logger.error("getNDCPort ~ Exception: {} ", ex);
            }
        }

        return ndcPort;
    }

    @Override
    public String getVariableAndArguments(GetVariableArgumentsDTO getVariableArgumentsDTO) {
        logger.debug("getVariableAndArguments CASE STARTED .... stackTrace: {} ", getVariableArgumentsDTO.getStackTrace());
        try {

            GetClassMethodLocalVar argsVal = new GetClassMethodLocalVar();

            HashMap<String, HashMap> varArgumentsMap = argsVal.getValues(getVariableArgumentsDTO.getStackTrace(), methodBodyStr);

            HashMap<String, String> typeVarValMap = assignTypeVarValue(varArgumentsMap);
            Gson gson = new GsonBuilder().create();
            return gson.toJson(typeVarValMap);
        } catch (Exception e) {
            logger.error("getVariableAndArguments ~ Exception: {} ", e);
        }
        return "";
    }

    public static HashMap<String, String> assignTypeVarValue(HashMap<String, HashMap> varArgumentsMap) {
        HashMap<String, String> typeVarVal = new HashMap<String, String>();
        try {
            for (Map.Entry<String, HashMap> set : varArgumentsMap.entrySet()) {
                typeVarVal.put(set.getKey(), createTypeVarValue(set.getValue()));
            }
        } catch (Exception e) {
            logger.error("Exception: {}", e);
        }
        return typeVarVal;
    }

    public static String createTypeVarValue(HashMap<String, ArrayList<String>> typeVarMap) {
        StringBuilder value = new StringBuilder();
        if (typeVarMap.containsKey("nLogsList")) {
            ArrayList<String> logsArray = typeVarMap.get("nLogsList");
            for (int i = 0; i < logsArray.size(); i++) {
                value.append(logsArray.get(i)).append("\n");
            }
            return value.toString();
        } else {
            ArrayList<String> typeArr = typeVarMap.get("type");
            ArrayList<String> varArr = typeVarMap.get("var");
            ArrayList<String> valueArr = typeVarMap.get("value");
            StringBuilder result = new StringBuilder();
            for (int i = 0; i < typeArr.size(); i++) {
                value.append(typeArr.size() > i ? typeArr.get(i) : " ")
                        .append(" ").append(varArr.size() > i ? varArr.get(i) : " ")
                        .append(" = ").append(valueArr.size() > i ? valueArr.get(i) : " ")
                        .append("\n");
            }
            return value.toString();
        }
    }

    @Override
    public String getSessionId(HttpServletRequest req) {
        HashMap<String, String> jsonMap = new HashMap<>();
        try {
            HttpSession session = req.getSession();
            session.invalidate();
            session = req.getSession(true);
            String sessionId = session.getId();
            jsonMap.put("id", sessionId);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "";
        }
    }

    @Override
    public String getFpCallout(String strCmdArgs) {
        HashMap jsonMap = new HashMap<>();
        ArrayList<CalloutFpDTO> list = new ArrayList<CalloutFpDTO>();

        DDRUtils ddrUtils = new DDRUtils();
        try {
            logger.debug("getFPCallout CASE STARTED .... cmdargs : {}", strCmdArgs);

            String strCmdName = "ndi_db_get_fpi_from_prev_fpi";
            Vector vecCmdOutput = new Vector();
            String sesLoginName = "netstorm";

            String testRunVal = "";

            String testRunKey = "--testrun";

            int testRunKeyIdx = strCmdArgs.indexOf(testRunKey);

            if (testRunKeyIdx != -1) {
                int startIdx = testRunKeyIdx + testRunKey.length() + 1;
                int endIdx = strCmdArgs.indexOf(" ", startIdx);

                if (endIdx == -1) {
                    endIdx = strCmdArgs.length();
                }

                testRunVal = strCmdArgs.substring(startIdx, endIdx);
            }

            long cavEpochDiff = DDRUtils.getCavEpochDiff(Integer.parseInt(testRunVal));

            CmdExec cmdExec = new CmdExec();

            vecCmdOutput = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, sesLoginName, null);

            if (null == vecCmdOutput) {
                logger.debug("executed ndi_db_get_url_details_from_fpi ~ No results from query. Where command : {} ", strCmdArgs);
                // No output to collect an error message from
                String err = "";
                return "{\"Status\":\"" + err + "\",\"data\":[]}";
            }
            HashMap<String, Integer> hm = new HashMap();
            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
            for (int i = 0; i < headers.length; i++) {

                hm.put(headers[i], i);

            }
            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String[] var = vecOut.split("\\|");

                CalloutFpDTO obj = new CalloutFpDTO(var, hm, cavEpochDiff);
                list.add(obj);

            }
            jsonMap.put("data", list);
        } catch (Exception e) {
            logger.error("ndi_db_get_service_method_timing ~ Exception: {} ", e);
        }
        Gson gson = new Gson();
        return gson.toJson(jsonMap);

    }

    @Override
    public String getHotspotDataEx(String varTR, HotspotDTO hotspotDTO) {
        DDRUtils ddrUtils = new DDRUtils();
        try {
            varTR = ddrUtils.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";

            /* using cache manager get the result if present */
            if (ddrUtils.validateField(varTR)) {
                //Get Maps of Fields
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(hotspotDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);

                result = CachingManager.InitCache(key, 8, varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            } else {
                result = getHotspotDataExJSON(hotspotDTO);

                if (ddrUtils.validateField(varTR)) {
                    /* Saving data into file cache */
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 8, varTR);

                    logger.debug("Data fetched from DB for Hotspot Report" + "....time: {} ms.", (System.currentTimeMillis() - startVar));
                }
            }
            return result;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
        }
        return "NA";
    }

    public String getHotspotDataExJSON(HotspotDTO hotspotDTO) {

        long startTime = System.currentTimeMillis();
        DDRUtils ddrUtils = new DDRUtils();
        logger.debug("Group Exception Json Started *************************************************");

        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
            HashMap<String, Object> hotSpotData = getHotspotData(hotspotDTO);

            gson = new Gson();

            if (hotSpotData == null) {
                jsonData = gson.toJson("[]");
            } else {
                jsonData = gson.toJson(hotSpotData);

            }
            endTime = System.currentTimeMillis();
            logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
            return jsonData;
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            gson = new Gson();
            jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }

    public HashMap<String, Object> getHotspotData(HotspotDTO hotspotDTO) {

        HashMap map = new HashMap<>();
        String strCmdName = "ndi_db_get_thread_hotspot_data";
        DDRUtils ddrUtil = new DDRUtils();
        StringBuilder strCmdArgs = new StringBuilder();
        String testRun = hotspotDTO.getTestRun();
        testRun = ddrUtil.testRunNo(testRun);
        String tierId = hotspotDTO.getTierId();
        String serverId = hotspotDTO.getServerId();
        String appId = hotspotDTO.getAppId();
        String strStartTime = hotspotDTO.getStrStartTime();
        String strEndTime = hotspotDTO.getStrEndTime();
        String btCategory = hotspotDTO.getBtCategory();
        String fpInstance = hotspotDTO.getFpInstance();
        String threadId = hotspotDTO.getThreadId();
        String tierName = hotspotDTO.getTierName();
        String serverName = hotspotDTO.getServerName();
        String appName = hotspotDTO.getAppName();
        String instanceType = hotspotDTO.getInstanceType();

        String startTimeForQuery = "NA";
        String endTimeForQuery = "NA";

        if (ddrUtil.validateField(strStartTime)) {
            startTimeForQuery = (Long.parseLong(strStartTime) - 5 * 60 * 1000l) + ""; //If start time is given then decrease time by 5 min for query
        }
        if (ddrUtil.validateField(strEndTime)) {
            endTimeForQuery = (Long.parseLong(strEndTime) + 5 * 60 * 1000l) + ""; //If end time is given then increase time by 5 min for query
        }

        if ((!ddrUtil.validateField(tierId))) {
            GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
            String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
            if (TSAIds != null && !TSAIds.equals("")) {
                String tsaArr[] = TSAIds.split(":");
                if (tsaArr.length > 0) {
                    tierId = tsaArr[0];
                    serverId = tsaArr[1];
                    appId = tsaArr[2];
                }
            }

        }

        //Args for hotspot query
        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, tierId, " --tierid ");
        validateField(strCmdArgs, serverId, " --serverid ");
        validateField(strCmdArgs, appId, " --appid ");
        validateField(strCmdArgs, startTimeForQuery, " --abs_startTime ");
        validateField(strCmdArgs, endTimeForQuery, " --abs_endTime ");
        validateField(strCmdArgs, threadId, " --threadid ");

        if (ddrUtil.validateField(instanceType) && instanceType.equals("NodeJS")) {
            validateField(strCmdArgs, fpInstance, " --fpinstance ");
        }

        logger.debug("Final strCmdArgs are: {}  ", strCmdArgs);
        int WAITING = 0;
        int RUNNABLE = 0;
        int BLOCKED = 0;
        int TIMED_WAITING = 0;
        int TERMINATED = 0;
        HashMap<String, Integer> threadStateInfoMap = new HashMap();
        ArrayList threadStateInfoList = new ArrayList();

        ArrayList<ASNoGroupingDTO> arrListOfASNoGroup = new ArrayList<>();
        HashMap<Integer, Integer> stackDepthMap = new HashMap();

        Vector vecCmdOutput = new Vector();
        String[][] arrResult = (String[][]) null;

        CmdExec cmdExec = new CmdExec();

        boolean bolRsltFlag = false;
        String err = ""; // For Handling exception cae

        if ("1".equals(enableJavaQuery)) {
            Vector<String> queryVector = new Vector<>();
            bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString() + " --only_query 1", 0, userName, null);

            if (!bolRsltFlag) {
                for (int i = 0; i < queryVector.size(); i++) {
                    err = err.concat((queryVector.get(i).toString().trim()).replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
            if (null != queryVector && queryVector.size() > 0) {
                StringBuilder queryString = new StringBuilder();
                queryString.setLength(0);
                for (String string : queryVector) {
                    queryString.append(string);
                    queryString.append("\n");
                }

                bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput, "HotspotDataEx Query");
            }

        } else {
            bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(), 0, userName, null);
        }

        logger.debug("Checking Commnad executed successfully or not. bolRsltFlag: {}", bolRsltFlag);

        if (!bolRsltFlag) {
            logger.debug("error case.... and cmdargs: {}", strCmdArgs);
            logger.debug("getMCT case for error case........ and cmdargs: {}", strCmdArgs);
            if (!bolRsltFlag) {
                for (int i = 0; i < vecCmdOutput.size(); i++) {
                    err = err.concat((vecCmdOutput.get(i).toString().trim()).replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
            return null;
        }
        try {
            HashMap<String, Integer> hm = new HashMap();

            new ReportData(Integer.parseInt(testRun));
            long cav_epoch_diff = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));

            String[] headers = vecCmdOutput.get(0).toString().split("\\|");
            for (int i = 0; i < headers.length; i++) {

                hm.put(headers[i], i);

            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String[] var = vecOut.split("\\|");
                if ((ddrUtil.validateField(var[5])) && (ddrUtil.validateField(var[6]))) {  //Checking if hotspot entry time and duration fields are valid or not
                    long hsstarttime = Long.parseLong(var[5]);
                    long hsendtime = Long.parseLong(var[5]) + Long.parseLong(var[6]);

                    if ((hsstarttime <= Long.parseLong(strEndTime)) && (hsendtime >= Long.parseLong(strStartTime))) {

                        ASNoGroupingDTO asNoGroupingDTO = new ASNoGroupingDTO(var, hm, testRun, cav_epoch_diff * 1000, "FPToHS");

                        arrListOfASNoGroup.add(asNoGroupingDTO);
                        String threadstate = asNoGroupingDTO.getThreadState();
                        String threadstackdepth = asNoGroupingDTO.getthreadstackdepth();
                        try {
                            int Currentdepth = Integer.parseInt(threadstackdepth);
                            if (stackDepthMap.get(Currentdepth) == null) {
                                stackDepthMap.put(Currentdepth, 1);
                            } else {
                                int count = stackDepthMap.get(Currentdepth);
                                count = count + 1;
                                stackDepthMap.put(Currentdepth, count);
                            }
                        } catch (Exception e) {
                            logger.error(" Exception during parsing stack depth : {}", e);
                        }

                        if ((ddrUtil.validateField(threadstate))) {

                            if (threadStateInfoMap.get(threadstate) != null) {
                                int count = threadStateInfoMap.get(threadstate);
                                count = count + 1;
                                threadStateInfoMap.put(threadstate, count);

                            } else {
                                threadStateInfoMap.put(threadstate, 1);
                            }
                        }
                    } else {
                        logger.debug("here hotspot excluded ", hsstarttime, hsendtime);

                    }

                } else {
                    logger.debug("Invalid hsentry time or duration ", var[5], var[6]);
                }
            }
            threadStateInfoList.add(threadStateInfoMap);
            if ((ddrUtil.validateField(strStartTime))) {
                map.put("startTime", strStartTime);
            }
            if ((ddrUtil.validateField(strEndTime))) {
                map.put("endTime", strEndTime);
            }
            map.put("data", arrListOfASNoGroup);
            map.put("threadStateCount", threadStateInfoList);
            map.put("stackDepthCount", stackDepthMap);
            return map;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex  ~ Exception: {} ", e);
            return ddrUtil.getErrorData(e.getLocalizedMessage());
        }

    }

    @Override
    public String getASStackTraceData(String varTR, StackTraceDataDTO stackTraceDataDTO) {

        try {
            DDRUtils ddrUtil = new DDRUtils();
            varTR = ddrUtil.testRunNo(varTR);
            long startVar = System.currentTimeMillis();
            String result = "";
            String key = "";

            /* using cache manager get the result if present */
            if (ddrUtil.validateField(varTR)) {
                //Get Maps of Fields
                TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(stackTraceDataDTO);
                key = CachingManager.getKeyForCaching(inputCmdMap);

                result = CachingManager.InitCache(key, 81, varTR);
            }

            if (null != result && !DDRUtils.isEmptyString(result)) {
                return result;
            } else {
                result = getASStackTraceDataJSON(stackTraceDataDTO);

                if (ddrUtil.validateField(varTR)) {
                    /* Saving data into file cache */
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 81, varTR);

                    logger.debug("Data fetched from DB for Hotspot stack Trace Data Report" + "....time : {} ms ", (System.currentTimeMillis() - startVar));
                }
            }
            return result;
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_thread_dump ~ Exception: {} ", e);
        }
        return "NA";
    }

    public String getASStackTraceDataJSON(StackTraceDataDTO stackTraceDataDTO) {
        long startTime = System.currentTimeMillis();
        DDRUtils ddrUtil = new DDRUtils();
        logger.debug("StackTrace Json Started *************************************************");

        String jsonData = "";
        long endTime = 0;
        Gson gson = null;
        try {
            HashMap<String, Object> stacktraceData = getStacktraceData(stackTraceDataDTO);

            gson = new Gson();

            if (stacktraceData == null) {
                jsonData = gson.toJson("[]");
            } else {
                jsonData = gson.toJson(stacktraceData);

            }
            endTime = System.currentTimeMillis();
            logger.debug("JSON Creation completed. Total time taken : {} ms.", (endTime - startTime));
            return jsonData;
        } catch (Exception e) {
            logger.error("Exception: {} ", e);
            gson = new Gson();

            jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }
    public HashMap<String, Object> getStacktraceData(StackTraceDataDTO stackTraceDataDTO) {
        HashMap jsonMap = new HashMap<String, Object>();
        DDRUtils ddrUtil = new DDRUtils();
        String strCmdArgs = "";
        String testRun = stackTraceDataDTO.getTestRun();
        testRun = ddrUtil.testRunNo(testRun);
        String tierId = stackTraceDataDTO.getTierId();
        String serverId = stackTraceDataDTO.getServerId();
        String appId = stackTraceDataDTO.getAppId();
        String threadId = stackTraceDataDTO.getThreadId();
        String hsStartTime = stackTraceDataDTO.getHsStartTime();
        String hsDuration = stackTraceDataDTO.getHotSpotDuration();
        String strStartTime = stackTraceDataDTO.getStrStartTime();
        String strEndTime = stackTraceDataDTO.getStrEndTime();
        String stSignature = stackTraceDataDTO.getStSignature();
        String depth = stackTraceDataDTO.getDepth();
        String minDepth = stackTraceDataDTO.getMinDepth();
        String maxDepth = stackTraceDataDTO.getMaxDepth();
        String fpInstance = stackTraceDataDTO.getFpInstance();
        String instanceType = stackTraceDataDTO.getInstanceType();
        String strCmdName = "ndi_db_get_thread_hotspot_thread_dump";
        ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData = new ArrayList<HotSpotStrackTraceTreeStructure>();
        ArrayList<StackTraceDTO> downloadJSON = new ArrayList<StackTraceDTO>();
        Vector vecCmdOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();

        if (ddrUtil.validateField(testRun)) {
            strCmdArgs += "" + " --testrun " + testRun;
        }

        if (ddrUtil.validateField(tierId)) {
            strCmdArgs += "" + " --TierID " + tierId;
        }

        if (ddrUtil.validateField(serverId)) {
            strCmdArgs += "" + " --ServerID " + serverId;
        }
        if (ddrUtil.validateField(appId)) {
            strCmdArgs += "" + " --AppID " + appId;
        }
        if (ddrUtil.validateField(threadId)) {
            strCmdArgs += "" + " --ThreadId  " + threadId;
        }
        if (ddrUtil.validateField(hsStartTime)) {
            strCmdArgs += "" + " --hotspotStartTimestamp " + hsStartTime;
        }
        if (ddrUtil.validateField(stSignature)) {
            strCmdArgs += "" + " --stsignature " + stSignature;
        }

        if (ddrUtil.validateField(depth)) {
            strCmdArgs += "" + " --depth " + depth;
        }

        if (ddrUtil.validateField(minDepth)) {
            strCmdArgs += "" + " --min_depth " + minDepth;
        }

        if (ddrUtil.validateField(maxDepth)) {
            strCmdArgs += "" + " --max_depth " + maxDepth;
        }

        if (ddrUtil.validateField(hsDuration)) {
            strCmdArgs += "" + " --hotspotDuration " + hsDuration;
        }
        if (ddrUtil.validateField(strStartTime)) {
            strCmdArgs += "" + " --abs_startTime " + strStartTime;
        }

        if (ddrUtil.validateField(strEndTime)) {
            strCmdArgs += "" + " --abs_endTime " + strEndTime;
        }

        if (ddrUtil.validateField(fpInstance) && ddrUtil.validateField(instanceType) && instanceType.equals("NodeJS")) {
            strCmdArgs += "" + " --fpinstance " + fpInstance;
        }

        vecCmdOutput = new Vector();
        boolean bolRsltFlag = false;
        String err = "";
        String enableJavaQueryForASStackTrace = Config.getIntValue("nd.ddr.enableJavaQueryForASStackTrace", "0");
        if("1".equals(enableJavaQuery) && "100".equals(enableJavaQueryForASStackTrace)) //Fetch the query, then run it through Java
        {
          Vector<String> queryVector = new Vector<>();
          bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs.toString()+ " --only_query 1", 0, userName, null);
           if(!bolRsltFlag)
            {
              for(int i = 0; i < queryVector.size(); i++)
              {
                err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
              }

              return ddrUtil.getErrorData(err);
            }
          
          if(null != queryVector && queryVector.size() > 0){
            StringBuilder queryString = new StringBuilder();
            queryString.setLength(0);
            for (String string : queryVector) {
                queryString.append(string);
                queryString.append("\n");
            }

            logger.debug("query: {}",queryString.toString());
            bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, (Vector<String>) vecCmdOutput, "getASStackTraceData Query");
            if (!bolRsltFlag) {
                for(int i = 0; i < vecCmdOutput.size(); i++)
                {
                  err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
                }

                return ddrUtil.getErrorData(err);
            }
          }

          //For call ndu_get_seq_blob_tool
          if(null != vecCmdOutput && vecCmdOutput.size() > 1){
            String sequence_blob_information = vecCmdOutput.get(1).toString();
            vecCmdOutput.clear();

            String strSqbCmdName = "ndu_get_seq_blob_tool";
            boolean bolSqbRsltFlag = false;
            String strSqbCmdArgs = "";

            if (ddrUtil.validateField(testRun)) {
                strSqbCmdArgs += "" + " --testrun " + testRun;
            }
            if (ddrUtil.validateField(appId)) {
                strSqbCmdArgs += "" + " --appindex " + appId;
            }

            if (ddrUtil.validateField(sequence_blob_information)) {
                strSqbCmdArgs += "" + " --sequence_blob_information " + sequence_blob_information;
            }
            strSqbCmdArgs += " --file_directory_type \"hs\" ";

            bolSqbRsltFlag = cmdExec.getResultByCommand((Vector<String>) vecCmdOutput, strSqbCmdName, strSqbCmdArgs, 0, userName, null);
            if (!bolSqbRsltFlag)//True  for error case.
            {
                logger.debug("getMergeThreadHotspotData for error case hence returning .... cmdargs: {} ",strSqbCmdArgs);
                for(int i = 0; i < vecCmdOutput.size(); i++)
                {
                  err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
                }
                return ddrUtil.getErrorData(err);
            }
          }
        }
        else
          bolRsltFlag = cmdExec.getResultByCommand((Vector<String>) vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

        if (!bolRsltFlag) {
            logger.debug("getMergeThreadHotspotData for error case hence returning ....cmdArgs: {}",strCmdArgs);
            for(int i = 0; i < vecCmdOutput.size(); i++)
            {
              err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
            }
            return ddrUtil.getErrorData(err);
        }
        try {
            int index = 0;
            if(vecCmdOutput.size() > 1)index = 1;
            for (int i = index; i < vecCmdOutput.size(); i++) {
                String vecOut = vecCmdOutput.get(i).toString();
                String resultStr = "";
                StringBuilder rsltBuff = new StringBuilder();
                filterNDMethods(vecOut, rsltBuff);
                resultStr = rsltBuff.toString();
                resultStr = resultStr.substring(0, resultStr.length()-1);
                HotspotStackTraceJson stackTraceJson = new HotspotStackTraceJson();
                stackTraceData = stackTraceJson.parseData(resultStr, instanceType,hsDuration);
                downloadJSON = stackTraceJson.getdownloadJSON();

            }
            logger.debug("download json---: {} ",downloadJSON);
            jsonMap.put("treedata", stackTraceData);
            jsonMap.put("downloadJSON", downloadJSON);
            return jsonMap;
        } catch (Exception e) {
            logger.error("execute_nsi_db_get_flowpath_thread_dump_data Exception: {} ", e);
            return ddrUtil.getErrorData(e.getLocalizedMessage());
        }
    }

    private static void filterNDMethods(String allLines, StringBuilder rsltBuff) {

        String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
    	String[] splittedArr = new String[]{};
    	String[] stack = new String[]{};
    	
    	if("0".equals(disableVariableStackData)){
    		stack = allLines.split("\\|");
    	}else {
    		splittedArr = allLines.split("%20"); 
    		stack = splittedArr[0].split("\\|");
    	}
      
        String filteredStr = "";
        StringBuilder stackBuilder = new StringBuilder();
        boolean checkValue = false;
        logger.debug("stack length: {}", stack.length);
        for(int i = 0;i < stack.length; i++){
             stackBuilder.append(stack[i]);
            stackBuilder.append("|");
        }
        filteredStr = stackBuilder.toString();
        StringBuilder filteredBuilder = new StringBuilder(filteredStr);
        if(splittedArr.length > 1 && !checkValue) //Process variable data and append it to response
        {
        	 String[] variable = splittedArr[1].split("&");
        	 if(variable.length > 0){
        		 filteredBuilder.append("%20");
                 for(int j = 0; j < variable.length; j++){
                	 String[] pair = variable[j].split("#");
                	 if(pair.length > 1){
                		        String[] stackParts = pair[1].split("\\|");                          
                           StringBuilder variableBuilder = new StringBuilder();
                                for(int k = 0; k < stackParts.length; k++){
                                        variableBuilder.append(stackParts[k]);
                                        variableBuilder.append("|");
                                        if (stackParts[k].startsWith("com.dorrerio.nd")) {
                                            variableBuilder = new StringBuilder();
                                        }
                              }
                           if(!variableBuilder.toString().equals("")){
                                filteredBuilder.append(pair[0]).append("#");
                                filteredBuilder.append(variableBuilder.substring(0, variableBuilder.length()-1));
                           }
                           if(j <(variable.length -1) && !variableBuilder.toString().equals("")){
                              filteredBuilder.append("&");
                           }
                        }
                      }
                  filteredStr = filteredBuilder.toString();
               }
        }
        rsltBuff.append(filteredStr);
    }
    
  @Override
  public String getBackendData(String testRun,String tierId, String serverId, String appId, String threadId, String startTime, String hsDuration,String flowpathInstance,String strStartTime,String strEndTime,String varTR, BackendNameForHotSpotDTO backendNameForHotSpotDTO)
  {
      DDRUtils ddrUtil = new DDRUtils();
      varTR = ddrUtil.testRunNo(varTR);
      testRun = ddrUtil.testRunNo(testRun);
      long startVar = System.currentTimeMillis();

      String result = "";
      String key = ""; 
        //Initializing cache only when varTR is set
        if(ddrUtil.validateField(varTR))
        {
          TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(backendNameForHotSpotDTO);
          key = CachingManager.getKeyForCaching(inputCmdMap);
          
          //Initializing cache
          result = CachingManager.InitCache(key, 82, varTR);
        }

        if(null != result && !DDRUtils.isEmptyString(result))
          return result;
        result = getHotspotBackendDataJSON(testRun,tierId, serverId, appId, threadId, startTime, hsDuration,flowpathInstance,strStartTime,strEndTime,varTR );


      //Save data into cache if varTR is set
      if(ddrUtil.validateField(varTR))
      {
        CachingManager.saveDataIntoFile(key.hashCode(), result, 82, varTR);
        logger.debug("Data fetched from DB for Hotspot BackendName....time: {} ms.",(System.currentTimeMillis() - startVar));
      }

      return result;
  }
  
  public String getHotspotBackendDataJSON(String testRun, String tierId, String serverId, String appId, String threadId, String startTime, String hsDuration,String flowpathInstance,String strStartTime,String strEndTime,String varTR )
  {
     DDRUtils ddrUtil = new DDRUtils();
    logger.debug("Hotspot Backened Data Json Started ************************");
        String jsonData="";
        Gson gson = null;
        try
        {
            HashMap<String, Object> hotspotBackendData=getHotspotBackendData( testRun,tierId, serverId, appId, threadId, startTime, hsDuration,flowpathInstance, strStartTime, strEndTime, varTR );
            gson= new Gson();
            if(hotspotBackendData==null)
            {
                jsonData = gson.toJson("[]");
            }
            else
            {
                jsonData = gson.toJson(hotspotBackendData);
            }
            return jsonData;
        }
        catch (Exception e) 
        {
            logger.debug("json: {}", jsonData);
            gson= new Gson();
            jsonData = gson.toJson(ddrUtil.getErrorData(e.getLocalizedMessage()));
            return jsonData;
        }
    }

	@Override
	public String getMergeThreadHotspotData(String strCmdArgs, String hsStartTime, String hsDuration, HttpServletRequest request, 
			String agentType, String appName, String TESTRUN, MergeThreadHotSpotDataDTO mergeThreadHotSpotDataDTO) {
		
		DDRUtils ddrUtil = new DDRUtils();
		TESTRUN = ddrUtil.testRunNo(TESTRUN);
		
		long startTimeLog = System.currentTimeMillis();
		String jsonData = "";
		String url = request.getRequestURL().toString();
		String query = request.getQueryString();
		if (query != null && query.indexOf("resetAllConfigParams") != -1)
			DrillDownConfig.destroy();

		DrillDownConfig.init();
		
		logger.debug("Rest Call Occured for fetching hotspot stack trace. Requested URL :{}  and Requested URL's Parameters :{}", url, query);
		logger.debug("All Configured keywords from config.ini are : {}", DrillDownConfig.showAllConfigParams());

		try {
			HashMap mergeStackData = new HashMap();
			mergeStackData = this.getMergeThreadHotspotMap(strCmdArgs, hsStartTime, hsDuration, agentType, appName, TESTRUN, mergeThreadHotSpotDataDTO);
			Gson gson = new Gson();
			
			if (mergeStackData == null)
				jsonData = gson.toJson("[]");
			else
				jsonData = gson.toJson(mergeStackData);
			logger.debug("Rest Call Completed for fetching hotspot stack trace. Total Time Taken :{} ms. and Response JSON is :{} ", System.currentTimeMillis() - startTimeLog, jsonData);

			return jsonData;
		} catch (Exception e) {
			logger.error("Exception: {} " ,e);
		}
		
		return "[]";
	}

	public HashMap<String, Object> getHotspotBackendData(String testRun, String tierId,
			String serverId, String appId, String threadId, String startTime,
			String hsDuration, String flowpathInstance, String strStartTime, String strEndTime , String varTR) {
		DDRUtils ddrUtil = new DDRUtils();
		
		long hsStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		long hsEndTime = hsStartTime + Long.parseLong(hsDuration);
		long hsEndTimeForQuery = hsEndTime + 15*60*1000;   // 15 min
		startTime = Long.toString(hsStartTime);
	  String endTime = Long.toString(hsEndTimeForQuery);
		long trStartTime = DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
		double fpStartTime = 0, mFpStartTime = 0;
		String strCmdArgs = "";
		String fpInst = "";
		if (ddrUtil.validateField(testRun)) {
			strCmdArgs += " --testrun " + testRun;
		}
		if (ddrUtil.validateField(tierId)) {
			strCmdArgs += " --tierid " + tierId;
		}
		if (ddrUtil.validateField(serverId)) {
			strCmdArgs += " --serverid " + serverId;
		}
		if (ddrUtil.validateField(appId)) {
			strCmdArgs += " --appid " + appId;
		}
		if (ddrUtil.validateField(threadId)) {
			strCmdArgs += " --threadid " + threadId;
		}
		if (ddrUtil.validateField(startTime)) {
			strCmdArgs += " --abs_starttime " + startTime;
		}
		if (ddrUtil.validateField(endTime)) {
			strCmdArgs += " --abs_endtime " + endTime;
		}
		if (ddrUtil.validateField(flowpathInstance)) {
			strCmdArgs += " --fpinstance " + flowpathInstance;
      if (ddrUtil.validateField(strStartTime)) 
				fpStartTime = Double.parseDouble(Long.toString(ExecutionDateTime.convertFormattedDateToMilliscond(strStartTime, "MM/dd/yy HH:mm:ss", TimeZone.getDefault())));
			mFpStartTime = fpStartTime;
			fpInst = flowpathInstance;
		}
		strCmdArgs += " --get_seqbolb 1 ";
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		String strCmdName = "ndi_db_get_flowpath_data";
		boolean bolRsltFlag = false;
		String err = "";
		if ("1".equals(enableJavaQuery)) {
			Vector<String> queryVector = new Vector<String>();
			bolRsltFlag = cmdExec.getResultByCommand(queryVector, strCmdName, strCmdArgs + " --only_query 1", 0, userName, null);
			if (bolRsltFlag == false) {
				for (int i = 0; i < queryVector.size(); i++) {
					err = err.concat(queryVector.get(i).toString().trim().replace("'", " "));
				}
				return ddrUtil.getErrorData(err);
			} else if (null != queryVector && queryVector.size() > 0) {
				StringBuilder queryString = new StringBuilder();
				queryString.setLength(0);

				for (String string : queryVector) {
					queryString.append(string);
					queryString.append("\n");
				}

				bolRsltFlag = RunJavaQueryForDDR.executeJavaBasedQuery(queryString.toString(), userName, vecCmdOutput,
						"BackendData Query");
			}
		} else {
			bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		}
		ArrayList<BackendHotSpotDTO> backendInfoList = new ArrayList<BackendHotSpotDTO>();
		Set<Integer> uniqueBackendIdSet = new HashSet<Integer>();
		Set<Integer> backendSubTypeSet = new HashSet<Integer>();
		HashMap<Integer, String> renamebackendNameMap = new HashMap<Integer, String>();
		HashMap<Integer, String> actualBackendNameMap = new HashMap<Integer, String>();
		HashMap<Integer, String> backendSubTypeNameMap = new HashMap<Integer, String>();
		List<String> backendInsList =new ArrayList<String>();
		HashMap backendMap = new HashMap();
		String fpSeqBlob = "";
		String appid= "";
		 ParseFlowPathSeqments pfs = new ParseFlowPathSeqments(testRun);

		if (!bolRsltFlag) {
			logger.debug("getFlowpathData for error case hence returning .... cmdargs: {}", strCmdArgs);
		} else {
			try {
				String headers = vecCmdOutput.get(0).toString();
				String[] headrarr = headers.split("\\|");
				List<String> headerlist = Arrays.asList(headrarr);
				int sttindex = headerlist.indexOf("StartTime");
				int appidindex = headerlist.indexOf("Appid");
				int fpidindex = headerlist.indexOf("FlowPathInstance");
				int seqblobindex = headerlist.indexOf("flowpathsequenceblob");
				for (int k = 1; k < vecCmdOutput.size(); k++) {
					String vecOut = vecCmdOutput.get(k).toString();
					String[] arr = vecOut.split("\\|");
					fpStartTime = (((Double.parseDouble(arr[sttindex])) / 1000) + Double.parseDouble(trStartTime+ "")) * 1000;
					int compareStart = Double.compare(fpStartTime, Double.parseDouble(hsEndTime + ""));
					fpSeqBlob = arr[seqblobindex];
					logger.debug("Sequence blob value: {}",fpSeqBlob);
					appid = arr[appidindex];
					String fp = arr[fpidindex];
          logger.debug("fp: {}, seq: {}, appid: {}, tr: {} ", fp, fpSeqBlob, appId, testRun);
					
					if (null != fpSeqBlob && fpSeqBlob.startsWith("C"))
						handleNewFormatSeqB(pfs, testRun, appId, fpSeqBlob, fp, uniqueBackendIdSet, backendSubTypeSet);
					else if (compareStart <= 0) {
            mFpStartTime = fpStartTime;
						fpInst = fpInst + "," + fp;
						int coherenceCallOutIndex = -1;
						if ((fpSeqBlob == null) || fpSeqBlob.equals("")) {
							continue;
						}
						String[] strSeqBlob = null;
						String partitionNumber = "";
						long offset;
						int length = 0;
						if (fpSeqBlob.startsWith("B")) {
							strSeqBlob = fpSeqBlob.split(":");
							partitionNumber = strSeqBlob[1];
							offset = Long.parseLong(strSeqBlob[2]);
							length = Integer.parseInt(strSeqBlob[3]);
							String filePath = Config.getWorkPath()+"/logs/TR" + testRun
									+ "/" + partitionNumber + "/nd/sqb/" + appid;
							logger.debug("File Path for decompress File: {} " , filePath);
							fpSeqBlob = (DDRUtils.decompressFile(filePath, offset, length)).trim();
              
						}
						if (fpSeqBlob.startsWith("A")) {
							strSeqBlob = fpSeqBlob.split(":");
							partitionNumber = strSeqBlob[1];
							offset = Long.parseLong(strSeqBlob[2]);
							length = Integer.parseInt(strSeqBlob[3]);
							String filePath = Config.getWorkPath()+"/logs/TR" + testRun
									+ "/" + partitionNumber + "/nd/sqb/" + appid;
							logger.debug("File Path for compress File: {} " , filePath);
							fpSeqBlob = DDRUtils.getDataFromFile(filePath, offset, length);
						}

						String[] arrSeqBlob = fpSeqBlob.split("_");
						for (String str : arrSeqBlob) {
							int backendId = 0;
							int backendSubType = 0;
							double bkndEndTimeInMS=0;
							double bkndStartTimeInMS=0;
							double bStarttimeInTRecord = 0.0;
							String backendStartTime = "";
							if (str.startsWith("T") || str.startsWith("E")) {
								BackendHotSpotDTO backendDTOObj = new BackendHotSpotDTO();
								String[] arrBackendInfo = str.split(":");
								if(arrBackendInfo.length >= 6)
									bStarttimeInTRecord = Double.parseDouble(arrBackendInfo[5]);
								
								bStarttimeInTRecord = bStarttimeInTRecord * 1000;
								bkndStartTimeInMS = mFpStartTime + bStarttimeInTRecord;
		            backendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) bkndStartTimeInMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());

		            bkndEndTimeInMS = bkndStartTimeInMS + Double.parseDouble(arrBackendInfo[2]);
		            double MBST = bkndStartTimeInMS;
		            String modifiedBackendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) (MBST), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
		            int compare1 = Double.compare(MBST, Double.parseDouble(hsEndTime + ""));
		            int compare2 = Double.compare(bkndEndTimeInMS, Double.parseDouble(hsStartTime + ""));
								
								if ((arrBackendInfo.length < 6) || ((compare1 <= 0) && (compare2 >= 0))){
									backendId = Integer.parseInt(arrBackendInfo[1]);
									backendSubType = Integer.parseInt(arrBackendInfo[4]);
									if (backendSubType != -1)
										backendSubTypeSet.add(backendSubType);
									if ((-1 != backendId)) {
										uniqueBackendIdSet.add(backendId);
									}
									backendDTOObj.setBackendId(backendId);
									backendDTOObj.setBackendDuration(Float
											.parseFloat(arrBackendInfo[2]));
									backendDTOObj.setBackendType(Integer
											.parseInt(arrBackendInfo[3]));
									backendDTOObj.setBackendSubType(backendSubType);
									backendDTOObj.setBackendStartTime(backendStartTime);
									backendDTOObj.setModifiedBackendStartTime(modifiedBackendStartTime);
									backendDTOObj.setStarttimeInMs((float)bkndStartTimeInMS);
									backendDTOObj.setFpInstance(arr[9]);
									backendDTOObj.setSeqNumber((arrBackendInfo[0].substring(1)));
									if(str.startsWith("E") && (arrBackendInfo.length >= 9) && (Integer.parseInt(arrBackendInfo[3]) == 1)){
										backendDTOObj.setNetworkreq(arrBackendInfo[8]);
										backendDTOObj.setNetworkres(arrBackendInfo[9]);
									}
									if(str.startsWith("T") && (arrBackendInfo.length >= 8) && (Integer.parseInt(arrBackendInfo[3]) == 1)){
										backendDTOObj.setNetworkreq(arrBackendInfo[7]);
										backendDTOObj.setNetworkres(arrBackendInfo[8]);
									}
									if(str.startsWith("E")){
										backendDTOObj.setErrorCount(true);
									}
									backendInfoList.add(backendDTOObj);
								}
							} else if (str.startsWith("c") || str.startsWith("C")) {
								String[] arrCllOutType = str.split(":");
								if(arrCllOutType.length == 6)
									bStarttimeInTRecord = Double.parseDouble(arrCllOutType[5]);
								
								bStarttimeInTRecord = bStarttimeInTRecord * 1000;
								bkndStartTimeInMS = mFpStartTime + bStarttimeInTRecord;
		            backendStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString((long) bkndStartTimeInMS, "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
								if (coherenceCallOutIndex == -1) {
									BackendHotSpotDTO backendDTOObj = new BackendHotSpotDTO();
									backendDTOObj.setBackendId(Integer.parseInt(arrCllOutType[1]));
									backendDTOObj.setBackendDuration(Float
											.parseFloat(arrCllOutType[2]));
									backendDTOObj.setBackendType(Integer
											.parseInt(arrCllOutType[3]));
									backendDTOObj.setBackendSubType(Integer
											.parseInt(arrCllOutType[4]));
									backendDTOObj.setBackendStartTime(backendStartTime);
									backendDTOObj.setStarttimeInMs((float)bkndStartTimeInMS);
									uniqueBackendIdSet.add(Integer
											.parseInt(arrCllOutType[1]));
									coherenceCallOutIndex = backendInfoList.size();//Starting index
									ArrayList coherenceCallOutList = new ArrayList();
									backendDTOObj
											.setCoherenceCallOuts(coherenceCallOutList);
									backendInfoList.add(backendDTOObj);
								} else {
									BackendHotSpotDTO backendDTOObj = backendInfoList
											.get(coherenceCallOutIndex);
									ArrayList coherenceCallOutList = backendDTOObj
											.getCoherenceCallOuts();
									if(arrCllOutType.length < 5) {
										logger.debug("WARNING :  Invalid format: {} ",arrCllOutType);
										BackendCalloutData backendCalloutData  = new BackendCalloutData();
										coherenceCallOutList.add(backendCalloutData);
									}else {
			              // callout subtype, count and timing stats
									  BackendCalloutData backendCalloutData  = new BackendCalloutData();
									  backendCalloutData.setBackendSubType(Integer.parseInt(arrCllOutType[2]));//subType
			              backendCalloutData.setCount(Integer.parseInt(arrCllOutType[3]));//count
										backendCalloutData.setMin(Float.parseFloat(arrCllOutType[4]));
									  backendCalloutData.setMax(Float.parseFloat(arrCllOutType[5]));
									  backendCalloutData.setCumAvg(Double.parseDouble(arrCllOutType[6]));
										coherenceCallOutList.add(backendCalloutData);
									}
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				logger.debug("Exception in getting Query Result: {} ", ex);
			}
		}
		if(fpInst.startsWith(",")) {
			fpInst = fpInst.substring(1,fpInst.length());
		}
		TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
		ConcurrentHashMap<Integer, String> metadataMap = tracingExecuteQuery.getBackendName(Integer.parseInt(testRun),
				uniqueBackendIdSet.toString().replace("[", "").replace("]", ""));
		for (int backendSubTypeId : backendSubTypeSet) {
			String backendSubTypeName = tracingExecuteQuery.getBackendSubTypeName(backendSubTypeId);
			backendSubTypeNameMap.put(backendSubTypeId, backendSubTypeName);
		}
		for (int backendid : uniqueBackendIdSet) {
			try {
				String backendname = metadataMap.get(backendid);
				actualBackendNameMap.put(backendid, backendname);
				String readedbackendName = TransactionTracing.getNameFromPropertiesFile(backendname);
				renamebackendNameMap.put(backendid, readedbackendName);
			}catch (Exception e) {}
		}
		backendMap.put("actualBackendNameMap", actualBackendNameMap);
		backendMap.put("renamebackendNameMap", renamebackendNameMap);
		backendMap.put("aggDataForBackends",pfs.getAggMapForAllBackends());
		backendMap.put("backendInfoList", backendInfoList);
		backendMap.put("backendSubTypeNameMap", backendSubTypeNameMap);
		backendMap.put("fpInst", fpInst);
		return backendMap;
	}
	
	private String handleNewFormatSeqB(ParseFlowPathSeqments pfs, String testRun, String appid,
			String fpSeqBlob, String fp, Set<Integer> uniqueBackendIdSet, Set<Integer> backendSubTypeSet) {
		try {
			pfs.getAggAllCalloutsEx(fpSeqBlob, fp, appid, uniqueBackendIdSet, backendSubTypeSet);
			logger.debug("Completed Handling new formatted SQB for : {}, size: {}", fp, pfs.getAggMapForAllBackends().size());
		}catch (Exception e) {
			logger.error("Exception: {}", e);
		}
		return "";
	}	
	
	public HashMap getMergeThreadHotspotMap(String strCmdArgs, String hsStartTime, String hsDuration, String agentType, String appName, String TESTRUN, MergeThreadHotSpotDataDTO mergeThreadHotSpotDataDTO) {
		DDRUtils ddrUtils = new DDRUtils();
    	TESTRUN = ddrUtils.testRunNo(TESTRUN);
    	String disableVariableStackData = Config.getIntValue("nd.ddr.disableVariableStackData", "1");
    	String strCmdArgsQuery = strCmdArgs;
		try {
			if(!agentType.equals("nodejs")){
				EDChangeIcon edChangeIcon = new EDChangeIcon(Integer.parseInt(TESTRUN), 0);
				HashMap<String,String> instanceTypeMap = edChangeIcon.getInstanceTypeMap();
				if(null != instanceTypeMap && instanceTypeMap.containsKey(appName)) { 
					 agentType = instanceTypeMap.get(appName).toLowerCase();
				}
			}
		} catch(Exception agentNameEx) {
			agentType = "NA";
			logger.error("AgentName Exception: {} ",agentNameEx);
		}
		try {
			HashMap jsonMap = new HashMap();
			ArrayList<HotSpotStrackTraceTreeStructure> stackTraceData = new ArrayList<>();
			ArrayList<StackTraceDTO> downloadJSON = new ArrayList<>();
		String templateName = mergeThreadHotSpotDataDTO.getTemplateName();
		String templatePath = VTQueryUtils.getWorkPath()+"/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
		if (ddrUtils.validateField(templateName) && ddrUtils.validateField(templatePath)) {
			String[][] arrResult = null;
			HotspotTreeNode tree = new HotspotTreeNode("root");

			logger.debug("getMergeThreadHotspotData CASE STARTED .... cmdargs: {} ",strCmdArgs);
			String[] hotSpotStartTime = hsStartTime.split(",");
			String[] hotSpotDuration = hsDuration.split(",");
			Vector<String[]> vecData = new Vector<String[]>();
			Vector vecCmdOutput = new Vector();
			
			VTStart vtStartObj = new VTStart(userName);
			for (int hotspotTrace = 0; hotspotTrace < hotSpotStartTime.length; hotspotTrace++) {
				String startTime = hotSpotStartTime[hotspotTrace];
				String endTime = hotSpotDuration[hotspotTrace];
				Long calCulatedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
				long calculatedEndTime = calCulatedStartTime+Long.decode(endTime);
				startTime = (calCulatedStartTime - 5 * 60 * 1000) + "";
				endTime = (calculatedEndTime + 5 * 60 * 1000) + "";
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + startTime + " --abs_endTime " + endTime;
				VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(strCmdArgs,templateName,templatePath);
				vecCmdOutput = vtArgsModelObj.getResult(); 
				if (null == vecCmdOutput) {
					String err = "";
					for (int i = 0; i < vecCmdOutput.size(); i++) {
						err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
					}
					return ddrUtils.getErrorData(err);
				}
				mergeTree(tree, vecCmdOutput.get(1).toString(), calCulatedStartTime + "",hotSpotDuration[hotspotTrace]);
			}
			getParsedData(tree, 0, vecData); //go for detail tree structure parsing
			arrResult = new String[vecData.size()][11];
			for (int i = 0; i < vecData.size(); i++) {
				arrResult[i] = vecData.get(i);
			}
			logger.debug("Returning Array of Length: {} ",arrResult.length);
			jsonMap.put("stackData", arrResult);
			return jsonMap;
		}
		String[][] arrResult = null;
		HotspotTreeNode tree = new HotspotTreeNode("root");
		String[][] variableArr = null;
		HotspotTreeNode variableTree = new HotspotTreeNode("root");
		logger.debug("getMergeThreadHotspotData CASE STARTED .... cmdargs: {} ",strCmdArgs);
		String strCmdName = "ndi_db_get_thread_hotspot_thread_dump";
		String[] hotSpotStartTime = hsStartTime.split(",");
		String[] hotSpotDuration = hsDuration.split(",");
		Vector<String[]> vecData = new Vector<String[]>();
		Vector<String[]> varibaleVecData = new Vector<String[]>();
		Vector vecCmdOutput = new Vector();
		
		CmdExec cmdExec = new CmdExec();//Create Object of CmdExec to get Command base output.
		ArrayList<String> varibleStackTrace = new ArrayList<>();
		for (int hotspotTrace = 0; hotspotTrace < hotSpotStartTime.length; hotspotTrace++) {
			String startTime = hotSpotStartTime[hotspotTrace];
			String endTime = hotSpotDuration[hotspotTrace];

			String hotspotStartTime = hotSpotStartTime[hotspotTrace];
			String hotspotDuration = hotSpotDuration[hotspotTrace];
			Long hsStartTimeInMs = ExecutionDateTime.convertFormattedDateToMilliscond(hotspotStartTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			Long calCulatedStartTime = ExecutionDateTime.convertFormattedDateToMilliscond(startTime,"MM/dd/yy HH:mm:ss", TimeZone.getDefault());
			Long calculatedEndTime = calCulatedStartTime+Long.decode(endTime);
			startTime = (calCulatedStartTime - 5 * 60 * 1000) + "";
			endTime = (calculatedEndTime + 5 * 60 * 1000) + "";

			if (agentType.equals("nodejs")) {
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + calCulatedStartTime + " --abs_endTime " + calculatedEndTime;
				if(0!=hsStartTimeInMs) {
					strCmdArgs= strCmdArgs + " --hotspotStartTimestamp " + hsStartTimeInMs;	
				}
				if(ddrUtils.validateField(hotspotDuration)) {
					strCmdArgs= strCmdArgs + " --hotspotDuration " + hotspotDuration;	
				}
			} else {
				strCmdArgs = strCmdArgsQuery + " --abs_startTime " + startTime + " --abs_endTime " + endTime;
				if(0!=hsStartTimeInMs) {
					strCmdArgs= strCmdArgs + " --hotspotStartTimestamp " + hsStartTimeInMs;	
				}
				if(ddrUtils.validateField(hsDuration)) {
					strCmdArgs= strCmdArgs + " --hotspotDuration " + hotspotDuration;	
				}
			}
			
			vecCmdOutput = new Vector();
			boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

			logger.debug("execute_nsi_db_get_flowpath_thread_dump_data ~ Checking Commnad executed successfully or not: {} ",bolRsltFlag);
			//if command failed, collect its output as the error message
			if (!bolRsltFlag) {
				logger.debug("getMergeThreadHotspotData ~  error case hence returning ....cmdargs: {}", strCmdArgs);
				String err = "";
				for (int i = 0; i < vecCmdOutput.size(); i++) {
					err = err.concat(vecCmdOutput.get(i).toString().trim().replace("'", " "));
				}
				return ddrUtils.getErrorData(err);
			}
			StringBuilder rsltBuff = new StringBuilder();
			String resultStr = "";
			filterNDMethods(vecCmdOutput.get(1).toString(), rsltBuff);
			resultStr = rsltBuff.toString();
			resultStr = resultStr.substring(0, resultStr.length() - 1);
			String[] threadStack = new String[0];
			String normalStack = "";
			if("0".equals(disableVariableStackData)) {
				normalStack = resultStr;
			} else {
				threadStack = resultStr.split("%20");
				normalStack = threadStack[0];
			}
			String variableStack="";
			if(threadStack.length>1) {
				variableStack=threadStack[1];
				boolean notExist=true;
				if((null!=varibleStackTrace && varibleStackTrace.size()>0)) {
					notExist=isExistsVaribleStackTrace(varibleStackTrace,threadStack[1]);
				}
				if(notExist)
				varibleStackTrace.add(updateVaribleStackCount(threadStack[1]));
			}
			mergeTree(tree, normalStack, calCulatedStartTime + "",hotSpotDuration[hotspotTrace]);
		}
		HotspotStackTraceJson stackDto = new HotspotStackTraceJson();
		stackTraceData.addAll(stackDto.parseMergeStaticData(tree, agentType));
		stackTraceData.addAll(stackDto.parseMergeVaribleData(varibleStackTrace, agentType ,stackTraceData.size()));
		downloadJSON = stackDto.getdownloadJSON();
		jsonMap.put("treedata", stackTraceData);
		jsonMap.put("downloadJSON", downloadJSON);
		return jsonMap;
		} catch (Exception e) {
			logger.error("ndi_db_get_thread_hotspot_thread_dump ~ Exception: {} ", e);
			return null;
		}
	}
	private void mergeTree(HotspotTreeNode hotspotTreeNode, String stackTrace, String startTime, String duration) {
		HotspotTreeNode treeNode = hotspotTreeNode;
		String nodeStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(startTime), "MM/dd/yy HH:mm:ss.SSS", ExecutionDateTime.getSystemTimeZone());
		String[] arrStack = stackTrace.split("\\|");//split stackTrace.
		for (int i = arrStack.length - 1; i >= 0; i--) {
			String entry = arrStack[i];
			HotspotTreeNode node = new HotspotTreeNode(entry);
			if (treeNode.getChild(entry) != null && node.equals(treeNode.getChild(entry))) {
				node = treeNode.getChild(entry);
				node.incrementCounter();
				node.addStartTimeAndDuration(nodeStartTime + "," + duration);//add StartTime and duration;
				treeNode.getTime();
				node.setDuration(Long.parseLong(duration));// addDuration
			} else {
				node.addStartTimeAndDuration(nodeStartTime + "," + duration);//add StartTime and duration; 
				treeNode.addChild(node);// addStackTrace
				node.setDuration(Long.parseLong(duration));// addDuration
			}
			treeNode = node;
		}
	}
	public void getParsedData(HotspotTreeNode tree, int level, Vector<String[]> vectParsedData) {
		try {
			level = ++level;
			for (HotspotTreeNode node : tree.getChildren().values()) {
				String[] arrData = new String[8];
				/*
				 * # 0 : Class Name
				 * 1 : Method Name
				 * 2 : Line Number
				 * 3 : Source File Name
				 * 4 : Level
				 * 5 : InstanceCount
				 * 6 : StartTime and Duration
				 * 7 : Duration  
				 * */
				String sourceFile = "";
				String methodName = "";
				String classNameToShow = "";
				String lineNumber = "-";
				String stackLine = node.getEntry();

				int index = stackLine.indexOf("(");//checking for className and method info required for json from sample stack line.
				int nodejsIndex = stackLine.indexOf(".js:");//checking node js method info format like modulesdb.js:34 //.js format
				
				String tempLineToParse = "";
				
				if (index == -1) { //if ( is not present
					tempLineToParse = stackLine;
					if (nodejsIndex == -1 && stackLine.indexOf(":") != -1) { //then check first for : then goto next node
						getParsedData(node, level, vectParsedData); //call child node
						return;
					}
					//nodejs context
				} else {
					sourceFile = stackLine.substring(index + 1, stackLine.length() - 1);//get source file name
					tempLineToParse = stackLine.substring(0, index);//get class name without sourcefile;
					if (sourceFile.equals("Native Method")) {//if sourceFile equals to native 
						sourceFile = "-";
						lineNumber = "-";
					} else {
						int lineNumberIndex = sourceFile.indexOf(":");
						if (lineNumberIndex != -1) { //check if line number is available
							lineNumber = sourceFile.substring(lineNumberIndex + 1, sourceFile.length());//get lineNumber
							sourceFile = sourceFile.substring(0, lineNumberIndex);//get source File name
						} else {
							lineNumber = "-";//get lineNumber
							if (sourceFile.trim().equals("")) {
								sourceFile = "-";// get sourcefilename
							}
						}
					}
				}
				
				int indexMethod = tempLineToParse.lastIndexOf(".");//find last method class name format like a.b.TomcatThread.run or modulesdb
				if (nodejsIndex != -1 && index == -1) {
					classNameToShow = stackLine;// get ClassName
				} else if (nodejsIndex != -1 && indexMethod == -1) {//if format like modulesdb whole shoul be className 
					classNameToShow = stackLine;//get whole stackLine as ClassName
				} else if (nodejsIndex != -1) {
					classNameToShow = stackLine;//get whole stackLine as ClassName
				} else if (indexMethod == -1) {
					getParsedData(node, level, vectParsedData); //call the next stack trace
					return;
				} else {
					methodName = tempLineToParse.substring(indexMethod + 1, tempLineToParse.length());//get method name
					classNameToShow = tempLineToParse.substring(0, indexMethod) + "." + methodName;// get ClassName
				}
				/*
				 # 0 : Class Name
				 # 1 : Method Name
				 # 2 : Line Number
				 # 3 : Source File Name
				 # 4 : Level
				 # 5 : InstanceCount
				 # 6 : StartTime and Duration combine.
				 # 7 : Duration
				 */
				arrData[0] = classNameToShow; // get className
				arrData[1] = methodName;//method name
				arrData[2] = lineNumber;// line number
				arrData[3] = sourceFile;//source File
				arrData[4] = level + "";//level
				arrData[5] = node.getCounter() + "";//instance count
				String startTimeAndEndTime = "";
				for (int i = 0; i < node.getStartTimeAndDurationList().size(); i++) {
					if ("".equals(startTimeAndEndTime))
						startTimeAndEndTime = node.getStartTimeAndDurationList().get(i);
					else
						startTimeAndEndTime = startTimeAndEndTime + "|" + node.getStartTimeAndDurationList().get(i);
				}
				arrData[6] = startTimeAndEndTime;//combine entries to send to UI in one string joined with "|".
				arrData[7] = node.getDuration() + "";//duration
				vectParsedData.add(arrData);
				getParsedData(node, level, vectParsedData); //call the next stack trace
			}
		} catch (Exception ex) {
			logger.error("getParsedData~ Exception: {} ", ex);
		}
	}
	
	private String updateVaribleStackCount(String varibleST) {
		try {
			String[] arr = varibleST.split("#");
			int count=1;
			if(arr.length>=3)
			count=Integer.parseInt(arr[2]);
			return arr[0]+"#" + arr[1]+ "#"+ ++count;
		} catch(Exception e) {
			logger.error("Exception: {}",e);
		}
		return varibleST;
	}
	
	private  boolean isExistsVaribleStackTrace(ArrayList<String> hotspotTreeNode, String variableStack) {
		try {
			boolean check=true;
			String[] splittedValue = new String[0];
			for(String arr: hotspotTreeNode) {
				splittedValue=arr.split("\\|");
				if(arr.equals(splittedValue[0]+"#"+splittedValue[1])){
					check=false;
					break;
				}
			}
			return check;
		}catch(Exception e) {
			logger.error("Exception: {}",e);
		}
		return false;
	}
	
	@Override
	public String getTimeStampForDDR(String graphTimeKey, String testRun,UriInfo info) {
		DDRUtils ddrUtils = new DDRUtils();
		logger.debug("inside getTimeStamp");
		String jsonData="";
		int testRunNum = Integer.decode(ddrUtils.testRunNo(testRun));
		try {
			
			HashMap<String, String> hm=new HashMap<String, String>();
			long  testRunStartDateTime = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRunNum), "MM/dd/yy HH:mm:ss", null);
			
			PartitionInfoUtils partitionInfoUtils = new PartitionInfoUtils();
			long duration = partitionInfoUtils.getTestRunDurationByTestRun(testRunNum,TestRunDataType.getTestRunPartitionType(testRunNum));
			long testRunEndDateTime = testRunStartDateTime + duration;

			long startTime = 0;
			long endTime = 0;

			if(graphTimeKey.startsWith("Whole")){
				logger.debug("getTimeStampForDDR ~ Whole Scenario .... ~  graphTimeKey: {} ", graphTimeKey);
				startTime = testRunStartDateTime;
				endTime = testRunEndDateTime ;
			} else {	
				logger.debug("getTimeStampForDDR ~ LastNMinutes .... ~  graphTimeKey: {} ", graphTimeKey);
				
				long lastNMinutesVal = Integer.parseInt(graphTimeKey)* 60 * 1000;
				
				if (duration >= lastNMinutesVal) {
					startTime = testRunEndDateTime - lastNMinutesVal;
					endTime = testRunEndDateTime;
				} else {
					startTime = testRunStartDateTime;
					endTime = testRunEndDateTime;
				}
			}

			String startTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			String endTimeInDateFormat = ExecutionDateTime.convertDateTimeStampToFormattedString(endTime, "MM/dd/yy HH:mm:ss", ExecutionDateTime.getSystemTimeZone());
			//startTime_endTime format
			hm.put("ddrStartTime", String.valueOf(startTime));
			hm.put("ddrEndTime", String.valueOf(endTime));
			hm.put("trDuration", String.valueOf(duration));
			hm.put("ddrStartTimeInDateFormat", startTimeInDateFormat);
			hm.put("ddrEndTimeInDateFormat", endTimeInDateFormat);
			logger.debug("DDRServiceImpl","","","","hm---" + hm);
			Gson gson = new GsonBuilder().create();	
			jsonData = gson.toJson(hm);
		} catch (Exception e) {
			logger.error("getTransactionFlowQueryData ~ Exception: {}", e);
			jsonData= "[]";
		}
		return jsonData;
	}

    @Override
    public String getASNoGroupingData(NoGroupingDataDTO noGroupingDataDTO) {

        DDRUtils ddrUtils = new DDRUtils();

        String testRunNumber = ddrUtils.testRunNo(noGroupingDataDTO.getTestRun());
        long startMillis = System.currentTimeMillis();
        RestResourceProcessor restProcessor = new RestResourceProcessor();
        String jsonData = "";

        String key = "";
        if (ddrUtils.validateField(testRunNumber)) {

            TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(noGroupingDataDTO);
            key = CachingManager.getKeyForCaching(inputCmdMap);

            jsonData = CachingManager.InitCache(key, 8, testRunNumber);
        }

        if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {

            return jsonData;
        }

        String strCmdName = "ndi_db_get_thread_hotspot_data_ex";
        String strCmdArgs = "";

        String testRun = noGroupingDataDTO.getTestRun();
        testRun = ddrUtils.testRunNo(testRun);

        String tierName = noGroupingDataDTO.getTierName();
        String serverName = noGroupingDataDTO.getServerName();
        String appName = noGroupingDataDTO.getAppName();
        String strStartTime = noGroupingDataDTO.getStrStartTime();
        String strEndTime = noGroupingDataDTO.getStrEndTime();
        String searchKeyVal = noGroupingDataDTO.getSearchKeyVal();
        String depth = noGroupingDataDTO.getDepth();
        String stSignature = noGroupingDataDTO.getStSignature();
        String compst = noGroupingDataDTO.getCompst();
        String hsDuration = noGroupingDataDTO.getHsDuration();

        String graphId = noGroupingDataDTO.getGraphId();
        String threadState = getThreadState(graphId);

        String hsLimit = noGroupingDataDTO.getHsLimit();
        String hsOffset = noGroupingDataDTO.getHsOffset();

        String pagination = "";


        if (ddrUtils.validateField(testRun)) {
            strCmdArgs = " --testrun " + testRun;
        }
        if (ddrUtils.validateField(tierName)) {
            strCmdArgs += " --tiername " + tierName;
        }
        if (ddrUtils.validateField(serverName)) {
            if (!serverName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --servername " + serverName;
            }
        }
        if (ddrUtils.validateField(appName)) {
            // For all serverNames and all appNames
            if (!appName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --appname " + appName;
            }
        }
        if (ddrUtils.validateField(strStartTime)) {
            strCmdArgs += " --StartTime " + strStartTime;
        }
        if (ddrUtils.validateField(strEndTime)) {
            strCmdArgs += " --EndTime " + strEndTime;
        }
        if (ddrUtils.validateField(stSignature)) {
            strCmdArgs += " --stsignature " + stSignature;
        }
        if (ddrUtils.validateField(compst)) {
            strCmdArgs += " --compst " + compst;
        }

        if (ddrUtils.validateField(searchKeyVal)) {
            strCmdArgs += " --stackTraceFilter " + searchKeyVal;
        }
        if (ddrUtils.validateField(depth)) {
            strCmdArgs += " --depth " + depth;
        }
        if (ddrUtils.validateField(hsDuration)) {
            strCmdArgs += " --comp_duration " + hsDuration;
        }
         if (ddrUtils.validateField(threadState)) {
            strCmdArgs += " --threadstate " + threadState;
        }

        if (ddrUtils.validateField(hsOffset)) {
            pagination +=  " --offset " + hsOffset;
        }
        if (ddrUtils.validateField(hsLimit)) {
            pagination +=  " --limit " + hsLimit;
        }
        logger.debug("Final strCmdArgs are ---- : {} ", strCmdArgs);

        if (ddrUtils.validateField(strStartTime) && ddrUtils.validateField(strEndTime)) {
            // We receive start time and end time in milliseconds
            strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
        }

        ArrayList<ASNoGroupingDTO> arrListOfASNoGroup = new ArrayList<ASNoGroupingDTO>();

        Vector vecCmdOutput = new Vector();
        Vector vecCountOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();
        boolean bolCountResult = false;
        boolean bolRsltFlag = false;

        HashMap<String, Object> map = new HashMap<String, Object>();
        String err = "";

        bolCountResult = cmdExec.getResultByCommand(vecCountOutput, strCmdName, strCmdArgs + " --get_count 1", 0, userName, null);

        if (!bolCountResult) {
            for (int i = 0; i < vecCountOutput.size(); i++) {
                err += ((vecCountOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }
        String TotalCount = "0";

        if (vecCountOutput != null && vecCountOutput.size() > 1) {
            TotalCount = vecCountOutput.get(1).toString();
        }

        map.put("TotalCount", TotalCount);
          /*   AS thread data */

        bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs + pagination, 0, userName, null);
        logger.debug("executing ndi_db_get_thread_hotspot_data_ex~ Checking Commnad executed successfully or not. bolRsltFlag: {} ", bolRsltFlag);

        if (!bolRsltFlag) {

            logger.debug("getAutoSensorData case for error case.... and cmdargs: {}", strCmdArgs);

            for (int i = 0; i < vecCmdOutput.size(); i++) {
                err += ((vecCmdOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\",\"startTime\":\"" + strStartTime + "\" ,\"endTime\":\"" + strEndTime + "\"}";
         }

        try {
            HashMap<String, Integer> headerIndex = new HashMap<String, Integer>();

            new ReportData(Integer.parseInt(testRun));
            long cavEpochDiff = restProcessor.getCavEpochDiff(Integer.parseInt(testRun));

            /* Populate the headers and position */
            String[] headers = vecCmdOutput.get(0).toString().split("\\,");
            for (int i = 0; i < headers.length; i++) {
                headerIndex.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String rowText = vecCmdOutput.get(i).toString();
                String[] fields = rowText.split("\\,");
                ASNoGroupingDTO asNoGroupingDTO = new ASNoGroupingDTO(fields, headerIndex, testRun, cavEpochDiff * 1000);
                arrListOfASNoGroup.add(asNoGroupingDTO);
            }

            map.put("startTime", strStartTime);
            map.put("endTime", strEndTime);
            map.put("data", arrListOfASNoGroup);

            Gson gson = new Gson();
            jsonData = gson.toJson(map);

            if (ddrUtils.validateField(testRunNumber)) {
                CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 8, testRunNumber);
                logger.debug("Data fetched from DB for ASNoGroupingData Report....time: {} ms. ", (System.currentTimeMillis() - startMillis));
            }
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
            return "[]";
        }
        return jsonData;

    }

    private String getThreadState(String graphId) {
        String threadState ="";
        if (null != graphId) {
            switch (graphId) {
                case "6":
                    threadState = "BLOCKED";
                    break;
                case "7":
                    threadState = "RUNNABLE";
                    break;
                case "8":
                    threadState = "TIMED_WAITING";
                    break;
                case "9":
                    threadState = "WAITING";
                    break;
                case "10":
                    threadState = "TERMINATED";
                    break;
                default:
                    threadState ="NA";
                    break;
            }
        }
        return threadState;
    }

    @Override
    public String getASGroupFrameData(GroupFrameDataDTO groupFrameDataDTO) {

        DDRUtils ddrUtils = new DDRUtils();
        String strCmdName = "ndi_db_get_thread_hotspot_data_ex";

        String testRun = groupFrameDataDTO.getTestRun();
        testRun = ddrUtils.testRunNo(testRun);

        String tierName = groupFrameDataDTO.getTierName();
        String serverName = groupFrameDataDTO.getServerName();
        String appName = groupFrameDataDTO.getAppName();
        String strStartTime = groupFrameDataDTO.getStrStartTime();
        String strEndTime = groupFrameDataDTO.getStrEndTime();
        String searchKeyVal = groupFrameDataDTO.getSearchKeyVal();
        String depth = groupFrameDataDTO.getDepth();
        String avgDuration = groupFrameDataDTO.getAvgDuration();
        String hsLimit = groupFrameDataDTO.getHsLimit();
        String hsOffset = groupFrameDataDTO.getHsOffset();

        String strCmdArgs = " --group stsignature ";

        if (ddrUtils.validateField(testRun)) {
            strCmdArgs += " --testrun " + testRun;
        }

        if (ddrUtils.validateField(tierName)) {
            strCmdArgs += " --tiername " + tierName;
        }

        if (ddrUtils.validateField(serverName)) {
            if (!serverName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --servername " + serverName;
            }
        }

        if (ddrUtils.validateField(appName)) {
            // For all serverNames and all appNames
            if (!appName.equalsIgnoreCase("Overall")) {
                strCmdArgs += " --appname " + appName;
            }
        }

        if (ddrUtils.validateField(searchKeyVal)) {
            strCmdArgs += " --stackTraceFilter " + searchKeyVal;
        }

        if (ddrUtils.validateField(depth)) {
            strCmdArgs += " --depth " + depth;
        }

        if (ddrUtils.validateField(avgDuration)) {
            strCmdArgs += " --comp_avgduration " + avgDuration;
        }

        if (ddrUtils.validateField(strStartTime)) {
            strCmdArgs += " --StartTime " + strStartTime;
        }

        if (ddrUtils.validateField(strEndTime)) {
            strCmdArgs += " --EndTime " + strEndTime;
        }

        if (ddrUtils.validateField(hsOffset)) {
            strCmdArgs += " --offset " + hsOffset;
        }

        if (ddrUtils.validateField(hsLimit)) {
            strCmdArgs += " --limit " + hsLimit;
        }

        logger.debug("Final CMD in case of all frame: {} ", strCmdArgs);

        Vector vecCmdOutput = new Vector();
        String[][] arrResult = null;
        CmdExec cmdExec = new CmdExec();
        boolean bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);

        logger.debug("executing ndi_db_get_thread_hotspot_data_ex Checking Commnad executed successfully or not. bolRsltFlag: {} ", bolRsltFlag);

        if (!bolRsltFlag) {

            logger.debug("getAutoSensorDataerror case.... cmdargs: {} ", strCmdArgs);
            String err = "";
            for (int i = 0; i < vecCmdOutput.size(); i++) {
                err += ((vecCmdOutput.get(i).toString().trim().replace("'", " ")));
            }
            return "{\"Status\":\"" + err + "\",\"totalCount\":\"0\",\"data\":\"\"}";
        }

        ArrayList<ASGroupDTO> arrListOfASGroup = new ArrayList<ASGroupDTO>();
        try {

            HashMap<String, Integer> headerIndex = new HashMap<String, Integer>();

            /* Populate the headers and position */
            String[] headers = vecCmdOutput.get(0).toString().split("\\,");
            for (int i = 0; i < headers.length; i++) {
                headerIndex.put(headers[i], i);
            }

            for (int i = 1; i < vecCmdOutput.size(); i++) {
                String rowText = vecCmdOutput.get(i).toString();
                String[] fields = rowText.split("\\,");
                ASGroupDTO asGroupDTO = new ASGroupDTO(fields, headerIndex);
                arrListOfASGroup.add(asGroupDTO);

            }
            
            if (ddrUtils.validateField(strStartTime) && ddrUtils.validateField(strEndTime)) {
                // We receive start time and end time in milliseconds
                strStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strStartTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
                strEndTime = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(strEndTime), "MM/dd/yy HH:mm:ss", TimeZone.getDefault());
            }

            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("startTime", strStartTime);
            map.put("endTime", strEndTime);
            map.put("data", arrListOfASGroup);

            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            logger.error("ndi_db_get_thread_hotspot_data_ex ~ Exception: {} ", e);
            return "[]";
        }

    }

    @Override
    public String getGraphKey(GraphKeyDTO graphKeyDTO) {

        HashMap<String, String> jsonMap = new HashMap<String, String>();
        String graphTime = graphKeyDTO.getGraphTime();
        String startTime = graphKeyDTO.getStartTime();
        String endTime = graphKeyDTO.getEndTime();
        String strGraphKey = "";
        Date startDateObj = null, endDateObj = null;
        logger.debug("startDate: {}, endData: {}",startTime,endTime);
        if ((!startTime.equals("") && !endTime.equals("")) || (!startTime.equals(null) && !endTime.equals(""))) {
            startDateObj = new Date(startTime);
            endDateObj = new Date(endTime);
        }

        strGraphKey = GraphTimeWindowUtils.getTBTRDGraphTimeKey(graphTime, startDateObj, endDateObj);
        jsonMap.put("graphKey", strGraphKey);
        Gson gson = new Gson();
        return gson.toJson(jsonMap);
    }

    @Override
    public String getAggView() {
        try {
            HashMap<String, Integer> jsonMap = new HashMap<String, Integer>();
            jsonMap.put("enableAggView",Integer.parseInt(Config.getIntValue("enableAggView", "0").trim()));
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "NA";
        }
    }

    @Override
    public String getlastIndexOfAgg() {
        try {
            HashMap<String, Integer> jsonMap = new HashMap<String, Integer>();
            jsonMap.put("lastIndexOfAgg",Integer.parseInt(Config.getIntValue("lastIndexOfAgg", "100").trim()));
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        } catch (Exception e) {
            logger.error("Exception: {}", e);
            return "";
        }
    }

    public HashMap<String, String[]> getMapFromDCInfo(String dcInfo) {
        HashMap<String, String[]> remoteDCs = new HashMap<String, String[]>();

        // Each DC entry starts with {" ; entries of the current DC are skipped
        String[] allFields = dcInfo.split("\\{\"");
        DDRUtils ddrUtils = new DDRUtils();

        for (String each : allFields) {
            try {
                String currDCLine = each.replaceAll("\"", "").replaceAll("\\}", "").trim();
                String[] allProps = currDCLine.split(",");
                if (allProps.length >= 3) {
                    String isCurrentNDE = allProps[7].toString().split(":")[1].toString();
                    if (!isCurrentNDE.equals("1")) {
                        String dcProps[] = new String[7];
                        dcProps[0] = allProps[2].toString().split(":")[1].toString();
                        dcProps[1] = allProps[3].toString().split(":")[1].toString();
                        dcProps[2] = allProps[8].toString().split(":")[1].toString();
                        dcProps[3] = allProps[7].toString().split(":")[1].toString();
                        dcProps[4] = allProps[1].toString().split(":")[1].toString();
                        dcProps[5] = allProps[0].toString().split(":")[1].toString();
                        dcProps[6] = allProps[9].toString().split(":")[1].toString();
                        dcProps[6] = ddrUtils.testRunNo(dcProps[6]);

                        remoteDCs.put(dcProps[0], dcProps);
                        logger.debug(" Is current DC: {}, line: {} ", isCurrentNDE, currDCLine);
                    }
                }
            } catch (Exception e) {
                logger.error("Exception: {}", e);
            }
        }
        return remoteDCs;
    }

	  /**
	   * Returns transaction flow data to draw the flow map, from cache when available.
	   * @param request
	   * @param info
	   * @param obj
	   * @return Transaction Flow Data to draw Flow Map
	   */
	  @Override
	  public String getTrxFlowmapDataInfoToDraw(HttpServletRequest request,UriInfo info, TransactionFlowMapReqDTO obj) {
	    CacheAgg = true;
	    int reportID = 41;// 41 - uncompressed, 42 - compressed
	    
	    DDRUtils ddrUtils = new DDRUtils();
	    MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(obj);
	    
	    String varTR= param.getFirst("testRun");
	    String headerCctx = request.getHeader("cctx");
	    String nodeInfo =request.getHeader("NodeInfo");
	    
	    String isComp = String.valueOf(obj.getIsCompress());
	    
	    String isRefresh = obj.getRefresh();
	    String displayName = obj.getDisplayName();
	    String customQueryParam = obj.getCustomQueryParam();
	    String testRun =ddrUtils.testRunNo(obj.getTestRun());
	    String isMultiDC =String.valueOf(obj.getIsMDC());
	    String isSourceDC =String.valueOf(obj.getIsSDC());
	    String rootFpsMDC = obj.getRootFpsMDC(); 
	    
	    
	    reportID = null!=isComp && isComp.equals("1")?42:41;
	    long  startVar =System.currentTimeMillis();
	    
	    TreeMap<String, String> inputCmdMap = ddrUtils.generateMapOfInputs(param);
	    String key=CachingManager.getKeyForCaching(inputCmdMap);
	    logger.debug("Generated AGG_TRX key: {}, hashcode: {}, reportId: {} ", key,key.hashCode(),reportID);
	    String resultJson = CachingManager.getDataFromFile(key.hashCode(),reportID,varTR);
	    if((null!=resultJson) && Integer.parseInt(isRefresh)==0)
	    {
	    logger.debug("Data fetched from cache for AGG_TRX_MODEL....time: {} ms. ",(System.currentTimeMillis()-startVar));
	    return resultJson;
	    }
	    logger.debug("Data not available in cache for AGG_TRX_MODEL, fetching from db.");
	     if(null==isSourceDC)
	      isSourceDC="0";
	    if(isMultiDC !=null && !isMultiDC.equals("1"))
	      isMultiDC="0";
	    
	    
	    try{
	      long startTime =System.currentTimeMillis();
	      String strCmdName="ndi_db_get_flowpath_data";//command executed to fetch the flowpath data
	      StringBuilder strCmdArgs =new StringBuilder();
	      
	      String tierId = obj.getTierId();
	      String urlIndex =obj.getUrlIndex();
	      String startPoint =String.valueOf(obj.getStart());
	      String endPoint =String.valueOf(obj.getEnd());
	      String btCategory =obj.getBtCategory();
	      String BTNAME = param.getFirst("btName");
	      String TIERNAME = param.getFirst("tierName");
	      String abs_starttime =param.getFirst("strStartTime");
	      String abs_endtime =param.getFirst("strEndTime");
	      boolean enableIps=false;
	      try{
	      enableIps = Boolean.parseBoolean(param.getFirst("enableIps"));
	      }catch(Exception e){
	    	logger.error("Exception is coming {}",e);
	      }  

	      if(ddrUtils.validateField(BTNAME) && (!ddrUtils.validateField(urlIndex))) {
	        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	        urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), BTNAME);
	      }

	      if(ddrUtils.validateField(TIERNAME) && (!ddrUtils.validateField(tierId))) {
	        TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRun);
	        tierId = tracingExecuteQuery.getTierIndexFromTierName(Integer.parseInt(testRun), TIERNAME);
	      }
	      validateField(strCmdArgs,testRun," --testrun ");
	      validateField(strCmdArgs,tierId," --tierid ");
	      validateField(strCmdArgs,obj.getServerId()," --serverid ");
	      validateField(strCmdArgs,obj.getAppId()," --appid ");
	      validateField(strCmdArgs,urlIndex," --urlidx ");
	      validateField(strCmdArgs,abs_starttime," --abs_starttime ");
	      validateField(strCmdArgs,abs_endtime," --abs_endtime ");
	      validateField(strCmdArgs,btCategory," --btcategory ");

	      strCmdArgs.append(" --status -2 ");//only for get all flowpaths for all status code it should have value -2
	      strCmdArgs.append(" --thread_fp 2 ");

	      logger.debug("Totsl time taken yet: {} ms. , and Collecting all flowpaths ****Executing Shell -> ndi_db_get_flowpath_data: {} ",(System.currentTimeMillis()-startTime),strCmdArgs);

	     
	      Vector<String> vecCmdOutput = new Vector<>();
	      String sesLoginName = "ddruser";

	      CmdExec cmdExec = new CmdExec();
	      DDRUtils.getCavEpochDiff(Integer.parseInt(testRun));
	      boolean bolRsltFlag=isSourceDC.equals("1")?cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs.toString(),0,sesLoginName,null):true;
	      logger.debug("Flowpaths collected. Count: {}, time taken: {} ms.",vecCmdOutput.size(),(System.currentTimeMillis()-startTime));
	      TrxFlowmapDataInfo trxFlowmapDataInfo = new TrxFlowmapDataInfo();
	      int start = Integer.decode(startPoint);
	      int end = Integer.decode(endPoint);
	      boolean isR=isRefresh.equals("1")?true:false;
	      if(null!=displayName)
	      {
	        displayName = displayName+"/";
	     	checkNodeMultiDC=displayName;
	      }  
	      else
	    	displayName="-/";
	      resultJson =trxFlowmapDataInfo.getAggModelOfTrxFlow(info.getBaseUri().toString()+displayName,vecCmdOutput,testRun,BTNAME,start,end,key.hashCode(),isR,abs_starttime,abs_endtime,isMultiDC,rootFpsMDC,enableIps,customQueryParam);
	      logger.debug("Length of Result: {}",resultJson.length());
	      String[] dataAndRootFps = resultJson.split("%%%");
	      resultJson=dataAndRootFps[0];
	      if(dataAndRootFps.length>1 && isSourceDC.equals("1")){
	        logger.debug("Getting data from remote connected datacenters.");
	        resultJson = "["+resultJson;
	        resultJson=resultJson+handleMDCChildrensToDraw(dataAndRootFps[1],info.getRequestUri().toString(),varTR,enableIps,customQueryParam,isRefresh,headerCctx,nodeInfo)+"]";
	       } 
	      

	      if(isSourceDC.equals("1")&&resultJson.charAt(0)!='[')
	        resultJson="["+resultJson+"]";
	      if(ddrUtils.validateJson(resultJson))//not caching if json is invalid
	      {
	        if (reportID == 42){
	          String comp = LZString.compressToEncodedURIComponent(resultJson);
	          CachingManager.saveDataIntoFile(key.hashCode(), comp, reportID,varTR);
	          logger.debug("All processing completed, AGG_TRX_MODEL....time: {} ms. ",(System.currentTimeMillis()-startVar));
	          return comp;

	        }  
	        else
	        CachingManager.saveDataIntoFile(key.hashCode(), resultJson, 41,varTR);
	      }
	    }
	    catch(Exception er)
	    {
	      logger.error("Exception: {}", er);
	    }
	    logger.debug("All processing completed, AGG_TRX_MODEL....time: {} ms.",(System.currentTimeMillis()-startVar));
	    
	    return resultJson;
	    
	  }

	  /**
	   * Fetches flow map data from the connected child data centers and returns it
	   * as a comma-prefixed list of JSON entries.
	   */
	  public String handleMDCChildrensToDraw(String rootFPs,String URLline,String tr,boolean enableIps,String customQueryParam,String isRefresh,String cctx,String nodeInfo)
	  {
	    StringBuilder resultSB =new StringBuilder();
	    try {
	      DDRUtils ddrUtils = new DDRUtils();
	      String target="";
	      if(URLline.contains("Dash")){
	         target=URLline.substring(URLline.indexOf("Dash"));
	      }
	      else
	        target=URLline.substring(URLline.indexOf("net"));
	      String targetChildDCURL=target.substring(0,target.indexOf("&isSDC"));
	      String postFixURL = targetChildDCURL;

	      if(postFixURL.contains("&btName=")){
	      String[] removeBT=postFixURL.split("&btName=");
	      postFixURL=removeBT[0]+removeBT[1].substring(removeBT[1].indexOf("&"));
	      logger.debug("handleMDCChildrens called ~ Child URL: {}", postFixURL);
	      }  
	      logger.debug("Child URL after removing btname: {} ", postFixURL);

	      if(postFixURL.contains("&tierName=")){
	      String[] removeTierName=postFixURL.split("&tierName=");
	      postFixURL=removeTierName[0]+removeTierName[1].substring(removeTierName[1].indexOf("&"));
	      }
	      logger.debug("Child URL after removing TierName: {} ", postFixURL);
	      String baseURL = postFixURL;
	      String allDCInfo = ddrUtils.getDDRDCInfo(tr);
	      HashMap<String, String[]> dcInfoMap = getMapFromDCInfo(allDCInfo);

	      for (Map.Entry<String, String[]> entry : dcInfoMap.entrySet()) {
	        String[] props=entry.getValue();

	        try {
	          logger.debug("current DC: {} ", entry.getKey());
	          String url="";
	          String ip = props[0].toString().trim();
	          String protocol = props[2].toString().trim().replaceAll("\\]","");
	          String port = props[1].toString().trim();
	          logger.debug("Properties : IP: {}, port: {}, protocol: {}, customQueryParam: {} ", ip,port,protocol,customQueryParam);
	          String returnVal="";
	          
	          String displayName = props[5].toString().trim();
	          String childTestRun = DDRUtils.getNodeTestRun(displayName,nodeInfo);
	          // each data center starts from the shared URL, with its own test run
	          postFixURL=baseURL.replaceAll(tr, childTestRun);
	          String[] rootFPArr = rootFPs.split(",");
	          postFixURL=postFixURL.replace("TrxFlowMapDataToDraw/", "TrxFlowMapChildDataToDraw/");
	          // large root flowpath lists are sent by POST instead of in the URL
	          if(protocol.equalsIgnoreCase("https")){
	            if(rootFPArr.length>300){
	             logger.debug("HTTPS protocol ~ POST case");
	              postFixURL=postFixURL.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
	              String param=postFixURL.substring(postFixURL.indexOf("?"));
	              param=param.replace("?", "&");
	              url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL;
	              String urlParameters=param+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	              returnVal = ddrUtils.callHTTPSURLPOST(url,ip,urlParameters,cctx,nodeInfo);
	            }
	         else{
	           logger.debug("HTTPS protocol ~ GET case");
	          url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	          returnVal = ddrUtils.callHTTPSURL(url,ip,cctx,nodeInfo);
	        }}
	          else{
	            if(rootFPArr.length>300){
	              logger.debug("HTTP protocol ~ POST case");
	              postFixURL=postFixURL.replace("TrxFlowMapChildDataToDraw/", "TrxFlowMapDataPostToDraw/");
	              String param=postFixURL.substring(postFixURL.indexOf("?"));
	              param=param.replace("?", "&");
	              url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL;
	              String urlParameters=param+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	              returnVal = ddrUtils.callURLPOST(url,ip,urlParameters,cctx,nodeInfo);
	            }
	         else{
	           url = protocol+"://"+ip+":"+props[1]+"/"+postFixURL+"&isMDC=1&rootFPsForMDC="+rootFPs+"&refresh="+isRefresh+"&enableIps="+enableIps+"&customQueryParam="+customQueryParam+"&displayName="+displayName;
	          returnVal = ddrUtils.callURL(url,ip,cctx,nodeInfo);
	        }}

	          if(null==returnVal || returnVal.length()==0 || returnVal.startsWith("{\"ERROR:"))
	            CacheAgg=false;
	          if(returnVal!=null && !returnVal.isEmpty())
	          {
	            resultSB.append(",");
	            resultSB.append(returnVal);
	          }
	        } catch (Exception e2) {
	          logger.error("Exception Occuerred: {}",e2);
	          resultSB.append(",{\"Error in retriving data for \" : \""+props[0]+"\"}");
	        }
	      }
	    } catch (Exception e1) {
	      logger.error("Exception Occuerred: {}",e1);
	    }
	    return resultSB.toString();
	  }

	  /**
	   * Returns BT IP Summary Report (BT Call Out Report)
	   * @param strCmdArgs
	   * @param request
	   * @param type
	   * @param varTR
	   * @param calloutObj
	   * @return BT IP Summary Report (BT Call Out Report)
	   */
	  @Override
	  public String getCallOutDetailsForBT(String strCmdArgs,HttpServletRequest request,String type,String varTR,BTCallOutInfo calloutObj)
	  {
	    logger.debug("going to register client with strCmdArgs:{}",strCmdArgs);
	    try{
	      DDRUtils ddrUtils = new DDRUtils();
	      RestResource restresource = new RestResource();
	        varTR = restresource.testRunNo(varTR);
	        long startVar =System.currentTimeMillis();
	        String result = "";
	        String key="";
	        if(ddrUtils.validateField(varTR))
	        {
	          TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(calloutObj);
	          key=CachingManager.getKeyForCaching(inputCmdMap);
	          result = CachingManager.InitCache(key,11,varTR);
	        }

	        if( null!=result && !DDRUtils.isEmptyString(result)){
	          return result;
	        }

	        String qType=type;
	        
	        
	        String queryId=calloutObj.getQueryId();
	        String sessionId = request.getSession().getId();
	        RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
	        if(qType.equals("AGG")) {
	          logger.debug("Going to fetch aggregate data...");
	          
	          MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(calloutObj);
	          result = restResourceProcessor.getAllBTAndCalloutInfoJSON(param, strCmdArgs, "ndi_db_get_flowpath_data",enableJavaQuery,queryId,sessionId);
	          
	        }
	        else {
	          logger.debug("Going to fetch individual data...");
	          
	          MultivaluedMap<String, String> param = DDRUtils.convertDTOToMultivaluedMap(calloutObj);
	          
	          result = restResourceProcessor.getBTIPSummaryJSONNew(param, strCmdArgs, "ndi_db_get_flowpath_data",enableJavaQuery,queryId,sessionId);
	        }

	        logger.debug("Rest Call Completed for fetching calloutinfo for BT. Total Time Taken :{} ms.",(System.currentTimeMillis()-startVar));

	        if(ddrUtils.validateField(varTR))
	        {
	          CachingManager.saveDataIntoFile(key.hashCode(), result,11,varTR);
	          logger.debug("Data fetched from DB for BT IP Summary Report....time :{} ms.",(System.currentTimeMillis()-startVar));

	        }
	     return result;
	    }
	    catch(Exception e)
	    {
	      logger.error("Exception:{}",e);
	      return "NA";
	    }
	  }

	  /**
	   * This function returns transaction flow query meta data
	   * @param subType
	   * @param objTxFlwQryMetaData
	   * @return String
	   */
	  @Override
	  public String getTransactionFlowQueryMetaData(String subType,TransactionFlowQueryMetaDataDTO objTxFlwQryMetaData){
		  String testRunNum = objTxFlwQryMetaData.getTestRun();
		  String sqlIndexes = objTxFlwQryMetaData.getSqlID();
		  String entityID =objTxFlwQryMetaData.getEntityID();
	    try {
	      logger.debug("getTransactionFlowQueryData methodMETA DATA CASE STARTED ....");
	      DDRUtils ddrUtil = new DDRUtils();
	      if(null ==subType)
	    	  return "[]";
	      testRunNum  =ddrUtil.testRunNo(testRunNum);
	      TransactionTracingExecuteQuery tracingExecuteQuery = new TransactionTracingExecuteQuery(testRunNum);

	      if(subType.equals("entity")) {
	        return "METADATA Started ...WITH SUBTYPE ENTITY "+entityID;

	      } else if(subType.equals("sql")) {
	        //Array of Sql query's
	        if(null ==sqlIndexes)
	          return "[]";
	        return tracingExecuteQuery.getSQLIDString(sqlIndexes);


	      } else {
	        //Wrong sub type
	        return "[]";
	      }

	    } catch (Exception e) {
	      logger.error("Exception : {} ",e);
	      return "[]";
	    }
	  }

	  /**
	   * This function returns resouce meta data
	   * @param obj
	   * @return String
	   */
	  @Override
	  public String getResouceMetaData(ResouceMetaDataDTO obj){
		  String testrun = obj.getTestrun();
		  String resourceids = obj.getResourceid();
	    
	    testrun=testRunNo(testrun);
	    
	    String cmdArgs = " --testrun " + testrun+" --resouceidx "+resourceids;

	    String templateName="ResourceMetadata";
	    String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
	    Vector vecCmdOutput = new Vector();
	    HashMap<String,String> hmMetaData = new HashMap<String,String>();
	    VTStart vtStartObj = new VTStart(userName);
	    VTArgsModel vtArgsModelObj = vtStartObj.getQueryDataInVector(cmdArgs, templateName, templatePath);
	    vecCmdOutput = vtArgsModelObj.getResult();
	    // first row is skipped; each remaining row is "id|value"
	    for (int i = 1; i < vecCmdOutput.size(); i++) {
	      String vecOut = vecCmdOutput.get(i).toString();
	      String[] var = vecOut.split("\\|");
	      hmMetaData.put(var[0], var[1]);
	    }
	    Gson gson = new Gson();
	    String jsonData = gson.toJson(hmMetaData);
	    return (jsonData);
	  }


	  /**
	   * This function returns config keyword value 
	   * @param configKeyword
	   * @return String
	   */
	  @Override
	  public String getConfigKeywordValues(String configKeyword) {
	    HashMap<String,String> jsonMap = new HashMap<>();
	    String configKeywordValue;
	    try {
	      if (configKeyword.equals("NetDiagnosticsQueryTimeVariance"))
	        configKeywordValue = Config.getIntValue(configKeyword, "900");
	      else if (configKeyword.equals("ddrSourceType"))
	        configKeywordValue = Config.getIntValue(configKeyword, "1");
	      else
	        configKeywordValue = Config.getIntValue(configKeyword, "NA").toString();
	      
	      jsonMap.put("value", configKeywordValue);
	    } catch (Exception e) {
	      logger.error("Exception:{}",e);
	      jsonMap.put("value", "NA");
	    }
	    return new Gson().toJson(jsonMap);
	  }
  
  /**
   * This method is used to get the compared FP methods
   */
  @Override
  public String getCompareFPMethod(String strCmdArgs, String varTR, CompareFlowPathDTO compareFlowPathDTO) {
    String jsonData = "";
    DDRUtils ddrUtils = new DDRUtils();
    try {
      logger.debug("CompareFP methods started.... cmdargs: {} ", strCmdArgs);
      
      // Changing testrun no to required format	
      varTR = ddrUtils.testRunNo(varTR);
      long startVar = System.currentTimeMillis();

      // Cache Storage Implementation Start
      String key = "";

      // Initialising Command Map with all necessary variables
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(compareFlowPathDTO);

        // Generating Key
        key = CachingManager.getKeyForCaching(inputCmdMap);

        // First Look if data is saved in the cache file.
        jsonData = CachingManager.InitCache(key, 92, varTR);
      }

      if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
        return jsonData;
      }

      // Command Name
      String strCmdName = "ndi_get_entity_time_ex";
      
      // Declare and init vector for storing results of command
      Vector vecCmdOutput = new Vector();
      
      // Creating object before loop to avoid object creation in every iteration inside loop 
      CmdExec cmdExec = new CmdExec();

      // Splitting command from parameter with delimiter ,%%%,
      String[] allCommands = strCmdArgs.split(",%%%,");
      
      int numOfQueries = allCommands.length;
      NDCompareReportProcessor processObj = new NDCompareReportProcessor();
      processObj.setNumOfQueries(numOfQueries);
      
      for (int currQueryIndex = 0; currQueryIndex < numOfQueries; currQueryIndex++) {

        // Splitting each of the parameter to get field values	
        String[] cmdArgsArray = allCommands[currQueryIndex].split(",", -1);

        // Declaring all field variables; a missing field becomes NA
        String testRun = "", tierid = "", serverid = "", appid = "", currUrlIdx = "", startTime = "", endTime = "", fpInstance = "";

        // Getting field values and validating the existence of field
        try {
          testRun = cmdArgsArray[0];
          testRun = ddrUtils.testRunNo(testRun);
        } catch (Exception e) {
          testRun = "NA";
        }

        try {
          startTime = cmdArgsArray[1];
        } catch (Exception e) {
          startTime = "NA";
        }

        try {
          endTime = cmdArgsArray[2];
        } catch (Exception e) {
          endTime = "NA";
        }

        try {
          tierid = cmdArgsArray[4];
          if (tierid.contains("$")) {
            tierid = tierid.replace("$", ",");
          }
        } catch (Exception e) {
          tierid = "NA";
        }

        try {
          serverid = cmdArgsArray[5];
          if (serverid.contains("$")) {
            serverid = serverid.replace("$", ",");
          }
        } catch (Exception e) {
          serverid = "NA";
        }

        try {
          appid = cmdArgsArray[6];
          if (appid.contains("$")) {
            appid = appid.replace("$", ",");
          }
        } catch (Exception e) {
          appid = "NA";
        }
        
        try {
          currUrlIdx = cmdArgsArray[3].toString().trim();
          if(currUrlIdx.contains("$")) {
            currUrlIdx = currUrlIdx.replace("$", ",");
          }
        } catch (Exception e) {
          currUrlIdx = "NA";
        }

        try {
          fpInstance = cmdArgsArray[7];
        } catch (Exception e) {
          fpInstance = "NA";
        }

        // Generating query command from field value
        StringBuilder currQueryCmd = new StringBuilder();
        if (ddrUtils.validateField(testRun)) {
          currQueryCmd.append(" --testrun ").append(testRun);
        }
        
        if (ddrUtils.validateField(tierid)) {
          currQueryCmd.append(" --tierid ").append(tierid);
        }

        if (ddrUtils.validateField(serverid)) {
          currQueryCmd.append(" --serverid ").append(serverid);
        }

        if (ddrUtils.validateField(appid)) {
          currQueryCmd.append(" --appid ").append(appid);
        }

        if (ddrUtils.validateField(startTime)) {
          currQueryCmd.append(" --abs_starttime ").append(startTime);
        }

        if (ddrUtils.validateField(endTime)) {
          currQueryCmd.append(" --abs_endtime ").append(endTime);
        }

        if (ddrUtils.validateField(currUrlIdx) && !"addBT".equalsIgnoreCase(currUrlIdx)) {
          currQueryCmd.append(" --urlidx ").append(currUrlIdx);
        }

        if (ddrUtils.validateField(fpInstance) && !"addBT".equalsIgnoreCase(fpInstance)) {
          currQueryCmd.append(" --fpinstance ").append(fpInstance);
        }

        // Adding last parameter for FP Table
        currQueryCmd.append(" --entity 0");

        logger.debug("Created query command for query index: {}, command: {}", currQueryIndex, currQueryCmd.toString());
        
        // Get command result
        cmdExec.getResultByCommand(vecCmdOutput, strCmdName, currQueryCmd.toString(), 0, userName, null);
        
        // Process result
        processObj.processQueryResult(vecCmdOutput, (byte) 1, currQueryIndex, 0);

        // Clearing the vector			
        vecCmdOutput.clear();
      }
      
      // After every time process query is done, get JSON Data using that Process Object from DB
      jsonData = processObj.getCompareResultJSON();
      
      if (ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 92, varTR);
        logger.debug("Data fetched from DB for Compare MethodTiming Report....time: {} ms. ", (System.currentTimeMillis() - startVar));
      }    
    } catch (Exception e) {
      logger.error("getComparedJSONForMethodsException: {} ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }
    
    // Returning jsonData result
    return jsonData;
  }
  
  /**
   * This method is used to get the compared FP queries 
   */
  @Override
  public String getCompareFPQueries(String strCmdArgs, String varTR, CompareFlowPathDTO compareFlowPathDTO) {
    DDRUtils ddrUtils = new DDRUtils();
    String jsonData = "";
    try {
      logger.debug("comapreFP Queries cmdargs: {}", strCmdArgs);
      
      // Changing testrun no to required format
      varTR = ddrUtils.testRunNo(varTR);
      long startVar = System.currentTimeMillis();

      // Cache Storage Implementation Start
      String key = "";

      // Initialising Command Map with all necessary variables
      if (ddrUtils.validateField(varTR)) {
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(compareFlowPathDTO);

        // Generating Key
        key = CachingManager.getKeyForCaching(inputCmdMap);

        // First Look if data is saved in the cache file.
        jsonData = CachingManager.InitCache(key, 62, varTR);
      }

      if (null != jsonData && !DDRUtils.isEmptyString(jsonData)) {
        return jsonData;
      } // If cache data doesn't exist
      
      // Command Name
      String strCmdName = "ndi_db_get_sql_timing";
      
      // Declare and init vector for storing results of command
      Vector vecCmdOutput = new Vector();
      
      // Creating object before loop to avoid object creation in every iteration inside loop 
      CmdExec cmdExec = new CmdExec();

      // Splitting command from parameter with delimiter ,%%%,
      String[] allCommands = strCmdArgs.split(",%%%,");
      
      int numOfQueries = allCommands.length;
      NDCompareReportProcessor processObj = new NDCompareReportProcessor();
      processObj.setNumOfQueries(numOfQueries);
      
      for (int currQueryIndex = 0; currQueryIndex < numOfQueries; currQueryIndex++) {
        // Splitting each of the parameter to get field values
        String[] cmdArgsArray = allCommands[currQueryIndex].split(",");
        
        /* Set to 2 when an actual urlIdx is given in the field parameters,
         * by default value is 0;
         * */        
        int queryindexChanged = 0;
        
        // Declaring all field variables; a missing field becomes NA
        String testRun = "", tierid = "", serverid = "", appid = "", currUrlIdx = "", startTime = "", endTime = "", fpInstance = "";
        
        // Getting field values and validating the existence of field
        try {
          testRun = cmdArgsArray[0];
          testRun = ddrUtils.testRunNo(testRun);
        } catch (Exception e) {
          testRun = "NA";
        }
        
        try {
          startTime = cmdArgsArray[1];
        } catch (Exception e) {
          startTime = "NA";
        }
        
        try {
          endTime = cmdArgsArray[2];
        } catch (Exception e) {
          endTime = "NA";
        }
        
        try {
          tierid = cmdArgsArray[4];
          if(tierid.contains("$")) {
            tierid = tierid.replace("$", ",");
          }
        } catch (Exception e) {
          tierid = "NA";
        }
        
        try {
          serverid = cmdArgsArray[5];
          if(serverid.contains("$")) {
            serverid = serverid.replace("$", ",");
          }
        } catch (Exception e) {
          serverid = "NA";
        }
        
        try {
          appid = cmdArgsArray[6];
          if(appid.contains("$")) {
            appid = appid.replace("$", ",");
          }
        } catch (Exception e) {
          appid = "NA";
        }
        
        try {
          currUrlIdx = cmdArgsArray[3].toString().trim();
          if(currUrlIdx.contains("$")) {
            currUrlIdx = currUrlIdx.replace("$", ",");
          }
        } catch (Exception e) {
          currUrlIdx = "NA";
        }
        
        try {
          fpInstance = cmdArgsArray[7];
        } catch (Exception e) {
          fpInstance = "NA";
        }
        
        // Generating query command from field value
        StringBuilder currQueryCmd = new StringBuilder();
        
        if (ddrUtils.validateField(testRun)) {
          currQueryCmd.append(" --testrun ").append(testRun);
        }

        if (ddrUtils.validateField(tierid)) {
          currQueryCmd.append(" --tierid ").append(tierid);
        }

        if (ddrUtils.validateField(serverid)) {
          currQueryCmd.append(" --serverid ").append(serverid);
        }

        if (ddrUtils.validateField(appid)) {
          currQueryCmd.append(" --appid ").append(appid);
        }

        if (ddrUtils.validateField(startTime)) {
          currQueryCmd.append(" --abs_starttime ").append(startTime);
        }

        if (ddrUtils.validateField(endTime)) {
          currQueryCmd.append(" --abs_endtime ").append(endTime);
        }

        if (ddrUtils.validateField(currUrlIdx) && !"addBT".equalsIgnoreCase(currUrlIdx)) {
            currQueryCmd.append(" --urlidx ").append(currUrlIdx);
            
            queryindexChanged = 2;
        }

        if (ddrUtils.validateField(fpInstance) && !"addBT".equalsIgnoreCase(fpInstance)) {
          currQueryCmd.append(" --fpinstance ").append(fpInstance);
        }
        
        logger.debug("Created query commad for query index: {}, command: {} ", currQueryIndex, currQueryCmd.toString());
        
        // Get command result
        cmdExec.getResultByCommand(vecCmdOutput, strCmdName, currQueryCmd.toString(), 0, userName, null);
        
        // Process result
        processObj.processQueryResult(vecCmdOutput, (byte) 2, currQueryIndex, queryindexChanged);
        
        // Clearing the vector			
        vecCmdOutput.clear();
      }
      
      // After every time process query is done, get JSON Data using that Process Object from DB
      jsonData = processObj.getCompareResultJSONForDB();
      
      if (ddrUtils.validateField(varTR)) {
        CachingManager.saveDataIntoFile(key.hashCode(), jsonData, 62, varTR);
        logger.debug("Data fetched from DB for Compare DB Queries Report....time: {} ms. ", (System.currentTimeMillis() - startVar));
      }
        
    } catch (Exception e) {
      logger.error("getComparedJSONForQueries Exception: {} ", e);
      return "{\"Status\":\"" + e.getLocalizedMessage() + "\",\"totalCount\":\"0\",\"data\":[]}";
    }

    // Returning jsonData result
    return jsonData;
  }
  
  /**
   * This method is used to get the tier, server and app ids as JSON
   */
  @Override
  public String getTierServerAppId(TierServerAppDto TSAReqDto) {
    Map<String, String> jsonMap = new HashMap<String, String>();
    String tierId = "NA";
    String serverId = "NA";
    String appId = "NA";
    try {
      GetTierServerAppId getTierServerAppId = new GetTierServerAppId();
      String TSAIds = getTierServerAppId.getTierServerAppId(TSAReqDto.getTestRun(), TSAReqDto.getTierName(),TSAReqDto.getServerName(),TSAReqDto.getAppName());
      if(TSAIds != null && !TSAIds.isEmpty()){
        String[] tsaArr = TSAIds.split(":");
        if(tsaArr.length >= 3){
          tierId = tsaArr[0];
          serverId = tsaArr[1];
          appId = tsaArr[2];
        }
      }
      jsonMap.put("tierId", tierId);  
      jsonMap.put("serverId", serverId);
      jsonMap.put("appId", appId);
    } catch (Exception e) {
      logger.error("Exception: {}", e);
      jsonMap.put("value", "NA");   
    }
    return new Gson().toJson(jsonMap);
  }
}
