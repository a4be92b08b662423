/*
 * Keeps a static map from dashboard name and path to DashboardMapping, filled when the class loads
 * by reading two mapping files. Entries from the dashboard mapping file take precedence. The map
 * is public and setMappingDashboards replaces it as a whole, so callers holding an earlier
 * reference keep the old map.
 */
package com.dorrerio.web.utils;

import com.dorrerio.utils.CommonUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Cache of dashboard mappings, keyed by dashboard name and path. It is loaded
 * from the dashboard mapping file and the unified dashboard mapping file.
 */

public class UDCache {
	private static final Logger logger = LogManager.getLogger(UDCache.class);
	public static HashMap<DashboardMappingKey, DashboardMapping> mappingDashboards = new HashMap<>();

	static {
		initUDCache();
	}

	public static HashMap<DashboardMappingKey, DashboardMapping> getMappingDashboards() {
		return mappingDashboards;
	}

	public static void setMappingDashboards(HashMap<DashboardMappingKey, DashboardMapping> mappingDashboards) {
		UDCache.mappingDashboards = mappingDashboards;
	}

	/**
	 * Builds a new map and installs it only after both files have been read; if the primary file
	 * is absent, or any step throws, the existing map stays as it was and the error is logged.
	 */
	public static void initUDCache() {
		String dashboardFilePath = ConfigFileNames.DASHBOARD_MAPPING.getDashboardPath() + "/"
				+ ConfigFileNames.DASHBOARD_MAPPING.fileName();
		String uniFavMappingFilePath = ConfigFileNames.DASHBOARD_MAPPING.getUnifiedDashboardPath() + "/"
				+ ConfigFileNames.DASHBOARD_MAPPING.fileName();
		try {
			File fileObj = new File(dashboardFilePath);
			if (fileObj.exists()) {
				DashboardMappingContainer mapping = CommonUtility.readJsonFileAndMapToClass(new DashboardMappingContainer(),
						dashboardFilePath);
				DashboardMappingContainer mappingUniFavMappingFilePath = CommonUtility
						.readJsonFileAndMapToClass(new DashboardMappingContainer(), uniFavMappingFilePath);

				ArrayList<DashboardMapping> map = mapping.getMapping();
				HashMap<DashboardMappingKey, DashboardMapping> hmap = new HashMap<>();
				for (DashboardMapping dmap : map) {
					DashboardMappingKey keyObj = new DashboardMappingKey(dmap.getName(), dmap.getPath());
					// When the primary file repeats a key, put lets the later entry replace the
					// earlier one.
					hmap.put(keyObj, dmap);
				}
				// Unified mappings only fill in keys not already present
				map = mappingUniFavMappingFilePath.getMapping();
				for (DashboardMapping dmap : map) {
					DashboardMappingKey keyObj = new DashboardMappingKey(dmap.getName(), dmap.getPath());
					hmap.putIfAbsent(keyObj, dmap);
				}

				setMappingDashboards(hmap);
			}

		} catch (Exception e) {
			logger.error("Exception = ", e);
		}

	}
}
