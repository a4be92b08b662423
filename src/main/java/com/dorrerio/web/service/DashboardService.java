/*
 * Declares the dashboard operations as one contract. It covers listing, loading and updating
 * dashboards; widget, database, infrastructure, health-rule and metadata data; custom layouts,
 * catalogues, compare snapshots, derived graphs and expressions; default test runs, debug data,
 * file transfer and ingestion queries. Results come back in many shapes: typed response DTOs,
 * Status objects, raw maps, string lists, a JSONArray and a bare Object. Each caller must know the
 * concrete shape of the call it uses.
 */
package com.dorrerio.web.service;

import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.deleteDerived.DeleteDerivedReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionRequestDto;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionResponseDto;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.web.dto.CatalogueResponseDTO;
import com.dorrerio.web.dto.CompareRequest;
import com.dorrerio.web.dto.CompareSnapshotResponse;
import com.dorrerio.web.dto.DashboardConfigRequest;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardDatabaseReqDTO;
import com.dorrerio.web.dto.DashboardLayoutRequestDTO;
import com.dorrerio.web.dto.DashboardLayoutResponseDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.DataWidgetHealthRuleCount;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import com.dorrerio.web.dto.NoserviceRequest;
import com.dorrerio.web.dto.PageDasboardAttrResponseDTO;
import com.dorrerio.web.dto.SaveCatalogueRequest;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.dto.TestRunStatusInfoReqDTO;
import com.dorrerio.web.dto.UpdateDashboardReqDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableGroupGraphScore;
import com.dorrerio.web.service.dto.dashboard.NFDataResDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkDataResDTO;
import com.dorrerio.web.service.dto.dashboard.TestRunStatusInfoResDTO;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataResponse;
import com.dorrerio.web.utils.UpdateSequence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.QueryParam;

import org.json.simple.JSONArray;

public interface DashboardService {

	List<DashboardDirectoryInfo> getDashboardList(String userName, int testRun);

	/**
	 * Returns the resulting DashboardDTO, so a caller gets the updated state from the same call
	 * instead of a separate load.
	 */
	DashboardDTO updateAndGetDashboard(UpdateDashboardReqDTO updateDashboardReqDTO);

	/**
	 * Turns a WebDashboardPanelIDataDTO into a DashboardDataResponse, so panel data of the one
	 * shape can be served as the other.
	 */
	DashboardDataResponse mapOldDataInNewFormat(WebDashboardPanelIDataDTO panelIData);

	/**
	 * Derives a string key from a preset id and an int viewBy. The key format is left to the
	 * implementation.
	 */
	String getGraphTimeKey(String selectedPresetId, int viewBy);

	/**
	 * node: the metadata of the dashboard's global rule is asked of the node first; without a good
	 * answer from there (or without node) it comes from the local call.
	 */
	DashboardLoadResponseDTO getDashboard(DashboardLoadRequestDTO dashboardRequest, boolean node);

	/**
	 * Health comes back as a plain String, not a typed value.
	 */
	String getHealthFromAlert(DashboardDataRequestDTO dashboardDataRequestDTO);

	DashboardLoadResponseDTO loadDashboardForDc(DashboardLoadRequestDTO dashboardRequest);

	DataResponseDTO dashboardData(DashboardDataRequestDTO dashboardRequest);

	DataResponseDTO getDbQueryData(DashboardDataRequestDTO dbRequest);

	DataResponseDTO dashboardInfraData(DashboardDataRequestDTO dashboardRequest);

	DataResponseDTO getGraphWidgetHoneyCombHealthRule(DashboardDataRequestDTO req);
	
	DataWidgetHealthRuleCount getDataWidgetHealthRuleCount(DashboardDataRequestDTO dashboardRequest);

	MetaDataResponseDTO getMetaData(MetaDataRequestDTO metaDataReqDTO);
	
	CompareSnapshotResponse saveAndUpdateCompareData(CompareRequest compareRequest);
	
	List<DashboardWidgetTypeTableGroupGraphScore> getGroupGraphScore();
	
	/**
	 * This existence check and chkLayoutIsAlReadyAvail answer with a Status object rather than a
	 * boolean, so the outcome must be read from that object.
	 */
	Status chkDashboardIsAlReadyAvail(DashboardLoadRequestDTO dashboardRequest);
	
