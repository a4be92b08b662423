/*
 * Mutable bean holding a type string and a byte-sized id; the id is zero until set.
 */
package com.dorrerio.dashboardDBMon.model;

public class SearchObject {

	private String dbmtype;
	private byte dbmsid;

	public String getDbmtype() {
		return dbmtype;
	}

	public void setDbmtype(String dbmtype) {
		this.dbmtype = dbmtype;
	}

	public byte getDbmsid() {
		return dbmsid;
	}

	public void setDbmsid(byte dbmsid) {
		this.dbmsid = dbmsid;
	}

}
