/*
 * Holds geographic-map options for a graph widget: colour direction flags, a threshold kept as a
 * string, a numeric colour option, a map key with a previous key, a grouping, and the current
 * metadata and region. It is a mutable bean whose setters store values as passed; the graph config
 * reaches it through its geomap field.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeGraphGeomapConfig {

	private boolean redToGreen;
	private String highToLow;
	/**
	 * Nested filter object held by reference and null until set; toString prints it through its
	 * own toString.
	 */
	private DashboardWidgetTypeGraphGeomapSampleFilter extendedFilter;
	private String geoMapThreshold;
	private boolean monochronicColorBandHighToLow;
	/**
	 * A plain int option number with no range enforced here.
	 */
	private int colorOptionForGeoMap;
	private String mapKey;
	private String groupBy;
	/**
	 * These three start as empty strings rather than null, so a fresh instance returns "" from
	 * their getters and toString prints nothing after the equals sign. In contrast, highToLow,
	 * geoMapThreshold, mapKey and groupBy start as null and print as null.
	 */
	private String previousMapKey = "";
	private String currentMetadata = "";
	private String currentRegion = "";

	public String getCurrentMetadata() {
		return currentMetadata;
	}
	public void setCurrentMetadata(String currentMetadata) {
		this.currentMetadata = currentMetadata;
	}
	public String getCurrentRegion() {
		return currentRegion;
	}
	public void setCurrentRegion(String currentRegion) {
		this.currentRegion = currentRegion;
	}
	public boolean isRedToGreen() {
		return redToGreen;
	}
	public void setRedToGreen(boolean redToGreen) {
		this.redToGreen = redToGreen;
	}
	public String getHighToLow() {
		return highToLow;
	}
	public void setHighToLow(String highToLow) {
		this.highToLow = highToLow;
	}
	public DashboardWidgetTypeGraphGeomapSampleFilter getExtendedFilter() {
		return extendedFilter;
	}
	public void setExtendedFilter(DashboardWidgetTypeGraphGeomapSampleFilter extendedFilter) {
		this.extendedFilter = extendedFilter;
	}
	public String getGeoMapThreshold() {
		return geoMapThreshold;
	}
	public void setGeoMapThreshold(String geoMapThreshold) {
		this.geoMapThreshold = geoMapThreshold;
	}
	public boolean isMonochronicColorBandHighToLow() {
		return monochronicColorBandHighToLow;
	}
	public void setMonochronicColorBandHighToLow(boolean monochronicColorBandHighToLow) {
		this.monochronicColorBandHighToLow = monochronicColorBandHighToLow;
	}
	public int getColorOptionForGeoMap() {
		return colorOptionForGeoMap;
	}
	public void setColorOptionForGeoMap(int colorOptionForGeoMap) {
		this.colorOptionForGeoMap = colorOptionForGeoMap;
	}
	public String getMapKey() {
		return mapKey;
	}
	public void setMapKey(String mapKey) {
		this.mapKey = mapKey;
	}
	public String getGroupBy() {
		return groupBy;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	public String getPreviousMapKey() {
		return previousMapKey;
	}
	/**
	 * Stores whatever is passed, including null, which replaces the empty-string default.
	 */
	public void setPreviousMapKey(String previousMapKey) {
		this.previousMapKey = previousMapKey;
	}
	
	@Override
	public String toString() {
		return "DashboardWidgetTypeGraphGeomapConfig [redToGreen=" + redToGreen + ", highToLow=" + highToLow
				+ ", extendedFilter=" + extendedFilter + ", geoMapThreshold=" + geoMapThreshold
				+ ", monochronicColorBandHighToLow=" + monochronicColorBandHighToLow + ", colorOptionForGeoMap="
				+ colorOptionForGeoMap + ", mapKey=" + mapKey + ", groupBy=" + groupBy + ", previousMapKey="
				+ previousMapKey + ", currentMetadata=" + currentMetadata + ", currentRegion=" + currentRegion + "]";
	}
}
