package com.dorrerio.gui.server.external.services.impl;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.external.dto.CheckGraphDataRequestDTO;
import com.dorrerio.gui.server.external.dto.CheckGraphDataRespV3;
import com.dorrerio.gui.server.external.dto.CheckGraphDataResponseDTO;
import com.dorrerio.gui.server.external.dto.GroupInfoDTO;
import com.dorrerio.gui.server.external.services.ExternalCallService;
import com.dorrerio.gui.server.kpi.service.TransInfoServiceHandler;
import com.dorrerio.gui.server.kpi.service.params.TransInfoQueryParam;
import com.dorrerio.gui.server.webdashboard.dto.devtool.DevFetchQueryOutputDTO;
import com.dorrerio.gui.server.webdashboard.dto.devtool.FetchQueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.inputs.QueryInputDTO;
import com.dorrerio.gui.server.webdashboard.dto.graphquery.output.GraphQueryResponseDTO;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataContext;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.GraphContext;
import com.dorrerio.tsdb.dto.graph.GraphDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupDescriptionCtx;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.utils.StatusUtils;
import com.google.gson.JsonObject;

import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.KPI.dto.TransInfoJSONDataDTO;

/**
 * Answers the outside systems from the time-series store (metadata and data of the test runs).
 */
public class ExternalCallServiceImpl implements ExternalCallService {

  private static final Logger logger = LogManager.getLogger(ExternalCallServiceImpl.class);

  private static final int OK = 200;
  private static final int BAD_REQUEST = 400;
  private static final int NOT_FOUND = 404;
  private static final int ERROR = 500;

  private final TSDBAdapter tsdbAdapter = new TSDBAdapter();

  private static Status status(int code, String msg) {
    return new Status(code == OK ? OK : code, code == OK ? 0 : code, msg, null);
  }

  /** The group and graph of the named graph in the test run: {group, graph}, null when absent. */
  private Object[] findGraph(int testRun, String groupName, String graphName) {
    GroupRequestDTO request = new GroupRequestDTO();
    request.setTr(testRun);
    request.setReqMetrics((byte) 1);
    GroupResponseDTO response = tsdbAdapter.getGroupDTO(request);
    if (response == null || response.getGroup() == null) {
      return null;
    }
    for (GroupDescriptionCtx group : response.getGroup()) {
      if (group.getGroupName() != null && group.getGroupName().equals(groupName) && group.getGraph() != null) {
        for (GraphDescriptionCtx graph : group.getGraph()) {
          if (graph.getName() != null && graph.getName().equals(graphName)) {
            return new Object[] { group, graph };
          }
        }
      }
    }
    return null;
  }

  /** Whether the store answered samples (grpData with at least one frequency). */
  private static boolean hasData(DataResponseDTO data) {
    return data != null && data.getGrpData() != null && data.getGrpData().getMFrequency() != null
        && !data.getGrpData().getMFrequency().isEmpty();
  }

  @Override
  public CheckGraphDataResponseDTO getCheckGraphData(CheckGraphDataRequestDTO request) {
    CheckGraphDataRespV3 check = getCheckGraphDatav3(request);
    CheckGraphDataResponseDTO response = new CheckGraphDataResponseDTO();
    response.setStatus(check.getStatus());
    response.setDataAvailable(check.isDataAvailable());
    return response;
  }

  @Override
  public CheckGraphDataRespV3 getCheckGraphDatav3(CheckGraphDataRequestDTO request) {
    CheckGraphDataRespV3 response = new CheckGraphDataRespV3();
    if (request == null || request.getGroupName() == null || request.getGraphName() == null) {
      response.setStatus(status(BAD_REQUEST, "Group name and graph name are required."));
      return response;
    }
    try {
      Object[] found = findGraph(request.getTestRun(), request.getGroupName(), request.getGraphName());
      if (found == null) {
        response.setStatus(status(NOT_FOUND, "Graph " + request.getGroupName() + "/" + request.getGraphName() + " not found in test run " + request.getTestRun() + "."));
        return response;
      }
      response.setGroupId(((GroupDescriptionCtx) found[0]).getMgId());
      response.setGraphId(((GraphDescriptionCtx) found[1]).getMetricId());
      MeasureCtx measure = new MeasureCtx();
      measure.setMgId(response.getGroupId());
      measure.setMetricId(response.getGraphId());
      GraphContext graph = new GraphContext();
      graph.setMeasure(measure);
      DataContext dataCtx = new DataContext();
      dataCtx.setgCtx(new GraphContext[] { graph });
      DataContextRequestDTO dataRequest = new DataContextRequestDTO();
      dataRequest.setTr(request.getTestRun());
      dataRequest.setDataCtx(dataCtx);
      response.setDataAvailable(hasData(tsdbAdapter.getDataDTO(dataRequest)));
      response.setStatus(status(OK, "Graph found."));
    } catch (RuntimeException e) {
      logger.error("Graph check of {} failed", request.getSID(), e);
      response.setStatus(status(ERROR, "Error while checking the graph: " + e.getMessage()));
    }
    return response;
  }

