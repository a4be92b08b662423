/*
 * Mutable bean holding the enabled state of three navigation buttons and an error code, read and
 * written only through its getters and setters, with a toString that prints all four values.
 */
package com.dorrerio.dbmonitoring.model;

public class ForwardRewindModel {

	private boolean enableRewind = true; //Enable / disable backward button
	private boolean enableForward = false; //Enable / disable forward button
	private boolean enableCurrentTime = false; //Enable / disable current time button
	/**
	 * Starts at 0; setErrorCode stores any int without checking it.
	 */
	private int errorCode = 0;
	
	
	
	public boolean isEnableRewind() {
		return enableRewind;
	}
	public void setEnableRewind(boolean enableRewind) {
		this.enableRewind = enableRewind;
	}
	public boolean isEnableForward() {
		return enableForward;
	}
	public void setEnableForward(boolean enableForward) {
		this.enableForward = enableForward;
	}
	
	public boolean isEnableCurrentTime() {
		return enableCurrentTime;
	}
	public void setEnableCurrentTime(boolean enableCurrentTime) {
		this.enableCurrentTime = enableCurrentTime;
	}
	
	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	/**
	 * Lists each of the four fields by name and value.
	 */
	@Override
	public String toString() {
		return "ForwardRewindModel [enableRewind=" + enableRewind + ", enableForward=" + enableForward
				+ ", enableCurrentTime=" + enableCurrentTime + ", errorCode=" + errorCode + "]";
	}
	
	
	
	
	
}
