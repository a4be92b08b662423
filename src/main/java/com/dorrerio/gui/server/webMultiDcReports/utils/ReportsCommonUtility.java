package com.dorrerio.gui.server.webMultiDcReports.utils;

import com.dorrerio.gui.server.webMultiDcReports.dto.ReportChartDataDTO;
import com.dorrerio.gui.server.webMultiDcReports.dto.ReportLowerPaneDataDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import pac1.Bean.Reports.ReportUtils;

/** Helpers shared by the report builders. */
public class ReportsCommonUtility {

  /**
   * Applies the Top/Bottom filter of a report set: its rows (columns min, max, avg, stdDev, last,
   * count) are sorted on the filter criterion, descending for Top and ascending for Bottom, and only
   * the first filterValue rows are kept. When chart data is given, its series are kept and ordered
   * the same way (matched by name).
   */
  public static void sortValuesInOneRptSet(ReportChartDataDTO chartData, ReportLowerPaneDataDTO lpd) {
    ReportLowerPaneDataDTO.GraphDataObject[] rows = lpd.getArrayGraphDataObject();
    if (rows == null || rows.length == 0)
      return;
    int col;
    switch (lpd.getFilterValueBy()) {
      case ReportUtils.MIN: col = 0; break;
      case ReportUtils.MAX: col = 1; break;
      case ReportUtils.COUNT: col = 5; break;
      default: col = 2;
    }
    final int c = col;
    final boolean descending = lpd.getFilterValueOperator() != ReportUtils.BOTTOM;
    Comparator<ReportLowerPaneDataDTO.GraphDataObject> cmp = Comparator.comparingDouble(r -> value(r, c, descending));
    ReportLowerPaneDataDTO.GraphDataObject[] sorted = rows.clone();
    Arrays.sort(sorted, descending ? cmp.reversed() : cmp);
    int keep = sorted.length;
    if (lpd.getFilterValue() != null && lpd.getFilterValue() >= 0)
      keep = (int) Math.min(sorted.length, Math.ceil(lpd.getFilterValue()));
    sorted = Arrays.copyOf(sorted, keep);
    lpd.setArrayGraphDataObject(sorted);
    if (chartData == null || chartData.getArraySeriesData() == null)
      return;
    List<ReportChartDataDTO.SeriesData> series = new ArrayList<ReportChartDataDTO.SeriesData>();
    for (ReportLowerPaneDataDTO.GraphDataObject row : sorted) {
      for (ReportChartDataDTO.SeriesData s : chartData.getArraySeriesData()) {
        if (s != null && s.getSeriesName() != null && s.getSeriesName().equals(row.getMetricsName())) {
          series.add(s);
          break;
        }
      }
    }
    chartData.setArraySeriesData(series.toArray(new ReportChartDataDTO.SeriesData[series.size()]));
  }

  private static double value(ReportLowerPaneDataDTO.GraphDataObject row, int col, boolean descending) {
    try {
      return Double.parseDouble(row.getGraphData()[col].replace(",", "").trim());
    } catch (Exception e) {
      return descending ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
    }
  }
}
