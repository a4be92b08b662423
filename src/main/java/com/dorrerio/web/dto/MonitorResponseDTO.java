/*
 * Wraps a paged table of monitoring rows for a response. To the fields it inherits from
 * BaseResponse it adds a paginator, the column headers, the MonitorAllDataDTO rows, an icons field
 * and a table-filter flag. The paginator and headers reuse the audit-log DTO types, so this table
 * has the same paging and header shape as those types.
 */
package com.dorrerio.web.dto;

import com.dorrerio.acl.dto.AuditLogHeadersDTO;
import com.dorrerio.acl.dto.AuditLogPaginatorDTO;
import com.dorrerio.tsdb.dto.common.BaseResponse;

import java.util.ArrayList;

public class MonitorResponseDTO extends BaseResponse
{
  private AuditLogPaginatorDTO paginator;
  /**
   * Declared as ArrayList rather than List, so setHeaders and setData accept only ArrayList
   * instances.
   */
  private ArrayList<AuditLogHeadersDTO> headers;
  private ArrayList<MonitorAllDataDTO> data;
  private String iconsField;
  /**
   * Primitive boolean, so it is false unless setTableFilter(true) is called.
   */
  private boolean tableFilter;

  public AuditLogPaginatorDTO getPaginator()
  {
    return paginator;
  }

  public void setPaginator(AuditLogPaginatorDTO paginator)
  {
    this.paginator = paginator;
  }

  public ArrayList<MonitorAllDataDTO> getData()
  {
    return data;
  }

  public void setData(ArrayList<MonitorAllDataDTO> data)
  {
    this.data = data;
  }

  public String getIconsField()
  {
    return iconsField;
  }

  public void setIconsField(String iconsField)
  {
    this.iconsField = iconsField;
  }

  public boolean isTableFilter()
  {
    return tableFilter;
  }

  public void setTableFilter(boolean tableFilter)
  {
    this.tableFilter = tableFilter;
  }

  public ArrayList<AuditLogHeadersDTO> getHeaders()
  {
    return headers;
  }

  public void setHeaders(ArrayList<AuditLogHeadersDTO> headers)
  {
    this.headers = headers;
  }

  /**
   * Prints only this class's own fields; nothing inherited from BaseResponse appears. Lists print
   * through ArrayList's toString of each element.
   */
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MonitorResponseDTO [paginator=");
    builder.append(paginator);
    builder.append(", headers=");
    builder.append(headers);
    builder.append(", data=");
    builder.append(data);
    builder.append(", iconsField=");
    builder.append(iconsField);
    builder.append(", tableFilter=");
    builder.append(tableFilter);
    builder.append("]");
    return builder.toString();
  }

}
