package pac1.Bean;

import java.util.ArrayList;
import java.util.Vector;

/**
 * The phases of a test run (ramp up, duration, ramp down ...), from webapps/logs/TR&lt;n&gt;/phases.info
 * under the work directory: one phase a line, "name|start|end" with the times as HH:MM:SS from the
 * test run's start ("NA" as end while the phase runs).
 */
public class TestRunPhaseInfo {
  private final ArrayList<Phases> phases = new ArrayList<Phases>();

  /** @param lastSampleTime the time of the last sample to consider (-1: all) */
  public TestRunPhaseInfo(int testRun, String scenarioName, long lastSampleTime) {
    Vector<String> lines = rptUtilsBean.readFileInVector(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/phases.info");
    if (lines != null) {
      for (String line : lines) {
        String[] fields = rptUtilsBean.split(line.trim(), "|");
        if (fields.length >= 3) {
          phases.add(new Phases(fields[0].trim(), fields[1].trim(), fields[2].trim()));
        }
      }
    }
  }

  public ArrayList<Phases> getPhaseList() {
    return phases;
  }

  public ArrayList<Phases> getPhaseInfo() {
    return phases;
  }

  /** One phase: its name and its start and end (HH:MM:SS from the test run's start, end "NA" while it runs). */
  public static class Phases {
    private final String phaseName;
    private final String startTime;
    private final String endTime;

    public Phases(String phaseName, String startTime, String endTime) {
      this.phaseName = phaseName;
      this.startTime = startTime;
      this.endTime = endTime;
    }

    public String getphaseName() {
      return phaseName;
    }

    public String getstartTime() {
      return startTime;
    }

    public String getendTime() {
      return endTime;
    }
  }
}
