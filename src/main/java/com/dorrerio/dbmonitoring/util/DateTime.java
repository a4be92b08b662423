/*
 * Static date and time helpers: current epoch milliseconds, stepping a date back by whole calendar
 * days, parsing a fixed-pattern string into a Timestamp, turning run-relative seconds into a
 * display string, and subtracting whole days from a millisecond value. The methods share no state.
 * Most of them catch their exceptions, log them and return a fallback of null, an empty string or
 * the value computed so far.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class DateTime {
   private final static Logger logger = LogManager.getLogger(DateTime.class);
   
   /** Method to provide timestamp
   */
  public static long getTimeStamp() {
    return System.currentTimeMillis();
  }

  /**
   * Moves endDate back by interval calendar days through Calendar, which keeps the local time of
   * day across daylight-saving changes; a negative interval moves forward. A null endDate makes
   * setTime throw, which is logged and yields null.
   */
  public static Timestamp getPreviousDate(Date endDate, int interval) {
    try {
      Calendar gc = new GregorianCalendar();
      logger.trace("End Date {} Interval {} ", endDate, interval);
      gc.setTime(endDate);
      gc.add(Calendar.DATE, -interval);
      logger.trace("gc.getTime().toString() {}", gc.getTime().toString());
      logger.debug("gc.getTimeInMillis() {}", gc.getTimeInMillis());

      return new Timestamp(gc.getTimeInMillis());
    } catch (Exception e) {
      logger.error("Exception - {}", e.getMessage(), e);
    }
    return null;
  }

  public static Timestamp getFormattedDateAndTime(String endDateTime) {
    Timestamp dateFrom = null;
    logger.trace("endDateTime {}", endDateTime);
    // The two-digit year is resolved by SimpleDateFormat to within 80 years before and 20 years
    // after now. A new formatter per call means no instance is shared between threads. An
    // unparseable string returns null.
    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy HH:mm:ss");
    try {
      dateFrom = new Timestamp(formatter.parse(endDateTime).getTime());
    } catch (ParseException e) {
      logger.error("Exception- {}", e.getMessage(), e);
    }

    return dateFrom;
  }
  
  /**
   * timeStamp is in seconds counted from the test run's start. Adding the run's epoch seconds
   * gives absolute seconds, and multiplying by 1000 gives milliseconds. Example: timeStamp 30 with
   * epoch 1000 formats 1,030,000 ms. A non-numeric testRun throws inside the try and returns an
   * empty string.
   */
  public static String timeStampConverterInFormatWithEpoch(long timeStamp, String testRun) {
    String formattedDate = "";
    try {

      long unixEpochTime = rptUtilsBean.getCavEpochTime(Integer.parseInt(testRun));
      if (unixEpochTime == 0) {
        // Fallback used when the first source gives 0. This value is divided by 1000, so it is
        // treated as milliseconds.
        unixEpochTime = CommonUtils.getEpocTime(null, testRun) / 1000;
      }
      // Convert the epoch time to a formatted date string
      long formattedTS = timeStamp + unixEpochTime;
      logger.trace("formattedTS = {}", formattedTS);
      // This exact sum is returned as "-" instead of a formatted date.
      if(formattedTS == -123456789L) {
       formattedDate = "-";
      }else  {
          formattedDate = ExecutionDateTime.getDateInFormattedString((timeStamp + unixEpochTime) * 1000L);
      }
      logger.debug("formattedDate = {}", formattedDate);
    } catch (Exception e) {
      logger.error("Exception - {}", e.getMessage(), e);
    }

    return formattedDate;
  }
  
  /**
   * Subtracts days as fixed blocks of 86,400,000 ms, so, unlike getPreviousDate, daylight-saving
   * shifts are ignored. Example: 1,000,000,000 minus 2 days is 1,000,000,000 - 172,800,000 =
   * 827,200,000.
   */
  public static long getPreviousTimeInMillis(long endTimeForDB, int intervalIndays) {
    long timeInMillis = 0;
    long time = 0;

    try {
      timeInMillis = TimeUnit.DAYS.toMillis(intervalIndays);
      logger.trace("timeInMillis {} days {} ", timeInMillis, intervalIndays);
      time = endTimeForDB - timeInMillis;
      logger.debug("time {}", time);
    } catch (Exception e) {
      logger.error("Exception - {}", e.getMessage(), e);
    }

    return time;
  }

}
