/*
 * Holds the filter, paging and display options of a flowpath query as plain text values, with one
 * private String per option and a matching getter and setter. The class has no constructor beyond
 * the implicit no-argument one, so a new instance starts with every field null, and a caller fills
 * only the options it needs. Each setter writes only its own field and each getter returns that
 * field unchanged, so nothing is trimmed, parsed, checked or derived from another field. The class
 * defines no equals, hashCode or toString, so two instances holding the same values are still
 * unequal under equals.
 */
package com.dorrerio.ddr.dto;

/**
 * Every option is a String, so times, ids, limits and flags keep whatever text the caller set. Any
 * reader that needs a number must parse it and handle null or non-numeric text itself.
 */
public class FlowpathqueryExDTO
{
  private String testRun;;
  private String tierName;
  private String serverName;
  private String appName;
  /**
   * tierId, serverId and appId are separate fields from tierName, serverName and appName. Setting
   * a name does not fill the matching id, so a caller that needs both must set both.
   */
  private String tierId;
  private String serverId;
  private String appId;
  /**
   * strStartTime and strEndTime are kept as text, with no format check and no check that the start
   * comes before the end.
   */
  private String strStartTime;
  private String strEndTime;
  private String statusCode;
  private String strOrderBy;
  private String object;
  private String urlIndex;
  private String btcategoryId;
  private String urlName;
  private String backend_ID;
  private String strGroup;
  /**
   * limit and offset are text here, unlike the long fields of FpToDBReqDTO, so a value of "10"
   * must be parsed before it can page results. A limit that is never set stays null rather than
   * becoming 0.
   */
  private String limit;
  private String offset;
  /**
   * showCount is text as well, so a flag of "true" is a string, not a boolean, until some reader
   * converts it.
   */
  private String showCount;
  private String customFlag;
  private String queryId;
  private String sqlIndex;
  private String minMethods;
  private String httpHeaderType;
  private String httpHeaderName;
  private String httpOperatorName; 
  private String httpComparisonValue;
  /**
   * FPstatusCode is a separate field from statusCode, and neither is ever copied into the other.
   */
  private String FPstatusCode;
  private String matchText;
  private String queryTypeStr;
  /**
   * queryTimeMode and queryTime, like resptimeqmode and responseTime2, are stored independently,
   * so nothing here keeps a mode paired with its value.
   */
  private String queryTimeMode;
  private String queryTime;
  private String resptimeqmode;
  private String responseTime2;
  private String page;
  private String script;
  private String transtx;
  private String transaction;
  private String location;
  /**
   * urlIdx and urlIndex, nsUrlIdx and nsUrlIndex, and pageIdx and pageIndex are distinct fields
   * with distinct accessors. Writing one leaves the other unchanged.
   */
  private String urlIdx;
  private String access;
  private String browser;
  private String objectType;
  private String phaseIndex;
  private String flowpathSignature;
  private String nsUrlIdx;
  private String nsUrlIndex;
  private String pageIndex;
  private String pageIdx;
  private String tags;
  
