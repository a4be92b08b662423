/*
 * Exposes REST services under /command that list configured run commands, save an edited command
 * list to a pipe-separated file, run commands on servers, build graph data from command output and
 * prepare a download file. Listing downgrades a requested admin view unless the session from the
 * cctx header holds an admin role. Running a command turns request beans into RunCommand DTOs,
 * runs them on every server, trims each successful output by filter keyword and head/tail count,
 * and returns one entry per server display name. Every service catches its own exceptions and
 * answers with an ERROR or status payload instead of failing the request.
 */
package com.dorrerio.runcommand.controller;

import com.dorrerio.accesscontrol.dto.UserSessionDTO;
import com.dorrerio.accesscontrol.service.impl.RedissonCacheServiceImpl;
import com.dorrerio.interceptors.Compress;
import com.dorrerio.runcommand.dto.RunCommandBeanParam;
import com.dorrerio.runcommand.dto.RunCommandOnServerReqParam;
import com.dorrerio.runcommand.utils.RunCommandUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.HeaderParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FetchCctxFromHeader;
import pac1.Bean.JSONUtils;
import pac1.Bean.runcommand.RunCommand;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;
import pac1.Bean.runcommand.RunCommandFileOperation;

/**
 * All services of this class sit under the /command path; each creates its RunCommand or
 * RunCommandUtils helpers per call and holds no state between requests.
 */
@Path("/command")
public class RunCommandController{
  private static final Logger logger = LogManager.getLogger(RunCommandController.class);
  
  @GET
  @Produces("application/json")
  @Path("/runCommandInfo")
  @Compress
  public String getRunCommandInfo(@QueryParam("productKey") String productKey, //product key
                                  @QueryParam("role") String isUserAdmin,      //is user in admin mode
                                  @QueryParam("userName") String userName,     //user name
                                  @QueryParam("testRun") String testRun,       //testrun 
                                  @HeaderParam("cctx") String cctx){           //client context of the session
    // The query parameters productKey and userName are not read by this service.
    logger.info("Method Called...");
    try
    {
      /*
       * Admin mode only for a session user with an admin role
       */
      if("true".equals(isUserAdmin) && !isAdminSession(cctx))
        isUserAdmin = "false";

      RunCommand runCommand = new RunCommand();
      /*
       * Get the command information
       */
      ArrayList<RunCommandDetailInfoDTO> runCommandDetailsInfo = runCommand.getRunCommandInfo(); 
      
      /*
       * Get the machine outbound info for the test run.
       */
      runCommand.getMachineOutBoundInfo(testRun);
      
      // An empty list and a null list give the same error; the outbound info lookup above has
      // already run by then.
      if(runCommandDetailsInfo == null || runCommandDetailsInfo.size() == 0)
      {
        logger.error("ERROR: Run command info not found."+"    info-"+runCommandDetailsInfo);
        return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command info not found."));
      }
      
      // The grouped map takes the possibly downgraded flag, so a non-admin answer is built from
      // the same command list.
      HashMap<String, HashMap<String, HashMap<String, Object>>> groupCommandListInfoMap = RunCommandUtils.convertFormatedGroupCommandMap(runCommandDetailsInfo,isUserAdmin);
      
      HashMap<String, Object> finalMapToReturn = new HashMap<>();
      finalMapToReturn.put("Select_View", groupCommandListInfoMap);
      
      //if admin
      if(isUserAdmin.equals("true"))
      {
        finalMapToReturn.put("Table_View", RunCommandUtils.getTabularView());
      }
      HashMap<String, String> timeInfo = new HashMap<>();

      // timeZoneID comes from the JVM default zone through Calendar, while timezone is the display
      // string from ExecutionDateTime; the client gets both.
      Calendar now = Calendar.getInstance();
      TimeZone timeZone = now.getTimeZone();
      timeInfo.put("timeZoneID", timeZone.getID());
      timeInfo.put("timezone", ExecutionDateTime.getSystemTimeZoneInStr());
      finalMapToReturn.put("TimeInfo", timeInfo);

      logger.debug("Method returning the value :- {}", finalMapToReturn);
      return JSONUtils.convertTOJSONString(finalMapToReturn);
    }
    catch(Exception e)
    {
      logger.trace("Exception occured in getting run command info...",e);
      return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Run command details is not present."));
    }
  }
  
