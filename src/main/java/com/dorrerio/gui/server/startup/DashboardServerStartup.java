package com.dorrerio.gui.server.startup;

import com.dorrerio.gui.server.acl.main.AccessControlList;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;

import com.dorrerio.acl.dto.TestRunDetailsDTO;

/**
 * State shared by the whole server since its start.
 */
public class DashboardServerStartup {

  /** Start time of the server (ms). */
  public static final long startupTime = System.currentTimeMillis();

  /** The dashboard engine. */
  public static WebDashboard webDashboard = new WebDashboard(null);

  /** The running test runs. */
  public static NetstormListener nsListener = new NetstormListener();

  /** Privileges of the users of the ACL store. */
  public static AccessControlList accessControlList = new AccessControlList();

  /** The latest test run of the controller, set once known. */
  public static TestRunDetailsDTO testRunDetailsDTO;

  /** The licence state (bit flags) given to the UI at login; 0 while no licence is granted. */
  public static long lisenseInfo = 0;

  /** True once cached transaction data can be served. */
  public static boolean isCacheDataAvailable = false;

  private DashboardServerStartup() {
  }
}
