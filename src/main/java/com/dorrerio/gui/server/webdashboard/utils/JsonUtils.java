package com.dorrerio.gui.server.webdashboard.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.gui.server.webdashboard.dto.DashboardLayoutDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reads the JSON files of the dashboards.
 */
public class JsonUtils {

  private static final Logger logger = LogManager.getLogger(JsonUtils.class);

  private JsonUtils() {
  }

  /**
   * The layout with the given id of a layout file (a JSON array of layouts) under the layout
   * directory; layoutName is the file's path there, ".layout" is added when missing. Null when
   * the file or the layout is not found.
   */
  public static DashboardLayoutDTO getDashobardLayout(String layoutName, String layoutId) {
    return getDashobardLayout(layoutName, layoutId, null);
  }

  /** As getDashobardLayout(layoutName, layoutId), for the named favorite (logged). */
  public static DashboardLayoutDTO getDashobardLayout(String layoutName, String layoutId, String favoriteName) {
    if (layoutName == null || layoutId == null) {
      return null;
    }
    String fileName = layoutName.endsWith(".layout") ? layoutName : layoutName + ".layout";
    File file = new File(ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath(), fileName);
    if (!file.isFile()) {
      logger.error("Layout file {} not found (favorite {})", file, favoriteName);
      return null;
    }
    try {
      String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      DashboardLayoutDTO[] layouts = new Gson().fromJson(json, DashboardLayoutDTO[].class);
      if (layouts != null) {
        for (DashboardLayoutDTO layout : layouts) {
          if (layout != null && layoutId.trim().equals(String.valueOf(layout.getLayoutId()))) {
            return layout;
          }
        }
      }
      logger.error("Layout {} not found in {} (favorite {})", layoutId, file, favoriteName);
    } catch (IOException | JsonParseException e) {
      logger.error("Layout file {} could not be read", file, e);
    }
    return null;
  }
}
