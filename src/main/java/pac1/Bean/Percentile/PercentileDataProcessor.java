package pac1.Bean.Percentile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.TestRunData;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Computes, when made, the percentiles (1st to 100th, nearest rank) of the samples of the graphs
 * that the given requests name, from the test run's time-based data, and puts them into each
 * request's percentile map by PercentileDataKey. A derived expression, or a graph without
 * samples, is reported in the request's errMsg.
 */
public class PercentileDataProcessor {

  private static final String SOURCE = "CONTROLLER";

  public PercentileDataProcessor(PercentileDataDTO[] requests, TestRunData onlineTestRunData, TimeBasedTestRunData timeBasedTestRunData) {
    this(requests, onlineTestRunData, timeBasedTestRunData, false);
  }

  public PercentileDataProcessor(PercentileDataDTO[] requests, TestRunData onlineTestRunData, TimeBasedTestRunData timeBasedTestRunData, boolean multiDc) {
    long now = System.currentTimeMillis();
    for (PercentileDataDTO request : requests) {
      if (request == null)
        continue;
      HashMap<PercentileDataKey, PercentileInfo> result = new HashMap<PercentileDataKey, PercentileInfo>();
      StringBuffer errors = new StringBuffer();
      ArrayList<PanelDataInfo> panels = request.getPanelDataInfoList();
      if (panels != null) {
        for (PanelDataInfo panel : panels) {
          if (panel.getGraphUniqueKeyList() != null) {
            for (GraphUniqueKeyDTO key : panel.getGraphUniqueKeyList()) {
              TimeBasedDTO data = timeBasedTestRunData == null ? null : timeBasedTestRunData.getTimeBasedDTO(key);
              double[] samples = data == null ? null : data.getArrGraphSamplesData();
              if (samples == null || Arrays.stream(samples).allMatch(Double::isNaN)) {
                errors.append("No samples for ").append(key).append(". ");
                continue;
              }
              result.put(new PercentileDataKey(request.getGraphType(), panel.getDataKey(), key, null, false, SOURCE),
                  new PercentileInfo(percentiles(samples), now));
            }
          }
          if (panel.getDerivedExpList() != null)
            for (String expression : panel.getDerivedExpList())
              errors.append("Percentiles of derived graph ").append(expression).append(" are not available. ");
        }
      }
      request.setPercentileDataMap(result);
      if (errors.length() > 0)
        request.setErrMsg(errors);
    }
  }

  private static double[] percentiles(double[] samples) {
    double[] sorted = Arrays.stream(samples).filter(v -> !Double.isNaN(v)).sorted().toArray();
    double[] percentile = new double[100];
    if (sorted.length == 0)
      return percentile;
    for (int p = 1; p <= 100; p++) {
      int rank = (int) Math.ceil(p / 100.0 * sorted.length);
      percentile[p - 1] = sorted[Math.max(0, rank - 1)];
    }
    return percentile;
  }
}
