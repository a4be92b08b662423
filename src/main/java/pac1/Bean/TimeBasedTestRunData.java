package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;

import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.dashboard.data.MetaDataOutput;
import pac1.Bean.dashboard.data.db.DBDataContainer;

/**
 * The samples of a test run's graphs over one time window: the sample times (ms, arrTimeStamp, the
 * first getDataItemCount() of them used) and per graph key its samples (TimeBasedDTO), with the
 * derived graphs' samples and the percentile data of the window.
 */
public class TimeBasedTestRunData {
  public long[] arrTimeStamp = new long[0];

  private final TestRunData testRunDataObj;
  private final TestRunDataType testRunDataTypeObj;
  private final GraphNames graphNamesObj;
  private final LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO> graphsData = new LinkedHashMap<GraphUniqueKeyDTO, TimeBasedDTO>();
  private final DerivedDataProcessor derivedDataProcessor = new DerivedDataProcessor();
  private final DBGraphsDataProcessor dbGraphsDataProcessor = new DBGraphsDataProcessor();
  private HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = new HashMap<PercentileDataKey, PercentileInfo>();
  private int dataItemCount;
  private boolean movingGraph;

  public TimeBasedTestRunData(TestRunData testRunDataObj, TestRunDataType testRunDataTypeObj, GraphNames graphNamesObj) {
    this.testRunDataObj = testRunDataObj;
    this.testRunDataTypeObj = testRunDataTypeObj;
    this.graphNamesObj = graphNamesObj;
    this.movingGraph = testRunDataTypeObj != null && testRunDataTypeObj.getType() == 1;
  }

  public TestRunData getTestRunDataObj() {
    return testRunDataObj;
  }

  public TestRunDataType getTestRunDataTypeObj() {
    return testRunDataTypeObj;
  }

  public GraphNames getGraphNamesObj() {
    return graphNamesObj;
  }

  public synchronized int getDataItemCount() {
    return dataItemCount;
  }

  public long[] getTimeStampArray() {
    return arrTimeStamp;
  }

  /** The time (ms) of the first sample; 0 when there is none. */
  public long getAbsStartTimeStamp() {
    return dataItemCount == 0 ? 0 : arrTimeStamp[0];
  }

  /** The time (ms) of the last sample; 0 when there is none. */
  public long getAbsTimeStamp() {
    return dataItemCount == 0 ? 0 : arrTimeStamp[dataItemCount - 1];
  }

  /** The number of graphs that have samples here. */
  public synchronized int getActiveGraphNum() {
    return graphsData.size();
  }

  /** The most samples a graph can have in the window (the number of sample times). */
  public int getMaxSampleInGraph() {
    return dataItemCount;
  }

  public boolean isMovingGraph() {
    return movingGraph;
  }

  public int getTestRun_Partition_Type() {
    return graphNamesObj == null ? 0 : TestRunDataType.getTestRunPartitionType(graphNamesObj.getTestRun());
  }

  public synchronized boolean isGraphExistInMemory(GraphUniqueKeyDTO key) {
    return graphsData.containsKey(key);
  }

  /** The samples of the graph; null when it has none here. */
  public synchronized TimeBasedDTO getTimeBasedDTO(GraphUniqueKeyDTO key) {
    return graphsData.get(key);
  }

  public GraphStats getGraphStatByGraphUniqueKeyDTO(GraphUniqueKeyDTO key) {
    return getGraphStatByGraphUniqueKeyDTO(key, new GraphStats());
  }

  /** The statistics of the graph's samples, filled into graphStats (left as is when the graph has none). */
  public GraphStats getGraphStatByGraphUniqueKeyDTO(GraphUniqueKeyDTO key, GraphStats graphStats) {
    TimeBasedDTO dto = getTimeBasedDTO(key);
    return dto == null ? graphStats : fill(dto.getArrGraphSamplesData(), graphStats);
  }

  public GraphStats getGraphStatsForDerivedGraphNumber(int derivedGraphNumber) {
    return getGraphStatsForDerivedGraphNumber(derivedGraphNumber, new GraphStats());
  }

  /** The statistics of the derived graph's samples, filled into graphStats (left as is when it has none). */
  public GraphStats getGraphStatsForDerivedGraphNumber(int derivedGraphNumber, GraphStats graphStats) {
    DerivedGraphInfo info = derivedDataProcessor.getDerivedGraphInfoByDerivedGraphNumber(derivedGraphNumber);
    return info == null || info.getArrDerivedSampleData() == null ? graphStats : fill(info.getArrDerivedSampleData(), graphStats);
  }

  private GraphStats fill(double[] samples, GraphStats stats) {
    int count = Math.min(dataItemCount, samples.length);
    long n = 0;
    double sum = 0;
    double sumSqr = 0;
    double last = Double.NaN;
    for (int i = 0; i < count; i++) {
      if (!TimeBasedDataUtils.isEmptyORNaNSample(samples[i])) {
        n++;
        sum += samples[i];
        sumSqr += samples[i] * samples[i];
        last = samples[i];
      }
    }
    double avg = n == 0 ? 0 : sum / n;
    stats.setCount(n);
    stats.setSum(sum);
    stats.setAvgData(avg);
    stats.setMinData(n == 0 ? 0 : TimeBasedDataUtils.getMinValueFromArray(samples, count));
    stats.setMaxData(n == 0 ? 0 : TimeBasedDataUtils.getMaxValueFromArray(samples, count));
    stats.setLastSample(n == 0 ? 0 : last);
    stats.setStdDev(n == 0 ? 0 : Math.sqrt(Math.max(0, sumSqr / n - avg * avg)));
    return stats;
  }

