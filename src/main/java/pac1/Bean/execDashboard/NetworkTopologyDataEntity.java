package pac1.Bean.execDashboard;

/**
 * A network device interface of the network topology view.
 */
public class NetworkTopologyDataEntity {
  private String subnet;
  private String serialnum;
  private String ifname;
  private String ip;
  private String did;
  private String dname;
  private String type;
  private String mask;

  public void setSubnet(String subnet) {
    this.subnet = subnet;
  }

  public String getSerialnum() {
    return serialnum;
  }

  public void setSerialnum(String serialnum) {
    this.serialnum = serialnum;
  }

  public String getIfname() {
    return ifname;
  }

  public void setIfname(String ifname) {
    this.ifname = ifname;
  }

  public String getIp() {
    return ip;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public void setDid(String did) {
    this.did = did;
  }

  public String getDname() {
    return dname;
  }

  public void setDname(String dname) {
    this.dname = dname;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getMask() {
    return mask;
  }

  public void setMask(String mask) {
    this.mask = mask;
  }
}
