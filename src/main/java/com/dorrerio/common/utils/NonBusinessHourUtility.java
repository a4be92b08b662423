package com.dorrerio.common.utils;

import com.dorrerio.common.dto.Status;
import com.dorrerio.nbh.dto.NonBusinessHour;
import com.dorrerio.nbh.dto.NonBusinessHourQueryParam;
import com.dorrerio.nbh.dto.NonBusinessHourResponse;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a non business hour entry into the time windows it covers.
 */
public class NonBusinessHourUtility {

  private static final int DEFAULT_PREVIEW_COUNT = 10;

  /**
   * With preview, the next counter windows (10 when not given) that end after st (now when not
   * given); otherwise every window that overlaps st..et, cut to that range. The zone of the query
   * comes first, then the entry's, then UTC.
   */
  public static NonBusinessHourResponse getScheduleList(NonBusinessHour nbh, NonBusinessHourQueryParam query) {
    NonBusinessHourResponse response = new NonBusinessHourResponse();
    boolean preview = query != null && Boolean.TRUE.equals(query.getPreview());
    Long st = query == null ? null : query.getSt();
    Long et = query == null ? null : query.getEt();
    if (!preview && (st == null || et == null || et < st)) {
      response.setStatus(new Status(400, 400, "Invalid time range", "st and et are needed, with et not before st."));
      return response;
    }
    if (nbh.getDays() == null || nbh.getStartTime() == null || nbh.getEndTime() == null) {
      response.setStatus(new Status(400, 400, "Invalid schedule", "days, startTime and endTime are needed."));
      return response;
    }
    String zone = query != null && query.getZoneId() != null ? query.getZoneId() : nbh.getZoneId();
    ZoneId zoneId = zone != null ? ZoneId.of(zone) : ZoneId.of("UTC");
    LocalTime start = LocalTime.parse(nbh.getStartTime());
    LocalTime end = LocalTime.parse(nbh.getEndTime());
    long from = st != null ? st : System.currentTimeMillis();
    int count = query != null && query.getCounter() != null && query.getCounter() > 0 ? query.getCounter() : DEFAULT_PREVIEW_COUNT;

    List<Map<String, Long>> schedule = new ArrayList<>();
    // A window can start the day before "from" and still run into it.
    LocalDate day = Instant.ofEpochMilli(from).atZone(zoneId).toLocalDate().minusDays(1);
    // Without any day, no window is ever found; a preview looks at most a year ahead.
    LocalDate lastDay = preview ? day.plusDays(366) : Instant.ofEpochMilli(et).atZone(zoneId).toLocalDate();
    for (; !day.isAfter(lastDay); day = day.plusDays(1)) {
      if (!nbh.getDays().contains(day.getDayOfWeek().getValue()))
        continue;
      ZonedDateTime winStart = day.atTime(start).atZone(zoneId);
      ZonedDateTime winEnd = (end.isAfter(start) ? day : day.plusDays(1)).atTime(end).atZone(zoneId);
      long ws = winStart.toInstant().toEpochMilli();
      long we = winEnd.toInstant().toEpochMilli();
      if (we <= from)
        continue;
      if (preview) {
        schedule.add(window(ws, we));
        if (schedule.size() >= count)
          break;
      } else if (ws < et) {
        schedule.add(window(Math.max(ws, st), Math.min(we, et)));
      }
    }
    response.setSchedule(schedule);
    response.setStatus(new Status(200, 200, "OK", "Successfully computed the non business hour schedule."));
    return response;
  }

  private static Map<String, Long> window(long st, long et) {
    Map<String, Long> window = new HashMap<>();
    window.put("st", st);
    window.put("et", et);
    return window;
  }
}
