/*
 * Copies legacy access-control data into the new user, group and role store. Users, capabilities
 * and groups are read through ACLQueries and recreated through the user, role and group services.
 * The copy runs only when both databases are up and the new store is empty.
 * migrateAccessControlData runs the steps in a fixed order: users, system roles, custom roles,
 * system groups, legacy groups, group-to-role links, user-to-group links and, in SaaS mode, an
 * admin account. Each step records new ids in name-to-id maps, and later steps look names up in
 * those maps, which ties legacy names to the new ids. mapAclCapabilityToRole turns one legacy
 * capability's access rights into a role's feature and project permissions, using the feature
 * mappings from AccessControlFeatureMappingManager.
 */
package com.dorrerio.web.utils;

import com.dorrerio.accesscontrol.constants.RoleConstants;
import com.dorrerio.accesscontrol.dto.FeatureDTO;
import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.dto.ProjectDTO;
import com.dorrerio.accesscontrol.dto.RoleDTO;
import com.dorrerio.accesscontrol.dto.TierDTO;
import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.repository.GroupRepository;
import com.dorrerio.accesscontrol.repository.RoleRepository;
import com.dorrerio.accesscontrol.repository.UserRepository;
import com.dorrerio.accesscontrol.service.GroupService;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.RoleServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.acl.model.ACLAccessRights;
import com.dorrerio.acl.model.ACLCapability;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.ACLUser;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.dorrerio.utils.CommonUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds no migration state between calls; every name-to-id map is local to
 * migrateAccessControlData, so each run starts from what the legacy store returns.
 */
public class AccessControlMigrationHandler {
    
	/**
	 * Created eagerly when the class loads. migrateAccessControlData calls
	 * areAllDocumentCountsZero through this instance rather than through the current object.
	 */
	private static final AccessControlMigrationHandler instance = new AccessControlMigrationHandler();
    /**
     * These repositories count records, drop collections and set user-to-group and group-to-role
     * links once the services have created the records.
     */
    private final UserRepository userRepository = new UserRepository();
    private final GroupRepository groupRepository = new GroupRepository();
    private final RoleRepository roleRepository = new RoleRepository();

    private static final Logger logger = LogManager.getLogger(AccessControlMigrationHandler.class);
    
    /**
     * Names of the legacy access types. Each one is also a key in PERMISSION_MAP.
     */
    public static final String NO_PERMISSION      = "NoPermission";
    public static final String READ_ONLY          = "ReadOnly";
    public static final String READ_WRITE         = "ReadWrite";

    /**
     * Numeric levels ordered so that Math.max keeps the wider grant: ReadWrite 6 beats ReadOnly 4,
     * which beats NoPermission 0. Both the feature merge and the project merge depend on this
     * order.
     */
    public static final int NO_PERMISSION_VALUE  = 0x0;
    public static final int READ_ONLY_VALUE      = 0x4;
    public static final int READ_WRITE_VALUE     = 0x6;

    /**
     * Legacy predefined capability names. migrateAccessControlData maps each of them to the id of
     * a new system role and does not create a role for it.
     */
    public static final String BUSINESS           = "Business";  
    public static final String DEVELOPER          = "Developer";
    public static final String ENTERPRISE         = "Enterprise";
    public static final String ADMIN              = "Admin";
    public static final String READ_WRITE_ALL     = "ReadWriteAll";
    public static final String READ_ALL           = "ReadAll";

    /**
     * Turns a legacy access-type string into a level. mapAclCapabilityToRole reads it with
     * getOrDefault, so an access type missing from this map counts as 0.
     */
    public static final Map<String, Integer> PERMISSION_MAP = new HashMap<>();
    static {
        PERMISSION_MAP.put("NoPermission", 0x0);
        PERMISSION_MAP.put("ReadOnly", 0x4);
        PERMISSION_MAP.put("ReadWrite", 0x6);
    }
    
    
    /**
     * Joins a feature and a sub-feature into one lookup key, for example "Alerts" and "Rules"
     * become "Alerts_+_Rules". The loader and mapAclCapabilityToRole must build keys the same way
     * for lookups to match.
     */
    public static final String FEATURE_MAPPING_DELIMITER = "_+_";

    
    /**
     * Links each system group name to the role it is given when the group is created. The key and
     * value are the same except for Admin in SaaS mode.
     */
    public static final Map<String, String> DEFAULT_GROUP_ROLE_ASSOCIATION_MAP = new HashMap<>();
    
    static {
        DEFAULT_GROUP_ROLE_ASSOCIATION_MAP.put("Admin", "Admin");
        DEFAULT_GROUP_ROLE_ASSOCIATION_MAP.put("Standard", "Standard");
        DEFAULT_GROUP_ROLE_ASSOCIATION_MAP.put("Read Only", "Read Only");

        // Read once, when the class loads. In SaaS mode the Admin group is tied to the SaasAdmin
        // role, which getSystemDefaultBundledRoles creates only in that mode.
        if(SAASConfig.isSAASMODE())
        	DEFAULT_GROUP_ROLE_ASSOCIATION_MAP.put("Admin", "SaasAdmin");	
    }
    
    
    /**
     * Where legacy features without a mapping end up: the Dashboards sub-feature of Dashboards.
     */
    private static final String DASHBOARD_FEATURE = "Dashboards";
    private static final String DASHBOARD_SUBFEATURE = "Dashboards";
    
