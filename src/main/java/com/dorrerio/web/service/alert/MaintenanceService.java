/*
 * Declares one call that takes schedule ids as a string and returns a string.
 */
package com.dorrerio.web.service.alert;

public interface MaintenanceService {

	public String getScheduleMap(String scheduleIds);
	
	
}
