package com.dorrerio.geoend2end.dto;

/**This class is define marker of Map */
public class Marker {

	/**
	 * Both start null and are stored as given, with no check on the value.
	 */
	private String fillColor;
	private String symbol;
	
	/**this is use to set fillColor
	 * @param String fillColor */
	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}
	/**this is use to get fillColor
	 * @return String fillColor */
	public String getFillColor() {
		return fillColor;
	}
	/**this is use to set symbol
	 * @param String symbol */
	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}
	/**this is use to get symbol
	 * @return String symbol */
	public String getSymbol() {
		return symbol;
	}
}
