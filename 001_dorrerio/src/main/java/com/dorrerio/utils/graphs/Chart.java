package com.dorrerio.utils.graphs;

public class Chart {
}
