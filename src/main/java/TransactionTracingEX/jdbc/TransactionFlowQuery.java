package TransactionTracingEX.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.google.gson.Gson;

/**
 * The transaction flow map of one flow path: the flow path named by --getchildflowpath in the
 * command arguments and every flow path that it called, directly or through others, taken from the
 * FlowPath table of the run named by --testrun.
 */
public class TransactionFlowQuery {
  private static final Logger logger = LogManager.getLogger(TransactionFlowQuery.class);
  private final HashMap<String, String> args = new HashMap<String, String>();
  private final int ndeId;
  private final String userName;

  public TransactionFlowQuery(String commandArgs, int ndeId, String userName) {
    this.ndeId = ndeId;
    this.userName = userName;
    String[] parts = commandArgs.trim().split("\\s+");
    for (int i = 0; i < parts.length; i++) {
      if (parts[i].startsWith("--")) {
        String key = parts[i].substring(2);
        String value = (i + 1 < parts.length && !parts[i + 1].startsWith("--")) ? parts[++i] : "";
        args.put(key, value);
      }
    }
  }

  /** The flow paths of the map, root first, each as a map of its columns. */
  private List<LinkedHashMap<String, Object>> flowPaths() throws Exception {
    String tr = String.valueOf(Integer.parseInt(args.get("testrun")));
    List<LinkedHashMap<String, Object>> out = new ArrayList<LinkedHashMap<String, Object>>();
    String sql = "select FlowPathInstance, PrevFlowpathInstance, Tierindex, Serverindex, Appindex, URLIndex, responsetime, StatusCode from FlowPath_" + tr
        + " where FlowPathInstance = ? or PrevFlowpathInstance = ?";
    Deque<Long> todo = new ArrayDeque<Long>();
    todo.add(Long.parseLong(args.get("getchildflowpath")));
    java.util.Set<Long> seen = new java.util.HashSet<Long>();
    try (Connection con = DBConnectionManager.getConnection(userName); PreparedStatement ps = con.prepareStatement(sql)) {
      while (!todo.isEmpty()) {
        long fpi = todo.poll();
        ps.setLong(1, fpi);
        ps.setLong(2, fpi);
        try (ResultSet rs = ps.executeQuery()) {
          while (rs.next()) {
            long id = rs.getLong(1);
            if (!seen.add(id)) {
              continue;
            }
            LinkedHashMap<String, Object> row = new LinkedHashMap<String, Object>();
            row.put("flowpathInstance", String.valueOf(id));
            row.put("prevFlowpathInstance", rs.getString(2));
            row.put("tierId", rs.getInt(3));
            row.put("serverId", rs.getInt(4));
            row.put("appId", rs.getInt(5));
            row.put("urlIndex", rs.getInt(6));
            row.put("responseTime", rs.getLong(7));
            row.put("statusCode", rs.getInt(8));
            out.add(row);
            if (id != fpi) {
              todo.add(id);
            }
          }
        }
      }
    }
    return out;
  }

  public HashMap<String, Object> getTrxnFlowMapData(int ndeId) {
    HashMap<String, Object> result = new HashMap<String, Object>();
    result.put("ndeId", ndeId);
    try {
      result.put("flowpaths", flowPaths());
    } catch (Exception e) {
      logger.error("Flow map query failed: {}", e.getMessage());
      throw new IllegalStateException("Flow map query failed", e);
    }
    return result;
  }

  public String getFlowMapData(int ndeId) {
    return new Gson().toJson(getTrxnFlowMapData(ndeId));
  }

  /** Whether the root flow path is stored, with the number of flow paths in its map. */
  public String checkAndProvideInfo() {
    HashMap<String, Object> info = new HashMap<String, Object>();
    info.put("flowpathInstance", args.get("getchildflowpath"));
    info.put("ndeId", ndeId);
    try {
      List<LinkedHashMap<String, Object>> fps = flowPaths();
      String root = String.valueOf(Long.parseLong(args.get("getchildflowpath")));
      info.put("rootFound", fps.stream().anyMatch(fp -> root.equals(fp.get("flowpathInstance"))));
      info.put("count", fps.size());
    } catch (Exception e) {
      logger.error("Flow map check failed: {}", e.getMessage());
      throw new IllegalStateException("Flow map check failed", e);
    }
    return new Gson().toJson(info);
  }
}
