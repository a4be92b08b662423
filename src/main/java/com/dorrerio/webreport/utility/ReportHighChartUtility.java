/*
 * Turns report chart data into Highcharts JSON files, and optionally into images, for one report
 * run. For each chart data set it copies the display settings into a fresh chart DTO and either
 * makes one chart per series or, in compare mode, one chart with every series. It then picks an
 * output folder from the summary type and hands off to createChart or createChartForTrend. When
 * PhantomJS is enabled, render requests are batched into numbered "jsonN" folders and rendered
 * from JSON once the loop ends. Report and JSON paths are checked against the run's reports folder
 * by canonical path before they are used.
 */
package com.dorrerio.webreport.utility;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.utils.ReportHighChartGenerateAndSave;
import com.dorrerio.gui.server.webreports.utils.PhantomJSInfoUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;

import java.io.File;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.Reports.ReportUtils;

public class ReportHighChartUtility {
    private static final Logger logger = LogManager.getLogger(ReportHighChartUtility.class);
    
    /**
     * Delegates with no measurement info and isOnlyChart false, so charts go under the report's
     * folders and PhantomJS rendering runs at the end when it is enabled.
     */
    public  void createJsonFilesAndImages(ReportGenerationRequestDTO rptGenReqDTO,ReportChartDataDTO[] arrCD,ReportLowerPaneDataDTO[] arrLPD, String sumType,int index,int vectorIdx){
        createJsonFilesAndImages(rptGenReqDTO,arrCD,arrLPD,null,false,sumType,index,vectorIdx);      
    }

