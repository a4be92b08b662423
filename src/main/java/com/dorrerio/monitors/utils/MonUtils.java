/*
 * Shared static helpers for monitor configuration: parsing command option strings, checking and
 * reading JSON results from the configuration store, assigning group ids, resolving monitor names
 * and ids, sending HTTP requests, and creating or reading SNMP input files. Most methods get a
 * CrudRepository from DBManagerFactory on each call and report store failures through
 * isMongoJsonObjectPass and isMongoJsonArrayPass. Failures are mostly logged and turned into null,
 * "-1", "", false or an error message rather than thrown. The instance method copyMonJson is the
 * exception: it chains readAndUpdateCustomMonJson, createCopyGDF and copyConfigJson through the
 * instance repository, and deletes the partly copied records when a step fails.
 */
package com.dorrerio.monitors.utils;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.monitors.constants.MonCmdConstant;
import com.dorrerio.monitors.constants.MonCustContants;
import com.dorrerio.monitors.constants.MonDbConstant;
import com.dorrerio.monitors.constants.MonLogMetricConstant;
import com.dorrerio.monitors.constants.MonStatsdConstant;
import com.dorrerio.monitors.dto.CustMonGdfDTO;
import com.dorrerio.monitors.dto.GdfInfo;
import com.dorrerio.monitors.dto.MetricInfo;
import com.dorrerio.monitors.dto.MonConfDTO;
import com.dorrerio.monitors.dto.MonOptionDTO;
import com.dorrerio.monitors.dto.SaveMonConfDTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import net.iharder.Base64;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;
import pac1.Bean.Log;
import pac1.Bean.rptUtilsBean;

public class MonUtils {
  private static final String className = "MonUtils";
  /* Last group id assigned to a monitor, initially 35000; refreshed from the group id sequence collection */
  private static long lastGrpId = 35000;
  /**
   * Repository used only by the instance methods (copyMonJson and its private helpers); the static
   * methods fetch their own repository on each call.
   */
  CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
  
   /**
    * Splits a command line into tokens, joining double-quoted words back together, then maps each
    * "-opt" to the token after it. If no "-" option is found, it falls back to "/key:value"
    * tokens. Example: -s host -c "pub lic" -v gives {-s=host, -c=pub lic, -v=""}. Returns null if
    * anything throws.
    */
   public static LinkedHashMap<String, String> getCommandTokensList(String cmdDataLine)
   {
     Log.debugLogAlways(className, "getCommandTokensList", "", "", "Method called, Command data line = " + cmdDataLine);
     
    try
     {
     int endIndex;

     ArrayList<String> arryListCmdTokenData = new ArrayList<String>();
     
     // The split is on single spaces, so a quoted value containing spaces arrives in several
     // pieces and is rebuilt by the quote tracking below.
     String strData[]= rptUtilsBean.strToArrayData(cmdDataLine, " ");
    
     int tokenCounter = 0;
     
     String strToken = "";
     
      for(int i = 0;i < strData.length; i++)
      {
        //Position of the first double quote in the data
        int index = strData[i].indexOf("\"");      
       
        // Check for the data which consit double quote ` " ` first and at end 
        if(strData[i].startsWith("\"") && (endIndex = strData[i].lastIndexOf("\"")) != -1 && (endIndex = strData[i].lastIndexOf("\"")) != 0)
        {
          // A piece that opens and closes its own quote, such as "abc" with the quotes, becomes
          // abc. A lone opening quote has lastIndexOf equal to 0, so it fails this test and falls
          // to the next branch.
          strToken =  strData[i].substring(index + 1, strData[i].length() - 1);
        }
        else if(index != -1) //If there is double quote at starting or in between end at same
       {
          // tokenCounter is 1 while inside an open quote. The opening piece starts a new token,
          // and the closing piece appends its text before the quote and ends the token. For "pub
          // and lic" with the closing quote, this builds "pub lic".
          if(tokenCounter ==0)
          {
            tokenCounter++;
            strToken =  strData[i].substring(index + 1, strData[i].length());
          }
          else //In case the double quote is at last
          {
            tokenCounter--;
            strToken += (" " + strData[i].substring(0, index));
          }
        }
        else//For token without any double quote
        {
          // Unquoted words inside an open quote are appended with a space, so the quoted text
          // keeps its inner words.
          if(tokenCounter == 0)
            strToken =  strData[i];  
          else
            strToken += (" " + strData[i]);
        }
        
       // A token is stored only once any open quote has closed, so the pieces of a quoted value
       // yield one token.
       if(tokenCounter == 0)
       {
          arryListCmdTokenData.add(strToken);
       }
         
      }

     Log.debugLogAlways(className, "getCommandTokensList", "", "", "Number of tokens = " + arryListCmdTokenData.size()+" Command tokens = " + arryListCmdTokenData);
      
      String[] arrTemp;


      LinkedHashMap<String, String> optionMap = new LinkedHashMap<String, String>();
      // Tokens are read in pairs from index 0. Options are expected at even positions, and a bare
      // token at an even index is skipped along with the one after it.
      for(int i=0; i < arryListCmdTokenData.size(); i+=2)
      {
          if(arryListCmdTokenData.get(i).startsWith("-")){
            // An option that is last, or is followed by another option, is treated as a flag with
            // an empty value.
            if(arryListCmdTokenData.size() - 1 == i || arryListCmdTokenData.get(i+1).startsWith("-"))
            {
              optionMap.put(arryListCmdTokenData.get(i), "");
              // The decrement combines with the loop's += 2 to move ahead by one, so the following
              // option is read at the next index.
              i--;
              continue;
            }
          
            // A repeated option keeps every value, joined by "$$". For example, -x a -x b gives
            // -x=a$$b.
            if(optionMap.get(arryListCmdTokenData.get(i)) != null)
            {
              String val = optionMap.get(arryListCmdTokenData.get(i));
              optionMap.put(arryListCmdTokenData.get(i), val + "$$" + arryListCmdTokenData.get(i+1));
            }
            else
              optionMap.put(arryListCmdTokenData.get(i), arryListCmdTokenData.get(i+1));
          }
      }
      
      // The Windows-style form is tried only when no "-" option was found at all.
      if(optionMap.size() > 0)
      {
        return optionMap;
      }
      else
      {
        boolean isWin = false;
        String option = "";
     
        for(int i=0; i<arryListCmdTokenData.size(); i++)
        {
          arrTemp = rptUtilsBean.split(arryListCmdTokenData.get(i), ":");
          // A token whose first colon-separated piece starts with "/" is stored with ":" added
          // back to the key and the second piece as the value. Any further pieces are dropped.
          if(arrTemp.length > 1 && arrTemp[0].startsWith("/"))
          {
            isWin = true;
            option += arrTemp[0]+ ": " + arrTemp[1]+ " ";
            optionMap.put(arrTemp[0]+ ":", arrTemp[1]);
          } 
        } 
      }   
      return optionMap;
   }
   catch(Exception e)
   {
     Log.errorLog(className, "getCommandTokensList", "", "", "Exception in getCommandTokensList() -" + e);
     return null;
   }
  }
   
