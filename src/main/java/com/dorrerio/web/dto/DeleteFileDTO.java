package com.dorrerio.web.dto;

/**
 * A file to delete.
 */
public class DeleteFileDTO {

  private String sourcePath;

  public String getSourcePath() {
    return sourcePath;
  }

  public void setSourcePath(String sourcePath) {
    this.sourcePath = sourcePath;
  }

}
