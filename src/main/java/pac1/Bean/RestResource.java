package pac1.Bean;

import java.util.HashMap;

import javax.ws.rs.core.MultivaluedMap;

import com.dorrerio.ddr.FPDataManager.FPSignerDTO;
import com.dorrerio.ddr.dto.ExceptionReportDTO;
import com.dorrerio.ddr.dto.FlowPathAnalyzerDTO;
import com.dorrerio.ddr.dto.FptoDBRepDTO;
import com.dorrerio.ddr.dto.GroupExceptionDTO;
import com.dorrerio.ddr.dto.HotspotDTO;
import com.dorrerio.ddr.dto.HttpReqResDTO;
import com.dorrerio.ddr.dto.MergeThreadHotSpotDataDTO;
import com.dorrerio.ddr.dto.MethodTimingDTO;
import com.dorrerio.ddr.dto.StackTraceDataDTO;
import com.dorrerio.ddr.dto.TransactionFlowQueryMetaDataDTO;
import com.dorrerio.ddr.service.impl.DDRServiceImpl;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;

/**
 * The drill-down reports asked with request parameters: each report takes the parameters as its
 * request object (parameter names are the object's property names) and is served by
 * DDRServiceImpl.
 */
public class RestResource {

  /**
   * The request object of a report from the first value of each parameter; renames are pairs of a
   * parameter name and the name of the property of the request object that it fills.
   */
  private static <T> T toDTO(MultivaluedMap<String, String> param, Class<T> type, String... renames) {
    Gson gson = new Gson();
    java.util.TreeMap<String, String> values = new DDRUtils().generateMapOfInputs(param);
    for (int i = 0; i + 1 < renames.length; i += 2) {
      if (values.containsKey(renames[i])) {
        values.put(renames[i + 1], values.remove(renames[i]));
      }
    }
    return gson.fromJson(gson.toJsonTree(values), type);
  }

  public String testRunNo(String testRun) {
    return new DDRUtils().testRunNo(testRun);
  }

  public String getNDCPort() {
    return DDRServiceImpl.getNDCPort();
  }

  public String getDDRDCInfo(String testRun) {
    return new DDRUtils().getDDRDCInfo(testRun);
  }

  public HashMap<String, String[]> getMapFromDCInfo(String dcInfo) {
    return new DDRServiceImpl().getMapFromDCInfo(dcInfo);
  }

  public HashMap<String, Object> getExceptionReport(MultivaluedMap<String, String> param, String sessionId) {
    return new DDRServiceImpl().getExceptionReport(toDTO(param, ExceptionReportDTO.class, "tierid", "tierId", "serverid", "serverId", "appid", "appId", "backendid", "backendId"), sessionId);
  }

  public HashMap<String, Object> getFpToDBReport(MultivaluedMap<String, String> param, String sessionId) {
    return new DDRServiceImpl().getFpToDBReport(toDTO(param, FptoDBRepDTO.class), sessionId);
  }

  public HashMap<String, Object> getGroupedExceptionReport(MultivaluedMap<String, String> param, String sessionId) {
    return new DDRServiceImpl().getGroupedExceptionReport(toDTO(param, GroupExceptionDTO.class, "serverId", "serverid", "appId", "appid"), sessionId);
  }

  public HashMap<String, Object> getHotspotData(MultivaluedMap<String, String> param) {
    return new DDRServiceImpl().getHotspotData(toDTO(param, HotspotDTO.class, "flowpathInstance", "fpInstance"));
  }

  public HashMap<String, Object> getStacktraceData(MultivaluedMap<String, String> param) {
    return new DDRServiceImpl().getStacktraceData(toDTO(param, StackTraceDataDTO.class, "hsTimeInMs", "hsStartTime", "hsDuration", "hotSpotDuration", "flowpathInstance", "fpInstance"));
  }

  public HashMap<String, Object> getMethodTimingReport(MultivaluedMap<String, String> param) {
    return new DDRServiceImpl().getMethodTimingReport(toDTO(param, MethodTimingDTO.class));
  }

  public HashMap<String, Object> getServiceMethodTimingData(MultivaluedMap<String, String> param, String sessionId) {
    return new DDRServiceImpl().getServiceMethodTimingData(param, sessionId);
  }

  /** The HTTP report; the command arguments are already part of the parameters. */
  public HashMap<String, Object> getHttpReqRespData(MultivaluedMap<String, String> param, String strCmdArgs, String sessionId) {
    return new DDRServiceImpl().getHttpReqRespData(toDTO(param, HttpReqResDTO.class), sessionId);
  }

