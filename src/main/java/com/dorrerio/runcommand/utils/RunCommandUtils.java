/*
 * Reshapes run-command data for display and export. It copies request beans into RunCommandDTO
 * objects and groups command detail DTOs into nested maps keyed by group and command name. It also
 * turns pipe-separated command rows from RunCommandFileOperation into labelled table rows, and
 * parses compact UI-argument specs into one map per input control. Finally it writes audit
 * entries, builds an Excel download from posted JSON, and derives graph series plus min/max/total
 * statistics from delimited command output. Five of the six static methods log exceptions and
 * return null, so callers must check for null; getTabularView relies on fillCommandArgsToJson for
 * its UI-argument column.
 */
package com.dorrerio.runcommand.utils;

import com.dorrerio.runcommand.dto.RunCommandBeanParam;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.Excel;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.rptUtilsBean;
import pac1.Bean.runcommand.RunCommandDTO;
import pac1.Bean.runcommand.RunCommandDetailInfoDTO;
import pac1.Bean.runcommand.RunCommandFileOperation;

public class RunCommandUtils
{
	private static final Logger logger = LogManager.getLogger(RunCommandUtils.class);
	
	/**
	 * Copies each bean into a new RunCommandDTO with a nested RunCommandDetailInfoDTO, one per
	 * bean and in input order. An exception on any element discards the partly built list and
	 * returns null.
	 */
	public static ArrayList<RunCommandDTO> fillRunCommandDTO(List<RunCommandBeanParam> runCommandBeanParamList)
	{
		try
		{
			ArrayList<RunCommandDTO> runCommandDTOList = new ArrayList<RunCommandDTO>();
			// A null or empty input yields null rather than an empty list, so callers cannot tell
			// "nothing to copy" from a failure by the result alone.
			if(runCommandBeanParamList == null || runCommandBeanParamList.size() == 0)
			{
				return null;
			}
			for(int i=0;i<runCommandBeanParamList.size();i++)
			{
				RunCommandBeanParam runCommandBeanParam = runCommandBeanParamList.get(i);
				// A null element throws here; the catch below turns that into a null result for
				// the whole list.
				logger.debug("runCommandBeanParam = {}", runCommandBeanParam.toString());
				RunCommandDTO runCommandDTO = new RunCommandDTO();
				// The filter keyword and sub-output option are fixed constants and are not taken
				// from the bean.
				runCommandDTO.setFilerKeyword("NA");
				runCommandDTO.setOutPutSaveOnServer(runCommandBeanParam.getIsOutPutSaveOnServer());
				runCommandDTO.setServerDisplayName(runCommandBeanParam.getServerDisplayName());
				runCommandDTO.setServerName(runCommandBeanParam.getServerName());
				runCommandDTO.setServerTime(runCommandBeanParam.getServerTime());
				runCommandDTO.setSubOutputOption("");
				runCommandDTO.setSubOutputValue(runCommandBeanParam.getSubOutputValue());
				runCommandDTO.setTestRun(runCommandBeanParam.getTestRun());
				runCommandDTO.setUserDefindCommad(runCommandBeanParam.getUserDefindCommad());
				runCommandDTO.setUserName(runCommandBeanParam.getUserName());
				
				RunCommandDetailInfoDTO runCmdInfoDto = new RunCommandDetailInfoDTO();
				runCmdInfoDto.setActualCmdArgs(runCommandBeanParam.getActualCmdArgs());
				runCmdInfoDto.setActualCommand(runCommandBeanParam.getActualCommand());
				runCmdInfoDto.setCmdUIArgs(runCommandBeanParam.getCmdUIArgs());
				runCmdInfoDto.setColumnContains(runCommandBeanParam.getIsColumnContains());
				runCmdInfoDto.setCommandName(runCommandBeanParam.getCommandName());
				runCmdInfoDto.setDescription(runCommandBeanParam.getDescription());
				runCmdInfoDto.setGroupName(runCommandBeanParam.getGroupName());
				runCmdInfoDto.setMaxInLineArguments(runCommandBeanParam.getMaxInLineArguments());
				runCmdInfoDto.setRole(runCommandBeanParam.getRole());
				runCmdInfoDto.setSearchKeyword(runCommandBeanParam.getSearchKeyword());
				runCmdInfoDto.setSeparator(runCommandBeanParam.getSeparator());
				runCmdInfoDto.setServerType(runCommandBeanParam.getServerType());
				runCmdInfoDto.setViewType(runCommandBeanParam.getViewType());
				runCommandDTO.setRunCmdInfoDto(runCmdInfoDto);
				runCommandDTOList.add(runCommandDTO);
			}
			return runCommandDTOList;
		}catch(Exception e)
		{
			logger.error("Exception occured in filling RunCommandDTO-{}",e);
		}
		return null;
	}

