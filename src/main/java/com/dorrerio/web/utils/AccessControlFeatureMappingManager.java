/*
 * Loads a list of feature-to-subfeature mappings from a JSON file under the work path. It returns
 * each entry as a pairing of a previous feature and subfeature with a current feature and its
 * subfeature list. getMappings reads the file with Gson into a wrapper object whose single list
 * field matches the JSON root key. It returns that list, or null when the file is missing or
 * reading or parsing fails. Failures are logged, not thrown. The nested classes only hold the
 * parsed data through getters and setters.
 */
package com.dorrerio.web.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

public class AccessControlFeatureMappingManager
{
    private static final Logger logger = LogManager.getLogger(AccessControlFeatureMappingManager.class);

    // Path to the JSON file holding the feature mappings.
    private static final String MAPPING_FILE_NAME = "featureSubfeatureMigrationMappings.json";
    /**
     * The path is computed once, when the class is initialised, from Config.getWorkPath().
     */
    private static final String MAPPING_FILE_PATH = Config.getWorkPath() + "/webapps/UnifiedDashboard/config/" + MAPPING_FILE_NAME;

    /**
     * Reads the feature mappings from the JSON file.
     * @return A list of FeatureSubfeatureMapping objects, or null if the file is not found or an error occurs.
     */
    public List<FeatureSubfeatureMapping> getMappings() {
        File file = new File(MAPPING_FILE_PATH);
        // A missing file is logged as a warning and leads to the null return below.
        if (file.exists()) {
            try (JsonReader jsonReader = new JsonReader(new FileReader(file))) {
                Gson gson = new Gson();
                // Parse into the wrapper class first.
                Type mappingDataType = new TypeToken<FeatureSubfeatureMappingWrapper>() {}.getType();
               
                // Gson fills fields by name, so the JSON root must be an object with a
                // "featureSubfeatureMappings" array.
                FeatureSubfeatureMappingWrapper wrapper = gson.fromJson(jsonReader, mappingDataType);
               
                // Return the list from the wrapper object.
                return wrapper.getFeatureSubfeatureMappings();
            } catch (IOException e) {
                logger.error("Error occurred while reading the JSON file: " + MAPPING_FILE_PATH, e);
            } catch (Exception e) {
                // Any other runtime failure, such as malformed JSON, is also logged and ends in
                // the null return.
                logger.error("Unexpected error occurred while loading feature mappings from JSON file: " + MAPPING_FILE_PATH, e);
            }
        } else {
            logger.warn("Feature mappings JSON file not found at: " + MAPPING_FILE_PATH);
        }
        // Callers must handle null, because a missing file and a failed read both return it.
        return null; // Return null if file doesn't exist or an error occurs
    }

    /**
     * Helper class to parse the JSON structure which has a root key "featureSubfeatureMappings".
     */
    public static class FeatureSubfeatureMappingWrapper {
        /**
         * This field name must equal the JSON key, or Gson leaves it null and getMappings returns
         * null.
         */
        private List<FeatureSubfeatureMapping> featureSubfeatureMappings;

        public List<FeatureSubfeatureMapping> getFeatureSubfeatureMappings() {
            return featureSubfeatureMappings;
        }

        public void setFeatureSubfeatureMappings(List<FeatureSubfeatureMapping> featureSubfeatureMappings) {
            this.featureSubfeatureMappings = featureSubfeatureMappings;
        }
    }

    // --- FeatureSubfeatureMapping class definitions ---

    public static class FeatureSubfeatureMapping {
        /**
         * Each entry maps the old location to the new one.
         */
        private PreviousFeatureSubfeature previous;
        private CurrentFeatureSubfeature current;

        public PreviousFeatureSubfeature getPrevious() {
            return previous;
        }

        public void setPrevious(PreviousFeatureSubfeature previous) {
            this.previous = previous;
        }

        public CurrentFeatureSubfeature getCurrent() {
            return current;
        }

        public void setCurrent(CurrentFeatureSubfeature current) {
            this.current = current;
        }
    }

    public static class PreviousFeatureSubfeature {
        private String feature;
        private String subfeature;

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public String getSubfeature() {
            return subfeature;
        }

        public void setSubfeature(String subfeature) {
            this.subfeature = subfeature;
        }
    }

    public static class CurrentFeatureSubfeature {
        private String feature;
        /**
         * Unlike the previous side, the current side holds a list, so one old subfeature can map
         * to several new ones.
         */
        private List<String> subfeature;

        public String getFeature() {
            return feature;
        }

        public void setFeature(String feature) {
            this.feature = feature;
        }

        public List<String> getSubfeature() {
            return subfeature;
        }

        public void setSubfeature(List<String> subfeature) {
            this.subfeature = subfeature;
        }
    }
}
