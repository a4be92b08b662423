package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

/**
 * class which in the case f database activity and set the information in the data bean. it is dto like structure of db activity for mssql.
 * 
 *
 */
public class DBActivityModel extends CommonResponse{
	
	//model for complete table and graph related data
	private DBActivityTableWithGraphData queryData = null;

	/**
	 * queryData starts null. Once set, toString prints the nested object's full lock and IO lists.
	 */
	public DBActivityTableWithGraphData getQueryData() {
		return queryData;
	}

	public void setQueryData(DBActivityTableWithGraphData queryData) {
		this.queryData = queryData;
	}

	@Override
	public String toString() {
		return "DBActivityModel [queryData=" + queryData + "]";
	}

}
