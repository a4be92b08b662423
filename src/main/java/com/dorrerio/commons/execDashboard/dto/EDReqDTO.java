/*
 * Carries the parameters of one dashboard request as mutable fields with public getters and
 * setters, plus a toString that lists most of them. No value is checked, converted or derived:
 * each setter stores its argument as given, and each getter returns the stored value or object
 * reference. Calls can come in any order, and unset fields keep the Java defaults (null, false or
 * 0), except dataFilter, which starts with seven entries. Arrays, the map and other objects are
 * kept by reference, so the caller and this request share them after a set or get.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.tsdb.dto.data.GraphContext;

import java.util.Arrays;
import java.util.Map;

import pac1.Bean.execDashboard.AppTierDetails;

/**
 * Request holder for dashboard calls. Most fields are plain storage, and several flags have two
 * accessor names that read and write the same field.
 */
public class EDReqDTO
{
  /**
   * Null until setLocalDataCtx is called. toString prints it first, through its own toString, or
   * as "null" when unset.
   */
  private EDLocalDataCtx localDataCtx;
  /**
   * Default false. setNonZeroIP is the only method that writes it, and both of its readers return
   * the same value.
   */
  private boolean nonZeroIP;
  private boolean globalRenaming;
  private Cctx cctx;
  private String reqType;
  private String flowMapDir;
  private String flowMapName;
  /**
   * The field name already starts with "is", which is why the accessor names double up. The
   * default is false.
   */
  private boolean isAll;
  private String dc;
  /**
   * Plain int with default 0. The setter does no range check, so negative values are stored as
   * given.
   */
  private int tr;
  /**
   * The upper-case field name is kept in the accessor names getGRAPH_KEY and setGRAPH_KEY, so
   * lookups by property name must use that exact spelling.
   */
  private String GRAPH_KEY;
  private String pk;
  private String user;
  private String valueType;
  private String serverType;
  /**
   * Despite the boolean-style name, this is a String. It is stored and printed as given, and
   * nothing here parses it into true or false.
   */
  private String isIncDisGraph;
  private Duration duration;
  /**
   * Stored as a short, so callers with an int value must cast it, and values outside -32768..32767
   * wrap. For example, (short) 40000 is stored as 40000 - 65536 = -25536.
   */
  private short opType;
  private boolean multiDc;
  private String resolution;
  private String tierName;
  private String instanceName;
  private String reqVecName;
  /**
   * Stored as a byte, so the range is -128..127. A caller that casts 200 ends up storing (byte)
   * 200 = 200 - 256 = -56.
   */
  private byte storeAlertType;
  private String storeName;
  private String appName;
  /**
   * This is a String, not a boolean. It is null until one of its two setters is called.
   */
  private String isGoodStore;
  private String alertSevType;
  /**
   * Each instance gets its own default array {0..6}. The getter and setter hand over this array by
   * reference, so changes made by a caller show up in the request.
   */
  private int[] dataFilter = {0,1,2,3,4,5,6};
  private String arrBTTier;
  private String arrBTActualTier;
  private String transType;
  private boolean incTabular;
  /**
   * Kept by reference and null until set. toString prints it through the map's own toString, which
   * in turn prints each AppTierDetails value.
   */
  private Map<String, AppTierDetails> appTierMap;
  private String selectedGroupName;
  private String oldGroupName;
  private String newGroupName;
  private String deleteGroupName;
  private String deleteGroupTierList;
  private String node;
  /**
   * Default false until setMainCall is called. toString leaves it out.
   */
  private boolean mainCall;
  private String globalRenamingStr;
  private String newTierName;
  private String currTierName;
  private  String defaultFM;
  private String systemDefaultFM;
  private  String sharedFlowmap;
  private String deleteFlowmap;
  private String btCategory;
  private  String serverName;
  private E2EFilter e2eFilter;
  private int connectionlinkThreshold;
  private SubjectContext subjectFilterValue;
  /**
   * These four arrays are null until set. Each setter keeps the caller's array itself rather than
   * a copy.
   */
  private String[] hiddenIP;
  private RenameSingleIP[] renamedIP;
  private RenameMapTier[] renameMapToTier;
  private ConfigurableMetric[] e2eConfigurableMetrics;
  private String encodeNodeInfo;
  private String btName;
  private GTagsContext tagsValueForE2e;
  /**
   * running and running1 are separate flags with separate accessors.
   */
  private boolean running, running1;
  /**
   * Both long values default to 0. This class enforces no unit or range on them.
   */
  private long st;
  private String prodType;
  private boolean cmt;
  private String zoneId;
  private long testDuration;

