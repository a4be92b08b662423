package org.dorrerio.main.auditlogging.dto;

import javax.ws.rs.container.ContainerRequestContext;

/**
 * What the HTTP request that the current thread serves tells about itself: the server's base URL
 * as the client reached it, and the headers "NodeInfo" (the node the client talks to), "requestId",
 * "tr" (test run, -1 when none) and "unitMask" (0 when none). Captured by the ACL filter for every
 * request; a thread that serves no request sees the defaults.
 */
public class HTTPHeaderInfo {
  private static final ThreadLocal<HTTPHeaderInfo> CURRENT = ThreadLocal.withInitial(HTTPHeaderInfo::new);

  private String baseUrl;
  private String nodeName;
  private String requestId;
  private int tr = -1;
  private short unitMask;

  /** Records the request that the current thread serves. */
  public static void capture(ContainerRequestContext request) {
    HTTPHeaderInfo info = new HTTPHeaderInfo();
    java.net.URI uri = request.getUriInfo().getRequestUri();
    info.baseUrl = uri.getScheme() + "://" + uri.getAuthority();
    info.nodeName = request.getHeaderString("NodeInfo");
    info.requestId = request.getHeaderString("requestId");
    info.tr = number(request.getHeaderString("tr"), -1);
    info.unitMask = (short) number(request.getHeaderString("unitMask"), 0);
    CURRENT.set(info);
  }

  public static String getBaseUrl() {
    return CURRENT.get().baseUrl;
  }

  public static String getNodeName() {
    return CURRENT.get().nodeName;
  }

  public static String getRequestId() {
    return CURRENT.get().requestId;
  }

  public static int getTR() {
    return CURRENT.get().tr;
  }

  public static short getUnitMask() {
    return CURRENT.get().unitMask;
  }

  private static int number(String value, int defaultValue) {
    try {
      return value == null ? defaultValue : Integer.parseInt(value.trim());
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }
}
