package com.dorrerio.dbmonitoring.businesslogic;

import com.dorrerio.gui.server.dbmonitoring.businesslogic.oracle.impl.OracleQueryResult;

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
    Set<String> sourceList =  OracleQueryResult.getAvailableSqlDbSource(testRunNumber,isRefreshForDB,dataSource);
    return sourceList;
  }
  
}
