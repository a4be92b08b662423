package com.dorrerio.ddr.service.impl;
import TransactionTracingEX.jdbc.TransactionFlowQuery;
import TransactionTracingEX.jdbc.TransactionTracingExecuteQuery;
import com.dorrerio.ddr.FPAnalyzer.ClusterAnalyzer;
import com.dorrerio.ddr.FPAnalyzer.FlowPath;
import com.dorrerio.ddr.FPAnalyzer.MethodInstance;
import com.dorrerio.ddr.FPDataManager.FPMethodTimingStat;
import com.dorrerio.ddr.FPDataManager.FPSignerDTO;
import com.dorrerio.ddr.dto.FlowPathAnalyzerDTO;
import com.dorrerio.ddr.dto.FlowpathqueryExDTO;
import com.dorrerio.ddr.dto.TrxFlowMapDTO;
import com.dorrerio.ddr.dto.TrxFlowMapRootFpCheckDTO;
import com.dorrerio.ddr.service.DDRService;
import com.dorrerio.ddr.utils.DDRUtils;
import com.google.gson.Gson;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import jdbq.velocity.VTStart;
import jdbq.velocity.utils.VTQueryUtils;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import pac1.Bean.CachingManager;
import pac1.Bean.ConcurrentLruCache;
import pac1.Bean.Config;
import pac1.Bean.DrillDownConfig;
import pac1.Bean.GetTierServerAppId;
import pac1.Bean.LZString;
import pac1.Bean.NDMetaData;
import pac1.Bean.RestResourceProcessor;

public class DDRServiceImpl implements DDRService{
    String enableJavaQuery = Config.getIntValue("nd.ddr.enableJavaQuery", "1");
 
    private static final Logger logger = LogManager.getLogger(DDRServiceImpl.class);
    private static DecimalFormat df = new DecimalFormat();
    
