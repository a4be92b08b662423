/*
 * Stores and reads a custom StatsD monitor as three linked records: a monitor record in
 * cav_cust_mon, a gdf written through CustomGDFUtility, and a record in cav_cust_mon_conf that
 * holds a URL-encoded JSON configuration. saveStatsDMon builds the option string and rejects names
 * already in use. It then runs createMonJson, createGdf and createConfigFile in that order, and
 * deletes the earlier records of a new monitor when a later step fails. readStatsDConfig goes the
 * other way: it reads the gdf first, then readStasDMonitorJson, which parses the options back,
 * then readConfigJson, which merges vectors and metric settings into the gdf info. An objId of
 * "-1" marks a new monitor throughout.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonLongConstant;
import com.dorrerio.monitors.constants.MonStatsdConstant;
import com.dorrerio.monitors.dto.AdvSettings;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.StatsDMonDTO;
import com.dorrerio.monitors.services.MonGenericStatsdService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Implements MonGenericStatsdService with no state of its own beyond a log tag and one repository
 * handle. Every save and read method shares both.
 */
public class MonGenericStatsdImpl implements MonGenericStatsdService {
    
    /**
     * Log tag passed as the class argument of each Log call. It is the literal
     * "MonStatsdOperation", not the class name.
     */
    private String className = "MonStatsdOperation";

    /**
     * Fetched once, when the instance is constructed. All inserts, updates, finds and rollback
     * deletes in this class go through this one repository.
     */
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();

     /*
     * saveStatsDMon saves the statsd monitor configuration in the repository.
     * It creates the monitor json, the gdf and the configuration json for the
     * specific monitor name.
     */
    @Override
    public JSONObject saveStatsDMon(StatsDMonDTO statsDMonDTO,String userName, String role, String objId, String productKey, String topoName, boolean cmtTest){
    	// Both branches log the same activity. Only the message text differs: "-1" means a new
    	// monitor is being saved, and any other objId means an existing record is being updated.
    	if("-1".equals(objId))
    		CavAuditLogger.log(3,userName, productKey,rptUtilsBean.getModuleNameForAuditLog("App Monitoring",null, "Monitor Configuration"),ActivityName.CUSTOM_STATSD_MON_OPEN.getActivityName(), "Saving Custom StatsD monitor configuration with name " + statsDMonDTO.getMonN() + ".");
    	else
    		CavAuditLogger.log(3,userName, productKey,rptUtilsBean.getModuleNameForAuditLog("App Monitoring",null, "Monitor Configuration"),ActivityName.CUSTOM_STATSD_MON_OPEN.getActivityName(), "Updating Custom StatsD monitor configuration with name " + statsDMonDTO.getMonN() + ".");
    	
        String methodName = "saveStatsDMon";
        // createStatus is reused for the monitor json step and then the config step.
        // editModeStatus becomes true only when the gdf already had a group id, and it decides
        // whether the runtime update runs after a successful save.
        boolean createStatus = false, editModeStatus = false;
		    // Filled by CustomGDFUtility.createGdf. Any text left in it after that call is treated
		    // as a gdf failure.
		    StringBuilder errMsg = new StringBuilder();
        JSONObject respJson = new JSONObject();

        try{                          
            if(statsDMonDTO != null) {
                    
                // The option string always starts with the UI input flag and the identifier. Each
                // advanced setting is added as separator, long flag, separator, value. For
                // example, retry count 3, interval 10 and vector persist count -1 give UI_ARG SEP
                // idnt SEP RETRY SEP 3 SEP INTERVAL SEP 10. The persist count is left out because
                // values below zero count as unset.
                String args = MonCustContants.INPUT_OPT_UI_ARG + MonCustContants.SEPARATOR_IN_ARGS + statsDMonDTO.getIdnt();                              
                String monOldArgs = "";
                if(statsDMonDTO.getAdv().getrCount() > -1){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_RETRY_ARG + MonCustContants.SEPARATOR_IN_ARGS + statsDMonDTO.getAdv().getrCount();                    
                }
                if(statsDMonDTO.getAdv().getDelVecCount() > -1){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_VECTOR_PERSIST_COUNT_ARG + MonCustContants.SEPARATOR_IN_ARGS + statsDMonDTO.getAdv().getDelVecCount();                    
                }
                if(statsDMonDTO.getAdv().getInterval() > -1){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_INTERVAL_ARG + MonCustContants.SEPARATOR_IN_ARGS + statsDMonDTO.getAdv().getInterval();                    
                }
                // Tier and server are flags paired with fixed hierarchy values rather than user
                // input, so readStasDMonitorJson only looks for the flag token to restore them.
                if(statsDMonDTO.isTier()){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_TIER_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonCustContants.REMOTE_HIERARCHY_TIER;
                }
                if(statsDMonDTO.isServer()){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + MonLongConstant.LONG_FORMAT_SERVER_ARG + MonCustContants.SEPARATOR_IN_ARGS + MonCustContants.REMOTE_HIERARCHY_SERVER;
                }
                // Free-form options typed by the user go after all generated flags, so they come
                // last in the stored string.
                if(statsDMonDTO.getOpt()!= null && statsDMonDTO.getOpt()!= ""){
                    args = args + MonCustContants.SEPARATOR_IN_ARGS + statsDMonDTO.getOpt();
                }
                if(!args.equals((""))){
                    // Replaces the user's option field with the full generated argument string.
                    // createMonJson stores this combined value under "options".
                    statsDMonDTO.setOpt(args.trim());
                }
            }else{
                Log.errorLog(className, methodName, "", "", "No data to save. statsdDto is null");
            }
            StringBuilder otherMonErrMsg = new StringBuilder();
            String monName = statsDMonDTO.getMonN();
            // True when a gdf with this monitor name already exists. The result only matters for
            // new monitors, below.
            boolean status = CustomGDFUtility.checkIfGDFExists(monName);
            //here we are checking if gdf monitor exists with same name then it will not create new monitor

            if(objId.equals("-1")) {
              if(status) {
                respJson.put("status", false);
                respJson.put("msg", monName + " is already in use.");
                return respJson;
              }
            }
            // The check receives objId as well as the name. Any non-empty message it returns stops
            // the save for both new and edited monitors, and no record has been written yet.
            otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);
            if(otherMonErrMsg != null && otherMonErrMsg.length() > 0) {
                respJson.put("status", false);
                respJson.put("msg", otherMonErrMsg.toString());
                return respJson;
            }

            statsDMonDTO.setMonN(monName);
            // These fixed values for agent type, program type, mhp and type are what createMonJson
            // writes into the monitor record.
            statsDMonDTO.setaT(MonCustContants.CMON);
            statsDMonDTO.setpT(MonCustContants.JAVA);
            statsDMonDTO.setMph(String.valueOf(MonCustContants.MHP_VALUE_1));
            statsDMonDTO.setType(MonStatsdConstant.STATSD_TYPE);
            // Copies the gdf metadata and group name up to the monitor level. createMonJson reads
            // the metadata from here, not from the gdf info.
            statsDMonDTO.setMdata(statsDMonDTO.getGdfInfo().getmD());
            statsDMonDTO.setgN(statsDMonDTO.getGdfInfo().getGrpN());
            GdfInfo gdfInfo = statsDMonDTO.getGdfInfo();
            gdfInfo.setGrpN(statsDMonDTO.getGdfInfo().getGrpN());
            
            statsDMonDTO.setGdfInfo(gdfInfo);
            
            // The save runs in three steps: monitor json, then gdf, then config json. When a later
            // step fails for a new monitor, the records written by the earlier steps are deleted
            // before returning.
            createStatus = createMonJson(statsDMonDTO, objId);
            // Failure here happens before anything else is written, so nothing needs deleting. The
            // response reuses the generic "either gdf or json" text.
            if(!createStatus){
                Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + statsDMonDTO.getMonN() + " , so skipping gdf & config file creation.");
                respJson.put("status", false);
                respJson.put("msg", "Error in creating either gdf or json.");
                return respJson;
            }
            //Create gdf file and save data here
                //if groupID = -1 then create new
                int groupID = statsDMonDTO.getGdfInfo().getgI();
               
