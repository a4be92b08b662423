package com.dorrerio.geoend2end.dto.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of the top business transactions: its search fields, paging, columns and rows.
 */
public class TopTransactionsDTO {
  private Search search;
  private Paginator paginator;
  private ArrayList<Headers> headers;
  private List<Data> data;
  private boolean tableFilter;

  public Search getSearch() {
    return search;
  }

  public void setSearch(Search search) {
    this.search = search;
  }

  public Paginator getPaginator() {
    return paginator;
  }

  public void setPaginator(Paginator paginator) {
    this.paginator = paginator;
  }

  public ArrayList<Headers> getHeaders() {
    return headers;
  }

  public void setHeaders(ArrayList<Headers> headers) {
    this.headers = headers;
  }

  public List<Data> getData() {
    return data;
  }

  public void setData(List<Data> data) {
    this.data = data;
  }

  public boolean isTableFilter() {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter) {
    this.tableFilter = tableFilter;
  }

  /** The fields the table can be searched by. */
  public static class Search {
    private List<String> fields;

    public Search(List<String> fields) {
      this.fields = fields;
    }

    public List<String> getFields() {
      return fields;
    }
  }

  /** Rows per page. */
  public static class Paginator {
    private int rows;

    public Paginator(int rows) {
      this.rows = rows;
    }

    public int getRows() {
      return rows;
    }
  }

  /** A header row of the table. */
  public static class Headers {
    private ArrayList<Cols> cols;

    public ArrayList<Cols> getCols() {
      return cols;
    }

    public void setCols(ArrayList<Cols> cols) {
      this.cols = cols;
    }
  }

  /** The filter of a column: whether it is shown and how it matches. */
  public static class Filter {
    private boolean isFilter;
    private String type;

    public Filter(boolean isFilter, String type) {
      this.isFilter = isFilter;
      this.type = type;
    }

    public boolean isFilter() {
      return isFilter;
    }

    public String getType() {
      return type;
    }
  }

  /** A column: its label, the row field it shows, alignment class, sorting, width and filter. */
  public static class Cols {
    private String label;
    private String valueField;
    private String classes;
    private boolean isSort;
    private String width;
    private Filter filter;
    private boolean selected;

    public Cols(String label, String valueField, String classes, boolean isSort, String width, Filter filter, boolean selected) {
      this.label = label;
      this.valueField = valueField;
      this.classes = classes;
      this.isSort = isSort;
      this.width = width;
      this.filter = filter;
      this.selected = selected;
    }

    public String getLabel() {
      return label;
    }

    public String getValueField() {
      return valueField;
    }

    public String getClasses() {
      return classes;
    }

    public boolean isSort() {
      return isSort;
    }

    public String getWidth() {
      return width;
    }

    public Filter getFilter() {
      return filter;
    }

    public boolean isSelected() {
      return selected;
    }
  }

  /**
   * A transaction row. The field names are the TableFields names, read by reflection for
   * validity and sorting.
   */
  public static class Data {
    private String transaction;
    private double tps;
    private double res;
    private double cpu;
    private double avg;
    private double min;
    private double max;
    private long count;

    public String getTransaction() {
      return transaction;
    }

    public void setTransaction(String transaction) {
      this.transaction = transaction;
    }

    public double getTps() {
      return tps;
    }

    public void setTps(double tps) {
      this.tps = tps;
    }

    public double getRes() {
      return res;
    }

    public void setRes(double res) {
      this.res = res;
    }

    public double getCpu() {
      return cpu;
    }

    public void setCpu(double cpu) {
      this.cpu = cpu;
    }

    public double getAvg() {
      return avg;
    }

    public void setAvg(double avg) {
      this.avg = avg;
    }

    public double getMin() {
      return min;
    }

    public void setMin(double min) {
      this.min = min;
    }

    public double getMax() {
      return max;
    }

    public void setMax(double max) {
      this.max = max;
    }

    public long getCount() {
      return count;
    }

    public void setCount(long count) {
      this.count = count;
    }
  }
}
