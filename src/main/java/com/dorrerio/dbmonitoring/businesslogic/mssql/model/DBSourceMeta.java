package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Mapped to table dbsourcemeta in the public schema and cached read-only in Hibernate's
 * second-level cache. Loaded instances are not meant to change, and Hibernate rejects updates to
 * read-only cached entities.
 */
@Entity
@Table(name = "dbsourcemeta", schema = "public")
@Cache(usage = CacheConcurrencyStrategy.READ_ONLY)
public class DBSourceMeta {

	@Id @Column (name = "globalid") private Long globalId;
	@Column (name = "servername") private String serverName;
	@Column (name = "dbmsid") private Long dbmsId;
	/**
	 * @return the globalId
	 */
	public Long getGlobalId() {
		return globalId;
	}
	/**
	 * @param globalId the globalId to set
	 */
	public void setGlobalId(Long globalId) {
		this.globalId = globalId;
	}
	/**
	 * @return the serverName
	 */
	public String getServerName() {
		return serverName;
	}
	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	/**
	 * @return the dbmsId
	 */
	public Long getDbmsId() {
		return dbmsId;
	}
	/**
	 * @param dbmsId the dbmsId to set
	 */
	public void setDbmsId(Long dbmsId) {
		this.dbmsId = dbmsId;
	}
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "DBSourceMeta [globalId=" + globalId + ", serverName=" + serverName + ", dbmsId=" + dbmsId + "]";
	}
}
