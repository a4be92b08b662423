/*
 * Serves the REST endpoints under /schedule that create, list, read, update, enable or disable,
 * and delete scheduled run-command tasks, with storage handled by DBSchedulerStat. Each handler
 * makes its own DBSchedulerStat, so no state is shared between requests. Create and update write
 * the task row first and then the report object, copying the task id into that object so the two
 * stay linked. Schedule updates then run the scheduler command with "update", and
 * isSchedulerRunning runs it with "show". Most handlers return hand-built JSON with statusMsg and
 * display, and write an audit entry only after success. The two helpers near the end turn a
 * scenario's schedule durations into an end time.
 */
package com.dorrerio.runcommand.controller;

import com.dorrerio.runcommand.utils.DBSchedulerStat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.FileBean;
import pac1.Bean.JSONUtils;

@Path("/schedule")
public class RunCmdScheduleController
{
    private static final Logger logger = LogManager.getLogger(RunCmdScheduleController.class);
    /**
     * Expects a body shaped like {"taskObj":{cron, task, expiryTime, sCron, comments}, ...}. A
     * missing key fails on toString() and a malformed body fails on parse or cast, and both land
     * in the catch as the error reply. The task is always stored with status "disabled", whatever
     * the caller sends.
     */
    @POST
    @Path("/saveTask")
    @Produces(MediaType.APPLICATION_JSON)
    public String saveRunCommandInDB(String runCmdObj, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName)
    {
        // Declared outside the try so the audit entry written after it can name the task.
        String taskName = "";
        try
        {
            JSONParser jsParser = new JSONParser();
            JSONObject taskObj = (JSONObject) jsParser.parse(runCmdObj);
            JSONObject qs = (JSONObject) taskObj.get("taskObj");
            String cron = qs.get("cron").toString();
            taskName = qs.get("task").toString();
            String expiryTime = qs.get("expiryTime").toString();
            String sCron = qs.get("sCron").toString();
            String disableEnableStatus = "disabled";
            String comments = qs.get("comments").toString();
            DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
            // addTask signals failure with a negative id, and this returns the error reply before
            // any report row is written.
            int taskid = dbSchedulerStat.addTask(cron, taskName, expiryTime, sCron, "disabled", comments);
            if(taskid < 0)
                return "{\"statusMsg\":\"Error in creating task\",\"display\":\"true\"}";
            // The id goes on the outer object, not on the nested taskObj, as a string, because
            // insertNVReport receives the whole outer object.
            taskObj.put("taskid", taskid+"");

            dbSchedulerStat.insertNVReport(taskObj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return "{\"statusMsg\":\"Error in creating task\",\"display\":\"true\"}";
        }
        // Reached only when the try finished without returning, so failed saves are never audited.
        CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.CREATE_RUNCOMMAND_TASK.getActivityName(),"'"+taskName + "' task saved successfully");
        return "{\"statusMsg\":\"Task saved successfully\",\"display\":\"false\"}";
    }

