package com.dorrerio.webreport.dto.response;

public class CompareReportChartImageInfoDTO {
}
