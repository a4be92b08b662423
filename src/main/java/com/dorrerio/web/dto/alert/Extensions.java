package com.dorrerio.web.dto.alert;

import java.util.List;

public class Extensions {

  private List<ExtensionProperty> extensions;

  public List<ExtensionProperty> getExtensions() {
    return extensions;
  }

  public void setExtensions(List<ExtensionProperty> extensions) {
    this.extensions = extensions;
  }
}
