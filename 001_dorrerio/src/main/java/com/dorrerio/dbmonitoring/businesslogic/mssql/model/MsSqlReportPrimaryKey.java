package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite row key of the report tables: a query (NormMSSQLID) at one timestamp.
 */
@Embeddable
public class MsSqlReportPrimaryKey implements Serializable {

	@Column(name = "NormMSSQLID", insertable = false, updatable = false)
	private long normMsSqlId;
	@Column(name = "timestamp")
	private long timestamp;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof MsSqlReportPrimaryKey))
			return false;
		MsSqlReportPrimaryKey other = (MsSqlReportPrimaryKey) obj;
		return normMsSqlId == other.normMsSqlId && timestamp == other.timestamp;
	}

	@Override
	public int hashCode() {
		return 31 * Long.hashCode(normMsSqlId) + Long.hashCode(timestamp);
	}
}
