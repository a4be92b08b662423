/*
 * Builds one report row from a map of HTTP header pairs plus the object type, tier, server and
 * application names, then exposes every value through getters and setters. The constructor walks
 * the map, writes each entry into the single header name/value pair, and empties the caller's map
 * when done. The request and response body fields start with fixed default text and change only
 * through their setters.
 */
package com.dorrerio.ddr.dto;

import java.util.HashMap;
import java.util.Map;

public class HTTPReportDto 
{
  private String HTTPObjType;
  private String HTTPHeaderName;
  private String HTTPHeaderValue;
  private String TierName;
  private String ServerName;
  private String AppName;
  private String ReqBody = "This is request Body. The changes in the DDR UI would be about "
                + " the request and response body data that we have captured and as decided it will be dumped "
                + " in the HTTP Report of the Flowpath section of the request along with the other details. There will be new panes in RHS to show the captured request/response body.";
  private String RespBody = "This is response Body. Inside the ResponseBodyProcessor, several methods named captureBody()"
                + " are there, and inside these methods body is converted into String and then we simply check if there\u2019s still more space in the StringBuffer then we append the body inside it.";

  /**
   * For a map {A=1, B=2}, the loop writes A/1 and then B/2 in the HashMap's iteration order,
   * keeping whichever entry it visits last. With an empty map the loop never runs, so the header,
   * type, tier, server and app fields stay null. A null map throws inside the try, the trace is
   * printed, and the object is still constructed with those fields null.
   */
  public HTTPReportDto(HashMap<String, String> hm, String objType, String tierName, String serverName, String appName)
  {
    try
    {
      for (Map.Entry<String, String> entry : hm.entrySet()) 
      {
        HTTPHeaderName = entry.getKey();
        HTTPHeaderValue = entry.getValue();
        
        HTTPObjType = objType;
        TierName = tierName;
        ServerName = serverName;
        AppName = appName;
      }
      // Empties the map passed in, so the caller's map is empty after construction.
      hm.clear();
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
    
  }
  public String getHTTPObjType() 
  {
    return HTTPObjType;
  }
  public void setHTTPObjType(String hTTPObjType) 
  {
    HTTPObjType = hTTPObjType;
  }
  public String getHTTPHeaderName() 
  {
    return HTTPHeaderName;
  }
  public void setHTTPHeaderName(String hTTPHeaderName) 
  {
    HTTPHeaderName = hTTPHeaderName;
  }
  public String getHTTPHeaderValue() 
  {
    return HTTPHeaderValue;
  }
  public void setHTTPHeaderValue(String hTTPHeaderValue) 
  {
    HTTPHeaderValue = hTTPHeaderValue;
  }
  public String getTierName() {
    return TierName;
  }
  public void setTierName(String tierName) {
    TierName = tierName;
  }
  public String getServerName() {
    return ServerName;
  }
  public void setServerName(String serverName) {
    ServerName = serverName;
  }
  public String getAppName() {
    return AppName;
  }
  public void setAppName(String appName) {
    AppName = appName;
  }
  public String getReqBody() {
    return ReqBody;
  }
  public void setReqBody(String reqBody) {
    ReqBody = reqBody;
  }
  public String getRespBody() {
    return RespBody;
  }
  public void setRespBody(String respBody) {
    RespBody = respBody;
  }
  
  
  
}
