/*
 * Runs controller management operations by building shell arguments through
 * ControllerManagementUtil, executing them, and wrapping the outcome in
 * ControllerManagementResponseDTO objects that hold Output entries and JSON results. Most
 * operations share one path: getControllerCmdArgs with an operation keyword, executeShell with the
 * same keyword, a string comparison on the shell result, then status, output list, log entries and
 * sometimes an audit record. sendPort reuses controllerDetails to choose a start port from the
 * listed controllers. Licence upload runs doPost first, which leaves the uploaded file's name and
 * text in two static fields that uploadLicence then reads and writes to disk.
 */
package com.dorrerio.controllermanagement.services.impl;

import com.dorrerio.controllermanagement.dto.ControllerManagementRequestDTO;
import com.dorrerio.controllermanagement.dto.ControllerManagementResponseDTO;
import com.dorrerio.controllermanagement.dto.Output;
import com.dorrerio.controllermanagement.services.ControllerManagementServices;
import com.dorrerio.controllermanagement.utils.ControllerManagementUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.ServiceStatsExtLogger;
import pac1.Bean.rptUtilsBean;

public class ControllerManagementServiceImpl implements ControllerManagementServices {

  /**
   * Tag passed as the class name to every ServiceStatsExtLogger call.
   */
  private static String className = "ControllerManagementServiceImpl";

  /**
   * Builds the command arguments for each operation keyword and runs the shell and build commands;
   * each service object holds its own instance.
   */
  ControllerManagementUtil controllerManagementUtil = new ControllerManagementUtil();

  /**
   * Set by doPost to the name of the last uploaded multipart item and read by uploadLicence to
   * name the target file; being static, the value is shared by all instances and kept between
   * requests.
   */
  public static String DataSetFileName = "";
  /**
   * Text content of the last uploaded item, filled by doPost; uploadLicence clears it before
   * calling doPost so content from an earlier request is not reused.
   */
  public static String dataSetFileData = "";
  
