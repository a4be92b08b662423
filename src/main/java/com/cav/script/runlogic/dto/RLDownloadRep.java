package com.cav.script.runlogic.dto;

/**
 * The file of the runlogic asked for: its name and JSON text.
 */
public class RLDownloadRep {
  private boolean status;
  private String msg;
  private String fileName;
  private String content;

  public boolean isStatus() {
    return status;
  }

  public void setStatus(boolean status) {
    this.status = status;
  }

  public String getMsg() {
    return msg;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
