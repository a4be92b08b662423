package com.dorrerio.tsdb.dto.data;

/**
 * type: 3 keeps cells with critical alerts, 2 critical or major, 1 any; color lists the
 * severities whose alerts are applied; subject selects which subjects are shown.
 */
public class HoneyCombFilter {
	private int type;
	private int[] color;
	private int subject;
	private String value;
	private String patternInput;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int[] getColor() {
		return color;
	}

	public void setColor(int[] color) {
		this.color = color;
	}

	public int getSubject() {
		return subject;
	}

	public void setSubject(int subject) {
		this.subject = subject;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getPatternInput() {
		return patternInput;
	}

	public void setPatternInput(String patternInput) {
		this.patternInput = patternInput;
	}
}
