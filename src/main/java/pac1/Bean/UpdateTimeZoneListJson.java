package pac1.Bean;

import com.dorrerio.acl.dto.TimeZoneValueDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Writes the list of time zones offered at login (timezone_list.json) from the zones this JVM
 * knows: for each, its id, abbreviation, offset (+hhmm) and offset in milliseconds.
 */
public class UpdateTimeZoneListJson {
  private static final Logger logger = LogManager.getLogger(UpdateTimeZoneListJson.class);

  public UpdateTimeZoneListJson() {
    long now = System.currentTimeMillis();
    ArrayList<TimeZoneValueDTO> zones = new ArrayList<TimeZoneValueDTO>();
    for (String id : TimeZone.getAvailableIDs()) {
      TimeZone zone = TimeZone.getTimeZone(id);
      int diff = zone.getOffset(now);
      int minutes = Math.abs(diff) / 60000;
      String offset = (diff < 0 ? "-" : "+") + String.format("%02d%02d", minutes / 60, minutes % 60);
      TimeZoneValueDTO dto = new TimeZoneValueDTO();
      dto.setZoneId(id);
      dto.setAbb(zone.getDisplayName(zone.inDaylightTime(new java.util.Date(now)), TimeZone.SHORT));
      dto.setOffset(offset);
      dto.setDiffTimeStamp(diff);
      dto.setValue("(UTC" + offset + ") " + id);
      zones.add(dto);
    }
    File file = new File(ConfigFileNames.TIMEZONE_LIST.getAbsolutePath());
    file.getParentFile().mkdirs();
    try (Writer writer = new FileWriter(file)) {
      new GsonBuilder().setPrettyPrinting().create().toJson(zones, writer);
    } catch (Exception e) {
      logger.error("Could not write {}", file, e);
    }
  }
}
