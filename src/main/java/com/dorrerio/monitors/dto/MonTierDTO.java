/*
 * Describes one target selection for a monitor: tier, server, app name and cluster fields, plus
 * the exclusion tier and exclusion server. hashCode covers all eight fields, so the tSHash in
 * MonConfDTO, taken from a list of these objects, changes when any of them changes. getUniqueKey,
 * getUIView and getUITableView each build a string from the current fields at call time, and none
 * of them caches the result.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

public class MonTierDTO {

  private String tier;
  
  private String exTier;
  
  private String server;
  
  private String exServer;
  
  private String actualServer;
  
  private String cluster;
  
  private String clusterName;
 
  /**
   * The only field with a custom JSON key, app-name; the others use their field names.
   */
  @SerializedName("app-name")
  private String appName;
  
  
  public String getAppName() {
    return appName;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getExTier() {
    return exTier;
  }

  public void setExTier(String exTier) {
    this.exTier = exTier;
  }

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getExServer() {
    return exServer;
  }

  public void setExServer(String exServer) {
    this.exServer = exServer;
  }
  
  public String getActualServer() {
    return actualServer;
  }
  

  public void setActualServer(String actualServer) {
    this.actualServer = actualServer;
  }



  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Each step computes result = 31 * result + field hash, with 0 for null, so the order of the
    // fields affects the value.
    result = prime * result + ((actualServer == null) ? 0 : actualServer.hashCode());
    result = prime * result + ((exServer == null) ? 0 : exServer.hashCode());
    result = prime * result + ((exTier == null) ? 0 : exTier.hashCode());
    result = prime * result + ((server == null) ? 0 : server.hashCode());
    result = prime * result + ((tier == null) ? 0 : tier.hashCode());
    result = prime * result + ((appName == null) ? 0 : appName.hashCode());
    result = prime * result + ((cluster == null) ? 0 : cluster.hashCode());
    result = prime * result + ((clusterName == null) ? 0 : clusterName.hashCode());
    return result;
  }
  
  public String getUniqueKey() {
    // Plain concatenation with no separator, and null fields print as null: tier T1, server S1 and
    // no app or cluster give T1S1nullnull. actualServer, exTier, exServer and clusterName are not
    // part of the key.
    return tier + server +appName + cluster;
  }
  
  public String getUIView(){
    // Tier T1, server S1 and app A give Tier=T1,Server=S1;App Name=A. With tier null the result
    // starts at ,Server=.
    String info = "";
    if(tier != null)
      info = "Tier=" + tier;
    if(server != null)
      info +=",Server=" + server + ";";
    if(appName != null)
      info += "App Name=" + appName;  
    return info;
  }
  
  public String getUITableView() {
    String info = "";
    if (tier != null && !tier.trim().equals("")) {

      // Case-insensitive match, so alltier or ALLTIER also shows as All Tiers.
      if (tier.equalsIgnoreCase("ALLtier")) {
        info = "Tier=" + "All Tiers";
      } else {
        info = "Tier=" + tier;
      }
    }
    
    if (exTier != null && !exTier.trim().equals("")) {
      info += ", Exclude Tier=" + exTier;
    }
    if (server != null && !server.trim().equals("")) {
      info += ", Server=" + server;
    }
    if (exServer != null && !exServer.trim().equals("")) {
      info += ", Exclude Server=" + exServer;
    }
    // App name and cluster are only checked for null, so empty values still print, and the app
    // part has no leading comma: tier T1 with app A gives Tier=T1App Name=A;.
    if (appName != null) {
      info += "App Name=" + appName;
    }
    if(cluster != null){
      info += ", Cluster = " +cluster;      
    }
    // The semicolon is always added, so an object whose fields are all null or blank renders as
    // just ;.
    return info + ";";
  }

  public String getCluster() {
    return cluster;
  }

  public void setCluster(String cluster) {
    this.cluster = cluster;
  }

  public String getClusterName() {
    return clusterName;
  }

  public void setClusterName(String clusterName) {
    this.clusterName = clusterName;
  }

  @Override
  public String toString() {
    return "MonTierDTO [tier=" + tier + ", exTier=" + exTier + ", server=" + server + ", exServer=" + exServer
        + ", actualServer=" + actualServer + ", cluster=" + cluster + ", clusterName=" + clusterName + ", appName="
        + appName + "]";
  }

}
