package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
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

public class DashboardServiceImpl implements DashboardService {
	
	private static final String VERSION_FOR_ETAG_PROVIDED_BY_TSDB = "version_for_etag_provided_by_tsdb";
	private static final String DEFAULT = "Default";
	private static final String OK = "OK";
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
	
	private HashMap<String, Integer> privilages;
	
	private GraphNames graphNamesObj;
	
	private TSDBAdapter tsdbAdapter = new TSDBAdapter();
	
	private CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
	
	private ReportService reportService = new ReportServiceImpl();
	
	private static final String TSDB_FLAG = "netstorm.execution.tsdb";
	private static final String OFF = "0";
	private static final String ON = "1";
	
	private static final int SUCCESSFULL = 200;
	
	public static final int PLANNED_GROUP_ID = 19999;
	
	private static final int WIDGET_RULE_TYPE = 2;
	
	private static final short PATTERN_WITH_SHOW_TGHT = 132;
	private static final short SAME_WITH_SHOW_TGHT = 129;
	private static final short ALL_WITH_SHOW_TGHT = 128;
	private static final short ALL_MODE = 2;
	private static final short SAME_MODE = 1;
	private static final short PATTERN_MODE = 4;
	private static final String PATTERN = "Pattern";
	private static final String SAME = "Same";
	private static final String ALL = "All";
	
	private static final String GKPI_COMBINED = "GraphicalKPIOverall";
	private static final String GKPI_SEPARATE = "GraphicalKPIMobile";
	private static final String GKPI_PATH = "/system/KPI";
	
	private static final String LOGS_SHELL_NAME = "cav_log_query.sh";
	private static final String TIER_SERVER_SEPARATOR = ">";
	
	private static final String FETCH_DB_LIST_QUERY = "SELECT datname AS databasename FROM pg_database";
	private static final String FETCH_TABLE_LIST_QUERY = "SELECT tablename AS tablename FROM pg_catalog.pg_tables " + 
			"WHERE schemaname != 'pg_catalog' " + 
			"AND schemaname != 'information_schema' " + 
			"AND (tablename LIKE '%_$TESTRUN$' " + 
			"OR tablename NOT SIMILAR TO '%[[:digit:]+]') " + 
			"except select distinct inhrelid::regclass::text from pg_inherits";
	private static String FETCH_COLUMN_LIST_QUERY = "SELECT COLUMN_NAME AS columnname, TABLE_NAME AS tablename, DATA_TYPE AS datatype FROM INFORMATION_SCHEMA.COLUMNS " + 
												"WHERE TABLE_NAME IN ('";

	@Override
	public List<DashboardDirectoryInfo> getDashboardList(String userName, int testRun) {
		try {
			// The graph names are kept on the instance because the favorite authorization filter
			// in getDashboardLists reads them later. They are reset to null on failure so a stale
			// set from an earlier test run is not reused.
			this.graphNamesObj = new ReportData(testRun).createGraphNamesObj();
			
			boolean isNetCloudDirAval = WebFavoriteUtils.isNetCloudDirAval(testRun);
			
			int enableGroupBasedTR = -1;
			
			// Read SHOW_GROUP_DATA keyword value from scenario
			String[] arrOfKey = Scenario.getKeywordValues("SHOW_GROUP_DATA", testRun);
			// Only the first SHOW_GROUP_DATA value is used. A missing or empty value leaves -1,
			// which counts as group data off. A non-numeric value throws, and the catch below
			// turns that into an empty list.
			if (arrOfKey != null && arrOfKey.length != 0 && !arrOfKey[0].equals("")) {
				enableGroupBasedTR = Integer.parseInt(arrOfKey[0].trim());
			}		
			boolean isNetStorm = "NS".equals(WebFavoriteUtils.getProductName()); 
			return getDashboardList(isNetCloudDirAval, enableGroupBasedTR, userName, isNetStorm, testRun);
		} catch (Exception e) {
			e.printStackTrace();
			this.graphNamesObj = null;
			return new ArrayList<>();
		}
	}
	