  /**
   * Method use to check if json object contains fail operation as status:false Or : "Status":"FAIL" as in case of update/
   * @param object
   * @return
   */
  public static boolean isMongoJsonObjectPass(JSONObject object, String calledFrom)
  {
    // A null result means the store call returned nothing, which is reported as a failed
    // connection for the caller named in calledFrom.
    if(object == null)
    {
      Log.debugLogAlways(className, "isMongoJsonObjectPass", "", "", "No able to make connection with techName "+calledFrom);
      return false;
    }

    // The "status" field is cast to Boolean, so a non-boolean value there throws
    // ClassCastException to the caller.
    if(object.get("status") != null && !(Boolean)object.get("status"))
      return false;
    
    if( object.get("Status") != null && object.get("Status").equals("FAIL"))
      return false;
    
    return true;
  }

  /**
   * Method use to check if json array is size not equal to 1 bcz in failure conditin we are puting data in the form of 
   * "status":false as first record.
   * @param array
   * @return
   */
  public static boolean isMongoJsonArrayPass(JSONArray array, String calledFrom)
  {
    // Only a one-element array is inspected, because failures come back as a single status record.
    // An empty array counts as a pass.
    if(array == null || (array.size() == 1 && !isMongoJsonObjectPass((JSONObject) array.get(0), calledFrom)))
    {
      return false;
    }

    return true;
  }
  
  /** Method use to extract objectID from JSON Object and return 
   * @param object
   * @return
   */
  public static String getOID(JSONObject object)
  {
    // "-1" is the result when the document has no _id.$oid. Callers elsewhere in the file use "-1"
    // to mean no existing object.
    String _id="-1";
    try
    {
      JSONObject jsonObject = (JSONObject) object.get("_id");
      _id = jsonObject.get("$oid").toString();
    }
    catch(Exception e)
    {
      Log.errorLog(className, "getOID", "", "", "Exception in getOID(). May be DB down..... -"+e);
    }
    return _id;
  }
  /**
   * This function find and generate the grpId to new monitor collection.
   * @return
   */
  public static long getNewGrpId()
  {
    // Reads the single counter document from cav_group_id_seq and stores the read value plus one
    // in it. The returned id is the value as read, so successive calls hand out consecutive ids.
    // When the collection is empty, the cached lastGrpId (35000 at first) is returned and 35001 is
    // inserted.
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    try{
      JSONArray jsonArray = ddcrudRepository.find("cav_group_id_seq", null);
      JSONObject newGrpObj = new JSONObject();

      //if group id sequence collection is already present
      if (jsonArray.size() > 0)
      {
        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
        String _id = MonUtils.getOID(jsonObject);
        // The static cache is overwritten with the stored counter. The insert branch below relies
        // on it only when no counter document exists yet.
        lastGrpId = (Long)jsonObject.get("grpId");

        newGrpObj.put("grpId",(lastGrpId+1));
        ddcrudRepository.update("cav_group_id_seq", _id, newGrpObj.toString(), null);

      }
      else//if group id sequence collection is not present
      {
        newGrpObj.put("grpId",(lastGrpId+1));
        ddcrudRepository.insert("cav_group_id_seq", newGrpObj.toString(), null);
      }
    }
    catch(Exception e)
    {
      Log.stackTraceLog(className, "getNewGrpId", "", "", "Error in getting new group id - ", e);
      // Unlike most helpers here, a store failure is rethrown, so callers such as createCopyGDF
      // never receive a made-up id.
      throw new IllegalStateException("Unable to get new group id", e);
    }
    return lastGrpId;
  }
  
  /**
   * Scans the NDC configuration file for lines starting with "PORT " and returns the port part.
   * Returns "" when the file is missing, unreadable or has no such line. If several PORT lines
   * exist, the last one wins.
   */
  public static String getNDCPort()
  {
    String methodName = "getNDCPort";
    File ndcConfFile = new File(MonCustContants.NDC_CONF_FILE_PATH);
    FileInputStream fis = null;
    BufferedInputStream bis = null ;
    DataInputStream dis = null ;
    String ndcPort = "";
    try
    {
      fis = new FileInputStream(ndcConfFile);
      /*
       * Here BufferedInputStream is added for fast reading.
       */
      bis = new BufferedInputStream(fis);
      dis = new DataInputStream(bis);
 
      // available() is checked before each readLine, so reading stops once the buffered stream
      // reports no more bytes.
      while (dis.available() != 0)
      {
	String line = dis.readLine();
	if(line.length() == 0)
	  continue;
        if(line.startsWith("#"))
          continue;
	
        // Leading whitespace is ignored only for this test. Blank and "#" lines were already
        // skipped above on the raw line.
        if(!line.trim().startsWith("PORT "))
          continue;

        String []parts = line.trim().split(" ");
        if(parts[1].indexOf(":") > -1)
        {
          ndcPort = parts[1].split(":")[1];
        }
        else
        {
          ndcPort = parts[1];
        }
        Log.debugLog(className, methodName, "", "", "NDC port is = "+ ndcPort);
      }
    }
    catch (IOException e)
    {
      Log.errorLog(className, methodName, "", "", "Caught exception in getting ndcPort "+e);
    }
    finally
    {
      // dispose all the resources after using them.
      try
      {
        if (fis != null)
          fis.close();
        if (bis != null)
          bis.close();
        if (dis != null)
          dis.close();
      }
      catch (IOException ex)
      {
        Log.errorLog(className, methodName, "", "", "Caught Exception in getting ndcPort "+ex);
      }
    }
    return ndcPort;
  }
  
