package pac1.Bean.AuditLog.dto;

import java.util.Comparator;

import pac1.Bean.ExecutionDateTime;

/**
 * One line of the audit log. As a Comparator it orders activities newest first by activity time
 * (MM-dd-yyyy HH:mm:ss SSS).
 */
public class UserActivityLogs implements Comparator<UserActivityLogs> {
  private String activityTime;
  private String userName;
  private String sessionId;
  private String moduleName;
  private String activityName;
  private String ip;
  private String responseTime;
  private String description;

  public int compare(UserActivityLogs o1, UserActivityLogs o2) {
    long t1 = ExecutionDateTime.convertFormattedDateToMilliscond(o1.getActivityTime(), "MM-dd-yyyy HH:mm:ss SSS", java.util.TimeZone.getDefault());
    long t2 = ExecutionDateTime.convertFormattedDateToMilliscond(o2.getActivityTime(), "MM-dd-yyyy HH:mm:ss SSS", java.util.TimeZone.getDefault());
    return Long.compare(t2, t1);
  }

  public String getActivityTime() {
    return activityTime;
  }

  public void setActivityTime(String activityTime) {
    this.activityTime = activityTime;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getSessionId() {
    return sessionId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getModuleName() {
    return moduleName;
  }

  public void setModuleName(String moduleName) {
    this.moduleName = moduleName;
  }

  public String getActivityName() {
    return activityName;
  }

  public void setActivityName(String activityName) {
    this.activityName = activityName;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }
}
