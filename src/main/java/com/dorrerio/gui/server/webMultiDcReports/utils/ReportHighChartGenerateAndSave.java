package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webreports.utils.ReportHighchartUtils;
import com.dorrerio.webreport.utility.ReportUtility;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import org.json.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.Reports.ReportUtils;

/**
 * Builds the Highcharts options of a report chart from its ReportChartDataDTO and saves them as a
 * .json file: into the caller's folder (as the file named by the caller, else as
 * &lt;chart name&gt;_&lt;index&gt;_&lt;subIndex&gt;.json) and into the renderer's batch folder when one is given;
 * without either, into the report folder.
 */
public class ReportHighChartGenerateAndSave {
  /** Series names of the last multi-layout chart, one output file each. */
  private ArrayList<String> listCountForMultiLayout = new ArrayList<String>();

  public ArrayList<String> getListCountForMultiLayout() {
    return listCountForMultiLayout;
  }

  public void createChart(String path, ReportChartDataDTO chartData, int testRun, int reportType, boolean isCompare, boolean isPdf, long[] arrTimeStamp, String reportName, String viewBy, boolean showTitle, boolean showLegend, boolean isOnlyChart) {
    createChart(path, chartData, testRun, reportType, isCompare, isPdf, arrTimeStamp, reportName, viewBy, showTitle, showLegend, isOnlyChart, null, null, null, 0, 0);
  }

  public void createChart(String path, ReportChartDataDTO chartData, int testRun, int reportType, boolean isCompare, boolean isPdf, long[] arrTimeStamp, String reportName, String viewBy, boolean showTitle, boolean showLegend, boolean isOnlyChart, String timeZone, String jsonFilePath, String jsonFileName, int index, int subIndex) {
    String[] categories = null;
    if (chartData.getArrayTimeStampForPercentileAndSlabCount() != null)
      categories = chartData.getArrayTimeStampForPercentileAndSlabCount();
    else if (arrTimeStamp != null) {
      categories = new String[arrTimeStamp.length];
      for (int i = 0; i < arrTimeStamp.length; i++)
        categories[i] = String.valueOf(arrTimeStamp[i]);
    }
    String option = buildOption(chartData, showTitle ? chartData.getReportSetName() : null, categories, showLegend && chartData.isLegend());
    if (chartData.getChartType() == ReportUtils.MULTILAYOUT_CHART) {
      listCountForMultiLayout = new ArrayList<String>();
      if (chartData.getArraySeriesData() != null)
        for (ReportChartDataDTO.SeriesData s : chartData.getArraySeriesData())
          if (s != null)
            listCountForMultiLayout.add(s.getSeriesName());
    }
    save(path, jsonFilePath, jsonFileName, testRun, reportName, reportType, option, chartData, index, subIndex);
  }

  public void createChartForTrend(String path, ReportChartDataDTO chartData, int testRun, boolean showLegend, String reportName, String[] msrInfo, int index, String jsonFilePath, String jsonFileName, int subIndex, String sumType) {
    String option = buildOption(chartData, chartData.getReportSetName(), msrInfo, showLegend && chartData.isLegend());
    save(path, jsonFilePath, jsonFileName, testRun, reportName, ReportUtils.COMPARE_REPORT, option, chartData, index, subIndex);
  }

  /**
   * Options of a one-series chart of a hierarchical report: the series is data (index 0), or the row's values over
   * its columns metaData (index 1).
   */
  public String createChartForHierarchical(String metricsName, String data, ReportChartDataDTO chartData, int index, String[] values, LinkedHashSet<String> metaData) {
    ReportChartDataDTO one = new ReportChartDataDTO();
    one.setChartType(chartData.getChartType());
    one.setLegend(chartData.isLegend());
    ReportChartDataDTO.SeriesData series = one.new SeriesData();
    series.setSeriesName(metricsName);
    series.setyAxisData(index == 1 ? values : data == null ? new String[0] : rptUtilsBean.split(data, " "));
    one.setArraySeriesData(new ReportChartDataDTO.SeriesData[] { series });
    String[] cats = metaData == null ? null : metaData.toArray(new String[metaData.size()]);
    return buildOption(one, metricsName, cats, false);
  }

  /** Saves the options under the report folder as &lt;chart name&gt;_&lt;index&gt;_&lt;subIndex&gt;.json. */
  public boolean saveChart(int testRun, String reportName, int reportType, String chartOption, String chartName, int index, int subIndex) {
    String dir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/" + new ReportUtility().getReportTypeDir(reportType) + "/" + reportName;
    return ReportHighchartUtils.writeData(chartOption, rptUtilsBean.getChartNameFromRptSet(chartName, false) + "_" + index + "_" + subIndex + ".json", dir);
  }

