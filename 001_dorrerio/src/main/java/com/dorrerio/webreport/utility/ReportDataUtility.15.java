package com.dorrerio.webreport.utility;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;
import com.dorrerio.schedule.schedule.CavSchedulePreview;
import com.dorrerio.tsdb.bufferresponse.dto.data.SummaryData;
import com.dorrerio.tsdb.dto.common.SubjectTags;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.ResponseMetricData;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.webreport.dto.ReportSetParsedInfo;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.TimeBasedDataUtils;

/**
 * Turns time-series query responses into the chart and table DTOs used for HTML report export.
 */
public class ReportDataUtility {
  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);
  
  /**
   * Static and shared by every call. createDTOForNormalGraph fills it and createDTOForHtml copies
   * it into the request right after, so those two steps must stay in that order.
   */
  private static long[] arrTimeStamp;//for json file
  private GraphNames graphName = null;

  //For HTML Export
  //Post processing of service calls
  public static void createDTOForHtml(GroupResponseDTO groupResponseDTO, ReportGenerationRequestDTO rptGenReqDTO,
          List<ReportSetParsedInfo> perChartInfoList, List<DataResponseDTO> responseDataDTOList, String jsonFilePath,
          String sumType, int index, int vectorIdx) {
    try {
      // Builds the chart and lower-pane DTOs for one report set, then writes the JSON files and
      // images for HTML export. Any exception is logged and not passed to the caller.
      ArrayList<ReportLowerPaneDataDTO> arraListLPD = new ArrayList<ReportLowerPaneDataDTO>();
      ArrayList<ReportChartDataDTO> arraListCD = null;
      ArrayList<ReportChartDataDTO.SeriesData> objSeriesArrFinal = null;
      ArrayList<CavSchedulePreview> nonBussinessHoursList = null;
      boolean restrictNanHandelingNBH = false;

      //for non business hours NBH
      if (rptGenReqDTO.getBasic() != null && rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
        nonBussinessHoursList = ReportUtility.getNonBusinessHourList(rptGenReqDTO.getPreset().getDuration(), rptGenReqDTO.getBasic().getNonBusinessHoursId(), rptGenReqDTO.getBasic().getZoneId());
      }

      if (nonBussinessHoursList != null && !nonBussinessHoursList.isEmpty()) {
        // Non-business-hours NaN handling applies only when the schedule list has at least one
        // entry.
        restrictNanHandelingNBH = true;
      }

      DataResponseDTO dataResponseDTO = null;
      ReportSetParsedInfo reportPerChartInfo = null;

      int graphType = 0;
      ReportLowerPaneDataDTO reportLowerPaneData = new ReportLowerPaneDataDTO();
      ReportChartDataDTO reportChartDataDTO = new ReportChartDataDTO();

      arraListCD = new ArrayList<ReportChartDataDTO>();
      objSeriesArrFinal = new ArrayList<ReportChartDataDTO.SeriesData>();

      // Only the first chart info and the first response are read here. createDTOForNormalGraph
      // walks the whole response list.
      reportPerChartInfo = perChartInfoList.get(0);
      dataResponseDTO = responseDataDTOList.get(0);

      if (reportPerChartInfo == null) {

        logger.error("reportPerChartInfo is null for report set {}", reportPerChartInfo.getComOpt().getName());
      }

      graphType = reportPerChartInfo.getComOpt().getgType();
      int chartType = reportPerChartInfo.getComOpt().getcType();

      reportChartDataDTO = new ReportChartDataDTO();
      reportChartDataDTO.setGraphType(graphType);
      reportChartDataDTO.setChartType(chartType);
      reportChartDataDTO.setReportSetName(reportPerChartInfo.getComOpt().getName());

      reportChartDataDTO.setLegend(true);
      reportChartDataDTO.setLegendPosition("center");

      reportLowerPaneData.setGraphType(graphType);
      reportLowerPaneData.setChartType(chartType);
      reportLowerPaneData.setReportSetName(reportPerChartInfo.getComOpt().getName());

      if (dataResponseDTO == null || dataResponseDTO.getGrpData() == null) {

        logger.error("dataResponseDTO {} for report set  {} is null", dataResponseDTO, reportPerChartInfo.getComOpt().getName());
      }

      // Only graphType 0 fills series and table rows. Any other type sends the lower pane with
      // just its type and name.
      if (dataResponseDTO.getGrpData() != null && graphType == 0) {
        // Seven headers: the metric name plus the six values that createDTOForNormalGraph puts in
        // each row.
        String[] otherData = {"Metrics Name", "Minimum", "Maximum", "Average", "Std-Dev", "Last", "Samples"};

        reportLowerPaneData.setArrayHeaderName(otherData);

        createDTOForNormalGraph(rptGenReqDTO, responseDataDTOList, reportLowerPaneData, reportChartDataDTO, perChartInfoList
                , restrictNanHandelingNBH, objSeriesArrFinal, reportPerChartInfo.getComOpt().getfType());
      }

      arraListLPD.add(reportLowerPaneData);

      if (reportChartDataDTO != null) {
        //add Non business Schedules in dto
        ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart> nonBusinessList = new ArrayList<ReportChartDataDTO.NonBusinessScheduleForChart>();
        ReportChartDataDTO.NonBusinessScheduleForChart innerDto = null;
        //setting non business hours for chart compare false
        if (nonBussinessHoursList != null && rptGenReqDTO.getCompare() == null) {
          for (int j = 0; j < nonBussinessHoursList.size(); j++) {
            ReportChartDataDTO dto = new ReportChartDataDTO();
            innerDto = dto.new NonBusinessScheduleForChart();
            innerDto.setSt(nonBussinessHoursList.get(j).getSt());
            innerDto.setEt(nonBussinessHoursList.get(j).getEt());
            nonBusinessList.add(innerDto);
          }

          reportChartDataDTO.setNonBusinessScheduleData(nonBusinessList);

          if (rptGenReqDTO.getBasic().getNonBusinessHoursId() != null) {
            reportChartDataDTO.setNonBusinessHourEnable(true);
          }
        }

        arraListCD.add(reportChartDataDTO);
      }

      rptGenReqDTO.setArrayTimeStamp(arrTimeStamp);

      ReportChartDataDTO arrCD[] = null;
      ReportLowerPaneDataDTO arrLPD[] = null;

      arrLPD = arraListLPD.toArray(new ReportLowerPaneDataDTO[arraListLPD.size()]);
      if (arraListCD != null) {
        arrCD = arraListCD.toArray(new ReportChartDataDTO[arraListCD.size()]);
      }

      ReportHighChartUtility reportHighChartUtility = new ReportHighChartUtility();

      // For a trend compare the measurement names go along so the JSON and images can label each
      // measurement.
      if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().isTrend()) {

        String[] msrNameArray = new String[rptGenReqDTO.getCompare().getMsrInfo().length];

        for (int i = 0; i < msrNameArray.length; i++) {
          String name = rptGenReqDTO.getCompare().getMsrInfo()[i].getMsrName();
          msrNameArray[i] = name;
        }

        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, msrNameArray, false, sumType, index, vectorIdx);
      } else {
        reportHighChartUtility.createJsonFilesAndImages(rptGenReqDTO, arrCD, arrLPD, sumType, index, vectorIdx);
      }
    } catch (Exception e) {
      logger.error("Error in postProcessing - ", e);
    }
  }

  //For HTML
  private static void createDTOForNormalGraph(ReportGenerationRequestDTO rptGenReqDTO, List<DataResponseDTO> dataResponseDTOList, ReportLowerPaneDataDTO reportLowerPaneData, ReportChartDataDTO reportChartDataDTO, List<ReportSetParsedInfo> reportPerChartInfoList, boolean restrictNanHandelingNBH, ArrayList<ReportChartDataDTO.SeriesData> objSeriesArrFinal, int[] frmType) {

    // Fills the series and table rows for every metric of every response and frequency entry, then
    // sorts both by average. Exceptions are logged with the report set name and widget type, and
    // the DTOs keep whatever was set before the failure.
    try {
      ArrayList<ReportLowerPaneDataDTO.GraphDataObject> allGraphInfo = new ArrayList<ReportLowerPaneDataDTO.GraphDataObject>();
      ReportLowerPaneDataDTO.GraphDataObject tableData = null;

      HashMap<String, ReportChartDataDTO.SeriesData> mapSeriesData = null;
      ArrayList<ReportChartDataDTO.SeriesData> objSeriesArr = null;
      ReportChartDataDTO.SeriesData seriesData = null;

      if (reportChartDataDTO != null) {
        objSeriesArr = new ArrayList<ReportChartDataDTO.SeriesData>();
      }

      double totalValue = 0.0; //for pie graph 

      // Falls back to policy 3 when the "nanHandling" key is absent.
      int nanPolicyNum = Integer.parseInt(DashboardConfigProperties.getKeyWordValue("nanHandling", "3"));

      long timeDiffOffset = 0;
      long ServertimeDiffOffset = 0;
      String msrName = null;

      if (rptGenReqDTO != null && rptGenReqDTO.getBasic() != null) {
        if (rptGenReqDTO.getBasic().getZoneId() != null) {
          TimeZone timeZone = TimeZone.getTimeZone(rptGenReqDTO.getBasic().getZoneId());
          timeDiffOffset = timeZone.getRawOffset();
          ServertimeDiffOffset = TimeZone.getDefault().getRawOffset();

          Calendar calendar = new GregorianCalendar();
          {
            if (timeZone.observesDaylightTime()) {
              calendar.setTimeZone(timeZone);
              timeDiffOffset += calendar.get(Calendar.DST_OFFSET);
            }

            if (TimeZone.getDefault().observesDaylightTime()) {
              calendar.setTimeZone(TimeZone.getDefault());
              ServertimeDiffOffset += calendar.get(Calendar.DST_OFFSET);
            }

            // The shift is the zone offset minus the server offset. With zone UTC+5:30 (19,800,000
            // ms) and a server on UTC (0), every timestamp moves by +19,800,000 ms. Daylight
            // saving is added from the current date, not from each sample's date.
            timeDiffOffset = timeDiffOffset - ServertimeDiffOffset;
          }
        }
      }

      // Cleared so that only the first non-null graph data of this call builds the time axis.
      // Later responses and frequencies reuse it.
      arrTimeStamp = null;
      for (int d = 0; d < dataResponseDTOList.size(); d++) {
        DataResponseDTO dataResponseDTO = dataResponseDTOList.get(d);
        ReportSetParsedInfo reportPerChartInfo = reportPerChartInfoList.get(0);

        //For comparezone
        if (rptGenReqDTO.getCompare() != null && rptGenReqDTO.getCompare().getMsrInfo() != null) {
          // msrInfo is indexed by the response index, so it needs at least as many entries as
          // dataResponseDTOList.
          msrName = rptGenReqDTO.getCompare().getMsrInfo()[d].getMsrName();
        }

        List<ResponseGraphData> listResponseGraphData = dataResponseDTO.getGrpData().getMFrequency();
        for (int i = 0; i < listResponseGraphData.size(); i++) {
          ResponseGraphData responseGraphData = listResponseGraphData.get(i);

          if (responseGraphData == null) {

            logger.error("responseGraphData is null for report set {} ", reportLowerPaneData.getReportSetName());
          } else {
            List<ResponseMetricData> responseMetricDataList = responseGraphData.getData();

            if (objSeriesArr != null && arrTimeStamp == null) {
              // Built from the first usable tsDetail. With st 1,000,000, frequency 60 and count 3,
              // the axis is 1,000,000, 1,060,000 and 1,120,000, plus timeDiffOffset. The
              // multiplication by 1000 means st is in milliseconds and the frequency is in
              // seconds.
              arrTimeStamp = new long[listResponseGraphData.get(i).getTsDetail().getCount()];

              long st = listResponseGraphData.get(i).getTsDetail().getSt();
              arrTimeStamp[0] = st + timeDiffOffset;
              for (int k = 1; k < arrTimeStamp.length; k++) {
                st += (listResponseGraphData.get(i).getTsDetail().getFrequency() * 1000);
                arrTimeStamp[k] = st + timeDiffOffset;
              }
            }

            if (responseGraphData.getTsDetail() != null && responseGraphData.getTsDetail().getFrequency() > 0) {
              // The requested viewBy is replaced by the frequency the server returned, and
              // viewByAuto is set when they differ. With several entries, the last one with a
              // positive frequency wins.
              if (rptGenReqDTO.getPreset().getDuration().getViewBy() != listResponseGraphData.get(i).getTsDetail().getFrequency()) {
                rptGenReqDTO.getPreset().setViewByAuto(true);
              }
              rptGenReqDTO.getPreset().getDuration().setViewBy(listResponseGraphData.get(i).getTsDetail().getFrequency());
            }

            for (int j = 0; j < responseMetricDataList.size(); j++) {

              ResponseMetricData responseMetricData = responseMetricDataList.get(j);
              String graphName = responseMetricData.getMeasure().getMetric();

              if (graphName == null) {
                logger.error("graphName is null for frequency {} , i {} , j {} , report set {} ", listResponseGraphData.get(i).getTsDetail().getFrequency(), i, j, reportLowerPaneData.getReportSetName());
              } else {
                String vecName = ((SubjectTags) responseMetricData.getSubject().getTags().get(0)).getsName();
                String grpNameWithVec = graphName;
                if (vecName == null) {
                  if (ReportUtility.debugLevel > 3) {
                    logger.debug("vecName is null for frequency {} , i {} , j {} , report set {} ", listResponseGraphData.get(i).getTsDetail().getFrequency(), i, j, reportLowerPaneData.getReportSetName());
                  }
                } else {
                  //check vecName is NA or not 
                  if (!vecName.equals("NA")) {
                    grpNameWithVec = grpNameWithVec + " - " + vecName;
                  }
                }

                if (responseMetricData.getgTags() != null) {
                  grpNameWithVec = gTagName(grpNameWithVec, responseMetricData.getgTags());
                }

                int mgID = responseMetricData.getMeasure().getMgId();

                // This branch makes one series per metric with formula 0, using the stat-type
                // graph name. The else branch makes one series per frmType entry.
                if (mgID == 0 || mgID >= 100000 || responseMetricData.getSubject().getTags() == null || responseMetricData.getSubject().getTags().size() == 0) {
                  String metricName = null;

                  // In a non-trend compare the measurement name is appended, so series from
                  // different measurements get different names.
                  if (msrName != null && !rptGenReqDTO.getCompare().isTrend()) {
                    metricName = ReportUtils.getGraphNameByGraphStatType((byte) 0, grpNameWithVec) + " " + msrName;
                  } else {
                    metricName = ReportUtils.getGraphNameByGraphStatType((byte) 0, grpNameWithVec);
                  }

                  SummaryData summaryData = genSummaryDataAccFormulaType(responseMetricData, 0, listResponseGraphData.get(i).getTsDetail());

                  if (objSeriesArr != null) {

                    seriesData = reportChartDataDTO.new SeriesData();

                    String dataValue[] = null;
                    double data[] = null;

                    // Pie and donut charts get one point, the average from the summary, instead of
                    // the sample series.
                    if (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART) {

                      data = genSampleDataArray(responseMetricDataForChartData(responseMetricData, listResponseGraphData.get(i).getTsDetail(), reportPerChartInfo.getComOpt().getCountAndNanPolicy(), restrictNanHandelingNBH), 0);
                      dataValue = new String[data.length];
                    } else {
                      dataValue = new String[1];
                      data = new double[1];

                      data[0] = summaryData.getAvg();
                    }

                    // When non-business hours apply, every empty or NaN point becomes null
                    // whatever the NaN policy. Otherwise policies 1 to 3 null the point, policy 0
                    // turns NaN into 0, and any other policy keeps the text of the raw value.
                    for (int l = 0; l < dataValue.length; l++) {
                      //This is only for non business hours
                      if (restrictNanHandelingNBH) {
                        if (TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) {
                          dataValue[l] = null;
                        } else {
                          dataValue[l] = String.valueOf(data[l]);
                        }
                      } else //This is for non business hours disable on schedule 
                        if ((TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) && (nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)) {
                          dataValue[l] = null;
                        } else {
                          dataValue[l] = String.valueOf(data[l]);
                          if (isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
                            data[l] = 0;
                            dataValue[l] = String.valueOf(data[l]);
                          }

                          // The pie/donut total only grows in the non-business-hours-off branch,
                          // so with restrictNanHandelingNBH the total for the legend stays 0.
                          if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
                            totalValue = totalValue + data[l];
                          }
                        }
                    }

                    seriesData.setSeriesName(metricName);
                    seriesData.setyAxisData(dataValue);
                    objSeriesArr.add(seriesData);

                    if (mapSeriesData == null) {
                      mapSeriesData = new HashMap<String, ReportChartDataDTO.SeriesData>();
                    }
                    mapSeriesData.put(metricName, seriesData);
                  }

                  //GraphDataObject
                  tableData = reportLowerPaneData.new GraphDataObject();

                  String[] otherData = new String[6];

                  tableData.setMetricsName(metricName);
                  otherData[0] = ReportUtility.getCommaSepratedData(summaryData.getMin());
                  otherData[1] = ReportUtility.getCommaSepratedData(summaryData.getMax());
                  otherData[2] = ReportUtility.getCommaSepratedData(summaryData.getAvg());
                  otherData[3] = ReportUtility.getCommaSepratedData(summaryData.getStdDev());
                  otherData[4] = ReportUtility.getCommaSepratedData(summaryData.getLastSample());
                  // The sample count is rounded to a whole number before it is formatted.
                  otherData[5] = ReportUtility.getCommaSepratedData(Math.round(summaryData.getCount()));

                  tableData.setGraphData(otherData);
                  allGraphInfo.add(tableData);

                } else {
                  //For vector Series    			
                  for (int k = 0; k < frmType.length; k++) {

                    String metricName = null;

                    if (msrName != null && !rptGenReqDTO.getCompare().isTrend()) {
                      metricName = grpNameWithVec + " " + msrName;
                    } else {
                      metricName = grpNameWithVec;
                    }

                    SummaryData summaryData = genSummaryDataAccFormulaType(responseMetricData, frmType[k], listResponseGraphData.get(i).getTsDetail());

                    if (objSeriesArr != null) {

                      seriesData = reportChartDataDTO.new SeriesData();

                      String dataValue[] = null;
                      double data[] = null;

                      // A trend compare also collapses each vector series to its single average
                      // point.
                      if (reportChartDataDTO.getChartType() != ReportUtils.PIE_CHART && reportChartDataDTO.getChartType() != ReportUtils.DONUT_CHART && (rptGenReqDTO.getCompare() == null || !rptGenReqDTO.getCompare().isTrend())) {
                        data = genSampleDataArray(responseMetricDataForChartData(responseMetricData, listResponseGraphData.get(i).getTsDetail(), reportPerChartInfo.getComOpt().getCountAndNanPolicy(), restrictNanHandelingNBH), frmType[k]);
                        dataValue = new String[data.length];
                      } else {
                        dataValue = new String[1];
                        data = new double[1];

                        data[0] = summaryData.getAvg();
                      }

                      for (int l = 0; l < dataValue.length; l++) {
                        //This is only for non business hours
                        if (restrictNanHandelingNBH) {
                          if (TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) {
                            dataValue[l] = null;
                          } else {
                            dataValue[l] = String.valueOf(data[l]);
                          }
                        } else //This is for non business hours disable on schedule 
                          if ((TimeBasedDataUtils.isEmptyORNaNSample(data[l]) || data[l] == -1.23456789E8 || isReportEmptyORNaNSample(data[l])) && (nanPolicyNum == 1 || nanPolicyNum == 2 || nanPolicyNum == 3)) {
                            dataValue[l] = null;
                          } else {
                            dataValue[l] = String.valueOf(data[l]);
                            if (isReportEmptyORNaNSample(data[l]) && nanPolicyNum == 0) {
                              data[l] = 0;
                              dataValue[l] = String.valueOf(data[l]);
                            }

                            if (reportChartDataDTO.getChartType() == ReportUtils.PIE_CHART || reportChartDataDTO.getChartType() == ReportUtils.DONUT_CHART) {
                              totalValue = totalValue + data[l];
                            }
                          }
                      }

                      seriesData.setSeriesName(metricName);
                      seriesData.setyAxisData(dataValue);
                      objSeriesArr.add(seriesData);

                      if (mapSeriesData == null) {
                        mapSeriesData = new HashMap<String, ReportChartDataDTO.SeriesData>();
                      }
                      mapSeriesData.put(metricName, seriesData);
                    }

                    //GraphDataObject
                    tableData = reportLowerPaneData.new GraphDataObject();
                    String[] otherData = new String[6];
                    tableData.setMetricsName(metricName);

                    otherData[0] = ReportUtility.getCommaSepratedData(summaryData.getMin());
                    otherData[1] = ReportUtility.getCommaSepratedData(summaryData.getMax());
                    otherData[2] = ReportUtility.getCommaSepratedData(summaryData.getAvg());
                    otherData[3] = ReportUtility.getCommaSepratedData(summaryData.getStdDev());
                    otherData[4] = ReportUtility.getCommaSepratedData(summaryData.getLastSample());
                    otherData[5] = ReportUtility.getCommaSepratedData(Math.round(summaryData.getCount()));

                    tableData.setGraphData(otherData);
                    allGraphInfo.add(tableData);
                  }
                }
              }
            }
          }
        }
      }

      ReportUtility utili = new ReportUtility();
      // The table is sorted by average first, and the chart series are then ordered from that
      // sorted table, so chart and table show the same order.
      utili.sortNormalGraphDataByAvgForReportTable(allGraphInfo);
      reportLowerPaneData.setArrayGraphDataObject(allGraphInfo.toArray(new ReportLowerPaneDataDTO.GraphDataObject[allGraphInfo.size()]));

      if (objSeriesArr != null) {
        objSeriesArr = utili.sortNormalGraphDataByAvgForReportChart(mapSeriesData, allGraphInfo);
        objSeriesArrFinal = objSeriesArr;
        reportChartDataDTO.setTotalDataForPieLegend(totalValue);
        reportChartDataDTO.setArraySeriesData(objSeriesArrFinal.toArray(new ReportChartDataDTO.SeriesData[objSeriesArrFinal.size()]));
      }
    } catch (Exception e) {
      logger.error("report set name {} and widget type {} ", reportLowerPaneData.getReportSetName(), reportLowerPaneData.getWidgetType());
      logger.error("Exception ", e);
    }
  }

}
