/*
 * Runs a rollup-aligned SQL query for a test run and turns the rows into time-series graph data.
 * The constructor resolves the run's epoch time, then rewrites the source context's rollup
 * alignment and start/end times onto a fixed grid and fills a sorted set of expected sample
 * timestamps. execute() builds the query through QueryService, runs it against a connection URL
 * looked up from SourceManager by source type, and passes the rows to parseAndSetDbData. That
 * method groups the rows by subject and lays each group onto the grid. The context is changed in
 * place, and errors are appended to the caller's StringBuilder.
 */
package com.dorrerio.websocket.executor;

import com.dorrerio.dashboardDBMon.service.QueryService;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.MeasureCtx;
import com.dorrerio.tsdb.dto.common.SubjectContext;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.db.DBSourceConfig;
import com.dorrerio.tsdb.dto.db.DBSourceCtxTSDB;
import com.dorrerio.web.utils.DataUtils;
import com.dorrerio.websocket.source.SourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.rptUtilsBean;

/**
 * Each instance serves one query: the timestamp grid and epoch value are filled at construction
 * and read again while parsing.
 */
public class DBExecutor implements Executor {

    private static final Logger logger = LogManager.getLogger(DBExecutor.class);
    private DBSourceCtxTSDB dbSourceCtx;
    /**
     * Test run number as text; it must parse as an int or construction fails.
     */
    private String tr = "-1";
    /**
     * Supplied by the caller and only appended to here, so messages accumulate across failures.
     */
    private StringBuilder errBuilder;
    /**
     * Grid timestamps in ms, from the aligned start to the aligned end in steps of the rollup
     * frequency; every subject gets exactly one output point per entry.
     */
    private TreeSet<Long> setTs = new TreeSet<>();  //ascending order
    /**
     * Seconds; set at construction, replaced in execute by the context's value, and possibly
     * floored to the alignment while parsing.
     */
    private long epocTime = 0; 
    /**
     * Static and shared by all instances; SimpleDateFormat is not thread-safe, hence the
     * synchronized block where it is used.
     */
    static SimpleDateFormat webdf = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    
    public DBExecutor(DBSourceCtxTSDB dbSourceCtx, String tr, StringBuilder errBuilder) {
        this.dbSourceCtx = dbSourceCtx;
        this.tr = tr;
        this.errBuilder = errBuilder;
        this.initialize();
    }

    private void initialize(){
        // Must run before alignment, because the aligned start is clamped to this epoch.
        getEpochValue(tr);
        setRollupAndSTAndETSync(dbSourceCtx);
    }

    @Override
    public ResponseData execute() {
        // Kept outside the try so the error text can include it; it reads "Query null" if building
        // the query failed.
        String query = null;
        QueryService queryService = new QueryService();
        try {
            //Timing of build query
            long startTime = System.currentTimeMillis();
            query = queryService.createQueryList(dbSourceCtx, tr, epocTime);
            // The epoch is read back from the context after the query is built, and
            // parseAndSetDbData uses this value rather than the one from construction.
            epocTime = dbSourceCtx.getEpochTime();

            logger.debug("Executing Query: {}", query);

            long endTime = System.currentTimeMillis();
            logger.info("Time taken to build query: {} ms", (endTime - startTime));

            //Timing of execute query
            startTime = System.currentTimeMillis();
            List<Map<String, String>> queryResult = executePSQLQueryAndGetData(query, dbSourceCtx.getType());
            endTime = System.currentTimeMillis();
            logger.info("Time taken to execute query: {} ms", (endTime - startTime));
            
            return parseAndSetDbData(queryResult);

        } catch(Exception e) {
            // This catches failures from building, running or parsing; the helpers have already
            // appended their own prefix, so the message and query follow it. Callers get null on
            // any failure.
            errBuilder.append(e.getMessage() + ", Query " + query);
            logger.error("{}", errBuilder.toString(), e);
            return null;
        }
    }

    private void getEpochValue(String tr) {
        // Get epoc time from Dorrerio DB
        int testRun = Integer.parseInt(tr);
        // A stored value of 0 means none is recorded for this run.
        long unixEpochTime = rptUtilsBean.getCavEpochTime(testRun);
        // If no epoc time is stored, fall back to the test run's epoc time (ms converted to sec)
        if (unixEpochTime == 0) {
            unixEpochTime = CommonUtils.getEpocTime(null, String.valueOf(testRun)) / 1000;
        }            
        epocTime = unixEpochTime;
    }
    
