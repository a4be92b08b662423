package com.dorrerio.monitors.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The validation rules of a driven UI component.
 */
public class ValidationDTO {

  private boolean required;
  private boolean defRequired;
  private boolean disabled;
  private boolean hidden;
  private boolean URLEncode;
  private boolean pwdEncrypt;
  /** "input" in the driven UI json. */
  @SerializedName("input")
  private String inputType;
  private String pattern;
  private String startWith;
  private String method;
  private int min;
  private int max;
  private int minLength;
  private int maxLength;

  public boolean isRequired() {
    return required;
  }

  public void setRequired(boolean required) {
    this.required = required;
  }

  public boolean isDefRequired() {
    return defRequired;
  }

  public void setDefRequired(boolean defRequired) {
    this.defRequired = defRequired;
  }

  public boolean isDisabled() {
    return disabled;
  }

  public void setDisabled(boolean disabled) {
    this.disabled = disabled;
  }

  public boolean isHidden() {
    return hidden;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public boolean isURLEncode() {
    return URLEncode;
  }

  public void setURLEncode(boolean URLEncode) {
    this.URLEncode = URLEncode;
  }

  public boolean isPwdEncrypt() {
    return pwdEncrypt;
  }

  public void setPwdEncrypt(boolean pwdEncrypt) {
    this.pwdEncrypt = pwdEncrypt;
  }

  public String getInputType() {
    return inputType;
  }

  public void setInputType(String inputType) {
    this.inputType = inputType;
  }

  public String getPattern() {
    return pattern;
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public String getStartWith() {
    return startWith;
  }

  public void setStartWith(String startWith) {
    this.startWith = startWith;
  }

  public String getMethod() {
    return method;
  }

  public void setMethod(String method) {
    this.method = method;
  }

  public int getMin() {
    return min;
  }

  public void setMin(int min) {
    this.min = min;
  }

  public int getMax() {
    return max;
  }

  public void setMax(int max) {
    this.max = max;
  }

  public int getMinLength() {
    return minLength;
  }

  public void setMinLength(int minLength) {
    this.minLength = minLength;
  }

  public int getMaxLength() {
    return maxLength;
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

}
