/*
 * Represents one option of a drop-down list: a label, a value, a key with a twin ikey, and an
 * optional list of dependent components. Equality and hashing look only at value, so options that
 * differ only in label or key count as duplicates in sets and as the same key in maps.
 */
package com.dorrerio.monitors.dto;

import java.util.ArrayList;

public class DropDownDTO  {

    private String label;
    private String value;
    private String key;
    private String ikey;
    private ArrayList<ComponentDTO> dependentComp=null;
    
    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof DropDownDTO)) {
        return false;
      }
      DropDownDTO other = (DropDownDTO) obj;
      // Example: label "A" with value "1" equals label "B" with value "1", and two options whose
      // values are both null are also equal.
      if (value == null ? other.value == null : value.equals(other.value)) {
        return true;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Returns 0 for a null value, which keeps it consistent with equals treating two nulls as
      // equal.
      return value == null ? 0 : value.hashCode();
    }

    public String getIkey() {
        return ikey;
    }

    public void setIkey(String ikey) {
        this.ikey = ikey;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;//set the same value
        // Because setKey overwrites ikey, an ikey that should differ from key must be set with
        // setIkey after setKey.
        this.ikey = key;
    }

    public ArrayList<ComponentDTO> getDependentComp() {
      return dependentComp;
    }

    public void setDependentComp(ArrayList<ComponentDTO> dependentComp) {
      this.dependentComp = dependentComp;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
