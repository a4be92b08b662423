package com.dorrerio.tsdb.dto.data;

public class HoneycombRequestDTO {
	private byte level;
	private int linkedWith;
	private boolean widgetMetric;
	private byte sorting;
	private HoneyCombFilter filter;
	private DrillDownHoneyComb drilldown;

	public byte getLevel() {
		return level;
	}

	public void setLevel(byte level) {
		this.level = level;
	}

	public int getLinkedWith() {
		return linkedWith;
	}

	public void setLinkedWith(int linkedWith) {
		this.linkedWith = linkedWith;
	}

	public boolean isWidgetMetric() {
		return widgetMetric;
	}

	public void setWidgetMetric(boolean widgetMetric) {
		this.widgetMetric = widgetMetric;
	}

	public byte getSorting() {
		return sorting;
	}

	public void setSorting(byte sorting) {
		this.sorting = sorting;
	}

	public HoneyCombFilter getFilter() {
		return filter;
	}

	public void setFilter(HoneyCombFilter filter) {
		this.filter = filter;
	}

	public DrillDownHoneyComb getDrilldown() {
		return drilldown;
	}

	public void setDrilldown(DrillDownHoneyComb drilldown) {
		this.drilldown = drilldown;
	}
}
