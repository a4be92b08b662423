package com.dorrerio.web.dto;

/**
 * A file (or, with type 1, a folder) to copy from sourcePath to destPath.
 */
public class CopyFileDTO {

  private String fileName;
  private String sourcePath;
  private String destPath;
  private int type;

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getSourcePath() {
    return sourcePath;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

  public String getDestPath() {
    return destPath;
  }

  public void setDestPath(String destPath) {
    this.destPath = destPath;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

}
