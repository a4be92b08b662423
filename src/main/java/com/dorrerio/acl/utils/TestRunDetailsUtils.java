/*
 * Builds a list of test runs by running the nsu_show_test_logs command with filter options,
 * turning each pipe-separated output row into a TestRunDetailsDTO, and adding flags read from
 * files in that run's directory under the work path. getFilterTestRunData produces the list, and
 * getAccesibleTestRun can then filter it against a project-to-subproject permission map, setting a
 * permission on each entry it keeps. The current DTO, the command output and the result list live
 * in instance fields, so calls on one instance overwrite each other's working state.
 */
package com.dorrerio.acl.utils;

import com.dorrerio.acl.dto.TestRunDetailsDTO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.rptUtilsBean;

public class TestRunDetailsUtils 
{
	private static final String className = "TestRunDetailsUtils";
	private static final Logger logger = LogManager.getLogger(TestRunDetailsUtils.class);
	/**
	 * Working state for getFilterTestRunData: the DTO being filled for the current row, the
	 * command output, and the result list, which each call replaces with a new list and then
	 * returns.
	 */
	TestRunDetailsDTO testRunDetailsDTO = null;
	Vector vecCmdOut = new Vector(); 
	ArrayList<TestRunDetailsDTO> testRunList = null;

  /**
 * This method will return complete Filter Test Run Data.
 * @param projName
 * @param subProjName
 * @param scenarioNameFilter
 * @param state
 * @param keyword - Specifies a string variable that is to be specified as search key by -k option of nsu_show_test_logs.
 * @param duration - Specifies number of days for which test run has to be listed by -d option of nsu_show_test_logs.
 * @param started - Specifies the start date as string for which test run has to be listed by -s option of nsu_show_test_logs.
 * @param sUser
 * @param perUserFlag
 * @param isPassFailCrit
 * @param isPerformancereport
 * @param isTimeOffset
 * @param onlyCmt - when true, only continuous monitoring runs (test run type "str") are listed.
 * @return
 */
	public ArrayList<TestRunDetailsDTO> getFilterTestRunData(String projName, String subProjName,String scenarioNameFilter, String state,String keyword, String duration, String started,String sUser, boolean perUserFlag, boolean isPassFailCrit, boolean isPerformancereport, boolean isTimeOffset, boolean onlyCmt) 
	{
		try 
		{		
			String strProjSubP, strStarted, strScenario, strState, strKeyword;
			strProjSubP = strStarted = strScenario = strState = strKeyword = "";			
			
			// Each filter is added only when non-empty, and every value goes through quoteArg; the
			// project option joins project and subproject with a slash, so an empty projName drops
			// the subproject filter as well.
			if(!(projName.equals(""))) 
			  strProjSubP  = " -p "+ quoteArg(projName +"/"+ subProjName);
			if(!(started.equals("")))
			  strStarted = " -s "+ quoteArg(started);
			if(!(scenarioNameFilter.equals("")))
			  strScenario = " -c "+quoteArg(scenarioNameFilter);			
			if(!(state.equals("")))
			  strState = " -m "+quoteArg(state);
			if(!(keyword.equals("")))
			  strKeyword = " -k " + quoteArg(keyword);			
			
			String strCmdName = "nsu_show_test_logs";
			// The -d option is always sent, so an empty duration becomes the argument '' rather
			// than being left out; the trailing options are fixed for every call.
			String strCmdArgs = strProjSubP + " -d " + quoteArg(duration)+ strStarted + strScenario + strState + strKeyword+" -r -l -g -O";
			
			CmdExec cmdExec = new CmdExec();
			
			vecCmdOut = cmdExec.getResultByCommand(strCmdName, strCmdArgs, 0, "netstorm", null);
			int runningTestIndex = 0;
			testRunList = new ArrayList();
      if(vecCmdOut != null);        
			String[] arrDataValues;
			ArrayList<TestRunDetailsDTO> runningTestRunList = new ArrayList();
			int runningTestListIndex = 0;
			// Starts at 1, so the first output element is never parsed as a test run.
			for (int i = 1; i < vecCmdOut.size(); i++) 
			{
				arrDataValues = rptUtilsBean.split(vecCmdOut.get(i) + "", "|");// get all the column values
				// An exception outside the inner try blocks, such as a short row or a non-numeric
				// time column, is caught below and drops only this row; later rows still load.
				try
				{
					if(arrDataValues.length >= 16)// ignore lines without enough columns
					{
						testRunDetailsDTO = new TestRunDetailsDTO();
						testRunDetailsDTO.setProject(arrDataValues[0]);
						testRunDetailsDTO.setSubProject(arrDataValues[1]);
						testRunDetailsDTO.setTestRun(arrDataValues[2]);
						testRunDetailsDTO.setTestName(arrDataValues[3]);
						testRunDetailsDTO.setScenarioName(arrDataValues[4]);
						testRunDetailsDTO.setStartTime(arrDataValues[5]);
						testRunDetailsDTO.setRunTime(arrDataValues[6]);
						// Columns 51 and 52 are multiplied by 1000 for the millisecond setters, so
						// a value of 1700 becomes 1700000.
						testRunDetailsDTO.setStartTimeInMS(Long.parseLong(arrDataValues[51]) * 1000);
						testRunDetailsDTO.setRunTimeInMS(Long.parseLong(arrDataValues[52]) * 1000);
						testRunDetailsDTO.setUsers(arrDataValues[7]);
						testRunDetailsDTO.setReportSummary(arrDataValues[8]);
						testRunDetailsDTO.setRptProg(arrDataValues[9]);
						testRunDetailsDTO.setRptDet(arrDataValues[10]);
						testRunDetailsDTO.setRptUser(arrDataValues[11]);
						testRunDetailsDTO.setRptFail(arrDataValues[12]);
						testRunDetailsDTO.setRptPgBrDown(arrDataValues[13]);
						testRunDetailsDTO.setWAN_ENV(arrDataValues[14]);	
						testRunDetailsDTO.setReporting(arrDataValues[15]);
						testRunDetailsDTO.setTestMode(arrDataValues[16]);
						testRunDetailsDTO.setPageDump(arrDataValues[17]);
						testRunDetailsDTO.setNotes(arrDataValues[18]);  
						testRunDetailsDTO.setStartedBy(arrDataValues[19]);
						// A failure while reading columns 20 to 49 keeps every field set before it
						// and still lets the row be added.
						try
						{
							testRunDetailsDTO.setTestRunType(arrDataValues[20]);
							testRunDetailsDTO.setTestRunSize(arrDataValues[21]);
							testRunDetailsDTO.setTestRunRemoveDate(arrDataValues[22]);
							testRunDetailsDTO.setGraphDataName(arrDataValues[23]);
							testRunDetailsDTO.setGraphDataSize(arrDataValues[24]);
							testRunDetailsDTO.setGraphDataRemoveDate(arrDataValues[25]);
							testRunDetailsDTO.setCsvName(arrDataValues[26]);
							testRunDetailsDTO.setCsvSize(arrDataValues[27]);
							testRunDetailsDTO.setCsvRemoveDate(arrDataValues[28]);
							testRunDetailsDTO.setRawFileName(arrDataValues[29]);
							testRunDetailsDTO.setRawFileSize(arrDataValues[30]);
							testRunDetailsDTO.setRawFileRemoveDate(arrDataValues[31]);
							testRunDetailsDTO.setDbName(arrDataValues[32]);
							testRunDetailsDTO.setDbSize(arrDataValues[33]);
							testRunDetailsDTO.setDbRemoveDate(arrDataValues[34]);
							testRunDetailsDTO.setKeyFileName(arrDataValues[35]);
							testRunDetailsDTO.setKeyFileSize(arrDataValues[36]);
							testRunDetailsDTO.setKeyFileRemoveDate(arrDataValues[37]);	
							testRunDetailsDTO.setHarFileName(arrDataValues[38]);
							testRunDetailsDTO.setHarFileSize(arrDataValues[39]);
							testRunDetailsDTO.setHarFileRemoveDate(arrDataValues[40]);
							testRunDetailsDTO.setPageDumpName(arrDataValues[41]);
              testRunDetailsDTO.setPageDumpSize(arrDataValues[42]);
              testRunDetailsDTO.setPageDumpRemoveDate(arrDataValues[43]);
              testRunDetailsDTO.setLogsName(arrDataValues[44]);
              testRunDetailsDTO.setLogsSize(arrDataValues[45]);
              testRunDetailsDTO.setLogsRemoveDate(arrDataValues[46]);
							testRunDetailsDTO.setTestName(arrDataValues[47]);
							testRunDetailsDTO.setTestRunSize(arrDataValues[48]);
							testRunDetailsDTO.setTestRunRemoveDate(arrDataValues[49]);
							// This inner try means a failure in columns 55 to 57 loses only those
							// three fields.
							try
							{
							  testRunDetailsDTO.setGeneratorInfo(arrDataValues[55]);
							  // Any value other than "0" counts as group based.
							  testRunDetailsDTO.setGroupBased(arrDataValues[56].equals("0")?false:true);
							  testRunDetailsDTO.setDdrPCTDetail(arrDataValues[57]);
							} catch(Exception e) { 
                System.out.println("Exception occured for getting the attribute generatorInfo , groupBased  & ddrPCTDetail ");
                e.printStackTrace();
              }
							
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}					
					
					// checking weather the Test Run includes yaml file or not.
          final File f = new File(Config.getWorkPath() +"/logs/TR"+testRunDetailsDTO.getTestRun()+ "/scenario.yaml");
          if(f.exists())
          {
            testRunDetailsDTO.setYaml(true);
          }
          else
          {
            testRunDetailsDTO.setYaml(false);
          }                   
        
          // checking TestSuiteStatus File is exsits or not.
          if(isPassFailCrit) 
          {  
            final File testSuiteStatusFile = new File(Config.getWorkPath() + "/logs/TR" + testRunDetailsDTO.getTestRun() + "/TestSuiteStatus.data");
            if(testSuiteStatusFile.exists()) 
            {
              // The reader is closed by try-with-resources; the first line starting with
              // TestSuiteStatus: wins, and if no line matches, the pass/fail value is left unset
              // rather than set to "NA".
              try (BufferedReader br = new BufferedReader(new FileReader(testSuiteStatusFile)))
              {
              String line = "";
                
              while ((line = br.readLine()) != null) 
              {
                if (line.startsWith("TestSuiteStatus:")) 
                {
                  testRunDetailsDTO.setPassFailCrit(line.split("TestSuiteStatus:")[1]);   
                  break;
                }
              }            
              }
            } 
            else 
            {
              // "NA" is used only when the status file is missing.
              testRunDetailsDTO.setPassFailCrit("NA");   
            }
          } 

          if(isPerformancereport)
          {
            // checking PerformanceReport is available or Not.
            final File performanceReportFile = new File(Config.getWorkPath() + "/logs/TR" + testRunDetailsDTO.getTestRun() + "/reports/htmlReports/PerformanceReport/index.html");
            if (performanceReportFile.exists())
            {
              testRunDetailsDTO.setPerformanceReport("Available");
            }
            else
            {
              testRunDetailsDTO.setPerformanceReport("Unavailable");
            }
          }

          // The date command runs once for every row when this flag is on. Its sign is flipped
          // before parsing: "+0530" becomes -530, giving hour -5 and minutes -30, so minOffset is
          // -330 and "-330" is stored; "-0800" becomes 800, giving 480, stored as "+480".
          if(isTimeOffset)
          {
            // here using date command calculate the offset of the machine time to GMT zero
            Vector vecCmdOut2= cmdExec.getResultByCommand("date", "+'%z'", 1, null, "dorrerio");
            String offsetString = vecCmdOut2.get(0).toString();
            String rs;
            if(offsetString.charAt(0) == '+')
              rs = offsetString.replace('+', '-');
            else
              rs = offsetString.replace('-', '+');
              
            int offset = Integer.parseInt(rs); 
            int hour = offset/100;
            int minutes = offset%100;
            int minOffset = (hour * 60) + minutes;

            String finalOffsetInMinutes;
            // A zero offset is stored as "0" with no sign.
            if(minOffset > 0)
              finalOffsetInMinutes = "+"+minOffset;
            else
              finalOffsetInMinutes = String.valueOf(minOffset); 

            testRunDetailsDTO.setTimeOffset(finalOffsetInMinutes);
          }
          
          // With onlyCmt, only continuous monitoring runs (test run type "str") are listed.
          if(onlyCmt && !"str".equalsIgnoreCase(testRunDetailsDTO.getTestRunType()))
            continue;

          // adding TestRunDetailsDTO object in the list
					if(perUserFlag)
					{
					  // Only runs whose startedBy (column 19) equals sUser exactly are kept.
					  if(testRunDetailsDTO.getStartedBy().equals(sUser))
						{
              // Column 16 equal to "RU" sends the run to the running list and anything else to the
              // main list; each index always equals its list's size, so these adds append in
              // output order.
              if(arrDataValues[16].equals("RU"))
              {
                runningTestRunList.add(runningTestListIndex,testRunDetailsDTO);
                runningTestListIndex++;
              }
              else
              {
                testRunList.add(runningTestIndex,testRunDetailsDTO);
                runningTestIndex++;
              }
						}
					}
					else
					{
					  if(arrDataValues[16].equals("RU"))
            {
              runningTestRunList.add(runningTestListIndex,testRunDetailsDTO);
              runningTestListIndex++;
            }
            else
            {
              testRunList.add(runningTestIndex,testRunDetailsDTO);
              runningTestIndex++;
            }
					}						
				 }
				}
				catch (Exception e)
				{
          e.printStackTrace();
				}
			}
      // Running runs go to the front: rows A(RU), B, C(RU) give the order A, C, B.
      testRunList.addAll(0,runningTestRunList);
		}
		catch (Exception e) 
		{ 

		  // After a failure the method still returns testRunList, which holds the rows gathered so
		  // far, or the earlier call's list or null if the failure came before a new list was
		  // created.
		  logger.error(className + ": error while listing test runs", e);
		}
		return testRunList;
	}

