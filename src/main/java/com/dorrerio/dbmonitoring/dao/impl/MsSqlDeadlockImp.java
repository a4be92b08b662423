/*
 * Loads deadlock statistics for a test run between two time bounds through a Hibernate session and
 * returns them as MsSQLDeadlockStats beans. The DeadlockStats named query is always built with its
 * condition flag on, using the two dates packed into a start-and-end array. Rows are mapped by
 * column alias and returned unchanged. No session, no rows or any exception all give null, and the
 * session is closed in finally.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLDeadlockStats;
import com.dorrerio.dbmonitoring.dao.DeadLockInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

public class MsSqlDeadlockImp implements DeadLockInterface
{
  private static final Logger logger = LogManager.getLogger(MsSqlDeadlockImp.class);
  
  @Override
  public List<MsSQLDeadlockStats> getDataFromDB(CommonParams commonParams, Long fromDate, Long toDate)
  {
    Session session = null;
    try 
    {
      // Session creation sits inside the try here, so a failure while creating it also becomes a
      // null result. In that case finally is handed a null session.
      session = HibernateSessionFactory.createSession(commonParams.getTr());

      if(session == null)
      {
        logger.error("Session is null in getDataFromDB method of MsSqlDeadlockImp class.");
        return null;
      }

      List<MsSQLDeadlockStats> listForSQLReport = null;
      
      long startTime = System.currentTimeMillis();
      
      Long [] arrStartAndEndTimeForDB = new Long[2];
      arrStartAndEndTimeForDB[0] = fromDate;
      arrStartAndEndTimeForDB[1] = toDate;
      
      Query query; 
      
      query = DBMonUtility.getDAOQueryForStats("DeadlockStats", commonParams, session, true, arrStartAndEndTimeForDB);
      query.setResultTransformer(new AliasToBeanResultTransformer(MsSQLDeadlockStats.class));
      listForSQLReport = query.list();
      
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLDeadlockStats</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>", endTime - startTime, commonParams.getDataSourceName());

      // A null or an empty list both give null, so callers must check for null rather than for an
      // empty list.
      if(listForSQLReport == null || listForSQLReport.size() < 1)
      {
        logger.error("No data found");
        return null;
      }
      else
      {
        logger.info("List size: {}", listForSQLReport.size());
        return listForSQLReport;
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
