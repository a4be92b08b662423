package com.dorrerio.webreport.dto.request;

/** Compare chart image settings of a report request (carried with the request). */
public class CompareChartImageRequestDTO {
}
