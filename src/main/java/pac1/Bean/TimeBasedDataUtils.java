package pac1.Bean;

import pac1.Bean.GraphName.GraphNames;

/** Helpers on the samples of the graphs: an empty sample is NaN (a count: below 0). */
public class TimeBasedDataUtils {

  public static boolean isEmptyORNaNSample(double sample) {
    return Double.isNaN(sample) || Double.isInfinite(sample);
  }

  public static boolean isEmptyORNaNSample(long sample) {
    return sample < 0;
  }

  /** The largest of the first count samples that are not empty; NaN when all are empty. */
  public static double getMaxValueFromArray(double[] samples, int count) {
    double max = Double.NaN;
    for (int i = 0; samples != null && i < Math.min(count, samples.length); i++) {
      if (!isEmptyORNaNSample(samples[i]) && (Double.isNaN(max) || samples[i] > max)) {
        max = samples[i];
      }
    }
    return max;
  }

  /** The smallest of the first count samples that are not empty; NaN when all are empty. */
  public static double getMinValueFromArray(double[] samples, int count) {
    double min = Double.NaN;
    for (int i = 0; samples != null && i < Math.min(count, samples.length); i++) {
      if (!isEmptyORNaNSample(samples[i]) && (Double.isNaN(min) || samples[i] < min)) {
        min = samples[i];
      }
    }
    return min;
  }

  /** The sum of the first count samples that are not empty. */
  public static double getSumOfDoubleArrayElements(double[] samples, int count) {
    double sum = 0;
    for (int i = 0; samples != null && i < Math.min(count, samples.length); i++) {
      if (!isEmptyORNaNSample(samples[i])) {
        sum += samples[i];
      }
    }
    return sum;
  }

  /** Sets on the key the index of its data (the given one, else the graph names' one) with its graph's formula and data type. */
  public static void setGraphDataFormulaAndDataTypeIndex(GraphNames graphNames, GraphUniqueKeyDTO key, int graphDataIndex) {
    key.setGraphDataIndex(graphDataIndex >= 0 ? graphDataIndex : graphNames.getGraphDataIndexByGraphUniqueKeyDTO(key),
        graphNames.getGraphFormula(key.getGroupId(), key.getGraphId()), graphNames.getDataTypeNum(key.getGroupId(), key.getGraphId()));
  }
}
