/*
 * Keeps a shared cache of objects, each stamped with its last access time, and evicts entries idle
 * for an hour or more on a background thread. cleanCheckUp starts at most one sweep per hour, and
 * getDataByKey refreshes an entry's stamp on every hit.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.monitors.dto.DataObjectDTO;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import pac1.Bean.Log;

//this class is used to clean monCleanMap
public class MonitorMemoryCleanUp extends Thread {

  public static long lastCleanUpTime = -1;
  public static Map<String, DataObjectDTO> monCleanMap = new ConcurrentHashMap<String, DataObjectDTO>();//monCleanMap - maps a key to its data object and last access time in millis
  private static String className = "MonitorMemoryCleanUp";

  /**
   * 3600000 ms is one hour. Because lastCleanUpTime starts at -1, the first call always starts a
   * sweep. The time is set before start() inside the synchronized method, so concurrent callers
   * launch only one thread.
   */
  public static synchronized void cleanCheckUp() {
    if ((System.currentTimeMillis() - lastCleanUpTime) >= 3600000) {
      lastCleanUpTime = System.currentTimeMillis();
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
      // The ConcurrentHashMap iterator allows remove() while other threads read or write the map.
      if (System.currentTimeMillis() - entry.getValue().getTimeStamp() >= 3600000) {
        iterator.remove();
        Log.debugLogAlways(className, "cleanCheckUp", "", "", "clear monCleanMap");
      }
    }

    // Resetting after the sweep measures the next hour from when this sweep ended.
    lastCleanUpTime = System.currentTimeMillis();
  }

  public static Object getDataByKey(String key) {
    DataObjectDTO data = monCleanMap.get(key);
    if (data != null) {
      data.setTimeStamp(System.currentTimeMillis());//reset timeStamp
      return data.getObj();
    }
    return null;
  }
}
