package com.dorrerio.webreport.dto;

import java.util.List;

/** A saved coverage configuration of one application and the state of its coverage runner. */
public class SaveCoverageDataDTO {
  private String id;
  private String applicationName;
  private String applicationType;
  private String serverType;
  private String executionType;
  private String selectedCoverageMode;
  private String startCommand;
  private String stopCommand;
  private String destfile;
  private String status;
  private long startTime;
  private long duration;
  private String notes;
  private List<String> analyzeIds;
  private HostData hostData;
  private KubeData kubeData;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getApplicationName() {
    return applicationName;
  }

  public void setApplicationName(String applicationName) {
    this.applicationName = applicationName;
  }

  public String getApplicationType() {
    return applicationType;
  }

  public void setApplicationType(String applicationType) {
    this.applicationType = applicationType;
  }

  public String getServerType() {
    return serverType;
  }

  public void setServerType(String serverType) {
    this.serverType = serverType;
  }

  public String getExecutionType() {
    return executionType;
  }

  public void setExecutionType(String executionType) {
    this.executionType = executionType;
  }

  public String getSelectedCoverageMode() {
    return selectedCoverageMode;
  }

  public void setSelectedCoverageMode(String selectedCoverageMode) {
    this.selectedCoverageMode = selectedCoverageMode;
  }

  public String getStartCommand() {
    return startCommand;
  }

  public void setStartCommand(String startCommand) {
    this.startCommand = startCommand;
  }

  public String getStopCommand() {
    return stopCommand;
  }

  public void setStopCommand(String stopCommand) {
    this.stopCommand = stopCommand;
  }

  public String getDestfile() {
    return destfile;
  }

  public void setDestfile(String destfile) {
    this.destfile = destfile;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public long getDuration() {
    return duration;
  }

  public void setDuration(long duration) {
    this.duration = duration;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public List<String> getAnalyzeIds() {
    return analyzeIds;
  }

  public void setAnalyzeIds(List<String> analyzeIds) {
    this.analyzeIds = analyzeIds;
  }

  public HostData getHostData() {
    return hostData;
  }

  public void setHostData(HostData hostData) {
    this.hostData = hostData;
  }

  public KubeData getKubeData() {
    return kubeData;
  }

  public void setKubeData(KubeData kubeData) {
    this.kubeData = kubeData;
  }

  public static class HostData {
    private String ip;
    private String user;
    private String password;
    private String port;
    private String processName;
    private String includefile;
    private String sourceCode;

    public String getIp() {
      return ip;
    }

    public void setIp(String ip) {
      this.ip = ip;
    }

    public String getUser() {
      return user;
    }

    public void setUser(String user) {
      this.user = user;
    }

    public String getPassword() {
      return password;
    }

    public void setPassword(String password) {
      this.password = password;
    }

    public String getPort() {
      return port;
    }

    public void setPort(String port) {
      this.port = port;
    }

    public String getProcessName() {
      return processName;
    }

    public void setProcessName(String processName) {
      this.processName = processName;
    }

    public String getIncludefile() {
      return includefile;
    }

    public void setIncludefile(String includefile) {
      this.includefile = includefile;
    }

    public String getSourceCode() {
      return sourceCode;
    }

    public void setSourceCode(String sourceCode) {
      this.sourceCode = sourceCode;
    }

  }

  public static class KubeData {
    private String url;
    private String accessToken;
    private String nameSpace;
    private String podName;
    private String label;
    private String sourceCodeKube;

    public String getUrl() {
      return url;
    }

    public void setUrl(String url) {
      this.url = url;
    }

    public String getAccessToken() {
      return accessToken;
    }

    public void setAccessToken(String accessToken) {
      this.accessToken = accessToken;
    }

    public String getNameSpace() {
      return nameSpace;
    }

    public void setNameSpace(String nameSpace) {
      this.nameSpace = nameSpace;
    }

    public String getPodName() {
      return podName;
    }

    public void setPodName(String podName) {
      this.podName = podName;
    }

    public String getLabel() {
      return label;
    }

    public void setLabel(String label) {
      this.label = label;
    }

    public String getSourceCodeKube() {
      return sourceCodeKube;
    }

    public void setSourceCodeKube(String sourceCodeKube) {
      this.sourceCodeKube = sourceCodeKube;
    }

  }

}
