package com.dorrerio.tsdb.dto.common;

/**
 * One level of a subject: key (hierarchy level name) and value, mode (how value matches), the
 * application name and the subject's meta and name strings.
 */
public class SubjectTags {
	private String key;
	private String value;
	private short mode;
	private String appName;
	private String sMeta;
	private String sName;

	public SubjectTags() {
	}

	public SubjectTags(String key, String value, short mode, String appName, String sMeta, String sName) {
		this.key = key;
		this.value = value;
		this.mode = mode;
		this.appName = appName;
		this.sMeta = sMeta;
		this.sName = sName;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public short getMode() {
		return mode;
	}

	public void setMode(short mode) {
		this.mode = mode;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getsMeta() {
		return sMeta;
	}

	public void setsMeta(String sMeta) {
		this.sMeta = sMeta;
	}

	public String getsName() {
		return sName;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}
}
