package pac1.Bean.Har;

import com.dorrerio.runcommand.utils.DBConnectionManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

/**
 * Runs queries on the product's own database. The rows come back detached from the connection,
 * which is closed before they are returned.
 */
public class DBConnection {

  private static final DBConnection instance = new DBConnection();

  private DBConnection() {
  }

  public static DBConnection getInstance() {
    return instance;
  }

  public ResultSet getResultSet(String query) throws SQLException {
    try (Connection connection = DBConnectionManager.getConnection(); Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(query)) {
      CachedRowSet rows = RowSetProvider.newFactory().createCachedRowSet();
      rows.populate(resultSet);
      return rows;
    }
  }
}