  /*
   * True when the roles of the session of the client context hold an admin role.
   */
  private static boolean isAdminSession(String cctx)
  {
    // A null map from the header parse gives no session, and the method answers false.
    HashMap<String, String> cctxMap = FetchCctxFromHeader.getCCTX(cctx);
    UserSessionDTO session = cctxMap == null ? null : new RedissonCacheServiceImpl().getUserSession(cctxMap.get("pk"));
    // Only the exact role strings Admin or SaasAdmin count; a session without a roles collection
    // is treated as non-admin.
    return session != null && session.getRoles() != null && (session.getRoles().contains("Admin") || session.getRoles().contains("SaasAdmin"));
  }
  
  @POST 
  @Produces("application/json")
  @Path("/saveRunCommand")
  public String saveRunCommnadsOnServer(String tableObject, //data which is to save on server coming from UI
                                        @QueryParam("productKey") String productKey, //product key
                                        @QueryParam("userName") String userName){    //user name
    try
    {
      JSONParser parser = new JSONParser();
      // The body must be a JSON object; if allCommandsWithData is missing, the next line throws
      // and the catch returns the saving error.
      JSONObject jsonObjectTest = (JSONObject) parser.parse(tableObject);
      JSONArray jsonUserDetailsObject = (JSONArray) jsonObjectTest.get("allCommandsWithData");
      String allCommandsWithData = jsonUserDetailsObject.toJSONString();
      
      JSONArray editArray = (JSONArray) jsonObjectTest.get("editCommand");
      JSONArray addArray = (JSONArray) jsonObjectTest.get("addCommand");
      JSONArray deleteArray = (JSONArray) jsonObjectTest.get("deleteCommand");
     
      RunCommandUtils runcommandUtils = new RunCommandUtils();
      // Audit entries for added, edited and deleted commands are written before any file work, so
      // they are logged even when building the lines below later fails.
      runcommandUtils.addAuditLogForAddEdit(addArray, editArray, deleteArray, userName, productKey);
      
      logger.debug("Method Called with allCommandsWithData = {}", allCommandsWithData);
      StringBuffer errMsg =  new StringBuffer(); //contains all error from file operation
      
      RunCommandFileOperation runCommandFileOperation = new RunCommandFileOperation();
      ArrayList<String> cmdList = new ArrayList<>();
      // The array is serialised and parsed again so that each command becomes a plain map keyed by
      // its UI column names.
      ArrayList<HashMap<Object, Object>> saveInFileList = JSONUtils.convertStringToObject(allCommandsWithData, ArrayList.class);
      if(saveInFileList != null && saveInFileList.size() != 0) 
      {
        for (int i = 0; i < saveInFileList.size(); i++) 
        {
          Map<Object, Object> mapToFillCommandDetail = saveInFileList.get(i);
          //pipe separated command line, a '|' of a name, command or filter keyword written as '\|'; unused fields are written as NA
          String data =   mapToFillCommandDetail.get("Group Name").toString() + "|" 
              +mapToFillCommandDetail.get("Command Display Name").toString().replace("|", "\\|") + "|" +
              mapToFillCommandDetail.get("Actual Command").toString().replace("|", "\\|") + "|" +
              mapToFillCommandDetail.get("Role").toString() + "|" +
              mapToFillCommandDetail.get("Server Type").toString() + "|" +
              mapToFillCommandDetail.get("Filter Keyword").toString().replace("|", "\\|") + "|" +
              mapToFillCommandDetail.get("View Type").toString() + "|" +
              mapToFillCommandDetail.get("Is Header Contains").toString() + "|" +
              mapToFillCommandDetail.get("Separator").toString() + "|" +
              mapToFillCommandDetail.get("CommandUIArgs").toString() + "|" +
              mapToFillCommandDetail.get("Max Inline Arguments").toString() + "|NA|NA|NA|NA|NA|"+
              mapToFillCommandDetail.get("Description").toString();

          logger.debug("{}",data);

          cmdList.add(data);
        }
        // All lines are written in one call; any file errors are appended to errMsg instead of
        // being thrown.
        runCommandFileOperation.saveDataInFiles(cmdList, errMsg);
      }
      else 
      {
        logger.debug("going to delete site_run_commasd.dat file..");
        // An empty command list means no site commands remain, so the site file under the work
        // path's sys directory is removed rather than written empty.
        File file = new File(Config.getWorkPath()+ "/sys/site_run_command.dat");
        if(file.exists()) 
        {
          file.delete();
        }
      }  
      // Success is judged only by errMsg staying empty; otherwise errMsg is returned as it is, not
      // wrapped by JSONUtils.
      if(errMsg.toString().equals(""))
      {
        return "{\"status\":\"Command(s) saved successfully...\"}" ;
      } 
      return errMsg.toString();
    }
    catch(Exception e) { 
      logger.trace("Exception occured in saving commads on server....{}",e);
      return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Saving commads on server..."));
    }
  }
  
