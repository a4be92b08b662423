/*
 * Fixed identifiers for the planned orders and revenue group: its group id and name, its metadata
 * level names, and index codes 0 to 17 for each channel.
 */
package com.dorrerio.web.utils;

public class KPIGraphConstraints {

	public static final int PLANNED_GROUP_ID = 19999;
	public static final String PLANNED_GROUP_NAME = "Planned Order/Revenue";
	public static final String[] PLANNED_GROUP_META_DATA = { "Tier", "Server", "Instance", "Method", "Pool" };
	/**
	 * Order codes 0 to 7 and revenue codes 8 to 15 list the channels in the same order, so a
	 * revenue code equals its order code plus 8, e.g. PLANNED_REVENUE_KIOSK is 6 + 8 = 14.
	 */
	public static final int PLANNED_ORDERS_OVERALL = 0;
	public static final int PLANNED_ORDERS_WEBSTORE = 1;
	public static final int PLANNED_ORDERS_MOBILE = 2;
	public static final int PLANNED_ORDERS_TABLET = 3;
	public static final int PLANNED_ORDERS_IPHONE = 4;
	public static final int PLANNED_ORDERS_ANDRIOD = 5;
	public static final int PLANNED_ORDERS_KIOSK = 6;
	public static final int PLANNED_ORDERS_CSC = 7;

	public static final int PLANNED_REVENUE_OVERALL = 8;
	public static final int PLANNED_REVENUE_WEBSTORE = 9;
	public static final int PLANNED_REVENUE_MOBILE = 10;
	public static final int PLANNED_REVENUE_TABLET = 11;
	public static final int PLANNED_REVENUE_IPHONE = 12;
	public static final int PLANNED_REVENUE_ANDRIOD = 13;
	public static final int PLANNED_REVENUE_KIOSK = 14;
	public static final int PLANNED_REVENUE_CSC = 15;

	/**
	 * The combined-mobile codes come after both blocks, at 16 for orders and 17 for revenue.
	 */
	public static final int PLANNED_ORDERS_COMBINED_MOBILES = 16;
	public static final int PLANNED_REVENUE_COMBINED_MOBILES = 17;
}
