/*
 * Declares reads of two string log vectors, plus two PostgresStats lookups that each take a
 * services string.
 */
package com.dorrerio.dbmonitoring.dao;

import com.dorrerio.dbmonitoring.model.PostgresStats;

import java.util.Vector;

public interface MsSqlPostgressInterface {
  public Vector<String> getServicesLogs();
  public Vector<String> getQueriesLogs();
  PostgresStats getPostgressStats(String services);
  PostgresStats getPostgressforALL(String services);
}
