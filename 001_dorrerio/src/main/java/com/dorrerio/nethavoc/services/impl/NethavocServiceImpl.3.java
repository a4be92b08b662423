package com.dorrerio.nethavoc.services.impl;

import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.nethavoc.constants.NethavocConstant;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.Output;
import com.dorrerio.nethavoc.dto.RunTime;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.services.NethavocService;
import com.dorrerio.nethavoc.utils.HavocWiseJsonImpl;
import com.dorrerio.nethavoc.utils.NethavocUtil;
import com.dorrerio.nethavoc.utils.ScenarioListUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import pac1.Bean.NetHavocExtLogger;

public class NethavocServiceImpl implements NethavocService{
	
	private static String className = "NethavocServiceImpl";
	public static CrudRepository havocCurdRepository = DBManagerFactory.getDBManagerInstance().getRepository();
	private String connMsg = "Error in making connection to mongodb. Check whether database is running.";

	// Escapes a value before it is placed inside a quoted string of a JSON filter
	private static String escapeFilterValue(String value) {
		return value == null ? null : value.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	@Override
	public  ScenarioList scenarioList(NethavocRequestDTO reqDto,String user) {
		
		ScenarioList scenarioList = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		JSONArray filterJsonArray = new JSONArray(); 
		HashMap<String, HashMap<String,Integer>> mapprojSubProj = new HashMap<String, HashMap<String,Integer>>();
		boolean isAdmin = false;
		int globalPermission = 7; //By default if global permission is not set in db
		if(reqDto.getPermissionKeyMap() != null)
			mapprojSubProj = reqDto.getPermissionKeyMap();
	
		try {
			scenarioJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, null);
			havocJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_COLLECTION, null);
			if(mapprojSubProj != null && mapprojSubProj.get("All") != null && mapprojSubProj.get("All").get("All") != null){
				isAdmin = true;
				globalPermission = mapprojSubProj.get("All").get("All");
			}
			for(int i =0 ; i< scenarioJsonArray.size() ; i++){
				JSONObject scenariodata = new JSONObject();
				scenariodata = (JSONObject) scenarioJsonArray.get(i);	
				String project = scenariodata.get("project")+"";
				String subProject = scenariodata.get("subProject")+"";	
				if(!isAdmin && mapprojSubProj != null && mapprojSubProj.size() != 0){
					if(mapprojSubProj.get(project) != null && mapprojSubProj.get(project).get(subProject) != null)
						filterJsonArray.add(scenariodata);
				}
				else
					filterJsonArray = scenarioJsonArray;
			}
			scenarioList = ScenarioListUtil.scenarioListUtils(filterJsonArray,havocJsonArray,user,mapprojSubProj,isAdmin,globalPermission);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"scenarioReport","Exception= " + e.getMessage(), e);
		}
		return scenarioList;
	}

	@Override
	public  NethavocResponse copyScenario(JSONObject reqObj, String user) {
		
		ScenarioList responseDto1 = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		NethavocResponse havocResponse = new NethavocResponse();
		
		try {
			String oldScenario = reqObj.get("oldScenario")+"";
			String newScenario = reqObj.get("newScenario")+"";
			String filterJSON = String.format("{\"scenarioName\": \"%s\"}",escapeFilterValue(oldScenario));
			String filterJSON1 = String.format("{\"scenarioName\" : \"%s\", \"runTime.runNo\": 0}",escapeFilterValue(oldScenario));
			NetHavocExtLogger.log(20000,className,"copyScenario", "Mongo Query for getting old scenario details = "+ filterJSON);
			scenarioJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
			NetHavocExtLogger.log(20000,className,"copyScenario", "scenarioJsonArray = "+ scenarioJsonArray.toString());
			havocJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION, filterJSON1, null);
			NetHavocExtLogger.log(20000,className,"copyScenario", "havocJsonArray = "+ havocJsonArray.toString());
			havocResponse = NethavocUtil.copyScenarioDetails(havocJsonArray,scenarioJsonArray,oldScenario,newScenario);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"copyScenario","Exception= " + e.getMessage(), e);
			e.printStackTrace();
		}
		return havocResponse;
	}
	
	@Override
	public  NethavocResponse restoreScenario(JSONObject reqObj, String user) {
		
		ScenarioList responseDto1 = new ScenarioList();
		JSONArray scenarioJsonArray = new JSONArray(); 
		JSONArray havocJsonArray = new JSONArray(); 
		NethavocResponse havocResponse = new NethavocResponse();
		
		try {
			String oldScenario = reqObj.get("oldScenario")+"";
			String filterJSON = String.format("{\"scenarioName\": \"%s\"}",escapeFilterValue(oldScenario));
			NetHavocExtLogger.log(20000,className,"restoreScenario","Mongo Query for restore scenario = "+ filterJSON);
			scenarioJsonArray = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_SCENARIO_COLLECTION, filterJSON, null);
			havocJsonArray = havocCurdRepository.find(NethavocConstant.DB_HAVOC_COLLECTION, null);
			havocResponse = NethavocUtil.restoreScenario(havocJsonArray,scenarioJsonArray,oldScenario);
		} catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"copyScenario","Exception= " + e.getMessage(), e);
			e.printStackTrace();
		}
		return havocResponse;
	}
	
	@Override
	public NethavocResponse deleteHavocRunWise(JSONObject reqObj,String user){
		
		NethavocResponse nethavocResponse = new NethavocResponse();
		JSONObject res = new JSONObject();
		try{
			String scenarioName = reqObj.get("scenarioName").toString();
			String runNo = reqObj.get("runNo").toString();
			String filterJson = String.format("{\"scenarioName\" : \"%s\",\"runTime.runNo\" : \"%s\"}",escapeFilterValue(scenarioName),escapeFilterValue(runNo));
			res = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
			if(res.get("status").toString().equals("true")){
				nethavocResponse.setResultStatus("SUCCESS");
				nethavocResponse.setMessage("Havoc Deleted Successfully");
			}
			else if(res.get("status").toString().equals("false")){
				if(!res.get("msg").toString().equals(connMsg)){
					nethavocResponse.setResultStatus("ERROR");
					nethavocResponse.setMessage("Havoc Deletion Failed");
				}
				else{
					nethavocResponse.setResultStatus("ERROR");
					nethavocResponse.setMessage(connMsg);
				}
			}
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"deleteScenario","Exception= " + e.getMessage(), e);
		}
		return nethavocResponse;
	}
	
	@Override
	public NethavocResponse deleteHavoc(NethavocRequestDTO reqObj ,String user){
		
		NethavocResponse havocResponse = new NethavocResponse();
		ArrayList<Output> outputList = new ArrayList<>();
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		JSONObject jsonObj = new JSONObject();
		try{
			NetHavocExtLogger.log(20000,className,"deleteHavoc","Request Object = "+reqObj.toString());
			if(reqObj.getId().contains(",")){
				LinkedList<String> idArray = new LinkedList<> (Arrays.asList(reqObj.getId().split(",")));
				LinkedList<String> havocArray = new LinkedList<> (Arrays.asList(reqObj.getHavocType().split(",")));
				LinkedList<String> idArrayCopy = idArray; 
				LinkedList<String> havocArrayCopy = havocArray;
				NetHavocExtLogger.log(20000,className,"deleteHavoc","parentIds = "+reqObj.getParentIds());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","idArray = "+idArray.toString());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","havocArray = "+havocArray.toString());
				if(reqObj.getParentIds().length() != 0){
					NetHavocExtLogger.log(20000,className,"deleteHavoc","Inside parent id check condition");
					ArrayList<String> parentArray = new ArrayList<> (Arrays.asList(reqObj.getParentIds().split(",")));
					for(int i=0 ; i< parentArray.size() ; i++){
						String currentParentId = parentArray.get(i);
						String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(currentParentId));
						NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter inside parent id check condition= "+childDeleteFilter);
						JSONArray deleteArr = havocCurdRepository.findByFilter(NethavocConstant.DB_HAVOC_COLLECTION ,childDeleteFilter,null);
						NetHavocExtLogger.log(20000,className,"deleteHavoc","deleteArr inside parent id check condition= "+deleteArr.toString());
						for(int k=0 ;k<deleteArr.size() ; k++){
							JSONObject deleteObj = (JSONObject) deleteArr.get(k);
							NethavocRequestDTO deleteMapObj = mapper.readValue(deleteObj.toString(), NethavocRequestDTO.class);
							for(int j =0 ; j< idArray.size(); j++){
								if(idArray.get(j).equals(deleteMapObj.getId()))
									idArrayCopy.remove(j);
							}
						}
					}
					idArray = idArrayCopy;
					havocArray = havocArrayCopy;
				}
				NetHavocExtLogger.log(20000,className,"deleteHavoc","idArrayCopy = "+idArrayCopy.toString());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","havocArrayCopy = "+havocArrayCopy.toString());
				for(int i=0 ; i<idArray.size(); i++){
					Output output = new Output();
					NethavocUtil nethavocUtil = new NethavocUtil();
					if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user); 
					NetHavocExtLogger.log(20000,className,"deleteHavoc","scenario name recieved = "+reqObj.getScenarioName());
					String filterJson = String.format("{\"id\" :  \"%s\", \"scenarioName\": \"%s\"}",escapeFilterValue(idArray.get(i)),escapeFilterValue(reqObj.getScenarioName())); //create query gor deleting documents from scenario
					NetHavocExtLogger.log(20000,className,"deleteHavoc","query = "+filterJson);
					jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
					NetHavocExtLogger.log(20000,className,"deleteHavoc","jsonobject = "+jsonObj.toJSONString());
					if(reqObj.getParentIds().length() != 0){
						ArrayList<String> parentArray = new ArrayList<> (Arrays.asList(reqObj.getParentIds().split(",")));
						if(parentArray.contains(idArray.get(i))){
							String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(idArray.get(i)));
							NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter= "+childDeleteFilter);
							jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,childDeleteFilter,null);
							NetHavocExtLogger.log(20000,className,"deleteHavoc","child delete json= "+jsonObj.toString());
							if(jsonObj.get("status").toString().equals("false")){
								output.setOperation("Deleted");
								output.setFaultStatus("Failed");
								output.setReason("Child Deletion Failed");
								havocResponse.setOutput(outputList);
								return havocResponse;
							}
						}
					}
					if(havocArray != null && havocArray.size() > 0)
						output.setFaultType(havocArray.get(i));
					if(jsonObj.get("status").toString().equals("false")){
						if(!jsonObj.get("msg").toString().equals(connMsg)){
							output.setFaultId(idArray.get(i));
							output.setOperation("Deleted");
							output.setFaultStatus("Failed");
							output.setReason("No filter matched. Nothing deleted.");
							output.setFaultType(havocArray.get(i));
							outputList.add(output);
							havocResponse.setResultStatus("ERROR");
							havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
						}else{
							havocResponse.setResultStatus("ERROR");
							havocResponse.setMessage(connMsg);
						}
					}
					else if(jsonObj.get("status").toString().equals("true")){
						output.setFaultId(idArray.get(i));
						output.setOperation("Deleted");
						output.setFaultStatus("Success");
						output.setReason("Havoc deleted successfully from the system.");
						output.setFaultType(havocArray.get(i));
						outputList.add(output);
						havocResponse.setResultStatus("SUCCESS");
						havocResponse.setMessage("Havoc Deleted successfully from scenario "+reqObj.getScenarioName());
					}
					else{
						output.setFaultStatus("Failed");
						output.setReason("Havoc not present in the db");
						outputList.add(output);
						output.setFaultType(reqObj.getHavocType());
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
					}
				}
				havocResponse.setOutput(outputList);
				return havocResponse;
			}
			else{
				Output output = new Output();
				NethavocUtil nethavocUtil = new NethavocUtil();
				if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user);
				NetHavocExtLogger.log(20000,className,"deleteHavoc","parentIds = "+reqObj.getParentIds());
				if(reqObj.getParentIds().equals(reqObj.getId())){
					String childDeleteFilter = String.format("{\"runTime.parentID\" : \"%s\"}",escapeFilterValue(reqObj.getId()));
					NetHavocExtLogger.log(20000,className,"deleteHavoc","childDeleteFilter = "+childDeleteFilter);
					JSONObject childJsonobj = new JSONObject();
					childJsonobj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,childDeleteFilter,null);
					NetHavocExtLogger.log(20000,className,"deleteHavoc","child delete json  = "+childJsonobj.toString());
					if(childJsonobj.get("status").toString().equals("false")){
						output.setOperation("Deleted");
						output.setFaultStatus("Failed");
						output.setReason("Child Deletion Failed");
						havocResponse.setOutput(outputList);;
						return havocResponse;
					}
				}
				NetHavocExtLogger.log(20000,className,"deleteHavoc","id recieved = "+ reqObj.getId());
				NetHavocExtLogger.log(20000,className,"deleteHavoc","scenario name recieved = "+reqObj.getScenarioName());
				String filterJson = String.format("{\"id\" : \"%s\", \"scenarioName\": \"%s\"}",escapeFilterValue(reqObj.getId()),escapeFilterValue(reqObj.getScenarioName())); //create query gor deleting documents from scenario
				NetHavocExtLogger.log(20000,className,"deleteHavoc","query = "+filterJson);
				jsonObj = havocCurdRepository.deleteByFilter(NethavocConstant.DB_HAVOC_COLLECTION,filterJson,null);
				NetHavocExtLogger.log(20000,className,"deleteHavoc","jsonobject = "+jsonObj.toJSONString());
				if(jsonObj.get("status").toString().equals("false")){
					if(!jsonObj.get("msg").toString().equals(connMsg)){
						output.setFaultId(reqObj.getId());
						output.setOperation("Deleted");
						output.setFaultStatus("Failed");
						output.setFaultType(reqObj.getHavocType());
						output.setReason("No filter matched. Nothing deleted.");
						outputList.add(output);
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
					}else{
						havocResponse.setResultStatus("ERROR");
						havocResponse.setMessage(connMsg);
					}
				}
				else if(jsonObj.get("status").toString().equals("true")){
					output.setFaultId(reqObj.getId());
					output.setOperation("Deleted");
					output.setFaultType(reqObj.getHavocType());
					output.setFaultStatus("Success");
					output.setReason("Havoc deleted successfully from the system.");
					outputList.add(output);
					havocResponse.setResultStatus("SUCCESS");
					havocResponse.setMessage("Havoc Deleted Successfully from scenario "+reqObj.getScenarioName());
				}
				else{
					output.setFaultId(reqObj.getId());
					output.setFaultStatus("Failed");
					output.setReason("Havoc not present in the system");
					outputList.add(output);
					output.setFaultType(reqObj.getHavocType());
					havocResponse.setResultStatus("ERROR");
					havocResponse.setMessage("Havoc Deletion Failed from scenario "+reqObj.getScenarioName());
				}
			}
			havocResponse.setOutput(outputList);
			return havocResponse;
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"deleteHavoc","Exception= " + e.getMessage(), e);
			e.printStackTrace();
			return havocResponse;
		}
	}
	
	@Override
	public NethavocResponse updateHavoc(NethavocRequestDTO reqObj,String user){
		
		NethavocResponse havocResponse = new NethavocResponse();
		ArrayList<Output> outputList = new ArrayList<>();
		Output output = new Output();
		RunTime runTime = new RunTime();
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try{
			reqObj.setUpdate(true);
			NetHavocExtLogger.log(20000,className,"updateHavoc","JSOn Convert = "+NethavocUtil.convertTOJSON(reqObj));
			NethavocUtil nethavocUtil = new NethavocUtil();
			if(!reqObj.getScenarioName().equals("default"))	nethavocUtil.updateTimeStampStatusScenario(reqObj.getScenarioName(),user);
			HavocWiseJsonImpl.havocWiseJSON(reqObj,user);
			JSONObject jsonObj = havocCurdRepository.update(NethavocConstant.DB_HAVOC_COLLECTION, reqObj.getMongoId(), NethavocUtil.convertTOJSON(reqObj),null);
			NetHavocExtLogger.log(20000,className,"updateHavoc","Query Response = "+ jsonObj.toJSONString());
			if(jsonObj.get("status").toString().equals("true")){
				output.setFaultId(reqObj.getId());
				output.setFaultStatus("Success");
				output.setFaultType(reqObj.getCategory().getType());
				output.setOperation("Updated");
				output.setReason("Havoc updated successfully in the system.");
				outputList.add(output);
				if(!reqObj.getScenarioName().toString().equalsIgnoreCase("default")){
					havocResponse.setMessage("Havoc updated successfully in scenario");
					havocResponse.setMultipleMsg(false);
				}
				havocResponse.setResultStatus("SUCCESS");
			}
			else if(jsonObj.get("status").toString().equals("false")){
				if(!jsonObj.get("msg").toString().equals(connMsg)){
					output.setFaultId(reqObj.getId());
					output.setFaultStatus("Fail");
					output.setFaultType(reqObj.getCategory().getType());
					output.setOperation("Updated");
					output.setReason("Havoc updated failed in the system.");
					outputList.add(output);
					if(!reqObj.getScenarioName().toString().equalsIgnoreCase("default")){
						havocResponse.setMessage("Havoc updated successfully in scenario");
						havocResponse.setMultipleMsg(false);
					}
					havocResponse.setResultStatus("ERROR");
				}
				else{
					havocResponse.setResultStatus("ERROR");
					havocResponse.setMessage(connMsg);
				}
			}else{
				output.setFaultId(reqObj.getId());
				output.setFaultStatus("Fail");
				output.setFaultType(reqObj.getCategory().getType());
				output.setOperation("Updated");
				output.setReason("Unknown Exception Occured");
				outputList.add(output);
				havocResponse.setResultStatus("ERROR");
			}
			havocResponse.setOutput(outputList);
		}catch (Exception e) {
			NetHavocExtLogger.log(40000,className,"updateHavoc","Exception= " + e.getMessage(), e);
		}
		return havocResponse;
	}
}
