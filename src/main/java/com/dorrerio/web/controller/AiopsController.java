/*
 * Serves AIOps configuration as JSON through five GET endpoints under "/aiops/config", each
 * reading one JSON file whose path comes from ConfigFileNames. Every handler follows the same
 * path: create an empty DTO, check that the file exists, and either set a not-found Status on the
 * DTO or replace the DTO with the object returned by CommonUtility.readJsonFileAndMapToClass. The
 * DTO is then serialized, and its Status is turned into the HTTP status code. The file is read on
 * every request and no state is kept between requests, so a change to a file shows up on the next
 * call. The image-suggestion and machine-credential handlers also print progress lines to standard
 * output.
 */
package com.dorrerio.web.controller;

import com.dorrerio.interceptors.Compress;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.CommonUtility;
import com.dorrerio.utils.ServiceUtils;
import com.dorrerio.utils.StatusUtils;
import com.dorrerio.web.dto.aiops.AIOPSConfigurationDTO;
import com.dorrerio.web.dto.aiops.DebugModeConfigDTO;
import com.dorrerio.web.dto.aiops.ImageSuggestionsConfigDTO;
import com.dorrerio.web.dto.aiops.LoginConfigDTO;
import com.dorrerio.web.dto.aiops.MachineCredentialsConfigDTO;
import com.dorrerio.web.utils.ConfigFileNames;

