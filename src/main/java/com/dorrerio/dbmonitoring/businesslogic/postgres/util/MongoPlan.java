/*
 * Wraps a list of Plan nodes, created empty by the constructor, in the same shape as MySQLPlan.
 */
package com.dorrerio.dbmonitoring.businesslogic.postgres.util;

import java.util.ArrayList;
import java.util.List;

class MongoPlan implements   ConstIfcForPostgres   {

	List<Plan> statements= null;

	public MongoPlan()
	{
		statements = new ArrayList<Plan>();
		
	}
	public List<Plan> getStatements() {
		return statements;
	}

	/**
	 * Replaces the list reference; passing null makes getStatements return null.
	 */
	public void setStatements(List<Plan> statements) {
		this.statements = statements;
	}

	@Override
	public String toString() {
		return "MongoPlan [statements=" + statements + "]";
	}
}
