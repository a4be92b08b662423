/*
 * Holds a list of scenario report responses that the setter sorts in place, ignoring case, by the
 * first letter of each scenario name.
 */
package com.dorrerio.nethavoc.dto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ScenarioReportData {
	private ArrayList<ScenarioReportResponseDTO> scenarioReportsData=null;
	public ArrayList<ScenarioReportResponseDTO> getScenarioReportsData() {
		return scenarioReportsData;
	}

	public void setScenarioReportsData(List<ScenarioReportResponseDTO> scenarioReportResponseList) {
		//sorted by first letter of scenario name, ignoring case
		Collections.sort(scenarioReportResponseList, new Comparator<ScenarioReportResponseDTO>() {

			   public int compare(ScenarioReportResponseDTO s1, ScenarioReportResponseDTO s2) {
				
				 // Only the first character is compared. Collections.sort is stable, so "beta",
				 // "Alpha", "apple" becomes "Alpha", "apple", "beta". An empty or null name
				 // throws.
				 return (Character.toLowerCase(s1.getScenarioName().charAt(0)) - Character.toLowerCase(s2.getScenarioName().charAt(0)));
			
			   }

			});
		// The list passed in must be an ArrayList, or this cast throws ClassCastException; the
		// caller's own sorted list is stored.
		this.scenarioReportsData =  (ArrayList<ScenarioReportResponseDTO>) scenarioReportResponseList;
	}

	public static void main(String[] args) {
		
	}
}
