package pac1.Bean.KPI.bean;

/**
 * A data center of the KPI view: the address and protocol of its dashboard server and the test
 * run it runs.
 */
public class DataCenterInfo {
  private String protocol;
  private String dataCenterIP;
  private String dataCenterPort;
  private String testRunNo;

  public String getProtocol() {
    return protocol;
  }

  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }

  public String getDataCenterIP() {
    return dataCenterIP;
  }

  public void setDataCenterIP(String dataCenterIP) {
    this.dataCenterIP = dataCenterIP;
  }

  public String getDataCenterPort() {
    return dataCenterPort;
  }

  public void setDataCenterPort(String dataCenterPort) {
    this.dataCenterPort = dataCenterPort;
  }

  public String getTestRunNo() {
    return testRunNo;
  }

  public void setTestRunNo(String testRunNo) {
    this.testRunNo = testRunNo;
  }
}
