/*
 * Reads a keyword value from the cached monitoring configuration and can turn a delimited value
 * into a JSON list of operation-and-title objects. It also merges posted key-value pairs into the
 * cached configuration properties, can write them to a properties file under the work path, and
 * reports that outcome as a JSON status string.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.dto.QueryExecutionDTO;
import com.dorrerio.dbmonitoring.caching.DBMonitoringCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileOutputStream;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.Config;

public class PropertyReader {

	private static final Logger LOGGER = LogManager.getLogger(PropertyReader.class);

  public static String getMsSqlConfigData(String delimiter, String propertyName, String defaultVal) {
    try {
      DBMonitoringConfig dbMonConfig = DBMonitoringCache.getInstance().getDbMonitoringConfig();
      String returnType = "";
      // Without a cached config the value stays empty, and a lookup failure falls back to
      // defaultVal.
      if (dbMonConfig != null) {
        try {
          returnType = dbMonConfig.getKeyWordValue(propertyName, defaultVal);

        } catch (Exception e) {
          LOGGER.error("Error in reading msSqlConf file", e);
          returnType = defaultVal;
        }
      }

      LOGGER.trace("keywordValue= {}", returnType);
      // A null delimiter returns the raw value; otherwise the delimiter is a regular expression
      // for String.split.
      if (delimiter == null) {
        return returnType;
      }

      String[] strArr = returnType.split(delimiter);
      String[] titleArr = { "sp_WhoIsActive is a comprehensive activity monitoring stored procedure to get an instant view of SQL Server user processes.",
          "sp_Who is the procedure to get user and background processes going on in SQL at the time of execution.",
          "sp_Who2 is the stored procedure that lists all current processes connected to a SQL Server." };

      JSONArray queryArr = new JSONArray();
      QueryExecutionDTO queryExecutionDTO = new QueryExecutionDTO();
      // The i-th split value pairs with the i-th fixed title, so a value split into two parts
      // yields two objects carrying the first two titles.
      for (int i = 0; i < strArr.length; i++) {
        queryExecutionDTO = new QueryExecutionDTO();
        queryExecutionDTO.setOp(strArr[i]);
        queryExecutionDTO.setTitle(titleArr[i]);

        queryArr.add(queryExecutionDTO);
      }

      GsonBuilder gsonBuilder = new GsonBuilder();
      Gson gson = gsonBuilder.create();
      gson.toJson(queryArr);
      LOGGER.debug("gson.toJson(queryArr) = {}", gson.toJson(queryArr));
      
      return gson.toJson(queryArr);
    } catch (Exception e) {
      LOGGER.error("Error in returning value", e);
    }
    return null;
	}

	public String saveConfSettings(JSONObject confJsonObject, boolean isSaveInFile) {
		LOGGER.trace("Method Called.");
		JSONObject jsonObject = new JSONObject();
		try {
			DBMonitoringConfig dbMonConfig = DBMonitoringCache.getInstance().getDbMonitoringConfig();
			Properties dbMonConfigProperties = dbMonConfig.getDbMonitoringConfigPropMap();
			for (Object key : confJsonObject.keySet()) {
				String confKey = (String) key;
				// A non-string or null value throws, so keys set before it stay changed and the
				// status becomes code 2.
				dbMonConfigProperties.setProperty(confKey, (String) confJsonObject.get(confKey));
			}

			dbMonConfig.setDbMonitoringConfigPropMap(dbMonConfigProperties);

			jsonObject.put("errorCode", "0");
			jsonObject.put("errorMessage", "Properties successfully updated.");

			// Code 0 means the change is in memory only and 1 means it was also written to file; a
			// failed write turns the code into 2, although the in-memory change was already
			// applied.
			if (isSaveInFile) {
				try (FileOutputStream fout = new FileOutputStream(
						Config.getWorkPath() + "/webapps/sys/" + "dbMonitoringConfig.properties")) {
					dbMonConfigProperties.store(fout, "Properties");
				}
				jsonObject.put("errorCode", "1");
				jsonObject.put("errorMessage", "Properties successfully updated in file.");
			}
		} catch (Exception e) {
			LOGGER.error("Exception:- {}", e.getMessage(), e);
			jsonObject.put("errorCode", "2");
			jsonObject.put("errorMessage", "Properties not updated successfully.");
		}
		return jsonObject.toJSONString();
	}

}
