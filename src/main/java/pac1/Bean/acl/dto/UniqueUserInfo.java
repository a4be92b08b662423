package pac1.Bean.acl.dto;

import java.util.ArrayList;

import pac1.Bean.AuditLog.dto.UserActivityLogs;

/**
 * One user session: its product key, the user's name, login/logout/last access times
 * (MM-dd-yyyy HH:mm:ss SSS) and the activities read for it from the audit log.
 */
public class UniqueUserInfo {
  private String productKey;
  private String name;
  private String loginTime;
  private String logoutTime;
  private String lastAccessTime;
  private boolean markedDel;
  private ArrayList<UserActivityLogs> logs;

  public String getProductKey() {
    return productKey;
  }

  public void setProductKey(String productKey) {
    this.productKey = productKey;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getLoginTime() {
    return loginTime;
  }

  public void setLoginTime(String loginTime) {
    this.loginTime = loginTime;
  }

  public String getLogoutTime() {
    return logoutTime;
  }

  public void setLogoutTime(String logoutTime) {
    this.logoutTime = logoutTime;
  }

  public String getLastAccessTime() {
    return lastAccessTime;
  }

  public void setLastAccessTime(String lastAccessTime) {
    this.lastAccessTime = lastAccessTime;
  }

  public boolean isMarkedDel() {
    return markedDel;
  }

  public void setMarkedDel(boolean markedDel) {
    this.markedDel = markedDel;
  }

  public ArrayList<UserActivityLogs> getLogs() {
    return logs;
  }

  public void setLogs(ArrayList<UserActivityLogs> logs) {
    this.logs = logs;
  }
}
