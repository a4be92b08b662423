/*
 * Carries the parameters of one geo map request as a mutable bean, each field a private reference
 * with a getter and setter that read or write it directly, without validation or copying. All
 * values except cctx are strings, including the times and the flag-like isAll and isGoodStore, so
 * no format is enforced here. toString gives a one-line text dump of the string fields.
 */
package com.dorrerio.geoend2end.dto;

import com.dorrerio.web.dto.Cctx;

public class GeoMapReqDTO 
{
	private String reqType;
	private String appName;
	private String storeName;
	private String storeAlertType;
	private String isAll;
	private String isGoodStore;
	private String dc;
	private String tr;
	/**
	 * appliedTime, startTime, endTime and eventDay are stored exactly as given; nothing here
	 * checks their format or that startTime comes before endTime.
	 */
	private String appliedTime;
	private String startTime;
	private String endTime;
	private String eventDay;
	private String GRAPH_KEY;
	private String pk;
	private String user;
        /**
         * The only non-string field; it is set and read like the others but is left out of
         * toString.
         */
        private Cctx  cctx;

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreAlertType() {
		return storeAlertType;
	}

	public void setStoreAlertType(String storeAlertType) {
		this.storeAlertType = storeAlertType;
	}

	/**
	 * @return the isAll
	 */
	public String getIsAll() {
		return isAll;
	}

	/**
	 * @param isAll
	 *            the isAll to set
	 */
	public void setIsAll(String isAll) {
		this.isAll = isAll;
	}

	public String getIsGoodStore() {
		return isGoodStore;
	}

	public void setIsGoodStore(String isGoodStore) {
		this.isGoodStore = isGoodStore;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getTr() {
		return tr;
	}

	public void setTr(String tr) {
		this.tr = tr;
	}

	public String getAppliedTime() {
		return appliedTime;
	}

	public void setAppliedTime(String appliedTime) {
		this.appliedTime = appliedTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getEventDay() {
		return eventDay;
	}

	public void setEventDay(String eventDay) {
		this.eventDay = eventDay;
	}

	/**
	 * @return the gRAPH_KEY
	 */
	public String getGRAPH_KEY() {
		return GRAPH_KEY;
	}

	/**
	 * @param gRAPH_KEY
	 *            the gRAPH_KEY to set
	 */
	public void setGRAPH_KEY(String gRAPH_KEY) {
		// Assigns without this because the parameter name differs in case from the field
		// GRAPH_KEY, so the parameter does not shadow the field.
		GRAPH_KEY = gRAPH_KEY;
	}

	/**
	 * @return the pk
	 */
	public String getPk() {
		return pk;
	}

	/**
	 * @param pk
	 *            the pk to set
	 */
	public void setPk(String pk) {
		this.pk = pk;
	}

	/**
	 * @return the user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * @param user
	 *            the user to set
	 */
	public void setUser(String user) {
		this.user = user;
	}

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  @Override
  public String toString() {
    // Builds the text by string concatenation in declaration order, so a null field prints as the
    // word null rather than throwing. cctx is not included, and a new field appears here only if
    // it is added to this expression. For example, with only reqType set to X, the text starts
    // GeoMapReqDTO [reqType=X, appName=null.
    return "GeoMapReqDTO [reqType=" + reqType + ", appName=" + appName + ", storeName=" + storeName + ", storeAlertType=" + storeAlertType + ", isAll=" + isAll + ", isGoodStore=" + isGoodStore + ", dc=" + dc + ", tr=" + tr + ", appliedTime=" + appliedTime + ", startTime=" + startTime + ", endTime=" + endTime + ", eventDay=" + eventDay + ", GRAPH_KEY=" + GRAPH_KEY + ", pk=" + pk + ", user=" + user + "]";
  }
}
