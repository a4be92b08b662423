package com.dorrerio.gui.server.webdashboard.dao;

public class DDRGroupMenuConfigDAO {
}
