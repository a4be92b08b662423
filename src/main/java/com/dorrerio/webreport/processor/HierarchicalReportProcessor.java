/*
 * Writes a hierarchical report as a pipe-separated text file, with optional charts. createChart
 * prepares an empty report directory, and writeReport fills it with hierarchical.report: one line
 * of fixed report facts, then either a flat metric-and-value list or a table whose columns are
 * vector paths and whose rows are metrics. For the table, createMetaDataFilteredListForheading and
 * sortTableHeaderData build the column list, and createTableData buckets each graph's value by
 * metric and path. mergeMetricsAggregationData then folds that into one row set, and
 * addVectorsbasedOnRowAggregationDataGraphList writes the rows and requests one chart per row. The
 * directory set by createChart and the chartCount built by createTableData are shared through
 * fields, so createChart must succeed before writeReport runs.
 */
package com.dorrerio.webreport.processor;

import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.acl.service.dto.ScenarioTestRunInfo;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO.GraphDataObject;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.web.utils.CommonServiceUtils;
import com.dorrerio.web.utils.GlobalTimebarUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import com.dorrerio.webreport.service.impl.ReportPostProcessorServiceImpl;
import com.dorrerio.webreport.utility.ReportHighChartUtility;
import com.dorrerio.webreport.utility.ReportUtility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.Scenario;
import pac1.Bean.rptUtilsBean;

/**
 * Report post-processor for hierarchical reports. The chart-data array and the lower-pane array
 * are read by the same index, so arrCD[i] supplies the chart settings for the graphs of arrLPD[i].
 */
public class HierarchicalReportProcessor extends ReportPostProcessorServiceImpl {
    
    private static final Logger logger = LogManager.getLogger(HierarchicalReportProcessor.class);
    
    /**
     * Absolute path of this report's output directory. It is set only by createChart after the
     * containment check passes, and writeReport builds its file path from it.
     */
    private String hierarchicalReportNameDir = null;
    private ReportGenerationRequestDTO rptGenReqDTO = null;
    /**
     * Chart settings per report set, indexed like arrLPD; a null slot means no chart is drawn for
     * that set.
     */
    private ReportChartDataDTO arrCD[] = null ; 
    /**
     * Lower-pane data per report set; each element's GraphDataObject array supplies the metric
     * names, metadata and graph-data columns used by every output mode.
     */
    private ReportLowerPaneDataDTO arrLPD[] = null; 
    
    /**
     * Counts metric rows as createTableData first meets each metric name; generateChartIfRequired
     * passes it to PhantomJSInfoUtils, so it only holds a real count after createTableData has
     * run.
     */
    private int chartCount = 0;
    
    public HierarchicalReportProcessor(ReportGenerationRequestDTO rptGenReqDTO, ReportChartDataDTO reportChartDataDTO[],
            ReportLowerPaneDataDTO reportLowerPaneDataDTO[]) {
        
        super(rptGenReqDTO, reportChartDataDTO, reportLowerPaneDataDTO);
        
        // The superclass receives the same three objects; this class also keeps its own references
        // so its private methods can read them directly.
        this.rptGenReqDTO = rptGenReqDTO;
        arrCD = reportChartDataDTO ; 
        arrLPD = reportLowerPaneDataDTO;
    }
    
    /**
     * Prepares an empty output directory for this report and records it for writeReport; returns
     * 200, or 500 with the chart error message.
     */
    @Override
    public Status createChart() {

        try {
            // Base directory for all hierarchical reports of the test run, e.g. test run 1234
            // gives <work path>/webapps/logs/TR1234/reports/hierarchicalReports/; the report name
            // from the request is appended as a subdirectory.
            String hierarchicalReportsDir = Config.getWorkPath() + "/webapps/logs/TR" + rptGenReqDTO.getBasic().getTr() + "/reports/hierarchicalReports/";
            String reportNameDir = hierarchicalReportsDir + rptGenReqDTO.getBasic().getrName();
            File rptDir = new File(reportNameDir);
            // The report name comes from the request, so the resolved directory must lie strictly
            // beneath the base before anything is deleted or created; a name such as ../x resolves
            // outside it and returns 500 with nothing touched.
            if (!isInsideDir(new File(hierarchicalReportsDir), rptDir)) {
                logger.error("Report directory {} is not inside {}", reportNameDir, hierarchicalReportsDir);
                return new Status(500, ReportUtility.CHART_ERROR_MSG);
            }
            hierarchicalReportNameDir = reportNameDir;
            // Earlier output under the same name is removed so files from a previous run do not
            // mix with the new report; the deletion result is only logged, and mkdirs then
            // recreates the directory.
            if (rptDir.exists()) {
                ReportUtility reportUtility = new ReportUtility();
                boolean status = reportUtility.deleteDir(rptDir);
                logger.debug("hierarchicalReportNameDir {}  is already exists hence we first delete then create a new directory {} .",hierarchicalReportNameDir,status);
            }
            rptDir.mkdirs();

        } catch (Exception e) {
            logger.error("Exception - ",e);
            return new Status(500, ReportUtility.CHART_ERROR_MSG);
        }
        return new Status(200,"OK");
    }

    /**
     * Both paths are made canonical, which resolves '..' segments and symbolic links, before the
     * prefix test. Because the separator is appended, the base itself and siblings that share its
     * prefix both fail: with base /r/hierarchicalReports, both /r/hierarchicalReports and
     * /r/hierarchicalReports2/x are rejected, while /r/hierarchicalReports/rep1 passes.
     */
    private static boolean isInsideDir(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.startsWith(basePath + File.separator);
    }


