package com.dorrerio.gui.server.webdashboard.dto.params;

public class WebDashboardPanelParams {
}
