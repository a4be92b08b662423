package com.dorrerio.gui.server.startup;

import java.util.LinkedHashMap;
import java.util.Map;

import com.dorrerio.gui.server.KPIDataGenerator;

import pac1.Bean.TestRunData;

/**
 * The test runs that are running now, with their data. The first one registered is the primary
 * running test run.
 */
public class NetstormListener {

  private final Map<Integer, TestRunData> runningTestRuns = new LinkedHashMap<Integer, TestRunData>();

  private KPIDataGenerator kpiDataGenerator;

  public synchronized boolean isRunningTestRun(int testRun) {
    return runningTestRuns.containsKey(testRun);
  }

  /** The primary running test run, -1 when none runs. */
  public synchronized int getPrimaryRunningTR() {
    return runningTestRuns.isEmpty() ? -1 : runningTestRuns.keySet().iterator().next();
  }

  /** The data of a running test run for the named user of it, null when it does not run. */
  public synchronized TestRunData getTestRunData(int testRun, String requester) {
    return runningTestRuns.get(testRun);
  }

  public KPIDataGenerator getKpiDataGenerator() {
    return kpiDataGenerator;
  }
}
