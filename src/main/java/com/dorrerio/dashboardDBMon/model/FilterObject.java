package com.dorrerio.dashboardDBMon.model;

/**
 * One filter of a QueryObject; the WHERE builder reads no field of it yet.
 */
public class FilterObject {

}
