package com.dorrerio.web.utils;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.main.WebGraphTimeReqHandler;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DerivedGraphInfo;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.TestRunDataType;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedDataUtils;
import pac1.Bean.TimeBasedTestRunData;

public class DataUtils {


  public static GraphNames graphNames = null;

private static final Logger logger = LogManager.getLogger(DataUtils.class);

    
    /**
     * Adds baseline graphs during online updates, reading the baseline data through the key built
     * from a type-5 TestRunDataType. Any exception is printed and swallowed, and the panel is left
     * as it was.
     */
    public static void handleBaselineDataInOnlineUpdate(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int testRun, PanelJsonInfo paneljsonInfo, TestRunDataType testRunDataTypeObj, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, int index, DashboardDataRequestDTO ddReqDTO) {

        try {
            if (ModuleDebugLevel.webDashboardLogs > 0) {
            }

            webDashboardPanelIDataDTO.setCompareBaselineEnable(paneljsonInfo.isCompareBaselineEnable());
            webDashboardPanelIDataDTO.setTrendMode(paneljsonInfo.getTrendMode());
            // Trend mode "2" copies only the critical, major and minor thresholds and then returns
            // without adding any baseline graphs.
            if (paneljsonInfo.getTrendMode().equals("2")) {
                webDashboardPanelIDataDTO.setbCritical(paneljsonInfo.getbCritical());
                webDashboardPanelIDataDTO.setbMajor(paneljsonInfo.getbMajor());
                webDashboardPanelIDataDTO.setbMinor(paneljsonInfo.getbMinor());
                return;
            }

            //Baseline can only be handled for Last N Minutes graph timing type.
            if (testRunDataTypeObj.getType() != 1) {
                return;
            }
            
            // The dates stay "NA" because this baseline is located by time-back settings rather
            // than an explicit window. The lookup key comes from this object, so it must be built
            // the same way wherever that data is registered.
            TestRunDataType testRunDataTypeObjForBaseline = new TestRunDataType(5, testRunDataTypeObj.getGranularity(), testRunDataTypeObj.getLastNMinutesValue(), "NA", "NA", true, false);
            // minutes per day, multiplied by seven for the weekly trend mode
            int timeBackVal = 1440;
            if (paneljsonInfo.getTrendMode().equals("1")) {
                // 1440 * 7 = 10080 minutes, which means one week back instead of one day.
                timeBackVal = timeBackVal * 7;
            }

            testRunDataTypeObjForBaseline.setnTimeBackVal(timeBackVal + "");
            testRunDataTypeObjForBaseline.setTbDuration(testRunDataTypeObj.getLastNMinutesValue() + "");
            testRunDataTypeObjForBaseline.setTimeBackIndex(1);

            TimeBasedTestRunData timeBasedTestRunData = DashboardServerStartup.webDashboard.getTBTRDForWebDashboardByKey(testRunDataTypeObjForBaseline.getHMapKey(), testRun);
            if (timeBasedTestRunData == null) {
                return;
            }
            
            if (timeBasedTestRunData.getDataItemCount() <= 0) {
                return;
            }
            
                // Index is passed through so the baseline series can be trimmed by the same
                // offset.
                fillPanelDataForBaselineGraphs(webDashboardPanelIDataDTO, paneljsonInfo, graphUniqueKeyDTOList, timeBasedTestRunData, index);
            

        } catch (Exception e) {
            e.printStackTrace();
        }


    }
     
