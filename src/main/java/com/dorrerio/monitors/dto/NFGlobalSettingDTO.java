/*
 * Builds JSON request bodies to be sent over HTTP from a few query settings, on top of the
 * connection settings inherited from HTTPParam. getQueryBody turns sT and eT into an
 * epoch-millisecond window, or falls back to the last queryTimeDelay milliseconds, and as a side
 * effect stores the window length in delay. getSaveBody writes fixed window values from
 * MonLogMetricConstant and URL-encodes the result. Both bodies share the env, query, tier and idx
 * fields, and both log and return null when anything throws. equals decides sameness from
 * connection settings plus env.
 */
package com.dorrerio.monitors.dto;

import com.dorrerio.monitors.constants.MonLogMetricConstant;

import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Log;

public class NFGlobalSettingDTO extends HTTPParam
{
  /**
   * Used as the class tag in every log call below.
   */
  private String className = "NFGlobalSettingDTO";
  private String env = "";
  private String idx = "";
  /**
   * Overwritten by each getQueryBody call that gets past date parsing, so getDelay afterwards
   * returns the last window length in milliseconds instead of this 1000 default.
   */
  private long delay = 1000;
  private String query = "";
  private String tier ="";
  private String sT = "";
  private String eT = "";
  /**
   * Window length used when no explicit range is given; there is no setter, so it stays at 60000
   * ms.
   */
  private long queryTimeDelay = 60000;
  
  public String getQueryBody()
  {
    try
     {
       JSONObject jsonObj = new JSONObject();
       long startTime;
       long endTime;
       
       // The explicit range is used only when both sT and eT are non-empty; if just one is set,
       // both are ignored and the window ending now applies.
       if(sT == null || eT == null || sT.equals("") || eT.equals(""))
       {
         endTime   = System.currentTimeMillis();
         // Example: with blank sT and the clock at 1000000 ms, the window runs from 940000 to
         // 1000000 and the interval below is sent as "60000ms".
         startTime = endTime - queryTimeDelay;
       }
       else
       {
         // The pattern carries no zone, so both strings are read in the JVM default time zone, the
         // same zone whose ID is sent below; a parse failure jumps to the catch and leaves delay
         // untouched.
         DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
         Date date = sdf.parse(sT);
         startTime = date.getTime();
         
         Date eTDate = sdf.parse(eT);
         endTime = eTDate.getTime();
       }
      
      // Example: if eT is five minutes after sT, delay becomes 300000 and the interval is sent as
      // "300000ms"; an eT earlier than sT gives a negative delay.
      delay = endTime - startTime;
      jsonObj.put(MonLogMetricConstant.NF_BODY_START_TIME_KEY, startTime);
      jsonObj.put(MonLogMetricConstant.NF_BODY_END_TIME_KEY, endTime);
      jsonObj.put(MonLogMetricConstant.NF_BODY_INTERVAL_KEY, delay + "ms");
      jsonObj.put(MonLogMetricConstant.NF_TIMEZONE_KEY, Calendar.getInstance().getTimeZone().getID());
      jsonObj.put(MonLogMetricConstant.NF_BODY_ENV_KEY, env);
      // The tier filter is always prefixed: tier "T1" and query "status:500" give "tier:T1 AND
      // status:500", and an empty tier still yields "tier: AND " before the query.
      jsonObj.put(MonLogMetricConstant.NF_BODY_QUERY_KEY, "tier:" + tier + " AND " + query);
      jsonObj.put(MonLogMetricConstant.NF_BODY_INDEX_PATTERN_KEY, idx);
      // Both aggregation lists are always sent empty.
      jsonObj.put(MonLogMetricConstant.NF_BODY_METRIC_AGG_KEY, new JSONArray());
      jsonObj.put(MonLogMetricConstant.NF_BODY_BUCKET_AGG_KEY, new JSONArray());
      // json-simple's JSONObject is a HashMap, so key order in the logged and returned text does
      // not follow the order of the puts.
      Log.debugLogAlways(className, "getQueryBody", "", "", "HTTP Body = " + jsonObj.toString());
      return jsonObj.toString();
    }
    catch(Exception e)
    {
      // Any failure, including a malformed sT or eT, is logged with its stack trace and the method
      // returns null, so callers must check for null.
      Log.stackTraceLog(className, "getQueryBody", "", "", "Error in creating body - ", e);
    }
    return null;
  }
  
