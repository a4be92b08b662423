/*
 * Holds the connection settings used to gather MSSQL wait statistics: cavMonIPForWaitStat, the
 * database host and port, and a login name and password.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.model;

public class WaitStatConfigurationDTO
{
  /**
   * Every field starts as an empty string, so the getters return non-null values unless a setter
   * is given null.
   */
  private String cavMonIPForWaitStat = "";
  private String msSqlHostForWaitStat = "";
  /**
   * The port is kept as text, so any caller that needs a number must parse it and handle a
   * non-numeric value.
   */
  private String portForWaitStat = "";
  private String userNameForWaitStat = "";
  private String passwdForWaitStat = "";
  
  public String getCavMonIPForWaitStat() 
  {
    return cavMonIPForWaitStat;
  }
  public void setCavMonIPForWaitStat(String cavMonIPForWaitStat) 
  {
    this.cavMonIPForWaitStat = cavMonIPForWaitStat;
  }
  public String getMsSqlHostForWaitStat() 
  {
    return msSqlHostForWaitStat;
  }
  public void setMsSqlHostForWaitStat(String msSqlHostForWaitStat)
  {
    this.msSqlHostForWaitStat = msSqlHostForWaitStat;
  }
  public String getPortForWaitStat()
  {
    return portForWaitStat;
  }
  public void setPortForWaitStat(String portForWaitStat) 
  {
    this.portForWaitStat = portForWaitStat;
  }
  public String getUserNameForWaitStat() {
    return userNameForWaitStat;
  }
  public void setUserNameForWaitStat(String userNameForWaitStat) 
  {
    this.userNameForWaitStat = userNameForWaitStat;
  }
  /**
   * Returns the password exactly as stored; only toString hides it.
   */
  public String getPasswdForWaitStat() 
  {
    return passwdForWaitStat;
  }
  public void setPasswdForWaitStat(String passwdForWaitStat)
  {
    this.passwdForWaitStat = passwdForWaitStat;
  }
  // The password is masked so it never ends up in logs
  @Override
  public String toString() {
    return "WaitStatConfigurationDTO [cavMonIPForWaitStat=" + cavMonIPForWaitStat + ", msSqlHostForWaitStat="
        + msSqlHostForWaitStat + ", portForWaitStat=" + portForWaitStat + ", userNameForWaitStat=" + userNameForWaitStat
        + ", passwdForWaitStat=****]";
  }
  
}
