/*
 * Carries graph data on top of whatever CommonResponse holds. It has a map of named entries whose
 * values are maps to Double, a map of named Double lists, and a list of Long timestamps. The
 * getters return the stored maps and list themselves, so a caller that changes them changes this
 * object.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.HashMap;
import java.util.List;

public class DataBaseGraphDataDTO extends CommonResponse {


	private HashMap<String,HashMap<String,Double>> dbSpaceGraph;
	private HashMap<String,List<Double>> dbUsedPercent;
	private List<Long> arrTimeStamp;

	public HashMap<String, HashMap<String,Double>> getDbSpaceGraph() {
		return dbSpaceGraph;
	}
	public void setDbSpaceGraph(HashMap<String, HashMap<String,Double>> dbSpaceGraph) {
		this.dbSpaceGraph = dbSpaceGraph;
	}
	public HashMap<String, List<Double>> getDbUsedPercent() {
		return dbUsedPercent;
	}
	public void setDbUsedPercent(HashMap<String, List<Double>> dbUsedPercent) {
		this.dbUsedPercent = dbUsedPercent;
	}
	public List<Long> getArrTimeStamp() {
		return arrTimeStamp;
	}
	public void setArrTimeStamp(List<Long> arrTimeStamp) {
		this.arrTimeStamp = arrTimeStamp;
	}
	@Override
	public String toString() {
		// Prints only this class's three fields. It does not call super.toString, so the inherited
		// fields are absent from the output.
		return "DataBaseGraphDataDTO [dbSpaceGraph=" + dbSpaceGraph + ", dbUsedPercent=" + dbUsedPercent
				+ ", arrTimeStamp=" + arrTimeStamp + "]";
	}
	
}
