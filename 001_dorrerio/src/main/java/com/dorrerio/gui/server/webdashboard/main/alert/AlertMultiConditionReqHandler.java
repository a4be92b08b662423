package com.dorrerio.gui.server.webdashboard.main.alert;

public class AlertMultiConditionReqHandler {
}
