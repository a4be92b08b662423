package com.dorrerio.acl.model;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A SAAS customer account; its projects are the rows of "project" that name it.
 */
@Entity
@Table(name = "account")
public class Account implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "account_id")
  private int accountId;
  @Column(name = "account_name", unique = true)
  private String accountName;
  @Column(name = "account_description")
  private String accountDescription;
  @Column(name = "account_domain")
  private String accountDomain;
  @Column(name = "email")
  private String email;
  @Column(name = "sso_enabled")
  private Boolean ssoEnabled;
  @Column(name = "sso_key")
  private String ssoKey;
  @Column(name = "sso_url")
  private String ssoUrl;
  @Column(name = "entity_id")
  private String entityID;
  @Column(name = "sp_initiated")
  private boolean spInitiated;
  @OneToMany(mappedBy = "account", fetch = FetchType.EAGER)
  private Set<Project> projects = new LinkedHashSet<Project>();

  /**
   * Adds the project to this account; false when it is already there.
   */
  public boolean addProject(Project project) {
    project.setAccount(this);
    return projects.add(project);
  }

  public int getAccountId() {
    return accountId;
  }

  public void setAccountId(int accountId) {
    this.accountId = accountId;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public String getAccountDescription() {
    return accountDescription;
  }

  public void setAccountDescription(String accountDescription) {
    this.accountDescription = accountDescription;
  }

  public String getAccountDomain() {
    return accountDomain;
  }

  public void setAccountDomain(String accountDomain) {
    this.accountDomain = accountDomain;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public Boolean getSsoEnabled() {
    return ssoEnabled;
  }

  public void setSsoEnabled(Boolean ssoEnabled) {
    this.ssoEnabled = ssoEnabled;
  }

  public String getSsoKey() {
    return ssoKey;
  }

  public void setSsoKey(String ssoKey) {
    this.ssoKey = ssoKey;
  }

  public String getSsoUrl() {
    return ssoUrl;
  }

  public void setSsoUrl(String ssoUrl) {
    this.ssoUrl = ssoUrl;
  }

  public String getEntityID() {
    return entityID;
  }

  public void setEntityID(String entityID) {
    this.entityID = entityID;
  }

  public boolean isSpInitiated() {
    return spInitiated;
  }

  public void setSpInitiated(boolean spInitiated) {
    this.spInitiated = spInitiated;
  }

  public Set<Project> getProjects() {
    return projects;
  }

  public void setProjects(Set<Project> projects) {
    this.projects = projects;
  }
}
