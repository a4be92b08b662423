package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.dto.BtIpSummaryData;
import com.dorrerio.ddr.dto.DDRMenuAndSubMenuLRM;
import com.dorrerio.ddr.dto.FlowpathTable;
import com.dorrerio.ddr.dto.HttpPanels;
import com.dorrerio.ddr.dto.HttpReqDTO;
import com.dorrerio.ddr.dto.HttpReqRespTable;
import com.dorrerio.ddr.dto.KeyValueMap;
import com.dorrerio.ddr.dto.MethodCallingTable;
import com.dorrerio.ddr.dto.MethodTimingTable;
import com.dorrerio.ddr.dto.Panels;
import com.dorrerio.ddr.dto.State;
import com.dorrerio.ddr.dto.TableData;
import com.dorrerio.ddr.dto.TransactionTrendData;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRFilePath;
import com.dorrerio.ddr.utils.DDRUtils;
import com.dorrerio.gui.server.webdashboard.dto.DDRMenuAndSubMenuDTO;
import com.dorrerio.tsdb.dto.common.GTagsContext;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.graphs.ChartsObject;
import com.dorrerio.utils.graphs.HighChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.ws.rs.core.MultivaluedMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CachingManager;
import pac1.Bean.RestResource;

/**
 * Serves DDR report data by reading JSON files from DDRFilePath locations. Every public reader
 * logs any exception and returns null instead of throwing, so callers must handle a null result.
 */
public class DDRServiceImpl implements DDRService {

