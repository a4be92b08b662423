package com.dorrerio.configdb.crudImpl;

import java.util.ArrayList;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;
import org.bson.json.JsonMode;
import org.bson.json.JsonWriterSettings;
import org.bson.types.ObjectId;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.mongodb.MongoSocketException;
import com.mongodb.MongoTimeoutException;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.Projections;
import com.mongodb.client.model.Sorts;

/**
 * CrudRepository on MongoDB at the address of the setting dashboard.mongo.uri (env
 * DASHBOARD_MONGO_URI), default mongodb://127.0.0.1:27027. Documents are handed out as
 * json-simple objects in relaxed extended JSON, so an ObjectId reads {"$oid": "..."}.
 */
public class MongoCrudRepository implements CrudRepository {

  public static final String DEFAULT_DB_NAME = "config_db";

  static final String CONNECTION_ERROR = "Error in making connection to mongodb. Check whether database is running.";

  private static final Logger logger = LogManager.getLogger(MongoCrudRepository.class);

  private static final JsonWriterSettings JSON_SETTINGS = JsonWriterSettings.builder().outputMode(JsonMode.RELAXED).build();

  private static MongoClient client;

  private final String dbName;

  public MongoCrudRepository() {
    this(DEFAULT_DB_NAME);
  }

  public MongoCrudRepository(String dbName) {
    this.dbName = dbName;
  }

  public static String uri() {
    String uri = System.getProperty("dashboard.mongo.uri", System.getenv("DASHBOARD_MONGO_URI"));
    return uri == null ? "mongodb://127.0.0.1:27027" : uri;
  }

  private static synchronized MongoClient client() {
    if (client == null) {
      client = MongoClients.create(uri());
    }
    return client;
  }

  /** A database of the config DB server, for work the repository methods don't cover. */
  public static MongoDatabase database(String dbName) {
    return client().getDatabase(dbName);
  }

  private MongoCollection<Document> collection(String collectionName, String db) {
    return database(db == null ? dbName : db).getCollection(collectionName);
  }

  private static Bson idFilter(String _id) {
    return ObjectId.isValid(_id) ? Filters.eq("_id", new ObjectId(_id)) : Filters.eq("_id", _id);
  }

  private static String idString(Object id) {
    return id instanceof ObjectId ? ((ObjectId) id).toHexString() : String.valueOf(id);
  }

  private static Bson projection(String projection) {
    if (projection.trim().startsWith("{")) {
      return Document.parse(projection);
    }
    List<String> fields = new ArrayList<String>();
    for (String field : projection.split(",")) {
      if (!field.trim().isEmpty()) {
        fields.add(field.trim());
      }
    }
    return Projections.include(fields);
  }

  private static JSONObject toJSON(Document document) throws Exception {
    return (JSONObject) new JSONParser().parse(document.toJson(JSON_SETTINGS));
  }

  @SuppressWarnings("unchecked")
  private static JSONArray toJSON(Iterable<Document> documents) throws Exception {
    JSONArray array = new JSONArray();
    for (Document document : documents) {
      array.add(toJSON(document));
    }
    return array;
  }

  @SuppressWarnings("unchecked")
  private static JSONObject success(Object _id) {
    JSONObject result = new JSONObject();
    result.put("status", true);
    if (_id != null) {
      result.put("_id", idString(_id));
    }
    return result;
  }

  @SuppressWarnings("unchecked")
  private static JSONObject failure(String operation, Exception e) {
    logger.error("Error in {} on config DB", operation, e);
    JSONObject result = new JSONObject();
    result.put("status", false);
    boolean connection = e instanceof MongoTimeoutException || e instanceof MongoSocketException;
    result.put("msg", connection ? CONNECTION_ERROR : String.valueOf(e.getMessage()));
    return result;
  }

  private static Document withoutId(String document) {
    Document doc = Document.parse(document);
    doc.remove("_id");
    return doc;
  }

  @Override
  public JSONObject insert(String collectionName, String document, String dbName) {
    try {
      Document doc = Document.parse(document);
      collection(collectionName, dbName).insertOne(doc);
      return success(doc.get("_id"));
    } catch (Exception e) {
      return failure("insert into " + collectionName, e);
    }
  }

  @Override
  public String insert(String collectionName, JSONObject document, String dbName) {
    JSONObject result = insert(collectionName, document.toJSONString(), dbName);
    return Boolean.TRUE.equals(result.get("status")) ? (String) result.get("_id") : "-1";
  }

  @Override
  public JSONObject update(String collectionName, String _id, String document, String dbName) {
    try {
      long matched = collection(collectionName, dbName).replaceOne(idFilter(_id), withoutId(document)).getMatchedCount();
      return matched > 0 ? success(_id) : failure("update of " + collectionName, new IllegalArgumentException("No document with _id " + _id));
    } catch (Exception e) {
      return failure("update of " + collectionName, e);
    }
  }

  @Override
  public JSONObject update(String collectionName, String dbName, JSONObject filter, JSONObject properties) {
    try {
      Document set = withoutId(properties.toJSONString());
      collection(collectionName, dbName).updateMany(Document.parse(filter.toJSONString()), new Document("$set", set));
      return success(null);
    } catch (Exception e) {
      return failure("update of " + collectionName, e);
    }
  }

