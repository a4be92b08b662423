package pac1.Bean.GraphName;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number formatting of graph values. */
public class GraphNameUtils {

  /** The value rounded half up to the given decimals; NaN and infinite values are returned as is. */
  public static double getFormattedDoubleValue(double value, int decimals) {
    if (Double.isNaN(value) || Double.isInfinite(value))
      return value;
    return new BigDecimal(value).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).doubleValue();
  }

  /** A time in milliseconds in the given unit: "Seconds", "Minutes", else milliseconds unchanged. */
  public static double getSecval(double valueInMs, String unit) {
    if (unit == null)
      return valueInMs;
    if (unit.equalsIgnoreCase("Seconds") || unit.equalsIgnoreCase("sec"))
      return valueInMs / 1000;
    if (unit.equalsIgnoreCase("Minutes") || unit.equalsIgnoreCase("min"))
      return valueInMs / 60000;
    return valueInMs;
  }
}