    /**
     * Picks a bucket size from the time span, but never goes below the query's own frequency.
     * Example: st=0 and et=7,200,000 ms give 7200 s, which falls in the 3600–14400 band and yields
     * 60 s; if freqSec is 300, the result stays 300. Every band assigns a value of at least 1, so
     * the result is never below 1 (a zero or negative span also yields 1).
     */
    private long calculateFrequency(long freqSec, long st, long et) {
        long durationSec = (et - st) / 1000; // Convert duration to seconds

        long freqSecCalculated = freqSec; // Start with query frequency as default

        if (durationSec <= 300) {
            freqSecCalculated = 1;
        } else if (durationSec <= 3600) {
            freqSecCalculated = 10;
        } else if (durationSec <= 14400) {
            freqSecCalculated = 60;
        } else if (durationSec <= 172800) { // 2 days
            freqSecCalculated = 600;
        } else if (durationSec <= 1209600) { // 14 days
            freqSecCalculated = 3600;
        } else if (durationSec <= 3888000) { // 45 days
            freqSecCalculated = 14400;
        } else if (durationSec > 3888000) {
            freqSecCalculated = 86400;
        }

        // Ensure frequency is never reduced below query frequency
        if (freqSecCalculated < freqSec) {
            freqSecCalculated = freqSec;
        }

        // Log if frequency is changed
        if (freqSecCalculated != freqSec) {
            logger.debug("Adjusted frequency from {}s to {}s based on duration of {} seconds.", freqSec, freqSecCalculated, durationSec);
        }

        return freqSecCalculated;
    }

    private void setRollupAndSTAndETSync(DBSourceCtxTSDB dbSourceCtx) {
        // Get original start and end times (in ms)
        long st = dbSourceCtx.getDuration().getSt();
        long et = dbSourceCtx.getDuration().getEt();
        // The alignment must be a whole number of seconds, or a NumberFormatException escapes the
        // constructor.
        long freqSec = Long.parseLong(dbSourceCtx.getQuery().getRollup().getAlignment());
        // Calculate the adjusted frequency (in seconds)
        freqSec = calculateFrequency(freqSec, st, et);
        // The adjusted frequency is written back so the query builder and the parser see the same
        // bucket size.
        dbSourceCtx.getQuery().getRollup().setAlignment(freqSec + "");

        // At least 1000, so the divisions below cannot divide by zero. Integer division floors to
        // the grid: st=125,500 with 60 s buckets gives an aligned start of 120,000.
        long freqMs = freqSec * 1000;
        // Align start time
        long alignedSt = (st / freqMs) * freqMs;
        // if epocTime*1000 is greater than alignedSt then epocTime*1000 becomes the new ST
        long newEpoc = (epocTime * 1000 / freqMs) * freqMs;
        // The start is never placed before the run's epoch, rounded down to the grid; epocTime is
        // in seconds, hence the multiplication by 1000.
        if (newEpoc > alignedSt) {
            alignedSt = newEpoc;
        }
        dbSourceCtx.getDuration().setSt(alignedSt);

        // Align end time
        long alignedEt = (et / freqMs) * freqMs;
        dbSourceCtx.getDuration().setEt(alignedEt);

        // Generate list of timestamps from alignedSt to alignedEt
        for (long t = alignedSt; t <= alignedEt; t += freqMs) {
            // Both ends are included: 120,000 to 300,000 at 60,000 gives 4 entries. If the epoch
            // clamp pushed the start past the end, nothing is added and every metric comes out
            // empty.
            setTs.add(t);
        }
        logger.debug("Rollup Frequency (sec): {} , Before duration(sec): {} , After Align duration(sec): {}",
                freqSec, (et - st) / 1000, (alignedEt - alignedSt) / 1000);
        synchronized (webdf) {
            logger.debug("Original ST: {}, Aligned ST: {} ", webdf.format(new Date(st)), webdf.format(new Date(alignedSt)));
            logger.debug("Original ET: {}, Aligned ET: {} ", webdf.format(new Date(et)), webdf.format(new Date(alignedEt)));
        }
        logger.debug("Total sample timestamps: {} ", setTs.size());
    }
    
