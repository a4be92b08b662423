/*
 * Declares the operations a drill-down service must offer as abstract methods with no shared
 * state, so every implementing class must supply each one, and adding a signature here forces a
 * matching method in each implementation. Most of the earlier methods take a single typed request
 * object and return a typed result such as TableData, a table class or a HashMap. The later ones
 * mostly return a String and take a raw data string, an HttpServletRequest, a UriInfo or a HashMap
 * of input parameters, either alone or next to a typed request. Several request types are shared
 * by more than one method, so one request object can drive related calls.
 */
package com.dorrerio.ddr.service;

import com.dorrerio.commons.execDashboard.dto.EDReqDTO;
import com.dorrerio.ddr.dto.ActualTrackPointsDTO;
import com.dorrerio.ddr.dto.AgentInfoDTO;
import com.dorrerio.ddr.dto.AggExceptionReqDTO;
import com.dorrerio.ddr.dto.BTCallOutInfo;
import com.dorrerio.ddr.dto.BackendNameForHotSpotDTO;
import com.dorrerio.ddr.dto.BtCallOutReqDTO;
import com.dorrerio.ddr.dto.BtIpSummaryData;
import com.dorrerio.ddr.dto.CancelQueryDTO;
import com.dorrerio.ddr.dto.CompareFlowPath;
import com.dorrerio.ddr.dto.CompareFlowPathDTO;
import com.dorrerio.ddr.dto.DBParamDTO;
import com.dorrerio.ddr.dto.DbQueriesReqDTO;
import com.dorrerio.ddr.dto.DrillDownMenuLRM;
import com.dorrerio.ddr.dto.DrillDownMenuReq;
import com.dorrerio.ddr.dto.ExcepReportReqDTO;
import com.dorrerio.ddr.dto.ExcepStackDataReqDto;
import com.dorrerio.ddr.dto.ExcepVarArgsReqDto;
import com.dorrerio.ddr.dto.ExceptionReportDTO;
import com.dorrerio.ddr.dto.FPAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowPathAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowPathReportDTO;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FlowpathTable;
import com.dorrerio.ddr.dto.FlowpathqueryExDTO;
import com.dorrerio.ddr.dto.FpReportForFPAnalyzerReqDTO;
import com.dorrerio.ddr.dto.FpToDBReqDTO;
import com.dorrerio.ddr.dto.FptoDBRepDTO;
import com.dorrerio.ddr.dto.GetVariableArgumentsDTO;
import com.dorrerio.ddr.dto.GraphKeyDTO;
import com.dorrerio.ddr.dto.GroupExceptionDTO;
import com.dorrerio.ddr.dto.GroupFrameDataDTO;
import com.dorrerio.ddr.dto.HotspotDTO;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.HttpReqDTO;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.dto.HttpReqRespTable;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.dto.MetaDataReqDto;
import com.dorrerio.ddr.dto.MethodCallingReqDTO;
import com.dorrerio.ddr.dto.MethodCallingTable;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.MethodTimingTable;
import com.dorrerio.ddr.dto.NoGroupingDataDTO;
import com.dorrerio.ddr.dto.ReadMethodBodyDTO;
import com.dorrerio.ddr.dto.ResouceMetaDataDTO;
import com.dorrerio.ddr.dto.SampleReqDTO;
import com.dorrerio.ddr.dto.ServerInstanceDTO;
import com.dorrerio.ddr.dto.ServiceMethodTimingData;
import com.dorrerio.ddr.dto.ServiceMethodTimingReportDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TestRunStatusDTO;
import com.dorrerio.ddr.dto.TierServerAppDto;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.dto.TransactionFlowQueryMetaDataDTO;
import com.dorrerio.ddr.dto.TransactionTrendData;
import com.dorrerio.ddr.dto.TrxFlowMapDTO;
import com.dorrerio.ddr.dto.TrxFlowMapRootFpCheckDTO;
import com.dorrerio.ddr.dto.TrxnFlowMapTable;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.UriInfo;

/**
 * <p>
 * This interface define services for ddr service
 * </p>
 * 
 * @category DDRService
 */
public interface DDRService {

  /**
   * Maps a DrillDownMenuReq to a DrillDownMenuLRM; no other method in this interface uses either
   * type.
   */
  DrillDownMenuLRM getDrillDownMenu(DrillDownMenuReq drillDownMenuReq);

