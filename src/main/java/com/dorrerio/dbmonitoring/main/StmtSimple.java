/*
 * Holds one parsed statement of an execution plan: the attributes read from its start tag, a label
 * and data value set to its statement type, the formatted cost strings filled after parsing, and
 * the list of top-level RelOp operators beneath it. The parser adds RelOps to the children list
 * directly while the statement is open on its stack.
 */
package com.dorrerio.dbmonitoring.main;

import com.dorrerio.dbmonitoring.businesslogic.mssql.util.RelOp;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnore;

class StmtSimple implements ConstIfc{

	/**
	 * The parser sets both to the statement type, so they hold the same value.
	 */
	private String label;
	private String data;
	
	private long statementId;
	private long statementCompId;
	private String statementType;
	/**
	 * Stays 0.0 for statement types that do not carry the cost attribute.
	 */
	private double statementSubTreeCost;
	private String queryHash;
	private String queryPlanHash;
	private String statementText;
	private String cost;
	private String costVal;
	
	/**
	 * Initialized here because the parser pushes this same list onto its stack and adds RelOps to
	 * it without a null check.
	 */
	private List<RelOp> children = new ArrayList<>();

	public void setLabel(String label) {
		this.label = label;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getLabel() {
		return label;
	}

	public String getData() {
		return data;
	}

	public StmtSimple(){
		
	}

	public long getStatementId() {
		return statementId;
	}

	public long getStatementCompId() {
		return statementCompId;
	}

	public String getStatementType() {
		return statementType;
	}

	public double 
	getStatementSubTreeCost() {
		return statementSubTreeCost;
	}

	/**
	 * This is a Jackson annotation; Gson, which builds the plan JSON, reads fields directly and
	 * does not apply it.
	 */
	@JsonIgnore
	public String getQueryHash() {
		return queryHash;
	}

	@JsonIgnore
	public String getQueryPlanHash() {
		return queryPlanHash;
	}

	public String getStatementText() {
		return statementText;
	}

	public List<RelOp> getChildren() {
		return children;
	}

	public void setStatementId(long statementId) {
		this.statementId = statementId;
	}

	public void setStatementCompId(long statementCompId) {
		this.statementCompId = statementCompId;
	}

	public void setStatementType(String statementType) {
		this.statementType = statementType;
	}

	public void setStatementSubTreeCost(double statementSubTreeCost) {
		this.statementSubTreeCost = statementSubTreeCost;
	}

	public void setQueryHash(String queryHash) {
		this.queryHash = queryHash;
	}

	public void setQueryPlanHash(String queryPlanHash) {
		this.queryPlanHash = queryPlanHash;
	}

	public void setStatementText(String statementText) {
		this.statementText = statementText;
	}

	public void setChildren(List<RelOp> children) {
		this.children = children;
	}

	/**
	 * Holds the node's own share of the statement cost as a formatted percentage string, set after
	 * parsing.
	 */
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	

	/**
	 * Holds the node's own cost as a formatted number followed by " ms" or " sec".
	 */
	public String getCostVal() {
		return costVal;
	}

	public void setCostVal(String costVal) {
		this.costVal = costVal;
	}

	@Override
	public String toString() {
		// Prints the label, cost strings and statement attributes, then each child RelOp on its
		// own line through RelOp's toString.
		StringBuffer descr = new StringBuffer();
		descr.append(label).append("(")
		.append("cost:").append(cost)
		.append("costVal:").append(costVal).append(",")
		.append("Query Hash:").append(queryHash).append(",")
		.append("Statement ID:").append(statementId).append(",")
		.append("Statement Subtree Cost:").append(statementSubTreeCost).append(",")
		.append("Statement Text:").append(statementText).append(",")
		.append("Statement Type:").append(statementType);
		for(RelOp relOp : children){
			descr.append("\n").append(relOp);
		}
		return descr.toString();
	}
	
	

}
