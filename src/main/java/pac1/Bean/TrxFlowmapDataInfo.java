package pac1.Bean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import com.google.gson.Gson;

/**
 * The aggregate transaction flow map of the flow paths a query gave (header line first, '|'
 * separated): one node per tier with its flow path count, errors and average response time, and
 * one edge per pair of tiers where a flow path of one tier called one of the other.
 */
public class TrxFlowmapDataInfo {

  private static int col(HashMap<String, Integer> hm, String name) {
    Integer i = hm.get(name.toLowerCase());
    return i == null ? -1 : i;
  }

  private static String at(String[] row, int i) {
    return i >= 0 && i < row.length ? row[i].trim() : "";
  }

  public String getAggModelOfTrxFlow(String url, Vector<String> rows, String testRun, String btName, int start, int end, int key, boolean isRefresh,
      String absStartTime, String absEndTime, String isMultiDC, String rootFpsMDC, boolean enableIps, String customQueryParam) {
    HashMap<String, Object> result = new HashMap<String, Object>();
    LinkedHashMap<String, HashMap<String, Object>> nodes = new LinkedHashMap<String, HashMap<String, Object>>();
    LinkedHashMap<String, Integer> edges = new LinkedHashMap<String, Integer>();
    if (rows != null && !rows.isEmpty()) {
      HashMap<String, Integer> hm = new HashMap<String, Integer>();
      String[] head = rows.get(0).split("\\|");
      for (int i = 0; i < head.length; i++) {
        hm.put(head[i].trim().toLowerCase(), i);
      }
      int tier = col(hm, "tiername"), fpi = col(hm, "flowpathinstance"), prev = col(hm, "prevflowpathinstance");
      int resp = col(hm, "responsetime"), status = col(hm, "statuscode");
      HashMap<String, String> tierOfFp = new HashMap<String, String>();
      for (int r = 1; r < rows.size(); r++) {
        String[] row = rows.get(r).split("\\|", -1);
        tierOfFp.put(at(row, fpi), at(row, tier));
      }
      for (int r = 1; r < rows.size(); r++) {
        String[] row = rows.get(r).split("\\|", -1);
        String t = at(row, tier);
        HashMap<String, Object> node = nodes.computeIfAbsent(t, k -> {
          HashMap<String, Object> n = new HashMap<String, Object>();
          n.put("name", k);
          n.put("count", 0);
          n.put("errors", 0);
          n.put("totalResponseTime", 0.0);
          return n;
        });
        node.put("count", (Integer) node.get("count") + 1);
        if (!at(row, status).isEmpty() && !at(row, status).equals("200") && !at(row, status).equals("-")) {
          node.put("errors", (Integer) node.get("errors") + 1);
        }
        try {
          node.put("totalResponseTime", (Double) node.get("totalResponseTime") + Double.parseDouble(at(row, resp)));
        } catch (NumberFormatException e) {
          // no response time
        }
        String parentTier = tierOfFp.get(at(row, prev));
        if (parentTier != null) {
          edges.merge(parentTier + ">" + t, 1, Integer::sum);
        }
      }
      for (HashMap<String, Object> node : nodes.values()) {
        node.put("avgResponseTime", (Double) node.get("totalResponseTime") / (Integer) node.get("count"));
      }
    }
    result.put("nodes", nodes.values());
    java.util.ArrayList<HashMap<String, Object>> edgeList = new java.util.ArrayList<HashMap<String, Object>>();
    for (Map.Entry<String, Integer> e : edges.entrySet()) {
      HashMap<String, Object> edge = new HashMap<String, Object>();
      edge.put("source", e.getKey().split(">", 2)[0]);
      edge.put("target", e.getKey().split(">", 2)[1]);
      edge.put("count", e.getValue());
      edgeList.add(edge);
    }
    result.put("edges", edgeList);
    result.put("testRun", testRun);
    result.put("btName", btName);
    result.put("url", url);
    return new Gson().toJson(result);
  }
}