  @Override
  public JSONObject updatePropertiesById(String collectionName, String dbName, String _id, String properties) {
    try {
      Document set = withoutId(properties);
      long matched = collection(collectionName, dbName).updateOne(idFilter(_id), new Document("$set", set)).getMatchedCount();
      return matched > 0 ? success(_id) : failure("update of " + collectionName, new IllegalArgumentException("No document with _id " + _id));
    } catch (Exception e) {
      return failure("update of " + collectionName, e);
    }
  }

  @Override
  public JSONObject delete(String collectionName, String dbName) {
    try {
      collection(collectionName, dbName).deleteMany(new Document());
      return success(null);
    } catch (Exception e) {
      return failure("delete from " + collectionName, e);
    }
  }

  @Override
  public JSONObject deleteById(String collectionName, String _id, String dbName) {
    try {
      collection(collectionName, dbName).deleteOne(idFilter(_id));
      return success(_id);
    } catch (Exception e) {
      return failure("delete from " + collectionName, e);
    }
  }

  @Override
  public JSONObject deleteByFilter(String collectionName, String filter, String dbName) {
    try {
      if (collection(collectionName, dbName).deleteMany(Document.parse(filter)).getDeletedCount() == 0) {
        JSONObject result = new JSONObject();
        result.put("status", false);
        result.put("msg", "No document matched the filter");
        return result;
      }
      return success(null);
    } catch (Exception e) {
      return failure("delete from " + collectionName, e);
    }
  }

  @Override
  public JSONObject deleteAll(String collectionName, List<String> ids, String dbName) {
    try {
      List<Bson> filters = new ArrayList<Bson>();
      for (String id : ids) {
        filters.add(idFilter(id));
      }
      if (!filters.isEmpty()) {
        collection(collectionName, dbName).deleteMany(Filters.or(filters));
      }
      return success(null);
    } catch (Exception e) {
      return failure("delete from " + collectionName, e);
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public JSONObject count(String collectionName, String dbName) {
    try {
      JSONObject result = success(null);
      result.put("documentCount", collection(collectionName, dbName).countDocuments());
      return result;
    } catch (Exception e) {
      return failure("count of " + collectionName, e);
    }
  }

  @Override
  public JSONArray find(String collectionName, String dbName) {
    return findByFilter(collectionName, "{}", null, dbName);
  }

  @Override
  public JSONArray find(String collectionName, String projection, String dbName) {
    return findByFilter(collectionName, "{}", projection, dbName);
  }

  @Override
  public JSONArray find(String collectionName, String sortKey, String order, Integer limit, boolean showId, String dbName) {
    try {
      FindIterable<Document> found = collection(collectionName, dbName).find();
      if (sortKey != null && !sortKey.isEmpty()) {
        found = found.sort("desc".equalsIgnoreCase(order) ? Sorts.descending(sortKey) : Sorts.ascending(sortKey));
      }
      if (limit != null) {
        found = found.limit(limit);
      }
      if (!showId) {
        found = found.projection(Projections.excludeId());
      }
      return toJSON(found);
    } catch (Exception e) {
      failure("find in " + collectionName, e);
      return null;
    }
  }

  @Override
  public JSONArray findByFilter(String collectionName, String filter, String dbName) {
    return findByFilter(collectionName, filter, null, dbName);
  }

  @Override
  public JSONArray findByFilter(String collectionName, String filter, String projection, String dbName) {
    try {
      FindIterable<Document> found = collection(collectionName, dbName).find(Document.parse(filter));
      if (projection != null && !projection.isEmpty()) {
        found = found.projection(projection(projection));
      }
      return toJSON(found);
    } catch (Exception e) {
      failure("find in " + collectionName, e);
      return null;
    }
  }

  @Override
  public JSONArray findByFilterSortLimit(String collectionName, String filter, String sortKey, String order, int limit, String dbName) {
    try {
      FindIterable<Document> found = collection(collectionName, dbName).find(Document.parse(filter))
          .sort("desc".equalsIgnoreCase(order) ? Sorts.descending(sortKey) : Sorts.ascending(sortKey)).limit(limit);
      return toJSON(found);
    } catch (Exception e) {
      failure("find in " + collectionName, e);
      return null;
    }
  }

  @Override
  public JSONObject findById(String collectionName, String _id, String dbName) {
    return findById(collectionName, _id, null, dbName);
  }

  @Override
  public JSONObject findById(String collectionName, String _id, String projection, String dbName) {
    try {
      FindIterable<Document> found = collection(collectionName, dbName).find(idFilter(_id));
      Document document = (projection == null || projection.isEmpty() ? found : found.projection(projection(projection))).first();
      return document == null ? null : toJSON(document);
    } catch (Exception e) {
      failure("find in " + collectionName, e);
      return null;
    }
  }

  @Override
  public String getDocumentId(String collectionName, String filter, String dbName) {
    try {
      Document document = collection(collectionName, dbName).find(Document.parse(filter)).projection(Projections.include("_id")).first();
      return document == null ? null : idString(document.get("_id"));
    } catch (Exception e) {
      failure("find in " + collectionName, e);
      return null;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public JSONArray aggregate(String collectionName, String pipeline, String dbName) {
    try {
      List<Document> stages = new ArrayList<Document>();
      for (Object stage : (List<Object>) Document.parse("{\"pipeline\": " + pipeline + "}").get("pipeline")) {
        stages.add((Document) stage);
      }
      return toJSON(collection(collectionName, dbName).aggregate(stages));
    } catch (Exception e) {
      failure("aggregate on " + collectionName, e);
      return null;
    }
  }
}
