package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The keys and labels of the graph time windows (Last_60_Minutes, Today, SPECIFIED_TIME_&lt;start&gt;_&lt;end&gt;, event days ...). */
public class GraphTimeWindowUtils {

  /** The date of the text in the form; null when it is not in it. */
  public static Date getDateObject(String date, String format) {
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(format);
      dateFormat.setLenient(false);
      return dateFormat.parse(date.trim());
    } catch (Exception e) {
      return null;
    }
  }

  /** The key of the window: SPECIFIED_TIME_&lt;start ms&gt;_&lt;end ms&gt; for a start and end, else the time period's key. */
  public static String getTBTRDGraphTimeKey(String timePeriod, Date start, Date end) {
    if (start != null && end != null) {
      return "SPECIFIED_TIME_" + start.getTime() + "_" + end.getTime();
    }
    return timePeriod;
  }

  /** The label of a window key: the event day where one applies, else the key's words (Whole_Scenario -> "Whole Scenario"). */
  public static String getGraphTimeLabel(String graphTimeKey, String eventDay) {
    if (eventDay != null && !eventDay.trim().isEmpty()) {
      return eventDay.trim();
    }
    return graphTimeKey.replace('_', ' ').trim();
  }

  /** The date (MM/dd/yyyy) of the event day (as the time menu names it) in the year; "" for an unknown event. */
  public static String getDateForEvent(int year, String eventDay) {
    String date = Event_Days.setEventDays(year).get(eventDay);
    return date == null ? "" : date;
  }
}
