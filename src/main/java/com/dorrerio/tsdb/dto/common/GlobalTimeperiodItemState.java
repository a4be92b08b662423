package com.dorrerio.tsdb.dto.common;

import java.io.Serializable;
import java.util.ArrayList;

public class GlobalTimeperiodItemState implements Serializable {
	private String svb;
	private ArrayList<ArrayList<String>> vb;
	private boolean online;
	private boolean discontinued;
	private boolean incCurrData;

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
}
