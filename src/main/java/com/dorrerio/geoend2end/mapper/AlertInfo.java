/*
 * Holds an alert value and the color marking its severity.
 */
package com.dorrerio.geoend2end.mapper;

class AlertInfo {

    public AlertInfo(int value, String severity) {
        this.value = value;
        this.severity = severity;
    }

    int value;
    String severity;

}
