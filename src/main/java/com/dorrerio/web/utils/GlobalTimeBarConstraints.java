/*
 * Holds time spans in milliseconds, with the larger ones built as multiples of HOUR_1_IN_MILLIS.
 * The fields are not final, so assigning one at runtime changes it for every reader, while spans
 * already derived from HOUR_1_IN_MILLIS keep the value it had at class initialization.
 */
package com.dorrerio.web.utils;

public class GlobalTimeBarConstraints {
	public static long MINUTE_10_IN_MILLIS = 60 * 10 * 1000;
	public static long MINUTE_30_IN_MILLIS = 60 * 30 * 1000;

	// h, d, w, m, y
	public static long HOUR_1_IN_MILLIS = 60 * 60 * 1000;
	public static long HOUR_2_IN_MILLIS = 2 * HOUR_1_IN_MILLIS;
	public static long HOUR_4_IN_MILLIS = 4 * HOUR_1_IN_MILLIS;
	public static long HOUR_6_IN_MILLIS = 6 * HOUR_1_IN_MILLIS;
	public static long HOUR_8_IN_MILLIS = 8 * HOUR_1_IN_MILLIS;
	public static long HOUR_12_IN_MILLIS = 12 * HOUR_1_IN_MILLIS;
	public static long HOUR_24_IN_MILLIS = 24 * HOUR_1_IN_MILLIS;

	/**
	 * DAY_1 equals HOUR_24, and DAY_7 equals WEEK_1.
	 */
	public static long DAY_1_IN_MILLIS = 24 * HOUR_1_IN_MILLIS;
	public static long DAY_7_IN_MILLIS = 7 * 24 * HOUR_1_IN_MILLIS;
	public static long DAY_30_IN_MILLIS = 30 * 24 * HOUR_1_IN_MILLIS;
	public static long DAY_90_IN_MILLIS = 90 * 24 * HOUR_1_IN_MILLIS;

	public static long WEEK_1_IN_MILLIS = 7 * 24 * HOUR_1_IN_MILLIS;
	public static long WEEK_2_IN_MILLIS = 2 * WEEK_1_IN_MILLIS;
	public static long WEEK_3_IN_MILLIS = 3 * WEEK_1_IN_MILLIS;
	public static long WEEK_4_IN_MILLIS = 4 * WEEK_1_IN_MILLIS;

	/**
	 * A month is counted as 30 days, so MONTH_1 equals DAY_30 (2,592,000,000) and MONTH_3 equals
	 * DAY_90.
	 */
	public static long MONTH_1_IN_MILLIS = 30 * 24 * HOUR_1_IN_MILLIS;
	public static long MONTH_2_IN_MILLIS = 2 * MONTH_1_IN_MILLIS;
	public static long MONTH_3_IN_MILLIS = 3 * MONTH_1_IN_MILLIS;
	public static long MONTH_6_IN_MILLIS = 6 * MONTH_1_IN_MILLIS;

	/**
	 * Multiplying by the long HOUR_1_IN_MILLIS makes the product a long, so 365 * 24 * 3,600,000 =
	 * 31,536,000,000 does not overflow int.
	 */
	public static long YEAR_1_IN_MILLIS = 365 * 24 * HOUR_1_IN_MILLIS;

}
