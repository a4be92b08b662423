package com.dorrerio.webreport.dto.response;

/** Chart image details of one compare measurement in a report response. */
public class CompareReportChartImageInfoDTO {
}
