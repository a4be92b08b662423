package com.dorrerio.gui.server.webdashboard.dao;

import com.dorrerio.ddr.menu.dto.DDRGroupMenuConfigDTO;

/**
 * One group of the drill-down menu configuration.
 */
public class DDRGroupMenuConfigDAO extends DDRGroupMenuConfigDTO {
}
