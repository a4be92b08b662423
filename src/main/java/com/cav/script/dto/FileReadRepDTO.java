package com.cav.script.dto;

/**
 * The text of a file read, or why it could not be read (status false, msg).
 */
public class FileReadRepDTO {
  private boolean status;
  private String msg;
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

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }
}
