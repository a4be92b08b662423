package com.dorrerio.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.websocket.source.SourceManager;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.MessageHandler;
import javax.websocket.Session;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.websocket.jsr356.server.deploy.WebSocketServerContainerInitializer;
import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;
import stubs.LogQueryServer;

/**
 * The query-handler WebSocket /QHWebSocket, registered by WebSocketInitializer on an embedded
 * Jetty 9.4, spoken to by a javax.websocket client. A text
 * message is echoed. A binary request is a 32-byte message header (little-endian: size, opcode,
 * version, flags, correlation id, offline file count, pad, test run, flags2, pad, name offset),
 * then data source type, gCtx index, tsdb id, time shift, payload length and a JSON payload (for
 * types 1 and 2 a query on a table of the database source, for 3 a cloud metric's own SQL); the
 * answer repeats the header (with the server's test run, setting nde.testRunNum of config.ini), adds the
 * response header and per series the samples on the rollup's timeline, or an error block with
 * the message. The database sources are pointed at the settings' PostgreSQL database; a payload with a log query
 * (nfWidgetQuery, nfIndexPattern) goes to the log-query service, here its stand-in stubs.LogQueryServer.
 */
public class QHWebSocketTest {

  /** The server's test run, as the start's config.ini sets it. */
  private static final int TR = Integer.parseInt(Config.getValue("nde.testRunNum"));
  /** A whole minute, in seconds. */
  private static final long T0 = 1700000040L;

  private static Server server;
  private static Session session;
  private static final BlockingQueue<Object> answers = new LinkedBlockingQueue<>();

  @BeforeClass
  public static void serve() throws Exception {
    server = new Server(new InetSocketAddress("127.0.0.1", 0));
    ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
    context.setContextPath("/DashboardServer");
    server.setHandler(context);
    WebSocketServerContainerInitializer.configure(context, null);
    context.addEventListener(new WebSocketInitializer());
    server.start();
    int port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();

    session = ContainerProvider.getWebSocketContainer().connectToServer(new Endpoint() {
      @Override
      public void onOpen(Session s, EndpointConfig config) {
        // the handlers' message types are read from their classes (Jetty 9.4 serves the 1.0 API)
        s.addMessageHandler(new MessageHandler.Whole<String>() {
          @Override
          public void onMessage(String message) {
            answers.add(message);
          }
        });
        s.addMessageHandler(new MessageHandler.Whole<ByteBuffer>() {
          @Override
          public void onMessage(ByteBuffer message) {
            answers.add(message);
          }
        });
      }
    }, ClientEndpointConfig.Builder.create().build(), URI.create("ws://127.0.0.1:" + port + "/DashboardServer/QHWebSocket"));
  }

  @AfterClass
  public static void stop() throws Exception {
    if (session != null) {
      session.close();
    }
    if (server != null) {
      server.stop();
    }
  }

  @Before
  public void empty() {
    answers.clear();
  }

  /** A binary request; payloadLength -1 gives the payload's own length. */
  private static ByteBuffer request(int dataSourceType, int payloadLength, String payload) {
    byte[] json = payload.getBytes(StandardCharsets.UTF_8);
    ByteBuffer b = ByteBuffer.allocate(32 + 11 + json.length).order(ByteOrder.LITTLE_ENDIAN);
    b.putInt(b.capacity() - 4).putShort((short) 7).put((byte) 2).put((byte) 0).putLong(4242L).putShort((short) 0).putShort((short) 0).putInt(5)
        .putShort((short) 0).putShort((short) 0).putInt(0);
    b.put((byte) dataSourceType).put((byte) 3).put((byte) 0).putInt(0).putInt(payloadLength < 0 ? json.length : payloadLength).put(json);
    b.flip();
    return b;
  }

