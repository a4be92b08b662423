package com.dorrerio.monitors.dto;

import java.util.HashMap;
import com.google.gson.annotations.SerializedName;

/**
 * A deployment group of the monitor configuration: its name and parameters.
 */
public class DeploymentDTO {

  private String name;
  private HashMap<String, Object> params = new HashMap<String, Object>();
  @SerializedName("hash-code")
  private int hashCode;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public HashMap<String, Object> getParams() {
    return params;
  }

  public void setParams(HashMap<String, Object> params) {
    this.params = params;
  }

  /** Stores the hash of name and params, the "hash-code" of the saved configuration. */
  public void setHashCode() {
    final int prime = 31;
    hashCode = 1;
    hashCode = prime * hashCode + ((name == null) ? 0 : name.hashCode());
    hashCode = prime * hashCode + ((params == null) ? 0 : params.hashCode());
  }

  /** Deployment groups are the same when their names are: a group is found, replaced or removed by its name. */
  @Override
  public int hashCode() {
    return java.util.Objects.hashCode(name);
  }

  @Override
  public boolean equals(Object obj) {
    return obj != null && getClass() == obj.getClass() && java.util.Objects.equals(name, ((DeploymentDTO) obj).name);
  }
}