    public  void createJsonFilesAndImages(ReportGenerationRequestDTO rptGenReqDTO,ReportChartDataDTO[] arrCD,ReportLowerPaneDataDTO[] arrLPD, String[] msrInfo,boolean isOnlyChart, String sumType,int index,int vectorIdx){
        try{
            // Sized by the number of chart data sets, which is the upper bound of report sets
            // handed to PhantomJS.
            PhantomJSInfoUtils phantomInfo = new PhantomJSInfoUtils(ReportUtility.debugLevel,arrCD.length);
            ReportHighChartGenerateAndSave reportHighChartGenerateAndSave = new ReportHighChartGenerateAndSave();

            // counter numbers the current "jsonN" batch folder, starting at 1, and incremental
            // counts the requests placed in it so far.
            int counter = 1;
            int incremental = 0;
            String path = null;
            int chartType=-1;

            String timezone = rptGenReqDTO.getBasic().getZoneId();
            int testRun = rptGenReqDTO.getBasic().getTr();
            String reportName = rptGenReqDTO.getBasic().getrName();
            String workPath = Config.getWorkPath();

            String jsonFilePath = null;
            String jsonFileName = null;
            // The report directory always ends with a separator, so the summary subfolders below
            // are appended without one.
            String reportsBaseDirectory = workPath + "/webapps/logs/TR"+testRun+"/reports/";
            String jsonFileDirectory=reportsBaseDirectory+reportName;
            if(!jsonFileDirectory.endsWith("/") && !jsonFileDirectory.endsWith(File.separator))
                jsonFileDirectory = jsonFileDirectory + File.separator;
            File directory=new File(jsonFileDirectory);
            // A report name containing "..", or one resolving elsewhere, would put files outside
            // the run's reports folder, so the whole call stops before any directory is created.
            if(!isInsideDirectory(new File(reportsBaseDirectory), directory)){
                logger.error("Report directory is outside of the reports folder of TR" + testRun);
                return;
            }
            if(!directory.exists())
                directory.mkdirs();
            for (int i = 0; i < arrCD.length; ++i) {
                ReportChartDataDTO reportChartDataDTOPerRptSet = arrCD[i];
                int reportSetIndex=arrCD[i].getReportSetIndex();
                // Sets with null or empty series produce no chart and use no PhantomJS batch slot.
                if (reportChartDataDTOPerRptSet.getArraySeriesData() == null) continue;

                if(reportChartDataDTOPerRptSet.getArraySeriesData().length == 0){

                    continue;
                }
                // One DTO is built per data set and then reused for each of its series, with the
                // series array and name overwritten on each pass.
                ReportChartDataDTO rportChartDataDTO= new ReportChartDataDTO();

                //to set timeStamp in case of diff configuration
                if(rptGenReqDTO.getCompare() !=null && rptGenReqDTO.getCompare().isTrend()){
                    // For trend comparison the measurement info strings act as the time-stamp axis
                    // in place of the set's own time stamps.
                    rportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(msrInfo);
                }else{
                    rportChartDataDTO.setArrayTimeStampForPercentileAndSlabCount(reportChartDataDTOPerRptSet.getArrayTimeStampForPercentileAndSlabCount());
                }
                rportChartDataDTO.setChartPerIndicesEnable(reportChartDataDTOPerRptSet.isChartPerIndicesEnable());
                rportChartDataDTO.setChartType(reportChartDataDTOPerRptSet.getChartType());
                rportChartDataDTO.setCriticalValueThreshold(reportChartDataDTOPerRptSet.getCriticalValueThreshold());
                rportChartDataDTO.setGraphType(reportChartDataDTOPerRptSet.getGraphType());
                rportChartDataDTO.setLegend(reportChartDataDTOPerRptSet.isLegend());
                rportChartDataDTO.setLegendPosition(reportChartDataDTOPerRptSet.getLegendPosition());
                rportChartDataDTO.setMaxValueThreshold(reportChartDataDTOPerRptSet.getMaxValueThreshold());
                rportChartDataDTO.setMinValueThreshold(reportChartDataDTOPerRptSet.getMinValueThreshold());
                rportChartDataDTO.setReportSetIndex(reportChartDataDTOPerRptSet.getReportSetIndex());
                rportChartDataDTO.setTotalBuckets(reportChartDataDTOPerRptSet.getTotalBuckets());
                rportChartDataDTO.setTotalDataForPieLegend(reportChartDataDTOPerRptSet.getTotalDataForPieLegend());
                rportChartDataDTO.setCountZeroPolicy(reportChartDataDTOPerRptSet.getCountZeroPolicy());
                rportChartDataDTO.setNanHandlingSampleCount(reportChartDataDTOPerRptSet.getNanHandlingSampleCount());
                rportChartDataDTO.setNanHandlingValue(reportChartDataDTOPerRptSet.getNanHandlingValue());
                // Alert start and end times are copied only when the request carries alert
                // settings.
                if (rptGenReqDTO.getReportAlertDto() != null) {
                    rportChartDataDTO.setAlertSt(rptGenReqDTO.getReportAlertDto().getAlertSt());
                    rportChartDataDTO.setAlertEt(rptGenReqDTO.getReportAlertDto().getAlertEt());
                }
                rportChartDataDTO.setNonBusinessHourEnable(reportChartDataDTOPerRptSet.isNonBusinessHourEnable());
                rportChartDataDTO.setNonBusinessScheduleData(reportChartDataDTOPerRptSet.getNonBusinessScheduleData());

                // Without a compare block each series becomes its own chart. With one, the loop
                // runs once and charts all series together.
                int numberForSeries =1;
                int prevIndex=reportSetIndex;
                if(rptGenReqDTO.getCompare() ==null){
                    numberForSeries = reportChartDataDTOPerRptSet.getArraySeriesData().length;
                }
                // subIndex follows vectorIdx unless that is -1, in which case it is the series
                // position j.
                int subIndex= vectorIdx;
                for (int j = 0; j < numberForSeries; ++j) {


                    if(vectorIdx == -1){
                        subIndex=j;
                    }
                    // prevIndex is reset to the new value every time, so the condition holds on
                    // each pass and the index rises by one per series: a set index of 3 becomes 4,
                    // then 5.
                    if(reportSetIndex==prevIndex){
                        reportSetIndex=reportSetIndex+1;
                        prevIndex=reportSetIndex;
                    }

                    if(rptGenReqDTO.getCompare() ==null){
                        ReportChartDataDTO.SeriesData seriesData = reportChartDataDTOPerRptSet.getArraySeriesData()[j];

                        // A null series is skipped before the batch counters move, so it takes no
                        // PhantomJS slot.
                        if (seriesData == null) continue;
                        ReportChartDataDTO.SeriesData [] arrSeriesData = new ReportChartDataDTO.SeriesData[1];
                        arrSeriesData[0] = seriesData;

                        rportChartDataDTO.setArraySeriesData(arrSeriesData);

                        //if seperate graph for alert  then name shloud be by appending index
                        rportChartDataDTO.setReportSetName(seriesData.getSeriesName());
                        // When only alert charts are wanted and alerts need separate graphs, the
                        // set name plus "_" plus j gives each series its own chart name.
                        if(isOnlyChart && rptGenReqDTO.getReportAlertDto().isSeperateGraphForAlert())
                            rportChartDataDTO.setReportSetName(reportChartDataDTOPerRptSet.getReportSetName()+"_"+j);
                    }else{
                        rportChartDataDTO.setArraySeriesData(reportChartDataDTOPerRptSet.getArraySeriesData());
                        rportChartDataDTO.setReportSetName(reportChartDataDTOPerRptSet.getReportSetName());
                    }

                    if(phantomInfo.isPhantomJSEnabled()) {
                        //store files per thread: once incremental crosses the max requests per thread,
                        //move to the next file counter and reset incremental
                        incremental = incremental+1;
                        // With 2 requests per thread, the first two requests go to json1. The
                        // third pushes incremental to 3, which moves to json2 and resets to 0, so
                        // json2 holds the third, fourth and fifth requests.
                        if (incremental > phantomInfo.getRequestPerThread()) {
                            counter = counter +1;    //increment file count
                            incremental = 0;        //make incremental count  zero
                        }
                        // When PhantomJS is disabled, path stays null for every chart.
                        if(isOnlyChart){
                            path = getJsonFilePathOnlyChart(counter);
                        }else
                            path = getJsonFilePath(rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrName(), rptGenReqDTO.getBasic().getrType(), counter);
                    }
                    /*****Here we have created new separate folder for json for overview. engine Health and error chart.*******/
                    if(sumType==null){
                        if(rptGenReqDTO.getCompare() !=null && rptGenReqDTO.getCompare().isTrend()){
                            jsonFileName=reportSetIndex+"_"+j+".json";
                        }
                        // The file name uses the position i in arrCD, not the report set index, so
                        // names stay unique within one call. Only this branch sets jsonFileName;
                        // the other summary types pass whatever value it already holds, null at
                        // first.
                        jsonFileName=i+"_"+j+".json";
                        jsonFilePath = jsonFileDirectory + "/metricCharts";
                    }else if("Network".equals(sumType)){
                        // Each known summary type gets its own subfolder with a "$$" plus type
                        // suffix, and any unlisted type falls through to overviewChart.
                        jsonFilePath = jsonFileDirectory + "networkChart/$$"+sumType;
                    }else if("Error".equals(sumType)){
                        jsonFilePath = jsonFileDirectory + "errorChart/$$"+sumType;
                    }else if("Session".equals(sumType)){
                        jsonFilePath = jsonFileDirectory + "sessionChart/$$"+sumType;
                    }else if("Transaction".equals(sumType)){
                        jsonFilePath = jsonFileDirectory + "transactionChart/$$"+sumType;
                    }else if("engineHealth".equals(sumType)){
                        jsonFilePath = jsonFileDirectory + "engineHealth/$$"+sumType;
                    }
                    else if("kpiMetric".equals(sumType)){
                        jsonFilePath = jsonFileDirectory + "kpiMetric/$$"+sumType;
                    }
                    else{
                        jsonFilePath = jsonFileDirectory + "overviewChart/$$"+sumType;
                    }

                    if(rptGenReqDTO.getCompare() !=null && rptGenReqDTO.getCompare().getCompareType().equals("trend_compare")){
                        // In trend compare, charts of graph type 2 that are not line charts are
                        // drawn as bar charts.
                        if(rportChartDataDTO.getGraphType() == 2 && rportChartDataDTO.getChartType() !=ReportUtils.LINE_CHART){
                            rportChartDataDTO.setChartType(ReportUtils.BAR_CHART);
                        }
                        reportHighChartGenerateAndSave.createChartForTrend(path,rportChartDataDTO,rptGenReqDTO.getBasic().getTr(),true,rptGenReqDTO.getBasic().getrName(),msrInfo,index,jsonFilePath,jsonFileName,subIndex,sumType);
                    }else{
                        // Reports that are not compare reports use the request's own report type
                        // and the preset view-by.
                        if(rptGenReqDTO.getBasic().getrType() !=ReportUtils.COMPARE_REPORT && rptGenReqDTO.getBasic().getrType() !=ReportUtils.Cmp_HTML_Report && rptGenReqDTO.getBasic().getrType() !=ReportUtils.Cmp_WORD_Report) {
                            reportHighChartGenerateAndSave.createChart(path, rportChartDataDTO, rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrType(), false, true, rptGenReqDTO.getArrayTimeStamp(), rptGenReqDTO.getBasic().getrName(), String.valueOf(rptGenReqDTO.getPreset().getDuration().getViewBy()), true, true, isOnlyChart, timezone, jsonFilePath, jsonFileName,index,subIndex);
                        }else{
                            //for compare reports: percentile chart or regular compare chart
                            if(rportChartDataDTO.getChartType() == ReportUtils.NORMAL_PERCENTILE_LINE){
                                // A percentile line inside a compare report is rendered as an HTML
                                // report chart with the preset view-by.
                                chartType=ReportUtils.NORMAL_PERCENTILE_LINE;
                                reportHighChartGenerateAndSave.createChart(path, rportChartDataDTO, rptGenReqDTO.getBasic().getTr(), ReportUtils.HTML_REPORT, false, true, rptGenReqDTO.getArrayTimeStamp(), rptGenReqDTO.getBasic().getrName(), String.valueOf(rptGenReqDTO.getPreset().getDuration().getViewBy()), true, true, isOnlyChart, timezone, jsonFilePath, jsonFileName,index,subIndex);
                            }else{
                                // Other compare charts take their view-by from the first
                                // measurement entry and pass false where the branches above pass
                                // true.
                                int viewBy=rptGenReqDTO.getCompare().getMsrInfo()[0].getDuration().getViewBy();
                                reportHighChartGenerateAndSave.createChart(path, rportChartDataDTO, rptGenReqDTO.getBasic().getTr(), rptGenReqDTO.getBasic().getrType(), false, true, rptGenReqDTO.getArrayTimeStamp(), rptGenReqDTO.getBasic().getrName(), String.valueOf(viewBy),false, true, isOnlyChart, timezone, jsonFilePath, jsonFileName,index,subIndex);
                            }
                        }
                    }
                }//inner for loop
            }//outer for loop
            // Rendering covers batch folders 1 through counter and is skipped for alert-only
            // charts.
            if(phantomInfo.isPhantomJSEnabled() && !isOnlyChart)
                phantomInfo.createChartsFromJson(rptGenReqDTO.getBasic().getrType(), testRun, reportName, counter, isOnlyChart, ReportUtility.debugLevel, false, false);
        }catch(Exception e){
            // Any failure is logged and swallowed, so charts written by earlier iterations stay on
            // disk and the caller is not told.
            logger.error("Exception :- ",e);
        }
    }
    
