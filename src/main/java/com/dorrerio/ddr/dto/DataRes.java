/*
 * Pairs a data label with a data value, both held as strings.
 */
package com.dorrerio.ddr.dto;

public class DataRes {

  private String datalabel;
  private String dataValue;

  /**
   * Returns a new instance holding the same two references; since String is immutable, later
   * changes to either object do not affect the other.
   */
  public DataRes copy(){

    DataRes dataRes = new DataRes();
    dataRes.setDatalabel(datalabel);
    dataRes.setDataValue(dataValue);

    return dataRes;
  }

  public String getDatalabel() {
    return datalabel;
  }

  public void setDatalabel(String datalabel) {
    this.datalabel = datalabel;
  }

  public String getDataValue() {
    return dataValue;
  }

  public void setDataValue(String dataValue) {
    this.dataValue = dataValue;
  }
}