    /**
     * Legacy group names that are not recreated. Their names are later pointed at the ids of the
     * new Admin and Read Only groups, so members keep an equivalent group.
     */
    private static final String SYSTEM_DEFAULT_GROUP = "SystemDefault";
    private static final String SYSTEM_DEFAULT_READONLY_MULTI_SESSION_GROUP = "System Default ReadOnly Multisession";
    
    /**
     * Capabilities with these names are skipped when custom roles are created. Every name here
     * resolves to a system role id, either directly ("Standard", "Read Only") or through the alias
     * entries added after the system roles are created.
     */
    private static final Set<String> predefinedCapabilities;
    static {
    	predefinedCapabilities = new HashSet<>(Arrays.asList(
    	    BUSINESS,
    	    DEVELOPER,
    	    ENTERPRISE,
    	    ADMIN,
    	    READ_WRITE_ALL,
    	    READ_ALL,
    	    "Standard",
    	    "Read Only"
    	));
    }
    
    /**
     * Legacy groups with these names are not recreated. The system group of the same name, built
     * by getSystemDefaultGroups, stands in for them.
     */
    private static final Set<String> predefinedSystemGroups;
    static {
    	predefinedSystemGroups = new HashSet<>(Arrays.asList(
			"Admin",
			"Standard",
			"Read Only"
			));
	}

    /**
     * Checked together with predefinedSystemGroups, so neither set of names is created or given
     * roles in the group passes.
     */
    private static final Set<String> previousGroups;
    static {
    	previousGroups = new HashSet<>(Arrays.asList(
    			SYSTEM_DEFAULT_GROUP,
    			SYSTEM_DEFAULT_READONLY_MULTI_SESSION_GROUP
    			));
	}
    
    /**
     * Users named here are migrated with user type "System". Every other user is migrated as
     * "Native".
     */
    private static final Set<String> defaultUsers;
	static {
    	defaultUsers = new HashSet<>(Arrays.asList(
	    		"dorrerio",
    			"guest"
    			));
    }
	
    public static AccessControlMigrationHandler getInstance() {
        return instance; 
    }

