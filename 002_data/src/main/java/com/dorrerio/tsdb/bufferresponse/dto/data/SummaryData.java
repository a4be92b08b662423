package com.dorrerio.tsdb.bufferresponse.dto.data;

public class SummaryData {
}
