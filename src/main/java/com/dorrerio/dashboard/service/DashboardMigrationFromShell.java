/*
 * Rebuilds the dashboard collection from JSON files under the work path's
 * webapps/sys/webdashboard/dashboards directory, then ends the JVM with exit code 0 on success or
 * 1 otherwise. main only builds an instance, and the constructor does all the work. When the
 * collection is empty it imports every JSON file found recursively. Otherwise it deletes only
 * documents with custom set to false and re-imports just the system subfolder, so custom
 * dashboards already stored are kept. Each file is found by getAllJsonFiles, parsed by
 * mapFileIntoClss, filled in and inserted by readFileAndInsertIntoMongo.
 */
package com.dorrerio.dashboard.service;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;

public class DashboardMigrationFromShell {

  public static String className = "DashboardMigrationFromShell";

  public static void main(String[] args) {
    new DashboardMigrationFromShell();
  }

  DashboardMigrationFromShell() {
    try {

      CrudRepository crudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
      boolean insertSuccessfully = false;
      JSONObject getCount = crudRepository.count(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), null);

      // The count result is read from its documentCount key, and zero selects a full first-time
      // import.
      long documentCount = (long) getCount.get("documentCount");

      String controllerPath = Config.getWorkPath() + "/webapps/sys/webdashboard/dashboards";

      if (documentCount == 0) {
        insertSuccessfully = readFileAndInsertIntoMongo(controllerPath, crudRepository);
      } else {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("custom", false);
        // The filter {"custom":false} removes system dashboards only; if the delete reports
        // failure the process exits with 1 before anything is inserted.
        JSONObject jsonObjRes = crudRepository.deleteByFilter(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), jsonObject.toString(), null);
        if (Boolean.parseBoolean(jsonObjRes.get("status").toString())) {
          insertSuccessfully = readFileAndInsertIntoMongo(controllerPath + "/system", crudRepository);
        } else {
          System.out.println("Error in delete system dashboard : " + jsonObjRes.get("msg"));
          System.exit(1);
        }
      }