    String userName = "dorrerio";
    TransactionTracingExecuteQuery tracingExecuteQuery = null;
    
   
    @Override
    public String getFpAnalyserData(FlowPathAnalyzerDTO flowPathAnalyzerDTO, String tr) {
        /*
         * TR is here just for caching purpose
         */
        DDRUtils ddrUtils = new DDRUtils();
        tr = ddrUtils.testRunNo(tr);
        long startVar = System.currentTimeMillis();
        String result = "";
        String key = "";
        
        if(ddrUtils.validateField(tr)){
        //Step1: Create key for caching
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowPathAnalyzerDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
         //Step2: Initiate caching
          result = CachingManager.InitCache(key, 16, tr);
        }
        if(null != result && !DDRUtils.isEmptyString(result)){    
            return result;
        }else{
            if(NDMetaData.testRunDataMetaDataMap == null){
                 NDMetaData.testRunDataMetaDataMap = new ConcurrentLruCache(10); 
             }

            result = getFPAnalyserDataJSON(flowPathAnalyzerDTO);
            try {
                // Check if the data node in the JSON string is not empty
                JSONParser parser = new JSONParser();
                JSONObject jsonObject = (JSONObject) parser.parse(result);
                JSONArray dataNode = (JSONArray) jsonObject.get("data");

                if(ddrUtils.validateField(tr) && (dataNode != null && dataNode.size() > 0)){
                   //Step3: Save the data in file for cache 
                    CachingManager.saveDataIntoFile(key.hashCode(), result, 16, tr);
                    logger.debug("Data fetched from DB for FP AnalyzerEX Report....time: {} ms.", (System.currentTimeMillis()-startVar));
                }
            } catch (Exception e) {
                logger.error("Error processing JSON response", e);
            }
            
            
        }
        return result;
    }
    
    
    public String getFPAnalyserDataJSON(FlowPathAnalyzerDTO flowPathAnalyzerDTO) {
       DDRUtils ddrUtils = new DDRUtils();
       logger.debug("FPAnalyser Data Json Started...: {}");
       String jsonData = "";
       Gson gson = null;
       
       try {
           
           HashMap<String, ArrayList> fpAnalyserData = getFPAnalyserData(flowPathAnalyzerDTO);

            
           gson = new Gson();

           if (fpAnalyserData == null ) {
               jsonData = gson.toJson("[]");
           }else{
               jsonData = gson.toJson(fpAnalyserData);
           }
            
       } catch (Exception e) {
           logger.debug("Exception in getting FpAnalyzer json:{}", jsonData);
           gson = new Gson();
           jsonData = gson.toJson(ddrUtils.getErrorData(e.getLocalizedMessage()));
       }
       return jsonData;
   }
    
    
    public HashMap<String, ArrayList> getFPAnalyserData(FlowPathAnalyzerDTO flowPathAnalyzerDTO) {
        
        DDRUtils ddrUtils = new DDRUtils();
        StringBuilder strCmdArgs = new StringBuilder();
        
        String numOfPatterns = flowPathAnalyzerDTO.getNumOfPatterns();
        String testRun =flowPathAnalyzerDTO.getTestRun();
        testRun=ddrUtils.testRunNo(testRun);
       
        String tierId            = flowPathAnalyzerDTO.getTierId();
	String serverId          = flowPathAnalyzerDTO.getServerId();
	String appId             = flowPathAnalyzerDTO.getAppId();
	String urlIndex          = flowPathAnalyzerDTO.getUrlIndex();
	String abs_starttime     = flowPathAnalyzerDTO.getStrStartTime();
	String abs_endtime       = flowPathAnalyzerDTO.getStrEndTime();
        flowPathAnalyzerDTO.getStatusCode();
	String btcategory        = flowPathAnalyzerDTO.getBtcategoryId();

        String tierName          = flowPathAnalyzerDTO.getTierName();
	String serverName        = flowPathAnalyzerDTO.getServerName();
	String appName           = flowPathAnalyzerDTO.getAppName();
	String urlName           = flowPathAnalyzerDTO.getUrlName();
        
        if(!ddrUtils.validateField(tierId) && ddrUtils.validateField(tierName)){
            GetTierServerAppId  getTierServerAppId= new GetTierServerAppId();
            String TSAIds = getTierServerAppId.getTierServerAppId(testRun, tierName, serverName, appName);
                if(TSAIds != null && !TSAIds.isEmpty()){
	 	String[] tsaArr = TSAIds.split(":");
                        if(tsaArr.length > 0){
                        tierId=tsaArr[0];
                        serverId=tsaArr[1];
                        appId=tsaArr[2];
        }
                }
                
        }
        
        if(!ddrUtils.validateField(urlIndex) && ddrUtils.validateField(urlName)){
            if(null == tracingExecuteQuery)
                tracingExecuteQuery=new TransactionTracingExecuteQuery(testRun);
        
            if(ddrUtils.validateField(urlName) && !urlName.trim().equals("AllTransactions") ) 
                urlIndex = tracingExecuteQuery.getUrlIndexFromUrlName(Integer.parseInt(testRun), urlName);
        }

        validateField(strCmdArgs, testRun, " --testrun ");
        validateField(strCmdArgs, tierId, " --tierid ");
        validateField(strCmdArgs, serverId, " --serverid ");
        validateField(strCmdArgs, appId, " --appid ");
        validateField(strCmdArgs, btcategory, " --btcategory ");
        validateField(strCmdArgs, urlIndex, " --urlidx ");
        validateField(strCmdArgs, abs_starttime, " --abs_starttime ");
        validateField(strCmdArgs, abs_endtime, " --abs_endtime ");
        strCmdArgs.append(" --status -2 ");
                
        logger.debug("Final Command args:{} ", strCmdArgs.toString());
           
        
        int topNmethods = 10;
        
        int numberOfClusters = 5;
        if(ddrUtils.validateField(numOfPatterns))
            numberOfClusters = Integer.parseInt(numOfPatterns);
       
        ArrayList<String> dataList =new ArrayList<>();
        dataList =fetchDataFromDatabase(strCmdArgs.toString());
         HashMap<String, FPSignerDTO> signature = new HashMap<>();
         FPMethodTimingStat fpmethodStat = new FPMethodTimingStat();
         signature = fpmethodStat.fpSignature(dataList,testRun);
        /*
            Cluster wise output to UI will be provided
        */
        ArrayList arrayListOutput = new ArrayList<HashMap<String, String>>();
        ArrayList clusterInfo = new ArrayList<HashMap<String, String>>();
        ArrayList timePeriod = new ArrayList();
        HashMap finalOutput = new HashMap();
        try{
            
            ClusterAnalyzer ca = FPMethodTimingStat.collectFPMethodDetails(dataList, testRun, topNmethods, numberOfClusters);
            
            
            int clusters = ca.Model.getClusterCentroids().numInstances();
            int methods = ca.Model.getClusterCentroids().get(0).numAttributes();
            DecimalFormat df = new DecimalFormat("#.###");
            
            // CLUSTER INFO 
            /*
            OBJECT      | ATTRIBUTE NAME
            ----------------------------
            Cluster-0   | fpCountCi -> Cluster i Flow Path Count
                        | fpIdsCi   -> Cluster i Flow Path Ids
                        | AverageFPTimeCi -> Cluster i Average Flow Path Time
                        | topContributorCi -> Top Method for Cluster i from response time perspective
            
            Cluster-1   | ..............
            ......      |
            Cluster n-1 | ..............
            
            Overall     | fpIdsOverall
                        | fpCountOverall
                        | AverageFPTimeOverall
            */
            long allfpcount = 0;
            StringBuilder allfpids = new StringBuilder();
            for(int i=0;i<clusters;i++){
                HashMap<String, String> fpInfo = new HashMap();
                int flowpath_count = ((ArrayList) ca.getAllClusters().get(i)).size();
                fpInfo.put("fpCountC"+i, "" + flowpath_count); 
                allfpcount += flowpath_count;
                StringBuilder fpIds = new StringBuilder();
                
                ((FlowPath) ((ArrayList) ca.getAllClusters().get(i)).get(0)).getClusterid();
                
                for(int j=0;j<flowpath_count;j++){
                   FlowPath fp = (FlowPath) ((ArrayList) ca.getAllClusters().get(i)).get(j);
                   ArrayList<MethodInstance> methodsArr = fp.methods;
                   String fpid = methodsArr.get(0).flowpath_id;

                    if(j==0){
                        fpIds = new StringBuilder(fpid);
                    }else{
                        fpIds.append(",").append(fpid);
                    }
   
                }

                if(i == 0){
                    allfpids = new StringBuilder(fpIds.toString());
                }else{
                    allfpids.append(",").append(fpIds);
                }

                    
                fpInfo.put("fpIdsC"+i, "" + fpIds);
                fpInfo.put("AverageFPTimeC"+i, "" + df.format(ca.avgFPtimeperCluster[i]));
                fpInfo.put("topContributorC"+i, "" + ca.Model.getClusterCentroids().get(0).attribute(ca.topContributor[i]).name());
                
                clusterInfo.add(fpInfo);
            }
            
            // OVERALL INFORMATION
            HashMap<String, String> overallInfo = new HashMap();
            overallInfo.put("fpIdsOverall", "" + allfpids);
            overallInfo.put("fpCountOverall", "" + allfpcount);
            overallInfo.put("AverageFPTimeOverall", "" + df.format(ca.averageflowpathtiming));
            clusterInfo.add(overallInfo);
            /*
                Methods wise info: one row per method holding, for every
                cluster, the method count, the cluster centroid value and the
                average, followed by the overall values.
            */
            
            Double[][] countperCluster = ca.countperCluster; 
            
            for(int i=0;i<methods;i++){
                HashMap<String, String> currRow = new HashMap();
                currRow.put("methodName", ca.Model.getClusterCentroids().get(0).attribute(i).name());
                for(int j=0;j<clusters;j++){
                    currRow.put("C"+j+"_methodCount", ""+ df.format(countperCluster[i][j]));
                    currRow.put("C"+j+"_cummST", "" + df.format(ca.Model.getClusterCentroids().get(j).value(i)));
                    if(Double.compare(countperCluster[i][j], 0.0d) > 0){
                    currRow.put("C"+j+"_avgST", df.format(ca.Model.getClusterCentroids().get(j).value(i) / countperCluster[i][j]) + "");
                    }else{
                        currRow.put("C"+j+"_avgST", "0");
                    }
                }
                currRow.put("overallCummST", df.format(ca.OverallClusters[i]) + "");
                currRow.put("overallCount", df.format(ca.countoverall[i]) + "");
                arrayListOutput.add(currRow);
            }
            String startTime = "";
            String endTime = "";
            if(ddrUtils.validateField(abs_starttime)){
                startTime = abs_starttime;
               
                    timePeriod.add(startTime);

            }
            if(ddrUtils.validateField(abs_endtime)){
                endTime = abs_endtime;
               
                timePeriod.add(endTime);

            }
        }catch(Exception e){logger.error("Exception in Flowpath Analyzer Data Method:{}", e);}
        finalOutput.put("clusterInfo", clusterInfo);
        finalOutput.put("data", arrayListOutput);
        finalOutput.put("timePeriod", timePeriod);
        finalOutput.put("signature", signature);
        return finalOutput;
    }

