/*
 * Serves the dashboard service layer: it lists stored dashboards, turns saved favorite JSON into
 * widget and layout DTOs, loads dashboards and expands their global rule into widgets, and routes
 * each widget data request to the time-series bridge, a database or no-SQL source, or the
 * DataUtils fill methods. It also saves, edits and deletes dashboard documents through a
 * CrudRepository, manages custom .layout files and imported or uploaded files under the work path,
 * and answers catalogue, schema, configuration and test-run queries. Honeycomb requests build
 * cells from metadata or hierarchy calls, add alert events to them, and then filter, sort and
 * number them. Log-view requests build arguments for a shell script and parse its JSON output
 * lines into rows, each carrying the time gap to the previous row. Two instance fields hold state
 * between calls: getDashboardList sets graphNamesObj, and the favorites directory walk reads both
 * it and privilages.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardMongoResDTO;
import com.dorrerio.web.dto.GlobalFavCtx;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryState;
import com.dorrerio.web.service.dto.dashboard.DashboardGalleryLayoutConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardGridLayoutConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardGridType;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoytType;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardMapping;
import com.dorrerio.web.utils.DashboardMappingKey;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.UDCache;
import com.dorrerio.web.utils.KPIGraphConstraints;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.utils.FilterFavorites;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.dorrerio.webreport.service.ReportService;
import com.dorrerio.webreport.service.impl.ReportServiceImpl;
import com.google.gson.Gson;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.ReportData;
import pac1.Bean.Scenario;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.params.GraphTimeBeanParam;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardClient;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.UpdateDashboardReqDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardBaselineCompareConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardError;
import com.dorrerio.web.service.dto.dashboard.DashboardGraphTime;
import com.dorrerio.web.service.dto.dashboard.DashboardMultiDialConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardViewBy;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetCaptionConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetFilterConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetLayout;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettingType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetSettings;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetType;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeDataConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeGraphConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeImageConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableColumnDef;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableConfig;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTextConfig;
import com.dorrerio.web.service.dto.dashboard.data.DashboardDataResponse;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.TableWidgetColumnDef;
import pac1.Bean.Config;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.RequestAttribute;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.tsdb.dto.metadata.SubjectMeasureCtx;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.FavNameCtx;
import com.dorrerio.web.service.dto.dashboard.DashboardContextRules;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;
import com.dorrerio.web.utils.DashboardOperations;
import com.dorrerio.web.utils.LoadDashboardUtils;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.MetaDataInfo;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import com.dorrerio.gui.server.webdashboard.dto.params.WebUpdateReqParamDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.runcommand.utils.DBConnectionManager;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.HoneycombRequestDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.util.TSDBUtils;
import com.dorrerio.web.dto.DashboardDatabaseReqDTO;
import com.dorrerio.web.dto.DebugDataRequestDTO;
import com.dorrerio.web.utils.DataUtils;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.web.dto.CatalogueResponseDTO;
import com.dorrerio.web.dto.CompareRequest;
import com.dorrerio.web.dto.CompareSnapshotResponse;
import com.dorrerio.web.dto.NoserviceRequest;
import com.dorrerio.web.dto.SaveCatalogueRequest;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableGroupGraphScore;
import com.dorrerio.web.utils.CatalogueMangementUtils;
import com.dorrerio.web.utils.CompareDataUtils;
import com.dorrerio.web.utils.DTypeConstant;
import java.util.concurrent.FutureTask;
import java.util.stream.Collectors;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.execDashboard.ExtendedGraphicalInfo;
import com.dorrerio.schedule.service.CavScheduleService;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.GlobalTagArrDTO;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import org.codehaus.jackson.map.ObjectMapper;
import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.rptUtilsBean;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.deleteDerived.DeleteDerivedReqDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.web.dto.DashboardLayoutRequestDTO;
import com.dorrerio.web.dto.DashboardLayoutResponseDTO;
import java.io.FilenameFilter;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardConfig;
import com.dorrerio.tsdb.dto.data.HoneyCombFilter;
import com.dorrerio.tsdb.dto.data.HoneycombData;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.web.dto.DashboardConfigRequest;
import com.dorrerio.web.dto.DataWidgetHealthRuleCount;
import com.dorrerio.web.utils.UpdateSequence;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import javax.ws.rs.QueryParam;
import pac1.Bean.RunJavaQueryForDDR;
import com.dorrerio.acl.dto.TestRunDetailsDTO;
import com.dorrerio.tsdb.dto.data.HoneycombMetric;
import com.dorrerio.web.dto.alert.Subject;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.dto.alert.event.Metric;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import java.util.stream.IntStream;
import com.dorrerio.tsdb.dto.data.DrillDownHoneyComb;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalNodeDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataRequest;
import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pac1.Bean.DashboardConfigProperties;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.dto.TestRunStatusInfoReqDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkCmdFileDataResponseDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkCredentialDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkDataResDTO;
import com.dorrerio.web.service.dto.dashboard.SplunkDataResultDTO;
import com.dorrerio.web.service.dto.dashboard.TestRunStatusInfoResDTO;
import java.util.Vector;
import com.dorrerio.web.service.dto.dashboard.Envelopconf;
import com.dorrerio.web.service.dto.dashboard.NFDataResDTO;
import com.dorrerio.web.service.dto.dashboard.NFDataResultDTO;
import com.dorrerio.web.service.dto.dashboard.NFEvelopConfiguration;
import com.dorrerio.web.service.dto.dashboard.nf.Hit;
import com.dorrerio.web.service.dto.dashboard.nf.NFCmdFileDataResponseDTO;
import com.dorrerio.web.service.dto.dashboard.nf.Respons;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.web.dto.PageDasboardAttrResponseDTO;
import com.dorrerio.web.service.dto.dashboard.CountryList;
import com.dorrerio.web.service.dto.dashboard.nf.CmdFileDataResponseDTO;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import pac1.Bean.CmdExec;
import pac1.Bean.DCInfoDTO;
import com.dorrerio.gui.server.webdashboard.utils.ImportAccessLogUtils;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionRequestDto;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionResponseDto;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import pac1.Bean.Log;
import pac1.Bean.acl.main.VaildExtensionForUpload;



/**
 * This class for maintain all updation regarding dashboard 
 */

/***
 * This class will be responsible for getting the data for the HoneyComb View.
 * */


public class DashboardServiceImpl implements DashboardService {
	
	/**
	 * Etag value placed on the metadata requests built in this class; evaluateGlobalRule and
	 * getHoneyDataList write the same text as a literal.
	 */
	private static final String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";
	private static final String DEFAULT = "Default";
	private static final String OK = "OK";
	/**
	 * One logger for the whole class; several methods write to System.out or printStackTrace
	 * instead, so not every diagnostic reaches this logger.
	 */
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
	
	/**
	 * Graph permission map read by getDashboardLists: null turns authorization filtering off, and
	 * a key equal to ALL grants every favorite without reading it.
	 */
	private HashMap<String, Integer> privilages;
	
	/**
	 * Graph names for the test run last passed to getDashboardList(userName, testRun), which also
	 * resets it to null on failure; FilterFavorites uses it when favorites are checked against
	 * privilages.
	 */
	private GraphNames graphNamesObj;

	/**
	 * Adapter for TSDB calls such as deleteDerived, getDerivedExp, group metadata and ingestion,
	 * shared by all calls on this instance.
	 */
	private TSDBAdapter tsdbAdapter = new TSDBAdapter();
	
	/**
	 * Bridge used by dashboardData and generateDerivedGraph; some other methods create their own
	 * CavTSDBBridge for each call instead of using this one.
	 */
	private CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
	
	private ReportService reportService = new ReportServiceImpl();
	
	/**
	 * Configuration key and values that choose TSDB serving; the methods read the same key and
	 * default "1" as literals, and "1" means TSDB is on.
	 */
	private static final String TSDB_FLAG = "netstorm.execution.tsdb";
	private static final String OFF = "0";
	private static final String ON = "1";
	
	/**
	 * HTTP-style success code compared with TSDB status codes and written into success statuses.
	 */
	private static final int SUCCESSFULL = 200;
	
	/**
	 * Metric group id that marks planned-value graph contexts; addGKPIPlannedIfAvailable builds
	 * synthetic series only for graph contexts with this mgId.
	 */
	public static final int PLANNED_GROUP_ID = 19999;
	
	/**
	 * Widgets with this rule type have their single graph context rebuilt from the widget rule
	 * each time getDashboard runs.
	 */
	private static final int WIDGET_RULE_TYPE = 2;
	
	/**
	 * Subject tag modes: the base modes are 1 (same), 2 (all) and 4 (pattern), and the
	 * show-together variants add 128, so pattern becomes 132 and same becomes 129; getDashboard
	 * writes all-with-show-together as the literal 130 (128 + 2).
	 */
	private static final short PATTERN_WITH_SHOW_TGHT = 132;
	private static final short SAME_WITH_SHOW_TGHT = 129;
	private static final short ALL_WITH_SHOW_TGHT = 128;
	private static final short ALL_MODE = 2;
	private static final short SAME_MODE = 1;
	private static final short PATTERN_MODE = 4;
	/**
	 * Operator names compared with MetaDataInfo.getOperatorName(); ALL is also the privilege key
	 * that grants everything in getDashboardLists.
	 */
	private static final String PATTERN = "Pattern";
	private static final String SAME = "Same";
	private static final String ALL = "All";
	
	/**
	 * Favorite names and folder of the graphical KPI dashboards; dashboardData compares the
	 * request's favorite with the same literals before it adds planned data.
	 */
	private static final String GKPI_COMBINED = "GraphicalKPIOverall";
	private static final String GKPI_SEPARATE = "GraphicalKPIMobile";
	private static final String GKPI_PATH = "/system/KPI";
	
	/**
	 * Script that getResponseFromShell runs for log queries, plus the separator placed between
	 * tier and server names.
	 */
	private static final String LOGS_SHELL_NAME = "cav_log_query.sh";
	private static final String TIER_SERVER_SEPARATOR = ">";
	
	/**
	 * Lists database names for getDbListResp, which runs an inline copy of this text.
	 */
	private static final String FETCH_DB_LIST_QUERY = "SELECT datname AS databasename FROM pg_database";
	/**
	 * The $TESTRUN$ placeholder is replaced with the test run id; the query keeps tables whose
	 * names end in "_<testrun>" or do not end in a digit (or '+'), skips system schemas, and drops
	 * tables that appear as children in pg_inherits.
	 */
	private static final String FETCH_TABLE_LIST_QUERY = "SELECT tablename AS tablename FROM pg_catalog.pg_tables " + 
			"WHERE schemaname != 'pg_catalog' " + 
			"AND schemaname != 'information_schema' " + 
			"AND (tablename LIKE '%_$TESTRUN$' " + 
			"OR tablename NOT SIMILAR TO '%[[:digit:]+]') " + 
			"except select distinct inhrelid::regclass::text from pg_inherits";
	/**
	 * Ends in an open IN list: getColumnListResp appends the quoted table names and closes it with
	 * "')", so tables a and b give ... IN ('a', 'b').
	 */
	private static String FETCH_COLUMN_LIST_QUERY = "SELECT COLUMN_NAME AS columnname, TABLE_NAME AS tablename, DATA_TYPE AS datatype FROM INFORMATION_SCHEMA.COLUMNS " + 
												"WHERE TABLE_NAME IN ('";

