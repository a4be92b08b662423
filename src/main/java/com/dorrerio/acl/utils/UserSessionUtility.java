/*
 * Authenticates dashboard users and sets up their sessions. authenticateUserAndFetchPermissions
 * decrypts the token unless the request comes from one of three link sources. It then tries a
 * native user lookup, through a SaaS profile call or UserService, and falls back to LDAP when that
 * reports Fail. handleOktaAuthentication instead derives roles from SAML groups. The native, LDAP
 * and Okta paths end in populateUserPermissions, which builds permission maps from roles,
 * validates the session through UserSessionHandler, caches a UserSessionDTO under the product key
 * and fills the response map. Logout helpers remove sessions held in the servlet context, and
 * offSetTime formats a time-zone offset.
 */
package com.dorrerio.acl.utils;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.dto.UserSessionDTO;
import com.dorrerio.accesscontrol.mapper.UserMapper;
import com.dorrerio.accesscontrol.model.Role;
import com.dorrerio.accesscontrol.service.GroupService;
import com.dorrerio.accesscontrol.service.RedissonCacheService;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.RedissonCacheServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.accesscontrol.util.PermissionProcessor;
import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.accesscontrol.util.SAASRequestInvoker;
import com.dorrerio.accesscontrol.util.TokenKeyManager;
import com.dorrerio.acl.main.LDAPConfiguration;
import com.dorrerio.gui.server.startup.DashboardServerStartup;
import com.dorrerio.gui.server.webdashboard.dto.FeaturePermissionDTO;
import com.dorrerio.web.service.dto.dashboard.DashboardErrorCodes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONObject;

import pac1.Bean.AsymmetricEncryption;
import pac1.Bean.ExecutionDateTime;
import pac1.Bean.acl.main.ACLPrivileges;
import pac1.Bean.acl.main.UserSessionHandler;

public class UserSessionUtility {
    private static final Logger logger = LogManager.getLogger(UserSessionUtility.class);
    
    /**
     * Requests from these three sources skip token decryption and password matching.
     */
    private static final String SOURCE_COPY_LINK = "CopyLink";
    private static final String SOURCE_TEST_SUITE_REPORT = "TestsuiteReport";
    private static final String SOURCE_LOGIN_LINK = "LoginLink";
	 /**
	  * Shared static instances; populateUserPermissions stores every validated session through
	  * this cache service.
	  */
	 private static final RedissonCacheService redissonCacheService = new RedissonCacheServiceImpl();
	 private static final UserMapper userMapper = new UserMapper();

	/**
	 * Returns errorCode 0 when the product key's session was removed, and 118 when removal reports
	 * false or any exception occurs.
	 */
	public static HashMap<String, Integer> logOut(String productKey, ServletContext context) {
		HashMap<String, Integer> response = new HashMap<>();
		try {
			// Retrieve user session handler from the context
			UserSessionHandler userSessionHandler = new UserSessionHandler(productKey, context);

			boolean removedUser = false;
			// Session info is loaded from the context before removal is attempted on it.
			userSessionHandler.fetchUserSessionInfoFromContext();

			// Attempt to remove user session
			removedUser = userSessionHandler.removeSessionFromContextonLogOut(productKey);

			// Set response based on removal status
			if (removedUser) {
				response.put("errorCode", 0); // Success
			} else {
				response.put("errorCode", 118); // Failure
			}
		} catch (Exception e) {
			logger.error("Exception -{}", e); // Log exception if any
			response.put("errorCode", 118); // Failure
		}
		return response; // Return the response map
	}
	
	/**
	 * Removes sessions by user name rather than by product key; on an exception the map is
	 * returned empty, with no errorCode.
	 */
	public static HashMap<String, Integer> forcedLogOut(String userName,String productKey, ServletContext context) {
	    HashMap<String, Integer> response = new HashMap<>();
	    try {
	        // Retrieve user session handler from the context
	        UserSessionHandler userSessionHandler = new UserSessionHandler( productKey, context);

	        boolean removedUser = false;
	        userSessionHandler.fetchUserSessionInfoFromContext();

	        // Attempt to remove user session
	        removedUser = userSessionHandler.removeSessionFromContextForForcedLogOut(userName);

	        // Set response based on removal status
	        if (removedUser) {
	            response.put("errorCode", 0); 
	        } else {
	            response.put("errorCode", 118); 
	        }
	    } catch (Exception e) {
	        logger.error("Exception -{}", e);
	    }
	    return response;
	}
	
