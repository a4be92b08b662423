/*
 * Holds counts for a pie chart: a per-fault map, the resource, state, network, application and
 * distort tallies, matching string totals, and an overall integer total. Fields are read and
 * replaced through plain accessors and no value is derived, so the totals stay whatever the caller
 * set and nothing keeps them in step with the counts.
 */
package com.dorrerio.nethavoc.dto;

import java.util.LinkedHashMap;

public class PieChart {

	
	/**
	 * The fault map prints through its own toString, so its entries appear in the map's insertion
	 * order.
	 */
	@Override
	public String toString() {
		return "PieChart [fault=" + fault + ", resource=" + resource + ", state=" + state + ", network=" + network
				+ ", application=" + application + ", resourceTotal=" + resourceTotal + ", stateTotal=" + stateTotal
				+ ", networkTotal=" + networkTotal + ", getTotal=" + getTotal + "]";
	}

	/**
	 * A LinkedHashMap keeps keys in insertion order, so chart slices built from it follow the
	 * order in which faults were added.
	 */
	private LinkedHashMap<String, Integer> fault = new LinkedHashMap<String, Integer>();
	
	private int resource = 0;
	
	private int state = 0;
	
	private int network = 0;
	
	private int application = 0;

	private int distort = 0;

	
	
	public int getDistort() {
		return distort;
	}

	public void setDistort(int distort) {
		this.distort = distort;
	}

	public int getApplication() {
		return application;
	}

	public void setApplication(int application) {
		this.application = application;
	}

	/**
	 * Totals are strings that default to empty and are separate from the integer counts above, so
	 * callers can store whatever formatted value they need.
	 */
	private String resourceTotal = "";
	private String stateTotal = "";
	private String networkTotal = "";
	private String distortTotal = "";

	
	public String getDistortTotal() {
		return distortTotal;
	}

	public void setDistortTotal(String distortTotal) {
		this.distortTotal = distortTotal;
	}

	/**
	 * The field is named getTotal, so its bean accessors become getGetTotal and setGetTotal.
	 */
	private int getTotal = 0;

	public LinkedHashMap<String, Integer> getFault() {
		return fault;
	}

	public void setFault(LinkedHashMap<String, Integer> fault) {
		this.fault = fault;
	}

	public int getGetTotal() {
		return getTotal;
	}

	public void setGetTotal(int getTotal) {
		this.getTotal = getTotal;
	}

	public String getResourceTotal() {
		return resourceTotal;
	}

	public void setResourceTotal(String resourceTotal) {
		this.resourceTotal = resourceTotal;
	}

	public String getStateTotal() {
		return stateTotal;
	}

	public void setStateTotal(String stateTotal) {
		this.stateTotal = stateTotal;
	}

	public String getNetworkTotal() {
		return networkTotal;
	}

	public void setNetworkTotal(String networkTotal) {
		this.networkTotal = networkTotal;
	}

	public int getResource() {
		return resource;
	}

	public void setResource(int resource) {
		this.resource = resource;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getNetwork() {
		return network;
	}

	public void setNetwork(int network) {
		this.network = network;
	}
	
}
