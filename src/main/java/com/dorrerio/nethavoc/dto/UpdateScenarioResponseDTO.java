package com.dorrerio.nethavoc.dto;

/**
 * Answer of a scenario description update, with the scenario as stored.
 */
public class UpdateScenarioResponseDTO {

	private String resultStatus = "";
	private String message = "";
	private NethavocScenarioRequestDTO scenarioDescription;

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

	public NethavocScenarioRequestDTO getScenarioDescription() {
		return scenarioDescription;
	}

	public void setScenarioDescription(NethavocScenarioRequestDTO scenarioDescription) {
		this.scenarioDescription = scenarioDescription;
	}

}
