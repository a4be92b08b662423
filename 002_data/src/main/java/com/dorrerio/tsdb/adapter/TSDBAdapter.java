package com.dorrerio.tsdb.adapter;

public class TSDBAdapter {
}
