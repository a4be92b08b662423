package pac1.Bean;

import org.apache.logging.log4j.LogManager;

/**
 * The server's trace: a line for a class and method (the two fields after them, e.g. a user and a
 * test run, go in front of the message where given).
 */
public class Log {

  public static void debugLog(String className, String methodName, String field1, String field2, String message) {
    LogManager.getLogger(className).debug(line(methodName, field1, field2, message));
  }

  /** A trace line written whatever the debug level is. */
  public static void debugLogAlways(String className, String methodName, String field1, String field2, String message) {
    LogManager.getLogger(className).info(line(methodName, field1, field2, message));
  }

  public static void reportDebugLog(String className, String methodName, String field1, String field2, String message) {
    LogManager.getLogger(className).debug(line(methodName, field1, field2, message));
  }

  public static void errorLog(String className, String methodName, String field1, String field2, String message) {
    LogManager.getLogger(className).error(line(methodName, field1, field2, message));
  }

  public static void stackTraceLog(String className, String methodName, String field1, String field2, String message, Throwable e) {
    LogManager.getLogger(className).error(line(methodName, field1, field2, message), e);
  }

  static String line(String methodName, String field1, String field2, String message) {
    StringBuilder line = new StringBuilder(String.valueOf(methodName)).append(": ");
    if (field1 != null && !field1.isEmpty()) {
      line.append('[').append(field1).append("] ");
    }
    if (field2 != null && !field2.isEmpty()) {
      line.append('[').append(field2).append("] ");
    }
    return line.append(message).toString();
  }
}
