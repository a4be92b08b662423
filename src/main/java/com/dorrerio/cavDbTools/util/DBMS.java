/*
 * Uses an enum with no constants as a static registry: the static initializer reads a JSON list of
 * DbmsConfig from the work path and indexes it by upper-cased name, and fromName looks names up
 * case-insensitively. A read or parse failure is rethrown from class initialization, so the first
 * use of DBMS fails.
 */
package com.dorrerio.cavDbTools.util;

import com.dorrerio.cavDbTools.model.DbmsConfig;
import com.dorrerio.cavDbTools.service.DataService;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Registry of DBMS configurations loaded from dbms.json, keyed by upper-case name.
 */
public enum DBMS {
    /**
     * No constants are declared, so the enum cannot be instantiated and only its static members
     * are used.
     */
    ;

    private static final Logger logger = LogManager.getLogger(DBMS.class);
    private static final Map<String, DbmsConfig> registry = new HashMap<>();

    static {
        // Location of the DBMS config file
        Path path = Paths.get(DataService.getWorkPath() + "/agenticAi/cavDbTools" + "/dbms.json");

        try (InputStream is = Files.newInputStream(path)) {
            ObjectMapper mapper = new ObjectMapper();
            List<DbmsConfig> configs = mapper.readValue(is, new TypeReference<List<DbmsConfig>>() {});
            for (DbmsConfig cfg : configs) {
                // Names differing only in case collide, so the entry read later replaces the
                // earlier one.
                registry.put(cfg.getName().toUpperCase(), cfg);
            }
                logger.info("Loaded DBMS configs from {}: {}", path, registry.keySet());
        } catch (Exception e) {
            logger.error("Failed to load DBMS config from {}", path, e);
            throw new RuntimeException("Failed to load DBMS config from " + path, e);
        }
    }

    public static DbmsConfig fromName(String name) {
        // name must be non-null. Unknown names return null, so callers must check the result.
        return registry.get(name.toUpperCase());
    }
}
