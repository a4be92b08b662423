/*
 * Lazily reads table-info JSON files from a fixed config directory into DBTableInfoDTO objects and
 * caches them by name. All of this happens in one process-wide instance obtained through
 * getInstance.
 */
package com.dorrerio.dashboardDBMon.cache;

import com.dorrerio.dashboardDBMon.DTO.dbDTO.DBTableInfoDTO;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class DBJsonCacheService {

    private static final Logger logger = LogManager.getLogger(DBJsonCacheService.class);

    /**
     * Marked volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile DBJsonCacheService instance;
    /**
     * Keyed by the name passed to loadDBDataJSON, not the full path; entries are never removed, so
     * an edited file is not reread.
     */
    private final Map<String, DBTableInfoDTO> fileCache = new ConcurrentHashMap<>();
    private final ObjectMapper mapper = new ObjectMapper();

    private static final String BASE_PATH =Config.getWorkPath()+"/webapps/netstorm/config/dbmonitoring/";

    private DBJsonCacheService() {
    }

    public static DBJsonCacheService getInstance() {
        if (instance == null) {
            synchronized (DBJsonCacheService.class) {
                if (instance == null) {
                    instance = new DBJsonCacheService();
                }
            }
        }
        return instance;
    }

    public DBTableInfoDTO loadDBDataJSON(String filename) {
        // computeIfAbsent stores no mapping when the function returns null, so a failed read is
        // not cached and the next call retries it; a null filename throws NullPointerException.
        // Example: "orders" resolves to BASE_PATH + "orders.json".
        return fileCache.computeIfAbsent(filename, key -> {

            String filePath = BASE_PATH + key + ".json";

            try {
                logger.debug("Loading JSon from path = {}", filePath);
                return mapper.readValue(new File(filePath), DBTableInfoDTO.class);
            } catch (IOException e) {
                logger.error("Error reading JSON file: {} {}", filePath, e);
                return null;
            }
        });
    }
}
