package com.dorrerio.commons.tdigest.tdunning.math.stats;

import java.util.Arrays;

/**
 * The distribution of a graph's samples, from which its percentiles are read.
 */
public class TreeDigest {
  private final double[] sorted;

  public TreeDigest(double... samples) {
    this.sorted = samples.clone();
    Arrays.sort(this.sorted);
  }

  /**
   * The value below which the fraction q (0 to 1) of the samples lie, interpolated between the
   * two nearest samples; NaN without samples.
   */
  public double quantile(double q) {
    if (q < 0 || q > 1)
      throw new IllegalArgumentException("q must be between 0 and 1: " + q);
    if (sorted.length == 0)
      return Double.NaN;
    double pos = q * (sorted.length - 1);
    int lower = (int) Math.floor(pos);
    int upper = Math.min(lower + 1, sorted.length - 1);
    return sorted[lower] + (sorted[upper] - sorted[lower]) * (pos - lower);
  }
}
