/*
 * Wraps a list of AlertIdsWithIncidentId entries as a response. The list is stored as given and
 * stays null until it is set, in which case toString prints incident=null.
 */
package com.dorrerio.web.dto.aiops.incident;

import java.util.List;

public class IncidentResponse {

    private List<AlertIdsWithIncidentId> incident;

    public List<AlertIdsWithIncidentId> getIncident() {
        return incident;
    }

    public void setIncident(List<AlertIdsWithIncidentId> incident) {
        this.incident = incident;
    }

    @Override
    public String toString() {
        return "IncidentResponse{" +
                "incident=" + incident +
                '}';
    }
}
