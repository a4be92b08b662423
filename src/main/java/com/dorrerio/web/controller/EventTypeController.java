/*
 * Keeps one event-type document in the config repository, under module "AlertOverlay" and found by
 * the filter in id, and serves it over HTTP under /etype. When the class loads, a static block
 * reads alertOverlay.json from the work path and merges its entries into the stored document, or
 * into the default one if none is stored, then inserts or updates it. GET /list returns the
 * document and creates the default on first use. POST /add appends new names as custom types. Both
 * endpoints parse the stored document with getEventTypeDocumentFromObject, which reads only the
 * first match.
 */
package com.dorrerio.web.controller;

import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.common.alert.EventType;
import com.dorrerio.web.common.alert.EventTypeDocument;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.Config;

@Path("/etype")
public class EventTypeController {
  
  private static final Logger logger = LogManager.getLogger(EventTypeController.class);
  private static final String moduleName = "AlertOverlay";
  /**
   * Filter JSON passed to findByFilter and getDocumentId, so every read and write targets the same
   * single document.
   */
  private static final String id = "{\"e_id\":\"EVENT_TYPE\"}";
  /**
   * Type codes written into each EventType: 0 for the built-in lifecycle events, 1 for everything
   * else, including all client-added types.
   */
  private static final byte SYSTEM_EVENT_TYPE = 0;
  private static final byte CUSTOM_EVENT_TYPE = 1;
  
