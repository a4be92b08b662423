package com.dorrerio.monitors.utils;

import com.dorrerio.monitors.dto.DataObjectDTO;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import pac1.Bean.Log;

//this class is used to clean monCleanMap
public class MonitorMemoryCleanUp extends Thread {

  public static long lastCleanUpTime = -1;
  public static HashMap<String, DataObjectDTO> monCleanMap = new HashMap<String, DataObjectDTO>();//monCleanMap - maps a key to its data object and last access time in millis
  private static String className = "MonitorMemoryCleanUp";

  public static void cleanCheckUp() {
    if ((System.currentTimeMillis() - lastCleanUpTime) >= 3600000) {
      MonitorMemoryCleanUp cleanUp = new MonitorMemoryCleanUp();
      cleanUp.start();
    }
  }

  @Override
  public void run() {
    Set<Map.Entry<String, DataObjectDTO>> setOfEntries = monCleanMap.entrySet();
    Iterator<Map.Entry<String, DataObjectDTO>> iterator = setOfEntries.iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, DataObjectDTO> entry = iterator.next();
      if (System.currentTimeMillis() - entry.getValue().getTimeStamp() >= 3600000) {
        iterator.remove();
        Log.debugLogAlways(className, "cleanCheckUp", "", "", "clear monCleanMap");
      }
    }

    lastCleanUpTime = System.currentTimeMillis();
  }

  public static Object getDataByKey(String key) {
    if (monCleanMap.get(key) != null) {
      monCleanMap.get(key).setTimeStamp(System.currentTimeMillis());//reset timeStamp
      return monCleanMap.get(key).getObj();
    }
    return null;
  }
}
