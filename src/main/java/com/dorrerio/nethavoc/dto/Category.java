package com.dorrerio.nethavoc.dto;

/**
 * Kind of a havoc: type is the fault code (e.g. NH_LINUX_BURN_CPU), name its group (Network, Application ...)
 * and os the machine type it runs on (linux, windows, kubernetes ...).
 */
public class Category {

	private String type = "";
	private String name = "";
	private String os = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

}
