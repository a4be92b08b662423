package com.dorrerio.web.dto.alert;

import java.util.ArrayList;
import com.dorrerio.web.dto.alert.rule.HierarchyInfo;

public class Subject {

  private ArrayList<HierarchyInfo> tags;

  public ArrayList<HierarchyInfo> getTags() {
    return tags;
  }

  public void setTags(ArrayList<HierarchyInfo> tags) {
    this.tags = tags;
  }
}