	Status performDashboardManagementOpeations(DashboardLoadRequestDTO dashboardRequest);

	Status performCustomLayoutOperations(DashboardLayoutRequestDTO dashboardLayoutRequest);
	
	DashboardLayoutResponseDTO loadCustomLayout(DashboardLayoutRequestDTO dashboardLayoutRequest);
	
	DataResponseDTO generateDerivedGraph(DataContextRequestDTO dataContextRequest);

	Status setUserOrProjDefault(DashboardLoadRequestDTO dashboardRequest);
	
	Status removeUserOrProjDefault(DashboardLoadRequestDTO dashboardRequest);

	List<DashboardLayoutDTO> getCustomLayoutList(DashboardLayoutRequestDTO dashboardLayoutRequest);

	HierarchicalResponseDTO generateDerivedSubjectList(DerivedSubjectReqDTO derivedSubjectReqDTO);
	
	Status chkLayoutIsAlReadyAvail(DashboardLayoutRequestDTO dashboardLayoutRequest);
	
	CatalogueResponseDTO saveAndUpdateCatalogue(SaveCatalogueRequest catalogueRequest);
	
	/**
	 * The return type is Object, so a caller must cast or serialize the result without
	 * compile-time help.
	 */
	Object getNoData(NoserviceRequest noService);

	WDConfigurationDTO getConfigurationSettings(DashboardConfigRequest configurationRequest);
	
	String updateConfigurationSettings(String settings, @QueryParam("cck") String cck);

	/**
	 * Each key maps to a list of strings; the meaning of the keys and the list order are set by
	 * the implementation.
	 */
	HashMap<String, ArrayList<String>> readFileImportFile(DashboardWidgetTypeFileConfig fileconfig);

	BaseResponse deleteDerived(DeleteDerivedReqDTO deleteDerivedReqDTO);

	DerivedViewExpressionResDTO getDerivedExp(DerivedViewExpressionReqDTO derivedViewExpressionReqDTO);

	Status updateSequence(UpdateSequence updateSequence);
	
	SplunkDataResDTO getSplunkData(SplunkDataReqDTO splunkDataReqDTO);
	
	
	/**
	 * A String-to-String map, so any JSON in the values stays as text for the caller to parse.
	 */
	HashMap<String, String> getGeoMapJsonData();

  NFDataResDTO getNFData(SplunkDataReqDTO dashboardReqDTO);
  
  GroupMetaDataResponse getGroupMetaDataResponse(GroupMetaDataRequest goupMetaDataRequest);

  TestRunStatusInfoResDTO getTestRunStatusInfo(TestRunStatusInfoReqDTO testRunStatusInfoReqDTO);

  Map<String, String> getDefaultTestRun();

  Map<String, String> getNonCmtTestRunDetails();

  Map<String, Object> getDefaultTestRunForSaas();

  /**
   * This call and the next two share DashboardDatabaseReqDTO, so one request type drives the
   * database, table and column listings.
   */
  ArrayList<String> getDbListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO);

  ArrayList<String> getTableListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO);

  ArrayList<String> getColumnListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO);

  /**
   * Debug data comes back as a list of plain Objects here, and as a json-simple JSONArray from
   * getDataByReqId. Both take the same request type.
   */
  ArrayList<Object> getDebugDataList(DebugDataRequestDTO debugDataRequestDTO);

  JSONArray getDataByReqId(DebugDataRequestDTO debugDataRequestDTO);

  PageDasboardAttrResponseDTO getListBasedOnAttributes(List<MAttrCtx> mAttrCtxs);

  List<Map<String, String>> getRegionInformation();

  /**
   * Receives the raw servlet request and response alongside the destination path, and returns an
   * untyped key-value map.
   */
  HashMap<String, Object> uploadFile(@QueryParam("destination") String path, HttpServletRequest request, HttpServletResponse response);

  HashMap<String, Object> downloadFile(String fileName);

  /**
   * public is implicit on interface methods, so this method has the same access as the others.
   */
  public TsdbIngestionResponseDto getTsdbIngestionData(TsdbIngestionRequestDto tsdbIngestionRequestDto);
}