	/**
	 * Formats the zone's offset at serverTime as sign, two-digit hours and minutes, so daylight
	 * saving at that instant is counted. For +05:30, 19800 seconds gives "+05", then (19800/60)%60
	 * = 30 gives "+0530"; a zero offset returns "0000" with no sign.
	 */
	public static String offSetTime(long serverTime, TimeZone timeZone) {
		
		 String offSet = "";
		 long diffTimeStampSec = 0;
		 
		 if (timeZone != null) 
		 {
		        // getOffset returns milliseconds, so dividing by 1000 gives seconds; a null zone
		        // falls back to the server default.
		        diffTimeStampSec = ((long)timeZone.getOffset(serverTime))/1000;
		 }
		 else
			 diffTimeStampSec = ((long)TimeZone.getDefault().getOffset(serverTime))/1000;
		 
		 if (diffTimeStampSec == 0)
		 {
			  return"0000";
		 }
		 
		 if (diffTimeStampSec < 0)
		 {
			  offSet = "-";
		 }
		 else
			 offSet = "+";
		 
		  
		 // Integer division truncates toward zero, so -03:30 (-12600 s) gives hour -3, printed as
		 // "-03" after the sign.
		 long hourDiff = diffTimeStampSec / 3600;
		 
		 if (Math.abs(hourDiff) < 10)
		        offSet = offSet + "0" + Math.abs(hourDiff);
		 else
			  offSet = offSet + Math.abs(hourDiff);
		 
		 // For negative offsets the remainder is negative, e.g. -210 % 60 = -30, hence Math.abs
		 // when appending.
		 long minDiff = (diffTimeStampSec / 60) % 60;
		
		 if (minDiff == 0)
			 offSet = offSet + "00";
		 else
			 offSet = offSet + Math.abs(minDiff);
		 
		return offSet;
	}


	
	/**
	 * Responds with "status" set to Success or Fail, plus "statusCode" 113 for a missing token or
	 * an unexpected exception and 124 when decryption fails; on success the map also holds the
	 * product key and permission data.
	 */
	public static HashMap<String, Object> authenticateUserAndFetchPermissions(HashMap<String, String> credentials,
	        ServletContext servletContext, HttpServletRequest requestContext, String productKey, String requestSource) {

	    HashMap<String, Object> response = new HashMap<>();
	    String username = credentials.get("user");

	    try {
	        // Retrieve and decrypt the token or handle based on the use case
	        String token = credentials.get("token");
	        // Other sources must send a token, which is decrypted to the password; link sources
	        // pass the token through unchanged.
	        if (!SOURCE_COPY_LINK.equals(requestSource) && !SOURCE_TEST_SUITE_REPORT.equals(requestSource)
	                && !SOURCE_LOGIN_LINK.equals(requestSource)) {
	            if (token == null) {
	                response.put("status", "Fail");
	                response.put("statusCode", 113);
	                logger.error("Authentication failed for user '{}': Token is missing", username);
	                return response;
	            }
	            try {
	                token = decryptToken(token);
	            } catch (Exception e) {
	                logger.error("Error decrypting token for user '{}': {}", username, e.getMessage());
	                response.put("status", "Fail");
	                response.put("statusCode", 124);
	                return response;
	            }
	        }

	        // Authenticate using MongoDB for native users
	        response = handleNativeMongoDBAuthentication(username, token, servletContext, requestContext, productKey,
	                response, requestSource);

	        // If MongoDB authentication fails, attempt LDAP authentication
	        if ("Fail".equals(response.get("status"))) {
	            // Any Fail from the native path leads here, including a password mismatch, an
	            // unknown user, or a session validation failure set inside
	            // populateUserPermissions; the same map object is passed on, so earlier keys stay
	            // in it.
	            response = handleLDAPAuthentication(username, token, servletContext, productKey, response);
	        }
	    } catch (Exception ex) {
	        logger.error("Exception during user authentication process for user '{}': {}", username, ex.getMessage(),
	                ex);
	        response.put("status", "Fail");
	        response.put("statusCode", 113);
	    }
	    return response;
	}

	// Decrypts the given token using the asymmetric private key
	private static String decryptToken(String token) throws Exception {

	    // A missing or unparsable key or a failed decryption throws, and the caller answers with
	    // 124.
	    String privateKeyString = TokenKeyManager.getEncryptionKey(2);
	    AsymmetricEncryption encryptionUtil = new AsymmetricEncryption();
	    PrivateKey privateKey = encryptionUtil.getPrivateKeyByStringKey(privateKeyString);

	    return encryptionUtil.decryptText(token, privateKey);

	}

