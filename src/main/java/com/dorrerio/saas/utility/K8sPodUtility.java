/*
 * Records Kubernetes pod lifecycle changes in the database from a SaasReq, and restarts or creates
 * pods when a user's deployment needs it. updatePODDetails picks a branch by the request's
 * operation name, saves the pod, and records an event through SaasCommonUtil.updateEvent. When a
 * save returns 0 or an exception is thrown, it calls updatePodStatus with status 2 and records
 * event 2. checkDeploymentStatus reads the deployment of a user's account and either sends a
 * createPod request through SaasService or hands off to checkPodStatus. The methods share the
 * static query DAO, except checkDeploymentStatus, which creates its own local instance.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.GroupService;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.GroupServiceImpl;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.service.SaasService;
import com.dorrerio.saas.service.impl.SaasServiceImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Stateless holder of static helpers: the only fields are the shared DAO and logger, so every
 * method can be called without creating an instance.
 */
public class K8sPodUtility
{
	/** Instance of SelfservicesQueries interface */
	private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
	
	private static final Logger logger = LogManager.getLogger(K8sPodUtility.class);

	/**
	 * Adds a new pod or updates an existing pod, depending on the operation
	 * of the request, and sets the status provided as parameter.
	 *
	 * @param status status to set on the pod
	 * @param saasRequest request containing the operation and pod details
	 * @return result of saving the pod, 0 on error
	 */
	public static int updatePodStatus(int status, SaasReq saasRequest)
	{
		K8sClusterPod clusterPod;
		K8sClusterNode node;

		try
		{
			// A null operation makes this equals call throw a NullPointerException, which the
			// catch below turns into a return value of 0.
			if (saasRequest.getOperation().equals("createPod"))
			{
				logger.info("Adding a new pod: {}", saasRequest.getPodName());
				// Add a new pod in database for an operation with status
				// In some cases we don't get cluster name , thats why we are
				// fetching it from node name
				Project n_project = ACLQueries.getProjectByID(saasRequest.getProjectID());
				// The cluster name is read from the node looked up by host name. If the lookup
				// yields null, the dereference below throws and the method returns 0.
				node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
				// The build version comes from the profile currently assigned to the node's
				// cluster, so updateProfileOfPod changes what new pods record.
				K8sProfileInfo podProfile = query.getK8sProfileByName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
				String profileJson = podProfile.getJsonProperty();
				// The parsed profile may be null, which the check before setBuildVersion allows
				// for; the pod is then saved without a build version.
				K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
				clusterPod = new K8sClusterPod();

				// Setting details in pod object
				if (n_project != null)
				{
					clusterPod.setAccountId(n_project.getAccount().getAccountId());
					clusterPod.setAccountName(n_project.getAccount().getAccountName());
					clusterPod.setProjectId(n_project.getProjectId());
					clusterPod.setProjectName(n_project.getProjectName());
				}
				clusterPod.setK8sclusterName(node.getK8sclusterName());
				clusterPod.setK8sClusterNode(node);
				clusterPod.setPodName(saasRequest.getPodName());
				clusterPod.setDnsName(saasRequest.getDomainName());
				clusterPod.setStatus(status);
				// This path stores a login timestamp of 0, whereas updatePODDetails stamps the
				// current time when it creates a pod.
				clusterPod.setLoginTimeStamp(0L);
				clusterPod.setProfileName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
				if (profileJsonObject != null)
					clusterPod.setBuildVersion(profileJsonObject.getDockerImageVersion());
				clusterPod.setPodOperation(saasRequest.getOperation());

				logger.info("Saving new pod: {}", saasRequest.getPodName());
				// The save result is returned unchanged; updatePODDetails treats 0 as a failed
				// save.
				return query.savePod(clusterPod);
			}
			else if (saasRequest.getOperation().equals("upgradeAllPods") || saasRequest.getOperation().equals("upgradePod"))
			{
				logger.info("Upgrading pod: {}", saasRequest.getPodName());
				// An upgrade uses the profile named in the request, not the cluster's profile, and
				// also records that name on the pod.
				K8sProfileInfo podProfile = query.getK8sProfileByName(saasRequest.getPodProfileName());
				String profileJson = podProfile.getJsonProperty();
				K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

				// Upgrades find the pod by name, while the start, restart and catch-all branches
				// find it by pod id.
				clusterPod = query.getPodByPodName(saasRequest.getPodName());
				clusterPod.setProfileName(saasRequest.getPodProfileName());
				clusterPod.setStatus(status);
				clusterPod.setPodOperation(saasRequest.getOperation());
				if (profileJsonObject != null)
					clusterPod.setBuildVersion(profileJsonObject.getDockerImageVersion());

				logger.info("Saving upgraded pod: {}", saasRequest.getPodName());
				return query.savePod(clusterPod);
			}
			else if (saasRequest.getOperation().equals("startPod") || saasRequest.getOperation().equals("restartPod"))
			{
				logger.info("Updating status of existing pod: {}", saasRequest.getPodName());
				// Modify status of an existing pod.
				node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
				clusterPod = query.getPodByPodId(saasRequest.getPodId());
				clusterPod.setK8sclusterName(node.getK8sclusterName());
				clusterPod.setK8sClusterNode(node);
				clusterPod.setStatus(status);
				clusterPod.setPodOperation(saasRequest.getOperation());

				logger.info("Saving updated pod: {}", saasRequest.getPodName());
				return query.savePod(clusterPod);
			}
			else
			{
				// Modify status of an existing pod.
				logger.info("Updating status of existing pod: {}", saasRequest.getPodName());
				// Catch-all for every other operation, such as stopPod, deletePod, addRobo or
				// podMigration. Only the status, the operation and possibly the login timestamp
				// change.
				clusterPod = query.getPodByPodId(saasRequest.getPodId());
				// When the request comes from the pod itself, the login timestamp is reset to 0.
				if (saasRequest.isRequestFromPod())
					clusterPod.setLoginTimeStamp(0L);
				clusterPod.setStatus(status);
				clusterPod.setPodOperation(saasRequest.getOperation());

				logger.info("Saving updated pod: {}", saasRequest.getPodName());
				return query.savePod(clusterPod);
			}
		}
		catch (Exception e)
		{
			// Any failure, including missing lookups, gives 0, the same value a failed save gives.
			logger.error("Error occurred while updating pod status for pod: {}", saasRequest.getPodName(), e);
			return 0;
		}
	}

