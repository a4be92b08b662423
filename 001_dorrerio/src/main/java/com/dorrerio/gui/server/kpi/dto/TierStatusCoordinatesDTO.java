package com.dorrerio.gui.server.kpi.dto;

public class TierStatusCoordinatesDTO {
}
