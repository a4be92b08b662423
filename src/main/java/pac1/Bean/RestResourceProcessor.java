package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.ddr.utils.ParseFlowPathSeqments;
import com.google.gson.Gson;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import TransactionTracingEX.operationBean.TransactionTracing;

/**
 * Runs the flow path queries of the drill-down reports (the product's query commands, through
 * CmdExec) with the command arguments that the request parameters give, and turns their output
 * (a '|' separated header line, then one line per row) into the report rows.
 */
public class RestResourceProcessor {
  private static final Logger logger = LogManager.getLogger(RestResourceProcessor.class);
  /** Start of the test run in milliseconds, set by the flow map before its queries. */
  public static long trStartTime;

  /** The command argument of each request parameter. */
  private static final LinkedHashMap<String, String> ARGS = new LinkedHashMap<String, String>();
  static {
    ARGS.put("testRun", "--testrun");
    ARGS.put("tierId", "--tierid");
    ARGS.put("serverId", "--serverid");
    ARGS.put("appId", "--appid");
    ARGS.put("urlIndex", "--urlidx");
    ARGS.put("flowpathInstance", "--fpinstance");
    ARGS.put("strStartTime", "--abs_starttime");
    ARGS.put("strEndTime", "--abs_endtime");
    ARGS.put("statusCode", "--status");
    ARGS.put("btCategory", "--btcategory");
    ARGS.put("btcategoryId", "--btcategory");
    ARGS.put("threadId", "--threadid");
    ARGS.put("sqlIndex", "--sqlidx");
    ARGS.put("limit", "--limit");
    ARGS.put("offset", "--offset");
  }

  /** " --arg value" for each request parameter that has an argument and a value. */
  public static String getCmdArgsFromUrlParam(MultivaluedMap<String, String> param) {
    StringBuilder sb = new StringBuilder();
    Set<String> done = new HashSet<String>();
    for (Map.Entry<String, String> e : ARGS.entrySet()) {
      String value = param.getFirst(e.getKey());
      if (new DDRUtils().validateField(value) && value.trim().matches("[\\w.,:-]+") && done.add(e.getValue())) {
        sb.append(' ').append(e.getValue()).append(' ').append(value.trim());
      }
    }
    return sb.toString();
  }

  /** The given arguments with those of the parameters that they don't name already. */
  public String getAllCmdArgs(MultivaluedMap<String, String> param, String strCmdArgs, String cmd) {
    String base = strCmdArgs == null ? "" : strCmdArgs;
    StringBuilder sb = new StringBuilder(base);
    String[] parts = getCmdArgsFromUrlParam(param).trim().split("\\s+");
    for (int i = 0; i + 1 < parts.length; i += 2) {
      if (!(" " + base + " ").contains(" " + parts[i] + " ")) {
        sb.append(' ').append(parts[i]).append(' ').append(parts[i + 1]);
      }
    }
    return sb.toString();
  }

  public long getCavEpochDiff(int testRun) {
    return DDRUtils.getCavEpochDiff(testRun);
  }

  /** The output of the query command; null when it fails. */
  private static Vector<?> run(String cmd, String args, String sessionId) {
    Vector<String> out = new Vector<String>();
    if (!new CmdExec().getResultByCommand(out, cmd, args, 0, "dorrerio", null)) {
      logger.error("{} failed: {}", cmd, out);
      return null;
    }
    return out;
  }

  private static HashMap<String, Integer> header(Vector<?> out) {
    HashMap<String, Integer> hm = new HashMap<String, Integer>();
    String[] cols = out.get(0).toString().split("\\|");
    for (int i = 0; i < cols.length; i++) {
      hm.put(cols[i].trim(), i);
      hm.putIfAbsent(cols[i].trim().toLowerCase(), i);
    }
    return hm;
  }

