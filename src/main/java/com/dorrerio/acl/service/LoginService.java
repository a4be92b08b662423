/*
 * Declares the services used around login: component permissions built from a request map, and
 * test run info for the current run, for a scenario or for a test run id. It also covers progress
 * and refresh intervals, a client connection key from an IP and user name, landing page defaults,
 * DDR menu conditions and default dashboard favorites. The rest are a password change that returns
 * a Status, the build version, and refreshing cached license info from a dashboard object and a
 * login response.
 */
package com.dorrerio.acl.service;

import com.dorrerio.acl.dto.ChangePasswordReqDTO;
import com.dorrerio.acl.dto.DDRMenuCondition;
import com.dorrerio.acl.dto.LoginResponse;
import com.dorrerio.acl.dto.SystemFavList;
import com.dorrerio.acl.service.dto.ComponentPermissionDto;
import com.dorrerio.acl.service.dto.IntervalsInfo;
import com.dorrerio.acl.service.dto.LoginDefaultInfo;
import com.dorrerio.acl.service.dto.LoginTestRunInfo;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.tsdb.dto.common.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface LoginService {

  ArrayList<ComponentPermissionDto> getPermissions(Map<String, Object> permissionRequest);

  LoginTestRunInfo getLoginTestRunInfo();
  
  IntervalsInfo getProgressInterval(int clientId, long progressInterval);

  List<IntervalsInfo> getRefreshIntervals();

  public String getClientConnectionKey(String ip, String username);

  LoginDefaultInfo getLoginDefaultInfo(Map<String, String> queryParams, String landingPage, int pctMode, String MsgName, String SGName, String portLocation);

  ArrayList<DDRMenuCondition> getDdrMenuCondtions();
  
  ArrayList<SystemFavList> getDefaultDashboardFavListInfo();

  Status changePasswordForUser(ChangePasswordReqDTO changePasswordDTO);

  String getBuildVersion();

  LoginTestRunInfo getScenrioBasedTestRunInfo(String scenario, boolean b);

  LoginTestRunInfo getTestRunBasedTestRunInfo(String testRunId);

  void updateCachedLicenseInfoWithActiveServices(WebDashboard cdfDashBoardObject, LoginResponse loginResponse);

  

}
