/*
 * Gson-mapped record of a standard monitor's settings, where @SerializedName binds each hyphenated
 * or underscored JSON key to a field. getUniqueKey joins the monitor name and instance into one
 * string. setHashCode folds a fixed subset of fields into the stored hashCode field, which Gson
 * writes as "hash-code". That value is computed only when setHashCode is called, so it must run
 * after the counted fields are set and again after any of them change. Object.hashCode and equals
 * are not overridden.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StdMonGdfDTO {

	/**
	 * app starts null, not empty, so callers must check it before iterating.
	 */
	@SerializedName("app")
	private List<AppDTO> app = null;
	@SerializedName("instance")
	private String instance;
	@SerializedName("std-mon-name")
	private String stdMonName;
	@SerializedName("enabled")
	private Boolean enabled;
	@SerializedName("frequency")
	private String frequency;
	@SerializedName("driven-grp-name")
	private String drivenGrpName;
	@SerializedName("driven-disp_grp-name")
	private String drivenDispGrpName;
	@SerializedName("tier-for-any-server")
	private String tierForAnyServer;
	/**
	 * A plain stored int, separate from Object.hashCode; it stays 0 until setHashCode runs.
	 */
	@SerializedName("hash-code")
	private int hashCode;
	@SerializedName("disp_name")
	private String dispName;
	@SerializedName("gdf_present")
	private Boolean gdfPresent;
	@SerializedName("gdf-name")
	private String gdfName;
	@SerializedName("os-type")
	private String osType;
	@SerializedName("use-agent")
	private String useAgent;
	/**
	 * destServer is a Boolean so that a missing value can stay null; isDestServer reads null as
	 * false.
	 */
	@SerializedName("dest-all-server")
	private Boolean destServer;
	@SerializedName("delayTime")
	private String delayTime;
	
	public boolean isDestServer() {
		// Checking for null first avoids the NullPointerException that unboxing a null Boolean
		// would throw.
		return destServer != null && destServer;
	}
	/**
	 * The setter takes a primitive, so once it is called the field can no longer be null.
	 */
	public void setDestServer(boolean destServer) {
		this.destServer = destServer;
	}
	public String getUseAgent() {
	  return useAgent;
	}
	public void setUseAgent(String useAgent) {
	  this.useAgent = useAgent;
	}
	public String getDispName() {
		return dispName;
	}
	public void setDispName(String dispName) {
		this.dispName = dispName;
	}
	public Boolean getGdfPresent() {
		return gdfPresent;
	}
	public void setGdfPresent(Boolean gdfPresent) {
		this.gdfPresent = gdfPresent;
	}
	public String getGdfName() {
		return gdfName;
	}
	public void setGdfName(String gdfName) {
		this.gdfName = gdfName;
	}
	public String getTierForAnyServer() {
		return tierForAnyServer;
	}
	public void setTierForAnyServer(String tierForAnyServer) {
		this.tierForAnyServer = tierForAnyServer;
	}
	public String getDrivenDispGrpName() {
		return drivenDispGrpName;
	}
	public void setDrivenDispGrpName(String drivenDispGrpName) {
		this.drivenDispGrpName = drivenDispGrpName;
	}
	public String getDrivenGrpName() {
		return drivenGrpName;
	}
	public void setDrivenGrpName(String drivenGrpName) {
		this.drivenGrpName = drivenGrpName;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public List<AppDTO> getApp() {
		return app;
	}

	public void setApp(List<AppDTO> app) {
		this.app = app;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getStdMonName() {
		return stdMonName;
	}

	public void setStdMonName(String stdMonName) {
		this.stdMonName = stdMonName;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * Plain concatenation, so a null part shows as text: name "cpu" with a null instance gives
	 * "cpunull".
	 */
	public String getUniqueKey() {
		return stdMonName + instance;
	}
	public String getOsType() {
		return osType;
	}
	public void setOsType(String osType) {
		this.osType = osType;
	}
	public String getDelayTime() {
		return delayTime;
	}
	public void setDelayTime(String delayTime) {
		this.delayTime = delayTime;
	}
	/**
	 * Uses the usual multiply-by-31 fold, with a null field adding 0. Only app, enabled,
	 * frequency, instance, stdMonName, tierForAnyServer, destServer and delayTime count, so
	 * changing dispName, gdfName, osType or the other fields leaves the value unchanged. int
	 * arithmetic wraps: with all eight counted fields null the result is 31^8 wrapped to int,
	 * -1807454463.
	 */
	public void setHashCode() {
		final int prime = 31;
		hashCode = 1;
		hashCode = prime * hashCode + ((app == null) ? 0 : app.hashCode());
		hashCode = prime * hashCode + ((enabled == null) ? 0 : enabled.hashCode());
		hashCode = prime * hashCode + ((frequency == null) ? 0 : frequency.hashCode());
		hashCode = prime * hashCode + ((instance == null) ? 0 : instance.hashCode());
		hashCode = prime * hashCode + ((stdMonName == null) ? 0 : stdMonName.hashCode());
		hashCode = prime * hashCode + ((tierForAnyServer == null) ? 0 : tierForAnyServer.hashCode());
		hashCode = prime * hashCode + ((destServer == null) ? 0 : destServer.hashCode());
		hashCode = prime * hashCode + ((delayTime == null) ? 0 : delayTime.hashCode());
	}
	@Override
	public String toString() {
		return "StdMonGdfDTO [app=" + app + ", instance=" + instance + ", stdMonName=" + stdMonName + ", enabled=" + enabled + ", frequency=" + frequency
				+ ", drivenGrpName="
				+ drivenGrpName + ", drivenDispGrpName=" + drivenDispGrpName + ", tierForAnyServer=" + tierForAnyServer
				+ ", hashCode=" + hashCode + ", dispName=" + dispName + ", gdfPresent=" + gdfPresent + ", gdfName="
				+ gdfName + ", osType=" + osType + ", useAgent=" + useAgent + ", destServer=" + destServer + ", delayTime=" + delayTime + "]";
	}

		
}
