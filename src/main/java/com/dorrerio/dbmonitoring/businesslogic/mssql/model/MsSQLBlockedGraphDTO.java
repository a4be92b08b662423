/*
 * Maps three lists for a blocked-process graph: Long values in arrTSOfBlockedProcess and Integer
 * counts in countOfLeadProcess and countOfBlockedProcess. Each list starts empty and is reached
 * through plain get/set methods and a toString.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

import java.util.ArrayList;

public class MsSQLBlockedGraphDTO {

	private ArrayList<Long> arrTSOfBlockedProcess = new ArrayList<Long>();
	private ArrayList<Integer> countOfLeadProcess = new ArrayList<Integer>();
	private ArrayList<Integer> countOfBlockedProcess = new ArrayList<Integer>();
	/**
	 * Returns the live list, so adding to the result changes this object; the class keeps no rule
	 * that the three lists have equal lengths or any order.
	 */
	public ArrayList<Long> getArrTSOfBlockedProcess() {
		return arrTSOfBlockedProcess;
	}
	public void setArrTSOfBlockedProcess(ArrayList<Long> arrTSOfBlockedProcess) {
		this.arrTSOfBlockedProcess = arrTSOfBlockedProcess;
	}
	public ArrayList<Integer> getCountOfLeadProcess() {
		return countOfLeadProcess;
	}
	public void setCountOfLeadProcess(ArrayList<Integer> countOfLeadProcess) {
		this.countOfLeadProcess = countOfLeadProcess;
	}
	public ArrayList<Integer> getCountOfBlockedProcess() {
		return countOfBlockedProcess;
	}
	public void setCountOfBlockedProcess(ArrayList<Integer> countOfBlockedProcess) {
		this.countOfBlockedProcess = countOfBlockedProcess;
	}
	@Override
	public String toString() {
		return "MsSQLBlockedGraphDTO [arrTSOfBlockedProcess=" + arrTSOfBlockedProcess + ", countOfLeadProcess="
				+ countOfLeadProcess + ", countOfBlockedProcess=" + countOfBlockedProcess + "]";
	}
}
