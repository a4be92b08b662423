package pac1.Bean;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Converts objects to JSON text and back (maps come back as LinkedHashMap, lists as ArrayList).
 */
public class JSONUtils {
  private static final Logger logger = LogManager.getLogger(JSONUtils.class);
  private static final ObjectMapper mapper = new ObjectMapper();

  /** The object as JSON text; a StringBuffer becomes a JSON string. Null when it cannot be written. */
  public static String convertTOJSONString(Object obj) {
    try {
      return mapper.writeValueAsString(obj);
    } catch (Exception e) {
      logger.error("Cannot convert {} to JSON", obj == null ? null : obj.getClass(), e);
      return null;
    }
  }

  /** The JSON text read as an object of the class; null when it cannot be read. */
  public static <T> T convertStringToObject(String json, Class<T> cls) {
    try {
      return mapper.readValue(json, cls);
    } catch (Exception e) {
      logger.error("Cannot read JSON as {}", cls, e);
      return null;
    }
  }
}
