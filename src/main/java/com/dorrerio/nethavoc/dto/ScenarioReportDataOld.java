/*
 * Holds a list of ScenarioReportResponseDTOOld entries, stored as given with no sorting.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.List;

public class ScenarioReportDataOld {
	private ArrayList<ScenarioReportResponseDTOOld> scenarioReportsData=null;


	public ArrayList<ScenarioReportResponseDTOOld> getScenarioReportsData() {
		return scenarioReportsData;
	}

	public void setScenarioReportsData(List<ScenarioReportResponseDTOOld> scenarioReportResponseList) {
		// The argument must be an ArrayList, or this cast throws ClassCastException; the caller's
		// list is stored, not copied.
		this.scenarioReportsData =  (ArrayList<ScenarioReportResponseDTOOld>) scenarioReportResponseList;
	}

	public static void main(String[] args) {
		
	}
}
