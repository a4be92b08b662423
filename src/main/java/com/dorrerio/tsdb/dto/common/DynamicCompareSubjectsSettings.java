package com.dorrerio.tsdb.dto.common;

public class DynamicCompareSubjectsSettings {
}
