/*
 * Picks which topology to read for a test run, then loads it and returns its tiers, servers or
 * instances. Each public lookup builds a fresh TopologyDTO and names it through
 * getHierarchalViewTopo. It then sets the operation to TOPOLOGY_STRUCTURE and loads the topology
 * with getTopologyObject, and only after that queries it. The instances share no state apart from
 * the log tag. Two of the lookups narrow the result further by splitting each object's text form
 * on "|" and comparing one field with an id.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.topology.bean.Instance;
import com.dorrerio.topology.bean.Server;
import com.dorrerio.topology.bean.Tier;
import com.dorrerio.topology.bean.TopologyDTO;
import com.mongodb.MongoTimeoutException;

import java.util.ArrayList;
import java.util.Arrays;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.Scenario;

public class TierData {
	/**
	 * Log tag passed to every Log call in this class; its value is TierInfoUtility, so entries
	 * from this class appear under that name.
	 */
	private String ClassName = "TierInfoUtility";

	/**
	 * Returns every tier of the resolved topology; setSourceLevel(1) is applied before the load,
	 * as TierInfoUtility.getTierList also does.
	 */
	public ArrayList<Tier> getTierList(String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
		try {
			Log.debugLogAlways(ClassName, "getTierList", "", "", "Method called. Topology Name = " + topoName);
			TopologyDTO topoStructDto = new TopologyDTO();
			topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
			topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
			topoStructDto.setSourceLevel(1);
			// Loads the named topology into the DTO before any of its lookups run, the same order
			// every method here keeps.
			topoStructDto.getTopologyObject();
			ArrayList<Tier> tierList = topoStructDto.getAllTierObjects();
			Log.debugLogAlways(ClassName, "getTierList", "", "", "TierList is = " + tierList);
			return tierList;
		} catch (MongoTimeoutException e) {
			throw e;
		} catch (Exception e) {
			throw e;

		}
         
	}
	
	/**
	 * Looks up one tier by id in the resolved topology; there is no try block, so any exception
	 * goes straight to the caller.
	 */
	public Tier getTierObjectByTierId(int tierId,String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception {
		 Log.debugLogAlways(ClassName, "getTierObjectByTierId", "", "", "Method called. Topology Name = " + topoName);
			TopologyDTO topoStructDto = new TopologyDTO();
			topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
			topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
			topoStructDto.getTopologyObject();
			Tier tier = topoStructDto.getTierObjectByTierId(tierId);
			
			Log.debugLogAlways(ClassName, "getTierObjectByTierId", "", "", "Method called. Tier is  = " + tier);
			return tier;
	}
	
	/**
	 * Resolves the topology name in this order: the first MONITORING_SETTINGS row of the given
	 * test run, then the non-empty topoName argument, then the first MONITORING_SETTINGS row of
	 * the run in config key nde.testRunNum, else "default". Only MongoTimeoutException is caught,
	 * and it is logged and rethrown.
	 */
	public String getHierarchalViewTopo(String testRun, String topoName) throws MongoTimeoutException {
		try {
			Log.debugLogAlways(ClassName, "getHierarchalViewTopo", "", "", "Method called. Topology Name = " + topoName + ", Test Run = " + testRun);

			//If a test run is given, take the topology name from its MONITORING_SETTINGS keyword
			if(testRun != null && !testRun.equals("") && !testRun.equals("-1")){
				ArrayList<String[]> arrReadLine = new ArrayList<String[]>();
				arrReadLine = Scenario.getKeywordValuesMoreThanOneExist("MONITORING_SETTINGS", Integer.parseInt(testRun), true);
				if (arrReadLine != null) {
					for (int i = 0; i < arrReadLine.size(); i++) {
						String[] keywordList = arrReadLine.get(i);
						Log.debugLogAlways(ClassName, "getHierarchalViewTopo", "", "", "Keyword values for test run "+testRun+" is " + Arrays.toString(keywordList));
						// Returns field index 4 of the first keyword row on the first pass; an
						// empty row list skips the loop and falls through to the topology name.
						return keywordList[4];
					}
				}

			}

			//Otherwise use the given topology name, else fall back to the NDE test run's settings
			if(topoName != null && !topoName.equals("")){
				return topoName;
			}

			// Reached only when no test-run row gave a name and topoName is null or empty.
			String ndeTest = Config.getValue("nde.testRunNum");
			if (ndeTest.equals("")) {
				return "default";
			}
			Log.debugLogAlways(ClassName, "getHierarchalViewTopo", "", "", "Method called. NDE Test = " + ndeTest);
			ArrayList<String[]> arrReadLine = new ArrayList<String[]>();
			arrReadLine = Scenario.getKeywordValuesMoreThanOneExist("MONITORING_SETTINGS", Integer.parseInt(ndeTest), true);
			if (arrReadLine == null)
				return "default";
			for (int i = 0; i < arrReadLine.size(); i++) {
				String[] keywordList = arrReadLine.get(i);
				Log.debugLogAlways(ClassName, "getHierarchalViewTopo", "", "", "Keyword values for nde test run "+ndeTest+" is " + Arrays.toString(keywordList));
				return keywordList[4];
			}

		} catch (MongoTimeoutException e) {
			Log.stackTraceLog(ClassName, "setHierarchalViewSeparator ", "","", "Exception ", e);
			throw e;
		}

		// Reached when the NDE run has an empty row list; for example, testRun "-1", topoName ""
		// and nde.testRunNum "5" with no rows yields "default".
		return "default";
	}

	
	
	/**
	 * Returns the servers under the given tier of the resolved topology exactly as TopologyDTO
	 * lists them, without further filtering.
	 */
	public ArrayList<Server> getServerObjectsByTierId(int tierId,String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception{
		try {
			 Log.debugLogAlways(ClassName, "getServerObjectsByTierId", "", "", "Method called. Topology Name = " + topoName);
				TopologyDTO topoStructDto = new TopologyDTO();
				topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
				topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
				topoStructDto.getTopologyObject();
				ArrayList<Server> arrAllServerObjects = topoStructDto.getServerObjectsByTierId(tierId);
				Log.debugLogAlways(ClassName, "getServerObjectsByTierId", "", "", "Method called. ServerList is  = " + arrAllServerObjects);
				return arrAllServerObjects;
		} catch (MongoTimeoutException e) {
			throw e;
		}catch (Exception e) {
			throw e;
		}
	}
	
	public ArrayList<Instance> getInstancesObjectByTierIdAndServerId(int tierId,int serverId,String productKey, String userName, String topoName, String testRun) throws MongoTimeoutException, Exception{
		try {
			Log.debugLogAlways(ClassName, "getInstanceNamesByTierIdAndServerId", "", "", "Method called. Topology Name = " + topoName);
			TopologyDTO topoStructDto = new TopologyDTO();
			topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
			topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
			topoStructDto.getTopologyObject();
			return topoStructDto.getInstancesObjectByTierIdAndServerId(tierId,serverId);
		} catch (MongoTimeoutException e) {
			throw e;
		}catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Parameter order differs from the sibling methods: topoName comes before productKey and there
	 * is no userName. The tier's servers are kept only when the third "|"-separated field of their
	 * text form equals ServerId.
	 */
	public ArrayList<Server> getServerObjectByTierIdAndServerId(int tierId,int ServerId,String topoName, String productKey, String testRun) throws MongoTimeoutException, Exception{
		try {
			 Log.debugLogAlways(ClassName, "getInstanceNamesByTierIdAndServerId", "", "", "Method called. Topology Name = " + topoName);
				TopologyDTO topoStructDto = new TopologyDTO();
				topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
				topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
				topoStructDto.getTopologyObject();
				ArrayList<Server> arrAllServerObjects = topoStructDto.getServerObjectsByTierId(tierId);
				ArrayList<Server> newArrAllServerObjects =  new ArrayList<Server>();
				for(int i = 0;i < arrAllServerObjects.size();i++){
					 String s=arrAllServerObjects.get(i).toString();
					 // Example: a server whose toString is "x|y|7|z" gives arr[2] "7" and is kept
					 // when ServerId is 7; a text form with fewer than three fields makes arr[2]
					 // throw ArrayIndexOutOfBoundsException.
					 String arr[]= s.split("\\|");
					  if(arr[2].equals(String.valueOf(ServerId))){
						newArrAllServerObjects.add(arrAllServerObjects.get(i));
					   }
				}
				return newArrAllServerObjects;
		} catch (MongoTimeoutException e) {
			throw e;
		}catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Narrows the instances of the tier and server to those whose "|"-separated text field at
	 * index 4 equals InstanceID; the returned list is always newly built and is empty when nothing
	 * matches.
	 */
	public ArrayList<Instance> getInstancesObjectByTierIdAndServerIdAndInstanceID(int tierId,int serverId,String productKey, String userName, String topoName,int InstanceID, String testRun) throws MongoTimeoutException, Exception{
		try {
			Log.debugLogAlways(ClassName, "getInstanceNamesByTierIdAndServerId", "", "", "Method called. Topology Name = " + topoName);
			TopologyDTO topoStructDto = new TopologyDTO();
			topoStructDto.setTopologyName(getHierarchalViewTopo(testRun, topoName));
			topoStructDto.setOperationName("TOPOLOGY_STRUCTURE");
			topoStructDto.getTopologyObject();
			ArrayList<Instance> arrInstanceObjects = topoStructDto.getInstancesObjectByTierIdAndServerId(tierId,serverId);
			ArrayList<Instance> newArrAllInstanceObjects =  new ArrayList<Instance>();
			for(int i = 0;i < arrInstanceObjects.size();i++){
				 String s=arrInstanceObjects.get(i).toString();
				 String arr[]= s.split("\\|");
				  if(arr[4].equals(String.valueOf(InstanceID))){
					newArrAllInstanceObjects.add(arrInstanceObjects.get(i));
				   }
			}
			return newArrAllInstanceObjects;
		} catch (MongoTimeoutException e) {
			throw e;
		}catch (Exception e) {
			throw e;
		}
	}
}
