/*
 * Saves and reads the configuration of custom log monitors, which lives in two places: a GDF file
 * handled by CustomGDFUtility and a JSON document in the cav_cust_mon collection. On save,
 * saveLogMonConf writes the GDF for each monitor entry and, only when that succeeds, createMonJson
 * inserts or updates the collection document. On read, readLogMonConfig loads the GDF into a
 * LogMonDTO, and readLogMonitorJson then fills in the stored name, GDF name, frequency, options
 * and instance. Failures are logged and reported as a false status or a null result rather than
 * thrown to the caller.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.LogMonDTO;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.MonOptionConfDTO;
import com.dorrerio.monitors.dto.MonOptionDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonDTO;
import com.dorrerio.monitors.services.LogMonitorService;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Log;

public class LogMonServiceImpl implements LogMonitorService {

  private static final String className = "LogMonServiceImpl";

  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  
  /**
   * Handles every entry of the mon map in turn, and result is overwritten on each pass, so the
   * returned status and message reflect the last entry in the map's iteration order. For an add, a
   * monitor whose GDF already exists ends the loop at once with status false, and entries handled
   * earlier in the loop stay saved.
   */
  @Override
  public JSONObject saveLogMonConf(RequestDTO reqDto) {
	  JSONObject result = new JSONObject();
	  String methodName = "saveLogMonConf";
	  StringBuilder otherMonErrMsg = new StringBuilder();
	  try {
		  SaveMonDTO uiObj = reqDto.getSaveMonDTO();
		  MonOptionConfDTO monInfo = uiObj.getBody();
		  HashMap<String,MonOptionDTO> monMap = monInfo.getMon();
		  boolean status;
		  String monName;
		  for(Map.Entry<String, MonOptionDTO> keywordEntry : monMap.entrySet()) {
			  monName = keywordEntry.getKey();
			  MonOptionDTO optionDTO = keywordEntry.getValue();
			  String genBy = uiObj.getgMonId();			  
			  boolean gdfExistsStatus = CustomGDFUtility.checkIfGDFExists(monName);
			  
			  if(uiObj.getOpr().equalsIgnoreCase("add") && gdfExistsStatus) {
				  otherMonErrMsg.append(monName).append(" is already in use.");
				  result.put("status", false);
				  result.put("msg", monName + " is already in use.");
				  return result;
			  }
			  // The GDF is written first; the collection document is written only when this
			  // returns true.
			  status = CustomGDFUtility.createLogMonGdf(uiObj.getGdfInfo(), reqDto.getType(), null, reqDto.getCctx().getU(), reqDto.getObjectId(), optionDTO.getOldMonName());
			  Log.debugLogAlways(className, methodName, "", "", "GdfInfo object - " + uiObj.toString());
			  
			  if(status) {
				  Log.debugLogAlways(className, methodName, "", "", "Going to create custom log monitor json - ");    
					
				  boolean jsonStatus = createMonJson(uiObj.getGdfInfo(), reqDto.getObjectId(), reqDto.getType(), optionDTO.getOptions(), optionDTO.getInstanceName());
				  result.put("status", jsonStatus);
				  result.put("msg", jsonStatus ? "Log Monitor Configuration saved successfully." : "Error in saving log monitor configuration.");
			  } else {
				  result.put("status", false);
				  result.put("msg", "Error in saving log monitor configuration.");
			  }
		  }
	  } catch(Exception e) {
		  Log.stackTraceLog(className, methodName, "", "", "Error= ", e);
		  result.put("status", false);
		  result.put("msg", "Exception in saving log monitor configuration.");
	  }
	  return result;
  }
  
  /**
   * Builds the monitor document from its non-empty fields. It inserts the document when objId is
   * "-1" and otherwise updates the document with that id. Returns true only when MonUtils accepts
   * the repository reply.
   */
  public boolean createMonJson(GdfInfo gdfInfo, String objId, String type, String options, String instanceName) {
	  String methodName = "createMonJson";
  
      CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	  try {
		  JSONObject monJson = new JSONObject();
		  // An empty metadata or group name leaves its key out, and a null one throws, which makes
		  // the method return false.
		  if(!gdfInfo.getmD().equals("")) {
		      monJson.put("metaData", gdfInfo.getmD());
		  }
		  if(!gdfInfo.getGrpN().equals("")) {
	    	  // After trimming, runs of whitespace become underscores, e.g. " App  Error Log"
	    	  // gives "App_Error_Log"; that same value is stored as both the monitor name and the
	    	  // GDF name.
	    	  monJson.put("custom-mon-name", gdfInfo.getGrpN().trim().replaceAll("\\s+","_"));
	    	  monJson.put("gdf-name", gdfInfo.getGrpN().trim().replaceAll("\\s+","_"));
	      }
		  if(instanceName != null && !instanceName.equals("")) {
			  monJson.put("instance", instanceName);
		  }
		  if(options != null && !options.equals("")) {
			  monJson.put("options", options);
		  }
	      monJson.put("type", type);
	      
          Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
          JSONObject jsonObject = new JSONObject();
          if (objId.equals("-1")) {
	          jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null); 
          } else {
        	  jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);   
          }
          
          if (MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = "+ gdfInfo.getGrpN()+", Method = " +methodName)) {
 			 return true;
 		 } else {
 			 Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = "+ gdfInfo.getGrpN());
 		 }
 	  } catch (Exception e) {	
 		  Log.errorLog(className, methodName,"","","Exception in creating mon json - " + e);
 	  }
 	  return false;
  }

  /**
   * Reads the GDF for the monitor, reshapes its metrics for logpattern monitors, and then lets
   * readLogMonitorJson add the stored settings. Any exception yields null.
   */
  @Override
  public LogMonDTO readLogMonConfig(String gdfName, String monName, String objId, String productKey, String userName, String techType) {
	  String methodName = "readLogMonConfig";
	  LogMonDTO logMonDtoObj = null;
	  try {
		  Log.debugLogAlways(className, methodName, "", "" , "GDF File Name - " + gdfName+ ", monName - " + monName);             
		                		  
		  Log.debugLogAlways(className, methodName, "","","gdfFileName - " + gdfName);
    	  ArrayList<GdfInfo> gdfInfoList = new ArrayList<GdfInfo>();
    	  GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, monName);
    	  if(gdfInfo != null) {
    	    logMonDtoObj = new LogMonDTO();
    		logMonDtoObj.setoN(gdfInfo.getGrpN());
    		ArrayList<MetricInfo> metricInfoList =  gdfInfo.getMetricInfo();
    		ArrayList<MetricInfo> metricInfoTmp = new ArrayList<MetricInfo>();
    		// For logpattern, only every second metric (indexes 0, 2, 4 and so on) is kept, and
    		// its graph name is split at "/": "Errors/Min" becomes graph "Errors" with unit
    		// "PerMin". The metric objects are changed in place before the shortened list replaces
    		// the GDF's list.
    		if(techType.equals("logpattern")) {
    		  for(int i=0; i<metricInfoList.size(); i+=2) {
    			MetricInfo metricInfo = metricInfoList.get(i);
    			String[] graphNameArr = metricInfo.getGraphNm().split("/");
    			metricInfo.setGraphNm(graphNameArr[0]);
    			metricInfo.setUnit("Per"+graphNameArr[1]);
    			metricInfoTmp.add(metricInfo);
    		  }
    		  gdfInfo.setMetricInfo(metricInfoTmp);
    		}
    	    gdfInfoList.add(gdfInfo);
          }
    	  logMonDtoObj.setGdfDetails(gdfInfoList);
    	  logMonDtoObj = readLogMonitorJson(logMonDtoObj, monName, objId);
	  } catch(Exception e) {
		  Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
		  return null;
	  }  
    return logMonDtoObj;
  }
	  
  /**
   * Looks up cav_cust_mon by custom-mon-name and uses the first match. Returns null when MonUtils
   * rejects the result; otherwise it copies each field present onto the given DTO and returns that
   * same DTO.
   */
  public LogMonDTO readLogMonitorJson(LogMonDTO logMonDto, String monName, String objId) {
	  String methodName = "readLogMonitorJson";
	  try {
	  	  Log.debugLogAlways(className, methodName, "", "", "Mon Name - " + monName + ", objId = " + objId);
	  	 
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("custom-mon-name", monName);
          
  		  JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
  		  
  		  if (!( MonUtils.isMongoJsonArrayPass(array, "Mon Name = "+ monName+", Method = " +methodName))) {
  			  return null;
  		  }
  		  JSONObject monJsonObj = (JSONObject) array.get(0);

	      JSONParser parser=new JSONParser();
	      // The stored object is parsed again from its string form into a fresh JSONObject before
	      // its fields are read.
	      JSONObject logMonJsonObj = (JSONObject)parser.parse(monJsonObj.toString());	      
	      // The requested name is the default, and a stored custom-mon-name replaces it.
	      logMonDto.setMonName(monName);
          if(logMonJsonObj.get("custom-mon-name") != null) {
	    	logMonDto.setMonName(logMonJsonObj.get("custom-mon-name").toString());
          }
          if(logMonJsonObj.get("gdf-name") != null) {
	    	logMonDto.setGdfName(logMonJsonObj.get("gdf-name").toString());
          }
          if(logMonJsonObj.get("frequency") != null) {
	    	// frequency must be an integer string; otherwise parseInt throws and the method
	    	// returns null.
	    	logMonDto.setFrequency(Integer.parseInt(logMonJsonObj.get("frequency").toString()));
          }
          if(logMonJsonObj.get("options") != null) {
	    	logMonDto.setOptions(logMonJsonObj.get("options").toString());
          }
          if(logMonJsonObj.get("instance") != null) {
	    	logMonDto.setInstance(logMonJsonObj.get("instance").toString());
          }
	  } catch(Exception e) {
		  Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
		  return null;
	  }  
    return logMonDto;
  }
}
