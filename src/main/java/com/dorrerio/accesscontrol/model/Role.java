package com.dorrerio.accesscontrol.model;

import java.util.List;

/**
 * A role as stored in the config DB's roles collection: its name, and the permission it grants
 * per feature/sub-feature, per project/sub-project and over tiers. Permissions are the names
 * "NoPermission", "Read"/"ReadOnly" and "ReadWrite".
 */
public class Role {
  private String id;
  private String name;
  private String perm;
  private List<Feature> features;
  private List<Project> projects;
  private Tiers tiers;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPerm() {
    return perm;
  }

  public void setPerm(String perm) {
    this.perm = perm;
  }

  public List<Feature> getFeatures() {
    return features;
  }

  public void setFeatures(List<Feature> features) {
    this.features = features;
  }

  public List<Project> getProjects() {
    return projects;
  }

  public void setProjects(List<Project> projects) {
    this.projects = projects;
  }

  public Tiers getTiers() {
    return tiers;
  }

  public void setTiers(Tiers tiers) {
    this.tiers = tiers;
  }

  /** Permission on one sub-feature (sfId) of a feature (fId). */
  public static class Feature {
    private String fId;
    private String sfId;
    private String perm;

    public String getfId() {
      return fId;
    }

    public void setfId(String fId) {
      this.fId = fId;
    }

    public String getSfId() {
      return sfId;
    }

    public void setSfId(String sfId) {
      this.sfId = sfId;
    }

    public String getPerm() {
      return perm;
    }

    public void setPerm(String perm) {
      this.perm = perm;
    }
  }

  /** Permission on one sub-project of a project; "All" stands for every one. */
  public static class Project {
    private String project;
    private String subproject;
    private String perm;

    public String getProject() {
      return project;
    }

    public void setProject(String project) {
      this.project = project;
    }

    public String getSubproject() {
      return subproject;
    }

    public void setSubproject(String subproject) {
      this.subproject = subproject;
    }

    public String getPerm() {
      return perm;
    }

    public void setPerm(String perm) {
      this.perm = perm;
    }
  }

  /** The tiers a role covers: every tier (all), the listed ones, or those matching a pattern. */
  public static class Tiers {
    private List<String> selectedTiers;
    private String pattern;
    private boolean all;

    public List<String> getSelectedTiers() {
      return selectedTiers;
    }

    public void setSelectedTiers(List<String> selectedTiers) {
      this.selectedTiers = selectedTiers;
    }

    public String getPattern() {
      return pattern;
    }

    public void setPattern(String pattern) {
      this.pattern = pattern;
    }

    public boolean isAll() {
      return all;
    }

    public void setAll(boolean all) {
      this.all = all;
    }
  }
}
