package TransactionTracingEX.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections to the drill-down database (the settings dashboard.db.url, dashboard.db.user
 * and dashboard.db.password, each also read from the environment as DASHBOARD_DB_URL, ...). The
 * user name of the caller is only logged by the callers; every caller shares the configured
 * account.
 */
public class DBConnectionManager {

  public static Connection getConnection(String userName) throws SQLException {
    return DriverManager.getConnection(setting("dashboard.db.url", "jdbc:postgresql://127.0.0.1:5432/test"),
        setting("dashboard.db.user", ""), setting("dashboard.db.password", ""));
  }

  private static String setting(String name, String def) {
    String val = System.getProperty(name);
    if (val == null) {
      val = System.getenv(name.toUpperCase().replace('.', '_'));
    }
    return val == null ? def : val;
  }
}
