/*
 * Holds a plan's statements in order and prints them, each preceded by a newline, so the output
 * starts with EOL and is empty when there are none.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.util;

import java.util.ArrayList;
import java.util.List;

class SqlPlanExt implements ConstIfc {

	List<StmtBase> statements = null;

	public SqlPlanExt() {
		this.statements = new ArrayList<StmtBase>();
	}

	public List<StmtBase> getStatements() {
		return statements;
	}

	public void setStatements(List<StmtBase> statements) {
		this.statements = statements;
	}

	@Override
	public String toString() {
		StringBuffer sBuf = new StringBuffer();

		for (StmtBase stmtBase : statements) {
			sBuf.append(EOL).append(stmtBase);
		}
		return sBuf.toString();
	}

}
