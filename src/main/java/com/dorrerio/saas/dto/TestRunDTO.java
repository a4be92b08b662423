/*
 * Carries data for one test run as a mutable bean: the start time in two String fields, the end
 * time as a long, the mode, a testRun string and the cmt flag. Nothing converts or checks values
 * between these fields.
 */
package com.dorrerio.saas.dto;

public class TestRunDTO {

	private String testStartTimeStr;

	private String testMode;

	private long testEndTime;

	private String testStartTime;

	private String testRun;

	private boolean cmt;

	/**
	 * Leaves every field at its default: null for the Strings, 0 for testEndTime and false for
	 * cmt.
	 */
	public TestRunDTO() {
	}

	public String getTestStartTimeStr() {
		return testStartTimeStr;
	}

	public void setTestStartTimeStr(String testStartTimeStr) {
		this.testStartTimeStr = testStartTimeStr;
	}

	public String getTestMode() {
		return testMode;
	}

	public void setTestMode(String testMode) {
		this.testMode = testMode;
	}

	public long getTestEndTime() {
		return testEndTime;
	}

	public void setTestEndTime(long testEndTime) {
		this.testEndTime = testEndTime;
	}

	public String getTestStartTime() {
		return testStartTime;
	}

	public void setTestStartTime(String testStartTime) {
		this.testStartTime = testStartTime;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public boolean isCmt() {
		return cmt;
	}

	public void setCmt(boolean cmt) {
		this.cmt = cmt;
	}

	/**
	 * Lists every field except cmt.
	 */
	@Override
	public String toString() {
		return "TestRunDTO [testStartTimeStr=" + testStartTimeStr + ", testMode=" + testMode + ", testEndTime="
				+ testEndTime + ", testStartTime=" + testStartTime + ", testRun=" + testRun + "]";
	}
}
