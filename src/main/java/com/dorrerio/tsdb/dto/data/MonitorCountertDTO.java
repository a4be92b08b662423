package com.dorrerio.tsdb.dto.data;

/**
 * Counters of one monitor (or of all monitors of a tech): t/s/i are tier, server and instance
 * counts, m?Count monitor counts (T total, R running, F failed, D disabled), f? and d? the
 * tier/server/instance counts of the failed and disabled ones.
 */
public class MonitorCountertDTO {
	private String techName;
	private String tierName;
	private String serverName;
	private String instName;
	private String monName;
	private String gMonId;
	private long status;
	private String errorCode;
	private String errorMsg;
	private int eventPresent;
	private String eventMessage;
	private String eventSize;
	private String eventThresholdTime;
	private int severity;
	private long timestamp;
	private long startTime;
	private long reConnectTime;
	private long tCount;
	private long sCount;
	private long iCount;
	private long mTCount;
	private long mRCount;
	private long mFCount;
	private long mDCount;
	private long fTCount;
	private long fSCount;
	private long fICount;
	private long dTCount;
	private long dSCount;
	private long dICount;

	public String getTechName() {
		return techName;
	}

	public void setTechName(String techName) {
		this.techName = techName;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getInstName() {
		return instName;
	}

	public void setInstName(String instName) {
		this.instName = instName;
	}

	public String getMonName() {
		return monName;
	}

	public void setMonName(String monName) {
		this.monName = monName;
	}

	public String getgMonId() {
		return gMonId;
	}

	public void setgMonId(String gMonId) {
		this.gMonId = gMonId;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public int getEventPresent() {
		return eventPresent;
	}

	public void setEventPresent(int eventPresent) {
		this.eventPresent = eventPresent;
	}

	public String getEventMessage() {
		return eventMessage;
	}

	public void setEventMessage(String eventMessage) {
		this.eventMessage = eventMessage;
	}

	public String getEventSize() {
		return eventSize;
	}

	public void setEventSize(String eventSize) {
		this.eventSize = eventSize;
	}

	public String getEventThresholdTime() {
		return eventThresholdTime;
	}

	public void setEventThresholdTime(String eventThresholdTime) {
		this.eventThresholdTime = eventThresholdTime;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getReConnectTime() {
		return reConnectTime;
	}

	public void setReConnectTime(long reConnectTime) {
		this.reConnectTime = reConnectTime;
	}

	public long gettCount() {
		return tCount;
	}

	public void settCount(long tCount) {
		this.tCount = tCount;
	}

	public long getsCount() {
		return sCount;
	}

	public void setsCount(long sCount) {
		this.sCount = sCount;
	}

	public long getiCount() {
		return iCount;
	}

	public void setiCount(long iCount) {
		this.iCount = iCount;
	}

	public long getmTCount() {
		return mTCount;
	}

	public void setmTCount(long mTCount) {
		this.mTCount = mTCount;
	}

	public long getmRCount() {
		return mRCount;
	}

	public void setmRCount(long mRCount) {
		this.mRCount = mRCount;
	}

	public long getmFCount() {
		return mFCount;
	}

	public void setmFCount(long mFCount) {
		this.mFCount = mFCount;
	}

	public long getmDCount() {
		return mDCount;
	}

	public void setmDCount(long mDCount) {
		this.mDCount = mDCount;
	}

	public long getfTCount() {
		return fTCount;
	}

	public void setfTCount(long fTCount) {
		this.fTCount = fTCount;
	}

	public long getfSCount() {
		return fSCount;
	}

	public void setfSCount(long fSCount) {
		this.fSCount = fSCount;
	}

	public long getfICount() {
		return fICount;
	}

	public void setfICount(long fICount) {
		this.fICount = fICount;
	}

	public long getdTCount() {
		return dTCount;
	}

	public void setdTCount(long dTCount) {
		this.dTCount = dTCount;
	}

	public long getdSCount() {
		return dSCount;
	}

	public void setdSCount(long dSCount) {
		this.dSCount = dSCount;
	}

	public long getdICount() {
		return dICount;
	}

	public void setdICount(long dICount) {
		this.dICount = dICount;
	}
}
