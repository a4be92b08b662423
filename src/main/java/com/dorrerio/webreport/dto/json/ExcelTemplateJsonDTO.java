/*
 * Describes one cell entry of an Excel report template and the value computed for it, as a bean
 * whose fields are annotated for Gson. Each @SerializedName gives the JSON key, so the wire format
 * uses those short names, not the Java field names. Renaming a Java field therefore leaves the
 * JSON unchanged, while editing an annotation value changes it. The entry holds a sheet position
 * as row and column numbers, identifiers such as group, graph and vector name, and a result as a
 * double, a string and an ordered per-tab map. Setters store values without any check.
 */
package com.dorrerio.webreport.dto.json;

import com.dorrerio.tsdb.dto.data.GraphContext;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import pac1.Bean.Reports.ExcelReportGraphTypeImp;

public class ExcelTemplateJsonDTO implements ExcelReportGraphTypeImp {

  /**
   * The byte fields (this one, percentileNumber, typeOfData, graphType and decimalPlace) hold only
   * -128 to 127. A caller holding an int must cast it, and the cast wraps larger values silently.
   */
  @SerializedName("dt")
  private byte dataType = 0;
  /**
   * -1 is the unset value for row, column, group, graph, percentile number and value index, while
   * the other byte fields start at 0. Gson builds this class through its implicit no-argument
   * constructor, so keys missing from the JSON keep these initial values.
   */
  @SerializedName("rN")
  private int rowNum = -1;
  @SerializedName("cN")
  private int columnNum = -1;
  @SerializedName("pT")
  private String presetTimeInSheet = null;
  @SerializedName("dc")
  private String dc = null;
  /**
   * derivedExp and derivedGraphNum have no initializer, so they start as null and 0 rather than
   * the -1 used by the identifier fields.
   */
  @SerializedName("dE")
  private String derivedExp;
  @SerializedName("dENum")
  private int derivedGraphNum;
  @SerializedName("groId")
  private int groupId = -1;
  @SerializedName("grpId")
  private int graphId = -1;
  @SerializedName("vN")
  private String vecName = null;
  @SerializedName("pN")
  private byte percentileNumber = -1;
  @SerializedName("typData")
  private byte typeOfData = 0;
  @SerializedName("grpTyp")
  private byte graphType = 0;
  @SerializedName("decPlc")
  private byte decimalPlace = 0;
  /**
   * Starts at 0.0, so reading this field alone does not show whether a value was ever set.
   * outPutValStr is kept and printed separately from it.
   */
  @SerializedName("oPval")
  private double outPutValue = 0.0;
  @SerializedName("valIdx")
  private int valueIndex = -1;
  /**
   * Per-tab values keep the order in which tabs were put. Under Gson's default settings, a null
   * map, like any null field, is left out of the serialized JSON.
   */
  @SerializedName("tabWiseData")
  private LinkedHashMap<String, Double> tabWiseData = null;
  @SerializedName("oPStrVal")
  private String outPutValStr = null;
  @SerializedName("gcctx")
  private GraphContext grpContex = null;

