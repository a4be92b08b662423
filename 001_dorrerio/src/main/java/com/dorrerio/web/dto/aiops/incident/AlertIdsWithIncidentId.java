package com.dorrerio.web.dto.aiops.incident;

public class AlertIdsWithIncidentId {
}
