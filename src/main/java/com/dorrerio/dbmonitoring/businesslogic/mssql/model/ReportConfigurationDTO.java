/*
 * Holds the connection details for reports: a monitor address, host, port, user name and password.
 * All are strings that start null and are read and written only through plain accessors.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

/**
 * Name:ReportConfigurationDTO
 * Purpose:  hold the report configuration details.
  */
public class ReportConfigurationDTO {

  private String cavMonIPForReport;
  private String msSqlHostForReport;
  /**
   * Kept as text, so no number or range check is applied here.
   */
  private String portForReport;
  private String userNameForReport;
  /**
   * The getter returns it unchanged; only toString masks it.
   */
  private String passwdForReport;

  public String getCavMonIPForReport() {
      return cavMonIPForReport;
  }

  public void setCavMonIPForReport(String cavMonIPForReport) {
      this.cavMonIPForReport = cavMonIPForReport;
  }

  public String getMsSqlHostForReport() {
      return msSqlHostForReport;
  }

  public void setMsSqlHostForReport(String msSqlHostForReport) {
      this.msSqlHostForReport = msSqlHostForReport;
  }

  public String getPortForReport() {
      return portForReport;
  }

  public void setPortForReport(String portForReport) {
      this.portForReport = portForReport;
  }

  public String getUserNameForReport() {
      return userNameForReport;
  }

  public void setUserNameForReport(String userNameForReport) {
      this.userNameForReport = userNameForReport;
  }

  public String getPasswdForReport() {
      return passwdForReport;
  }

  public void setPasswdForReport(String passwdForReport) {
      this.passwdForReport = passwdForReport;
  }

  /**
   * Prints every field; the password value is masked so the output does not carry it.
   */
  @Override
  public String toString() {
    // A null password prints as null, while any other value, including an empty string, prints as
    // four asterisks.
    return "ReportConfigurationDTO [cavMonIPForReport=" + cavMonIPForReport + ", msSqlHostForReport="
        + msSqlHostForReport + ", portForReport=" + portForReport + ", userNameForReport=" + userNameForReport
        + ", passwdForReport=" + (passwdForReport == null ? null : "****") + "]";
  }

  
 
}
