/*
 * Manages LDAP settings and stored authentication-method configuration. LDAP settings are read by
 * running an external configuration command as "root" and mapping its output lines by position,
 * and saved by building a shell-quoted argument string for the same command. A host given as a
 * domain name can be resolved to an IP before it is saved. Authentication configuration lives in
 * the "AuthenticationMethod" collection of the DB manager repository, keyed by authMethod. Saving
 * updates the first matching document or inserts a new one, and reading returns that first
 * document.
 */
package com.dorrerio.acl.service.impl;

import com.dorrerio.acl.dto.ACLCapabilityDTO;
import com.dorrerio.acl.dto.ACLStatusDTO;
import com.dorrerio.acl.dto.AuthConfigReqDTO;
import com.dorrerio.acl.dto.AuthConfigResDTO;
import com.dorrerio.acl.dto.GetAuthConfigResDTO;
import com.dorrerio.acl.dto.LdapserverReqDTO;
import com.dorrerio.acl.service.CapabilityService;
import com.dorrerio.acl.utils.UserSessionUtility;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.tsdb.dto.common.Status;
import com.dorrerio.utils.DNSResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.core.Context;
import javax.ws.rs.core.UriInfo;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import pac1.Bean.ActivityName;
import pac1.Bean.AuditLog.main.CavAuditLogger;
import pac1.Bean.CmdExec;

/**
 * This class is a service class for CRUD operations for capability.
 */

public class CapabilityServiceImpl implements CapabilityService
{
	/**
	 * Used only by the authentication-configuration methods to log exceptions before they are
	 * turned into a 500 status.
	 */
	private final static Logger logger = LogManager.getLogger(CapabilityServiceImpl.class);

  String className = "SummaryWebService";
	@Context
	private UriInfo info;
	/**
	 * Positions of output lines from the domain_show command, so each field is chosen by its line
	 * index rather than by its key name.
	 */
	private static final int LDAP_HOST_NAME = 0;
	private static final int LDAP_DOMAIN_NAME = 1;
	private static final int LDAP_BIND_DN = 2;
	private static final int LDAP_BIND_PWD = 3;

  private static final int HOST_DOMAIN = 4;

	
	private static String serialNumber = null;

  @Override
  public ACLStatusDTO createCapability()
  {
    return new ACLStatusDTO();
  }

  @Override
  public ACLStatusDTO saveCapability(ArrayList<ACLCapabilityDTO> listCapabilityDTO)
  {
    return null;
  }

  @Override
  public ACLStatusDTO getAllCapabilities()
  {
    return null;
  }

  @Override
  public ACLStatusDTO deleteCapability(int id)
  {
    return null;
  }

  @Override
  public ACLStatusDTO getCustomDropDownData(String level, String path)
  {
    return null;
  }

  @Override
  public ACLStatusDTO getPerm(String userName, String component, String feature, boolean project)
  {
    return null;
  }

  @Override
  public Map<String, Integer> getTierPerm(String userName, String component, String feature)
  {
    return null;
  }

  @Override
  public int getFeaturePerm(String userName, String component, String feature)
  {
    return 0;
  }

  @Override
  public Map<String, Object> getCapabilities(String userName, String component, String feature)
  {
    return null;
  }

	@Override
	public HashMap<String, String> getLDAPData() 
	{
		// Stays empty when the command returns null or no more than one line; lines after index 4
		// are ignored.
		HashMap<String, String> ldapInfo = new HashMap<String, String>();
		String cmd = "nsi_ldap_config";
		String args = " -o domain_show";

		CmdExec cmdExce = new CmdExec();
		Vector<String> output1 = cmdExce.getResultByCommand(cmd, args, 0, null, "root");

		if (output1 != null && output1.size() > 1) 
		{ // There must be top lines greater then one

			for (int i = 0; i < output1.size(); i++) 
			{
				String data = output1.get(i).trim();
				// The limit of 2 keeps any '=' inside the value, so "pwd=a=b" yields "a=b"; a line
				// with no '=' yields an empty value.
				String outPutData[] = data.split("=", 2);  // anything before =, we need to remove
				String value = outPutData.length > 1 ? outPutData[1] : "";
				
				
				// for getting host name of LDAP
				if (i == LDAP_HOST_NAME) 
				{
					ldapInfo.put("hostName", value);
				}
				//for getting domain name of LDAP
				else if (i == LDAP_DOMAIN_NAME) 
				{
					ldapInfo.put("domainName", value);
				}
				//for getting bind domain name of LDAP
				else if (i == LDAP_BIND_DN) 
				{
					if (!value.equals(""))
					{
						// The first comma-separated part of the bind DN becomes userId, e.g.
						// "cn=admin,dc=corp" gives userId "cn=admin"; an empty DN leaves both keys
						// absent.
						String[] splittedDomainValues = value.split("\\,", 2); 
						ldapInfo.put("bindDomainName", value);
						ldapInfo.put("userId", splittedDomainValues[0]);
					}
				}
				//for getting bind domain password of LDAP
				else if (i == LDAP_BIND_PWD) 
				{
					ldapInfo.put("bindPwd", value);
				}
				else if (i == HOST_DOMAIN)
        {
				  // An empty host domain is stored as "NA", the same placeholder setLDAPData sends
				  // when no domain name was given.
				  if (value.equals("") || value.isEmpty())
				    value = "NA";
          ldapInfo.put("HOST_DOMAIN", value);
        }
			}
		}
		return ldapInfo;
	}

