package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.schedule.service.CavScheduleService;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.dto.GlobalTagArrDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryState;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardMapping;
import com.dorrerio.web.utils.DashboardMappingKey;
import com.dorrerio.web.utils.DashboardOperations;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.UDCache;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class DashboardServiceImpl implements DashboardService {

	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

	private HashMap<String, Integer> privilages;

	private void getNewDashboardLists(List<DashboardDirectoryInfo> ddInfoList, String dashboardFilePath,
			boolean isNetCloudDirAval, int enableGroupBasedTR, boolean isMultiDc, boolean businessUser,
			String userName, boolean isNetStorm, HashMap<String, Integer> privilages, String userDefaultFav, String systemDefaultFav, String scenarioDefaultFav) {
		SimpleDateFormat dt = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
		File fileObj = new File(dashboardFilePath);
		if (fileObj.exists()) {
			File[] fileLists = fileObj.listFiles();
			CommonUtility.sortFileByName(fileLists);			
			for (File file : fileLists) {
				DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
				boolean isDirectory = file.isDirectory();
				String fileName = file.getName();
				String fileAbsolutePath = file.getAbsolutePath();
				if (isDirectory || file.getAbsolutePath().endsWith(".json")) {
					if (isDirectory) {
						String path = fileAbsolutePath.split(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath())[1];	
						ddInfo.setId(fileName);
						ddInfo.setLabel(fileName);
						ddInfo.setIcon("");
						ddInfo.setTitle(fileName);
						ddInfo.setPath(path);
						ddInfo.setModified(dt.format(new Date(file.lastModified())));

						try {
							Path fileObjPath = Paths.get(fileAbsolutePath);
							BasicFileAttributes attr;
							attr = Files.readAttributes(fileObjPath, BasicFileAttributes.class);
							ddInfo.setCreationDate(dt.format(attr.creationTime().toMillis()));
							ddInfo.setOwner(Files.getOwner(file.toPath()).getName());
						} catch (IOException e) {
							logger.error("Exception - ", e);
						}
						ddInfoList.add(ddInfo);
						if (fileName.equals("Executive") || fileName.equals("system") || !businessUser)
							getNewDashboardLists(ddInfo.getItems(), fileAbsolutePath, isNetCloudDirAval,
									enableGroupBasedTR, isMultiDc, businessUser, userName, isNetStorm, privilages, userDefaultFav, systemDefaultFav, scenarioDefaultFav);
					} else {
						String fileRelativePath = DashboardUtils.getRelPathForNewDashboard(fileAbsolutePath, isMultiDc);
						if (fileObj.getName().equals("system")
								&& fileObj.getParentFile().getName().equals("dashboards")) {
							int sysDefaultFavFilter = 0;
							try {
								sysDefaultFavFilter = Integer
										.parseInt(Config.getIntValue("SYSTEM_DEFAULT_FAV_FILTER", "0"));
							} catch (Exception e) {
								sysDefaultFavFilter = 0;
							}
							// With the filter enabled, system favorites are skipped depending on the product and group based TR
							if (sysDefaultFavFilter == 1) {
								if (isNetCloudDirAval) {
									if ((enableGroupBasedTR > 0 && !fileName.equals(
											ConfigFileNames.DEFAULT_NETCLOUD_GROUP_FAVORITE_NAME.fileName()))
											|| (enableGroupBasedTR <= 0 && !fileName.equals(
													ConfigFileNames.DEFAULT_NETCLOUD_FAVORITE_NAME.fileName()))) {
										continue;
									}
								} else {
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
						if (privilages != null) {
							String nodeName = fileName;
							boolean inInsideParentFolder = fileRelativePath.contains("/") ? true : false;
							String dashboardPath = "/" + ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();
							if (inInsideParentFolder) {
								String[] arrOfStr = fileRelativePath.split("/" + nodeName);
								if (arrOfStr.length > 0) {
									dashboardPath = dashboardPath + "/" + arrOfStr[0];								
								}
							}
							String dashboardPathWithName = dashboardPath + "/" + nodeName;
							DashboardMapping map = UDCache.getMappingDashboards()
									.get(new DashboardMappingKey(nodeName.replace(".json", "").trim(), dashboardPath));
							
							if (isToAddFav && nodeName.endsWith(".json")) {
								nodeName = nodeName.replace(".json", "").trim();

								DashboardDirectoryState ddstate = new DashboardDirectoryState();
								ddstate.setPath(dashboardPath);
								ddInfo.setState(ddstate);
								ddInfo.setId(nodeName);
								ddInfo.setLabel(nodeName);
								
								if(dashboardPathWithName.equals(scenarioDefaultFav.trim()+".json")) {
								ddInfo.setIcon("las-stripe-s mln-2");
								}else if(dashboardPathWithName.equals(userDefaultFav)) {
									ddInfo.setIcon("icons8-user icons8 font-18 mln-2");
									ddInfo.setProjectDefault(false);
								}else if(dashboardPathWithName.equals(systemDefaultFav)){
									ddInfo.setIcon("icons8-project icons8");
									ddInfo.setProjectDefault(true);
								}else {
									ddInfo.setIcon("");									
									ddInfo.setProjectDefault(false);								
								}
								ddInfo.setTitle(nodeName);
								if (map != null) {
									ddInfo.setPath(map.getPath());
									if (map.isFromTemplate()) {
										ddInfo.setIcon("las-buromobelexperte font-20 mln-2 mr-0");
									}
									String creationDate=map.getCreationDate();
									Date creationDateObj = null;
									try {
										creationDateObj = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(creationDate));
									} catch (Exception e) {
										creationDateObj=new Date(file.lastModified());
									}
									String creationDateInStr=dt.format(creationDateObj);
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
									ddInfo.setFrequency(map.getFrequency());
									ddInfo.setAccess(map.getAccess());
								} else {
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

	private boolean isInsideDashboardDir(String filePath) {
		Path base = Paths.get(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath()).toAbsolutePath().normalize();
		Path target = Paths.get(filePath).toAbsolutePath().normalize();
		return target.startsWith(base);
	}

	private String makeFormat (String creationDate, SimpleDateFormat dt) {
		String finalString = null;
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("E MMM dd yyyy");
			Date date = sdf.parse(creationDate);
			
			finalString = dt.format(date);
			
			return finalString;
		} catch(Exception e) {
			return null;
		}
	}
	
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
			dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			dashboardNameWithRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath + "/" + dashboardName.trim() + ".json";
			
			if (!isInsideDashboardDir(dashboardRelPath) || !isInsideDashboardDir(dashboardNameWithRelPath)) {
				return new Status(400, 216, "DASHBOARD_PATH_IS_NOT_AVAL_ON_SERVER", "Dashboard path is not available on server");
			}
			
			boolean isAlreadyAval = DashboardUtils.isDashboardAlreadyPresent(dashboardNameWithRelPath);
			if(isAlreadyAval) {
				Status statusObj = new Status(206, 210, "DUPLICATE_DASHBOARD_NAME", "Dashboard is already available");
				return statusObj;		
			}else {
				Status status = new Status(200, 215, "NO_DASHBOARD_AVAILABLE", "Dashboard is not available on specific path");
				if(dashboardRelPath == null){
					return status;
				}else {
					File fileObj = new File(dashboardRelPath);
					if (fileObj.exists()) {
						return status;
					}else {
						status = new Status(400, 216, "DASHBOARD_PATH_IS_NOT_AVAL_ON_SERVER", "Dashboard path is not available on server");
						return status;
					}
				}
			}
		}catch(Exception e) {
			Status status = new Status(500, 217, "DASHBOARD_EXCEPTION_MESSAGE", e.toString());
			return status;
		}
	}
	
	@Override
	public Status performDashboardManagementOpeations(DashboardLoadRequestDTO updatedDashboardDTO) {
		try {
			boolean isMultiDCEnv = updatedDashboardDTO.isMultiDc();
			if(!isMultiDCEnv) {
				
				if (updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value()) {
					Status status = saveUpdateDashboardJsonData(updatedDashboardDTO);
					return status;
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD.value()) {
					Status status = saveUpdateDashboardJsonData(updatedDashboardDTO);
					return status;
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()) {		
					Status status = editDashboardJson(updatedDashboardDTO);
					return status;
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
					Status status = saveUpdateDashboardJsonData(updatedDashboardDTO);
					return status;
				} else if (updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_DASHBOARD.value() || updatedDashboardDTO.getOpType() == DashboardOperations.DELETE_MULTIPLE_DASHBOARD.value()) {
					Status status = deleteDashboard(updatedDashboardDTO);
					return status;
				}
			}else {
				Status status = new Status(400, 217, "DASHBOARD_MULTIDC_SUPPORT_NOT_AVAILABLE", "Dashboard multidc support is not available");
				return status;
			}
		}catch(Exception e) {
			Status status = new Status(500, 217, "DASHBOARD_EXCEPTION_MESSAGE", e.toString());
			return status;
		}
		
		return null;
	}
	
	public Status saveUpdateDashboardJsonData(DashboardLoadRequestDTO updatedDashboardDTO) {
		try {
			
			updatedDashboardDTO.getTr();
			updatedDashboardDTO.getCctx().getCck();
			String userName = updatedDashboardDTO.getCctx().getU();
			
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
			String dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			String dashboardNameWithRelPath = dashboardRelPath + "/" + dashboardName.trim() + ".json";
			
			updatedDashboardDTO.getCctx().getProdType();
			String productKey = updatedDashboardDTO.getCctx().getPk();
			
			DashboardDTO savingDashboardJsonDTO = new DashboardDTO();
			savingDashboardJsonDTO = updatedDashboardDTO.getFavCtx().getFavDetailCtx();
			logger.debug("inside saveUpdate DTO{}", savingDashboardJsonDTO);
			if(dashboardName != null || dashboardName != "") {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavName(dashboardName);				
			}
			if(dashboardPath != null || dashboardPath != "") {
				savingDashboardJsonDTO.getGlobalFavCtx().setFavRelPath(dashboardPath);
			}
			
			if(savingDashboardJsonDTO != null || updatedDashboardDTO.getOpType() == DashboardOperations.UPDATE_DASHBOARD_MAPPING.value()) {
				if(savingDashboardJsonDTO.getCreatedDate() == null || savingDashboardJsonDTO.getCreatedDate().equalsIgnoreCase("na") || updatedDashboardDTO.getOpType() == DashboardOperations.SAVE_DASHBOARD.value() || updatedDashboardDTO.getOpType() == DashboardOperations.COPY_DASHBOARD.value()) {
					long currentTime = System.currentTimeMillis();
					String currentDateTimeInStr = ExecutionDateTime.convertDateTimeStampToFormattedString(currentTime, "MM/dd/yy HH:mm:ss", null);
					savingDashboardJsonDTO.setCreatedDate(currentDateTimeInStr);
				}
				if(updatedDashboardDTO.getOpType() == DashboardOperations.EDIT_DASHBOARD.value()) {
					if(updatedDashboardDTO.getFavCtx().getOldfavNameCtx() != null) {
						String oldDashboardName = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getName();
						String oldDashboardPath = updatedDashboardDTO.getFavCtx().getOldfavNameCtx().getPath();
						String oldDashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + oldDashboardPath;
						String oldDashboardNameWithRelPath = oldDashboardRelPath + "/" + oldDashboardName.trim() + ".json";

						if(!oldDashboardName.equals(dashboardName)) {
							Map<String, List<String>> queryParameters = new HashMap<>();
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
				filterJsonObj.put("globalFavCtx.favName", dashboardName);

				JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);

				savingDashboardJsonDTO.setModifiedDate(System.currentTimeMillis());

				if(prevDocument.isEmpty()) {
					List<GlobalTagArrDTO> updatedGlobalTagArr = new ArrayList<GlobalTagArrDTO>();
					savingDashboardJsonDTO.setCustom(true);
					savingDashboardJsonDTO.setGlbTags(updatedGlobalTagArr);
					savingDashboardJsonDTO.setCd(System.currentTimeMillis());
					
					
					JSONObject addResObject = crudRepository.insert(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
					logger.fatal("insert dashboard in Mongo response Object: "+addResObject);
					
					if(Boolean.parseBoolean(addResObject.get("status").toString())) {
						isSavedSuccess = true;
					}
				}else {
					ObjectMapper omapper = new ObjectMapper();
					JSONObject prevDashboardJson = (JSONObject) prevDocument.get(0);// prev single dashboard object document stored in Json format
					
					JSONObject idObject = (JSONObject) prevDashboardJson.get("_id");// fetched dashboard document id
					String dashboardID = idObject.get("$oid").toString();
					
					savingDashboardJsonDTO.setCustom(true);
					savingDashboardJsonDTO.setCd(System.currentTimeMillis());
					
					JSONObject updateRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), dashboardID, ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
					
					if(Boolean.parseBoolean(updateRes.get("status").toString())) {
						isSavedSuccess = true;
					}
				}

				if(isSavedSuccess) {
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
						Status status = new Status(200, 223, "SUCCESSFULLY_ENTRY_IN_DASHBOARD_MAPPING_FILE_FOR_IMPORT", "Successfully Entry in Dashboard Mapping File For Import");
						return status;
					}
					Status status = new Status(200, 211, "DASHBOARD_SUCCESSFULY_SAVED", "Dashboard is saved successfully");
					return status;
				}else {
					Status status = new Status(504, 212, "EXCEPTION_IN_DASHBOARD_SAVING", "Error while saving dashboard");
					return status;
				}
				
			}else {
				Status status = new Status(504, 212, "EXCEPTION_IN_DASHBOARD_SAVING", "Error while saving dashboard");
				return status;
			}
		}catch(Exception e) {
			Status status = new Status(500, 212, "EXCEPTION_IN_DASHBOARD_SAVING", e.toString());
			return status;
		}
	}
}
