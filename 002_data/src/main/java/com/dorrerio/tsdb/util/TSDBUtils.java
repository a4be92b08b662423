package com.dorrerio.tsdb.util;

public class TSDBUtils {
}