    /**
     * Reads column roles from the iteration order of the first row's keys: the first key holds
     * time, the last holds the value, and the rest identify the subject. It depends on setTs and
     * epocTime prepared earlier.
     */
    public ResponseData parseAndSetDbData(List<Map<String, String>> dbData) throws Exception {
        logger.debug("Method Called: Data to convert UI Data {} ", dbData);
        long startTime = System.currentTimeMillis();
        // Use LinkedHashMap to maintain order
        Map<String, List<Long>> subjectToTimestamps = new LinkedHashMap<>();
        Map<String, List<Double>> subjectToDataValues = new LinkedHashMap<>();
        Map<String, String> subjectToMeta = new LinkedHashMap<>();

        try {
            if (dbData == null || dbData.isEmpty()) {
                logger.warn("Empty or null DB data received.");
                // An empty input yields an empty response rather than null, so execute treats it
                // as success.
                return new ResponseData();
            }

            // Identify key names for first row
            String timeKey = null;
            String dataKey = null;

            // With a single column, timeKey and dataKey are the same key and every subject is
            // empty.
            Set<String> keys = dbData.get(0).keySet();
            for (String key : keys) {
                if (timeKey == null) {
                    timeKey = key; // First key is timeKey
                }
                dataKey = key; // Last key is dataKey
            }

            // When getMillisec is 1, the stored alignment is divided by 1000 with integer
            // division, e.g. 60000 becomes 60. With useEpoc set, the epoch is first floored to a
            // multiple of the undivided alignment.
            if (dbSourceCtx.isUseEpoc() && dbSourceCtx.getMillisec() == 1) {
                long freq = Long.parseLong(dbSourceCtx.getQuery().getRollup().getAlignment());
                long newEpoc = (epocTime/freq) * freq;
                epocTime = newEpoc;
                freq = freq / 1000;
                dbSourceCtx.getQuery().getRollup().setAlignment(freq + "");
            } else if (dbSourceCtx.getMillisec() == 1) {
                long freq = Long.parseLong(dbSourceCtx.getQuery().getRollup().getAlignment());
                freq = freq / 1000;
                dbSourceCtx.getQuery().getRollup().setAlignment(freq + "");
            }
            // Effectively-final copies are needed so the lambdas below can use them.
            final String finalTimeKey = timeKey;
            final String finalDataKey = dataKey;

            boolean epocUsed = dbSourceCtx.isUseEpoc();
            logger.debug("Identified timeKey: {}, dataKey: {}, useEpoc: {}, epocTime: {}",
                    timeKey, dataKey, epocUsed, epocTime);

            for (Map<String, String> row : dbData) {
                try {
                    // Parsed as a double and then truncated, so fractional or exponent forms are
                    // accepted. A missing column gives null, which is caught below and the row is
                    // skipped.
                    long rawTimestamp = (long) Double.parseDouble(row.get(finalTimeKey));
                    double dataValue = Double.parseDouble(row.get(dataKey));
                    // Apply epoc only if useEpoc is true
                    long adjustedTimestamp = rawTimestamp;
                    if (dbSourceCtx.isUseEpoc()) {
                        adjustedTimestamp += epocTime;
                    }

                    // Example: raw 30, epoch 1,700,000,000 and millisec 1000 give
                    // 1,700,000,030,000. A value is plotted only if it equals a grid entry
                    // exactly.
                    adjustedTimestamp = adjustedTimestamp * dbSourceCtx.getMillisec();

                    // Generate subject key
                    String subject = row.entrySet().stream()
                            .filter(entry -> !entry.getKey().equals(finalTimeKey) && !entry.getKey().equals(finalDataKey))
                            .map(Map.Entry::getValue)
                            .collect(Collectors.joining(">"));

                    // Generate subject metadata
                    String subjectMeta = row.entrySet().stream()
                            .filter(entry -> !entry.getKey().equals(finalTimeKey) && !entry.getKey().equals(finalDataKey))
                            .map(Map.Entry::getKey)
                            .collect(Collectors.joining(">"));

                    // Subject is the other columns' values joined by ">", and meta is their names,
                    // e.g. host=a, db=b gives "a>b" and "host>db". The first row seen for a
                    // subject fixes its meta.
                    subjectToMeta.putIfAbsent(subject, subjectMeta);
                    subjectToTimestamps.computeIfAbsent(subject, k -> new ArrayList<>()).add(adjustedTimestamp);
                    subjectToDataValues.computeIfAbsent(subject, k -> new ArrayList<>()).add(dataValue);

                } catch (NumberFormatException e) {
                    // A bad row is logged and skipped; it does not abort the whole parse.
                    logger.error("Invalid numeric value in row {} -> {}", row, e.getMessage());
                } catch (Exception e) {
                    logger.error("Error processing row {} -> {}", row, e.getMessage());
                }
            }

            logger.debug("subjectToTimestamps {} ", subjectToTimestamps);

            // Create ResponseMetricData list
            List<ResponseMetricData> metricList = subjectToTimestamps.keySet().stream()
                    .map(subjectKey -> {
                        List<Long> tsList = subjectToTimestamps.get(subjectKey);
                        List<Double> dvList = subjectToDataValues.get(subjectKey);

                        // Create a map from timestamp to value
                        Map<Long, Double> tsToValue = new HashMap<>();
                        for (int i = 0; i < tsList.size(); i++) {
                            // If a subject has duplicate timestamps, the later row overwrites the
                            // earlier one.
                            tsToValue.put(tsList.get(i), dvList.get(i));
                        }

                        // Prepare filled timestamp and value arrays
                        List<Long> filledTimestamps = new ArrayList<>();
                        List<Double> filledValues = new ArrayList<>();
                        // Walks the grid in ascending order. Grid points with no row become NaN,
                        // and rows whose timestamps are off the grid are dropped.
                        for (Long ts : setTs) {
                            filledTimestamps.add(ts);
                            filledValues.add(tsToValue.getOrDefault(ts, Double.NaN));
                        }

                        double[] dataArray = filledValues.stream().mapToDouble(Double::doubleValue).toArray();
                        int size = dataArray.length;

                        double[] countArray = new double[size];
                        double[] sumCountArray = new double[size];
                        double[] sumSquareArray = new double[size];

                        // Each point counts as one sample: count is 1, sumCount runs 1..n, and
                        // sumSquare is the value squared, so NaN stays NaN.
                        for (int i = 0; i < size; i++) {
                            countArray[i] = 1;
                            sumCountArray[i] = i + 1;
                            sumSquareArray[i] = dataArray[i] * dataArray[i];
                        }

                        ResponseMetricData metric = new ResponseMetricData();
                        metric.setTsData(filledTimestamps.stream().mapToLong(Long::longValue).toArray());
                        // avg, min and max all share this one array instance.
                        metric.setAvg(dataArray);
                        metric.setMin(dataArray);
                        metric.setMax(dataArray);
                        metric.setCount(countArray);
                        metric.setSumCount(sumCountArray);
                        metric.setSumSquare(sumSquareArray);

                        String meta = subjectToMeta.getOrDefault(subjectKey, "Everything");

                        // Renamed only after the meta lookup, so an empty subject keeps an empty
                        // meta.
                        if(subjectKey.isEmpty()) {
                            subjectKey = "Everything";
                        }
                        SubjectTags tags = new SubjectTags();
                        tags.setsMeta(meta);
                        tags.setsName(subjectKey);
                        tags.setAppName(subjectKey);


                        SubjectContext subjectContext = new SubjectContext();
                        subjectContext.setTags(Collections.singletonList(tags));
                        metric.setSubject(subjectContext);

                        MeasureCtx measure = new MeasureCtx();
                        // The measure group and metric ids are fixed constants shared by every
                        // subject.
                        measure.setMgId(12345);
                        measure.setMetric(generateMetricName());
                        measure.setMg("Database Query");
                        measure.setMetricId(1);
                        metric.setMeasure(measure);

                        return metric;
                    })
                    .collect(Collectors.toList());

            ResponseGraphData graphData = new ResponseGraphData();
            graphData.setData(metricList);

            TimeStampDetails tsDetail = new TimeStampDetails();
            tsDetail.setSt(dbSourceCtx.getDuration().getSt());
            tsDetail.setCount(setTs.size());
            // Reflects any division by 1000 done above; the string must parse as an int here.
            tsDetail.setFrequency(Integer.parseInt(dbSourceCtx.getQuery().getRollup().getAlignment()));
            // Number of distinct subjects, which is also the length of metricList.
            tsDetail.setMtCount(subjectToMeta.size());
            graphData.setTsDetail(tsDetail);

            ResponseData response = new ResponseData();
            response.setMFrequency(Collections.singletonList(graphData));

            logger.debug("Final Response Data: {}", response);
            long endTime = System.currentTimeMillis();
            logger.info("Time taken to parse DB data: {} ms", (endTime - startTime));
            return response;

        } catch (Exception e) {
            logger.error("Unexpected error while parsing DB data: ", e);
            // The prefix is added here, and execute appends the exception message and the query
            // after it.
            errBuilder.append("Error parsing DB data: ");
            throw e;
        }
    }
    private List<Map<String, String>> executePSQLQueryAndGetData(String query, String type) throws Exception {
        List<Map<String, String>> data = null;
        try {
            // Only this exact type selects the alternate configured source; every other value,
            // including null, uses the default one. A missing config entry throws a
            // NullPointerException, which is logged and rethrown.
            if("CLOUDCOSTING".equals(type)) {
                String connectionURL = SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").getConnectionURL();
                data = DataUtils.runGenericQuery(query, connectionURL);
            } else {
                String connectionURL = SourceManager.getDBSourceConfigMap().get("CavDBSourcePostgres").getConnectionURL();
                data = DataUtils.runGenericQuery(query, connectionURL);
            }
        } catch (Exception e) {
            errBuilder.append("Error executing SQL query : ");
            logger.error("Exception in executePSQLQueryAndGetData: {}", errBuilder, e);
            throw e;
        }
        return data;
    }

    private String generateMetricName() {
        if(this.dbSourceCtx.getQuery().getCompute() == null) {
            // Used when no compute section is set; otherwise the name is aggregation:metric.
            return "count:*";
        } else {
            return this.dbSourceCtx.getQuery().getCompute().getAggregation() + ":" +this.dbSourceCtx.getQuery().getCompute().getMetric();
        }
    }
}
