/*
 * For each topology, reads the stored record for DefaultMonUtility's tech from that topology's
 * standard-monitor collection. It flattens the record's standard, custom, server-signature and
 * log-file monitor entries into AutoMonDTO objects and saves them through
 * DefaultMonUtility.saveDefaultMon. main walks the topology list and maps "default" to the
 * unsuffixed collection and every other name to "cav_std_mon_<name>". Nothing is saved for a
 * topology whose collection has no matching record.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.dto.AutoMonDTO;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.dorrerio.monitors.dto.StdMonGdfDTO;
import com.dorrerio.topology.bean.TopologyUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

public class SyncConfigurationOnBuildUpgrade {


  /**
   * Only the first matching record is used. The request carries the topology name and a TR of -1
   * alongside the collected monitors.
   */
  private static void syncConfiguration(String collectionName, String topologyName) {
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject json = new JSONObject();
    RequestDTO requestDTO = new RequestDTO();
    requestDTO.setTopo(topologyName);
    requestDTO.setTr(-1);
    json.put("tech", DefaultMonUtility.techName);
    JSONArray array = ddcrudRepository.findByFilter(collectionName, json.toString(), null);
    if (array != null && !array.isEmpty()) {
      JSONObject confObject=(JSONObject)array.get(0);
      SaveMonConfDTO saveMonConfDTO = new SaveMonConfDTO();
      Gson gson = new Gson();
      // Gson maps the record's JSON fields onto SaveMonConfDTO by name.
      saveMonConfDTO = gson.fromJson(confObject.toString(), SaveMonConfDTO.class);
      ArrayList<AutoMonDTO> autoMonDTOs = new ArrayList<>();
      // Each conf entry must carry gdf and customGdfMon lists, since these are iterated without a
      // null check. The server-signature and log-file lists may be null and are then skipped.
      for (MonConfDTO monConfDTO : saveMonConfDTO.getConf()) {
        for (StdMonGdfDTO stdMonGdfDTO : monConfDTO.getGdf()) {
          AutoMonDTO autoDto = new AutoMonDTO();
          autoDto.setEnabled(stdMonGdfDTO.getEnabled());
          autoDto.setN(stdMonGdfDTO.getStdMonName());
          autoDto.setGdfName(stdMonGdfDTO.getGdfName());
          // The id joins the monitor name and the entry's group config id; "cpu" with id "7" gives
          // "cpu_7". The three loops below build ids the same way.
          autoDto.setN_gMonId(stdMonGdfDTO.getStdMonName() + "_" + monConfDTO.getGConfId());
          autoDto.setInstance(stdMonGdfDTO.getInstance());
          autoMonDTOs.add(autoDto);
        }
        for (CustMonGdfDTO custMonGdfDTO : monConfDTO.getCustomGdfMon()) {
          AutoMonDTO autoDto = new AutoMonDTO();
          autoDto.setEnabled(custMonGdfDTO.getEnabled());
          autoDto.setN(custMonGdfDTO.getCustomMonName());
          autoDto.setGdfName(custMonGdfDTO.getGdfName());
          autoDto.setN_gMonId(custMonGdfDTO.getCustomMonName() + "_" + monConfDTO.getGConfId());
          autoDto.setInstance(custMonGdfDTO.getInstance());
          autoMonDTOs.add(autoDto);
        }
        if (monConfDTO.getServerSignatureMon() != null) {
          for (CustMonGdfDTO serSigMonGdfDTO : monConfDTO.getServerSignatureMon()) {
            AutoMonDTO autoDto = new AutoMonDTO();
            autoDto.setEnabled(serSigMonGdfDTO.getEnabled());
            autoDto.setN(serSigMonGdfDTO.getServerSignatureMon());
            autoDto.setGdfName(serSigMonGdfDTO.getGdfName());
            autoDto.setN_gMonId(serSigMonGdfDTO.getServerSignatureMon() + "_" + monConfDTO.getGConfId());
            autoDto.setInstance(serSigMonGdfDTO.getInstance());
            autoMonDTOs.add(autoDto);
          }
        }
        if (monConfDTO.getGetLogFileMon() != null) {
          for (CustMonGdfDTO getLogFileDTO : monConfDTO.getGetLogFileMon()) {
            AutoMonDTO autoDto = new AutoMonDTO();
            autoDto.setEnabled(getLogFileDTO.getEnabled());
            autoDto.setN(getLogFileDTO.getLogMonName());
            autoDto.setGdfName(getLogFileDTO.getGdfName());
            autoDto.setN_gMonId(getLogFileDTO.getLogMonName() + "_" + monConfDTO.getGConfId());
            autoDto.setInstance(getLogFileDTO.getInstance());
            autoMonDTOs.add(autoDto);
          }
        }
      }
      requestDTO.setAutoMonDTOs(autoMonDTOs);
      DefaultMonUtility defaultMonUtility=new DefaultMonUtility();
      defaultMonUtility.saveDefaultMon(requestDTO);
    }
  }
  public static void main(String[] args) {
    // Raises the MongoDB driver's java.util.logging threshold to SEVERE, so only severe driver
    // messages are printed during the sync.
    Logger mongoLogger = Logger.getLogger("org.mongodb.driver");
    mongoLogger.setLevel(Level.SEVERE);
    TopologyUtils topoUtils=new TopologyUtils();
    ArrayList<String> topoList=topoUtils.getTopologyNameList();
    String collectionName="";
    for(String suffix:topoList){
      // This comparison is case-sensitive, unlike getCollectionName in MonCollectionOpr, so
      // "Default" maps to "cav_std_mon_Default".
      if(!"default".equals(suffix)){
        collectionName="cav_std_mon_"+suffix;
      }else{
        collectionName="cav_std_mon";
      }
    syncConfiguration(collectionName, suffix);
    }
  }
}
