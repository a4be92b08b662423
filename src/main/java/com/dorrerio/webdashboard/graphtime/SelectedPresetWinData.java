package com.dorrerio.webdashboard.graphtime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The time window of a preset of a test run. A preset "Last &lt;n&gt; &lt;unit&gt;" (seconds to days) ends
 * at the test run's end, or now for a running online test; any other preset covers the whole test
 * run. The start and end are given as date (MM/dd/yy) and time (HH:mm:ss). The best view-bys are
 * the sample sizes ("&lt;n&gt; &lt;unit&gt;") that are a whole multiple of the progress interval and leave at
 * least MIN_SAMPLES samples in the window, smallest first.
 */
public class SelectedPresetWinData {

  private static final int MIN_SAMPLES = 60;
  private static final Pattern LAST_N = Pattern.compile("(?i)last\\s*(\\d+)\\s*(sec|second|min|minute|hour|day)s?");
  private static final int[] VIEW_BY_SECONDS = { 1, 5, 10, 30, 60, 300, 600, 900, 1800, 3600, 14400, 43200, 86400 };

  private final String startDate;
  private final String startTime;
  private final String endDate;
  private final String endTime;
  private final ArrayList<String> bestDefViewByList = new ArrayList<String>();

  public SelectedPresetWinData(String preset, boolean includeCurrentData, boolean running, String phaseOrEventDay, String eventYear,
      boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun) {
    long start = 0;
    try {
      start = new SimpleDateFormat("MM/dd/yy HH:mm:ss").parse(testStartTime).getTime();
    } catch (Exception e) {
      start = System.currentTimeMillis() - testDuration;
    }
    long end = (isOnline && running) ? System.currentTimeMillis() : start + testDuration;
    long windowStart = start;
    Matcher m = preset == null ? null : LAST_N.matcher(preset);
    if (m != null && m.find()) {
      long n = Long.parseLong(m.group(1));
      String unit = m.group(2).toLowerCase();
      long unitMs = unit.startsWith("sec") ? 1000L : unit.startsWith("min") ? 60000L : unit.equals("hour") ? 3600000L : 86400000L;
      windowStart = Math.max(start, end - n * unitMs);
    }
    SimpleDateFormat date = new SimpleDateFormat("MM/dd/yy");
    SimpleDateFormat time = new SimpleDateFormat("HH:mm:ss");
    startDate = date.format(new Date(windowStart));
    startTime = time.format(new Date(windowStart));
    endDate = date.format(new Date(end));
    endTime = time.format(new Date(end));
    long windowSec = Math.max(0, (end - windowStart) / 1000);
    long interval = progressInterval > 0 ? progressInterval : 1;
    for (int viewBy : VIEW_BY_SECONDS)
      if (viewBy % interval == 0 && windowSec / viewBy >= MIN_SAMPLES)
        bestDefViewByList.add(label(viewBy));
  }

  public SelectedPresetWinData(String preset, boolean includeCurrentData, boolean running, String phaseOrEventDay, String eventYear,
      boolean isOnline, long testDuration, String testStartTime, int partitionType, long progressInterval, String productName, int testRun,
      boolean forTransaction) {
    this(preset, includeCurrentData, running, phaseOrEventDay, eventYear, isOnline, testDuration, testStartTime, partitionType, progressInterval,
        productName, testRun);
  }

  private static String label(int seconds) {
    if (seconds % 86400 == 0)
      return seconds / 86400 + " Day";
    if (seconds % 3600 == 0)
      return seconds / 3600 + " Hour";
    if (seconds % 60 == 0)
      return seconds / 60 + " Minute";
    return seconds + " Second";
  }

  public ArrayList<String> getBestDefViewByListFromGetter() {
    return bestDefViewByList;
  }

  public String getStartDate() {
    return startDate;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndDate() {
    return endDate;
  }

  public String getEndTime() {
    return endTime;
  }
}