	private static String quoteArg(String value)
	{
	  // Wraps the value in single quotes and replaces each embedded quote with the shell sequence
	  // '\'' so it stays one literal argument: O'Brien becomes 'O'\''Brien'; a null value becomes
	  // the text null.
	  return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	  /**
	   * Returns the runs the permission map allows, setting each kept DTO's permission in place,
	   * so the returned list shares its objects with the input list.
	   */
	  public ArrayList<TestRunDetailsDTO> getAccesibleTestRun(HashMap<String, HashMap<String, Integer>> testRunPrivilages, ArrayList<TestRunDetailsDTO> arrayListOfTestRundeails) 
	    {
	      ArrayList<TestRunDetailsDTO>  detailsDTOs = new ArrayList<>();  
	      try
	      {
	      // A top-level "All" key overrides per-project lookups: every run is kept and gets the
	      // value under the inner "All" key, which may be null.
	      if(testRunPrivilages.get("All")!=null)
	      {
	        HashMap<String, Integer> privilage=testRunPrivilages.get("All");
	        if(privilage!=null)
	        {
	          Integer permisson=privilage.get("All");
	          for(int i = 0 ; i < arrayListOfTestRundeails.size() ;  i++)
	          {
              arrayListOfTestRundeails.get(i).setTestRunPermission(permisson);
	            TestRunDetailsDTO testRunDetailsDTo =  arrayListOfTestRundeails.get(i);
	            testRunDetailsDTo.setTestRunPermission(permisson);
	            detailsDTOs.add(testRunDetailsDTo);
	          }
	        }
	      }
	      else
	      {
	      // Without "All", a run is looked up by its project, then by its subproject within that
	      // project's map.
	      for(int i = 0 ; i < arrayListOfTestRundeails.size() ;  i++)
	      {
        TestRunDetailsDTO dto  = arrayListOfTestRundeails.get(i);
        HashMap<String , Integer> privilage=testRunPrivilages.get(dto.getProject());
        if(privilage!=null)
        {
          Integer permisson=privilage.get(dto.getSubProject());
                // Runs whose project or subproject has no entry are left out.
                if(permisson!=null)
                {
                 dto.setTestRunPermission(permisson); 
                 detailsDTOs.add(dto); 
                }
              }
            }
          }
	      }catch(Exception e)
	      {
	      }
	      // Exceptions are swallowed, so a failure returns whatever entries were collected before
	      // it.
	      return detailsDTOs;
	    }  
	}
