/*
 * Maps each view-by preset to its length in seconds via value(), from 1 second up to 90 days, with
 * a month counted as 30 days (2,592,000 seconds).
 */
package com.dorrerio.web.utils;

public enum ViewByMapping {
	
	_1_Sec(1), _10_Sec(10), _30_Sec(30), _1_Min(60), _2_Min(120), _4_Min(240), _5_Min(300), _10_Min(600), _15_Min(900), _30_Min(1800),
	_1_Hour(3600), _2_Hours(7200), _4_Hours(14400), _6_Hours(21600), _12_Hours(43200), 
	_1_Day(86400), _2_Days(172800), _3_Days(259200), 
	_1_Week(604800), _2_Weeks(1209600), _3_Weeks(1814400), 
	_1_Month(2592000), _2_Months(5184000), _3_Months(7776000); 

	private int preset;

	private ViewByMapping(int preset) {
		this.preset = preset;
	}

	public int value() {
		return preset;
	}

}