	/**
	 * Builds group name -> command name -> property map from the detail DTOs, skipping null
	 * entries. The list must be non-null, because the size is logged before the try and a null
	 * list throws to the caller. A null isUserAdmin throws inside the try and gives a null result.
	 */
	public static HashMap<String, HashMap<String, HashMap<String, Object>>> convertFormatedGroupCommandMap(ArrayList<RunCommandDetailInfoDTO> runCommandDetailsInfo, String isUserAdmin)
	{
	
		logger.debug("method called with RunCommandDetailInfoDTO list of size = {}", runCommandDetailsInfo.size());
		try
		{
			
			HashMap<String, HashMap<String, HashMap<String, Object>>> groupCommandMap = new HashMap<String, HashMap<String,HashMap<String,Object>>>();
			for(int i=0;i<runCommandDetailsInfo.size();i++)
			{
				RunCommandDetailInfoDTO runCommandDetailInfoDTO = runCommandDetailsInfo.get(i);
				if(runCommandDetailInfoDTO != null)
				{
					String groupName = runCommandDetailInfoDTO.getGroupName();
					String commandName = runCommandDetailInfoDTO.getCommandName();
					String actualCommand = runCommandDetailInfoDTO.getActualCommand();
					String role = runCommandDetailInfoDTO.getRole();
					String serverType = runCommandDetailInfoDTO.getServerType();
					String viewType = runCommandDetailInfoDTO.getViewType();
					String description = runCommandDetailInfoDTO.getDescription();
					String searchKeyword = runCommandDetailInfoDTO.getSearchKeyword();
					boolean isColumnContains = runCommandDetailInfoDTO.isColumnContains();
					String cmdUIArgs = runCommandDetailInfoDTO.getCmdUIArgs();
					String actualCmdArgs = runCommandDetailInfoDTO.getActualCmdArgs();
					String maxInLineArguments = runCommandDetailInfoDTO.getMaxInLineArguments();
					String separator = runCommandDetailInfoDTO.getSeparator();
					ArrayList<Object> cmdUIArgsJson = runCommandDetailInfoDTO.getCmdUIArgsJson();
					
					HashMap<String, HashMap<String, Object>> commandListWithInfo = null;
					// Reusing the existing inner map lets commands from many DTOs accumulate under
					// the same group.
					if(groupCommandMap.containsKey(groupName))
					{
						commandListWithInfo = groupCommandMap.get(groupName);
					}else
					{
						commandListWithInfo = new HashMap<String, HashMap<String, Object>>();
					}
					
					// The property keys here match those built by addCustomGroupInfp, so the
					// custom entry looks like any other command to consumers.
					HashMap<String, Object> commandInfoList = new HashMap<String, Object>();
					commandInfoList.put("actualCommand", actualCommand);
					commandInfoList.put("role", role);
					commandInfoList.put("serverType", serverType);
					commandInfoList.put("viewType", viewType);
					commandInfoList.put("description", description);
					commandInfoList.put("searchKeyword", searchKeyword);
					// The boolean is stored as the text "true" or "false", while cmdUIArgsJson
					// keeps its list object, so values in this map are not all strings.
					commandInfoList.put("isColumnContains", isColumnContains+"");
					commandInfoList.put("cmdUIArgs", cmdUIArgs);
					commandInfoList.put("actualCmdArgs", actualCmdArgs);
					commandInfoList.put("maxInLineArguments", maxInLineArguments);
					commandInfoList.put("separator", separator);
					commandInfoList.put("cmdUIArgsJson", cmdUIArgsJson);
					
					// A repeated command name within a group gets "$$" plus its position in the
					// whole input list, not a per-group counter. For example, "df" at index 0 and
					// again at index 3 in the same group give keys "df" and "df$$3".
					if(commandListWithInfo.containsKey(commandName))
					{
						commandListWithInfo.put(commandName+"$$"+i, commandInfoList);
					}else
					{
						commandListWithInfo.put(commandName, commandInfoList);
					}
				    
					// For an existing group this re-puts the same map; for a new group it is what
					// stores the freshly created map.
					groupCommandMap.put(groupName, commandListWithInfo);
				}
			}
			// The match is case-sensitive, so only the exact text "true" adds the custom group.
			// Its fixed key replaces any input group that has the same name.
			if(isUserAdmin.equals("true"))
			{
				groupCommandMap.put("--Custom Group--", addCustomGroupInfp());
			}
			return groupCommandMap;
		}catch(Exception e)
		{
			logger.error("Exception occured in formatig the RunCommandDto.",e);
		}
		return null;
	}
	
