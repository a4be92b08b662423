package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite row key (serialNo, timestamp) of the monitoring stats tables.
 */
@Embeddable
public class MsSqlPrimaryKey implements Serializable {

	@Column(name = "serialNo")
	private long serialNo;
	@Column(name = "timestamp")
	private long timestamp;

	public MsSqlPrimaryKey() {
	}

	public MsSqlPrimaryKey(long serialNo, long timestamp) {
		this.serialNo = serialNo;
		this.timestamp = timestamp;
	}

	public long getSerialNo() {
		return serialNo;
	}

	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof MsSqlPrimaryKey))
			return false;
		MsSqlPrimaryKey other = (MsSqlPrimaryKey) obj;
		return serialNo == other.serialNo && timestamp == other.timestamp;
	}

	@Override
	public int hashCode() {
		return 31 * Long.hashCode(serialNo) + Long.hashCode(timestamp);
	}
}
