package com.dorrerio.acl.dto;

/**
 * One test run as listed by nsu_show_test_logs: its scenario, times, report flags, the files it
 * kept with their sizes and removal dates, and the user's permission on it. A new one stands for
 * no test run: test run "-1", empty test mode.
 */
public class TestRunDetailsDTO {
  private String project;
  private String subProject;
  private String testRun = "-1";
  private String testName;
  private String scenarioName;
  private String startTime;
  private String runTime;
  private long startTimeInMS;
  private long runTimeInMS;
  private String users;
  private String reportSummary;
  private String rptProg;
  private String rptDet;
  private String rptUser;
  private String rptFail;
  private String rptPgBrDown;
  private String WAN_ENV;
  private String reporting;
  private String testMode = "";
  private String pageDump;
  private String notes;
  private String startedBy;
  private String testRunType;
  private String testRunSize;
  private String testRunRemoveDate;
  private String graphDataName;
  private String graphDataSize;
  private String graphDataRemoveDate;
  private String csvName;
  private String csvSize;
  private String csvRemoveDate;
  private String rawFileName;
  private String rawFileSize;
  private String rawFileRemoveDate;
  private String dbName;
  private String dbSize;
  private String dbRemoveDate;
  private String keyFileName;
  private String keyFileSize;
  private String keyFileRemoveDate;
  private String harFileName;
  private String harFileSize;
  private String harFileRemoveDate;
  private String pageDumpName;
  private String pageDumpSize;
  private String pageDumpRemoveDate;
  private String logsName;
  private String logsSize;
  private String logsRemoveDate;
  private String generatorInfo = "0:0";
  private boolean groupBased;
  private String ddrPCTDetail;
  private boolean yaml;
  private String passFailCrit;
  private String performanceReport;
  private String timeOffset;
  private Integer testRunPermission;
  private long progressInterval;
  private String jsonStr;

  public String getProject() {
    return project;
  }

  public void setProject(String project) {
    this.project = project;
  }

  public String getSubProject() {
    return subProject;
  }

  public void setSubProject(String subProject) {
    this.subProject = subProject;
  }

  public String getTestRun() {
    return testRun;
  }

  public void setTestRun(String testRun) {
    this.testRun = testRun;
  }

  public String getTestName() {
    return testName;
  }

  public void setTestName(String testName) {
    this.testName = testName;
  }

  public String getScenarioName() {
    return scenarioName;
  }

  public void setScenarioName(String scenarioName) {
    this.scenarioName = scenarioName;
  }

