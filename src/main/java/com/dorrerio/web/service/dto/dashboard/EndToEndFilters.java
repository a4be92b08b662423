/*
 * Carries the filter state for an end-to-end view: flow map and request names, tps, response and
 * cpu readings with a calls unit, three filter groups, a zoom level, double-click state with the
 * clicked tier name, and a nested EndToEndDataCTX. Each filter group has an enabled flag, an
 * operator and a value. Values are stored as given, with numbers and operators kept as Strings and
 * nothing parsed here. flowMapName and reqVecName each have two accessor pairs sharing one field,
 * and Jackson annotations choose which names the JSON mapping uses.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public class EndToEndFilters {
	
	private String flowMapName;
	private String reqVecName;
	/**
	 * tps, response, cpu and callsUnit are free text, not numbers, so any unit or formatting
	 * arrives unchanged.
	 */
	private String tps;
	private String response;
	private String cpu;
	private String callsUnit;
	/**
	 * Each filter's enabled flag is independent of its operator and value, so turning it on does
	 * not check that either was set.
	 */
	private boolean tpsFilterEnabled;
	private String tpsOperator;
	private String tpsValue;
	private boolean resFilterEnabled;
	private String resOperator;
	private String resValue;
	private boolean cpuFilterEnabled;
	private String cpuOperator;
	private String cpuValue;
	/**
	 * A double that starts at 0.0 until set.
	 */
	private double zoomLevels;
	private boolean doubleClicked;
	private String valueType;
	private String dblClickedTierName;
	private EndToEndDataCTX e2eDataCTX;
	  
	
	public String getDblClickedTierName() {
		return dblClickedTierName;
	}

	public void setDblClickedTierName(String dblClickedTierName) {
		this.dblClickedTierName = dblClickedTierName;
	}

	@JsonProperty
	public String getFlowMapName() {
		return flowMapName;
	}

	public void setFlowMapName(String flowMapName) {
		this.flowMapName = flowMapName;
	}

	@JsonProperty
	public String getReqVecName() {
		return reqVecName;
	}

	public void setReqVecName(String reqVecName) {
		this.reqVecName = reqVecName;
	}

	public String getValueType() {
		return valueType;
	}

	public void setValueType(String valueType) {
		this.valueType = valueType;
	}

	public boolean isDoubleClicked() {
		return doubleClicked;
	}

	public void setDoubleClicked(boolean doubleClicked) {
		this.doubleClicked = doubleClicked;
	}

	public EndToEndDataCTX getE2eDataCTX() {
		return e2eDataCTX;
	}

	public void setE2eDataCTX(EndToEndDataCTX e2eDataCTX) {
		this.e2eDataCTX = e2eDataCTX;
	}

	public double getZoomLevels() {
		return zoomLevels;
	}

	public void setZoomLevels(double zoomLevels) {
		this.zoomLevels = zoomLevels;
	}

	public String getTps() {
		return tps;
	}

	
	/**
	 * Lower-case aliases that share the field with getFlowMapName and setFlowMapName, so a value
	 * set through either pair is returned by both.
	 */
	@JsonIgnore
	public String getflowMapName() {
		return flowMapName;
	}
	@JsonIgnore
	public void setflowMapName(String flowmapName) {
		this.flowMapName = flowmapName;
	}

	@JsonIgnore
	public String getreqVecName() {
		return reqVecName;
	}
	public void setReqvec(String ReqVec) {
		this.reqVecName = ReqVec;
	}

	public boolean isTpsFilterEnabled() {
		return tpsFilterEnabled;
	}
	public void setTpsFilterEnabled(boolean tpsFilterEnabled) {
		this.tpsFilterEnabled = tpsFilterEnabled;
	}
	public String getTpsOperator() {
		return tpsOperator;
	}
	public void setTpsOperator(String tpsOperator) {
		this.tpsOperator = tpsOperator;
	}
	public String getTpsValue() {
		return tpsValue;
	}
	public void setTpsValue(String tpsValue) {
		this.tpsValue = tpsValue;
	}
	public boolean isResFilterEnabled() {
		return resFilterEnabled;
	}
	public void setResFilterEnabled(boolean resFilterEnabled) {
		this.resFilterEnabled = resFilterEnabled;
	}
	public String getResOperator() {
		return resOperator;
	}
	public void setResOperator(String resOperator) {
		this.resOperator = resOperator;
	}
	public String getResValue() {
		return resValue;
	}
	public void setResValue(String resValue) {
		this.resValue = resValue;
	}
	public boolean isCpuFilterEnabled() {
		return cpuFilterEnabled;
	}
	public void setCpuFilterEnabled(boolean cpuFilterEnabled) {
		this.cpuFilterEnabled = cpuFilterEnabled;
	}
	public String getCpuOperator() {
		return cpuOperator;
	}
	public void setCpuOperator(String cpuOperator) {
		this.cpuOperator = cpuOperator;
	}
	public String getCpuValue() {
		return cpuValue;
	}
	public void setCpuValue(String cpuValue) {
		this.cpuValue = cpuValue;
	}
	
	public void setTps(String tps) {
		this.tps = tps;
	}
	public String getResponse() {
		return response;
	}
	public void setResponse(String response) {
		this.response = response;
	}
	public String getCpu() {
		return cpu;
	}
	public void setCpu(String cpu) {
		this.cpu = cpu;
	}
	public String getCallsUnit() {
		return callsUnit;
	}
	public void setCallsUnit(String callsUnit) {
		this.callsUnit = callsUnit;
	}
	
	@Override
	public String toString() {
		// Appends a label and each field in turn; dblClickedTierName is the only field not
		// printed, and the nested e2eDataCTX shows through its own toString.
		StringBuilder builder = new StringBuilder();
		builder.append("EndToEndFilters [flowMapName=");
		builder.append(flowMapName);
		builder.append(", reqVecName=");
		builder.append(reqVecName);
		builder.append(", tps=");
		builder.append(tps);
		builder.append(", response=");
		builder.append(response);
		builder.append(", cpu=");
		builder.append(cpu);
		builder.append(", callsUnit=");
		builder.append(callsUnit);
		builder.append(", tpsFilterEnabled=");
		builder.append(tpsFilterEnabled);
		builder.append(", tpsOperator=");
		builder.append(tpsOperator);
		builder.append(", tpsValue=");
		builder.append(tpsValue);
		builder.append(", resFilterEnabled=");
		builder.append(resFilterEnabled);
		builder.append(", resOperator=");
		builder.append(resOperator);
		builder.append(", resValue=");
		builder.append(resValue);
		builder.append(", cpuFilterEnabled=");
		builder.append(cpuFilterEnabled);
		builder.append(", cpuOperator=");
		builder.append(cpuOperator);
		builder.append(", cpuValue=");
		builder.append(cpuValue);
		builder.append(", zoomLevels=");
		builder.append(zoomLevels);
		builder.append(", doubleClicked=");
		builder.append(doubleClicked);
		builder.append(", valueType=");
		builder.append(valueType);
		builder.append(", e2eDataCTX=");
		builder.append(e2eDataCTX);
		builder.append("]");
		return builder.toString();
	}
	
}
