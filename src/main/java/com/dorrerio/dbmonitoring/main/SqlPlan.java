/*
 * Mutable holder for the StmtSimple statements of a plan, starting with an empty list; toString
 * puts each statement after its own newline, so an empty list gives an empty string.
 */
package com.dorrerio.dbmonitoring.main;

import java.util.ArrayList;
import java.util.List;

class SqlPlan implements ConstIfc {

	List<StmtSimple> statements = null;

	public SqlPlan() {
		statements = new ArrayList<>();
	}

	public List<StmtSimple> getStatements() {
		return statements;
	}

	public void setStatements(List<StmtSimple> statements) {
		this.statements = statements;
	}

	public String toString() {
		StringBuffer sBuf = new StringBuffer();
		
		for (StmtSimple stmtSimple : statements) {
			sBuf.append("\n").append(stmtSimple);
		}
		return sBuf.toString();
	}
}
