/*
 * Pairs one parent Results entry with a list of child Results, a childStatusMap from String to
 * Integer and a childEndTime string. Every field starts null and is package-private, so code in
 * this package can also reach the fields without the accessors.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioListOrderedDTO {
	
	ArrayList<Results> childList = null;
	Results parentData = null;
	HashMap<String, Integer> childStatusMap = null;
	String childEndTime = null;


	public ArrayList<Results> getChildList() {
		return childList;
	}

	public void setChildList(ArrayList<Results> childList) {
		this.childList = childList;
	}

	

	public Results getParentData() {
		return parentData;
	}

	public void setParentData(Results parentData) {
		this.parentData = parentData;
	}

	
	public HashMap<String, Integer> getChildStatusMap() {
		return childStatusMap;
	}

	public void setChildStatusMap(HashMap<String, Integer> childStatusMap) {
		this.childStatusMap = childStatusMap;
	}

	
	public String getChildEndTime() {
		return childEndTime;
	}

	public void setChildEndTime(String childEndTime) {
		this.childEndTime = childEndTime;
	}

	

}
