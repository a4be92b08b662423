/*
 * Maps PostgreSQL session states to their exact text, with extra "NA" and "disabled" entries;
 * getState returns that text.
 */
package com.dorrerio.dbmonitoring.util;

public enum PostgresStates {

	ACTIVE("active"),
	IDLE("idle"),
	IDLE_IN_TRANSACTION("idle in transaction"),
	IDLE_IN_TRANSACTION_ABORTED("idle in transaction (aborted)"),
	FAST_PATH_FUNCTION_CALL("fastpath function call"),
	NO_APPLICATION_DEFINED("NA"),
	DISABLED("disabled");
	
    private String state;

    private PostgresStates(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
