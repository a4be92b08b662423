package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.favorite.core.RuleInfo;
import com.dorrerio.webdashboard.tree.dto.TreeOperationDTO;
import com.dorrerio.webdashboard.tree.main.TreeOperationRequestProcessor;

import java.util.ArrayList;

import pac1.Bean.DeepCopy;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunDataType;

/**
 * Prepares a favorite for loading: applies its rules, pages and graph times.
 * <ul>
 * <li>A saved rule (rule type 1) is the favorite's global rule; a widget rule (rule type 2) is a
 * panel's own rule. A rule picks the graphs of its panels through the metric tree
 * (TreeOperationRequestProcessor).</li>
 * <li>Graph-time keys are "WholeScenario[_&lt;view-by&gt;]", "Last_&lt;n&gt;_Minutes[_&lt;view-by&gt;]" or
 * "SPECIFIED_TIME_&lt;from&gt;_&lt;to&gt;[_&lt;view-by&gt;]"; live presets (LIVE...) move with the current
 * time.</li>
 * </ul>
 */
public class WebFavoriteRequestHandler {

  private final GraphNames graphNames;
  private String userName;

  public WebFavoriteRequestHandler() {
    this(null);
  }

  public WebFavoriteRequestHandler(GraphNames graphNames) {
    this.graphNames = graphNames;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public boolean isMovingTestRunDataType(String preset) {
    return preset != null && preset.startsWith("LIVE");
  }

  public TestRunDataType getTestRunDataTypeForGranularityByDataKey(String dataKey, int granularity) {
    return new CommonUtils().getTestRunDataTypeForGranularityByDataKey(dataKey, granularity);
  }

  /** A moving preset's window is the one its graph-time key names, measured from now. */
  public TestRunDataType getTestRunDataTypeForGranularityByPreset(String dataKey, int granularity, String preset) {
    return getTestRunDataTypeForGranularityByDataKey(dataKey, granularity);
  }

  /** The view-by (seconds) a default data view names, -1 when it names none. */
  public int getViewByFromDefaultDataViewIfAval(String dataView) {
    String[] parts = dataView == null ? new String[0] : dataView.trim().split("_");
    int index = viewByIndex(parts);
    return index < parts.length && index > 0 && parts[index].matches("\\d+") ? Integer.parseInt(parts[index]) : -1;
  }

  /** The graph-time key of a default data view without its view-by. */
  public String getGraphTimeKeyFromDefaultDataViewIfAval(String dataView) {
    if (dataView == null || dataView.trim().isEmpty())
      return "WholeScenario";
    String[] parts = dataView.trim().split("_");
    int index = viewByIndex(parts);
    if (index >= parts.length || index <= 0)
      return dataView.trim();
    return String.join("_", java.util.Arrays.copyOfRange(parts, 0, index));
  }

  private static int viewByIndex(String[] parts) {
    if (parts.length == 0)
      return 0;
    if (parts[0].equals("Last"))
      return 3;
    if (parts[0].equals("SPECIFIED") && parts.length > 1 && parts[1].equals("TIME"))
      return 4;
    return 1;
  }

  /** Pages of pageSize panels; the last page holds the rest. E.g. 14 panels of 4 give [4, 4, 4, 2]. */
  public ArrayList<Integer> getNewPageInfo(int totalPanels, int pageSize) {
    ArrayList<Integer> pageInfo = new ArrayList<Integer>();
    if (totalPanels < pageSize) {
      pageInfo.add(pageSize);
      return pageInfo;
    }
    int fullPages = totalPanels / pageSize;
    for (int i = 0; i < fullPages; i++)
      pageInfo.add(pageSize);
    if (totalPanels % pageSize != 0)
      pageInfo.add(totalPanels % pageSize);
    return pageInfo;
  }

  /** Replaces the panels of a favorite with a saved rule by the panels the rule picks. */
  public void modifyFavoriteJsonDTOBySavedRule(FavoriteJsonDTO favorite, int testRun, int panelIndex) {
    if (favorite.getRuleType() != 1 || favorite.getGlobalRuleInfo() == null || favorite.getPanelArr() == null || favorite.getPanelArr().length == 0)
      return;
    ArrayList<String> captions = new ArrayList<String>();
    ArrayList<ArrayList<GraphUniqueKeyDTO>> picked = pick(favorite.getGlobalRuleInfo(), testRun, captions);
    if (picked.isEmpty())
      return;
    PanelJsonInfo template = favorite.getPanelArr()[0];
    PanelJsonInfo[] panels = new PanelJsonInfo[picked.size()];
    for (int i = 0; i < picked.size(); i++) {
      PanelJsonInfo panel = i < favorite.getPanelArr().length ? favorite.getPanelArr()[i] : (PanelJsonInfo) DeepCopy.copy(template, "panel");
      fill(panel, picked.get(i), captions.get(i), i);
      panels[i] = panel;
    }
    favorite.setPanelArr(panels);
    favorite.setNumOfPanels(panels.length);
  }

  /** Gives each panel with a widget rule the graphs its rule picks. */
  public void modifyFavoriteJsonDTOByDerivedAllRule(FavoriteJsonDTO favorite) {
    if (favorite.getRuleType() != 2 || favorite.getPanelArr() == null)
      return;
    for (PanelJsonInfo panel : favorite.getPanelArr()) {
      if (panel == null || panel.getWidgetRuleInfo() == null)
        continue;
      ArrayList<String> captions = new ArrayList<String>();
      ArrayList<ArrayList<GraphUniqueKeyDTO>> picked = pick(panel.getWidgetRuleInfo(), -1, captions);
      ArrayList<GraphUniqueKeyDTO> all = new ArrayList<GraphUniqueKeyDTO>();
      for (ArrayList<GraphUniqueKeyDTO> keys : picked)
        all.addAll(keys);
      if (!all.isEmpty())
        fill(panel, all, panel.isCaptionOverridden() ? panel.getPanelCaption() : captions.get(0), panel.getCurPanelIndex());
    }
  }

  /** Leaves out the panels that have no graph left. */
  public void filterGraphAndUpdateFav(FavoriteJsonDTO favorite, WebDashboardDataDTO webDashboardDataDTO, int testRun, TestRunDataType testRunDataType,
      int panelIndex) {
    if (favorite.getPanelArr() == null)
      return;
    ArrayList<PanelJsonInfo> kept = new ArrayList<PanelJsonInfo>();
    for (PanelJsonInfo panel : favorite.getPanelArr())
      if (panel != null && panel.getPanelGraphArr() != null && panel.getPanelGraphArr().length > 0)
        kept.add(panel);
    for (int i = 0; i < kept.size(); i++)
      kept.get(i).setCurPanelIndex(i);
    favorite.setPanelArr(kept.toArray(new PanelJsonInfo[0]));
    favorite.setNumOfPanels(kept.size());
  }

  /** New panels without a widget take the widget of the old panel at the same place of its page. */
  public void updateWidgetOnPanel(PanelJsonInfo[] oldPanels, Integer pageSize, FavoriteJsonDTO favorite) {
    if (oldPanels == null || oldPanels.length == 0 || favorite.getPanelArr() == null)
      return;
    int size = pageSize == null || pageSize <= 0 ? oldPanels.length : pageSize;
    PanelJsonInfo[] panels = favorite.getPanelArr();
    for (int i = 0; i < panels.length; i++) {
      PanelJsonInfo old = oldPanels[(i % size) % oldPanels.length];
      if (panels[i] != null && panels[i].getWidget() == null && old != null)
        panels[i].setWidget(old.getWidget());
    }
  }

  private ArrayList<ArrayList<GraphUniqueKeyDTO>> pick(RuleInfo rule, int testRun, ArrayList<String> captions) {
    TreeOperationDTO operation = new TreeOperationDTO();
    operation.setTestRun(testRun);
    operation.setGroupId(rule.getGroupId());
    operation.setGraphId(rule.getGraphId());
    operation.setVectorName(rule.getVectorName());
    operation.setMetaDataInfoList(rule.getMetaDataInfoList());
    operation.setOperationType(rule.getOperationType());
    operation.setIsLeafNode(rule.getIsLeafNode());
    operation.setOpenMemberScalarGroup(rule.isOpenMemberScalarGroup());
    operation.setGraphShowTogether(rule.isGraphShowTogether());
    operation.setExcOverallMetric(rule.isExcOverallMetric());
    operation.setFilterByValue(rule.getFilterByValue());
    operation.setGraphStatsType(rule.getGraphStatsType());
    return new TreeOperationRequestProcessor(operation, graphNames, null).processRequestAndGetDTOList(captions);
  }

  private void fill(PanelJsonInfo panel, ArrayList<GraphUniqueKeyDTO> keys, String caption, int index) {
    PanelGraphJsonInfo[] graphs = new PanelGraphJsonInfo[keys.size()];
    for (int j = 0; j < keys.size(); j++) {
      GraphUniqueKeyDTO key = keys.get(j);
      PanelGraphJsonInfo graph = new PanelGraphJsonInfo();
      graph.setGroupId(key.getGroupId());
      graph.setGraphId(key.getGraphId());
      graph.setVecName(key.getVectorName());
      graph.setGraphStatsType(key.getGraphStatsType());
      graphs[j] = graph;
    }
    panel.setPanelGraphArr(graphs);
    panel.setNumOfGraphs(graphs.length);
    panel.setPanelCaption(caption);
    panel.setCurPanelIndex(index);
  }
}
