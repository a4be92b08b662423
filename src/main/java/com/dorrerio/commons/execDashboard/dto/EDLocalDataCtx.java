package com.dorrerio.commons.execDashboard.dto;

/**
 * Plain holder. Nothing here checks path against fromLocal.
 */
public class EDLocalDataCtx
{
  /*
   * Specifies whether the data is from local or not
   */
  private boolean fromLocal;

  /*
   * Path of the data 
   */
  private String path;
  
  public boolean isFromLocal()
  {
    return fromLocal;
  }
  public void setFromLocal(boolean fromLocal)
  {
    this.fromLocal = fromLocal;
  }
  public String getPath()
  {
    return path;
  }
  public void setPath(String path)
  {
    this.path = path;
  }
}
