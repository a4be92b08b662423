package com.dorrerio.accesscontrol.dto;

import java.util.List;

/**
 * A role: name, description, icon, type, permission, features, projects and tiers, who made it and
 * when it was made and changed.
 */
public class RoleDTO {

  private String name;
  private String desc;
  private String icon;
  private String type;
  private String perm;
  private List<FeatureDTO> features;
  private List<ProjectDTO> projects;
  private TierDTO tiers;
  private String cby;
  private long con;
  private long mon;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getPerm() {
    return perm;
  }

  public void setPerm(String perm) {
    this.perm = perm;
  }

  public List<FeatureDTO> getFeatures() {
    return features;
  }

  public void setFeatures(List<FeatureDTO> features) {
    this.features = features;
  }

  public List<ProjectDTO> getProjects() {
    return projects;
  }

  public void setProjects(List<ProjectDTO> projects) {
    this.projects = projects;
  }

  public TierDTO getTiers() {
    return tiers;
  }

  public void setTiers(TierDTO tiers) {
    this.tiers = tiers;
  }

  public String getCby() {
    return cby;
  }

  public void setCby(String cby) {
    this.cby = cby;
  }

  public long getCon() {
    return con;
  }

  public void setCon(long con) {
    this.con = con;
  }

  public long getMon() {
    return mon;
  }

  public void setMon(long mon) {
    this.mon = mon;
  }

}
