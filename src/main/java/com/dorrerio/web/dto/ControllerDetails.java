/*
 * Holds a controller's IP, name and protocol strings, plus a Boolean flag, as a mutable bean.
 */
package com.dorrerio.web.dto;

public class ControllerDetails {

  private String controllerIp;
  private String controllerName;
  private String controllerProtocol;
  /**
   * Boxed Boolean that starts false, but the setter accepts null, so unboxing it after a null set
   * throws NullPointerException.
   */
  private Boolean flagOnOtherMachine = false;

  public String getControllerIp() {
    return controllerIp;
  }

  public void setControllerIp(String controllerIp) {
    this.controllerIp = controllerIp;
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

  public Boolean getFlagOnOtherMachine() {
    return flagOnOtherMachine;
  }

  public void setFlagOnOtherMachine(Boolean flagOnOtherMachine) {
    this.flagOnOtherMachine = flagOnOtherMachine;
  }

  @Override
  public String toString() {
    // Builds the text by concatenation and wraps each string in single quotes, so a null string
    // shows as 'null' in quotes, while the flag is left unquoted.
    return "ControllerDetails{" +
        "controllerIp='" + controllerIp + '\'' +
        ", controllerName='" + controllerName + '\'' +
        ", controllerProtocol='" + controllerProtocol + '\'' +
        ", flagOnOtherMachine=" + flagOnOtherMachine +
        '}';
  }
}
