/*
 * Response bean for one connection and login statistics result, adding to CommonResponse the rows
 * read, an error code and message of its own, two flags named rewind and forward, and a start and
 * end time pair for the table.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Class holds data related to connection info and login info for single record of connection login stat.
 * 
 *
 */
public class ConnectionDetailResultant extends CommonResponse {

	// Instance variable for connection login info related to mssql
	private List<MSSQLConnectionStats> connectionLoginDetailList;

	// Instance variable for error related to connection login info
	private int errorCode = 0;
	/**
	 * Starts as an empty string rather than null, so a result with no error set has code 0 and can
	 * print its message without a null check.
	 */
	private String errorMessage = "";

	// boolean flag to check
	private boolean enableRewind = true;
	/**
	 * A new instance starts with rewind on and forward off until a setter changes them.
	 */
	private boolean enableForward = false;

	/**
	 * Preallocated with two null slots; the getter returns this same array, so writes through it
	 * change this object, while the setter replaces the reference as a whole.
	 */
	private String[] arrStartAndEndTimeForTable = new String[2];

	public List<MSSQLConnectionStats> getConnectionLoginDetailList() {
		return connectionLoginDetailList;
	}

	public void setConnectionLoginDetailList(List<MSSQLConnectionStats> connectionLoginDetailList) {
		this.connectionLoginDetailList = connectionLoginDetailList;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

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

	public String[] getArrStartAndEndTimeForTable() {
		return arrStartAndEndTimeForTable;
	}

	public void setArrStartAndEndTimeForTable(String[] arrStartAndEndTimeForTable) {
		this.arrStartAndEndTimeForTable = arrStartAndEndTimeForTable;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the time pair's contents instead of an array identity; the row
		// list prints through its own toString.
		return "ConnectionDetailResultant [connectionLoginDetailList=" + connectionLoginDetailList + ", errorCode="
				+ errorCode + ", errorMessage=" + errorMessage + ", enableRewind=" + enableRewind + ", enableForward="
				+ enableForward + ", arrStartAndEndTimeForTable=" + Arrays.toString(arrStartAndEndTimeForTable) + "]";
	}

}
