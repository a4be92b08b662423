package com.dorrerio.web.service.impl;
import com.dorrerio.gui.server.webdashboard.utils.CommonUtils;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.metadata.MetaDataRequestDTO;
import com.dorrerio.tsdb.dto.metadata.MetaDataResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.web.dto.PageDasboardAttrResponseDTO;
import com.dorrerio.web.dto.SplunkDataReqDTO;
import com.dorrerio.web.service.DashboardService;
import com.dorrerio.web.service.dto.dashboard.CountryList;
import com.dorrerio.web.service.dto.dashboard.DashboardDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryInfo;
import com.dorrerio.web.service.dto.dashboard.DashboardDirectoryState;
import com.dorrerio.web.service.dto.dashboard.DashboardWidgetTypeTableGroupGraphScore;
import com.dorrerio.web.service.dto.dashboard.SplunkCredentialDTO;
import com.dorrerio.web.service.dto.dashboard.nf.CmdFileDataResponseDTO;
import com.dorrerio.web.service.dto.dashboard.nf.NFCmdFileDataResponseDTO;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.web.utils.DashboardMapping;
import com.dorrerio.web.utils.DashboardMappingKey;
import com.dorrerio.web.utils.DashboardUtils;
import com.dorrerio.web.utils.UDCache;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import pac1.Bean.CmdExec;
import pac1.Bean.Config;
import pac1.Bean.DCInfoDTO;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.TestRunDetailsDTO;

public class DashboardServiceImpl implements DashboardService {
  private static final Logger logger = LogManager.getLogger(DashboardServiceImpl.class);

  public static Vector getResponseFromShell(SplunkDataReqDTO splunkDataReqDTO, SplunkCredentialDTO splunkCredDTO) {
    FileReader fr = null;
    BufferedReader br = null;
    CmdExec cmd = null;
    Vector vecData = null;
    try {
      cmd = new CmdExec();
      String shellArgs = getShellArguments(splunkDataReqDTO, splunkCredDTO);

      try {
        String logs = shellArgs;
        if (logs != null) {
          logs = logs.replaceAll("(password:)+\\w+", "password:*********");
        }
        System.out.println("NF : Ready to Hit the shell cav_log_query.sh " + logs);
      } catch (Exception e) {
      }

      if (splunkDataReqDTO.isMockEnabled()) {
        vecData = getMockData(splunkDataReqDTO);
      } else {
        vecData = cmd.executeCommandByUserName("cav_log_query.sh", shellArgs, 1, "netstorm", "root", "NFLogs");
      }

      if (vecData != null) {
        System.out.println("vecData legth for Shell Output is " + vecData.size());
      } else
        System.out.println("vecData legth for Shell Output null");
    } catch (Exception e) {
      e.printStackTrace();
      return vecData;
    } finally {

      if (br != null) {
        try {
          br.close();
        } catch (Exception ig) {
        }
        ;
      }
      if (fr != null) {
        try {
          fr.close();
        } catch (Exception ig) {
        }
        ;
      }
      br = null;
      fr = null;
    }
    return vecData;
  }