	/**
	 * Builds a fresh one-entry map, "Custom Command" -> properties, each time it is called. Its
	 * cmdUIArgsJson holds two controls: a "Command" label followed by an empty textbox with id
	 * "textbox__custom".
	 */
	private static HashMap<String, HashMap<String, Object>> addCustomGroupInfp()
	{
		try
		{
			HashMap<String, HashMap<String, Object>> finalMapToReturn = new HashMap<String, HashMap<String, Object>>();
			HashMap<String, String> cmdUIArgsJsonmap = new HashMap<String, String>();
			cmdUIArgsJsonmap.put("type", "textbox");
			cmdUIArgsJsonmap.put("id", "textbox__custom");
			cmdUIArgsJsonmap.put("defaultValue", "");
			cmdUIArgsJsonmap.put("arg", "");
			


			HashMap<String, String> cmdUIArgsJsonMapLabel = new HashMap<String, String>();
			cmdUIArgsJsonMapLabel.put("type", "label");
			cmdUIArgsJsonMapLabel.put("label", "Command");
		

			
			HashMap<String, Object> commandInfoList = new HashMap<String, Object>();
			commandInfoList.put("actualCommand", "");
			commandInfoList.put("role", "All");
			// Two server types are carried as one comma-joined string.
			commandInfoList.put("serverType", "LinuxEx,Windows");
			commandInfoList.put("viewType", "NA");
			commandInfoList.put("description", "");
			commandInfoList.put("searchKeyword", "NA");
			commandInfoList.put("isColumnContains", "false");
			commandInfoList.put("cmdUIArgs", "");
			commandInfoList.put("actualCmdArgs", "");
			commandInfoList.put("maxInLineArguments", "");
			commandInfoList.put("separator", "Space");
		
			ArrayList<HashMap<String, String>> cmdUIArgsJson = new ArrayList<HashMap<String,String>>();
			
			// List order is kept, so the label comes before the textbox it names.
			cmdUIArgsJson.add(cmdUIArgsJsonMapLabel);
			cmdUIArgsJson.add(cmdUIArgsJsonmap);
			commandInfoList.put("cmdUIArgsJson", cmdUIArgsJson);
			
			finalMapToReturn.put("Custom Command", commandInfoList);
			
			return finalMapToReturn;
		}catch(Exception e)
		{
			logger.error("Exception occured in adding custom group...", e);
		}
		return null;
	}
	
