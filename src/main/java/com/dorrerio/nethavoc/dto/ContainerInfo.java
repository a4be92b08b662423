package com.dorrerio.nethavoc.dto;

/**
 * Container targeted by a havoc; value and containerDisplayName may hold several comma-separated
 * containers, one havoc being configured per container.
 */
public class ContainerInfo {

	private String value = "";
	private String containerDisplayName = "";
	private Integer mode = 0;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getContainerDisplayName() {
		return containerDisplayName;
	}

	public void setContainerDisplayName(String containerDisplayName) {
		this.containerDisplayName = containerDisplayName;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

}
