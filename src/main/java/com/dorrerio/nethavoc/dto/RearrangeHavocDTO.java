/*
 * Pairs a scenario name with a JSON array of havocs. The array starts empty, while the name stays
 * null until set, and setters store references.
 */
package com.dorrerio.nethavoc.dto;

import org.json.simple.JSONArray;

public class RearrangeHavocDTO {

	private String scenarioName;
	private JSONArray havocs = new JSONArray();
	
	
	public String getScenarioName() {
		return scenarioName;
	}
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	public JSONArray getHavocs() {
		return havocs;
	}
	public void setHavocs(JSONArray havocs) {
		this.havocs = havocs;
	}
	
}
