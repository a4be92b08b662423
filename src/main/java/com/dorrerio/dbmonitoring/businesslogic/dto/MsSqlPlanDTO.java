package com.dorrerio.dbmonitoring.businesslogic.dto;

import com.dorrerio.dbmonitoring.model.CommonResponse;

import java.util.List;

/**
 * Response payload for a query plan: the plan data fetched for one plan handle.
 */
public class MsSqlPlanDTO extends CommonResponse {

	private List<String> planList;

	public List<String> getPlanList() {
		return planList;
	}

	public void setPlanList(List<String> planList) {
		this.planList = planList;
	}
}
