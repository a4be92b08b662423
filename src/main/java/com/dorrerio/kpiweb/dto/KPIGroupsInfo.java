package com.dorrerio.kpiweb.dto;

import java.util.HashMap;

import com.dorrerio.commons.execDashboard.dto.Graph;

/**
 * A metric group of the KPI group/graph information file: its name, its subject (meta) info and
 * its graphs by id.
 */
public class KPIGroupsInfo {
  private String name;
  private String metaInfo;
  private HashMap<Integer, Graph> graphs;

  public String getName() {
    return name;
  }

  public String getMetaInfo() {
    return metaInfo;
  }

  public HashMap<Integer, Graph> getGraphs() {
    return graphs;
  }
}
