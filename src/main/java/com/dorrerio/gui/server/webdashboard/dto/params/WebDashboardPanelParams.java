package com.dorrerio.gui.server.webdashboard.dto.params;

import javax.ws.rs.QueryParam;

/**
 * Parameters of a request on a dashboard panel.
 */
public class WebDashboardPanelParams {

  @QueryParam("productKey")
  private String productKey;
  @QueryParam("userName")
  private String userName;
  @QueryParam("client_connection_key")
  private String client_connection_key;
  @QueryParam("selectedPanelNum")
  private String selectedPanelNum;
  @QueryParam("testRun")
  private int testRun;
  @QueryParam("pause")
  private boolean pause;

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getClient_connection_key() {
    return client_connection_key;
  }

  public void setClient_connection_key(String client_connection_key) {
    this.client_connection_key = client_connection_key;
  }

  public String getSelectedPanelNum() {
    return selectedPanelNum;
  }

  public void setSelectedPanelNum(String selectedPanelNum) {
    this.selectedPanelNum = selectedPanelNum;
  }

  public int getTestRun() {
    return testRun;
  }

  public void setTestRun(int testRun) {
    this.testRun = testRun;
  }

  public boolean isPause() {
    return pause;
  }

  public void setPause(boolean pause) {
    this.pause = pause;
  }
}
