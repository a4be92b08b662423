/*
 * Mutable holder for a list of Explain entries, starting empty; toString wraps the list's own
 * string form in a "PostgresPlan [statements=...]" label.
 */
package com.dorrerio.dbmonitoring.main;

import com.dorrerio.dbmonitoring.businesslogic.postgres.util.Explain;

import java.util.ArrayList;
import java.util.List;

class PostgresPlan implements ConstIfc {

	List<Explain> statements = null;

	public PostgresPlan() {
		statements = new ArrayList<>();
	}

	public List<Explain> getStatements() {
		return statements;
	}

	public void setStatements(List<Explain> statements) {
		this.statements = statements;
	}
	
	public String toString() {
		return "PostgresPlan ["
				+ "statements="
				+ statements
				+ "]";
	}
}
