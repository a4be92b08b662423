package com.dorrerio.web.utils;
import com.dorrerio.gui.server.webdashboard.dto.PanelGraphDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardGraphStatsDataDTO;
import com.dorrerio.gui.server.webdashboard.dto.WebDashboardPanelIDataDTO;
import com.dorrerio.gui.server.webdashboard.main.MultiSeriesChartGenerator;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardDataRequestHandler;
import com.dorrerio.gui.server.webdashboard.utils.BTInfoUtils;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboarFilterGraph;
import com.dorrerio.gui.server.webdashboard.utils.WebDashboardChartUtils;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.webdashboard.color.main.ColorManager;
import com.dorrerio.webdashboard.favorite.core.PanelGraphJsonInfo;
import com.dorrerio.webdashboard.favorite.core.PanelJsonInfo;
import com.dorrerio.webdashboard.tree.dto.FilterByValue;
import java.util.Arrays;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.GraphStats;
import pac1.Bean.GraphUniqueKeyDTO;
import pac1.Bean.Percentile.PercentileDataKey;
import pac1.Bean.Percentile.PercentileInfo;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.TimeBasedTestRunData;
import pac1.Bean.dashboard.data.db.DBDataContainer;
import pac1.Bean.rptUtilsBean;

public class DataUtils {
    private static final Logger logger = LogManager.getLogger(DataUtils.class);
    /**
     * Fills one panel DTO with per-graph series, summary values and timestamps for samples from
     * dataIndex onward. numberOfPacketsToUpdate is the expected count of new samples. Several
     * paths mutate the shared panel info and the web dashboard DTO as well as the panel DTO.
     */
    private static void createAndFillPanelDataDTOForNewDataPacket(WebDashboardPanelIDataDTO webDashboardPanelIDataDTO, int dataIndex, int numberOfPacketsToUpdate, TimeBasedTestRunData timeBasedTestRunData, WebDashboardDataDTO webDashboardDTO, ColorManager colorManager, GraphNames graphNames, boolean update, DashboardDataRequestDTO ddReqDTO) {
        try {
            long arrTimeStampKPIGlobal[] = null;
            WebDashboardDataRequestHandler wddrh = new WebDashboardDataRequestHandler();

            int numGraphs = 0;
            // The graph count comes from the graph context. A null context is reported further
            // down.
            if (ddReqDTO.getTsdbCtx().getDataCtx().getgCtx() != null) {
                numGraphs = ddReqDTO.getTsdbCtx().getDataCtx().getgCtx().length;
            }
            // dataIndex is the first sample to send and is subtracted from every array index
            // below. A negative value is clamped to 0 so that slot j - dataIndex never falls below
            // zero.
            if (dataIndex < 0) {
                dataIndex = 0;
            }

            ddReqDTO.getTsdbCtx().getTr();
            WebDashboardChartUtils webDashbardChartUtils = new WebDashboardChartUtils();
            webDashboardPanelIDataDTO.setIsMovingGraph(timeBasedTestRunData.isMovingGraph());
            webDashboardPanelIDataDTO.setGdfVersion(graphNames.getGdfVersion());
            webDashboardPanelIDataDTO.setActivePartitionName(graphNames.getPartitionDirName());
            webDashboardPanelIDataDTO.setLastSampleTime((long) timeBasedTestRunData.getAbsTimeStamp());

            webDashboardPanelIDataDTO.setTotalSamples(numberOfPacketsToUpdate);
            double overallMaxVal = 0.0;
            new HashMap<>();
            WDConfigurationDTO webDashboardConfigDTO = null;

            // Without a graph context the panel gets code 206 and no graph array. The remaining
            // steps, including time zone and interval, are skipped.
            if (ddReqDTO.getTsdbCtx().getDataCtx().getgCtx() == null) {
                webDashboardPanelIDataDTO.setErrorCode(206);
                return;
            }

            byte chartType = ddReqDTO.getWidget().getSettings().getChartType();
            // The panel layout is taken from the widget in the request.
            PanelJsonInfo panelJsonInfo = getPanelJsonInfoFromWidget(ddReqDTO);
            PanelGraphJsonInfo[] panelGraphJsonInfoTemp = null;
            panelGraphJsonInfoTemp = panelJsonInfo.getPanelGraphArr();

            FilterByValue filterObj = null;
            if (ddReqDTO.getTsdbCtx().getDataCtx().getFt() != null) {
                filterObj = new FilterByValue();
                filterObj.setEnableFilter(true);
                filterObj.setFilterByCriteria(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getTyp() + "");
                filterObj.setFilterOperator(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getOpt());
                filterObj.setFilterValue(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getVal1());
                filterObj.setFilterSecondValue(ddReqDTO.getTsdbCtx().getDataCtx().getFt().getVal2());
                filterObj.setIsInclude(ddReqDTO.getTsdbCtx().getDataCtx().getFt().isIn());
            }

            if (filterObj != null) {
                WebDashboarFilterGraph webDashboarFilterGraph = new WebDashboarFilterGraph();

                PanelGraphJsonInfo[] panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();

                panelGraphJsonInfo = getFilteredPanelGraphArr(panelJsonInfo, timeBasedTestRunData, graphNames, filterObj);

                if (panelGraphJsonInfo == null) {
                  panelGraphJsonInfo = panelJsonInfo.getPanelGraphArr();
                }
                // A filtered panel is always rebuilt from the first sample. The start index is
                // reset and the total becomes the full item count, not numberOfPacketsToUpdate.
                dataIndex = 0;
                webDashboardPanelIDataDTO.setTotalSamples(timeBasedTestRunData.getDataItemCount());

                // numGraphs is replaced only when the valid count lies between 0 and the panel's
                // graph count. Otherwise the graph-context length stays.
                if (webDashboarFilterGraph.getValidGraphCount() > -1 && webDashboarFilterGraph.getValidGraphCount() <= panelJsonInfo.getNumOfGraphs()) {
                    numGraphs = webDashboarFilterGraph.getValidGraphCount();
                    webDashboardPanelIDataDTO.setNumGraphs(numGraphs);
                }

                if (panelJsonInfo.isCaptionOverridden() == false) {
                    String caption = panelJsonInfo.getPanelCaption();
                    // The values are cast to int before the test, so -0.5 truncates to 0 and
                    // counts as set. Both values give "Caption (op a,b)". Only the first gives
                    // "Caption (op a)". A negative first value leaves the caption unchanged.
                    if (((int) filterObj.getFilterValue() > -1) && ((int) filterObj.getFilterSecondValue() > -1)) {
                        caption = caption + " (" + filterObj.getFilterOperator() + " " + wddrh.getValidCaptionFilter(filterObj.getFilterValue()) + "," + wddrh.getValidCaptionFilter(filterObj.getFilterSecondValue()) + ")";
                    } else if ((int) filterObj.getFilterValue() > -1) {
                        caption = caption + " (" + filterObj.getFilterOperator() + " " + wddrh.getValidCaptionFilter(filterObj.getFilterValue()) + ")";
                    }
                    webDashboardPanelIDataDTO.setPanelCaption(caption);
                }
            }

            webDashboardPanelIDataDTO.setNumGraphs(numGraphs);

            // A panel with no graphs returns before any graph array or timestamps are set.
            if (numGraphs == 0) {
                return;
            }

            PanelGraphDataDTO[] panelGraphs = new PanelGraphDataDTO[numGraphs];
            webDashboardPanelIDataDTO.setPanelGraphs(panelGraphs);
            logger.info("Data Filter = {}",ddReqDTO.getTsdbCtx().getDataFilter());
            // The request's data filter is mapped to a byte and compared against DTypeConstant
            // values in the branches below.
            byte dataFilter = getDTypeBaseChartType(ddReqDTO.getTsdbCtx().getDataFilter());
            MultiSeriesChartGenerator multiSeriesChartGenerator = null;

            // Correlated data and chart types 85, 86 and 87 share one generator. The same test
            // recurs inside the loop and must be kept in step with this one, since
            // multiSeriesChartGenerator stays null unless this block ran.
            if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
              String[] properties = rptUtilsBean.split(panelJsonInfo.getDial_Meter_Exp(), "_");
              float[] bucketData = null;
              //processing after getting min,max,increment,baseline and total bucket
              float min = (float) ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getMinValue();
              float max = (float) ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getMaxValue();
              int totalBucket = ddReqDTO.getTsdbCtx().getDataCtx().getCorellatedCtx().getTotalBucket();
              // The dial meter expression must have at least four "_"-separated fields. The fourth
              // is parsed as an int baseline, and a failure there aborts the whole panel through
              // the outer catch.
              int baseLine = Integer.parseInt(properties[3]);

              //creating object of multiSeriesChartGenerator
              multiSeriesChartGenerator = new MultiSeriesChartGenerator(min, max, totalBucket, baseLine, timeBasedTestRunData, graphNames);
              //call method for creating bucket array to send client
              bucketData = multiSeriesChartGenerator.creatingBucketArray();
              //creating chart data
              multiSeriesChartGenerator.processAndGenerateMultiSeriesChartData(panelJsonInfo);

              //set bucketData array in webDashboardPanelDTO
              webDashboardPanelIDataDTO.setArrTimestampBuckets(bucketData);
              // After the generator runs, the packet count becomes the full item count. Every
              // array sized later in this call then covers the whole range.
              numberOfPacketsToUpdate = (int) timeBasedTestRunData.getDataItemCount();
              webDashboardDTO.setTotalSamples(numberOfPacketsToUpdate);
              webDashboardPanelIDataDTO.setTotalSamples(numberOfPacketsToUpdate);
            }

            //check Panel contain NF query or not  
            if (panelJsonInfo.getNfQueryParam() != null) {
                logger.info("Going for the NF Query param code");
                fillPanelWiseWebDashboardPanelNFDataDTO(panelJsonInfo, webDashboardPanelIDataDTO, webDashboardDTO, timeBasedTestRunData, graphNames, webDashboardConfigDTO, ddReqDTO);
            } else {
                // This is a fixed 24-slot timestamp buffer shared by all KPI graphs of this panel.
                arrTimeStampKPIGlobal = new long[24];
                boolean kpiFlag = false;
                boolean derivedGraph = false;
                // Index k addresses the same graph in the graph context, in the panel's graph
                // array and in panelGraphs. All three must have at least this many entries.
                for (int k = 0; k < ddReqDTO.getTsdbCtx().getDataCtx().getgCtx().length; k++) {
                    PanelGraphJsonInfo panelGraphJsonInfo = panelGraphJsonInfoTemp[k];
                    panelGraphs[k] = new PanelGraphDataDTO();
                    //adding for Business Transcation
                    panelGraphs[k].setGraphFieldInfo(BTInfoUtils.getGraphFieldInfoInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));

                    // set dial_meter_exp in PanelGraphDataDTO
                    panelGraphs[k].setDialGraphExp(panelJsonInfo.getDial_Meter_Exp());
                    panelGraphs[k].setVisible(panelGraphJsonInfo.isVisible());
                    panelGraphs[k].setSelected(panelGraphJsonInfo.isSelected());
                    panelGraphs[k].setScaleFactor(panelGraphJsonInfo.getScaleFactor());
                    // Having a derivation formula is enough to mark the graph derived. The flag is
                    // written back onto the shared panel graph info and persists beyond this call.
                    if (panelGraphJsonInfo.getDerFormula() != null) {
                      panelGraphJsonInfo.setDerived(true);
                    }

                    // Derived graphs are filled here only for single-DC requests. Multi-DC derived
                    // graphs fall through to the regular path below.
                    if (panelGraphJsonInfo.isDerived() && !ddReqDTO.isMultiDc()) {
                        if (dataFilter == DTypeConstant.Percentile.value() || dataFilter == DTypeConstant.SlabCount.value() || webDashbardChartUtils.isPercentileGraph(chartType) || webDashbardChartUtils.isSlabCountGraph(chartType)) {
                            byte percGrahType;
                            webDashboardPanelIDataDTO.setPctOrSlabValue(webDashboardPanelIDataDTO.getPctOrSlabValue());
                            // Percentile graphs use type 0 and slab-count graphs use type 1.
                            if ((dataFilter == DTypeConstant.Percentile.value() || webDashbardChartUtils.isPercentileGraph(chartType))) {
                                percGrahType = 0;
                            } else {
                                percGrahType = 1;
                                wddrh.fillPercentileData(timeBasedTestRunData, null, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, true);
                            }
                          wddrh.fillPercentileData(timeBasedTestRunData, null, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, true);
                          double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                          panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                      } else if (filterObj != null && dataIndex == 0) {
                          // for Filter 
                          panelGraphs[k] = fillDerivedDataInPanelGraphDataDTO(panelGraphs[k], panelGraphJsonInfo, timeBasedTestRunData, 0, timeBasedTestRunData.getDataItemCount(), chartType, graphNames);
                      } else {
                          // An update fills the derived graph from dataIndex for
                          // numberOfPacketsToUpdate samples. Correlated charts then take the
                          // generator's series when it returns one.
                          panelGraphs[k] = fillDerivedDataInPanelGraphDataDTO(panelGraphs[k], panelGraphJsonInfo, timeBasedTestRunData, dataIndex, numberOfPacketsToUpdate, chartType, graphNames);
                          if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
                            double[] arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                            if(arrSampleData != null){
                                 panelGraphs[k].setGraphData(arrSampleData);
                            }
                          }
                        }
                        // The derived key is group-report-number, e.g. "G-R-3". The regular key
                        // below is groupId-graphId-vecName, e.g. "10-2-vec".
                        String ggv = panelGraphJsonInfo.getDerGroupName() + "-" + panelGraphJsonInfo.getDerReportName() + "-" + panelGraphJsonInfo.getDerGraphNumber();
                        panelGraphs[k].setGGV(ggv);
                        panelGraphs[k].setDerived(true);
                        if(panelGraphJsonInfo.getDerGraphName() != null){
                            panelGraphs[k].setGraphName(panelGraphJsonInfo.getDerGraphName());
                        }else{
                            panelGraphs[k].setGraphName(panelJsonInfo.getPanelCaption());
                        }
                        //derived graph needs to set on DTO
                        WebDashboardGraphStatsDataDTO webGraphDTO = new WebDashboardGraphStatsDataDTO();
                        webGraphDTO.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
                        webGraphDTO.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
                        webGraphDTO.setDerivedGroupDesc(panelGraphJsonInfo.getDerGraphDesc());
                        webGraphDTO.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
                        webGraphDTO.setGroupBy(panelGraphJsonInfo.isGroupBy());
                        webGraphDTO.setGroupByLevel(panelGraphJsonInfo.getGroupByMetaData());
                        panelGraphs[k].setWebGraphDTO(webGraphDTO);
                    } else {

                        String ggv = panelGraphJsonInfo.getGroupId() + "-" + panelGraphJsonInfo.getGraphId() + "-" + panelGraphJsonInfo.getVecName();
                        // Once one graph in group 19999 is seen, kpiFlag stays true for the rest
                        // of the loop. Every later graph on the plain path therefore goes through
                        // the KPI branch as well.
                        if (panelGraphJsonInfo.getGroupId() == 19999) {
                            kpiFlag = true;
                        }
                        // The graph id is narrowed to short for the key.
                        GraphUniqueKeyDTO graphUniqueKeyDTO = new GraphUniqueKeyDTO(panelGraphJsonInfo.getGroupId(), (short) panelGraphJsonInfo.getGraphId(), panelGraphJsonInfo.getVecName(), panelGraphJsonInfo.getGraphStatsType(), graphNames);
                        byte dataSourceType = graphNames.getGraphDataSourceByGroupIdGraphId(graphUniqueKeyDTO.getGroupId(), graphUniqueKeyDTO.getGraphId());
                        graphUniqueKeyDTO.setDataSourceType(dataSourceType);
                        //adding for Business Transcation
                        if (panelGraphJsonInfo.getArrPanelGraphFieldInfo() != null) {
                            graphUniqueKeyDTO.setGraphFieldInfo(BTInfoUtils.getGraphFieldInDTO(panelGraphJsonInfo.getArrPanelGraphFieldInfo()));
                            graphUniqueKeyDTO.setDataSourceType((byte) 1);
                        }
                        if (derivedGraph && ddReqDTO.isMultiDc()) {
                            panelGraphs[k].setDerived(true);
                            colorManager.setMultiDcEnv(true);
                            panelGraphs[k].setDerivedArithmeticMultiDcProperty(panelGraphJsonInfo.getDerivedArithmeticMultiDcProperty());
                            panelGraphs[k].setTavgSet(panelGraphJsonInfo.getTavgSet());
                        }
                        panelGraphs[k].setGGV(ggv);
                        String graphName = graphNames.getGraphNameByGraphUniqueKeyDTO(graphUniqueKeyDTO, true);
                        graphName = WebDashboardChartUtils.getGraphNameByGraphStatType(graphUniqueKeyDTO.getGraphStatsType(), graphName);
                        graphName = BTInfoUtils.getGraphNameByDataSourceType(graphName, panelGraphJsonInfo);
                        panelGraphs[k].setGraphName(graphName);
                        // The first graph name becomes the panel caption only when none is set.
                        // The caption is written back to panelJsonInfo, so later graphs do not
                        // replace it.
                        if (panelJsonInfo.getPanelCaption() == null) {
                            panelJsonInfo.setPanelCaption(graphName);
                            webDashboardPanelIDataDTO.setPanelCaption(graphName);
                        }

                        // The stat type comes from the panel graph's own key, not from the key
                        // built above.
                        panelGraphs[k].setGraphStatType(panelGraphJsonInfo.getGraphUniqueKeyDTO().getGraphStatsType());

                        TimeBasedDTO timeBasedDTO = timeBasedTestRunData.getTimeBasedDTO(graphUniqueKeyDTO);
                        // Code 206 marks only this graph. The loop continues with the remaining
                        // graphs.
                        if (timeBasedDTO == null) {
                            panelGraphs[k].setErrorCode(206);
                        } else if (ddReqDTO.isMultiDc()) {
                            if ((webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()) && !panelGraphs[k].isDerived()) || (webDashbardChartUtils.isSlabCountGraph(webDashboardPanelIDataDTO.getChartType()) && !panelGraphs[k].isDerived())) {
                                HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = timeBasedTestRunData.getPercentileDataMap();
                                if (percentileDataMap != null && percentileDataMap.size() != 0) {
                                    byte percGrahType;
                                    if (webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType())) {
                                        percGrahType = 0;
                                    } else {
                                        percGrahType = 1;
                                        wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    }
                                    wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                }
                            } else {
                                // Summary values are copied only when not NaN. A NaN statistic
                                // leaves the DTO's existing value in place.
                                if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                    DBDataContainer dBDataContainer = (DBDataContainer) timeBasedTestRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                                    if (!Double.isNaN(dBDataContainer.getAvg())) {
                                        panelGraphs[k].setAvg(dBDataContainer.getAvg());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getMin())) {
                                        panelGraphs[k].setMin(dBDataContainer.getMin());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getMax())) {
                                        panelGraphs[k].setMax(dBDataContainer.getMax());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getLast())) {
                                        panelGraphs[k].setLastSample(dBDataContainer.getLast());
                                    }
                                    if (!Double.isNaN(dBDataContainer.getCount())) {
                                        panelGraphs[k].setSampleCount(dBDataContainer.getCount());
                                    }
                                } else {
                                    GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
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
                                }

                                if (panelJsonInfo.getNfQueryParam() != null) {
                                    webDashboardPanelIDataDTO.setNfQueryParam(panelJsonInfo.getNfQueryParam());
                                }
                                webDashboardPanelIDataDTO.setDataSourceType(panelJsonInfo.getDataSourceType());
                                // The multi-DC branch reports an empty update as code 110. The
                                // single-DC path uses 107.
                                if (numberOfPacketsToUpdate <= 0) {
                                    webDashboardPanelIDataDTO.setErrorCode(110);
                                }
                                else {
                                  // Output arrays hold numberOfPacketsToUpdate slots, but the copy
                                  // loop below writes item count minus dataIndex entries. With 60
                                  // items and dataIndex 55, five slots are written, so
                                  // numberOfPacketsToUpdate must be at least 5.
                                  double[] arrSampleData = new double[numberOfPacketsToUpdate];
                                  double[] minArrData = new double[numberOfPacketsToUpdate];
                                  double[] maxArrData = new double[numberOfPacketsToUpdate];
                                  double[] countArrData = new double[numberOfPacketsToUpdate];
                                  double[] sumCountArrData = new double[numberOfPacketsToUpdate];
                                  double[] sumSqaureData   = new double[numberOfPacketsToUpdate];

                                  if (chartType == 85 || chartType == 87 || chartType == 86) {
                                    arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                                    if (arrSampleData != null) {
                                        panelGraphs[k].setGraphData(arrSampleData);
                                    }
                                  } else {

                                    // A filtered request starting at 0 needs room for the whole
                                    // item range.
                                    if (filterObj != null && dataIndex == 0) {
                                      arrSampleData = new double[(int) timeBasedTestRunData.getDataItemCount()];
                                    }
                                    if (derivedGraph) {

                                      arrSampleData = new double[(int) timeBasedTestRunData.getDataItemCount()];  
                                    }

                                    double arrSamples[] = null;
                                    double maxValueForScale = 0.0;
                                    double minArr[] = null;
                                    double maxArr[] = null;
                                    double countArr[] = null;
                                    double sumCountArr[] = null;
                                    double sumSqaureArr[] = null;
                                    
                                    // Source type 1 uses the stored samples as they are. For other
                                    // sources, arrays are fetched only for the Avg_Data and
                                    // Category filters. Any other filter leaves every source array
                                    // null.
                                    if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                        arrSamples = timeBasedDTO.getArrGraphSamplesData();
                                    } else {
                                      if (dataFilter == DTypeConstant.Avg_Data.value() || dataFilter == DTypeConstant.Category.value()) {
                                          minArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Min_Data.value());
                                          maxArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Max_Data.value());
                                          countArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Count_Data.value());
                                          // The sum-count series is derived from the per-sample
                                          // count array fetched just above.
                                          sumCountArr = getDerivedSampleDataArrayForSumCount(countArr);
                                          sumSqaureArr = timeBasedDTO.getArrSumSqrData();
                                          arrSamples = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Avg_Data.value());
                                      }
                                    }
                                    
                                     maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                      // For stat type 4 the copy runs from index 0 over the item
                                      // count, ignoring dataIndex. The output is sized to the
                                      // source array.
                                      if(panelGraphJsonInfo.getGraphStatsType() == 4) {
                                        arrSampleData = new double[arrSamples.length];
                                        for(int j = 0; j < (int) timeBasedTestRunData.getDataItemCount() ; j++)
                                        {
                                            if(!Double.isNaN(arrSamples[j]))
                                            {
                                               arrSampleData[j] = arrSamples[j];
                                            }
                                            else
                                            {
                                                // NaN samples are written as the fixed marker
                                                // -1.23456789E08 instead of NaN. Every copy in this
                                                // method uses the same literal.
                                                arrSampleData[j] = -1.23456789E08;
                                            }
                                        }
                                      }else if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                        int arraySize = arrSamples.length;
                                        arrSampleData = new double[arraySize];
                                        for(int j = 0; j < arraySize ; j++)
                                        {
                                            if(!Double.isNaN(arrSamples[j]))
                                            {
                                               arrSampleData[j] = arrSamples[j];
                                            }
                                            else
                                            {
                                                arrSampleData[j] = -1.23456789E08;
                                            }
                                        }
                                        maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                    } else {

                                        // Samples are shifted down by dataIndex so that output
                                        // slot 0 holds the first new sample. With dataIndex 55 and
                                        // 60 items, arrSamples[55..59] land in slots 0..4.
                                        for (int j = dataIndex; j < (int) timeBasedTestRunData.getDataItemCount(); j++) {

                                            if (!Double.isNaN(arrSamples[j])) {
                                                arrSampleData[j - dataIndex] = arrSamples[j];
                                            } else {
                                                arrSampleData[j - dataIndex] = -1.23456789E08;
                                            }
                                            // Companion arrays are copied only when they were
                                            // fetched. Otherwise their output stays zero-filled.
                                            if (minArr != null && minArr.length > 0) {
                                                if (!Double.isNaN(minArr[j])) {
                                                    minArrData[j - dataIndex] = minArr[j];
                                                } else {
                                                    minArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (maxArr != null && maxArr.length > 0) {
                                                if (!Double.isNaN(maxArr[j])) {
                                                    maxArrData[j - dataIndex] = maxArr[j];
                                                } else {
                                                    maxArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (countArr != null && countArr.length > 0) {
                                                if (!Double.isNaN(countArr[j])) {
                                                    countArrData[j - dataIndex] = countArr[j];
                                                } else {
                                                    countArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }

                                            if (sumCountArr != null && sumCountArr.length > 0) {
                                                if (!Double.isNaN(sumCountArr[j])) {
                                                    sumCountArrData[j - dataIndex] = sumCountArr[j];
                                                } else {
                                                    sumCountArrData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }
                                            
                                            if (sumSqaureArr != null && sumSqaureArr.length > 0) {
                                                if (!Double.isNaN(sumSqaureArr[j])) {
                                                    sumSqaureData[j - dataIndex] = sumSqaureArr[j];
                                                } else {
                                                    sumSqaureData[j - dataIndex] = -1.23456789E08;
                                                }
                                            }
                                        }
                                    }
                                    
                                    // Derived graphs are copied from index 0 over the whole item
                                    // range. countArrData must therefore hold at least the item
                                    // count, and each count is set to 1.0.
                                    if(panelGraphJsonInfo.isDerived()){
                                      int index = 0;
                                        for(int j = index ; j< (int) timeBasedTestRunData.getDataItemCount();j++){
                                            if(!Double.isNaN(arrSamples[j])){
                                                arrSampleData[j-index] = arrSamples[j];
                                            }else{
                                                arrSampleData[j-index] = -1.23456789E08;
                                            }
                                        }

                                        WebDashboardGraphStatsDataDTO webGraphDTO = new WebDashboardGraphStatsDataDTO();

                                        double[] arrMinData = timeBasedDTO.getArrMinData();
                                        // NaN entries in the min and max series are handled by
                                        // getArrDataForNanValues before they reach the DTO.
                                        arrMinData = WebDashboardDataRequestHandler.getArrDataForNanValues(arrMinData);
                                        double[] arrMaxData = timeBasedDTO.getArrMaxData();
                                        arrMaxData = WebDashboardDataRequestHandler.getArrDataForNanValues(arrMaxData);
                                        timeBasedDTO.getArrCountData();
                                        webGraphDTO.setMaxData(arrMaxData);
                                        panelGraphs[k].setMaxArr(webGraphDTO.getMaxData());
                                        webGraphDTO.setMinData(arrMinData);
                                        panelGraphs[k].setMinArr(webGraphDTO.getMinData());
                                        for (int i = 0; i < timeBasedTestRunData.getDataItemCount(); i++) {
                                            countArrData[i] = 1.00;
                                        }
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setCountArr(countArrData);
                                        panelGraphs[k].setSumCountArr(sumCountArrData);
                                        panelGraphs[k].setSumSquareArr(sumSqaureData);
                                        webGraphDTO.setOriginalFormula(panelGraphJsonInfo.getOriginalFormula());
                                        webGraphDTO.setOriginalReportName(panelGraphJsonInfo.getDerReportName());
                                        webGraphDTO.setDerivedGroupDesc(panelGraphJsonInfo.getDerGroupDesc());
                                        webGraphDTO.setDerivedGroupName(panelGraphJsonInfo.getDerGroupName());
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setWebGraphDTO(webGraphDTO);
                                    } else {
                                        panelGraphs[k].setGraphData(arrSampleData);
                                        panelGraphs[k].setMinArr(minArrData);
                                        panelGraphs[k].setMaxArr(maxArrData);
                                        panelGraphs[k].setCountArr(countArrData);
                                        panelGraphs[k].setSumCountArr(sumCountArrData);
                                        panelGraphs[k].setSumSquareArr(sumSqaureData);
                                    }
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                  }
                                }
                            }
                        } else if (dataFilter == DTypeConstant.Percentile.value() || dataFilter == DTypeConstant.SlabCount.value() || webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()) || webDashbardChartUtils.isSlabCountGraph(webDashboardPanelIDataDTO.getChartType())) {

                            // On the single-DC path the percentile test uses the panel DTO's chart
                            // type, not the widget chart type used for derived graphs. A null or
                            // empty percentile map leaves the graph with no data and no error
                            // code.
                            HashMap<PercentileDataKey, PercentileInfo> percentileDataMap = timeBasedTestRunData.getPercentileDataMap();

                            logger.debug("enter here for percentile data Point  ={}",percentileDataMap);
                            if (percentileDataMap != null && percentileDataMap.size() != 0) {
                                byte percGrahType;

                                if ((dataFilter == DTypeConstant.Percentile.value() || webDashbardChartUtils.isPercentileGraph(webDashboardPanelIDataDTO.getChartType()))) {
                                    //percentile graph
                                    logger.info("checking percentile graph is present or not");
                                    percGrahType = 0;
                                } else {
                                        percGrahType = 1;
                                    wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                }
                                wddrh.fillPercentileData(timeBasedTestRunData, graphUniqueKeyDTO, graphNames, panelGraphs[k], panelGraphJsonInfo, percGrahType, false);
                                    logger.debug("Percentile Data ={}",Arrays.toString(panelGraphs[k].getGraphData()));
                                double maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(panelGraphs[k].getGraphData());
                                panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);

                            }
                        } else {
                            // This is the plain single-DC path. Summary statistics are copied only
                            // when not NaN, from the DB container for source type 1 and from
                            // GraphStats otherwise.
                            if (graphUniqueKeyDTO.getDataSourceType() == 1) {

                                DBDataContainer dBDataContainer = (DBDataContainer) timeBasedTestRunData.getDbGraphsDataProcessor().getHmDBGraphsData().get(graphUniqueKeyDTO);
                                if (!Double.isNaN(dBDataContainer.getAvg())) {
                                    panelGraphs[k].setAvg(dBDataContainer.getAvg());
                                }
                                if (!Double.isNaN(dBDataContainer.getMin())) {
                                    panelGraphs[k].setMin(dBDataContainer.getMin());
                                }
                                if (!Double.isNaN(dBDataContainer.getMax())) {
                                    panelGraphs[k].setMax(dBDataContainer.getMax());
                                }
                                if (!Double.isNaN(dBDataContainer.getLast())) {
                                    panelGraphs[k].setLastSample(dBDataContainer.getLast());
                                }
                                if (!Double.isNaN(dBDataContainer.getCount())) {
                                    panelGraphs[k].setSampleCount(dBDataContainer.getCount());
                                }
                            } else {
                                GraphStats graphStats = timeBasedTestRunData.getGraphStatByGraphUniqueKeyDTO(graphUniqueKeyDTO);
                                logger.info("enter here for exact data.....");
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

                            }

                                // With no new packets the panel gets code 107 and a fixed caption.
                                // The multi-DC branch uses code 110 for the same case.
                                if (numberOfPacketsToUpdate <= 0) {
                                    webDashboardPanelIDataDTO.setErrorCode(107); // new sample not available
                                    webDashboardPanelIDataDTO.setPanelCaption("New Sample not available.");

                                } else {

                                    double[] arrSampleData = new double[numberOfPacketsToUpdate];
                                    double[] minArrData = new double[numberOfPacketsToUpdate];
                                    double[] maxArrData = new double[numberOfPacketsToUpdate];
                                    double[] countArrData = new double[numberOfPacketsToUpdate];
                                    double[] sumCountArrData = new double[numberOfPacketsToUpdate];
                                    double[] sumSqaureData   = new double[numberOfPacketsToUpdate];
                                    
                                    double[] arrSamples = null;
                                    double[] minArr = null;
                                    double[] maxArr = null;
                                    double[] countArr = null;
                                    double[] sumCountArr = null;
                                    double[] sumSqaureArr = null;
                                    
                                    double maxValueForScale = 0.0;

                                    // For correlated charts the generator's series replaces the
                                    // sample copy. The generator was built above under the same
                                    // condition.
                                    if (dataFilter == DTypeConstant.Correlated.value() || chartType == 85 || chartType == 87 || chartType == 86) {
                                        arrSampleData = multiSeriesChartGenerator.fillPanelJsonInfo(k);
                                        if (arrSampleData != null) {
                                            panelGraphs[k].setGraphData(arrSampleData);
                                        }
                                    } else {

                                        // A filtered request starting at 0 needs room for the
                                        // whole item range.
                                        if (filterObj != null && dataIndex == 0) {
                                            arrSampleData = new double[(int) timeBasedTestRunData.getDataItemCount()];
                                        }
                                        if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                            arrSamples = timeBasedDTO.getArrGraphSamplesData();
                                        } else {
                                          if (dataFilter == DTypeConstant.Avg_Data.value() || dataFilter == DTypeConstant.Category.value()) {
                                              minArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Min_Data.value());
                                              maxArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Max_Data.value());
                                              countArr = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Count_Data.value());
                                              sumCountArr = getDerivedSampleDataArrayForSumCount(countArr);
                                              sumSqaureArr = timeBasedDTO.getArrSumSqrData();
                                              arrSamples = getArrSamples(timeBasedDTO, graphUniqueKeyDTO, timeBasedTestRunData.getDataItemCount(), graphNames, panelGraphs[k], (byte) DTypeConstant.Avg_Data.value());
                                          }    
                                        }
                                        maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);

                                        // Source type 1 is copied in full from index 0 with NaN
                                        // replaced by the marker. The output length follows the
                                        // source array, not numberOfPacketsToUpdate.
                                        if (graphUniqueKeyDTO.getDataSourceType() == 1) {
                                            int arraySize = arrSamples.length;
                                            arrSampleData = new double[arraySize];
                                            for(int j = 0; j < arraySize ; j++)
                                            {
                                                if(!Double.isNaN(arrSamples[j]))
                                                {
                                                   arrSampleData[j] = arrSamples[j];
                                                }
                                                else
                                                {   
                                                    arrSampleData[j] = -1.23456789E08;
                                                }
                                            }
                                            maxValueForScale = new CommonUtils().getmaxValueForGraphScaling(arrSamples);
                                        } else {
                                            // This path is taken for the KPI graph and for every
                                            // graph after it in the loop. Planned data is fetched
                                            // only for preset PAST1 or LIVE10 (case ignored) with
                                            // viewBy 3600. Otherwise the arrays stay zero-filled.
                                            if (kpiFlag) {

                                               panelGraphs[k].setGGV(ggv);

                                                    if(((ddReqDTO.getTsdbCtx().getDuration().getPreset().equalsIgnoreCase("PAST1")) || (ddReqDTO.getTsdbCtx().getDuration().getPreset().equalsIgnoreCase("LIVE10")))&& ddReqDTO.getTsdbCtx().getDuration().getViewBy() == 3600){
                                                            // getKPIPlannedData also receives
                                                            // arrTimeStampKPIGlobal. The panel falls back to
                                                            // that buffer after the loop when no regular
                                                            // timestamps are produced.
                                                            arrSampleData = wddrh.getKPIPlannedData(panelGraphJsonInfo, panelGraphs, numberOfPacketsToUpdate, timeBasedTestRunData, k, ggv, arrTimeStampKPIGlobal);

                                                       // Companion arrays are resized to match the planned
                                                       // data so all series passed to the graph have equal
                                                       // length. Counts are forced to 1.0.
                                                       minArrData = new double[arrSampleData.length];
                                                       maxArrData = new double[arrSampleData.length];
                                                       countArrData = new double[arrSampleData.length];
                                                       sumCountArrData  = new double[arrSampleData.length];
                                                       sumSqaureData    = new double[arrSampleData.length];

                                                       for (int i = 0; i < arrSampleData.length; i++) {
                                                           countArrData[i] = 1.00;

                                                       }

                                                }
                                            } else {
                                              // Samples are shifted down by dataIndex so that
                                              // output slot 0 holds the first new sample. With
                                              // dataIndex 55 and 60 items, arrSamples[55..59] go
                                              // to slots 0..4, so the arrays sized above need at
                                              // least 5 entries.
                                              for (int j = dataIndex; j < (int) timeBasedTestRunData.getDataItemCount(); j++) {

                                                    // A missing sample array is skipped here, leaving
                                                    // zeros in the output.
                                                    if ( arrSamples != null && arrSamples.length > 0) {
                                                        if (!Double.isNaN(arrSamples[j])) {
                                                            arrSampleData[j - dataIndex] = arrSamples[j];
                                                        } else {
                                                            arrSampleData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                    if (minArr !=null &&minArr.length > 0) {
                                                        if (!Double.isNaN(minArr[j])) {
                                                            minArrData[j - dataIndex] = minArr[j];
                                                        } else {
                                                            minArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (maxArr != null && maxArr.length > 0 ) {
                                                        if (!Double.isNaN(maxArr[j])) {
                                                            maxArrData[j - dataIndex] = maxArr[j];
                                                        } else {
                                                            maxArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (countArr != null && countArr.length > 0) {
                                                        if (!Double.isNaN(countArr[j])) {
                                                            countArrData[j - dataIndex] = countArr[j];
                                                        } else {
                                                            countArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }

                                                    if (sumCountArr != null && sumCountArr.length > 0) {
                                                        if (!Double.isNaN(sumCountArr[j])) {
                                                            sumCountArrData[j - dataIndex] = sumCountArr[j];
                                                        } else {
                                                            sumCountArrData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                    
                                                    if (sumSqaureArr != null && sumSqaureArr.length > 0) {
                                                        if (!Double.isNaN(sumSqaureArr[j])) {
                                                            sumSqaureData[j - dataIndex] = sumSqaureArr[j];
                                                        } else {
                                                            sumSqaureData[j - dataIndex] = -1.23456789E08;
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Each graph that gets here sets the panel code to 200 and the
                                    // caption to "success". This replaces any caption set earlier,
                                    // including the filter suffix. The last graph processed
                                    // decides the final code and caption.
                                    webDashboardPanelIDataDTO.setErrorCode(200);
                                    webDashboardPanelIDataDTO.setPanelCaption("success");
                                    panelGraphs[k].setGraphData(arrSampleData);
                                    panelGraphs[k].setMinArr(minArrData);
                                    panelGraphs[k].setMaxArr(maxArrData);
                                    panelGraphs[k].setCountArr(countArrData);
                                    panelGraphs[k].setSumCountArr(sumCountArrData);
                                    panelGraphs[k].setSumSquareArr(sumSqaureData);
                                    panelGraphs[k].setGraphMaxValueForScaling(maxValueForScale);
                                }
                            }
                    }
                }

                //Fill DTO for baseline line
                if (ddReqDTO.getWidget().getSettings().getBaselineCompare().isEnabled() && ddReqDTO.getTsdbCtx().getDuration().getEt() != 0) {
                    fillDTOForBaselineData(webDashboardPanelIDataDTO, graphNames.getTestRun(), panelJsonInfo, timeBasedTestRunData.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(), timeBasedTestRunData.getAbsStartTimeStamp());
                }

                // Timestamps are sliced from dataIndex to the item count. With 60 items and
                // dataIndex 55 this gives 5 entries. dataIndex must not exceed the item count.
                long[] arrTimeStamp = new long[(int) timeBasedTestRunData.getDataItemCount() - dataIndex];
                
                for (int j = dataIndex; j < (int) timeBasedTestRunData.getDataItemCount(); j++) {
                    arrTimeStamp[j-dataIndex] = timeBasedTestRunData.arrTimeStamp[j];
                }
                webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStamp);
                // The KPI buffer is used only when no regular timestamps were produced.
                if (kpiFlag && (arrTimeStampKPIGlobal.length > 0) && (webDashboardPanelIDataDTO.getArrTimeStamp() == null || webDashboardPanelIDataDTO.getArrTimeStamp().length == 0)) {
                    webDashboardPanelIDataDTO.setArrTimeStamp(arrTimeStampKPIGlobal);
                }

            }

            // The time zone reported is the server JVM's default, not one taken from the request.
            webDashboardDTO.setTimeZoneId(TimeZone.getDefault().getID());
            webDashboardDTO.setInterval(graphNames.getInterval());
            
            // Baseline data for an online update (start time set, no end time)
            if(ddReqDTO.getTsdbCtx().getDuration().getSt() > 0 && ddReqDTO.getTsdbCtx().getDuration().getEt() == 0){
                handleBaselineDataInOnlineUpdate(webDashboardPanelIDataDTO,graphNames.getTestRun(),panelJsonInfo,timeBasedTestRunData.getTestRunDataTypeObj(), panelJsonInfo.getListOfGraphUniqueKeyDTOs(),dataIndex,ddReqDTO);
            }
          
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("Exception in createAndFillPanelDataDTOForNewDataPacket-", e);
        }
    }
}
