/*
 * Mutable holder with no constructor logic: every field starts null and changes only through its
 * setter. It groups string values (a cache id, fqm, j_uid, test run, and tier, server and instance
 * names) with a Subject, the class source text and a modified flag.
 */
package com.dorrerio.ddr.dto;

public class ReadMethodBodyDTO
{
	private String cacheId;
	private String fqm;
	private String j_uid;
	private String tierName;
	private String serverName;
	private String instanceName;
	private String testRun;
	/**
	 * The Subject is stored and returned by reference, not copied.
	 */
	private Subject subject;
	/**
	 * Holds the whole source text as one String.
	 */
	private String classSourceCode;
	/**
	 * Kept as a String, not a boolean, so readers compare its text; the accessors follow the field
	 * name as getIsModifiedSourcecode and setIsModifiedSourcecode.
	 */
	private String isModifiedSourcecode;
	
	
	public String getIsModifiedSourcecode() {
		return isModifiedSourcecode;
	}
	public void setIsModifiedSourcecode(String isModifiedSourcecode) {
		this.isModifiedSourcecode = isModifiedSourcecode;
	}
	public String getClassSourceCode() {
		return classSourceCode;
	}
	public void setClassSourceCode(String classSourceCode) {
		this.classSourceCode = classSourceCode;
	}
	public String getCacheId() {
		return cacheId;
	}
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}
	public String getFqm() {
		return fqm;
	}
	public void setFqm(String fqm) {
		this.fqm = fqm;
	}
	public String getJ_uid() {
		return j_uid;
	}
	public void setJ_uid(String j_uid) {
		this.j_uid = j_uid;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getInstanceName() {
		return instanceName;
	}
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	
	public Subject getSubject() {
		return subject;
	}
	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	
}
