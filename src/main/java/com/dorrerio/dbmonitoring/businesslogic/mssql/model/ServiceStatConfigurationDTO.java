/*
 * Holds the connection details for service statistics: a monitor address, host, port, user name
 * and password. All are strings that start null and pass unchanged through plain getters and
 * setters.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

/**
 * Name: ServiceStatConfigurationDTO
 * Purpose: hold the service stat configuration details.
 */
public class ServiceStatConfigurationDTO {

  private String cavMonIPForServiceStat;
  private String msSqlHostForServiceStat;
  /**
   * Kept as text, so any string is accepted and no port range is checked here.
   */
  private String portForServiceStat;
  private String userNameForServiceStat;
  /**
   * Stored exactly as the setter receives it and returned the same way.
   */
  private String passwdForServiceStat;

  public String getCavMonIPForServiceStat() {
    return cavMonIPForServiceStat;
  }

  public void setCavMonIPForServiceStat(String cavMonIPForServiceStat) {
    this.cavMonIPForServiceStat = cavMonIPForServiceStat;
  }

  public String getMsSqlHostForServiceStat() {
    return msSqlHostForServiceStat;
  }

  public void setMsSqlHostForServiceStat(String msSqlHostForServiceStat) {
    this.msSqlHostForServiceStat = msSqlHostForServiceStat;
  }

  public String getPortForServiceStat() {
    return portForServiceStat;
  }

  public void setPortForServiceStat(String portForServiceStat) {
    this.portForServiceStat = portForServiceStat;
  }

  public String getUserNameForServiceStat() {
    return userNameForServiceStat;
  }

  public void setUserNameForServiceStat(String userNameForServiceStat) {
    this.userNameForServiceStat = userNameForServiceStat;
  }

  public String getPasswdForServiceStat() {
    return passwdForServiceStat;
  }

  public void setPasswdForServiceStat(String passwdForServiceStat) {
    this.passwdForServiceStat = passwdForServiceStat;
  }

  @Override
  public String toString() {
    return "ServiceStatConfigurationDTO [cavMonIPForServiceStat=" + cavMonIPForServiceStat
        + ", msSqlHostForServiceStat=" + msSqlHostForServiceStat + ", portForServiceStat=" + portForServiceStat + ", userNameForServiceStat=" + userNameForServiceStat
        + ", passwdForServiceStat=" + passwdForServiceStat + "]";
  }

  
}
