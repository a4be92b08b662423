/*
 * Represents one row of monitoring data: a time and an agent start time held as text; the
 * component, tier, host name, server and instance the row belongs to; an icon value; and a numeric
 * current timestamp. It has only accessors and toString. MonitorResponseDTO collects rows of this
 * type in its data list. toString prints every field, with icon placed before currentTimeStamp.
 */
package com.dorrerio.web.dto;

public class MonitorAllDataDTO
{
  /**
   * Times are stored as strings exactly as given, so this class does no parsing, formatting or
   * time-zone handling. Only currentTimeStamp is numeric.
   */
  private String time;
  private String agentStartTime;
  private String component;
  private String tier;
  private String hostName;
  private String server;
  private String instance;
  private String icon;
  /**
   * Primitive long, so it reads 0 until setCurrentTimeStamp is called. Its unit is whatever the
   * caller of the setter uses.
   */
  private long currentTimeStamp;

  public String getTime()
  {
    return time;
  }

  public void setTime(String time)
  {
    this.time = time;
  }

  public String getAgentStartTime()
  {
    return agentStartTime;
  }

  public void setAgentStartTime(String agentStartTime)
  {
    this.agentStartTime = agentStartTime;
  }

  public String getComponent()
  {
    return component;
  }

  public void setComponent(String component)
  {
    this.component = component;
  }

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getHostName()
  {
    return hostName;
  }

  public void setHostName(String hostName)
  {
    this.hostName = hostName;
  }

  public String getServer()
  {
    return server;
  }

  public void setServer(String server)
  {
    this.server = server;
  }

  public String getInstance()
  {
    return instance;
  }

  public void setInstance(String instance)
  {
    this.instance = instance;
  }

  public long getCurrentTimeStamp()
  {
    return currentTimeStamp;
  }

  public void setCurrentTimeStamp(long currentTimeStamp)
  {
    this.currentTimeStamp = currentTimeStamp;
  }

 
  public String getIcon()
  {
    return icon;
  }

  public void setIcon(String icon)
  {
    this.icon = icon;
  }

  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MonitorAllDataDTO [time=");
    builder.append(time);
    builder.append(", agentStartTime=");
    builder.append(agentStartTime);
    builder.append(", component=");
    builder.append(component);
    builder.append(", tier=");
    builder.append(tier);
    builder.append(", hostName=");
    builder.append(hostName);
    builder.append(", server=");
    builder.append(server);
    builder.append(", instance=");
    builder.append(instance);
    builder.append(", icon=");
    builder.append(icon);
    builder.append(", currentTimeStamp=");
    builder.append(currentTimeStamp);
    builder.append("]");
    return builder.toString();
  }
}
