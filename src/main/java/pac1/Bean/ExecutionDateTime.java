package pac1.Bean;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Dates and times as the server shows them. A null time zone is the server's own. Durations are
 * written as HH:MM:SS (hours may pass 24).
 */
public class ExecutionDateTime {
  /** The form of getDateInFormattedString. */
  private static final String DATE_TIME_FORMAT = "MM/dd/yy HH:mm:ss";

  public static String convertDateTimeStampToFormattedString(long timeStamp, String format, TimeZone timeZone) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
    dateFormat.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
    return dateFormat.format(new Date(timeStamp));
  }

  public static String convertDateTimeStampToFormattedStringZoneId(long timeStamp, String format, String zoneId) {
    return convertDateTimeStampToFormattedString(timeStamp, format, zoneId == null ? null : TimeZone.getTimeZone(zoneId));
  }

  /** The time of a date in the given form, in ms; -1 when it is not in that form. */
  public static long convertFormattedDateToMilliscond(String date, String format, TimeZone timeZone) {
    try {
      return parse(date, format, timeZone).getTime();
    } catch (Exception e) {
      return -1;
    }
  }

  public static long convertFormattedDateToMilliscondZoneId(String date, String format, String zoneId) {
    return convertFormattedDateToMilliscond(date, format, zoneId == null ? null : TimeZone.getTimeZone(zoneId));
  }

  /** The date and time in the form MM/dd/yy HH:mm:ss. */
  public static String getDateInFormattedString(long timeStamp) {
    return convertDateTimeStampToFormattedString(timeStamp, DATE_TIME_FORMAT, null);
  }

  public static String getDateInFormattedString(long timeStamp, TimeZone timeZone) {
    return convertDateTimeStampToFormattedString(timeStamp, DATE_TIME_FORMAT, timeZone);
  }

  /** -1, 0 or 1 as the first date is before, at or after the second (both in the given form); IllegalArgumentException when one is not in it. */
  public static int compareDatetime(String first, String second, String format) {
    try {
      return parse(first, format, null).compareTo(parse(second, format, null));
    } catch (ParseException e) {
      throw new IllegalArgumentException(e.getMessage(), e);
    }
  }

  public static boolean isValidDate(String date, String format) {
    try {
      parse(date, format, null);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** A duration of the form H:M:S (with the given separator) in ms; 0 when it is blank. */
  public static long convertFormattedTimeToMillisecond(String time, String separator) {
    if (time.trim().isEmpty()) {
      return 0;
    }
    String[] parts = time.trim().split(java.util.regex.Pattern.quote(separator));
    long seconds = 0;
    for (String part : parts) {
      seconds = seconds * 60 + Long.parseLong(part.trim());
    }
    return seconds * 1000;
  }

  /** A duration in ms as HH:MM:SS (with the given separator). */
  public static String convertTimeToFormattedString(long millis, String separator) {
    long seconds = Math.abs(millis) / 1000;
    return (millis < 0 ? "-" : "") + String.format("%02d%s%02d%s%02d", seconds / 3600, separator, (seconds / 60) % 60, separator, seconds % 60);
  }

  /** A duration in µs as HH:MM:SS, with the milliseconds after a '.' when withMillis. */
  public static String convertTimeToFormattedStringFromMicro(Number micros, String separator, boolean withMillis) {
    long millis = micros.longValue() / 1000;
    String time = convertTimeToFormattedString(millis, separator);
    return withMillis ? time + String.format(".%03d", Math.abs(millis) % 1000) : time;
  }

  /** A duration in ms as HH:MM:SS. */
  public static String getTimeInFormattedString(long millis) {
    return convertTimeToFormattedString(millis, ":");
  }

  /** The start of the given year (e.g. "2014") in the time zone, in ms. */
  public static long getEpochTimeStamp(String year, TimeZone timeZone) {
    Calendar calendar = Calendar.getInstance(timeZone == null ? TimeZone.getDefault() : timeZone);
    calendar.clear();
    calendar.set(Integer.parseInt(year.trim()), Calendar.JANUARY, 1, 0, 0, 0);
    return calendar.getTimeInMillis();
  }

  public static TimeZone getSystemTimeZone() {
    return TimeZone.getDefault();
  }

  /** The server's zone as a fixed offset from GMT (e.g. GMT+05:30). */
  public static TimeZone getSystemTimeZoneGMTOffset() {
    int offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    return TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
  }

  /** The short name of the server's zone now, e.g. "IST" or "UTC". */
  public static String getSystemTimeZoneInStr() {
    TimeZone zone = TimeZone.getDefault();
    return zone.getDisplayName(zone.inDaylightTime(new Date()), TimeZone.SHORT);
  }

  /**
   * The zone that `timedatectl` reports for the system: zoneId (e.g. "Asia/Kolkata") and
   * zoneLabel (e.g. "IST"); empty when it cannot tell.
   */
  public static HashMap<String, String> getSystemTimeZoneFromtimdateCtlCmd() {
    HashMap<String, String> zone = new HashMap<String, String>();
    try {
      Process process = new ProcessBuilder("timedatectl").redirectErrorStream(true).start();
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        String line;
        while ((line = reader.readLine()) != null) {
          // "       Time zone: Asia/Kolkata (IST, +0530)"
          line = line.trim();
          if (line.startsWith("Time zone:")) {
            String[] words = line.substring("Time zone:".length()).trim().split("[\\s(,]+");
            if (words.length > 0 && !words[0].isEmpty()) {
              zone.put("zoneId", words[0]);
            }
            if (words.length > 1) {
              zone.put("zoneLabel", words[1]);
            }
          }
        }
      }
      process.waitFor();
    } catch (Exception e) {
      zone.clear();
    }
    return zone;
  }

  /** Digits, ':' digits, ':' digits (a duration such as 100:00:00). */
  public static boolean isTimeString(String time) {
    return time != null && time.trim().matches("\\d+:\\d+:\\d+");
  }

  /** A time of day HH:MM:SS. */
  public static boolean isValidTimeInHHMMSSFormat(String time) {
    return time != null && time.trim().matches("([01]?\\d|2[0-3]):[0-5]\\d:[0-5]\\d");
  }

  /** HH:MM:SS with optional milliseconds (HH:MM:SS.sss). */
  public static boolean isValidTimeFormatInHHMMSSsss(String time) {
    return time != null && time.trim().matches("\\d{2}:[0-5]\\d:[0-5]\\d(\\.\\d{1,3})?");
  }

  private static Date parse(String date, String format, TimeZone timeZone) throws ParseException {
    SimpleDateFormat dateFormat = new SimpleDateFormat(format);
    dateFormat.setLenient(false);
    dateFormat.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
    return dateFormat.parse(date.trim());
  }
}
