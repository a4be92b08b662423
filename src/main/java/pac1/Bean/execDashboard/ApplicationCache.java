package pac1.Bean.execDashboard;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import pac1.Bean.Config;

/**
 * The planned (target) orders and revenue of the executive dashboard, by date (MM/dd/yyyy) and channel. They are
 * read from webapps/sys/KPI/planned/MMddyyyy.csv under the work directory, one line a sample:
 * channelId,HH:mm,cumulative orders,cumulative revenue; lines starting with # are comments. A date without a file has
 * no planned values.
 */
public class ApplicationCache {

  /** Channel id to its cumulative planned orders (ordersColumn true) or revenue, keyed by sample time in ms. */
  private Map<Integer, LinkedHashMap<Long, Double>> read(String date, boolean ordersColumn) {
    Map<Integer, LinkedHashMap<Long, Double>> channels = new HashMap<Integer, LinkedHashMap<Long, Double>>();
    try {
      File file = new File(Config.getWorkPath() + "/webapps/sys/KPI/planned/" + date.replace("/", "") + ".csv");
      if (!file.exists()) {
        return channels;
      }
      SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm");
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        String[] fields = line.trim().split(",");
        if (line.trim().isEmpty() || line.startsWith("#") || fields.length < 4) {
          continue;
        }
        long time = format.parse(date + " " + fields[1].trim()).getTime();
        double value = Double.parseDouble(fields[ordersColumn ? 2 : 3].trim());
        channels.computeIfAbsent(Integer.parseInt(fields[0].trim()), id -> new LinkedHashMap<Long, Double>()).put(time, value);
      }
    } catch (Exception e) {
      throw new IllegalStateException("cannot read the planned values of " + date, e);
    }
    return channels;
  }

  public Map<Integer, LinkedHashMap<Long, Double>> readAllProjectDataForOrders(String date) {
    return read(date, true);
  }

  public Map<Integer, LinkedHashMap<Long, Double>> readAllProjectData(String date) {
    return read(date, false);
  }

  public LinkedHashMap<Long, Double> getArrTargetOrdersValue(String date, Integer channelId) {
    return readAllProjectDataForOrders(date).get(channelId);
  }

  public LinkedHashMap<Long, Double> getArrTargetValue(String date, Integer channelId) {
    return readAllProjectData(date).get(channelId);
  }

  /** The planned revenue of all channels hour by hour (the increase of the cumulative sum), or null without data. */
  public ArrayList<String> getTargetValueByDate(String date) {
    Map<Long, Double> total = new TreeMap<Long, Double>();
    for (LinkedHashMap<Long, Double> channel : readAllProjectData(date).values()) {
      channel.forEach((time, value) -> total.merge(time, value, Double::sum));
    }
    if (total.isEmpty()) {
      return null;
    }
    ArrayList<String> hourly = new ArrayList<String>();
    double previous = 0;
    for (double value : total.values()) {
      hourly.add(String.valueOf(value - previous));
      previous = value;
    }
    return hourly;
  }
}
