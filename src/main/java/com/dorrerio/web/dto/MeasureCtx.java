/*
 * Describes one measured metric: a group name and id, a metric name and id, and a byte flag for
 * showing the metric together with others. Values come either from the six-argument constructor or
 * from the no-argument constructor followed by setters.
 */
package com.dorrerio.web.dto;

/**
 * This class provides all the bean methods for MeasureCtx
 */

public class MeasureCtx
{
  private String mg = null; //groupname -  mg
  /**
   * Both ids start at -1, so an object built by the no-argument constructor reports -1 for mgId
   * and metricId until they are set.
   */
  private int  mgId = -1;            //groupid  - id
  private String metric = null;  //perticulars name - mn 
  private int metricId = -1;         //perticularsid  - cn
  /**
   * Kept as a byte rather than a boolean, so isShowTogether returns the raw byte and callers
   * compare it to a number. It is 0 unless set.
   */
  private byte showTogether;        //show with line  - swl
  
  public MeasureCtx(int mgTypeId, String mg, int mgId, String metric, int metricId, byte showTogether)  
  {
    this.mg = mg;
    this.mgId = mgId;
    this.metric = metric;
    this.metricId = metricId;
    this.showTogether = showTogether;
  }
  
  /**
   * Leaves every field at its declared default: null names, -1 ids and a zero flag.
   */
  public MeasureCtx()  
  {
    
  }
  
  public String getMg()
  {
    return mg;
  }
  public void setMg(String mg)
  {
    this.mg = mg;
  }
  public int getMgId()
  {
    return mgId;
  }
  public void setMgId(int mgId)
  {
    this.mgId = mgId;
  }
  public String getMetric()
  {
    return metric;
  }
  public void setMetric(String metric)
  {
    this.metric = metric;
  }
  public int getMetricId()
  {
    return metricId;
  }
  public void setMetricId(int metricId)
  {
    this.metricId = metricId;
  }
       
  public byte isShowTogether()
  {
    return showTogether;
  }
  public void setShowTogether(byte showTogether)
  {
    this.showTogether = showTogether;
  }
  
  @Override
  public String toString()
  {
    StringBuilder builder = new StringBuilder();
    builder.append("MeasureCtx [mgType=");
    builder.append(", mg=");
    builder.append(mg);
    builder.append(", mgId=");
    builder.append(mgId);
    builder.append(", metric=");
    builder.append(metric);
    builder.append(", metricId=");
    builder.append(metricId);
    builder.append(", showTogether=");
    builder.append(showTogether);
    builder.append("]");
    return builder.toString();
  }

}
