package com.dorrerio.ddr;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Assume;

import pac1.Bean.Config;

/**
 * Base of the tests of the drill-down jobs (/v2/ddr of com.dorrerio.ddr.AppConfig): requests with the
 * session's cctx header, statements on the PostgreSQL database of the settings dashboard.db.url/user/password,
 * and files under the work directory.
 */
public abstract class DDRTestBase extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  /** POST of the JSON body to the job, with the session's cctx header. */
  protected Response response(String job, String body) {
    return target("ddr/" + job).request().header(Login.HEADER, Login.cctx()).post(Entity.json(body));
  }

  /** The answer of the job to the JSON body. */
  protected String post(String job, String body) {
    return response(job, body).readEntity(String.class);
  }

  /** The answer of the job to a GET with the session's cctx header. */
  protected String get(String job) {
    return target("ddr/" + job).request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  /** The request body with the session's cctx object, which the audited jobs read. */
  protected static String withCctx(String body) {
    return "{\"cctx\":" + Login.cctx() + "," + body.substring(1);
  }

  /** Runs the statements on the PostgreSQL database of the settings (skips the test without one). */
  protected static void sql(String... statements) throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      for (String s : statements) {
        statement.execute(s);
      }
    }
  }

  /** How many other sessions of the database last ran a statement naming the table, that is, connections left open. */
  protected static int openConnections(String table) throws Exception {
    try (Connection connection = DriverManager.getConnection(System.getProperty("dashboard.db.url"), System.getProperty("dashboard.db.user"),
        System.getProperty("dashboard.db.password"));
        PreparedStatement statement = connection.prepareStatement("SELECT count(*) FROM pg_stat_activity WHERE pid <> pg_backend_pid() AND query ILIKE ?")) {
      statement.setString(1, "%" + table + "%");
      try (ResultSet rs = statement.executeQuery()) {
        rs.next();
        return rs.getInt(1);
      }
    }
  }

  /** Writes the text (UTF-8) into the file of the path under the work directory, making its folders. */
  protected static File write(String path, String text) throws Exception {
    File file = new File(Config.getWorkPath() + "/" + path);
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return file;
  }

  /** Deletes the file or folder with all it holds. */
  protected static void delete(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        delete(child);
      }
    }
    file.delete();
  }

  /** Deletes the file or folder under the work directory with all it holds. */
  protected static void delete(String path) {
    delete(new File(Config.getWorkPath() + "/" + path));
  }
}
