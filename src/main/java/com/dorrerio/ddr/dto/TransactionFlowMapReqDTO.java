/*
 * Carries the parameters of a transaction flow map request as one mutable bean: a Cctx object, a
 * block of text request fields, and a second block mixing text and int fields. Every getter
 * returns the stored value and every setter overwrites it with no validation, conversion or
 * defaulting, so callers must supply values in whatever form the consuming code expects.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class TransactionFlowMapReqDTO {
    
    /**
     * The only nested object here; it stays null until setCctx is called, and the getter hands
     * back the same reference rather than a copy.
     */
    private Cctx cctx;
    
    /** Default Request Contents */
    private String commandArgs;
    /**
     * testRun and entityID also appear as Strings in TransactionFlowQueryMetaDataDTO, so values
     * can be moved from this request into that one by plain get and set calls.
     */
    private String testRun;
    private String object;
    private String status;
    private String fpInstance;
    /**
     * startTime and endTime are kept as text, while start and end below are ints; nothing here
     * converts between them or checks that start precedes end.
     */
    private String startTime;
    private String endTime;
    /**
     * Flag-like values such as enableNewSQB, enableDDRDebug, refresh and enableIps are stored as
     * raw strings, so any text, including null or an empty string, is accepted.
     */
    private String enableNewSQB;
    private String enableDDRDebug;

    /** Transaction Flow Map Request DTO */
    private int ndeId;
    private String tierName;
    private String btName;
    /**
     * start and end default to 0 when never set; for example a request that only sets start to 100
     * leaves end at 0.
     */
    private int start;
    private int end;
    private String btCategory;
    private String refresh;
    /**
     * isCompress, isMDC and isSDC are ints rather than booleans, so any int is accepted and unset
     * they read 0. Their getters are named getIsCompress and so on, giving bean property names
     * that keep the is prefix.
     */
    private int isCompress;
    private int isMDC;
    private int isSDC;
    private String enableIps;
    private String displayName;
    private String cacheId;
    private String tierId;
    private String urlIndex;
    private String serverId;
    private String appId;
    private String rootFpsMDC;
    private String customQueryParam;
    private String url;
    /**
     * sqlIds is one string even though the name is plural; this class does no splitting into
     * separate ids.
     */
    private String sqlIds;
    private String subType;
    private String entityID;
    
    public Cctx getCctx() {
        return cctx;
    }
    public void setCctx(Cctx cctx) {
        this.cctx = cctx;
    }
    public String getCommandArgs() {
        return commandArgs;
    }
    public void setCommandArgs(String commandArgs) {
        this.commandArgs = commandArgs;
    }
    public String getTestRun() {
        return testRun;
    }
    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }
    public String getObject() {
        return object;
    }
    public void setObject(String object) {
        this.object = object;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getFpInstance() {
        return fpInstance;
    }
    public void setFpInstance(String fpInstance) {
        this.fpInstance = fpInstance;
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
    public String getEnableNewSQB() {
        return enableNewSQB;
    }
    public void setEnableNewSQB(String enableNewSQB) {
        this.enableNewSQB = enableNewSQB;
    }
    public String getEnableDDRDebug() {
        return enableDDRDebug;
    }
    public void setEnableDDRDebug(String enableDDRDebug) {
        this.enableDDRDebug = enableDDRDebug;
    }
    public int getNdeId() {
        return ndeId;
    }
    public void setNdeId(int ndeId) {
        this.ndeId = ndeId;
    }
    public String getTierName() {
        return tierName;
    }
    public void setTierName(String tierName) {
        this.tierName = tierName;
    }
    public String getBtName() {
        return btName;
    }
    public void setBtName(String btName) {
        this.btName = btName;
    }
    public int getStart() {
        return start;
    }
    public void setStart(int start) {
        this.start = start;
    }
    public int getEnd() {
        return end;
    }
    public void setEnd(int end) {
        this.end = end;
    }
    public String getBtCategory() {
        return btCategory;
    }
    public void setBtCategory(String btCategory) {
        this.btCategory = btCategory;
    }
    public String getRefresh() {
        return refresh;
    }
    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }
    public int getIsCompress() {
        return isCompress;
    }
    public void setIsCompress(int isCompress) {
        this.isCompress = isCompress;
    }
    public int getIsMDC() {
        return isMDC;
    }
    public void setIsMDC(int isMDC) {
        this.isMDC = isMDC;
    }
    public int getIsSDC() {
        return isSDC;
    }
    public void setIsSDC(int isSDC) {
        this.isSDC = isSDC;
    }
    public String getEnableIps() {
        return enableIps;
    }
    public void setEnableIps(String enableIps) {
        this.enableIps = enableIps;
    }
    public String getDisplayName() {
        return displayName;
    }
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public String getCacheId() {
        return cacheId;
    }
    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }
    public String getTierId() {
        return tierId;
    }
    public void setTierId(String tierId) {
        this.tierId = tierId;
    }
    public String getUrlIndex() {
        return urlIndex;
    }
    public void setUrlIndex(String urlIndex) {
        this.urlIndex = urlIndex;
    }
    public String getServerId() {
        return serverId;
    }
    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
    public String getAppId() {
        return appId;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public String getRootFpsMDC() {
        return rootFpsMDC;
    }
    public void setRootFpsMDC(String rootFpsMDC) {
        this.rootFpsMDC = rootFpsMDC;
    }
    public String getCustomQueryParam() {
        return customQueryParam;
    }
    public void setCustomQueryParam(String customQueryParam) {
        this.customQueryParam = customQueryParam;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getSqlIds() {
        return sqlIds;
    }
    public void setSqlIds(String sqlIds) {
        this.sqlIds = sqlIds;
    }
    public String getSubType() {
        return subType;
    }
    public void setSubType(String subType) {
        this.subType = subType;
    }
    /**
     * The accessor names keep the capital ID, so bean-style property lookup sees the property as
     * entityID.
     */
    public String getEntityID() {
        return entityID;
    }
    public void setEntityID(String entityID) {
        this.entityID = entityID;
    }
	
    
}
