package com.dorrerio.nethavoc.dto;

/**
 * Impact definition of a havoc node in a scenario export.
 */
public class ImapactDefination {

	private String infra_command_type;

	public String getInfra_command_type() {
		return infra_command_type;
	}

	public void setInfra_command_type(String infra_command_type) {
		this.infra_command_type = infra_command_type;
	}

}
