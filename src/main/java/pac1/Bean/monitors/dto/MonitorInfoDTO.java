package pac1.Bean.monitors.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A monitor of a technology: its internal and display names, its configuration file (mConf), the
 * shortest interval it may run at (minutes), whether it runs a command, and its graph definition
 * files. Two monitors are equal when their internal names are.
 */
public class MonitorInfoDTO {
  private String monName;
  private String monDisplayName;
  private String mConf;
  private int minFrequency;
  private boolean cmd;
  private List<GdfInfoDTO> gdfList = new ArrayList<GdfInfoDTO>();

  public String getMonName() {
    return monName;
  }

  public void setMonName(String monName) {
    this.monName = monName;
  }

  public String getMonDisplayName() {
    return monDisplayName;
  }

  public void setMonDisplayName(String monDisplayName) {
    this.monDisplayName = monDisplayName;
  }

  public String getmConf() {
    return mConf;
  }

  public void setmConf(String mConf) {
    this.mConf = mConf;
  }

  public int getMinFrequency() {
    return minFrequency;
  }

  public void setMinFrequency(int minFrequency) {
    this.minFrequency = minFrequency;
  }

  public boolean isCMD() {
    return cmd;
  }

  public void setCMD(boolean cmd) {
    this.cmd = cmd;
  }

  public List<GdfInfoDTO> getGdfList() {
    return gdfList;
  }

  public void setGdfList(List<GdfInfoDTO> gdfList) {
    this.gdfList = gdfList;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof MonitorInfoDTO && Objects.equals(monName, ((MonitorInfoDTO) other).monName);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(monName);
  }
}
