package com.dorrerio.changestream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.bson.Document;
import org.bson.conversions.Bson;

import com.dorrerio.changestream.constants.ChangeStreamEnum;
import com.dorrerio.changestream.constants.ChangeStreamOperationTypeEnum;
import com.dorrerio.configdb.crudImpl.MongoCrudRepository;
import com.mongodb.client.ChangeStreamIterable;
import com.mongodb.client.MongoClient;
import com.mongodb.client.MongoClients;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Aggregates;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.changestream.ChangeStreamDocument;
import com.mongodb.client.model.changestream.FullDocument;

/**
 * A thread that watches one collection of the config DB and hands each change of the wanted
 * operation types (all types when none are given) to handleChange. When the stream fails the
 * thread ends and getErrorMessage tells why.
 */
public abstract class MongoDbChangeStream extends Thread {

  private final ChangeStreamEnum moduleName;
  private final String collectionName;
  private final List<ChangeStreamOperationTypeEnum> changeType;
  private final Logger logger;
  private volatile String errorMessage = "";

  public MongoDbChangeStream(ChangeStreamEnum moduleName, String collectionName) {
    this(moduleName, collectionName, new ArrayList<ChangeStreamOperationTypeEnum>());
  }

  public MongoDbChangeStream(ChangeStreamEnum moduleName, String collectionName, ArrayList<ChangeStreamOperationTypeEnum> changeType) {
    this(moduleName, collectionName, changeType, LogManager.getLogger(MongoDbChangeStream.class));
  }

  public MongoDbChangeStream(ChangeStreamEnum moduleName, String collectionName, ArrayList<ChangeStreamOperationTypeEnum> changeType, Logger logger) {
    this.moduleName = moduleName;
    this.collectionName = collectionName;
    this.changeType = changeType == null ? Collections.<ChangeStreamOperationTypeEnum>emptyList() : changeType;
    this.logger = logger;
    setDaemon(true);
  }

  public abstract void handleChange(ChangeStreamDocument<Document> event);

  /** Empty while the stream runs; the reason once it has failed. */
  public String getErrorMessage() {
    return errorMessage;
  }

  @Override
  public void run() {
    List<Bson> pipeline = new ArrayList<Bson>();
    if (!changeType.isEmpty()) {
      List<String> operations = new ArrayList<String>();
      for (ChangeStreamOperationTypeEnum type : changeType) {
        operations.add(type.toString());
      }
      pipeline.add(Aggregates.match(Filters.in("operationType", operations)));
    }
    try (MongoClient client = MongoClients.create(MongoCrudRepository.uri())) {
      ChangeStreamIterable<Document> stream = client.getDatabase(MongoCrudRepository.DEFAULT_DB_NAME)
          .getCollection(collectionName).watch(pipeline).fullDocument(FullDocument.UPDATE_LOOKUP);
      logger.info("Change stream of {} started on collection {}", moduleName, collectionName);
      try (MongoCursor<ChangeStreamDocument<Document>> cursor = stream.iterator()) {
        while (!isInterrupted() && cursor.hasNext()) {
          handleChange(cursor.next());
        }
      }
    } catch (Exception e) {
      errorMessage = "Change stream of " + moduleName + " on " + collectionName + " failed: " + e.getMessage();
      logger.error(errorMessage, e);
    }
  }
}
