/*
 * Models a node in a tree of vector parts: each node pairs a VectorMeta key with a string value
 * and may hold a list of child nodes. Equality and hashing cover key, value and the whole child
 * list, so two trees are equal only when they match at every level.
 */
package com.dorrerio.commons.execDashboard.dto;

import com.dorrerio.commons.execDashboard.constants.VectorMeta;

import java.util.List;
import java.util.Objects;

public class VectorComponent {

  private VectorMeta metaKey;
  private String metaValue;
  private List<VectorComponent> childComponent;

  /**
   * The child list stays null until setChildComponent is called.
   */
  public VectorComponent(VectorMeta metaKey, String metaValue) {
    this.metaKey = metaKey;
    this.metaValue = metaValue;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof VectorComponent)) return false;
    VectorComponent that = (VectorComponent) o;
    // Objects.equals counts two null child lists as equal, and compares non-null lists element by
    // element, recursing into each child.
    return getMetaKey() == that.getMetaKey() && Objects.equals(getMetaValue(), that.getMetaValue()) && Objects.equals(getChildComponent(), that.getChildComponent());
  }

  @Override
  public int hashCode() {
    // The hash depends on every mutable field, so a node changed through a setter after being put
    // in a hash set or map can no longer be found there.
    return Objects.hash(getMetaKey(), getMetaValue(), getChildComponent());
  }

  public VectorMeta getMetaKey() {
    return metaKey;
  }

  public void setMetaKey(VectorMeta metaKey) {
    this.metaKey = metaKey;
  }

  public String getMetaValue() {
    return metaValue;
  }

  public void setMetaValue(String metaValue) {
    this.metaValue = metaValue;
  }

  public List<VectorComponent> getChildComponent() {
    return childComponent;
  }

  public void setChildComponent(List<VectorComponent> childComponent) {
    this.childComponent = childComponent;
  }
}