    /**
     * Writes hierarchical.report into the directory chosen by createChart; returns 200, or 500
     * with the rendering error message when an exception reaches this level.
     */
    @Override
    public Status writeReport() {

        try {
            
            File hierarcgicalDataFile = new File(hierarchicalReportNameDir + "/hierarchical.report");
            // An existing file is deleted and a missing one is created. Either way, the
            // append-mode stream opened next starts from an empty file, because FileOutputStream
            // creates the file again when it is absent.
            if (!hierarcgicalDataFile.exists()) {
                hierarcgicalDataFile.createNewFile();
            } else {
                hierarcgicalDataFile.delete();
            }
            FileOutputStream foshierarchicalDataFile = new FileOutputStream(hierarcgicalDataFile, true);
            PrintStream psHierarchicalDataFile = new PrintStream(foshierarchicalDataFile);

            // The fixed line always comes first, so line one holds the report facts and every
            // later line belongs to the body.
            addFixedPart(psHierarchicalDataFile);
            // With no hierarchy metadata selected, the body is a flat list of name|value lines;
            // otherwise it is a table with one column per matching vector path.
            if( rptGenReqDTO.getHierarchical().getmData() == null || rptGenReqDTO.getHierarchical().getmData().length() == 0) {
                addVectorsData(psHierarchicalDataFile);
            }else {
                // Column list: the distinct vector paths of graphs that match the selected
                // metadata, sorted deepest first and headed by the Metrics column.
                Set<String> headingGraphList = createMetaDataFilteredListForheading() ;
                ArrayList<String> tableHeader = sortTableHeaderData (headingGraphList) ;
                if (ReportUtility.debugLevel > 3)
                {
                    logger.debug("Table Header before sorting {} ",headingGraphList );
                    logger.debug("Table Header after sorting {} ",tableHeader );
                }
                
                LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, StringBuilder>>> aggegatedTableData = new LinkedHashMap<>() ;
                
                // Buckets each graph's value by metric name and column path. A null result means
                // an exception occurred inside, and then only the fixed line is written.
                LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, String>>> tableData = createTableData(tableHeader);
                if (ReportUtility.debugLevel > 3)
                    logger.debug("Table data before aggregate : {} ", tableData);
                if (tableData != null)
                {
                    // Folding turns each cell into a '|'-terminated string, which the table writer
                    // sums again with aggregateSUM before printing.
                    aggegatedTableData = mergeMetricsAggregationData(tableData);
                    if (ReportUtility.debugLevel > 3)
                        logger.debug("Table data after aggregate : {} ", aggegatedTableData);
                    addVectorsbasedOnRowAggregationDataGraphList(tableHeader, aggegatedTableData, psHierarchicalDataFile);
                }
            }

            psHierarchicalDataFile.flush();
            psHierarchicalDataFile.close();
            foshierarchicalDataFile.close();

        } catch (Exception e) {
            // Exceptions that the helpers do not catch themselves, such as those from file
            // creation, end here as a 500 with the rendering error message.
            logger.error("Exception - ",e);
            return new Status(500, ReportUtility.RENDERING_ERROR_MSG);
        }
        return new Status(200,"OK");
    }
    
    /**
     * Folds every entry of tableData into a single row set under key 0. Each cell becomes a
     * "|"-terminated list with one entry per input entry. A number passes through aggregateSUM and
     * its formatting, while null or "-" is stored as "-".
     */
    private LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, StringBuilder>>> mergeMetricsAggregationData(
            LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, String>>> tableData) {
        
        LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, StringBuilder>>> mergedMetricsRowWise = new LinkedHashMap<>();
        LinkedHashMap<String, LinkedHashMap<String, StringBuilder>> aggregatedMetrics = new LinkedHashMap<>();

            // Walks report set, then metric, then column; LinkedHashMap keeps the first-seen order
            // of metrics and columns.
            for (Entry<Integer, LinkedHashMap<String, LinkedHashMap<String, String>>> entry : tableData.entrySet()) {
                LinkedHashMap<String, LinkedHashMap<String, String>> metricData = entry.getValue();
                for (Entry<String, LinkedHashMap<String, String>> metricEntry : metricData.entrySet()) {
                    String metricName = metricEntry.getKey();
                    LinkedHashMap<String, String> metricValues = metricEntry.getValue();
                    for (Entry<String, String> valueEntry : metricValues.entrySet()) {
                        String columnName = valueEntry.getKey();
                        String value = valueEntry.getValue();
                        
                        // When called from writeReport there is only one outer entry, because
                        // createTableData fills key 0 alone, so each cell is appended once. A
                        // number such as '1,250' becomes aggregateSUM's formatted 1250 followed by
                        // '|', and a missing value becomes '-' with no trailing bar.
                        if(value != null && !value.equals("-")){
                            aggregatedMetrics
                            .computeIfAbsent(metricName, k -> new LinkedHashMap<>())
                            .computeIfAbsent(columnName, k -> new StringBuilder())
                            .append(aggregateSUM(value))
                            .append("|");
                        }else {
                            aggregatedMetrics
                            .computeIfAbsent(metricName, k -> new LinkedHashMap<>())
                            .computeIfAbsent(columnName, k -> new StringBuilder())
                            .append("-");
                        }
                    }
                }
            }

        mergedMetricsRowWise.put(0, aggregatedMetrics);
        return mergedMetricsRowWise;
    }

