/*
 * Holds one measurement's settings for a comparison request (a name, a Duration, an int tr and a
 * parsed metric option). Its toString flattens the first three into a pipe-separated string.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;

public class CompareMsrInfoDTO {

  private String msrName = null;
  private Duration duration = null;
  /**
   * Starts at -1 until setTr is called, and toString prints the number as it is, so an unset value
   * shows as -1.
   */
  private int tr = -1;
  private ReportParsedMetricOptionDTO rptParMetOptDTO = null;

  public String getMsrName() {
    return msrName;
  }

  public void setMsrName(String msrName) {
    this.msrName = msrName;
  }

  public Duration getDuration() {
    return duration;
  }

  public void setDuration(Duration duration) {
    this.duration = duration;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  @Override
  public String toString() {
    // Builds eight pipe-separated fields: name, tr, preset, the literal Absolute, start, an empty
    // field, end, and a trailing empty field. With name m1, tr 5, preset P, st 10 and et 20 the
    // result is m1|5|P|Absolute|10||20|. Duration must be non-null before this is called. A null
    // name prints as null.
    StringBuffer msrInfo = new StringBuffer();
    msrInfo.append(msrName);
    msrInfo.append("|");
    msrInfo.append(tr);
    msrInfo.append("|");
    msrInfo.append(duration.getPreset());
    msrInfo.append("|");
    msrInfo.append("Absolute");
    msrInfo.append("|");
    msrInfo.append(duration.getSt());
    msrInfo.append("|");
    msrInfo.append("");
    msrInfo.append("|");
    msrInfo.append(duration.getEt());
    msrInfo.append("|");
    msrInfo.append("");
    return msrInfo.toString();

  }

  public ReportParsedMetricOptionDTO getRptParMetOptDTO() {
    return rptParMetOptDTO;
  }

  public void setRptParMetOptDTO(ReportParsedMetricOptionDTO rptParMetOptDTO) {
    this.rptParMetOptDTO = rptParMetOptDTO;
  }
}
