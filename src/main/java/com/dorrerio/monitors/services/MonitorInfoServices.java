/*
 * Declares monitor information and topology lookups: technologies, monitor stats and status,
 * custom and default monitors, and tiers, servers and instances addressed by int ids. All seven
 * topology getters from getTierList onward declare MongoTimeoutException and Exception, so callers
 * must catch the broad checked Exception. The other members declare no checked exceptions.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.CustomMonitorConfDTO;
import com.dorrerio.monitors.dto.MonDetailStatusDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.ClusterInfoDTO;
import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.topology.bean.Tier;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.monitors.dto.MonitorUIInfoDTO;

public interface MonitorInfoServices {

	/**
	 * This method gets all technologies
	 */
	public HashMap<String, ArrayList<MonitorUIInfoDTO>> availTech(RequestDTO requestDTO);
	
	public JSONObject monitorStats(RequestDTO requestDTO);
	
	/**
	 * msgField is a mutable StringBuffer, unlike the plain String errMsg parameters elsewhere, so
	 * text appended to it during the call is visible to the caller afterwards.
	 */
	public ArrayList<ServerDTO> getServerListByTierName(String clusterNm,
			ClusterInfoDTO clusterDTO, int defaultTopoFlagInit, int cmdExecReq, String tierField, String addNetworkFlag,
			String deleteFlag, StringBuffer msgField, int topoPanelType);

	public List<CustomMonitorConfDTO> getCustomMonitorByTech(String jsonArrStr, String jsonBuild, String master,
			String projectName, String userName, boolean status);
	
	public JSONObject deleteCustomMonitorByTech(RequestDTO requestDTO);
	
	public JSONArray getMonStatusOverAll(RequestDTO requestDTO);
	
	public ArrayList<MonDetailStatusDTO> getMonStatusInfo(RequestDTO requestDTO);
	
	/**
	 * reload returns void and declares no exceptions, so nothing in its signature reports whether
	 * it succeeded.
	 */
	public void reload(String mode, String testName);
	public JSONObject getStepsByErrorCode(String errCode);
	
	public HashMap<String , Object> defaultMon(String userName, String projectName, String machineName);
	
	public JSONObject saveDefaultMon(RequestDTO requestDTO);
	/**
	 * Returns a bare Object, whereas monitorStats returns a JSONObject for the same RequestDTO
	 * type, so callers must check the runtime type before casting.
	 */
	public Object getMonitorStats(RequestDTO requestDTO);

	public ArrayList<Tier> getTierList(String machineName, String projectName, String objFileName, String errMsg) throws MongoTimeoutException, Exception;

	public Tier getTierObjectByTierId(int iTierId, String projectName, String objFileName, String machine_name, String errMsg) throws MongoTimeoutException, Exception;

	public ArrayList<Server> getServerObjectsByTierId(int iTierId, String projectName, String objFileName, String machine_name, String errMsg) throws MongoTimeoutException, Exception;

	public ArrayList<Instance> getInstancesObjectByTierIdAndServerId(int iTierId, int iServerId, String projectName, String objFileName, String machine_name, String errMsg) throws MongoTimeoutException, Exception;

	/**
	 * Takes userName and topoPath where its neighbours take projectName, objFileName and
	 * machine_name, and still returns a list despite being narrowed to one tier id and one server
	 * id.
	 */
	public ArrayList<Server> getServerObjectByTierIdAndServerId(int iTierId, int iServerId, String userName,
			String topoPath, String errMsg) throws MongoTimeoutException, Exception;

	/**
	 * Returns an ArrayList even when it is narrowed by tier, server and instance id.
	 */
	public ArrayList<Instance> getInstancesObjectByTierIdAndServerIdAndInstanceID(int iTierId, int iServerId, String projectName, String objFileName, String machine_name, int iInstanceID, String errMsg) throws MongoTimeoutException, Exception;
	
	/**
	 * Takes only a machine name and returns the result as a JSONObject.
	 */
	public JSONObject getListOfTopology(String machineName) throws MongoTimeoutException, Exception;
	
}
