/*
 * Groups an expression and its parts with a map of graph entries keyed by string, a list of names
 * and one OuterAttribute; toString prints all but exp, calling the nested objects' own toString.
 */
package com.dorrerio.webreport.dto;

import java.util.ArrayList;
import java.util.HashMap;

public class InnerObject {

	ArrayList<String> exp;
	String expression;

	/**
	 * Only graphsMap starts non-null, as an empty map, so callers can put entries straight away;
	 * exp, expression, commonStrVecName and outerAttribute stay null until set, and setGraphsMap
	 * with null removes that guarantee.
	 */
	HashMap<String, InnerObjectNew> graphsMap = new HashMap<String, InnerObjectNew>();

	ArrayList<String> commonStrVecName;
	OuterAttribute outerAttribute;

	public ArrayList<String> getExp() {
		return exp;
	}

	public void setExp(ArrayList<String> exp) {
		this.exp = exp;
	}

	public OuterAttribute getOuterAttribute() {
		return outerAttribute;
	}

	public void setOuterAttribute(OuterAttribute outerAttribute) {
		this.outerAttribute = outerAttribute;
	}

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public HashMap<String, InnerObjectNew> getGraphsMap() {
		return graphsMap;
	}

	public void setGraphsMap(HashMap<String, InnerObjectNew> graphsMap) {
		this.graphsMap = graphsMap;
	}

	public ArrayList<String> getCommonStrVecName() {
		return commonStrVecName;
	}

	public void setCommonStrVecName(ArrayList<String> commonStrVecName) {
		this.commonStrVecName = commonStrVecName;
	}

	@Override
	public String toString() {
		return "InnerObject [expression=" + expression + ", graphsMap=" + graphsMap + ", commonStrVecName="
				+ commonStrVecName + ", outerAttribute=" + outerAttribute + "]";
	}
}
