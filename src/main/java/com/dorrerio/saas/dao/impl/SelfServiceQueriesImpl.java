/*
 * Persists self-service signup data and Kubernetes deployment records with Hibernate, using the
 * session and transaction calls inherited from AclDAO. saveAllUserDetails builds an account, its
 * project, an admin group and a first user in one transaction. When self-service is switched on,
 * it also registers the account with the license client's AccountService, and it undoes its own
 * work if any step fails. The other methods keep events, clusters, nodes, pods, profiles,
 * inventory, project clusters, deployments and signup sessions, mostly as upserts that look a row
 * up by a natural key and then copy fields onto it. Lookups go through private ...ByFilter helpers
 * that run a Criteria query with one equality restriction. Several save methods join a
 * thread-bound session opened by beginSafeTransaction and ended by commitAndCloseSession or
 * rollbackAndCloseSession; without one, they begin, commit and close their own transaction.
 */
package com.dorrerio.saas.dao.impl;

import com.dorrerio.accesscontrol.dto.GroupDTO;
import com.dorrerio.accesscontrol.dto.UserDTO;
import com.dorrerio.accesscontrol.repository.RoleRepository;
import com.dorrerio.accesscontrol.service.GroupService;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.dao.AclDAO;
import com.dorrerio.acl.exception.ACLCustomException;
import com.dorrerio.acl.main.ACLEnterpriseNodesHandler;
import com.dorrerio.acl.model.ACLGroup;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.MetadataLicenseGroup;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLHibernateUtils;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.gui.server.acl.selfservices.model.SignupSession;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.google.gson.Gson;
import com.license.licenseClient.dto.CustomerDetails;
import com.license.licenseClient.dto.PaymentTypeEnum;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.dto.SubscriptionTypeEnum;
import com.license.licenseClient.services.AccountDetails;
import com.license.licenseClient.services.AccountService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import com.dorrerio.accesscontrol.util.SAASConfig;
import com.dorrerio.accesscontrol.util.TokenKeyManager;
import pac1.Bean.AsymmetricEncryption;

/**
 * begin(), commit(), rollback(), flush(), close() and the static getSession() are not declared
 * here and come from AclDAO. Most write methods pair them as begin, then commit or rollback, with
 * flush and close in finally so that they run on every exit path.
 */
public class SelfServiceQueriesImpl extends AclDAO implements SelfServiceQueries {

    private static final Logger logger = LogManager.getLogger(SelfServiceQueriesImpl.class);

    /**
     * These are the three type names deleteOperation accepts. They are matched with
     * equalsIgnoreCase, so "cluster", "NODE" or "pod" select the same branches as these constants.
     */
    private static final String CLUSTER = "Cluster";
    private static final String CLUSTERNODE = "Node";
    private static final String CLUSTERPOD = "POD";

    // Define the ThreadLocal variable
    private static final ThreadLocal<Session> currentSession = new ThreadLocal<>();

    /**
     * Returns the new project's id, or -1 on any failure. The order is: decrypt the password,
     * begin(), save the Account, build and save the Project with its key and license, create the
     * group and user through the access-control services, optionally register with the license
     * service, then commit(). On failure the Hibernate work is rolled back. Data made through the
     * user and group services is deleted by account id once it may exist. flush() and close() in
     * finally run on every return.
     */
    @Override
    public int saveAllUserDetails(SignupRequestDTO signupRequestDTO) {

        logger.trace("Entering saveAllUserDetails method");
        Integer createdAccountId = null;
    	try {
    		// ACLEnterpriseNodesHandler for key generation and license
            ACLEnterpriseNodesHandler aclEnterpriseNodesHandler = new ACLEnterpriseNodesHandler();
            // the password comes encrypted with the login public key, as the login takes it
            AsymmetricEncryption encryption = new AsymmetricEncryption();
            // The password arrives encrypted and is decrypted with the private key that
            // TokenKeyManager returns for index 2. This happens before begin(), so a decryption
            // failure goes straight to the outer catch and returns -1 with nothing saved.
            String password = encryption.decryptText(signupRequestDTO.getNewPassword(), encryption.getPrivateKeyByStringKey(TokenKeyManager.getEncryptionKey(2)));
            begin();
            logger.info("Creating Account");
            	Account tempAccount = new Account();
            	String businessMail = signupRequestDTO.getBusinessEmail();
            	String domainName = null;
                // The account domain is the text after the first '@' of the business e-mail, up to
                // any second '@'. A null e-mail leaves the domain null. An e-mail without '@'
                // makes arrOfStr[1] throw, which the outer catch turns into -1. The same domain is
                // used later to build the group name.
                if(businessMail != null) {
                    String[] arrOfStr = businessMail.split("@");
                    domainName = arrOfStr[1];
                }
            	tempAccount.setAccountDomain(domainName);
                tempAccount.setSsoEnabled(signupRequestDTO.getSsoEnabled());
            	tempAccount.setEmail(signupRequestDTO.getBusinessEmail());
            	tempAccount.setAccountName(signupRequestDTO.getAccountName());
            	tempAccount.setAccountDescription("Account created for organization: " + signupRequestDTO.getProjectName() + " with email: " + signupRequestDTO.getBusinessEmail());
				// SSO key, URL and entity id start as empty strings and SP-initiated login starts
				// off, whatever the request says. Only the SSO enabled flag is copied from the
				// request.
				tempAccount.setSsoKey("");
            	tempAccount.setSsoUrl("");
				tempAccount.setEntityID("");
				tempAccount.setSpInitiated(false);
                logger.debug("Account details: {}", tempAccount);
                // The account is saved before the project so that save() has given it its
                // identifier. getAccountId() later supplies that id to the group, the user and the
                // cleanup calls.
                getSession().save(tempAccount);
            logger.info("Account created successfully");


            logger.info("Creating Project");
                Project tempProject = new Project();
                tempProject.setProjectName(signupRequestDTO.getProjectName());
                tempProject.setProjectDescription("Default project for " + signupRequestDTO.getAccountName());
                // Every signup project is typed "FreeTrial". License and project key start empty.
                // The project is then passed, with the license groups from ACLQueries, to
                // ACLEnterpriseNodesHandler before it is saved.
                tempProject.setProjectType("FreeTrial");
                tempProject.setLicense("");
				tempProject.setProjectKey("");
                ArrayList<MetadataLicenseGroup> metadataLicenseGroupList = new ArrayList<>();
                metadataLicenseGroupList = ACLQueries.getLicenseGroups();
                // generate license and project key
                aclEnterpriseNodesHandler.generateProjectKey(tempProject);
                aclEnterpriseNodesHandler.generateLicense(tempProject, metadataLicenseGroupList);
                tempProject.setAccount(tempAccount);
                getSession().save(tempProject);
				 // The project is linked to the account on both sides: setAccount on the project
				 // and addProject on the account. If addProject returns false, the transaction is
				 // rolled back and -1 is returned. No group or user exists yet at that point, so
				 // no cleanup by account id is needed.
				 if (tempAccount.addProject(tempProject)) {
					 logger.debug("Project account updated successfully{}", tempAccount);
				 } else {
					 rollback();
					 logger.trace("Exiting saveAllUserDetails method");
					 logger.error("Project account update failed{}", tempAccount.getAccountName());
					 return -1;
				 }
            logger.info("Project created successfully");

            logger.info("Creating User and Group");
                int accountId = tempAccount.getAccountId();

                // Group creation
                GroupService groupService = new GroupServiceImpl();
                // The group name is the project name, '@', and the account domain: project name P
                // with domain D gives "P@D". deleteProjectCluster rebuilds the same name from a
                // project and its account to find this group.
                String groupName = signupRequestDTO.getProjectName()+"@"+domainName;
                GroupDTO group = new GroupDTO(groupName,
                        "Default group for " + signupRequestDTO.getAccountName(),
                        "System",
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "admin@vendor.example",
                        accountId);

                RoleRepository roleRepository = new RoleRepository();
                JSONObject RolefilterObj = new JSONObject();
                RolefilterObj.put("name", "Admin");
                // Looks up the role named "Admin" and takes the "$oid" string inside the "_id" of
                // the first result as the group's only role id. If no role comes back, the group
                // is created with no role ids. A result without "_id" makes idField null and
                // throws into the outer catch.
                JSONArray roleResponse = roleRepository.findRoleByName(RolefilterObj);
                List<String> roleIds = new ArrayList<>();
                if (roleResponse != null && !roleResponse.isEmpty()) {
                    JSONObject roleObject = (JSONObject) roleResponse.get(0);
                    Map<String,Object> idField = (Map<String,Object>) roleObject.get("_id");
                    String readOnlyRoleId = (String) idField.get("$oid");
                    roleIds = Collections.singletonList(readOnlyRoleId);
                    // add roleId in group
                    group.setrIds(roleIds);
                }

                JSONObject groupObj = groupService.createGroup(group);
                // createdAccountId is set only after createGroup returns. As a result, the outer
                // catch runs deleteUserGroupRoleDataByAccountId only when a group may exist.
                // Failures before this point skip that cleanup and only roll back.
                createdAccountId = accountId;

                // User creation
                UserService userService = new UserServiceImpl();
                String username = signupRequestDTO.getBusinessEmail();
                UserDTO user = new UserDTO(username,
                        username,
                        password,
                        signupRequestDTO.getPhoneNo(),
                        "System",
                        System.currentTimeMillis(),
                        System.currentTimeMillis(),
                        "admin@vendor.example",
                        accountId);
                // The new group's id is read from the "data" object of createGroup's response and
                // attached as the user's only group id. A response without "data" throws into the
                // outer catch, which also deletes the group because createdAccountId is already
                // set.
                String groupId = (((JSONObject) groupObj.get("data")).get("_id")).toString();
                // add groupId to user
                user.setgIds(Collections.singletonList(groupId));
                userService.createUser(user, false);
            logger.info("User and Group created successfully");
            // The external license registration runs only when SAASConfig.selfServiceEnabled()
            // returns "1". Otherwise the signup commits with just the local account, project,
            // group and user.
            if(SAASConfig.selfServiceEnabled().equals("1")) {
                logger.info("Creating License and account on CR");
                // call cr Api to create license and account on cr
                try {
                    AccountService accountService = new AccountService();
                    com.license.licenseClient.dto.Account account = new com.license.licenseClient.dto.Account();
                    account.setSaasAccountName(signupRequestDTO.getAccountName());
                    account.setSaasEmail(signupRequestDTO.getBusinessEmail());
                    account.setSaasProjectName(signupRequestDTO.getProjectName());
                    account.setSubscriptionType(SubscriptionTypeEnum.FREE_TRAIL.getVal());
                    ResponsePayload responseFromAccount = accountService.createAccount(account, false);
                    // A status counts as success from 200 up to 399, so 201 or 302 pass and 404 or
                    // 500 fail. The same range is used for registerAccount below and in
                    // deleteAccountDetails.
                    if (responseFromAccount.getStatus().getStatusCode() < 200
                            || responseFromAccount.getStatus().getStatusCode() >= 400) {
                        logger.error("Error while creating account in cr: "+ signupRequestDTO.getAccountName()+"& status get from cr"+responseFromAccount.getStatus().getStatusCode());
                        rollback();
                        // The user and group were made through UserService and GroupService rather
                        // than through getSession(), so besides rollback() they are removed
                        // explicitly by account id. These failure branches and the inner catch
                        // return -1 themselves, so the outer catch does not repeat the cleanup,
                        // though the finally block still runs.
                        userService.deleteUserGroupRoleDataByAccountId(accountId);
                        return -1;
                    }
                    // The first element of the response data is parsed back into a license-client
                    // Account with Gson to get the account id from the response, which goes into
                    // CustomerDetails for registerAccount. An empty data list throws here and is
                    // handled by the inner catch.
                    String responses = responseFromAccount.getData().get(0).toString();
                    account = new Gson().fromJson(responses, com.license.licenseClient.dto.Account.class);
                    AccountDetails accountDetails = new AccountDetails(account.getSaasAccountName(), account.getSaasProjectName(), SubscriptionTypeEnum.FREE_TRAIL.getVal(),
                            PaymentTypeEnum.CHOOSE_YOUR_OWN_PLAN.getVal(),true);
                    CustomerDetails customerDetails = new CustomerDetails();
                    customerDetails.setAccountId(account.getId());
                    accountDetails.setCustomerDetails(customerDetails);
                    ResponsePayload response = accountDetails.registerAccount();
                    if (response.getStatus().getStatusCode() < 200
                            || response.getStatus().getStatusCode() >= 400) {
                        logger.error("Error while creating license in cr: {}& status get from cr{}", signupRequestDTO.getAccountName(),response.getStatus().getStatusCode());
                        rollback();
                        userService.deleteUserGroupRoleDataByAccountId(accountId);
                        return -1;
                    }
                } catch (Exception e) {
                    logger.error("Exception while creating license: {} . ", signupRequestDTO.getAccountName(), e);
                    rollback();
                    userService.deleteUserGroupRoleDataByAccountId(accountId);
                    return -1;
                }
                logger.info("License and account created successfully");
            }

            // commit() is reached only after every local step and, when enabled, both external
            // calls have succeeded. The external account therefore exists before the local rows
            // are committed. The returned value is the id the project got from save().
            commit();
            logger.trace("Exit saveAllUserDetails method.");
            return tempProject.getProjectId();
        } catch (Exception e) {
            logger.error("Error while saving User details: {} . ", signupRequestDTO.getAccountName(), e);
            // This catch handles failures outside the inner license block, such as those from the
            // role lookup, createGroup or createUser. The cleanup by account id sits in its own
            // try, so a failure there is only logged and -1 is still returned.
            rollback();
            if (createdAccountId != null) {
                try {
                    new UserServiceImpl().deleteUserGroupRoleDataByAccountId(createdAccountId);
                } catch (Exception ex) {
                    logger.error("Error while deleting user and group data for account: {} . ", signupRequestDTO.getAccountName(), ex);
                }
            }
            return -1;
        }finally {
            flush();
            close();
        }
    }

