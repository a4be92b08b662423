package com.dorrerio.gui.server;

public class KPIDataGenerator {
}
