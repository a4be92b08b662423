package com.dorrerio.tsdb.dto.data;

import java.util.List;

public class MetricExpression {
	private List<Variable> variable;
	private Aggregation aggregation;
	private String formula;
	private String derivedMName;
	private String derivedMDesc;

	public List<Variable> getVariable() {
		return variable;
	}

	public void setVariable(List<Variable> variable) {
		this.variable = variable;
	}

	public Aggregation getAggregation() {
		return aggregation;
	}

	public void setAggregation(Aggregation aggregation) {
		this.aggregation = aggregation;
	}

	public String getFormula() {
		return formula;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}

	public String getDerivedMName() {
		return derivedMName;
	}

	public void setDerivedMName(String derivedMName) {
		this.derivedMName = derivedMName;
	}

	public String getDerivedMDesc() {
		return derivedMDesc;
	}

	public void setDerivedMDesc(String derivedMDesc) {
		this.derivedMDesc = derivedMDesc;
	}
}
