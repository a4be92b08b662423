package com.dorrerio.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.bson.Document;
import org.junit.Test;

import stubs.ConfigDbServer;

/** The database and collection lists of /v2/web/mongodb, from a MongoDB that checks the login. */
public class MongoDbListTest extends ResourceTest {

  @Override
  protected Application application() {
    System.setProperty("dashboard.mongo.user", "lister");
    System.setProperty("dashboard.mongo.password", "Lister#1");
    return new AppConfig();
  }

  private String list(String job, String password, String more) {
    int port = java.net.URI.create(ConfigDbServer.uri()).getPort();
    return target("mongodb/" + job).request().header(Login.HEADER, Login.cctx())
        .post(Entity.json("{\"host\":\"127.0.0.1\",\"port\":" + port + ",\"username\":\"lister\",\"password\":\"" + password + "\"" + more + "}"), String.class);
  }

  @Test
  public void listsComeBackForTheRightLoginOnly() {
    try (MongoClient client = new MongoClient(new MongoClientURI(ConfigDbServer.uri()))) {
      client.getDatabase("listed_db").getCollection("first").insertOne(new Document("a", 1));
      client.getDatabase("listed_db").getCollection("second").insertOne(new Document("b", 2));
    }
    String databases = list("dbList", "Lister#1", "");
    assertTrue(databases, databases.contains("{\"dbname\":\"listed_db\"}"));
    String collections = list("collectionList", "Lister#1", ",\"dbname\":\"listed_db\"");
    assertTrue(collections, collections.contains("{\"collectionname\":\"first\"}") && collections.contains("{\"collectionname\":\"second\"}"));
    assertEquals("[]", list("dbList", "wrong", ""));
  }
}
