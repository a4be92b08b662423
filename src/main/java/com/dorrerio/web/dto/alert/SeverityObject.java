package com.dorrerio.web.dto.alert;

/**
 * The severity of an alert (a severity level).
 */
public class SeverityObject {

  private Byte severity;

  public Byte getSeverity() {
    return severity;
  }

  public void setSeverity(Byte severity) {
    this.severity = severity;
  }

}
