package pac1.Bean;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Writes a trace line for a class and method. The level is a number: 10000 and above is debug,
 * 1000 and above is info, and lower values are warnings.
 */
public class CavLogger {

  public static void log(int level, String className, String methodName, String message) {
    Level logLevel = level >= 10000 ? Level.DEBUG : level >= 1000 ? Level.INFO : Level.WARN;
    LogManager.getLogger(className).log(logLevel, "{}: {}", methodName, message);
  }
}
