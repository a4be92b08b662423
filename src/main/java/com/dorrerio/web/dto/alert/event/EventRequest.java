package com.dorrerio.web.dto.alert.event;

import java.util.ArrayList;
import com.dorrerio.web.dto.Cctx;

public class EventRequest {

  private Cctx cctx;
  private int tr;
  private long st;
  private long et;
  private boolean trBasedAlert;
  private ArrayList<ActiveEvent> events;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public int getTr() {
    return tr;
  }

  public void setTr(int tr) {
    this.tr = tr;
  }

  public long getSt() {
    return st;
  }

  public void setSt(long st) {
    this.st = st;
  }

  public long getEt() {
    return et;
  }

  public void setEt(long et) {
    this.et = et;
  }

  public boolean isTrBasedAlert() {
    return trBasedAlert;
  }

  public void setTrBasedAlert(boolean trBasedAlert) {
    this.trBasedAlert = trBasedAlert;
  }

  public ArrayList<ActiveEvent> getEvents() {
    return events;
  }

  public void setEvents(ArrayList<ActiveEvent> events) {
    this.events = events;
  }
}
