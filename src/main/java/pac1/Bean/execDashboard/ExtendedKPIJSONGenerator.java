package pac1.Bean.execDashboard;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;
import pac1.Bean.TimeBasedDTO;
import pac1.Bean.KPI.dto.PercentileDataDTO;

/**
 * Builds the KPI view's data of the tiers of a test run. The KPI settings are read from
 * webapps/sys/KPI/ under the work directory: kpiMapping.properties (tier=name shown; the tiers
 * the view shows), kpiGroupMapping.properties (tier=group) and kpiCertifiedCapacity.properties
 * (group or tier=load per VM,certified capacity).
 */
public class ExtendedKPIJSONGenerator extends ExtendedTierInfoJSONGenerator {
  private static final long serialVersionUID = 1L;
  private static final Logger logger = LogManager.getLogger(ExtendedKPIJSONGenerator.class);

  public static Properties kpiMappingProperites = load("kpiMapping.properties");
  public static Properties kpiGroupMappingProperites = load("kpiGroupMapping.properties");
  public static Properties kpiCertifiedCapacityProp = load("kpiCertifiedCapacity.properties");

  /** The tiers the KPI view shows. */
  public Set<String> allowTiersSet = new LinkedHashSet<String>(kpiMappingProperites.stringPropertyNames());
  private byte pctIdx;
  private PercentileDataDTO percentileDataDTO;

  public ExtendedKPIJSONGenerator(ExtendedTierInfo extendedTierInfo) {
    super(extendedTierInfo, null, null, false);
  }

  private static Properties load(String name) {
    Properties p = new Properties();
    File file = new File(Config.getWorkPath() + "/webapps/sys/KPI/" + name);
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        p.load(in);
      } catch (Exception e) {
        logger.error("Unable to read {}", file, e);
      }
    }
    return p;
  }

  /** The percentile (in percent) the view shows besides the 95th and 99th. */
  public byte getPctIdx() {
    return pctIdx;
  }

  public void setPctIdx(byte pctIdx) {
    this.pctIdx = pctIdx;
  }

  public PercentileDataDTO getPercentileDataDTO() {
    return percentileDataDTO;
  }

  public void setPercentileDataDTO(PercentileDataDTO percentileDataDTO) {
    this.percentileDataDTO = percentileDataDTO;
  }

  /** The first size samples, padded with zeros when there are fewer; empty for no samples. */
  public double[] getArrayWithSpeSize(double[] samples, int size) {
    if (samples == null || size <= 0)
      return new double[0];
    return Arrays.copyOf(samples, size);
  }

  /** The sum of the first dataItemCount samples of a graph (its growth over the window). */
  public double calculateTodaySampleData(TimeBasedDTO timeBasedDTO, int dataItemCount) {
    double[] samples = timeBasedDTO.getArrGraphSamplesData();
    double sum = 0;
    if (samples != null)
      for (int i = 0; i < Math.min(dataItemCount, samples.length); i++)
        if (!Double.isNaN(samples[i]))
          sum += samples[i];
    return sum;
  }
}