    /**
     * Adds the '|'-separated numbers in input after removing thousands commas. String.split drops
     * trailing empty pieces, so '1,200|300|' sums 1200 + 300 = 1500 before formatting. A piece
     * that is not a number, including '-' or an empty input, throws NumberFormatException to the
     * caller.
     */
    public static String aggregateSUM(String input) {
        String[] values = input.split("\\|");
        double sum = 0;
        for (String value : values) {
                double num = Double.parseDouble(value.replaceAll(",", ""));
                sum += num;
        }
        return ReportUtility.commaSeperationFormatDouble(sum);
    }

    private LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, String>>> createTableData(ArrayList<String> tableHeader)
    {
        try {
            // The selected hierarchy split at '>', e.g. 'Tier>Server' gives two levels; a graph
            // matches when its own metadata begins with these same levels in the same order.
            String[] metaData = rptUtilsBean.split( rptGenReqDTO.getHierarchical().getmData(),">");
            LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, String>>> reportSetWiseTableData = new LinkedHashMap<>();            
            ReportLowerPaneDataDTO[] aarLPDAll = new ReportLowerPaneDataDTO[1];
            ArrayList<ReportLowerPaneDataDTO.GraphDataObject> graphDataLPD = new ArrayList<>();
            // merging graph data of all report sets into one lower pane data
            boolean isMatched = false;
            // With no lower-pane data the empty map is returned, so writeReport writes the column
            // header line and no metric rows.
            if (arrLPD != null && arrLPD.length > 0)
            {
                for (int i = 0; i < arrLPD.length; i++)
                {
                    if (arrLPD[i] != null && arrLPD[i].getArrayGraphDataObject() != null)
                    {
                        GraphDataObject[] arrGrpDataObj = arrLPD[i].getArrayGraphDataObject();
                        for (int j = 0; j < arrGrpDataObj.length; j++)
                        {
                            if (arrGrpDataObj[j] != null)
                                graphDataLPD.add(arrGrpDataObj[j]);
                        }
                    }
                }
                // All sets' graphs are gathered into one array and placed on arrLPD[0], so
                // aarLPDAll has one element and the loop below runs once with i = 0. This replaces
                // the graph array of the caller's first DTO, and any later reader of arrLPD[0]
                // sees the merged graphs.
                GraphDataObject graphDataLPDFinal[] = graphDataLPD.toArray(new GraphDataObject[0]);
                aarLPDAll[0] = arrLPD[0];
                aarLPDAll[0].setArrayGraphDataObject(graphDataLPDFinal);
                
                for (int i = 0; i < aarLPDAll.length; i++)
                {
                    ReportLowerPaneDataDTO reportLowerPaneDataDTO = aarLPDAll[i];
                    if (reportLowerPaneDataDTO != null)
                    {
                        GraphDataObject[] arrGrpDataObj = reportLowerPaneDataDTO.getArrayGraphDataObject();
                        if (arrGrpDataObj == null)
                        {
                            logger.error("arrGrpDataObj is null for report set {} ",reportLowerPaneDataDTO.getReportSetName() );
                            continue;
                        }
                        // Always null on the single pass, so a fresh map is created and
                        // reportSetWiseTableData ends up holding key 0 only.
                        LinkedHashMap<String, LinkedHashMap<String, String>> metricWiseRowData = reportSetWiseTableData.get(i);
                        if (metricWiseRowData == null) {
                            
                            metricWiseRowData = new LinkedHashMap<>();
                        }
                        for (int j = 0; j < arrGrpDataObj.length; j++)
                        {
                            GraphDataObject graphDataObject = arrGrpDataObj[j];
                            if (graphDataObject != null)
                            {
                                String metricNameWithVector = graphDataObject.getMetricsName();
                                // The metric is the text before the first '-' and the vector path
                                // is the text after it. For example, 'Hits/Sec - T1>S1>I1' gives
                                // metric 'Hits/Sec' and parts T1, S1 and I1. A name without '-'
                                // leaves isMatched false, so the graph falls into Other.
                                int firstIndex = metricNameWithVector.indexOf( "-");
                                isMatched = false;
                                int k = 0;
                                String[]vecArray = null;
                                String metricName = metricNameWithVector;
                                if( firstIndex >-1) {
                                    metricName = metricNameWithVector.substring(0, firstIndex).trim() ;
                                    String vectorName = metricNameWithVector.substring( firstIndex + 1 , metricNameWithVector.length()) .trim();
                                    vecArray = vectorName.split(">"); 
                                    
                                    String[] selectedHierComp = graphDataObject.getMetaData().split(">");
                                    
                                    // A graph with fewer metadata levels than the selection cannot
                                    // match. Otherwise k moves over the shared levels and stops at
                                    // the first difference, so after a full match k equals the
                                    // number of selected levels.
                                    if(metaData.length <= selectedHierComp.length) {
                                        
                                        for (; k < metaData.length && k < selectedHierComp.length; k++) {
                                            
                                            if (!selectedHierComp[k].equals(metaData[k])) {
                                                isMatched = false;
                                                break;
                                            } else {
                                                isMatched = true;
                                            }
                                        }
                                        
                                    } 
                                }
                                
                                String tempTableHeader = "";
                                if (isMatched) {
                                    // The column key joins the first k vector parts with '>'. With
                                    // selection Tier>Server and parts T1, S1, I1, the key is
                                    // T1>S1. Positions past the end of vecArray are skipped, which
                                    // gives a shorter key.
                                    for (int l = 0; l < k; l++) {
                                        if (l == 0 && l < vecArray.length)
                                            tempTableHeader = vecArray[l];
                                        else if (l < vecArray.length)
                                            tempTableHeader = tempTableHeader + ">" + vecArray[l];
                                    }
                                } else
                                    tempTableHeader = "Other";
                                
                                // chartCount rises whenever this metric has no row yet, and that
                                // includes graphs that then fall into Other and are not stored.
                                LinkedHashMap<String,String> rowData = metricWiseRowData.get(metricName);
                                if (rowData== null )
                                {
                                    chartCount++;
                                    rowData = new LinkedHashMap<>();
                                }
                                // Graphs in Other are left out of the table; only matched columns
                                // receive a cell.
                                if (!tempTableHeader.equals("Other") ) {
                                    
                                    // The cell value comes from graph-data index 2. The first
                                    // value for a metric and column is stored as it is. A repeat,
                                    // e.g. two instances under the same T1>S1, is added to the
                                    // earlier value by getUpdatedValueAfterAggerate.
                                    if (metricWiseRowData.get(metricName) == null) {
                                        
                                        rowData.put(tempTableHeader,graphDataObject.getGraphData()[2]);
                                        metricWiseRowData.put(metricName, rowData);
                                    } else if (metricWiseRowData.get(metricName).get(tempTableHeader) == null) {
                                        rowData.put(tempTableHeader,graphDataObject.getGraphData()[2]);
                                        metricWiseRowData.put(metricName, rowData);
                                    } else {
                                        
                                        metricWiseRowData.get(metricName).put(tempTableHeader, getUpdatedValueAfterAggerate(metricWiseRowData.get(metricName).get(tempTableHeader), graphDataObject.getGraphData()[2]));
                                    }
                                }
                            }
                        }
                        reportSetWiseTableData.put(i, metricWiseRowData);
                    }
                }
            }
                return reportSetWiseTableData;
        
           } catch (Exception e) {
               // Any exception discards the partial table and returns null, and writeReport then
               // skips the table body.
               logger.error("Exception - ",e);
               return null;
           }
    }
    
