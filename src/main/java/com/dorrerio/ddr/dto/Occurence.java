/*
 * Holds one occurrence record: an int id, a Long duration, a measure name, a timestamp string and
 * three lists of CapturedVariables. The full constructor sets all seven values, while the shorter
 * one leaves duration and measureName null. Only setDuration transforms its input, because the
 * constructors assign duration directly.
 */
package com.dorrerio.ddr.dto;

import java.util.ArrayList;

public class Occurence {

	private int occuerenceID;
	private Long duration;
	/**
	 * These lists are public and start empty, but both constructors replace them with the caller's
	 * references. Passing null therefore leaves a null list, and the caller's later changes to a
	 * list show through here.
	 */
	public ArrayList<CapturedVariables> capturedVariables = new ArrayList<CapturedVariables>();
	public ArrayList<CapturedVariables> dynamicLogs = new ArrayList<CapturedVariables>();
	/**
	 * The capitalised field is exposed through getStackTrace and setStackTrace, so the bean
	 * property name is stackTrace.
	 */
	public ArrayList<CapturedVariables> StackTrace = new ArrayList<CapturedVariables>();
	private String timestamp;
	private String measureName;
	
	public Occurence(int occuerenceID, Long duration, String measureName,ArrayList<CapturedVariables> capturedVariables, ArrayList<CapturedVariables> dynamicLogs,ArrayList<CapturedVariables> StackTrace, String TimeStamp) {
		super();
		this.occuerenceID = occuerenceID;
		this.capturedVariables = capturedVariables;
		this.dynamicLogs = dynamicLogs;
		this.StackTrace = StackTrace;
		this.timestamp = TimeStamp;
		// This assignment skips setDuration, so a -1 passed here stays -1 instead of becoming 0.
		this.duration = duration;
		this.measureName = measureName;
	}
	
	public Occurence(int occuerenceID,ArrayList<CapturedVariables> capturedVariables, ArrayList<CapturedVariables> dynamicLogs,ArrayList<CapturedVariables> StackTrace, String TimeStamp) {
		super();
		this.occuerenceID = occuerenceID;
		this.capturedVariables = capturedVariables;
		this.dynamicLogs = dynamicLogs;
		this.StackTrace = StackTrace;
		this.timestamp = TimeStamp;
	}

	public String getMeasureName() {
		return measureName;
	}

	public void setMeasureName(String measureName) {
		this.measureName = measureName;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public ArrayList<CapturedVariables> getDynamicLogs() {
		return dynamicLogs;
	}
	public void setDynamicLogs(ArrayList<CapturedVariables> dynamicLogs) {
		this.dynamicLogs = dynamicLogs;
	}
	public ArrayList<CapturedVariables> getStackTrace() {
		return StackTrace;
	}
	public void setStackTrace(ArrayList<CapturedVariables> stackTrace) {
		StackTrace = stackTrace;
	}
	public int getOccuerenceID() {
		return occuerenceID;
	}
	public void setOccuerenceID(int occuerenceID) {
		this.occuerenceID = occuerenceID;
	}
	public ArrayList<CapturedVariables> getCapturedVariables() {
		return capturedVariables;
	}
	public void setCapturedVariables(ArrayList<CapturedVariables> capturedVariables) {
		this.capturedVariables = capturedVariables;
	}
	public Long getDuration() {
		return duration;
	}
	public void setDuration(Long duration) {
		// -1 marks an unknown duration and is stored as 0
		if(duration == -1){
			this.duration= 0L;
		} else {
			this.duration = duration;
		}
	}
}
