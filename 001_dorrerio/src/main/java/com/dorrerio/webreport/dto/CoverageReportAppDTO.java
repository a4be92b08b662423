package com.dorrerio.webreport.dto;

/** One application of the coverage application list file. */
public class CoverageReportAppDTO {

}
