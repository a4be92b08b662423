package com.dorrerio.web.utils;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.MultiSeriesChartGenerator;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.GlobalFavCtx;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.color.main.WDColor;
import com.dorrerio.webdashboard.favorite.core.NFQueryParam;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.NSColor;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

/**
 * Static helpers that build chart sample arrays, colours and panel data for the web dashboard.
 */
public class DataUtils {
  private static final Logger logger = LogManager.getLogger(DataUtils.class);

  /**
   * Chooses the sample array for a graph from the stats type: 4 sum-count, 1 filtered min, 2 max,
   * 3 count or cumulative, anything else the average samples. Any exception is logged and null is
   * returned.
   */
  public static double[] getArrSamples(TimeBasedDTO timeBasedDTO, GraphUniqueKeyDTO gDTO, int dataItemCount, GraphNames graphNames, PanelGraphDataDTO panelGraphDataDTO, byte graphStatsType) {
    try {
      double arrSampleData[] = null;
      if (graphStatsType == 4) {
        arrSampleData = timeBasedDTO.getArrSumCountData(dataItemCount);
      } else if (graphStatsType == 1) {
        arrSampleData = timeBasedDTO.getFilteredMinDataArray();
      } else if (graphStatsType == 2) {
        arrSampleData = timeBasedDTO.getArrMaxData();
      } else if (graphStatsType == 3) {
        // Stats type 3 yields a cumulative series for formulas 5 and 6. For any other formula it
        // yields the plain per-point counts.
        if (gDTO.getGraphFormula() == 5 || gDTO.getGraphFormula() == 6) {
          // Cumulative count built from the average samples and their counts
          long[] arrCountData = timeBasedDTO.getArrCountData();
          double[] arrGraphSampleData = timeBasedDTO.getArrGraphSamplesData();
          arrSampleData = new double[arrGraphSampleData.length];
          // If the count and sample arrays differ in length, the failure is caught here. Entries
          // not yet filled keep their default of 0.0, and the partly filled array is still
          // returned.
          try {
            // The sampling interval is in milliseconds, so dividing by 60000 gives a per-minute
            // multiplier. Formula 6 scales it by 60 more, to seconds. For example, a 10000 ms
            // interval gives about 0.1667 for formula 5 and 10.0 for formula 6.
            double multiplier = graphNames.getInterval() / 60000.0; // Converting to Minute from millisecond
            if (gDTO.getGraphFormula() == 6) {
              multiplier *= 60.0;
            }
            // Running total of average times count times multiplier. With formula 6, a 10000 ms
            // interval, an average of 2.0 and a count of 3, each point adds 60.0 to the previous
            // total.
            for (int index1 = 0; index1 < arrGraphSampleData.length; index1++) {
              if (index1 == 0) { // If this is the first point, then data of current index is data of current point
                arrSampleData[index1] = arrGraphSampleData[index1] * arrCountData[index1] * multiplier;
              } else { // This is not first point, check for the previous sample
                // An empty or NaN previous total marks a restart, so accumulation begins again
                // from this point alone instead of carrying NaN forward.
                if (TimeBasedDataUtils.isEmptyORNaNSample(arrSampleData[index1 - 1])) { // In this case, we are not considering previous data, its restart point
                  arrSampleData[index1] = arrGraphSampleData[index1] * arrCountData[index1] * multiplier;
                } else { // previous sample is not empty or NaN
                  arrSampleData[index1] = arrSampleData[index1 - 1] + (arrGraphSampleData[index1] * arrCountData[index1] * multiplier);
                }
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        else {
          long[] obj = timeBasedDTO.getArrCountData();
          arrSampleData = new double[obj.length];
          // Widens each long count to double so every branch returns the same array type.
          for (int i = 0; i < obj.length; i++) {
            arrSampleData[i] = obj[i];
          }
        }
      } else {
        arrSampleData = timeBasedDTO.getArrGraphSamplesData();
      }
      return arrSampleData;
    } catch (Exception e) {
      logger.error("Exception in getArrSamples-", e);
    }
    return null;
  }

  /**
   * Builds one series of totalBucket values for graph k. Any exception is logged and null is
   * returned.
   */
  public static double[] fillPanelJsonInfo(int k, DashboardDataRequestDTO ddReqDTO) {
    try {
      LinkedHashMap<Integer, MultiSeriesChartGenerator.GraphSampleData[]> graphSampleBucketdata = new LinkedHashMap<Integer, MultiSeriesChartGenerator.GraphSampleData[]>();
      double[] arrData = new double[ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket()];
      int totalBucket = ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket();
      // The baseline graph always gets an all-zero series of totalBucket length.
      if (k == ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getBaseLineGraphIndex()) {
        for (int j = 0; j < totalBucket; j++) {
          arrData[j] = 0;
        }
      } else {
        MultiSeriesChartGenerator.GraphSampleData[] arrGraphSampleData = graphSampleBucketdata.get(k);
        for (int j = 0; j < totalBucket; j++) {
          MultiSeriesChartGenerator.GraphSampleData graphSampleData = arrGraphSampleData[j];
          if (graphSampleData != null) {
            // Each bucket holds a summed value and a count, so this is the bucket's average,
            // trimmed to one decimal. Empty buckets are 0.
            double data = graphSampleData.getGraphSampleData() / graphSampleData.getCounts();
            arrData[j] = ReportUtils.getTrimValueDouble(data, 1);
          } else {
            arrData[j] = 0;
          }
        }
      }
      return arrData;
    } catch (Exception e) {
      logger.error("Exception-", e);
    }
    return null;
  }

  /**
   * Maps the first decisive data type in the array to a chart type. A null array is logged and
   * also yields 0.
   */
  public static byte getDTypeBaseChartType(int[] arr) {
    byte dataFilter = 0;
    try {
      // Later entries overwrite earlier ones, so order matters. Percentile and SlabCount stop the
      // scan and win outright. Category and Correlated can still be reset to 0 by a later plain
      // type. An empty array yields 0.
      for (int i = 0; i < arr.length; i++) {
        if (arr[i] == DTypeConstant.Avg_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Min_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Max_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Count_Data.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.SumCount.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.SumSquare.value()) {
          dataFilter = 0;
        } else if (arr[i] == DTypeConstant.Percentile.value()) {
          dataFilter = 7;
          break;
        } else if (arr[i] == DTypeConstant.SlabCount.value()) {
          dataFilter = 8;
          break;
        } else if (arr[i] == DTypeConstant.Category.value()) {
          dataFilter = 9;
        } else if (arr[i] == DTypeConstant.Correlated.value()) {
          dataFilter = 10;
        } else if (arr[i] == DTypeConstant.Summary_Data.value()) {
          dataFilter = 0;
        }
      }
      return dataFilter;
    } catch (Exception e) {
      logger.error("Exception in getDTypeBaseChartType-", e);
      e.printStackTrace();
    }
    return 0;
  }

  /**
   * Returns a hex colour string, or null if colour lookup throws.
   */
  public static String getColorForGraph(PanelGraphJsonInfo panelGraphJsonInfo, byte chartType, boolean monochromaticColorEnable, WDColor wdColor, PanelJsonInfo panelJsonInfo, GlobalFavCtx globalFavCtx, int k) {
    String currentTheme = null;
    String graphColor = null;
    try {
      ColorManager color = new ColorManager();

      // A panel-wise theme selects a monochromatic palette indexed by k. "auto" derives the
      // palette from the mapped current theme. Without a panel-wise theme, colour comes from the
      // metric key and chart type.
      if (panelJsonInfo.getPanelWiseMonochromaticTheme() != null && (monochromaticColorEnable || panelJsonInfo.getPanelWiseMonochromaticTheme() != null)) {
        if (panelJsonInfo.getPanelWiseMonochromaticTheme().equals("auto")) {
          color.getListMonoColors(color.getMappedColor(currentTheme, wdColor), wdColor);
          panelJsonInfo.setPanelWiseMonochromaticTheme("auto");
        }
        else {
          color.getListMonoColors(panelJsonInfo.getPanelWiseMonochromaticTheme(), wdColor);
        }
        graphColor = color.getMonoChromaticColor(color.getHexColorList(), k);
      } else {
        color.setHexColorList(wdColor, currentTheme);
        graphColor = color.getMetricsColorBasedOnKey(panelGraphJsonInfo, null, chartType);
      }
      return graphColor;
    } catch (Exception e) {
      logger.error("Exception in getColorForGraph-", e);
    }
    return null;
  }

  /**
   * Fills a panel from a POST query built out of the panel's query parameters, then copies the
   * reply's per-graph data and statistics into new graph DTOs. Failures are logged, not thrown.
   */
  private static void fillPanelWiseWebDashboardPanelNFDataDTO(PanelJsonInfo panelJsonInfo, WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, WebDashboardDataDTO webDashboardDTO, TimeBasedTestRunData timeBasedTestRunData, GraphNames graphNames, WDConfigurationDTO webDashboardConfigDTO, DashboardDataRequestDTO ddReqDTO) {

    try {
      WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();
      String testRun = graphNames.getTestRun();
      WebDashboardChartUtils wddaf = new WebDashboardChartUtils();
      webDashboardPanelIDataDTO.setBtSplitInfo(panelJsonInfo.getBtSplitInfo());
      webDashboardPanelIDataDTO.setTotalSamples(timeBasedTestRunData.getDataItemCount());

      GraphUniqueKeyDTO[] graphUniqueKeyDTOArr = panelJsonInfo.getArrOfGraphUniqueKeyDTOs();
      NFQueryParam nfQueryParam = panelJsonInfo.getNfQueryParam();
      String environment = nfQueryParam.getEnvironment();
      String indexPattern = nfQueryParam.getIndexPattern();
      String query = nfQueryParam.getQuery();
      String metricAggregationField = nfQueryParam.getMetricAggregationField();
      boolean isNetforestWidget = nfQueryParam.isNetforestWidget();
      String grpAggFields = nfQueryParam.getGroupAggregationFields();
      // The JVM default time zone is sent with the query and also set on the dashboard DTO.
      String timeZone = java.util.TimeZone.getDefault().getID();
      int numGraphs = panelJsonInfo.getNumOfGraphs();
      double overallMaxVal = 0.0;
      HashMap hashMap = new HashMap();
      webDashboardPanelIDataDTO.setChartType(panelJsonInfo.getChartType());
      webDashboardPanelIDataDTO.setPanelCaption(panelJsonInfo.getPanelCaption());
      webDashboardPanelIDataDTO.setShowLegends(false);
      webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
      webDashboardPanelIDataDTO.setIsMinMaxGraph(panelJsonInfo.getIsMinMaxGraph());
      webDashboardPanelIDataDTO.setLegendAlignmentOnWidget(panelJsonInfo.getShowLegendPosition());
      webDashboardPanelIDataDTO.setShowLegendOnWidget(panelJsonInfo.isShowLegendOnWidget());
      webDashboardPanelIDataDTO.setPctOrSlabValue(panelJsonInfo.getPctOrSlabValue());
      webDashboardPanelIDataDTO.setGraphStatsType(panelJsonInfo.getGraphStatsType());
      webDashboardPanelIDataDTO.setShowPieDataValues(panelJsonInfo.isShowPieData());
      webDashboardPanelIDataDTO.setPanelFavName(panelJsonInfo.getPanelFavName());
      webDashboardPanelIDataDTO.setPanelFavRelativePath(panelJsonInfo.getPanelFavRelativePath());
      webDashboardPanelIDataDTO.setPanelCaptionOveridden(panelJsonInfo.isCaptionOverridden());
      webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
      webDashboardPanelIDataDTO.setDataSourceType(panelJsonInfo.getDataSourceType());

      int graphID = 1;
      int groupID = 1;
      long[] arrTimeStamp = new long[0];
      double[] data = new double[0];
      String panelCaption = "";
      String graphName = "";
      double max = 0.0;
      double min = 0.0;
      double avg = 0.0;
      double stdDev = 0.0;
      double lastSample = 0.0;
      double sampleCount = 0.0;
      String ggv;
      JsonElement jsonElement2 = null;
      HttpURLConnection httpURLConnection;
      long startTime = 0;
      long endTime = 0;

      // The query window spans the first to the last test-run timestamp. Without test-run data,
      // both ends stay 0.
      if (timeBasedTestRunData != null) {
        startTime = timeBasedTestRunData.arrTimeStamp[0];
        endTime = timeBasedTestRunData.arrTimeStamp[timeBasedTestRunData.arrTimeStamp.length - 1];
        logger.debug("in loading st time is= {}, and End time ={} ", startTime, endTime);
      }
      String graphStatstype = panelJsonInfo.getGraphStatsType();
      JsonArray metricAggregation = new JsonArray();
      int metricIDCounter = 1;
      // Each comma-separated stats type becomes its own metric aggregation, with ids counting up
      // from 1. "NA" sends a single avg aggregation.
      if (!graphStatstype.equals("NA")) {
        int nfGraphStatsType = wddrh.getNFGraphStatsType(graphStatstype);
        String statsTypeArray[] = graphStatstype.split(",");
        for (String statsTypeValue : statsTypeArray) {
          JsonObject jsonObjMetric = new JsonObject();
          jsonObjMetric.addProperty("id", metricIDCounter);
          jsonObjMetric.addProperty("aggType", wddrh.getNFGraphStatsType(statsTypeValue));
          jsonObjMetric.addProperty("field", metricAggregationField);
          metricAggregation.add(jsonObjMetric);
          metricIDCounter++;
        }
      } else {
        JsonObject jsonObjMetric = new JsonObject();
        jsonObjMetric.addProperty("id", metricIDCounter);
        jsonObjMetric.addProperty("aggType", "avg");
        jsonObjMetric.addProperty("field", metricAggregationField);
        metricAggregation.add(jsonObjMetric);
        metricIDCounter++;

      }
      /*for buckets agg array*/
      JsonObject jsonObjBucket = new JsonObject();
      jsonObjBucket.addProperty("id", Integer.toString(metricIDCounter));
      jsonObjBucket.addProperty("aggType", "terms");
      jsonObjBucket.addProperty("field", "@timestamp");
      metricIDCounter++;

      JsonArray bucketAggregation = new JsonArray();
      bucketAggregation.add(jsonObjBucket);

      // The grouping terms bucket is added only when group aggregation fields are given.
      if (!"".equals(grpAggFields) && grpAggFields != null) {
        JsonObject jsonaggBucket = new JsonObject();
        jsonaggBucket.addProperty("id", Integer.toString(metricIDCounter));
        jsonaggBucket.addProperty("aggType", "terms");
        jsonaggBucket.addProperty("field", grpAggFields);
        metricIDCounter++;
        bucketAggregation.add(jsonaggBucket);
      }

      String portValue = "";
      // Without a configuration the URL has no host prefix, only the path.
      if (webDashboardConfigDTO != null) {
        portValue = webDashboardConfigDTO.getQueryHostPortValue();
      }
      String urlString = portValue + "/unified_vis_data?isWebDashboard=true";
      String reqURL = urlString;
      URL url = new URL(reqURL);
      httpURLConnection = (HttpURLConnection) url.openConnection();
      httpURLConnection.setRequestMethod("POST");
      httpURLConnection.setRequestProperty("Content-Type", "application/json");
      httpURLConnection.setRequestProperty("kbn-xsrf", "xyz");
      httpURLConnection.setDoOutput(true);

      JsonObject object = new JsonObject();
      object.addProperty("gte", startTime);
      object.addProperty("lte", endTime);
      object.addProperty("interval", ddReqDTO.getTsdbCtx().getDuration().getViewBy());
      object.addProperty("env", environment);
      object.addProperty("query", query);
      object.addProperty("indexPattern", indexPattern);
      object.add("metricAggregation", metricAggregation);
      object.add("bucketAggregation", bucketAggregation);
      object.addProperty("timeZone", timeZone);
      Gson gson = new Gson();
      String body = gson.toJson(object);
      OutputStream os = httpURLConnection.getOutputStream();
      os.write(body.getBytes());

      os.flush();

      // A non-200 reply throws. The outer catch logs it and leaves the panel DTO only partly
      // filled.
      if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        throw new RuntimeException("Failed : HTTP error code : "
                + httpURLConnection.getResponseCode());
      }

      JsonParser jsonParser = new JsonParser();
      JsonElement jsonElement = jsonParser.parse(new InputStreamReader((httpURLConnection.getInputStream())));

      // Only the first element of the reply array is read. It supplies the caption, the shared
      // timestamps and one data entry per graph.
      if (jsonElement.isJsonArray()) {
        JsonArray array = jsonElement.getAsJsonArray();
        panelCaption = array.get(0).getAsJsonObject().get("visualizationName").getAsString();
        JsonArray jsonArray = array.get(0).getAsJsonObject().get("arrTimeStamp").getAsJsonArray();
        arrTimeStamp = new long[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
          arrTimeStamp[i] = jsonArray.get(i).getAsLong();
        }
        jsonElement2 = array.get(0).getAsJsonObject().get("visualizationData");
      }

      PanelGraphJsonInfo[] panelGraphArr1 = panelJsonInfo.getPanelGraphArr();
      // Every panel graph starts with group and graph id 1. The per-graph ids used in the GGV key
      // come from the reply instead.
      for (int i = 0; i < numGraphs; i++) {
        panelGraphArr1[i].setGraphId(graphID);
        panelGraphArr1[i].setGroupId(groupID);
      }

      int chartType = panelJsonInfo.getChartType();
      int numcolumn = 0;
      String panelHeader = null;
      PanelGraphJsonInfo[] panelGraphJsonInfoTemp = null;

      if (panelJsonInfo.getPanelGraphArr() != null) {
        numcolumn = 1;

      }

      panelGraphJsonInfoTemp = panelJsonInfo.getPanelGraphArr();

      webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
      PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[numGraphs];
      webDashboardPanelIDataDTO.setPanelGraphs(panelGraphs);
      webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
      webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStamp);

      String caption = panelJsonInfo.getPanelCaption();
      // A configured caption takes precedence over the visualization name from the reply.
      if (!"".equals(caption) && caption != null) {
        webDashboardPanelIDataDTO.setPanelCaption(caption);
      } else {
        webDashboardPanelIDataDTO.setPanelCaption(panelCaption);
      }

      for (int k = 0; k < numGraphs; k++) {
        PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfoTemp[k];
        panelGraphs[k] = new PanelGraphDataDTO();
        panelGraphs[k].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
        panelGraphs[k].setVisible(panelGraphJsonInfo.isVisible());
        panelGraphs[k].setGraphName(graphName);
        String hexGraphColor = null;
        if (webDashboardConfigDTO.isMonochromaticColorEnable() == false) {
          // Masking off the alpha byte leaves six hex digits. For example, RGB 0xFF3366CC formats
          // as "#3366cc".
          hexGraphColor = String.format("#%06x", NSColor.lineColor(k).getRGB() & 0x00ffffff);
        } else {
          System.out.println("json element 2 is :" + jsonElement2 + "and k is " + k);
        }

        // The k-th reply entry is paired with the k-th panel graph, so the reply must hold at
        // least numGraphs entries.
        JsonArray jsonArrayData = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("data").getAsJsonArray();
        graphName = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("vectorName").getAsString();
        max = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("max").getAsDouble();
        min = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("min").getAsDouble();
        avg = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("avg").getAsDouble();
        stdDev = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("stdDev").getAsDouble();
        lastSample = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("lastSample").getAsDouble();
        sampleCount = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("sampleCount").getAsDouble();
        graphID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("graphID").getAsInt();
        groupID = jsonElement2.getAsJsonArray().get(k).getAsJsonObject().get("groupID").getAsInt();
        // The key has the form group-graph-vector, for example "2-5-X" for group 2, graph 5 and
        // vector name X.
        ggv = groupID + "-" + graphID + "-" + panelGraphJsonInfo.getVecName();
        data = new double[jsonArrayData.size()];
        for (int i = 0; i < jsonArrayData.size(); i++) {
          data[i] = jsonArrayData.get(i).getAsDouble();
        }

        panelGraphs[k].setGGV(ggv);
        panelGraphs[k].setGraphData(data);
        panelGraphs[k].setMin(min);
        panelGraphs[k].setMax(max);
        panelGraphs[k].setAvg(avg);
        panelGraphs[k].setStdDev(stdDev);
        panelGraphs[k].setLastSample(lastSample);
        panelGraphs[k].setSampleCount(sampleCount);
        panelGraphs[k].setGraphName(graphName);
      }
      webDashboardDTO.setArrTimestamp(arrTimeStamp);
      webDashboardDTO.setRefreshPanelGraphs(false);
      webDashboardDTO.setTimeZoneId(java.util.TimeZone.getDefault().getID());
    } catch (Exception e) {
      logger.error("Exception in fillPanelWiseWebDashboardPanelNFDataDTO-", e);
    }
  }
}
