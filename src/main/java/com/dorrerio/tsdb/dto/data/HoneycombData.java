package com.dorrerio.tsdb.dto.data;

import java.util.List;

public class HoneycombData {
	private String name;
	private String metadata;
	private int count;
	private int critical;
	private int major;
	private int minor;
	private int value;
	private String lpColor;
	private String msg;
	private int x;
	private int y;
	private List<HoneycombMetric> honeycombMetric;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMetadata() {
		return metadata;
	}

	public void setMetadata(String metadata) {
		this.metadata = metadata;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCritical() {
		return critical;
	}

	public void setCritical(int critical) {
		this.critical = critical;
	}

	public int getMajor() {
		return major;
	}

	public void setMajor(int major) {
		this.major = major;
	}

	public int getMinor() {
		return minor;
	}

	public void setMinor(int minor) {
		this.minor = minor;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public String getLpColor() {
		return lpColor;
	}

	public void setLpColor(String lpColor) {
		this.lpColor = lpColor;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public List<HoneycombMetric> getHoneycombMetric() {
		return honeycombMetric;
	}

	public void setHoneycombMetric(List<HoneycombMetric> honeycombMetric) {
		this.honeycombMetric = honeycombMetric;
	}
}
