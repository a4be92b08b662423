package com.dorrerio.nethavoc.dto;

/**
 * When a havoc is applied: timeMode CURRENT (now) or a start time startTS (ms), its end endTS, a
 * delay in seconds after the start and, for a random start, the window randomStart..randomEnd.
 */
public class InjectionTime {

	private String timeMode = "CURRENT";
	private long startTS = 0;
	private long endTS = 0;
	private int delay = 0;
	private long randomStart = 0;
	private long randomEnd = 0;

	public String getTimeMode() {
		return timeMode;
	}

	public void setTimeMode(String timeMode) {
		this.timeMode = timeMode;
	}

	public long getStartTS() {
		return startTS;
	}

	public void setStartTS(long startTS) {
		this.startTS = startTS;
	}

	public long getEndTS() {
		return endTS;
	}

	public void setEndTS(long endTS) {
		this.endTS = endTS;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public long getRandomStart() {
		return randomStart;
	}

	public void setRandomStart(long randomStart) {
		this.randomStart = randomStart;
	}

	public long getRandomEnd() {
		return randomEnd;
	}

	public void setRandomEnd(long randomEnd) {
		this.randomEnd = randomEnd;
	}

}
