/*
 * Carries a saved monitor configuration group that Gson maps to and from JSON. @SerializedName
 * binds each field to a key spelled the same as the field. The dep and conf lists start empty, so
 * they stay non-null when a JSON document leaves those keys out. An explicit JSON null, or a null
 * passed to a setter, still replaces them.
 */
package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SaveMonConfDTO
{
  @SerializedName("monGrpName")
  private String monGrpName;

  @SerializedName("createdBy")
  private String createdBy;

  /**
   * creationTime is a primitive long, so it reads back 0 rather than null when it is never set or
   * is missing from the JSON.
   */
  @SerializedName("creationTime")
  private long creationTime;

  @SerializedName("tech")
  private String tech;

  /**
   * getDep and getConf return these lists themselves, so entries can be appended in place without
   * calling a setter.
   */
  @SerializedName("dep")
  private List<DeploymentDTO> dep = new ArrayList<>();

  @SerializedName("conf")
  private List<MonConfDTO> conf = new ArrayList<>();

  public String getMonGrpName()
  {
    return monGrpName;
  }

  public void setMonGrpName(String monGrpName)
  {
    this.monGrpName = monGrpName;
  }

  public String getCreatedBy()
  {
    return createdBy;
  }

  public void setCreatedBy(String createdBy)
  {
    this.createdBy = createdBy;
  }

  public long getCreationTime()
  {
    return creationTime;
  }

  public void setCreationTime(long creationTime)
  {
    this.creationTime = creationTime;
  }

  public String getTech()
  {
    return tech;
  }

  public void setTech(String tech)
  {
    this.tech = tech;
  }

  public List<DeploymentDTO> getDep()
  {
    return dep;
  }

  public void setDep(List<DeploymentDTO> dep)
  {
    this.dep = dep;
  }

  public List<MonConfDTO> getConf()
  {
    return conf;
  }

  public void setConf(List<MonConfDTO> conf)
  {
    this.conf = conf;
  }

  /**
   * dep and conf are printed through their elements' own toString.
   */
  @Override
  public String toString()
  {
    return "SaveMonConfDTO [monGrpName=" + monGrpName + ", createdBy=" + createdBy + ", creationTime=" + creationTime + ", tech=" + tech + ", dep=" + dep + ", conf=" + conf + "]";
  }
}
