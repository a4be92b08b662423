/*
 * Mutable bean for one graph series: a name, the sample array, summary figures, a color, slab
 * names, a dial expression and an error code. The summary figures are stored as given; nothing
 * computes them from graphData, so they agree with it only when the caller sets both.
 */
package com.dorrerio.dbmonitoring.model;

import java.util.Arrays;

public class PanelGraphData {

	/**
	 * Defaults to an empty string rather than null, so getGraphName returns a non-null value
	 * before it is set.
	 */
	private String graphName = "";
	private double[] graphData = null;
	private double min = 0.0;
	private double max = 0.0;
	private double avg = 0.0;
	private double stdDev = 0.0;
	private double lastSample = 0.0;
	/**
	 * Held as a double, so a count of 5 reads back as 5.0 and prints that way in toString.
	 */
	private double sampleCount = 0.0;
	private String ggv = "NA"; // grouping graph value
	/**
	 * Package-private, so same-package classes can set it without setGraphColor.
	 */
	String graphColor = "";
	private String[] slabName = null;
	private String dialGraphExp = null;
	/**
	 * Defaults to -1, unlike PanelData and ForwardRewindModel, whose error codes start at 0.
	 */
	private int errorCode = -1;

	public String getGraphName() {
		return graphName;
	}

	public void setGraphName(String graphName) {
		this.graphName = graphName;
	}

	public double[] getGraphData() {
		return graphData;
	}

	/**
	 * Keeps the caller's array by reference; later writes to it show up here.
	 */
	public void setGraphData(double[] graphData) {
		this.graphData = graphData;
	}

	public double getMin() {
		return min;
	}

	public void setMin(double min) {
		this.min = min;
	}

	public double getMax() {
		return max;
	}

	public void setMax(double max) {
		this.max = max;
	}

	public double getAvg() {
		return avg;
	}

	public void setAvg(double avg) {
		this.avg = avg;
	}

	public double getStdDev() {
		return stdDev;
	}

	public void setStdDev(double stdDev) {
		this.stdDev = stdDev;
	}

	public double getLastSample() {
		return lastSample;
	}

	public void setLastSample(double lastSample) {
		this.lastSample = lastSample;
	}

	public double getSampleCount() {
		return sampleCount;
	}

	public void setSampleCount(double sampleCount) {
		this.sampleCount = sampleCount;
	}

	public String getGgv() {
		return ggv;
	}

	public void setGgv(String ggv) {
		this.ggv = ggv;
	}

	public String getGraphColor() {
		return graphColor;
	}

	public void setGraphColor(String graphColor) {
		this.graphColor = graphColor;
	}

	public String[] getSlabName() {
		return slabName;
	}

	public void setSlabName(String[] slabName) {
		this.slabName = slabName;
	}

	public String getDialGraphExp() {
		return dialGraphExp;
	}

	public void setDialGraphExp(String dialGraphExp) {
		this.dialGraphExp = dialGraphExp;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public String toString() {
		return "PanelGraphData [graphName=" + graphName + ", graphData=" + Arrays.toString(graphData) + ", min=" + min + ", max=" + max + ", avg=" + avg + ", stdDev=" + stdDev + ", lastSample=" + lastSample + ", sampleCount=" + sampleCount + ", ggv=" + ggv + ", graphColor=" + graphColor + ", slabName=" + Arrays.toString(slabName) + ", dialGraphExp=" + dialGraphExp + ", errorCode=" + errorCode + "]";
	}

}
