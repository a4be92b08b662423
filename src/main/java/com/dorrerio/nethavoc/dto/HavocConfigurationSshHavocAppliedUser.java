package com.dorrerio.nethavoc.dto;

/**
 * User under which a havoc is applied on the target server.
 */
public class HavocConfigurationSshHavocAppliedUser {

	private String name = "";
	private String password = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
