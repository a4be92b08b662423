package com.dorrerio.gui.server.webdashboard.main;

import com.dorrerio.webdashboard.monitorupdownstatus.MonitorUpDownStatusDTO;
import com.dorrerio.webdashboard.monitorupdownstatus.MonitorsUpDownStatusDataDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Requests common to the dashboards. Monitor up/down events are read from the log
 * monitor_up_down_status.csv of the test run (logs/TR&lt;tr&gt;/ under the work directory, or logs/
 * when tr is -1), one event a line:
 * epoch ms,operation (0 up, 1 down, 2 assigned),type,tier,server,instance,host,agent start time.
 */
public class WebCommonReqHandler {

  private static final Logger logger = LogManager.getLogger(WebCommonReqHandler.class);
  private static final String MONITOR_STATUS_FILE = "monitor_up_down_status.csv";

  /**
   * The events from startTime to endTime, oldest first. The list stays null when the test run has
   * no such log.
   */
  public MonitorsUpDownStatusDataDTO getMonitorsUpDownStatusData(long startTime, long endTime, String testRun, String clientConnectionKey) {
    MonitorsUpDownStatusDataDTO result = new MonitorsUpDownStatusDataDTO();
    if (!testRun.equals("-1") && !testRun.matches("\\d+"))
      return result;
    File file = new File(Config.getWorkPath() + "/logs/" + (testRun.equals("-1") ? "" : "TR" + testRun + "/") + MONITOR_STATUS_FILE);
    if (!file.isFile())
      return result;
    SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
    ArrayList<MonitorUpDownStatusDTO> dataList = new ArrayList<MonitorUpDownStatusDTO>();
    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
      String line;
      while ((line = reader.readLine()) != null) {
        String[] fields = line.split(",", -1);
        if (fields.length < 8 || !fields[0].trim().matches("\\d+"))
          continue;
        long time = Long.parseLong(fields[0].trim());
        if (time < startTime || time > endTime)
          continue;
        MonitorUpDownStatusDTO event = new MonitorUpDownStatusDTO();
        event.setCurrentTimeStamp(time);
        event.setDateAndTime(format.format(new Date(time)));
        event.setOperation(Integer.parseInt(fields[1].trim()));
        event.setType(fields[2].trim());
        event.setTier(fields[3].trim());
        event.setServer(fields[4].trim());
        event.setInstance(fields[5].trim());
        event.setHostName(fields[6].trim());
        event.setAgentStartTime(fields[7].trim());
        dataList.add(event);
      }
    } catch (Exception e) {
      logger.error("Error while reading {}", file, e);
      result.setErrorCode(100);
      return result;
    }
    result.setDataList(dataList);
    return result;
  }
}
