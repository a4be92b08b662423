/*
 * Declares four database monitor operations; their results are JSONObject, DbMonDTO or JSONArray
 * values, keyed mostly by user, project and monitor name strings.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.DbMonDTO;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public interface MonGenericDbService {
	
    JSONObject saveDBMon(DbMonDTO dbMonDTO , String userName,String deleteFlag,String projectName,String sqlPage,String monName, boolean checkFlag);
	
	/**
	 * headerColumnCount and columnCheck arrive as Strings, not numbers or booleans.
	 */
	JSONObject makeDBConnAndExecuteQuery(DbMonDTO dbMonDTO, String url, String userName, String password, String tenantID, String headerColumnCount, String columnCheck);

	DbMonDTO editConfiguredDBMon(String userName, String projectName, String monitorName, String editFlag, String tenantID);

	JSONArray openDbMon(String userName, String deleteFlag);
	
}
