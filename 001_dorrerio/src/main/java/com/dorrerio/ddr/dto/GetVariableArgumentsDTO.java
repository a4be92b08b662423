package com.dorrerio.ddr.dto;

/**
 * There is no setter, and stackTrace is package-private. It stays null unless same-package code or
 * field-level reflection fills it.
 */
public class GetVariableArgumentsDTO {

	String stackTrace;

	public String getStackTrace() {
		return stackTrace;
	}

}
