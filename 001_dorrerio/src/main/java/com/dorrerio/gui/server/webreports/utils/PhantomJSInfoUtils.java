package com.dorrerio.gui.server.webreports.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Renders Highcharts option files (*.json) to PNG images with PhantomJS. The renderer is the
 * executable bin/phantomjs_chart_render under the work directory (called as
 * "phantomjs_chart_render &lt;jsonFile&gt; &lt;pngFile&gt;"); when it is not installed, PhantomJS counts as
 * disabled and the reports keep the option files without images.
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
    return new File(Config.getWorkPath() + "/bin/phantomjs_chart_render");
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
   * Renders the JSON batches json1..json&lt;count&gt; of the report; each image is written beside its
   * JSON file.
   */
  public boolean createChartsFromJson(int reportType, int testRun, String reportName, int count, boolean isOnlyChart, byte debugLevel, boolean isCompare, boolean isTrend) {
    String reportDir = Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/reports/" + new com.dorrerio.webreport.utility.ReportUtility().getReportTypeDir(reportType) + "/" + reportName;
    boolean ok = true;
    for (int i = 1; i <= count; i++) {
      String dir = reportDir + "/json" + i;
      ok &= createChartsFromCustomDirectory(dir, dir, debugLevel);
    }
    return ok;
  }

  /** Renders every *.json file of jsonDir to a PNG of the same name in destinationDir. */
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
      String png = destinationDir + "/" + f.getName().substring(0, f.getName().length() - 5) + ".png";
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