  /**
   * Sends a GET or POST described by httpReq and returns the response body when the status is 200,
   * or "" otherwise. On an exception an error line is appended to strbuilder, which the caller can
   * read afterwards. Proxy, basic authentication, Host header and timeouts are applied only when
   * set in httpReq.
   */
  public static String sendRequestToServer(HTTPRequest httpReq, StringBuilder strbuilder)
  {
    // This local name shadows the class-level className, so this method's log lines carry
    // "MonitorUtils".
    String className = "MonitorUtils";
    URLConnection urlConn = null;
    HttpURLConnection httpConnection = null;
    DataOutputStream streamWriter = null;
    // append returns the same builder, so error text added later reaches the caller's object.
    strbuilder = strbuilder.append("");
    int resStatus = 0;
    InputStream inputStream = null;
    String responseXMl = "";
    StringBuffer outString = new StringBuffer("");
    int numberofBytesRead = 0;

    try
    {
      // The JDK normally refuses to send restricted headers such as Host. This property lets the
      // Host override below take effect.
      System.setProperty("sun.net.http.allowRestrictedHeaders","true");
      long startTimeMilliSeconds = System.currentTimeMillis(); 
      URL url = new URL(httpReq.getAbsoluteUrl());
      Log.debugLog(className, "sendRequestToServer", "", "", "Making connection using URL = " + url.toString());
      
      // Use the platform's default SSL setup for the handshake
      doSslHandshake();
      
      /*
       * Check if proxy configured then proxy will get apply
       */
      if(httpReq.getpHost() != null && ! httpReq.getpHost().equals(""))
      {
        Log.debugLog(className, "sendRequestToServer", "", "", "ProxyIP is = "+ httpReq.getpHost()+", Proxy Port is = "+httpReq.getpPort()+", Proxy Username = "+httpReq.getpUser()+", Proxy Password is = ******");   
        
        /*
         * Steps : 1: Set Proxy username and password to use while connection 
         *         2: Build Proxy object
         *         3: Open connection
         */
        Authenticator authenticator = new Authenticator() 
        {
          public PasswordAuthentication getPasswordAuthentication() 
          {
            return (new PasswordAuthentication(httpReq.getpUser(), httpReq.getpPwd().toCharArray()));                
          }
        };

        // Authenticator.setDefault is process-wide, so these proxy credentials apply to every
        // later connection in the JVM that asks for authentication.
        Authenticator.setDefault(authenticator);
        Proxy proxy= new Proxy(Proxy.Type.HTTP, new InetSocketAddress(httpReq.getpHost(), httpReq.getpPort()));
        urlConn = (HttpURLConnection)url.openConnection(proxy);
      }
      else
      {// Normal connection with URL
        urlConn = url.openConnection();
      }
      /*
       * For basic authentication
       * Basic user:password will be added to header
       */
      if(httpReq.getUser() != null && !httpReq.getUser().equals("")) 
      {
        String authString = "";
          // Credentials are sent as HTTP Basic: "user:password" Base64-encoded after "Basic ".
          authString = httpReq.getUser() + ":" + httpReq.getPwd();
        // Encode the credentials to base64.
        byte[] authEncBytes = Base64.encodeBytesToBytes(authString.getBytes());
        String authStringEnc = new String(authEncBytes);
        
        // set http header by setRequestProperty method
        urlConn.setRequestProperty("Authorization", "Basic " + authStringEnc);
      }
      
      /*
       * Successfully Connected
       */
      Log.debugLog(className, "sendRequestToServer", "", "", "Successfully connected using URL = " + url.toString());
      
      // If this is false caching is not done
      urlConn.setUseCaches(false);

      Log.debugLog(className, "sendRequestToServer", "", "", "Request send to following URL = "+httpReq.getAbsoluteUrl());
 
      if (urlConn instanceof HttpURLConnection)
      {
        // set header
        httpConnection = (HttpURLConnection) urlConn;
        // The Host header is overridden only for HTTP(S) connections and only when a non-empty
        // value is configured.
        if(httpReq.getHstHdr() != null && !httpReq.getHstHdr().equals(""))
        {
          Log.debugLog(className, "sendRequestToServer", "", "", "Host header is = "+httpReq.getHstHdr());
          urlConn.setRequestProperty("Host", httpReq.getHstHdr());
        }
        /*
         * Instruct the URLConnection to not follow redirects; 302 Code Response - Moved Temporarily
         */
        httpConnection.setInstanceFollowRedirects(false);
        Log.debugLog(className, "sendRequestToServer", "", "", "Follow redirection = "+ HttpURLConnection.getFollowRedirects());
        //Setting up urlTimeout
        httpConnection .setConnectTimeout(httpReq.getUrlTimeout());
        Log.debugLog(className, "sendRequestToServer", "", "", "URL TimeOut is - " + httpReq.getUrlTimeout());
        //setting up urlReadTimeout
        httpConnection .setReadTimeout(httpReq.getUrlReadTimeout());
        Log.debugLog(className, "sendRequestToServer", "", "", "URL urlReadTimeout is - " + httpReq.getUrlReadTimeout());
      }

      // Only POST writes a body. Any other request type is sent without one.
      if(httpReq.getReqType().equalsIgnoreCase("POST"))
      {
        urlConn.setDoOutput(true);
        urlConn.setRequestProperty("Content-Type", "application/json");

        try 
        {
          String requestBody = httpReq.getBody();
          // The length header is taken from the UTF-8 byte count, not the character count, so
          // non-ASCII bodies are measured correctly.
          byte[] requestBytes = requestBody.getBytes("UTF-8");
          urlConn.setRequestProperty("Content-length", String.valueOf(requestBytes.length));
          streamWriter = new DataOutputStream(urlConn.getOutputStream());
          Log.debugLog(className, "sendRequestToServer", "", "", "Body = "+requestBody);
          streamWriter.write(requestBytes); //send the post data 
        
          streamWriter.flush(); // flushes the buffer
        }catch(Exception e)
        {
          Log.errorLog(className, "sendRequestToServer", "", "", "Exception - " + e);
          throw e;
        }
      } else {
        urlConn.setDoInput(true);
      }
      
      // Reading the first response header makes HttpURLConnection send the request. The POST body
      // therefore has to be fully written before this point.
      if (urlConn instanceof HttpURLConnection)
      {
        
        // value of cookie
        String cookie = httpConnection
            .getHeaderField("Set-Cookie");
        Log.debugLog(className, "sendRequestToServer", "", "", "Cookie value in the response is (Set-Cookie header) = " + cookie);
        
        // value of the "Backend-Location" header
        String backendParamater = httpConnection
            .getHeaderField("Backend-Location");
        Log.debugLog(className, "sendRequestToServer", "", "", "Backend-Location value in the response (Backend-Location header) = " + backendParamater);
        resStatus = httpConnection.getResponseCode();
        Log.debugLog(className, "sendRequestToServer", "", "", "Response status code is = " + resStatus);
        long endTimeMilliSeconds = System.currentTimeMillis();
        
        if (resStatus == HttpURLConnection.HTTP_OK )
        {
          Log.debugLog(className, "sendRequestToServer", "", "", "Response status code is = " + resStatus);
          inputStream = urlConn.getInputStream();
          // The body is read in 10240-byte chunks, and each chunk is turned into a String with the
          // platform default charset.
          byte[] byteBuff = new byte[10240];
          outString = new StringBuffer("");
          numberofBytesRead = 0;
          while ((numberofBytesRead = inputStream.read(byteBuff)) != -1) 
          {
         // Append to the buffer converting bytes to String
            outString.append(new String(byteBuff, 0, numberofBytesRead));
          }
          inputStream.close();
          responseXMl = outString.toString();
          outString.setLength(0);
          outString = null;
          Log.debugLogAlways(className, "sendRequestToServer", "", "", "Response content length is = " + responseXMl.length());
        }
        else
        {
          // A non-200 status, including a 302 that is not followed, leaves the returned body as
          // "".
          Log.errorLog(className, "sendRequestToServer", "", "", "bad response status code is = " + resStatus);
        }
      }
    } 
    catch (MalformedURLException mue) 
    {
      strbuilder = strbuilder.append("Error in getting response from url - " + httpReq.getAbsoluteUrl());
      Log.errorLog(className, "sendRequestToServer", "", "", "MalformedURLException is = " + mue);
      Log.stackTraceLog(className, "sendRequestToServer", "", "", "MalformedURLException - ", mue);
    }
    catch (IOException ioe)
    {
      strbuilder = strbuilder.append("Error in getting response from url - " + httpReq.getAbsoluteUrl());
      Log.stackTraceLog(className, "sendRequestToServer", "", "", "Exception - ", ioe);
    } catch(Exception e) {
      strbuilder = strbuilder.append("Error in getting response from url - " + httpReq.getAbsoluteUrl());
      Log.errorLog(className, "sendRequestToServer", "", "", "Unable to establish connection= :" + resStatus );
      Log.stackTraceLog(className, "sendRequestToServer", "", "", "Exception - ", e);
    } finally {
      // disconnect the connection
      
      if (httpConnection != null) {
        // The finally block runs on success and on failure, so the connection is released and the
        // output stream closed either way.
        httpConnection.disconnect();
      }
      
      try
      {
        if(streamWriter != null)
        {
          streamWriter.flush();
          streamWriter.close();
        }
        streamWriter = null;
      }catch(Exception e)
      {
        Log.errorLog(className, "sendRequestToServer", "", "", "Exception - " + e);
      }
    }
    return responseXMl;
  }
  

