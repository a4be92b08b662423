/*
 * Sums the timings of repeated method-call entries taken from MethodCallingTreeDTO objects. The
 * constructor copies the descriptive fields of the first entry when isFirstTime is true, and
 * always adds that entry's timings. Each later entry goes through updateDataCounters, which adds
 * its timings to the running totals. Timings arrive as strings: any value that fails to parse,
 * including null, is skipped. Each addition also resets percentage to 0, so the caller has to set
 * it after the last entry has been added.
 */
package com.dorrerio.ddr.dto;

import java.io.Serializable;

/**
 * Package-private and Serializable. Every field is a String, double or int, so the whole record
 * serializes with default handling.
 */
class RepeatDataParams implements Serializable {

  /**
   * Descriptive fields from lineNumber to instanceType, plus asyncCall, are copied once from the
   * first entry and never changed by accumulation.
   */
  private String lineNumber;
  private String methodName;
  /**
   * Running total of wall time over all entries added so far. The other double times below, except
   * percentage, are summed the same way.
   */
  private double wallTime;
  private int level;
  private String fqm;
  private String methodId;
  private String pageName;
  private String timeStamp;
  private String className;
  private String methodArgument;
  private String returnValue;
  private String subType;
  private String pacName;
  private double cpuTime;
  private String tierName;
  private String serverName;
  private String appName;
  private String threadId;
  private String threadName;
  private String startTime;
  private String api;
  private String seqNo;
  private double waitTime;
  private double syncTime;
  private double ioTime;
  private double suspensionTime;
  private String instanceType;
  /**
   * Zeroed on every addition, because a share computed before the totals were final would be
   * stale; only setPercentage gives it a value.
   */
  private double percentage;
  private String asyncCall;
  private double queueTime;
  private double selfTime;
  
  /**
   * Display colour fields copied from the first entry, like the descriptive fields.
   */
  private String showMethodColor;
  private String severityBgColorField;
  private String severityBgColorField2;
  

 
  
  /**
   * Adds another entry's eight timing values to the totals and returns this, so calls can be
   * chained. Descriptive fields keep the first entry's values. For example, a wallTime of 12.5
   * plus an entry whose wallTime is "7.5" gives 20.0. An entry whose wallTime is "abc" or null
   * leaves 12.5 unchanged.
   */
  RepeatDataParams updateDataCounters(MethodCallingTreeDTO dObj) {
    // Each parse has its own try, so one bad field does not stop the fields after it from being
    // added.
    try{this.wallTime += Double.parseDouble(dObj.wallTime);}catch(Exception ex){};
    try{this.cpuTime += Double.parseDouble(dObj.cpuTime); }catch(Exception ex){};
    try{this.waitTime += Double.parseDouble(dObj.waitTime); }catch(Exception ex){};
    try{this.syncTime += Double.parseDouble(dObj.syncTime); }catch(Exception ex){};
    try{this.ioTime += Double.parseDouble(dObj.ioTime); }catch(Exception ex){};
    try{this.suspensionTime += Double.parseDouble(dObj.suspensionTime); }catch(Exception ex){};
    try{this.queueTime += Double.parseDouble(dObj.queueTime); }catch(Exception ex){};
    try{this.selfTime += Double.parseDouble(dObj.selfTime); }catch(Exception ex){};
    // Reset so any earlier percentage is not read against the new totals.
    this.percentage = 0;
    return this;
    
  }

  /**
   * When isFirstTime is false, only the timing totals are set: the descriptive fields stay null
   * and level stays 0. A caller that needs labels must pass true for the entry that starts a
   * group.
   */
  public RepeatDataParams(MethodCallingTreeDTO dObj , boolean isFirstTime) {
    if(isFirstTime){
      // level is an int on the source and is copied as is. Every other copied field is a String
      // reference.
      this.level = dObj.level;
      this.lineNumber = dObj.lineNumber;
      this.fqm = dObj.fqm;
      this.methodId = dObj.methodId;
      this.pageName = dObj.pageName;
      this.timeStamp = dObj.timeStamp;
      this.className = dObj.className;
      this.methodArgument = dObj.methodArgument;
      this.returnValue = dObj.returnValue;
      this.subType = dObj.subType;
      this.pacName = dObj.pacName;
      this.tierName = dObj.tierName;
      this.serverName = dObj.serverName;
      this.appName = dObj.appName;
      this.threadId = dObj.threadId;
      this.threadName = dObj.threadName;
      this.methodName = dObj.methodName; 
      this.startTime = dObj.startTime;
      this.api = dObj.api;
      this.seqNo = dObj.seqNo;
      this.asyncCall = dObj.asyncCall;
      this.instanceType = dObj.instanceType;
      this.showMethodColor = dObj.showMethodColor;
      severityBgColorField = dObj.severityBgColorField;
      severityBgColorField2 = dObj.severityBgColorField2;
      
    }
    // All totals start at 0.0, so at construction these additions just set each total to the first
    // entry's parsed value, or to 0.0 if it fails to parse.
    try{this.wallTime += Double.parseDouble(dObj.wallTime);}catch(Exception ex){};
    try{this.cpuTime += Double.parseDouble(dObj.cpuTime); }catch(Exception ex){};
    try{this.waitTime += Double.parseDouble(dObj.waitTime); }catch(Exception ex){};
    try{this.syncTime += Double.parseDouble(dObj.syncTime); }catch(Exception ex){};
    try{this.ioTime += Double.parseDouble(dObj.ioTime); }catch(Exception ex){};
    try{this.suspensionTime += Double.parseDouble(dObj.suspensionTime); }catch(Exception ex){};
    try{this.queueTime += Double.parseDouble(dObj.queueTime); }catch(Exception ex){};
    try{this.selfTime += Double.parseDouble(dObj.selfTime); }catch(Exception ex){};
    // Starts at 0 like after any later addition, until setPercentage is called.
    this.percentage = 0;
    
  }

