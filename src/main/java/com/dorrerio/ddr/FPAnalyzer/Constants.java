/*
 * Static tuning values; K sets the k-means cluster count.
 */
package com.dorrerio.ddr.FPAnalyzer;

public class Constants {
	public static int N = 10;
    public static int K = 5;
}
