package com.dorrerio.gui.server.kpi.service;

public class KPIInfoServiceHandler {
}
