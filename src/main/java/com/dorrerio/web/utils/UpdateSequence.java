package com.dorrerio.web.utils;

/**
 * A new menu sequence for a favorite property file.
 */
public class UpdateSequence {

  private String fileName;
  private String sequence;

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getSequence() {
    return sequence;
  }

  public void setSequence(String sequence) {
    this.sequence = sequence;
  }

}