import java.io.File;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/aiops")
public class AiopsController 
{	
	@GET
	@Compress
	@Path("/config/login")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getLoginConfig() 
	{
		// The empty DTO carries the not-found status and also serves as the target instance handed
		// to the JSON mapper.
		LoginConfigDTO loginConfigDTO = new LoginConfigDTO();
		String fileName = ConfigFileNames.AIOPS_LOGIN_FILE.getAbsolutePath();
		
		File file = new File(fileName); 
		
		// File.exists() is also true for a directory, in which case the read is still attempted.
		if(!file.exists()) 
		{			
			// The not-found code is mapped to an HTTP status at the end of the method, so a
			// missing file changes the response code, not just the body.
			loginConfigDTO.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found."));			
		} 
		else 
		{	
			// The returned object replaces the local DTO, so the status sent back is whatever that
			// returned object holds.
			loginConfigDTO = CommonUtility.readJsonFileAndMapToClass(loginConfigDTO,fileName);			
		}	
		
		// Response.ok first sets 200; the later .status(...) overrides it with the code derived
		// from the DTO's Status, so that code wins.
		return Response.ok(ServiceUtils.convertTOJSON(loginConfigDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(loginConfigDTO.getStatus())).build();
	}

	/**
	 * Same flow as getLoginConfig, reading AIOPS_CONFIG_SETTING_FILE into an
	 * AIOPSConfigurationDTO.
	 */
	@GET
	@Compress
	@Path("/config/configSettings")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getAIOPSConfig() 
	{
		AIOPSConfigurationDTO aiopsConfigurationDTO= new AIOPSConfigurationDTO();
		String fileName = ConfigFileNames.AIOPS_CONFIG_SETTING_FILE.getAbsolutePath();
		
		File file = new File(fileName); 
		
		if(!file.exists()) {
			aiopsConfigurationDTO.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found."));
		} else {
			aiopsConfigurationDTO = CommonUtility.readJsonFileAndMapToClass(aiopsConfigurationDTO,fileName);			
		}		
		
		return Response.ok(ServiceUtils.convertTOJSON(aiopsConfigurationDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(aiopsConfigurationDTO.getStatus())).build();
	}

	/**
	 * Same flow as getLoginConfig, reading AIOPS_DEBUG_MODE_CONFIG_FILE into a DebugModeConfigDTO.
	 */
	@GET
	@Compress
	@Path("/config/debugMode")
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	public Response getDebugModeConfig() 
	{
	  DebugModeConfigDTO debugModeConfigDTO = new DebugModeConfigDTO();
		String fileName = ConfigFileNames.AIOPS_DEBUG_MODE_CONFIG_FILE.getAbsolutePath();
		
		File file = new File(fileName); 
		
		if(!file.exists()) {			
		  debugModeConfigDTO.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found."));			
		} 
		else 
		{	
		  debugModeConfigDTO = CommonUtility.readJsonFileAndMapToClass(debugModeConfigDTO,fileName);			
		}	
		
		return Response.ok(ServiceUtils.convertTOJSON(debugModeConfigDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(debugModeConfigDTO.getStatus())).build();
	}
	
	/**
	 * Same flow as getLoginConfig for AIOPS_IMAGE_SUGGESTION_FILE, with each step also printed to
	 * standard output.
	 */
	@GET
  @Compress
  @Path("/config/imageSuggestions")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getImageSuggestionsConfig() 
  {
	  System.out.println("IN THE FUNCTION");
	  ImageSuggestionsConfigDTO imageSuggestionsConfigDTO = new ImageSuggestionsConfigDTO();
    String fileName = ConfigFileNames.AIOPS_IMAGE_SUGGESTION_FILE.getAbsolutePath();
    System.out.println("FILENAME :: "+fileName);
    File file = new File(fileName); 
    System.out.println("FILE :: "+file);
    if(!file.exists()) 
    {     
    	System.out.println("FILE NOT EXISTS :: ");
    	imageSuggestionsConfigDTO.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found.")); 
    } 
    else 
    { 
    	System.out.println("FILE EXISTS :: ");
    	imageSuggestionsConfigDTO = CommonUtility.readJsonFileAndMapToClass(imageSuggestionsConfigDTO,fileName);      
    }  
    
    // The whole DTO is printed through its toString, so the output shows whatever that method
    // renders.
    System.out.println("IMAGE SUGGESTIONS RES :: "+imageSuggestionsConfigDTO.toString());
    
    return Response.ok(ServiceUtils.convertTOJSON(imageSuggestionsConfigDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(imageSuggestionsConfigDTO.getStatus())).build();
  }
	
	/**
	 * Same flow as getLoginConfig for AIOPS_MACHINE_CREDENTIALS_FILE; the mapped file contents are
	 * sent to the client in the response body.
	 */
	@GET
  @Compress
  @Path("/config/machineCredentials")
  @Produces(MediaType.APPLICATION_JSON)
  @Consumes(MediaType.APPLICATION_JSON)
  public Response getMachineCredentialsConfig() 
  {
	  System.out.println("IN THE FUNCTION");
	  MachineCredentialsConfigDTO machineCredentialsConfigDTO = new MachineCredentialsConfigDTO();
    String fileName = ConfigFileNames.AIOPS_MACHINE_CREDENTIALS_FILE.getAbsolutePath();
    System.out.println("FILENAME :: "+fileName);
    File file = new File(fileName); 
    System.out.println("FILE :: "+file);
    if(!file.exists()) 
    {     
    	System.out.println("FILE NOT EXISTS :: ");
    	machineCredentialsConfigDTO.setStatus(new Status(DashboardErrorCodes.JSON_FILE_NOT_FOUND_CODE, "Json File Not Found.")); 
    } 
    else 
    { 
    	System.out.println("FILE EXISTS :: ");
    	machineCredentialsConfigDTO = CommonUtility.readJsonFileAndMapToClass(machineCredentialsConfigDTO,fileName);      
    }  
    
    // Only the status is logged so that credentials do not reach the output
    System.out.println("MACHINE CREDENTIALS RES :: "+machineCredentialsConfigDTO.getStatus());
    
    return Response.ok(ServiceUtils.convertTOJSON(machineCredentialsConfigDTO), MediaType.APPLICATION_JSON).status(StatusUtils.convertHTTPStatusCodeFromCode(machineCredentialsConfigDTO.getStatus())).build();
  }
}