  /**
   * Sets up the platform's default ssl context for the handshake
   */
  private static void doSslHandshake() {
    
    String className = "MonitorUtils";
    // Installs the default SSLContext's socket factory as the default for all later
    // HttpsURLConnection instances. Any failure is only logged.
    Log.debugLog(className, "doSslHandshake", "", "", "Method Called.");
    try {
      // Install the platform's default ssl socket factory
      try {
        SSLContext sc = SSLContext.getDefault();
        HttpsURLConnection.setDefaultSSLSocketFactory(sc
            .getSocketFactory());

      } catch (Exception e) {
        Log.stackTraceLog(className, "doSslHandshake", "", "", "Exception in ssl handshake: - ", e);
      }
    } catch (Exception ee) {
      Log.stackTraceLog(className, "doSslHandshake", "", "", "Caught Exception : - ", ee);
    }
  }
  
  /**
   * This method is used check if xMon collectio/table contains any entry whose mon name is similar to value
   * @param collection
   * @param monType
   * @param value
   * @param topoName
   * @param instanceName
   * @return
   */
  public static String checkIfMonExists(String collection, String monType, String value, String topoName, String instanceName)
  {
    // Finds a stored configuration that contains a monitor named value and returns its G_CONF_ID.
    // Returns null if not found or on any failure. For logpattern and logdata, instanceName must
    // also match the entry's "instance" field.
    String methodName = "checkIfMonExists";
    String key = "";
    // Non-default topologies use a suffixed collection, for example "coll" with topology "t1"
    // becomes "coll_t1".
    if(!topoName.equalsIgnoreCase("default"))
    {
      collection += "_"+topoName;
    }
    
    try
    {
      CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
      // Builds the dotted filter path "conf.<section>.<name field>". Its parts are the same pair
      // that getKey and getSubKey return for the in-memory search below.
      if(monType.equals("logpattern"))
      {
        key = "conf.log-pattern-mon.log-mon-name";
      }
      else if(monType.equals("logdata"))
      {
        key = "conf.log-data-mon.log-mon-name";
      }
      else if(monType.equals("getLogFile"))
      {
        key = "conf.get-log-file.log-mon-name";
      }
      else if(monType.equals("batchJob"))
      {
        key = "conf.batch-job.batch-job-mon";
      }
      else if(monType.equals("checkMon"))
      {
        key = "conf.check-monitor.check-mon-name";
      }
      else if(monType.equals("serverSignature"))
      {
        key = "conf.server-signature.signature-name";
      }
      else if( monType.equals("custom-mon-name") || monType.equals(MonCustContants.SNMP_MON))
      {
        key = "conf.custom-gdf-mon.custom-mon-name";
      }
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(key, value);

      JSONArray array = ddcrudRepository.findByFilter(collection, jsonObject.toJSONString(), null);
      // The database filter narrows the documents, and the nested loops then locate the exact conf
      // entry whose section lists the name.
      if(!isMongoJsonArrayPass(array, "MonName = "+value + ", Method = "+methodName))
        return null;
      
      String gMonID=null;
      
      // Only the first matching document is checked
      for(int i=0; i<array.size(); i++)
      {
        JSONObject confObj = (JSONObject) array.get(i);
        if(confObj.get("conf") != null)
        {
          JSONArray confArr = (JSONArray) confObj.get("conf");
          for(int j=0; j<confArr.size(); j++)
          {
            JSONObject obj = (JSONObject) confArr.get(j);
            key = getKey(monType);
            if(obj.get(key) != null)
            {
              JSONArray arr = (JSONArray) obj.get(key);
              for(int k=0; k<arr.size(); k++)
              {
                JSONObject monObj = (JSONObject) arr.get(k);
                key = getSubKey(monType);
                if(monObj.get(key) != null && monObj.get(key).equals(value))
                {
                  if(monType.equals("logpattern") || monType.equals("logdata"))
                  {
                    // Log monitors match only when a non-empty instanceName equals the entry's
                    // instance, so the same log monitor name can exist once per instance.
                    if(instanceName != null && !instanceName.equals("") && monObj.get("instance") != null && monObj.get("instance").equals(instanceName))
                      gMonID = obj.get("G_CONF_ID").toString();
                  }
                  else
                    gMonID = obj.get("G_CONF_ID").toString();
                }
              }
            }
          }
        }
        return gMonID;
      }
      // Reached only when the filter returned no documents.
      return gMonID;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Error in checking mon name - "+value+" with monType - "+monType+" in collection - "+collection, e);
      return null;
    }
  }
  
  /**
   * Maps a monitor type to its section key inside a conf entry. An unknown type gives "", which no
   * entry contains.
   */
  private static String getKey(String monType)
  {
    if(monType.equals("logpattern"))
    {
      return "log-pattern-mon";
    }
    else if(monType.equals("logdata"))
    {
      return "log-data-mon";
    }
    else if(monType.equals("getLogFile"))
    {
      return "get-log-file";
    }
    else if(monType.equals("batchJob"))
    {
      return "batch-job";
    }
    else if(monType.equals("checkMon"))
    {
      return "check-monitor";
    }
    else if(monType.equals("serverSignature"))
    {
      return "server-signature";
    }
    else if(monType.equals("custom-mon-name")||monType.equals(MonCustContants.SNMP_MON))
    {
      return "custom-gdf-mon";
    }
    return "";
  }
  
  /**
   * Maps a monitor type to the field that holds the monitor name within its section. The three log
   * types share "log-mon-name".
   */
  private static String getSubKey(String monType)
  {
    if(monType.equals("logpattern"))
    {
      return "log-mon-name";
    } 
    else if(monType.equals("logdata"))
    {
      return "log-mon-name";
    }
    else if(monType.equals("getLogFile"))
    {
      return "log-mon-name";
    }
    else if(monType.equals("batchJob"))
    {
      return "batch-job-mon";
    }
    else if(monType.equals("checkMon"))
    {
      return "check-mon-name";
    }
    else if(monType.equals("serverSignature"))
    {
      return "signature-name";
    }
    else if(monType.equals("custom-mon-name")||monType.equals(MonCustContants.SNMP_MON))
    {
      return "custom-mon-name";
    }
    return "";
  }

  /**
   * Returns the document id of the cav_cust_mon record whose custom-mon-name equals monName
   * exactly, or null on exception. No whitespace normalisation happens here, so callers pass the
   * name already normalised.
   */
  public static String getOidByCustMonName(String monName)
  {
    String methodName = "getIdByCustMonName";
    String id;
    try
    {
      CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
      String key = "custom-mon-name";
      JSONObject jsonObject = new JSONObject();
      jsonObject.put(key, monName);
      id = ddcrudRepository.getDocumentId("cav_cust_mon", jsonObject.toJSONString(), null);
      Log.debugLog(className, methodName, "", "", "monName - "+monName+", jsonObject = "+jsonObject+", id = "+id);
      return id;
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Error in checking mon name - "+monName, e);
      return null;
    }
  }

