/*
 * Holds one record of an id and five string fields: jpath, jName, jValue, splitChar and
 * splitCharVal. Each string starts empty, so getters return "" instead of null until a setter
 * changes it. The class has no equals or hashCode, so two instances are equal only if they are the
 * same object.
 */
package com.dorrerio.monitors.dto;

public class AddSubjectInfo {

  /**
   * Defaults to 0 until setId is called.
   */
  private int id;
  private String jpath = "";
  private String jName = "";
  private String jValue = "";
  private String splitChar = "";
  private String splitCharVal = "";

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getJpath() {
    return jpath;
  }

  public void setJpath(String jpath) {
    this.jpath = jpath;
  }

  public String getjName() {
    return jName;
  }

  public void setjName(String jName) {
    this.jName = jName;
  }

  public String getjValue() {
    return jValue;
  }

  public void setjValue(String jValue) {
    this.jValue = jValue;
  }

  public String getSplitChar() {
    return splitChar;
  }

  public void setSplitChar(String splitChar) {
    this.splitChar = splitChar;
  }

  public String getSplitCharVal() {
    return splitCharVal;
  }

  public void setSplitCharVal(String splitCharVal) {
    this.splitCharVal = splitCharVal;
  }

  @Override
  public String toString() {
    return "AddSubjectInfo [id=" + id + ", jpath=" + jpath + ", jName=" + jName + ", jValue=" + jValue + ", splitChar="
        + splitChar + ", splitCharVal=" + splitCharVal + "]";
  }

}
