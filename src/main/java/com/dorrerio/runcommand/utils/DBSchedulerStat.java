/*
 * Keeps scheduled tasks and their report settings in two database tables whose names end in a
 * suffix taken from the last path segment of the NS_WDIR environment variable, or "work" when it
 * is unset. The tables are created on first use. Each public data method takes its own connection
 * from DBConnectionManager, runs one statement, and releases resources in a finally block.
 * Failures are logged at trace level and returned as -1, false, "false" or an empty result rather
 * than thrown. Task rows come back as pipe-joined strings, and report rows hold mail and crq JSON
 * text. Some writes also run the scheduler service's update command, and a separate method sends
 * an HTML email with one attachment.
 */
package com.dorrerio.runcommand.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class DBSchedulerStat {
	private static final Logger logger = LogManager.getLogger(DBSchedulerStat.class);
	/**
	 * Cached table suffix for this instance; empty until the first getTableSuffix call fills it
	 * in.
	 */
	private String suffixName="";
	/** The scheduler service (setting dashboard.scheduler); a controller other than work has its own, with "_<controller>" appended. */
	public static final String SCHEDULER = System.getProperty("dashboard.scheduler", "/etc/init.d/scheduler");
	/**
	 * Shared by all instances and set only after both CREATE statements succeed, so a failed
	 * attempt is retried on the next call; the flag is not keyed by suffix, so only the first
	 * successful suffix gets its tables created here.
	 */
	private static boolean tablesCreated = false;
	
	//get Table Suffix
	private String getTableSuffix(){
		// Example: NS_WDIR=/opt/app/work2 gives "work2" and tables schedulertask_work2 and
		// reporttable_work2; a value ending in "/" gives an empty suffix, which is recomputed on
		// every call.
		if(suffixName.trim().equals("")){
		  String workenvPath = System.getenv("NS_WDIR");
		   if(workenvPath == null){
		    suffixName = "work";
		   }else{
		    suffixName = workenvPath.substring(workenvPath.lastIndexOf("/") + 1);
		   }
		}
		// Runs on every call, but returns at once after the first success; callers build their SQL
		// with this method after opening their own connection, so table creation may use a second
		// connection while theirs is held.
		createTables(suffixName);
		return suffixName;
	}	
	
	// creates the tables of the stored tasks on the first use of the database
	private static synchronized void createTables(String suffix) {
		// The check sits inside the synchronized method, so concurrent first calls create the
		// tables only once.
		if (tablesCreated)
			return;
		try (Connection con = DBConnectionManager.getConnection(); Statement statement = con.createStatement()) {
			statement.execute("CREATE TABLE IF NOT EXISTS schedulertask_" + suffix + " (taskid serial PRIMARY KEY, cronstring text, taskname text,"
					+ " expirytime text, schedule text, status text, disable text, comments text, ff1 text)");
			statement.execute("CREATE TABLE IF NOT EXISTS reporttable_" + suffix + " (taskid int, reporttype text, format text, datatime text,"
					+ " mailobj text, crqobj text, bucket text, reporttime text)");
			tablesCreated = true;
		} catch (SQLException e) {
			// The flag stays false here, so the next getTableSuffix call tries again.
			logger.trace("Exception : {}", e);
		}
	}
	
	/**
	 * Each argument may be null, so callers pass whatever they managed to open; the connection is
	 * closed last and only if it is still open.
	 */
	private void closeDBResources(Connection con, PreparedStatement pstmt, ResultSet rs) {
		logger.debug("Method Start");
		try {
			if (pstmt != null) {
				pstmt.close();
			}
			if (rs != null) {
				rs.close();
			}
			if (con != null) {
				if (!con.isClosed()) {
					con.close();
				}
			}
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		}
		
	}
	
	// binds a value the way a quoted SQL literal is taken, letting the server infer the column type
	private static void bindLiteral(PreparedStatement pstmt, int index, Object value) throws SQLException {
		// Because of String.valueOf, a null value is stored as the four-character text "null"
		// rather than SQL NULL; the server casts the text to the column type, e.g. "42" into the
		// int taskid column.
		pstmt.setObject(index, String.valueOf(value), Types.OTHER);
	}
	
	// resolves backslash and doubled-quote escapes as in an E'' string literal
	private static String decodeEscapeString(String value) {
		// Example: the input it''s\n, with a literal backslash, becomes it's followed by a real
		// newline; any other escaped character is kept without its backslash, and a lone trailing
		// backslash is kept as is.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\'' && i + 1 < value.length() && value.charAt(i + 1) == '\'') {
				sb.append('\'');
				i++;
			} else if (c == '\\' && i + 1 < value.length()) {
				char n = value.charAt(++i);
				switch (n) {
					case 'b': sb.append('\b'); break;
					case 'f': sb.append('\f'); break;
					case 'n': sb.append('\n'); break;
					case 'r': sb.append('\r'); break;
					case 't': sb.append('\t'); break;
					default: sb.append(n);
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	// splits a comma separated list of single quoted names
	private static ArrayList<String> parseQuotedList(String list) throws SQLException {
		// Example: " 'a' , 'b''c' " gives [a, b'c]; an empty string, an unquoted item, an
		// unterminated quote or a trailing comma throws SQLException.
		ArrayList<String> values = new ArrayList<String>();
		int i = 0, len = list.length();
		while (true) {
			while (i < len && Character.isWhitespace(list.charAt(i))) i++;
			if (i >= len || list.charAt(i) != '\'')
				throw new SQLException("Invalid task name list: " + list);
			StringBuilder sb = new StringBuilder();
			i++;
			while (true) {
				if (i >= len)
					throw new SQLException("Invalid task name list: " + list);
				char c = list.charAt(i++);
				if (c == '\'') {
					if (i < len && list.charAt(i) == '\'') {
						sb.append('\'');
						i++;
					} else {
						break;
					}
				} else {
					sb.append(c);
				}
			}
			values.add(sb.toString());
			while (i < len && Character.isWhitespace(list.charAt(i))) i++;
			if (i >= len)
				return values;
			if (list.charAt(i) != ',')
				throw new SQLException("Invalid task name list: " + list);
			i++;
		}
	}
	
	/**
	 * Returns the generated taskid, or -1 if no key comes back or any exception occurs; status and
	 * ff1 are left unset.
	 */
	public int addTask(String cron, String taskName, String expiryTime, String time, String disable, String comment) {
		logger.debug("Method Start and args - cron: {}, taskName:{}, expiryTime:{}, time:{}, disable:{}, comment:{}", cron, taskName, expiryTime, time, disable, comment);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("insert into schedulertask_"+getTableSuffix()+"(cronstring,taskname,expirytime,schedule,disable,comments) values (?,?,?,?,?,?) ",  Statement.RETURN_GENERATED_KEYS);
			bindLiteral(pstmt, 1, cron);
			bindLiteral(pstmt, 2, taskName);
			bindLiteral(pstmt, 3, expiryTime);
			bindLiteral(pstmt, 4, time);
			bindLiteral(pstmt, 5, disable);
			// A null comment becomes "null" before decoding, so it is stored as that text.
			bindLiteral(pstmt, 6, decodeEscapeString(String.valueOf(comment)));
			pstmt.executeUpdate();
			rs = pstmt.getGeneratedKeys();
			if (rs.next())
				return rs.getInt(1);
			else 
				return -1;
		}catch (SQLException e) {
			logger.trace("Exception : {}", e);
		}catch (Exception ex) {
			logger.trace("Exception : {}", ex);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return -1;
	}
	/**
	 * Defaults the modification time to now and the status to "scheduled".
	 */
	public int addTaskForReports(String cron, String taskName, String expiryTime, String time, String disable, String comment) {
		return addTaskForReports(cron, taskName, expiryTime, time, disable, comment, System.currentTimeMillis(), "scheduled");
	}
	/**
	 * ff1 receives lastModified as millisecond text, which getTasks later reads back as a long.
	 */
	public int addTaskForReports(String cron, String taskName, String expiryTime, String time, String disable, String comment, long lastModified, String status) {
		logger.debug("Method Start and args - cron: {}, taskName:{}, expiryTime:{}, time:{},status:{}, disable:{}, comment:{}", cron, taskName, expiryTime, time,status, disable, comment);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = DBConnectionManager.getConnection();
			// A null status is written as an SQL null in the statement itself, because binding it
			// would store the text "null"; that leaves one placeholder fewer.
			if(status == null){
				pstmt = con.prepareStatement(
				  "insert into schedulertask_"+getTableSuffix()+"(cronstring,ff1,taskname,expirytime,schedule,status,disable,comments) values (?,?,?,?,?,null,?,?) ",Statement.RETURN_GENERATED_KEYS);
			}else{
				pstmt = con.prepareStatement(
				  "insert into schedulertask_"+getTableSuffix()+"(cronstring,ff1,taskname,expirytime,schedule,status,disable,comments) values (?,?,?,?,?,?,?,?) ",Statement.RETURN_GENERATED_KEYS);
			}
			// The running index keeps positions correct in both cases: 7 placeholders without a
			// status and 8 with one.
			int index = 1;
			bindLiteral(pstmt, index++, cron);
			bindLiteral(pstmt, index++, String.valueOf(lastModified));
			bindLiteral(pstmt, index++, taskName);
			bindLiteral(pstmt, index++, expiryTime);
			bindLiteral(pstmt, index++, time);
			if(status != null){
				bindLiteral(pstmt, index++, status);
			}
			bindLiteral(pstmt, index++, disable);
			bindLiteral(pstmt, index++, decodeEscapeString(String.valueOf(comment)));
			
			pstmt.executeUpdate();
			rs = pstmt.getGeneratedKeys();
			if (rs.next())
				return rs.getInt(1);
			else 
				return -1;
		}catch (SQLException e) {
			logger.trace("Exception : {}", e);
		}catch (Exception ex) {
			logger.trace("Exception : {}", ex);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return -1;
	}	
	/**
	 * Runs the same insert and returns the same values as addTask.
	 */
	public int addRunCmdTask(String cron, String taskName, String expiryTime, String time, String disable, String comment) {
		logger.debug("Method Start and args - cron: {}, taskName:{}, expiryTime:{}, time:{}, disable:{}, comment:{}", cron, taskName, expiryTime, time, disable, comment);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("insert into schedulertask_"+getTableSuffix()+"(cronstring,taskname,expirytime,schedule,disable,comments) values (?,?,?,?,?,?) ",  Statement.RETURN_GENERATED_KEYS);
			bindLiteral(pstmt, 1, cron);
			bindLiteral(pstmt, 2, taskName);
			bindLiteral(pstmt, 3, expiryTime);
			bindLiteral(pstmt, 4, time);
			bindLiteral(pstmt, 5, disable);
			bindLiteral(pstmt, 6, decodeEscapeString(String.valueOf(comment)));
			pstmt.executeUpdate();
			rs = pstmt.getGeneratedKeys();
			if (rs.next())
				return rs.getInt(1);
			else 
				return -1;
		}catch (SQLException e) {
			logger.trace("Exception : {}", e);
		}catch (Exception ex) {
			logger.trace("Exception : {}", ex);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return -1;
	}	
	public boolean updateTask(int taskid, String cron, String taskName, String expiryTime, String time, String disable, String comment) {
		// Stamps ff1 with the current time.
		return updateTask(taskid, cron, taskName, expiryTime, time, disable, comment, System.currentTimeMillis());
	}

	/**
	 * Clears status and rewrites ff1; true is returned even when no row has this taskid, since the
	 * update count is not checked.
	 */
	public boolean updateTask(int taskid, String cron, String taskName, String expiryTime, String time, String disable, String comment, long lastModified) {
		logger.debug("Method Start and args - taskid:{}, cron: {}, taskName:{}, expiryTime:{}, time:{}, disable:{}, comment:{}", taskid, cron, taskName, expiryTime, time, disable, comment);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("update schedulertask_"+getTableSuffix()+" set cronstring=?,taskname=?,expirytime=?, status=null,schedule=?,disable=?,comments=?,ff1=? where taskid = ?");
			bindLiteral(pstmt, 1, cron);
			bindLiteral(pstmt, 2, taskName);
			bindLiteral(pstmt, 3, expiryTime);
			bindLiteral(pstmt, 4, time);
			bindLiteral(pstmt, 5, disable);
			bindLiteral(pstmt, 6, decodeEscapeString(String.valueOf(comment)));
			bindLiteral(pstmt, 7, String.valueOf(lastModified));
			pstmt.setInt(8, taskid);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
			return false;
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return true;
	}

	/**
	 * reportType must not be null. It selects one of four filters. A string that starts with the
	 * six quoted report names followed by true or false selects report tasks split by a ",true"
	 * marker in the name. A single quoted pattern is matched with LIKE for run command or scenario
	 * tasks. An empty string returns all rows. Any other quoted list is matched with IN. Each row
	 * becomes id|cron|name|expiry|schedule|status|disable|comments|ff1.
	 */
	public ArrayList<String> getTasks(String reportType) {
		logger.debug("Method Start and report Type-{}", reportType);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		ArrayList<String> tasks = new ArrayList<String>();
		try {
			String isMultiDCForReportScheduler = "";
			if (reportType.startsWith("'Excel Report','Word Report','Html Report','Alert DigestEXCEL Report','Alert DigestWORD Report','Alert DigestPDF Report'")) {
				// Removing the prefix leaves only the trailing flag, e.g. "true" or "false".
				isMultiDCForReportScheduler = reportType.replace("'Excel Report','Word Report','Html Report','Alert DigestEXCEL Report','Alert DigestWORD Report','Alert DigestPDF Report'", "");
			}
			con = DBConnectionManager.getConnection();
		    String querry="select * from schedulertask_"+getTableSuffix();
		    ArrayList<String> taskNames = new ArrayList<String>();
		    // The pattern goes through LIKE, so % and _ inside the quoted name act as wildcards,
		    // e.g. 'Run Command%' matches every name starting with Run Command.
		    if(reportType.indexOf("Run Command")>-1 || reportType.indexOf("Scenario Schedule")>-1)
		    {
		    	taskNames = parseQuotedList(reportType);
		    	// Exactly one quoted name is allowed here, since the query has a single
		    	// placeholder.
		    	if (taskNames.size() != 1)
		    		throw new SQLException("Invalid task name pattern: " + reportType);
		    	querry+=" where taskname LIKE ?";
		    }
		    else if(!reportType.equals("") && reportType.indexOf("Run Command") == -1)
		    {
		    	// In this case taskNames stays empty, so no parameters are bound below.
		    	if(isMultiDCForReportScheduler.length() > 0 && (isMultiDCForReportScheduler.equals("true") || isMultiDCForReportScheduler.equals("false")))
		    		querry += " where taskname LIKE '% Report%'";
		    	else {
		    		// When the prefix matched but the rest is neither true nor false, the whole
		    		// string, prefix included, is parsed as the IN list.
		    		taskNames = parseQuotedList(reportType);
		    		StringBuilder placeholders = new StringBuilder();
		    		for (int i = 0; i < taskNames.size(); i++)
		    			placeholders.append(i == 0 ? "?" : ",?");
		    		querry+=" where taskname IN (" + placeholders + ")";
		    	}
		    }

		    pstmt = con.prepareStatement(querry);
		    // Names are bound as plain strings here, unlike the inserts, which use bindLiteral.
		    for (int i = 0; i < taskNames.size(); i++)
		    	pstmt.setString(i + 1, taskNames.get(i));
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// With flag "true", names lacking ",true" are skipped; with any other non-empty
				// remainder, names containing ",true" are skipped.
				if (isMultiDCForReportScheduler.length() > 0 && isMultiDCForReportScheduler.equals("true") && rs.getString(3).indexOf(",true") == -1) {
					continue;
				} else if (isMultiDCForReportScheduler.length() > 0 && !isMultiDCForReportScheduler.equals("true") && rs.getString(3).indexOf(",true") > -1) {
					continue;
				} else {
					// Column 3 is taskname; its ",true" marker is removed before it is returned.
					if (isMultiDCForReportScheduler.length() > 0 && isMultiDCForReportScheduler.equals("true") && rs.getString(3).indexOf(",true") > -1)
						tasks.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getString(3).replace(",true", "") + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|" + rs.getString(8) + "|" + rs.getLong(9));
					else {
						// ff1 that is SQL null or the text "null", as written for a null bound
						// value, is reported as 0.
						if (rs.getString(9) != null && !rs.getString(9).equals("null"))
							tasks.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|" + rs.getString(8) + "|" + rs.getLong(9));
						else 
							tasks.add(rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|" + rs.getString(8) + "|" + "0");
					}
				}
			}
		} catch (SQLException e) {
			// Rows collected before the exception are still returned.
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return tasks;
	}

	/**
	 * Joins the templateName of every report row with "|", e.g. "T1|T2"; no rows gives an empty
	 * string, and a missing key appears as the text "null".
	 */
	public String getUsedTemplates() {
		logger.debug("Method Start");
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		String crqObj = "";
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("select * from reporttable_"+getTableSuffix());
			rs = pstmt.executeQuery();
			int count = 0;
			while (rs.next()) {
				if(count==0){
					// Column 6 is crqobj in the reporttable layout.
					crqObj =  extractTemplateFromCrq(rs.getString(6));
				}else{
					crqObj = crqObj +  "|" + extractTemplateFromCrq(rs.getString(6));
				}
				count++;
			}
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return crqObj;
	}
	
	/**
	 * Single quotes are swapped for double quotes so text such as {'templateName':'T1'} parses; an
	 * apostrophe inside a value also gets swapped and can break parsing. A parse failure gives "";
	 * a null input or a non-object root throws instead.
	 */
	public String extractTemplateFromCrq(String crqString){
		String templateName = "";
		try{
			crqString = crqString.replaceAll("'", "\""); /* Replace single quotes to double for parsing */
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonObject = (JSONObject)jsonParser.parse(crqString);
			templateName = (String)jsonObject.get("templateName");
		}catch(ParseException e){
			logger.trace("Exception : {}", e);
		}
		return templateName;
	}
	

	/**
	 * Returns the eight reporttable columns joined by "|"; if several rows share the id, the last
	 * one read wins, and no match gives "".
	 */
	public String getReportTaskInfo(int id) {
		logger.debug("Method Start and id: {}", id);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		String tasks = "";
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("select * from reporttable_"+getTableSuffix()+" where taskid="+id);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				tasks = rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|" + rs.getString(8);
			}
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return tasks;
	}


	/**
	 * The report row is deleted only for the listed types, matched exactly, or for any type
	 * containing "Scenario Schedule"; that second delete uses its own connection after the first
	 * is closed.
	 */
	public void deleteTask(int id, String type) {
		logger.debug("Method Start and id: {},and type-{}", id, type);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		int idr = id;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("delete from schedulertask_"+getTableSuffix()+" where taskid="+id);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		if(type.equals("report")||type.equals("Excel Report")|| type.equals("Word Report")|| type.equals("Html Report") || type.equals("Run Command")||type.indexOf("Scenario Schedule")> -1) {
		 	deleteTaskReport(idr);
		}
	}

	public void deleteTaskReport(int id) {
		logger.debug("Method Start and id: {}", id);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("delete from reporttable_"+getTableSuffix()+" where taskid="+id);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
	}


	// for disabling or enabling of task
	public boolean disableEnableTask(int id, String disable) {
		logger.debug("Method Start and id: {}, str: {}", id, disable);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		try {
			con = DBConnectionManager.getConnection();
			// Returns true even when no row has this id.
			pstmt = con.prepareStatement(
				"update schedulertask_"+getTableSuffix()+" set disable = ? where taskid=?");
			bindLiteral(pstmt, 1, disable);
			pstmt.setInt(2, id);
			pstmt.executeUpdate();
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
			return false;
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return true;
	}
	
	/**
	 * Returns "true" or "false" as strings. taskid arrives as any JSON value and is cast to int by
	 * the server, and dataTime fills both datatime and reporttime.
	 */
	public String insertNVReport(JSONObject jsonData) {
		logger.debug("Method Start and jsonData: {}", jsonData);
		Connection con = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		String status = "false";
		try {
			String query = "";
			status = "true";
			con = DBConnectionManager.getConnection();
			query = "insert into reporttable_"+getTableSuffix()+"(taskid,reporttype,format,datatime,mailobj,crqobj,bucket,reporttime) values(?,?,?,?,?,?,?,?)";
			logger.debug("Method Start and query: {}", query);
			pstmt = con.prepareStatement(query);
			bindLiteral(pstmt, 1, jsonData.get("taskid"));
			bindLiteral(pstmt, 2, jsonData.get("reportType"));
			bindLiteral(pstmt, 3, jsonData.get("format"));
			bindLiteral(pstmt, 4, jsonData.get("dataTime"));
			// Each quote is first escaped to \' and then decoded back, so quotes are unchanged
			// while other backslash escapes become real characters, e.g. it's \n becomes it's plus
			// a newline; a missing "mail" key throws, and the method returns "false".
			bindLiteral(pstmt, 5, decodeEscapeString(jsonData.get("mail").toString().replaceAll("'","\\\\'")));
			bindLiteral(pstmt, 6, jsonData.get("crqObj").toString());
			bindLiteral(pstmt, 7, jsonData.get("bucket"));
			bindLiteral(pstmt, 8, jsonData.get("dataTime"));
			pstmt.executeUpdate();
		} catch (Exception e) {
			logger.trace("Exception : {}", e);
			return "false";
		} finally  {
			closeDBResources(con, pstmt, rs);
		}
		return status;
	}

	/**
	 * Applies the same value transformations as insertNVReport to the row selected by taskid; true
	 * is returned even when no row matches.
	 */
	public boolean updateNVReport(JSONObject jsonData) {
		logger.debug("Method Start and jsonData: {}", jsonData);
		Connection con = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		try {
			String query = "";
			con = DBConnectionManager.getConnection();
				query = "update reporttable_"+getTableSuffix()+" set reporttype = ?,format=?,datatime=?,mailobj=?,crqobj=?,bucket=?,reporttime=? where taskid = ?";
				logger.debug("Method Start and query: {}", query);
				pstmt = con.prepareStatement(query);
				bindLiteral(pstmt, 1, jsonData.get("reportType"));
				bindLiteral(pstmt, 2, jsonData.get("format"));
				bindLiteral(pstmt, 3, jsonData.get("dataTime"));
				bindLiteral(pstmt, 4, decodeEscapeString(jsonData.get("mail").toString().replaceAll("'","\\\\'")));
				// String.valueOf writes a JSONObject as its JSON text; a missing key stores the
				// text "null".
				bindLiteral(pstmt, 5, jsonData.get("crqObj"));
				bindLiteral(pstmt, 6, jsonData.get("bucket"));
				bindLiteral(pstmt, 7, jsonData.get("dataTime"));
				bindLiteral(pstmt, 8, jsonData.get("taskid"));
				pstmt.executeUpdate();
		} catch (Exception e) {
			logger.trace("Exception : {}", e);
			return false;
		} finally {
			closeDBResources(con, pstmt, rs);
		} 
		return true;
	}

	/**
	 * Rewrites only crqobj for the given taskid, whose text is cast to int by the server.
	 */
	public boolean updateNVReportForOffset(JSONObject jsonData,String taskid) {
		logger.debug("Method Start and  jsonData: {}", jsonData);
		Connection con = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		try {
		String query = "";
		con = DBConnectionManager.getConnection();
		query = "update reporttable_"+getTableSuffix()+" set crqobj = ? where taskid = ?";
		logger.debug("Method Start and  query: {}", query);
		pstmt = con.prepareStatement(query);
		bindLiteral(pstmt, 1, jsonData.get("crqObj"));
		bindLiteral(pstmt, 2, taskid);
		pstmt.executeUpdate();
		} catch (Exception e) {
			logger.trace("Exception : {}", e);
			return false;
		} finally {
			closeDBResources(con, pstmt, rs);
		}
	    return true;
	}
	
	/**
	 * Runtime.exec splits the command on whitespace and runs it without a shell. Output lines are
	 * joined with no separator, e.g. "a\nb" gives "ab". The method returns once stdout ends,
	 * without checking the exit code or reading stderr. Any exception returns a fixed message
	 * instead of output.
	 */
	public String executeShellCmd(String cmd) {
		logger.debug("Method Start and  cmd: {}",cmd);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
	    String result = "";
	    try {
	      Process proc = Runtime.getRuntime().exec(cmd);
	      BufferedReader stdInput = new BufferedReader(new InputStreamReader(proc.getInputStream()));
	      String s = null;
	      while((s = stdInput.readLine()) != null) {
	        result += s.toString();
	      }
	    } catch(Exception e) {
			logger.trace("Exception : {}", e);
	      	return "Exception while applying changes.";
	    }
	    logger.debug("Shell Executed :{}", result);
	    return result;
	  }

	/**
	 * Like a getTasks row but without ff1: eight columns joined by "|", or "" when the id is not
	 * found.
	 */
	public String getTask(int taskid) {
		logger.debug("Method Start and  taskid: {}", taskid);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		String task="";
		try {
		 	con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("select * from schedulertask_"+getTableSuffix()+" where taskid="+taskid);
			rs = pstmt.executeQuery();
			if (rs.next())
				task = rs.getInt(1) + "|" + rs.getString(2) + "|" + rs.getString(3) + "|" + rs.getString(4) + "|" + rs.getString(5) + "|" + rs.getString(6) + "|" + rs.getString(7) + "|" + rs.getString(8);
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
		} finally {
			closeDBResources(con, pstmt, rs);
		}
		return task;
	}

	/**
	 * Sends one message over authenticated SMTP with STARTTLS. It has an HTML body part and
	 * exactly one file attachment, read from the path in attachFiles. It returns true only after
	 * Transport.send completes; any failure is logged and gives false.
	 */
	public boolean sendEmailWithAttachments(String toAddress,String subject, String message,String attachFiles) {
		try {
			String userName = "reports@mail.example";
			String password = "<SMTP_PASSWORD>";

			// sets SMTP server properties
			Properties properties = new Properties();
			properties.put("mail.smtp.host", "smtp.mail.example");
			properties.put("mail.smtp.port", "587");
			properties.put("mail.smtp.auth", "true");
			properties.put("mail.smtp.starttls.enable", "true");
			properties.put("mail.user", "reports@mail.example");
			properties.put("mail.password", "<SMTP_PASSWORD>");
			properties.put("mail.smtp.ssl.trust", "smtp.mail.example");
	 
			Authenticator auth = new Authenticator() {
			   public PasswordAuthentication
			   getPasswordAuthentication() {
			      return new PasswordAuthentication
			      ("reports@mail.example",
			      "<SMTP_PASSWORD>");
			   }
			};

			Session session = Session.getInstance(properties,auth);

			// creates a new e-mail message
			Message msg = new MimeMessage(session);

			msg.setFrom(new InternetAddress("reports@mail.example"));
			// toAddress is parsed as a single address.
			InternetAddress[] toAddresses = { new InternetAddress(toAddress) };
			msg.setRecipients(Message.RecipientType.TO, toAddresses);
			msg.setSubject(subject);
			msg.setSentDate(new Date());

			// creates message part
			MimeBodyPart messageBodyPart = new MimeBodyPart();
			messageBodyPart.setContent(message, "text/html");
			// creates multi-part
			Multipart multipart = new MimeMultipart();
			multipart.addBodyPart(messageBodyPart);

			// adds attachments
			MimeBodyPart attachPart = new MimeBodyPart();
			attachPart.attachFile(attachFiles);
			multipart.addBodyPart(attachPart);
			// sets the multi-part as e-mail's content
			msg.setContent(multipart);

			// sends the e-mail
			Transport.send(msg);
		 return true;
		} catch (AddressException eAE) {
			logger.trace("Exception : {}", eAE);
		} catch (MessagingException eME) {
			logger.trace("Exception : {}", eME);
		} catch (IOException eIO) {
			logger.trace("Exception : {}", eIO);
		} catch (Exception e) {
			logger.trace("Exception : {}", e);
		}
		return false;
	 }
	/**
	 * The caller's taskid is stored in ff1, which updateScheduleTest later uses to find this row.
	 * Returns true when a key is generated.
	 */
	public boolean addScheduleTest(String cron, String taskName, String expiryTime, String time, String disable, String comment,int taskid,String cntrlName) {
		logger.debug("Method Start and args - cron: {}, taskName:{}, expiryTime:{}, time:{}, disable:{}, comment:{}", cron, taskName, expiryTime, time, disable, comment);
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("insert into schedulertask_"+getTableSuffix()+"(cronstring,taskname,expirytime,schedule,disable,comments,ff1) values (?,?,?,?,?,?,?) ",  Statement.RETURN_GENERATED_KEYS);
			bindLiteral(pstmt, 1, cron);
			bindLiteral(pstmt, 2, taskName);
			bindLiteral(pstmt, 3, expiryTime);
			bindLiteral(pstmt, 4, time);
			bindLiteral(pstmt, 5, disable);
			bindLiteral(pstmt, 6, decodeEscapeString(String.valueOf(comment)));
			bindLiteral(pstmt, 7, taskid);
			pstmt.executeUpdate();
			// The scheduler update runs after the insert and before the generated key is read; its
			// output is ignored. A null cntrlName throws here after the row is already inserted,
			// so the method returns false.
			if(cntrlName.toLowerCase().equals("work")) {
				executeShellCmd(SCHEDULER + " update");
			}
			else
				executeShellCmd(SCHEDULER + "_"+cntrlName+" update");
			rs = pstmt.getGeneratedKeys();
			if (rs.next())
				return true ;
			else 
				return false;
		}catch (SQLException e) {
			logger.trace("Exception : {}", e);
		}catch (Exception ex) {
			logger.trace("Exception : {}", ex);
		} finally  {
			closeDBResources(con, pstmt, rs);
		}
		return false;
	}
	/**
	 * Rows are matched by ff1 rather than taskid, so every row carrying that value is updated and
	 * status is forced to 'scheduled'; true is returned even when none match.
	 */
	public boolean updateScheduleTest(String cron, String taskName, String expiryTime, String time, String disable, String comment,int taskid,String cntrlName) {
		logger.debug("Method Start and args - cron: {}, taskName:{}, expiryTime:{}, time:{}, disable:{}, comment:{}, taskid:{}, cntrlName:{}", cron, taskName, expiryTime, time, disable, comment,taskid,cntrlName);
		Connection con =null;
		PreparedStatement pstmt =null;
		ResultSet rs =null;
		
		try {     
			con = DBConnectionManager.getConnection();
			pstmt = con.prepareStatement("update schedulertask_"+getTableSuffix()+" set cronstring=?,taskname=?,expirytime=?, status='scheduled',schedule=?,disable=?,comments=? where ff1 = ?");
			bindLiteral(pstmt, 1, cron);
			bindLiteral(pstmt, 2, taskName);
			bindLiteral(pstmt, 3, expiryTime);
			bindLiteral(pstmt, 4, time);
			bindLiteral(pstmt, 5, disable);
			// Unlike the other writes, the comment is stored without decodeEscapeString.
			bindLiteral(pstmt, 6, comment);
			bindLiteral(pstmt, 7, taskid);
			pstmt.executeUpdate();
			if(cntrlName.toLowerCase().equals("work")) {
				executeShellCmd(SCHEDULER + " update");
			}
			else
				executeShellCmd(SCHEDULER + "_"+cntrlName+" update");
		} catch (SQLException e) {
			logger.trace("Exception : {}", e);
			return false;
		}catch (Exception ex) {
			logger.trace("Exception : {}", ex);
			return false;
		}finally {
			closeDBResources(con, pstmt, rs);
		}
		return true;
	}
	
	/**
	 * Builds an object with mailObj and crqObj parsed from the row's text; if several rows match,
	 * the last one wins. Any exception leaves whatever was already put, possibly nothing.
	 */
	public JSONObject getNVReport(String taskid) {
		logger.debug("Method Start and args - taskid: {}", taskid);
		Connection con = null;
		PreparedStatement pstmt =null;
		ResultSet rs = null;
		JSONObject jobj = new JSONObject();
		try {
			String query = "";
			con = DBConnectionManager.getConnection();
			query = "select * from  reporttable_"+getTableSuffix()+" where taskid=?";
			logger.debug("Method Start and args - query: {}", query);
			pstmt = con.prepareStatement(query);
			bindLiteral(pstmt, 1, taskid);
			rs = pstmt.executeQuery();
			JSONParser parser = new JSONParser();
			while (rs.next()) {
				String mailObjStr = rs.getString(5);
				// The offsets skip the key and the opening quote: "body": is 7 characters plus 1,
				// and "subject": is 10 plus 1. Each value ends at the next "," or, failing that,
				// at "}.
				int startIndexForBody = mailObjStr.indexOf("\"body\":") + 8;
				int endIndexForBody = mailObjStr.indexOf("\",\"",startIndexForBody) == -1 ? mailObjStr.indexOf("\"}",startIndexForBody) : mailObjStr.indexOf("\",\"",startIndexForBody);
				int startIndexForSub = mailObjStr.indexOf("\"subject\":") + 11;
				int endIndexForSub = mailObjStr.indexOf("\",\"",startIndexForSub) == -1 ? mailObjStr.indexOf("\"}",startIndexForSub) : mailObjStr.indexOf("\",\"",startIndexForSub);
				logger.debug("Start Index and End Index For Body-{}", startIndexForBody + "-" + endIndexForBody);
				logger.debug("Start Index and End Index For Subject-{}", startIndexForSub + "-" + endIndexForSub);
				String subStr=mailObjStr.substring(startIndexForBody, endIndexForBody);
				String subStrSubject=mailObjStr.substring(startIndexForSub, endIndexForSub);
				logger.debug("Substring for body-{}", subStr);
				logger.debug("Substring for subjecy-{}", subStrSubject);
				// Every double quote inside the value becomes \", e.g. say "hi" becomes say
				// \"hi\", so the spliced string parses as JSON.
				subStr = subStr.replaceAll("\\\"", "\\\\\"");
				subStrSubject = subStrSubject.replaceAll("\\\"", "\\\\\"");
				
				// The splice order depends on which key comes first, so that the unchanged middle
				// segment between the two values is kept.
				if ( startIndexForBody > startIndexForSub) {
					mailObjStr = mailObjStr.substring(0, startIndexForSub) + subStrSubject + mailObjStr.substring(endIndexForSub, startIndexForBody) + subStr + mailObjStr.substring(endIndexForBody);
				} else {
					mailObjStr = mailObjStr.substring(0, startIndexForBody) + subStr + mailObjStr.substring(endIndexForBody, startIndexForSub) + subStrSubject + mailObjStr.substring(endIndexForSub);
				}

				logger.debug("Mail JSON string: {}", mailObjStr);
				jobj.put("mailObj", parser.parse(mailObjStr));  
				jobj.put("crqObj", parser.parse(rs.getString(6)));
			}
		}catch (Exception e) {
			logger.trace("Exception : {}", e);
		}finally {
			closeDBResources(con, pstmt, rs);
		}
		return jobj;
	}

}
