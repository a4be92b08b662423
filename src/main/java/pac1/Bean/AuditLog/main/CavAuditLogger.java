package pac1.Bean.AuditLog.main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import pac1.Bean.Config;

/**
 * Writes the audit log: one line per user activity appended to .productLogs/.auditLogs/.auditLog
 * under the work directory, in the form that com.dorrerio.acl.utils.AuditLogProcessorV2 reads:
 * time|priority|user|product key|module|activity|description (URL-encoded)|response time (ms).
 */
public class CavAuditLogger {
  private static final String TIME_FORMAT = "MM-dd-yyyy HH:mm:ss SSS";

  public static void log(int priority, String userName, String productKey, String module, String description) {
    write(priority, userName, productKey, module, module, description, 0);
  }

  public static void log(int priority, String userName, String productKey, String module, String activity, String description) {
    write(priority, userName, productKey, module, activity, description, 0);
  }

  /** As log(), with the time taken since startTime (ms) as response time. */
  public static void logServerMessages(int priority, String userName, String productKey, String module, String activity, String description, long startTime) {
    write(priority, userName, productKey, module, activity, description, System.currentTimeMillis() - startTime);
  }

  private static synchronized void write(int priority, String userName, String productKey, String module, String activity, String description, long responseTime) {
    try {
      File dir = new File(Config.getWorkPath() + "/.productLogs/.auditLogs");
      if (!dir.isDirectory() && !dir.mkdirs()) {
        return;
      }
      String line = new SimpleDateFormat(TIME_FORMAT).format(new Date()) + "|" + priority + "|" + field(userName) + "|" + field(productKey) + "|"
          + field(module) + "|" + field(activity) + "|" + URLEncoder.encode(String.valueOf(description), "UTF-8") + "|" + responseTime + "\n";
      try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(dir, ".auditLog"), true), StandardCharsets.UTF_8)) {
        out.write(line);
      }
    } catch (Exception e) {
      System.err.println("CavAuditLogger: cannot write the audit log: " + e);
    }
  }

  private static String field(String value) {
    return String.valueOf(value).replace('|', ' ').replace('\n', ' ');
  }
}
