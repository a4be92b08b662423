package pac1.Bean.GraphName;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Requests on graph names.
 */
public class GraphNameRequestHandler {

  private static final Logger logger = LogManager.getLogger(GraphNameRequestHandler.class);

  /**
   * The current graph names with the discontinued ones added, so that dashboards can still show
   * graphs whose subjects have gone away.
   */
  public static GraphNames mergeDiscontinuedDataInGraphNames(int debugLevel, GraphNames current, GraphNames discontinued) {
    if (current == null)
      return discontinued;
    if (discontinued == null)
      return current;
    if (debugLevel > 0)
      logger.debug("Merging discontinued graph names into the current ones");
    return current.mergeWith(discontinued);
  }
}
