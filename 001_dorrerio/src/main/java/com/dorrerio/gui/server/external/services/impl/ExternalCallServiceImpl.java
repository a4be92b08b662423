package com.dorrerio.gui.server.external.services.impl;

public class ExternalCallServiceImpl {
}
