package com.dorrerio.ddr.dto;

/**
 * The request of /ddr/getVariableAndArguments: the stack trace row with the captured variables.
 */
public class GetVariableArgumentsDTO {

	String stackTrace;

	public String getStackTrace() {
		return stackTrace;
	}

	public void setStackTrace(String stackTrace) {
		this.stackTrace = stackTrace;
	}

}
