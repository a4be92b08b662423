/*
 * Holds a search response: a response code, Stats and QueryCtx objects, perf and debug text, and a
 * nested NFCmdFileDataResponseDTO with per-response results. The accessors store and return values
 * as given. toString joins all six fields into one line, printing nested objects through their own
 * toString and null as "null".
 */
package com.dorrerio.web.service.dto.dashboard.nf;

public class CmdFileDataResponseDTO {
  /**
   * The fields start with a capital letter, and two of them share their type's name. Inside an
   * expression such a name means the field, not the type.
   */
  private String SearchResponseCode;
  private Stats Stats;
  private QueryCtx QueryCtx;
  private String PerfData;
  private String DebugData;
  private NFCmdFileDataResponseDTO MultiSearchResponse;
  public String getSearchResponseCode() {
    return SearchResponseCode;
  }
  /**
   * The parameter differs from the field only in its first letter, which is why no "this." is
   * needed. Renaming the parameter to match the field exactly would turn this into a
   * self-assignment.
   */
  public void setSearchResponseCode(String searchResponseCode) {
    SearchResponseCode = searchResponseCode;
  }
  public Stats getStats() {
    return Stats;
  }
  public void setStats(Stats stats) {
    Stats = stats;
  }
  public QueryCtx getQueryCtx() {
    return QueryCtx;
  }
  public void setQueryCtx(QueryCtx queryCtx) {
    QueryCtx = queryCtx;
  }
  public String getPerfData() {
    return PerfData;
  }
  public void setPerfData(String perfData) {
    PerfData = perfData;
  }
  public String getDebugData() {
    return DebugData;
  }
  public void setDebugData(String debugData) {
    DebugData = debugData;
  }
  public NFCmdFileDataResponseDTO getMultiSearchResponse() {
    return MultiSearchResponse;
  }
  public void setMultiSearchResponse(NFCmdFileDataResponseDTO multiSearchResponse) {
    MultiSearchResponse = multiSearchResponse;
  }
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CmdFileDataResponseDTO [SearchResponseCode=");
    builder.append(SearchResponseCode);
    builder.append(", Stats=");
    builder.append(Stats);
    builder.append(", QueryCtx=");
    builder.append(QueryCtx);
    builder.append(", PerfData=");
    builder.append(PerfData);
    builder.append(", DebugData=");
    builder.append(DebugData);
    builder.append(", MultiSearchResponse=");
    builder.append(MultiSearchResponse);
    builder.append("]");
    return builder.toString();
  }
  
}
