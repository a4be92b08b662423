package pac1.Bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Threshold based colouring of report values. The threshold file is a CSV with the lines
 * "&lt;object name&gt;,&lt;major&gt;,&lt;critical&gt;" ('#' starts a comment); init() keeps the thresholds of the
 * objects that the listing interface names (all lines when it names none).
 */
public class CavThresholdBasedColorProvider {
  private static final Logger logger = LogManager.getLogger(CavThresholdBasedColorProvider.class);
  private String type;
  private String thresholdFile;
  private byte debugLevel;
  private CavFetchObjectNamesIfc objectNamesListingIfc;
  private HashMap<String, double[]> thresholds = new HashMap<String, double[]>();

  private CavThresholdBasedColorProvider(String type, String thresholdFile, byte debugLevel) {
    this.type = type;
    this.thresholdFile = thresholdFile;
    this.debugLevel = debugLevel;
  }

  /** A provider for the threshold file, or null when the file does not exist. */
  public static CavThresholdBasedColorProvider getInstance(String type, String thresholdFile, byte debugLevel) {
    if (thresholdFile == null || !new File(thresholdFile).isFile()) {
      logger.error("Threshold file {} not found", thresholdFile);
      return null;
    }
    return new CavThresholdBasedColorProvider(type, thresholdFile, debugLevel);
  }

  public void setObjectNamesListingIfc(CavFetchObjectNamesIfc objectNamesListingIfc) {
    this.objectNamesListingIfc = objectNamesListingIfc;
  }

  /** Loads the thresholds; returns false when the file could not be read. */
  public boolean init() {
    ArrayList<String> names = objectNamesListingIfc == null ? null : objectNamesListingIfc.getObjectNames();
    thresholds.clear();
    try (BufferedReader br = new BufferedReader(new FileReader(thresholdFile))) {
      String line;
      while ((line = br.readLine()) != null) {
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#"))
          continue;
        String[] arr = line.split(",");
        if (arr.length < 3)
          continue;
        String name = arr[0].trim();
        if (names != null && !names.isEmpty() && !names.contains(name))
          continue;
        try {
          thresholds.put(name, new double[] { Double.parseDouble(arr[1].trim()), Double.parseDouble(arr[2].trim()) });
        } catch (NumberFormatException e) {
          logger.error("Bad threshold line in {}: {}", thresholdFile, line);
        }
      }
      return true;
    } catch (Exception e) {
      logger.error("Error reading threshold file {}", thresholdFile, e);
      return false;
    }
  }
}
