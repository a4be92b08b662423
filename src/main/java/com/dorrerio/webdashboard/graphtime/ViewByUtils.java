package com.dorrerio.webdashboard.graphtime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Scenario;
import pac1.Bean.TestRunPhaseInfo;

/**
 * Presets (graph times), event days and phases offered in the time windows, and their times.
 */
public class ViewByUtils {

  private static final Logger logger = LogManager.getLogger(ViewByUtils.class);

  private static final String DATE_FORMAT = "MM/dd/yyyy HH:mm:ss";

  /** Presets of every product. */
  private static final String[] PRESETS = { "Last 10 Minutes", "Last 30 Minutes", "Last 1 Hour", "Last 2 Hours", "Last 4 Hours",
      "Last 8 Hours", "Last 12 Hours", "Last 24 Hours", "Today", "Last 7 Days", "Last 30 Days", "This Week", "Last Week",
      "This Month", "Last Month", "This Year", "Last Year", "Whole Scenario", "Custom" };

  /** Presets of the load-test products (NS, NC): their test runs have phases. */
  private static final String[] TEST_PRESETS = { "Specified Phase" };

  private static final String[] EVENT_DAYS = { "Black Friday", "Cyber Monday", "Thanksgiving Day", "Christmas Day", "New Year Day" };

  private static final int EVENT_YEARS = 5;

  private static final Pattern LAST_N = Pattern.compile("(?i)last\\s*_?(\\d+)\\s*_?(minute|minutes|hour|hours|day|days)?");

  private static final Pattern TIME = Pattern.compile("^\\d{1,3}:[0-5]\\d:[0-5]\\d$");

  /**
   * The presets offered for a product. A progress interval of an hour or more leaves out the
   * presets shorter than one interval.
   */
  public static ArrayList<String> getPresetOptionList(String productName, long progressInterval) {
    ArrayList<String> presets = new ArrayList<String>();
    for (String preset : PRESETS) {
      int minutes = convertselectedPresetToMinutesForKey(preset);
      if (minutes == 0 || minutes * 60000L >= progressInterval) {
        presets.add(preset);
      }
    }
    if ("NS".equalsIgnoreCase(productName) || "NC".equalsIgnoreCase(productName)) {
      presets.addAll(Arrays.asList(TEST_PRESETS));
    }
    return presets;
  }

  public static boolean isSelectedPresetPresentInPresetOpt(String preset, String productName, int progressInterval) {
    return preset != null && getPresetOptionList(productName, progressInterval).contains(preset);
  }

  public static ArrayList<String> getEventDayOptionList() {
    return new ArrayList<String>(Arrays.asList(EVENT_DAYS));
  }

  /** This year and the years before it. */
  public static ArrayList<String> getEventYearOptionList() {
    ArrayList<String> years = new ArrayList<String>();
    int year = Calendar.getInstance().get(Calendar.YEAR);
    for (int i = 0; i < EVENT_YEARS; i++) {
      years.add(String.valueOf(year - i));
    }
    return years;
  }

  /** Minutes of a last-N preset ("Last 10 Minutes", "Last_60", "Last 2 Hours", "Last 7 Days"); 0 for the others. */
  public static int convertselectedPresetToMinutesForKey(String preset) {
    if (preset == null) {
      return 0;
    }
    Matcher matcher = LAST_N.matcher(preset.trim());
    if (!matcher.lookingAt()) {
      return 0;
    }
    int value = Integer.parseInt(matcher.group(1));
    String unit = matcher.group(2) == null ? "minutes" : matcher.group(2).toLowerCase();
    if (unit.startsWith("hour")) {
      return value * 60;
    }
    if (unit.startsWith("day")) {
      return value * 1440;
    }
    return value;
  }

  /** True for a time of the form HH:MM:SS. */
  public static boolean isTimeString(String time) {
    return time != null && TIME.matcher(time.trim()).matches();
  }

  /** The phases of a test run's scenario. */
  public static ArrayList<TestRunPhaseInfo.Phases> getPhaseList(int testRun, String scenarioName, int partitionType) {
    return new TestRunPhaseInfo(testRun, scenarioName, -1L).getPhaseList();
  }

  /** Names of the phases of a test run. */
  public static LinkedList<String> getPhaseNameListByTestRun(int testRun, long progressInterval) {
    LinkedList<String> names = new LinkedList<String>();
    try {
      ArrayList<TestRunPhaseInfo.Phases> phases = getPhaseList(testRun, Scenario.getScenarioName(testRun), -1);
      if (phases != null) {
        for (TestRunPhaseInfo.Phases phase : phases) {
          names.add(phase.getphaseName());
        }
      }
    } catch (RuntimeException e) {
      logger.error("Phases of test run {} could not be read", testRun, e);
    }
    return names;
  }

  /** Start and end (MM/dd/yyyy HH:mm:ss) of a calendar preset (Today, This/Last Week, Month, Year) or a last-N preset. */
  public String[] getStartAndEndDateByPreset(String preset) {
    Calendar start = Calendar.getInstance();
    Calendar end = Calendar.getInstance();
    String key = preset == null ? "" : preset.trim().toLowerCase();
    int minutes = convertselectedPresetToMinutesForKey(preset);
    if (minutes > 0) {
      start.add(Calendar.MINUTE, -minutes);
    } else {
      start.set(Calendar.HOUR_OF_DAY, 0);
      start.set(Calendar.MINUTE, 0);
      start.set(Calendar.SECOND, 0);
      start.set(Calendar.MILLISECOND, 0);
      if (key.endsWith("week")) {
        start.set(Calendar.DAY_OF_WEEK, start.getFirstDayOfWeek());
      } else if (key.endsWith("month")) {
        start.set(Calendar.DAY_OF_MONTH, 1);
      } else if (key.endsWith("year")) {
        start.set(Calendar.DAY_OF_YEAR, 1);
      }
      if (key.startsWith("last ")) {
        int field = key.endsWith("week") ? Calendar.WEEK_OF_YEAR : key.endsWith("month") ? Calendar.MONTH : Calendar.YEAR;
        end.setTime(start.getTime());
        end.add(Calendar.SECOND, -1);
        start.add(field, -1);
      }
    }
    SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
    return new String[] { format.format(start.getTime()), format.format(end.getTime()) };
  }
}
