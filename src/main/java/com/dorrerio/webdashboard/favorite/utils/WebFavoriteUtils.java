package com.dorrerio.webdashboard.favorite.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

/**
 * Places and files of the dashboard favorites.
 */
public class WebFavoriteUtils {

  private static final Logger logger = LogManager.getLogger(WebFavoriteUtils.class);

  /** The work directory of the server. */
  public static String workPath = Config.getWorkPath();


  /** Directory of the favorites. */
  public static String getJSONFavoritePath() {
    return ConfigFileNames.getDashboardFavPath() + "/favorites";
  }

  /** Directory of the favorites of a multi-DC controller. */
  public static String getJSONFavoritePathForMultiDC() {
    return ConfigFileNames.getDashboardFavPath() + "/multiDC/favorites";
  }

  /** The product of this server (as the report utilities give it). */
  public static String getProductName() {
    return rptUtilsBean.getProductType();
  }

  /** True when the test run has NetCloud data (its NetCloud directory). */
  public static boolean isNetCloudDirAval(int testRun) {
    return new File(Config.getWorkPath() + "/webapps/logs/TR" + testRun + "/NetCloud").isDirectory();
  }

  /** The value rounded to upTo decimals; negative values and NaN give 0. */
  public static double getTrimValue(double value, int upTo) {
    try {
      double trimmed = Double.parseDouble(rptUtilsBean.convertTodecimal(value, upTo));
      return Double.isNaN(trimmed) || trimmed < 0 ? 0.0 : trimmed;
    } catch (RuntimeException e) {
      return 0.0;
    }
  }

  /** The favorite of a JSON file, null when it cannot be read (logged at the caller's module level). */
  public static FavoriteJsonDTO readFavoriteJsonFile(String absolutePath, String relativePath, byte logLevel) {
    try {
      String json = new String(Files.readAllBytes(new File(absolutePath).toPath()), StandardCharsets.UTF_8);
      FavoriteJsonDTO favorite = new Gson().fromJson(json, FavoriteJsonDTO.class);
      if (favorite != null && favorite.getFavRelPath() == null) {
        favorite.setFavRelPath(relativePath);
      }
      return favorite;
    } catch (IOException | JsonParseException e) {
      logger.error("Favorite {} could not be read (log level {})", absolutePath, logLevel, e);
      return null;
    }
  }
}
