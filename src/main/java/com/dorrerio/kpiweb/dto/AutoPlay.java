package com.dorrerio.kpiweb.dto;

/**
 * How the KPI view cycles through its panels (read from the KPI view file).
 */
public class AutoPlay {
}
