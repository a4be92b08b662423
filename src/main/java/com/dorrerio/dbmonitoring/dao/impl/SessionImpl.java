/*
 * Reads session statistics, session wait statistics and query or plan text from monitoring tables
 * through Hibernate native SQL built from named query templates. Each method opens a session for
 * commonParams.getTr(), picks a template name from the database type and the drill-down fields,
 * fills it with replaceQueryParams, appends optional filter and trailing clauses, runs it and maps
 * rows onto beans by column alias, then closes the session in finally. When a wait type drill-down
 * is set, getDataFromDB first calls getMsSqlSessionWaitStats, which opens a second session, and
 * uses the session IDs it returns to filter its own query. Failures are logged and returned as
 * null, or as a partly filled JSON object, rather than thrown.
 */
package com.dorrerio.dbmonitoring.dao.impl;

import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MSSQLSessionStats;
import com.dorrerio.dbmonitoring.businesslogic.mssql.model.MsSQLSessionWaitStats;
import com.dorrerio.dbmonitoring.businesslogic.postgres.util.OracleExecutionPlan;
import com.dorrerio.dbmonitoring.dao.SessionInterface;
import com.dorrerio.dbmonitoring.model.CommonParams;
import com.dorrerio.dbmonitoring.sessionFactory.HibernateSessionFactory;
import com.dorrerio.dbmonitoring.util.DBMonUtility;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.json.simple.JSONObject;

public class SessionImpl implements SessionInterface{

	private static Logger logger = LogManager.getLogger(SessionImpl.class);
	
