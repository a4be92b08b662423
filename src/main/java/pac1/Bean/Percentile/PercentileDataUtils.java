package pac1.Bean.Percentile;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Percentiles of a set of samples.
 */
public class PercentileDataUtils {
  private static final Logger logger = LogManager.getLogger(PercentileDataUtils.class);

  /**
   * The 0th to 100th percentiles (101 values, indexed by percent) of samples sorted ascending, by
   * the nearest-rank method; null when there are no samples.
   */
  public static double[] getPercentileData(int debugLevel, double[] sortedData) {
    if (sortedData == null || sortedData.length == 0) {
      logger.debug("No samples for percentiles");
      return null;
    }
    double[] percentiles = new double[101];
    int n = sortedData.length;
    for (int p = 0; p <= 100; p++) {
      int rank = (int) Math.ceil(p / 100.0 * n);
      percentiles[p] = sortedData[Math.max(rank - 1, 0)];
    }
    return percentiles;
  }
}
