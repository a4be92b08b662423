/*
 * DB-source names, used as keys into SourceManager's configuration map and compared with a
 * context's data source.
 */
package com.dorrerio.websocket.constant;

public class Constant {

    private Constant() {}

    public static final String CAV_ALERT_DB_SOURCE = "CavAlertDBSource";
    public static final String CAV_DB_SOURCE_MONGO = "CavDBSourceMongo";
    public static final String CAV_DB_SOURCE_POSTGRES = "CavDBSourcePostgres";
}
