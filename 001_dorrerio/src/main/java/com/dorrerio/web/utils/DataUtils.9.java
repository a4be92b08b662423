package com.dorrerio.web.utils;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.runcommand.utils.DBConnectionManager;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DBResponseData;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class DataUtils
{
  public static int MONGODB_PORT = 27017;

  private static final Logger logger = LogManager.getLogger(DataUtils.class);

  public static List<Map<String, String>> getNoSqlDataFromShell(String host, int port, String username, String password, String dbName, String mongoQuery)
  {
    try
    {
      //run the mongo shell script and collect every JSON output line as a flattened map
      ArrayList<Map<String, String>> list = new ArrayList<>();
      String encodedQuery = java.net.URLEncoder.encode(mongoQuery, StandardCharsets.UTF_8.toString());
      Process p = Runtime.getRuntime().exec(new String[] {"mongo_connect.sh", host, String.valueOf(port), username, password, dbName, encodedQuery});
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String s;
      while ((s = br.readLine()) != null)
      {
        if (s.trim().startsWith("{") && s.trim().endsWith("}"))
        {
          JsonElement jsonElement = new JsonParser().parse(s);
          HashMap<String, String> flattenedJson = flatten(jsonElement);
          list.add(flattenedJson);
        }
        else if (s.toLowerCase().contains("exception") || s.toLowerCase().contains("error"))
        {
          throw new RuntimeException(s);
        }
      }
      br.close();
      p.waitFor();
      p.destroy();
      return list;
    }
    catch (Exception e)
    {
      logger.error("Exception in get data from MongoDb connection");
      return Collections.emptyList();
    }
  }

  public static DataResponseDTO getNoSqlDataFromShell(DashboardDataRequestDTO dataDataReqDto)
  {
    DataResponseDTO responseObj = new DataResponseDTO();
    try
    {
      //run the mongo shell script and collect every JSON output line as a flattened map
      DBResponseData dbResponseData = new DBResponseData();
      int port = MONGODB_PORT;
      String dbName = dataDataReqDto.getDbSourceCtx().getSelectedDatabase();
      String connURL = dataDataReqDto.getDbSourceCtx().getConnectionUrl();
      String mongoQuery = dataDataReqDto.getDbSourceCtx().getTextQuery();
      long startTime= dataDataReqDto.getTsdbCtx().getDuration().getSt();
      long endTime = dataDataReqDto.getTsdbCtx().getDuration().getEt();
      mongoQuery =  mongoQuery.replace("$STARTTIME$", "new Date("+startTime+")").replace("$ENDTIME$", "new Date("+endTime+")");
      System.out.println("MONGODB QUERY AFTER REPLACE ::"+mongoQuery);
      String userpass = connURL.split("//")[1].split("@")[0];
      String hostportdb = connURL.split("//")[1].split("@")[1];
      String host = hostportdb.split("/")[0].split(":")[0];
      try
      {
        port = Integer.parseInt(hostportdb.split("/")[0].split(":")[1]);
      }
      catch (Exception e)
      {
        logger.error("Exception while getting mongodb port -", e);
      }
      String username = userpass.split(":")[0];
      String password = userpass.split(":")[1];
      ArrayList<Map<String, String>> list = new ArrayList<>();
      String encodedQuery = java.net.URLEncoder.encode(mongoQuery, StandardCharsets.UTF_8.toString());
      logger.info("Monogdb query is::" + encodedQuery);
      System.out.println("Monogdb query is::" + encodedQuery);
      Process p = Runtime.getRuntime().exec(new String[] {"mongo_connect.sh", host, String.valueOf(port), username, password, dbName, encodedQuery});
      BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
      String s;
      while ((s = br.readLine()) != null)
      {
        if (s.trim().startsWith("{") && s.trim().endsWith("}"))
        {
          JsonElement jsonElement = new JsonParser().parse(s);
          HashMap<String, String> flattenedJson = flatten(jsonElement);
          list.add(flattenedJson);
        }
        else if (s.toLowerCase().contains("exception") || s.toLowerCase().contains("error"))
        {
          throw new RuntimeException(s);
        }
      }
      dbResponseData.setDbData(list);
      responseObj.setDbData(dbResponseData);
      br.close();
      p.waitFor();
      p.destroy();
    }
    catch (Exception e)
    {
      logger.error("Exception in get data from MongoDb connection" + e);
      responseObj.setStatus(getStatusObject(500, e.getMessage()));
      return responseObj;
    }
    responseObj.setStatus(getStatusObject(200, "Success"));
    return responseObj;
  }

  //flattens nested JSON into a map with dotted keys (array items keyed by index)
  private static HashMap<String, String> flatten(JsonElement jsonElement)
  {
    HashMap<String, String> result = new HashMap<String, String>();
    flatten("", jsonElement, result);
    return result;
  }

  private static void flatten(String currentKey, JsonElement jsonElement, HashMap<String, String> result)
  {
    if (jsonElement.isJsonObject())
    {
      JsonObject jsonObject = jsonElement.getAsJsonObject();
      for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
      {
        String key = entry.getKey();
        JsonElement value = entry.getValue();
        if (currentKey.equals(""))
        {
          flatten(currentKey + key, value, result);
        }
        else
        {
          flatten(currentKey + "." + key, value, result);
        }
      }
    }
    else if (jsonElement.isJsonArray())
    {
      JsonArray jsonArray = jsonElement.getAsJsonArray();
      for (int i = 0; i < jsonArray.size(); i++)
      {
        if(currentKey.equals("")) {
        flatten(currentKey + i, jsonArray.get(i), result) ;
        } else {
          flatten(currentKey + "." + i, jsonArray.get(i), result) ;
        }
      }
    }
    else if (jsonElement.isJsonPrimitive())
    {
      JsonPrimitive jsonPrimitive = jsonElement.getAsJsonPrimitive();
      result.put(currentKey, jsonPrimitive.getAsString());
    }
  }

  public static List<Map<String, String>> runGenericQuery(String query, String url)
  {
    ResultSet rs = null;
    PreparedStatement preparedStatement = null;
    Connection con = null;
    try
    {
      String connectionUrl = url.split("[?]")[0];

      String[] params = url.split("[?]")[1].split("[&]");

      String username = "";
      String password = "";
      for (int i = 0; i < params.length; i++)
      {
        if (params[i].split("[=]")[0].equals("username"))
        {
          username = params[i].split("[=]")[1];
        }

        if (params[i].split("[=]")[0].equals("password"))
        {
          password = params[i].split("[=]")[1];
        }
      }


      con = DBConnectionManager.getExternalConnection(connectionUrl, username, password);
      System.out.println(query);
      preparedStatement = con.prepareStatement(query);

      rs = preparedStatement.executeQuery();

      List<Map<String, String>> list = new ArrayList<>();
      ResultSetMetaData meta = rs.getMetaData();
      while (rs.next()) {
        Map map = new LinkedHashMap<>();
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          String key = meta.getColumnName(i);
          String value = rs.getString(key);
          map.put(key, value);
        }
        list.add(map);
      }
      return list;
    }
    catch (Exception e)
    {
      logger.error("Exception in create external connection");
      return null;
    }
    finally
    {
      try
      {
        if (preparedStatement != null)
        {
          preparedStatement.close();
        }
        if (rs != null)
        {
          rs.close();
        }
        if (con != null)
        {
          con.close();
        }
      }
      catch (Exception e)
      {
        logger.error("Exception in create external connection");
      }
    }

  }

  //Builds the dashboard panel response from the panel data
  public static DataResponseDTO fillNFDashboardData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto) {

    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()); //start of the measured response time
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      boolean kpiFlag = false;

      ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
      ResponseData grpData = new ResponseData();
      TimeStampDetails tsDetail = new TimeStampDetails();
      ResponseGraphData mf = null;
      logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());

      if (wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null) {
        double metricData[] = null;
        List<long[]> timestamp = new ArrayList<long[]>();

        ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
        timestamp = Arrays.asList(wdPanelDataDTO.getArrTimeStamp());

        if (wdPanelDataDTO.getErrorCode() == 107 || wdPanelDataDTO.getErrorCode() == 110) {
          //error codes 107 and 110: start time moved by the panel refresh interval, fixed frequency
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
          //start time without end time: add panel refresh interval to start time to get data of next interval
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else {
          if (!kpiFlag) { //false means normal graph, true means kpi indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            if (wdPanelDataDTO.getArrTimeStamp().length != 0 && wdPanelDataDTO.getArrTimeStamp()[0] != 0) //checking the time stamp array exist or not
              tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
            else
              tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
          } else { //means KPI indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          }
        }

        tsDetail.setCount(wdPanelDataDTO.getTotalSamples());

        double minArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double maxArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double avgArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double countArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
          SummaryData summaryData = new SummaryData();
          double min = wdPanelDataDTO.getPanelGraphs()[i].getMin();
          double max = wdPanelDataDTO.getPanelGraphs()[i].getMax();
          double avg = wdPanelDataDTO.getPanelGraphs()[i].getAvg();
          double count = wdPanelDataDTO.getPanelGraphs()[i].getSampleCount();

          minArr[i] = min;
          maxArr[i] = max;
          avgArr[i] = avg;
          countArr[i] = count;

          metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
          PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];
          String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
          String vecName = null;
          SubjectContext subjectCtx = new SubjectContext();
          ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
          SubjectTags subjectTag = null;

          MeasureCtx measure = new MeasureCtx();
          String[] arrOfstr1 = ggv.split("-");

          vecName = arrOfstr1[2];
          String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
          String metricName = wdPanelDataDTO.getPanelGraphs()[i].getMetricName();
          String metric[] = graphName.split("-");

          measure.setMgId(Integer.parseInt(arrOfstr1[0]));
          measure.setMetricId(Integer.parseInt(arrOfstr1[1]));

          String metric1 = metric[0] + "-";
          measure.setMetric(metricName);
          measure.setMg("");
          measure.setMgType("");

          subjectTag = new SubjectTags(null, null, (short) 0, null, graphName, graphName);
          tagList.add(subjectTag);
          subjectCtx.setTags(tagList);
          measure.setMgTypeId(-1);

          ResponseMetricData data1 = null;
          String dcName = null;

          byte chartType = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());

          data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, metricData, metricData, metricData, metricData, metricData, summaryData, metricData, null, null, dcName, false, null);
          data1.setTsData(timestamp.get(0));
          data.add(data1);
        }

        mf = new ResponseGraphData(tsDetail, wdPanelDataDTO.getAvgCount(), wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
        mFrequecy.add(mf);
        grpData.setMFrequency(mFrequecy);

      }

      //store result in response object
      responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
      responseObj.setGrpData(grpData);
      responseObj.setLogTableData(wdPanelDataDTO.getLogTableData());
      responseObj.setStatus(getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
      CommonUtility.setTomcatResponseTime(startTime, responseObj);

    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception in fillDashboardData-", e);
    }
    return responseObj;
  }

  //Builds the report response from the panel data
  public static DataResponseDTO fillNFReportData(WebDashboardPanelIDataDTO wdPanelDataDTO, DashboardDataRequestDTO dataDataReqDto) {

    long startTime = TimeUnit.MILLISECONDS.toMicros(System.currentTimeMillis()); //start of the measured response time
    DataResponseDTO responseObj = new DataResponseDTO();
    try {
      boolean kpiFlag = false;

      ArrayList<ResponseGraphData> mFrequecy = new ArrayList<ResponseGraphData>();
      ResponseData grpData = new ResponseData();
      TimeStampDetails tsDetail = new TimeStampDetails();
      ResponseGraphData mf = null;
      logger.info("Data Request TSDB context = {}", dataDataReqDto.getTsdbCtx());

      if (wdPanelDataDTO.getPanelGraphs() != null || wdPanelDataDTO.getArrTimeStamp() != null) {
        double metricData[] = null;
        List<long[]> timestamp = new ArrayList<long[]>();

        ArrayList<ResponseMetricData> data = new ArrayList<ResponseMetricData>();
        timestamp = Arrays.asList(wdPanelDataDTO.getArrTimeStamp());

        if (wdPanelDataDTO.getErrorCode() == 107 || wdPanelDataDTO.getErrorCode() == 110) {
          //error codes 107 and 110: start time moved by the panel refresh interval, fixed frequency
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else if (dataDataReqDto.getTsdbCtx().getDuration().getSt() > 0 && dataDataReqDto.getTsdbCtx().getDuration().getEt() == 0) {
          //start time without end time: add panel refresh interval to start time to get data of next interval
          tsDetail.setSt(dataDataReqDto.getTsdbCtx().getDuration().getSt() + wdPanelDataDTO.getPanelRefreshInterval());
          tsDetail.setFrequency(60);
        } else {
          if (!kpiFlag) { //false means normal graph, true means kpi indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            if (wdPanelDataDTO.getArrTimeStamp().length == 0 || wdPanelDataDTO.getArrTimeStamp()[0] == 0)
              tsDetail.setSt(wdPanelDataDTO.getLastSampleTime());
            else
              tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          } else { //means KPI indicator
            tsDetail.setFrequency(dataDataReqDto.getTsdbCtx().getDuration().getViewBy());
            tsDetail.setSt(wdPanelDataDTO.getArrTimeStamp()[0]);
          }
        }

        double minArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double maxArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double avgArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        double countArr[] = new double[wdPanelDataDTO.getNumGraphs()];
        for (int i = 0; i < wdPanelDataDTO.getNumGraphs(); i++) {
          SummaryData summaryData = new SummaryData();
          double min = wdPanelDataDTO.getPanelGraphs()[i].getMin();
          double max = wdPanelDataDTO.getPanelGraphs()[i].getMax();
          double avg = wdPanelDataDTO.getPanelGraphs()[i].getAvg();
          double count = wdPanelDataDTO.getPanelGraphs()[i].getSampleCount();
          int totalSample = (int) count;
          //set total samples
          tsDetail.setCount(totalSample);

          minArr[i] = min;
          maxArr[i] = max;
          avgArr[i] = avg;
          countArr[i] = count;

          metricData = wdPanelDataDTO.getPanelGraphs()[i].getGraphData();
          PanelGraphDataDTO paneljson = wdPanelDataDTO.getPanelGraphs()[i];
          String ggv = wdPanelDataDTO.getPanelGraphs()[i].getGGV();
          String vecName = null;
          SubjectContext subjectCtx = new SubjectContext();
          ArrayList<SubjectTags> tagList = new ArrayList<SubjectTags>();
          SubjectTags subjectTag = null;

          MeasureCtx measure = new MeasureCtx();
          String[] arrOfstr1 = ggv.split("-");

          vecName = arrOfstr1[2];
          String graphName = wdPanelDataDTO.getPanelGraphs()[i].getGraphName();
          String metric[] = graphName.split("-");

          measure.setMgId(Integer.parseInt(arrOfstr1[0]));
          measure.setMetricId(Integer.parseInt(arrOfstr1[1]));

          String metric1 = metric[0] + "-";
          measure.setMetric(graphName);
          measure.setMg("");
          measure.setMgType("");

          subjectTag = new SubjectTags(null, null, (short) 0, null, graphName, graphName);
          tagList.add(subjectTag);
          subjectCtx.setTags(tagList);
          measure.setMgTypeId(-1);

          ResponseMetricData data1 = null;
          String dcName = null;

          byte chartType = DataUtils.getDTypeBaseChartType(dataDataReqDto.getTsdbCtx().getDataFilter());

          data1 = new ResponseMetricData(subjectCtx, measure, ggv, wdPanelDataDTO.getPanelGraphs()[i].getGraphStatType(), dataDataReqDto.getTsdbCtx().getDuration().getViewBy(), metricData, metricData, metricData, metricData, metricData, metricData, null, null, null, null, dcName, false, null);
          data.add(data1);
        }

        mf = new ResponseGraphData(tsDetail, wdPanelDataDTO.getAvgCount(), wdPanelDataDTO.getAvgCounter(), wdPanelDataDTO.getArrTimestampBuckets(), data);
        mFrequecy.add(mf);
        grpData.setMFrequency(mFrequecy);

      }

      //store result in response object
      responseObj.setCctx(dataDataReqDto.getTsdbCtx().getCctx());
      responseObj.setGrpData(grpData);
      responseObj.setStatus(getStatusObject(wdPanelDataDTO.getErrorCode(), wdPanelDataDTO.getPanelCaption()));
      CommonUtility.setTomcatResponseTime(startTime, responseObj);

    } catch (Exception e) {
      logger.error("Exception in fillDashboardData-", e);
    }
    return responseObj;
  }

  public static int calViewBy(long startTime, long endTime)
  {
    long timeDuration = endTime - startTime;
    long seconds = timeDuration / 1000;
    int viewBy = 0;

    if (seconds <= 300) //up to 5 min
    {
      viewBy = 1;
    }
    else if (seconds > 300 && seconds <= 3600) //5 min to 1hr
    {
      viewBy = 10;
    }
    else if (seconds > 3600 && seconds <= 14400) //1hr to4h
    {
      viewBy = 60;
    }
    else if (seconds > 14400 && seconds <= 172800) //4h to 2days
    {
      viewBy = 10 * 60;
    }
    else if (seconds > 172800 && seconds <= 1209600) //2 days to 14 days
    {
      viewBy = 60 * 60;
    }
    else if (seconds > 1209600 && seconds <= 3888000) //14 days to 45 days
    {
      viewBy = 4 * 60 * 60;
    }
    else
    {
      viewBy = 24 * 60 * 60;
    }
    return viewBy;
  }

}
