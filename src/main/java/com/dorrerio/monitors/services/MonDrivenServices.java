/*
 * Declares monitor configuration operations: seven of the ten take a RequestDTO and return a
 * DrivenUIDTO, a JSONObject or a list of MonTableInfoDTO. The health-check pair works on a
 * HealthCheckDTO plus a user name, and executeMonTest takes a TestMonDto.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.DrivenUIDTO;
import com.dorrerio.monitors.dto.HealthCheckDTO;
import com.dorrerio.monitors.dto.MonTableInfoDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.TestMonDto;

import java.util.List;

import org.json.simple.JSONObject;

public interface MonDrivenServices {
	
	public DrivenUIDTO getEditConfigurationUI(RequestDTO requestDTO);
	public JSONObject saveDataInCollection(RequestDTO requestDTO);
	public List<MonTableInfoDTO> getMonInfoByTech(RequestDTO requestDTO);
	public JSONObject deleteMonByGMonId(RequestDTO requestDTO);
	public DrivenUIDTO getGlobalConfiguration(RequestDTO requestDTO);
	public JSONObject getEditOtherConfigurationUI(RequestDTO requestDTO);
	public JSONObject saveHealthCheckMonProfile(HealthCheckDTO healthCheckDTO, String userName, String deleteFlag);
	/**
	 * Takes a HealthCheckDTO and returns one, so callers should use the returned object rather
	 * than assume the argument was filled in.
	 */
	HealthCheckDTO getHealthCheckData(HealthCheckDTO healthCheckDTO, String userName, String tech);
	JSONObject downloadConfiguration(RequestDTO requestDTO);
	JSONObject executeMonTest(TestMonDto testMonDto);
}
