/*
 * Reads PostgreSQL connection statistics and greps a service debug log. Both statistics methods
 * first run a single-row capacity query, built from pg_stat_activity and pg_settings, and derive
 * percentages of max_connections from it. They then run a query grouped by state, database and
 * application, and fold those rows into one counter set per database and one per application.
 * getPostgressforALL opens its own JDBC connection through getConnection and releases it with
 * closeConnection. getPostgressStats reads the same data through a Hibernate session chosen by the
 * test run. The two log methods pass grep commands to CmdExec and return the matched lines, and
 * every method returns null after logging when a step fails.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.ApplicationMapsPostgress;
import com.dorrerio.dbmonitoring.dao.MsSqlPostgressInterface;
import com.dorrerio.dbmonitoring.model.PostgresApplicationStats;
import com.dorrerio.dbmonitoring.model.PostgresDatabaseConnections;
import com.dorrerio.dbmonitoring.model.PostgresStats;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;
import com.dorrerio.dbmonitoring.util.PostgresStates;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.Session;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;

/**
 * The only state shared between calls is the DecimalFormat. Each statistics call acquires and
 * releases its own connection or session, so nothing stays open between calls.
 */
public class MsSqlPostgressImpl implements MsSqlPostgressInterface {
	/**
	 * Timings are logged at info level in a tagged form that gives the query label, the elapsed
	 * milliseconds and NA as the database name.
	 */
	private static final Logger logger = LogManager.getLogger(MsSqlPostgressImpl.class);
	/**
	 * The pattern keeps at least one integer digit and exactly two decimals, so 5 becomes "5.00"
	 * and 0.5 becomes "0.50".
	 */
	private final DecimalFormat df = new DecimalFormat("####0.00");

	/**
	 * Opens a new JDBC connection for each call. Any failure, such as a missing driver or a
	 * refused connection, is logged and returns null, so callers must check for null.
	 */
	public Connection getConnection() {

		// The variable is declared outside the try so that the catch can reset it and a single
		// return serves both the success and the failure path.
		Connection connection = null;
		try {
			// Loading the driver class by name registers it with DriverManager before the URL is
			// resolved. If the driver jar is absent, ClassNotFoundException is thrown, and the
			// catch below turns it into a null result.
			Class.forName("org.postgresql.Driver");
			// The ApplicationName URL parameter sets application_name for this session, so the
			// monitor's own connection appears in pg_stat_activity under that name and is counted
			// by the queries in getPostgressforALL.
			connection = DriverManager
					.getConnection("jdbc:postgresql://127.0.0.1:5432/test?ApplicationName=postgresStats",
							"<DB_USER>", "<DB_PASSWORD>");

		} catch (Exception e) {
			logger.error("Exception - ",e);
			connection = null;
		}

		return connection;
	}

	/**
	 * Accepts null. If closing fails, the close is tried once more, and a second failure is only
	 * logged, so this method never throws.
	 */
	public void closeConnection(Connection connection) {
		// The isClosed check skips connections that are already closed, such as the one
		// getPostgressforALL closes before its finally block runs again.
		try {
			if (connection != null) {
				if (!connection.isClosed()) {
					connection.close();
				}

			}

			// Assigning null changes only this method's parameter. The caller still holds its own
			// reference.
			connection = null;
		} catch (Exception e) {
			logger.error("Exception - {}",e.getMessage(), e);
			try {

				if (connection != null) {
					if (!connection.isClosed()) {
						connection.close();
					}

				}
				connection = null;
			} catch (Exception e2) {
				logger.error("Exception - {}",e2.getMessage(), e2);
			}

		}
	}

	/**
	 * Returns the lines that grep matches case-insensitively for the service pattern in
	 * rs-Debug.log under the configured work path. Returns null if CmdExec throws, and the elapsed
	 * time is logged on both paths.
	 */
	@Override
	public Vector<String> getServicesLogs() {
		Vector<String> vec = null;
		long startTime = System.currentTimeMillis();
		
		try {
			CmdExec cmd = new CmdExec();

			// The second argument joins the grep flag, the single-quoted pattern and the log path
			// into one string. The remaining arguments are passed to CmdExec as they stand.
			vec = cmd.getResultByCommand("grep", "-i '<serviceName>' " + Config.getWorkPath() + "/.productLogs/.restservices/rs-Debug.log", 1, "root", null);
			long endTime = System.currentTimeMillis();
			
			logger.info("<Query>get Debug Logs for Services</Query> <Execution> {} ms</Execution> <dbName>NA</dbName>",(endTime - startTime));

		} catch (Exception e) {
			logger.error("Exception- {}",e.getMessage(), e);
			vec = null;
			// The failure path repeats the timing log, so each call writes exactly one timing line
			// whether it succeeds or not.
			long endTime = System.currentTimeMillis();
			logger.info("<Query>get Debug Logs for Services</Query> <Execution> {} ms</Execution> <dbName>NA</dbName>",(endTime - startTime));
		}

		return vec;
	}

