package com.dorrerio.web.service.dto.dashboard.nf;

/**
 * The document of a log search hit: where it comes from (server, tier, flow path, log group and
 * stream or CloudWatch logs), its time, sequence, type and message.
 */
public class Source {

  private String server;
  private String tier;
  private String fp;
  private String timestamp;
  private String logsequence;
  private String type;
  private String message;
  private String log_group;
  private String log_stream;
  private CloudwatchLogs cloudwatch_logs;

  public String getServer() {
    return server;
  }

  public void setServer(String server) {
    this.server = server;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getFp() {
    return fp;
  }

  public void setFp(String fp) {
    this.fp = fp;
  }

  public String getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(String timestamp) {
    this.timestamp = timestamp;
  }

  public String getLogsequence() {
    return logsequence;
  }

  public void setLogsequence(String logsequence) {
    this.logsequence = logsequence;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getLog_group() {
    return log_group;
  }

  public void setLog_group(String log_group) {
    this.log_group = log_group;
  }

  public String getLog_stream() {
    return log_stream;
  }

  public void setLog_stream(String log_stream) {
    this.log_stream = log_stream;
  }

  public CloudwatchLogs getCloudwatch_logs() {
    return cloudwatch_logs;
  }

  public void setCloudwatch_logs(CloudwatchLogs cloudwatch_logs) {
    this.cloudwatch_logs = cloudwatch_logs;
  }

}
