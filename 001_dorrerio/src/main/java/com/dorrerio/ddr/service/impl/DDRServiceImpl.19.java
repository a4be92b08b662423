package com.dorrerio.ddr.service.impl;

import com.dorrerio.ddr.dto.PageDumpErrorDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.UriInfo;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CmdExec;
import pac1.Bean.Excel;
import pac1.Bean.PDF;
import pac1.Bean.WordDoc;

/**
 * Report export and correlation lookups; each lookup runs an external command as the fixed user
 * ddruser.
 */
public class DDRServiceImpl implements DDRService {
       String userName = "ddruser";


	/**
	 * Turns a JSON download request into a PDF, Excel or Word file and returns its name. Any
	 * missing key makes toString throw; the catch then returns "". An unknown downloadType or
	 * report name also returns "" or a file with no tables.
	 */
	@Override
	public String downloadForAngularReport(String downloadData)
	{	
		String fileName = "";
		try{
		JSONParser parser = new JSONParser();		    
		JSONObject jsonObjecttemp = (JSONObject) parser.parse(downloadData);
		
		String strTitle = jsonObjecttemp.get("strRptTitle").toString();
		String downloadType = jsonObjecttemp.get("downloadType").toString();
		String strSrcFileName = jsonObjecttemp.get("strSrcFileName").toString();
		String varFilterCriteria = jsonObjecttemp.get("varFilterCriteria").toString();

		ArrayList<String[][]> arrDataList = new ArrayList<String[][]>();
		ArrayList<String[]> arrParaList = new ArrayList<>();
		ArrayList<String[]> arrimageList = new ArrayList<>();
		
		String[][] arrPattern = null;
		
		// The name lists in the blocks below are disjoint, so at most one block runs. If two ever
		// matched, arrPattern would be replaced while tables kept appending, and pattern and data
		// would drift apart.
		if(strSrcFileName.equals("BTTrendReport") || strSrcFileName.equals("FlowpathReport") || strSrcFileName.equals("DBQueries") || strSrcFileName.equals("ThreadDumpAdvanceReport") || strSrcFileName.equals("MethodTimingReport") 
				|| strSrcFileName.equals("ServiceMethodTimingReport") || strSrcFileName.equals("MethodCallingReport") || strSrcFileName.equals("MethodSummaryReport") 
				|| strSrcFileName.equals("TransactionSummary") || strSrcFileName.equals("TransactionSessionSummary") || strSrcFileName.equals("TransactionInstance") || strSrcFileName.equals("PageInstance")
				|| strSrcFileName.equals("PageComponentDetail") || strSrcFileName.equals("PageSummary") || strSrcFileName.equals("PageFailure") || strSrcFileName.equals("TransactionFailure") || strSrcFileName.equals("URLSummary") || strSrcFileName.equals("URLSessionSummary")
				|| strSrcFileName.equals("URLInstance") || strSrcFileName.equals("URLFail")|| strSrcFileName.equals("URLDetails") || strSrcFileName.equals("ComparedMethodTiming") || strSrcFileName.equals("ComparedDBQueries")
				|| strSrcFileName.equals("SessionSummary") || strSrcFileName.equals("SessionFailure") || strSrcFileName.equals("SessionInstance") || strSrcFileName.equals("NSTimingDetails")|| strSrcFileName.equals("UserSession")
				|| strSrcFileName.equals("btipsummary") || strSrcFileName.equals("SQLTiming") || strSrcFileName.equals("SQLExecutionTime") || strSrcFileName.equals("pageDump")|| strSrcFileName.equals("IbmHeapDumpAnalyser") || strSrcFileName.equals("SessionDetails")){
		
		
		String jsonData = jsonObjecttemp.get("jsonData").toString();
		String renameArray = jsonObjecttemp.get("renameArray").toString();
		String colOrder = jsonObjecttemp.get("colOrder").toString();
		
		String[][] arrDataValues = PDF.get2DArrayFromJSON2(jsonData, renameArray,"", colOrder);
		arrDataList.add(arrDataValues);
		// arrPattern needs one "table" entry per element of arrDataList, in the same order.
		arrPattern = new String[][]{ {"table"}};
	}
		
		 // Thread dump reports: thread dump table and thread detail table
        if(strSrcFileName.equals("advanceThreadDumpReport") || strSrcFileName.equals("allFrameASReport") || strSrcFileName.equals("customFrameASReport"))
        {
        	String threadDumpData = jsonObjecttemp.get("threadDumpData").toString();
        	String threadDetailData = jsonObjecttemp.get("threadDetailData").toString();
        	
        	String threadDumpRenameArray = jsonObjecttemp.get("threadDumpRenameArray").toString();
    		String threadDetailRenameArray = jsonObjecttemp.get("threadDetailRenameArray").toString();
    		
    		String threadDumpColOrder = jsonObjecttemp.get("threadDumpColOrder").toString();
    		String threadDetailColOrder = jsonObjecttemp.get("threadDetailColOrder").toString();
    		
        	String[][] threadDumpValues = PDF.get2DArrayFromJSON2(threadDumpData,threadDumpRenameArray,"",threadDumpColOrder);
        	String[][] threadDetailValues = PDF.get2DArrayFromJSON2(threadDetailData,threadDetailRenameArray,"",threadDetailColOrder);
        	
        	arrPattern = new String[][]{{"table"}, {"table"}};
        	arrDataList.add(threadDumpValues);
        	arrDataList.add(threadDetailValues);
        }
        
      // Transaction details report: think time table and transaction detail table
        if(strSrcFileName.equals("advanceTransactionDetailsReport"))
        {
        	String thinkData = jsonObjecttemp.get("thinkData").toString();
        	String transactionDetailData = jsonObjecttemp.get("transactionDetailData").toString();
        	
        	String thinktimeRenameArray = jsonObjecttemp.get("thinktimeRenameArray").toString();
    		String transactionDetailRenameArray = jsonObjecttemp.get("transactionDetailRenameArray").toString();
    		
    		String thinktimeColOrder = jsonObjecttemp.get("thinktimeColOrder").toString();
    		String transactionDetailColOrder = jsonObjecttemp.get("transactionDetailColOrder").toString();
    		
        	String[][] thinkTimeValues = PDF.get2DArrayFromJSON2(thinkData, thinktimeRenameArray,"", thinktimeColOrder);
        	String[][] TransactionDetailValues = PDF.get2DArrayFromJSON2(transactionDetailData,transactionDetailRenameArray,"",transactionDetailColOrder);
        	
        	arrPattern = new String[][]{{"table"}, {"table"}};        	
        	arrDataList.add(thinkTimeValues);
        	arrDataList.add(TransactionDetailValues);
        }
        
        // Flowpath Analyzer: first table is added only when it has data
        if(strSrcFileName.equals("Flowpath Analyzer"))
        {
        	
        	String jsonData2 = jsonObjecttemp.get("tableData2").toString();
        	String renameArray2 = jsonObjecttemp.get("renameArray2").toString();
        	String colOrder2 = jsonObjecttemp.get("colOrder2").toString();
        	
        	String[][] arrDataValues2 = PDF.get2DArrayFromJSON2(jsonData2, renameArray2,"", colOrder2);
      		
        	String jsonData3 = jsonObjecttemp.get("tableData3").toString();
    		String renameArray3 = jsonObjecttemp.get("renameArray3").toString();
    		String colOrder3 = jsonObjecttemp.get("colOrder3").toString();
    		
    		String[][] arrDataValues3 = PDF.get2DArrayFromJSON2(jsonData3, renameArray3,"", colOrder3);
    		
        	// An empty JSON array serialises as "[]", which is how an empty first table is
        	// detected. Tables 2 and 3 are always parsed and exported.
        	if(jsonObjecttemp.get("tableData1").toString().equals("[]")){
        		arrPattern = new String[][]{{"table"}, {"table"}};		
        		arrDataList.add(arrDataValues2);
        		arrDataList.add(arrDataValues3);
        	}else{
			
			String jsonData1 = jsonObjecttemp.get("tableData1").toString();
			String renameArray1 = jsonObjecttemp.get("renameArray1").toString();
			String colOrder1 = jsonObjecttemp.get("colOrder1").toString();
			
			String[][] arrDataValues1 = PDF.get2DArrayFromJSON2(jsonData1, renameArray1,"", colOrder1);
				
			arrPattern = new String[][]{{"table"}, {"table"},{"table"}};
			arrDataList.add(arrDataValues1);
			arrDataList.add(arrDataValues2);
			arrDataList.add(arrDataValues3);
        	}
        }
        
      // HotSpot Report
        if(strSrcFileName.equals("Hotspot Report"))
        {
        	
        	String threadHotspotData = jsonObjecttemp.get("threadHotspotData").toString();
        	String stackTraceData = jsonObjecttemp.get("stackTraceData").toString();
        	String integrationPointCallData = jsonObjecttemp.get("integrationPointCallData").toString();
        	
        	// The pattern size follows the same "[]" test as the third table below, keeping entry
        	// counts equal.
        	if(integrationPointCallData.equals("[]"))
        		arrPattern = new String[][]{{"table"}, {"table"}};
        	else
        		arrPattern = new String[][]{{"table"}, {"table"}, {"table"}};
        	
        	String threadHotspotRenameArray = jsonObjecttemp.get("threadHotspotRenameArray").toString();
			String stackTraceRenameArray = jsonObjecttemp.get("stackTraceRenameArray").toString();
			String integrationPointCallRenameArray = jsonObjecttemp.get("integrationPointCallRenameArray").toString();

			String threadHotspotColOrder = jsonObjecttemp.get("threadHotspotColOrder").toString();
    		String stackTraceColOrder = jsonObjecttemp.get("stackTraceColOrder").toString();
    		String integrationPointCallColOrder = jsonObjecttemp.get("integrationPointCallColOrder").toString();
	
			String[][] threadHotspotValues = PDF.get2DArrayFromJSON2(threadHotspotData,threadHotspotRenameArray ,"", threadHotspotColOrder);
        	String[][] stackTraceValues = PDF.get2DArrayFromJSON2(stackTraceData,stackTraceRenameArray,"",stackTraceColOrder);
        	String[][] integrationPointCallValues=null;
        	if(!integrationPointCallData.equals("[]")){
			integrationPointCallValues = PDF.get2DArrayFromJSON2(integrationPointCallData,integrationPointCallRenameArray ,"", integrationPointCallColOrder);
			}
        	arrDataList.add(threadHotspotValues);
        	arrDataList.add(stackTraceValues);
    		if(!integrationPointCallData.equals("[]")){
        	arrDataList.add(integrationPointCallValues);
    		}
		}
        
      //HTTP Report
      if(strSrcFileName.equals("HttpReport"))
      {
      	String httpInfoData = jsonObjecttemp.get("httpInfoData").toString();
      	String httpReqData = jsonObjecttemp.get("httpReqData").toString();
      	String httpResData = jsonObjecttemp.get("httpResData").toString();
      	String httpCustomData = jsonObjecttemp.get("httpCustomData").toString();
      	String httpSessionData = jsonObjecttemp.get("httpSessionData").toString();
      	String httpConditionData = jsonObjecttemp.get("httpConditionData").toString();
      	String httpReqBodyData = jsonObjecttemp.get("httpReqBodyData").toString();
      	String httpRespBodyData = jsonObjecttemp.get("httpRespBodyData").toString();
      	
      	String httpInfoRenameArray = jsonObjecttemp.get("httpInfoRenameArray").toString();
		String httpReqRenameArray = jsonObjecttemp.get("httpReqRenameArray").toString();
		String httpResRenameArray = jsonObjecttemp.get("httpResRenameArray").toString();
		String httpCustomRenameArray = jsonObjecttemp.get("httpCustomRenameArray").toString();
		String httpSessionRenameArray = jsonObjecttemp.get("httpSessionRenameArray").toString();
		String httpConditionRenameArray = jsonObjecttemp.get("httpConditionRenameArray").toString();
		String httpReqBodyRenameArray = jsonObjecttemp.get("httpReqBodyRenameArray").toString();
		String httpRespBodyRenameArray = jsonObjecttemp.get("httpRespBodyRenameArray").toString();
		
		String httpInfoColOrder = jsonObjecttemp.get("httpInfoColOrder").toString();
		String httpReqColOrder = jsonObjecttemp.get("httpReqColOrder").toString();
		String httpResColOrder = jsonObjecttemp.get("httpResColOrder").toString();
		String httpCustomColOrder = jsonObjecttemp.get("httpCustomColOrder").toString();
		String httpSessionColOrder = jsonObjecttemp.get("httpSessionColOrder").toString();
		String httpConditionColOrder = jsonObjecttemp.get("httpConditionColOrder").toString();
		String httpReqBodyColOrder = jsonObjecttemp.get("httpReqBodyColOrder").toString();
		String httpRespBodyColOrder = jsonObjecttemp.get("httpRespBodyColOrder").toString();

		// HTTP tables go through the ForHTTP variant rather than get2DArrayFromJSON2.
		String[][] httpInfoValues = PDF.get2DArrayFromJSON2ForHTTP(httpInfoData,httpInfoRenameArray ,"", httpInfoColOrder);
      	String[][] httpReqValues = PDF.get2DArrayFromJSON2ForHTTP(httpReqData,httpReqRenameArray,"",httpReqColOrder);
		String[][] httpResValues = PDF.get2DArrayFromJSON2ForHTTP(httpResData,httpResRenameArray,"",httpResColOrder);
      	String[][] httpCustomValues = PDF.get2DArrayFromJSON2ForHTTP(httpCustomData,httpCustomRenameArray,"",httpCustomColOrder);
      	String[][] httpSessionValues = PDF.get2DArrayFromJSON2ForHTTP(httpSessionData,httpSessionRenameArray,"",httpSessionColOrder);
      	String[][] httpConditionValues = PDF.get2DArrayFromJSON2ForHTTP(httpConditionData,httpConditionRenameArray,"",httpConditionColOrder);
      	String[][] httpReqBodyValues = PDF.get2DArrayFromJSON2ForHTTP(httpReqBodyData,httpReqBodyRenameArray,"",httpReqBodyColOrder);
      	String[][] httpRespBodyValues = PDF.get2DArrayFromJSON2ForHTTP(httpRespBodyData,httpRespBodyRenameArray,"",httpRespBodyColOrder);
      	arrPattern = new String[][]{{"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}, {"table"}};
      	// Tables are added in a different order from the parsing above: request body follows
      	// request, and response body follows response. The eight pattern entries cover them in
      	// this order.
      	arrDataList.add(httpInfoValues);
      	arrDataList.add(httpReqValues);
      	arrDataList.add(httpReqBodyValues);
      	arrDataList.add(httpResValues);
      	arrDataList.add(httpRespBodyValues);
      	arrDataList.add(httpCustomValues);
      	arrDataList.add(httpSessionValues);
      	arrDataList.add(httpConditionValues);

      }
      
      
      	String[] arrPara1 = new String[1];
			// Empty text, "NA" and "undefined" all count as no filter. Either way exactly one
			// paragraph is added, so arrParaList always has one entry.
			if(varFilterCriteria.length() > 0 && !varFilterCriteria.equals("NA") && !varFilterCriteria.equals("undefined")){
				//Change filter criteria for IBMHeapDumpAnalyzer
				if(strSrcFileName.equals("IbmHeapDumpAnalyser"))
					arrPara1[0] = varFilterCriteria;
				else
					arrPara1[0] = "Filter Criteria :" + varFilterCriteria;

				arrParaList.add(arrPara1);
			}
			else{
				arrPara1[0] = "";
				arrParaList.add(arrPara1);
			}
		
		if(downloadType.equals("pdf"))
			fileName = PDF.generatePDF(strTitle,"666888", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"");
		else if(downloadType.equals("excel"))
			fileName = Excel.generateExcel(strTitle,"888666", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"",".xls");
		else if(downloadType.equals("word"))
			fileName = WordDoc.generateWordDoc(strTitle,"222111", strSrcFileName, arrDataList, arrimageList, arrParaList, arrPattern,null,"");
	} catch (Exception e) {
		e.printStackTrace();
	}
	return fileName;
	}
	
	/**
	 * Builds nsi_get_correlationID_dynaTraceID_from_url_detail arguments from the query parameters
	 * and returns the output lines, each ending in "\n". An empty output returns "".
	 */
	@Override
	public String getCorrelationIDData(HttpServletRequest request,UriInfo info) 
	{
		
		DDRUtils ddrUtil = new DDRUtils();
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String strCmdName = "nsi_get_correlationID_dynaTraceID_from_url_detail";
		String strCmdArgs = "";

		String testRun = param.getFirst("testRun");
		String scriptName = param.getFirst("scriptName");
		String pageName = param.getFirst("pageName");
		String urlName = param.getFirst("urlName");
		String useridx = param.getFirst("useridx");
		String childindex = param.getFirst("childindex");
		String sessionId = param.getFirst("sessionId");
		String pageinstance = param.getFirst("pageInstance");
		String urlInstance = param.getFirst("urlInstance");
		String localURLIndex = param.getFirst("localURLIndex");
		String localTxIndex = param.getFirst("localTxIndex"); 

		// Each flag is added only when its parameter passes validateField, so absent parameters
		// leave no flag behind. Every value goes through quoteArg before joining the argument
		// string.
		if(ddrUtil.validateField(testRun)){
			strCmdArgs = strCmdArgs + " -t " + quoteArg(testRun);
		}

		if(ddrUtil.validateField(scriptName)){
			strCmdArgs = strCmdArgs + " -S " + quoteArg(scriptName);
		}
		if(ddrUtil.validateField(pageName)){
			strCmdArgs = strCmdArgs + " -P " + quoteArg(pageName);
		}
		if(ddrUtil.validateField(urlName)){
			strCmdArgs = strCmdArgs + " -U " + quoteArg(urlName);
		}
		if(ddrUtil.validateField(useridx)){
			strCmdArgs = strCmdArgs + " -i  " + quoteArg(useridx);
		}
		if(ddrUtil.validateField(childindex)){
			strCmdArgs = strCmdArgs + " -c  "  + quoteArg(childindex);
		}
		if(ddrUtil.validateField(sessionId)){
			strCmdArgs = strCmdArgs + " -s  "  + quoteArg(sessionId);
		}
		if(ddrUtil.validateField(pageinstance)){
			strCmdArgs = strCmdArgs  + " -p " + quoteArg(pageinstance);
		}
		if(ddrUtil.validateField(urlInstance)){
			strCmdArgs = strCmdArgs + " -u " + quoteArg(urlInstance); 
		}
		if(ddrUtil.validateField(localURLIndex)){
			strCmdArgs = strCmdArgs + " -d " + quoteArg(localURLIndex); 
		}
		if(ddrUtil.validateField(localTxIndex)){
			strCmdArgs = strCmdArgs +  " -g " + quoteArg(localTxIndex);  
		}
		
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();
		boolean bolRsltFlag = false;
		StringBuilder strBuff = new StringBuilder();

		bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		if (vecCmdOutput == null) {
			return null;
		}
		for (int i = 0; i < vecCmdOutput.size(); i++) {
			strBuff.append(vecCmdOutput.get(i).toString() + "\n");
		}		
		return strBuff.toString();
	}

	/**
	 * Looks up details for one correlationID. If the ID fails validation, the command runs with no
	 * arguments.
	 */
	@Override
	public String getDataFromCorrelationID(HttpServletRequest request,UriInfo info) {
		
		DDRUtils ddrUtil = new DDRUtils();
		MultivaluedMap<String, String> param = info.getQueryParameters();
		String strCmdName = "nsi_get_detail_from_correationID";
		String strCmdArgs = "";
		String correlationID = param.getFirst("correlationID");
		
		if(ddrUtil.validateField(correlationID)){
			strCmdArgs = strCmdArgs + " -C " + quoteArg(correlationID);
		}
		Vector vecCmdOutput = new Vector();
		CmdExec cmdExec = new CmdExec();

		boolean bolRsltFlag = false;
		StringBuilder strBuff = new StringBuilder();

		bolRsltFlag = cmdExec.getResultByCommand(vecCmdOutput, strCmdName, strCmdArgs, 0, userName, null);
		if (vecCmdOutput == null) {
			return null;
		}
		for (int i = 0; i < vecCmdOutput.size(); i++) {
			strBuff.append(vecCmdOutput.get(i).toString() + "\n");
		}
		return strBuff.toString();
	}
	

	/**
	 * Wraps a value in POSIX shell single quotes so it reaches the command as one literal
	 * argument. Each embedded quote becomes '\'' (close, escaped quote, reopen), so O'Brien
	 * becomes 'O'\''Brien'. A null value becomes the text 'null'.
	 */
	private static String quoteArg(String value)
	{
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * Joins each element's toString with a trailing "\n". An empty vector gives "" and a null
	 * element throws.
	 */
	public  String getErrorData(Vector result)
	{
	     StringBuilder jsonData = new StringBuilder();
	        for (int i = 0; i < result.size(); i++)
	        {
	            jsonData =jsonData.append(result.get(i).toString()).append("\n");
	        }
	        return jsonData.toString();
	 }
	/**
	 * Builds the error-code JSON for one test run and object: {"errorData": [...]}, or {} when the
	 * object fails validation.
	 */
	@Override
	public String getpageDumpErrorCode(HttpServletRequest request,UriInfo info) 
	{
		  MultivaluedMap<String, String> param = info.getQueryParameters();

		  String testRun = param.getFirst("testRun");
	      testRun = testRunNo(testRun);

		  HashMap finalMap = new HashMap();
		  
		  String userName = "ddruser";
		  
		  String id = param.getFirst("object");
		 
		  // The object value is appended after --object only when it validates, so the command
		  // never runs with a dangling --object.
		  String strCmdArgs = " --testrun " + quoteArg(testRun) + " --object ";

	      // invoking nsi_db_get_tr_error_codes
		  if (validateFieldforNs(id))
	     	finalMap.put("errorData", parseQueryData(userName, strCmdArgs + quoteArg(id)));

	    //Gson object
	    Gson gson = new Gson();
	    // When the object is rejected, errorData is never put and the result is "{}".
	    String json = gson.toJson(finalMap);
		return json;
	}
	
/**
 * Runs nsi_db_get_tr_error_codes with the given pre-quoted arguments and maps each output line
 * after the first to a PageDumpErrorDTO.
 */
ArrayList<PageDumpErrorDTO> parseQueryData(String userName,String strCmdArgs)
{
	    Vector<String> vecCmdOut = new Vector<String>();
	    CmdExec cmdExec = new CmdExec();
	    ArrayList<PageDumpErrorDTO> outputList = new ArrayList<PageDumpErrorDTO>(); 
	    
	    vecCmdOut = cmdExec.getResultByCommand("nsi_db_get_tr_error_codes", strCmdArgs,  0, userName, null);
	    	 
	    String[] error = null;
	    try {	
	      // first line of the output is skipped; each other line is pipe separated
	      for (int ctr = 1; ctr < vecCmdOut.size(); ctr++)
	      {
	    	 // The pipe must be escaped because split takes a regex. Trailing empty fields are
	    	 // dropped, so "a|b|" yields only two fields and fails on error[2].
	    	 error = vecCmdOut.get(ctr).toString().split("\\|");
	         // Field 0 is ignored; fields 1 and 2 feed the DTO. Any line with fewer than three
	         // fields throws, and the catch below then discards every row already parsed.
	         PageDumpErrorDTO pageDumpErrorDTO = new PageDumpErrorDTO(error[1],error[2]);
	         outputList.add(pageDumpErrorDTO);
	      }
	      return outputList;
	    } catch (Exception e) {
	      // Any failure yields an empty list, never a partial one.
	      return new ArrayList<PageDumpErrorDTO>();
	  }
	    
	  }
}
