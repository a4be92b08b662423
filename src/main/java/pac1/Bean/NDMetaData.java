package pac1.Bean;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Metadata of the test runs kept in memory: the metadata of the last used runs and the exception
 * class ids looked up per run.
 */
public class NDMetaData {
  public static ConcurrentLruCache testRunDataMetaDataMap;
  public static ConcurrentHashMap<String, Object> cachedExceptionMetaData;

  /** Loads the metadata of the run and keeps it as the most recently used. */
  public static synchronized NDTestRunMetaData addTestRunEntryIntoMap(int testRun) {
    if (testRunDataMetaDataMap == null) {
      testRunDataMetaDataMap = new ConcurrentLruCache(10);
    }
    NDTestRunMetaData metaData = new NDTestRunMetaData(testRun);
    testRunDataMetaDataMap.put(testRun, metaData);
    return metaData;
  }
}
