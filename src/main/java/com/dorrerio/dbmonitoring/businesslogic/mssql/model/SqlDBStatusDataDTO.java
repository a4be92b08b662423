/*
 * Holds one sample of database storage status: a timestamp, database-level size and state figures
 * in megabytes, and file or tablespace details such as byte and block counts and autoextend
 * limits. It is a plain bean with paired getters and setters and no validation or derived values.
 * So percentageUsed and freeMb hold whatever the filler sets, and they are not kept in step with
 * totalMb or usedMb.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import javax.persistence.Transient;

public class SqlDBStatusDataDTO 
{
  /**
   * Numeric sample time kept as a primitive long, so an unset instance reports 0 rather than null.
   */
  private long timestamp;
  @Transient
  private String lpstimestamp;
  private String dbName ;
  private String status ;
  /**
   * The double sizes default to 0.0, so an unfilled value cannot be told apart from a real zero.
   */
  private double totalMb;
  private double usedMb;
  private double freeMb;
  private String growthInc ;
  private String recovery ;
  private String dataType ;
  private double percentageUsed;
  private String fileName ;
  private String tableSpaceName;
  /**
   * Byte, block and limit counts use the Long wrapper, so they stay null until set, and callers
   * that unbox them must check first.
   */
  private Long bytes;
  private Long blocks;
  private String autoExtensible;
  private Long maxBytes;
  private Long maxBlocks;
  private Long incrementBy;
  private Long userBytes;
  private Long userBlocks;
  private String onlineStatus;
 
  
  public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
  
  public String getLpstimestamp() {
		return lpstimestamp;
	}

	public void setLpstimestamp(String lpstimestamp) {
		this.lpstimestamp = lpstimestamp;
	}
  public double getPercentageUsed() {
		return percentageUsed;
	}

	public void setPercentageUsed(double percentageUsed) {
		this.percentageUsed = percentageUsed;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTableSpaceName() {
		return tableSpaceName;
	}

	public void setTableSpaceName(String tableSpaceName) {
		this.tableSpaceName = tableSpaceName;
	}

	public Long getBytes() {
		return bytes;
	}

	public void setBytes(Long bytes) {
		this.bytes = bytes;
	}

	public Long getBlocks() {
		return blocks;
	}

	public void setBlocks(Long blocks) {
		this.blocks = blocks;
	}

	public String getAutoExtensible() {
		return autoExtensible;
	}

	public void setAutoExtensible(String autoExtensible) {
		this.autoExtensible = autoExtensible;
	}

	public Long getMaxBytes() {
		return maxBytes;
	}

	public void setMaxBytes(Long maxBytes) {
		this.maxBytes = maxBytes;
	}

	public Long getMaxBlocks() {
		return maxBlocks;
	}

	public void setMaxBlocks(Long maxBlocks) {
		this.maxBlocks = maxBlocks;
	}

	public Long getIncrementBy() {
		return incrementBy;
	}

	public void setIncrementBy(Long incrementBy) {
		this.incrementBy = incrementBy;
	}

	public Long getUserBytes() {
		return userBytes;
	}

	public void setUserBytes(Long userBytes) {
		this.userBytes = userBytes;
	}

	public Long getUserBlocks() {
		return userBlocks;
	}

	public void setUserBlocks(Long userBlocks) {
		this.userBlocks = userBlocks;
	}

	public String getOnlineStatus() {
		return onlineStatus;
	}

	public void setOnlineStatus(String onlineStatus) {
		this.onlineStatus = onlineStatus;
	}

	
  public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}
	
  public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

  public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

  public double getTotalMb() {
		return totalMb;
	}

	public void setTotalMb(double totalMb) {
		this.totalMb = totalMb;
	}

  public double getUsedMb() {
		return usedMb;
	}

	public void setUsedMb(double usedMb) {
		this.usedMb = usedMb;
	}

  public double getFreeMb() {
		return freeMb;
	}

	public void setFreeMb(double freeMb) {
		this.freeMb = freeMb;
	}

  public String getGrowthInc() {
		return growthInc;
	}

	public void setGrowthInc(String growthInc) {
		this.growthInc = growthInc;
	}

  public String getRecovery() {
		return recovery;
	}

	public void setRecovery(String recovery) {
		this.recovery = recovery;
	}

  /**
   * Prints only the timestamp and database-level fields, and leaves out lpstimestamp and the file,
   * tablespace and storage fields; dataType appears under the label dbType.
   */
  @Override
  public String toString() 
  {
    return "SqlDBStatusDataDTO [timestamp=" + timestamp
    		+ ",dbName=" + dbName + ", status=" + status + ", totalMb=" + totalMb + ", usedMb=" + usedMb + ", freeMb=" + freeMb + ", growthInc=" + growthInc
        + ", recovery=" + recovery + ", dbType=" + dataType + "]";
  }
  

}
