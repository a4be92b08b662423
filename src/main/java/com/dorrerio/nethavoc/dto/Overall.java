/*
 * Holds a list of CompactResults records that starts empty; setRecords replaces the list reference
 * instead of copying it.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class Overall{

	List<CompactResults> records = new ArrayList<CompactResults>();

	public List<CompactResults> getRecords() {
		return records;
	}

	public void setRecords(List<CompactResults> records) {
		this.records = records;
	}
    
}