  /**
   * Finds every conf entry of a technology's stored configuration that lists monName in its custom
   * GDF, log pattern or log data section. The matching G_CONF_IDs are returned comma-separated.
   * Example: entries 5 and 9 match, giving "5,9". With a "delete" operation, the matches are
   * removed and the configuration is saved. When hashMap is given, it counts occurrences of every
   * monitor name seen. Returns null if the configuration cannot be read.
   */
  public static String applyRTCForConfigurationInEditMode(String monName, String tech, String operation, int TR, HashMap<String, Integer> hashMap, String topoName, boolean cmtTest)
  {
    Log.debugLogAlways(className, "applyRTCForConfigurationInEditMode", "", "", "Method Called, monName - "+monName + ", tech = "+tech+", TR = "+TR+", operation "+operation);
    StringBuilder builder = new StringBuilder();
    try
    {
      MonCollectionOpr collectionOpr = new MonCollectionOpr(topoName);

      Gson gson = new Gson();
      JSONArray array = collectionOpr.getMonitorAllInfo(tech);
      // A failed read returns null, while an empty match list returns "". Callers can use this to
      // tell the two apart.
      if(!isMongoJsonArrayPass(array, tech+", Method applyRTCForConfigurationInEditMode"))
        return null;
      
      boolean delFlag = false;
      String objectID = "-1";
      
      SaveMonConfDTO saveMonConfDTO = null;
      // saveMonConfDTO and objectID are replaced for each document, so the save step below uses
      // the last document read.
      for(int i=0; i<array.size();i++)
      {
        JSONObject object = (JSONObject) array.get(i);
        saveMonConfDTO = gson.fromJson(object.toString(), SaveMonConfDTO.class);
        objectID = getOID(object);
        Iterator<MonConfDTO> iterator = saveMonConfDTO.getConf().iterator();
        while (iterator.hasNext()) 
        {
          boolean isOtherMonEnabled = false;
          // builderLen records the output length before this entry, so the later test can tell
          // whether this entry matched monName.
          int builderLen = builder.length();
          MonConfDTO confDTO = iterator.next();
          Iterator<CustMonGdfDTO> iterator1 = confDTO.getCustomGdfMon().iterator();
          while(iterator1.hasNext()) 
          {
            CustMonGdfDTO custMonGdfDTO = iterator1.next();
            if(!custMonGdfDTO.getCustomMonName().equals(monName) && custMonGdfDTO.getEnabled())
            {
              isOtherMonEnabled = true;
            }
            // With no operation, disabled monitors are neither counted nor matched. A given
            // operation considers disabled ones too.
            if(operation == null && !custMonGdfDTO.getEnabled())
            {
              continue;
            }
            // The count is taken after the enabled check, so a name in hashMap counts the entries
            // that passed it.
            if(hashMap != null)
            {
              if(hashMap.get(custMonGdfDTO.getCustomMonName()) != null)
              {
                hashMap.put(custMonGdfDTO.getCustomMonName(), hashMap.get(custMonGdfDTO.getCustomMonName()) + 1);
              }
              else
              {
                hashMap.put(custMonGdfDTO.getCustomMonName(), 1);
              }
            }
            if(monName != null && monName.equals(custMonGdfDTO.getCustomMonName()))
            {
              if(builder.length() > 0)
                builder.append(",");
              builder.append(confDTO.getGConfId());
              // The entry is removed through the iterator so the list can shrink safely during the
              // loop.
              if(operation != null && operation.contains("delete"))
              {
                delFlag = true;
                iterator1.remove();
              }
            }
          }
          // The log pattern and log data sections repeat the same steps, but match on the log
          // monitor name instead of the custom monitor name.
          iterator1 = confDTO.getLogPatternMon().iterator();
          while(iterator1.hasNext()) 
          {
            CustMonGdfDTO custMonGdfDTO = iterator1.next();
            if(!custMonGdfDTO.getLogMonName().equals(monName) && custMonGdfDTO.getEnabled())
            {
              isOtherMonEnabled = true;
            }
            if(operation == null && !custMonGdfDTO.getEnabled())
            {
              continue;
            }
            if(hashMap != null)
            {
              if(hashMap.get(custMonGdfDTO.getLogMonName()) != null)
              {
                hashMap.put(custMonGdfDTO.getLogMonName(), hashMap.get(custMonGdfDTO.getLogMonName()) + 1);
              }
              else
              {
                hashMap.put(custMonGdfDTO.getLogMonName(), 1);
              }
            }
            if(monName != null && monName.equals(custMonGdfDTO.getLogMonName()))
            {
              if(builder.length() > 0)
                builder.append(",");
              builder.append(confDTO.getGConfId());
              if(operation != null && operation.contains("delete"))
              {
                delFlag = true;
                iterator1.remove();
              }
              
            }
          }
          iterator1 = confDTO.getLogDataMon().iterator();
          while(iterator1.hasNext()) 
          {
            CustMonGdfDTO custMonGdfDTO = iterator1.next();
            if(!custMonGdfDTO.getLogMonName().equals(monName) && custMonGdfDTO.getEnabled())
            {
              isOtherMonEnabled = true;
            }
            if(operation == null && !custMonGdfDTO.getEnabled())
            {
              continue;
            }
            if(hashMap != null)
            {
              if(hashMap.get(custMonGdfDTO.getLogMonName()) != null)
              {
                hashMap.put(custMonGdfDTO.getLogMonName(), hashMap.get(custMonGdfDTO.getLogMonName()) + 1);
              }
              else
              {
                hashMap.put(custMonGdfDTO.getLogMonName(), 1);
              }
            }
            if(monName != null && monName.equals(custMonGdfDTO.getLogMonName()))
            {
              if(builder.length() > 0)
                builder.append(",");
              builder.append(confDTO.getGConfId());
              if(operation != null && operation.contains("delete"))
              {
                delFlag = true;
                iterator1.remove();
              }
              
            }
          }
          
          // A conf entry is dropped from the DTO when all four lists are empty, or when it matched
          // monName and has no other enabled monitor. Only a delete persists this change.
          if((confDTO.getCustomGdfMon().size() == 0 && confDTO.getGdf().size() == 0 && confDTO.getLogPatternMon().size() == 0 &&  confDTO.getLogDataMon().size() == 0) || (!isOtherMonEnabled && builder.length() > builderLen))
          {
            iterator.remove();
          } 
        }
      }
      
      if(delFlag && operation != null && operation.contains("delete"))
      {
        MonCollectionOpr collectionInfo = new MonCollectionOpr(topoName);
        // If no conf entries remain, the whole technology record is deleted. Otherwise the edited
        // DTO is written back under the saved object id.
        if(saveMonConfDTO.getConf().size() == 0)
          collectionInfo.delMonitorInfo(saveMonConfDTO.getTech());
        else
          collectionInfo.addUpdateMonitorInfo(gson.toJson(saveMonConfDTO), saveMonConfDTO.getTech(), objectID);
      }
      
      // The matched ids are passed on for the given operation and TR only when an operation was
      // supplied and something matched.
      if(operation != null && builder.length() > 0)
      {
        collectionOpr.addUpdateGMonId(tech, builder.toString(), operation, TR, cmtTest);
      }
    }
    catch (Exception e)
    {
      Log.stackTraceLog(className, "applyRTCForConfigurationInEditMode", "", "", "Error in get and apply custom config - ", e);
    }
    return builder.toString();
  }

