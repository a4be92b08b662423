/*
 * Holds the parameters of one end-to-end request as a mutable bean: each property is a private
 * field with a getter and setter that read or write it directly, with no validation, conversion or
 * copying. Most values, including the flag-like isAll and isIncDisGraph, are kept as plain
 * strings, so any parsing falls to whoever reads them. No state is shared beyond the fields
 * themselves, and no call order is required; a field never set keeps its Java default.
 */
package com.dorrerio.geoend2end.dto;

import com.dorrerio.tsdb.dto.common.Duration;
import com.dorrerio.web.dto.Cctx;

public class End2EndReqDTO 
{
	private String nonZeroIP;
	private String globalRenaming;
	private Cctx cctx;
	private String reqType;
	private String flowMapDir;
	private String flowMapName;
	private String isAll;
	private String dc;
	private String tr;
	private String GRAPH_KEY;
	private String pk;
	private String user;
	private String valueType;
	private String serverType;
	private String isIncDisGraph;
        /**
         * Starts as null, so getDuration returns null until setDuration is called, and callers
         * must handle that case.
         */
        private Duration duration = null;
        /**
         * An int, so an opType that was never set reads as 0 rather than null.
         */
        private int opType;
        private boolean multiDc;
        
        public Duration getDuration() {
          return duration;
        }

        public void setDuration(Duration duration) {
          this.duration = duration;
        }

	/**
	 * Uses a get prefix rather than is for this boolean, and returns false until setMultiDc is
	 * called.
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

	public String getIsAll() {
		return isAll;
	}

	public void setIsAll(String isAll) {
		this.isAll = isAll;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getTr() {
		return tr;
	}

	public void setTr(String tr) {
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

	public String getNonZeroIP() {
		return nonZeroIP;
	}

	public void setNonZeroIP(String nonZeroIP) {
		this.nonZeroIP = nonZeroIP;
	}

	public String getGlobalRenaming() {
		return globalRenaming;
	}

	public void setGlobalRenaming(String globalRenaming) {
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

	public void setGRAPH_KEY(String gRAPH_KEY) {
		// Assigns without this because the parameter gRAPH_KEY differs from the field GRAPH_KEY in
		// case, and Java names are case-sensitive, so the parameter does not shadow the field.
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
	public int getOpType() {
	  return opType;
	}
	
	public void setOpType(int opType) {
	  this.opType = opType;
	}
}
