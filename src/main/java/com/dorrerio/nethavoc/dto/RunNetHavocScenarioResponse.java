/*
 * Holds the reply to a scenario run: overall status and message, the run's havoc id and run
 * number, and a list of per-fault outputs that starts empty and is filled by callers. Unlike
 * Response, its strings start as empty text and multipleMsg starts true, so unset text fields read
 * as "" rather than null.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;

public class RunNetHavocScenarioResponse{
	private boolean isScenKeywordExist = false;
	private String message = "";
	private boolean multipleMsg = true;
	/**
	 * Created empty, so callers can add entries through getOutput() without a null check, unless
	 * setOutput has replaced the list with null.
	 */
	private ArrayList<RunNetHavocScenarioResponseOutput> output = new ArrayList<RunNetHavocScenarioResponseOutput>();
	private String resultStatus = "";
	private boolean scenarioKeywordConfigured = false;
	private boolean validateToken = true; 
	private String havocId = ""; 
	/**
	 * Unlike the other fields, this one has no initial value, so it stays null until setRunNum is
	 * called.
	 */
	private Long runNum; 
	
	public Long getRunNum() {
		return runNum;
	}
	
	public void setRunNum(Long runNum) {
		this.runNum = runNum;
	}

	public String getHavocId() {
		return havocId;
	}

	public void setHavocId(String havocId) {
		this.havocId = havocId;
	}

	public boolean isScenKeywordExist() {
		return isScenKeywordExist;
	}

	public void setScenKeywordExist(boolean isScenKeywordExist) {
		this.isScenKeywordExist = isScenKeywordExist;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isMultipleMsg() {
		return multipleMsg;
	}

	public void setMultipleMsg(boolean multipleMsg) {
		this.multipleMsg = multipleMsg;
	}

	public ArrayList<RunNetHavocScenarioResponseOutput> getOutput() {
		return output;
	}

	public void setOutput(ArrayList<RunNetHavocScenarioResponseOutput> output) {
		this.output = output;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public boolean isScenarioKeywordConfigured() {
		return scenarioKeywordConfigured;
	}

	public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
		this.scenarioKeywordConfigured = scenarioKeywordConfigured;
	}

	public boolean isValidateToken() {
		return validateToken;
	}

	public void setValidateToken(boolean validateToken) {
		this.validateToken = validateToken;
	}
}
