/*
 * Serves dashboard tree, group, graph, hierarchical and tag queries by first stamping a unit mask
 * on each request with CommonUtility, then handing it to a time-series bridge or adapter, then
 * passing the response to a shared status helper. Tag keys and values go to the TSDB adapter only
 * when the request names that data source; any other source is served by a per-account metric data
 * service, and AWS requests get an extra "services" attribute first. Menus are read from JSON
 * config files on each call. The color list and the cloud region and namespace lists are cached in
 * static fields after their first load and shared by every instance. Also builds a
 * header-plus-rows table for description downloads and JSON error responses.
 */
package com.dorrerio.web.service.impl;

import com.dorrerio.common.constant.DataSourceType;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.gui.server.webdashboard.utils.ExportDataUtils;
import com.dorrerio.spi.adapter.DataServiceAdapter;
import com.dorrerio.spi.service.MetricDataService;
import com.dorrerio.tier.filter.CavTSDBBridge;
import com.dorrerio.tsdb.adapter.TSDBAdapter;
import com.dorrerio.tsdb.dto.common.MAttrCtx;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.tsdb.dto.graph.GraphRequestDTO;
import com.dorrerio.tsdb.dto.graph.GraphResponseDTO;
import com.dorrerio.tsdb.dto.group.GroupRequestDTO;
import com.dorrerio.tsdb.dto.group.GroupResponseDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalRequestDTO;
import com.dorrerio.tsdb.dto.hierarchical.HierarchicalResponseDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysReqDTO;
import com.dorrerio.tsdb.dto.tags.TagKeysResDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesReqDTO;
import com.dorrerio.tsdb.dto.tags.TagValuesResDTO;
import com.dorrerio.tsdb.dto.tree.TreeRequestDTO;
import com.dorrerio.tsdb.dto.tree.TreeResponseDTO;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.web.dto.DownloadDataDTO;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.dorrerio.web.service.TreeService;
import com.dorrerio.web.utils.ConfigFileNames;
import com.dorrerio.webdashboard.compare.dto.WebDashboardStatusDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import javax.ws.rs.core.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.type.TypeReference;
import org.json.simple.JSONObject;

import pac1.Bean.Config;
import pac1.Bean.NSColor;

public class TreeServiceImpl implements TreeService {

  private static final Logger logger = LogManager.getLogger(TreeServiceImpl.class);
   /**
    * Per-instance adapter used by the group, graph and tag methods.
    */
   private TSDBAdapter tsdbAdapter = new TSDBAdapter();
   /**
    * Bridge used by getHierarchical; getTree creates its own new bridge on each call instead of
    * using this one.
    */
   private CavTSDBBridge cavTSDBBridge = new  CavTSDBBridge();
  private static String treeMenu = null;
  private static String derivedMenu = null;

  private static final String TSDB_FLAG = "netstorm.execution.tsdb";
  private static final String OFF = "0";
  private static final String ON = "1";

  public static final int PLANNED_GROUP_ID = 19999;
  
  /**
   * Lazily filled by ColorList(); null means not yet loaded or the last load failed.
   */
  private static ArrayList<String> colorList = null;

  /**
   * Static caches for getCloudDataRegionsOrNameSpace, shared by all instances; an empty list is
   * read as "not loaded".
   */
  public static List<String> regions = new ArrayList<>();
  public static List<String> nameSpaces = new ArrayList<>();
  
  @Override
  public TreeResponseDTO getTree(TreeRequestDTO treeReqDTO) {
    if (logger.isDebugEnabled()) {
      logger.debug("webDashboardParamDTO = {}", treeReqDTO);
    }
    TreeResponseDTO  responseObj = null;

    // request send to TSDB... from here.
    if (logger.isDebugEnabled()) {
      logger.debug(" request served by TSDB..", treeReqDTO);
    }
    // The unit mask is set before the request is handed on, so the bridge receives the request
    // with the mask already applied.
    CommonUtility.setUnitMask(treeReqDTO);
    
    CavTSDBBridge cavTsdbBridge = new CavTSDBBridge();
    responseObj = cavTsdbBridge.getTreeDTO(treeReqDTO);
    CommonUtility.setStatusDataAvailable(responseObj);
    if (logger.isDebugEnabled()) {
      logger.debug("resDTO IN LRM ={}.", responseObj);
    }

    return responseObj;
  }