  /**
   * Takes the same FlowpathReqDTO as getCompareFlowpath, so one request object can produce both
   * the FlowpathTable here and the CompareFlowPath there.
   */
  FlowpathTable getFlowpath(FlowpathReqDTO flowpathReq);

  /**
   * Shares MethodTimingReqDTO with getServicetMethodTimingData, which also receives the
   * HttpServletRequest and returns ServiceMethodTimingData instead of a MethodTimingTable.
   */
  MethodTimingTable getMethodTimingData(MethodTimingReqDTO methodTimingReq);

  /**
   * Returns the generic TableData, as do the DB query, exception, hotspot, stack trace, aggregate
   * callout, aggregate flow map, analyser and merged stack trace methods, so callers can handle
   * all of these results through one type.
   */
  TableData getFpToDBData(FpToDBReqDTO fpToDBReq);

  TableData getDBQueriesData(DbQueriesReqDTO dbQueriesReq);

  HttpReqRespTable getHttpReqRespData(HttpReqDTO httpReq);

  TableData getExcepReportData(ExcepReportReqDTO excepReportReq);

  TableData getAggExcepReportData(AggExceptionReqDTO aggExceptionReq);

  /**
   * getHotspotData, getStackTraceData, getMergeStackTraceData and getHotspotBackendName all take a
   * HotspotReqDTO; only the last returns BtIpSummaryData instead of TableData.
   */
  TableData getHotspotData(HotspotReqDTO hotspotReq);

  TableData getStackTraceData(HotspotReqDTO hotspotReq);

  /**
   * Both callout methods take BtCallOutReqDTO, but this aggregate form returns TableData while
   * getIndBTCallOuts returns BtIpSummaryData, the same type getHotspotBackendName returns.
   */
  TableData getAggBTCallOuts(BtCallOutReqDTO btCallOutReq);

  BtIpSummaryData getIndBTCallOuts(BtCallOutReqDTO btCallOutReq);

  /**
   * Takes EDReqDTO from the commons execDashboard package, the only request DTO here that comes
   * from outside the ddr packages.
   */
  TransactionTrendData getIpHealthData(EDReqDTO edReq);

  /**
   * getMethodCallDetails and getMethodCallChildFP share both the MethodCallingReqDTO input and the
   * MethodCallingTable result type.
   */
  MethodCallingTable getMethodCallDetails(MethodCallingReqDTO methodCallingReq);

  /**
   * Six methods take a TransactionFlowMapReqDTO: this one returns a String,
   * getTransactionFlowQuery and getTransactionFlowMapMetaData return TrxnFlowMapTable,
   * getAggregateTransactionFlowMap also needs the HttpServletRequest and returns TableData,
   * getMultiDCData returns a HashMap, and getTrxFlowmapDataInfoToDraw also takes the request and
   * UriInfo.
   */
  String getTransactionFlowMapData(TransactionFlowMapReqDTO transactionFlowMapReq);

  TrxnFlowMapTable getTransactionFlowQuery(TransactionFlowMapReqDTO transactionFlowMapReq);

  String getExceptionStackData(ExcepStackDataReqDto excepStackDataReq);

  TableData getAggregateTransactionFlowMap(TransactionFlowMapReqDTO transactionFlowMapReq, HttpServletRequest httpReq);

  /**
   * The explicit public modifier here and on the other marked methods changes nothing, because
   * interface methods are implicitly public and abstract.
   */
  public ServiceMethodTimingData getServicetMethodTimingData(MethodTimingReqDTO methodTimingReq, HttpServletRequest httpReq);

  public BtIpSummaryData getHotspotBackendName(HotspotReqDTO hotspotReq);

  TableData getFPAnalyserData(FPAnalyzerDTO fpAnalyzerReq);

  /**
   * Returns a HashMap with Object values, so callers must cast each value to the type they expect.
   */
  HashMap<String, Object> getMultiDCData(TransactionFlowMapReqDTO transactionFlowMapReq);

  CompareFlowPath getCompareFlowpath(FlowpathReqDTO flowpathReq);

  TableData getMergeStackTraceData(HotspotReqDTO hotspotReq);

  /**
   * Declared to return Object, so the static type gives callers no guarantee about the result, and
   * they must test or cast it.
   */
  Object getMetaData(MetaDataReqDto metaDataReq);

  MethodCallingTable getMethodCallChildFP(MethodCallingReqDTO methodCallChildFPReq);

