/*
 * Builds a top-N business-transaction table DTO from tier graph data. Both public methods set
 * search fields, a Paginator built with 20 and fixed column headers. They then use
 * getTransactionsData to merge metric entries into one Data row per transaction name, sort the
 * rows by the chosen field and cut them to the limit. The list variant pools rows from several
 * tiers before sorting. isDataValid drops rows whose sort field is null, empty or zero, using
 * reflection on Data's declared fields.
 */
package com.dorrerio.geoend2end.util;

import com.dorrerio.commons.execDashboard.constants.TableFields;
import com.dorrerio.commons.execDashboard.dto.EDMetricInfo;
import com.dorrerio.commons.execDashboard.dto.ExtendedTierData;
import com.dorrerio.commons.execDashboard.util.FieldComparator;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Cols;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Data;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Filter;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Headers;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Paginator;
import com.dorrerio.geoend2end.dto.data.TopTransactionsDTO.Search;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class TopTransactions {

  private static final Logger logger = LogManager.getLogger(TopTransactions.class);

  /**
   * Metric ids that getTransactionsData maps to a row's tps, res and cpu values.
   */
  private static final int BT_TPS_GRAPH_ID = 1;
  private static final int BT_RES_GRAPH_ID = 2;
  private static final int BT_CPU_GRAPH_ID = -1;

  /**
   * sortBy must name a declared field of Data, otherwise isDataValid throws for every row and each
   * row is logged and dropped. For example, limit 10 with 25 valid rows keeps the first 10 after
   * sorting, and with 4 rows all 4 are kept. A negative limit makes subList throw, so data stays
   * unset.
   */
  public TopTransactionsDTO getTopTransactions(ExtendedTierData tierData, TableFields[] fields, TableFields sortBy, int limit) {

    TopTransactionsDTO transactions = new TopTransactionsDTO();

    try {

      //Processing search object
      Search search = new Search(new ArrayList<String>() {{for(TableFields field: fields) add(field.getField());}});     
      transactions.setSearch(search);

      // TODO: Processing Paginator object
      Paginator paginator = new Paginator(20);
      transactions.setPaginator(paginator);

      //Processing Table Header Section
      ArrayList<Headers> headers = getHeaders();
      transactions.setHeaders(headers);

      // Processing Data Section
      List<Data> data = getTransactionsData(tierData, search.getFields(), sortBy);
      // Sorting comes before truncation so the limit keeps the first rows in the comparator's
      // order.
      sortTransactions(data, sortBy);
      // subList returns a view backed by the sorted list, not a copy.
      data = data.subList(0, data.size() >= limit ? limit: data.size());
      transactions.setData(data);

    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception occurred ", e);
    }
    return transactions;
  }

  /**
   * Rows from all tiers are pooled before one sort and one cut, so the limit applies to the
   * combined total. A transaction name found in two tiers produces two rows, because merging
   * happens per tier.
   */
  public TopTransactionsDTO getTopTransactionsForList(ExtendedTierData[] tierDataList, TableFields[] fields, TableFields sortBy, int limit) {

    TopTransactionsDTO transactions = new TopTransactionsDTO();

    try {

      //Processing search object
      Search search = new Search(new ArrayList<String>() {{for(TableFields field: fields) add(field.getField());}});     
      transactions.setSearch(search);

      // TODO: Processing Paginator object
      Paginator paginator = new Paginator(20);
      transactions.setPaginator(paginator);

      //Processing Table Header Section
      ArrayList<Headers> headers = getHeaders();
      transactions.setHeaders(headers);

      List<Data> totalData = new ArrayList<>();
      for(ExtendedTierData tierData: tierDataList) {

        // Processing Data Section
        List<Data> data = getTransactionsData(tierData, search.getFields(), sortBy);
        totalData.addAll(data);
      }
      sortTransactions(totalData, sortBy);
      totalData = totalData.subList(0, totalData.size() >= limit ? limit: totalData.size());
      transactions.setData(totalData);

    } catch (Exception e) {
      e.printStackTrace();
      logger.error("Exception occurred ", e);
    }
    return transactions;
  }

  /**
   * Delegates ordering to FieldComparator, which receives the sortBy field name.
   */
  private void sortTransactions(List<Data> data, TableFields sortBy) {
    // Use the custom comparison class to sort based on any field
    FieldComparator<Data> comparator = new FieldComparator<>(sortBy.getField());
    Collections.sort(data, comparator);
  }

  /**
   * Merges metric entries into one Data row per business transaction name. The last entry with
   * graph stats sets avg, min, max and count. For example, entries (A, id 1, avg 5) then (A, id 2,
   * avg 40) give tps 5, res 40 and avg 40.
   */
  private List<Data> getTransactionsData(ExtendedTierData tierData, List<String> fields, TableFields sortBy) {
    List<Data> dataList = new ArrayList<>();
    HashMap<String, Data> btWiseData = new HashMap<>();

    try {
      for (EDMetricInfo metricInfo : tierData.getGraphsData()) {
        // Skips the aggregate rows named AllTransactions or Overall so that only individual
        // transactions are listed.
        if ("AllTransactions".equals(metricInfo.getBusinessTransactionName())
            || "Overall".equals(metricInfo.getBusinessTransactionName())) {
          continue;
        }

        Data dataItem = btWiseData.get(metricInfo.getBusinessTransactionName());
        // The row is created before the graph-stats check, so a name whose entries all lack stats
        // still gets a row with nothing set here; isDataValid decides whether it is kept.
        if (dataItem == null) {
          dataItem = new Data();
          btWiseData.put(metricInfo.getBusinessTransactionName(), dataItem);

        }
        //TODO: Need to optimize
        if(metricInfo.getGraphStats() != null) {
          try {
            // Metric ids other than 1, 2 and -1 set no specific column but still update avg, min,
            // max and count below.
            switch (metricInfo.getMetricId()) {
            case BT_CPU_GRAPH_ID:
              dataItem.setCpu(metricInfo.getGraphStats().getAvgData());
              break;
            case BT_TPS_GRAPH_ID:
              dataItem.setTps(metricInfo.getGraphStats().getAvgData());
              break;
            case BT_RES_GRAPH_ID:
              dataItem.setRes(metricInfo.getGraphStats().getAvgData());
              break;
            }
          }
          catch (Exception e) {
            logger.error("Exception occurred while processing metricId: {} for transaction: {}. Error: {}",
                metricInfo.getMetricId(), metricInfo.getBusinessTransactionName(), e.getMessage(), e);
          }

          // A separate try block means a failure in the column switch does not skip these common
          // values.
          try {
            dataItem.setAvg(metricInfo.getGraphStats().getAvgData());
            dataItem.setMin(metricInfo.getGraphStats().getMinData());
            dataItem.setMax(metricInfo.getGraphStats().getMaxData());
            dataItem.setCount(metricInfo.getGraphStats().getCount());
            dataItem.setTransaction(metricInfo.getBusinessTransactionName());
          }  catch (Exception e) {
            logger.error("Exception occurred while setting data for transaction: {}. Error: {}",
                metricInfo.getBusinessTransactionName(), e.getMessage(), e);
          }
        }
      }

      //TODO: Handle data in a cleaner manner and reduce risk of duplication while updating or adding fields
    } catch (Exception e) {
      // An exception here stops merging for the rest of this tier, but rows already built still
      // pass through the validity filter below.
      logger.error("Exception occurred while processing tierData: {}. Error: {}", tierData, e.getMessage(), e);
    }

    // HashMap iteration order is unspecified, so the output order comes only from the later sort.
    btWiseData.forEach((k, v) -> {

      try {
        // A reflection failure is logged, and only that row is dropped.
        if(isDataValid(v, sortBy))
          dataList.add(v);
      } catch (NoSuchFieldException e1) {
        logger.error("Exception occurred ", e1);
      } catch (IllegalAccessException e1) {
        logger.error("Exception occurred ", e1);
      }
      //Check a value is valid to be included in the list or not.. For instance, if it does not have TPS and RES data then it is not valid
    });

    return dataList;
  }

  /**
   * Reads the Data field named by sortBy through reflection. A String field is valid when
   * non-empty, and any other field is cast to Number and is valid when non-zero. For example, when
   * sorting by tps, a row with tps 0.0 is dropped and one with 3.2 is kept.
   */
  private boolean isDataValid(Data dataItem, TableFields sortBy)throws NoSuchFieldException, IllegalAccessException{

    Field field = Data.class.getDeclaredField(sortBy.getField()); // Reflectionis used to access the fields of Data class dynamically
    field.setAccessible(true);

    // Check if the field value is not null and the text length or number (whichever is applicable) is as expected
    return field.get(dataItem) != null && (field.getType().isAssignableFrom(String.class)
        ? ((String) field.get(dataItem)).length() != 0
            : ((Number) field.get(dataItem)).doubleValue() != 0);
  }

  /**
   * Builds one header row with three columns whose keys transaction, tps and res match Data field
   * names. All three columns share a single Filter instance that uses a contains match, and their
   * widths add up to 100%.
   */
  private ArrayList<Headers> getHeaders() {
    ArrayList<Headers> headers = new ArrayList<>();
    Headers header =  new Headers();

    ArrayList<Cols> cols = new ArrayList<>();
    Filter filter = new Filter(true, "contains");
    cols.add(new Cols("Transaction", "transaction", "text-left", true, "50%", filter, true));
    cols.add(new Cols("TPS", "tps", "text-right", true, "20%", filter, true));
    cols.add(new Cols("Avg Res(ms)", "res", "text-right", true, "30%", filter, true));
    header.setCols(cols);
    headers.add(header);;
    return headers;
  }
}
