/*
 * Groups the parts of one geo view (a DropDownValues menu, a StoreViewMapData list, a MapOption,
 * AppStats and Charts) into one object; each setter stores the reference as given and each getter
 * returns it unchanged, so every part is null until set.
 */
package com.dorrerio.geoend2end.dto;

import java.util.List;

public class GeoDropDown {
	private DropDownValues geoLocationMenu; 
	private List<StoreViewMapData> storeViewMapData;
	private MapOption mapOption; 
	private AppStats appStats;
	private Charts charts;
	
	public DropDownValues getGeoLocationMenu() {
		return geoLocationMenu;
	}
	public void setGeoLocationMenu(DropDownValues geoLocationMenu) {
		this.geoLocationMenu = geoLocationMenu;
	}
	public List<StoreViewMapData> getStoreViewMapData() {
		return storeViewMapData;
	}
	public void setStoreViewMapData(List<StoreViewMapData> storeViewMapData) {
		this.storeViewMapData = storeViewMapData;
	}
	public MapOption getMapOption() {
		return mapOption;
	}
	public void setMapOption(MapOption mapOption) {
		this.mapOption = mapOption;
	}
	public AppStats getAppStats() {
		return appStats;
	}
	public void setAppStats(AppStats appStats) {
		this.appStats = appStats;
	}
	public Charts getCharts() {
		return charts;
	}
	public void setCharts(Charts charts) {
		this.charts = charts;
	}
}