  /**
   * Only the exact result "SUCCESS" counts as success, and any other string gives an ERROR status.
   * Each path returns one Output entry and writes an audit record, with level 3 on success and 1
   * on failure or exception.
   */
  public ControllerManagementResponseDTO addController(ControllerManagementRequestDTO requestObj,String user) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      // The "ADD" keyword selects the argument layout here and is passed again to executeShell so
      // both calls agree on the operation.
      String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"ADD"); 
      ServiceStatsExtLogger.log(20000, className, "addController", "CMD Arguments in Add Controller = " + cmdArgs); 

      String shellResult = controllerManagementUtil.executeShell(cmdArgs,"ADD",requestObj);

      ServiceStatsExtLogger.log(20000, className, "addController", "Shell Result in  Add Controller = " + shellResult);

      // equals is called on shellResult, so a null return from executeShell throws and is reported
      // through the catch block as "Exception Occured".
      if(shellResult.equals("SUCCESS")){
        output.setControllerName(requestObj.getName());
        output.setStatus("SUCCESS");
        output.setOperation("Create Controller");
        output.setReason("Controller " + requestObj.getName() + "creation initated");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("SUCCESS"); 
        CavAuditLogger.log(3,user, "", "Controller Management", "Controller Creation",  "Controller Creation Intiated");
      }else {
        output.setControllerName(requestObj.getName());
        output.setStatus("ERROR");
        output.setOperation("Create Controller");
        output.setReason("Controller " + requestObj.getName() + "creation failed");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("ERROR");
        CavAuditLogger.log(1,user, "", "Controller Management", "Controller Creation", "Controller Creation Failed");
      }
      controllerManagementResponseDTO.setOutput(outputList); 
    } catch (Exception e) {
      // Failures thrown anywhere in the try block, including argument building and the shell call,
      // end here with an ERROR entry and a failure audit record.
      output.setControllerName(requestObj.getName());
      output.setStatus("ERROR");
      output.setOperation("Create Controller");
      output.setReason("Exception Occured");
      outputList.add(output);
      controllerManagementResponseDTO.setOutput(outputList); 
      controllerManagementResponseDTO.setStatus("ERROR");
      ServiceStatsExtLogger.log(40000, className, "addController", "Exception = " + e.getMessage(), e);
      CavAuditLogger.log(1,user, "", "Controller Management", "Controller Creation", "Controller Creation Failed with Exception");
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Runs the LIST command, parses its output as a JSON array and returns each element in the
   * result list. On success only status and result are set on the response. sendPort depends on
   * this status and on each entry carrying name, status and start_port keys.
   */
  public ControllerManagementResponseDTO controllerDetails(ControllerManagementRequestDTO requestObj,String user) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"LIST");
      ServiceStatsExtLogger.log(20000, className, "controllerDetails", "CMD Arguments in controllerDetails Controller = " + cmdArgs);

      String shellResult = controllerManagementUtil.executeShell(cmdArgs,"LIST",requestObj);
      ServiceStatsExtLogger.log(20000, className, "controllerDetails", "Shell Result in  controllerDetails Controller = " + shellResult);

      JSONArray jsonArr = controllerManagementUtil.jsonArrayParser(shellResult);

      for (Object obj : jsonArr) {
        // Each element must be a JSONObject; any other element makes the cast throw, and the catch
        // returns ERROR with the elements collected so far.
        JSONObject jsonObject = (JSONObject) obj;
        resultList.add(jsonObject);
      }

      output.setControllerName("");
      output.setOperation("Controller Details");
      output.setReason("Shell Execution Success");
      output.setStatus("SUCCESS");
      controllerManagementResponseDTO.setStatus("SUCCESS");
      controllerManagementResponseDTO.setResult(resultList);

    } catch (Exception e) {
      output.setControllerName("");
      output.setOperation("Controller Details");
      output.setReason("Shell Execution Failed with Exception");
      // The entry status is FAILED while the response status is ERROR; sendPort checks only the
      // response status.
      output.setStatus("FAILED");
      outputList.add(output);
      controllerManagementResponseDTO.setOutput(outputList);
      controllerManagementResponseDTO.setStatus("ERROR");
      controllerManagementResponseDTO.setResult(resultList);
      ServiceStatsExtLogger.log(40000, className, "controllerDetails", "Exception = " + e.getMessage(), e);
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Picks a start port for a new controller from the LIST output and returns it as status plus
   * port, or only status ERROR when listing fails or an entry lacks a field it reads. Lists with
   * zero or one entry always get 7930. In longer lists the first entry is skipped by the checks
   * that follow.
   */
  public JSONObject sendPort(ControllerManagementRequestDTO requestObj,String user) {
    ArrayList<JSONObject> resultList = null;
    ControllerManagementResponseDTO controllerManagementResponseDTO = null;
    JSONObject portObj = new JSONObject();
    // max starts at Integer.MIN_VALUE so any real start port beats it; if it is never raised,
    // adding 29 still leaves it negative and the check further down replaces it with 17901.
    int max = Integer.MIN_VALUE;
    int flag = 0;
    int nextLoop = 0;
    try {

      controllerManagementResponseDTO = controllerDetails(requestObj,user);
      // Comparing from the constant side keeps a null status from throwing.
      if("ERROR".equals(controllerManagementResponseDTO.getStatus())) {
        portObj.put("status", "ERROR");
        return portObj;
      }

      resultList = controllerManagementResponseDTO.getResult();

      //Default NPort --> 7930
      if(resultList.size() == 1) { //when only one controller instance 
        // A single entry always yields 7930: here when its name contains "work", otherwise through
        // the fallback at the end, because the size > 1 branch is skipped.
        JSONObject obj = resultList.get(0);

        // A missing "name" key makes get return null and toString throw, which the catch turns
        // into status ERROR.
        if(obj.get("name").toString().contains("work")) {
          portObj.put("port", 7930);
          portObj.put("status", "SUCCESS");
          return portObj;
        }
      }

      if(resultList.size() > 1) {
        /* Using this loop to check if only one controller(Except default) is present in the list or not */
        for(int i=1;i<resultList.size(); i++) {
          JSONObject obj = resultList.get(i);
          // nextLoop stays 0 only when every entry after the first has a name containing "work"
          // and a status containing "Error"; such a list also gets 7930.
          if((obj.get("name").toString().contains("work") && obj.get("status").toString().contains("Error"))) {
            continue;
          }
          else {
            nextLoop = 1;
            break;
          }
        }
        if(nextLoop == 0) {
          portObj.put("port", 7930);
          portObj.put("status", "SUCCESS");
          return portObj;
        }

        if(nextLoop == 1) {
          // Scans neighbouring pairs in list order for a gap wider than 57 between start ports,
          // skipping pairs where either port is "-" or the later entry's status contains "Error".
          // The first such gap yields the lower port plus 29. Example: ports 7930 then 8000 differ
          // by 70, so the port is 7930 + 29 = 7959; 7930 then 7959 differ by only 29 and are
          // passed over.
          for(int i=1; i<resultList.size(); i++) {
            JSONObject obj = resultList.get(i);
            JSONObject obj_old = resultList.get(i-1);

            if(!obj.get("start_port").toString().equals("-") && !obj_old.get("start_port").toString().equals("-") && !obj.get("status").toString().contains("Error")) {
              //Check if the ports between two start ports leave room for a range of 29 after the lower one
              Integer diff = Integer.parseInt(obj.get("start_port").toString()) - Integer.parseInt(obj_old.get("start_port").toString());
              // Makes the difference absolute so list order does not matter; parseInt throws
              // NumberFormatException for any non-numeric port other than "-", which ends in
              // status ERROR.
              if(diff < 0) {
                diff = diff * -1;
              }
              if(diff > 57) {
                Integer port;
                // diff above 57 means the two ports differ, so exactly one of these two branches
                // sets port and max.
                if(Integer.parseInt(obj.get("start_port").toString()) < Integer.parseInt(obj_old.get("start_port").toString())) {
                  port = Integer.parseInt(obj.get("start_port").toString()) + 29;
                  System.out.println("Start Port:"+port);
                  max = port;
                }
                else if(Integer.parseInt(obj.get("start_port").toString()) > Integer.parseInt(obj_old.get("start_port").toString())) {
                  port = Integer.parseInt(obj_old.get("start_port").toString()) + 29;
                  System.out.println("Start Port:"+port);
                  max = port;
                }

                // flag records that a gap was found so the maximum scan below is skipped.
                flag = 1;
                break;
              }
            }
          }

          /* Traverse the controller list and find the max value of start port */
          if(flag ==0) {
            // With no gap found, takes the highest numeric start port across all entries, the
            // first included, and adds 29. Example: ports 7930, 7959 and 7988 have gaps of 29
            // only, so max becomes 7988 + 29 = 8017.
            for(JSONObject jsonObject:resultList) {
              if(jsonObject.get("start_port").toString().equals("-"))
                continue;
              if(Integer.parseInt(jsonObject.get("start_port").toString()) > max)
                max = Integer.parseInt(jsonObject.get("start_port").toString());
            }
            max = max+29;
          }
        }

        // Reached when every start port is "-", leaving max at Integer.MIN_VALUE + 29, or when the
        // ports parsed are low enough to stay negative.
        if(max < 0) {
          max = 17901;
        }

        portObj.put("port", max);
        portObj.put("status", "SUCCESS");
        return portObj;
      }

      // Fallback for an empty list and for a single entry whose name lacks "work".
      portObj.put("port", 7930);
      portObj.put("status", "SUCCESS");
      return portObj;

    } catch (Exception e) {
      // Only status is set here, so an error response has no port key.
      portObj.put("status", "ERROR");
      ServiceStatsExtLogger.log(40000, className, "sendPort", "Exception = " + e.getMessage(), e);
    }
    return portObj;
  }

  /**
   * A name containing commas is split and each part is deleted with its own command; otherwise one
   * delete runs. Only a shell result of exactly "ERROR" counts as failure, the reverse of
   * addController, which requires "SUCCESS". One Output entry per name is returned, each with its
   * own audit record.
   */
  public ControllerManagementResponseDTO deleteController(ControllerManagementRequestDTO requestObj,String user) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {

      if(requestObj.getName().contains(",")) {

        // String.split keeps empty parts between consecutive commas, so "a,,b" gives "a", "", "b"
        // and each is sent as a delete; trailing empty parts are dropped.
        String[] nameList = requestObj.getName().split(",");

//delete controller list
        for(int i=0;i<nameList.length;i++) {
          // A fresh Output per name so the entries do not share state.
          output = new Output();
          // reqObj is the same object as requestObj, so setName replaces the request's name on
          // each pass and after the loop the caller's request holds the last name in the list.
          ControllerManagementRequestDTO reqObj = 
            requestObj;
          reqObj.setName(nameList[i]);

          String cmdArgs = controllerManagementUtil.getControllerCmdArgs(reqObj,"DELETE");
          ServiceStatsExtLogger.log(20000, className, "deleteController", "CMD Arguments in Delete Controller = " + cmdArgs);

          String shellResult = controllerManagementUtil.executeShell(cmdArgs,"DELETE",reqObj);
          ServiceStatsExtLogger.log(20000, className, "deleteController", "Shell Result in Delete Controller = " + shellResult);

          if(shellResult.equals("ERROR")){
            output.setControllerName(reqObj.getName());
            output.setStatus("FAILED");
            output.setReason("Controller Deletion Failed");
            output.setOperation("Delete Operation");
            outputList.add(output);
            controllerManagementResponseDTO.setStatus("ERROR");
            CavAuditLogger.log(1,user, "", "Controller Management", "Controller Deletion",  "Controller Deletion Failed");
          } else {
            output.setControllerName(reqObj.getName());
            output.setStatus("SUCCESS");
            output.setReason("Controller Deletion Intiated");
            output.setOperation("Delete Operation");
            outputList.add(output);
            // Keeps an earlier ERROR: with "a,b", where a fails and b succeeds, the response
            // status is ERROR while the entries show FAILED then SUCCESS.
            if(!"ERROR".equals(controllerManagementResponseDTO.getStatus())) {
              controllerManagementResponseDTO.setStatus("SUCCESS");
            }
            CavAuditLogger.log(3,user, "", "Controller Management", "Controller Deletion",  "Controller Deletion Intiated");
          }
        }
        // Attached only after all names are processed; an exception partway through skips this
        // line, and the catch attaches the entries made so far plus an exception entry.
        controllerManagementResponseDTO.setOutput(outputList);
      }

      else {
//delete of single controller
        String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"DELETE");
        ServiceStatsExtLogger.log(20000, className, "deleteController", "CMD Arguments in Delete Controller = " + cmdArgs);

        String shellResult = controllerManagementUtil.executeShell(cmdArgs,"DELETE",requestObj);
        ServiceStatsExtLogger.log(20000, className, "deleteController", "Shell Result in Delete Controller = " + shellResult);

        if(shellResult.equals("ERROR")){
          output.setControllerName(requestObj.getName());
          output.setStatus("FAILED");
          output.setReason("Controller Deletion Failed");
          output.setOperation("Delete Controller");
          outputList.add(output);
          controllerManagementResponseDTO.setStatus("ERROR");
          CavAuditLogger.log(1,user, "", "Controller Management", "Controller Deletion",  "Controller Deletion Failed");
        }else {
          output.setControllerName(requestObj.getName());
          output.setStatus("SUCCESS");
          output.setReason("Controller Deletion Intiated");
          output.setOperation("Delete Controller");
          outputList.add(output);
          controllerManagementResponseDTO.setStatus("SUCCESS");
          CavAuditLogger.log(3,user, "", "Controller Management", "Controller Deletion",  "Controller Deletion Intiated");
        }
        controllerManagementResponseDTO.setOutput(outputList);
      }

    } catch (Exception e) {

      // The exception entry has an empty controller name, and the result list sent back is empty.
      output.setControllerName("");
      output.setOperation("Delete Controller");
      output.setReason("Deletetion Operation failed with Exception");
      output.setStatus("FAILED");
      outputList.add(output);
      controllerManagementResponseDTO.setOutput(outputList);
      controllerManagementResponseDTO.setStatus("ERROR");
      controllerManagementResponseDTO.setResult(resultList);
      ServiceStatsExtLogger.log(40000, className, "deleteController", "Exception = " + e.getMessage(), e);
      CavAuditLogger.log(1,user, "", "Controller Management", "Controller Deletion", "Controller Deletion Failed with Exception");
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Follows the single-delete pattern: only "ERROR" counts as failure, and a null result throws
   * and is reported through the catch block. Rename writes no audit record.
   */
  public ControllerManagementResponseDTO renameController(ControllerManagementRequestDTO requestObj,String user) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"RENAME");
      ServiceStatsExtLogger.log(20000, className, "renameController", "CMD Arguments in Rename Controller = " + cmdArgs);

      String shellResult = controllerManagementUtil.executeShell(cmdArgs,"RENAME",requestObj);
      ServiceStatsExtLogger.log(20000, className, "renameController", "Shell Result in  Rename Controller = " + shellResult);

      if(shellResult.equals("ERROR")){
        output.setControllerName(requestObj.getName());
        output.setStatus("FAILED");
        output.setReason("Controller Rename Failed");
        output.setOperation("Rename Controller");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("ERROR");
      }else {
        output.setControllerName(requestObj.getName());
        output.setStatus("SUCCESS");
        output.setReason("Controller Rename Intiated");
        output.setOperation("Rename Controller");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("SUCCESS");
      }
      controllerManagementResponseDTO.setOutput(outputList);

    } catch (Exception e) {

      output.setControllerName("");
      output.setOperation("Rename Controller");
      output.setReason("Rename Operation failed with Exception");
      output.setStatus("FAILED");
      outputList.add(output);
      controllerManagementResponseDTO.setStatus("ERROR");
      controllerManagementResponseDTO.setResult(resultList);
      controllerManagementResponseDTO.setOutput(outputList);
      ServiceStatsExtLogger.log(40000, className, "renameController", "Exception = " + e.getMessage(), e);
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Runs VIEW_PORTS and, unless the result is exactly "ERROR", converts the raw shell text to JSON
   * with convertDataToJson and returns it as the result. The ERROR and exception paths both carry
   * an empty result list.
   */
  public ControllerManagementResponseDTO viewPortsList(ControllerManagementRequestDTO requestObj) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"VIEW_PORTS");
      ServiceStatsExtLogger.log(20000, className, "viewPortsList", "CMD Arguments in viewPortsList = " + cmdArgs);

      String shellResult = controllerManagementUtil.executeShell(cmdArgs,"VIEW_PORTS",requestObj);
      ServiceStatsExtLogger.log(20000, className, "viewPortsList", "Shell Result in viewPortsList = " + shellResult);
      System.out.println(shellResult);

      if(shellResult.equals("ERROR")) {
        output.setControllerName("");
        output.setOperation("View Port List");
        output.setReason("Shell Execution Failed");
        output.setStatus("FAILED");
        controllerManagementResponseDTO.setStatus("ERROR");
        outputList.add(output);
        controllerManagementResponseDTO.setOutput(outputList);
        controllerManagementResponseDTO.setResult(resultList);

        return controllerManagementResponseDTO;
      }

      output.setControllerName("");
      output.setOperation("View Port List");
      output.setReason("Shell Execution Success");
      output.setStatus("SUCCESS");
      outputList.add(output);
      controllerManagementResponseDTO.setOutput(outputList);
      controllerManagementResponseDTO.setStatus("SUCCESS");
      controllerManagementResponseDTO.setResult(controllerManagementUtil.convertDataToJson(shellResult));

    } catch (Exception e) {
      output.setControllerName("");
      output.setOperation("View Port List");
      output.setReason("View Port List Operation failed with Exception");
      output.setStatus("FAILED");
      outputList.add(output);
      controllerManagementResponseDTO.setStatus("ERROR");
      controllerManagementResponseDTO.setResult(resultList);
      controllerManagementResponseDTO.setOutput(outputList);

      ServiceStatsExtLogger.log(40000, className, "viewPortsList", "Exception = " + e.getMessage(), e);
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Streams each multipart item from the request with commons-fileupload and reads it fully into
   * memory one byte at a time. Both static fields are overwritten for every item, so after several
   * items only the last one's name and content remain. Exceptions are logged and swallowed, and
   * the fields then keep whatever was set before the failure. The content type is set but nothing
   * is written to the response.
   */
  public void doPost(HttpServletRequest req,HttpServletResponse res)
  {
    FileItemStream item = null;

    try {
      ServletFileUpload upload = new ServletFileUpload();
      res.setContentType("text/plain");

      FileItemIterator iterator = upload.getItemIterator(req);
      while (iterator.hasNext()) {

        item = iterator.next();
        item.getFieldName();
        InputStream stream = item.openStream();

        // getName gives the client-supplied file name, which uploadLicence resolves against the
        // sys directory.
        DataSetFileName = item.getName();
        rptUtilsBean.split(DataSetFileName,".");

        BufferedInputStream bis = new BufferedInputStream(stream);

        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int result = -1;
        // An IOException on the first read is logged and leaves result at -1, so that item's
        // content becomes an empty string; reads inside the loop below are not caught here and go
        // to the outer catch.
        try
        {
          result = bis.read();
        }
        catch(IOException e)
        {
          ServiceStatsExtLogger.log(40000, className, "doPost", "Exception. Reason: " + e.getMessage(),e);
        }
        while(result != -1) 
        {
          buf.write((byte) result);
          result = bis.read();
        }
        buf.flush();
        // ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
        dataSetFileData = buf.toString();
      }
    }
    catch(Exception e)
    {
      ServiceStatsExtLogger.log(40000, className, "doPost", "Error ",e);
    }
  }

  /**
   * Stores one uploaded file under the controller home's sys directory and returns the written
   * text, or null on any failure. The controller home is the dashboard.controllerHome system
   * property, defaulting to the work path plus /controllers. Order matters: dataSetFileData is
   * cleared, doPost fills both static fields, and only then are they read.
   */
  public String uploadLicence(HttpServletRequest request,HttpServletResponse response)
  {

    try{
      dataSetFileData = "";
      doPost(request,response);
    

      String fileNameClient = DataSetFileName;
      JSONObject responseObj = new JSONObject();

      String dirPath = System.getProperty("dashboard.controllerHome", Config.getWorkPath() + "/controllers") + "/sys";
      CmdExec cmdExec = new CmdExec();
      String strCmdArgs = "-vp " + dirPath;
      // Creates the sys directory and any missing parents before writing; with -p, mkdir does not
      // fail when the directory already exists.
      cmdExec.getResultByCommand("mkdir", strCmdArgs, 1, "root", "root");

      // Canonical paths resolve "..", so the check below accepts only files strictly inside the
      // sys directory; a name like "../x", or one resolving to the directory itself, throws, and
      // the method returns null.
      File baseDir = new File(dirPath).getCanonicalFile();
      File datafile = new File(baseDir, fileNameClient).getCanonicalFile();
      if (!datafile.getPath().startsWith(baseDir.getPath() + File.separator)) {
        throw new IOException("Invalid file name: " + fileNameClient);
      }
      // FileWriter truncates any existing file with the same name and writes using the platform
      // default charset.
      FileWriter fileWithContent = new FileWriter(datafile);
      BufferedWriter bufferWithContent = new BufferedWriter(fileWithContent);

      bufferWithContent.write(dataSetFileData);
      bufferWithContent.close();
      return dataSetFileData;
    }
    catch(Exception e){
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Delegates to apacheReader with the controller's manageController/manage_controller.log path
   * and the request's maxLines, and the DTO it returns replaces the local one. If building the
   * path or the read throws, the fresh local DTO is returned marked ERROR instead.
   */
  public ControllerManagementResponseDTO viewLogs(ControllerManagementRequestDTO requestObj) {

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {

      String logFilePath = String.format("%s/%s/manageController/manage_controller.log", System.getProperty("dashboard.controllerHome", Config.getWorkPath() + "/controllers"), requestObj.getName());

      int maxLines = requestObj.getMaxLines();

      controllerManagementResponseDTO = controllerManagementUtil.apacheReader(logFilePath, maxLines);


    }catch (Exception e) {
      controllerManagementResponseDTO.setStatus("ERROR");
      ServiceStatsExtLogger.log(40000, className, "viewLogs", "Exception = " + e.getMessage(), e);
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Builds arguments with the BUILDUPGRADE keyword and passes them to executeBuild with the
   * BUILDVALIDATE keyword; only a result of exactly "SUCCESS" counts as success. No audit record
   * is written.
   */
  public ControllerManagementResponseDTO buildUpgrade(ControllerManagementRequestDTO requestObj) {

    Output output = new Output();
    ArrayList<Output> outputList = new ArrayList<Output>();
    ArrayList<JSONObject> resultList = new ArrayList<JSONObject>();

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      String cmdArgs = controllerManagementUtil.getControllerCmdArgs(requestObj,"BUILDUPGRADE"); 
      ServiceStatsExtLogger.log(20000, className, "buildUpgrade", "CMD Arguments in Build Upgrade= " + cmdArgs); 

      String shellResult = controllerManagementUtil.executeBuild(cmdArgs,"BUILDVALIDATE");

      ServiceStatsExtLogger.log(20000, className, "buildUpgrade", "Shell Result in  Build Upgrade = " + shellResult);

      if(shellResult.equals("SUCCESS")){
        output.setControllerName(requestObj.getName());
        output.setStatus("SUCCESS");
        output.setOperation("Build Upgrade");
        output.setReason("Controller " + requestObj.getName() + "upgrade initated");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("SUCCESS"); 
      }else {
        output.setControllerName(requestObj.getName());
        output.setStatus("ERROR");
        output.setOperation("Build Upgrade");
        output.setReason("Controller " + requestObj.getName() + "upgrade failed");
        outputList.add(output);
        controllerManagementResponseDTO.setStatus("ERROR");
      }
      controllerManagementResponseDTO.setOutput(outputList);
    } catch (Exception e) {
      output.setControllerName(requestObj.getName());
      output.setStatus("ERROR");
      output.setOperation("Create Controller");
      output.setReason("Exception Occured");
      outputList.add(output);
      controllerManagementResponseDTO.setOutput(outputList); 
      controllerManagementResponseDTO.setStatus("ERROR");
      ServiceStatsExtLogger.log(40000, className, "buildUpgrade", "Exception = " + e.getMessage(), e);
    }
    return controllerManagementResponseDTO;
  }

  /**
   * Reads the controller's api_gateway/conf/api_gateway.cfg and returns its text in logMessage,
   * reformatted so each line break and each run of two or more whitespace characters becomes a
   * single line break. A missing or unreadable file gives status ERROR with no logMessage.
   */
  public ControllerManagementResponseDTO getApiConfiguration(ControllerManagementRequestDTO requestObj) {

    ControllerManagementResponseDTO controllerManagementResponseDTO = new ControllerManagementResponseDTO();

    try {
      String filePath = String.format("%s/%s/api_gateway/conf/api_gateway.cfg", System.getProperty("dashboard.controllerHome", Config.getWorkPath() + "/controllers"), requestObj.getName());
      try (BufferedReader br = new BufferedReader(new FileReader(filePath))) {
        StringBuilder content = new StringBuilder();
        StringBuilder modifiedContent = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
          content.append(line).append("\n");
        }
        // Process the content
        String strContent = content.toString();
        if (strContent != null) {
          // Example: "key  value\nother" splits into "key", "value" and "other", joined as
          // "key\nvalue\nother\n". Single spaces inside a line are kept, and blank lines collapse
          // because "\n\n" also matches \s{2,}. An empty file yields just "\n".
          String[] lines = strContent.trim().split("\\s{2,}|\\n");
          for (String line1 : lines) {
            modifiedContent.append(line1).append("\n");
          }
        }
        controllerManagementResponseDTO.setStatus("SUCCESS");
        controllerManagementResponseDTO.setLogMessage(modifiedContent.toString());
        // Returning inside try-with-resources closes the reader before the caller gets the
        // response.
        return controllerManagementResponseDTO;
      } catch (IOException e) {
        controllerManagementResponseDTO.setStatus("ERROR");
        e.printStackTrace();
      }
    } catch (Exception e) {
      ServiceStatsExtLogger.log(40000, className, "getApiConfiguration", "Exception = " + e.getMessage(), e);
      controllerManagementResponseDTO.setStatus("ERROR");
    }
    return controllerManagementResponseDTO;
  }

  public JSONObject getBuildList(){
    // Returns the adminServerCmd JSON unchanged.
    return controllerManagementUtil.adminServerCmd();
  }

  public JSONObject getActiveConn(){
    return controllerManagementUtil.getActiveConnection();
  }

  /**
   * Wraps Config.getControllerName() as status plus controllername; any exception gives status
   * ERROR with no controllername key.
   */
  public JSONObject getCurrentController(){
    JSONObject resultObj = new JSONObject();

    try{
      String controllerName = Config.getControllerName();
      resultObj.put("status", "SUCCESS");
      resultObj.put("controllername", controllerName);
    }
    catch(Exception e){
      e.printStackTrace();
      resultObj.put("status", "ERROR");
    }

    return resultObj;
  }

  public JSONObject getSystemInfo(){
    // Returns the utility's system information JSON unchanged.
    return controllerManagementUtil.getSystemInfo();
  }
}
