package pac1.Bean;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of the session timing table: the columns of the object timing output by header, the DNS
 * lookup time of the row and the page it belongs to.
 */
public class SessionTimingTableDTO {
  public String objName;
  public String status;
  public String httpCode;
  public String connReused;
  public String sslReused;
  public String startTime;
  public String totalTime;
  public String connectTime;
  public String sslTime;
  public String reqTime;
  public String firstByte;
  public String contentDownload;
  public String totalBytes;
  public String flowpath;
  public String fpSignature;
  public String instance;
  public String object;
  public String dnsLookup;
  public String urlInstance;
  public String urlType;
  public String method;
  public String protocol;
  public String hostId;
  public String absoluteStartTime;
  public String pageName;

  public SessionTimingTableDTO(String[] var, HashMap<String, Integer> hm, String dnsLookup, String pageName) {
    objName = col(var, hm, "objName");
    status = col(var, hm, "status");
    httpCode = col(var, hm, "httpCode");
    connReused = col(var, hm, "connReused");
    sslReused = col(var, hm, "sslReused");
    startTime = col(var, hm, "startTime");
    totalTime = col(var, hm, "totalTime");
    connectTime = col(var, hm, "connectTime");
    sslTime = col(var, hm, "sslTime");
    reqTime = col(var, hm, "reqTime");
    firstByte = col(var, hm, "firstByte");
    contentDownload = col(var, hm, "contentDownload");
    totalBytes = col(var, hm, "totalBytes");
    flowpath = col(var, hm, "flowpath");
    fpSignature = col(var, hm, "fpSignature");
    instance = col(var, hm, "instance");
    object = col(var, hm, "object");
    urlInstance = col(var, hm, "urlInstance");
    urlType = col(var, hm, "urlType");
    method = col(var, hm, "method");
    protocol = col(var, hm, "protocol");
    hostId = col(var, hm, "hostId");
    absoluteStartTime = col(var, hm, "absoluteStartTime");
    this.dnsLookup = dnsLookup != null ? dnsLookup : col(var, hm, "dnsLookup");
    this.pageName = pageName;
  }

  private static String col(String[] var, HashMap<String, Integer> hm, String name) {
    for (Map.Entry<String, Integer> e : hm.entrySet()) {
      if (e.getKey().trim().equalsIgnoreCase(name) && e.getValue() < var.length) {
        return var[e.getValue()];
      }
    }
    return null;
  }
}
