package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The errors of the transactions of a test run by transaction and error code. They are read from
 * the test run's transaction error log logs/TR&lt;tr&gt;/trans_error.csv under the work directory, one
 * failed transaction a line: epoch ms,transaction,error code,error name. The counts go into
 * hashMapFailedTransactions by transaction name, and for all transactions together under "ALL".
 */
public class TransErrorBreakdown {

  private static final Logger logger = LogManager.getLogger(TransErrorBreakdown.class);

  public HashMap<String, ArrayList<TransactionErrorInfo>> hashMapFailedTransactions = new HashMap<String, ArrayList<TransactionErrorInfo>>();

  /**
   * Counts the errors from startTime to endTime (epoch ms; all of the test run when isTimeRange is
   * false). False when the test run has no error log or it cannot be read.
   */
  public boolean getTransErrorsDataThroughShell(String testRun, boolean isTimeRange, String startTime, String endTime) {
    hashMapFailedTransactions.clear();
    if (!testRun.matches("\\d+"))
      return false;
    File file = new File(Config.getWorkPath() + "/logs/TR" + testRun + "/trans_error.csv");
    if (!file.isFile())
      return false;
    long st = isTimeRange ? Long.parseLong(startTime.trim()) : Long.MIN_VALUE;
    long et = isTimeRange ? Long.parseLong(endTime.trim()) : Long.MAX_VALUE;
    HashMap<String, LinkedHashMap<String, TransactionErrorInfo>> counts = new HashMap<String, LinkedHashMap<String, TransactionErrorInfo>>();
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      String line;
      while ((line = reader.readLine()) != null) {
        String[] fields = line.split(",", 4);
        if (fields.length < 4 || !fields[0].trim().matches("\\d+"))
          continue;
        long time = Long.parseLong(fields[0].trim());
        if (time < st || time > et)
          continue;
        count(counts, fields[1].trim(), fields[2].trim(), fields[3].trim());
        count(counts, "ALL", fields[2].trim(), fields[3].trim());
      }
    } catch (Exception e) {
      logger.error("Could not read {}", file, e);
      return false;
    }
    for (String transaction : counts.keySet())
      hashMapFailedTransactions.put(transaction, new ArrayList<TransactionErrorInfo>(counts.get(transaction).values()));
    return true;
  }

  private void count(HashMap<String, LinkedHashMap<String, TransactionErrorInfo>> counts, String transaction, String code, String name) {
    LinkedHashMap<String, TransactionErrorInfo> byCode = counts.get(transaction);
    if (byCode == null) {
      byCode = new LinkedHashMap<String, TransactionErrorInfo>();
      counts.put(transaction, byCode);
    }
    TransactionErrorInfo info = byCode.get(code);
    if (info == null) {
      info = new TransactionErrorInfo(code, name);
      byCode.put(code, info);
    }
    info.count++;
  }

  /** How often one error (code and name) occurred. */
  public static class TransactionErrorInfo {
    private final String errorCode;
    private final String errorName;
    private long count;

    public TransactionErrorInfo(String errorCode, String errorName) {
      this.errorCode = errorCode;
      this.errorName = errorName;
    }

    public String getErrorCode() {
      return errorCode;
    }

    public String getErrorName() {
      return errorName;
    }

    public String getErrorCount() {
      return String.valueOf(count);
    }
  }
}