  /*
   * This service is being used to run command on server
   */
  @POST
  @Produces("application/json")
  @Path("/runCommandOnServer")
  @Compress
  public String runCommandOnServer(RunCommandOnServerReqParam servers, //contains data of all the servers on which command is to be run
                                        @QueryParam("productKey") String productKey, //product key
                                        @QueryParam("userName") String userName){    //user name
    try
    {
      //fetch the data from DTO 
      List<RunCommandBeanParam> runCommandBeanParamList = servers.getServerInfo();
      /*
       * Filling all the required information for executing command.
       */
      ArrayList<RunCommandDTO> runCommandDTOList = RunCommandUtils.fillRunCommandDTO(runCommandBeanParamList);

      //Run command
      if(runCommandDTOList == null || runCommandDTOList.size() == 0)
      {
        return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Not able to get the commands to run."));
      }
      RunCommand runCommand = new RunCommand();
      
      // The list returned here replaces the one built above; the loop below reads results from it.
      runCommandDTOList = runCommand.runCmdOnMulipleServer(runCommandDTOList);

      //For final return map to UI
      HashMap<String, String> finalMapToReturn = new HashMap<>();
      // Results are keyed by server display name, so a later result for the same name replaces an
      // earlier one.
      for(int i=0;i<runCommandDTOList.size();i++)
      {
        RunCommandDTO runCmdDto = runCommandDTOList.get(i);

        if(runCmdDto == null) 
        {
          // Null results all share the empty key, so many of them leave a single entry.
          finalMapToReturn.put("", "ERROR:");
        }
        else if(!runCmdDto.isStatus())
        {
          Vector<String> vecErrMsg = runCmdDto.getErrMsg();
          String searchText = runCmdDto.getFilerKeyword();
          
          if(vecErrMsg != null)
          {
            // A non-empty error vector is reported as is. With no errors and a non-blank filter
            // keyword, the failure is taken as a pattern miss. With no errors and a blank keyword,
            // no entry is added for that server.
            if(vecErrMsg.size() != 0)
            {
              finalMapToReturn.put(runCmdDto.getServerDisplayName(),"ERROR:"+vecErrMsg.toString());
            }
            else if(vecErrMsg.size() == 0 && (!searchText.trim().equals("")))
            {
              vecErrMsg.add("Given Pattern: "+searchText+" is not found");
              finalMapToReturn.put(runCmdDto.getServerDisplayName(),"ERROR:"+vecErrMsg.toString());
            }
          }
          
        }
        else if(runCmdDto.isStatus())
        {
          Vector<String> cmdOutput = runCmdDto.getOutput();
          // Trimming uses the filter and count of the first request bean, not of this DTO.
          StringBuffer strBuff = getFilteredCommandOutPut(runCommandBeanParamList,cmdOutput);
          
          if(runCmdDto.isOutPutSaveOnServer())
          {
            // The saved copy is the trimmed text, not the raw output.
            runCommand.copyOutputOnServer(runCmdDto, strBuff);
          }
          
        
          if(cmdOutput != null && cmdOutput.size() != 0)
          {
            //gettting actual command name from RunCommandDTO
            finalMapToReturn.put(runCmdDto.getServerDisplayName(), runCmdDto.getRunCmdInfoDto().getActualCommand() + runCmdDto.getRunCmdInfoDto().getActualCmdArgs() + "$$$ " + runCmdDto.getServerTime() + "$$$" + strBuff.toString());
          }
          else if(cmdOutput != null)
          {
            // A command that ran but printed nothing gets a fixed success line in place of output,
            // in the same three-part layout.
            finalMapToReturn.put(runCmdDto.getServerDisplayName(), runCmdDto.getRunCmdInfoDto().getActualCommand() + runCmdDto.getRunCmdInfoDto().getActualCmdArgs() + "$$$ " + runCmdDto.getServerTime() + "$$$" + "\"" + runCmdDto.getRunCmdInfoDto().getActualCommand() + runCmdDto.getRunCmdInfoDto().getActualCmdArgs() + "\"" +  "  command successfully executed \n" );
          }
          
          // Each successful server gets its own audit entry at level 3; failures are not audited
          // here.
          CavAuditLogger.log(3,userName,productKey,"RunCommand",ActivityName.RUN_COMMAND.getActivityName(),"'"+runCmdDto.getRunCmdInfoDto().getCommandName()+"' command successfully executed on server '"+runCmdDto.getServerDisplayName()+"'");
        }
      }
      
      return JSONUtils.convertTOJSONString(finalMapToReturn);
    }
    catch(Exception e){
      logger.error("ERROR:Run Command is not correct or found");
      logger.trace("Exception occured in getting run command info...{}",e);
      return JSONUtils.convertTOJSONString(new StringBuffer().append("ERROR:Commands not able to run on server."));
    }
  }
  