	/**
	 * Prepares state for the listing and then delegates: graph names come from ReportData for the
	 * test run, the SHOW_GROUP_DATA scenario keyword sets the group flag, and the product name
	 * decides isNetStorm. Any exception clears graphNamesObj and returns an empty list instead of
	 * failing the request.
	 */
	@Override
	public List<DashboardDirectoryInfo> getDashboardList(String userName, int testRun) {
		try {
			this.graphNamesObj = new ReportData(testRun).createGraphNamesObj();
			
			boolean isNetCloudDirAval = WebFavoriteUtils.isNetCloudDirAval(testRun);
			
			// -1 means group-based data is off; any keyword value above 0 turns it on for the
			// directory filters.
			int enableGroupBasedTR = -1;
			
			// Read SHOW_GROUP_DATA keyword value from scenario
			String[] arrOfKey = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);
			// A missing, empty or blank-first keyword leaves -1; a value such as " 1 " is trimmed
			// and parsed to 1, while non-numeric text throws and the catch below returns an empty
			// list.
			if (arrOfKey != null && arrOfKey.length != 0 && !arrOfKey[0].equals("")) {
				enableGroupBasedTR = Integer.parseInt(arrOfKey[0].trim());
			}		
			// Compares the product name with "NS" exactly, so the comparison is case-sensitive and
			// a null product name gives false.
			boolean isNetStorm = "NS".equals(WebFavoriteUtils.getProductName()); 
			return getDashboardList(isNetCloudDirAval, enableGroupBasedTR, userName, isNetStorm, testRun);
		} catch (Exception e) {
			e.printStackTrace();
			this.graphNamesObj = null;
			return new ArrayList<>();
		}
	}
	
	/**
	 * Builds the flat dashboard list from the repository rather than from the file system: every
	 * non-internal document becomes one DashboardDirectoryInfo in the order the repository returns
	 * them.
	 */
	private List<DashboardDirectoryInfo> getDashboardList(boolean isNetCloudDirAval, int enableGroupBasedTR, String userName, boolean isNetStorm, int testRun) {
		List<DashboardDirectoryInfo> ddInfo = new ArrayList<>();
		CrudRepository _crudRepository = DashboardUtils.getCrudRepoForDashboard();
		
		List<DashboardMongoResDTO> dashboardList = new ArrayList<DashboardMongoResDTO>();
		
		JSONObject filterObj = new JSONObject();
		// Only documents stored with internal set to false are listed.
		filterObj.put("internal", false);
				
		// Projection of the fields that the mapping below reads; a field left out of this list
		// comes back absent, so its DTO getter returns the Java default.
		JSONArray dashboardListRes = _crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterObj.toJSONString(), "cd,custom,modifiedDate,createdDate,globalFavCtx.favName,globalFavCtx.favRelPath,_id,owner,glbTags,readWriteMode,description", null);
		
		// Each JSON row is turned into a DashboardMongoResDTO through Gson, which ignores unknown
		// fields and leaves missing ones at their defaults.
		for(int k=0; k < dashboardListRes.size(); k++) {
			JSONObject dashboardListObj = (JSONObject) dashboardListRes.get(k);
			Gson gson = new Gson();
			DashboardMongoResDTO dashboardObj = gson.fromJson(dashboardListObj.toString(), DashboardMongoResDTO.class);			
			dashboardList.add(dashboardObj);
		}		
		
		 // Second pass that copies the repository DTOs into the directory DTO the UI expects.
		 for(int i=0; i< dashboardList.size(); i++) {
			 DashboardDirectoryInfo listObj = new DashboardDirectoryInfo();
			 DashboardMongoResDTO dashboard = dashboardList.get(i);
			 
			 // The id is the $oid string inside _id, which is the same value that
			 // editDashboardJson and deleteDashboard later pass back to the repository.
			 listObj.setId(dashboard.get_id().get$oid());
			 listObj.setAccess(dashboard.getReadWriteMode());
			 
			 listObj.setCreationDate(dashboard.getCreatedDate());
			 listObj.setOwner(dashboard.getOwner());
			 
			 listObj.setDescription(dashboard.getDescription());
			 listObj.setMoMilisec(dashboard.getModifiedDate());
			 listObj.setCustom(dashboard.isCustom());
			 listObj.setGlbTags(dashboard.getGlbTags());
			 listObj.setCd(dashboard.getCd());
			 
			 // Label, title and relative path come only from globalFavCtx; a document without it
			 // is listed with those fields at their defaults.
			 if(dashboard.getGlobalFavCtx() != null) {	
				 listObj.setLabel(dashboard.getGlobalFavCtx().getFavName());
				 listObj.setTitle(dashboard.getGlobalFavCtx().getFavName());			 
				 listObj.setRelPath(dashboard.getGlobalFavCtx().getFavRelPath());					 
			 }
			 ddInfo.add(listObj);
		 }		
		return ddInfo;
	}
	
	/**
	 * Recursively walks a favorites directory and builds a tree of directory and favorite nodes in
	 * ddInfoList. Directories become nodes before their children are read, and .json files become
	 * leaves only after the system-default filter, the privilege check and the mapping check all
	 * pass.
	 */
	private void getDashboardLists(List<DashboardDirectoryInfo> ddInfoList, String dashboardFilePath, boolean isNetCloudDirAval, int enableGroupBasedTR, boolean isMultiDc, boolean businessUser, String userName, boolean isNetStorm) {
		// A path that does not exist yields no nodes and no error.
		File fileObj = new File(dashboardFilePath);
		if (fileObj.exists()) {
			File[] fileLists = fileObj.listFiles();

			// Entries are ordered by CommonUtility.sortFileByName, so children appear in that
			// order in the tree.
			CommonUtility.sortFileByName(fileLists);
			
			for (File file : fileLists) {
				DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
				
				boolean isDiractory = file.isDirectory();
				String fileName = file.getName();				
				String fileAbsolutePath = file.getAbsolutePath();
				// Only directories and .json files are looked at, and any entry named MobileView
				// is skipped at every level.
				if((isDiractory || file.getAbsolutePath().endsWith(".json")) && !fileName.equals("MobileView")) {				
					if(isDiractory) {					
						// Path relative to the walk root: for root R, directory R/system gives
						// "/system" and is skipped, while R/Executive gives "/Executive" and is
						// kept.
						String path = fileAbsolutePath.replace(dashboardFilePath, "");						
						if(path.indexOf("/system") != 0) {							
							ddInfo.setId(fileName);
							ddInfo.setLabel(fileName);
							ddInfo.setIcon("");
							ddInfo.setTitle(fileName);	
	
							ddInfoList.add(ddInfo);
							
							// Business users only see the contents of folders named Executive or
							// system; every other user gets the full recursion into each folder.
							if(fileName.equals("Executive") || fileName.equals("system") || !businessUser) {							
								getDashboardLists(ddInfo.getItems(), fileAbsolutePath, isNetCloudDirAval, enableGroupBasedTR, isMultiDc, businessUser, userName, isNetStorm);
							}
						}
					} else {
						// Relative path used for the favorite's state and for the mapping lookup;
						// isMultiDc changes how DashboardUtils builds it.
						String fielRelativePath = DashboardUtils.getRelPathForDashboard(fileAbsolutePath, isMultiDc);
						
						// inside favorites/system keep only the default favorite for the product
						if (!((fileObj.getName().equals("system") && fileObj.getParentFile().getName().equals("favorites")) && 
								!(isNetCloudDirAval ? 
										((enableGroupBasedTR > 0 ? fileName.equals(ConfigFileNames.DEFAULT_NETCLOUD_GROUP_FAVORITE_NAME.fileName()) : true) && 
														(enableGroupBasedTR > 0 ? true : fileName.equals(ConfigFileNames.DEFAULT_NETCLOUD_FAVORITE_NAME.fileName())))
													:
											isNetStorm ? 
													((enableGroupBasedTR > 0 ? fileName.equals(ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName()) : true) && 
													(enableGroupBasedTR > 0 ? true : fileName.equals(ConfigFileNames.DEFAULT_NS_FAVORITE_NAME.fileName()) || fileName.equals(ConfigFileNames.DEFAULT_FAVORITE_NAME.fileName()))) 
													: 
													((enableGroupBasedTR > 0 ? fileName.equals(ConfigFileNames.DEFAULT_NDE_GROUP_FAVORITE_NAME.fileName()) : true) && 
													(enableGroupBasedTR > 0 ? true : fileName.equals(ConfigFileNames.DEFAULT_NDE_FAVORITE_NAME.fileName()) || fileName.equals(ConfigFileNames.DEFAULT_FAVORITE_NAME.fileName())))
										)))
						{	
							// Reached for every .json outside favorites/system, and inside that
							// folder only for the product default: enableGroupBasedTR above 0
							// selects the group-default name, otherwise the plain default (the NS
							// and NDE variants also accept DEFAULT_FAVORITE_NAME).
							boolean isToAddFav = false;
							
							if(this.privilages != null) {//Means authorization enable, so need apply authorization on this
								
								boolean isAllPerm = false;
								
								// The ALL key only needs to be present; its Integer value is not
								// checked.
								if(privilages.get(ALL) != null) {
									isAllPerm = true;
								}
								
								if(!isAllPerm) {//Not all permissions available, so apply authorization on graphs
									// Reads the favorite and checks each of its graphs against the
									// privileges; a favorite that cannot be read stays hidden
									// because isToAddFav stays false.
									FavoriteJsonDTO favoriteJsonDTO = WebFavoriteUtils.readFavoriteJsonFile(fileAbsolutePath, fielRelativePath, (byte) ModuleDebugLevel.webDashboardLogs);
									FilterFavorites filterFavorites = new FilterFavorites(this.graphNamesObj, this.privilages, favoriteJsonDTO);
									
									// Only the owner (updateBy equals userName) or a public
									// favorite is checked further; anyone else's private favorite
									// is hidden.
									if(favoriteJsonDTO != null && (favoriteJsonDTO.getUpdateBy().equals(userName) || favoriteJsonDTO.getIsPublic())) {								
										isToAddFav = filterFavorites.parseEachFav();
									}
								} else {
									isToAddFav = true;
								}
							} else {//No privilages available, so favorite can be added
								isToAddFav = true;
							}
							
							// Hides favorites that already have a converted dashboard: the mapping
							// key is the bare name plus "/dashboards", with the favorite's parent
							// folder appended when it sits in a subfolder.
							if(fileName.endsWith(".json")) {
								String defaultNewDashboardPath = "/dashboards";
								
								String oldFileName = fileName.replace(".json", "").trim();
								
								// For a relative path of "Executive/Sales" with file Sales.json,
								// the name "Sales" differs from the path, the last '/' is at index
								// 9, and the key path becomes "/dashboards/Executive".
								if(!oldFileName.equals(fielRelativePath)) {
									int index = fielRelativePath.lastIndexOf('/');
									defaultNewDashboardPath += "/" + fielRelativePath.substring(0, index);
								}		
								// A mapping hit sets isToAddFav to false, so this check overrides
								// a positive privilege result.
								DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey(oldFileName, defaultNewDashboardPath));
								if(map != null) {
									isToAddFav = false;//a mapped dashboard exists for this favorite
								}
							}
							
							// Only .json leaves are added here; directories were added earlier,
							// before recursion.
							if(isToAddFav) {
								String nodeName = fileName;
								if(nodeName.endsWith(".json")) {									
									nodeName = nodeName.replace(".json", "").trim();
									
									// The state path carries the favorite's relative path so that
									// the UI can load it later.
									DashboardDirectoryState ddstate = new DashboardDirectoryState();
									ddstate.setPath(fielRelativePath);
									ddInfo.setState(ddstate);
									
									ddInfo.setId(nodeName);									
									ddInfo.setLabel(nodeName);
									ddInfo.setIcon("");
									ddInfo.setTitle(nodeName);
									
									ddInfoList.add(ddInfo);
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Copies the favorite-level flags and names into a GlobalFavCtx; a null favorite gives an
	 * empty context, and an exception while copying is swallowed, leaving the fields copied so
	 * far.
	 */
	public GlobalFavCtx getGlobalFavCtx(FavoriteJsonDTO favoriteJsonDTO) {
		GlobalFavCtx globalFavCtx = new GlobalFavCtx();
		try {
			long start = System.currentTimeMillis();
			if(favoriteJsonDTO != null) {
				globalFavCtx.setBackToHealthWidget(favoriteJsonDTO.isBackToHealthWidget());
				globalFavCtx.setEnableAlertOverlay(favoriteJsonDTO.isEnableAlertOverlay());
				globalFavCtx.setFavDesc(favoriteJsonDTO.getFavDesc());
				globalFavCtx.setFavName(favoriteJsonDTO.getFavName());
				globalFavCtx.setFavRelPath(favoriteJsonDTO.getFavRelPath());
				globalFavCtx.setFavPublic(favoriteJsonDTO.getIsPublic());
				globalFavCtx.setLayoutId(favoriteJsonDTO.getLayoutId());
				globalFavCtx.setParameteriazationMode(favoriteJsonDTO.isParameteriazationMode());
				globalFavCtx.setUpdateBy(favoriteJsonDTO.getUpdateBy());
			}
			
			long end = System.currentTimeMillis();
			logger.debug("getGlobalFavCtx() time taken = " + (end - start) + " msec"); 
		} catch (Exception e) {}
		// Always returns a non-null context, even after a failure.
		return globalFavCtx;
	}
	
	/**
	 * Builds a grid layout named "Layout_<favName>" from the favorite's layout info; the favorite
	 * must be non-null, since its name is read first.
	 */
	public DashboardLayoutDTO getDashboardLayout(FavoriteJsonDTO favoriteJsonDTO) {
		long start = System.currentTimeMillis();
		DashboardLayoutDTO layout = new DashboardLayoutDTO();
		// Uses the same text for id and name, so two favorites with the same name get the same
		// layout id.
		String layoutName = "Layout_" + favoriteJsonDTO.getFavName();
		layout.setId(layoutName);
		layout.setType(DashboardLayoytType.GRID.type());
		layout.setCategory("Default");
		layout.setName(layoutName);
		layout.setIcon(null);
		
		DashboardGridLayoutConfig gridLayoutConfig = new DashboardGridLayoutConfig();
		
		// Without layoutInfo the layout is returned with no grid or gallery config, only id, type,
		// category and name.
		if(favoriteJsonDTO.getLayoutInfo() == null) {
			return layout;
		}
		
		gridLayoutConfig.setCols(favoriteJsonDTO.getLayoutInfo().getColumns());
		// Row count -1 leaves the number of rows open; only the column count and row height come
		// from the favorite.
		gridLayoutConfig.setRow(-1);
		gridLayoutConfig.setRowHeight(favoriteJsonDTO.getLayoutInfo().getRowHeight());
				
		// Fit-to-screen chooses FIT; otherwise the grid scrolls vertically.
		if(favoriteJsonDTO.getLayoutInfo().isFitToScreen()) {
			gridLayoutConfig.setGridType(DashboardGridType.FIT.type());
		} else {
			gridLayoutConfig.setGridType(DashboardGridType.SCROLLVERTICAL.type());
		}
		layout.setConfigGrid(gridLayoutConfig);
		
		// The gallery view is always turned off for converted layouts.
		DashboardGalleryLayoutConfig galaryLayoutConfig = new DashboardGalleryLayoutConfig();
		galaryLayoutConfig.setEnable(false);
				
		layout.setConfigGallery(galaryLayoutConfig);
		
		long end = System.currentTimeMillis();
		logger.debug("getDashboardLayout() time taken = " + (end - start) + " msec");
		return layout;
	}


  /**
   * Converts each favorite panel into a DashboardWidget with layout, settings and per-type config.
   * A panel with a null widget is skipped silently, and any exception inside a panel is logged and
   * skips only that panel.
   */
  public List<DashboardWidget> getDashboardWidget(FavoriteJsonDTO favoriteJsonDTO) {
    List<DashboardWidget> widgetList = new ArrayList<DashboardWidget>();

    // No panel array gives an empty list, not null.
    if(favoriteJsonDTO.getPanelArr() != null) {
      // panelIndex counts converted panels, prevPage and pageCount track the page being placed,
      // and lastRowY is the y of the row that the next page stacks under; pageCount and prevPage
      // carry over from one panel to the next.
      int panelIndex = 0, prevPage = 0, pageCount = 0, lastRowY = 0;

      logger.debug("availablePanel={}", favoriteJsonDTO.getPanelArr().length);

      for (PanelJsonInfo panel : favoriteJsonDTO.getPanelArr()) {

        try {
          DashboardWidget widget = new DashboardWidget();
          widget.setId(panel.getPanelCaption());
          widget.setName(panel.getPanelCaption());
          widget.setDescription(panel.getPanelCaption());
          if(panel.getWidget() != null)
          {
            // Maps old widget codes to new types: 1 graph, 2 data, 3 tabular, 5 system health, 6
            // label, 7 image, 9 file; any other code, such as 4 or 8, becomes a graph.
            switch (panel.getWidget().getWidgetType())
            {
              case 1: widget.setType(DashboardWidgetType.GRAPH.type());
                      break;
  
              case 2: widget.setType(DashboardWidgetType.DATA.type());
                      break;
  
              case 3: widget.setType(DashboardWidgetType.TABULAR.type());
                      break;
  
              case 5: widget.setType(DashboardWidgetType.SYSTEM_HEALTH.type());
                      break;

              case 6: widget.setType(DashboardWidgetType.LABEL.type());
                      break;

              case 7: widget.setType(DashboardWidgetType.IMAGE.type());
                      break;

              case 9: widget.setType(DashboardWidgetType.FILE.type());
                      break;
  
              default: // Default widget set to GRAPH type
                      widget.setType(DashboardWidgetType.GRAPH.type());
            }
            // Old col/sizeX become x/cols and row/sizeY become y/rows; y may be moved below for
            // paginated favorites.
            DashboardWidgetLayout layout = new DashboardWidgetLayout();
            layout.setX(panel.getWidget().getCol());
            layout.setCols(panel.getWidget().getSizeX());
  
            layout.setY(panel.getWidget().getRow());
            layout.setRows(panel.getWidget().getSizeY());
            // Paginated dashboard: stack widgets of later pages below the rows already placed
            if (favoriteJsonDTO.getPageInfo() != null)
            {
              // pageInfo holds the number of panels on each page; the loop leaves pageCount at the
              // page holding panelIndex and panelCount at the running total through that page.
              int panelCount = 0;
              // Trace for pageInfo [3,2] and panelIndex 4: i=0 adds 3, and 4 is not below 3, so
              // pageCount becomes 1; i=1 adds 2 to make 5, and 4 is below 5, so the loop stops on
              // page 1.
              for (int i = 0; i < favoriteJsonDTO.getPageInfo().size(); i++) {
                if (pageCount >= i) {
                  panelCount += favoriteJsonDTO.getPageInfo().get(i);
                }
                if (i >= pageCount) {
                  if (panelIndex < panelCount) {
                    break;
                  } else {
                    pageCount++;
                  }
                }
              }
              // Panels on the first page (pageCount 0) keep their saved y; later pages are stacked
              // below what is already placed.
              if (pageCount > 0 && panelIndex <= panelCount) {
                if (widgetList.size() > 0) {
                  // A new page, or a row change from the previous panel, moves lastRowY to the y
                  // of the last widget placed.
                  if (prevPage != pageCount || (widgetList.size() > 0 && favoriteJsonDTO.getPanelArr()[panelIndex - 1].getWidget().getRow() != layout.getY())) {
                    lastRowY = widgetList.get(widgetList.size() - 1).getLayout().getY();
                  }
  
                  // Example: if the last widget sits at y 4 with 3 rows, the first panel of the
                  // next page gets y 7.
                  layout.setY(lastRowY + widgetList.get(panelIndex - 1).getLayout().getRows());
                  if (prevPage != pageCount) {
                    prevPage = pageCount;
                  }
                }
              }
            }
  
            widget.setLayout(layout);
  
            DashboardWidgetSettings settings = new DashboardWidgetSettings();
            // A null or "Metric" data source means metric data; any other value is treated as log
            // data.
            if(panel.getDataSourceType() == null || panel.getDataSourceType().equals("Metric"))
            {
              settings.setDataSourceType(DashboardDataSourceType.METRIC.type());
            }
            else
            {
              settings.setDataSourceType(DashboardDataSourceType.LOG.type());
            }
            // Baseline comparison thresholds and trend mode are copied as stored.
            DashboardBaselineCompareConfig baselineCompareConfig = new DashboardBaselineCompareConfig();
            baselineCompareConfig.setCritical(panel.getbCritical());
            baselineCompareConfig.setMajor(panel.getbMajor());
            baselineCompareConfig.setMinor(panel.getbMinor());
            baselineCompareConfig.setEnabled(panel.isCompareBaselineEnable());
            baselineCompareConfig.setTrendMode(panel.getTrendMode());
            settings.setBaselineCompare(baselineCompareConfig);
            settings.setChartType(panel.getChartType());
            DashboardWidgetSettingType dwsTypes = new DashboardWidgetSettingType();
            // Type-specific config exists only for types 1, 2, 3, 6, 7 and 9; the other types get
            // an empty DashboardWidgetSettingType.
            if(panel.getWidget().getWidgetType() == 1)
            {
              DashboardWidgetTypeGraphConfig graphConfig = new DashboardWidgetTypeGraphConfig();
              graphConfig.setType(panel.getChartType());
              // Percentile chart types need the configured percentile values
              if(panel.getChartType() == 7 ||panel.getChartType() == 36||panel.getChartType() ==37 ||panel.getChartType() ==38 ||panel.getChartType() ==39||panel.getChartType() ==40||panel.getChartType() ==41 ||panel.getChartType() ==42||panel.getChartType() ==43 ||panel.getChartType() ==44|| panel.getChartType() ==59 || panel.getChartType() ==60 ||panel.getChartType() ==81 ||panel.getChartType() ==89 ||panel.getChartType() ==99||panel.getChartType() ==57) {
                // The percentile list comes from configuration, "50,80,90,95,99" by default,
                // giving [50,80,90,95,99]; each item goes through Byte.valueOf, so a value above
                // 127 or with spaces throws and the whole panel is skipped by the catch.
                String[] pctvalues = Config.getIntValue("netstorm.execution.percentiles", "50,80,90,95,99").split(",");
                int[] arrPct = new int[pctvalues.length];
                int ctr = 0;
                for (String pct : pctvalues) {
                  arrPct[ctr++] = Byte.valueOf(pct);
                }
                graphConfig.setArrPct(arrPct);
              }
              graphConfig.setGridLineWidth(panel.getWidget().getGridLineWidth());
              graphConfig.setxAxis(panel.getWidget().isxAxis());
              graphConfig.setyAxis(panel.getWidget().isyAxis());
              graphConfig.setUnderline(panel.getWidget().isUnderline());
              graphConfig.setItalic(panel.getWidget().isItalic());
              graphConfig.setBold(panel.getWidget().isBold());
              graphConfig.setIconSelected(panel.getWidget().getIconSelected());
              graphConfig.setDisplayWidgetFontColor(panel.getWidget().getDisplayWidgetFontColor());
              graphConfig.setBgColor(panel.getWidget().getBackgroundColor());
              graphConfig.setIconColor(panel.getWidget().getIconColor());
              graphConfig.setDisplayWidgetFontFamily(panel.getWidget().getDisplayWidgetFontFamily());
              graphConfig.setShowLegends(panel.isShowLegen());
              graphConfig.setShowLegendOnWidget(panel.isShowLegendOnWidget());
              graphConfig.setShowChartValue(panel.isShowChartValue());
              graphConfig.setPrimaryYAxisLabel(panel.getPrimaryYAxisLabel());
              graphConfig.setSecondaryYAxisLabel(panel.getSecondaryYAxisLabel());
              graphConfig.setLegendAlignmentOnWidget(panel.getShowLegendPosition());

              // The selected favorite level is set only for graph widgets.
              settings.setSelectedFavLevel(panel.getSelectedFavLevel());
              dwsTypes.setGraph(graphConfig);
            }
            else if(panel.getWidget().getWidgetType() == 2)
            {
              DashboardWidgetTypeDataConfig dataConfig = new DashboardWidgetTypeDataConfig();
              dataConfig.setFontColor(panel.getWidget().getDataWidget().getFontColor());
              dataConfig.setPrefix(panel.getWidget().getDataWidget().getPrefix());
              dataConfig.setSuffix(panel.getWidget().getDataWidget().getSuffix());
              dwsTypes.setData(dataConfig);
            }
            else if(panel.getWidget().getWidgetType() == 3)
            {
              DashboardWidgetTypeTableConfig tableConfig = new DashboardWidgetTypeTableConfig();
              tableConfig.setBgColor(panel.getWidget().getBackgroundColor());

              List<DashboardWidgetTypeTableColumnDef> columnDefList = new ArrayList<DashboardWidgetTypeTableColumnDef>();
              // Column fields are renamed for the new table: "graphName" and "Vector Name" become
              // "name", "gGV" becomes "ggv", and any other attribute name is kept.
              for (TableWidgetColumnDef column : panel.getWidget().getGridOptions().getColumnDefs()) {
                DashboardWidgetTypeTableColumnDef columnDef = new DashboardWidgetTypeTableColumnDef();
                if("graphName".equals(column.getDataAttrName()) || "Vector Name".equals(column.getDataAttrName()))
                  columnDef.setField("name");
                else if("gGV".equals(column.getDataAttrName())) {
                  columnDef.setField("ggv");
                } else {
                  columnDef.setField(column.getDataAttrName());
                }
                columnDef.setWidth(column.getWidth());
                columnDef.setMinWidth(column.getMinWidth());
                columnDef.setHeaderCellClass(column.getHeaderCellClass());
                columnDef.setType(column.getType());
                columnDef.setDisplayName(column.getDisplayName());
                columnDef.setHeaderTooltip(column.getHeaderTooltip());
                columnDef.setCellFilter(column.getCellFilter());
                columnDefList.add(columnDef);
              }
              // A table widget whose grid options are missing throws here, and that panel is
              // skipped.
              tableConfig.setCols(columnDefList);
              dwsTypes.setTable(tableConfig);
            }
            else if(panel.getWidget().getWidgetType() == 6)
            {
              DashboardWidgetTypeTextConfig textConfig = new DashboardWidgetTypeTextConfig();
              textConfig.setText(panel.getWidget().getTextWidget().getText());
              textConfig.setBold(panel.getWidget().getTextWidget().getBold());
              textConfig.setItalic(panel.getWidget().getTextWidget().getItalic());
              textConfig.setBgColor(panel.getWidget().getBackgroundColor());
              textConfig.setUnderline(panel.getWidget().getTextWidget().getUnderline());
              textConfig.setFontSize(panel.getWidget().getTextWidget().getFontSize());
              textConfig.setFontFamily(panel.getWidget().getTextWidget().getFontFamily());
              textConfig.setFontColor(panel.getWidget().getTextWidget().getFontColor());
              textConfig.setRotate(panel.getWidget().getTextWidget().getRotate());
              dwsTypes.setText(textConfig);
            }
            else if(panel.getWidget().getWidgetType() == 7)
            {
              DashboardWidgetTypeImageConfig imageConfig = new DashboardWidgetTypeImageConfig();
              imageConfig.setImgPath(panel.getWidget().getImageWidget().getImgPath());
              imageConfig.setImageTitle(panel.getWidget().getImageWidget().getImageTitle());
              imageConfig.setEditCaption(panel.getWidget().getImageWidget().isEditCaption());
              dwsTypes.setImage(imageConfig);
            }
            else if(panel.getWidget().getWidgetType() == 9)
            {
              DashboardWidgetTypeFileConfig fileConfig = new DashboardWidgetTypeFileConfig();
              fileConfig.setFilePath(panel.getWidget().getFileImportWidgetDTO().getFilePath());
              fileConfig.setDelimiter(panel.getWidget().getFileImportWidgetDTO().getDelimiter());
              fileConfig.setFileWidgetTitle(panel.getWidget().getFileImportWidgetDTO().getFileWidgetTitle());
              fileConfig.setUserName(panel.getWidget().getFileImportWidgetDTO().getUserName());
              fileConfig.setBgColor(panel.getWidget().getBackgroundColor());
              dwsTypes.setFile(fileConfig);
            }
            // Settings keep the type config even when it is empty.
            settings.setTypes(dwsTypes);
  
            // The caption is copied with its overridden flag, which evaluateGlobalRule later reads
            // to decide the widget name.
            DashboardWidgetCaptionConfig widgetCaptionConfig = new DashboardWidgetCaptionConfig();
            widgetCaptionConfig.setCaption(panel.getPanelCaption());
            widgetCaptionConfig.setOverriden(panel.isCaptionOverridden());
            settings.setCaption(widgetCaptionConfig);
  
            settings.setGraphStatsType(panel.getGraphStatsType());
            // A widget filter is set only when the panel has one; otherwise the settings keep no
            // widget filter.
            if(panel.getFilterByValue()!=null) {
              DashboardWidgetFilterConfig widgetFilerConfig = new DashboardWidgetFilterConfig();
              widgetFilerConfig.setCriteria(panel.getFilterByValue().getFilterByCriteria());
              widgetFilerConfig.setEnabled(panel.getFilterByValue().getEnableFilter());
              widgetFilerConfig.setOperator(panel.getFilterByValue().getFilterOperator());
              widgetFilerConfig.setFirstValue(panel.getFilterByValue().getFilterValue());
              widgetFilerConfig.setSecondValue(panel.getFilterByValue().getFilterSecondValue());

              settings.setWidgetFilter(widgetFilerConfig);
            }
            // Multi-dial settings are always written, even when disabled.
            DashboardMultiDialConfig mudtiDialConfig = new DashboardMultiDialConfig();
            mudtiDialConfig.setEnabled(panel.isEnableMultiDial());
            mudtiDialConfig.setCount(panel.getMultiDialCount());
            settings.setMultiDial(mudtiDialConfig);
            settings.setGraphFilter(panel.getArrGraphSampleFilterDTO());

            // Only the selected view-by is placed in the settings.
            DashboardViewBy viewBySetting = new DashboardViewBy();
            viewBySetting.setSelected(panel.getViewBy());
            List<DashboardGraphTime> dgTimeList = new ArrayList<DashboardGraphTime>();
   
            if(panel.getViewByList() != null) {

              for (String viewBy : panel.getViewByList()) {
                DashboardGraphTime dgTime = new DashboardGraphTime();
                dgTime.setId(viewBy);
                dgTime.setName(viewBy);
                dgTimeList.add(dgTime);
              }
           }

            settings.setViewBy(viewBySetting);

          // Every widget takes the rule type of the whole favorite, not a value of its own.
          widget.setRuleType(favoriteJsonDTO.getRuleType());
          // The child link is built from the favorite's name and path and the panel's index before
          // the index is increased.
          settings.setLink(DashboardUtils.getChieldDashboardLink(favoriteJsonDTO.getFavName(), favoriteJsonDTO.getFavRelPath(), panelIndex));
          widget.setSettings(settings);
  
          widget.setDataAttrName(panel.getWidget().getDataAttrName());
          widget.setScaleMode(panel.getScaleMode());
          // widgetIndex takes the current panelIndex, which is then increased, so a panel that
          // failed earlier does not use up an index.
          widget.setWidgetIndex(panelIndex++);
          widget.setInclude(panel.isIncludeCurrentData());
          widget.setIcon("");
          widget.setIconTooltip("Advance Settings");
          widgetList.add(widget);
                }
        }
        catch(Exception e)
        {
          // The exception is logged and the loop moves on to the next panel.
          logger.error("Exception - ", e);
        }
      }

    }
    return widgetList;
  
  }

  /**
   * Adapts the older panel data DTO to the new response type, always returning an object, with an
   * error attached when no graph data exists.
   */
  @Override
  public DashboardDataResponse mapOldDataInNewFormat(WebDashboardPanelIDataDTO ddReqDTO) {
    
    logger.debug("{}", ddReqDTO);

    // A null fill result is replaced with an empty response so that the error can still be
    // attached.
    DashboardDataResponse responseObj = DashboardUtils.fillDashboardDataResponse(ddReqDTO);
    if (responseObj == null) {
      responseObj = new DashboardDataResponse();
    }
    
    // Null or empty graphs get DATA_NOT_AVAILABLE, converted to the TSDB numbering, as the code.
    if(responseObj.getGraphs() == null || responseObj.getGraphs().length == 0) {
      DashboardError error = new DashboardError();
      error.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.DATA_NOT_AVAILABLE) + "");
      error.setMsg("Data Not Available");
      
      responseObj.setError(error);
    }
    return responseObj;
  }

  /**
   * Delegates the key building to GlobalTimebarUtils; the preset id and view-by value are passed
   * through unchanged.
   */
  @Override
  public String getGraphTimeKey(String selectedPresetId, int viewBy) {

    return GlobalTimebarUtils.graphTimeKey(selectedPresetId, viewBy);
  }

  /**
   * Thin wrapper over DashboardUtils.mapOldDashboardToNew.
   */
  public DashboardDTO mapOldDashboardLayoutToNewLayout(WebDashboardDataDTO webDashboardDTO) {
    return DashboardUtils.mapOldDashboardToNew(webDashboardDTO);
  }

  /**
   * Recomputes the visible graphs for a new graph time or view-by and returns them in the new DTO
   * shape. When the client connection key matches a client that getDashboard registered, that
   * client's widgets replace the mapped ones.
   */
  @Override
  public DashboardDTO updateAndGetDashboard(UpdateDashboardReqDTO updateDashboardReqDTO) {
    logger.info("{}", updateDashboardReqDTO);

    WebGraphTimeReqHandler requestHandler = new WebGraphTimeReqHandler();

    // Converts the update request into the parameter bean that the WebGraphTimeReqHandler expects.
    GraphTimeBeanParam graphTimeBeanObj = DashboardUtils.getGraphTimeBeanParamFromUpdateDashboardReqDTO(updateDashboardReqDTO);
    logger.debug("{}", graphTimeBeanObj);

    // The handler fetches data for the graphs currently visible for this client connection.
    WebDashboardDataDTO webDashboardDTO =  requestHandler.getCurrentVisibleGraphsDataByGraphTimeAndViewBy(graphTimeBeanObj);

    DashboardDTO dashboard = DashboardUtils.mapOldDashboardToNew(webDashboardDTO);
    //the widgets of the dashboard the client opened
    WebDashboardClient client = DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().getDashboardClient(graphTimeBeanObj.getClient_connection_key());
    // An unknown connection key keeps the widgets produced by the mapping.
    if (client != null) {
      dashboard.setWidgets(client.getWidgets());
    }
    return dashboard;
  }

  @Override
  public String getHealthFromAlert(DashboardDataRequestDTO req) {
    String res = null;
    res = "{\"critical\":50,\"major\":20,\"minor\":10}";
    return res;
  }

  /**
   * Loads a stored dashboard by name and prepares it for the client: an optional test-suite
   * override of graph contexts, global-rule expansion, rule-type-2 widget contexts, a mapping
   * frequency update for LOAD operations, and registration of the client. Any exception gives
   * READING_DASHBOARD_EXCEPTION.
   */
  @Override
  public DashboardLoadResponseDTO getDashboard(DashboardLoadRequestDTO loadDashboardReqDto, boolean node) {

    // dashboardRes is the object returned; the local dashboard only receives values that are not
    // copied into dashboardRes.
    DashboardLoadResponseDTO dashboardRes = new DashboardLoadResponseDTO();
    DashboardDTO dashboard = new DashboardDTO();

    try {
      long startTime = System.currentTimeMillis();
      loadDashboardReqDto.getTr();
      LoadDashboardUtils obj  = new LoadDashboardUtils();
      
      // A request without a favorite name context cannot be resolved, so NO_DASHBOARD_AVAILABLE is
      // returned at once.
      if(loadDashboardReqDto.getFavCtx() == null || loadDashboardReqDto.getFavCtx().getFavNameCtx() == null) {
        Status status = new Status();
        status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.NO_DASHBOARD_AVAILABLE));
        status.setMsg("This dashboard cannot be loaded. Choose a valid one.");
        dashboardRes.setStatus(status);
        return dashboardRes;
      }
      
      // The path is kept for the response, the mapping key and client registration; the repository
      // lookup below uses only the name.
      String dashboardPath = loadDashboardReqDto.getFavCtx().getFavNameCtx().getPath();
      String dashboardName = loadDashboardReqDto.getFavCtx().getFavNameCtx().getName();

      //Now Getting Dashboard json obj from Mongo Collection

      DashboardDTO dashboardJsonDTOObj = CommonUtility.readDashboardFromMongo(dashboardName);

      //Copy the graph contexts and title given in favDetailCtx into the widgets
      if (loadDashboardReqDto.getFavCtx() != null && loadDashboardReqDto.getFavCtx().getFavDetailCtx() != null && loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkGCtx() != null) {
        // The same test-suite graph context array is set on every widget, so all widgets share one
        // array instance.
        GraphContext[] gCtx_import = loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkGCtx();
         for (int i = 0; i < dashboardJsonDTOObj.getWidgets().size(); i++) {
         dashboardJsonDTOObj.getWidgets().get(i).getDataCtx().setgCtx(gCtx_import);
         }
         // Only the first widget is renamed with the test-suite link title.
         if (loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkTitle() != null && dashboardJsonDTOObj.getWidgets() != null && dashboardJsonDTOObj.getWidgets().size() > 0) {
         dashboardJsonDTOObj.getWidgets().get(0).setName(loadDashboardReqDto.getFavCtx().getFavDetailCtx().getTestsuiteReportLinkTitle());
         }
      }

      FavNameCtx favNameCtx = new FavNameCtx();
      favNameCtx.setName(dashboardName);
      favNameCtx.setPath(dashboardPath);
      dashboardRes.setFavNameCtx(favNameCtx);
      // The response carries the dashboard object itself, so the changes made below (global rule,
      // rebuilt contexts) appear in what the client receives.
      dashboardRes.setFavDetailCtx(dashboardJsonDTOObj);

      //Check the template object first, then apply the global rule on the widgets
      if(dashboardJsonDTOObj.getTemplate() != null && dashboardJsonDTOObj.getTemplate().getReplicationRules() != null) { //Replication Mode. Global Rule cannot be applied
        // Replication rules win: the global rule is dropped and not evaluated. Otherwise it is
        // evaluated only when present and isGlobalRule is true.
        dashboardJsonDTOObj.setDashboardGlobalRule(null);
      } else if (dashboardJsonDTOObj.getDashboardGlobalRule() != null && dashboardJsonDTOObj.isGlobalRule()) {
        evaluateGlobalRule(loadDashboardReqDto, dashboardJsonDTOObj, node);
      }

      //GLOBAL TIME CODE
      long[] timeBar = null;
      // The time bar array is read at index 1 for start and index 2 for end.
      timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId(), loadDashboardReqDto.getTr(), loadDashboardReqDto.isRunning(), loadDashboardReqDto.getCctx().getProdType(), loadDashboardReqDto.getSt(), loadDashboardReqDto.getDuration(), loadDashboardReqDto.isCmt());

      GroupRequestDTO reqDTO = new GroupRequestDTO();
      Duration timeDuration = new Duration();
      timeDuration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
      // cmt requests use view-by 600; other requests use 0.
      if (!loadDashboardReqDto.isCmt()) {
        timeDuration.setViewBy(0);
      } else {
        timeDuration.setViewBy(600);
      }
      timeDuration.setSt(timeBar[1]);
      timeDuration.setEt(timeBar[2]);
      reqDTO.setDuration(timeDuration);
      reqDTO.setAppId("Default");
      reqDTO.setClientId("Default");
      reqDTO.setOpType((short) 4);
      reqDTO.setSelVector(null);

      reqDTO.setTr(loadDashboardReqDto.getTr());
      // Creating Graph Context Array
      GraphContext[] graphContextArray = new GraphContext[1];
      //creating Data Ctx   
      List<DashboardWidget> dashoardWidegtList = dashboardJsonDTOObj.getWidgets();
      // Only rule-type-2 widgets get a new context; other widgets keep the dataCtx they were saved
      // with.
      for (DashboardWidget widget : dashoardWidegtList) {

        DataContext context = widget.getDataCtx();
        GraphContext gCtx = new GraphContext();
        // The context is built from the widget rule: group id, widget name as metric, and graph id
        // parsed to int, where a non-numeric id throws and ends in READING_DASHBOARD_EXCEPTION.
        if (widget.getRuleType() == WIDGET_RULE_TYPE) {
          DashboardContextRules rules = widget.getGraphs();
          RuleInfo ruleInfo = rules.getWidgetRule();
          ArrayList<MetaDataInfo> metaDataList = ruleInfo.getMetaDataInfoList();
          MeasureCtx measure = new MeasureCtx();
          measure.setMgId(ruleInfo.getGroupId());
          measure.setMetric(widget.getName());
          measure.setMetricId(Integer.parseInt(ruleInfo.getGraphId()));
          SubjectContext subCtx = new SubjectContext();
          ArrayList<SubjectTags> arrSub = new ArrayList<SubjectTags>();
          SubjectTags tags = null;
          // One subject tag per rule metadata entry, all collected in arrSub.
          for (MetaDataInfo metaData : metaDataList) {
            tags = new SubjectTags();
            tags.setKey(metaData.getMetaData());
            tags.setValue(metaData.getOperatorValue());
            boolean showTogether = metaData.getIsShowTogether();
            // Modes: Pattern gives 4, or 132 with show-together; All gives 2, or 130 with
            // show-together; Same with show-together gives 129; anything else gives 1. For
            // example, All with show-together gives 130.
            if ("Pattern".equals(metaData.getOperatorName())) {
              tags.setMode(showTogether ? PATTERN_WITH_SHOW_TGHT : PATTERN_MODE);
            } else if ("All".equals(metaData.getOperatorName())) {
              tags.setMode(showTogether ? (short) 130 : ALL_MODE);
            } else if ("Same".equals(metaData.getOperatorName()) && showTogether == true) {
              tags.setMode(SAME_WITH_SHOW_TGHT);
            } else {
              tags.setMode(SAME_MODE);
            }
            arrSub.add(tags);
            subCtx.setTags(arrSub);            
          }
          gCtx.setMeasure(measure);
          gCtx.setSubject(subCtx);
          graphContextArray = new GraphContext[1];
          graphContextArray[0] = gCtx;
          context.setgCtx(graphContextArray);
        }//end condition if ruleType = 2
        widget.setDataCtx(context);
      }
      // Only LOAD_DASHBOARD needs a mapping entry for (name, path); without one the request fails
      // before the client is registered.
      if (loadDashboardReqDto.getOpType() == DashboardOperations.LOAD_DASHBOARD.value()) {
        //increment dashboard mapping frequency
        DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey(dashboardName, dashboardPath));
        if(map == null) {
          Status status = new Status();
          status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.NO_DASHBOARD_AVAILABLE));
          status.setMsg("This Dashboard is not properly converted from old dashboard");
          dashboardRes.setStatus(status);
          return dashboardRes;
        }
        // The usage count is increased in the cache and the whole mapping is written out at once.
        map.incrementFrequnecy();
        DashboardUtils.writeDashboardMappingData();
      }

      //the client that opens the dashboard keeps the dashboard found, with its widgets, for its later updates (graph time, view by)
      FavoriteJsonDTO openedFavorite = new FavoriteJsonDTO();
      openedFavorite.setFavName(dashboardName);
      openedFavorite.setFavRelPath(dashboardPath);
      openedFavorite.setUpdateBy(dashboardJsonDTOObj.getUpdatedBy());
      openedFavorite.setIsPublic(dashboardJsonDTOObj.isPublic());
      openedFavorite.setGraphTimeLabel(dashboardJsonDTOObj.getDashboardGraphTime().getName());
      // Registered under the client connection key, which updateAndGetDashboard later uses to look
      // up these widgets.
      DashboardServerStartup.webDashboard.getWebDBClientUtilsObj().addDashboardClient(loadDashboardReqDto.getCctx().getCck(), openedFavorite, dashboardJsonDTOObj.getWidgets());

      // An opType of -1 means the request had none, so the request attribute keeps its default.
      RequestAttribute reqAttr = new RequestAttribute();
      if (loadDashboardReqDto.getOpType() != -1)
        reqAttr.setOpType(loadDashboardReqDto.getOpType());
      if (loadDashboardReqDto.getCctx() != null)
        reqAttr.setCctx(loadDashboardReqDto.getCctx());
      reqAttr.setTr(loadDashboardReqDto.getTr());
      dashboardRes.setRequestAttribute(reqAttr);

      // set the status and error msg
      Status status = new Status();
      status.setCode(SUCCESSFULL);
      status.setMsg("success");
      dashboard.setStatus(status);

      // The status the client sees is OK_CODE converted to the TSDB numbering.
      dashboardRes.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK"));

      dashboard.setRsTime(LoadDashboardUtils.getResponseTime("tomcat", startTime));
      long endTime = System.currentTimeMillis();

      logger.debug("getDashboard() time taken = " + (endTime - startTime) + " msec.");
    } catch (Exception e) {
      // Errors leave favNameCtx and favDetailCtx as far as they were set, with
      // READING_DASHBOARD_EXCEPTION as the status.
      Status status = new Status();
      status.setCode(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.READING_DASHBOARD_EXCEPTION));
      status.setMsg("Exception arises while populating dashboard");
      dashboardRes.setStatus(status);
      e.printStackTrace();
    }
    return dashboardRes;
  }

  //apply the dashboard's global rule and rebuild its widgets from the resulting metadata groups
  private void evaluateGlobalRule(DashboardLoadRequestDTO loadDashboardReqDto, DashboardDTO dashboardJsonDTOObj, boolean node) {
    try {

      long[] timeBar = null;
      // Uses the longer time bar overload with the request's test run, running flag, product type,
      // start, duration and cmt flag; the result is read at index 1 for start and index 2 for end.
      timeBar = GlobalTimebarUtils.getTimeForGlobalTimebar(dashboardJsonDTOObj.getDashboardGraphTime().getId(), false, loadDashboardReqDto.isRunning(), 0L, 0L, 0, loadDashboardReqDto.getTr(), loadDashboardReqDto.isRunning(), loadDashboardReqDto.getCctx().getProdType(), loadDashboardReqDto.getSt(), loadDashboardReqDto.getDuration(), loadDashboardReqDto.isCmt(), null, 0, null);
      // Applying Rule
      MetaDataRequestDTO metaDataRequestDTO = new MetaDataRequestDTO();
      metaDataRequestDTO.setAppId("Default");
      metaDataRequestDTO.setClientId("Default");
      Duration timeDuration = new Duration();
      timeDuration.setPreset(dashboardJsonDTOObj.getDashboardGraphTime().getId());
      timeDuration.setViewBy(0);
      timeDuration.setSt(timeBar[1]);
      timeDuration.setEt(timeBar[2]);

      metaDataRequestDTO.setDuration(timeDuration);
      // Same text as VERSION_FOR_ETAG_PROVIDED_BY_TSDB.
      metaDataRequestDTO.setEtag("version_for_etag_provided_by_tsdb");
      // Overall values are excluded, so only per-subject groups come back.
      metaDataRequestDTO.setExclOverall((byte) 1);

      // The rule's filter is passed only when set; it is also copied onto each new widget's data
      // context below.
      if(dashboardJsonDTOObj.getDashboardGlobalRule().getFt() != null)
        metaDataRequestDTO.setFt(dashboardJsonDTOObj.getDashboardGlobalRule().getFt());
      SubjectMeasureCtx subjectMeasureCtx = new SubjectMeasureCtx();
      subjectMeasureCtx.setMeasure(dashboardJsonDTOObj.getDashboardGlobalRule().getMeasure());
      subjectMeasureCtx.setSubject(dashboardJsonDTOObj.getDashboardGlobalRule().getSubject());
      subjectMeasureCtx.setgTags(dashboardJsonDTOObj.getDashboardGlobalRule().getgTags());
      // Groups by the rule's measure, subject and global tags, so each group returned becomes one
      // widget.
      metaDataRequestDTO.setGrpBy(subjectMeasureCtx);
      metaDataRequestDTO.setCctx(loadDashboardReqDto.getCctx());
      metaDataRequestDTO.setTr(loadDashboardReqDto.getTr());
      metaDataRequestDTO.setOpType(dashboardJsonDTOObj.getDashboardGlobalRule().getOpType());

      MetaDataResponseDTO metaDataResponseDTO = null;
      //metadata is taken from node first (if requested), otherwise or on failure from tomcat
      boolean callFromTomcat = true;
      // Node-first: a response from the node with status 200 is used; a null or non-200 node
      // response falls back to the local getMetaData call.
      if (node) {
        logger.debug("node/all call reqDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataRequestDTO);
        metaDataResponseDTO = getMetaDataResponseFromNode(metaDataRequestDTO);
        logger.debug("resDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataResponseDTO);
        
        //status code equal to 200 means success, else it will be failure
        if (metaDataResponseDTO != null && metaDataResponseDTO.getStatus().getCode() == SUCCESSFULL)
          callFromTomcat = false;
      }

      if (callFromTomcat) {
        logger.debug("reqDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataRequestDTO);
        metaDataResponseDTO = getMetaData(metaDataRequestDTO);
        logger.debug("resDTO for the metadata call regarding evaluateGlobalRule  ={}", metaDataResponseDTO);
      }
      // A non-200 result marks the dashboard with code 120 "Data Not Available" and leaves its
      // widgets unchanged.
      if (metaDataResponseDTO.getStatus().getCode() != SUCCESSFULL) {
        logger.error("No data available after evaluating global rule");
        Status status = new Status();
        status.setCode(120);
        status.setMsg("Data Not Available");
        dashboardJsonDTOObj.setStatus(status);
        return;
      }
      // One new widget per metadata group; the list replaces the dashboard's widgets at the end.
      List<DashboardWidget> widgetList = new ArrayList<DashboardWidget>(metaDataResponseDTO.getGrpMetaData().size());

      int index = 0;


      // index pairs each group with the saved widget at the same position, whose look and settings
      // the new widget takes.
      for (GroupMetaDataCtx groupMetaDataCtx : metaDataResponseDTO.getGrpMetaData()) {

        DashboardWidget dashboardWidget = new DashboardWidget();
        DashboardContextRules graphs = new DashboardContextRules();
        PanelGraphJsonInfo[] widgetGraphArray = new PanelGraphJsonInfo[groupMetaDataCtx.getMdata().size()];

        DataContext dataCtx = new DataContext();
        
        String name = "";
        int count = 0;
        // Group key values after the separator, one per subject tag position; see getMetaDataArr
        // for an example. The map built next keeps one metadata entry per distinct measure.
        List<String> metaDataArr = getMetaDataArr(groupMetaDataCtx.getGrpKey()); 
        //make subject here for widgetDTO
        Map<String, List<MetaDataCtx>> map = getSubjectsMap(groupMetaDataCtx.getMdata());
         List<MetaDataCtx> metaDataList = new ArrayList<MetaDataCtx>();
        
        if(map != null){
           Iterator<Map.Entry<String, List<MetaDataCtx>>> itr = map.entrySet().iterator();
           while (itr.hasNext()) {
             Map.Entry<String, List<MetaDataCtx>> entry = itr.next(); 
             List<MetaDataCtx> obj = entry.getValue();
             if(obj != null){
               // For each kept metadata entry, a new subject is built whose values come from the
               // group key, not from the returned subject.
               for (int i = 0; i < obj.size(); i++) {
                 List<SubjectTags> subjectList = new ArrayList<SubjectTags>();
                 String vectorName = ""; 
                List<SubjectTags> subjectTags = obj.get(i).getSubject();
               if(subjectTags != null){
                 for(int j = 0; j < subjectTags.size(); j++){
                   if(j == 0){
                     vectorName = subjectTags.get(j).getValue();
                         }else{
                             vectorName = vectorName + ">" +subjectTags.get(j).getValue();
                         }
                         // Default mode 1 (same) keeps the group key value as an exact match.
                         short mode = 1;
                         String metaData = metaDataArr.get(j);
                         if(metaDataArr != null && metaData != null) {
                           // "*" in the group key gives mode 130 (all with show-together) and the
                           // value stays "*".
                           if(metaData.trim().equals("*")){
                             mode = 128 + 2;
                           }else{
                             // A "P#" prefix marks a pattern: "P#T*" gives value "T*" with mode
                             // 132.
                             if(metaData.startsWith("P#")) {
                               metaData = metaData.split("P#")[1];
                               mode = PATTERN_WITH_SHOW_TGHT;
                             }
                           }
                         }
                         SubjectTags subjects = new SubjectTags();
                         subjects.setKey(subjectTags.get(j).getKey());
                         subjects.setValue(metaData);
                         subjects.setMode(mode);
                         subjectList.add(subjects);
                       }
                         // The new metadata keeps the measure, global metric id and global tags of
                         // the original entry and uses the rebuilt subject.
                         MetaDataCtx metaData = new MetaDataCtx();
                         metaData.setSubject(subjectList);
                         metaData.setMeasure(obj.get(i).getMeasure());
                         metaData.setGlbMetricId(obj.get(i).getGlbMetricId());
                         metaData.setgTags(obj.get(i).getgTags());
                         metaDataList.add(metaData);
                       }
              }   
            }
          }  
        }
        //generate id and name for widgets   
        name = groupMetaDataCtx.getTitle();
        // Each kept metadata entry becomes one graph context of the widget.
        if(metaDataList != null){
             GraphContext[] graphContextArray = new GraphContext[metaDataList.size()];
             for(int i = 0; i < metaDataList.size(); i++){
                MetaDataCtx metaDataCtx = metaDataList.get(i);
                GraphContext graphContext = new GraphContext();
                SubjectContext subject = new SubjectContext();
                subject.setTags(metaDataCtx.getSubject());
                graphContext.setSubject(subject);
                graphContext.setMeasure(metaDataCtx.getMeasure());
                graphContext.setgTags(metaDataCtx.getgTags());
                graphContext.setGlbMetricId(metaDataCtx.getGlbMetricId());
                graphContextArray[i] = graphContext;
              }
              dataCtx.setgCtx(graphContextArray);
             }                                                                                                                                                      
           // The rule's filter, when set, goes onto the widget's data context.
           if(dashboardJsonDTOObj.getDashboardGlobalRule().getFt()!= null)
             dataCtx.setFt(dashboardJsonDTOObj.getDashboardGlobalRule().getFt());
          graphs.setWidgetGraphs(widgetGraphArray);
          dashboardWidget.setGraphs(graphs);
          dashboardWidget.setDataCtx(dataCtx);
          dashboardWidget.setDescription(name);
          dashboardWidget.setId(name);
          dashboardWidget.setName(name);
          dashboardWidget.setIconTooltip("Advance Settings");
          dashboardWidget.setInclude(true);
          dashboardWidget.setWidgetIndex(index);
          dashboardWidget.setScaleMode(1);

          // While saved widgets remain, the group's widget takes the pinned info, type, layout,
          // settings, graph settings and compare data of the widget at the same index.
          if(index < dashboardJsonDTOObj.getWidgets().size()) {
            dashboardWidget.setPinnedInfo(dashboardJsonDTOObj.getWidgets().get(index).getPinnedInfo());
            dashboardWidget.setType(dashboardJsonDTOObj.getWidgets().get(index).getType());
            dashboardWidget.setLayout(dashboardJsonDTOObj.getWidgets().get(index).getLayout());
            dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(index).getSettings());
            dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(index).getGraphSettings());
            dashboardWidget.setCompareData(dashboardJsonDTOObj.getWidgets().get(index).getCompareData());
            // An overridden caption names the widget instead of the group title.
            if (dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption() != null && dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().isOverriden()) {
              String caption = dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().getCaption();
              dashboardWidget.setId(caption);
              dashboardWidget.setName(caption);
            } else if (dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption() != null && dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().isOverriden() == false) {
              dashboardJsonDTOObj.getWidgets().get(index).getSettings().getCaption().setCaption(name);
            }
          } else { // More groups than widgets: the extra widgets take the last widget's settings
            // Extra groups all share the last saved widget's layout and settings objects; a
            // dashboard with no saved widgets throws here, and the catch leaves the widget list
            // unchanged.
            int newIndex = dashboardJsonDTOObj.getWidgets().size() - 1;
            dashboardWidget.setPinnedInfo(dashboardJsonDTOObj.getWidgets().get(newIndex).getPinnedInfo());
            dashboardWidget.setCompareData(dashboardJsonDTOObj.getWidgets().get(newIndex).getCompareData());
            dashboardWidget.setType(dashboardJsonDTOObj.getWidgets().get(newIndex).getType());
            dashboardWidget.setLayout(dashboardJsonDTOObj.getWidgets().get(newIndex).getLayout());
            dashboardWidget.setSettings(dashboardJsonDTOObj.getWidgets().get(newIndex).getSettings());
            dashboardWidget.setGraphSettings(dashboardJsonDTOObj.getWidgets().get(newIndex).getGraphSettings());
          }
          widgetList.add(dashboardWidget);
          index++;
       }
      // Reached only when every group was converted; a failure part way keeps the old widgets.
      dashboardJsonDTOObj.setWidgets(widgetList);
    } catch (Exception e) {
      // Exceptions are printed only, and the dashboard keeps whatever state it had.
      e.printStackTrace();
    }
  }
  
  /**
   * Takes the part of a group key after its first separator and splits it on '>'; for
   * "Tier>Server->T1>S1" the separator is "->" and the result is [T1, S1]. A null key gives an
   * empty list.
   */
  public List<String> getMetaDataArr(String grpKey){
    List<String> subjetcArr = new ArrayList<String>();
    if(grpKey != null){
       // The separator is chosen by getSplitName; with neither "->" nor "-", the first '>' is the
       // split point, so "A>B>C" gives [B, C].
       String splitName = getSplitName(grpKey);
       List<String> metaDataArr = new ArrayList<String>();
       // The split happens at the first occurrence of the separator; everything after it is kept.
       if(grpKey.indexOf(splitName) != -1){
             String firstElement = grpKey.substring(0, grpKey.indexOf(splitName));
             String sceondElement = "";
                // Skips two characters for "->" and one for "-" or ">".
                if(splitName.trim().equals("->") ){
                  sceondElement = grpKey.substring(grpKey.indexOf(splitName) + 2 , grpKey.length());
                }else{
                  sceondElement = grpKey.substring(grpKey.indexOf(splitName) + 1 , grpKey.length());
                } 
                metaDataArr.add(firstElement);
                metaDataArr.add(sceondElement);
      }
       String metaData = "";
          // Only the part after the separator is used; the part before it is not returned.
          if (metaDataArr != null && metaDataArr.size() > 1) {
            metaData = metaDataArr.get(1);
            if (metaData.indexOf(">") != -1) {
              String[] arr = metaData.split(">");
              // Arrays.asList returns a fixed-size list, so callers can read it but cannot add to
              // or remove from it.
              subjetcArr = Arrays.asList(arr);
            } else {
              subjetcArr.add(metaData);
            }
          }
    }
    return subjetcArr;
  }

	/**
	 * "->" is checked before "-" because any key containing "->" also contains "-"; ">" is the
	 * fallback.
	 */
	public String getSplitName(String grpKey) {
		if (grpKey.indexOf("->") != -1) {
			return "->";
		} else if (grpKey.indexOf("-") != -1) {
			return "-";
		}
		return ">";
	}

	/**
	 * Groups metadata by measure into an insertion-ordered map and keeps only the first entry for
	 * each key; entries without a measure are dropped.
	 */
	public Map<String, List<MetaDataCtx>> getSubjectsMap(List<MetaDataCtx> mData) {
		Map<String, List<MetaDataCtx>> map = new LinkedHashMap<String, List<MetaDataCtx>>();
		if (mData != null) {
			for (int i = 0; i < mData.size(); i++) {
				MetaDataCtx mDataObj = mData.get(i);
				MeasureCtx measure = mDataObj.getMeasure();
				// Example key: mg "CPU", mgId 3, metric "Util", metricId 7 gives "CPU_3_Util_7".
				if (measure != null) {
					String key = measure.getMg() + "_" + measure.getMgId() + "_" + measure.getMetric() + "_"
							+ measure.getMetricId();

					// A second entry with the same measure but a different subject is not stored.
					if (!map.containsKey(key)) {
						List<MetaDataCtx> newArr = new ArrayList<MetaDataCtx>();
						newArr.add(mDataObj);
						map.put(key, newArr);
					}
				}
			}
		}

		return map;
	}

	/**
	 * Routes one widget data request to one source: TSDB (flag "1" and no DB source context), a DB
	 * source (external or default), a NF data source context, or the DataUtils fill path. It then
	 * sets data status, writes optional debug dumps, tags the response with widget and favorite
	 * info, and clears the raw JSON kept on the objects. Any exception is returned as a 500/119
	 * status.
	 */
	@Override
	public DataResponseDTO dashboardData(DashboardDataRequestDTO dataDataReqDto) {
		DataResponseDTO responseObj = new DataResponseDTO();
		try {
			// Built for logging the request in its older parameter shape.
			WebUpdateReqParamDTO webDashboardParamDTO = DataUtils.getWebUpdateReqParamDTO(dataDataReqDto);
			logger.info("webDashboardParamDTO = {}", webDashboardParamDTO);
			long requestHitTime = 0;
			long responseGetTime = 0;
			// Read on every call, so a configuration change takes effect at once.
			String tsdbFlag = Config.getIntValue("netstorm.execution.tsdb", "1");
			// isDbSourceCtxPresent comes from the graph contexts, not from the request's own DB
			// source context, and only decides later whether the TSDB debug entry is saved.
			GraphContext[] gCtx = DataUtils.retrieveGCtx(dataDataReqDto);
			Boolean isDbSourceCtxPresent = DataUtils.isDbSourceCtxPresentFun(gCtx);
			// The request id is set before any source is called so that debug dumps can correlate
			// it.
			CommonUtility.setRequestId(dataDataReqDto.getTsdbCtx());

			if ("1".equals(tsdbFlag) && dataDataReqDto.getDbSourceCtx() == null) {
				logger.info("TSDB flag is true , request served by TSDB..", webDashboardParamDTO);
				CommonUtility.setUnitMask(dataDataReqDto.getTsdbCtx());
				HoneycombRequestDTO honeycombReq = dataDataReqDto.getTsdbCtx().getHoneycomb();

				// linkedWith 0 marks a standalone honeycomb; linked honeycombs take the plain TSDB
				// path below.
				if (honeycombReq != null && honeycombReq.getLinkedWith() == 0) {
					// Widget-metric honeycombs need both the metric series and the honeycomb
					// cells; other honeycombs need only the cells with health counts.
					if (honeycombReq.isWidgetMetric()) {
						// The request is deep-copied through Gson before the TSDB call, so the
						// honeycomb code works on the request as it was and its own edits to
						// duration, level and tags do not touch dataDataReqDto.
						DashboardDataRequestDTO tmpDataDataReqDto = new Gson()
								.fromJson(new Gson().toJson(dataDataReqDto), DashboardDataRequestDTO.class);
						// Times are taken in microseconds and later passed to the debug dump as
						// request and response times.
						requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						responseObj = cavTSDBBridge.getDataDTO(dataDataReqDto.getTsdbCtx());
						responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						// Cells are attached to the first frequency entry only when the grouped
						// data and its frequency list exist; an empty frequency list throws and
						// becomes the 500 response.
						if (responseObj != null && responseObj.getGrpData() != null
								&& responseObj.getGrpData().getMFrequency() != null)
							responseObj.getGrpData().getMFrequency().get(0)
									.setHoneyData(getGraphWidgetHoneyCombData(tmpDataDataReqDto));

					} else {
						// Health-rule honeycombs never call TSDB for series; the result holds only
						// cells.
						requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
						responseObj = getGraphWidgetHoneyCombHealthRule(dataDataReqDto);
						responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					}
				} else {
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					responseObj = cavTSDBBridge.getDataDTO(dataDataReqDto.getTsdbCtx());
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				}

				// Add planned value data if available
				if (null != dataDataReqDto.getGlobalFavCtx() && "/system/KPI".equals(dataDataReqDto.getGlobalFavCtx().getFavRelPath()) &&
					    ("GraphicalKPIOverall".equals(dataDataReqDto.getGlobalFavCtx().getFavName()) || 
					     "GraphicalKPIMobile".equals(dataDataReqDto.getGlobalFavCtx().getFavName()))) {
					// Planned series are appended only for the two KPI favorites in /system/KPI.
					logger.debug("Going to create planned data for GKPI");
					addGKPIPlannedIfAvailable(responseObj, dataDataReqDto);
				}

				logger.debug("resDTO IN LRM ={}", responseObj);
			} else if (dataDataReqDto != null && dataDataReqDto.getDbSourceCtx() != null) {
				// A non-default database is read directly: "nosql" goes through a shell query, and
				// any other type goes through the external database reader.
				if (!dataDataReqDto.getDbSourceCtx().isDefaultDatabase()) {
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					if (dataDataReqDto.getDbSourceCtx().getDatabaseType().equals("nosql")) {
						responseObj = DataUtils.getNoSqlDataFromShell(dataDataReqDto);
					} else {
						responseObj = DataUtils.fillDBDashboardDataFromExternalDB(dataDataReqDto);
					}
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				} else {
					// The default database uses the built-in DB metric configuration.
					logger.debug("New DB Metric Configuration {} ", dataDataReqDto);
					requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
					responseObj = DataUtils.fillDBDashboardData(dataDataReqDto);
					responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				}
			} else if (dataDataReqDto != null && dataDataReqDto.getDataSourceCtx() != null) {
				// A data source context without a DB source goes to the NF path.
				WebDashboardPanelIDataDTO webDashboardPanelDataDTO = DataUtils.getNFWebDashboard(dataDataReqDto);
				requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				responseObj = DataUtils.fillNFDashboardData(webDashboardPanelDataDTO, dataDataReqDto);
				responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
			} else {
				// Everything else, including the TSDB flag being off, is served by the older panel
				// data path.
				WebDashboardPanelIDataDTO webDashboardPanelDataDTO = DataUtils.getWebDashboard(dataDataReqDto);
				logger.info("TSDB flag is false , request served by RTG webDashboardPanelDataDTO = {}",
						webDashboardPanelDataDTO);
				requestHitTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
				responseObj = DataUtils.fillDashboardData(webDashboardPanelDataDTO, dataDataReqDto);
				responseGetTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());
			}
			// Sets the data-available status on whatever response was built.
			CommonUtility.setStatusDataAvailable(responseObj);

			// getDebugDump() must be non-null; only the exact text "true" turns on the dumps.
			if (dataDataReqDto.getDebugDump().equals("true")) {
				String favoriteName = dataDataReqDto.getGlobalFavCtx().getFavName();

				String widgetID = "NA";
				if (dataDataReqDto.getWidget() != null)
					widgetID = dataDataReqDto.getWidget().getId();

				// The request id is replaced by its correlation id, so both dump entries share one
				// id.
				long requestID = TSDBUtils.getCorelationID(dataDataReqDto.getTsdbCtx().getRequestId());
				dataDataReqDto.getTsdbCtx().setRequestId(String.valueOf(requestID));

				long timestamp = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis());

				String componentName = "TSDB";
				String componentType = HTTPHeaderInfo.getNodeName();

				// If request is going to TSDB
				if ("1".equals(tsdbFlag) && dataDataReqDto.getDataSourceCtx() == null && !isDbSourceCtxPresent) {
					// The TSDB entry is saved only when the call went to TSDB (flag on, no NF
					// source, no DB source in the graphs); the request/response pair of this layer
					// is always saved.
					DataUtils.saveReqRespForDebugUI(favoriteName, widgetID, requestID, timestamp,
							dataDataReqDto.getTsdbCtx().getRequestJson(), responseObj.getResponseJson(), componentName,
							componentType, requestHitTime, responseGetTime);
				}

				String reqJson = CommonUtils.readJsonAndConvertToString(dataDataReqDto);
				String resJson = CommonUtils.readJsonAndConvertToString(responseObj);
				componentName = "Tomcat";
				DataUtils.saveReqRespForDebugUI(favoriteName, widgetID, requestID, timestamp, reqJson, resJson,
						componentName, componentType, requestHitTime, responseGetTime);
			}

			// Widget id, name and favorite path are copied into the response's request attribute.
			setWidgetInfoIntoResponse(responseObj, dataDataReqDto);
			// The raw JSON kept for debugging is cleared on both objects before the response is
			// returned.
			responseObj.setResponseJson(null);
			dataDataReqDto.getTsdbCtx().setRequesJson(null);
		} catch (Exception e) {
			logger.error("Exception has occured in dashboardData method", e);
			logger.error(" load call request dto {} ", new Gson().toJson(dataDataReqDto));
			// Status 500 with code 119; the message carries the exception text.
			responseObj.setStatus(new Status(500, 119, "TSDB Tomcat general error",
					"Exception has occured in dashboardData method" + e.getMessage()));
		}
		return responseObj;

	}

	/**
	 * Requires a request attribute on the response; without one nothing is copied.
	 */
	private void setWidgetInfoIntoResponse(DataResponseDTO responseObj, DashboardDataRequestDTO dataDataReqDto) {
		if (dataDataReqDto != null && dataDataReqDto.getWidget() != null && responseObj != null
				&& responseObj.getRequestAttribute() != null) {
			responseObj.getRequestAttribute().setWidgetId(dataDataReqDto.getWidget().getId());
			responseObj.getRequestAttribute().setWidgetName(dataDataReqDto.getWidget().getName());
		}

		if (dataDataReqDto != null && dataDataReqDto.getGlobalFavCtx() != null
				&& dataDataReqDto.getGlobalFavCtx().getFavName() != null
				&& dataDataReqDto.getGlobalFavCtx().getFavRelPath() != null && responseObj != null
				&& responseObj.getRequestAttribute() != null) {
			// For example, path "/system/KPI" and name "GraphicalKPIOverall" give
			// "/system/KPI/GraphicalKPIOverall".
			String favNamePath = dataDataReqDto.getGlobalFavCtx().getFavRelPath() + "/"
					+ dataDataReqDto.getGlobalFavCtx().getFavName();
			responseObj.getRequestAttribute().setFavNamePath(favNamePath);
		}

	}

	/**
	 * Delegates to DataUtils, which reads the saved debug dumps.
	 */
	@Override
	public ArrayList<Object> getDebugDataList(DebugDataRequestDTO debugDataReqDTO) {
		return DataUtils.getDebugDumpData(debugDataReqDTO);
	}

	/**
	 * Looks up one saved dump by request id through DataUtils.
	 */
	@Override
	public JSONArray getDataByReqId(DebugDataRequestDTO debugDataReqDTO) {
		return DataUtils.getDataByRequsetId(debugDataReqDTO);
	}

	/**
	 * Lists database names, either on an external server given by a connection URL or on the
	 * default connection. Each row becomes a map from column label to value; any failure is logged
	 * and gives null.
	 */
	@Override
	public ArrayList<String> getDbListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			// External connections carry their login in the URL query; the default database uses
			// the shared connection manager.
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				// Everything before '?' is the URL passed to the driver.
				String connectionUrl = url.split("[?]")[0];
				// The URL must contain '?', otherwise index 1 is out of bounds and the method
				// returns null.
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					// Only the "username" and "password" parameters are read; a parameter with no
					// '=' value throws and the method returns null.
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				// The connection is opened with the URL without its query plus the two parsed
				// values.
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}
			// Same text as FETCH_DB_LIST_QUERY.
			String query = new String("SELECT datname AS databasename FROM pg_database");
			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			// The elements are Maps, such as {databasename=value}, although the declared element
			// type is String.
			ArrayList dbList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			// Every column of each row is read by label, so with this query each map has one
			// entry.
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					map.put(key, value);
				}
				dbList.add(map);
			}
			return dbList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			// Closes statement, result set and connection in that order; a close failure is logged
			// and the rest are not closed.
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	/**
	 * Lists the tables that belong to a test run (or carry no numeric suffix) on the chosen
	 * database, with the same connection handling and null-on-failure as getDbListResp.
	 */
	@Override
	public ArrayList<String> getTableListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				String connectionUrl = url.split("[?]")[0];
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}

			// Inline copy of FETCH_TABLE_LIST_QUERY.
			String tableQuery = new String(
					"SELECT tablename AS tablename FROM pg_catalog.pg_tables WHERE schemaname != 'pg_catalog' AND schemaname != 'information_schema' AND (tablename LIKE '%_$TESTRUN$' OR tablename NOT SIMILAR TO '%[[:digit:]+]') except select distinct inhrelid::regclass::text from pg_inherits");
			// A null test run id throws at replace and the method returns null.
			String testrunId = dashboardDatabaseReqDTO.getQueryCtx().getTestRunId();
			// Quotes are doubled so the test run id stays inside the SQL literal
			String query = tableQuery.replace("$TESTRUN$", testrunId.replace("'", "''"));

			// For test run 1234 the filter becomes LIKE '%_1234'; in LIKE, '_' matches any single
			// character, so any name ending in at least one character followed by 1234 matches.
			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			ArrayList tableList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					map.put(key, value);
				}
				tableList.add(map);
			}
			return tableList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	/**
	 * Lists columns for one or more tables, reporting each column as "table.column"; connection
	 * handling and null-on-failure are as in getDbListResp.
	 */
	@Override
	public ArrayList<String> getColumnListResp(DashboardDatabaseReqDTO dashboardDatabaseReqDTO) {
		ResultSet rs = null;
		PreparedStatement preparedStatement = null;
		Connection con = null;
		try {
			if (!dashboardDatabaseReqDTO.getQueryCtx().getIsDefaultDatabase()) {
				String url = dashboardDatabaseReqDTO.getQueryCtx().getConnectionURL();
				String connectionUrl = url.split("[?]")[0];
				String params[] = url.split("[?]")[1].split("[&]");
				String username = "";
				String password = "";
				for (int i = 0; i < params.length; i++) {
					if (params[i].split("[=]")[0].equals("username")) {
						username = params[i].split("[=]")[1];
					}
					if (params[i].split("[=]")[0].equals("password")) {
						password = params[i].split("[=]")[1];
					}
				}
				con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
			} else {
				con = DBConnectionManager.getConnection();
			}

			// The table array must have at least one element, since index 0 is read first.
			String[] tbList = dashboardDatabaseReqDTO.getQueryCtx().getTableName();
			// Quotes are doubled so each table name stays inside its SQL literal
			String tableName = tbList[0] == null ? null : tbList[0].replace("'", "''");
			// Names are joined into the quoted IN list: ["a","b"] becomes a', 'b, and the base
			// query and the closing "')" complete the quotes.
			if (tbList.length > 1) {
				for (int k = 1; k < tbList.length; k++) {
					tableName = tableName + "', '" + (tbList[k] == null ? null : tbList[k].replace("'", "''"));
				}
			}
			// Gives ... WHERE TABLE_NAME IN ('a', 'b').
			String query = new String(FETCH_COLUMN_LIST_QUERY + tableName + "')");
			preparedStatement = con.prepareStatement(query);
			rs = preparedStatement.executeQuery();
			ArrayList tableList = new ArrayList();
			ResultSetMetaData meta = rs.getMetaData();
			Map map;
			while (rs.next()) {
				map = new HashMap();
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					String key = meta.getColumnName(i);
					String value = rs.getString(key);
					// The columnname value is replaced with tablename.columnname, such as
					// "orders.id"; the other columns keep their raw values.
					if(meta.getColumnName(i).equals("columnname")) {
						String tableColumnName = rs.getString("tablename")+"."+rs.getString("columnname");
						map.put(key, tableColumnName);
					}else {
						map.put(key, value);
					}
				}
				tableList.add(map);
			}
			return tableList;
		} catch (Exception e) {
			logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			return null;
		} finally {
			try {
				if (preparedStatement != null) {
					preparedStatement.close();
				}
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (Exception e) {
				logger.error("Exception occurred ", (e.getCause() == null) ? e : e.getCause());
			}
		}
	}

	/**
	 * Adds planned-value series for graph contexts in group 19999 to a KPI response that already
	 * has at least one frequency entry. Hourly-style presets get a separate frequency entry for
	 * the planned series; others append them to the first entry's data.
	 */
	private void addGKPIPlannedIfAvailable(DataResponseDTO responseObj, DashboardDataRequestDTO dataDataReqDto) {
		// Without a first frequency entry there is no start time to anchor to, so nothing is
		// added.
		if (responseObj.getGrpData() != null && responseObj.getGrpData().getMFrequency() != null && responseObj.getGrpData().getMFrequency().size() > 0) {
			String preset = dataDataReqDto.getTsdbCtx().getDuration().getPreset();
			
			// View-by 3600 always appends into the first entry; other view-by values do so too
			// unless the preset is LIVE3 to LIVE10, PAST1 or starts with "EV".
			if (3600 != dataDataReqDto.getTsdbCtx().getDuration().getViewBy() &&
				    ("LIVE3".equals(preset) || "LIVE4".equals(preset) || "LIVE5".equals(preset) || "LIVE6".equals(preset)
				    || "LIVE7".equals(preset) || "LIVE8".equals(preset) || "LIVE9".equals(preset) || "LIVE10".equals(preset)
				    || "PAST1".equals(preset) || preset.startsWith("EV"))) {
				// The new entry is added to the same list the client receives.
				List<ResponseGraphData> listResponseGraphData = responseObj.getGrpData().getMFrequency();
				ResponseGraphData objResponseGraphData = new ResponseGraphData();
				List<ResponseMetricData> data = new ArrayList<>();
				for (GraphContext graphContext : dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()) {
					// Only graph contexts whose measure group id is PLANNED_GROUP_ID get a planned
					// series; the first entry's start time is passed as the last sample time.
					if (PLANNED_GROUP_ID == graphContext.getMeasure().getMgId()) {
						ResponseMetricData metricData = getGKPIResponseMetricData(graphContext, dataDataReqDto, responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt());
						data.add(metricData);
					}
				}
				objResponseGraphData.setData(data);
				objResponseGraphData.setAvgCount(0L);
				objResponseGraphData.setAvgcounter(0L);
				// The new entry's timestamp details are built from the first entry's start time
				// and the values 24 and 3600, with mtCount then set to 4.
				objResponseGraphData.setTsDetail(new TimeStampDetails(responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt(), 24, 3600));
				objResponseGraphData.getTsDetail().setMtCount(4);
				listResponseGraphData.add(objResponseGraphData);
			} else {
				// Same lookup as above, but the planned series join the first entry's existing
				// data list.
				List<ResponseMetricData> data = responseObj.getGrpData().getMFrequency().get(0).getData();
				for (GraphContext graphContext : dataDataReqDto.getTsdbCtx().getDataCtx().getgCtx()) {
					if (PLANNED_GROUP_ID == graphContext.getMeasure().getMgId()) {
						ResponseMetricData metricData = getGKPIResponseMetricData(graphContext, dataDataReqDto, responseObj.getGrpData().getMFrequency().get(0).getTsDetail().getSt());
						data.add(metricData);
					}
				}
			}
		}
	}

  /**
   * Builds one synthetic metric series for a planned graph context, with a single merged subject
   * tag and the planned values as average, minimum and maximum. Exceptions are logged and leave
   * the series partly filled.
   */
  private ResponseMetricData getGKPIResponseMetricData(GraphContext graphContext, DashboardDataRequestDTO dataDataReqDto, long lastSampleTime) {

    ResponseMetricData metricData = new ResponseMetricData();

    try {
      // One tag stands in for all of the context's subject tags.
      SubjectTags tag = new SubjectTags();
      Iterator<SubjectTags> it = graphContext.getSubject().getTags().iterator();
      while (it.hasNext()) {
        SubjectTags tag1 = it.next();
        // Keys are joined with no separator, so Tier and Server give "TierServer".
        tag.setsMeta(tag.getsMeta() == null ? tag1.getKey() : tag.getsMeta() + tag1.getKey());
        // The first tag only sets sName to an empty string; each later value that is not "Default"
        // is appended, joined by '>'.
        if (tag.getsName() == null) {
          tag.setsName("");
        } else {
          if (!tag1.getValue().equals("Default")) {
            if (tag.getsName().equals("")) {
              tag.setsName(tag.getsName() + tag1.getValue());
            } else {
              tag.setsName(tag.getsName() + ">" + tag1.getValue());
            }
          }
        }
      }

      // Mode 0 and application "Default" are fixed for planned series.
      tag.setMode((short) 0);
      tag.setAppName("Default");
      // The double-brace form creates an anonymous ArrayList subclass holding the one tag.
      List<SubjectTags> tags = new ArrayList<SubjectTags>() {

        {
          add(tag);
        }
      };
      SubjectContext subject = new SubjectContext(tags);

      metricData.setSubject(subject);
      // The response shares the request's MeasureCtx object, so the next line also changes the
      // request's measure.
      metricData.setMeasure(graphContext.getMeasure());
      // The measure type id is forced to 0 on that shared measure.
      metricData.getMeasure().setMgTypeId(0);
      // Global metric id "-1", data type 2 and native frequency 10 are fixed values for planned
      // series.
      metricData.setGlbMetricId("-1");
      metricData.setDataType(2);
      metricData.setNativeFreq(10);

      //Avg Data
      metricData.setAvg(getGKPIPlannedData(metricData.getMeasure().getMetricId(), dataDataReqDto, lastSampleTime));

      //Min Data
      metricData.setMin(metricData.getAvg());

      //Max Data
      metricData.setMax(metricData.getAvg());

      //Count Data
      double[] countArr = new double[metricData.getAvg().length];
      Arrays.fill(countArr, 1);
      metricData.setCount(countArr);

      //Sum Count
      metricData.setSumCount(metricData.getCount());

      // Sum Square
      for (int i = 0; i < metricData.getAvg().length; i++) {
        countArr[i] = Math.pow(metricData.getAvg()[i], 2);
      }
      metricData.setSumSquare(countArr);

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    return metricData;
  }

  /**
   * Picks the planned values for the preset and returns them in time order. LIVE10, PAST1 and EV
   * presets return the whole day of the last sample; LIVE3 to LIVE9 return only the values between
   * the request's start and end. Other presets and failures give an empty array.
   */
  private double[] getGKPIPlannedData(int metricId, DashboardDataRequestDTO dataDataReqDto, long lastTimestamp) {

    try {
      String preset = dataDataReqDto.getTsdbCtx().getDuration().getPreset();
      // A preset that is null throws and the catch returns an empty array.
      if (("LIVE10".equals(preset) || "PAST1".equals(preset) || preset.startsWith("EV"))) {
        /**
         * Preset is :: LIVE10,PAST1,EVnnn<br>
         */
        if (lastTimestamp > 0) {
          // The last sample time is stepped back by 10 before the day is taken; 0 or negative is
          // used as is.
          lastTimestamp = lastTimestamp - 10;
        }
        // Dates use the MM/dd/yyyy form that the planned-value cache is keyed by.
        String dayStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(lastTimestamp, "MM/dd/yyyy", null);
        logger.debug("Going to get planned data for preset {} and date {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset(), dayStartDate);
        return getGKPIPlannedAvgData(metricId, dayStartDate, null);

      } else if (("LIVE3".equals(preset) || "LIVE4".equals(preset) || "LIVE5".equals(preset) || "LIVE6".equals(preset) || "LIVE7".equals(preset) || "LIVE8".equals(preset) || "LIVE9".equals(preset))) {
        /**
         * Preset is :: LIVE3,LIVE4,LIVE5,LIVE6,LIVE7, LIVE8,LIVE9<br>
         */
        long startTime = dataDataReqDto.getTsdbCtx().getDuration().getSt();
        // An end of 0 or less means an open window; the end is then taken from the preset's global
        // time bar.
        long endtime = dataDataReqDto.getTsdbCtx().getDuration().getEt();

        if (endtime <= 0) {
          long[] arr = GlobalTimebarUtils.getTimeForGlobalTimebar(dataDataReqDto.getTsdbCtx().getDuration().getPreset());
          endtime = arr[2];
        }

        // Start and end dates decide whether one or two days of planned values must be read.
        String dayStartDate = ExecutionDateTime.convertDateTimeStampToFormattedString(startTime, "MM/dd/yyyy", null);
        String dayEndDate = ExecutionDateTime.convertDateTimeStampToFormattedString(endtime, "MM/dd/yyyy", null);

        LinkedHashMap<Long, Double> filteredDataMap = new LinkedHashMap();
        LinkedHashMap<Long, Double> dataMap = null;
        logger.debug("Going to get planned data for preset {} and dayStartDate {} and  dayEndDate {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset(), dayStartDate, dayEndDate);
        // Same day: only that day's values are read, then kept when start ≤ timestamp ≤ end.
        if (dayStartDate.equals(dayEndDate)) {

          logger.debug("Going to get planned data for single date {} with startTime {} and  endtime {} ", dayStartDate, startTime, endtime);
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              // Both bounds are inclusive, so a value stamped exactly at the start or end is kept.
              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
            return getGKPIPlannedAvgData(metricId, dayStartDate, filteredDataMap);
          }
        } else {
          // Different days: only the start and end dates are read, so for a window covering three
          // days, the middle day is not read.
          logger.debug("Going to get planned data for start date {} and end date {}  with startTime {} and  endtime {} ", dayStartDate, dayEndDate, startTime, endtime);
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
          }
          // End-day values are added after start-day values, so the map stays in time order.
          dataMap = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayEndDate);
          if (dataMap != null) {
            for (Long timeStamp : dataMap.keySet()) {

              if (startTime <= timeStamp && timeStamp <= endtime) {
                filteredDataMap.put(timeStamp, dataMap.get(timeStamp));
              }
            }
            // The filtered map is passed in directly, so getGKPIPlannedAvgData does not read the
            // day again; if the end day has no data the method falls through to the empty array.
            return getGKPIPlannedAvgData(metricId, dayStartDate, filteredDataMap);
          }
        }
      } else {
        // Any other preset has no planned data.
        logger.debug("Planned Data is not supported for preset {} ", dataDataReqDto.getTsdbCtx().getDuration().getPreset());
      }

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }

    return new double[0];
  }

  /**
   * Turns planned values into an array in map order; with no map given it loads the whole day
   * first. A null map or any failure gives an empty array.
   */
  private double[] getGKPIPlannedAvgData(int metricId, String dayStartDate, LinkedHashMap<Long, Double> mappedData) {
    double[] arr = new double[0];
    try {
      // Null means "load the whole day"; a filtered map, even an empty one, is used as given.
      if (mappedData == null) {
        mappedData = getGKPIPlannedAvgDataWithTimeStamp(metricId, dayStartDate);
      }
      if (mappedData != null) {
        // Values go through String and back to double, so the result matches each value's own
        // toString.
        List<String> arrTargetValue = mappedData.values().stream().map(item -> item.toString()).collect(Collectors.toList());

        if (arrTargetValue != null) {
          arr = convertStrListToDoubleList(arrTargetValue);
        }
      }

    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    return arr;
  }

  /**
   * Loads one day of planned values for a metric as an ordered map from timestamp to value.
   * Overall metrics use the target list, channel metrics turn cumulative targets into hourly ones,
   * and combined-mobile metrics add four channels. An unknown metric or a failure gives null.
   */
  private LinkedHashMap<Long, Double> getGKPIPlannedAvgDataWithTimeStamp(int metricId, String dayStartDate) {
    WebDashboardDataRequestHandler requestHandler = new WebDashboardDataRequestHandler();
    try {
      double[] avgDataArr;
      // Overall orders and revenue share one target list for the day.
      if (metricId == KPIGraphConstraints.PLANNED_ORDERS_OVERALL || metricId == KPIGraphConstraints.PLANNED_REVENUE_OVERALL) {
        // A null list gives an empty map, not null.
        ArrayList<String> arrTargetValue = ExtendedGraphicalInfo.appCache.getTargetValueByDate(dayStartDate);
        LinkedHashMap<Long, Double> map = new LinkedHashMap<>();
        if (arrTargetValue == null) {
          logger.error("arrTargetValue is null for metricId {} , dayStartDate {} ", metricId, dayStartDate);
          return map;
        }
        long mili = 0;

        // The first value is stamped at 01:00:00 of the day and each next one an hour later
        // (3,600,000 ms), so three values get 01:00, 02:00 and 03:00.
        for (int i = 0; i < arrTargetValue.size(); i++) {
          if (i == 0) {
            mili = ExecutionDateTime.convertFormattedDateToMilliscond(dayStartDate + " 01:00:00", "MM/dd/yyyy HH:mm:ss", null);
          } else {
            mili = mili + (1000 * 60 * 60);
          }
          map.put(mili, Double.parseDouble(arrTargetValue.get(i)));
        }
        return map;

      } else if (KPIGraphConstraints.PLANNED_ORDERS_WEBSTORE == metricId || KPIGraphConstraints.PLANNED_ORDERS_MOBILE == metricId || KPIGraphConstraints.PLANNED_ORDERS_TABLET == metricId || KPIGraphConstraints.PLANNED_ORDERS_IPHONE == metricId || KPIGraphConstraints.PLANNED_ORDERS_ANDRIOD == metricId || KPIGraphConstraints.PLANNED_ORDERS_KIOSK == metricId || KPIGraphConstraints.PLANNED_ORDERS_CSC == metricId) {
        // Per-channel orders: cumulative targets become hourly values, with the channel id taken
        // from CHANNEL_ID_MAP for this metric.
        return requestHandler.convertCumulativeToHourWise(ExtendedGraphicalInfo.appCache.getArrTargetOrdersValue(dayStartDate, (Integer) WebDashboardDataRequestHandler.CHANNEL_ID_MAP.get(metricId)));

      } else if (KPIGraphConstraints.PLANNED_REVENUE_WEBSTORE == metricId || KPIGraphConstraints.PLANNED_REVENUE_MOBILE == metricId || KPIGraphConstraints.PLANNED_REVENUE_TABLET == metricId || KPIGraphConstraints.PLANNED_REVENUE_IPHONE == metricId || KPIGraphConstraints.PLANNED_REVENUE_ANDRIOD == metricId || KPIGraphConstraints.PLANNED_REVENUE_KIOSK == metricId || KPIGraphConstraints.PLANNED_REVENUE_CSC == metricId) {
        // Per-channel revenue uses the revenue targets in the same way.
        return requestHandler.convertCumulativeToHourWise(ExtendedGraphicalInfo.appCache.getArrTargetValue(dayStartDate, (Integer) WebDashboardDataRequestHandler.CHANNEL_ID_MAP.get(metricId)));

      } else if (KPIGraphConstraints.PLANNED_ORDERS_COMBINED_MOBILES == metricId || KPIGraphConstraints.PLANNED_REVENUE_COMBINED_MOBILES == metricId) {
        // Combined mobiles are stamped hourly from 01:00:00 like the overall metrics.
        avgDataArr = getCombinedPlanned(dayStartDate, metricId, requestHandler);
        LinkedHashMap<Long, Double> map = new LinkedHashMap<>();
        if (avgDataArr == null) {
          logger.error("avgDataArr is null for metricId {} , dayStartDate {} ", metricId, dayStartDate);
          return map;
        }

        long mili = 0;

        for (int i = 0; i < avgDataArr.length; i++) {
          if (i == 0) {
            mili = ExecutionDateTime.convertFormattedDateToMilliscond(dayStartDate + " 01:00:00", "MM/dd/yyyy HH:mm:ss", null);
          } else {
            mili = mili + (1000 * 60 * 60);
          }
          map.put(mili, avgDataArr[i]);
        }

        return map;
      }
    } catch (Exception e) {
      logger.error("Exception occurred ", e.getCause() == null ? e : e.getCause());
    }
    // Also the result for a metric id that matches no branch.
    return null;
  }

  /**
   * Adds four channels hour by hour: channel ids 2, 3, 4 and 5 fill the mobile, tablet, iPhone and
   * Android arrays in that order. The metric id decides between order targets and revenue targets.
   */
  private double[] getCombinedPlanned(String dayStartDate, int metricId, WebDashboardDataRequestHandler requestHandler) {
    double[] arrSampleData = new double[24];

    double[] arrMobile = new double[24];
    double[] arrTablet = new double[24];
    double[] arrIphone = new double[24];
    double[] arrAndroid = new double[24];
    LinkedHashMap<Long, Double> arrTargetOrders = null;
    // Channel ids are fixed and visited in this order.
    int[] arrChannelIds = {2, 3, 4, 5};
    for (int i = 0; i < arrChannelIds.length; i++) {
      if (metricId == KPIGraphConstraints.PLANNED_ORDERS_COMBINED_MOBILES) {
        arrTargetOrders = ExtendedGraphicalInfo.appCache.getArrTargetOrdersValue(dayStartDate, arrChannelIds[i]);
      } else if (metricId == KPIGraphConstraints.PLANNED_REVENUE_COMBINED_MOBILES) {
        arrTargetOrders = ExtendedGraphicalInfo.appCache.getArrTargetValue(dayStartDate, arrChannelIds[i]);
      }
      // Each channel's cumulative targets become hourly values before they are read as an array.
      arrTargetOrders = requestHandler.convertCumulativeToHourWise(arrTargetOrders);
      if (arrChannelIds[i] == 2) {
        arrMobile = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 3) {
        arrTablet = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 4) {
        arrIphone = requestHandler.getValues(arrTargetOrders);
      } else if (arrChannelIds[i] == 5) {
        arrAndroid = requestHandler.getValues(arrTargetOrders);
      }
    }
    // The four arrays are combined by the request handler; the arrays of length 24 are only
    // starting values that getValues replaces.
    arrSampleData = requestHandler.getCombinedMobile(arrMobile, arrTablet, arrIphone, arrAndroid);
    return arrSampleData;
  }

  /**
   * Parses each string with Double.parseDouble; one non-numeric value throws to the caller.
   */
  private double[] convertStrListToDoubleList(List<String> arrTargetValue) {
    double[] avgDataArr = new double[arrTargetValue.size()];
    for (int i = 0; i < arrTargetValue.size(); i++) {
      avgDataArr[i] = Double.parseDouble(arrTargetValue.get(i));
    }
    return avgDataArr;
  }
  
  /**
   * True when any filter equals the Percentile or SlabCount value of DTypeConstant; each int is
   * boxed for the loop and unboxed for the comparison.
   */
  private boolean isPercentileSlab(int[] dataFilters) {
    for (Integer val : dataFilters) {
      if (val.intValue() == DTypeConstant.Percentile.value() || val.intValue() == DTypeConstant.SlabCount.value()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Echoes the favorite detail and name contexts from the request with an OK status; nothing is
   * read or saved.
   */
  @Override
  public DashboardLoadResponseDTO loadDashboardForDc(DashboardLoadRequestDTO dashboardLoadRequestDTO) {
    DashboardLoadResponseDTO dashboardLoadResponseDTO = new DashboardLoadResponseDTO();
    dashboardLoadResponseDTO.setFavDetailCtx(dashboardLoadRequestDTO.getFavCtx().getFavDetailCtx());
    dashboardLoadResponseDTO.setFavNameCtx(dashboardLoadRequestDTO.getFavCtx().getFavNameCtx());
    dashboardLoadResponseDTO.setStatus(new Status(StatusUtils.convertDashboardErrorCodeToTSDBErrorCode(DashboardErrorCodes.OK_CODE), "OK"));
    return dashboardLoadResponseDTO;
  }

  /**
   * Sends a metadata request to TSDB through a new bridge for each call, after setting the unit
   * mask, and marks data availability on the result.
   */
  @Override
  public MetaDataResponseDTO getMetaData(MetaDataRequestDTO metaDataReqDTO) {

    logger.info("webDashboardParamDTO = {}", metaDataReqDTO);
    MetaDataResponseDTO responseObj = null;
    logger.info("request served by TSDB..", metaDataReqDTO);
    // The unit mask must be set before the bridge call, since the bridge receives the request as
    // changed here.
    CommonUtility.setUnitMask(metaDataReqDTO);
    CavTSDBBridge cavTsdbBridge = new CavTSDBBridge();
    responseObj = cavTsdbBridge.getMetaDataDTO(metaDataReqDTO);
    CommonUtility.setStatusDataAvailable(responseObj);
    logger.debug("resDTO IN LRM ={}", responseObj);
    return responseObj;
  }

  /**
   * Delegates to CompareDataUtils, which does both the saving and the comparison.
   */
  @Override
  public CompareSnapshotResponse saveAndUpdateCompareData(CompareRequest compareRequest) {
    return CompareDataUtils.getCompareData(compareRequest);
  }

  /**
   * Never returns null: a missing or unreadable score file gives an empty list.
   */
  @Override
  public List<DashboardWidgetTypeTableGroupGraphScore> getGroupGraphScore() {
    List<DashboardWidgetTypeTableGroupGraphScore> ggScore = getRankAndScoreConfiguration();
    if (ggScore == null) return new ArrayList<>();
    return ggScore;
  }

  /**
   * Dispatches on the operation text "save", "get", "delete" or "update"; any other text returns
   * null, and a null opType throws.
   */
  @Override
  public CatalogueResponseDTO saveAndUpdateCatalogue(SaveCatalogueRequest saveCatalogueRequest) {
    CatalogueResponseDTO response = new CatalogueResponseDTO();
    if (saveCatalogueRequest.getOpType().equals("save")) {
      response = CatalogueMangementUtils.saveAndUpdateCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("get")) {
      response = CatalogueMangementUtils.getCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("delete")) {
      response = CatalogueMangementUtils.deleteCatalogue(saveCatalogueRequest);

    } else if (saveCatalogueRequest.getOpType().equals("update")) {
      response = CatalogueMangementUtils.updateCatalogue(saveCatalogueRequest);

    } else {
      return null;
    }

    return response;
  }

  /**
   * Runs the request on a worker created by CommonUtility, which fills slot 0 of the array, then
   * waits on get() with no timeout; any failure returns null.
   */
  @Override
  public Object getNoData(NoserviceRequest noserviceRequest) {

    FutureTask noServiceRes[] = new FutureTask[1];
    String reqPath = noserviceRequest.getHostUrl();
    // The arguments 0 and 1 pass the slot index and the number of slots in the array.
    CommonUtility.createThreadForAnyRequest(noserviceRequest, reqPath, noServiceRes, 0, 1);

    Object NoResponse = null;
    try {
      return noServiceRes[0].get();
    } catch (Exception e) { logger.error("Exception - ", e); }
    return NoResponse;
  }

	/**
	 * Walks the dashboard directory tree and builds directory nodes with dates and owner, and
	 * dashboard leaves with mapping details and default-marker icons. Leaves are added only when a
	 * privileges map is passed; with null, only directory nodes appear.
	 */
	private void getNewDashboardLists(List<DashboardDirectoryInfo> ddInfoList, String dashboardFilePath,
			boolean isNetCloudDirAval, int enableGroupBasedTR, boolean isMultiDc, boolean businessUser,
			String userName, boolean isNetStorm, HashMap<String, Integer> privilages, String userDefaultFav, String systemDefaultFav, String scenarioDefaultFav) {
		// One format, MM/dd/yy HH:mm:ss, is used for every date written by this walk.
		SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		File fileObj = new File(dashboardFilePath);
		if (fileObj.exists()) {
			// sortFileByName gives children in that order.
			File[] fileLists = fileObj.listFiles();
			CommonUtility.sortFileByName(fileLists);			
			for (File file : fileLists) {
				DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
				boolean isDirectory = file.isDirectory();
				String fileName = file.getName();
				String fileAbsolutePath = file.getAbsolutePath();
				// Only directories and .json files are taken; other files are ignored.
				if (isDirectory || file.getAbsolutePath().endsWith(".json")) {
					if (isDirectory) {
						// The path is the part after the dashboard root path; split treats the
						// root path as a regular expression, and index 1 is the text after its
						// first match.
						String path = fileAbsolutePath.split(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath())[1];	
						ddInfo.setId(fileName);
						ddInfo.setLabel(fileName);
						ddInfo.setIcon("");
						ddInfo.setTitle(fileName);
						ddInfo.setPath(path);
						ddInfo.setModified(dt.format(new Date(file.lastModified())));

						try {
							// Creation time and owner come from file system attributes; failure to
							// read them is logged and the node is still added.
							Path fileObjPath = Paths.get(fileAbsolutePath);
							BasicFileAttributes attr;
							attr = Files.readAttributes(fileObjPath, BasicFileAttributes.class);
							ddInfo.setCreationDate(dt.format(attr.creationTime().toMillis()));
							ddInfo.setOwner(Files.getOwner(file.toPath()).getName());
						} catch (IOException e) {
							logger.error("Exception - ", e);
						}
						ddInfoList.add(ddInfo);
						// Business users only recurse into Executive and system; other users get
						// the whole tree.
						if (fileName.equals("Executive") || fileName.equals("system") || !businessUser)
							getNewDashboardLists(ddInfo.getItems(), fileAbsolutePath, isNetCloudDirAval,
									enableGroupBasedTR, isMultiDc, businessUser, userName, isNetStorm, privilages, userDefaultFav, systemDefaultFav, scenarioDefaultFav);
					} else {
						// The relative path is used to build the dashboard path and the mapping
						// key.
						String fileRelativePath = DashboardUtils.getRelPathForNewDashboard(fileAbsolutePath, isMultiDc);
						// The system-default filter applies only to files directly in
						// dashboards/system.
						if (fileObj.getName().equals("system")
								&& fileObj.getParentFile().getName().equals("dashboards")) {
							// SYSTEM_DEFAULT_FAV_FILTER is read for each file; a non-numeric value
							// counts as 0, and only 1 turns the filter on.
							int sysDefaultFavFilter = 0;
							try {
								sysDefaultFavFilter = Integer
										.parseInt(Config.getIntValue("SYSTEM_DEFAULT_FAV_FILTER", "0"));
							} catch (Exception e) {
								sysDefaultFavFilter = 0;
							}
							// With the filter enabled, system favorites are skipped depending on the product and group based TR
							if (sysDefaultFavFilter == 1) {
								// The NetCloud directory flag keeps just the group default when
								// group-based data is on, otherwise just the plain NetCloud
								// default.
								if (isNetCloudDirAval) {
									if ((enableGroupBasedTR > 0 && !fileName.equals(
											ConfigFileNames.DEFAULT_NETCLOUD_GROUP_FAVORITE_NAME.fileName()))
											|| (enableGroupBasedTR <= 0 && !fileName.equals(
													ConfigFileNames.DEFAULT_NETCLOUD_FAVORITE_NAME.fileName()))) {
										continue;
									}
								} else {
									// isNetStorm keeps the NS group default when group-based,
									// otherwise the NS or generic default.
									if (isNetStorm) {
										if ((enableGroupBasedTR > 0 && !fileName
												.equals(ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName()))
												|| (enableGroupBasedTR <= 0
														&& !fileName
																.equals(ConfigFileNames.DEFAULT_NS_FAVORITE_NAME
																		.fileName())
														&& !fileName.equals(
																ConfigFileNames.DEFAULT_FAVORITE_NAME.fileName()))) {
											continue;
										}
									} else {
										// Other products drop the NS defaults, the generic default
										// and NS_FAVORITE_NAME, and keep every other file.
										if (fileName
												.equals(ConfigFileNames.DEFAULT_NS_GROUP_FAVORITE_NAME.fileName())
												|| fileName.equals(
														ConfigFileNames.DEFAULT_NS_FAVORITE_NAME.fileName())
												|| fileName.equals(
														ConfigFileNames.DEFAULT_FAVORITE_NAME.fileName())
												|| fileName
														.equals(ConfigFileNames.NS_FAVORITE_NAME.fileName())) {
											continue;
										}
									}
								}
							}
						}
						boolean isToAddFav = true;
						// Leaf creation sits entirely under this check.
						if (privilages != null) {
							String nodeName = fileName;
							// For a relative path such as "team/Sales.json", splitting on
							// "/Sales.json" leaves "team", giving "/<root name>/team"; a path
							// without '/' keeps "/<root name>".
							boolean inInsideParentFolder = fileRelativePath.contains("/") ? true : false;
							String dashboardPath = "/" + ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();
							if (inInsideParentFolder) {
								String[] arrOfStr = fileRelativePath.split("/" + nodeName);
								if (arrOfStr.length > 0) {
									dashboardPath = dashboardPath + "/" + arrOfStr[0];								
								}
							}
							// Full path with the .json name, compared below with the
							// default-dashboard settings.
							String dashboardPathWithName = dashboardPath + "/" + nodeName;
							// The mapping key is the name without .json plus the parent dashboard
							// path.
							DashboardMapping map = UDCache.getMappingDashboards()
									.get(new DashboardMappingKey(nodeName.replace(".json", "").trim(), dashboardPath));
							
							if (isToAddFav && nodeName.endsWith(".json")) {
								nodeName = nodeName.replace(".json", "").trim();

								DashboardDirectoryState ddstate = new DashboardDirectoryState();
								ddstate.setPath(dashboardPath);
								ddInfo.setState(ddstate);
								ddInfo.setId(nodeName);
								ddInfo.setLabel(nodeName);
								
								// The scenario default is compared after ".json" is appended,
								// while the user and system defaults are compared as given;
								// scenarioDefaultFav must be non-null, since trim() is called on
								// it.
								if(dashboardPathWithName.equals(scenarioDefaultFav.trim()+".json")) {
								ddInfo.setIcon("las-stripe-s mln-2");
								}else if(dashboardPathWithName.equals(userDefaultFav)) {
									// The user default takes precedence over the system default
									// when both match, and is not marked as the project default.
									ddInfo.setIcon("icons8-user icons8 font-18 mln-2");
									ddInfo.setProjectDefault(false);
								}else if(dashboardPathWithName.equals(systemDefaultFav)){
									// The system default is marked as the project default.
									ddInfo.setIcon("icons8-project icons8");
									ddInfo.setProjectDefault(true);
								}else {
									ddInfo.setIcon("");									
									ddInfo.setProjectDefault(false);								
								}
								ddInfo.setTitle(nodeName);
								// A mapping entry supplies path, description, owner, usage
								// frequency and access; a template-based dashboard gets its own
								// icon, which replaces the default icon.
								if (map != null) {
									ddInfo.setPath(map.getPath());
									if (map.isFromTemplate()) {
										ddInfo.setIcon("las-buromobelexperte font-20 mln-2 mr-0");
									}
									String creationDate=map.getCreationDate();
									Date creationDateObj = null;
									try {
										// Mapping dates are parsed as yyyy-MM-dd HH:mm:ss; when
										// parsing fails, the file's last-modified time is used
										// instead.
										creationDateObj = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(creationDate));
									} catch (Exception e) {
										creationDateObj=new Date(file.lastModified());
									}
									String creationDateInStr=dt.format(creationDateObj);
									// A null date or one without ':' is tried in the "E MMM dd
									// yyyy" form; if that also fails, the fallback date above is
									// shown.
									if (creationDate == null || creationDate.indexOf(":") <= -1) {
										String newFormat=makeFormat(creationDate,dt);
										if (newFormat== null) {
											ddInfo.setCreationDate(creationDateInStr);
										} else {
											ddInfo.setCreationDate(newFormat);
										}
									} else {
										ddInfo.setCreationDate(creationDateInStr);
									}
									
									String description = map.getDescription();
									if (description != null) {
										ddInfo.setDescription(map.getDescription());
									}
									ddInfo.setOwner(map.getOwner());
									ddInfo.setFrequency(String.valueOf(map.getFrequency()));
									ddInfo.setAccess(String.valueOf(map.getAccess()));
								} else {
									// Without a mapping entry, the creation date shown is the
									// file's last-modified time.
									ddInfo.setCreationDate(dt.format(new Date(file.lastModified())));
								}
								ddInfo.setModified(dt.format(new Date(file.lastModified())));
								ddInfoList.add(ddInfo);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * True when the normalized absolute path lies under the dashboard root; Path.startsWith
	 * compares whole name elements, so /x/dash does not contain /x/dashboards2/a.
	 */
	private boolean isInsideDashboardDir(String filePath) {
		Path base = Paths.get(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath()).toAbsolutePath().normalize();
		Path target = Paths.get(filePath).toAbsolutePath().normalize();
		return target.startsWith(base);
	}

	/**
	 * Reformats a date written like "Mon Jan 01 2024" into the caller's format; null input or any
	 * other shape gives null.
	 */
	private String makeFormat (String creationDate, SimpleDateFormat dt) {
		String finalString = null;
		try {
			// Parsed with the default locale, so day and month names must match that locale.
			SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd yyyy");
			Date date = sdf.parse(creationDate);
			
			finalString = dt.format(date);
			
			return finalString;
		} catch(Exception e) {
			return null;
		}
	}
	
	/**
	 * Checks a save target: the target must resolve inside the dashboard root (400/216 if not), an
	 * existing file gives 206/210, and otherwise 200/215 is returned when the folder exists, else
	 * 400/216. Exceptions give 500/217.
	 */
	@Override
	public Status chkDashboardIsAlReadyAvail(DashboardLoadRequestDTO updatedDashboardDTO) {
		try {
			
			boolean isMultiDCEnv = updatedDashboardDTO.isMultiDc();
			
			String dashboardRelPath = "";
			String dashboardNameWithRelPath = "";
			
			updatedDashboardDTO.getTr();
			String productKey = updatedDashboardDTO.getCctx().getCck();
			String userName = updatedDashboardDTO.getCctx().getU();
			
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			
			String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
			// The request path is appended directly to the root path, so it must start with '/'.
			dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			// The file name is the trimmed dashboard name with ".json".
			dashboardNameWithRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath + "/" + dashboardName.trim() + ".json";
			
			// Both the folder and the file are normalized, so a path with ".." that leaves the
			// root is refused.
			if (!isInsideDashboardDir(dashboardRelPath) || !isInsideDashboardDir(dashboardNameWithRelPath)) {
				return new Status(400, 216, "DASHBOARD_PATH_IS_NOT_AVAL_ON_SERVER", "Dashboard path is not available on server");
			}
			
			// Whether the file exists is decided by DashboardUtils.
			boolean isAlreadyAval = DashboardUtils.isDashboardAlreadyPresent(dashboardNameWithRelPath);
			if(isAlreadyAval) {
				return new Status(206, 210, "DUPLICATE_DASHBOARD_NAME", "Dashboard is already available");		
			}else {
				Status status = new Status(200, 215, "NO_DASHBOARD_AVAILABLE", "Dashboard is not available on specific path");
				if(dashboardRelPath == null){
					return status;
				}else {
					File fileObj = new File(dashboardRelPath);
					// A missing target folder is reported the same way as an outside path.
					if (fileObj.exists()) {
						return status;
					}else {
						status = new Status(400, 216, "DASHBOARD_PATH_IS_NOT_AVAL_ON_SERVER", "Dashboard path is not available on server");
						return status;
					}
				}
			}
		}catch(Exception e) {
			return new Status(500, 217, "DASHBOARD_EXCEPTION_MESSAGE", e.toString());
		}
	}
	
	/**
	 * Dispatches dashboard management by operation type when multi-DC is off: save, update and
	 * copy share one writer, edit has its own, and both delete types share deleteDashboard.
	 * Multi-DC gives 400/217, an unknown type gives null, and exceptions give 500/217.
	 */
	@Override
	public Status performDashboardManagementOpeations(DashboardLoadRequestDTO updatedDashboardDTO) {
		try {
			boolean isMultiDCEnv = updatedDashboardDTO.isMultiDc();
			if(!isMultiDCEnv) {
				
				if (updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value()) {
					return saveUpdateDashboardJsonData(updatedDashboardDTO);
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD.value()) {
					return saveUpdateDashboardJsonData(updatedDashboardDTO);
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()) {		
					return editDashboardJson(updatedDashboardDTO);
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
					return saveUpdateDashboardJsonData(updatedDashboardDTO);
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_DASHBOARD.value() || updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_MULTIPLE_DASHBOARD.value()) {
					return deleteDashboard(updatedDashboardDTO);
				}
			}else {
				return new Status(400, 217, "DASHBOARD_MULTIDC_SUPPORT_NOT_AVAILABLE", "Dashboard multidc support is not available");
			}
		}catch(Exception e) {
			return new Status(500, 217, "DASHBOARD_EXCEPTION_MESSAGE", e.toString());
		}
		
		// Reached only for an operation type that no branch handles.
		return null;
	}
	
	/**
	 * Writes the request's dashboard document to the repository: it creates the document when no
	 * document with the same favorite name exists, otherwise updates the first match. It stamps
	 * dates, renames scheduled report templates on edits, refreshes the mapping data and writes an
	 * audit entry. Statuses: 211 saved, 223 mapping entry, 504/212 failed, 500/212 exception.
	 */
	public Status saveUpdateDashboardJsonData(DashboardLoadRequestDTO updatedDashboardDTO) {
		try {
			
			updatedDashboardDTO.getTr();
			updatedDashboardDTO.getCctx().getCck();
			String userName = updatedDashboardDTO.getCctx().getU();
			
			// The name and path from the request override those inside the document.
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
			String dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			String dashboardNameWithRelPath = dashboardRelPath + "/" + dashboardName.trim() + ".json";
			
			updatedDashboardDTO.getCctx().getProdType();
			String productKey = updatedDashboardDTO.getCctx().getPk();
			
			DashboardDTO savingDashboardJsonDTO = new DashboardDTO();
			savingDashboardJsonDTO = updatedDashboardDTO.getFavCtx().getFavDetailCtx();
			logger.debug("inside saveUpdate DTO{}", savingDashboardJsonDTO);
			// A non-empty request name is written into the document; the name read back from the
			// document is then used for the lookup and put back into the request's name context.
			if(dashboardName != null && !dashboardName.equals("")) {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavName(dashboardName);				
			}
			dashboardName = savingDashboardJsonDTO.getGlobalFavCtx().getFavName();
			updatedDashboardDTO.getFavCtx().getFavNameCtx().setName(dashboardName);
			if(dashboardPath != null || dashboardPath != "") {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavRelPath(dashboardPath);
			}
			
			if(savingDashboardJsonDTO != null || updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD_MAPPING.value()) {
				// The creation date is set to now (MM/dd/yy HH:mm:ss) when missing or "na", and
				// always for save and copy, so a copy never keeps the source's date.
				if(savingDashboardJsonDTO.getCreatedDate() == null || savingDashboardJsonDTO.getCreatedDate().equalsIgnoreCase("na") || updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value() || updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
					long currentTime = System.currentTimeMillis();
					String currentDateTimeInStr = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM/dd/yy HH:mm:ss", null);
					savingDashboardJsonDTO.setCreatedDate(currentDateTimeInStr);
				}
				// Only edits with an old name context can move scheduled report tasks to the new
				// name.
				if(updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()) {
					if(updatedDashboardDTO.getFavCtx().getOldfavNameCtx() != null) {
						String oldDashboardName = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getName();
						String oldDashboardPath = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getPath();
						String oldDashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + oldDashboardPath;
						String oldDashboardNameWithRelPath = oldDashboardRelPath + "/" + oldDashboardName.trim() + ".json";

						// Tasks are retargeted only when the name changes; for old "Sales" in
						// "/team" the source template is "team/Sales *Fav".
						if(!oldDashboardName.equals(dashboardName)) {
							Map<String, List<String>> queryParameters = new HashMap<>();
							// The schedule service receives the task type and source/target
							// template pairs keyed by "crq.templateName".
							queryParameters.put("taskType", Collections.singletonList("ReportTask"));
							queryParameters.put("source", Arrays.asList("crq.templateName", getTemplateName(oldDashboardName, oldDashboardPath)));
							queryParameters.put("target", Arrays.asList("crq.templateName", getTemplateName(dashboardName, dashboardPath)));
							CavScheduleService scheduleService = new CavScheduleServiceImpl();
							scheduleService.updateScheduleTask(queryParameters);
						}
					}
				}
				
				boolean isSavedSuccess = false;
				CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
				
				JSONObject filterJsonObj = new JSONObject();
				// The document is found by favorite name alone, so saving a name that already
				// exists under another path updates that existing document.
				filterJsonObj.put("globalFavCtx.favName", dashboardName);

				JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);

				// The modified date is set to now for both insert and update.
				savingDashboardJsonDTO.setModifiedDate(System.currentTimeMillis());

				// Insert path: custom set to true, empty global tags, and cd set to now.
				if(prevDocument.isEmpty()) {
					List<GlobalTagArrDTO> updatedGlobalTagArr = new ArrayList<GlobalTagArrDTO>();
					savingDashboardJsonDTO.setCustom(true);
					savingDashboardJsonDTO.setGlbTags(updatedGlobalTagArr);
					savingDashboardJsonDTO.setCd(System.currentTimeMillis());
					
					
					// The repository returns a JSON object whose "status" text decides success.
					JSONObject addResObject = crudRepository.insert(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
					logger.fatal("insert dashboard in Mongo response Object: "+addResObject);
					
					// A response without "status" throws and gives the 500 status.
					if(Boolean.parseBoolean(addResObject.get("status").toString())) {
						isSavedSuccess = true;
					}
				}else {
					ObjectMapper omapper = new ObjectMapper();
					// Only the first matching document is updated.
					JSONObject prevDashboardJson = (JSONObject) prevDocument.get(0);// prev single dashboard object document stored in Json format
					
					// The id to update is the $oid inside _id.
					JSONObject idObject = (JSONObject) prevDashboardJson.get("_id");// fetched dashboard document id
					String dashboardID = idObject.get("$oid").toString();
					
					// Update path also sets custom to true and resets cd to now; global tags are
					// left as sent by the client.
					savingDashboardJsonDTO.setCustom(true);
					savingDashboardJsonDTO.setCd(System.currentTimeMillis());
					
					JSONObject updateRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), dashboardID, ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
					
					if(Boolean.parseBoolean(updateRes.get("status").toString())) {
						isSavedSuccess = true;
					}
				}

				// Mapping data is refreshed before the audit entry, and only after a successful
				// write.
				if(isSavedSuccess) {
					DashboardUtils.mapDashboardData(updatedDashboardDTO, null);
					if(updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()) {
						CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Edit"), ActivityName.FAV_EDIT.getActivityName(), "Dashboard '"+dashboardName+"' is edited "+"successfully");
					}else if(updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
						CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Copy"), ActivityName.FAV_COPY.getActivityName(), "Dashboard '"+dashboardName+"' is copied "+"successfully");
					}else if(updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD.value()) {
						CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Update"), ActivityName.FAV_UPDATE.getActivityName(), "Dashboard '"+dashboardName+"' is updated "+"successfully");
					}else if(updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value()) {
						CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Save"), ActivityName.FAV_ADD.getActivityName(), "Dashboard '"+dashboardName+"' is saved "+"Successfully");
					}else if(updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD_MAPPING.value()) {
						CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Mapping"), ActivityName.FAV_MAPPING_ENTRY.getActivityName(), "Dashboard '"+dashboardName+"' is saved in Mapping file "+"Successfully");
						return new Status(200, 223, "SUCCESSFULLY_ENTRY_IN_DASHBOARD_MAPPING_FILE_FOR_IMPORT", "Successfully Entry in Dashboard Mapping File For Import");
					}
					return new Status(200, 211, "DASHBOARD_SUCCESSFULY_SAVED", "Dashboard is saved successfully");
				}else {
					// Write reported failure: 504/212.
					return new Status(504, 212, "EXCEPTION_IN_DASHBOARD_SAVING", "Error while saving dashboard");
				}
				
			}else {
				return new Status(504, 212, "EXCEPTION_IN_DASHBOARD_SAVING", "Error while saving dashboard");
			}
		}catch(Exception e) {
			// Any exception, including null fields in the request, gives 500/212 with the
			// exception text.
			return new Status(500, 212, "EXCEPTION_IN_DASHBOARD_SAVING", e.toString());
		}
	}

	/**
	 * This method is used to create dashboard default name.
	 * 
	 * @param name
	 * @param path
	 * @return
	 */
	public String getTemplateName(String name, String path) {
		// Example: name "Sales" with path "/team/x" gives "team/x/Sales *Fav"; a path without a
		// leading '/' is used as is, and a null path returns null.
		try {
			// Check if the path contains a leading slash (e.g., /home/docs) and remove it
			String cleanedPath = path.startsWith("/") ? path.substring(1) : path;
			// Concatenate the name and cleaned path
			return cleanedPath + "/" + name + " *Fav";
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * This method is used to delete the dashboard. It accepts either the dashboard
	 * ids or the dashboard name, as the dashboard is saved in DB.
	 * 
	 * @param updatedDashboardDTO
	 * @return status
	 */
	public Status deleteDashboard(DashboardLoadRequestDTO updatedDashboardDTO) {

		// Deletes by ids when given, otherwise by favorite name but only when isNeedtoDelete is
		// true; in that second case with the flag false nothing is deleted and 504/214 is
		// returned. Success writes an audit entry for the operation type, rewrites the mapping
		// data and returns 200/213.
		try {
			String userName = updatedDashboardDTO.getCctx().getU();
			String productKey = updatedDashboardDTO.getCctx().getPk();
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			// A non-null id list takes precedence over the name.
			ArrayList<String> dashboardId = updatedDashboardDTO.getId();
			boolean isDeleted = false;
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			JSONObject filterJson = new JSONObject();
			JSONObject dashboardDeleteJson = null;
			// All listed ids are removed in one repository call.
			if (dashboardId != null) {
				dashboardDeleteJson = crudRepository
						.deleteAll(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), updatedDashboardDTO.getId(), null);
			} else {
				// With no ids a name is required; null throws, which the catch turns into 500/214.
				if (dashboardName == null) {
					throw new IllegalArgumentException("Dashboard name cannot be null or empty when ID is not provided");
				}
				filterJson.put("globalFavCtx.favName", dashboardName);
				String filterString = filterJson.toString();
				// The name filter deletes every document with that favorite name.
				if (updatedDashboardDTO.isNeedtoDelete()) {
					dashboardDeleteJson = crudRepository
							.deleteByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterString, null);
				}
			}
			// Success is the text "true" in the response's status field.
			if (dashboardDeleteJson != null && dashboardDeleteJson.get("status").toString().equals("true")) {
				isDeleted = true;
			}
			if (isDeleted) {
				// The single and multiple delete types log different activities; any other type
				// logs nothing but still succeeds.
				if (updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_DASHBOARD.value()) {
					// Log the activity
					CavAuditLogger.log(3, userName, productKey,
							rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Delete"),
							ActivityName.FAV_DELETE.getActivityName(),
							"Dashboard '" + dashboardName + "' file is deleted successfully"); // log for single delete
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_MULTIPLE_DASHBOARD.value()) {
					// Log the activity
					CavAuditLogger.log(3, userName, productKey,
							rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Delete"),
							ActivityName.FAV_FILE_DIR_DELETE.getActivityName(),
							"Dashboard files and directories are deleted successfully"); // log for multiple delete
				}

				// Mapping data is rewritten after every successful delete.
				DashboardUtils.writeDashboardMappingData();
				return new Status(200, 213,
						"DASHBOARD_SUCCESSFULY_DELETED", "Dashboard is deleted successfully");
			} else {
				return new Status(504, 214,
						"EXCEPTION_IN_DASHBOARD_DELETING", "Error while deleting dashboard");
			}
		} catch (Exception e) {
			return new Status(500, 214,
					"EXCEPTION_IN_DASHBOARD_DELETING", e.toString());
		}
	}

	/**
	 * Dispatches custom layout save and delete; the multi-DC flag is fixed to false here, so the
	 * multi-DC branch is not taken. Unknown types and exceptions return null.
	 */
	@Override
	public Status performCustomLayoutOperations(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		try {
			// checking whether multi-dataCenter environment is enabled or not.
			boolean isMultiDCEnv = false;

			if (isMultiDCEnv == false) { // no multi dc support for layouts yet
				if (updatedDashboardLayoutDTO.getOpType() == DashboardOperations.SAVE_CUSTOM_LAYOUT.value()) {
					return saveCustomLayout(updatedDashboardLayoutDTO);
				} else if (updatedDashboardLayoutDTO.getOpType() == DashboardOperations.DELETE_CUSTOM_LAYOUT.value()) {
					return deleteCustomLayout(updatedDashboardLayoutDTO);
				}
				return null;
			} else {
				return new Status(400,
						217,
						"DASHBOARD_MULTIDC_SUPPORT_NOT_AVAILABLE",
						"Dashboard multidc support is not available");
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * This method is used to save the custom layout of dashboard.
	 * 
	 * @param updatedDashboardLayoutDTO
	 * @return
	 */
	public Status saveCustomLayout(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {

		// Writes a layout detail as <layout root><layout dir name><name>.layout after checking
		// that the file stays inside the layout folder. A missing detail, a path outside the
		// folder and a failed write give 504/153; exceptions give 500/153.
		try {

			// the layout detail is required to save the layout
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				return new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
			}
			// The layout name is the only part of the request used in the file path.
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			// The directory name is concatenated straight onto the root path and the layout name
			// straight onto the directory name, so any separators must already be part of these
			// values.
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName
					+ ".layout";
			String customLayoutDirPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName();
			// The layout folder is created with parents if missing, before the containment check.
			File fileObjDir = new File(customLayoutDirPath);
			if (!fileObjDir.exists()) {
				fileObjDir.mkdirs();
			}
			File fileObj = new File(customLayoutPath);
			// A name such as "../x" resolves outside the folder and is refused.
			if (!isInsideDir(fileObjDir, fileObj)) {
				return new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
			}
			// DashboardUtils writes the JSON; its boolean result decides the status.
			boolean isSavedSuccess = DashboardUtils.writeCustomLayoutJson(
					updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx(), customLayoutPath);
			if (isSavedSuccess) {
				return new Status(200, 152,
						"LAYOUT_SUCCESSFULY_SAVED", "Layout is saved successfully");
			} else {
				return new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
			}
		} catch (Exception e) {
			return new Status(500, 153,
					"EXCEPTION_IN_LAYOUT_SAVING", e.toString());
		}
	}

	@Override
	public DashboardLayoutResponseDTO loadCustomLayout(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		// Reads a layout file given by the request's path and name under the layout root. Every
		// failure, including an exception, returns code 156 "Layout file is not present"; success
		// is 157.
		DashboardLayoutResponseDTO layoutRes = new DashboardLayoutResponseDTO();
		try {

			// A layout detail context must be present even for loading.
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				Status status = new Status(504, 156,
						"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
				layoutRes.setStatus(status);
				return layoutRes;
			}
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			String layoutPath = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getPath();
			// Unlike save and delete, the folder comes from the request path; for path "/team" and
			// name "L1" the file is <root>/team/L1.layout.
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ layoutPath + "/" + layoutName + ".layout";

			File file = new File(customLayoutPath);
			File layoutRootDir = new File(ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath());
			// The resolved file must stay under the layout root.
			if (!isInsideDir(layoutRootDir, file)) {
				Status status = new Status(504, 156,
						"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
				layoutRes.setStatus(status);
				return layoutRes;
			}
			if (file.exists()) {
				String fileAbsolutePath = file.getAbsolutePath();
				// The file is parsed by DashboardUtils and returned as the layout context.
				DashboardLayoutDTO layoutJsonDTOObj = DashboardUtils.readLayoutJsonFile(fileAbsolutePath);
				layoutRes.setLayoutCtx(layoutJsonDTOObj);
				Status status = new Status(200, 157,
						"LAYOUT_SUCCESSFULLY_LOAD", "Layout is loaded successfully");
				layoutRes.setStatus(status);
				return layoutRes;
			} else {

				Status status = new Status(504, 156,
						"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
				layoutRes.setStatus(status);
				return layoutRes;
			}
		} catch (Exception e) {
			Status status = new Status(500, 156,
					"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
			layoutRes.setStatus(status);
			return layoutRes;
		}

	}

	/**
	 * This method is used to delete the custom layout of dashboard.
	 * 
	 * @param updatedDashboardLayoutDTO
	 * @return
	 */
	public Status deleteCustomLayout(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		// Deletes <layout root><layout dir name><name>.layout when it exists inside the layout
		// folder; a missing detail, a missing file or a failed delete give 504/155.
		try {

			// the layout detail is required to delete the layout
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				return new Status(504, 155,
						"EXCEPTION_IN_LAYOUT_DELETING", "Error while deleting layout");
			}

			boolean isDeleted = false;
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName
					+ ".layout";
			File fileObj = new File(customLayoutPath);
			File layoutDir = new File(ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName());
			// Existence and containment are both required before File.delete is called.
			if (fileObj.exists() && isInsideDir(layoutDir, fileObj)) {
				isDeleted = fileObj.delete();
			}
			if (isDeleted) {
				return new Status(200, 154,
						"LAYOUT_SUCCESSFULY_DELETED", "Layout is deleted successfully");
			} else {
				return new Status(504, 155,
						"EXCEPTION_IN_LAYOUT_DELETING", "Error while deleting layout");
			}
		} catch (Exception e) {
			return new Status(500, 155,
					"EXCEPTION_IN_LAYOUT_DELETING", e.toString());
		}

	}

	/**
	 * Canonical paths remove ".." and links; adding a separator to the base means /x/lay does not
	 * contain /x/layouts2/f, and the base folder itself is not counted as inside.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	/**
	 * True only when "/dashboards" starts the path: "/dashboards/x" is true, "x/dashboards" is
	 * false, and "/dashboardsX" is also true.
	 */
	public boolean isNewDashboardLoad(String dashboardPath) {
		boolean isNewPath = false;
		int index = dashboardPath.indexOf("/dashboards");
		if(index == 0) // True then new path
			isNewPath = true;
		return isNewPath;
		
	}

	/**
	 * True for an existing file or folder alike.
	 */
	public boolean checkFolderExist(String dashboardFilePath) {
		File fileObj = new File(dashboardFilePath);
		if(fileObj.exists()) {
			 return true;
		} 
		return false;
	}

    /**
	 * Generates derived graph data through TSDB.
	 * 
	 * @param dataDataReqDto
	 * @return
	 */
    @Override
    public DataResponseDTO generateDerivedGraph(DataContextRequestDTO dataDataReqDto) {
        DataResponseDTO responseObj = null;
        try {
            String tsdbFlag = Config.getIntValue("netstorm.execution.tsdb", "1");
            if ("1".equals(tsdbFlag)) {
                logger.info("TSDB flag is true , request served by TSDB..", dataDataReqDto);
                CommonUtility.setUnitMask(dataDataReqDto);
                // Call bridge class to interact with TSDB framework
                responseObj = cavTSDBBridge.getDataDTO(dataDataReqDto);
                logger.debug("resDTO IN LRM ={}", responseObj);
                CommonUtility.setStatusDataAvailable(responseObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseObj;
    }
    
    /**
     * Sets a dashboard as the user default or the project default for the test run's project and
     * subproject, then writes the matching audit entry. Status 219 on success, 504/220 when
     * DashboardUtils reports no update; exceptions are not caught here.
     */
    @Override
    public Status setUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
    	
    	
    	// USER_DEFAULT selects the user setting; any other operation type sets the project
    	// default.
    	int opType = updatedDashboardDTO.getOpType();
    	int testRun = updatedDashboardDTO.getTr();
    	updatedDashboardDTO.getCctx().getCck();
    	String userName = updatedDashboardDTO.getCctx().getU();
    	String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
    	String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
    	// For path "/team" and name " Sales " this gives "/team/Sales.json".
    	String dashboardNameWithRelPath = dashboardPath + "/"+ dashboardName.trim() + ".json";
    	updatedDashboardDTO.getCctx().getProdType();
    	String productKey = updatedDashboardDTO.getCctx().getPk();
        
    	
    	
    	// The scenario name must have at least two '/'-separated parts, project and subproject;
    	// otherwise index 1 throws.
    	String scenarioName = Scenario.getScenarioName(testRun);
    	String[] arrScenario = scenarioName.split("/");
    	String projName = arrScenario[0];
        String subProjName = arrScenario[1];
    	boolean isUpdated = false;
    	
    	// The user default stores only the dashboard name, while the project default stores
    	// path/name.json.
    	if(opType == DashboardOperations.USER_DEFAULT.value()) {
    		
    		 isUpdated = DashboardUtils.updateUserPropForUserDefault(userName,
    				 projName, subProjName, dashboardName);
    	} else {
    		
    		isUpdated = DashboardUtils.updateSystemPropForProjectDefault(userName, 
       			 projName, subProjName, dashboardNameWithRelPath);
    	}
    	
    	// The audit module name tells user and project defaults apart.
    	if (isUpdated) {
    		if(opType == DashboardOperations.USER_DEFAULT.value()) {
    		// Log the activity
            CavAuditLogger.log(3, userName, productKey,
             		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "User"),
             		ActivityName.FAV_SET_USER_DEFAULT.getActivityName(), "Dashboard '" + dashboardName + "' set as user default."); // log for user default
    		} else {
    			CavAuditLogger.log(3, userName, productKey,
        			rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Project"),
        			ActivityName.FAV_SET_PROJECT_DEFAULT.getActivityName(), "Dashboard '" + dashboardName + "' set as project default."); // log for project default
    		}
    		return new Status(200,
    				219,
    				"DASHBOARD_USER_PROJECT_SUCCESSFULY_SAVED_MESSAGE",
    				"Dashboard is saved successfully as user/system default");
        } else {
            return new Status(504,
            		220,
            		"EXCEPTION_IN_DASHBOARD_USER_PROJECT_SAVING_MESSAGE",
            		"Dashboard is not set as user/system default");
        }
    	
    }
    
    /**
     * Removes a user or project default by path/name.json; REMOVE_USER_DEFAULT selects the user
     * setting and any other type the project one. Status 221 on success, 504/222 otherwise;
     * exceptions are not caught.
     */
    @Override
    public Status removeUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
    	
    	
    	int opType = updatedDashboardDTO.getOpType();
    	int testRun = updatedDashboardDTO.getTr();
    	updatedDashboardDTO.getCctx().getCck();
    	String userName = updatedDashboardDTO.getCctx().getU();
    	String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
    	String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath(); // Suppose for DC1 "dc1/dash11 => dc1/dash11.json"
    	String dashboardNameWithRelPath = dashboardPath + "/"+ dashboardName.trim() + ".json";
    	updatedDashboardDTO.getCctx().getProdType();
    	String productKey = updatedDashboardDTO.getCctx().getPk();
        
    	
    	
    	// Same scenario-name rule as setUserOrProjDefault: project and subproject come from the
    	// first two parts.
    	String scenarioName = Scenario.getScenarioName(testRun);
    	String[] arrScenario = scenarioName.split("/");
    	String projName = arrScenario[0];
        String subProjName = arrScenario[1];
    	boolean isUpdated = false;
    	
    	if(opType == DashboardOperations.REMOVE_USER_DEFAULT.value()) {
    		
    		 isUpdated = DashboardUtils.removeUserPropForUserDefault(userName,
    				 projName, subProjName, dashboardNameWithRelPath);
    	} else {
    		
    		isUpdated = DashboardUtils.removeSystemPropForProjectDefault(userName, 
       			 projName, subProjName, dashboardNameWithRelPath);
    	}
    	
    	if (isUpdated) {
    		if(opType == DashboardOperations.REMOVE_USER_DEFAULT.value()) {
    		// Log the activity
            CavAuditLogger.log(3, userName, productKey,
             		rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "User"),
             		ActivityName.FAV_SET_USER_DEFAULT.getActivityName(), "Dashboard '" + dashboardName + "' Removed form user default."); // delete log for user default
    		} else {
    			CavAuditLogger.log(3, userName, productKey,
        			rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "User"),
        			ActivityName.FAV_SET_USER_DEFAULT.getActivityName(), "Dashboard '" + dashboardName + "' Removed from Project default"); // delete log for project default
    		}
    		return new Status(200,
    				221,
    				"DASHBOARD_USER_PROJECT_SUCCESSFULY_REMOVED_MESSAGE",
    				"Dashboard is removed successfully from user/system default");
        } else {
            return new Status(504,
            		222,
            		"EXCEPTION_IN_DASHBOARD_USER_PROJECT_REMOVING_MESSAGE",
            		"Dashboard is not removed from user/system default");
        }
    	
    }

	/**
	 * Lists saved .layout files, oldest modification first, as GRID/CUSTOM layout entries named by
	 * file name with the extension. No layout files and any exception both give null.
	 */
	@Override
	public List<DashboardLayoutDTO> getCustomLayoutList(DashboardLayoutRequestDTO updatedDashboardDTO) {
		try {
			long s1 = System.currentTimeMillis();
			DashboardLayoutDTO layoutJsonDTO = null;
			// Same folder as saveCustomLayout and deleteCustomLayout.
			String layoutDirPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName();
			
			 File layoutDirCustom = new File(layoutDirPath);
			 
			 // The folder is created on first use so that the listing does not fail.
			 if (!layoutDirCustom.exists()) 
				 layoutDirCustom.mkdirs();
			 
			 // The extension check is case-insensitive, so "A.LAYOUT" is listed.
			 File[] filesCustom = layoutDirCustom.listFiles(new FilenameFilter() {   // Array of files present in the directory
				
				 @Override
				 public boolean accept(File dir, String name) {
					 return name.toLowerCase().endsWith(".layout");
				 }
			 });
			 
			 layoutJsonDTO = new DashboardLayoutDTO();
			 List<DashboardLayoutDTO> arrCustom = new ArrayList<DashboardLayoutDTO>();
			 
			 // With no files the result is null and the loop below runs zero times.
			 if(filesCustom == null) {
				 arrCustom = null;
			 } else if(filesCustom.length == 0) {
				 arrCustom = null;
			 } else {
				 String[] customLayout = new String[filesCustom.length];
				 // Commons IO's last-modified comparator sorts oldest first.
				 Arrays.sort(filesCustom, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
			 }
			 
			 for(int i = 0; i < filesCustom.length; i++) {
				 DashboardLayoutDTO layoutDTO = new DashboardLayoutDTO();
				 // The name includes ".layout", for example "L1.layout".
				 layoutDTO.setName(filesCustom[i].getName());
				 layoutDTO.setType("GRID");
				 layoutDTO.setCategory("CUSTOM");
				 layoutDTO.setIcon("assets/icons/design-canvas-layout.svg");
				 arrCustom.add(layoutDTO);
			 }
			 long s2 = System.currentTimeMillis();
			 
			
			
			return arrCustom;
		} catch (Exception e) {
			logger.error("Exception = ", e);
		}
		return null;
		

	}

	/**
	 * Same listing and ordering as getCustomLayoutList for any folder, creating it if missing;
	 * null when listing fails.
	 */
	File[] getListOfFiles(String filePath) {
		try {
			long s1 = System.currentTimeMillis();
			 File layoutDir = new File(filePath);
			 if (!layoutDir.exists()) 
				 layoutDir.mkdirs();
			 
			 File[] filesList = layoutDir.listFiles(new FilenameFilter() {   // Array of files present in the directory
				
				 @Override
				 public boolean accept(File dir, String name) {
					 return name.toLowerCase().endsWith(".layout");
				 }
			 });
			 if(filesList == null) {
				 return null;
			 } else if(filesList.length > 0) {
				 Arrays.sort(filesList, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);

			 }
			 
			 long s2 = System.currentTimeMillis();
			 
			return filesList;
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * This method is used for hierarchical derived graph delete
	 * 
	 * @param dataDataReqDto
	 * @return
	 */
	@Override
	public BaseResponse deleteDerived(DeleteDerivedReqDTO dataDataReqDto) {
		BaseResponse responseObj = null;
		try {
				CommonUtility.setUnitMask(dataDataReqDto);
				responseObj = tsdbAdapter.deleteDerived(dataDataReqDto);
				if (logger.isDebugEnabled()) {
					logger.debug("resDTO IN LRM ={}", responseObj);
				}
				CommonUtility.setStatusDataAvailable(responseObj);
		} catch (Exception e) {
			logger.error("Exception - ", e);
		}
		return responseObj;
	}

	
    /**
	 * This method is used for hierarchical derived subject based dropdown
	 * 
	 * @param dataDataReqDto
	 * @return
	 */
    @Override
    public HierarchicalResponseDTO generateDerivedSubjectList(DerivedSubjectReqDTO dataDataReqDto) {
    	HierarchicalResponseDTO responseObj = null;
        try {
            String tsdbFlag = Config.getIntValue("netstorm.execution.tsdb", "1");
            if ("1".equals(tsdbFlag)) {
                logger.info("TSDB flag is true , request served by TSDB..", dataDataReqDto);
                CommonUtility.setUnitMask(dataDataReqDto);
                // Call bridge class to interact with TSDB framework
                CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
                responseObj = cavTSDBBridge.getDerivedSubjectDTO(dataDataReqDto);
                logger.debug("resDTO IN LRM ={}", responseObj);
                CommonUtility.setStatusDataAvailable(responseObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseObj;
    }
  
  /**
   * This function for check layout is already available or not
   */
  @Override
  public Status chkLayoutIsAlReadyAvail(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {

    try {
      boolean isMultiDc = updatedDashboardLayoutDTO.isMultiDc(); 
      String cck = updatedDashboardLayoutDTO.getCctx().getCck();
      String operation = updatedDashboardLayoutDTO.getCctx().getU();
      String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
      String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath() + ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName + ".layout";
      File fileObj = new File(customLayoutPath);
      
      if(fileObj.exists()){
	return new Status(206, 151, "DUPLICATE_LAYOUT_NAME", "Layout is already available");
      }
      
      return new Status(200, 158, "NO_LAYOUT_AVAILABLE_MESSAGE", "Layout is not available");
    } catch (Exception e) {
      return new Status(500, 159, "NO_LAYOUT_AVAILABLE_MESSAGE", "Layout is not available");
    }
  }
  /**
   * Returns the configuration object held by the dashboard started at server start; a null request
   * gives a new DTO with error code 111, and an exception gives an empty DTO.
   */
  @Override
  public WDConfigurationDTO getConfigurationSettings(DashboardConfigRequest configRequest) 
  {  
    WDConfigurationDTO dashboardConfigDto = null;
    try 
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        logger.debug("getConfigurationSettings method called{}");

      // Only null is rejected; the request's contents are not read.
      if(configRequest == null)  //Check inputs are null or not
      {
        dashboardConfigDto = new WDConfigurationDTO();
        dashboardConfigDto.setErrorCode(111);
        return dashboardConfigDto;
      }

      dashboardConfigDto = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
      return dashboardConfigDto;
    } 
    catch (Exception e) 
    {
      logger.error("Exception = ",e);
      dashboardConfigDto = new WDConfigurationDTO();
      return dashboardConfigDto;
    }
    

  }
  /**
   * Applies dashboard settings from JSON: when saveSettings is true it writes them to the
   * configuration file, keeps them on the shared config and reloads Config; in every case it
   * updates in-memory values and the query timeout. It returns
   * {"saveAndUpdateConfigFile":true|false}, an error JSON for bad input, or null on an exception.
   */
  @Override
  public String updateConfigurationSettings(String configSettings,@QueryParam("cck") String cck) 
  {
    try 
    {
      JsonObject output = new JsonObject();
      // Null input gives an error object, not an exception.
      if(configSettings == null) 
      {
        output.addProperty("ERROR","Inputs are not valid. Please provide inputs in valid JSON Format.");     
        return output.toString();
      }

      CommonUtils commonUtils = new CommonUtils();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

     // Gson returns null for empty input, which the next check turns into the same error JSON;
     // malformed JSON throws and the method returns null.
     WDConfigurationDTO wDConfigurationDTO= new Gson().fromJson(configSettings, WDConfigurationDTO.class);
     
     if(wDConfigurationDTO == null)
     {
       output.addProperty("ERROR","Inputs are not valid. Please provide inputs in valid JSON Format.");     
       return output.toString();
     }
     
      boolean isSaveSuccess = false; 
      WebDashboardConfig webDashboardConfig = DashboardServerStartup.webDashboard.getWebDashboardConfig();

      // Only when saveSettings is true is the file written and the configuration reloaded;
      // isSaveSuccess stays false otherwise.
      if(wDConfigurationDTO.isSaveSettings())  //Save.
      {
        isSaveSuccess = commonUtils.writeValueInConfigFile(wDConfigurationDTO);
        webDashboardConfig.setWebDashboardConfigDTO(wDConfigurationDTO);
        Config.loadConfigFile();
      }
      // In-memory values are updated even when the save step is skipped or failed.
      commonUtils.updateValuesInMemory(wDConfigurationDTO);

      // The query timeout is a static value, so the change affects every later query in the
      // process.
      RunJavaQueryForDDR.queryTimeOut=wDConfigurationDTO.getQueryTimeout();
      output.addProperty("saveAndUpdateConfigFile", isSaveSuccess);
      return output.toString();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  
      /**
       * Reads a delimited text file into column names and row strings. With uploadFile false it
       * first copies a source file into the user's tabular folder; with true it expects the file
       * to be there already. Returns {"column": headers, "Data": rows}, an error map for a missing
       * or empty file, or null when the final file is missing or cannot be read.
       */
      @Override
      public HashMap<String, ArrayList<String>> readFileImportFile(DashboardWidgetTypeFileConfig fileRequestDTO)
      {
        String csvFile="";
        String filePath=fileRequestDTO.getFilePath();
        String delimiter=fileRequestDTO.getDelimiter();
       // uploadFile is a Boolean, so a null value throws when it is compared below.
       Boolean uploadFile=fileRequestDTO.isUploadFile();
       String username=fileRequestDTO.getUserName();
       
       JsonArray jsonFilelist= new JsonArray();
       JsonObject jobj= new JsonObject();
       // Both error maps use the key "Error"; the list holds the message.
       HashMap<String, ArrayList<String>> fileNotFoundMap = new HashMap<String, ArrayList<String>>();
       HashMap<String, ArrayList<String>> emptyFileMap = new HashMap<String, ArrayList<String>>();
       
       ArrayList<String> fileNotFoundList = new ArrayList<String>();
         ArrayList<String> emptyFileList = new ArrayList<String>();
       
       String errormsg="File does not exist";
        fileNotFoundList.add(errormsg);
        fileNotFoundMap.put("Error", fileNotFoundList);
       
       
             try {
                  // Copy mode: filePath names a file with a "_suffix" before its extension, and
                  // the source is that name with the suffix removed.
                  if(uploadFile==false){
                  // For "/w/data/report_123.csv", x is at ".csv" and y at "_123"; a path without
                  // '_' makes substring throw StringIndexOutOfBoundsException, which the
                  // IOException catch below does not handle.
                  int x=filePath.lastIndexOf(".");
                  int y=filePath.lastIndexOf("_");               
                  // The candidate becomes "/w/data/report.csv"; a name without '.' gets no
                  // extension.
                  String candidatePath=filePath.substring(0,y);
                  if (x != -1) {
                   candidatePath=candidatePath+filePath.substring(x);}
                    File candidateFile = new File(candidatePath); 
                         if(!candidateFile.exists()){
                          return fileNotFoundMap;
                              }
                  
               // fileName keeps the suffix ("report_123.csv") and names the copy; filename drops
               // it ("report.csv") and names the source.
               int lastIndex = filePath.lastIndexOf("/");
               String fileName=filePath.substring(lastIndex+1);
              
              File destFile = new File(filePath);
              int dotIndex = fileName.lastIndexOf(".");
              int underscoreIndex = fileName.lastIndexOf("_");
               String filename=fileName.substring(0,underscoreIndex)+fileName.substring(dotIndex);
              
              // The source must sit under the work path.
              filePath=filePath.substring(0,lastIndex+1)+filename; 
              if (!isWithinDirectory(new File(Config.getWorkPath()), new File(filePath))) {
                return fileNotFoundMap;
              }
              
              // mkdir creates one level at a time, so layoutFiles and tabularFile are created
              // before the user folder.
              String newDirPath = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles";
            File theDirectory = new File(newDirPath);
            if (!theDirectory.isDirectory()) {

                  theDirectory.mkdir();
            }
           
              String dirPath=Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/";
              File theDir = new File(dirPath);
               if (!theDir.isDirectory()) {

                    theDir.mkdir();
              }

              // The user name must not lead outside tabularFile, for example through "..".
              String directory=Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/";
              File dir = new File(directory);
              if (!isWithinDirectory(theDir, dir)) {
                return fileNotFoundMap;
              }
               if (!dir.isDirectory()) {

                    dir.mkdir();
              }
              // The copy keeps the suffixed name, so the original and the copy can have different
              // names.
              String path=directory+fileName;
              if (!isWithinDirectory(dir, new File(path))) {
                return fileNotFoundMap;
              }
              // The output stream is opened before the empty check, so an empty source still
              // leaves an empty copy behind.
              try (FileInputStream inStream = new FileInputStream(filePath);
                  FileOutputStream outStream = new FileOutputStream(path)) {
                byte[] buffer = new byte[1024];
                String errormsg1="Selected File is empty.";    
                int length;
                // available() of 0 on a fresh file stream means an empty file; the "Selected File
                // is empty." map is returned.
                if(inStream.available()==0){
                emptyFileList.add(errormsg1);
                emptyFileMap.put("Error", emptyFileList);
                return emptyFileMap;
                }
                //copy the file content in bytes 
                while ((length = inStream.read(buffer)) > 0){
                  outStream.write(buffer, 0, length);}
                	csvFile=path;
              }
          
              }else{
                
                // Upload mode: filePath is a file name relative to the user's tabular folder, and
                // both the folder and the file must stay inside it.
                csvFile=Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/"+filePath;
                File uploadedFile = new File(csvFile);
                File tabularDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/");
                File userDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/");
                if (!isWithinDirectory(tabularDir, userDir) || !isWithinDirectory(userDir, uploadedFile)) {
                  return fileNotFoundMap;
                }
                 
                        if(!uploadedFile.exists()){
                          return fileNotFoundMap;
                        }
                      }
            }
	  catch (IOException e) {
		
	}
	// From here on the chosen file is read; a missing file gives null.
	String line = "";
         String cvsSplitBy = delimiter;
         File file = new File(csvFile);
         if (!file.exists()){
               return null;
             }
         
         HashMap<String,ArrayList<String>> hm=new HashMap<String,ArrayList<String>>();
          ArrayList<String> column=new ArrayList<String>();
          ArrayList<String> content=new ArrayList<String>();
         String[] tableHeader=null;
        int counter=-1;
	// The first line is the header; every later line is one data row.
	try (BufferedReader br = new BufferedReader(new FileReader(csvFile))) {

		while ((line = br.readLine()) != null) {
			
                       // counter only marks whether the header has been read.
                       if(counter==-1){ 
                           tableHeader=rptUtilsBean.split(line, cvsSplitBy);
                          counter=0;
                          
                      }
           	else{
                          // Lines are split by rptUtilsBean.split with the request's delimiter.
                          String[] data=rptUtilsBean.split(line, cvsSplitBy);
                          
                         String data1=data[0];
                         // Fields are joined with "+,", so "a,b,c" with delimiter "," becomes
                         // "a+,b+,c".
                         String separator="+,";
                         for (int i = 1; i < data.length; i++) {
                          data1= data1 + separator+ data[i];}
                          content.add(data1);
                      }
		}
               // Header cells become the "column" list in file order.
               for(int i=0;i<tableHeader.length;i++){
                   column.add(tableHeader[i].toString());
               }
            
             
          hm.put("column", column);
          hm.put("Data", content);
		
	} catch (IOException e) {
		
                return null;                
	}
      return hm;
      }
      
      /**
       * Gets the derived expression from the adapter after setting the unit mask; exceptions are
       * logged and return null.
       */
      @Override
      public DerivedViewExpressionResDTO getDerivedExp(DerivedViewExpressionReqDTO dataDataReqDto) {
    
    DerivedViewExpressionResDTO responseObj=null;
    try {
      /**
       * set unit mask for the request
       */
      CommonUtility.setUnitMask(dataDataReqDto);
      
      responseObj=tsdbAdapter.getDerivedExp(dataDataReqDto);
      if (logger.isDebugEnabled()) {
        logger.debug("getDerivedExp req DTO ={}", responseObj);
      }
      //set status
      CommonUtility.setStatusDataAvailable(responseObj);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    
    return responseObj;  
  }
      @Override
      public Status updateSequence(UpdateSequence sequenceObj){
          
          String fileName = sequenceObj.getFileName();
          String sequence = sequenceObj.getSequence();
          File file = null;
          StringBuilder sb = null;
          FileInputStream fis = null;
          BufferedReader br = null;
          BufferedWriter writer = null;
          try {
            // The prefix and the _unified.prop suffix are fixed; only fileName comes from the
            // request.
            String filePath = Config.getWorkPath() + "/webapps/sys/properties/";
              
            file = new File(filePath + fileName +"_unified.prop");
            // A name leading outside the properties folder is refused with null.
            if (!isWithinDirectory(new File(filePath), file)) {
              return null;
            }
            
              if(!file.exists())  
              {
                  try{
                      writer = new BufferedWriter(new FileWriter(file));
                      // For sequence "3,1,2" the line written is "SEQUENCE@@SEQ@@3,1,2".
                      writer.write("SEQUENCE@@SEQ@@" + sequence);
                      writer.write(System.lineSeparator());
                  }catch(Exception ex){
                      
                  }finally{
                      if(writer != null)
                          writer.close();
                      
                      writer = null;
                  }
              }
              else{
                  // The whole file is read into memory before it is reopened for writing, since
                  // FileWriter empties the file on open.
                  sb = new StringBuilder();
                fis = new FileInputStream(file);

                br = new BufferedReader(new InputStreamReader(fis));
                String strLine = null;
                while ((strLine = br.readLine()) != null) {
                    // A file with no SEQUENCE line gets none added, so the new sequence is not
                    // saved.
                    if(strLine.startsWith("SEQUENCE")){
                        sb.append("SEQUENCE@@SEQ@@");
                        sb.append(sequence);
                    }
                    else{
                        sb.append(strLine);
                    }
                    sb.append(System.lineSeparator());
                }
                
                try{
                    if(br != null)
                        br.close();
                }catch(Exception ex){
                    
                }
            
                br = null;
                
                try{
                    if(fis != null)
                        fis.close();
                }catch(Exception ex){
                    
                }
                
                fis = null;
                file = null;
                file = new File(filePath + fileName +"_unified.prop");
                try{
                    // The rewritten content replaces the old file completely.
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(sb.toString());
                }catch(Exception ex){
                    ex.printStackTrace();
                }finally{
                    if(writer != null)
                        writer.close();
                    
                    writer = null;
                }
                
            }
              } catch (Exception e) {
                e.printStackTrace();
              }finally{
                try{
                    if(br != null)
                        br.close();
                }catch(Exception ex){
                    
                }
            
                br = null;
                
                try{
                    if(fis != null)
                        fis.close();
                }catch(Exception ex){
                    
                }
                
                fis = null;
                
                try{
                    if(writer != null)
                        writer.close();
                    
                }catch(Exception ex){
                    
                }
                
                writer = null;
            }
          
          
          // Callers get null whatever happened.
          return null;
      }    
      
      /**
       * Unlike isInsideDir and isInsideDirectory, the base folder itself also counts as inside
       * here.
       */
      private static boolean isWithinDirectory(File baseDir, File candidate) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String candidatePath = candidate.getCanonicalPath();
        return candidatePath.equals(basePath) || candidatePath.startsWith(basePath + File.separator);
      }
      
      /**
       * Null or any product type other than netstorm or netcloud (ignoring case) counts as a CMT
       * environment.
       */
      public boolean isCMTEnv(String prodType){
    if(prodType == null)
      return true;

    if(!prodType.equalsIgnoreCase("netstorm") && !prodType.equalsIgnoreCase("netcloud")){
      return true;
    }else{
      return false;
    }
  }
      
      /**
       * Describes the current test run as strings: number, start time (text and milliseconds), st,
       * cmt and running. cmt is true for type "str" and running for mode "RU". Without a test run,
       * testRun is "-1"; an exception leaves whatever keys were already added.
       */
      @Override
      public Map<String, String> getDefaultTestRun() {
          Map<String, String> result = new HashMap<String, String>();
          try{
                TestRunDetailsDTO testRunDetailsDTO = DashboardServerStartup.testRunDetailsDTO;
                
                logger.debug("isCMTEnv={}, DashboardServerStartup.testRunDetailsDTO={}", DashboardServerStartup.testRunDetailsDTO);

                // CommonUtility may refresh or replace the object taken from startup.
                testRunDetailsDTO = CommonUtility.getTestRunDetailsObj(testRunDetailsDTO);

                if(testRunDetailsDTO != null){
                  result.put("testRun", testRunDetailsDTO.getTestRun());
                  result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
                  result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) +"");
                  result.put("st", testRunDetailsDTO.getStartTimeInMS()+"");
                  
                  boolean cmt = false;
                  // Type comparison ignores case; a null type means not cmt.
                  if(testRunDetailsDTO.getTestRunType() != null && testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
                    cmt = true;
                  }
                  
                result.put("cmt", cmt+"");
                  
                boolean running = false;
                  // The mode must be non-null; only "RU" with that exact case counts as running.
                  if(testRunDetailsDTO.getTestMode().equals("RU")){                  
                    running = true;
                  }
                  
                result.put("running", running+"");

                }else{
                  result.put("testRun", "-1");
                }
                  
              
          }catch(Exception ex){
              logger.error("Exception - ", ex);
          }
          
          return result;
      }
  
  /**
   * Same fields as getDefaultTestRun, but for the latest non-CMT test run; exceptions are not
   * caught.
   */
  @Override
  public Map<String, String> getNonCmtTestRunDetails() {
    Map<String, String> result = new HashMap<String, String>();
    
    ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = CommonUtility.getfilterArrayListOfTestRundeails(false);
      // The flags passed to getLatestTestRunObj choose which run counts as latest.
      TestRunDetailsDTO testRunDetailsDTO = CommonUtility.getLatestTestRunObj(filterArrayListOfTestRundeails, false, true);
      if(testRunDetailsDTO != null){
        result.put("testRun", testRunDetailsDTO.getTestRun());
        result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
        result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) +"");
        result.put("st", testRunDetailsDTO.getStartTimeInMS()+"");
        
        boolean cmt = false;
        if(testRunDetailsDTO.getTestRunType() != null && testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
          cmt = true;
        }
        
        result.put("cmt", cmt+"");
        
        boolean running = false;
        if(testRunDetailsDTO.getTestMode().equals("RU")){                  
          running = true;
        }
        
        result.put("running", running+"");
        
        
      }else{
        result.put("testRun", "-1");
      }
    
    return result;
  }
  
  /**
   * Returns critical, major and minor totals for a data widget's honeycomb cells; an exception
   * returns zero counts.
   */
  @Override
  public DataWidgetHealthRuleCount getDataWidgetHealthRuleCount(DashboardDataRequestDTO dataReqDto) {
    DataWidgetHealthRuleCount healthCount = new DataWidgetHealthRuleCount();
    try {
      healthCount = getDataWidgetOverAllSeverityCount(dataReqDto);
      return healthCount;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return healthCount;
  }
  /**
   * Builds the alert-enriched cells, then totals them under the honeycomb filter.
   */
  private DataWidgetHealthRuleCount getDataWidgetOverAllSeverityCount(DashboardDataRequestDTO dataReqDto) {
    List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
    return getOverAllSeverityCount(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getFilter());
  }
  /**
   * Removes cells the filter excludes from the list itself and sums severity counts over the cells
   * kept. Type 3 keeps cells with critical alerts, 2 with critical or major, 1 with any; any other
   * type keeps all cells.
   */
  private DataWidgetHealthRuleCount getOverAllSeverityCount(List<HoneycombData> honeycombData,HoneyCombFilter filter) {
    DataWidgetHealthRuleCount dataWidgetHealthRuleCount = new DataWidgetHealthRuleCount();
    try {
      Iterator<HoneycombData> honeyCombItr = honeycombData.iterator();
      while (honeyCombItr.hasNext()) {
        HoneycombData honeycomb = honeyCombItr.next();
        // using honeycom filter type remove critical, major , minor value which is not selected
        // filter.getType(): 1=>Minor 2=>Major 3=>Critical
        if (((filter.getType() == 3) && (honeycomb.getCritical() == 0)) ||
                ((filter.getType() == 2) && (honeycomb.getCritical() == 0) && (honeycomb.getMajor() == 0)) ||
                ((filter.getType() == 1) && (honeycomb.getCritical() == 0) && (honeycomb.getMajor() == 0) && (honeycomb.getMinor() == 0))) {
          // Removing through the iterator is required, since removing from the list while
          // iterating it would throw.
          honeyCombItr.remove();
        } else {
          // Example with filter 2: a cell (0 critical, 2 major, 1 minor) is kept and a cell (0, 0,
          // 5) removed, giving totals 0, 2 and 1.
          dataWidgetHealthRuleCount.setCritical(dataWidgetHealthRuleCount.getCritical() + honeycomb.getCritical());
          dataWidgetHealthRuleCount.setMajor(dataWidgetHealthRuleCount.getMajor() + honeycomb.getMajor());
          dataWidgetHealthRuleCount.setMinor(dataWidgetHealthRuleCount.getMinor() + honeycomb.getMinor());
        }
      }
      return dataWidgetHealthRuleCount;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return dataWidgetHealthRuleCount;
  }
  
  /**
   * Returns honeycomb cells only, with no metric series: cells are built with alerts, sorted,
   * filtered and numbered, then wrapped in one frequency entry. An exception returns the response
   * built so far.
   */
  @Override
  public DataResponseDTO getGraphWidgetHoneyCombHealthRule(DashboardDataRequestDTO dataReqDto) {
    DataResponseDTO responseObj = new DataResponseDTO();

    try {
      ResponseData grpData = new ResponseData();
      List<ResponseGraphData> mFrequency = new ArrayList<>();
      ResponseGraphData rgData = new ResponseGraphData();
      List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
      // Sorting happens before filtering, so the y numbers given after filtering follow the sorted
      // order.
      sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
      updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
      rgData.setHoneyData(honeycombData);
      TimeStampDetails tsDetail = new TimeStampDetails();
      tsDetail.setPartial(false);
      if (dataReqDto.getTsdbCtx() != null) {
        // The start comes from the request duration; both counts are the number of cells kept.
        tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
      }
      tsDetail.setMtCount(rgData.getHoneyData().size());
      tsDetail.setCount(rgData.getHoneyData().size());
      rgData.setTsDetail(tsDetail);
      mFrequency.add(rgData);
      grpData.setMFrequency(mFrequency);
      responseObj.setGrpData(grpData);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return responseObj;
  }
  /**
   * Same cells as getGraphWidgetHoneyCombHealthRule without the wrapper; dashboardData attaches
   * them to TSDB series.
   */
  public List<HoneycombData> getGraphWidgetHoneyCombData(DashboardDataRequestDTO dataReqDto) {
    List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
    sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
    updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
    return honeycombData;
  }

	/* honeycomb data list updated with the time range based alert events */
	private List<HoneycombData> getHoneyOverAllDataList(DashboardDataRequestDTO dataReqDto) {
		// Starts from the cells built from metadata, which are returned unchanged when there is no
		// filter or its type is above 3.
		List<HoneycombData> honeycombData = getHoneyDataList(dataReqDto);
		try {
			// Level -1 means "use the full subject depth", taken from the first subject seen and
			// then kept for the rest of the events.
			short reqLevel = (short) dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
			HoneyCombFilter filter = dataReqDto.getTsdbCtx().getHoneycomb().getFilter();

			// Alert overlay only for filter types 1 to 3 (or lower).
			if (filter != null && filter.getType() <= 3) {
				EventRequest eventReq = new EventRequest();
				eventReq.setCctx(dataReqDto.getTsdbCtx().getCctx());
				eventReq.setTr(dataReqDto.getTsdbCtx().getTr());
				// Alerts are limited to this test run.
				eventReq.setTrBasedAlert(true);
				// Every event for the context is read; the filter's severity list then picks which
				// events count.
				EventResponse eventRes = new EventServiceImpl().allEvents(eventReq, -1, false);
				byte severityColor = 1;
				filter.getColor();

				boolean alertUsed = false;
				if (eventRes != null && eventRes.getEvents() != null) {
					for (ActiveEvent event : eventRes.getEvents()) {
						alertUsed = false;
						// The filter's colors are the severities to count; for colors [3] only
						// critical events are used.
						boolean contains = IntStream.of(filter.getColor()).anyMatch(x -> x == event.getSeverity());
						if (!contains)
							continue;
						for (Metric metric : event.getMetrics()) {
							List<Subject> subjects = metric.getSubject();
							for (Subject subject : subjects) {
								// A subject with fewer tags than the level is skipped.
								if (reqLevel == -1)
									reqLevel = (short) (byte) subject.getTags().size();
								if (subject.getTags().size() >= reqLevel) {
									String subjectName = "";
									// The cell name joins the first level tag values: tags
									// Tier=T1, Server=S1, Instance=I1 with level 2 give "T1>S1".
									for (int i = 0; i < reqLevel; i++) {
										if (subjectName.length() == 0)
											subjectName = subject.getTags().get(i).getValue();
										else
											subjectName += ">" + subject.getTags().get(i).getValue();
									}
									// Each event updates only the first cell whose name matches.
									for (HoneycombData data : honeycombData) {
										if (data.getName().equals(subjectName)) {
											// Widget-metric cells count an event only when one of
											// their metrics has the event's metric name.
											if (dataReqDto.getTsdbCtx().getHoneycomb().isWidgetMetric()) {
												for (HoneycombMetric honeycombMetric : data.getHoneycombMetric()) {
													if (honeycombMetric.getMetric().equals(metric.getMeasure().getMetric())) {
														// Each counted event adds to the total, and to
														// critical for severity 3, major for 2 or minor for
														// 1.
														data.setCount(data.getCount() + 1);
														if (event.getSeverity() == 3) {
															data.setCritical(data.getCritical() + 1);
														} else if (event.getSeverity() == 2) {
															data.setMajor(data.getMajor() + 1);
														} else if (event.getSeverity() == 1) {
															data.setMinor(data.getMinor() + 1);
														}

														// A higher severity raises the cell's value and
														// color, and the metric takes the event's value;
														// otherwise the metric keeps the larger of the two
														// values.
														if (data.getValue() < event.getSeverity()) {
															honeycombMetric.setValue(metric.getValue());
															data.setValue(event.getSeverity());
															data.setLpColor(getLowerPanelColor(data.getValue()));
														} else {
															if (honeycombMetric.getValue() < metric.getValue())
																honeycombMetric.setValue(metric.getValue());
														}
													}
												}
											} else {
												// Other cells count every matching event and find or
												// create the metric by name.
												data.setCount(data.getCount() + 1);
												if (event.getSeverity() == 3) {
													data.setCritical(data.getCritical() + 1);
												} else if (event.getSeverity() == 2) {
													data.setMajor(data.getMajor() + 1);
												} else if (event.getSeverity() == 1) {
													data.setMinor(data.getMinor() + 1);
												}
												// Same rule as above: the severity and color are
												// raised, and the metric value is replaced or raised
												// to the maximum.
												if (data.getValue() < event.getSeverity()) {
													updateUniqueHoneyCombMetric(data.getHoneycombMetric(), 
															metric.getMeasure().getMetric()).setValue(metric.getValue());
													data.setValue(event.getSeverity());
													data.setLpColor(getLowerPanelColor(data.getValue()));
												} else {
													HoneycombMetric honeybMetric = updateUniqueHoneyCombMetric(data.getHoneycombMetric(),
															metric.getMeasure().getMetric());
													if (honeybMetric.getValue() < metric.getValue())
														honeybMetric.setValue(metric.getValue());
												}
											}
											// The message of the last event that matched stays on
											// the cell.
											data.setMsg(event.getMsg());
											// This flag ends the cell, subject and metric loops,
											// so an event is counted at most once.
											alertUsed = true;
										}
										if (alertUsed)
											break;
									}
								}
								if (alertUsed)
									break;
							}
							if (alertUsed)
								break;
						}
					}
				}
			}
			// Returned also after an exception, with the changes made up to that point.
			return honeycombData;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return honeycombData;
		}
	}

	/**
	 * Builds honeycomb cells with the same alert overlay as getHoneyOverAllDataList, except that
	 * the event request does not set the test-run-based flag. It then sorts, filters and numbers
	 * the cells and wraps them in one frequency entry.
	 */
	@Override
	public DataResponseDTO dashboardInfraData(DashboardDataRequestDTO dataReqDto) {
		DataResponseDTO responseObj = new DataResponseDTO(); // base object that will be return
		try {
			ResponseData grpData = new ResponseData(); // temporary object to hold the response data
			List<ResponseGraphData> mFrequency = new ArrayList<ResponseGraphData>(); // temporary object to hold the
																						// response data
			ResponseGraphData rgData = new ResponseGraphData(); // temporary object to hold the single honeybom object in
																// frequency array

			/* data for honaycomb view creation */

			List<HoneycombData> honeycombData = getHoneyDataList(dataReqDto);
			// Level -1 follows the same rule as in getHoneyOverAllDataList.
			short reqLevel = (short) dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
			HoneyCombFilter filter = dataReqDto.getTsdbCtx().getHoneycomb().getFilter();

			// Without a filter, or with a type above 3, cells keep no alert counts.
			if (filter != null && filter.getType() <= 3) {
				EventRequest eventReq = new EventRequest();
				eventReq.setCctx(dataReqDto.getTsdbCtx().getCctx());
				eventReq.setTr(dataReqDto.getTsdbCtx().getTr());
				// Unlike getHoneyOverAllDataList, the event request does not set the
				// test-run-based flag.
				EventResponse eventRes = new EventServiceImpl().allEvents(eventReq, -1, false);
				byte severityColor = 1;
				filter.getColor();

				boolean alertUsed = false;
				if (eventRes != null && eventRes.getEvents() != null) {
					for (ActiveEvent event : eventRes.getEvents()) {
						alertUsed = false;
						boolean contains = IntStream.of(filter.getColor()).anyMatch(x -> x == event.getSeverity());
						if (!contains)
							continue;
						for (Metric metric : event.getMetrics()) {
							List<Subject> subjects = metric.getSubject();
							for (Subject subject : subjects) {
								if (reqLevel == -1)
									reqLevel = (short) (byte) subject.getTags().size();
								if (subject.getTags().size() >= reqLevel) {
									String subjectName = "";
									for (int i = 0; i < reqLevel; i++) {
										if (subjectName.length() == 0)
											subjectName = subject.getTags().get(i).getValue();
										else
											subjectName += ">" + subject.getTags().get(i).getValue();
									}
									for (HoneycombData data : honeycombData) {
										if (data.getName().equals(subjectName)) {
											if (dataReqDto.getTsdbCtx().getHoneycomb().isWidgetMetric()) {
												for (HoneycombMetric honeycombMetric : data.getHoneycombMetric()) {
													if (honeycombMetric.getMetric().equals(metric.getMeasure().getMetric())) {
														data.setCount(data.getCount() + 1);
														if (event.getSeverity() == 3) {
															data.setCritical(data.getCritical() + 1);
														} else if (event.getSeverity() == 2) {
															data.setMajor(data.getMajor() + 1);
														} else if (event.getSeverity() == 1) {
															data.setMinor(data.getMinor() + 1);
														}

														if (data.getValue() < event.getSeverity()) {
															honeycombMetric.setValue(metric.getValue());
															data.setValue(event.getSeverity());
															data.setLpColor(getLowerPanelColor(data.getValue()));
														} else {
															if (honeycombMetric.getValue() < metric.getValue())
																honeycombMetric.setValue(metric.getValue());
														}
													}
												}
											} else {
												data.setCount(data.getCount() + 1);
												if (event.getSeverity() == 3) {
													data.setCritical(data.getCritical() + 1);
												} else if (event.getSeverity() == 2) {
													data.setMajor(data.getMajor() + 1);
												} else if (event.getSeverity() == 1) {
													data.setMinor(data.getMinor() + 1);
												}
												if (data.getValue() < event.getSeverity()) {
													updateUniqueHoneyCombMetric(data.getHoneycombMetric(), 
															metric.getMeasure().getMetric()).setValue(metric.getValue());
													data.setValue(event.getSeverity());
													data.setLpColor(getLowerPanelColor(data.getValue()));
												} else {
													HoneycombMetric honeybMetric = updateUniqueHoneyCombMetric(data.getHoneycombMetric(),
															metric.getMeasure().getMetric());
													if (honeybMetric.getValue() < metric.getValue())
														honeybMetric.setValue(metric.getValue());
												}
											}
											data.setMsg(event.getMsg());
											alertUsed = true;
										}
										if (alertUsed)
											break;
									}
								}
								if (alertUsed)
									break;
							}
							if (alertUsed)
								break;
						}
					}
				}
			}

			// Sort before filtering and numbering, so y follows the chosen order.
			sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
			updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
			rgData.setHoneyData(honeycombData);
			/* timestamp details below */
			TimeStampDetails tsDetail = new TimeStampDetails();
			tsDetail.setPartial(false);
			if (dataReqDto.getTsdbCtx() != null)
				tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
			// With no partial windows, the logical and actual counts are both the number of cells.
			tsDetail.setMtCount(rgData.getHoneyData().size()); // this is logical count
			tsDetail.setCount(rgData.getHoneyData().size()); // this is actual count

			rgData.setTsDetail(tsDetail);
			mFrequency.add(rgData);
			grpData.setMFrequency(mFrequency);
			responseObj.setGrpData(grpData);

			return responseObj;
		} catch (Exception e) {
			logger.error("Exception - ", e);
			return responseObj;
		}
	}

	/**
	 * Severity 3, 2 and 1 each map to their own lower-panel color; any other value, including 0,
	 * gets the default color.
	 */
	private String getLowerPanelColor(int value) {
		if (value == 3)
			return "#FF4D4D";
		else if (value == 2)
			return "#FF8484";
		else if (value == 1)
			return "#FFB5B5";
		else
			return "#6fc388";
	}
	
	/**
	 * Removes cells excluded by the filter type (3: critical, 2: critical or major, 1: any alert),
	 * drops zero-value metrics in widget-metric mode, and numbers the cells that remain with x -1
	 * and y 0, 1, 2 in list order.
	 */
	private void updateCordinatesOfHoneyCombData(List<HoneycombData> honeycombData, HoneycombRequestDTO honeycombReq) {
		Iterator<HoneycombData> honeyCombItr = honeycombData.iterator();
		int maxSize = 0;
		// The filter must be non-null, since its type is read for every cell.
		HoneyCombFilter filter = honeycombReq.getFilter();
		while (honeyCombItr.hasNext()) {
			HoneycombData honeycomb = honeyCombItr.next();
			// Same keep rule as getOverAllSeverityCount; filter types outside 1 to 3 keep all
			// cells.
			if (filter.getType() == 3 && honeycomb.getCritical() == 0
					|| filter.getType() == 2 && (honeycomb.getCritical() == 0 && honeycomb.getMajor() == 0)
					|| filter.getType() == 1 && (honeycomb.getCritical() == 0 && honeycomb.getMajor() == 0 && honeycomb.getMinor() == 0)
							) {
				honeyCombItr.remove();
				continue;
			}
			// Metrics with value 0 are removed so that only metrics with a value are shown.
			if (honeycombReq.isWidgetMetric()) {
				Iterator<HoneycombMetric> metricItr = honeycomb.getHoneycombMetric().iterator();
				while (metricItr.hasNext()) {
					HoneycombMetric metric = metricItr.next();
					if (metric.getValue() == 0)
						metricItr.remove();
				}
			}
			// Example: with three cells and the middle one removed, the remaining cells get y 0
			// and 1.
			honeycomb.setX(-1);
			honeycomb.setY(maxSize);
			maxSize++;
		}
	}

	/**
	 * Chooses a placement by layout name; "circle" and unknown names use the hexagon placement.
	 */
	private void updateCordinatesBasedOnLayout(List<HoneycombData> honeycombData, String layout) {
		switch (layout) {
		case "circle":
			updateHexagonLayout(honeycombData);
			return;
		case "square":
			updateSquareLayout(honeycombData);
			break;
		case "diamond":
			break;
		default:
			updateHexagonLayout(honeycombData);
			return;
		}
		updateHexagonLayout(honeycombData);
	}

	/**
	 * Places cells column by column on a grid that grows until width × height reaches the count.
	 * For 5 cells the grid is 3 wide and 2 high: columns hold cells 0-1, 2-3 and 4, with x the
	 * position inside the column and y the column.
	 */
	private void updateSquareLayout(List<HoneycombData> honeycombData) {
		int totalElement = honeycombData.size();
		int maxWidth = 1, // total number of width cards
				maxHeight = 1, // total number of height cards
				counter = 0;
		// Width starts at 2 and height grows to match it: 5 cells give width 2 height 2, then
		// width 3 with 3 × 2 = 6 ≥ 5, so the loop stops; one cell gives width 2 height 1.
		for (maxWidth = 2; maxWidth < totalElement && maxWidth * maxHeight < totalElement; maxWidth++) {
			if (maxHeight < maxWidth)
				maxHeight++;
		}
		// Filling stops once every cell is placed, leaving later columns empty.
		for (int width = 0; width < maxWidth; width++) {
			int height = 0;
			for (; height < maxHeight && counter < totalElement; counter++, height++) {
				HoneycombData data = honeycombData.get(counter);
				data.setX(height);
				data.setY(width);
			}
			if (counter >= totalElement)
				break;
		}
	}

	/**
	 * Same filling as updateSquareLayout with width starting at 3; 5 cells give a grid 4 wide and
	 * 2 high, filled as 0-1, 2-3 and 4.
	 */
	private void updateHexagonLayout(List<HoneycombData> honeycombData) {
		int totalElement = honeycombData.size();
		int maxWidth = 2, // total number of width cards
				maxHeight = 1, // total number of height cards
				counter = 0;
		// For 5 cells: width 3 makes height 2, then width 4 with 4 × 2 = 8 ≥ 5 stops the loop.
		for (maxWidth = 3; maxWidth < totalElement && maxWidth * maxHeight < totalElement; maxWidth++) {
			if (maxHeight < maxWidth)
				maxHeight++;
		}
		for (int width = 0; width < maxWidth; width++) {
			int height = 0;
			for (; height < maxHeight && counter < totalElement; counter++, height++) {
				HoneycombData data = honeycombData.get(counter);
				data.setX(height);
				data.setY(width);
			}
			if (counter >= totalElement)
				break;
		}
	}

	private void updateCircularLayout(List<HoneycombData> honeycombData) {
		int ctr = 0;
		int rad = calculateRadius(honeycombData.size());
		int diameter = 2 * rad;
		int top = 0;
		int down = diameter - 1;
		int left = 0;
		int right = diameter - 1;

		int direction = 0;

		while (top <= down && left <= right) {
			HoneycombData data = honeycombData.get(ctr++);
			if (direction == 0) { // Left to right
				for (int i = top; i <= right; i++) {
					data.setX(left);
					data.setY(i);
				}
				top++;
			} else if (direction == 1) { // Top to down
				for (int i = top; i <= down; i++) {
					data.setX(i);
					data.setY(down);
				}
				right--;
			} else if (direction == 2) { // Right to left
				for (int i = right; i >= left; i--) {
					data.setX(down);
					data.setY(i);
				}
				down--;
			} else if (direction == 3) { // Bottom to top
				for (int i = down; i >= top; i--) {
					data.setX(i);
					data.setY(left);
				}
				left++;
			}

			// Update the direction for the next iteration
			direction = (direction + 1) % 4;
		}

	}

	/**
	 * Grows the radius until the lattice points counted reach totalSize, counting points with x² +
	 * y² ≤ r² + 1 on a (2r+1)-square grid and adding the counts over all radii. For 10 cells:
	 * radius 1 counts all 9 points, radius 2 adds 21 (all but the 4 corners), giving 30, so the
	 * result is 2; a size of 0 gives 0.
	 */
	private int calculateRadius(int totalSize) {
		int elementCtr = 0, radius = 0;
		while (elementCtr < totalSize) {
			radius++;
			int diameter = 2 * radius;
			for (int row = 0; row <= diameter; row++) {
				for (int col = 0; col <= diameter; col++) {
					int x = radius - row;
					int y = radius - col;
					int point = x * x + y * y;
					if (point <= radius * radius + 1) {
						elementCtr++;
					}
				}
			}
		}
		return radius;
	}

	/**
	 * Sorting code 0 sorts by name ascending and 1 by severity value descending; any other code
	 * leaves the list order unchanged.
	 */
	private void sortHonecombData(List<HoneycombData> honeycombData, byte sorting) {
		switch (sorting) {
		case 0: // Name
			honeycombData.sort((o1, o2) -> o1.getName().compareTo(o2.getName()));
			break;
		case 1: // Severity
			// The parameters are named in swapped order, so the comparison runs from the second
			// element to the first and gives descending order.
			honeycombData.sort((o2, o1) -> Integer.compare(o1.getValue(), o2.getValue()));
			break;
		default:
			break;
		}
	}

    /**
     * Builds one cell per distinct subject prefix at the requested level, without alert counts. Op
     * type 11 goes through the filter (tier hierarchy for subjects 0 and 3, or metadata and
     * pattern expansion otherwise); other op types take cells straight from the graph contexts.
     * This method changes the request (end time, level, subject tags), which is why dashboardData
     * works on a copy.
     */
    private List<HoneycombData> getHoneyDataList(DashboardDataRequestDTO dataReqDto) 
    {
        List<HoneycombData> honeyDataList = new ArrayList<>();
        try 
        {
            // Only op type 11 uses the filter, drilldown and metadata logic.
            short opType = dataReqDto.getTsdbCtx().getOpType();
            HoneycombRequestDTO honeyCombReqDTO = dataReqDto.getTsdbCtx().getHoneycomb();
            if (opType == 11) 
            {
                // An open end time is closed to start + interval before any TSDB call.
                if (dataReqDto.getTsdbCtx().getDuration().getEt() == 0) 
                {
                    int interval = 10000;
                    // The scenario's progress interval is used when positive; otherwise
                    // widgetRefreshInterval from configuration, 10000 by default.
                    int tmpInterval = Scenario.getProgressInterval(dataReqDto.getTsdbCtx().getTr());
                    if (tmpInterval > 0) 
                    {
                        interval = tmpInterval;
                    } else 
                    {
                        interval = Integer.parseInt(Config.getIntValue("widgetRefreshInterval", "10000"));
                    }

                    // For example, start 1000 with interval 10000 gives end 11000.
                    dataReqDto.getTsdbCtx().getDuration().setEt(dataReqDto.getTsdbCtx().getDuration().getSt() + interval);
                    logger.info("Honeycomb TR: {}, interval: {}", dataReqDto.getTsdbCtx().getTr(), interval);
                }
                // Filter subject 0 (metadata list) and 3 (vector pattern) read the tier hierarchy
                // instead of graph contexts.
                if (honeyCombReqDTO.getFilter().getSubject() == 0 || honeyCombReqDTO.getFilter().getSubject() == 3) 
                {
                    return getHoneyDataListForAllTiers(honeyDataList, dataReqDto);
                } else 
                {
                    // Template metadata request, filled in per pattern graph context below.
                    MetaDataRequestDTO metaDataReqDTO = new MetaDataRequestDTO();
                    metaDataReqDTO.setAppId("Default");
                    metaDataReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
                    metaDataReqDTO.setClientId("Default");
                    metaDataReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
                    metaDataReqDTO.setEtag("version_for_etag_provided_by_tsdb");
                    metaDataReqDTO.setExclOverall((byte) 1);
                    metaDataReqDTO.setOpType((short) 6);
                    metaDataReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
                    // Without graph contexts no cells are built and the list stays empty.
                    if (dataReqDto.getTsdbCtx().getDataCtx() != null && dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) 
                    {
                        // The label lets a drilldown mismatch skip to the next graph context.
                        l1:
                        for (GraphContext gctx : dataReqDto.getTsdbCtx().getDataCtx().getgCtx()) 
                        {
                            SubjectContext subject = gctx.getSubject();
                            // A drilldown fixes the level and pins the graph context's tags to the
                            // drilldown values.
                            if (honeyCombReqDTO.getDrilldown() != null) 
                            {
                                honeyCombReqDTO.setLevel(honeyCombReqDTO.getDrilldown().getLevel());
                                // Drilldown values line up with tags by position; the subject must
                                // have at least as many tags as the drilldown has parts.
                                String tagList[] = honeyCombReqDTO.getDrilldown().getSubject().split(">");
                                for (int i = 0; i < tagList.length; i++) 
                                {
                                    SubjectTags tmpTag = subject.getTags().get(i);
                                    // A fixed tag (mode 1) with another value means this graph
                                    // context lies outside the drilldown and is skipped.
                                    if (!tagList[i].equals(tmpTag.getValue()) && tmpTag.getMode() == 1) 
                                    {
                                        continue l1;
                                    }
                                    // Other tags are pinned: drilldown "T1>S1" on tags (Tier, same
                                    // T1) and (Server, all) turns the second tag into value S1
                                    // with mode 1.
                                    if (tmpTag.getMode() != SAME_MODE) 
                                    {
                                        tmpTag.setValue(tagList[i]);
                                        tmpTag.setMode(SAME_MODE);
                                    }
                                }
                            }
                            // Pattern or show-together tags must be expanded through TSDB metadata
                            // to find the actual subjects.
                            if (isPatternAvailable(subject.getTags())) 
                            {
                                // Groups by this one metric and subject so that the metadata lists
                                // each matching subject.
                                SubjectMeasureCtx grpBy = new SubjectMeasureCtx();
                                MeasureCtx measureCtx = new MeasureCtx();
                                measureCtx.setMgType(gctx.getMeasure().getMgType());
                                measureCtx.setMgTypeId(gctx.getMeasure().getMgTypeId());
                                measureCtx.setMg(gctx.getMeasure().getMg());
                                measureCtx.setMgId(gctx.getMeasure().getMgId());
                                // Show-together is cleared, so each subject comes back separately.
                                measureCtx.setShowTogether((short) 0);
                                measureCtx.setMetricIds(new int[]{gctx.getMeasure().getMetricId()});
                                measureCtx.setMetrics(new String[]{gctx.getMeasure().getMetric()});
                                grpBy.setMeasure(measureCtx);
                                grpBy.setSubject(gctx.getSubject());
                                grpBy.setgTags(gctx.getgTags());
                                metaDataReqDTO.setGrpBy(grpBy);
                                //fetching limit from DashboardConfigProperties file for Honeycomb
                                new DashboardConfigProperties();
                                // Limit: with no filter on either the graph context or the data
                                // context, WIDGET_METRICS_LIMIT (default 500) is used; otherwise
                                // the graph context's filter val1, falling back to the data
                                // context's filter val1; the value is cast to short.
                                metaDataReqDTO.setLimit((gctx.getmOpSpec().getFt() == null && dataReqDto.getTsdbCtx().getDataCtx().getFt() == null) ? (short) Integer.parseInt(DashboardConfigProperties.getKeyWordValue("WIDGET_METRICS_LIMIT", "500")) : gctx.getmOpSpec().getFt() == null ? dataReqDto.getTsdbCtx().getDataCtx().getFt().getVal1().shortValue() : gctx.getmOpSpec().getFt().getVal1().shortValue());

                                logger.info("Honeycomb metaDataReqDTO served to TSDB: {}", metaDataReqDTO);
                                CavTSDBBridge cavTsdbBridge = new CavTSDBBridge();
                                // A new bridge is used for each pattern graph context.
                                MetaDataResponseDTO responseObj = cavTsdbBridge.getMetaDataDTO(metaDataReqDTO);
                                logger.info("Honeycomb MetaDataResponseDTO served by TSDB: {}", responseObj);
                                // Each returned metadata subject becomes a cell named by its first
                                // level tag values.
                                for (GroupMetaDataCtx groupMetaDataCtx : responseObj.getGrpMetaData()) 
                                {
                                    for (MetaDataCtx metaDataCtx : groupMetaDataCtx.getMdata()) 
                                    {
                                        // Widget-metric cells also record the metric by name,
                                        // without a value yet.
                                        if (honeyCombReqDTO.isWidgetMetric()) 
                                        {
                                            updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(metaDataCtx.getSubject(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), metaDataCtx.getMeasure().getMetric());
                                        } else 
                                        {
                                            getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(metaDataCtx.getSubject(), honeyCombReqDTO.getLevel()));
                                        }
                                    }
                                }
                            } else 
                            {
                                // Without a pattern the graph context's own tags name the cell.
                                if (honeyCombReqDTO.isWidgetMetric()) 
                                {
                                    updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), gctx.getMeasure().getMetric());
                                } else 
                                {
                                    getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel()));
                                }
                            }
                        }
                    }
                }

            } else if (dataReqDto.getTsdbCtx().getDataCtx() != null && dataReqDto.getTsdbCtx().getDataCtx().getgCtx() != null) 
            {
                // Other op types take one cell per graph context prefix, with no metadata call and
                // no drilldown.
                for (GraphContext gctx : dataReqDto.getTsdbCtx().getDataCtx().getgCtx()) 
                {
                    SubjectContext subject = gctx.getSubject();
                    if (honeyCombReqDTO.isWidgetMetric()) 
                    {
                        updateUniqueHoneyCombMetric(getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel())).getHoneycombMetric(), gctx.getMeasure().getMetric());
                    } else 
                    {
                        getUpdatedHoneycombData(honeyDataList, getUpdatedSubject(subject.getTags(), honeyCombReqDTO.getLevel()));

                    }
                }
            }
        } catch (Exception e) 
        {
            logger.error("Exception: ", e);
        }
        return honeyDataList;
    }

    /**
     * Builds cells from the tier hierarchy (op type 9). Without drilldown, top nodes are chosen by
     * the filter and descended to the requested level; with drilldown, each vector under the
     * drilled subject becomes a cell with the drilldown prefix.
     */
    private List<HoneycombData> getHoneyDataListForAllTiers(List<HoneycombData> honeyDataList, DashboardDataRequestDTO dataReqDto) 
    {

        // Client and application are fixed to "Default" for this hierarchy call.
        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short) 9);
        hierarchicalReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
        hierarchicalReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
        hierarchicalReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
        hierarchicalReqDTO.setClientId("Default");
        hierarchicalReqDTO.setAppId("Default");

        // A drilldown sets the level to the drilldown's level, asks for one level below the
        // drilled subject, and uses its keys and values as fixed tags.
        if (dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown() != null) 
        {
            dataReqDto.getTsdbCtx().getHoneycomb().setLevel(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getLevel());
            hierarchicalReqDTO.setLevels((byte) 1);
            hierarchicalReqDTO.setSubject(getSubjectContext(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown()));
        } else 
        {
            // Without drilldown, the hierarchy starts from the filter's metadata names with every
            // value allowed, levels 0.
            hierarchicalReqDTO.setSubject(getSubjectHoney(dataReqDto.getTsdbCtx().getHoneycomb()));
            hierarchicalReqDTO.setLevels((byte) 0);
        }
        // The unit mask is set before the bridge call, as for other TSDB requests.
        CommonUtility.setUnitMask(hierarchicalReqDTO);
        logger.debug("hierarchicalRequest from LRM: {}", hierarchicalReqDTO);
        CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
        HierarchicalResponseDTO hierarchicalResponse = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);
        CommonUtility.setStatusDataAvailable(hierarchicalResponse);
        if (logger.isDebugEnabled()) 
        {
            logger.debug("hierarchicalResponse from LRM: {}", hierarchicalResponse);
        }
        // The filter value, such as "Tier>Server", is matched as a substring, so a node's metadata
        // counts when it appears anywhere in that text.
        String metaData = dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getValue();
        if (dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown() == null) 
        {
            for (HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) 
            {
                // A top node needs a non-empty vector and must pass the filter: subject 0 needs
                // its metadata inside the filter text, and subject 3 needs its vector to match the
                // pattern input.
                if (hierarchicalNode.getVector() != null && !hierarchicalNode.getVector().equals("") && ((dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getSubject() == 0 && metaData.indexOf(hierarchicalNode.getMetadata()) != -1) || (dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getSubject() == 3 && isValidPattern(hierarchicalNode.getVector(), dataReqDto.getTsdbCtx().getHoneycomb().getFilter().getPatternInput())))) 
                {
                    HoneycombData honeycombData = new HoneycombData();
                    honeycombData.setMetadata(hierarchicalNode.getMetadata());
                    honeycombData.setName(hierarchicalNode.getVector());
                    byte level = dataReqDto.getTsdbCtx().getHoneycomb().getLevel();
                    SubjectTags tag = new SubjectTags();
                    tag.setKey(hierarchicalNode.getMetadata());
                    tag.setValue(hierarchicalNode.getVector());

                    // Descends from this node until keys reach the level, adding cells whose key
                    // appears in the filter text.
                    getUpdatedSubject(honeyDataList, hierarchicalNode.getSubjects(), tag, level, metaData);
                }
            }
        } else 
        {
            for (HierarchicalNodeDTO hierarchicalNode : hierarchicalResponse.getHierarchy()) 
            {
                for (String vector : hierarchicalNode.getVectorList()) 
                {
                    SubjectTags tag = new SubjectTags();
                    // Example: drilldown metadata "Tier", subject "T1" and a node "Server" with
                    // vectors S1 and S2 give cells "T1>S1" and "T1>S2".
                    tag.setKey(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getMetaData() + ">" + hierarchicalNode.getMetadata());
                    tag.setValue(dataReqDto.getTsdbCtx().getHoneycomb().getDrilldown().getSubject() + ">" + vector);

                    // Duplicates are merged by getUpdatedHoneycombData.
                    getUpdatedHoneycombData(honeyDataList, tag);
                }

            }

        }
        return honeyDataList;
    }

    /**
     * Turns the filter value "Tier>Server" into tags (Tier, "ALL", mode 2) and (Server, "ALL",
     * mode 2).
     */
    private SubjectContext getSubjectHoney(HoneycombRequestDTO reqDto) 
    {
        SubjectContext subj = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        // The filter value must be non-null.
        String value[] = reqDto.getFilter().getValue().split(">");
        for (int i = 0; i < value.length; i++) 
        {
            SubjectTags tempSub = new SubjectTags();
            tempSub.setKey(value[i]);
            tempSub.setValue("ALL");
            tempSub.setMode(ALL_MODE);
            tags.add(tempSub);
        }
        subj.setTags(tags);
        return subj;
    }

    /**
     * Pairs drilldown metadata and subject by position as fixed tags (mode 1); "Tier>Server" with
     * "T1>S1" gives Tier=T1 and Server=S1.
     */
    private SubjectContext getSubjectContext(DrillDownHoneyComb drillDown) 
    {
        SubjectContext subj = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        // There must be at least as many subject parts as metadata parts, otherwise index i is out
        // of bounds.
        String value[] = drillDown.getSubject().split(">");
        String keys[] = drillDown.getMetaData().split(">");
        for (int i = 0; i < keys.length; i++) 
        {
            SubjectTags tempSub = new SubjectTags();
            tempSub.setKey(keys[i]);
            tempSub.setValue(value[i]);
            tempSub.setMode(SAME_MODE);
            tags.add(tempSub);
        }
        subj.setTags(tags);
        return subj;
    }

    /**
     * Treats '*' as ".*" and searches anywhere in the text: "T*1" matches "AT91". Other
     * regular-expression characters keep their meaning, and an invalid pattern throws.
     */
    private boolean isValidPattern(String base, String pattern) 
    {
        // find() rather than matches(), so the pattern does not need to cover the whole vector.
        Matcher mtchr = Pattern.compile(pattern.replace("*", ".*")).matcher(base);
        if (mtchr.find()) 
        {
            return true;
        }
        return false;
    }

    /**
     * Recursively extends a tag with each child's metadata and vector until the key has level
     * parts, then adds a cell when that key appears in the filter text; errors are logged and end
     * the walk.
     */
    private void getUpdatedSubject(List<HoneycombData> honeyDataList, List<HierarchicalNodeDTO> hierarchicalNode, SubjectTags tag, byte level, String metaData) 
    {
        try 
        {
            if (hierarchicalNode.size() > 0) 
            {
                for (HierarchicalNodeDTO hierarchical : hierarchicalNode) 
                {
                    SubjectTags tmpTag = new SubjectTags();
                    // At level 1 every child reuses the parent tag unchanged, so the cell is found
                    // again and merged rather than duplicated.
                    if (level == 1) 
                    {
                        tmpTag = tag;
                    } else 
                    {
                        tmpTag.setKey(tag.getKey() + ">" + hierarchical.getMetadata());
                        tmpTag.setValue(tag.getValue() + ">" + hierarchical.getVector());
                    }
                    // Example for level 2: tag Tier/T1 and child Server/S1 give
                    // "Tier>Server"/"T1>S1", two parts, so no further recursion.
                    if (tmpTag.getKey().split(">").length < level) 
                    {
                        getUpdatedSubject(honeyDataList, hierarchical.getSubjects(), tmpTag, level, metaData);
                    } else 
                    {
                        // The full key must appear in the filter text, so "Tier>Server" is
                        // accepted for the filter "Tier>Server>Instance".
                        if (metaData.indexOf(tmpTag.getKey()) != -1) 
                        {
                            getUpdatedHoneycombData(honeyDataList, tmpTag);
                        }
                    }
                }
            }

        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }

    }

    /**
     * Joins the first level tags into one key and value: Tier=T1, Server=S1, Instance=I1 at level
     * 2 give "Tier>Server" and "T1>S1"; level -1 uses all tags.
     */
    private SubjectTags getUpdatedSubject(List<SubjectTags> subject, byte level) 
    {
        SubjectTags tag = new SubjectTags();
        // The level is a byte, so subjects with more than 127 tags do not fit.
        if (level == -1) 
        {
            level = (byte) subject.size();
        }
        try 
        {
            String tmpMetaData = null;
            String tmpSubject = null;
            // A level larger than the tag count throws on get(i); the catch logs it and the tag
            // keeps a null key and value.
            for (int i = 0; i < level; i++) 
            {
                SubjectTags tags = subject.get(i);
                if (tmpMetaData == null && tmpSubject == null) 
                {
                    tmpMetaData = tags.getKey();
                    tmpSubject = tags.getValue();
                } else 
                {
                    tmpMetaData = tmpMetaData + ">" + tags.getKey();
                    tmpSubject = tmpSubject + ">" + tags.getValue();
                }

            }
            tag.setKey(tmpMetaData);
            tag.setValue(tmpSubject);
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }

        return tag;
    }

    /**
     * True for any tag mode above 4, so every show-together mode (128 and up) counts while the
     * plain pattern mode 4 does not.
     */
    private boolean isPatternAvailable(List<SubjectTags> tags) 
    {
        for (SubjectTags subjectTags : tags) 
        {
            if (subjectTags.getMode() > 4) 
            {//check for pattern matching
                return true;
            }
        }
        return false;
    }

    /**
     * Finds or adds a metric by name; equality comes from HoneycombMetric.equals, and a new metric
     * is added to the cell's list and returned.
     */
    private HoneycombMetric updateUniqueHoneyCombMetric(List<HoneycombMetric> honeycombMetric, String metric) 
    {
        HoneycombMetric honeybMetric = new HoneycombMetric();
        try 
        {
            honeybMetric.setMetric(metric);
            // The probe object is added as the new metric when none is found.
            int index = honeycombMetric.indexOf(honeybMetric);
            if (index < 0) 
            {
                honeycombMetric.add(honeybMetric);
            } else 
            {
                honeybMetric = honeycombMetric.get(index);
            }
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }
        return honeybMetric;
    }

    /**
     * Finds or adds a cell named by the tag value with the tag key as metadata; a new cell gets x
     * -1 and y equal to its index in the list, and an existing cell is returned unchanged.
     */
    private HoneycombData getUpdatedHoneycombData(List<HoneycombData> honeyDataList, SubjectTags tags) 
    {
        HoneycombData honeyData = new HoneycombData();
        try 
        {
            honeyData.setName(tags.getValue());
            honeyData.setMetadata(tags.getKey());
            // What counts as the same cell is decided by HoneycombData.equals.
            int index = honeyDataList.indexOf(honeyData);
            // x is set on the probe object only, so when an existing cell is found it keeps its
            // own x.
            honeyData.setX(-1);
            if (index < 0) 
            {
                honeyData.setY(honeyDataList.size());
                honeyDataList.add(honeyData);
            } else 
            {
                honeyData = honeyDataList.get(index);
            }
        } catch (Exception e) 
        {
            logger.error("Exception :", e);
        }
        return honeyData;
    }

    // Returns true when the first node with the given metadata at this level has the given vector
    private boolean updateColorHonecombData(List<HierarchicalNodeDTO> subjectList, String metaData, String name) 
    {
        for (HierarchicalNodeDTO subject : subjectList) 
        {
            if (subject.getMetadata().equals(metaData)) 
            {
                if (subject.getVector().equals(name)) 
                {
                    return true;
                }
                break;
            }
            if (subject.getSubjects().size() > 0) 
            {
                updateColorHonecombData(subject.getSubjects(), metaData, name);
            }

        }
        return false;
    }

    private void addSubjectInHonecombData(List<HierarchicalNodeDTO> subjectList, List<HoneycombData> honeyDataList, StringBuilder metaData, StringBuilder hierarchy) 
    {

        for (HierarchicalNodeDTO subject : subjectList) 
        {
            if (subject.getSubjects().size() == 0) 
            {
                if (metaData.length() > 0) 
                {
                    metaData.append(">");
                    hierarchy.append(">");
                }
                metaData.append(subject.getMetadata());
                hierarchy.append(subject.getVector());
                HoneycombData honeyData = new HoneycombData();
                honeyData.setName(hierarchy.toString());
                honeyData.setMetadata(metaData.toString());
                honeyDataList.add(honeyData);
            } else 
            {
                if (metaData.length() > 0) 
                {
                    metaData.append(">");
                    hierarchy.append(">");
                }
                metaData.append(subject.getMetadata());
                hierarchy.append(subject.getVector());
                addSubjectInHonecombData(subject.getSubjects(), honeyDataList, metaData, hierarchy);
            }
        }
    }

    /**
     * Builds a hierarchical request with an empty subject for the requested levels; group ids are
     * passed only when dataForAll is true. The call goes through TreeServiceImpl rather than the
     * bridge.
     */
    private HierarchicalResponseDTO getHierarchicalResDTO(DashboardDataRequestDTO dataReqDto, String glbMgId, int mgId, byte level, boolean dataForAll) 
    {
        HierarchicalRequestDTO hierarchicalReqDTO = new HierarchicalRequestDTO();
        hierarchicalReqDTO.setOpType((short) 9);
        hierarchicalReqDTO.setTr(dataReqDto.getTsdbCtx().getTr());
        hierarchicalReqDTO.setCctx(dataReqDto.getTsdbCtx().getCctx());
        hierarchicalReqDTO.setDuration(dataReqDto.getTsdbCtx().getDuration());
        hierarchicalReqDTO.setClientId(dataReqDto.getTsdbCtx().getClientId());
        hierarchicalReqDTO.setAppId(dataReqDto.getTsdbCtx().getAppId());
        hierarchicalReqDTO.setLevels(level);
        // Without dataForAll, the hierarchy is not limited to one metric group.
        if (dataForAll) 
        {
            hierarchicalReqDTO.setGlbMgId(glbMgId);
            hierarchicalReqDTO.setMgId(mgId);
        }

        SubjectContext subjectCtx = new SubjectContext();
        List<SubjectTags> tags = new ArrayList<>();
        subjectCtx.setTags(tags);
        hierarchicalReqDTO.setSubject(subjectCtx);
        return new TreeServiceImpl().getHierarchical(hierarchicalReqDTO);
    }

    /**
     * Requests group metadata from the adapter after setting the unit mask and marks data
     * availability on the result.
     */
    @Override
    public GroupMetaDataResponse getGroupMetaDataResponse(GroupMetaDataRequest metaDataReqDTO) 
    {
        logger.info("webDashboardParamDTO = {}", metaDataReqDTO);
        logger.info("request served by TSDB..", metaDataReqDTO);
        CommonUtility.setUnitMask(metaDataReqDTO);
        GroupMetaDataResponse responseObj = tsdbAdapter.getGroupMetaData(metaDataReqDTO);
        CommonUtility.setStatusDataAvailable(responseObj);
        logger.debug("resDTO IN LRM ={}", responseObj);
        return responseObj;
    }

  /**
   * Reads test run status from the tree service and, for the current test run, updates the shared
   * test run details: flag bit 0x10 gives mode "W", otherwise "RU". Status code 110 forces the
   * 0x10 flag.
   */
  @Override
  public TestRunStatusInfoResDTO getTestRunStatusInfo(TestRunStatusInfoReqDTO testRunStatusInfoReqDTO)
  {
    TestRunStatusInfoResDTO responseObj = new TestRunStatusInfoResDTO();
    TreeResponseDTO treeResponseObj = null;
    logger.info("TestRunStatusInfo request DTO = {}", testRunStatusInfoReqDTO);
    // CommonUtility turns the status request into a tree request.
    TreeRequestDTO treeReqDTO = CommonUtility.getTreeReqDTOForTestStatus(testRunStatusInfoReqDTO);
    logger.info("Tree request DTO for TestRunStatusInfo = {}", treeReqDTO);
    CommonUtility.setUnitMask(treeReqDTO);
    CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
    treeResponseObj = cavTSDBBridge.getTreeDTO(treeReqDTO);
    CommonUtility.setStatusDataAvailable(treeResponseObj);
    logger.info("Tree response DTO for TestRunStatusInfo = {}", treeResponseObj);
    // With no status, neither the flags nor the shared test run details are updated.
    if(treeResponseObj.getStatus() != null)
    {
      // Status 110 sets the flag to 0x10; other statuses take the flag returned by the tree.
      if(treeResponseObj.getStatus().getCode() == 110)
        responseObj.setFlag((byte) 0x10);
      else
        responseObj.setFlag(treeResponseObj.getFlagStatus());
      responseObj.setPauseTest(treeResponseObj.isPauseTest());
      responseObj.setTestStatus(treeResponseObj.getTestStatus());
      /*
       * if the waiting flag is set, mark the current test run as waiting, otherwise as running
       */
      TestRunDetailsDTO testRunDetailObj = DashboardServerStartup.testRunDetailsDTO;
      String tr = testRunStatusInfoReqDTO.getTr() + "";
      // Only the run held in DashboardServerStartup.testRunDetailsDTO is updated, and only when
      // its number equals the request's.
      if(testRunDetailObj != null && testRunDetailObj.getTestRun().equals(tr))
      {
        // Example: flag 0x12 has bit 0x10 set, so the mode becomes "W"; 0x02 gives "RU".
        if(((responseObj.getFlag() & 0x10) > 0))
        {
          testRunDetailObj.setTestMode("W");
        }
        else if((responseObj.getFlag() & 0x10) == 0)
        {
          testRunDetailObj.setTestMode("RU");
        }
      }
    }
    // The status is copied even when it is null.
    responseObj.setStatus(treeResponseObj.getStatus());
    return responseObj;
  }

  /**
   * Gets log rows for a graph: it reads the credentials and response header files, runs the log
   * query once or twice depending on the envelope and follow-stream settings, and turns each
   * result into a row with a sequence id, epoch time, the gap to the previous row and a source
   * label. A missing file or an exception leaves a message in the status detail.
   */
  @Override
  public SplunkDataResDTO getSplunkData(SplunkDataReqDTO splunkDataReqDTO)
  {

    // Setting default response

    SplunkDataResDTO splunkDataResDTO = new SplunkDataResDTO();
    SplunkCredentialDTO splunkCredDTO = new SplunkCredentialDTO();

    List<SplunkCmdFileDataResponseDTO> listApp = null,list = null;
    int index = 0;
    boolean merge = false;

    try {

    // Graph and group names are taken from the graph and group IDs with whitespace removed, and
    // the limits and mock mode are set, before the envelope lookup compares them.
    setConfigurationValues(splunkDataReqDTO);

    // Sets the envelope names and filter on the request and marks whether an envelope applies.
    isEnvelopConfigured(splunkDataReqDTO);
    // A non-blank log group means follow-stream mode.
    if(splunkDataReqDTO.getLogGroup() != null && !splunkDataReqDTO.getLogGroup().trim().equals(""))
      splunkDataReqDTO.setFollowStream(true);
    else
      splunkDataReqDTO.setFollowStream(false);
    
    System.out.println(" SplunkRequest ["+splunkDataReqDTO.isSplunkRequest()
        +"],TypeFilter["+splunkDataReqDTO.getTypeFilter()+"],envelopGroupName["+splunkDataReqDTO.getEnvelopGroupName()+"],envelopGraphName["+splunkDataReqDTO.getEnvelopGraphName()+"],nsFilter["+splunkDataReqDTO.getNsFilter()
        +"]"
        + "isFollowStream ["+splunkDataReqDTO.isFollowStream()+"],"
        + "isMockEnabled["+splunkDataReqDTO.isMockEnabled()+"], "
        + "loggroup["+splunkDataReqDTO.getLogGroup()+"],"
        + "logstream ["+splunkDataReqDTO.getLogStream()+"],"
        + "isEnvelopConfigured["+splunkDataReqDTO.isNSEnvelopEnabled()+"],"
        + "followStreamLimit["+splunkDataReqDTO.getFollowStreamLimit()+"] ,  "
        + "startlogSequence ["+splunkDataReqDTO.getStartlogSequence()+"],"
        + "endLogSequence["+splunkDataReqDTO.getEndLogSequence() +"],"
        + "logsequenceId ["+ splunkDataReqDTO.getLogsequenceId() +"], StartTime ["+splunkDataReqDTO.getStarttime()
        +"],EndTime ["+splunkDataReqDTO.getEndtime()+"], Error [" +splunkDataReqDTO.isError()
        +"],Vector ["+splunkDataReqDTO.getVector()+"],Log Mode ["+splunkDataReqDTO.getMode()
        +"],Hierachy ["+splunkDataReqDTO.getMetadata()+"], TestRun [" + splunkDataReqDTO.getTestRun()+"], GroupId ["+splunkDataReqDTO.getGroupID()+"],graphId ["+splunkDataReqDTO.getGraphID()+"],graphName ["+splunkDataReqDTO.getGraphName()+"],groupName ["+splunkDataReqDTO.getGroupName()+"]");

    File splunkCredFile = new File(ConfigFileNames.SPLUNK_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());
    if(splunkCredFile.exists())
    {
      //read the credentials
      splunkCredDTO = (SplunkCredentialDTO) CommonUtils.readJsonFileAndMapToClass(splunkCredDTO, ConfigFileNames.SPLUNK_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());
      // Rows are added only when the header file exists; its content becomes the base response
      // object.
      File splunkHeaderFile = new File(ConfigFileNames.SPLUNK_HEADER_LOG_FILE_NAME.getSplunkConfPath());
      if(splunkHeaderFile.exists())
      {
        //set the Header 
        splunkDataResDTO = (SplunkDataResDTO) CommonUtils.readJsonFileAndMapToClass(splunkDataResDTO, ConfigFileNames.SPLUNK_HEADER_LOG_FILE_NAME.getSplunkConfPath());
        
        // Envelope with follow-stream: the application's own rows are fetched first, then the
        // request switches to the envelope graph and group and fetches again, and the two are
        // merged.
        if(splunkDataReqDTO.isNSEnvelopEnabled() && splunkDataReqDTO.isFollowStream())
        {
          listApp = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
          splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
          splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
          merge = true;
        }
        else if(splunkDataReqDTO.isNSEnvelopEnabled() && !splunkDataReqDTO.isFollowStream())
        {
          // Envelope without follow-stream: only the envelope graph and group are queried.
          splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
          splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
        }
        else {
          // No envelope: the graph and group are queried as requested.
          list = getSplunkResponseObj(splunkDataReqDTO, splunkCredDTO);
        }
        
        // Leaves the envelope names on the request after the query as well.
        if(splunkDataReqDTO.isNSEnvelopEnabled() && !splunkDataReqDTO.isFollowStream())
        {
        splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
        splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
        }
        
        List<SplunkDataResultDTO> data = new ArrayList<>();

        // getSplunkResponseObj returns a list in every case, but lines that Gson maps to null
        // become null elements, which the check below skips.
        if(list != null)
        {
          for(SplunkCmdFileDataResponseDTO obj: list)
          {

            if(obj != null)
            {
              SplunkDataResultDTO resobj = obj.getResult();
              //setting the Key ;_bkt and _cd;
              resobj.setLogsequenceId(resobj.get_bkt()+resobj.get_cd());
              // _time is parsed in UTC with the pattern "yyyy-MM-dd HH:mm:ss.SSS zzz"; a parse
              // failure gives 0.
              try {
                resobj.set_indextime("" + zoneStrToEpocTime_UTC(resobj.get_time(),"yyyy-MM-dd HH:mm:ss.SSS zzz"));
              }catch(Exception e) {
                System.out.println("Splunk Error in getting the _time"+e.getMessage());
                resobj.set_indextime("0");
              }

              // Example: previous 1000 and current 1500 give 500; the first row instead takes the
              // request's previousVal itself as its diff.
              long currVal = Long.parseLong(resobj.get_indextime());
              long previous = splunkDataReqDTO.getPreviousVal();
              long diff = currVal - previous;
              // index counts rows across this call, so only the very first row gets the special
              // diff.
              if(index == 0)
              {
                resobj.setDiff(splunkDataReqDTO.getPreviousVal());
              }else {
                resobj.setDiff(Math.abs(diff));
              }
              index++;
              splunkDataReqDTO.setPreviousVal(currVal);

              //set the source as normalisation of loggroup and logstream
              try {
                // The source reads "LogGroup:<group>,LogStream:<stream>"; an error while building
                // it gives the NA form.
                resobj.setSource("LogGroup:"+resobj.getLog_group()+",LogStream:"+resobj.getLog_stream());
              }catch(Exception e)
              {
                resobj.setSource("LogGroup:NA,LogStream:NA");
              }

              data.add(obj.getResult());

              // The application rows are added once, right after the first envelope row and before
              // the remaining envelope rows.
              if(merge)
              {
                merge = false;
                mergeResponseSplunk(listApp,data,splunkDataReqDTO);
              }
            }
          }
        }
        splunkDataResDTO.setData(data);
      }else {
        // Without the header file, data stays unset and only the status detail explains why.
        splunkDataResDTO.getStatus().setDetailedMsg("Splunk Header File Not Found ");
      }
    }
    else
    {
      // Without the credentials file, no query is run.
      splunkDataResDTO.getStatus().setDetailedMsg("Splunk Credential File Not Found ");
    }
    }catch(Exception e) {
      e.printStackTrace();
      splunkDataResDTO.getStatus().setDetailedMsg("Getting Ecxeption in getting Splunk Data");
    }
    // The table filter flag is copied in every case, including errors.
    splunkDataResDTO.setTableFilter(splunkDataReqDTO.isFilter());
    return splunkDataResDTO;
  }
  /**
   * Adds the application rows to data with the same field normalization; every row's diff is the
   * absolute gap to the previousVal on the request, which is then moved forward.
   */
  public void mergeResponseSplunk(List<SplunkCmdFileDataResponseDTO> listApp,List<SplunkDataResultDTO> data,SplunkDataReqDTO splunkDataReqDTO)
  {
    try {
      if(listApp != null)
      {
        for(SplunkCmdFileDataResponseDTO obj: listApp)
        {
          if(obj != null)
          {
            SplunkDataResultDTO resobj = obj.getResult();
            //setting the Key ;_bkt and _cd;
            resobj.setLogsequenceId(resobj.get_bkt()+resobj.get_cd());
            try {
              resobj.set_indextime("" + zoneStrToEpocTime_UTC(resobj.get_time(),"yyyy-MM-dd HH:mm:ss.SSS zzz"));
            }catch(Exception e) {
              System.out.println("Splunk Error in getting the _time"+e.getMessage());
              resobj.set_indextime("0");
            }

            // Unparseable times count as 0, so their gaps are measured from 0.
            long currVal = Long.parseLong(resobj.get_indextime());
            long previous = splunkDataReqDTO.getPreviousVal();
            long diff = currVal - previous;
            if(diff < 0)
            {
              System.out.println("Time Diff is negative , currVal["+currVal+"],PreviousVal ["+previous+"]");
            }
            // A negative gap is printed and then stored as its absolute value.
            resobj.setDiff(Math.abs(diff));
            splunkDataReqDTO.setPreviousVal(currVal);
            splunkDataReqDTO.setPreviousVal(currVal); 

            //set the source as normalisation of loggroup and logstream
            try {
              resobj.setSource("LogGroup:"+resobj.getLog_group()+",LogStream:"+resobj.getLog_stream());
            }catch(Exception e)
            {
              resobj.setSource("LogGroup:NA,LogStream:NA");
            }

            data.add(obj.getResult());
          }
        }
      }
    }catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Parses the fixed JSON text below into a SplunkCmdFileDataResponseDTO; no shell call or file
   * read is involved.
   */
  public SplunkCmdFileDataResponseDTO getDummyData()
  {   
    String k="{\"preview\":false,\"init_offset\":0,\"messages\":[{\"type\":\"DEBUG\",\"text\":\"base lispy: [ AND index::_internal ]\"},{\"type\":\"DEBUG\",\"text\":\"search context: user=\\\"admin\\\", app=\\\"search\\\", bs-pathname=\\\"/Applications/splunk/etc\\\"\"}],\"results\":[{\"_bkt\":\"_internal~26~6C4FD68A-A664-44BA-A4B1-22759F85DBE2\",\"_cd\":\"26:311977\",\"_indextime\":\"1378940738\",\"_raw\":\"09-11-2013 16:05:37.503 -0700 INFO Metrics - group=tpool, id=indexertpool, qsize=0, workers=6, qwork_units=0\",\"_serial\":\"0\",\"_si\":\"TESTBOX-mbp15.local\\n_internal\",\"_sourcetype\":\"splunkd\",\"_subsecond\":\".503\",\"_time\":\"2013-09-11T16:05:37.503-07:00\",\"host\":\"TESTBOX-mbp15.local\",\"index\":\"_internal\",\"linecount\":\"1\",\"source\":\"/Applications/splunk/var/log/splunk/metrics.log\",\"sourcetype\":\"splunkd\",\"splunk_server\":\"TESTBOX-mbp15.local\"}]}";

    return new Gson().fromJson(k, SplunkCmdFileDataResponseDTO.class);
  }
  /**
   * Runs the log query and parses each output line on its own; lines that cannot be parsed are
   * printed and skipped, and the list is returned even when it is empty.
   */
  public List<SplunkCmdFileDataResponseDTO> getSplunkResponseObj(SplunkDataReqDTO splunkDataReqDTO,SplunkCredentialDTO splunkCredDTO)
  {
    List<SplunkCmdFileDataResponseDTO> dataList = new ArrayList<>();
    Vector vecData = null;
    SplunkCmdFileDataResponseDTO request =null;
    try {
      // The vector is null when the shell call fails; then the list stays empty.
      vecData = getResponseFromShell(splunkDataReqDTO,splunkCredDTO);

      String text = null;
      if(vecData != null)
      {
        Iterator<String> itr = vecData.iterator();

        while(itr.hasNext())
        {
          try {
            text = itr.next();
            // Gson returns null for a blank line, and that null is added to the list.
            request = new Gson().fromJson(text, SplunkCmdFileDataResponseDTO.class);
            dataList.add(request);
          }catch(Exception e)
          {
            System.out.println("Parsing error occured for "+text);
            System.out.println(e.getMessage());
          }
        }
        System.out.println("Splunk: Shell output length is  "+dataList.size());
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return dataList;
  }

  /**
   * Builds the script arguments as space-separated key:value pairs. Credentials are added only
   * when not blank; graph, group, log group, log stream and filter values are wrapped in single
   * quotes; sequence bounds are added only when not 0.
   */
  public static String getShellArguments(SplunkDataReqDTO splunkDataReqDTO,SplunkCredentialDTO splunkCredDTO)
  {
    StringBuilder sb = new StringBuilder();

    try {
      // The base URL is always first, even when null.
      sb.append(" baseurl:");
      sb.append(splunkCredDTO.getBaseurl());

      if(splunkCredDTO.getUsername() != null && !splunkCredDTO.getUsername().trim().equals(""))
      {
        sb.append(" username:");
        sb.append(splunkCredDTO.getUsername());
      }
      if(splunkCredDTO.getPassword() != null && !splunkCredDTO.getPassword().trim().equals("") )
      {
        sb.append(" password:");
        sb.append(splunkCredDTO.getPassword());
      }
    
      // vector and metadata are '>'-separated and paired by position as meta:vector
      try {
        // Metadata and vector are split on '>' and paired by position: "Tier>Server" with "T1>S1"
        // gives " Tier:T1 Server:S1".
        if(splunkDataReqDTO.getVector() != null && splunkDataReqDTO.getMetadata() != null)
        {
          String[] vec = splunkDataReqDTO.getVector().split(">");
          String[] meta = splunkDataReqDTO.getMetadata().split(">");

          // When the counts differ, no pairs are added and a message is printed.
          if(vec != null && meta != null && vec.length == meta.length)
          {
            for(int i=0;i<vec.length;i++)
            {
              sb.append(" ");
              sb.append(meta[i]);
              sb.append(":");
              sb.append(vec[i]);
            }
          }
          else {
            System.out.println("length of vector["+splunkDataReqDTO.getVector()+"] and meta ["+splunkDataReqDTO.getMetadata()+"] are not equal");
          }
        }
      }catch(Exception e)
      {
        System.out.println("Issue while fetching the  vector["+splunkDataReqDTO.getVector()+"] and meta ["+splunkDataReqDTO.getMetadata()+"] ");
        e.printStackTrace();
      }
      // Start, end, mode and error flag are always sent, for example " starttime:100 endtime:200
      // mode:1 error:false".
      sb.append(" starttime:");
      sb.append(splunkDataReqDTO.getStarttime());

      sb.append(" endtime:");
      sb.append(splunkDataReqDTO.getEndtime());

      sb.append(" mode:");
      sb.append(splunkDataReqDTO.getMode());

      sb.append(" error:");
      sb.append(splunkDataReqDTO.isError());
      
      // Quoting keeps a value with spaces as one argument for the script.
      if(splunkDataReqDTO.getGraphName() != null && !splunkDataReqDTO.getGraphName().trim().equals(""))
      {
        sb.append(" graphname:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getGraphName());
        sb.append("'");
      }
      if(splunkDataReqDTO.getGroupName() != null && !splunkDataReqDTO.getGroupName().trim().equals(""))
      {
        sb.append(" groupname:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getGroupName());
        sb.append("'");
      }
      
      // 0 means no start sequence bound.
      if(splunkDataReqDTO.getStartlogSequence() != 0)
      {
        sb.append(" startlogSequence:");
        sb.append(splunkDataReqDTO.getStartlogSequence()) ;
      }
      
      if(splunkDataReqDTO.getEndLogSequence()!=0)
      {
        sb.append(" endLogSequence:");
        sb.append(splunkDataReqDTO.getEndLogSequence()) ;
      }
      
      // Log group and stream narrow follow-stream queries.
      if(splunkDataReqDTO.getLogGroup() != null && !splunkDataReqDTO.getLogGroup().trim().equals(""))
      {
        sb.append(" loggroup:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getLogGroup());
        sb.append("'");
      }
      
      if(splunkDataReqDTO.getLogStream() != null && !splunkDataReqDTO.getLogStream().trim().equals(""))
      {
        sb.append(" logstream:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getLogStream());
        sb.append("'");
      }     
      // The envelope filter is sent only when an envelope applies and the filter is not blank.
      if(splunkDataReqDTO.isNSEnvelopEnabled() && splunkDataReqDTO.getNsFilter() !=null && !splunkDataReqDTO.getNsFilter().trim().equals(""))
      {
        sb.append(" filter:");
        sb.append("'");
        sb.append(splunkDataReqDTO.getNsFilter());
        sb.append("'");
      }

    }catch(Exception e)
    {
      e.printStackTrace();
    }

    return sb.toString();
  }

  
  /**
   * Entry point for running the envelope lookup by hand with sample names.
   */
  public static void main(String[] args) {
    SplunkDataReqDTO splunkDataReqDTO = new SplunkDataReqDTO();
    splunkDataReqDTO.setGraphName("SampleGraph");
    splunkDataReqDTO.setGroupName("SampleGroup");
    isEnvelopConfigured(splunkDataReqDTO);
  }

	/**
	 * Finds the envelope entry for the request's group and graph, stores its envelope names and
	 * filter on the request, and sets the NS envelope flag; the result is false when the file is
	 * missing, empty or has no match.
	 */
	public static boolean isEnvelopConfigured(SplunkDataReqDTO splunkDataReqDTO) {
		
		NFEvelopConfiguration nfLogsEnvelopConf = new NFEvelopConfiguration();
		boolean isConfigured = false;

		try {

			// The configuration file path is fixed by ConfigFileNames.
			File nfLogsEnvFile = new File(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath());
			if (nfLogsEnvFile.exists()) {

				nfLogsEnvelopConf = (NFEvelopConfiguration) CommonUtils.readJsonFileAndMapToClass(nfLogsEnvelopConf, ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath());
				// A file that parses to null, or has no entries, counts as not configured.
				if ((nfLogsEnvelopConf != null) && (nfLogsEnvelopConf.getEnvelopconf() != null) && (nfLogsEnvelopConf.getEnvelopconf().size() != 0)) {
	
					for (Envelopconf envelopObj : nfLogsEnvelopConf.getEnvelopconf()) {
						
						// Entries without an application group name are ignored.
						if (envelopObj.getAppGroupName() == null) {
							continue;
						}
						
						// Whitespace is removed from the entry names so that they compare with the
						// request names, which setConfigurationValues also strips.
						if ((envelopObj.getAppGroupName() != null) && (!(envelopObj.getAppGroupName().trim().equals("")))) {
							envelopObj.setAppGroupName(envelopObj.getAppGroupName().replaceAll("\\s", ""));
						}

						if ((envelopObj.getAppGraphName() != null) && (!(envelopObj.getAppGraphName().trim().equals("")))) {
							envelopObj.setAppGraphName(envelopObj.getAppGraphName().replaceAll("\\s", ""));
						}
						
						// The first entry whose group matches ends the loop, unless it names a
						// graph that does not match, in which case the search continues.
						if (envelopObj.getAppGroupName().equals(splunkDataReqDTO.getGroupName())) {

							// An entry with a graph name applies only to that graph; an entry
							// without one applies to the whole group.
							if ((envelopObj.getAppGraphName() != null) && (!(envelopObj.getAppGraphName().trim().equals("")))) {

								// Example: entry (AppGroup, AppGraph) matches request group
								// "AppGroup" and graph "AppGraph"; for graph "Other" the loop
								// moves to the next entry.
								if (envelopObj.getAppGraphName().equals(splunkDataReqDTO.getGraphName())) {
									isConfigured = true;
									splunkDataReqDTO.setEnvelopGraphName(envelopObj.getEnvelopGraphName());
									splunkDataReqDTO.setEnvelopGroupName(envelopObj.getEnvelopGroupName());
								} else {
									System.out.println("GroupName and GraphName not Matched " + " Groups[" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]" + " Graphs ["
											+ envelopObj.getAppGraphName() + "," + splunkDataReqDTO.getGraphName() + "] ");

									continue;
								}

								// Follow-stream requests (log group set) take the follow-stream
								// filter; others take the plain filter.
								if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
									splunkDataReqDTO.setNsFilter(envelopObj.getFollowStreamFilter());
								} else {
									splunkDataReqDTO.setNsFilter(envelopObj.getFilter());
								}

								System.out.println("GroupName and GraphName Matched " + " Groups[" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]" + " Graphs ["
										+ envelopObj.getAppGraphName() + "," + splunkDataReqDTO.getGraphName() + "] ");

							} else {
								// Group-only entry: the envelope names and filter apply to every
								// graph in the group.
								isConfigured = true;
								splunkDataReqDTO.setEnvelopGraphName(envelopObj.getEnvelopGraphName());
								splunkDataReqDTO.setEnvelopGroupName(envelopObj.getEnvelopGroupName());

								if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
									splunkDataReqDTO.setNsFilter(envelopObj.getFollowStreamFilter());
								} else {
									splunkDataReqDTO.setNsFilter(envelopObj.getFilter());
								}

								System.out.println("Only Group Name matched..." + envelopObj.getAppGroupName() + "..." + splunkDataReqDTO.getGroupName());
							}

							// Stops at the first applicable group match.
							break;
						} else {
							System.out.println("Group Name not matched [" + envelopObj.getAppGroupName() + "," + splunkDataReqDTO.getGroupName() + "]");
						}
					}
				} else {
					System.out.println(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath() + " is empty..");
				}

			} else {
				System.out.println(ConfigFileNames.ENVELOP_NS_CONFIGURATION.getSplunkConfPath() + " is not available..");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The flag on the request is always set from the result, including false after an
		// exception.
		splunkDataReqDTO.setNSEnvelopEnabled(isConfigured);
		return isConfigured;
	}

	/**
	 * Parses text with the given pattern in UTC and returns epoch milliseconds, or 0 on any parse
	 * failure.
	 */
	public static long zoneStrToEpocTime_UTC(String strDate, String formatter) {

		try {
			// withZone gives the formatter a zone that it uses when the text does not fix one.
			DateTimeFormatter dtf = DateTimeFormatter.ofPattern(formatter).withZone(ZoneOffset.UTC);
			ZonedDateTime zdt = ZonedDateTime.parse(strDate, dtf);
			return zdt.toInstant().toEpochMilli();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * Same flow as getSplunkData for the NF source: it reads the NF credentials and header files,
	 * runs one or two queries depending on envelope and follow-stream, and turns every hit of
	 * every response into a row with index, host, tier, time, gap, sequence and source. Each field
	 * is set in its own try so that one missing field does not drop the hit.
	 */
	@Override
	public NFDataResDTO getNFData(SplunkDataReqDTO splunkDataReqDTO) {

		// Configuration and envelope lookup run before follow-stream is decided, as in
		// getSplunkData.
		setConfigurationValues(splunkDataReqDTO);
		isEnvelopConfigured(splunkDataReqDTO);

		// A non-blank log group means follow-stream mode.
		if ((splunkDataReqDTO.getLogGroup() != null) && (!(splunkDataReqDTO.getLogGroup().trim().equals("")))) {
			splunkDataReqDTO.setFollowStream(true);
		} else {
			splunkDataReqDTO.setFollowStream(false);
		}

		System.out.println(" SplunkRequest [" + splunkDataReqDTO.isSplunkRequest() + "]," + "TypeFilter[" + splunkDataReqDTO.getTypeFilter() + "]," + "envelopGroupName[" + splunkDataReqDTO.getEnvelopGroupName()
				+ "]," + "envelopGraphName[" + splunkDataReqDTO.getEnvelopGraphName() + "]," + "nsFilter[" + splunkDataReqDTO.getNsFilter() + "]" + "isFollowStream ["
				+ splunkDataReqDTO.isFollowStream() + "]," + "isMockEnabled[" + splunkDataReqDTO.isMockEnabled() + "], " + "loggroup[" + splunkDataReqDTO.getLogGroup() + "]," + "logstream ["
				+ splunkDataReqDTO.getLogStream() + "]," + "isEnvelopConfigured[" + splunkDataReqDTO.isNSEnvelopEnabled() + "]," + "followStreamLimit[" + splunkDataReqDTO.getFollowStreamLimit() + "] "
				+ ", " + " startlogSequence [" + splunkDataReqDTO.getStartlogSequence() + "]," + "endLogSequence[" + splunkDataReqDTO.getEndLogSequence() + "]," + "logsequenceId ["
				+ splunkDataReqDTO.getLogsequenceId() + "]" + ", " + "StartTime [" + splunkDataReqDTO.getStarttime() + "]," + "EndTime [" + splunkDataReqDTO.getEndtime() + "], " + "Error ["
				+ splunkDataReqDTO.isError() + "]," + "Vector [" + splunkDataReqDTO.getVector() + "]," + "Log Mode [" + splunkDataReqDTO.getMode() + "]," + "Hierachy [" + splunkDataReqDTO.getMetadata()
				+ "]," + " TestRun [" + splunkDataReqDTO.getTestRun() + "]," + " GroupId [" + splunkDataReqDTO.getGroupID() + "]," + "graphId [" + splunkDataReqDTO.getGraphID() + "],"
				+ "graphName [" + splunkDataReqDTO.getGraphName() + "]," + "groupName [" + splunkDataReqDTO.getGroupName() + "]");

		// Defaults used when files are missing: the status message explains the missing file.
		NFDataResDTO nfDataResDTO = new NFDataResDTO();
		SplunkCredentialDTO splunkCredDTO = new SplunkCredentialDTO();
		NFDataResultDTO nfDataResultDTO = null;
		List<NFDataResultDTO> data = new ArrayList<NFDataResultDTO>();
		List<NFCmdFileDataResponseDTO> list = null;
		
		List<NFCmdFileDataResponseDTO> listApp =null;
		int index = 0 ;
		boolean merge = false;
		
		try {

			/* Read credential details from file */
			File splunkCredFile = new File(ConfigFileNames.NF_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath()); 
			// Without the credentials file no query is run.
			if (splunkCredFile.exists()) {

				splunkCredDTO = (SplunkCredentialDTO) CommonUtils.readJsonFileAndMapToClass(splunkCredDTO,ConfigFileNames.NF_CREDENTIAL_LOG_FILE_NAME.getSplunkConfPath());

				File nfHeaderFile = new File(ConfigFileNames.NF_HEADER_LOG_FILE_NAME.getSplunkConfPath());
				// The header file supplies the base response object.
				if (nfHeaderFile.exists()) {
					
					nfDataResDTO = (NFDataResDTO) CommonUtils.readJsonFileAndMapToClass(nfDataResDTO, ConfigFileNames.NF_HEADER_LOG_FILE_NAME.getSplunkConfPath());
					
					// Envelope with follow-stream: the application hits are fetched first, then
					// the envelope hits, and the two are merged.
					if (splunkDataReqDTO.isNSEnvelopEnabled() && (splunkDataReqDTO.isFollowStream())) {
						
						listApp = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
						
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
						merge = true;
					}else if (splunkDataReqDTO.isNSEnvelopEnabled() && (!splunkDataReqDTO.isFollowStream())){
						
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
						
					}else {
						list = getNFResponseObj(splunkDataReqDTO, splunkCredDTO);	
					}
						
					// Leaves the envelope names on the request after the query.
					if (splunkDataReqDTO.isNSEnvelopEnabled()&& (!splunkDataReqDTO.isFollowStream())) {
						splunkDataReqDTO.setGraphName(splunkDataReqDTO.getEnvelopGraphName());
						splunkDataReqDTO.setGroupName(splunkDataReqDTO.getEnvelopGroupName());
					}
					
					
					// getNFResponseObj always returns a list, so this loop needs no null check.
					for (NFCmdFileDataResponseDTO obj : list) {

						List<Respons> resp = obj.getResponses();
						if (resp != null) {

							for (Respons object : resp) {

								// A failure inside one response skips only the rest of that
								// response.
								try {
									Hit hit = object.getHits();
									List<Hit> hits = hit.getHits();
									if (hits != null) {

										for (Hit hitObj : hits) {

											// Null hits are printed and skipped.
											if (hitObj == null) {
												System.out.println("hits is coming null..");
												continue;
											}

											nfDataResultDTO = new NFDataResultDTO();
											try {
												nfDataResultDTO.setIndex(hitObj.get_index());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setIndex " + e.getMessage());
											}

											try {
												nfDataResultDTO.setHost(hitObj.get_source().getServer());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setHost " + e.getMessage());
											}
											
											try {
												nfDataResultDTO.setFp(hitObj.get_source().getFp());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setfp " + e.getMessage());
											}

											try {
												nfDataResultDTO.setTier(hitObj.get_source().getTier());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setTier " + e.getMessage());
											}

											// Timestamps are ISO text such as "...T...Z" and are
											// turned into epoch milliseconds; a failure gives "0".
											try {
												nfDataResultDTO.set_time(hitObj.get_source().getTimestamp());
												nfDataResultDTO.set_indextime("" + zoneStrToEpocTime(hitObj.get_source().getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
												
											} catch (Exception e) {
												System.out.println(e.getMessage());
												e.printStackTrace();
												nfDataResultDTO.set_indextime("0");
											}
											
											// The first hit takes the request's previousVal as its
											// diff; later hits take the absolute gap; previousVal
											// then moves to this hit.
											long currVal = Long.parseLong(nfDataResultDTO.get_indextime());
											long previous = splunkDataReqDTO.getPreviousVal();
											long diff = currVal - previous;
											
											if (index == 0) {// The first hit takes the previous value from the request as its diff
												nfDataResultDTO.setDiff(splunkDataReqDTO.getPreviousVal());	
											}else {
												nfDataResultDTO.setDiff(Math.abs(diff));
											}
											
											index++;
											splunkDataReqDTO.setPreviousVal(currVal);
										
											// Log sequence and id come from the hit's source and
											// id fields.
											try {
												nfDataResultDTO.setLogSequence(hitObj.get_source().getLogsequence());
											} catch (Exception e) {
												System.out.println("Error Occured while setting - setLogSequence" + e.getMessage());
											}

											try {
												nfDataResultDTO.setLogsequenceId(hitObj.get_id());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setLogsequenceId" + e.getMessage());
											}

											try {
												nfDataResultDTO.setSourcetype(hitObj.get_source().getType());
											} catch (Exception e) {
												System.out.println("Error Occured while doing setLogsequenceId" + e.getMessage());
											}

											try {

												// Types starting with the configured typeFilter
												// (from setConfigurationValues) take the group and
												// stream from the nested log fields; other types
												// take them from the top-level fields.
												if ((hitObj.get_source().getType() != null) && (hitObj.get_source().getType().startsWith(splunkDataReqDTO.getTypeFilter()))) {

													nfDataResultDTO.setSource("LogGroup:" + hitObj.get_source().getCloudwatch_logs().getLog_group() + ",LogStream:" + hitObj.get_source().getCloudwatch_logs().getLog_stream());

												} else {
													nfDataResultDTO.setSource("LogGroup:" + hitObj.get_source().getLog_group() + ",LogStream:" + hitObj.get_source().getLog_stream());
												}

											} catch (Exception e) {
												nfDataResultDTO.setSource("LogGroup:NA" + ",LogStream:NA");
											}

											// A hit without a source throws here and is dropped by
											// the response-level catch.
											nfDataResultDTO.set_raw(hitObj.get_source().getMessage());
											
											data.add(nfDataResultDTO);
											
											// The application hits are merged once, right after
											// the first envelope hit.
											if (merge) {
												merge = false;
												mergeResponse (listApp,  data,  splunkDataReqDTO);
												
											}
										}
									}

								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
					// data is set even when empty.
					nfDataResDTO.setData(data);
				} else {
					nfDataResDTO.getStatus().setDetailedMsg("NF Header File Not Found ");
				}

			} else {
				nfDataResDTO.getStatus().setDetailedMsg("NF Credential File Not Found ");
			}

		} catch (Exception e) {
			e.printStackTrace();
			nfDataResDTO.getStatus().setDetailedMsg("Getting Ecxeption in getting NF Data");
		}

		nfDataResDTO.setTableFilter(splunkDataReqDTO.isFilter());
		// The follow-stream limit is returned so that the client can cap follow-stream output.
		nfDataResDTO.setFollowStreamLimit(splunkDataReqDTO.getFollowStreamLimit());

		return nfDataResDTO;
	}
	
	/**
	 * Adds the application hits to data, always taking the source from the nested log fields (NA
	 * on failure), with each gap measured from the previousVal on the request.
	 */
	public static void mergeResponse(List<NFCmdFileDataResponseDTO> listApp, List<NFDataResultDTO> data , SplunkDataReqDTO splunkDataReqDTO) {

		// A null or empty list adds nothing.
		if ((listApp != null) && (listApp.size() > 0)) {

			NFDataResultDTO nfDataResultDTO = null;
			

			for (NFCmdFileDataResponseDTO obj : listApp) {

				List<Respons> resp = obj.getResponses();
				if (resp != null) {

					for (Respons object : resp) {

						try {
							Hit hit = object.getHits();
							List<Hit> hits = hit.getHits();
							if (hits != null) {

								for (Hit hitObj : hits) {

									nfDataResultDTO = new NFDataResultDTO();
									try {
										nfDataResultDTO.setIndex(hitObj.get_index());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setIndex" + e.getMessage());
									}

									try {
										nfDataResultDTO.setHost(hitObj.get_source().getServer());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setHost" + e.getMessage());
									}

									try {
										nfDataResultDTO.set_time(hitObj.get_source().getTimestamp());
										nfDataResultDTO.set_indextime("" + zoneStrToEpocTime(hitObj.get_source().getTimestamp(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"));
										
									} catch (Exception e) {
										System.out.println(e.getMessage());
										e.printStackTrace();
										nfDataResultDTO.set_indextime("0");
									}
									
									// Times that cannot be parsed count as 0.
									long currVal = Long.parseLong(nfDataResultDTO.get_indextime());
									long previous = splunkDataReqDTO.getPreviousVal();
									long diff = currVal - previous;
									if (diff < 0) {
									
										System.out.println("Time Diff is negative , " + "currVal[" + currVal + "]," + "PreviousVal [" + previous + "]");
									}
									
									// The gap is stored as an absolute value and previousVal moves
									// to this hit.
									nfDataResultDTO.setDiff(Math.abs(diff));				
									splunkDataReqDTO.setPreviousVal(currVal);
									
									try {
										nfDataResultDTO.setLogSequence(hitObj.get_source().getLogsequence());
									} catch (Exception e) {
										System.out.println("Error occured while doing setLogSequence" + e.getMessage());
									}
									
									try {
										nfDataResultDTO.setLogsequenceId(hitObj.get_id());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setLogsequenceId " + e.getMessage());
									}
									
									try {  // Follow Stream sourcetype
										nfDataResultDTO.setSourcetype(hitObj.get_source().getType());
									} catch (Exception e) {
										System.out.println("Error Occured while doing setSourcetype " + e.getMessage());
									}
									
									// Follow-stream hits always read the nested group and stream
									// fields.
									try {  // Follow stream log-group and log-stream
										nfDataResultDTO.setSource("LogGroup:"  + hitObj.get_source().getCloudwatch_logs().getLog_group() + ",LogStream:" + hitObj.get_source().getCloudwatch_logs().getLog_stream());
									} catch (Exception e) {
										nfDataResultDTO.setSource("LogGroup:NA" + ",LogStream:NA");
									}
									
									nfDataResultDTO.set_raw(hitObj.get_source().getMessage());
									
									data.add(nfDataResultDTO);
								}
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
	/**
	 * Parses ISO-8601 text with an offset or zone into epoch milliseconds; the formatter argument
	 * is not read, and a failure gives 0.
	 */
	public static long zoneStrToEpocTime(String strDate, String formatter) {
       
		try {
			// ZonedDateTime.parse uses the ISO zoned date-time format.
			ZonedDateTime dt1 = ZonedDateTime.parse(strDate); // String to date
			return dt1.toInstant().toEpochMilli();
		} catch (Exception e) {
			System.out.println("Error occured during zoneStrToEpocTime for " + strDate + " Error: " + e.getMessage());
		}

		return 0;
	}
	
	/**
	 * Returns the lines of a fixed sample output file, chosen by the isSplunkRequest flag, in
	 * place of the shell; a missing file gives an empty vector.
	 */
	public static Vector getMockData(SplunkDataReqDTO splunkDataReqDTO) {

		File file = null;
		FileReader fr = null;
		BufferedReader br = null;
		String line;
		
		Vector vecData =  new Vector();

		try {

			// The two request kinds read different sample files under unifiedConfig.
			if (splunkDataReqDTO.isSplunkRequest()) {
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/dummyOutput_splunk.json");
				System.out.println("Ready to Call Mock for Splunk ....");
			} else {
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/dummyOutput_nf.json");
				System.out.println("Ready to Call Mock for NF ....");
			}

			fr = new FileReader(file);
			br = new BufferedReader(fr);

			// One element per line, just as the shell output is read.
			while ((line = br.readLine()) != null) {
				vecData.add(line);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if (br != null) {
				try {br.close();} catch (Exception e) {}
			}
			if (fr != null) {
				try {fr.close();} catch (Exception e) {}
			}
			br = null;
			fr = null;
		}

		return vecData;
	}

  /**
   * Runs the log query script with the built arguments, or reads the mock file when mock mode is
   * on; the result holds one output line per element, or null when the command fails.
   */
  public static Vector getResponseFromShell(SplunkDataReqDTO splunkDataReqDTO, SplunkCredentialDTO splunkCredDTO) {
    FileReader fr = null;
    BufferedReader br = null;
    CmdExec cmd = null;
    Vector vecData = null;
    try {
      cmd = new CmdExec();
      // The same argument text is logged, after masking, and passed to the script.
      String shellArgs = getShellArguments(splunkDataReqDTO, splunkCredDTO);

      try {
        String logs = shellArgs;
        // The logged copy replaces the word characters after "password:" with asterisks.
        if (logs != null) {
          logs = logs.replaceAll("(password:)+\\w+", "password:*********");
        }
        System.out.println("NF : Ready to Hit the shell cav_log_query.sh " + logs);
      } catch (Exception e) {
      }

      // Mock mode is turned on by DummyMode=1 in setConfigurationValues.
      if (splunkDataReqDTO.isMockEnabled()) {
        vecData = getMockData(splunkDataReqDTO);
      } else {
        vecData = cmd.executeCommandByUserName("cav_log_query.sh", shellArgs, 1, "netstorm", "root", "NFLogs");
      }

      // Only logs how many lines came back.
      if (vecData != null) {
        System.out.println("vecData legth for Shell Output is " + vecData.size());
      } else
        System.out.println("vecData legth for Shell Output null");
    } catch (Exception e) {
      e.printStackTrace();
      return vecData;
    } finally {

      if (br != null) {
        try {
          br.close();
        } catch (Exception ig) {
        }
        ;
      }
      if (fr != null) {
        try {
          fr.close();
        } catch (Exception ig) {
        }
        ;
      }
      br = null;
      fr = null;
    }
    return vecData;
  }

  /**
   * Runs the log query and keeps the multi-search response from each JSON line; lines that fail to
   * parse, or that parse to null, are printed and skipped.
   */
  public List<NFCmdFileDataResponseDTO> getNFResponseObj(SplunkDataReqDTO splunkDataReqDTO, SplunkCredentialDTO splunkCredDTO) {
    List<NFCmdFileDataResponseDTO> dataList = new ArrayList<NFCmdFileDataResponseDTO>();
    CmdFileDataResponseDTO request = null;
    Vector vecData = null;
    String text = null;
    try {
      vecData = getResponseFromShell(splunkDataReqDTO, splunkCredDTO);
      if (vecData != null) {
        Iterator<String> itr = vecData.iterator();
        while (itr.hasNext()) {
          try {
            text = itr.next();
            // Each line is a wrapper whose multi-search response holds the hits.
            request = new Gson().fromJson(text, CmdFileDataResponseDTO.class);
            // A blank line parses to null and throws here, and the catch skips it.
            dataList.add(request.getMultiSearchResponse());
          } catch (Exception e) {
            System.out.println("parsing error occured for below " + text);
            System.out.println(e.getMessage());
            continue;
          }
        }
        System.out.println("NF : Shell output length is  " + dataList.size());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dataList;
  }

  /**
   * Prepares a log request: the follow-stream limit (default 200) and the type filter (default
   * "cloudwatch_") come from configuration; graph and group names are taken from the graph and
   * group IDs with whitespace removed; DummyMode 1 turns on mock output.
   */
  private static void setConfigurationValues(SplunkDataReqDTO splunkDataReqDTO) {
    String meta = "NA>NA";
    String groupName = null;
    String graphName = null;
    int followStreamLimit = 200;
    int dummyMode = 0;
    String typeFilter = "cloudwatch_";

    try {
      // A non-numeric limit is printed and the default 200 is kept.
      followStreamLimit = Integer.parseInt(Config.getIntValue("followStreamLimit", "200"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    splunkDataReqDTO.setFollowStreamLimit(followStreamLimit);

    try {
      typeFilter = Config.getIntValue("typeFilter", "cloudwatch_");
    } catch (Exception e) {
      e.printStackTrace();
    }
    splunkDataReqDTO.setTypeFilter(typeFilter);
    try {
      splunkDataReqDTO.setMetadata(splunkDataReqDTO.getMetadata());
      // The names are overwritten with the IDs: graph ID "CPU Usage" becomes the name "CPUUsage".
      graphName = splunkDataReqDTO.getGraphID();
      groupName = splunkDataReqDTO.getGroupID();
      if (graphName != null) {
        graphName = graphName.replaceAll("\\s", "");
      }
      if (groupName != null) {
        groupName = groupName.replaceAll("\\s", "");
      }
      splunkDataReqDTO.setGraphName(graphName);
      splunkDataReqDTO.setGroupName(groupName);

      try {
        dummyMode = Integer.parseInt(Config.getIntValue("DummyMode", "0"));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      // Only 1 turns mock mode on; any other value leaves the request's flag unchanged.
      if (dummyMode == 1) {
        splunkDataReqDTO.setMockEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Lists dashboards under <root>/dashboards whose stored attributes match any of the requested
   * attributes; errors are logged and give an empty list.
   */
  @Override
  public PageDasboardAttrResponseDTO getListBasedOnAttributes(List<MAttrCtx> mAttr){
    PageDasboardAttrResponseDTO response = new PageDasboardAttrResponseDTO();
    try {
     List<DashboardDirectoryInfo> matchedList = new ArrayList();
     int count = 0;
     // The path is the configured root plus "/dashboards".
     File dashboardPath = new File(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath()+ "/dashboards");
     
     logger.debug("dasssshh -- {}",dashboardPath);
     // Fills matchedList in walk order.
     matchedList = getListOfMatchedDashboards(matchedList,dashboardPath,mAttr);
     
     response.setDashboardList(matchedList);
    }catch(Exception e){
      logger.error("Exception: {}",e);
    }
    return response;
  }
  
  /**
   * Visits every file below the folder depth-first and checks each one; an unreadable folder
   * throws and the catch ends the walk with what has been found so far.
   */
  public List<DashboardDirectoryInfo> getListOfMatchedDashboards(List<DashboardDirectoryInfo> matchedList, File dashboardPath, List<MAttrCtx> mgAttr){
    try{
      if (dashboardPath.isDirectory()) {
        for (File file : dashboardPath.listFiles()) {
          getListOfMatchedDashboards(matchedList,file,mgAttr);
        }
      }else{
        // Folders are never checked themselves.
        checkIfMatching(dashboardPath,matchedList,mgAttr);
      }
    }catch(Exception e){
      logger.error("Exception : {}",e);
    }
   return matchedList;
  }

  /**
   * Adds one entry for a dashboard file when any of its attributes equals any requested attribute,
   * comparing toString() text without case. The first match returns at once, so each file is added
   * at most once.
   */
  public List<DashboardDirectoryInfo> checkIfMatching(File file, List<DashboardDirectoryInfo> matchedList, List<MAttrCtx> mgAttr){
      String fileName = file.getName();
      String fileAbsolutePath = file.getAbsolutePath();
      // Dates here use yyyy-MM-dd HH:mm:ss, unlike the MM/dd/yy form used in getNewDashboardLists.
      SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      DashboardDTO dashboardJsonDTOObj = DashboardUtils.readDashboardJsonFile(fileAbsolutePath);
      logger.debug("DashboardDTO :{}",dashboardJsonDTOObj);
      boolean isToAddFav;
      // Files that fail to parse or have no attributes are not checked.
      if(dashboardJsonDTOObj != null && dashboardJsonDTOObj.getMattr()!= null && dashboardJsonDTOObj.getMattr().size()>0){
        for(int i=0; i<dashboardJsonDTOObj.getMattr().size();i++){
          for(int j=0; j<mgAttr.size();j++ ){
           logger.debug("mgAttr.get({})-- > {}",j,mgAttr.get(j));
              logger.debug("this is dashboardJsonDTOObj.getMattr().get(i).toString() --> {}",dashboardJsonDTOObj.getMattr().get(i).toString());
              logger.debug("mgAttr.get(j).toString() --> {}",mgAttr.get(j).toString());
              if((dashboardJsonDTOObj.getMattr().get(i).toString()).equalsIgnoreCase(mgAttr.get(j).toString())){
                  logger.debug("dashboardJsonDTOObj.getGlobalFavCtx().getFavRelPath() -- > {}",dashboardJsonDTOObj.getGlobalFavCtx().getFavRelPath());
                  DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
                  
                  // The relative path is built with multi-DC off.
                  String fileRelativePath = DashboardUtils.getRelPathForNewDashboard(fileAbsolutePath, false);
                  logger.debug("fileRelativePath-- > {}",fileRelativePath);

                  isToAddFav = true;


                  String nodeName = fileName;

                  // Same folder rule as getNewDashboardLists: "team/Sales.json" gives "/<root
                  // name>/team".
                  boolean inInsideParentFolder = fileRelativePath.contains("/") ? true : false;
                  String dashboardPath = "/"+ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();
                  if (inInsideParentFolder) {
                    String[] arrOfStr = fileRelativePath.split("/" + nodeName);
                    if (arrOfStr.length > 0) {
                      dashboardPath = dashboardPath+"/"+arrOfStr[0];
                    }
                  }

                  String dashboardPathWithName = dashboardPath + "/" + nodeName;
                  logger.debug("dashboardPathWithName-- > {}",dashboardPathWithName);
                  // The mapping is keyed by name without .json plus the dashboard path.
                  DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey((nodeName).replace(".json", "").trim(), dashboardPath));
                  // A matching file whose name does not end in .json is not added, but the check
                  // still stops at the match.
                  if (isToAddFav && nodeName.endsWith(".json")) {
                    nodeName = nodeName.replace(".json", "").trim();
                    DashboardDirectoryState ddstate = new DashboardDirectoryState();
                    ddstate.setPath(dashboardPath);
                    ddInfo.setState(ddstate);
                    ddInfo.setId(nodeName);
                    ddInfo.setLabel(nodeName);
                    ddInfo.setIcon("");
                    ddInfo.setTitle(nodeName);
                    if (map != null) {
                      ddInfo.setPath(map.getPath());
                      String creationDate = map.getCreationDate();
                      // A mapping date that contains ':' is shown as stored; otherwise makeFormat
                      // tries to convert it, and the raw text is used if that fails.
                      if (creationDate != null && creationDate.indexOf(":") > -1) {
                        ddInfo.setCreationDate(creationDate);
                      } else {
                        String newFormat = makeFormat(creationDate, dt);
                        if (newFormat == null) {
                          ddInfo.setCreationDate(creationDate);
                        } else {
                          ddInfo.setCreationDate(newFormat);
                        }
                      }
                      ddInfo.setOwner(map.getOwner());
                      ddInfo.setFrequency(String.valueOf(map.getFrequency()));
                      ddInfo.setAccess(String.valueOf(map.getAccess()));
                    } else {
                      ddInfo.setCreationDate(dt.format(new Date(file.lastModified())));
                    }
                    ddInfo.setModified(dt.format(new Date(file.lastModified())));
                   logger.debug("ddInfo-- > {}",ddInfo);
                    matchedList.add(ddInfo);
                  }
                  
                  // Returning here stops after the first matching attribute pair.
                  return matchedList;
              }
          }
        }
      }
      logger.info("matchedList -- {}",matchedList);
    return matchedList;
  }
  

  /*
   * Reads the group/graph threshold entries from graphRankAndScoreMetaData.json.
   * */
  public static List<DashboardWidgetTypeTableGroupGraphScore> getRankAndScoreConfiguration() {
    // The score file must be a JSON array of objects with groupId, graphId and threshold, such as
    // {"groupId":10,"graphId":2,"threshold":80.5}.
    String tabularStatsPath = Config.getWorkPath()+"/webapps/sys/webdashboard/graphRankAndScoreMetaData.json";
    // A missing file is logged and gives null.
    if (new File(tabularStatsPath).exists() == false) {
      logger.error("Exception JSON category file not exist in path: {}", tabularStatsPath);
      return null;
    }
    // Try-with-resources closes the reader whatever happens.
    try (JsonReader reader = new JsonReader(new FileReader(tabularStatsPath))) {
      JsonParser jsonParser = new JsonParser();
      
      List<DashboardWidgetTypeTableGroupGraphScore> arrRankAndScoreStatList = new ArrayList<DashboardWidgetTypeTableGroupGraphScore>();
      
      // A top level that is not an array throws on the cast and gives null.
      JsonArray arrRankStatsInfo = (JsonArray) jsonParser.parse(reader);
      for (int i = 0; i < arrRankStatsInfo.size(); i++) {
        JsonObject obj = arrRankStatsInfo.get(i).getAsJsonObject();
        DashboardWidgetTypeTableGroupGraphScore rankAndScoreStatsDTO = new DashboardWidgetTypeTableGroupGraphScore();
        // A missing key throws, and the whole list is discarded.
        rankAndScoreStatsDTO.setGroupId(obj.get("groupId").getAsInt());
        rankAndScoreStatsDTO.setGraphId(obj.get("graphId").getAsInt());
        rankAndScoreStatsDTO.setThreshold(obj.get("threshold").getAsDouble());
        arrRankAndScoreStatList.add(rankAndScoreStatsDTO);
      }
      return arrRankAndScoreStatList;
    } catch (Exception e) {
      logger.error("Exception: {}" , e);
      return null;
    }

  }

  /**
   * Describes the test run for SaaS: cmt flag, number, mode, start time (text and milliseconds)
   * and, for runs not in mode "RU", an end time. Without a test run, testRun is "-1".
   */
  @Override
  public Map<String, Object> getDefaultTestRunForSaas() {
    Map<String, Object> result = new HashMap<>();
    TestRunDetailsDTO testRunDetailsDTO;
    
    try {
      // CommonUtility chooses the run for this environment.
      testRunDetailsDTO = CommonUtility.getTestRunDetailsObjForSaas();
      if (testRunDetailsDTO != null) {
        boolean cmt = false;
        // Only type "str", ignoring case, makes cmt true.
        if (testRunDetailsDTO.getTestRunType() != null) {
          if(testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
            cmt = true;
          }
        }
        result.put("cmt", cmt + "");
        result.put("testRun", testRunDetailsDTO.getTestRun());
        result.put("testMode", testRunDetailsDTO.getTestMode());
        result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
        // The start text is read in the MM/dd/yy HH:mm:ss form.
        result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) + "");

        // The end is start ms + run ms, stored as a Long rather than a String, so the map mixes
        // value types.
        if(!testRunDetailsDTO.getTestMode().equalsIgnoreCase("RU")){
          result.put("testEndTime", testRunDetailsDTO.getStartTimeInMS() + testRunDetailsDTO.getRunTimeInMS());
        }
       
      } else {
        result.put("testRun", "-1");
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }

    return result;
  }
  
  /**
   * Posts the metadata request to the node endpoint built from the data center base URL and parses
   * the reply; a blank base URL gives null, and any failure is logged and gives null, which
   * evaluateGlobalRule treats as a reason to fall back.
   */
  @SuppressWarnings("unused")
  private MetaDataResponseDTO getMetaDataResponseFromNode(MetaDataRequestDTO reqDto) {
    
    String metaDataCallUrl = null;
    String payload = null;
    
    // Read from the DCInfoDTO singleton each time.
    String baseUrl = DCInfoDTO.getInstance().getBaseUrl();

    MetaDataResponseDTO response = null;
    try {
      logger.debug("baseUrl  ={}",baseUrl);
      if (baseUrl != null && !(baseUrl.equals(""))) {

        // Endpoint under the base URL for metadata from all nodes.
        metaDataCallUrl = baseUrl + "/node/ALL/DashboardServer/v2/web/dashboard/metaData";
        payload = ServiceUtils.convertTOJSON(reqDto);
        
        String metaDataResponse = CommonUtility.postRequest(metaDataCallUrl, payload);
        Gson gson = new Gson();
        // A reply that Gson cannot map throws and gives null.
        response = gson.fromJson(metaDataResponse, MetaDataResponseDTO.class);
      }
 
    } catch (Exception ex) {
      logger.error("Error in getting reponse of metaDataCallFromNode = ", ex);
      return null;
    }
    return response;
  }
  
  /**
   * Reads the geo-map json file and maps country, state, city and store names to their ids.
   * 
   * @return contains geoMapJsonData 
   */
  @Override
  public HashMap<String, String> getGeoMapJsonData(){
   
    // Flattens the geo map file into one map from name to id for countries, states, cities and
    // stores; a missing file or empty data gives an empty map.
    HashMap <String, String> geoMapJsonDataMap = new HashMap();
    
    CountryList countryListDTO = new CountryList();
    File geoMapJsonDataFile = new File(ConfigFileNames.GEO_MAP_JSON_DATA_FILE_NAME.getGeoMapJSONDataPath());
    // Without the file nothing is read.
    if(geoMapJsonDataFile.exists()){
      countryListDTO = (CountryList) CommonUtils.readJsonFileAndMapToClass(countryListDTO, ConfigFileNames.GEO_MAP_JSON_DATA_FILE_NAME.getGeoMapJSONDataPath());
      
      // Each level is skipped when its list is null or empty.
      if(countryListDTO != null && countryListDTO.getCountryList() != null && countryListDTO.getCountryList().size() > 0){
        
        for(int i=0; i<countryListDTO.getCountryList().size(); i++){
          
          CountryList.Country country = countryListDTO.getCountryList().get(i);
          
          if(country != null){
            
            String countryName =country.getCountryName();
            String countryId = country.getId();
            
            // Entries whose name or id is null are skipped.
            if(countryName != null && countryId != null)
              geoMapJsonDataMap.put(countryName, countryId);
            
            ArrayList<CountryList.Country.State> stateList = country.getStateList();
            
            if(stateList != null && stateList.size() > 0){
              
              for(int j=0; j<stateList.size(); j++){
                
                CountryList.Country.State state = stateList.get(j);
                
                if(state != null){
                  
                  String stateName =state.getStateName();
                  String stateId = state.getId();
                  
                  if(stateName != null && stateId != null)
                    geoMapJsonDataMap.put(stateName, stateId);
                  
                  ArrayList<CountryList.Country.State.City> cityList = state.getCityList();
                  
                  if(cityList != null && cityList.size() > 0){
                    
                    for(int k=0; k<cityList.size(); k++){
                      
                      CountryList.Country.State.City city = cityList.get(k);
                      
                      if(city != null){
                        
                        String cityName =city.getCityName();
                        String cityId = city.getId();
                        
                        if(cityName != null && cityId != null)
                          geoMapJsonDataMap.put(cityName, cityId);
                        
                        ArrayList<CountryList.Country.State.City.Store> storeList = city.getStoreList();
                        
                        if(storeList != null && storeList.size() > 0){
                          
                          for(int l=0; l<storeList.size(); l++){
                            
                            CountryList.Country.State.City.Store store = storeList.get(l);
                            
                            if(store != null){
                              
                              String storeName = store.getStoreName();
                              String storeId = store.getId();
                              
                              // Names share one map, so a name seen again later, at any level,
                              // replaces the earlier id.
                              if(storeName != null && storeId != null)
                                geoMapJsonDataMap.put(storeName, storeId);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return geoMapJsonDataMap;
  }
  
  /*
   * Reads the geo location region mappings from GeoLocationRegionMappings.json.
   */
  @SuppressWarnings("unused")
  @Override
  public List<Map<String, String>> getRegionInformation(){
    // Fixed file under <work>/hpd/rum/config.
    String REGION_CONFIG_FILE_NAME = "GeoLocationRegionMappings.json";
    String REGION_CONFIG_FILE_PATH = Config.getWorkPath() + "/hpd/rum/config/" + REGION_CONFIG_FILE_NAME;
    BufferedReader bufferedReader = null;
    List<Map<String, String>> regionList = new ArrayList<>();
    Gson gson = new Gson();

    // Try-with-resources closes the reader; read errors are logged and the empty list is returned.
    try(BufferedReader reader = new BufferedReader(new FileReader(REGION_CONFIG_FILE_PATH))){
      bufferedReader = reader;
      // Each element becomes a String-to-String map; Gson returns null for an empty file, so the
      // result can be null.
      regionList = gson.fromJson(bufferedReader, new TypeToken<List<Map<String, String>>>() {
      }.getType());
    } catch (IOException ioe) {
      logger.error("Error in getting region information from file = {}", REGION_CONFIG_FILE_PATH, ioe);
    } catch (Exception e) {
      logger.error("Unexpected error processing region file = {}", REGION_CONFIG_FILE_PATH, e);
  }
  return regionList;
  }
/**
 * Updates a dashboard document chosen by the first id in the request rather than by name, renames
 * scheduled report templates when an edit changes the name, and writes the matching audit entry.
 * Unlike saveUpdateDashboardJsonData it does not call DashboardUtils.mapDashboardData. Statuses:
 * 211 saved, 223 mapping entry, 504/212 failed, 500/212 exception.
 */
public Status editDashboardJson(DashboardLoadRequestDTO updatedDashboardDTO) {
		
		try {
			
			updatedDashboardDTO.getTr();
			updatedDashboardDTO.getCctx().getCck();
			String userName=updatedDashboardDTO.getCctx().getU();
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
			
			// The path is built from the dashboard root and request path for the rename logic.
			String dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			String dashboardNameWithRelPath = dashboardRelPath + "/" + dashboardName.trim() + ".json";
			
			updatedDashboardDTO.getCctx().getProdType();
                        // productKey goes into the audit entry.
                        String productKey= updatedDashboardDTO.getCctx().getPk();
			
			
			
			DashboardDTO savingDashboardJsonDTO = new DashboardDTO();
			savingDashboardJsonDTO = updatedDashboardDTO.getFavCtx().getFavDetailCtx();
			
			logger.debug("inside saveUpdate DTO{}", savingDashboardJsonDTO);
			
			/*
			 *  set dashboard name in DTO to key globalFavCtx:favName
			 *  and path of dashboard for key globalFavCtx:favRelPath  
			 */
			
			if(dashboardName != null || dashboardName != "") {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavName(dashboardName);
			}
			
			if(dashboardPath != null || dashboardPath != "") {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavRelPath(dashboardPath);
			}
			
			if (savingDashboardJsonDTO == null && updatedDashboardDTO.getOpType() != DashboardOperations.UPDATE_DASHBOARD_MAPPING.value()) {
				return new Status(504,212,"EXCEPTION_IN_DASHBOARD_SAVING" , "Error while saving dashboard"); 
				
			}
			
			/*
			 * If the dashboard has no created date yet, or comes from the SAVE or COPY dashboard operations,
			 * set the created date to the current date and time
			 */
			
			if(savingDashboardJsonDTO.getCreatedDate() == null || savingDashboardJsonDTO.getCreatedDate().equalsIgnoreCase("na") ||
				updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value() || updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
					long currentTime = System.currentTimeMillis();
					String currentDateTimeInStr = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM/dd/yy HH:mm:ss", null);
					savingDashboardJsonDTO.setCreatedDate(currentDateTimeInStr);
			}	
				
			/*	
			 * Schedule tasks need the template renamed in the task list,
			 * only when the dashboard name is edited
			 */
				
			if(updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value() && updatedDashboardDTO.getFavCtx().getOldfavNameCtx() != null){
				String oldDashboardName = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getName();
				String oldDashboardPath = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getPath();
				String oldDashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + oldDashboardPath;
				String oldDashboardNameWithRelPath = oldDashboardRelPath + "/" + oldDashboardName.trim() + ".json";
								
				/*
				 *  put request parameters in key value pairs 
				 */
			    
				if(!oldDashboardName.equals(dashboardName)) {
					Map<String, List<String>> queryParameters = new HashMap<>();
					queryParameters.put("taskType", Collections.singletonList("ReportTask"));
					queryParameters.put("source", Arrays.asList("crq.templateName", getTemplateName(oldDashboardName, oldDashboardPath)));
					queryParameters.put("target", Arrays.asList("crq.templateName", getTemplateName(dashboardName, dashboardPath)));
					
					/*
					 * Call schedule service to change template name in TM-> to keep the connection from this dashboard name
					 */
					
					CavScheduleService scheduleService = new CavScheduleServiceImpl();
					scheduleService.updateScheduleTask(queryParameters);
				}
			}
			
			/* Update dashboard in the repository */
			
			boolean isSavedSuccess = false;
			
			// The repository for dashboard documents, as used by save and delete.
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			
			// The request's id list must be non-null and non-empty; a null list gives 500/212.
			JSONObject prevDocument = crudRepository.findById(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), updatedDashboardDTO.getId().get(0), null);
			
			savingDashboardJsonDTO.setModifiedDate(System.currentTimeMillis());
			
			// An existing document is updated in place under the same id.
			if(!prevDocument.isEmpty()) {
				JSONObject editRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), updatedDashboardDTO.getId().get(0), ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
				if(Boolean.parseBoolean(editRes.get("status").toString())) {
					isSavedSuccess = true;
				}
				logger.fatal("insert dashboard in Mongo response Object: " + editRes);
				
			} else {
				new ObjectMapper();
				
				JSONObject prevDashboardJson = (JSONObject) prevDocument.get(0);
				JSONObject idObject = (JSONObject) prevDashboardJson.get("_id");
				
				String dashboardID = idObject.get("$oid").toString();
				
				JSONObject updateRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), dashboardID, ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
				if(Boolean.parseBoolean(updateRes.get("status").toString())) {
					isSavedSuccess = true;
					
				}
			}
			
			// The audit entry follows the operation type; a mapping operation returns 223.
			if(isSavedSuccess) {
				if(updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()){
					CavAuditLogger.log(3, userName, productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Edit"),
                ActivityName.FAV_EDIT.getActivityName(), "Dashboard '" + dashboardName +
                                "' is edited successfully"); 
				}else if(updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()){
					CavAuditLogger.log(3, userName, productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Copy"),
                ActivityName.FAV_COPY.getActivityName(), "Dashboard '" + dashboardName +
                                "' is copied successfully");
				}else if(updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD.value()){
					CavAuditLogger.log(3, userName, productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Update"),
                ActivityName.FAV_UPDATE.getActivityName(), "Dashboard '" + dashboardName +
                                "' is updated successfully");
				}else if(updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value()){
					CavAuditLogger.log(3, userName, productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Save"),
                ActivityName.FAV_ADD.getActivityName(), "Dashboard '" + dashboardName +
                                "' is saved Successfully");
				}else if(updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD_MAPPING.value()){
					CavAuditLogger.log(3, userName, productKey,rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "Mapping"),
                  ActivityName.FAV_MAPPING_ENTRY.getActivityName(), "Dashboard '" + dashboardName +
                                  "' is saved in Mapping file Successfully");
					// Mapping operations stop here with their own code.
					return new Status(200,223,"SUCCESSFULLY_ENTRY_IN_DASHBOARD_MAPPING_FILE_FOR_IMPORT" , "Successfully Entry in Dashboard Mapping File For Import");
				}
				return new Status(200,211,"DASHBOARD_SUCCESSFULY_SAVED" , "Dashboard is saved successfully");
			} else {
				return new Status(504,212,"EXCEPTION_IN_DASHBOARD_SAVING" , "Error while saving dashboard");
			}
		}
		catch (Exception e) {
			return new Status(500,212,"EXCEPTION_IN_DASHBOARD_SAVING" , e.toString());
		}
		
	}
		/*
	 * Uploading files
	 * Default upload location : work path
	 */
		
	@Override
	public HashMap<String,Object> uploadFile(@QueryParam("destination") String destiPath, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse)
	{
		// Result map with the status under the key "status".
		HashMap<String,Object> result = new HashMap<String,Object>();
	  	 try{
                        // Only the split is kept from the destination here; the path itself is
                        // used below.
                        String[] splitPath = destiPath != null ? destiPath.split("/") : new String[0];
                        String userName = "";
                        if (splitPath.length>5){
                          userName=splitPath[5];
                        }
			// An empty or null destination falls back to the work path.
			String uploadedFileLocation = "";
			if(destiPath!=null && !destiPath.trim().equals(""))
				uploadedFileLocation = destiPath;
			else
				uploadedFileLocation = Config.getWorkPath();
			// The multipart request is parsed and written by getFileDataFromFile; a 415 reply
			// means a file type was refused.
			Response resp = getFileDataFromFile(httpServletRequest, httpServletResponse,uploadedFileLocation);
			Status status = new Status();
			String fileNameList = (String)resp.getEntity();
                        
                        // The allowed types in the message are the VaildExtensionForUpload
                        // constant names in lower case, joined by ", ".
                        String validExtensions = Arrays.stream(VaildExtensionForUpload.values())
                                                    .map(Enum::name)   // <== for enum only
                                                    .map(String::toLowerCase)
                                                    .collect(Collectors.joining(", "));
			// Refused files give code 415 with the allowed list; files written earlier in the same
			// request stay on disk.
			if(resp.getStatus()==415){
				status.setCode(resp.getStatus());
				status.setMsg("Unsupported media type, Allowed types are: "+validExtensions);
                                
			}else{
                        try {
                          // The destination's modification time is set to now after a successful
                          // upload.
                          File changeModifiedDate = new File(uploadedFileLocation);
                          changeModifiedDate.setLastModified((new Date()).getTime());
                        } catch (Exception e) {
                          logger.error("Error while set last modified date time {} ", e);
                        }
                        
			// Code 0 means success.
			status.setCode(0);
			status.setMsg("File uploaded successfully");
                        }
			
			
			result.put("status", status);
			return result;
		}catch (Exception e){
			e.printStackTrace();
			Status status = new Status();
			status.setCode(401);
			status.setMsg("Error in uploading file");
			result.put("status", status);
			return result;
		}
	}
		
	/**
	 * Writes each uploaded file to the destination after checking its extension and that the path
	 * stays inside the folder, changes ownership and permissions, and extracts .zip, .tar.gz and
	 * .tar archives unless the folder is a named scenario folder. Returns "success|<names>," on
	 * success or a 415 response at the first refused type; other errors are raised as IOException.
	 */
	public Response getFileDataFromFile (HttpServletRequest request, HttpServletResponse response,String destinationPath) throws ServletException, IOException
	{
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		ServletOutputStream out = null;
		String fileNameList = "";
		

		try {
			// Commons FileUpload parses every form part before any file is written.
			List items = upload.parseRequest(request);
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();

				// Parts without a file name, such as form fields, are skipped.
				String fileName = item.getName();
				if(fileName == null)
				continue;

				fileName = fileName.trim();
                                if (fileName != null) {
                                  try {
                                    // The extension is the text after the last '.', in upper case:
                                    // "a.csv" gives "CSV".
                                    String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toUpperCase();
                                    // Any name containing "yaml" uses the text from "yaml" onward,
                                    // so "x.yaml" gives "YAML".
                                    if (fileName.contains("yaml")) {
                                      fileExt = fileName.substring(fileName.indexOf("yaml")).toUpperCase();
                                    }
                                    // For "b.tar.gz", the text from "tar.gz" up to ".gz" gives
                                    // "TAR".
                                    if (fileName.endsWith("tar.gz")) {
                                      fileExt = fileName.substring(fileName.indexOf("tar.gz"), fileName.indexOf(".gz")).toUpperCase();
                                    }
                                    // valueOf throws for an extension that is not a constant,
                                    // which leads to the 415 reply.
                                    VaildExtensionForUpload enumObj = VaildExtensionForUpload.valueOf(fileExt);
                                    Log.debugLogAlways("DashboardServiceImpl", "getFileDataFromFile", " -- ", "", "!enumObj.isFileExtensionIsValid() -CommonFileUpload- "+enumObj.isFileExtensionIsValid());

                                  } catch (Exception e) {
                                    Log.errorLog("", "filter", "", "", "" + fileName + " is not supported");
                                    String json = "";
                                    // Returns at the first refused file; later parts are not read.
                                    return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
                                  }
                                }
                         // Only file parts are written.
                         if (!item.isFormField()) {
                                  String fileWithoutExt;
                                  // "app.conf.tar.gz" gives "app.conf"; any other name is cut at
                                  // its first '.', so "a.b.csv" gives "a".
                                  if (fileName.endsWith(".conf.tar.gz")) {
                                    fileWithoutExt = fileName.substring(0, fileName.indexOf(".tar.gz"));
                                  } else {
                                     fileWithoutExt = fileName.substring(0, fileName.indexOf("."));
                                  }
				  // The client's file name is appended to the destination as given.
				  String fileNameWithPath = destinationPath +"/"+ fileName;
				  File disk = new File(fileNameWithPath);
				  // A name that resolves outside the destination, such as "../x", is logged and
				  // skipped.
				  if (!isInsideDirectory(new File(destinationPath + "/"), disk)) {
				    Log.errorLog("DashboardServiceImpl", "getFileDataFromFile", "", "", "" + fileName + " is not a valid file name");
				    continue;
				  }
                                  fileNameList += fileWithoutExt + ",";
				  // Commons FileUpload writes the part to disk.
				  item.write(disk);
				  // Ownership and permissions are changed through rptUtilsBean after writing.
				  rptUtilsBean.ChangeOwnerOfFile(fileNameWithPath, "netstorm");
				  rptUtilsBean.ChangePermissionOfFile(fileNameWithPath, "777");
                                  // archives uploaded into a scenario directory are kept packed
                                  boolean isUntarZip = true;
                                  try {
                                    // When split on '/', the path must have "scenarios" at index
                                    // 10 and a non-empty name at index 11 for archives to stay
                                    // packed; for a path starting with '/', that is nine segments
                                    // before "scenarios".
                                    String[] destPathArr = destinationPath.split("/");
                                    if (destPathArr.length >= 12) {
                                      if (destPathArr[10].equalsIgnoreCase("scenarios") && !destPathArr[11].equals("")) {
                                        isUntarZip = false;
                                      }
                                    }
                                  } catch (Exception e) {
                                    e.printStackTrace();
                                  }
                                  
				  // Zip archives are unpacked into the destination folder.
				  if (fileName.endsWith(".zip") && isUntarZip) {
                                    ImportAccessLogUtils.unzipDirAndFiles(fileNameWithPath, destinationPath,"root",false);
                                  } else if ((fileName.endsWith(".tar.gz") || fileName.endsWith(".tar")) && isUntarZip) {
                                    // Tar and tar.gz archives are unpacked into the destination
                                    // folder.
                                    ImportAccessLogUtils.unTarFiles(fileNameWithPath, destinationPath ,"netstorm");
                                  }
				 }

			}
		}catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e);
		}
		// The names of the written files end with a trailing comma.
		return Response.ok("success|" + fileNameList, "application/json").build();
	}
	
	
	
	/*
	 * Downloading files
	 */
	
	@Override
	public HashMap<String,Object> downloadFile(String favName)
	{
		// Result map with the status under the key "status".
		HashMap<String,Object> result = new HashMap<String,Object>();
		
		try{				
			Boolean bool = false;
			
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			JSONObject filterJsonObj = new JSONObject();
			// The name must contain '.'; the part before the last '.' is the favorite name, so
			// "Sales.json" gives "Sales".
			String fileNameWithoutExtension = favName.substring(0, favName.lastIndexOf('.'));
			filterJsonObj.put("globalFavCtx.favName", fileNameWithoutExtension);
			// Finds documents by favorite name; the first one is written out.
			JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);
			
			// The file goes to <work>/webapps/netstorm/temp/<favName>.
			String tempDirPath = Config.getWorkPath() + "/webapps/netstorm/temp/";
			String filePath = tempDirPath + favName;

			File file = new File(filePath);

			// A name that leads outside the temp folder is not written, and the result is code
			// 401.
			if (isInsideDirectory(new File(tempDirPath), file)) {
			try (FileWriter fileWriter = new FileWriter(file)) {
                    // No matching document makes get(0) throw, and the outer catch returns 401.
                    fileWriter.write(prevDocument.get(0).toString());
                    bool = true;
      }catch (IOException e) {
          e.printStackTrace();
      }
			}

      if(bool)
      {
      Status status = new Status();   
      status.setCode(0);
      status.setMsg("File downloaded successfully");
      result.put("status", status);
      return result;
      }
      else
      {
      Status status = new Status();
      status.setCode(401);
      status.setMsg("Error in downloading file");
      result.put("status", status);
      return result;
      }
      }
      catch (Exception e){
      Status status = new Status();
      status.setCode(401);
      status.setMsg("Error in downloading file");
      result.put("status", status);
      return result;
      }
      }

  /**
   * Sends an ingestion request to the adapter after setting the unit mask. A test run of 0 or -1
   * is replaced by the current run, or answered with 500/119 when there is none; other errors are
   * logged and give null.
   */
  @Override
  public TsdbIngestionResponseDto getTsdbIngestionData(TsdbIngestionRequestDto reqDto) {
      TsdbIngestionResponseDto responseDto = null;
      try {
      
        if (logger.isDebugEnabled()) {
          logger.debug("webDashboardParamDTO = {}", reqDto);
        }

        CommonUtility.setUnitMask(reqDto);

     
          // 0 and -1 both mean "use the current run".
          if (reqDto.getTr() == 0 || reqDto.getTr() == -1) {
            TestRunDetailsDTO testRunDetails = DashboardServerStartup.testRunDetailsDTO;
            // No current run, or one numbered "-1", ends the request with 500/119.
            if (testRunDetails == null || (testRunDetails != null && testRunDetails.getTestRun().equals("-1"))) {
                responseDto = new TsdbIngestionResponseDto();
                responseDto.setStatus(new Status(500, 119, "CMT Test run error", "Cmt Test Run is not available on this env"));
                return responseDto;
            } else {
                 // The run number is parsed from text, so it must be numeric.
                 reqDto.setTr(Integer.parseInt(testRunDetails.getTestRun()));
             }
          }

        // The adapter's reply is returned even when null; availability is marked only on a
        // non-null reply.
        responseDto= tsdbAdapter.getTsdbIngestionData(reqDto);
        if (responseDto != null) {
          CommonUtility.setStatusDataAvailable(responseDto);
        }
        if (logger.isDebugEnabled()) {
          logger.debug("resDTO IN LRM ={}", responseDto);
        }
      } catch (Exception e) {
          logger.error("error coming in getting tsdb ingestion", e);
      }
      return responseDto;
    }

  /**
   * Strict child check on canonical paths: the base folder itself does not count as inside, and
   * /x/tmp does not contain /x/tmp2/f.
   */
  private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    // The trailing separator is added once, whether or not the base already ends with one.
    String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return targetPath.startsWith(basePrefix);
  }

  /**
   * Always reads through the external database path, whatever the request's database flags say.
   */
  @Override
  public DataResponseDTO getDbQueryData(DashboardDataRequestDTO dbRequest) {
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      // Failures become a 500/500 status with the exception text.
      responseObj = DataUtils.fillDBDashboardDataFromExternalDB(dbRequest);
    } catch (Exception e) {
      logger.error("Exception has occured in dashboardData method", e.getMessage(), e);
      responseObj.setStatus(new Status(500, 500, "Data Not Available", "Exception has occured due to " + e.getMessage()));
    }
    return responseObj;
  }
}
