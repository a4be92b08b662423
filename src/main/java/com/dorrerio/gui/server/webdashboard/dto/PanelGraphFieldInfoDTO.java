package com.dorrerio.gui.server.webdashboard.dto;

public class PanelGraphFieldInfoDTO {
}
