/*
 * Saves, reads and refreshes the stored configuration of NF-based custom log metric monitors,
 * which live in three repository collections. cav_cust_mon holds the monitor json with its option
 * string, cav_cust_mon_conf holds the URL-encoded metric configuration, and cav_cust_gdf holds gdf
 * records that createGdfXML deletes by name on rollback. createGdfXML writes in a fixed order:
 * monitor json, then gdf, then configuration, deleting earlier inserts of a new monitor when a
 * later step fails. readCustomConfig reads the gdf first, then the monitor json, then the
 * configuration. Global NF settings are cached in static fields of MonLogMetricConstant, which
 * readNFGlobalSettings fills from config.ini and several methods read.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonLogMetricConstant;
import com.dorrerio.monitors.constants.MonLongConstant;
import com.dorrerio.monitors.dto.AdvSettings;
import com.dorrerio.monitors.dto.CustMonInfo;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.NFGlobalSettingDTO;
import com.dorrerio.monitors.dto.XmlModel;
import com.dorrerio.monitors.services.MonGenericLogMService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jayway.jsonpath.JsonPath;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Config;
import pac1.Bean.DashboardSettingBean;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

/**
 * Service implementation whose only per-instance state is the repository handle, so every method
 * reads and writes the shared collections directly. Besides the repository, methods share the
 * static MonLogMetricConstant fields.
 */
public class MonGenericLogImpl implements MonGenericLogMService {
	
	/**
	 * Obtained once per instance from the factory. Every find, insert, update and delete in this
	 * class goes through it, always with null as the last argument.
	 */
	CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	
	/**
	 * Tag passed as the class name to every Log call, so this class's entries appear under this
	 * value rather than under the Java class name.
	 */
	private static String className = "MonLogMetricOperation";
	
