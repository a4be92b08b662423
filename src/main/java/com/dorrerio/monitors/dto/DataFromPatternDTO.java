/*
 * Describes one pattern and the number read from it. updatedValue starts at -1, which marks data
 * that has not been computed yet, and useAsRegex starts false. Plain setters can change every
 * field in any order.
 */
package com.dorrerio.monitors.dto;

public class DataFromPatternDTO {

	private long id;
	/**
	 * Has no initializer, so it is null until setpValue is called.
	 */
	private String pValue;
	/**
	 * Calling setUpdatedValue(-1) puts the object back into the not-yet-computed state.
	 */
	private long updatedValue = -1; 		// Data is not being updated/calculated yet.
	private boolean useAsRegex = false;	// By default not treated as a regex.
	/**
	 * Has no initializer, so it is 0 until set.
	 */
	private long pickIndex; 								// matched index at which data is to pick
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public String getpValue() {
		return pValue;
	}
	public void setpValue(String pValue) {
		this.pValue = pValue;
	}
	public long getUpdatedValue() {
		return updatedValue;
	}
	public void setUpdatedValue(long updatedValue) {
		this.updatedValue = updatedValue;
	}
	public boolean isUseAsRegex() {
		return useAsRegex;
	}
	public void setUseAsRegex(boolean useAsRegex) {
		this.useAsRegex = useAsRegex;
	}
	public long getPickIndex() {
		return pickIndex;
	}
	public void setPickIndex(long pickIndex) {
		this.pickIndex = pickIndex;
	}
	@Override
	public String toString() {
		return "DataFromPatternDTO [id=" + id + ", pValue=" + pValue + ", updatedValue=" + updatedValue
				+ ", useAsRegex=" + useAsRegex + ", pickIndex=" + pickIndex + "]";
	}
}
