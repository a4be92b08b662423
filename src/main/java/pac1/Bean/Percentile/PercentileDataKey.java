package pac1.Bean.Percentile;

import java.util.Objects;

import pac1.Bean.GraphUniqueKeyDTO;

/**
 * The key of percentile data: graph type, data key (the graph time of the data), the graph (or
 * the derived expression for a derived graph) and the source (e.g. CONTROLLER). Keys are equal when
 * all of these are.
 */
public class PercentileDataKey {

  private final byte graphType;
  private String dataKey;
  private final GraphUniqueKeyDTO graphUniqueKeyDTO;
  private final String derivedExp;
  private final boolean derived;
  private final String uniqueKey;

  public PercentileDataKey(byte graphType, String dataKey, GraphUniqueKeyDTO graphUniqueKeyDTO, String derivedExp, boolean derived, String uniqueKey) {
    this.graphType = graphType;
    this.dataKey = dataKey;
    this.graphUniqueKeyDTO = graphUniqueKeyDTO;
    this.derivedExp = derivedExp;
    this.derived = derived;
    this.uniqueKey = uniqueKey;
  }

  /** Changing the data key changes the key's hash: take it out of a map first. */
  public void setDataKey(String dataKey) {
    this.dataKey = dataKey;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof PercentileDataKey))
      return false;
    PercentileDataKey o = (PercentileDataKey) obj;
    return graphType == o.graphType && derived == o.derived && Objects.equals(dataKey, o.dataKey)
        && Objects.equals(derived ? derivedExp : graphUniqueKeyDTO, derived ? o.derivedExp : o.graphUniqueKeyDTO)
        && Objects.equals(uniqueKey, o.uniqueKey);
  }

  @Override
  public int hashCode() {
    return Objects.hash(graphType, derived, dataKey, derived ? derivedExp : graphUniqueKeyDTO, uniqueKey);
  }

  @Override
  public String toString() {
    return "PercentileDataKey [graphType=" + graphType + ", dataKey=" + dataKey + ", graph=" + (derived ? derivedExp : graphUniqueKeyDTO)
        + ", uniqueKey=" + uniqueKey + "]";
  }
}
