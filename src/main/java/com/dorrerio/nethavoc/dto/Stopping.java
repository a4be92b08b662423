/*
 * Wraps a list of Results records that starts empty; the getter returns the live list and the
 * setter replaces it.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class Stopping {
	List<Results> records = new ArrayList<>();

	public List<Results> getRecords() {
		return records;
	}

	public void setRecords(List<Results> records) {
		this.records = records;
	}
	
	
	
}
