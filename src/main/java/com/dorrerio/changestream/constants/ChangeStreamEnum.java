package com.dorrerio.changestream.constants;

/**
 * The modules that listen to a config DB change stream.
 */
public enum ChangeStreamEnum {
  MONITOR, MONCONFIG, DBMONITORING
}
