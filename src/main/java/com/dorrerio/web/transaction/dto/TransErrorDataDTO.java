/*
 * Wraps error chart data for transactions: a map from a string key to a list of named error
 * series, a chart DDR info object, and a top-N count, plus an error code and message. Equality and
 * hashing use only the chart map, the DDR info and the top-N value, so two results with the same
 * data are equal even when their errors differ. The map keeps insertion order for reading, but
 * Map.equals does not compare order.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Objects;

public class TransErrorDataDTO extends BaseResponse
{
  private int errorCode = 0;
  private String errorMessage = null;
  /**
   * Declared without private, so other classes in this package can read and replace it directly as
   * well as through its getter and setter.
   */
  LinkedHashMap<String, ArrayList<TransErrorsInfo>> chartDataMap = null;
  private ChartDDRDTO chartDDRInfo = null;
  /**
   * -1 marks that no top-N limit was set.
   */
  private int topNVal = -1;

  public int getTopNVal() {
    return topNVal;
  }

  public void setTopNVal(int topNVal) {
    this.topNVal = topNVal;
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

  public LinkedHashMap<String, ArrayList<TransErrorsInfo>> getChartDataMap() {
    return chartDataMap;
  }

  public void setChartDataMap(LinkedHashMap<String, ArrayList<TransErrorsInfo>> chartDataMap) {
    this.chartDataMap = chartDataMap;
  }

  public ChartDDRDTO getChartDDRInfo() {
    return chartDDRInfo;
  }

  public void setChartDDRInfo(ChartDDRDTO chartDDRInfo) {
    this.chartDDRInfo = chartDDRInfo;
  }

  /**
   * With both references null and topNVal at its default of -1, the steps give 7, then 497, then
   * 35287, then 71 * 35287 - 1 = 2505376.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 71 * hash + Objects.hashCode(this.chartDataMap);
    hash = 71 * hash + Objects.hashCode(this.chartDDRInfo);
    hash = 71 * hash + this.topNVal;
    return hash;
  }

  /**
   * The cheap int comparison runs before the map and DDR comparisons. The map check calls equals
   * on every TransErrorsInfo in each list, and the result also depends on how ChartDDRDTO defines
   * equals.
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
    final TransErrorDataDTO other = (TransErrorDataDTO) obj;
    if (this.topNVal != other.topNVal) {
      return false;
    }
    if (!Objects.equals(this.chartDataMap, other.chartDataMap)) {
      return false;
    }
    if (!Objects.equals(this.chartDDRInfo, other.chartDDRInfo)) {
      return false;
    }
    return true;
  }

  @Override
  public String toString() {
    return "TransErrorDataDTO{" + "errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", chartDataMap=" + chartDataMap + ", chartDDRInfo=" + chartDDRInfo + ", topNVal=" + topNVal + '}';
  }

  
}
