/*
 * Carries the data for one download: output type, title and subtitle texts, a time zone, a header
 * list and a list of String-array rows, plus column widths, columns to skip and a parameter list.
 * It also holds a tsdb Cctx and two int fields, testRun and tr. Nothing is converted or validated
 * here; every setter stores what it is given and toString reports the fields for logging.
 */
package com.dorrerio.web.dto;

import java.util.ArrayList;
import java.util.Arrays;

public class DownloadRequest {
  /**
   * Fully qualified because it is com.dorrerio.tsdb.dto.data.Cctx, a different type from the Cctx
   * in this package.
   */
  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private int testRun;
  private int tr;
  private String type;//csv/pdf
  private String skipColumn;//Comma separated column indexes (e.g. 0,1,2,3)
  /**
   * rowData and header start as empty lists, so their getters return non-null until a setter
   * passes null. Each row is its own String array, and nothing checks that row lengths match the
   * header size.
   */
  private ArrayList<String[]> rowData = new ArrayList<String[]>();//dynamic no. of rows
  private ArrayList<String> header = new ArrayList<String>();//dynamic no. of cols
  private String title;
  /**
   * lowerPanelTitle starts non-null, while subTitle and timeZone start null.
   */
  private String lowerPanelTitle = "";
  private String subTitle = null; // Subheading used to differentiate table data.
  private String timeZone = null; // Time zone for displayed times.
  private int  noOfRowConsiderAsHeader; // Number of rows in rowData considered as header
  /**
   * colWidthinPct and arrParaList start null, and their getters return the stored array and list
   * themselves.
   */
  private int[] colWidthinPct;
  private String forReport;
  private ArrayList<String[]> arrParaList;//param list
  public String getSubTitle() {
    return subTitle;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public String getForReport() {
    return forReport;
  }

  public void setForReport(String forReport) {
    this.forReport = forReport;
  }
 
  public com.dorrerio.tsdb.dto.data.Cctx getCctx() {
    return cctx;
  }
  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) {
    this.cctx = cctx;
  }
  public int getTestRun() {
    return testRun;
  }
  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }
  public String getType() {
    return type;
  }
  public void setType(String type) {
    this.type = type;
  }
  public String getSkipColumn() {
    return skipColumn;
  }
  public void setSkipColumn(String skipColumn) {
    this.skipColumn = skipColumn;
  }
  /**
   * Returns the live list, so rows added through it change this request directly.
   */
  public ArrayList<String[]> getRowData() {
    return rowData;
  }
  public void setRowData(ArrayList<String[]> rowData) {
    this.rowData = rowData;
  }
  public ArrayList<String> getHeader() {
    return header;
  }
  public void setHeader(ArrayList<String> header) {
    this.header = header;
  }
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }
  
  public int[] getColWidthinPct() {
    return colWidthinPct;
  }
  public void setColWidthinPct(int[] colWidthinPct) {
    this.colWidthinPct = colWidthinPct;
  }
  
  public int getTr() {
    return tr;
  }
  public void setTr(int tr) {
    this.tr = tr;
  }
  public String getLowerPanelTitle() {
    return lowerPanelTitle;
  }
  public void setLowerPanelTitle(String lowerPanelTitle) {
    this.lowerPanelTitle = lowerPanelTitle;
  }
  
  public ArrayList<String[]> getArrParaList() {
    return arrParaList;
  }
  public void setArrParaList(ArrayList<String[]> arrParaList) {
    this.arrParaList = arrParaList;
  }
  
  
  public String getTimeZone() {
    return timeZone;
  }
  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }
  
  public int getNoOfRowConsiderAsHeader() {
    return noOfRowConsiderAsHeader;
  }
  public void setNoOfRowConsiderAsHeader(int noOfRowConsiderAsHeader) {
    this.noOfRowConsiderAsHeader = noOfRowConsiderAsHeader;
  }
  @Override
  public String toString() {
    // colWidthinPct prints through Arrays.toString, while rowData and arrParaList print through
    // ArrayList's toString, so each String[] row shows as its array identity rather than its
    // contents.
    StringBuilder builder = new StringBuilder();
    builder.append("DownloadRequest [cctx=");
    builder.append(cctx);
    builder.append(", testRun=");
    builder.append(testRun);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", type=");
    builder.append(type);
    builder.append(", skipColumn=");
    builder.append(skipColumn);
    builder.append(", rowData=");
    builder.append(rowData);
    builder.append(", header=");
    builder.append(header);
    builder.append(", title=");
    builder.append(title);
    builder.append(", lowerPanelTitle=");
    builder.append(lowerPanelTitle);
    builder.append(", colWidthinPct=");
    builder.append(Arrays.toString(colWidthinPct));
    builder.append(", arrParaList=");
    builder.append(arrParaList);
    builder.append(", forReport=");
    builder.append(forReport);
    builder.append(", timeZone=");
    builder.append(timeZone);
    builder.append(", noOfRowConsiderAsHeader=");
    builder.append(noOfRowConsiderAsHeader);
    builder.append("]");
    return builder.toString();
  }

}
