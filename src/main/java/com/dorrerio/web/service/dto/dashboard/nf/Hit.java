package com.dorrerio.web.service.dto.dashboard.nf;

import java.util.List;

/**
 * A hit of a log search, or the list of hits (hits).
 */
public class Hit {

  private String _id;
  private String _index;
  private Source _source;
  private List<Hit> hits;

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public String get_index() {
    return _index;
  }

  public void set_index(String _index) {
    this._index = _index;
  }

  public Source get_source() {
    return _source;
  }

  public void set_source(Source _source) {
    this._source = _source;
  }

  public List<Hit> getHits() {
    return hits;
  }

  public void setHits(List<Hit> hits) {
    this.hits = hits;
  }

}
