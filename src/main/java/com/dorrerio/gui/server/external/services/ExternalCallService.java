package com.dorrerio.gui.server.external.services;

import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;

import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

/**
 * Services called by outside systems: graph checks, data fetches and transaction information.
 */
public interface ExternalCallService {

  /** Whether the named graph exists in the test run. */
  CheckGraphDataResponseDTO getCheckGraphData(CheckGraphDataRequestDTO request);

  /** Whether the data context gives data. */
  CheckGraphDataResponseDTO getCheckGraphDatav2(DataContextRequestDTO request);

  /** Whether the named graph exists in the test run, with its ids. */
  CheckGraphDataRespV3 getCheckGraphDatav3(CheckGraphDataRequestDTO request);

  GraphQueryResponseDTO getFetchDataResponse(QueryInputDTO query);

  DevFetchQueryOutputDTO getNDMetricsData(FetchQueryInputDTO query, int testRun);

  /** The HTTP status of a status. */
  int getStatusCode(Status status);

  TransInfoJSONDataDTO getTransInfoResponse(TransInfoQueryParam queryParam);

  /** The group and graph ids of the named graph as JSON. */
  String getMetricInfo(GroupInfoDTO groupInfo);
}
