package com.dorrerio.gui.server.webdashboard.utils;

public class APIThreadManagerUtils {
}
