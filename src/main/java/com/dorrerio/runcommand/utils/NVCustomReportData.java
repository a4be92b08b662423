/*
 * Loads report definitions from JSON files under the work path's webapps/reports folder into one
 * static map keyed by list name, and serves them per user. On servlet context start, and again
 * through loadJSONDataArray, it fills "standard" from the .crq files at the top of customreports,
 * then one entry per subdirectory of customreports named after that subdirectory, then
 * "templatedatamodel" from the .dmcrq files in templatereports/datamodel. Entries are put, never
 * cleared, so a subdirectory that is removed keeps its old entry until restart. Because of this
 * order, a subdirectory named "standard" replaces the standard list, and one named
 * "templatedatamodel" is itself replaced by the template step.
 */
package com.dorrerio.runcommand.utils;

import java.io.File;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.util.HashMap;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;

public class NVCustomReportData implements ServletContextListener {

  private static final Logger logger = LogManager.getLogger(NVCustomReportData.class);

  private boolean response = false;
  private String filePathstandard = Config.getWorkPath() + "/webapps/reports/";
  /**
   * Static, so every listener instance and every caller of getCustomReportJsonMap shares this one
   * map; the HashMap has no synchronization of its own.
   */
  private static HashMap<String, JSONArray> reportHashMap = new HashMap<String, JSONArray>();

  public void contextDestroyed(ServletContextEvent arg0) {
  }

  public void contextInitialized(ServletContextEvent arg0) {
    // Built before the per-user entries, so a same-named subdirectory put later in
    // getCustomReportData wins.
    reportHashMap.put("standard", createJSONArrayData(filePathstandard + "/customreports/"));
    getCustomReportData();
    getTemplateReportData();
    logger.info("crq complete data: -{}", reportHashMap);

  }

  private void getTemplateReportData() {
    reportHashMap.put("templatedatamodel", createJSONArrayTemplateData(".dmcrq"));
  }

  /**
   * Returns an empty array when the folder does not exist, so the "templatedatamodel" key is still
   * present, only with no items.
   */
  private JSONArray createJSONArrayTemplateData(String extension) {
    File filePath = new File(filePathstandard + "templatereports/datamodel/");
    JSONArray jsonArray = new JSONArray();

    if (!filePath.exists()) {
      return jsonArray;
    }

    String[] fileList = filePath.list();
    try {
      for (int i = 0; i < fileList.length; i++) {
        String file = fileList[i];
        // The suffix match is case-sensitive: for the ".dmcrq" argument, "a.dmcrq" is read but
        // "a.DMCRQ" is skipped.
        if (file.endsWith(extension)) {
          // The try is per file, so a file that cannot be read or parsed is logged and skipped
          // while the rest still load.
          try (FileReader reader = new FileReader(filePath + File.separator + file)) {
            JSONParser jsonParser = new JSONParser();

            // The cast expects a top-level JSON object; a file holding an array or a bare value
            // fails here and lands in the per-file catch.
            JSONObject jsonObject = (JSONObject) jsonParser.parse(reader);

            // JSONArray extends ArrayList, so add returns true and the error branch does not run
            // for a successful add.
            boolean response = jsonArray.add(jsonObject);
            if (!response)
              logger.error("error in file: {} , response: {}", file, response);
          } catch (Exception e) {
            logger.error("error in file: {}", file, e);
          }
        }
      }
      logger.debug("data:-{} ", jsonArray.toString());
    } catch (Exception e) {
      logger.error("Exception: ", e);
    }
    return jsonArray;
  }

  // reloads all report data
  public void loadJSONDataArray() {
    // Repeats the three loading steps of contextInitialized in the same order, so the overwrite
    // rules between keys stay the same on reload.
    reportHashMap.put("standard", createJSONArrayData(filePathstandard + "/customreports/"));
    getCustomReportData();
    getTemplateReportData();
  }

  /**
   * The parameter shadows the field of the same name; each caller passes either the customreports
   * root or one of its subdirectories.
   */
  private JSONArray createJSONArrayData(String filePathstandard) {
    logger.debug("method called and filepath = {}", filePathstandard);

    JSONArray jsonArray = new JSONArray();

    File filePath = new File(filePathstandard);

    if (!filePath.exists()) {
      return jsonArray;
    }

    String[] fileList = filePath.list();
    try {
      for (int i = 0; i < fileList.length; i++) {
        String file = fileList[i];
        // Only ".crq" files count here; ".dmcrq" template files are read by
        // createJSONArrayTemplateData instead.
        if (file.endsWith(".crq")) {
          try (FileReader reader = new FileReader(filePathstandard + File.separator + file)) {
            JSONParser jsonParser = new JSONParser();

            JSONObject jsonObject = (JSONObject) jsonParser.parse(reader);

            boolean response = jsonArray.add(jsonObject);
            if (!response)
              logger.error("error in file: {} , response: {}", file, response);
          } catch (Exception e) {
            logger.error("error in file: {}", file, e);
          }
        }
      }
      logger.debug("data:-{} ", jsonArray.toString());
    } catch (Exception e) {
      logger.trace("Exception: ", e);
    }
    return jsonArray;
  }

  private void getCustomReportData() {
    try {
      File filePath = new File(filePathstandard + "customreports/");

      if (!filePath.exists()) {
        return;
      }

      // The filter keeps only entries that are directories, so .crq files sitting directly in
      // customreports are not treated as users.
      String[] directories = filePath.list(new FilenameFilter() {
        @Override
        public boolean accept(File current, String name) {
          return new File(current, name).isDirectory();
        }
      });

      for (int i = 0; i < directories.length; i++) {
        // one report list per user directory
        logger.debug("customFilePath - {} ", filePath + File.separator + directories[i] + File.separator);
        // For example, customreports/alice/ holding two .crq files yields the key "alice" mapped
        // to an array of those two parsed objects.
        reportHashMap.put(directories[i], createJSONArrayData(filePath + File.separator + directories[i] + File.separator));
      }
    } catch (Exception e) {
      logger.trace("Exception: ", e);
    }
  }

  /**
   * Returns at most three keys: "standard", the user's own list, and "templatedatamodel"; a key
   * missing from the map is left out, not set to null. If userName is "standard", that key is
   * simply put a second time with the same value.
   */
  public JSONObject getJSONArrayData(String userName) {
    JSONObject standardObj = new JSONObject();

    if (reportHashMap.containsKey("standard")) {
      standardObj.put("standard", reportHashMap.get("standard"));
    }
    if (reportHashMap.containsKey(userName)) {
      standardObj.put(userName, reportHashMap.get(userName));
    }
    if(reportHashMap.containsKey("templatedatamodel")) {
      standardObj.put("templatedatamodel", reportHashMap.get("templatedatamodel"));
    }
    logger.debug("Json Data: {} ", standardObj);
    return standardObj;
  }

  /**
   * Hands out the shared static map itself, so any change a caller makes is seen by every later
   * call of getJSONArrayData.
   */
  public HashMap<String, JSONArray> getCustomReportJsonMap() {
    return reportHashMap;
  }

}
