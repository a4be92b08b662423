package com.dorrerio.gui.server.webdashboard.main;

public class WebDashboardDataReqHandlerForSelectedPanel {
}