	// Handles authentication for native users with password matching via MongoDB
	private static HashMap<String, Object> handleNativeMongoDBAuthentication(String username, String token,
	        ServletContext servletContext, HttpServletRequest requestContext, String productKey,
	        HashMap<String, Object> response, String requestSource) {
	    // Populates the shared response map and returns it; this method sets no statusCode itself,
	    // so failures carry only "status".
	    try {
	        UserServiceImpl impl = new UserServiceImpl();
	        UserRoleMappingDTO userRoleMapping = null;
	        // In SaaS mode the profile comes from the remote "user/profile" call and its "data"
	        // element is mapped into a UserRoleMappingDTO; otherwise UserService reads it by user
	        // name.
	        if(SAASConfig.isSAASNDEMode())
	        {
	        	HashMap<String, Object> queryMap = new HashMap<String, Object>();
				queryMap.put("username", username);
				JSONObject saasResponse = SAASRequestInvoker.invokeSAASCall("user/profile", "Get", queryMap, null, JSONObject.class);
				
				JSONObject data = new JSONObject((HashMap)saasResponse.get("data"));
				
				//parse data and convert it to userRoleMapping
				userRoleMapping = userMapper.mapToUserRoleMappingDTO(data);
	        }
	        else
	        {
	         userRoleMapping = ((UserService) impl).getUserRolesByUserName(username);
						
	        }

	        // A null mapping means Fail, so the caller moves on to LDAP.
	        if (userRoleMapping == null) {
	            logger.error("User '{}' not found or no roles are associated with the user in MongoDB", username);
	            response.put("status", "Fail");
	            return response;
	        }

	        // Link sources are granted access on the user lookup alone, without checking a
	        // password.
	        boolean isLoginRequestValid = SOURCE_COPY_LINK.equals(requestSource)
	                || SOURCE_TEST_SUITE_REPORT.equals(requestSource) || SOURCE_LOGIN_LINK.equals(requestSource);

	        if (isLoginRequestValid) {
	            // For requests initiated from these sources, proceed without password
	            // verification
	            response.put("status", "Success");
	            populateUserPermissions(response, userRoleMapping.getRoles(), servletContext, username, productKey,
	                    "Native", null);

	        } else if (((UserService) impl).isNativeUserPasswordMatching(userRoleMapping, token)) {
	            // Validate user credentials through password matching
	            response.put("status", "Success");

	            // Success is set first, and populateUserPermissions may still replace it with Fail
	            // if session validation fails.
	            populateUserPermissions(response, userRoleMapping.getRoles(), servletContext, username, productKey,
	                    "Native", null);
	        } else {
	            logger.error("Password mismatch for user '{}' during authentication", username);
	            response.put("status", "Fail");
	        }
	    } catch (Exception e) {
	        logger.error("Error processing MongoDB authentication for user '{}': {}", username, e.getMessage(), e);
	        response.put("status", "Fail");
	    }
	    return response;
	}

	// Handles authentication for LDAP users
	private static HashMap<String, Object> handleLDAPAuthentication(String username, String token,
	        ServletContext servletContext, String productKey, HashMap<String, Object> response) {
	    // Runs in a fixed order: LDAP config, the user's groups, then the password check. Each
	    // missing piece returns Fail before the next, so a user with no groups is rejected before
	    // the password is checked.
	    try {
	        long startTime = System.currentTimeMillis();

	        LDAPConfiguration ldapConf = ACLCommonUtils.getLDAPConfInstance();
	        if (ldapConf == null) {
	            logger.error("LDAP configuration is null. Unable to proceed with user authentication for '{}'",
	                    username);
	            response.put("status", "Fail");
	            return response;
	        }

	        // Fetch groups for the user from LDAP
	        ArrayList<String> userGroups = ldapConf.getUserInfo(username);
	        if (userGroups == null || userGroups.isEmpty()) {
	            logger.warn("No LDAP groups found for user '{}'", username);
	            response.put("status", "Fail");
	            return response;
	        }

	        // Attempt to authenticate the LDAP user
	        boolean isLdapUserAuthenticated = ldapConf.getUserPassword(username, token);
	        if (!isLdapUserAuthenticated) {
	            logger.error("LDAP authentication failed for user '{}' with provided token", username);
	            response.put("status", "Fail");
	            return response;
	        }

	        // The logged time covers config lookup, the group fetch and the password check.
	        long elapsedTime = System.currentTimeMillis() - startTime;
	        logger.info("LDAP operations for user '{}' completed successfully (Time taken: {} ms)", username,
	                elapsedTime);

	        // Retrieve all LDAP group names and fetch roles from MongoDB
	        GroupService groupService = new GroupServiceImpl();
	        new UserServiceImpl();

	        // Group names extracted from the LDAP entries select the roles. The status is not set
	        // to Success here; populateUserPermissions sets it only when the session is valid.
	        Set<String> groupNames = groupService.extractLDAPUserGroupNames(userGroups, username);
	        List<Role> allRoles = groupService.getAllRolesByGroupNames(groupNames);

	        // Populate user session and fetch permissions
	        populateUserPermissions(response, allRoles, servletContext, username, productKey, "LDAP",
	                new ArrayList<>(groupNames));
	    } catch (Exception e) {
	        logger.error("Error during LDAP authentication for user '{}': {}", username, e.getMessage(), e);
	        response.put("status", "Fail");
	    }
	    return response;
	}

