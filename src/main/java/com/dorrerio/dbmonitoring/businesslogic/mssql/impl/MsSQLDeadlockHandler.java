/*
 * Builds deadlock reports for a monitored SQL Server database along two paths. The historical path
 * reads stored deadlock rows for a time range through the DAO, and the realtime path reads rows
 * from a server admin command. Each row holds a URL-encoded XML deadlock graph, which is decoded
 * and parsed into the victim process ids and one process record per participant.
 * makeTreeDataForDeadlock must run after parseDeadlockXMLPlan, because the tree reads the process
 * and victim lists that parsing fills. The historical path takes its graph panel from the
 * time-series store, and the realtime path builds a one-point panel from the row count.
 */
package com.dorrerio.dbmonitoring.businesslogic.mssql.impl;

import com.dorrerio.dbmonitoring.businesslogic.dto.DeadLockDTO;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLProcess;
import com.dorrerio.dbmonitoring.businesslogic.mssql.util.MsSqlConstants;
import com.dorrerio.dbmonitoring.dao.DeadLockInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlDeadlockImp;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.model.PanelData;
import com.dorrerio.dbmonitoring.model.PanelGraphData;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.NsuServerUtility;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.dbmonitoring.util.TsdbDataContextUtil;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.data.DataContextRequestDTO;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.utils.CommonUtility;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class MsSQLDeadlockHandler {

  private final static Logger logger = LogManager.getLogger(MsSQLDeadlockHandler.class);

  /**
   * This method is used to get data from database for Deadlock
   */
  public DeadLockDTO getDataFromDataBase(CommonParams commonParams) {
    List<MsSQLDeadlockStats> listForDeadlock = null;
    logger.debug("msSqlCommonParams = {}", commonParams);
    DeadLockInterface deadLockInterface = null;
    DeadLockDTO dto = new DeadLockDTO();
    try {
      // Element 0 is the range start and element 1 the range end. Both come from the request and
      // are passed unchanged to the DAO query.
      Long[] startAndEndTime = DBMonUtility.getStartAndEndTimeForDB(commonParams, false);
      // Epoch base for the test run. Stored row timestamps are seconds relative to this base.
      long unixEpochTime = DBMonUtility.getEpochTimeStamp(String.valueOf(commonParams.getTr()));
      String sqlQueryProgressInterval = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60");
      // The parsed value is not kept. A non-numeric setting still throws here, which sends control
      // to the outer catch, so the method returns null.
      Long.parseLong(sqlQueryProgressInterval);
      deadLockInterface = new MsSqlDeadlockImp();
      listForDeadlock = deadLockInterface.getDataFromDB(commonParams, startAndEndTime[0], startAndEndTime[1]);
      if (listForDeadlock != null && listForDeadlock.size() > 0) {
        logger.debug("Size of DeadLock data = {}", listForDeadlock.size());
        for (MsSQLDeadlockStats msSQLDeadlock : listForDeadlock) {
          long timestamp = msSQLDeadlock.getTimestamp();
          // Converts relative seconds to absolute epoch milliseconds. For example, a stored 120
          // with a base of 1,000,000 becomes (1,000,120) * 1000 = 1,000,120,000 ms.
          timestamp = (timestamp + unixEpochTime) * 1000;
          msSQLDeadlock.setTimestamp(timestamp);
          msSQLDeadlock.setLpsTimestamp(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
          // The creation date is also relative to the run, so it is converted against the same tr
          // value.
          msSQLDeadlock.setCreate(DBMonUtility.timeStampConverterInFormatWithEpoch(msSQLDeadlock.getCreationDate(), String.valueOf(commonParams.getTr()), commonParams));
          msSQLDeadlock.setTime(msSQLDeadlock.getEventTime());
          // The plan is stored URL-encoded and must be decoded before XML parsing. The decoded
          // text replaces the stored plan so callers see readable XML.
          String plan = DBMonUtility.urlDecoder(msSQLDeadlock.getPlan());
          msSQLDeadlock.setPlan(plan);
          // A missing attribute in the XML throws an unchecked exception that parsing does not
          // catch. It reaches the outer catch, so one bad row makes the whole call return null.
          parseDeadlockXMLPlan(plan, msSQLDeadlock);
        }
        dto.setDeadlock(listForDeadlock);
        // Tree data is built only when rows exist, so an empty result carries no tree.
        makeTreeDataForDeadlock(dto, commonParams);
      } else {
        // An empty list is set instead of leaving null, so callers can iterate while checking
        // error 101.
        dto.setDeadlock(new ArrayList<>());
        logger.error("Data Not Available.");
        dto.setError(101, "Data Not Available.");
      }
      // Start and end labels come from the requested duration, not from the timestamps of the
      // returned rows.
      dto.setStartDateTime(ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getSt(), TimeZone.getTimeZone(commonParams.getTimezone())));
      dto.setEndDateTime(ExecutionDateTime.getDateInFormattedString(commonParams.getDuration().getEt(), TimeZone.getTimeZone(commonParams.getTimezone())));
      try {
        // A graph failure marks the exception status but keeps the table and tree data, and the
        // dto is still returned.
        processGraphForDeadLockStatTSDB(commonParams, dto);
      } catch (Exception e) {
        CommonUtility.setExceptionStatus(dto);
        logger.error("error while fetching data. Resaon: {}", e);
      }
      return dto;
    } catch (Exception e) {
      logger.error("Exception:-", e);
      dto = null;
      // Only failures outside the graph step reach here, and the caller receives null rather than
      // an error-carrying dto.
      return null;
    } finally {
      deadLockInterface = null;
    }
  }

  /**
   * Requests one deadlock series from the time-series store by group and graph id through the
   * bridge, and wraps the response in a captioned panel on the dto. Errors set exception status
   * instead of propagating.
   */
  private void processGraphForDeadLockStatTSDB(CommonParams commonParams, DeadLockDTO dto) {
    PanelData panelData = new PanelData();
    try {
      logger.debug("Method Call , commonParams = {}", commonParams);
      // Names and ids are parallel arrays, so index i of one must match index i of the other.
      String arrGraphName[] = { "MSSQL Deadlocks" };
      int arrGraphId[] = { MsSqlConstants.MSSQL_DEADLOCK_GRAPH_ID };
      TSDBAdapter tsDBAdapter = new TSDBAdapter();

      DataContextRequestDTO dataReqDTO = TsdbDataContextUtil.getDataCallDTO(arrGraphName, arrGraphId, commonParams, MsSqlConstants.MSSQL_DEADLOCK_GROUP_ID, "MSSQL Server Stats", "MSSQL Metrics");
      CavTSDBBridge cavTSDBBridge = new CavTSDBBridge();
      DataResponseDTO dataResponseDTO = cavTSDBBridge.getDataDTO(dataReqDTO);
      logger.debug("DATA RESPONSE status = {} ", dataResponseDTO.getStatus());
      logger.trace("DATA RESPONSE dataResponseDTO : {} ", dataResponseDTO);
      panelData.setPanelCaption("Deadlock Stats");
      panelData.setDataResponseDTO(dataResponseDTO);
      dto.setPanelData(panelData);

    } catch (Exception e) {
      logger.error("Error while processing data. Resaon : {} , {}", e.getMessage(), e);
      CommonUtility.setExceptionStatus(dto);
    }
  }

  /**
   * method to parse deadlock xml plan
   */
  public static void parseDeadlockXMLPlan(String deadlockPlan, MsSQLDeadlockStats deadlockDto) {
    logger.debug("Method Called.");
    List<String> victimProcessIdList = new ArrayList<String>();
    List<MsSQLProcess> processList = new ArrayList<MsSQLProcess>();
    // Get DOM Parser Factory
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      // Deadlock graphs carry no DOCTYPE, so reject one to avoid external entities
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.setExpandEntityReferences(false);
      // Get DOM Parser from Factory
      DocumentBuilder builder = factory.newDocumentBuilder();
      // Get Document
      Document document = builder.parse(new ByteArrayInputStream(deadlockPlan.getBytes()));
      // Get Root Element
      Element root = document.getDocumentElement();
      // Get root child elements
      NodeList rootChilds = root.getChildNodes();
      for (int i = 0; i < rootChilds.getLength(); i++) {
        Node rootChild = rootChilds.item(i);
        // Whitespace between elements appears as text nodes. Text nodes return null attributes,
        // which is why the null checks below exist.
        if (rootChild.getNodeName().equals("victim-list")) {
          NodeList victims = rootChild.getChildNodes();
          for (int j = 0; j < victims.getLength(); j++) {
            Node victim = victims.item(j);
            NamedNodeMap processNodes = victim.getAttributes();
            if (processNodes != null) {
              // Victim ids use the same values as the process id attribute, which lets the tree
              // step match victims to processes.
              victimProcessIdList.add(processNodes.getNamedItem("id").getNodeValue());
            }
          }

        } else if (rootChild.getNodeName().equals("process-list")) {
          NodeList processes = rootChild.getChildNodes();
          for (int k = 0; k < processes.getLength(); k++) {
            Node process = processes.item(k);
            // A process object is created for every child node, but only element nodes, which have
            // attributes, are filled and added.
            MsSQLProcess sqlProcess = new MsSQLProcess();
            NamedNodeMap processNodes = process.getAttributes();
            if (processNodes != null) {
              sqlProcess.setClientApp(processNodes.getNamedItem("clientapp").getNodeValue());
              sqlProcess.setHostName(processNodes.getNamedItem("hostname").getNodeValue());
              sqlProcess.setId(processNodes.getNamedItem("id").getNodeValue());
              sqlProcess.setIsolationLevel(processNodes.getNamedItem("isolationlevel").getNodeValue());
              // The timestamp's T separator is replaced with a space for display.
              sqlProcess.setLastBatchCompleted(processNodes.getNamedItem("lastbatchcompleted").getNodeValue().replace("T", " "));
              sqlProcess.setLastBatchStarted(processNodes.getNamedItem("lastbatchstarted").getNodeValue().replace("T", " "));
              sqlProcess.setLockMode(processNodes.getNamedItem("lockMode").getNodeValue());
              sqlProcess.setLoginName(processNodes.getNamedItem("loginname").getNodeValue());
              sqlProcess.setSpid(processNodes.getNamedItem("spid").getNodeValue());
              sqlProcess.setTransactionName(processNodes.getNamedItem("transactionname").getNodeValue());
              // Converting 'waittime' from milliseconds to seconds
              long waittime = (Long.parseLong(processNodes.getNamedItem("waittime").getNodeValue())) / 1000;
              // Integer division truncates, so 2500 ms becomes 2 seconds and 999 ms becomes 0.
              sqlProcess.setWaittime(waittime + "");

              sqlProcess.setStatus(processNodes.getNamedItem("status").getNodeValue());
              // Each process copies the deadlock's event time and full plan so it can be shown as
              // a standalone row.
              sqlProcess.setTime(deadlockDto.getTime());

              sqlProcess.setPlan(deadlockDto.getPlan());
              // parse sql handle from execution stack
              NodeList processChilds = process.getChildNodes();
              for (int l = 0; l < processChilds.getLength(); l++) {
                Node processChild = processChilds.item(l);
                if (processChild.getNodeName().equals("executionStack")) {
                  NodeList executionStackChilds = processChild.getChildNodes();
                  for (int m = 0; m < executionStackChilds.getLength(); m++) {
                    Node frame = executionStackChilds.item(m);
                    // Only the first frame element's sqlhandle is kept, because the loop breaks
                    // after it. Non-frame nodes before it are skipped.
                    if (frame.getNodeName().equals("frame")) {
                      NamedNodeMap frameNodeMap = frame.getAttributes();
                      if (frameNodeMap != null) {
                        sqlProcess.setSqlHandle(frameNodeMap.getNamedItem("sqlhandle").getNodeValue());
                      }
                      break;
                    } else {
                      continue;
                    }
                  }
                } else if (processChild.getNodeName().equals("inputbuf")) {
                  // The inputbuf text, which is the statement the process ran, becomes the query.
                  sqlProcess.setQuery(getNodeContent(processChild));
                }
              }
              processList.add(sqlProcess);
            }
          }
          // The process list is replaced only when a process-list section exists. Otherwise the
          // dto keeps whatever it held before.
          deadlockDto.setProcessList(processList);
        }

      }
      // Reached only when parsing succeeds, so the victim list may be empty but is then set. On a
      // parse error it is left untouched.
      deadlockDto.setVictimProcessIdList(victimProcessIdList);
    } catch (ParserConfigurationException e) {
      // Parse failures are logged and swallowed, so the caller continues with a dto that has no
      // parsed lists.
      logger.error("Exception- ", e);
    } catch (SAXException e) {
      logger.error("Exception- ", e);
    } catch (IOException e) {
      logger.error("Exception- ", e);
    }
  }

  /**
   * Builds tree data with the victim process as parent and the other processes as children.
   */
  public static void makeTreeDataForDeadlock(DeadLockDTO deadlockDto, CommonParams commonParams) {

    JSONArray jsonArray = new JSONArray();
    for (int i = 0; i < deadlockDto.getDeadlock().size(); i++) {

      MsSQLDeadlockStats msSQLDeadlockStat = deadlockDto.getDeadlock().get(i);
      JSONObject jsonObject = new JSONObject();

      JSONArray childJsonArray = new JSONArray();
      for (int j = 0; j < msSQLDeadlockStat.getProcessList().size(); j++) {
        // Every process shows its deadlock's timestamp, formatted in the request's time zone.
        msSQLDeadlockStat.getProcessList().get(j).setLpsTimestamp(ExecutionDateTime.getDateInFormattedString(msSQLDeadlockStat.getTimestamp(), TimeZone.getTimeZone(commonParams.getTimezone())));
        if (msSQLDeadlockStat.getVictimProcessIdList().contains(msSQLDeadlockStat.getProcessList().get(j).getId())) {
          jsonObject.put("data", msSQLDeadlockStat.getProcessList().get(j));
        } else {
          JSONObject childJsonObject = new JSONObject();
          childJsonObject.put("data", msSQLDeadlockStat.getProcessList().get(j));
          childJsonArray.add(childJsonObject);
        }

      }
      jsonObject.put("children", childJsonArray);
      jsonArray.add(jsonObject);
    }
    deadlockDto.setTreeData(jsonArray);
  }

  /**
   * Builds a single-point panel whose value is the number of parsed deadlocks at the given time. A
   * null list gives 0.
   */
  private static PanelData getGraphDataForDeadlockForRealtime(CommonParams commonParams, long timestamp, List<MsSQLDeadlockStats> listForMsSQLDeadlock) {
    PanelData panelData = new PanelData();
    try {

      logger.debug("getGraphDataForDeadlockForRealtime", "", "Method Called.");
      long startTime = System.currentTimeMillis();
      long[] arrTimeStamp = new long[1];
      double[] arrSampleData = new double[1];
      if (listForMsSQLDeadlock != null) {
        arrTimeStamp[0] = timestamp;
        arrSampleData[0] = listForMsSQLDeadlock.size();
      } else {
        arrTimeStamp[0] = timestamp;
        arrSampleData[0] = 0;
      }
      PanelGraphData[] panelGraphArr = new PanelGraphData[1];
      PanelGraphData panelGraphDataForDeadlockStat = new PanelGraphData();
      panelGraphDataForDeadlockStat.setGraphName("Deadlocks");
      if (!(Double.isNaN(arrSampleData[0]))) {
        panelGraphDataForDeadlockStat.setGraphData(arrSampleData);
      }
      panelGraphArr[0] = panelGraphDataForDeadlockStat;
      panelData.setPanelGraphArr(panelGraphArr);
      panelData.setArrTimestamp(arrTimeStamp);
      // Asks the client to redraw graphs only on the first call of a session. Later calls only
      // append points.
      if (commonParams.getIsFirstCall()) {
        panelData.setRefreshPanelGraphs(true);
      }
      panelData.setChartType((byte) 0);
      panelData.setNumOfGraphs(1);
      panelData.setPanelCaption("DeadLock");
      panelData.setTimeFormat("");
      long endTime = System.currentTimeMillis();
      logger.debug("End of Method<Execution> {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());
    } catch (Exception e) {
      logger.error("error while calculating data.", e);
      // Errors are reported through error code 405 on the returned panel rather than thrown.
      panelData.setErrorCode(405);
    }
    return panelData;
  }

  /**
   * Realtime path that runs the deadlock_stats_v2 admin command. Each returned line is comma-split
   * into event time, URL-encoded plan and server name. All rows share the time of this call as
   * their timestamp.
   */
  public DeadLockDTO getDeadLockDataFromServerAdmin(CommonParams commonParams, long timeOut) {
    DeadLockDTO deadLockDTO = new DeadLockDTO();
    try {
      Long sqlQueryProgressInterval = Long.parseLong(PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.query.progressInterval", "60"));
      List<String> list = NsuServerUtility.runNsuServerAdminCmd(commonParams, "deadlock_stats_v2", timeOut, sqlQueryProgressInterval);
      long timestamp = System.currentTimeMillis();
      if (list != null) {
        logger.debug("Size of DeadLock data = {}", list.size());
        List<MsSQLDeadlockStats> listForMsSQLDeadlock = new ArrayList<MsSQLDeadlockStats>();
        for (int i = 0; i < list.size(); i++) {
          // A line with fewer than three fields throws on index access. The inner catch logs it
          // and skips the row.
          String[] temp = rptUtilsBean.split(list.get(i), ",");
          MsSQLDeadlockStats msSQLDeadlock = new MsSQLDeadlockStats();
          try {
            // The serial number is the index in the raw output, so it has gaps when rows are
            // skipped.
            msSQLDeadlock.setSerialNo(i);
            msSQLDeadlock.setEventTime(temp[0]);
            msSQLDeadlock.setTime(temp[0]);
            msSQLDeadlock.setPlan(temp[1]);
            msSQLDeadlock.setServerName(temp[2]);
            String plan = DBMonUtility.urlDecoder(msSQLDeadlock.getPlan());
            msSQLDeadlock.setPlan(plan);
            // Parsing runs before the add, so a row whose XML lacks an expected attribute is never
            // added to the list.
            parseDeadlockXMLPlan(plan, msSQLDeadlock);
            listForMsSQLDeadlock.add(msSQLDeadlock);
            msSQLDeadlock.setTimestamp(timestamp);
            msSQLDeadlock.setLpsTimestamp(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
          } catch (Exception e) {
            logger.error("Exception - {} for ", e.getMessage(), list.get(i));
          }
        }
        deadLockDTO.setDeadlock(listForMsSQLDeadlock);
        // The count panel uses only the rows that parsed, not the raw line count.
        deadLockDTO.setPanelData(getGraphDataForDeadlockForRealtime(commonParams, timestamp, listForMsSQLDeadlock));
        makeTreeDataForDeadlock(deadLockDTO, commonParams);
        // Forward and rewind are disabled because a realtime snapshot has no time range to move
        // through.
        deadLockDTO.setEnableForward(false);
        deadLockDTO.setEnableRewind(false);
      } else {
        deadLockDTO.setDeadlock(new ArrayList<MsSQLDeadlockStats>());
        deadLockDTO.setError(101, "Data Not Available.");
        logger.error("Data Not Available.");
      }
      // start and end time are both set to the time of this call
      deadLockDTO.setEndDateTime(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
      deadLockDTO.setStartDateTime(ExecutionDateTime.getDateInFormattedString(timestamp, TimeZone.getTimeZone(commonParams.getTimezone())));
    } catch (Exception e) {
      logger.error("Exception- ", e);
      // Unlike the historical path, failures return a dto carrying error 405 instead of null.
      deadLockDTO.setError(405, "Exception Occurred");
    }
    return deadLockDTO;
  }

  /**
   * Helper method to extract the text and CDATA content of a node
   */
  private static String getNodeContent(Node node) {
    if (node == null) {
      return "";
    }

    StringBuilder sb = new StringBuilder();
    NodeList childNodes = node.getChildNodes();

    for (int i = 0; i < childNodes.getLength(); i++) {
      Node child = childNodes.item(i);
      if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
        sb.append(child.getNodeValue());
      }
    }

    return sb.toString().trim();
  }
}
