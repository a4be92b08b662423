/*
 * Holds the metric options for a report request, each with a plain accessor pair. These are a byte
 * option code, a template name, the selected metric sets, a chart flag, a global chart type, an
 * Excel template, a parsed metric option, group metadata and a basedOn list of integers. toString
 * summarises most of them on one line.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.metadata.GroupMetaDataResponse;
import com.dorrerio.webreport.dto.ReportParsedMetricOptionDTO;
import com.dorrerio.webreport.dto.json.ReportSetInfoDTO;

import java.util.ArrayList;

public class MetricOptionDTO {

  /**
   * mOpt is -1 until set, while inChart starts true, so charts are included unless a caller sets
   * it false.
   */
  private byte mOpt = -1;
  private String tName = null;
  private ReportSetInfoDTO[] selMtrData = null;
  private boolean inChart = true;
  private String glbCT = null;
  private String excelTemplate = null;
  private ReportParsedMetricOptionDTO parser = null;
  private GroupMetaDataResponse groupMetaDataRes = null;
  private ArrayList<Integer> basedOn = null;

  /**
   * The setter stores the caller's list reference itself, so later changes made through either
   * reference are visible to both.
   */
  public ArrayList<Integer> getBasedOn() {
    return basedOn;
  }

  public void setBasedOn(ArrayList<Integer> basedOn) {
    this.basedOn = basedOn;
  }

  public byte getmOpt() {
    return mOpt;
  }

  public void setmOpt(byte mOpt) {
    this.mOpt = mOpt;
  }

  public String gettName() {
    return tName;
  }

  public void settName(String tName) {
    this.tName = tName;
  }

  public ReportSetInfoDTO[] getSelMtrData() {
    return selMtrData;
  }

  public void setSelMtrData(ReportSetInfoDTO[] selMtrData) {
    this.selMtrData = selMtrData;
  }

  public boolean isInChart() {
    return inChart;
  }

  public void setInChart(boolean inChart) {
    this.inChart = inChart;
  }

  public String getGlbCT() {
    return glbCT;
  }

  public void setGlbCT(String glbCT) {
    this.glbCT = glbCT;
  }

  public String getExcelTemplate() {
    return excelTemplate;
  }

  public void setExcelTemplate(String excelTemplate) {
    this.excelTemplate = excelTemplate;
  }

  public ReportParsedMetricOptionDTO getParser() {
    return parser;
  }

  public void setParser(ReportParsedMetricOptionDTO parser) {
    this.parser = parser;
  }

  public GroupMetaDataResponse getGroupMetaDataRes() {
    return groupMetaDataRes;
  }

  public void setGroupMetaDataRes(GroupMetaDataResponse groupMetaDataRes) {
    this.groupMetaDataRes = groupMetaDataRes;
  }

  @Override
  public String toString() {
    // excelTemplate and parser are left out of this summary.
    StringBuilder builder = new StringBuilder();
    builder.append("MetricOptionDTO [metricOption=");
    builder.append(mOpt);
    builder.append(",templateName=");
    builder.append(tName);
    if (selMtrData != null) {
      builder.append(",SelMtrData=");
      // Calling toString on an array yields its type and identity hash rather than its elements,
      // so the selected sets appear only as an array reference.
      builder.append(selMtrData.toString());
    }
    builder.append(",IncludeChart=");
    builder.append(inChart);
    builder.append(",globalChartType=");
    builder.append(glbCT);
    builder.append(",groupMetaDataRes=");
    builder.append(groupMetaDataRes);
    builder.append(",basedOn=");
    builder.append(basedOn);
    builder.append("]");
    return builder.toString();
  }
}
