package com.dorrerio.web.dto.aiops.incident;

import java.util.ArrayList;

public class IncidentRequest {

  private String mode;
  private String st;
  private String et;
  private ArrayList<Integer> alertId;
  private ArrayList<Integer> tr;

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }

  public String getSt() {
    return st;
  }

  public void setSt(String st) {
    this.st = st;
  }

  public String getEt() {
    return et;
  }

  public void setEt(String et) {
    this.et = et;
  }

  public ArrayList<Integer> getAlertId() {
    return alertId;
  }

  public void setAlertId(ArrayList<Integer> alertId) {
    this.alertId = alertId;
  }

  public ArrayList<Integer> getTr() {
    return tr;
  }

  public void setTr(ArrayList<Integer> tr) {
    this.tr = tr;
  }
}
