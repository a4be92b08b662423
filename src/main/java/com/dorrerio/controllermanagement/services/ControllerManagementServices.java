/*
 * Declares the operations the controller-management layer exposes: adding, describing, deleting
 * and renaming controllers, listing ports, viewing logs, upgrading builds, sending ports,
 * uploading a licence, reading API configuration, and queries for builds, connections, system
 * information and the current controller. Most operations take a ControllerManagementRequestDTO
 * and return a ControllerManagementResponseDTO, and several also take an operation string.
 * sendPort and the four no-argument queries return JSON-simple objects instead. uploadLicence
 * works directly on the servlet request and response and returns plain text.
 */
package com.dorrerio.controllermanagement.services;

import com.dorrerio.controllermanagement.dto.ControllerManagementRequestDTO;
import com.dorrerio.controllermanagement.dto.ControllerManagementResponseDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

public interface ControllerManagementServices {

	ControllerManagementResponseDTO addController(ControllerManagementRequestDTO request, String operation);
	ControllerManagementResponseDTO controllerDetails(ControllerManagementRequestDTO request, String operation);
	ControllerManagementResponseDTO deleteController(ControllerManagementRequestDTO request, String operation);
	ControllerManagementResponseDTO renameController(ControllerManagementRequestDTO request, String operation);
	ControllerManagementResponseDTO viewPortsList(ControllerManagementRequestDTO request);
	ControllerManagementResponseDTO viewLogs(ControllerManagementRequestDTO request);
	ControllerManagementResponseDTO buildUpgrade (ControllerManagementRequestDTO request);
	JSONObject sendPort(ControllerManagementRequestDTO request, String operation);
	String uploadLicence(HttpServletRequest request, HttpServletResponse response);
	ControllerManagementResponseDTO getApiConfiguration(ControllerManagementRequestDTO request);
	JSONObject getBuildList();
	JSONObject getActiveConn();
	JSONObject getSystemInfo();
	JSONObject getCurrentController();
	
}
