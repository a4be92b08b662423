package com.dorrerio.gui.server.startup;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import com.dorrerio.gui.server.KPIDataGenerator;

import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Scenario;
import pac1.Bean.TestRunData;
import pac1.Bean.GraphName.GraphNames;

/**
 * The test runs that are running now, with their data. The first one registered is the primary
 * running test run. The load engine is not part of this program: each call learns the running test
 * runs from the controller's list (nsu_show_netstorm: a header, then "trNo Status Scenario" lines),
 * and a test run's graphs and start from its files (testrun.gdf, summary.top).
 */
public class NetstormListener {

  private final Map<Integer, TestRunData> runningTestRuns = new LinkedHashMap<Integer, TestRunData>();

  private KPIDataGenerator kpiDataGenerator = new KPIDataGenerator(this, 4);

  private void refresh() {
    Vector<String> out = new CmdExec().getResultByCommand("nsu_show_netstorm", "", 0, "netstorm", null);
    Set<Integer> running = new HashSet<Integer>();
    for (int i = 1; i < out.size(); i++) {
      try {
        running.add(Integer.parseInt(out.get(i).trim().split("\\s+")[0]));
      } catch (NumberFormatException e) {
        // not a test run line (the ERROR line of a failed run)
      }
    }
    runningTestRuns.keySet().retainAll(running);
    for (int testRun : running) {
      TestRunData data = runningTestRuns.get(testRun);
      if (data == null) {
        data = new TestRunData(testRun, GraphNames.read(testRun, false, 0, Long.MAX_VALUE));
        data.trStartTimeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(Scenario.getTestRunStartTime(testRun), "MM/dd/yy HH:mm:ss", null);
        data.trStartTime = ExecutionDateTime.convertDateTimeStampToFormattedString(data.trStartTimeStamp, "MM/dd/yyyy HH:mm:ss", null);
        runningTestRuns.put(testRun, data);
      }
      data.testDuration = ExecutionDateTime.convertTimeToFormattedString(System.currentTimeMillis() - data.trStartTimeStamp, ":");
    }
  }

  public synchronized boolean isRunningTestRun(int testRun) {
    refresh();
    return runningTestRuns.containsKey(testRun);
  }

  /** The primary running test run, -1 when none runs. */
  public synchronized int getPrimaryRunningTR() {
    refresh();
    return runningTestRuns.isEmpty() ? -1 : runningTestRuns.keySet().iterator().next();
  }

  /** The data of a running test run for the named user of it, null when it does not run. */
  public synchronized TestRunData getTestRunData(int testRun, String requester) {
    refresh();
    return runningTestRuns.get(testRun);
  }

  public KPIDataGenerator getKpiDataGenerator() {
    return kpiDataGenerator;
  }
}