	/**
	 * Validates the monitor name, builds the monitor options from the NF settings,
	 * saves the monitor json, creates the gdf and then the configuration json.
	 * Saved entries are removed again when a later step fails.
	 * Runtime changes are applied when an existing group is edited.
	 */
	@Override
	public JSONObject createGdfXML(CustMonInfo custMonInfo, String userName, String role, String objId, String productKey, String topoName, boolean cmtTest) {
		
		// objId "-1" marks a new monitor throughout this class; any other value is taken as the id
		// of the existing cav_cust_mon record. Only the audit text differs here.
		if("-1".equals(objId))
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Saving Custom Log Metric monitor configuration.");
		else
			CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Updating Custom Log Metric monitor configuration.");
		Log.debugLogAlways(className, "createGdfXML", "", "", "Method Called. CustMonIfo - "+custMonInfo.toString());
		
		// createStatus is reused for both the monitor json step and the configuration step.
		// editModeStatus is set only when the gdf already has a group id, and it alone decides
		// whether runtime changes are applied at the end.
		boolean createStatus = false;
		boolean editModeStatus = false;
		// Filled by CustomGDFUtility.createGdf. That call reports failure by appending text here,
		// not through its return value.
		StringBuilder errMsg = new StringBuilder();
		JSONObject respJson = new JSONObject();
		
		try { 
			
			//Checking  custmoninfo object is  initialized or not
			if (custMonInfo != null) {
				StringBuilder otherMonErrMsg = new StringBuilder();
				// The trimmed name is written back at the setMonN call below, so every stored copy
				// is trimmed. Keys such as custom-mon-name and cfg additionally replace inner
				// whitespace with '_', for example "Order Errors" becomes "Order_Errors".
				String monName = custMonInfo.getMonN().trim();
				
				//Checking gdf already present or not
				boolean status  = CustomGDFUtility.checkIfGDFExists(monName);
				
				// A gdf with this name is only an error for a new monitor. When editing, the
				// monitor's own gdf is expected to exist, so the check is skipped.
				if(objId.equals("-1") && status) {
					respJson.put("status", false);
					respJson.put("msg", monName+" is already in use.");
				return respJson;
				}
				
				//Checking  monitor  given name is already exists in the other monitor 
				otherMonErrMsg = MonUtils. checkIfCusMonExists(objId, monName);
				
				// MonUtils.checkIfCusMonExists returns a non-empty message when another custom
				// monitor already uses the name. Null or empty means the name is free.
				if(otherMonErrMsg != null && otherMonErrMsg.length() > 0 )
				{
					respJson.put("status", false);
					respJson.put("msg", otherMonErrMsg.toString());
					return respJson;
				}
				
				
				NFGlobalSettingDTO nfGlobalSettingDto = custMonInfo.getNf();
				AdvSettings adv = custMonInfo.getAdv();
				
				if(nfGlobalSettingDto != null){
					
					// The base URL is set to the query endpoint before getSaveBody() and
					// getAbsoluteUrl() are read for the options below. Two parallel option strings
					// are then built: opt with short flags, and newOpt with long flags joined by
					// SEPARATOR_IN_ARGS. For example, delay 5, persist count 2, retry 3 and
					// timeout 30 give opt "-X $TIER -f POST -g <body> -r <url> -d 5 -c 2 -R 3 -o
					// 30". Only newOpt is stored, and readNfMonJson parses it back by splitting on
					// single spaces and matching literal names such as --url.
					nfGlobalSettingDto.setBaseUrl(MonLogMetricConstant.nfQueryURL);
					
					//Add vector prefix , request type, delay time and vector persist count to the Option
					custMonInfo.setOpt("-X $TIER -f POST -g "+nfGlobalSettingDto.getSaveBody()+" -r "+nfGlobalSettingDto.getAbsoluteUrl()+" -d "+adv.getDelay()+" -c "+adv.getDelVecCount()+ " -R "+custMonInfo.getR()+ " -o "+nfGlobalSettingDto.getUrlTimeout());
					
					//Add long-format vector prefix , request type, delay time and vector persist count  in new Option
					custMonInfo.setNewOpt(MonLongConstant.LONG_FORMAT_VECTOR_PREFIX+" $TIER "+MonLongConstant.LONG_FORMAT_REQUEST_TYPE+" POST "+MonLongConstant.LONG_FORMAT_REQUEST_BODY+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getSaveBody()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_URL+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getAbsoluteUrl()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_DELAY_TIME+MonCustContants.SEPARATOR_IN_ARGS+adv.getDelay()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_VECTOR_PERSIST_COUNT_ARG+MonCustContants.SEPARATOR_IN_ARGS+adv.getDelVecCount()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_RETRY_ARG +MonCustContants.SEPARATOR_IN_ARGS+custMonInfo.getR()+ MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_READ_TIMEOUT +MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getUrlTimeout());
					
					//If NF user and password are given

					if(!nfGlobalSettingDto.getUser().equals("") && !nfGlobalSettingDto.getPwd().equals("")){
						// NF credentials are appended only when both user and password are
						// non-empty, after the base options. They are emitted in the same order in
						// both strings.
						custMonInfo.setOpt(custMonInfo.getOpt()+" -U "+nfGlobalSettingDto.getUser()+" -S "+nfGlobalSettingDto.getPwd());
						custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+ MonLongConstant.LONG_FORMAT_USER_ARG +MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getUser()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PWD_ARG+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getPwd());
					}
					//If proxy host is given and the port is set, add the proxy related options
					
					if(!nfGlobalSettingDto.getpHost().equals("") && nfGlobalSettingDto.getpPort() > 0) {
						custMonInfo.setOpt(custMonInfo.getOpt()+" -W "+nfGlobalSettingDto.getProxyUrl());
						custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_URL+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getProxyUrl());
						
						//If proxy user and password are also given
						if(nfGlobalSettingDto.getpUser() != null && nfGlobalSettingDto.getpUser().length() > 0 && nfGlobalSettingDto.getpPwd() != null && nfGlobalSettingDto.getpPwd().length() > 0){
							// Proxy credentials depend on the proxy branch above and need both
							// values present and non-empty. Unlike the NF user check, this one is
							// null-checked.
							custMonInfo.setOpt(custMonInfo.getOpt()+" -u "+nfGlobalSettingDto.getpUser()+" -s "+nfGlobalSettingDto.getpPwd());
							custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_USER_ARG+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getpUser()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_PWD_ARG+ MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSettingDto.getpPwd());
						}
					}
					//Add vector NF freuency in the Option when in advanced setting was set NF freuency 
					if(adv.getInterval() > 0){
						// The interval is appended only when positive. readNfMonJson leaves it at
						// the AdvSettings default when the flag is absent.
						custMonInfo.setOpt(custMonInfo.getOpt()+" -i "+adv.getInterval());
						custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_INTERVAL_ARG+MonCustContants.SEPARATOR_IN_ARGS+adv.getInterval());
					}
				}else
					Log.errorLog(className, "createGdfXML", "", "", "nfGlobalSettingDto is null");
				
				// Fixed values are stamped on every save. createMonJson later writes them as
				// agent-type, pgm-type, mhp and type, where type is written as "nf" whenever typ
				// is non-empty.
				custMonInfo.setMonN(monName);
				custMonInfo.setaT(MonCustContants.CMON);
				custMonInfo.setpT(MonCustContants.JAVA);
				custMonInfo.setDvm(String.valueOf(MonCustContants.MHP_VALUE_1));
				custMonInfo.setTyp(MonLogMetricConstant.NF_MON_VALUE.toLowerCase());
				// mdata is copied before the TIER prefix is added to mD further down. The monitor
				// json therefore stores the metadata without the prefix, while the gdf receives
				// TIER followed by mD.
				custMonInfo.setMdata(custMonInfo.getGdfInfo().getmD());
				custMonInfo.setgN(MonLogMetricConstant.NF_GDF_PREFIX+custMonInfo.getGdfInfo().getGrpN());
				
				GdfInfo gdfInfo = custMonInfo.getGdfInfo();
				gdfInfo.setGrpN(custMonInfo.getGdfInfo().getGrpN());
				custMonInfo.setGdfInfo(gdfInfo);
				
				Log.debugLogAlways(className, "createGdfXML", "", "", "CustMonIfo data after updating - "+custMonInfo.toString());
				
				// The monitor json is written first. If it fails, nothing else has been written
				// yet, so the method returns without any cleanup.
				createStatus = createMonJson(custMonInfo, objId);
				
				if(!createStatus){
					Log.errorLog(className, "createGdfXML", "", "", "Error in creating monitor json - "+custMonInfo.getMonN()+" ,So skipping gdf & XML creation.");
					respJson.put("status", false);
					respJson.put("msg", "Error in creating monitor json - "+custMonInfo.getMonN()+" ,So skipping gdf & XML creation.");
				return respJson;
				}
				Log.debugLogAlways(className, "createGdfXML", "", "", "Mon Json created successfully - "+createStatus);
				
				//Creating group id 
				int groupID = custMonInfo.getGdfInfo().getgI();
				// Group id -1 means the gdf is new, and a fresh id is taken from
				// MonUtils.getNewGrpId and narrowed from long to int. Any other id marks edit
				// mode, which triggers the runtime update at the end of the method.
				if(groupID ==  -1){
					groupID = (int) MonUtils.getNewGrpId();
				} else editModeStatus = true;
				
				Log.debugLogAlways(className, "createGdfXML", "", "", "Group Id - "+groupID);
				
				GdfInfo gdfInfo2 = new GdfInfo();
				// The GdfInfo created on the previous line is discarded, and gdfInfo2 is the same
				// object held by custMonInfo. Setting the id and prefixing mD here therefore
				// changes the monitor's gdf in place. readCustomConfig removes the first TIER
				// occurrence again when reading.
				gdfInfo2 = custMonInfo.getGdfInfo();
				gdfInfo2.setgI(groupID);
				gdfInfo2.setmD(MonCustContants.TIER+gdfInfo2.getmD());
				custMonInfo.setGdfInfo(gdfInfo2);
					//Call to createGdf method
				if(groupID != -1){
					// createGdf receives the monitor name, the gdf prefix and objId, and returns
					// the GdfInfo to use from then on. Success is judged only by whether errMsg
					// stayed empty.
					GdfInfo gdfInfoTmp = CustomGDFUtility.createGdf(custMonInfo.getGdfInfo(), userName, errMsg, custMonInfo.getoN(),  MonLogMetricConstant.NF_GDF_PREFIX, custMonInfo.getMonN(), objId);
					custMonInfo.setGdfInfo(gdfInfoTmp);
					Log.debugLogAlways(className, "createGdfXML", "", "", "CustmonInfo object after creating gdf - "+custMonInfo.toString());
					
					// When the gdf fails for a new monitor, the just-inserted monitor json is
					// deleted, using the same underscored custom-mon-name key that createMonJson
					// stored. When editing, nothing is deleted, so the already updated monitor
					// json remains.
					if(errMsg.length() != 0)
					{
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("custom-mon-name", custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
						if(objId.equals("-1"))
							ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
						Log.errorLog(className, "createGdfXML", "", "", "Error in creating gdf for monitor - "+custMonInfo.getMonN()+" , so skipping config file creation.");
						respJson.put("status", false);
						respJson.put("msg", "Error in creating gdf for monitor - "+custMonInfo.getMonN()+" , so skipping config file creation.");
						return respJson;
					}
								
					else 
					{
						//After creating gdf, Create Cofig file 
						createStatus = false;
						// The configuration json is written only after the gdf succeeded. It is
						// the last write, so a failure here must undo both earlier writes.
						createStatus = createJson(custMonInfo, objId);
						
						Log.debugLogAlways(className, "createGdfXML", "", "", "XML Create status - "+createStatus);
						if(!createStatus)
						{
							// Rollback applies only to new monitors. The monitor json is deleted
							// by its underscored name, and the gdf record by MonCustContants.NAME
							// with the trimmed name, which still contains any inner spaces.
							if(objId.equals("-1")){
							JSONObject jsonObject = new JSONObject();
							jsonObject.put("custom-mon-name", custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
							ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
							
							// The same filter object is cleared and reused for the second delete,
							// so the gdf filter carries only the NAME key.
							jsonObject.clear();
							jsonObject.put(MonCustContants.NAME,custMonInfo.getMonN());
							ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
							}
							
							respJson.put("status", false);
							respJson.put("msg", "Error in creating xml - "+custMonInfo.getMonN());
							return respJson;
						}
					}
				}
			}
		}catch(Exception e){
			// Any exception, including one from a repository call, becomes a failure response.
			// This block performs no rollback, and the log entry uses the method name
			// setCreateGdfXML.
			Log.stackTraceLog(className, "setCreateGdfXML", "", "", "Error in creating either gdf or xml - ", e);
			respJson.put("status", false);
			respJson.put("msg", "Error in creating either gdf or xml.");
			return respJson;
		}
		// This step is reached only after every step succeeded, because each failure path returns
		// early. Runtime changes go out only for an existing group, using the "nf" entry of the
		// custom monitor map and the action "cm_update".
		if(editModeStatus)
				MonUtils.applyRTCForConfigurationInEditMode(custMonInfo.getMonN(), CustMonitorInformation.getCustomMap().get(  "nf"), "cm_update", -1, null, topoName, cmtTest);
		respJson.put("status", true);
		respJson.put("msg", "Monitor(s) configuration saved successfully.");
		return respJson;
	}
	
	/**
	 * Builds the monitor configuration json with avg, min, max and sampleCount
	 * attributes for each metric and inserts or updates it in cav_cust_mon_conf.
	 * 
	 * @param  custMonInfo CustMonInfo
	 * @param  objId String
	 * @return true if saved, else false
	 */
	
	public boolean createJson(CustMonInfo custMonInfo, String objId)
	{
		// Builds one vector whose path extracts vectorName from each visualizationData entry. It
		// then adds one metric per gdf metric, each with four attributes on consecutive graph
		// indexes.
		String methodName = "createJson";
			// Graph indexes start at 1 and advance by four per metric. With two metrics, the first
			// gets avg 1, min 2, max 3, sampleCount 4, and the second gets 5 to 8.
			int graphIndex = 1;
		
		Log.debugLogAlways(className, methodName, "", "", "Method Called. CustMonInfo - "+custMonInfo.toString());
		
		try
		{
			JSONObject configJson = new JSONObject();
			ArrayList<MetricInfo> metricInfo = custMonInfo.getGdfInfo().getMetricInfo();
			
			JSONObject config = new JSONObject();
			JSONObject globalSetting = new JSONObject();
			
			globalSetting.put("type", "dynamic");
			config.put("GlobalSettings", globalSetting);
			JSONArray vectorsArray = new JSONArray();
			JSONObject vectors = new JSONObject();
			JSONArray pathArray = new JSONArray();
			JSONObject path = new JSONObject();
			// "$BaseURL" is left as a placeholder in the stored configuration. The token "VN"
			// named by replaceVectorKey appears inside every mPath below, where each vector name
			// takes its place.
			vectors.put("URL", "$BaseURL");
			path.put("isPartOfHierarchy", true);
			path.put("query", "$[*].visualizationData[*].vectorName");
			path.put("replaceVectorKey", "VN");
			path.put("allowChar", ">");
			pathArray.add(path);
			vectors.put("path",pathArray);
			
			List<JSONObject> metricList = new ArrayList<JSONObject>();
			
			// Metric order follows gdfInfo.getMetricInfo(). readJson pairs stored metrics back to
			// gdf metrics by position, so the two lists must stay in the same order.
			for(int i = 0 ; i < metricInfo.size();i++){
				JSONObject metricPath = new JSONObject();
				// The metric's dC value is placed between single quotes in the filter. For
				// example, dC "errors" gives "$[*].visualizationData[?(@.vectorName == 'VN' &&
				// @.metricName=='errors')].". readJson recovers "errors" by cutting off this exact
				// prefix and everything from the last quote onward, so the prefix text must match
				// there.
				metricPath.put("mPath", "$[*].visualizationData[?(@.vectorName == 'VN' && @.metricName=='"+metricInfo.get(i).getdC()+"')].");
				JSONObject attribute1 = new JSONObject();
				
				attribute1.put("name", "avg");
				attribute1.put("index", graphIndex);
				graphIndex = graphIndex+1;
				JSONObject attribute2 = new JSONObject();
				attribute2.put("name", "min");
				attribute2.put("index", graphIndex);
				graphIndex = graphIndex+1;
				JSONObject attribute3 = new JSONObject();
				attribute3.put("name", "max");
				attribute3.put("index", graphIndex);
				graphIndex = graphIndex+1;
				JSONObject attribute4 = new JSONObject();
				attribute4.put("name", "sampleCount");
				attribute4.put("index", graphIndex);
				graphIndex = graphIndex+1;
				JSONArray attributes = new JSONArray();
				attributes.add(attribute1);
				attributes.add(attribute2);
				attributes.add(attribute3);
				attributes.add(attribute4);
				metricPath.put("attribute", attributes);
				metricList.add(metricPath);
			}
			
			vectors.put("metrics", metricList);
			
			JSONObject urlSetting = new JSONObject();
			urlSetting.put("requestType", "post");
			vectors.put("URLSetting", urlSetting);
			
			vectorsArray.add(vectors);
			config.put("vectors", vectorsArray);
			
			Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
			
			// The name key uses the underscored form. The edit lookup below and readJson, which
			// receives the underscored monitor name, filter on this same value.
			configJson.put(MonCustContants.NAME, custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
			configJson.put(MonCustContants.IS_SECURE, custMonInfo.isIsenc());
			// The configuration JSON is URL-encoded with the platform default charset. readJson
			// and readXml read it back under the key "config" and decode it with the matching
			// single-argument URLDecoder.decode.
			configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(config)));
			
			JSONObject jsonObject = new JSONObject();
			// For a new monitor the record is inserted. For an edit, objId belongs to
			// cav_cust_mon, so the configuration record is found by name instead and the first
			// match is updated. If no match is found, the method returns false.
			if(objId.equals("-1")){
				jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson), null);
				return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = "+custMonInfo.getMonN()+", Method = "+methodName);
			}else{
				jsonObject.put(MonCustContants.NAME, custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
				
				JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
				
				if(MonUtils.isMongoJsonArrayPass(array, "Mon Name = "+custMonInfo.getMonN()+", Method = "+methodName)){
					// MonUtils.getOID extracts the repository id of the found document, and that
					// id is the target of the update.
					String ObjID = MonUtils.getOID((JSONObject) array.get(0));
					jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
				}else{
					return false;
				}
				return MonUtils.isMongoJsonObjectPass(jsonObject, "Mon Name = "+custMonInfo.getMonN()+", Method = "+methodName);
			}
			
		} catch(Exception ex)
		{
			Log.stackTraceLog(className, methodName, "", "", "Exception - ", ex);
			return false;
		}
	}
	
	/**
	 * Writes the monitor fields into cav_cust_mon under fixed keys. It inserts when objId is "-1"
	 * and otherwise updates the record whose id is objId, which is the id updateJson passes. Most
	 * keys are written only for non-empty values, and the getters are used as non-null. Exceptions
	 * and rejected repository responses both return false after logging.
	 */
	public boolean createMonJson(CustMonInfo custMonInfo, String objId)
	{
		String methodName = "createMonJson";
		Log.debugLogAlways(className, methodName, "", "", "Method Called..");
		
		try {
			JSONObject monJson = new JSONObject();
			
			if(!custMonInfo.getMdata().equals(""))
				monJson.put("metaData", custMonInfo.getMdata());
			
			if(!custMonInfo.getaM().equals(""))
				monJson.put("actual-metaData", custMonInfo.getaM());
			
			if(!custMonInfo.getIns().equals(""))
				monJson.put("instance", custMonInfo.getIns());
			
			if(!custMonInfo.getpN().equals(""))
				monJson.put("program-name", custMonInfo.getpN());
			
			if(!custMonInfo.getMonN().equals(""))
				monJson.put("custom-mon-name", custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
			
			if(!custMonInfo.getNewOpt().equals(""))
				monJson.put("options", custMonInfo.getNewOpt());
			
			// gdf-name is first set to the plain monitor name when gN is non-empty. The next check
			// overwrites it with the underscored name whenever the gdf has a group name, which
			// holds on the createGdfXML path.
			if(!custMonInfo.getgN().equals(""))
				monJson.put("gdf-name", custMonInfo.getMonN());
			
			if(custMonInfo.getGdfInfo() != null && !custMonInfo.getGdfInfo().getGrpN().equals(""))
				monJson.put("gdf-name", custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
			
			// cfg is written unconditionally. Its underscored name is the key of the matching
			// cav_cust_mon_conf record.
			monJson.put("cfg", custMonInfo.getMonN().trim().replaceAll("\\s+", "_"));
			
			if(!custMonInfo.getDvm().equals(""))
				monJson.put("mhp", custMonInfo.getDvm());
			
			if(!custMonInfo.getaN().equals(""))
				monJson.put("app-name", custMonInfo.getaN());
			
			if(!custMonInfo.getjH().equals(""))
				monJson.put("java-home", custMonInfo.getjH());
			
			if(!custMonInfo.getjC().equals(""))
				monJson.put("java-classpath", custMonInfo.getjC());
			
			// Whenever typ is non-empty, the stored type is the literal "nf", whatever typ holds.
			if(!custMonInfo.getTyp().equals(""))
				monJson.put("type", "nf");
			
			if(!custMonInfo.getaT().equals(""))
				monJson.put("agent-type", custMonInfo.getaT());
			
			// pgm-type is written under the agent-type check, so it appears only when aT is
			// non-empty.
			if(!custMonInfo.getaT().equals(""))
				monJson.put("pgm-type", custMonInfo.getpT());
			
			// category is always written, even when every optional field above was empty.
			monJson.put("category", MonLogMetricConstant.NF_MONITOR);
			
			if(!custMonInfo.getFrequency().equals(""))
				monJson.put("frequency", custMonInfo.getFrequency());
			
			Log.debugLogAlways(className, methodName, "", "", "monJson - "+monJson);
			
			Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
			
			JSONObject jsonObject = new JSONObject();
			if(objId.equals("-1")){
				jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson), null);
			}else{
				jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);
			}
			// MonUtils' response check decides success. A rejected response is logged with objId
			// and returns false, so createGdfXML skips the gdf step.
			if(!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = "+custMonInfo.getMonN()+", Method = "+methodName)){
				Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = "+objId+", Mon Name = "+custMonInfo.getMonN());
				return false;
			}
			
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Exception - "+e);
			return false;
		}
		
		return true;
	}

	/**
	 * Reads the gdf and then fills the monitor info from the monitor json
	 * and the stored configuration.
	 * 
	 * @param  gdfFileName String
	 * @param  monName String
	 * @param  type String
	 * @param  objId String
	 * @param  productKey String
	 * @param  userName String
	 * @return custMonInfo or null
	 */
	@Override
	public CustMonInfo readCustomConfig(String gdfFileName, String monName, String type, String objId, String productKey, String userName) {
		
		// The audit entry is written before anything is read, so a read that later fails is still
		// recorded.
		CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Getting Custom Log Metric monitor configuration with name "+monName+".");
		String methodName = "readCustomConfig";
		try {
			Log.debugLogAlways(className, methodName, "", "", "gdfFileName - "+gdfFileName+" ,monName - "+monName+" ,type - "+type);
			// Callers pass the bare group name, and the NF gdf prefix is added here to match how
			// createGdfXML named the gdf.
			gdfFileName = MonLogMetricConstant.NF_GDF_PREFIX+gdfFileName;
			Log.debugLogAlways(className, methodName, "", "", "gdfFileName - "+gdfFileName);
			
			CustMonInfo custMonInfo = null;
			// When readGdf returns null, custMonInfo stays null. The logging line below then
			// throws inside the try, and the catch returns null.
			GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfFileName, monName);
			if(gdfInfo != null){
				custMonInfo = new CustMonInfo();
				custMonInfo.setoN(gdfInfo.getGrpN());
				// Only the first TIER occurrence is removed, undoing the single prefix
				// createGdfXML added to mD.
				gdfInfo.setmD(gdfInfo.getmD().replaceFirst(MonCustContants.TIER, ""));
				custMonInfo.setGdfInfo(gdfInfo);
				// readNfMonJson fills the monitor fields and rebuilds the NF and advanced settings
				// from the option string. readJson then fills each gdf metric's dC from the stored
				// paths. Either call returns null when its record is missing.
				custMonInfo = readNfMonJson(custMonInfo, monName,objId);
				
				custMonInfo =  readJson(custMonInfo, monName,objId);
			}
			Log.debugLogAlways(className, methodName, "", "", "Complete custMonInfo - "+custMonInfo.toString());
			return custMonInfo;
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
			return null;
		}
	}
	
	/**
	 * @Implementation
	 * This method will read mon json and fill the data in data class
	 * 
	 * @param  custMonInfo CustMonInfo
	 * @param  monJsonName String
	 * @return custMonInfo 
	 */
	public CustMonInfo readNfMonJson(CustMonInfo custMonInfo, String monJsonName,String objId){
		// monJsonName is used as the custom-mon-name filter, so it must be the underscored form
		// that createMonJson stored. An empty name or a missing record returns null.
		String methodName = "readNfMonJson";
		
		try {
			Log.debugLogAlways(className, methodName, "", "", "CustMonInfo data - "+custMonInfo.toString()+" ,Mon json name - "+monJsonName);

			if(monJsonName.equals(""))
				return null;
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("custom-mon-name", monJsonName);
			
			JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
			
			if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = "+monJsonName+", Method = "+methodName))
				return null;
			
			// Only the first matching record is used. Its string form is re-parsed into a fresh
			// JSONObject before the fields are read.
			JSONObject monJsonObj = (JSONObject) array.get(0);
			JSONParser parser = new JSONParser();
			JSONObject nfMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());

			Log.debugLogAlways(className, methodName, "", "", "Mon Json - "+nfMonJsonObj);
			// The lookup name is set first and then replaced by the stored custom-mon-name when
			// present. Fields absent from the record keep the values custMonInfo already had.
			custMonInfo.setMonN(monJsonName);
			
			if(nfMonJsonObj.get("metaData") != null)
				custMonInfo.setMdata(nfMonJsonObj.get("metaData").toString());
			
			if(nfMonJsonObj.get("actual-metaData") != null)
				custMonInfo.setaM(nfMonJsonObj.get("actual-metaData").toString());
			
			if(nfMonJsonObj.get("instance") != null)
				custMonInfo.setIns(nfMonJsonObj.get("instance").toString());
			
			if(nfMonJsonObj.get("program-name") != null)
				custMonInfo.setpN(nfMonJsonObj.get("program-name").toString());
			
			if(nfMonJsonObj.get("custom-mon-name") != null)
				custMonInfo.setMonN(nfMonJsonObj.get("custom-mon-name").toString());
			
			if(nfMonJsonObj.get("options") != null)
				custMonInfo.setNewOpt(nfMonJsonObj.get("options").toString());
			
			if(nfMonJsonObj.get("gdf-name") != null)
				custMonInfo.setgN(nfMonJsonObj.get("gdf-name").toString());
			
			if(nfMonJsonObj.get("enabled") != null)
				custMonInfo.setEnbl(nfMonJsonObj.get("enabled").toString());
			
			if(nfMonJsonObj.get("cfg") != null)
				custMonInfo.setCfp(nfMonJsonObj.get("cfg").toString());
			
			if(nfMonJsonObj.get("mhp") != null)
				custMonInfo.setDvm(nfMonJsonObj.get("mhp").toString());
			
			if(nfMonJsonObj.get("app-name") != null)
				custMonInfo.setaN(nfMonJsonObj.get("app-name").toString());
			
			if(nfMonJsonObj.get("java-home") != null)
				custMonInfo.setjH(nfMonJsonObj.get("java-home").toString());
			
			if(nfMonJsonObj.get("java-classpath") != null)
				custMonInfo.setjC(nfMonJsonObj.get("java-classpath").toString());
			
			if(nfMonJsonObj.get("type") != null)
				custMonInfo.setTyp(nfMonJsonObj.get("type").toString());
			
			if(nfMonJsonObj.get("agent-type") != null)
				custMonInfo.setaT(nfMonJsonObj.get("agent-type").toString());
			
			if(nfMonJsonObj.get("frequency") != null)
				custMonInfo.setFrequency(nfMonJsonObj.get("frequency").toString());
			
			//Splitting option for fetching frequency and other option for data class
			
			String opt = custMonInfo.getNewOpt();
			// The stored long-format options are split on single spaces, so no option value may
			// contain a space. Values containing spaces, such as the request body, are stored
			// URL-encoded for this reason.
			String[] optArr = opt.split(" ");
			AdvSettings adv = new AdvSettings();
			NFGlobalSettingDTO nfGlobalSettingDto = new NFGlobalSettingDTO();
			
			// Each recognised flag reads the next token as its value and advances i past it. For
			// example, "--delayTime 5 --vecPersistCount 2" sets delay 5 and persist count 2.
			// Tokens matching no flag, such as the vector prefix, are passed over.
			for(int i = 0; i < optArr.length; i++){
				if(optArr[i].equals("--delayTime")){
					adv.setDelay(Integer.parseInt(optArr[i+1]));
					i = i+1;
				}if(optArr[i].equals("--interval")){
					adv.setInterval(Long.parseLong(optArr[i+1]));
					i = i+1;
				}else if(optArr[i].equals("--url")){
					String[] absUrl = optArr[i+1].split(":");
					nfGlobalSettingDto.setProtocol(absUrl[0]);
					nfGlobalSettingDto.setHost(absUrl[1].replaceAll("//", ""));
					int indexOfNfQueryUrl = absUrl[2].indexOf(MonLogMetricConstant.nfQueryURL);
					int indexOfPort = absUrl[2].indexOf("/");
					String[] data = absUrl[2].split("/");
					nfGlobalSettingDto.setPort(Integer.parseInt(data[0]));
					nfGlobalSettingDto.setBaseUrl(MonLogMetricConstant.nfQueryURL);
					nfGlobalSettingDto.setMainBaseUrl(absUrl[2].substring(indexOfPort, indexOfNfQueryUrl));
					i = i+1;
				}else if(optArr[i].equals("--vecPersistCount")){
					adv.setDelVecCount(Integer.parseInt(optArr[i+1]));
					i = i+1;
				}else if(optArr[i].equals("--readTimeout")){
					nfGlobalSettingDto.setUrlTimeout(Integer.parseInt(optArr[i+1]));
					i = i+1;
				}else if(optArr[i].equals("--user")){
					nfGlobalSettingDto.setUser(optArr[i+1]);
					i = i+1;
				}else if(optArr[i].equals("--pwd")){
					nfGlobalSettingDto.setPwd(optArr[i+1]);
					i = i+1;
				}else if(optArr[i].equals("--proxyUrl")){
					// The proxy is stored as "host:port" without a scheme. For example,
					// "proxy:3128" gives host "proxy" and port 3128.
					String[] proxyUrl = optArr[i+1].split(":");
					nfGlobalSettingDto.setpHost(proxyUrl[0]);
					nfGlobalSettingDto.setpPort(Integer.parseInt(proxyUrl[1]));
					i = i+1;
				}else if(optArr[i].equals("--proxyUser")){
					nfGlobalSettingDto.setpUser(optArr[i+1]);
					i = i+1;
				}else if(optArr[i].equals("--proxyPwd")){
					nfGlobalSettingDto.setpPwd(optArr[i+1]);
					i = i+1;
				}else if(optArr[i].equals("--reqBody")){
					
					// The request body is URL-decoded and must be a JSON object with env,
					// indexPattern and query keys. The query must start with "tier:<tier>"
					// followed by a space. For example, "tier:web AND status:500" gives tier "web"
					// and query " status:500", keeping the space that follows AND.
					String body = URLDecoder.decode(optArr[i+1]);
					JSONParser par = new JSONParser();
					JSONObject bodyObj = (JSONObject) par.parse(body);
					
					nfGlobalSettingDto.setEnv(bodyObj.get("env").toString());
					nfGlobalSettingDto.setIdx(bodyObj.get("indexPattern").toString());
					String query = bodyObj.get("query").toString();
					int index = query.indexOf(' ');
					nfGlobalSettingDto.setTier(query.substring("tier:".length(), index));
					String QueryWithAND = query.substring(index, query.length());
					String finalQuery =  QueryWithAND.substring("AND ".length(), QueryWithAND.length());
			        nfGlobalSettingDto.setQuery(finalQuery);
					i = i+1;
				}
			}
			Log.debugLogAlways(className, methodName, "", "", "Advance Setting - "+adv.toString());
			// adv and the NF settings are built fresh on each call. Any field whose flag was
			// absent keeps the DTO default rather than a value from custMonInfo.
			custMonInfo.setAdv(adv);
			Log.debugLogAlways(className, methodName, "", "", "nfGlobalSettingDto Setting - "+nfGlobalSettingDto.toString());
			custMonInfo.setNf(nfGlobalSettingDto);
			
			Log.debugLogAlways(className, methodName, "", "", "CustMonJson Data after parsing mon json - "+custMonInfo.toString());
			
			return custMonInfo;
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Error in reading data from monitor json", e);
		}
		// Reached only after an exception. The caller then receives null rather than the partly
		// filled object.
		return null;
	}
	
	/**
	 * @Implementation
	 * This method will read configuration xml if present in mongo db
	 * 
	 * @param  custMonInfo CustMonInfo
	 * @param  monName String
	 * @return custMonInfo 
	 */
	private CustMonInfo readXml(CustMonInfo custMonInfo, String monName, String objId){
		// Handles configurations stored as XML, which readJson routes here when the decoded data
		// starts with '<'. The record is found by name again and unmarshalled into XmlModel with
		// JAXB. Unlike readNfMonJson, exceptions are logged and the partly filled custMonInfo is
		// returned; null is returned only for an empty name or a missing record.
		String methodName = "readXml";
		RandomAccessFile rafObj = null;
		String data = "";
		try {
			Log.debugLogAlways(className, methodName, "", "", "Method called");
			if(monName.equals(""))
				return null;
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(MonCustContants.NAME, monName);
			
			JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
			
			if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = "+monName+", Method = readXml"))
				return null;
			
			JSONObject confJsonObj = (JSONObject) array.get(0);
			JSONParser configParser = new JSONParser();
			JSONObject jsonObj = (JSONObject) configParser.parse(confJsonObj.toString());
			// The stored configuration is read under "config" and URL-decoded before the XML is
			// parsed.
			data = (String) jsonObj.get("config");
			data = URLDecoder.decode(data);
			
			Log.debugLogAlways(className, methodName, "", "", "Data  - "+data);
			
			StringReader reader = new StringReader(data);

	        // Create a JAXB Context
	         JAXBContext context = JAXBContext.newInstance(XmlModel.class); //Name of the POJO we want to Unmarshall
	        
	        // Create an unmarshaller from the context
	         Unmarshaller unmarshallerObj = context.createUnmarshaller();
	        
	        // Unmarshall from the String
	         XmlModel xmlModel = (XmlModel) unmarshallerObj.unmarshal(reader); 
	        
	        // Copy the metric paths of the parsed model
	        ArrayList<XmlModel.Vectors.Metrics.MetricPath> metricPathLst = new ArrayList<XmlModel.Vectors.Metrics.MetricPath>(xmlModel.getVectors().getMetrics().getMetricPath());
	        
	        // Each XML metric path is paired with the gdf metric at the same position. A path list
	        // longer than the metric list ends in the catch, leaving the earlier metrics updated.
	        if(metricPathLst != null && metricPathLst.size() > 0){
	        	
	        	Log.debugLogAlways(className, methodName, "", "", "metricPathLst - "+metricPathLst);
	        	
	        	GdfInfo gdfInfo = custMonInfo.getGdfInfo();
	        	ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
	        	
	        	for(int i = 0; i < metricPathLst.size(); i++){
	        		if(metricPathLst.get(i).getmPath() != null){
	        			
	        			MetricInfo metricInfo = metricInfoList.get(i);
	        			String depCmpt = metricPathLst.get(i).getmPath();
	        			// XML-format paths use this shorter prefix, without the vectorName
	        			// condition. The metric name is the text between this prefix and the last
	        			// quote.
	        			int len = "$[*].visualizationData[*].[?(@.metricName=='".length();
	        			depCmpt = depCmpt.substring(len, depCmpt.lastIndexOf("'"));
	        			
	        			metricInfo.setdC(depCmpt);
	        			metricInfoList.remove(i);
	        			metricInfoList.add(i, metricInfo);
	        			
	        			Log.debugLogAlways(className, methodName, "", "", "Metric Info - "+metricInfo.toString());
					}
				}
	        	gdfInfo.setMetricInfo(metricInfoList);
	        	custMonInfo.setGdfInfo(gdfInfo);
	        }else
	        	Log.debugLogAlways(className, methodName, "", "", "No mpath is json is present");
	        
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Exception - "+e.getMessage());
		}
		return custMonInfo;
	}
	/**
	 * Reads the configuration record by the underscored monitor name and, for JSON data, copies
	 * each metric's name out of its mPath into the gdf metric at the same position. Exceptions are
	 * logged and the partly filled custMonInfo is returned; null is returned only for an empty
	 * name or a missing record.
	 */
	private CustMonInfo readJson(CustMonInfo custMonInfo, String monName, String objId){
		String methodName = "readJson";
		String data = "";
		try {
			Log.debugLogAlways(className, methodName, "", "", "Method called");
			if(monName.equals(""))
				return null;
			
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(MonCustContants.NAME, monName);
			
			JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
			
			if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = "+monName+", Method = readJson"))
				return null;
			
			JSONObject confJsonObj = (JSONObject) array.get(0);
			
			// The config value is read straight from the found record and URL-decoded, reversing
			// the encoding done in createJson.
			data = (String) confJsonObj.get("config");
			data = URLDecoder.decode(data);
			
			// Data that starts with '<' is an XML configuration. That case is passed whole to
			// readXml, which queries the record again.
			if(data.startsWith("<")){
				custMonInfo = readXml(custMonInfo, monName, objId);
				return custMonInfo;
			}
			
			JSONParser configParser = new JSONParser();
			JSONObject jsonObj = (JSONObject) configParser.parse(data);
			JSONArray vectorsArray = (JSONArray) jsonObj.get("vectors");
			// Only the first vector is read, matching createJson, which always writes exactly one.
			JSONObject vector = (JSONObject) vectorsArray.get(0);
			
			JSONArray metricsArray = (JSONArray) vector.get("metrics");
			 
	        if(metricsArray != null && metricsArray.size() > 0){
	        	
	        	Log.debugLogAlways(className, methodName, "", "", "metricsArray - "+metricsArray);
	        	
	        	GdfInfo gdfInfo = custMonInfo.getGdfInfo();
	        	ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
	        	
	        	for(int i = 0; i < metricsArray.size(); i++){
	        		JSONObject metric = (JSONObject) metricsArray.get(i); 
	        		if(metric.get("mPath") != null){
	        			
	        			MetricInfo metricInfo = metricInfoList.get(i);
	        			String depCmpt = (String)metric.get("mPath");
	        			// This prefix must match the mPath text written by createJson character
	        			// for character. If it differs, the substring cuts in the wrong place or
	        			// throws.
	        			int len = "$[*].visualizationData[?(@.vectorName == 'VN' && @.metricName=='".length();
	        			depCmpt = depCmpt.substring(len, depCmpt.lastIndexOf("'"));
	        			
	        			metricInfo.setdC(depCmpt);
	        			metricInfoList.remove(i);
	        			metricInfoList.add(i, metricInfo);
	        			
	        			Log.debugLogAlways(className, methodName, "", "", "Metric Info - "+metricInfo.toString());
					}
				}
	        	gdfInfo.setMetricInfo(metricInfoList);
	        	custMonInfo.setGdfInfo(gdfInfo);
	        }
	        else
	        	Log.debugLogAlways(className, methodName, "", "", "No mpath in json is present");
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Exception - "+e.getMessage());
		}
		return custMonInfo;
	}
	
	@Override
	public NFGlobalSettingDTO readNFGlobalSettings(String productKey, String userName){
		// Fills the static MonLogMetricConstant fields from config.ini and returns them as a DTO.
		// Values already cached in the statics are kept in the first block, but the second block
		// re-reads everything whenever a host or index pattern is known.
		CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Getting Global NF Configuration.");
		String methodName = "readNFGlobalSettings";
		NFGlobalSettingDTO nfGlobalDto = new NFGlobalSettingDTO();
		Log.debugLogAlways(className, methodName, "", "", "Method Called");
		try {
			if(MonLogMetricConstant.nfBaseUrl.equals(""))
				MonLogMetricConstant.nfBaseUrl = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_MAIN_BASE_URL, "");
			
			if(MonLogMetricConstant.nfHost.equals(""))
				MonLogMetricConstant.nfHost = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_HOST, "");
			
			// The port is re-read on every call, with the current static value as the default. A
			// non-numeric config value throws, and the method returns the still empty DTO.
			MonLogMetricConstant.nfPort = Integer.parseInt(Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PORT, String.valueOf(MonLogMetricConstant.nfPort)));
			
			if(MonLogMetricConstant.nfEnv.equals(""))
				MonLogMetricConstant.nfEnv = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_ENV, "");
			
			if(MonLogMetricConstant.nfIndexPattern.equals(""))
				MonLogMetricConstant.nfIndexPattern = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_INDEX_PATTERN, "");
			
			if(MonLogMetricConstant.nfProtocol.equals(""))
				MonLogMetricConstant.nfProtocol = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_SECURE, "");
			
			if(MonLogMetricConstant.nfProxyHost.equals(""))
				MonLogMetricConstant.nfProxyHost = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_HOST, "");
			
			// -1 marks an unset proxy port. The port is parsed only when the config value is
			// non-empty and not a single space, so it stays -1 otherwise.
			if(MonLogMetricConstant.nfProxyPort ==  -1){
				String nfPPort = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PORT, "");
				
				if(nfPPort != null && nfPPort.length() > 0 && !nfPPort.equals(" "))
					MonLogMetricConstant.nfProxyPort = Integer.parseInt(Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PORT, ""));
			}
			
			if(MonLogMetricConstant.nfUser.equals(""))
				MonLogMetricConstant.nfUser = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_USER, "");
			
			if(MonLogMetricConstant.nfPwd.equals(""))
				MonLogMetricConstant.nfPwd = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PWD, "");
			
			if(MonLogMetricConstant.nfQueryURL.equals(""))
				MonLogMetricConstant.nfQueryURL = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_QUERY_URL, "");
			
			if(MonLogMetricConstant.nfGetEnvIdxURL.equals(""))
				MonLogMetricConstant.nfGetEnvIdxURL = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_GET_ENV_IDX_URL, "");
			
			if(MonLogMetricConstant.nfGetSaveQueryURL.equals(""))
				MonLogMetricConstant.nfGetSaveQueryURL = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_GET_SAVE_QUERY_URL, "");
			
			if(MonLogMetricConstant.nfGetSaveQueryContentURL.equals(""))
				MonLogMetricConstant.nfGetSaveQueryContentURL = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_GET_SAVE_QUERY_CONTENT_URL, "");
			
			// When both host and index pattern are empty, NF is treated as unconfigured and a DTO
			// holding only its defaults is returned.
			if(MonLogMetricConstant.nfHost.equals("") && MonLogMetricConstant.nfIndexPattern.equals("")){
				Log.debugLogAlways(className, methodName, "", "", "nfGlobalDto - "+nfGlobalDto);
				return nfGlobalDto;
			}else{
				// Every value is read from config.ini again here, overwriting the cached statics.
				// This branch therefore reflects the current file even after the statics were
				// filled by an earlier call.
				MonLogMetricConstant.nfIndexPattern = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_INDEX_PATTERN);
				nfGlobalDto.setIdx(MonLogMetricConstant.nfIndexPattern);
				MonLogMetricConstant.nfEnv = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_ENV, "");
				nfGlobalDto.setEnv(MonLogMetricConstant.nfEnv);
				MonLogMetricConstant.nfHost = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_HOST, "");
				nfGlobalDto.setHost(MonLogMetricConstant.nfHost);
				MonLogMetricConstant.nfBaseUrl = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_MAIN_BASE_URL, "");
				nfGlobalDto.setMainBaseUrl(MonLogMetricConstant.nfBaseUrl);
				MonLogMetricConstant.nfPort = Integer.parseInt(Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PORT, String.valueOf(MonLogMetricConstant.nfPort)));
				nfGlobalDto.setPort(MonLogMetricConstant.nfPort);
				MonLogMetricConstant.nfProxyHost = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_HOST, "");
				nfGlobalDto.setpHost(MonLogMetricConstant.nfProxyHost);
				MonLogMetricConstant.nfUser = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_USER, "");
				nfGlobalDto.setpUser(MonLogMetricConstant.nfUser);
				MonLogMetricConstant.nfPwd = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PWD, "");
				// The proxy password is URL-decoded for the returned DTO only. The static field
				// keeps the value exactly as read from config.
				String str = URLDecoder.decode(MonLogMetricConstant.nfPwd);
				nfGlobalDto.setpPwd(str);
				MonLogMetricConstant.nfProtocol = Config.getIntValue(MonLogMetricConstant.MONITOR_NF_SECURE, "");
				nfGlobalDto.setProtocol(MonLogMetricConstant.nfProtocol);
				
				// The DTO proxy port is set only when the static port is not -1. An empty config
				// value gives -1, and the line after this block copies the DTO value back into the
				// static field.
				if(MonLogMetricConstant.nfProxyPort != -1){
					if(Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PORT, "").equals("")){
						nfGlobalDto.setpPort(-1);
					}
					else
						nfGlobalDto.setpPort(Integer.parseInt(Config.getIntValue(MonLogMetricConstant.MONITOR_NF_PROXY_PORT, "")));
				}
				
				MonLogMetricConstant.nfProxyPort = nfGlobalDto.getpPort();
				Log.debugLogAlways(className, methodName, "", "", "nfGlobalDto in else - "+nfGlobalDto);
				Log.debugLogAlways(className, "readNFGlobalSettings", "", "", "ToString Value - "+toString());
				return nfGlobalDto;
			}
		} catch (Exception e) {
			// On any exception the DTO is returned with whatever was filled before the failure.
			Log.stackTraceLog(className, "readNFGlobalSettings", "", "", "Exception in reading nf global parameters from config.ini ", e);
		}
		return nfGlobalDto;
	}
	 
	@Override
	public JSONObject getEnvIndexList(NFGlobalSettingDTO nfgDTO, String productKey, String userName){
		
		// Switches the caller's DTO to the environment and index URL, sends the request, and reads
		// the "$.id" and "$.env" lists from the response. Both must come back as lists; any other
		// shape throws and is reported as a connection failure. Status values here are the strings
		// "true" and "false".
		CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");
		JSONObject obj = new JSONObject();
		StringBuilder sb = new StringBuilder();
		try{
			 nfgDTO.setBaseUrl(MonLogMetricConstant.nfGetEnvIdxURL);
			 String res = MonUtils.sendRequestToServer(nfgDTO, sb);
			if(res != null && !res.equals("")){
				ArrayList<Object> idIist = (ArrayList<Object>) JsonPath.read(res, "$.id");
				ArrayList<Object> envlist = (ArrayList<Object>) JsonPath.read(res, "$.env");
				
				obj.put("env",envlist);
				obj.put("id",idIist);
				obj.put("msg", "Environment and Index Pattern List fetched successfully");
				obj.put("status", "true");
			}else {
				obj.put("msg", "Not able to connect "+nfgDTO.getHost() );
				obj.put("status", "false");
			}
		}catch(Exception e){
			obj.put("msg", "Not able to connect "+nfgDTO.getHost());
			obj.put("status", "false");
			Log.stackTraceLog(className, "getEnvIndexList", "", "", "Exception in getting environment and index pattern list from host = "+nfgDTO.getHost()+" and port = "+nfgDTO.getPort(), e);
		}
		return obj;
	}

	 @Override
	 public JSONObject makeReqToGetData(NFGlobalSettingDTO nfGloblSettingDto, String productKey, String userName){
		 
		 // Runs the user's query against the NF query URL on the caller's DTO and returns the
		 // pretty-printed response together with the tier list ("hr") and the distinct metric
		 // names ("ml"). The request body is replaced with getQueryBody() before sending, so the
		 // caller's DTO is changed by this call.
		 CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Getting Hierarchy by excuting query "+nfGloblSettingDto.getQuery()+".");
		 Log.debugLogAlways(className, "makeReqToGetData", "", "", "Method Called. nfGloblSettingDto - "+nfGloblSettingDto.toString());
		 JSONObject jsonObj = new JSONObject();
		 
		 try{
			 StringBuilder strbuilder = new StringBuilder();
			 nfGloblSettingDto.setBaseUrl(MonLogMetricConstant.nfQueryURL);
			 nfGloblSettingDto.setBody(nfGloblSettingDto.getQueryBody());
			 // MonUtils.sendRequestToServer reports request errors by appending to strbuilder.
			 // Every later branch treats a non-empty builder as a failure, whatever the response
			 // text.
			 String urlResp = MonUtils.sendRequestToServer(nfGloblSettingDto, strbuilder);
			 
			 String prettyfiedUrlResponse = "";
			 if(strbuilder.length() <= 0 && urlResp != null && !urlResp.equals("")){
				 JSONParser parser = new JSONParser();
				 // The response must be a JSON array. An object here throws ClassCastException,
				 // and the catch returns status "false" with no message.
				 JSONArray obj = (JSONArray) parser.parse(urlResp);
			 
				 Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
				 prettyfiedUrlResponse = gson.toJson(obj);
			 }
			 
			 if(strbuilder.length() <= 0){
				 Log.debugLogAlways(className, "makeReqToGetData", "", "", "Url Response - "+urlResp);
				 
				 if(urlResp != null && !urlResp.equals("")){
					 ArrayList<String> metricInfoList = null;
					 // Tier info is read first, and metric names are read only when tier info
					 // succeeded. Null from either helper means the JSONPath read failed.
					 ArrayList<String> tierInfoList = getHrchyMetricList(urlResp, "tierInfo");
					 
					 if(tierInfoList == null)
						 Log.errorLog(className, "makeReqToGetData", "", "", "tierInfoList is null");
					 
					 if(tierInfoList != null){
						
						 Log.debugLogAlways(className, "makeReqToGetData", "", "", "tierInfoList - "+tierInfoList);
						 metricInfoList = getHrchyMetricList(urlResp, "metricInfo");
						 
						 if(metricInfoList == null)
							 Log.errorLog(className, "makeReqToGetData", "", "", "metricInfoList is null");
						 
						 if(metricInfoList != null){
							 Log.debugLogAlways(className, "makeReqToGetData", "", "", "metricInfoList - "+metricInfoList);
							 // An empty metric list still returns the response and both lists, but
							 // with status "false" and a message, so the UI can show the raw data.
							 if(metricInfoList.size() > 0) {
								 jsonObj.put("res", prettyfiedUrlResponse);
								 jsonObj.put("hr", tierInfoList);
								 jsonObj.put("ml", metricInfoList);
								 jsonObj.put("status","true");
								 
							 }else{
								 jsonObj.put("res", prettyfiedUrlResponse);
								 jsonObj.put("hr", tierInfoList);
								 jsonObj.put("ml", metricInfoList);
								 jsonObj.put("msg", "Unable to get metric info");
								 jsonObj.put("status","false");
							 }
						 }else{
							 jsonObj.put("res", prettyfiedUrlResponse);
							 jsonObj.put("msg", "Unable to get metric info");
							 jsonObj.put("status","false");
						 }
					 }else{
						 jsonObj.put("res", prettyfiedUrlResponse);
						 jsonObj.put("msg", "Unable to get tier-server info");
						 jsonObj.put("status","false");
					 }
				 }else{
					 jsonObj.put("msg", "Unable to fetch response from url - "+nfGloblSettingDto.getAbsoluteUrl());
					 jsonObj.put("status","false");
					 }
				 }else{
					 jsonObj.put("msg", "ERROR: Unable to fetch reponse from given Query");
					 jsonObj.put("status","false");
				 }
			 }catch (Exception e) {
				 Log.stackTraceLog(className, "makeReqToGetData", "", "", "Exception ", e);
				 jsonObj.put("status","false");
			}
			Log.debugLogAlways(className, "makeReqToGetData", "", "", "Returning Response jsonObj - "+jsonObj.toString());
			return jsonObj;
		}
	 
	 /**
	  * Reads a JSONPath list from the query response. "metricInfo" returns metricName values
	  * without duplicates in first-seen order, for example ["cpu","mem","cpu"] becomes
	  * ["cpu","mem"]. "tierInfo" returns every metaData element as read. Any other type, or a
	  * failed read, returns null.
	  */
	 private static ArrayList<String> getHrchyMetricList(String response, String type){
		 Log.debugLogAlways(className, "getHrchyMetricList", "", "", "Method Called. Type ["+type+"], Response - "+response);
		 
		 try{
			 ArrayList<String> list = null;
			 
			 if(type.equals("metricInfo")){
				 ArrayList<String> tempList = new ArrayList<>();
				 list = (ArrayList<String>) JsonPath.read(response, "$.[*].visualizationData.[*].metricName");
				 
				 for(int i = 0; i < list.size(); i++){
					 if(!tempList.contains(list.get(i))){
						 tempList.add(list.get(i));
					 }
				 }
				 return tempList;
			 }
			 else if(type.equals("tierInfo")){
				list = (ArrayList<String>) JsonPath.read(response, "$.[*].metaData.[*]");
			 }
			 Log.debugLogAlways(className, "getHrchyMetricList", "", "", "list - "+list);
			return list;
			 
		 }catch(Exception e){
			 Log.stackTraceLog(className, "getHrchyMetricList", "", "", "Error in fetching list for type ["+type+"] - ", e);
			 return null;
		}
	}

	 @Override
	 public JSONObject updateJson(NFGlobalSettingDTO nfGlobalDto, String userName, String objId, String productKey){
		 // Applies changed global NF connection settings to every NF monitor by rebuilding and
		 // saving each monitor's option string. Returns null when no NF monitor exists, an empty
		 // object when all saves succeed, and msg with status false when a save fails or an
		 // exception occurs.
		 CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Saving Global Seting configuration in mongodb.");
		 String methodName = "updateJson";
		 Log.debugLogAlways(className, methodName, "", "", "nfGlobalDto - "+nfGlobalDto);
		 JSONObject jsonObj = new JSONObject();
		 
		 try {
			 new CustomGDFUtility();
			// Get all mon json
			 JSONObject jsonObject = new JSONObject();
			 // Selects monitors whose stored type equals NF_MON_VALUE exactly.
			 jsonObject.put("type", MonLogMetricConstant.NF_MON_VALUE);
			 
			 JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
			 
			 if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = , Method = updateJson"))
				 return null;
			 
			 // One CustMonInfo is reused for all records. readNfMonJson replaces the NF and
			 // advanced settings each time, but other fields absent from a later record keep the
			 // previous record's values.
			 CustMonInfo custMonInfo = new CustMonInfo();
			 
			 for (int j = 0; j < array.size(); j++) {
				 JSONObject JsonObj = (JSONObject) array.get(j);
				 JSONParser parser = new JSONParser();
				 JSONObject MonJsonObj = (JSONObject) parser.parse(JsonObj.toString());
				 String monname = (String) MonJsonObj.get("custom-mon-name");
				
				 Log.debugLogAlways(className, methodName, "", "", "monJson - "+monname);
				 
				 // The record's own custom-mon-name is used for the lookup, so the same record is
				 // fetched again and parsed into settings. If readNfMonJson returns null, the next
				 // line throws and the loop ends in the catch.
				 custMonInfo = readNfMonJson(custMonInfo, monname,objId);
					NFGlobalSettingDTO nfGlobalSetingDto = custMonInfo.getNf();
					if(nfGlobalSetingDto != null){
						
						// Only the connection fields are copied from the global settings. Each
						// monitor keeps its own NF user and password, tier, query and URL timeout,
						// which the rebuilt options below still use.
						nfGlobalSetingDto.setHost(nfGlobalDto.getHost());
						nfGlobalSetingDto.setPort(nfGlobalDto.getPort());
						nfGlobalSetingDto.setpHost(nfGlobalDto.getpHost());
						nfGlobalSetingDto.setpPort(nfGlobalDto.getpPort());
						nfGlobalSetingDto.setpUser(nfGlobalDto.getpUser());
						nfGlobalSetingDto.setpPwd(nfGlobalDto.getpPwd());
						nfGlobalSetingDto.setProtocol(nfGlobalDto.getProtocol());
						nfGlobalSetingDto.setEnv(nfGlobalDto.getEnv());
						nfGlobalSetingDto.setIdx(nfGlobalDto.getIdx());
						nfGlobalSetingDto.setMainBaseUrl(nfGlobalDto.getMainBaseUrl());
						
						AdvSettings adv = custMonInfo.getAdv();
						//Add vector prefix , request type, delay time and vector persist count to the Option
						custMonInfo.setOpt("-X $TIER -f POST -g "+nfGlobalSetingDto.getSaveBody()+" -r "+nfGlobalSetingDto.getAbsoluteUrl()+" -d "+adv.getDelay()+" -c "+adv.getDelVecCount()+ " -R "+custMonInfo.getR()+ " -o "+nfGlobalSetingDto.getUrlTimeout());
						
						//Add long-format vector prefix , request type, delay time and vector persist count  in new Option
						custMonInfo.setNewOpt(MonLongConstant.LONG_FORMAT_VECTOR_PREFIX+" $TIER "+MonLongConstant.LONG_FORMAT_REQUEST_TYPE+" POST "+MonLongConstant.LONG_FORMAT_REQUEST_BODY+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getSaveBody()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_URL+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getAbsoluteUrl()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_DELAY_TIME+MonCustContants.SEPARATOR_IN_ARGS+adv.getDelay()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_VECTOR_PERSIST_COUNT_ARG+MonCustContants.SEPARATOR_IN_ARGS+adv.getDelVecCount()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_RETRY_ARG +MonCustContants.SEPARATOR_IN_ARGS+custMonInfo.getR()+ MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_READ_TIMEOUT +MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getUrlTimeout());
						
						//If NF user and password are given
						if(!nfGlobalSetingDto.getUser().equals("") && !nfGlobalSetingDto.getPwd().equals("")){
							custMonInfo.setOpt(custMonInfo.getOpt()+" -U "+nfGlobalSetingDto.getUser()+" -S "+nfGlobalSetingDto.getPwd());
							custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+ MonLongConstant.LONG_FORMAT_USER_ARG +MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getUser()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PWD_ARG+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getPwd());
						}
						//If proxy host is given and the port is set, add the proxy related options
						
						if(!nfGlobalSetingDto.getpHost().equals("") && nfGlobalSetingDto.getpPort() > 0) {
							custMonInfo.setOpt(custMonInfo.getOpt()+" -W "+nfGlobalSetingDto.getProxyUrl());
							custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_URL+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getProxyUrl());
							
							//If proxy user and password are also given
							if(nfGlobalSetingDto.getpUser() != null && nfGlobalSetingDto.getpUser().length() > 0 && nfGlobalSetingDto.getpPwd() != null && nfGlobalSetingDto.getpPwd().length() > 0){
								custMonInfo.setOpt(custMonInfo.getOpt()+" -u "+nfGlobalSetingDto.getpUser()+" -s "+nfGlobalSetingDto.getpPwd());
								custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_USER_ARG+MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getpUser()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_PROXY_PWD_ARG+ MonCustContants.SEPARATOR_IN_ARGS+nfGlobalSetingDto.getpPwd());
							}
						}
						//Add vector NF freuency in the Option when in advanced setting was set NF freuency 
						if(adv.getInterval() > 0){
							custMonInfo.setOpt(custMonInfo.getOpt()+" -i "+adv.getInterval());
							custMonInfo.setNewOpt(custMonInfo.getNewOpt()+MonCustContants.SEPARATOR_IN_ARGS+MonLongConstant.LONG_FORMAT_INTERVAL_ARG+MonCustContants.SEPARATOR_IN_ARGS+adv.getInterval());
						}
						
						custMonInfo.setNf(nfGlobalSetingDto);
						
						Log.debugLogAlways(className, methodName, "", "", "custMonInfo - "+custMonInfo);
						// Way to create mon json
						boolean status = createMonJson(custMonInfo, MonUtils.getOID(JsonObj));
						if(!status){
							
							jsonObj.put("msg", "Error in creating monjson");
							jsonObj.put("status", false);
						}
					}
			}
		}catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception in updating monitor json - ", e);
			String msg = "Error in updating monitor json.";
			jsonObj.put("msg", msg);
			jsonObj.put("status",false);
		}
		return jsonObj;
	}
	 
	 @Override
	 public boolean saveChangesToConfigIni(NFGlobalSettingDTO nfGlobalDto, String productKey, String userName) {
		 // Copies the DTO into a DashboardSettingBean, writes config.ini and reloads Config.
		 // Returns false on any exception.
		 CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_LOG_METRIC_MON_OPEN.getActivityName(), "Saving Global Setting configuration in config.ini file.");
		 
		 try {
			// Take changes and save it to the config.ini
			 DashboardSettingBean dashboardbean = new DashboardSettingBean(4);
			 
			 // For the base URL, proxy host, proxy user and proxy password, an empty value is
			 // written as null, which clears the setting. For host, port, env, index pattern and
			 // protocol, an empty value or port -1 leaves the setting unchanged.
			 if(!nfGlobalDto.getMainBaseUrl().equals(""))
			 dashboardbean.setNfBaseUrl(nfGlobalDto.getMainBaseUrl());
			 else
				 dashboardbean.setNfBaseUrl(null);
			 
			 if(!nfGlobalDto.getHost().equals(""))
				 dashboardbean.setNfHost(nfGlobalDto.getHost());
			 
			 if(nfGlobalDto.getPort() != -1)
				 dashboardbean.setNfPort(nfGlobalDto.getPort());
			 
			 if(!nfGlobalDto.getEnv().equals(""))
				 dashboardbean.setNfEnv(nfGlobalDto.getEnv());
			 
			 if(!nfGlobalDto.getIdx().equals(""))
				 dashboardbean.setNfIndexPattern(nfGlobalDto.getIdx());
			 
			 if(!nfGlobalDto.getProtocol().equals(""))
				 dashboardbean.setNfProtocol(nfGlobalDto.getProtocol());
			 
			 if(!nfGlobalDto.getpHost().equals("")){
				 dashboardbean.setNfProxyHost(nfGlobalDto.getpHost());
			 }
			 else{
				dashboardbean.setNfProxyHost(null);
			}
			 
			 // A non-positive proxy port is saved as -1, which readNFGlobalSettings treats as an
			 // unset port.
			 if(nfGlobalDto.getpPort() > 0){
				 dashboardbean.setNfProxyPort(nfGlobalDto.getpPort());
			 }else{
				dashboardbean.setNfProxyPort(-1);
			}
			 
			 if(!nfGlobalDto.getpUser().equals("")){
				 dashboardbean.setNfUser(nfGlobalDto.getpUser());
			 }
			 else {
				 dashboardbean.setNfUser(null);
			}
			 
			 if(!nfGlobalDto.getpPwd().equals("")){
				 dashboardbean.setNfPwd(nfGlobalDto.getpPwd());
			 }
			 else {
				dashboardbean.setNfPwd(null);
			}
			 
			//Save NF query URL if set
			if(!MonLogMetricConstant.nfQueryURL.equals(""))
				dashboardbean.setNfQueryURL(MonLogMetricConstant.nfQueryURL);
			 
			//Save NF get environtment and index pattern URL
			if(!MonLogMetricConstant.nfGetEnvIdxURL.equals(""))
				dashboardbean.setNfGetEnvIdxURL(MonLogMetricConstant.nfGetEnvIdxURL);
			
			// Save NF URL for get saved query url
			if(!MonLogMetricConstant.nfGetSaveQueryURL.equals(""))
				dashboardbean.setNfGetSaveQueryURL(MonLogMetricConstant.nfGetSaveQueryURL);
			
			// Save NF URL for get saved query content
			if(!MonLogMetricConstant.nfGetSaveQueryContentURL.equals(""))
				dashboardbean.setNfGetSaveQueryContentURL(MonLogMetricConstant.nfGetSaveQueryContentURL);
			 
			 // The file is written before Config is reloaded, so Config readings taken after this
			 // call return the new values. The cached MonLogMetricConstant statics change only on
			 // a later readNFGlobalSettings call that reaches its re-read branch.
			 dashboardbean.updateConfigFile();
			 Config.loadConfigFile();
		} catch (Exception e) {
			Log.errorLog(className, "saveChangesToConfigIni", "", "", "Exception - "+e);
			return false;
		}
		 return true;
}
	 public static void main(String[] args) throws FileNotFoundException, IOException, ParseException {
		 
	}
}