  private static ByteBuffer ask(ByteBuffer request) throws Exception {
    // through the send stream: Jetty's client masks a ByteBuffer handed to sendBinary in place
    try (OutputStream out = session.getBasicRemote().getSendStream()) {
      out.write(request.array(), 0, request.limit());
    }
    ByteBuffer answer = (ByteBuffer) answers.poll(20, TimeUnit.SECONDS);
    assertTrue("an answer came", answer != null);
    answer.order(ByteOrder.LITTLE_ENDIAN);
    assertEquals("size after the first int", answer.remaining() - 4, answer.getInt());
    return answer;
  }

  private static String text(ByteBuffer b, int length) {
    byte[] bytes = new byte[length];
    b.get(bytes);
    return new String(bytes, StandardCharsets.UTF_8);
  }

  @Test
  public void aTextMessageIsEchoed() throws Exception {
    session.getBasicRemote().sendText("ping 1");
    assertEquals("Echo from server: ping 1", answers.poll(20, TimeUnit.SECONDS));
  }

  @Test
  public void aDatabaseQueryAnswersTheSumsOfEachGroupPerMinute() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS qh_orders_" + TR);
      statement.execute("CREATE TABLE qh_orders_" + TR + " (ts bigint, region varchar(16), amount double precision)");
      statement.execute("INSERT INTO qh_orders_" + TR + " VALUES (" + (T0 + 10) + ", 'east', 5), (" + (T0 + 20) + ", 'east', 7), (" + (T0 + 70)
          + ", 'east', 1), (" + (T0 + 130) + ", 'west', 4), (" + (T0 + 900) + ", 'west', 100)");
    }
    File table = new File(Config.getWorkPath() + "/webapps/netstorm/config/dbmonitoring/qh_orders.json");
    table.getParentFile().mkdirs();
    Files.write(table.toPath(), ("{\"tableName\":\"qh_orders\",\"timeColumn\":\"ts\",\"useEpoc\":false,\"millisec\":1000,"
        + "\"dataColumns\":[{\"name\":\"region\"},{\"name\":\"amount\"}]}").getBytes(StandardCharsets.UTF_8));
    String before = SourceManager.getDBSourceConfigMap().get("CavDBSourcePostgres").getConnectionURL();
    SourceManager.getDBSourceConfigMap().get("CavDBSourcePostgres").setConnectionURL(dashboardDb(url));
    try {
      ByteBuffer answer = ask(request(1, -1, "{\"type\":\"POSTGRESQL\",\"dataSource\":\"CavDBSourcePostgres\",\"duration\":{\"st\":" + T0 * 1000 + ",\"et\":"
          + (T0 + 180) * 1000 + "},\"query\":{\"search\":{\"table\":\"qh_orders\"},\"compute\":{\"aggregation\":\"sum\",\"metric\":\"amount\"},"
          + "\"groupby\":[\"region\"],\"rollup\":{\"alignment\":\"60\"},\"limit\":10}}"));
      assertEquals("the request's opcode", 7, answer.getShort());
      answer.get();
      answer.get();
      assertEquals("the request's correlation id", 4242L, answer.getLong());
      answer.position(answer.position() + 4);
      assertEquals("the server's test run", TR, answer.getInt());
      assertEquals("start, frequency, series, samples: " + T0 + " 60 2 4 of {Default>Default>east=12.0 1.0 NaN NaN, Default>Default>west=NaN NaN 4.0 NaN}",
          data(answer));
    } finally {
      SourceManager.getDBSourceConfigMap().get("CavDBSourcePostgres").setConnectionURL(before);
      table.delete();
    }
  }

  @Test
  public void aCloudMetricQueryAnswersEachSubjectOnTheTimesOfAllRows() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    try (Connection connection = DriverManager.getConnection(url, System.getProperty("dashboard.db.user"), System.getProperty("dashboard.db.password"));
        Statement statement = connection.createStatement()) {
      statement.execute("DROP TABLE IF EXISTS qh_cost_" + TR);
      statement.execute("CREATE TABLE qh_cost_" + TR + " (bill_time bigint, account varchar(16), amount double precision)");
      statement.execute("INSERT INTO qh_cost_" + TR + " VALUES (" + T0 * 1000 + ", 'acme', 3.5), (" + (T0 + 600) * 1000 + ", 'acme', 4), (" + (T0 + 600) * 1000
          + ", 'beta', 2)");
    }
    String before = SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").getConnectionURL();
    SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(dashboardDb(url));
    try {
      ByteBuffer answer = ask(request(3, -1, "{\"dataSource\":\"CavAlertDBSource\",\"customQuery\":\"SELECT bill_time, account, amount FROM qh_cost_" + TR
          + " ORDER BY bill_time\"}"));
      assertEquals("start, frequency, series, samples: " + T0 + " 600 2 2 of {Default>Default>acme=3.5 4.0, Default>Default>beta=0.0 2.0}", data(answer));
    } finally {
      SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(before);
    }
  }

  @Test
  public void aLogQueryAnswersTheCountsOfMatchingLinesPerMinuteFromTheLogQueryService() throws Exception {
    File log = new File(Config.getWorkPath() + "/logquery/qh-test.log");
    log.getParentFile().mkdirs();
    Files.write(log.toPath(), ((T0 + 5) * 1000 + " GET /cart ERROR\n" + (T0 + 30) * 1000 + " ERROR db\n" + (T0 + 70) * 1000 + " GET /home\n" + (T0 + 130) * 1000
        + " error pay\n").getBytes(StandardCharsets.UTF_8));
    WDConfigurationDTO config = DashboardServerStartup.webDashboard.getWebDashboardConfig().getConfigurationObject();
    String before = config.getQueryHostPortValue();
    config.setQueryHostPortValue("http://127.0.0.1:" + LogQueryServer.start(0));
    try {
      ByteBuffer answer = ask(request(1, -1, "{\"requestType\":\"count\",\"nfWidgetQuery\":\"error\",\"nfIndexPattern\":\"qh-*\",\"duration\":{\"st\":" + T0 * 1000
          + ",\"et\":" + (T0 + 180) * 1000 + ",\"viewBy\":60},\"metricAggregation\":[{\"id\":\"*\",\"aggType\":\"count\"}]}"));
      assertEquals("start, frequency, series, samples: " + T0 + " 60 1 3 of {Default>Default>everything:everything=2.0 0.0 1.0}", data(answer));
    } finally {
      config.setQueryHostPortValue(before);
      log.delete();
    }
  }

  @Test
  public void seriesNamedOutsideAsciiAnswerTheirSamples() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    String before = SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").getConnectionURL();
    SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(dashboardDb(url));
    try {
      ByteBuffer answer = ask(request(3, -1, "{\"dataSource\":\"CavAlertDBSource\",\"customQuery\":\"SELECT * FROM (VALUES (" + T0 * 1000 + ", 'Zürich', 3.5), ("
          + (T0 + 600) * 1000 + ", 'Genève', 4)) AS t(bill_time, \\\"Région\\\", amount)\"}"));
      assertEquals("start, frequency, series, samples: " + T0 + " 600 2 2 of {Default>Default>Genève=0.0 4.0, Default>Default>Zürich=3.5 0.0}", data(answer));
    } finally {
      SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(before);
    }
  }

  @Test
  public void aCloudMetricQueryWithoutValuesAnswersNoSeries() throws Exception {
    String url = System.getProperty("dashboard.db.url");
    Assume.assumeNotNull(url);
    String before = SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").getConnectionURL();
    SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(dashboardDb(url));
    try {
      ByteBuffer answer = ask(request(3, -1, "{\"dataSource\":\"CavAlertDBSource\",\"customQuery\":\"SELECT * FROM (VALUES (" + T0 * 1000 + ", 'acme', NULL), ("
          + (T0 + 600) * 1000 + ", 'beta', NULL)) AS t(bill_time, account, amount)\"}"));
      assertEquals("start, frequency, series, samples: 0 600 0 0 of {}", data(answer));
    } finally {
      SourceManager.getDBSourceConfigMap().get("CavAlertDBSource").setConnectionURL(before);
    }
  }

  @Test
  public void aLogQueryWithoutTheServiceAnswersTheReason() throws Exception {
    WDConfigurationDTO config = DashboardServerStartup.webDashboard.getWebDashboardConfig().getConfigurationObject();
    String before = config.getQueryHostPortValue();
    config.setQueryHostPortValue("");
    try {
      ByteBuffer answer = ask(request(1, -1, "{\"requestType\":\"count\",\"nfWidgetQuery\":\"error\",\"nfIndexPattern\":\"qh-*\",\"duration\":{\"st\":" + T0 * 1000
          + ",\"et\":" + (T0 + 180) * 1000 + ",\"viewBy\":60},\"metricAggregation\":[{\"id\":\"*\",\"aggType\":\"count\"}]}"));
      answer.position(32 + 14 + 8);
      assertTrue(text(answer, answer.getShort()).startsWith("Log monitoring end point is not configured."));
    } finally {
      config.setQueryHostPortValue(before);
    }
  }

  @Test
  public void requestsSentAtOnceAnswerEachInFull() throws Exception {
    for (int i = 0; i < 30; i++) {
      try (OutputStream out = session.getBasicRemote().getSendStream()) {
        out.write(request(9, 2, "{}").array());
      }
    }
    for (int i = 0; i < 30; i++) {
      ByteBuffer answer = (ByteBuffer) answers.poll(20, TimeUnit.SECONDS);
      assertTrue("answer " + i + " came", answer != null);
      assertEquals("answer " + i + ": size after the first int", answer.remaining() - 4, answer.order(ByteOrder.LITTLE_ENDIAN).getInt());
    }
  }

  private static String dashboardDb(String url) {
    return url.substring("jdbc:postgresql://".length()) + "?username=" + System.getProperty("dashboard.db.user") + "&password="
        + System.getProperty("dashboard.db.password");
  }

  /**
   * The data section after the message header: start (s), frequency, series and sample counts
   * and, by series name, the averages of its samples.
   */
  private static String data(ByteBuffer answer) {
    answer.position(32 + 14 + 2);
    assertEquals("gCtx index", 3, answer.getShort());
    answer.position(answer.position() + 5);
    String counts = answer.getInt() + " " + answer.getInt() + " " + answer.getShort();
    int samples = answer.getShort();
    answer.position(answer.position() + 4);
    Map<String, String> series = new TreeMap<>();
    while (answer.hasRemaining()) {
      answer.position(answer.position() + 24 + 2 + 4);
      text(answer, answer.get());
      text(answer, answer.getShort());
      String name = text(answer, answer.getShort());
      answer.get();
      answer.get();
      for (int m = 0; m < 3; m++) {
        text(answer, answer.get());
        text(answer, answer.get() & 0xff);
        answer.getInt();
      }
      answer.get();
      answer.getShort();
      StringBuilder avg = new StringBuilder();
      for (int i = 0; i < samples; i++) {
        avg.append(answer.getDouble()).append(' ');
        answer.position(answer.position() + 40);
      }
      answer.position(answer.position() + 72);
      series.put(name, avg.toString().trim());
    }
    return "start, frequency, series, samples: " + counts + " " + samples + " of " + series;
  }

  @Test
  public void aBadRequestAnswersAnErrorBlockWithTheReason() throws Exception {
    ByteBuffer answer = ask(request(9, 2, "{}"));
    answer.position(32 + 14);
    answer.getInt();
    answer.getShort();
    answer.getShort();
    assertEquals("Unknown DataSourceType: 9", text(answer, answer.getShort()));

    answer = ask(request(1, 100, "{}"));
    answer.position(32 + 14 + 8);
    assertTrue(text(answer, answer.getShort()).startsWith("Exception in parse request: Invalid payload length: 100, available: 2"));
  }
}
