package TransactionTracingEX.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Looks up the metadata of one test run (tiers, URLs, backends, SQL queries, exceptions) in its
 * tables of the drill-down database. A lookup that fails is logged and gives an empty result.
 */
public class TransactionTracingExecuteQuery {
  private static final Logger logger = LogManager.getLogger(TransactionTracingExecuteQuery.class);
  private final String testRun;

  public TransactionTracingExecuteQuery(String testRun) {
    this.testRun = testRun;
  }

  /** The test run number keeps table names to digits. */
  private static String tr(Object testRun) {
    return String.valueOf(Integer.parseInt(String.valueOf(testRun).trim()));
  }

  private List<String[]> query(String sql, Object... params) {
    List<String[]> rows = new ArrayList<String[]>();
    try (Connection con = DBConnectionManager.getConnection("dorrerio");
        PreparedStatement ps = con.prepareStatement(sql)) {
      for (int i = 0; i < params.length; i++) {
        ps.setObject(i + 1, params[i]);
      }
      try (ResultSet rs = ps.executeQuery()) {
        int n = rs.getMetaData().getColumnCount();
        while (rs.next()) {
          String[] row = new String[n];
          for (int i = 0; i < n; i++) {
            row[i] = rs.getString(i + 1);
          }
          rows.add(row);
        }
      }
    } catch (Exception e) {
      logger.error("Query failed for test run {}: {}", testRun, e.getMessage());
    }
    return rows;
  }

  /** Ids from a comma separated list; anything that is not a number is skipped. */
  private static Integer[] ids(String list) {
    List<Integer> out = new ArrayList<Integer>();
    for (String s : String.valueOf(list).split(",")) {
      try {
        out.add(Integer.decode(s.trim()));
      } catch (NumberFormatException e) {
        // not an id
      }
    }
    return out.toArray(new Integer[0]);
  }

  private static String placeholders(int n) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < n; i++) {
      sb.append(i == 0 ? "?" : ",?");
    }
    return sb.length() == 0 ? "NULL" : sb.toString();
  }

  /** The index of a business transaction by its name, or "" when the run has none by that name. */
  public String getUrlIndexFromUrlName(int testRun, String urlName) {
    List<String[]> rows = query("select UrlIndex from URLTable_" + tr(testRun) + " where UrlName = ?", urlName);
    return rows.isEmpty() ? "" : rows.get(0)[0];
  }

  /** The id of a tier by its name, or "" when the run has none by that name. */
  public String getTierIndexFromTierName(int testRun, String tierName) {
    List<String[]> rows = query("select Tierid from NDTier_" + tr(testRun) + " where TierName = ?", tierName);
    return rows.isEmpty() ? "" : rows.get(0)[0];
  }

  /** Method and backend names by id (a backend's where both have the id), for the comma separated ids given. */
  public ConcurrentHashMap<Integer, String> getBackendName(int testRun, String backendIds) {
    ConcurrentHashMap<Integer, String> map = new ConcurrentHashMap<Integer, String>();
    Integer[] idList = ids(backendIds);
    List<String[]> rows = query("select MethodId, MethodName from NDMethodTable_" + tr(testRun) + " where MethodId in (" + placeholders(idList.length) + ")", (Object[]) idList);
    rows.addAll(query("select BackendId, BackendName from NDBackend_" + tr(testRun) + " where BackendId in (" + placeholders(idList.length) + ")", (Object[]) idList));
    for (String[] row : rows) {
      if (row[1] != null) {
        map.put(Integer.parseInt(row[0].trim()), row[1]);
      }
    }
    return map;
  }

  /** The name of a backend sub type (the SQL query of a DB callout), or "-" when unknown. */
  public String getBackendSubTypeName(int backendSubTypeId) {
    List<String[]> rows = query("select SqlQuery from NDSQLTable_" + tr(testRun) + " where SqlIndex = ?", backendSubTypeId);
    return rows.isEmpty() || rows.get(0)[0] == null ? "-" : rows.get(0)[0];
  }

  /** SQL queries by index, for the comma separated indexes given. */
  public HashMap<Integer, String> getSqlIdString(String sqlIndexes) {
    HashMap<Integer, String> map = new HashMap<Integer, String>();
    Integer[] idList = ids(sqlIndexes);
    for (String[] row : query("select SqlIndex, SqlQuery from NDSQLTable_" + tr(testRun) + " where SqlIndex in (" + placeholders(idList.length) + ")", (Object[]) idList)) {
      map.put(Integer.parseInt(row[0].trim()), row[1]);
    }
    return map;
  }

  /** The SQL queries of the comma separated indexes as a JSON array of {id, query}. */
  public String getSQLIDString(String sqlIndexes) {
    StringBuilder sb = new StringBuilder("[");
    for (java.util.Map.Entry<Integer, String> e : getSqlIdString(sqlIndexes).entrySet()) {
      if (sb.length() > 1) {
        sb.append(',');
      }
      sb.append("{\"id\":").append(e.getKey()).append(",\"query\":").append(new com.google.gson.Gson().toJson(e.getValue())).append('}');
    }
    return sb.append(']').toString();
  }

  /** The method argument blob of one flow path, or "" when none is stored. */
  public String getMethodArguments(String testRun, String flowPathInstance, String appId) {
    List<String[]> rows = query("select MethodArgsBlob from FlowPath_" + tr(testRun) + " where FlowPathInstance = ? and Appindex = ?",
        Long.parseLong(flowPathInstance.trim()), Integer.parseInt(appId.trim()));
    return rows.isEmpty() || rows.get(0)[0] == null ? "" : rows.get(0)[0];
  }

  /**
   * Exception class names by the sequence number of the method that threw them, for one flow path
   * of one tier/server/instance; seqNums is a comma separated list, the times bound the search in
   * milliseconds ("" for no bound).
   */
  public HashMap<String, String> getExceptionName(String testRun, String flowPathInstance, String tierId, String serverId, String appId,
      String seqNums, String startTimeInMs, String endTimeInMs) {
    HashMap<String, String> map = new HashMap<String, String>();
    Integer[] seqList = ids(seqNums);
    StringBuilder sql = new StringBuilder("select e.SeqNum, c.ExceptionClassName from ndexceptions_" + tr(testRun) + " e, ndexceptionclass_" + tr(testRun)
        + " c where e.ExceptionClassId = c.ExceptionClassId and e.flowpathinstance = ? and e.tierid = ? and e.serverid = ? and e.appid = ? and e.SeqNum in ("
        + placeholders(seqList.length) + ")");
    List<Object> params = new ArrayList<Object>();
    params.add(Long.parseLong(flowPathInstance.trim()));
    params.add(Integer.parseInt(tierId.trim()));
    params.add(Integer.parseInt(serverId.trim()));
    params.add(Integer.parseInt(appId.trim()));
    for (Integer s : seqList) {
      params.add(s);
    }
    if (startTimeInMs != null && startTimeInMs.trim().matches("\\d+")) {
      sql.append(" and e.timestamp >= ?");
      params.add(Long.parseLong(startTimeInMs.trim()));
    }
    if (endTimeInMs != null && endTimeInMs.trim().matches("\\d+")) {
      sql.append(" and e.timestamp <= ?");
      params.add(Long.parseLong(endTimeInMs.trim()));
    }
    for (String[] row : query(sql.toString(), params.toArray())) {
      map.put(row[0].trim(), row[1]);
    }
    return map;
  }
}