	private List<DashboardDirectoryInfo> getDashboardList(boolean isNetCloudDirAval, int enableGroupBasedTR, String userName, boolean isNetStorm, int testRun) {
		List<DashboardDirectoryInfo> ddInfo = new ArrayList<>();
		CrudRepository _crudRepository = DashboardUtils.getCrudRepoForDashboard();
		
		List<DashboardMongoResDTO> dashboardList = new ArrayList<DashboardMongoResDTO>();
		
		JSONObject filterObj = new JSONObject();
		// Dashboards flagged internal are never listed.
		filterObj.put("internal", false);
				
		// Only these fields are fetched, so any other field of the resulting DTO stays at its
		// default.
		JSONArray dashboardListRes = _crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterObj.toJSONString(), "cd,custom,modifiedDate,createdDate,globalFavCtx.favName,globalFavCtx.favRelPath,_id,owner,glbTags,readWriteMode,description", null);
		
		for(int k=0; k < dashboardListRes.size(); k++) {
			JSONObject dashboardListObj = (JSONObject) dashboardListRes.get(k);
			Gson gson = new Gson();
			DashboardMongoResDTO dashboardObj = gson.fromJson(dashboardListObj.toString(), DashboardMongoResDTO.class);			
			dashboardList.add(dashboardObj);
		}		
		