  /** "data" the rows, "totalCount" their number; null when the command fails. */
  private static HashMap<String, Object> report(Vector<?> out, RowMaker maker) {
    if (out == null || out.isEmpty()) {
      return null;
    }
    HashMap<String, Integer> hm = header(out);
    ArrayList<Object> rows = new ArrayList<Object>();
    for (int i = 1; i < out.size(); i++) {
      rows.add(maker.make(out.get(i).toString().split("\\|", -1), hm, i));
    }
    HashMap<String, Object> result = new HashMap<String, Object>();
    result.put("data", rows);
    result.put("totalCount", String.valueOf(rows.size()));
    return result;
  }

  private interface RowMaker {
    Object make(String[] var, HashMap<String, Integer> hm, int row);
  }

  /**
   * The flow paths of ndi_db_get_flowpath_data; with the parameter showCount last set to "true",
   * only "totalCount": the number of flow paths of the query without its limit and offset.
   */
  public HashMap<String, Object> getFlowPathReport(MultivaluedMap<String, String> param, String strCmdArgs, String enableJavaQuery, String queryId, String sessionId) {
    List<String> showCount = param.get("showCount");
    if (showCount != null && !showCount.isEmpty() && "true".equals(showCount.get(showCount.size() - 1))) {
      Vector<?> out = run("ndi_db_get_flowpath_data", getAllCmdArgs(param, strCmdArgs, "ndi_db_get_flowpath_data").replaceAll("--(limit|offset) \\S+", "") + " --get_count 1", sessionId);
      if (out == null || out.size() < 2) {
        return null;
      }
      HashMap<String, Object> count = new HashMap<String, Object>();
      count.put("totalCount", out.get(1).toString().trim());
      return count;
    }
    return report(run("ndi_db_get_flowpath_data", getAllCmdArgs(param, strCmdArgs, "ndi_db_get_flowpath_data"), sessionId),
        (var, hm, i) -> new FlowPathCompDTO(var, hm, i));
  }

  public String getFlowPathReportJSON(MultivaluedMap<String, String> param, String strCmdArgs, String enableJavaQuery, String queryId, String sessionId) {
    return new Gson().toJson(getFlowPathReport(param, strCmdArgs, enableJavaQuery, queryId, sessionId));
  }

  /** The SQL queries of the flow paths (ndi_db_get_sql_timing). */
  public HashMap<String, Object> getFlowPathQueryExData(MultivaluedMap<String, String> param, String enableJavaQuery, String queryId, String sessionId) {
    return report(run("ndi_db_get_sql_timing", getCmdArgsFromUrlParam(param), sessionId), (var, hm, i) -> new FlowpathQueryDTO(var, hm));
  }

  public String getFlowPathQueryExJSON(MultivaluedMap<String, String> param, String enableJavaQuery, String queryId, String sessionId) {
    return new Gson().toJson(getFlowPathQueryExData(param, enableJavaQuery, queryId, sessionId));
  }

  /** The callouts of the business transactions, one row per callout summary. */
  public HashMap<String, Object> getBtCalloutSummaryData(MultivaluedMap<String, String> param, String strCmdArgs, String cmd, String enableJavaQuery,
      String queryId, String sessionId) {
    return report(run(cmd, getAllCmdArgs(param, strCmdArgs, cmd), sessionId), (var, hm, i) -> new BTCallOutInfoDTO(var, hm));
  }

