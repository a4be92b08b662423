package com.dorrerio.gui.server.webreports.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Renders Highcharts option files (*.json) to PNG images with PhantomJS. The renderer is the
 * executable phantomjs_chart_render of the product's bin directory (as pac1.Bean.CmdExec finds it:
 * system property dashboard.binPath, else env DASHBOARD_BIN_PATH, else bin/ of the work directory),
 * called as "phantomjs_chart_render &lt;jsonFile&gt; &lt;pngFile&gt;"; when it is not installed, PhantomJS
 * counts as disabled and the reports keep the option files without images. The image of
 * &lt;chart&gt;.json is netstorm_&lt;chart&gt;.png, the name the report processors read.
 */
public class PhantomJSInfoUtils {
  private static final Logger logger = LogManager.getLogger(PhantomJSInfoUtils.class);
  private byte debugLevel;
  private int totalCharts;

  public PhantomJSInfoUtils(byte debugLevel, int totalCharts) {
    this.debugLevel = debugLevel;
    this.totalCharts = totalCharts;
  }

  private static File getRenderer() {
    String binPath = System.getProperty("dashboard.binPath", System.getenv("DASHBOARD_BIN_PATH"));
    return new File((binPath == null ? Config.getWorkPath() + "/bin" : binPath) + "/phantomjs_chart_render");
  }

  public boolean isPhantomJSEnabled() {
    return getRenderer().canExecute();
  }

  /**
   * Charts per JSON batch: the charts are spread over at most four batches (at least one chart per
   * batch).
   */
  public int getRequestPerThread() {
    return Math.max(1, (totalCharts + 3) / 4);
  }

  /**
   * Renders the JSON batches json1..json&lt;count&gt; of the report; the images are written to the
   * report folder.
   */
  public boolean createChartsFromJson(int reportType, int testRun, String reportName, int count, boolean isOnlyChart, byte debugLevel, boolean isCompare, boolean isTrend) {
    String reportDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/" + new com.dorrerio.webreport.utility.ReportUtility().getReportTypeDir(reportType) + "/" + reportName;
    boolean ok = true;
    for (int i = 1; i <= count; i++) {
      String dir = reportDir + "/json" + i;
      ok &= createChartsFromCustomDirectory(dir, reportDir, debugLevel);
    }
    return ok;
  }

  /** Renders every &lt;chart&gt;.json file of jsonDir to netstorm_&lt;chart&gt;.png in destinationDir. */
  public boolean createChartsFromCustomDirectory(String jsonDir, String destinationDir, byte debugLevel) {
    if (!isPhantomJSEnabled()) {
      logger.debug("Chart renderer not installed, no images made from {}", jsonDir);
      return false;
    }
    File[] files = new File(jsonDir).listFiles((d, n) -> n.endsWith(".json"));
    if (files == null)
      return false;
    new File(destinationDir).mkdirs();
    boolean ok = true;
    for (File f : files) {
      String png = destinationDir + "/netstorm_" + f.getName().substring(0, f.getName().length() - 5) + ".png";
      List<String> cmd = new ArrayList<String>();
      cmd.add(getRenderer().getAbsolutePath());
      cmd.add(f.getAbsolutePath());
      cmd.add(png);
      try {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        ok &= p.waitFor() == 0;
      } catch (Exception e) {
        logger.error("Error rendering chart {}", f, e);
        ok = false;
      }
    }
    return ok;
  }
}
