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
 * A user of the legacy access-control tables.
 */
@Entity
@Table(name = "acl_user")
public class ACLUser implements Serializable {

  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  @Column(name = "user_id")
  private int userId;
  @Column(name = "user_type")
  private String userType;
  @Column(name = "user_dn")
  private String userdN;
  @Column(name = "user_name", unique = true)
  private String userName;
  @Column(name = "user_email")
  private String userEMail;
  @Column(name = "user_mobile_no")
  private String userMobileNo;
  @Column(name = "user_new_password")
  private String userNewPassword;
  @Column(name = "user_confirm_password")
  private String userConfirmPassword;
  @ManyToMany(fetch = FetchType.EAGER)
  @JoinTable(name = "acl_user_group", joinColumns = @JoinColumn(name = "user_id"), inverseJoinColumns = @JoinColumn(name = "group_id"))
  private Set<ACLGroup> groupsList = new HashSet<ACLGroup>();

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public String getUserType() {
    return userType;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  public String getUserdN() {
    return userdN;
  }

  public void setUserdN(String userdN) {
    this.userdN = userdN;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getUserEMail() {
    return userEMail;
  }

  public void setUserEMail(String userEMail) {
    this.userEMail = userEMail;
  }

  public String getUserMobileNo() {
    return userMobileNo;
  }

  public void setUserMobileNo(String userMobileNo) {
    this.userMobileNo = userMobileNo;
  }

  public String getUserNewPassword() {
    return userNewPassword;
  }

  public void setUserNewPassword(String userNewPassword) {
    this.userNewPassword = userNewPassword;
  }

  public String getUserConfirmPassword() {
    return userConfirmPassword;
  }

  public void setUserConfirmPassword(String userConfirmPassword) {
    this.userConfirmPassword = userConfirmPassword;
  }

  public Set<ACLGroup> getGroupsList() {
    return groupsList;
  }

  public void setGroupsList(Set<ACLGroup> groupsList) {
    this.groupsList = groupsList;
  }
}