  /**
   * This method is being used for get/return the data for making graph
   * @return graph data, or a status message if the data cannot be used for a graph
   */
  @POST
  @Path("/getRunCommandGraphData")
  @Compress
  @Produces("application/json")
  public Object getRunCommandGraphData(String postJson){     //json contains data comes from UI
    // Created before the try so that the catch can still return an object carrying a status.
    JSONObject object = new JSONObject();
    try
    {
      long startTime = System.currentTimeMillis();
      logger.debug("Method Called. postJson = {}", postJson);
      object = RunCommandUtils.getGraphDataFromRunCommandOutput(postJson);
      long endTime = System.currentTimeMillis();
      // The elapsed time is logged in milliseconds inside tags that carry the service name.
      logger.debug("<serviceName>getRunCommandGraphData</serviceName><Execution>{}",endTime-startTime + " ms</Execution>");
    }catch(Exception e)
    {
      // On an exception the assignment above never completed, so the reply holds only this status
      // key.
      object.put("status", "Data not compatible to make graph.");
      logger.trace("Exception in creating json - {}", e);
    }
    return object;  
  }
  
  
  private StringBuffer getFilteredCommandOutPut(List<RunCommandBeanParam> runCommandBeanParamList, Vector<String> cmdOutput){
    StringBuffer strBuff = new StringBuffer();
    try{
      // An empty bean list throws here; the catch prints the trace and an empty buffer is
      // returned.
      RunCommandBeanParam paramDto = runCommandBeanParamList.get(0);
      String serchKeyWord = paramDto.getFilerKeyword();
      Vector<String> filteredOutPut = new Vector<>();
      
      // A null, blank or NA keyword keeps every line. Any other keyword keeps the lines that
      // contain it as a case-sensitive substring, in their original order.
      if(serchKeyWord == null || serchKeyWord.trim().equals("") || serchKeyWord.equals("NA"))
      {
        int count = paramDto.getSubOutputValue();
        for(int j=0;j<cmdOutput.size();j++)
        {
          filteredOutPut.add(cmdOutput.get(j));
        }

        strBuff = calculateHeadOrTail(paramDto,filteredOutPut,count);
      }
      else
      {
        int count = paramDto.getSubOutputValue();
        for(int j=0;j<cmdOutput.size();j++)
        {
          String commandOutPutData = cmdOutput.get(j);
          if(commandOutPutData.indexOf(serchKeyWord) != -1)
          {
            filteredOutPut.add(commandOutPutData);
          }
        }
        strBuff = calculateHeadOrTail(paramDto,filteredOutPut,count);
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
    return strBuff;
  }
  
  //find the head or tail
  private StringBuffer calculateHeadOrTail(RunCommandBeanParam paramDto,Vector<String> filteredOutPut, int count)
  {
    StringBuffer strBuff = new StringBuffer();
    try
    {
      //if empty return the whole buffer..
      if(paramDto.getSubOutputOption().equals(""))
      {
        strBuff = getStrBufferFromVector(filteredOutPut, 0, filteredOutPut.size());
      }
      else if(count >= filteredOutPut.size())
      {
        strBuff = getStrBufferFromVector(filteredOutPut, 0, filteredOutPut.size());
      }
      else if(paramDto.getSubOutputOption().equals("head"))
      {
        strBuff = getStrBufferFromVector(filteredOutPut, 0, count);
      }
      else //any other option is treated as tail
      {
        // With a negative count, the start index goes past the end, so the loop adds nothing.
        strBuff = getStrBufferFromVector(filteredOutPut, filteredOutPut.size()- count, filteredOutPut.size());
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
    return strBuff;
  }
  
  /**
   * Appends lines from startIndex up to but not including endIndex, each followed by a newline. An
   * index error stops the loop but keeps the lines already appended.
   */
  private StringBuffer getStrBufferFromVector(Vector<String> cmdOutput, int startIndex, int endIndex)
  {
    StringBuffer filteredBuffer = new StringBuffer();
    try
    {
      for(int j=startIndex;j<endIndex;j++)
      {
        filteredBuffer.append(cmdOutput.get(j)+"\n");
      }
    }catch(Exception e)
    {
      e.printStackTrace();
    }
    return filteredBuffer;
  }
  

  
  @POST
  @Path("/downloadRunCmdFile")
  @Produces("application/json")
  public java.util.HashMap downloadRunCmdFile(String temp){
    // The map is created inside the try, so the catch can write to it only when its own
    // constructor succeeded.
    java.util.HashMap<String, String> resultMap = null;
    try{
      resultMap = new java.util.HashMap<>();
      RunCommandUtils runCmdUtils = new RunCommandUtils();
      // The utility gets the raw body and returns the name of the prepared file, which the client
      // receives under FileName.
      String runCmdData = runCmdUtils.downloadForRunCmdFile(temp);
      resultMap.put("status", "true");
      resultMap.put("FileName", runCmdData);
    }catch(Exception e)
    {
      logger.trace("Exception -{}",e);
      resultMap.put("status", "false");
      resultMap.put("Error", "Error in downloading file.");
    }
    return resultMap;
  }
  
  
  /*
   * For testing purpose only
   */
  public static void main(String[] args) {
    
    // Sample single-quoted command record with the column keys the save service reads, plus a
    // CommandUIArgsJson array that the saved line layout does not carry.
    String json = "[{'Description': 'Alex Doe','Server Type': 'Linux,LinuxEx,Solaris','Actual Command': 'ps', 'Group Name': 'Process Management','CommandUIArgs': '$CheckBox(\"Select All Process\",\"-e\")$CheckBox(\"Full Format\",\"-f\")$CheckBox(\"Long List\",\"-l\")$CheckBox(\"Show Threads\",\"-L\")','View Type': 'Tabular','CommandUIArgsJson':[{'Command Argument': '-e','Button Type': 'checkbox','Label': 'Select All Process'},{'Command Argument': '-f','Button Type': 'checkbox','Label': 'Full Format'},{ 'Command Argument': '-l','Button Type': 'checkbox','Label': 'Long List'},{ 'Command Argument': '-L', 'Button Type': 'checkbox','Label': 'Show Threads'}],'Filter Keyword': 'NA','Command Display Name': 'ProcessList','Is Header Contains': 'YES','Role': 'All', 'Max Inline Arguments': '5','Separator': 'Space'}]";
    
    new RunCommandController();
  }
}
