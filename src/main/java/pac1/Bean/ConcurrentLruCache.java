package pac1.Bean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A thread-safe map that keeps at most maxEntries entries, dropping the least recently used one
 * when a new entry would exceed that.
 */
public class ConcurrentLruCache {
  private final Map<Object, Object> map;

  public ConcurrentLruCache(final int maxEntries) {
    map = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
      private static final long serialVersionUID = 1L;

      @Override
      protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
        return size() > maxEntries;
      }
    };
  }

  public synchronized Object get(Object key) {
    return map.get(key);
  }

  public synchronized Object put(Object key, Object value) {
    return map.put(key, value);
  }
}
