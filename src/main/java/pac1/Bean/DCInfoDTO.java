package pac1.Bean;

/**
 * What this server knows about its place among the data centres: the base URL and node name that
 * the clients reach it by, whether it is the master, and its test run (setting nde.testRunNum).
 */
public class DCInfoDTO {
  private static final DCInfoDTO INSTANCE = new DCInfoDTO();

  private String baseUrl;
  private String nodeName;
  private boolean master;

  public static DCInfoDTO getInstance() {
    return INSTANCE;
  }

  public synchronized String getBaseUrl() {
    return baseUrl;
  }

  public synchronized void setBaseUrl(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public synchronized String getNodeName() {
    return nodeName;
  }

  public synchronized void setNodeName(String nodeName) {
    this.nodeName = nodeName;
  }

  public synchronized boolean isMaster() {
    return master;
  }

  public synchronized void setMaster(boolean master) {
    this.master = master;
  }

  public String getTestRun() {
    return Config.getValue("nde.testRunNum");
  }
}