	/**
	 * Reads both command lists from RunCommandFileOperation. Element 0 holds the system-defined
	 * lines and element 1 the user-defined lines, each a list of strings. Every line is split into
	 * fields, and fields 0 to 10 and 16 are stored under display labels. Field 9 is also parsed
	 * into control maps. A line with fewer than 17 fields throws inside the try and makes the
	 * whole result null.
	 */
	public static HashMap<String, Object> getTabularView()
	{
		try
		{
			HashMap<String, Object> finalMapToReturn = new HashMap<>();
			RunCommandFileOperation rc = new RunCommandFileOperation();
			Object[] arrTables = rc.getAllFilesCommandsList(); 
			// The unchecked cast assumes element 0 is a list of strings; anything else throws and
			// yields null.
			ArrayList<String> SystemDefinedCommands = ((ArrayList<String>)arrTables[0]);
			ArrayList<HashMap<String, Object>> finalSystemDefinedCommansWithValues = new ArrayList<>();
			
			for(int i=0;i<SystemDefinedCommands.size();i++)
			{
				HashMap<String, Object> commandWithValue = new HashMap<>();
				// The negative limit keeps trailing empty fields, so a row whose last fields are
				// empty still yields all of its fields; a '\|' is a '|' of the field, not a separator.
				String[] arrValues = SystemDefinedCommands.get(i).split("(?<!\\\\)\\|", -1);
				commandWithValue.put("Group Name", arrValues[0]);//group
				// Only the display name, actual command and filter keyword turn "\|" back into
				// "|", for example "a\|b" becomes "a|b". The other fields keep the backslash.
				commandWithValue.put("Command Display Name", arrValues[1].replace("\\|", "|"));//Command
				commandWithValue.put("Actual Command", arrValues[2].replace("\\|", "|"));//Actual command
				commandWithValue.put("Role", arrValues[3]);//role
				commandWithValue.put("Server Type", arrValues[4]);//Server type
				commandWithValue.put("Filter Keyword", arrValues[5].replace("\\|", "|"));//Filter keyword
				commandWithValue.put("View Type", arrValues[6]);//VIew type
				commandWithValue.put("Is Header Contains", arrValues[7]);//Header column for Table view
				commandWithValue.put("Separator", arrValues[8]);//Separator
				commandWithValue.put("CommandUIArgs", arrValues[9]);//CommandUIArgs
				commandWithValue.put("Max Inline Arguments", arrValues[10]);//Max Inline Arguments
				commandWithValue.put("Description", arrValues[16]);//Description
				// The control maps are parsed from the raw field 9, before any unescaping.
				commandWithValue.put("CommandUIArgsJson", fillCommandArgsToJson(arrValues[9]));//CommandUIArgsJson
				
				finalSystemDefinedCommansWithValues.add(commandWithValue);
			}
			
			
			// User-defined rows go through the same field layout as system rows, plus a rowId.
			ArrayList<String> UserDefinedCommands = ((ArrayList<String>)arrTables[1]);
			ArrayList<HashMap<String, Object>> finalUserDefinedCommansWithValues = new ArrayList<>();
			
			for(int i=0;i<UserDefinedCommands.size();i++)
			{
				HashMap<String, Object> commandWithValue = new HashMap<>();
				String[] arrValues = UserDefinedCommands.get(i).split("(?<!\\\\)\\|", -1);
				commandWithValue.put("Group Name", arrValues[0]);
				commandWithValue.put("Command Display Name", arrValues[1].replace("\\|", "|"));
				commandWithValue.put("Actual Command", arrValues[2].replace("\\|", "|"));
				commandWithValue.put("Role", arrValues[3]);
				commandWithValue.put("Server Type", arrValues[4]);
				commandWithValue.put("Filter Keyword", arrValues[5].replace("\\|", "|"));
				commandWithValue.put("View Type", arrValues[6]);
				commandWithValue.put("Is Header Contains", arrValues[7]);
				commandWithValue.put("Separator", arrValues[8]);
				commandWithValue.put("CommandUIArgs", arrValues[9]);
				commandWithValue.put("Max Inline Arguments", arrValues[10]);
				commandWithValue.put("Description", arrValues[16]);
				commandWithValue.put("CommandUIArgsJson", fillCommandArgsToJson(arrValues[9]));
				// rowId is the row's position in the user-defined list as text, so the third row
				// gets "2"; system rows carry no rowId.
				commandWithValue.put("rowId", i+"");
				
				
				finalUserDefinedCommansWithValues.add(commandWithValue);
			}
			
			// The two lists are returned under fixed keys, in their source order.
			finalMapToReturn.put("System_Defined", finalSystemDefinedCommansWithValues);
			finalMapToReturn.put("User_Defined", finalUserDefinedCommansWithValues);
			
			return finalMapToReturn;
			
		}catch(Exception e)
		{
			logger.error("Exception occured in  getting tabuar view.", e);
		}
		return null;
	}
	
	
	/**
	 * Splits a '$'-joined list of control specs such as TextBox("Lines", -n, 10). For each spec it
	 * strips the control name, the character after it and the final character, then splits the
	 * rest on commas. That example gives label Lines, commandArgument -n and defaultValue 10, with
	 * the other fields "DISABLED". A spec whose name is unknown, that has no comma, or that has
	 * the wrong number of parts is skipped. Its index is still consumed, so the stored indices can
	 * have gaps.
	 */
	public static ArrayList<HashMap<String, String>> fillCommandArgsToJson(String commandArgument)
	{
		
		//CheckBox(label, arg), TextBoxNumeric(label, arg, defaultValue, minValue, maxValue), TextBox(label, arg, defaultValue), 
     // Spinner(label, arg, defaultValue, minValue, maxValue), , RadioButton(defaultValue, separator@value1@label1@value2@label2), ListBox(label, arg, defaultValue, separator@value1@label1@value2@label2),
		
		try
		{
			ArrayList<HashMap<String, String>> finalListToReturn = new ArrayList<>();
		      
			// '$' is escaped because split takes a regex, where a bare '$' anchors the end. An
			// empty argument string gives one empty spec, which matches no branch and yields an
			// empty list.
			String []totalCommands = commandArgument.split("\\$");
			
			for(int i=0;i<totalCommands.length;i++)
        	{
        		int argNumber = i;
        		// From here on the parameter holds the current spec, not the whole argument
        		// string.
        		commandArgument = totalCommands[i];
        		if(commandArgument.startsWith("CheckBox"))
        		{
        			HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        			// A spec shorter than its name plus two characters, such as "CheckBox" alone,
        			// makes substring throw, and the whole result becomes null.
        			String values = commandArgument.substring("CheckBox".length()+1, commandArgument.length()-1);
        			// A single value with no comma is not treated as a control.
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// A check box needs exactly a label and an argument; any other count drops
        				// the spec.
        				if(eachValue.length == 2)
        				{
        					// trim and quote removal strip only double quotes, so a value written
        					// as '-o' keeps its single quotes.
        					String label = eachValue[0].trim().replace("\"", "");
        					String argument = eachValue[1].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "checkbox");
        					mapWithValuesUpdate.put("label", label);
        					mapWithValuesUpdate.put("commandArgument", argument);
        					// "DISABLED" fills fields the control does not use, so every map
        					// except the RadioButton one carries the same nine keys.
        					mapWithValuesUpdate.put("defaultValue", "DISABLED");
        					mapWithValuesUpdate.put("minValue", "DISABLED");
        					mapWithValuesUpdate.put("maxValue", "DISABLED");
        					mapWithValuesUpdate.put("list", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "CheckBox");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}else if(commandArgument.startsWith("TextBoxNumeric"))
        		{
        			String values = commandArgument.substring("TextBoxNumeric".length()+1, commandArgument.length()-1);
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// Numeric text boxes need exactly five parts: label, argument, default,
        				// minimum and maximum.
        				if(eachValue.length == 5)
        				{
        					HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        					String label = eachValue[0].trim().replace("\"", "");
        					String cmdArg = eachValue[1].trim().replace("\"", "");
        					String defaultValue = eachValue[2].trim().replace("\"", "");
        					String minValue = eachValue[3].trim().replace("\"", "");
        					String maxValue = eachValue[4].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "textboxnumeric");
        					mapWithValuesUpdate.put("label", label);
        					mapWithValuesUpdate.put("commandArgument", cmdArg);
        					mapWithValuesUpdate.put("defaultValue", defaultValue);
        					mapWithValuesUpdate.put("minValue", minValue);
        					mapWithValuesUpdate.put("maxValue", maxValue);
        					mapWithValuesUpdate.put("list", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "TextBoxNumeric");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}else if(commandArgument.startsWith("TextBox"))
        		{
        			// This branch is reached only by specs that did not start with
        			// "TextBoxNumeric", because that longer name is tested first. Testing
        			// "TextBox" first would send numeric specs here.
        			String values = commandArgument.substring("TextBox".length()+1, commandArgument.length()-1);
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// A plain text box needs exactly three parts: label, argument and default.
        				if(eachValue.length == 3)
        				{
        					HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        					String label = eachValue[0].trim().replace("\"", "");
        					String cmdArg = eachValue[1].trim().replace("\"", "");
        					String defaultValue = eachValue[2].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "textbox");
        					mapWithValuesUpdate.put("label", label);
        					mapWithValuesUpdate.put("commandArgument", cmdArg);
        					mapWithValuesUpdate.put("defaultValue", defaultValue);
        					mapWithValuesUpdate.put("minValue", "DISABLED");
        					mapWithValuesUpdate.put("maxValue", "DISABLED");
        					mapWithValuesUpdate.put("list", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "TextBox");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}else if(commandArgument.startsWith("Spinner"))
        		{
        			String values = commandArgument.substring("Spinner".length()+1, commandArgument.length()-1);
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// A spinner uses the same five-part layout as a numeric text box.
        				if(eachValue.length == 5)
        				{
        					HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        					String label = eachValue[0].trim().replace("\"", "");
        					String cmdArg = eachValue[1].trim().replace("\"", "");
        					String defaultValue = eachValue[2].trim().replace("\"", "");
        					String minValue = eachValue[3].trim().replace("\"", "");
        					String maxValue = eachValue[4].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "spinner");
        					mapWithValuesUpdate.put("label", label);
        					mapWithValuesUpdate.put("commandArgument", cmdArg);
        					mapWithValuesUpdate.put("defaultValue", defaultValue);
        					mapWithValuesUpdate.put("minValue", minValue);
        					mapWithValuesUpdate.put("maxValue", maxValue);
        					mapWithValuesUpdate.put("list", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "Spinner");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}else if(commandArgument.startsWith("ListBox"))
        		{
        			/*ListBox(label, '-o', '2', ':@2@4:@4')*/
        			String values = commandArgument.substring("ListBox".length()+1, commandArgument.length()-1);
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// The item list is kept as one unparsed string. Since the spec is split on
        				// commas, a comma inside the items changes the part count and drops the
        				// spec.
        				if(eachValue.length == 4)
        				{
        					HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        					String label = eachValue[0].trim().replace("\"", "");
        					String cmdArg = eachValue[1].trim().replace("\"", "");
        					String defaultValue = eachValue[2].trim().replace("\"", "");
        					String items= eachValue[3].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "listbox");
        					mapWithValuesUpdate.put("label", label);
        					mapWithValuesUpdate.put("commandArgument", cmdArg);
        					mapWithValuesUpdate.put("defaultValue", defaultValue);
        					mapWithValuesUpdate.put("list", items);
        					mapWithValuesUpdate.put("minValue", "DISABLED");
        					mapWithValuesUpdate.put("maxValue", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "ListBox");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}
        		else if(commandArgument.startsWith("RadioButton"))
        		{
        			String values = commandArgument.substring("RadioButton".length()+1, commandArgument.length()-1);
        			if(values.contains(","))
        			{
        				String eachValue[] = values.split(",");
        				// A radio button takes only a default value and an item list, so its map
        				// has no commandArgument key and its label is "DISABLED".
        				if(eachValue.length == 2)
        				{
        					HashMap<String, String> mapWithValuesUpdate = new HashMap<>();
        					String defaultValue = eachValue[0].trim().replace("\"", "");
        					String items= eachValue[1].trim().replace("\"", "");
        					
        					mapWithValuesUpdate.put("buttonType", "radiobutton");
        					mapWithValuesUpdate.put("label", "DISABLED");
        					mapWithValuesUpdate.put("defaultValue", defaultValue);
        					mapWithValuesUpdate.put("list", items);
        					mapWithValuesUpdate.put("minValue", "DISABLED");
        					mapWithValuesUpdate.put("maxValue", "DISABLED");
        					mapWithValuesUpdate.put("index", i+"");
        					mapWithValuesUpdate.put("selectedValue", "ListBox");
        					
        					finalListToReturn.add(mapWithValuesUpdate);
        				}
        			}
        		}
        	}
			
			// The maps are returned in spec order, with each index recording the spec's position
			// in the '$' split.
			return finalListToReturn;
		}catch(Exception e)
		{
			logger.error("Exception in filling the cmd args into Json", e);
		}
		return null;
	}

