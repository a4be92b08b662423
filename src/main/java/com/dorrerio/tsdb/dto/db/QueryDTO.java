package com.dorrerio.tsdb.dto.db;

import java.util.List;

/**
 * One database query of a DB source: what to compute, grouped, filtered, sorted and rolled up on
 * which table of which database type.
 */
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

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ComputeDTO getCompute() {
    return compute;
  }

  public void setCompute(ComputeDTO compute) {
    this.compute = compute;
  }

  public List<String> getGroupby() {
    return groupby;
  }

  public void setGroupby(List<String> groupby) {
    this.groupby = groupby;
  }

  public String getSortby() {
    return sortby;
  }

  public void setSortby(String sortby) {
    this.sortby = sortby;
  }

  public SearchDTO getSearch() {
    return search;
  }

  public void setSearch(SearchDTO search) {
    this.search = search;
  }

  public List<FilterDTO> getFilter() {
    return filter;
  }

  public void setFilter(List<FilterDTO> filter) {
    this.filter = filter;
  }

  public int getLimit() {
    return limit;
  }

  public void setLimit(int limit) {
    this.limit = limit;
  }

  public int getDbId() {
    return dbid;
  }

  public void setDbId(int dbid) {
    this.dbid = dbid;
  }

  public RollUpDTO getRollup() {
    return rollup;
  }

  public void setRollup(RollUpDTO rollup) {
    this.rollup = rollup;
  }
}
