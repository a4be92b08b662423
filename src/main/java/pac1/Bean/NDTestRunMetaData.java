package pac1.Bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import TransactionTracingEX.jdbc.DBConnectionManager;

/**
 * Metadata of one test run: its methods and backends (id and name) from the drill-down database, its URL names
 * and the data centres it spans ([work]/logs/TR[run]/ndeInfo, "NA" when it has none).
 */
public class NDTestRunMetaData {
  private static final Logger logger = LogManager.getLogger(NDTestRunMetaData.class);
  private final int testRun;
  private final ConcurrentHashMap<Integer, String> entityMap = new ConcurrentHashMap<Integer, String>();
  private final ConcurrentHashMap<Integer, String> methodMap = new ConcurrentHashMap<Integer, String>();

  public NDTestRunMetaData(int testRun) {
    this.testRun = testRun;
    for (String query : new String[] {"select MethodId, MethodName from NDMethodTable_" + testRun, "select BackendId, BackendName from NDBackend_" + testRun}) {
      try (Connection con = DBConnectionManager.getConnection("dorrerio");
          PreparedStatement ps = con.prepareStatement(query);
          ResultSet rs = ps.executeQuery()) {
        while (rs.next()) {
          if (rs.getString(2) != null) {
            (query.contains("NDMethodTable") ? methodMap : entityMap).put(rs.getInt(1), rs.getString(2));
          }
        }
      } catch (Exception e) {
        logger.error("Entities of test run {} not loaded: {}", testRun, e.getMessage());
      }
    }
  }

  /** The backends by id (callers look a backend's id up by its name). */
  public ConcurrentHashMap<Integer, String> getEntityMap() {
    return entityMap;
  }

  /** The methods by id. */
  public ConcurrentHashMap<Integer, String> getMethodMap() {
    return methodMap;
  }

  public String getNDEInfos() {
    File file = new File(Config.getWorkPath() + "/logs/TR" + testRun + "/ndeInfo");
    try {
      return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : "NA";
    } catch (Exception e) {
      return "NA";
    }
  }

  /** The name of a URL by its index, or "-" when the run has none by that index. */
  public String getURLName(String testRun, String urlIndex) {
    try (Connection con = DBConnectionManager.getConnection("dorrerio");
        PreparedStatement ps = con.prepareStatement("select UrlName from URLTable_" + Integer.parseInt(testRun.trim()) + " where UrlIndex = ?")) {
      ps.setInt(1, Integer.decode(urlIndex.trim()));
      try (ResultSet rs = ps.executeQuery()) {
        return rs.next() ? rs.getString(1) : "-";
      }
    } catch (Exception e) {
      logger.error("URL name not found: {}", e.getMessage());
      return "-";
    }
  }
}
