/*
 * Turns pipe-delimited debug log lines, fetched as strings through MsSqlPostgressImpl, into
 * ServicesLogs and QueriesLogs records. Both public methods follow the same path: fetch a Vector
 * of raw lines, split each on the pipe, and drop lines whose second field is CmdExec or that were
 * logged by either of the two log-reading methods. For each remaining line they reformat the
 * timestamp, then cut out the class name, method, tagged payload, execution time and optional
 * database name. A line that fails to parse is logged and skipped, while an empty or failed fetch
 * returns null.
 */
package com.dorrerio.dbmonitoring.businesslogic;

import com.dorrerio.dbmonitoring.dao.MsSqlPostgressInterface;
import com.dorrerio.dbmonitoring.dao.impl.MsSqlPostgressImpl;
import com.dorrerio.dbmonitoring.model.QueriesLogs;
import com.dorrerio.dbmonitoring.model.ServicesLogs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ParsingDebugLogs {

	private static final Logger logger = LogManager.getLogger(ParsingDebugLogs.class);

	
	public static void main(String[] args) {

		String strObj1 ="2021-06-14 15:41:32| INFO|http-bio-4432-exec-47|QueryResultImpl.java|getMsSqlReport|<Query>Select data from MsSQLReport</Query> <Execution> 45 ms</Execution> <dbName> NDAppliance </dbName>";
		
		String strObj2 ="2021-06-14 15:41:04| INFO|http-bio-4432-exec-43|SqlActivityController.java|getQueryPlanData|User Name= guest, Test Run = 44444,<serviceName>executionPlan</serviceName><Execution> 36 ms </Execution> <dbName>NA</dbName>";

		String[] obj1 =strObj1.split("\\|");
		obj1 =strObj2.split("\\|");
	
	}

	/**
	 * Returns one ServicesLogs per kept line, in fetch order. It returns null, not an empty list,
	 * when the fetch yields nothing or throws, so callers must check for null. The list can still
	 * be empty if every line is filtered out or fails to parse.
	 */
	public static List<ServicesLogs> getServicesLogs() {
		MsSqlPostgressInterface msSqlObj = null;
		Vector<String> vecObj = null;
		ServicesLogs serviceObj = null;
		List<ServicesLogs> serviceList = null;
		try {
			msSqlObj = new MsSqlPostgressImpl();
			vecObj = msSqlObj.getServicesLogs();
			if (vecObj == null || vecObj.size() < 1) {
				logger.error("Either Vector Object is null or blank.");
				return null;
			}
			String[] obj = null;
			serviceList = new ArrayList<>();
			for (int i = 0; i < vecObj.size(); i++) {
				try {
					String[] splitArray = vecObj.get(i).split("|");
					if (splitArray != null && splitArray.length >= 1) {
						// The pipe is escaped because split takes a regex, in which a bare | means
						// alternation. The code reads field 0 as the timestamp, 3 as the source
						// file name, 4 as the method name and 5 as the tagged payload. A line with
						// fewer than six fields throws on the index below and is skipped by the
						// per-line catch.
						obj = vecObj.get(i).split("\\|");

						// The comparison ignores case and keeps lines logged by getQueriesLogs and
						// getServicesLogs out of the result.
						if (obj != null && !obj[1].equalsIgnoreCase("CmdExec")
								&& !obj[4].equalsIgnoreCase("getQueriesLogs")
								&& !obj[4].equalsIgnoreCase("getServicesLogs")) {
							serviceObj = new ServicesLogs();
							String rev = obj[0].toString();
							// Parses the yyyy-MM-dd HH:mm:ss prefix and rewrites it as dd/MM/yyyy
							// HH:mm:ss. A first field in another layout throws ParseException,
							// which drops only this line.
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date parsedDate = formatter.parse(rev);
							SimpleDateFormat requiredFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
							String requiredDate = requiredFormat.format(parsedDate);
							serviceObj.setTimestamp(requiredDate);
							// Removes the last five characters, so QueryResultImpl.java becomes
							// QueryResultImpl.
							serviceObj.setClassName(obj[3].substring(0, obj[3].length() - 5));
							serviceObj.setMethodName(obj[4]);
							// 13 is the length of "<serviceName>", so the text starts just after
							// the opening tag and ends at the closing one. A missing closing tag
							// makes indexOf return -1 and substring throw.
							serviceObj.setServiceName(obj[5].substring(obj[5].indexOf("<serviceName>") + 13,
									obj[5].indexOf("</serviceName>")));
							// 11 is the length of "<Execution>", and trim strips the padding, so
							// "<Execution> 36 ms </Execution>" yields "36 ms".
							serviceObj.setExecutionTime(obj[5].substring(obj[5].indexOf("<Execution>") + 11,
									obj[5].indexOf("</Execution>")).trim());
							// The database tag is optional; without it dbName stays unset. 8 is
							// the length of "<dbName>".
							if (obj[5].contains("<dbName>")) {
								serviceObj.setDbName(obj[5].substring(obj[5].indexOf("<dbName>") + 8,
										obj[5].indexOf("</dbName>")));
							}
							serviceList.add(serviceObj);
						}

					} else {
						logger.error("Either splitArray is null or blank while spliting the Vector");
					}
				} catch (Exception e) {
					logger.error("Error =  {} . Resaon {}", vecObj.get(i),
							e.getMessage(), e);
				}
			}
			logger.debug("Row count of ServicesLogs = {}", serviceList.size());
			return serviceList;
		} catch (Exception e) {
			logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Works the same way as getServicesLogs, but reads query log lines and extracts the text
	 * between the Query tags instead of a service name. The same null-versus-empty rules apply.
	 */
	public static List<QueriesLogs> getQueriesLogs() {
		MsSqlPostgressInterface msSqlObj = null;
		Vector<String> vecObj = null;
		QueriesLogs queriesLogsObj = null;
		List<QueriesLogs> queriesLogsList = null;
		try {
			msSqlObj = new MsSqlPostgressImpl();
			vecObj = msSqlObj.getQueriesLogs();
			if (vecObj == null || vecObj.size() < 1) {
				logger.error("Either Vector Object is null or blank.");
				return null;
			}
			String[] obj = null;
			
			queriesLogsList = new ArrayList<>();
			for (int i = 0; i < vecObj.size(); i++) {
				try {
					String[] splitArray = vecObj.get(i).split("|");
					if (splitArray != null && splitArray.length >= 1) {
						obj = vecObj.get(i).split("\\|");

						if (obj != null && !obj[1].equalsIgnoreCase("CmdExec")
								&& !obj[4].equalsIgnoreCase("getServicesLogs")
								&& !obj[4].equalsIgnoreCase("getQueriesLogs")) {
							queriesLogsObj = new QueriesLogs();
							String rev = obj[0].toString();
							DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					        Date parsedDate = formatter.parse(rev);
					        SimpleDateFormat requiredFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
					        String requiredDate = requiredFormat.format(parsedDate);
							queriesLogsObj.setTimestamp(requiredDate);
							queriesLogsObj.setClassName(obj[3].substring(0, obj[3].length() - 5));
							queriesLogsObj.setMethodName(obj[4]);
							// 7 is the length of "<Query>", so "<Query>Select data from
							// MsSQLReport</Query>" yields "Select data from MsSQLReport".
							queriesLogsObj.setQuery(obj[5].substring(obj[5].indexOf("<Query>") + 7,
							obj[5].indexOf("</Query>")));
							queriesLogsObj.setExecutionTime(obj[5].substring(obj[5].indexOf("<Execution>") + 11,
									obj[5].indexOf("</Execution>")).trim());
							if (obj[5].contains("<dbName>")) {
								queriesLogsObj.setDbName(obj[5].substring(obj[5].indexOf("<dbName>") + 8,
										obj[5].indexOf("</dbName>")));
							}
							queriesLogsList.add(queriesLogsObj);
						}

					} else {
						logger.error("Either splitArray is null or blank while spliting the Vector");
					}
				} catch (Exception e) {
					logger.error("Error = {} . Resaon: {}", vecObj.get(i),
							e.getMessage(), e);
				}
			}
			logger.debug("Row count of queriesLogs = {}", queriesLogsList.size());
			return queriesLogsList;
		} catch (Exception e) {
			logger.error("error while fetching data. Resaon: {}", e.getMessage(), e);
			return null;
		}
	}

	
}
