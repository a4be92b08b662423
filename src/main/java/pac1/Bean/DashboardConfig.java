package pac1.Bean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Dashboard defaults read from webapps/sys/webdashboard/webdashboard.conf under the work directory:
 * dataView (the graph time key a dashboard opens with), txPercentileNumbers (comma separated
 * percentiles of the transaction tables, 50,90,95,99 when not set) and
 * percentileGraphRefreshInterval (minutes, 5 when not set).
 */
public class DashboardConfig {

  private static final Logger logger = LogManager.getLogger(DashboardConfig.class);

  private final Properties properties = new Properties();

  public DashboardConfig() {
    File file = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/webdashboard.conf");
    if (file.isFile()) {
      try (InputStream in = new FileInputStream(file)) {
        properties.load(in);
      } catch (Exception e) {
        logger.error("Dashboard settings could not be read from {}", file, e);
      }
    }
  }

  public String getDataView() {
    return properties.getProperty("dataView");
  }

  public int[] getTxPercentileNumbers() {
    String[] values = properties.getProperty("txPercentileNumbers", "50,90,95,99").split(",");
    int[] percentiles = new int[values.length];
    for (int i = 0; i < values.length; i++)
      percentiles[i] = Integer.parseInt(values[i].trim());
    return percentiles;
  }

  public int getPercentileGraphRefreshInterval() {
    return Integer.parseInt(properties.getProperty("percentileGraphRefreshInterval", "5").trim());
  }
}
