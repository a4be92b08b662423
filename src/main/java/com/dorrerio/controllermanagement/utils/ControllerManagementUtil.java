/*
 * Supports the controller-management services with JSON conversion and parsing, script invocation,
 * caller identification and host or database probes. getControllerCmdArgs builds a quoted argument
 * string from a request, and executeShell passes it to nsu_manage_controller or executeBuild
 * passes it to build_upgrade, both through CmdExec as appuser. executeShell hands add, delete and
 * rename to ShellThread, and executeBuild hands a run to BuildThread, each on a new single-thread
 * executor, so the caller gets SUCCESS before that work ends. The class holds no instance fields;
 * its other helpers tail log files, parse port tables and probe the admin server, PostgreSQL,
 * local ports and host resources.
 */
package com.dorrerio.controllermanagement.utils;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.controllermanagement.dto.ControllerManagementRequestDTO;
import com.dorrerio.controllermanagement.dto.ControllerManagementResponseDTO;
import com.dorrerio.controllermanagement.dto.Output;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.input.ReversedLinesFileReader;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.CmdExec;
import pac1.Bean.ServiceStatsExtLogger;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

public class ControllerManagementUtil {

	//Class Name For Logger
	private static String className = "ControllerManagementServiceImpl";

	public String convertTOJSON(Object obj) {	

		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		return gson.toJson(obj);
	}

