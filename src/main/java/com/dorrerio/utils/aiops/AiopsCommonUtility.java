/*
 * Static helpers for the aiops client. One finds which incident in an IncidentResponse lists a
 * given alert id. The other joins connection parts into a request URL.
 */
package com.dorrerio.utils.aiops;

import com.dorrerio.web.dto.aiops.incident.AlertIdsWithIncidentId;
import com.dorrerio.web.dto.aiops.incident.IncidentResponse;

public class AiopsCommonUtility {

  public static String getIncidentIdByAlertId(IncidentResponse incidentResponse, long alertId) {

    // This default comes back unchanged when the response is null, has no incidents, or lists the
    // id nowhere, and also when the lookup throws, which includes getIncident() returning null.
    String incidentId = "No IncidentID Present"; 
    try {
      if (incidentResponse != null && !incidentResponse.getIncident().isEmpty()) {
        for (AlertIdsWithIncidentId alertIdsWithIncidentId : incidentResponse.getIncident()) {
          for (int id : alertIdsWithIncidentId.getAlertId()) {
            if (id == alertId) {
              incidentId = alertIdsWithIncidentId.getIncidentId();              
              break;
            }
          }
        }
      }
    } catch (Exception e) {
      System.out.println(e);
    }
    return incidentId;
  }
  
  public static String getReqUrl(String tomcatProtocol, String tomcatIP, String tomcatPort, String moduleName, String requestModule, String api) {
    StringBuffer reqURL = new StringBuffer(0);
    reqURL.append(tomcatProtocol).append("://").append(tomcatIP).append(":").append(tomcatPort).append(moduleName).append(requestModule).append(api);
    return reqURL.toString();
  }
  
  
}
