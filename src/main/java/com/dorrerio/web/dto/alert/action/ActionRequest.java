package com.dorrerio.web.dto.alert.action;

import com.dorrerio.tsdb.dto.data.Cctx;
import java.util.ArrayList;

/**
 * A request on alert actions: the client context, the operation (and import operation), the actions,
 * the names that clash on import, and the server and path of an export.
 */
public class ActionRequest {

  private Cctx cctx;
  private int opType;
  private int impOpType;
  private ArrayList<Action> actions;
  private String duplicateName;
  private String serverIP;
  private String path;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public int getOpType() {
    return opType;
  }

  public void setOpType(int opType) {
    this.opType = opType;
  }

  public int getImpOpType() {
    return impOpType;
  }

  public void setImpOpType(int impOpType) {
    this.impOpType = impOpType;
  }

  public ArrayList<Action> getActions() {
    return actions;
  }

  public void setActions(ArrayList<Action> actions) {
    this.actions = actions;
  }

  public String getDuplicateName() {
    return duplicateName;
  }

  public void setDuplicateName(String duplicateName) {
    this.duplicateName = duplicateName;
  }

  public String getServerIP() {
    return serverIP;
  }

  public void setServerIP(String serverIP) {
    this.serverIP = serverIP;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

}
