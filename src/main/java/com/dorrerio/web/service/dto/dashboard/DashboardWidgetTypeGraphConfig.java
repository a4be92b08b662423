/*
 * Holds display settings for a graph-type dashboard widget as a plain mutable bean. Each private
 * field has a getter and setter that read or store it directly, with no validation and no defaults
 * beyond Java's own zero, false and null. Two nested configs, geomap and honeycomb, plus a
 * PolicyDTO, are held by reference, so one instance can be shared and changed from outside this
 * object. toString flattens everything, including nested objects and array contents, into one
 * bracketed line.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.Arrays;

public class DashboardWidgetTypeGraphConfig {

	/**
	 * Stored as a byte, so only -128 to 127 fit. A caller holding an int must cast, and the cast
	 * wraps values out of that range; for example, 200 becomes 200 - 256 = -56.
	 */
	private byte type;
	/**
	 * Null until setGeomap is called; the object is kept exactly as passed and printed through its
	 * own toString.
	 */
	private DashboardWidgetTypeGraphGeomapConfig geomap;
	private DashboardWidgetTypeHoneyCombConfig honeycomb;	
	/**
	 * A float, so fractional widths such as 0.5 are kept as given; no range is enforced.
	 */
	private float gridLineWidth;
	private boolean xAxis;
	private boolean yAxis;
	private boolean underline;
	private boolean italic;
	private boolean bold;
	private boolean iconSelected;
	private  String displayWidgetFontColor;
	private String bgColor;  
	private String mapColor;
	private String iconColor;
	private String displayWidgetFontFamily;
	private boolean showLegends;
	private boolean showLegendOnWidget;
	private boolean showChartValue;                                                      
	private int selectedWidgetTimeDelay;
	private String secondaryYAxisLabel;
	private String primaryYAxisLabel;
	private String legendAlignmentOnWidget;
	/**
	 * Array fields are stored by reference. setArrPct keeps the caller's array and getArrPct
	 * returns that same array, so an element written through either side changes what this object
	 * holds.
	 */
	private int[] arrPct;
	private int pctOrSlabValue; 
	/**
	 * The explicit null matches the default a String field gets anyway, so a new instance reports
	 * null here until it is set.
	 */
	private String dialMeterExp=null;
	/**
	 * These three metric arrays follow the same rule as arrPct: the reference is kept, not a copy,
	 * and each stays null until set.
	 */
	private String[] selectedPrimaryYAxisMetrics;
	private String[] selectedLeftYAxisMetrics;
	private String[] selectedRightYAxisMetrics;
	/**
	 * Another nested object held by reference and printed through its own toString, or as null
	 * when unset.
	 */
	private PolicyDTO countAndNanPolicy;	
	private boolean displayMetricValue;
	
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	public DashboardWidgetTypeGraphGeomapConfig getGeomap() {
		return geomap;
	}
	public void setGeomap(DashboardWidgetTypeGraphGeomapConfig geomap) {
		this.geomap = geomap;
	}
	public DashboardWidgetTypeHoneyCombConfig getHoneycomb() {
		return honeycomb;
	}
	public void setHoneycomb(DashboardWidgetTypeHoneyCombConfig honeycomb) {
		this.honeycomb = honeycomb;
	}
	public float getGridLineWidth() {
		return gridLineWidth;
	}
	public void setGridLineWidth(float gridLineWidth) {
		this.gridLineWidth = gridLineWidth;
	}
	public boolean isxAxis() {
		return xAxis;
	}
	public void setxAxis(boolean xAxis) {
		this.xAxis = xAxis;
	}
	public boolean isyAxis() {
		return yAxis;
	}
	public void setyAxis(boolean yAxis) {
		this.yAxis = yAxis;
	}
	public boolean isUnderline() {
		return underline;
	}
	public void setUnderline(boolean underline) {
		this.underline = underline;
	}
	public boolean isItalic() {
		return italic;
	}
	public void setItalic(boolean italic) {
		this.italic = italic;
	}
	public boolean isBold() {
		return bold;
	}
	public void setBold(boolean bold) {
		this.bold = bold;
	}
	public boolean isIconSelected() {
		return iconSelected;
	}
	public void setIconSelected(boolean iconSelected) {
		this.iconSelected = iconSelected;
	}
	public String getDisplayWidgetFontColor() {
		return displayWidgetFontColor;
	}
	public void setDisplayWidgetFontColor(String displayWidgetFontColor) {
		this.displayWidgetFontColor = displayWidgetFontColor;
	}
	public String getBgColor() {
		return bgColor;
	}
	public void setBgColor(String bgColor) {
		this.bgColor = bgColor;
	}
	public String getMapColor() {
		return mapColor;
	}
	public void setMapColor(String mapColor) {
		this.mapColor = mapColor;
	}
	public String getIconColor() {
		return iconColor;
	}
	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}
	public String getDisplayWidgetFontFamily() {
		return displayWidgetFontFamily;
	}
	public void setDisplayWidgetFontFamily(String displayWidgetFontFamily) {
		this.displayWidgetFontFamily = displayWidgetFontFamily;
	}
	public boolean isShowLegends() {
		return showLegends;
	}
	public void setShowLegends(boolean showLegends) {
		this.showLegends = showLegends;
	}
	public boolean isShowLegendOnWidget() {
		return showLegendOnWidget;
	}
	public void setShowLegendOnWidget(boolean showLegendOnWidget) {
		this.showLegendOnWidget = showLegendOnWidget;
	}
	public boolean isShowChartValue() {
		return showChartValue;
	}
	public void setShowChartValue(boolean showChartValue) {
		this.showChartValue = showChartValue;
	}
	public int getSelectedWidgetTimeDelay() {
		return selectedWidgetTimeDelay;
	}
	public void setSelectedWidgetTimeDelay(int selectedWidgetTimeDelay) {
		this.selectedWidgetTimeDelay = selectedWidgetTimeDelay;
	}
	public String getSecondaryYAxisLabel() {
		return secondaryYAxisLabel;
	}
	public void setSecondaryYAxisLabel(String secondaryYAxisLabel) {
		this.secondaryYAxisLabel = secondaryYAxisLabel;
	}
	public String getPrimaryYAxisLabel() {
		return primaryYAxisLabel;
	}
	public void setPrimaryYAxisLabel(String primaryYAxisLabel) {
		this.primaryYAxisLabel = primaryYAxisLabel;
	}
	public String getLegendAlignmentOnWidget() {
		return legendAlignmentOnWidget;
	}
	public void setLegendAlignmentOnWidget(String legendAlignmentOnWidget) {
		this.legendAlignmentOnWidget = legendAlignmentOnWidget;
	}
	public int[] getArrPct() {
		return arrPct;
	}
	/**
	 * Accepts null or an array of any length; nothing checks its size against pctOrSlabValue or
	 * any other field.
	 */
	public void setArrPct(int[] arrPct) {
		this.arrPct = arrPct;
	}
	public int getPctOrSlabValue() {
		return pctOrSlabValue;
	}
	public void setPctOrSlabValue(int pctOrSlabValue) {
		this.pctOrSlabValue = pctOrSlabValue;
	}
	public String getDialMeterExp() {
		return dialMeterExp;
	}
	public void setDialMeterExp(String dialMeterExp) {
		this.dialMeterExp = dialMeterExp;
	}
	public String[] getSelectedPrimaryYAxisMetrics() {
		return selectedPrimaryYAxisMetrics;
	}
	public void setSelectedPrimaryYAxisMetrics(String[] selectedPrimaryYAxisMetrics) {
		this.selectedPrimaryYAxisMetrics = selectedPrimaryYAxisMetrics;
	}
	public String[] getSelectedLeftYAxisMetrics() {
		return selectedLeftYAxisMetrics;
	}
	public void setSelectedLeftYAxisMetrics(String[] selectedLeftYAxisMetrics) {
		this.selectedLeftYAxisMetrics = selectedLeftYAxisMetrics;
	}
	public String[] getSelectedRightYAxisMetrics() {
		return selectedRightYAxisMetrics;
	}
	public void setSelectedRightYAxisMetrics(String[] selectedRightYAxisMetrics) {
		this.selectedRightYAxisMetrics = selectedRightYAxisMetrics;
	}
	public PolicyDTO getCountAndNanPolicy() {
		return countAndNanPolicy;
	}
	public void setCountAndNanPolicy(PolicyDTO countAndNanPolicy) {
		this.countAndNanPolicy = countAndNanPolicy;
	}	
	public boolean isDisplayMetricValue() {
		return displayMetricValue;
	}
	public void setDisplayMetricValue(boolean displayMetricValue) {
		this.displayMetricValue = displayMetricValue;
	}	
	/**
	 * Builds the text by string concatenation. Arrays go through Arrays.toString so their contents
	 * show; for example, an int array {10, 20} prints as [10, 20] and a null array prints as null.
	 * Nested objects use their own toString. A new field appears in this output only if it is also
	 * added here.
	 */
	@Override
	public String toString() {
		return "DashboardWidgetTypeGraphConfig [type=" + type + ", geomap=" + geomap + ", honeycomb=" + honeycomb
				+ ", gridLineWidth=" + gridLineWidth + ", xAxis=" + xAxis + ", yAxis=" + yAxis + ", underline="
				+ underline + ", italic=" + italic + ", bold=" + bold + ", iconSelected=" + iconSelected
				+ ", displayWidgetFontColor=" + displayWidgetFontColor + ", bgColor=" + bgColor + ", mapColor="
				+ mapColor + ", iconColor=" + iconColor + ", displayWidgetFontFamily=" + displayWidgetFontFamily
				+ ", showLegends=" + showLegends + ", showLegendOnWidget=" + showLegendOnWidget + ", showChartValue="
				+ showChartValue + ", selectedWidgetTimeDelay=" + selectedWidgetTimeDelay + ", secondaryYAxisLabel="
				+ secondaryYAxisLabel + ", primaryYAxisLabel=" + primaryYAxisLabel + ", legendAlignmentOnWidget="
				+ legendAlignmentOnWidget + ", arrPct=" + Arrays.toString(arrPct) + ", pctOrSlabValue=" + pctOrSlabValue
				+ ", dialMeterExp=" + dialMeterExp + ", selectedPrimaryYAxisMetrics="
				+ Arrays.toString(selectedPrimaryYAxisMetrics) + ", selectedLeftYAxisMetrics="
				+ Arrays.toString(selectedLeftYAxisMetrics) + ", selectedRightYAxisMetrics="
				+ Arrays.toString(selectedRightYAxisMetrics) + ", countAndNanPolicy=" + countAndNanPolicy
				+ ", displayMetricValue=" + displayMetricValue + "]";
	}
}