	/**
	 * Writes audit entries in a fixed order: additions first, then edits, then deletions, each
	 * with its own verb and activity name. Null or empty lists are skipped, and failures are
	 * printed rather than rethrown.
	 */
	public void addAuditLogForAddEdit(ArrayList addArray, ArrayList editArray, ArrayList deleteArray, String userName, String productKey) 
	{
		try 
		{
			if(addArray != null && addArray.size() > 0)
			{
				iterateArrayForAuditLog(addArray, "Saved", userName, productKey, ActivityName.SAVE_COMMAND.getActivityName());
			}
			if(editArray != null && editArray.size() > 0)
			{
				iterateArrayForAuditLog(editArray, "Updated", userName, productKey, ActivityName.UPDATE_COMMAND.getActivityName());
			}
			if(deleteArray != null && deleteArray.size() > 0)
			{
				iterateArrayForAuditLog(deleteArray, "Deleted", userName, productKey, ActivityName.DELETE_COMMAND.getActivityName());
			}
		}catch(Exception e) 
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Parses JSON holding mainData (an array of row objects), headerData (the column names) and
	 * formatType. It builds a table whose first row holds the headers and whose other rows hold
	 * each object's value under each header name. Only "xls", matched case-insensitively, produces
	 * a file, and the name comes from Excel.generateExcel. Other formats return the default name
	 * "RunCommandData". Any failure returns "Error in downloading data." instead.
	 */
	public String downloadForRunCmdFile(String temp) {

		String fileName = "RunCommandData";
		String formatType = null, strTitle = null;
		try
		{
			JSONParser parser = new JSONParser();
			JSONObject jsonObj = (JSONObject)parser.parse(temp);
			
			JSONArray mainData = (JSONArray)jsonObj.get("mainData");
			JSONArray headerData = (JSONArray)jsonObj.get("headerData");
			// A missing formatType throws here and produces the error string.
			formatType = jsonObj.get("formatType").toString();

			strTitle = "Run Command Data";
			
			int colNumber = headerData.size();
			int mainArrayLength = mainData.size();
			System.out.println("colNumber - "+colNumber);

			// The extra row is the header row; for example, 3 data objects and 2 headers give a 4
			// x 2 table.
			String[][] colData = new String[mainArrayLength + 1][colNumber];

			for (int i = 0; i < colNumber; i++) {
				colData[0][i] = (String) headerData.get(i);
			}

			for (int i = 0; i < mainArrayLength; i++) {
				for (int j = 0; j < colNumber; j++) {
					JSONObject obj = null;
					// Each cell has its own try, so a non-string value such as a JSON number
					// leaves just that cell null. A missing key also gives null without aborting
					// the rest.
					try {
						obj = (JSONObject) mainData.get(i);

						colData[i + 1][j] = (String) obj.get(headerData.get(j));
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			}
			
			if(formatType.equalsIgnoreCase("xls")){
				// The column count passed is the header width, which equals colNumber.
				fileName = Excel.generateExcel(strTitle, fileName, "", null, colData, colData[0].length, "", null, (String[][]) null, 0, "", "");
			}
		}
		catch(Exception e){
			logger.error("Exception -",e);
			return "Error in downloading data.";
		}
		return fileName;
	}
	
	/**
	 * Logs one INFO audit entry per element, using the element's toString as the command name. For
	 * example, "df" with operation "Saved" becomes "'df' command saved successfully". A null
	 * element throws, and the entries after it are not logged.
	 */
	private void iterateArrayForAuditLog(ArrayList arrList, String operation, String userName, String productKey, String activitName)
	{
		try 
		{
			for(int i=0;i<arrList.size();i++)
			{
				String commandName = arrList.get(i).toString();
				CavAuditLogger.log(Level.INFO.intLevel(), userName, productKey, "RunCommand", activitName, "'"+commandName+"' command "+operation.toLowerCase()+" successfully");
			}
		}catch(Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns delimited command output into graph data. The first data line is the header and each
	 * later line is one sample. When basisField is negative it builds one series in row order.
	 * Otherwise it builds one series per distinct basis value, aligned on the sorted timestamps.
	 * Malformed JSON or rows return only a failure status. A missing or malformed setting among
	 * the fields read next throws to the caller.
	 */
	public static JSONObject getGraphDataFromRunCommandOutput(String postJson) 
    {
		JSONObject object = new JSONObject();
		JSONObject json = null;
		try 
		{
			json = (JSONObject) new JSONParser().parse(postJson);
		} 
		catch (ParseException e1) 
		{
			object.put("status","Data not compatible to make graph.");
			logger.error("Exception in parsing json - ", e1);
			return object;
		}
		
		String separator = (String)json.get("separator");
		String dateFormat = (String)json.get("dateFormat");
		String timeZone = (String)json.get("timeZone");
		String data = (String)json.get("data");
		// The three field indexes must be JSON strings holding integers; a JSON number would fail
		// the cast.
		int timeStampField = Integer.parseInt((String)json.get("timeStampField"));
		int yAxisField = Integer.parseInt((String)json.get("yAxisField"));
		int basisField = Integer.parseInt((String)json.get("basisField"));
		// isCalculateTotal must be a JSON boolean; if it is absent, unboxing throws.
		boolean isCalculateTotal = (Boolean)json.get("isCalculateTotal");
		
		String[] line = rptUtilsBean.split(data, "\n");
		HashSet<String> channels = new HashSet<String>();
		TreeMap<Long, HashMap<String, Double>> timeChannelOrder = new TreeMap<Long, HashMap<String, Double>>();
		
		// Header names are looked up by the same indexes as the data columns, to label the output.
		String[] headerLineArray = rptUtilsBean.split(line[0],separator);
		double totalOrders = 0;
		
		ArrayList<Long> arrListTimestamp = new ArrayList<Long>();
		ArrayList<Double> arrListOrder = new ArrayList<Double>();
		// min starts at 1 and max at 0, and the maxOrder == 0 test lets the first positive value
		// set min. For example, values 5, 3, 0, 8 give min 3 and max 8, with the 0 ignored. If no
		// value is positive, min stays 1 and max 0.
		double minOrder = 1, maxOrder = 0;
		
		try
		{
			object.put("timeStampFieldName", headerLineArray[timeStampField]);
			object.put("yAxisFieldName", headerLineArray[yAxisField]);
			// The loop starts at 1 to skip the header line.
			for(int i = 1; i < line.length; i++)
	        {
	            String[] lineArray = rptUtilsBean.split(line[i], separator);
	            
	            double orderCount = Double.parseDouble(lineArray[yAxisField]);
	            // The timestamp column is parsed with the given dateFormat and timeZone into a
	            // long, which keys the samples.
	            long timeStamp = ExecutionDateTime.convertFormattedDateToMilliscond(lineArray[timeStampField], dateFormat, TimeZone.getTimeZone(timeZone));
	            
	            // The grand total sums every value, including zero and negative ones, and later
	            // serves as the denominator for percentages.
	            totalOrders += orderCount;
	            // In single-series mode every row is appended in file order, so repeated
	            // timestamps stay as separate points.
	            if(basisField < 0)
	    		{
	            	arrListTimestamp.add(timeStamp);
	    			arrListOrder.add(orderCount);
	    			if(orderCount > 0)
	    			{
		    			if(orderCount<minOrder || maxOrder == 0)
		    				minOrder = orderCount;
		    			if(orderCount > maxOrder)
		    				maxOrder = orderCount;
	    			}
	    		}
	            else
	            {
	            	HashMap<String, Double> channelOrder = null;
		            // Rows sharing a timestamp share one inner map. A second row with the same
		            // basis value at the same timestamp overwrites the first.
		            if (timeChannelOrder.get(timeStamp) != null ) 
		            {
		                channelOrder = timeChannelOrder.get(timeStamp);
		            } 
		            else 
		            {
		                channelOrder = new HashMap<String, Double>();
		            }
		            // The set collects each distinct basis value once; these become the series
		            // names.
		            channels.add(lineArray[basisField]);
		            channelOrder.put(lineArray[basisField], orderCount);
		            timeChannelOrder.put(timeStamp, channelOrder);
	            }
	        }
		}
		catch(Exception e)
		{
			object.put("status","Data not compatible to make graph.");
			logger.error("Exception in parsing data rows - ", e);
			return object;
		}
		//Total stats begins
		JSONArray channelOrderStats = new JSONArray();
		// Single-series statistics are one object holding the grand total and the running min and
		// max, with no basisField key.
		if(basisField < 0)
		{
			JSONObject orderStats = new JSONObject();
			orderStats.put("total",totalOrders);
			orderStats.put("min",minOrder);
			orderStats.put("max",maxOrder);
			channelOrderStats.add(orderStats);

			// With totals requested, a second object named "Total" carries only the grand total.
			if(isCalculateTotal)
			{
				JSONObject totalOrderStats = new JSONObject();
				totalOrderStats.put("basisField","Total");
				totalOrderStats.put("total",totalOrders);
				channelOrderStats.add(totalOrderStats);
			}
			
			HashMap<String, Object[]> orderGraph = new HashMap<String, Object[]>();
			// The single series is keyed by the y-axis column's header name.
			orderGraph.put(headerLineArray[yAxisField], arrListOrder.toArray());
			object.put("arrTimestamp", arrListTimestamp.toArray());
			object.put("panelGraphArr", orderGraph);
		}
		else
		{
			// TreeMap iterates keys in ascending order, so the timestamps come out sorted.
			Long[] arrTimestamp = new Long[timeChannelOrder.size()];

			int i = 0;
		    HashMap<String, Object[]> channelOrder = new HashMap<String, Object[]>();
		    ArrayList<Object> totalOrdersList = new ArrayList<Object>();
			for (Map.Entry<Long, HashMap<String, Double>> entry : timeChannelOrder.entrySet())
	        {
	            arrTimestamp[i] = entry.getKey();
	            i++;
	            HashMap<String, Double> valueMap = entry.getValue();
				double totalOrder = 0;
				// Every series gets one value per timestamp, using 0 where a basis value has no
				// row, so all arrays match arrTimestamp in length. For example, A=4 at t1 and B=6
				// at t2 give A=[4,0], B=[0,6] and Total=[4,6].
				for (String channelCode : channels)
	            {
					ArrayList<Object> ordersList = null;
					double orderNum = 0;
	                if (valueMap.containsKey(channelCode))
	                {
                        orderNum = valueMap.get(channelCode);
                        totalOrder += orderNum;
	                }

	                // Series are stored as arrays, so each step copies the previous array back
	                // into a list before appending.
	                if(channelOrder.containsKey(channelCode))
		                ordersList = new ArrayList<Object>(Arrays.asList(channelOrder.get(channelCode)));
		            else
		            	ordersList = new ArrayList<Object>();
	                
	                ordersList.add(orderNum);        
	                channelOrder.put(channelCode, ordersList.toArray());
	            }
	            if(isCalculateTotal)
	            {
	            	// On the first timestamp there is no "Total" yet, and the empty list declared
	            	// above is used.
	            	if(channelOrder.containsKey("Total"))
		                totalOrdersList = new ArrayList<Object>(Arrays.asList(channelOrder.get("Total")));
	            	
	            	totalOrdersList.add(totalOrder);
	            	channelOrder.put("Total",totalOrdersList.toArray());
	            }
	        }
			
			object.put("arrTimestamp", arrTimestamp);
			object.put("panelGraphArr", channelOrder);
			object.put("basisFieldName", headerLineArray[basisField]);
			
			// Computes min, max and sum per series, including "Total" if present, counting only
			// positive values. The percentage is that sum over the grand total, formatted with at
			// most two decimals. For example, A summing 4 out of 10 gives "40".
			for (Map.Entry<String, Object[]> entry : channelOrder.entrySet()) 
			{
				Object[] orderArray = entry.getValue();
				minOrder = 1;
				maxOrder = 0;
				double sumOrder = 0;
				for(int j = 0 ;j<orderArray.length; j++)
				{
					double orderCount = (Double)orderArray[j];
					if(orderCount > 0)
					{
		    			if(orderCount<minOrder || maxOrder == 0)
		    				minOrder = orderCount;
		    			if(orderCount > maxOrder)
		    				maxOrder = orderCount;
		    			
		    			sumOrder += orderCount;
					}
	    		}
				
				JSONObject orderStats = new JSONObject();
				orderStats.put("basisField",entry.getKey());
				orderStats.put("total",sumOrder);
				orderStats.put("min",minOrder);
				orderStats.put("max",maxOrder);
				orderStats.put("percentage",new DecimalFormat("#.##").format((sumOrder*100)/totalOrders));
				channelOrderStats.add(orderStats);
			}
		}
		
		object.put("channelOrderStats", channelOrderStats);
				
		JSONArray columnArray = new JSONArray();
		JSONObject colObject = new JSONObject();
		// The column list describes the statistics table: a basis column only in per-basis mode, a
		// total column only when totals are requested, and min and max always.
		if(basisField >= 0)
		{
			colObject.put("field", "basisField");
			colObject.put("header", headerLineArray[basisField]);
			columnArray.add(colObject);
		}
		if(isCalculateTotal)
		{
			JSONObject colObject1 = new JSONObject();
			colObject1.put("field", "total");
			// Headers embed the y-axis column name, such as "Total(Orders)" for a column named
			// Orders.
			colObject1.put("header", "Total("+headerLineArray[yAxisField]+")");
			columnArray.add(colObject1);
		}
		JSONObject colObject2 = new JSONObject();
		colObject2.put("field", "min");
		colObject2.put("header", "Min("+headerLineArray[yAxisField]+")");
		columnArray.add(colObject2);
		
		JSONObject colObject3 = new JSONObject();
		colObject3.put("field", "max");
		colObject3.put("header", "Max("+headerLineArray[yAxisField]+")");
		columnArray.add(colObject3);
		object.put("columnArray", columnArray);
		
		// "Success" is set only when every step above completed.
		object.put("status","Success");
		return object;
	}
}
