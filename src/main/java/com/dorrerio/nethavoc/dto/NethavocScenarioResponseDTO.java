/*
 * Carries the outcome of a scenario request as plain fields: a fault id, message, result status,
 * scenario name and type, and flags for keyword presence, keyword configuration, multiple messages
 * and token validation. Each field has a getter and setter that read or replace it directly, with
 * no checks and no shared state. toString renders the fields into one bracketed line for logging.
 */
package com.dorrerio.nethavoc.dto;

public class NethavocScenarioResponseDTO {

	/**
	 * Strings start empty and booleans start false, so a new instance returns no nulls unless a
	 * setter is given null.
	 */
	private String faultId = "";
	private boolean isScenKeywordExist = false;
	private String message = "";
	private boolean multipleMsg = false;
	private String resultStatus = "";
	private String scenario = "";
	private boolean scenarioKeywordConfigured = false;
	private String scenarioType = "";
	private boolean validateToken = false;

	public String getFaultId() {
		return faultId;
	}

	public void setFaultId(String faultId) {
		this.faultId = faultId;
	}

	/**
	 * This is/set pair exposes the field under the bean property name scenKeywordExist rather than
	 * isScenKeywordExist.
	 */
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

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getScenario() {
		return scenario;
	}

	public void setScenario(String scenario) {
		this.scenario = scenario;
	}

	public boolean isScenarioKeywordConfigured() {
		return scenarioKeywordConfigured;
	}

	public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
		this.scenarioKeywordConfigured = scenarioKeywordConfigured;
	}

	public String getScenarioType() {
		return scenarioType;
	}

	public void setScenarioType(String scenarioType) {
		this.scenarioType = scenarioType;
	}

	public boolean isValidateToken() {
		return validateToken;
	}

	public void setValidateToken(boolean validateToken) {
		this.validateToken = validateToken;
	}

	/**
	 * Fields appear in declaration order with strings printed as they are, so an empty value shows
	 * as nothing after its equals sign.
	 */
	@Override
	public String toString() {
		return "NethavocScenarioResponseDTO [faultId=" + faultId + ", isScenKeywordExist=" + isScenKeywordExist + ", message=" + message
				+ ", multipleMsg=" + multipleMsg + ", resultStatus=" + resultStatus + ", scenario=" + scenario
				+ ", scenarioKeywordConfigured=" + scenarioKeywordConfigured + ", scenarioType=" + scenarioType
				+ ", validateToken=" + validateToken + "]";
	}
}
