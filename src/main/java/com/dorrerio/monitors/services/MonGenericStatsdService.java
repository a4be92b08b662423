/*
 * Declares saving a StatsDMonDTO, which returns a JSONObject, and reading one back from user,
 * project, mode and custMonType strings.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.StatsDMonDTO;

import org.json.simple.JSONObject;

public interface MonGenericStatsdService {
  
	JSONObject saveStatsDMon(StatsDMonDTO statsDMonDTO , String userName,String deleteFlag,String projectName,String sqlPage,String monName, boolean checkFlag);
	StatsDMonDTO readStatsDConfig(String userName, String deleteFlag, String projectName, String monMode,
			String custMonType);
	
}
