package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.LogMonDTO;
import com.dorrerio.monitors.dto.RequestDTO;

import org.json.simple.JSONObject;

public interface LogMonitorService {
	
	public JSONObject saveLogMonConf(RequestDTO requestDTO);
	
	/**
	 * Six Strings in a row, so a swapped pair still compiles.
	 */
	public LogMonDTO readLogMonConfig(String userName, String projectName, String testRunId, String monitorTypeID  , String monitorName, String match);
	

}