    /**
     * Returns early and writes nothing if Postgres or MongoDB is down, if SaaS NDE mode is on, or
     * if the new store already has data. Each user, role, group and link is wrapped in its own
     * try/catch, so one failure is logged and the run goes on. A record that fails to create gets
     * no entry in its name-to-id map. Later lookups then return null, and the link lists drop that
     * null through their nonNull filters.
     */
    public void migrateAccessControlData() {
        logger.info("Starting access control data migration process...");

        try {
        	
        	// Checked first because ACLQueries reads all the source data.
        	if(!ACLCommonUtils.dbstatus()) {
      		  logger.error("Postgres database is not running. Migration cannot proceed.");
      		  return;
        	}
        	
        	if(!CommonUtility.isMongoRunning()) {
        		logger.error("MongoDB is not running. Migration cannot proceed.");
        		return;
        	}
        	
        	// In SaaS NDE mode nothing is copied; the log line names the SaaS Controller as the
        	// owner of access control there.
        	if(SAASConfig.isSAASNDEMode()) {
        		logger.error("Migration skipped: SAAS NDE mode detected. For SAAS NDE Controller Access Control is managed by the SAAS Controller.");
        		return;
        	}
        	
            UserService userService  = new UserServiceImpl();      
            // Stops the migration from running twice. Once any user, group or role exists, it
            // returns here. areAllDocumentCountsZero also returns false when counting fails, so a
            // counting error stops the run as well.
            boolean isMongoDBEmpty = AccessControlMigrationHandler.getInstance().areAllDocumentCountsZero();
            logger.info("MongoDB document counts check result: {}", isMongoDBEmpty);
            
            if (!isMongoDBEmpty) {
            	
                logger.info("MongoDB collections are not empty. Migration cannot proceed.");
                return;
            }

            // Keyed by legacy user name and holding only users whose creation returned an id. The
            // final pass uses it to find each user's new id.
            Map<String, String> userNameToIdMap   = new HashMap<>();
            // This list is kept and walked again in the final pass to link users to groups.
            List<ACLUser> aclUsers   = ACLQueries.getAllUsers();     

            for (ACLUser aclUser : aclUsers) {
                try {
                    UserDTO userDto = mapAclUserToUserDto(aclUser);
                    JSONObject userResponse = userService.createUser(userDto, true);
                    // The new id is read from the response's data._id. A response without those
                    // fields throws, the user's catch block handles it, and that user gets no map
                    // entry.
                    String userId = ((JSONObject) userResponse.get("data")).get("_id").toString();
                    userNameToIdMap.put(aclUser.getUserName(), userId);
                    logger.info("Migrated user: {}", aclUser.getUserName());
                } catch (Exception e) {
                    logger.error("Failed to migrate user: {}. Error: {}", aclUser.getUserName(), e.getMessage(), e);
                }
            }

            RoleServiceImpl roleService = new RoleServiceImpl();
            Map<String, String> roleNameToIdMap   = new HashMap<>();
            
            // In SaaS mode the list starts with SaasAdmin, followed by Admin, Standard and Read
            // Only. If building it fails, the list is empty and every later role lookup finds
            // nothing.
            List<RoleDTO> systemDefaultRoles = getSystemDefaultBundledRoles();

            
            for (RoleDTO role : systemDefaultRoles) {
                try {
                    JSONObject roleResponse = roleService.createRole(role);
                    String roleId = ((JSONObject) roleResponse.get("data")).get("_id").toString();
                    roleNameToIdMap.put(role.getName(), roleId);
                    logger.info("Migrated system role: {}", role.getName());
                } catch (Exception e) {
                    logger.error("Failed to migrate role: {}. Error: {}", role.getName(), e.getMessage(), e);
                }
            }

            // Legacy predefined capabilities are mapped onto the new system roles
            roleNameToIdMap.put(BUSINESS,  roleNameToIdMap.get("Read Only")); 
            roleNameToIdMap.put(READ_ALL,  roleNameToIdMap.get("Read Only")); 
            
            // Developer, ReadWriteAll and Enterprise all share the Standard role id. If Standard
            // failed to create, these aliases hold null and are filtered out when group roles are
            // built.
            roleNameToIdMap.put(DEVELOPER,	roleNameToIdMap.get("Standard")); 
            roleNameToIdMap.put(READ_WRITE_ALL, roleNameToIdMap.get("Standard")); 
            roleNameToIdMap.put(ENTERPRISE, roleNameToIdMap.get("Standard"));
            
            roleNameToIdMap.put(ADMIN, roleNameToIdMap.get("Admin")); 
            
            
            // Each mapping pairs a previous feature and sub-feature with a current feature and a
            // list of current sub-features.
            AccessControlFeatureMappingManager featureMappingManager = new AccessControlFeatureMappingManager();
            List<AccessControlFeatureMappingManager.FeatureSubfeatureMapping> featureMappings = featureMappingManager.getMappings();

            Map<String, AccessControlFeatureMappingManager.FeatureSubfeatureMapping> previousMappingsLookupMap = new HashMap<>();

            if (featureMappings != null && !featureMappings.isEmpty()) {
                for (AccessControlFeatureMappingManager.FeatureSubfeatureMapping mapping : featureMappings) {
                    // Both parts are trimmed to match mapAclCapabilityToRole, which trims the
                    // component and feature before building its key. If two mappings share a
                    // previous key, the later one replaces the earlier one.
                    String mapKey = mapping.getPrevious().getFeature().trim() + FEATURE_MAPPING_DELIMITER + mapping.getPrevious().getSubfeature().trim();
                    previousMappingsLookupMap.put(mapKey, mapping);
                    logger.trace("Processed Mapping: Key [{}], Previous [{} - {}], Current [{} - {}]",mapKey,
                           mapping.getPrevious().getFeature(), mapping.getPrevious().getSubfeature(),mapping.getCurrent().getFeature(), mapping.getCurrent().getSubfeature());
                }
            } else {
                logger.info("No feature mappings found.");
            }

            
            // Only capabilities whose type is "Custom" (case-insensitive) and whose name is not
            // predefined become roles. The new id is stored under the capability name, so group
            // capability lists can resolve to it later.
            List<ACLCapability> aclCapabilities = ACLQueries.getAllCapabilities();
            
            for (ACLCapability capability : aclCapabilities) {
                try {
                	if(predefinedCapabilities.contains(capability.getCapabilityName())) {
                		continue;
                	}
                	
                	if(!"Custom".equalsIgnoreCase(capability.getCapabilityType())) {
                		continue;
                	}
                	
                    // If mapping fails inside mapAclCapabilityToRole, it logs the error and still
                    // returns the role as filled so far, and that partial role is created.
                    RoleDTO customRole = mapAclCapabilityToRole(capability, previousMappingsLookupMap); 
                    JSONObject roleResponse = roleService.createRole(customRole);
                    String roleId = ((JSONObject) roleResponse.get("data")).get("_id").toString();
                    roleNameToIdMap.put(customRole.getName(), roleId);
                                         
                } catch (Exception e) {
                    logger.error("Failed to migrate capability: {}. Error: {}", capability.getCapabilityName(), e.getMessage(), e);
                }
            }
     
            GroupService groupService = new GroupServiceImpl();
            Map<String, String> groupNameToIdMap   = new HashMap<>();
            
            // Before each system group is created, its role id is added to its rIds: the group
            // name goes through DEFAULT_GROUP_ROLE_ASSOCIATION_MAP and then roleNameToIdMap.
            List<GroupDTO> systemDefaultGroups = getSystemDefaultGroups();

            for (GroupDTO group : systemDefaultGroups) {
                try {
                	String roleName = DEFAULT_GROUP_ROLE_ASSOCIATION_MAP.get(group.getName());
                	group.getrIds().add(roleNameToIdMap.get(roleName));
                    JSONObject groupResponse = groupService.createGroup(group);
                    String groupId = ((JSONObject) groupResponse.get("data")).get("_id").toString();
                    groupNameToIdMap.put(group.getName(), groupId);
                    logger.info("Migrated system group: {}", group.getName());
                } catch (Exception e) {
                    logger.error("Failed to migrate group: {}. Error: {}", group.getName(), e.getMessage(), e);
                }
            }

            
            // Members of the two legacy default groups resolve to the Admin and Read Only groups
            // in the final pass.
            groupNameToIdMap.put(SYSTEM_DEFAULT_GROUP, groupNameToIdMap.get("Admin"));
            groupNameToIdMap.put(SYSTEM_DEFAULT_READONLY_MULTI_SESSION_GROUP, groupNameToIdMap.get("Read Only"));
            
            List<ACLGroup> aclGroups = ACLQueries.getAllGroups();
            
            // This first pass only creates the remaining legacy groups, each with an empty rIds
            // list, and records their ids. Roles are attached in the next loop.
            for (ACLGroup aclGroup : aclGroups) {
                try {
                	if(predefinedSystemGroups.contains(aclGroup.getGroupName()) || previousGroups.contains(aclGroup.getGroupName()))
                		continue;
                	
                    GroupDTO groupDto = mapAclGroupToGroupDto(aclGroup);
                    JSONObject groupResponse = groupService.createGroup(groupDto);
                    String groupId = ((JSONObject) groupResponse.get("data")).get("_id").toString();
                    groupNameToIdMap.put(aclGroup.getGroupName(), groupId);
                    logger.info("Migrated group: {}", aclGroup.getGroupName());
                } catch (Exception e) {
                    logger.error("Failed to migrate group: {}. Error: {}", aclGroup.getGroupName(), e.getMessage(), e);
                }
            }

            
            
            for (ACLGroup aclGroup : aclGroups) {
            	try {

            	    if (predefinedSystemGroups.contains(aclGroup.getGroupName()) || previousGroups.contains(aclGroup.getGroupName()))
            	    {
            	    	continue;
            	    }
            	    
            	    // Only groups of type LDAP or Native get roles here, matched exactly and
            	    // case-sensitively. Groups of other types are created but get roles only
            	    // through the per-user pass below.
            	    if(!(aclGroup.getGroupType().equals("LDAP") || aclGroup.getGroupType().equals("Native"))) {
            	    	continue;
            	    }
            	    
            	    
            	    Set<ACLCapability> groupCapabilities = aclGroup.getListCapabilities();

            	    if (groupCapabilities != null && groupCapabilities.size() > 0) {
            	        List<String> roleIds = new ArrayList<>();
            	        logger.info("Processing group: '{}', Capabilities: {}", aclGroup.getGroupName(),
            	                groupCapabilities.stream().map(ACLCapability::getCapabilityName).collect(Collectors.joining(", ")));

            	        // Each capability name becomes a role id. Unknown names give null and are
            	        // dropped. distinct merges aliases: a group with Business and ReadAll ends
            	        // up with the single Read Only role id.
            	        roleIds = groupCapabilities.stream()
            	            .map(cap -> {
            	            	String mappedRoleId = roleNameToIdMap.get(cap.getCapabilityName());
            	            	
            	                logger.info("Mapped capability '{}' to role ID '{}'", cap.getCapabilityName(), mappedRoleId);
            	                return mappedRoleId;
            	            })
            	            .filter(Objects::nonNull)
            	            .distinct()
            	            .collect(Collectors.toList());

            	        // Links the group's new id to the collected role ids in the rIds field. An
            	        // empty list is passed if no capability resolved.
            	        groupRepository.manageAssociation(groupNameToIdMap.get(aclGroup.getGroupName()), "rIds", roleIds);

            	    } else {
            	    	
            	    	// A group with no capabilities gets the Read Only role.
            	    	String readOnlyRoleId = roleNameToIdMap.get("Read Only");
            	    	List<String> readOnlyRoleIds = Collections.singletonList(readOnlyRoleId);
            	     	groupRepository.manageAssociation(groupNameToIdMap.get(aclGroup.getGroupName()), "rIds", readOnlyRoleIds);

            	    }

            	} catch (Exception e) {
            	    logger.error("Failed to associate LDAP group with roles: {}. Error: {}", aclGroup.getGroupName(), e.getMessage(), e);
            	}

            }

            // Process each user in ACL format and map them to new structure
            for (ACLUser aclUser : aclUsers) {
            	
                try {

                    // Groups are read from the user, so system and legacy default groups appear
                    // here even though the group passes skipped them.
                    Set<ACLGroup> userGroups = aclUser.getGroupsList();

      
                    if (userGroups != null && userGroups.size() > 0) {
                        logger.info("Processing user groups for user: {}", aclUser.getUserName());
                        logger.info("Processing groups for user: '{}', Groups: {}", aclUser.getUserName(),userGroups.stream().map(ACLGroup::getGroupName).collect(Collectors.joining(", ")));
                        
                       
                        // Each group name becomes a new group id, and duplicates are removed. For
                        // example, a user in both SystemDefault and Admin gets the Admin group id
                        // only once.
                        List<String> groupIds = userGroups.stream()
                            .map(userGroup -> {String mappedGroupId = groupNameToIdMap.get(userGroup.getGroupName());
                                logger.info("Mapped group name '{}' to group ID '{}'", userGroup.getGroupName(), mappedGroupId);
                                return mappedGroupId;
                            })
                            .filter(Objects::nonNull)
                            .distinct()
                            .collect(Collectors.toList());

                        // The user id comes from the first pass. The link is set on the gIds
                        // field.
                        userRepository.manageAssociation(userNameToIdMap.get(aclUser.getUserName()), "gIds", groupIds);

                        
                        // Roles are linked again for each of the user's groups, this time
                        // including system and aliased groups. A legacy Admin group with
                        // capabilities therefore gives its capability roles to the new Admin
                        // group's id.
                        for (ACLGroup group : userGroups) {
                            Set<ACLCapability> groupCapabilities = group.getListCapabilities();

                            
                            if (groupCapabilities != null && !groupCapabilities.isEmpty()) {
                                logger.info("Processing group: '{}', Capabilities: {}", group.getGroupName(),
                                        groupCapabilities.stream().map(ACLCapability::getCapabilityName).collect(Collectors.joining(", ")));
                                
                                List<String> roleIds = groupCapabilities.stream()
                                    .map(cap -> {String mappedRoleId = roleNameToIdMap.get(cap.getCapabilityName());
                                        logger.info("Mapped capability '{}' to role ID '{}'", cap.getCapabilityName(), mappedRoleId);
                                        return mappedRoleId;
                                    })
                                    .filter(Objects::nonNull)
                                    .distinct()
                                    .collect(Collectors.toList());

                                groupRepository.manageAssociation(groupNameToIdMap.get(group.getGroupName()), "rIds", roleIds);
                            } else {
                               
                                // The same rule as the group pass: a group without capabilities
                                // gets the Read Only role.
                                logger.warn("Group '{}' has no capabilities. Assigning Read-Only role.", group.getGroupName());
                                
                                String readOnlyRoleId = roleNameToIdMap.get("Read Only");
                                logger.info("Assigned Read-Only role ID '{}' to group '{}'", readOnlyRoleId, group.getGroupName());
                                List<String> readOnlyRoleIds = Collections.singletonList(readOnlyRoleId);
                                groupRepository.manageAssociation(groupNameToIdMap.get(group.getGroupName()), "rIds", readOnlyRoleIds);
                            }
                        }
                    } else {
                    	
                    	// A user with no groups is put in the Read Only group, and the Read Only
                    	// role is linked to that group again here.
                    	logger.info("Coming for User which group not found {}",aclUser.getUserName());
                        
                        String readOnlyGroupId = groupNameToIdMap.get("Read Only");
                        String readOnlyRoleId = roleNameToIdMap.get("Read Only");

                        List<String> readOnlyGroupIds = Collections.singletonList(readOnlyGroupId);
                        List<String> readOnlyRoleIds = Collections.singletonList(readOnlyRoleId);
                        
                       
                        userRepository.manageAssociation(userNameToIdMap.get(aclUser.getUserName()), "gIds", readOnlyGroupIds);
                        

                        groupRepository.manageAssociation(readOnlyGroupId, "rIds", readOnlyRoleIds);
                        
                    }
                    
                } catch (Exception e) {
                    logger.error("Failed to process user-group-role associations for user: {}. Error: {}", aclUser.getUserName(), e.getMessage(), e);
                }
            }
            
            // Runs after the main migration, so the SaasAdmin role id created earlier is already
            // in roleNameToIdMap.
            if(SAASConfig.isSAASMODE()) 
            {
		    	logger.info("SAAS mode is enabled. Checking for existing SAAS Admin user.");
		  
		    	// isUserNameConflict is called with a null first argument and used as an existence
		    	// check for the SaaS admin account name. The account is created only when that
		    	// check returns false.
		    	boolean isSaasAdminExists = userService.isUserNameConflict(null, "admin@vendor.example");
	       
		        if (!isSaasAdminExists) {
		            logger.info("SAAS Admin user does not exist. Proceeding to create a new SAAS Admin user.");
		
		            // The password goes through userService.hashPassword before it is placed in
		            // the DTO. The creation and modification times both use the current clock.
		            UserDTO saasAdminUser = new UserDTO("admin@vendor.example",   
		                                                "admin@vendor.example",  
		                                                userService.hashPassword("<SAAS_ADMIN_PASSWORD>"),  
		                                                null,  
		                                                "Native",  
		                                                System.currentTimeMillis(),  
		                                                System.currentTimeMillis(),  
		                                                "admin@vendor.example",
		                                                0);
	
		            JSONObject createdUser = userService.createUser(saasAdminUser, true);
		            logger.debug("SAAS Admin user created successfully: {}", createdUser);
		
		            JSONObject adminGroupFilter = new JSONObject();
		            adminGroupFilter.put("name", "Admin");
		
		            // Looks up the Admin group by a name filter instead of using groupNameToIdMap.
		            // The first match is used.
		            JSONArray adminGroupList = groupRepository.findGroupByName(adminGroupFilter);
		            logger.debug("Admin group fetch result: {}", adminGroupList);
		
		            List<String> adminGroupIds = new ArrayList<>();
		            String adminGroupId = null;
		            if (adminGroupList != null && !adminGroupList.isEmpty()) {
		                JSONObject adminGroup = (JSONObject) adminGroupList.get(0);
		                
		                // The stored _id comes back as a map holding "$oid", unlike the service
		                // responses, where data._id is read with toString.
		                Map<String, Object> adminGroupIdField = (Map<String, Object>) adminGroup.get("_id");
		                adminGroupId = (String) adminGroupIdField.get("$oid");
		                adminGroupIds = Collections.singletonList(adminGroupId);
		                logger.info("Admin group ID: {}", adminGroupId);
		            }

		           
		            // Links the Admin group to the SaasAdmin role id recorded when the system
		            // roles were created.
		            groupRepository.manageAssociation(adminGroupId, "rIds", Collections.singletonList(roleNameToIdMap.get("SaasAdmin")));
		            logger.info("Associated Admin group with SAAS Admin role.");
		
		            String userId = ((JSONObject) createdUser.get("data")).get("_id").toString();
		            // adminGroupIds stays an empty list when the Admin group lookup found nothing.
		            userRepository.manageAssociation(userId, "gIds", adminGroupIds);
		            logger.info("Associated SAAS Admin user with Admin group.");
		
		        } else {
		               logger.info("SAAS Admin user already exists. No action needed.");
		        }
            
            }


          logger.info("Access control data migration completed successfully.");

        } catch (Exception e) {
        	logger.error("An unexpected error occurred during migration: {}", e.getMessage(), e);
        }
    }
       