  static {
    // Runs once, when the class is first loaded. Every exception is logged here, so a bad file or
    // repository error never stops the class from loading.
    try {
      
      File file = new File(Config.getWorkPath()+"/webapps/sys/alertOverlay.json");
      if (file.exists() && !file.isDirectory()) {
        JSONArray arr;
        try (FileReader reader = new FileReader(file)) {
          arr = (JSONArray) JSONValue.parse(reader);
        }
        logger.info("custom alert overlay liat: {} ", arr);

        if (arr != null) {
          JSONArray prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, id, null);
          EventTypeDocument document = null;
          if (prevDocument != null && prevDocument.size() > 0) {
            // A throwaway instance is created because getEventTypeDocumentFromObject is an
            // instance method and this is a static context.
            document = new EventTypeController().getEventTypeDocumentFromObject(prevDocument);
          }
          if (document == null) {
            // Also reached when the stored document exists but could not be parsed, so the stored
            // types are then replaced by the defaults plus the file entries.
            document = getInitialDocument();
          }
          // Mutates the document's list in place. That is why the same document object is
          // serialized below.
          updateCustomAlertOverlay(arr, document.getEventTypes());
          String _id = DBManagerFactory.getDBManagerInstance().getRepository().getDocumentId(moduleName, id, null);

          // A null or empty id means nothing is stored yet, so the merged document is inserted
          // rather than updated.
          if (_id == null || _id.equals("")) {
              DBManagerFactory.getDBManagerInstance().getRepository().insert(moduleName, ServiceUtils.convertTOJSON(document), null);
          }else {
              DBManagerFactory.getDBManagerInstance().getRepository().update(moduleName, _id, ServiceUtils.convertTOJSON(document), null);
          }

          logger.info("UpdateResult from Mongo db: {} ", _id);
        }
      }
    } catch (Exception e) {
      logger.error("Error occur while loading custom alert overlay: ",e);
    }
  }
  
  /***
   * updateCustomAlertOverlay is updating all custom alert overlay in system list
   * 
   * @param documentArray
   * @param systemEventTypeList
   */
  private static void updateCustomAlertOverlay(JSONArray documentArray, ArrayList<EventType> systemEventTypeList){
    
    // Each file entry must have "name" and "type" keys. A missing key (NullPointerException) or a
    // non-numeric type (NumberFormatException) is not caught here and aborts the whole static
    // load. A ParseException stops the loop, but entries added before it stay in the list.
    try {
      JSONParser parser = new JSONParser();
      for (int i = 0; i < documentArray.size(); i++) {
        EventType et = new EventType();
        JSONObject etData = (JSONObject) parser.parse( documentArray.get(i).toString());
        String name = etData.get("name").toString();
        // The type is taken from the file as is; it is not forced to CUSTOM_EVENT_TYPE as POST
        // /add does.
        byte type = Byte.parseByte(etData.get("type").toString());
        et.setName(name);
        et.setType(type);
        // Duplicates are decided by EventType equality through contains. Entries already present
        // are skipped, and new ones are appended in file order.
        if (!systemEventTypeList.contains(et)) {
          systemEventTypeList.add(et);
        }
      }
    } catch (ParseException e) {
      logger.error("Error occur while update overlay list: ",e);
    }
  }
  
  /**
   * Method is use to get all alert overlay list
   * @return
   */
  @GET
  @Produces("application/json")
  @Path("/list")
  public String getAllEventTypes(){
    JSONArray prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, id, null);
    logger.info("prevDocument={}",prevDocument);
    // On first call the default document is stored and then read back, so the response always
    // comes from what the repository holds.
    if (prevDocument == null || prevDocument.size() == 0) {
      EventTypeDocument document = getInitialDocument();
      DBManagerFactory.getDBManagerInstance().getRepository().insert(moduleName,ServiceUtils.convertTOJSON(document), null);
      prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, id, null);
    } 
    
    EventTypeDocument document = getEventTypeDocumentFromObject(prevDocument);
    if (document == null) {
      // A parse failure is reported as a Status JSON body with code 400 inside a normal string
      // response.
      Status s= new Status(400, "Unable to get event type from database.");
      return ServiceUtils.convertTOJSON(s);
    }
    
    return ServiceUtils.convertTOJSON(document);
    
  }
  

  /**
   * Method is use to save custom alert overlay
   * @param eventTypes
   * @return
   */
  @POST
  @Produces("application/json")
  @Path("/add")
  public String saveEventTypes(ArrayList<EventType> eventTypes) {
    JSONArray prevDocument = DBManagerFactory.getDBManagerInstance().getRepository().findByFilter(moduleName, id, null);
    logger.info("prevDocument={}",prevDocument);
    Status s = null;
    // Collects the names actually added, joined with ", ", for the success message.
    String eventName = new String();
    // No stored document yet: start from the defaults and insert, even when no new type was
    // accepted.
    if(prevDocument == null || prevDocument.size() == 0 ) {
      EventTypeDocument document = getInitialDocument();
      if (eventTypes != null) {
        for(EventType eventType:eventTypes) {
          if (eventType.getName() == null) {
            continue;
          }
          // A duplicate sets a 400 status but the loop continues. s only reflects the last named
          // item: for [A new, B duplicate], A is saved but the reply is "Event type 'B' already
          // exist."
          if(document.getEventTypes().contains(eventType)) {
            s=new Status(400, "Event type '"+eventType.getName()+"' already exist.");
          }else {
            if(eventName.length() == 0)
              eventName = eventType.getName();
            else
              eventName = eventName + ", " + eventType.getName();
            s=new Status(200, "");
            // Client-supplied type codes are overwritten; every added type is custom.
            eventType.setType(CUSTOM_EVENT_TYPE);
            document.getEventTypes().add(eventType);
          }
        }
      }
      
      DBManagerFactory.getDBManagerInstance().getRepository().insert(moduleName,ServiceUtils.convertTOJSON(document), null);
    }
    else {
      EventTypeDocument document = null;
      if (eventTypes != null) {
        for(EventType eventType:eventTypes) {
          if (eventType.getName() == null) {
            continue;
          }
          // Parsed lazily, only once the first named item appears.
          if (document == null) {
            document = getEventTypeDocumentFromObject(prevDocument);
          }
          if(document.getEventTypes().contains(eventType)) {
            s=new Status(400, "Event type '"+eventType.getName()+"' already exist.");
          } else {
            eventType.setType(CUSTOM_EVENT_TYPE);
            document.getEventTypes().add(eventType);
            if(eventName.length() == 0)
              eventName = eventType.getName();
            else
              eventName = eventName + ", " + eventType.getName();
            s=new Status(200, "");
          }
          
        }
        
        // Written back only when a document was parsed. The update goes to the id looked up again
        // by the same filter.
        if (document != null) {
          String _id = DBManagerFactory.getDBManagerInstance().getRepository().getDocumentId(moduleName, id, null);
          DBManagerFactory.getDBManagerInstance().getRepository().update(moduleName, _id,ServiceUtils.convertTOJSON(document), null);
        }
      }
      // Reached when the list is null or every item lacks a name, since the document is then never
      // parsed.
      if (document == null) {
        s=new Status(400, "Unable to save new eventType in database");
      }
    }
    
    // Covers the insert branch when no named item was processed.
    if (s == null) {
      s = new Status(400, "Unable to save new eventType in database");
    }
    // Only when the last status is 200 is the message rebuilt from all added names. For example,
    // adding A and C gives "Event type: A, C successfully saved".
    if(s.getCode() == 200)
      s.setMsg("Event type: "+ eventName+" successfully saved");
    return ServiceUtils.convertTOJSON(s);
  }
  
  /***
   * getEventTypeDocumentFromObject is creating eventTypeDocument object from JSONArray
   * @param prevDocument
   * @return EventTypeDocument object or null in case of a parse error
   */
  private EventTypeDocument getEventTypeDocumentFromObject(JSONArray prevDocument){
    // Takes element 0 of the filter result and round-trips each level through toString and parse.
    // The stored object must hold an "eventTypes" array whose items have "name" and "type". Only
    // ParseException yields null; a missing key throws to the caller.
    try {
      JSONParser parser = new JSONParser();
      JSONObject documentObject = (JSONObject) parser.parse( prevDocument.get(0).toString());
      JSONArray documentArray = (JSONArray) parser.parse( documentObject.get("eventTypes").toString());
      ArrayList<EventType> eventTypes = new ArrayList<EventType>();
      for (int i = 0; i < documentArray.size(); i++) {
        EventType et = new EventType();
        JSONObject etData = (JSONObject) parser.parse( documentArray.get(i).toString());
        String name = etData.get("name").toString();
        byte type = Byte.parseByte(etData.get("type").toString());
        et.setName(name);
        et.setType(type);
        eventTypes.add(et);
      }
      EventTypeDocument document = new EventTypeDocument();
      document.setEventTypes(eventTypes);
      return document;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  /***
   * Builds the default event type document; the first four types are system types, the rest custom.
   * @return
   */
  private static EventTypeDocument getInitialDocument(){
    // Default list order is kept in the stored document, so clients see these names in this order.
    String [] types = {"Started","Ended","Upgraded","Downgraded","Abort Application Havoc","Alter Inbound Service Havoc"
        ,"Alter Outbound Service Havoc","Application CPU Burst Havoc","Application Kill Havoc","CPU Burst Havoc",
        "Disk Swindle Havoc","DNS Breakdown Havoc","Dormant Network Havoc","Heap Memory Leak Havoc","I/O Shoot Up Havoc",
        "IBMMQ Havoc", "Interstellar Havoc", "Intrude Network Havoc","KAFKA Havoc","Kill Server Havoc", 
        "Memory Outlay Havoc","Method Exception Havoc","Method Invocation Havoc","Teleport Havoc", 
        "Terminate Cloud Instance(AWS) Havoc", "Terminate Cloud Instance(Azure) Havoc", "Terminate Cloud Instance(GCP) Havoc",
        "Thread Leak Havoc" ,"TIBCO Havoc", "Trim Network Packets Havoc"};
    
    ArrayList<EventType> eventTypes = new ArrayList<EventType>();
    for(int i=0; i<types.length; i++) {
      EventType type = new EventType();
      type.setName(types[i]);
      // Exactly these four names get SYSTEM_EVENT_TYPE; all other defaults get CUSTOM_EVENT_TYPE.
      if(types[i].equals("Started") || types[i].equals("Ended") || types[i].equals("Upgraded") || types[i].equals("Downgraded"))
        type.setType(SYSTEM_EVENT_TYPE);
      else
        type.setType(CUSTOM_EVENT_TYPE);
      eventTypes.add(type);
    }
    EventTypeDocument document = new EventTypeDocument();
    document.setEventTypes(eventTypes);
    return document;
  }
}