	/**
	 * Returns null, after logging, when the text is not valid JSON; valid JSON whose top level is
	 * not an array fails the cast with a ClassCastException, which this method does not catch.
	 */
	public JSONArray jsonArrayParser(String jsonArrayString) {
		try {
			JSONParser jsonParser = new JSONParser();
			return (JSONArray)jsonParser.parse(jsonArrayString);
		} catch (ParseException e) {
			ServiceStatsExtLogger.log(40000, className, "jsonArrayParser", "Exception = " + e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Follows the same contract as jsonArrayParser but for a top-level object; adminServerCmd
	 * relies on this null return to signal unparsable command output.
	 */
	public JSONObject jsonObjectParser(String jsonString) {
		try {
			JSONParser jsonParser = new JSONParser();
			return (JSONObject)jsonParser.parse(jsonString);
		} catch (ParseException e) {
			ServiceStatsExtLogger.log(40000, className, "jsonObjectParser", "Exception = " + e.getMessage(), e);
			return null;
		}
	}
	
	/**
	 * Maps the operation name to the argument string for the controller scripts and quotes every
	 * request value with shellQuote; for example, ADD with port 8080 and name c1 starts " -o add
	 * -s '8080' -c 'c1'". An unrecognised operation leaves the string empty, and a null operation
	 * throws inside the try, is logged, and also yields an empty string.
	 */
	public String getControllerCmdArgs(ControllerManagementRequestDTO requestObj, String operation) {
		String cmdArgs = ""; 
		try {
			if(operation.equals("ADD")) {
				cmdArgs = " -o add -s " + shellQuote(requestObj.getPort()) + " -c " + shellQuote(requestObj.getName()) + " -u " + shellQuote(requestObj.getUser()) + " -l " + shellQuote(requestObj.getLicence());
			} else if(operation.equals("DELETE")) {
				cmdArgs = " -o delete -c " + shellQuote(requestObj.getName());
			} else if(operation.equals("RENAME")) {
				cmdArgs = " -o rename -c " + shellQuote(requestObj.getOldname()) + " -n " + shellQuote(requestObj.getNewname());
			} else if(operation.equals("LIST")) {
				// LIST needs no request values, so requestObj is not read for it.
				cmdArgs = " -o show_status";
			} else if(operation.equals("BUILDUPGRADE")) {
				// Unlike the ADD, DELETE, RENAME and LIST forms, this string and the VIEW_PORTS
				// one start without a leading space.
				cmdArgs = "--upgrade -b " + shellQuote(requestObj.getBuild()) + " -v " + shellQuote(requestObj.getVersion()) + " -c " + shellQuote(requestObj.getName());
			} else if(operation.equals("VIEW_PORTS")) {
				cmdArgs = "-o show_port -c " + shellQuote(requestObj.getName());
			}
			
			ServiceStatsExtLogger.log(20000, className, "getControllerCmdArgs", "Command Args = " + cmdArgs);
			
		} catch (Exception e) {
			ServiceStatsExtLogger.log(40000, className, "getControllerCmdArgs", "Exception = " + e.getMessage(), e);
		}
		return cmdArgs;
	}
	
	/**
	 * Wraps the value in single quotes and turns each embedded quote into '\'' (close, escaped
	 * quote, reopen), so a'b becomes 'a'\''b' and reaches the shell as one literal word. A null
	 * value becomes the text 'null' through String.valueOf.
	 */
	private static String shellQuote(Object value) {
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}
	
	/**
	 * Runs build_upgrade synchronously first and only logs its output, then submits a BuildThread
	 * with the same arguments to a new single-thread executor. shutdown() lets the queued task
	 * finish in the background while SUCCESS is returned at once. ERROR comes back only if
	 * something throws before the submit, because neither run's exit status is inspected.
	 */
	public String executeBuild(String cmdArgs, String operation) {
		String shell_name = "build_upgrade";

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		try {	
			Vector<String> outputData = new Vector<String>();
			CmdExec cmdExec = new CmdExec();
			outputData = cmdExec.getResultByCommand(shell_name,cmdArgs.toString(),1,"appuser","appuser");
			ServiceStatsExtLogger.log(20000, className, "excuteShell", "vector data = " + outputData.toString(), null);

			BuildThread buildThread = new BuildThread(cmdArgs);
			ExecutorService executor = Executors.newSingleThreadExecutor();
			executor.submit(buildThread);
			executor.shutdown();
			return "SUCCESS";
		} catch (Exception e) {
			ServiceStatsExtLogger.log(40000, className, "executeBuild", "Exception = " + e.getMessage(), e);
			return "ERROR";
		}
	}

	/**
	 * ADD, DELETE and RENAME are fire-and-forget: they go to a ShellThread on a fresh
	 * single-thread executor, and SUCCESS means only that the task was queued. Every other
	 * operation runs synchronously; a non-zero exit gives ERROR, and otherwise the output Vector's
	 * toString text is returned.
	 */
	public String executeShell(String cmdArgs, String operation, ControllerManagementRequestDTO requestObj) {
		String shell_name = "nsu_manage_controller";

		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		try {
			ServiceStatsExtLogger.log(20000, className, "excuteShell", "Command " + shell_name + " with Arguments " + cmdArgs + " is triggered", null);

			Vector<String> outputData = new Vector<String>();
			CmdExec cmdExec = new CmdExec();
			if(operation.equals("ADD") || operation.equals("DELETE") || operation.equals("RENAME")) {
				ShellThread shellThread = new ShellThread(cmdArgs);
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.submit(shellThread);
				executor.shutdown();
				return "SUCCESS";
			} else {
				outputData = cmdExec.getResultByCommand(shell_name,cmdArgs.toString(),1,"appuser","appuser");

				ServiceStatsExtLogger.log(20000, className, "excuteShell", "vector data = " + outputData.toString(), null);
				if(cmdExec.getExitValue() != 0) {
					return "ERROR";
				} else {
					String result = outputData.toString();
					
					// Vector.toString wraps the lines as "[a, b]". LIST drops only the brackets,
					// so output lines "c1 up" and "c2 down" become "c1 up, c2 down", while other
					// operations keep the brackets.
					if(!operation.equals("LIST"))
						return result;
					else
						return result.substring(1, result.length() - 1);
				}
			}		
		}  catch (Exception e) {
			ServiceStatsExtLogger.log(40000, className, "excuteShell", "Exception = " + e.getMessage(), e);
			return "ERROR";
		}
	}

	//Validate cavtoken
		public String validateToken(String token) {
			// The result is never null: a null or empty user from RestAPITokenValidation and any
			// exception both come back as "Invalid Request", so callers must compare against that
			// string.
			String user = null;
			try {
				System.out.println("Validate Token Called");
				user = RestAPITokenValidation.getCavTokenUser(token, false);
				System.out.println("Validate Token User----> " + user);
				if (user == null || user.equals("")) {
					user = "Invalid Request";
					return user;
				} else {
					return user;
				}
			} catch (Exception exception) {
				ServiceStatsExtLogger.log(40000, className, "validateToken", "ERROR OCCURED while validate the token , Reason: " + exception.getMessage(), exception);
				exception.printStackTrace();
				user = "Invalid Request";
			}
			return user;
		}
	
	//Validating user from payload as well as validating cavToken for logged in users
		public String getUserFromPayLoad(String cctx, String cavToken) {
			// A cctx value takes precedence, and cavToken is consulted only when cctx is null;
			// with neither present the result is "Invalid Request". If an exception escapes, the
			// current value of user is returned, which is "" when nothing has been resolved yet.
			String user = "";
			try {
				if (cctx != null) {
					System.out.print("CCTx ---> " + cctx);
					user = rptUtilsBean.getUserNameFrmCctx(cctx);
					if (user == null) {
						return "Invalid Request";
					} else {
						return user;
					}
				} else if (cavToken != null) {
					System.out.print("CavToken ---> received");
					// Validate cavToken
					user = validateToken(cavToken);
					// validateToken already turns a rejected token into "Invalid Request", so that
					// string also reaches the caller from this branch.
					if (user != null)
						return user;
					else
						return "Invalid Request";
				} else {
					return "Invalid Request";
				}
			} catch (Exception e) {
				ServiceStatsExtLogger.log(40000, className, "getUserFromPayLoad", "Exception: " + e.getMessage(), e);
				return user;
			}
		}
	
		//Convert table data into json array using java functions
		public ArrayList<JSONObject> convertDataToJson(String data) {
			// Turns a pipe-separated table into {type, port} objects. For "A | 1, 2\nB | 3\n" the
			// first pattern yields types A and B, and the second yields "1, 2\nB " and "3\n",
			// because each value runs up to the next pipe. Dropping the last character and then
			// the final comma segment gives "1" and "3", so the result is [{type:A, port:1},
			// {type:B, port:3}].
			ArrayList<String> type = new ArrayList<String>();
			ArrayList<String> port = new ArrayList<String>();
			ArrayList<JSONObject> portTableData = new ArrayList<JSONObject>();

			try {
				// Matches one or more word characters followed by optional whitespace and a pipe character
				Pattern pattern1 = Pattern.compile("\\b\\w+\\s*\\|");
				
				// Matches values after a pipe and a whitespace character
				Pattern pattern2 = Pattern.compile("(?<=\\|\\s)[^|]+");

				// Match the pattern against the input string
				Matcher matcher1 = pattern1.matcher(data);
				Matcher matcher2 = pattern2.matcher(data);

				System.out.println("Type List");
				while (matcher1.find()) {
					String match = matcher1.group();
					String result = match.substring(0, match.length() - 1).trim();
					System.out.println(result);
					type.add(result);
				}
				System.out.println(type.toString());

				System.out.println("Port List");
				while (matcher2.find()) {
					String match = matcher2.group();
					String result = match.substring(0, match.length() - 1).trim();
					result = result.replaceAll(",\\s*[^,]+\\s*$", "");
					System.out.println(result);
					port.add(result);
				}
				System.out.println(port.toString());

				// Types and values are paired by index. If fewer values than types are found,
				// port.get throws, the exception is swallowed below, and only the pairs built so
				// far are returned.
				for (int i=0; i<type.size(); i++) {
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("type", type.get(i));
					jsonObject.put("port", port.get(i));
					portTableData.add(jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			return portTableData;
		}
	
	//Apache reader
		public ControllerManagementResponseDTO apacheReader(String path, int maxLines) {
			// A missing file gives an ERROR response with the reason "File not Exist", and any
			// other exception gives an ERROR response with the status "Exception". On success the
			// log message is the list's toString, for example "[b\n, c\n]".
			ControllerManagementResponseDTO controllerManagementResponseDTO = null;
			Output out = null;
			ArrayList<Output> outList = null;

			try {
				String methodName = "apacheReader";
				
				ServiceStatsExtLogger.log(20000, className, methodName, "apacheReader main method called Path => " + path);

				long start = System.currentTimeMillis();
				
				File file = new File(path);
				if(! file.exists()) {
					controllerManagementResponseDTO = new ControllerManagementResponseDTO();
					out = new Output();
					outList = new ArrayList<Output>();
					controllerManagementResponseDTO.setStatus("ERROR");
					out.setStatus("Failed");
					out.setOperation("Log Reading");
					out.setReason("File not Exist");
					outList.add(out);
					controllerManagementResponseDTO.setOutput(outList);
					return controllerManagementResponseDTO;
				}

				ServiceStatsExtLogger.log(20000, className, methodName, "max lines =" + maxLines);
				ArrayList<String> reverseOutput = new ArrayList<>();
				ServiceStatsExtLogger.log(10000, className, methodName, "Plan data =>" + reverseOutput);
				
				StringBuilder lineBuilder = null;
				int n_lines = maxLines;
				String line = "";
				// Lines are read from the end of the file, so at most maxLines trailing lines are
				// collected; a maxLines of zero or less reads nothing and the log message becomes
				// "[]".
				try (ReversedLinesFileReader reader = new ReversedLinesFileReader(file)) {
				for(int counter = 0; counter < n_lines && (line = reader.readLine()) != null; counter++) {
					lineBuilder = new StringBuilder();
					lineBuilder.append(line);
					lineBuilder.append("\n");
					reverseOutput.add(lineBuilder.toString());	
				}
				}
				// Restores file order: for a file with lines a, b, c and maxLines 2, the reader
				// yields c then b, and the reversal gives [b\n, c\n].
				Collections.reverse(reverseOutput);

				long end = System.currentTimeMillis();

				ServiceStatsExtLogger.log(10000, className, methodName, "Plan data =>" + reverseOutput);
				ServiceStatsExtLogger.log(20000, className, methodName, "Apache Reader Time Taken=>" + (end-start) + " ms.");

				out = new Output();
				outList = new ArrayList<Output>();
				controllerManagementResponseDTO = new ControllerManagementResponseDTO();
				controllerManagementResponseDTO.setStatus("SUCCESS");
				controllerManagementResponseDTO.setLogMessage(reverseOutput.toString());
				out.setOperation("Log Reading");
				out.setStatus("SUCCESS");
				out.setReason("Log Reading Successfull");
				outList.add(out);
				controllerManagementResponseDTO.setOutput(outList);		
			}catch (Exception ex) {
				ServiceStatsExtLogger.log(40000, className, "apacheReader", "Error:= apacheReader" + ex.getMessage(), ex);
				controllerManagementResponseDTO = new ControllerManagementResponseDTO();
				controllerManagementResponseDTO.setStatus("ERROR");
				out = new Output();
				outList = new ArrayList<Output>();
				out.setStatus("Exception");
				out.setOperation("Log Reading");
				out.setReason("Operation Failed Due to Exception");
				outList.add(out);
				controllerManagementResponseDTO.setOutput(outList);
			}
			return controllerManagementResponseDTO;
		}
		
	//Runs the buildList command on the admin server
		public JSONObject adminServerCmd() {
			StringBuffer outMsg = null;
			PrintStream printStream = null;
			String commandOutput = "";
			Vector<String> cmdList = null;
			AdminServer adminSer = null;
			try	{
				outMsg = new StringBuffer();
				String connectionIP = System.getProperty("dashboard.adminServer.ip", "127.0.0.1");
				String commandToExecute = "buildList";

				adminSer = new AdminServer(-1, null, null, connectionIP, connectionIP, AdminServer.DEFAULT_BOUND_MODE, null, -1, outMsg, true); 
				System.out.println(adminSer.toString());
				
			    //Capture command output as UTF-8
			    ByteArrayOutputStream baos = new ByteArrayOutputStream();
			    Charset charset = StandardCharsets.UTF_8;
			    printStream = new PrintStream(baos, true, charset.name());
			    boolean status = adminSer.runCommand(commandToExecute, printStream);      
			    System.out.println("Status:" + status); 
			    if(status == true) {
			    	// The bytes are decoded with the same UTF-8 charset the PrintStream encoded
			    	// them with, so non-ASCII output round-trips unchanged.
			    	commandOutput = new String(baos.toByteArray(), charset);
			    	System.out.println(commandOutput);
					return jsonObjectParser(commandOutput);
			    } else {
			    	ServiceStatsExtLogger.log(20000, className, "adminServerCmd", "Command Failed to Execute");
			    	return null;
			    }
			} catch (Exception e) {
				ServiceStatsExtLogger.log(40000, className, "adminServerCmd", "Exception: " + e.getMessage(), e);
				e.printStackTrace();
				return null;
			}
		}
		
		//Function is used to fetch max connections from DB
		public JSONObject getActiveConnection() {
			
	        // Connection settings come from the dashboard.db.* system properties. The result has
	        // status SUCCESS with the server's max_connections value under activeConn, or FAILED
	        // with 0 if an SQL step fails; exception types other than SQLException are not caught
	        // here.
	        String jdbcUrl = System.getProperty("dashboard.db.url", "jdbc:postgresql://127.0.0.1:5432/test");
	        Integer totalConn = 0;
	        Connection connection = null;
	        Statement statement = null;
	        ResultSet resultSet = null;
	        JSONObject resObj = new JSONObject();
	        
	        try {
	            connection = DriverManager.getConnection(jdbcUrl, System.getProperty("dashboard.db.user", "appuser"), System.getProperty("dashboard.db.password", ""));

	            statement = connection.createStatement();

	            // $$...$$ is PostgreSQL dollar quoting for the setting names. The query also
	            // computes used connections and the superuser and normal reserves, but only
	            // max_conn is read below.
	            String sqlQuery = "select max_conn,res_for_super,max_conn-used-res_for_super res_for_normal,used from (select count(*)\r"
	            				+ " used from pg_stat_activity) t1, (select Cast(setting AS Bigint) res_for_super from pg_settings where name=$$superuser_reserved_connections$$) t2,(select Cast(setting AS Bigint) max_conn from pg_settings where name=$$max_connections$$) t3";
	            resultSet = statement.executeQuery(sqlQuery);

	            // The cross join of three single-row subqueries yields one row, so the loop reads
	            // max_conn once.
	            while (resultSet.next()) {
	            	totalConn = resultSet.getInt("max_conn");
	            	System.out.println("Max Conn:" + totalConn);
	            }
	            resObj.put("status", "SUCCESS");
	            resObj.put("activeConn", totalConn);
	        } catch (SQLException e) {
	        	resObj.put("status", "FAILED");
	            resObj.put("activeConn", totalConn);
	        	e.printStackTrace();
	        } finally {
	            try {
	                // Resources are closed in reverse order of opening, and each is null-checked
	                // because the failure may have happened before it was created.
	                if (resultSet != null) resultSet.close();
	                if (statement != null) statement.close();
	                if (connection != null) connection.close();
	            } catch (SQLException e) {
	                e.printStackTrace();
	            }
	        }
			
	        return resObj;
		}
		
		//Check whether port is available or not
		private Boolean isPortAvailable(int port) {
	        // Binding succeeds only if no other socket holds the port; try-with-resources closes
	        // the socket at once, so the check does not keep the port reserved.
	        try (ServerSocket serverSocket = new ServerSocket(port)) {
	            return true;
	        } catch (IOException e) {
	            return false;
	        }
	    }
		
		/* Check availability of 29 ports starting from startPort */
		public Boolean checkPortRange(int startPort) {
			// Checks ports startPort through startPort+28 and stops at the first busy one; for
			// example, 7000 tests 7000 to 7028. A range that passes 65535 makes ServerSocket throw
			// IllegalArgumentException, which isPortAvailable does not catch, so the catch here
			// turns it into false.
			Boolean rangeFlag = true;
			 try {
				 for (int port=startPort; port<startPort+29; port++) {
					 if (!isPortAvailable(port)) {
						 rangeFlag = false;
						 break;
					 }
				 }
				 return rangeFlag;
		        } catch (Exception e) {
		        	e.printStackTrace();
		            return false;
		        }
		}
		
		/**
		 * Runs three commands as appuser and stores their output as text with the brackets
		 * trimmed: cpu from nproc, mem from free -h, and disk as the lsblk byte total scaled to
		 * GiB. A command with a non-zero exit contributes "0" while status stays SUCCESS; only an
		 * exception gives ERROR.
		 */
		public JSONObject getSystemInfo() {
			
			String cpuCmd = "nproc";
			String memCmd = "sh";
			String diskCmd = "sh";
			Vector<String> cpuRes = new Vector<String>();
			Vector<String> memRes = new Vector<String>();
			Vector<String> diskRes = new Vector<String>();
			CmdExec cpuExec = new CmdExec();
			CmdExec memExec = new CmdExec();
			CmdExec diskExec = new CmdExec();
			JSONObject resObj = new JSONObject();
			String result = "";
			
			try {
				cpuRes = cpuExec.getResultByCommand(cpuCmd,"",1,"appuser","appuser");
				memRes = memExec.getResultByCommand(memCmd,"-c \"free -h | grep -i 'Mem:' | awk '{print $2}' | tr -d 'G'\"",1,"appuser","appuser");
				// lsblk -b reports each listed block device's size in bytes, and awk sums them and
				// divides by 1024 three times, so two devices of 536870912 bytes give 1.
				diskRes = diskExec.getResultByCommand(diskCmd,"-c \"lsblk --output SIZE -b -n | awk '{s+=$1} END {print s/1024/1024/1024}'\"",1,"appuser","appuser");
				
				// Vector.toString wraps the output in brackets, for example [8], and the substring
				// keeps the inner text, 8.
				if(cpuExec.getExitValue() == 0) {
					result = cpuRes.toString();
					result = result.substring(1, result.length() - 1);
					resObj.put("cpu", result);
				} else {
					resObj.put("cpu", "0");
				}
				
				if(memExec.getExitValue() == 0) {
					result = memRes.toString();
					result = result.substring(1, result.length() - 1);
					// free -h prints the total as, for example, 15Gi; tr in the command already
					// removed the G, and this replace removes the remaining i to give 15. A total
					// shown in another unit, such as 512Mi, keeps its M.
					result = result.replace("i", "");
					resObj.put("mem", result);
				} else {
					resObj.put("mem", "0");
				}
				
				if(diskExec.getExitValue() == 0) {
					result = diskRes.toString();
					result = result.substring(1, result.length() - 1);
					resObj.put("disk", result);
				} else {
					resObj.put("disk", "0");
				}
				resObj.put("status", "SUCCESS");
			} catch(Exception e) {
	        	e.printStackTrace();
	            resObj.put("status", "ERROR");
			}
			
			return resObj;
		}
}
