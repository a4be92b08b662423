package com.dorrerio.runcommand.utils;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Hands out PostgreSQL connections: one shared pool for the local database, built on first use,
 * and a separate pool for each external connection request.
 */
public class DBConnectionManager {

	private static final Logger logger = LogManager.getLogger(DBConnectionManager.class);
	/**
	 * Null until the first getConnection call; after that, configuration values are not read
	 * again.
	 */
	private static BasicDataSource bds;
	private static String port = "5432";
	private static String username = "exampleco";
	private static String password = "";
	/**
	 * Milliseconds, used both as the wait for a free connection and as the eviction run interval.
	 */
	private static long connectiontimeout = 60000;
	private static int activeconnection = 8;
    /**
     * Seconds, which is the unit commons-dbcp expects for the abandoned timeout.
     */
    private static int abandonedconnection = 60;


	/**
	 * This method configures the Basic data Source required for connecting localhost database 
	 */
	private static void configureDataSource() {
      logger.debug("method called and configurations:-  port: {},username:{}, ,connectiontimeout:{}, activeconnection:{}", 
    		  port, username, connectiontimeout, activeconnection);

		try {
			bds = new BasicDataSource();
			bds.setDriverClassName("org.postgresql.Driver");
			bds.setUrl(System.getProperty("dashboard.db.url", "jdbc:postgresql://127.0.0.1:" + port + "/test"));
			bds.setUsername(System.getProperty("dashboard.db.user", username));
			bds.setPassword(System.getProperty("dashboard.db.password", password));
			bds.setMaxWait(connectiontimeout);
			bds.setMaxActive(activeconnection);
			/* keep no idle connections in the pool */
			bds.setMaxIdle(0);
			// The same value sets the eviction interval, so the default of 60000 gives one
			// eviction run per minute.
			bds.setTimeBetweenEvictionRunsMillis(connectiontimeout);
			
			// A connection held longer than abandonedconnection seconds may be reclaimed by the
			// pool.
			bds.setRemoveAbandoned(true);;
			bds.setRemoveAbandonedTimeout(abandonedconnection);
			
		} catch (Exception e) {
			logger.trace("Exception: ", e);
		}
	}
	
	/**
	 * This method returns connection of required externel database 
	 * @param connectionUrl{String}: Represents database connection url
	 * @param username{String}: Represents the username requerd for connection
	 * @param password{String}: Represents the password requerd for connection
	 * @return java.sql.Connection 
	 * @throws SQLException
	 */
	public static Connection getExternalConnection(String connectionUrl, String username, String password) throws SQLException {
      logger.debug("method called and configurations:-  port: {},username:{}, ,connectiontimeout:{}, activeconnection:{}", 
    		  port, username, connectiontimeout, activeconnection);

		BasicDataSource basicDataSource = new BasicDataSource();
		try {
		basicDataSource.setDriverClassName("org.postgresql.Driver");
		basicDataSource.setUrl("jdbc:postgresql://" + connectionUrl);
		basicDataSource.setUsername(username);
		basicDataSource.setPassword(password);
		basicDataSource.setMaxWait(connectiontimeout);
		basicDataSource.setMaxActive(activeconnection);
		basicDataSource.setMaxIdle(0);
		basicDataSource.setTimeBetweenEvictionRunsMillis(connectiontimeout);
		basicDataSource.setRemoveAbandoned(true);;
		basicDataSource.setRemoveAbandonedTimeout(abandonedconnection);
		
		return basicDataSource.getConnection();
		} finally {
			// The handed-out connection stays usable and is closed when the caller closes it.
			basicDataSource.close();
		}
	}

	/**
	 * This method Parse required configurations and intialize required field with configurations
	 */
	private static void parseConfigureDataSource() {
		
		String val = "";
		
		// A blank value keeps the field's default. A null value would throw here, because trim is
		// called on it.
		val = Config.getValue("pgsql.port");
		if (!val.trim().equals(""))
			port = val;
		
		val = Config.getValue("pgsql.username");
		if (!val.trim().equals(""))
			username = val;
		
		val = Config.getValue("pgsql.password");
		if (!val.trim().equals(""))
			password = val;
		
		val = Config.getValue("pgsql.connectiontimeout");
		if (!val.trim().equals(""))
			connectiontimeout = Long.valueOf(val);
		
		val = Config.getValue("pgsql.activeconnection");
		if (!val.trim().equals(""))
			activeconnection = Integer.valueOf(val);
		
		val = Config.getValue("pgsql.abandonedconnection");
		if (!val.trim().equals(""))
			abandonedconnection = Integer.valueOf(val);
		
	}

	/**
	 * This method returns connection of local database 
	 * @return java.sql.Connection
	 * @throws SQLException
	 */
	public static Connection getConnection() throws SQLException {

	  synchronized (DBConnectionManager.class) {
		  if (bds == null) {
			// Configuration must be parsed first, because configureDataSource reads the static fields
			// that parsing sets.
			parseConfigureDataSource();
			configureDataSource();
		  }
	  }

	  logger.debug("max active: {}, current active: {}", bds.getMaxActive(), bds.getNumActive());
	  return bds.getConnection();
	}
}
