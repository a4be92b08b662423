package com.dorrerio.nethavoc.utils;

import com.dorrerio.cavmon.client.AdminServer;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.Attributes;
import com.dorrerio.nethavoc.dto.Category;
import com.dorrerio.nethavoc.dto.CompactResults;
import com.dorrerio.nethavoc.dto.Details;
import com.dorrerio.nethavoc.dto.Threshold;
import com.dorrerio.nethavoc.dto.HavocConfigurationDeveloper;
import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshDetails;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshHavocAppliedUser;
import com.dorrerio.nethavoc.dto.HavocConfigurationSshProxy;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.OperationResult;
import com.dorrerio.nethavoc.dto.Output;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.Response;
import com.dorrerio.nethavoc.dto.Results;
import com.dorrerio.nethavoc.dto.Targets;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.EncryptDecryptPass;
import pac1.Bean.NetHavocExtLogger;
import pac1.Bean.acl.main.RestAPITokenValidation;
import pac1.Bean.rptUtilsBean;

/**
 * Every field is static, so the instance methods (the probes, executeNHManger, getJson) keep no
 * per-object state; an instance serves only to reach them and to create the two inner comparators.
 */
public class NethavocUtil {

/**
 * Source name passed to every NetHavocExtLogger call in this class.
 */
public static String className="NethavocUtil";

/**
 * Groups each fault code into one of five families (State, Distort, Resource, Network,
 * Application); it is filled by the static block and is public and mutable, so a change made by
 * any caller is seen by all others.
 */
public static Map<String, String> faultsSet = new HashMap<>();
/**
 * Keyword-to-milliseconds map; runCommandThread and getCMDOutputFromAdminServer read
 * NETHAVOC_SOCKET_TIMEOUT from it and fall back to NethavocConstant.SOCKET_TIMEOUT_MS when the key
 * is absent. Only the static block writes this private map, so inside this class the lookup yields
 * the constant stored there.
 */
private static HashMap<String, Integer> connectionTImeoutKeyword = new HashMap<String, Integer>();
/**
 * One repository obtained at class load and shared by every DB helper here; an exception from the
 * factory at this point fails class initialization, so every later use of the class fails as well.
 */
public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();

/**
 * Probe commands keyed by keyword; getInterface, getCpuCores and getDiskPartition prefer the entry
 * here over their inline default and hand the text to the remote side unchanged.
 */
private  static HashMap<String, String> havocCommand = new HashMap<String, String>();
/**
 * Directories that hold uploaded RSA key files; the probe methods join the directory and the
 * request's file name with "/" to form the key path given to AdminServer.
 */
public  static HashMap<String, String> havocRsaPath = new HashMap<String, String>();
/**
 * Declared above the static block because static initializers run in textual order, so the block
 * reads these finished paths when it copies them into havocRsaPath.
 */
private static String defaultRsaPrivateFilePath = Config.getWorkPath() + "/netHavoc" + "/havocRsa" + "/privatekey";
private static String defaultRsaPublicFilePath = Config.getWorkPath() + "/netHavoc" + "/havocRsa" + "/publickey";

/**
 * Runs once when the class loads, after the field initializers above; every later lookup in
 * faultsSet, havocCommand, havocRsaPath and connectionTImeoutKeyword depends on the entries put
 * here.
 */
static
{

	faultsSet.put("NH_AWS_TERM", "State");
	faultsSet.put("NH_GCP_TERM", "State");
	faultsSet.put("NH_AZ_TERM", "State");
	faultsSet.put("NH_AZ_TERM", "State");
	faultsSet.put("NH_LINUX_APP_TERM", "State");
	faultsSet.put("NH_LINUX_SERVER_TERM", "State");
	faultsSet.put("NH_LINUX_TIME_TRAVEL", "State");

	faultsSet.put("NH_IBMMQ_HAVOC", "Distort");
	faultsSet.put("NH_KAFKA_HAVOC", "Distort");
	faultsSet.put("NH_TIBCO_HAVOC", "Distort");

	faultsSet.put("NH_LINUX_BURN_CPU", "Resource");
	faultsSet.put("NH_LINUX_FILL_DISK", "Resource");
	faultsSet.put("NH_LINUX_BURN_IO", "Resource");
	faultsSet.put("NH_LINUX_FILL_MEM", "Resource");

	faultsSet.put("NH_LINUX_NW_CORRUPT", "Network");
	faultsSet.put("NH_LINUX_NW_LATENCY", "Network");
	faultsSet.put("NH_LINUX_NW_LOSS", "Network");
	faultsSet.put("NH_LINUX_BLACK_HOLE", "Network");
	faultsSet.put("NH_LINUX_DNS_FAIL", "Network");

	faultsSet.put("NH_APP_INB_SER", "Application");
	faultsSet.put("NH_APP_OUT_SER", "Application");
	faultsSet.put("NH_APP_MET_CAL", "Application");
	faultsSet.put("NH_APP_MET_EXC", "Application");
	faultsSet.put("NH_APP_MEM_LEK", "Application");
	faultsSet.put("NH_APP_BURN_CPU", "Application");
	faultsSet.put("NH_APP_KILL", "Application");
	faultsSet.put("NH_APP_THR_LEK", "Application");

	// These are the keys the probe methods look up; removing one makes that probe fall back to its
	// own literal command.
	havocCommand.put("NETHAVOC_CPU_CORE", "grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo");
	havocCommand.put("NETHAVOC_INTERFACE", "ls%20%2Fsys%2Fclass%2Fnet");
	havocCommand.put("NETHAVOC_DISK_PARTITION", "df -h");
	havocRsaPath.put("NH_RSA_PRIVATE_KEY_PATH",defaultRsaPrivateFilePath);
	havocRsaPath.put("NH_RSA_PUBLIC_KEY_PATH",defaultRsaPublicFilePath);
	connectionTImeoutKeyword.put("NETHAVOC_CONNECTION_TIMEOUT",NethavocConstant.CONNECTION_TIMEOUT_MS);
	connectionTImeoutKeyword.put("NETHAVOC_SOCKET_TIMEOUT",NethavocConstant.SOCKET_TIMEOUT_MS);
}

  public static String convertTOJSON(Object obj)
  {		
    Gson gson = new GsonBuilder().disableHtmlEscaping().create();   
    return  gson.toJson(obj);
  }
  
