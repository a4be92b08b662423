package com.dorrerio.tsdb.dto.tree;

import com.dorrerio.tsdb.dto.common.BaseResponse;

public class TreeResponseDTO extends BaseResponse {
	private byte flagStatus;
	private int testStatus;
	private boolean pauseTest;

	public byte getFlagStatus() {
		return flagStatus;
	}

	public void setFlagStatus(byte flagStatus) {
		this.flagStatus = flagStatus;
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
}
