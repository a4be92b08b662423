package pac1.Bean;

import java.util.ArrayList;

/** Gives CavThresholdBasedColorProvider the object (vector) names whose thresholds it loads. */
public interface CavFetchObjectNamesIfc {
  ArrayList<String> getObjectNames();
}
