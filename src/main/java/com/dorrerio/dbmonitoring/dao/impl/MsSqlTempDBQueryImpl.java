/*
 * Fetches temp-database statistics for one data source and time window through Hibernate, mapping
 * each row onto MsSqlTempDB. DBMonUtility builds either a drill-down or a summary query from the
 * database type and filters in CommonParams. An optional session id filter is then bound, and the
 * session opened per call is closed in the finally block. Null is returned for no session, no rows
 * or any exception.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSqlTempDB;
import com.dorrerio.dbmonitoring.dao.MsSqlTempDBQueryInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

public class MsSqlTempDBQueryImpl implements MsSqlTempDBQueryInterface {

  private static final Logger logger = LogManager.getLogger(MsSqlTempDBQueryImpl.class);

  @Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public List<MsSqlTempDB> getMsSqlTempDBFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB) {

    Session session = null;
    Query queryForTempDBStat = null;
    List<MsSqlTempDB> tempDbStatData = null;
    try {
      logger.debug("Method Called. testRun = {}, GlobalId = {}, arrStartAndEndTimeForDB = {}, and  {}", commonParams.getTr(), commonParams.getGlobalId(), arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);

      // Created inside the try, so a failure while opening the session is logged and turned into
      // null like any other exception.
      session = HibernateSessionFactory.createSession(commonParams.getTr());

      if (session == null) {
        logger.error("Session is null in getMsSqlTempDBFromDB method of MsSqlTempDBQueryImpl class.");
        return null;
      }

      long startTime = System.currentTimeMillis();

      boolean isApplyCondition = commonParams.getDrilldownSessionId() != -1;

      // MSSQL drills down on a session id alone, while ORACLE needs both application and
      // tablespace set. For example, ORACLE with an application set but tablespace NA uses
      // TempDBStats. All other database types use the summary query.
      if (commonParams.getDbType().equals("MSSQL") && commonParams.getSessionIdTmpDB() != -1) {
        queryForTempDBStat = DBMonUtility.getDAOQueryForStats("TempDBStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      } else if ((commonParams.getDbType().equals("ORACLE") && !commonParams.getApplication().equals("NA") && !commonParams.getTableSpaceNameTmpDB().equals("NA"))) {
        queryForTempDBStat = DBMonUtility.getDAOQueryForStats("TempDBStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      } else {
        queryForTempDBStat = DBMonUtility.getDAOQueryForStats("TempDBStats", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      }

      //An alternative to loading an object array is to wrap the scalar results into the expected object
      queryForTempDBStat.setResultTransformer(new AliasToBeanResultTransformer(MsSqlTempDB.class));

      // Bound only when the drill-down session id is not -1, whichever query key was chosen, so
      // the built query must declare sessionid in that case.
      if (isApplyCondition) {
        queryForTempDBStat.setParameter("sessionid", commonParams.getDrilldownSessionId());
      }
      tempDbStatData = queryForTempDBStat.list();

      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSqlTempDB</Query> <Execution> {}  ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());

      // Empty results become null, matching the session and exception paths.
      if (tempDbStatData == null || tempDbStatData.size() < 1) {
        logger.error("No data found");
        return null;
      }
      logger.info("List size: {}", tempDbStatData.size());

    } catch (Exception e) {
      logger.error("Exception - {}", e);
      // The finally block still closes the session before this null is returned.
      return null;
    } finally {
      HibernateSessionFactory.closeSession(session);
    }

    return tempDbStatData;
  }
}
