package com.dorrerio.common.utils;

import com.dorrerio.common.dto.Status;

public class StatusUtils {

  /**
   * The HTTP code that the status carries; 200 when there is no status or it sets no HTTP code.
   */
  public static int getHttpStatusCode(Status status) {
    if (status == null || status.getHttpCode() <= 0)
      return 200;
    return status.getHttpCode();
  }
}
