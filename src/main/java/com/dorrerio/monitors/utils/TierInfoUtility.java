/*
 * Builds lists for a monitor screen. One method reads a topology and turns its tiers into sorted
 * name DTOs, with an "All Tiers" entry placed first. The other hands server lookup by tier to
 * TopologyUtils.getServerListFromNDC and turns any exception into a logged null result.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.monitors.dto.TierDTO;
import com.dorrerio.monitors.dto.ClusterInfoDTO;
import com.dorrerio.monitors.dto.ServerDTO;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class TierInfoUtility {

	private String ClassName = "TierInfoUtility";
	/**
	 * Shared by all instances; the methods here take their own topoName parameter, which shadows
	 * this field.
	 */
	public static String topoName = "default";

	/**
	 * Unlike TierData, the topology name is used exactly as given, with no test-run resolution; an
	 * audit entry is written before the topology is read.
	 */
	public ArrayList<TierDTO> getTierList(String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
		try {
		    
		    CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");
			  
			Log.debugLogAlways(ClassName, "getTierList", "", "", "Method called. Topology Name = " + topoName);
			long st = System.currentTimeMillis();
			TopologyDTO topoStructDto = new TopologyDTO();
			topoStructDto.setTopologyName(topoName);
			topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
			topoStructDto.setSourceLevel(1);
            topoStructDto.getTopologyObject();
            List<Tier> tierList = topoStructDto.getAllTierObjects();
			  
		    ArrayList<TierDTO> tierDTOList = new ArrayList<>();
		    for (Tier tierObj: tierList) {
		        TierDTO obj = new TierDTO();
		        obj.settName(tierObj.getTierName());
		        tierDTOList.add(obj);
		    }
		    // A list of zero or one entries is left as is; the comparator only runs for two or
		    // more names.
		    if (tierDTOList.size() > 1) {
		        Collections.sort(tierDTOList, TierDTO.tierComparator);
		    }
		    // "All Tiers" always comes first
		    TierDTO allTierObj = new TierDTO();
		    allTierObj.settName("All Tiers");
		    // Inserted after the sort, so the comparator never moves it; with three tiers the list
		    // holds four entries, the pseudo entry at index 0.
		    tierDTOList.add(0, allTierObj);
			Log.debugLogAlways(ClassName, "getTierList", "", "", "Total time taken to read topology = " + (System.currentTimeMillis() - st));
			return tierDTOList;
		} catch (MongoTimeoutException e) {
			throw e;
		} catch (Exception e) {
			throw e;

		}
         
	}
	/**
	 * Returns the list from TopologyUtils.getServerListFromNDC unchanged; on any exception it logs
	 * the tier name and returns null, so callers must tell null apart from an empty list.
	 */
	public ArrayList<ServerDTO> getServerListByTierName(String tierName, ClusterInfoDTO clusterInfoDTO, int addAllAnyServer, int outputFormat, String agentType, String tr, String topoName, StringBuffer errMsg, int status){
	    Log.debugLogAlways(ClassName, "getServerListByTierName", "", "", "Method called. Topology Name = " + topoName + ", tierName = " + tierName);
	    ArrayList<ServerDTO> serverDTOs = new ArrayList<>(); 
        try {
            TopologyUtils topoUtils = new TopologyUtils();
            serverDTOs = topoUtils.getServerListFromNDC(outputFormat, agentType, tr, topoName, tierName, errMsg, clusterInfoDTO, status);
            return serverDTOs;
        } catch (Exception e) {
            Log.stackTraceLog(ClassName, "getServerListByTierName", "", "", "Error in getting server list by tier = " + tierName, e);
        }
	    
	    return null;
	}
	
}
