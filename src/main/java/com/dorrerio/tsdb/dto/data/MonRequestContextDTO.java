package com.dorrerio.tsdb.dto.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for monitor counters: operation type, test run and the tech/tier/server/monitor
 * names and monitor ids to restrict to.
 */
public class MonRequestContextDTO {
	private short opType;
	private int tr;
	private byte operation;
	private int statusCount;
	private List<String> techList = new ArrayList<>();
	private List<String> tierList = new ArrayList<>();
	private List<String> serverList = new ArrayList<>();
	private List<String> monList = new ArrayList<>();
	private List<Object> gMonIdList = new ArrayList<>();

	public short getOpType() {
		return opType;
	}

	public void setOpType(short opType) {
		this.opType = opType;
	}

	public int getTr() {
		return tr;
	}

	public void setTr(int tr) {
		this.tr = tr;
	}

	public byte getOperation() {
		return operation;
	}

	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public int getStatusCount() {
		return statusCount;
	}

	public void setStatusCount(int statusCount) {
		this.statusCount = statusCount;
	}

	public List<String> getTechList() {
		return techList;
	}

	public void setTechList(List<String> techList) {
		this.techList = techList;
	}

	public List<String> getTierList() {
		return tierList;
	}

	public void setTierList(List<String> tierList) {
		this.tierList = tierList;
	}

	public List<String> getServerList() {
		return serverList;
	}

	public void setServerList(List<String> serverList) {
		this.serverList = serverList;
	}

	public List<String> getMonList() {
		return monList;
	}

	public void setMonList(List<String> monList) {
		this.monList = monList;
	}

	public List<Object> getgMonIdList() {
		return gMonIdList;
	}

	public void setgMonIdList(List<Object> gMonIdList) {
		this.gMonIdList = gMonIdList;
	}
}
