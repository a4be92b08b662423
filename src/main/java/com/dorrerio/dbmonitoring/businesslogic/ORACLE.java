/*
 * Concrete Database created only through factoryMethod, since its constructor is private; it adds
 * an overload that parses the test run number with Integer.valueOf and returns MsSqlQueryResult's
 * source set.
 */
package com.dorrerio.dbmonitoring.businesslogic;

import com.dorrerio.dbmonitoring.businesslogic.mssql.impl.MsSqlQueryResult;

import java.util.Set;

public class ORACLE extends Database
{
  
  private ORACLE()
  {
    
  }
  
  public static Database factoryMethod() 
  {
    return new ORACLE();
  }

  public Set<String> getAvailableSqlDbSource(String testRunNumber, boolean isRefreshForDB, String dataSource)
  {
    return MsSqlQueryResult.getAvailableSqlDbSource(Integer.valueOf(testRunNumber),isRefreshForDB,dataSource);
  }
  
}
