/*
 * Lists the origins a report can come from, each carrying an int code from 0 to 4 in declaration
 * order.
 */
package com.dorrerio.webreport.service;

public enum ReportSourceEnum
{
  REPORT_FROM_UI(0),
  REPORT_FROM_WIDGET(1),
  REPORT_FROM_SCHEDULER(2),
  REPORT_AFTER_TEST(3),
  REPORT_FROM_ALERT(4);

  private int reportSource = 0;
  private ReportSourceEnum(int reportSource)
  {
    this.reportSource = reportSource;  
  }
  public int getReportSourceEnum()
  {
    return reportSource;
  }
  /**
   * Needs an existing constant to call it on. For example, 2 gives REPORT_FROM_SCHEDULER and 7
   * throws.
   */
  public ReportSourceEnum fromValue(int reportSource)
  {
    for(ReportSourceEnum r : ReportSourceEnum.values())
    {
      if(r.getReportSourceEnum() == reportSource)
        return r;
    }
    throw new IllegalArgumentException("Invalid report source value: " + reportSource);
  }
}
