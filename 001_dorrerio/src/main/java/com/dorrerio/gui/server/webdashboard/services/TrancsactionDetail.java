package com.dorrerio.gui.server.webdashboard.services;

public class TrancsactionDetail {
}
