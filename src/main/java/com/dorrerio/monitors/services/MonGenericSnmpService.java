/*
 * Declares SNMP monitor operations: saving an SnmpDTO, listing, uploading and browsing MIB data as
 * JSONObject values, reloading a configured monitor, and updating topology from SnmpNetworkDTO
 * entries.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.SnmpDTO;
import com.dorrerio.monitors.dto.SnmpNetworkDTO;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

public interface MonGenericSnmpService {
	
	JSONObject saveSnmpMonConfiguration(SnmpDTO snmpDTO, String userName, String mode, String projectName,boolean checkFlag);
	
	JSONObject getMibList();
	JSONObject uploadMibFile(HttpServletRequest request, HttpServletResponse response,String dirLocation);
	JSONObject getMibTree(ArrayList<String> mibNames);
	JSONObject getMibChildNode(String node , int caseVal,String textJson);
	/**
	 * The port, community and version all travel as Strings.
	 */
	SnmpDTO editConfiguredSnmpMon(String user_name, String project_name, String monitorName, String loadFlag,
			String snmpIP, String PortNum, String snmpCommunity, String snmpVersion);
	
	boolean updateSnmpTopoNetwork(ArrayList<SnmpNetworkDTO> snmpNetworkList);
}
