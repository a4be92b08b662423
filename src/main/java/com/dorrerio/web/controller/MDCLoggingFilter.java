/*
 * Servlet filter that tags every log line written while a request is handled with a transaction
 * id, stored under transaction.id in the Log4j ThreadContext. The id is the requestId header when
 * present, otherwise a correlation id obtained from TSDBUtils. The context map is cleared once the
 * rest of the filter chain finishes.
 */
package com.dorrerio.web.controller;

import com.dorrerio.tsdb.util.TSDBUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.ThreadContext;

public class MDCLoggingFilter implements Filter {
  private static final Logger  logger         = LogManager.getLogger(MDCLoggingFilter.class);
  @Override
  public void init(FilterConfig arg0) throws ServletException {
  }

  @Override
  public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
          throws IOException, ServletException {
    HttpServletRequest httpRequest = (HttpServletRequest) req;
    String val = httpRequest.getHeader("requestId");
    if (val == null) {
      // With no header, null is passed to the lookup; if the lookup fails, getCorrelationId
      // returns null and String.valueOf stores the text "null".
      val = String.valueOf(getCorrelationId(val));
    }
    String random = val;
    ThreadContext.put("transaction.id", random);
    try {
      chain.doFilter(req, resp);
    } finally {
      // Cleared in finally, even when the chain throws, because servlet threads are reused and the
      // id would otherwise remain on the next request handled by the same thread; clearMap removes
      // every key, not only transaction.id.
      ThreadContext.clearMap();
    }
  }
  @Override
  public void destroy() {
  }
  
  /**
   * Returns null instead of throwing when TSDBUtils fails, so a failed lookup does not stop the
   * request.
   */
  private Long getCorrelationId(String requestId) {
    Long correlationId = null;
    try {
      correlationId = TSDBUtils.getCorelationID(requestId);
    } catch (Exception e) {
      logger.error("MDCLoggingFilter Exception "+ e);
    }
    return correlationId;
  }
}
