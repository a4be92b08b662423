/*
 * Carries the parameters of one IP health request: test run, protocol, port and server address,
 * graph keys and time, severity levels, backend and data-center names, paging and vector settings,
 * a cache id, a flowmap name and a Cctx context. Three double/byte pairs hold the health
 * thresholds. The class only stores what its setters receive; no accessor validates, parses or
 * converts a value.
 */
package com.dorrerio.ddr.dto;

import com.dorrerio.web.dto.Cctx;

public class IpHealthReqDTO 
{
  private String testRun;
  private String protocol;
  /**
   * The port, and later offSet, limit and lastIndex, are Strings, so a caller must parse them and
   * handle null or non-numeric text itself.
   */
  private String port;
  private String serverIP;
  private String btCategory;
  private String strGraphKey;
  private String strCGraphKey;

  private String graphTime;
  private String critical;
  private String major;  
  /**
   * Under JavaBeans naming, isCompare() and setCompare() expose this as the property compare, not
   * isCompare; isPrevious and isIncDisGraph follow the same pattern.
   */
  private boolean isCompare;

  /**
   * Unlike the boolean flags, isAll is a String, and its getIsAll/setIsAll accessors make the bean
   * property isAll.
   */
  private String isAll;
  private String backendActualName;
  private String dcName;
  private boolean nonZeroIP;

  /**Backend name in the child popup tables.**/
  private String btName;
  private String sesLoginName;
  private String offSet;
  private String limit;
  private String vecName;
  private String lastIndex;
  private boolean isPrevious; 
  /**
   * The field is named getData, so its accessors are getGetData and setGetData and the bean
   * property is getData.
   */
  private String getData; 
  private String health;
  
  /**Used for Health Concept. For IP details: Threshold for RT, RTT.**/
  private double rt;
  /**
   * A byte holds only -128 to 127, so setRtt needs a cast from int, and a threshold outside that
   * range cannot be stored here; the same limit applies to tpst and est.
   */
  private byte   rtt;
  
  /**Use for Health concept. For IP details: Threshold for TPS, TPST.**/
  private double tps;
  private byte   tpst;
  
  /**
   * es and est follow the same pairing of a double value with a byte as rt/rtt and tps/tpst.
   */
  private double es;
  private byte   est;
  
  private boolean isIncDisGraph;
  private String cacheId;
  private String flowmapName;
  /**
   * The setter keeps the reference it receives, so later changes made to that Cctx object through
   * other references are visible here.
   */
  private Cctx cctx;
  
  
  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getTestRun() 
  {
    return testRun;
  }

  public void setTestRun(String testRun) 
  {
    this.testRun = testRun;
  }

  public String getProtocol() 
  {
    return protocol;
  }

  public void setProtocol(String protocol) 
  {
    this.protocol = protocol;
  }

  public String getPort() 
  {
    return port;
  }

  public void setPort(String port) 
  {
    this.port = port;
  }

  public String getServerIP() 
  {
    return serverIP;
  }

  public void setServerIP(String serverIP)
  {
    this.serverIP = serverIP;
  }

  public String getBtCategory()
  {
    return btCategory;
  }

  public void setBtCategory(String btCategory) 
  {
    this.btCategory = btCategory;
  }

  public String getStrGraphKey() 
  {
    return strGraphKey;
  }

  public void setStrGraphKey(String strGraphKey) 
  {
    this.strGraphKey = strGraphKey;
  }

  public String getStrCGraphKey() 
  {
    return strCGraphKey;
  }

  public void setStrCGraphKey(String strCGraphKey) 
  {
    this.strCGraphKey = strCGraphKey;
  }

  public String getGraphTime() 
  {
    return graphTime;
  }

  public void setGraphTime(String graphTime) 
  {
    this.graphTime = graphTime;
  }  
  
  public String getCritical() 
  {
    return critical;
  }

  public void setCritical(String critical) 
  {
    this.critical = critical;
  }

  public String getMajor() 
  {
    return major;
  }

  public void setMajor(String major) 
  {
    this.major = major;
  }
  
  public boolean isCompare() 
  {
    return isCompare;
  }

  public void setCompare(boolean isCompare) 
  {
    this.isCompare = isCompare;
  }
  
  public String getIsAll()
  {
    return isAll;
  }

  public void setIsAll(String isAll)
  {
    this.isAll = isAll;
  }

  public String getBackendActualName()
  {
    return backendActualName;
  }

  public void setBackendActualName(String backendActualName)
  {
    this.backendActualName = backendActualName;
  }

  public String getDcName()
  {
    return dcName;
  }

  public void setDcName(String dcName)
  {
    this.dcName = dcName;
  }

  public boolean isNonZeroIP()
  {
    return nonZeroIP;
  }

  public void setNonZeroIP(boolean nonZeroIP)
  {
    this.nonZeroIP = nonZeroIP;
  }

  public String getBtName()
  {
    return btName;
  }

  public void setBtName(String btName)
  {
    this.btName = btName;
  }

  public String getSesLoginName()
  {
    return sesLoginName;
  }

  public void setSesLoginName(String sesLoginName)
  {
    this.sesLoginName = sesLoginName;
  }
  
  public String getVecName()
  {
    return vecName;
  }

  public void setVecName(String vecName)
  {
    this.vecName = vecName;
  }
  
  public String getLastIndex()
  {
    return lastIndex;
  }

  public void setLastIndex(String lastIndex)
  {
    this.lastIndex = lastIndex;
  }

  public boolean isPrevious() 
  {
    return isPrevious;
  }

  public void setPrevious(boolean isPrevious) 
  {
    this.isPrevious = isPrevious;
  }
  
  public String getGetData()
  {
    return getData;
  }

  public void setGetData(String getData)
  {
    this.getData = getData;
  }
  
  public String getHealth() 
  {
    return health;
  }

  public void setHealth(String health) 
  {
    this.health = health;
  }

  public String getCacheId() {
    return cacheId;
  }

  public void setCacheId(String cacheId) {
    this.cacheId = cacheId;
  }

  public String getFlowmapName() {
    return flowmapName;
  }

  public void setFlowmapName(String flowmapName) {
    this.flowmapName = flowmapName;
  }

  public String getOffSet() {
    return offSet;
  }

  public void setOffSet(String offSet) {
    this.offSet = offSet;
  }

  public String getLimit() {
    return limit;
  }

  public void setLimit(String limit) {
    this.limit = limit;
  }
  
  public double getRt() {
    return rt;
  }

  /**
   * If the setters are never called, the double thresholds read 0.0 and the byte ones 0, so a
   * reader cannot tell an unset threshold from a zero one.
   */
  public void setRt(double rt) {
    this.rt = rt;
  }

  public byte getRtt() {
    return rtt;
  }

  public void setRtt(byte rtt) {
    this.rtt = rtt;
  }

  public double getTps() {
    return tps;
  }

  public void setTps(double tps) {
    this.tps = tps;
  }

  public byte getTpst() {
    return tpst;
  }

  public void setTpst(byte tpst) {
    this.tpst = tpst;
  }

  public double getEs() {
    return es;
  }

  public void setEs(double es) {
    this.es = es;
  }

  public byte getEst() {
    return est;
  }

  public void setEst(byte est) {
    this.est = est;
  }

  public boolean isIncDisGraph() {
    return isIncDisGraph;
  }

  public void setIncDisGraph(boolean isIncDisGraph) {
    this.isIncDisGraph = isIncDisGraph;
  }
 
}
