package com.dorrerio.web.service.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.gui.server.webdashboard.utils.CommonFileUpload;
import com.dorrerio.gui.server.webdashboard.utils.FileManager;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.CopyFileDTO;
import com.dorrerio.web.dto.DeleteFileDTO;
import com.dorrerio.web.dto.FileManagerDtoV2;
import com.dorrerio.web.dto.NewFolderDTO;
import com.dorrerio.web.service.FileManagerService;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetType;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.webdashboard.favorite.utils.WebFavoriteUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.io.FileUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.main.VaildExtensionForUpload;
import pac1.Bean.rptUtilsBean;

/**
 * Declares no instance fields, only the static logger and a constant, so every call builds its own
 * result map and one instance can be shared between callers.
 */
public class FileManagerServiceImp implements FileManagerService {
    private static final Logger logger = LogManager.getLogger(FileManagerServiceImp.class);
    public static final byte FROM_DASHBOARD = 0;
    
	
			 /**
			  * Builds the single-quoted, JSON-like request string {'path':'<path>'} that
			  * FileManager.getServerDirectoryList takes, e.g. path /logs becomes {'path':'/logs'},
			  * and returns its list under "data" together with a Status and the caller's cctx
			  * echoed back unchanged.
			  */
			 @Override
			 public HashMap<String, Object> getServerDirectoryFiles(FileManagerDtoV2 requestDto) {
	        HashMap<String,Object> result = new HashMap<String, Object>();      

	        try{

	            ArrayList<Object> serverFilesList = new ArrayList<Object>();
	            boolean callForMultiDCEnv = requestDto.getMulitDc();
	            boolean callFromAlert = requestDto.getCallFromAlert();
	            String type = requestDto.getType();
	            Object cctx = requestDto.getCctx();
	            String fordir = "{'path':'" + requestDto.getPath() + "'}";

	            logger.debug("path of directory or file",fordir);

	            // The alert flag picks the four-argument overload; otherwise the three-argument
	            // one is called, so the flag is passed on only when it is true.
	            if(callFromAlert)
	                serverFilesList =(ArrayList) FileManager.getServerDirectoryList(type,fordir, callForMultiDCEnv, callFromAlert);
	            else
	                serverFilesList = (ArrayList) FileManager.getServerDirectoryList(type,fordir, callForMultiDCEnv);

	            File f = new File(fordir);
	            Status status = new Status();

	            // An empty listing is reported with DATA_NOT_AVAILABLE rather than as an error,
	            // and the empty list is still placed under "data" below.
	            if(serverFilesList.size() == 0 || serverFilesList == null) {

	                status.setCode(DashboardErrorCodes.DATA_NOT_AVAILABLE);
	                status.setMsg("No Data Available");
	            } 
	            else{
	                // The audit entry is written only when at least one entry came back, using the
	                // getU and getPk values of the request's cctx.
	                CavAuditLogger.log(3, requestDto.getCctx().getU(), requestDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null,"Dashboard","File Manager"), ActivityName.FILE_MANAGER.getActivityName(), "File Manager files are loaded successfully"); 
	                status.setCode(0);
	                status.setMsg("Data loaded successfully");
	            }

	            result.put("status",status);
	            result.put("data",serverFilesList);
	            result.put("cctx",cctx);

	            return result;

	        }

