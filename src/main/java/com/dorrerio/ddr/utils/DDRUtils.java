package com.dorrerio.ddr.utils;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.ws.rs.core.MultivaluedHashMap;
import javax.ws.rs.core.MultivaluedMap;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.dorrerio.main.auditlogging.dto.HTTPHeaderInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.dorrerio.ddr.dto.AggExceptionReqDTO;
import com.dorrerio.ddr.dto.BtCallOutReqDTO;
import com.dorrerio.ddr.dto.DbQueriesReqDTO;
import com.dorrerio.ddr.dto.DrillDownMenuReq;
import com.dorrerio.ddr.dto.ExcepReportReqDTO;
import com.dorrerio.ddr.dto.ExcepStackDataReqDto;
import com.dorrerio.ddr.dto.FPAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowpathReqDTO;
import com.dorrerio.ddr.dto.FpToDBReqDTO;
import com.dorrerio.ddr.dto.HotspotReqDTO;
import com.dorrerio.ddr.dto.HttpReqDTO;
import com.dorrerio.ddr.dto.MetaDataReqDto;
import com.dorrerio.ddr.dto.MethodCallingReqDTO;
import com.dorrerio.ddr.dto.MethodTimingReqDTO;
import com.dorrerio.ddr.dto.SessionTimingTreeTableDTO;
import com.dorrerio.ddr.dto.SessionTimingTreeTableDataDTO;
import com.dorrerio.ddr.dto.TransactionFlowMapReqDTO;
import com.dorrerio.ddr.service.impl.DDRServiceImpl;
import com.dorrerio.gui.server.webdashboard.dto.params.WebDashboardPanelParams;
import com.dorrerio.utils.CommonUtility;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import pac1.Bean.CmdExec;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.NDMetaData;
import pac1.Bean.NDTestRunMetaData;
import pac1.Bean.RestResource;
import pac1.Bean.Scenario;
import pac1.Bean.SessionTimingTableDTO;
import pac1.Bean.rptUtilsBean;

/**
 * Helpers of the drill-down reports: request DTOs turned into the parameter maps the report engine
 * and the cache key take, test-run lookups (error codes, groups, generators, keywords, metadata),
 * reading of the sequence-blob files and calls to the other data centers.
 */
public class DDRUtils {

  private static final Logger logger = LogManager.getLogger(DDRUtils.class);

  /** Error code to error name, per object type: URL (0), page (1), transaction (2), session (3). */
  public static HashMap<String, String> UrlErrorCodeMap = null;
  public static HashMap<String, String> PageErrorCodeMap = null;
  public static HashMap<String, String> TransactionErrorCodeMap = null;
  public static HashMap<String, String> SeessionErrorCodeMap = null;

  // ---------------------------------------------------------------- checks

  public static boolean isEmptyString(String value) {
    return value == null || value.trim().isEmpty();
  }

  /** False for null, "", "null", "undefined", "NA", "NaN" and "-"; true otherwise. */
  public boolean validateField(String value) {
    if (value == null) {
      return false;
    }
    String trimmed = value.trim();
    return !(trimmed.isEmpty() || trimmed.equals("null") || trimmed.equals("undefined") || trimmed.equals("NA")
        || trimmed.equals("NaN") || trimmed.equals("-"));
  }

  /** Whether a request value (a cache id, a tier name ...) is set: validateField without "-1". */
  public boolean inputparamValidations(String value) {
    return validateField(value) && !value.trim().equals("-1");
  }

  /** Appends " name value" to the command arguments when the value passes validateField. */
  public void validateParam(StringBuilder commandArgs, String name, String value) {
    if (validateField(value) && !value.trim().equalsIgnoreCase("Overall")) {
      commandArgs.append(" ").append(name).append(" ").append(value);
    }
  }

