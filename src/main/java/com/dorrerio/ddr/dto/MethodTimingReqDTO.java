/*
 * Carries the parameters of one request as a plain mutable bean: a no-argument constructor,
 * private fields, and a getter and setter for each field, with no logic between them. Setters
 * store exactly what they receive. Until a caller sets them, every String and the Cctx reference
 * start as null, and the int and boolean fields start as 0 and false. Nothing here checks that
 * values are present, numeric or in order, so each reader of a field must handle null or unparsed
 * text itself.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class MethodTimingReqDTO {
	private String appName;
	private String appId;
	private String btCatagory;
	/**
	 * The setter keeps the caller's Cctx reference rather than a copy, so later changes to that
	 * object are visible through this request.
	 */
	private Cctx cctx;
	/**
	 * A primitive boolean, so an unset flag reads as false and cannot be told apart from an
	 * explicit false.
	 */
	private boolean customFlag;
	/**
	 * The field is capitalised, but its accessors are getDuration and setDuration, so bean
	 * introspection names the property duration. The setter can assign without this because the
	 * parameter differs only in case.
	 */
	private String Duration;
	private String entity;
	private String fpSignature;
	private String flowpathInstance;
	/**
	 * A primitive int defaulting to 0. Its accessors getMin_methods and setMin_methods make the
	 * bean property name min_methods, underscore included.
	 */
	private int min_methods;
	private String nsUrlIdx;
	private String page;
	private String strGroup;
	private String serverName;
	private String serverId;
	/**
	 * These time bounds, like startTimeinDF, absStartTime and absEndtime, are kept as raw text,
	 * and this class makes no format check and no start-before-end check.
	 */
	private String strStartTime;
	private String strEndTime;
	private String startTimeinDF;
	private String script;
	private String tierName;
	private String testRun;
	private String tierId;
	private String transaction;
	private String urlName;
	private String urlIndex;
	private String url;
	private String type;
	private String cacheId;
	private String strCmdArgs;
	/**
	 * A primitive int, so 0 is returned both when the field is unset and when it is set to zero.
	 */
	private int topNEntities;
	private String methodId;
	/**
	 * Limit and offset are Strings, so paging values pass through unparsed and unchecked; a value
	 * such as abc is stored just like 50.
	 */
	private String limit;
	private String offset;
	private String queryId;
	private String absEndtime;
	private String absStartTime;
	/**
	 * The accessor spells Endtime with a lowercase t, matching the field, so the bean property is
	 * absEndtime while its partner is absStartTime.
	 */
	public String getAbsEndtime() {
		return absEndtime;
	}
	public void setAbsEndtime(String absEndtime) {
		this.absEndtime = absEndtime;
	}
	public String getAbsStartTime() {
		return absStartTime;
	}
	public void setAbsStartTime(String absStartTime) {
		this.absStartTime = absStartTime;
	}
	public int getTopNEntities() {
		return topNEntities;
	}
	public void setTopNEntities(int topNEntities) {
		this.topNEntities = topNEntities;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppId() {
		return appId;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public String getBtCatagory() {
		return btCatagory;
	}
	public void setBtCatagory(String btCatagory) {
		this.btCatagory = btCatagory;
	}
	public Cctx getCctx() {
		return cctx;
	}
	public void setCctx(Cctx cctx) {
		this.cctx = cctx;
	}
	public boolean isCustomFlag() {
		return customFlag;
	}
	public void setCustomFlag(boolean customFlag) {
		this.customFlag = customFlag;
	}
	public String getDuration() {
		return Duration;
	}
	public void setDuration(String duration) {
		Duration = duration;
	}
	public String getEntity() {
		return entity;
	}
	public void setEntity(String entity) {
		this.entity = entity;
	}
	public String getFpSignature() {
		return fpSignature;
	}
	public void setFpSignature(String fpSignature) {
		this.fpSignature = fpSignature;
	}
	public String getFlowpathInstance() {
		return flowpathInstance;
	}
	public void setFlowpathInstance(String flowpathInstance) {
		this.flowpathInstance = flowpathInstance;
	}
	public String getNsUrlIdx() {
		return nsUrlIdx;
	}
	public void setNsUrlIdx(String nsUrlIdx) {
		this.nsUrlIdx = nsUrlIdx;
	}
	public String getPage() {
		return page;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public String getStrGroup() {
		return strGroup;
	}
	public void setStrGroup(String strGroup) {
		this.strGroup = strGroup;
	}
	public String getServerName() {
		return serverName;
	}
	public void setServerName(String serverName) {
		this.serverName = serverName;
	}
	public String getStrStartTime() {
		return strStartTime;
	}
	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}
	public String getStrEndTime() {
		return strEndTime;
	}
	public void setStrEndTime(String strEndTime) {
		this.strEndTime = strEndTime;
	}
	public String getStartTimeinDF() {
		return startTimeinDF;
	}
	public void setStartTimeinDF(String startTimeinDF) {
		this.startTimeinDF = startTimeinDF;
	}
	public String getScript() {
		return script;
	}
	public void setScript(String script) {
		this.script = script;
	}
	public String getTierName() {
		return tierName;
	}
	public void setTierName(String tierName) {
		this.tierName = tierName;
	}
	public String getTestRun() {
		return testRun;
	}
	public void setTestRun(String testRun) {
		this.testRun = testRun;
	}
	public String getTierId() {
		return tierId;
	}
	public void setTierId(String tierId) {
		this.tierId = tierId;
	}
	public String getTransaction() {
		return transaction;
	}
	public void setTransaction(String transaction) {
		this.transaction = transaction;
	}
	public String getUrlName() {
		return urlName;
	}
	public void setUrlName(String urlName) {
		this.urlName = urlName;
	}
	public String getUrlIndex() {
		return urlIndex;
	}
	public void setUrlIndex(String urlIndex) {
		this.urlIndex = urlIndex;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getMin_methods() {
		return min_methods;
	}
	public void setMin_methods(int min_methods) {
		this.min_methods = min_methods;
	}
	public String getCacheId() {
		return cacheId;
	}
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}
	public String getStrCmdArgs() {
		return strCmdArgs;
	}
	public void setStrCmdArgs(String strCmdArgs) {
		this.strCmdArgs = strCmdArgs;
	}
	public String getServerId() {
		return serverId;
	}
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
	public String getMethodId() {
		return methodId;
	}
	public void setMethodId(String methodId) {
		this.methodId = methodId;
	}
	public String getLimit() {
		return limit;
	}
	public void setLimit(String limit) {
		this.limit = limit;
	}
	public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public String getQueryId() {
		return queryId;
	}
	public void setQueryId(String queryId) {
		this.queryId = queryId;
	}

}
