package com.dorrerio.tsdb.adapter;

public class CavMainAdapter {
}