  /**
   * The key is "NHM" + epoch milliseconds + a five-digit random number; at 1234567890123 ms with
   * nextInt returning 42 it is "NHM123456789012310042". getCurrent and CompareDataValuesInfo slice
   * the timestamp back out by dropping the first 3 and the last 5 characters, so the suffix must
   * stay exactly five characters wide.
   */
  public static String generateUniqueKey()
  {
	  try
	  {
	      Random rndObj = new Random();
	      // nextInt(90000) yields 0..89999, and adding 10000 moves that to 10000..99999, which is
	      // always five digits with no leading zero to lose.
	      int random=10000 + rndObj.nextInt(90000);
	    	 return "NHM"+System.currentTimeMillis()+random;
	    
	  }
	  catch(Exception e)
	  {
		  NetHavocExtLogger.log(40000, className, "generateUniqueKey","Error Occured ,Reason:"+e.getMessage(),e);
		  // "ERROR" is also five characters long, so getCurrent can still recover the timestamp
		  // from this fallback key.
		  return "NHM"+System.currentTimeMillis()+"ERROR";
	  }
  }
  
//maps a fault code to its display name
  public static String faultName(String fault) 
  {
    // Matching is case-insensitive over the listed codes; any other code, including an empty one,
    // leaves the empty string, which getDescription then uses as its opening text. The three cloud
    // terminate codes share one display name. A null fault throws, since there is no try here.
    String name = "";
    if (fault.equalsIgnoreCase("NH_LINUX_BURN_CPU")) 
    {
      name = "CPU Burst";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_FILL_DISK")) 
    {
      name = "Disk Swindle";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_APP_TERM")) 
    {
      name = "Abort Application";
    } 
    else if (fault.equalsIgnoreCase("NH_AZ_TERM")) 
    {
      name = "Terminates Cloud Instance";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_CORRUPT")) 
    {
      name = "Intrude Network";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_LOSS")) 
    {
      name = "Trim Network Packets";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_NW_LATENCY")) 
    {
      name = "Dormant Network";
    } 
    else if (fault.equalsIgnoreCase("NH_AWS_TERM")) 
    {
      name = "Terminates Cloud Instance";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_SERVER_TERM")) 
    {
      name = "Kill Server";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_BLACK_HOLE")) 
    {
      name = "Interstellar";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_DNS_FAIL")) 
    {
      name= "DNS Breakdown";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_TIME_TRAVEL")) 
    {
      name = "Teleport";
    }
    else if (fault.equalsIgnoreCase("NH_LINUX_FILL_MEM")) 
    {
      name = "Memory Outlay";
    } 
    else if (fault.equalsIgnoreCase("NH_LINUX_BURN_IO")) 
    {
      name = "I/O Shoot Up";
    } 
    else if (fault.equalsIgnoreCase("NH_GCP_TERM")) 
    {
      name = "Terminates Cloud Instance";
    } 
    else if (fault.equalsIgnoreCase("NH_IBMMQ_HAVOC")) 
    {
      name = "IBMMQ";
    } 
    else if (fault.equalsIgnoreCase("NH_KAFKA_HAVOC")) 
    {
      name = "KAFKA";
    } 
    else if (fault.equalsIgnoreCase("NH_TIBCO_HAVOC")) 
    {
      name = "TIBCO";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_INB_SER")) 
    {
      name = "Alter Inbound Service";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_OUT_SER")) 
    {
      name = "Alter Outbound Service";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_MET_CAL")) 
    {
      name = "Method Invocation";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_MET_EXC")) 
    {
      name = "Method Exception";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_MEM_LEK")) 
    {
      name = "Heap Memory Leak";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_THR_LEK")) 
    {
      name = "Thread Leak";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_KILL")) 
    {
      name = "Application Kill";
    } 
    else if (fault.equalsIgnoreCase("NH_APP_BURN_CPU")) 
    {
      name = "Application CPU Burst";
    } 

    return name;
  }

  /**
   * Encodes the bytes of the platform default charset; Base64 output is plain ASCII, so the
   * returned String reads the same under any default. A null argument throws NullPointerException.
   */
  public static String base64Encoder(String data)
  {
    byte[] encodedBytes = Base64.getEncoder().encode(data.getBytes());
    return new String(encodedBytes);
  }


  /**
   * Only LINUX together with cpuBurst, both compared case-insensitively, yields a fault code;
   * every other pair gives "", and so do null arguments, whose exception the empty catch absorbs.
   */
  public static String havocName(String osType,String havocType)
  {
    String havoc = "";
    try
    {
    if(osType.equalsIgnoreCase("LINUX"))
    {
      if(havocType.equalsIgnoreCase("cpuBurst"))
      {
        havoc = NethavocConstant.LINUX_BURN_CPU;
      }
     
    }
   
  }
    catch(Exception e){}
    return havoc;
  }
  //For creating alertSubjectHierarchyKey for create Alert
  public static String getAlertSubjectHierarchykey(String OS)
  {
	  // Levels are joined with '>' from outermost to innermost; the OS value is compared
	  // case-sensitively with the machine-type constants, and an unknown type, or a null whose
	  // exception the catch absorbs, returns "".
	  String hierarchykey = "";
	  try
	  {
		  if(OS.equals(NethavocConstant.LINUX_MACHINE) || OS.equals(NethavocConstant.WINDOWS_MACHINE))
		  {
			  hierarchykey = "tier>server";
		  }
		  else if(OS.equals(NethavocConstant.KUBER_MACHINE) || OS.equals(NethavocConstant.KUBER_MACHINE_OLD_FLOW))
		  {
			  hierarchykey = "node>pod>container";
		  }
		  else if(OS.equals(NethavocConstant.DOCKER_MACHINE))
		  {
			  hierarchykey = "tier>server>container";
		  }
		  else if(OS.equals(NethavocConstant.IBM_CF_MACHINE))
		  {
			  hierarchykey ="appname>instanceid";
		  }
		  else if(OS.equals(NethavocConstant.PCF_MACHINE))
		  {
			  hierarchykey ="cluster>diego>app>containerid";
		  }
		  return hierarchykey;
	  }
	  catch(Exception e)
	  {
		  
	  }
	  return hierarchykey;
  }

  /**
   * Builds a response holding one Output for one havoc operation. Success needs a parsed "status"
   * of true and an "_id" other than "-1"; the operation code picks the operation label and the
   * reason text, and an operation outside the five listed leaves both unset while the Output is
   * still added. exitstatus changes only the reason of the two "& Apply" operations on the success
   * path, and the scenario flags are decided last from the request's scenario name.
   */
  public static NethavocResponse getConfiguredResponse(JSONObject responseObj , NethavocRequestDTO reqObj, String operation,int exitstatus)
  {
	  NethavocResponse response = new NethavocResponse();
	  ArrayList<Output> outObj = new ArrayList<Output>();
	  try
	  {
		 Output outputObj  = new Output();
		 response.setScenKeywordExist(false);
		 response.setMultipleMsg(true);
		 // Appending "" turns a missing status into the text "null", which parseBoolean reads as
		 // false, so an absent status takes the error branch.
		 boolean status =  Boolean.parseBoolean(responseObj.get("status") + "");
		 String _id = responseObj.get("_id") + ""; 
		 boolean isErrorWhileConfigured = false;
		 String vecOutput = "";
		 // Only exactly 1 marks the activation step as failed; every other value, including other
		 // nonzero codes, is reported as success.
		 if(exitstatus == 1)
		 {
		     isErrorWhileConfigured =true;
		 }
		  if(status == true && !_id.equals("-1"))
		  {
			  response.setResultStatus("SUCCESS");
			  response.setScenarioKeywordConfigured(false);
			  // Fault id and type come from the request, not from the DB reply; a null category
			  // throws here, and the catch below swallows it before setOutput runs.
			  outputObj.setFaultId(reqObj.getId());
			  outputObj.setFaultStatus("Success");
			  outputObj.setFaultType(reqObj.getCategory().getType());
			  outputObj.setHavocMongoId(_id);
			  if(operation.equals("CONFIGUREANDACTIVATED"))
			  {
				  outputObj.setOperation("Configure & Apply");
				  if(isErrorWhileConfigured == false)
				  outputObj.setReason("Havoc configured and applied successfully in the system.");
				  else
					  outputObj.setReason("Havoc is configured but failed to activate.");
			  }
			  else if(operation.equals("CONFIGURED"))
			  {
				  outputObj.setOperation("Configure");
				  outputObj.setReason("Havoc configured successfully in the system.");
			  }
			  else if(operation.equals("UPDATEANDACTIVATED"))
			  {
				  outputObj.setOperation("Update & Apply");
				  if(isErrorWhileConfigured == false)
				  outputObj.setReason("Havoc updated and applied successfully in the system.");
				  else
					  outputObj.setReason("Havoc is updated but failed to activate.");
			  }
			  else if(operation.equals("UPDATEGHAVOC"))
			  {
				  outputObj.setOperation("Update");
				  outputObj.setReason("Havoc updated successfully in the system.");
			  }
			  else if(operation.equals("REAPPLY"))
			  {
				  outputObj.setOperation("Reapply");
				  outputObj.setReason("Havoc reapplied successfully in the system.");
			  }
			 outObj.add(outputObj);
			 response.setOutput(outObj);
		  }
		  else
		  {
			  response.setResultStatus("ERROR");
			  response.setScenarioKeywordConfigured(false);
			  outputObj.setFaultId(reqObj.getId());
			  outputObj.setFaultStatus("Failed");
			  outputObj.setFaultType(reqObj.getCategory().getType());
			  
			  if(operation.equals("CONFIGUREANDACTIVATED"))
			  {
				  outputObj.setOperation("Configure & Apply");
				  outputObj.setReason("Error in configure and applied havoc in the system.");
			  }
			  else if(operation.equals("CONFIGURED"))
			  {
				  outputObj.setOperation("Configure");
				  outputObj.setReason("Error in configure havoc in the system.");
			  }
			  else if(operation.equals("UPDATEANDACTIVATED"))
			  {
				  outputObj.setOperation("Update & Apply");
				  outputObj.setReason("Error in update and applied havoc in the system.");
			  }
			  else if(operation.equals("UPDATEGHAVOC"))
			  {
				  outputObj.setOperation("Update");
				  outputObj.setReason("Error in update havoc in the system.");
			  }
			  else if(operation.equals("REAPPLY"))
			  {
				  outputObj.setOperation("Reapply");
				  outputObj.setReason("Error in reapply havoc in the system.");
			  }
			  outObj.add(outputObj);
			  response.setOutput(outObj);
		  } 
	  }
	  catch(Exception e)
	  {
		  NetHavocExtLogger.log(40000, className, "getGlobalUserPasswordField",e.getMessage(),e);
	  }

	  // Placed outside the try so the scenario flags are decided even when building the output
	  // failed; any scenario name other than "default" sets both flags to true, overriding the
	  // false values set above.
	  if(!reqObj.getScenarioName().equals("default"))
		  {	
		  	response.setScenarioKeywordConfigured(true);
		  	response.setScenKeywordExist(true);
		  }
		  return response;
	  }

  //validating token
  public static OperationResult validateToken(String token,NethavocRequestDTO requestObj)
  {
    // Four outcomes: a null token fails at once; the literal BYPASSHAVOCTOKEN is accepted as
    // "Dummy User" with no decryption; otherwise decryptgeneratedToken must return 0, and any
    // other code is turned into its text by getErrorMessageForToken; an exception gives a generic
    // invalid-request result.
    OperationResult res = null;
    try
    {
      if(token == null)
      {
        NetHavocExtLogger.log(40000, className, "validateToken","Token is null ", null);
        res = new OperationResult();
        res.setMessage("Request is Invalid,Please Provide valid token.");
        res.setResultStatus("ERROR");
        res.setValidateToken(false);
        return res;
      }
      if(token.equals("BYPASSHAVOCTOKEN"))
      {
        NetHavocExtLogger.log(20000, className, "validateToken","Request coming with Dummy Token, So no validation done for this request.",null);
        res = new OperationResult();
        res.setUser("Dummy User");
        res.setValidateToken(true);
        return res;
      }
      NetHavocExtLogger.log(20000, className, "validateToken","Start Validating the Token ", null);
      // A return of 0 means the token passed; each nonzero code maps to its own error message.
      int isTokenValid = CommonUtils.decryptgeneratedToken(token);
      if(isTokenValid != 0)
      {
        String errorMessage = CommonUtils.getErrorMessageForToken(isTokenValid);
        res = new OperationResult();
        res.setMessage(errorMessage);
        res.setResultStatus("ERROR");
        res.setValidateToken(false);
        return res;
      }
      CommonUtils commonUtils = new CommonUtils();
      res = new OperationResult();
      // The user is read with a second decryption call; when that returns null the result is still
      // valid but carries no user.
      if(commonUtils.getDecrptedToken(token)!= null)
      	res.setUser(commonUtils.getDecrptedToken(token));
     
      res.setValidateToken(true);
    
      return res;
    }
    catch(Exception e)
    {
        NetHavocExtLogger.log(40000, className, "validateToken","ERROR OCCURED while validate the token , Reason: "+e.getMessage(),e);
      res = new OperationResult();
      res.setMessage("Request is Invaild");
      res.setResultStatus("ERROR");
      res.setValidateToken(false);
      return res;
    }
  
  }

  //activate havoc api
  public static List<String> activatehavoc(String user,String havocID)
  {
    NethavocResponse response = new NethavocResponse();
    List<String> result = null;
    String shellArgs = "";
    try
    {
      // Returns whatever runCommandThread returns for nh_manager.sh, or null when the call itself
      // throws.
      result = runCommandThread("nh_manager.sh",shellArgs);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    
    return result;
  }
  
  
  /**
   * Runs the shell synchronously through CmdExec and returns 0 when some output line contains
   * "SUCCESS" in any letter case, otherwise 1; an exception also gives 1. For output ["starting",
   * "Success: applied"] the second line sets 0, and no later line can set it back. Unlike
   * runCommandThread, nothing here limits how long the call waits.
   */
  public int executeNHManger(String shell_name,String cmdArgs)
  {
	  int exitCode = 1;
	try
	{
		NetHavocExtLogger.log(20000, className, "executeNHManger", "Command "+shell_name+" with Arguments "+cmdArgs+" is triggered", null);
				
		Vector<String> outputData = new Vector<String>();
		CmdExec cmdExec = new CmdExec();
		
		outputData = cmdExec.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(),1, "acme", "acme", "NetHavoc", "ExitNHProc");
		
		NetHavocExtLogger.log(20000, className, "executeNHManger", "vector data = "+outputData.toString(), null);
		
        for(int i=0;i<outputData.size(); i++)
        {
            if (outputData.get(i) != null &&  outputData.get(i).toUpperCase().contains("SUCCESS") || outputData.get(i).toUpperCase().contains("SUCCESS:"))
            {
            	exitCode = 0;
            }
        }
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
	  return exitCode;
  }
  
  /**
   * Runs the shell like executeNHManger but reads each output line as "STATUS|runNum". A first
   * field containing "SUCCESS" puts exitCode 0 and runNum from the second field; any other line
   * puts exitCode 1, so the last line decides exitCode while runNum keeps the value from the last
   * success line. For ["SUCCESS|17"] the result is {"exitCode":0,"runNum":"17"}; empty output
   * leaves the object empty, with no exitCode key at all.
   */
  public JSONObject executeNHMangerScenario(String shell_name,String cmdArgs)
  {	
		  JSONObject runScenarioJson = new JSONObject();
		  
		try
		{
			NetHavocExtLogger.log(20000, className, "executeNHMangerScenario", "Command "+shell_name+" with Arguments "+cmdArgs+" is triggered", null);
					
			Vector<String> outputData = new Vector<String>();
			CmdExec cmdExec = new CmdExec();
			
			outputData = cmdExec.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(),1, "acme", "acme", "NetHavoc", "ExitNHProc");
			
			NetHavocExtLogger.log(20000, className, "executeNHMangerScenario", "vector data = "+outputData.toString(), null);
			
	        for(int i=0;i<outputData.size(); i++)
	        {
	        	
	        	// split takes a regex, so the pipe must be escaped; a success line with no '|'
	        	// yields one field, and reading dataArr[1] throws after exitCode 0 is already
	        	// stored, so the caught result holds exitCode 0 and no runNum.
	        	String[] dataArr = outputData.get(i).split("\\|");
	        	
	        	if(dataArr[0].toUpperCase().contains("SUCCESS"))
	        	{
	        		runScenarioJson.put("exitCode",0);
	            	runScenarioJson.put("runNum",dataArr[1]);
	        	}
	        	else
	        	{
	        		runScenarioJson.put("exitCode",1);
	        	}
	        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		  return runScenarioJson;
  }
  
  
  /**
   * Runs the shell on a one-thread executor and waits at most the socket timeout. On success the
   * callable's vector is returned; on timeout or any failure the task is cancelled and the vector
   * first handed to ShellCallable is returned as it then stands. null comes back only when an
   * exception escapes the inner handling.
   */
  public static <T> List<String> runCommandThread(String shell_name, String cmdArgs)
  {
    try 
    {
      NetHavocExtLogger.log(20000, className, "runCommandThread", "Command "+shell_name+" with Arguments "+cmdArgs+" is triggered", null);

      Vector<String> vecData = new Vector<String>();
      // The same vector is given to the callable so the method still has an object to return if
      // the wait gives up.
      ShellCallable callable = new ShellCallable(vecData, shell_name, cmdArgs, 1, "acme", "acme", "nethavoc", "ExitNHProc");

      ExecutorService executor = null;
      Future<Vector<String>> future = null;
      try 
      {
        executor = Executors.newFixedThreadPool(1);
        future = executor.submit((Callable) callable);

        try 
        {
          int socketTimeOutValue = NethavocConstant.SOCKET_TIMEOUT_MS;
          // The checks keep the constant when the map or its keyword entry is missing.
          if(connectionTImeoutKeyword != null && connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT") != null)
          {
            socketTimeOutValue = connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT");
          }
          NetHavocExtLogger.log(10000, className, "runCommandThread","Keyword=NETHAVOC_SOCKET_TIMEOUT Value="+socketTimeOutValue);
          // future.get blocks this caller for up to socketTimeOutValue ms; a timeout, an
          // interruption or an exception from the task all land in the catch below.
          vecData = future.get(socketTimeOutValue, TimeUnit.MILLISECONDS);
        } 
        catch (Exception e) 
        {
          NetHavocExtLogger.log(30000, className, "runCommandThread", "Task Cancelled as Time Out[32000]  Occured for Thread Call ,Command "+shell_name+" with Arguments "+cmdArgs+" is triggered,Reason: "+e.getMessage(), null);
          // cancel(true) interrupts the worker thread if the task is still running, so a timed-out
          // command does not keep the pool's thread busy after the caller has moved on.
          future.cancel(true);
        }

        if(vecData == null)
          NetHavocExtLogger.log(10000, className, "runCommandThread", "Thread OutPut is NULL for Command "+shell_name+" with Arguments "+cmdArgs, null);
      } 
      catch (Exception e) 
      {
        NetHavocExtLogger.log(40000, className, "runCommandThread", "ERROR occured while calling Thread for Command "+shell_name+" with Arguments "+cmdArgs+",Reason: "+e.getMessage(), e);
      }
      finally 
      {
        if (executor != null) 
        {
          NetHavocExtLogger.log(20000, className, "runCommandThread", "Destroying thread for Command "+shell_name+" with Arguments "+cmdArgs, null);
          // shutdown lets the single pool thread end once its task stops; a new pool is made on
          // every call, so leaving this out would keep one live thread per call.
          executor.shutdown();
        }
        future = null;
        executor = null;
      }
      return vecData;
    } 
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "runCommandThread", "ERROR occured while calling Thread for Command "+shell_name+" with Arguments "+cmdArgs+",Reason: "+e.getMessage(), e);
    }
    return null;
  } 

  /**
   * Loads the havoc document whose "id" equals havocID, maps it to NethavocRequestDTO ignoring
   * unknown fields, and gives reqDto a fresh Targets holding only that document's testrun, so any
   * other target fields reqDto had are replaced. An empty result makes get(0) throw; the catch
   * logs it and reqDto keeps its old target.
   */
  public static void getTestRunFromDB(String havocID,NethavocRequestDTO reqDto)
  {

      try 
      {
          NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "havoc id = "+havocID);
          // The filter is JSON text with the id placed between quotes exactly as given.
          String filterJson = String.format("{\"id\" : \"%s\"}",havocID);
          
          //get document
          JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJson, null);
          
    		  if(jsonArr != null)
    		  {
    			  NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "JSON Arr = "+jsonArr+", Size - "+jsonArr.size());
    				  
    			  JSONObject jsonObject = (JSONObject)jsonArr.get(0);
                        
                  ObjectMapper mapper = new ObjectMapper();
                  // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets stored documents carry fields,
                  // such as the database "_id", that the DTO does not declare.
                  mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                  NethavocRequestDTO requestObj = mapper.readValue(jsonObject.toString(), NethavocRequestDTO.class);
                  NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "test run = "+requestObj.getTarget().getTestrun());
                  
                  Targets targetObj = new Targets();
                  targetObj.setTestrun(requestObj.getTarget().getTestrun());
                  reqDto.setTarget(targetObj);
    		  }
      }
      catch(Exception e)
      {
           NetHavocExtLogger.log(40000, className, "getTestRunFromDB", "Error in getting testrun from the DB,Reason: "+e.getMessage(),e);	
           e.printStackTrace();
      }
  	
  }
  
  /**
   * Returns the testRun of the first scenario document whose scenarioName matches. The starting
   * literal "1234" is returned unchanged when the repository returns null, when the result is
   * empty (get(0) throws and the catch keeps the default), or when parsing fails.
   */
  public static String getTestRunFromSceanrioConfiguration(String scenarioname)
  {
	  String testrun = "1234";
      try 
      {
          NetHavocExtLogger.log(20000, className, "getTestRunFromSceanrioConfiguration", "Sceanrio name = "+scenarioname);
          String filterJson = String.format("{\"scenarioName\" : \"%s\"}",scenarioname);
          
          //get document
          JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
          
    		  if(jsonArr != null)
    		  {
    			  NetHavocExtLogger.log(20000, className, "getTestRunFromDB", "JSON Arr = "+jsonArr+", Size - "+jsonArr.size());
    				  
    			  JSONObject jsonObject = (JSONObject)jsonArr.get(0);
                        
                  ObjectMapper mapper = new ObjectMapper();
                  mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                  NethavocScenarioRequestDTO requestObj = mapper.readValue(jsonObject.toString(), NethavocScenarioRequestDTO.class);
                  NetHavocExtLogger.log(20000, className, "getTestRunFromSceanrioConfiguration", "test run = "+requestObj.getTestRun());
                  
                  testrun = requestObj.getTestRun();
    		  }
      }
      catch(Exception e)
      {
           NetHavocExtLogger.log(40000, className, "getTestRunFromSceanrioConfiguration", "Error in getting testrun from the DB,Reason: "+e.getMessage(),e);	
      }
      
  	return testrun;
  	
  }
  
  /**
   * Builds the nh_manager.sh argument string for one havoc. Each form carries -m 2, the request's
   * testrun (-t), -p -10 and the havoc id (-u); -o selects the action, 5 for STOP and 3 for
   * ACTIVATED, and -z gives the invocation mode. Cluster requests use mode 1 with the base URL
   * (-B); otherwise isNhmanagerInvocation true gives mode 0 with -B and false gives mode 2 without
   * it. Any other operation leaves the string empty apart from the scenario suffix.
   */
  public static String getHavocCmdArgs(NethavocRequestDTO reqObj,String operation,boolean nhmanagerInvocation,String baseurl)
  {
		String cmdArgs = "";
		int invocationMode;
		try
		{
			if(reqObj.isClusterReq())
			{
				if("STOP".equals(operation))
				{
					cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 5 -u "+ reqObj.getId()+" -B "+ baseurl + " -z 1";
				}
				else if("ACTIVATED".equals(operation))
				{
					cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 3 -u "+ reqObj.getId()+" -B "+ baseurl + " -z 1";
				}
			}
			else
			{
				// Trace: a non-cluster request with isNhmanagerInvocation false, operation
				// ACTIVATED, testrun 5, id NHM1 and scenario s1 takes mode 2, so the string ends
				// in "-o 3 -u NHM1 -z 2 -n s1".
				invocationMode = 0;
				
				if(!reqObj.isNhmanagerInvocation())
				{
					invocationMode = 2;
				}
				
				if(invocationMode == 0)
				{	
					if("STOP".equals(operation))
					{
						cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 5 -u "+ reqObj.getId()+" -B "+ baseurl + " -z "+invocationMode;
					}
					else if("ACTIVATED".equals(operation))
					{
						cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 3 -u "+ reqObj.getId()+" -B "+ baseurl + " -z "+invocationMode;
					}
				}	
				else
				{
					if("STOP".equals(operation))
					{
						cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 5 -u "+ reqObj.getId()+ " -z "+invocationMode;
					}
					else if("ACTIVATED".equals(operation))
					{
						cmdArgs = " -m 2 -t "+ reqObj.getTarget().getTestrun() + " -U acme -p -10 -o 3 -u "+ reqObj.getId()+" -z "+invocationMode;
					}
				}
			}
       
			// The scenario name goes after the mode-specific part; any name other than "default"
			// adds " -n name", and a null name throws into the catch below, which returns what was
			// built so far.
			if(!reqObj.getScenarioName().equals("default"))
			{
				cmdArgs = cmdArgs + " -n "+reqObj.getScenarioName();
			}
		}
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getHavocCmdArgs", "ERROR occured while calling Thread for Command");
			e.printStackTrace();
		}
		return cmdArgs;
  }
  
  /**
   * Builds nh_manager.sh arguments for a whole scenario. Operation "11" runs it (-o 3, with the
   * computed -T value) and "12" stops it (-o 5, no -T); any other code gives "". The testrun
   * always comes from the stored scenario through getTestRunFromSceanrioConfiguration, so that
   * method's "1234" default can reach the command. Cluster requests use -z 1 with -B; otherwise
   * isNhmanagerInvocation true gives -z 0 with -B, and false gives -z 2 without -B but with -u and
   * the request id.
   */
  public static String getScenarioCmdArgs(String scenarioName,String calCulatedTime,String operation,String user,NethavocScenarioRequestDTO reqDto)
  {
		String cmdArgs = "";
		int invocationMode;
		try
		{
			String testrun = getTestRunFromSceanrioConfiguration(scenarioName);
			
			if(reqDto.isClusterReq())
			{
				if("11".equals(operation))
					{
						NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
						cmdArgs = "-m 2 -p -10 -o 3 -n "+scenarioName +" -T "+calCulatedTime+" -t "+ testrun + " -U "+ user + " -B "+ reqDto.getBaseurl() +" -z 1";
			      }
			      else if("12".equals(operation))
			      {
			    	  NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
			    	   
			    	  // A cluster stop adds "-r runNum" only for a nonzero run number; with runNum
			    	  // 4 the string ends in "-z 1 -r 4", while 0 stops without naming a run.
			    	  if(reqDto.getRunNum() == 0)
			    		  cmdArgs = "-m 2 -p -10 -o 5 -n "+scenarioName+" -t "+ testrun + " -U "+ user + " -B "+ reqDto.getBaseurl() +" -z 1";
			    	  else
			    		  cmdArgs = "-m 2 -p -10 -o 5 -n "+scenarioName+" -t "+ testrun + " -U "+ user + " -B "+ reqDto.getBaseurl() +" -z 1"+" -r "+reqDto.getRunNum();
			     }
			}	
			else
			{
				invocationMode = 0;
				
				if(!reqDto.isNhmanagerInvocation())
				{
					invocationMode = 2;
				}
				
				if(invocationMode == 0)
				{	
					if("11".equals(operation))
					{
						NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
						cmdArgs = "-m 2 -p -10 -o 3 -n "+scenarioName +" -T "+calCulatedTime+" -t "+ testrun + " -U "+ user + " -B "+ reqDto.getBaseurl() +" -z "+invocationMode;
			      }
			      else if("12".equals(operation))
			      {
			    	  NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
			    	   cmdArgs = "-m 2 -p -10 -o 5 -n "+scenarioName+" -t "+ testrun + " -U "+ user + " -B "+ reqDto.getBaseurl() +" -z "+invocationMode;
			     }
				}	
				else
				{
					if("11".equals(operation))
					{
						NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Run operation ");
						cmdArgs = "-m 2 -p -10 -o 3 -n "+scenarioName +" -T "+calCulatedTime+" -t "+ testrun + " -U "+ user +" -z "+invocationMode+ " -u "+ reqDto.getId();
			      }
			      else if("12".equals(operation))
			      {
			    	  NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Inside Scenario Stop operation ");
			    	   cmdArgs = "-m 2 -p -10 -o 5 -n "+scenarioName+" -t "+ testrun + " -U "+ user+" -z "+invocationMode+ " -u "+ reqDto.getId();
			     }
				}
			}
			
			
       
			NetHavocExtLogger.log(20000, className, "getHavocCmdArgs", "Command Args for Scenario Execution = "+cmdArgs);
		}
		catch(Exception e)
		{
			NetHavocExtLogger.log(40000, className, "getHavocCmdArgs", "ERROR occured while calling Thread for Command");
			e.printStackTrace();
		}
		return cmdArgs;
  
  }
  
  /**
   * endDateTime is epoch milliseconds; the result is the whole seconds from now until then, plus
   * one. Division truncates toward zero, so an end 90,500 ms away gives 90 + 1 = "91" and one 300
   * ms away gives "1"; an end more than a second in the past gives 0 or a negative number, and
   * text that is not a number gives "0".
   */
  public static String calculateSecBetweenDate(String endDateTime)
  {
    try
    {
      long currentTimeInMs = System.currentTimeMillis();
      long diffSecond = (Long.parseLong(endDateTime)-currentTimeInMs)/1000;
      diffSecond = diffSecond + 1;
      return Long.toString(diffSecond);
    }
    catch(Exception e)
    {
    }
    return "0";
  }
  
  /**
   * Fills the blank parts of a configuration request from the stored configuration JSON: a field
   * whose request value is the default ("" for text, 0 for numbers) takes the stored value. New
   * sshDetails, proxy, applied-user and developer objects are built and set on reqObj. An
   * exception, such as toString on a stored key that is absent, stops the copying at that point,
   * is printed, and reqObj is returned as far as it got.
   */
  public static HavocConfigurationRequestDTO mapHavocConfiguration(HavocConfigurationRequestDTO reqObj,JSONObject jsonObj)
  {
		HavocConfigurationSshDetails sshDetails = new HavocConfigurationSshDetails();
		HavocConfigurationSshHavocAppliedUser sshHavocAppliedUser = new HavocConfigurationSshHavocAppliedUser();
		HavocConfigurationDeveloper developer = new HavocConfigurationDeveloper();
		HavocConfigurationSshProxy proxy = new HavocConfigurationSshProxy();
		JSONObject jsonSshDetails = new JSONObject();
		JSONObject jsonSshHavocAppliedUser = new JSONObject();
		JSONObject jsonDeveloper = new JSONObject();
		JSONObject jsonProxy = new JSONObject();
		
		try
		{
			// A section missing from the stored JSON stays an empty JSONObject, so the lookups
			// below read null instead of failing on the section itself.
			if(jsonObj.get("sshDetails") != null)
			{
				jsonSshDetails = (JSONObject) (jsonObj.get("sshDetails"));
			}
			
			if(jsonObj.get("sshHavocAppliedUser") != null)
			{
				jsonSshHavocAppliedUser  = (JSONObject)(jsonObj.get("sshHavocAppliedUser"));
			}
			
			// The proxy section lives inside sshDetails, so it can only be resolved after
			// sshDetails.
			if(jsonSshDetails.get("proxy") != null)
			{
				jsonProxy = (JSONObject)(jsonSshDetails.get("proxy"));
			}
			
			if(jsonObj.get("developer") != null)
			{
				jsonDeveloper = (JSONObject)(jsonObj.get("developer"));
			}
			
			 // A connType of 0 in the request counts as "not given"; json-simple parses whole
			 // numbers as Long, which is why the stored value is cast to Long.
			 if(Long.toString(reqObj.getSshDetails().getConnType()).equals("0"))
		     {
		    	sshDetails.setConnType((Long)(jsonSshDetails.get("connType")));
		     }
		     
		     if(reqObj.getSshDetails().getPassword().toString().equals(""))
		     {
		    	 sshDetails.setPassword(jsonSshDetails.get("password").toString()); 
		     }
		     
		     if(Long.toString(reqObj.getSshDetails().getPort()).equals("0"))
		     {
		    	 sshDetails.setPort((Long)jsonSshDetails.get("port"));
		     }
		     
		     if(reqObj.getSshDetails().getPrivatekey().toString().equals(""))
		     {
		    	 sshDetails.setPrivatekey(jsonSshDetails.get("privatekey").toString());
		     }

		     if(reqObj.getSshDetails().getPublickey().toString().equals(""))
		     {
		    	 sshDetails.setPublickey(jsonSshDetails.get("publickey").toString());

		     }

		     if(reqObj.getSshDetails().getUser().toString().equals(""))
		     {
		    	 sshDetails.setUser(jsonSshDetails.get("user").toString());
		     }

		     if(reqObj.getSshDetails().getProxy().getIp().equals(""))
		     {
		    	 proxy.setIp(jsonProxy.get("ip").toString());
		     }

		     if(reqObj.getSshDetails().getProxy().getPassword().equals(""))
		     {
		    	 proxy.setPassword(jsonProxy.get("password").toString());
		     }

		     if(Integer.toString(reqObj.getSshDetails().getProxy().getPort()).equals(""))
		     {
		    	 proxy.setPort((Integer)(jsonProxy.get("port")));
		     }
		     if(reqObj.getSshDetails().getProxy().getUser().toString().equals(""))
		     {
		    	 proxy.setUser(jsonProxy.get("user").toString());
		     }
		     sshDetails.setProxy(proxy);
		     reqObj.setSshDetails(sshDetails);

		     if(reqObj.getSshHavocAppliedUser().getName().toString().equals(""))
		     {
		    	 sshHavocAppliedUser.setName(jsonSshHavocAppliedUser.get("name").toString());
		     }

		     if(reqObj.getSshHavocAppliedUser().getPassword().toString().equals(""))
		     {
		    	 sshHavocAppliedUser.setPassword(jsonSshHavocAppliedUser.get("password").toString());
		     }
		     reqObj.setSshHavocAppliedUser(sshHavocAppliedUser);

		     // debugMode is compared through its text, so 0 counts as unset; the stored value is
		     // read through toString and Long.parseLong, which accepts a number or numeric text
		     // alike.
		     if(reqObj.getDeveloper().getDebugMode().toString().equals("0"))
		     {
		    	 developer.setDebugMode(Long.parseLong(jsonDeveloper.get("debugMode").toString()));
		     }
		     reqObj.setDeveloper(developer);
		     
		     // Each timeout and flag below follows the same rule: a request value of 0 is replaced
		     // by the stored top-level value.
		     if(Long.toString(reqObj.getConnTimeout()).equals("0"))
		     {
		    	 reqObj.setConnTimeout((Integer)(jsonObj.get("connTimeout")));
		     }

		     if(Long.toString(reqObj.getSocketTimeout()).equals("0"))
		     {
		    	 reqObj.setSocketTimeout((Integer)jsonObj.get("socketTimeout"));
		     }

		     if(Integer.toString(reqObj.getNetHavocGraphLink()).equals("0"))
		     {
		    	 reqObj.setNetHavocGraphLink((Integer)jsonObj.get("netHavocGraphLink"));
		     }

		     if(Integer.toString(reqObj.getNetHavocKubernetesMode()).equals("0"))
		     {
		    	 reqObj.setNetHavocKubernetesMode((Integer)jsonObj.get("netHavocKubernetesMode"));
		     }

		     if(Integer.toString(reqObj.getEnableCopyScript()).equals("0"))
		     {
		    	reqObj.setEnableCopyScript((Integer)jsonObj.get("enableCopyScript"));
		     }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return reqObj;
  }
  
  /**
   * Reads a stored configuration document into HavocConfigurationRequestDTO, ignoring unknown
   * fields, and flattens it into the response DTO: ports become text, stored passwords pass
   * through decryptPassword (null if that fails), and the region list comes from a constant rather
   * than the document. A document without sshDetails or proxy throws, and any exception makes the
   * method return null.
   */
  public static HavocConfigurationResponseDTO mapHavocConfigurationResponse(JSONObject jsonObject)
  {
		HavocConfigurationResponseDTO responseDTO = new HavocConfigurationResponseDTO();
		ObjectMapper mapper = new ObjectMapper();
	    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
	    
	    try
	    {
	      
	    	HavocConfigurationRequestDTO jsonObj = mapper.readValue(jsonObject.toString(), HavocConfigurationRequestDTO.class);
	    
	    	HavocConfigurationSshDetails sshDetailsObj = jsonObj.getSshDetails();
	    	
	    	jsonObj.getSshHavocAppliedUser();
	    	HavocConfigurationDeveloper developer = jsonObj.getDeveloper();
	    	HavocConfigurationSshProxy proxyObj = sshDetailsObj.getProxy();	
	    				
	    	responseDTO.setSshPort(String.valueOf(sshDetailsObj.getPort()));
	    	responseDTO.setProxyPass(decryptPassword(proxyObj.getPassword()));
	    	responseDTO.setProxyIP(proxyObj.getIp());
	    	responseDTO.setRegionName(NethavocConstant.AWS_REGION_LIST);
	    	responseDTO.setConnectionType(String.valueOf(jsonObj.getConnType()));
	    	responseDTO.setGlobalType(jsonObj.getGlobalType());
	    	responseDTO.setPrivateKeyPath(sshDetailsObj.getPrivatekeyData());
	    	responseDTO.setProxyPort(Integer.toString(proxyObj.getPort()));
	    	responseDTO.setPassword(decryptPassword(sshDetailsObj.getPassword()));
	    	responseDTO.setPublicKeyPath(sshDetailsObj.getPublickeyData());
	    	responseDTO.setEnableGraphLink(jsonObj.getNetHavocGraphLink());
	    	responseDTO.setProxyUser(proxyObj.getUser());
	    	responseDTO.setUser(sshDetailsObj.getUser());
	    	responseDTO.setPassPhrase(sshDetailsObj.getPassphrase());
	    	responseDTO.setKubernetes(String.valueOf(jsonObj.getNetHavocKubernetesMode()));
	    	responseDTO.setDeveloper(developer);
	    	responseDTO.setConnTime(jsonObj.getConnTime());
	    	responseDTO.setSocketTime(jsonObj.getSocketTime());
	    	responseDTO.setGraphPreset(jsonObj.getGraphPreset());
	    	responseDTO.setEnableUserSetting(jsonObj.getEnableUserSetting());
	    	responseDTO.setPrivateKey(sshDetailsObj.getPrivatekey());
	    	responseDTO.setPublicKey(sshDetailsObj.getPublickey());
	    	responseDTO.setTanzuHierarchy(jsonObj.getTanzuHierarchy());
	    	
	    	
	    	return responseDTO;
	    }
	    catch(Exception e)
	    {
	      e.printStackTrace();
	    }

	    return null;
  }
  
  /**
   * Copies a scenario document into a DTO with its state forced to ARCHIVED. There is no try: a
   * missing key read through toString throws NullPointerException to the caller, and the (Long)
   * casts need the Long values json-simple produces for whole numbers. lastModifiedBy is cast
   * rather than converted, so it may stay null.
   */
  public static NethavocScenarioRequestDTO mapDeleteHavoc(JSONObject jsonObject)
  {
	  NethavocScenarioRequestDTO nethavocScenarioRequestDTO = new NethavocScenarioRequestDTO();
	  nethavocScenarioRequestDTO.setScenarioName(jsonObject.get("scenarioName").toString());
	  nethavocScenarioRequestDTO.setLastRunNo((Long) jsonObject.get("lastRunNo"));
	  nethavocScenarioRequestDTO.setRunningHavocCount((Long) jsonObject.get("runningHavocCount"));
	  nethavocScenarioRequestDTO.setLastModifiedTS((Long) jsonObject.get("lastModifiedTS"));
	  nethavocScenarioRequestDTO.setLastModifiedBy((String) jsonObject.get("lastModifiedBy"));
	  nethavocScenarioRequestDTO.setCreatedBy(jsonObject.get("createdBy").toString());
	  nethavocScenarioRequestDTO.setDescription(jsonObject.get("description").toString());
	  nethavocScenarioRequestDTO.setGoal(jsonObject.get("goal").toString());
	  nethavocScenarioRequestDTO.setPermission(jsonObject.get("permission").toString());
	  nethavocScenarioRequestDTO.setScenarioType(jsonObject.get("scenarioType").toString());
	  nethavocScenarioRequestDTO.setScenarioDelayType(jsonObject.get("scenarioDelayType").toString());
	  nethavocScenarioRequestDTO.setScenarioState("ARCHIVED");
	  nethavocScenarioRequestDTO.setProject(jsonObject.get("project").toString());
	  nethavocScenarioRequestDTO.setSubProject(jsonObject.get("subProject").toString());
	  nethavocScenarioRequestDTO.setScenarioResultCount(jsonObject.get("scenarioResultCount").toString());
	  
	  NetHavocExtLogger.log(20000, className, "mapDeleteHavoc","nethavocScenarioRequestDTO= "+nethavocScenarioRequestDTO.toString());
	  return nethavocScenarioRequestDTO;
  }
  
  /**
   * Returns graphPreset from the first document of type "nethavocConfiguration" in the
   * configuration collection. When no document matches, the loop ends on the last document read
   * and its graphPreset is used; an empty collection leaves the empty starting object and gives
   * "". A null result from find throws into the catch, which also gives "".
   */
  public static String getGraphPreset()
  {
	  System.out.println("comming in getGraphPreset");
	  	JSONObject jsonObject = new JSONObject();
	    JSONArray jsonArray = null;
	    String graphPreset = "";

	    try
	    {
	      jsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_CONFIGURATION_COLLECTION, null);
	      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array size= " + jsonArray.size());
	      NetHavocExtLogger.log(20000, className, "getGraphPreset", "JSON Array" + jsonArray.toString());

	      for (int i = 0; i < jsonArray.size(); i++)
	      {
	        jsonObject = (JSONObject)jsonArray.get(i);
	        NetHavocExtLogger.log(20000, className, "getHavocConfiguration", "JSON object in loop" + jsonObject.toString());
	       
	  	     if(jsonObject.get("type") != null && jsonObject.get("type").toString().equals("nethavocConfiguration"))
	  	     {
	  	    	 break;
	  	     }
	      }

	     if(jsonObject.get("graphPreset") != null)
	     {
	    	graphPreset= jsonObject.get("graphPreset").toString();
	     }
	    } catch (Exception e) {
	      NetHavocExtLogger.log(40000, className, "getGraphPreset", "Exception Occured:  " + e.getMessage(), e);
	      e.printStackTrace();
	    }
	    NetHavocExtLogger.log(20000, className, "getHavocConfiguration","value of graphPreset=>" + graphPreset);
	    return graphPreset;
  }
  	/**
  	 * Resolves the token's user through RestAPITokenValidation; null, empty and failing cases all
  	 * return the text "Invalid Request", never null.
  	 */
  	public static String validateToken(String token)
  	{
	  
  		try
  		{
		  System.out.println("Validate Token Called");
		  String user = RestAPITokenValidation.getCavTokenUser(token, false);
		  if(user==null || user.equals(""))
		  {
			  return "Invalid Request";
		  }
		  return user;
  		} catch(Exception e) {
        NetHavocExtLogger.log(40000, className, "validateToken","ERROR OCCURED while validate the token , Reason: "+e.getMessage(),e);
        e.printStackTrace();
     }
			
		return "Invalid Request";
		  
 }
  	
  /**
   * cctx takes precedence: when it is non-null the token is never examined. A null from the cctx
   * lookup gives "Invalid Request"; the token path returns validateToken's result, which reports
   * failure with that same text rather than null, so callers must compare the result with "Invalid
   * Request" instead of testing for null.
   */
  public static String getUserFromPayLoad(String cctx,String cavToken)
  {
	  	String user = "";
		if(cctx != null)
		{
			user = rptUtilsBean.getUserNameFrmCctx(cctx);
			if(user == null)
			{
					return "Invalid Request";
			}
		}
		else if(cavToken != null)
		{
			user = validateToken(cavToken);
			if(user == null)
				return "Invalid Request";
		}
		else
		{
			return "Invalid Request";
		}
		return user;
  }
  
  /**
   * Same rules as the two-argument form; on each path it also stamps the target's origin,
   * "Dashboard" for cctx and "Rest API" for a token, so reqObj.getTarget() must be non-null.
   */
  public static String getUserFromPayLoad(String cctx,String cavToken,NethavocRequestDTO reqObj)
  {
	  	String user = "";
		if(cctx != null)
		{
			System.out.print("CCTx ---> "+cctx);
			user = rptUtilsBean.getUserNameFrmCctx(cctx);
			if(user == null)
			{
					return "Invalid Request";
			}
			else
				reqObj.getTarget().setOrigin("Dashboard");
		}
		else if(cavToken != null)
		{
			System.out.print("CavToken ---> [masked]");
			user = validateToken(cavToken);
			if(user == null)
				return "Invalid Request";
			else 
				 reqObj.getTarget().setOrigin("Rest API");
		}
		else
		{
			return "Invalid Request";
		}
		return user;
  }
  
    /**
     * Builds a havoc JSON from the six sub-objects of jsonobj (an empty object for each one
     * absent) with target.server set to the given server. The sub-objects are the same instances
     * as in jsonobj, not copies, so the server change also shows in the input. Map.replace writes
     * only when "server" already exists, so a target without that key gains none. scenarioName and
     * isUpdate must be present or toString throws.
     */
    public static JSONObject mapHavocJson(JSONObject jsonobj,String server)
    {
		JSONObject resJSON = new JSONObject();
    	JSONObject durObj = new JSONObject();
    	JSONObject runTimeObj =  new JSONObject();
        JSONObject categoryObject = new JSONObject();
        JSONObject injectionTimeObject = new JSONObject();
        JSONObject targetObj = new JSONObject();
        JSONObject attributeObj = new JSONObject();
        
        if(jsonobj.get("duration")!= null)
                durObj = (JSONObject) jsonobj.get("duration");
        if(jsonobj.get("runTime")!= null)
                runTimeObj = (JSONObject) jsonobj.get("runTime");
        if(jsonobj.get("category")!= null)
                categoryObject = (JSONObject) jsonobj.get("category");
        if(jsonobj.get("injectionTime")!= null)
                injectionTimeObject = (JSONObject) jsonobj.get("injectionTime");
        if(jsonobj.get("target")!= null)
                targetObj = (JSONObject) jsonobj.get("target");
        if(jsonobj.get("attributes")!= null)
                attributeObj = (JSONObject) jsonobj.get("attributes");
        resJSON.put("duration", durObj);
        targetObj.replace("server", server);
        resJSON.put("runTime", runTimeObj);
        resJSON.put("category", categoryObject);
        resJSON.put("injectionTime", injectionTimeObject);
        resJSON.put("target", targetObj);
        resJSON.put("attributes", attributeObj);
        resJSON.put("scenarioName", jsonobj.get("scenarioName").toString());
        resJSON.put("isUpdate", jsonobj.get("isUpdate").toString());
        resJSON.put("id", jsonobj.get("id"));
        resJSON.put("mongoId", jsonobj.get("mongoId"));
        return resJSON;
  }

    /**
     * Form-encodes the text as UTF-8: spaces become '+' and reserved characters become %XX, so
     * {"a":1} turns into %7B%22a%22%3A1%7D. A null input throws inside the try and gives "".
     */
    public static String urlEncodedJson(String encodedJson)
    {
    	try
    	{
    		return URLEncoder.encode(encodedJson, "UTF-8");	
    	}
    	catch(Exception e)
    	{
    		NetHavocExtLogger.log(40000, className, "urlEncodedJson", "Error in encoding a json = "+e.getMessage(),e);
    		return "";
    	}
    	
    }
    
    /**
     * Copies a scenario under a new name: after the checks it inserts the first scenario document
     * with the new name, run counters zeroed and both timestamps set to now, then inserts each
     * havoc document with its scenario name changed. Documents pass through the DTOs, so fields
     * the DTOs do not declare are not carried into the copies. The inserts are separate calls; if
     * one fails partway, the earlier inserts remain and the caught path returns a response with no
     * status set.
     */
    public static NethavocResponse copyScenarioDetails(JSONArray havocDetails , JSONArray scenarioDetails,String oldSceanrio,String newSceanrio)
    {
    	JSONObject scenarioData = new JSONObject();
    	NethavocResponse responseDetails = new NethavocResponse();
    	
    	try
    	{
    		NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "methodCalled");
    		
    		if(scenarioDetails == null || scenarioDetails.size() == 0)
        	{
        		responseDetails.setResultStatus("ERROR");
                responseDetails.setMultipleMsg(false);
                responseDetails.setMessage("Scenario ("+oldSceanrio+") details does not exist in database."); 
                return responseDetails;
        	}
    		
    		// The comparison is exact and case-sensitive, so "S1" and "s1" count as different
    		// names.
    		if(oldSceanrio.equals(newSceanrio))
    		{
    			responseDetails.setResultStatus("ERROR");
                responseDetails.setMultipleMsg(false);
                responseDetails.setMessage("Scenario ("+oldSceanrio+") already exist in database.");
                return responseDetails;
    		}
        	
        	ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            
        	JSONObject objDetails = (JSONObject) scenarioDetails.get(0);	
        	NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "objDetails= "+objDetails.toString());
        	NethavocScenarioRequestDTO requestObj = mapper.readValue(objDetails.toString(), NethavocScenarioRequestDTO.class);
        	// Counters start again from zero for the copy, and both timestamps take the time of
        	// copying.
        	requestObj.setScenarioName(newSceanrio);
        	requestObj.setLastRunNo(0L);
        	requestObj.setRunningHavocCount(0L);
        	requestObj.setLastUpdateTime(System.currentTimeMillis());
        	requestObj.setLastModifiedTS(System.currentTimeMillis());
        	NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "insert call = "+convertTOJSON(requestObj));
        	havocCurdRepository.insert(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION,convertTOJSON(requestObj), null);
        	
        	
        	// An empty havocDetails copies the scenario document alone; each havoc copy keeps
        	// every declared field except the scenario name.
        	for(int i=0; i<havocDetails.size();i++)
        	{
        		NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "inside loop");
        		JSONObject objDetailsData = (JSONObject) havocDetails.get(i);
        		NethavocRequestDTO nhReqDto = mapper.readValue(objDetailsData.toString(), NethavocRequestDTO.class);
                nhReqDto.setScenarioName(newSceanrio);
                NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Details to be copied -->"+convertTOJSON(nhReqDto).toString());
                JSONObject insertJsonData = havocCurdRepository.insert(NethavocConstant.DB_HAVOC_COLLECTION,convertTOJSON(nhReqDto), null);
                NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "insertJsonData-->"+insertJsonData.toString());
                NetHavocExtLogger.log(20000, className, "copyScenarioDetails", "Havoc Inserted ");
        	}
            
        	
        	responseDetails.setResultStatus("SUCCESS");
            responseDetails.setMultipleMsg(false);
            responseDetails.setMessage("Scenario ("+oldSceanrio+") copied successfully with "+newSceanrio+" in databse.");
            return responseDetails;
            
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		NetHavocExtLogger.log(40000, className, "copyScenarioDetails", "Error in Copy Scenario Details = "+e.getMessage(),e);
    		return responseDetails;
    	}
    }
    
    
    /**
     * Sets a scenario's state from what it holds, AVAILABLE when havocDetails has entries and
     * DRAFT when it is null or empty, then writes the whole DTO over the document found by name,
     * addressed by the "$oid" inside its "_id". SUCCESS comes only when the update reply's status
     * text is "true". Any exception, including an empty lookup, returns a response with no status
     * set.
     */
    public static NethavocResponse restoreScenario(JSONArray havocDetails , JSONArray scenarioDetails,String oldSceanrio)
    {
    	NethavocResponse responseDetails = new NethavocResponse();
    	
    	try
    	{
    		if(scenarioDetails == null || scenarioDetails.size() == 0)
        	{
        		responseDetails.setResultStatus("ERROR");
                responseDetails.setMultipleMsg(false);
                responseDetails.setMessage("Scenario ("+oldSceanrio+") details does not exist in database."); 
                return responseDetails;
        	}
        	
        	ObjectMapper mapper = new ObjectMapper();
            mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
            
        	// Only the first scenario document is read; any further entries are ignored.
        	JSONObject objDetails = (JSONObject) scenarioDetails.get(0);	
        	NethavocScenarioRequestDTO requestObj = mapper.readValue(objDetails.toString(), NethavocScenarioRequestDTO.class);
        	if(havocDetails !=null && havocDetails.size() !=0)
        	{
        		requestObj.setScenarioState("AVAILABLE");
        	}
        	else
        	{
        		requestObj.setScenarioState("DRAFT");
        	}
        	
        	// The document is fetched again by name because the update call addresses it by its
        	// "$oid" id.
        	String filterJson = String.format("{\"scenarioName\": \"%s\"}", oldSceanrio);
        	JSONArray jsonArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson,null);
        	NetHavocExtLogger.log(20000, className, "restoreScenario","jsonArr -> "+jsonArr);
        	JSONObject scenarioData = (JSONObject)jsonArr.get(0);
            JSONObject id = (JSONObject) scenarioData.get("_id");
            NetHavocExtLogger.log(20000, className, "restoreScenario","Id with object -> "+id);
            String mongoId = id.get("$oid").toString();

            NetHavocExtLogger.log(20000, className, "restoreScenario","Mongo id needs to -> "+mongoId);
            
            JSONObject jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, mongoId, convertTOJSON(requestObj), null);
            NetHavocExtLogger.log(20000, className, "restoreScenario","Json Response -->  "+jsonObj.toString());
            if(jsonObj.get("status").toString().equals("true"))
            {
            	responseDetails.setResultStatus("SUCCESS");
                responseDetails.setMultipleMsg(false);
                responseDetails.setMessage("Scenario ("+oldSceanrio+")  restored successfully.");
                
            }
            else
            {
            	responseDetails.setResultStatus("ERROR");
                responseDetails.setMultipleMsg(false);
                responseDetails.setMessage("Error in restore scenario("+oldSceanrio+")");
            }
            
            
            return responseDetails;
            
    	}
    	catch(Exception e)
    	{
    		NetHavocExtLogger.log(40000, className, "copyScenarioDetails", "Error in Copy Scenario Details = "+e.getMessage(),e);
    		return responseDetails;
    	}
    }
  
  /**
   * Readable description of a havoc: its fault name, the machine type it acts on, the traffic or cloud
   * target named in its details, its threshold when one is set, and its duration ("NA" leaves it out).
   */
  public static String getDescription(Category category, Attributes attributes, Details details, JSONObject threshold, String duration)
  {
    // Trace: type NH_LINUX_NW_LATENCY, os "LINUX", interface "eth0", host "db1", protocol "tcp",
    // no ports, direction or instance, a null threshold and duration "5m" give "Dormant Network on
    // LINUX interface eth0 towards db1 protocol tcp for 5m". An unknown type gets "" from
    // faultName, so the text then starts with " on ...".
    StringBuilder description = new StringBuilder(faultName(category.getType()));
    if (category.getOs() != null && !category.getOs().equals(""))
      description.append(" on ").append(category.getOs());
    if (attributes != null && attributes.getInterfaceName() != null && !attributes.getInterfaceName().equals(""))
      description.append(" interface ").append(attributes.getInterfaceName());
    if (details != null)
    {
      // A non-null host wins even when it is "", and the empty target is then skipped, so ip is
      // used only when host is null.
      String target = details.getHost() != null ? details.getHost() : details.getIp();
      if (target != null && !target.equals(""))
        description.append(" towards ").append(target);
      if (details.getProtocol() != null && !details.getProtocol().equals(""))
        description.append(" protocol ").append(details.getProtocol());
      if (details.getPortList() != null && !details.getPortList().equals(""))
        description.append(" ports ").append(details.getPortList());
      if (details.getDirection() != null && !details.getDirection().equals(""))
        description.append(" direction ").append(details.getDirection());
      // Unlike the fields above, computerName and instanceID are checked only for null, so an
      // empty value still appends " instance "; computerName wins when both are set.
      if (details.getComputerName() != null)
        description.append(" instance ").append(details.getComputerName());
      else if (details.getInstanceID() != null)
        description.append(" instance ").append(details.getInstanceID());
    }
    // The threshold is written as its raw JSON text, so {"cpu":80} appends ' threshold
    // {"cpu":80}'.
    if (threshold != null && !threshold.isEmpty())
      description.append(" threshold ").append(threshold.toJSONString());
    // Both "NA" and "" mean no duration, so the " for ..." part is left off.
    if (duration != null && !duration.equals("") && !duration.equals("NA"))
      description.append(" for ").append(duration);
    return description.toString();
  }

  /** Description of a havoc whose threshold is given as a DTO; a threshold carries no values of its own. */
  public static String getDescription(Category category, Attributes attributes, Details details, Threshold threshold, String duration)
  {
    // The cast picks the JSONObject overload; a bare null would be ambiguous between the two
    // overloads, and a null typed as Threshold would call this method again without end.
    return getDescription(category, attributes, details, (JSONObject) null, duration);
  }

  /** A number stored in the config DB (or its text) as a Long. */
  public static Object getNumericValue(Object value)
  {
    // Integer, Double and other Number types become long, with any fraction truncated (3.9 gives
    // 3); anything else is parsed from its trimmed text, so " 42 " gives 42. null throws
    // NullPointerException and non-numeric text NumberFormatException. The declared type is
    // Object, but the value returned is always a Long.
    if (value instanceof Number)
      return ((Number) value).longValue();
    return Long.parseLong(value.toString().trim());
  }

  /**
   * Gives each parent havoc the count of its children per fault status, and as its own status the one
   * status that all its children share, or FAULT_STATUS_PARTIAL when they differ.
   */
  public static void updateParentHavocMap(LinkedHashMap<String, CompactResults> parentHavocMap, LinkedHashMap<String, ArrayList<CompactResults>> childHavocMap)
  {
    // Parents and children are matched by the same map key. Trace: children with statuses "2", "2"
    // and "3" give counts {"2":2, "3":1} and, since two statuses differ, the partial status; three
    // children all "2" give {"2":3} and parent status "2". A parent with no child list, or a null
    // parent entry, is skipped and keeps what it had.
    for (Map.Entry<String, CompactResults> entry : parentHavocMap.entrySet())
    {
      ArrayList<CompactResults> children = childHavocMap.get(entry.getKey());
      if (children == null || entry.getValue() == null)
        continue;
      HashMap<String, Integer> statusCount = new HashMap<String, Integer>();
      // merge starts each status at 1 and adds 1 for every repeat of it.
      for (CompactResults child : children)
        statusCount.merge(child.getFaultStatus(), 1, Integer::sum);
      entry.getValue().setChildStatusCount(statusCount);
      entry.getValue().setParentStatus(parentStatus(statusCount));
    }
  }

  /** updateParentHavocMap for the rows of a scenario list. */
  public static void updateParentHavocMapForScenarioList(LinkedHashMap<String, Results> parentHavocMap, LinkedHashMap<String, ArrayList<Results>> childHavocMap)
  {
    // Same counting and the same status rule as updateParentHavocMap, applied to Results rows
    // instead of CompactResults.
    for (Map.Entry<String, Results> entry : parentHavocMap.entrySet())
    {
      ArrayList<Results> children = childHavocMap.get(entry.getKey());
      if (children == null || entry.getValue() == null)
        continue;
      HashMap<String, Integer> statusCount = new HashMap<String, Integer>();
      for (Results child : children)
        statusCount.merge(child.getFaultStatus(), 1, Integer::sum);
      entry.getValue().setChildStatusCount(statusCount);
      entry.getValue().setParentStatus(parentStatus(statusCount));
    }
  }

  /**
   * One distinct status is returned as it is; an empty map, from an empty child list, gives "",
   * and two or more statuses give FAULT_STATUS_PARTIAL.
   */
  private static String parentStatus(HashMap<String, Integer> statusCount)
  {
    if (statusCount.size() == 1)
      return statusCount.keySet().iterator().next();
    return statusCount.isEmpty() ? "" : NethavocConstant.FAULT_STATUS_PARTIAL;
  }

  /**
   * Recovers the creation time in epoch ms from a generateUniqueKey key by dropping the "NHM"
   * prefix and the five-character suffix: "NHM123456789012310042" gives 1234567890123. A key
   * shorter than eight characters, or with non-digits in the middle, prints the exception and
   * returns -1.
   */
  public static long getCurrent(String uid)
  {
	  try
	  {
		  String time = uid.substring(3,(uid.length() - 5));
		  
		  return Long.parseLong(time);
	  }
	  catch(Exception e)
	  {
		 e.printStackTrace();
		 return -1; 
	  }
  }
//returns the loopback address
  
  public static String getlocalIp()
  {
  	return "127.0.0.1";
  }


  //Returns 1 when the CMON server bit is set in autoScale, otherwise 0
  public static int isInboundMode(int autoScale)
  {
		try 
		{
			int ND_SERVER = 0X00000001;          // ND Server based outbound
			int CMON_SERVER = 0X00000002;        // CMON Server based outbound    
			int CMON_FORCED_INBOUND = 0X00000004; // CMON forced Inbound    

			// Only the CMON_SERVER bit, value 2, is tested: autoScale 6 (bits 4 and 2) gives 1,
			// while 5 (bits 4 and 1) gives 0.
			if((autoScale & CMON_SERVER) != 0) //Check if CMON server is selected then set Inbound mode with cmon
			{
				return 1;
			}
			else
			{
				return 0;
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}

  /**
   * Runs one command on a target through AdminServer and returns its output lines. The AdminServer
   * is built for the numeric testRun with a mode chosen by machine type; SSH mode adds the remote
   * connection settings, and the socket timeout comes from connectionTImeoutKeyword. Output is
   * captured into a UTF-8 PrintStream, split into trimmed lines and cleared of a color marker. A
   * false run status, blank output, a non-numeric testRun or any other exception gives null.
   */
  public static Vector<String> getCMDOutputFromAdminServer(String serverAddress,int port,boolean isLoggingEnable, String commandToExecute, String remoteServerIP, int remoteServerPort, String remoteUser, String remotePassword,
                                                           boolean isSSHMode, String remotePrivateKey, String remotePublicKey, String remotePassphrase, String proxyIP, int proxyPort, String proxyUsername, String proxyPassword, String testRun,Request requestDTO)
  {
    StringBuffer outMsg = null;
    PrintStream printStream = null;
    String commandOutput = "";
    Vector<String> cmdList = null;
    AdminServer adminSer = null;
    boolean status = false;
    try 
    {
      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","Private key path --->>>"+remotePrivateKey);
      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","public key path --->>>"+remotePublicKey);
      outMsg=new StringBuffer();
      String connectionIP = serverAddress;

      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","SSH mode - "+isSSHMode+"testRun = "+testRun+", connectionIP = "+connectionIP+", inbound Mode = "+isInboundMode(requestDTO.getAutoScale()));
      // DOCKER_MACHINE, PCF_MACHINE and TANZU_MACHINE use the fixed mode 3; every other type uses
      // isInboundMode on the request's autoScale, which is 1 or 0. requestDTO.getMachineInfo()
      // must be non-null.
      if(!(requestDTO.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE) || requestDTO.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) ||requestDTO.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE)))
      	{
      		adminSer=new AdminServer(Integer.parseInt(testRun), null, null, connectionIP, null, isInboundMode(requestDTO.getAutoScale()), null, -1, outMsg, true);
      	}
      	else
      	{
      	  adminSer=new AdminServer(Integer.parseInt(testRun), null, null, connectionIP, null, 3, null, -1, outMsg, true);	
      	}
      int socketTimeOutValue = NethavocConstant.SOCKET_TIMEOUT_MS;

      if(connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT") != null)
      {
    	  socketTimeOutValue = connectionTImeoutKeyword.get("NETHAVOC_SOCKET_TIMEOUT");  	
    	  NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","Socket Keyword val exist in hash map = "+socketTimeOutValue);
      }

      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","Socket Keyword val | = "+socketTimeOutValue);
      
      if(isSSHMode)
      {                                  
        // Only SSH mode registers the remote host, port, user, password, key paths, passphrase and
        // proxy, with "NA" in the two slots after the password; in the other mode those parameters
        // never reach AdminServer.
        adminSer.setRemoteServerConfig(remoteServerIP, remoteServerPort, remoteUser, remotePassword,"NA", "NA", remotePrivateKey, remotePublicKey,remotePassphrase, proxyIP, proxyPort, proxyUsername, proxyPassword);
      }
      // The timeout is set in both modes, after the optional remote configuration.
      adminSer.setTimeout(socketTimeOutValue);    
      adminSer.setLoggingEnable(true);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      Charset charset = StandardCharsets.UTF_8;
      // Autoflush is on so every write reaches baos before the bytes are read after runCommand
      // returns.
      printStream = new PrintStream(baos, true, charset.name());

      long start = System.currentTimeMillis();

      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer",null);

      // The boolean from runCommand decides whether the output is used at all; false returns null
      // whatever was written to the stream.
      status = adminSer.runCommand(commandToExecute, printStream);

      long end = System.currentTimeMillis();

      NetHavocExtLogger.log(20000, className, "getCMDOutputFromAdminServer","Status => "+status+"Time -> "+(end-start)+"ms",null);

      if (status == false) 
      {
        NetHavocExtLogger.log(40000, className, "runNsuServerAdminCmd","status is false");
        return null;
      }
      commandOutput = new String(baos.toByteArray());

      // Whitespace-only output counts as blank and also returns null.
      if (commandOutput.trim().equals(""))
      {
        NetHavocExtLogger.log(40000, className, "runNsuServerAdminCmd","status is true but commandOutput is blank", null);
        return null;
      }
      
      // Splitting on \r?\n handles both CRLF and LF output, and each line is trimmed so later
      // tests such as equals("") and startsWith("ERROR") see bare text; "eth0\r\nlo\n" gives
      // ["eth0", "lo"].
      String []cmdSplitOutput = commandOutput.split("\\r?\\n");
      ArrayList<String> getdata=new ArrayList<String>();
      cmdList = new Vector<String>();

      for (String s:cmdSplitOutput) 
      {
       getdata.add(s.toString().trim());
      }
      cmdList = new Vector<String>(getdata);
      
      for(int k=0;k< cmdList.size();k++)
      {
        String getInfo = cmdList.get(k);
        // The literal "[1;36m" text is removed wherever it appears in a line, so "[1;36meth0"
        // becomes "eth0".
        if(getInfo.contains("[1;36m"))
        {
          getInfo = getInfo.replace("[1;36m", "");
          cmdList.set(k,getInfo);
        }
      }
      if(cmdList.size()<1)
        cmdList=null;
    } 
    catch (Exception e) 
    {
      NetHavocExtLogger.log(40000, className, "getCMDOutputFromAdminServer","Command output=> "+commandOutput+"Error =>"+e.getMessage(), e);
    } 
    return cmdList;
  }
  /**
   * Builds an ERROR Response for a probe failure; mode picks the subject, "0" CPU cores, "1"
   * interfaces, "2" disk partitions, "3" memory, and any other mode gets the "valid mode" text. A
   * non-empty reason goes on a second line: ("2", "timeout") gives "Error in getting a disk
   * partition(s)\nReason: timeout". A null mode or reason throws into the catch, which sets the
   * default message.
   */
  public Response getErrorMessage(String mode,String reason)
  {
    Response resultStatus = new Response();

   String reasonOutput = "Reason: ";
   String cpuCoreMessage = "Error in getting cpu core(s)";
   String interfaceMessage = "Error in getting interface list";
   String diskPartitionMessage = "Error in getting a disk partition(s)";
   String memoryMessage = "Error in getting a total memory size";
   String defaultMessage = "Please provide a valid mode"; 
    try
    {
      NetHavocExtLogger.log(10000, className, "getErrorMessage","Mode = "+mode+", Reason = "+reason);
      if(mode.equals("0"))
      {
          resultStatus.setResultStatus("ERROR");
          if(!reason.equals(""))
            resultStatus.setMessage(cpuCoreMessage+"\n"+reasonOutput+reason);
          else
            resultStatus.setMessage(cpuCoreMessage);
      }
      else if(mode.equals("1"))
      {
          resultStatus.setResultStatus("ERROR");
          if(!reason.equals(""))
            resultStatus.setMessage(interfaceMessage+"\n"+reasonOutput+reason);
          else
            resultStatus.setMessage(interfaceMessage);
      }
      else if(mode.equals("2"))
      {
          resultStatus.setResultStatus("ERROR");
          if(!reason.equals(""))
            resultStatus.setMessage(diskPartitionMessage+"\n"+reasonOutput+reason);
          else
            resultStatus.setMessage(diskPartitionMessage);
      }
      else if(mode.equals("3"))
      {
          resultStatus.setResultStatus("ERROR");
          if(!reason.equals(""))
            resultStatus.setMessage(memoryMessage+"\n"+reasonOutput+reason);
          else
            resultStatus.setMessage(memoryMessage);
      }
      else{
        resultStatus.setResultStatus("ERROR");
          resultStatus.setMessage(defaultMessage);
      }
      NetHavocExtLogger.log(10000, className, "getErrorMessage","Output of getting a error message = "+resultStatus.toString());
    }
    catch(Exception e)
    {
      resultStatus.setResultStatus("ERROR");
      resultStatus.setMessage(defaultMessage);
      NetHavocExtLogger.log(40000, className, "getErrorMessage","Error in making a error message.,Reason:"+e.getMessage(),e);
    }
    return resultStatus;
  }
  
 /**
  * Sets the server flags, SSH port and credentials of a request before probing. getServer() must
  * be non-null, because it is trimmed on the first line before any null check. A comma marks
  * multiple servers; a server starting with ALL or ANY marks a dynamic server, and since that
  * check runs second it overrides the comma case. For API requests the upper-cased server is
  * written back when it is exactly ALL, starts with ANY, or contains '%' or a space.
  */
 public static void setDynamicServers(Request requestObj)
 {
     String getServerValue=requestObj.getServer().trim().toUpperCase();
     
     if (requestObj.getServer() != null && !requestObj.getServer().trim().equals("")) 
	 {
	        if (requestObj.getServer().contains(","))
	        {
		      requestObj.setDynamicServer(false);
		      requestObj.setMultipleServers(true);
		    }

		    // The test is startsWith, so a name such as "allhosts" also counts as ALL. Trace:
		    // "any-web,web2" first gets multiple servers, then "ANY-WEB,WEB2" starts with ANY, so
		    // it ends with dynamic true and multiple false.
		    if (getServerValue.startsWith("ALL") || getServerValue.startsWith("ANY")) 
		    {
		      requestObj.setDynamicServer(true);
		      requestObj.setMultipleServers(false);
		    }
	 }
     if(requestObj.isApi())
     {
    	 if(getServerValue.equalsIgnoreCase("ALL"))
     		requestObj.setServer("ALL");
    	 
    	 if(getServerValue.startsWith("ANY") || getServerValue.contains("%") || getServerValue.contains(" "))
    		 requestObj.setServer(getServerValue);
    	 
     }
	    
	// A null, blank or "NA" port becomes "22".
	if(requestObj.getSshPort() == null  || requestObj.getSshPort().trim().equals("") || requestObj.getSshPort().trim().equals("NA")) {
	      requestObj.setSshPort("22");//Default setting port
	}
	
    
    // The copy direction depends on the source: non-API requests copy the global user and password
    // into the SSH fields, and API requests copy the SSH fields into the global ones, so both
    // pairs match afterwards either way.
    if(!requestObj.isApi())
    {
    	requestObj.setSshUser(requestObj.getGlobalUser());
    	requestObj.setSshPass(requestObj.getGlobalPass());
    	
    }
    else
    {
    	requestObj.setGlobalUser(requestObj.getSshUser());
    	requestObj.setGlobalPass(requestObj.getSshPass());
    }
 }



  //Encrypt Password
  public static String encryptPassword(String password)
  {
      // Wraps EncryptDecryptPass; a failure is logged and null returned, and the probe methods
      // pass that result straight to AdminServer.
      try
      {
       return  EncryptDecryptPass.encryptPassword(password);
      }
      catch(Exception ex)
      {
        NetHavocExtLogger.log(40000, className, "encryptPassword", "encryptPassword password failure, Reason: "+ex.getMessage(),ex);
        return null;
      }
  }

  //Decrypt Password
  public static String decryptPassword(String encryptPassword)
  {
      // Inverse of encryptPassword; null on failure, which mapHavocConfigurationResponse stores as
      // it is.
      try
      {

        return EncryptDecryptPass.decryptPassword(encryptPassword);
      }
      catch(Exception ex)
      {
        NetHavocExtLogger.log(40000, className, "decryptPassword", "decrypt password failure, Reason: "+ex.getMessage(),ex);
        return null;
      }
  }

  

  /**
   * Wraps the value in single quotes and rewrites each embedded quote as '\'' (close, escaped
   * quote, reopen), so the shell reads the whole value as one literal word: it's becomes
   * 'it'\''s'. String.valueOf turns null into the word null, so a null value gives 'null'.
   */
  private static String shellQuote(String value)
  {
	  return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
  }

  public String getJson(Object obj)
	{
		String json = "";
		Gson gson = new Gson();
		json = gson.toJson(obj);
		gson = null;
		return json;
	}

  
   /**
    * Runs the shell synchronously through CmdExec with no timeout, unlike runCommandThread; the
    * probes call it with "kubectl" as the program and the argument list as cmdArgs. Returns null
    * on exception.
    */
   public static Vector<String> runCommands(String shell_name,String cmdArgs) 
    {
      CmdExec cmd = null;
      Vector<String> vecData = null;
      try 
      {
        cmd= new CmdExec();
        NetHavocExtLogger.log(20000, className, "runCommands", "Command "+shell_name+" with Arguments "+cmdArgs+" is triggered", null);
        vecData = cmd.getResultByCommandExtendedVersionNetHavoc(null, shell_name, cmdArgs.toString(),1, "acme", "acme", "nethavoc", "ExitNHProc");
        return vecData;
    
      } 
      catch (Exception e) 
      {
        e.printStackTrace();
      }
      return null;
    }
  
   
   
    /**
     * Rebuilds a df row whose filesystem name was wrapped onto its own line: the name from
     * partionValu[0] followed by the first five whitespace-separated fields of the next line.
     * Trace: "/dev/mapper/vg-root" followed by "50G 20G 30G 40% /" gives
     * ["/dev/mapper/vg-root","50G","20G","30G","40%","/"]. A missing next line or one with fewer
     * than five fields throws, and the caught path returns the shorter list, which
     * getDiskPartitionForDocker rejects for having fewer than six entries.
     */
    public ArrayList<String> mergePartionName(Vector<String> vecData,int count ,String[] partionValu)
    {
    
    	ArrayList<String> finalPartionArray=new ArrayList<String>();
    	String[] value = new String[] {};
    	try
    	{	
    		
    		finalPartionArray.add(partionValu[0]);
    		value = vecData.get((count+1)).split("\\s+");
    		finalPartionArray.add(value[0]);
    		finalPartionArray.add(value[1]); 
    		finalPartionArray.add(value[2]);
    		finalPartionArray.add(value[3]);
    		finalPartionArray.add(value[4]);
    			
  		  return finalPartionArray;
  	  
    	 }
    	catch(Exception e)
    	{
  		  return finalPartionArray;
  	  
    	}
    
    }

   

    /**
     * Lists the target's network interface names as a JSON array string such as ["eth0","lo"]. The
     * command depends on machine type: the havocCommand default, a kubectl exec argument list for
     * KUBER_MACHINE, or the container helper script for the container types. Connection type "0"
     * runs it over SSH through AdminServer with encrypted passwords; "1" runs it through kubectl
     * for KUBER_MACHINE and through AdminServer without SSH otherwise. Failures come back as
     * getErrorMessage mode "1" JSON.
     */
    public String getInterface(Request reqObj)
    { 
    	
		JSONArray array = null;
    	String command = null;
        String args = null;
        Vector<String> vecData = null;
        JSONObject obj = new JSONObject();
        String ip = null;
        CmdExec cmd = null;
        boolean isSSHMode = false;
        Map<String, String> tierServerMap = null;
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
    
      try 
      {
       
	    // A null or blank SSH port becomes 22, so the Integer.parseInt in the SSH call has a
	    // number to read.
	    if(reqObj.getSshPort() == null  || reqObj.getSshPort().trim().equals("")) 
	    {
	      reqObj.setSshPort("22");//Default setting port
	    }
        
	     if(tierServerMap != null && tierServerMap.get(reqObj.getServer()) != null)
	      {
	        ip = tierServerMap.get(reqObj.getServer());
	      }
	      else
	      {
	        ip = reqObj.getServer();
	      }
	        
	      System.out.println("Machine Info==> "+reqObj.getMachineInfo());
	      
	      System.out.println("Request Object for getInterface==> "+reqObj.toString());
	      String commandToexecute = "ls%20%2Fsys%2Fclass%2Fnet";
	          System.out.println("==coomand to execute interface"+commandToexecute);
	    
	      if(havocCommand != null && havocCommand.get("NETHAVOC_INTERFACE") != null)
	      	{
	    	  commandToexecute = havocCommand.get("NETHAVOC_INTERFACE");
	      	}
	      
	      if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
	      {
	    	  // This is kubectl's argument list, not a full command; runCommands later receives
	    	  // "kubectl" as the program. The kube config file is found under the work path by
	    	  // topology and cluster name.
	    	  commandToexecute = "--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config"+" -n "+reqObj.getKubeNameSpaceName()+"  exec "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \""+"ls /sys/class/net/"+"\"";
	      }
		  
	      //netHavoc_run_cmd_in_container.sh ContainerId CMD/Arg [Filepath]
          if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE)||reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
          {
        	  // The helper script runs the listing inside the container; the tr pipe squeezes runs
        	  // of spaces and turns each space into a newline, so names printed side by side come
        	  // back one per line, and the file path from the request is passed as one quoted
        	  // word.
        	  commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "/bin/ls /sys/class/net/"+"\" " + shellQuote(reqObj.getDockerFilePathCmd()) + " " + " | tr -s ' ' | tr ' ' '\\n'";
          }
		  
		  // Same helper script as the branch above, with plain ls instead of /bin/ls; the machine
		  // types are distinct, so only one of these branches applies.
		  if(reqObj.getMachineInfo().equals(NethavocConstant.DOCKER_MACHINE))
	      {
			  System.out.println("Docker Case Called");
			  commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "ls /sys/class/net/"+"\" " + shellQuote(reqObj.getDockerFilePathCmd()) + " "+ " | tr -s ' ' | tr ' ' '\\n'";
			  System.out.println("Docker Command to execute==> "+commandToexecute);
	      }
			
			// Private key path under the configured RSA key directory
			if(!reqObj.getPrivateKeyFilePath().equals("NA"))
			{
				String privateKeyPath1 = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
				privateKeyPath = privateKeyPath1+"/"+reqObj.getPrivateKeyFilePath();
	    	  }
			// Public key path under the configured RSA key directory
			if(!reqObj.getPublicKeyFilePath().equals("NA"))
			{
				String publicKeyPath1 = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
				publicKeyPath = publicKeyPath1+"/"+reqObj.getPublicKeyFilePath();
	    	  }
	            
	      // ip holds the server name at this point, so a blank server returns the "valid IP" error
	      // before anything runs.
	      if(ip == null || ip.trim().equals("") )
	      {
	        return getJson(getErrorMessage("1","Please provide a valid IP"));
	      }
	    
	      JSONArray array1 = new JSONArray();
	      
	        ip = null;
	        
	        // Only "0" and "1" run a command; any other connection type leaves vecData null, which
	        // the check below turns into the blank-output error.
	        if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("0"))
	        {
	          isSSHMode = true;
	          NetHavocExtLogger.log(20000, className, "getInterface", "Interface call triggered in case of ssh for IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+command+",arguments="+args);
	          vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode,privateKeyPath,publicKeyPath,encryptPassword(reqObj.getPassphrase()),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
	        	
	        }
	        else if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
	        {
	          isSSHMode = false;
	          if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
	          {
	        	  System.out.println("value of commandToExecute====> from kubectl"+commandToexecute);
	        	  vecData = runCommands("kubectl", commandToexecute);
	        	  
	        	  System.out.println("print vecData=>"+ vecData);
	          }
	          else
	          {
	        	  vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode,privateKeyPath,publicKeyPath,encryptPassword(reqObj.getPassphrase()),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
	              System.out.println("print vecData=>"+ vecData);
	                	
	          }
	        } 
	        
	        if(vecData == null)
	        {
	          NetHavocExtLogger.log(40000, className, "getInterface", "SHELL output NULL for fetching Interface.");
	          return getJson(getErrorMessage("1","command output is blank"));
	        }

	        for (int i = 0; i < vecData.size(); i++) 
	        {
	          	if (vecData.get(i) != null)
	          	{
	        		// A line containing ERROR in any case, or the sed message, aborts with that
	        		// line as the reason, even when other lines held names.
	        		if(vecData.get(i).toUpperCase().contains("ERROR") || vecData.get(i).contains("sed: illegal option"))
	        		{
	        			NetHavocExtLogger.log(40000, className, "getInterface", "Error in getting interface, Reason= "+vecData.get(i));
	        			return getJson(getErrorMessage("1",vecData.get(i).toString()));
	        		}
	              
	          		// "CONNECTING" and blank lines are skipped; in SSH mode a line may hold
	          		// several names separated by whitespace and is split, while in agent mode each
	          		// line is taken as one name.
	          		if(!vecData.get(i).toUpperCase().equals("CONNECTING") && !vecData.get(i).equals(""))
	          		{
	                if(isSSHMode)
	                {
	                  String getInterFaceList[] = vecData.get(i).split("\\s+");
	                  
	                    for(int k=0;k<getInterFaceList.length;k++)
	                    {
	                      array1.add(getInterFaceList[k].trim());
	                    }
	                }
	                else
	                {
	                  array1.add(vecData.get(i).trim());
	                }
	              }

	            	 NetHavocExtLogger.log(10000, className, "getInterface",vecData.get(i));
	              
	          	}
	        }
              
        return array1.toString();
      }
      catch(Exception e)
      {
        NetHavocExtLogger.log(40000, className, "getInterface", "Error Occured while getting Interface name for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+",Reason:  "+e.getMessage(),e);
        return getJson(getErrorMessage("1",e.getMessage()));
      }
      finally 
      {
    	  array = null;
    	  command = null;
          args = null;
          vecData = null;
          obj = null;
          ip = null;
          cmd = null;
      }
    }


    /**
     * Returns the CPU core count of a Linux target as digit text, with "0" for every failure.
     * Connection type "0" runs the core-count command over SSH and returns "0" if any line starts
     * with ERROR; "1" runs it through AdminServer without SSH, port 0 and with the passwords
     * passed unencrypted; any other type returns "0". Output ["8"] gives "8", while a blank or
     * non-numeric first line gives "0".
     */
    public String getCpuCores(Request reqObj)
    {
        boolean isSSHMode = false;
        String command = null;
        String args = null;
        Vector<String> vecData = null;
        String ip = null;
        String cores = "0";
        Map<String, String> tierServerMap = null;
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
    	 try {
	        String commandToexecute = "grep+-c+%5Eprocessor+%2Fproc%2Fcpuinfo";
	        if(havocCommand != null && havocCommand.get("NETHAVOC_CPU_CORE") != null)
	      	{
	        	commandToexecute = havocCommand.get("NETHAVOC_CPU_CORE");
	      	}
	        
	        if(!reqObj.getPrivateKeyFilePath().equals("NA"))
	        {
	        	privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
	        	privateKeyPath = privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
	        }
	        
	        if(!reqObj.getPublicKeyFilePath().equals("NA"))
	        {
	        	publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
	        	publicKeyPath = publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
	        }
	        
	        if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("0"))
	        {
	          isSSHMode = true;
	          
	          vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode,privateKeyPath,publicKeyPath,encryptPassword(reqObj.getPassphrase()),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
	          NetHavocExtLogger.log(10000, className, "getCpuCores", "IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+" Vector Data -->"+vecData);
	          if(vecData !=null)
	          {
	              for(int i=0;i<vecData.size();i++)
	              {
	            	 if (vecData.get(i) != null &&  vecData.get(i).toString().toUpperCase().startsWith("ERROR"))
	            	 {
	            		  NetHavocExtLogger.log(40000, className, "getCpuCores", "IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+" Vector Data -->"+vecData);
	            		  return Integer.toString(0);
	            	 }
	              }
	          }
	          else
	          {
	        	  return Integer.toString(0);
	          }
	        	
	        }
	        else if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
	        {
	          isSSHMode = false;
	          vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
	        }
	        else
	        {
	          //Unsupported connection type
	          NetHavocExtLogger.log(30000, className, "getCpuCores","Mode should be either 0 or 1 , in case of Get CPU Core.");
            return Integer.toString(0);
	        } 
	         
	        if(vecData == null)
	        {
	          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+"  vector Data is null");
	          return Integer.toString(0);
	        }
	        
	        NetHavocExtLogger.log(10000, className, "getCpuCores", "Shell Output for CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args);
	        if(vecData == null || vecData.get(0).trim().equals(""))
	        {
	        	return Integer.toString(0);
	        }

	           // Only the first line is used. The parse just validates it; the trimmed text itself
	           // is returned, so "08" comes back as "08".
	           cores = vecData.get(0).trim();
	       
	           try
	           {
	              Integer.parseInt(cores);
	           }
	           catch(Exception e)
	           {
	              NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = "+cores);
	              cores = "0";
	              return Integer.toString(0);
	           }
	          return cores;
	        
	    } 
    	 catch (Exception e) 
    	 {
	      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+"nsu_server_admin"+",arguments="+args, e);
	       return Integer.toString(0);
	    } 
	    finally 
	    {
	      command = null;
	      vecData = null;
	      args = null;
	      ip = null;
	    }
    }
    

    /**
     * Windows variant that supports only connection type "1". WMIC prints a header line and then
     * one count per processor, so the loop starts at index 1 and adds every line that parses as an
     * int, skipping the rest. Trace: ["NumberOfLogicalProcessors", "4", "4"] gives "8"; output
     * with only the header gives "0".
     */
    public String getCpuCoreForWindows(Request reqObj)
    {
        boolean isSSHMode = false;
        String command = null;
        String args = null;
        Vector<String> vecData = null;
        String ip = null;
        String cores = "0";
        Map<String, String> tierServerMap = null;
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
    	 try {
	        String commandToexecute = "WMIC CPU Get NumberOfLogicalProcessors";
	         
	        if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
	        {        
	          isSSHMode = false;
	          vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
	        }
	        else
	        {
	          //Unsupported connection type
	          NetHavocExtLogger.log(30000, className, "getCpuCores","Mode should be either 0 or 1 , in case of Get CPU Core.");
	          return Integer.toString(0);
	        } 
	         
	        if(vecData == null)
	        {
	          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+"  vector Data is null");
	          return Integer.toString(0);
	        }
	        
	        NetHavocExtLogger.log(10000, className, "getCpuCores", "Shell Output for CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args);
	        if(vecData == null )
	        {
	        	return Integer.toString(0);
	        }
	        
	        int finalCore = 0;
	        for(int i=1;i<vecData.size();i++)
	        {
	        	if(vecData.get(i) != null && vecData.get(i) != "")
	        	{
	        		try
	        		{
	        			finalCore = finalCore + Integer.parseInt(vecData.get(i));
	        		}
	        		catch(Exception e)
	        		{
	        			continue;
	        		}
	        	}
	        }
	        return Integer.toString(finalCore);
    	 } 
    	 catch (Exception e) 
    	 {
	      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+"nsu_server_admin"+",arguments="+args, e);
	      return Integer.toString(0);
	    } 
	    finally 
	    {
	      command = null;
	      vecData = null;
	      args = null;
	      ip = null;
	    }
    }
    
    /**
     * Core count inside a container as digit text, with "0" on failure; only connection type "1"
     * runs anything. The first command reads the container's CPU quota through the helper script,
     * or through kubectl for KUBER_MACHINE. A positive quota is turned into cores by integer
     * division, and a quota of 0 or less leads to a second command, nproc, whose first line is
     * returned.
     */
    public String getCpuCoreForDocker(Request reqObj)
    {
        boolean isSSHMode = false;
        String command = null;
        String args = null;
        Vector<String> vecData = null;
        String ip = null;
        String cores = "0";
        String cores1 = "0";
        Map<String, String> tierServerMap = null;
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
        String sourcePath = "NA";
        String DestianationPath = "NA";
    	 try {
           System.out.println("===comming inside getCpuCoreForDocker===== ");
           
		    sourcePath = Config.getWorkPath() + "/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
			DestianationPath = "/tmp";
	    	// The helper script gets the container id and the command in double quotes, plus the
	    	// request's file path as one shellQuoted word.
	    	String commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us"+"\" " + shellQuote(reqObj.getDockerFilePathCmd());
	        System.out.println("===commandToexecute====="+commandToexecute);
	        
	        if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
	        {
	        	commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us"+"\" " + shellQuote(reqObj.getDockerFilePathCmd());
	        }
	        
	        if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE) )
	        {         
	        	commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra@acme.example <PASSWORD> infra@acme.example dev runcmd \"cat /sys/fs/cgroup/cpu/cpu.cfs_period_us;cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us;grep -c ^processor /proc/cpuinfo\" "+reqObj.getImbAppName()+" "+reqObj.getContainerId()+" 0 ibmcloud 0";
	       }
	        if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
	      {
	    	  commandToexecute = "--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config"+" -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \""+"/bin/cat /sys/fs/cgroup/cpu/cpu.cfs_quota_us"+"\"";
	      }
	        
			if(!reqObj.getPrivateKeyFilePath().equals("NA"))
			{
				privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
				privateKeyPath = privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
	    	  }
			if(!reqObj.getPublicKeyFilePath().equals("NA"))
			{
				publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
				publicKeyPath = publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
	    	  }
	        // A null or blank SSH port becomes "22" on the request itself.
	        if(reqObj.getSshPort() == null || reqObj.getSshPort().trim().equals(""))
	        {
	    	  reqObj.setSshPort("22");
	        }
		         
	        if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
	        {
	          isSSHMode = false;
	          System.out.println("comming for connection type =1");
	            if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
	            {
	          	  vecData = runCommands("kubectl", commandToexecute);
	          	}
	            else{
	          	vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
          System.out.println("==vecdata===="+vecData);
         }
	        }
	        else
	        {
	          NetHavocExtLogger.log(30000, className, "getCpuCores","Mode should be either 0 or 1 , in case of Get CPU Core.");
	          return Integer.toString(0);
	        }
	        
	        if(vecData == null)
	        {
	          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+"  vector Data is null");
	          return Integer.toString(0);
	        }
	        
	        NetHavocExtLogger.log(10000, className, "getCpuCores", "Shell Output for CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args);
	        if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE))
	        {
	        	if(vecData != null && vecData.size() > 2)
		        {
	        		try
	        		{
		        		int cpuPeriod = Integer.parseInt(vecData.get(0));
		        		int cpuQuota = Integer.parseInt(vecData.get(1))/cpuPeriod;
		        		int cpuValue = Integer.parseInt(vecData.get(2));
		        		if(cpuValue < cpuQuota)
		        		{
		        			return Integer.toString(0);
		        		}
		        		else
		        		{
		        			return Integer.toString(0);
		        		}
	        		}
	        		catch(Exception e)
	        		{
	        			cores = "0";
	        			return Integer.toString(0);
	        		}
		        }
	        	else
	        	{
	        		cores = "0";
	        		return Integer.toString(0);
	        	}
	        }
	        else
	        {
		        if(vecData == null || vecData.get(0).trim().equals(""))
		        {
		    	  return Integer.toString(0);
		        }
	    
	         cores = vecData.get(0).trim();
	       
	         try
	         {
	        	 System.out.println("Inside try");
	        	 int newCore=Integer.parseInt(cores);
	        	 
	        	 
	        	 cores=Integer.toString(newCore);
	        	 System.out.println("Final COres== "+cores);
	        	 System.out.println("json cores1"+getJson(cores));
	         }
	         catch(Exception e)
	         {
	            NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = "+cores);
	            cores = "0";
	            return Integer.toString(0);
	         }
		      int core = Integer.parseInt(cores);
		      // A quota of 0 or below sends the request on to nproc with the same connection
		      // settings; a positive quota goes to the division branch.
		      if(core <= 0)
		      {
		    	  System.out.println("===commming if core less than 0");
		    	  if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
		    		  commandToexecute = "--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config"+" -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \""+"nproc"+"\"";
		    	  else if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
		    		  commandToexecute = "nproc";
		    		  else
		    		  commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "nproc" + "\" " + shellQuote(reqObj.getDockerFilePathCmd());
		    	  
		    	  // kubectl for KUBER_MACHINE, AdminServer otherwise; PCF_MACHINE and
		    	  // TANZU_MACHINE send a bare nproc, other types wrap it in the helper script.
		    	  if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
		    	  {
		    		  vecData = runCommands("kubectl",commandToexecute);
		    	  }
		    	  else
		    	  {
		    			  vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
		    		  System.out.println("===commming if core less than vecdata"+vecData);
		    	  }
		    	  if(vecData == null)
			        {
		    		  System.out.println("===vectData null===");
			          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+"  vector Data is null");
			          return Integer.toString(0);
			        }
			        // nproc's first line is validated as an int and returned in canonical form, so
			        // "04" comes back as "4".
			        if(vecData != null && !vecData.get(0).trim().equals("") )
			        {
			        	cores1 = vecData.get(0).trim();
			        	System.out.println("==value of cores1==="+cores1);
			        	try
				         {
				        	 System.out.println("Inside try");
				        	 int newCore=Integer.parseInt(cores1);
				        	 
				        	 cores1=Integer.toString(newCore);
				        	 System.out.println("Inside try cores1=="+cores1);
				        	 System.out.println("json cores1"+getJson(cores1));
				         }
				         catch(Exception e)
				         {
				            NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = "+cores);
				            cores1 = "0";
				            e.printStackTrace();
				            return Integer.toString(0);
				         }
			        	 System.out.println("before retune "+cores1);
			        	 return cores1;
			        	
			        }
			        return Integer.toString(0);
		      }
		      else
		      {
			          try
			          {
			        	  String finalResult = "0";
			        	  // Integer division drops the remainder: a quota of 200000 gives "2",
			        	  // 150000 gives "1", and any positive quota below 100000 gives "0".
			        	  int result = core / 100000;
				         finalResult = String.valueOf(result);
				         return finalResult;
			
			          }
			          catch(Exception e)
			          {
			            NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while Parsing core value = "+core);
			           cores = "0";
			           e.printStackTrace();
			           return Integer.toString(0);
			          }
		      }
	      }
    	 } 
    	 catch (Exception e) 
    	 {
	      NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+"nsu_server_admin"+",arguments="+args, e);
	      e.printStackTrace();
	       return Integer.toString(0);
	    } 
	    finally 
	    {
	      command = null;
	      vecData = null;
	      args = null;
	      ip = null;
	      
	    }
    }
    

    /**
     * Lists the target's disk partitions as a JSON array with one object per df row; "/dev/sda1
     * 50G 20G 30G 40% /" becomes
     * {"Filesystem":"/dev/sda1","Size":"50G","Used":"20G","Avail":"30G","Use":"40%","Mountedon":"/"}.
     * Connection type "0" uses SSH with encrypted passwords and fails on any line starting with
     * ERROR; "1" uses AdminServer without SSH; other types return error JSON. A row with fewer
     * than six fields throws, and the whole call returns error JSON with the exception message;
     * fields past the sixth are ignored.
     */
    public String getDiskPartition(Request reqObj)
    {
        Vector<String> vecData = null;
        JSONObject obj = new JSONObject();
        String args = null;
       boolean isSSHMode = false;
        String ip = null;
        Map<String, String> tierServerMap = null;
        String commandToexecute = "";
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
    	try {
					      String commandToexecute1 = "NETHAVOC_DISK_PARTITION";
					      
					      if(havocCommand != null && havocCommand.get("NETHAVOC_DISK_PARTITION") != null)
					      	{
					    	  commandToexecute1 = havocCommand.get("NETHAVOC_DISK_PARTITION");
					      	}
						  
						  NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPrivateKeyFilePath()"+reqObj.getPrivateKeyFilePath());
					      
						  if(!reqObj.getPrivateKeyFilePath().equals("NA"))
							{
								String privateKeyPath1 = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
								privateKeyPath = privateKeyPath1+"/"+reqObj.getPrivateKeyFilePath();
					    	  }
						  NetHavocExtLogger.log(20000, className, "getDiskPartition", "Final value ==>"+ privateKeyPath);
						  NetHavocExtLogger.log(20000, className, "getDiskPartition", "value of reqObj.getPublicKeyFilePath()"+reqObj.getPublicKeyFilePath());
						  if(!reqObj.getPublicKeyFilePath().equals("NA"))
							{
									NetHavocExtLogger.log(20000, className, "getDiskPartition", "comming in IF "+havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH"));
									String publicKeyPath1 = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
									publicKeyPath = publicKeyPath1+"/"+reqObj.getPublicKeyFilePath();
			    	  			}
					        
					
					      if(reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("0"))
					      {
					        isSSHMode = true;
					        vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute1, ip, Integer.parseInt(reqObj.getSshPort()), reqObj.getSshUser(), encryptPassword(reqObj.getSshPass()), isSSHMode, privateKeyPath, publicKeyPath,encryptPassword(reqObj.getPassphrase()),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),encryptPassword(reqObj.getProxyPass()),reqObj.getTestRun(),reqObj);
					        if(vecData !=null)
					        {
					            for(int i=0;i< vecData.size();i++)
				          		{
				          			if (vecData.get(i) != null &&  vecData.get(i).toString().toUpperCase().startsWith("ERROR"))
				        			{
				          				  NetHavocExtLogger.log(40000, className, "getDiskPartition", "IP="+ip+", DisplayName="+reqObj.getServer()+" , Vector Data -->"+vecData);
				        				  return getJson(getErrorMessage("2", vecData.get(i).toString()));
				        			}
				          		}
					        }
					      } 
					      else if(reqObj.getConnectionType() != null && reqObj.getConnectionType().trim().equals("1"))
					      {
					    	   args=ip + " 1 ";
					           vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute1, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode, privateKeyPath, publicKeyPath,reqObj.getPassphrase(), reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
					     }
					      else
					      {
					          NetHavocExtLogger.log(40000, className, "getDiskPartition", "Mode should be either 0 or 1 , in case of Get Partition Name.", null);
					        return getJson(getErrorMessage("2","Connection type must be SSH or Acme Agent"));
					      }
					      
					      String []partitionArr = null;
					      JSONObject json = null;
					      JSONArray arrayObj=new JSONArray();
					
					      if(vecData == null)
					      {
					        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
					        return getJson(getErrorMessage("2","command output is blank"));
					      }
					      
					      // Index 0 is df's header line, so parsing starts at 1.
					      for(int i=1;i<vecData.size();i++)
					      {
					          
					    	  json = new JSONObject();
					    	  partitionArr = vecData.get(i).split("\\s+");
					    	  
					    	  json.put("Filesystem", partitionArr[0]);
					    	  json.put("Size", partitionArr[1]);
					    	  json.put("Used", partitionArr[2]);
					    	  json.put("Avail", partitionArr[3]);
					    	  json.put("Use", partitionArr[4]);
					    	  json.put("Mountedon", partitionArr[5]);
					    	  
					    	  
					    	  arrayObj.add(json);
					      }
					      return arrayObj.toString();
    	        }
    		catch(Exception e)
    	 	{
    	   	  return getJson(getErrorMessage("2",e.getMessage()));
    	  	}
    	  	finally
    	    {
    	      vecData = null;
    	      args = null;
    	      ip = null;
    	    } 
    }
    

    /**
     * Windows partitions from WMIC, one JSON object per drive row, supported only for connection
     * type "1". Columns are read as DeviceID, FreeSpace and Size in bytes; the header line and any
     * row with fewer than three fields are skipped, and MB (bytes / 1048576), GB (MB / 1024) and
     * percentages are derived.
     */
    public String getDiskPartitionForWindows(Request reqObj)
    {
        boolean isSSHMode = false;
        String command = null;
        String args = null;
        Vector<String> vecData = null;
        String ip = null;
        String cores = "0";
        Map<String, String> tierServerMap = null;
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
    	try 
    	{
			    ip = reqObj.getServer();
    	        String commandToexecute = "wmic logicaldisk get FreeSpace,Size,DeviceID";
    	         
    	        if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
    	        {        
    	          isSSHMode = false;
    	          vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(), reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
    	        }
    	        else
    	        {
    	          //Unsupported connection type
    	          NetHavocExtLogger.log(30000, className, "getCpuCores","Mode should be either 0 or 1 , in case of Get CPU Core.");
    	          return getJson(getErrorMessage("0","Connection type must be SSH or Acme Agent"));
    	        } 
    	         
    	        if(vecData == null)
    	        {
    	          NetHavocExtLogger.log(20000, className, "getCpuCores", "Shell Output is NULL for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args+"  vector Data is null");
    	          return getJson(getErrorMessage("0","command output is blank"));
    	        }
    	        
    	        NetHavocExtLogger.log(10000, className, "getCpuCores", "Shell Output for CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,TR="+reqObj.getTestRun()+",Command="+command+",arguments="+args);
    	        
    	    	
    	    	  NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition call triggered for IP="+ip+", DisplayName="+reqObj.getServer()+",arguments="+args);
    		      
    		      String []partitionArr = null;
    		      JSONObject json = null;
    		      JSONArray arrayObj=new JSONArray();
    		
    		      if(vecData == null)
    		      {
    		        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
    		        return getJson(getErrorMessage("2","command output is blank"));
    		      }
    		      
    		      NetHavocExtLogger.log(10000, className, "getDiskPartition", "Below is the Shell Output for getting getDiskPartition ,IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+commandToexecute+",arguments="+args+"output vector --> "+vecData);
    		      for(int i=1;i<vecData.size();i++)
    		      {
    		          
    		    	  json = new JSONObject();
    		    	  partitionArr = vecData.get(i).split("\\s+");
    		    	  if(partitionArr.length > 2){
    		    	  String DeviceName = partitionArr[0];
    		    	  
    		    	  // The colon is stripped from the drive letter, so "C:" is stored as "C".
    		    	  DeviceName = DeviceName.replaceAll(":","");
    		    	  
    		    	  Double data = Double.parseDouble(partitionArr[1]);
    		    	  Double data2 = Double.parseDouble(partitionArr[2]);
    		    	  
    		    	  // Trace: "C: 53687091200 107374182400" gives FreeSpaceMB "51200", SizeMB
    		    	  // "102400", FreeSpaceGB "50.00", SizeGB "100.00", 50 free and 50 used. A
    		    	  // non-numeric free or size value throws, and the whole call returns error
    		    	  // JSON.
    		    	  Double FreeSpaceMB = data/1048576;
    		    	  Double SizeMB = data2/1048576;
    		    	  
    		    	  Double FreeSpaceGB = FreeSpaceMB/1024;
    		    	  Double SizeGB = SizeMB/1024;
    		    	  
    		    	  // The free share is rounded up with Math.ceil before used is taken as the
    		    	  // rest, so the two always add to 100: 33.2% free gives 34 free and 66 used.
    		    	  Double FreeSpaceInPercent = (data/data2) * 100;
    		    	  FreeSpaceInPercent = Math.ceil(FreeSpaceInPercent);
    		    	  Double usedSpaceInPercent = 100-FreeSpaceInPercent;
    		    	  
    		    	  String freeSpaceMBResult = String.format("%.0f", FreeSpaceMB );
    		    	  String sizeMBResult = String.format("%.0f", SizeMB );
    		    	  String FreeSpaceGBResult = String.format("%.2f", FreeSpaceGB );
    		    	  String sizeGBResult = String.format("%.2f", SizeGB );
    		    	  String FreeSpaceInPerctage = String.format("%.0f", FreeSpaceInPercent );
    		    	  String usedSpaceInPerctResult = String.format("%.0f", usedSpaceInPercent );
    		    	  
    		    	  json.put("DeviceID", DeviceName);
    		    	  json.put("FreeSpace", partitionArr[1]);
		    	  json.put("Size", partitionArr[2]);
    		    	  json.put("FreeSpaceMB", freeSpaceMBResult);
    		    	  json.put("SizeMB", sizeMBResult);
    		    	  json.put("FreeSpaceGB", FreeSpaceGBResult);
    		    	  json.put("SizeGB", sizeGBResult);
    		    	  json.put("UsedSpacePercentage", usedSpaceInPerctResult);
    		    	  json.put("FreeSpacePercentage", FreeSpaceInPerctage);
    		    	  
    		    	  
    		    	  arrayObj.add(json);
    		    	  }
    		      }
    		      return arrayObj.toString();
    	        }
    		catch(Exception e)
    	 	{
    			NetHavocExtLogger.log(40000, className, "getCpuCores", "Error Occured while getting CPU Core for IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+"nsu_server_admin"+",arguments="+args, e);
    	   	  return getJson(getErrorMessage("0",e.getMessage()));
    	  	}
    	  	finally
    	    {
    	      command = null;
    	      vecData = null;
    	      args = null;
    	      ip = null;
    	    } 
    }
    
    /**
     * Disk partitions inside a container, read with df through the container helper script,
     * kubectl for KUBER_MACHINE, or a utility script for one other machine type; only connection
     * type "1" runs, and other types end in error JSON with an empty reason. Unlike
     * getDiskPartition, short rows are tolerated: rows of six or more fields map directly, a
     * one-field row is joined with the next line through mergePartionName, and other rows are
     * skipped. No usable row gives an error Response instead of an empty array.
     */
    public String getDiskPartitionForDocker(Request reqObj)
    {
    	Response res = null;
        Vector<String> vecData = null;
        JSONObject obj = new JSONObject();
        String args = null;
        boolean isSSHMode = false;
        Map<String, String> tierServerMap = null;
        String commandToexecute = "";
        String privateKeyPath = "NA";
        String publicKeyPath = "NA";
        String sourcePath = "NA";
        String DestianationPath = "NA";
        String ip = "";
    	try {
    		 ip = reqObj.getServer();
		      sourcePath = Config.getWorkPath() + "/netHavoc" + "/bin/netHavoc_run_cmd_in_container.sh";
			DestianationPath = "/tmp";
		      commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "/bin/df -h"+"\" " + shellQuote(reqObj.getDockerFilePathCmd());
		      
		      NetHavocExtLogger.log(20000, className, "getDiskPartitionForDocker", "=====command to execute ===="+commandToexecute);
		      if(reqObj.getMachineInfo().equals(NethavocConstant.IBM_CF_MACHINE))
		      {
		    	  commandToexecute = "../netHavoc/netHavoc_ibm_cf_utility.sh cloud.ibm.com us-south infra@acme.example <PASSWORD> infra@acme.example dev runcmd \"df -h\" "+reqObj.getImbAppName()+" "+reqObj.getContainerId()+" 0 ibmcloud 0";
		      }
		      
		      if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
		      {
		    	  commandToexecute = "--kubeconfig="+Config.getWorkPath()+"/mprof/"+reqObj.getTopology()+"/cloud/kube/"+reqObj.getKubeClusterName()+"_config"+" -n "+reqObj.getKubeNameSpaceName()+"  exec  "+reqObj.getKubernatePods()+" --container "+reqObj.getContainerId()+" -- /bin/sh -c \""+"df -h"+"\"";
		      }
		      
		      if(reqObj.getMachineInfo().equals(NethavocConstant.PCF_MACHINE) || reqObj.getMachineInfo().equals(NethavocConstant.TANZU_MACHINE))
		      {
		    	  commandToexecute = "../netHavoc/netHavoc_run_cmd_in_container.sh \"" + reqObj.getContainerId() +"\" \"" + "/bin/df -h"+"\" " + shellQuote(reqObj.getDockerFilePathCmd());
		      }
		      
			  // Private key path under the configured RSA key directory
			  if(!reqObj.getPrivateKeyFilePath().equals("NA"))
				{
					privateKeyPath = havocRsaPath.get("NH_RSA_PRIVATE_KEY_PATH");
					privateKeyPath = privateKeyPath+"/"+reqObj.getPrivateKeyFilePath();
		    	}
				// Public key path under the configured RSA key directory
				if(!reqObj.getPublicKeyFilePath().equals("NA"))
				{
					publicKeyPath = havocRsaPath.get("NH_RSA_PUBLIC_KEY_PATH");
					publicKeyPath = publicKeyPath+"/"+reqObj.getPublicKeyFilePath();
		    	}
				
				if((reqObj.getConnectionType() != null) && reqObj.getConnectionType().trim().equals("1"))
				{
					args = ip + " 1 " ;
					if(reqObj.getMachineInfo().equals(NethavocConstant.KUBER_MACHINE))
				            vecData = runCommands("kubectl",commandToexecute);
					else
					{
						vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, ip, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(),reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);
						NetHavocExtLogger.log(20000, className, "getDiskPartitionForDocker", "===vecData====="+vecData);
					}
				}
			      
		      NetHavocExtLogger.log(20000, className, "getDiskPartition", "Disk Partition call triggered for IP="+ip+", DisplayName="+reqObj.getServer()+",arguments="+args);
			      
			      String []partitionArr = null;
			      JSONObject json = null;
			      JSONArray arrayObj=new JSONArray();
			      ArrayList<String>  mergePartion= new ArrayList<String>();
			      
			      if(vecData == null)
			      {
			        NetHavocExtLogger.log(40000, className, "getDiskPartition", "SHELL output NULL for fetching Disk Partition.", null);
			        return getJson(getErrorMessage("2",""));
			      }
			      
			      NetHavocExtLogger.log(10000, className, "getDiskPartition", "Below is the Shell Output for getting getDiskPartition ,IP="+ip+", DisplayName="+reqObj.getServer()+" ,Command="+commandToexecute+",arguments="+args+"output vector --> "+vecData);
			      for(int i=1;i<vecData.size();i++)
			      {
			          
			    	  json = new JSONObject();
			    	  partitionArr = vecData.get(i).split("\\s+");
			    	  // When a one-field row has been merged, the loop still reaches the next line
			    	  // on its own; with five fields it matches neither branch, so that partition
			    	  // is not added twice.
			    	  if(partitionArr.length >= 6)
			    	  {
				    	  json.put("Filesystem", partitionArr[0]);
				    	  json.put("Size", partitionArr[1]);
				    	  json.put("Used", partitionArr[2]);
				    	  json.put("Avail", partitionArr[3]);
				    	  json.put("Use", partitionArr[4]);
				    	  json.put("Mountedon", partitionArr[5]);
				    	  
				    	  
				    	  arrayObj.add(json);
			    	  }
			    	  else if(partitionArr.length == 1)
			    	  {
			    		  	   // filesystem name wrapped onto its own line; merge with the next line
			    		  	   mergePartion=mergePartionName(vecData,i, partitionArr);
			    		  	   if(mergePartion.size() >= 6)
			    		  	   {	
			    		  		  json.put("Filesystem", mergePartion.get(0));
					    	      json.put("Size", mergePartion.get(1));
					    	      json.put("Used", mergePartion.get(2));
					    	      json.put("Avail", mergePartion.get(3));
					    	      json.put("Use", mergePartion.get(4));
					    	      json.put("Mountedon", mergePartion.get(5));
					    	      arrayObj.add(json);
			    	  		
			    	  		   }
			    	  		  
			    	  }
			      }
			      
			      if(arrayObj.size() == 0)
			      {
			    	  res = new Response();
				        res.setMessage("Disk partiton list is not available, Please check the configuration.");
				        res.setResultStatus("ERROR");
				        res.setValidateToken(false);
				        return getJson(res);
			      }
			      
			      return arrayObj.toString();
    	        }
			  
    		catch(Exception e)
    	 	{
    			return getJson(getErrorMessage("2",""));
    	  	}
    		finally
    	    {
    	      vecData = null;
    	      args = null;
    	      ip = null;
    	      
    	    } 
    }
    
    /**
     * Checks that a path exists on the target with ls -ltr and, if so, returns
     * getDockerContainerList for it. The first output line must contain the path text; listing a
     * single file prints one line ending in its path, so the check passes. A null output, an ERROR
     * first line or a missing path gives an error Response. The request server serves as both
     * display name and address, without SSH.
     */
    public String testDockerFilePath(Request reqObj)
    {
    	try
    	{
    		 Map<String, String> serverInfo = null;
		      String serverIP = "";
		      Vector<String> vecData = null;
		      boolean isSSHMode = false;
		      String commandToexecute = "";
		      String privateKeyPath = "NA";
		      String publicKeyPath = "NA";
		      serverIP = reqObj.getServer();
		      commandToexecute = reqObj.getDockerFilePathCmd();
		      Response res = null;
		      String Path=reqObj.getDockerFilePathCmd();
		      // shellQuote makes the path one literal shell word, so spaces or quotes in it cannot
		      // split the command or end it early.
		      commandToexecute="ls -ltr "+shellQuote(commandToexecute);
		      
		      vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, serverIP, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(), reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);  
		      
		      if(vecData == null)
		        {
		          NetHavocExtLogger.log(40000, className, "getInterface", "SHELL output NULL for fetching Interface.");
		          res = new Response();
		    	 	res.setMessage("Error While Valiedate the File Path");
		    	 	res.setResultStatus("ERROR");
		    	 	return getJson(res);
		        }
		      if(vecData.get(0) != null &&  vecData.get(0).toString().toUpperCase().startsWith("ERROR"))
		      {
		    	  res = new Response();
		    	 	res.setMessage("Error While Valiedate the File Path");
		    	 	res.setResultStatus("ERROR");
		    	 	return getJson(res);
		      }
		      if(vecData.get(0).contains(Path))
		      {
		    	  return getDockerContainerList(reqObj,serverIP);
		      }
		      else
		      {
		    	  res = new Response();
		    	 	res.setMessage("Error While Valiedate the File Path");
		    	 	res.setResultStatus("ERROR");
		    	 	return getJson(res);
		      }
	       }
			  
	    		catch(Exception e)
	    	 	{
	    			Response res = new Response();
	    	    	res.setMessage("Error in getting a container list");
	    	    	res.setResultStatus("ERROR");
	    	    	return getJson(res);
	    	  	}
    }
    
    /**
     * Runs the cm_docker_stats Java class on the target with the quoted URL and path, reads the
     * first output line as comma-separated container names, and returns them in a SUCCESS
     * Response. Names that are empty or contain "cmon", "kube-system" or "POD" are left out. The
     * HashSet drops duplicates and keeps no order: "web,cmon-agent,db,web" gives {web, db}.
     */
    public String getDockerContainerList(Request reqObj,String server)
    {
    	try
    	{
    		Response res = null;
    		 Map<String, String> serverInfo = null;
		      String serverIP = "";
		      Vector<String> vecData = null;
		      boolean isSSHMode = false;
		      String commandToexecute = "";
		      String privateKeyPath = "NA";
		      String publicKeyPath = "NA";
		      String[] containerResult=null;
		      HashSet<String> containerList= new HashSet<String>();
		      serverIP = server;
		      String URL=reqObj.getDockerListURL();
		      String Path=reqObj.getDockerFilePathCmd();
		      commandToexecute="java -cp . cm_docker_stats 1 "+shellQuote(URL)+" "+shellQuote(Path);
		      
		      vecData = getCMDOutputFromAdminServer(reqObj.getServer(),NethavocConstant.CMON_PORT, true,commandToexecute, serverIP, 0, reqObj.getSshUser(), reqObj.getSshPass(), isSSHMode,privateKeyPath,publicKeyPath,reqObj.getPassphrase(), reqObj.getProxyIP(),Integer.parseInt(reqObj.getProxyPort()), reqObj.getProxyUser(),reqObj.getProxyPass(),reqObj.getTestRun(),reqObj);  
		      
		      if(vecData == null)
		        {
		          NetHavocExtLogger.log(40000, className, "getInterface", "SHELL output NULL for fetching Interface.");
		          res = new Response();
		    	 	res.setMessage("Error in getting a container list");
		    	 	res.setResultStatus("ERROR");
		    	 	return getJson(res);
		        }
		      if(vecData.get(0) != null &&  vecData.get(0).toString().toUpperCase().startsWith("ERROR"))
		      {
		    	  res = new Response();
		    	 	res.setMessage("Error in getting a container list");
		    	 	res.setResultStatus("ERROR");
		    	 	return getJson(res);
		      }
		      //split the comma separated container list
		      if(vecData != null)
		      {
		    	  // Only the first output line is read; further lines are ignored.
		    	  containerResult=vecData.get(0).split(",");
		    	  for(int i=0;i<containerResult.length;i++)
		    	  { 		 
		    		  //exclude container of cmon and system
		    		  if(containerResult[i]!=null && !containerResult[i].equals("") && !containerResult[i].contains("cmon") && !containerResult[i].contains("kube-system") && !containerResult[i].contains("POD") )
		    			  containerList.add(containerResult[i]);
		    	  }
		      }
		      res = new Response();
    	 	res.setMessage("Container list get successfully");
    	 	res.setResultStatus("SUCCESS");
    	 	res.setTopologyList(containerList);
    	 	return getJson(res);
    		
	       }
			  
	    		catch(Exception e)
	    	 	{
	    			Response res = new Response();
	    	    	res.setMessage("Error in getting a container list");
	    	    	res.setResultStatus("ERROR");
	    	    	return getJson(res);
	    	  	}
    }
    
    /**
     * Stamps a scenario's lastUpdateTime and lastModifiedBy and writes the whole DTO back by the
     * "$oid" of its "_id", updating only the first document with that name. Returns true only when
     * the update reply's status text is "true"; an unknown scenario (get(0) on an empty array), a
     * missing id or any other exception gives false.
     */
    public boolean updateTimeStampStatusScenario(String scenarioName,String user)
    {
    	ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    	try
    	{
    		String filterJson = String.format("{\"scenarioName\": \"%s\"}", scenarioName);
            JSONArray scenarioArr =havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJson, null);
            JSONObject scenarioObj = (JSONObject)scenarioArr.get(0);
            
            NethavocScenarioRequestDTO requestObj = mapper.readValue(scenarioObj.toString(), NethavocScenarioRequestDTO.class);
            Long timestamp = System.currentTimeMillis();
            requestObj.setLastUpdateTime(timestamp);
            requestObj.setLastModifiedBy(user);
            JSONObject idObject = (JSONObject)scenarioObj.get("_id");
            String mongoId = idObject.get("$oid").toString();
            JSONObject updateStatus = havocCurdRepository.update(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, mongoId, convertTOJSON(requestObj), null);
            if(!updateStatus.get("status").toString().equals("true"))
            	return false;
            else
            	return true;
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		return false;
    	}
    
    }
    
    
    
    /**
     * Turns a second count into text such as "1d 1h 1m 1s" by rolling the seconds forward from
     * midnight today in a Calendar and reading the field differences. Trace: "3725" gives "1h 2m
     * 5s"; "90061" lands one day later at 01:01:01 and gives "1d 1h 1m 1s"; "125" builds " 2m 5s",
     * which is trimmed to "2m 5s". null or "0" gives "", and non-numeric text gives "-".
     */
    public static String getUserReadableDurationfromSec(String seconds)
    {

    	Date curreDate = null;
    	Calendar fromDate = null;
    	Calendar toDate = null;
    	StringBuilder builder = null;
    	
      try
      {
        if(seconds == null || seconds.trim().equals("0"))
        {
          return "";
        }

        curreDate = new Date();
        fromDate = Calendar.getInstance();
        fromDate.setTime(curreDate);
        fromDate.set(Calendar.HOUR_OF_DAY, 0);
        fromDate.set(Calendar.MINUTE, 0);
        fromDate.set(Calendar.SECOND, 0);
        fromDate.set(Calendar.MILLISECOND, 0);

        toDate = Calendar.getInstance();
        toDate.setTime(curreDate);
        toDate.set(Calendar.HOUR_OF_DAY, 0);
        toDate.set(Calendar.MINUTE, 0);
        // Calendar is lenient by default, so a SECOND value beyond 59 is carried into minutes,
        // hours and days when the fields are next read.
        toDate.set(Calendar.SECOND, Integer.parseInt(seconds));
        toDate.set(Calendar.MILLISECOND, 0);

        int hours = toDate.get(Calendar.HOUR_OF_DAY) - fromDate.get(Calendar.HOUR_OF_DAY);
        int min = toDate.get(Calendar.MINUTE) - fromDate.get(Calendar.MINUTE);
        int sec = toDate.get(Calendar.SECOND) - fromDate.get(Calendar.SECOND);
        // The day count is the DAY_OF_YEAR difference between the two calendars.
        int days = toDate.get(Calendar.DAY_OF_YEAR) - fromDate.get(Calendar.DAY_OF_YEAR);

        builder = new StringBuilder("");
        // Parts that are zero are left out even when days are present, so 86405 gives "1d 5s".
        if (days > 0) 
        {
          if (days == 1) 
          {
            builder.append("1d");
          } 
          else if (days > 1) 
          {
            builder.append(days + "d");
          }
          if (hours == 1) 
          {
            builder.append(" ");
            builder.append(hours);
            builder.append("h");
          } 
          else if (hours > 1) 
          {
            builder.append(" ");
            builder.append(hours + "h");
          }
          if (min > 0) 
          {
            builder.append(" ");
            builder.append(min);
            builder.append("m");
          }
          if (sec > 0) 
          {
            builder.append(" ");
            builder.append(sec);
            builder.append("s");
          }
        } 
        else 
        {
          if (hours == 1) 
          {
            builder.append("1h");
          } 
          else if (hours > 1) 
          {
            builder.append(hours + "h");
          }
          if (min > 0) 
          {
            builder.append(" ");
            builder.append(min);
            builder.append("m");
          }
          if (sec > 0) 
          {
            builder.append(" ");
            builder.append(sec);
            builder.append("s");
          }
        }

        // A leading space only arises when the hour part is empty, and it is removed here.
        if(builder.toString().startsWith(" "))
        {
          return builder.substring(1);
        }
        else
        {
          return builder.toString();
        }
      }
      catch(Exception e)
      {
        return "-";
      }
      
      finally
      {
    	  toDate = null;
    	  fromDate = null;
    	  curreDate = null;
    	  builder = null;
      }
    }

   
  /**
   * Orders CompactResults newest first by the timestamp inside each fault id, sliced the same way
   * as in getCurrent, so a larger timestamp sorts ahead of a smaller one. Ids not in
   * generateUniqueKey form throw during the sort. As a non-static inner class it needs an
   * enclosing instance, e.g. util.new CompareDataValuesInfo<>().
   */
  public class CompareDataValuesInfo<Object> implements Comparator<CompactResults> 
  {
    @Override
      public int compare(CompactResults o1, CompactResults o2) 
      {
        String gethavocId1 = o1.getFaultId().substring(3,(o1.getFaultId().length() - 5));
        String gethavocId2 = o2.getFaultId().substring(3,(o2.getFaultId().length() - 5));

        long data1 = Long.parseLong(gethavocId1);
        long data2 = Long.parseLong(gethavocId2);
        if (data1 > data2) 
        {
            return -1;
        }
        if (data1 < data2) 
        {
            return 1;
        }
            return 0;
      }
  }
  
    /**
     * Moves faults whose status is "2" ahead of all others and treats every other pair as equal.
     * Collections.sort and List.sort are stable, so applying this after the timestamp comparator
     * keeps newest-first order within each group. A null status on the left operand throws.
     */
    public class CompareDataValuesInfoForRunning<Object> implements Comparator<CompactResults> 
  {
    @Override
      public int compare(CompactResults o1, CompactResults o2) 
      {
        if (o1.getFaultStatus().equals("2") && !o2.getFaultStatus().equals("2")) 
        {
            return -1;
        } 
        if (!o1.getFaultStatus().equals("2") && o2.getFaultStatus().equals("2")) 
        {
            return 1;
        }
        return 0;
      }
  }

  public static void main(String[] args)
  {

  }
}
