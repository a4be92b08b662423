/*
 * Maps each data kind to a fixed integer code returned by value(); the codes run 0 to 12 in
 * declaration order.
 */
package com.dorrerio.web.utils;

public enum DTypeConstant {
	Avg_Data(0), Min_Data(1), Max_Data(2), Count_Data(3), SumCount(4), SumSquare(5), Summary_Data(6), Percentile(7), SlabCount(8),Category(9),Correlated(10),MetricFilter(11),
	SampleFilter(12);
	
	private int dataFilter;

	private DTypeConstant(int dataFilter) {
		this.dataFilter = dataFilter;
	}

	public int value() {
		return dataFilter;
	}

}
