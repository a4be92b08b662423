/*
 * Holds report options: the shwAllDataSam flag, a threshold file name, a nested
 * ReportSettingOptionDTO, the exeSum, con, port and protocol strings and an int column total. Each
 * field has a plain getter and setter with no checks, and the defaults give con an empty string,
 * port "443", protocol "https" and totalCol zero.
 */
package com.dorrerio.webreport.dto.request;

public class StatsOptionDTO 
{
private boolean shwAllDataSam = false;
private String thrshFileName = null;
/**
 * Has no initialiser, so it is null until setRptSet is called.
 */
private ReportSettingOptionDTO rptSet;
private String exeSum = null;
private String con = "";
/**
 * Kept as a String rather than a number, so nothing here checks that the default "443" or any
 * value set later is numeric.
 */
private String port = "443";
private String protocol = "https";
private int totalCol = 0;

public boolean isShwAllDataSam() {
	return shwAllDataSam;
}
public void setShwAllDataSam(boolean shwAllDataSam) {
	this.shwAllDataSam = shwAllDataSam;
}
public String getThrshFileName() {
	return thrshFileName;
}
public void setThrshFileName(String thrshFileName) {
	this.thrshFileName = thrshFileName;
}
public ReportSettingOptionDTO getRptSet() {
	return rptSet;
}
public void setRptSet(ReportSettingOptionDTO rptSet) {
	this.rptSet = rptSet;
}
public String getExeSum() {
	return exeSum;
}
public void setExeSum(String exeSum) {
	this.exeSum = exeSum;
}
public String getCon() {
	return con;
}
public void setCon(String con) {
	this.con = con;
}
public String getPort() {
	return port;
}
public void setPort(String port) {
	this.port = port;
}
public String getProtocol() {
	return protocol;
}
public void setProtocol(String protocol) {
	this.protocol = protocol;
}
public int getTotalCol() {
	return totalCol;
}
public void setTotalCol(int totalCol) {
	this.totalCol = totalCol;
}

/**
 * rptSet goes through StringBuilder.append(Object), which prints "null" when unset and otherwise
 * calls ReportSettingOptionDTO.toString; totalCol is not printed.
 */
@Override
public String toString() {
	StringBuilder builder = new StringBuilder();
	builder.append("StatsOptionDTO [ShowhwAllDataSam=");
	builder.append(shwAllDataSam);
	builder.append(",ThresholdFileName=");
	builder.append(thrshFileName);
	builder.append(",rptSet=");
	builder.append(rptSet);
	builder.append(",ExeSum=");
	builder.append(exeSum);
	builder.append(",Con=");
	builder.append(con);
	builder.append(",Port=");
	builder.append(port);
	builder.append(",Protocol=");
	builder.append(protocol);
	builder.append("]");
	return builder.toString();
}
}
