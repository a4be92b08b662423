/*
 * Holds a dashboard time window as two long values, st and et, together with an optional preset
 * name and a viewBy setting, exposed through getters, setters and a toString.
 */
package com.dorrerio.web.dto;

public class DashboardDurationDTO {

  /**
   * Both long fields start at 0, so a value that was never set cannot be told apart from an
   * explicit 0.
   */
  private long st = 0;
  private long et = 0;
  private String preset = null;
  /**
   * Starts at -1 and preset starts at null, so a reader can tell that these two were never set.
   */
  private int viewBy = -1;
  
  public long getSt() { return st; }
  public void setSt(long st) { this.st = st; }

  public long getEt() { return et; }
  public void setEt(long et) { this.et = et; }

  public String getPreset() { return preset; }
  public void setPreset(String preset) { this.preset = preset; }

  public int getViewBy() { return viewBy; }
  public void setViewBy(int viewBy) { this.viewBy = viewBy; }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardDurationDTO [st=");
    builder.append(st);
    builder.append(", et=");
    builder.append(et);
    builder.append(", preset=");
    builder.append(preset);
    builder.append(", viewBy=");
    builder.append(viewBy);
    builder.append("]");
    return builder.toString();
  }
}