  public HashMap<String, Object> getHotspotBackendData(String testRun, String tierId, String serverId, String appId, String threadId, String startTime,
      String hsDuration, String flowpathInstance, String strStartTime, String strEndTime, String varTR) {
    return new DDRServiceImpl().getHotspotBackendData(testRun, tierId, serverId, appId, threadId, startTime, hsDuration, flowpathInstance, strStartTime, strEndTime, varTR);
  }

  /**
   * The flow path analysis of the parameters (DDRServiceImpl.getFPAnalyserData of the request as a
   * FlowPathAnalyzerDTO), its "signature" as a list of entries (signature, its flow paths).
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public HashMap<String, java.util.ArrayList> getFPAnalyserData(MultivaluedMap<String, String> param) {
    HashMap<String, java.util.ArrayList> data = new DDRServiceImpl().getFPAnalyserData(toDTO(param, FlowPathAnalyzerDTO.class));
    java.util.ArrayList<SignatureEntry> entries = new java.util.ArrayList<SignatureEntry>();
    for (java.util.Map.Entry<String, FPSignerDTO> e : ((java.util.Map<String, FPSignerDTO>) ((HashMap) data).get("signature")).entrySet()) {
      entries.add(new SignatureEntry(e.getKey(), e.getValue()));
    }
    data.put("signature", entries);
    return data;
  }

  /** One flow path signature and the statistics of its flow paths. */
  public static class SignatureEntry implements java.util.Map.Entry<String, FPSignerDTO> {
    private final String key;
    private FPSignerDTO value;

    public SignatureEntry(String key, FPSignerDTO value) {
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return key;
    }

    public FPSignerDTO getValue() {
      return value;
    }

    public FPSignerDTO setValue(FPSignerDTO value) {
      FPSignerDTO old = this.value;
      this.value = value;
      return old;
    }
  }

  public HashMap getMergeThreadHotspotMap(String strCmdArgs, String hsStartTime, String hsDuration, String agentType, String appName, String testRun,
      MultivaluedMap<String, String> param) {
    return new DDRServiceImpl().getMergeThreadHotspotMap(strCmdArgs, hsStartTime, hsDuration, agentType, appName, testRun, toDTO(param, MergeThreadHotSpotDataDTO.class));
  }

  /** The source of a method; neither the whole class nor the modified source is asked for. */
  public String readMethodBody(String fqm, String jUid, String tierName, String serverName, String instanceName, String testRun, String sLineNum,
      String eLineNum, String packageName, String sourceFile, String methodName) {
    return new DDRServiceImpl().readMethodBody(fqm, jUid, tierName, serverName, instanceName, testRun, sLineNum, eLineNum, packageName, sourceFile, methodName, false, false);
  }

  public String handleMDCChildrensToDraw(String rootFPs, String url, String tr, boolean enableIps, String customQueryParam, String isRefresh, String cctx,
      String nodeInfo) {
    return new DDRServiceImpl().handleMDCChildrensToDraw(rootFPs, url, tr, enableIps, customQueryParam, isRefresh, cctx, nodeInfo);
  }

  /**
   * The metadata of a transaction flow query (subType "entity" or "sql"): "subType" and "data",
   * the JSON that the service gives for it.
   */
  public HashMap getTransactionFlowQueryMetaDataMap(String subType, String testRun, String entityID, String sqlIDs) {
    TransactionFlowQueryMetaDataDTO dto = new TransactionFlowQueryMetaDataDTO();
    dto.setTestRun(testRun);
    dto.setEntityID(entityID);
    dto.setSqlID(sqlIDs);
    HashMap<String, Object> map = new HashMap<String, Object>();
    map.put("subType", subType);
    map.put("data", new DDRServiceImpl().getTransactionFlowQueryMetaData(subType, dto));
    return map;
  }

  /** Metadata of the test run: its data centres ("dc") or its tiers, servers and instances. */
  public Object getMetaDataJson(MultivaluedMap<String, String> param, String metaDataType) {
    String testRun = param.getFirst("testRun");
    if ("dc".equalsIgnoreCase(metaDataType)) {
      return getMapFromDCInfo(getDDRDCInfo(testRun));
    }
    return new DDRServiceImpl().getMultiDCInfo(testRun);
  }
}