    /**
     * Fills a panel graph from the derived graph named by panelGraphJsonInfo. It returns null when
     * the data or the DTO is null or when an exception occurs. For a missing stats entry or
     * missing derived info, it returns the DTO with an error code set.
     */
    public static PanelGraphDataDTO fillDerivedDataInPanelGraphDataDTO(PanelGraphDataDTO panelGraphDataDTO, PanelGraphJsonInfo panelGraphJsonInfo, TimeBasedTestRunData timeBasedTestRunData, int startIndex, int dataItemCount, int chartType, GraphNames graphNames) {

        double graphMaxValueForScaling = Double.NaN;
        try {
            if (timeBasedTestRunData == null) {
                return null;
            }
            
            if (panelGraphDataDTO == null) {
                return null;
            }
            
            String deriGroupName = panelGraphJsonInfo.getDerGroupName();
            String deriGroupDesc = panelGraphJsonInfo.getDerGroupDesc();
            String deriGraphName = panelGraphJsonInfo.getDerGraphName();
            int derivedGraphNum = panelGraphJsonInfo.getDerGraphNumber();
            String derGraphDesc = panelGraphJsonInfo.getDerGraphDesc();
            
            String derivedFormula = panelGraphJsonInfo.getOriginalFormula();
            String pattern = panelGraphJsonInfo.getPattern();
            // When a pattern is present, the expanded derived formula is used in place of the
            // original formula.
            if(pattern != null)
               derivedFormula = panelGraphJsonInfo.getDerFormula();
            String patternFormula = panelGraphJsonInfo.getPatternFormula();

            GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short) panelGraphJsonInfo.getGraphId(),panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
            TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);

            String derInfoLine = "deriGroupName = " + deriGroupName + ", deriGroupDesc = " + deriGroupDesc + ", deriGraphName = " + deriGraphName + ", derGraphDesc = " + derGraphDesc + ", derivedGraphNum = " + derivedGraphNum + ", derivedFormula = " + derivedFormula + ", Pattern  =" + pattern + ", PatternFormula = " + patternFormula;


            GraphStats graphStats = timeBasedTestRunData.getGraphStatsForDerivedGraphNumber(derivedGraphNum);

            // Error code 206 is returned here, before the name and summary stats are set.
            if (graphStats == null) {
                panelGraphDataDTO.setErrorCode(206);
                return panelGraphDataDTO;
            }


            // Each stat is copied only when it is not NaN, so a NaN stat leaves the DTO's existing
            // value in place.
            if (!Double.isNaN(graphStats.getAvgData())) {
                panelGraphDataDTO.setAvg(graphStats.getAvgData());
            }

            if (!Double.isNaN(graphStats.getMinData())) {
                panelGraphDataDTO.setMin(graphStats.getMinData());
            }

            if (!Double.isNaN(graphStats.getMaxData())) {
                panelGraphDataDTO.setMax(graphStats.getMaxData());
            }

            if (!Double.isNaN(graphStats.getStdDev())) {
                panelGraphDataDTO.setStdDev(graphStats.getStdDev());
            }

            if (!Double.isNaN(graphStats.getLastSample())) {
                panelGraphDataDTO.setLastSample(graphStats.getLastSample());
            }

            if (!Double.isNaN(graphStats.getCount())) {
                panelGraphDataDTO.setSampleCount(graphStats.getCount());
            }

            panelGraphDataDTO.setGraphName(deriGraphName);
            
            // With no data items, the DTO still carries the summary stats and the derived graph
            // name.
            if (dataItemCount <= 0) {
                return panelGraphDataDTO;
            }
            
            DerivedGraphInfo derivedGraphInfo = null;
            for (int i = 0; i < timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo().size(); i++) {
                derivedGraphInfo = (DerivedGraphInfo) timeBasedTestRunData.getDerivedDataProcessor().getArrDerivedGraphInfo().get(i);
            }

            if (derivedGraphInfo == null) {
                panelGraphDataDTO.setErrorCode(210);
                return panelGraphDataDTO;
            }

            double arrDerivedSampleData[] = derivedGraphInfo.getArrDerivedSampleData();

            CommonUtils commonUtils = new CommonUtils();

            // The scaling maximum is taken over the whole derived sample array, not only the
            // window copied below.
            graphMaxValueForScaling = commonUtils.getmaxValueForGraphScaling(arrDerivedSampleData);

            panelGraphDataDTO.setGraphMaxValueForScaling(graphMaxValueForScaling);