	/**
	 * Succeeds only when SAML authentication passed and requestFrom is "SAML" or "MULTIDCSAML";
	 * otherwise it returns Fail with 401. requestFrom is read only when samlAuthenticated is true,
	 * and if it is null then the exception path returns Fail without a code.
	 */
	public static Map<String, Object> handleOktaAuthentication(String encodedSessionKey,
            ServletContext servletContext, HttpServletRequest request,
            String userName, boolean samlAuthenticated, String requestFrom, String oktaGroupsString) {
        Map<String, Object> response = new HashMap<>();
        
        try {
            if (samlAuthenticated && (requestFrom.equals("MULTIDCSAML") || requestFrom.equals("SAML"))) {
            	
                String extractedUsername = userName;
                // A comma-separated group string becomes the group list, e.g. "admin,ops" gives
                // two groups; a null or blank string yields the single group "Standard".
                List<String> oktaGroups = (oktaGroupsString != null && !oktaGroupsString.trim().isEmpty()) 
                        ? Arrays.asList(oktaGroupsString.split(",")) 
                        : new ArrayList<>(Collections.singletonList("Standard"));
                
                
                ArrayList<String> userGroups = new ArrayList<>(oktaGroups);

                // Generate product key
                String productKey = generateProductKey(request, extractedUsername);

                // Fetch roles for user groups
                GroupService groupService = new GroupServiceImpl();
                // The set removes duplicates for the role lookup, while userGroups keeps the
                // original list for session registration.
                Set<String> uniqueGroupList = new HashSet<String>(userGroups);
                List<Role> assignedRoles = groupService.getAllRolesByGroupNames(uniqueGroupList);

                // Format and populate user permissions
                response.put("status", "Success");
                // The product key is built here from user name, client IP and time, since no
                // session key is passed in.
                populateUserPermissions(response, assignedRoles, servletContext, extractedUsername, productKey,
                        "OKTA", userGroups);

                return response;
            } else {
                // Handle Okta authentication failure
                response.put("status", "Fail");
                response.put("statusCode", 401);
                
                return response;
            }
        } catch (Exception e) {
            // Log unexpected errors
            logger.error("Unexpected error in Okta authentication: {}", e.getMessage(), e);
            response.put("status", "Fail");
            return response;
        }
    }

	
	 /**
	  * Writes into the caller's map. A valid session gets Success and its data is cached under
	  * productKey, while a failed validation gets Fail with MAXIMUM_SESSION_REACHED. productKey,
	  * featurePermission, isGitConfigured and capabilityList are written in both cases; an
	  * exception instead sets Fail with a message.
	  */
	 private static void populateUserPermissions(Map<String, Object> response, List<Role> assignedRoles, 
				ServletContext servletContext, String username, String productKey, String userType, 
				ArrayList<String> groupList) {
			try {
				// Build permission maps
				Map<String, Map<String, Integer>> featurePermissions = PermissionProcessor.buildFeaturePermissionMap(assignedRoles);
				Map<String, ArrayList<FeaturePermissionDTO>> structuredFeaturePermissions = fillFeaturePermissions(featurePermissions);
				Map<String, Map<String, Integer>> projectPermissions = PermissionProcessor.buildProjectPermissionMap(assignedRoles);
				Map<String, Object> tierPermissions = PermissionProcessor.buildMergedTierDetailsMap(assignedRoles);
				
				// Extract role names
				List<String> userRoleNames = assignedRoles.stream()
				                                          .map(Role::getName)
				                                          .collect(Collectors.toList());

				// Session handling
				UserSessionHandler sessionHandler = new UserSessionHandler(productKey, servletContext, null, true);

				// Set SAML request flag for OKTA user type
				if (userType.equals("OKTA")) {
					// Only Okta sessions are flagged as SAML and have their groups registered,
					// both before the validity check below.
					sessionHandler.setSAMLreq(true);
					sessionHandler.registerUserSessionInfo(groupList);
				}

				// Validate session and handle result
				if (sessionHandler.isValidSession()) {
					// Create and save session data
					UserSessionDTO userSessionData = new UserSessionDTO(username, productKey, userRoleNames,
							projectPermissions, featurePermissions, tierPermissions, userType);
					// Save the data in Redis
					redissonCacheService.save(productKey, userSessionData);
					
					// The cached UserSessionDTO holds role names plus project, feature and tier
					// permission maps, keyed by the same productKey returned to the client.
					response.put("status", "Success");
					logger.info("User '{}' authenticated successfully with product key '{}'", username, productKey);
				} else {
					logger.warn("Session validation failed for user '{}' with product key '{}'", username, productKey);
					response.put("status", "Fail");
					response.put("statusCode", DashboardErrorCodes.MAXIMUM_SESSION_REACHED);
				}

				// Populate response with user session details
				response.put("productKey", productKey);
				// The client receives the list form of feature permissions, while the cache keeps
				// the nested map.
				response.put("featurePermission", structuredFeaturePermissions); 
				response.put("isGitConfigured", getGitConfiguration());
				response.put("capabilityList", userRoleNames);

			} catch (Exception e) {
				// Log and handle exceptions
				logger.error("Error while populating user permissions for productKey: {}", productKey, e);
				response.put("status", "Fail");
				response.put("message", "An error occurred while processing user permissions.");
			}
		}


