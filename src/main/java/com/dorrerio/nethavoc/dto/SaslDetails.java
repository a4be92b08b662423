package com.dorrerio.nethavoc.dto;

/**
 * SASL login of a Kafka havoc.
 */
public class SaslDetails {

	private String mechanism;
	private String user;
	private String password;

	public String getMechanism() {
		return mechanism;
	}

	public void setMechanism(String mechanism) {
		this.mechanism = mechanism;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

}
