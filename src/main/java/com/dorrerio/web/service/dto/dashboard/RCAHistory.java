/*
 * Holds one dashboard history record as a mutable bean: callers fill it through the setters and
 * read it back through the getters, with no validation, defaults or derived values in between, and
 * toString renders all eight fields as one line of text.
 */
package com.dorrerio.web.service.dto.dashboard;

public class RCAHistory {
	/**
	 * Numeric fields stay 0 until their setter runs, so an unset value cannot be told apart from
	 * an explicit zero.
	 */
	private int alertId;
	private int rcaStatus;
	/**
	 * String fields start null, and their setters store null as given.
	 */
	private String metricName;
	private String subject;
	private long st;
	private long et;
	private int anomaly;
	private long ts;

	public int getAlertId() {
		return alertId;
	}

	public void setAlertId(int alertId) {
		this.alertId = alertId;
	}

	public int getRcaStatus() {
		return rcaStatus;
	}

	public void setRcaStatus(int rcaStatus) {
		this.rcaStatus = rcaStatus;
	}

	public String getMetricName() {
		return metricName;
	}

	public void setMetricName(String metricName) {
		this.metricName = metricName;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public long getEt() {
		return et;
	}

	public void setEt(long et) {
		this.et = et;
	}

	public int getAnomaly() {
		return anomaly;
	}

	public void setAnomaly(int anomaly) {
		this.anomaly = anomaly;
	}

	public long getTs() {
		return ts;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Fields appear in declaration order, and StringBuilder.append writes a null string as the
		// text null.
		builder.append("RCAHistory [alertId=");
		builder.append(alertId);
		builder.append(", rcaStatus=");
		builder.append(rcaStatus);
		builder.append(", metricName=");
		builder.append(metricName);
		builder.append(", subject=");
		builder.append(subject);
		builder.append(", st=");
		builder.append(st);
		builder.append(", et=");
		builder.append(et);
		builder.append(", anomaly=");
		builder.append(anomaly);
		builder.append(", ts=");
		builder.append(ts);
		builder.append("]");
		return builder.toString();
	}

}
