package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;

import java.util.LinkedHashMap;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Builds a correlated (multi-series) chart: the range min..max of the baseline graph is cut into
 * totalBucket equal buckets, each sample time falls into the bucket of the baseline's value at
 * that time, and every other graph gets per bucket the sum and count of its samples at those
 * times (their average is the point drawn).
 */
public class MultiSeriesChartGenerator {

  private final float min;
  private final float max;
  private final int totalBucket;
  private final int baseLine;
  private final TimeBasedTestRunData timeBasedTestRunData;
  private final GraphNames graphNames;
  private final LinkedHashMap<Integer, GraphSampleData[]> graphSampleBucketData = new LinkedHashMap<Integer, GraphSampleData[]>();

  public MultiSeriesChartGenerator(float min, float max, int totalBucket, int baseLine, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames) {
    this.min = min;
    this.max = max;
    this.totalBucket = totalBucket;
    this.baseLine = baseLine;
    this.timeBasedTestRunData = timeBasedTestRunData;
    this.graphNames = graphNames;
  }

  /** The lower bound of each bucket. */
  public float[] creatingBucketArray() {
    float[] buckets = new float[totalBucket];
    float width = totalBucket > 0 ? (max - min) / totalBucket : 0;
    for (int i = 0; i < totalBucket; i++)
      buckets[i] = min + i * width;
    return buckets;
  }

  public void processAndGenerateMultiSeriesChartData(PanelJsonInfo panelJsonInfo) {
    graphSampleBucketData.clear();
    PanelGraphJsonInfo[] graphs = panelJsonInfo.getPanelGraphArr();
    if (graphs == null || baseLine < 0 || baseLine >= graphs.length || totalBucket <= 0)
      return;
    double[] base = samples(graphs[baseLine]);
    if (base == null)
      return;
    float width = (max - min) / totalBucket;
    for (int k = 0; k < graphs.length; k++) {
      if (k == baseLine)
        continue;
      double[] data = samples(graphs[k]);
      GraphSampleData[] buckets = new GraphSampleData[totalBucket];
      if (data != null) {
        for (int t = 0; t < base.length && t < data.length; t++) {
          if (Double.isNaN(base[t]) || Double.isNaN(data[t]) || base[t] < min || base[t] > max)
            continue;
          int b = width > 0 ? Math.min(totalBucket - 1, (int) ((base[t] - min) / width)) : 0;
          if (buckets[b] == null)
            buckets[b] = new GraphSampleData();
          buckets[b].graphSampleData += data[t];
          buckets[b].counts++;
        }
      }
      graphSampleBucketData.put(k, buckets);
    }
  }

  /** The average of graph k in each bucket (0 where it has no sample, all 0 for the baseline). */
  public double[] fillPanelJsonInfo(int k) {
    double[] data = new double[totalBucket];
    GraphSampleData[] buckets = graphSampleBucketData.get(k);
    if (buckets == null)
      return k == baseLine ? data : null;
    for (int j = 0; j < totalBucket; j++)
      data[j] = buckets[j] == null ? 0 : buckets[j].graphSampleData / buckets[j].counts;
    return data;
  }

  private double[] samples(PanelGraphJsonInfo graph) {
    GraphUniqueKeyDTO key = new GraphUniqueKeyDTO(graph.getGroupId(), (short) graph.getGraphId(), graph.getVecName(), graph.getGraphStatsType(), graphNames);
    TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(key);
    return timeBasedDTO == null ? null : timeBasedDTO.getArrGraphSamplesData();
  }

  /** The sum and count of a graph's samples in one bucket. */
  public static class GraphSampleData {
    private double graphSampleData;
    private int counts;

    public double getGraphSampleData() {
      return graphSampleData;
    }

    public int getCounts() {
      return counts;
    }
  }
}