            boolean isSampleDiff = false;
            if (derivedGraphInfo.getDerivedGraphType().size() > 0 && (Integer) derivedGraphInfo.getDerivedGraphType().get(0) == DerivedGraphInfo.DERIVED_SAMPLE_DIFF_TYPE_GRAPH) {
                isSampleDiff = true;
            }
            
            double arrSampleData[] = new double[dataItemCount];
            double arrCountData[]  = new double[dataItemCount];

            double minArr[] = new double[dataItemCount];
            double maxArr[] = new double[dataItemCount];
            double[] sumCountArr = new double[dataItemCount];
            WebDashboardDataRequestHandler webDashboardDataRequestHandler = new WebDashboardDataRequestHandler();
            
            // Reads derived samples from startIndex to startIndex + dataItemCount - 1. The derived
            // arrays must cover that range, otherwise the exception makes this method return null.
            for (int i = startIndex, j = 0; j < dataItemCount; i++, j++) {

                /**
                 * Initial sample difference might be a very high value at some
                 * times, so ignore first sample-difference.
                 */
                if (isSampleDiff && i == 0 && j == 0) {
                    arrSampleData[j] = -1.23456789E08;
                } else if (!TimeBasedDataUtils.isEmptyORNaNSample(arrDerivedSampleData[i])) {
                    arrSampleData[j] = arrDerivedSampleData[i];
                    arrCountData[j]  = derivedGraphInfo.getArrDerivedCountData()[i];
                }
                
            }
            
            panelGraphDataDTO.setGraphData(arrSampleData);
            panelGraphDataDTO.setCountArr(arrCountData);
            panelGraphDataDTO.setMinArr(arrSampleData);
            panelGraphDataDTO.setMaxArr(arrSampleData);
            sumCountArr = getDerivedSampleDataArrayForSumCount(arrCountData);
            panelGraphDataDTO.setSumCountArr(sumCountArr);
            panelGraphDataDTO.setSumSquareArr(arrSampleData);
            
