package pac1.Bean;

import org.apache.logging.log4j.LogManager;

/** The trace of the drill-down (DDR) jobs, kept under the logger "DrillDown". */
public class DrillDownLogger {

  public static void logDebugLog(String className, String methodName, String field1, String field2, String message) {
    LogManager.getLogger("DrillDown." + className).debug(Log.line(methodName, field1, field2, message));
  }

  public static void logExceptionLog(String className, String methodName, String field1, String field2, String message, Exception e) {
    LogManager.getLogger("DrillDown." + className).error(Log.line(methodName, field1, field2, message), e);
  }
}
