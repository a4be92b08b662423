package com.dorrerio.accesscontrol.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Converts objects to JSON and back with Jackson. A config DB document keeps its id as
 * "_id": {"$oid": ...}; when read into an object, that id is given to the object's "id".
 */
public class JsonMapper {

  private static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

  public static String serializeObjectToJson(Object object) throws Exception {
    return MAPPER.writeValueAsString(object);
  }

  public static <T> T convertJsonToObject(String json, Class<T> clazz) throws Exception {
    JsonNode node = MAPPER.readTree(json);
    if (node instanceof ObjectNode && !node.has("id") && node.path("_id").has("$oid"))
      ((ObjectNode) node).put("id", node.path("_id").path("$oid").asText());
    return MAPPER.treeToValue(node, clazz);
  }
}
