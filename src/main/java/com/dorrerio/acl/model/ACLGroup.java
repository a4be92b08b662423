package com.dorrerio.acl.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.Table;

/**
 * A group of the legacy access-control tables with its capabilities and project clusters.
 */
@Entity
@Table(name = "acl_group")
public class ACLGroup implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "group_id")
  private int groupId;
  @Column(name = "group_name", unique = true)
  private String groupName;
  @Column(name = "group_type")
  private String groupType;
  @Column(name = "group_desc")
  private String groupDesc;
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_group_capability", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "capability_id"))
  private Set<ACLCapability> listCapabilities = new HashSet<ACLCapability>();
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_group_project_cluster", joinColumns = @JoinColumn(name = "group_id"), inverseJoinColumns = @JoinColumn(name = "project_cluster_id"))
  private Set<ProjectCluster> projectClusters = new HashSet<ProjectCluster>();

  /** Adds the project cluster to this group; false when it is already there. */
  public boolean addProjectCluster(ProjectCluster projectCluster) {
    return projectClusters.add(projectCluster);
  }

  public void removeProjectCluster(ProjectCluster projectCluster) {
    projectClusters.remove(projectCluster);
  }

  public int getGroupId() {
    return groupId;
  }

  public void setGroupId(int groupId) {
    this.groupId = groupId;
  }

  public String getGroupName() {
    return groupName;
  }

  public void setGroupName(String groupName) {
    this.groupName = groupName;
  }

  public String getGroupType() {
    return groupType;
  }

  public void setGroupType(String groupType) {
    this.groupType = groupType;
  }

  public String getGroupDesc() {
    return groupDesc;
  }

  public void setGroupDesc(String groupDesc) {
    this.groupDesc = groupDesc;
  }

  public Set<ACLCapability> getListCapabilities() {
    return listCapabilities;
  }

  public void setListCapabilities(Set<ACLCapability> listCapabilities) {
    this.listCapabilities = listCapabilities;
  }

  public Set<ProjectCluster> getProjectClusters() {
    return projectClusters;
  }

  public void setProjectClusters(Set<ProjectCluster> projectClusters) {
    this.projectClusters = projectClusters;
  }
}
