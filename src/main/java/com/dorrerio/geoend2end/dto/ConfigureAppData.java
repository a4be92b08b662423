package com.dorrerio.geoend2end.dto;

import java.util.List;

/**
 * The application configuration view of the geo map (read from the store view's configuration
 * file): the table of applications with their tiers and front tier, and the tiers to choose from.
 */
public class ConfigureAppData extends StoreAppData {
  public TableData tableData = new TableData();
  public Values values = new Values();

  public TableData getTableData() {
    return tableData;
  }

  public Values getValues() {
    return values;
  }

  /** The applications of the table. */
  public static class TableData {
    private List<AppData> data;

    public List<AppData> getData() {
      return data;
    }

    public void setData(List<AppData> data) {
      this.data = data;
    }

    /** An application with its tiers (comma separated) and front tier. */
    public static class AppData {
      private String appName;
      private String tierList;
      private String frontTier;

      public AppData(String appName, String tierList, String frontTier) {
        this.appName = appName;
        this.tierList = tierList;
        this.frontTier = frontTier;
      }

      public String getAppName() {
        return appName;
      }

      public String getTierList() {
        return tierList;
      }

      public String getFrontTier() {
        return frontTier;
      }
    }
  }

  /** The tiers that can be chosen as tiers and as front tier of an application. */
  public static class Values {
    private List<Tier> tier;
    private List<Tier> front_end_tier;

    public List<Tier> getTier() {
      return tier;
    }

    public void setTier(List<Tier> tier) {
      this.tier = tier;
    }

    public List<Tier> getFront_end_tier() {
      return front_end_tier;
    }

    public void setFront_end_tier(List<Tier> front_end_tier) {
      this.front_end_tier = front_end_tier;
    }

    /** A choice of the drop-down: its label and value. */
    public static class Tier {
      private String label;
      private String value;

      public Tier(String label, String value) {
        this.label = label;
        this.value = value;
      }

      public String getLabel() {
        return label;
      }

      public String getValue() {
        return value;
      }
    }
  }
}