    private ArrayList<String> fetchDataFromDatabase(String cmdArgs) {
        logger.debug("Going to execute query....");
        String templateName = "KMean";
        String templatePath = VTQueryUtils.getWorkPath() + "/webapps/netstorm/analyze/drill_down_queries/jdbq_templates";
        VTStart vtStartObj = new VTStart(userName);
        ArrayList<String> dataList =new ArrayList<>();
        logger.debug(" vtStartObj:{}", vtStartObj);
        try {
        ResultSet rs = vtStartObj.getQueryDataInRS(cmdArgs, templateName, templatePath);
        StringBuilder sb = new StringBuilder();
        ResultSetMetaData rsmd = rs.getMetaData();
        int columnsNumber = rsmd.getColumnCount();
        int maxlimit=10000;
        int limcount = 0;
        while (rs.next() && limcount<maxlimit) {
            limcount++;
            for (int i = 1; i <= columnsNumber; i++) {

                sb.append(rs.getString(i)).append("|");

            }
            dataList.add(sb.substring(0, sb.toString().lastIndexOf("|")));
            sb.setLength(0);

        }
        } catch (Exception e) {
            logger.error("Exception : {}", e);
        }
        return dataList;
    }

    @Override
    public String getFlowpathQueryEx(HttpServletRequest request, FlowpathqueryExDTO flowpathqueryExDTO) {
        DDRUtils ddrUtils = new DDRUtils();
        String varTR = ddrUtils.testRunNo(flowpathqueryExDTO.getTestRun());
        long startVar = System.currentTimeMillis();
        String result = "";
        String key = "";
        
        if(ddrUtils.validateField(varTR)){
        //Step1: Create key for caching
        TreeMap<String, String> inputCmdMap = DDRUtils.generateMapsOfInputs(flowpathqueryExDTO);
        key = CachingManager.getKeyForCaching(inputCmdMap);
         //Step2: Initiate caching
          result = CachingManager.InitCache(key, 6, varTR);
        }
        if(null != result && !DDRUtils.isEmptyString(result)){    
            return result;
        }else{
        request.getRequestURL().toString();
        request.getQueryString();
        String queryId = flowpathqueryExDTO.getQueryId();

            String sessionId = request.getSession().getId();
            logger.debug("Rest Call Occured for fetching DBQueries. Requested URL :{} and Requested URL's Parameters :{}");
            logger.debug("All Config params are :{}", DrillDownConfig.showAllConfigParams());
            RestResourceProcessor restResourceProcessor = new RestResourceProcessor();
            result = restResourceProcessor.getFlowPathQueryExJSON(DDRUtils.convertDTOToMultivaluedMap(flowpathqueryExDTO),enableJavaQuery,queryId,sessionId);
            logger.debug("Rest Call Completed for fetching DBQueries. Total Time Taken :{} ms.", (System.currentTimeMillis()-startVar));
            if(ddrUtils.validateField(varTR)){
            //Step3: Save the data in file for cache 
                CachingManager.saveDataIntoFile(key.hashCode(), result, 6, varTR);
            logger.debug("Data fetched from DB for DBReq Report....time :{} ms.", (System.currentTimeMillis()-startVar));
            }
        }
        return result;
    }
    
