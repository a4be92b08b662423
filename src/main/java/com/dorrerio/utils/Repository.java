package com.dorrerio.utils;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * Document operations that take the target collection name first. Deregister and the update
 * overloads report the outcome as a boolean, while register returns a String.
 */
public interface Repository {
    List<JSONWrapper> get(String collectionName);
    String register(String collectionName, JSONObject document, String primaryKey);
    boolean deRegister(String collectionName, String primaryKey);
    boolean update(String collectionName, String updateKey, String updateValue);
    boolean update(String collectionName, String updateKey, String updateValue, Double lastModifiedTime);
    boolean update(String collectionName, String updateVal, Double updateTime);
}