  public byte getDataType() {
    return dataType;
  }
  public void setDataType(byte dataType) {
    this.dataType = dataType;
  }
  public int getRowNum() {
    return rowNum;
  }
  public void setRowNum(int rowNum) {
    this.rowNum = rowNum;
  }
  public int getColumnNum() {
    return columnNum;
  }
  public void setColumnNum(int columnNum) {
    this.columnNum = columnNum;
  }
  public String getPresetTimeInSheet() {
    return presetTimeInSheet;
  }
  public void setPresetTimeInSheet(String presetTimeInSheet) {
    this.presetTimeInSheet = presetTimeInSheet;
  }
  public String getDc() {
    return dc;
  }
  public void setDc(String dc) {
    this.dc = dc;
  }
  public String getDerivedExp() {
    return derivedExp;
  }
  public void setDerivedExp(String derivedExp) {
    this.derivedExp = derivedExp;
  }
  public int getDerivedGraphNum() {
    return derivedGraphNum;
  }
  public void setDerivedGraphNum(int derivedGraphNum) {
    this.derivedGraphNum = derivedGraphNum;
  }
  public int getGroupId() {
    return groupId;
  }
  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }
  public int getGraphId() {
    return graphId;
  }
  public void setGraphId(int graphId) {
    this.graphId = graphId;
  }
  public String getVecName() {
    return vecName;
  }
  public void setVecName(String vecName) {
    this.vecName = vecName;
  }
  public byte getPercentileNumber() {
    return percentileNumber;
  }
  public void setPercentileNumber(byte percentileNumber) {
    this.percentileNumber = percentileNumber;
  }
  public byte getTypeOfData() {
    return typeOfData;
  }
  public void setTypeOfData(byte typeOfData) {
    this.typeOfData = typeOfData;
  }
  public byte getGraphType() {
    return graphType;
  }
  public void setGraphType(byte graphType) {
    this.graphType = graphType;
  }
  public byte getDecimalPlace() {
    return decimalPlace;
  }
  public void setDecimalPlace(byte decimalPlace) {
    this.decimalPlace = decimalPlace;
  }
  public double getOutPutValue() {
    return outPutValue;
  }
  
  public GraphContext getGrpContex() {
    return grpContex;
  }
  public void setGrpContex(GraphContext grpContex) {
    this.grpContex = grpContex;
  }
  public void setOutPutValue(double outPutValue) {
    this.outPutValue = outPutValue;
  }
  public int getValueIndex() {
    return valueIndex;
  }
  public void setValueIndex(int valueIndex) {
    this.valueIndex = valueIndex;
  }
  public LinkedHashMap<String, Double> getTabWiseData() {
    return tabWiseData;
  }
  public void setTabWiseData(LinkedHashMap<String, Double> tabWiseData) {
    this.tabWiseData = tabWiseData;
  }
  public String getOutPutValStr() {
    return outPutValStr;
  }
  public void setOutPutValStr(String outPutValStr) {
    this.outPutValStr = outPutValStr;
  }

  /**
   * Prints all nineteen fields, with grpContex placed after decimalPlace rather than last.
   * grpContex and tabWiseData are skipped when null, while null strings print as "null" and bytes
   * print as numbers. A fresh instance begins "ExcelTemplateJsonDTO
   * [DataType=0,rowNum=-1,columnNum=-1,presetTimeInSheet=null".
   */
  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    
    sb.append("ExcelTemplateJsonDTO [");
    sb.append("DataType=");
    sb.append(dataType);
    sb.append(",rowNum=");
    sb.append(rowNum);
    sb.append(",columnNum=");
    sb.append(columnNum);
    sb.append(",presetTimeInSheet=");
    sb.append(presetTimeInSheet);
    sb.append(",dc=");
    sb.append(dc);
    sb.append(",derivedExp=");
    sb.append(derivedExp);
    sb.append(",derivedGraphNum=");
    sb.append(derivedGraphNum);
    sb.append(",groupId=");
    sb.append(groupId);
    sb.append(",graphId=");
    sb.append(graphId);
    sb.append(",vecName=");
    sb.append(vecName);
    sb.append(",percentileNumber=");
    sb.append(percentileNumber);
    sb.append(",typeOfData=");
    sb.append(typeOfData);
    sb.append(",graphType=");
    sb.append(graphType);
    sb.append(",decimalPlace=");
    sb.append(decimalPlace);
    
    if(grpContex != null) {
      sb.append(",grpContex=");
      sb.append(grpContex.toString());
    }
    sb.append(",outPutValue=");
    sb.append(outPutValue);
    sb.append(",valueIndex=");
    sb.append(valueIndex);
    if(tabWiseData != null) {
      sb.append(",tabWiseData=");
      sb.append(tabWiseData.toString());
    }
    sb.append(",outPutValStr=");
    sb.append(outPutValStr);
    sb.append("]");
    
    return sb.toString();
  }
  
}
