/*
 * Loads, saves and builds SNMP custom-monitor configurations and manages MIB files. Editing reads
 * a GDF definition through CustomGDFUtility, then layers the stored monitor record and the stored
 * URL-encoded config document onto one SnmpDTO, in that order. Saving runs the other way: it
 * writes the monitor record, then the GDF, then the config document, and for a new monitor it
 * deletes the first two if the config write fails. MIB uploads either pass through the static
 * mibFileName/mibFileData pair, which doPost fills under a class lock, or through uploadFile,
 * which writes each part to the MIB directory, stores its text and deletes the file. Network
 * topology entries are inserted only when their hash code is not already stored.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonGenericSnmpConstant;
import com.dorrerio.monitors.dto.GDFMetricConfDepComp;
import com.dorrerio.monitors.dto.GDFMetricHierarchyDepComp;
import com.dorrerio.monitors.dto.GDFPatternDepComp;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.SnmpDTO;
import com.dorrerio.monitors.dto.SnmpNetworkDTO;
import com.dorrerio.monitors.dto.SnmpOIDConfiguration;
import com.dorrerio.monitors.dto.SnmpTableInfoDTO;
import com.dorrerio.monitors.services.MonGenericSnmpService;
import com.dorrerio.monitors.utils.CustMonitorInformation;
import com.dorrerio.monitors.utils.CustomGDFUtility;
import com.dorrerio.monitors.utils.MonUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.core.Response;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class MonGenericSnmpImpl implements MonGenericSnmpService {
	
	/**
	 * Used as the class tag in every log call of this class.
	 */
	private static String className = "MonGenericSnmpImpl";
	
  	/**
  	 * One repository per instance, taken from the DB manager factory. Every read and write below
  	 * goes through it, with a collection name and a JSON filter or document passed as strings.
  	 */
  	CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
		
	/**
	 * Writes an audit entry first, then builds the edit view. It reads the GDF for the prefixed
	 * name and gives each metric a default display component, then lets readSnmpMonitorJson and
	 * readConfigJson fill in the stored values. It returns null when the GDF is not found or when
	 * any step throws. A null from readSnmpMonitorJson also ends as null, because readConfigJson
	 * then fails on the null DTO and returns it unchanged.
	 */
	@Override
	public SnmpDTO editConfiguredSnmpMon(String gdfName, String monName, String objId, String userName, String key, String tr, String topoName, String productKey) {
		CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.CUSTOM_SNMP_MON_OPEN.getActivityName(), "Editing SNMP monitor configuration monitor name "+ monName + ".");
		final String methodName = "editConfiguredSnmpMon";
		try {
			Log.debugLogAlways(className, methodName, "", "", "GDF File Name - "+gdfName+", monName - "+monName);
			// Callers pass the bare GDF name. The SNMP prefix is added here, so "SampleMon" is
			// read as SNMP_GDF_PREFIX followed by "SampleMon".
			gdfName = MonCustContants.SNMP_GDF_PREFIX+gdfName;
			Log.debugLogAlways(className, methodName, "", "", "gdfFileName - "+gdfName);
			SnmpDTO snmpDTO = null;
			// The trimmed name is used for the GDF lookup and for both repository lookups that
			// follow.
			monName = monName.trim();
			GdfInfo gdfInfo = CustomGDFUtility.readGdf(gdfName, monName);
			if(gdfInfo!=null){
				snmpDTO = new SnmpDTO();
				snmpDTO.setoN(gdfInfo.getGrpN());
				ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
				// Each metric gets a fresh one-element component list whose id is the metric's
				// position. The unit, description, type, formula, data type and F3 getters must
				// return non-null values, since equals is called on them. An empty string leaves
				// the new component's default in place.
				for (int i = 0; i < metricInfoList.size(); i++) {
					MetricInfo metricInfo = metricInfoList.get(i);
					GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
					ArrayList<GDFMetricConfDepComp> mConfDepComp = new ArrayList<GDFMetricConfDepComp>();
					depComp.setId(i);
					if(metricInfo.getGraphNm()!=null){
						depComp.set_mN(metricInfo.getGraphNm());
					}
					if(!metricInfo.getUnit().equals("")){
						depComp.set_unit(metricInfo.getUnit());
					}
					if(!metricInfo.getgD().equals("")){
						depComp.set_metDesc(metricInfo.getgD());
					}
					if(!metricInfo.getgT().equals("")){
						depComp.set_metType(metricInfo.getgT());
					}
					if(!metricInfo.getfL().equals("")){
						depComp.set_mF(metricInfo.getfL());
					}
					if(!metricInfo.getdT().equals("")){
						depComp.set_dT(metricInfo.getdT());
					}
					if(!metricInfo.getF3().equals("")){
						depComp.setdF(metricInfo.getF3());
					}
					mConfDepComp.add(depComp);
					// This replaces any component list already on the metric. readConfigJson later
					// replaces it again for every metric that has a configured OID.
					metricInfo.setDepMConf(mConfDepComp);
				}
				gdfInfo.setMetricInfo(metricInfoList);
				snmpDTO.setGdfInfo(gdfInfo);
				// The order matters. The monitor record sets names, options and the MIB list, and
				// then the config overlays OIDs on the metric list set just above.
				snmpDTO = readSnmpMonitorJson(snmpDTO, monName, objId);
				snmpDTO = readConfigJson(snmpDTO, monName, key, objId, productKey, userName);
			}
			return snmpDTO;
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Error in reading either mon json or gdf file - ", e);
		}
		return null;
	}

	/**
	 * Finds the config document by monitor name and takes the first match. It decodes its "config"
	 * string into SnmpOIDConfiguration and copies metrics, subjects, tags and the table OID onto
	 * the DTO's GdfInfo. Metrics are paired by position: the i-th configured OID overwrites the
	 * component of the i-th GDF metric, so the GDF must have at least as many metrics as the
	 * config. It returns null for an empty name or a failed lookup. On an exception it only logs
	 * and returns the DTO as far as it was filled.
	 */
	public SnmpDTO readConfigJson(SnmpDTO snmpDTO, String monName, String key, String objId, String productKey, String userName) {
		final String methodName = "readConfigJson";
		String snmpData = "";
		try {
			if (monName.equals(""))
				return null;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(MonCustContants.NAME, monName);
			JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
			if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = " + methodName)){
				return null;
			}
			JSONObject confJsonObj = (JSONObject) array.get(0);
			JSONParser configParser = new JSONParser();
			// Round-tripping through text gives a plain parsed JSONObject, whatever object type
			// the repository returned.
			JSONObject jsonObj = (JSONObject) configParser.parse(confJsonObj.toString());
			snmpData = (String) jsonObj.get("config");
			// createConfigFile stores the config URL-encoded, so it is decoded before Gson parses
			// it. The one-argument decode uses the platform default charset, the same as the
			// one-argument encode used on save.
			snmpData = URLDecoder.decode(snmpData);
			SnmpOIDConfiguration mDTO = new Gson().fromJson(snmpData, SnmpOIDConfiguration.class);
			GdfInfo gdfInfo = snmpDTO.getGdfInfo();
			ArrayList<MetricInfo> metricInfoList = gdfInfo.getMetricInfo();
			if(mDTO.getMetrics()!=null){
				for(int i=0; i<mDTO.getMetrics().size(); i++){
					ArrayList<GDFMetricConfDepComp> depMConfListPerMetric = new ArrayList<GDFMetricConfDepComp>();
					// Positional pairing: with configured metrics [m0, m1], m0 fills GDF metric 0
					// and m1 fills GDF metric 1, whatever their names.
					MetricInfo gdfMetricInfoObj = metricInfoList.get(i);
					SnmpOIDConfiguration.OIDInfo oidInfo = mDTO.getMetrics().get(i);
					GDFMetricConfDepComp depComp = new GDFMetricConfDepComp();
					depComp.setId(i);
					// Type and formula are fixed to "scalar" and "None" here. The display name,
					// description, unit and data type come from the GDF metric. The metric name,
					// OID and syntax come from the configured OID.
					depComp.set_metType("scalar");
					depComp.set_mF("None");
					depComp.set_metDesc(gdfMetricInfoObj.getgD());
					depComp.set_mDN(gdfMetricInfoObj.getGraphNm());
					depComp.set_unit(gdfMetricInfoObj.getUnit());
					depComp.set_dT(gdfMetricInfoObj.getdT());
					depComp.set_mN(oidInfo.getName());
					depComp.set_oid(oidInfo.getOID());
					depComp.setSyntax(oidInfo.getSyntax());
					depComp.set_isChk(true);
					SnmpOIDConfiguration.PatternDataMapping patternDataMapping = oidInfo.getPatternDataMapping();

					// Mode and patterns are copied only when a mapping is stored. Each pattern's
					// id is its position in the stored list.
					if (patternDataMapping != null) {
						depComp.setMode(oidInfo.getPatternDataMapping().getMode());
						ArrayList<GDFPatternDepComp> gdfPatternDepComps = new ArrayList<GDFPatternDepComp>();
						for (int p = 0; p < patternDataMapping.getPatternMappingList().size(); p++) {
							GDFPatternDepComp gdfPatternDepComp = new GDFPatternDepComp();
							SnmpOIDConfiguration.PatternMapping patternMapping = patternDataMapping.getPatternMappingList().get(p);
							gdfPatternDepComp.setId(p);
							gdfPatternDepComp.setPattern(patternMapping.getpValue());
							gdfPatternDepComp.setUpVal(patternMapping.getUpdatedValue());
							gdfPatternDepComps.add(gdfPatternDepComp);
						}
						depComp.setAdvPattern(gdfPatternDepComps);
					}
					depMConfListPerMetric.add(depComp);
					gdfMetricInfoObj.setDepMConf(depMConfListPerMetric);
				}
			}

			// Subjects and tags share this one list, subjects first and tags appended after them.
			// The _useAsTag flag tells them apart, and createConfigFile splits them back by that
			// flag.
			ArrayList<GDFMetricHierarchyDepComp> gdfMetricHierarchyDepComps = new ArrayList<GDFMetricHierarchyDepComp>();
			if(mDTO.getSubjects()!=null){
				for(int i=0; i<mDTO.getSubjects().size(); i++){
					SnmpOIDConfiguration.OIDInfo oidInfo = mDTO.getSubjects().get(i);
					GDFMetricHierarchyDepComp hierarchyDepComp = new GDFMetricHierarchyDepComp();
					hierarchyDepComp.set_oid(oidInfo.getOID());
					hierarchyDepComp.set_dispName(oidInfo.getDname());
					hierarchyDepComp.set_metadata(oidInfo.getName());
					hierarchyDepComp.set_useAsTag(false);
					// The id is the stored index, not the position in this list. On save
					// createConfigFile writes the index as a 1-based position.
					hierarchyDepComp.setId(oidInfo.getIndex());
					hierarchyDepComp.set_defVal(oidInfo.getDefVal());
					hierarchyDepComp.setEnable(true);
					gdfMetricHierarchyDepComps.add(hierarchyDepComp);

				}
				gdfInfo.setDepMHComp(gdfMetricHierarchyDepComps);
			}

			if(mDTO.getTags()!=null){
				for(int i=0; i<mDTO.getTags().size(); i++){
					SnmpOIDConfiguration.OIDInfo oidInfo = mDTO.getTags().get(i);
					GDFMetricHierarchyDepComp hierarchyDepComp = new GDFMetricHierarchyDepComp();
					hierarchyDepComp.set_oid(oidInfo.getOID());
					hierarchyDepComp.set_metadata(oidInfo.getName());
					hierarchyDepComp.set_useAsTag(true);
					hierarchyDepComp.setEnable(true);
					hierarchyDepComp.setId(oidInfo.getIndex());
					gdfMetricHierarchyDepComps.add(hierarchyDepComp);

				}
				gdfInfo.setDepMHComp(gdfMetricHierarchyDepComps);
			}

			if(mDTO.getTable()!=null){//if condition is true it means monitor will have Table oid
				SnmpOIDConfiguration.OIDInfo oidInfo = mDTO.getTable();
				SnmpTableInfoDTO tableObj = new SnmpTableInfoDTO();
				tableObj.setOid(oidInfo.getOID());
				tableObj.setName(oidInfo.getName());
				gdfInfo.setTableDto(tableObj);
			}
		} catch (Exception e) {
			// Only logged, so callers get whatever was filled before the failure and cannot tell a
			// partial result from a full one.
			Log.errorLog(className, methodName, "", "", "Exception in reading config json - " + e);
		}
		return snmpDTO;
	}
	/**
	 * Finds the monitor record by its "custom-mon-name" and copies each key that is present onto
	 * the DTO. "mhp" goes to Dvm and "cfg" goes to Cfp. It then scans the options for "--monUiOpt"
	 * and treats the next token as a comma-separated MIB list. For example, options "--monUiOpt
	 * A,B -x" give the MIB list [A, B]. It returns null for an empty name, a failed lookup or any
	 * exception.
	 */
	public SnmpDTO readSnmpMonitorJson(SnmpDTO snmpDTO, String monJsonName, String objId) {
		final String methodName = "readSnmpMonitorJson";
		try {
			if (monJsonName.equals(""))
				return null;
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("custom-mon-name", monJsonName);
			JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
			if(!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monJsonName + ", Method = " + methodName)){
				return null;
			}
			JSONObject monJsonObj = (JSONObject) array.get(0);
			JSONParser parser = new JSONParser();
			JSONObject snmpMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());
			// The name is set from the argument first, so it stays filled when the record has no
			// "custom-mon-name" key.
			snmpDTO.setMonN(monJsonName);
			if(snmpMonJsonObj.get("program-name")!= null){
				snmpDTO.setpN(snmpMonJsonObj.get("program-name").toString());
			}
			if(snmpMonJsonObj.get("custom-mon-name")!= null){
				snmpDTO.setMonN(snmpMonJsonObj.get("custom-mon-name").toString());
			}
			if(snmpMonJsonObj.get("options")!= null){
				snmpDTO.setOpt(snmpMonJsonObj.get("options").toString());
			}
			if(snmpMonJsonObj.get("gdf-name")!= null){
				snmpDTO.setgN(snmpMonJsonObj.get("gdf-name").toString());
			}
			if(snmpMonJsonObj.get("cfg")!= null){
				snmpDTO.setCfp(snmpMonJsonObj.get("cfg").toString());
			}
			if(snmpMonJsonObj.get("mhp")!= null){
				snmpDTO.setDvm(snmpMonJsonObj.get("mhp").toString());
			}
			if(snmpMonJsonObj.get("category")!= null){
				snmpDTO.setCat(snmpMonJsonObj.get("category").toString());
			}
			if(snmpMonJsonObj.get("mon-options")!= null){
				snmpDTO.setMonOpt(snmpMonJsonObj.get("mon-options").toString());
			}

			// Options are split on single spaces. If "--monUiOpt" appears more than once, the list
			// from its last occurrence wins, because each match replaces the MIB list.
			if(snmpDTO.getOpt() != null){
				String opt = snmpDTO.getOpt();
				String []optArr = opt.split(" ");
				for(int i=0; i<optArr.length; i++){
					if(optArr[i].equals("--monUiOpt")){
						ArrayList<String> mibList = new ArrayList<String>();
						String []arr = optArr[i+1].split(",");
						for(int ii=0; ii<arr.length; ii++){
							mibList.add(arr[ii]);
						}
						snmpDTO.setMib(mibList);
					}
				}
			}

			Log.debugLogAlways(className, methodName, "", "", "JMX Monitor DTO is  - " + snmpDTO.toString());
		}catch(Exception e){
			Log.errorLog(className, methodName, "", "", "Exception in reading jmx monitor json - " + e);
			return null;
		}
		return snmpDTO;
	}

	/**
	 * An objId of "-1" marks a new monitor, which is inserted. Any other objId is the id of an
	 * existing record, which is updated. The steps run in order: reject a null DTO, reject a name
	 * already in use by a new monitor, check other custom monitors, fix the DTO's fixed fields,
	 * write the monitor record, choose a group id, create the GDF, then write the config with
	 * rollback. After a successful edit it applies the change at runtime. Every failure returns
	 * status false with a message.
	 */
	@Override
	public JSONObject saveSnmpMonConfiguration(SnmpDTO snmpDto, String topoName, String objId, String userName, boolean cmtTest) {
		final String methodName = "saveRestMonConfiguration";
		boolean editModeStatus = false;
		StringBuilder errMsg = new StringBuilder();
		JSONObject respJson = new JSONObject();
		try {
			if(snmpDto == null){
				Log.errorLog(className, methodName, "", "", "No data to save. SNMP configuration is empty.");
				respJson.put("status", false);
				respJson.put("msg", "No data to save.");
				return respJson;
			}
			StringBuilder otherMonErrMsg = new StringBuilder();
			String monName = snmpDto.getMonN();
			boolean status = CustomGDFUtility.checkIfGDFExists(monName);
          // The existing-GDF check applies only to new monitors, so an edit that keeps its own
          // name is not rejected.
          if(objId.equals("-1") && status){  
			respJson.put("status", false);
			respJson.put("msg", monName + " is already in use.");
			return respJson;
          }
			// A non-empty message from MonUtils means the name conflicts with another custom
			// monitor for this objId, and that message is returned to the caller.
			otherMonErrMsg = MonUtils.checkIfCusMonExists(objId, monName);
			if(otherMonErrMsg != null && otherMonErrMsg.length() > 0){
				respJson.put("status", false);
				respJson.put("msg", otherMonErrMsg.toString());
				return respJson;
			}
			
			// These values are fixed on every save: program type JAVA, mhp value 1 (stored through
			// Dvm), the SNMP type constant, and a GDF name equal to the monitor name.
			snmpDto.setMonN(monName);
			snmpDto.setpT(MonCustContants.JAVA);
			snmpDto.setDvm(String.valueOf(MonCustContants.MHP_VALUE_1));
			snmpDto.setType(MonGenericSnmpConstant.SNMP_TYPE);
			snmpDto.setMdata(snmpDto.getMdata());
			snmpDto.setgN(monName);
			GdfInfo gdfInfo = snmpDto.getGdfInfo();      
			// The GDF group name follows the monitor name, so a renamed monitor saves its GDF
			// under the new name.
			gdfInfo.setGrpN(monName);
			gdfInfo.setgD(snmpDto.getGdfInfo().getgD());
			JSONObject createStatus = createMonJson(snmpDto, objId);

			JSONObject res = new JSONObject();
			// A failed write comes back as status false with the repository reply under "data".
			// That reply's "msg" becomes the user-facing message.
			if(!createStatus.isEmpty() && createStatus.get("status")!= null && !(boolean) createStatus.get("status")){
				JSONObject output = new JSONObject();
				output = (JSONObject)createStatus.get("data");
				res.put("status", false);
				res.put("msg", output.get("msg"));
				return res;
			}
			if(!(boolean) createStatus.get("status")){
				Log.errorLog(className, methodName, "", "", "Error in creating monitor json - " + snmpDto.getMonN() + " , so skipping gdf & config file creation.");
				respJson.put("status", false);
				respJson.put("msg", "Error in creating monitor json - " + snmpDto.getMonN() + " , so skipping gdf & config file creation.");
				return respJson;
			}
			// A group id of -1 means the GDF has no group yet, so a new id is allocated. Any other
			// value keeps the id and marks edit mode, which triggers the runtime update at the
			// end. For example, a new monitor with gI -1 gets the next id from MonUtils, while an
			// edit with gI 7 stays 7.
			int groupID = snmpDto.getGdfInfo().getgI();
			if (groupID == -1) {
				groupID = (int) MonUtils.getNewGrpId();
			}else{
				editModeStatus = true;
			}
			Log.debugLogAlways(className, methodName, "", "", "Group Id - " + groupID);
			GdfInfo gdfInfo2 = new GdfInfo();
			// This points gdfInfo2 at the DTO's own GdfInfo, so setgI changes the DTO's object in
			// place.
			gdfInfo2 = snmpDto.getGdfInfo();
			gdfInfo2.setgI(groupID);
			snmpDto.setGdfInfo(gdfInfo2);
			if (groupID != -1) {
				// createGdf reports problems by appending to errMsg. An empty errMsg is the
				// condition for writing the config document.
				GdfInfo gdfInfoObj = CustomGDFUtility.createGdf(snmpDto.getGdfInfo(), userName, errMsg, snmpDto.getoN().trim(), MonGenericSnmpConstant.SNMP_MON_GDF_PREFIX, snmpDto.getMonN(), objId);
				snmpDto.setGdfInfo(gdfInfoObj);
				if (errMsg.length() == 0) {
					boolean createStats = false;
					createStats = createConfigFile(snmpDto, objId);
					if (createStats == false) {
						JSONObject jsonObject = new JSONObject();
						// This key must match the name createMonJson stored, with whitespace runs
						// turned into underscores, so "my snmp mon" is deleted as "my_snmp_mon".
						jsonObject.put("custom-mon-name", snmpDto.getMonN().trim().replaceAll("\\s+", "_"));
						// For a new monitor, rolls back the monitor JSON and the GDF entry written
						// earlier, so a failed config write does not leave a monitor without a config.
						if (objId.equals("-1")) {
						ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);//If configfile creation fails then delete the monitor json
						jsonObject.clear();
						jsonObject.put(MonCustContants.NAME, snmpDto.getMonN());
						ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);//If configfile creation fails then delete gdf entry
						}
						respJson.put("status", false);
						respJson.put("msg", "Unable to create config file.");
						return respJson;
					}
				}
			}
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Error in creating either gdf or json - " + e);
			respJson.put("status", false);
			respJson.put("msg", "Error in creating either gdf or json.");
			return respJson;
		}
		// Reached only when no step returned early. It sends a "cm_update" for this monitor using
		// the custom-monitor type mapped to the SNMP type, together with the topology name and the
		// cmtTest flag.
		if(editModeStatus){
			MonUtils.applyRTCForConfigurationInEditMode(snmpDto.getMonN(), CustMonitorInformation.getCustomMap().get(MonGenericSnmpConstant.SNMP_TYPE), "cm_update", -1, null, topoName, cmtTest);
		}
		respJson.put("status", true);
		respJson.put("msg", "Monitor(s) configuration saved successfully.");
		return respJson;
	}
	
	/**
	 * Builds the monitor record from the DTO fields that are not empty, so every getter used must
	 * return non-null. The name, "gdf-name" and "cfg" are trimmed and have whitespace runs
	 * replaced with "_", so " a  b " becomes "a_b". It inserts when objId is "-1" and otherwise
	 * updates that record. It returns {status:true, obj:reply} on success, or {status:false,
	 * data:reply} on failure, where data is an empty object if the call threw first.
	 */
	public JSONObject createMonJson(SnmpDTO snmpDto, String objId) {
		final String methodName = "createMonJson";
		JSONObject jsonObject = new JSONObject();
		JSONObject result = new JSONObject();
		try {
			JSONObject monJson = new JSONObject();
			if (!snmpDto.getMdata().equals("")) {
				monJson.put("metaData", snmpDto.getMdata());
			}
			if (!snmpDto.getpN().equals("")) {
				monJson.put("program-name", snmpDto.getpN());
			}
			if (!snmpDto.getMonN().equals("")) {
				monJson.put("custom-mon-name", snmpDto.getMonN().trim().replaceAll("\\s+", "_"));
			}
			if (!snmpDto.getOpt().equals("")) {
				monJson.put("options", snmpDto.getOpt());
			}
			// The check uses the GDF group name, but the value written comes from getgN.
			// saveSnmpMonConfiguration sets both to the monitor name.
			if (!snmpDto.getGdfInfo().getGrpN().equals("")) {
				monJson.put("gdf-name", snmpDto.getgN().trim().replaceAll("\\s+", "_"));
			}
			if (!snmpDto.getMonN().equals("")) {
				monJson.put("cfg", snmpDto.getMonN().trim().replaceAll("\\s+", "_"));
			}
			if (!snmpDto.getDvm().equals("")) {
				monJson.put("mhp", snmpDto.getDvm());
			}
			// Any non-empty type stores the SNMP constant, not the DTO's own value.
			if (!snmpDto.getType().equals("")) {
				monJson.put("type", MonGenericSnmpConstant.SNMP_TYPE);
			}
			if (!snmpDto.getpT().equals("")) {
				monJson.put("pgm-type", snmpDto.getpT());
			}

			Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
			if (objId.equals("-1")) {
				jsonObject = ddcrudRepository.insert("cav_cust_mon", gson.toJson(monJson),null);
			} else {
				jsonObject = ddcrudRepository.update("cav_cust_mon", objId, gson.toJson(monJson), null);
			}
			if(!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + snmpDto.getMonN() + ", Method = " + methodName)){
				Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = " + objId + ", Mon Name = "+snmpDto.getMonN());
			}else{
				result.put("status", true);
				result.put("obj", jsonObject);
				return result;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception in creating mon json - ", e);
		}
		result.put("status", false);
		result.put("data", jsonObject);
		return result;
	}

	/**
	 * Builds the config document that readConfigJson reads back: the MIB list, subjects and tags
	 * split by _useAsTag, one entry per metric, and the table only for tabular data. The document
	 * is serialized, URL-encoded and stored under the normalized monitor name. A new monitor
	 * inserts it. An edit finds the existing config by name and updates it by that document's own
	 * id. It returns true only when the repository reports success, and false on a missing config,
	 * a failed write or any exception.
	 */
	private boolean createConfigFile(SnmpDTO snmpDto, String objId){
		final String methodName = "createConfigFile";
		try {
			JSONObject configObj = new JSONObject();
			JSONArray subjectArray = new JSONArray();
			JSONArray mibArray = new JSONArray();
			JSONArray metricArray = new JSONArray();
			JSONArray tagArray = new JSONArray();
			JSONObject tableObj = new JSONObject();
			GdfInfo gdfInfo = snmpDto.getGdfInfo();
			// getMib must be non-null. It is filled by readSnmpMonitorJson or by the client.
			for(int i=0; i < snmpDto.getMib().size(); i++){
				mibArray.add(snmpDto.getMib().get(i));
			}
			if(gdfInfo.getDepMHComp() != null){
				for(int i=0; i<gdfInfo.getDepMHComp().size(); i++){
					JSONObject perSubjectObj = new JSONObject();
					GDFMetricHierarchyDepComp gdfInfoObj = gdfInfo.getDepMHComp().get(i);
					perSubjectObj.put(MonGenericSnmpConstant.NAME_KEY, gdfInfoObj.get_metadata());
					perSubjectObj.put(MonGenericSnmpConstant.DISPLAY_NAME, gdfInfoObj.get_dispName());
					perSubjectObj.put(MonGenericSnmpConstant.OID_KEY, gdfInfoObj.get_oid());
					perSubjectObj.put(MonGenericSnmpConstant.DEF_VAL, gdfInfoObj.get_defVal());
					// The index is the 1-based position in the combined hierarchy list, so
					// subjects S1 and S2 followed by tag T1 get 1, 2 and 3. A tag's index
					// continues after the subjects.
					perSubjectObj.put(MonGenericSnmpConstant.INDEX_KEY, i+1);
					if(gdfInfoObj.is_useAsTag()){
						tagArray.add(perSubjectObj);
					}else{
						subjectArray.add(perSubjectObj);
					}
				}
			}

			for(int i=0; i<gdfInfo.getMetricInfo().size(); i++){
				JSONObject perMetricObj = new JSONObject();
				MetricInfo metricInfoObj = snmpDto.getGdfInfo().getMetricInfo().get(i);
				ArrayList<GDFMetricConfDepComp> mconfDepComp = snmpDto.getGdfInfo().getMetricInfo().get(i).getDepMConf();
				// Each metric produces exactly one JSON object. With several components, each one
				// writes the same keys, so the last wins. A metric with no components still adds
				// an empty object, which keeps positions aligned with the GDF metrics for
				// readConfigJson.
				if(mconfDepComp.size() != 0){
					for(int j=0; j < mconfDepComp.size(); j++){
						perMetricObj.put(MonGenericSnmpConstant.NAME_KEY, mconfDepComp.get(j).get_mN());
						// The OID comes from the MetricInfo, not from the component's _oid set by
						// readConfigJson.
						perMetricObj.put(MonGenericSnmpConstant.OID_KEY, metricInfoObj.getOid());
						perMetricObj.put(MonGenericSnmpConstant.SYNTAX, mconfDepComp.get(j).getSyntax());
						perMetricObj.put(MonGenericSnmpConstant.TYPE_KEY, 1);
						perMetricObj.put(MonGenericSnmpConstant.INDEX_KEY, i+1);
						JSONObject patternDataObj = new JSONObject();
						JSONArray patternListArray = new JSONArray();
						// getAdvPattern must be non-null for every component.
						for(int k=0; k<mconfDepComp.get(j).getAdvPattern().size(); k++){
							JSONObject perPatternListObj = new JSONObject();
							GDFPatternDepComp patternObject = mconfDepComp.get(j).getAdvPattern().get(k);
							perPatternListObj.put(MonGenericSnmpConstant.P_VALUE, patternObject.getPattern());
							perPatternListObj.put(MonGenericSnmpConstant.UPDATED_VALUE, patternObject.getUpVal());
							patternListArray.add(perPatternListObj);
						}
						GDFMetricConfDepComp patternModeObj = mconfDepComp.get(j);
						// The mapping is added only when there is at least one pattern. It is
						// filled after being put into the metric, which works because the metric
						// holds a reference to the same object.
						if (patternListArray != null && patternListArray.size() > 0) {
							perMetricObj.put(MonGenericSnmpConstant.PATTERN_DATA_MAPPING, patternDataObj);
							patternDataObj.put(MonGenericSnmpConstant.MODE_KEY, patternModeObj.getMode());
							patternDataObj.put(MonGenericSnmpConstant.PATTERN_MAPPING_LIST, patternListArray);
						}
					}
				}
				metricArray.add(perMetricObj);
			}

			
			SnmpTableInfoDTO tableInfoObj = null;
			if(snmpDto.getGdfInfo().getTableDto() != null){
				tableInfoObj = snmpDto.getGdfInfo().getTableDto();
				tableObj.put(MonGenericSnmpConstant.OID_KEY, tableInfoObj.getOid());
				tableObj.put(MonGenericSnmpConstant.NAME_KEY, tableInfoObj.getName());
			}

			configObj.put(MonGenericSnmpConstant.MIB_KEY, mibArray);
			// The table is written only when the DTO is flagged tabular, even if a table OID is
			// set.
			if(snmpDto.isTabularData()){
				configObj.put(MonGenericSnmpConstant.TABLE, tableObj);
			}
			configObj.put(MonGenericSnmpConstant.SUBJECT, subjectArray);
			configObj.put(MonGenericSnmpConstant.TAG, tagArray);
			configObj.put(MonGenericSnmpConstant.METRIC_KEY, metricArray);

			Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
			JSONObject configJson = new JSONObject();
			configJson.put(MonCustContants.NAME, snmpDto.getMonN().trim().replaceAll("\\s+", "_"));
			// Encoded with the platform default charset. readConfigJson decodes it with the
			// matching one-argument call.
			configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(configObj)));
			JSONObject jsonObject = new JSONObject();
			if (objId.equals("-1")) {
				jsonObject = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson),null);
			} else {
				// In edit mode objId is the monitor record's id, not the config's id. The config
				// is therefore found by the normalized name, and a missing config returns false.
				jsonObject.put(MonCustContants.NAME, snmpDto.getMonN().trim().replaceAll("\\s+", "_"));
				JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
				if(MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + snmpDto.getMonN() + ", Method = " + methodName)){
					String ObjID = MonUtils.getOID((JSONObject) array.get(0));
					jsonObject = ddcrudRepository.update("cav_cust_mon_conf", ObjID, gson.toJson(configJson), null);
				}else{
					return false;
				}
			}
			if(!MonUtils.isMongoJsonObjectPass(jsonObject, "MonName = " + snmpDto.getMonN() + ", Method = " + methodName)){
				return false;
			}else{
				return true;
			}
		} catch (Exception e) {
			Log.stackTraceLog(className, methodName, "", "", "Exception in creating config json for monitor name =  "+snmpDto.getMonN() , e);
		}
		return false;
	}

	/**
	 * Merges file names from the MIB directory (subdirectories excluded) with the names stored as
	 * type "mibFile", keeps each name once and sorts the result. A stored-list reply whose first
	 * element has status false is passed back as the error. Any exception returns status false
	 * with the exception message.
	 */
	@Override
	public JSONObject getMibList() {//gets the MIB files from the cav_mib_files collection and the default MIB directory
		String methodName = "getMibList";
		JSONObject jsonObj = new JSONObject();	   	        
		try {
			String type = "mibFile"; 
			CustMonitorInformation custInfo = new CustMonitorInformation();
			JSONArray mibArray = custInfo.getMibList(type);
			if(mibArray.size() != 0){
				JSONObject resObj = (JSONObject) mibArray.get(0);
				// The stored-list call reports failure as a single element carrying status false
				// and a message.
				if(resObj.get("status") != null && !(boolean) resObj.get("status")){
					jsonObj.put("status", false);
					jsonObj.put("msg", resObj.get("msg"));
					return jsonObj;
				}
			}
			ArrayList<String> list = new ArrayList<String>();
			JSONObject defaultMibObj = getDefaultMibList();
			if(defaultMibObj.get("status") != null && (boolean) defaultMibObj.get("status")){
				ArrayList<String> dataList = (ArrayList<String>)defaultMibObj.get("data");
				for(int ii=0 ; ii < dataList.size(); ii++){
					// Directory entries are checked against the MIB path so that subdirectories
					// are left out.
					File file = new File(MonGenericSnmpConstant.MIB_FILE_PATH+dataList.get(ii));
					if(!file.isDirectory()){
						list.add(dataList.get(ii));
					}
				}
			}
			if (mibArray.size() == 0) {
				Log.errorLog(className, methodName, "", "", "MIB files are not present in collectioncav_mib_files");
				jsonObj.put("status", false);
				jsonObj.put("msg", "MIBs are not present.");
			} else {
				for (int i = 0; i < mibArray.size(); i++) {
					JSONObject mibObject = (JSONObject) mibArray.get(i);
					// A name found both on disk and in storage is listed once.
					if(!list.contains(mibObject.get("mibFileName").toString())){
						list.add(mibObject.get("mibFileName").toString());
					}
				}
			}
			Collections.sort(list);
			jsonObj.put("data", list);
			jsonObj.put("status", true);
			jsonObj.put("msg"," MIB file(s) fetched successfully.");
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", "Exception in getting MIB List." + e);
			jsonObj.put("status", false);
			jsonObj.put("msg", e.getMessage());
		}
		return jsonObj;
	}
	
	/**
	 * Static and shared across all instances and requests. doPost fills these fields and
	 * uploadMibFile reads them, both inside the class lock.
	 */
	public static String  mibFileName = "";	
	public static String  mibFileData = "";

	@Override
	public JSONObject uploadMibFile(HttpServletRequest req, HttpServletResponse res, String operation) {
		String methodName ="uploadMibFile";
		// The class lock keeps another upload through this method from overwriting the static
		// fields between doPost and their use below.
		synchronized (MonGenericSnmpImpl.class) {
		try{
			doPost(req,res,operation);
			JSONObject jsonObject = new JSONObject();
			// An empty name means no part was read, or doPost failed and cleared both fields.
			if(mibFileName == null || mibFileName.equals("")){
				Log.errorLog(className, methodName, "", "", mibFileName +"MIB File not found.");
				jsonObject.put("status", false);
				jsonObject.put("file", mibFileName);
				jsonObject.put("msg", "MIB file not found.");		
				return jsonObject;
			}
			Gson gson =new Gson();
			JSONObject mibJson = new JSONObject();
			mibJson.put("mibFileName",mibFileName);
			mibJson.put("mibFile", mibFileData);        
			mibJson.put("type", "mibFile");
			JSONObject jObj = new JSONObject();
			// Stored with type "mibFile", which is the type getMibList requests.
			jObj = ddcrudRepository.insert("cav_mib_files",gson.toJson(mibJson),null);
			JSONObject result = new JSONObject();
			if (jObj.get("status") != null && !(boolean) jObj.get("status")) {
				result.put("status", false);
				result.put("msg", jObj.get("msg"));
				return result;
			}
			jsonObject.put("file", mibFileName);
			jsonObject.put("data", mibFileData);
			jsonObject.put("status", true);
			jsonObject.put("msg", "MIB file uploaded successfully.");		
			return jsonObject;
		}catch(Exception e){
			Log.errorLog(className, methodName, "", "", "Exception in uploading MIB file." + e);
		}
		}
		// Reached only after an exception, so the caller gets null rather than a status object.
		return null;
	}

	/**
	 * Uses the streaming upload API. Each part overwrites both static fields, so when several
	 * parts arrive only the last one's name and content remain. Bytes are read one at a time, and
	 * the content is turned into a String with the platform default charset.
	 */
	public void doPost(HttpServletRequest req,HttpServletResponse res,String operation){//reads the uploaded multipart MIB file into mibFileName and mibFileData
		final String methodName = "doPost";
		try{
			String mibFileNames = "";
			// Cleared first so a failed or empty request does not report the previous upload.
			mibFileName = "";
			mibFileData = "";
			ServletFileUpload upload = new ServletFileUpload();
			FileItemIterator iterator = upload.getItemIterator(req); 
			while (iterator.hasNext()) {
				FileItemStream item = iterator.next();
				item.getFieldName();
				InputStream stream = item.openStream();
				mibFileName = item.getName();
				mibFileNames += mibFileName + ",";
				BufferedInputStream bis = new BufferedInputStream(stream);
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				int result = -1;
				try {
					// An IOException on the first read is logged and treated as an empty stream.
					// Errors in later reads reach the outer catch, which clears both fields.
					result = bis.read();
				} catch (IOException e) {
					Log.errorLog(className, methodName, "", "", "Exception = " + e);
				}
				while (result != -1) {
					buf.write((byte) result);
					result = bis.read();
				}
				buf.flush();
				mibFileData = buf.toString();
        }
		}catch(Exception ex){
			Log.errorLog(className, methodName, "", "", "Exception = " + ex);
			ex.printStackTrace();
			mibFileName = "";
			mibFileData = "";
		}
	}

	/**
	 * A new MibTree is created for each call. Any exception becomes status false with null data
	 * and mibKey and the exception text.
	 */
	@Override
	public JSONObject getMibTree(ArrayList<String> mibs) {
		final String methodName = "getMibTree";
		Log.debugLogAlways(className, methodName, "", "", "Method called");
		try {
			MibTree MibTree1 = new MibTree();
			return MibTree1.getTreePrint(mibs);
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", e.getMessage());
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("data", null);
			jsonObject.put("mibKey", null);
			jsonObject.put("exception", e.getMessage());
			jsonObject.put("msg", "Error in fetching MIB Tree");
			jsonObject.put("status", false);
			return jsonObject;
		}
	}
	/**
	 * Delegates to a new MibTree for each call and turns any exception into status false with the
	 * exception text.
	 */
	@Override
	public JSONObject getMibChildNode(String detOid, int mibKey, String type) {
		final String methodName = "getMibChildNode";
		Log.debugLogAlways(className, methodName, "", "", "Method called");
		try {
			MibTree MibTree1 = new MibTree();
			return MibTree1.getMibChildTree(detOid, mibKey, type);
		} catch (Exception e) {
			Log.errorLog(className, methodName, "", "", e.getMessage());
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("data", null);
			jsonObject.put("exception", e.getMessage());
			jsonObject.put("msg", "Error in fetching MIB Child Tree");
			jsonObject.put("status", false);
			return jsonObject;
		}
	}
	
	/**
	 * Runs the edit path once with fixed sample arguments and discards the result.
	 */
	public static void main(String args[]) {
		MonGenericSnmpImpl fetchMibTree = new MonGenericSnmpImpl();
		fetchMibTree.editConfiguredSnmpMon("SampleMon", "SampleMon", "64bfb59abc06870aa1b3e06e", "test", "", "", "default", "productKey");
	}

	/**
	 * Lists the entries of the MIB directory, which may include subdirectories (getMibList filters
	 * them out), keeps each name once and sorts them. A missing directory returns status false
	 * with no data, so getMibList adds no directory names.
	 */
	public JSONObject getDefaultMibList() {//gives the MIB files present in the default MIB directory
		final String methodName = "getDefaultMibList";
		JSONObject jsonObj = new JSONObject();		
		try{
			File directoryPath = new File(MonGenericSnmpConstant.MIB_FILE_PATH);
			if(!directoryPath.exists()){
				Log.errorLog(className, methodName, "", "", directoryPath+" path is not present.");
				jsonObj.put("status", false);
				return jsonObj;				
			}
			ArrayList<String> list = new ArrayList<String>();
			// If the path exists but is not a directory, list() returns null, and the loop's
			// exception leads to status false.
			String[] contents = directoryPath.list();
			for(int i=0; i < contents.length ; i++){
				if(list.indexOf(contents[i]) == -1){
					list.add(contents[i]);
				}
			}
			if(list.isEmpty()){
				Log.errorLog(className, methodName, "", "", "MIB files are not present at path "+directoryPath);
	        	jsonObj.put("status", false);
	        	jsonObj.put("msg", "MIBs are not present.");
	        }
			Collections.sort(list);
			jsonObj.put("data", list);
			jsonObj.put("status", true);
		}catch(Exception e){
			Log.errorLog(className, methodName, "", "", "Exception in getting MIB List." + e);
			jsonObj.put("status", false);
		}		
		return jsonObj;
	}
	
	/**
	 * Parses the request with disk-backed items and handles every part that has a file name. Each
	 * name is trimmed and checked to resolve inside the MIB directory. The file is written there,
	 * read back as text, stored with type "mibFile" and then deleted. The first failed insert
	 * returns at once, and files stored before it stay stored. Every outcome is built with
	 * Response.ok, as a JSON body or as a plain message.
	 */
	public Response uploadFile(HttpServletRequest req, HttpServletResponse res) {//upload Multiple Files.
     FileItemFactory factory=new DiskFileItemFactory();
     ServletFileUpload upload=new ServletFileUpload(factory);
     ServletOutputStream out = null;
     String methodName = "uploadFile";

	 try
     {
		JsonObject jsonObject = new JsonObject();
	    List items=upload.parseRequest(req);
	    Iterator iter = items.iterator();
	    String allUploadedFiles = "";
	    String fileName = "";
	    String dirPath = "";
		while(iter.hasNext()){//getting multiple File and storing on server at perticular path
			FileItem item=(FileItem)iter.next();
			fileName = item.getName();
			// Plain form fields have no file name and are skipped.
			if(fileName == null)
				continue;
			fileName = fileName.trim();
			File path = new File(MonGenericSnmpConstant.MIB_FILE_PATH);
			if(!path.exists())
				path.mkdirs();
			File uploadedFile = new File(path + "/" + fileName);
			if(!fileName.equals("")){
				// Rejects names such as "../x" whose canonical path leaves the MIB directory. One
				// rejected name ends the whole request.
				if(!isInsideDirectory(path, uploadedFile)){
					Log.errorLog(className, methodName, "", "", "MIB file name " + fileName + " does not resolve inside " + path);
					jsonObject.addProperty("status", false);
					jsonObject.addProperty("msg", "Invalid MIB file name " + fileName + ".");
					return Response.ok(jsonObject.toString(),"application/json").build();
				}
				item.write(uploadedFile);
				StringBuilder builder = new StringBuilder();//this will store mibFile data
				try(BufferedReader buffer = new BufferedReader(new FileReader(uploadedFile))) {//getting data of  vaious mibFiles
					String str;
					while ((str = buffer.readLine()) != null) {
						// readLine drops line breaks and nothing is appended between lines, so a
						// file with lines "A" and "B" is stored as "AB".
						builder.append(str);
					}
				} 
				catch (IOException e) {
					Log.errorLog(className, methodName, "", "", "Exception in uploading MIB file." + e);
					return Response.ok("Exception in uploading MIB file.", "application/json").build();
				}
				
				Gson gson =new Gson();//Insrting the mibFile Data in mibDatabase
				JSONObject mibJson = new JSONObject();
				mibJson.put("mibFileName",fileName);
				mibJson.put("mibFile", builder.toString());        
				mibJson.put("type", "mibFile");
				JSONObject jObj = new JSONObject();
				jObj = ddcrudRepository.insert("cav_mib_files",gson.toJson(mibJson),null);	
				// The local copy is deleted after the insert whatever its result, so storage holds
				// the only copy.
				uploadedFile.delete();
				if(jObj.get("status") != null && !(boolean) jObj.get("status") ){
					jsonObject.addProperty("status", false);
				    jsonObject.addProperty("msg", (String)jObj.get("msg") );
				    return Response.ok(jsonObject.toString(),"application/json").build();
			    } 
				allUploadedFiles+= fileName+",";		
			}
		}
		// Removes the trailing comma, so "a.mib,b.mib," becomes "a.mib,b.mib". With no files
		// stored, substring(0, -1) throws and the catch answers "Error in Uploading File".
		allUploadedFiles = allUploadedFiles.substring(0, allUploadedFiles.length()-1 );
		jsonObject.addProperty("file", allUploadedFiles);
		jsonObject.addProperty("status", true);
		jsonObject.addProperty("msg", "MIB file(s) uploaded successfully.");
		return Response.ok(jsonObject.toString(),"application/json").build();
     }catch(Exception e){
    	Log.stackTraceLog(className, methodName, "", "", "Exception", e);
     	return Response.ok("Error in Uploading File", "application/json").build();
     }
    }

	/**
	 * Canonical paths resolve ".." and symbolic links before the comparison. A separator is
	 * appended so that "/mibs2/x" does not count as inside "/mibs".
	 */
	private static boolean isInsideDirectory(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.startsWith(prefix);
	}

	// For getting hashcode for snmpNetworkList
	public int getHashcode(ArrayList<SnmpNetworkDTO> snmpNetworkList){
		// Joins "_" and each DTO's toString in order, then hashes the result. Two networks give
		// the hash of "_n1_n2", and an empty list gives the hash of "", which is 0.
		// updateSnmpTopoNetwork uses each DTO's own hashCode instead.
		final String methodName = "getHashcode";
		String networkName = "";
		for(SnmpNetworkDTO networks: snmpNetworkList){
		  networkName+="_"+networks;
		} 
		return networkName.hashCode();
	}
    
 /**
  * Reads every stored topology entry and collects their hash codes as strings. Each incoming
  * network whose hashCode is not yet stored is inserted, with its hashcode field set first so the
  * stored document carries it. Adding each new hash to the set means a duplicate within the list
  * is inserted once. The first failed insert returns false, and earlier inserts remain. A failed
  * read counts as no stored entries.
  */
 @Override
 public boolean updateSnmpTopoNetwork(ArrayList<SnmpNetworkDTO> snmpNetworkList){
	    final String methodName = "updateSnmpTopoNetwork";
	 	Set<String> oldSnmpDTOMap = new HashSet<>();
		Gson gson = new Gson();
		// The empty filter matches every document in the collection.
		JSONObject jsonObject = new JSONObject();
		try{
			JSONArray array = ddcrudRepository.findByFilter("cav_snmp_network_topo", jsonObject.toString(), null);
		    if (MonUtils.isMongoJsonArrayPass(array,"Read cav_snmp_network_topo collection")){
		    	for (int j = 0; j < array.size(); j++){
			    	JSONObject resObj = (JSONObject) array.get(j);		    	
				    if (resObj.get("hashcode") != null) {
					   oldSnmpDTOMap.add(resObj.get("hashcode").toString());
				    }
		    	}
		    }
			for (int i=0; i< snmpNetworkList.size(); i++) {
				int networkHash =snmpNetworkList.get(i).hashCode();
				// Compared as strings, because stored values are read with toString. A hash of
				// -12345 matches the stored text "-12345".
				if (!oldSnmpDTOMap.contains(networkHash +"")) {
				   snmpNetworkList.get(i).setHashcode(networkHash);
				   jsonObject = ddcrudRepository.insert("cav_snmp_network_topo", gson.toJson(snmpNetworkList.get(i)), null);
				   oldSnmpDTOMap.add(networkHash +"");
				   if (!MonUtils.isMongoJsonObjectPass(jsonObject, "Insert discovery Info")) {
					    Log.debugLogAlways(className, methodName, "", "", "Exception in  insertion hashcode in mongo - " + jsonObject.get("msg"));
					    return false;
				   }
			    }
			}
		  return true; 
	    }catch(Exception e){
	    	Log.errorLog(className, methodName, "", "", "Exception in updating Snmp Network List" + e);
	    	return false;
	    }
  }
}