    /**
     * Key format is user:clientIp:MM-dd-yyyy HH-mm-ss in the server's default zone.
     */
    private static String generateProductKey(HttpServletRequest request, String username) {
        String formattedTimestamp = ExecutionDateTime.convertDateTimeStampToFormattedString(
                System.currentTimeMillis(), "MM-dd-yyyy HH-mm-ss", TimeZone.getDefault());
        return username + ":" + ACLPrivileges.getClientIpAddr(request) + ":" + formattedTimestamp;
    }

    private static String getGitConfiguration() {
        String gitConfig = DashboardServerStartup.webDashboard.webDashboardConfig.getGitConfiguration();
        // A null or empty setting is reported as "notConfigured".
        return (gitConfig != null && !gitConfig.isEmpty()) ? gitConfig : "notConfigured";
    }

	/**
	 * Turns feature → (sub-feature → permission) into feature → list of DTOs, e.g. {"X": {"A": 1,
	 * "B": 0}} gives "X" → [A/1, B/0] in the inner map's iteration order; an empty input gives an
	 * empty map.
	 */
	public static HashMap<String, ArrayList<FeaturePermissionDTO>> fillFeaturePermissions(
			Map<String, Map<String, Integer>> featurePermissionMap) {
		HashMap<String, ArrayList<FeaturePermissionDTO>> featurePerm = new HashMap<>();

		// Iterate through the featurePermissionMap
		for (Map.Entry<String, Map<String, Integer>> entry : featurePermissionMap.entrySet()) {
			String featureId = entry.getKey();
			Map<String, Integer> subFeatureMap = entry.getValue();

			// Create a list to store FeaturePermissionDTO for each feature
			ArrayList<FeaturePermissionDTO> featurePermissions = new ArrayList<>();

			// Iterate through the sub-feature map and add them to the list
			for (Map.Entry<String, Integer> subFeatureEntry : subFeatureMap.entrySet()) {
				FeaturePermissionDTO featurePermission = new FeaturePermissionDTO();
				featurePermission.setFeature(subFeatureEntry.getKey());
				featurePermission.setPermission(subFeatureEntry.getValue());
				featurePermissions.add(featurePermission);
			}

			// Add the list of FeaturePermissionDTO objects to the result map
			featurePerm.put(featureId, featurePermissions);
		}

		return featurePerm;
	}
	
	public static String convertTOJSON(Object obj) {
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		return gson.toJson(obj);
	}

}
