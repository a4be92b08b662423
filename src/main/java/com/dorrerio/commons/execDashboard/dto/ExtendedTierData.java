/*
 * Holds one tier's dashboard data: its group id and name, the list of metric graphs, backend graph
 * lists keyed by string, a set of vector strings and two entity maps. getGraphDataMap builds a
 * metric-id index from graphsData on its first call and caches it. The flag passed on that first
 * call fixes the contents for every later call. setGraphsData does not clear the cache, so graphs
 * replaced afterwards are not reflected in it.
 */
package com.dorrerio.commons.execDashboard.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.dorrerio.utils.EDDataUtil;
import com.dorrerio.commons.execDashboard.constants.GraphNickName;

import pac1.Bean.Entity.EntityDataKey;
import pac1.Bean.execDashboard.ExtendedTierInfoEntity;

public class ExtendedTierData {
  private int mgId;
  private String tierName;
  private String ipActive = "-1";
  private String tierMetaKey;
  private VectorComponent vectorComponent;
  private long allGraphsTotalCount;
  private String glbMetricId;
  /**
   * Starts as an empty set; the list and map fields stay null until set.
   */
  private HashSet<String> vectorSet = new HashSet<>();
  private ArrayList<EDMetricInfo> graphsData;
  /**
   * Lazily built cache, filled only by getGraphDataMap(boolean).
   */
  private HashMap<Integer, EDMetricInfo> graphDataMap;
  private HashMap<String, ArrayList<EDMetricInfo>> backends;
  
  private HashMap<EntityDataKey, ExtendedTierInfoEntity> btTierInfoMap = null;
  private HashMap<EntityDataKey, ExtendedTierInfoEntity> nonNDTierInfoMap = null;

  public int getMgId() {
    return mgId;
  }

  public void setMgId(int mgId) {
    this.mgId = mgId;
  }

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public ArrayList<EDMetricInfo> getGraphsData() {
    return graphsData;
  }

  public void setGraphsData(ArrayList<EDMetricInfo> graphsData) {
    this.graphsData = graphsData;
  }

  public HashMap<String, ArrayList<EDMetricInfo>> getBackends() {
    return backends;
  }

  public void setBackends(HashMap<String, ArrayList<EDMetricInfo>> backends) {
    this.backends = backends;
  }

  public HashSet<String> getVectorSet() {
    return vectorSet;
  }

  public void setVectorSet(HashSet<String> vectorSet) {
    this.vectorSet = vectorSet;
  }

  public String getIpActive() {
    return ipActive;
  }

  public void setIpActive(String ipActive) {
    this.ipActive = ipActive;
  }

  public String getTierMetaKey() {
    return tierMetaKey;
  }

  public void setTierMetaKey(String tierMetaKey) {
    this.tierMetaKey = tierMetaKey;
  }

  /**
   * Delegates with false, so a first call here builds the filtered map.
   */
  public HashMap<Integer, EDMetricInfo> getGraphDataMap() {
    return getGraphDataMap(false);
  }
  
  public HashMap<Integer, EDMetricInfo> getGraphDataMap(boolean isFromKPI) {
    // Built only while null: once cached, the map is returned regardless of isFromKPI. graphsData
    // must be set before the first call, or forEach throws.
    if(graphDataMap == null) {
      graphDataMap = new HashMap<Integer, EDMetricInfo>();
      getGraphsData().forEach(graph ->{
    	  if(isFromKPI) {
    		  // Keys every graph by metric id alone; a later graph with the same id replaces the
    		  // earlier one.
    		  graphDataMap.put(graph.getMetricId(), graph);
    	  }else {
    		// Outside the KPI path, only graphs from the business transactions group, plus the CPU
    		// graph in the Linux system stats group, are indexed.
    		if(graph.getMgId() == EDDataUtil.BUSINESS_TRANSACTIONS_GROUP_ID || ((graph.getMgId() == EDDataUtil.SYSTEM_STATS_LINUX_GROUP_ID) && graph.getMetricId() == GraphNickName.CPU_GRAPH_ID)) {
    		  graphDataMap.put(graph.getMetricId(), graph);
    		}
  	 	}
      });
    }
		return graphDataMap;
	}

	public VectorComponent getVectorComponent() {
		return vectorComponent;
	}

	public void setVectorComponent(VectorComponent vectorComponent) {
		this.vectorComponent = vectorComponent;
	}

	public HashMap<EntityDataKey, ExtendedTierInfoEntity> getBtTierInfoMap() {
		return btTierInfoMap;
	}

	public void setBtTierInfoMap(HashMap<EntityDataKey, ExtendedTierInfoEntity> btTierInfoMap) {
		this.btTierInfoMap = btTierInfoMap;
	}

	public HashMap<EntityDataKey, ExtendedTierInfoEntity> getNonNDTierInfoMap() {
		return nonNDTierInfoMap;
	}

	public void setNonNDTierInfoMap(HashMap<EntityDataKey, ExtendedTierInfoEntity> nonNDTierInfoMap) {
		this.nonNDTierInfoMap = nonNDTierInfoMap;
	}
	

	public long getAllGraphsTotalCount() {
		return allGraphsTotalCount;
	}

	public void setAllGraphsTotalCount(long allGraphsTotalCount) {
		this.allGraphsTotalCount = allGraphsTotalCount;
	}
	

	public String getGlbMetricId() {
		return glbMetricId;
	}

	public void setGlbMetricId(String glbMetricId) {
		this.glbMetricId = glbMetricId;
	}

	/**
	 * Labels mgId as groupId and vectorSet as serverInstanceMap, and leaves out the remaining
	 * fields.
	 */
	@Override
  public String toString() {
    return "ExtendedTierData{" +
        "groupId=" + mgId +
        ", tierName='" + tierName + '\'' +
        ", serverInstanceMap=" + vectorSet +
        ", graphsData=" + graphsData +
        ", backends=" + backends +
        '}';
  }
}
