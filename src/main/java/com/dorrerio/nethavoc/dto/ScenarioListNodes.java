package com.dorrerio.nethavoc.dto;

/**
 * A havoc node of a scenario export.
 */
public class ScenarioListNodes {

	private ImapactDefination impact_definition;

	public ImapactDefination getImpact_definition() {
		return impact_definition;
	}

	public void setImpact_definition(ImapactDefination impact_definition) {
		this.impact_definition = impact_definition;
	}

}
