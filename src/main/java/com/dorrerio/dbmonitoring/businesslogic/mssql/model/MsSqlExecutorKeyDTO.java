/*
 * Acts as a composite key for a SQL Server execution record: equality and hashing use
 * creationTime, normalizationId, sourceDB and startOffset. longTimeStamp is carried along but left
 * out of equals, hashCode and toString, so two keys that differ only in it count as the same map
 * entry.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.util.Objects;

public class MsSqlExecutorKeyDTO
{

  private String creationTime;

  private Number normalizationId;

  private Number startOffset;

  private String sourceDB;

  /**
   * Defaults to the Long value 0 rather than null.
   */
  private Number longTimeStamp = 0l;

  @Override
  public String toString() {
    return "MsSqlExecutorKeyDTO [creationTime=" + creationTime + ", normalizationId=" + normalizationId + ", startOffset="
        + startOffset + ", sourceDB=" + sourceDB + "]";
  }

  public String getCreationTime() {
    return creationTime;
  }

  public void setCreationTime(String creationTime) {
    this.creationTime = creationTime;
  }

  public String getSourceDB() {
    return sourceDB;
  }

  public void setSourceDB(String sourceDB) {
    this.sourceDB = sourceDB;
  }

  public Number getNormalizationId() {
    return normalizationId;
  }

  public void setNormalizationId(Number normalizationId) {
    this.normalizationId = normalizationId;
  }

  public Number getStartOffset() {
    return startOffset;
  }

  public void setStartOffset(Number startOffset) {
    this.startOffset = startOffset;
  }

  public Number getLongTimeStamp() {
    return longTimeStamp;
  }

  public void setLongTimeStamp(Number longTimeStamp) {
    this.longTimeStamp = longTimeStamp;
  }

  /**
   * Turns each Number into its string form and parses that back to int, so both numeric fields
   * must be non-null and print as a whole number in int range; null or 1.5 makes Integer.parseInt
   * throw NumberFormatException. Example: null creationTime, normalizationId 7, null sourceDB and
   * startOffset 3 give 31, 968, 30008, then 930251.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((creationTime == null) ? 0 : creationTime.hashCode());
    result = prime * result + Integer.parseInt(normalizationId + "");
    result = prime * result + ((sourceDB == null) ? 0 : sourceDB.hashCode());
    result = prime * result + Integer.parseInt(startOffset + "");
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null) return false;
    if (getClass() != obj.getClass()) return false;
    MsSqlExecutorKeyDTO other = (MsSqlExecutorKeyDTO) obj;
    if (creationTime == null) {
      if (other.creationTime != null) return false;
    } else if (!creationTime.equals(other.creationTime)) return false;
    // Objects.equals on Number also compares the boxed type, so Integer 7 and Long 7 are unequal
    // here even though they hash the same.
    if (!Objects.equals(normalizationId, other.normalizationId)) return false;
    if (sourceDB == null) {
      if (other.sourceDB != null) return false;
    } else if (!sourceDB.equals(other.sourceDB)) return false;
    if (!Objects.equals(startOffset, other.startOffset)) return false;
    return true;
  }

}