  /**
   * In the renderer's batch folder the file is named as the report processors read its image (see
   * PhantomJSInfoUtils): the report set index, where there is one, then the chart name with its
   * spaces; the chart of one index of a chart-per-indices set is &lt;chart name&gt;_&lt;graph type&gt;_&lt;chart type&gt;.
   */
  private void save(String path, String jsonFilePath, String jsonFileName, int testRun, String reportName, int reportType, String option, ReportChartDataDTO chartData, int index, int subIndex) {
    String chartName = chartData.getReportSetName();
    int setIndex = chartData.getReportSetIndex();
    if (jsonFilePath != null)
      ReportHighchartUtils.writeData(option, jsonFileName != null ? jsonFileName : rptUtilsBean.getChartNameFromRptSet(chartName, false) + "_" + index + "_" + subIndex + ".json", jsonFilePath);
    if (path != null)
      ReportHighchartUtils.writeData(option.replace("{chart: {", "{chart: { renderTo: 'container',"), chartData.isChartPerIndicesEnable()
          ? rptUtilsBean.getChartNameFromRptSet(chartName, true) + "_" + chartData.getGraphType() + "_" + chartData.getChartType() + ".json"
          : (setIndex > -1 ? setIndex : "") + rptUtilsBean.getChartNameFromRptSet(chartName, true) + ".json", path);
    else if (jsonFilePath == null)
      saveChart(testRun, reportName, reportType, option, chartName, index, subIndex);
  }

  private static String chartTypeName(int chartType) {
    switch (chartType) {
      case ReportUtils.BAR_CHART:
      case ReportUtils.STACKED_BAR_CHART:
        return "column";
      case ReportUtils.AREA_CHART:
      case ReportUtils.STACKED_AREA_CHART:
        return "area";
      case ReportUtils.PIE_CHART:
      case ReportUtils.DONUT_CHART:
        return "pie";
      case ReportUtils.SCATTER_CHART:
        return "scatter";
      default:
        return "line";
    }
  }

  private String buildOption(ReportChartDataDTO chartData, String title, String[] categories, boolean legend) {
    int chartType = chartData.getChartType();
    StringBuilder sb = new StringBuilder();
    sb.append("{chart: {type: ").append(JSONObject.quote(chartTypeName(chartType))).append("}");
    sb.append(", title: {text: ").append(JSONObject.quote(title == null ? "" : title)).append("}");
    sb.append(", credits: {enabled: false}, legend: {enabled: ").append(legend).append("}");
    if (chartType == ReportUtils.STACKED_AREA_CHART || chartType == ReportUtils.STACKED_BAR_CHART)
      sb.append(", plotOptions: {series: {stacking: 'normal'}}");
    if (chartType == ReportUtils.DONUT_CHART)
      sb.append(", plotOptions: {pie: {innerSize: '50%'}}");
    if (categories != null) {
      sb.append(", xAxis: {categories: [");
      for (int i = 0; i < categories.length; i++)
        sb.append(i > 0 ? "," : "").append(JSONObject.quote(String.valueOf(categories[i])));
      sb.append("]}");
    }
    if (chartData.getMaxValueThreshold() > 0 || chartData.getCriticalValueThreshold() > 0) {
      sb.append(", yAxis: {plotLines: [");
      boolean first = true;
      if (chartData.getCriticalValueThreshold() > 0) {
        sb.append("{value: ").append(chartData.getCriticalValueThreshold()).append(", color: 'red', width: 1}");
        first = false;
      }
      if (chartData.getMaxValueThreshold() > 0)
        sb.append(first ? "" : ",").append("{value: ").append(chartData.getMaxValueThreshold()).append(", color: 'orange', width: 1}");
      sb.append("]}");
    }
    sb.append(", series: [");
    ReportChartDataDTO.SeriesData[] arr = chartData.getArraySeriesData();
    boolean firstSeries = true;
    if (arr != null) {
      for (ReportChartDataDTO.SeriesData s : arr) {
        if (s == null)
          continue;
        sb.append(firstSeries ? "" : ",").append("{name: ").append(JSONObject.quote(s.getSeriesName() == null ? "" : s.getSeriesName())).append(", data: [");
        firstSeries = false;
        String[] y = s.getyAxisData();
        if (y != null) {
          for (int i = 0; i < y.length; i++) {
            sb.append(i > 0 ? "," : "");
            try {
              double d = Double.parseDouble(y[i].replace(",", "").trim());
              sb.append(Double.isNaN(d) || Double.isInfinite(d) ? "null" : String.valueOf(d));
            } catch (Exception e) {
              sb.append("null");
            }
          }
        }
        sb.append("]}");
      }
    }
    sb.append("]}");
    return sb.toString();
  }
}
