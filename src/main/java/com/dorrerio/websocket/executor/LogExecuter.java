/*
 * Sends the log source context as JSON to a configured query endpoint and turns the JSON reply
 * into per-subject time-series metrics. execute drives the flow: getResponseFromNF wraps every
 * outcome in a JAX-RS Response, and a non-OK reply's text goes into the caller's errBuilder with
 * null returned. On OK, createQueryResult flattens the reply into ordered rows of timestamp and
 * count strings. parseAndSetLogData then groups those rows by subject and builds one
 * ResponseMetricData per subject inside a single frequency group. The errBuilder is supplied by
 * the caller and is only ever appended to, never cleared.
 */
package com.dorrerio.websocket.executor;

import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.logs.LogSourceCtx;
import com.dorrerio.web.httpclient.TomactRequestTaskHttpClient;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LogExecuter implements Executor{
  private static final Logger logger = LogManager.getLogger(LogExecuter.class);
  private LogSourceCtx logSourceCtx;
  private String tr = "-1";
  /**
   * Caller-owned buffer that collects failure text from execute and parseAndSetLogData; read it
   * when either returns null.
   */
  private StringBuilder errBuilder;

  /**
   * Shared serializer; execute uses it to turn logSourceCtx into the request body.
   */
  static Gson gson  =new Gson();

  public LogExecuter(LogSourceCtx logSourceCtx, String tr, StringBuilder errBuilder){
    this.logSourceCtx = logSourceCtx;
    this.tr = tr;
    this.errBuilder = errBuilder;
  }

  @Override
  public ResponseData execute() {
    // The whole context becomes the request body, and getResponseFromNF also reads its
    // "requestType" field to build the URL.
    String logSourceCtxInString = gson.toJson(logSourceCtx);
    Response response = getResponseFromNF(logSourceCtxInString);
    // Every failure path of getResponseFromNF returns BAD_REQUEST with a String message, so the
    // entity appended here is readable text.
    if (response.getStatus() != Response.Status.OK.getStatusCode()) {
      errBuilder.append(String.valueOf(response.getEntity()));
      return null;
    }
    // Exceptions from fetching or flattening propagate out of execute; a non-OK reply and the
    // parsing step below report through errBuilder.
    List<Map<String, String>> logQueryResult = createQueryResult(response);

    logger.debug("logQueryResult: {}", logQueryResult);
    return parseAndSetLogData(logQueryResult);
  }

  /**
   * Infers the time and data columns from the first row's key order, then groups rows by a subject
   * made of the remaining column values. Rows from createQueryResult carry only "timestamp" and
   * "count", so their subject is empty and becomes the single "everything:everything" metric. An
   * empty list gives an empty data list with count 0 and mtCount 0.
   */
  public ResponseData parseAndSetLogData(List<Map<String, String>> logQueryResult) {
    logger.debug("Method Called: Data to convert UI Data {} ", logQueryResult);
    Map<String, List<Long>> subjectToTimestamps = new LinkedHashMap<String, List<Long>>();
    Map<String, List<Double>> subjectToDataValues = new LinkedHashMap<String, List<Double>>();
    Map<String, String> subjectToMeta = new LinkedHashMap<>();

    try {
        String dataKey=null, timeKey=null;
        // Detect column names: first key is the time column, last key is the data column
        if(logQueryResult.size() >0){
          Set<String> keys = logQueryResult.get(0).keySet();

          for(String key: keys) {
            if(timeKey == null) {
              timeKey=key;
            } 
            // Overwritten on every key, so it ends on the last key; with a single-key row both
            // timeKey and dataKey name the same column.
            dataKey=key;
          }
        }

        // Process each row of data
        for (Map<String, String> row : logQueryResult) {
            try {
                // Parsing through double and casting truncates fractional seconds, so
                // "1700000000.9" becomes 1700000000. A missing column passes null to parseDouble,
                // which throws; the generic catch below then skips that row.
                long timestamp = (long)Double.parseDouble(row.get(timeKey));
                double dataValue = Double.parseDouble(row.get(dataKey));
                long epochAddTimestamp = timestamp * 1000;
                //Because its in epoch so multiplying with 1000 to convert it into 13 character
                
                //Setting epoch mill-second
                final String timeKeyF = timeKey;
                final String dataKeyF = dataKey;
                
                logger.debug("Time = {}, value = {}, Epoc = {} ",timestamp, dataValue, epochAddTimestamp);
                
                // Using java 8 stream library generate subject
                String subject = row.entrySet().stream()
                    .filter(e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF)) // Exclude time and data columns
                    .map(Map.Entry::getValue)
                    .collect(Collectors.joining(">"));
                // Column names are joined in the same order as the subject values, so a row
                // {timestamp, host=a, app=b, count} gives subject "a>b" and meta "host>app".
                String subjectMeta = row.entrySet().stream().filter( e -> !e.getKey().equals(timeKeyF) && !e.getKey().equals(dataKeyF))
                    .map(Map.Entry::getKey).collect(Collectors.joining(">"));
    
                // Keeps the meta from the first row seen for a subject.
                subjectToMeta.computeIfAbsent(subject, k -> subjectMeta);
     			// Timestamps and values are appended together, so index i in both lists refers to
     			// the same row; a row that fails parsing adds to neither list.
     			subjectToTimestamps.computeIfAbsent(subject, k -> new ArrayList<>()).add(epochAddTimestamp);
    			subjectToDataValues.computeIfAbsent(subject, k -> new ArrayList<>()).add(dataValue);
            } catch (NumberFormatException e) {
                // A bad row is logged and skipped while the remaining rows are still processed.
                logger.error("Invalid number format in row: " + row + " -> " + e.getMessage());
            } catch (Exception e) {
                logger.error("Error processing row: " + row + " -> " + e.getMessage());
            }
        }
    	// Ends holding the sample count of the last subject mapped, which becomes tsDetail's
    	// count; an AtomicInteger is used because the lambda cannot assign a local.
    	AtomicInteger count = new AtomicInteger();
        logger.debug("subjectToTimestamps {} ", subjectToTimestamps);
        // LinkedHashMap keys keep first-seen order, so metrics come out in the order subjects
        // first appeared.
        List<ResponseMetricData> data = subjectToTimestamps.keySet().stream()
        .map(subject -> {
              List<Long> tsList = subjectToTimestamps.get(subject);
              List<Double> dvList = subjectToDataValues.get(subject);
      
      		count.set(tsList.size());
              ResponseMetricData metric = new ResponseMetricData();
      
              // Timestamps
              metric.setTsData(tsList.stream().mapToLong(Long::longValue).toArray());
      
              // Values
              double[] dvArray = dvList.stream().mapToDouble(Double::doubleValue).toArray();
              // Each sample is one raw value, so avg, min and max all receive the same array.
              metric.setAvg(dvArray);
              metric.setMin(dvArray);
              metric.setMax(dvArray);
      
              // Counts = 1
              double[] countArr = new double[dvArray.length];
              // Every sample stands for exactly one observation.
              Arrays.fill(countArr, 1.0);
              metric.setCount(countArr);
      
              // SumCount = cumulative
              double[] sumCountArr = IntStream.range(1, dvArray.length + 1)
                  .mapToDouble(i -> i * 1)
                  .toArray();
      
              // Running count per sample: 3 samples give [1, 2, 3].
              metric.setSumCount(sumCountArr);

              //SumSquare
              double[] sumSquareArr = IntStream.range(0, dvArray.length)
              .mapToDouble(i -> dvArray[i] * dvArray[i] * countArr[i])
              .toArray();

               // Square times that sample's count, which is 1, so a value of 4 gives 16.
               metric.setSumSquare(sumSquareArr);
      
              // Subject
              String sMetadata = subjectToMeta.get(subject);
              // Empty happens when a row has only the time and data columns; the meta lookup above
              // has already used the original empty key.
              if (subject.equals("")) {
                  subject = "everything:everything";
                  sMetadata = "everything:everything";
              }
      
              SubjectTags subjectTags = new SubjectTags();
              subjectTags.setsMeta(sMetadata);
              // The subject string serves as both the name and the app name.
              subjectTags.setsName(subject);
              subjectTags.setAppName(subject);
      
              SubjectContext subjectContext = new SubjectContext();
              subjectContext.setTags(Collections.singletonList(subjectTags));
              metric.setSubject(subjectContext);
      
              // Measure
              MeasureCtx measure = new MeasureCtx();
              // Measure ids and group are fixed; only the metric name depends on the request,
              // through generateMetricName.
              measure.setMgId(12345);
              measure.setMetric(generateMetricName());
              measure.setMg("Database Query");
              measure.setMetricId(1);
             
              metric.setMeasure(measure);
      
              return metric;
          })
          .collect(Collectors.toList());

        ResponseGraphData resGrpData=new ResponseGraphData();
        resGrpData.setData(data);


        TimeStampDetails tsDetail=new TimeStampDetails();
        // The start comes from the request's duration, not from the first timestamp; a null
        // duration throws and lands in the outer catch.
        tsDetail.setSt(this.logSourceCtx.getDuration().getSt());
        tsDetail.setCount(count.get());
        // Fixed at 60 whatever the actual spacing of the timestamps is.
        tsDetail.setFrequency(60);
        // Number of distinct subjects, and so of metrics in data.
        tsDetail.setMtCount(subjectToMeta.size());
        resGrpData.setTsDetail(tsDetail);
        
        ResponseData grpData=new ResponseData();
        // A single frequency group holds all metrics; DBResponseHandler reads only index 0.
        grpData.setMFrequency(Collections.singletonList(resGrpData));
        logger.debug("grpData {} ", grpData);
        return grpData;

    } catch (Exception e) {
        // Any failure outside the per-row handling, such as from generateMetricName or the
        // duration, makes the whole result null with the message in errBuilder.
        logger.error("Unexpected error while parsing dbData: ", e);
        errBuilder.append("Error parsing DB data: ").append(e.getMessage());
        return null;
    }
  }
  
  /**
   * Returns "count:*" when the first aggregation has an empty aggType, otherwise aggType and id
   * joined by a colon, so aggType "avg" with id 7 gives "avg:7". A null or empty aggregation array
   * makes the indexing on the return line throw.
   */
  private String generateMetricName() {
	  if (logSourceCtx.getMetricAggregation() != null && logSourceCtx.getMetricAggregation().length > 0 && logSourceCtx.getMetricAggregation()[0] != null && "".equals(logSourceCtx.getMetricAggregation()[0].getAggType())) {
		    return "count:*";
		}
	  return logSourceCtx.getMetricAggregation()[0].getAggType() + ":" + logSourceCtx.getMetricAggregation()[0].getId();
  }

  
  
  /**
   * Expects a JSON array whose first object holds "arrTimeStamp" and a "visualizationData" list,
   * and pairs arrTimeStamp[i] with the first visualization's data[i]. Gson reads untyped numbers
   * as Double, which explains the casts and the conversion to long; counts are truncated, so 2.7
   * becomes 2. A data array shorter than the timestamps makes get(i) throw, and that exception
   * propagates out of execute.
   */
  public List<Map<String, String>>createQueryResult(Response response) {
	   List<Map<String, String>> result = new ArrayList<>();

    // 1. Extract JSON string from response entity
    Object entityObj = response.getEntity();
    String jsonString;

    // getResponseFromNF stores a String entity; the other branches accept entities from other
    // callers of this public method.
    if (entityObj instanceof String) {
        jsonString = (String) entityObj;
    } else if (entityObj instanceof byte[]) {
        jsonString = new String((byte[]) entityObj, StandardCharsets.UTF_8);
    } else {
        jsonString = new Gson().toJson(entityObj); // fallback
    }

    // 2. Deserialize JSON into list of maps using Gson
    Gson gson = new Gson();
    Type listType = new TypeToken<List<Map<String, Object>>>(){}.getType();
    List<Map<String, Object>> rootList = gson.fromJson(jsonString, listType);

    // 3. Flatten and extract desired keys
    Map<String, Object> root = rootList.get(0); // First element
    List<Double> arrTimeStampDouble = (List<Double>) root.get("arrTimeStamp");
    List<Long> arrTimeStamp = new ArrayList<>();
   for(Double d : arrTimeStampDouble)arrTimeStamp.add(d.longValue());

    List<Map<String, Object>> visList = (List<Map<String, Object>>) root.get("visualizationData");
    Map<String, Object> vis = visList.get(0);

    List<Double> dataDouble = (List<Double>) vis.get("data");
    List<Long> data = new ArrayList<>();
    for(Double d : dataDouble)data.add(d.longValue());

    // 4. Build flattened result
    for (int i = 0; i < arrTimeStamp.size(); i++) {
        // Insertion order timestamp then count is what parseAndSetLogData relies on to pick the
        // time and data columns.
        Map<String, String> row = new LinkedHashMap<>();
        row.put("timestamp", String.valueOf(arrTimeStamp.get(i)));
        row.put("count", String.valueOf(data.get(i)));
        result.add(row);
    }

    return result;
	}

