package com.dorrerio.accesscontrol.service;

import com.dorrerio.accesscontrol.dto.UserSessionDTO;

/**
 * Cache of the logged-in users' sessions (roles and merged permissions), keyed by product key.
 */
public interface RedissonCacheService {

  void save(String productKey, UserSessionDTO userSession);

  UserSessionDTO getUserSession(String productKey);

  void delete(String productKey);
}
