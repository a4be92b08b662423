// Stand-in for the database subsetter Jailer (net.sf.jailer), which no registry serves: only the members the code calls.
package net.sf.jailer.database;

import java.io.File;
import java.io.IOException;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens JDBC connections with the named driver class, taken from the class path, else from the
 * given driver jar.
 */
public class BasicDataSource {
  private final String driverClass;
  private final String url;
  private final String user;
  private final String password;
  private final File jdbcJar;
  private String accessToken;
  private URLClassLoader jarLoader;

  public BasicDataSource(String driverClass, String url, String user, String password, int maxPoolSize, File jdbcJar) {
    this.driverClass = driverClass;
    this.url = url;
    this.user = user;
    this.password = password;
    this.jdbcJar = jdbcJar;
  }

  /** An access token sent as the connection property accessToken (instead of user and password). */
  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public Connection getConnection() throws SQLException {
    Properties props = new Properties();
    if (user != null && !user.isEmpty()) {
      props.setProperty("user", user);
      props.setProperty("password", password == null ? "" : password);
    }
    if (accessToken != null) {
      props.setProperty("accessToken", accessToken);
    }
    Connection connection = driver().connect(url, props);
    if (connection == null) {
      throw new SQLException("Driver " + driverClass + " does not accept " + url);
    }
    return connection;
  }

  public void close() throws IOException {
    if (jarLoader != null) {
      jarLoader.close();
      jarLoader = null;
    }
  }

  private Driver driver() throws SQLException {
    try {
      Class<?> cls;
      try {
        cls = Class.forName(driverClass, true, BasicDataSource.class.getClassLoader());
      } catch (ClassNotFoundException e) {
        if (jdbcJar == null || !jdbcJar.isFile()) {
          throw e;
        }
        if (jarLoader == null) {
          jarLoader = new URLClassLoader(new java.net.URL[] { jdbcJar.toURI().toURL() }, BasicDataSource.class.getClassLoader());
        }
        cls = Class.forName(driverClass, true, jarLoader);
      }
      return (Driver) cls.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new SQLException("Cannot load JDBC driver " + driverClass + (jdbcJar == null ? "" : " (jar " + jdbcJar + ")"), e);
    }
  }
}
