/*
 * Pairs a graph key with a numeric value and orders the pairs by value, ascending, or descending
 * when sortOrderDescend is set; the key plays no part in the ordering.
 */
package com.dorrerio.web.utils;

import pac1.Bean.GraphUniqueKeyDTO;

class SortByValue implements Comparable {

	private GraphUniqueKeyDTO key;
	private double value;
	public boolean sortOrderDescend;

	public GraphUniqueKeyDTO getKey() {
		return key;
	}

	public void setKey(GraphUniqueKeyDTO key) {
		this.key = key;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public boolean isSortOrderDescend() {
		return sortOrderDescend;
	}

	public void setSortOrderDescend(boolean sortOrderDescend) {
		this.sortOrderDescend = sortOrderDescend;
	}

	@Override
	public int compareTo(Object o) {
		// Only the receiver's flag is read and the argument is cast, so a non-SortByValue argument
		// throws ClassCastException; e.g. descending with this at 5 and the other at 8 returns 1,
		// putting 8 first, and a NaN value compares equal to anything.
		if (sortOrderDescend) {
			double value = ((SortByValue) o).getValue();
			if (value > this.value)
				return 1;
			else if (value < this.value)
				return -1;
			else
				return 0;
		} else {
			double value = ((SortByValue) o).getValue();
			if (value < this.value)
				return 1;
			else if (value > this.value)
				return -1;
			else
				return 0;
		}
	}

	@Override
	public String toString() {
		return "Key = " + key + ", Value = " + value;
	}
}
