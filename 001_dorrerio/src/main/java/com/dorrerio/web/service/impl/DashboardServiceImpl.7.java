package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.deleteDerived.DeleteDerivedReqDTO;
import com.dorrerio.tsdb.dto.derivedsubject.DerivedSubjectReqDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardLayoutRequestDTO;
import com.dorrerio.web.dto.DashboardLayoutResponseDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardLayoutDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardOperations;
import com.dorrerio.web.utils.DashboardUtils;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.commons.io.comparator.LastModifiedFileComparator;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Dashboard and layout operations that report their outcome through a Status. Most methods turn
 * exceptions into an error Status or null rather than rethrowing.
 */
public class DashboardServiceImpl implements DashboardService {
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

	/**
	 * Created once per service instance and reused by every call on it.
	 */
	private TSDBAdapter tsdbAdapter = new TSDBAdapter();
	private CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();

	/**
	 * This method is used to create dashboard default name.
	 * 
	 * @param name
	 * @param path
	 * @return
	 */
	public String getTemplateName(String name, String path) {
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

		try {
			String userName = updatedDashboardDTO.getCctx().getU();
			String productKey = updatedDashboardDTO.getCctx().getPk();
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			ArrayList<String> dashboardId = updatedDashboardDTO.getId();
			boolean isDeleted = false;
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			JSONObject filterJson = new JSONObject();
			JSONObject dashboardDeleteJson = null;
			// A non-null id list takes precedence, and the name is consulted only when no ids are
			// given. An empty id list is still passed to deleteAll.
			if (dashboardId != null) {
				dashboardDeleteJson = crudRepository
						.deleteAll(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), updatedDashboardDTO.getId(), null);
			} else {
				if (dashboardName == null) {
					throw new IllegalArgumentException("Dashboard name cannot be null or empty when ID is not provided");
				}
				filterJson.put("globalFavCtx.favName", dashboardName);
				String filterString = filterJson.toString();
				// By name, the delete runs only when the request sets the need-to-delete flag.
				if (updatedDashboardDTO.isNeedtoDelete()) {
					dashboardDeleteJson = crudRepository
							.deleteByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterString, null);
				}
			}
			// The status is compared as text, so both a Boolean true and the string "true" count
			// as success.
			if (dashboardDeleteJson.get("status").toString().equals("true")) {
				isDeleted = true;
			}
			if (isDeleted) {
				// Only these two operation types write an audit entry. Any other op type deletes
				// without one.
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

				// The mapping data is rewritten only after a confirmed delete and before success
				// is reported.
				DashboardUtils.writeDashboardMappingData();
				Status status = new Status(200, 213,
						"DASHBOARD_SUCCESSFULY_DELETED", "Dashboard is deleted successfully");
				return status;
			} else {
				Status status = new Status(504, 214,
						"EXCEPTION_IN_DASHBOARD_DELETING", "Error while deleting dashboard");
				return status;
			}
		} catch (Exception e) {
			Status status = new Status(500, 214,
					"EXCEPTION_IN_DASHBOARD_DELETING", e.toString());
			return status;
		}
	}

	@Override
	public Status performCustomLayoutOperations(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		try {
			// checking whether multi-dataCenter environment is enabled or not.
			boolean isMultiDCEnv = false;

			if (isMultiDCEnv == false) { // no multi dc support for layouts yet
				if (updatedDashboardLayoutDTO.getOpType() == DashboardOperations.SAVE_CUSTOM_LAYOUT.value()) {
					Status status = saveCustomLayout(updatedDashboardLayoutDTO);
					return status;
				} else if (updatedDashboardLayoutDTO.getOpType() == DashboardOperations.DELETE_CUSTOM_LAYOUT.value()) {
					Status status = deleteCustomLayout(updatedDashboardLayoutDTO);
					return status;
				}
				// Op types other than save and delete, as well as any exception, yield null rather
				// than a Status.
				return null;
			} else {
				Status status = new Status(400,
						217,
						"DASHBOARD_MULTIDC_SUPPORT_NOT_AVAILABLE",
						"Dashboard multidc support is not available");
				return status;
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

		try {

			// the layout detail is required to save the layout
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				Status status = new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
				return status;
			}
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			// The file is always placed in the custom layout directory, so the name "grid2" gives
			// a path ending in "grid2.layout".
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName
					+ ".layout";
			String customLayoutDirPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName();
			File fileObjDir = new File(customLayoutDirPath);
			// The directory is created before the write so the layout file has a parent. The
			// result of mkdirs is not checked.
			if (!fileObjDir.exists()) {
				fileObjDir.mkdirs();
			}
			File fileObj = new File(customLayoutPath);
			// The layout name comes from the request and is joined into the path unchecked, so a
			// name containing "../" would point outside the layout directory; such a path is
			// rejected before anything is written.
			if (!isInsideDir(fileObjDir, fileObj)) {
				Status status = new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
				return status;
			}
			boolean isSavedSuccess = DashboardUtils.writeCustomLayoutJson(
					updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx(), customLayoutPath);
			if (isSavedSuccess) {
				Status status = new Status(200, 152,
						"LAYOUT_SUCCESSFULY_SAVED", "Layout is saved successfully");
				return status;
			} else {
				Status status = new Status(504, 153,
						"EXCEPTION_IN_LAYOUT_SAVING", "Error while saving layout");
				return status;
			}
		} catch (Exception e) {
			Status status = new Status(500, 153,
					"EXCEPTION_IN_LAYOUT_SAVING", e.toString());
			return status;
		}
	}

	@Override
	public DashboardLayoutResponseDTO loadCustomLayout(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {
		DashboardLayoutResponseDTO layoutRes = new DashboardLayoutResponseDTO();
		try {

			// Every failure in this method, including an exception, reports "Layout file is not
			// present" under message id 156. Only the status code tells them apart.
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				Status status = new Status(504, 156,
						"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
				layoutRes.setStatus(status);
				return layoutRes;
			}
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			String layoutPath = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getPath();
			// The path is built as root + path + "/" + name + ".layout". For example, path
			// "custom" and name "grid2" give "<root>custom/grid2.layout".
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ layoutPath + "/" + layoutName + ".layout";

			File file = new File(customLayoutPath);
			File layoutRootDir = new File(ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath());
			// The request supplies both the subdirectory and the name here, so containment is
			// checked against the layout root itself rather than the custom layout subdirectory.
			if (!isInsideDir(layoutRootDir, file)) {
				Status status = new Status(504, 156,
						"EXCEPTION_IN_LOAD_LAYOUT", "Layout file is not present");
				layoutRes.setStatus(status);
				return layoutRes;
			}
			if (file.exists()) {
				String fileAbsolutePath = file.getAbsolutePath();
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
		try {

			// the layout detail is required to delete the layout
			if (updatedDashboardLayoutDTO.getLayoutCtx().getLayoutDetailCtx() == null) {
				Status status = new Status(504, 155,
						"EXCEPTION_IN_LAYOUT_DELETING", "Error while deleting layout");
				return status;
			}

			boolean isDeleted = false;
			String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
			String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName
					+ ".layout";
			File fileObj = new File(customLayoutPath);
			File layoutDir = new File(ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName());
			// A missing file and a file outside the layout directory both fall through to the same
			// 504/155 status as a failed delete.
			if (fileObj.exists() && isInsideDir(layoutDir, fileObj)) {
				isDeleted = fileObj.delete();
			}
			if (isDeleted) {
				Status status = new Status(200, 154,
						"LAYOUT_SUCCESSFULY_DELETED", "Layout is deleted successfully");
				return status;
			} else {
				Status status = new Status(504, 155,
						"EXCEPTION_IN_LAYOUT_DELETING", "Error while deleting layout");
				return status;
			}
		} catch (Exception e) {
			Status status = new Status(500, 155,
					"EXCEPTION_IN_LAYOUT_DELETING", e.toString());
			return status;
		}

	}

	/**
	 * Canonical paths resolve "..", "." and symbolic links before comparing, so a name such as
	 * "../x" cannot slip past a plain prefix test. The separator is appended so that a base of
	 * "/a/layouts" does not match "/a/layouts2/f.layout". A failure to canonicalize throws
	 * IOException, which each caller turns into its error status.
	 */
	private static boolean isInsideDir(File baseDir, File file) throws IOException {
		String basePath = baseDir.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		return file.getCanonicalPath().startsWith(basePath);
	}

	public boolean isNewDashboardLoad(String dashboardPath) {
		boolean isNewPath = false;
		// True only when the path begins with "/dashboards". "/dashboards/x" gives true, while
		// "a/dashboards/x" gives false. Any other prefix, such as "/dashboardsX", also counts. A
		// null path throws.
		int index = dashboardPath.indexOf("/dashboards");
		if(index == 0) // True then new path
			isNewPath = true;
		return isNewPath;
		
	}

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
            // The setting is read as a string and compared with "1", with "1" as the default. When
            // TSDB is configured off, or any step throws, the method returns null.
            String tsdbFlag = Config.getIntValue("netstorm.execution.tsdb", "1");
            if ("1".equals(tsdbFlag)) {
                logger.info("TSDB flag is true , request served by TSDB..", dataDataReqDto);
                // The unit mask is set on the request before the bridge call, and the
                // data-available status is set on the response after it.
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
    
    @Override
    public Status setUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
    	
    	
    	int opType = updatedDashboardDTO.getOpType();
    	int testRun = updatedDashboardDTO.getTr();
    	updatedDashboardDTO.getCctx().getCck();
    	String userName = updatedDashboardDTO.getCctx().getU();
    	String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
    	String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
    	// The name is trimmed but the path is not. For example, path "dc1" and name " dash11 "
    	// give "dc1/dash11.json". The user default stores the bare name, while the project default
    	// stores this relative path.
    	String dashboardNameWithRelPath = dashboardPath + "/"+ dashboardName.trim() + ".json";
    	updatedDashboardDTO.getCctx().getProdType();
    	String productKey = updatedDashboardDTO.getCctx().getPk();
        
    	
    	
    	String scenarioName = Scenario.getScenarioName(testRun);
    	// The scenario name must contain at least one "/" so that project and subproject can be
    	// read. Otherwise indexing throws, and with no catch in this method the exception reaches
    	// the caller.
    	String[] arrScenario = scenarioName.split("/");
    	String projName = arrScenario[0];
        String subProjName = arrScenario[1];
    	boolean isUpdated = false;
    	
    	if(opType == DashboardOperations.USER_DEFAULT.value()) {
    		
    		 isUpdated = DashboardUtils.updateUserPropForUserDefault(userName,
    				 projName, subProjName, dashboardName);
    	} else {
    		
    		isUpdated = DashboardUtils.updateSystemPropForProjectDefault(userName, 
       			 projName, subProjName, dashboardNameWithRelPath);
    	}
    	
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
    		Status status = new Status(200,
    				219,
    				"DASHBOARD_USER_PROJECT_SUCCESSFULY_SAVED_MESSAGE",
    				"Dashboard is saved successfully as user/system default");
            return status;
        } else {
            Status status = new Status(504,
            		220,
            		"EXCEPTION_IN_DASHBOARD_USER_PROJECT_SAVING_MESSAGE",
            		"Dashboard is not set as user/system default");
            return status;
        }
    	
    }
    
    @Override
    public Status removeUserOrProjDefault(DashboardLoadRequestDTO updatedDashboardDTO) {
    	
    	
    	int opType = updatedDashboardDTO.getOpType();
    	int testRun = updatedDashboardDTO.getTr();
    	updatedDashboardDTO.getCctx().getCck();
    	String userName = updatedDashboardDTO.getCctx().getU();
    	String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
    	String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath(); // Suppose for DC1 "dc1/dash11 => dc1/dash11.json"
    	// Both user and project removal take the relative path, unlike setting a user default,
    	// which takes the bare name.
    	String dashboardNameWithRelPath = dashboardPath + "/"+ dashboardName.trim() + ".json";
    	updatedDashboardDTO.getCctx().getProdType();
    	String productKey = updatedDashboardDTO.getCctx().getPk();
        
    	
    	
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
    		Status status = new Status(200,
    				221,
    				"DASHBOARD_USER_PROJECT_SUCCESSFULY_REMOVED_MESSAGE",
    				"Dashboard is removed successfully from user/system default");
            return status;
        } else {
            Status status = new Status(504,
            		222,
            		"EXCEPTION_IN_DASHBOARD_USER_PROJECT_REMOVING_MESSAGE",
            		"Dashboard is not removed from user/system default");
            return status;
        }
    	
    }

	@Override
	public List<DashboardLayoutDTO> getCustomLayoutList(DashboardLayoutRequestDTO updatedDashboardDTO) {
		try {
			long s1 = System.currentTimeMillis();
			DashboardLayoutDTO layoutJsonDTO = null;
			String layoutDirPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath()
					+ ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName();
			
			 File layoutDirCustom = new File(layoutDirPath);
			 
			 if (!layoutDirCustom.exists()) 
				 layoutDirCustom.mkdirs();
			 
			 File[] filesCustom = layoutDirCustom.listFiles(new FilenameFilter() {   // Array of files present in the directory
				
				 @Override
				 public boolean accept(File dir, String name) {
					 // The suffix test is case-insensitive, so "A.LAYOUT" is listed as well.
					 return name.toLowerCase().endsWith(".layout");
				 }
			 });
			 
			 layoutJsonDTO = new DashboardLayoutDTO();
			 List<DashboardLayoutDTO> arrCustom = new ArrayList<DashboardLayoutDTO>();
			 
			 if(filesCustom == null) {
				 arrCustom = null;
			 } else if(filesCustom.length == 0) {
				 arrCustom = null;
			 } else {
				 String[] customLayout = new String[filesCustom.length];
				 // The LASTMODIFIED_COMPARATOR sorts oldest first, so the list follows
				 // modification time rather than name.
				 Arrays.sort(filesCustom, LastModifiedFileComparator.LASTMODIFIED_COMPARATOR);
			 }
			 
			 for(int i = 0; i < filesCustom.length; i++) {
				 DashboardLayoutDTO layoutDTO = new DashboardLayoutDTO();
				 // The stored name keeps its ".layout" extension. Every entry gets the fixed type
				 // GRID, category CUSTOM and the same icon.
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
	 * Creates the directory if it is missing. Returns null when listing fails or anything throws,
	 * an empty array when there are no layouts, and otherwise the layouts sorted oldest first.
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
				// Unlike the other TSDB calls, this one does not check the TSDB setting. Any
				// exception is logged and null is returned.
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

}