  /**
   * Looks up a cav_cust_mon record by id and returns its custom-mon-name. Any exception while
   * fetching or reading the name leaves the result null.
   */
  public static String getCustMonNameByID(String id)
  {
    String methodName = "getCustMonNameByID";
    String monName = null;
    try
    {
      CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
      JSONObject obj = ddcrudRepository.findById("cav_cust_mon", id, null);
      monName = obj.get("custom-mon-name").toString();
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Error in getting mon name for - "+id, e);
    }
    Log.debugLog(className, methodName, "", "", "monName - "+monName+", id = "+id);
    return monName;
  }
  
  /**
   * This method is used to check if custmon name is already used for any other cust mon
   * @param objId
   * @param monName
   * @return
   */
  public static StringBuilder checkIfCusMonExists(String objId, String monName)
  {
    // Validates a custom monitor name, returning an empty builder when there is no conflict and an
    // error message otherwise. An objId of "-1" means a new monitor. For that case, the name must
    // not be taken by any record.
    String methodName = "checkIfCusMonExists";
    StringBuilder otherMonErrMsg = new StringBuilder();
    String custMonIDTmp;
    String origMonName ;
    
    // Only the text before the separator is used in the error message. The full monName is still
    // what gets looked up.
    origMonName = monName.split(MonCustContants.MON_NAME_SEPERATOR)[0]; //Usefor for gdf monitor as custom name used for gdf is different than StatsConf monitor
    
    Log.debugLog(className, methodName, "", "", "origMonName = "+origMonName+", monName = "+monName);
    try
    {
      /*In case of EDIT, we chechk only with asme id*/
      if(!objId.equals("-1"))
      {
        String monNameTmp = getCustMonNameByID(objId);
        // Runs of whitespace become one underscore before comparing, for example "My  Mon" becomes
        // "My_Mon", matching how names are stored on copy.
        String tempMonName = monName.trim().replaceAll("\\s+", "_");
        if(monNameTmp == null || !monNameTmp.equals(tempMonName))
        {
          Log.errorLog(className, methodName, "", "", "Monitor  Name is different - ");
          otherMonErrMsg.append("MonName with id "+objId+" exists with different name.");
        }
      }
      else
      {
          // Any non-null id means the normalised name is already stored. A failed lookup also
          // returns null and is treated as free.
          custMonIDTmp = getOidByCustMonName(monName.trim().replaceAll("\\s+", "_"));
          if(custMonIDTmp != null)
            otherMonErrMsg.append(origMonName).append(" is already in use.");
      }
    }catch(Exception e)
    {
      Log.stackTraceLog(className, methodName, "", "", "Error in getting mon name for - "+objId, e);
    }
    Log.debugLog(className, methodName, "", "", "Msg = "+otherMonErrMsg);
    return otherMonErrMsg;
  }
  
  /**
   * Searches cav_std_mon for the conf entry with this G_CONF_ID and returns the monitor name from
   * the first element of its type section. Returns null if no entry matches or the read fails.
   */
  public static String getNameByGmonID(String gmonId, String type)
  {
    String methodName = "getNameByGmonID";
    CrudRepository ddcrudRepository = DBManagerFactory.getDBManagerInstance().getRepository();
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("conf.G_CONF_ID", gmonId);
    JSONArray array = ddcrudRepository.findByFilter("cav_std_mon", jsonObject.toJSONString(), null);
    if(!isMongoJsonArrayPass(array, "GmonID = "+gmonId+", Method = "+methodName))
      return null;
    
    String key = getKey(type);
    String monName = null;
    for(int i=0; i<array.size(); i++)
    {
      JSONObject confObj = (JSONObject) array.get(i);
      
      if(confObj.get("conf") != null)
      {
        JSONArray confArr = (JSONArray) confObj.get("conf");
        for(int j=0; j<confArr.size(); j++)
        {
          JSONObject obj = (JSONObject) confArr.get(j);
          JSONArray typeArr = (JSONArray) obj.get(key);
          if(obj.get("G_CONF_ID") != null && obj.get("G_CONF_ID").equals(gmonId))
          {
            // Only the first monitor of the section is read, so an entry with several monitors
            // reports just the first name.
            JSONObject typeObj = (JSONObject) typeArr.get(0);
            key = getSubKey(type);
            monName = typeObj.get(key).toString();
            break;
          }
        }
      }
    }
    return monName;
  }
  
  /**
   * Writes one line per metric, from getData, to <SNMP_INP_FILE_PATH><prefixed gdf
   * name><SNMP_INPUT_FILE_EXT>, replacing any existing file. The path is returned even when
   * writing fails, so callers cannot use it as a success signal.
   */
  public static String createSnmpInpFile(List<MetricInfo> metricInfo, String gdfName)
  {
    String methodName = "createSnmpInpFile";
    FileOutputStream fout = null;
    String fileName = MonCustContants.SNMP_INP_FILE_PATH;
    
    try
    {
      // The SNMP prefix is added only once, so names passed with or without it produce the same
      // file name.
      if(!gdfName.startsWith(MonCustContants.SNMP_GDF_PREFIX))
      {
        gdfName = MonCustContants.SNMP_GDF_PREFIX+gdfName;
      } 
      /* Creating Directory */
      File dirPath = new File(fileName);
      // The input directory is created on demand before the file path is built from it.
      if (!dirPath.isDirectory())
      {
                dirPath.mkdirs();
      }
      fileName = fileName+gdfName+MonCustContants.SNMP_INPUT_FILE_EXT;
      File fName = new File(fileName);
      if(fName.exists())
      {
        if(!fName.delete())
        {
          Log.errorLog(className, methodName, "", "", "Error in deleting existing file - "+fName);
          // If the old file cannot be deleted, the path is returned without writing, and the old
          // content stays.
          return fileName;
        }
      }
    
      fName.createNewFile();
      fout = new FileOutputStream(fName);
      PrintStream printer = new PrintStream(fout);
      
      for(int i = 0; i<metricInfo.size(); i++)
      {
        printer.println(metricInfo.get(i).getData());
      }
      
    }
    catch(Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Error"+e);
    }
    finally
    {
      try
      {
        fout.close();
      }
      catch(Exception e)
      {
        Log.errorLog(className, methodName, "", "", "Exception = "+e);
      }
    }
    return fileName;
  }
  /**
   * Runs nsu_gen_snmp_mon to generate an SNMP GDF. The host and community come from the -s and -c
   * options in optionDTO, and metaData is passed single-quoted as the -b argument. Command output
   * is collected into a local vector and not returned.
   */
  public static void creatCustomMonGDf(MonOptionDTO optionDTO, String gdfName, String metaData)
  {
    
    String vector = "vec";
    String groupName="";
    StringBuilder gdfMsg = new StringBuilder();
    HashMap<String, String> optionMap = MonUtils.getCommandTokensList(optionDTO.getOptions());
    String snmpHost = optionMap.get("-s");
    String community = optionMap.get("-c");
    CmdExec cmdExec = new CmdExec();
    Vector vecCmdOutput = new Vector();
    // -f and -g get the prefixed group name, while -G gets gdfName exactly as the caller passed
    // it.
    if(!gdfName.startsWith(MonCustContants.SNMP_GDF_PREFIX))
    {
      groupName = MonCustContants.SNMP_GDF_PREFIX+gdfName;
    }
    else
    {
      groupName = gdfName;
    }
    
    String msg = "-f "+groupName+" -g "+groupName+" -G "+gdfName+" -s "+snmpHost+" -v " +vector +" -b '"+metaData+"' -c "+community;
    Log.debugLogAlways(className, "creatCustomMonGDf", "", "", "Arguments for gdf creation = "+msg);
    cmdExec.getResultByCommand(vecCmdOutput,"nsu_gen_snmp_mon", msg, 0, "dorrerio", null);
  }
  
