/*
 * Holds the settings of an infrastructure-health dashboard widget as a plain mutable bean, with a
 * no-argument constructor, one getter and setter per field, and a toString for logging. Nothing is
 * validated or derived: each setter stores its argument as given and each getter returns it
 * unchanged, so callers must enforce any ranges themselves. Fields that are never set keep Java
 * defaults: 0 for numbers, false for flags, and null for the strings and the filter array.
 */
package com.dorrerio.web.service.dto.dashboard;

import java.util.Arrays;

public class DashboardWidgetTypeInfraHealthConfig 
{
	/*widget configuration variables */
	private int level;
	private int lpDataLimit;
	/**
	 * severityColor and type are signed bytes, so a larger value forced in by a cast wraps to a
	 * negative one. For example, (byte) 200 is stored and printed by toString as -56.
	 */
	private byte severityColor;
	/**
	 * The array is stored and returned by reference, not copied. A caller that changes the array
	 * after setFilter, or through what getFilter returns, changes this object's filter as well.
	 */
	private int[] filter;
	private byte type;
	
	/* Font Properties */
	private boolean underline;
	private boolean italic;
	private boolean bold;
	private String displayWidgetFontColor;
	private String bgColor;
	private String iconColor;
	private String displayWidgetFontFamily;
	
	/* Legend Properties */
	private boolean showLegends;
	private boolean showLegendOnWidget;
	
	private int selectedWidgetTimeDelay;
	private String legendAlignmentOnWidget;
	
	//Health
	private int criticlePct;
	private int majorPct;
	private int minorPct;
	
	private int sorting;
	
	//Layout
	private int infraLayout;
	
	/**
	 * Declaring this constructor keeps a public no-argument form available even if other
	 * constructors are added later. It sets nothing, so every field starts at its default.
	 */
	public DashboardWidgetTypeInfraHealthConfig(){}
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLpDataLimit() {
		return lpDataLimit;
	}
	public void setLpDataLimit(int lpDataLimit) {
		this.lpDataLimit = lpDataLimit;
	}
	public byte getSeverityColor() {
		return severityColor;
	}
	public void setSeverityColor(byte severityColor) {
		this.severityColor = severityColor;
	}
	public int[] getFilter() {
		return filter;
	}
	/**
	 * Null is accepted here without complaint, and toString later shows it as filter=null.
	 */
	public void setFilter(int[] filter) {
		this.filter = filter;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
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
	public int getSelectedWidgetTimeDelay() {
		return selectedWidgetTimeDelay;
	}
	public void setSelectedWidgetTimeDelay(int selectedWidgetTimeDelay) {
		this.selectedWidgetTimeDelay = selectedWidgetTimeDelay;
	}
	public String getLegendAlignmentOnWidget() {
		return legendAlignmentOnWidget;
	}
	public void setLegendAlignmentOnWidget(String legendAlignmentOnWidget) {
		this.legendAlignmentOnWidget = legendAlignmentOnWidget;
	}
	/**
	 * criticlePct, majorPct and minorPct are three independent ints. No code here checks that they
	 * lie between 0 and 100 or that they keep any order relative to each other.
	 */
	public int getCriticlePct() {
		return criticlePct;
	}
	public void setCriticlePct(int criticlePct) {
		this.criticlePct = criticlePct;
	}
	public int getMajorPct() {
		return majorPct;
	}
	public void setMajorPct(int majorPct) {
		this.majorPct = majorPct;
	}
	public int getMinorPct() {
		return minorPct;
	}
	public void setMinorPct(int minorPct) {
		this.minorPct = minorPct;
	}
	public int getSorting() {
		return sorting;
	}
	public void setSorting(int sorting) {
		this.sorting = sorting;
	}
	public int getInfraLayout() {
		return infraLayout;
	}
	public void setInfraLayout(int infraLayout) {
		this.infraLayout = infraLayout;
	}
	/**
	 * Builds one bracketed line of name=value pairs. The filter array goes through Arrays.toString
	 * so that its elements print: a filter of {3, 7} gives filter=[3, 7], and a null filter gives
	 * filter=null. Appending the array directly would print only its type and identity hash.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("DashboardWidgetTypeInfraHealthConfig [Level=");
		builder.append(level);
		builder.append(", lpDataLimit=");
		builder.append(lpDataLimit);
		builder.append(", severityColor=");
		builder.append(severityColor);
		builder.append(", filter=");
		builder.append(Arrays.toString(filter));
		builder.append(", type=");
		builder.append(type);
		builder.append(", underline=");
		builder.append(underline);
		builder.append(", italic=");
		builder.append(italic);
		builder.append(", bold=");
		builder.append(bold);
		builder.append(", displayWidgetFontColor=");
		builder.append(displayWidgetFontColor);
		builder.append(", bgColor=");
		builder.append(bgColor);
		builder.append(", iconColor=");
		builder.append(iconColor);
		builder.append(", displayWidgetFontFamily=");
		builder.append(displayWidgetFontFamily);
		builder.append(", showLegends=");
		builder.append(showLegends);
		builder.append(", showLegendOnWidget=");
		builder.append(showLegendOnWidget);
		builder.append(", selectedWidgetTimeDelay=");
		builder.append(selectedWidgetTimeDelay);
		builder.append(", legendAlignmentOnWidget=");
		builder.append(legendAlignmentOnWidget);	
		builder.append(", displayWidgetFontFamily=");
		builder.append(displayWidgetFontFamily);
		builder.append(", criticlePct=");
		builder.append(criticlePct);
		builder.append(", majorPct=");
		builder.append(majorPct);
		builder.append(", minorPct=");
		builder.append(minorPct);
		builder.append(", sorting=");
		builder.append(sorting);
		builder.append(", infraLayout=");
		builder.append(infraLayout);
		builder.append("]");
		return builder.toString();
	}	
}
