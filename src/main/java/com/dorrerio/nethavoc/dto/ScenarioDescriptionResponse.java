/*
 * Describes one scenario as a mutable bean: delay type, privacy flag, description, group,
 * hypothesis, name, topology, type, user, project, sub-project and an email block. Each member is
 * a plain getter or setter with no validation. Every field except isPrivate starts null; isPrivate
 * starts as the string "false".
 */
package com.dorrerio.nethavoc.dto;

public class ScenarioDescriptionResponse {

	private String delayType;
	/**
	 * A String rather than a boolean, so its default "false" is text. Readers must compare
	 * strings, and after a setter runs it may hold values other than "true" or "false".
	 */
	private String isPrivate = "false";
	/**
	 * These three are set to null explicitly, which has the same effect as the uninitialised
	 * fields around them.
	 */
	private String scenarioDescription = null;
	private String scenarioGroup = null;
	private String scenarioHypothesis = null;
	private String scenarioName;
	private String scenarioTopology;
	private String scenarioType;
	private String scenarioUser;
	private String project;
	private String subProject;
	/**
	 * The same ScenarioEmailDTO type that NethavocScenarioRequestDTO holds, so one email object
	 * can be handed from one to the other.
	 */
	private ScenarioEmailDTO email;
	
	public ScenarioEmailDTO getEmail() {
		return email;
	}

	public void setEmail(ScenarioEmailDTO email) {
		this.email = email;
	}

	public String getSubProject() {
		return subProject;
	}

	public void setSubProject(String subProject) {
		this.subProject = subProject;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getDelayType() {
		return delayType;
	}
	
	public void setDelayType(String delayType) {
		this.delayType = delayType;
	}
	
	public String getIsPrivate() {
		return isPrivate;
	}
	
	public void setIsPrivate(String isPrivate) {
		this.isPrivate = isPrivate;
	}
	
	public String getScenarioDescription() {
		return scenarioDescription;
	}
	
	public void setScenarioDescription(String scenarioDescription) {
		this.scenarioDescription = scenarioDescription;
	}
	
	public String getScenarioGroup() {
		return scenarioGroup;
	}
	
	public void setScenarioGroup(String scenarioGroup) {
		this.scenarioGroup = scenarioGroup;
	}
	
	public String getScenarioHypothesis() {
		return scenarioHypothesis;
	}
	
	public void setScenarioHypothesis(String scenarioHypothesis) {
		this.scenarioHypothesis = scenarioHypothesis;
	}
	
	public String getScenarioName() {
		return scenarioName;
	}
	
	public void setScenarioName(String scenarioName) {
		this.scenarioName = scenarioName;
	}
	
	public String getScenarioTopology() {
		return scenarioTopology;
	}
	
	public void setScenarioTopology(String scenarioTopology) {
		this.scenarioTopology = scenarioTopology;
	}
	
	public String getScenarioType() {
		return scenarioType;
	}
	
	public void setScenarioType(String scenarioType) {
		this.scenarioType = scenarioType;
	}
	
	public String getScenarioUser() {
		return scenarioUser;
	}
	
	public void setScenarioUser(String scenarioUser) {
		this.scenarioUser = scenarioUser;
	}
}
