package pac1.Bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Deep copies of objects, so that a copy can be changed without changing the original. Lists and
 * maps are copied entry by entry; other objects by their fields (through JSON). The label names
 * the object in the log when it cannot be copied (null is returned then).
 */
public class DeepCopy {

  private static final Logger logger = LogManager.getLogger(DeepCopy.class);
  private static final Gson gson = new Gson();

  public static Object copy(Object original, String label) {
    try {
      return copyValue(original);
    } catch (Exception e) {
      logger.error("Could not copy {}", label, e);
      return null;
    }
  }

  private static Object copyValue(Object value) {
    if (value == null || value instanceof String || value instanceof Number || value instanceof Boolean
        || value instanceof Character || value instanceof Enum)
      return value;
    if (value instanceof List || value instanceof Collection) {
      List<Object> copy = new ArrayList<Object>();
      for (Object item : (Collection<?>) value)
        copy.add(copyValue(item));
      return copy;
    }
    if (value instanceof Map) {
      Map<Object, Object> copy = new LinkedHashMap<Object, Object>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
        copy.put(entry.getKey(), copyValue(entry.getValue()));
      return copy;
    }
    return gson.fromJson(gson.toJson(value), value.getClass());
  }
}
