/*
 * Holds what is needed to reach one JMX target: host and port with optional user and store
 * settings, or process identifiers (pid, pid file, search patterns) when instance equals
 * CONST_OTHER. getKey combines these fields into one string that identifies the connection. It
 * takes the process branch or the host branch depending on instance and on whether host and port
 * are both filled. toString prints every field.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.monitors.constants.MonCustContants;

import java.util.ArrayList;

public class JmxConnectionDTO {

  private String host;
  private String port;
  private String user;
  private String pwd;
  private String tsf;
  private String tsp;
  private String ksf;
  private String ksp;
  private String server; // Running form , user does not fill
  private String tier; // Running form, user does not fill
  private String instance; // Other/process
  private boolean sslEnable = false;
  private String connURL;
  private String otherConn;
  private String pid;
  private String pidFile;
  private String trstStrType;
  /**
   * Starts as an empty list, so getKey can call size on it without a null check unless
   * setSearchPattern has been given null.
   */
  private ArrayList<String> searchPattern = new ArrayList<>();

  /**
   * occCount and custInstance are not read by getKey, so changing them does not change the key.
   */
  private int occCount;
  private String custInstance;
  private boolean manualEntry=false;//For manual entry - true else false


  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getPort() {
    return port;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getPwd() {
    return pwd;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public String getTsf() {
    return tsf;
  }

  public void setTsf(String tsf) {
    this.tsf = tsf;
  }

  public String getTsp() {
    return tsp;
  }

  public void setTsp(String tsp) {
    this.tsp = tsp;
  }

  public String getKsf() {
    return ksf;
  }

  public void setKsf(String ksf) {
    this.ksf = ksf;
  }

  public String getKsp() {
    return ksp;
  }

  public void setKsp(String ksp) {
    this.ksp = ksp;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getInstance() {
    return instance;
  }

  public void setInstance(String instance) {
    this.instance = instance;
  }

  public boolean isSslEnable() {
    return sslEnable;
  }

  public void setSslEnable(boolean sslEnable) {
    this.sslEnable = sslEnable;
  }

  public String getConnURL() {
    return connURL;
  }

  public void setConnURL(String connURL) {
    this.connURL = connURL;
  }

  public String getOtherConn() {
    return otherConn;
  }

  public void setOtherConn(String otherConn) {
    this.otherConn = otherConn;
  }

  public String getPid() {
    return pid;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public String getPidFile() {
    return pidFile;
  }

  public void setPidFile(String pidFile) {
    this.pidFile = pidFile;
  }

  public String getTrstStrType() {
    return trstStrType;
  }

  public void setTrstStrType(String trstStrType) {
    this.trstStrType = trstStrType;
  }

  /**
   * Returns the live list, so patterns added by a caller are seen by getKey.
   */
  public ArrayList<String> getSearchPattern() {
    return searchPattern;
  }

  public void setSearchPattern(ArrayList<String> searchPattern) {
    this.searchPattern = searchPattern;
  }

  public int getOccCount() {
    return occCount;
  }

  public void setOccCount(int occCount) {
    this.occCount = occCount;
  }

  public String getCustInstance() {
    return custInstance;
  }

  public void setCustInstance(String custInstance) {
    this.custInstance = custInstance;
  }

  public boolean isManualEntry() {
    return manualEntry;
  }

  public void setManualEntry(boolean manualEntry) {
    this.manualEntry = manualEntry;
  }

  /**
   * The key is tier + server followed by a suffix. instance must be non-null, or equals throws a
   * NullPointerException. A null tier or server appears as the text "null". Example: tier "T1",
   * server "S1" and instance "Inst2" (not CONST_OTHER) give "T1S1Inst2".
   */
  public String getKey() {
    String key = tier + server;
    
    if (instance.equals(MonCustContants.CONST_OTHER)) {
      
      // The process branch runs when host or port is null or empty. The first non-empty value
      // among pid, pidFile and the search patterns decides the suffix, and if none is set the key
      // stays tier + server.
      if (host == null || host.equals("") || port == null || port.equals("")) { 

        if (pid != null && !pid.equals("")) {
          // Example: pid "4321" with tier "T1" and server "S1" gives "T1S14321".
          key = key + pid;
        }

        else if (pidFile != null && !pidFile.equals("")) {
          // Slashes are removed, so "/var/run/app.pid" adds "varrunapp.pid". replaceAll reads "/"
          // as a regex, and it still matches only the literal slash.
          key = key + pidFile.replaceAll("/", "");
        }

        else if (searchPattern.size() != 0)
        {
          // Only the presence of patterns is recorded, not their values, so any two non-empty
          // pattern lists produce the same key.
          key = key + "search_pattern";
        }
      }
      
      else { // For host, port
        // Both host and port are non-empty here; host "h1" and port "9999" give "T1S1h19999".
        key = key + host + port;
        
        // A null or empty user adds nothing, so the key is then the same as with no user set.
        if (user != null && !user.equals("")) {
          key = key + user;
        }
        
        if (pwd != null && !pwd.equals("")) {
          key = key + pwd;
        }
        
        if (pwd != null && !pwd.equals("")) {
          key = key + pwd;
        }
        
        if (pwd != null && !pwd.equals("")) {
          key = key + pwd;
        }
      }
    }
    else {
      key = key + instance; // For selected instance
    }

    return key;
  }

  @Override
  public String toString() {
    return "JmxConnectionDTO [host=" + host + ", port=" + port + ", user=" + user + ", pwd=" + pwd + ", tsf=" + tsf
        + ", tsp=" + tsp + ", ksf=" + ksf + ", ksp=" + ksp + ", server=" + server + ", tier=" + tier
        + ", instance=" + instance + ", sslEnable=" + sslEnable + ", connURL=" + connURL + ", otherConn="
        + otherConn + ", pid=" + pid + ", pidFile=" + pidFile + ", trstStrType=" + trstStrType
        + ", searchPattern=" + searchPattern + ", occCount=" + occCount + ", custInstance=" + custInstance
        + ", manualEntry=" + manualEntry + "]";
  }
}
