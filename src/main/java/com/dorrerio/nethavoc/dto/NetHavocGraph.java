/*
 * Maps a fault type to the graph and group it is shown under, using a definition string read from
 * configuration for the given machine type. loadGroupAndGraphDetails parses that string into a
 * shared static list, and getGraphObj reloads the list and then returns the first entry whose
 * fault type matches. Both static methods are synchronized on the class, so a lookup and the
 * reload it triggers cannot interleave with another thread's call to either method.
 */
package com.dorrerio.nethavoc.dto;

import com.dorrerio.nethavoc.constants.NethavocConstant;

import java.util.ArrayList;
import java.util.List;

import pac1.Bean.Config;

public class NetHavocGraph {
	
	private String faultType;
	private String GroupName;
	private String groupId;
	private String GraphName;
	private String graphId;
	
	/**
	 * Null until the first load; each load replaces it with a new list, so references that callers
	 * hold go stale after a reload.
	 */
	public static List<NetHavocGraph> listNetHavocGroup = null; 
	
	@Override
	public String toString() {
		return "NetHavocGraph [faultType=" + faultType + ", GroupName=" + GroupName + ", groupId=" + groupId
				+ ", GraphName=" + GraphName + ", graphId=" + graphId + "]";
	}
	
	public String getFaultType() {
		return faultType;
	}
	public void setFaultType(String faultType) {
		this.faultType = faultType;
	}
	public String getGroupName() {
		return GroupName;
	}
	public void setGroupName(String groupName) {
		GroupName = groupName;
	}
	public String getGroupId() {
		return groupId;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public String getGraphName() {
		return GraphName;
	}
	public void setGraphName(String graphName) {
		GraphName = graphName;
	}
	public String getGraphId() {
		return graphId;
	}
	public void setGraphId(String graphId) {
		this.graphId = graphId;
	}
		
	/**
	 * Every call reparses the configuration, because the load always starts a new list. If loading
	 * finds nothing, the list is empty and the result is null. Matching is exact and
	 * case-sensitive, and machineInfo must be non-null because the load calls equals on it.
	 */
	public static synchronized NetHavocGraph getGraphObj(String faultType, boolean refreshFlag, String machineInfo) {
		if (faultType == null)
			return null;
		
		loadGroupAndGraphDetails(refreshFlag, machineInfo);
		
		NetHavocGraph netHavocGroup = null;
		
		System.out.println("listNetHavocGroup -------->>>>"+listNetHavocGroup);
		
		for (NetHavocGraph NetHavocGroupObj : listNetHavocGroup) {
			System.out.println("NetHavocGroupObj ----->>>>>>"+NetHavocGroupObj.getFaultType());
			netHavocGroup = null;
			if (NetHavocGroupObj.getFaultType().equals(faultType)) {
				
				netHavocGroup = NetHavocGroupObj;
				break;
			}
		}
		return netHavocGroup;
	}

	public static synchronized List<NetHavocGraph>  loadGroupAndGraphDetails(boolean configRefresh, String MachineInfo) {

		listNetHavocGroup = new ArrayList<>();
		
		NetHavocGraph obj = null;

		String graphsDetails = null;

		synchronized (NetHavocGraph.class) {

			if (configRefresh)
				listNetHavocGroup = new ArrayList<>();
		}
		System.out.println("read file for kubernates ------->>>>"+MachineInfo+"       contsatnt ----->>"+MachineInfo.equals(NethavocConstant.KUBER_MACHINE));
		// The machine type picks the configuration key; a value matching none of the four
		// constants leaves graphsDetails null, which returns null with the shared list empty.
		if(MachineInfo.equals(NethavocConstant.LINUX_MACHINE)) {
			graphsDetails = Config.getIntValue("nethavoc.graphgrouphids", "NA");
		}
		else if(MachineInfo.equals(NethavocConstant.KUBER_MACHINE)) {
			System.out.println("read file for kubernates ------->>>>");
			graphsDetails = Config.getIntValue("nethavoc.graphgrouphidsForKubernetes", "NA");
		}else if(MachineInfo.equals(NethavocConstant.WINDOWS_MACHINE)) {
			System.out.println("read file for kubernates ------->>>>");
			graphsDetails = Config.getIntValue("nethavoc.graphgrouphidsForWindows", "NA");
		}else if(MachineInfo.equals(NethavocConstant.DOCKER_MACHINE)) {
			System.out.println("read file for kubernates ------->>>>");
			graphsDetails = Config.getIntValue("nethavoc.graphgrouphidsForDocker", "NA");
		}

		System.out.println("graphsDetails ---->>>"+graphsDetails);
		// Null, or NA in any case after trimming, which is also the fallback passed to Config
		// above, means nothing is configured and the shared list stays empty.
		if (graphsDetails == null || graphsDetails.trim().equalsIgnoreCase("NA")) {
			return null;
		}

		// Entries are separated by "@@@"; each is faultType,graphId,graphName,groupId,groupName
		String[] graphs = graphsDetails.split("@@@");

		if (graphs == null)
			return null;

		String[] arrData = null;

		for (String data : graphs) {

			arrData = data.split(",");

			// Any entry without exactly five parts is skipped without notice: a comma inside a
			// name adds a part, and String.split drops an empty last field, so "cpu,1,G,2," yields
			// four parts. Fields are not trimmed, so a space after a comma stays in the value.
			if (arrData != null && arrData.length == 5) {

				obj = new NetHavocGraph();

				obj.setFaultType(arrData[0]);
				obj.setGraphId(arrData[1]);
				obj.setGraphName(arrData[2]);
				obj.setGroupId(arrData[3]);
				obj.setGroupName(arrData[4]);
				System.out.println("obj ---->>>>>"+obj+"      type --->>>"+obj.getFaultType());
				
				listNetHavocGroup.add(obj);
			}
		}
		return listNetHavocGroup;
	}

}
