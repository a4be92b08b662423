package com.dorrerio.web.service.dto.dashboard;

import java.util.ArrayList;
import java.util.List;
import com.dorrerio.web.dto.GlobalTagArrDTO;

/**
 * One node of the dashboard directory tree: a folder with its items, or a dashboard.
 */
public class DashboardDirectoryInfo {

  private String id;
  private String label;
  private String title;
  private String icon;
  private String path;
  private String relPath;
  private String modified;
  private long moMilisec;
  private String creationDate;
  private long cd;
  private String owner;
  private String description;
  private String frequency;
  private String access;
  private boolean custom;
  private boolean projectDefault;
  private List<GlobalTagArrDTO> glbTags;
  private DashboardDirectoryState state;
  private List<DashboardDirectoryInfo> items = new ArrayList<DashboardDirectoryInfo>();

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getRelPath() {
    return relPath;
  }

  public void setRelPath(String relPath) {
    this.relPath = relPath;
  }

  public String getModified() {
    return modified;
  }

  public void setModified(String modified) {
    this.modified = modified;
  }

  public long getMoMilisec() {
    return moMilisec;
  }

  public void setMoMilisec(long moMilisec) {
    this.moMilisec = moMilisec;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public long getCd() {
    return cd;
  }

  public void setCd(long cd) {
    this.cd = cd;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getFrequency() {
    return frequency;
  }

  public void setFrequency(String frequency) {
    this.frequency = frequency;
  }

  public String getAccess() {
    return access;
  }

  public void setAccess(String access) {
    this.access = access;
  }

  public boolean isCustom() {
    return custom;
  }

  public void setCustom(boolean custom) {
    this.custom = custom;
  }

  public boolean isProjectDefault() {
    return projectDefault;
  }

  public void setProjectDefault(boolean projectDefault) {
    this.projectDefault = projectDefault;
  }

  public List<GlobalTagArrDTO> getGlbTags() {
    return glbTags;
  }

  public void setGlbTags(List<GlobalTagArrDTO> glbTags) {
    this.glbTags = glbTags;
  }

  public DashboardDirectoryState getState() {
    return state;
  }

  public void setState(DashboardDirectoryState state) {
    this.state = state;
  }

  public List<DashboardDirectoryInfo> getItems() {
    return items;
  }

  public void setItems(List<DashboardDirectoryInfo> items) {
    this.items = items;
  }
}
