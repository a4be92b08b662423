package com.dorrerio.web.dto.alert.history;

import com.dorrerio.tsdb.dto.data.Cctx;
import com.dorrerio.web.dto.alert.event.EventRequest;

/**
 * A request for the event history: the client context and the query of events.
 */
public class EventHistoryRequest {

  private Cctx cctx;
  private EventRequest eventQuery;

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public EventRequest getEventQuery() {
    return eventQuery;
  }

  public void setEventQuery(EventRequest eventQuery) {
    this.eventQuery = eventQuery;
  }

}
