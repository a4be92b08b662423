package com.dorrerio.tsdb.dto.common;

public class LayoutRowCol {
}