    /**
     * Alert-only charts go to a fixed folder under the work path, with a "jsonN/" subfolder for
     * positive counts. The folder is created if needed, and null is returned only when an
     * exception occurs.
     */
    private String getJsonFilePathOnlyChart(int count) {
        try {
            String filePath = Config.getWorkPath() + "/webapps/common/unifiedConfig/alert/charts";
            if (count > 0)
                filePath=filePath+"/"+"json"+count+"/";
            
            File file =new File(filePath);
            if(!file.exists()){
                file.mkdirs();
            }
            return filePath;
        } catch (Exception e) {
            logger.error("Exception :- ", e);
        }
        return null;
    }
    
    /**
     * Builds reports/<type dir>/<report name>, adding "jsonN/" when count is positive, without
     * creating it. Returns null when the result would fall outside the run's reports folder or
     * when an exception occurs.
     */
    public String getJsonFilePath(int numTestRun, String reportName, int reportType, int count) {
        try {
            //as count =0 then not add the directory
            ReportUtility reportUti=new ReportUtility();
            String dir= reportUti.getReportTypeDir(reportType);
            String reportsBaseDirectory = Config.getWorkPath() + "/webapps/logs/TR" + numTestRun + "/reports/";
            String filePath = reportsBaseDirectory+dir+"/"+reportName;
            if (count > 0)
                filePath = filePath + "/"+"json"+count+"/";
            if (!isInsideDirectory(new File(reportsBaseDirectory), new File(filePath))) {
                logger.error("Report path is outside of the reports folder of TR" + numTestRun);
                return null;
            }
            return filePath;
        } catch (Exception e) {
            logger.error("Exception :- ", e);
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Adding the separator stops
     * a sibling such as "reports2" from passing as inside "reports".
     */
    private static boolean isInsideDirectory(File baseDirectory, File target) throws IOException {
        String basePath = baseDirectory.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        return targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator);
    }


}
