/*
 * Keeps six int arrays, one per status (running, completed, configured, stopped, scheduled,
 * failed), behind plain getters and setters; nothing here relates the arrays or checks their
 * lengths.
 */
package com.dorrerio.nethavoc.dto;

public class GraphData
{
  /**
   * Each array starts empty rather than null, so a getter called before its setter returns a
   * zero-length array.
   */
  private int[] Running = new int[0];
  private int[] Completed = new int[0];
  private int[] Configured = new int[0];
  private int[] Stopped = new int[0];
  private int[] Scheduled = new int[0];
  private int[] Failed = new int[0];
  public int[] getConfigured() {
    return Configured;
  }
  /**
   * Every setter stores the array reference itself, so later changes by the caller show through
   * the getter.
   */
  public void setConfigured(int[] configured) {
    Configured = configured;
  }
  public int[] getFailed() {
    return Failed;
  }
  public void setFailed(int[] failed) {
    Failed = failed;
  }
  public int[] getRunning() {
    return Running;
  }
  public void setRunning(int[] running) {
    Running = running;
  }
  public int[] getCompleted() {
    return Completed;
  }
  public void setCompleted(int[] completed) {
    Completed = completed;
  }
  public int[] getStopped() {
    return Stopped;
  }
  public void setStopped(int[] stopped) {
    Stopped = stopped;
  }
  public int[] getScheduled() {
    return Scheduled;
  }
  public void setScheduled(int[] scheduled) {
    Scheduled = scheduled;
  }
}
