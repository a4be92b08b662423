package com.dorrerio.geoend2end;

import static org.junit.Assert.assertEquals;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.ws.rs.client.WebTarget;
import javax.ws.rs.core.Application;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import pac1.Bean.Config;

/**
 * The tiers that the system status job (/v2/geoend2end/E2EWebService/systemStatusInfo) answers come from the test
 * run's ExtendedTierInfo, as the reset job (extinfo) makes it: the tiers of the test run's graphs (testrun.gdf), less
 * those of the business transaction and backend call groups.
 */
public class SystemStatusTiersTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String get(WebTarget job) {
    return job.request().header(Login.HEADER, Login.cctx()).get(String.class);
  }

  @Test
  public void systemStatusTiersAreTheTiersOutsideTheTransactionAndBackendGroups() throws Exception {
    File dir = new File(Config.getWorkPath() + "/webapps/logs/TR990801");
    dir.mkdirs();
    try {
      Files.write(new File(dir, "testrun.gdf").toPath(), String.join("\n",
          "Info|1.0|10000",
          "Group|10245|Business Transactions|Business Transactions|Tier>Server>Instance>Business Transactions",
          "Graph|1|Normal Business Transactions|0|0",
          "Vector|OrderTier>srv1>inst1>AllTransactions",
          "Group|10242|Integration Point Stats|Integration Points|Tier>Server>Instance>Integration Points",
          "Graph|1|Calls Per Sec|0|0",
          "Vector|OrderTier>srv1>inst1>mysql-orders",
          "Group|10108|System Stats Linux|System Stats|Tier>Server",
          "Graph|18|CPU Utilization|0|0",
          "Vector|OrderTier>srv1", "Vector|OrderDB>db1", "Vector|Cache>c1", "Vector|OldTier>o1|1765000000000",
          "Group|107|Transactions|Transactions|Transaction",
          "Graph|1|Tx Rate|0|0",
          "Vector|Login").getBytes(StandardCharsets.UTF_8));
      get(target("E2EWebService/reset").queryParam("extinfo", 1).queryParam("trnum", 990801));
      assertEquals("[\"Cache\",\"OrderDB\"]", get(target("E2EWebService/systemStatusInfo")));
    } finally {
      FileUtils.deleteDirectory(dir);
    }
  }
}
