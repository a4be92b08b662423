package com.dorrerio.tsdb.dto.data;

public class Variable {
	private String name;
	private String varExp;
	private GraphContext[] gCtx;
	private int aggFn;
	private int[] operators;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVarExp() {
		return varExp;
	}

	public void setVarExp(String varExp) {
		this.varExp = varExp;
	}

	public GraphContext[] getgCtx() {
		return gCtx;
	}

	public void setgCtx(GraphContext[] gCtx) {
		this.gCtx = gCtx;
	}

	public int getAggFn() {
		return aggFn;
	}

	public void setAggFn(int aggFn) {
		this.aggFn = aggFn;
	}

	public int[] getOperators() {
		return operators;
	}

	public void setOperators(int[] operators) {
		this.operators = operators;
	}
}
