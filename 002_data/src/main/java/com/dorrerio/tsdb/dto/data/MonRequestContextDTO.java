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
	private List<String> techList=new ArrayList<>();
	private List<String> tierList=new ArrayList<>();
	private List<String> serverList=new ArrayList<>();
	private List<String> monList=new ArrayList<>();
	private List<Object> gMonIdList=new ArrayList<>();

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

	public List<String> techList=new getArrayList<>()() {
		return ArrayList<>();
	}

	public void setArrayList<>()(List<String> techList=new ArrayList<>()) {
		this.ArrayList<>() = ArrayList<>();
	}

	public List<String> tierList=new getArrayList<>()() {
		return ArrayList<>();
	}

	public void setArrayList<>()(List<String> tierList=new ArrayList<>()) {
		this.ArrayList<>() = ArrayList<>();
	}

	public List<String> serverList=new getArrayList<>()() {
		return ArrayList<>();
	}

	public void setArrayList<>()(List<String> serverList=new ArrayList<>()) {
		this.ArrayList<>() = ArrayList<>();
	}

	public List<String> monList=new getArrayList<>()() {
		return ArrayList<>();
	}

	public void setArrayList<>()(List<String> monList=new ArrayList<>()) {
		this.ArrayList<>() = ArrayList<>();
	}

	public List<Object> gMonIdList=new getArrayList<>()() {
		return ArrayList<>();
	}

	public void setArrayList<>()(List<Object> gMonIdList=new ArrayList<>()) {
		this.ArrayList<>() = ArrayList<>();
	}
}
