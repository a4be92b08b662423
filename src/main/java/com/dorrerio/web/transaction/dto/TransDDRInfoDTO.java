/*
 * Carries a start and end time string together with an integer mode, a partition type and an error
 * code and message. Start and end default to "NA", the numbers to 0 and the message to empty.
 * Equality and hashing use only the two time strings, so two instances with the same range are
 * equal whatever their other fields hold.
 */
package com.dorrerio.web.transaction.dto;

import java.util.Objects;

public class TransDDRInfoDTO 
{
  private String ddrStartTime = "NA";
  private String ddrEndTime = "NA";
  private int wan_Env = 0;
  private int partitionType = 0;
  private int errorCode = 0;
  private String errorMessage = "";

  public String getDdrStartTime() {
    return ddrStartTime;
  }

  public void setDdrStartTime(String ddrStartTime) {
    this.ddrStartTime = ddrStartTime;
  }

  public String getDdrEndTime() {
    return ddrEndTime;
  }

  public void setDdrEndTime(String ddrEndTime) {
    this.ddrEndTime = ddrEndTime;
  }

  public int getWan_Env() {
    return wan_Env;
  }

  public void setWan_Env(int wan_Env) {
    this.wan_Env = wan_Env;
  }

  public int getPartitionType() {
    return partitionType;
  }

  public void setPartitionType(int partitionType) {
    this.partitionType = partitionType;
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

  /**
   * Uses the same two fields as equals. Objects.hashCode turns a null time into 0, so nulls do not
   * throw.
   */
  @Override
  public int hashCode() {
    int hash = 5;
    hash = 29 * hash + Objects.hashCode(this.ddrStartTime);
    hash = 29 * hash + Objects.hashCode(this.ddrEndTime);
    return hash;
  }

  /**
   * Ignores wan_Env, partitionType, errorCode and errorMessage; objects with the same start and
   * end compare equal even when one carries an error.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final TransDDRInfoDTO other = (TransDDRInfoDTO) obj;
    if (!Objects.equals(this.ddrStartTime, other.ddrStartTime)) {
      return false;
    }
    if (!Objects.equals(this.ddrEndTime, other.ddrEndTime)) {
      return false;
    }
    return true;
  }

  /**
   * Leaves out errorCode and errorMessage.
   */
  @Override
  public String toString() {
    return "TransDDRInfoDTO{" + "ddrStartTime=" + ddrStartTime + ", ddrEndTime=" + ddrEndTime + ", wan_Env=" + wan_Env + ", partitionType=" + partitionType + '}';
  }
  
}
