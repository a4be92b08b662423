/*
 * Holds the values of one result row as a plain mutable bean, where each private field has a
 * getter and setter that store and return it unchanged, with no computation or validation. Numeric
 * values are split across int, long and double fields while others are Strings, so sT and sTOrg
 * differ in type and are set independently. Nothing here keeps any two fields consistent.
 */
package com.dorrerio.ddr.dto;

public class MethodTimingRespData {

	/**
	 * Under JavaBeans decapitalisation, the accessor geteT yields property eT, because the suffix
	 * eT already starts lowercase and is left as is. The same holds for eC, eN, fG, cN, pN, mN, sT
	 * and cT.
	 */
	private int eT;
	private int eC;
	private String eN;
	private String fG;
	private String cN;
	private String pN;
	private String mN;
	private long sT;
	private long min;
	private long max;
	/**
	 * Stored as a long, so a caller holding a fractional value must drop or round it before
	 * setting. Like min and max, it defaults to 0.
	 */
	private long variance;
	/**
	 * getID and setID yield property ID because both leading letters are uppercase, which
	 * decapitalisation leaves unchanged; the setter writes the field directly from parameter iD.
	 */
	private long ID;
	/**
	 * No range check, so a percent above 100 or below 0 is stored as given.
	 */
	private double percent;
	private double avgST;
	private double totWT;
	private double avgWT;
	private String cT;
	/**
	 * These figures are Strings, so their formatting is fixed by the setter's caller, and they
	 * cannot be compared numerically without parsing.
	 */
	private String avgCPU;
	private String cumCPUST;
	private String avgCPUST;
	private String sTOrg;
	private String waitTime;
	private String syncTime;
	private String iotime;
	private String suspensiontime;
	private String severityColor;

	public int geteT() {
		return eT;
	}

	public void seteT(int eT) {
		this.eT = eT;
	}

	public int geteC() {
		return eC;
	}

	public void seteC(int eC) {
		this.eC = eC;
	}

	public String geteN() {
		return eN;
	}

	public void seteN(String eN) {
		this.eN = eN;
	}

	public String getfG() {
		return fG;
	}

	public void setfG(String fG) {
		this.fG = fG;
	}

	public String getcN() {
		return cN;
	}

	public void setcN(String cN) {
		this.cN = cN;
	}

	public String getpN() {
		return pN;
	}

	public void setpN(String pN) {
		this.pN = pN;
	}

	public String getmN() {
		return mN;
	}

	public void setmN(String mN) {
		this.mN = mN;
	}

	public long getsT() {
		return sT;
	}

	public void setsT(long sT) {
		this.sT = sT;
	}

	public long getMin() {
		return min;
	}

	public void setMin(long min) {
		this.min = min;
	}

	public long getMax() {
		return max;
	}

	public void setMax(long max) {
		this.max = max;
	}

	public long getVariance() {
		return variance;
	}

	public void setVariance(long variance) {
		this.variance = variance;
	}

	public long getID() {
		return ID;
	}

	public void setID(long iD) {
		ID = iD;
	}

	public double getPercent() {
		return percent;
	}

	public void setPercent(double percent) {
		this.percent = percent;
	}

	public double getAvgST() {
		return avgST;
	}

	public void setAvgST(double avgST) {
		this.avgST = avgST;
	}

	public double getTotWT() {
		return totWT;
	}

	public void setTotWT(double totWT) {
		this.totWT = totWT;
	}

	public double getAvgWT() {
		return avgWT;
	}

	public void setAvgWT(double avgWT) {
		this.avgWT = avgWT;
	}

	public String getcT() {
		return cT;
	}

	public void setcT(String cT) {
		this.cT = cT;
	}

	public String getAvgCPU() {
		return avgCPU;
	}

	public void setAvgCPU(String avgCPU) {
		this.avgCPU = avgCPU;
	}

	public String getCumCPUST() {
		return cumCPUST;
	}

	public void setCumCPUST(String cumCPUST) {
		this.cumCPUST = cumCPUST;
	}

	public String getAvgCPUST() {
		return avgCPUST;
	}

	public void setAvgCPUST(String avgCPUST) {
		this.avgCPUST = avgCPUST;
	}

	public String getsTOrg() {
		return sTOrg;
	}

	public void setsTOrg(String sTOrg) {
		this.sTOrg = sTOrg;
	}

	public String getWaitTime() {
		return waitTime;
	}

	public void setWaitTime(String waitTime) {
		this.waitTime = waitTime;
	}

	public String getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(String syncTime) {
		this.syncTime = syncTime;
	}

	public String getIotime() {
		return iotime;
	}

	public void setIotime(String iotime) {
		this.iotime = iotime;
	}

	public String getSuspensiontime() {
		return suspensiontime;
	}

	public void setSuspensiontime(String suspensiontime) {
		this.suspensiontime = suspensiontime;
	}

	public String getSeverityColor() {
		return severityColor;
	}

	public void setSeverityColor(String severityColor) {
		this.severityColor = severityColor;
	}

}
