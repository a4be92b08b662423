/*
 * Converts status information into the integer codes callers send back: a Status object becomes an
 * HTTP code, and a dashboard error code becomes the code used on the TSDB side.
 */
package com.dorrerio.utils;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;

public class StatusUtils {
	
	/**
	 * A null status, a code of 0, or an httpCode of 0 or -1 all count as success; only in the
	 * remaining cases is the status's own httpCode returned.
	 */
	public static int convertHTTPStatusCodeFromCode(Status status) {
		if(status == null) {
			return CommonV2Constants.OK.value();
		}
		
		if(status.getCode() == 0) {
			return CommonV2Constants.OK.value();
		}
		
		if(status.getHttpCode() == 0 || status.getHttpCode() == -1) {
			return CommonV2Constants.OK.value();
		}
		
		return status.getHttpCode();
	}

	  /**
	   * Several dashboard codes share each result: five map to 120, two to 119 and two to 114,
	   * while the OK code and any code not listed map to 200.
	   */
	  public static int convertDashboardErrorCodeToTSDBErrorCode(int dashboardErrorCode) {
	    if (dashboardErrorCode == DashboardErrorCodes.OK_CODE) {
	      return 200;
	    } else if (dashboardErrorCode == 107) {
	      return 120;
	    } else if (dashboardErrorCode == 110) {
	      return 120;
	    } else if (dashboardErrorCode == DashboardErrorCodes.DATA_NOT_AVAILABLE) {
	      return 120;
	    } else if (dashboardErrorCode == 102) {
	      return 120;
	    } else if (dashboardErrorCode == DashboardErrorCodes.NO_DASHBOARD_AVAILABLE) {
	      return 120;
	    } else if (dashboardErrorCode == 103) {
	      return 119;
	    } else if (dashboardErrorCode == DashboardErrorCodes.READING_DASHBOARD_EXCEPTION) {
	      return 119;
	    } else if (dashboardErrorCode == 111) {
	      return 114;
	    } else if (dashboardErrorCode == DashboardErrorCodes.SELECTED_PRESET_IS_NOT_VALID_CODE) {
	      return 114;
	    } else {
	      return 200;
	    }
	  }
}
