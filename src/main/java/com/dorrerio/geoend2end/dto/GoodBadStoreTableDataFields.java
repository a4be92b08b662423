/*
 * One row of the store table: a store name and tier name, three double measures (time, pvs, error)
 * and three display strings for severity and colours, all plain get/set properties with no checks.
 */
package com.dorrerio.geoend2end.dto;

public class GoodBadStoreTableDataFields {

	private String storeName;
	/**
	 * The doubles start at 0.0 and the Strings at null, so a row whose setters were never called
	 * reads as zero measures with null labels.
	 */
	private double time;
	private double pvs; 
	private double error;
	private String severityColor;
	private String rowBgColor;
	private String severity;
	private String tierName;

	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public double getTime() {
		return time;
	}
	public void setTime(double time) {
		this.time = time;
	}
	public double getPvs() {
		return pvs;
	}
	public void setPvs(double pvs) {
		this.pvs = pvs;
	}
	public double getError() {
		return error;
	}
	public void setError(double error) {
		this.error = error;
	}
	public String getSeverityColor() {
		return severityColor;
	}
	public void setSeverityColor(String severityColor) {
		this.severityColor = severityColor;
	}
	public String getRowBgColor() {
		return rowBgColor;
	}
	public void setRowBgColor(String rowBgColor) {
		this.rowBgColor = rowBgColor;
	}
	public String getSeverity() {
		return severity;
	}
	public void setSeverity(String severity) {
		this.severity = severity;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
}
