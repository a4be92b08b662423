package com.dorrerio.nethavoc.dto;

/**
 * SSH login of the target server given with a havoc; the password is kept encrypted once stored.
 */
public class SSHDetailsRequest {

	private String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
