package com.dorrerio.tsdb.dto.db;

public class QueryDTO {
}
