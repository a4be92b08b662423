/*
 * Lists table column keys. Each constant holds the lower-case field name string that getField
 * returns.
 */
package com.dorrerio.commons.execDashboard.constants;

public enum TableFields {

    TRANSACTION ("transaction"),
    TPS ("tps"),
    COUNT ("count"),
    CPU ("cpu"),
    RES ("res"),
    AVG ("avg"),
    MIN ("min"),
    MAX ("max");

    private String field;

    TableFields(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

}
