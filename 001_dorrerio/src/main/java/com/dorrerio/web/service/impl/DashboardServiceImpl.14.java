package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.utils.ImportAccessLogUtils;
import com.dorrerio.schedule.service.CavScheduleService;
import com.dorrerio.schedule.service.impl.CavScheduleServiceImpl;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionRequestDto;
import com.dorrerio.tsdb.dto.ingestion.TsdbIngestionResponseDto;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardLoadRequestDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardOperations;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.DataUtils;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Response;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Log;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.acl.main.VaildExtensionForUpload;
import pac1.Bean.rptUtilsBean;

public class DashboardServiceImpl implements DashboardService{
	private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
	private TSDBAdapter tsdbAdapter = new TSDBAdapter();
public Status editDashboardJson(DashboardLoadRequestDTO updatedDashboardDTO) {
		
		try {
			
			updatedDashboardDTO.getTr();
			updatedDashboardDTO.getCctx().getCck();
			String userName=updatedDashboardDTO.getCctx().getU();
			String dashboardName = updatedDashboardDTO.getFavCtx().getFavNameCtx().getName();
			String dashboardPath = updatedDashboardDTO.getFavCtx().getFavNameCtx().getPath();
			
			String dashboardRelPath = ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath() + dashboardPath;
			String dashboardNameWithRelPath = dashboardRelPath + "/" + dashboardName.trim() + ".json";
			
			updatedDashboardDTO.getCctx().getProdType();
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
			
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			
			JSONObject prevDocument = crudRepository.findById(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), (String) updatedDashboardDTO.getId().get(0), null);
			
			savingDashboardJsonDTO.setModifiedDate(System.currentTimeMillis());
			
			if(!prevDocument.isEmpty()) {
				JSONObject editRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), (String) updatedDashboardDTO.getId().get(0), ServiceUtils.convertTOJSON(savingDashboardJsonDTO), null);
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
		HashMap<String,Object> result = new HashMap<String,Object>();
	  	 try{
    			Response resp = getFileDataFromFile(httpServletRequest, httpServletResponse,Config.getWorkPath());
                        String[] splitPath = destiPath != null ? destiPath.split("/") : new String[0];
                        String userName = "";
                        if (splitPath.length>5){
                          userName=splitPath[5];
                        }
			String uploadedFileLocation = "";
			if(destiPath!=null && !destiPath.trim().equals(""))
				uploadedFileLocation = destiPath;
			else
				uploadedFileLocation = Config.getWorkPath();
			getFileDataFromFile(httpServletRequest, httpServletResponse,uploadedFileLocation);
			Status status = new Status();
			String fileNameList = (String)resp.getEntity();
                        
                        String validExtensions = Arrays.stream(VaildExtensionForUpload.values())
                                                    .map(Enum::name)   // <== for enum only
                                                    .map(String::toLowerCase)
                                                    .collect(Collectors.joining(", "));
			if(resp.getStatus()==415){
				status.setCode(resp.getStatus());
				status.setMsg("Unsupported media type, Allowed types are: "+validExtensions);
                                
			}else{
                        try {
                          File changeModifiedDate = new File(uploadedFileLocation);
                          changeModifiedDate.setLastModified((new Date()).getTime());
                        } catch (Exception e) {
                          logger.error("Error while set last modified date time {} ", e);
                        }
                        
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
		
	public Response getFileDataFromFile (HttpServletRequest request, HttpServletResponse response,String destinationPath) throws ServletException, IOException
	{
		FileItemFactory factory = new DiskFileItemFactory();
		ServletFileUpload upload = new ServletFileUpload(factory);
		ServletOutputStream out = null;
		String fileNameList = "";
		

		try {
			List items = upload.parseRequest(request);
			Iterator iter = items.iterator();
			while (iter.hasNext()) {
				FileItem item = (FileItem) iter.next();

				String fileName = item.getName();
				if(fileName == null)
				continue;

				fileName = fileName.trim();
                                if (fileName != null) {
                                  try {
                                    String fileExt = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toUpperCase();
                                    if (fileName.contains("yaml")) {
                                      fileExt = fileName.substring(fileName.indexOf("yaml")).toUpperCase();
                                    }
                                    if (fileName.endsWith("tar.gz")) {
                                      fileExt = fileName.substring(fileName.indexOf("tar.gz"), fileName.indexOf(".gz")).toUpperCase();
                                    }
                                    VaildExtensionForUpload enumObj = VaildExtensionForUpload.valueOf(fileExt);
                                    Log.debugLogAlways("DashboardServiceImpl", "getFileDataFromFile", " -- ", "", "!enumObj.isFileExtensionIsValid() -CommonFileUpload- "+enumObj.isFileExtensionIsValid());

                                  } catch (Exception e) {
                                    Log.errorLog("", "filter", "", "", "" + fileName + " is not supported");
                                    String json = "";
                                    return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE).build();
                                  }
                                }
                         if (!item.isFormField()) {
                                  String fileWithoutExt;
                                  if (fileName.endsWith(".conf.tar.gz")) {
                                    fileWithoutExt = fileName.substring(0, fileName.indexOf(".tar.gz"));
                                  } else {
                                     fileWithoutExt = fileName.substring(0, fileName.indexOf("."));
                                  }
				  String fileNameWithPath = destinationPath +"/"+ fileName;
				  File disk = new File(fileNameWithPath);
				  if (!isInsideDirectory(new File(destinationPath + "/"), disk)) {
				    Log.errorLog("DashboardServiceImpl", "getFileDataFromFile", "", "", "" + fileName + " is not a valid file name");
				    continue;
				  }
                                  fileNameList += fileWithoutExt + ",";
				  item.write(disk);
				  rptUtilsBean.ChangeOwnerOfFile(fileNameWithPath, "netstorm");
				  rptUtilsBean.ChangePermissionOfFile(fileNameWithPath, "777");
                                  // archives uploaded into a scenario directory are kept packed
                                  boolean isUntarZip = true;
                                  try {
                                    String[] destPathArr = destinationPath.split("/");
                                    if (destPathArr.length >= 12) {
                                      if (destPathArr[10].equalsIgnoreCase("scenarios") && !destPathArr[11].equals("")) {
                                        isUntarZip = false;
                                      }
                                    }
                                  } catch (Exception e) {
                                    e.printStackTrace();
                                  }
                                  
				  if (fileName.endsWith(".zip") && isUntarZip) {
                                    ImportAccessLogUtils.unzipDirAndFiles(fileNameWithPath, destinationPath,"root",false);
                                  } else if ((fileName.endsWith(".tar.gz") || fileName.endsWith(".tar")) && isUntarZip) {
                                    ImportAccessLogUtils.unTarFiles(fileNameWithPath, destinationPath ,"netstorm");
                                  }
				 }

			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return Response.ok("success|" + fileNameList, "application/json").build();
	}
	
	
	
	/*
	 * Downloading files
	 */
	
	@Override
	public HashMap<String,Object> downloadFile(String favName)
	{
		HashMap<String,Object> result = new HashMap<String,Object>();
		
		try{				
			Boolean bool = false;
			
			CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
			JSONObject filterJsonObj = new JSONObject();
			String fileNameWithoutExtension = favName.substring(0, favName.lastIndexOf('.'));
			filterJsonObj.put("globalFavCtx.favName", fileNameWithoutExtension);
			JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);
			
			String tempDirPath = Config.getWorkPath() + "/webapps/netstorm/temp/";
			String filePath = tempDirPath + favName;

			File file = new File(filePath);

			if (isInsideDirectory(new File(tempDirPath), file)) {
			try (FileWriter fileWriter = new FileWriter(file)) {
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

  @Override
  public TsdbIngestionResponseDto getTsdbIngestionData(TsdbIngestionRequestDto reqDto) {
      TsdbIngestionResponseDto responseDto = null;
      try {
      
        if (logger.isDebugEnabled()) {
          logger.debug("webDashboardParamDTO = {}", reqDto);
        }

        CommonUtility.setUnitMask(reqDto);

     
          if (reqDto.getTr() == 0 || reqDto.getTr() == -1) {
            TestRunDetailsDTO testRunDetails = DashboardServerStartup.testRunDetailsDTO;
            if (testRunDetails == null || (testRunDetails != null && testRunDetails.getTestRun().equals("-1"))) {
                responseDto = new TsdbIngestionResponseDto();
                responseDto.setStatus(new Status(500, 119, "CMT Test run error", "Cmt Test Run is not available on this env"));
                return responseDto;
            } else {
                 reqDto.setTr(Integer.parseInt(testRunDetails.getTestRun()));
             }
          }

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

  private static boolean isInsideDirectory(File baseDir, File target) throws IOException {
    String basePath = baseDir.getCanonicalPath();
    String targetPath = target.getCanonicalPath();
    String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
    return targetPath.startsWith(basePrefix);
  }

  @Override
  public DataResponseDTO getDbQueryData(DashboardDataRequestDTO dbRequest) {
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      responseObj = DataUtils.fillDBDashboardDataFromExternalDB(dbRequest);
    } catch (Exception e) {
      logger.error("Exception has occured in dashboardData method", e.getMessage(), e);
      responseObj.setStatus(new Status(500, 500, "Data Not Available", "Exception has occured due to " + e.getMessage()));
    }
    return responseObj;
  }
}
