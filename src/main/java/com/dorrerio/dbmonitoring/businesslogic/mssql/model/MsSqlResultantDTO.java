/*
 * Wraps one SQLTableWithGraphDataDTO as a CommonResponse; the field starts as a fresh instance, so
 * it is non-null unless a caller sets null.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

public class MsSqlResultantDTO extends CommonResponse
{

  private SQLTableWithGraphDataDTO queryData = new SQLTableWithGraphDataDTO();

  public SQLTableWithGraphDataDTO getQueryData() {
    return queryData;
  }

  public void setQueryData(SQLTableWithGraphDataDTO queryData) {
    this.queryData = queryData;
  }

  @Override
  public String toString() {
    return "MsSqlResultantDTO [queryData=" + queryData + "]";
  }

}
