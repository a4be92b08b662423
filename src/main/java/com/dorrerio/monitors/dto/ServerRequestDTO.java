/*
 * Collects request parameters as mutable fields with getters and setters and no logic. All string
 * fields except agentType start null. addAllAnyServer and outputFormat start at 0, agentType at
 * "ALL" and status at 1, so an untouched instance still carries those values. toString includes
 * every field.
 */
package com.dorrerio.monitors.dto;

public class ServerRequestDTO
{
  private String tier;
  private String topoName;
  private String tr;
  private String protocol;
  private String tomcatIP;
  private String tomcatPort;
  private String clusterNodeName;
  /**
   * Both int fields start at 0 and accept any int; this class checks no range.
   */
  private int addAllAnyServer = 0;
  private int outputFormat = 0;
  /**
   * agentType is the only string field with a default.
   */
  private String agentType = "ALL";
  /**
   * status starts at 1, not 0, so an instance whose setStatus is never called reads back 1.
   */
  private int status = 1;

  public String getTier()
  {
    return tier;
  }

  public void setTier(String tier)
  {
    this.tier = tier;
  }

  public String getTopoName()
  {
    return topoName;
  }

  public void setTopoName(String topoName)
  {
    this.topoName = topoName;
  }

  public String getTr()
  {
    return tr;
  }

  public void setTr(String tr)
  {
    this.tr = tr;
  }

  public String getProtocol()
  {
    return protocol;
  }

  public void setProtocol(String protocol)
  {
    this.protocol = protocol;
  }

  public String getTomcatIP()
  {
    return tomcatIP;
  }

  public void setTomcatIP(String tomcatIP)
  {
    this.tomcatIP = tomcatIP;
  }

  public String getTomcatPort()
  {
    return tomcatPort;
  }

  public void setTomcatPort(String tomcatPort)
  {
    this.tomcatPort = tomcatPort;
  }

  public String getClusterNodeName()
  {
    return clusterNodeName;
  }

  public void setClusterNodeName(String clusterNodeName)
  {
    this.clusterNodeName = clusterNodeName;
  }

  public int getAddAllAnyServer()
  {
    return addAllAnyServer;
  }

  public void setAddAllAnyServer(int addAllAnyServer)
  {
    this.addAllAnyServer = addAllAnyServer;
  }

  public int getOutputFormat()
  {
    return outputFormat;
  }

  public void setOutputFormat(int outputFormat)
  {
    this.outputFormat = outputFormat;
  }

  public String getAgentType()
  {
    return agentType;
  }

  public void setAgentType(String agentType)
  {
    this.agentType = agentType;
  }

  /**
   * Prints every field, including status, whose accessors are declared after this method.
   */
  @Override
  public String toString()
  {
    return "ServerRequestDTO [tier=" + tier + ", topoName=" + topoName + ", tr=" + tr + ", protocol=" + protocol + ", tomcatIP=" + tomcatIP + ", tomcatPort=" + tomcatPort
        + ", clusterNodeName=" + clusterNodeName + ", addAllAnyServer=" + addAllAnyServer + ", outputFormat=" + outputFormat + ", agentType=" + agentType + ", status=" + status + "]";
  }

  public int getStatus()
  {
    return status;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }
}
