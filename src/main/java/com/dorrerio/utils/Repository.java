package com.dorrerio.utils;

import java.util.List;

import org.json.simple.JSONObject;

/**
 * Document operations that take the module name first. Deregister and the update
 * overloads report the outcome as a boolean, while register returns a String.
 */
public interface Repository {
    List<JSONWrapper> get(String moduleName);
    String register(String moduleName, JSONObject jsonObj, String status);
    boolean deRegister(String moduleName, String id);
    boolean update(String moduleName, String id, String status);
    boolean update(String moduleName, String id, String status, Double progressPercentage);
    boolean update(String moduleName, String id, Double progressPercentage);
}
