/*
 * Container that groups CavWmon entries in three separate collections: a map of maps keyed by
 * strings, a hash set and a list. The getters return the live collections, so callers that change
 * them change this object. Each setter swaps the whole reference rather than copying the contents.
 */
package com.dorrerio.dbmonitoring.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CavWmonProperties{
	
	HashMap<String,HashMap<String,CavWmon>> cavWmonAggregatedSet = new HashMap<String,HashMap<String,CavWmon>>();
	
	/**
	 * The set drops an entry whose IP addresses, port and database type match one already present,
	 * following CavWmon's equals and hashCode.
	 */
	Set<CavWmon> cavWmonSet = new HashSet<CavWmon>();
	
	/**
	 * Unlike the set, the list keeps duplicates and insertion order.
	 */
	List<CavWmon> arrCavWmonList = new ArrayList<CavWmon>();

	public HashMap<String,HashMap<String,CavWmon>> getCavWmonAggregatedSet() {
		return cavWmonAggregatedSet;
	}

	public void setCavWmonAggregatedSet(HashMap<String,HashMap<String,CavWmon>> cavWmonAggregatedSet) {
		this.cavWmonAggregatedSet = cavWmonAggregatedSet;
	}

	public Set<CavWmon> getCavWmonSet() {
		return cavWmonSet;
	}

	public void setCavWmonSet(Set<CavWmon> cavWmonSet) {
		this.cavWmonSet = cavWmonSet;
	}
	
	public List<CavWmon> getArrCavWmonList() {
		return arrCavWmonList;
	}

	public void setArrCavWmonList(List<CavWmon> arrCavWmonList) {
		this.arrCavWmonList = arrCavWmonList;
	}

	@Override
	public String toString() {
		// Each collection prints its elements' CavWmon.toString, so passwords show only as a mask.
		return "CavWmonProperties [cavWmonAggregatedSet=" + cavWmonAggregatedSet +
				", cavWmonSet="
				+ cavWmonSet + ", arrCavWmonList=" + arrCavWmonList +"]";
	}
	
	
}