  /**
   * Reads an SNMP input file into MetricInfo records. Returns null when the file does not exist,
   * and otherwise a list that may be empty. Fields 0 to 4 and 11 to 12 of each record are used;
   * fields 5 to 10 are ignored.
   */
  public static ArrayList<MetricInfo> readSnmpInpFile(String fileNameWithPath)
  {
    String methodName = "readSnmpInpFile";
    RandomAccessFile fName = null;
    ArrayList<MetricInfo> metriInfoList = new ArrayList<MetricInfo>();
    
    try
    {
      File file =  new File(fileNameWithPath);
      if(!file.exists())
      {
        Log.errorLog(className, methodName, "", "", "File doesnot exist - "+file);
        return (null);
      }
      
      fName = new RandomAccessFile(file, "r");
      // The file is read from the start with RandomAccessFile.readLine, which turns each byte into
      // one char, so multi-byte text is not decoded.
      fName.seek(0);
      
      String data = "";
      while ((data = fName.readLine()) != null)
      {
        MetricInfo metricInfo = new MetricInfo();
        /* Each line is a '|' separated record; only records with 13 fields are used */
        String[] dataArr = rptUtilsBean.strToArrayData(data, "|");
        if(dataArr.length == 13)
        {
          metricInfo.setOid(dataArr[0]);
          metricInfo.setdT(dataArr[1]);
          metricInfo.setRel(dataArr[2]);
          metricInfo.setfL(dataArr[3]);
          metricInfo.setfVal(dataArr[4]);
          metricInfo.setGraphNm(dataArr[11]);
          metricInfo.setgD(dataArr[12]);
          metriInfoList.add(metricInfo);
        }
      }
    }
    catch(Exception e)
    {
      Log.errorLog(className, methodName, "", "", "Error"+e);
    }
    finally
    {
      try
      {
        if(fName != null)
          fName.close();
      }
      catch(Exception e)
      {
        Log.errorLog(className, methodName, "", "", "Exception = "+e);
      }
    }
    return metriInfoList;
  }
  
