package com.dorrerio.nethavoc.dto;

/**
 * HTTP proxy through which the agents reach a server over SSH.
 */
public class HavocConfigurationSshProxy {

	private String ip = "";
	private Integer port = 0;
	private String user = "";
	private String password = "";

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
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
