package ddrlogger.com.dorrerio.logger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Logs the queries of the drill-down reports and their output. The level is the length limit of
 * the message: longer messages are cut to it.
 */
public class DDRQueryLogger {
  private static final Logger logger = LogManager.getLogger(DDRQueryLogger.class);

  public static void log(int maxLength, String testRun, String className, String methodName, String msg) {
    String text = msg == null ? "" : (msg.length() > maxLength ? msg.substring(0, maxLength) : msg);
    logger.debug("TR{} {}.{}: {}", testRun, className, methodName, text);
  }
}
