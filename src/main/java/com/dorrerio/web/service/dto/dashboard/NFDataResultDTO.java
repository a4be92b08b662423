package com.dorrerio.web.service.dto.dashboard;

/**
 * A log row: when (time and index time), where (host, tier, flow path), its source and type, index,
 * sequence number and id, the raw text, and its time difference.
 */
public class NFDataResultDTO {

  private String _time;
  private String _indextime;
  private String host;
  private String tier;
  private String fp;
  private String source;
  private String sourcetype;
  private String index;
  private String logSequence;
  private String logsequenceId;
  private String _raw;
  private long diff;

  public String get_time() {
    return _time;
  }

  public void set_time(String _time) {
    this._time = _time;
  }

  public String get_indextime() {
    return _indextime;
  }

  public void set_indextime(String _indextime) {
    this._indextime = _indextime;
  }

  public String getHost() {
    return host;
  }

  public void setHost(String host) {
    this.host = host;
  }

  public String getTier() {
    return tier;
  }

  public void setTier(String tier) {
    this.tier = tier;
  }

  public String getFp() {
    return fp;
  }

  public void setFp(String fp) {
    this.fp = fp;
  }

  public String getSource() {
    return source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getSourcetype() {
    return sourcetype;
  }

  public void setSourcetype(String sourcetype) {
    this.sourcetype = sourcetype;
  }

  public String getIndex() {
    return index;
  }

  public void setIndex(String index) {
    this.index = index;
  }

  public String getLogSequence() {
    return logSequence;
  }

  public void setLogSequence(String logSequence) {
    this.logSequence = logSequence;
  }

  public String getLogsequenceId() {
    return logsequenceId;
  }

  public void setLogsequenceId(String logsequenceId) {
    this.logsequenceId = logsequenceId;
  }

  public String get_raw() {
    return _raw;
  }

  public void set_raw(String _raw) {
    this._raw = _raw;
  }

  public long getDiff() {
    return diff;
  }

  public void setDiff(long diff) {
    this.diff = diff;
  }

}
