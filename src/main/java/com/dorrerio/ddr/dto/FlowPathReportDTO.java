/*
 * Collects 55 private request values behind get/set pairs: 54 Strings and one Subject. The class
 * declares no constructor or initialisers, so every field starts as null, and each setter is a
 * bare assignment, so nothing is trimmed, parsed, defaulted or cross-checked here and
 * numeric-looking values stay text until a reader converts them. It overrides neither equals,
 * hashCode nor toString, so two instances holding equal values still compare unequal and print
 * only as class name and hash code.
 */
package com.dorrerio.ddr.dto;

public class FlowPathReportDTO {
    
    /**
     * No field is final, so any value can be replaced at any time after construction and the last
     * setter call wins; every holder of the same instance sees each later change.
     */
    private String testRun;
    private String flowpathSignature;
    private String strGroup;
    private String tierName;
    private String serverName;
    private String appName;
    private String tierId;
    private String serverId;
    private String appId;
    /**
     * Start and end times are text here, whereas FPAnalyzerDTO holds fields of the same names as
     * longs; code moving values between the two must parse or format them, and text that is not a
     * number is stored here without complaint.
     */
    private String strStartTime;
    private String strEndTime;
    private String threadId;
    private String sqlIndex;
    private String btCategory;
    /**
     * A separate field from strEndTime; setting one never changes the other.
     */
    private String flowpathEndTime;
    private String statusCode;
    private String object;
    /**
     * Stored as free text like the rest; nothing here limits it to particular values.
     */
    private String checkBoxValForURLIndexFromURLName;
    private String urlName;
    private String strOrderBy;
    private String mode;
    private String pageIdx;
    private String pageName;
    private String transtx;
    private String script;
    private String sessionIndex;
    private String nsUrlIdx;
    private String location;
    private String access;
    private String userBrowserIndex;
    private String strStatus;
    private String generatorId;
    private String generatorName;
    /**
     * Independent of urlName: each has its own accessors, and setting one leaves the other
     * unchanged.
     */
    private String urlNameFC;
    /**
     * limit and offset are Strings, not ints, so an empty string, a negative number or non-digit
     * text is accepted; parsing and range checks fall to whoever reads them.
     */
    private String limit;
    private String offset;
    private String customFlag;   
    private String showCount;
    private String shellForNDFilters;
    private String queryId;   
    /**
     * The only field not typed String; setSubject keeps the reference it is given, so later
     * changes to that Subject object show through getSubject.
     */
    private Subject subject;    
    private String cmdArgs;
    private String flowpathID;
    private String minMethods;
    private String backenId;
    /**
     * The field and its accessors keep the spelling backenId, so any code that finds the property
     * by name must use that exact spelling.
     */
    private String backendResTime;    
    /**
     * Separate from appName; nothing keeps the two in step.
     */
    private String applicationName;
    /**
     * nvSessionId and ndSessionId are two unrelated fields, each with its own accessors.
     */
    private String nvSessionId;
    private String ndSessionId;
    private String nvPageId; 
    private String urlParam; 
    private String nvIndex;
    private String checkNVSession;    
    /**
     * The accessors keep the field name's leading capitals, getNVtoNDFilterForAngular and
     * setNVtoNDFilterForAngular, so anything that matches accessors by name must use that exact
     * capitalisation.
     */
    private String NVtoNDFilterForAngular;
    private String tags;
    
    /**
     * The name ends in a capital ID, so the accessors are getFlowpathID and setFlowpathID rather
     * than a form ending in Id.
     */
    public String getFlowpathID() {
        return flowpathID;
    }

    /**
     * Like every setter here, a plain assignment: null is accepted and replaces the previous
     * value.
     */
    public void setFlowpathID(String flowpathID) {
        this.flowpathID = flowpathID;
    }
    
    public String getCmdArgs() {
        return cmdArgs;
    }

    public void setCmdArgs(String cmdArgs) {
        this.cmdArgs = cmdArgs;
    }
    
    public String getTestRun() {
        return testRun;
    }

    public void setTestRun(String testRun) {
        this.testRun = testRun;
    }

    public String getFlowpathSignature() {
        return flowpathSignature;
    }

    public void setFlowpathSignature(String flowpathSignature) {
        this.flowpathSignature = flowpathSignature;
    }

    public String getStrGroup() {
        return strGroup;
    }