            return panelGraphDataDTO;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }
    

 

    //it is for baseline comparision feature
    private static void fillDTOForBaselineData(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int testRun, PanelJsonInfo paneljsonInfo, TestRunDataType testRunDataTypeObj, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, long startPktTS) {

        try {
            if (webDashboardPanelIDataDTO == null) {
                return;
            }
            if (paneljsonInfo == null) {
                return;
            }
            if (graphUniqueKeyDTOList == null) {
                return;
            }

            if (graphUniqueKeyDTOList == null || graphUniqueKeyDTOList.isEmpty()) {
                return;
            }
            
            webDashboardPanelIDataDTO.setCompareBaselineEnable(paneljsonInfo.isCompareBaselineEnable());
            webDashboardPanelIDataDTO.setTrendMode(paneljsonInfo.getTrendMode());
            if (paneljsonInfo.getTrendMode().equals("2")) {
                webDashboardPanelIDataDTO.setbCritical(paneljsonInfo.getbCritical());
                webDashboardPanelIDataDTO.setbMajor(paneljsonInfo.getbMajor());
                webDashboardPanelIDataDTO.setbMinor(paneljsonInfo.getbMinor());
                return;
            }
            
            // A zero start packet timestamp means there is no reference time for the window, so no
            // baseline is built.
            if (startPktTS == 0) {
                return;
            }
            if (testRunDataTypeObj == null) {
                return;
            }
            long startTimeInMillis = 0, endTimeInMillis = 0;
            int resolution = testRunDataTypeObj.getGranularity();
            TestRunDataType testRunDataTypeObjForBaseline = null;
            if (testRunDataTypeObj.getType() == 1) {
                if (resolution > 0) {
                    // For Last N Minutes, the window starts one resolution step before the first
                    // packet. For example, a resolution of 60 starts it 60000 ms earlier.
                    startTimeInMillis = startPktTS - (resolution * 1000);
                }

                int presetInMins = testRunDataTypeObj.getLastNMinutesValue();
                //converting inputs minutes to milliseconds
                long presetInMillis = presetInMins * 60000L;

                endTimeInMillis = startTimeInMillis + presetInMillis;
            } else if (testRunDataTypeObj.getType() == 2) {
                // For type 2, the window comes from the request as epoch-millisecond strings. A
                // non-numeric value throws an exception, which is logged and ends the method.
                startTimeInMillis = Long.parseLong(testRunDataTypeObj.getStartDateTime());
                endTimeInMillis = Long.parseLong(testRunDataTypeObj.getEndDateTime());
            } else {
                return;
            }

            //startTs minus 24 hours(default case)
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startTimeInMillis);
            if (paneljsonInfo.getTrendMode().equals("1")) {
                calendar.add(Calendar.DATE, -7);
            } else {
                calendar.add(Calendar.DATE, -1);
            }
            long startDateTimeForBaseline = calendar.getTimeInMillis();

            //endTs minus 24 hours(default case)
            calendar.setTimeInMillis(endTimeInMillis);
            if (paneljsonInfo.getTrendMode().equals("1")) {
                calendar.add(Calendar.DATE, -7);
            } else {
                calendar.add(Calendar.DATE, -1);
            }
            long endDateTimeForBaseline = calendar.getTimeInMillis();

            if (testRunDataTypeObj.getType() == 1) {
                // Last N Minutes baselines use type 5 with a time-back value in minutes. Other
                // types keep type 2 with the shifted explicit window.
                testRunDataTypeObjForBaseline = new TestRunDataType(5, resolution, testRunDataTypeObj.getLastNMinutesValue(), startDateTimeForBaseline + "", endDateTimeForBaseline + "", true, false);
                int timeBackVal = 1440;
                if (paneljsonInfo.getTrendMode().equals("1")) {
                    timeBackVal = timeBackVal * 7;
                }

                testRunDataTypeObjForBaseline.setnTimeBackVal(timeBackVal + "");
                testRunDataTypeObjForBaseline.setTbDuration(testRunDataTypeObj.getLastNMinutesValue() + "");
             
                testRunDataTypeObjForBaseline.setTimeBackIndex(1);
            } else {
                testRunDataTypeObjForBaseline = new TestRunDataType(2, resolution, testRunDataTypeObj.getLastNMinutesValue(), startDateTimeForBaseline + "", endDateTimeForBaseline + "", true, false);
            }
            testRunDataTypeObjForBaseline.setStartTimeInMillis(startDateTimeForBaseline);
            testRunDataTypeObjForBaseline.setEndTimeInMillis(endDateTimeForBaseline);
            testRunDataTypeObjForBaseline.setResolutionString(testRunDataTypeObj.getResolutionString());

            WebGraphTimeReqHandler webGraphTimeReqHandler = new WebGraphTimeReqHandler();
            // The baseline data is loaded directly for the shifted window rather than taken from
            // the online lookup.
            TimeBasedTestRunData timeBasedTestRunData = webGraphTimeReqHandler.getTimeBasedTestRunDataByAppliedArgs(new WebDashboardDataDTO(), testRunDataTypeObjForBaseline, testRun, graphUniqueKeyDTOList, null);

            if (timeBasedTestRunData == null) {
                return;
            }

            if (timeBasedTestRunData.getDataItemCount() <= 0) {
                return;
            }
       
                // Index 0 is passed, so every baseline sample is kept.
                fillPanelDataForBaselineGraphs(webDashboardPanelIDataDTO, paneljsonInfo, graphUniqueKeyDTOList, timeBasedTestRunData, 0);
            
        } catch (Exception e) {
            logger.error("Exception in fillDTOForBaselineData-",e);
        }

    }
  
    /**
     * Adds one baseline graph per panel graph and replaces the panel's graph array with the
     * originals followed by their baselines. Keys in graphUniqueKeyDTOList are matched to panel
     * graphs by position, so the list must be at least as long as the panel's graph array.
     */
    private static void fillPanelDataForBaselineGraphs(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, PanelJsonInfo paneljsonInfo, ArrayList<GraphUniqueKeyDTO> graphUniqueKeyDTOList, TimeBasedTestRunData timeBasedTestRunData, int index) {
        
        try {

            if (graphUniqueKeyDTOList == null) {
                return;
            }
            PanelGraphDataDTO panelGraphsNormal[] = webDashboardPanelIDataDTO.getPanelGraphs();
            PanelGraphDataDTO panelGraphs[] = new PanelGraphDataDTO[panelGraphsNormal.length];
            // The new array is twice the original length. For example, 3 panel graphs give 6
            // slots, with the baseline of graph k placed at slot k + 3.
            int graphsIncludingbaselines = 2*panelGraphsNormal.length;
            PanelGraphDataDTO allPanelGraphs[] = new PanelGraphDataDTO[graphsIncludingbaselines];
            int dataItemCount = timeBasedTestRunData.getDataItemCount();

            for (int k = 0; k < panelGraphsNormal.length; k++) {
                GraphUniqueKeyDTO graphUniqueKeyDTO = graphUniqueKeyDTOList.get(k);
                GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                panelGraphs[k] = new PanelGraphDataDTO();
                panelGraphs[k].setCompareBaselineGraph(paneljsonInfo.isCompareBaselineEnable());
                panelGraphs[k].setGraphName("Baseline - "+panelGraphsNormal[k].getGraphName());
            
                logger.info("enter here for baseline Graph----");
                TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                if (paneljsonInfo.isEnableMultiDial() && (panelGraphs[k].getDialGraphExp() == null ||  panelGraphs[k].getDialGraphExp().equals("")) ) {
                        panelGraphs[k].setDialGraphExp(paneljsonInfo.getDial_Meter_Exp());
                }
                
                if (timeBasedDTO == null) {
                    panelGraphs[k].setErrorCode(206);
                } else {
                    // Stats and series are filled only when the data source type is not 1. For
                    // type 1, the baseline graph carries only its name, the baseline flag and the
                    // dial expression.
                    if(graphUniqueKeyDTO.getDataSourceType() != 1) {
                        if (!Double.isNaN(graphStats.getAvgData())) {
                            panelGraphs[k].setAvg(graphStats.getAvgData());
                        }

                        if (!Double.isNaN(graphStats.getMinData())) {
                            panelGraphs[k].setMin(graphStats.getMinData());
                        }

                        if (!Double.isNaN(graphStats.getMaxData())) {
                            panelGraphs[k].setMax(graphStats.getMaxData());
                        }

                        if (!Double.isNaN(graphStats.getStdDev())) {
                            panelGraphs[k].setStdDev(graphStats.getStdDev());
                        }

                        if (!Double.isNaN(graphStats.getLastSample())) {
                            panelGraphs[k].setLastSample(graphStats.getLastSample());
                        }

                        if (!Double.isNaN(graphStats.getCount())) {
                            panelGraphs[k].setSampleCount(graphStats.getCount());
                        }
                        
                        
                        double arrSamples[] = WebDashboardChartUtils.getArrSamples(timeBasedDTO, graphUniqueKeyDTO, dataItemCount, timeBasedTestRunData.getGraphNamesObj(), panelGraphs[k]);
                        // The copied arrays drop the first index samples. For example, with
                        // dataItemCount 60 and index 5 they hold 55 entries, and entry 0 is sample
                        // 5. If index is greater than dataItemCount, the array size is negative
                        // and the exception is logged below.
                        double arrSampleData[] = new double[dataItemCount-index];
                        double minArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Min_Data.value());
                        double minArrData[] = new double[dataItemCount-index];
                        double maxArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Max_Data.value());
                        double maxArrData[] = new double[dataItemCount-index];
                        double countArr[] = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Count_Data.value());
                        double countArrData[] = new double[dataItemCount-index];
                        countArr= getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte)DTypeConstant.Count_Data.value());
                        double sumCountArr[] = getDerivedSampleDataArrayForSumCount(countArr);
                        double sumCountArrData[] = new double[dataItemCount-index];
                        double sumSqaureArr[] =timeBasedDTO.getArrSumSqrData();
                        double sumSqaureArrData[] = new double[dataItemCount-index];
                        for (int i = index; i < dataItemCount; i++) {
                            if (!Double.isNaN(arrSamples[i])) {
                                arrSampleData[i-index] = arrSamples[i];
                                logger.debug("Size of the arrSamples ={}, And value at index = {} , is = {}",arrSamples.length,i,arrSamples[i]);
                            } else {
                                // A NaN sample is written as this fixed value, and the same value
                                // is used for the min, max, count, sum-count and sum-square series
                                // below. Every series stays the same length as the sample series.
                                arrSampleData[i-index] = -1.23456789E08;
                                logger.debug("Size of the arrSamples ={}, And value at index = {} , is = {}",arrSamples.length,i,arrSamples[i]);
                            }
                            if(minArr != null && minArr.length > 0){
                               if (!Double.isNaN(minArr[i])) {
                                        minArrData[i-index] = minArr[i];
                                } else {
                                        minArrData[i-index] = -1.23456789E08;
                                }
                            }
                            if(maxArr != null && maxArr.length > 0){
                                if (!Double.isNaN(maxArr[i])) {
                                        maxArrData[i-index] = maxArr[i];
                                } else {
                                        maxArrData[i-index] = -1.23456789E08;
                                }
                            }
                            if(countArr != null && countArr.length > 0){
                                if (!Double.isNaN(countArr[i])) {
                                     countArrData[i-index] = countArr[i];
                               } else {
                                     countArrData[i-index] = -1.23456789E08;
                              }
                            }
                            if(sumCountArr != null && sumCountArr.length > 0){
                                if (!Double.isNaN(sumCountArr[i])) {
                                    sumCountArrData[i-index] = sumCountArr[i];
                                } else {
                                     sumCountArrData[i-index] = -1.23456789E08;
                              }
                            }
                            if(sumSqaureArr != null && sumSqaureArr.length > 0){
                                if (!Double.isNaN(sumSqaureArr[i])) {
                                    sumSqaureArrData[i-index] = sumSqaureArr[i];
                                } else {
                                    sumSqaureArrData[i-index] = -1.23456789E08;
                                }
                            }
                        }
                        panelGraphs[k].setGraphData(arrSampleData);
                        panelGraphs[k].setMaxArr(maxArrData);
                        panelGraphs[k].setMinArr(minArrData);
                        panelGraphs[k].setCountArr(countArrData);
                        panelGraphs[k].setSumCountArr(sumCountArrData);
                        panelGraphs[k].setSumSquareArr(sumSqaureArrData);
                        panelGraphs[k].setGGV(panelGraphsNormal[k].getGGV());
                    }
                }
            }
            // The originals are copied first and the baselines after them. Readers of the panel
            // depend on this order to pair slot k with slot k + n.
            int i=0;
            for(PanelGraphDataDTO panelGraphDataDTO:panelGraphsNormal)
            {   allPanelGraphs[i]=panelGraphDataDTO;
                i++;
            }
            for(PanelGraphDataDTO panelGraphDataDTO:panelGraphs)
            {   allPanelGraphs[i]=panelGraphDataDTO;
                i++;
            }
            
            webDashboardPanelIDataDTO.setNumGraphs(graphsIncludingbaselines);
            logger.debug("Panel Graph Length = {}",allPanelGraphs.length);
            // The panel is replaced only at this point, so an exception earlier in the method
            // leaves the panel's original graphs and graph count unchanged.
            webDashboardPanelIDataDTO.setPanelGraphs(allPanelGraphs);
            
        } catch (Exception e) {
            logger.error("Exception in fillPanelDataForBaselineGraphs-",e);
        }
    }

    
              
}
