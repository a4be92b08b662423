package com.dorrerio.webreport.dto.request;

public class CompareChartImageRequestDTO {
}
