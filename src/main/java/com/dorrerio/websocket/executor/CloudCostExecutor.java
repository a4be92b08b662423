/*
 * Runs a cloud-cost query and reshapes its rows into a ResponseData holding one graph of
 * per-subject time series. execute picks the query path from the context's data source. The Mongo
 * source runs the custom query through a shell using the Mongo entry's connection details, and any
 * other source runs it against the alert source's connection URL. parseAndSetCloudData then sorts
 * columns by name, groups rows by subject and aligns every subject to one shared sorted timeline.
 * Failures are appended to the caller's errBuilder and execute returns null instead of throwing.
 */
package com.dorrerio.websocket.executor;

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
import com.dorrerio.websocket.constant.Constant;
import com.dorrerio.websocket.source.SourceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CloudCostExecutor implements Executor {

    private static final Logger logger = LogManager.getLogger(CloudCostExecutor.class);
    private DBSourceCtxTSDB cloudCostCtx;
    /**
     * Supplied by the caller; execute appends its failure message here.
     */
    private StringBuilder errBuilder;

    public CloudCostExecutor(DBSourceCtxTSDB cloudCostCtx, StringBuilder errBuilder) {
        this.cloudCostCtx = cloudCostCtx;
        this.errBuilder = errBuilder;
    }

    @Override
    public ResponseData execute() {

        try {
            long start = System.currentTimeMillis();

            // Looked up for both branches; with no Mongo entry it is null, and the Mongo branch
            // then throws, which the catch below reports.
            DBSourceConfig connectionParams =
                    SourceManager.getDBSourceConfigMap().get(Constant.CAV_DB_SOURCE_MONGO);

            List<Map<String, String>> resultList;

            if (cloudCostCtx.getDataSource().equals(Constant.CAV_DB_SOURCE_MONGO)) {
                resultList = DataUtils.getNoSqlDataFromShell(
                        connectionParams.getHost(),
                        connectionParams.getPort(),
                        connectionParams.getUsername(),
                        connectionParams.getPassword(),
                        connectionParams.getDatabaseName(),
                        cloudCostCtx.getCustomQuery()
                );
            } else {
                resultList = DataUtils.runGenericQuery(
                        cloudCostCtx.getCustomQuery(),
                        SourceManager.getDBSourceConfigMap()
                                .get(Constant.CAV_ALERT_DB_SOURCE)
                                .getConnectionURL()
                );
            }

            logger.info("Cloud Query Time: {} ms", System.currentTimeMillis() - start);
            return parseAndSetCloudData(resultList);

        } catch (Exception e) {
            errBuilder.append("CloudExecutor Error: " + e.getMessage());
            logger.error("CloudExecutor Error", e);
            // Null, not an empty response, marks failure; errBuilder holds the reason.
            return null;
        }
    }

    // ---------------------------------------------------------------------
    // MAIN PARSER - Convert query rows into ResponseData
    // ---------------------------------------------------------------------
    private ResponseData parseAndSetCloudData(List<Map<String, String>> list) {
        long start = System.currentTimeMillis();
        ResponseData response = new ResponseData();

        // No rows gives a ResponseData with no graph set at all.
        if (list == null || list.isEmpty()) {
            logger.warn("Cloud query returned empty list.");
            return response;
        }

        // Column names come from the first row only, so every row is read with that row's columns.
        Set<String> keys = list.get(0).keySet();

        String timeKey = null;
        String valueKey = null;
        List<String> subjectKeys = new ArrayList<>();

        // Any name containing "time" becomes the time column; otherwise expense, forecasted, usage
        // or amount marks the value column; the rest are subject columns. Later matches overwrite
        // earlier ones. For columns usage_time, amount, region and service: time = usage_time
        // (checked first), value = amount, subjects = [region, service].
        for (String key : keys) {
            String k = key.toLowerCase();
            if (k.contains("time")) timeKey = key;
            else if (k.contains("expense") || k.contains("forecasted") || k.contains("usage") || k.contains("amount"))
                valueKey = key;
            else subjectKeys.add(key);
        }

        // Both a time column and a value column are required; without either, an empty response is
        // returned.
        if (timeKey == null || valueKey == null) {
            logger.error("Cloud Data missing mandatory columns! time={} value={}", timeKey, valueKey);
            return response;
        }

        Map<String, List<Long>> subjectToTS = new LinkedHashMap<>();
        Map<String, List<Double>> subjectToValues = new LinkedHashMap<>();
        // The TreeSet sorts timestamps from all subjects and removes duplicates, giving the shared
        // timeline.
        TreeSet<Long> globalTs = new TreeSet<>();

        for (Map<String, String> row : list) {
            try {
                // Parsed as a double and truncated, so "1234.9" becomes 1234. A null or
                // non-numeric cell throws, and the catch skips that row.
                long ts = (long) Double.parseDouble(row.get(timeKey));
                double val = Double.parseDouble(row.get(valueKey));

                // Non-null subject values are joined with ">": region us-east and service ec2 give
                // "us-east>ec2". A null cell drops out, so that row forms a shorter subject of its
                // own.
                String subject = subjectKeys.stream()
                        .map(row::get)
                        .filter(Objects::nonNull)
                        .collect(Collectors.joining(">"));

                // With no subject columns, or all of them null, every such row goes into one
                // "Everything" series.
                if (subject.isEmpty()) subject = "Everything";

                // Both lists grow together, so index i in each belongs to the same row;
                // LinkedHashMap keeps subjects in first-seen order.
                subjectToTS.computeIfAbsent(subject, k -> new ArrayList<>()).add(ts);
                subjectToValues.computeIfAbsent(subject, k -> new ArrayList<>()).add(val);

                globalTs.add(ts);
            } catch (Exception e) {
                logger.error("Skipping row {}: {}", row, e.getMessage());
            }
        }

        List<Long> timeline = new ArrayList<>(globalTs);
        List<ResponseMetricData> metrics = new ArrayList<>();

        for (String subject : subjectToTS.keySet()) {

            // If a subject repeats a timestamp, the later row's value replaces the earlier one.
            Map<Long, Double> dataMap = new HashMap<>();
            List<Long> tsList = subjectToTS.get(subject);
            List<Double> valList = subjectToValues.get(subject);

            for (int i = 0; i < tsList.size(); i++) {
                dataMap.put(tsList.get(i), valList.get(i));
            }

            // Timestamps missing for this subject are filled with 0.0: with timeline [100, 200,
            // 300] and data 100→5, 300→7, the result is [5, 0, 7].
            List<Double> filled = timeline.stream()
                    .map(ts -> dataMap.getOrDefault(ts, 0.0))
                    .collect(Collectors.toList());

            int n = filled.size();
            double[] avg = filled.stream().mapToDouble(Double::doubleValue).toArray();

            ResponseMetricData metric = new ResponseMetricData();
            metric.setTsData(timeline.stream().mapToLong(Long::longValue).toArray());
            metric.setAvg(avg);

            // Min and max mirror avg; each point counts once
            metric.setMin(avg.clone());
            metric.setMax(avg.clone());
            metric.setCount(new double[n]);
            metric.setSumCount(new double[n]);
            metric.setSumSquare(new double[n]);

            // For avg [5, 0, 7] this gives count [1, 1, 1], running sumCount [1, 2, 3] and
            // sumSquare [25, 0, 49].
            for (int i = 0; i < n; i++) {
                metric.getCount()[i] = 1.0;
                metric.getSumCount()[i] = i + 1;
                metric.getSumSquare()[i] = avg[i] * avg[i];
            }

            // Subject
            SubjectTags tags = new SubjectTags();
            tags.setsName(subject);
            // Meta lists the subject column names, so it is the same for every subject in this
            // response.
            tags.setsMeta(String.join(">", subjectKeys));
            tags.setAppName(subject);

            SubjectContext sc = new SubjectContext();
            sc.setTags(Collections.singletonList(tags));
            metric.setSubject(sc);

            //  MeasureContext 
            MeasureCtx measure = new MeasureCtx();
            measure.setMg("CloudCost");
            measure.setMetric("expense");
            // Fixed group and metric ids, used for every cloud-cost series.
            measure.setMgId(2001);
            measure.setMetricId(1);
            metric.setMeasure(measure);

            metrics.add(metric);
        }

        // Build final graph
        ResponseGraphData graph = new ResponseGraphData();
        graph.setData(metrics);

        TimeStampDetails tsDetail = new TimeStampDetails();
        // Start is the earliest timestamp, or 0 when no row parsed. The frequency is fixed at 600
        // and not derived from the data.
        tsDetail.setSt(timeline.isEmpty() ? 0 : timeline.get(0));
        tsDetail.setCount(timeline.size());
        tsDetail.setFrequency(600);
        // One series per subject, so mtCount equals the number of metrics built above.
        tsDetail.setMtCount(subjectToTS.size());
        graph.setTsDetail(tsDetail);

        response.setMFrequency(Collections.singletonList(graph));

        logger.info("Cloud parse time = {} ms", System.currentTimeMillis() - start);
        return response;
    }

    // ---------------- NOSQL PARSER (currently unused) -----------------
    private ResponseData parseAndSetNOSQLData(List<Map<String, String>> list) {

        long start = System.currentTimeMillis();
        ResponseData response = new ResponseData();

        if (list == null || list.isEmpty()) {
            logger.warn("NoSQL query returned empty list.");
            return response;
        }

        // The sorted union of keys across all rows, so every row's meta lists the same keys in the
        // same order.
        Set<String> allKeys = new TreeSet<>();
        for (Map<String, String> row : list) {
            allKeys.addAll(row.keySet());
        }

        // Convert each row into one ResponseMetricData (sparse data)
        List<ResponseMetricData> metrics = new ArrayList<>();

        for (Map<String, String> row : list) {

            try {
                // Rows without a ruleName are all named "Row".
                String subject = row.getOrDefault("ruleName", "Row");

                // Build meta string from all keys
                String meta = allKeys.stream()
                        .map(k -> k + "=" + row.getOrDefault(k, ""))
                        .collect(Collectors.joining(">"));

                // Build minimal metric object
                ResponseMetricData metric = new ResponseMetricData();

                // Fill subject context
                SubjectTags tags = new SubjectTags();
                tags.setsName(subject);
                tags.setsMeta(meta);
                tags.setAppName(subject);

                SubjectContext sc = new SubjectContext();
                sc.setTags(Collections.singletonList(tags));
                metric.setSubject(sc);

                // No time series is set for NoSQL rows
                metrics.add(metric);

            } catch (Exception e) {
                logger.error("Skipping row {}: {}", row, e.getMessage());
            }
        }

        // Wrap in ResponseGraphData
        ResponseGraphData graph = new ResponseGraphData();
        graph.setData(metrics);

        // Attach to response
        response.setMFrequency(Collections.singletonList(graph));

        logger.info("NoSQL parse time = {} ms", System.currentTimeMillis() - start);

        return response;
    }

}