    /**
     * Works in three phases. First it gathers legacy feature and project levels from the access
     * rights. Then it translates legacy features into current ones through
     * previousMappingsLookupMap. Finally it turns both maps into DTO lists. Name, description,
     * type and times are set first, so a failure later still returns a named role with whatever
     * lists were set.
     */
    public RoleDTO mapAclCapabilityToRole(ACLCapability aclCapability, Map<String, AccessControlFeatureMappingManager.FeatureSubfeatureMapping> previousMappingsLookupMap) {
        RoleDTO role = new RoleDTO();

        try {
            role.setName(aclCapability.getCapabilityName());
            role.setDesc(aclCapability.getCapabilityDesc());
            role.setType("Custom");
            role.setPerm("Custom");
            role.setCon(System.currentTimeMillis());
            role.setMon(System.currentTimeMillis());
            role.setIcon("Custom");
            role.setCby("dorrerio");

            Map<String, Map<String, Integer>> previousFeaturesPermission = new HashMap<>();
            Map<String, Map<String, Integer>> currentFeaturesPermission = new HashMap<>(); 
            Map<String, Map<String, Integer>> projectPermissions = new HashMap<>(); 

            List<ACLAccessRights> accessRightsList = aclCapability.getListAccessRights();
           
            if (accessRightsList != null && !accessRightsList.isEmpty()) {
                for (ACLAccessRights accessRight : accessRightsList) {
                	
                    // An access type that is null or unknown gives 0. Its features and projects
                    // are still recorded at that level.
                    int permissionLevel = PERMISSION_MAP.getOrDefault(accessRight.getAccessType(), NO_PERMISSION_VALUE);

                    if (accessRight.getComponent() != null && accessRight.getFeatureList() != null && !accessRight.getFeatureList().isEmpty()) {
                        for (String feature : accessRight.getFeatureList()) {
                            if (feature == null || feature.isEmpty()) continue;
                            // Levels are keyed by the trimmed component and then the trimmed
                            // feature, and the highest level wins. Two rights giving Alerts/Rules
                            // ReadOnly (4) and then ReadWrite (6) leave 6. A right with a null
                            // component skips this block but still goes through the project block.
                            previousFeaturesPermission.putIfAbsent(accessRight.getComponent().trim(),new HashMap<>());
                            Map<String, Integer> subFeaturePermissions = previousFeaturesPermission.get(accessRight.getComponent().trim());
                            subFeaturePermissions.put(feature.trim(),Math.max(subFeaturePermissions.getOrDefault(feature.trim(),NO_PERMISSION_VALUE),permissionLevel));
                        }
                    }

                    if (accessRight.getProjectName() != null && accessRight.getSubProjList()!= null && !accessRight.getSubProjList().isEmpty()) {
                        
                    	// Project names are compared and stored without trimming, unlike features.
                    	if ("All".equals(accessRight.getProjectName())) {
                           
                            projectPermissions.clear();
                            projectPermissions.put("All", new HashMap<>());
                            projectPermissions.get("All").put("All", permissionLevel);
                            // A project named "All" discards every project level gathered so far
                            // and records All/All at this entry's level. The loop then moves on to
                            // the next entry, so later entries still add their features and
                            // projects. For example, [feature A ReadOnly, project All ReadWrite,
                            // feature B ReadWrite] yields A at 4, B at 6 and All/All at 6. This
                            // entry's own features were already collected above.
                            continue;
                        }

                        for (String subProject : accessRight.getSubProjList()) {
                            if (subProject == null || subProject.isEmpty()) continue;

                            projectPermissions.putIfAbsent(accessRight.getProjectName(), new HashMap<>());
                            Map<String, Integer> subProjectPermissions = projectPermissions.get(accessRight.getProjectName());

                            // A sub-project named "All" clears the project's earlier sub-projects
                            // and sets All to this entry's level, replacing rather than taking the
                            // maximum. For project P with S1 at 6 followed by All at 4, only All
                            // at 4 remains. A specific sub-project that comes after it is added
                            // alongside All.
                            if ("All".equals(subProject)) {
                                subProjectPermissions.clear();
                                subProjectPermissions.put("All", permissionLevel);
                            } else {
                                subProjectPermissions.put(subProject, Math.max(subProjectPermissions.getOrDefault(subProject, NO_PERMISSION_VALUE), permissionLevel));
                            }
                        }
                    }
                }
            }

            for (Map.Entry<String, Map<String, Integer>> entry : previousFeaturesPermission.entrySet()) {
            	
                String previousFeature = entry.getKey();
                Map<String, Integer> subfeaturePermissions = entry.getValue();

                
                for (Map.Entry<String, Integer> subfeatureEntry : subfeaturePermissions.entrySet()) {
                	
                    String previousSubfeature = subfeatureEntry.getKey();
                    Integer permission = subfeatureEntry.getValue();

                    
                    String key = previousFeature + FEATURE_MAPPING_DELIMITER + previousSubfeature;
                    // Uses the same trimmed, delimiter-joined key that migrateAccessControlData
                    // used to fill the lookup map.
                    AccessControlFeatureMappingManager.FeatureSubfeatureMapping currentMapping = previousMappingsLookupMap.get(key);  
                    
                    // Whenever any legacy feature has no mapping, Dashboards ends up at 6 in
                    // either order. The fallback sets 6, and a later merge takes the maximum
                    // against 6.
                    if (currentMapping != null) {
                       
                        String currentFeature = currentMapping.getCurrent().getFeature().trim();
                        List<String> currentSubfeatures = currentMapping.getCurrent().getSubfeature();

                        
                        // Each current sub-feature keeps the highest legacy level. When two legacy
                        // keys map onto the same current sub-feature, the stronger level wins
                        // whatever order the HashMap iterates in.
                        for (String currentSubfeature : currentSubfeatures) {
                            currentFeaturesPermission
                                .computeIfAbsent(currentFeature, k -> new HashMap<>())
                                .merge(currentSubfeature.trim(), permission, Integer::max);
                        }
                    } else {     
                    	// Unmapped legacy features fall back to read-write dashboard access
                    	currentFeaturesPermission.computeIfAbsent(DASHBOARD_FEATURE, k -> new HashMap<>())
                        						 .put(DASHBOARD_SUBFEATURE, READ_WRITE_VALUE);
                    }
                }
            }

            // Produces one FeatureDTO for each current feature and sub-feature pair. The numeric
            // level is turned back into a permission name through
            // RoleConstants.REVERSED_PERMISSION_LEVELS.
            List<FeatureDTO> featureDTOList = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> featureEntry : currentFeaturesPermission.entrySet()) {
                String feature = featureEntry.getKey();
                Map<String, Integer> subFeaturePermissions = featureEntry.getValue();

                for (Map.Entry<String, Integer> subFeatureEntry : subFeaturePermissions.entrySet()) {
                    String subFeature = subFeatureEntry.getKey();
                    String permission = RoleConstants.REVERSED_PERMISSION_LEVELS.get(subFeatureEntry.getValue());

                    FeatureDTO featureDTO = new FeatureDTO();
                    featureDTO.setfId(feature);
                    featureDTO.setSfId(subFeature);
                    featureDTO.setPerm(permission);

                    featureDTOList.add(featureDTO);
                }
            }

            role.setFeatures(featureDTOList);

         
            // Produces one ProjectDTO for each project and sub-project pair, converted back to a
            // name the same way. After an All project, the list holds only All/All and any
            // projects from later entries.
            List<ProjectDTO> projectDTOList = new ArrayList<>();
            for (Map.Entry<String, Map<String, Integer>> projectEntry : projectPermissions.entrySet()) {
                String projectName = projectEntry.getKey();
                Map<String, Integer> subProjectPermissions = projectEntry.getValue();

                for (Map.Entry<String, Integer> subProjectEntry : subProjectPermissions.entrySet()) {
                    String subProjectName = subProjectEntry.getKey();
                    String permission = RoleConstants.REVERSED_PERMISSION_LEVELS.get(subProjectEntry.getValue());

                    ProjectDTO projectDTO = new ProjectDTO();
                    projectDTO.setProject(projectName);
                    projectDTO.setSubproject(subProjectName);
                    projectDTO.setPerm(permission);

                    projectDTOList.add(projectDTO);
                }
            }

            role.setProjects(projectDTOList);
            
            // A custom role gets a tier object built from an empty list, an empty string and true.
            TierDTO defaultTiers = new TierDTO(new ArrayList<>(), "", true);
            role.setTiers(defaultTiers);

        } catch (Exception e) {
            logger.error("Error processing ACL capability: " + e.getMessage(), e);
        }

