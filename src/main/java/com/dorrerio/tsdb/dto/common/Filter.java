package com.dorrerio.tsdb.dto.common;

import java.util.List;

/**
 * Value filter: operator opt with one or two values, the criteria types it applies to and whether
 * matching samples are kept (in) or dropped.
 */
public class Filter {
	private List<Byte> typ;
	private String opt;
	private Double val1 = 0.0;
	private double val2;
	private boolean in;
	private String advanceValue;
	private int enableFilter;

	public void setVal1(double val1) {
		this.val1 = val1;
	}

	public List<Byte> getTyp() {
		return typ;
	}

	public void setTyp(List<Byte> typ) {
		this.typ = typ;
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public Double getVal1() {
		return val1;
	}

	public double getVal2() {
		return val2;
	}

	public void setVal2(double val2) {
		this.val2 = val2;
	}

	public boolean isIn() {
		return in;
	}

	public void setIn(boolean in) {
		this.in = in;
	}

	public String getAdvanceValue() {
		return advanceValue;
	}

	public void setAdvanceValue(String advanceValue) {
		this.advanceValue = advanceValue;
	}

	public int getEnableFilter() {
		return enableFilter;
	}

	public void setEnableFilter(int enableFilter) {
		this.enableFilter = enableFilter;
	}
}
