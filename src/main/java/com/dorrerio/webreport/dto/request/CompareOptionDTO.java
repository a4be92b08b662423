/*
 * Collects the options for a comparison request through plain accessors: an array of
 * per-measurement settings, a data value, three flags, note data, the base and compare measurement
 * names, and a compare type. toString joins most of them into one summary line.
 */
package com.dorrerio.webreport.dto.request;

import java.util.Arrays;

public class CompareOptionDTO {

  /**
   * Null until set, and toString prints it only when it is non-null.
   */
  private CompareMsrInfoDTO[] msrInfo = null;
  private int dataVal = 0;
  private boolean trend = false;
  private boolean generators = false;
  private boolean vecMapp = false;
  /**
   * These three fields have package access rather than private, so classes in this package can
   * read and write them directly as well as through the accessors.
   */
  Object compareNoteData = null;
  String baseMeasurement = null;
  String compareMeasurement = null;
  

  public String getBaseMeasurement() {
    return baseMeasurement;
  }

  public void setBaseMeasurement(String baseMeasurement) {
    this.baseMeasurement = baseMeasurement;
  }

  public String getCompareMeasurement() {
    return compareMeasurement;
  }

  public void setCompareMeasurement(String compareMeasurement) {
    this.compareMeasurement = compareMeasurement;
  }
  
  public Object getCompareNoteData() {
    return compareNoteData;
  }

  public void setCompareNoteData(Object compareNoteData) {
    this.compareNoteData = compareNoteData;
  }

  public CompareMsrInfoDTO[] getMsrInfo() {
    return msrInfo;
  }

  public void setMsrInfo(CompareMsrInfoDTO[] msrInfo) {
    this.msrInfo = msrInfo;
  }

  public int getDataVal() {
    return dataVal;
  }

  public void setDataVal(int dataVal) {
    this.dataVal = dataVal;
  }

  public boolean isTrend() {
    return trend;
  }

  public void setTrend(boolean trend) {
    this.trend = trend;
  }

  public boolean isGenerators() {
    return generators;
  }

  public void setGenerators(boolean generators) {
    this.generators = generators;
  }

  public boolean isVecMapp() {
    return vecMapp;
  }

  public void setVecMapp(boolean vecMapp) {
    this.vecMapp = vecMapp;
  }

  @Override
  public String toString() {
    StringBuilder builder=new StringBuilder();
    // When msrInfo is null the CompareOptionDTO [MsrInfo= prefix is skipped as well, so the output
    // begins with ,DataValue= but still ends with ]. Arrays.toString calls each element's
    // toString, so every non-null element needs its duration set.
    if(msrInfo !=null){
    builder.append("CompareOptionDTO [MsrInfo=");
    builder.append(Arrays.toString(msrInfo));
    }
    builder.append(",DataValue=");
    builder.append(dataVal);
    builder.append(",Trend=");
    builder.append(trend);
    builder.append(",Generators=");
    builder.append(generators);
    builder.append(",VecMapp=");
    builder.append(vecMapp);
    builder.append(",compareNoteData=");
    builder.append(compareNoteData);
    builder.append(",baseMeasurement=");
    builder.append(baseMeasurement);
    builder.append(",compareMeasurement=");
    builder.append(compareMeasurement);
    builder.append("]");
    return builder.toString();
  }

  /**
   * Declared after toString and left out of its output.
   */
  private String compareType;

  public String getCompareType() {
    return compareType;
  }

  public void setCompareType(String compareType) {
    this.compareType = compareType;
  }

}