      // True means the walk itself did not throw and every insert reported success. A file that
      // throws is logged and skipped without changing this result.
      if (insertSuccessfully) {
        System.exit(0);
      } else {
        System.exit(1);
      }

    }
    catch(Exception e) {
      e.printStackTrace();
      System.exit(1);
    }

  }

  /**
   * Walks the tree depth first, appending matches from each subfolder in the order listFiles gives
   * them. A path that is missing or is not a directory yields an empty list, so the caller inserts
   * nothing.
   */
  public List<File> getAllJsonFiles(String directoryPath) {
    List<File> jsonFiles = new ArrayList<File>();
    File directory = new File(directoryPath);

    if (!directory.exists() || !directory.isDirectory()) {
      System.err.println("Invalid directory: " + directoryPath);
      return jsonFiles;
    }

    File[] files = directory.listFiles();
    if (files != null) {
      for (File file : files) {
        if (file.isDirectory()) {
          // Recursively search subdirectories
          jsonFiles.addAll(getAllJsonFiles(file.getAbsolutePath()));
        } else if (file.getName().endsWith(".json")) {
          jsonFiles.add(file);
        }
      }
    }

    return jsonFiles;
  }

  /**
   * Files whose top-level object has a dashboardJsonDTO key are unwrapped and only that inner
   * value is mapped. Any other object is mapped as a whole. Any read or parse error is printed and
   * yields null, and the reader is closed in either case.
   */
  public DashboardDTO mapFileIntoClss(File file) {
    FileReader fileReader = null;
    try {
      JsonParser parser = new JsonParser();
      DashboardDTO dashboardDTO = null;
      fileReader = new FileReader(file);
      JsonReader jsonReader = new JsonReader(fileReader);
      JsonObject favoriteobj = parser.parse(jsonReader).getAsJsonObject();
      if (favoriteobj.get("dashboardJsonDTO") == null) {
        return dashboardDTO = new Gson().fromJson(favoriteobj, DashboardDTO.class);
      } else {
        return dashboardDTO = new Gson().fromJson(favoriteobj.get("dashboardJsonDTO"), DashboardDTO.class);
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    finally {
      if (fileReader != null) {
        try {
          fileReader.close();
        }
        catch(IOException e) {
          e.printStackTrace();
        }
      }
    }

    return null;
  }

  public boolean readFileAndInsertIntoMongo(String path, CrudRepository crudRepository) {

    boolean insertFailed = false;
    try {
      List<File> jsonFiles = getAllJsonFiles(path);

      for (File jsonFile : jsonFiles) {
        try {
          // A null result makes the next line throw, which the per-file catch logs before moving
          // on to the next file.
          DashboardDTO dashboardDTO = mapFileIntoClss(jsonFile);

          // A zero creation time is derived from createdDate. Text with a slash is parsed as
          // MM/dd/yy HH:mm:ss and text with a dash as yyyy-MM-dd HH:mm:ss. Anything else,
          // including null, gets the current time.
          if(dashboardDTO.getCd() == 0L) {
            if(dashboardDTO.getCreatedDate() != null && dashboardDTO.getCreatedDate().contains("/")) {
              dashboardDTO.setCd(ExecutionDateTime.convertFormattedDateToMilliscond(dashboardDTO.getCreatedDate(), "MM/dd/yy HH:mm:ss", null));
            } else if(dashboardDTO.getCreatedDate() != null && dashboardDTO.getCreatedDate().contains("-")){
              dashboardDTO.setCd(ExecutionDateTime.convertFormattedDateToMilliscond(dashboardDTO.getCreatedDate(), "yyyy-MM-dd HH:mm:ss", null));
            } else {
              dashboardDTO.setCd(System.currentTimeMillis());
            }
          }

          dashboardDTO.setModifiedDate(System.currentTimeMillis());
          // The favourite name comes from the file name, so alert_graph.json is stored as
          // alert_graph.
          dashboardDTO.getGlobalFavCtx().setFavName(getFileNameWithoutExtension(jsonFile.getName()));
          // This is a substring test on the whole path, so any folder or file whose name contains
          // "system" marks the dashboard as a system one.
          if (jsonFile.getPath().contains("system")) {
            if(jsonFile.getName().equals("alert_graph.json") ||  jsonFile.getName().equals("testsuiteReport_graph.json")) {
              dashboardDTO.setInternal(true);
            }
            dashboardDTO.setCustom(false);
            dashboardDTO.setOwner("dorrerio");
          } else {
          dashboardDTO.setCustom(true);
          }
          JSONObject addResObject = crudRepository.insert(ConfigFileNames.DASHBOARD_COLLECTION_NAME.fileName(), ServiceUtils.convertTOJSON(dashboardDTO), null);
          // A failed insert is logged and remembered, but the loop carries on with the remaining
          // files.
          if(Boolean.parseBoolean(addResObject.get("status").toString())) {
          } else {
            System.err.println("Error inserting file " + jsonFile.getAbsolutePath() + ": " + addResObject.get("msg"));
            insertFailed = true;
          }

        }
        catch(Exception e) {
          e.printStackTrace();
          System.err.println("Error processing file " + jsonFile.getAbsolutePath() + ": " + e.getMessage());
        }
      }
    }
    catch(Exception e) {
      e.printStackTrace();
      return false;
    }
    return !insertFailed;
  }

  /**
   * Only the last dot counts, so a.b.json becomes a.b. Because the index must be above zero, a
   * name such as .json that starts with its only dot is returned unchanged.
   */
  public String getFileNameWithoutExtension(String fileName) {
    if (fileName == null || fileName.isEmpty()) {
        return fileName; // Handle null or empty filenames gracefully
    }

    int lastDotIndex = fileName.lastIndexOf('.');

    if (lastDotIndex > 0) {
        return fileName.substring(0, lastDotIndex);
    }

    return fileName;
}


}
