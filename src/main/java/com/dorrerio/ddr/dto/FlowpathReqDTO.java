package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

/**
 * Plain request holder with one private field per filter or option, and a public getter and setter
 * for each. No setter checks or converts its argument. Times, ids, indexes and sizes arrive as
 * text and are stored exactly as given, so parsing and validation fall to the code that reads
 * them. Unset String fields read null, long fields read 0 and boolean fields read false.
 */
public class FlowpathReqDTO {

  
  /**
   * Held by reference. The setter stores the given object without copying it, so later changes to
   * that Cctx show through this request.
   */
  private Cctx cctx;

  // Test Run Number
  private String testRun;
  
  private String strGroup;
  /**
   * Start and end times are two independent strings. Nothing here checks their format or that the
   * start comes before the end.
   */
  private String strStartTime;
  private String strEndTime;
  private String sqlIndex;
  private String flowpathEndTime;
  
  // Sorting
  private String strOrderBy;
  
  private String customData;
  private String customFilter;
  
  private String templateName;
  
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
  
  private String urlNameFC; 
  /**
   * With the getter isFromNV() and the setter setFromNV(), JavaBeans introspection names this
   * property fromNV, not isFromNV. Any binding by property name has to use fromNV.
   */
  private boolean isFromNV; // To store flag URL is from NV or not

  private String backendResTime;

  private String checkBoxValForURLIndexFromURLName;
  
  private String tierName;
  private String tierId;
  private String serverName;
  private String serverId;
  private String appName;
  private String appId;
  private String urlName;
  private String btCategory;
  private String statusCode;
  
   private String urlIndex;
  private String threadId;
  private String correlationId;
  private String flowpathID;
  private String minMethods;
  private String responseTime;
  private String backenId;
  private String flowpathSignature;
  private String generatorName;
  
  private String nvSessionId;
  private String ndSessionId;
  private String nvPageId; 
  
  private String queryId;
  /**
   * The primitive fields from here on can never be null. An unset value therefore looks the same
   * as an explicit false or 0.
   */
  private boolean customFlag;
  private long object;
  private long shellForNDFilters;
  
  private boolean showCount;
  /**
   * limit and offset are stored without range checks. A negative value, or an offset larger than
   * any result, is kept as it is.
   */
  private long limit;
  private long offset;
  
  private String sessionId;
  private String strCmdArgs;
  
  private String applicationName;
  
  /**
   * The first two letters are capitals, so the JavaBeans decapitalize rule leaves the property
   * name as NVtoNDFilterForAngular, matching this field exactly.
   */
  private String NVtoNDFilterForAngular;
  private boolean checkDLFlag;
  private boolean checkReqRespFlag;
  



  public boolean isCheckDLFlag() {
    return checkDLFlag;
  }

  public void setCheckDLFlag(boolean checkDLFlag) {
    this.checkDLFlag = checkDLFlag;
  }
  
  
  
  public boolean isCheckReqRespFlag() {
    return checkReqRespFlag;
  }

  public void setCheckReqRespFlag(boolean checkReqRespFlag) {
    this.checkReqRespFlag = checkReqRespFlag;
  }
  
  
  /**
   * @return the cctx
   */
  public Cctx getCctx() {
    return cctx;
  }

  /**
   * @param cctx the cctx to set
   */
  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  /**
   * @return the testRun
   */
  public String getTestRun() {
    return testRun;
  }

  /**
   * @param testRun the testRun to set
   */
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  /**
   * @return the strGroup
   */
  public String getStrGroup() {
    return strGroup;
  }

  /**
   * @param strGroup the strGroup to set
   */
  public void setStrGroup(String strGroup) {
    this.strGroup = strGroup;
  }

  /**
   * @return the strStartTime
   */
  public String getStrStartTime() {
    return strStartTime;
  }

