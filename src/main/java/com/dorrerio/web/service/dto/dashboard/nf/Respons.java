package com.dorrerio.web.service.dto.dashboard.nf;

/**
 * The hits of a log search.
 */
public class Respons {

  private Hit hits;

  public Hit getHits() {
    return hits;
  }

  public void setHits(Hit hits) {
    this.hits = hits;
  }

}
