/*
 * Fills in the data source and host name of one CavWmon record, as a Callable so it can run on an
 * executor and hand back the result. When the record has no IP, every display-name/IP pair of the
 * test run is joined with a configured separator. Otherwise the server list from
 * runNsuServerAdminCmd is parsed, with the test run's display map as the source for NaN entries
 * and as the fallback when that call returns null. call() changes and returns the same CavWmon it
 * was built with, and mostly logs rather than throws when a lookup fails.
 */
package com.dorrerio.dbmonitoring.main;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.cavmon.client.AdminServerInterf;
import com.dorrerio.dbmonitoring.model.CavWmon;
import com.dorrerio.dbmonitoring.util.PropertyReader;
import com.dorrerio.gui.server.nethavoc.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Log;

public class MsSqlCallable implements Callable<CavWmon>
{
	/**
	 * Tag passed to Log.debugLogAlways in runNsuServerAdminCmd.
	 */
	public static String className = "MsSqlCallable";
	private static final Logger logger = LogManager.getLogger(MsSqlCallable.class);
	
	private CavWmon cavWmon = null;
	/**
	 * Parsed with Integer.parseInt at each lookup; a non-numeric value throws out of call() on the
	 * branches that parse it outside a try.
	 */
	private String testRun = null;

	public MsSqlCallable(CavWmon cavWmon, String testRun)
	{
		this.cavWmon = cavWmon;
		this.testRun = testRun;
	}

	@Override
	public CavWmon call() throws Exception
	{
		// The separator both joins values written back to the record and splits the server output,
		// so both sides must use the same value; split() reads it as a regex, and the default
		// holds no regex metacharacters.
		String separator = PropertyReader.getMsSqlConfigData(null, "netstorm.mssql.nsuServerAdminSeparator", "_@@##@@_");
		
		// No IP on the record means every server of the test run is taken from the display map.
		if(cavWmon.getCavWmon_ipAddress().isEmpty()) 
		{
			Map<String, String> serverDataMap = Utility.getDisplayIPMap(Integer.parseInt(testRun));

 			if(serverDataMap != null && serverDataMap.size() >= 1)
 			{
 				logger.trace("serverDataMap {}", serverDataMap);
				
				String dataSource = "";
				String agentIp = "";
				// Example: entries A→x and B→y give dataSource "A<sep>B" and IP "x<sep>y"; the
				// order follows the map's iteration order.
				for(Map.Entry<String, String> serverData : serverDataMap.entrySet())
				{
					if(dataSource.isEmpty())
						dataSource = serverData.getKey().trim();
					else
						dataSource = dataSource.concat(separator).concat(serverData.getKey().trim());
					
					if(agentIp.isEmpty())
						agentIp = serverData.getValue().trim();
					else
						agentIp = agentIp.concat(separator).concat(serverData.getValue().trim());
				}
				
				cavWmon.setDataSource(dataSource);
				// In this branch the host name is just the joined display names.
				cavWmon.setHostname(dataSource);
				cavWmon.setCavWmon_ipAddress(agentIp);
			}
 			else
 			{
 				logger.error("serverDataMap not found for {}", cavWmon);
 			}
		}
		else 
		{
			// Running nsu_server_admin command to fetch the server list
			List<String> arrServerData = runNsuServerAdminCmd(cavWmon.getCavWmon_ipAddress(), cavWmon);

			if(arrServerData != null)
			{
				try
				{
					logger.info("arrServerData = {} for cavmonIp = {}", arrServerData.size(), cavWmon.getCavWmon_ipAddress());

					// Only the first output line is read; its entries are separator-joined, each
					// one "dataSource,hostName".
					String[] arr = arrServerData.get(0).split(separator);

					String hostName = "";
					String dataSource = "";

					for (int i = 0; i < arr.length; i++)
					{
						String[] arrHostDataSource = arr[i].split(",");
						
						// Two or more fields set data source and host name from the first two, and
						// any further fields are ignored; a single field fills both. Example:
						// "S1,h1<sep>S2" gives dataSource "S1<sep>S2" and hostName "h1<sep>S2".
						if(arrHostDataSource != null && arrHostDataSource.length >= 2)
						{
							if(dataSource.isEmpty())
								dataSource = arrHostDataSource[0].trim();
							else
								dataSource = dataSource.concat(separator).concat(arrHostDataSource[0].trim());
							
							if(hostName.isEmpty())
								hostName = arrHostDataSource[1].trim();
							else
								hostName = hostName.concat(separator).concat(arrHostDataSource[1].trim());
						}
						else 
						{
							if(dataSource.isEmpty())
								dataSource = arrHostDataSource[0].trim();
							else
								dataSource = dataSource.concat(separator).concat(arrHostDataSource[0].trim());
							
							if(hostName.isEmpty())
								hostName = arrHostDataSource[0].trim();
							else
								hostName = hostName.concat(separator).concat(arrHostDataSource[0].trim());
						}
					}

					// Replace NaN entries in the data source with the display name of the matching server
					if (dataSource.contains("NaN"))
					{
						logger.info("dataSource contains NaN- {}", dataSource);
						
						Map<String, String> serverDataMap = Utility.getDisplayIPMap(Integer.parseInt(testRun));

						if(serverDataMap != null && serverDataMap.size() >= 1)
						{
							logger.trace("serverDataMap {}", serverDataMap);

							for(Map.Entry<String, String> serverData : serverDataMap.entrySet())
							{
								if(serverData.getValue().trim().equals(cavWmon.getCavWmon_ipAddress()))
									dataSource = dataSource.replaceAll("NaN", serverData.getKey().trim());
							}
							
							// Any host names parsed above are discarded here, so host name equals
							// the data source.
							hostName = dataSource;
						}
						else
						{
							logger.error("serverDataMap not found in dataSource is NaN and in else for {}", cavWmon);
							// Returns early without setting either field.
							return cavWmon;
						}
					}
					
					cavWmon.setDataSource(dataSource);
					cavWmon.setHostname(hostName);
				}
				catch (Exception e)
				{
					// A parse failure leaves data source and host name as they were.
					logger.error("Exception - ", e);
				}
			}
			else
			{
				logger.info("Received nothing from nsu_server_admin command");
				// Fallback when the command gave nothing: look up the display name by this
				// record's IP.
				Map<String, String> serverDataMap = Utility.getDisplayIPMap(Integer.parseInt(testRun));

				if(serverDataMap != null && serverDataMap.size() >= 1)
				{
					logger.trace("serverDataMap {}", serverDataMap);

					String dataSource = "";

					// If several entries share the IP, the last one wins; with no match dataSource
					// stays empty.
					for(Map.Entry<String, String> serverData : serverDataMap.entrySet())
					{
						if(serverData.getValue().trim().equals(cavWmon.getCavWmon_ipAddress()))
							dataSource = serverData.getKey().trim();
					}
					
					// Repeat the data source once per database IP entry
					if(cavWmon.getDatabase_ipAddress().contains(separator))
					{
						int count = StringUtils.countMatches(cavWmon.getDatabase_ipAddress(), separator);
						String singleDataSource = dataSource;
						
						for (int i = 0; i < count; i++)
							dataSource = dataSource.concat(separator).concat(singleDataSource);
					}
						
					cavWmon.setDataSource(dataSource);
					cavWmon.setHostname(dataSource);
				}
				else
				{
					logger.error("serverDataMap not found in else for {}", cavWmon);
				}
			}
		}

		return cavWmon;

	}
	
