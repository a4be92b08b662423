package com.dorrerio.gui.server.webdashboard.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lists a folder of the server for the file manager. The folder comes as JSON {'path': ...}; the
 * type "dir" lists only folders, "file" only files, anything else both. Each entry is a map of
 * name, path, type ("dir" or "file"), size and lastModified, folders first, then by name.
 */
public class FileManager {

  public static ArrayList<Object> getServerDirectoryList(String type, String pathJson, boolean multiDcEnv) {
    return getServerDirectoryList(type, pathJson, multiDcEnv, false);
  }

  public static ArrayList<Object> getServerDirectoryList(String type, String pathJson, boolean multiDcEnv, boolean callFromAlert) {
    ArrayList<Object> entries = new ArrayList<Object>();
    String path = new JSONObject(pathJson).optString("path", "");
    File dir = new File(path);
    File[] files = dir.isDirectory() ? dir.listFiles() : null;
    if (files == null)
      return entries;
    Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(File::getName));
    for (File file : files) {
      boolean isDir = file.isDirectory();
      if (("dir".equals(type) && !isDir) || ("file".equals(type) && isDir))
        continue;
      Map<String, Object> entry = new LinkedHashMap<String, Object>();
      entry.put("name", file.getName());
      entry.put("path", file.getAbsolutePath());
      entry.put("type", isDir ? "dir" : "file");
      entry.put("size", isDir ? 0L : file.length());
      entry.put("lastModified", file.lastModified());
      entries.add(entry);
    }
    return entries;
  }
}
