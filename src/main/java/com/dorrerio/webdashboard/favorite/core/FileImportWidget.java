package com.dorrerio.webdashboard.favorite.core;

/** Settings of a file import widget of a favorite. */
public class FileImportWidget {
  private String filePath;
  private String delimiter;
  private String fileWidgetTitle;
  private String userName;

  public String getFilePath() {
    return filePath;
  }

  public void setFilePath(String filePath) {
    this.filePath = filePath;
  }

  public String getDelimiter() {
    return delimiter;
  }

  public void setDelimiter(String delimiter) {
    this.delimiter = delimiter;
  }

  public String getFileWidgetTitle() {
    return fileWidgetTitle;
  }

  public void setFileWidgetTitle(String fileWidgetTitle) {
    this.fileWidgetTitle = fileWidgetTitle;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

}
