package com.dorrerio.configdb.crudFactory;

import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Document operations on the config DB. Documents, filters and pipelines are JSON strings;
 * a projection is a comma-separated list of field names or a JSON projection document. The last
 * parameter names the database; null means the database of the repository. Write operations
 * report {"status": Boolean} with "msg" on failure and "_id" where a document is addressed.
 */
public interface CrudRepository {

  JSONObject insert(String collectionName, String document, String dbName);

  String insert(String collectionName, JSONObject document, String dbName);

  JSONObject update(String collectionName, String _id, String document, String dbName);

  JSONObject update(String collectionName, String dbName, JSONObject filter, JSONObject properties);

  JSONObject updatePropertiesById(String collectionName, String dbName, String _id, String properties);

  JSONObject delete(String collectionName, String dbName);

  JSONObject deleteById(String collectionName, String _id, String dbName);

  JSONObject deleteByFilter(String collectionName, String filter, String dbName);

  JSONObject deleteAll(String collectionName, List<String> ids, String dbName);

  JSONObject count(String collectionName, String dbName);

  JSONArray find(String collectionName, String dbName);

  JSONArray find(String collectionName, String projection, String dbName);

  JSONArray find(String collectionName, String sortKey, String order, Integer limit, boolean showId, String dbName);

  JSONArray findByFilter(String collectionName, String filter, String dbName);

  JSONArray findByFilter(String collectionName, String filter, String projection, String dbName);

  JSONArray findByFilterSortLimit(String collectionName, String filter, String sortKey, String order, int limit, String dbName);

  JSONObject findById(String collectionName, String _id, String dbName);

  JSONObject findById(String collectionName, String _id, String projection, String dbName);

  String getDocumentId(String collectionName, String filter, String dbName);

  JSONArray aggregate(String collectionName, String pipeline, String dbName);
}
