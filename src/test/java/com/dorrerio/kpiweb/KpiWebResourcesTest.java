package com.dorrerio.kpiweb;

import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import javax.ws.rs.core.Application;

import org.junit.Test;

/**
 * Jobs of the KPI view (/v2/kpiweb of com.dorrerio.kpiweb.AppConfig).
 */
public class KpiWebResourcesTest extends ResourceTest {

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
}
