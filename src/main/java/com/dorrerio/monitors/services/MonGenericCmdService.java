/*
 * Declares four command monitor operations; each returns a JSONObject except readCmdConfig, which
 * returns a CmdDTO.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.CmdDTO;

import org.json.simple.JSONObject;

public interface MonGenericCmdService {
	
JSONObject saveCmdMon(CmdDTO cmdDTO, String userName, String deleteFlag, String projectName, String filePath, String monName, boolean checkFlag);
	
	JSONObject fetchCmdOutput(String userName, String testrun, String projectName, String cmd, String monIPCheck, String scriptType);

	/**
	 * Unlike the other three members, it takes a JSONObject and no user or project name.
	 */
	JSONObject executeCommandScript(JSONObject cmdObj, String folderName, String command);
	
	CmdDTO readCmdConfig(String userName, String projectName,String mode, String deleteFlag, String mon);

}
