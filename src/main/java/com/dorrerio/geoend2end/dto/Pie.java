package com.dorrerio.geoend2end.dto;

/**
 * Plain bean of pie display options. Strings are null, booleans false and borderWidth 0 until set.
 */
public class Pie {

	/**
	 * Size is text and is passed on as set, with no check.
	 */
	private String size;

	private DataLabels dataLabels;

	private boolean showInLegend;
	private boolean showCheckbox;
 

	private int borderWidth;

	private String borderColor;

	/**
	 * Set pie size
	 * @param size
	 */
	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Get pie size
	 * @return
	 */
	public String getSize() {
		return this.size;
	}


	/**
	 * Set datalabel to the pie
	 * @param dataLabels
	 */
	public void setDataLabels(DataLabels dataLabels) {
		this.dataLabels = dataLabels;
	}

	/**
	 * get the datalabel to the pie
	 * @return
	 */
	public DataLabels getDataLabels() {
		return this.dataLabels;
	}


	/**
	 * Sets whether to show legend
	 * @param showInLegend
	 */
	public void setShowInLegend(boolean showInLegend) {
		this.showInLegend = showInLegend;
	}

	/**
	 * get whether to show legend
	 * @return
	 */
	public boolean getShowInLegend() {
		return this.showInLegend;
	}

	/**
	 * Set borderWidth
	 * @param borderWidth
	 */
	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	/**
	 * get borderWidth
	 * @return
	 */
	public int getBorderWidth() {
		return this.borderWidth;
	}

	/**
	 * Set border color 
	 * @param borderColor
	 */
	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	/**
	 * Get border color 
	 * @return
	 */
	public String getBorderColor() {
		return this.borderColor;
	}

	/**
	 * Reads the same field as getShowInLegend. Keep both in step if the field changes.
	 */
	public boolean isShowInLegend() {
		return showInLegend;
	}

	/**
	 * showCheckbox has only this is-style getter, with no get form.
	 */
	public boolean isShowCheckbox() {
		return showCheckbox;
	}

	public void setShowCheckbox(boolean showCheckbox) {
		this.showCheckbox = showCheckbox;
	}
	
}
