/*
 * Holds a mutable list of CompactResults records, starting empty; setRecords replaces the list
 * reference outright.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class Failed {
	List<CompactResults> records = new ArrayList<CompactResults>();

	public List<CompactResults> getRecords() {
		return records;
	}

	public void setRecords(List<CompactResults> records) {
		this.records = records;
	}
}
