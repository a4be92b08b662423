/*
 * Mutable carrier for two string values, each given a non-null default so a getter returns a value
 * before any setter runs; toString renders both in one bracketed line.
 */
package com.dorrerio.web.dto;

public class ExtFavCtx
{
  private String requestFrom = "NA";
  /**
   * Empty by default, while requestFrom starts at "NA".
   */
  private String graphTimeKey = "";

  public String getRequestFrom()
  {
    return requestFrom;
  }

  public void setRequestFrom(String requestFrom)
  {
    this.requestFrom = requestFrom;
  }

  public String getGraphTimeKey()
  {
    return graphTimeKey;
  }

  public void setGraphTimeKey(String graphTimeKey)
  {
    this.graphTimeKey = graphTimeKey;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("ExtFavCtx [requestFrom=");
    builder.append(requestFrom);
    builder.append(", graphTimeKey=");
    builder.append(graphTimeKey);
    builder.append("]");
    return builder.toString();
  }
}