  /**
   * Copies a custom monitor under a new name in three steps: the cav_cust_mon record, the GDF,
   * and, except for log monitors, the cav_cust_mon_conf record. Returns a JSON object with
   * "status" and "msg". When a step fails, records already created for the new name are deleted.
   */
  public JSONObject copyMonJson(String oldMonName, String newMonName, String custMonType,String userName,String objId,String productKey) {
	  // The audit entry is written before any copying, so it is recorded even when the copy fails.
	  CavAuditLogger.log(3, userName, productKey, rptUtilsBean.getModuleNameForAuditLog("App Monitoring", null,
				"Monitor Configuration"), ActivityName.CUSTOM_MONITOR_OPEN.getActivityName(), "Copying configuration of monitor " + oldMonName + " with new name " + newMonName + ".");
    String methodName = "copyMonJson";
    JSONObject resultObj = new JSONObject();
    try {
      Log.debugLogAlways(className, "copyMonJson", "", "", "Going to copy " + oldMonName + ".json" + " to " + newMonName + ".json");
      
      String oldGdfNameWithPrefix = getGDFNameWithPrefix(oldMonName, custMonType);
      // This step runs first and inserts the new cav_cust_mon record. That is why later failures
      // delete it by custom-mon-name.
      boolean copyJsonStatus = readAndUpdateCustomMonJson(newMonName,custMonType,newMonName,objId,oldMonName);
      boolean copyGDFStatus = false;
      // "-1" is passed as objId so the GDF is created as new rather than updating an existing one.
      copyGDFStatus = createCopyGDF(oldGdfNameWithPrefix, newMonName, userName, custMonType,oldMonName,"-1");
      // Log pattern and log data monitors have no config record, so only the record and the GDF
      // are copied for them.
      if (custMonType.equalsIgnoreCase("logpattern") || custMonType.equalsIgnoreCase("logdata")) {
        if (copyJsonStatus && copyGDFStatus) {
          Log.debugLogAlways(className, "copyMonJson", "", "", "Monitor json and GDF copied for log monitor.");
          resultObj.put("msg", "Monitor json and GDF copied successfully.");
          resultObj.put("status", true);
        } else {
          // Each failed check overwrites "msg", so when several steps fail, the message of the
          // last one listed is reported.
          if (!copyJsonStatus) {
            resultObj.put("msg", "Exception in reading and updating custom monitor json for log monitor.");
          }
          if (!copyGDFStatus) {
            resultObj.put("msg", "Exception in copying gdf for log monitor");
            JSONObject jsonObject = new JSONObject();
  				jsonObject.put("custom-mon-name", newMonName);
  				ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
          }
          resultObj.put("status", false);
        }
      } else {
        boolean copyConfigJson = copyConfigJson(oldMonName,newMonName,custMonType);
        if (copyJsonStatus && copyGDFStatus && copyConfigJson) {
          Log.debugLogAlways(className, "copyMonJson", "", "", "Monitor json copied.");
          resultObj.put("msg", "Monitor json and GDF copied successfully.");
          resultObj.put("status", true);
          Log.debugLogAlways(className, "copyMonJson", "", "", oldMonName + " monitor json copied successfully to " + newMonName);
        } else {
          if (!copyJsonStatus) {
            resultObj.put("msg", "Exception in reading and updating custom monitor json.");
          }
          if (!copyGDFStatus) {
            resultObj.put("msg", "Exception in copying gdf.");
            JSONObject jsonObject = new JSONObject();
  				jsonObject.put("custom-mon-name", newMonName);
  				ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
          }
          // A config copy failure also removes the new cav_cust_gdf record, which createCopyGDF
          // may already have written.
          if(!copyConfigJson) {
            resultObj.put("msg", "Config Json not copied successfully");
            JSONObject jsonObject = new JSONObject();
  				jsonObject.put("custom-mon-name", newMonName);
  				ddcrudRepository.deleteByFilter("cav_cust_mon", jsonObject.toString(), null);
  				jsonObject.clear();
  				jsonObject.put(MonCustContants.NAME, newMonName);
  				ddcrudRepository.deleteByFilter("cav_cust_gdf", jsonObject.toString(), null);
          }
          resultObj.put("status", false);
        }
        
      }
      
    } catch (Exception e) {
      Log.stackTraceLog(className, methodName, "", "", "Exception in copying monitor json - ", e);
      resultObj.put("msg", "Exception in copying monitor json");
      resultObj.put("status", false);
    }
    return resultObj;
  }

/**
 * Copies the cav_cust_mon_conf record of oldMonName under newMonName. Returns false for an empty
 * old name, a failed lookup or a failed insert.
 */
private boolean copyConfigJson(String oldMonName, String newMonName, String custMonType) {
  String methodName = "copyConfigJson";
  try {
	  if(oldMonName.equals(""))
		  return false;
	JSONObject jsonObject = new JSONObject();
	jsonObject.put(MonCustContants.NAME, oldMonName);
	JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon_conf", jsonObject.toString(), null);
	if(!isMongoJsonArrayPass(array, "Mon Name = "+oldMonName+", Method ="+methodName))
      return false;
	// Only the first record matching the old name is copied.
	JSONObject confJsonObj =(JSONObject)array.get(0);
	 Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
     JSONParser configParser = new JSONParser();
    // Re-parsing the record's text gives a separate object, so the edits below do not change the
    // array returned by the store.
    JSONObject configJson = (JSONObject) configParser.parse(confJsonObj.toString());
     // For types other than "nf", the "config" field holds URL-encoded JSON. Its inner mon-name is
     // replaced and the result re-encoded before storing.
     if(!custMonType.equals("nf")){
     String data = "";
     
       data = (String) configJson.get("config");
       data=URLDecoder.decode(data);
       JSONParser parser = new JSONParser();
       JSONObject jObj = (JSONObject)parser.parse(data);
       jObj.put("mon-name", newMonName);
       configJson.put(MonCustContants.CONFIGURATION, URLEncoder.encode(gson.toJson(jObj)));
     }
     configJson.put(MonCustContants.NAME, newMonName);
     // Dropping _id lets the insert create a new record rather than clash with the original's id.
     configJson.remove("_id");
     JSONObject jsonObj = new JSONObject();
     jsonObj = ddcrudRepository.insert("cav_cust_mon_conf", gson.toJson(configJson),  null);
     if(!isMongoJsonObjectPass(jsonObj, "Mon Name = "+newMonName+", Method = "+methodName))
        return false;
     else
       return true;
     
}catch(Exception e)
{
  Log.errorLog(className, methodName, "", "", "Exception in creating config json - "+e);
      return false;
}
  
}

private String getGDFNameWithPrefix(String gdfName, String monType) {
  String gdfNameWithPrefix = "";
  gdfNameWithPrefix = getGdfPrefixOnBasisOfType(monType) + gdfName;
  return gdfNameWithPrefix;
}

/**
 * Known types map to their fixed GDF prefixes. Any other type gets "cm_cav_<type>_", for example
 * "jmx" gives "cm_cav_jmx_".
 */
private String getGdfPrefixOnBasisOfType(String monType) {
  String gdfPrefix = "";
  if (monType.equals(MonCmdConstant.CMD_TYPE))
    gdfPrefix = MonCmdConstant.CMD_MON_GDF_PREFIX;
  else if (monType.equals(MonDbConstant.DB_TYPE))
    gdfPrefix = MonDbConstant.DB_MON_GDF_PREFIX;
  else if (monType.equals(MonStatsdConstant.STATSD_TYPE))
    gdfPrefix = MonStatsdConstant.STATSD_MON_GDF_PREFIX;
  else if(monType.equals(MonLogMetricConstant.NF_MON_VALUE))
    gdfPrefix = MonLogMetricConstant.NF_GDF_PREFIX;
  else
    gdfPrefix = "cm_cav_" + monType + "_";
  return gdfPrefix;
}

/**
 * Reads the old monitor's GDF, gives it a fresh group id, and sets both group name and description
 * to newMonName before creating it. Returns true unless an exception is thrown, including from
 * getNewGrpId.
 */
private boolean createCopyGDF(String oldGdfName, String newMonName, String userName, String monType,String oldMonName, String objId) {
  try {
	GdfInfo gdfInfo = CustomGDFUtility.readGdf(oldGdfName,oldMonName);
    // Each copy uses a new id from the shared counter, so the new GDF's group does not clash with
    // the original's. The long is narrowed to int for GdfInfo.
    int newGrpIdForCopyGdf = (int) MonUtils.getNewGrpId(); 
    gdfInfo.setgI(newGrpIdForCopyGdf);
    gdfInfo.setGrpN(newMonName);
    gdfInfo.setgD(newMonName);
    StringBuilder errMsg = new StringBuilder();
    CustomGDFUtility.createGdf(gdfInfo, userName, errMsg, oldMonName, getGdfPrefixOnBasisOfType(monType),newMonName,objId);
    Log.debugLogAlways(className, "createCopyGDF", "", "", " GDF file copied successfully");
    return true;
  } catch (Exception e) {

    Log.stackTraceLog(className, "createCopyGDF", "", "", "Exception in copying gdf - ", e);
  }
  return false;
}

/**
 * Copies the cav_cust_mon record of oldMonName, with custom-mon-name and cfg set to the normalised
 * new name and gdf-name set to newGdfName. It inserts only when objId is "-1".
 */
private boolean readAndUpdateCustomMonJson(String newMonName, String type,String newGdfName, String objId,String oldMonName) {
  String methodName = "readAndUpdateCustomMonJson";
  try { 
	if(oldMonName.equals(""))
	  return false;
    JSONObject jsonObject = new JSONObject();
    jsonObject.put("custom-mon-name", oldMonName);
    JSONArray array = ddcrudRepository.findByFilter("cav_cust_mon", jsonObject.toString(), null);
    if(!isMongoJsonArrayPass(array, "Mon Name = "+oldMonName+", Method = "+methodName))
      return false;
    JSONObject monJsonObj =(JSONObject)array.get(0);
    JSONParser parser = new JSONParser();
    // The record is re-parsed into a separate object before editing, so the array returned by the
    // store is not modified.
    JSONObject cmdMonJsonObj = (JSONObject) parser.parse(monJsonObj.toString());
    
    // Whitespace runs become underscores, for example "New  Mon" becomes "New_Mon", matching the
    // lookup in checkIfCusMonExists.
    cmdMonJsonObj.put("custom-mon-name", newMonName.trim().replaceAll("\\s+", "_"));
    cmdMonJsonObj.put("cfg",newMonName.trim().replaceAll("\\s+", "_"));
    cmdMonJsonObj.put("gdf-name", newGdfName);
    // _id is removed so the insert stores a new record.
    cmdMonJsonObj.remove("_id");
    
    Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    
    JSONObject jsonObj = new JSONObject();
    if(objId.equals("-1"))
      jsonObj = ddcrudRepository.insert("cav_cust_mon", gson.toJson(cmdMonJsonObj),  null);
    // When objId is not "-1", no insert happens and the empty object has no status fields. The
    // check then passes and the method returns true.
    if(isMongoJsonObjectPass(jsonObj, "MonName = "+newMonName+", Method = "+methodName))
      return true;

    Log.errorLog(className, methodName, "", "", "Error in add/update in mongo db for Object ID  = "+objId+", Mon Name = "+newMonName);
    Log.debugLogAlways(className, "readAndUpdateCustomMonJson", "", "", " Monitor json copied successfully ... jsonObj = "+cmdMonJsonObj);
    return false;
  } 
  catch (Exception e) {
    Log.stackTraceLog(className, "readAndUpdateCustomMonJson", "", "", "Exception in reading and updating custom monitor json - ", e);
  }
  return false;
}
    
 
 
 
}