  private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);

  /**
   * Converts DDR menu entries (and their sub-menus, recursively) into the LRM menu form.
   *
   * @param oldDdrMenuList
   * @param gTags
   * @param metricName used when a menu entry has no graph name
   * @return the converted menu list
   */
  public static ArrayList<DDRMenuAndSubMenuLRM> getNewDdrMenuList(ArrayList<DDRMenuAndSubMenuDTO> oldDdrMenuList, GTagsContext gTags, String metricName) {
    // Builds a new list, recursing into sub-menus so the nesting of the input is kept.
    ArrayList<DDRMenuAndSubMenuLRM> newDdrMenuList = new ArrayList();

    for (DDRMenuAndSubMenuDTO oldDdrMenu : oldDdrMenuList) {

      DDRMenuAndSubMenuLRM newDdrMenu = new DDRMenuAndSubMenuLRM();
      newDdrMenu.setLabel(oldDdrMenu.getDdrMenuName());

      // A null sub-menu list yields null items, not an empty list; an empty sub-menu list yields
      // an empty one.
      if (oldDdrMenu.getArrSubMenuList() != null) {
        newDdrMenu.setItems(getNewDdrMenuList(oldDdrMenu.getArrSubMenuList(), gTags, metricName));
      } else {
        newDdrMenu.setItems(null);
      }

      State state = new State();
      MeasureCtx mesCtx = new MeasureCtx();
      
      SubjectContext subCon = new SubjectContext();
      
      mesCtx.setMetricId(oldDdrMenu.getGraphId());
      mesCtx.setMgId(oldDdrMenu.getGroupId());
      mesCtx.setMg(oldDdrMenu.getGroupName());

      // A null or empty graph name falls back to the metricName argument.
      if (oldDdrMenu.getGraphName() != null && !oldDdrMenu.getGraphName().equals("")) {
        mesCtx.setMetric(oldDdrMenu.getGraphName());
      }else{
        mesCtx.setMetric(metricName);
      }


      // Vector name and hierarchy component are split on ">" and paired by position. For example,
      // "TierA>Srv1" with "Tier>Server" gives the tags Tier=TierA and Server=Srv1. If the part
      // counts differ, the entry gets an empty tag list rather than a partial one.
      String vecNameArr[] = oldDdrMenu.getVectorName().split(">");
      String metaArr[] = oldDdrMenu.getHmComponent().split(">");
      ArrayList<SubjectTags> subList =  new ArrayList();
      if(vecNameArr.length == metaArr.length){ 
        for (int i = 0; i < metaArr.length; i++) {
          SubjectTags subTags =  new SubjectTags();
          subTags.setKey(metaArr[i]);
          if (i < vecNameArr.length) {
            subTags.setValue(vecNameArr[i]);
          }
          subList.add(subTags);   
        }
      }
      subCon.setTags(subList);
      state.setSubject(subCon);
      state.setMeasure(mesCtx);
      state.setMenuHierarchy(oldDdrMenu.getMenuHierarchy());
      state.setOpenFrom(oldDdrMenu.getOpenFrom());
      state.setParentMenuName(oldDdrMenu.getParentMenuName());
      state.setId(oldDdrMenu.getId());
      // The same gTags object is set on every entry at every nesting level.
      state.setgTags(gTags);
      
      newDdrMenu.setState(state);
      newDdrMenuList.add(newDdrMenu);
    }

    return newDdrMenuList;
  }

  /**
   * Decodes the bytes with the platform default charset.
   */
  public static String readFileAsString(String file) throws Exception {
    return new String(Files.readAllBytes(Paths.get(file)));
  }

  public FlowpathTable getDataFromJsonFile() {
    FlowpathTable objFlowpathTable;
    try {
      Gson gson = new Gson();
      // A missing or unreadable file, or JSON that does not fit the class, gives a null result.
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.FLOWPATH_JSON.getAbsolutePath()));
      objFlowpathTable = gson.fromJson(reader, FlowpathTable.class);
      return objFlowpathTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public MethodTimingTable getMethodTimingDataFromJsonFile() {
    MethodTimingTable objMethodTimingTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.METHOD_TIMING_JSON.getAbsolutePath()));
      objMethodTimingTable = gson.fromJson(reader, MethodTimingTable.class);


      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      // A report file without a panels list ends in the catch block, so the method returns null.
      // Every panel is set from the one parsed CHART file.
      List<Panels> panels = objMethodTimingTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objMethodTimingTable.setPanels(panels);
      return objMethodTimingTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getFpToDBDataFromJsonFile() {
    try {
      TableData objFpToDBTable = new TableData();
      // The report file is parsed first; if that fails, the chart file is never read.
      objFpToDBTable = DDRUtils.readJsonFileAndMapToClass(objFpToDBTable, DDRFilePath.FP_TO_DB_JSON.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objFpToDBTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objFpToDBTable.setPanels(panels);

      
      return objFpToDBTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getDBQueriesDataFromJsonFile() {
    try {
      TableData objDbQueriesTable = new TableData();
      objDbQueriesTable = DDRUtils.readJsonFileAndMapToClass(objDbQueriesTable, DDRFilePath.DB_QUERY_JSON.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objDbQueriesTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objDbQueriesTable.setPanels(panels);

      return objDbQueriesTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getAggBtCallOutDataFromJsonFile() {
    TableData objAggbtcalloutTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.AGG_BT_CALLOUT.getAbsolutePath()));
      objAggbtcalloutTable = gson.fromJson(reader, TableData.class);
      return objAggbtcalloutTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public BtIpSummaryData getIndBtCallOutDataFromJsonFile() {
    BtIpSummaryData objIndbtcalloutTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.IND_BT_CALLOUT.getAbsolutePath()));
      objIndbtcalloutTable = gson.fromJson(reader, BtIpSummaryData.class);
      return objIndbtcalloutTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TransactionTrendData getIPHealthDataFromJsonFile() {
    TransactionTrendData objTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.IP_HEALTH.getAbsolutePath()));
      objTabledata = gson.fromJson(reader, TransactionTrendData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public MethodCallingTable getMethodCallingDataFromJsonFile() {
    MethodCallingTable objMethodCallingTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.METHOD_CALLING_TREE.getAbsolutePath()));
      objMethodCallingTabledata = gson.fromJson(reader, MethodCallingTable.class);
      return objMethodCallingTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
      // This reader also prints the exception to standard output in addition to logging it.
      System.out.println(e);
    }
    return null;
  }

  public HttpReqRespTable getHttpRespDataFromJsonFile() {
    HttpReqRespTable objHttpReqRespTable;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HTTP_REQ_RESP.getAbsolutePath()));
      objHttpReqRespTable = gson.fromJson(reader, HttpReqRespTable.class);
      return objHttpReqRespTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getAggExceptionHeadersFromJsonFile() {
    try {
      TableData objAggExceptionTable = new TableData();
      objAggExceptionTable = DDRUtils.readJsonFileAndMapToClass(objAggExceptionTable, DDRFilePath.AGG_EXCEPTION_REPORT.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.CHART.getAbsolutePath());

      List<Panels> panels = objAggExceptionTable.getPanels();

      for (Panels pan : panels) {
        pan.setCharts(chrtObj.getCharts());
      }
      objAggExceptionTable.setPanels(panels);

      return objAggExceptionTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getExceptionHeadersFromJsonFile() {
    try {
      TableData objExceptionTable = new TableData();
      objExceptionTable = DDRUtils.readJsonFileAndMapToClass(objExceptionTable, DDRFilePath.EXCEPTION_REPORT.getAbsolutePath());

      ChartsObject chrtObj = new ChartsObject();

      chrtObj = CommonUtility.readJsonFileAndMapToClass(chrtObj, DDRFilePath.LINE_CHART.getAbsolutePath());

      List<Panels> panels = objExceptionTable.getPanels();

      for (Panels pan : panels) {
        // Only the panel labelled "Exception" receives the line chart; other panels keep whatever
        // charts the report file gave them.
        if (pan.getLabel().equals("Exception")) {
          pan.setCharts(chrtObj.getCharts());
        }
      }
      objExceptionTable.setPanels(panels);

      return objExceptionTable;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getHotspotDataFromJsonFile() {
    TableData objTabledata;
    try {
      objTabledata = new TableData();
      ChartsObject barChart = new ChartsObject();
      ChartsObject pieObj = new ChartsObject();

      objTabledata = DDRUtils.readJsonFileAndMapToClass(objTabledata, DDRFilePath.HOTSPOT_JSON.getAbsolutePath());

      // The hotspot panels get two charts: the first chart of the CHART file, then the first chart
      // of the BAR_CHART file. A file with no charts ends in the catch block with a null result.
      pieObj = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.CHART.getAbsolutePath());

      barChart = CommonUtility.readJsonFileAndMapToClass(pieObj, DDRFilePath.BAR_CHART.getAbsolutePath());

      ArrayList<HighChart> charts = new ArrayList<HighChart>();

      charts.add(pieObj.getCharts().get(0));
      charts.add(barChart.getCharts().get(0));

      // Every panel is handed the same two-chart list.
      List<Panels> panels = objTabledata.getPanels();
      for (Panels pan : panels) {
        pan.setCharts(charts);
      }
      objTabledata.setPanels(panels);

      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public TableData getStackTraceDataFromJsonFile() {
    TableData objTabledata;
    try {
      Gson gson = new Gson();
      JsonReader reader = new JsonReader(new FileReader(DDRFilePath.HOTSPOT_STACKTRACE_JSON.getAbsolutePath()));
      objTabledata = gson.fromJson(reader, TableData.class);
      return objTabledata;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

  public List<HttpPanels> getHttpReqRespTableData(HttpReqDTO loadHttpReqDTO, List<HttpPanels> panelList) {
    try {
      // startVar times the whole call including the cache save; startTime below times only the
      // REST call and panel building.
      long startVar = System.currentTimeMillis();
      HashMap<String, Object> result = null;
      String key = "";

      Gson gson = new Gson();
      DDRUtils objDDrUtils = new DDRUtils();
      MultivaluedMap<String, String> param = objDDrUtils.getHttpReqRespMap(loadHttpReqDTO);
      // The cache is consulted only when the cache id passes validation. The key comes from a
      // TreeMap, so it depends on the parameter names and values, not on their order.
      if (objDDrUtils.inputparamValidations(loadHttpReqDTO.getCacheId())) {
        // cache key is built from the request parameters
        TreeMap<String, String> inputCmdMap = objDDrUtils.generateMapOfInputs(param);
        key = CachingManager.getKeyForCaching(inputCmdMap);
        // Uses the same cache type 2 as the save at the end of this method.
        String cacheResult = CachingManager.InitCache(key, 2, loadHttpReqDTO.getCacheId());
        if (cacheResult != null && cacheResult.length() > 0) {
          result = gson.fromJson(cacheResult, HashMap.class);
        }
      }
      long startTime = System.currentTimeMillis();

      String sessionId = loadHttpReqDTO.getSessionId();
      String strCmdArgs = loadHttpReqDTO.getStrCmdArgs();

      RestResource restResource = new RestResource();
      // The REST call runs whether or not the cache returned data. Its result is what gets
      // returned and saved.
      result = restResource.getHttpReqRespData(param, strCmdArgs, sessionId);

      String newJson = "";
      // The result is round-tripped through JSON to get a Map<String, Object>. Gson turns JSON
      // arrays into ArrayList and objects into maps, which is what the casts to
      // ArrayList<Map<String, String>> below depend on.
      newJson = gson.toJson(result);
      Map<String, Object> retMap = new Gson().fromJson(newJson, new TypeToken<HashMap<String, Object>>() {
      }.getType());

      // When the REST call yields null, the method returns null before any panel is filled and
      // before anything is cached.
      if (result == null) {
        return null;
      }
      logger.debug("Rest Call Completed for fetching flowpaths. Total Time Taken: {} ms.", (System.currentTimeMillis() - startTime));
      List<HttpPanels> headerWithData = new ArrayList<>();

      // Each panel takes its data from the response key named by its valueOfLabel. The exceptions
      // are reqBody and respBody, which read "reqBodyData" and "respBodyData". A section whose
      // text contains "No Records Found" leaves the panel with empty data. Panels with any other
      // label are passed through unchanged.
      for (HttpPanels httpPanels : panelList) {
        // A fresh list per panel keeps one panel's pairs from leaking into the next.
        ArrayList<KeyValueMap> keyValList = new ArrayList<>();
        // httpInfo stays a list of row maps. The other sections are flattened into key/value
        // pairs, in map order, across all maps in the list.
        if (httpPanels.getValueOfLabel().equals("httpInfo")) {
          ArrayList<Map<String, String>> httpMapList = new ArrayList<>();

          if (!String.valueOf(retMap.get("httpInfo")).contains("No Records Found")) {
            httpMapList = (ArrayList<Map<String, String>>) retMap.get("httpInfo");
          }
          httpPanels.setData(httpMapList);
        } else if (httpPanels.getValueOfLabel().equals("reqData")) {
          if (!String.valueOf(retMap.get("reqData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> reqDataMapList = (ArrayList<Map<String, String>>) retMap.get("reqData");
            for (Map<String, String> reqMap : reqDataMapList) {
              for (Map.Entry<String, String> entry : reqMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("reqBody")) {
          if (!String.valueOf(retMap.get("reqBodyData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> reqDataMapList = (ArrayList<Map<String, String>>) retMap.get("reqBodyData");
            for (Map<String, String> reqMap : reqDataMapList) {
              for (Map.Entry<String, String> entry : reqMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("respData")) {
          if (!String.valueOf(retMap.get("respData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> respDataMapList = (ArrayList<Map<String, String>>) retMap.get("respData");
            for (Map<String, String> resMap : respDataMapList) {
              for (Map.Entry<String, String> entry : resMap.entrySet()) {

                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("respBody")) {
          if (!String.valueOf(retMap.get("respBodyData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> respDataMapList = (ArrayList<Map<String, String>>) retMap.get("respBodyData");
            for (Map<String, String> resMap : respDataMapList) {
              for (Map.Entry<String, String> entry : resMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("deriveData")) {
          if (!String.valueOf(retMap.get("deriveData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> deriveDataMapList = (ArrayList<Map<String, String>>) retMap.get("deriveData");
            for (Map<String, String> deriveDataMap : deriveDataMapList) {
              for (Map.Entry<String, String> entry : deriveDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("sessionData")) {
          if (!String.valueOf(retMap.get("sessionData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> sessionDataMapList = (ArrayList<Map<String, String>>) retMap.get("sessionData");
            for (Map<String, String> sessionDataMap : sessionDataMapList) {
              for (Map.Entry<String, String> entry : sessionDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        } else if (httpPanels.getValueOfLabel().equals("conditionData")) {
          if (!String.valueOf(retMap.get("conditionData")).contains("No Records Found")) {
            ArrayList<Map<String, String>> conditionDataMapList = (ArrayList<Map<String, String>>) retMap.get("conditionData");
            for (Map<String, String> conditionDataMap : conditionDataMapList) {
              for (Map.Entry<String, String> entry : conditionDataMap.entrySet()) {
                KeyValueMap keyVal = new KeyValueMap();
                keyVal.setKey(entry.getKey());
                keyVal.setValue(entry.getValue());
                keyValList.add(keyVal);
              }
            }
          }
          httpPanels.setData(keyValList);
        }
        headerWithData.add(httpPanels);
      }
      // Saving uses the same validation as the lookup, so key is non-empty whenever this runs. The
      // file is identified by the key's hashCode.
      if (objDDrUtils.inputparamValidations(loadHttpReqDTO.getCacheId())) {
        String jsondata = gson.toJson(result);
        CachingManager.saveDataIntoFile(key.hashCode(), jsondata, 2, loadHttpReqDTO.getCacheId());
        logger.debug("Data fetched from DB for Flowpath Report....time : {} ms.", System.currentTimeMillis() - startVar);
      }
      return headerWithData;
    } catch (Exception e) {
      logger.error("Exception is coming {}", e);
    }
    return null;
  }

}