  @Override
  public CheckGraphDataResponseDTO getCheckGraphDatav2(DataContextRequestDTO request) {
    CheckGraphDataResponseDTO response = new CheckGraphDataResponseDTO();
    try {
      boolean available = hasData(tsdbAdapter.getDataDTO(request));
      response.setDataAvailable(available);
      response.setStatus(available ? status(OK, "Data available.") : status(NOT_FOUND, "No data for the request."));
    } catch (RuntimeException e) {
      logger.error("Data check failed", e);
      response.setStatus(status(ERROR, "Error while checking the data: " + e.getMessage()));
    }
    return response;
  }

  @Override
  public GraphQueryResponseDTO getFetchDataResponse(QueryInputDTO query) {
    GraphQueryResponseDTO response = new GraphQueryResponseDTO();
    if (query == null || query.getQuery() == null) {
      response.setErrMsg("A query is required.");
      return response;
    }
    response.setData(tsdbAdapter.getDataDTO(query.getQuery()));
    return response;
  }

  @Override
  public DevFetchQueryOutputDTO getNDMetricsData(FetchQueryInputDTO query, int testRun) {
    DevFetchQueryOutputDTO output = new DevFetchQueryOutputDTO();
    if (query.getQuery() == null) {
      output.setErrorMsg("A query is required.");
      output.setStatus(status(BAD_REQUEST, "A query is required."));
      return output;
    }
    if (testRun != -1) {
      query.getQuery().setTr(testRun);
    }
    DataResponseDTO data = tsdbAdapter.getDataDTO(query.getQuery());
    output.setData(data);
    output.setStatus(data == null || data.getStatus() == null ? status(OK, "Success.") : data.getStatus());
    return output;
  }

  @Override
  public int getStatusCode(Status status) {
    return StatusUtils.convertHTTPStatusCodeFromCode(status);
  }

  /** The transaction information of the test run, from its KPI data. */
  @Override
  public TransInfoJSONDataDTO getTransInfoResponse(TransInfoQueryParam queryParam) {
    TransInfoJSONDataDTO transInfo = new TransInfoJSONDataDTO();
    TransInfoServiceHandler handler = new TransInfoServiceHandler(queryParam, transInfo);
    if (transInfo.getErrorCode() > 0) {
      return transInfo;
    }
    TimeBasedTestRunData tbtrd = handler.processRequestAndGetTBTRD(transInfo);
    if (transInfo.getErrorCode() > 0) {
      return transInfo;
    }
    if (tbtrd != null && tbtrd.getDataItemCount() >= 0) {
      handler.getTransJSONDataDTO(tbtrd, transInfo, handler.getTierMappingInfo());
      return transInfo;
    }
    transInfo.setError("Error in data creation.");
    return transInfo;
  }

  @Override
  public String getMetricInfo(GroupInfoDTO groupInfo) {
    JsonObject result = new JsonObject();
    Object[] found = groupInfo == null ? null : findGraph(groupInfo.getTestRun(), groupInfo.getGroupName(), groupInfo.getGraphName());
    if (found == null) {
      result.addProperty("error", "Graph not found.");
    } else {
      result.addProperty("groupId", ((GroupDescriptionCtx) found[0]).getMgId());
      result.addProperty("graphId", ((GraphDescriptionCtx) found[1]).getMetricId());
    }
    return result.toString();
  }
}
