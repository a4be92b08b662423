package com.dorrerio.web.utils;

/**
 * LIVE, PAST and EV entries map to their own names, while the others map to display labels.
 * DEFAULT shares "LIVE5" with LIVE5, so a search of values() by value meets LIVE5 first.
 */
public enum PresetMapping {
	LIVE0("LIVE0"), 
	LIVE1("LIVE1"), 
	LIVE2("LIVE2"), 
	LIVE3("LIVE3"),
	LIVE4("LIVE4"), 
	LIVE5("LIVE5"), 
	LIVE6("LIVE6"), 
	LIVE7("LIVE7"), 
	LIVE8("LIVE8"), 
	LIVE9("LIVE9"), 
	LIVE10("LIVE10"), 
	LIVE11("LIVE11"), 
	LIVE12("LIVE12"), 
	LIVE13("LIVE13"), 
	LIVE14("LIVE14"), 
	LIVE15("LIVE15"), 
	LIVE16("LIVE16"), 
	LIVE17("LIVE17"), 
	LIVE18("LIVE18"), 
	LIVEN("LIVEN"), 
	PAST1("PAST1"),
	PAST2("PAST2"), 
	PAST3("PAST3"), 
	PAST4("PAST4"), 
	PAST5("PAST5"), 
	PAST6("PAST6"), 
	PAST7("PAST7"), 
	PAST8("PAST8"), 
	PAST9("PAST9"),
	PAST10("PAST10"), 
	PAST11("PAST11"), 
	PAST12("PAST12"), 
	PAST13("PAST13"), 
	PAST14("PAST14"), 
	EVENT("EVENT"), 
	EV1("EV1"), 
	EV2("EV2"),
	EV3("EV3"), 
	EV4("EV4"), 
	EV5("EV5"), 
	EV6("EV6"), 
	EV7("EV7"), 
	EV8("EV8"), 
	BLACK_FRIDAY("Black Friday"), 
	CHRISTMAS_DAY("Christmas Day"), 
	CYBER_MONDAY("Cyber Monday"), 
	GOOD_FRIDAY("Good Friday"), 
	NEW_YEARS_DAY("New Years Day"), 
	PRESIDENTS_DAY("President's Day"), 
	THANKS_GIVING_DAY("Thanks Giving Day"), 
	VALENTINES_DAY("Valentines Day"),
	TB0("Hour Back"), 
	TB1("Day Back"), 
	TB2("Week Back"), 
	TB3("Month Back"), 
	WS("Whole Test"), 
	DEFAULT("LIVE5");

	private String preset;

	private PresetMapping(String preset) {
		this.preset = preset;
	}

	public String value() {
		return preset;
	}

}
