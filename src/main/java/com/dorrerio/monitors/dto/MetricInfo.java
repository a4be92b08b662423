/*
 * Describes one metric and renders it as pipe-separated text. createGraphData builds a graph line
 * that starts with the graph field and ends with a newline. getData builds a line for SNMP from
 * the oid, data type, relation and formula fields. Both methods read the same fields and use the
 * separator "|". Fields start with placeholder values such as "NA", "-1" and "0", so an unset
 * metric still yields a line with every column present.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.monitors.constants.MonCustContants;

import java.util.ArrayList;

import pac1.Bean.Log;

public class MetricInfo {

  private String graph = "Graph";
  private String graphNm = "";
  /**
   * Written as the third column, and also appended to the derived-formula reference that
   * createGraphData puts into f3.
   */
  private int gId;
  private String gT = "scalar";
  private String dT = "times"; // Data type
  private int gI;
  private String fL = "NA";
  private String nV = "0";
  private String gS = "NA";
  private String pI = "-1"; // Primary measure index
  private String pDI = "-1";
  private String f2 = "NA";
  private String f3 = "NA";
  private String gD = "NA"; // Graph description
  private String dC = "";
  private String unit = "";
  /**
   * Starts as an empty list, and neither createGraphData nor getData reads it.
   */
  private ArrayList<GDFMetricConfDepComp> depMConf = new ArrayList<>();


  /**
   * The column separator shared by createGraphData and getData. It has a getter but no setter, so
   * it stays "|".
   */
  private String seperator = "|";
  /**
   * Read only by toString; createGraphData writes a literal "\n" instead.
   */
  private String newLine = "\n";

  private String oid = "";
  private String rel = "cumulative"; // cumulative or differential
  private String fVal = "";

  /**
   * This method is used for creating graph details
   * @return graph line for the gdf
   */
  public String createGraphData() {

    StringBuilder graphData = new StringBuilder();
    
    // Appends the unit to graphNm in place, so the field itself changes and each further call adds
    // "(unit)" again. Example: graphNm "Heap" with unit "MB" becomes "Heap(MB)".
    if (!unit.equals(""))
      graphNm = graphNm + "(" + unit + ")";
    
    // A blank or whitespace-only description is written as "NA", so the last column is never
    // empty. gD must not be null, or trim throws.
    if(gD.trim().equals(""))
      gD = "NA";

    // Replace the derived formula placeholder with the graph id based one
    if (!f3.equals("NA") && !f3.equals("") && f3.contains(MonCustContants.DERIVED_FORMULA_METRIC))
      f3 = f3.replaceAll(MonCustContants.DERIVED_FORMULA_METRIC, MonCustContants.DERIVED_FORMULA_REPLACE_BY_G + gId);

    // f3 has by now had each match of DERIVED_FORMULA_METRIC, read as a regular expression,
    // replaced with DERIVED_FORMULA_REPLACE_BY_G followed by gId. The 14 columns are
    // graph|graphNm|gId|gT|dT|gI|fL|nV|gS|pI|pDI|f2|f3|gD. With graphNm "Heap(MB)", gId 3 and the
    // other defaults, the line is "Graph|Heap(MB)|3|scalar|times|0|NA|0|NA|-1|-1|NA|NA|NA" plus a
    // newline.
    graphData = graphData.append(graph).append(seperator).append(graphNm).append(seperator).append(gId).append(seperator)
        .append(gT).append(seperator).append(dT).append(seperator).append(gI).append(seperator).append(fL)
        .append(seperator).append(nV).append(seperator).append(gS).append(seperator).append(pI)
        .append(seperator).append(pDI).append(seperator).append(f2).append(seperator).append(f3)
        .append(seperator).append(gD).append("\n");
    // Logs the full line on every call through Log.debugLogAlways, tagged with this class and
    // method name.
    Log.debugLogAlways("MetricInfo", "createGraphData", "", "", "Graph Data - Graph Details - " + graphData.toString());
    return graphData.toString();
  }

  public String getGraph() {
    return graph;
  }

  public void setGraph(String graph) {
    this.graph = graph;
  }

  public String getGraphNm() {
    return graphNm;
  }

  public void setGraphNm(String graphNm) {
    this.graphNm = graphNm;
  }

  // Getter for graph Id
  public int getgId() {
    return gId;
  }

  // Setter for graph ID
  public void setgId(int gId) {
    this.gId = gId;
  }

  // Getter for graph type
  public String getgT() {
    return gT;
  }

  // Setter for graph type
  public void setgT(String gT) {
    this.gT = gT;
  }

  public String getdT() {
    return dT;
  }

  public void setdT(String dT) {
    this.dT = dT;
  }

  public int getgI() {
    return gI;
  }

  public void setgI(int gI) {
    this.gI = gI;
  }

  public String getfL() {
    return fL;
  }

  public void setfL(String fL) {
    this.fL = fL;
  }

  public String getnV() {
    return nV;
  }

  public void setnV(String nV) {
    this.nV = nV;
  }

  public String getgS() {
    return gS;
  }

  public void setgS(String gS) {
    this.gS = gS;
  }

  public String getpI() {
    return pI;
  }

  public void setpI(String pI) {
    this.pI = pI;
  }

  public String getpDI() {
    return pDI;
  }

  public void setpDI(String pDI) {
    this.pDI = pDI;
  }

  public String getF2() {
    return f2;
  }

  public void setF2(String f2) {
    this.f2 = f2;
  }

  public String getF3() {
    return f3;
  }

  public void setF3(String f3) {
    this.f3 = f3;
  }

  public String getgD() {
    return gD;
  }

  public void setgD(String gD) {
    this.gD = gD;
  }

  public String getdC() {
    return dC;
  }

  public void setdC(String dC) {
    this.dC = dC;
  }

  public String getUnit() {
    return unit;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public String getOid() {
    return oid;
  }

  public void setOid(String oid) {
    this.oid = oid;
  }

  public String getRel() {
    return rel;
  }

  public void setRel(String rel) {
    this.rel = rel;
  }

  public String getfVal() {
    return fVal;
  }

  public void setfVal(String fVal) {
    this.fVal = fVal;
  }

  public ArrayList<GDFMetricConfDepComp> getDepMConf() {
    return depMConf;
  }

  public void setDepMConf(ArrayList<GDFMetricConfDepComp> depMConf) {
    this.depMConf = depMConf;
  }

  public String getSeperator() {
    return seperator;
  }

  // SNMP management monitor data
  public String getData() {
    // Builds 13 columns: oid|dT|rel|fL|fVal, then six fixed "NA" columns, then graphNm|gD, with no
    // trailing newline. Example: oid "1.2.3", graphNm "Ping" and the defaults give
    // "1.2.3|times|cumulative|NA||NA|NA|NA|NA|NA|NA|Ping|NA". The default empty fVal leaves an
    // empty fifth column.
    StringBuilder builder = new StringBuilder();
    builder.append(oid);
    builder.append(seperator);
    builder.append(dT);
    builder.append(seperator);
    builder.append(rel);
    builder.append(seperator);
    builder.append(fL);
    builder.append(seperator);
    builder.append(fVal);
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    builder.append("NA");
    builder.append(seperator);
    // graphNm carries the "(unit)" suffix only if createGraphData has already run, since that
    // method is what appends it.
    builder.append(graphNm);
    builder.append(seperator);
    // gD is not blank-checked here, unlike in createGraphData, so an empty description gives an
    // empty last column.
    builder.append(gD);

    return builder.toString();
  }
  
  @Override
  public String toString() {
    // Prints the newLine field as a raw line break, so the result spans two lines.
    return "MetricInfo [graph=" + graph + ", graphNm=" + graphNm + ", gId=" + gId + ", gT=" + gT + ", dT=" + dT +
        ", gI=" + gI + ", fL=" + fL + ", nV=" + nV + ", gS=" + gS + ", pI=" + pI + ", pDI=" + pDI + ", f2=" 
        + f2 + ", f3=" + f3 + ", gD=" + gD + ", dC=" + dC + ", unit=" + unit + ", depMConf=" + depMConf +
        ", seperator=" + seperator + ", newLine=" + newLine + ", oid=" + oid + ", rel=" + rel + ", fVal=" + fVal + "]";
  }
}
