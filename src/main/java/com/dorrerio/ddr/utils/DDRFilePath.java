/*
 * Maps each drill-down report, menu or chart kind to its JSON file name and builds paths to that
 * file. Three methods prefix the name with a fixed directory, two of them also with
 * Config.getWorkPath(), while fileName returns the name bare.
 */
package com.dorrerio.ddr.utils;

import pac1.Bean.Config;

public enum DDRFilePath {

	FLOWPATH_JSON("FlowpathLRM.json"),
	METHOD_TIMING_JSON("MethodTimingLRM.json"),
	FP_TO_DB_JSON("FpToDbLRM.json"),
	DB_QUERY_JSON("DbRequestLRM.json"),
	HTTP_REQ_RESP("HttpReqRespLRM.json"),
	AGG_EXCEPTION_REPORT("AggExceptionReport.json"),
	EXCEPTION_REPORT("ExceptionReport.json"),
	HOTSPOT_JSON("HotSpotReport.json"),
	HOTSPOT_STACKTRACE_JSON("HsStacktrace.json"),
	DUMMY_RESPONSE("DummyDrillDown.json"),
	DRILL_DOWN_CONFIG("drillDownMenuDef.json"),
	AGG_BT_CALLOUT("BTCalloutSummary.json"),
	IND_BT_CALLOUT("BTCalloutDetails.json"),
	IND_BT_CALLOUT_EXTENDED("BTCalloutDetailsExtended.json"), 
	IP_HEALTH("IPHealth.json"),
	METHOD_CALLING_TREE("MethodCallingTree.json"),
	TRXN_FLOW_MAP_JSON("TrxnFlowMapLRM.json"),
	AGGR_TRXN_FLOW_MAP_JSON("AggrTrxnFlowMapLRM.json"),
	SERVICE_METHOD_TIMING_JSON("ServiceMethodTimingLRM.json"),
	HOTSPOT_BACKEND_NAME_JSON("HotSpotBackendNameLRM.json"),
	FP_ANALYSER_PS_JSON("FPAnalyserPSLRM.json"),
	COMPARE_FP_JSON("CompareFlowPathLRM.json"), 

	SAMPLE_JSON("sample.json"), 

	CHART("charts.json"),
	LINE_CHART("linecharts.json"),
	BAR_CHART("barcharts.json");

	/**
	 * Holds the file name given to the constructor, and every method below appends it unchanged.
	 */
	public String type;

  
	 DDRFilePath(String type){
		this.type = type;
	} 
	 
	 public String fileName(){
		 return type; 
	 }
	 
	 public String relativePathFromControllerWithFileName(){
		return "/webapps/sys/unifiedConfig/ddr/"+type; 
	 }
	 
	 /**
	  * For example, HOTSPOT_JSON gives the work path followed by
	  * /webapps/sys/unifiedConfig/ddr/HotSpotReport.json.
	  */
	 public String getAbsolutePath(){
		 return Config.getWorkPath()+ "/webapps/sys/unifiedConfig/ddr/"+type; 
	 }

	 /**
	  * Uses the webdashboard directory instead of the ddr one, so DRILL_DOWN_CONFIG resolves to
	  * the work path plus /webapps/sys/webdashboard/drillDownMenuDef.json.
	  */
	 public String getDDRMenuJson(){
		 return Config.getWorkPath()+ "/webapps/sys/webdashboard/"+type; 
	 }
 
}
