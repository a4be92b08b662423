package com.dorrerio.gui.server.external.services;

public interface ExternalCallService {
}
