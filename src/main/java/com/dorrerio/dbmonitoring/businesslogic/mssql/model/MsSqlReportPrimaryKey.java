package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Composite row key of the report tables: a query (NormMSSQLID) at one creation time.
 */
@Embeddable
public class MsSqlReportPrimaryKey implements Serializable {

	@Column(name = "NormMSSQLID")
	private long normMsSqlId;
	@Column(name = "creationtime")
	private String creationTime;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof MsSqlReportPrimaryKey))
			return false;
		MsSqlReportPrimaryKey other = (MsSqlReportPrimaryKey) obj;
		return normMsSqlId == other.normMsSqlId && Objects.equals(creationTime, other.creationTime);
	}

	@Override
	public int hashCode() {
		return 31 * Long.hashCode(normMsSqlId) + Objects.hashCode(creationTime);
	}
}
