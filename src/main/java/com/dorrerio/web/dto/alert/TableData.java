package com.dorrerio.web.dto.alert;

import java.util.List;
import java.util.Map;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.dto.alert.event.EventCounts;

/**
 * A table of alert data as the UI shows it: the rows, their counters and tag, with the settings
 * the table needs.
 */
public class TableData {

  private Object data;
  private List<EventCounts> counter;
  private int maxHierarchy;
  private String tagging;
  private String mlHost;
  private Map<String, String> remediationList;
  private List<ExtensionProperty> extensions;
  private Status status;

  public Object getData() {
    return data;
  }

  public void setData(Object data) {
    this.data = data;
  }

  public List<EventCounts> getCounter() {
    return counter;
  }

  public void setCounter(List<EventCounts> counter) {
    this.counter = counter;
  }

  public int getMaxHierarchy() {
    return maxHierarchy;
  }

  public void setMaxHierarchy(int maxHierarchy) {
    this.maxHierarchy = maxHierarchy;
  }

  public String getTagging() {
    return tagging;
  }

  public void setTagging(String tagging) {
    this.tagging = tagging;
  }

  public String getMlHost() {
    return mlHost;
  }

  public void setMlHost(String mlHost) {
    this.mlHost = mlHost;
  }

  public Map<String, String> getRemediationList() {
    return remediationList;
  }

  public void setRemediationList(Map<String, String> remediationList) {
    this.remediationList = remediationList;
  }

  public List<ExtensionProperty> getExtensions() {
    return extensions;
  }

  public void setExtensions(List<ExtensionProperty> extensions) {
    this.extensions = extensions;
  }

  public Status getStatus() {
    return status;
  }

  public void setStatus(Status status) {
    this.status = status;
  }
}
