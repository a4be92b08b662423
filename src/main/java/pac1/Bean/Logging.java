package pac1.Bean;

/**
 * The log of a monitor running inside the server: messages go to the server's Log under the
 * monitor's name.
 */
public class Logging {

  private String name = "Monitor";

  public void debug(String method, String message) {
    Log.debugLogAlways(name, method, "", "", message);
  }

  public void error(String method, String message) {
    Log.errorLog(name, method, "", "", message);
  }
}
