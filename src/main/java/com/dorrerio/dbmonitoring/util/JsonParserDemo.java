/*
 * Builds a map from wait type to wait category once, when the class initializes, from a JSON file
 * under the work path, and answers lookups from it. Each category's comma-separated wait types go
 * into an exact-match map, and its comma-separated prefixes go into a second map. A lookup tries
 * the exact map first, then scans the prefixes and caches any hit in the exact map. If reading the
 * file fails, the error is logged and the maps stay empty or partly filled.
 */
package com.dorrerio.dbmonitoring.util;

import com.dorrerio.dbmonitoring.businesslogic.dto.Category;
import com.dorrerio.dbmonitoring.stats.Root;
import com.google.gson.Gson;

import java.io.FileReader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class JsonParserDemo {

	private final static Logger logger = LogManager.getLogger(JsonParserDemo.class);

	/*
	 * Map hold the stats of category
	 */
	protected static ConcurrentMap<String, String> waitStats = new ConcurrentHashMap<String, String>();
	/**
	 * Keys here are prefixes compared with startsWith; they are not evaluated as regular
	 * expressions.
	 */
	protected static ConcurrentMap<String, String> regularExpression_waitStats = new ConcurrentHashMap<String, String>();

	protected static List<Category> categories = null;

	static {
		try {
			Gson gson = new Gson();
			Root object;
			try (FileReader reader = new FileReader(Config.getWorkPath() + "/webapps/UnifiedDashboard/config/waitTypeCategories.json")) {
				object = gson.fromJson(reader, Root.class);
			}

			if (object != null && object.getmSSQLMonitoring() != null) {
				categories = object.getmSSQLMonitoring().getCategories();
				if (categories == null) {
					logger.debug("Json parsing done , but Category not mapped");
				} else {
					for (Category categoryObj : categories) {
						if (categoryObj.getWaitType() != null && categoryObj.getWaitCategory() != null) {
							String waitArray[] = categoryObj.getWaitType().split(",");

							if (waitArray != null && waitArray.length > 0) {
								for (String waitObj : waitArray) {

									// Keys and values are trimmed and uppercased to match the
									// normalization in getWaitCategory. A wait type listed under
									// two categories keeps the one seen last.
									waitStats.put(waitObj.trim().toUpperCase(), categoryObj.getWaitCategory().trim().toUpperCase());
								}
							}
						}

						if (categoryObj.getRegular_exp_waitType() != null && categoryObj.getWaitCategory() != null) {
							String waitArray[] = categoryObj.getRegular_exp_waitType().split(",");

							if (waitArray != null && waitArray.length > 0) {
								for (String waitObj : waitArray) {
									regularExpression_waitStats.put(waitObj.trim().toUpperCase(), categoryObj.getWaitCategory().trim().toUpperCase()); // put it into map
								}
							}
						}

					}
				}
			} else {
				logger.debug("Json parsing done , but no values mapped");
			}
		} catch (Exception e) {
			logger.error("Exception in mapping Json -", e);
		}
	}

	/**
	 * This method is used to get wait category for wait type .
	 */
	public static String getWaitCategory(String waitType) {
		// Null input returns null without touching either map.
		if (waitType == null)
			return waitType;

		/** Trim and uppercase Type */
		waitType = waitType.trim().toUpperCase();

		String waitCategory = null;

		/**
		 * First fetch from normal map
		 */
		waitCategory = waitStats.get(waitType);

		if (waitCategory != null) {
			return waitCategory;
		}

		// if we did not find in normal map, so check in regular expression map.
		for (Map.Entry<String, String> entry : regularExpression_waitStats.entrySet()) {
			if (waitType.startsWith(entry.getKey())) {
				waitCategory = entry.getValue();
				waitStats.put(waitType.trim().toUpperCase(), waitCategory);
				break;
			}
		}

		// Misses are not cached, so an unknown type rescans all prefixes on every call.
		if (waitCategory == null) {
			logger.debug("{} not found", waitType);
		}
		return waitCategory;
	}
}