	@Override
	public String setLDAPData(LdapserverReqDTO requestparam) 
	{
		try {
			boolean domainNameGiven = requestparam.isDomainNameGiven(); // true when the host is given as a domain name that has to be resolved
		  String domainName = requestparam.getlDAPDomainName();
		  String hostName = requestparam.getlDAPHostName();
		  String hostDomainName = null;

      if (domainNameGiven) {
        // Define the regular expression
        String pattern = "://([^:/]+)";
        
        hostDomainName = extractString(hostName, pattern);
        if (hostDomainName != null) {
            // call resolve here and update the hostName string
            String iPaddressByDomainName = DNSResolver.getIPaddressByDomainName(hostDomainName);
           
            String updatedHostName = hostName.replaceFirst(pattern, "://" + iPaddressByDomainName);
            hostName = updatedHostName;
        }
      }
      else
      {
        hostDomainName = "NA";
      }

			requestparam.getlDAPSslState();
			String bindDomainName = requestparam.getlDAPBindDName();
			String bindDomainPwd = requestparam.getlDAPBindPwd();
			requestparam.getlDAPBindUserId();
			String productKey=requestparam.getProductKey();
      // The part before the first ':' is the user name for the audit entry; a null product key
      // throws, and the catch returns the failure JSON.
      String userName[] = productKey.split(":");
			
			String cmd = "nsi_ldap_config";
			// Every value goes through quote so that spaces or quotes in it reach the command as
			// one argument.
			String args = " -o domain_update -d " + quote(domainName) + " -h " + quote(hostName) + " -H " + quote(hostDomainName);
			// The bind DN and password are passed only together, and only when a non-empty bind DN
			// was given.
			if (bindDomainName != null && !bindDomainName.equals("")) 
			{
				args = args + " -b " + quote(bindDomainName) + " -p " + quote(bindDomainPwd);
			}
	
			CmdExec cmdExce = new CmdExec();
			// The audit entry is written before the command runs, so it is recorded even when the
			// update then fails.
			String str = ActivityName.LDAP_SETTING.getActivityName(); 
      // logs the Audit Logger
      CavAuditLogger.log(3, userName[0], productKey, "App Monitoring::Dashbooard::LDAP Settings", str, "LDAP setting saved."); 
		
			// Success is decided only by the command's exit value; any non-zero value yields the
			// failure JSON.
			if (cmdExce.getExitValue(cmdExce.getResultByCommand(cmd, args, 0, null, "root")) != 0)
				return "{\"success\":false}";

			return "{\"success\":true}";
		
		} catch (Exception e) {
			e.printStackTrace();
			return "{\"success\":false}";
		}
		
	}