  /**
   * The callouts of the flow paths aggregated per backend: "aggDataForBackends" (backend id to
   * aggregate), the backend names as stored ("actualBackendNameMap") and as shown
   * ("renamebackendNameMap"), the sub type names ("backendSubTypeNameMap") and the figures per
   * backend ("dataObj").
   */
  public HashMap<String, Object> handleDataQuery(String cmd, String strCmdArgs, String pagination, String flowpathRange, String testRun,
      MultivaluedMap<String, String> param, String enableJavaQuery, String queryId, String sessionId) {
    Vector<?> out = run(cmd, strCmdArgs + (pagination == null ? "" : pagination), sessionId);
    if (out == null || out.isEmpty()) {
      return null;
    }
    HashMap<String, Integer> hm = header(out);
    Integer blob = hm.get("flowpathsequenceblob");
    Integer fpi = hm.get("flowpathinstance");
    Integer app = hm.get("appid");
    ParseFlowPathSeqments parser = new ParseFlowPathSeqments(testRun);
    parser.initialize();
    Set<Integer> backendIds = new HashSet<Integer>();
    Set<Integer> subTypes = new HashSet<Integer>();
    for (int i = 1; i < out.size() && blob != null && fpi != null && app != null; i++) {
      String[] var = out.get(i).toString().split("\\|", -1);
      parser.getAggAllCalloutsEx(var[blob], var[fpi], var[app], backendIds, subTypes);
    }
    TreeMap<String, AGG_Callout_Model> agg = parser.getAggMapForAllBackends();
    TransactionTracingExecuteQuery query = new TransactionTracingExecuteQuery(testRun);
    HashMap<Integer, String> actual = new HashMap<Integer, String>(query.getBackendName(Integer.parseInt(testRun.trim()), backendIds.toString().replace("[", "").replace("]", "")));
    HashMap<Integer, String> renamed = new HashMap<Integer, String>();
    for (Map.Entry<Integer, String> e : actual.entrySet()) {
      renamed.put(e.getKey(), TransactionTracing.getNameFromPropertiesFile(e.getValue()));
    }
    HashMap<Integer, String> subTypeNames = new HashMap<Integer, String>();
    for (int s : subTypes) {
      subTypeNames.put(s, query.getBackendSubTypeName(s));
    }
    HashMap<Integer, BTIPResultDTO> figures = new HashMap<Integer, BTIPResultDTO>();
    for (AGG_Callout_Model model : agg.values()) {
      BTIPResultDTO dto = new BTIPResultDTO();
      List<Double> d = model.getDuration();
      int calls = d.size() - 1;
      dto.setBackendID(model.getBackendID());
      dto.setTotalCount(model.getCountIndex() + model.getErrorCountIndex());
      dto.setTotalRespTime(d.get(0));
      dto.setAvgResponseTime(calls > 0 ? d.get(0) / calls : 0);
      dto.setMinRespTime(calls > 0 ? d.subList(1, d.size()).stream().mapToDouble(v -> v).min().getAsDouble() : 0);
      double nw = model.getSenderNWDelay().get(0) + model.getReceiveNWDelay().get(0);
      dto.setTotalNetworkDelay(nw);
      dto.setAverageNetworkDelay(calls > 0 ? nw / calls : 0);
      dto.setMinNetworkDelay(0);
      dto.setMaxCount(model.getAgg_count().isEmpty() ? 0 : java.util.Collections.max(model.getAgg_count().values()));
      try {
        figures.put(Integer.parseInt(model.getBackendID().trim()), dto);
      } catch (NumberFormatException e) {
        logger.debug("Backend id {} is no number", model.getBackendID());
      }
    }
    HashMap<String, Object> result = new HashMap<String, Object>();
    result.put("aggDataForBackends", agg);
    result.put("actualBackendNameMap", actual);
    result.put("renamebackendNameMap", renamed);
    result.put("backendSubTypeNameMap", subTypeNames);
    result.put("dataObj", figures);
    return result;
  }

  public String getAllBTAndCalloutInfoJSON(MultivaluedMap<String, String> param, String strCmdArgs, String cmd, String enableJavaQuery, String queryId,
      String sessionId) {
    return new Gson().toJson(handleDataQuery(cmd, getAllCmdArgs(param, strCmdArgs, cmd), "", "", param.getFirst("testRun"), param, enableJavaQuery, queryId, sessionId));
  }

  public String getBTIPSummaryJSONNew(MultivaluedMap<String, String> param, String strCmdArgs, String cmd, String enableJavaQuery, String queryId,
      String sessionId) {
    return new Gson().toJson(getBtCalloutSummaryData(param, strCmdArgs, cmd, enableJavaQuery, queryId, sessionId));
  }
}
