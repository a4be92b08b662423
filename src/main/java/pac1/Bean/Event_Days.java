package pac1.Bean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.TimeZone;

/** The days of the yearly business events (US holidays and sales days), at midnight in the given zone (server's zone when none). */
public class Event_Days {

  public static Calendar NewYearsDay(int year) {
    return NewYearsDay(year, null);
  }

  public static Calendar NewYearsDay(int year, String zoneId) {
    return day(year, Calendar.JANUARY, 1, zoneId);
  }

  public static Calendar ValentinesDay(int year) {
    return ValentinesDay(year, null);
  }

  public static Calendar ValentinesDay(int year, String zoneId) {
    return day(year, Calendar.FEBRUARY, 14, zoneId);
  }

  /** The third Monday of February. */
  public static Calendar WashingtonsBirthday(int year) {
    return WashingtonsBirthday(year, null);
  }

  public static Calendar WashingtonsBirthday(int year, String zoneId) {
    return nthWeekday(year, Calendar.FEBRUARY, Calendar.MONDAY, 3, zoneId);
  }

  /** Two days before Easter Sunday. */
  public static Calendar GoodFridayObserved(int year) {
    return GoodFridayObserved(year, null);
  }

  public static Calendar GoodFridayObserved(int year, String zoneId) {
    // Easter Sunday by the anonymous Gregorian algorithm
    int a = year % 19;
    int b = year / 100;
    int c = year % 100;
    int d = b / 4;
    int e = b % 4;
    int f = (b + 8) / 25;
    int g = (b - f + 1) / 3;
    int h = (19 * a + b - d - g + 15) % 30;
    int i = c / 4;
    int k = c % 4;
    int l = (32 + 2 * e + 2 * i - h - k) % 7;
    int m = (a + 11 * h + 22 * l) / 451;
    int month = (h + l - 7 * m + 114) / 31;
    int dayOfMonth = ((h + l - 7 * m + 114) % 31) + 1;
    Calendar easter = day(year, month - 1, dayOfMonth, zoneId);
    easter.add(Calendar.DAY_OF_MONTH, -2);
    return easter;
  }

  /** The fourth Thursday of November. */
  public static Calendar ThanksgivingDay(int year) {
    return ThanksgivingDay(year, null);
  }

  public static Calendar ThanksgivingDay(int year, String zoneId) {
    return nthWeekday(year, Calendar.NOVEMBER, Calendar.THURSDAY, 4, zoneId);
  }

  /** The day after Thanksgiving. */
  public static Calendar BlackFriday(int year) {
    return BlackFriday(year, null);
  }

  public static Calendar BlackFriday(int year, String zoneId) {
    Calendar day = ThanksgivingDay(year, zoneId);
    day.add(Calendar.DAY_OF_MONTH, 1);
    return day;
  }

  /** The Monday after Thanksgiving. */
  public static Calendar CyberMonday(int year) {
    return CyberMonday(year, null);
  }

  public static Calendar CyberMonday(int year, String zoneId) {
    Calendar day = ThanksgivingDay(year, zoneId);
    day.add(Calendar.DAY_OF_MONTH, 4);
    return day;
  }

  public static Calendar ChristmasDay(int year) {
    return ChristmasDay(year, null);
  }

  public static Calendar ChristmasDay(int year, String zoneId) {
    return day(year, Calendar.DECEMBER, 25, zoneId);
  }

  /** The events of the year by the names the time menu shows: name -> date (MM/dd/yyyy), in the order of the year. */
  public static LinkedHashMap<String, String> setEventDays(int year) {
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
    LinkedHashMap<String, String> days = new LinkedHashMap<String, String>();
    days.put("New Years Day", format.format(NewYearsDay(year).getTime()));
    days.put("Valentines Day", format.format(ValentinesDay(year).getTime()));
    days.put("President's Day", format.format(WashingtonsBirthday(year).getTime()));
    days.put("Good Friday", format.format(GoodFridayObserved(year).getTime()));
    days.put("Thanks Giving Day", format.format(ThanksgivingDay(year).getTime()));
    days.put("Black Friday", format.format(BlackFriday(year).getTime()));
    days.put("Cyber Monday", format.format(CyberMonday(year).getTime()));
    days.put("Christmas Day", format.format(ChristmasDay(year).getTime()));
    return days;
  }

  private static Calendar day(int year, int month, int dayOfMonth, String zoneId) {
    Calendar calendar = Calendar.getInstance(zoneId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(zoneId));
    calendar.clear();
    calendar.set(year, month, dayOfMonth, 0, 0, 0);
    return calendar;
  }

  private static Calendar nthWeekday(int year, int month, int weekday, int n, String zoneId) {
    Calendar calendar = day(year, month, 1, zoneId);
    int shift = (weekday - calendar.get(Calendar.DAY_OF_WEEK) + 7) % 7;
    calendar.add(Calendar.DAY_OF_MONTH, shift + 7 * (n - 1));
    return calendar;
  }
}
