/*
 * Holds one Subject for session information, with a getter and setter.
 */
package com.dorrerio.ddr.dto;

public class SessionInfoDTO {

  Subject subject;

  public Subject getSubject() {
    return subject;
  }

  public void setSubject(Subject subject) {
    this.subject = subject;
  }

}
