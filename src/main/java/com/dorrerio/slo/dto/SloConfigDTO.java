/*
 * Base SLO definition shared by the metric and monitor variants, holding identity, target
 * settings, tags, links to a service transaction and user journey, a Cctx, and creation and
 * modification stamps. Every field is a plain property with a getter and setter and no checks.
 * toString lists the base fields only, so subclass data such as monitors or event metrics never
 * appears in it.
 */
package com.dorrerio.slo.dto;

import com.dorrerio.tsdb.dto.data.Cctx;

import java.util.List;

public class SloConfigDTO
{
  private String id;
  
  private String name; //Example: Login API
  
  /**
   * Primitive, so an unset type reads as 0.
   */
  private int type;
  
  private int time_window; // Window size or lookback period.
  
  /**
   * An unset target stays 0.0, which cannot be told apart from an explicit zero; warn_threshold
   * behaves the same way.
   */
  private double target;// Target percetage
  
  private double warn_threshold;
  
  private List<String> tags; //["env:prod"]
  
  private String serviceTransaction;

  private String userJourney;

  private Cctx cctx;

  /**
   * Plain longs with no unit fixed here; both read 0 until set.
   */
  private long created_at;

  private long last_modified_at;

  private String creator;

  private String lastModifier;

  public long getCreated_at() {
    return created_at;
  }

  public void setCreated_at(long created_at) {
    this.created_at = created_at;
  }

  public long getLast_modified_at() {
    return last_modified_at;
  }

  public void setLast_modified_at(long last_modified_at) {
    this.last_modified_at = last_modified_at;
  }

  public String getCreator() {
    return creator;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  public String getLastModifier() {
    return lastModifier;
  }

  public void setLastModifier(String lastModifier) {
    this.lastModifier = lastModifier;
  }

  public Cctx getCctx() {
    return cctx;
  }

  public void setCctx(Cctx cctx) {
    this.cctx = cctx;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getServiceTransaction() {
    return serviceTransaction;
  }

  public void setServiceTransaction(String serviceTransaction) {
    this.serviceTransaction = serviceTransaction;
  }

  public String getUserJourney() {
    return userJourney;
  }

  public void setUserJourney(String userJourney) {
    this.userJourney = userJourney;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getTime_window() {
    return time_window;
  }

  public void setTime_window(int time_window) {
    this.time_window = time_window;
  }

  public double getTarget() {
    return target;
  }

  public void setTarget(double target) {
    this.target = target;
  }

  public double getWarn_threshold() {
    return warn_threshold;
  }

  public void setWarn_threshold(double warn_threshold) {
    this.warn_threshold = warn_threshold;
  }

  public List<String> getTags() {
    return tags;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }

  @Override
  public String toString() {
    // Strings are wrapped in single quotes, so a null name prints as name='null'; cctx and tags
    // use their own toString, and a null list prints as tags=null.
    return "SloConfigDTO{" +
            "id='" + id + '\'' +
            ", name='" + name + '\'' +
            ", type=" + type +
            ", time_window=" + time_window +
            ", target=" + target +
            ", warn_threshold=" + warn_threshold +
            ", tags=" + tags +
            ", serviceTransaction='" + serviceTransaction + '\'' +
            ", userJourney='" + userJourney + '\'' +
            ", cctx=" + cctx +
            ", created_at=" + created_at +
            ", last_modified_at=" + last_modified_at +
            ", creator='" + creator + '\'' +
            ", lastModifier='" + lastModifier + '\'' +
            '}';
  }
}
