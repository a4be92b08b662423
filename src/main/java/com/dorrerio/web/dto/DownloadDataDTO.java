/*
 * Carries a tabular download request: who asks, for which test run and product, the download type,
 * a report title, header names, row data and column options. The three list fields start as empty
 * lists, so readers can iterate them without a null check unless a setter has replaced one with
 * null. colWidth and the string fields start as null. toString prints every field for logging.
 */
package com.dorrerio.web.dto;

import java.util.ArrayList;

public class DownloadDataDTO {
	private String userName;
	private String testRun;
	private String productName;
	private String clientconnectionkey;
	private String downloadType;
	/**
	 * Holds column numbers as Integer objects; this class does not check them against the header
	 * or row sizes.
	 */
	private ArrayList<Integer> skipColumn = new ArrayList<>();
	/**
	 * Each row is a String array, and nothing here requires the rows to have the same length as
	 * the header.
	 */
	private ArrayList<String[]> rowData = new ArrayList<>();
	private ArrayList<String> header = new ArrayList<>();
	private String reportTitle;
	private String[] colWidth;
	
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTestRun() {
		return testRun;
	}

	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getClientconnectionkey() {
		return clientconnectionkey;
	}

	public void setClientconnectionkey(String clientconnectionkey) {
		this.clientconnectionkey = clientconnectionkey;
	}

	public String getDownloadType() {
		return downloadType;
	}

	public void setDownloadType(String downloadType) {
		this.downloadType = downloadType;
	}

	/**
	 * Returns the stored list itself, so adding rows through the returned list changes this
	 * request.
	 */
	public ArrayList<String[]> getRowData() {
		return rowData;
	}

	public void setRowData(ArrayList<String[]> rowData) {
		this.rowData = rowData;
	}
	
	public ArrayList<Integer> getSkipColumn() {
		return skipColumn;
	}

	public void setSkipColumn(ArrayList<Integer> skipColumn) {
		this.skipColumn = skipColumn;
	}

	public ArrayList<String> getHeader() {
		return header;
	}

	public void setHeader(ArrayList<String> header) {
		this.header = header;
	}
	
	public String getReportTitle() {
		return reportTitle;
	}

	public void setReportTitle(String reportTitle) {
		this.reportTitle = reportTitle;
	}	
	
	public String[] getColWidth() {
		return colWidth;
	}

	public void setColWidth(String[] colWidth) {
		this.colWidth = colWidth;
	}

	/**
	 * Prints rowData in full, so the string's length grows with the number of rows.
	 */
	@Override
	public String toString() {
		return "DownloadDataDTO [userName=" + userName + ", testRun=" + testRun + ", productName=" + productName + ", clientconnectionkey=" + clientconnectionkey + ", downloadType=" + downloadType 
				+ ", skipColumn=" + skipColumn + ", rowData=" + rowData + ", header=" + header + ", reportTitle=" + reportTitle + ", colWidth=" + colWidth  + "]";
	}
	
}
