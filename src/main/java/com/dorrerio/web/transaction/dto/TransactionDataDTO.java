/*
 * Holds one transaction's timing, size and error fields as a mutable bean. Its setters enforce two
 * rules: time and size setters ignore negative input and keep the previous value, and size values
 * pass through TrancsactionDetail.round with a precision argument of 2 both when stored and when
 * read. A new instance has 0 for every number, null for status and errmsg, and a non-null
 * transName. The identity fields ssnInstance, pgInstance, childidx and iteration are stored as
 * given, with no checks.
 */
package com.dorrerio.web.transaction.dto;

import com.dorrerio.web.transaction.utils.TrancsactionDetail;

public class TransactionDataDTO {

	
	private String transName  = "";
	private long dnsTime;
	private long tcpTime;
	private long sslTime;
	private String status;
	private long sentTime;
	private long firstByteTime;
	private long downloadTime;
	private double reqBodySize;
	private double reqSize;
	private double resBodySize;
	private double resSize;
	private int iteration;
	private long totalTime;
	private double reqHdrSize;
	private double resHdrSize;
	private int ssnInstance;
	private int pgInstance;
	private int childidx;
	private String errmsg;
	
	
	public String getErrmsg() {
		return errmsg;
	}
	/**
	 * A message ending in "Success" is dropped, so errmsg keeps its earlier value, or stays null
	 * if it was never set. A null argument throws NullPointerException from endsWith, so callers
	 * must pass a non-null string.
	 */
	public void setErrmsg(String errmsg) {
		if(errmsg.endsWith("Success"))
			return;
		this.errmsg = errmsg;
	}
	public int getSsnInstance() {
		return ssnInstance;
	}
	/**
	 * Unlike the time and size setters, the int identity setters have no negative check, so a
	 * negative value is stored as given.
	 */
	public void setSsnInstance(int ssnInstance) {
		this.ssnInstance = ssnInstance;
	}
	public int getPgInstance() {
		return pgInstance;
	}
	public void setPgInstance(int pgInstance) {
		this.pgInstance = pgInstance;
	}
	public int getChildidx() {
		return childidx;
	}
	public void setChildidx(int childidx) {
		this.childidx = childidx;
	}
	public String getTransName() {
		return transName;
	}
	public void setTransName(String transName) {
		this.transName = transName;
	}
	public long getDnsTime() {
		return dnsTime;
	}
	/**
	 * A negative value is ignored rather than clamped, so setDnsTime(12) followed by
	 * setDnsTime(-1) leaves 12. The other long time setters follow the same rule.
	 */
	public void setDnsTime(long dnsTime) {
		if(dnsTime < 0)return;
		this.dnsTime = dnsTime;
	}
	public long getTcpTime() {
		return tcpTime;
	}
	public void setTcpTime(long tcpTime) {
		if(tcpTime < 0)return;
		this.tcpTime = tcpTime;
	}
	public long getSslTime() {
		return sslTime;
	}
	public void setSslTime(long sslTime) {
		if(sslTime < 0)return;
		this.sslTime = sslTime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public long getSentTime() {
		return sentTime;
	}
	public void setSentTime(long sentTime) {
		if(sentTime < 0)return;
		this.sentTime = sentTime;
	}
	public long getFirstByteTime() {
		return firstByteTime;
	}
	public void setFirstByteTime(long firstByteTime) {
		if(firstByteTime < 0)return;
		this.firstByteTime = firstByteTime;
	}
	public long getDownloadTime() {
		return downloadTime;
	}
	public void setDownloadTime(long downloadTime) {
		if(downloadTime < 0)return;
		this.downloadTime = downloadTime;
	}
	/**
	 * The size getters apply round again to a value the setter has already rounded, so callers
	 * always receive the rounded form.
	 */
	public double getReqBodySize() {
		return TrancsactionDetail.round(reqBodySize,2);
	}
	/**
	 * A negative size is skipped, leaving the previous value, which is 0 if the setter was never
	 * called. Otherwise the rounded value is stored, not the raw input.
	 */
	public void setReqBodySize(double reqBodySize) {
		if(reqBodySize < 0)return;
		this.reqBodySize = TrancsactionDetail.round(reqBodySize,2);
	}
	public double getReqSize() {
		return TrancsactionDetail.round(reqSize,2);
	}
	public void setReqSize(double reqSize) {
		if(reqSize < 0)return;
		this.reqSize = TrancsactionDetail.round(reqSize,2);
	}
	public double getResBodySize() {
		return TrancsactionDetail.round(resBodySize,2);
	}
	public void setResBodySize(double resBodySize) {
		if(resBodySize < 0)return;
		this.resBodySize = TrancsactionDetail.round(resBodySize,2);
	}
	public double getResSize() {
		return TrancsactionDetail.round(resSize,2);
	}
	public void setResSize(double resSize) {
		if(resSize < 0)return;
		this.resSize = TrancsactionDetail.round(resSize,2);
	}
	public int getIteration() {
		return iteration;
	}
	public void setIteration(int iteration) {
		this.iteration = iteration;
	}
	public long getTotalTime() {
		return totalTime;
	}
	public void setTotalTime(long totalTime) {
		if(totalTime < 0)return;
		this.totalTime = totalTime;
	}
	public double getReqHdrSize() {
		return TrancsactionDetail.round(reqHdrSize,2);
	}
	public void setReqHdrSize(double reqHdrSize) {
		if(reqHdrSize < 0)return;
		this.reqHdrSize = TrancsactionDetail.round(reqHdrSize,2);
	}
	public double getResHdrSize() {
		return TrancsactionDetail.round(resHdrSize,2);
	}
	public void setResHdrSize(double resHdrSize) {
		if(resHdrSize < 0)return;
		this.resHdrSize = TrancsactionDetail.round(resHdrSize,2);
	}
	

}