                // A group id of -1 means the gdf is new, so a fresh id is allocated. Any other
                // value means an existing gdf, which switches on edit mode for the runtime update
                // at the end.
                if(groupID == -1){
                    // The allocated id is narrowed from long to int before it is stored in the gdf
                    // info.
                    groupID = (int)MonUtils.getNewGrpId();
                }
                else{
                    editModeStatus = true;
                }

                GdfInfo gdfInfo2 = new GdfInfo();
                gdfInfo2 = statsDMonDTO.getGdfInfo();
                gdfInfo2.setgI(groupID);
                statsDMonDTO.setGdfInfo(gdfInfo2);
                // The gdf and config steps run only with a usable group id. If allocation yields
                // -1, both steps are skipped and control reaches the success response.
                if(groupID != -1){
                    // The object name is trimmed, and each run of whitespace becomes one
                    // underscore before it is passed on. For example, "My  App" becomes "My_App".
                    // The returned GdfInfo replaces the DTO's copy, so createConfigFile works from
                    // what createGdf produced.
                    GdfInfo gdfInfoObj = CustomGDFUtility.createGdf(statsDMonDTO.getGdfInfo(), userName, errMsg, statsDMonDTO.getoN().trim().replaceAll("\\s+","_"), MonStatsdConstant.STATSD_MON_GDF_PREFIX, statsDMonDTO.getMonN(), objId);  
                    statsDMonDTO.setGdfInfo(gdfInfoObj);         
                    // For a new monitor, the monitor record written by createMonJson is removed by
                    // its underscore-form custom-mon-name, the same form it was stored under.
                    // Edits keep their existing records untouched.
                    if(errMsg.length() != 0){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("custom-mon-name",statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
                        if(objId.equals("-1"))
                            ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
                        Log.errorLog(className, methodName, "", "", "Error in creating gdf for monitor - " + statsDMonDTO.getMonN() + " , so skipping config file creation.");
                        respJson.put("status", false);
                        respJson.put("msg", "Error in creating gdf for monitor - " + statsDMonDTO.getMonN() + " , so skipping config file creation.");
                        return respJson;
                    }
                    
                    //if gdf creation successful then create configuration json
                    createStatus = false;
                    // Runs only after the gdf succeeded, because the configuration's vectors and
                    // metric entries are read from the gdf info set just above.
                    createStatus = createConfigFile(statsDMonDTO, objId);
                    if(!createStatus){
                        // For a new monitor, both earlier records are deleted. The monitor record
                        // is matched by its underscore-form custom-mon-name, and the gdf record is
                        // matched by NAME equal to the monitor name as entered.
                        if(objId.equals("-1")){
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("custom-mon-name",statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
                        ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
                        jsonObject.clear();
                        jsonObject.put(MonCustContants.NAME,statsDMonDTO.getMonN());
                        ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
                        }
                        respJson.put("status", false);
                        respJson.put("msg", "Error in creating config file for monitor " + statsDMonDTO.getMonN());
                        return respJson;
                    }                    
                }
            }           
         catch(Exception e){
            Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
            respJson.put("status", false);
            respJson.put("msg", "Error in creating either gdf or json.");
            return respJson;
        }
        // The runtime configuration update is pushed only for edits of an existing gdf, and only
        // after every step returned success. It uses the "statsd" entry of the custom monitor map
        // and the "cm_update" action.
        if(editModeStatus){
            MonUtils.applyRTCForConfigurationInEditMode(statsDMonDTO.getMonN() ,CustMonitorInformation.getCustomMap().get("statsd"), "cm_update", -1, null, topoName, cmtTest);
        }
        respJson.put("status", true);
        respJson.put("msg", "Monitor(s) configuration saved successfully.");
        return respJson;

    }

