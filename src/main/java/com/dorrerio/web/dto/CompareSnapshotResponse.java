package com.dorrerio.web.dto;

import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.ArrayList;

/**
 * The saved compare snapshots and the test runs by scenario, with the status.
 */
public class CompareSnapshotResponse extends BaseResponse {

  private ArrayList<CompareDataTable> data;
  private ArrayList<ScenarioTestRunInfo> scenario;

  public ArrayList<CompareDataTable> getData() {
    return data;
  }

  public void setData(ArrayList<CompareDataTable> data) {
    this.data = data;
  }

  public ArrayList<ScenarioTestRunInfo> getScenario() {
    return scenario;
  }

  public void setScenario(ArrayList<ScenarioTestRunInfo> scenario) {
    this.scenario = scenario;
  }

}
