/*
 * Declares log monitor operations: building configuration from a CustMonInfo, reading it back, and
 * reading, querying, updating and saving an NFGlobalSettingDTO stored at a path.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.CustMonInfo;
import com.dorrerio.monitors.dto.NFGlobalSettingDTO;

import org.json.simple.JSONObject;

public interface MonGenericLogMService {

	JSONObject createGdfXML(CustMonInfo custMonInfo, String logFileType, String name, String logFileLocation, String logFileName, String timeFormat, boolean checkFlag);
    
    CustMonInfo readCustomConfig(String userName, String deleteFlag, String projectName, String monitorName, String logType, String subType);

	JSONObject getEnvIndexList(NFGlobalSettingDTO nfGlobalSettingDTO,String userName ,String path );
	/**
	 * This is the only member that returns an NFGlobalSettingDTO, the type that getEnvIndexList,
	 * makeReqToGetData, updateJson and saveChangesToConfigIni all take.
	 */
	NFGlobalSettingDTO readNFGlobalSettings(String path, String deleteFlag) ;
	JSONObject makeReqToGetData(NFGlobalSettingDTO nfGlobalSettingDTO,String userName ,String path);
	public JSONObject updateJson(NFGlobalSettingDTO nfGlobalSettingDTO,String path, String envUserInfoJson, String updateFlag);
	public boolean saveChangesToConfigIni(NFGlobalSettingDTO nfGlobalSettingDTO,String userName ,String path);
	
}
