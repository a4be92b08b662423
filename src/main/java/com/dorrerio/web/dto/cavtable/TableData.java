package com.dorrerio.web.dto.cavtable;

import com.dorrerio.tsdb.dto.common.BaseResponse;
import java.util.List;
import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * The headers, paginator and rows of a table, with the status of reading them. Unknown JSON keys are
 * skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableData extends BaseResponse {

  private List<TableHeaders> headers;
  private Paginator paginator;
  private List<Object> data;

  public List<TableHeaders> getHeaders() {
    return headers;
  }

  public void setHeaders(List<TableHeaders> headers) {
    this.headers = headers;
  }

  public Paginator getPaginator() {
    return paginator;
  }

  public void setPaginator(Paginator paginator) {
    this.paginator = paginator;
  }

  public List<Object> getData() {
    return data;
  }

  public void setData(List<Object> data) {
    this.data = data;
  }

}
