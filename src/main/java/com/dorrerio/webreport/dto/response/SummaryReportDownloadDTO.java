/*
 * Carries the header and label strings that a summary report download needs, on top of the fields
 * it inherits from ReportDownloadRequestDTO. Nine private string fields each have a plain getter
 * and setter. The setters store and return the reference unchanged, with no validation, so null
 * values pass straight through. toString renders those nine fields in a fixed order for logging.
 */
package com.dorrerio.webreport.dto.response;

public class SummaryReportDownloadDTO extends ReportDownloadRequestDTO{

	/**
	 * Each of these header fields starts null and stays null until its setter runs, so code that
	 * formats headers must handle null for any header the caller did not set.
	 */
	private String strObjectNameHeader = null;
	private String strTransactionNameHeader = null;
	private String headersforExtraReportSet = null;
	private String summaryReportTableHeadingLine = null;
	private String presetNameList = null;
	private String overallTransactionErrorCodeHeader = null;
	private String detailedTransactionErrorCodeHeader = null;
	private String testSummaryHeader = null;
	/**
	 * filterData has no explicit initializer, but as an instance field it still defaults to null,
	 * so it behaves the same as the fields above.
	 */
	private String filterData;

	public String getTestSummaryHeader() {
		return testSummaryHeader;
	}
	public void setTestSummaryHeader(String testSummaryHeader) {
		this.testSummaryHeader = testSummaryHeader;
	}
	public String getFilterData() {
		return filterData;
	}
	public void setFilterData(String filterData) {
		this.filterData = filterData;
	}
	public String getStrObjectNameHeader() {
		return strObjectNameHeader;
	}
	public void setStrObjectNameHeader(String strObjectNameHeader) {
		this.strObjectNameHeader = strObjectNameHeader;
	}
	public String getStrTransactionNameHeader() {
		return strTransactionNameHeader;
	}
	public void setStrTransactionNameHeader(String strTransactionNameHeader) {
		this.strTransactionNameHeader = strTransactionNameHeader;
	}
	public String getHeadersforExtraReportSet() {
		return headersforExtraReportSet;
	}
	public void setHeadersforExtraReportSet(String headersforExtraReportSet) {
		this.headersforExtraReportSet = headersforExtraReportSet;
	}
	public String getSummaryReportTableHeadingLine() {
		return summaryReportTableHeadingLine;
	}
	public void setSummaryReportTableHeadingLine(String summaryReportTableHeadingLine) {
		this.summaryReportTableHeadingLine = summaryReportTableHeadingLine;
	}
	public String getPresetNameList() {
		return presetNameList;
	}
	public void setPresetNameList(String presetNameList) {
		this.presetNameList = presetNameList;
	}
	public String getOverallTransactionErrorCodeHeader() {
		return overallTransactionErrorCodeHeader;
	}
	public void setOverallTransactionErrorCodeHeader(String overallTransactionErrorCodeHeader) {
		this.overallTransactionErrorCodeHeader = overallTransactionErrorCodeHeader;
	}
	public String getDetailedTransactionErrorCodeHeader() {
		return detailedTransactionErrorCodeHeader;
	}
	public void setDetailedTransactionErrorCodeHeader(String detailedTransactionErrorCodeHeader) {
		this.detailedTransactionErrorCodeHeader = detailedTransactionErrorCodeHeader;
	}
	@Override
	public String toString() {
		// Builds a bracketed name=value list of this class's nine fields only; inherited fields
		// are left out because super.toString() is never called. StringBuilder.append writes a
		// null field as the text null, so with only testSummaryHeader set to "T" the output ends
		// with testSummaryHeader=T, filterData=null]. The class-name prefix is a literal, so a
		// subclass instance prints the same prefix.
		StringBuilder builder = new StringBuilder();
		builder.append("SummaryReportDownloadDTO [strObjectNameHeader=");
		builder.append(strObjectNameHeader);
		builder.append(", strTransactionNameHeader=");
		builder.append(strTransactionNameHeader);
		builder.append(", headersforExtraReportSet=");
		builder.append(headersforExtraReportSet);
		builder.append(", summaryReportTableHeadingLine=");
		builder.append(summaryReportTableHeadingLine);
		builder.append(", presetNameList=");
		builder.append(presetNameList);
		builder.append(", overallTransactionErrorCodeHeader=");
		builder.append(overallTransactionErrorCodeHeader);
		builder.append(", detailedTransactionErrorCodeHeader=");
		builder.append(detailedTransactionErrorCodeHeader);
		builder.append(", testSummaryHeader=");
		builder.append(testSummaryHeader);
		builder.append(", filterData=");
		builder.append(filterData);
		builder.append("]");
		return builder.toString();
	}
}
