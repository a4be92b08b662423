/*
 * Returns the results of SQL execution monitoring over a time window. It adds to the common
 * response a list of executor rows, an insertion-ordered map of rows keyed by MsSqlExecutorKeyDTO,
 * an error code and message, and rewind and forward navigation flags. A fresh instance reports
 * code 0 with an empty message, allows rewind but not forward, and has empty, non-null
 * collections.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SqlExecutorResult extends CommonResponse
{
  private String startDateTime = "";
  private String endDateTime = "";
  private int errorCode = 0;
  private String errorMsg="";
  private boolean enableForward=false;
  /**
   * Both collections start empty rather than null, so callers can add to them directly; passing
   * null to a setter removes that guarantee.
   */
  private List<SqlExecutorDTO> sqlExecutorList = new ArrayList<>();
  /**
   * LinkedHashMap iterates in first-insertion order; putting an existing key replaces its value
   * but keeps its original position, and the key type's equals and hashCode decide what counts as
   * the same key.
   */
  private LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> hmSqlExecutionData = new LinkedHashMap<>();
  private boolean enableRewind=true;
  
  public String getStartDateTime() 
  {
    return startDateTime;
  }
  public void setStartDateTime(String startDateTime) 
  {
    this.startDateTime = startDateTime;
  }
  public String getEndDateTime() 
  {
    return endDateTime;
  }
  public void setEndDateTime(String endDateTime) 
  {
    this.endDateTime = endDateTime;
  }
  public LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> getHmSqlExecutionData()
  {
    return hmSqlExecutionData;
  }
  
  public void setHmSqlExecutionData(LinkedHashMap<MsSqlExecutorKeyDTO, SqlExecutorDTO> hmSqlExecutionData) 
  {
    this.hmSqlExecutionData = hmSqlExecutionData;
  }
  public int getErrorCode()
  {
    return errorCode;
  }
  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }
  public String getErrorMsg() {
    return errorMsg;
  }
  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }
  public boolean isEnableRewind() {
	return enableRewind;
  }
  public void setEnableRewind(boolean enableRewind) {
	this.enableRewind = enableRewind;
  }
  public boolean isEnableForward() 
  {
    return enableForward;
  }
  public void setEnableForward(boolean enableForward)
  {
    this.enableForward = enableForward;
  }
  public List<SqlExecutorDTO> getSqlExecutorList() {
    return sqlExecutorList;
  }
  public void setSqlExecutorList(List<SqlExecutorDTO> sqlExecutorList) {
    this.sqlExecutorList = sqlExecutorList;
  }
  /**
   * Omits sqlExecutorList, so in logged output only the map shows the row data.
   */
  @Override
  public String toString() {
    return "SqlExecutorResult [startDateTime=" + startDateTime + ", endDateTime=" + endDateTime + ", errorCode="
        + errorCode + ", errorMsg=" + errorMsg + ", enableForward=" + enableForward + ", hmSqlExecutionData="
        + hmSqlExecutionData + ", enableRewind=" + enableRewind + "]";
  }
  
}
