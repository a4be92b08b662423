package com.dorrerio.gui.server.webdashboard.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletContext;

import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.startup.NetstormListener;
import com.dorrerio.web.service.dto.dashboard.DashboardWidget;
import com.dorrerio.webdashboard.favorite.core.FavoriteJsonDTO;

import pac1.Bean.DashboardConfig;
import pac1.Bean.GraphName.GraphNames;
import pac1.Bean.TimeBasedTestRunData;

/**
 * The dashboard engine of the server: its configuration, the connected dashboard clients, the
 * licence cache and the caches of graph names and test-run data.
 */
public class WebDashboard {

  public WebDashboardConfig webDashboardConfig = new WebDashboardConfig();

  public CachedLicenseInfo cachedLicenseInfo = new CachedLicenseInfo();

  public StoreInfoProcessor storeInfoProcessor = new StoreInfoProcessor();

  private final ServletContext servletContext;

  private final DashboardConfig dashboardConfig = new DashboardConfig();

  private final WebDBClientUtils webDBClientUtils = new WebDBClientUtils();

  private final WebDashboardDataDAO webDashboardDataDAO = new WebDashboardDataDAO();

  /** Graph names of discontinued graphs by test run and graph time. */
  private final Map<String, GraphNames> distGraphNames = new ConcurrentHashMap<String, GraphNames>();

  /** Test-run data by data key and test run. */
  private final Map<String, TimeBasedTestRunData> testRunDataByKey = new ConcurrentHashMap<String, TimeBasedTestRunData>();

  /** The graph names last read for the NF data. */
  private volatile GraphNames graphNamesForNF;

  /** @param servletContext the web application, null outside one */
  public WebDashboard(ServletContext servletContext) {
    this.servletContext = servletContext;
  }

  public WebDashboardConfig getWebDashboardConfig() {
    return webDashboardConfig;
  }

  public DashboardConfig getDashboardConfig() {
    return dashboardConfig;
  }

  public NetstormListener getNetstormListenerObj() {
    return DashboardServerStartup.nsListener;
  }

  public WebDBClientUtils getWebDBClientUtilsObj() {
    return webDBClientUtils;
  }

  public WebDashboardDataDAO getWebDashboardDataDAOObj() {
    return webDashboardDataDAO;
  }

  public TimeBasedTestRunData getTBTRDForWebDashboardByKey(String dataKey, int testRun) {
    return testRunDataByKey.get(testRun + "_" + dataKey);
  }

  public GraphNames getCachedDistGraphNames(int testRun, String graphTimeKey) {
    return distGraphNames.get(testRun + "_" + graphTimeKey);
  }

  public void cacheDistGraphNames(int testRun, String graphTimeKey, GraphNames graphNames) {
    distGraphNames.put(testRun + "_" + graphTimeKey, graphNames);
  }

  public void updateGraphNamesObjForNF(GraphNames graphNames) {
    graphNamesForNF = graphNames;
  }

  /** The stores (shops) the dashboards show. */
  public static class StoreInfoProcessor {

    private final List<Store> stores = new ArrayList<Store>();

    public synchronized List<Store> getStores() {
      return new ArrayList<Store>(stores);
    }
  }

  /** The dashboard clients connected now, by client connection key. */
  public static class WebDBClientUtils {

    private final Map<String, WebDashboardClient> clients = new ConcurrentHashMap<String, WebDashboardClient>();

    public WebDashboardClient getDashboardClient(String clientConnectionKey) {
      return clientConnectionKey == null ? null : clients.get(clientConnectionKey);
    }

    /** Registers the dashboard (favorite) that the client of the key opened, with its widgets. */
    public void addDashboardClient(String clientConnectionKey, FavoriteJsonDTO favorite, List<DashboardWidget> widgets) {
      if (clientConnectionKey == null) {
        return;
      }
      WebDashboardClient client = new WebDashboardClient();
      client.setFavoriteJsonDTO(favorite);
      client.setWidgets(widgets);
      clients.put(clientConnectionKey, client);
    }
  }

  /** Data caches of the dashboards. */
  public static class WebDashboardDataDAO {

    private final MsSqlDataCacheDAO msSqlDataCacheDAO = new MsSqlDataCacheDAO();

    public MsSqlDataCacheDAO getMsSqlDataCacheDAO() {
      return msSqlDataCacheDAO;
    }
  }

  /** The custom time window of the MS SQL monitoring data: start and end (ms). */
  public static class MsSqlDataCacheDAO {

    private volatile Long[] startAndEndTimeForCustom;

    public Long[] getStartAndEndTimeForCustom() {
      return startAndEndTimeForCustom;
    }

    public void setStartAndEndTimeForCustom(Long[] startAndEndTimeForCustom) {
      this.startAndEndTimeForCustom = startAndEndTimeForCustom;
    }
  }
}
