package com.dorrerio.gui.server.webdashboard.main.alert;

import com.dorrerio.gui.server.webdashboard.dto.ActiveAlertsDTO;
import com.dorrerio.gui.server.webdashboard.dto.AlertDataDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * The active alerts of a test run. They are kept in the test run's file
 * logs/TR&lt;tr&gt;/active_alerts.csv under the work directory, one alert a line: id, time
 * (MM/dd/yyyy HH:mm:ss), time ago, type, severity (Critical, Major or Minor), source, rule,
 * message, subject, value, condition expression, condition information.
 */
public class AlertMultiConditionReqHandler {

  private static final Logger logger = LogManager.getLogger(AlertMultiConditionReqHandler.class);
  private static final String[] SEVERITIES = { null, "Critical", "Major", "Minor" };

  /**
   * The alerts of the type (its number among the types; -1 for all) with the severity (1
   * critical, 2 major, 3 minor; -1 for all). The list is empty when the test run has no alert file.
   */
  public AlertDataDTO getActiveAlerts(int testRun, int type, byte severity) {
    AlertDataDTO result = new AlertDataDTO();
    ArrayList<ActiveAlertsDTO> alerts = new ArrayList<ActiveAlertsDTO>();
    result.setAlertData(alerts);
    File file = new File(Config.getWorkPath() + "/logs/TR" + testRun + "/active_alerts.csv");
    if (!file.isFile())
      return result;
    String wantedSeverity = severity > 0 && severity < SEVERITIES.length ? SEVERITIES[severity] : null;
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      String line;
      while ((line = reader.readLine()) != null) {
        String[] f = line.split(",", -1);
        if (f.length < 12 || !f[0].trim().matches("\\d+"))
          continue;
        if (type >= 0 && !f[3].trim().equals(String.valueOf(type)))
          continue;
        if (wantedSeverity != null && !f[4].trim().equalsIgnoreCase(wantedSeverity))
          continue;
        ActiveAlertsDTO alert = new ActiveAlertsDTO();
        alert.setAlertID(Long.parseLong(f[0].trim()));
        alert.setAlertTime(f[1].trim());
        alert.setTimeAgo(f[2].trim());
        alert.setAlertType(f[3].trim());
        alert.setSeverity(f[4].trim());
        alert.setSourceIP(f[5].trim());
        alert.setRuleName(f[6].trim());
        alert.setAlertMsg(f[7].trim());
        alert.setVectorName(f[8].trim());
        alert.setAlertValueStr(f[9].trim());
        alert.setConditionExpression(f[10].trim());
        alert.setConditionInformation(f[11].trim());
        alerts.add(alert);
      }
    } catch (Exception e) {
      logger.error("Could not read {}", file, e);
    }
    return result;
  }
}
