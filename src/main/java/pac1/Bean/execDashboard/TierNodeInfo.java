package pac1.Bean.execDashboard;

import java.util.List;

/**
 * A node (tier, integration point or network device) of the end-to-end flow map with its load,
 * its alert counts and its position.
 */
public class TierNodeInfo {
  private String name;
  private String actualTierName;
  private String actualNodeName;
  private String available;
  private String type;
  private String viewType;
  private String icon;
  private String ipType;
  private String subnet;
  private String dc;
  private int exceptionRate;
  private int entityType;
  private int count;
  private int pvs;
  private double res;
  private double cpu;
  private int servers;
  private int srvCnt;
  private int tiers;
  private int instances;
  private int instanceCnt;
  private int integration;
  private List<Integer> cordinate;
  private List<String> configValueList;
  private List<NetworkTopologyDataEntity> networkTopology;
  private ColorPct tierColorPct;
  private ColorPct serverColorPct;
  private ColorPct instanceColorPct;
  private ColorPct integrationPointPCT;
  private ColorPct eventAlerts;
  private TransactionScorecard transactionScorecard;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getActualTierName() {
    return actualTierName;
  }

  public void setActualTierName(String actualTierName) {
    this.actualTierName = actualTierName;
  }

  public String getActualNodeName() {
    return actualNodeName;
  }

  public void setActualNodeName(String actualNodeName) {
    this.actualNodeName = actualNodeName;
  }

  public void setAvailable(String available) {
    this.available = available;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getViewType() {
    return viewType;
  }

  public void setViewType(String viewType) {
    this.viewType = viewType;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setIpType(String ipType) {
    this.ipType = ipType;
  }

  public void setSubnet(String subnet) {
    this.subnet = subnet;
  }

  public int getEntityType() {
    return entityType;
  }

  public void setEntityType(int entityType) {
    this.entityType = entityType;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public int getPvs() {
    return pvs;
  }

  public void setPvs(int pvs) {
    this.pvs = pvs;
  }

  public double getRes() {
    return res;
  }

  public void setRes(double res) {
    this.res = res;
  }

  public double getCpu() {
    return cpu;
  }

  public void setCpu(double cpu) {
    this.cpu = cpu;
  }

  public int getServers() {
    return servers;
  }

  public void setSrvCnt(int srvCnt) {
    this.srvCnt = srvCnt;
  }

  public void setTiers(int tiers) {
    this.tiers = tiers;
  }

  public void setInstances(int instances) {
    this.instances = instances;
  }

  public int getInstanceCnt() {
    return instanceCnt;
  }

  public void setInstanceCnt(int instanceCnt) {
    this.instanceCnt = instanceCnt;
  }

  public void setIntegration(int integration) {
    this.integration = integration;
  }

  public List<Integer> getCordinate() {
    return cordinate;
  }

  public void setCordinate(List<Integer> cordinate) {
    this.cordinate = cordinate;
  }

  public List<String> getConfigValueList() {
    return configValueList;
  }

  public void setConfigValueList(List<String> configValueList) {
    this.configValueList = configValueList;
  }

  public List<NetworkTopologyDataEntity> getNetworkTopology() {
    return networkTopology;
  }

  public void setNetworkTopology(List<NetworkTopologyDataEntity> networkTopology) {
    this.networkTopology = networkTopology;
  }

  public void setTierColorPct(ColorPct tierColorPct) {
    this.tierColorPct = tierColorPct;
  }

  public ColorPct getServerColorPct() {
    return serverColorPct;
  }

  public void setServerColorPct(ColorPct serverColorPct) {
    this.serverColorPct = serverColorPct;
  }

  public void setInstanceColorPct(ColorPct instanceColorPct) {
    this.instanceColorPct = instanceColorPct;
  }

  public ColorPct getIntegrationPointPCT() {
    return integrationPointPCT;
  }

  public void setIntegrationPointPCT(ColorPct integrationPointPCT) {
    this.integrationPointPCT = integrationPointPCT;
  }

  public ColorPct getEventAlerts() {
    return eventAlerts;
  }

  public void setEventAlerts(ColorPct eventAlerts) {
    this.eventAlerts = eventAlerts;
  }

  public TransactionScorecard getTransactionScorecard() {
    return transactionScorecard;
  }

  public void setTransactionScorecard(TransactionScorecard transactionScorecard) {
    this.transactionScorecard = transactionScorecard;
  }

  public void setDc(String dc) {
    this.dc = dc;
  }

  public void setExceptionRate(int exceptionRate) {
    this.exceptionRate = exceptionRate;
  }

  /** The number of servers of the tier. */
  public void setServer(int servers) {
    this.servers = servers;
  }

  /** Alert counts of a node: critical, major and normal, with their proportion flags. */
  public static class ColorPct {
    private int critical;
    private int major;
    private int normal;
    private int propCritical;
    private int propMajor;
    private int propNormal;

    public int getCritical() {
      return critical;
    }

    public void setCritical(int critical) {
      this.critical = critical;
    }

    public int getMajor() {
      return major;
    }

    public void setMajor(int major) {
      this.major = major;
    }

    public int getNormal() {
      return normal;
    }

    public void setNormal(int normal) {
      this.normal = normal;
    }

    public int getPropCritical() {
      return propCritical;
    }

    public void setPropCritical(int propCritical) {
      this.propCritical = propCritical;
    }

    public int getPropMajor() {
      return propMajor;
    }

    public void setPropMajor(int propMajor) {
      this.propMajor = propMajor;
    }

    public int getPropNormal() {
      return propNormal;
    }

    public void setPropNormal(int propNormal) {
      this.propNormal = propNormal;
    }
  }

  /** One row of the transaction scorecard: its colour, average, count and share of all calls. */
  public static class Alerts {
    private String color;
    private double avg;
    private double data;
    private double percentage;

    public String getColor() {
      return color;
    }

    public void setColor(String color) {
      this.color = color;
    }

    public double getAvg() {
      return avg;
    }

    public void setAvg(double avg) {
      this.avg = avg;
    }

    public double getData() {
      return data;
    }

    public void setData(double data) {
      this.data = data;
    }

    public double getPercentage() {
      return percentage;
    }

    public void setPercentage(double percentage) {
      this.percentage = percentage;
    }
  }

  /** The business transactions of a tier by how they ended. */
  public static class TransactionScorecard {
    private Alerts normal;
    private Alerts slow;
    private Alerts verySlow;
    private Alerts errors;
    private Alerts stalls;

    public Alerts getNormal() {
      return normal;
    }

    public void setNormal(Alerts normal) {
      this.normal = normal;
    }

    public Alerts getSlow() {
      return slow;
    }

    public void setSlow(Alerts slow) {
      this.slow = slow;
    }

    public Alerts getVerySlow() {
      return verySlow;
    }

    public void setVerySlow(Alerts verySlow) {
      this.verySlow = verySlow;
    }

    public Alerts getErrors() {
      return errors;
    }

    public void setErrors(Alerts errors) {
      this.errors = errors;
    }

    public Alerts getStalls() {
      return stalls;
    }

    public void setStalls(Alerts stalls) {
      this.stalls = stalls;
    }
  }
}
