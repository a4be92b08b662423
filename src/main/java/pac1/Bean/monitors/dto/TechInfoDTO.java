package pac1.Bean.monitors.dto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A technology that can be monitored: its display name and icon, the driven UI description of its
 * monitors (drivenJson), its monitors, and per topology the time (ms) it was locked for a change
 * (-1: not locked).
 */
public class TechInfoDTO {
  private String displayTechName;
  private String icon;
  private String drivenJson;
  private List<MonitorInfoDTO> monInfoList = new ArrayList<MonitorInfoDTO>();
  private HashMap<String, Long> topoBasedLock = new HashMap<String, Long>();

  public String getDisplayTechName() {
    return displayTechName;
  }

  public void setDisplayTechName(String displayTechName) {
    this.displayTechName = displayTechName;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getDrivenJson() {
    return drivenJson;
  }

  public void setDrivenJson(String drivenJson) {
    this.drivenJson = drivenJson;
  }

  public List<MonitorInfoDTO> getMonInfoList() {
    return monInfoList;
  }

  public void setMonInfoList(List<MonitorInfoDTO> monInfoList) {
    this.monInfoList = monInfoList;
  }

  public HashMap<String, Long> getTopoBasedLock() {
    return topoBasedLock;
  }

  public void setTopoBasedLock(HashMap<String, Long> topoBasedLock) {
    this.topoBasedLock = topoBasedLock;
  }
}
