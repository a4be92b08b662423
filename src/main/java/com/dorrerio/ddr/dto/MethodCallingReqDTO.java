/*
 * Carries the options of a method-calling request: filters, package, class and method lists, test
 * run and flow path instance, start and end times, thresholds, merge and callout switches, a cache
 * id, a sequence start and a Cctx context. Every option, whether numeric or flag-like, is held as
 * a String exactly as set. Parsing and default handling fall to the code that reads it.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

/**
 * The fields have no access modifier, so any class in com.dorrerio.ddr.dto can read or write them
 * directly without going through the accessors.
 */
public class MethodCallingReqDTO 
{
  /**
   * Unset fields stay null, so each reader must check for null before parsing a threshold or
   * comparing a flag's text.
   */
  String filterGreaterThan;
  String filterTop;
  String packageList;
  String classList;
  String methodList;
  String testRun;
  String flowPathInstance;
  /**
   * Start and end times are text; nothing here checks their format or that the start comes before
   * the end.
   */
  String strStartTime;
  String strEndTime;
  /**
   * entryResponseTime and the threshold fields after it are compared by no code here; each keeps
   * the exact text it was set to.
   */
  String entryResponseTime;
  String thresholdWallTime;
  /**
   * The capitalised field name differs from the parameter fromAngular, which is why setFromAngular
   * assigns without this.
   */
  String FromAngular;
  String enableMergeCase;
  String ignoreFilterCallouts;
  /**
   * methodCount is text too, so a value such as "10" must be parsed before use, and a parse
   * failure is the reader's to handle.
   */
  String methodCount;
  String filterMethods;
  String thresholdDiffElapsedTime;
  String cacheId;
  String beginSequenceNo;
  String filterLevel;
  String filterWallTime;
  String showCallouts;
  String negativeMethods;
  /**
   * Held by reference; setCctx keeps the same Cctx object the caller passed.
   */
  Cctx cctx;
  
  public Cctx getCctx() {
    return cctx;
  }
  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }
  public String getFilterGreaterThan() {
    return filterGreaterThan;
  }
  public void setFilterGreaterThan(String filterGreaterThan) {
    this.filterGreaterThan = filterGreaterThan;
  }
  public String getFilterTop() {
    return filterTop;
  }
  public void setFilterTop(String filterTop) {
    this.filterTop = filterTop;
  }
  public String getPackageList() {
    return packageList;
  }
  public void setPackageList(String packageList) {
    this.packageList = packageList;
  }
  public String getClassList() {
    return classList;
  }
  public void setClassList(String classList) {
    this.classList = classList;
  }
  public String getMethodList() {
    return methodList;
  }
  public void setMethodList(String methodList) {
    this.methodList = methodList;
  }
  public String getTestRun() {
    return testRun;
  }
  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }
  public String getFlowPathInstance() {
    return flowPathInstance;
  }
  public void setFlowPathInstance(String flowPathInstance) {
    this.flowPathInstance = flowPathInstance;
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
  public String getEntryResponseTime() {
    return entryResponseTime;
  }
  public void setEntryResponseTime(String entryResponseTime) {
    this.entryResponseTime = entryResponseTime;
  }
  public String getThresholdWallTime() {
    return thresholdWallTime;
  }
  public void setThresholdWallTime(String thresholdWallTime) {
    this.thresholdWallTime = thresholdWallTime;
  }
  public String getFromAngular() {
    return FromAngular;
  }
  public void setFromAngular(String fromAngular) {
    FromAngular = fromAngular;
  }
  /**
   * Uses an is prefix but returns the stored String as it is, not a boolean, so the caller decides
   * which text means enabled.
   */
  public String isEnableMergeCase() {
    return enableMergeCase;
  }
  public void setEnableMergeCase(String enableMergeCase) {
    this.enableMergeCase = enableMergeCase;
  }
  public String getIgnoreFilterCallouts() {
    return ignoreFilterCallouts;
  }
  public void setIgnoreFilterCallouts(String ignoreFilterCallouts) {
    this.ignoreFilterCallouts = ignoreFilterCallouts;
  }
  public String getMethodCount() {
    return methodCount;
  }
  public void setMethodCount(String methodCount) {
    this.methodCount = methodCount;
  }
  /**
   * Same pattern as isEnableMergeCase: the raw String is returned with no parsing.
   */
  public String isFilterMethods() {
    return filterMethods;
  }
  public void setFilterMethods(String filterMethods) {
    this.filterMethods = filterMethods;
  }
  public String getThresholdDiffElapsedTime() {
    return thresholdDiffElapsedTime;
  }
  public void setThresholdDiffElapsedTime(String thresholdDiffElapsedTime) {
    this.thresholdDiffElapsedTime = thresholdDiffElapsedTime;
  }
  public String getCacheId() {
    return cacheId;
  }
  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }
  public String getBeginSequenceNo() {
    return beginSequenceNo;
  }
  public void setBeginSequenceNo(String beginSequenceNo) {
    this.beginSequenceNo = beginSequenceNo;
  }
  public String getFilterLevel() {
    return filterLevel;
  }
  public void setFilterLevel(String filterLevel) {
    this.filterLevel = filterLevel;
  }
  public String getFilterWallTime() {
    return filterWallTime;
  }
  public void setFilterWallTime(String filterWallTime) {
    this.filterWallTime = filterWallTime;
  }
  public String getShowCallouts() {
    return showCallouts;
  }
  public void setShowCallouts(String showCallouts) {
    this.showCallouts = showCallouts;
  }
  public String getNegativeMethods() {
    return negativeMethods;
  }
  public void setNegativeMethods(String negativeMethods) {
    this.negativeMethods = negativeMethods;
  }
  
}