  public String getLineNumber() {
    return lineNumber;
  }



  public void setLineNumber(String lineNumber) {
    this.lineNumber = lineNumber;
  }



  public String getMethodName() {
    return methodName;
  }



  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }



  /**
   * Returns the sum of wall times added so far, not the time of a single call.
   */
  public double getWallTime() {
    return wallTime;
  }



  /**
   * Overwrites the running total. A later updateDataCounters call adds to this new value.
   */
  public void setWallTime(double wallTime) {
    this.wallTime = wallTime;
  }



  public int getLevel() {
    return level;
  }



  public void setLevel(int level) {
    this.level = level;
  }



  public String getFqm() {
    return fqm;
  }



  public void setFqm(String fqm) {
    this.fqm = fqm;
  }



  public String getMethodId() {
    return methodId;
  }



  public void setMethodId(String methodId) {
    this.methodId = methodId;
  }



  public String getPageName() {
    return pageName;
  }



  public void setPageName(String pageName) {
    this.pageName = pageName;
  }



  public String getTimeStamp() {
    return timeStamp;
  }



  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }



  public String getClassName() {
    return className;
  }



  public void setClassName(String className) {
    this.className = className;
  }



  public String getMethodArgument() {
    return methodArgument;
  }



  public void setMethodArgument(String methodArgument) {
    this.methodArgument = methodArgument;
  }

  public String getSubType() {
    return subType;
  }



  public void setSubType(String subType) {
    this.subType = subType;
  }



  public String getPacName() {
    return pacName;
  }



  public void setPacName(String pacName) {
    this.pacName = pacName;
  }



  public double getCpuTime() {
    return cpuTime;
  }



  public void setCpuTime(double cpuTime) {
    this.cpuTime = cpuTime;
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



  public String getThreadId() {
    return threadId;
  }



  public void setThreadId(String threadId) {
    this.threadId = threadId;
  }



  public String getThreadName() {
    return threadName;
  }



  public void setThreadName(String threadName) {
    this.threadName = threadName;
  }



  public String getStartTime() {
    return startTime;
  }



  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }



  public String getApi() {
    return api;
  }



  public void setApi(String api) {
    this.api = api;
  }



  public String getSeqNo() {
    return seqNo;
  }



  public void setSeqNo(String seqNo) {
    this.seqNo = seqNo;
  }



  public double getWaitTime() {
    return waitTime;
  }



  public void setWaitTime(double waitTime) {
    this.waitTime = waitTime;
  }



  public double getSyncTime() {
    return syncTime;
  }



  public void setSyncTime(double syncTime) {
    this.syncTime = syncTime;
  }



  public double getIoTime() {
    return ioTime;
  }



  public void setIoTime(double ioTime) {
    this.ioTime = ioTime;
  }



  public double getSuspensionTime() {
    return suspensionTime;
  }



  public void setSuspensionTime(double suspensionTime) {
    this.suspensionTime = suspensionTime;
  }



  public String getInstanceType() {
    return instanceType;
  }



  public void setInstanceType(String instanceType) {
    this.instanceType = instanceType;
  }

  /**
   * Reads 0 after the constructor or any updateDataCounters call, until setPercentage assigns a
   * value.
   */
  public double getPercentage(){
    return percentage;
  }

  public void setPercentage(double percentage){
    this.percentage = percentage;
  }




  public String getAsyncCall() {
    return asyncCall;
  }




  public void setAsyncCall(String asyncCall) {
    this.asyncCall = asyncCall;
  }

  public double getQueueTime() {
    return queueTime;
  }

  public void setQueueTime(double queueTime) {
    this.queueTime = queueTime;
  }

  public double getSelfTime() {
    return selfTime;
  }

  public void setSelfTime(double selfTime) {
    this.selfTime = selfTime;
  }
  public String getSeverityBgColorField()
  {
    return severityBgColorField;
  }

  public void setSeverityBgColorField(String severityBgColorField)
  {
    this.severityBgColorField = severityBgColorField;
  }
  public String getSeverityBgColorField2()
  {
    return severityBgColorField2;
  }

  public void setSeverityBgColorField2(String severityBgColorField2)
  {
    this.severityBgColorField2 = severityBgColorField2;
  }

    
}
