package com.dorrerio.gui.server.external.utility;

public class RestCallConstant {
}
