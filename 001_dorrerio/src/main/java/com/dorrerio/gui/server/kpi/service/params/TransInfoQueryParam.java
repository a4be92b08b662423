package com.dorrerio.gui.server.kpi.service.params;

public class TransInfoQueryParam {
}
