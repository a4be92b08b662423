package com.dorrerio.webdashboard.favorite.dao;

import java.util.HashMap;

import pac1.Bean.GraphName.GraphNames;

/**
 * Where a user's favourite dashboards are looked up at login: the user, product, project and
 * sub-project, with the view (multi-DC, mobile), the user's dashboard privileges and the graph
 * names of the test run.
 */
public class LoginFavorite {
  private String userName;
  private String productName;
  private String projectName;
  private String subProjectName;
  private boolean multiDCEnv;
  private boolean mobileView;
  private HashMap<String, Integer> privilages;
  private GraphNames graphNames;

  public LoginFavorite(String userName, String productName, String projectName, String subProjectName) {
    this.userName = userName;
    this.productName = productName;
    this.projectName = projectName;
    this.subProjectName = subProjectName;
  }

  public String getUserName() {
    return userName;
  }

  public String getProductName() {
    return productName;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getSubProjectName() {
    return subProjectName;
  }

  public boolean isMultiDCEnv() {
    return multiDCEnv;
  }

  public void setMultiDCEnv(boolean multiDCEnv) {
    this.multiDCEnv = multiDCEnv;
  }

  public boolean isMobileView() {
    return mobileView;
  }

  public void setMobileView(boolean mobileView) {
    this.mobileView = mobileView;
  }

  public HashMap<String, Integer> getPrivilages() {
    return privilages;
  }

  public void setPrivilages(HashMap<String, Integer> privilages) {
    this.privilages = privilages;
  }

  public GraphNames getGraphNames() {
    return graphNames;
  }

  public void setGraphNames(GraphNames graphNames) {
    this.graphNames = graphNames;
  }
}
