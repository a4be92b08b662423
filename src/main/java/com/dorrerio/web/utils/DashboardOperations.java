/*
 * Gives each dashboard action or access mode an integer code returned by value(); the codes do not
 * follow declaration order, so look them up by value() rather than ordinal().
 */
package com.dorrerio.web.utils;

public enum DashboardOperations {
	SAVE_DASHBOARD(1), UPDATE_DASHBOARD(2), EDIT_DASHBOARD(3), COPY_DASHBOARD(5), DELETE_DASHBOARD(6),
	/**
	 * NO_ACCESS, READ_MODE and READ_WRITE_MODE take codes 0, 4 and 7 between the operation codes,
	 * so each code from 0 to 20 except 10 is used exactly once.
	 */
	DELETE_MULTIPLE_DASHBOARD(8), DELETE_DASHBOARD_DIRECTORY(9), LOAD_DASHBOARD(11), NO_ACCESS(0), READ_MODE(4),
	READ_WRITE_MODE(7), SAVE_CUSTOM_LAYOUT(12), LOAD_CUSTOM_LAYOUT(13), DELETE_CUSTOM_LAYOUT(14),
	UPDATE_CUSTOM_LAYOUT(17), PROJECT_DEFAULT(15), USER_DEFAULT(16), REMOVE_USER_DEFAULT(19),
	REMOVE_PROJECT_DEFAULT(18), UPDATE_DASHBOARD_MAPPING(20);

	private int operationMode;

	private DashboardOperations(int operationMode) {
		this.operationMode = operationMode;
	}

	public int value() {
		return operationMode;
	}

}
