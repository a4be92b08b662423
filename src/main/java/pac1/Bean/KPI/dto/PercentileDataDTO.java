package pac1.Bean.KPI.dto;

import java.util.HashMap;

import com.dorrerio.commons.tdigest.tdunning.math.stats.TreeDigest;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * The sample distributions of the KPI graphs of a time window, by graph.
 */
public class PercentileDataDTO {
  private HashMap<GraphUniqueKeyDTO, TreeDigest> percentileDataMap = new HashMap<GraphUniqueKeyDTO, TreeDigest>();

  public HashMap<GraphUniqueKeyDTO, TreeDigest> getPercentileDataMap() {
    return percentileDataMap;
  }
}
