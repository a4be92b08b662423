package com.dorrerio.gui.server.webreports.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Writes Highcharts option files for the chart renderer. */
public class ReportHighchartUtils {
  private static final Logger logger = LogManager.getLogger(ReportHighchartUtils.class);

  /** Writes data to dir/fileName, creating dir; returns false when the file could not be written. */
  public static boolean writeData(String data, String fileName, String dir) {
    if (dir == null || fileName == null)
      return false;
    File directory = new File(dir);
    if (!directory.exists())
      directory.mkdirs();
    try (FileWriter fw = new FileWriter(new File(directory, fileName))) {
      fw.write(data == null ? "" : data);
      return true;
    } catch (IOException e) {
      logger.error("Error writing chart file {} in {}", fileName, dir, e);
      return false;
    }
  }
}
