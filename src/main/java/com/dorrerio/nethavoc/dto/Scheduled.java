/*
 * Wraps one list of CompactResults in records, which starts empty. getRecords returns that list
 * itself, so callers may append to it in place.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class Scheduled {
	public Scheduled() {
		
	}
	List<CompactResults> records = new ArrayList<CompactResults>();

	public List<CompactResults> getRecords() {
		return records;
	}

	public void setRecords(List<CompactResults> records) {
		this.records = records;
	}
	
	
}
