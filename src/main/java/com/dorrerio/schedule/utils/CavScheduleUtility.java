package com.dorrerio.schedule.utils;

import com.dorrerio.web.dto.CompareDataTable;
import com.google.gson.Gson;

/**
 * Helpers of the scheduler.
 */
public class CavScheduleUtility {

  /** The JSON of a compare snapshot, as the scheduler stores it. */
  public static String convertTOJSON(CompareDataTable compareDataTable) {
    return new Gson().toJson(compareDataTable);
  }
}