  public List<NFCmdFileDataResponseDTO> getNFResponseObj(SplunkDataReqDTO splunkDataReqDTO, SplunkCredentialDTO splunkCredDTO) {
    List<NFCmdFileDataResponseDTO> dataList = new ArrayList<NFCmdFileDataResponseDTO>();
    CmdFileDataResponseDTO request = null;
    Vector vecData = null;
    String text = null;
    try {
      vecData = getResponseFromShell(splunkDataReqDTO, splunkCredDTO);
      if (vecData != null) {
        Iterator<String> itr = vecData.iterator();
        while (itr.hasNext()) {
          try {
            text = itr.next();
            request = new Gson().fromJson(text, CmdFileDataResponseDTO.class);
            dataList.add(request.getMultiSearchResponse());
          } catch (Exception e) {
            System.out.println("parsing error occured for below " + text);
            System.out.println(e.getMessage());
            continue;
          }
        }
        System.out.println("NF : Shell output length is  " + dataList.size());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return dataList;
  }

  private static void setConfigurationValues(SplunkDataReqDTO splunkDataReqDTO) {
    String meta = "NA>NA";
    String groupName = null;
    String graphName = null;
    int followStreamLimit = 200;
    int dummyMode = 0;
    String typeFilter = "cloudwatch_";

    try {
      followStreamLimit = Integer.parseInt(Config.getIntValue("followStreamLimit", "200"));
    } catch (Exception e) {
      e.printStackTrace();
    }
    splunkDataReqDTO.setFollowStreamLimit(followStreamLimit);

    try {
      typeFilter = Config.getIntValue("typeFilter", "cloudwatch_");
    } catch (Exception e) {
      e.printStackTrace();
    }
    splunkDataReqDTO.setTypeFilter(typeFilter);
    try {
      splunkDataReqDTO.setMetadata(splunkDataReqDTO.getMetadata());
      graphName = splunkDataReqDTO.getGraphID();
      groupName = splunkDataReqDTO.getGroupID();
      if (graphName != null) {
        graphName = graphName.replaceAll("\\s", "");
      }
      if (groupName != null) {
        groupName = groupName.replaceAll("\\s", "");
      }
      splunkDataReqDTO.setGraphName(graphName);
      splunkDataReqDTO.setGroupName(groupName);

      try {
        dummyMode = Integer.parseInt(Config.getIntValue("DummyMode", "0"));
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      if (dummyMode == 1) {
        splunkDataReqDTO.setMockEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  @Override
  public PageDasboardAttrResponseDTO getListBasedOnAttributes(List<MAttrCtx> mAttr){
    PageDasboardAttrResponseDTO response = new PageDasboardAttrResponseDTO();
    try {
     List<DashboardDirectoryInfo> matchedList = new ArrayList();
     int count = 0;
     File dashboardPath = new File(ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.getDashboardPath()+ "/dashboards");
     
     logger.debug("dasssshh -- {}",dashboardPath);
     matchedList = getListOfMatchedDashboards(matchedList,dashboardPath,mAttr);
     
     response.setDashboardList(matchedList);
    }catch(Exception e){
      logger.error("Exception: {}",e);
    }
    return response;
  }
  
  public List<DashboardDirectoryInfo> getListOfMatchedDashboards(List<DashboardDirectoryInfo> matchedList, File dashboardPath, List<MAttrCtx> mgAttr){
    try{
      if (dashboardPath.isDirectory()) {
        for (File file : dashboardPath.listFiles()) {
          getListOfMatchedDashboards(matchedList,file,mgAttr);
        }
      }else{
        checkIfMatching(dashboardPath,matchedList,mgAttr);
      }
    }catch(Exception e){
      logger.error("Exception : {}",e);
    }
   return matchedList;
  }

  public List<DashboardDirectoryInfo> checkIfMatching(File file, List<DashboardDirectoryInfo> matchedList, List<MAttrCtx> mgAttr){
      String fileName = file.getName();
      String fileAbsolutePath = file.getAbsolutePath();
      SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
      DashboardDTO dashboardJsonDTOObj = DashboardUtils.readDashboardJsonFile(fileAbsolutePath);
      logger.debug("DashboardDTO :{}",dashboardJsonDTOObj);
      boolean isToAddFav;
      if(dashboardJsonDTOObj != null && dashboardJsonDTOObj.getMattr()!= null && dashboardJsonDTOObj.getMattr().size()>0){
        for(int i=0; i<dashboardJsonDTOObj.getMattr().size();i++){
          for(int j=0; j<mgAttr.size();j++ ){
           logger.debug("mgAttr.get({})-- > {}",j,mgAttr.get(j));
              logger.debug("this is dashboardJsonDTOObj.getMattr().get(i).toString() --> {}",dashboardJsonDTOObj.getMattr().get(i).toString());
              logger.debug("mgAttr.get(j).toString() --> {}",mgAttr.get(j).toString());
              if((dashboardJsonDTOObj.getMattr().get(i).toString()).equalsIgnoreCase(mgAttr.get(j).toString())){
                  logger.debug("dashboardJsonDTOObj.getGlobalFavCtx().getFavRelPath() -- > {}",dashboardJsonDTOObj.getGlobalFavCtx().getFavRelPath());
                  DashboardDirectoryInfo ddInfo = new DashboardDirectoryInfo();
                  
                  String fileRelativePath = DashboardUtils.getRelPathForNewDashboard(fileAbsolutePath, false);
                  logger.debug("fileRelativePath-- > {}",fileRelativePath);

                  isToAddFav = true;


                  String nodeName = fileName;

                  boolean inInsideParentFolder = fileRelativePath.contains("/") ? true : false;
                  String dashboardPath = "/"+ConfigFileNames.DEFAULT_DASHBOARD_DIR_ROOT_NAME.fileName();
                  if (inInsideParentFolder) {
                    String[] arrOfStr = fileRelativePath.split("/" + nodeName);
                    if (arrOfStr.length > 0) {
                      dashboardPath = dashboardPath+"/"+arrOfStr[0];
                    }
                  }

                  String dashboardPathWithName = dashboardPath + "/" + nodeName;
                  logger.debug("dashboardPathWithName-- > {}",dashboardPathWithName);
                  DashboardMapping map = UDCache.getMappingDashboards().get(new DashboardMappingKey((nodeName).replace(".json", "").trim(), dashboardPath));
                  if (isToAddFav && nodeName.endsWith(".json")) {
                    nodeName = nodeName.replace(".json", "").trim();
                    DashboardDirectoryState ddstate = new DashboardDirectoryState();
                    ddstate.setPath(dashboardPath);
                    ddInfo.setState(ddstate);
                    ddInfo.setId(nodeName);
                    ddInfo.setLabel(nodeName);
                    ddInfo.setIcon("");
                    ddInfo.setTitle(nodeName);
                    if (map != null) {
                      ddInfo.setPath(map.getPath());
                      String creationDate = map.getCreationDate();
                      if (creationDate != null && creationDate.indexOf(":") > -1) {
                        ddInfo.setCreationDate(creationDate);
                      } else {
                        String newFormat = makeFormat(creationDate, dt);
                        if (newFormat == null) {
                          ddInfo.setCreationDate(creationDate);
                        } else {
                          ddInfo.setCreationDate(newFormat);
                        }
                      }
                      ddInfo.setOwner(map.getOwner());
                      ddInfo.setFrequency(map.getFrequency());
                      ddInfo.setAccess(map.getAccess());
                    } else {
                      ddInfo.setCreationDate(dt.format(new Date(file.lastModified())));
                    }
                    ddInfo.setModified(dt.format(new Date(file.lastModified())));
                   logger.debug("ddInfo-- > {}",ddInfo);
                    matchedList.add(ddInfo);
                  }
                  
                  return matchedList;
              }
          }
        }
      }
      logger.info("matchedList -- {}",matchedList);
    return matchedList;
  }
  

  /*
   * Reads the group/graph threshold entries from graphRankAndScoreMetaData.json.
   * */
  public static List<DashboardWidgetTypeTableGroupGraphScore> getRankAndScoreConfiguration() {
    String tabularStatsPath = Config.getWorkPath()+"/webapps/sys/webdashboard/graphRankAndScoreMetaData.json";
    if (new File(tabularStatsPath).exists() == false) {
      logger.error("Exception JSON category file not exist in path: {}", tabularStatsPath);
      return null;
    }
    try (JsonReader reader = new JsonReader(new FileReader(tabularStatsPath))) {
      JsonParser jsonParser = new JsonParser();
      
      List<DashboardWidgetTypeTableGroupGraphScore> arrRankAndScoreStatList = new ArrayList<DashboardWidgetTypeTableGroupGraphScore>();
      
      JsonArray arrRankStatsInfo = (JsonArray) jsonParser.parse(reader);
      for (int i = 0; i < arrRankStatsInfo.size(); i++) {
        JsonObject obj = arrRankStatsInfo.get(i).getAsJsonObject();
        DashboardWidgetTypeTableGroupGraphScore rankAndScoreStatsDTO = new DashboardWidgetTypeTableGroupGraphScore();
        rankAndScoreStatsDTO.setGroupId(obj.get("groupId").getAsInt());
        rankAndScoreStatsDTO.setGraphId(obj.get("graphId").getAsInt());
        rankAndScoreStatsDTO.setThreshold(obj.get("threshold").getAsDouble());
        arrRankAndScoreStatList.add(rankAndScoreStatsDTO);
      }
      return arrRankAndScoreStatList;
    } catch (Exception e) {
      logger.error("Exception: {}" , e);
      return null;
    }

  }

  @Override
  public Map<String, Object> getDefaultTestRunForSaas() {
    Map<String, Object> result = new HashMap<>();
    TestRunDetailsDTO testRunDetailsDTO;
    
    try {
      testRunDetailsDTO = CommonUtility.getTestRunDetailsObjForSaas();
      if (testRunDetailsDTO != null) {
        boolean cmt = false;
        if (testRunDetailsDTO.getTestRunType() != null) {
          if(testRunDetailsDTO.getTestRunType().equalsIgnoreCase("str")){
            cmt = true;
          }
        }
        result.put("cmt", cmt + "");
        result.put("testRun", testRunDetailsDTO.getTestRun());
        result.put("testMode", testRunDetailsDTO.getTestMode());
        result.put("testStartTimeStr", testRunDetailsDTO.getStartTime());
        result.put("testStartTime", ExecutionDateTime.convertFormattedDateToMilliscond(testRunDetailsDTO.getStartTime(), "MM/dd/yy HH:mm:ss", null) + "");

        if(!testRunDetailsDTO.getTestMode().equalsIgnoreCase("RU")){
          result.put("testEndTime", testRunDetailsDTO.getStartTimeInMS() + testRunDetailsDTO.getRunTimeInMS());
        }
       
      } else {
        result.put("testRun", "-1");
      }
    } catch (Exception e) {
      logger.error("Exception - ", e);
    }

    return result;
  }
  
  @SuppressWarnings("unused")
  private MetaDataResponseDTO getMetaDataResponseFromNode(MetaDataRequestDTO reqDto) {
    
    String metaDataCallUrl = null;
    String payload = null;
    
    String baseUrl = DCInfoDTO.getInstance().getBaseUrl();

    MetaDataResponseDTO response = null;
    try {
      logger.debug("baseUrl  ={}",baseUrl);
      if (baseUrl != null && !(baseUrl.equals(""))) {

        metaDataCallUrl = baseUrl + "/node/ALL/DashboardServer/v2/web/dashboard/metaData";
        payload = ServiceUtils.convertTOJSON(reqDto);
        
        String metaDataResponse = CommonUtility.postRequest(metaDataCallUrl, payload);
        Gson gson = new Gson();
        response = gson.fromJson(metaDataResponse, MetaDataResponseDTO.class);
      }
 
    } catch (Exception ex) {
      logger.error("Error in getting reponse of metaDataCallFromNode = ", ex);
      return null;
    }
    return response;
  }
  
  /**
   * Reads the geo-map json file and maps country, state, city and store names to their ids.
   * 
   * @return contains geoMapJsonData 
   */
  @Override
  public HashMap<String, String> getGeoMapJsonData(){
   
    HashMap <String, String> geoMapJsonDataMap = new HashMap();
    
    CountryList countryListDTO = new CountryList();
    File geoMapJsonDataFile = new File(ConfigFileNames.GEO_MAP_JSON_DATA_FILE_NAME.getGeoMapJSONDataPath());
    if(geoMapJsonDataFile.exists()){
      countryListDTO = (CountryList) CommonUtils.readJsonFileAndMapToClass(countryListDTO, ConfigFileNames.GEO_MAP_JSON_DATA_FILE_NAME.getGeoMapJSONDataPath());
      
      if(countryListDTO != null && countryListDTO.getCountryList() != null && countryListDTO.getCountryList().size() > 0){
        
        for(int i=0; i<countryListDTO.getCountryList().size(); i++){
          
          CountryList.Country country = countryListDTO.getCountryList().get(i);
          
          if(country != null){
            
            String countryName =country.getCountryName();
            String countryId = country.getId();
            
            if(countryName != null && countryId != null)
              geoMapJsonDataMap.put(countryName, countryId);
            
            ArrayList<CountryList.Country.State> stateList = country.getStateList();
            
            if(stateList != null && stateList.size() > 0){
              
              for(int j=0; j<stateList.size(); j++){
                
                CountryList.Country.State state = stateList.get(j);
                
                if(state != null){
                  
                  String stateName =state.getStateName();
                  String stateId = state.getId();
                  
                  if(stateName != null && stateId != null)
                    geoMapJsonDataMap.put(stateName, stateId);
                  
                  ArrayList<CountryList.Country.State.City> cityList = state.getCityList();
                  
                  if(cityList != null && cityList.size() > 0){
                    
                    for(int k=0; k<cityList.size(); k++){
                      
                      CountryList.Country.State.City city = cityList.get(k);
                      
                      if(city != null){
                        
                        String cityName =city.getCityName();
                        String cityId = city.getId();
                        
                        if(cityName != null && cityId != null)
                          geoMapJsonDataMap.put(cityName, cityId);
                        
                        ArrayList<CountryList.Country.State.City.Store> storeList = city.getStoreList();
                        
                        if(storeList != null && storeList.size() > 0){
                          
                          for(int l=0; l<storeList.size(); l++){
                            
                            CountryList.Country.State.City.Store store = storeList.get(l);
                            
                            if(store != null){
                              
                              String storeName = store.getStoreName();
                              String storeId = store.getId();
                              
                              if(storeName != null && storeId != null)
                                geoMapJsonDataMap.put(storeName, storeId);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    return geoMapJsonDataMap;
  }
  
  /*
   * Reads the geo location region mappings from GeoLocationRegionMappings.json.
   */
  @SuppressWarnings("unused")
  @Override
  public List<Map<String, String>> getRegionInformation(){
    String REGION_CONFIG_FILE_NAME = "GeoLocationRegionMappings.json";
    String REGION_CONFIG_FILE_PATH = Config.getWorkPath() + "/hpd/rum/config/" + REGION_CONFIG_FILE_NAME;
    BufferedReader bufferedReader = null;
    List<Map<String, String>> regionList = new ArrayList<>();
    Gson gson = new Gson();

    try(BufferedReader reader = new BufferedReader(new FileReader(REGION_CONFIG_FILE_PATH))){
      bufferedReader = reader;
      regionList = gson.fromJson(bufferedReader, new TypeToken<List<Map<String, String>>>() {
      }.getType());
    } catch (IOException ioe) {
      logger.error("Error in getting region information from file = {}", REGION_CONFIG_FILE_PATH, ioe);
    } catch (Exception e) {
      logger.error("Unexpected error processing region file = {}", REGION_CONFIG_FILE_PATH, e);
  }
  return regionList;
  }

}
