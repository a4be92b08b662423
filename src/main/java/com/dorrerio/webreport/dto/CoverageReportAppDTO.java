package com.dorrerio.webreport.dto;

import java.util.LinkedHashMap;

/**
 * One application of the coverage application list file (webapps/sys/config/coverage/app.json),
 * kept as read (name to value) and handed on to the client as is.
 */
public class CoverageReportAppDTO extends LinkedHashMap<String, Object> {
  private static final long serialVersionUID = 1L;
}