    /**
     * Deletes the given project in a transaction of its own and returns true once committed. Any
     * exception is logged, rolled back and reported as false.
     */
    @Override
    public boolean deleteProject(Project project) {
        logger.trace("Entering deleteProject method");
        try {
            begin();

            // Delete the project from the database
            getSession().delete(project);

            commit();
            logger.info("Project deleted successfully: {}", project.getProjectName());
            return true;
        } catch (Exception e) {
            logger.error("Error while deleting project: " + project.getProjectName() + " . ", e);
            rollback();
            return false;
        }finally {
            flush();
            close();
            logger.trace("Exiting deleteProject method");
        }
    }

    /**
     * Same pattern as deleteProject, applied to a K8sDeployment. The account id is used only in
     * the log lines.
     */
    @Override
    public boolean deleteK8sDeployment(K8sDeployment deployment) {
        logger.trace("Entering deleteK8sDeployment method");
        try {
            begin();
            getSession().delete(deployment);
            commit();
            logger.info("deployment deleted successfully: {}", deployment.getAccountId());
            return true;
        } catch (Exception e) {
            logger.error("Error while deleting deployment: " + deployment.getAccountId() + " . ", e);
            rollback();
            return false;
        }finally {
            flush();
            close();
            logger.trace("Exiting deleteK8sDeployment method");
        }
    }

    /**
     * Deletes every project of the account, then asks the external AccountService to delete the
     * account. Only after a success status does it delete the account row and commit. A failed
     * status or any exception rolls back and returns false. While looping, it remembers the
     * project with the earliest creation timestamp, whose name is sent to the service.
     */
    @Override
    public boolean deleteAccountDetails(Account account) {
        logger.trace("Entering deleteAccountDetails method for account: {}", account.getAccountName());
        try {
            Project oldestProject = null;
            Date oldestTimestamp = null;
            begin();

            // Delete all the projects of this account
            Set<Project> projects = account.getProjects();
            for (Project project : projects) {
                // Capture the oldest project based on creation timestamp
                Date projectTimestamp = project.getCreationTimestamp();
                // Projects with a null timestamp never become the oldest. Example: timestamps t=3,
                // t=1 and null give the t=1 project. If every timestamp is null, oldestProject
                // stays null and the service receives a null project name.
                if (projectTimestamp != null && (oldestTimestamp == null || projectTimestamp.before(oldestTimestamp))) {
                    oldestTimestamp = projectTimestamp;
                    oldestProject = project;
                }
                logger.info("Deleting project: {} for account: {}", project.getProjectName(), account.getAccountName());
                getSession().delete(project);
            }

            // call external service to delete account on cr
            AccountService accountService = new AccountService();
            com.license.licenseClient.dto.Account crAccount = new com.license.licenseClient.dto.Account();
            crAccount.setSaasAccountName(account.getAccountName());
            crAccount.setSaasEmail(account.getEmail());
            crAccount.setSaasProjectName(oldestProject !=null ? oldestProject.getProjectName():null);
            logger.debug("Calling external AccountService to delete account: {}", crAccount.toString());
            ResponsePayload responseFromAccount = accountService.deleteAccount(crAccount);

            int statusCode = responseFromAccount.getStatus().getStatusCode();
            // Uses the same success range as saveAllUserDetails, 200 through 399. rollback() runs
            // here before the account itself has been deleted in this session, so a refused
            // external delete ends with neither the projects nor the account deleted.
            if (statusCode < 200 || statusCode >= 400) {
                logger.error("Error deleting account in external service: {}. Status code: {}", account.getAccountName(), statusCode);
                rollback();
                return false;
            }

            // delete account now
            logger.info("Deleting account: {}", account.getAccountName());
            getSession().delete(account);

            // Commit the transaction
            commit();

            logger.info("Account deleted successfully: {}", account.getAccountName());
            return true;
        } catch (Exception e) {
            logger.error("Error while deleting account details: " + account.getAccountName() + " . ", e);
            rollback();
            return false;
        }finally {
            flush();
            close();
            logger.trace("Exiting deleteAccountDetails method for account: {}", account.getAccountName());
        }
    }

	/**
	 * Returns the first event with the given name whose status is not 2, in the order the query
	 * returns them. It returns null when no event matches or every match has status 2. Example:
	 * matches with statuses 2, 1, 3 give the second one. Lookup errors are rolled back and return
	 * null.
	 */
	@Override
	public  K8sEvent getEventByName(String Name) {

		logger.trace("Enter getEventByEventName method.");
		List<K8sEvent> eventList = new ArrayList<>();

		try {
			
			eventList = getEventByFilter("name", Name);
			if(eventList == null || eventList.isEmpty()){
				logger.error("No event list found in DB");
				return null;
			}
			K8sEvent k8sEvent = null;

			// pick the first event whose status is not 2
			for (int i = 0; i < eventList.size(); i++) {
				K8sEvent tmpEvent = eventList.get(i);
				if(tmpEvent.getStatus() != 2) {
					k8sEvent = tmpEvent;
					break;
				}
			}

			logger.trace("Exit getEventByEventName method.");
			return k8sEvent;

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			rollback();
			return null;
		}	
	}
	
	/**
	 * Returns the first event the query yields for this eventId, or null when none is found or the
	 * lookup throws. saveEvent uses it to decide between creating and updating.
	 */
	@Override
	public  K8sEvent getEventByEventId(int id) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sEvent> eventList = new ArrayList<>();

