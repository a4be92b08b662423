/*
 * Declares capability, permission and authentication configuration operations. Creating
 * capabilities, saving a list of them, listing them and deleting one all return ACLStatusDTO, as
 * do custom drop-down data and the per-user permission lookup. Tier permissions come back as a map
 * of integers keyed by string, and feature permission comes back as one int. LDAP data is read as
 * a string map and set from a request DTO. Auth configuration has its own request and response
 * DTOs.
 */
package com.dorrerio.acl.service;

import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.AuthConfigReqDTO;
import com.dorrerio.acl.dto.AuthConfigResDTO;
import com.dorrerio.acl.dto.GetAuthConfigResDTO;
import com.dorrerio.acl.dto.LdapserverReqDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface CapabilityService {

	public ACLStatusDTO createCapability();

	public ACLStatusDTO saveCapability(ArrayList<ACLCapabilityDTO> aclCapabilityDto);
	
	public ACLStatusDTO getAllCapabilities();
	
	public ACLStatusDTO deleteCapability(int capId);
	
	public ACLStatusDTO getCustomDropDownData(String sType,String sParVal);
	
	public ACLStatusDTO getPerm(String uname,String sComp,String sPer,boolean bFromAcl);
	
	public Map<String, Integer> getTierPerm(String uid, String sComp1,String sComp2); 
	
	public int getFeaturePerm(String uid, String sComp1,String sComp2);
	
	public Map<String, Object> getCapabilities(String groupName ,String uname, String sComp1);
	
	public HashMap<String, String> getLDAPData();
	
	public String setLDAPData(LdapserverReqDTO ldDto);
	
	public AuthConfigResDTO setAuthConfig(AuthConfigReqDTO authConfig);
	
	public GetAuthConfigResDTO getAuthConfig(String authType);
	
}