  public String getSaveBody()
  {
    try
    {
      JSONObject jsonObj = new JSONObject();
      // The window here comes from constants, not from sT, eT or delay, and delay is not changed.
      jsonObj.put(MonLogMetricConstant.NF_BODY_START_TIME_KEY, MonLogMetricConstant.NF_BODY_START_TIME_VALUE_);
      jsonObj.put(MonLogMetricConstant.NF_BODY_END_TIME_KEY, MonLogMetricConstant.NF_BODY_END_TIME_VALUE);
      jsonObj.put(MonLogMetricConstant.NF_BODY_INTERVAL_KEY, MonLogMetricConstant.NF_BODY_INTERVAL_VALUE);
      jsonObj.put(MonLogMetricConstant.NF_TIMEZONE_KEY, MonLogMetricConstant.NF_TIMEZONE);
      jsonObj.put(MonLogMetricConstant.NF_BODY_ENV_KEY, env);
      jsonObj.put(MonLogMetricConstant.NF_BODY_QUERY_KEY, "tier:" + tier + " AND " + query);
      jsonObj.put(MonLogMetricConstant.NF_BODY_INDEX_PATTERN_KEY, idx);
      jsonObj.put(MonLogMetricConstant.NF_BODY_METRIC_AGG_KEY, new JSONArray());
      jsonObj.put(MonLogMetricConstant.NF_BODY_BUCKET_AGG_KEY, new JSONArray());
      Log.debugLogAlways(className, "getSaveBody", "", "", "HTTP Body = " +  URLEncoder.encode(jsonObj.toString()));
      // The single-argument URLEncoder.encode uses the platform default charset and turns spaces
      // into "+", so the result is form-encoded text rather than raw JSON.
      return URLEncoder.encode(jsonObj.toString());
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getSaveBody", "", "", "Error in creating body - ", e);
    }
    return null;
  }
  
  public String getsT()
  {
    return sT;
  }
  public void setsT(String sT)
  {
    this.sT = sT;
  }
  public String geteT()
  {
    return eT;
  }
  public void seteT(String eT)
  {
    this.eT = eT;
  }
  public String getQuery()
  {
    return query;
  }
  public void setQuery(String query)
  {
    this.query = query;
  }
  
  public String getTier()
  {
    return tier;
  }
  public void setTier(String tier)
  {
    this.tier = tier;
  }
  
  
  public String getEnv()
  {
    return env;
  }
  public long getDelay()
  {
    return delay;
  }
  public void setDelay(long delay)
  {
    this.delay = delay;
  }
  public void setEnv(String env)
  {
    this.env = env;
  }
  public String getIdx()
  {
    return idx;
  }
  public void setIdx(String idx)
  {
    this.idx = idx;
  }
  
  
  @Override
  public String toString()
  {
    // Adds the inherited HTTP settings, read through their getters, after this class's own fields.
    return "NFGlobalSettingDTO [className=" + className + ", env=" + env + ", idx=" + idx + ", delay=" + delay
            + ", query=" + query + ", tier=" + tier + ", sT=" + sT + ", eT=" + eT + ", queryTimeDelay=" + queryTimeDelay
            + ", getProxyUrl()=" + getProxyUrl() + ", getAbsoluteUrl()=" + getAbsoluteUrl() + ", getProtocol()="
            + getProtocol() + ", getReqType()=" + getReqType() + ", getHost()=" + getHost() + ", getPort()="
            + getPort() + ", getpHost()=" + getpHost() + ", getpPort()=" + getpPort() + ", getpUser()=" + getpUser()
            + ", getpPwd()=" + getpPwd() + ", getBaseUrl()=" + getBaseUrl() + ", getUser()=" + getUser() + ", getPwd()="
            + getPwd() + ", getHstHdr()=" + getHstHdr() + ", getUrlTimeout()=" + getUrlTimeout()
            + ", getUrlReadTimeout()=" + getUrlReadTimeout() + ", getMainBaseUrl()=" + getMainBaseUrl() + "]";
  }
  @Override
  public boolean equals(Object ob)
  {
    // Equality rests on host, port, env, proxy host, proxy port, proxy user, pwd, protocol and
    // main base URL; idx, query, tier, sT, eT and delay do not affect it.
    NFGlobalSettingDTO obj = (NFGlobalSettingDTO) ob;
    return ((getHost()).equals(obj.getHost())) && (getPort() == obj.getPort()) && ((getEnv()).equals(obj.getEnv())) 
            && ((getpHost()).equals(obj.getpHost())) && (getpPort() == obj.getpPort()) && ((getpUser()).equals(obj.getpUser()))
            &&((getPwd()).equals(obj.getPwd())) && ((getProtocol()).equals(obj.getProtocol())) && ((getMainBaseUrl()).equals(obj.getMainBaseUrl()));
  }
  
  
  
}