  @Override
  public GroupResponseDTO getGroup(GroupRequestDTO groupReqDTO) {
    if (logger.isDebugEnabled()) {
      logger.debug("webDashboardParamDTO = {}", groupReqDTO);
    }
    GroupResponseDTO responseObj = null;

    if (logger.isDebugEnabled()) {
      logger.debug("request served by TSDB..", groupReqDTO);
    }

    CommonUtility.setUnitMask(groupReqDTO);

    responseObj = tsdbAdapter.getGroupDTO(groupReqDTO);
    CommonUtility.setStatusDataAvailable(responseObj);
    if (logger.isDebugEnabled()) {
      logger.debug("resDTO IN LRM ={}", responseObj);
    }

    return responseObj;
  }

  @Override
  public GraphResponseDTO getGraph(GraphRequestDTO graphReqDTO) {
    if (logger.isDebugEnabled()) {
      logger.debug("webDashboardParamDTO = {}", graphReqDTO);
    }
    GraphResponseDTO responseObj = null;

    if (logger.isDebugEnabled()) {
      logger.debug(" request served by TSDB..", graphReqDTO);
    }

    CommonUtility.setUnitMask(graphReqDTO);

    responseObj = tsdbAdapter.getGraphDTO(graphReqDTO);
    CommonUtility.setStatusDataAvailable(responseObj);
    if (logger.isDebugEnabled()) {
      logger.debug("resDTO IN LRM ={}", responseObj);
    }

    return responseObj;
  }

  @Override
  public HierarchicalResponseDTO getHierarchical(HierarchicalRequestDTO hierarchicalReqDTO) {
    if (logger.isDebugEnabled()) {
      logger.debug("webDashboardParamDTO = {}", hierarchicalReqDTO);
    }
    HierarchicalResponseDTO  responseObj = new HierarchicalResponseDTO();


    if (logger.isDebugEnabled()) {
      logger.debug(" request served by TSDB...", hierarchicalReqDTO);
    }

    CommonUtility.setUnitMask(hierarchicalReqDTO);
    
    responseObj = cavTSDBBridge.getHierarchicalDTO(hierarchicalReqDTO);
    // A null bridge result gets a fresh DTO carrying status codes 500 and 119 and returns early,
    // skipping the shared status helper that successful responses go through.
    if (responseObj == null) {
      logger.error("response not getting from TSDB : {}", responseObj);
      responseObj = new HierarchicalResponseDTO();
      responseObj.setStatus(new Status(500, 119, "response not getting from TSDB", "response not getting from TSDB"));
      return responseObj;
    }
    
    CommonUtility.setStatusDataAvailable(responseObj);
    if (logger.isDebugEnabled()) {
      logger.debug("resDTO IN LRM ={}", responseObj);
    }

    return responseObj;
  }

