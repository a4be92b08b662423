/*
 * Keeps an in-memory registry of JSON objects grouped by module name, each wrapped in a
 * JSONWrapper that also carries a status, a progress percentage and a random id. One shared
 * instance holds a two-level map from module name to a map of id to wrapper. register creates a
 * module's inner map on first use and returns the id, which callers later pass to update or
 * deRegister.
 */
package com.dorrerio.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.simple.JSONObject;

public class RepositoryImpl implements Repository {
	
	
	/**
	 * Both levels are ConcurrentHashMaps, so get, update and deRegister read and change entries
	 * without the instance lock that register takes.
	 */
	private Map<String, Map<String, JSONWrapper>> repository = new ConcurrentHashMap<String, Map<String, JSONWrapper>>();
	private static RepositoryImpl repositoryOBJ = new RepositoryImpl();
	
	private RepositoryImpl() {
		
	}
	
	public static RepositoryImpl getInstance() {
		if(repositoryOBJ == null) {
			repositoryOBJ = new RepositoryImpl();
		}
		
		return repositoryOBJ;
	}

	/**
	 * Returns a new list of the module's wrappers, or null when the module is unknown or all its
	 * entries were removed, so callers must check for null rather than for an empty list.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<JSONWrapper> get(String moduleName) {
		try {
			Map<String, JSONWrapper> map = repository.get(moduleName);
			if (map != null && map.size() > 0) { // checking map is null If not then returning list of values
				return new ArrayList(map.values());
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Synchronized so two first registrations of the same module cannot each build an inner map
	 * and have the later put replace the earlier one, losing its entry; returns null only if
	 * something throws.
	 */
	@Override
	public synchronized String register(String moduleName, JSONObject jsonObj, String status) {
		try {
			Map<String, JSONWrapper> responseMap = repository.get(moduleName);
			String key = generateString();
			JSONWrapper jSONWrapper = new JSONWrapper();
			jSONWrapper.setStatus(status);
			jSONWrapper.setjSONObject(jsonObj);
			jSONWrapper.setId(key);
			if (responseMap == null) {
				responseMap = new ConcurrentHashMap<String, JSONWrapper>();
				responseMap.put(key, jSONWrapper);
				repository.put(moduleName, responseMap);
				System.out.println(moduleName + " registered with id " + key);
			} else {
				responseMap.put(key, jSONWrapper);
				System.out.println(moduleName + " registered with id " + key);
			}
			return key;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String generateString() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Returns true whenever the module has a map, whether or not the id was in it.
	 */
	@Override
	public boolean deRegister(String moduleName, String id) {
		try {
			Map<String, JSONWrapper> responseMap = repository.get(moduleName);
			if (responseMap == null) {
				return false; // module is not yet registered.
			} else {
				responseMap.remove(id);
				System.out.println(moduleName + " unregistered with id " + id);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean update(String moduleName, String id, String status) {
		return updateRepository(moduleName, id, status, null);
	}

	@Override
	public boolean update(String moduleName, String id, String status, Double progressPercentage) {
		return updateRepository(moduleName, id, status, progressPercentage);
	}
	
	@Override
	public boolean update(String moduleName, String id, Double progressPercentage) {
		return updateRepository(moduleName, id, null, progressPercentage);
	}
	
	/**
	 * A null status or percentage leaves that field unchanged, which is how the three update
	 * overloads set one field or both; false means the module or the id is unknown.
	 */
	private boolean updateRepository(String moduleName, String id, String status, Double progressPercentage) {
		try {
			Map<String, JSONWrapper> responseMap = repository.get(moduleName);
			if (responseMap == null) {
				return false; // module is not yet registered.
			} else {
				JSONWrapper jSONWrapper = responseMap.get(id);
				if (jSONWrapper == null) {
					return false;
				}
				else{
					if (status != null) {
						jSONWrapper.setStatus(status);	
					}
					if (progressPercentage != null) {
						jSONWrapper.setPercentage(progressPercentage);							
					}
					System.out.println(moduleName + " updated with status " + status + " and percentage " + progressPercentage + " for id " + id);
				}
				return true;				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;		
	}

}