  public boolean validateJson(String json) {
    try {
      JsonParser.parseString(json);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  // ---------------------------------------------------------------- test run

  /** The test run of the request header when one is set, else the given one. */
  public String testRunNo(String testRun) {
    int headerTR = HTTPHeaderInfo.getTR();
    return headerTR != -1 ? String.valueOf(headerTR) : testRun;
  }

  public String getTestRunNo(String testRun) {
    return testRunNo(testRun);
  }

  /**
   * Seconds from the Unix epoch to the test run's own epoch, which the relative times of its data
   * count from: the store's value, else the CAV_EPOCH_YEAR keyword of the scenario.
   */
  public static long getCavEpochDiff(int testRun) {
    try {
      long epoch = rptUtilsBean.getCavEpochTime(testRun);
      if (epoch == 0) {
        String[] epochYear = Scenario.getKeywordValues("CAV_EPOCH_YEAR", testRun);
        epoch = ExecutionDateTime.getEpochTimeStamp(epochYear[0], TimeZone.getTimeZone("UTC")) / 1000;
      }
      return epoch;
    } catch (Exception e) {
      logger.error("Cannot read the epoch of test run {}", testRun, e);
      return 0;
    }
  }

  /** Absolute start time in ms of a flowpath whose start is given in ms from the test run epoch. */
  public static String getStartTime(String relativeStartMs, int testRun) {
    return String.valueOf(getCavEpochDiff(testRun) * 1000 + Long.parseLong(relativeStartMs.trim()));
  }

  /**
   * Absolute end time in ms of a flowpath: its start plus its duration, or plus the entry's
   * response time when that is longer.
   */
  public static String getEndTime(String durationMs, int testRun, String relativeStartMs, String entryRespTime) {
    long duration = Long.parseLong(durationMs.trim());
    if (entryRespTime != null && entryRespTime.trim().matches("\\d+")) {
      duration = Math.max(duration, Long.parseLong(entryRespTime.trim()));
    }
    return String.valueOf(Long.parseLong(getStartTime(relativeStartMs, testRun)) + duration);
  }

  /** 0 for a standalone controller; the mode that "nsi_show_config -n" reports. */
  public int getControllerMode() {
    try {
      Vector<?> out = new CmdExec().getResultByCommand("nsi_show_config", "-n", 0, "netstorm", null);
      return Integer.decode(out.elementAt(0).toString().trim());
    } catch (Exception e) {
      logger.error("Cannot read the controller mode", e);
      return 0;
    }
  }

  /** Whether the scenario keyword NET_DIAGNOSTICS_SERVER is set to other than 0. */
  public boolean getNDKeyValue(String testRun) {
    return !keywordValue("NET_DIAGNOSTICS_SERVER", testRun).trim().equals("0");
  }

  /** The first value of the scenario keyword G_PAGE_DUMP (0 when not set). */
  public String getPDKeyValue(String testRun) {
    return keywordValue("G_PAGE_DUMP", testRun);
  }

  private String keywordValue(String keyword, String testRun) {
    try {
      String[] values = Scenario.getKeywordValues(keyword, Integer.parseInt(testRun));
      return values != null && values.length > 0 && values[0] != null ? values[0] : "0";
    } catch (Exception e) {
      logger.error("Cannot read keyword {} of test run {}", keyword, testRun, e);
      return "0";
    }
  }

  /** Group name to script name, from the SGRP lines of the test run's scenario (fields 1 and 5). */
  public HashMap<String, String> scriptMapOfGroup(String testRun) {
    HashMap<String, String> scripts = new HashMap<String, String>();
    try {
      ArrayList<String[]> groups = Scenario.getKeywordValuesMoreThanOneExist("SGRP", Integer.parseInt(testRun), true);
      if (groups != null) {
        for (String[] group : groups) {
          if (group.length > 5) {
            scripts.put(group[1], group[5]);
          }
        }
      }
    } catch (Exception e) {
      logger.error("Cannot read the groups of test run {}", testRun, e);
    }
    return scripts;
  }

  /** The script of the group, "" when the group is unknown. */
  public String getScriptNameFromMap(String groupName, HashMap<String, String> scriptMap) {
    String script = scriptMap == null ? null : scriptMap.get(groupName);
    return script == null ? "" : script;
  }

  /**
   * The id of a generator of the test run: its position among the NS_GENERATOR lines of the
   * scenario, "" when it is not there.
   */
  public String getGeneratorId(String generatorName, String testRun) {
    try {
      ArrayList<String[]> generators = Scenario.getKeywordValuesMoreThanOneExist("NS_GENERATOR", Integer.parseInt(testRun), true);
      if (generators != null) {
        for (int i = 0; i < generators.size(); i++) {
          String[] generator = generators.get(i);
          if (generator.length > 1 && generator[1].equals(generatorName)) {
            return String.valueOf(i);
          }
        }
      }
    } catch (Exception e) {
      logger.error("Cannot read the generators of test run {}", testRun, e);
    }
    return "";
  }

  /**
   * The error codes of one object type (0 URL, 1 page, 2 transaction, 3 session) as
   * "nsi_db_get_tr_error_codes" lists them (after its header line, "|"-separated: index, name,
   * code, as the label and value of a choice). Also kept in the object type's static map.
   */
  public HashMap<String, String> getErrorCodeMap(String object) {
    HashMap<String, String> codes = new HashMap<String, String>();
    try {
      Vector<?> out = new CmdExec().getResultByCommand("nsi_db_get_tr_error_codes", " --object " + object, 0, "netstorm", null);
      for (int i = 1; out != null && i < out.size(); i++) {
        String[] fields = out.get(i).toString().split("\\|");
        if (fields.length > 2) {
          codes.put(fields[2].trim(), fields[1].trim());
        }
      }
    } catch (Exception e) {
      logger.error("Cannot read the error codes of object {}", object, e);
      return codes;
    }
    switch (object) {
      case "0":
        UrlErrorCodeMap = codes;
        break;
      case "1":
        PageErrorCodeMap = codes;
        break;
      case "2":
        TransactionErrorCodeMap = codes;
        break;
      case "3":
        SeessionErrorCodeMap = codes;
        break;
      default:
        break;
    }
    return codes;
  }

  /** The code of an error name of the object type, "" when there is none. */
  public String getNSErrorCode(String object, String errorName) {
    for (Map.Entry<String, String> entry : getErrorCodeMap(object).entrySet()) {
      if (entry.getValue().equalsIgnoreCase(errorName)) {
        return entry.getKey();
      }
    }
    return "";
  }

  /** The name of a method id in the test run's metadata, the id itself when unknown. */
  public String getMethodName(String methodId, String testRun) {
    return entityName(methodId, testRun, true);
  }

  /** The name of a captured variable id in the test run's metadata, the id itself when unknown. */
  public String getVarName(String varId, String testRun) {
    return entityName(varId, testRun, false);
  }

  private String entityName(String id, String testRun, boolean method) {
    try {
      NDTestRunMetaData metaData = NDMetaData.addTestRunEntryIntoMap(Integer.parseInt(testRun));
      ConcurrentHashMap<Integer, String> names = metaData == null ? null : method ? metaData.getMethodMap() : metaData.getEntityMap();
      String name = names == null ? null : names.get(Integer.parseInt(id.trim()));
      return name == null ? id : name;
    } catch (Exception e) {
      return id;
    }
  }

  /** A measure name as the record carries it (URL-encoded). */
  public String getMeasureName(String encodedName) {
    return decode(encodedName);
  }

  /** An SQL query as the report engine hands it out (URL-encoded). */
  public String getDecodedSqlQuery(String sqlQuery) {
    return decode(sqlQuery);
  }

  private static String decode(String value) {
    try {
      return value == null ? null : URLDecoder.decode(value.replace("+", "%2B"), "UTF-8");
    } catch (Exception e) {
      return value;
    }
  }

  /** The type name of a backend type code. */
  public String getBackendTypeName(int backendType) {
    return DDRServiceImpl.getBackendTypeName(String.valueOf(backendType));
  }

  /** Whether a call of the given type is to be shown: showCallouts lists the types, "all" for every one. */
  public boolean getCallOutTypeforLevel(String callType, String showCallouts) {
    if (showCallouts == null || callType == null) {
      return false;
    }
    for (String shown : showCallouts.split(",")) {
      if (shown.trim().equalsIgnoreCase("all") || shown.trim().equalsIgnoreCase(callType.trim())) {
        return true;
      }
    }
    return false;
  }

  /** Column index of a name in a "|"-separated header line, -1 when absent. */
  public int getSequeceblobindex(String header, String column) {
    String[] names = header.split("\\|");
    for (int i = 0; i < names.length; i++) {
      if (names[i].trim().equalsIgnoreCase(column)) {
        return i;
      }
    }
    return -1;
  }

  /** The data center list of the test run: the NDE infos of its metadata ("NA" when it has none). */
  public String getDDRDCInfo(String testRun) {
    return new com.dorrerio.ddr.service.impl.DDRServiceImpl().getMultiDCInfo(testRun);
  }

  /**
   * The test run of a node from the NodeInfo header: entries "displayName:testRun" separated by
   * ","; "" when the node is not listed.
   */
  public static String getNodeTestRun(String displayName, String nodeInfo) {
    if (nodeInfo != null) {
      for (String node : nodeInfo.split(",")) {
        int colon = node.lastIndexOf(':');
        if (colon > 0 && node.substring(0, colon).trim().equals(displayName)) {
          return node.substring(colon + 1).trim();
        }
      }
    }
    return "";
  }

  // ---------------------------------------------------------------- text

  /** {"Status": message, "totalCount": "0", "data": ""}: the answer of a failed report. */
  public HashMap<String, Object> getErrorData(String message) {
    HashMap<String, Object> error = new HashMap<String, Object>();
    error.put("Status", message);
    error.put("totalCount", "0");
    error.put("data", "");
    return error;
  }

  /** Backend names keep their dots escaped in the metadata. */
  public static String escapeHTMLForBackend(String backendName) {
    return backendName == null ? null : backendName.trim().replace(".", "&#46;");
  }

  /**
   * Turns the numeric character references of stored text (as GetClassMethodLocalVar does) back into
   * characters, so that the '&'-separated sections of an HTTP record stay apart.
   */
  public String encodeHTMLStr(String text) {
    if (text == null) {
      return null;
    }
    return text.replace("&#044;", ",").replace("&#58;", ":").replace("&#46;", ".").replace("&#010;", "\n").replace("&#039;", "'")
        .replace("&#034;", "\"").replace("&#092;", "\\").replace("&#124;", "|").replace("&#123;", "{").replace("&#125;", "}")
        .replace("&#126;", "~");
  }

  public static String prettyFormatJson(String json) {
    try {
      return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
    } catch (Exception e) {
      return json;
    }
  }

  public static String prettyFormatXML(String xml, int indent) {
    try {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", String.valueOf(indent));
      StringWriter out = new StringWriter();
      transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(out));
      return out.toString();
    } catch (Exception e) {
      return xml;
    }
  }

  /** The text of hex-encoded bytes (UTF-8). */
  public static String hexStringToByteArray(String hex) {
    String digits = hex.trim();
    byte[] bytes = new byte[digits.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
    }
    return new String(bytes, StandardCharsets.UTF_8);
  }

  // ---------------------------------------------------------------- sequence-blob files

  /** length bytes at offset of the file, as text. */
  public static String getDataFromFile(String filePath, long offset, int length) throws Exception {
    return new String(readBytes(filePath, offset, length), StandardCharsets.UTF_8);
  }

  /** The zlib-compressed record of length bytes at offset of the file, inflated to text. */
  public static String decompressFile(String filePath, long offset, int length) throws Exception {
    return inflate(readBytes(filePath, offset, length));
  }

  /** Flowpath segments: one or more zlib streams back to back at offset, inflated to text. */
  public String decompressFileForFPSegments(String filePath, long offset, int length) throws Exception {
    return inflate(readBytes(filePath, offset, length));
  }

  private static byte[] readBytes(String filePath, long offset, int length) throws Exception {
    try (RandomAccessFile file = new RandomAccessFile(new File(filePath), "r")) {
      int available = (int) Math.max(0, Math.min(length, file.length() - offset));
      byte[] data = new byte[available];
      file.seek(offset);
      file.readFully(data);
      return data;
    }
  }

  private static String inflate(byte[] compressed) throws DataFormatException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int start = 0;
    while (start < compressed.length) {
      Inflater inflater = new Inflater();
      inflater.setInput(compressed, start, compressed.length - start);
      try {
        while (!inflater.finished()) {
          int n = inflater.inflate(buffer);
          if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
            break;
          }
          out.write(buffer, 0, n);
        }
        int consumed = (compressed.length - start) - inflater.getRemaining();
        if (!inflater.finished() || consumed == 0) {
          break;
        }
        start += consumed;
      } finally {
        inflater.end();
      }
    }
    return new String(out.toByteArray(), StandardCharsets.UTF_8);
  }

  // ---------------------------------------------------------------- parameter maps

  /** A request DTO's set values as report parameters, one per bean property. */
  public static MultivaluedMap<String, String> convertDTOToMultivaluedMap(Object dto) {
    MultivaluedMap<String, String> params = new MultivaluedHashMap<String, String>();
    for (Map.Entry<String, String> entry : properties(dto).entrySet()) {
      params.add(entry.getKey(), entry.getValue());
    }
    return params;
  }

  /** A request DTO's set values by name, sorted: the input of a cache key. */
  public static TreeMap<String, String> generateMapsOfInputs(Object dto) {
    return new TreeMap<String, String>(properties(dto));
  }

  /** Report parameters by name, sorted (several values joined by ","): the input of a cache key. */
  public TreeMap<String, String> generateMapOfInputs(MultivaluedMap<String, String> params) {
    TreeMap<String, String> inputs = new TreeMap<String, String>();
    for (Map.Entry<String, List<String>> entry : params.entrySet()) {
      inputs.put(entry.getKey(), entry.getValue() == null ? null : String.join(",", entry.getValue()));
    }
    return inputs;
  }

  public MultivaluedMap<String, String> convertToMultivaluedMap(HashMap<String, Object> payload) {
    MultivaluedMap<String, String> params = new MultivaluedHashMap<String, String>();
    for (Map.Entry<String, Object> entry : payload.entrySet()) {
      if (entry.getValue() != null) {
        params.add(entry.getKey(), text(entry.getValue()));
      }
    }
    return params;
  }

  /** The members of a JSON object by name, sorted. */
  public TreeMap<String, String> jsonToMap(String json) {
    TreeMap<String, String> map = new TreeMap<String, String>();
    JSONObject object;
    try {
      object = (JSONObject) new JSONParser().parse(json);
    } catch (Exception e) {
      logger.error("Not a JSON object: {}", json);
      return map;
    }
    for (Object key : object.keySet()) {
      Object value = object.get(key);
      map.put(key.toString(), value == null ? null : value.toString());
    }
    return map;
  }

  public MultivaluedMap<String, String> getMetaDataParams(MetaDataReqDto req) {
    return convertDTOToMultivaluedMap(req);
  }

  /**
   * The request's values and the report's own parameters (fpInstance, statusCode, strStartTime ...)
   * that strCmdArgs carries as a query string, e.g. "fpInstance=12&statusCode=200".
   */
  public MultivaluedMap<String, String> getHttpReqRespMap(HttpReqDTO req) {
    MultivaluedMap<String, String> params = convertDTOToMultivaluedMap(req);
    for (String pair : String.valueOf(req.getStrCmdArgs()).replaceFirst("^[?&]", "").split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        params.putSingle(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return params;
  }

  public MultivaluedMap<String, String> getDBQueriesMap(DbQueriesReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getMultivaluedMap(FlowpathReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getMethodTimingMap(MethodTimingReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getServiceMethodTimingMap(MethodTimingReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getFpToDBMap(FpToDBReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getGroupedExceptionMap(AggExceptionReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getExceptionReportMap(ExcepReportReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getExcpStackDataParams(ExcepStackDataReqDto req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getHotspotMap(HotspotReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getBtIpMap(BtCallOutReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  /**
   * The request's values, with the names that the method calling tree reads: FromAngular, negativeMethodsFilter, and
   * filterSelfTime -1 (the filters' default: the request has no self time filter).
   */
  public MultivaluedMap<String, String> methodCallDetailMap(MethodCallingReqDTO req) {
    MultivaluedMap<String, String> params = convertDTOToMultivaluedMap(req);
    if (req.getFromAngular() != null) {
      params.putSingle("FromAngular", req.getFromAngular());
    }
    if (req.getNegativeMethods() != null) {
      params.putSingle("negativeMethodsFilter", req.getNegativeMethods());
    }
    params.putSingle("filterSelfTime", "-1");
    return params;
  }

  public MultivaluedMap<String, String> methodCallChildFPMap(MethodCallingReqDTO req) {
    return methodCallDetailMap(req);
  }

  public MultivaluedMap<String, String> getTrxnFlowMapParams(TransactionFlowMapReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  /** The request's values; its SQL ids and entity id under the names sqlIDs and entityID that the metadata query reads. */
  public MultivaluedMap<String, String> getTrxnFlowMapMetaParams(TransactionFlowMapReqDTO req) {
    MultivaluedMap<String, String> params = convertDTOToMultivaluedMap(req);
    params.putSingle("sqlIDs", req.getSqlIds());
    params.putSingle("entityID", req.getEntityID());
    return params;
  }

  public MultivaluedMap<String, String> getTrxnFlowMapMultiDCParams(TransactionFlowMapReqDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  public MultivaluedMap<String, String> getFPAnalyserMap(FPAnalyzerDTO req) {
    return convertDTOToMultivaluedMap(req);
  }

  /** The panel parameters of a drill-down menu request. */
  public WebDashboardPanelParams getDrillDownParams(DrillDownMenuReq req) {
    WebDashboardPanelParams params = new WebDashboardPanelParams();
    if (req.getCctx() != null) {
      params.setProductKey(req.getCctx().getPk());
      params.setUserName(req.getCctx().getU());
    }
    params.setClient_connection_key(req.getClientId());
    params.setSelectedPanelNum(req.getPanelNum());
    params.setTestRun(req.getTr());
    return params;
  }

  /**
   * The bean properties of the DTO whose values are set and simple (text, numbers, booleans, and
   * lists or arrays of those, joined by ","), by property name.
   */
  private static Map<String, String> properties(Object dto) {
    Map<String, String> values = new HashMap<String, String>();
    if (dto == null) {
      return values;
    }
    try {
      BeanInfo info = Introspector.getBeanInfo(dto.getClass(), Object.class);
      for (PropertyDescriptor property : info.getPropertyDescriptors()) {
        if (property.getReadMethod() == null) {
          continue;
        }
        Object value = property.getReadMethod().invoke(dto);
        String text = value == null ? null : text(value);
        if (text != null) {
          values.put(property.getName(), text);
        }
      }
    } catch (Exception e) {
      logger.error("Cannot read the values of {}", dto.getClass().getName(), e);
    }
    return values;
  }

  private static String text(Object value) {
    if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character) {
      return value.toString();
    }
    if (value instanceof Collection || value.getClass().isArray()) {
      List<String> items = new ArrayList<String>();
      if (value instanceof Collection) {
        for (Object item : (Collection<?>) value) {
          items.add(String.valueOf(item));
        }
      } else {
        for (int i = 0; i < Array.getLength(value); i++) {
          items.add(String.valueOf(Array.get(value, i)));
        }
      }
      return String.join(",", items);
    }
    return null;
  }

  // ---------------------------------------------------------------- JSON files

  /** A new object of obj's class read from the JSON file; null when it cannot be read. */
  public static <T> T readJsonFileAndMapToClass(T obj, String filePath) {
    return CommonUtility.readJsonFileAndMapToClass(obj, filePath);
  }

  // ---------------------------------------------------------------- session timing tree

  /** Fills a tree row from a table row where it is empty: the page (or object) name and total time. */
  public void setSessionTimingTreeTableData(SessionTimingTreeTableDataDTO data, SessionTimingTableDTO row) {
    if (data.getName() == null) {
      data.setName(row.pageName != null && row.urlType == null ? row.pageName : row.object);
    }
    if (data.getDuration() == null) {
      data.setDuration(row.totalTime);
    }
    data.isRedirect = row.httpCode != null && row.httpCode.trim().startsWith("3");
  }

  /** Adds a page of the session as a child of the tree (the first page starts the child list). */
  public void addPageInSessionTimingTreeTable(SessionTimingTreeTableDTO tree, SessionTimingTableDTO page,
      ArrayList<SessionTimingTreeTableDTO> pages, boolean firstPage) {
    SessionTimingTreeTableDTO node = new SessionTimingTreeTableDTO();
    SessionTimingTreeTableDataDTO data = new SessionTimingTreeTableDataDTO();
    data.setName(page.pageName);
    setSessionTimingTreeTableData(data, page);
    node.setData(data);
    node.setChildren(new ArrayList<SessionTimingTreeTableDTO>());
    if (firstPage) {
      tree.setChildren(pages);
    }
    pages.add(node);
  }

  /** Adds a URL of a page; a URL that follows a redirect goes under the redirecting URL. */
  public void setSessionTimingInlineObjects(ArrayList<SessionTimingTreeTableDTO> urls, SessionTimingTableDTO url, boolean afterRedirect) {
    SessionTimingTreeTableDTO node = new SessionTimingTreeTableDTO();
    SessionTimingTreeTableDataDTO data = new SessionTimingTreeTableDataDTO();
    data.setName(url.object);
    setSessionTimingTreeTableData(data, url);
    node.setData(data);
    if (afterRedirect && !urls.isEmpty()) {
      SessionTimingTreeTableDTO redirecting = urls.get(urls.size() - 1);
      if (redirecting.getChildren() == null) {
        redirecting.setChildren(new ArrayList<SessionTimingTreeTableDTO>());
      }
      redirecting.getChildren().add(node);
    } else {
      urls.add(node);
    }
  }

  // ---------------------------------------------------------------- calls to other data centers

  public static String callHTTPURLPOST(String url, String ip, String urlParameters) {
    return call("POST", url, urlParameters, null, null);
  }

  public static String callHTTPSURLPOST(String url, String ip, String urlParameters) {
    return call("POST", url, urlParameters, null, null);
  }

  public String callHTTPSURLPOST(String url, String ip, String urlParameters, String cctx, String nodeInfo) {
    return call("POST", url, urlParameters, cctx, nodeInfo);
  }

  public String callURLPOST(String url, String ip, String urlParameters, String cctx, String nodeInfo) {
    return call("POST", url, urlParameters, cctx, nodeInfo);
  }

  public String callHTTPSURL(String url, String ip, String cctx, String nodeInfo) {
    return call("GET", url, null, cctx, nodeInfo);
  }

  public String callURL(String url, String ip, String cctx, String nodeInfo) {
    return call("GET", url, null, cctx, nodeInfo);
  }

  /**
   * Sends the request (a JSON body when it starts with "{", form parameters otherwise) with the
   * cctx and NodeInfo headers when given, and returns the answer's body; on failure a JSON text
   * starting with {"ERROR:.
   */
  private static String call(String method, String url, String body, String cctx, String nodeInfo) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod(method);
      if (cctx != null) {
        connection.setRequestProperty("cctx", cctx);
      }
      if (nodeInfo != null) {
        connection.setRequestProperty("NodeInfo", nodeInfo);
      }
      if (body != null) {
        String content = body.trim().startsWith("{") ? "application/json" : "application/x-www-form-urlencoded";
        connection.setRequestProperty("Content-Type", content);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
          out.write((content.equals("application/json") ? body : body.replaceFirst("^&", "")).getBytes(StandardCharsets.UTF_8));
        }
      }
      int code = connection.getResponseCode();
      try (InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream()) {
        if (in == null) {
          return "{\"ERROR: HTTP " + code + "\":\"" + url + "\"}";
        }
        ByteArrayOutputStream answer = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
          answer.write(buffer, 0, n);
        }
        String text = new String(answer.toByteArray(), StandardCharsets.UTF_8);
        return code >= 400 ? "{\"ERROR: HTTP " + code + "\":\"" + JSONObject.escape(text) + "\"}" : text;
      }
    } catch (Exception e) {
      logger.error("Call to {} failed", url, e);
      return "{\"ERROR: " + JSONObject.escape(String.valueOf(e.getMessage())) + "\":\"" + url + "\"}";
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