  /**
   * @param strStartTime the strStartTime to set
   */
  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }

  /**
   * @return the strEndTime
   */
  public String getStrEndTime() {
    return strEndTime;
  }

  /**
   * @param strEndTime the strEndTime to set
   */
  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }

  /**
   * @return the sqlIndex
   */
  public String getSqlIndex() {
    return sqlIndex;
  }

  /**
   * @param sqlIndex the sqlIndex to set
   */
  public void setSqlIndex(String sqlIndex) {
    this.sqlIndex = sqlIndex;
  }

  /**
   * @return the flowpathEndTime
   */
  public String getFlowpathEndTime() {
    return flowpathEndTime;
  }

  /**
   * @param flowpathEndTime the flowpathEndTime to set
   */
  public void setFlowpathEndTime(String flowpathEndTime) {
    this.flowpathEndTime = flowpathEndTime;
  }

  /**
   * @return the strOrderBy
   */
  public String getStrOrderBy() {
    return strOrderBy;
  }

  /**
   * @param strOrderBy the strOrderBy to set
   */
  public void setStrOrderBy(String strOrderBy) {
    this.strOrderBy = strOrderBy;
  }

  /**
   * @return the customData
   */
  public String getCustomData() {
    return customData;
  }

  /**
   * @param customData the customData to set
   */
  public void setCustomData(String customData) {
    this.customData = customData;
  }

  /**
   * @return the customFilter
   */
  public String getCustomFilter() {
    return customFilter;
  }

  /**
   * @param customFilter the customFilter to set
   */
  public void setCustomFilter(String customFilter) {
    this.customFilter = customFilter;
  }

  /**
   * @return the templateName
   */
  public String getTemplateName() {
    return templateName;
  }

  /**
   * @param templateName the templateName to set
   */
  public void setTemplateName(String templateName) {
    this.templateName = templateName;
  }

  /**
   * @return the mode
   */
  public String getMode() {
    return mode;
  }

  /**
   * @param mode the mode to set
   */
  public void setMode(String mode) {
    this.mode = mode;
  }

  /**
   * @return the pageIdx
   */
  public String getPageIdx() {
    return pageIdx;
  }

  /**
   * @param pageIdx the pageIdx to set
   */
  public void setPageIdx(String pageIdx) {
    this.pageIdx = pageIdx;
  }

  /**
   * @return the pageName
   */
  public String getPageName() {
    return pageName;
  }

  /**
   * @param pageName the pageName to set
   */
  public void setPageName(String pageName) {
    this.pageName = pageName;
  }

  /**
   * @return the transtx
   */
  public String getTranstx() {
    return transtx;
  }

  /**
   * @param transtx the transtx to set
   */
  public void setTranstx(String transtx) {
    this.transtx = transtx;
  }

  /**
   * @return the script
   */
  public String getScript() {
    return script;
  }

  /**
   * @param script the script to set
   */
  public void setScript(String script) {
    this.script = script;
  }

  /**
   * @return the sessionIndex
   */
  public String getSessionIndex() {
    return sessionIndex;
  }

  /**
   * @param sessionIndex the sessionIndex to set
   */
  public void setSessionIndex(String sessionIndex) {
    this.sessionIndex = sessionIndex;
  }

  /**
   * @return the nsUrlIdx
   */
  public String getNsUrlIdx() {
    return nsUrlIdx;
  }

  /**
   * @param nsUrlIdx the nsUrlIdx to set
   */
  public void setNsUrlIdx(String nsUrlIdx) {
    this.nsUrlIdx = nsUrlIdx;
  }

  /**
   * @return the location
   */
  public String getLocation() {
    return location;
  }

  /**
   * @param location the location to set
   */
  public void setLocation(String location) {
    this.location = location;
  }

  /**
   * @return the access
   */
  public String getAccess() {
    return access;
  }

  /**
   * @param access the access to set
   */
  public void setAccess(String access) {
    this.access = access;
  }

  /**
   * @return the userBrowserIndex
   */
  public String getUserBrowserIndex() {
    return userBrowserIndex;
  }

  /**
   * @param userBrowserIndex the userBrowserIndex to set
   */
  public void setUserBrowserIndex(String userBrowserIndex) {
    this.userBrowserIndex = userBrowserIndex;
  }

  /**
   * @return the strStatus
   */
  public String getStrStatus() {
    return strStatus;
  }

  /**
   * @param strStatus the strStatus to set
   */
  public void setStrStatus(String strStatus) {
    this.strStatus = strStatus;
  }

  /**
   * @return the generatorId
   */
  public String getGeneratorId() {
    return generatorId;
  }

  /**
   * @param generatorId the generatorId to set
   */
  public void setGeneratorId(String generatorId) {
    this.generatorId = generatorId;
  }

  /**
   * @return the urlNameFC
   */
  public String getUrlNameFC() {
    return urlNameFC;
  }

  /**
   * @param urlNameFC the urlNameFC to set
   */
  public void setUrlNameFC(String urlNameFC) {
    this.urlNameFC = urlNameFC;
  }

  /**
   * @return the isFromNV
   */
  public boolean isFromNV() {
    return isFromNV;
  }

  /**
   * @param isFromNV the isFromNV to set
   */
  public void setFromNV(boolean isFromNV) {
    this.isFromNV = isFromNV;
  }

  /**
   * @return the backendResTime
   */
  public String getBackendResTime() {
    return backendResTime;
  }

  /**
   * @param backendResTime the backendResTime to set
   */
  public void setBackendResTime(String backendResTime) {
    this.backendResTime = backendResTime;
  }

  /**
   * @return the checkBoxValForURLIndexFromURLName
   */
  public String getCheckBoxValForURLIndexFromURLName() {
    return checkBoxValForURLIndexFromURLName;
  }

  /**
   * @param checkBoxValForURLIndexFromURLName the checkBoxValForURLIndexFromURLName to set
   */
  public void setCheckBoxValForURLIndexFromURLName(String checkBoxValForURLIndexFromURLName) {
    this.checkBoxValForURLIndexFromURLName = checkBoxValForURLIndexFromURLName;
  }

  /**
   * @return the tierName
   */
  public String getTierName() {
    return tierName;
  }

  /**
   * @param tierName the tierName to set
   */
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  /**
   * @return the tierId
   */
  public String getTierId() {
    return tierId;
  }

  /**
   * @param tierId the tierId to set
   */
  public void setTierId(String tierId) {
    this.tierId = tierId;
  }

  /**
   * @return the serverName
   */
  public String getServerName() {
    return serverName;
  }

  /**
   * @param serverName the serverName to set
   */
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  /**
   * @return the serverId
   */
  public String getServerId() {
    return serverId;
  }

  /**
   * @param serverId the serverId to set
   */
  public void setServerId(String serverId) {
    this.serverId = serverId;
  }

  /**
   * @return the appName
   */
  public String getAppName() {
    return appName;
  }

  /**
   * @param appName the appName to set
   */
  public void setAppName(String appName) {
    this.appName = appName;
  }

  /**
   * @return the appId
   */
  public String getAppId() {
    return appId;
  }

  /**
   * @param appId the appId to set
   */
  public void setAppId(String appId) {
    this.appId = appId;
  }

  /**
   * @return the urlName
   */
  public String getUrlName() {
    return urlName;
  }

  /**
   * @param urlName the urlName to set
   */
  public void setUrlName(String urlName) {
    this.urlName = urlName;
  }

  /**
   * @return the btCategory
   */
  public String getBtCategory() {
    return btCategory;
  }

  /**
   * @param btCategory the btCategory to set
   */
  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }

  /**
   * @return the statusCode
   */
  public String getStatusCode() {
    return statusCode;
  }

  /**
   * @param statusCode the statusCode to set
   */
  public void setStatusCode(String statusCode) {
    this.statusCode = statusCode;
  }

  /**
   * @return the urlIndex
   */
  public String getUrlIndex() {
    return urlIndex;
  }

  /**
   * @param urlIndex the urlIndex to set
   */
  public void setUrlIndex(String urlIndex) {
    this.urlIndex = urlIndex;
  }

  /**
   * @return the threadId
   */
  public String getThreadId() {
    return threadId;
  }

  /**
   * @param threadId the threadId to set
   */
  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }

  /**
   * @return the correlationId
   */
  public String getCorrelationId() {
    return correlationId;
  }

  /**
   * @param correlationId the correlationId to set
   */
  public void setCorrelationId(String correlationId) {
    this.correlationId = correlationId;
  }

  /**
   * @return the flowpathID
   */
  public String getFlowpathID() {
    return flowpathID;
  }

  /**
   * @param flowpathID the flowpathID to set
   */
  public void setFlowpathID(String flowpathID) {
    this.flowpathID = flowpathID;
  }

  /**
   * @return the minMethods
   */
  public String getMinMethods() {
    return minMethods;
  }

  /**
   * @param minMethods the minMethods to set
   */
  public void setMinMethods(String minMethods) {
    this.minMethods = minMethods;
  }

  /**
   * @return the responseTime
   */
  public String getResponseTime() {
    return responseTime;
  }

  /**
   * @param responseTime the responseTime to set
   */
  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  /**
   * @return the backenId
   */
  public String getBackenId() {
    return backenId;
  }

  /**
   * @param backenId the backenId to set
   */
  public void setBackenId(String backenId) {
    this.backenId = backenId;
  }

  /**
   * @return the flowpathSignature
   */
  public String getFlowpathSignature() {
    return flowpathSignature;
  }

  /**
   * @param flowpathSignature the flowpathSignature to set
   */
  public void setFlowpathSignature(String flowpathSignature) {
    this.flowpathSignature = flowpathSignature;
  }

  /**
   * @return the generatorName
   */
  public String getGeneratorName() {
    return generatorName;
  }

  /**
   * @param generatorName the generatorName to set
   */
  public void setGeneratorName(String generatorName) {
    this.generatorName = generatorName;
  }

  /**
   * @return the nvSessionId
   */
  public String getNvSessionId() {
    return nvSessionId;
  }

  /**
   * @param nvSessionId the nvSessionId to set
   */
  public void setNvSessionId(String nvSessionId) {
    this.nvSessionId = nvSessionId;
  }

  /**
   * @return the ndSessionId
   */
  public String getNdSessionId() {
    return ndSessionId;
  }

  /**
   * @param ndSessionId the ndSessionId to set
   */
  public void setNdSessionId(String ndSessionId) {
    this.ndSessionId = ndSessionId;
  }

  /**
   * @return the nvPageId
   */
  public String getNvPageId() {
    return nvPageId;
  }

  /**
   * @param nvPageId the nvPageId to set
   */
  public void setNvPageId(String nvPageId) {
    this.nvPageId = nvPageId;
  }

  /**
   * @return the queryId
   */
  public String getQueryId() {
    return queryId;
  }

  /**
   * @param queryId the queryId to set
   */
  public void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public boolean isCustomFlag() {
    return customFlag;
  }

  public void setCustomFlag(boolean customFlag) {
    this.customFlag = customFlag;
  }

  public long getObject() {
    return object;
  }

  public void setObject(long object) {
    this.object = object;
  }
  
  
  public long getShellForNDFilters() {
    return shellForNDFilters;
  }

  public void setShellForNDFilters(long shellForNDFilters) {
    this.shellForNDFilters = shellForNDFilters;
  }

  /**
   * A boolean getter with the get prefix is still a valid JavaBeans read method, so the property
   * is showCount.
   */
  public boolean getShowCount() {
    return showCount;
  }

  public void setShowCount(boolean showCount) {
    this.showCount = showCount;
  }

  public long getLimit() {
    return limit;
  }

  public void setLimit(long limit) {
    this.limit = limit;
  }

  public long getOffset() {
    return offset;
  }
  
  public void setOffset(long offset) {
    this.offset = offset;
  }
  
  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getStrCmdArgs() {
    return strCmdArgs;
  }

  public void setStrCmdArgs(String strCmdArgs) {
    this.strCmdArgs = strCmdArgs;
  }

  /**
   * Builds one line of the form FlowpathReqDTO [testRun=..., strGroup=..., ...]. Only the fields
   * appended below appear, in this order, so a field added to the class shows up here only once it
   * is appended too. Null strings print as null, and primitives print as their literal values, for
   * example limit=50.
   */
  @Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("FlowpathReqDTO [testRun=");
		builder.append(testRun);
		builder.append(", strGroup=");
		builder.append(strGroup);
		builder.append(", strStartTime=");
		builder.append(strStartTime);
		builder.append(", strEndTime=");
		builder.append(strEndTime);
		builder.append(", sqlIndex=");
		builder.append(sqlIndex);
		builder.append(", flowpathEndTime=");
		builder.append(flowpathEndTime);
		builder.append(", strOrderBy=");
		builder.append(strOrderBy);
		builder.append(", customData=");
		builder.append(customData);
		builder.append(", customFilter=");
		builder.append(customFilter);
		builder.append(", templateName=");
		builder.append(templateName);
		builder.append(", mode=");
		builder.append(mode);
		builder.append(", pageIdx=");
		builder.append(pageIdx);
		builder.append(", pageName=");
		builder.append(pageName);
		builder.append(", transtx=");
		builder.append(transtx);
		builder.append(", script=");
		builder.append(script);
		builder.append(", sessionIndex=");
		builder.append(sessionIndex);
		builder.append(", nsUrlIdx=");
		builder.append(nsUrlIdx);
		builder.append(", location=");
		builder.append(location);
		builder.append(", access=");
		builder.append(access);
		builder.append(", userBrowserIndex=");
		builder.append(userBrowserIndex);
		builder.append(", strStatus=");
		builder.append(strStatus);
		builder.append(", generatorId=");
		builder.append(generatorId);
		builder.append(", urlNameFC=");
		builder.append(urlNameFC);
		builder.append(", isFromNV=");
		builder.append(isFromNV);
		builder.append(", backendResTime=");
		builder.append(backendResTime);
		builder.append(", checkBoxValForURLIndexFromURLName=");
		builder.append(checkBoxValForURLIndexFromURLName);
		builder.append(", tierName=");
		builder.append(tierName);
		builder.append(", tierId=");
		builder.append(tierId);
		builder.append(", serverName=");
		builder.append(serverName);
		builder.append(", serverId=");
		builder.append(serverId);
		builder.append(", appName=");
		builder.append(appName);
		builder.append(", appId=");
		builder.append(appId);
		builder.append(", urlName=");
		builder.append(urlName);
		builder.append(", btCategory=");
		builder.append(btCategory);
		builder.append(", statusCode=");
		builder.append(statusCode);
		builder.append(", urlIndex=");
		builder.append(urlIndex);
		builder.append(", threadId=");
		builder.append(threadId);
		builder.append(", correlationId=");
		builder.append(correlationId);
		builder.append(", flowpathID=");
		builder.append(flowpathID);
		builder.append(", minMethods=");
		builder.append(minMethods);
		builder.append(", responseTime=");
		builder.append(responseTime);
		builder.append(", backenId=");
		builder.append(backenId);
		builder.append(", flowpathSignature=");
		builder.append(flowpathSignature);
		builder.append(", generatorName=");
		builder.append(generatorName);
		builder.append(", nvSessionId=");
		builder.append(nvSessionId);
		builder.append(", ndSessionId=");
		builder.append(ndSessionId);
		builder.append(", nvPageId=");
		builder.append(nvPageId);
		builder.append(", queryId=");
		builder.append(queryId);
		builder.append(", customFlag=");
		builder.append(customFlag);
        builder.append(", object=");
        builder.append(object);
		builder.append(", shellForNDFilters=");
		builder.append(shellForNDFilters);
		builder.append(", showCount=");
		builder.append(showCount);
		builder.append(", limit=");
		builder.append(limit);
		builder.append(", offset=");
		builder.append(offset);
		
		builder.append(", sessionId=");
		builder.append(sessionId);
		builder.append(", strCmdArgs=");
		builder.append(strCmdArgs);
		builder.append(", cctx=");
		// Appended through String.valueOf. A null context prints null; otherwise Cctx's own
		// toString decides the text.
		builder.append(cctx);
		// cacheId is declared further down the class. A method body may use any field of its class
		// regardless of declaration order, so this compiles.
		builder.append(", cacheId=");
		builder.append(cacheId);
		builder.append("]");
		return builder.toString();
	}
  
  public String getApplicationName() {
     return applicationName;
  }

  public void setApplicationName(String applicationName) {
     this.applicationName = applicationName;
  }

  public String getNVtoNDFilterForAngular() {
      return NVtoNDFilterForAngular;
  }

  public void setNVtoNDFilterForAngular(String nVtoNDFilterForAngular) {
      // The parameter differs from the field only in its first letter, which is why the assignment
      // reaches the field without this. Giving the parameter the field's exact name would turn
      // this line into a self-assignment.
      NVtoNDFilterForAngular = nVtoNDFilterForAngular;
  }

  /**
   * Declared after the methods. Order has no effect here because the field has no initializer that
   * depends on another field.
   */
  private String cacheId;

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
}
