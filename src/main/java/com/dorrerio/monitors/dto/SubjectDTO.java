/*
 * Bean for one subject rule: an id, a path string with name and value strings, a split character,
 * a pick index held as text, and an int mode, with no logic beyond accessors and toString.
 */
package com.dorrerio.monitors.dto;

public class SubjectDTO {
	private int id;
	private String jpath;
	private String jName;
	private String jValue;
	private String splitChar;
	/**
	 * pickIndex is a String here, unlike the int pickIndex in PatternMapping, so any numeric use
	 * needs parsing and handling of null or non-numeric text.
	 */
	private String pickIndex;
    /**
     * id and mode are primitives and read 0 until set.
     */
    private int mode;
	
	public int getMode() {
    return mode;
  }
  public void setMode(int mode) {
    this.mode = mode;
  }
  public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getJpath() {
		return jpath;
	}
	public void setJpath(String jpath) {
		this.jpath = jpath;
	}
	public String getjName() {
		return jName;
	}
	public void setjName(String jName) {
		this.jName = jName;
	}
	public String getjValue() {
		return jValue;
	}
	public void setjValue(String jValue) {
		this.jValue = jValue;
	}
	public String getSplitChar() {
		return splitChar;
	}
	public void setSplitChar(String splitChar) {
		this.splitChar = splitChar;
	}
	public String getPickIndex() {
		return pickIndex;
	}
	public void setPickIndex(String pickIndex) {
		this.pickIndex = pickIndex;
	}
	@Override
	public String toString() {
		return "SubjectDTO [id=" + id + ", jpath=" + jpath + ", jName=" + jName + ", jValue=" + jValue + ", splitChar="
				+ splitChar + ", pickIndex=" + pickIndex + ", mode=" + mode + "]";
	}

	
}
