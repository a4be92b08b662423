package com.dorrerio.web.service.impl;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.WDConfigurationDTO;
import com.dorrerio.gui.server.webdashboard.main.WebDashboard;
import com.dorrerio.gui.server.webdashboard.main.WebDashboardConfig;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.data.DataResponseDTO;
import com.dorrerio.tsdb.dto.data.HoneyCombFilter;
import com.dorrerio.tsdb.dto.data.HoneycombData;
import com.dorrerio.tsdb.dto.data.ResponseData;
import com.dorrerio.tsdb.dto.data.ResponseGraphData;
import com.dorrerio.tsdb.dto.data.TimeStampDetails;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionReqDTO;
import com.dorrerio.tsdb.dto.derivedViewExpression.DerivedViewExpressionResDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DashboardConfigRequest;
import com.dorrerio.web.dto.DashboardDataRequestDTO;
import com.dorrerio.web.dto.DashboardLayoutRequestDTO;
import com.dorrerio.web.dto.DataWidgetHealthRuleCount;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeFileConfig;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.UpdateSequence;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import javax.ws.rs.QueryParam;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.Config;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.ModuleDebugLevel;
import pac1.Bean.RunJavaQueryForDDR;
import pac1.Bean.TestRunDetailsDTO;
import pac1.Bean.rptUtilsBean;

/**
 * This class for maintain all updation regarding dashboard 
 */