    public void setStrGroup(String strGroup) {
        this.strGroup = strGroup;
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

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getTierId() {
        return tierId;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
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

    /**
     * Returns the text exactly as set, or null if never set, so a caller converting it to a number
     * must handle null and non-numeric input first.
     */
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

    public String getThreadId() {
        return threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
    }

    public String getSqlIndex() {
        return sqlIndex;
    }

    public void setSqlIndex(String sqlIndex) {
        this.sqlIndex = sqlIndex;
    }

    public String getBtCategory() {
        return btCategory;
    }

    public void setBtCategory(String btCategory) {
        this.btCategory = btCategory;
    }

    public String getFlowpathEndTime() {
        return flowpathEndTime;
    }

    public void setFlowpathEndTime(String flowpathEndTime) {
        this.flowpathEndTime = flowpathEndTime;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public String getCheckBoxValForURLIndexFromURLName() {
        return checkBoxValForURLIndexFromURLName;
    }

    public void setCheckBoxValForURLIndexFromURLName(String checkBoxValForURLIndexFromURLName) {
        this.checkBoxValForURLIndexFromURLName = checkBoxValForURLIndexFromURLName;
    }

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public String getStrOrderBy() {
        return strOrderBy;
    }

    public void setStrOrderBy(String strOrderBy) {
        this.strOrderBy = strOrderBy;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getPageIdx() {
        return pageIdx;
    }

    public void setPageIdx(String pageIdx) {
        this.pageIdx = pageIdx;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getTranstx() {
        return transtx;
    }

    public void setTranstx(String transtx) {
        this.transtx = transtx;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    public String getSessionIndex() {
        return sessionIndex;
    }

    public void setSessionIndex(String sessionIndex) {
        this.sessionIndex = sessionIndex;
    }

    public String getNsUrlIdx() {
        return nsUrlIdx;
    }

    public void setNsUrlIdx(String nsUrlIdx) {
        this.nsUrlIdx = nsUrlIdx;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAccess() {
        return access;
    }

    public void setAccess(String access) {
        this.access = access;
    }

    public String getUserBrowserIndex() {
        return userBrowserIndex;
    }

    public void setUserBrowserIndex(String userBrowserIndex) {
        this.userBrowserIndex = userBrowserIndex;
    }

    public String getStrStatus() {
        return strStatus;
    }

    public void setStrStatus(String strStatus) {
        this.strStatus = strStatus;
    }

    public String getGeneratorId() {
        return generatorId;
    }

    public void setGeneratorId(String generatorId) {
        this.generatorId = generatorId;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public void setGeneratorName(String generatorName) {
        this.generatorName = generatorName;
    }

    public String getUrlNameFC() {
        return urlNameFC;
    }

    public void setUrlNameFC(String urlNameFC) {
        this.urlNameFC = urlNameFC;
    }

    /**
     * Null when never set; a caller that passes it straight to Integer.parseInt would get a
     * NumberFormatException for that null.
     */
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

    /**
     * Returns whatever text was set; no particular values are recognised here, so comparing it
     * with a flag value is left to the caller.
     */
    public String getCustomFlag() {
        return customFlag;
    }

    public void setCustomFlag(String customFlag) {
        this.customFlag = customFlag;
    }

    /**
     * Returns text, not a boolean or number; whatever string was set, including an empty one,
     * comes back unchanged.
     */
    public String getShowCount() {
        return showCount;
    }

    public void setShowCount(String showCount) {
        this.showCount = showCount;
    }

    public String getShellForNDFilters() {
        return shellForNDFilters;
    }

    public void setShellForNDFilters(String shellForNDFilters) {
        this.shellForNDFilters = shellForNDFilters;
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    /**
     * Returns the stored Subject object itself, not a copy, or null if none was set.
     */
    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }

    public String getMinMethods() {
        return minMethods;
    }

    public void setMinMethods(String minMethods) {
        this.minMethods = minMethods;
    }

    public String getBackenId() {
        return backenId;
    }

    public void setBackenId(String backenId) {
        this.backenId = backenId;
    }

    /**
     * Text as set; no unit or numeric form is applied here.
     */
    public String getBackendResTime() {
        return backendResTime;
    }

    public void setBackendResTime(String backendResTime) {
        this.backendResTime = backendResTime;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getNvSessionId() {
        return nvSessionId;
    }

    public void setNvSessionId(String nvSessionId) {
        this.nvSessionId = nvSessionId;
    }

    public String getNdSessionId() {
        return ndSessionId;
    }

    public void setNdSessionId(String ndSessionId) {
        this.ndSessionId = ndSessionId;
    }

    public String getNvPageId() {
        return nvPageId;
    }

    public void setNvPageId(String nvPageId) {
        this.nvPageId = nvPageId;
    }

    public String getUrlParam() {
        return urlParam;
    }

    public void setUrlParam(String urlParam) {
        this.urlParam = urlParam;
    }

    public String getNvIndex() {
        return nvIndex;
    }

    public void setNvIndex(String nvIndex) {
        this.nvIndex = nvIndex;
    }

    public String getCheckNVSession() {
        return checkNVSession;
    }

    public void setCheckNVSession(String checkNVSession) {
        this.checkNVSession = checkNVSession;
    }

    public String getNVtoNDFilterForAngular() {
        return NVtoNDFilterForAngular;
    }

    public void setNVtoNDFilterForAngular(String NVtoNDFilterForAngular) {
        this.NVtoNDFilterForAngular = NVtoNDFilterForAngular;
    }

    /**
     * A single String; the class holds no collection for it, so any splitting into parts happens
     * elsewhere.
     */
    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }
    
    
    
}