        return role;
    }

    
    /**
     * Counts users, groups and roles in the new store. Any exception makes it return false, which
     * migrateAccessControlData reads as "not empty" and stops.
     */
    public boolean areAllDocumentCountsZero() {
        try {        	
            long userCount = userRepository.countUsers();
            long groupCount = groupRepository.countGroups();
            long roleCount = roleRepository.countRoles();
 
            logger.info("Document counts - Users: {}, Groups: {}, Roles: {}", userCount, groupCount, roleCount);

           
            boolean allCountsZero = (userCount == 0 && groupCount == 0 && roleCount == 0);
            logger.info("Are all document counts zero? {}", allCountsZero);
            return allCountsZero;
        } catch (Exception e) {
            logger.error("Error occurred while checking document counts", e);
            return false;
        }
    }
    
    /**
     * Drops users, then groups, then roles. The first failure skips the rest and returns false,
     * and the collections dropped before it stay dropped.
     */
    public boolean deleteAndDropCollections() {
        try {
           
            userRepository.deleteAndDropUserCollection();
            logger.info("Users collection deleted and dropped successfully.");

          
            groupRepository.deleteAndDropGroupCollection();
            logger.info("Groups collection deleted and dropped successfully.");

           
            roleRepository.deleteAndDropRoleCollection();
            logger.info("Roles collection deleted and dropped successfully.");

            return true;

        } catch (Exception e) {
           
            logger.error("Error occurred while deleting and dropping collections", e);
            return false;
        }
    }



    /**
     * Legacy fields are copied as they are, including the value of getUserNewPassword into pwh.
     * gIds starts empty and is filled in the final pass of the migration.
     */
    private UserDTO mapAclUserToUserDto(ACLUser aclUser) {
        UserDTO userDto = new UserDTO();
        userDto.setName(aclUser.getUserName());
        userDto.setEmail(aclUser.getUserEMail());
        userDto.setMob(parseMobileNumber(aclUser.getUserMobileNo()));
        userDto.setPwh(aclUser.getUserNewPassword());
        userDto.setCon(System.currentTimeMillis());
        userDto.setMon(System.currentTimeMillis());
        userDto.setCby("dorrerio");
        // Matched against defaultUsers by exact, case-sensitive user name.
        userDto.setUtype(defaultUsers.contains(aclUser.getUserName())?"System":"Native");
        userDto.setDn(aclUser.getUserdN());
        userDto.setgIds(new ArrayList<>());
        return userDto;
    }

    private GroupDTO mapAclGroupToGroupDto(ACLGroup aclGroup) {
        GroupDTO groupDto = new GroupDTO();
        groupDto.setName(aclGroup.getGroupName());
        groupDto.setDesc(aclGroup.getGroupDesc());
        groupDto.setType(aclGroup.getGroupType());
        groupDto.setCon(System.currentTimeMillis());
        groupDto.setMon(System.currentTimeMillis());
        groupDto.setCby("dorrerio");
        groupDto.setrIds(new ArrayList<>());
        return groupDto;
    }

    /**
     * Returns 0 for any text Long.parseLong rejects, including null, spaces and a leading plus
     * sign. For example, "+1 555" becomes 0 and the value is logged.
     */
    private long parseMobileNumber(String mobileNumber) {
        try {
            return Long.parseLong(mobileNumber);
        } catch (NumberFormatException e) {
            logger.error("Invalid mobile number: " + mobileNumber);
            return 0; 
        }
    }
    
    
    /**
     * The SaaS check runs first, so in SaaS mode SaasAdmin comes before the other three roles. An
     * exception returns an empty list instead of a partial one.
     */
    public List<RoleDTO> getSystemDefaultBundledRoles() {
        List<RoleDTO> defaultRoles = new ArrayList<>();
        
        try {
            if(SAASConfig.isSAASMODE()) {
            	defaultRoles.add(createSystemRole("SaasAdmin", "Other than read write,it will have more access to do like add/update/delete users/groups/projects/accounts/kubernetes Cluster/Node/Pod , Audit log for all users.", "ReadWrite"));
            	
            }
        	defaultRoles.add(createSystemRole("Admin", "Other than read write, it will have more access to do like add/update/delete users/groups/projects/, Audit log for all users", "ReadWrite"));
        	defaultRoles.add(createSystemRole("Standard", "It will have access to read and write for all environments and tiers, all project/sub-project and all features.", "ReadWrite"));
        	defaultRoles.add(createSystemRole("Read Only", "It will have read only access for all environments and tiers, all project/sub-projects and all features. User cannot write anything like cannot add/update any favorite, cannot add rules etc.", "Read"));
        	
        	return defaultRoles;
            
        } catch (Exception e) {
            logger.error("Error while generating system default bundled roles", e);
            return Collections.emptyList();
        }
    }
    
    
    /**
     * A system role has no feature entries, covers all tiers, and has one All/All project at the
     * role's own permission. The role's perm field holds the same permission string.
     */
    private RoleDTO createSystemRole(String roleName, String roleDescription, String permission) {
        RoleDTO role = new RoleDTO();
        
        role.setFeatures(new ArrayList<>()); 
        
        TierDTO tiers = new TierDTO();   
        tiers.setSelectedTiers(new ArrayList<>());
        tiers.setAll(true);
        tiers.setPattern("");
        role.setTiers(tiers);
        
        role.setProjects(Collections.singletonList(new ProjectDTO("All", "All", permission)));
        
        role.setName(roleName);
        // The creator name depends on the SaaS mode flag, the same rule createSystemGroup uses.
        role.setCby(SAASConfig.isSAASMODE() ? "admin@vendor.example" : "dorrerio");
        role.setType("System");
        role.setPerm(permission);
        role.setCon(System.currentTimeMillis());
        role.setMon(System.currentTimeMillis());
        role.setDesc(roleDescription);
        role.setIcon("System");
        
        return role;
    }
    
    /**
     * Returns Admin, Standard and Read Only with empty rIds. migrateAccessControlData adds each
     * group's role id before creating it. The names must match the keys of
     * DEFAULT_GROUP_ROLE_ASSOCIATION_MAP for that lookup to find a role.
     */
    public List<GroupDTO> getSystemDefaultGroups() {
        List<GroupDTO> defaultGroups = new ArrayList<>();

        try {
            defaultGroups.add(createSystemGroup("Admin", "This group is associated with the Admin role and allows managing users, groups, projects, and auditing all users' actions."));

            defaultGroups.add(createSystemGroup("Standard", "This group is associated with the Standard role and provides read and write access for all environments, tiers, projects, and features."));

            defaultGroups.add(createSystemGroup("Read Only", "This group is associated with the Read Only role and provides read-only access for all environments, tiers, projects, and features."));

            return defaultGroups;

        } catch (Exception e) {
            logger.error("Error while generating system default bundled groups with roles", e);
            return Collections.emptyList();
        }
    }
    
    /**
     * rIds is a fresh mutable list, because migrateAccessControlData adds the role id to it in
     * place before creating the group.
     */
    private GroupDTO createSystemGroup(String groupName, String groupDescription) {
        GroupDTO group = new GroupDTO();
        
        group.setName(groupName);          
        group.setDesc(groupDescription);       
        group.setType("System");  
        group.setCon(System.currentTimeMillis());
        group.setMon(System.currentTimeMillis());
        group.setCby(SAASConfig.isSAASMODE() ? "admin@vendor.example" : "dorrerio");
        group.setrIds(new ArrayList<>());

        
        return group;
    }

    
}
