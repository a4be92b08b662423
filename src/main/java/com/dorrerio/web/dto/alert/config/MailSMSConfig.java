package com.dorrerio.web.dto.alert.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The mail server and SMS settings, with the mail (recipients, subject, body, attachment) to send
 * through them.
 */
public class MailSMSConfig {

  private boolean authReq;
  private String host;
  private int port;
  private String user;
  private String userName;
  private String pwd;
  private boolean secAuth;
  private String secConn;
  private String sendTo;
  private String sendToCC;
  private String sendToBCC;
  private String subject;
  private String text;
  private String fileName;
  private String fileData;
  private String textFilePath;
  private List<String> sms = new ArrayList<String>();
  private byte smsCType;

  public boolean isAuthReq() {
    return authReq;
  }

  public void setAuthReq(boolean authReq) {
    this.authReq = authReq;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public int getPort() {
    return port;
  }

  public void setPort(int port) {
    this.port = port;
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getPwd() {
    return pwd;
  }

  public void setPwd(String pwd) {
    this.pwd = pwd;
  }

  public boolean isSecAuth() {
    return secAuth;
  }

  public void setSecAuth(boolean secAuth) {
    this.secAuth = secAuth;
  }

  public String getSecConn() {
    return secConn;
  }

  public void setSecConn(String secConn) {
    this.secConn = secConn;
  }

  public String getSendTo() {
    return sendTo;
  }

  public void setSendTo(String sendTo) {
    this.sendTo = sendTo;
  }

  public String getSendToCC() {
    return sendToCC;
  }

  public void setSendToCC(String sendToCC) {
    this.sendToCC = sendToCC;
  }

  public String getSendToBCC() {
    return sendToBCC;
  }

  public void setSendToBCC(String sendToBCC) {
    this.sendToBCC = sendToBCC;
  }

  public String getSubject() {
    return subject;
  }

  public void setSubject(String subject) {
    this.subject = subject;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public String getFileData() {
    return fileData;
  }

  public void setFileData(String fileData) {
    this.fileData = fileData;
  }

  public String getTextFilePath() {
    return textFilePath;
  }

  public void setTextFilePath(String textFilePath) {
    this.textFilePath = textFilePath;
  }

  public List<String> getSms() {
    return sms;
  }

  public void setSms(List<String> sms) {
    this.sms = sms;
  }

  public byte getSmsCType() {
    return smsCType;
  }

  public void setSmsCType(byte smsCType) {
    this.smsCType = smsCType;
  }

}
