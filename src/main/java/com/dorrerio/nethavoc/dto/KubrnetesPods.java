package com.dorrerio.nethavoc.dto;

/**
 * Kubernetes pods targeted by a havoc; value may hold several comma-separated pods.
 */
public class KubrnetesPods {

	private String value = "";
	private String kubernatePods;
	private Integer mode = 0;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getKubernatePods() {
		return kubernatePods;
	}

	public void setKubernatePods(String kubernatePods) {
		this.kubernatePods = kubernatePods;
	}

	public Integer getMode() {
		return mode;
	}

	public void setMode(Integer mode) {
		this.mode = mode;
	}

}
