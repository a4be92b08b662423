package pac1.Bean.monitors.dto;

/** One graph definition file (GDF) of a monitor: its name, description and the OS it runs on. */
public class GdfInfoDTO {
  private String gdfName;
  private String desc;
  private String osType;

  public String getGdfName() {
    return gdfName;
  }

  public void setGdfName(String gdfName) {
    this.gdfName = gdfName;
  }

  public String getDesc() {
    return desc;
  }

  public void setDesc(String desc) {
    this.desc = desc;
  }

  public String getOsType() {
    return osType;
  }

  public void setOsType(String osType) {
    this.osType = osType;
  }
}
