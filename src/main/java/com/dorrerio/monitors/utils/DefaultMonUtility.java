/*
 * Builds and saves the default monitor configuration for the monitor UI, and answers
 * graph-definition (GDF) lookups. defaultMon and saveDefaultMon both start from the JSON
 * default-monitor file that readDefaultMon parses. defaultMon lays the enabled flags stored in the
 * collection under techName over that file and returns per-group monitor lists. saveDefaultMon
 * lays the flags from the request over the same file and writes the result back. readDefaultMon
 * also fills actualDefaultDispMap once from the MonitorInformation catalog, so getGdfObj and the
 * monName-only path of getMonitorStats rely on an earlier readDefaultMon on the same instance.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.GDFConstants;
import com.dorrerio.monitors.dto.AutoMonDTO;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.DeploymentDTO;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.StdMonGdfDTO;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Log;
import pac1.Bean.monitors.constants.MonInfoConstants;
import pac1.Bean.monitors.dto.GdfInfoDTO;
import pac1.Bean.monitors.dto.MonitorInfoDTO;
import pac1.Bean.monitors.dto.TechInfoDTO;
import pac1.Bean.monitors.utils.MonitorInformation;
import pac1.Bean.rptUtilsBean;

public class DefaultMonUtility {

  private final static String className = "DefaultMonUtility";
  /**
   * Replaced with a topology-specific instance at the start of both defaultMon and saveDefaultMon,
   * so its value is left over from whichever of them ran last on this object.
   */
  private MonCollectionOpr collectionInfo = new MonCollectionOpr();

  private Gson gson = new Gson();
  /**
   * Used as the key of the stored default-monitor document, both when reading it in defaultMon and
   * when looking up its object id in saveDefaultMon.
   */
  public static String techName = "DorrerioMonitoring";
  /**
   * Catalog entries keyed by standard monitor name, kept only for names that appear in the default
   * file's gdf lists. readDefaultMon fills it only while it is empty, so it is filled once per
   * instance; later file changes do not refresh it.
   */
  private HashMap<String, MonitorInfoDTO> actualDefaultDispMap = new HashMap<String, MonitorInfoDTO>();

  public HashMap<String, Object> defaultMon(String productKey, String userName, String topoName) {
   
    // Records an audit event for the UI open before any configuration is read, so it is logged
    // even when the later steps fail.
    pac1.Bean.AuditLog.main.CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), pac1.Bean.ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");

    HashMap<String, Object> dataMap = new HashMap<String, Object>();
    ArrayList<Object> arrayList = new ArrayList<Object>();
    try {
      // saved enabled state, keyed by "<monitor name>_<group config id>"
      HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
      // A new MonCollectionOpr bound to topoName, so the saved flags come from that topology.
      collectionInfo = new MonCollectionOpr(topoName);
      JSONObject object = collectionInfo.getMonitorInfo(techName);
      // With no stored document the flag map stays empty and every monitor keeps the enabled value
      // AutoMonDTO starts with.
      if (object == null) {
        Log.debugLogAlways(className, "defaultMon", "", "", "No configuration in mongo for default monitor");
      } else {
        Log.debugLogAlways(className, "defaultMon", "", "", "Reading saved json");
        SaveMonConfDTO saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);
        for (MonConfDTO confDTO : saveMonConfDTO.getConf()) {
          for (StdMonGdfDTO stdMonGdfDTO : confDTO.getGdf()) {
            // Keys join the monitor name and group config id, for example "cpu_g1". The same name
            // under two groups therefore keeps separate flags. getGdfObj and getCustObj rebuild
            // exactly this key as n_gMonId.
            hashMap.put(stdMonGdfDTO.getStdMonName() + "_" + confDTO.getGConfId(), stdMonGdfDTO.getEnabled());
          }
          for (CustMonGdfDTO custMonGdfDTO : confDTO.getCustomGdfMon()) {
            hashMap.put(custMonGdfDTO.getCustomMonName() + "_" + confDTO.getGConfId(), custMonGdfDTO.getEnabled());
          }
          // The server-signature and log-file lists may be absent, unlike gdf and customGdfMon,
          // which are iterated without a null check.
          if (confDTO.getServerSignatureMon() != null) {
            for (CustMonGdfDTO serSigMonGdfDTO : confDTO.getServerSignatureMon()) {
              hashMap.put(serSigMonGdfDTO.getServerSignatureMon() + "_" + confDTO.getGConfId(), serSigMonGdfDTO.getEnabled());
            }
          }
          if (confDTO.getGetLogFileMon() != null) {
            for (CustMonGdfDTO getLogFileDTO : confDTO.getGetLogFileMon()) {
              hashMap.put(getLogFileDTO.getLogMonName() + "_" + confDTO.getGConfId(), getLogFileDTO.getEnabled());
            }
          }
        }
        Log.debugLogAlways(className, "defaultMon", "", "", "Reading Done for saved json");
      }

      // A running id shared across all groups rather than reset per group. Example: if group one
      // has 3 gdf and 2 custom entries, they get ids 0 to 4 and the next group starts at 5.
      int id = 0;
      // The monitor list shown always comes from the default file; the stored document only
      // supplies enabled flags, so monitors absent from the file are never returned.
      SaveMonConfDTO saveMonConfDTOFile = readDefaultMon();
      for (int i = 0; i < saveMonConfDTOFile.getConf().size(); i++) {
        MonConfDTO confDTO = saveMonConfDTOFile.getConf().get(i);
        Log.debugLogAlways(className, "defaultMon", "", "", "ConfId  " + confDTO.getGConfId());
        ArrayList<AutoMonDTO> autoMonDTOs = new ArrayList<AutoMonDTO>();
        for (int ii = 0; ii < confDTO.getGdf().size(); ii++) {
          AutoMonDTO autoMonDTO = getGdfObj(confDTO.getGdf().get(ii), id, hashMap, confDTO.getGConfId());
          autoMonDTOs.add(autoMonDTO);
          id++;
        }
        for (int ii = 0; ii < confDTO.getCustomGdfMon().size(); ii++) {
          AutoMonDTO autoMonDTO = getCustObj(confDTO.getCustomGdfMon().get(ii), id, hashMap, confDTO.getGConfId());
          autoMonDTOs.add(autoMonDTO);
          id++;
        }
        if (confDTO.getServerSignatureMon() != null) {
          for (int ii = 0; ii < confDTO.getServerSignatureMon().size(); ii++) {
            AutoMonDTO autoMonDTO = getCustObj(confDTO.getServerSignatureMon().get(ii), id, hashMap, confDTO.getGConfId());
            autoMonDTOs.add(autoMonDTO);
            id++;
          }
        }
        if (confDTO.getGetLogFileMon() != null) {
          for (int ii = 0; ii < confDTO.getGetLogFileMon().size(); ii++) {
            AutoMonDTO autoMonDTO = getCustObj(confDTO.getGetLogFileMon().get(ii), id, hashMap, confDTO.getGConfId());
            autoMonDTOs.add(autoMonDTO);
            id++;
          }
        }

        HashMap<String, Object> gIdVsMondtolistMap = new HashMap<String, Object>();
        // Uses the group's display id for the name when present, otherwise falls back to the raw
        // group config id.
        if (confDTO.getgConfIdDisp() != null) {
          gIdVsMondtolistMap.put("name", confDTO.getgConfIdDisp());
        } else {
          gIdVsMondtolistMap.put("name", confDTO.getGConfId());
        }
        gIdVsMondtolistMap.put("monitor", autoMonDTOs);
        // Each element of "data" is a map with "name" and "monitor". Groups keep file order and
        // monitors keep the order gdf, custom, server signature, log file.
        arrayList.add(gIdVsMondtolistMap);
      }
      dataMap.put("data", arrayList);
    } catch (Exception e) {
      Log.stackTraceLog(className, "defaultMon", "", "", "Error ---- ", e);
    }
    Log.debugLogAlways(className, "defaultMon", "", "", "Sending data " + dataMap);
    return dataMap;
  }

  private SaveMonConfDTO readDefaultMon() {
    // Name-to-catalog map used only to seed actualDefaultDispMap; it is built only while the cache
    // is empty, and otherwise stays empty and unused.
    HashMap<String, MonitorInfoDTO> actualNMap = new HashMap<String, MonitorInfoDTO>();
    if (actualDefaultDispMap.size() == 0) {
      LinkedHashMap<String, TechInfoDTO> techMap = MonitorInformation.getInstance().getMonInfoMap();
      // Scans every technology in the catalog, so a monitor name repeated across technologies
      // keeps the entry of whichever comes last in the LinkedHashMap iteration order.
      for (Map.Entry<String, TechInfoDTO> tierEntry : techMap.entrySet()) {
        TechInfoDTO dto = tierEntry.getValue();
        for (int k = 0; k < dto.getMonInfoList().size(); k++) {
          MonitorInfoDTO infoDTO = dto.getMonInfoList().get(k);
          actualNMap.put(infoDTO.getMonName(), infoDTO);
        }
      }
    }
    BufferedReader br = null;
    SaveMonConfDTO saveMonConfDTOFile = new SaveMonConfDTO();
    String dFilePath = MonInfoConstants.DEFAULT_MON_FILE_PATH;
    File dMonFile = new File(dFilePath);
    // A missing file is logged and the freshly constructed SaveMonConfDTO is returned, so callers
    // see no configuration instead of an exception from here.
    if (!dMonFile.exists()) {
      Log.errorLog(className, "readDefaultMon", "", "", "Auto Json does not exists = " + dFilePath);
    } else {
      try {
        br = new BufferedReader(new FileReader(dMonFile));
        saveMonConfDTOFile = gson.fromJson(br, SaveMonConfDTO.class);
        if (actualDefaultDispMap.size() == 0) {
          for (int i = 0; i < saveMonConfDTOFile.getConf().size(); i++) {
            MonConfDTO confDTO = saveMonConfDTOFile.getConf().get(i);
            for (int ii = 0; ii < confDTO.getGdf().size(); ii++) {
              // Only standard monitors that both the file and the catalog know are cached; the
              // others later get their raw name as display name in getGdfObj.
              if (actualNMap.get(confDTO.getGdf().get(ii).getStdMonName()) != null) {
                actualDefaultDispMap.put(confDTO.getGdf().get(ii).getStdMonName(), actualNMap.get(confDTO.getGdf().get(ii).getStdMonName()));
              }
            }
          }
        }
      } catch (Exception e) {
        // Read or parse errors are logged and swallowed; the method still returns whatever
        // saveMonConfDTOFile holds at that point.
        Log.errorLog(className, "readDefaultMon", "", "", "Error in reading file = " + dFilePath);
      } finally {
        // The reader is closed in finally so a parse error does not leave the file handle open.
        try {
          if (br != null) {
            br.close();
          }
        } catch (IOException e) {
          Log.errorLog(className, "readDefaultMon", "", "", "Error in closing stream = " + dFilePath);
        }
      }
    }
    return saveMonConfDTOFile;
  }

  private AutoMonDTO getGdfObj(StdMonGdfDTO gdfDTO, int id, HashMap<String, Boolean> hashMap, String gmonId) {
    AutoMonDTO monDTO = new AutoMonDTO();
    monDTO.setN(gdfDTO.getStdMonName());
    // Catalog data gives the first display name and a comma-joined GDF list, for example GDFs A
    // and B become "A,B". Without a catalog entry the display name is the raw monitor name.
    if (actualDefaultDispMap.get(gdfDTO.getStdMonName()) != null) {
      monDTO.setDn(actualDefaultDispMap.get(gdfDTO.getStdMonName()).getMonDisplayName());
      String str = "";
      for (int i = 0; i < actualDefaultDispMap.get(gdfDTO.getStdMonName()).getGdfList().size(); i++) {
        if (i == 0) {
          str = actualDefaultDispMap.get(gdfDTO.getStdMonName()).getGdfList().get(i).getGdfName();
        } else {
          str = str + "," + actualDefaultDispMap.get(gdfDTO.getStdMonName()).getGdfList().get(i).getGdfName();
        }
      }
      monDTO.setGdfName(str);
    } else {
      monDTO.setDn(gdfDTO.getStdMonName());
    }
    monDTO.setN_gMonId(gdfDTO.getStdMonName() + "_" + gmonId);
    // The enabled flag is copied only when a saved flag exists under the same name_group key;
    // otherwise the DTO keeps its own default.
    if (hashMap.get(monDTO.getN_gMonId()) != null) {
      monDTO.setEnabled(hashMap.get(monDTO.getN_gMonId()));
    }
    monDTO.setInstance(gdfDTO.getInstance());
    monDTO.setId(id);
    // Values set explicitly in the file entry take precedence: gdfName and dispName here overwrite
    // the catalog values set above.
    if (gdfDTO.getGdfName() != null) {
      monDTO.setGdfName(gdfDTO.getGdfName());
    }
    if (gdfDTO.getDispName() != null) {
      monDTO.setDn(gdfDTO.getDispName());
    }
    if (gdfDTO.getGdfPresent() != null) {
      monDTO.setGdfPresent(gdfDTO.getGdfPresent());
    }
    return monDTO;
  }

  /**
   * Serves the custom, server-signature and log-file lists alike by checking which name field is
   * set. The checks run in the order server signature, log name, custom name, so if several are
   * set the last non-null one decides n, dn and n_gMonId.
   */
  private AutoMonDTO getCustObj(CustMonGdfDTO gdfDTO, int id, HashMap<String, Boolean> hashMap, String gmonId) {
    AutoMonDTO monDTO = new AutoMonDTO();
    if (gdfDTO.getServerSignatureMon() != null) {
      monDTO.setN(gdfDTO.getServerSignatureMon());
      if (gdfDTO.getDispName() == null) {
        monDTO.setDn(gdfDTO.getServerSignatureMon());
      } else {
        monDTO.setDn(gdfDTO.getDispName());
      }
      monDTO.setN_gMonId(gdfDTO.getServerSignatureMon() + "_" + gmonId);
    }
    if (gdfDTO.getLogMonName() != null) {
      monDTO.setN(gdfDTO.getLogMonName());
      if (gdfDTO.getDispName() == null) {
        monDTO.setDn(gdfDTO.getLogMonName());
      } else {
        monDTO.setDn(gdfDTO.getDispName());
      }
      monDTO.setN_gMonId(gdfDTO.getLogMonName() + "_" + gmonId);
    }
    if (gdfDTO.getCustomMonName() != null) {
      monDTO.setN(gdfDTO.getCustomMonName());
      if (gdfDTO.getDispName() == null) {
        monDTO.setDn(gdfDTO.getCustomMonName());
      } else {
        monDTO.setDn(gdfDTO.getDispName());
      }
      monDTO.setN_gMonId(gdfDTO.getCustomMonName() + "_" + gmonId);
      // Only custom monitors carry a gdfName from the entry; the other two kinds leave it unset.
      monDTO.setGdfName(gdfDTO.getGdfName());
    }
    // If none of the three names was set, n_gMonId is still unset, so the lookup finds no saved
    // flag unless the map holds such a key.
    if (hashMap.get(monDTO.getN_gMonId()) != null) {
      monDTO.setEnabled(hashMap.get(monDTO.getN_gMonId()));
    }
    monDTO.setInstance(gdfDTO.getInstance());
    monDTO.setId(id);
    monDTO.setType(gdfDTO.getType());
    if (gdfDTO.getGdfPresent() != null) {
      monDTO.setGdfPresent(gdfDTO.getGdfPresent());
    }
    return monDTO;
  }

  /**
   * Returns a status/msg object. Success requires the collection write to pass
   * MonUtils.isMongoJsonObjectPass; only then is the group-id update also attempted.
   */
  public JSONObject saveDefaultMon(RequestDTO requestDTO) {
    if (requestDTO.getCctx() != null) {
      pac1.Bean.AuditLog.main.CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), pac1.Bean.ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");
    }
    JSONObject jsonObject = new JSONObject();
    try {
      ArrayList<AutoMonDTO> autoMonDTOs = requestDTO.getAutoMonDTOs();
      HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
      // Request flags are keyed by n_gMonId, the same name_group form defaultMon produced, so the
      // UI must send back the keys it received. A duplicate key keeps the last entry's flag.
      for (int i = 0; i < autoMonDTOs.size(); i++) {
        hashMap.put(autoMonDTOs.get(i).getN_gMonId(), autoMonDTOs.get(i).isEnabled());
      }
      // The saved document is rebuilt from the default file each time, so monitors not in the file
      // cannot be added through the request.
      SaveMonConfDTO saveMonConfDTOFile = readDefaultMon();

      for (DeploymentDTO dDto : saveMonConfDTOFile.getDep()) {
        // Each DTO's setHashCode is called before serialisation so that the JSON written below
        // includes whatever those calls set.
        dDto.setHashCode();
      }

      String strGmonId = "";
      for (MonConfDTO confDTO : saveMonConfDTOFile.getConf()) {
        // Builds a comma list of all group config ids in file order, for example "g1,g2", for the
        // addUpdateGMonId call.
        if (!strGmonId.equals("")) {
          strGmonId = strGmonId + "," + confDTO.getGConfId();
        } else {
          strGmonId = confDTO.getGConfId();
        }
        confDTO.settSHash();
        for (StdMonGdfDTO stdMonGdfDTO : confDTO.getGdf()) {
          // Entries with no matching request key keep the enabled value read from the file.
          if (hashMap.get(stdMonGdfDTO.getStdMonName() + "_" + confDTO.getGConfId()) != null) {
            stdMonGdfDTO.setEnabled(hashMap.get(stdMonGdfDTO.getStdMonName() + "_" + confDTO.getGConfId()));
          }
          stdMonGdfDTO.setHashCode();
        }
        for (CustMonGdfDTO custMonGdfDTO : confDTO.getCustomGdfMon()) {
          if (hashMap.get(custMonGdfDTO.getCustomMonName() + "_" + confDTO.getGConfId()) != null) {
            custMonGdfDTO.setEnabled(hashMap.get(custMonGdfDTO.getCustomMonName() + "_" + confDTO.getGConfId()));
          }
          custMonGdfDTO.setHashCode();
        }
        if (confDTO.getServerSignatureMon() != null) {
          for (CustMonGdfDTO serSigMonGdfDTO : confDTO.getServerSignatureMon()) {
            if (hashMap.get(serSigMonGdfDTO.getServerSignatureMon() + "_" + confDTO.getGConfId()) != null) {
              serSigMonGdfDTO.setEnabled(hashMap.get(serSigMonGdfDTO.getServerSignatureMon() + "_" + confDTO.getGConfId()));
            }
            serSigMonGdfDTO.setHashCode();
          }
        }

        if (confDTO.getGetLogFileMon() != null) {
          for (CustMonGdfDTO getLogFileGdfDTO : confDTO.getGetLogFileMon()) {
            if (hashMap.get(getLogFileGdfDTO.getLogMonName() + "_" + confDTO.getGConfId()) != null) {
              getLogFileGdfDTO.setEnabled(hashMap.get(getLogFileGdfDTO.getLogMonName() + "_" + confDTO.getGConfId()));
            }
            getLogFileGdfDTO.setHashCode();
          }
        }
      }
      String str = gson.toJson(saveMonConfDTOFile);
      // "-1" is passed when no stored document exists, which is the only case in which it is not
      // replaced by the stored object id.
      String objectID = "-1";
      collectionInfo = new MonCollectionOpr(requestDTO.getTopo());
      JSONObject object = collectionInfo.getMonitorInfo(techName);
      if (object == null) {
        Log.debugLogAlways(className, "saveDefaultMon", "", "", "No configuration in mongo for default monitor");
      } else {
        objectID = MonUtils.getOID(object);
      }

      jsonObject = collectionInfo.addUpdateMonitorInfo(str, saveMonConfDTOFile.getTech(), objectID);
      // The second argument names the technology and method, and is passed to
      // MonUtils.isMongoJsonObjectPass.
      if (MonUtils.isMongoJsonObjectPass(jsonObject, saveMonConfDTOFile.getTech() + ", saveDefaultMon")) {
        // A tr of -1 skips the group-id update while the document write still counts as success.
        if (requestDTO.getTr() != -1) {
          collectionInfo.addUpdateGMonId(saveMonConfDTOFile.getTech(), strGmonId, "update", requestDTO.getTr(), requestDTO.isCmtTest());
        }
        // The response from addUpdateMonitorInfo is cleared and reused as the success reply.
        jsonObject.clear();
        jsonObject.put("status", true);
        jsonObject.put("msg", "Default monitor applied successfully");
        return jsonObject;
      }
    } catch (Exception e) {
      Log.errorLog(className, "saveDefaultMon", "", "", "Error saving default monitor");
    }
    // On failure the status and msg are added to whatever object jsonObject holds. After a failed
    // write check that is the collection's response, so its other keys stay in the reply.
    jsonObject.put("status", false);
    jsonObject.put("msg", "Default monitor are not applied successfully");
    return jsonObject;
  }

  /**
   * Returns a JSONArray of per-GDF objects in most paths, but a single JSONObject on error, on
   * missing input, or when a named monitor's GDF read comes back empty.
   */
  public Object getMonitorStats(RequestDTO requestDTO) {
    if (requestDTO.getCctx() != null) {
      pac1.Bean.AuditLog.main.CavAuditLogger.log(3, requestDTO.getCctx().getU(), requestDTO.getCctx().getPk(), rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null, "Monitor Configuration"), pac1.Bean.ActivityName.MONITOR_UI_OPEN.getActivityName(), "Monitor UI loaded all technology ");
    }
    JSONArray gdfArr = new JSONArray();
    try {
      // Only this branch uses the technology catalog; when tName or monName is missing the code
      // falls through to the branches after this block.
      if (requestDTO.gettName() != null && requestDTO.getMonName() != null) {
        if (MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName()) != null) {
          MonitorInfoDTO monitorInfoDTO = new MonitorInfoDTO();
          // "all" is matched case-insensitively and returns every GDF of every monitor in the
          // technology. Each entry is tagged with its monitor's display name, and unreadable GDFs
          // are kept with status false.
          if (requestDTO.getMonName().equalsIgnoreCase("all")) {
            List<MonitorInfoDTO> listData = MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName()).getMonInfoList();
            for (int i = 0; i < listData.size(); i++) {
              for (GdfInfoDTO gdfInfoDTO : listData.get(i).getGdfList()) {
                JSONObject jsonObject = readMonitorStats(gdfInfoDTO.getGdfName(), null);
                // readMonitorStats always adds "graph" after a successful parse, so an empty
                // object here means an early return or an exception.
                if (jsonObject.size() == 0) {
                  jsonObject.put("mdesc", gdfInfoDTO.getDesc());
                  jsonObject.put("osType", gdfInfoDTO.getOsType());
                  jsonObject.put("status", false);
                }
                jsonObject.put("mdesc", gdfInfoDTO.getDesc());
                jsonObject.put("osType", gdfInfoDTO.getOsType());
                jsonObject.put("monName", listData.get(i).getMonDisplayName());
                gdfArr.add(jsonObject);
              }
            }
            return gdfArr;
          }
          monitorInfoDTO.setMonName(requestDTO.getMonName());
          // The probe carries only the requested monName, so the match depends on how
          // MonitorInfoDTO defines equals.
          int monIndex = MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName()).getMonInfoList().indexOf(monitorInfoDTO);
          if (monIndex > -1) {
            monitorInfoDTO = MonitorInformation.getInstance().getMonInfoMap().get(requestDTO.gettName()).getMonInfoList().get(monIndex);
            for (GdfInfoDTO gdfInfoDTO : monitorInfoDTO.getGdfList()) {
              JSONObject jsonObject = readMonitorStats(gdfInfoDTO.getGdfName(), null);
              // Unlike the "all" path, the first unreadable GDF ends the call and its object is
              // returned alone instead of an array.
              if (jsonObject.size() == 0) {
                jsonObject.put("mdesc", gdfInfoDTO.getDesc());
                jsonObject.put("osType", gdfInfoDTO.getOsType());
                jsonObject.put("status", false);
                return jsonObject;
              }
              jsonObject.put("mdesc", gdfInfoDTO.getDesc());
              jsonObject.put("osType", gdfInfoDTO.getOsType());
              gdfArr.add(jsonObject);
            }
            return gdfArr;
          } else {
            // A monitor name unknown to this technology is looked up as a custom GDF in the
            // database.
            JSONObject jsonObject = getCustomgdfByMonName(requestDTO.getMonName());
            jsonObject.put("mdesc", "NA");
            jsonObject.put("osType", "ALL");
            gdfArr.add(jsonObject);
            return gdfArr;
          }
        } else if (requestDTO.getGdfName() != null) {
          // A comma list such as "a,b.gdf" reads a.gdf and b.gdf, because readMonitorStats adds
          // ".gdf" only when the name has no dot.
          String[] arrGdf = requestDTO.getGdfName().split(",");
          for (int i = 0; i < arrGdf.length; i++) {
            JSONObject jsonObject = readMonitorStats(arrGdf[i], null);
            jsonObject.put("mdesc", "NA");
            jsonObject.put("osType", "ALL");
            gdfArr.add(jsonObject);
          }
          return gdfArr;
        } else {
          JSONObject jsonObject = getCustomgdfByMonName(requestDTO.getMonName());
          jsonObject.put("mdesc", "NA");
          jsonObject.put("osType", "ALL");
          gdfArr.add(jsonObject);
          return gdfArr;
        }
      }
      if (requestDTO.getGdfName() != null) {
        String[] arrGdf = requestDTO.getGdfName().split(",");
        for (int i = 0; i < arrGdf.length; i++) {
          JSONObject jsonObject = readMonitorStats(arrGdf[i], null);
          jsonObject.put("mdesc", "NA");
          jsonObject.put("osType", "ALL");
          gdfArr.add(jsonObject);
        }
        return gdfArr;
      } else if (requestDTO.getMonName() != null) {
        // The lookup uses actualDefaultDispMap. If that map was not filled on this instance or
        // lacks the name, the null entry raises an exception and the catch returns status false.
        MonitorInfoDTO monitorInfoDTO = actualDefaultDispMap.get(requestDTO.getMonName());
        for (GdfInfoDTO gdfInfoDTO : monitorInfoDTO.getGdfList()) {
          JSONObject jsonObject = readMonitorStats(gdfInfoDTO.getGdfName(), null);
          jsonObject.put("mdesc", gdfInfoDTO.getDesc());
          jsonObject.put("osType", gdfInfoDTO.getOsType());
          gdfArr.add(jsonObject);
        }
        return gdfArr;
      } else {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", false);
        jsonObject.put("msg", "Graph Definition is not available");
        return jsonObject;
      }
    } catch (Exception e) {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("status", false);
      jsonObject.put("msg", "Graph Definition is not available");
      Log.stackTraceLog(className, "getMonitorStata", "", "", "Exception = ", e);
      return jsonObject;
    }
  }

  /**
   * Loads the first cav_cust_gdf entry whose "name" equals monName. Its "data" field holds
   * newline-separated GDF lines. A failed query or missing data gives an empty object; any
   * exception gives an object with status false.
   */
  private JSONObject getCustomgdfByMonName(String monName) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("name", monName);
      CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
      // Filters the cav_cust_gdf collection on the "name" field, the filter JSON being built from
      // the object above.
      JSONArray array = ddcrudRepository.findByFilter("cav_cust_gdf", jsonObject.toString(), null);
      if (!MonUtils.isMongoJsonArrayPass(array, "Mon Name = " + monName + ", Method = getCustomgdfByMonName")) {
        return new JSONObject();
      }
      // Only the first matching document is used; further matches are ignored.
      JSONObject gdfMonJsonObj = (JSONObject) array.get(0);
      if (gdfMonJsonObj.get("data") != null) {
        String strData = (String) gdfMonJsonObj.get("data");
        String[] dataArray = rptUtilsBean.split(strData, "\n");
        // An empty gdfName is passed because readMonitorStats ignores it whenever dataArray is
        // non-null.
        return readMonitorStats("", dataArray);
      }
    } catch (Exception e) {
      Log.stackTraceLog(className, "getCustomgdfByMonName", "", "", "Exception = ", e);
      JSONObject errObj = new JSONObject();
      errObj.put("status", false);
      return errObj;
    }
    return new JSONObject();
  }

  /**
   * Parses GDF lines from the file gdfName under GDF_FILE_PATH, or from dataArray when it is
   * non-null, in which case gdfName is ignored. Returns an empty object for names starting with
   * "NA" or paths outside the GDF directory. Returns an empty object on any exception, including a
   * line with fewer "|" fields than the indexes need.
   */
  private JSONObject readMonitorStats(String gdfName, String[] dataArray) {
    JSONObject jsonObject = new JSONObject();
    try {
      int size = 0;
      Vector<String> data = null;
      if (dataArray == null) {
        // Names beginning with "NA" are skipped without touching the file system.
        if (gdfName.startsWith("NA")) {
          return jsonObject;
        }
        // The extension is added only when no dot appears anywhere in the name, so "x.v1" is read
        // as is.
        if (gdfName.lastIndexOf(".") == -1) {
          gdfName = gdfName + ".gdf";
        }
        // The containment check runs on the final name with its extension, before any file is
        // opened.
        if (!isInGdfDir(gdfName)) {
          Log.errorLog(className, "readMonitorStats", "", "", "Gdf file is outside gdf directory = " + gdfName);
          return jsonObject;
        }
        data = rptUtilsBean.readFileInVector(GDFConstants.GDF_FILE_PATH + gdfName);
        size = data.size();
      } else {
        size = dataArray.length;
      }
      
      String strLine = "";
      JSONArray jsonArr = new JSONArray();
      for (int i = 0; i < size; i++) {
        if (dataArray != null) {
          strLine = dataArray[i];
        } else {
          strLine = data.get(i);
        }
        // Every line must split into enough "|" fields for the indexes used; a shorter line
        // throws, and the whole result becomes an empty object.
        String[] arr = rptUtilsBean.split(strLine, "|");
        // Group lines fill the top-level keys, and a later group line overwrites an earlier one,
        // so the last one wins.
        if (arr[GDFConstants.GROUP_INDEX].equals(GDFConstants.GROUP_KEY)) {
          jsonObject.put("group", arr[GDFConstants.GROUP_NAME_INDEX]);
          jsonObject.put("meta", arr[GDFConstants.GROUP_METADATA_INDEX]);
          jsonObject.put("desc", arr[GDFConstants.GROUP_DESC_INDEX]);
          jsonObject.put("category", arr[GDFConstants.GROUP_METRIC_INDEX]);
          jsonObject.put("groupId", arr[GDFConstants.GROUP_ID_INDEX]);
        } else if (arr[GDFConstants.GRAPH_INDEX].equals(GDFConstants.GRAPH_KEY) && !arr[GDFConstants.GRAPH_STATE_INDEX].equals(GDFConstants.INACTIVE_KEY)) {
          JSONObject jsonGrObject = new JSONObject();
          jsonGrObject.put("gname", arr[GDFConstants.GRAPH_NAME_INDEX]);
          jsonGrObject.put("desc", arr[GDFConstants.GRAPH_DESC_INDEX]);
          jsonArr.add(jsonGrObject);
        }
      }
      // "graph" is always set after a full pass, even to an empty array, so a successful parse
      // never returns an empty object.
      jsonObject.put("graph", jsonArr);
      return jsonObject;
    } catch (Exception e) {
      Log.stackTraceLog(className, "readMonitorStats", "", "", "Exception = ", e);
      return new JSONObject();
    }
  }

  /**
   * Checks that the resolved GDF path stays under GDF_FILE_PATH. Both paths are canonicalised, so
   * ".." segments and symlinks are resolved before the prefix test. Any IOException propagates to
   * readMonitorStats, which then returns an empty object.
   */
  private static boolean isInGdfDir(String gdfName) throws IOException {
    String basePath = GDFConstants.GDF_FILE_PATH;
    // Appending "x" and taking the parent yields the base directory whether or not the base path
    // ends in a separator. Say the base is "/a/gdf/": "/a/gdf/x" gives "/a/gdf".
    File baseDir = new File(basePath + "x").getAbsoluteFile().getParentFile();
    String basePrefix = baseDir.getCanonicalPath();
    // The trailing separator stops a sibling such as "/a/gdfold" from passing the prefix test
    // against "/a/gdf".
    if (!basePrefix.endsWith(File.separator)) {
      basePrefix = basePrefix + File.separator;
    }
    // For example "../etc.gdf" resolves to "/a/etc.gdf", which lacks the "/a/gdf/" prefix and is
    // rejected.
    String targetPath = new File(basePath + gdfName).getCanonicalPath();
    return targetPath.startsWith(basePrefix);
  }

  public static void main(String[] args) {
    Gson gson = new Gson();
    RequestDTO requestDTO = new RequestDTO();
    DefaultMonUtility utility = new DefaultMonUtility();
  }

}
