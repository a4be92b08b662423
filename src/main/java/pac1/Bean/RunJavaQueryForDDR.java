package pac1.Bean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import TransactionTracingEX.jdbc.DBConnectionManager;

/**
 * Runs the drill-down queries on the code's own database (settings dashboard.db.url/user/password).
 * The output is a header line of the column names then one line per row, the values separated by
 * '|' ("NA" for NULL). A query running under an id can be cancelled from another request.
 */
public class RunJavaQueryForDDR {
  /** The time a query may run, in seconds (0: no limit). */
  public static int queryTimeOut = 300;

  private static final Map<String, Statement> runningQueries = new ConcurrentHashMap<String, Statement>();

  public static boolean executeJavaBasedQuery(String query, String userName, Vector output, String purpose) {
    return executeJavaBasedQuery(query, userName, output, purpose, null, null);
  }

  /**
   * Runs the query and adds its output lines to output; on failure adds the reason and answers false.
   * With a query id, the query can be cancelled while it runs (cancelJavaBasedQuery).
   */
  @SuppressWarnings("unchecked")
  public static boolean executeJavaBasedQuery(String query, String userName, Vector output, String purpose, String queryId, String sessionId) {
    try (Connection connection = DBConnectionManager.getConnection(userName); Statement stmt = connection.createStatement()) {
      stmt.setQueryTimeout(queryTimeOut);
      if (queryId != null) {
        putInMap(queryId, stmt, sessionId, String.valueOf(System.currentTimeMillis()));
      }
      try (ResultSet rs = stmt.executeQuery(query)) {
        ResultSetMetaData meta = rs.getMetaData();
        StringBuilder header = new StringBuilder();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          header.append(i > 1 ? "|" : "").append(meta.getColumnLabel(i));
        }
        output.add(header.toString());
        while (rs.next()) {
          StringBuilder row = new StringBuilder();
          for (int i = 1; i <= meta.getColumnCount(); i++) {
            String value = rs.getString(i);
            row.append(i > 1 ? "|" : "").append(value == null ? "NA" : value);
          }
          output.add(row.toString());
        }
      } finally {
        if (queryId != null) {
          removeFromMap(queryId, sessionId);
        }
      }
      return true;
    } catch (Exception e) {
      Log.errorLog("RunJavaQueryForDDR", "executeJavaBasedQuery", userName, "", purpose + " failed: " + e.getMessage());
      output.add("Error in " + purpose + ": " + e.getMessage());
      return false;
    }
  }

  /** The rows of the query, each as column label -> value text (null for NULL). */
  public static List<Map<String, String>> runGenericQuery(String query, String userName) throws Exception {
    List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
    try (Connection connection = DBConnectionManager.getConnection(userName); Statement stmt = connection.createStatement()) {
      stmt.setQueryTimeout(queryTimeOut);
      try (ResultSet rs = stmt.executeQuery(query)) {
        ResultSetMetaData meta = rs.getMetaData();
        while (rs.next()) {
          Map<String, String> row = new LinkedHashMap<String, String>();
          for (int i = 1; i <= meta.getColumnCount(); i++) {
            row.put(meta.getColumnLabel(i), rs.getString(i));
          }
          rows.add(row);
        }
      }
    }
    return rows;
  }

  /** Records the running statement of a query so that it can be cancelled. */
  public static void putInMap(String queryId, Statement stmt, String sessionId, String startTime) {
    runningQueries.put(key(queryId, sessionId), stmt);
  }

  public static void removeFromMap(String queryId, String sessionId) {
    runningQueries.remove(key(queryId, sessionId));
  }

  /** Cancels the running query; false when none runs under that id. */
  public static boolean cancelJavaBasedQuery(String queryId, String sessionId) {
    Statement stmt = runningQueries.remove(key(queryId, sessionId));
    if (stmt == null) {
      return false;
    }
    try {
      stmt.cancel();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private static String key(String queryId, String sessionId) {
    return sessionId + ":" + queryId;
  }
}
