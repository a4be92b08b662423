package com.dorrerio.monitors.dto;

/**
 * The validation rules of a driven UI component.
 */
public class ValidationDTO {

  private Boolean required;
  private Boolean defRequired;
  private Boolean disabled;
  private Boolean hidden;
  private Boolean URLEncode;
  private Boolean pwdEncrypt;
  private String inputType;
  private String pattern;
  private String startWith;
  private String method;
  private int min;
  private int max;
  private int minLength;
  private int maxLength;

  public Boolean getRequired() {
    return required;
  }

  public void setRequired(Boolean required) {
    this.required = required;
  }

  public Boolean getDefRequired() {
    return defRequired;
  }

  public void setDefRequired(Boolean defRequired) {
    this.defRequired = defRequired;
  }

  public Boolean getDisabled() {
    return disabled;
  }

  public void setDisabled(Boolean disabled) {
    this.disabled = disabled;
  }

  public Boolean getHidden() {
    return hidden;
  }

  public void setHidden(Boolean hidden) {
    this.hidden = hidden;
  }

  public Boolean isURLEncode() {
    return URLEncode;
  }

  public void setURLEncode(Boolean URLEncode) {
    this.URLEncode = URLEncode;
  }

  public Boolean getPwdEncrypt() {
    return pwdEncrypt;
  }

  public void setPwdEncrypt(Boolean pwdEncrypt) {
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