  public String getStartTime() {
    return startTime;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public String getRunTime() {
    return runTime;
  }

  public void setRunTime(String runTime) {
    this.runTime = runTime;
  }

  public long getStartTimeInMS() {
    return startTimeInMS;
  }

  public void setStartTimeInMS(long startTimeInMS) {
    this.startTimeInMS = startTimeInMS;
  }

  public long getRunTimeInMS() {
    return runTimeInMS;
  }

  public void setRunTimeInMS(long runTimeInMS) {
    this.runTimeInMS = runTimeInMS;
  }

  public String getUsers() {
    return users;
  }

  public void setUsers(String users) {
    this.users = users;
  }

  public String getReportSummary() {
    return reportSummary;
  }

  public void setReportSummary(String reportSummary) {
    this.reportSummary = reportSummary;
  }

  public String getRptProg() {
    return rptProg;
  }

  public void setRptProg(String rptProg) {
    this.rptProg = rptProg;
  }

  public String getRptDet() {
    return rptDet;
  }

  public void setRptDet(String rptDet) {
    this.rptDet = rptDet;
  }

  public String getRptUser() {
    return rptUser;
  }

  public void setRptUser(String rptUser) {
    this.rptUser = rptUser;
  }

  public String getRptFail() {
    return rptFail;
  }

  public void setRptFail(String rptFail) {
    this.rptFail = rptFail;
  }

  public String getRptPgBrDown() {
    return rptPgBrDown;
  }

  public void setRptPgBrDown(String rptPgBrDown) {
    this.rptPgBrDown = rptPgBrDown;
  }

  public String getWAN_ENV() {
    return WAN_ENV;
  }

  public void setWAN_ENV(String WAN_ENV) {
    this.WAN_ENV = WAN_ENV;
  }

  public String getReporting() {
    return reporting;
  }

  public void setReporting(String reporting) {
    this.reporting = reporting;
  }

  public String getTestMode() {
    return testMode;
  }

  public void setTestMode(String testMode) {
    this.testMode = testMode;
  }

  public String getPageDump() {
    return pageDump;
  }

  public void setPageDump(String pageDump) {
    this.pageDump = pageDump;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getStartedBy() {
    return startedBy;
  }

  public void setStartedBy(String startedBy) {
    this.startedBy = startedBy;
  }

  public String getTestRunType() {
    return testRunType;
  }

  public void setTestRunType(String testRunType) {
    this.testRunType = testRunType;
  }

  public String getTestRunSize() {
    return testRunSize;
  }

  public void setTestRunSize(String testRunSize) {
    this.testRunSize = testRunSize;
  }

  public String getTestRunRemoveDate() {
    return testRunRemoveDate;
  }

  public void setTestRunRemoveDate(String testRunRemoveDate) {
    this.testRunRemoveDate = testRunRemoveDate;
  }

  public String getGraphDataName() {
    return graphDataName;
  }

  public void setGraphDataName(String graphDataName) {
    this.graphDataName = graphDataName;
  }

  public String getGraphDataSize() {
    return graphDataSize;
  }

  public void setGraphDataSize(String graphDataSize) {
    this.graphDataSize = graphDataSize;
  }

  public String getGraphDataRemoveDate() {
    return graphDataRemoveDate;
  }

  public void setGraphDataRemoveDate(String graphDataRemoveDate) {
    this.graphDataRemoveDate = graphDataRemoveDate;
  }

  public String getCsvName() {
    return csvName;
  }

  public void setCsvName(String csvName) {
    this.csvName = csvName;
  }

  public String getCsvSize() {
    return csvSize;
  }

  public void setCsvSize(String csvSize) {
    this.csvSize = csvSize;
  }

  public String getCsvRemoveDate() {
    return csvRemoveDate;
  }

  public void setCsvRemoveDate(String csvRemoveDate) {
    this.csvRemoveDate = csvRemoveDate;
  }

  public String getRawFileName() {
    return rawFileName;
  }

  public void setRawFileName(String rawFileName) {
    this.rawFileName = rawFileName;
  }

  public String getRawFileSize() {
    return rawFileSize;
  }

  public void setRawFileSize(String rawFileSize) {
    this.rawFileSize = rawFileSize;
  }

  public String getRawFileRemoveDate() {
    return rawFileRemoveDate;
  }

  public void setRawFileRemoveDate(String rawFileRemoveDate) {
    this.rawFileRemoveDate = rawFileRemoveDate;
  }

  public String getDbName() {
    return dbName;
  }

  public void setDbName(String dbName) {
    this.dbName = dbName;
  }

  public String getDbSize() {
    return dbSize;
  }

  public void setDbSize(String dbSize) {
    this.dbSize = dbSize;
  }

  public String getDbRemoveDate() {
    return dbRemoveDate;
  }

  public void setDbRemoveDate(String dbRemoveDate) {
    this.dbRemoveDate = dbRemoveDate;
  }

  public String getKeyFileName() {
    return keyFileName;
  }

  public void setKeyFileName(String keyFileName) {
    this.keyFileName = keyFileName;
  }

  public String getKeyFileSize() {
    return keyFileSize;
  }

  public void setKeyFileSize(String keyFileSize) {
    this.keyFileSize = keyFileSize;
  }

  public String getKeyFileRemoveDate() {
    return keyFileRemoveDate;
  }

  public void setKeyFileRemoveDate(String keyFileRemoveDate) {
    this.keyFileRemoveDate = keyFileRemoveDate;
  }

  public String getHarFileName() {
    return harFileName;
  }

  public void setHarFileName(String harFileName) {
    this.harFileName = harFileName;
  }

  public String getHarFileSize() {
    return harFileSize;
  }

  public void setHarFileSize(String harFileSize) {
    this.harFileSize = harFileSize;
  }

  public String getHarFileRemoveDate() {
    return harFileRemoveDate;
  }

  public void setHarFileRemoveDate(String harFileRemoveDate) {
    this.harFileRemoveDate = harFileRemoveDate;
  }

  public String getPageDumpName() {
    return pageDumpName;
  }

  public void setPageDumpName(String pageDumpName) {
    this.pageDumpName = pageDumpName;
  }

  public String getPageDumpSize() {
    return pageDumpSize;
  }

  public void setPageDumpSize(String pageDumpSize) {
    this.pageDumpSize = pageDumpSize;
  }

  public String getPageDumpRemoveDate() {
    return pageDumpRemoveDate;
  }

  public void setPageDumpRemoveDate(String pageDumpRemoveDate) {
    this.pageDumpRemoveDate = pageDumpRemoveDate;
  }

  public String getLogsName() {
    return logsName;
  }

  public void setLogsName(String logsName) {
    this.logsName = logsName;
  }

  public String getLogsSize() {
    return logsSize;
  }

  public void setLogsSize(String logsSize) {
    this.logsSize = logsSize;
  }

  public String getLogsRemoveDate() {
    return logsRemoveDate;
  }

  public void setLogsRemoveDate(String logsRemoveDate) {
    this.logsRemoveDate = logsRemoveDate;
  }

  public String getGeneratorInfo() {
    return generatorInfo;
  }

  public void setGeneratorInfo(String generatorInfo) {
    this.generatorInfo = generatorInfo;
  }

  public boolean isGroupBased() {
    return groupBased;
  }

  public void setGroupBased(boolean groupBased) {
    this.groupBased = groupBased;
  }

  public String getDdrPCTDetail() {
    return ddrPCTDetail;
  }

  public void setDdrPCTDetail(String ddrPCTDetail) {
    this.ddrPCTDetail = ddrPCTDetail;
  }

  public boolean isYaml() {
    return yaml;
  }

  public void setYaml(boolean yaml) {
    this.yaml = yaml;
  }

  public String getPassFailCrit() {
    return passFailCrit;
  }

  public void setPassFailCrit(String passFailCrit) {
    this.passFailCrit = passFailCrit;
  }

  public String getPerformanceReport() {
    return performanceReport;
  }

  public void setPerformanceReport(String performanceReport) {
    this.performanceReport = performanceReport;
  }

  public String getTimeOffset() {
    return timeOffset;
  }

  public void setTimeOffset(String timeOffset) {
    this.timeOffset = timeOffset;
  }

  public Integer getTestRunPermission() {
    return testRunPermission;
  }

  public void setTestRunPermission(Integer testRunPermission) {
    this.testRunPermission = testRunPermission;
  }

  public long getProgressInterval() {
    return progressInterval;
  }

  public void setProgressInterval(long progressInterval) {
    this.progressInterval = progressInterval;
  }

  public String getJsonStr() {
    return jsonStr;
  }

  public void setJsonStr(String jsonStr) {
    this.jsonStr = jsonStr;
  }
}
