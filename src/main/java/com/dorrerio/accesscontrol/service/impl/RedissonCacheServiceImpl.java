package com.dorrerio.accesscontrol.service.impl;

import com.dorrerio.accesscontrol.dto.UserSessionDTO;
import com.dorrerio.accesscontrol.service.RedissonCacheService;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the session cache in this server's memory (one map shared by all instances of this
 * class) in place of a Redis server.
 */
public class RedissonCacheServiceImpl implements RedissonCacheService {

  private static final ConcurrentHashMap<String, UserSessionDTO> CACHE = new ConcurrentHashMap<>();

  @Override
  public void save(String productKey, UserSessionDTO userSession) {
    if (productKey != null && userSession != null) {
      CACHE.put(productKey, userSession);
    }
  }

  @Override
  public UserSessionDTO getUserSession(String productKey) {
    return productKey == null ? null : CACHE.get(productKey);
  }

  @Override
  public void delete(String productKey) {
    if (productKey != null) {
      CACHE.remove(productKey);
    }
  }
}
