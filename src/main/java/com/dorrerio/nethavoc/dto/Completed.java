package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * getRecords returns the live list, so adding to it changes this object.
 */
public class Completed {
	List<CompactResults> records = new ArrayList<CompactResults>();

	/**
	 * @return the records
	 */
	public List<CompactResults> getRecords() {
		return records;
	}

	/**
	 * @param records
	 *            the records to set
	 */
	public void setRecords(List<CompactResults> records) {
		this.records = records;
	}
	

}
