package com.dorrerio.websocket.dto;

/**
 * The error that a websocket reply carries in place of data: its opcode, codes and messages.
 */
public class ErrorDataDto {

  private short opcode;
  private int errorCode;
  private int httpCode;
  private String message;
  private String detailedmessage;

  public short getOpcode() {
    return opcode;
  }

  public void setOpcode(short opcode) {
    this.opcode = opcode;
  }

  public int getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public int getHttpCode() {
    return httpCode;
  }

  public void setHttpCode(int httpCode) {
    this.httpCode = httpCode;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public String getDetailedmessage() {
    return detailedmessage;
  }

  public void setDetailedmessage(String detailedmessage) {
    this.detailedmessage = detailedmessage;
  }
}
