// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.extractionmodel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.jailer.ExecutionContext;

/**
 * An extraction model, a JSON object: "tablename" (the subject table), "condition" (SQL condition
 * on it; empty for all rows) and "restrictions" (association name, or "inverse-" + name for the
 * opposite direction, to "ignore": that direction is not followed).
 */
public class ExtractionModel {
  private final String subject;
  private final String condition;
  private final Map<String, String> restrictions = new LinkedHashMap<String, String>();

  public ExtractionModel(String file, Map<String, String> sourceSchemaMapping, Map<String, String> parameters, ExecutionContext executionContext)
      throws IOException {
    JsonObject json;
    try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
      json = new JsonParser().parse(reader).getAsJsonObject();
    }
    subject = json.has("tablename") ? json.get("tablename").getAsString() : null;
    condition = json.has("condition") && !json.get("condition").isJsonNull() ? json.get("condition").getAsString() : "";
    if (json.has("restrictions") && json.get("restrictions").isJsonObject()) {
      for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("restrictions").entrySet()) {
        restrictions.put(e.getKey(), e.getValue().getAsString());
      }
    }
  }

  public String getCondition() {
    return condition;
  }

  public String getSubject() {
    return subject;
  }

  public Map<String, String> getRestrictions() {
    return restrictions;
  }
}
