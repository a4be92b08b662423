/*
 * Groups scenario results into four lists, Archive, Available, Drafts and Overall, plus a map of
 * response-time strings. Each list and the map start empty, and the setters replace them by
 * reference.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class ScenarioList {

	/**
	 * The fields have capitalised names, but JavaBeans derives property names from the accessors,
	 * so mappers see archive, available, drafts and overall.
	 */
	private ArrayList<ScenarioListResults> Archive = new ArrayList<ScenarioListResults>();
	private ArrayList<ScenarioListResults> Available = new ArrayList<ScenarioListResults>();
	private ArrayList<ScenarioListResults> Drafts = new ArrayList<ScenarioListResults>();
	//scenario name to response time
	private HashMap<String, String> responseTime = new HashMap<String, String>();
	
		
	
	
	public HashMap<String, String> getResponseTime() {
		return responseTime;
	}

	public void setResponseTime(HashMap<String, String> responseTime) {
		this.responseTime = responseTime;
	}

	public ArrayList<ScenarioListResults> getArchive() {
		return Archive;
	}
	
	public void setArchive(ArrayList<ScenarioListResults> archive) {
		Archive = archive;
	}
	
	public ArrayList<ScenarioListResults> getAvailable() {
		return Available;
	}
	
	public void setAvailable(ArrayList<ScenarioListResults> available) {
		Available = available;
	}
	
	public ArrayList<ScenarioListResults> getDrafts() {
		return Drafts;
	}
	
	public void setDrafts(ArrayList<ScenarioListResults> drafts) {
		Drafts = drafts;
	}

	private ArrayList<ScenarioListResults> Overall = new ArrayList<ScenarioListResults>();

	public ArrayList<ScenarioListResults> getOverall() {
		return Overall;
	}

	/**
	 * this. is needed here because the parameter has the same name as the field Overall; the other
	 * setters use lowercase parameters.
	 */
	public void setOverall(ArrayList<ScenarioListResults> Overall) {
		this.Overall = Overall;
	}
}
