/*
 * Lists the database names or collection names of a MongoDB server. Connection settings come from
 * a JSON request string, and any key that is absent falls back to the class constants. Each call
 * opens its own MongoClient and closes it in a finally block. Errors are logged and whatever names
 * were gathered before the failure are returned.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.web.service.MongoDbService;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.MongoIterable;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONObject;

public class MongoDbServiceImpl implements MongoDbService {

  /**
   * These defaults apply whenever the request JSON omits the matching key.
   */
  public static final String HOST = "localhost";
  public static final int PORT = 27017;
  public static final String USER_NAME = "mongo_user";
  public static final String PASSWORD = "<PASSWORD>";
  public static final String DATABASE_NAME = "admin";

  /**
   * Keys read from the request JSON; "dbname" is used only by getCollectionsList.
   */
  public static final String HOST_KEY = "host";
  public static final String PORT_KEY = "port";
  public static final String USERNAME_KEY = "username";
  public static final String PASSWORD_KEY = "password";
  public static final String DBNAME_KEY = "dbname";

  public static final String MONGODB = "mongodb://";
  public static final String COLON = ":";
  public static final String SEPRATOR = "@";

  /**
   * logger
   */
  private static final Logger logger = LogManager.getLogger(MongoDbServiceImpl.class);

  /**
   * This method will provide database list filter from a db server
   */
  @Override
  public ArrayList<HashMap<String, String>> getMongoDbList(String reqJosn) {
    String host = HOST;
    int port = PORT;
    String username = USER_NAME;
    String password = PASSWORD;

    ArrayList<HashMap<String, String>> dbList = new ArrayList<>();

    // The JSON is parsed outside the try, so malformed input throws to the caller instead of being
    // logged.
    JSONObject obj = new JSONObject(reqJosn);
    MongoClient mongo = null;

    try {
      if (obj.has(HOST_KEY)) {
        host = obj.getString(HOST_KEY);
      }

      if (obj.has(PORT_KEY)) {
        port = obj.getInt(PORT_KEY);
      }

      if (obj.has(USERNAME_KEY)) {
        username = obj.getString(USERNAME_KEY);
      }

      if (obj.has(PASSWORD_KEY)) {
        password = obj.getString(PASSWORD_KEY);
      }

      // The user name and password are URL-encoded so that characters such as '@' or ':' cannot
      // break the URI, e.g. "a@b" becomes "a%40b". Host and port are inserted as given.
      MongoClientURI uri = new MongoClientURI(MONGODB+URLEncoder.encode(username, "UTF-8")+COLON+URLEncoder.encode(password, "UTF-8")+SEPRATOR+host+COLON+port);
      mongo = new MongoClient(uri);
      MongoIterable<String> list = mongo.listDatabaseNames();

      if (list != null) {
        MongoCursor cursor = list.iterator();

        while (cursor.hasNext()) {
          // Each name is wrapped in its own one-entry map under "dbname". Errors raised while
          // iterating are caught like connection errors.
          String name = (String) cursor.next();
          HashMap<String, String> hm = new HashMap<>();
          hm.put("dbname", name);
          dbList.add(hm);
        }
      }
    } catch (Exception e) {
      logger.error("Exception in get database list from MongoDb connection", e);
    } finally {
      if (mongo != null) {
        mongo.close();
      }
    }
    return dbList;
  }

  /**
   * This method will provide collection list filter from a db server
   */
  @Override
  public ArrayList<HashMap<String, String>> getCollectionsList(String reqJosn) {
    String host = HOST;
    int port = PORT;
    String username = USER_NAME;
    String password = PASSWORD;
    String databaseName = DATABASE_NAME;

    ArrayList<HashMap<String, String>> collectionsList = new ArrayList<>();

    // Parsed outside the try, so invalid JSON reaches the caller.
    JSONObject obj = new JSONObject(reqJosn);
    MongoClient mongo = null;

    try {
      if (obj.has(HOST_KEY)) {
        host = obj.getString(HOST_KEY);
      }

      if (obj.has(PORT_KEY)) {
        port = obj.getInt(PORT_KEY);
      }

      if (obj.has(USERNAME_KEY)) {
        username = obj.getString(USERNAME_KEY);
      }

      if (obj.has(PASSWORD_KEY)) {
        password = obj.getString(PASSWORD_KEY);
      }

      if (obj.has(DBNAME_KEY)) {
        databaseName = obj.getString(DBNAME_KEY);
      }

      MongoClientURI uri = new MongoClientURI(MONGODB+URLEncoder.encode(username, "UTF-8")+COLON+URLEncoder.encode(password, "UTF-8")+SEPRATOR+host+COLON+port);
      mongo = new MongoClient(uri);
      // Without a "dbname" key the database defaults to "admin".
      MongoDatabase database = mongo.getDatabase(databaseName);
      MongoIterable<String> collectionList = database.listCollectionNames();

      if (collectionList != null) {
        MongoCursor cursor = collectionList.iterator();

        while (cursor.hasNext()) {
          String name = (String) cursor.next();
          HashMap<String, String> hm = new HashMap<>();
          // Each collection name goes in its own one-entry map under "collectionname".
          hm.put("collectionname", name);
          collectionsList.add(hm);
        }
      }
    } catch (Exception e) {
      logger.error("Exception in get collection list from MongoDb connection", e);
    } finally {
      // The client is closed on both success and failure, because every call opens a new one.
      if (mongo != null) {
        mongo.close();
      }
    }
    return collectionsList;
  }
}
