package com.dorrerio.kpiweb;

import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.core.Application;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * Jobs of the KPI view (/v2/kpiweb of com.dorrerio.kpiweb.AppConfig). The data jobs read the time-series store's files
 * of test run 55411 under work/tsdb: the business transactions, integration points and CPU of the tiers Web and App
 * (the features of work/webapps/sys/KPI/ggvInfo.json) and the order revenue counters of the graphs that
 * work/webapps/dashboard/profiles/SCS_kpi_data.fav names, ten samples a minute apart.
 */
public class KpiWebResourcesTest extends ResourceTest {

  private static final long T0 = 1767600000000L;

  /** A data job of the store's data of test run 55411 in the window of its samples. */
  private String get(String job, String reqType) {
    return target(job).queryParam("reqType", reqType).queryParam("dc", "DC1").queryParam("tr", "55411").queryParam("fromTSDB", "true")
        .queryParam("appliedTime", "SPECIFIED_TIME_" + T0 + "_" + (T0 + 600000)).queryParam("u", "tester").queryParam("pk", "NA")
        .request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  @BeforeClass
  public static void storeFiles() throws Exception {
    File dir = new File(Config.getWorkPath() + "/tsdb/55411");
    dir.mkdirs();
    Files.write(new File(dir, "groups.txt").toPath(), ("10245|Business Transactions|NA|Tier>Server>Instance>Business Transactions|1:Requests/Sec,2:Response Time (ms)\n"
        + "10242|IntegrationPoint Stats|NA|Tier>Server>Instance>Integration Points|1:Active,2:Calls/Sec\n10108|System Stats Linux Extended|NA|Tier>Server|18:CPU Utilization\n"
        + "10500|Order Revenue Stats|NA|Tier|1:M1,2:M2,3:M3,4:M4,5:M5,6:M6,7:M7,8:M8,9:M9,10:M10,11:M11,12:M12,13:M13,14:M14,15:M15,16:M16\n").getBytes(StandardCharsets.UTF_8));
    StringBuilder samples = new StringBuilder();
    for (int k = 0; k < 10; k++) {
      long t = T0 + k * 60000L;
      samples.append("10245,1,Web>S1>I1>AllTransactions,").append(t).append(",").append(10 + k).append("\n10245,2,Web>S1>I1>AllTransactions,").append(t).append(",100\n");
      samples.append("10245,1,App>S2>I2>AllTransactions,").append(t).append(",").append(4 + k).append("\n10245,2,App>S2>I2>AllTransactions,").append(t).append(",300\n");
      samples.append("10242,1,Web>S1>I1>App,").append(t).append(",1\n10242,2,Web>S1>I1>App,").append(t).append(",5\n");
      samples.append("10108,18,Web>S1,").append(t).append(",30\n10108,18,App>S2,").append(t).append(",60\n");
      // the counter of order revenue graph m grows m a minute
      for (int m = 1; m <= 16; m++)
        samples.append("10500,").append(m).append(",Orders,").append(t).append(",").append(m * k).append("\n");
    }
    Files.write(new File(dir, "samples.csv").toPath(), samples.toString().getBytes(StandardCharsets.UTF_8));
  }

  @AfterClass
  public static void removeFiles() throws Exception {
    FileUtils.deleteDirectory(new File(Config.getWorkPath() + "/tsdb/55411"));
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  /** The view settings (work file pre-kpi.json) get each data center's address and test run and the time label. */
  @Test
  public void preKpiDetailsCarryTheDataCentersAddressAndTheTimeLabel() {
    String view = target("kpi/pre").queryParam("appliedTime", "LIVE4").request().header(Login.HEADER, Login.cctx()).get(String.class);
    assertTrue(view, view.contains("\"url\":\"http://127.0.0.1:8080/DashboardServer/v2\"") && view.contains("\"tr\":\"1001\""));
    assertTrue(view, view.contains("TPS (Last 2 Hours)"));
  }

  /** The KPI table of the store's data: per tier its requests, response time and CPU of the window. */
  @Test
  public void kpiDataFromTheStoreHasTheTiersRequestsResponseTimeAndCpu() {
    String data = get("kpi/data", "KPIData");
    assertTrue(data, data.contains("\"tName\":\"Web\"") && data.contains("\"tName\":\"App\""));
    // App: last requests 13, response time 300, CPU 60
    assertTrue(data, data.contains("\"mintf\":\"App:<br>13\"") && data.contains("\"mintf\":\"App:<br>300\"") && data.contains("\"mintf\":\"App:<br>60\""));
  }

  /** The order revenue table: the growth of each channel's counters over the window. */
  @Test
  public void orderRevenueTableHasTheGrowthOfTheChannelsCounters() {
    String table = get("kpi/order-rev-data", "KPI_OR_Data");
    // Mobile (graphs 3 and 11): 27 orders and 99 revenue over nine minutes; WebStore (graphs 2 and 10): 18 and 90
    assertTrue(table, table.contains("\"orderValue\":\"27\",\"revenuePlannedValue\":\"-\",\"revenueValue\":\"99\"")
        && table.contains("\"orderValue\":\"18\",\"revenuePlannedValue\":\"-\",\"revenueValue\":\"90\""));
  }
}
