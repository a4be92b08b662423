package com.dorrerio.web.service.impl;

/**
 * A part of a file read for the file manager: whether the read worked (with the message when not),
 * the file's size and last change, the text read, the offset after it and whether that is the end.
 */
public class FileReadData {

  private boolean status;
  private String msg;
  private long size;
  private long lastModifiedTime;
  private String data;
  private long lastOffset;
  private boolean endOfFile;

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

  public long getSize() {
    return size;
  }

  public void setSize(long size) {
    this.size = size;
  }

  public long getLastModifiedTime() {
    return lastModifiedTime;
  }

  public void setLastModifiedTime(long lastModifiedTime) {
    this.lastModifiedTime = lastModifiedTime;
  }

  public String getData() {
    return data;
  }

  public void setData(String data) {
    this.data = data;
  }

  public long getLastOffset() {
    return lastOffset;
  }

  public void setLastOffset(long lastOffset) {
    this.lastOffset = lastOffset;
  }

  public boolean isEndOfFile() {
    return endOfFile;
  }

  public void setEndOfFile(boolean endOfFile) {
    this.endOfFile = endOfFile;
  }

}
