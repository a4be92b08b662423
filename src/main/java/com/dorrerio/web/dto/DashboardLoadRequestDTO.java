/*
 * Carries a dashboard load request with many independent options: an opType code, the tsdb Cctx,
 * comparison and favourite contexts, timing values, several flags, a list of ids and a list of
 * event wrappers. The class only stores and returns these values, and the code that reads the
 * request decides which combinations are meaningful. toString prints every field, both lists
 * included, for logging.
 */
package com.dorrerio.web.dto;

import com.dorrerio.web.dto.alert.event.EventsWrapper;

import java.util.ArrayList;

public class DashboardLoadRequestDTO {
  
  private short opType;
  private com.dorrerio.tsdb.dto.data.Cctx cctx;
  private int tr;
  private CompareCtx compareCtx;
  private boolean multiDc;
  private FavCtx favCtx;
  private boolean running;
  private String derivedMasterName;
  private long st;
  /**
   * Stored as a long beside st; this class does not relate the two values or check their units.
   */
  private long duration;
  private boolean cmt;
  /**
   * Under JavaBeans naming, the accessors isCallFromED and setCallFromED expose this field as a
   * property named callFromED, not isCallFromED.
   */
  private boolean isCallFromED;
  /**
   * Set to false explicitly, which matches the default Java gives a boolean field.
   */
  private boolean needtoDelete = false;
  /**
   * Starts as null rather than an empty list, so a reader must check for null before iterating;
   * toString then prints "null".
   */
  private ArrayList<String> id = null;
  
  /**
   * Returns the stored list itself, so a caller that changes the list also changes this request.
   */
  public ArrayList<String> getId() {
	return id;
}

public void setId(ArrayList<String> id) {
	this.id = id;
}

public boolean isCallFromED() {
	return isCallFromED;
}

public void setCallFromED(boolean isCallFromED) {
	this.isCallFromED = isCallFromED;
}

/**
 * Declared among the accessors; like id, it starts as null and must be checked before use.
 */
private ArrayList<EventsWrapper> events = null;
  
  public ArrayList<EventsWrapper> getEvents() {
	return events;
}

public void setEvents(ArrayList<EventsWrapper> events) {
	this.events = events;
}

public short getOpType() { return opType; }
  public void setOpType(short opType) { this.opType = opType; }

  public com.dorrerio.tsdb.dto.data.Cctx getCctx() { return cctx; }
  public void setCctx(com.dorrerio.tsdb.dto.data.Cctx cctx) { this.cctx = cctx; }

  public int getTr() { return tr; }
  public void setTr(int tr) { this.tr = tr; }

  public CompareCtx getCompareCtx() { return compareCtx; }
  public void setCompareCtx(CompareCtx compareCtx) { this.compareCtx = compareCtx; }

  public boolean isMultiDc() { return multiDc; }
  public void setMultiDc(boolean multiDc) { this.multiDc = multiDc; }

  public FavCtx getFavCtx() { return favCtx; }
  public void setFavCtx(FavCtx favCtx) { this.favCtx = favCtx; }

  public String getDerivedMasterName() { return derivedMasterName; }
  public void setDerivedMasterName(String derivedMasterName) { this.derivedMasterName = derivedMasterName; }

  public boolean isRunning() { return running; }
  public void setRunning(boolean running) { this.running = running; }

  public long getSt() { return st; }
  public void setSt(long st) { this.st = st; }

  public long getDuration() { return duration; }
  public void setDuration(long duration) { this.duration = duration; }

  public boolean isCmt() { return cmt; }
  public void setCmt(boolean cmt) { this.cmt = cmt; }

  public boolean isNeedtoDelete() {
    return needtoDelete;
  }

  public void setNeedtoDelete(boolean needtoDelete) {
    this.needtoDelete = needtoDelete;
  }

  /**
   * Nested contexts and list elements appear through their own toString; events are printed last.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("DashboardLoadRequestDTO [opType=");
    builder.append(opType);
    builder.append(", cctx=");
    builder.append(cctx);
    builder.append(", tr=");
    builder.append(tr);
    builder.append(", compareCtx=");
    builder.append(compareCtx);
    builder.append(", multiDc=");
    builder.append(multiDc);
    builder.append(", favCtx=");
    builder.append(favCtx);
    builder.append(", running=");
    builder.append(running);
    builder.append(", derivedMasterName=");
    builder.append(derivedMasterName);
    builder.append(", st=");
    builder.append(st);
    builder.append(", duration=");
    builder.append(duration);
    builder.append(", cmt=");
    builder.append(cmt);
    builder.append(", isCallFromED=");
    builder.append(isCallFromED);
    builder.append(", needtoDelete=");
    builder.append(needtoDelete);
    builder.append(", id=");
    builder.append(id);
    builder.append(", events=");
    builder.append(events);
    builder.append("]");
    return builder.toString();
  }
}
