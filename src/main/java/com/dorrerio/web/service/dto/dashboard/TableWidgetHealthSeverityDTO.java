/*
 * Holds one set of severity settings: an integer rule type, four double thresholds named critical,
 * major, minor and normal, an operator string, a colour flag and a nanColor string. The thresholds
 * start at -1, ruleType at 0 and dataSeverityColor at false, while operator and nanColor stay null
 * until set. No setter checks how the thresholds are ordered or what the operator holds.
 */
package com.dorrerio.web.service.dto.dashboard;

public class TableWidgetHealthSeverityDTO {
	private int ruleType = 0;
	private double critical = -1;
	private double major = -1;
	private double minor = -1;
	private double normal = -1;
	private String operator;
	private boolean dataSeverityColor = false;
	private String nanColor;
	
	public int getRuleType() {
		return ruleType;
	}
	public void setRuleType(int ruleType) {
		this.ruleType = ruleType;
	}
	public double getCritical() {
		return critical;
	}
	public void setCritical(double critical) {
		this.critical = critical;
	}
	public double getMajor() {
		return major;
	}
	public void setMajor(double major) {
		this.major = major;
	}
	public double getMinor() {
		return minor;
	}
	public void setMinor(double minor) {
		this.minor = minor;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public boolean isDataSeverityColor() {
		return dataSeverityColor;
	}
	public void setDataSeverityColor(boolean dataSeverityColor) {
		this.dataSeverityColor = dataSeverityColor;
	}
	public double getNormal() {
		return normal;
	}
	public void setNormal(double normal) {
		this.normal = normal;
	}
	public String getNanColor() {
		return nanColor;
	}
	public void setNanColor(String nanColor) {
		this.nanColor = nanColor;
	}
	/**
	 * Lists all eight fields in declaration order, with doubles printed in Java's form, so a fresh
	 * instance gives "TableWidgetHealthSeverityDTO [ruleType=0, critical=-1.0, major=-1.0,
	 * minor=-1.0, normal=-1.0, operator=null, dataSeverityColor=false, nanColor=null]".
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TableWidgetHealthSeverityDTO [ruleType=");
		builder.append(ruleType);
		builder.append(", critical=");
		builder.append(critical);
		builder.append(", major=");
		builder.append(major);
		builder.append(", minor=");
		builder.append(minor);
		builder.append(", normal=");
		builder.append(normal);
		builder.append(", operator=");
		builder.append(operator);
		builder.append(", dataSeverityColor=");
		builder.append(dataSeverityColor);
		builder.append(", nanColor=");
		builder.append(nanColor);
		builder.append("]");
		return builder.toString();
	}
}
