package pac1.Bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.ws.rs.core.MultivaluedMap;

import com.dorrerio.ddr.service.impl.DDRServiceImpl;

import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;

/**
 * Drill-down data asked by flow path: the method calling tree of a child flow path and the bind
 * values of one SQL call.
 */
public class RestResourceHandler {

  /** The method calling tree of the flow path that the parameters name. */
  public static HashMap getChildResultJson(MultivaluedMap<String, String> param, String testRun, NDTestRunMetaData metaData,
      TransactionTracingExecuteQuery tracingExecuteQuery) {
    return new DDRServiceImpl().getResultMap(param, Integer.parseInt(testRun.trim()), metaData, tracingExecuteQuery, param.getFirst("FromAngular"));
  }

  /**
   * The bind values of one SQL call of a flow path: each line of ndi_db_get_sql_timing after the
   * header, '|' separated, as a list of fields.
   */
  public static List<String[]> dbQueryParamConverter(String testRun, String flowpathInstance, String tierId, String serverId, String appId, String sqlIndex,
      String strStartTime, String strEndTime) {
    StringBuilder args = new StringBuilder(" --testrun ").append(Integer.parseInt(testRun.trim()));
    args.append(" --fpinstance ").append(Long.parseLong(flowpathInstance.trim()));
    args.append(" --tierid ").append(Integer.parseInt(tierId.trim()));
    args.append(" --serverid ").append(Integer.parseInt(serverId.trim()));
    args.append(" --appid ").append(Integer.parseInt(appId.trim()));
    args.append(" --sqlidx ").append(Integer.parseInt(sqlIndex.trim()));
    if (strStartTime != null && strStartTime.trim().matches("\\d+")) {
      args.append(" --abs_starttime ").append(strStartTime.trim());
    }
    if (strEndTime != null && strEndTime.trim().matches("\\d+")) {
      args.append(" --abs_endtime ").append(strEndTime.trim());
    }
    List<String[]> rows = new ArrayList<String[]>();
    java.util.Vector<String> out = new java.util.Vector<String>();
    if (!new CmdExec().getResultByCommand(out, "ndi_db_get_sql_timing", args.toString() + " --fields bindparams", 0, "dorrerio", null)) {
      return rows;
    }
    for (int i = 1; i < out.size(); i++) {
      rows.add(out.get(i).toString().split("\\|", -1));
    }
    return rows;
  }
}
