/*
 * Mutable tree node wrapping one MethodCallingTreeDTO. addChild and addChildren set each child's
 * parent link as they attach it, so the tree can be walked both up and down. The parent field is
 * transient, so Java serialization skips it.
 */
package com.dorrerio.ddr.utils;

import com.dorrerio.ddr.dto.MethodCallingTreeDTO;

import java.util.ArrayList;
import java.util.List;

public class MethodCallingTreeStructure {

  private MethodCallingTreeDTO data = null;

  private List<MethodCallingTreeStructure> children = null;

  private transient MethodCallingTreeStructure parent = null;
  
  private boolean expanded = false;

  public MethodCallingTreeDTO getData() {
    return data;
  }

  public void setData(MethodCallingTreeDTO data) {
    this.data = data;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void setExpanded(boolean isExpanded) {
    this.expanded = isExpanded;
  }

  /**
   * The constructor is package-private and creates the empty child list that addChild and
   * addChildren rely on.
   */
  MethodCallingTreeStructure(MethodCallingTreeDTO dto) {
    data = dto;
    children = new ArrayList<MethodCallingTreeStructure>();
  }

  public void addChild(MethodCallingTreeStructure tree) {
    tree.setParent(this);
    children.add(tree);
  }   

  public void addChildren(ArrayList<MethodCallingTreeStructure> list) {
    for(MethodCallingTreeStructure stru : list)
      stru.setParent(this);
    children.addAll(list);
  }

  /**
   * Returns the live child list, not a copy, so changes through it alter this node.
   */
  public ArrayList<MethodCallingTreeStructure> getchildrenList() {
    return (ArrayList)children;
  }

  public void setParent(MethodCallingTreeStructure parent) {
    this.parent = parent;
  }
  
  public MethodCallingTreeStructure getParent() {
    return this.parent;
  }
}
