/*
 * Plain bean for one time-period item's state: a string, a nested list of string rows and three
 * flags that start false. Setters store values as given, and toString prints every field.
 */
package com.dorrerio.web.service.dto;

import java.util.ArrayList;

public class GlobalTimeperiodItemState 
{
	private String svb;
	/**
	 * Each inner list is one row of strings; the setter keeps the caller's list reference, so
	 * later changes to that list show through the getter.
	 */
	private ArrayList<ArrayList<String>> vb;  
	private boolean online = false;
	private boolean discontinued = false;
	private boolean incCurrData = false;

	public String getSvb() {
		return svb;
	}
	public void setSvb(String svb) {
		this.svb = svb;
	}
	public ArrayList<ArrayList<String>> getVb() {
		return vb;
	}
	public void setVb(ArrayList<ArrayList<String>> vb) {
		this.vb = vb;
	}
	public boolean isOnline() {
		return online;
	}
	public void setOnline(boolean online) {
		this.online = online;
	}
	public boolean isDiscontinued() {
		return discontinued;
	}
	public void setDiscontinued(boolean discontinued) {
		this.discontinued = discontinued;
	}
	public boolean isIncCurrData() {
		return incCurrData;
	}
	public void setIncCurrData(boolean incCurrData) {
		this.incCurrData = incCurrData;
	}
	
	@Override
	public String toString() {
		// Null fields append as the text null, so this works before any setter has run.
		StringBuilder builder = new StringBuilder();
		builder.append("GlobalTimeperiodItemState [svb=");
		builder.append(svb);
		builder.append(", vb=");
		builder.append(vb);
		builder.append(", online=");
		builder.append(online);
		builder.append(", discontinued=");
		builder.append(discontinued);
		builder.append(", incCurrData=");
		builder.append(incCurrData);
		builder.append("]");
		return builder.toString();
	}
}