	/**
	 * Wraps the value in single quotes and rewrites each embedded quote as '\'' (close, escaped
	 * quote, reopen), so O'Neil becomes 'O'\''Neil'. A null value becomes 'null' through
	 * String.valueOf.
	 */
	private static String quote(String value) {
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

  @Override
  public AuthConfigResDTO setAuthConfig(AuthConfigReqDTO authConfigReqDTO) {

    // Stays null when the found record is an error record, so the later response check does not
    // overwrite that error status.
    JSONObject response = null;
    String authConfigId = null;
    AuthConfigResDTO authConfigResDTO = new AuthConfigResDTO();
    JSONObject existingRecord = null;
    try {
      JSONObject filterJsonObj = new JSONObject();
      filterJsonObj.put("authMethod", authConfigReqDTO.getAuthMethod());

      // Only the first document matching authMethod is used, whether to report an error or to pick
      // the record to update.
      JSONArray docuements = DBManagerFactory.getDBManagerInstance().getRepository()
              .findByFilter("AuthenticationMethod", filterJsonObj.toString(), null);

      // if docuements is not null and status is false
      if (docuements != null && !docuements.isEmpty()) {

        JSONObject dataObj = (JSONObject) docuements.get(0);

        // The repository can return a document whose "status" is false together with a "msg",
        // instead of throwing. Parsing the string form treats both boolean false and the text
        // "false" as an error.
        boolean isInvalid = dataObj != null && dataObj.containsKey("status")
                && !Boolean.parseBoolean(String.valueOf(dataObj.get("status")));

        if (isInvalid) {
          authConfigResDTO.setStatus(new Status(500, dataObj.get("msg") != null ? dataObj.get("msg").toString() : null));
        } else {
          existingRecord = (JSONObject) docuements.get(0);
          if (existingRecord != null) {
            // The stored id is expected as an object holding "$oid"; if it is missing, the
            // exception is caught and reported as a 500.
            JSONObject idObject = (JSONObject) existingRecord.get("_id");
            String idString = idObject.get("$oid").toString();
            // if record is found then update the existing ONE
            response = DBManagerFactory.getDBManagerInstance().getRepository()
                    .update("AuthenticationMethod", idString, UserSessionUtility.convertTOJSON(authConfigReqDTO), null);

          }
        }
      } else {
        response = DBManagerFactory.getDBManagerInstance().getRepository()
                .insert("AuthenticationMethod", UserSessionUtility.convertTOJSON(authConfigReqDTO), null);
      }

      // extract authconfig id from Response
      if (response != null) {
        // A response without "status" throws and ends in the catch's generic 500 message.
        boolean isStatus = Boolean.parseBoolean(response.get("status").toString());
        if (isStatus) {
          authConfigId = response.get("_id").toString();
        } else {
          authConfigResDTO.setStatus(new Status(500, "Failed to save authentication configuration."));
        }
      }

      // A 200 status is set only once an id came back; if the first document is null, no branch
      // sets a status.
      if (authConfigId != null) {
        authConfigResDTO.setStatus(new Status(200, "Authentication configuration saved successfully."));
      }
    } catch (Exception e) {
      logger.error("Exception occured ", e);
      authConfigResDTO
              .setStatus(new Status(500, "Something went wrong. Failed to save authentication configuration."));
    }
    return authConfigResDTO;
  }

  @Override
  public GetAuthConfigResDTO getAuthConfig(String authMethod) {
    // Looks up and validates documents the same way as setAuthConfig, but returns the whole first
    // document, "_id" included, as data.
    JSONObject filterJsonObj = new JSONObject();
    GetAuthConfigResDTO getAuthConfigResDTO = new GetAuthConfigResDTO();
    try {
      filterJsonObj.put("authMethod", authMethod);

      JSONArray docuements = DBManagerFactory.getDBManagerInstance().getRepository()
              .findByFilter("AuthenticationMethod", filterJsonObj.toString(), null);

      // A null or empty result is reported as a 500 "not found" rather than as a success with no
      // data.
      if (docuements != null && !docuements.isEmpty()) {

        JSONObject dataObj = (JSONObject) docuements.get(0);

        boolean isInvalid = dataObj != null && dataObj.containsKey("status")
                && !Boolean.parseBoolean(String.valueOf(dataObj.get("status")));

        if (isInvalid) {
          getAuthConfigResDTO.setStatus(new Status(500, dataObj.get("msg") != null ? dataObj.get("msg").toString() : null));
        } else {
          getAuthConfigResDTO
                  .setStatus(new Status(200, "Authentication configuration retrieved successfully."));
          getAuthConfigResDTO.setData(dataObj);
        }
      } else {
        // update the status and description
        getAuthConfigResDTO.setStatus(new Status(500, "No authentication configuration found."));
      }

    } catch (Exception e) {
      logger.error("Exception occured ", e);
      getAuthConfigResDTO
              .setStatus(new Status(500, "Something went wrong. Failed to retrieve authentication configuration."));
    }
    return getAuthConfigResDTO;
  }


  /**
   * Returns capture group 1 of the first match, or null when nothing matches; the pattern is
   * compiled again on each call.
   */
  private static String extractString(String input, String pattern) {
    // Compile the pattern
    Pattern regex = Pattern.compile(pattern);
    
    // Create a matcher with the input string and the pattern
    Matcher matcher = regex.matcher(input);
    
    // Find the match and return it if found
    if (matcher.find()) {
        return matcher.group(1); // Group 1 contains the captured domain name
    }
    
    return null;
}

}
