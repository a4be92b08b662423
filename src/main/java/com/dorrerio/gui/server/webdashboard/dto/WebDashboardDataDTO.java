package com.dorrerio.gui.server.webdashboard.dto;

import com.dorrerio.webdashboard.favorite.core.LayoutInfo;
import java.util.ArrayList;

/**
 * The data of a whole dashboard for the UI: its panels and the settings of the favorite.
 */
public class WebDashboardDataDTO {

  private ArrayList<String> bestViewByList;
  private String clientConnectionKey;
  private String favoriteName;
  private String favRelPath;
  private String updateBy;
  private boolean isPublic;
  private boolean isTrendCompareData;
  private LayoutInfo layoutInfo;
  private ArrayList<Integer> pageInfo;
  private WebDashboardPanelIDataDTO[] panelData;
  private String graphTimeLabel;
  private String viewByLabel;
  private String timeZoneId;
  private long[] arrTimestamp;
  private int totalSamples;
  private boolean refreshPanelGraphs;
  private Boolean toUpdateComp;
  private int errorCode;
  private int interval;
  private String errorMessage;

  public String getClientConnectionKey() {
    return clientConnectionKey;
  }

  public void setClientConnectionKey(String clientConnectionKey) {
    this.clientConnectionKey = clientConnectionKey;
  }

  public String getFavoriteName() {
    return favoriteName;
  }

  public void setFavoriteName(String favoriteName) {
    this.favoriteName = favoriteName;
  }

  public String getFavRelPath() {
    return favRelPath;
  }

  public void setFavRelPath(String favRelPath) {
    this.favRelPath = favRelPath;
  }

  public String getUpdateBy() {
    return updateBy;
  }

  public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
  }

  public boolean getIsPublic() {
    return isPublic;
  }

  public void setIsPublic(boolean isPublic) {
    this.isPublic = isPublic;
  }

  public boolean getIsTrendCompareData() {
    return isTrendCompareData;
  }

  public void setIsTrendCompareData(boolean isTrendCompareData) {
    this.isTrendCompareData = isTrendCompareData;
  }

  public LayoutInfo getLayoutInfo() {
    return layoutInfo;
  }

  public void setLayoutInfo(LayoutInfo layoutInfo) {
    this.layoutInfo = layoutInfo;
  }

  public ArrayList<Integer> getPageInfo() {
    return pageInfo;
  }

  public void setPageInfo(ArrayList<Integer> pageInfo) {
    this.pageInfo = pageInfo;
  }

  public WebDashboardPanelIDataDTO[] getPanelData() {
    return panelData;
  }

  public void setPanelData(WebDashboardPanelIDataDTO[] panelData) {
    this.panelData = panelData;
  }

  public String getGraphTimeLabel() {
    return graphTimeLabel;
  }

  public void setGraphTimeLabel(String graphTimeLabel) {
    this.graphTimeLabel = graphTimeLabel;
  }

  public String getViewByLabel() {
    return viewByLabel;
  }

  public void setViewByLabel(String viewByLabel) {
    this.viewByLabel = viewByLabel;
  }

  public String getTimeZoneId() {
    return timeZoneId;
  }

  public void setTimeZoneId(String timeZoneId) {
    this.timeZoneId = timeZoneId;
  }

  public long[] getArrTimestamp() {
    return arrTimestamp;
  }

  public void setArrTimestamp(long[] arrTimestamp) {
    this.arrTimestamp = arrTimestamp;
  }

  public int getTotalSamples() {
    return totalSamples;
  }

  public void setTotalSamples(int totalSamples) {
    this.totalSamples = totalSamples;
  }

  public boolean isRefreshPanelGraphs() {
    return refreshPanelGraphs;
  }

  public void setRefreshPanelGraphs(boolean refreshPanelGraphs) {
    this.refreshPanelGraphs = refreshPanelGraphs;
  }

  public Boolean getToUpdateComp() {
    return toUpdateComp;
  }

  public void setToUpdateComp(Boolean toUpdateComp) {
    this.toUpdateComp = toUpdateComp;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }

  public ArrayList<String> getBestViewByList() {
    return bestViewByList;
  }

  public void setBestViewByList(ArrayList<String> bestViewByList) {
    this.bestViewByList = bestViewByList;
  }

  public int getInterval() {
    return interval;
  }

  public void setInterval(int interval) {
    this.interval = interval;
  }
}
