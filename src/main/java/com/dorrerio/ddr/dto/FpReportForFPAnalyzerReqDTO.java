/*
 * Holds eight request values: names, times, cmdArgs, pagination, testRun and a file name as text,
 * plus a long fpCount. Each value is read and written through its own accessor with no checks.
 */
package com.dorrerio.ddr.dto;

public class FpReportForFPAnalyzerReqDTO
{
  private String btName;
  private String cmdArgs;
  private String endTime;
  /**
   * fpCount is a primitive long, so it reads 0 until it is set and can never be null, unlike the
   * String fields.
   */
  private long fpCount;
  private String pagination;
  private String startTime;
  private String testRun;  
  private String FileName;
  
  public String getBtName()
  {
    return btName;
  }
  public void setBtName(String btName)
  {
    this.btName = btName;
  }
  public String getCmdArgs()
  {
    return cmdArgs;
  }
  public void setCmdArgs(String cmdArgs)
  {
    this.cmdArgs = cmdArgs;
  }
  public String getEndTime()
  {
    return endTime;
  }
  public void setEndTime(String endTime)
  {
    this.endTime = endTime;
  }
  public long getFpCount()
  {
    return fpCount;
  }
  public void setFpCount(long fpCount)
  {
    this.fpCount = fpCount;
  }
  public String getPagination()
  {
    return pagination;
  }
  public void setPagination(String pagination)
  {
    this.pagination = pagination;
  }
  public String getStartTime()
  {
    return startTime;
  }
  public void setStartTime(String startTime)
  {
    this.startTime = startTime;
  }
  public String getTestRun()
  {
    return testRun;
  }
  public void setTestRun(String testRun)
  {
    this.testRun = testRun;
  }
  public String getFileName()
  {
    return FileName;
  }
  /**
   * The field is FileName, while the accessors give the JavaBeans property fileName. The
   * parameter's lower-case f keeps it from shadowing the field.
   */
  public void setFileName(String fileName)
  {
    FileName = fileName;
  }
  
      
}
