package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.web.utils.DataUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;

/**
 * What a chart type of a dashboard panel draws. The percentile chart types are the ones that carry
 * percentile values (7, 36 to 44, 57, 59, 60, 81, 89 and 99); chart type 8 draws slab counts, as
 * the data filters Percentile (7) and SlabCount (8) do.
 */
public class WebDashboardChartUtils {

  private static final Set<Byte> PERCENTILE_CHART_TYPES = new HashSet<Byte>(Arrays.asList((byte) 7, (byte) 36, (byte) 37,
      (byte) 38, (byte) 39, (byte) 40, (byte) 41, (byte) 42, (byte) 43, (byte) 44, (byte) 57, (byte) 59, (byte) 60,
      (byte) 81, (byte) 89, (byte) 99));
  private static final byte SLAB_COUNT_CHART_TYPE = 8;

  public boolean isPercentileGraph(byte chartType) {
    return PERCENTILE_CHART_TYPES.contains(chartType);
  }

  public boolean isSlabCountGraph(byte chartType) {
    return chartType == SLAB_COUNT_CHART_TYPE;
  }

  private static final String[] STAT_TYPE_NAMES = { null, "Min", "Max", "Count", "SumCount", "SumSquare" };

  /**
   * The name of a graph shown with a statistics type other than the average (the types follow
   * DTypeConstant: 1 Min, 2 Max, 3 Count, 4 SumCount, 5 SumSquare), e.g. "Response Time (Max)".
   */
  public static String getGraphNameByGraphStatType(byte graphStatsType, String graphName) {
    if (graphStatsType <= 0 || graphStatsType >= STAT_TYPE_NAMES.length)
      return graphName;
    return graphName + " (" + STAT_TYPE_NAMES[graphStatsType] + ")";
  }

  /** The samples of a graph for the statistics type of its key (see DataUtils.getArrSamples). */
  public static double[] getArrSamples(TimeBasedDTO timeBasedDTO, GraphUniqueKeyDTO graphUniqueKeyDTO, int dataItemCount, GraphNames graphNames,
      PanelGraphDataDTO panelGraphDataDTO) {
    return DataUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, dataItemCount, graphNames, panelGraphDataDTO, graphUniqueKeyDTO.getGraphStatsType());
  }
}
