/*
 * Describes a honeycomb widget: layout and grouping strings, byte-coded level, link and sort
 * choices, an int limit, an operator with three numeric thresholds, and a nested filter. An
 * instance can be built empty and filled through setters, or built in one call with the
 * eleven-argument constructor.
 */
package com.dorrerio.web.service.dto.dashboard;

public class DashboardWidgetTypeHoneyCombConfig 
{
	private String layout;
	private String groupBy;

	private byte level;
	private int lpLimit;
	private byte linkedWith;
	private String operator;
	/**
	 * critical, major and minor are independent doubles; nothing checks their order relative to
	 * each other or to the operator.
	 */
	private double critical;
	private double major;
	private double minor;
	private byte sorting;
	/**
	 * Starts true, and neither constructor assigns it, so it stays true until setWidgetMetric is
	 * called.
	 */
	private boolean widgetMetric = true;  

	private DashboardWidgetTypeHoneyCombFilter filter;

	/**
	 * Leaves the strings and the filter null, the numbers zero, and widgetMetric true.
	 */
	public DashboardWidgetTypeHoneyCombConfig()
	{

	}

	/**
	 * Assigns every field except widgetMetric. The three byte parameters need casts when callers
	 * pass int literals held in variables, and the filter is kept by reference.
	 */
	public DashboardWidgetTypeHoneyCombConfig(String layout, String groupBy, byte level, int lpLimit, byte linkedWith, String operator, double critical, double major, double minor, byte sorting, DashboardWidgetTypeHoneyCombFilter filter) {
		super();
		this.layout = layout;
		this.groupBy = groupBy;
		this.level = level;
		this.lpLimit = lpLimit;
		this.linkedWith = linkedWith;
		this.operator = operator;
		this.critical = critical;
		this.major = major;
		this.minor = minor;
		this.sorting = sorting;
		this.filter = filter;
	}


	public String getLayout() {
		return layout;
	}
	public void setLayout(String layout) {
		this.layout = layout;
	}  
	public String getGroupBy() {
		return groupBy;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	public byte getLevel() {
		return level;
	}
	public void setLevel(byte level) {
		this.level = level;
	}
	public int getLpLimit() {
		return lpLimit;
	}
	public void setLpLimit(int lpLimit) {
		this.lpLimit = lpLimit;
	}
	public byte getLinkedWith() {
		return linkedWith;
	}
	public void setLinkedWith(byte linkedWith) {
		this.linkedWith = linkedWith;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	public double getCritical() {
		return critical;
	}
	public void setCritical(double critical) {
		this.critical = critical;
	}
	public double getMajor() {
		return major;
	}
	public void setMajor(double major) {
		this.major = major;
	}
	public double getMinor() {
		return minor;
	}
	public void setMinor(double minor) {
		this.minor = minor;
	}
	public byte getSorting() {
		return sorting;
	}
	public void setSorting(byte sorting) {
		this.sorting = sorting;
	}
	public boolean isWidgetMetric() {
		return widgetMetric;
	}
	public void setWidgetMetric(boolean widgetMetric) {
		this.widgetMetric = widgetMetric;
	}
	public DashboardWidgetTypeHoneyCombFilter getFilter() {
		return filter;
	}
	public void setFilter(DashboardWidgetTypeHoneyCombFilter filter) {
		this.filter = filter;
	}


	/**
	 * The output starts with the label HoneycombRequestDTO and lists every field in order except
	 * groupBy; the filter prints through its own toString.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("HoneycombRequestDTO [layout=");
		builder.append(layout);
		builder.append(", level=");
		builder.append(level);
		builder.append(", lpLimit=");
		builder.append(lpLimit);
		builder.append(", linkedWith=");
		builder.append(linkedWith);
		builder.append(", operator=");
		builder.append(operator);
		builder.append(", critical=");
		builder.append(critical);
		builder.append(", major=");
		builder.append(major);
		builder.append(", minor=");
		builder.append(minor);
		builder.append(", sorting=");
		builder.append(sorting);
		builder.append(", widgetMetric=");
		builder.append(widgetMetric);
		builder.append(", filter=");
		builder.append(filter);
		builder.append("]");
		return builder.toString();
	}







}