/**
 * Posts the body to the configured endpoint plus "/" plus the body's requestType, so a base B with
 * requestType "logs" targets B/logs. Success is OK with the raw reply; an unconfigured endpoint or
 * an empty body gives BAD_REQUEST with a message. The JSON is parsed before any of these checks,
 * so malformed input throws instead of returning BAD_REQUEST.
 */
public Response getResponseFromNF(String reqJosn) {
    String url = null;
    String reqBody = reqJosn;
    String reqParam = null;
    String response = null;

    JsonParser parser = new JsonParser();
    JsonObject obj = parser.parse(reqJosn).getAsJsonObject();

    url = CommonServiceUtils.getNFConfEndPoint();
    
    if (url != null && !url.equals("")) {
      url += "/" + obj.get(("requestType")).getAsString();
      
      if (reqJosn != null && !reqJosn.equals("")) {
    	  TomactRequestTaskHttpClient httClient = new TomactRequestTaskHttpClient(reqBody, url, reqParam);

          try {
              response = httClient.postHttpsReqGetRes();
          } catch (Exception e) {
        	  // The reply names only the URL; the exception itself is logged.
        	  logger.error("Exception in running log query using " + url, e);
        	  response = "Exception in running log query using " + url;
        	  // execute appends this entity text to errBuilder.
        	  return Response.status(Response.Status.BAD_REQUEST).entity(response).build();
          }
          return Response.status(Response.Status.OK).entity(response).build();
      } else {
    	  response = "Invalid Request Body";
    	  return Response.status(Response.Status.BAD_REQUEST).entity(response).build();
      }
    } else {
    	// This text reaches the user through errBuilder when execute sees the non-OK status.
    	response = "Log monitoring end point is not configured. Configure it from Configuration -> Settings -> Dashboard -> Query Settings. You must Apply changes to be effective.";
    	return Response.status(Response.Status.BAD_REQUEST).entity(response).build();
    }
  }
  
}
