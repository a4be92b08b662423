/*
 * Declares saving and reading REST monitor configuration as a RestDTO, plus getResponseJson, which
 * takes an ExecuteUrlDto and returns a JSONObject.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.ExecuteUrlDto;
import com.dorrerio.monitors.dto.RestDTO;

import org.json.simple.JSONObject;

public interface MonGenericRestService {
	
	JSONObject saveRestMonConfiguration(RestDTO restDTO , String userName,String deleteFlag,String projectName,boolean checkFlag);

	RestDTO readRestMonConfig(String userName, String deleteFlag, String projectName, String mode, String monName,
			String subType);

	JSONObject getResponseJson(ExecuteUrlDto executeUrlDto);

}
