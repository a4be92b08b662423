package pac1.Bean.execDashboard;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Drill-down of a flow map tier into its servers and their instances, with the alert counts of
 * each.
 */
public class ExtendedTierInfoDrilldown extends ExtendedTierInfoJSONGenerator {
  private static final long serialVersionUID = 1L;

  public ExtendedTierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap) {
    super(extendedTierInfo, userName, flowMapName, isSaveFlowMap);
  }

  public ExtendedTierInfoDrilldown(ExtendedTierInfo extendedTierInfo, String userName, String flowMapName, boolean isSaveFlowMap, boolean isMappingShared, boolean isNonNDInfo) {
    super(extendedTierInfo, userName, flowMapName, isSaveFlowMap, isMappingShared);
    setNonNDInfo(isNonNDInfo);
  }

  public ExtendedTierInfoDrilldown(String flowMapName) {
    super(flowMapName);
  }

  /** A tier with its servers. */
  public static class TierMetaInfo {
    private String name;
    private String dcName;
    private String icon;
    private ArrayList<ServerMetaInfo> servers = new ArrayList<ServerMetaInfo>();

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getDcName() {
      return dcName;
    }

    public void setDcName(String dcName) {
      this.dcName = dcName;
    }

    public String getIcon() {
      return icon;
    }

    public void setIcon(String icon) {
      this.icon = icon;
    }

    public ArrayList<ServerMetaInfo> getServers() {
      return servers;
    }

    /** Orders the servers, and the instances of each, by name. */
    public void sort() {
      servers.sort(Comparator.comparing(ServerMetaInfo::getName, Comparator.nullsFirst(Comparator.naturalOrder())));
      for (ServerMetaInfo server : servers)
        server.getInstances().sort(Comparator.comparing(ServerMetaInfo.InstanceMetaInfo::getName, Comparator.nullsFirst(Comparator.naturalOrder())));
    }

    /** Alert counts of a server or instance with their percentages. */
    public static class AlertMetaInfo {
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

    /** A server of the tier with its instances. */
    public static class ServerMetaInfo {
      private String name;
      private String icon;
      private AlertMetaInfo alerts = new AlertMetaInfo();
      private ArrayList<InstanceMetaInfo> instances = new ArrayList<InstanceMetaInfo>();

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }

      public String getIcon() {
        return icon;
      }

      public void setIcon(String icon) {
        this.icon = icon;
      }

      public AlertMetaInfo getAlerts() {
        return alerts;
      }

      public ArrayList<InstanceMetaInfo> getInstances() {
        return instances;
      }

      /** An instance of the server. */
      public static class InstanceMetaInfo {
        private String name;
        private String icon;
        private AlertMetaInfo alerts = new AlertMetaInfo();

        public String getName() {
          return name;
        }

        public void setName(String name) {
          this.name = name;
        }

        public String getIcon() {
          return icon;
        }

        public void setIcon(String icon) {
          this.icon = icon;
        }

        public AlertMetaInfo getAlerts() {
          return alerts;
        }
      }
    }
  }
}
