package com.dorrerio.gui.server.startup;

public class DashboardServerStartup {
}
