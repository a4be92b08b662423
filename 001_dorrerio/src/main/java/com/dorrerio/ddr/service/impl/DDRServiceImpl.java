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

  enum types {
    String,
    Decimal,
    Integer,
    Object
  }

  enum modes {
    Custom,
    MethodArgument,
    ReturnValue,
    LocalVariable,
    StackTrace,
    ClassField,
    Message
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

      typeVarValMap = RestResource.assignTypeVarValue(varArgumentsMap);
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
  
}
