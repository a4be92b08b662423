/*
 * Describes one server as mutable fields with getters and setters. addClusters also appends to a
 * cluster list that it creates on first use. clusters starts null while instances starts as an
 * empty list, so getClusters can return null until a cluster has been added or a list set.
 * autoScale, status, lastConTime and disConTime are primitives that read back 0 until set, and
 * toString prints every field.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class ServerDTO
{
  
  private String sName;
  private String uiDName;
  private String osType;
  private String server;
  private String serverIP;
  private String tier;
  private String cavMonHome;
  private String machineType;
  private String version;
  private int autoScale;
  private int status;
  /**
   * clusters stays null until addClusters or setClusters runs, unlike instances on the next line.
   */
  private ArrayList<ClusterInfoDTO> clusters = null;
  /**
   * instances is created eagerly, and getInstances returns this same list, so callers can append
   * to it directly.
   */
  private ArrayList<InstanceDTO>  instances = new ArrayList<InstanceDTO>();
  /**
   * discoveryTime is kept as a string while lastConTime and disConTime are longs; the class does
   * no conversion between them.
   */
  private String discoveryTime;
  private long lastConTime;
  private long disConTime;
  
  public String getsName()
  {
    return sName;
  }
  public void setsName(String sName)
  {
    this.sName = sName;
  }
  public String getUiDName()
  {
    return uiDName;
  }
  public void setUiDName(String uiDName)
  {
    this.uiDName = uiDName;
  }
  public String getOsType()
  {
    return osType;
  }
  public void setOsType(String osType)
  {
    this.osType = osType;
  }

  public ArrayList<ClusterInfoDTO> getClusters()
  {
    return clusters;
  }
  public void setClusters(ArrayList<ClusterInfoDTO> clusters)
  {
    this.clusters = clusters;
  }
  /**
   * Creates the list lazily: the first call yields a one-element list and later calls append to
   * it. Duplicates and a null argument are kept as given, and after setClusters(x) it appends into
   * x itself.
   */
  public void addClusters(ClusterInfoDTO clusterInfo)
  {

    // Without this check the first add would throw a NullPointerException, since clusters has no
    // initializer.
    if(clusters == null)
      clusters = new ArrayList<ClusterInfoDTO>();

    clusters.add(clusterInfo);
  }
  
  public String getServer()
  {
    return server;
  }
  public void setServer(String server)
  {
    this.server = server;
  }
  public String getServerIP()
  {
    return serverIP;
  }
  public void setServerIP(String serverIP)
  {
    this.serverIP = serverIP;
  }
  public String getTier()
  {
    return tier;
  }
  public void setTier(String tier)
  {
    this.tier = tier;
  }
  public String getCavMonHome()
  {
    return cavMonHome;
  }
  public void setCavMonHome(String cavMonHome)
  {
    this.cavMonHome = cavMonHome;
  }
  public String getMachineType()
  {
    return machineType;
  }
  public void setMachineType(String machineType)
  {
    this.machineType = machineType;
  }
  public String getVersion()
  {
    return version;
  }
  public void setVersion(String version)
  {
    this.version = version;
  }
  public int getAutoScale()
  {
    return autoScale;
  }
  public void setAutoScale(int autoScale)
  {
    this.autoScale = autoScale;
  }
  public int getStatus()
  {
    return status;
  }
  public void setStatus(int status)
  {
    this.status = status;
  }
   public String getDiscoveryTime()
  {
    return discoveryTime;
  }
  public void setDiscoveryTime(String discoveryTime)
  {
    this.discoveryTime = discoveryTime;
  }
  public long getLastConTime()
  {
    return lastConTime;
  }
  public void setLastConTime(long lastConTime)
  {
    this.lastConTime = lastConTime;
  }
  public long getDisConTime()
  {
    return disConTime;
  }
  public void setDisConTime(long disConTime)
  {
    this.disConTime = disConTime;
  }
  
  public ArrayList<InstanceDTO> getInstances()
  {
    return instances;
  }
  public void setInstances(ArrayList<InstanceDTO> instances)
  {
    this.instances = instances;
  }

  @Override
  public String toString()
  {
    return "ServerDTO [sName=" + sName + ", uiDName=" + uiDName + ", osType=" + osType + ", server=" + server + ", serverIP=" + serverIP + ", tier=" + tier + ", cavMonHome=" + cavMonHome
        + ", machineType=" + machineType + ", version=" + version + ", autoScale=" + autoScale + ", status=" + status + ", clusters=" + clusters + ", instances=" + instances
        + ", discoveryTime=" + discoveryTime + ", lastConTime=" + lastConTime + ", disConTime=" + disConTime + "]";
  }
}
