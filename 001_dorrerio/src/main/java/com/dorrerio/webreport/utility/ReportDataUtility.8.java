package com.dorrerio.webreport.utility;

import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.webreport.dto.request.ReportGenerationRequestDTO;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.DashboardConfigProperties;
import pac1.Bean.GraphName.GraphNameUtils;
import pac1.Bean.Reports.ReportUtils;
import pac1.Bean.rptUtilsBean;

public class ReportDataUtility {

  private static final Logger logger = LogManager.getLogger(ReportDataUtility.class);

  /**
   * This is overwritten on every call to getPagesDataForPerformanceSummary with the
   * numberOfDecimal setting.
   */
  private static int decimalValFormKeyword = 3;

  /*
   * Aggregates per-page rows into overview, bandwidth and network timing tables
   * and writes the result as a JSON file.
   */
  public static void getPagesDataForPerformanceSummary(List<Vector<String>> vecCmdOut_productList,
        int arrayPer, List<Long> durationList, boolean isForOverView, String jsonFilePath,
        ReportGenerationRequestDTO rptGenReqDto) {
    // Each run vector holds a comma-separated header row followed by one row per page.
    // durationList is read by the same index as the runs, so both lists must be the same length.
    Map<String, Object> newpPagesTablesData = new HashMap<>();

    List<Map<String, Object>> processedOverViewData = null;
    List<Object> processedOverViewDataList = new ArrayList<>();

    List<Map<String, Object>> processedBandwidthData = null;
    List<Object> processedBandwidthDataList = new ArrayList<>();

    List<Map<String, Object>> processedNetworkTimingData = null;
    List<Object> processedNetworkTimingDataList = new ArrayList<>();
    List<String> noteDataList = new ArrayList<String>();

    //for multiple runs
    String msrName = null;
    try {
      String txTimeUnit = DashboardConfigProperties.getKeyWordValue("transactionTimeUnit", "Milliseconds");
      String noOfDec = DashboardConfigProperties.getKeyWordValue("numberOfDecimal", "0");
      int decimalPoint = Integer.parseInt(noOfDec);
      // The configured decimal count is stored in a static field, so it is shared by every caller
      // of this class and the most recent call wins. A non-numeric setting throws here, and the
      // outer catch then skips writing the file.
      ReportDataUtility.decimalValFormKeyword = decimalPoint;
      Vector<String> vecCmdOut_product = null;
      for (int d = 0; d < vecCmdOut_productList.size(); d++) {//run
        vecCmdOut_product = vecCmdOut_productList.get(d);
        // The run name is taken by run index, so getMsrInfo() needs at least as many entries as
        // there are runs.
        if(rptGenReqDto.getCompare() != null && rptGenReqDto.getCompare().getMsrInfo() != null) {
          msrName = rptGenReqDto.getCompare().getMsrInfo()[d].getMsrName();
        }

        // The output is wider than the input because computed rate cells and second segmentation
        // cells are inserted between input columns.
        String[][] overViewData = new String[vecCmdOut_product.size()][12 + arrayPer + 8];

        //Overview-only report has no extra columns
        if (isForOverView) {
          overViewData = new String[vecCmdOut_product.size()][12 + arrayPer];
        }

        String[][] bandwidthData = new String[vecCmdOut_product.size()][18];

        String[][] networkTimingData = new String[vecCmdOut_product.size()][23];

        String[] columnNameArray = null;

        // The duration is given in milliseconds and every per-second rate divides by it. A zero
        // duration yields Infinity or NaN rates and does not throw, since this is double division.
        double reportDuration = Double.parseDouble(rptUtilsBean.convertMilliSecToSecs(durationList.get(d)));
        //index from where data in overviewData 2d array is filled upto length of the column
        int columnLenForOverview = 9 + arrayPer + 4;//+4 fo'total', 'sec', 'hr','day' columns in 'Overview' section
        if (isForOverView) {
          columnLenForOverview = 9 + arrayPer;
        }
        //index from where data in bandwidthData 2d array is filled upto length of the column
        int columnLenForBandwidth = columnLenForOverview + 8;//+8 fo'sec', 'hr', 'day' columns for both bytes sent and recieved in 'Bandwidth' section

        double totalOfCountTotal = 0;
        double totalOfCountPerSec = 0;
        double totalOfCountPerHour = 0;
        double totalOfCountPerDay = 0;
        double totalErrorCount = 0;
        double totalOfRuntimeAvg = 0;
        double totalOfRuntimeMin = Double.MAX_VALUE;
        double totalOfRuntimeMax = Double.MIN_VALUE;
        //Store stdDev data of a column as per row and send column data to calculate its standard deviation
        String stdDevArray[] = new String[vecCmdOut_product.size() - 1];
        HashMap<String, double[]> percentileTotal = new HashMap<String, double[]>();
        HashMap<String, Double> segmentationTotal = new HashMap<String, Double>();

        double totalOfByteSentTotal = 0;
        double totalOfByteSentPerSec = 0;
        double totalOfByteSentPerMin = 0;
        double totalOfByteSentPerHour = 0;
        double totalOfByteSentPerDay = 0;
        double totalOfByteSentAvg = 0;
        double totalOfByteSentMin = Double.MAX_VALUE;
        double totalOfByteSentMax = Double.MIN_VALUE;
        double totalOfByteReceviedTotal = 0;
        double totalOfByteReceviedPerSec = 0;
        double totalOfByteReceviedPerMin = 0;
        double totalOfByteReceviedPerHour = 0;
        double totalOfByteReceviedPerDay = 0;
        double totalOfByteReceviedAvg = 0;
        double totalOfByteReceviedMin = Double.MAX_VALUE;
        double totalOfByteReceviedMax = Double.MIN_VALUE;

        double totalOfDnsTimeTotal = 0;
        double totalOfDnsTimeAvg = 0;
        double totalOfDnsTimeMin = Double.MAX_VALUE;
        double totalOfDnsTimeMax = Double.MIN_VALUE;

        double totalOfConnTimeTotal = 0;
        double totalOfConnTimeAvg = 0;
        double totalOfConnTimeMin = Double.MAX_VALUE;
        double totalOfConnTimeMax = Double.MIN_VALUE;

        double totalOfSendTimeTotal = 0;
        double totalOfSendTimeAvg = 0;
        double totalOfSendTimeMin = Double.MAX_VALUE;
        double totalOfSendTimeMax = Double.MIN_VALUE;

        double totalOfServerBusyTimeTotal = 0;
        double totalOfServerBusyTimeAvg = 0;
        double totalOfServerBusyTimeMin = Double.MAX_VALUE;
        double totalOfServerBusyTimeMax = Double.MIN_VALUE;

        double totalOfRecTimeTotal = 0;
        double totalOfRecTimeAvg = 0;
        double totalOfRecTimeMin = Double.MAX_VALUE;
        double totalOfRecTimeMax = Double.MIN_VALUE;

        double totalOfTimeOfFirstTotal = 0;
        double totalOfTimeOfFirstAvg = 0;
        double totalOfTimeToFirstMin = Double.MAX_VALUE;
        double totalOfTimeToFirstMax = Double.MIN_VALUE;

        double totalOfTimeToLastTotal = 0;
        double totalOfTimeToLastAvg = 0;
        double totalOfTimeToLastMin = Double.MAX_VALUE;
        double totalOfTimeToLastMax = Double.MIN_VALUE;

        // This returns from the whole method, so a run with only a header ends the call without
        // writing the JSON file, even if earlier runs were processed.
        if (vecCmdOut_product == null || vecCmdOut_product.size() <= 1)//nothing beyond the header row
        {
          return;
        }

        // The extra pass at row == size builds the Total row. The arrays were sized to size rows,
        // so the data rows land at 0..size-2 and Total lands at size-1.
        for (int row = 0; row <= vecCmdOut_product.size(); row++)//row index has been increased to fill the last row containing 'Total'
        {
          int colCount = 0;
          // These are reset for every row, so each rate chain (sec to min to hour to day) only
          // uses values from its own row.
          double perSec = -1, perMin = -1, perHour = -1;
          double totalValForOverview = -1;

          double tot_dns_dur = 0;
          double tot_conn_dur = 0;
          double tot_send_time = 0;
          double tot_server_busy_time = 0;
          double tot_rcv_time = 0;

          double total_time_to_first_bytes = 0;
          double total_time_to_last_bytes = 0;

          if (row == 0)//first row holds the column names
          {
            columnNameArray = rptUtilsBean.split(vecCmdOut_product.get(row), ",");
            // A header with one column or fewer also ends the whole call with no file written.
            if (columnNameArray.length <= 1) {
              return;
            }
          }
          else//retrieves rows data
          {
            // This is declared per row, so a received value from one page never feeds the rate of
            // another page.
            String updatedSecval = null;
            String rowDataArray[] = null;

            for (int col = 0; col < columnNameArray.length; col++)//retrieves data from each column
            {
              String columnName = columnNameArray[col].trim();

              // By this pass every data row has been folded into the running totals, so the Total
              // row only reads them.
              if (row == vecCmdOut_product.size())//row contains 'Total'
              {
                if (columnName.equals("pagename")) {
                  // The label counts data rows only. For example, a vector of size 4 gives "Total
                  // (3 entries)", and size 2 gives "Total (1 entry)".
                  String text = "Total (" + (vecCmdOut_product.size() - 1);
                  if (vecCmdOut_product.size() == 2) {
                    text = text + " entry)";
                  }
                  else {
                    text = text + " entries)";
                  }
                  overViewData[row - 1][0] = text;
                  bandwidthData[row - 1][0] = text;
                  networkTimingData[row - 1][0] = text;
                }
                else if (col > 0 && col < columnLenForOverview) //will fill data in total column excluding 'Key' column first column in overViewData 2d array
                {
                  // Rate totals are sums of the per-page rates, e.g. 2.0/s plus 3.0/s gives 5.0/s.
                  if (colCount == 3) {
                    overViewData[row - 1][colCount] = totalOfCountPerSec + "";
                    // Stepping col back makes the loop visit the same input column again while
                    // colCount moves on. This is how computed cells are inserted without using up
                    // an input column; the same trick is used in every colCount branch that
                    // decrements col.
                    col--;
                  }
                  else if (colCount == 4) {
                    overViewData[row - 1][colCount] = totalOfCountPerHour + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    overViewData[row - 1][colCount] = totalOfCountPerDay + "";
                    col--;
                  }
                  else {
                    // top_url_lists gets no "-" placeholder. In data rows it is also never parsed
                    // as a number.
                    if (!columnName.equals("top_url_lists")) {
                      overViewData[row - 1][colCount] = "-";
                    }

                    if (columnName.equals("urlhits")) {
                      overViewData[row - 1][colCount] = totalOfCountTotal + "";
                    }
                    else if (columnName.equals("errorcounts")) {
                      overViewData[row - 1][colCount] = totalErrorCount + "";
                    }
                    else if (columnName.equals("error_percentage")) {
                      // For example, 8 errors in 400 hits gives 2.0. With zero hits this is double
                      // division, so it yields NaN or Infinity and does not throw.
                      overViewData[row - 1][colCount] = (totalErrorCount / totalOfCountTotal) * 100 + "";
                    }
                    else if (columnName.equals("run_time_mean")) {
                      // The weighted runtime sum divided by the total hits gives the hit-weighted
                      // mean across pages.
                      overViewData[row - 1][colCount] = ((totalOfRuntimeAvg / totalOfCountTotal)) + "";
                    }
                    else if (columnName.equals("run_time_min")) {
                      overViewData[row - 1][colCount] = (totalOfRuntimeMin) + "";
                    }
                    else if (columnName.equals("run_time_max")) {
                      overViewData[row - 1][colCount] = totalOfRuntimeMax + "";
                    }
                    else if (columnName.equals("run_time_stddev")) {
                      // The standard deviation is computed from the per-page standard deviation
                      // strings collected in stdDevArray.
                      overViewData[row - 1][colCount] = (ReportUtils.calculateStdDev(stdDevArray)) + "";
                    }
                    else if (columnName.startsWith("RUNTIME_PERCENTILES")) {
                      // The percentile is taken over the per-page values for that column. The
                      // level comes from the name suffix, e.g. RUNTIME_PERCENTILES_P95 gives 95.0.
                      overViewData[row - 1][colCount] = (ReportUtils.calculatePercentile(percentileTotal.get(columnName), Double.parseDouble(columnName.replace("RUNTIME_PERCENTILES_P", "")))) + "";
                    }
                    else if (columnName.startsWith("RUNTIME_SEGMENTATION")) {
                      // In the total row, the first cell gets a percentage and the second the
                      // plain ratio. For example, 80 segmented hits out of 400 gives 20.0 and 0.2.
                      double valueWithoutPer = segmentationTotal.get(columnName) / totalOfCountTotal;
                      overViewData[row - 1][colCount] = (valueWithoutPer) * 100 + "";
                      colCount++;
                      overViewData[row - 1][colCount] = valueWithoutPer + "";
                    }
                    else {
                      overViewData[row - 1][colCount] = "-";
                    }
                  }
                  // Resetting to 0 here, followed by the increment at the end of the loop, makes
                  // the bandwidth and network tables start writing at cell 1. Cell 0 of every
                  // table is kept for the page name.
                  if (col == columnLenForOverview - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForOverview && col < columnLenForBandwidth && !isForOverView)//will fill data in total column for each column excluding 'BYTES' column first column in bandwidthData 2d array
                {
                  if (colCount == 2) {
                    bandwidthData[row - 1][colCount] = "-";
                    col--;
                  }
                  else if (colCount == 3) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerSec + "";
                    col--;
                  }
                  else if (colCount == 4) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerMin + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerHour + "";
                    col--;
                  }
                  else if (colCount == 6) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentPerDay + "";
                    col--;
                  }
                  else if (colCount == 11) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerSec + "";
                    col--;
                  }
                  else if (colCount == 12) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerMin + "";
                    col--;
                  }
                  else if (colCount == 13) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerHour + "";
                    col--;
                  }
                  else if (colCount == 14) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedPerDay + "";
                    col--;
                  }
                  else if (columnName.equals("tot_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentTotal + "";
                  }
                  else if (columnName.equals("avg_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = ((totalOfByteSentAvg / totalOfByteSentTotal)) + "";
                  }
                  else if (columnName.equals("min_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteSentMin) + "";
                  }
                  else if (columnName.equals("max_bytes_sent")) {
                    bandwidthData[row - 1][colCount] = totalOfByteSentMax + "";
                  }
                  else if (columnName.equals("tot_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedTotal + "";
                  }
                  else if (columnName.equals("avg_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteReceviedAvg / totalOfByteReceviedTotal) + "";
                  }
                  else if (columnName.equals("min_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = (totalOfByteReceviedMin) + "";
                  }
                  else if (columnName.equals("max_bytes_rcd")) {
                    bandwidthData[row - 1][colCount] = totalOfByteReceviedMax + "";
                  }
                  if (col == columnLenForBandwidth - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForBandwidth && !isForOverView)//will fill data in total column for each column of filled network timing
                {
                  if (colCount == 2) {
                    networkTimingData[row - 1][colCount] = "-";
                    col--;
                  }
                  else if (columnName.equals("avg_dns_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfDnsTimeAvg / totalOfDnsTimeTotal) + "";
                  }
                  else if (columnName.equals("min_dns_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfDnsTimeMin) + "";
                  }
                  else if (columnName.equals("max_dns_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfDnsTimeMax + "";
                  }
                  else if (columnName.equals("avg_conn_dur")) {
                    networkTimingData[row - 1][colCount] = (totalOfConnTimeAvg / totalOfConnTimeTotal) + "";
                  }
                  else if (columnName.equals("min_conn_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfConnTimeMin + "";
                  }
                  else if (columnName.equals("max_conn_dur")) {
                    networkTimingData[row - 1][colCount] = totalOfConnTimeMax + "";
                  }
                  else if (columnName.equals("avg_send_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfSendTimeAvg / totalOfSendTimeTotal) + "";
                  }
                  else if (columnName.equals("min_send_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfSendTimeMin) + "";
                  }
                  else if (columnName.equals("max_send_time")) {
                    networkTimingData[row - 1][colCount] = totalOfSendTimeMax + "";
                  }
                  else if (columnName.equals("avg_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfServerBusyTimeAvg / totalOfServerBusyTimeTotal) + "";
                  }
                  else if (columnName.equals("min_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = (totalOfServerBusyTimeMin) + "";
                  }
                  else if (columnName.equals("max_server_busy_time")) {
                    networkTimingData[row - 1][colCount] = totalOfServerBusyTimeMax + "";
                  }
                  else if (columnName.equals("avg_rcv_time")) {
                    networkTimingData[row - 1][colCount] = ((totalOfRecTimeAvg / totalOfRecTimeTotal)) + "";
                  }
                  else if (columnName.equals("min_rcv_time")) {
                    networkTimingData[row - 1][colCount] = totalOfRecTimeMin + "";
                  }
                  else if (columnName.equals("max_rcv_time")) {
                    networkTimingData[row - 1][colCount] = totalOfRecTimeMax + "";
                  }
                  else if (columnName.equals("avg_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = ((totalOfTimeOfFirstAvg / totalOfTimeOfFirstTotal)) + "";
                  }
                  else if (columnName.equals("min_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToFirstMin + "";
                  }
                  else if (columnName.equals("max_time_to_first_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToFirstMax + "";
                  }
                  else if (columnName.equals("avg_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = ((totalOfTimeToLastAvg / totalOfTimeToLastTotal)) + "";
                  }
                  else if (columnName.equals("min_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToLastMin + "";
                  }
                  else if (columnName.equals("max_time_to_last_bytes")) {
                    networkTimingData[row - 1][colCount] = totalOfTimeToLastMax + "";
                  }
                  else {
                    //columns not shown in the table do not advance colCount
                    continue;
                  }
                }
              }
              else//data row
              {
                // Each data row is split only once, on its first column, and the parts are reused
                // for the rest of the row.
                if (rowDataArray == null) {
                  rowDataArray = rptUtilsBean.split(vecCmdOut_product.get(row), ",");
                }

                //replacing value having starting with '-' by 0
                if (rowDataArray[col] != null) {
                  // This turns negative numbers, and also a lone "-", into "0" before parsing. The
                  // '.' in the pattern is unescaped, so any single character is accepted in that
                  // position.
                  if (Pattern.matches("^-[0-9]*(.[0-9]+)?$", rowDataArray[col])) {
                    rowDataArray[col] = "0";

                  }
                }

                // The run name is appended to the page name so that rows from different runs can
                // be told apart once the per-run lists are merged.
                if(columnName.equals("pagename")) {
                  if (msrName != null) {
                    overViewData[row - 1][col] = rowDataArray[col] + " " + msrName;
                    bandwidthData[row - 1][col] = rowDataArray[col] + " " + msrName;
                    networkTimingData[row - 1][col] = rowDataArray[col] + " " + msrName;
                  } else {
                    overViewData[row - 1][col] = rowDataArray[col];
                    bandwidthData[row - 1][col] = rowDataArray[col];
                    networkTimingData[row - 1][col] = rowDataArray[col];
                  }
                }
                else if (col > 0 && col < columnLenForOverview) {
                  // Input column 1 is expected to be urlhits, written earlier in this row to
                  // overViewData cell 1. Cells 3, 4 and 5 are inserted rate cells. With 7200 hits
                  // over 3600 s: 2.0 per second, 7200.0 per hour, 172800.0 per day.
                  if (colCount == 3) {
                    // perSec is reused by the hour and day cells that follow in the same row.
                    perSec = Double.parseDouble(overViewData[row - 1][1]) / reportDuration;
                    totalOfCountPerSec += perSec;
                    overViewData[row - 1][colCount] = perSec + "";
                    col--;
                  } else if (colCount == 4) {
                    perHour = perSec * 60 * 60;
                    totalOfCountPerHour += perHour;
                    overViewData[row - 1][colCount] = perHour + "";
                    col--;
                  } else if (colCount == 5) {
                    totalOfCountPerDay += perHour * 24;
                    overViewData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  } else {
                    double valueDouble = 0;
                    if (!columnName.equals("top_url_lists")) {
                      valueDouble = Double.parseDouble(rowDataArray[col].trim());
                    }

                    if (columnName.equals("urlhits")) {
                      totalOfCountTotal = totalOfCountTotal + valueDouble;//calculated total
                      //Save value to calculate total and 'RUNTIME_SEGMENTATION_',like columnName
                      totalValForOverview = valueDouble;
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.equals("errorcounts")) {
                      totalErrorCount = totalErrorCount + valueDouble;
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.equals("run_time_mean")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      // The mean is weighted by input column 1 (hits). The total row divides by
                      // the total hits. For example, 100 hits at mean 2 and 300 hits at mean 4
                      // give (200+1200)/400 = 3.5.
                      totalOfRuntimeAvg += (valueDouble * (Double.parseDouble(rowDataArray[1].trim())));
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.equals("run_time_min")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                      // The min starts at Double.MAX_VALUE, so the first row always replaces it.
                      totalOfRuntimeMin = ((totalOfRuntimeMin > valueDouble) ? valueDouble : totalOfRuntimeMin);
                    } else if (columnName.equals("run_time_max")) {
                      //convert value as per the user selected time unit
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                      totalOfRuntimeMax = totalOfRuntimeMax > valueDouble ? totalOfRuntimeMax : valueDouble;
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.equals("run_time_stddev")) {
                      //Store stdDev value of a row in a string array
                      stdDevArray[row - 1] = rowDataArray[col].trim();
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    } else if (columnName.startsWith("RUNTIME_PERCENTILES")) {
                      // There is one array per percentile column, indexed by data row. Any slot
                      // never written stays 0.0 and is still included in the percentile.
                      if (percentileTotal.get(columnName) != null) {
                        //convert value as per the user selected time unit
                        valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                        double value[] = percentileTotal.get(columnName);
                        value[row - 1] = valueDouble;
                        percentileTotal.put(columnName, value);
                      } else {
                        //convert value as per the user selected time unit
                        valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);
                        double valueArray[] = new double[vecCmdOut_product.size() - 1];
                        valueArray[row - 1] = valueDouble;
                        percentileTotal.put(columnName, valueArray);
                      }
                      overViewData[row - 1][colCount] = String.valueOf(valueDouble);
                    } else if (columnName.startsWith("RUNTIME_SEGMENTATION")) {
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                      colCount++;
                      //Calculate the column value
                      double titleValue = ((totalValForOverview) * valueDouble) / 100;
                      overViewData[row - 1][colCount] = titleValue + "";
                      if (segmentationTotal.get(columnName) != null) {
                        double value = segmentationTotal.get(columnName);
                        segmentationTotal.put(columnName, value + titleValue);
                      } else {
                        segmentationTotal.put(columnName, titleValue);
                      }
                    } else {
                      overViewData[row - 1][colCount] = rowDataArray[col].trim();
                    }
                  }

                  if (col == columnLenForOverview - 1) {
                    colCount = 0;
                  }
                }
                else if (col >= columnLenForOverview && col < columnLenForBandwidth && !isForOverView){
                  // Cell 2 of each bandwidth row copies input column 2. Cells 3 to 6 and 11 to 14
                  // are computed rates. The remaining cells take the eight byte columns, so the
                  // table needs 18 cells.
                  if (colCount == 2) {
                    bandwidthData[row - 1][colCount] = rowDataArray[2].trim();
                    col--;
                  }
                  else if (colCount == 3) {
                    // Cell 1 is expected to hold tot_bytes_sent for this row. For example, 3600
                    // bytes over 60 s gives 60.0 per second, 3600.0 per minute, 216000.0 per hour
                    // and 5184000.0 per day.
                    perSec = Double.parseDouble(bandwidthData[row - 1][1]) / reportDuration;
                    totalOfByteSentPerSec += perSec;
                    bandwidthData[row - 1][colCount] = perSec + "";
                    col--;
                  }
                  else if (colCount == 4) {
                    perMin = perSec * 60;
                    totalOfByteSentPerMin += perMin;
                    bandwidthData[row - 1][colCount] = perMin + "";
                    col--;
                  }
                  else if (colCount == 5) {
                    perHour = perMin * 60;
                    totalOfByteSentPerHour += perHour;
                    bandwidthData[row - 1][colCount] = perHour + "";
                    col--;
                  }
                  else if (colCount == 6) {
                    totalOfByteSentPerDay += perHour * 24;
                    bandwidthData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  }
                  else if (colCount == 11) {
                    // updatedSecval is the raw bytes-received value captured at cell 9 earlier in
                    // this row. When it is absent, the already-written cell 9 is read instead. The
                    // received rates in cells 11 to 14 follow the same sec, min, hour, day chain
                    // as the sent rates in cells 3 to 6.
                    if (updatedSecval != null) {
                      perSec = Double.parseDouble(updatedSecval) / reportDuration;
                    }
                    else {
                      perSec = Double.parseDouble(bandwidthData[row - 1][9]) / reportDuration;
                    }
                    totalOfByteReceviedPerSec += perSec;
                    bandwidthData[row - 1][colCount] = perSec + "";
                    col--;
                  }
                  else if (colCount == 12) {
                    perMin = perSec * 60;
                    totalOfByteReceviedPerMin += perMin;
                    bandwidthData[row - 1][colCount] = perMin + "";
                    col--;
                  }
                  else if (colCount == 13) {
                    perHour = perMin * 60;
                    totalOfByteReceviedPerHour += perHour;
                    bandwidthData[row - 1][colCount] = perHour + "";
                    col--;
                  }
                  else if (colCount == 14) {
                    totalOfByteReceviedPerDay += perHour * 24;
                    bandwidthData[row - 1][colCount] = perHour * 24 + "";
                    col--;
                  }
                  else {
                    // Every byte column in this range must parse as a number. A parse failure ends
                    // the call through the outer catch.
                    double valueDouble = Double.parseDouble(rowDataArray[col].trim());

                    if (columnName.equals("tot_bytes_sent")) {
                      totalOfByteSentTotal += valueDouble;
                    }
                    else if (columnName.equals("avg_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      // This weights by cell 1 (total bytes sent) of the same row. The total row
                      // divides by the summed bytes sent.
                      totalOfByteSentAvg += (Double.parseDouble(bandwidthData[row - 1][1]) * valueDouble);
                    }
                    else if (columnName.equals("min_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteSentMin = (totalOfByteSentMin > valueDouble) ? valueDouble : totalOfByteSentMin;
                    }
                    else if (columnName.equals("max_bytes_sent")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteSentMax = totalOfByteSentMax > valueDouble ? totalOfByteSentMax : valueDouble;
                    }
                    else if (columnName.equals("tot_bytes_rcd")) {
                      totalOfByteReceviedTotal += valueDouble;
                    }
                    else if (columnName.equals("avg_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteReceviedAvg += (Double.parseDouble(bandwidthData[row - 1][9].trim()) * valueDouble);
                    }
                    else if (columnName.equals("min_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteReceviedMin = (totalOfByteReceviedMin > valueDouble) ? valueDouble : totalOfByteReceviedMin;
                    }
                    else if (columnName.equals("max_bytes_rcd")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfByteReceviedMax = totalOfByteReceviedMax > valueDouble ? totalOfByteReceviedMax : valueDouble;
                    }

                    if (colCount == 9) {
                      //keep the raw bytes received value for the per-second calculation
                      updatedSecval = rowDataArray[col].trim();
                    }

                    bandwidthData[row - 1][colCount] = String.valueOf(valueDouble);
                  }

                  if (col == columnLenForBandwidth - 1) {
                    colCount = 0;
                  }
                }
                else {
                  // Each tot_* value is only held for the current row and is used as the weight
                  // for the matching avg_* column. Each tot_* column must therefore come before
                  // its avg_* column in the header. The continue also skips the colCount
                  // increment, so these columns get no output cell. In overview-only mode, every
                  // column past the overview range falls through this chain and writes nothing.
                  if (columnName.equals("tot_dns_dur") && !isForOverView) {
                    tot_dns_dur = Double.parseDouble(rowDataArray[col].trim());
                    totalOfDnsTimeTotal += tot_dns_dur;
                    continue;
                  }
                  else if (columnName.equals("tot_conn_dur") && !isForOverView) {
                    tot_conn_dur = Double.parseDouble(rowDataArray[col].trim());
                    totalOfConnTimeTotal += tot_conn_dur;
                    continue;
                  }
                  else if (columnName.equals("tot_send_time") && !isForOverView) {
                    tot_send_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfSendTimeTotal += tot_send_time;
                    continue;
                  }
                  else if (columnName.equals("tot_server_busy_time") && !isForOverView) {
                    tot_server_busy_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfServerBusyTimeTotal += tot_server_busy_time;
                    continue;
                  }
                  else if (columnName.equals("tot_rcv_time") && !isForOverView) {
                    tot_rcv_time = Double.parseDouble(rowDataArray[col].trim());
                    totalOfRecTimeTotal += tot_rcv_time;
                    continue;
                  }
                  else if (columnName.equals("total_time_to_first_bytes") && !isForOverView) {
                    total_time_to_first_bytes = Double.parseDouble(rowDataArray[col].trim());
                    totalOfTimeOfFirstTotal += total_time_to_first_bytes;
                    continue;
                  }
                  else if (columnName.equals("total_time_to_last_bytes") && !isForOverView) {
                    total_time_to_last_bytes = Double.parseDouble(rowDataArray[col].trim());
                    totalOfTimeToLastTotal += total_time_to_last_bytes;
                    continue;
                  }
                  else if (col >= columnLenForBandwidth && !isForOverView) {

                    double valueDouble = Double.parseDouble(rowDataArray[col].trim());

                    if (columnName.equals("avg_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      // This is a weighted sum. The total row divides it by the summed weights.
                      // For example, weights 10 and 30 with averages 2 and 4 give (20+120)/40 =
                      // 3.5.
                      totalOfDnsTimeAvg += (valueDouble * tot_dns_dur);
                    }
                    else if (columnName.equals("min_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfDnsTimeMin = (totalOfDnsTimeMin > valueDouble) ? valueDouble : totalOfDnsTimeMin;
                    }
                    else if (columnName.equals("max_dns_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfDnsTimeMax = totalOfDnsTimeMax > valueDouble ? totalOfDnsTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeAvg += (valueDouble * tot_conn_dur);
                    }
                    else if (columnName.equals("min_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeMin = (totalOfConnTimeMin > valueDouble) ? valueDouble : totalOfConnTimeMin;
                    }
                    else if (columnName.equals("max_conn_dur")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfConnTimeMax = totalOfConnTimeMax > valueDouble ? totalOfConnTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeAvg += (valueDouble * tot_send_time);
                    }
                    else if (columnName.equals("min_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeMin = (totalOfSendTimeMin > valueDouble) ? valueDouble : totalOfSendTimeMin;
                    }
                    else if (columnName.equals("max_send_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfSendTimeMax = totalOfSendTimeMax > valueDouble ? totalOfSendTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfServerBusyTimeAvg += (valueDouble * tot_server_busy_time);
                    }
                    else if (columnName.equals("min_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit
                      totalOfServerBusyTimeMin = (totalOfServerBusyTimeMin > valueDouble) ? valueDouble : totalOfServerBusyTimeMin;
                    }
                    else if (columnName.equals("max_server_busy_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfServerBusyTimeMax = totalOfServerBusyTimeMax > valueDouble ? totalOfServerBusyTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeAvg += (valueDouble * tot_rcv_time);
                    }
                    else if (columnName.equals("min_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeMin = (totalOfRecTimeMin > valueDouble) ? valueDouble : totalOfRecTimeMin;
                    }
                    else if (columnName.equals("max_rcv_time")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfRecTimeMax = totalOfRecTimeMax > valueDouble ? totalOfRecTimeMax : valueDouble;
                    }
                    else if (columnName.equals("avg_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeOfFirstAvg += (valueDouble * total_time_to_first_bytes);
                    }
                    else if (columnName.equals("min_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToFirstMin = (totalOfTimeToFirstMin > valueDouble) ? valueDouble : totalOfTimeToFirstMin;
                    }
                    else if (columnName.equals("max_time_to_first_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToFirstMax = totalOfTimeToFirstMax > valueDouble ? totalOfTimeToFirstMax : valueDouble;
                    }
                    else if (columnName.equals("avg_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastAvg += (valueDouble * total_time_to_last_bytes);
                    }
                    else if (columnName.equals("min_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastMin = (totalOfTimeToLastMin > valueDouble) ? valueDouble : totalOfTimeToLastMin;
                    }
                    else if (columnName.equals("max_time_to_last_bytes")) {
                      valueDouble = GraphNameUtils.getSecval(valueDouble, txTimeUnit);//convert value as per the user selected time unit 
                      totalOfTimeToLastMax = totalOfTimeToLastMax > valueDouble ? totalOfTimeToLastMax : valueDouble;
                    }

                    // Network cell 2 copies input column 2, and col is stepped back so the current
                    // column is placed in the next cell.
                    if (colCount == 2) {
                      networkTimingData[row - 1][colCount] = rowDataArray[2].trim();
                      col--;
                    }
                    else {
                      networkTimingData[row - 1][colCount] = String.valueOf(valueDouble);
                    }
                  }
                }
              }
              colCount++;
            }
          }
        }

        // There is one processed table per run. The lists keep runs in input order.
        processedOverViewData = fillOverViewData(overViewData);
        processedOverViewDataList.add(processedOverViewData);

        processedBandwidthData = fillBandwidthData(bandwidthData);
        processedBandwidthDataList.add(processedBandwidthData);

        processedNetworkTimingData = fillNetworkTimingData(networkTimingData);
        processedNetworkTimingDataList.add(processedNetworkTimingData);

      }

      newpPagesTablesData.put("overviewData", processedOverViewDataList);
      newpPagesTablesData.put("bandwidthData", processedBandwidthDataList);
      newpPagesTablesData.put("networkTimingData", processedNetworkTimingDataList);

      // The per-run lists are flattened into one list per table. Each run's rows, including its
      // Total row, stay together and in run order.
      List<Map<String, Object>> overViewmergedList = new ArrayList<>();
      Map<String, Object> finalDataMap = new LinkedHashMap<>();

      // Merge overviewData
      Object overviewObj = newpPagesTablesData.get("overviewData");
      if (overviewObj instanceof List) {
        for (Object obj : (List<?>) overviewObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              overViewmergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("overviewData", overViewmergedList);


      List<Map<String, Object>> bandWidthMergedList = new ArrayList<>();

      // Merge bandwidthData
      Object bandWidthObj = newpPagesTablesData.get("bandwidthData");
      if (bandWidthObj instanceof List) {
        for (Object obj : (List<?>) bandWidthObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              bandWidthMergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("bandwidthData", bandWidthMergedList);

      List<Map<String, Object>> networkTimingMergedList = new ArrayList<>();

      // Merge networkTimingData
      Object networkTimingObj = newpPagesTablesData.get("networkTimingData");
      if (networkTimingObj instanceof List) {
        for (Object obj : (List<?>) networkTimingObj) {
          for (Object innerObj : (List<?>) obj) {
            if (innerObj instanceof Map) {
              networkTimingMergedList.add((Map<String, Object>) innerObj);
            }
          }
        }
      }
      finalDataMap.put("networkTimingData", networkTimingMergedList);

      // Adding noteDataList
      if(rptGenReqDto.getCompare() != null && rptGenReqDto.getCompare().getMsrInfo() != null) {
        for (int m=0; m < rptGenReqDto.getCompare().getMsrInfo().length; m++) {
          String transactionMsg = ServiceUtils.getConfiguredDDRPctInScenario(rptGenReqDto.getCompare().getMsrInfo()[m].getTr());
          noteDataList.add("Note : " + transactionMsg);
        }
      }else {
        String transactionMsg = ServiceUtils.getConfiguredDDRPctInScenario(rptGenReqDto.getBasic().getTr());
        noteDataList.add("Note : " + transactionMsg);
      }            
      finalDataMap.put("noteData", noteDataList);
      // Write the final merged map to a JSON file
      String fileName = "pagesData.json";
      // The output file name is fixed, so a later call with the same path replaces this output.
      writeJsonToFile(jsonFilePath, fileName, finalDataMap);
    } catch (Exception e) {
      // Every failure is logged and swallowed. The caller gets no signal, and no file is written
      // for that call.
      logger.error("Error coming to make pages data", e);
    }
  }

}
