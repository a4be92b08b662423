package com.dorrerio.geoend2end.dto;

/**This class is define font style*/
public class ItemStyle {

	/**
	 * Both start null. Setters store any string as given, with no check.
	 */
	private String fontWeight;
	private String textOverflow;
	
	/**this is use to set font weight
	 * @param String fontWeight */
	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}
	/**this is use to get font weight
	 * @return String fontWeight */
	public String getFontWeight() {
		return fontWeight;
	}
	/**this is use to set text overFlow
	 * @param String textOverflow */
	public void setTextOverflow(String textOverflow) {
		this.textOverflow = textOverflow;
	}
	/**this is use to get text overFlow
	 * @return String textOverflow */
	public String getTextOverflow() {
		return textOverflow;
	}
}
