package com.dorrerio.tsdb.dto.db;

public class FilterDTO {
}
