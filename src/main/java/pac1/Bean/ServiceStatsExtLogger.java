package pac1.Bean;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;

/**
 * Writes a trace line of the service-stats extension for a class and method. The level is a number on the scale
 * 10000 debug, 20000 info, 30000 warning, 40000 error; an exception, when given, is logged with the line.
 */
public class ServiceStatsExtLogger {

  public static void log(int level, String className, String methodName, String message) {
    log(level, className, methodName, message, null);
  }

  public static void log(int level, String className, String methodName, String message, Throwable error) {
    Level logLevel = level >= 40000 ? Level.ERROR : level >= 30000 ? Level.WARN : level >= 20000 ? Level.INFO : Level.DEBUG;
    LogManager.getLogger(className).log(logLevel, methodName + ": " + message, error);
  }
}