    /**
     * Same body shape as saveTask plus taskObj.taskId. updateTask stores the status as "disabled"
     * again, so an edited task comes back disabled. A non-numeric taskId throws
     * NumberFormatException into the catch.
     */
    @POST
    @Path("/updateTask")
    @Produces(MediaType.APPLICATION_JSON)
    public String saveUpdateRunCommandInDB(String runCmdObj, @QueryParam("productKey") String productKey, @QueryParam("userName") String userName)
    {
        String taskName = "";
        try
        {
            boolean flag = false;
            JSONParser jsParser = new JSONParser();
            JSONObject taskObj = (JSONObject) jsParser.parse(runCmdObj);
            JSONObject qs = (JSONObject) taskObj.get("taskObj");
            String cron = qs.get("cron").toString();
            taskName = qs.get("task").toString();
            String expiryTime = qs.get("expiryTime").toString();
            String sCron = qs.get("sCron").toString();
            String disableEnableStatus = "disabled";
            String comments = qs.get("comments").toString();
            String taskId =  qs.get("taskId").toString();
            DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
            flag = dbSchedulerStat.updateTask(Integer.parseInt(taskId), cron, taskName, expiryTime, sCron, "disabled", comments);
            if(!flag)
                return "{\"statusMsg\":\"Error in updating task\",\"display\":\"true\"}";
            // The parse-then-concatenate normalises the id, so "007" becomes "7" before it reaches
            // updateNVReport.
            taskObj.put("taskid", Integer.parseInt(taskId)+"");
            dbSchedulerStat.updateNVReport(taskObj);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return "{\"statusMsg\":\"Error in creating task\",\"display\":\"true\"}";
        }
        CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.UPDATE_RUNCOMMAND_SCHEDULER_INFO.getActivityName(),"'"+taskName + "' task updated successfully");
        return "{\"statusMsg\":\"Task updated successfully\",\"display\":\"false\"}";

               
    }
    
   /**
    * Turns each pipe-separated row from getTasks into a map. Field 0 is the id, 2 is type_name, 3
    * is the expiry in milliseconds or "0", 4 is the start, 6 is the status and 7 is the
    * description. The result is a JSON array of these maps.
    */
   @GET
   @Path("/getTasks")
   @Produces(MediaType.APPLICATION_JSON)
   public String getTaskList(
      @QueryParam ("taskType") String taskType, @QueryParam("productKey") String productKey,
      @QueryParam("userName") String userName){
   
   ArrayList <String> runCmdTaskList = new ArrayList();
   try{
        logger.debug("taskType = {}",taskType);
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
      runCmdTaskList = dbSchedulerStat.getTasks(taskType);
     ArrayList<HashMap<String,String>>finalTaskList = new ArrayList();
     String[] pipeSeparatedData ;
     for (int i = 0 ; i<runCmdTaskList.size();i++)
     {
        HashMap<String, String>taskMap = new HashMap();
        pipeSeparatedData  = runCmdTaskList.get(i).split("\\|");
        // "0" means no expiry, so only a non-zero value is formatted as MM/dd/yy HH:mm:ss in the
        // system GMT offset.
        if(!pipeSeparatedData[3].equals("0")){
        String expiryDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(pipeSeparatedData[3]),"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZoneGMTOffset());
        taskMap.put("scheduleExpiryDate", expiryDate);}
        // Field 2 is split on underscores, and only pieces 0 and 1 are used. "RunCmd_backup_db"
        // gives type "RunCmd" and name "backup"; a field with no underscore throws here and lands
        // in the catch.
        taskMap.put("taskType", pipeSeparatedData[2].split("_")[0]);
        taskMap.put("taskName", pipeSeparatedData[2].split("_")[1]);
        taskMap.put("description", pipeSeparatedData[7]);
        taskMap.put("scheduleFrom", pipeSeparatedData[4]);
        taskMap.put("status", pipeSeparatedData[6]);
        taskMap.put("taskid",pipeSeparatedData[0] );
        // Fills the key only when no formatted date was set, so a task without expiry reports "0".
        if(!taskMap.containsKey("scheduleExpiryDate")){
        taskMap.put("scheduleExpiryDate", pipeSeparatedData[3]);}
        finalTaskList.add(taskMap);
     } 
     logger.debug("Method returning the value :- {}", JSONUtils.convertTOJSONString(finalTaskList));
     return JSONUtils.convertTOJSONString(finalTaskList);
    }
    catch(Exception ex){
      ex.printStackTrace();
    }
    // Reached only after an exception. It returns the raw pipe strings gathered so far, which is
    // an empty array if getTasks itself failed.
    return JSONUtils.convertTOJSONString(runCmdTaskList);
}
   
    /**
     * The id must parse as an int, or the catch returns the error reply. The audit message names
     * the task by taskType, because no task name is passed in.
     */
    @GET
    @Path("/deleteRunCmdTask")
    @Produces(MediaType.APPLICATION_JSON)
    public Object deleteTask(@QueryParam("id") String id, @QueryParam("taskType") String taskType,
    @QueryParam("productKey") String productKey, @QueryParam("userName") String userName){
      try{
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
      dbSchedulerStat.deleteTask(Integer.parseInt(id), taskType);
      }
      catch(Exception ex){
        ex.printStackTrace();
        return "{\"statusMsg\":\"Error in deleting task\",\"display\":\"true\"}";
      }
      CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.DELETE_RUNCOMMAND_TASK.getActivityName(),"'"+taskType + "' task deleted successfully");
      return "{\"statusMsg\":\"Task deleted successfully\",\"display\":\"true\"}";
    }
   
    /**
     * The disable value is passed to storage unchanged. Afterwards only a case-insensitive match
     * with "disabled" counts as disabling; any other value, including "enabled", is audited and
     * reported as enabling. The branch calls a method on disable, so it must be non-null.
     */
    @GET
    @Path("/enableDisableTask")
    @Produces(MediaType.APPLICATION_JSON)
    public String enableDisableTaskInfo(@QueryParam("id") String id, @QueryParam("disable") String disable,
    @QueryParam("productKey") String productKey, @QueryParam("userName") String userName){
      try{
      DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
      dbSchedulerStat.disableEnableTask(Integer.parseInt(id), disable);
      }
      catch(Exception ex){
        ex.printStackTrace();
        return "{\"statusMsg\":\"Error in enableDisable Operation\",\"display\":\"true\"}";
      }
      if(disable.equalsIgnoreCase("disabled"))
      {
         CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.DISABLE_RUNCOMMAND_SCHEDULER.getActivityName(),"'"+disable + "' disabled successfully");
         return "{\"statusMsg\":\"Task is disabled successfully\",\"display\":\"true\"}";
      }
      else
      {
         CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.ENABLE_RUNCOMMAND_SCHEDULER.getActivityName(),"'"+disable + "' enabled successfully");
         return "{\"statusMsg\":\"Task is enabled successfully\",\"display\":\"true\"}";
      }
    }

    /**
     * Returns {"data":"..."} where the value is the stored row reshaped. Rows with fewer than
     * eight fields, an unknown id, or a non-numeric field 3 end in the catch, which echoes the id.
     */
    @GET
    @Path("/taskInfo")
    @Produces(MediaType.APPLICATION_JSON)
    public String getRunCmdTaskInfo(@QueryParam("id") String id)
    {
        try
        {
            String taskInfo = null;
            DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
            taskInfo = dbSchedulerStat.getTask(Integer.parseInt(id));
            // Uses the pattern dd/MM/yy HH:mm, unlike the MM/dd/yy HH:mm:ss used by getTaskList.
            String expiryDate = ExecutionDateTime.convertDateTimeStampToFormattedString(Long.parseLong(taskInfo.split("\\|")[3]),"dd/MM/yy HH:mm",ExecutionDateTime.getSystemTimeZoneGMTOffset());
            // Puts the formatted expiry in slot 2, replacing the original field 2, and keeps the
            // raw milliseconds in slot 3. For "5|a|T_n|0|…" the result starts "5|a|<date>|0|".
            // Fields past index 7 are dropped.
            String temp = taskInfo.split("\\|")[0] +"|" +taskInfo.split("\\|")[1] +"|" +expiryDate + "|"+
                    taskInfo.split("\\|")[3] + "|" +taskInfo.split("\\|")[4] + "|"+ taskInfo.split("\\|")[5] + "|" +
                    taskInfo.split("\\|")[6] + "|"+ taskInfo.split("\\|")[7] ;
            HashMap<String, String> tempMap = new HashMap();
            tempMap.put("data",temp);
            taskInfo = JSONUtils.convertTOJSONString(tempMap);
            return taskInfo;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            return "{\"statusMsg\":\"Unable to get the task with id "+ id +"\",\"display\":\"true\"}";
        }
    }

    /**
     * Changes the schedule from query parameters. expiryTime "0" keeps no expiry; any other value
     * must match MM/dd/yy HH:mm:ss and is stored as epoch milliseconds in string form. The time
     * parameter fills updateTask's sCron slot.
     */
    @GET
    @Path("/updateTaskInfo")
    @Produces(MediaType.APPLICATION_JSON)
    public Object updateRunCmdTaskInfo(@QueryParam("taskid") String taskid, @QueryParam("cron") String cron,
    @QueryParam("taskName") String taskName,
    @QueryParam("expiryTime") String expiryTime,
    @QueryParam("time") String time,
    @QueryParam("disable") String disable,
    @QueryParam("comment") String comment, @QueryParam("productKey") String productKey,
    @QueryParam("userName") String userName, @QueryParam("userRole") String userRole)
    {
        String statusMsg = null;
        try
        {
            DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
            Long expiryTimeInMillis = 0L;
            if(!expiryTime.equals("0")){
            expiryTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZoneGMTOffset());}
            // A false result only picks the error message. Execution goes on, so the scheduler is
            // still told to update.
            boolean status = dbSchedulerStat.updateTask(Integer.parseInt(taskid), cron, taskName, expiryTimeInMillis+"", time, disable, comment);
            if(status)
            {
                statusMsg = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
            }
            else
            {
                statusMsg = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
                
            }
            
            String workPath = Config.getWorkPath();
            String cntrlName = Config.getControllerName();
            // Controller "work", in any letter case, runs the bare command; controller "ctl2" runs
            // DBSchedulerStat.SCHEDULER + "_ctl2 update".
            if(cntrlName.toLowerCase().equals("work"))
                dbSchedulerStat.executeShellCmd(DBSchedulerStat.SCHEDULER + " update");
            else
                dbSchedulerStat.executeShellCmd(DBSchedulerStat.SCHEDULER + "_" + cntrlName + " update");
        }
        catch(Exception ex)
        {
            statusMsg = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
            ex.printStackTrace();
        }
        // Success is judged by the message text, so the success wording must stay in step with the
        // string set above.
        if(statusMsg.contains("Task scheduled successfully"))
            CavAuditLogger.log(3, userName, productKey, "RunCommand", ActivityName.UPDATE_RUNCOMMAND_SCHEDULER_INFO.getActivityName(),"Scheduler updated successfully");
        return statusMsg;
    }
    /**
     * POST form of updateTaskInfo, which also rewrites the report object from the JSON body. A
     * body that fails to parse stops everything before the task is touched. No success audit is
     * written; only the INFO entry at the start.
     */
    @POST
    @Path("/updateTaskInfoPost")
    @Produces(MediaType.APPLICATION_JSON)
    public Object updateRunCmdTaskInfo(String data, @QueryParam("taskid") String taskid, @QueryParam("cron") String cron,
    @QueryParam("taskName") String taskName,
    @QueryParam("expiryTime") String expiryTime,
    @QueryParam("time") String time,
    @QueryParam("disable") String disable,
    @QueryParam("comment") String comment, @QueryParam("productKey") String productKey,
    @QueryParam("userName") String userName, @QueryParam("userRole") String userRole)
    {
        String statusMsg = null;
        try
        {
            JSONParser parser = new JSONParser();
            JSONObject taskObj = (JSONObject) parser.parse(data);
            // Logged before any work, so this entry exists even when the update fails.
            CavAuditLogger.log(Level.INFO.intLevel(), userName, productKey, "RunCommand", "Updating Scheduling infomation.");
            DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();
            Long expiryTimeInMillis = 0L;
            if(!expiryTime.equals("0")){
            expiryTimeInMillis = ExecutionDateTime.convertFormattedDateToMilliscond(expiryTime,"MM/dd/yy HH:mm:ss",ExecutionDateTime.getSystemTimeZoneGMTOffset());}
            boolean status = dbSchedulerStat.updateTask(Integer.parseInt(taskid), cron, taskName, expiryTimeInMillis+"", time, disable, comment);
            if(status)
            {
                statusMsg = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
            }
            else
            {
                statusMsg = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";

            }
            taskObj.put("taskid",Integer.parseInt(taskid) + "");
            // updateNVReport is placed first so it runs even when updateTask failed. With the
            // operands swapped, && would skip it. The reply is success only if both succeeded.
            status = dbSchedulerStat.updateNVReport(taskObj) && status;
            if(status)
            {
                statusMsg = "{\"statusMsg\":\"Task scheduled successfully\",\"display\":\"true\"}";
            }
            else
            {
                statusMsg = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
            }
            
            String workPath = Config.getWorkPath();
            String cntrlName = Config.getControllerName();
            // Same controller-name rule as the GET variant: "work" runs the bare command, any
            // other name adds "_" and the name.
            if(cntrlName.toLowerCase().equals("work"))
                dbSchedulerStat.executeShellCmd(DBSchedulerStat.SCHEDULER + " update");
            else
                dbSchedulerStat.executeShellCmd(DBSchedulerStat.SCHEDULER + "_" + cntrlName + " update");
        }
        catch(Exception ex)
        {
            statusMsg = "{\"statusMsg\":\"Error in scheduling task\",\"display\":\"true\"}";
            ex.printStackTrace();
        }
        return statusMsg;
    }

    //this is used to set expiry Time for schedule
    public JSONObject setExpiryTime(JSONObject taskObj)
    {
        // Rewrites taskObj.dataTime, given as "start&expiry", to "MM/dd/yyyy start&end". Here end
        // is the expiry or today's start plus the scenario's total run time, whichever is earlier.
        // Any scenario entry with INDEFINITE duration keeps the expiry. On any exception the error
        // is traced and taskObj comes back unchanged, because the put is the last step.
        try
        {
        JSONArray crqObjArr = (JSONArray) taskObj.get("crqObj");
        JSONObject crqObj = (JSONObject) crqObjArr.get(0);

        String datatime = (String) taskObj.get("dataTime");

        String expiryTime = datatime.split("&")[1];
        long expiryDate = (new Date(expiryTime)).getTime();

        // The scenario path is built from the first crqObj entry only, as
        // project/subProject/scenName.
        String scenName = crqObj.get("project") + "/" + crqObj.get("subProject") + "/" + crqObj.get("scenName");

        Properties props = null;

        StringBuffer errMsg = new StringBuffer();
        FileBean fileBean = new FileBean("0", "dorrerio", 0x9c);
        fileBean.openScenFile(scenName, false, errMsg); 
        props = fileBean.getKeyValues(scenName, errMsg); 

        boolean flag = false;
        long time = 0;
        if(props.getProperty("SCHEDULE") != null)
        {
            String scheduleStr = props.getProperty("SCHEDULE");
            // Each SCHEDULE entry is split on spaces. Token 0 is the group, token 2 must be
            // DURATION, token 3 is INDEFINITE, TIME or SESSIONS, and token 4 is the amount.
            String[] scenSchArr = scheduleStr.split("\\|");

            // In group mode, durations are summed per group named in SGRP, and the largest group
            // total wins. Groups at 30 and 45 minutes give 45 minutes. Without SGRP, time stays 0.
            if(props.getProperty("SCHEDULE_BY") != null && props.getProperty("SCHEDULE_BY").equals("GROUP"))
            {
                if(props.getProperty("SGRP") != null)
                {
                    String grpStr = props.getProperty("SGRP");
                    String[] groupArr = grpStr.split("\\|");

                    for(int i =0 ; i<groupArr.length; i++)
                    {
                        long time2 = 0L;;
                        String[] arr = groupArr[i].split(" ");

                        for(int j = 0; j<scenSchArr.length; j++)
                        {
                            String[] schArr = scenSchArr[j].split(" ");

                            if(arr[0].equals(schArr[0]) && schArr[2].equals("DURATION"))
                            {
                                if(schArr[3].equals("INDEFINITE"))
                                {
                                    flag = true;
                                    // Leaves only the inner loop; the flag check below then stops
                                    // the group loop.
                                    break;
                                }
                                else if(schArr[3].equals("TIME"))
                                    time2 = time2 + getTimeInMilliSecond(schArr[4], false);
                                else if(schArr[3].equals("SESSIONS"))
                                    time2 = time2 + getTimeInMilliSecond(schArr[4], true);
                            }
                        }

                        if(flag)
                            break;

                        if(time < time2)
                            time = time2;
                    } 
                }
            }
            else
            {
                // Outside group mode, every DURATION entry is added. A 30-minute and a 45-minute
                // entry give 4,500,000 ms.
                for(int i = 0; i<scenSchArr.length; i++)
                {
                    String[] schArr = scenSchArr[i].split(" ");

                    if(schArr[2].equals("DURATION"))
                    {

                        if(schArr[3].equals("INDEFINITE"))
                        {
                            flag = true;
                            break;
                        }       
                        else if(schArr[3].equals("TIME"))
                            time = time  + getTimeInMilliSecond(schArr[4], false);
                        else if(schArr[3].equals("SESSIONS"))
                            time = time + getTimeInMilliSecond(schArr[4], true);
                    }
                }
            }
        }
       
        String newDataTime = "";
        Calendar curDate = Calendar.getInstance();
        curDate.setTime(new Date()); 
        // Zero-padded current local date. Calendar months count from 0, hence the +1, so index 2
        // prints as "03".
        String currDateStr = (curDate.get(Calendar.MONTH) + 1< 10?"0" + (curDate.get(Calendar.MONTH) + 1):(curDate.get(Calendar.MONTH) + 1)) + "/" + (curDate.get(Calendar.DAY_OF_MONTH)<10?"0"+curDate.get(Calendar.DAY_OF_MONTH):curDate.get(Calendar.DAY_OF_MONTH)) + "/" + curDate.get(Calendar.YEAR);

        if(!flag)
        {
            // Start is today's date joined with the start part, parsed by the Date(String)
            // constructor. If start plus duration is not before the expiry, the original expiry is
            // kept.
            if((time + new Date(currDateStr + " " +datatime.split("&")[0]).getTime()) < expiryDate)
            {
                Calendar cal = Calendar.getInstance();  
                cal.setTime(new Date(time + new Date(currDateStr + " " +datatime.split("&")[0]).getTime())); 
                // Formats the computed end as MM/dd/yyyy HH:mm:ss with 24-hour, zero-padded
                // fields.
                String date =  (cal.get(Calendar.MONTH) + 1<10 ? "0" + (cal.get(Calendar.MONTH) + 1):(cal.get(Calendar.MONTH) + 1 ) ) + "/" + (cal.get(Calendar.DAY_OF_MONTH)<10?"0"+cal.get(Calendar.DAY_OF_MONTH):cal.get(Calendar.DAY_OF_MONTH ) ) + "/" +
                 cal.get(Calendar.YEAR) + " " + (cal.get(Calendar.HOUR_OF_DAY)<10?"0" + cal.get(Calendar.HOUR_OF_DAY):cal.get(Calendar.HOUR_OF_DAY ) ) + ":" 
                 + (cal.get(Calendar.MINUTE)<10?"0" + cal.get(Calendar.MINUTE):cal.get(Calendar.MINUTE ) ) + ":" +
                 (cal.get(Calendar.SECOND)<10?"0" + cal.get(Calendar.SECOND):cal.get(Calendar.SECOND ) );
                newDataTime = currDateStr + " " + datatime.split("&")[0] + "&" + date;
            }
            else
            {
                newDataTime =  currDateStr + " " + datatime;
            }
        }
        else
        {
            newDataTime =  currDateStr + " " + datatime;
        }
        
         taskObj.put("dataTime", newDataTime);
        }
        catch (Exception e){
             logger.trace("Error-->",e);
        }
        return taskObj;
    }

    /**
     * SESSIONS amounts count as minutes, so "45" gives 2,700,000. Otherwise "HH:MM:SS" is
     * expected, so "01:30:15" gives 5,415,000. Fewer than three parts throw. The arithmetic is int
     * before widening to long, so totals above about 596 hours wrap around.
     */
    public long getTimeInMilliSecond(String timeStr, boolean isSession)
    {
        if(isSession)
            return (Integer.parseInt(timeStr)*60*1000);
        String[] timeArr = timeStr.split(":");

        int h = Integer.parseInt(timeArr[0]);
        int m = Integer.parseInt(timeArr[1]);
        int s = Integer.parseInt(timeArr[2]);

        return h*60*60*1000 + m*60*1000 + s*1000;
    }

    /**
     * Passes the id string to getNVReport unparsed, and the returned object is serialised as the
     * reply.
     */
    @GET
    @Path("/getCompleteTask")
    @Produces(MediaType.APPLICATION_JSON)
    public JSONObject getCompleteTask(@QueryParam("id") String id)
    {
        logger.debug("before id ={}", id);
        DBSchedulerStat dbSchedulerStat = new DBSchedulerStat();

        logger.debug("after id ={}", id);
        return dbSchedulerStat.getNVReport(id);
    }
    /**
     * Method used to find whether scheduler is running or not.
     * @return 
     */
    @GET
    @Path("/isSchedulerRunning")
    public boolean isSchedulerRunning() {
        // Runs the scheduler command with "show" and looks for an output line holding both
        // "scheduleTasks.js" and the controller name. Empty output, no match, or any exception
        // returns false. Here "work" is compared case-sensitively, while the update handlers
        // lower-case the name first.
        try {
            CmdExec cmdExec = new CmdExec();
            String cmd = DBSchedulerStat.SCHEDULER + (Config.getControllerName().equals("work") ? "" : "_" + Config.getControllerName());
            String cmdArgs = "show";

            Vector vecCmdOut = null;
            vecCmdOut = cmdExec.getResultByCommand(cmd, cmdArgs, 1, "dorrerio", null);

            if (vecCmdOut.size() > 0) {

                for (int i = 0; i < vecCmdOut.size(); i++) {
                    String line = vecCmdOut.get(i).toString();
                    if (line.contains("scheduleTasks.js") && line.contains(Config.getControllerName())) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            logger.trace("Error-->{}", e);
            return false;
        }
        return false;
    }
}