		 for(int i=0; i< dashboardList.size(); i++) {
			 DashboardDirectoryInfo listObj = new DashboardDirectoryInfo();
			 DashboardMongoResDTO dashboard = dashboardList.get(i);
			 
			 // This relies on _id being in the projection above. It reads the id in its "$oid"
			 // form.
			 listObj.setId(dashboard.get_id().get$oid());
			 listObj.setAccess(dashboard.getReadWriteMode());
			 
			 listObj.setCreationDate(dashboard.getCreatedDate());
			 listObj.setOwner(dashboard.getOwner());
			 
			 listObj.setDescription(dashboard.getDescription());
			 listObj.setMoMilisec(dashboard.getModifiedDate());
			 listObj.setCustom(dashboard.isCustom());
			 listObj.setGlbTags(dashboard.getGlbTags());
			 listObj.setCd(dashboard.getCd());
			 
			 // Without globalFavCtx, the entry keeps no label, title or relative path.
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
	 * Recursively appends folder and favorite nodes under dashboardFilePath into ddInfoList,
	 * sorted by name. Child nodes go into the parent node's own item list.
	 */
	private void getDashboardLists(List<DashboardDirectoryInfo> ddInfoList, String dashboardFilePath, boolean isNetCloudDirAval, int enableGroupBasedTR, boolean isMultiDc, boolean businessUser, String userName, boolean isNetStorm) {
		File fileObj = new File(dashboardFilePath);
		if (fileObj.exists()) {
			File[] fileLists = fileObj.listFiles();

			CommonUtility.sortFileByName(fileLists);
			
			for (File file : fileLists) {
				DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
				
				boolean isDiractory = file.isDirectory();
				String fileName = file.getName();				
				String fileAbsolutePath = file.getAbsolutePath();
				// Only folders and .json files are considered, and the MobileView folder is always
				// skipped.
				if((isDiractory || file.getAbsolutePath().endsWith(".json")) && !fileName.equals("MobileView")) {				
					if(isDiractory) {					
						String path = fileAbsolutePath.replace(dashboardFilePath, "");						
						// The path is relative to the folder being listed. Any child whose name
						// starts with "system" (for example "system" or "systemKPI") is dropped
						// together with its content.
						if(path.indexOf("/system") != 0) {							
							ddInfo.setId(fileName);
							ddInfo.setLabel(fileName);
							ddInfo.setIcon("");
							ddInfo.setTitle(fileName);	
	
							ddInfoList.add(ddInfo);
							
							// The folder node is added either way. Business users only get the
							// contents of Executive or system. Other users get every folder
							// expanded.
							if(fileName.equals("Executive") || fileName.equals("system") || !businessUser) {							
								getDashboardLists(ddInfo.getItems(), fileAbsolutePath, isNetCloudDirAval, enableGroupBasedTR, isMultiDc, businessUser, userName, isNetStorm);
							}
						}
					} else {
						// In a folder named system whose parent is favorites, only the product's
						// default favorite passes. When SHOW_GROUP_DATA > 0 this is the group
						// default; otherwise it is the NetCloud default, or for NetStorm and other
						// products their own default or the common default. Files in any other
						// folder always pass. For example, NetStorm with SHOW_GROUP_DATA 1 keeps
						// only DEFAULT_NS_GROUP_FAVORITE_NAME there.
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
							boolean isToAddFav = false;
							
							if(this.privilages != null) {//Means authorization enable, so need apply authorization on this
								
								boolean isAllPerm = false;
								
								// The presence of the ALL key grants every graph, whatever its
								// value.
								if(privilages.get(ALL) != null) {
									isAllPerm = true;
								}
								
								if(!isAllPerm) {//Not all permissions available, so apply authorization on graphs
									FavoriteJsonDTO favoriteJsonDTO = WebFavoriteUtils.readFavoriteJsonFile(fileAbsolutePath, fielRelativePath, (byte) ModuleDebugLevel.webDashboardLogs);
									FilterFavorites filterFavorites = new FilterFavorites(this.graphNamesObj, this.privilages, favoriteJsonDTO);
									
									// Without ALL, a favorite is shown only if it belongs to this
									// user or is public, and it still has to pass the graph
									// filter. An unreadable favorite file is dropped.
									if(favoriteJsonDTO != null && (favoriteJsonDTO.getUpdateBy().equals(userName) || favoriteJsonDTO.getIsPublic())) {								
										isToAddFav = filterFavorites.parseEachFav();
									}
								} else {
									isToAddFav = true;
								}
							} else {//No privilages available, so favorite can be added
								isToAddFav = true;
							}
							
							if(fileName.endsWith(".json")) {
								String defaultNewDashboardPath = "/dashboards";
								
								String oldFileName = fileName.replace(".json", "").trim();
								
								// A top-level favorite is keyed under "/dashboards". Otherwise its
								// folder is appended. For example, relative path "ops/web/cpu"
								// gives "/dashboards/ops/web".
								if(!oldFileName.equals(fielRelativePath)) {
									int index = fielRelativePath.lastIndexOf('/');
									defaultNewDashboardPath += "/" + fielRelativePath.substring(0, index);
								}		
								// A favorite is hidden when a dashboard is already mapped to the
								// same name and folder, so the same entry is not listed twice.
								DashboardMapping map = (DashboardMapping) UDCache.getMappingDashboards().get(new DashboardMappingKey(oldFileName, defaultNewDashboardPath));
								if(map != null) {
									isToAddFav = false;//a mapped dashboard exists for this favorite
								}
							}
							
							if(isToAddFav) {
								String nodeName = fileName;
								if(nodeName.endsWith(".json")) {									
									nodeName = nodeName.replace(".json", "").trim();
									
									DashboardDirectoryState ddstate = new DashboardDirectoryState();
									// The node carries the favorite's relative path so it can be
									// opened from the list.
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
	 * A null favorite yields an empty context. Any exception is swallowed, so a partly filled
	 * context may be returned.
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
		return globalFavCtx;
	}
	
	/**
	 * Builds a grid layout named "Layout_<favName>" from the favorite's layout info.
	 * favoriteJsonDTO must not be null.
	 */
	public DashboardLayoutDTO getDashboardLayout(FavoriteJsonDTO favoriteJsonDTO) {
		long start = System.currentTimeMillis();
		DashboardLayoutDTO layout = new DashboardLayoutDTO();
		String layoutName = "Layout_" + favoriteJsonDTO.getFavName();
		layout.setId(layoutName);
		layout.setType(DashboardLayoytType.GRID.type());
		layout.setCategory("Default");
		layout.setName(layoutName);
		layout.setIcon(null);
		
		DashboardGridLayoutConfig gridLayoutConfig = new DashboardGridLayoutConfig();
		
		// Without layout info, the layout is returned with no grid or gallery config, and no
		// timing is logged.
		if(favoriteJsonDTO.getLayoutInfo() == null) {
			return layout;
		}
		
		gridLayoutConfig.setCols(favoriteJsonDTO.getLayoutInfo().getColumns());
		gridLayoutConfig.setRow(-1);
		gridLayoutConfig.setRowHeight(favoriteJsonDTO.getLayoutInfo().getRowHeight());
				
		// Fit-to-screen favorites get a fit grid. All others scroll vertically.
		if(favoriteJsonDTO.getLayoutInfo().isFitToScreen()) {
			gridLayoutConfig.setGridType(DashboardGridType.FIT.type());
		} else {
			gridLayoutConfig.setGridType(DashboardGridType.SCROLLVERTICAL.type());
		}
		layout.setConfigGrid(gridLayoutConfig);
		
		DashboardGalleryLayoutConfig galaryLayoutConfig = new DashboardGalleryLayoutConfig();
		galaryLayoutConfig.setEnable(false);
				
		layout.setConfigGallery(galaryLayoutConfig);
		
		long end = System.currentTimeMillis();
		logger.debug("getDashboardLayout() time taken = " + (end - start) + " msec");
		return layout;
	}

}
