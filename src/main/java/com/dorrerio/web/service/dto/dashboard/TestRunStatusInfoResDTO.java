/*
 * Extends BaseResponse with three status values: flag as a byte starting at 0, testStatus starting
 * at -1 and pauseTest starting at false.
 */
package com.dorrerio.web.service.dto.dashboard;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class TestRunStatusInfoResDTO extends BaseResponse {
	private byte flag = 0;
	private int testStatus = -1;
	private boolean pauseTest = false;
	
	public byte getFlag() {
		return flag;
	}

	/**
	 * Takes a byte, so an int value needs an explicit cast, e.g. setFlag((byte) 1).
	 */
	public void setFlag(byte flag) {
		this.flag = flag;
	}
	public int getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(int testStatus) {
		this.testStatus = testStatus;
	}

	public boolean isPauseTest() {
		return pauseTest;
	}

	public void setPauseTest(boolean pauseTest) {
		this.pauseTest = pauseTest;
	}

	/**
	 * Prints only the three fields declared here; it does not call super.toString(), so nothing
	 * inherited from BaseResponse appears.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TestRunStatusInfoResDTO [flag=");
		builder.append(flag);
		builder.append(", testStatus=");
		builder.append(testStatus);
		builder.append(", pauseTest=");
		builder.append(pauseTest);
		builder.append("]");
		return builder.toString();
	}

}
