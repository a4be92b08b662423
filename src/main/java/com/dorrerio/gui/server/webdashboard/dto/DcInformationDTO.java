package com.dorrerio.gui.server.webdashboard.dto;

/**
 * Where to apply a multi-node configuration: the controller (on this machine or another) and the
 * node server's host, protocol and port.
 */
public class DcInformationDTO {

  private String controller;
  private String controllerIP;
  private String controllerName;
  private String controllerProtocol;
  private String host;
  private String nodeJsPort;
  private boolean flagOnOtherMachine;

  public String getController() {
    return controller;
  }

  public void setController(String controller) {
    this.controller = controller;
  }

  public String getControllerIP() {
    return controllerIP;
  }

  public void setControllerIP(String controllerIP) {
    this.controllerIP = controllerIP;
  }

  public String getControllerName() {
    return controllerName;
  }

  public void setControllerName(String controllerName) {
    this.controllerName = controllerName;
  }

  public String getControllerProtocol() {
    return controllerProtocol;
  }

  public void setControllerProtocol(String controllerProtocol) {
    this.controllerProtocol = controllerProtocol;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getNodeJsPort() {
    return nodeJsPort;
  }

  public void setNodeJsPort(String nodeJsPort) {
    this.nodeJsPort = nodeJsPort;
  }

  public boolean isFlagOnOtherMachine() {
    return flagOnOtherMachine;
  }

  public void setFlagOnOtherMachine(boolean flagOnOtherMachine) {
    this.flagOnOtherMachine = flagOnOtherMachine;
  }

}
