package com.dorrerio.web.utils;

import java.util.ArrayList;

/**
 * What is kept about a saved dashboard in the mapping file: its name and folder, owner, creation
 * date, whether it is shared, how often it was loaded, its access mode, the tiers it uses, whether
 * it was made from a template, and its description.
 */
public class DashboardMapping {

  private String name;
  private String path;
  private String owner;
  private String creationDate;
  private String sharedStatus;
  private int frequency;
  private int access;
  private ArrayList<String> tiers;
  private boolean fromTemplate;
  private String description;

  public DashboardMapping() {
  }

  public DashboardMapping(String name, String path, String owner, String creationDate, String sharedStatus, int frequency,
      int access, ArrayList<String> tiers, boolean fromTemplate, String description) {
    this.name = name;
    this.path = path;
    this.owner = owner;
    this.creationDate = creationDate;
    this.sharedStatus = sharedStatus;
    this.frequency = frequency;
    this.access = access;
    this.tiers = tiers;
    this.fromTemplate = fromTemplate;
    this.description = description;
  }

  /** Counts one more load of the dashboard. */
  public void incrementFrequnecy() {
    frequency++;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public String getOwner() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  public String getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(String creationDate) {
    this.creationDate = creationDate;
  }

  public String getSharedStatus() {
    return sharedStatus;
  }

  public void setSharedStatus(String sharedStatus) {
    this.sharedStatus = sharedStatus;
  }

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public int getAccess() {
    return access;
  }

  public void setAccess(int access) {
    this.access = access;
  }

  public ArrayList<String> getTiers() {
    return tiers;
  }

  public void setTiers(ArrayList<String> tiers) {
    this.tiers = tiers;
  }

  public boolean isFromTemplate() {
    return fromTemplate;
  }

  public void setFromTemplate(boolean fromTemplate) {
    this.fromTemplate = fromTemplate;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
