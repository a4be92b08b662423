/*
 * Handles each non-delete event from the monitor change stream on cav_mon_rtc by applying it as a
 * runtime monitor change through CavMainAdapter. handleChange drives the flow. makeRequest turns
 * the full document into a request context and stores the document id, test run and a description
 * in instance fields. applyRTC, deleteEvent and sendAlertOnRTCFail then read those fields, so
 * makeRequest must run first for each event. A successful apply deletes the stored document;
 * failures raise alerts and are retried every 30 seconds, and the document is deleted once the
 * retries run out.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.changestream.MongoDbChangeStream;
import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.dorrerio.changestream.constants.ChangeStreamOperationTypeEnum;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.tsdb.adapter.CavMainAdapter;
import com.dorrerio.tsdb.dto.data.MonRequestContextDTO;
import com.dorrerio.tsdb.dto.data.MonResponseContextDTO;
import com.dorrerio.web.dto.alert.event.ActiveEvent;
import com.dorrerio.web.dto.alert.event.EventRequest;
import com.dorrerio.web.dto.alert.event.EventResponse;
import com.dorrerio.web.service.alert.EventService;
import com.dorrerio.web.service.impl.alertImpl.EventServiceImpl;
import com.mongodb.client.model.changestream.ChangeStreamDocument;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.json.JsonWriterSettings;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.dorrerio.acl.dto.TestRunDetailsDTO;

public class MonRTCChangeStreamImpl extends MongoDbChangeStream {

  /**
   * With default settings, Document.toJson renders the ObjectId _id as an object holding "$oid",
   * which makeRequest reads.
   */
  private JsonWriterSettings writerSettings = JsonWriterSettings.builder().build();
  private String TECH_KEY = "tech";
  private String OPERATION_KEY = "opr";
  private String CONFIG_ID_KEY = "conf_id";
  private String TR_KEY = "TR";
  /**
   * Names both the watched config and the collection from which handled documents are deleted.
   */
  private static String CAV_CHANGE_CONFIG_ID = "cav_mon_rtc";
  private CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  private static Logger loggerRtc = LogManager.getLogger(MonRTCChangeStreamImpl.class);
  private String custErrorMsg = null;
  private String infoMsg = null;
  private static String className = "MonRTCChangeStreamImpl";
  /**
   * Set for each event by makeRequest and read by deleteEvent and the alert code while that same
   * event is handled.
   */
  private String _id;
  private int testRun;

  public MonRTCChangeStreamImpl(ArrayList<ChangeStreamOperationTypeEnum> changeType) {
    super(ChangeStreamEnum.MONITOR, CAV_CHANGE_CONFIG_ID, changeType, loggerRtc);
  }

  public void handleChange(ChangeStreamDocument<Document> event) {
    try {
      loggerRtc.info("Monitor Run time changes started for Operation " + event.getOperationType().getValue());

      // Deleting an applied document is this handler's own last step, so delete events carry
      // nothing to apply and are skipped.
      if (event.getOperationType().getValue().equals(ChangeStreamOperationTypeEnum.delete.toString())) {
        loggerRtc.info("Monitor Run time changes completed - delete of applied rtc");
        return;
      }

      MonRequestContextDTO contextDTO = makeRequest(event);
      String errMsg = applyRTC(contextDTO);
      if (errMsg == null) {
        loggerRtc.info("Monitor Run time changes completed for " + infoMsg);
        return;
      }

      // Retries use counts 1 to 4, each preceded by an alert and a 30 second sleep. If all of them
      // fail, that makes five apply attempts and two minutes of sleep, after which the document is
      // deleted without being applied.
      for (int retryCount = 1; retryCount < 5; retryCount++) {
        long startTime = System.currentTimeMillis();
        sendAlertOnRTCFail(startTime, retryCount, errMsg);
        loggerRtc.info("Going to re-apply changes after 30 secs. Event : " + infoMsg);
        Thread.sleep(30000);
        loggerRtc.info("Going to re-apply changes for - " + contextDTO);
        errMsg = applyRTC(contextDTO);
        if (errMsg == null) {
          // A count of -1 marks recovery after a retry, which sendAlertOnRTCFail maps to reason 3.
          sendAlertOnRTCFail(startTime, -1, errMsg);
          return;
        }
      }
      deleteEvent();
      loggerRtc.info("Monitor Run time changes completed for Event : " + event);

    } catch (Exception e) {
      // Any failure, including an interrupted sleep, is logged here and ends handling of this
      // event.
      loggerRtc.error("Exception in RTC for Event : " + event, e);
    }
  }

  private String applyRTC(MonRequestContextDTO contextDTO) {
    try {
      loggerRtc.info("Going to apply RTC for " + contextDTO);
      CavMainAdapter adapter = new CavMainAdapter();
      MonResponseContextDTO respDTO = adapter.getMonCounterDTO(contextDTO);
      loggerRtc.info("Getting response after apply rtc " + respDTO);
      // Failure means rtcMsg starts with "fail" in any letter case, or a status is present with
      // code 0 or above, and the status message is preferred in the returned text. For example,
      // rtcMsg "FAILED" with no status returns the rtcMsg, while rtcMsg "ok" with status code 0
      // returns the status message.
      if (respDTO.getRtcMsg().toLowerCase().startsWith("fail") || respDTO.getStatus() != null && respDTO.getStatus().getCode() > -1) {
        if (respDTO.getStatus() != null && respDTO.getStatus().getCode() > -1) {
          return "Monitor changes saved but got error in applying for " + infoMsg + respDTO.getStatus().getMsg();
        } else {
          return "Monitor changes saved but got error in applying for " + infoMsg + respDTO.getRtcMsg();
        }

      } else {
        // Success removes the stored document here, so handleChange does not delete it again.
        deleteEvent();
        return null;
      }
    } catch (Exception e) {
      // A null rtcMsg or any adapter error ends up here and counts as a failed apply, so the
      // caller retries.
      custErrorMsg = "Monitor changes saved but got error in applying for " + infoMsg;
      return custErrorMsg + " Exception " + e.getMessage();
    }
  }

  private void deleteEvent() {
    try {
      // Deletes by the _id from the latest makeRequest; errors are only logged, so a failed delete
      // leaves the document in the collection.
      JSONObject jsonObject = ddcrudRepository.deleteById(CAV_CHANGE_CONFIG_ID, _id, null);
      loggerRtc.info("Deleting document for oid = " + jsonObject);
    } catch (Exception e) {
      loggerRtc.error("Error in deleting oid : " + _id, e);
    }
  }

  private MonRequestContextDTO makeRequest(ChangeStreamDocument<Document> event) {
    MonRequestContextDTO contextDTO = new MonRequestContextDTO();
    try {
      Document updatedDoc = event.getFullDocument();
      JSONParser parser = new JSONParser();
      // The full document is re-parsed with json-simple so its fields can be read as plain maps
      // and lists.
      JSONObject jobj = (JSONObject) parser.parse(updatedDoc.toJson(writerSettings));
      loggerRtc.info("handleChange, Going to apply RTC " + event);

      String tr = jobj.get(TR_KEY).toString();
      boolean isCmt = false;
      
      if(jobj.get("cmtTest") != null)
         isCmt = (boolean)jobj.get("cmtTest");
      
      // For a cmtTest document, the test run held in DashboardServerStartup overrides the
      // document's TR unless it is null, empty or "-1". For example, TR "5" with a server test run
      // "12" gives 12, and with "-1" gives 5.
      if(isCmt){
          TestRunDetailsDTO testRunDetailsDTO = DashboardServerStartup.testRunDetailsDTO;
          if(testRunDetailsDTO != null && testRunDetailsDTO.getTestRun() != null && !(testRunDetailsDTO.getTestRun().equals("")) && !(testRunDetailsDTO.getTestRun().equals("-1")))
            contextDTO.setTr((Integer.valueOf(testRunDetailsDTO.getTestRun())));
          else
            contextDTO.setTr(Integer.parseInt(tr));
      } else
          contextDTO.setTr(Integer.parseInt(tr));
      testRun = contextDTO.getTr();
      contextDTO.setOpType((short) 207);
      String techName = jobj.get(TECH_KEY).toString();
      contextDTO.getTechList().add(techName);
      String confId = jobj.get(CONFIG_ID_KEY).toString();
      // conf_id is read twice: as text for the message, and as a list whose ids are all added. It
      // must therefore be a JSON array; any other type makes the cast fail and leaves the
      // remaining fields unset.
      contextDTO.getgMonIdList().addAll((ArrayList) jobj.get(CONFIG_ID_KEY));

      String operation = jobj.get(OPERATION_KEY).toString();
      // 1 = update, 2 = delete, 0 = add
      if (operation.equals("update") || operation.contains("update")) {
        contextDTO.setOperation((byte) 1);
      } else if (operation.equals("delete") || operation.contains("delete")) {
        contextDTO.setOperation((byte) 2);
      } else {
        contextDTO.setOperation((byte) 0);
      }

      // oid used later to delete the event
      JSONObject jsonObject = (JSONObject) jobj.get("_id");
      // The hex id string kept here is what deleteEvent later passes to deleteById.
      _id = jsonObject.get("$oid").toString();
      infoMsg = "technology name '" + techName + "', Configuration Id '" + confId + "', Operation " + operation + "', Test Run " + tr + ". ";
      if(techName.equals("healthCheck"))
      {
    	  loggerRtc.info("Going to sleep for 3 seconds... Saving configuration on cav_cust_mon_conf is taking time ");
    	  Thread.sleep(3000);
      }
    } catch (Exception e) {
      // On any parse or missing-field error, the partly filled context is still returned and
      // handleChange applies it.
      loggerRtc.error("Error in making request : ", e);
    }
    return contextDTO;
  }

  private boolean sendAlertOnRTCFail(long startTime, int retryCount, String custMsg) {
    loggerRtc.info("Going to send alert = " + custMsg);
    try {
      EventService eveService = new EventServiceImpl();
      EventRequest eventReq = new EventRequest();
      ActiveEvent activeEvent = new ActiveEvent();
      activeEvent.setMsg(custMsg);
      activeEvent.setSeverity((byte) 3);
      activeEvent.setCurrentValue("Retry Count :" + retryCount);
      // Reason 1 is for the first retry, 3 for the -1 recovery call, and 2 for retries 2 to 4.
      if (retryCount == 1) {
        activeEvent.setReason((byte) 1);
      } else if (retryCount == -1) {
        activeEvent.setReason((byte) 3);
      } else {
        activeEvent.setReason((byte) 2);
      }

      // testRun is the value resolved by the preceding makeRequest, including any cmtTest
      // override.
      activeEvent.setTr(testRun);
      activeEvent.setSt(startTime);
      activeEvent.setEt(System.currentTimeMillis());
      activeEvent.setEventType("MONITOR_RTC_FAILED");

      ArrayList<ActiveEvent> list = new ArrayList<>();
      list.add(activeEvent);
      eventReq.setEvents(list);
      EventResponse eventResp = eveService.generateEvents(eventReq);
      // A status code of 0 is logged as a failed send. The method returns true either way, and
      // false only when an exception is thrown.
      if (eventResp.getStatus() != null && eventResp.getStatus().getCode() == 0) {
        loggerRtc.error("Fail in send Alert " + eventResp.getStatus() + ", with following information = " + activeEvent.toString());
      } else {
        loggerRtc.info("Alert send Successfully " + eventResp.getStatus() + ", with following information = " + activeEvent.toString());
      }
      return true;
    } catch (Exception e) {
      loggerRtc.error("Exception in sending alert : ", e);
      return false;
    }
  }

}
