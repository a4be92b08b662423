/*
 * Holds the pieces a report render works with: a list of strings, a map of maps of DataResponseDTO
 * values, an Integer-keyed string map, a flat DataResponseDTO lookup map and a final time-period
 * string. Every field starts null, and each setter stores the given collection itself without
 * copying, so a caller must set a field before reading it and later changes to that collection
 * show up here.
 */
package com.dorrerio.webreport.dto.request;

import com.dorrerio.tsdb.dto.data.DataResponseDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class ReportRenderingDTO {

	
	private ArrayList<String> sETList = null;
	/**
	 * Both the outer and inner maps are LinkedHashMap, so iterating returns keys in the order they
	 * were put, at both levels.
	 */
	private LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> excelData = null;
	private LinkedHashMap<Integer, String> sWTime=null;
	/**
	 * Unlike the other maps this is a plain HashMap, so its iteration order is not defined.
	 */
	private HashMap<String,DataResponseDTO> responseObjMap = null;
	private String finalReportTimePeriod = null;
	public String getFinalReportTimePeriod() {
		return finalReportTimePeriod;
	}
	public void setFinalReportTimePeriod(String finalReportTimePeriod) {
		this.finalReportTimePeriod = finalReportTimePeriod;
	}
	public ArrayList<String> getsETList() {
		return sETList;
	}
	public void setsETList(ArrayList<String> sETList) {
		this.sETList = sETList;
	}
	public LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> getExcelData() {
		return excelData;
	}
	public void setExcelData(LinkedHashMap<String, LinkedHashMap<String, DataResponseDTO>> excelData) {
		this.excelData = excelData;
	}
	public LinkedHashMap<Integer, String> getsWTime() {
		return sWTime;
	}
	public void setsWTime(LinkedHashMap<Integer, String> sWTime) {
		this.sWTime = sWTime;
	}
	public HashMap<String, DataResponseDTO> getResponseObjMap() {
		return responseObjMap;
	}
	public void setResponseObjMap(HashMap<String, DataResponseDTO> responseObjMap) {
		this.responseObjMap = responseObjMap;
	}
	
	
	
}
