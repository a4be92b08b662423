/*
 * Asks the alert module for its maintenance schedule map by posting to a URL built by
 * CommonUtility, optionally limited by scheduleIds. Every failure is turned into a serialised
 * Status JSON string, so the caller always gets a string back, either the module's reply or an
 * error body.
 */
package com.dorrerio.web.service.impl.alertImpl;

import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import com.dorrerio.web.service.alert.MaintenanceService;

import java.util.concurrent.CancellationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MaintenanceServiceImpl implements MaintenanceService {

    private final static Logger log = LogManager.getLogger(MaintenanceServiceImpl.class);

    @Override
    public String getScheduleMap(String scheduleIds) {
        String reqPath = CommonUtility.perModuleReqUrl("alert/", "config", "/map");
        if (scheduleIds != null) {
            // scheduleIds is appended as given, without URL encoding; null means no query
            // parameter.
            reqPath += "?scheduleIds" + "=" + scheduleIds;
        }
        String maintenaneScheduleMap = null;
        try {
            maintenaneScheduleMap = new TomactRequestTaskHttpClient(null, reqPath, null,1).postHttpsReqGetRes();
        } catch (CancellationException e) {
            // Cancellation reports code 1058, and any other exception reports 1059; both use 500
            // and carry the exception message.
            maintenaneScheduleMap = new String(ServiceUtils.convertTOJSON(new Status(500, 1058, "Alert manager couldnot complete the request", e.getMessage())));
            log.error("e:", e);
        } catch (Exception e) {
            maintenaneScheduleMap = new String(ServiceUtils.convertTOJSON(new Status(500, 1059, "Exception occured due to some server side error", e.getMessage())));
            log.error("e:", e);
        }
        return maintenaneScheduleMap;
    }

}
