/*
 * Declares the operations for cloud and cluster account configuration. Per-provider getters return
 * lists of config DTOs, and save methods return a HashMap, a Map or a JSONObject. Other members
 * fetch regions, test an API key, upload, download or delete accounts, and generate auth keys.
 * Most members take user (or login) and project name strings. The interface holds no state and
 * declares no required call order.
 */
package com.dorrerio.monitors.services;

import com.dorrerio.monitors.dto.AWSConfigDTO;
import com.dorrerio.monitors.dto.AzureConfigDTO;
import com.dorrerio.monitors.dto.DTConfigDTO;
import com.dorrerio.monitors.dto.GCPConfigDTO;
import com.dorrerio.monitors.dto.KubernetesConfigDTO;
import com.dorrerio.monitors.dto.NewRelicConfigDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SnowflakeConfigDTO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

public interface MonCloudService {

	public HashMap<String, Object> getCloudList(RequestDTO requestDTO);
	public ArrayList<AWSConfigDTO> getAWSProfile(String userName, String projectName, String id, String ipAddress);
	/**
	 * saveAWSConfiguation and saveAzureConfiguation place the id and config type differently (id
	 * third here, configId fifth in the Azure method), and nearly every argument is a String, so a
	 * swapped argument still compiles; match each signature's own order.
	 */
	public HashMap<String, Object> saveAWSConfiguation(String loginName, String projectName, String id, String configType,
			String manageBy, String alias, AWSConfigDTO awsConfigDTO, String ipAddress);
	/**
	 * Takes account key and name strings instead of a DTO, returns a String-to-String map, and
	 * needs no user or project name.
	 */
	public HashMap<String, String> getAWSRegions(String accountAccessKey, String accountSecretAccessKey, String accountName);
	public ArrayList<AzureConfigDTO> getAzureProfile(String userName, String projectName, String id, String ipAddress);
	public HashMap<String, Object> saveAzureConfiguation(String loginName, String projectName, String configType,
			String manageById, String configId, AzureConfigDTO azureConfigDTO, String ipAddress);
	/**
	 * Returns a List rather than the ArrayList the other profile getters return, and takes no id
	 * argument.
	 */
	public List<GCPConfigDTO>getGCPProfile(String userName,String projectName,String ipAddress);
	/**
	 * Callers must hand over the current servlet request and response; the result comes back as a
	 * JSONObject.
	 */
	public JSONObject uploadGCPFile(HttpServletRequest request, HttpServletResponse response,String userName,String projectName, String configType, String manageById );
	/**
	 * Both downloadAccount and deleteAccount return a boolean; deleteAccount identifies the
	 * account by clientId plus configId, while downloadAccount takes a deleteFlag string instead
	 * of a configId.
	 */
	public boolean downloadAccount(String userName,String deleteFlag,String projectName, String clientId );
	public boolean deleteAccount(String userName,String projectName,String clientId,String configId);
	
	public ArrayList<NewRelicConfigDTO> getNewRelicProfile(String userName, String projectName, String id, String ipAddress);
	public HashMap<String, Object> saveNewRelicConfiguation(String loginName, String projectName, String id, String configType,
			String accountId, String alias, NewRelicConfigDTO newRelicConfigDTO, String ipAddress);
	public HashMap<String, Object> testAPIKey(String apiKey,String loginName, String projectName, String accountId, String configType);
	public HashMap<String, Object> saveDTConfiguation(String loginName, String projectName, String id, String configType,
			String accountId, DTConfigDTO dtConfigDTO, String ipAddress);
	public ArrayList<DTConfigDTO> getDTProfile(String userName, String projectName, String id, String ipAddress);
	
	
	/**
	 * Takes eight positional Strings plus a boolean after the DTO, so keep the argument order
	 * exact; reordering tenant_ID, newUrl, flag or operation would compile unnoticed.
	 */
	public JSONObject saveKubernetesConfiguration(KubernetesConfigDTO kubernetesConfigDTO,String userName,String projectName,String accountId,String tenant_ID,String newUrl ,String flag,String operation,boolean checkFlag);
	public ArrayList<KubernetesConfigDTO> getKubeConfig(String userName,String projectName,String ipAddress);
	public ArrayList<String> getClusterNameList(String userName,String projectName,String ipAddress);
	/**
	 * This is the only member here that declares checked exceptions, so callers must handle
	 * IOException and InterruptedException.
	 */
	public Map<String,Object> generateAuthKeys() throws IOException, InterruptedException;
	
	public Map<String,Object> saveSnowFlakeConfiguration(String userName,String projectName,String configId,String configName,SnowflakeConfigDTO snowflakeConfigDTO);
	public ArrayList<SnowflakeConfigDTO> getSnowflakeProfile(String userName,String projectName,String ipAddress);
}
