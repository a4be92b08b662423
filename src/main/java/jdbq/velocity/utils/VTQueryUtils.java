package jdbq.velocity.utils;

import pac1.Bean.Config;

/**
 * Paths used by the query templates.
 */
public class VTQueryUtils {

  /** The work directory that the template paths start from. */
  public static String getWorkPath() {
    return Config.getWorkPath();
  }
}
