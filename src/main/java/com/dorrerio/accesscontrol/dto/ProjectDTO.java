package com.dorrerio.accesscontrol.dto;

/**
 * A project and sub-project of a role with its permission.
 */
public class ProjectDTO {

  private String project;
  private String subproject;
  private String perm;

  public ProjectDTO() {
  }

  public ProjectDTO(String project, String subproject, String perm) {
    this.project = project;
    this.subproject = subproject;
    this.perm = perm;
  }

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
