/*
 * Holds one query: a name, the computation, group-by fields, sort field, search, filters, limit,
 * database id, rollup and a frequency. Apart from frequency and the group-by list, every setter
 * stores its argument as given.
 */
package com.dorrerio.dashboardDBMon.DTO;

import com.dorrerio.tsdb.dto.db.FilterDTO;
import com.dorrerio.tsdb.dto.db.RollUpDTO;
import com.dorrerio.tsdb.dto.db.SearchDTO;

import java.util.ArrayList;
import java.util.List;

public class QueryDTO {
  private String name;
  private ComputeDTO compute;
  private List<String> groupby;
  private String sortby;
  private SearchDTO search;
  private List<FilterDTO> filter;
  private int limit;
  private int dbid;
  private RollUpDTO rollup;
  /**
   * Defaults to 60 until a caller sets it. toString leaves this field out.
   */
  private int frequency = 60;

  public int getFrequency() {
    return frequency;
  }

  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  public String getName() {
    return name;
  }

  public ComputeDTO getCompute() {
    return compute;
  }

  public List<String> getGroupby() {
    return groupby;
  }

  public String getSortby() {
    return sortby;
  }

  public SearchDTO getSearch() {
    return search;
  }

  public List<FilterDTO> getFilter() {
    return filter;
  }

  public int getLimit() {
    return limit;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setCompute(ComputeDTO compute) {
    this.compute = compute;
  }

  /**
   * A null argument is swapped for an empty list, so after this setter runs the getter never
   * returns null. If the setter is never called, the field stays null.
   */
  public void setGroupby(List<String> groupby) {
    if(groupby == null) {
      groupby = new ArrayList<>();
    }
    this.groupby = groupby;
  }

  public void setSortby(String sortby) {
    this.sortby = sortby;
  }

  public void setSearch(SearchDTO search) {
    this.search = search;
  }

  public void setFilter(List<FilterDTO> filter) {
    this.filter = filter;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public int getDbid() {
    return dbid;
  }

  public void setDbid(int dbid) {
    this.dbid = dbid;
  }

  public RollUpDTO getRollup() {
    return rollup;
  }

  public void setRollup(RollUpDTO rollup) {
    this.rollup = rollup;
  }

  @Override
  public String toString() {
    return "QueryDTO [name=" + name + ", compute=" + compute + ", groupby=" + groupby + ", sortby=" + sortby
        + ", search=" + search + ", filter=" + filter + ", limit=" + limit + ", dbid=" + dbid + ", rollup=" + rollup
        + "]";
  }

}
