/*
 * Groups a free-form parameter map, a useGlobal flag that starts false and a map from key to
 * MonOptionDTO. The getters return the live maps and the setters replace them without copying, so
 * edits made through either are seen by every holder.
 */
package com.dorrerio.monitors.dto;

import java.util.HashMap;

public class MonOptionConfDTO {
  
  private HashMap<String, Object> params = new HashMap<String, Object>();
  
  private boolean useGlobal= false;
  
  private HashMap<String, MonOptionDTO> mon= new HashMap<String, MonOptionDTO>();

  public boolean isUseGlobal() {
    return useGlobal;
  }

  public void setUseGlobal(boolean useGlobal) {
    this.useGlobal = useGlobal;
  }
  
  public HashMap<String, Object> getParams() {
    return params;
  }

  public void setParams(HashMap<String, Object> params) {
    this.params = params;
  }

  public HashMap<String, MonOptionDTO> getMon() {
    return mon;
  }

  public void setMon(HashMap<String, MonOptionDTO> mon) {
    this.mon = mon;
  }

  @Override
  public String toString() {
    // The printed label is MonInfo rather than the class name, so log lines show that prefix.
    return "MonInfo [params=" + params + ", isUseGlobal=" + useGlobal + ", mon=" + mon + "]";
  }
}