public class DashboardServiceImpl implements DashboardService {

  
  private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);
  private TSDBAdapter tsdbAdapter = new TSDBAdapter();
  
  /**
   * This function for check layout is already available or not
   */
  @Override
  public Status chkLayoutIsAlReadyAvail(DashboardLayoutRequestDTO updatedDashboardLayoutDTO) {

    try {
      boolean isMultiDc = updatedDashboardLayoutDTO.isMultiDc(); 
      String cck = updatedDashboardLayoutDTO.getCctx().getCck();
      String operation = updatedDashboardLayoutDTO.getCctx().getU();
      String layoutName = updatedDashboardLayoutDTO.getLayoutCtx().getLayoutNameCtx().getName();
      String customLayoutPath = ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.getDashboardCustomLayoutPath() + ConfigFileNames.DEFAULT_CUSTOM_DASHBOARD_LAYOUT_DIR_ROOT_NAME.fileName() + layoutName + ".layout";
      File fileObj = new File(customLayoutPath);
      
      if(fileObj.exists()){
	Status statusObj = new Status(206, 151, "DUPLICATE_LAYOUT_NAME", "Layout is already available");
	return statusObj;
      }
      
      Status status = new Status(200, 158, "NO_LAYOUT_AVAILABLE_MESSAGE", "Layout is not available");
      return status;
    } catch (Exception e) {
      Status status = new Status(500, 159, "NO_LAYOUT_AVAILABLE_MESSAGE", "Layout is not available");
      return status;
    }
  }
  @Override
  public WDConfigurationDTO getConfigurationSettings(DashboardConfigRequest configRequest) 
  {  
    WDConfigurationDTO dashboardConfigDto = null;
    try 
    {
      if(ModuleDebugLevel.webDashboardLogs > 0)
        logger.debug("getConfigurationSettings method called{}");

      if(configRequest == null)  //Check inputs are null or not
      {
        dashboardConfigDto = new WDConfigurationDTO();
        dashboardConfigDto.setErrorCode(111);
        return dashboardConfigDto;
      }

      dashboardConfigDto = DashboardServerStartup.webDashboard.webDashboardConfig.getConfigurationObject();
      return dashboardConfigDto;
    } 
    catch (Exception e) 
    {
      logger.error("Exception = ",e);
      dashboardConfigDto = new WDConfigurationDTO();
      return dashboardConfigDto;
    }
    

  }
  @Override
  public String updateConfigurationSettings(String configSettings,@QueryParam("cck") String cck) 
  {
    try 
    {
      JsonObject output = new JsonObject();
      if(configSettings == null) 
      {
        output.addProperty("ERROR","Inputs are not valid. Please provide inputs in valid JSON Format.");     
        return output.toString();
      }

      CommonUtils commonUtils = new CommonUtils();
      WebDashboard webDashboard = DashboardServerStartup.webDashboard;

     WDConfigurationDTO wDConfigurationDTO= new Gson().fromJson(configSettings, WDConfigurationDTO.class);
     
     if(wDConfigurationDTO == null)
     {
       output.addProperty("ERROR","Inputs are not valid. Please provide inputs in valid JSON Format.");     
       return output.toString();
     }
     
      boolean isSaveSuccess = false; 
      WebDashboardConfig webDashboardConfig = DashboardServerStartup.webDashboard.getWebDashboardConfig();

      if(wDConfigurationDTO.isSaveSettings())  //Save.
      {
        isSaveSuccess = commonUtils.writeValueInConfigFile(wDConfigurationDTO);
        webDashboardConfig.setWebDashboardConfigDTO(wDConfigurationDTO);
        Config.loadConfigFile();
      }
      commonUtils.updateValuesInMemory(wDConfigurationDTO);

      RunJavaQueryForDDR.queryTimeOut=wDConfigurationDTO.getQueryTimeout();
      output.addProperty("saveAndUpdateConfigFile", isSaveSuccess);
      return output.toString();
    }
    catch(Exception e)
    {
      e.printStackTrace();
      return null;
    }
  }
  
  
      @Override
      public HashMap<String, ArrayList<String>> readFileImportFile(DashboardWidgetTypeFileConfig fileRequestDTO)
      {
        String csvFile="";
        String filePath=fileRequestDTO.getFilePath();
        String delimiter=fileRequestDTO.getDelimiter();
       Boolean uploadFile=fileRequestDTO.isUploadFile();
       String username=fileRequestDTO.getUserName();
       
       JsonArray jsonFilelist= new JsonArray();
       JsonObject jobj= new JsonObject();
       HashMap<String, ArrayList<String>> fileNotFoundMap = new HashMap<String, ArrayList<String>>();
       HashMap<String, ArrayList<String>> emptyFileMap = new HashMap<String, ArrayList<String>>();
       
       ArrayList<String> fileNotFoundList = new ArrayList<String>();
         ArrayList<String> emptyFileList = new ArrayList<String>();
       
       String errormsg="File does not exist";
        fileNotFoundList.add(errormsg);
        fileNotFoundMap.put("Error", fileNotFoundList);
       
       
             try {
                  if(uploadFile==false){
                  int x=filePath.lastIndexOf(".");
                  int y=filePath.lastIndexOf("_");               
                  String abc=filePath.substring(0,y);
                  if (x != -1) {
                   abc=abc+filePath.substring(x);}
                    File candidateFile = new File(abc); 
                         if(!candidateFile.exists()){
                          return fileNotFoundMap;
                              }
                  
               int lastIndex = filePath.lastIndexOf("/");
               String fileName=filePath.substring(lastIndex+1);
              
              File destFile = new File(filePath);
              int dotIndex = fileName.lastIndexOf(".");
              int underscoreIndex = fileName.lastIndexOf("_");
               String filename=fileName.substring(0,underscoreIndex)+fileName.substring(dotIndex);
              
              filePath=filePath.substring(0,lastIndex+1)+filename; 
              
              String newDirPath = Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles";
            File theDirectory = new File(newDirPath);
            if (!theDirectory.isDirectory()) {

                  theDirectory.mkdir();
            }
           
              String dirPath=Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/";
              File theDir = new File(dirPath);
               if (!theDir.isDirectory()) {

                    theDir.mkdir();
              }

              String directory=Config.getWorkPath()+"/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/";
              File dir = new File(directory);
              if (!isWithinDirectory(theDir, dir)) {
                return fileNotFoundMap;
              }
               if (!dir.isDirectory()) {

                    dir.mkdir();
              }
              String path=directory+fileName;
              if (!isWithinDirectory(dir, new File(path))) {
                return fileNotFoundMap;
              }
              FileInputStream inStream = new FileInputStream(filePath);
              FileOutputStream outStream = new FileOutputStream(path);
                byte[] buffer = new byte[1024];
                String errormsg1="Selected File is empty.";    
                int length;
                if(inStream.available()==0){
                emptyFileList.add(errormsg1);
                emptyFileMap.put("Error", emptyFileList);
                return emptyFileMap;
                }
                //copy the file content in bytes 
                while ((length = inStream.read(buffer)) > 0){
                  outStream.write(buffer, 0, length);}
                	csvFile=path;
          
              }else{
                
                csvFile=Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/"+filePath;
                File uploadedFile = new File(csvFile);
                File tabularDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/");
                File userDir = new File(Config.getWorkPath() + "/webapps/sys/webdashboard/layoutFiles/tabularFile/"+username+"/");
                if (!isWithinDirectory(tabularDir, userDir) || !isWithinDirectory(userDir, uploadedFile)) {
                  return fileNotFoundMap;
                }
                 
                        if(!uploadedFile.exists()){
                          return fileNotFoundMap;
                        }
                      }
            }
	  catch (IOException e) {
		
	}
	String line = "";
         String cvsSplitBy = delimiter;
         File file = new File(csvFile);
         if (!file.exists()){
               return null;
             }
         
         HashMap<String,ArrayList<String>> hm=new HashMap<String,ArrayList<String>>();
          ArrayList<String> column=new ArrayList<String>();
          ArrayList<String> content=new ArrayList<String>();
         String[] tableHeader=null;
        int counter=-1;
	try (BufferedReader br = new BufferedReader(new FileReader(csvFile))) {

		while ((line = br.readLine()) != null) {
			
                       if(counter==-1){ 
                           tableHeader=rptUtilsBean.split(line, cvsSplitBy);
                          counter=0;
                          
                      }
           	else{
                          String[] data=rptUtilsBean.split(line, cvsSplitBy);
                          
                         String data1=data[0];
                         String separator="+,";
                         for (int i = 1; i < data.length; i++) {
                          data1= data1 + separator+ data[i];}
                          content.add(data1);
                      }
		}
               for(int i=0;i<tableHeader.length;i++){
                   column.add(tableHeader[i].toString());
               }
            
             
          hm.put("column", column);
          hm.put("Data", content);
		
	} catch (IOException e) {
		
                return null;                
	}
      return hm;
      }
      
      @Override
      public DerivedViewExpressionResDTO getDerivedExp(DerivedViewExpressionReqDTO dataDataReqDto) {
    
    DerivedViewExpressionResDTO responseObj=null;
    try {
      /**
       * set unit mask for the request
       */
      CommonUtility.setUnitMask(dataDataReqDto);
      
      responseObj=tsdbAdapter.getDerivedExp(dataDataReqDto);
      if (logger.isDebugEnabled()) {
        logger.debug("getDerivedExp req DTO ={}", responseObj);
      }
      //set status
      CommonUtility.setStatusDataAvailable(responseObj);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    
    return responseObj;  
  }
      @Override
      public Status updateSequence(UpdateSequence sequenceObj){
          
          String fileName = sequenceObj.getFileName();
          String sequence = sequenceObj.getSequence();
          File file = null;
          StringBuilder sb = null;
          FileInputStream fis = null;
          BufferedReader br = null;
          BufferedWriter writer = null;
          try {
            String filePath = Config.getWorkPath() + "/webapps/sys/properties/";
              
            file = new File(filePath + fileName +"_unified.prop");
            if (!isWithinDirectory(new File(filePath), file)) {
              return null;
            }
            
              if(!file.exists())  
              {
                  try{
                      writer = new BufferedWriter(new FileWriter(file));
                      writer.write("SEQUENCE@@SEQ@@" + sequence);
                      writer.write(System.lineSeparator());
                  }catch(Exception ex){
                      
                  }finally{
                      if(writer != null)
                          writer.close();
                      
                      writer = null;
                  }
              }
              else{
                  sb = new StringBuilder();
                fis = new FileInputStream(file);

                br = new BufferedReader(new InputStreamReader(fis));
                String strLine = null;
                while ((strLine = br.readLine()) != null) {
                    if(strLine.startsWith("SEQUENCE")){
                        sb.append("SEQUENCE@@SEQ@@");
                        sb.append(sequence);
                    }
                    else{
                        sb.append(strLine);
                    }
                    sb.append(System.lineSeparator());
                }
                
                try{
                    if(br != null)
                        br.close();
                }catch(Exception ex){
                    
                }
            
                br = null;
                
                try{
                    if(fis != null)
                        fis.close();
                }catch(Exception ex){
                    
                }
                
                fis = null;
                file = null;
                file = new File(filePath + fileName +"_unified.prop");
                try{
                    writer = new BufferedWriter(new FileWriter(file));
                    writer.write(sb.toString());
                }catch(Exception ex){
                    ex.printStackTrace();
                }finally{
                    if(writer != null)
                        writer.close();
                    
                    writer = null;
                }
                
            }
              } catch (Exception e) {
                e.printStackTrace();
              }finally{
                try{
                    if(br != null)
                        br.close();
                }catch(Exception ex){
                    
                }
            
                br = null;
                
                try{
                    if(fis != null)
                        fis.close();
                }catch(Exception ex){
                    
                }
                
                fis = null;
                
                try{
                    if(writer != null)
                        writer.close();
                    
                }catch(Exception ex){
                    
                }
                
                writer = null;
            }
          
          
          return null;
      }    
      
      private static boolean isWithinDirectory(File baseDir, File candidate) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String candidatePath = candidate.getCanonicalPath();
        return candidatePath.equals(basePath) || candidatePath.startsWith(basePath + File.separator);
      }
      
      public boolean isCMTEnv(String prodType){
    if(prodType == null)
      return true;

    if(!prodType.equalsIgnoreCase("netstorm") && !prodType.equalsIgnoreCase("netcloud")){
      return true;
    }else{
      return false;
    }
  }
      
      @Override
      public Map<String, String> getDefaultTestRun() {
          Map<String, String> result = new HashMap<String, String>();
          try{
                TestRunDetailsDTO testRunDetailsDTO = DashboardServerStartup.testRunDetailsDTO;
                
                logger.debug("isCMTEnv={}, DashboardServerStartup.testRunDetailsDTO={}", DashboardServerStartup.testRunDetailsDTO);

                testRunDetailsDTO = CommonUtility.getTestRunDetailsObj(testRunDetailsDTO);

                if(testRunDetailsDTO != null){
                  result.put("testRun", testRunDetailsDTO.getTestRun());
                  result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
                  result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) +"");
                  result.put("st", testRunDetailsDTO.getStartTimeInMS()+"");
                  
                  boolean cmt = false;
                  if(testRunDetailsDTO.getTestRunType() != null && testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
                    cmt = true;
                  }
                  
                result.put("cmt", cmt+"");
                  
                boolean running = false;
                  if(testRunDetailsDTO.getTestMode().equals("RU")){                  
                    running = true;
                  }
                  
                result.put("running", running+"");

                }else{
                  result.put("testRun", "-1");
                }
                  
              
          }catch(Exception ex){
              logger.error("Exception - ", ex);
          }
          
          return result;
      }
  
  @Override
  public Map<String, String> getNonCmtTestRunDetails() {
    Map<String, String> result = new HashMap<String, String>();
    
    ArrayList<TestRunDetailsDTO> filterArrayListOfTestRundeails = CommonUtility.getfilterArrayListOfTestRundeails(false);
      TestRunDetailsDTO testRunDetailsDTO = CommonUtility.getLatestTestRunObj(filterArrayListOfTestRundeails, false, true);
      if(testRunDetailsDTO != null){
        result.put("testRun", testRunDetailsDTO.getTestRun());
        result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
        result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) +"");
        result.put("st", testRunDetailsDTO.getStartTimeInMS()+"");
        
        boolean cmt = false;
        if(testRunDetailsDTO.getTestRunType() != null && testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
          cmt = true;
        }
        
        result.put("cmt", cmt+"");
        
        boolean running = false;
        if(testRunDetailsDTO.getTestMode().equals("RU")){                  
          running = true;
        }
        
        result.put("running", running+"");
        
        
      }else{
        result.put("testRun", "-1");
      }
    
    return result;
  }
  
  @Override
  public DataWidgetHealthRuleCount getDataWidgetHealthRuleCount(DashboardDataRequestDTO dataReqDto) {
    DataWidgetHealthRuleCount healthCount = new DataWidgetHealthRuleCount();
    try {
      healthCount = getDataWidgetOverAllSeverityCount(dataReqDto);
      return healthCount;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return healthCount;
  }
  private DataWidgetHealthRuleCount getDataWidgetOverAllSeverityCount(DashboardDataRequestDTO dataReqDto) {
    List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
    DataWidgetHealthRuleCount dataWidgetHealthRuleCount=getOverAllSeverityCount(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getFilter());
    return dataWidgetHealthRuleCount;
  }
  private DataWidgetHealthRuleCount getOverAllSeverityCount(List<HoneycombData> honeycombData,HoneyCombFilter filter) {
    DataWidgetHealthRuleCount dataWidgetHealthRuleCount = new DataWidgetHealthRuleCount();
    try {
      Iterator<HoneycombData> honeyCombItr = honeycombData.iterator();
      while (honeyCombItr.hasNext()) {
        HoneycombData honeycomb = honeyCombItr.next();
        // using honeycom filter type remove critical, major , minor value which is not selected
        // filter.getType(): 1=>Minor 2=>Major 3=>Critical
        if (((filter.getType() == 3) && (honeycomb.getCritical() == 0)) ||
                ((filter.getType() == 2) && (honeycomb.getCritical() == 0) && (honeycomb.getMajor() == 0)) ||
                ((filter.getType() == 1) && (honeycomb.getCritical() == 0) && (honeycomb.getMajor() == 0) && (honeycomb.getMinor() == 0))) {
          honeyCombItr.remove();
        } else {
          dataWidgetHealthRuleCount.setCritical(dataWidgetHealthRuleCount.getCritical() + honeycomb.getCritical());
          dataWidgetHealthRuleCount.setMajor(dataWidgetHealthRuleCount.getMajor() + honeycomb.getMajor());
          dataWidgetHealthRuleCount.setMinor(dataWidgetHealthRuleCount.getMinor() + honeycomb.getMinor());
        }
      }
      return dataWidgetHealthRuleCount;
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return dataWidgetHealthRuleCount;
  }
  
  @Override
  public DataResponseDTO getGraphWidgetHoneyCombHealthRule(DashboardDataRequestDTO dataReqDto) {
    DataResponseDTO responseObj = new DataResponseDTO();

    try {
      ResponseData grpData = new ResponseData();
      List<ResponseGraphData> mFrequency = new ArrayList<>();
      ResponseGraphData rgData = new ResponseGraphData();
      List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
      sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
      updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
      rgData.setHoneyData(honeycombData);
      TimeStampDetails tsDetail = new TimeStampDetails();
      tsDetail.setPartial(false);
      if (dataReqDto.getTsdbCtx() != null) {
        tsDetail.setSt(dataReqDto.getTsdbCtx().getDuration().getSt());
      }
      tsDetail.setMtCount(rgData.getHoneyData().size());
      tsDetail.setCount(rgData.getHoneyData().size());
      rgData.setTsDetail(tsDetail);
      mFrequency.add(rgData);
      grpData.setMFrequency(mFrequency);
      responseObj.setGrpData(grpData);
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }
    return responseObj;
  }
  public List<HoneycombData> getGraphWidgetHoneyCombData(DashboardDataRequestDTO dataReqDto) {
    List<HoneycombData> honeycombData = getHoneyOverAllDataList(dataReqDto);
    sortHonecombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb().getSorting());
    updateCordinatesOfHoneyCombData(honeycombData, dataReqDto.getTsdbCtx().getHoneycomb());
    return honeycombData;
  }
}
