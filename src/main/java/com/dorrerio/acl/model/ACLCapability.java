package com.dorrerio.acl.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A capability of the legacy access-control tables: its name, type (System or Custom),
 * description and access rights.
 */
@Entity
@Table(name = "acl_capability")
public class ACLCapability implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "capability_id")
  private int capabilityId;
  @Column(name = "capability_name", unique = true)
  private String capabilityName;
  @Column(name = "capability_type")
  private String capabilityType;
  @Column(name = "capability_desc")
  private String capabilityDesc;
  @OneToMany(fetch = FetchType.EAGER)
  @JoinColumn(name = "capability_id")
  private List<ACLAccessRights> listAccessRights = new ArrayList<ACLAccessRights>();

  public int getCapabilityId() {
    return capabilityId;
  }

  public void setCapabilityId(int capabilityId) {
    this.capabilityId = capabilityId;
  }

  public String getCapabilityName() {
    return capabilityName;
  }

  public void setCapabilityName(String capabilityName) {
    this.capabilityName = capabilityName;
  }

  public String getCapabilityType() {
    return capabilityType;
  }

  public void setCapabilityType(String capabilityType) {
    this.capabilityType = capabilityType;
  }

  public String getCapabilityDesc() {
    return capabilityDesc;
  }

  public void setCapabilityDesc(String capabilityDesc) {
    this.capabilityDesc = capabilityDesc;
  }

  public List<ACLAccessRights> getListAccessRights() {
    return listAccessRights;
  }

  public void setListAccessRights(List<ACLAccessRights> listAccessRights) {
    this.listAccessRights = listAccessRights;
  }
}