  TrxnFlowMapTable getTransactionFlowMapMetaData(TransactionFlowMapReqDTO transactionFlowMapMetaDataReq);

  /**
   * getVariableArgs and getDownloadSourceCode both take ExcepVarArgsReqDto, but this one returns a
   * String-to-String map and the other a single String.
   */
  HashMap<String, String> getVariableArgs(ExcepVarArgsReqDto excepVarArgsReq);

  String getSampleJSONData(SampleReqDTO sampleReq);

  String getDownloadSourceCode(ExcepVarArgsReqDto excepVarArgsReq); 

  /**
   * From here on, many methods take the request body as a plain data string plus UriInfo, and
   * often the HttpServletRequest, instead of a typed request DTO.
   */
  String getnsUrlReport(String data, UriInfo uriInfo);

  String getnsUserSessionsReport(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSessionTimeDetailData(String data, UriInfo uriInfo);

  String getNSTransactionInstanceData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getTransactionDetailsData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getComponentDetailData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSessionSummaryData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSessionInstanceData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSessionFailureData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSessionDetailData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getSummary(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  /**
   * getMultiDCSideBar, getWanEnv and getTestRunMode take only the data string, so any context they
   * use must come from it or from the implementation's own state.
   */
  String getMultiDCSideBar(String data);

  String getWanEnv(String data);

  String getTestRunMode(String data);

  String getInstance(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String getFailureData(HttpServletRequest httpReq, String data, UriInfo uriInfo);

  String downloadForAngularReport(String data);

  String getCorrelationIDData(HttpServletRequest httpReq, UriInfo uriInfo);

  String getDataFromCorrelationID(HttpServletRequest request, UriInfo uriInfo);

  String getpageDumpErrorCode(HttpServletRequest httpReq, UriInfo uriInfo);

  String getPageParameters(String data);

  String getNetworkLogsPageData(HttpServletRequest httpReq, UriInfo uriInfo);

  /**
   * Returns an ArrayList of strings instead of the String result its neighbours use.
   */
  ArrayList<String> getPageList(HttpServletRequest httpReq, UriInfo uriInfo);

  /**
   * getPageDumpSnapshot and getPageDumpData take their input as a HashMap with String values,
   * unlike getMCTData and getCalloutDetailsForBT, whose HashMap values are of type Object.
   */
  String getPageDumpSnapshot(HashMap<String, String> inputParams, String data);

  String getPageDumpData(HashMap<String, String> inputParams);

  String getExceptionClassList(String data);

  /**
   * Besides the data string and request, takes a separate String flag for the merge stack trace
   * case and a FlowPathReportDTO; the flag is a String, not a boolean.
   */
  String getFlowpathData(String data, HttpServletRequest httpReq, String isMergeStackTraceReport, FlowPathReportDTO fpReportDTO);

  String getFlowpathDataForFPAnalyserEX(FpReportForFPAnalyzerReqDTO fpAnalyzerReq);

  String getMethodTimingReportData(MethodTimingDTO methodTimingReq);

  String getTestRunStatus(TestRunStatusDTO testRunStatusReq);

  String deleteCacheFile(String fileName, String data);

  String getErroneousflowpath(String data);

  String getenableViewSourceCode(String data);

  /**
   * All five parameters are Strings, so the compiler cannot catch arguments passed in the wrong
   * order, and callers must match this order exactly.
   */
  String getSourceCode(String data, String methodName, String methodParams, String sourcePath, String isViewSourceCode);

  String getCancelQuery(CancelQueryDTO cancelQueryReq, HttpServletRequest httpReq);

  String actualTrackPoints(ActualTrackPointsDTO actualTrackPointsReq);

  String getHttpReportData(HttpServletRequest httpReq, String data, HttpReqResDTO httpReqResReq);

  /**
   * All four parameters are Strings, so argument order is checked only by position, not by type.
   */
  String getResponseMsg(String data, String status, String errMsg, String rc);

  String getServerInstance(ServerInstanceDTO serverInstanceReq);

  String getMCTData(HashMap<String, Object> ddrInputParams);

  /**
   * getCalloutDetailsForBT here and getCallOutDetailsForBT further down differ only in letter
   * case, which Java treats as two separate methods with different parameters.
   */
  String getCalloutDetailsForBT(HashMap<String, Object> inputParams, HttpServletRequest httpReq);

  String getBackendId(String data, String backendName);

  String getAgentType(AgentInfoDTO agentInfoReq);

  String fetchServiceMethodTiming(HttpServletRequest httpReq, ServiceMethodTimingReportDTO serviceMethodTimingReportReq, String data);

  String getFpAnalyserData(FlowPathAnalyzerDTO flowPathAnalyzerReq, String data);

  String getFlowpathQueryEx(HttpServletRequest httpReq, FlowpathqueryExDTO flowpathqueryExReq);

  String getTransactionFlowQueryData(TrxFlowMapDTO trxFlowMapReq);

  String getTransactionFlowRootFPData(TrxFlowMapRootFpCheckDTO trxFlowMapRootFpCheckReq);

  String createSequenceDiagram(String data, UriInfo uriInfo);

   /**
    * Takes only the HttpServletRequest, so the request alone must carry whatever the result needs.
    */
   String getSessionId(HttpServletRequest httpReq);

   String getFpCallout(String data);

   public String getDBReqExData(FptoDBRepDTO fptoDBReqExReq,HttpServletRequest httpReq);
   
   String getdbParamData(String data,DBParamDTO dbParamDTO);

  String getGroupedExceptionData(HttpServletRequest httpReq, GroupExceptionDTO groupExceptionReq);

  String getExceptionData(HttpServletRequest httpReq, ExceptionReportDTO exceptionReportReq);

  String getMethodBody(ReadMethodBodyDTO readMethodBodyReq);

  String getVariableAndArguments(GetVariableArgumentsDTO getVariableArgumentsReq);
  
  String getHotspotDataEx(String data,HotspotDTO hotspotDTO);

  String getASStackTraceData(String data, StackTraceDataDTO stackTraceDataReq);
  
  /**
   * Eleven String parameters come before the BackendNameForHotSpotDTO; because they share one
   * type, swapping any two still compiles, so callers must keep this exact order.
   */
  String getBackendData(String data,String logDir, String testRun, String fromDate, String toDate, String noOfSlots,
      String exceName, String parentName, String parentType, String groupName, String appType,
      BackendNameForHotSpotDTO backendReq);

    /**
     * As in getBackendData, most parameters are Strings, including isZip, which is a String rather
     * than a boolean; the HttpServletRequest here is named r.
     */
    String getMergeThreadHotspotData(String data,String dcName, String testRun, HttpServletRequest r, String isZip, String ipList,
        String agentIdVector, MergeThreadHotSpotDataDTO mergeThreadHotspotDataReq);

    String getTimeStampForDDR(String data, String testRunConfigName, UriInfo uriInfo);

    String getASNoGroupingData(NoGroupingDataDTO noGroupingDataReq);

    String getASGroupFrameData(GroupFrameDataDTO groupFrameDataReq);

    String getGraphKey(GraphKeyDTO graphKeyReq);

    /**
     * getAggView and getlastIndexOfAgg take no arguments, so their results can depend only on the
     * implementation's own state or on outside sources.
     */
    String getAggView();

    String getlastIndexOfAgg();

    public String getTrxFlowmapDataInfoToDraw(HttpServletRequest r, UriInfo uriInfo, TransactionFlowMapReqDTO transactionFlowMapReq);

    /**
     * Unlike getCalloutDetailsForBT, this form takes the DC name, backend id and tier name as
     * separate Strings plus a BTCallOutInfo object.
     */
    String getCallOutDetailsForBT(String dc, HttpServletRequest httpReq, String backendId, String tierName, BTCallOutInfo btCallOutInfo);

    public String getTransactionFlowQueryMetaData(String data, TransactionFlowQueryMetaDataDTO transactionFlowQueryMetaDataReq);

    public String getResouceMetaData(ResouceMetaDataDTO resouceMetaDataReq);

    String getConfigKeywordValues(String data);

    /**
     * getCompareFPMethod and getCompareFPQueries share CompareFlowPathDTO and the same data and
     * test run name parameters.
     */
    public String getCompareFPMethod(String data, String testRunName, CompareFlowPathDTO compareFpReq);
    
    public String getCompareFPQueries(String data, String testRunName, CompareFlowPathDTO compFpQueryReq);

    public String getTierServerAppId(TierServerAppDto tierServerAppDto);
    
    /**
     * Takes only UriInfo, so the only request context it receives is what UriInfo exposes, such as
     * the path and query parameters.
     */
    String getFileData(UriInfo uriInfo);
}