	        catch(Exception e)
	        {

	            logger.error("Exception - ", e);

	            // On any exception the map holds just "status" with code 401; the caller gets
	            // neither "data" nor "cctx" in this case.
	            Status status = new Status();

	            status.setCode(401);
	            status.setMsg("Error while loading");

	            result.put("status",status);

	            return result;

	        }

	    }
            
            /**
             * Creates the folder named by newPath, reading it by type: webFavorites names a single
             * folder under the favourites root, dirWithPath is taken as a full path, and any other
             * type, including null, is appended to a fixed home-directory prefix. A directory that
             * already exists counts as success, so repeating the call still returns code 0.
             */
            @Override
            public HashMap<String, Object> addFolder(NewFolderDTO requestDto) {
                HashMap<String, Object> result = new HashMap<String, Object>();
                try {
                    String newPath = requestDto.getNewPath();
                    String type = requestDto.getType();
                    String actionc = requestDto.getActionc();
                    Object cctx = requestDto.getCctx();

                    String path = null;
                    if (newPath != null) {
                        if (type != null && type.equals("webFavorites")) {
                            String newFavDirPath = newPath;
                            // A match on any one of these characters anywhere in the trimmed name
                            // rejects it, e.g. "my fav" (space) or "my.fav" fail while "my_fav"
                            // passes; characters outside this class are not checked here.
                            Pattern p = Pattern.compile("[-!$%^&*()+|~=`{}<>?,.@# ]");
                            Matcher m = p.matcher(newFavDirPath.trim());
                            if (m.find()) {
                                // This rejection uses error()'s map with "success" and "error"
                                // keys, not the "status" map that the other paths of this method
                                // return.
                                return error("Special characters are not allowed. Only AlphaNumeric and Underscore(_) are allowed.");
                            }
                            // The folder is created directly under the directory
                            // WebFavoriteUtils.getJSONFavoritePath() returns, joined with a slash.
                            path = WebFavoriteUtils.getJSONFavoritePath() + "/" + newFavDirPath;
                        } else if (type != null && type.equals("dirWithPath")) {
                            path = newPath;
                        } else {
                            // newPath is concatenated without a separator, so it is expected to
                            // start with a slash, e.g. /data/x becomes the prefix followed by
                            // /data/x.
                            path = "/home/netstorm" + newPath;
                        }
                    }

                    logger.debug("path of directory or file", path);

                    // If newPath was null, path is still null here and new File(null) throws
                    // NullPointerException, which the catch below turns into code 401.
                    File newDir = new File(path);
                    // mkdirs also creates missing parents and returns false both when creation
                    // fails and when the directory already existed; the isDirectory check below
                    // tells those two cases apart.
                    boolean flag = newDir.mkdirs();

                    logger.debug("is direcotry new", flag);

                    // Owner and mode 777 are applied only when this call created the folder; a
                    // folder that already existed is left as it was.
                    if (flag) {
                        rptUtilsBean.ChangeOwnerOfFile(path, "netstorm");
                        rptUtilsBean.ChangePermissionOfFile(path, "777");
                    }

                    Status status = new Status();
                    // Failure is reported only when nothing was created and no directory stands at
                    // the path, e.g. a plain file of that name is already there or creation was
                    // refused.
                    if (!flag && !newDir.isDirectory()) {
                        status.setCode(401);
                        status.setMsg("Error in creating new folder");
                        result.put("status", status);
                        return result;
                    }
                    status.setCode(0);
                    status.setMsg("New Folder created successfully");

                    CavAuditLogger.log(3, requestDto.getCctx().getU(), requestDto.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog(null, "Dashboard", "File Manager"), ActivityName.FILE_MANAGER_NEW.getActivityName(), "New Folder in File Manager created successfully");

                    result.put("status", status);
                    result.put("cctx", cctx);

                    return result;

                } catch (Exception e) {
                    logger.error("Exception - ", e);
                    Status status = new Status();
                    status.setCode(401);
                    status.setMsg("Error in creating new folder");
                    result.put("status", status);
                    return result;
                }
            }

            
        /**
         * Delegates with null dbName and collectionName, which rules out the logo-storing branch
         * of the full method.
         */
        @Override
        public HashMap<String,Object> uploadFile(String destiPath, boolean fromDashboard, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
            return uploadFile(destiPath, null, null, fromDashboard, httpServletRequest, httpServletResponse);
        }

        /**
         * Resolves a target directory, lets CommonFileUpload write the request's files there, then
         * post-processes the uploaded names according to how destiPath ends. The branches are
         * tried in this order: testsuites/, then the logo case when dbName and collectionName are
         * both set, testcases/, checkprofile/, any other path not ending in scenarios/, and
         * finally scenarios/. An exception during post-processing is rethrown and ends as code
         * 401.
         */
        public HashMap<String,Object> uploadFile(String destiPath, String dbName, String collectionName, boolean fromDashboard, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
                
            HashMap<String,Object> result = new HashMap<String, Object>();
                
                try {
                    
                    Status status = new Status();

                   
                  
                    // Turning null into an empty string lets the split below run and sends the
                    // upload to the work directory.
                    if (destiPath == null)
                        destiPath = "";
                    // userName is the sixth element of the slash split; a leading slash makes the
                    // first element empty, e.g. /a/b/c/d/alice/testsuites/ gives alice, and
                    // shorter paths leave it as the empty string written into the Last_Updated_By
                    // lines below.
                    String[] splitPath = destiPath.split("/");

                    String userName = "";

                    if (splitPath.length > 5) 
                        {
                             userName = splitPath[5];                            
                        }

                    String uploadedFileLocation = "";

                     // A blank destination uploads straight into the work directory.
                     if (destiPath == null || destiPath.trim().isEmpty()) 
                        {
                            
                        uploadedFileLocation = Paths.get(Config.getWorkPath()).toString();
                        
                        }                        
                        else 
                        {
                            
                        Path dest = Paths.get(destiPath.trim());
                        
    
                        // Absolute destinations are used unchanged; relative ones are resolved and
                        // normalized under the work directory, e.g. data/../cfg becomes
                        // <work>/cfg.
                        if (dest.isAbsolute())
                            {
                                uploadedFileLocation = dest.toString();
                            } 
                            else 
                            {
                                uploadedFileLocation = Paths.get(Config.getWorkPath()).resolve(dest).normalize().toString();
                            }
                    }
                    
                    // Runs before the upload so the target directory is expected to exist when
                    // CommonFileUpload writes into it.
                    CommonUtility.checkingFolderExist(uploadedFileLocation);
                    
                    
                    // The entity is read as a String of '|'-separated parts: the branches below
                    // take part 1 as a comma-separated list of uploaded entries, and the logo
                    // branch takes part 2 as a file name.
                    Response resp = new CommonFileUpload().getFileDataFromFile(httpServletRequest, httpServletResponse, uploadedFileLocation,fromDashboard);
                    
                     String fileNameList = (String) resp.getEntity();
            
                    // Builds the lower-cased, comma-separated list of VaildExtensionForUpload
                    // constant names, used only in the 415 message; constants A and B would give
                    // "a, b".
                    String validExtensions = Arrays.stream(VaildExtensionForUpload.values())
                        .map(VaildExtensionForUpload::name)
                        .map(String::toLowerCase)
                        .collect(Collectors.joining(", "));
            
                    // A 415 response skips all post-processing and returns that code with the
                    // allowed list; any other status code proceeds to the post-processing below.
                    if (resp.getStatus() == 415) 
                        {
                           status.setCode(resp.getStatus());
                           status.setMsg("Unsupported media type, Allowed types are: "+validExtensions);
                        } 
                        else 
                        {
                        try 
                        {
                            //take last time modified on current time if file is uploaded
                            if (destiPath.endsWith("testsuites/"))
                                {
                                    
                                    // If the entity has no '|', part 1 is missing and the index
                                    // throws, which the catch at the end of this block rethrows.
                                    String fileNameArr[] = fileNameList.split("\\|")[1].split(",");
                                    
                                    for(int i=0; i<fileNameArr.length; i++) 
                                             {
                                                //taking only file name whithout date and type
                                                String fileName = fileNameArr[i].substring(0, fileNameArr[i].indexOf(' ') > -1 ? fileNameArr[i].indexOf(' ') :fileNameArr[i].length());

                                                File changeModifiedDate = new File(uploadedFileLocation + "/" + fileName);

                                                // The time is taken once per entry, before the file
                                                // is rewritten.
                                                long time = new Date().getTime();

                                                // Entries may be listed with or without the .conf
                                                // extension; the file read and rewritten carries it
                                                // either way, e.g. suite1 and suite1.conf both open
                                                // suite1.conf, while the File built above keeps the
                                                // listed name.
                                                if(!fileName.endsWith(".conf"))
                                                   fileName = fileName+".conf";

                                                BufferedReader br = new BufferedReader(new FileReader(uploadedFileLocation + "/" + fileName));

                                                StringBuilder copyFile = new StringBuilder();

                                                String line= "";

                                                
                                                boolean isLastUpdatedBy = false;

                                                // The whole file is buffered and then rewritten;
                                                // each line goes back with " \n" appended, so every
                                                // rewritten line gains one trailing space.
                                                while ((line = br.readLine()) != null)
                                                  {
                                                     if (line.startsWith("Last_Updated_By")) 
                                                          {
                                                            isLastUpdatedBy = true;
                                                            // Replacing the whole line with itself as the target
                                                            // swaps the entire line, e.g. Last_Updated_By bob
                                                            // becomes Last_Updated_By alice.
                                                            line = line.replace(line, "Last_Updated_By " + userName);
                                                          }
                                                      copyFile.append(line).append(" \n");
                                                  }

                                                br.close();

                                                BufferedWriter bw = new BufferedWriter(new FileWriter(uploadedFileLocation + "/" + fileName));

                                                bw.write(copyFile.toString());

                                                bw.close();

                                                
                                                changeModifiedDate.setLastModified(time);
                                                
                                                // A file that had no Last_Updated_By line gets one
                                                // appended at its end instead.
                                                if(!isLastUpdatedBy)
                                                {
                                                    bw = new BufferedWriter(new FileWriter(uploadedFileLocation + "/" + fileName, true)); 
                                                    bw.write("Last_Updated_By " + userName); 
                                                    bw.write(" \n");
                                                    bw.close();
                                                }
                                              }                                                                                           
                                }
                            else if (dbName != null && collectionName != null) 
                                {

                                // The logo branch needs at least three '|' parts and reads the
                                // stored file name from part 2; fewer parts return 405 before any
                                // file access.
                                String[] results = fileNameList.split("\\|");
                                
                                if(results.length < 3) 
                                     {
                                        status.setCode(405);
                                        status.setMsg("Invalid fileNameList format, expected at least 3 parts separated by '|'");
                                        result.put("status", status);
                                        return result;

                                     }
                                  
                                File file = new File(uploadedFileLocation + "/" + results[2]);

                                // A missing file gives code 108 with its absolute path, and a
                                // failed store gives 405; both return early without the success
                                // status.
                                if (!file.exists()) 
                                      {
                                        status.setCode(108);
                                        status.setMsg("File not found: " + file.getAbsolutePath());
                                        result.put("status", status);
                                        return result;
                                      }
                                   
                                // CommonUtility.uploadImageToMongo stores the file's absolute path
                                // in the given database and collection, with "logo" as its last
                                // argument, and reports success as a boolean.
                                boolean isUploaded = CommonUtility.uploadImageToMongo(file.getAbsolutePath(), dbName, collectionName, "logo");

                                if (!isUploaded) 
                                     {
                                            status.setCode(405);
                                            status.setMsg("Failed to save logo to MongoDB");
                                            result.put("status", status);
                                            return result;
                                     }
                                logger.info("Logo successfully saved in MongoDB");
                             }
            
                            else if (destiPath.endsWith("testcases/"))
                            {
                                     // Each test case entry is a directory: its own modification
                                     // time is set first, then its testcase.conf is rewritten with
                                     // the same Last_Updated_By handling as the testsuites branch.
                                     String fileNameArr[] = fileNameList.split("\\|")[1].split(",");
                                     for(int i=0; i<fileNameArr.length; i++) 
                                          {
                                               //taking only file name whithout date and type
                                               String fileName = fileNameArr[i].substring(0, fileNameArr[i].indexOf(' ') > -1 ? fileNameArr[i].indexOf(' ') :fileNameArr[i].length());

                                                 File changeModifiedDate = new File(uploadedFileLocation + "/" + fileName);

                                                 long time = new Date().getTime();
                                                 changeModifiedDate.setLastModified(time);

                                                 BufferedReader br = new BufferedReader(new FileReader(uploadedFileLocation + "/" + fileName + "/testcase.conf"));

                                                 StringBuilder copyFile = new StringBuilder();

                                                 String line= "";

                                                 boolean isLastUpdatedBy = false;

                                                 while ((line = br.readLine()) != null) 
                                                       {
                                                               if (line.startsWith("Last_Updated_By")) 
                                                                 {
                                                                    isLastUpdatedBy = true;
                                                                    line = line.replace(line, "Last_Updated_By " + userName);
                                                              }
                                                          copyFile.append(line).append(" \n");
                                                      }
                                                 br.close();

                                                 BufferedWriter bw = new BufferedWriter(new FileWriter(uploadedFileLocation + "/" + fileName + "/testcase.conf"));

                                                 bw.write(copyFile.toString());

                                                 bw.close();                                                   

                                                 if(!isLastUpdatedBy) 
                                                        {
                                                          bw = new BufferedWriter(new FileWriter(uploadedFileLocation + "/" + fileName + "/testcase.conf", true));
                                                          bw.write("Last_Updated_By " + userName);
                                                          bw.write(" \n");
                                                          bw.close();
                                                        }
                                          }                                            
                            }  
                         else if (destiPath.endsWith("checkprofile/"))
                         {
                               // Check profiles get the .cprof extension if it is missing; their
                               // Profile_Last_Updated_By and Profile_Last_Updated_On lines are
                               // replaced, and unlike the other branches nothing is appended when
                               // those lines are absent.
                               String fileNameArr[] = fileNameList.split("\\|")[1].split(",");
                                for(int i=0; i<fileNameArr.length; i++) 
                                      {
                                        //taking only file name whithout date and type
                                        String fileName = fileNameArr[i].substring(0, fileNameArr[i].indexOf(' ') > -1 ? fileNameArr[i].indexOf(' ') :fileNameArr[i].length());

                                        File changeModifiedDate = new File(uploadedFileLocation + "/" + fileName);

                                        long time = new Date().getTime();

                                        LocalDateTime myObj = LocalDateTime.now();

                                        // The profile timestamp uses month/day/year with 24-hour
                                        // time, taken from the server's local clock and zone.
                                        DateTimeFormatter myFormatObj = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss");
                                        String formattedDate = myObj.format(myFormatObj);
                                        changeModifiedDate.setLastModified(time);
                                        if(!fileName.endsWith(".cprof"))
                                          fileName = fileName+".cprof";
                                        BufferedReader br = new BufferedReader(new FileReader(uploadedFileLocation + "/" + fileName));
                                        StringBuilder copyFile = new StringBuilder();
                                        String line= "";
                                        while ((line = br.readLine()) != null)
                                        {
                                        if (line.startsWith("Profile_Last_Updated_By"))
                                        {
                                            // The spacing differs between the two lines: the user
                                            // line becomes Profile_Last_Updated_By =alice while
                                            // the date line gets a space on both sides of '='.
                                            line = line.replace(line, "Profile_Last_Updated_By =" + userName);
                                        } 
                                        else if( line.startsWith("Profile_Last_Updated_On"))
                                        {
                                            line = line.replace(line, "Profile_Last_Updated_On = " + formattedDate);
                                        }
                                        copyFile.append(line).append(" \n");
                                        }
                                        br.close();                                      
                                        BufferedWriter bw = new BufferedWriter(new FileWriter(uploadedFileLocation + "/" + fileName));
                                        bw.write(copyFile.toString());
                                        bw.close();
       
                                      }      
                            }
                                    else if(!destiPath.endsWith("scenarios/"))
                                            {
                                                File changeModifiedDate = new File(uploadedFileLocation);
                                                changeModifiedDate.setLastModified(new Date().getTime());

                                              if (fromDashboard) 
                                                  {
                                                           String fileNameArr[] = fileNameList.split("\\|")[1].split(",");
                                                           for(int i=0; i<fileNameArr.length; i++)
                                                              {
                                                                  // An entry is first looked for as
                                                                  // <entry>/<entry>.json, the layout of an exported
                                                                  // bundle, and otherwise as a plain <entry>.json in
                                                                  // the upload directory.
                                                                  File file = new File(uploadedFileLocation + "/" + fileNameArr[i] + "/" + fileNameArr[i] + ".json");                                                                 
                                                                 
                                                                   if(!file.exists() && !file.isFile()){
                                                                       file = new File(uploadedFileLocation + "/" + fileNameArr[i] + ".json");
                                                                   }                                                                

                                                                        //insert into Mongo
                                                                       DashboardDTO dashboardDTO =  mapFileIntoClss(file);

                                                                       // A zero cd is derived from createdDate: a value
                                                                       // containing '/' is parsed as MM/dd/yy HH:mm:ss, one
                                                                       // containing '-' as yyyy-MM-dd HH:mm:ss, and
                                                                       // anything else, including null, falls back to the
                                                                       // current time.
                                                                       if(dashboardDTO.getCd()==0)
                                                                             {
                                                                               if(  dashboardDTO.getCreatedDate()!=null && dashboardDTO.getCreatedDate().contains("/"))
                                                                                 dashboardDTO.setCd(ExecutionDateTime.convertFormattedDateToMilliscond(dashboardDTO.getCreatedDate(), "MM/dd/yy HH:mm:ss", null)); 
                                                                               else if(  dashboardDTO.getCreatedDate()!=null && dashboardDTO.getCreatedDate().contains("-"))
                                                                                   dashboardDTO.setCd(ExecutionDateTime.convertFormattedDateToMilliscond(dashboardDTO.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", null));
                                                                               else
                                                                                 dashboardDTO.setCd(System.currentTimeMillis());
                                                                             }

                                                                       // The stored favName is the file name minus its
                                                                       // extension, e.g. sales.json becomes sales,
                                                                       // regardless of any name inside the JSON; this is
                                                                       // also the key matched below.
                                                                       dashboardDTO.setModifiedDate(System.currentTimeMillis());
                                                                       dashboardDTO.getGlobalFavCtx().setFavName(getFileNameWithoutExtension(file.getName()));  

                                                                       // Setting isInternal...
                                                                     if (!file.getAbsolutePath().contains("system"))
                                                                    {
                                                                                    dashboardDTO.setCustom(true);
                                                                    }
                                                                     else
                                                                     {
                                                                                    if (file.getName().equals("alert_graph.json") || file.getName().equals("testsuiteReport_graph.json")) 
                                                                                     {
                                                                                       dashboardDTO.setInternal(true);
                                                                                     }

                                                                     }

                                                                      // favName works as the upsert key: no match inserts
                                                                      // a new document, while a match is overwritten in
                                                                      // place through the first matching document's
                                                                      // _id.$oid.
                                                                      CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();    
                                                                      JSONObject filterJsonObj = new JSONObject();                                        
                                                                      filterJsonObj.put("globalFavCtx.favName", dashboardDTO.getGlobalFavCtx().getFavName());
                                                                      JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);                                    

                                                                      if (prevDocument.isEmpty()) {                                  
                                                                            List<DashboardDTO> list = new ArrayList<>();
                                                                            JSONObject addResObject =  crudRepository.insert(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), ServiceUtils.convertTOJSON(dashboardDTO), null);
                                                                            if(Boolean.parseBoolean(addResObject.get("status").toString())) {
                                                                              logger.fatal("insert dashboard in Mongo response Object: "+addResObject);
                                                                              // The source JSON is deleted only when the store
                                                                              // reports status true, so a failed insert or update
                                                                              // leaves the file on disk.
                                                                              file.delete();
                                                                            }
                                                                      }else {
                                                                              ObjectMapper objObjectMapper = new ObjectMapper();
                                                                              JSONObject  prevDashboardJson = (JSONObject) prevDocument.get(0);
                                                                              JSONObject idObject = (JSONObject) prevDashboardJson.get("_id");                                 
                                                                              String dashboardID = idObject.get("$oid").toString();                                    
                                                                              JSONObject updateRes = crudRepository.update(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), dashboardID, ServiceUtils.convertTOJSON(dashboardDTO), null);
                                                                              if(Boolean.parseBoolean(updateRes.get("status").toString())) {
                                                                                 logger.fatal("overwrite dashboard in Mongo response Object: "+updateRes);
                                                                                file.delete();
                                                                              }
                                                                        }
                                                                      // Images shipped beside the dashboard in
                                                                      // <entry>/images are copied into
                                                                      // webapps/sys/webdashboard/layoutFiles/imageFile
                                                                      // below the upload directory, replacing same-named
                                                                      // files, after which the copied regular files and
                                                                      // the images folder are removed.
                                                                      Path sourcePath = Paths.get(uploadedFileLocation, fileNameArr[i] + "/images");
                                                                     if (Files.exists(sourcePath))
                                                                           {
                                                                                 Path targetDir = Paths.get(uploadedFileLocation, "webapps/sys/webdashboard/layoutFiles/imageFile");
                                                                                 try {                                                              
                                                                                  if (!Files.exists(targetDir)) 
                                                                                      {
                                                                                          Files.createDirectories(targetDir);
                                                                                      }

                                                                                         // Copy files from source to target
                                                                                       try (DirectoryStream<Path> stream = Files.newDirectoryStream(sourcePath))
                                                                                          {
                                                                                            // Only regular files are copied; subdirectories
                                                                                            // inside images are skipped.
                                                                                            for (Path sourceFile : stream) 
                                                                                              {
                                                                                                if (Files.isRegularFile(sourceFile))
                                                                                                   {
                                                                                                     Path targetFile = targetDir.resolve(sourceFile.getFileName());
                                                                                                     Files.copy(sourceFile, targetFile, StandardCopyOption.REPLACE_EXISTING);
                                                                                                   }
                                                                                               }
                                                                                           }
                                                                                  // Delete files from source                                                                         
                                                                                       try (DirectoryStream<Path> stream = Files.newDirectoryStream(sourcePath)) 
                                                                                           {
                                                                                              for (Path fileToDelete : stream) 
                                                                                                        {
                                                                                                          if (Files.isRegularFile(fileToDelete)) 
                                                                                                            {
                                                                                                              Files.deleteIfExists(fileToDelete);
                                                                                                            }
                                                                                                       }
                                                                                           }
                                                                                             // deleteIfExists removes the folder only once it is
                                                                                             // empty; a subdirectory left inside makes it throw,
                                                                                             // which the catch below logs without stopping the
                                                                                             // import.
                                                                                             Files.deleteIfExists(sourcePath);
                                                                                            } 
                                                                                 catch (IOException e)
                                                                                              {
                                                                                                logger.error("Error while copying and cleaning up image files from {} to {}: {}",sourcePath,targetDir, e.getMessage(), e);
                                                                                              }
                                                                           }                                       
                                                                  // Removes the entry folder last;
                                                                  // Files.deleteIfExists throws on a directory that
                                                                  // still has contents, which the outer handler turns
                                                                  // into code 401.
                                                                  Files.deleteIfExists(Paths.get(uploadedFileLocation, fileNameArr[i]));
                                                                }
                                                    }
                                                }else if(destiPath.endsWith("scenarios/")){
                                          // Scenario entries touch the listed path, then the first
                                          // of a .conf file itself or scenario.json, scenario.wzrd
                                          // or scenario.yaml inside a same-named directory, tried
                                          // in that order; no file content is changed.
                                          String fileNameArr[] = fileNameList.split("\\|")[1].split(",");
                                         for(int i=0; i<fileNameArr.length; i++) {
                                                  //taking only file name without date and type
                                                  String fileName = fileNameArr[i].substring(0, fileNameArr[i].indexOf(' ') > -1 ? fileNameArr[i].indexOf(' ') : fileNameArr[i].length());

                                                   File changeModifiedDate = new File(uploadedFileLocation + "/" + fileName);

                                                  long time = new Date().getTime();
                                                  changeModifiedDate.setLastModified(time);
                                                  //scenario file
                                                  if (fileName.endsWith(".conf"))
                                                      {
                                                        changeModifiedDate = new File(uploadedFileLocation + "/" + fileName);
                                                      } 
                                                                         //Json file
                                                     else if (new File(uploadedFileLocation + "/" + fileName + "/scenario.json").exists()) {
                                                       changeModifiedDate = new File(uploadedFileLocation + "/" + fileName + "/scenario.json");
                                                     } 
                                                                          //Wzrd file
                                                    else if (new File(uploadedFileLocation + "/" + fileName + "/scenario.wzrd").exists()) {
                                                            changeModifiedDate = new File(uploadedFileLocation + "/" + fileName + "/scenario.wzrd");
                                                           } 
                                                                          //yaml file
                                                    else if (new File(uploadedFileLocation + "/" + fileName + "/scenario.yaml").exists()) {
                                                            changeModifiedDate = new File(uploadedFileLocation + "/" + fileName + "/scenario.yaml");
                                                          }
                                                    changeModifiedDate.setLastModified(time);
                                            }                                   
                                 }
                            } 
                            catch (Exception e) 
                            {
                                   logger.error("Error while set last modified date time {} ", e);
                                   // Rethrowing skips the success status below and lets the outer
                                   // catch return code 401.
                                   throw e;
                            }

                        // Reached for every non-415 upload whose post-processing neither threw nor
                        // returned early, including destinations that have no post-processing at
                        // all.
                        status.setCode(0);

                        status.setMsg("File uploaded successfully");                         
                         
                        }
                        
                        result.put("status",status);
                        
                        return result;
                        
                    }catch (Exception e){
                        // Any failure in path resolution, upload or post-processing is reported as
                        // code 401 with a generic message.
                        e.printStackTrace();
                            
                        Status status = new Status();
                        
                        status.setCode(401);
                        
                        status.setMsg("Error in uploading file");
                        
                        result.put("status",status);
                        
                        return result;
                    }
                    
            }  
                              
        /**
         * Builds the alternate error shape with "success" false and the message under "error",
         * with no "status" entry.
         */
        private HashMap<String,Object> error(String msg) {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("success", false);
            result.put("error", msg);
            return result;
        }

       /**
        * Type 0 exports a stored dashboard: its document and referenced images are staged in the
        * temp folder under the work directory's webapps tree and archived as <name>.tar.gz, whose
        * name is returned under "fileName". Any other type copies sourcePath into the same temp
        * folder, zipping a directory's contents or copying a single file. The status code is 0
        * only when the shell command reported success.
        */
       @Override
     public HashMap<String, Object> downloadFile(CopyFileDTO reqDTO) {
    HashMap<String, Object> result = new HashMap<String, Object>();
    Status status = new Status();
    String file = reqDTO.getSourcePath();
    CmdExec cmdExec = new CmdExec();
    Boolean bool = false;
    
    try {
        if(reqDTO.getType()==0){
            // Step 1: Get the dashboard name
            String favName = reqDTO.getFileName();

            // Fetch the dashboard JSON from MongoDB
            CrudRepository crudRepository = DashboardUtils.getCrudRepoForDashboard();
            // Remove the file extension from the favName
            String fileNameWithoutExtension = favName.substring(0, favName.lastIndexOf('.'));

            // Construct the filter JSON object
            JSONObject filterJsonObj = new JSONObject();
            // The lookup key is the same favName that uploadFile stores, so a dashboard imported
            // from sales.json is found again as sales.
            filterJsonObj.put("globalFavCtx.favName", fileNameWithoutExtension); // Use the file name without the extension

            // Query the MongoDB collection
            JSONArray prevDocument = crudRepository.findByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), filterJsonObj.toString(), null);

            if (prevDocument == null || prevDocument.isEmpty()) {
                status.setCode(401);
                status.setMsg("Dashboard not found");
                result.put("status", status);
                return result;
            }

            Gson gson = new Gson();

            // Convert the previous document to DashboardDTO and get images
            DashboardDTO dashboardJsonDTOObj = gson.fromJson(prevDocument.get(0).toString(), DashboardDTO.class);
            List<String> imagePathList = new ArrayList<>();

            // Extract image paths from the dashboard widgets
            if (dashboardJsonDTOObj.getWidgets() != null) {
                // Image widgets are collected from the top level and from one level of GROUP
                // widgets; a group nested inside a group is not searched. A GROUP widget is also
                // passed to extractImagePath itself, which yields nothing because its type is not
                // IMAGE.
                for (DashboardWidget widget : dashboardJsonDTOObj.getWidgets()) {
                    if (DashboardWidgetType.GROUP.type().equals(widget.getType())
                            && widget.getSettings() != null
                            && widget.getSettings().getTypes() != null
                            && widget.getSettings().getTypes().getGroup() != null
                            && widget.getSettings().getTypes().getGroup().getWidgets() != null
                            && widget.getSettings().getTypes().getGroup().getWidgets().size() > 0) {
                        for (DashboardWidget groupWidget : widget.getSettings().getTypes().getGroup().getWidgets()) {
                            extractImagePath(groupWidget).ifPresent(imagePathList::add);
                        }
                    }
                    extractImagePath(widget).ifPresent(imagePathList::add);
                }
            }

            // distinct keeps the first occurrence in order, so an image used by several widgets is
            // copied once.
            imagePathList = imagePathList.stream().distinct().collect(Collectors.toList());

            // Step 2: Write the dashboard JSON into the temp directory
            String basePath = Config.getWorkPath() + "/webapps/netstorm/temp/";
            File jsonFile = new File(basePath + favName);

            // The document is written as text to <base>/<favName>, then copied into the root
            // folder so the archive holds <name>/<favName>.
            try (FileWriter writer = new FileWriter(jsonFile)) {
                writer.write(prevDocument.get(0).toString()); // Write the JSON content
            }

            // Create a root directory with the name of the JSON file without extension
            File rootDir = new File(basePath, fileNameWithoutExtension);
            // A folder left from an earlier export of the same name is removed first so its old
            // images are not archived again.
            if (rootDir.exists()) {
                deleteDirectory(rootDir); // Delete the directory if it already exists
            }
            rootDir.mkdirs(); // Create the root directory

            // Copy the JSON file to the root directory
            Files.copy(jsonFile.toPath(), new File(rootDir, jsonFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);

            // Copy all images into an "images" directory within the root directory
            if (imagePathList != null && !imagePathList.isEmpty()) {
                File imagesDir = new File(rootDir, "images");
                if (!imagesDir.exists()) {
                    imagesDir.mkdirs(); // Create the "images" directory
                }

                for (String imagePath : imagePathList) {
                    File imageFile = new File(imagePath);
                    if (imageFile.exists() && imageFile.isFile()) {
                        // Images are flattened into images/ by file name, so two paths ending in
                        // the same name keep only the last one copied.
                        Files.copy(imageFile.toPath(), new File(imagesDir, imageFile.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }

            // Step 3: Create a tar.gz file
            String tarGzName = fileNameWithoutExtension + ".tar.gz";
            File tarGzFile = new File(basePath + tarGzName);
            // Every path is single-quoted for the shell, and -C makes the archive entries relative
            // to the base folder, e.g. -czf '<base>sales.tar.gz' -C '<base>' 'sales' stores
            // sales/sales.json and sales/images/....
            String strCmdArgs = "-czf " + shellQuote(tarGzFile.getAbsolutePath()) + " -C " + shellQuote(basePath) + " " + shellQuote(fileNameWithoutExtension);
            // The command's boolean result decides both the cleanup below and the final status
            // code.
            bool = cmdExec.getResultByCommand(new Vector(), "tar", strCmdArgs, 1, "root", "root", null);

            // Staging files are removed only after a successful tar; on failure they stay in the
            // temp folder, and the root folder is cleared by the next export of the same name.
            if (bool) {
                // Step 4: Clean up the temporary files
                try {
                   
                    deleteDirectory(rootDir);

                    if (jsonFile.exists()) jsonFile.delete();
                } catch (Exception e) {
                    logger.error("Cleanup failed: " + e.getMessage());
                }
            }

            // Set the fileName with the correct extension in the result map
            result.put("fileName", tarGzName);
        }
        
            else { // Handle the else part when reqDTO.getType() != 0
                
                File fileObj = new File(file);
                
                // A directory is zipped from inside itself ("cd dir;zip -r target ."), so entries
                // are relative to it; this path is used as given, while the single-file branch
                // below prefixes it with the work directory.
                if (fileObj.isDirectory() && fileObj.exists()) { // Check if the source is a directory
                
                String copiedPath = Config.getWorkPath() + "/webapps/netstorm/temp/";
                String zipFileName = copiedPath + fileObj.getName() + ".zip";
                
                // Zipping the directory instead of using tar -czf
                bool = cmdExec.getResultByCommand(new Vector(), "cd", shellQuote(file) + ";zip -r " + shellQuote(zipFileName) + " .", 1, "root", null);
                } 
                else {
                String copiedPath = Config.getWorkPath() + "/webapps/netstorm/temp";
                String path = Config.getWorkPath() + "/" + file;
                // The copy runs only when the work-relative path stays under the work directory
                // after normalization; otherwise bool stays false and 401 is returned. Example:
                // logs/a.txt copies <work>/logs/a.txt into the temp folder.
                bool = isUnderWorkPath(path) && cmdExec.getResultByCommand(new Vector(), "cp", shellQuote(path) + " " + shellQuote(copiedPath), 1, "root", null);
                }
            }

            if (bool) {
                status.setCode(0);
                status.setMsg("File downloaded successfully");
                result.put("status", status);
            } else {
                status.setCode(401);
                status.setMsg("Error in downloading file");
                result.put("status", status);
            }
        } catch (Exception e) {
            status.setCode(401);
            status.setMsg("Error in downloading file");
            result.put("status", status);
        }

        return result;
    }
    
     /**
      * Returns the absolute path of an image widget's file if it exists as a regular file under
      * <work>/webapps. The stored imgPath is cut to its part from sys/ onward, e.g.
      * C:\x\webapps\sys\img\a.png and /sys/img/a.png both resolve to <work>/webapps/sys/img/a.png;
      * paths without sys/ give empty.
      */
     private Optional<String> extractImagePath(DashboardWidget widget) {
        if (widget != null && DashboardWidgetType.IMAGE.type().equals(widget.getType())
                && widget.getSettings() != null
                && widget.getSettings().getTypes() != null
                && widget.getSettings().getTypes().getImage() != null) {

            String imagePath = widget.getSettings().getTypes().getImage().getImgPath();

            if (imagePath != null && !imagePath.isEmpty()) {
                
                // Normalize path starting from "/sys"
                String sysPath = normalizeFromSys(imagePath);
                if (sysPath == null) {
                    return Optional.empty();
                }
                // The leading slash is dropped because resolving an absolute path would discard
                // the webapps base and return the path itself.
                sysPath = sysPath.replaceFirst("^/", ""); // remove leading slash
                
                Path resolvedPath = Paths.get(Config.getWorkPath(), "webapps").resolve(sysPath).normalize();

                File imageFile = resolvedPath.toFile();
                
                if (imageFile.exists() && imageFile.isFile()) {
                    return Optional.of(resolvedPath.toString());
                }
            }
        }
        return Optional.empty();
    }

        /**
         * Wraps the value in single quotes and turns each embedded quote into '"'"' (close,
         * double-quoted quote, reopen), so it's becomes 'it'"'"'s' and the shell sees one literal
         * argument.
         */
        private static String shellQuote(String value) {
            return "'" + value.replace("'", "'\"'\"'") + "'";
        }

        /**
         * Both paths are made absolute and normalized before comparing, so .. segments are
         * resolved first, and Path.startsWith compares whole name elements. With work /w:
         * /w/a/../b is under it, while /w/../etc and /w2/x are not.
         */
        private static boolean isUnderWorkPath(String p) {
            Path work = Paths.get(Config.getWorkPath()).toAbsolutePath().normalize();
            return Paths.get(p).toAbsolutePath().normalize().startsWith(work);
        }

        /**
         * Walks the tree and deletes in reverse path order so files and subfolders go before their
         * parent; the result of each individual delete is ignored.
         */
        private void deleteDirectory(File dir) throws IOException {
            if (dir.exists()) {
                try (java.util.stream.Stream<Path> walk = Files.walk(dir.toPath())) {
                    walk.sorted(java.util.Comparator.reverseOrder())
                        .map(java.nio.file.Path::toFile)
                        .forEach(java.io.File::delete);
                }
            }
        }
        
        /**
         * Deletes a file or a whole directory tree named relative to the work directory. Blank
         * input, a missing target or a removal that throws gives 101; a path escaping the work
         * directory or a failed single-file delete gives 401; success gives 0.
         */
        @Override
        
        public HashMap<String, Object> delete(DeleteFileDTO requestDto) {
            
        HashMap<String, Object> result = new HashMap<>();
        
        Status status = new Status();
        
        System.out.println("Calling FileManager Delete Script"  + requestDto.getSourcePath());

         try {
              String file = requestDto.getSourcePath();
              
                 if (file == null || file.isEmpty()) 
                 {
                       status.setCode(101);
                       status.setMsg("Directory does not exist!");
                       result.put("status", status);
                       return result;
                 }

              // sourcePath is treated as relative to the work directory, e.g. logs/old becomes
              // <work>/logs/old.
              String directoryPath = Config.getWorkPath() + "/" + file;
              
              System.out.println("FileManager directoryPath" + directoryPath);

                 // The containment check runs before the existence check, so an escaping path gets
                 // 401 whether or not it exists.
                 if (!isUnderWorkPath(directoryPath))
                 {
                       status.setCode(401);
                       status.setMsg("Error in deleting file");
                       result.put("status", status);
                       return result;
                 }
              
                 File directory = new File(directoryPath);

                 if (!directory.exists())
                    {
                                  status.setCode(101);
                                  status.setMsg("Directory does not exist!");
                                  result.put("status", status);
                                  return result;
                    }
              try {
                              if (directory.isDirectory()) 
                                {
                                  // Commons IO deletes the directory together with all its
                                  // contents recursively.
                                  FileUtils.deleteDirectory(directory);
                                } 
                                else 
                                {
                                  if (!directory.delete())
                                  {
                                      status.setCode(401);
                                      status.setMsg("Error in deleting file");
                                      result.put("status", status);
                                      return result;
                                  }
                                }

                                status.setCode(0);
                                status.setMsg("Deleted Successfully");
                                result.put("status", status);
                                return result;

                          } 
               catch (Exception e) 
                { 
                                // A failure during removal is reported with the same 101 code and
                                // message as a missing target.
                                status.setCode(101);
                                status.setMsg("Directory does not exist!");
                                result.put("status", status);
                                return result;
                }

        } 
        catch (Exception e) 
        {
                status.setCode(401);
                status.setMsg("Error in deleting file");
                result.put("status", status);
                return result;
         }

        }
           
            
            /**
             * Reads a window of the file: limit is in KiB, with 0 or less meaning 4, and the
             * window is capped at the file length. With readFromLast the given offset is ignored
             * and the window is the file's tail. Example: a 10000-byte file with limit 4 reads
             * 4096 bytes; from offset 0 lastOffset is 4096 and endOfFile false, from the end
             * offset becomes 5904, lastOffset 10000 and endOfFile true. Passing lastOffset back as
             * offset reads the next window.
             */
            @Override
            public Object fileDataRead(String fp, long offset, long limit, boolean readFromLast)
            { 
                 FileReadData resp = new FileReadData();
        
                       try 
                         {
                          File filePath = null;

                            // A null fp leaves filePath null, so the exists call throws and the
                            // catch reports status false with the exception's message.
                            if(fp != null)
                                   filePath = new File(fp);

                                if(!filePath.exists()) 
                                {
                                  resp.setStatus(false);
                                  resp.setMsg("File does not exist :" + filePath.getAbsolutePath());
                                  return resp;
                                }

                                // Size and modification time are set before reading, so they are
                                // present in every reply that gets past the existence check.
                                resp.setSize(filePath.length());
                                resp.setLastModifiedTime(filePath.lastModified());

                                try (RandomAccessFile randomAccessFile = new RandomAccessFile(filePath, "r")) {

                                 long  size = limit;

                                 if(limit <= 0)
                                 size = 4;

                                 // The KiB count becomes bytes only after the default of 4 is
                                 // applied, so limit 0 and limit 4 both give 4096.
                                 size = size * 1024;

                              if (randomAccessFile.length() < size) 
                              { 
                               size = randomAccessFile.length();
                              }
                                   
                              if(readFromLast) 
                              {            
                                // A file shorter than the window gives a negative difference,
                                // clamped to 0 so the whole file is read.
                                offset = randomAccessFile.length() - size;

                                if (offset <= 0)              
                                offset = 0;             
                              }
                                       
                              // Reading exactly at the end returns empty data with endOfFile true
                              // instead of attempting a read.
                              if (offset == randomAccessFile.length()) 
                              {
                                resp.setLastOffset(offset);
                                resp.setData("");
                                resp.setEndOfFile(true);
                                randomAccessFile.close();
                                return resp;          
                              }

                              randomAccessFile.seek(offset);
                                       
                              // now read up to size bytes of file data
                              byte[] byteData = new byte[(int) size];
                                    
                              // read may return fewer bytes than requested; lastOffset advances by
                              // the count actually read, and the unfilled tail of the
                              // zero-initialized buffer is stripped as NUL characters below, which
                              // also removes any NUL bytes present in the file itself.
                              resp.setLastOffset(offset+randomAccessFile.read(byteData, 0, byteData.length));
    
                              // converting byte array to string
                              resp.setData(new String(byteData).replace("\0", ""));                   
                  
                               if (resp.getLastOffset() == randomAccessFile.length())
                                 resp.setEndOfFile(true); 
                               else                         
                                  resp.setEndOfFile(false);
                           
                                  randomAccessFile.close();
                                } 
                         } 
               catch (Exception e) 
                 {
                                 resp.setStatus(false);
                                 resp.setMsg("Error :" +e.getMessage());
                                 e.printStackTrace();
                                 return resp;
                  }
                            // status true is set only after the whole read completed without an
                            // exception.
                            resp.setStatus(true);
                            return resp; 
                  }
            
            /**
             * Copies sourcePath to destPath as given, without resolving against the work
             * directory. A directory is copied recursively with Commons IO; a single file goes
             * through Files.copy without REPLACE_EXISTING, so an existing destination throws and
             * is reported as 401.
             */
            @Override
            public HashMap<String, Object> copyFile(CopyFileDTO requestDto) {
                HashMap<String, Object> result = new HashMap<String, Object>();
                try {
                    String destPath = requestDto.getDestPath();
                    String sourcePath = requestDto.getSourcePath(); 
                    File src = new File(sourcePath); 
                    File dest = new File(destPath);
                    if (src.isDirectory()) {
                        FileUtils.copyDirectory(src, dest);
                    } else {
                        Files.copy(src.toPath(), dest.toPath());

                    }
                    Status status = new Status();                    
                    status.setCode(0); 
                    status.setMsg("File copied successfully");
                    result.put("status", status);
                    return result;
                } catch (Exception e) {
                    Status status = new Status();
                    status.setCode(401);
                    status.setMsg("Error in copy file");
                    result.put("status", status);
                    return result;                   
                 } 
                }
            
             /**
              * Renames or moves sourcePath to destPath with File.renameTo, whose false result, for
              * example for a missing source, is reported as 401 just like an exception.
              */
             @Override
             public HashMap<String, Object> renameFileFlow(CopyFileDTO requestDto) {
                 HashMap<String,Object> result = new HashMap<>();
                 try
                  {
                    String destPath = requestDto.getDestPath();
                    String sourcePath = requestDto.getSourcePath();             

                      File src = new File(sourcePath);
                      File dest = new File(destPath);
                      boolean flag = src.renameTo(dest);
                      if(flag)
                        {
                                Status status = new Status();
                                status.setCode(0);
                                status.setMsg("File Successfully Rename");
                                result.put("status",status);
                        }
                           else
                              {
                                       Status status = new Status();
                                       status.setCode(401);
                                       status.setMsg("Error while file rename");
                                       result.put("status",status);
                               }

                        return result;
                    }
      
                catch(Exception e)
                {
                       Status status = new Status();
                       status.setCode(401);
                       status.setMsg("Error while file rename");
                       result.put("status",status);
                       return result;

                }

              }
            /**
             * Returns the text between the first and second '|' with every comma removed, e.g.
             * a|b,c|d gives bc; input without '|', or null, comes back unchanged, and a| has no
             * second part, so the index throws and null is returned.
             */
            public String getStringAfterPipe(String input) {
                try {
                    if (input == null || !input.contains("|")) {
                        return input;
                    }
                    String[] parts = input.split("\\|");
                    return parts[1].replace(",", "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

        /**
         * Parses the file as one JSON object and maps it to DashboardDTO with Gson, either from
         * the top level or from the "dashboardJsonDTO" wrapper member when that is present. Any
         * read or parse failure returns null, and the reader is closed in finally on both paths.
         */
        public DashboardDTO mapFileIntoClss(File file) {
            FileReader fileReader = null;
            try {
                JsonParser parser = new JsonParser();
                DashboardDTO dashboardDTO = null;
                fileReader = new FileReader(file);
                JsonReader jsonReader = new JsonReader(fileReader);
                JsonObject favoriteobj = parser.parse(jsonReader).getAsJsonObject();
        
                if (favoriteobj.get("dashboardJsonDTO") == null) {
                    // Dashboard stored at the top level
                    dashboardDTO = new Gson().fromJson(favoriteobj, DashboardDTO.class);
                } else {
                    // Dashboard wrapped under "dashboardJsonDTO"
                    dashboardDTO = new Gson().fromJson(favoriteobj.get("dashboardJsonDTO"), DashboardDTO.class);
                }
        
                return dashboardDTO;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fileReader != null) {
                    try {
                        fileReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    /**
     * Returns the file name without the extension.
     *
     * @param fileName The original file name with extension.
     * @return The file name without the extension.
     */
    
    public String getFileNameWithoutExtension(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return fileName;
        }

        // lastDotIndex > 0 leaves dot-files intact: report.v2.json gives report.v2, .hidden stays
        // .hidden, and noext stays noext.
        int lastDotIndex = fileName.lastIndexOf('.');
        if (lastDotIndex > 0) {
            return fileName.substring(0, lastDotIndex);
        }
        return fileName;
    }
    
    /**
     * Cuts a stored path down to its part from sys/ onward, with backslashes turned into slashes
     * and a leading slash ensured, e.g. C:\web\sys\img\..\a.png gives /sys/a.png after
     * normalization; null, empty or paths without sys/ give null.
     */
    private String normalizeFromSys(String rawPath) {
            if (rawPath == null || rawPath.isEmpty()) {
                return null;
            }

            // normalize to forward slashes
            String path = rawPath.replace('\\', '/');

            // find the "/sys" part
            int sysIndex = path.indexOf("/sys/");
            // /sys/ is searched first; the fallback finds sys/ anywhere, including at the end of a
            // longer folder name, e.g. mysys/a.png gives /sys/a.png.
            if (sysIndex == -1) {
                // maybe no leading slash before sys
                sysIndex = path.indexOf("sys/");
                if (sysIndex == -1) {
                    return null;
                }
            }

            // drop everything before "sys"
            String sysPath = path.substring(sysIndex); // starts with "sys/..." or "/sys/..."

            // ensure it starts with '/'
            if (!sysPath.startsWith("/")) {
                sysPath = "/" + sysPath;
            }

            // normalize
            return java.nio.file.Paths.get(sysPath).normalize().toString();
        }

     }