    /**
     * Adds two comma-formatted numbers and treats '-' as absent. It keeps the decimal places of
     * the current value when that value has a point, otherwise those of the previous value.
     * Example: '1,234.50' and '10' give 1244.5 with 2 decimals; '-' and '3.1' give 3.1 with 1
     * decimal.
     */
    private String  getUpdatedValueAfterAggerate(  String previousValue , String currentValue) {
        double data = 0;
        int decimalCount = 0;
        
        if( !previousValue.equals("-")) {
            if( previousValue.contains(".")) {
                decimalCount = previousValue.length() - previousValue.indexOf(".") -1;
            }
            
            data += Double.parseDouble(previousValue.replaceAll(",", "")) ;
        }
        
        if( !currentValue.equals("-")) {
            
            if( currentValue.contains(".")) {
                decimalCount = currentValue.length() - currentValue.indexOf(".") -1;
            }
            data += Double.parseDouble( currentValue.replaceAll(",", ""));
        }
        
        // Tested after both sums, so a dash on one side still yields the other value; only when
        // both sides are '-' does the dash remain.
        if( previousValue .equals("-") && currentValue.equals("-"))
            return "-";
        
        return rptUtilsBean.convertTodecimal(data,decimalCount);
    }
    private void addFixedPart(PrintStream psHierarchicalDataFile)
    {
        try {
            // Report period text: the preset start and end formatted in the request time zone,
            // followed by the zone unit in brackets.
            String timeZoneLabel = rptGenReqDTO.getBasic().getZoneId();
            String zoneUnit = rptGenReqDTO.getBasic().getZoneUnit() ;
            String reportPeriod = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getSt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
            reportPeriod += " to "+ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(rptGenReqDTO.getPreset().getDuration().getEt(), ReportUtils.DATE_FORMATE, timeZoneLabel);
            reportPeriod += " (" + zoneUnit + ")";
            String metricesSource = "";
            
            // Names where the metrics came from; an option matching none of the four branches
            // writes '-'.
            if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.ALL_GRAPH_REPORT){
                metricesSource = " All Graphs";
            }else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.SELECT_GRAPH_REPORT){
                metricesSource = " Select Metrics";
            }
            else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.TEMPLATE_GRAPH_REPORT){
                metricesSource =  "Template(" + rptGenReqDTO.getMetric().gettName()+")";
            }else if (rptGenReqDTO.getMetric().getmOpt() == ReportUtils.Favorite_GRAPH_REPORT){
                String favName = rptGenReqDTO.getMetric().gettName();
                // A dashboard name that includes folders is shown as its last part followed by the
                // folder path in braces, e.g. 'a/b/Sales' becomes 'Sales{a/b}' and the field reads
                // 'Dashboard (Sales{a/b})'.
                if(favName.indexOf("/") > -1){
                String[] array = rptUtilsBean.split(favName, "/");
                favName = array[array.length - 1];
                String path = "{";
                for(int j = 0; j < array.length - 1; j++) {
                      if(j == 0)
                          path = path + array[j];
                      else
                          path = path + "/" + array[j];
                    }
                favName = favName + path + "}";
                }
                metricesSource = "Dashboard"+ " (" + favName+ ")";
            }
            else{
                metricesSource ="-";
            }
    
            String viewByVal= GlobalTimebarUtils.getViewByLabel( rptGenReqDTO.getPreset().getDuration().getViewBy());
            
            Calendar currentCal = Calendar.getInstance();
            long testDurationDashboard = 0;
             long testStartTime = 0;
             long tr_End_Time = 0;
             long[] arr = null;
             ArrayList<ScenarioTestRunInfo> scenTrInfo = CommonServiceUtils.getScenarioTestRunInfoList();
             if (scenTrInfo != null && scenTrInfo.size() > 0)
             {
                 // Find the timebar start and end time of the report's test run.
                 for (int i = 0; i < scenTrInfo.size(); i++)
                 {
                     ArrayList<LoginTestRunInfo> testTrList = scenTrInfo.get(i).getTrList();
                     if (testTrList != null && testTrList.size() > 0)
                     {
                         for (int j = 0; j < testTrList.size(); j++)
                         {
                             if (rptGenReqDTO.getBasic().getTr() == Integer.parseInt(testTrList.get(j).getId()))
                             {
                                 arr = GlobalTimebarUtils.getTimeForGlobalTimebar("WS", rptGenReqDTO.getBasic().getTr(), testTrList.get(j).isRunning(), rptGenReqDTO.getCctx().getProdType(), testTrList.get(j).getSt(), testTrList.get(j).getDuration(), testTrList.get(j).isCmt());
                                 // The break ends only the inner loop; later scenarios are still
                                 // scanned, and another run with the same id would replace arr.
                                 break;
                             }
                         }
                     }
                 }
             }
             // Timebar elements 1 and 2 are the start and end, and duration is their
             // difference. When no test run matched, arr stays null and the request values are used.
             if (arr != null)
             {
                 testStartTime = arr[1];
                 tr_End_Time = arr[2];
                 testDurationDashboard = arr[2] - arr[1];
             }
             else
             {
                 // When no timebar was found, a zero start time is read from the scenario's
                 // recorded start, and a zero duration runs the period up to now. Example: start
                 // 1,000,000 ms with duration 600,000 gives end 1,600,000.
                 if (rptGenReqDTO.getBasic().getSt() == 0)
                 {
                       String testStartTimeStr = Scenario.getTestRunStartTime(rptGenReqDTO.getBasic().getTr());
                       testStartTime = ExecutionDateTime.convertFormattedDateToMilliscondZoneId(testStartTimeStr, ReportUtils.DATE_FORMATE, timeZoneLabel) ;
                 }
                 else
                       testStartTime = rptGenReqDTO.getBasic().getSt();
                 if (rptGenReqDTO.getBasic().getDuration() == 0)
                 {
                       tr_End_Time = currentCal.getTimeInMillis();
                       testDurationDashboard = tr_End_Time - testStartTime ;
                 }
                 else
                 {
                       testDurationDashboard = rptGenReqDTO.getBasic().getDuration();
                       tr_End_Time = testStartTime + testDurationDashboard  ;
                 }
             }
            String tr_Start_Time = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(testStartTime, ReportUtils.DATE_FORMATE, timeZoneLabel);
            String end_TIme = ExecutionDateTime.convertDateTimeStampToFormattedStringZoneId(tr_End_Time, ReportUtils.DATE_FORMATE, timeZoneLabel);
            
            String trTimePeriod =  tr_Start_Time+ " to " + end_TIme + " (" + zoneUnit + ")";
            String metaData = null;
            String nbhName = null;
            int testRunNumber = 0;
            // Integer division by 1000, so 10,000 gives 10 and 1,500 gives 1.
            int testProgessInterval = Scenario.getProgressInterval(rptGenReqDTO.getBasic().getTr())/1000;
    
            String environment[] = Scenario.getKeywordValues("SERVER_HOST", rptGenReqDTO.getBasic().getTr());
            // When no SERVER_HOST keyword is found, a two-slot array is built so that index 1, the
            // only slot written, holds the request's environment name or NA.
            if(environment == null || environment.length == 0) {
                environment = new String[2];
                environment[1] = "NA";
                if( !rptGenReqDTO.getBasic().getEnvName().equalsIgnoreCase("NA")) {
                    environment[1] =  rptGenReqDTO.getBasic().getEnvName();
                }
            }
    
            if (rptGenReqDTO.getHierarchical().getmData() != null){
    
                metaData = rptGenReqDTO.getHierarchical().getmData();
            } else {
    
                metaData = "NA";
            }
    
            if (rptGenReqDTO.getBasic().getTr() != 0){
    
                testRunNumber = rptGenReqDTO.getBasic().getTr();
            } 
            if (rptGenReqDTO.getBasic().getNbhLabel() != null) {
                nbhName = rptGenReqDTO.getBasic().getNbhLabel();
            } else {
                nbhName = "NA";
            }
            boolean cmt = rptGenReqDTO.getBasic().isCmt(); 
            boolean includeChart = rptGenReqDTO.getMetric().isInChart();
            
            // Fourteen '|'-separated fields in fixed order: report period, metrics source,
            // test-run period, progress interval, view-by label, environment, report name, cmt
            // flag, test-run number, metadata, nbh label, include-chart flag, time-zone id and
            // zone unit. Each field's meaning depends on its position.
            String fixedString = reportPeriod + "|" + metricesSource + "|" + trTimePeriod + "|" + testProgessInterval + "|" + viewByVal +
                    "|" + environment[1] + "|" + rptGenReqDTO.getBasic().getrName() + "|" + cmt + 
                    "|" + testRunNumber + "|" + metaData + "|" + nbhName + "|" + includeChart+"|" + timeZoneLabel+"|"+zoneUnit ;
            
            psHierarchicalDataFile.println(fixedString);
        } catch (Exception e) {
            // Failures here are logged and swallowed, so writeReport continues and still returns
            // 200 even when this line was not written.
            logger.error("Exception - ",e);
        }
    }

    /**
     * Flat mode: under the header 'Metrics|Other', writes one name|value line per graph and per
     * selected formula, with an optional chart for each line.
     */
    private void addVectorsData(PrintStream psHierarchicalDataFile){
        try
        {    
            PhantomJSInfoUtils phantomInfo = null;
            ReportHighChartUtility reportHighChartUtility  = null;
            
            ReportHighChartGenerateAndSave reportHighChartGenerateAndSave = new ReportHighChartGenerateAndSave();
            // The PhantomJS helper and the JSON path helper exist only when charts are requested;
            // every later use sits behind the same isInChart check or a null test.
            if(rptGenReqDTO.getMetric().isInChart()) {
                phantomInfo =  new PhantomJSInfoUtils (ReportUtility.debugLevel, arrCD.length);
                reportHighChartUtility = new ReportHighChartUtility();
            }
            psHierarchicalDataFile.println("Metrics|Other");
            
            // With no lower-pane data, the file ends after the header line.
            if (arrLPD == null || arrLPD.length == 0) 
                return ;
            // Maps a formula code from the DTO to a graph-data index: 0→2, 1→0, 2→1, 3→3, 4→4.
            // Indices below 3 are then forced to 2, so codes 0 to 2 all read index 2. Code 3 reads
            // index 3 with a 'Count ' prefix, and code 4 reads index 4 with a 'SumCount ' prefix.
            int formulaType[] = {2,0,1,3,4};
            
            int counter = 1, incremental = 0;
    
            for(int i=0; i < arrLPD.length; i++) {
    
                GraphDataObject[] graphDataDTO=  arrLPD[i].getArrayGraphDataObject();
    
               if (graphDataDTO == null || graphDataDTO.length == 0)
               {
                   continue ;
               }
               String formulaTypeArray[] = null ; 
               int loopIndex = 1;
               // Without a formula list there is one pass that reads index 2. With a list such as
               // '0,3', every metric is written twice, once for each code.
               int indexOfFormulaType = 2 ;
               if(arrLPD[i].getFormulaType() != null) {
                   formulaTypeArray = arrLPD[i].getFormulaType().split(",");
                   loopIndex = formulaTypeArray.length; 
               }
                        
                for(int k = 0 ; k < loopIndex; k++) {
                    
                    // An 'NA' entry reuses the index chosen for the entry before it, or 2 on the
                    // first entry, because indexOfFormulaType is not reset on each pass.
                    if(arrLPD[i].getFormulaType() != null && ! formulaTypeArray[k].equals("NA")){
                        indexOfFormulaType = formulaType[Integer.parseInt(formulaTypeArray[k])];
                     }
                    
                    if(indexOfFormulaType < 3 ){
                        indexOfFormulaType = 2 ;
                    }
                    
                    for(int j=0; j < graphDataDTO.length; j++) {
                        
                        String metricsName = graphDataDTO[j].getMetricsName();
                        String data = graphDataDTO[j].getGraphData()[indexOfFormulaType];
                        
                        if(metricsName == null || metricsName == "") continue;
                        
                        if(indexOfFormulaType == 3){
                          metricsName = "Count "+metricsName ;
                        }else if(indexOfFormulaType == 4){
                            metricsName = "SumCount "+metricsName;
                        }
                        // The value is written as given, commas included; the copy with commas
                        // removed is used only for the chart.
                        psHierarchicalDataFile.println(metricsName+"|"+data);
                        data = data.replaceAll(",","");
                        
                        // arrCD[i] belongs to the same report set as arrLPD[i]; a null slot means
                        // no chart for that set.
                        if (rptGenReqDTO.getMetric().isInChart() && arrCD[i] != null)
                        {
                            String chartOption = reportHighChartGenerateAndSave.createChartForHierarchical(metricsName, data, arrCD[i], 0, null ,null);

                            if(phantomInfo.isPhantomJSEnabled()) {
    
                                // Charts are spread over numbered JSON folders. incremental counts
                                // the charts in the current folder, and counter moves on once
                                // incremental exceeds the per-thread limit. With a limit of 2,
                                // charts 1–2 go to folder 1 and charts 3–5 to folder 2.
                                incremental++;
    
                                if(incremental > phantomInfo.getRequestPerThread()) {
    
                                    counter++;
                                    incremental = 0;
                                }
    
                                // Adds renderTo 'container' to the chart options before they are
                                // saved as JSON for PhantomJS.
                                chartOption = chartOption.replace("{chart: {", "{chart: { renderTo: 'container',");
                                String path = reportHighChartUtility.getJsonFilePath(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), rptGenReqDTO.getBasic().getrType(), counter);
                                ReportHighchartUtils.writeData(chartOption, rptUtilsBean.getChartNameFromRptSet(metricsName, false) + ".json", path);
                            } else {
    
                                reportHighChartGenerateAndSave.saveChart(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), 
                                        rptGenReqDTO.getBasic().getrType(), chartOption, metricsName,0,0);
                            }
                        }
                    }
                }
            }
            // After all lines are written, a single createChartsFromJson call receives the final
            // folder count; without PhantomJS, each chart was already saved one at a time by
            // saveChart.
            if (phantomInfo == null || !phantomInfo.isPhantomJSEnabled())
                return;
              phantomInfo.createChartsFromJson(rptGenReqDTO.getBasic().getrType(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), counter, false, ReportUtility.debugLevel, false,false);
            }catch (Exception e) {
                logger.error("Exception - ",e);
                }
    }


    /**
     * Returns the set of vector paths of all graphs whose metadata matches the
     * selected hierarchical metadata.
     */
    private HashSet<String> createMetaDataFilteredListForheading()
    {
        try {
            // A HashSet keeps each path once even when many metrics share it; its order is
            // arbitrary, so sortTableHeaderData puts the result in order.
            HashSet<String> headingGraphList = new HashSet<>();
            if (arrLPD == null )
            {
                logger.error("arrLPD is null");
                return null;
            }
            // Each path follows the same prefix rule as the column keys in createTableData: the
            // first N vector parts, where N is the number of selected levels.
            String overallMetaData[] = rptGenReqDTO.getHierarchical().getmData().split(">");
            
            GraphDataObject gdo = null ;
            for (int i = 0; i < arrLPD.length; i++)
            {
                if (arrLPD[i] == null )
                {
                    logger.error("arrLPD for index {} is null",i );
                    continue;
                }
                if (arrLPD[i].getArrayGraphDataObject() == null || arrLPD[i].getArrayGraphDataObject().length == 0 )
                {
                    logger.error("GraphDataObject for index {} is null",i );
                    continue;

                }
                for (int j = 0; j < arrLPD[i].getArrayGraphDataObject().length ; j++)
                {
                    gdo = arrLPD[i].getArrayGraphDataObject()[j];
                    if(gdo == null || gdo.getMetaData() == null || gdo.getMetricsName() == null) {
                        logger.error("metadata or metrics name is null for GDO index {} and LPD index {}",j,i );
                        continue ;
                    }
                    String perGraphMetaData[] = gdo.getMetaData().split(">");
                    String vectorName="";
                    String []graphVectorNameArray = null ;
                    
                    // Only metric names that contain '-' carry a vector path; for any other graph
                    // the loop below breaks with an empty name, so it adds nothing.
                    if(gdo.getMetricsName().indexOf("-") > -1) {
                        String metricNameArr[] = new String[2];
                         int firstIndex = gdo.getMetricsName().indexOf("-");
                        metricNameArr[0] = gdo.getMetricsName().substring(0, firstIndex);
                        //this way to fetch vector name will not effect if user has provided "-" character in vector name 
                        metricNameArr[1] = gdo.getMetricsName().substring( firstIndex + 1 , gdo.getMetricsName().length()).trim();
                        graphVectorNameArray = rptUtilsBean.split(metricNameArr[1],">");
                    }
                    // A mismatch at any selected level, or a graph with fewer levels than the
                    // selection, leaves vectorName empty, so that graph adds no column.
                    if( overallMetaData.length <= perGraphMetaData.length) {
                        
                        for (int k = 0 ; k < overallMetaData.length && k < perGraphMetaData.length; k++)
                        {
                            if( ! overallMetaData[k].equals(perGraphMetaData[k])) {
                                vectorName="";
                                break;
                            }
                            if(graphVectorNameArray == null) {
                                vectorName="";
                                break;
                            }
                            if(k==0 && k < graphVectorNameArray.length)
                                vectorName =   graphVectorNameArray[k] ;
                            else if(k < graphVectorNameArray.length)
                                vectorName  +=  ">"+graphVectorNameArray[k] ;
                        }
                    }
                    if( vectorName.length() > 0 ) {
                        headingGraphList.add(vectorName);
                    }
                }
            }
            return headingGraphList;
        }catch(Exception e) {
            logger.error("Exception - ",e);
            return null ;
        }
    }
    
    /**
     * Writes the table: first the header line, then for each metric a line with its name and, for
     * each column, the summed value or '-', and it requests a chart of that row's non-empty cells.
     * Example: columns Metrics|T1>S2|T1>S1 and a row Hits holding only T1>S1 = '5|' give the line
     * Hits|-|5, with 5 as formatted by aggregateSUM.
     */
    private void addVectorsbasedOnRowAggregationDataGraphList(ArrayList<String> headingGraphList, LinkedHashMap<Integer, LinkedHashMap<String, LinkedHashMap<String, StringBuilder>>> rowGraphList,
            PrintStream psHierarchicalDataFile) {

        try {
            StringBuffer line = new StringBuffer();

            // Index 0 is the Metrics label; the other entries are the sorted vector paths.
            for (int i = 0; i < headingGraphList.size(); i++) {
                if (i == 0) {
                    line.append(headingGraphList.get(i));
                } else {
                    line.append("|");
                    line.append(headingGraphList.get(i));
                }
            }
            psHierarchicalDataFile.println(line.toString());
            
            int rptset= 0;
            for(Entry<Integer, LinkedHashMap<String, LinkedHashMap<String, StringBuilder>>>rptSet :  rowGraphList.entrySet()) {
                
                for(Entry<String, LinkedHashMap<String, StringBuilder>>rowData :  rptSet.getValue().entrySet()) {
                    line = new StringBuffer();
                    // chartData is sized by the row's cell count. Only the slots for non-empty
                    // cells are filled, in column order, matching the order of the paths added to
                    // heading.
                    String chartData[] = new String[rowData.getValue().size()]; 
                    int chartDataIdx = 0;
                    LinkedHashSet<String> heading = new LinkedHashSet<>(); 
                    for (int i = 0; i < headingGraphList.size(); i++) {
                        if (i == 0) {
                            // Column 0 holds the metric name instead of a value.
                            line.append(rowData.getKey());
                        } else {
                            StringBuilder data = rowData.getValue().get(headingGraphList.get(i));
                            line.append("|");
                            if(data != null && !"-".equals(data.toString())) {
                               String aggregateData = aggregateSUM(data.toString());
                               line.append(aggregateData);
                               heading.add(headingGraphList.get(i));
                               chartData[chartDataIdx] = aggregateData ;
                               chartDataIdx++;
                            }else {  line.append("-");  }
                            
                        }

                    }
                    // rptset counts report-set entries and selects arrCD; the merged data has one
                    // entry, so it is 0 here.
                    generateChartIfRequired(rowData.getKey(),rptset, chartData,heading);
                    psHierarchicalDataFile.println(line.toString());
                }
                rptset++;
            }
        } catch (Exception e) {
            logger.error("Exception - ",e);
        }
    }
    
    /**
     * Builds and saves one chart for one table row. counter and incremental are local, so each
     * call starts at JSON folder 1 and, with PhantomJS on, converts that row's JSON at once. The
     * helper is sized by chartCount, which comes from createTableData.
     */
    private void generateChartIfRequired(String rowKey, int rptset, String chartData[],LinkedHashSet<String> heading)
    {
        try {
            PhantomJSInfoUtils phantomInfo = null;
            ReportHighChartUtility reportHighChartUtility = null;

            ReportHighChartGenerateAndSave reportHighChartGenerateAndSave = new ReportHighChartGenerateAndSave();
            int counter = 1, incremental = 0;
            if (rptGenReqDTO.getMetric().isInChart())
            {
                phantomInfo = new PhantomJSInfoUtils(ReportUtility.debugLevel, chartCount);
                reportHighChartUtility = new ReportHighChartUtility();
            }
            if (rptGenReqDTO.getMetric().isInChart() && arrCD[rptset] != null)
            {
                // The 1 here and the 0 in addVectorsData pass different inputs to
                // createChartForHierarchical: here the row's values with their column paths, there
                // a single data string.
                String chartOption = reportHighChartGenerateAndSave.createChartForHierarchical(rowKey, "", arrCD[rptset], 1,chartData ,heading);

                if (phantomInfo != null && phantomInfo.isPhantomJSEnabled())
                {
                    incremental++;
                    if (incremental > phantomInfo.getRequestPerThread())
                    {
                        counter++;
                        incremental = 0;
                    }
                    chartOption = chartOption.replace("{chart: {", "{chart: { renderTo: 'container',");
                    String path = reportHighChartUtility.getJsonFilePath(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(),
                            rptGenReqDTO.getBasic().getrType(), counter);
                    ReportHighchartUtils.writeData(chartOption, rptUtilsBean.getChartNameFromRptSet(rowKey, false) + ".json", path + "/");
                }
                else
                {
                    reportHighChartGenerateAndSave.saveChart(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), rptGenReqDTO.getBasic().getrType(), chartOption,
                            rowKey, 0, 0);
                }
            }
            if (phantomInfo != null && phantomInfo.isPhantomJSEnabled())
            {
                logger.debug("Total chart {} for report {} ", chartCount,rptGenReqDTO.getBasic().getrName());
                phantomInfo.createChartsFromJson(rptGenReqDTO.getBasic().getrType(), rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), counter, false,
                            ReportUtility.debugLevel, false,false);
            }
            else
            {
                // Logged on every call where charts are off or PhantomJS is disabled, including
                // the case where saveChart already stored the chart.
                logger.error("Phantom js is not enabled or include chart is not true");
            }
        } catch(Exception e) {
            logger.error("Exception in chart generation - ",e);
        }
   }
    
    
    /**
     * Sorts the vector paths by depth and returns them as table headers,
     * preceded by the "Metrics" column, eg Instance > Script > Page4
     * @param arrforColumn
     * @return
     */
   private ArrayList<String> sortTableHeaderData( Set<String> arrforColumn) {
       // Example: {A, A>B, A>C} sorts to A>C, A>B, A and returns [Metrics, A>C, A>B, A]. A null
       // input set throws inside the loop and yields null.
       try {
        ArrayList <SortHierarchicalMetaData> SortHierarchicalMetaDataList = new ArrayList<>();
       for(String vec :arrforColumn) {
           String vecArray[] = rptUtilsBean.strToArrayData(vec, ">");
           SortHierarchicalMetaData sortHierarchicalMetaData= new SortHierarchicalMetaData();
           sortHierarchicalMetaData.setVecMatadata(vecArray);
           SortHierarchicalMetaDataList.add(sortHierarchicalMetaData);
       }
       Collections.sort(SortHierarchicalMetaDataList);
       
        ArrayList <String> vecList = new ArrayList<>();
        vecList.add("Metrics");
       for(int i = 0 ; i < SortHierarchicalMetaDataList.size(); i ++) {
           SortHierarchicalMetaData sortHierarchicalMetaData = SortHierarchicalMetaDataList.get(i);
           String vecArray[] = sortHierarchicalMetaData.getVecMatadata();
           String vecName = "";
           // The first part is kept only when it is non-empty; later parts are always appended
           // after a '>'.
           if( vecArray[0] != null && vecArray[0].length() != 0 ) {
               vecName = vecArray[0];
           }
           
           for(int j = 1; j < vecArray.length ; j++) {
                   vecName += ">"+vecArray[j];
            }
           vecList.add(vecName);
       }
       return vecList;
       }catch(Exception e) {
          logger.error("Exception - ",e);
          return null ;
      }
   }
   /**
    * Holds one vector path split into parts, so that paths can be sorted by depth first and then
    * by text.
    */
   public class SortHierarchicalMetaData implements Comparable<SortHierarchicalMetaData>{
       String []vecMatadata = null;
       /**
        * @return the vecMatadata
        */
       public String[] getVecMatadata()
       {
           return vecMatadata;
       }
       /**
        * @param vecMatadata the vecMatadata to set
        */
       public void setVecMatadata(String[] vecMatadata)
       {
           this.vecMatadata = vecMatadata;
       }
    
       @Override
        public int compareTo(SortHierarchicalMetaData obj) {
           if(obj.getVecMatadata().length > vecMatadata.length)
               return 1;
           else if(obj.getVecMatadata().length < vecMatadata.length)
               return -1;
           
            String str1 = Arrays.toString(obj.getVecMatadata());
            String str2 = Arrays.toString(vecMatadata);
                
            return str1.compareTo(str2);
        }
    } 
}
