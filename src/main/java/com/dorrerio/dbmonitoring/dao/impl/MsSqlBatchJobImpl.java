/*
 * Reads batch-job statistics and job-history rows for a test run through Hibernate. It then
 * rewrites their raw time fields as formatted date strings in the caller's time zone. Each method
 * opens a session for the test run in commonParams and gets a named query from DBMonUtility,
 * chosen by database type and filter fields. It maps the rows onto bean classes by column alias
 * and edits each row in place. Row timestamps are offsets added to the test-run epoch from
 * rptUtilsBean, while job run times are converted directly from epoch seconds. No session, no rows
 * or any exception inside the try all give null.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobHistoryStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLJobsStats;
import com.dorrerio.dbmonitoring.dao.MsSqlBatchJobInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.List;
import java.util.TimeZone;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;

public class MsSqlBatchJobImpl implements MsSqlBatchJobInterface 
{
  private static final Logger logger = LogManager.getLogger(MsSqlBatchJobImpl.class);
  
  /**
   * This method will fetch the data from database transfer it to batch job bean and return it 
   */
  @Override
  public List<MsSQLJobsStats> getMsSqlBatchJobsFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB)
  {
    // The session is created before the try, so an exception thrown while creating it propagates
    // to the caller instead of becoming a null result. Once it exists, the finally block closes it
    // on every path, including the early return below.
    Session session = HibernateSessionFactory.createSession(commonParams.getTr());
    try 
    {
      logger.debug("Method Called. testRun = {}, dataSource = {}, arrStartAndEndTimeForDB = {}", commonParams.getTr(), commonParams.getDataSourceName(), arrStartAndEndTimeForDB);

      if (session == null)
      {
        logger.error("Session is null in getMsSqlBatchJobsFromDB method of MsSqlBatchJobImpl class.");
        return null;
      }
      
      long startTime = System.currentTimeMillis();
      
      boolean isApplyCondition;      
      // A drilldown session id of -1 means no session filter; any other value turns the flag on.
      // The same flag goes to the query builder and later decides whether sessionid is bound.
      isApplyCondition = commonParams.getDrilldownSessionId() == -1? false : true; 
      
      Query queryForBatchJobStat = null;
      // The MSSQL drilldown query is used only when every filter is set: job name and category not
      // "NA", and enabled, last outcome, current status and spid not -1. For example, a request
      // with spid -1 falls through to the plain BatchJobStats query.
      if (commonParams.getDbType().equals("MSSQL") && !commonParams.getJobName().equals("NA") && !commonParams.getJobCategory().equals("NA") && commonParams.getEnabled()!= -1L && commonParams.getLastOutcome() != -1 && commonParams.getCurrentStatus() != -1 && commonParams.getSpid()!= -1L)
      {
        // The job name is URL-encoded inside commonParams itself, so the caller's object keeps the
        // encoded form after this method returns. Names read back from rows are decoded later in
        // the MSSQL branch.
        commonParams.setJobName(DBMonUtility.urlEncoder(commonParams.getJobName()));
        queryForBatchJobStat = DBMonUtility.getDAOQueryForStats("BatchJobStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      }
      else if (commonParams.getDbType().equals("ORACLE") && !commonParams.getJobName().equals("NA") && !commonParams.getJobCategory().equals("NA") && !commonParams.getStatus().equals("NA"))
      {
         // Oracle drilldown needs job name, category and status all different from "NA", and the
         // name is not encoded first.
         queryForBatchJobStat = DBMonUtility.getDAOQueryForStats("BatchJobStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      }
      else
        queryForBatchJobStat = DBMonUtility.getDAOQueryForStats("BatchJobStats", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

      // Columns are mapped onto MsSQLJobsStats setters by alias, so each alias the named query
      // returns must match a property of that bean.
      queryForBatchJobStat.setResultTransformer(new AliasToBeanResultTransformer(MsSQLJobsStats.class));

      // Binding happens only under the same flag passed to getDAOQueryForStats above, which keeps
      // the parameter and the query in step.
      if(isApplyCondition)
        queryForBatchJobStat.setParameter("sessionid", commonParams.getDrilldownSessionId());
        
      List<MsSQLJobsStats> batchStatData = queryForBatchJobStat.list();
      
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLJobsStats</Query> <Execution> {} ms</Execution> <dbName>{}</dbName>", endTime - startTime, commonParams.getDataSourceName());

      // Test-run epoch in seconds; each row's stored timestamp is added to it to give an absolute
      // time.
      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      logger.debug("TR Number and UnixEpochTime = {}",commonParams.getTr(), unixEpochTime);
      
      // An empty list is returned as null, the same result as an error, so callers cannot tell the
      // two apart.
      if(batchStatData != null && batchStatData.size() > 0)
      {
        logger.info("List size: {}",batchStatData.size());
        // Each row is rewritten in place. For example, a stored timestamp of 120 with epoch
        // 1700000000 gives 1700000120 s, which times 1000 is 1700000120000 ms for the formatter.
        for(int i = 0; i < batchStatData.size() ;i++)
        {
          // Stored timestamps are relative to the test run epoch
          batchStatData.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString((batchStatData.get(i).getTimestamp() + unixEpochTime) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
          // This try covers the per-database conversions for one row only. A NumberFormatException
          // stops the remaining fields of that row, is logged by the catch below, and the loop
          // continues with the next row.
          try
          {
            if(commonParams.getDbType().equals("MSSQL"))
            {
              // Run times arrive as numeric strings of epoch seconds, parsed as double and
              // truncated to long before scaling to milliseconds. For example, "1700000000.7"
              // becomes 1700000000, then 1700000000000 ms. These two fields have no guard, so any
              // string Double.parseDouble rejects jumps to the outer catch.
              batchStatData.get(i).setLastRunDate(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunDate()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));                              
              batchStatData.get(i).setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunFinish()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));              
              
              // A next run time equal to "-123456789" is kept as it is instead of being converted.
              if(!batchStatData.get(i).getNextRunTime().equals("-123456789"))              
                batchStatData.get(i).setNextRunTime(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getNextRunTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              else
                batchStatData.get(i).setNextRunTime(batchStatData.get(i).getNextRunTime());
              
              // Job name and description come back URL-encoded. Names are decoded only for MSSQL,
              // and descriptions for MSSQL and MySQL.
              batchStatData.get(i).setJobName(DBMonUtility.urlDecoder(batchStatData.get(i).getJobName()));
              
              batchStatData.get(i).setDescription(DBMonUtility.urlDecoder(batchStatData.get(i).getDescription()));
            }
            else if(commonParams.getDbType().equals("MYSQL"))
            {
              // MySQL fields holding the text "NaN" are left as raw strings. The others are
              // converted one by one, so a bad value skips only the fields after it in this row.
              if(!batchStatData.get(i).getStarts().equals("NaN"))
                batchStatData.get(i).setStarts(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getStarts()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if(!batchStatData.get(i).getLastRunFinish().equals("NaN"))
                batchStatData.get(i).setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunFinish()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if(!batchStatData.get(i).getCreated().equals("NaN"))
                batchStatData.get(i).setCreated(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getCreated()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if(!batchStatData.get(i).getLastRunDate().equals("NaN"))
                batchStatData.get(i).setLastRunDate(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunDate()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
              if(!batchStatData.get(i).getLastAltered().equals("NaN"))
                batchStatData.get(i).setLastAltered(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastAltered()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));              
              batchStatData.get(i).setDescription(DBMonUtility.urlDecoder(batchStatData.get(i).getDescription()));
            }			 
            // Oracle conversion has its own inner catch, so a parse failure here is logged with
            // its stack trace and never reaches the outer catch.
            if(commonParams.getDbType().equals("ORACLE"))
            {
             try
              {
                if(!batchStatData.get(i).getStarts().equals("NaN"))
                  batchStatData.get(i).setStarts(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getStarts()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
                else	
                  batchStatData.get(i).setStarts(batchStatData.get(i).getStarts());
                
                if(!batchStatData.get(i).getLastRunDate().equals("NaN"))
                  batchStatData.get(i).setLastRunDate(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunDate()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
                else	 
                  batchStatData.get(i).setLastRunDate(batchStatData.get(i).getLastRunDate());

                if(!batchStatData.get(i).getNextRunTime().equals("NaN"))
                  batchStatData.get(i).setNextRunTime(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getNextRunTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
                else	 
                  batchStatData.get(i).setNextRunTime(batchStatData.get(i).getNextRunTime());
                
                if(!batchStatData.get(i).getLastRunFinish().equals("NaN"))
                  batchStatData.get(i).setLastRunFinish(ExecutionDateTime.getDateInFormattedString((long)Double.parseDouble(batchStatData.get(i).getLastRunFinish()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
                else	 
                  batchStatData.get(i).setLastRunFinish(batchStatData.get(i).getLastRunFinish());
              }
              catch (NumberFormatException e) {
                logger.error("Exception - ", e);
                // Fields converted before the failure keep their formatted value and the rest keep
                // their raw string. These setters only write back the values already held.
                batchStatData.get(i).setStarts(batchStatData.get(i).getStarts());
                batchStatData.get(i).setLastRunDate(batchStatData.get(i).getLastRunDate());
                batchStatData.get(i).setNextRunTime(batchStatData.get(i).getNextRunTime());
                batchStatData.get(i).setLastRunFinish(batchStatData.get(i).getLastRunFinish());
              }
            }
          }
          catch(NumberFormatException nfe)
          {
            logger.error("Error in formatting timevalue");
          }
        }
        return batchStatData;
      }
      else
      {
        logger.error("No data found");
        return null;
      }
    } 
    catch (Exception e) 
    {
      // Any other exception inside the try, for example a null field reached by equals, yields
      // null; finally still closes the session.
      logger.error("error while fetching data. Resaon:", e);
      return null;
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);    
    }
  }
  
  /**
   * Fetches job history for a window given as separate start and end values, optionally narrowed
   * to one job id.
   */
  @Override
  public List<MsSQLJobHistoryStats> getMsSqlBatchHistoryJobsFromDB(CommonParams commonParams, Long startDateTime, Long endDateTime,String jobId)
  {
    Session session = HibernateSessionFactory.createSession(commonParams.getTr());
    try 
    {
      logger.debug("Method Called. testRun = {}, globalid = {}, arrStartAndEndTimeForDB = {}", commonParams.getTr(), commonParams.getGlobalId(), startDateTime);

      if (session == null)
      {
        logger.error("Session is null in getMsSqlBatchHostoryJobsFromDB method of MsSqlBatchJobImpl class.");
        return null;
      }
      
      long startTime = System.currentTimeMillis();
      // The two bounds are packed into the array shape getDAOQueryForStats takes: index 0 is the
      // start, index 1 the end.
      Long[] arrStartAndEndTimeForDB = new Long[2];
     
      arrStartAndEndTimeForDB[0] = startDateTime;
      arrStartAndEndTimeForDB[1] = endDateTime;
     

      boolean isApplyCondition = true;
      // An empty job id means no job filter. Otherwise the id is written into commonParams,
      // changing the caller's object, before the query is built.
      isApplyCondition =jobId.equals("")? false : true; 
    
      if(isApplyCondition)
	  	commonParams.setJobId(jobId);
      Query queryForBatchJobStat = DBMonUtility.getDAOQueryForStats("BatchJobHistoryStats", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

      // Rows map onto MsSQLJobHistoryStats by column alias, as in the method above.
      queryForBatchJobStat.setResultTransformer(new AliasToBeanResultTransformer(MsSQLJobHistoryStats.class));

      List<MsSQLJobHistoryStats> batchStatData = queryForBatchJobStat.list();
  
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLJobHistoryStats</Query> <Execution> {} ms</Execution>", endTime - startTime);

      long unixEpochTime = rptUtilsBean.getCavEpochTime(commonParams.getTr());
      logger.debug("UnixEpochTime = {}", unixEpochTime);
      
      if(batchStatData != null && batchStatData.size() > 0)
      {
        logger.info("List size: {}",batchStatData.size());
        for(int i = 0; i < batchStatData.size() ;i++)
        {
          // Stored timestamps are relative to the test run epoch
          long timestamp = batchStatData.get(i).getTimestamp();      
          // Same epoch-relative conversion as above: for example, 60 + 1700000000 = 1700000060 s,
          // which becomes 1700000060000 ms.
          timestamp = (timestamp + unixEpochTime)*1000;

          batchStatData.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString(timestamp , TimeZone.getTimeZone(commonParams.getTimezone())));
          // The message is URL-decoded for every database type, unlike the job fields in the
          // method above.
          batchStatData.get(i).setMessage(DBMonUtility.urlDecoder(batchStatData.get(i).getMessage()));
          if(commonParams.getDbType().equals("ORACLE"))
          {
            // Oracle history dates are parsed with Long.valueOf, so they must be whole-number
            // strings. A decimal or other text throws NumberFormatException, which has no per-row
            // catch here and makes the whole method return null.
            if(!batchStatData.get(i).getLogDate().equals("NaN"))
              batchStatData.get(i).setLogDate(DBMonUtility.parseAndFormatTime((Long.valueOf(batchStatData.get(i).getLogDate())*1000), commonParams.getTimezone()));
            
            if(!batchStatData.get(i).getReqStartDate().equals("NaN"))
              batchStatData.get(i).setReqStartDate(DBMonUtility.parseAndFormatTime((Long.valueOf(batchStatData.get(i).getReqStartDate())*1000), commonParams.getTimezone()));
            
            if(!batchStatData.get(i).getRunDate().equals("NaN"))
              batchStatData.get(i).setRunDate(DBMonUtility.parseAndFormatTime((Long.valueOf(batchStatData.get(i).getRunDate())*1000), commonParams.getTimezone())); 
            
          }
        }	
        return batchStatData;
      }
      else
      {
        logger.error("No data found");
        return null;
      }
    } 
    catch (Exception e) 
    {
      logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
      return null;
    }
    finally
    {
      HibernateSessionFactory.closeSession(session);    
    }
  }
}