  @Override
  public String getTreeMenu(ResponseWithStatusDTO responseWithStatusDTO) {
    JsonObject jsonObject = null;
    try {
      JsonParser parser = new JsonParser();
      // The file is read again on every call; try-with-resources closes the reader even when
      // parsing fails. A root that is not a JSON object fails the cast and lands in the catch
      // block.
      try (FileReader reader = new FileReader(ConfigFileNames.TREE_MENU.getAbsolutePath())) {
        jsonObject = (JsonObject) parser.parse(reader);
      }
      responseWithStatusDTO.setData(jsonObject);
      // JsonObject.isJsonNull() is false for any parsed object, so a successful read reports a
      // count of 1, and the catch block reports 0.
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, jsonObject.isJsonNull() ? 0 : 1);
    } catch (Exception e1) {
      logger.error("exception occurred while fetching TreeMenu : {}", e1);
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, 0);
    }
    // On failure jsonObject is still null, so the serialized result reflects that null rather than
    // a partial menu.
    Gson gson = new Gson();
    return gson.toJson(jsonObject).toString();

  }

  @Override
  public String getDeriveMenu(ResponseWithStatusDTO responseWithStatusDTO) {
    JsonObject jsonObject = null;
    try {
      String check ="100";
      if (derivedMenu == null) {
        
        JsonParser parser = new JsonParser();
        try (FileReader reader = new FileReader(ConfigFileNames.DERIVED_MENU.getAbsolutePath())) {
          jsonObject = (JsonObject) parser.parse(reader);
        }
      
       // The configured search limit is looked up with "100" passed as the fallback argument. A
       // value that is not an integer throws NumberFormatException, which is caught below and
       // reported with a count of 0.
       int  Flag = Integer.parseInt(Config.getIntValue("treeSearchLimit", check));
       
      // The limit is added into the loaded menu object, so callers receive it alongside the file's
      // own properties.
      jsonObject.addProperty("treeSearchLimit", Flag);
      }

      responseWithStatusDTO.setData(jsonObject);
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, jsonObject.isJsonNull() ? 0 : 1);
    } catch (Exception e) {
      logger.error("exception occurred while fetching TreeMenu : {}", e);
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, 0);
    }
    Gson gson = new Gson();
    return gson.toJson(jsonObject).toString();

  }

  @Override
  public ResponseWithStatusDTO  getColorList() { 
    ResponseWithStatusDTO responseWithStatusDTO = new ResponseWithStatusDTO();
    try {
      ArrayList<String> result = ColorList();
      responseWithStatusDTO.setData(result);
      // The list size is used as the count, so an empty color list is reported the same way as a
      // failure.
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, result.size());
    } catch (Exception e1) {
      logger.error("exception occurred while fetching TreeMenu : {}", e1);
      CommonUtility.getReponseDataWithStatus(responseWithStatusDTO, 0);
    }
    return responseWithStatusDTO;
  }
  
  /**
   * Returns the cached list once one is set. On an exception it returns a new empty list without
   * touching colorList, so the next call tries to load again.
   */
  public static ArrayList<String> ColorList() {
    try {
      if (colorList!= null) { 
        return colorList;
      }
      colorList = NSColor.getHexColorList();
      return colorList;
      }catch (Exception e1) {
      logger.error("exception occurred fetch ColorList : {}", e1);
          return new ArrayList<String>();
      }
  }

  @Override
  public WebDashboardStatusDTO  getShowDescData(DownloadDataDTO downloadDataDTO) {
    WebDashboardStatusDTO statusDTO = null;
    try{
      if (logger.isDebugEnabled()) {
        logger.debug("Request Parameters for downloadShowDescData {}", downloadDataDTO);
      }

      // A null request is rejected with DATA_NOT_AVAILABLE before any field is read.
      if (downloadDataDTO == null) {
        logger.error("Error in getting query parameter of showDescription");
        statusDTO = new WebDashboardStatusDTO();
        statusDTO.setErrorCode(DashboardErrorCodes.DATA_NOT_AVAILABLE);
        statusDTO.setErrormsg("Data Not Available");
        return statusDTO;
      }

      String userName = downloadDataDTO.getUserName();
      String testRun = downloadDataDTO.getTestRun();
      String product = downloadDataDTO.getProductName();
      String clientConnectionKey = downloadDataDTO.getClientconnectionkey();
      String downloadType = downloadDataDTO.getDownloadType();
      String title = downloadDataDTO.getReportTitle();
      ArrayList<String[]> rowData = downloadDataDTO.getRowData();
      ArrayList<String> header = downloadDataDTO.getHeader();
      String[][] descTableData = (String[][])null;

      // Creating the Show description table data.
      descTableData = new String[rowData.size() + 1][header.size()];
      if (logger.isDebugEnabled()) {
        logger.debug("Show Description Table data Length {}" , descTableData.length);
      }
      for (int i = 0; i <= rowData.size() ; i++) {
        for (int j = 0; j < header.size(); j++) {
          if (i == 0) {
            descTableData[i][j] = header.get(j);
          } else if(j == 0 && (!title.equals("MetricGraph"))) {
            descTableData[i][j] = Integer.toString(i);
          } else {
            // Table row i takes data row i-1. Each row array needs at least header.size() entries,
            // or the index error is caught and reported as 103.
            descTableData[i][j] = rowData.get(i - 1)[j];
          }
        }
      }
      if (logger.isDebugEnabled()) {
        logger.debug("Show Description Table data Length for Download :" + descTableData);
      }

      // Passing it to generate the descTable download file.
      statusDTO = new ExportDataUtils().downloadTreeShowDescData(userName, testRun, product, clientConnectionKey, downloadType, descTableData, title);
      // A null export result is reported as 102; any non-null result is overwritten with 152
      // before it is returned.
      if (statusDTO == null) {
        logger.error("Error in creating data.");
        statusDTO = new WebDashboardStatusDTO();
        statusDTO.setErrorCode(102);
        return statusDTO;
      }
      statusDTO.setErrorCode(152);
      return statusDTO;
    }catch(Exception e){
      logger.error("Exception in Download show Description Data: ", e);
      statusDTO = new WebDashboardStatusDTO();
      statusDTO.setErrorCode(103);
    }
    return statusDTO;
  }

  @Override
  public TagKeysResDTO getTagKeys(TagKeysReqDTO tagKeysReqDTO) {
    if (logger.isDebugEnabled()) {
      logger.debug("request served by TSDB..", tagKeysReqDTO);
    }

    CommonUtility.setUnitMask(tagKeysReqDTO);

    String dataSourceTypeStr = tagKeysReqDTO.getDataSourceType();
    TagKeysResDTO tagKeysResDTO = null;
    try {
      DataSourceType dataSourceType = null;

      // A null or blank type leaves dataSourceType null, and so does a name that valueOf rejects.
      if (dataSourceTypeStr != null && !dataSourceTypeStr.trim().isEmpty()) {
        try {
          dataSourceType = DataSourceType.valueOf(dataSourceTypeStr);
        } catch (Exception e) {
          logger.warn("Invalid DataSourceType '{}', falling back to default TSDB adapter", dataSourceTypeStr);
        }
      } else {
        logger.warn("DataSourceType is null or empty, falling back to default TSDB adapter");
      }

      // Only an exact TSDB match uses the TSDB adapter; every other case, including a null type,
      // goes to the account's metric data service.
      if (dataSourceType == DataSourceType.TSDB) {
        tagKeysResDTO = tsdbAdapter.getTagKeysDTO(tagKeysReqDTO);
      } else {
        //0. Init list of tagKeys
        List<String> tagKeys;

        // 1. Get the metric data service for the account
        MetricDataService service = DataServiceAdapter.getMetricDataService(tagKeysReqDTO.getAccountName());
        // For AWS, the requested services are appended to the request's attribute list before the
        // service is queried, so the service receives them as a "services" attribute.
        if(dataSourceType == DataSourceType.AWS)
        	tagKeysReqDTO.setmAttr(createAndAddAttr(tagKeysReqDTO.getmAttr(), "services", tagKeysReqDTO.getServices()));

        // 2. Request to get the data on TKreqDto basis from attributes
        tagKeys = service.getTagKeys(tagKeysReqDTO.getmAttr());
        // 3. Create Response of List
        tagKeysResDTO = new TagKeysResDTO();
        // Set response to em
        tagKeysResDTO.setKeysList(tagKeys);
      }
      CommonUtility.setStatusDataAvailable(tagKeysResDTO);
      if (logger.isDebugEnabled()) {
        logger.debug("resDTO IN LRM ={}", tagKeysResDTO);
      }
    } catch (Exception e) {
      logger.error("Exception in getTagKeys: ", e);
      logger.error(" tag Key request dto {} ", new Gson().toJson(tagKeysReqDTO));
    }

    // Any exception leaves the response null, and the caller receives null instead of an error
    // DTO.
    return tagKeysResDTO;
  }

  @Override
  public TagValuesResDTO getTagValues(TagValuesReqDTO tagValuesReqDTO) {
    TagValuesResDTO tagValuesResDTO = null;
    try {
	    if (logger.isDebugEnabled()) {
	      logger.debug("request served by TSDB..", tagValuesReqDTO);
	    }
	
	    CommonUtility.setUnitMask(tagValuesReqDTO);
	
	    // Unlike getTagKeys, there is no fallback here: a null type makes valueOf throw
	    // NullPointerException and an unknown name throws IllegalArgumentException. Both are
	    // caught, and the method returns null.
	    DataSourceType dataSourceType = DataSourceType.valueOf(tagValuesReqDTO.getDataSourceType());
	
	    if(dataSourceType == DataSourceType.TSDB) {
	      tagValuesResDTO = tsdbAdapter.getTagValuesDTO(tagValuesReqDTO);
	    } else {
	      //0. Init list of tagValues
	      List<String> tagValues;
	
	      // 1. Get the metric data service for the account
	      MetricDataService service = DataServiceAdapter.getMetricDataService(tagValuesReqDTO.getAccountName());
	      // Same AWS handling as in getTagKeys: the services are added as an attribute before the
	      // lookup.
	      if(dataSourceType == DataSourceType.AWS)
	    	  tagValuesReqDTO.setmAttr(createAndAddAttr(tagValuesReqDTO.getmAttr(), "services", tagValuesReqDTO.getServices()));
	
	      // 2. Request to get the data on TKreqDto basis from attributes
	      tagValues = service.getTagValues(tagValuesReqDTO.getmAttr(), tagValuesReqDTO.getTagKey());
	
	      tagValuesResDTO = new TagValuesResDTO();
	      tagValuesResDTO.setValuesList(tagValues);
	    }
      CommonUtility.setStatusDataAvailable(tagValuesResDTO);
      if (logger.isDebugEnabled()) {
        logger.debug("resDTO IN LRM ={}", tagValuesResDTO);
      }
    } catch (Exception e) {
      logger.error("Exception in getTagKeys: ", e);
      logger.error(" tag values request dto {} ", new Gson().toJson(tagValuesReqDTO));
    }

    return tagValuesResDTO;
  }

  @Override
  public List<String> getCloudDataRegionsOrNameSpace(String regionOrNameSpace) {
	logger.debug("getCloudDataRegionsOrNameSpace called list ",regionOrNameSpace);
	File file = null;
	ObjectMapper mapper = null;
	try {
		if ("regions".equals(regionOrNameSpace)) {
			// The region file is loaded only while the cache is empty, so a file holding an empty
			// array is read again on every call.
			if(regions.size() ==0) {
				logger.info("Region cache is Empty");
				mapper = new ObjectMapper();
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/cloudDataSource/region_list.json");
				// The file must be a JSON array of strings; a read or mapping failure is caught
				// below and leaves the previous cache in place.
				regions = mapper.readValue(file, new TypeReference<List<String>>() {});
			}
			return regions; 
		}else if("namespace".equals(regionOrNameSpace)) {		
			// The namespace cache is filled only while it is empty. The list is built separately and
			// stored only once the whole file has been read.
			if(nameSpaces.size() ==0) {
				logger.info("NameSpace cache is Empty");
				mapper = new ObjectMapper();
				file = new File(Config.getWorkPath() + "/webapps/sys/unifiedConfig/cloudDataSource/namespace_list.json");
				
				List<String> loaded = new ArrayList<>();
				JsonNode rootNode = mapper.readTree(file);
				// The file is expected to be an array of objects; entries without a "Namespace"
				// field are skipped, and a non-array root gives an empty list.
				if(rootNode.isArray()) {
					for(JsonNode node : rootNode) {
						JsonNode namespaceNode = node.get("Namespace");
						if (namespaceNode != null) {
							loaded.add(namespaceNode.asText());
						}
					}
				}
				nameSpaces = loaded;
			}
			return nameSpaces; 
		}
	}catch(Exception e) {
		e.printStackTrace();
	}
	
	// Reached for any key other than "regions" or "namespace", and after any exception; the caller
	// receives a new empty list.
	return new ArrayList<String>();
  }

  @Override
  public Response buildErrorResponse(int statusCode, String message) {
	  JSONObject errorResponse = new JSONObject();
	  // The body mirrors the HTTP status. For example, 404 and "Not found" produce a 404 response
	  // with body {"code":404,"message":"Not found"} (key order may vary).
	  errorResponse.put("code", statusCode);
      errorResponse.put("message", message);
      return Response.status(statusCode).entity(errorResponse.toString()).type("application/json").build();
  }
  /**
   * Method to create and add key and value in MAttrCtx
   */
  public static List<MAttrCtx> createAndAddAttr(List<MAttrCtx> mAttrList, String key, String value) {
	  // A null list is replaced by a new one; otherwise the entry is appended to the caller's own
	  // list in place. The key is not checked against existing entries, so repeated calls add
	  // duplicates.
	  if(mAttrList == null) {
        mAttrList = new ArrayList<MAttrCtx>();
      }
      MAttrCtx mAttrObj = new MAttrCtx();
      mAttrObj.setKey(key);
      mAttrObj.setValue(value);
      mAttrList.add(mAttrObj);
      return mAttrList;
  }

}
