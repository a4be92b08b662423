/*
 * Bundles HTTP request and response detail for display and download. It holds seven lists of
 * string maps for the on-screen sections, seven string maps for download data, and the time window
 * as two strings. Every accessor stores or returns the given reference, so a list or map changed
 * by its caller after a set call shows the change here too. Unset fields are null.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpRespData 
{
  /**
   * Each list holds string-keyed maps, and nothing here fixes the keys or requires every map to
   * share them.
   */
  private List<Map<String, String>> httpInfo;
  private List<Map<String, String>> reqData;
  private List<Map<String, String>> respData;
  private List<Map<String, String>> sessionData;
  private List<Map<String, String>> conditionData;
  /**
   * The body data lists are separate from reqData and respData, so filling one section leaves the
   * others null.
   */
  private List<Map<String, String>> reqBodyData;
  private List<Map<String, String>> respBodyData;
  
  /**
   * The download maps are declared as HashMap rather than Map, so their setters accept only
   * HashMap instances.
   */
  private HashMap<String, String> reqDownloadData;
  private HashMap<String, String> respDownloadData;
  /**
   * derivedDownloadData has no matching display list above, and httpInfo has no matching download
   * map.
   */
  private HashMap<String, String> derivedDownloadData;
  private HashMap<String, String> sessionDownloadData;
  private HashMap<String, String> conditionDownloadData;
  private HashMap<String, String> reqBodyDownloadData;
  private HashMap<String, String> respBodyDownloadData;
  /**
   * The time window bounds are kept as the strings supplied, with no format check.
   */
  private String strStartTime;
  private String strEndTime;
  
  public List<Map<String,String>> getHttpInfo() {
    return httpInfo;
  }
  public void setHttpInfo(List<Map<String,String>> httpInfo) {
    this.httpInfo = httpInfo;
  }
  public List<Map<String,String>> getReqData() {
    return reqData;
  }
  public void setReqData(List<Map<String,String>> reqData) {
    this.reqData = reqData;
  }
  public List<Map<String,String>> getRespData() {
    return respData;
  }
  public void setRespData(List<Map<String,String>> respData) {
    this.respData = respData;
  }

  public List<Map<String,String>> getSessionData() {
    return sessionData;
  }
  public void setSessionData(List<Map<String,String>> sessionData) {
    this.sessionData = sessionData;
  }
  public List<Map<String,String>> getConditionData() {
    return conditionData;
  }
  public void setConditionData(List<Map<String,String>> conditionData) {
    this.conditionData = conditionData;
  }
  public List<Map<String,String>> getReqBodyData() 
  {
    return reqBodyData;
  }
  public void setReqBodyData(List<Map<String,String>> reqBodyData) {
    this.reqBodyData = reqBodyData;
  }
  public List<Map<String,String>> getRespBodyData() {
    return respBodyData;
  }
  public void setRespBodyData(List<Map<String,String>> respBodyData) {
    this.respBodyData = respBodyData;
  }
  /**
   * Unlike the other download getters, this one is declared to return Map, so callers get only the
   * Map interface for the request download data.
   */
  public Map<String,String> getReqDownloadData() {
    return reqDownloadData;
  }
  public void setReqDownloadData(HashMap<String, String> reqDownloadData) {
    this.reqDownloadData = reqDownloadData;
  }
  public HashMap<String,String> getRespDownloadData() {
    return respDownloadData;
  }
  public void setRespDownloadData(HashMap<String, String> respDownloadData) {
    this.respDownloadData = respDownloadData;
  }
  public HashMap<String,String> getDerivedDownloadData() {
    return derivedDownloadData;
  }
  public void setDerivedDownloadData(HashMap<String, String> derivedDownloadData) {
    this.derivedDownloadData = derivedDownloadData;
  }

  public HashMap<String,String> getSessionDownloadData() {
    return sessionDownloadData;
  }
  public void setSessionDownloadData(HashMap<String, String> sessionDownloadData) {
    this.sessionDownloadData = sessionDownloadData;
  }

  public HashMap<String,String> getConditionDownloadData() 
  {
    return conditionDownloadData;
  }

  /**
   * Stores the caller's map itself, not a copy.
   */
  public void setConditionDownloadData(HashMap<String, String> conditionDownloadData) 
  {
    this.conditionDownloadData = conditionDownloadData;
  }

  public HashMap<String,String> getReqBodyDownloadData() {
    return reqBodyDownloadData;
  }
  public void setReqBodyDownloadData(HashMap<String, String> reqBodyDownloadData) {
    this.reqBodyDownloadData = reqBodyDownloadData;
  }
  public HashMap<String,String> getRespBodyDownloadData() {
    return respBodyDownloadData;
  }
  public void setRespBodyDownloadData(HashMap<String, String> respBodyDownloadData) {
    this.respBodyDownloadData = respBodyDownloadData;
  }
  public String getStrStartTime() {
    return strStartTime;
  }
  public void setStrStartTime(String strStartTime) {
    this.strStartTime = strStartTime;
  }
  public String getStrEndTime() {
    return strEndTime;
  }
  /**
   * Like every setter here, it stores the value without checks, so null clears the field.
   */
  public void setStrEndTime(String strEndTime) {
    this.strEndTime = strEndTime;
  }
  
}
