/*
 * Carries database statistics on top of CommonResponse: status rows, space data for graphs, used
 * percentages, a list of timestamps, a single timestamp, a start/end time array, a time-zone ID
 * and an error message. It contains no logic.
 */
package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.SqlDBStatusDataDTO;
import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBaseStatDTO extends CommonResponse{

	private ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO;
	/**
	 * A two-level map in which an outer string key selects an inner map from string keys to Double
	 * values.
	 */
	private HashMap<String, HashMap<String, Double>> dbSpaceGraph;
	/**
	 * Stores one list of Double values per key. Nothing here keeps these lists the same length as
	 * arrTimeStamp.
	 */
	private HashMap<String, List<Double>> dbUsedPercent;
	private List<Long> arrTimeStamp;
	/**
	 * Holds 0 until a setter runs.
	 */
	private long timeStampForDatabaseStat = 0;
	/**
	 * Starts null, since there is no initializer.
	 */
	private String arrStartAndEndTimeForDB[];
	/**
	 * Defaults to the Asia/Calcutta zone ID, the same default BlockStatDTO uses.
	 */
	private String timeZoneId = "Asia/Calcutta";
	private String error;
	public ArrayList<SqlDBStatusDataDTO> getSqlDBStatusDataDTO() {
		return sqlDBStatusDataDTO;
	}
	public void setSqlDBStatusDataDTO(ArrayList<SqlDBStatusDataDTO> sqlDBStatusDataDTO) {
		this.sqlDBStatusDataDTO = sqlDBStatusDataDTO;
	}
	public HashMap<String, HashMap<String, Double>> getDbSpaceGraph() {
		return dbSpaceGraph;
	}
	public void setDbSpaceGraph(HashMap<String, HashMap<String, Double>> dbSpaceGraph) {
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
	public long getTimeStampForDatabaseStat() {
		return timeStampForDatabaseStat;
	}
	public void setTimeStampForDatabaseStat(long timeStampForDatabaseStat) {
		this.timeStampForDatabaseStat = timeStampForDatabaseStat;
	}
	public String[] getArrStartAndEndTimeForDB() {
		return arrStartAndEndTimeForDB;
	}
	public void setArrStartAndEndTimeForDB(String[] arrStartAndEndTimeForDB) {
		this.arrStartAndEndTimeForDB = arrStartAndEndTimeForDB;
	}
	public String getTimeZoneId() {
		return timeZoneId;
	}
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}
	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	
}
