/*
 * Holds fixed values: a default protocol and a port (kept as a String), two path segments, a
 * group-by-incident API name with a level, and two string request-type codes.
 */
package com.dorrerio.web.common.aiops;

public class AIOPSConstants {
	
	public static final String DEFAULT_TOMCAT_PROTOCOL = "https";
	public static final String DEFAULT_TOMCAT_PORT = "443";

	/**
	 * The slashes are placed so that plain concatenation works: MODULE_NAME + REQUEST_ENDPOINT +
	 * GROUP_BY_INCIDENT_API gives "/PSQLAlertCorrApi/rest/alertCorr/groupbyIncident".
	 */
	public static final String MODULE_NAME = "/PSQLAlertCorrApi/";	
	public static final String REQUEST_ENDPOINT = "rest/alertCorr/";
	
	public static final String GROUP_BY_INCIDENT_API = "groupbyIncident"; 	
	
	public static final int GROUP_BY_INCIDENT_API_LEVEL = -2;
		
	public static final String GROUP_BY_INCIDENT_REQ_BY_ST_AND_ET = "0";
	public static final String GROUP_BY_INCIDENT_REQ_BY_ALERTIDS_AND_TESTRUN = "1";
}
