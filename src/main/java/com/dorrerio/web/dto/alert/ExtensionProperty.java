package com.dorrerio.web.dto.alert;

public class ExtensionProperty {

  private String extName;
  private String displayName;

  public String getExtName() {
    return extName;
  }

  public void setExtName(String extName) {
    this.extName = extName;
  }

  public String getDisplayName() {
    return displayName;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