		try {
			
			eventList = getEventByFilter("eventId", id);
			
			if(eventList == null || eventList.isEmpty()){
				logger.error("No event list found in DB");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method .");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return eventList.get(0);
	}

	/**
	 * Returns every event for the stack id, but null rather than an empty list when there are
	 * none, so callers must test for null.
	 */
	@Override
	public  List<K8sEvent> getEventByK8sStackId(int id) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sEvent> eventList = new ArrayList<>();

		try {

			eventList = getEventByFilter("k8sStackId", id);

			if(eventList == null || eventList.isEmpty()){
				logger.error("No event list found in DB");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return eventList;
	}

    /**
     * Returns the event with the latest endDate for the operation and stack id, using descending
     * order limited to one result. Both restrictions, the order and the limit are added only when
     * operation is non-null. With a null operation the query covers all events: uniqueResult()
     * gives the single event if there is exactly one, null if there are none, and otherwise
     * throws, which the catch turns into null.
     */
    @Override
    public K8sEvent getLatestEventByOperationAndK8sStackIdAndTimestamp(String operation,int k8sStackId) {
        logger.trace("Enter getLatestEventByOperationAndK8sStackIdAndTimestamp method.");
        try {
			// The DAO session is cleared first, so the query builds fresh instances from current
			// rows instead of returning entities the session already holds from earlier calls.
			getSession().clear();
            Criteria crit = getSession().createCriteria(K8sEvent.class);

            if (operation != null) {
                crit.add(org.hibernate.criterion.Restrictions.eq("operation", operation))
					.add(org.hibernate.criterion.Restrictions.eq("k8sStackId", k8sStackId))
                 .addOrder(org.hibernate.criterion.Order.desc("endDate"))  // Order by endDate in descending order
                 .setMaxResults(1);  // Fetch only the latest element
            }
            long start = System.currentTimeMillis();
            K8sEvent result = (K8sEvent) crit.uniqueResult();
			long end = System.currentTimeMillis();
			logger.info("getLatestEventByOperationAndK8sStackIdAndTimestamp method took " + (end - start) + " ms");
            logger.trace("Exit getLatestEventByOperationAndK8sStackIdAndTimestamp method.");

            return result;

        } catch (Exception e) {
            logger.error("Error while fetching Event List. ", e);
            logger.trace("Exit getLatestEventByOperationAndK8sStackIdAndTimestamp method in error.");
            rollback();
            return null;
        }
    }

    /**
     * Creates or updates the event with the incoming event's id and returns the stored event id,
     * or 0 on any error. isTransactionOwner records whether this call began the transaction. If
     * the thread-bound session from beginSafeTransaction has an active transaction, the event is
     * saved into it and only flushed, leaving commit to commitAndCloseSession. Otherwise the
     * method begins, commits, flushes and closes its own transaction. Errors roll back only a
     * transaction the method owns.
     */
    @Override
    public int saveEvent(K8sEvent event) throws ACLCustomException {
        logger.trace("Enter saveEvent method.");
        boolean isTransactionOwner = false;
        try {
            Session session = getSessionofDB();
            if (session == null || !session.getTransaction().isActive()) {
                logger.info("Starting new transaction for saveEvent.");
                isTransactionOwner = true;
                begin();
            }
            // The lookup runs through getEventByFilter. That helper queries the thread-bound
            // session while its transaction is active, and otherwise a cleared DAO session. An
            // event saved earlier in the same shared transaction was flushed by that call's
            // finally block, so it is found here.
            K8sEvent tempEvent = getEventByEventId(event.getEventId());

            if(tempEvent == null){
                logger.debug("Creating new K8sEvent as no existing event found for ID: {}", event.getEventId());
                tempEvent = new K8sEvent();
                tempEvent.setOperation(event.getOperation());
                tempEvent.setK8sStack(event.getK8sStack());
                tempEvent.setStartDate(event.getStartDate());
                tempEvent.setStatus(event.getStatus());
                // A new event starts with its end date equal to its start date, giving a
                // zero-length span until a later call with the same id sets endDate.
                tempEvent.setEndDate(event.getStartDate());
                tempEvent.setK8sStackId(event.getK8sStackId());
                tempEvent.setAccountName(event.getAccountName());
                tempEvent.setUserName(event.getUserName());
            } else {
                logger.debug("Updating existing event (ID: {}) with latest status and endDate.", event.getEventId());
                // For an existing event only endDate and status change. Operation, stack, start
                // date and names from the incoming event are ignored.
                tempEvent.setEndDate(event.getEndDate());
                tempEvent.setStatus(event.getStatus());
            }

            if (isTransactionOwner) {
                getSession().save(tempEvent);
                logger.info("Committing transaction for saveEvent.");
                commit();
            } else {
                session.save(tempEvent);
            }

            logger.trace("Exit saveEvent method normally.");
            return tempEvent.getEventId();
        } catch (Exception e) {
            logger.error("Error while saving K8sEvent: {}", e.getMessage(), e);
            logger.trace("Exit saveEvent method due to error.");

            if (isTransactionOwner) {
                logger.info("Rolling back transaction for saveEvent.");
                rollback();
            }
            return 0;

        } finally {
            // The finally block follows the same ownership rule. An owned session is flushed and
            // closed. A shared session is only flushed, so that its pending work is written inside
            // the caller's transaction; its COMMIT flush mode would otherwise hold the changes
            // back until commit.
            if (isTransactionOwner) {
                logger.info("Closing session for saveEvent.");
                flush();
                close();
            } else {
                logger.debug("Flushing shared session for saveEvent.");
                getSessionofDB().flush();
            }
        }
    }

    /**
     * Returns the first pod with this pod name, or null when none match or the lookup throws after
     * rollback(). The other single-pod getters below follow the same shape for project name,
     * project id, account id and pod id.
     */
    @Override
	public K8sClusterPod getPodByPodName(String podName) {
		logger.trace("Enter getPodByPodName method.");
		List<K8sClusterPod> podList = new ArrayList<>();

		try {
			
			podList = getPodByFilter("podName", podName);
			
			if(podList == null || podList.isEmpty()){
				logger.error("No pod list found in DB");
				logger.trace("Exit getPodByPodName method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Pod List. ", e);
			logger.trace("Exit getPodByPodName method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getPodByPodName method.");
		return podList.get(0);
	}

    @Override
    public K8sClusterPod getPodByProjectName(String projectName) {
        logger.trace("Enter getPodByProjectName method.");
        List<K8sClusterPod> podList = new ArrayList<>();

        try {
            podList = getPodByFilter("projectName", projectName);
            if(podList == null || podList.isEmpty()){
                logger.error("No pod list found in DB");
                logger.trace("Exit getPodByProjectName method in error.");
                return null;
            }
        } catch (Exception e) {
            logger.error("Error while fetching Pod List. ", e);
            logger.trace("Exit getPodByProjectName method in error.");
            rollback();
            return null;
        }
        logger.trace("Exit getPodByProjectName method.");
        return podList.get(0);
    }

    /**
     * savePod keys its upsert on this lookup, so each project id is treated as having one pod
     * record. When several rows exist, the first one returned is used.
     */
    @Override
    public K8sClusterPod getPodByProjectId(int projectId) {
        logger.trace("Enter getPodByProjectId method.");
        List<K8sClusterPod> podList = new ArrayList<>();

        try {
            podList = getPodByFilter("projectId", projectId);
            if(podList == null || podList.isEmpty()){
                logger.error("No pod list found in DB");
                logger.trace("Exit getPodByProjectId method in error.");
                return null;
            }
        } catch (Exception e) {
            logger.error("Error while fetching Pod List. ", e);
            logger.trace("Exit getPodByProjectId method in error.");
            rollback();
            return null;
        }
        logger.trace("Exit getPodByProjectId method.");
        return podList.get(0);
    }

    /**
     * Returns only the first pod of the account; getPodListByAccountId returns all of them.
     */
    @Override
    public K8sClusterPod getPodByAccountId(int accountId) {
        logger.trace("Enter getPodByPodName method.");
        List<K8sClusterPod> podList = new ArrayList<>();

        try {
            podList = getPodByFilter("accountId", accountId);
            if(podList == null || podList.isEmpty()){
                logger.error("No pod list found in DB");
                logger.trace("Exit getPodByPodName method in error.");
                return null;
            }
        } catch (Exception e) {
            logger.error("Error while fetching Pod List. ", e);
            logger.trace("Exit getPodByPodName method in error.");
            rollback();
            return null;
        }
        logger.trace("Exit getPodByPodName method.");
        return podList.get(0);
    }

    /**
     * Returns every pod of the account, or null rather than an empty list when there are none.
     */
    @Override
    public List<K8sClusterPod> getPodListByAccountId(int accountId) {
        logger.trace("Enter getPodByPodName method.");
        List<K8sClusterPod> podList = new ArrayList<>();

        try {
            podList = getPodByFilter("accountId", accountId);
            if(podList == null || podList.isEmpty()){
                logger.error("No pod list found in DB");
                logger.trace("Exit getPodByPodName method in error.");
                return null;
            }
        } catch (Exception e) {
            logger.error("Error while fetching Pod List. ", e);
            logger.trace("Exit getPodByPodName method in error.");
            rollback();
            return null;
        }
        logger.trace("Exit getPodByPodName method.");
        return podList;
    }


    /**
     * deleteOperation uses this lookup for the "POD" type and dereferences the result, so a
     * missing pod there leads to its catch and a false result.
     */
    @Override
	public K8sClusterPod getPodByPodId(int podId) {
		logger.trace("Enter getPodByPodName method.");
		List<K8sClusterPod> podList = new ArrayList<>();

		try {
			
			podList = getPodByFilter("podId", podId);
			
			if(podList == null || podList.isEmpty()){
				logger.error("No pod list found in DB");
				logger.trace("Exit getPodByPodName method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Pod List. ", e);
			logger.trace("Exit getPodByPodName method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getPodByPodName method.");
		return podList.get(0);
	}

	/**
	 * Deletes a cluster, node or pod by id, chosen by comparing type case-insensitively with
	 * CLUSTER, CLUSTERNODE and CLUSTERPOD, in a transaction of its own. Any other type commits an
	 * empty transaction and still returns true. Exceptions, including a null type or a node or pod
	 * id that is not found, are rolled back and return false.
	 */
	@Override
	public boolean deleteOperation(Integer id, String type) {

		logger.trace("Enter deleteOperation method.");

		try {
			K8sCluster tempCluster = null;
			begin();
			if(type.equalsIgnoreCase(CLUSTER)) {
				tempCluster = getK8sClusterByID(id);
				getSession().delete(tempCluster);
			}else if(type.equalsIgnoreCase(CLUSTERNODE)){

				K8sClusterNode tempClusterNode = getK8sClusterNodeByNodeID(id);

				// The node is removed from its cluster's collection before it is deleted, and the
				// pod from its node's collection below. This way the parent loaded in this session
				// no longer holds the deleted child when the transaction commits.
				tempCluster = tempClusterNode.getK8sCluster();
				tempCluster.removeClusterNode(tempClusterNode);

				getSession().delete(tempClusterNode);
			}else if(type.equalsIgnoreCase(CLUSTERPOD)){

				K8sClusterPod tempClusterPod = getPodByPodId(id);
				K8sClusterNode tempClusterNode = tempClusterPod.getK8sClusterNode();
				tempClusterNode.removeClusterPod(tempClusterPod);
				getSession().delete(tempClusterPod);

			}
			commit();
		} catch (Exception e) {
			logger.error("Error while deleting " + id + ". ", e);
			logger.trace("Exit deleteOperation method in error.");
			rollback();
			return false;
		}finally {
			flush();
			close();
		}

		logger.trace("Exit deleteOperation method.");
		return true;
    }

    /**
     * Deletes one project cluster and detaches it from the group named by the project name, '@',
     * and the account domain, the name saveAllUserDetails gave the group. A missing project
     * cluster is not an error: nothing is deleted and true is returned. A missing group makes
     * removeProjectCluster throw, which rolls back and returns false.
     */
    @Override
    public boolean deleteProjectCluster(int id) {
        logger.trace("Enter deleteProjectCluster method.");
        try {
            begin();
            ProjectCluster tempProjectCluster = getProjectClusterById(id);
            if(tempProjectCluster != null) {
				ACLGroup group = ACLQueries.getGroupByGroupName(tempProjectCluster.getProject().getProjectName()+"@"+tempProjectCluster.getProject().getAccount().getAccountDomain());
				group.removeProjectCluster(tempProjectCluster);
                getSession().delete(tempProjectCluster);
            }
            commit();
        } catch (Exception e) {
            logger.error("Error while deleting " + id + ". ", e);
            rollback();
            return false;
        }finally {
            flush();
            close();
        }

        logger.trace("Exit deleteProjectCluster method.");
        return true;
    }

    /**
     * Deletes the inventory row for the node IP in a transaction of its own. An unknown IP deletes
     * nothing and still returns true; only exceptions return false.
     */
    @Override
	public boolean deleteInventory(String ip) {

		logger.trace("Enter deleteInventory method.");

		try {
			begin();
			Inventory inventory = getK8sInventoryByNodeIp(ip);
			if(inventory != null) {
				getSession().delete(inventory);
			}
			commit();
		} catch (Exception e) {
			logger.error("Error while deleting " + ip + ". ", e);
			logger.trace("Exit deleteInventory method in error.");
			rollback();
			return false;
		}finally {
			flush();
			close();
		}

		logger.trace("Exit deleteInventory method.");
		return true;
	}
	
	/**
	 * Upserts a cluster by name and returns its id, or 0 on error, following saveEvent's
	 * transaction ownership rules. A new cluster copies deployment type, name, the three profile
	 * ids, pvcStrategy and subscription type; an existing cluster keeps its own values for these.
	 * Status and operation are copied in both cases.
	 */
	@Override 
	public int saveCluster(K8sCluster cluster) throws ACLCustomException 
	{
		logger.trace("Enter saveCluster method.");
		boolean isTransactionOwner = false;
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("Starting new transaction for saveCluster.");
				isTransactionOwner = true;
				begin();
			}
			K8sCluster tempCluster = getK8sClusterByName(cluster.getK8sclusterName());
			if(tempCluster==null)
			{
				logger.debug("Creating new K8sCluster: {}", cluster.getK8sclusterName());
				tempCluster = new K8sCluster();
				tempCluster.setDeploymentType(cluster.getDeploymentType());
				tempCluster.setK8sclusterName(cluster.getK8sclusterName());
				tempCluster.setK8sClusterProfileId(cluster.getK8sClusterProfileId());
				tempCluster.setK8sNodeProfileId(cluster.getK8sNodeProfileId());
				tempCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());
				tempCluster.setPvcStrategy(cluster.getPvcStrategy());
				tempCluster.setSubscriptionType(cluster.getSubscriptionType());

			} else {
				logger.debug("Updating existing K8sCluster: {}", cluster.getK8sclusterName());
			}

			tempCluster.setStatus(cluster.getStatus());
			tempCluster.setOperation(cluster.getOperation());
			if (isTransactionOwner) {
				getSession().save(tempCluster);
				logger.info("Committing transaction for saveCluster.");
				commit();
			} else {
				session.save(tempCluster);
			}

			logger.trace("Exit saveCluster method normally.");
			return tempCluster.getK8sClusterId();
		}catch (Exception e) {
			logger.error("Error while saving cluster: {}", e.getMessage(), e);
			logger.trace("Exit saveCluster method due to exception.");

			if (isTransactionOwner) {
				logger.info("Rolling back transaction for saveCluster.");
				rollback();
			}
			return 0;

		} finally {
			if (isTransactionOwner) {
				logger.info("Closing session for saveCluster.");
				flush();
				close();
			} else {
				logger.debug("Flushing shared session for saveCluster.");
				getSessionofDB().flush();
			}
		}

	}

	/**
	 * Upserts a cluster by name like saveCluster, but always in its own transaction, and changes
	 * only the pod profile id on an existing cluster. A new cluster gets the full set of
	 * configuration fields. Returns true on commit, and false after rollback on any exception.
	 */
	@Override
	public boolean savePodProfile(K8sCluster cluster) {

		logger.trace("Enter savePodProfile method.");

		try {

			begin();
			K8sCluster tempCluster = getK8sClusterByName(cluster.getK8sclusterName());

			if(tempCluster==null)
			{
				tempCluster = new K8sCluster();
				tempCluster.setDeploymentType(cluster.getDeploymentType());
				tempCluster.setK8sclusterName(cluster.getK8sclusterName());
				tempCluster.setK8sClusterProfileId(cluster.getK8sClusterProfileId());
				tempCluster.setK8sNodeProfileId(cluster.getK8sNodeProfileId());
				tempCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());
				tempCluster.setPvcStrategy(cluster.getPvcStrategy());
				tempCluster.setSubscriptionType(cluster.getSubscriptionType());
			}

			tempCluster.setK8sPodProfileId(cluster.getK8sPodProfileId());

			getSession().save(tempCluster);

			commit();
		}catch (Exception e) {
			logger.error("Error while saving cluster. ", e);
			logger.trace("Exit savePodProfile method in error.");
			rollback();
			return false;
		}finally {
			flush();
			close();
		}

		logger.trace("Exit savePodProfile method.");
		return true;
	}

	/**
	 * Returns the first cluster with this id, or null if none is found or the lookup throws.
	 * deleteOperation passes the result straight to delete().
	 */
	@Override
	public K8sCluster getK8sClusterByID(int id) {

		logger.trace("Enter getK8sClusterByID method.");

		List<K8sCluster> k8sClusterList = new ArrayList<>();

		try {
			k8sClusterList = getK8sClusterByFilter("k8sClusterId", id);

			if(k8sClusterList == null || k8sClusterList.isEmpty())
			{
				logger.error("Error while fetching cluster List. ");
				logger.trace("Exit getK8sClusterByID method in error.");
				return null;
			}
		} catch (Exception e) {

			logger.error("Error while fetching cluster List. ", e);
			logger.trace("Exit getK8sClusterByID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sClusterByID method.");
		return k8sClusterList.get(0);
	}

	//Fetch K8sCluster on the basis of k8sClusterProfileId, k8sNodeProfileId,k8sPodProfileId
	@Override
	public  List<K8sCluster> getK8sClusterByProfileId(int id) {

		// Collects the results of all three queries without removing duplicates. A cluster whose
		// cluster and pod profile ids both equal the given id therefore appears twice. Returns
		// null instead of an empty list when no query matches, and null after rollback when a
		// query throws.
		logger.trace("Enter getK8sClusterByProfileId method.");

		List<K8sCluster> k8sClusterList = new ArrayList<>();

		try {
			List<K8sCluster> k8sClusterByClusterProfileId = getK8sClusterByFilter("k8sClusterProfileId", id);
			List<K8sCluster> k8sClusterByNodeProfileId = getK8sClusterByFilter("k8sNodeProfileId", id);
			List<K8sCluster> k8sClusterByPodProfileId = getK8sClusterByFilter("k8sPodProfileId", id);

			k8sClusterList = new ArrayList<>();
			k8sClusterList.addAll(k8sClusterByClusterProfileId);
			k8sClusterList.addAll(k8sClusterByNodeProfileId);
			k8sClusterList.addAll(k8sClusterByPodProfileId);

			if(k8sClusterList == null || k8sClusterList.isEmpty())
			{
				logger.error("Error while fetching cluster List. ");
				logger.trace("Exit getK8sClusterByProfileId method in error.");
				return null;
			}
		} catch (Exception e) {

			logger.error("Error while fetching cluster List. ", e);
			logger.trace("Exit getK8sClusterByProfileId method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sClusterByProfileId method.");
		return k8sClusterList;
	}

	/**
	 * Returns only the first cluster whose pod profile id matches, even when several clusters
	 * share it.
	 */
	@Override
	public K8sCluster getK8sClusterByPodProfileId(int id) {

		logger.trace("Enter getK8sClusterByPodProfileId method.");

		List<K8sCluster> k8sClusterList = new ArrayList<>();

		try {
			k8sClusterList = getK8sClusterByFilter("k8sPodProfileId", id);

			if(k8sClusterList == null || k8sClusterList.isEmpty())
			{
				logger.error("Error while fetching cluster List. ");
				logger.trace("Exit getK8sClusterByPodProfileId method in error.");
				return null;
			}
		} catch (Exception e) {

			logger.error("Error while fetching cluster List. ", e);
			logger.trace("Exit getK8sClusterByPodProfileId method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sClusterByPodProfileId method.");
		return k8sClusterList.get(0);
	}

	/**
	 * Cluster names are the lookup key for saveCluster, savePodProfile and saveClusterNode. When
	 * several rows share a name, the first one returned is the one they act on.
	 */
	@Override
	public K8sCluster getK8sClusterByName(String k8sClusterName) {

		logger.trace("Enter getK8sClusterByName method.");

		List<K8sCluster> k8sClusterList = new ArrayList<>();

		try {
			k8sClusterList = getK8sClusterByFilter("k8sclusterName", k8sClusterName);

			if(k8sClusterList == null || k8sClusterList.isEmpty())
			{
				logger.error("Error while fetching cluster List. ");
				logger.trace("Exit getK8sClusterByName method in error.");
				return null;
			}
		} catch (Exception e) {

			logger.error("Error while fetching cluster List. ", e);
			logger.trace("Exit getK8sClusterByName method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sClusterByName method.");
		return k8sClusterList.get(0);
	}

	/**
	 * Upserts a profile by name in a transaction of its own. Profile type is set only when the
	 * profile is new; the JSON property is replaced every time. Returns false after rollback on
	 * any exception.
	 */
	@Override
	public boolean saveProfile(K8sProfileInfo profile) {
		logger.trace("Enter saveProfile method.");

		try {

			begin();
			K8sProfileInfo tempProfile = getK8sProfileByName(profile.getProfileName());


			if(tempProfile==null)
			{
				tempProfile = new K8sProfileInfo();
				tempProfile.setProfileName(profile.getProfileName());
				tempProfile.setProfileType(profile.getProfileType());
			}

			tempProfile.setJsonProperty(profile.getJsonProperty());


			getSession().save(tempProfile);

			commit();
		}catch (Exception e) {
			logger.error("Error while saving profile. ", e.getMessage());
			e.printStackTrace();
			logger.trace("Exit saveProfile method in error.");
			rollback();
			return false;
		}finally {
			flush();
			close();
		}

		logger.trace("Exit saveProfile method.");
		return true;
	}

	/**
	 * Returns the first profile with this name, or null. saveProfile uses it to choose between
	 * create and update.
	 */
	@Override
	public  K8sProfileInfo getK8sProfileByName(String k8sProfileName) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sProfileInfo> k8sProfile = new ArrayList<>();

		try {
			
			k8sProfile = getK8sProfileByFilter("profileName", k8sProfileName);

			if(k8sProfile == null || k8sProfile.isEmpty()){

				logger.error("Error while fetching Event List. ");
				logger.trace("Exit getEventByEventID method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return k8sProfile.get(0);
	}

	/**
	 * Returns the first profile with this id, or null. deleteProfile passes the result directly to
	 * delete().
	 */
	@Override
	public  K8sProfileInfo getK8sProfileById(int id) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sProfileInfo> k8sProfile = new ArrayList<>();

		try {
			
			k8sProfile = getK8sProfileByFilter("k8sProfileId", id);
			if(k8sProfile == null || k8sProfile.isEmpty()){
				logger.error("Error while fetching Event List. ");
				logger.trace("Exit getEventByEventID method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return k8sProfile.get(0);
	}

	@Override
	public boolean deleteProfile(Integer id) {

		logger.trace("Enter deleteProfile method.");

		try {
			begin();
			K8sProfileInfo profile = getK8sProfileById(id);

			getSession().delete(profile);
			commit();
		} catch (Exception e) {
			logger.error("Error while deleting profile. ", e);
			logger.trace("Exit deleteProfile method in error.");
			rollback();
			return false;
		}finally {
			flush();
			close();
		}

		logger.trace("Exit deleteProfile method.");
		return true;
	}

	/**
	 * Upserts the pod of a project, attaches it to the node named by the incoming pod's node host
	 * name, and returns the pod id or 0. Transaction ownership follows saveEvent. The node must
	 * already exist. When it is missing, the method returns 0 without saving or committing, though
	 * finally still flushes and, for an owned transaction, closes.
	 */
	@Override
	public int savePod(K8sClusterPod pod) throws ACLCustomException {

		logger.trace("Enter savePod method.");
		boolean isTransactionOwner = false;
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("Starting new transaction for savePod.");
				isTransactionOwner = true;
				begin();
			}

			// The incoming pod must carry a node. A pod without one throws here, and the catch
			// returns 0.
			K8sClusterNode clusterNode = getK8sClusterNodeByHostName(pod.getK8sClusterNode().getHostName());
			// The pod is looked up by project id, not by pod name. A new pod name for an existing
			// project therefore updates that project's pod and renames it below.
			K8sClusterPod tempPod = getPodByProjectId(pod.getProjectId());

			if(clusterNode == null) {
				logger.error("Cluster node not found for hostname: {}", pod.getK8sClusterNode().getHostName());
				logger.trace("Exit savePod method due to missing cluster node.");
				return 0;
			}

			if(tempPod == null)
			{
				logger.debug("Creating new K8sClusterPod for project ID: {}", pod.getProjectId());
				tempPod = new K8sClusterPod();
				tempPod.setAccountId(pod.getAccountId());
				tempPod.setPodName(pod.getPodName());
				tempPod.setProjectId(pod.getProjectId());
				tempPod.setAccountName(pod.getAccountName());
				tempPod.setProjectName(pod.getProjectName());
			} else {
				logger.debug("Updating existing Pod for project ID: {}", pod.getProjectId());
			}
			// Copied on every call: cluster name, node, status, operation, profile name, build
			// version, DNS name, pod name and login time stamp. Account and project fields are set
			// only for a new pod.
			tempPod.setK8sclusterName(pod.getK8sclusterName());
			tempPod.setK8sClusterNode(clusterNode);
			tempPod.setStatus(pod.getStatus());
			tempPod.setPodOperation(pod.getPodOperation());
			tempPod.setProfileName(pod.getProfileName());
			tempPod.setBuildVersion(pod.getBuildVersion());
			tempPod.setDnsName(pod.getDnsName());
			tempPod.setPodName(pod.getPodName());
			tempPod.setLoginTimeStamp(pod.getLoginTimeStamp());
			// True only for operation "stopPod", in any letter case, together with status 5. For
			// example, "STOPPOD" with 5 is true and "stopPod" with 4 is false. In that case the
			// pod is unlinked from its node instead of linked.
			boolean isStopAndStopped = "stopPod".equalsIgnoreCase(pod.getPodOperation()) && pod.getStatus() == 5;
			if (isStopAndStopped) {
				logger.info("Pod operation is STOP and status is STOPPED. Removing pod-node association.");

				logger.debug("Removing pod [{}] from node [{}]", tempPod.getPodName(), clusterNode.getHostName());

				// Both sides of the link are cleared: the pod leaves the node's pod collection,
				// and its node reference, set just above, becomes null. An owned transaction
				// updates the pod and a shared one updates the node; the pod is saved in both
				// cases just below.
				clusterNode.getClusterPod().remove(tempPod);
				tempPod.setK8sClusterNode(null);
				if(isTransactionOwner) {
					getSession().update(tempPod);
				} else {
					session.update(clusterNode);
				}
			}

			if (isTransactionOwner) {
				getSession().save(tempPod);
			} else {
				session.save(tempPod);
			}

			// The && short-circuits, so addClusterPod is never called for a stopped pod and the
			// link removed above is not re-created. For other pods it runs after save().
			if(!isStopAndStopped && clusterNode.addClusterPod(tempPod)) {
				logger.info("Pod associated with Cluster Node ID: {}", clusterNode.getNodeId());
			}

			if (isTransactionOwner) {
				logger.info("Committing transaction for savePod.");
				commit();
			}
			logger.info("Pod saved successfully. Pod ID: {}", tempPod.getPodId());
			logger.trace("Exit savePod method normally.");
			return tempPod.getPodId();
		} catch (Exception e) {
			logger.error("Error while saving Pod: {}", e.getMessage(), e);
			logger.trace("Exit savePod method due to exception.");

			if (isTransactionOwner) {
				logger.info("Rolling back transaction for savePod.");
				rollback();
			}
			return 0;
		} finally {
			if (isTransactionOwner) {
				logger.info("Closing session for savePod.");
				flush();
				close();
			} else {
				logger.debug("Flushing shared session for savePod.");
				getSessionofDB().flush();
			}
		}
	}

	/**
	 * Lists all clusters. When the thread-bound session has an active transaction, the query runs
	 * there without clearing it, so entities pending in that transaction stay attached. Otherwise
	 * it runs on the DAO session, which is cleared first. An empty table gives an empty list, and
	 * an exception gives null.
	 */
	@Override
	public List<K8sCluster> getK8sClusters() {
		logger.trace("Enter getK8sClusters method.");
		List<K8sCluster> k8sClusters = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(K8sCluster.class);
			k8sClusters = (ArrayList<K8sCluster>) criteria.list();

			if (k8sClusters == null || k8sClusters.isEmpty()) {
				logger.warn("No K8sClusters found in the database.");
			} else {
				logger.info("Fetched {} K8sClusters from the database.", k8sClusters.size());
			}

		} catch (Exception e) {
			logger.error("Exception occurred while fetching K8sClusters list: {}", e.getMessage(), e);
			logger.trace("Exit getK8sClusters method due to error.");
			rollback();
			return null;
		}
		logger.trace("Exit getK8sClusters method.");
		return k8sClusters;
	}

	/**
	 * Lists all pods with the same session choice as getK8sClusters. An empty table gives an empty
	 * list, and an error gives null.
	 */
	@Override
	public List<K8sClusterPod> getK8sPods() {
		logger.trace("Enter getK8sPods method.");

		List<K8sClusterPod> k8sPods = new ArrayList<>();

		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(K8sClusterPod.class);
			k8sPods = (ArrayList<K8sClusterPod>) criteria.list();

			if (k8sPods == null || k8sPods.isEmpty()) {
				logger.warn("No K8sClusterPods found in the database.");
			} else {
				logger.info("Fetched {} K8sClusterPods from the database.", k8sPods.size());
			}

		} catch (Exception e) {
			logger.error("Exception occurred while fetching K8sClusterPods list: {}", e.getMessage(), e);
			logger.trace("Exit getK8sPods method due to error.");
			rollback();
			return null;
		}
		logger.trace("Exit getK8sPods method.");
		return k8sPods;
	}

	@Override
	public List<K8sProfileInfo> getK8sProfile() {
		logger.trace("Enter getK8sProfile method.");
		List<K8sProfileInfo> k8sProfiles = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(K8sProfileInfo.class);
			k8sProfiles = (ArrayList<K8sProfileInfo>) criteria.list();
			if (k8sProfiles == null || k8sProfiles.isEmpty()) {
				logger.warn("No K8sProfileInfo entries found in the database.");
			} else {
				logger.info("Fetched {} K8sProfileInfo records from the database.", k8sProfiles.size());
			}
		} catch (Exception e) {
			logger.error("Exception occurred while fetching K8sProfileInfo list: {}", e.getMessage(), e);
			logger.trace("Exit getK8sProfile method due to error.");
			rollback();
			return null;
		}
		logger.trace("Exit getK8sProfile method.");
		return k8sProfiles;
	}

	@Override
	public List<K8sClusterNode> getK8sClusterNode() {
		logger.trace("Enter getK8sClusterNode method.");
		List<K8sClusterNode> k8sClusterNodes = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(K8sClusterNode.class);
			k8sClusterNodes = (ArrayList<K8sClusterNode>) criteria.list();
			if (k8sClusterNodes == null || k8sClusterNodes.isEmpty()) {
				logger.warn("No K8sClusterNode entries found in the database.");
			} else {
				logger.info("Fetched {} K8sClusterNode records from the database.", k8sClusterNodes.size());
			}
		} catch (Exception e) {
			logger.error("Exception occurred while fetching K8sClusterNode list: {}", e.getMessage(), e);
			logger.trace("Exit getK8sClusterNode method due to error.");
			rollback();
			return null;
		}
		logger.trace("Exit getK8sClusterNode method.");
		return k8sClusterNodes;
	}

	/**
	 * Upserts a node by host name under the cluster named in the incoming node, and returns its id
	 * or 0. Transaction ownership follows saveEvent. The cluster must exist; if it does not, 0 is
	 * returned without saving. A new node copies DNS name, both IPs, host name, cluster, node type
	 * and max pods; an existing node keeps its own values for these.
	 */
	@Override
	public int saveClusterNode(K8sClusterNode clusterNode) throws ACLCustomException {
		logger.trace("Enter saveClusterNode method.");
		boolean isTransactionOwner = false;
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active transaction found. Starting new transaction for saveClusterNode.");
				isTransactionOwner = true;
				begin();
			}

			// Both lookups run before the cluster check. In a shared transaction they query the
			// thread-bound session, so a cluster saved earlier in the same transaction by
			// saveCluster is found, because that call flushed it.
			K8sCluster cluster = getK8sClusterByName(clusterNode.getK8sclusterName());
			K8sClusterNode tempClusterNode = getK8sClusterNodeByHostName(clusterNode.getHostName());

			if(cluster == null) {
				logger.error("Cluster not found for name: {}", clusterNode.getK8sclusterName());
				return 0;
			}

			if(tempClusterNode == null) {
				logger.info("Cluster node not found in DB. Creating new node: {}", clusterNode.getHostName());
				tempClusterNode = new K8sClusterNode();
				tempClusterNode.setDnsName(clusterNode.getDnsName());
				tempClusterNode.setExternalIP(clusterNode.getExternalIP());
				tempClusterNode.setHostName(clusterNode.getHostName());
				tempClusterNode.setInternalIP(clusterNode.getInternalIP());
				tempClusterNode.setK8sCluster(cluster);
				tempClusterNode.setK8sclusterName(clusterNode.getK8sclusterName());
				tempClusterNode.setK8sNodeType(clusterNode.getK8sNodeType());
				tempClusterNode.setMaxPods(clusterNode.getMaxPods());
			}
			// A node whose stored host name is "master", in any case, gets only its status
			// updated. It is added to the cluster through addClusterNode with no host-name check
			// and no cluster update. Other nodes also take nodeOperation and go through the
			// host-name check below.
			if(tempClusterNode.getHostName().equalsIgnoreCase("master")) {
				logger.info("Saving Master node: {}", tempClusterNode.getHostName());
				tempClusterNode.setStatus(clusterNode.getStatus());
				if (isTransactionOwner) {
					getSession().save(tempClusterNode);
				} else {
					session.save(tempClusterNode);
				}
				if(cluster.addClusterNode(tempClusterNode)) {
					logger.info("Master node added to cluster successfully. Cluster: {}", cluster.getK8sclusterName());
				}
			} else {
				tempClusterNode.setStatus(clusterNode.getStatus());
				tempClusterNode.setNodeOperation(clusterNode.getNodeOperation());
				logger.info("Saving/Updating Worker node: {}", tempClusterNode.getHostName());

				// Save/update the tempClusterNode
				if (isTransactionOwner) {
					getSession().save(tempClusterNode);
				} else {
					session.save(tempClusterNode);
				}

				// Ensure the node is linked to the cluster's collection (avoid duplicates)
				String hostName = tempClusterNode.getHostName();
				logger.info("Checking if hostName [{}] already exists in cluster [{}]", hostName, cluster.getK8sclusterName());

				// A worker counts as present when any node already in the cluster has the same
				// host name, ignoring case. For example, a cluster holding "Worker-1" treats an
				// incoming "worker-1" as present and skips the add. A null or empty collection
				// gives false, so the node is added. The cluster is updated only when
				// addClusterNode reports a change.
				boolean alreadyExists = cluster.getClusterNode() != null &&
						!cluster.getClusterNode().isEmpty() &&
						cluster.getClusterNode().stream()
								.anyMatch(node -> {
									logger.debug("Comparing existing node hostName [{}] with incoming hostName [{}]", node.getHostName(), hostName);
									return node.getHostName().equalsIgnoreCase(hostName);
								});

				if (!alreadyExists) {
					logger.info("Host [{}] not present in cluster [{}]. Adding it.", hostName, cluster.getK8sclusterName());
					if (cluster.addClusterNode(tempClusterNode)) {
						logger.info("Worker node [{}] added/updated in cluster [{}] successfully.", hostName, cluster.getK8sclusterName());
						if (isTransactionOwner) {
							getSession().update(cluster);
						} else {
							session.update(cluster);
						}
					}
				} else {
					logger.info("Worker node [{}] already exists in cluster [{}]. Skipping add.", hostName, cluster.getK8sclusterName());
				}
			}
			if (isTransactionOwner) {
				logger.info("Committing transaction for saveClusterNode.");
				commit();
			}
			logger.info("Cluster node saved successfully. Node ID: {}", tempClusterNode.getNodeId());
			logger.trace("Exit saveClusterNode method.");
			return tempClusterNode.getNodeId();
		} catch (Exception e) {
			logger.error("Exception occurred while saving cluster node: {}", clusterNode.getHostName(), e);
			logger.trace("Exit saveClusterNode method in error.");

			if (isTransactionOwner) {
				logger.info("Rolling back transaction for saveClusterNode due to error.");
				rollback();
			}
			return 0;

		} finally {
			if (isTransactionOwner) {
				logger.info("Flushing and closing session for saveClusterNode.");
				flush();
				close();
			} else {
				logger.debug("Flushing current session for saveClusterNode.");
				getSessionofDB().flush();
			}
		}
	}

	/**
	 * Returns the first node with this host name, or null. savePod and saveClusterNode both find
	 * their node through it.
	 */
	@Override
	public K8sClusterNode getK8sClusterNodeByHostName(String k8sClusterHostName) {

		logger.trace("Enter getK8sClusterNodeByHostName method.");
		List<K8sClusterNode> k8sClusterNodeList = new ArrayList<>();

		try {			
			k8sClusterNodeList = getK8sClusterNodeByFilter("hostName", k8sClusterHostName);			
			if(k8sClusterNodeList == null || k8sClusterNodeList.isEmpty()){
				logger.error("No node found in DB");
				logger.trace("Exit getK8sClusterNodeByHostName method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching node List. ", e);
			logger.trace("Exit getK8sClusterNodeByHostName method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sClusterNodeByHostName method.");
		return k8sClusterNodeList.get(0);
	}

	/**
	 * Returns the first node with this node id, or null. deleteOperation dereferences the result,
	 * so a missing node ends in its catch.
	 */
	@Override
	public  K8sClusterNode getK8sClusterNodeByNodeID(int id) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sClusterNode> k8sClusterNodeList = new ArrayList<>();

		try {
			
			k8sClusterNodeList = getK8sClusterNodeByFilter("nodeId", id);

			if(k8sClusterNodeList == null || k8sClusterNodeList.isEmpty()){
				logger.error("No event list found in DB");
				logger.trace("Exit getEventByEventID method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return k8sClusterNodeList.get(0);
	}

	/**
	 * Looks the node up by its internal IP, not the external one, and returns the first match or
	 * null.
	 */
	@Override
	public  K8sClusterNode getK8sClusterNodeByNodeIp(String ip) {
		logger.trace("Enter getEventByEventID method.");
		List<K8sClusterNode> k8sClusterNodeList = new ArrayList<>();

		try {
			
			k8sClusterNodeList = getK8sClusterNodeByFilter("internalIP", ip);

			if(k8sClusterNodeList == null || k8sClusterNodeList.isEmpty()){
				logger.error("No event list found in DB");
				logger.trace("Exit getEventByEventID method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching Event List. ", e);
			logger.trace("Exit getEventByEventID method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getEventByEventID method.");
		return k8sClusterNodeList.get(0);
	}

	/**
	 * Returns the first project cluster with this cluster id, or null. Its helper always queries
	 * the DAO session after clearing it, even while a thread-bound transaction is active.
	 */
	@Override
	public ProjectCluster getProjectClusterById(int id) {

		logger.trace("Enter getProjectClusterById method.");

		List<ProjectCluster> projectClusterList = new ArrayList<>();

		try {
			projectClusterList = getProjectClusterByFilter("clusterId", id);

			if(projectClusterList == null || projectClusterList.isEmpty())
			{
				logger.error("No project cluster list found in DB");
				logger.trace("Exit getProjectClusterById method in error.");
				return null;
			}
		} catch (Exception e) {

			logger.error("Error while fetching project cluster list. ", e);
			logger.trace("Exit getProjectClusterById method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getProjectClusterById method.");
		return projectClusterList.get(0);
	}

	/**
	 * Copies active flag, external domain, master flag, UI domain, UI port and project into a new
	 * ProjectCluster, saves it and links it to the named group. Returns the new cluster id, or 0
	 * when the group is missing or an exception occurs. No transaction is begun, committed or
	 * rolled back here. The row is saved through getSession(), and flush() runs in finally,
	 * including on the early return.
	 */
	@Override
	public int saveProjectCluster(ProjectCluster projectcluster,int projectId, String groupName) throws ACLCustomException {

		ProjectCluster tempProjectCluster = new ProjectCluster();
		logger.trace("Enter saveProjectCluster method.");
		try {
			ACLGroup group = ACLQueries.getGroupByGroupName(groupName);
			int clusterId = 0;

			if(group == null) {
				logger.error("Group not found for project cluster.");
				logger.trace("Exit saveProjectCluster method in error.");
				return clusterId;
			}

			tempProjectCluster.setActiveFlag(projectcluster.getActiveFlag());
			tempProjectCluster.setExternalDomain(projectcluster.getExternalDomain());
			tempProjectCluster.setIsMaster(projectcluster.getIsMaster());
			tempProjectCluster.setUiExternalDomain(projectcluster.getUiExternalDomain());
			tempProjectCluster.setUiPort(projectcluster.getUiPort());
			tempProjectCluster.setProject(projectcluster.getProject());

			getSession().save(tempProjectCluster);

			// The id is read after save(), which assigns it. A false from addProjectCluster is not
			// treated as a failure, and the id is still returned.
			clusterId = tempProjectCluster.getClusterId();
			if(group.addProjectCluster(tempProjectCluster)) {
				logger.info("Project cluster saved successfully.");
			}

			logger.trace("Exit saveProjectCluster method.");
			return clusterId;


		}catch (Exception e) {
			logger.error("Error while saving project cluster. ", e);
			logger.trace("Exit saveProjectCluster method in error.");
			return 0;
		}finally {
			flush();
		}
	}

	/**
	 * Lists all inventory rows with the same session choice as getK8sClusters. The result is
	 * copied into a new ArrayList, so a null result from list() yields an empty list. An exception
	 * yields null.
	 */
	@Override
	public List<Inventory> getK8sInventory() {
		logger.trace("Enter getK8sInventory method.");
		List<Inventory> inventories = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.debug("No active session or transaction. Acquiring new session.");
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(Inventory.class);
			List<?> result = criteria.list();
			if(result != null) {
				inventories = new ArrayList<>((List<Inventory>) result);
			}
			if (inventories.isEmpty()) {
				logger.warn("No Inventory records found in the database.");
			} else {
				logger.info("Fetched {} inventory records from the database.", inventories.size());
			}
			logger.trace("Exit getK8sInventory method.");
			return inventories;
		} catch (Exception e) {
			logger.error("Error while fetching Inventory list from DB: ", e);
			logger.trace("Exit getK8sInventory method with exception.");
			rollback();
			return null;
		}
	}


	/**
	 * Returns the first inventory row whose tag matches exactly, or null.
	 */
	@Override
	public  Inventory getK8sInventoryByTag(String tag) {
		logger.trace("Enter getK8sInventoryByTag method.");
		List<Inventory> k8sInventoryList = new ArrayList<>();

		try {			
			k8sInventoryList = getK8sInventoryByFilter("tag", tag);

			if(k8sInventoryList == null || k8sInventoryList.isEmpty()){
				logger.error("No inventory list found in DB");
				logger.trace("Exit getK8sInventoryByTag method in error.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching inventory List. ", e);
			logger.trace("Exit getK8sInventoryByTag method in exception.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sInventoryByTag method.");
		return k8sInventoryList.get(0);
	}

    /**
     * Matches affinity as a substring with LIKE and '%' on both sides, so "gpu" matches stored
     * values "gpu" and "big-gpu-pool". Any '%' or '_' inside the argument also acts as a wildcard.
     * Null or blank input adds no filter. Only the first row is returned, or null when none match
     * or an exception occurs. The session choice is the same as in getK8sClusters.
     */
    @Override
    public Inventory getK8sInventoryByAffinity(String affinity) {
        logger.trace("Enter getK8sInventoryByAffinity method.");
        List<Inventory> k8sInventoryList = new ArrayList<>();

        try {
            Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.debug("No active session/transaction found. Initializing new session.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(Inventory.class);
			if (affinity != null && !affinity.trim().isEmpty()) {
				logger.info("Applying affinity filter: {}", affinity);
				crit.add(org.hibernate.criterion.Restrictions.like("affinity", "%" + affinity + "%"));
			} else {
				logger.warn("Affinity string is null or empty. Fetching all inventory records.");
			}
            k8sInventoryList = crit.list();
            if (k8sInventoryList == null || k8sInventoryList.isEmpty()) {
                logger.warn("No inventory records found for affinity: {}", affinity);
				logger.trace("Exit getK8sInventoryByAffinity method with no results.");
				return null;
			}
			logger.info("Fetched {} inventory record(s) for affinity: {}", k8sInventoryList.size(), affinity);
            logger.trace("Exit getK8sInventoryByAffinity method successfully.");
			return k8sInventoryList.get(0);
        } catch (Exception e) {
            logger.error("Exception occurred while fetching inventory by affinity: ", e);
            logger.trace("Exit getK8sInventoryByAffinity method with exception.");
            rollback();
            return null;
        }
    }

	/**
	 * Inventory rows are keyed by node IP: saveInventory and deleteInventory both find their row
	 * through this lookup.
	 */
	@Override
	public  Inventory getK8sInventoryByNodeIp(String ip) {
		logger.trace("Enter getK8sInventoryByNodeIp method.");
		List<Inventory> k8sInventoryList = new ArrayList<>();

		try {			
			k8sInventoryList = getK8sInventoryByFilter("nodeIp", ip);

			if(k8sInventoryList == null || k8sInventoryList.isEmpty()){
				logger.error("No inventory list found in DB");
				logger.trace("Exit getK8sInventoryByNodeIp method.");
				return null;
			}

		} catch (Exception e) {
			logger.error("Error while fetching inventory List. ", e);
			logger.trace("Exit getK8sInventoryByNodeIp method in error.");
			rollback();
			return null;
		}

		logger.trace("Exit getK8sInventoryByNodeIp method.");
		return k8sInventoryList.get(0);
	}


	/**
	 * Upserts the inventory row for the node IP, returning true on success and false on any
	 * exception, following saveEvent's transaction ownership rules. IP, tag and type are set only
	 * for a new row; cluster type, affinity and status are overwritten every time.
	 */
	@Override
	public boolean saveInventory(Inventory inventory) throws ACLCustomException {
        logger.trace("Enter saveInventory method.");
		boolean isTransactionOwner = false;

		try {
			Session session = getSessionofDB(); // Try to get an already active session (may be null)

			// Start transaction manually only if not already active
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active transaction found. Starting a new transaction for saveInventory.");
				isTransactionOwner = true;
				begin();
			}

			Inventory tempInventory = getK8sInventoryByNodeIp(inventory.getNodeIp());

			if (tempInventory == null) {
				logger.info("No existing inventory found for Node IP: {}. Creating new entry.", inventory.getNodeIp());

				tempInventory = new Inventory();
				tempInventory.setNodeIp(inventory.getNodeIp());
				tempInventory.setTag(inventory.getTag());
				tempInventory.setType(inventory.getType());
			} else {
				logger.info("Existing inventory found for Node IP: {}. Updating entry.", inventory.getNodeIp());
			}

			tempInventory.setClusterType(inventory.getClusterType());
			tempInventory.setAffinity(inventory.getAffinity());
            tempInventory.setStatus(inventory.getStatus());

			if (isTransactionOwner) {
				getSession().save(tempInventory);
				logger.info("Inventory entry saved. Committing transaction.");
				commit();
			} else {
				session.save(tempInventory);
				logger.info("Inventory entry saved using existing transaction.");
			}

		} catch (Exception e) {
			logger.error("Exception occurred while saving inventory for Node IP: {}", inventory.getNodeIp(), e);
			logger.trace("Exit saveInventory method due to exception.");

			if (isTransactionOwner) {
				logger.info("Rolling back transaction due to error.");
				rollback();
			}
			return false;
		} finally {
			if (isTransactionOwner) {
				logger.info("Closing transaction after saving inventory.");
				flush();
				close();
			} else {
				logger.info("Flushing session after saveInventory (no transaction ownership).");
				getSessionofDB().flush();
			}
		}
		logger.trace("Exit saveInventory method.");
		return true;
	}

	/**
	 * Runs a Criteria query on K8sEvent with one equality restriction and returns all matches in
	 * query order. It queries the thread-bound session when that session has an active
	 * transaction, and otherwise the DAO session after clearing it. A null value adds no
	 * restriction, so every event is returned. Any failure is logged and rethrown as
	 * ACLCustomException; the public callers catch it, call rollback() and return null.
	 */
	private List<K8sEvent> getEventByFilter(String propertyName, Object value) throws ACLCustomException {
		logger.trace("Enter getEventByFilter method with property: {}, value: {}", propertyName, value);
		List<K8sEvent> result = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active session/transaction found. Getting a new session and clearing it.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(K8sEvent.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Added restriction on property: {} with value: {}", propertyName, value);
			} else {
				logger.warn("Value for property '{}' is null. No restriction added to criteria.", propertyName);
			}
			result = (ArrayList<K8sEvent>) crit.list();
			logger.info("Retrieved {} event(s) from DB with filter {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
			logger.error("Error while fetching K8sEvent list by filter: {} = {}", propertyName, value, e);
			throw new ACLCustomException("Error while retrieving events by filter {} " + e.getMessage());
		}
		logger.trace("Exit getEventByFilter method.");
		return result;
	}

	/**
	 * Same pattern as getEventByFilter, for pods. The pod lookups by name, project name, project
	 * id, account id and pod id all go through here.
	 */
	private List<K8sClusterPod> getPodByFilter(String propertyName, Object value) throws ACLCustomException {
		logger.trace("Enter getPodByFilter method with property: {}, value: {}", propertyName, value);
		List<K8sClusterPod> result = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active session or transaction found. Creating new session and clearing cache.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(K8sClusterPod.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Applied restriction on property: {} = {}", propertyName, value);
			} else {
				logger.warn("Value for property '{}' is null. No restriction applied.", propertyName);
			}
			result = (ArrayList<K8sClusterPod>) crit.list();
			logger.info("Fetched {} pod(s) from DB for {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
			logger.error("Error occurred while fetching pods with filter {} = {}", propertyName, value, e);
			logger.trace("Exit getPodByFilter method with error.");
			throw new ACLCustomException("Error while retrieving pods by filter{} " + e.getMessage());
		}
		logger.trace("Exit getPodByFilter method.");
		return result;

	}

	/**
	 * Same pattern, for inventory rows, used by the tag and node IP lookups.
	 * getK8sInventoryByAffinity builds its own LIKE query instead.
	 */
	private List<Inventory> getK8sInventoryByFilter(String propertyName, Object value) throws ACLCustomException {

		logger.trace("Enter getK8sInventoryByFilter method with property: {}, value: {}", propertyName, value);
		List<Inventory> result = new ArrayList<>();
		try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active session or transaction found. Acquiring a new session and clearing cache.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(Inventory.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Applied restriction: {} = {}", propertyName, value);
			} else {
				logger.warn("No value provided for property '{}'. No filter will be applied.", propertyName);
			}
			result = (ArrayList<Inventory>) crit.list();
			logger.info("Fetched {} inventory record(s) for filter {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
			logger.error("Exception occurred while fetching inventory records for {} = {}", propertyName, value, e);
			logger.trace("Exit getK8sInventoryByFilter method with error.");
			throw new ACLCustomException("Failed to retrieve inventory by filter{} " + e.getMessage());
		}
		logger.trace("Exit getK8sInventoryByFilter method.");
		return result;
	}

    /**
     * Unlike the other helpers, this one always uses the DAO session and clears it first. It has
     * no catch, so Hibernate exceptions reach getProjectClusterById unwrapped, which rolls back
     * and returns null. deleteProjectCluster calls it after begin(), so the clear happens inside
     * that transaction before anything is changed.
     */
    private List<ProjectCluster> getProjectClusterByFilter(String propertyName, Object value) throws ACLCustomException {

        logger.trace("Enter getProjectClusterByFilter method.");
		getSession().clear();
        Criteria crit = getSession().createCriteria(ProjectCluster.class);
        if (value != null) {
            crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
        }
        List<ProjectCluster> result = (ArrayList<ProjectCluster>) crit.list();
        logger.trace("Exit getProjectClusterByFilter method.");
        return result;
    }

    /**
     * Same pattern, for nodes, used by the host name, node id and internal IP lookups.
     */
    private List<K8sClusterNode> getK8sClusterNodeByFilter(String propertyName, Object value) throws ACLCustomException {
        logger.trace("Enter getK8sClusterNodeByFilter method with property: {}, value: {}", propertyName, value);
        List<K8sClusterNode> result = new ArrayList<>();
        try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active transaction found. Getting new session and clearing cache.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(K8sClusterNode.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Applied filter: {} = {}", propertyName, value);
			} else {
				logger.warn("Null value provided for property '{}'. No filtering applied.", propertyName);
			}
			result = (ArrayList<K8sClusterNode>) crit.list();
			logger.info("Fetched {} K8sClusterNode record(s) for filter {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
            logger.error("Exception while fetching K8sClusterNode records for {} = {}", propertyName, value, e);
            logger.trace("Exit getK8sClusterNodeByFilter method with error.");
			throw new ACLCustomException("Failed to fetch K8sClusterNode by filter{}" + e.getMessage());
		}
		logger.trace("Exit getK8sClusterNodeByFilter method.");
		return result;
	}

	/**
	 * Same pattern, for profiles, looked up by name or id.
	 */
	private List<K8sProfileInfo> getK8sProfileByFilter(String propertyName, Object value) throws ACLCustomException {
		logger.trace("Enter getK8sProfileByFilter method with property: {}, value: {}", propertyName, value);
		List<K8sProfileInfo> result = new ArrayList<>();
		try {
			Session session = getSessionofDB();		
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("Inactive transaction. Creating new session and clearing cache.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(K8sProfileInfo.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Applied filter - Property: {}, Value: {}", propertyName, value);
			} else {
				logger.warn("Value for property '{}' is null. Query will run without filters.", propertyName);
			}
			result = (ArrayList<K8sProfileInfo>) crit.list();
			logger.info("Retrieved {} K8sProfileInfo record(s) for {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
			logger.error("Exception occurred while fetching K8sProfileInfo for {} = {}", propertyName, value, e);
			logger.trace("Exit getK8sProfileByFilter method with error.");
			throw new ACLCustomException("Failed to fetch K8sProfileInfo by filter{}" + e.getMessage());
		}
		logger.trace("Exit getK8sProfileByFilter method.");
		return result;
	}

	/**
	 * Same pattern, for clusters. getK8sClusterByProfileId calls it three times, once per profile
	 * field.
	 */
	private List<K8sCluster> getK8sClusterByFilter(String propertyName, Object value) throws ACLCustomException {
        logger.trace("Enter getK8sClusterByFilter method with property: {}, value: {}", propertyName, value);
        List<K8sCluster> result = new ArrayList<>();
        try {
			Session session = getSessionofDB();
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active transaction. Creating new session and clearing cache.");
				session = getSession();
				session.clear();
			}
			Criteria crit = session.createCriteria(K8sCluster.class);
			if (value != null) {
				crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
				logger.debug("Applied filter: {} = {}", propertyName, value);
			} else {
				logger.warn("No value provided for filter: {}. Query will fetch all records.", propertyName);
			}
			result = (ArrayList<K8sCluster>) crit.list();
			logger.info("Fetched {} K8sCluster record(s) for {} = {}", result.size(), propertyName, value);
		} catch (Exception e) {
			logger.error("Error fetching K8sCluster list for property: {} with value: {}", propertyName, value, e);
            logger.trace("Exit getK8sClusterByFilter method with error.");
			throw new ACLCustomException("Failed to fetch K8sCluster list by filter{}" + e.getMessage());
		}
		logger.trace("Exit getK8sClusterByFilter method.");
		return result;
	}

	/**
	 * Returns the first deployment of the account, queried on the given session, or null.
	 * saveDeployement passes its own session so that the lookup and the save share it. On an
	 * exception the inherited rollback() is called rather than a rollback of the passed session.
	 */
	@Override
	public K8sDeployment getK8sDeploymentByAccountId(int accountId, Session session) {
		logger.trace("Enter getK8sDeploymentByAccountId method.");
		List<K8sDeployment> k8sDeploymentList = new ArrayList<>();
		try {
			k8sDeploymentList = getK8sDeploymentByFilter("accountId", accountId, session);
			if (k8sDeploymentList == null || k8sDeploymentList.isEmpty()) {
				logger.error("No k8sDeployment list found in DB");
				logger.trace("Exit getK8sDeploymentByAccountId method.");
				return null;
			}
		} catch (Exception e) {
			logger.error("Error while fetching k8sDeployment List. ", e);
			logger.trace("Exit getK8sDeploymentByAccountId method in error.");
			rollback();
			return null;
		}
		logger.trace("Exit getK8sDeploymentByAccountId method.");
		return k8sDeploymentList.get(0);
	}

	/**
	 * A null session falls back to getSession(). The clear() always goes to getSession(), so with
	 * a passed session the DAO session is cleared while the query runs on the passed one. There is
	 * no try block, so exceptions reach the caller unwrapped.
	 */
	private static List<K8sDeployment> getK8sDeploymentByFilter(String propertyName, Object value, Session session) throws ACLCustomException {
		logger.trace("Enter getK8sDeploymentByFilter method.");
		if(session == null) {
			session = getSession();
		}
		getSession().clear();
		Criteria crit = session.createCriteria(K8sDeployment.class);
		if (value != null) {
			crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
		}
		ArrayList<K8sDeployment> result = (ArrayList<K8sDeployment>) crit.list();
		logger.trace("Exit K8sDeployment method.");
		return result;

	}

    /**
     * Upserts the deployment of an account on a session opened just for this call from
     * ACLHibernateUtils. That session is separate from both the DAO session and the thread-bound
     * one, so its commit does not depend on a shared transaction. Project id and start date are
     * set only on a new deployment; end date, cluster and node names, node IP, status, operation
     * and event id are set every time. Returns false after rolling back on any exception.
     */
    @Override
    public boolean saveDeployement(K8sDeployment deployment) {

		logger.trace("Enter saveDeployement method.");
		Session newSession = null;
		Transaction newTransaction = null;
		try {
			// Create a new session and transaction
			newSession = ACLHibernateUtils.getSessionFactory().openSession();
			newTransaction = newSession.beginTransaction();

			K8sDeployment tempDeployment = getK8sDeploymentByAccountId(deployment.getAccountId(),newSession);

			if(tempDeployment == null) {
				tempDeployment = new K8sDeployment();
				tempDeployment.setAccountId(deployment.getAccountId());
				tempDeployment.setProjectId(deployment.getProjectId());
				tempDeployment.setStartDate(deployment.getStartDate());
			}
			tempDeployment.setEndDate(deployment.getEndDate());
			tempDeployment.setK8sClusterName(deployment.getK8sClusterName());
            tempDeployment.setK8sClusterNodeName(deployment.getK8sClusterNodeName());
            tempDeployment.setStatus(deployment.getStatus());
            tempDeployment.setOperation(deployment.getOperation());
			tempDeployment.setK8sClusterNodeIp(deployment.getK8sClusterNodeIp());
			tempDeployment.setK8sEventId(deployment.getK8sEventId());

			// saveOrUpdate covers both cases: a new instance is inserted, and one loaded through
			// newSession is already persistent there and is updated.
			newSession.saveOrUpdate(tempDeployment);
			newTransaction.commit();

		} catch (Exception e) {
			logger.error("Error while saving deployment. ", e);
			logger.trace("Exit saveDeployement method in error.");
			if (newTransaction != null) {
				newTransaction.rollback();
			}
			return false;
		} finally {

			//Close the session explicitly after operation is done
			if (newSession != null) {
				try {
					// This flush runs after commit or rollback, and a failure is only logged, so
					// close() is still reached.
					newSession.flush();  // Flush session before closing
				} catch (Exception e) {
					logger.error("Error during session flush: ", e);
				}
				newSession.close();  // Close session after transaction
			}
		}

		logger.trace("Exit saveDeployement method.");
		return true;
	}

    /**
     * Lists all deployments with the same session choice as getK8sClusters. An empty table gives
     * an empty list, and an exception gives null.
     */
    @Override
    public List<K8sDeployment> getDeploymentList() {
        logger.trace("Enter getDeploymentList method.");
        List<K8sDeployment> k8sDeploymentList = new ArrayList<>();

        try {
			Session session = getSessionofDB();		
			if (session == null || !session.getTransaction().isActive()) {
				logger.info("No active transaction. Obtaining a new session and clearing session cache.");
				session = getSession();
				session.clear();
			}
			Criteria criteria = session.createCriteria(K8sDeployment.class);
			k8sDeploymentList = (ArrayList<K8sDeployment>) criteria.list();
			if (k8sDeploymentList == null || k8sDeploymentList.isEmpty()) {
				logger.warn("No K8sDeployment records found in the database.");
			} else {
				logger.info("Fetched {} K8sDeployment record(s).", k8sDeploymentList.size());
			}
        } catch (Exception e) {
            logger.error("Exception while fetching K8sDeployment list.", e);
            logger.trace("Exit getDeploymentList method due to error.");
            rollback();
            return null;
        }
        logger.trace("Exit getDeploymentList method.");
		return k8sDeploymentList;
	}

	/**
	 * Returns the session that beginSafeTransaction bound to the calling thread. It returns null
	 * when none is bound, or after commitAndCloseSession or rollbackAndCloseSession has removed
	 * it. It never opens a session, so callers test for null and for an active transaction before
	 * joining one.
	 */
	@Override
	public Session getSessionofDB() throws ACLCustomException {
		Session session = currentSession.get();
		logger.debug("Thread: {}, Retrieved Session from ThreadLocal: {}",Thread.currentThread().getName(), (session != null ? session.hashCode() : "null"));
		return session;
	}

	/**
	 * Opens a fresh session per call, binds it to the calling thread and begins its transaction.
	 * FlushMode.COMMIT stops Hibernate from flushing before queries, so changes are written at an
	 * explicit flush or at commit; the save methods' flush in finally writes their changes early.
	 * The expected order per thread is: beginSafeTransaction, then save methods that join the
	 * session, then exactly one of commitAndCloseSession or rollbackAndCloseSession.
	 */
	@Override
	public void beginSafeTransaction() throws ACLCustomException {
		logger.info("Attempting to start a safe transaction...");

		Session session = ACLHibernateUtils.getSessionFactory().openSession();
		session.setFlushMode(org.hibernate.FlushMode.COMMIT);
		logger.debug("New Hibernate session opened. Flush mode set to COMMIT.");
		logger.debug("Thread: {}, Opened Session: {}",Thread.currentThread().getName(), session);

		// Any session already bound to this thread is replaced. The new one is what getSessionofDB
		// and the two closing methods act on from now on.
		currentSession.set(session); // Store session in ThreadLocal
		logger.debug("Thread: {}, Session stored in ThreadLocal.", Thread.currentThread().getName());

		Transaction transaction = session.getTransaction();

		if (!transaction.isActive()) {
			transaction.begin();
			logger.info("Transaction started successfully.");
		} else {
			logger.warn("Transaction already active. Skipping transaction begin.");
		}
	}

	/**
	 * Commits, closes and unbinds the thread-bound session. currentSession.remove() sits in
	 * finally, so the thread is unbound even if clear() or close() throws. With no open bound
	 * session it only logs a warning. If the transaction is inactive, nothing is committed, but
	 * the session is still closed and unbound.
	 */
	@Override
	public void commitAndCloseSession() {
		logger.info("Attempting to commit and close session...");

		Session session = currentSession.get();
		logger.debug("Thread: {}, Retrieved Session: {}", Thread.currentThread().getName(), session);

		if (session != null && session.isOpen()) {
			Transaction transaction = session.getTransaction();

			if (transaction != null && transaction.isActive()) {
				// A failed commit is logged, rolled back with the session closed, and rethrown, so the
				// caller does not take the work for persisted.
				try {
					transaction.commit();
					logger.info("Transaction committed successfully.");
				} catch (Exception e) {
					logger.error("Exception during commit: ", e);
					// rollbackAndCloseSession closes and unbinds the session, and the rethrow then
					// skips the clear and close that follow.
					rollbackAndCloseSession();
					throw e;
				}
			} else {
				logger.warn("No active transaction to commit.");
			}
			try {
				session.clear();
				session.close();
				logger.debug("Session cleared and closed for commitAndCloseSession method.");
			} finally {
				currentSession.remove(); // Clean up ThreadLocal
			}
			logger.debug("ThreadLocal session cleared for commitAndCloseSession method .");

		} else {
			logger.warn("No open session found for commit.");

		}
	}

	/**
	 * Rolls back, closes and unbinds the thread-bound session. A rollback failure is logged and
	 * swallowed, so the session is still closed and the ThreadLocal cleared; commitAndCloseSession
	 * relies on this when a commit fails.
	 */
	@Override
	public void rollbackAndCloseSession() {
		logger.info("Attempting to rollback and close session...");

		Session session = currentSession.get();
		logger.debug("Thread: {}, Retrieved Session: {}", Thread.currentThread().getName(), session);

		if (session != null && session.isOpen()) {
			Transaction transaction = session.getTransaction();

			if (transaction != null && transaction.isActive()) {
				try {
					transaction.rollback();
					logger.info("Transaction rolled back successfully.");
				} catch (Exception e) {
					logger.error("Exception during rollback: ", e);
				}
			} else {
				logger.warn("No active transaction to rollback.");
			}
			try {
				session.clear();
				session.close();
				logger.debug("Session cleared and closed for rollbackAndCloseSession method .");
			} finally {
				currentSession.remove(); // Clean up ThreadLocal
			}
			logger.debug("ThreadLocal session cleared for rollbackAndCloseSession method .");
		} else {
			logger.warn("No open session found for rollback.");
		}
	}

    /**
     * Stores a signup session keyed by access token in a transaction of its own. When a session
     * with that token already exists, this is only logged and the existing record is saved again
     * unchanged, so the incoming time and JSON are not written. Errors are logged and rolled back;
     * nothing is returned or thrown to the caller.
     */
    @Override
    public void saveSignupSession(SignupSession signupSession) {
        logger.trace("Enter saveSignupSession method.");
        try {
            begin();
            // The lookup runs after begin() on the same DAO session, and its helper clears that
            // session first. Nothing has been saved in this transaction yet, so the clear discards
            // no change.
            SignupSession tempSignupSession = getSignupSessionByAccessToken(signupSession.getAccessToken());
            if (tempSignupSession == null) {
                tempSignupSession = new SignupSession();
                tempSignupSession.setSignupTime(signupSession.getSignupTime());
                tempSignupSession.setAccessToken(signupSession.getAccessToken());
                tempSignupSession.setSignupJson(signupSession.getSignupJson());
            } else {
                logger.error("SignupSession already exists for the given access token.");
            }
            getSession().save(tempSignupSession);
            logger.debug("Signup session saved: {}", tempSignupSession);
            commit();
            logger.trace("Exit saveSignupSession method.");
        } catch (Exception e) {
            logger.error("Error while saving signup session.", e);
            rollback();
            logger.trace("Exit saveSignupSession method in error.");
        } finally {
            flush();
            close();
        }
    }

	/**
	 * Returns the first signup session whose access token matches exactly. It returns null when
	 * none matches or the query throws, after rollback(). A null token adds no restriction and
	 * returns the first of all stored sessions.
	 */
	@Override
	public SignupSession getSignupSessionByAccessToken(String accessToken) {
		logger.trace("Enter getSignupSessionByAccessToken method.");
		List<SignupSession> signupSessionList = new ArrayList<>();
		try {
			signupSessionList = getSignupSessionByFilter("accessToken", accessToken);
			if(signupSessionList == null || signupSessionList.isEmpty()) {
				logger.warn("No signup session found for the given access token.");
				logger.trace("Exit getSignupSessionByAccessToken method.");
				return null;
			}
		}catch (Exception e) {
			logger.error("Error while fetching signup session by access token.", e);
			rollback();
			logger.trace("Exit getSignupSessionByAccessToken method in error.");
			return null;
		}
		logger.trace("Exit getSignupSessionByAccessToken method.");
		return signupSessionList.get(0);
	}

	/**
	 * Lists all signup sessions on the cleared DAO session, returning null rather than an empty
	 * list when the table is empty.
	 */
	@Override
	public List<SignupSession> getAllSignupSessions() {
        logger.trace("Enter getAllSignupSessions method.");
        try {
			getSession().clear();
			Criteria criteria = getSession().createCriteria(SignupSession.class);
			List<SignupSession> signupSessionList = new ArrayList<>(criteria.list());
			if (signupSessionList.isEmpty()) {
				logger.warn("No signup sessions found in database.");
				logger.trace("Exit getAllSignupSessions method with empty result.");
				return null;
            }
            logger.trace("Exit getAllSignupSessions method.");
			return signupSessionList;
        } catch (Exception e) {
            logger.error("Error while fetching signup session list.", e);
            rollback();
			logger.trace("Exit getAllSignupSessions method in exception.");
			return null;
        }
	}

	/**
	 * Deletes the signup session for the token in a transaction of its own. An unknown token
	 * deletes nothing and still commits. Errors are logged and rolled back without reaching the
	 * caller. A null token deletes the first stored session, because the lookup then has no
	 * restriction.
	 */
	@Override
	public void deleteSignupSessionByToken(String accessToken) {
		logger.trace("Enter deleteSignupSessionByToken method.");
		try {
			begin();
			SignupSession signupSession = getSignupSessionByAccessToken(accessToken);
			if (signupSession != null) {
				getSession().delete(signupSession);
				logger.debug("Deleted signup session for the given access token.");
			} else {
				logger.warn("No signup session found to delete for the given access token.");
			}
			commit();
			logger.trace("Exit deleteSignupSessionByToken method.");
		} catch (Exception e) {
			logger.error("Error while deleting signup session.", e);
			rollback();
			logger.trace("Exit deleteSignupSessionByToken method in error.");
		} finally {
			flush();
			close();
		}
	}

	/**
	 * Always queries the DAO session after clearing it. It has no catch, so Hibernate exceptions
	 * reach the public callers unwrapped.
	 */
	private List<SignupSession> getSignupSessionByFilter(String propertyName, Object value) throws ACLCustomException {
		logger.trace("Enter getSignupSessionByFilter method.");
		getSession().clear();
		Criteria crit = getSession().createCriteria(SignupSession.class);
		if (value != null) {
			crit.add(org.hibernate.criterion.Restrictions.eq(propertyName, value));
		}
		ArrayList<SignupSession> result = (ArrayList<SignupSession>) crit.list();
		logger.trace("Exit getSignupSessionByFilter method.");
		return result;

	}

}
