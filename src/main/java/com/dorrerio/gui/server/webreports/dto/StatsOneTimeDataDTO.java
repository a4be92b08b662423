package com.dorrerio.gui.server.webreports.dto;

/** Settings of a stats report that are the same for all its report sets. */
public class StatsOneTimeDataDTO {
  private boolean include;
  private String startDateTime;
  private String endDateTime;
  private String testRunDuration;
  private String statsTemplateName;
  private String timeZone;
  private String viewBy;
  private String trStartDateTime;
  private String trEndDateTime;
  private boolean fromFavorite;
  private boolean fromPanelWidget;
  private boolean sampleWiseDataReport;
  private String ftType;
  private String nbhLabel;
  private boolean cmt;
  private String zoneId;

  public boolean isInclude() {
    return include;
  }

  public void setInclude(boolean include) {
    this.include = include;
  }

  public String getStartDateTime() {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }

  public String getTestRunDuration() {
    return testRunDuration;
  }

  public void setTestRunDuration(String testRunDuration) {
    this.testRunDuration = testRunDuration;
  }

  public String getStatsTemplateName() {
    return statsTemplateName;
  }

  public void setStatsTemplateName(String statsTemplateName) {
    this.statsTemplateName = statsTemplateName;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public String getViewBy() {
    return viewBy;
  }

  public void setViewBy(String viewBy) {
    this.viewBy = viewBy;
  }

  public String getTrStartDateTime() {
    return trStartDateTime;
  }

  public void setTrStartDateTime(String trStartDateTime) {
    this.trStartDateTime = trStartDateTime;
  }

  public String getTrEndDateTime() {
    return trEndDateTime;
  }

  public void setTrEndDateTime(String trEndDateTime) {
    this.trEndDateTime = trEndDateTime;
  }

  public boolean isFromFavorite() {
    return fromFavorite;
  }

  public void setFromFavorite(boolean fromFavorite) {
    this.fromFavorite = fromFavorite;
  }

  public boolean isFromPanelWidget() {
    return fromPanelWidget;
  }

  public void setFromPanelWidget(boolean fromPanelWidget) {
    this.fromPanelWidget = fromPanelWidget;
  }

  public boolean isSampleWiseDataReport() {
    return sampleWiseDataReport;
  }

  public void setSampleWiseDataReport(boolean sampleWiseDataReport) {
    this.sampleWiseDataReport = sampleWiseDataReport;
  }

  public String getFtType() {
    return ftType;
  }

  public void setFtType(String ftType) {
    this.ftType = ftType;
  }

  public String getNbhLabel() {
    return nbhLabel;
  }

  public void setNbhLabel(String nbhLabel) {
    this.nbhLabel = nbhLabel;
  }

  public boolean isCmt() {
    return cmt;
  }

  public void setCmt(boolean cmt) {
    this.cmt = cmt;
  }

  public String getZoneId() {
    return zoneId;
  }

  public void setZoneId(String zoneId) {
    this.zoneId = zoneId;
  }

}
