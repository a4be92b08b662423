/*
 * Holds string constants: operation codes for adding, listing, deleting and renaming controllers,
 * viewing ports and logs, and upgrading and validating builds, plus two shell names.
 */
package com.dorrerio.controllermanagement.constants;

public class ControllerManagementConstants {

	public static final String CONTROLLERMANAGEMENT_ADD_CONTROLLLER = "ADD";
	public static final String CONTROLLERMANAGEMENT_LIST_CONTROLLLERS = "LIST";
	public static final String CONTROLLERMANAGEMENT_DELETE_CONTROLLLER = "DELETE";
	public static final String CONTROLLERMANAGEMENT_RENAME_CONTROLLLER = "RENAME";
	public static final String CONTROLLERMANAGEMENT_VIEW_PORTS = "VIEW_PORTS";
	public static final String CONTROLLERMANAGEMENT_VIEW_LOGS = "VIEW_LOGS";
	public static final String CONTROLLERMANAGEMENT_BUILD_UPGRADE = "BUILDUPGRADE";
	public static final String CONTROLLERMANAGEMENT_BUILD_VALIDATE = "BUILDVALIDATE";
	/**
	 * Unlike the codes above, these two values are shell names rather than operations.
	 */
	public static final String CONTROLLERMANAGEMENT_SHELL_NAME = "nsu_manage_controller";
	public static final String CONTROLLERMANAGEMENT_BUILD_UPGRADE_SHELL = "build_upgrade";
}
