/*
 * Loads connection and login rows for one test run through a Hibernate session, maps them onto
 * MSSQLConnectionStats beans and turns their epoch fields into formatted date strings. A
 * drill-down query or a plain stats query is taken from DBMonUtility, chosen by database type and
 * by whether the needed CommonParams filters all differ from "NA". A missing session, an empty
 * result or any exception yields null rather than a list. The session is closed in the finally
 * block on every return.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLConnectionStats;
import com.dorrerio.dbmonitoring.dao.ConnectionLoginInterface;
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

public class ConnectionLoginImpl implements ConnectionLoginInterface {
	private static Logger logger = LogManager.getLogger(ConnectionLoginImpl.class);
	
	@Override
	public List<MSSQLConnectionStats> getConnectionLoginDetailFromDB(CommonParams commonParams, String dbName, Long[] arrStartAndEndTimeForDB) {
		
		// The session is created outside the try, so a failure here propagates to the caller
		// instead of returning null.
		Session session = HibernateSessionFactory.createSession(commonParams.getTr());
		Query queryForConnectionStats = null;
		try {
			// Indexing elements 0 and 1 means a null or shorter array throws here, which the catch
			// below turns into a null result.
			logger.debug("Method Called. testRun = {}, globalid = {}, arrStartAndEndTimeForDB = {}, and {}, dbName= {}", commonParams.getTr(), commonParams.getGlobalId(), arrStartAndEndTimeForDB[0],  arrStartAndEndTimeForDB[1], dbName);
			if (session == null) {
				logger.error("Session is null in getConnectionLoginStatsFromDB method of ConnectionLoginImpl class.");
				return null;
			}
			
			long startTime = System.currentTimeMillis();
			// A blank or whitespace-only dbName disables the Dbname filter; a null dbName throws
			// and ends in a null result.
			boolean isApplyCondition = !dbName.trim().isEmpty();
			
			// Drill-down needs every listed filter to differ from "NA": MSSQL also needs a SQL
			// handle, MYSQL needs only last wait and host name. Example: MSSQL with sqlHandle "NA"
			// falls through to the plain ConnectionStats query, as do all other database types.
			if(commonParams.getDbType().equals("MSSQL") && !commonParams.getrDbName().equals("NA") && !commonParams.getLastWait().equals("NA") && !commonParams.getOnlineStatus().equals("NA") && !commonParams.getHostName().equals("NA") && !commonParams.getSqlHandle().equals("NA")) {
				queryForConnectionStats = DBMonUtility.getDAOQueryForStats("ConnectionStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
			
			} else if( commonParams.getDbType().equals("POSTGRES") && !commonParams.getrDbName().equals("NA") && !commonParams.getLastWait().equals("NA") && !commonParams.getOnlineStatus().equals("NA") && !commonParams.getHostName().equals("NA")) {
				queryForConnectionStats = DBMonUtility.getDAOQueryForStats("ConnectionStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
			
			} else if( commonParams.getDbType().equals("MYSQL") && !commonParams.getLastWait().equals("NA") && !commonParams.getHostName().equals("NA")) {
				queryForConnectionStats = DBMonUtility.getDAOQueryForStats("ConnectionStatsDrillDown", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);

			} else {
				queryForConnectionStats = DBMonUtility.getDAOQueryForStats("ConnectionStats", commonParams, session, isApplyCondition, arrStartAndEndTimeForDB);
			}
			
			// Column aliases in the chosen query must match MSSQLConnectionStats property names
			// for the bean mapping to succeed.
			queryForConnectionStats.setResultTransformer(new AliasToBeanResultTransformer(MSSQLConnectionStats.class));
			if (isApplyCondition) {
				// Bound only when the flag that built the query was true, so the parameter exists
				// exactly when it is set.
				queryForConnectionStats.setParameter("Dbname", dbName);
			}
			
			List<MSSQLConnectionStats> connectionLoginDetail = queryForConnectionStats.list();
			
			// Row timestamps are relative seconds; this per-run epoch offset turns them into
			// absolute seconds.
			long unixEpochTime  = rptUtilsBean.getCavEpochTime(commonParams.getTr());
			
			logger.debug("TR Number = {}", commonParams.getTr());
			logger.debug("UnixEpochTime = {}", unixEpochTime);
			
			for (int i = 0; i < connectionLoginDetail.size(); i++) {
				
				// Example: timestamp 30 with offset 1000 gives (30 + 1000) * 1000 = 1,030,000 ms
				// passed to the formatter.
				connectionLoginDetail.get(i).setLpstimestamp(ExecutionDateTime.getDateInFormattedString((connectionLoginDetail.get(i).getTimestamp() + unixEpochTime) * 1000));
			
				// set login time and last batch time
				try {
					if(commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("POSTGRES")) {
						
						// The string "-123456789" is left untouched. Other values are parsed as
						// possibly fractional seconds, truncated before scaling, so "12.9" becomes
						// 12 * 1000 = 12000 ms, then formatted in the caller's timezone. A null
						// value throws outside this inner catch and fails the whole call.
						if(!connectionLoginDetail.get(i).getLoginTime().equals("-123456789")) {
							
							connectionLoginDetail.get(i).setLoginTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(connectionLoginDetail.get(i).getLoginTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));	
						}
						
						if(!connectionLoginDetail.get(i).getLastBatchTime().equals("-123456789")) {
							
							connectionLoginDetail.get(i).setLastBatchTime(ExecutionDateTime.getDateInFormattedString((long) Double.parseDouble(connectionLoginDetail.get(i).getLastBatchTime()) * 1000, TimeZone.getTimeZone(commonParams.getTimezone())));
						}
					}
					
				}catch (NumberFormatException nfe) {
					
					// Only the rest of this row's formatting is skipped, e.g. last batch time
					// stays raw if login time fails to parse; the loop continues.
					logger.error("Error in formtting timevalue");
				}
			}
			
			long endTime = System.currentTimeMillis();
			// Elapsed time covers the query, the bean mapping and the date formatting loop.
			logger.info("<Query>select data from msSQLConnectionStats</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",(endTime - startTime), commonParams.getDataSourceName());
			
			// An empty result is reported as null, the same as a missing session or an exception.
			if (connectionLoginDetail == null || connectionLoginDetail.isEmpty()) {
				logger.error("No data found");
				return null;
			}
			logger.info("List size: {}", connectionLoginDetail.size());
			return connectionLoginDetail;
		} catch (Exception e) {
			logger.error("error while connectionLogin. Reason:", e);
			return null;
		}
		
		finally {
			// Runs after every return in the try, including the early null-session return.
			HibernateSessionFactory.closeSession(session);
		}
	}
}
