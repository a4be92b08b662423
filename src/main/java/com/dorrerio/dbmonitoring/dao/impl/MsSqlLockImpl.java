/*
 * Fetches lock statistics for one data source and time window through Hibernate. It picks a
 * drill-down or a summary query from the database type and the filters in CommonParams, and
 * DBMonUtility builds that query. Each row is mapped onto MsSQLLockStats by column alias. A
 * session is opened per call from the test run and closed in the finally block, and null stands
 * for no session, no rows or any failure.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLLockStats;
import com.dorrerio.dbmonitoring.dao.MsSqlLockInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;

public class MsSqlLockImpl implements MsSqlLockInterface {
  private static final Logger logger = LogManager.getLogger(MsSqlLockImpl.class);

  @Override
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public List<MsSQLLockStats> getMsSqlLockFromDB(CommonParams commonParams, Long[] arrStartAndEndTimeForDB) {
    List<MsSQLLockStats> lockStatData = null;
    Query queryForLockStat = null;
    // Opened before the try, so a failure while opening escapes the method instead of being
    // logged; the finally block closes it on every later path, including the early returns.
    Session session = HibernateSessionFactory.createSession(commonParams.getTr());
    try {
      logger.debug("Method Called. testRun = {}, dataSource = {}, arrStartAndEndTimeForDB = {}, and {}", commonParams.getTr(), commonParams.getDataSourceName(), arrStartAndEndTimeForDB[0], arrStartAndEndTimeForDB[1]);

      if (session == null) {
        logger.error("Session is null in getMsSqlLockFromDB method of MsSqlLockImpl class.");
        return null;
      }

      // Timing starts before the query is built, so the logged duration covers building as well as
      // running it.
      long startTime = System.currentTimeMillis();

      // A drill-down session id of -1 means no session filter; any other value binds the sessionid
      // parameter after the query is built, whichever query key is chosen.
      boolean isApplyCondition = commonParams.getDrilldownSessionId() != -1;

      // Drill-down query is used only when a session and all lock filters are given
      if (commonParams.getDbType().equals("MSSQL") && commonParams.getSessionIdTmpDB() != -1
          && !commonParams.getDatabaseName().equals("NA") && !commonParams.getLockType().equals("NA")
          && !commonParams.getRequestMode().equals("NA") && !commonParams.getRequestStatus().equals("NA")
          && !commonParams.getLoginName().equals("NA")) {

        queryForLockStat = DBMonUtility.getDAOQueryForStats("LockStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

      } else if ((commonParams.getDbType().equals("POSTGRES") && commonParams.getSessionIdTmpDB() != -1
          && !commonParams.getDatabaseName().equals("NA") && !commonParams.getLockType().equals("NA")
          && !commonParams.getRequestMode().equals("NA") && !commonParams.getRequestStatus().equals("NA"))) {

        // POSTGRES drills down without a login name filter. For example, dbType POSTGRES with
        // sessionIdTmpDB 42, all four other filters set and loginName NA picks LockStatsDrillDown
        // here, while the same values with MSSQL fall through to LockStats.
        queryForLockStat = DBMonUtility.getDAOQueryForStats("LockStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

      } else if ((commonParams.getDbType().equals("ORACLE") && commonParams.getSessionIdTmpDB() != -1
          && !commonParams.getDatabaseName().equals("NA") && !commonParams.getLockType().equals("NA")
          && !commonParams.getRequestMode().equals("NA") && !commonParams.getRequestStatus().equals("NA")
          && !commonParams.getLoginName().equals("NA"))) {

        queryForLockStat = DBMonUtility.getDAOQueryForStats("LockStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

      } else {
        // Any other database type, a sessionIdTmpDB of -1, or any required filter left as NA
        // selects the summary query.
        queryForLockStat = DBMonUtility.getDAOQueryForStats("LockStats", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
      }
      // The query's column aliases must match MsSQLLockStats property names, because the
      // transformer fills each bean through them.
      queryForLockStat.setResultTransformer(new AliasToBeanResultTransformer(MsSQLLockStats.class));
      if (isApplyCondition) {
        queryForLockStat.setParameter("sessionid", commonParams.getDrilldownSessionId());
      }

      // The unchecked cast to List<MsSQLLockStats> relies on the transformer set above, hence the
      // suppressed warning.
      lockStatData = queryForLockStat.list();
      long endTime = System.currentTimeMillis();
      logger.info("<Query>select data from MsSQLLockStats</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());

      // An empty result is reported as null, so callers see the same value as for a missing
      // session or an exception.
      if (lockStatData == null || lockStatData.size() < 1) {
        logger.error("No data found");
        return null;
      }

      logger.info("List size: {}", lockStatData.size());
    } catch (Exception e) {

      logger.error("error while fetching data. Reason:", e);
      // Discards any partial result so every exception yields null.
      lockStatData = null;
    } finally {
      HibernateSessionFactory.closeSession(session);
    }

    return lockStatData;
  }
}
