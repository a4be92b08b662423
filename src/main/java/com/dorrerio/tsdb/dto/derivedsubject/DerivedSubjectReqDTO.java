package com.dorrerio.tsdb.dto.derivedsubject;

import com.dorrerio.tsdb.dto.common.BaseRequest;

/**
 * The formula of the derived metric to be made, over "mgId.metricId" terms.
 */
public class DerivedSubjectReqDTO extends BaseRequest {
	private String formula;

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
}
