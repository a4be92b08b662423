package com.dorrerio.gui.server.webdashboard.utils;

import com.dorrerio.webdashboard.compare.dto.CompareBean;
import com.dorrerio.webdashboard.compare.dto.TimeBasedCompareData;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import java.util.ArrayList;

/**
 * Checks the compare windows saved with a favorite. A window needs a test run and either a preset
 * or a start and end date. The answer is {the compare of the valid windows (CompareBean), whether
 * any window was left out (Boolean), the messages about the windows left out (StringBuilder)}.
 */
public class SavedCompareInfoValidationUtils {

  public Object[] validateCompareInfo(FavoriteJsonDTO favorite, int testRun, String clientConnectionKey) {
    CompareBean compareBean = new CompareBean();
    compareBean.setTestRun(testRun);
    compareBean.setClientConnectionKey(clientConnectionKey);
    ArrayList<TimeBasedCompareData> valid = new ArrayList<TimeBasedCompareData>();
    StringBuilder invalid = new StringBuilder();
    ArrayList<TimeBasedCompareData> saved = favorite.getCompareJsonDTO() == null ? null : favorite.getCompareJsonDTO().getArrTimeBasedCompareData();
    if (saved != null) {
      for (int i = 0; i < saved.size(); i++) {
        TimeBasedCompareData window = saved.get(i);
        boolean hasTime = window != null && (notEmpty(window.getPreset()) || (notEmpty(window.getStrStartDate()) && notEmpty(window.getStrEndDate())));
        if (window != null && window.getTestRun() > 0 && hasTime) {
          valid.add(window);
        } else {
          if (invalid.length() > 0)
            invalid.append(System.lineSeparator());
          invalid.append("Compare entry ").append(i + 1).append(" has no test run or time and is left out.");
        }
      }
    }
    compareBean.setCompareWinTableDTO(valid);
    return new Object[] { compareBean, saved != null && valid.size() != saved.size(), invalid };
  }

  private static boolean notEmpty(String value) {
    return value != null && !value.trim().isEmpty() && !value.equals("NA");
  }
}
