/*
 * Fetches per-file I/O statistics for a test run and returns them as MsSQLIOByFileStats beans. The
 * IOStatsDrillDown named query is used when every filter field required for the database type is
 * set; otherwise the summary IOStats query is used. Both are built with the condition flag on.
 * Rows are mapped by column alias and returned without further change. No session, no rows or any
 * exception inside the try give null, and finally closes the session.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLIOByFileStats;
import com.dorrerio.dbmonitoring.dao.MsSqlIOFileStatInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.ArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

public class MsSqlIOFileStatImpl implements MsSqlIOFileStatInterface 
{
  private static final Logger logger = LogManager.getLogger(MsSqlIOFileStatImpl.class);

  @Override
  public ArrayList<MsSQLIOByFileStats> getMsSqlIOFileStatFromDB(CommonParams commonParams, Long [] arrStartAndEndTimeForDB)
  {
    // Created before the try, so a failure here propagates to the caller; once it exists, finally
    // closes it on every path.
    Session session = HibernateSessionFactory.createSession(commonParams.getTr());
    
    ArrayList<MsSQLIOByFileStats> ioStatData;
    // ----------------------- Declare local variables ---------------- 
    Query queryForIOFileStat = null;
    try 
    {    
      logger.debug("Method Called. testRun = {} , arrStartAndEndTimeForDB = {}", commonParams.getTr(), arrStartAndEndTimeForDB);

      if(session == null)
      {
        logger.error("Session is null in getMsSqlIOFileStatFromDB method of MsSqlIOFileStatImpl class.");
        return null;
      }
      
      long startTime = System.currentTimeMillis();
      
      // Drilldown requirements per database type, each field not "NA": MSSQL needs database name
      // and file type; Postgres needs application, tablespace and file name; Oracle needs online
      // status, tablespace, file name and I/O file type. For example, an Oracle request with I/O
      // file type "NA" uses IOStats.
      if(!commonParams.getDatabaseName().equals("NA") && !commonParams.getFileType().equals("NA") && commonParams.getDbType().equals("MSSQL"))
             queryForIOFileStat = DBMonUtility.getDAOQueryForStats("IOStatsDrillDown", commonParams, session, true, arrStartAndEndTimeForDB);
      else if(commonParams.getDbType().equals("POSTGRES") && !commonParams.getApplication().equals("NA") && !commonParams.getTableSpaceNameTmpDB().equals("NA") && !commonParams.getFileName().equals("NA"))
             queryForIOFileStat = DBMonUtility.getDAOQueryForStats("IOStatsDrillDown", commonParams, session, true, arrStartAndEndTimeForDB);
      else if(commonParams.getDbType().equals("ORACLE") && !commonParams.getOnlineStatus().equals("NA") && !commonParams.getTableSpaceNameTmpDB().equals("NA") && !commonParams.getFileName().equals("NA") && !commonParams.getFileTypeio().equals("NA"))
             queryForIOFileStat = DBMonUtility.getDAOQueryForStats("IOStatsDrillDown", commonParams, session, true, arrStartAndEndTimeForDB);
      else
        queryForIOFileStat = DBMonUtility.getDAOQueryForStats("IOStats", commonParams, session, true, arrStartAndEndTimeForDB);
      
      queryForIOFileStat.setResultTransformer(new AliasToBeanResultTransformer(MsSQLIOByFileStats.class));
      
      // The raw cast turns the Hibernate result list into the ArrayList return type.
      ioStatData = (ArrayList)queryForIOFileStat.list();
      
      long endTime = System.currentTimeMillis();

      logger.info("<Query>select data from MsSQLIOByFileStats</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>", endTime - startTime, commonParams.getDataSourceName());
      
      // An empty result is returned as null, the same as an error.
      if(ioStatData == null || ioStatData.size() < 1)
      {
        logger.error("No data found");
        return null;
      }
      else
      {
        logger.info("List size: {}", ioStatData.size());
        return ioStatData;
      } 
    } 
    catch (Exception e) 
    {
      logger.error("error while fetching data. Resaon:", e);
      return null;
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);    
    }
  }
}
