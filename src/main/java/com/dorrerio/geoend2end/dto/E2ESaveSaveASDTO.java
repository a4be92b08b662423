/*
 * Mutable bean that gathers many independent request values (a local data context, a Cctx, a
 * Duration, flags, names and option strings), each held in a private field and read or written
 * only through a plain getter/setter pair. No method validates, copies, derives or links one field
 * to another, so setters may be called in any order and the last call for a field wins. Every
 * field starts at its Java default (null, 0 or false) except dataFilter, which starts as a
 * six-element array. Callers reading a reference field they did not set themselves must therefore
 * expect null.
 */
package com.dorrerio.geoend2end.dto;

import com.dorrerio.commons.execDashboard.dto.EDLocalDataCtx;
import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.tsdb.dto.data.Cctx;

import java.util.Map;

import pac1.Bean.execDashboard.AppTierDetails;

public class E2ESaveSaveASDTO {
	private EDLocalDataCtx localDataCtx;
	private boolean nonZeroIP;
	/**
	 * This boolean is stored apart from globalRenamingStr, and neither setter touches the other
	 * field, so the two can disagree.
	 */
	private boolean globalRenaming;
	private Cctx cctx;
	private String reqType;
	private String flowMapDir;
	private String flowMapName;
	/**
	 * Because the field is named isAll and its accessors are isAll() and setAll(boolean), the
	 * JavaBeans property name is "all", not "isAll".
	 */
	private boolean isAll;
	private String dc;
	private int tr;
	private String GRAPH_KEY;
	private String pk;
	private String user;
	private String valueType;
	private String serverType;
	/**
	 * Held as a String, not a boolean, so the getter is getIsIncDisGraph and any text, including
	 * null, is kept exactly as passed.
	 */
	private String isIncDisGraph;
	private Duration duration;
	/**
	 * A short, so values are limited to -32768..32767, and setOpType(5) does not compile because
	 * method calls allow no implicit narrowing; callers write setOpType((short) 5).
	 */
	private short opType;
	private boolean multiDc;
	private String resolution;
	private String tierName;
private String reqVecName;
	
	/**
	 * A byte, limited to -128..127; as with opType, the setter needs an explicit cast such as
	 * setStoreAlertType((byte) 1).
	 */
	private byte storeAlertType;
	private String storeName;
	private String appName;
    /**
     * Held as a String rather than a boolean, so whatever text the caller sets, including null, is
     * returned unchanged by getIsGoodStore.
     */
    private String isGoodStore;
    private String alertSevType;
	/**
	 * The only field with a non-default start value: a new instance already holds {0, 1, 2, 3, 4,
	 * 5}, so getDataFilter() returns six elements even if setDataFilter was never called.
	 */
	private int[] dataFilter = {0, 1, 2, 3, 4, 5};
	private String arrBTTier;
	private String arrBTActualTier;	
	
    private String transType;
    private boolean incTabular;
    /**
     * The map reference is kept as given and stays null until setAppTierMap is called.
     */
    private Map<String, AppTierDetails> appTierMap;
    private String selectedGroupName;
    private String oldGroupName;
    private String newGroupName;
    private String deleteGroupName;
    private String deleteGroupTierList;
    private String node;
    /**
     * A string counterpart of the boolean globalRenaming; setting it leaves the boolean unchanged,
     * and the reverse also holds.
     */
    private String globalRenamingStr;
    private String newTierName;
    private String currTierName;
    private String defaultFM;
    private String systemDefaultFM;
    private String sharedFlowmap;
    private String deleteFlowmap;
    private String overrideFlow;
    private String sessGroupName;
    private String returnTheseValues;
    private String setValuesToSession;
    /**
     * The four filterOption fields are independent strings; nothing here orders or links them, so
     * setting filterOption3 without filterOption1 leaves filterOption1 null.
     */
    private String filterOption1;
    private String filterOption2;
    private String filterOption3;
    private String filterOption4;
    private String flowmapMode;
    private String showTier;
    private String callsUnit;
    /**
     * A boxed Long, so it is null until set, and assigning getLabelCharacters() to a primitive
     * long on an unset instance throws NullPointerException.
     */
    private Long labelCharacters;
	/**
	 * Named isFullFlowPath with accessors isFullFlowPath() and setFullFlowPath(boolean), so the
	 * JavaBeans property is "fullFlowPath".
	 */
	private boolean isFullFlowPath;
	private String sessLoginName;
	private String tierCordinateFileName;
	private String flowmapType;
    private String tierCordinatesData;
    /**
     * Starts with a capital letter, yet its accessors are getSelectedTierName and
     * setSelectedTierName, so the bean property reads as "selectedTierName".
     */
    private String SelectedTierName;

	public EDLocalDataCtx getLocalDataCtx() {
		return localDataCtx;
	}

	public void setLocalDataCtx(EDLocalDataCtx localDataCtx) {
		this.localDataCtx = localDataCtx;
	}

	public boolean isNonZeroIP() {
		return nonZeroIP;
	}

	public void setNonZeroIP(boolean nonZeroIP) {
		this.nonZeroIP = nonZeroIP;
	}

