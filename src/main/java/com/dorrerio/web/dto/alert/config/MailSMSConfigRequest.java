package com.dorrerio.web.dto.alert.config;

public class MailSMSConfigRequest {

  private int opType;
  private boolean fromForgotPassword;
  private MailSMSConfig config;

  public int getOpType() {
    return opType;
  }

  public void setOpType(int opType) {
    this.opType = opType;
  }

  public boolean isFromForgotPassword() {
    return fromForgotPassword;
  }

  public void setFromForgotPassword(boolean fromForgotPassword) {
    this.fromForgotPassword = fromForgotPassword;
  }

  public MailSMSConfig getConfig() {
    return config;
  }

  public void setConfig(MailSMSConfig config) {
    this.config = config;
  }
}