  /**
   * Returns the context stored by setTagsValueForE2e, or null before that setter is called.
   */
  public GTagsContext getTagsValueForE2e() {
    return tagsValueForE2e;
  }


  /**
   * This is null until set. Callers must handle an absent graph context.
   */
  private GraphContext[] gCtx = null;

  private String viewType;

  public String getViewType() {
    return viewType;
  }
  public void setViewType(String viewType) {
    this.viewType = viewType;
  }

  /**
   * Returns the stored array itself, so changing one of its slots changes what later readers of
   * this request see.
   */
  public GraphContext[] getgCtx() {

    return gCtx;
  }
  public void setgCtx(GraphContext[] gCtx) {
    this.gCtx = gCtx;
  }
  public boolean isRunning() {
    return running;
  }
  public void setRunning(boolean running) {
    this.running = running;
  }
  public boolean isRunning1() {
    return running1;
  }
  public void setRunning1(boolean running1) {
    this.running1 = running1;
  }
  public long getSt() {
    return st;
  }
  public void setSt(long st) {
    this.st = st;
  }
  public String getProdType() {
    return prodType;
  }
  public void setProdType(String prodType) {
    this.prodType = prodType;
  }
  public boolean isCmt() {
    return cmt;
  }
  public void setCmt(boolean cmt) {
    this.cmt = cmt;
  }
  public String getZoneId() {
    return zoneId;
  }
  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }
  public long getTestDuration() {
    return testDuration;
  }
  public void setTestDuration(long testDuration) {
    this.testDuration = testDuration;
  }
  /**
   * Stores the reference as given. Passing null clears the value, and the getter then returns null
   * again.
   */
  public void setTagsValueForE2e(GTagsContext tagsValueForE2e) {
    this.tagsValueForE2e = tagsValueForE2e;
  }


  public String getBtName() {
    return btName;
  }
  public void setBtName(String btName) {
    this.btName = btName;
  }


  public String getEncodeNodeInfo() {
    return encodeNodeInfo;
  }
  public void setEncodeNodeInfo(String encodeNodeInfo) {
    this.encodeNodeInfo = encodeNodeInfo;
  }

  /**
   * Declared here, apart from the other fields, but toString still prints it last. It is null
   * until setTxFilter is called.
   */
  private TxFilter txFilter;

  public TxFilter getTxFilter() {
    return txFilter;
  }
  public void setTxFilter(TxFilter txFilter) {
    this.txFilter = txFilter;
  }


  /**
   * Returns the live array. Arrays.toString in toString prints a null array as "null" and a set
   * one as, for example, "[a, b]".
   */
  public String[] getHiddenIP() {
    return hiddenIP;
  }
  public void setHiddenIP(String[] hiddenIP) {
    this.hiddenIP = hiddenIP;
  }
  /**
   * isMainCall and getMainCall both read the one mainCall field.
   */
  public boolean isMainCall() {
    return mainCall;
  }
  public boolean getMainCall() {
    return mainCall;
  }
  public void setMainCall(boolean mainCall) {
    this.mainCall = mainCall;
  }



  /**
   * Returns the same array that setRenamedIP stored. toString does not print it.
   */
  public RenameSingleIP[] getRenamedIP() {
    return renamedIP;
  }
  public void setRenamedIP(RenameSingleIP[] renamedIP) {
    this.renamedIP = renamedIP;
  }
  /**
   * Same sharing as renamedIP: the returned array is the one that was set, and toString does not
   * print it.
   */
  public RenameMapTier[] getRenameMapToTier() {
    return renameMapToTier;
  }
  public void setRenameMapToTier(RenameMapTier[] renameMapToTier) {
    this.renameMapToTier = renameMapToTier;
  }


  /**
   * Default 0. The setter does no bound check, so zero or negative thresholds pass through
   * unchanged.
   */
  public int getConnectionlinkThreshold() {
    return connectionlinkThreshold;
  }
  public void setConnectionlinkThreshold(int connectionlinkThreshold) {
    this.connectionlinkThreshold = connectionlinkThreshold;
  }

  public String getServerName() {
    return serverName;
  }
  public void setServerName(String serverName) {
    this.serverName = serverName;
  }


  public EDLocalDataCtx getLocalDataCtx() {
    return localDataCtx;
  }
  public void setLocalDataCtx(EDLocalDataCtx localDataCtx) {
    this.localDataCtx = localDataCtx;
  }


  public String getAlertSevType() {
    return alertSevType;
  }
  /**
   * Returns the current array. Before any setDataFilter call, this is the per-instance default
   * {0,1,2,3,4,5,6}.
   */
  public int[] getDataFilter() {
    return dataFilter;
  }
  /**
   * Replaces the whole array, so the default entries are gone after this call. For example,
   * setDataFilter(new int[]{2,5}) makes toString show "dataFilter=[2, 5]", and setDataFilter(null)
   * makes it show "dataFilter=null".
   */
  public void setDataFilter(int[] dataFilter) {
    this.dataFilter = dataFilter;
  }
  public void setAlertSevType(String alertSevType) {
    this.alertSevType = alertSevType;
  }
  /**
   * This returns the String field, not a boolean. It reads and writes the same field as
   * getIsGoodStore and setIsGoodStore, so either pair can be used.
   */
  public String isGoodStore() {
    return isGoodStore;
  }
  /**
   * The parameter is named goodStore and does not shadow the isGoodStore field, so the plain
   * assignment writes the field.
   */
  public void setGoodStore(String goodStore) {
    isGoodStore = goodStore;
  }
  public String getAppName() {
    return appName;
  }
  public void setAppName(String appName) {
    this.appName = appName;
  }
  /**
   * isAll, getIsAll, setAll and setIsAll all share the single isAll field.
   */
  public boolean isAll() {
    return isAll;
  }
  /**
   * isMultiDc and getMultiDc return the same field.
   */
  public boolean isMultiDc() {
    return multiDc;
  }
  public String getStoreName() {
    return storeName;
  }
  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  /**
   * isNonZeroIP and getNonZeroIP return the same field, as do isGlobalRenaming and
   * getGlobalRenaming.
   */
  public boolean isNonZeroIP() {
    return nonZeroIP;
  }
  public boolean isGlobalRenaming() {
    return globalRenaming;
  }
  /**
   * The parameter is named all, not isAll, so the assignment reaches the field directly. It writes
   * the same field as setIsAll.
   */
  public void setAll(boolean all) {
    isAll = all;
  }

  public byte getStoreAlertType() {
    return storeAlertType;
  }
  public void setStoreAlertType(byte storeAlertType) {
    this.storeAlertType = storeAlertType;
  }
  public String getReqVecName() {
    return reqVecName;
  }
  public void setReqVecName(String reqVecName) {
    this.reqVecName = reqVecName;
  }
  public String getTierName() {
    return tierName;
  }
  public void setTierName(String tierName) {
    this.tierName = tierName;
  }
  public String getResolution() {
    return resolution;
  }
  public void setResolution(String resolution) {
    this.resolution = resolution;
  }
  public Duration getDuration() {
    return duration;
  }
  public void setDuration(Duration duration) {
    this.duration = duration;
  }
  /**
   * setMultiDc is the only writer of multiDc. This getter and isMultiDc always agree.
   */
  public boolean getMultiDc() {
    return multiDc;
  }
  public void setMultiDc(boolean multiDc) {
    this.multiDc = multiDc;
  }
  public String getReqType() {
    return reqType;
  }
  public void setReqType(String reqType) {
    this.reqType = reqType;
  }
  /**
   * Bean-style reader of the isAll field. It is paired with setIsAll.
   */
  public boolean getIsAll() {
    return isAll;
  }
  public void setIsAll(boolean isAll) {
    this.isAll = isAll;
  }
  public String getDc() {
    return dc;
  }
  public void setDc(String dc) {
    this.dc = dc;
  }
  public int getTr() {
    return tr;
  }
  public void setTr(int tr) {
    this.tr = tr;
  }
  public String getFlowMapDir() {
    return flowMapDir;
  }
  public void setFlowMapDir(String flowMapDir) {
    this.flowMapDir = flowMapDir;
  }
  public String getFlowMapName() {
    return flowMapName;
  }
  public void setFlowMapName(String flowMapName) {
    this.flowMapName = flowMapName;
  }
  /**
   * Returns the same boolean as isNonZeroIP.
   */
  public boolean getNonZeroIP() {
    return nonZeroIP;
  }
  public void setNonZeroIP(boolean nonZeroIP) {
    this.nonZeroIP = nonZeroIP;
  }
  /**
   * Returns the same boolean as isGlobalRenaming. It is unrelated to the globalRenamingStr String
   * field.
   */
  public boolean getGlobalRenaming() {
    return globalRenaming;
  }
  public void setGlobalRenaming(boolean globalRenaming) {
    this.globalRenaming = globalRenaming;
  }
  public Cctx getCctx() {
    return cctx;
  }
  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }
  public String getGRAPH_KEY() {
    return GRAPH_KEY;
  }
  /**
   * The parameter name differs from the field only in case, so the assignment reaches the field
   * without this.
   */
  public void setGRAPH_KEY(String gRAPH_KEY) {
    GRAPH_KEY = gRAPH_KEY;
  }
  public String getPk() {
    return pk;
  }
  public void setPk(String pk) {
    this.pk = pk;
  }
  public String getUser() {
    return user;
  }
  public void setUser(String user) {
    this.user = user;
  }
  public String getValueType() {
    return valueType;
  }
  public void setValueType(String valueType) {
    this.valueType = valueType;
  }
  public String getServerType() {
    return serverType;
  }
  public void setServerType(String serverType) {
    this.serverType = serverType;
  }
  /**
   * Returns the raw String exactly as it was set, with no parsing into a boolean.
   */
  public String getIsIncDisGraph() {
    return isIncDisGraph;
  }
  public void setIsIncDisGraph(String isIncDisGraph) {
    this.isIncDisGraph = isIncDisGraph;
  }
  public short getOpType() {
    return opType;
  }
  public void setOpType(short opType) {
    this.opType = opType;
  }
  public String getArrBTTier() {
    return arrBTTier;
  }
  public void setArrBTTier(String arrBTTier) {
    this.arrBTTier = arrBTTier;
  }

  public String getArrBTActualTier() {
    return arrBTActualTier;
  }

  public void setArrBTActualTier(String arrBTActualTier) {
    this.arrBTActualTier = arrBTActualTier;
  }
  public String getTransType() {
    return transType;
  }
  public void setTransType(String transType) {
    this.transType = transType;
  }
  public boolean isIncTabular() {
    return incTabular;
  }
  public void setIncTabular(boolean incTabular) {
    this.incTabular = incTabular;
  }
  public String getSelectedGroupName() {
    return selectedGroupName;
  }
  public void setSelectedGroupName(String selectedGroupName) {
    this.selectedGroupName = selectedGroupName;
  }
  public String getOldGroupName() {
    return oldGroupName;
  }
  public void setOldGroupName(String oldGroupName) {
    this.oldGroupName = oldGroupName;
  }
  public String getNewGroupName() {
    return newGroupName;
  }
  public void setNewGroupName(String newGroupName) {
    this.newGroupName = newGroupName;
  }
  public String getDeleteGroupName() {
    return deleteGroupName;
  }
  public void setDeleteGroupName(String deleteGroupName) {
    this.deleteGroupName = deleteGroupName;
  }
  public String getDeleteGroupTierList() {
    return deleteGroupTierList;
  }
  public void setDeleteGroupTierList(String deleteGroupTierList) {
    this.deleteGroupTierList = deleteGroupTierList;
  }
  public String getNode() {
    return node;
  }
  public void setNode(String node) {
    this.node = node;
  }
  /**
   * A separate String field. Setting it does not change the boolean globalRenaming, and setting
   * globalRenaming does not change it.
   */
  public String getGlobalRenamingStr() {
    return globalRenamingStr;
  }
  public void setGlobalRenamingStr(String globalRenamingStr) {
    this.globalRenamingStr = globalRenamingStr;
  }
  public String getNewTierName() {
    return newTierName;
  }
  public void setNewTierName(String newTierName) {
    this.newTierName = newTierName;
  }
  public String getCurrTierName() {
    return currTierName;
  }
  public void setCurrTierName(String currTierName) {
    this.currTierName = currTierName;
  }
  /**
   * Reads the same field as the String-returning isGoodStore method.
   */
  public String getIsGoodStore() {
    return isGoodStore;
  }
  /**
   * Writes the same field as setGoodStore, so whichever of the two setters is called last wins.
   */
  public void setIsGoodStore(String isGoodStore) {
    this.isGoodStore = isGoodStore;
  }
  /**
   * Returns the stored map itself. A put or remove through the returned map changes the request's
   * map.
   */
  public Map<String, AppTierDetails> getAppTierMap() {
    return appTierMap;
  }
  /**
   * Keeps the given map without copying it. Later changes the caller makes to that map show up
   * here and in toString.
   */
  public void setAppTierMap(Map<String, AppTierDetails> appTierMap) {
    this.appTierMap = appTierMap;
  }

  public String getDefaultFM() {
    return defaultFM;
  }
  public void setDefaultFM(String defaultFM) {
    this.defaultFM = defaultFM;
  }
  public String getSystemDefaultFM() {
    return systemDefaultFM;
  }
  public void setSystemDefaultFM(String systemDefaultFM) {
    this.systemDefaultFM = systemDefaultFM;
  }
  public String getSharedFlowmap() {
    return sharedFlowmap;
  }
  public void setSharedFlowmap(String sharedFlowmap) {
    this.sharedFlowmap = sharedFlowmap;
  }
  public String getDeleteFlowmap() {
    return deleteFlowmap;
  }
  public void setDeleteFlowmap(String deleteFlowmap) {
    this.deleteFlowmap = deleteFlowmap;
  }

  public E2EFilter getE2eFilter() {
    return e2eFilter;
  }
  public void setE2eFilter(E2EFilter e2eFilter) {
    this.e2eFilter = e2eFilter;
  }

  public String getBtCategory() {
    return btCategory;
  }
  public void setBtCategory(String btCategory) {
    this.btCategory = btCategory;
  }
  public String getInstanceName() {
    return instanceName;
  }
  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }
  public SubjectContext getSubjectFilterValue() {
    return subjectFilterValue;
  }
  public void setSubjectFilterValue(SubjectContext subjectFilterValue) {
    this.subjectFilterValue = subjectFilterValue;
  }
  public ConfigurableMetric[] getE2eConfigurableMetrics() {
    return e2eConfigurableMetrics;
  }
  public void setE2eConfigurableMetrics(ConfigurableMetric[] e2eConfigurableMetrics) {
    this.e2eConfigurableMetrics = e2eConfigurableMetrics;
  }

  /**
   * Default 0 until setTransactionCount is called. Like the other fields declared near the end of
   * the class, it does not appear in toString.
   */
  private int transactionCount;

  public int getTransactionCount() {
    return transactionCount;
  }
  public void setTransactionCount(int transactionCount) {
    this.transactionCount = transactionCount;
  }

  /**
   * Only toString is overridden. equals and hashCode come from Object, so two requests with
   * identical field values still compare unequal and hash differently.
   */
  @Override
  public String toString() {
    // Arrays go through Arrays.toString so their contents print instead of an identity hash. Some
    // fields are left out of this text, among them instanceName, gCtx, viewType, renamedIP,
    // renameMapToTier, e2eConfigurableMetrics, subjectFilterValue, tagsValueForE2e,
    // encodeNodeInfo, btName, running, running1, st, prodType, cmt, zoneId, testDuration, mainCall
    // and connectionlinkThreshold. A new field appears here only if it is added by hand.
    return "EDReqDTO [localDataCtx=" + localDataCtx + ", nonZeroIP=" + nonZeroIP + ", globalRenaming=" + globalRenaming + ", cctx=" + cctx
        + ", reqType=" + reqType + ", flowMapDir=" + flowMapDir + ", flowMapName=" + flowMapName + ", isAll=" + isAll + ", dc=" + dc + ", tr=" + tr
        + ", GRAPH_KEY=" + GRAPH_KEY + ", pk=" + pk + ", user=" + user + ", valueType=" + valueType + ", serverType=" + serverType + ", isIncDisGraph="
        + isIncDisGraph + ", duration=" + duration + ", opType=" + opType + ", multiDc=" + multiDc + ", resolution=" + resolution + ", tierName="
        + tierName + ", reqVecName=" + reqVecName + ", storeAlertType=" + storeAlertType + ", storeName=" + storeName + ", appName=" + appName
        + ", isGoodStore=" + isGoodStore + ", alertSevType=" + alertSevType + ", dataFilter=" + Arrays.toString(dataFilter) + ", arrBTTier="
        + arrBTTier + ", arrBTActualTier=" + arrBTActualTier + ", transType=" + transType + ", incTabular=" + incTabular + ", appTierMap="
        + appTierMap + ", selectedGroupName=" + selectedGroupName + ", oldGroupName=" + oldGroupName + ", newGroupName=" + newGroupName
        + ", deleteGroupName=" + deleteGroupName + ", deleteGroupTierList=" + deleteGroupTierList + ", node=" + node + ", globalRenamingStr="
        + globalRenamingStr + ", newTierName=" + newTierName + ", currTierName=" + currTierName + ", defaultFM=" + defaultFM + ", systemDefaultFM="
        + systemDefaultFM + ", sharedFlowmap=" + sharedFlowmap + ", deleteFlowmap=" + deleteFlowmap + ", btCategory=" + btCategory + ", serverName="
        + serverName + ", e2eFilter=" + e2eFilter + ", hiddenIP=" + Arrays.toString(hiddenIP) +", txFilter=" + txFilter + "]";
  }
}
