package pac1.Bean.monitors.dto;

import java.util.ArrayList;

/** The monitors configured for a test run (a cache entry) and when they were last asked for (ms). */
public class MonTRConfiguredInfoDTO {
  private ArrayList<MonConfiguredInfoDTO> configuredInfoDTOs = new ArrayList<MonConfiguredInfoDTO>();
  private long lastCalledTimeStamp;

  public ArrayList<MonConfiguredInfoDTO> getConfiguredInfoDTOs() {
    return configuredInfoDTOs;
  }

  public void setConfiguredInfoDTOs(ArrayList<MonConfiguredInfoDTO> configuredInfoDTOs) {
    this.configuredInfoDTOs = configuredInfoDTOs;
  }

  public long getLastCalledTimeStamp() {
    return lastCalledTimeStamp;
  }

  public void setLastCalledTimeStamp(long lastCalledTimeStamp) {
    this.lastCalledTimeStamp = lastCalledTimeStamp;
  }
}