	/**
	 * This method is used to run nsu_server_admin command for the server list and return the non-blank output lines.
	 * @param cavMonIP
	 * @param cavWmon
	 * @return output lines, or null if nothing was received or an error occurred
	 */
	protected List<String> runNsuServerAdminCmd(String cavMonIP, CavWmon cavWmon)
	{
		// Declared outside the try so the finally block can close it on every path.
		PrintStream ps = null;
		try {

			AdminServerInterf adminSer = null;
			StringBuffer eBuffer = null;
			logger.info("Method Called.");

			Log.debugLogAlways(className, "runNsuServerAdminCmd", "", "", "Method Called.");

			eBuffer = new StringBuffer();			

			int TRUN = Integer.parseInt(testRun);
			adminSer = new AdminServer(TRUN, /* adminHost */ null, /* adminPort */ null, cavMonIP,/* cavMonPort*/ null, AdminServer.DEFAULT_BOUND_MODE,/* localhostIPOnCavmon*/ null, /* generatorId*/ -1, eBuffer, /* nsu mode*/ true);

			adminSer.setTimeout(15000);

			adminSer.setIgnoreServer(true);

			String commandToExecute = "";
			
			logger.info("commandToExecute = {}", commandToExecute);

			// Command output is captured in memory through a UTF-8 PrintStream with autoflush on.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			Charset charset = StandardCharsets.UTF_8;
			ps = new PrintStream(baos, true, charset.name());

			boolean status = ((AdminServer) adminSer).winRunMonitors(commandToExecute, ps);
			logger.info("status = {}", status);

			String commandOutput = null;
			List<String> cmdList = null;
			// A false status leaves cmdList null, which the caller treats as no output.
			if (status)
			{
				commandOutput = new String(baos.toByteArray());
				logger.info("commandOutput = {}", commandOutput);
				// Splits on LF or CRLF; blank lines are dropped and logged, the rest are trimmed.
				String[] cmdSplitOutput = commandOutput.split("\\r?\\n");
				cmdList = new ArrayList<>();
				for (String s : cmdSplitOutput)
				{
					if (s != null && !s.trim().equals(""))
						cmdList.add(s.trim());
					else
						logger.error("output of nsuserveradmin command is null or blank  flow [ server list ]. {}", s);
				}

				// An all-blank output is returned as null so the caller takes its fallback path.
				if( cmdList.size() < 1 )
				{
					cmdList =  null;
				}

				// A first line starting with "Error:" is thrown, caught below and turned into a
				// null return.
				if (cmdList != null && cmdList.get(0).startsWith("Error:"))
				{
					throw new Exception("Error in Nsu_server_admin call for Real data [ errorText = Error: ] [Error from API =" + cmdList.get(0) + " ]");
				}				
			}
			commandToExecute = null;
			return cmdList;

		} catch (Exception e) {
			logger.error("Exception - ", e);
			return null;
		}
		finally
		{
			// Runs after both the return and the exception paths, so the stream is always flushed
			// and closed.
			if(ps != null)
			{
				ps.flush();
				ps.close();
				ps = null;
			}
		}
	}
}