     /*
     *Input  : TrxFlowMapDTO trxFlowMapDTO
     *output : Return Controller Flow Map information
    */
    @Override
    public String getTransactionFlowQueryData(TrxFlowMapDTO trxFlowMapDTO) {
        HashMap<String, Object> jsonMap = new HashMap();
        String commandArgs = trxFlowMapDTO.getCmdArgs();
        int ndeId = trxFlowMapDTO.getNdeId();
        try {
            if (null == commandArgs) {
                return "[]";
            }
            logger.debug("getTransactionFlowQueryData Service called, cmdArgs: {}", commandArgs);
            TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, ndeId, userName);
            String jsonData = transactionFlowQuery.getFlowMapData(ndeId);
            logger.debug("getTransactionFlowQueryData Main data before compress: {}", jsonData.length());

            String compresssJson = LZString.compressToEncodedURIComponent(jsonData);
            logger.debug("getTransactionFlowQueryData Compress data after compress: {}", compresssJson.length());
            logger.debug("getTransactionFlowQueryData Transaction flowmap Data: {}", jsonData);

            String dataArray[] = {compresssJson};
            jsonMap.put("data", dataArray);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
            
        } catch (Exception e) {
            logger.error("getTransactionFlowQueryData Exception: {}", e);
            return "[]";
        }
    }
    
    
    
    @Override
    public String getTransactionFlowRootFPData(TrxFlowMapRootFpCheckDTO trxFlowMapRootFpCheckDTO) {
        HashMap<String, Object> jsonMap = new HashMap();
        String commandArgs = trxFlowMapRootFpCheckDTO.getCmdArgs();
        int ndeId = trxFlowMapRootFpCheckDTO.getNdeId();
        try {
            if (null == commandArgs) {
                jsonMap.put("data", "[]");
                Gson gson = new Gson();
                return gson.toJson(jsonMap);
            }
            
            logger.debug("getTransactionFlowQueryData Service called, cmdArgs: {}", commandArgs);
            TransactionFlowQuery transactionFlowQuery = new TransactionFlowQuery(commandArgs, ndeId, userName);
            String jsonData = transactionFlowQuery.checkAndProvideInfo();
            logger.debug("getTransactionF lowQueryData Main data before compress: {}", jsonData.length());

            String compresssJson = LZString.compressToEncodedURIComponent(jsonData);
            logger.debug("getTransactionFlowQueryData Compress data after compress: {}", compresssJson.length());

            String dataArray[] = {compresssJson};
            jsonMap.put("data", dataArray);
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
           
        } catch (Exception e) {
            logger.error("getTransactionFlowQueryData Exception: {}", e);
            jsonMap.put("data", "[]");
            Gson gson = new Gson();
            return gson.toJson(jsonMap);
        }
    }
    
    
}
