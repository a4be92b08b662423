/*
 * Declares the operations of the havoc service. Each takes a request (a typed DTO, a raw
 * JSONObject or a Request) and, in most cases, the acting user's name. The operations fall into
 * groups: the havoc lifecycle (configure, update, activate, reapply, stop, delete), scenario
 * management (configure, run, stop, copy, restore, list, report, description), host lookups that
 * return plain Strings, and graph and dashboard views. Implementations decide what each call does,
 * since the interface fixes only the signatures.
 */
package com.dorrerio.nethavoc.services;

import com.dorrerio.nethavoc.dto.HavocConfigurationRequestDTO;
import com.dorrerio.nethavoc.dto.HavocConfigurationResponseDTO;
import com.dorrerio.nethavoc.dto.NetHavocGraph;
import com.dorrerio.nethavoc.dto.NethavocRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocResponse;
import com.dorrerio.nethavoc.dto.NethavocScenarioRequestDTO;
import com.dorrerio.nethavoc.dto.NethavocScenarioResponseDTO;
import com.dorrerio.nethavoc.dto.OverallResponse;
import com.dorrerio.nethavoc.dto.Request;
import com.dorrerio.nethavoc.dto.RunNetHavocScenarioResponse;
import com.dorrerio.nethavoc.dto.ScenarioDescriptionResponse;
import com.dorrerio.nethavoc.dto.ScenarioList;
import com.dorrerio.nethavoc.dto.ScenarioReportData;
import com.dorrerio.nethavoc.dto.ScenarioReportRequest;
import com.dorrerio.nethavoc.dto.UpdateScenarioResponseDTO;
import com.dorrerio.web.dto.NethavocGraphReq;
import com.dorrerio.web.service.dto.dashboard.DashboardLoadResponseDTO;

import org.json.simple.JSONObject;

/**
 * This interface is responsible to configure havocs.
 *
 */


public interface NethavocService {

	public OverallResponse havocDetails(NethavocRequestDTO data, String userName);
	
	/**
	 * Takes the same request type as getHavocConfiguration but returns an untyped JSONObject
	 * rather than a DTO, so callers read the result by key.
	 */
	public JSONObject havocConfigurations(HavocConfigurationRequestDTO data, String usrName);
	
	public HavocConfigurationResponseDTO getHavocConfiguration(HavocConfigurationRequestDTO data, String usrName);
	
	public NethavocResponse configureHavoc(NethavocRequestDTO data, String userName);
	
	public NethavocResponse deleteHavoc(NethavocRequestDTO data, String userName);

	public NethavocResponse updateHavoc(NethavocRequestDTO data, String userName);
	
	public NethavocResponse reapplyHavoc(NethavocRequestDTO data, String userName);

	public NethavocResponse stopHavoc(NethavocRequestDTO data, String userName);

	public NethavocResponse activateHavoc(NethavocRequestDTO data, String userName);
	
	/**
	 * Both combined calls take the same NethavocRequestDTO as configureHavoc, updateHavoc and
	 * activateHavoc, so one request object can drive either the single step or the paired step.
	 */
	public NethavocResponse configureActivateHavoc(NethavocRequestDTO data, String userName);
	
	public NethavocResponse updateActivateHavoc(NethavocRequestDTO data, String userName);
	
	public NethavocScenarioResponseDTO configureScenario(NethavocScenarioRequestDTO data, String userName);

	/**
	 * The delete, copy, restore and copy-name calls take a raw JSONObject, so their required keys
	 * are not checked by type at compile time.
	 */
	public NethavocScenarioResponseDTO deleteScenario(JSONObject inputJson, String userName);
	
	public NethavocResponse deleteHavocRunWise(JSONObject inputJson, String userName);

	public RunNetHavocScenarioResponse runNetHavocScenario(NethavocScenarioRequestDTO data, String userName);
	
	public RunNetHavocScenarioResponse stopScenario(NethavocScenarioRequestDTO data, String userName);

	public ScenarioReportData scenarioReport(ScenarioReportRequest Object, String userName);

	public ScenarioList scenarioList(NethavocRequestDTO data, String userName);

	public NethavocResponse copyScenario(JSONObject js, String userName);

	public NethavocResponse restoreScenario(JSONObject js, String userName);

	public JSONObject getScenarioCopyName(JSONObject inputJSON, String userName);
	
	/**
	 * The host lookups, through getTotalMemory, return bare Strings, so any structure in the
	 * answer is left for the caller to parse.
	 */
	public String getInterface(Request data, String userName);
	
	public String getCpuCores(Request data, String userName);
	
	public String getDiskPartition(Request data, String userName);

	public NetHavocGraph NetHavocgraph(JSONObject inputJson, String userName);
	
	public String getValidateFilePathForDocker(Request data, String userName);

	public String getTotalMemory(Request data, String userName);

	public JSONObject scenarioListForReport(NethavocRequestDTO data,String userName);

	public ScenarioDescriptionResponse getScenarioDescription(JSONObject json, String userName);

	public UpdateScenarioResponseDTO updateNetHavocScenarioDescription(JSONObject json, String userName);
	
	/**
	 * This call and the two after it take no user name, unlike every other method here.
	 */
	public String getScenario();

	public JSONObject netHavocMetrixInfo();

	public DashboardLoadResponseDTO openGraphOnDashboardforNH(NethavocGraphReq nethavocGraphReq);	
}
