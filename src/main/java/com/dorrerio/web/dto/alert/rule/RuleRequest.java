package com.dorrerio.web.dto.alert.rule;

import com.dorrerio.tsdb.dto.data.Cctx;
import java.util.ArrayList;

/**
 * A request on alert rules: the client context, the operation (and import operation), the rules,
 * the names that clash on import, and the server and path of an export.
 */
public class RuleRequest {

  private Cctx cctx;
  private short opType;
  private int impOpType;
  private ArrayList<Rule> rules;
  private String duplicateName;
  private String serverIP;
  private String path;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public short getOpType() {
    return opType;
  }

  public void setOpType(short opType) {
    this.opType = opType;
  }

  public int getImpOpType() {
    return impOpType;
  }

  public void setImpOpType(int impOpType) {
    this.impOpType = impOpType;
  }

  public ArrayList<Rule> getRules() {
    return rules;
  }

  public void setRules(ArrayList<Rule> rules) {
    this.rules = rules;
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
