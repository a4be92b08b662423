package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;

/**
 * Answer of a havoc operation: status, message and one Output per havoc.
 */
public class NethavocResponse {

	private String resultStatus = "";
	private String message = "";
	private boolean multipleMsg = false;
	private boolean scenKeywordExist = false;
	private boolean scenarioKeywordConfigured = false;
	private ArrayList<Output> output = new ArrayList<Output>();

	public String getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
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

	public boolean isScenKeywordExist() {
		return scenKeywordExist;
	}

	public void setScenKeywordExist(boolean scenKeywordExist) {
		this.scenKeywordExist = scenKeywordExist;
	}

	public boolean isScenarioKeywordConfigured() {
		return scenarioKeywordConfigured;
	}

	public void setScenarioKeywordConfigured(boolean scenarioKeywordConfigured) {
		this.scenarioKeywordConfigured = scenarioKeywordConfigured;
	}

	public ArrayList<Output> getOutput() {
		return output;
	}

	public void setOutput(ArrayList<Output> output) {
		this.output = output;
	}

	@Override
	public String toString() {
		return "NethavocResponse [resultStatus=" + resultStatus + ", message=" + message + ", multipleMsg=" + multipleMsg
				+ ", scenKeywordExist=" + scenKeywordExist + ", scenarioKeywordConfigured=" + scenarioKeywordConfigured
				+ ", output=" + output + "]";
	}

}