	/**
	 * Uses the same grep as getServicesLogs, with the pattern <Query>. That is the tag this class
	 * puts at the start of its own timing lines.
	 */
	@Override
	public Vector<String> getQueriesLogs() {
		Vector<String> vec = null;

		try {

			// Unlike getServicesLogs, the start time is taken inside the try, and a failure writes
			// no timing line.
			long startTime = System.currentTimeMillis();
			
			CmdExec cmd = new CmdExec();

			vec = cmd.getResultByCommand("grep", "-i '<Query>' " + Config.getWorkPath() + "/.productLogs/.restservices/rs-Debug.log", 1, "root", null);
			long endTime = System.currentTimeMillis();
			logger.info("<Query>get Debug Logs for Queries</Query> <Execution> {}ms</Execution><dbName>NA</dbName>",(endTime - startTime));
		} catch (Exception e) {
			logger.error("Exception- {}",e.getMessage(), e);
			vec = null;
		}
		
		return vec;
	}

	/**
	 * Reads the capacity figures and the per-database and per-application session counts over a
	 * fresh JDBC connection; the testRun parameter is not read. The order is: capacity query,
	 * close its resources, grouped query, close, close the connection, aggregate in memory, then
	 * log. Returns null when no connection opens or when any step throws.
	 */
	@Override
	public PostgresStats getPostgressforALL(final String testRun) {
		Connection conn = getConnection();
		// The statement and result set are declared before the try so that the finally block can
		// close whichever pair was created last.
		Statement stmt = null;
		ResultSet rs = null;
		try {
		
			if (conn == null) {
				logger.error("Connection is null in getPostgressforALL method of PostgresStatssImpl class.");
				// Returning here still runs the finally block. Its closeConnection call accepts
				// the null connection.
				return null;
			}
			PostgresStats msSqlPostgresObj = new PostgresStats();
			// The start time is taken after the connection is opened, so connect time is not
			// included in the logged duration.
			long startTime = System.currentTimeMillis();
			// Each of the three subqueries yields one row, so the cross join yields at most one.
			// res_for_normal is max_conn minus used minus res_for_super: for max_connections 100,
			// 3 reserved and 20 rows in pg_stat_activity it is 77. Every row of pg_stat_activity
			// counts as used. The $$...$$ dollar quoting keeps single quotes out of this Java
			// string.
			String sql = "select max_conn,res_for_super,max_conn-used-res_for_super res_for_normal,used from (select count(*) used from pg_stat_activity) t1, " +
					"(select Cast(setting AS Bigint) res_for_super from pg_settings where name=$$superuser_reserved_connections$$) t2," +
					"(select Cast(setting AS Bigint) max_conn from pg_settings where name=$$max_connections$$) t3";
			
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// The loop body runs at most once because the query yields a single row.
			if (rs != null) {
				while (rs.next()) {
					// The bigint settings are narrowed to int by a cast.
					msSqlPostgresObj.setMaxConnection((int) rs.getLong("max_conn"));
					// A narrowing cast keeps only the low 32 bits, so a setting above
					// Integer.MAX_VALUE would wrap. Settings of ordinary size pass through
					// unchanged.
					msSqlPostgresObj.setSuperUserReservedConnection((int) rs.getLong("res_for_super"));
					msSqlPostgresObj.setAvailableConnection((int) rs.getLong("res_for_normal"));
					msSqlPostgresObj.setUsedConnections(rs.getInt("used"));

					// Widening to double makes the divisions below floating point. Integer
					// division would give 0 whenever the part is smaller than the maximum, for
					// example 20 / 100.
					double maxConnectionD = msSqlPostgresObj.getMaxConnection();
					double ReservedConnectionD = msSqlPostgresObj.getSuperUserReservedConnection();
					double availableConnectionD = msSqlPostgresObj.getAvailableConnection();
					double UsedConnectionD = msSqlPostgresObj.getUsedConnections();

					// Percentages are filled only when max_connections is positive, which avoids
					// dividing by zero; otherwise they stay unset. With max 100 and reserved 3,
					// the reserved percentage is "3.00", and 1 of 3 gives "33.33".
					if (msSqlPostgresObj.getMaxConnection() > 0) {
						// The maximum percentage is set to the literal "100", not passed through
						// df, so it reads "100" rather than "100.00".
						msSqlPostgresObj.setMaxConnectionPercentage("100");
						msSqlPostgresObj.setReservedPercentage(df.format(ReservedConnectionD / maxConnectionD * 100.0));
						// The available count is not clamped at zero. With max 10, reserved 3 and
						// used 12, the query gives -5, which formats as "-50.00".
						msSqlPostgresObj
								.setAvailableConnectionPercentage(df.format((availableConnectionD / maxConnectionD * 100.0)));
						msSqlPostgresObj.setUsedPercentage(df.format(UsedConnectionD / maxConnectionD * 100.0));
					}

				}
			}
			
			// Failures while closing the first statement and result set are only logged, so the
			// application query still runs.
			try {
				if (stmt != null) {
					if (!stmt.isClosed()) {
						stmt.close();
					}

				}
				// Clearing the references means that, if the second createStatement throws, the
				// finally block sees nothing left over from the first query.
				stmt = null;

				if (rs != null) {
					if (!rs.isClosed()) {
						rs.close();
					}

				}
				rs = null;
			} catch (Exception e) {
				logger.error("Exception - {}",e.getMessage(), e);
			}
			
			/*******************************
			 ***** code for application Stats
			 */
			
			sql = "SELECT count(*) cnt,state,datname,application_name  FROM  pg_stat_activity group by state,datname,application_name";
			
			// The statement is reused for the grouped query, giving one row per state, database
			// and application with its session count. pg_stat_activity is read again here, so the
			// per-database and per-application totals built below may differ from the used count
			// taken by the first query.
			stmt = conn.createStatement();
			rs = stmt.executeQuery(sql);
			// The list stays null only if executeQuery returned null. Otherwise it is created even
			// when no rows come back, and the size check further down then skips the aggregation.
			List<ApplicationMapsPostgress> applicationList = null;
			ApplicationMapsPostgress applicationOBJ = null;
			if (rs != null) {
				applicationOBJ = new ApplicationMapsPostgress();
				applicationList = new ArrayList<ApplicationMapsPostgress>();
				while (rs.next()) {
					// A fresh object is built for each row so that rows already added to the list
					// are not overwritten.
					applicationOBJ = new ApplicationMapsPostgress();

					// A null or blank application_name goes into the single NO_APPLICATION_DEFINED
					// bucket, so all unnamed sessions are merged into one application entry.
					if (rs.getString("application_name") != null && !rs.getString("application_name").trim().equals("")) {

						// The name is stored untrimmed. Only the blank test trims, so " app" and
						// "app" remain separate application keys.
						applicationOBJ.setApplicationName(rs.getString("application_name"));
					} else {
						// valueOf finds the constant by its name, and getState supplies the text
						// stored as the application name.
						applicationOBJ
								.setApplicationName(PostgresStates.valueOf("NO_APPLICATION_DEFINED").getState());
					}
					// A null database name becomes "", so those sessions share one database entry
					// keyed by the empty string.
					applicationOBJ.setDatabaseName((rs.getString("datname") == null) ? "" : rs.getString("datname"));
					applicationOBJ.setStateCount(rs.getInt("cnt"));
					applicationOBJ.setState((rs.getString("state") == null ? "" : rs.getString("state")));
					applicationList.add(applicationOBJ);

				}

			}
			
			
			// These closes sit outside any inner try. A failure here jumps to the outer catch, and
			// the method returns null even though both queries succeeded.
			if (stmt != null) {
				if (!stmt.isClosed()) {
					stmt.close();
				}

			}
			stmt = null;

			if (rs != null) {
				if (!rs.isClosed()) {
					rs.close();
				}

			}
			rs = null;

			// The connection is released before the in-memory aggregation. The finally block calls
			// closeConnection again, which does nothing on a connection that is already closed.
			closeConnection(conn);

			/************************************
			 * setting records in databases and application list
			 */

			if (applicationList != null && applicationList.size() > 0) {
				// The grouped rows are folded into one entry per database name and one entry per
				// application name.
				Map<String, PostgresDatabaseConnections> databaseMap = new HashMap<String, PostgresDatabaseConnections>();
				PostgresDatabaseConnections msSqlPostgressDatabaseConnections = null;

				Map<String, PostgresApplicationStats> applicationMap = new HashMap<String, PostgresApplicationStats>();
				PostgresApplicationStats mssSqlPostgressApplicationStats = null;
				// Each grouped row adds its count to exactly one state counter. The match against
				// the PostgresStates values ignores case. Any other state, including the empty
				// string stored for a null state, goes to blank. For rows (active, db1, appA, 3)
				// and (idle, db1, appB, 2), db1 ends with active 3, idle 2 and used 5. appA ends
				// with used 3 and appB with used 2.
				for (ApplicationMapsPostgress innerObj : applicationList) {
					String dbName = innerObj.getDatabaseName();
					// When a database name is seen for the first time, the else branch assigns
					// only the matching counter. The used sum below then reads the other counters
					// as a new PostgresDatabaseConnections holds them.
					if (databaseMap.containsKey(dbName)) {
						msSqlPostgressDatabaseConnections = databaseMap.get(dbName);
						// The value can only be null if a null was stored, and the put that
						// follows always stores a non-null object.
						if (msSqlPostgressDatabaseConnections != null) {
							msSqlPostgressDatabaseConnections.setDatabaseName(dbName);

							// The chain tests the states in a fixed order and stops at the first
							// match. Each valueOf lookup throws IllegalArgumentException if the
							// name is missing from PostgresStates, which ends the method with
							// null.
							if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								msSqlPostgressDatabaseConnections
										.setActiveConnections(msSqlPostgressDatabaseConnections.getActiveConnections()
												+ innerObj.getStateCount());
							} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								msSqlPostgressDatabaseConnections
										.setIdle(msSqlPostgressDatabaseConnections.getIdle() + innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								msSqlPostgressDatabaseConnections.setIdle_in_transaction(
										msSqlPostgressDatabaseConnections.getIdle_in_transaction()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								msSqlPostgressDatabaseConnections.setIdle_in_transaction_aborted(
										msSqlPostgressDatabaseConnections.getIdle_in_transaction_aborted()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								msSqlPostgressDatabaseConnections.setFastPathFunctionCall(
										msSqlPostgressDatabaseConnections.getFastPathFunctionCall()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								msSqlPostgressDatabaseConnections.setDisabled(
										msSqlPostgressDatabaseConnections.getDisabled() + innerObj.getStateCount());
							} else {
								msSqlPostgressDatabaseConnections
										.setBlank(msSqlPostgressDatabaseConnections.getBlank() + innerObj.getStateCount());
							}

						}
					} else {
						msSqlPostgressDatabaseConnections = new PostgresDatabaseConnections();
						msSqlPostgressDatabaseConnections.setDatabaseName(dbName);
						// A new bucket runs the same state chain, but it assigns the row count
						// instead of adding to it.
						if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							msSqlPostgressDatabaseConnections.setActiveConnections(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							msSqlPostgressDatabaseConnections.setIdle(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							msSqlPostgressDatabaseConnections.setIdle_in_transaction(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							msSqlPostgressDatabaseConnections.setIdle_in_transaction_aborted(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							msSqlPostgressDatabaseConnections.setFastPathFunctionCall(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							msSqlPostgressDatabaseConnections.setDisabled(innerObj.getStateCount());
						} else {
							msSqlPostgressDatabaseConnections.setBlank(innerObj.getStateCount());
						}
					}
					
					// used is recomputed from all seven counters after every row, so it always
					// equals their sum.
					msSqlPostgressDatabaseConnections.setUsedConnection(msSqlPostgressDatabaseConnections.getActiveConnections()
							+ msSqlPostgressDatabaseConnections.getBlank()
							+ msSqlPostgressDatabaseConnections.getDisabled()
							+ msSqlPostgressDatabaseConnections.getFastPathFunctionCall()
							+ msSqlPostgressDatabaseConnections.getIdle()
							+ msSqlPostgressDatabaseConnections.getIdle_in_transaction()
							+ msSqlPostgressDatabaseConnections.getIdle_in_transaction_aborted());

					// The put is needed for new names. For names already present it stores the
					// same reference again.
					databaseMap.put(dbName, msSqlPostgressDatabaseConnections);

					// Application buckets are keyed independently of the database. So rows
					// (active, db1, appA, 3) and (idle, db2, appA, 1) give appA used 4, while db1
					// gets used 3 and db2 gets used 1.
					String appName = innerObj.getApplicationName();
					
					// This block mirrors the database fold, with the same state order, the same
					// blank fallback and the same assign-or-add split.
					if (applicationMap.containsKey(appName)) {
						mssSqlPostgressApplicationStats = applicationMap.get(appName);
						if (mssSqlPostgressApplicationStats != null) {
							mssSqlPostgressApplicationStats.setApplicationName(appName);

							if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								mssSqlPostgressApplicationStats
										.setActiveConnections(mssSqlPostgressApplicationStats.getActiveConnections()
												+ innerObj.getStateCount());
							} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								mssSqlPostgressApplicationStats
										.setIdle(mssSqlPostgressApplicationStats.getIdle() + innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								mssSqlPostgressApplicationStats.setIdle_in_transaction(
										mssSqlPostgressApplicationStats.getIdle_in_transaction()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								mssSqlPostgressApplicationStats.setIdle_in_transaction_aborted(
										mssSqlPostgressApplicationStats.getIdle_in_transaction_aborted()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								mssSqlPostgressApplicationStats.setFastPathFunctionCall(
										mssSqlPostgressApplicationStats.getFastPathFunctionCall()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								mssSqlPostgressApplicationStats.setDisabled(
										mssSqlPostgressApplicationStats.getDisabled() + innerObj.getStateCount());
							} else {
								mssSqlPostgressApplicationStats
										.setBlank(mssSqlPostgressApplicationStats.getBlank() + innerObj.getStateCount());
							}

						}
					} else {
						mssSqlPostgressApplicationStats = new PostgresApplicationStats();
						mssSqlPostgressApplicationStats.setApplicationName(appName);

						if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							mssSqlPostgressApplicationStats.setActiveConnections(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							mssSqlPostgressApplicationStats.setIdle(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							mssSqlPostgressApplicationStats.setIdle_in_transaction(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							mssSqlPostgressApplicationStats.setIdle_in_transaction_aborted(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							mssSqlPostgressApplicationStats.setFastPathFunctionCall(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							mssSqlPostgressApplicationStats.setDisabled(innerObj.getStateCount());
						} else {
							mssSqlPostgressApplicationStats.setBlank(innerObj.getStateCount());
						}

					}

					// Because used is the sum of all seven counters, it equals the total of the
					// grouped counts read for that application name.
					mssSqlPostgressApplicationStats.setUsedConnection(
							mssSqlPostgressApplicationStats.getActiveConnections()
									+ mssSqlPostgressApplicationStats.getBlank()
									+ mssSqlPostgressApplicationStats.getDisabled()
									+ mssSqlPostgressApplicationStats.getFastPathFunctionCall()
									+ mssSqlPostgressApplicationStats.getIdle()
									+ mssSqlPostgressApplicationStats.getIdle_in_transaction()
									+ mssSqlPostgressApplicationStats.getIdle_in_transaction_aborted());
					applicationMap.put(appName, mssSqlPostgressApplicationStats);
				}

				// The list order follows HashMap iteration and is not sorted.
				List<PostgresApplicationStats> applicationTargetList = new ArrayList<PostgresApplicationStats>(
						applicationMap.values());
				List<PostgresDatabaseConnections> databaseTargetList = new ArrayList<PostgresDatabaseConnections>(
						databaseMap.values());
				// Both lists are set only when at least one grouped row exists. With no rows, the
				// stats object carries only the capacity figures and percentages.
				msSqlPostgresObj.setApplicationStats(applicationTargetList);
				msSqlPostgresObj.setDatabaseConnectionUsage(databaseTargetList);
				applicationMap = null;
				databaseMap = null;
				msSqlPostgressDatabaseConnections = null;
				applicationMap = null;
				mssSqlPostgressApplicationStats = null;
			}

			// The elapsed time covers both queries and the aggregation.
			long endTime = System.currentTimeMillis();
			logger.info("<Query>select data from pg_stat_activity</Query> <Execution> {} ms</Execution><dbName>NA</dbName>",(endTime - startTime));
			return msSqlPostgresObj;
		} catch (Exception e) {
			// Any exception ends here, including a SQLException or an IllegalArgumentException
			// from PostgresStates.valueOf, and control falls through to the final return null.
			logger.error("Exception - {}",e.getMessage(), e);
		} finally {
			try {
				if (stmt != null) {
					if (!stmt.isClosed()) {
						stmt.close();
					}

				}
				stmt = null;

				if (rs != null) {
					if (!rs.isClosed()) {
						rs.close();
					}

				}
				rs = null;

				closeConnection(conn);
			} catch (Exception e) {
				logger.error("Exception - {}",e.getMessage(), e);
			}

		}
		// Reached only after an exception has been logged.
		return null;
	}

	/**
	 * Same statistics as getPostgressforALL, read through the Hibernate session for the parsed
	 * test run. Returns null when no session is available or when any step throws.
	 */
	@Override
	public PostgresStats getPostgressStats(String tRun) {

		// DBMonUtility.parseIntVal turns tRun into an int, and its result is passed on to the
		// session factory unchecked.
		int testRun = DBMonUtility.parseIntVal(tRun);

		// The session is created before the try so that the finally block can close it on every
		// path. Which database is read depends on the session that HibernateSessionFactory returns
		// for this test run.
		Session session = HibernateSessionFactory.createSession(testRun);

		try {

			if (session == null) {
				logger.error("Session is null in getPostgressStats method of PostgresStatssImpl class.");
				return null;
			}
			PostgresStats msSqlPostgresObj = new PostgresStats();
			// The timing starts after the session is created, so session setup is not included in
			// the logged duration.
			long startTime = System.currentTimeMillis();
			String sql = "select max_conn,res_for_super,max_conn-used-res_for_super res_for_normal,used from (select count(*) used from pg_stat_activity) t1, " +
					"(select Cast(setting AS Bigint) res_for_super from pg_settings where name=$$superuser_reserved_connections$$) t2," +
					"(select Cast(setting AS Bigint) max_conn from pg_settings where name=$$max_connections$$) t3";
			// createSQLQuery sends the text as native SQL, so the $$ quoting and the pg_ catalogs
			// reach the server unchanged. list then returns one Object[] per row.
			Query queryForBatchJobStat = session.createSQLQuery(sql);

			List<Object[]> hibernateResults = null;

			hibernateResults = queryForBatchJobStat.list();
			if (hibernateResults != null) {
				// The row indexes follow the select list: 0 is max_conn, 1 is res_for_super, 2 is
				// res_for_normal and 3 is used.
				for (Object[] row : hibernateResults) {
					// Each value passes through String.valueOf before Integer.parseInt. A null
					// column becomes "null", and a value outside int range fails to parse. Either
					// one throws NumberFormatException, which the outer catch turns into a null
					// result.
					msSqlPostgresObj.setMaxConnection(Integer.parseInt(String.valueOf(row[0])));
					msSqlPostgresObj.setSuperUserReservedConnection(Integer.parseInt(String.valueOf(row[1])));
					msSqlPostgresObj.setAvailableConnection(Integer.parseInt(String.valueOf(row[2])));
					msSqlPostgresObj.setUsedConnections(Integer.parseInt(String.valueOf(row[3])));

					double maxConnectionD = msSqlPostgresObj.getMaxConnection();
					double ReservedConnectionD = msSqlPostgresObj.getSuperUserReservedConnection();
					double availableConnectionD = msSqlPostgresObj.getAvailableConnection();
					double UsedConnectionD = msSqlPostgresObj.getUsedConnections();

					// The guard and the percentages match the JDBC path. For example, max 200 and
					// used 50 give a used percentage of "25.00".
					if (msSqlPostgresObj.getMaxConnection() > 0) {
						msSqlPostgresObj.setMaxConnectionPercentage("100");
						msSqlPostgresObj.setReservedPercentage(df.format(ReservedConnectionD / maxConnectionD * 100.0));
						msSqlPostgresObj
								.setAvailableConnectionPercentage(df.format((availableConnectionD / maxConnectionD * 100.0)));
						msSqlPostgresObj.setUsedPercentage(df.format(UsedConnectionD / maxConnectionD * 100.0));
					}
				}
			}
			
			/*******************************
			 ***** code for application Stats
			 */
			
			sql = "SELECT count(*),state,datname,application_name  FROM  pg_stat_activity group by state,datname,application_name";
			

			// Here the count column has no alias and is read by position, so only the column order
			// in the select list matters.
			queryForBatchJobStat = session.createSQLQuery(sql);
			hibernateResults = queryForBatchJobStat.list();
			List<ApplicationMapsPostgress> applicationList = null;
			ApplicationMapsPostgress applicationOBJ = null;
			// Unlike the JDBC path, an empty result list skips the aggregation entirely, leaving
			// the application and database lists unset.
			if (hibernateResults != null && hibernateResults.size() > 0) {

				applicationOBJ = new ApplicationMapsPostgress();
				applicationList = new ArrayList<ApplicationMapsPostgress>();
				for (Object[] row : hibernateResults) {
					applicationOBJ = new ApplicationMapsPostgress();

					// Row indexes follow the select list: 0 is the count, 1 is state, 2 is datname
					// and 3 is application_name.
					if (row[3] != null && !String.valueOf(row[3]).trim().equals("")) {

						applicationOBJ.setApplicationName(String.valueOf(row[3]));
					} else {
						applicationOBJ.setApplicationName(PostgresStates.valueOf("NO_APPLICATION_DEFINED").getState());
					}
					applicationOBJ.setDatabaseName((row[2] == null) ? "" : String.valueOf(row[2]));
					// count(*) is a bigint in PostgreSQL, so the value is converted through its
					// text form. A count beyond int range would throw NumberFormatException.
					applicationOBJ.setStateCount(Integer.parseInt(String.valueOf(row[0])));
					applicationOBJ.setState((row[1] == null ? "" : String.valueOf(row[1])));
					applicationList.add(applicationOBJ);

				}
				
				// The session is released as soon as the rows are read, before the aggregation.
				// The finally block also calls closeSession, and when this branch is skipped that
				// call is the only one.
				try {
					HibernateSessionFactory.closeSession(session);
				} catch (Exception e) {
					// A failure to close is only logged, so the aggregation still runs on the rows
					// already copied into applicationList.
					logger.error("Exception- {}",e.getMessage(), e);
				}
				
				

				/************************************
				 * setting records in databases and application list
				 */

				Map<String, PostgresDatabaseConnections> databaseMap = new HashMap<String, PostgresDatabaseConnections>();
				PostgresDatabaseConnections msSqlPostgressDatabaseConnections = null;

				Map<String, PostgresApplicationStats> applicationMap = new HashMap<String, PostgresApplicationStats>();
				PostgresApplicationStats mssSqlPostgressApplicationStats = null;
				// The fold from here to the building of the lists repeats the one in
				// getPostgressforALL, state for state. Both must be edited together to keep the
				// two methods giving the same results.
				for (ApplicationMapsPostgress innerObj : applicationList) {
					String dbName = innerObj.getDatabaseName();
					if (databaseMap.containsKey(dbName)) {
						msSqlPostgressDatabaseConnections = databaseMap.get(dbName);
						if (msSqlPostgressDatabaseConnections != null) {
							msSqlPostgressDatabaseConnections.setDatabaseName(dbName);

							if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								msSqlPostgressDatabaseConnections
										.setActiveConnections(msSqlPostgressDatabaseConnections.getActiveConnections()
												+ innerObj.getStateCount());
							} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								msSqlPostgressDatabaseConnections
										.setIdle(msSqlPostgressDatabaseConnections.getIdle() + innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								msSqlPostgressDatabaseConnections.setIdle_in_transaction(
										msSqlPostgressDatabaseConnections.getIdle_in_transaction()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								msSqlPostgressDatabaseConnections.setIdle_in_transaction_aborted(
										msSqlPostgressDatabaseConnections.getIdle_in_transaction_aborted()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								msSqlPostgressDatabaseConnections.setFastPathFunctionCall(
										msSqlPostgressDatabaseConnections.getFastPathFunctionCall()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								msSqlPostgressDatabaseConnections.setDisabled(
										msSqlPostgressDatabaseConnections.getDisabled() + innerObj.getStateCount());
							} else {
								msSqlPostgressDatabaseConnections
										.setBlank(msSqlPostgressDatabaseConnections.getBlank() + innerObj.getStateCount());
							}

						}
					} else {
						msSqlPostgressDatabaseConnections = new PostgresDatabaseConnections();
						msSqlPostgressDatabaseConnections.setDatabaseName(dbName);
						if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							msSqlPostgressDatabaseConnections.setActiveConnections(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							msSqlPostgressDatabaseConnections.setIdle(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							msSqlPostgressDatabaseConnections.setIdle_in_transaction(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							msSqlPostgressDatabaseConnections.setIdle_in_transaction_aborted(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							msSqlPostgressDatabaseConnections.setFastPathFunctionCall(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							msSqlPostgressDatabaseConnections.setDisabled(innerObj.getStateCount());
						} else {
							msSqlPostgressDatabaseConnections.setBlank(innerObj.getStateCount());
						}
					}
					
					msSqlPostgressDatabaseConnections.setUsedConnection(msSqlPostgressDatabaseConnections.getActiveConnections()
							+ msSqlPostgressDatabaseConnections.getBlank()
							+ msSqlPostgressDatabaseConnections.getDisabled()
							+ msSqlPostgressDatabaseConnections.getFastPathFunctionCall()
							+ msSqlPostgressDatabaseConnections.getIdle()
							+ msSqlPostgressDatabaseConnections.getIdle_in_transaction()
							+ msSqlPostgressDatabaseConnections.getIdle_in_transaction_aborted());

					databaseMap.put(dbName, msSqlPostgressDatabaseConnections);

					String appName = innerObj.getApplicationName();
					
					if (applicationMap.containsKey(appName)) {
						mssSqlPostgressApplicationStats = applicationMap.get(appName);
						if (mssSqlPostgressApplicationStats != null) {
							mssSqlPostgressApplicationStats.setApplicationName(appName);

							if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
								mssSqlPostgressApplicationStats
										.setActiveConnections(mssSqlPostgressApplicationStats.getActiveConnections()
												+ innerObj.getStateCount());
							} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
								mssSqlPostgressApplicationStats
										.setIdle(mssSqlPostgressApplicationStats.getIdle() + innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
								mssSqlPostgressApplicationStats.setIdle_in_transaction(
										mssSqlPostgressApplicationStats.getIdle_in_transaction()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
								mssSqlPostgressApplicationStats.setIdle_in_transaction_aborted(
										mssSqlPostgressApplicationStats.getIdle_in_transaction_aborted()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
								mssSqlPostgressApplicationStats.setFastPathFunctionCall(
										mssSqlPostgressApplicationStats.getFastPathFunctionCall()
												+ innerObj.getStateCount());
							} else if (innerObj.getState()
									.equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
								mssSqlPostgressApplicationStats.setDisabled(
										mssSqlPostgressApplicationStats.getDisabled() + innerObj.getStateCount());
							} else {
								mssSqlPostgressApplicationStats
										.setBlank(mssSqlPostgressApplicationStats.getBlank() + innerObj.getStateCount());
							}

						}
					} else {
						mssSqlPostgressApplicationStats = new PostgresApplicationStats();
						mssSqlPostgressApplicationStats.setApplicationName(appName);

						if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("ACTIVE").getState())) {
							mssSqlPostgressApplicationStats.setActiveConnections(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE").getState())) {
							mssSqlPostgressApplicationStats.setIdle(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION").getState())) {
							mssSqlPostgressApplicationStats.setIdle_in_transaction(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("IDLE_IN_TRANSACTION_ABORTED").getState())) {
							mssSqlPostgressApplicationStats.setIdle_in_transaction_aborted(innerObj.getStateCount());
						} else if (innerObj.getState()
								.equalsIgnoreCase(PostgresStates.valueOf("FAST_PATH_FUNCTION_CALL").getState())) {
							mssSqlPostgressApplicationStats.setFastPathFunctionCall(innerObj.getStateCount());
						} else if (innerObj.getState().equalsIgnoreCase(PostgresStates.valueOf("DISABLED").getState())) {
							mssSqlPostgressApplicationStats.setDisabled(innerObj.getStateCount());
						} else {
							mssSqlPostgressApplicationStats.setBlank(innerObj.getStateCount());
						}

					}

					mssSqlPostgressApplicationStats.setUsedConnection(
							mssSqlPostgressApplicationStats.getActiveConnections()
									+ mssSqlPostgressApplicationStats.getBlank()
									+ mssSqlPostgressApplicationStats.getDisabled()
									+ mssSqlPostgressApplicationStats.getFastPathFunctionCall()
									+ mssSqlPostgressApplicationStats.getIdle()
									+ mssSqlPostgressApplicationStats.getIdle_in_transaction()
									+ mssSqlPostgressApplicationStats.getIdle_in_transaction_aborted());
					applicationMap.put(appName, mssSqlPostgressApplicationStats);
				}

				List<PostgresApplicationStats> applicationTargetList = new ArrayList<PostgresApplicationStats>(
						applicationMap.values());
				List<PostgresDatabaseConnections> databaseTargetList = new ArrayList<PostgresDatabaseConnections>(
						databaseMap.values());
				msSqlPostgresObj.setApplicationStats(applicationTargetList);
				msSqlPostgresObj.setDatabaseConnectionUsage(databaseTargetList);
				applicationMap = null;
				databaseMap = null;
				msSqlPostgressDatabaseConnections = null;
				applicationMap = null;
				mssSqlPostgressApplicationStats = null;
			}


			// The logged duration covers both native queries, the early session close and the
			// aggregation.
			long endTime = System.currentTimeMillis();
			logger.info("<Query>select data from pg_stat_activity</Query> <Execution> {} ms</Execution><dbName>NA</dbName>",(endTime - startTime));
			return msSqlPostgresObj;
		} catch (Exception e) {
			// Parse failures from the row conversions, Hibernate errors and missing PostgresStates
			// names all end here, after which the method returns null.
			logger.error("Exception - {}",e.getMessage(), e);
		} finally {
			// This runs on every path, including the early return taken when session is null.
			HibernateSessionFactory.closeSession(session);
		}
		// Reached only after an exception has been logged.
		return null;
	}

}