	public boolean isGlobalRenaming() {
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

	public String getReqType() {
		return reqType;
	}

	public void setReqType(String reqType) {
		this.reqType = reqType;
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
	 * Returns the isAll field; the accessor pair is isAll/setAll, with no getIsAll.
	 */
	public boolean isAll() {
		return isAll;
	}

	public void setAll(boolean isAll) {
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

	public String getGRAPH_KEY() {
		return GRAPH_KEY;
	}

	public void setGRAPH_KEY(String gRAPH_KEY) {
		// The plain assignment still targets the field because the parameter is spelled gRAPH_KEY
		// and so does not shadow GRAPH_KEY.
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

	public String getIsIncDisGraph() {
		return isIncDisGraph;
	}

	public void setIsIncDisGraph(String isIncDisGraph) {
		this.isIncDisGraph = isIncDisGraph;
	}

	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public short getOpType() {
		return opType;
	}

	/**
	 * Stores the short as given with no range or value check.
	 */
	public void setOpType(short opType) {
		this.opType = opType;
	}

	public boolean isMultiDc() {
		return multiDc;
	}

	public void setMultiDc(boolean multiDc) {
		this.multiDc = multiDc;
	}

	public String getResolution() {
		return resolution;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public String getTierName() {
		return tierName;
	}

	public void setTierName(String tierName) {
		this.tierName = tierName;
	}

	public String getReqVecName() {
		return reqVecName;
	}

	public void setReqVecName(String reqVecName) {
		this.reqVecName = reqVecName;
	}

	public byte getStoreAlertType() {
		return storeAlertType;
	}

	/**
	 * Stores the byte as given; no range check beyond the byte type itself.
	 */
	public void setStoreAlertType(byte storeAlertType) {
		this.storeAlertType = storeAlertType;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIsGoodStore() {
		return isGoodStore;
	}
	
	public void setIsGoodStore(String isGoodStore) {
		this.isGoodStore = isGoodStore;
	}

	public String getAlertSevType() {
		return alertSevType;
	}

	public void setAlertSevType(String alertSevType) {
		this.alertSevType = alertSevType;
	}

	/**
	 * Returns the field's own array reference, not a copy, so writing getDataFilter()[0] = 9
	 * changes the array this object holds.
	 */
	public int[] getDataFilter() {
		return dataFilter;
	}

	/**
	 * Keeps the caller's array reference, so later writes to that array show through the getter;
	 * passing null makes getDataFilter() return null.
	 */
	public void setDataFilter(int[] dataFilter) {
		this.dataFilter = dataFilter;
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

	/**
	 * Returns the stored map itself, so entries a caller adds or removes change what this object
	 * holds.
	 */
	public Map<String, AppTierDetails> getAppTierMap() {
		return appTierMap;
	}

	public void setAppTierMap(Map<String, AppTierDetails> appTierMap) {
		this.appTierMap = appTierMap;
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

	public String getOverrideFlow() {
		return overrideFlow;
	}

	public void setOverrideFlow(String overrideFlow) {
		this.overrideFlow = overrideFlow;
	}

	public String getSessGroupName() {
		return sessGroupName;
	}

	public void setSessGroupName(String sessGroupName) {
		this.sessGroupName = sessGroupName;
	}

	public String getReturnTheseValues() {
		return returnTheseValues;
	}

	public void setReturnTheseValues(String returnTheseValues) {
		this.returnTheseValues = returnTheseValues;
	}

	public String getSetValuesToSession() {
		return setValuesToSession;
	}

	public void setSetValuesToSession(String setValuesToSession) {
		this.setValuesToSession = setValuesToSession;
	}

	public String getFilterOption1() {
		return filterOption1;
	}

	public void setFilterOption1(String filterOption1) {
		this.filterOption1 = filterOption1;
	}

	public String getFilterOption2() {
		return filterOption2;
	}

	public void setFilterOption2(String filterOption2) {
		this.filterOption2 = filterOption2;
	}

	public String getFilterOption3() {
		return filterOption3;
	}

	public void setFilterOption3(String filterOption3) {
		this.filterOption3 = filterOption3;
	}

	public String getFilterOption4() {
		return filterOption4;
	}

	public void setFilterOption4(String filterOption4) {
		this.filterOption4 = filterOption4;
	}

	public String getFlowmapMode() {
		return flowmapMode;
	}

	public void setFlowmapMode(String flowmapMode) {
		this.flowmapMode = flowmapMode;
	}

	public String getShowTier() {
		return showTier;
	}

	public void setShowTier(String showTier) {
		this.showTier = showTier;
	}

	public String getCallsUnit() {
		return callsUnit;
	}

	public void setCallsUnit(String callsUnit) {
		this.callsUnit = callsUnit;
	}
	
	/**
	 * May return null when no value was set, because the field is a boxed Long.
	 */
	public Long getLabelCharacters() {
		return labelCharacters;
	}

	public void setLabelCharacters(Long labelCharacters) {
		this.labelCharacters = labelCharacters;
	}

	public boolean isFullFlowPath() {
		return isFullFlowPath;
	}

	public void setFullFlowPath(boolean isFullFlowPath) {
		this.isFullFlowPath = isFullFlowPath;
	}

	public String getSessLoginName() {
		return sessLoginName;
	}

	public void setSessLoginName(String sessLoginName) {
		this.sessLoginName = sessLoginName;
	}

	public String getTierCordinateFileName() {
		return tierCordinateFileName;
	}

	public void setTierCordinateFileName(String tierCordinateFileName) {
		this.tierCordinateFileName = tierCordinateFileName;
	}

	public String getFlowmapType() {
		return flowmapType;
	}

	public void setFlowmapType(String flowmapType) {
		this.flowmapType = flowmapType;
	}

	public String getTierCordinatesData() {
		return tierCordinatesData;
	}

	public void setTierCordinatesData(String tierCordinatesData) {
		this.tierCordinatesData = tierCordinatesData;
	}

	public String getSelectedTierName() {
		return SelectedTierName;
	}

	public void setSelectedTierName(String selectedTierName) {
		// Assigns without this. because the parameter selectedTierName differs in case from the
		// field SelectedTierName, so the two names do not clash.
		SelectedTierName = selectedTierName;
	}

}