	/** 
	 * This method updates the profile of a cluster.
	 * 
	 * @param saasRequest The request containing cluster and profile information
	 */
	public static void updateProfileOfPod(SaasReq saasRequest)
	{
		// The profile set here is the one the createPod branches later read through
		// node.getK8sCluster().getK8sPodProfileId().
		try
		{
			// Get the profile and cluster based on the profile name and cluster name from the request
			K8sProfileInfo profile = query.getK8sProfileByName(saasRequest.getPodProfileName());
			K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());

			// Check if both cluster and profile are not null
			if (cluster != null && profile != null)
			{
				// Set the profile of the cluster
				cluster.setK8sPodProfileId(profile);
				// Save the updated profile of the cluster
				query.savePodProfile(cluster);
				logger.info("Successfully updated pod profile for cluster: {}", saasRequest.getClusterName());
			}
			else
			{
				// Log a warning if the cluster or profile is not found
				logger.warn("Cluster or profile not found for update. Cluster: {}, Profile: {}", saasRequest.getClusterName(), saasRequest.getPodProfileName());
			}
		}
		catch (Exception e)
		{
			// Log an error message and the exception if an error occurs
			logger.error("Error occurred while updating pod profile for cluster: {}", saasRequest.getClusterName(), e);
		}
	}

	
	
	/**
	 * Maps an operation name to a pod status code by string match. For example, "stopPod" gives 4,
	 * "startPod" and "restartPod" give 3, and "deletePod" gives 6. Any other name, such as
	 * "createPod", falls out of the switch and gives -1. A null name makes the switch throw, and
	 * the error is logged and rethrown wrapped in a checked Exception.
	 */
	public static int getStatusCode(String operation) throws Exception
	{
		try
		{
			logger.debug("Received operation: {}", operation);
			// A switch on a null String throws a NullPointerException, which reaches the catch
			// below.
			switch (operation)
			{
			case "stopPod":
				logger.info("Operation is POD_STOP, returning status code: {}", 4);
				return 4;
			case "startPod":
			case "restartPod":
				logger.info("Operation is POD_START or POD_RESTART, returning status code: {}", 3);
				return 3;
			case "deletePod":
				logger.info("Operation is POD_DELETE, returning status code: {}", 6);
				return 6;
			}
		}
		catch (Exception e)
		{ 
			// Log the exception and rethrow it
			logger.error("Error occurred while retrieving status code for operation: {}", operation, e);
			throw new Exception("Error while getting status code", e);
		}

		// Log a warning for unknown operation and return -1
		logger.warn("Unknown operation received: {}", operation);
		// Reached only when no case matched, since each case returns.
		return -1;
	}

	
	

    /**
     * Creates a project cluster based on the provided SaaS request.
     * 
     * @param saasRequest The request containing project and pod information
     * @return The ID of the created project cluster, or 0 if creation failed
     */
	public static int createProjectCluster(SaasReq saasRequest)
	{
		// Stays 0 when no project matches the name, and that 0 is still passed to
		// saveProjectCluster.
		int projectId = 0;
		logger.debug("Creating project cluster for project: {}", saasRequest.getProjectName());
		try
		{
			// Retrieve project by name
			Project project = ACLQueries.getProjectByName(saasRequest.getProjectName());
			if (project != null)
			{
				projectId = project.getProjectId();
				logger.info("Found project with ID: {}", projectId);
			}
			else
			{
				logger.warn("Project not found for name: {}", saasRequest.getProjectName());
			}

			// Create new ProjectCluster object
			ProjectCluster tempProjectCluster = new ProjectCluster();
			// The cluster is saved as active and master. The external domain takes the pod name,
			// the UI domain takes the request's domain name, and the UI port is left empty. The
			// project may be null here.
			tempProjectCluster.setActiveFlag(1);
			tempProjectCluster.setExternalDomain(saasRequest.getPodName());
			tempProjectCluster.setIsMaster(1);
			tempProjectCluster.setUiExternalDomain(saasRequest.getDomainName());
			tempProjectCluster.setUiPort("");
			tempProjectCluster.setProject(project);
			
			// Save the project cluster
			int clusterId = query.saveProjectCluster(tempProjectCluster, projectId, saasRequest.getGroupName());
			// A positive id counts as success. Zero or a negative value is logged as an error but
			// still returned to the caller.
			if (clusterId > 0)
			{
				logger.info("Project cluster created successfully with ID: {}", clusterId);
			}
			else
			{
				logger.error("Failed to create project cluster for project: {}", saasRequest.getProjectName());
			}
			return clusterId;
		}
		catch (Exception ex)
		{
			logger.error("Error occurred while creating project cluster for project: {}", saasRequest.getProjectName(), ex);
			// Exceptions are turned into 0 rather than passed on to the caller.
			return 0;
		}
	}
	/**
	 * for pod requests (create, stop, start, restart, upgrade, migration), update pod, account and project details in db
	 * 
	 * @param status status to set on the pod
	 * @param saasRequest
	 */
	public static void updatePODDetails(int status, SaasReq saasRequest)
	{
		K8sClusterPod clusterPod;
		K8sClusterNode node;
		K8sClusterNode freeTrialNode;
		// The request object is changed for the caller too, and the stack is set before the try so
		// the failure calls in the catch also carry it.
		saasRequest.setK8sStack("Pod");
		try
		{
			int result = 0;

			// An operation that matches none of these branches saves nothing and records no event.
			if (saasRequest.getOperation().equals("createPod"))
			{
				logger.info("Adding pod: {}", saasRequest.getPodName());
				// In some cases we don't get cluster name , thats why we are
				// fetching it from node name
				Project n_project = ACLQueries.getProjectByID(saasRequest.getProjectID());
				node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
				// As in updatePodStatus, the profile comes from the node's cluster, not from the
				// request.
				K8sProfileInfo podProfile = query.getK8sProfileByName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
				String profileJson = podProfile.getJsonProperty();
				K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
				clusterPod = new K8sClusterPod();
				if (profileJsonObject != null)
					clusterPod.setBuildVersion(profileJsonObject.getDockerImageVersion());

				if (n_project != null)
				{
					clusterPod.setAccountId(n_project.getAccount().getAccountId());
					clusterPod.setAccountName(n_project.getAccount().getAccountName());
					clusterPod.setProjectId(n_project.getProjectId());
					clusterPod.setProjectName(n_project.getProjectName());
				}
				clusterPod.setK8sclusterName(node.getK8sclusterName());
				clusterPod.setK8sClusterNode(node);
				clusterPod.setPodName(saasRequest.getPodName());
				clusterPod.setProfileName(node.getK8sCluster().getK8sPodProfileId().getProfileName());
				clusterPod.setDnsName(saasRequest.getDomainName());
				clusterPod.setPodOperation(saasRequest.getOperation());
				// Unlike the createPod branch of updatePodStatus, this stamps the current time as
				// the login timestamp.
				clusterPod.setLoginTimeStamp(System.currentTimeMillis());
				clusterPod.setStatus(status);
				result = query.savePod(clusterPod);
				// Copies the account name onto the request, where the calls that follow and the
				// caller can read it.
				saasRequest.setAccountName(clusterPod.getAccountName());

				// On a successful save, the pod name is added to the environments of the request's
				// group, inventory affinity is updated and event 1 is recorded.
				if (result != 0)
				{
					GroupService groupService = new GroupServiceImpl();
					List<String> podNameList = new ArrayList<String>();
					podNameList.add(saasRequest.getPodName());
					groupService.addOrUpdateGroupEnvironments(saasRequest.getGroupName(), podNameList);
					SaasCommonUtil.updateInventoryAffinity(saasRequest);
					SaasCommonUtil.updateEvent(1, saasRequest);
				}
				else
				{
					// The operation is still createPod, so updatePodStatus takes its create branch
					// and saves a new pod record with status 2.
					updatePodStatus(2, saasRequest);
					SaasCommonUtil.updateEvent(2, saasRequest);
				}
			}
			else if (saasRequest.getOperation().equals("stopPod"))
			{
				logger.info("Stopping pod: {}", saasRequest.getPodId());
				clusterPod = query.getPodByPodId(saasRequest.getPodId());
				
				// Stopping also detaches the account's deployment from its node and sets the
				// deployment to status 5. checkDeploymentStatus accepts status 5 alongside 1.
				K8sDeployment deployment = query.getK8sDeploymentByAccountId(clusterPod.getAccountId(), null);
				if (deployment != null)
				{
					deployment.setK8sClusterNodeName(null);
					deployment.setK8sClusterNodeIp(null);
					deployment.setOperation(saasRequest.getOperation());
					deployment.setStatus(5);
					query.saveDeployement(deployment);
				}
				
				clusterPod.setStatus(status);
				clusterPod.setPodOperation(saasRequest.getOperation());
				
				
				result = query.savePod(clusterPod);
				// A successful stop records event 5 rather than event 1.
				if (result != 0)
					SaasCommonUtil.updateEvent(5, saasRequest);
				else
				{
					// For stopPod, updatePodStatus uses its catch-all branch, which looks the pod
					// up by id and sets status 2.
					updatePodStatus(2, saasRequest);
					SaasCommonUtil.updateEvent(2, saasRequest);
				}
			}
			else if (saasRequest.getOperation().equals("startPod") || saasRequest.getOperation().equals("restartPod") || 
					 saasRequest.getOperation().equals("addRobo")) 
			{
				logger.info("Starting or restarting pod: {}", saasRequest.getPodName());
				clusterPod = query.getPodByPodId(saasRequest.getPodId());
				clusterPod.setStatus(status);
				clusterPod.setPodOperation(saasRequest.getOperation());
				clusterPod.setLoginTimeStamp(System.currentTimeMillis());
				
				
				result = query.savePod(clusterPod);
				if (result != 0)
					SaasCommonUtil.updateEvent(1, saasRequest);
				else
				{
					updatePodStatus(2, saasRequest);
					SaasCommonUtil.updateEvent(2, saasRequest);
				}
			}
			else if (saasRequest.getOperation().equals("upgradeAllPods") || saasRequest.getOperation().equals("upgradePod"))
			{
				logger.info("Upgrading pod: {}", saasRequest.getPodName());
				clusterPod = query.getPodByPodName(saasRequest.getPodName());
				clusterPod.setStatus(status);
				// Only the status and login timestamp change here; the profile and build version
				// are set by updatePodStatus's upgrade branch.
				clusterPod.setLoginTimeStamp(System.currentTimeMillis());

                // save in db
                result = query.savePod(clusterPod);
				// Upgrades record no event in either outcome. On failure, status 2 is written
				// through updatePodStatus's upgrade branch.
				if (result == 0)
            		updatePodStatus(2, saasRequest);
			}
			// Update pod details after pod migration from one node to another
			else if (saasRequest.getOperation().equalsIgnoreCase("podMigration"))
			{
				logger.info("Migrating pod: {}", saasRequest.getPodName());
				clusterPod = query.getPodByPodId(saasRequest.getPodId());
				node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
				// The pod's current node is looked up again by host name, and the pod is removed
				// from that node's pod collection before being attached to the target node.
				freeTrialNode = query.getK8sClusterNodeByHostName(clusterPod.getK8sClusterNode().getHostName());
				freeTrialNode.removeClusterPod(clusterPod);

				clusterPod.setK8sclusterName(node.getK8sclusterName());
				clusterPod.setK8sClusterNode(node);
				clusterPod.setLoginTimeStamp(System.currentTimeMillis());
				clusterPod.setStatus(status);

				// save in db
				result = query.savePod(clusterPod);
				// A failed migration logs and sets status 2 but records no event.
				if (result == 0)
				{
					logger.error("Error occurred while updating pod details: {}", saasRequest.getPodName());
					updatePodStatus(2, saasRequest);
				}

			}
		}
		catch (Exception e)
		{
			logger.error("Error occurred while updating pod details: {}", saasRequest.getPodName(), e);
			// updatePodStatus catches its own exceptions and returns 0, so this fallback does not
			// throw from that call.
			updatePodStatus(2, saasRequest);
			SaasCommonUtil.updateEvent(2, saasRequest);
		}
	}
     /**
      * function to receive the user name and check the status of deployment
      * @param userName
      * 
      */
	    public static void checkDeploymentStatus(String userName)
	    {
	    	try 
	    	{
	    		logger.info("Inside checkDeploymentStatus for user: {}", userName);
				UserService userService = new UserServiceImpl();
				UserRoleMappingDTO userRoleMapping = userService.getUserRolesByUserName(userName);
				// A local DAO instance is used here instead of the shared static one.
				SelfServiceQueries query = new SelfServiceQueriesImpl();
				
				if(userRoleMapping != null)
				{
					// The account is only needed for logging and for checkPodStatus; a null
					// account would make the log call throw, which the outer catch handles.
					Account account = ACLQueries.getAccountByAccountID(userRoleMapping.getAccId());
					logger.info("Account details retrieved for user: {}", userName);
					K8sDeployment deployment = query.getK8sDeploymentByAccountId(userRoleMapping.getAccId(), null);
					
					if(deployment != null)
					{
						logger.info("Deployment found for account: {}, status: {}", account.getAccountName(), deployment.getStatus());
						// Status 2 with no pod for the account leads to a createPod request.
						// Status 2 with an existing pod is handled like a running deployment.
						if(deployment.getStatus() == 2)
						{
							K8sClusterPod pod = query.getPodByAccountId(userRoleMapping.getAccId());
							if(pod == null)
							{
								logger.info("Deployment is in failed state and no existing pod found. Creating new pod...");
								// If deployment is in failed state and pod is not present, create a new pod
								SaasReq saasReq = new SaasReq();
								Project project = ACLQueries.getProjectByID(deployment.getProjectId());
								
								saasReq.setAccountID(project.getAccount().getAccountId());
								saasReq.setProjectID(project.getProjectId());
								saasReq.setAccountName(project.getAccount().getAccountName());
								saasReq.setBusinessMail(project.getAccount().getEmail());
								saasReq.setProjectName(project.getProjectName());
								saasReq.setGroupName(project.getProjectName() + "@" + project.getAccount().getAccountDomain());
								saasReq.setOperation("createPod");
								saasReq.setK8sStack("Pod");

								SaasService saasService = new SaasServiceImpl();
								saasService.k8Services(saasReq);
								logger.info("Pod creation request sent for project: {}", project.getProjectName());
							}
							else
							{
								logger.info("Pod already exists for the account, checking pod status...");
								checkPodStatus(account);
							}
						}
						else if(deployment.getStatus() == 1 || deployment.getStatus() == 5)
						{
							logger.info("Deployment is running. Checking pod status...");
							checkPodStatus(account);
						}
						else
						{
							logger.info("Deployment is in status: {} for user: {}", deployment.getStatus(), userName);
						}
					}
					else
					{
						logger.warn("No deployment found for user: {}", userName);
					}
				}
				else
				{
					logger.warn("No user role mapping found for username: {}", userName);
				}
			} 
	    	catch (Exception e) 
	    	{
				logger.error("Error while checking deployment status for user: {}" , userName, e);
	    	}
	    }
	    
	    /**
	     * Works in one of two modes, chosen by the account's project count. With exactly one
	     * project, it restarts a stopped pod. With any other count, including zero, it asks for a
	     * pod for a project that has none.
	     */
	    private static void checkPodStatus(Account account)
		{
			try
			{
				logger.info("Checking pod status for account: {}", account.getAccountName());
				// Check the status of the pod in the database
				if (account.getProjects().size() == 1)
				{
					SaasService saasService = new com.dorrerio.saas.service.impl.SaasServiceImpl();
				  // Get the pod list for the account
				  try
				  {
	                   // This inner try lets a failure to list or start pods be logged without
	                   // reaching the outer catch.
	                   List<K8sClusterPod>  podList = query.getPodListByAccountId(account.getAccountId());
	                   logger.info("Found {} pods for account: {}", (podList == null ? 0 : podList.size()) , account.getAccountName());
					  // Filter stopped pods
					   if(podList != null && podList.size() == 1) {	   
					   // Status 5 is the stopped state this code looks for.
					   List<K8sClusterPod> stoppedPods = podList.stream()
							    .filter(pod -> pod.getStatus() == 5)
							    .collect(Collectors.toList());
					   
					   logger.info("Total stopped pods found: {}", stoppedPods.size());

					   // Start stopped pods
                       stoppedPods.stream()
	    		           .map(pod -> {
                               logger.info("Starting stopped pod with PodId: {}", pod.getPodId());
                               SaasReq req = new SaasReq();
                               req.setClusterName(pod.getK8sclusterName());
                               req.setAccountName(pod.getAccountName());
                               req.setAccountID(pod.getAccountId());
                               req.setProjectName(pod.getProjectName());
                               req.setPodName(pod.getPodName());
                               req.setProjectID(pod.getProjectId());
                               req.setPodId(pod.getPodId());
                               req.setOperation("startPod");
                               req.setK8sStack("Pod");
                               return req;
                           })
	    		           .forEach(saasService :: k8Services);
	    		           
                       if (!stoppedPods.isEmpty()) {
                           logger.info("Started stopped pods for account: {}", account.getAccountName());
                       }
					}
					else
					{
						logger.info("No stopped pods found or multiple pods present for account: {}", account.getAccountName());
					}   
				
				  }
				  catch(Exception e)
				  {
					logger.error("Error while starting pod for account: {}", account.getAccountName(), e);
				}
				}
				else
				{
					logger.info("Account has multiple projects: {}", account.getProjects().size());
					// One createPod request is built, and the loop below fills in its target
					// project and group name.
					SaasReq saasReq = new SaasReq();
					saasReq.setAccountID(account.getAccountId());
					saasReq.setAccountName(account.getAccountName());
					saasReq.setOperation("createPod");
					saasReq.setK8sStack("Pod");
					SaasService saasService = new SaasServiceImpl();
					Project oldestProject = null;
					Date oldestTimestamp = null;
					for(Project project : account.getProjects())
					{
						// Each project without a pod overwrites the target, so the last such
						// project in iteration order is chosen.
						K8sClusterPod pod = query.getPodByProjectId(project.getProjectId());
						if(pod == null)
						{
							// Remember the project without a pod as the target for pod creation
							saasReq.setProjectName(project.getProjectName());
							saasReq.setProjectID(project.getProjectId());
							logger.info("Found project with no pod: {} (ID: {})", project.getProjectName(), project.getProjectId());
						}
						else
						{
							// If the pod is present for the project, check if it is the oldest
							Date projectTimestamp = project.getCreationTimestamp();
							// Projects with no creation timestamp are skipped. For example, with A
							// (pod, created first), B (pod, created later) and C (no pod), the
							// target is C and the group comes from A.
							if(projectTimestamp != null && (oldestTimestamp == null || projectTimestamp.before(oldestTimestamp)))
							{
								oldestTimestamp = projectTimestamp;
								oldestProject = project;
								logger.info("Current oldest project with pod: {} (created at {})", project.getProjectName(), oldestTimestamp);
							}
						}
					}
					
					// If no project with a pod has a timestamp, the group name stays unset on the
					// request.
					if(oldestProject != null)
					{
						saasReq.setGroupName(oldestProject.getProjectName() + "@" + oldestProject.getAccount().getAccountDomain());
						logger.info("Setting group name to oldest project: {}", saasReq.getGroupName());
					}
					
					try
					{
						// Check if the pod is already present for the selected project
						K8sClusterPod pod = query.getPodByProjectId(saasReq.getProjectID());
						if(pod == null)
						{
							// If the pod is not present, create a new pod
							saasService.k8Services(saasReq);
							logger.info("Created a new pod for project: {}", saasReq.getProjectName());
						}
						else
						{
							logger.info("Pod already exists for project: {}", saasReq.getProjectName());
						}
					}
					catch(Exception e)
					{
						logger.error("Error while creating a pod for project: {}", saasReq.getProjectName(), e);
					}
				}
			}
			catch(Exception e)
			{
				logger.error("Error while checking pod status for account: {}", account.getAccountName(), e);
			}
		}
}
