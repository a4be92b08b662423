package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

/**
 * holds the data related to connection and login stat of mssql.
 * 
 *
 */
public class ConnectionLoginStatDto extends CommonResponse {

	// Instance attribute holds the data related for panel data of connection and login stat and sets the attribute for the same
	private ConnectionLoginStat queryData;

	/**
	 * queryData is null until set. Because ConnectionLoginStat does not override toString,
	 * toString prints only its default identity form.
	 */
	public ConnectionLoginStat getQueryData() {
		return queryData;
	}

	public void setQueryData(ConnectionLoginStat queryData) {
		this.queryData = queryData;
	}

	@Override
	public String toString() {
		return "ConnectionLoginStatDto [queryData=" + queryData + "]";
	}

	

}