    /*
    * This method stores the statsd monitor json in the cav_cust_mon collection,
    * inserting it for a new monitor and updating it otherwise.
    */
    private  boolean createMonJson(StatsDMonDTO statsDMonDTO, String objId){

        // Returns true only when the repository insert or update result passes
        // MonUtils.isMongoJsonObjectPass. Every other outcome, including exceptions, returns
        // false.
        String methodName = "createMonJson";

        try
        {
            JSONObject monJson = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            
            // Each field is written only when non-empty, so absent keys read back as null in
            // readStasDMonitorJson. A null getter value throws here, and the catch turns that into
            // false.
            if(!statsDMonDTO.getMdata().equals(""))
            {
                monJson.put("metaData",statsDMonDTO.getMdata());                
            }


            if(!statsDMonDTO.getpN().equals("")) 
            {
                monJson.put("program-name",statsDMonDTO.getpN());                
            }
            if(!statsDMonDTO.getMonN().equals("")) 
            {
                // custom-mon-name, gdf-name and cfg all hold the same underscore form of the
                // monitor name. For example, "cpu stats" becomes "cpu_stats". Lookups by
                // custom-mon-name must use this form.
                monJson.put("custom-mon-name",statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));                
            }
            if(!statsDMonDTO.getOpt().equals(""))
            {
                monJson.put("options",statsDMonDTO.getOpt());                
            }
            // gdf-name is written only when the gdf group name is non-empty, but its value is the
            // monitor name, not the group name.
            if(!statsDMonDTO.getGdfInfo().getGrpN().equals(""))
            {
                monJson.put("gdf-name",statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));                
            }
            if(!statsDMonDTO.getMonN().equals(""))
            {
                monJson.put("cfg",statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));                
            }
            if(!statsDMonDTO.getMph().equals(""))
            {
                monJson.put("mhp",statsDMonDTO.getMph());                
            }
            if(!statsDMonDTO.getaN().equals(""))
            {
               monJson.put("app-name",statsDMonDTO.getaN());                
            }
            if(!statsDMonDTO.getType().equals(""))
            {
               	// Writes the type constant itself rather than the DTO value. The DTO value only
               	// decides whether the key is present.
               	monJson.put("type",MonStatsdConstant.STATSD_TYPE);                
            } 
            if(!statsDMonDTO.getaT().equals(""))
            {
               	monJson.put("agent-type",statsDMonDTO.getaT());                
            }            
            if(!statsDMonDTO.getaT().equals(""))
            {
               	monJson.put("pgm-type",statsDMonDTO.getpT());                
            }
            if(!statsDMonDTO.getCat().equals("")){
                // A category of "Others" is not stored, so reading the record back leaves the
                // category as the DTO's default.
                if(!statsDMonDTO.getCat().equals("Others"))
                {
                   monJson.put("category",statsDMonDTO.getCat());                
                }
            }
            if(!statsDMonDTO.getFrequency().equals(""))
            {
               monJson.put("frequency",statsDMonDTO.getFrequency());                
            }
            
            // HTML escaping is off, so characters such as < or = in options are stored as typed.
            // The JSONObject is serialized as a map.
            Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
            // "-1" inserts a new record. Any other objId is the id of the record to overwrite.
            if(objId.equals("-1")) {
                jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null);
            } else {
                jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);
            }
            // The second argument is a label naming the monitor and method, passed along with the
            // result to the check.
            if(MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + statsDMonDTO.getMonN() + ", Method = " + methodName))
                return true;
            else {
                Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = " + statsDMonDTO.getMonN());
                return false;
            }
        }
        catch(Exception e)
        {
            Log.errorLog(className, methodName, "", "", "Exception in creating mon json - " + e);
          return false;
      }
    }

    /**
     * Builds the configuration object: a pattern, a vector section from the gdf's hierarchy
     * components, and a metric section from each metric's dependent entries. It stores that object
     * URL-encoded inside a record carrying the name and the secure flag, and returns true only
     * when the insert or update passes.
     */
    private  boolean createConfigFile(StatsDMonDTO statsDMonDTO, String objId){

        String methodName = "createConfigFile";

        try
        {
            JSONObject configJson = new JSONObject();
            JSONObject configObj = new JSONObject();
            String ptrn = "";
            // The pattern is the identifier alone, or the identifier and mS joined by a dot.
            // readConfigJson splits at the first dot, so identifier "app" with mS "timers.x" is
            // stored as "app.timers.x" and read back as "app" and "timers.x".
            if(statsDMonDTO.getmS().equals("")){
                ptrn = statsDMonDTO.getIdnt();
            }
            else{
                ptrn = statsDMonDTO.getIdnt() + "." + statsDMonDTO.getmS();
            }
            configObj.put(MonStatsdConstant.PATTERN, ptrn);
            //Depends Comp is different for both metricConf and metricHierarchy
            JSONObject vectorConfObj = new JSONObject();
            // The replace character goes into the vector section only when set. readConfigJson
            // restores it only if the DTO already has an AdvSettings object.
            if(!statsDMonDTO.getAdv().getrChar().equals("")){
               vectorConfObj.put(MonStatsdConstant.REPLACE_CHAR, statsDMonDTO.getAdv().getrChar()); 
            }
            JSONObject vectorObj = new JSONObject();
            JSONArray vectorArray = new JSONArray();
            // One vector object is written per hierarchy component, in list order. readConfigJson
            // gives each component back an id equal to its position.
            if(statsDMonDTO.getGdfInfo().getDepMHComp().size() != 0){
                ArrayList<GDFMetricHierarchyDepComp> gdfDepComp = statsDMonDTO.getGdfInfo().getDepMHComp();
                for(int i = 0; i < gdfDepComp.size(); i++){
                    vectorObj = new JSONObject();
                    if(!gdfDepComp.get(i).get_metadata().equals("")){
                        vectorObj.put(MonStatsdConstant.VECTOR_META_DATA, gdfDepComp.get(i).get_metadata());
                    }
                    if(!gdfDepComp.get(i).get_pat().equals("")){
                        vectorObj.put(MonStatsdConstant.PATTERN, gdfDepComp.get(i).get_pat());
                    }
                    if(!gdfDepComp.get(i).get_keyInd().equals("")){
                        vectorObj.put(MonStatsdConstant.KEY_INDEX, gdfDepComp.get(i).get_keyInd());
                    }
                    // Only true is written, as the string "tag". The reader treats any present
                    // value as true, so false is stored by leaving the key out.
                    if(gdfDepComp.get(i).is_useAsTag()){
                        vectorObj.put(MonStatsdConstant.USE_AS, "tag");
                    }
                    if(!gdfDepComp.get(i).get_convertFrom().equals("")){
                        vectorObj.put(MonStatsdConstant.CONVERT_FROM, gdfDepComp.get(i).get_convertFrom());
                    }
                    if(!gdfDepComp.get(i).get_convertTo().equals("")){
                        vectorObj.put(MonStatsdConstant.CONVERT_TO, gdfDepComp.get(i).get_convertTo());
                    }
                    // Written only when true. readConfigJson sets the flag from the key's presence
                    // alone.
                    if(gdfDepComp.get(i).is_isFixedSubject()){
                        vectorObj.put(MonStatsdConstant.IS_FIXED_SUBJECT, gdfDepComp.get(i).is_isFixedSubject());
                    }
                    vectorArray.add(vectorObj);
                }
            }   
            // The vectors key is left out when there are no components, but the vector section
            // itself is always stored, possibly empty.
            if(vectorArray.size() > 0){
                vectorConfObj.put(MonStatsdConstant.VECTORS, vectorArray);
            }
            
            configObj.put(MonStatsdConstant.VECTOR_CONF, vectorConfObj);

            JSONObject metricConfObj = new JSONObject();
            JSONArray metricConfArray = new JSONArray();
            //collect the metric configuration of each metric
            
            ArrayList<MetricInfo> metricInfoList = statsDMonDTO.getGdfInfo().getMetricInfo();
            // For each metric, the inner loop builds a fresh object per dependent entry, so only
            // the object for its last entry is added after the loop. A metric with no entries adds
            // nothing. readConfigJson pairs array entries with metrics by position.
            if(metricInfoList.size() != 0){
                for(int i = 0; i < metricInfoList.size(); i++){
                    ArrayList<GDFMetricConfDepComp> mconfDepComp = metricInfoList.get(i).getDepMConf();
                    if(mconfDepComp.size() != 0){
                        for(int j = 0; j < mconfDepComp.size(); j++){
                            metricConfObj = new JSONObject();
                            if(!mconfDepComp.get(j).get_mN().equals("")){
                                metricConfObj.put(MonStatsdConstant.NAME,mconfDepComp.get(j).get_mN());
                            }
                            if(!mconfDepComp.get(j).get_metKeyIdx().equals("")){
                                metricConfObj.put(MonStatsdConstant.KEY_INDEX,mconfDepComp.get(j).get_metKeyIdx());
                            }
                            // The datatype key depends on the metric's own dT being non-empty, but
                            // the value written comes from the dependent entry.
                            if(!metricInfoList.get(i).getdT().equals("")){
                                metricConfObj.put(MonStatsdConstant.DATATYPE,mconfDepComp.get(j).get_dT());
                            }
                        }
                        metricConfArray.add(metricConfObj);
                    }
                }
            }
            if (metricConfArray.size() > 0){
                configObj.put(MonStatsdConstant.METRIC_CONF, metricConfArray);
            }
            
            //This method will be called after gdf file creation. GDF name = Mon Name provided 
            Gson gson = new GsonBuilder().disableHtmlEscaping().create();             
            configJson.put(MonCustContants.NAME, statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));       
            configJson.put(MonCustContants.IS_SECURE,statsDMonDTO.isIsenc());
            // Uses the platform default encoding form of URLEncoder. readConfigJson reverses it
            // with URLDecoder.decode after reading the key "config".
            configJson.put(MonCustContants.CONFIGURATION,URLEncoder.encode(gson.toJson(configObj)));
            JSONObject jsonObject = new JSONObject();
            if(objId.equals("-1")) {
                // For a new monitor, the insert result alone decides the return value.
                jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
                return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + statsDMonDTO.getMonN() + ", Method = " + methodName);
            } else {
                // On edit, the existing record is found by the underscore form of the name, and
                // only the first match is updated. If no match is found, the save fails.
                jsonObject.put(MonCustContants.NAME, statsDMonDTO.getMonN().trim().replaceAll("\\s+", "_"));
                // The update needs the record id, which is looked up from the name because objId
                // identifies the cav_cust_mon record, not this one.
                JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf",jsonObject.toString(), null);
                if(MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + statsDMonDTO.getMonN() + ", Method = createConfigFile")) {
                    // Takes the id of the first match only. Any further records with the same name
                    // are left unchanged.
                    String ObjID = MonUtils.getOID((JSONObject)array.get(0));
                    jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
                }
                else
                    return false;
            }
            // Reached only on the update path. The update's result decides success there.
            if(!MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = " + statsDMonDTO.getMonN() + ", Method = " + methodName))
                return false;
            return true;
        }
        catch(Exception e)
        {
            Log.errorLog(className, methodName, "", "", "Exception in creating config json - " + e);
          return false;
      }
    }

    /*
     * Reads the statsd configuration: the gdf, the monitor json and
     * the configuration json of the given monitor.
     */
    @Override
    public StatsDMonDTO readStatsDConfig(String gdfName, String monName,String objId, String productKey, String userName){
    	// The audit entry is written before any lookup, so it is logged even when the read fails.
    	CavAuditLogger.log(3,userName, productKey,rptUtilsBean.getModuleNameForAuditLog("App Monitoring",null, "Monitor Configuration"),ActivityName.CUSTOM_STATSD_MON_OPEN.getActivityName(), "Getting Custom StatsD monitor configuration with name " + monName + ".");
    	
        String methodName = "readStatsDConfig";

        try{
            Log.debugLogAlways(className, methodName, "", "", "GDF File Name - " + gdfName + " ,monName - " + monName);
            // Only leading and trailing spaces are removed. Inner spaces stay, so the name must
            // already be in the underscore form used when saving for the record lookups to match.
            monName = monName.trim();
            // Adds the same prefix that saveStatsDMon passes to createGdf, so callers supply the
            // name without it.
            gdfName = MonStatsdConstant.STATSD_MON_GDF_PREFIX + gdfName;
            Log.debugLogAlways(className, methodName, "", "", "gdfFileName - " + gdfName); 
            StatsDMonDTO statsDMonDTO = null; 
            // When no gdf is found the DTO stays null. The toString call in the log line below
            // then throws, and the catch returns null, so callers get null either way.
            GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName,monName);
           
            if(gdfInfo != null){
                statsDMonDTO = new StatsDMonDTO();
                // The object name is restored from the gdf group name.
                statsDMonDTO.setoN(gdfInfo.getGrpN());
                statsDMonDTO.setGdfInfo(gdfInfo);
                // The monitor record is read before the configuration because readConfigJson sets
                // the replace character only on the AdvSettings object created here. Either call
                // may return null, and readConfigJson then returns null too.
                statsDMonDTO = readStasDMonitorJson(statsDMonDTO, monName);
                statsDMonDTO = readConfigJson(statsDMonDTO, monName,objId);                
            }
          
            Log.debugLogAlways(className, methodName, "", "", "Complete custMonInfo - " + statsDMonDTO.toString());
            return statsDMonDTO;
        }
        catch(Exception e)
        {
            Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
            return null;
        }
        
    }

    /*
     * This method reads only the statsd monitor json from the cav_cust_mon collection.
     */
    private StatsDMonDTO readStasDMonitorJson(StatsDMonDTO statsDMonDTO, String monJsonName){
        String methodName = "readStasDMonitorJson";
        
        try
        {
            Log.debugLogAlways(className, methodName, "", "", "Method called ");
            // An empty name returns null without querying the repository.
            if(monJsonName.equals(""))
                return null;
           JSONObject jsonObject = new JSONObject();
           jsonObject.put("custom-mon-name",monJsonName);
           // Matches on custom-mon-name, which createMonJson stored in underscore form.
           JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon",jsonObject.toString(), null);

           if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monJsonName + ", Method = " + methodName))
                return null;
            //Parse mon json here
           JSONObject monJsonObj = (JSONObject)array.get(0);
           JSONParser parser = new JSONParser();
           // Re-parses the record from its string form, giving a plain JSONObject built from the
           // stored text.
           JSONObject statsdMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString()) ;
           
           // Preset to the requested name, then replaced by the stored custom-mon-name when that
           // key exists.
           statsDMonDTO.setMonN(monJsonName);
           if(statsdMonJsonObj.get("metaData") != null)
           {
            statsDMonDTO.setMdata(statsdMonJsonObj.get("metaData").toString());
           }
           if(statsdMonJsonObj.get("program-name")!=null){
            statsDMonDTO.setpN(statsdMonJsonObj.get("program-name").toString());
           }
           if(statsdMonJsonObj.get("custom-mon-name")!=null){
            statsDMonDTO.setMonN(statsdMonJsonObj.get("custom-mon-name").toString());
           }
           if(statsdMonJsonObj.get("options") != null)
           {
            statsDMonDTO.setOpt(statsdMonJsonObj.get("options").toString());
           }
           if(statsdMonJsonObj.get("gdf-name") != null)
           {
            statsDMonDTO.setgN(statsdMonJsonObj.get("gdf-name").toString());
           }
           if(statsdMonJsonObj.get("cfg") != null)
           {
            statsDMonDTO.setCfp(statsdMonJsonObj.get("cfg").toString());
           }
           if(statsdMonJsonObj.get("mhp") != null)
           {
            statsDMonDTO.setMph(statsdMonJsonObj.get("mhp").toString());
           }

           if(statsdMonJsonObj.get("app-name") != null)
           {
            statsDMonDTO.setaN(statsdMonJsonObj.get("app-name").toString());
           }
           
           if(statsdMonJsonObj.get("agent-type") != null)
           {
            statsDMonDTO.setaT(statsdMonJsonObj.get("agent-type").toString());
           }
           
           if(statsdMonJsonObj.get("category") != null)
           {
            statsDMonDTO.setCat(statsdMonJsonObj.get("category").toString());
           }
           if(statsdMonJsonObj.get("frequency") != null)
           {
            statsDMonDTO.setFrequency(statsdMonJsonObj.get("frequency").toString());
           }

           String opt = statsDMonDTO.getOpt();
           // Tokens are split on single spaces, so the flag and value pairs written by
           // saveStatsDMon are recovered only when its separator is a space. For example, [UI,
           // idnt, RETRY, 3, INTERVAL, 10] gives retry count 3 and interval 10. A flag as the last
           // token makes i+1 run past the array, and the catch returns null.
           String[] optArr = opt.split(" ");
           // A new AdvSettings object, so any setting missing from the options keeps the class's
           // own default.
           AdvSettings advObj = new AdvSettings();
           for(int i = 0; i < optArr.length; i++){
                if(optArr[i].equals(MonLongConstant.LONG_FORMAT_TIER_ARG)){
                    statsDMonDTO.setTier(true);
                }
                if(optArr[i].equals(MonLongConstant.LONG_FORMAT_SERVER_ARG)){
                    statsDMonDTO.setServer(true);
                }
                if(optArr[i].equals(MonLongConstant.LONG_FORMAT_INTERVAL_ARG)){
                    advObj.setInterval(Long.parseLong(optArr[i+1]));
                    // Skips the value token so it is not tested as a flag on the next pass. The
                    // checks below still run on the value token in this same pass.
                    i++;
                }
                if(optArr[i].equals(MonLongConstant.LONG_FORMAT_RETRY_ARG)){
                    advObj.setrCount(Integer.parseInt(optArr[i+1]));
                    i++;
                }
                if(optArr[i].equals(MonLongConstant.LONG_FORMAT_VECTOR_PERSIST_COUNT_ARG)){
                    advObj.setDelVecCount(Integer.parseInt(optArr[i+1]));
                    i++;
                }
                // Runs on every pass with the same object. split always returns at least one
                // element, so the DTO always gets an AdvSettings here.
                statsDMonDTO.setAdv(advObj);
           }

            return statsDMonDTO;
        }
        catch(Exception e)
        {
            Log.errorLog(className, methodName, "", "", "Exception in reading statsd monitor json - " + e);
            return null;
        }
        
    }

    /*
     * This method reads only the statsd configuration json from the cav_cust_mon_conf collection.
     */
    public StatsDMonDTO readConfigJson(StatsDMonDTO statsDMonDTO, String monName, String objID){
        String methodName = "readConfigJson";
        String data = "";
        
        try
        {
            // An empty name returns null without querying the repository.
            if(monName.equals(""))
                return null;
           JSONObject jsonObject = new JSONObject();
           jsonObject.put(MonCustContants.NAME, monName);
           JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
           if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = " + methodName))
                return null;
           
           // Only the first record with this name is used.
           JSONObject confJsonObj = (JSONObject)array.get(0);
           JSONParser configParser = new JSONParser();
           JSONObject jsonObj = (JSONObject) configParser.parse(confJsonObj.toString()) ;
           data = (String)jsonObj.get("config");
           // Reverses the URL encoding applied by createConfigFile before the text is parsed as
           // JSON.
           data = URLDecoder.decode(data);
           JSONParser parser = new JSONParser();
           JSONObject configJsonData = (JSONObject) parser.parse(data) ;
            GdfInfo gdfInfo = statsDMonDTO.getGdfInfo();
           

            // Splits at the first dot, so any further dots stay in mS. For example, "app.timers.x"
            // gives identifier "app" and mS "timers.x".
            if(configJsonData.get(MonStatsdConstant.PATTERN) != null){
                String str1 = (String) configJsonData.get(MonStatsdConstant.PATTERN); 
                int index = str1.indexOf(".");
                if (index == -1) {
                    statsDMonDTO.setIdnt(str1);
                } else {
                    statsDMonDTO.setmS(str1.substring(index + 1, str1.length()));
                    statsDMonDTO.setIdnt(str1.substring(0,index));
                }
            }
            if(configJsonData.get(MonStatsdConstant.VECTOR_CONF) != null){
                JSONObject vecConfObj = (JSONObject) configJsonData.get(MonStatsdConstant.VECTOR_CONF);
                // The AdvSettings object comes from readStasDMonitorJson. When it is null, the
                // replace character is dropped and the DTO keeps null.
                AdvSettings advObj = statsDMonDTO.getAdv();
                if(vecConfObj != null){
                    if(vecConfObj.get(MonStatsdConstant.REPLACE_CHAR) != null){
                        if(advObj != null){
                            advObj.setrChar((String) vecConfObj.get(MonStatsdConstant.REPLACE_CHAR) );
                        }                      
                    }           
                    statsDMonDTO.setAdv(advObj);
                    JSONArray vectorsArray = (JSONArray)vecConfObj.get(MonStatsdConstant.VECTORS);
                    if((vectorsArray != null) && (vectorsArray.size() != 0))
                    {
                       ArrayList<GDFMetricHierarchyDepComp> mHDepComp = new ArrayList<GDFMetricHierarchyDepComp>();
                       for(int i=0; i <vectorsArray.size(); i++)
                       {
                        JSONObject objectInVectorsArray = (JSONObject)vectorsArray.get(i);
                        GDFMetricHierarchyDepComp depComp = new GDFMetricHierarchyDepComp();
                        // Ids are positions 0, 1, 2 and so on, in stored order.
                        depComp.setId(i);
                        if(objectInVectorsArray.get(MonStatsdConstant.VECTOR_META_DATA) != null)
                        {                    
                            depComp.set_metadata((String)objectInVectorsArray.get(MonStatsdConstant.VECTOR_META_DATA));                                    
                        }
                        if(objectInVectorsArray.get(MonStatsdConstant.KEY_INDEX) != null)
                        {                    
                            depComp.set_keyInd((String)objectInVectorsArray.get(MonStatsdConstant.KEY_INDEX));                                    
                        }
                        if(objectInVectorsArray.get(MonStatsdConstant.PATTERN) != null)
                        {                    
                          depComp.set_pat((String)objectInVectorsArray.get(MonStatsdConstant.PATTERN));                                    
                        }
                        // Any value under the use-as key counts as tag use, matching the writer,
                        // which stores it only when true.
                        if(objectInVectorsArray.get(MonStatsdConstant.USE_AS) != null)
                        {                    
                          depComp.set_useAsTag(true);                                    
                        }
                        if(objectInVectorsArray.get(MonStatsdConstant.CONVERT_FROM) != null)
                        {                    
                          depComp.set_convertFrom((String)objectInVectorsArray.get(MonStatsdConstant.CONVERT_FROM));                                    
                        }
                        if(objectInVectorsArray.get(MonStatsdConstant.CONVERT_TO) != null)
                        {                    
                          depComp.set_convertTo((String)objectInVectorsArray.get(MonStatsdConstant.CONVERT_TO));                                    
                        }                        
                        if(objectInVectorsArray.get(MonStatsdConstant.IS_FIXED_SUBJECT) != null)
                        {                    
                          depComp.set_isFixedSubject(true);                                    
                        }
                        mHDepComp.add(depComp);
                       
                       }
                       // The list is never null here. A missing gdfInfo leaves the parsed vectors
                       // unused.
                       if(mHDepComp != null && gdfInfo != null)
                       {
                        gdfInfo.setDepMHComp(mHDepComp);
                       }
                    }
                }   
            }
            // Metric info comes from the gdf, and conf entry i is paired with metric i by
            // position. Metrics without a metric-conf entry get no dependent conf. A missing
            // gdfInfo throws here, and the catch returns the DTO as filled so far.
            ArrayList<MetricInfo> metricInfoList  = gdfInfo.getMetricInfo();
            for(int i=0; i < metricInfoList.size();i++)
            {
                MetricInfo metricInfo = metricInfoList.get(i);
                // Fetched again for each metric. A missing metric section simply leaves every
                // metric without a dependent entry.
                JSONArray metricConfArray = (JSONArray)configJsonData.get(MonStatsdConstant.METRIC_CONF);
                JSONObject objectInMetricConfArray = new JSONObject();
                ArrayList<GDFMetricConfDepComp> mConfDepComp = new ArrayList<GDFMetricConfDepComp>();
                // Entry i goes to metric i. Metrics beyond the array's length keep their dependent
                // lists as the gdf gave them.
                if(metricConfArray != null && i < metricConfArray.size())
                {
                    objectInMetricConfArray = (JSONObject)metricConfArray.get(i);
                   
                    GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
                    depComp.setId(i);
                    if(objectInMetricConfArray.get(MonStatsdConstant.NAME) != null)
                    {                    
                        depComp.set_mN((String)objectInMetricConfArray.get(MonStatsdConstant.NAME));                                    
                    }
                    // Type, formula and description come from the gdf metric. Name, key index and
                    // datatype come from the configuration entry.
                    if(!metricInfo.getgT().equals(""))
                    {                    
                        depComp.set_metType(metricInfo.getgT());                                    
                    }
                    if(!metricInfo.getfL().equals(""))
                    {                    
                        depComp.set_mF(metricInfo.getfL());                                    
                    }
                    if(objectInMetricConfArray.get(MonStatsdConstant.KEY_INDEX) != null)
                    {                    
                        depComp.set_metKeyIdx((String)objectInMetricConfArray.get(MonStatsdConstant.KEY_INDEX));                                    
                    }
                    if(!metricInfo.getgD().equals(""))
                    {                    
                        depComp.set_metDesc(metricInfo.getgD());                                    
                    }
                    if(!metricInfo.getdT().equals(""))
                    {                    
                        // The datatype is read only when the gdf metric has one. It is null if the
                        // entry lacks the key.
                        depComp.set_dT((String)objectInMetricConfArray.get(MonStatsdConstant.DATATYPE));                                    
                    }
                    mConfDepComp.add(depComp);
                    
                    // Each paired metric gets a list of exactly one dependent entry, replacing
                    // whatever the gdf had.
                    metricInfo.setDepMConf(mConfDepComp);
                    
                }
            }
            gdfInfo.setMetricInfo(metricInfoList);
            statsDMonDTO.setGdfInfo(gdfInfo);
            
            return statsDMonDTO;
        }
        catch(Exception e)
        {
            // Unlike the other read methods, a failure here returns the DTO as filled so far
            // rather than null.
            Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
          return statsDMonDTO;
        }
    }

    public static void main(String args[]) throws FileNotFoundException, IOException,ParseException{
      
    }
}