	@SuppressWarnings("unchecked")
	@Override
	public List<MSSQLSessionStats> getDataFromDB(CommonParams commonParams,Long fromDate,Long toDate) {
		// Declared before the try so the finally block can pass it to closeSession on every path,
		// including the early returns; it stays null if createSession throws.
		Session session = null;
		try
		{
			logger.debug("Method Called. testRun = {}, GlobalId = {}, arrStartAndEndTimeForDB = {}, and {}",commonParams.getTr(),commonParams.getGlobalId(),fromDate,toDate);
			session = HibernateSessionFactory.createSession(commonParams.getTr());

			if (session == null) {
				logger.error("Session is null in getDataFromDB method of SessionImpl class.");
				return null;
			}

			long startTime = System.currentTimeMillis();
			
			String statsName = null;
			
			// Stays null unless the wait type drill-down below finds wait rows; the parameter
			// binding further down checks this before binding.
			HashSet<Long> sessionIds = null; // Use HashSet to automatically handle duplicates
			
			// Branch order matters: a set session ID (not -1) wins over the spid drill-downs for
			// MSSQL, ORACLE and POSTGRES, while MYSQL can only reach its spid branch. Each spid
			// branch needs its own set of fields to differ from "NA"; if any one is "NA" the plain
			// template is used, e.g. MSSQL with sessionId -1, spid 52 and status "NA" gets
			// SessionStats or SessionStatsAggregated.
			if((commonParams.getDbType().equals("MSSQL") || commonParams.getDbType().equals("ORACLE") || commonParams.getDbType().equals("POSTGRES")) && commonParams.getSessionId() != -1)
            {
             statsName = (commonParams.getIsAggregrate()) ? "SessionStatsAggregatedDrillDown" : "SessionStatsDrillDown";
            }
            else if(commonParams.getDbType().equals("MSSQL") && (commonParams.getSpid()!=-1) && (!commonParams.getSqlUser().equals("NA")) && (!commonParams.getStatus().equals("NA")) && (!commonParams.getLastCommand().equals("NA")) && (!commonParams.getSqlHandle().equals("NA")) && (!commonParams.getClientHostName().equals("NA")))
            {
             statsName = (commonParams.getIsAggregrate()) ? "SessionAggregatedDrillDown" : "SessionDrilldown";
            }
            else if(commonParams.getDbType().equals("POSTGRES")  && (commonParams.getSpid()!=-1) && (!commonParams.getSqlUser().equals("NA")) && 
            	   (!commonParams.getStatus().equals("NA")) &&(!commonParams.getClientHostName().equals("NA")) && 
            	   (!commonParams.getSqlHandle().equals("NA")) &&(!commonParams.getDatabaseName().equals("NA")) && 
            	   (!commonParams.getApplication().equals("NA")))
            {
            	  statsName = (commonParams.getIsAggregrate()) ? "SessionAggregatedDrillDown" : "SessionDrilldown";
			} 
            else if(commonParams.getDbType().equals("MYSQL") && (commonParams.getSpid()!=-1) && (!commonParams.getSqlUser().equals("NA")) && (!commonParams.getLastCommand().equals("NA")) && (!commonParams.getClientHostName().equals("NA")) && (!commonParams.getDatabaseName().equals("NA")) && (!commonParams.getSqlHandle().equals("NA")))
            {
             statsName = (commonParams.getIsAggregrate()) ? "SessionAggregatedDrillDown" : "SessionDrilldown";
            }
            else if(commonParams.getDbType().equals("ORACLE") && (commonParams.getSpid()!=-1) && (!commonParams.getSqlUser().equals("NA")) && 
            	   (!commonParams.getStatus().equals("NA")) && (!commonParams.getSqlHandle().equals("NA")) &&(!commonParams.getDatabaseName().equals("NA")) && (!commonParams.getApplication().equals("NA")))
            {
            	  statsName = (commonParams.getIsAggregrate()) ? "SessionAggregatedDrillDown" : "SessionDrilldown";
			} 
            
            else
            {
             statsName = (commonParams.getIsAggregrate()) ? "SessionStatsAggregated" : "SessionStats";
            }

			// The template is a JSON object whose query text replaceQueryParams fills from
			// commonParams and the time range; its optional finalClause is appended later, after
			// any WHERE added here.
			JSONObject object = DBMonUtility.getDAOQueryOnlyForStats(statsName);
			String query = DBMonUtility.replaceQueryParams(commonParams, object, fromDate, toDate);
			StringBuilder querySb = new StringBuilder(query);

			//Wait type drilldown
				if (!commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals("")) {
					// Passes -1 as the session ID so getMsSqlSessionWaitStats adds no session
					// filter; because the drill-down wait type is set, that method filters by
					// waittype instead.
					List<MsSQLSessionWaitStats> sessionWaitStatsListForWaitType=getMsSqlSessionWaitStats(commonParams,fromDate,toDate,-1l);
					// With no wait rows, no WHERE is added and sessionIds stays null, so the query
					// returns every row the template selects.
					if (sessionWaitStatsListForWaitType != null && sessionWaitStatsListForWaitType.size() > 0) {
						sessionIds = new HashSet<>();
						for (MsSQLSessionWaitStats sessionWaitStatsForWaitType : sessionWaitStatsListForWaitType) {
							sessionIds.add(sessionWaitStatsForWaitType.getSessionID().longValue());	
						}
						if (sessionIds.size() == 0) {
							sessionIds.add(-1L);
						}
						// Added before finalClause so the filter applies ahead of any trailing
						// clause from the template; the named parameter gets its value only after
						// the query object exists.
						querySb.append(" WHERE sessionid in (:sessionIds) ");
					}
				}
//drilldown end			
			
			
			if(object.get("finalClause") !=null )
			{
				// The template stores finalClause URL-encoded, so it is decoded before it is
				// appended to the SQL.
				String finalClause= DBMonUtility.urlDecoder((String) object.get("finalClause"));
				querySb.append(finalClause);	
			}

			logger.debug("Query excecute for Session data = {}", querySb.toString());
			Query criteriaQuery = session.createSQLQuery(querySb.toString());
			// Each row's column aliases are mapped onto MSSQLSessionStats properties, so the
			// template's aliases must match those property names.
			criteriaQuery.setResultTransformer(new AliasToBeanResultTransformer(MSSQLSessionStats.class));
			
			//For drilldown parameter setting 
			if (!commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals("") && sessionIds!=null)
				criteriaQuery.setParameterList("sessionIds", sessionIds);

			List<MSSQLSessionStats> listForSQLReport = criteriaQuery.list();
			
			long endTime = System.currentTimeMillis();
			logger.info("<Query>select data from session table</Query> <Execution>  {} ms</Execution> <dbName> {} </dbName>", (endTime - startTime), commonParams.getDataSourceName());
			// An empty result is reported as null, not as an empty list, so callers must check for
			// null.
			if (listForSQLReport == null || listForSQLReport.size() < 1) {
				logger.error("No data found");
				return null;
			}
			logger.info("List size: {}", listForSQLReport.size());
			return listForSQLReport;
		}
		catch(Exception e)
		{
			logger.error("error while fetching data. Reason:",e);
			return null;
		}
		finally
		{
			HibernateSessionFactory.closeSession(session);
		}
	}
	
	
	/**
	 * Builds a JSON object with "query", the first SQL text row for sqlhandle, and, when one is
	 * found, "plan": a single plan string for non-Oracle types or a list of OracleExecutionPlan
	 * rows for ORACLE. It stops at the first step that finds nothing and returns whatever it has
	 * filled so far; exceptions are logged and the partial object is returned.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public JSONObject getPlanAndQueryData(CommonParams commonParams, String sqlhandle, String planHandle) {
		
		logger.debug("Method Called. Sqlhandler - {}, planHandle - {}" ,sqlhandle, planHandle);
		Session session = null;
		JSONObject jsonObject = new JSONObject();
		try
		{
			session = HibernateSessionFactory.createSession(commonParams.getTr());

			if (session == null) {
				// Thrown so that the catch logs it and the method returns the still-empty JSON
				// object.
				throw new Exception("Session is null in getPlanAndQueryData method of SessionImpl class.");
			}

			long startTime = System.currentTimeMillis();

			Query query = DBMonUtility.getDAOQueryForStats("SessionStatsQuery", commonParams, session,true,null);
			query.setParameter("sqlhandle", sqlhandle);

			List<String> listForSQLReport = query.list();
			long endTime = System.currentTimeMillis();
			logger.info("<Query>Select sqlquery from MsSQLTable</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",(endTime - startTime), commonParams.getDataSourceName());
			if (listForSQLReport == null || listForSQLReport.size() < 1) {
				return jsonObject;
			}

			jsonObject.put("query", listForSQLReport.get(0));

			startTime = System.currentTimeMillis();
			String statsName =  null;
			// Oracle uses its own template, named with the type appended, e.g.
			// "SessionStatsPlanORACLE".
			if(commonParams.getDbType().equals("ORACLE")){
			 statsName =  "SessionStatsPlan"+commonParams.getDbType();
			}
			else {
				 statsName =  "SessionStatsPlan";
			 }
			
			Query criteriaForMsSQLReport = DBMonUtility.getDAOQueryForStats(statsName, commonParams, session,true,null);
			
			// The caller sends the string "undefined" when it has no plan handle, and the SQL
			// handle is used in its place.
			if (planHandle.equals("undefined"))
				planHandle = sqlhandle;

			criteriaForMsSQLReport.setParameter("globalid", commonParams.getGlobalId());
			criteriaForMsSQLReport.setParameter("servername", commonParams.getDataSourceName());
			criteriaForMsSQLReport.setParameter("planHandle", planHandle);
			// The Oracle template is not given startOffset and is not limited, so every plan row
			// comes back; other types bind startOffset as a long and keep only the first row.
			if(!commonParams.getDbType().equals("ORACLE"))
			{
			criteriaForMsSQLReport.setParameter("startOffset", DBMonUtility.parseLongVal(commonParams.getStartOffset()));
			criteriaForMsSQLReport.setMaxResults(1);
			}
			
			List<String> planList = null;
			List<OracleExecutionPlan> oraclePlanList =null;
			if(commonParams.getDbType().equals("ORACLE"))
			{
				 ((SQLQuery) criteriaForMsSQLReport).addEntity(OracleExecutionPlan.class);
				 oraclePlanList = criteriaForMsSQLReport.list();
			}
			else {
				 planList = criteriaForMsSQLReport.list();
			}
			endTime = System.currentTimeMillis();
			logger.info("<Query>select queryplan from MSSQLEstimatedExecutionPlan table based on planHandle,serverName,startoffset</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",(endTime - startTime), commonParams.getDataSourceName());
			// Only one of the two lists is ever filled, so this is true exactly when that list is
			// empty, and "plan" is then left out.
			if ((planList == null || planList.size() < 1) && (oraclePlanList == null || oraclePlanList.size() < 1))
			{
				return jsonObject;
			}
			if(planList != null)
			{	
			    String estimatedExecutionPlan = planList.get(0);
			    jsonObject.put("plan", estimatedExecutionPlan);
			}
			else 
			{
				jsonObject.put("plan", oraclePlanList);
			}

		}
		catch(Exception e)
		{
			logger.error("Exception:-",e);
		}
		finally
		{
			HibernateSessionFactory.closeSession(session);
		}
		return jsonObject;
	}

	/**
	 * Runs the plain SessionStats or SessionStatsAggregated template, limited to the given session
	 * IDs; a null or empty list adds no filter and returns every row the template selects.
	 */
	@Override
	public List<MSSQLSessionStats> getDataFromDBForSpecificID(CommonParams commonParams, Long fromDate, Long toDate, ArrayList<Long> sessionIdList) {
		
		Session session = null;
		try
		{
			logger.debug("Method Called. testRun = {}, GlobalId = {} , arrStartAndEndTimeForDB = {} , and {} for sessionIdList {}",commonParams.getTr(),commonParams.getGlobalId(),fromDate,toDate,sessionIdList);

			session = HibernateSessionFactory.createSession(commonParams.getTr());

			if (session == null) {
				logger.error("Session is null in getDataFromDB method of SessionImpl class.");
				return null;
			}

			long startTime = System.currentTimeMillis();
			Long arrStartAndEndTime[] = new Long[2]; 
			arrStartAndEndTime[0] = fromDate;
			arrStartAndEndTime[1] = toDate;
			String statsName = (commonParams.getIsAggregrate()) ? "SessionStatsAggregated" : "SessionStats";
			boolean isApplyCondition = false;
			// An empty IN list would be invalid SQL, so the filter is applied only to a non-empty
			// list.
			if(sessionIdList != null && sessionIdList.size() > 0)
				isApplyCondition = true;
			JSONObject object = DBMonUtility.getDAOQueryOnlyForStats(statsName);
			StringBuilder querySb = new StringBuilder(DBMonUtility.replaceQueryParams(commonParams, object, fromDate, toDate));
			if(isApplyCondition)
				querySb.append(" WHERE sessionid in (:sessionIds) ");
			// As in getDataFromDB, the decoded finalClause follows the session filter.
			if(object.get("finalClause") !=null )
				querySb.append(DBMonUtility.urlDecoder((String) object.get("finalClause")));
			Query criteria = session.createSQLQuery(querySb.toString());
			criteria.setResultTransformer(new AliasToBeanResultTransformer(MSSQLSessionStats.class));
			if(isApplyCondition)
				criteria.setParameterList("sessionIds", sessionIdList);
			
			@SuppressWarnings("unchecked")
			List<MSSQLSessionStats> listForSQLReport = criteria.list();
			
			long endTime = System.currentTimeMillis();
			logger.info("<Query>select data from session table</Query> <Execution> {} ms</Execution> <dbName> {} </dbName>",(endTime - startTime), commonParams.getDataSourceName());
			// Empty results are returned as null, matching getDataFromDB.
			if (listForSQLReport == null || listForSQLReport.size() < 1) {
				logger.error("No data found");
				return null;
			}
			logger.info("List size: {}", listForSQLReport.size());
			return listForSQLReport;
		}
		catch(Exception e)
		{
			logger.error("Exception:-",e);
			return null;
		}
		finally
		{
			HibernateSessionFactory.closeSession(session);
		}
	}
	
	
	/**
	 * Returns wait statistics rows, filtered by drill-down wait type or by session ID, or null
	 * when nothing is found or an error occurs.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<MsSQLSessionWaitStats> getMsSqlSessionWaitStats(CommonParams commonParams,Long fromDate,Long toDate,Long sessionId) 
	{
		Session session = null;
		JSONObject object  = null;
		long startTime = 0;
		try
		{
			// Unlike the other methods, the logged time here also includes creating the Hibernate
			// session.
			startTime = System.currentTimeMillis();
			session = HibernateSessionFactory.createSession(commonParams.getTr());
			
			if (session == null) {
				logger.debug("Session is null in getMsSqlSessionWaitStats method of QueryResultImpl class.");
				return null;
			}
		// MSSQL with SSID enabled and hasSSID set takes precedence over the wait category
		// template; ORACLE can only get the wait category variant, and any other type always uses
		// the plain SessionWaitStats template.
		if((commonParams.getDbType().equals("MSSQL") ) && commonParams.getIsenabledSSID() &&commonParams.getHasSSID()!=-1)
		{
			object = DBMonUtility.getDAOQueryOnlyForStats("SessionWaitStatsDrillDown");
		}
		else if(commonParams.getDbType().equals("MSSQL") && !commonParams.getWaitCategory().equals("NA"))
		{
			object = DBMonUtility.getDAOQueryOnlyForStats("SessionWaitStatsWaitCategoryDrillDown");
		}
		else if(commonParams.getDbType().equals("ORACLE") && !commonParams.getWaitCategory().equals("NA"))
		{
			object = DBMonUtility.getDAOQueryOnlyForStats("SessionWaitStatsWaitCategoryDrillDown");
		}
		else 
		{
			object= DBMonUtility.getDAOQueryOnlyForStats("SessionWaitStats");
		}
			String query = DBMonUtility.replaceQueryParams(commonParams, object, fromDate, toDate);
					
			StringBuilder querySb = new StringBuilder(query);
	
			// The filter is joined with " and ", which relies on the filled template already
			// ending in a WHERE condition. A drill-down wait type wins over sessionId, and -1
			// means no session filter: getDataFromDB passes -1 with a wait type set, so it gets
			// the waittype filter.
			if(!commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals(""))
				querySb.append(" and waittype = :waittype ");
			else if(sessionId != -1)
				querySb.append(" and sessionId = :sessionId ");
			
			// The decoded ORDER BY text is appended last, after whichever filter was added.
			if(object.get("orderByClause") !=null )
			{
				String orderByClause= DBMonUtility.urlDecoder((String) object.get("orderByClause"));
				querySb.append(orderByClause);
			}
			logger.debug("Query to execute = {}", querySb.toString());
			Query criteriaForMsSQLSessionWaitReport = session.createSQLQuery(querySb.toString());
			
			criteriaForMsSQLSessionWaitReport.setResultTransformer(new AliasToBeanResultTransformer(MsSQLSessionWaitStats.class));
			// Mirrors the if/else above so the one placeholder that was appended is the one that
			// gets a value.
			if(!commonParams.getDrilldownWaitType().equals("NA") && !commonParams.getDrilldownWaitType().equals(""))
				criteriaForMsSQLSessionWaitReport.setParameter("waittype", commonParams.getDrilldownWaitType());
			else if(sessionId != -1)
				criteriaForMsSQLSessionWaitReport.setParameter("sessionId", sessionId);
			
			List<MsSQLSessionWaitStats> listForMsSQLSessionWaitReport = criteriaForMsSQLSessionWaitReport.list();
			
			long endTime = System.currentTimeMillis();
			logger.info("<Query>select data from getMsSqlSessionWaitStats</Query> <Execution> {}  ms</Execution> <dbName> {} </dbName>",(endTime - startTime), commonParams.getDataSourceName());
			if (listForMsSQLSessionWaitReport == null || listForMsSQLSessionWaitReport.size() < 1) {
				logger.error("No data found");
				return null;
			}
			logger.info("List size: {}", listForMsSQLSessionWaitReport.size());
			return listForMsSQLSessionWaitReport;
		}
		catch(Exception e)
		{
			// The exception is only logged, and control falls through to the final return of null.
			logger.error("Exception:-",e);
		}
		finally
		{
			HibernateSessionFactory.closeSession(session);
		}
		return null;
	}
}