  /**
   * Takes the samples of a time-series store answer: the times of its buckets that hold a sample of any series,
   * and per series (group, metric, subject; "NA" for none) its average, count, minimum, maximum and sum of
   * squares at those times (NaN, count -1 where the series has none). The graphs held before are dropped.
   */
  public synchronized void addStoreData(ResponseGraphData graphData) {
    ArrayList<Integer> buckets = new ArrayList<Integer>();
    for (int b = 0; b < graphData.getTsDetail().getCount(); b++)
      for (ResponseMetricData metric : graphData.getData())
        if (metric.getCount()[b] > 0) {
          buckets.add(b);
          break;
        }
    arrTimeStamp = new long[buckets.size()];
    for (int i = 0; i < arrTimeStamp.length; i++)
      arrTimeStamp[i] = graphData.getTsDetail().getSt() + buckets.get(i) * graphData.getTsDetail().getFrequency() * 1000L;
    dataItemCount = arrTimeStamp.length;
    graphsData.clear();
    dbGraphsDataProcessor.updatedAtItemCount = -1;
    for (ResponseMetricData metric : graphData.getData()) {
      double[] avg = new double[dataItemCount], min = new double[dataItemCount], max = new double[dataItemCount], sumSqr = new double[dataItemCount];
      long[] count = new long[dataItemCount];
      for (int i = 0; i < dataItemCount; i++) {
        int b = buckets.get(i);
        boolean empty = metric.getCount()[b] == 0;
        avg[i] = empty ? Double.NaN : metric.getAvg()[b];
        min[i] = empty ? Double.NaN : metric.getMin()[b];
        max[i] = empty ? Double.NaN : metric.getMax()[b];
        sumSqr[i] = empty ? Double.NaN : metric.getSumSquare()[b];
        count[i] = empty ? -1 : (long) metric.getCount()[b];
      }
      TimeBasedDTO dto = new TimeBasedDTO();
      dto.setArrGraphSamplesData(avg);
      dto.setArrMinData(min);
      dto.setArrMaxData(max);
      dto.setArrSumSqrData(sumSqr);
      dto.setArrCountData(count);
      String vector = metric.getSubject().getTags().isEmpty() ? "NA" : metric.getSubject().getTags().get(0).getsName();
      graphsData.put(new GraphUniqueKeyDTO(metric.getMeasure().getMgId(), metric.getMeasure().getMetricId(), vector, graphNamesObj), dto);
    }
  }

  public HashMap<PercentileDataKey, PercentileInfo> getPercentileDataMap() {
    return percentileDataMap;
  }

  public void setPercentileDataMap(HashMap<PercentileDataKey, PercentileInfo> percentileDataMap) {
    this.percentileDataMap = percentileDataMap;
  }

  public DerivedDataProcessor getDerivedDataProcessor() {
    return derivedDataProcessor;
  }

  public DBGraphsDataProcessor getDbGraphsDataProcessor() {
    return dbGraphsDataProcessor;
  }

  /** The derived graphs (graphs computed from others) of the window, by derived graph number. */
  public static class DerivedDataProcessor {
    private final LinkedHashMap<Integer, DerivedGraphInfo> derivedGraphs = new LinkedHashMap<Integer, DerivedGraphInfo>();

    public synchronized DerivedGraphInfo getDerivedGraphInfoByDerivedGraphNumber(int derivedGraphNumber) {
      return derivedGraphs.get(derivedGraphNumber);
    }

    public synchronized ArrayList<DerivedGraphInfo> getArrDerivedGraphInfo() {
      return new ArrayList<DerivedGraphInfo>(derivedGraphs.values());
    }

    public synchronized ArrayList<Integer> getDerivedGraphNumbers() {
      return new ArrayList<Integer>(derivedGraphs.keySet());
    }
  }

  /** The statistics of the window's database graphs (graphs whose data source is 1), by graph key. */
  public static class DBGraphsDataProcessor {
    private final HashMap<GraphUniqueKeyDTO, DBDataContainer> hmDBGraphsData = new HashMap<GraphUniqueKeyDTO, DBDataContainer>();
    private volatile int updatedAtItemCount = -1;

    public synchronized HashMap<GraphUniqueKeyDTO, DBDataContainer> getHmDBGraphsData() {
      return hmDBGraphsData;
    }

    /** True when samples came since the statistics were last computed. */
    public synchronized boolean checkToUpdateDBGraphs() {
      return updatedAtItemCount < 0 || hmDBGraphsData.isEmpty();
    }

    /** Computes the statistics of the database graphs of the data (the metadata names the test run's DB graphs). */
    public synchronized void updateDBGraphsData(TimeBasedTestRunData data, String testRun, MetaDataOutput[] metaData) {
      hmDBGraphsData.clear();
      synchronized (data) {
        for (Map.Entry<GraphUniqueKeyDTO, TimeBasedDTO> graph : data.graphsData.entrySet()) {
          if (graph.getKey().getDataSourceType() != 1) {
            continue;
          }
          GraphStats stats = data.fill(graph.getValue().getArrGraphSamplesData(), new GraphStats());
          DBDataContainer container = new DBDataContainer();
          container.setAvg(stats.getAvgData());
          container.setMin(stats.getMinData());
          container.setMax(stats.getMaxData());
          container.setLast(stats.getLastSample());
          container.setCount(stats.getCount());
          hmDBGraphsData.put(graph.getKey(), container);
        }
        updatedAtItemCount = data.dataItemCount;
      }
    }
  }
}
