/*
 * Lists databases for a connection-parameter string, and collections for a database name, each as
 * a list of string maps.
 */
package com.dorrerio.web.service;

import java.util.ArrayList;
import java.util.HashMap;

public interface MongoDbService
{
  public ArrayList<HashMap<String,String>> getMongoDbList(String mongoConnectionParams);
  public ArrayList<HashMap<String,String>> getCollectionsList (String mongoDataBaseName);
}