  public String getTestRun()
  {
    return testRun;
  }
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  public String getTierName()
  {
    return tierName;
  }
  public void setTierName(String tierName)
  {
    this.tierName = tierName;
  }
  public String getServerName()
  {
    return serverName;
  }
  public void setServerName(String serverName)
  {
    this.serverName = serverName;
  }
  public String getAppName()
  {
    return appName;
  }
  public void setAppName(String appName)
  {
    this.appName = appName;
  }
  public String getTierId()
  {
    return tierId;
  }
  public void setTierId(String tierId)
  {
    this.tierId = tierId;
  }
  public String getServerId()
  {
    return serverId;
  }
  public void setServerId(String serverId)
  {
    this.serverId = serverId;
  }
  public String getAppId()
  {
    return appId;
  }
  public void setAppId(String appId)
  {
    this.appId = appId;
  }
  public String getStrStartTime()
  {
    return strStartTime;
  }
  public void setStrStartTime(String strStartTime)
  {
    this.strStartTime = strStartTime;
  }
  public String getStrEndTime()
  {
    return strEndTime;
  }
  public void setStrEndTime(String strEndTime)
  {
    this.strEndTime = strEndTime;
  }
  public String getStatusCode()
  {
    return statusCode;
  }
  public void setStatusCode(String statusCode)
  {
    this.statusCode = statusCode;
  }
  public String getStrOrderBy()
  {
    return strOrderBy;
  }
  public void setStrOrderBy(String strOrderBy)
  {
    this.strOrderBy = strOrderBy;
  }
  public String getObject()
  {
    return object;
  }
  public void setObject(String object)
  {
    this.object = object;
  }
  public String getUrlIndex()
  {
    return urlIndex;
  }
  public void setUrlIndex(String urlIndex)
  {
    this.urlIndex = urlIndex;
  }
  public String getBtcategoryId()
  {
    return btcategoryId;
  }
  public void setBtcategoryId(String btcategoryId)
  {
    this.btcategoryId = btcategoryId;
  }
  public String getUrlName()
  {
    return urlName;
  }
  public void setUrlName(String urlName)
  {
    this.urlName = urlName;
  }
  /**
   * Under JavaBeans naming, the property read through getBackend_ID is backend_ID, which keeps the
   * underscore and capitals of the field.
   */
  public String getBackend_ID()
  {
    return backend_ID;
  }
  public void setBackend_ID(String backend_ID)
  {
    this.backend_ID = backend_ID;
  }
  public String getStrGroup()
  {
    return strGroup;
  }
  public void setStrGroup(String strGroup)
  {
    this.strGroup = strGroup;
  }
  public String getLimit()
  {
    return limit;
  }
  public void setLimit(String limit)
  {
    this.limit = limit;
  }
  public String getOffset()
  {
    return offset;
  }
  public void setOffset(String offset)
  {
    this.offset = offset;
  }
  public String getShowCount()
  {
    return showCount;
  }
  public void setShowCount(String showCount)
  {
    this.showCount = showCount;
  }
  public String getCustomFlag()
  {
    return customFlag;
  }
  public void setCustomFlag(String customFlag)
  {
    this.customFlag = customFlag;
  }
  public String getQueryId()
  {
    return queryId;
  }
  public void setQueryId(String queryId)
  {
    this.queryId = queryId;
  }
  public String getSqlIndex()
  {
    return sqlIndex;
  }
  public void setSqlIndex(String sqlIndex)
  {
    this.sqlIndex = sqlIndex;
  }
  public String getMinMethods()
  {
    return minMethods;
  }
  public void setMinMethods(String minMethods)
  {
    this.minMethods = minMethods;
  }
  public String getHttpHeaderType()
  {
    return httpHeaderType;
  }
  public void setHttpHeaderType(String httpHeaderType)
  {
    this.httpHeaderType = httpHeaderType;
  }
  public String getHttpHeaderName()
  {
    return httpHeaderName;
  }
  public void setHttpHeaderName(String httpHeaderName)
  {
    this.httpHeaderName = httpHeaderName;
  }
  public String getHttpOperatorName()
  {
    return httpOperatorName;
  }
  public void setHttpOperatorName(String httpOperatorName)
  {
    this.httpOperatorName = httpOperatorName;
  }
  public String getHttpComparisonValue()
  {
    return httpComparisonValue;
  }
  public void setHttpComparisonValue(String httpComparisonValue)
  {
    this.httpComparisonValue = httpComparisonValue;
  }
  /**
   * The name after get begins with two capitals, so JavaBeans decapitalization leaves the property
   * name as FPstatusCode rather than lowering its first letter.
   */
  public String getFPstatusCode()
  {
    return FPstatusCode;
  }
  /**
   * The parameter is spelled fPstatusCode, so it does not shadow the field FPstatusCode, and the
   * assignment needs no this prefix.
   */
  public void setFPstatusCode(String fPstatusCode)
  {
    FPstatusCode = fPstatusCode;
  }
  public String getMatchText()
  {
    return matchText;
  }
  public void setMatchText(String matchText)
  {
    this.matchText = matchText;
  }
  public String getQueryTypeStr()
  {
    return queryTypeStr;
  }
  public void setQueryTypeStr(String queryTypeStr)
  {
    this.queryTypeStr = queryTypeStr;
  }
  public String getQueryTimeMode()
  {
    return queryTimeMode;
  }
  public void setQueryTimeMode(String queryTimeMode)
  {
    this.queryTimeMode = queryTimeMode;
  }
  public String getQueryTime()
  {
    return queryTime;
  }
  public void setQueryTime(String queryTime)
  {
    this.queryTime = queryTime;
  }
  public String getResptimeqmode()
  {
    return resptimeqmode;
  }
  public void setResptimeqmode(String resptimeqmode)
  {
    this.resptimeqmode = resptimeqmode;
  }
  public String getResponseTime2()
  {
    return responseTime2;
  }
  public void setResponseTime2(String responseTime2)
  {
    this.responseTime2 = responseTime2;
  }
  public String getPage()
  {
    return page;
  }
  public void setPage(String page)
  {
    this.page = page;
  }
  public String getScript()
  {
    return script;
  }
  public void setScript(String script)
  {
    this.script = script;
  }
  public String getTranstx()
  {
    return transtx;
  }
  public void setTranstx(String transtx)
  {
    this.transtx = transtx;
  }
  public String getTransaction()
  {
    return transaction;
  }
  public void setTransaction(String transaction)
  {
    this.transaction = transaction;
  }
  public String getLocation()
  {
    return location;
  }
  public void setLocation(String location)
  {
    this.location = location;
  }
  public String getUrlIdx()
  {
    return urlIdx;
  }
  public void setUrlIdx(String urlIdx)
  {
    this.urlIdx = urlIdx;
  }
  public String getAccess()
  {
    return access;
  }
  public void setAccess(String access)
  {
    this.access = access;
  }
  public String getBrowser()
  {
    return browser;
  }
  public void setBrowser(String browser)
  {
    this.browser = browser;
  }
  public String getObjectType()
  {
    return objectType;
  }
  public void setObjectType(String objectType)
  {
    this.objectType = objectType;
  }
  public String getPhaseIndex()
  {
    return phaseIndex;
  }
  public void setPhaseIndex(String phaseIndex)
  {
    this.phaseIndex = phaseIndex;
  }
  public String getFlowpathSignature()
  {
    return flowpathSignature;
  }
  public void setFlowpathSignature(String flowpathSignature)
  {
    this.flowpathSignature = flowpathSignature;
  }
  public String getNsUrlIdx()
  {
    return nsUrlIdx;
  }
  public void setNsUrlIdx(String nsUrlIdx)
  {
    this.nsUrlIdx = nsUrlIdx;
  }
  public String getNsUrlIndex()
  {
    return nsUrlIndex;
  }
  public void setNsUrlIndex(String nsUrlIndex)
  {
    this.nsUrlIndex = nsUrlIndex;
  }
  public String getPageIndex()
  {
    return pageIndex;
  }
  public void setPageIndex(String pageIndex)
  {
    this.pageIndex = pageIndex;
  }
  public String getPageIdx()
  {
    return pageIdx;
  }
  public void setPageIdx(String pageIdx)
  {
    this.pageIdx = pageIdx;
  }
  /**
   * tags holds a single String like every other field, and the class imposes no separator or
   * format on it.
   */
  public String getTags()
  {
    return tags;
  }
  public void setTags(String tags)
  {
    this.tags = tags;
  }
}
