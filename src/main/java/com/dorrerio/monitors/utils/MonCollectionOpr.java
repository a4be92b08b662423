/*
 * Reads and writes monitor definitions and related configuration records through a shared
 * CrudRepository, and uses JSON files on disk as a fallback source. Monitor lookups query the
 * standard-monitor collection. Its name gets a "_<topology>" suffix unless the instance was built
 * for the default topology. When nothing matches, a per-tech JSON file from the default monitor
 * directory is parsed instead. Other methods insert, update or delete records in fixed, unsuffixed
 * collections for run-time monitor ids, monitor configuration files and custom GDF entries. The
 * data-access methods catch their own exceptions, log them, and return null or a JSON object with
 * a FAIL status instead of throwing.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.Config;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;

public class MonCollectionOpr {

  private static final String className = "MonCollectionOpr";
  /**
   * Obtained from the factory once per instance when it is constructed, and shared by every method
   * here.
   */
  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  /**
   * Compared case-insensitively in getCollectionName. Any value other than "default" switches the
   * standard-monitor collection to a suffixed name.
   */
  private String topo = "default";

  public MonCollectionOpr(String topoName) {
    topo = topoName;
  }

  public MonCollectionOpr() {
  }

  /**
   * Builds "<dir>/<techName>.json" and returns it only if its canonical path stays under the
   * canonical default directory. For example, a techName of "../x" resolves outside that directory
   * and yields null. The file may still not exist, so callers check exists() themselves.
   */
  private static File getDefaultMonFile(String techName) throws IOException {
    File baseDir = new File(MonInfoConstants.DEFAULT_MON_FILE_DIR + "/").getCanonicalFile();
    File monFile = new File(MonInfoConstants.DEFAULT_MON_FILE_DIR + "/" + techName + ".json");
    if (!monFile.getCanonicalFile().toPath().startsWith(baseDir.toPath())) {
      return null;
    }
    return monFile;
  }

  /**
   * Example: "cav_std_mon" with topo "T1" becomes "cav_std_mon_T1". With topo "DEFAULT" or
   * "default" it is returned unchanged.
   */
  private String getCollectionName(String collectionName) {
    if (!topo.equalsIgnoreCase("default")) {
      collectionName += "_" + topo;
    }
    return collectionName;
  }

  /**
   * Returns the first stored record for the tech. When there is none, it falls back to the parsed
   * default file. It returns null when neither source has the tech or when any step throws.
   */
  public JSONObject getMonitorInfo(String techName) {
    try {
      JSONObject filterJson = new JSONObject();
      filterJson.put("tech", techName);
      JSONArray jsonArray = ddcrudRepository.findByFilter(getCollectionName("cav_std_mon"), filterJson.toJSONString(), null);
      if (jsonArray.size() == 0) // if not found in cav_std_mon, then read in default mon
      {
        File dMonFile;
        // This one tech name is read from the fixed DEFAULT_MON_FILE_PATH instead of a per-tech
        // file, so it does not go through the canonical-directory check.
        if (techName.equals("DorrerioMonitoring")) { // DorrerioMonitoring is also picked from Default-Mon
          dMonFile = new File(MonInfoConstants.DEFAULT_MON_FILE_PATH);
        } else {
          dMonFile = getDefaultMonFile(techName);
        }

        if (dMonFile == null || !dMonFile.exists()) {
          return null;
        }

        JSONParser parser = new JSONParser();
        JSONObject jobj;
        // The parsed value is cast to JSONObject. A file whose top level is an array or scalar
        // throws ClassCastException, which the outer catch turns into a null result.
        try (FileReader fr = new FileReader(dMonFile)) {
          jobj = (JSONObject) parser.parse(fr);
        }

        // Appending the file's object to the empty result lets both paths share the single get(0)
        // below.
        jsonArray.add(jobj);
      }

      // When several records match, only the first is returned, in whatever order the repository
      // yields them.
      return (JSONObject) jsonArray.get(0);
    } catch (Exception e) {
      Log.errorLog(className, "getMonitorInfo", "", "", "Error in reading cav_std_mon, collection for tech " + techName + ", Msg = " + e.getMessage());
      return null;
    }
  }

  /**
   * Always inserts a new record, whatever opr says; opr is only stored as a field. configId is
   * split on commas and each part trimmed, so "a, b" is stored as ["a","b"].
   */
  public JSONObject addUpdateGMonId(String tech, String configId, String opr, int TR, boolean cmtTest) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("tech", tech);
      JSONArray array = new JSONArray();
      String[] arr = configId.split(",");
      for (int i = 0; i < arr.length; i++) {
        array.add(arr[i].trim());
      }
      jsonObject.put("conf_id", array);
      jsonObject.put("opr", opr);
      jsonObject.put("TR", TR);
      jsonObject.put("cmtTest", cmtTest);

      return ddcrudRepository.insert("cav_mon_rtc", jsonObject.toJSONString(), null);
    } catch (Exception e) {
      Log.errorLog(className, "addUpdateGMonId", "", "", "Error in insert cav_mon_rtc, collection for tech " + tech + ", configId = " + configId + ", opr = " + opr + ", TR = " + TR + ", Msg = " + e.getMessage());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("Status", "FAIL");
      return jsonObject;
    }
  }

  /**
   * Reads every record in cav_mon_rtc with no filter and no topology suffix.
   */
  public JSONArray getGMonIds() {
    try {
      return ddcrudRepository.find("cav_mon_rtc", null);
    } catch (Exception e) {
      Log.errorLog(className, "getGMonIds", "", "", "Error in reading cav_mon_rtc, Msg = " + e.getMessage());
      return null;
    }
  }

  /**
   * Works like getMonitorInfo but returns the whole match list and has no special-case tech name.
   * A missing or out-of-directory default file leaves the list empty rather than null.
   */
  public JSONArray getMonitorAllInfo(String techName) {
    try {
      JSONObject filterJson = new JSONObject();
      filterJson.put("tech", techName);

      JSONArray jsonArray = ddcrudRepository.findByFilter(getCollectionName("cav_std_mon"), filterJson.toJSONString(), null);
      if (jsonArray.size() == 0) // if not found in cav_std_mon, then read in default mon
      {
        File dMonFile = getDefaultMonFile(techName);

        if (dMonFile != null && dMonFile.exists()) {
          JSONParser parser = new JSONParser();
          JSONObject jobj;
          try (FileReader fr = new FileReader(dMonFile)) {
            jobj = (JSONObject) parser.parse(fr);
          }

          jsonArray.add(jobj);
        }
      }

      return jsonArray;
    } catch (Exception e) {
      Log.errorLog(className, "getMonitorAllInfo", "", "", "Error in reading cav_std_mon, collection for tech " + techName + ", Msg " + e.getMessage());
      return null;
    }
  }

  /**
   * Deletes every record with this tech from the topology's standard-monitor collection, not just
   * the first one.
   */
  public JSONObject delMonitorInfo(String techName) {
    try {
      JSONObject filterJson = new JSONObject();
      filterJson.put("tech", techName);

      return ddcrudRepository.deleteByFilter(getCollectionName("cav_std_mon"), filterJson.toJSONString(), null);
    } catch (Exception e) {
      Log.errorLog(className, "delMonitorInfo", "", "", "Error in deleting cav_std_mon, collection for tech " + techName + ", Msg = " + e.getMessage());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("Status", "FAIL");
      return jsonObject;
    }
  }

  /**
   * Filters on name only. techName appears only in the error log, and the collection is not
   * topology-suffixed.
   */
  public JSONObject delFromCfg(String techName, String name) {
    try {
      JSONObject filterJson = new JSONObject();
      filterJson.put("name", name);

      return ddcrudRepository.deleteByFilter("cav_cust_mon_conf", filterJson.toJSONString(), null);
    } catch (Exception e) {
      Log.errorLog(className, "delFromCfg", "", "", "Error in deleting cav_cust_mon_conf, collection for tech " + techName + ", GId = " + name + ", Msg = " + e.getMessage());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("Status", "FAIL");
      return jsonObject;
    }
  }

  /**
   * An objId of "-1" inserts strJson as a new record; any other value updates the record with that
   * id. strJson is passed through unchanged.
   */
  public JSONObject addUpdateMonitorInfo(String strJson, String techName, String objId) {
    try {
      JSONObject filterJson = new JSONObject();
      filterJson.put("tech", techName);

      if (objId.equals("-1")) {
        return ddcrudRepository.insert(getCollectionName("cav_std_mon"), strJson, null);
      } else {
        return ddcrudRepository.update(getCollectionName("cav_std_mon"), objId, strJson, null);
      }
    } catch (Exception e) {
      Log.errorLog(className, "addUpdateMonitorInfo", "", "", "Error in add/updating cav_std_mon, collection for tech " + techName + ", Msg = " + e.getMessage());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("Status", "FAIL");
      return jsonObject;
    }
  }

  /**
   * Only constructs an instance, which fetches the repository from the factory.
   */
  public static void main(String[] arg) {
    new MonCollectionOpr();
  }

  /**
   * Stores tech, flag and path, plus the file's URL-encoded content. If the file cannot be read,
   * the record is still inserted, just without the "content" key. The failure object here uses a
   * lowercase "status" key, unlike the other methods.
   */
  public JSONObject addMonConfiguration(String tech, boolean isAbsolute, String file) {
    try {
      Log.debugLogAlways(className, "addMonConfiguration", "", "", "File = " + file + ", isAbsolute = " + isAbsolute);
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("tech", tech);
      jsonObject.put("isAbsolute", isAbsolute);
      jsonObject.put("path", file);

      String content = readFileContent(file, isAbsolute);
      if (content != null) {
        // The single-argument URLEncoder.encode uses the platform default charset.
        jsonObject.put("content", URLEncoder.encode(content));
      }

      return ddcrudRepository.insert("cav_mon_conf", jsonObject.toJSONString(), null);
    } catch (Exception e) {
      Log.errorLog(className, "addMonConfiguration", "", "", "Error in insert at cav_mon_conf, collection for tech " + tech + ", Msg = " + e.getMessage());
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("status", "FAIL");
      return jsonObject;
    }
  }

  /**
   * A relative path is concatenated directly onto the work path with no separator added. Every
   * line gets "\n" appended, so "a\r\nb" becomes "a\nb\n". Returns null for a missing file or on a
   * read error.
   */
  private String readFileContent(String path, boolean isAbsolute) {
    try {
      if (!isAbsolute) {
        path = Config.getWorkPath() + path;
      }
      File file = new File(path);
      if (file.exists()) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String _line = null;

        while ((_line = reader.readLine()) != null) {
          stringBuilder.append(_line);
          stringBuilder.append("\n");
        }

        reader.close();
        return stringBuilder.toString();
      }
      Log.errorLog(className, "readFileContent", "", "", file + " does not exists.");
      return null;
    } catch (Exception e) {
      Log.errorLog(className, "readFileContent", "", "", "Error in reading file content = " + e.getMessage());
      return null;
    }
  }

  /**
   * Names are split on commas but not trimmed, so " x" is matched with its leading space.
   * Deletions run one by one and their results are ignored. An exception stops the remaining
   * names, but earlier deletions stay done.
   */
  public JSONObject delCustGdf(String monName) {
    JSONObject resObject = new JSONObject();
    try {
      String[] arr = monName.split(",");
      for (int i = 0; i < arr.length; i++) {
        String monNm = arr[i];
        JSONObject filterJson = new JSONObject();
        filterJson.put("name", monNm);
        ddcrudRepository.deleteByFilter("cav_cust_gdf", filterJson.toJSONString(), null);
      }
      resObject.put("Status", "Pass");
    } catch (Exception e) {
      Log.errorLog(className, "delCustGdf", "", "", "Error in deleting cav_cust_gdf, collection for monitor name " + monName + ", Msg = " + e.getMessage());
      resObject.put("Status", "FAIL");
    }
    return resObject;
  }

  /**
   * The empty filter matches every record in the topology's collection. Then every .json file in
   * the default directory is appended without de-duplication, so a tech present in both appears
   * twice.
   */
  public JSONArray getAllTech() {
    try {
      JSONObject filterJson = new JSONObject();
      //Fetch techs from cav_std_mon
      JSONArray jsonArray = ddcrudRepository.findByFilter(getCollectionName("cav_std_mon"), filterJson.toJSONString(), null);

      //Fetch techs from default-mon
      File dMonFile = new File(MonInfoConstants.DEFAULT_MON_FILE_DIR);
      // Accepts only regular files whose names end in ".json", matched case-sensitively.
      FileFilter jsonFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
          String compareFile = file.getName();
          if (file.isFile() && compareFile.endsWith(".json")) {
            return true;
          }
          return false;
        }
      };

      File[] fileArr = dMonFile.listFiles(jsonFilter);

      // listFiles returns null if the directory is missing or unreadable. The loop then throws,
      // and the method returns null instead of the database records.
      for (File file : fileArr) {
        JSONParser parser = new JSONParser();
        JSONObject jobj;
        try (FileReader fr = new FileReader(file)) {
          jobj = (JSONObject) parser.parse(fr);
        }
        jsonArray.add(jobj);
      }

      return jsonArray;
    } catch (Exception e) {
      Log.errorLog(className, "getAllTech", "", "", "Error in reading cav_std_mon, Msg " + e.getMessage());
      return null;
    }
  }

}
