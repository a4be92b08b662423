package pac1.Bean.NDCMessage;

/**
 * The instance (tier, server, instance) that a message to the collector (NDC) is about.
 */
public class NDCMessageParameters {

  private String tierName;
  private String serverName;
  private String instanceName;

  public String getTierName() {
    return tierName;
  }

  public void setTierName(String tierName) {
    this.tierName = tierName;
  }

  public String getServerName() {
    return serverName;
  }

  public void setServerName(String serverName) {
    this.serverName = serverName;
  }

  public String getInstanceName() {
    return instanceName;
  }

  public void setInstanceName(String instanceName) {
    this.instanceName = instanceName;
  }

}
