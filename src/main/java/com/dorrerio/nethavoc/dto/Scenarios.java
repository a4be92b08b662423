package com.dorrerio.nethavoc.dto;

import java.util.HashMap;

/**
 * A scenario export: its havoc nodes by group.
 */
public class Scenarios {

	private String name;
	private String guid;
	private String hypothesis;
	private String created_by;
	private HashMap<String, HashMap<String, ScenarioListNodes>> graph;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getHypothesis() {
		return hypothesis;
	}

	public void setHypothesis(String hypothesis) {
		this.hypothesis = hypothesis;
	}

	public String getCreated_by() {
		return created_by;
	}

	public void setCreated_by(String created_by) {
		this.created_by = created_by;
	}

	public HashMap<String, HashMap<String, ScenarioListNodes>> getGraph() {
		return graph;
	}

	public void setGraph(HashMap<String, HashMap<String, ScenarioListNodes>> graph) {
		this.graph = graph;
	}

}
