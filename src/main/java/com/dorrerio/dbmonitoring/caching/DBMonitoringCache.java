/*
 * Holds process-wide monitoring state in one lazily created instance: server info, tier
 * properties, plan data, wait stats, monitor configs, query JSON and the DB-type lookup. Callers
 * share data through plain getters and setters. Getters return the field itself, so changes a
 * caller makes to a returned map or list are seen by every other caller. Setters swap the whole
 * reference. Only getInstance is synchronized; the accessors have no locking.
 */
package com.dorrerio.dbmonitoring.caching;

import com.dorrerio.dbmonitoring.businesslogic.dto.WaitStatDTO;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.model.CavWmonProperties;
import com.dorrerio.dbmonitoring.util.DBMonitorJsonChangeStreamImpl;
import com.dorrerio.dbmonitoring.util.DBMonitoringConfig;
import com.dorrerio.dbmonitoring.util.MonitorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.simple.JSONObject;

public class DBMonitoringCache {
	/**
	 * Outer key is an Integer and each value is an insertion-ordered map keyed by String. The
	 * field is package-private, so code in this package can reach it directly without going
	 * through the setter.
	 */
	Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo = new LinkedHashMap<>();
	private List<String> dbPlanData = new ArrayList<>();
	private boolean refreshPanelGraphs = false;
	Map<String, CavWmonProperties> hmTierNameWithProperties = new LinkedHashMap<>();
	/**
	 * Holds two slots, both null until something is written. Because the getter returns this array
	 * itself, writing into that array changes the cached values.
	 */
	private Long[] startAndEndTimeForCustom = new Long[2];
	private JSONObject daoQueriesJson = new JSONObject();
	/**
	 * Ordered by insertion, keyed by a Long. Replacing it through the setter drops every earlier
	 * entry at once.
	 */
	private LinkedHashMap<Long, WaitStatDTO> waitStatDTO = new LinkedHashMap<>();
	/**
	 * ConfigurationController treats an empty list here as "not yet loaded" and then fetches the
	 * list through DBMonUtility.getAndSaveMonList.
	 */
	private ArrayList<MonitorConfig> monitorConfigList = new ArrayList<>();
	/**
	 * Stays null until the first getInstance call.
	 */
	private static DBMonitoringCache dbMonitoringCache;
	private DBMonitoringConfig dbMonitoringConfig = new DBMonitoringConfig();
	private HashMap<String, HashMap<String, String>> dbTypeVSScreenTypeVSGdfName = new HashMap<>();

	private DBMonitoringCache() {

	}

	/**
	 * Synchronized, so two threads racing on the first call still create one instance and start
	 * the change-stream listener once. The instance is assigned before the listener starts, so if
	 * startChangeStreamListener throws, later calls return the instance without trying the start
	 * again.
	 */
	public static synchronized DBMonitoringCache getInstance() {
		if (dbMonitoringCache == null) {
			dbMonitoringCache = new DBMonitoringCache();
			DBMonitorJsonChangeStreamImpl.startChangeStreamListener();
		}

		return dbMonitoringCache;
	}

	/**
	 * @return the hmTierNameWithProperties
	 */

	public Map<String, CavWmonProperties> getHmTierNameWithProperties() {
		return hmTierNameWithProperties;
	}

	/**
	 * @param hmTierNameWithProperties
	 *            the hmTierNameWithProperties to set
	 */
	public void setHmTierNameWithProperties(Map<String, CavWmonProperties> hmTierNameWithProperties) {
		// Replaces the reference only; a map a caller got earlier from the getter keeps pointing
		// at the old contents.
		this.hmTierNameWithProperties = hmTierNameWithProperties;
	}

	public boolean isRefreshPanelGraphs() {
		return refreshPanelGraphs;
	}

	public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
		this.refreshPanelGraphs = refreshPanelGraphs;
	}

	public List<String> getDbPlanData() {
		return dbPlanData;
	}

	public void setDbPlanData(List<String> dbPlanData) {
		this.dbPlanData = dbPlanData;
	}

	/**
	 * @return the mapServerInfo
	 */
	public Map<Integer, LinkedHashMap<String, CavWmon>> getMapServerInfo() {
		return mapServerInfo;
	}

	/**
	 * @param mapServerInfo the mapServerInfo to set
	 */
	public void setMapServerInfo(Map<Integer, LinkedHashMap<String, CavWmon>> mapServerInfo) {
		this.mapServerInfo = mapServerInfo;
	}

	public Long[] getStartAndEndTimeForCustom() {
		return startAndEndTimeForCustom;
	}

	public void setStartAndEndTimeForCustom(Long[] startAndEndTimeForCustom) {
		this.startAndEndTimeForCustom = startAndEndTimeForCustom;
	}

	/**
	 * @return the daoQueriesJson
	 */
	public JSONObject getDaoQueriesJson() {
		return daoQueriesJson;
	}

	/**
	 * @param daoQueriesJson the daoQueriesJson to set
	 */
	public void setDaoQueriesJson(JSONObject daoQueriesJson) {
		this.daoQueriesJson = daoQueriesJson;
	}
	
	public LinkedHashMap<Long, WaitStatDTO> getWaitStatDTO() {
		return waitStatDTO;
	}

	public void setWaitStatDTO(LinkedHashMap<Long, WaitStatDTO> waitStatDTO) {
		this.waitStatDTO = waitStatDTO;
	}

	public ArrayList<MonitorConfig> getMonitorConfigList() {
		return monitorConfigList;
	}

	public void setMonitorConfigList(ArrayList<MonitorConfig> monitorConfigList) {
		this.monitorConfigList = monitorConfigList;
	}
	
	public DBMonitoringConfig getDbMonitoringConfig() {
		return dbMonitoringConfig;
	}

	public void setDbMonitoringConfig(DBMonitoringConfig dbMonitoringConfig) {
		this.dbMonitoringConfig = dbMonitoringConfig;
	}
	
	public HashMap<String, HashMap<String, String>> getDbTypeVSScreenTypeVSGdfName() {
		return dbTypeVSScreenTypeVSGdfName;
	}

	public void setDbTypeVSScreenTypeVSGdfName(HashMap<String, HashMap<String, String>> dbTypeVSScreenTypeVSGdfName) {
		this.dbTypeVSScreenTypeVSGdfName = dbTypeVSScreenTypeVSGdfName;
	}
	

}
