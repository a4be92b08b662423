package com.dorrerio.saas.utility;

import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.ShellRequest;
import com.dorrerio.saas.dto.ShellResponse;
import com.google.gson.Gson;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.accesscontrol.util.SAASConfig;

/**
 * Static helpers for the cluster lifecycle: status rows, events, shell requests and node setup.
 * The status values used here are 0 on create, 1 once details are saved, 2 on failure and 6 on
 * delete.
 */
public class K8sClusterUtility 
{
    private static final Logger logger = LogManager.getLogger(K8sClusterUtility.class);
	/**
	 * This one query instance is shared by every static method in the class.
	 */
	private static SelfServiceQueries query = new SelfServiceQueriesImpl();

	/**
	 * Updates the cluster status in the database based on the provided request parameters.
	 * 
	 * @param status The new status of the cluster to be updated.
	 * @param requestParam The SaasReq object containing the details of the cluster.
	 */
	public static void updateClusterStatus(int status, SaasReq requestParam)
	{
	    // Every failure is only logged, so the caller gets no signal that nothing was saved. This
	    // includes a profile that is not found, which throws on the profile JSON below, and a null
	    // operation.
	    try {
	        logger.info("Starting updateClusterStatus method with status: {} for cluster: {}", status, requestParam.getClusterName());

	        // Check if the operation is to create a cluster
	        if (requestParam.getOperation().equals("createCluster")) {
	            // Status 0 with createCluster inserts a new row built from the three profiles. Any
	            // other status with createCluster loads the existing row by cluster name. The
	            // operation check above is case-sensitive, and every other operation loads the
	            // cluster by ID instead.
	            if (status == 0) {
	                // If the status is 0, we are creating a new cluster
	                logger.info("Cluster creation in progress for cluster: {}", requestParam.getClusterName());

	                K8sProfileInfo clusterProfile = query.getK8sProfileByName(requestParam.getClusterProfileName());
	                K8sProfileInfo nodeProfile = query.getK8sProfileByName(requestParam.getNodeProfileName());
	                K8sProfileInfo podProfile = query.getK8sProfileByName(requestParam.getPodProfileName());
	                String profileJson = clusterProfile.getJsonProperty();
	                K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
	                K8sCluster cluster = new K8sCluster();
	                cluster.setK8sClusterProfileId(clusterProfile);
	                cluster.setK8sNodeProfileId(nodeProfile);
	                cluster.setK8sPodProfileId(podProfile);
	                cluster.setK8sclusterName(requestParam.getClusterName());
	                if (profileJsonObject != null) {
	                    cluster.setDeploymentType(profileJsonObject.getDeploymentType());
	                    cluster.setPvcStrategy(profileJsonObject.getPvcStrategy());
	                    cluster.setSubscriptionType(profileJsonObject.getSubscriptionType());
	                }

	                // Set the cluster status and operation, then save it
	                cluster.setStatus(status);
	                cluster.setOperation(requestParam.getOperation());
	                int clusterId = query.saveCluster(cluster);

	                // The saved key becomes the request's stack ID. A result of zero or less
	                // leaves the previous stack ID in place.
	                if (clusterId > 0) {
	                    requestParam.setK8sStackId(clusterId);
	                }

	                logger.info("Cluster creation details saved for cluster: {}", requestParam.getClusterName());
	            } else {
	                // If the status is different, we are updating an existing cluster
	                logger.info("Updating existing cluster status for cluster: {}", requestParam.getClusterName());

	                K8sCluster cluster = query.getK8sClusterByName(requestParam.getClusterName());

	                if (cluster != null) {
	                    // Update the cluster status and operation
	                    cluster.setStatus(status);
	                    cluster.setOperation(requestParam.getOperation());

	                    int clusterId = query.saveCluster(cluster);
	                    if (clusterId > 0) {
	                        requestParam.setK8sStackId(clusterId);
	                    }

	                    logger.info("Cluster status updated for cluster: {}", requestParam.getClusterName());
	                } else {
	                    logger.warn("Cluster not found for name: {}", requestParam.getClusterName());
	                }
	            }
	        } else {
	            // If the operation is not "createCluster", we are just updating the status
	            logger.info("Updating cluster status for cluster ID: {}", requestParam.getClusterId());

	            K8sCluster cluster = query.getK8sClusterByID(requestParam.getClusterId());
	            if (cluster != null) {
	                // Update the status and operation
	                cluster.setStatus(status);
	                cluster.setOperation(requestParam.getOperation());

	                int clusterId = query.saveCluster(cluster);
	                if (clusterId > 0) {
	                    requestParam.setK8sStackId(clusterId);
	                }

	                logger.info("Cluster status updated for cluster ID: {}", requestParam.getClusterId());
	            } else {
	                logger.warn("Cluster not found for ID: {}", requestParam.getClusterId());
	            }
	        }
	    } catch (Exception e) {
	        // Log any exceptions that occur during the update
	        logger.error("Exception in updating the cluster status for cluster: {}", requestParam.getClusterName(), e);
	    }
	}

	/**
	 * Builds the argument string for a cluster operation (create or delete) using the provided request parameters.
	 * 
	 * @param requestParam The SaasReq object containing the cluster details.
	 * @param gson The Gson object used to serialize the shell request to JSON.
	 * @return A string representing the built cluster argument in JSON format, or null if an error occurs.
	 * @throws Exception If there is an error during the building process.
	 */
	public static String buildClusterArgument(SaasReq requestParam, Gson gson) throws Exception 
	{
		ShellRequest shellReq = new ShellRequest();  // Create a new ShellRequest object to hold the request data
		String deploymentType = null;  // Variable to store the deployment type
		// The account name is forced to "admin" on every call, so the serialized shell request
		// always carries that account whatever the caller set.
		requestParam.setAccountName("admin");  // Set the account name to "admin"
		requestParam.setK8sStack("Cluster");  // Set the K8s stack to "Cluster"
		int result = 0;  // Variable to store the result of the event update
		K8sProfileInfo clusterProfile = null;  // Object to hold cluster profile info

		clusterProfile = query.getK8sProfileByName(requestParam.getClusterProfileName());  // Retrieve the cluster profile
		
	        // A missing cluster profile throws from here to the caller. getShellArgsForCluster
	        // catches it and returns null.
	        K8sProfileJson profJsonObj = SaasCommonUtil.generateProfileJsonObject(clusterProfile.getJsonProperty());  // Generate JSON object for the profile
	        if (profJsonObj == null) 
	        {
	            logger.error("Error in getting profile JSON for operation: {} and cluster: {}", requestParam.getOperation(), requestParam.getClusterProfileName());
	            return null;  // Return null if the profile JSON object is invalid
	        }

	        // Spaces are stripped so that, for example, "On Premise" becomes "OnPremise" and
	        // matches the check below. A null deployment type throws here.
	        deploymentType = profJsonObj.getDeploymentType().replace(" ", "");  // Remove spaces from the deployment type
	        
	        // Any operation other than createCluster, in any letter case, takes the deletion
	        // branch.
	        if (requestParam.getOperation().equalsIgnoreCase("createCluster")) 
	        {
	            // The name is generated and lowercased before the status 0 save. That way the
	            // saved row, the event and the shell request all read the same name from the
	            // request. A null generated name throws NullPointerException.
	            requestParam.setClusterName(Objects.requireNonNull(SaasCommonUtil.generateClusterName(requestParam)).toLowerCase());  // Generate cluster name and convert to lowercase
	            
	            logger.info("Cluster creation in progress for cluster: {}", requestParam.getClusterName());
	            // This inserts the cluster row and, when the save returns a positive ID, stores it
	            // as the request's stack ID before the event is recorded.
	            updateClusterStatus(0, requestParam);  // Update cluster status for creation
	            
	            result = SaasCommonUtil.updateEvent(0, requestParam);  // Update event for the creation operation
	            // The returned value is used as the event ID; 0 means no event was recorded.
	            if (result == 0) 
	            {
	                logger.error("Error in updating event for operation: {} and cluster: {}", requestParam.getOperation(), requestParam.getClusterName());
	                return null;  // Return null if the event update fails
	            }
	            
	            requestParam.setEventId(result);  // Set the event ID
	            SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 0);  // Handle deployment and save details
	            
	            // This check uses the unstripped deployment type. On a VM failure, status 2, event
	            // 2 and a failed deployment are written here. The returned null then leads
	            // getShellArgsForCluster to roll back Terraform when the global config is cloud.
	            if (profJsonObj.getDeploymentType().equalsIgnoreCase("cloud")) 
	            {
	                if (!SaasCommonUtil.createVMForCloud(requestParam)) 
	                {
	                    logger.error("Error creating VM for cloud deployment during cluster addition for cluster: {}", requestParam.getClusterName());
	                    updateClusterStatus(2, requestParam);  // Update status as failed
	                    result = SaasCommonUtil.updateEvent(2, requestParam);  // Update event as failed
	                    SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 2);  // Handle deployment failure
	                    return null;
	                }
		    }
		    shellReq.setNodeInfo(SaasCommonUtil.createNodeObj(requestParam));  // Set node information
		    shellReq.setNgnixCpu(profJsonObj.getNgnixCpu());  // Set Nginx CPU info
		    shellReq.setNgnixMem(profJsonObj.getNgnixMem());  // Set Nginx memory info
		    // The load balancer IP is sent only for on-premise clusters. updateClusterDetails
		    // later looks up the ingress inventory by this same IP.
		    if (deploymentType.equalsIgnoreCase("OnPremise"))  // If deployment is on-premise, set Load Balancer IP
		    {
		        shellReq.setLoadBalancerIP(requestParam.getLoadBalancerIP());
		    }

		} 
	        else // Deletion operation
		{
		    logger.info("Cluster deletion in progress for cluster: {}", requestParam.getClusterName());
		    
		    // For non-create operations, updateClusterStatus finds the row by the cluster ID
		    // already in the request.
		    updateClusterStatus(6, requestParam);  // Update cluster status for deletion
		    
		    result = SaasCommonUtil.updateEvent(6, requestParam);  // Update event for the deletion operation
		    if (result == 0) 
		    {
			logger.error("Error in updating event for deletion of cluster: {}", requestParam.getClusterName());
		        return null;  // Return null if the event update fails
	            }
	            
		    requestParam.setEventId(result);  // Set the event ID
		}
		    
		shellReq.setClusterName(requestParam.getClusterName());  // Set the cluster name
		shellReq.setDeploymentType(deploymentType);  // Set the deployment type
		shellReq.setOperation(requestParam.getOperation());  // Set the operation (create or delete)
		shellReq.setAccountName(requestParam.getAccountName());  // Set the account name
		shellReq.setEventId(requestParam.getEventId());  // Set the event ID
		    
		logger.info("Cluster argument successfully built for operation: {} and cluster: {}", requestParam.getOperation(), requestParam.getClusterName());
		
		return gson.toJson(shellReq);  // Return the request as a JSON string
	}

	/**
	 * Updates the details of a cluster including profile information, master node setup, and worker node creation.
	 * 
	 * @param requestParam The SaasReq object containing the details of the cluster to be updated.
	 */
	public static void updateClusterDetails(SaasReq requestParam) 
	{
		requestParam.setK8sStack("Cluster"); // Set the K8s stack to "Cluster"

		try {
			// Retrieve profile information based on the provided profile names
			K8sProfileInfo clusterProfile = query.getK8sProfileByName(requestParam.getClusterProfileName());
			K8sProfileInfo nodeProfile = query.getK8sProfileByName(requestParam.getNodeProfileName());
			K8sProfileInfo podProfile = query.getK8sProfileByName(requestParam.getPodProfileName());

			// Create a new K8sCluster object and set its properties
			K8sCluster cluster = new K8sCluster();
			// A profile name that matches nothing throws here. The catch then records status 2,
			// event 2 and a failed deployment.
			String profileJson = clusterProfile.getJsonProperty();
			K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

			// The cluster object is rebuilt from the profiles and saved with status 1, instead of
			// loading the row saved earlier with status 0.
			cluster.setK8sClusterProfileId(clusterProfile);
			cluster.setK8sNodeProfileId(nodeProfile);
			cluster.setK8sPodProfileId(podProfile);
			cluster.setK8sclusterName(requestParam.getClusterName());

			// Set deployment type, PVC strategy, and subscription type if available
			if (profileJsonObject != null) {
				cluster.setDeploymentType(profileJsonObject.getDeploymentType());
				cluster.setPvcStrategy(profileJsonObject.getPvcStrategy());
				cluster.setSubscriptionType(profileJsonObject.getSubscriptionType());
			}

			// Set status and operation for the cluster
			cluster.setStatus(1);
			cluster.setOperation(requestParam.getOperation());

			// Save the cluster details to the database
			int clusterId = query.saveCluster(cluster);
			if (clusterId > 0) {
				// If the cluster is successfully saved, proceed to create the master node
				logger.info("Cluster {} details updated successfully, proceeding with node creation.", requestParam.getClusterName());

				// Set the master node IP and create the master node
				requestParam.setMasterIp(requestParam.getNodeObj().get(requestParam.getMasterNodeName()));
				// The master IP was just taken from the node map by master node name. A name that
				// is not in the map leaves it null.
				boolean masterNodeCreated = K8sNodeUtility.createMasterNode(requestParam);

				// Check if the master node creation was successful
				if (masterNodeCreated) {
					logger.info("Master node {} created successfully.", requestParam.getMasterNodeName());

					// Proceed to create worker nodes
					boolean workerNodesCreated = false;
					boolean workerNodeFailed = false;
					// The flag is true only when every non-master entry succeeded. If the node map
					// holds only the master, the flag stays false and the failure branch below is
					// taken.
					for (Map.Entry<String, String> entry : requestParam.getNodeObj().entrySet()) {
						// Skip the master node and create worker nodes
						if (!entry.getKey().equals(requestParam.getMasterNodeName())) {
							// createWorkerNode is given only the request, so the node name and IP
							// must be set on it before each call. After the loop they hold the
							// values of the last worker.
							requestParam.setNodeName(entry.getKey());
							requestParam.setNodeIp(entry.getValue());
							if (!K8sNodeUtility.createWorkerNode(requestParam)) {
								workerNodeFailed = true;
							}
							workerNodesCreated = !workerNodeFailed;
						}
					}

					// If worker nodes are created successfully
					if (workerNodesCreated) {
						// A null profile JSON was allowed above but throws here. The catch below
						// then treats it as a failure even though the nodes already exist.
						String clusterDeploymentType = profileJsonObject.getDeploymentType().replace(" ", "");

						// If the deployment type is OnPremise, save the ingress IP and update inventory
						if (clusterDeploymentType.equalsIgnoreCase("OnPremise")) {
							// The inventory entry for the load balancer IP is marked status 1 with
							// this cluster's subscription type. If no entry exists for that IP,
							// this throws and the whole update takes the failure path.
							Inventory ingressInventory = query.getK8sInventoryByNodeIp(requestParam.getLoadBalancerIP());
							ingressInventory.setStatus(1);
							ingressInventory.setClusterType(cluster.getSubscriptionType());

							// Save the ingress inventory details to the database
							query.saveInventory(ingressInventory);
							logger.info("Ingress ip saved successfully for cluster: {}", requestParam.getClusterName());
						}

						// Update event status to success
						SaasCommonUtil.updateEvent(1, requestParam);
						// Event 1 is recorded only when the master and every worker succeeded.
						logger.info("Worker nodes created successfully for cluster: {}", requestParam.getClusterName());
					} else {
						updateClusterStatus(2, requestParam);
						SaasCommonUtil.updateEvent(2, requestParam);
						SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 2);
						logger.error("Failed to create worker nodes for cluster: {}", requestParam.getClusterName());
					}
				} else {
					updateClusterStatus(2, requestParam);
					SaasCommonUtil.updateEvent(2, requestParam);
					SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 2);
					logger.error("Failed to create master node {} for cluster: {}", requestParam.getMasterNodeName(), requestParam.getClusterName());
				}
			} else {
				// If cluster saving failed, update status to failed and handle rollback
				updateClusterStatus(2, requestParam);
				SaasCommonUtil.updateEvent(2, requestParam);
				SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 2);
				logger.error("Failed to save cluster {} details.", requestParam.getClusterName());
			}
		} catch (Exception e) {
			// Handle exceptions, update the status to failed, and log the error
			updateClusterStatus(2, requestParam);
			// For createCluster, updateClusterStatus with status 2 finds the row by cluster name.
			SaasCommonUtil.updateEvent(2, requestParam);
			SaasCommonUtil.handleCheckAndSaveDeployment(requestParam, 2);
			logger.error("Exception occurred while updating cluster details for cluster: {}", requestParam.getClusterName(), e);
		}
	}

	/**
	 * Triggers a shell script in asynchronous mode for cluster operations (create or delete).
	 * 
	 * @param argument The argument string for the shell script (can be provided or generated).
	 * @param saasReq The SaasReq object containing the cluster details.
	 * @return A boolean value indicating whether the shell operation was successful.
	 */
	public static boolean triggerShellinAsyncModeForCluster(String argument,SaasReq saasReq)
	{
		String shellArgument = null; // Store the shell argument
		ShellResponse shellResponse = null; // Store the shell response

		// If an argument is provided, use it; otherwise, generate the shell argument for the cluster
		if (argument == null) {
			shellArgument = getShellArgsForCluster(saasReq);
		} else {
			shellArgument = argument;
		}

		// If the shell argument is null, log the error and return false
		if (shellArgument == null) {
			logger.error("Shell argument is null for cluster operation: {}", saasReq.getOperation());

			updateClusterStatus(2, saasReq); // Update status as failed
			SaasCommonUtil.updateEvent(2, saasReq); // Update event as failed
			SaasCommonUtil.handleCheckAndSaveDeployment(saasReq, 2); // Handle rollback
			return false;
		}

		// Execute the shell script and handle the response
		try {
			shellResponse = ShellUtility.executeShell(saasReq, shellArgument);

			// If the shell execution failed, log the error and handle rollback for cloud deployment if necessary
			if (shellResponse == null) {
				logger.error("Shell response is null for cluster operation: {}", saasReq.getOperation());

				// Terraform rollback depends on the global SAASConfig deployment type, not on the
				// type in the cluster profile. It runs only for the exact, case-sensitive
				// operation "createCluster".
				if (SAASConfig.deploymentType().equalsIgnoreCase("cloud") && saasReq.getOperation().equals("createCluster")) {
					SaasCommonUtil.rollBackTerraformChanges(saasReq); // Roll back Terraform changes if necessary
				}

				updateClusterStatus(2, saasReq); // Update status as failed
				SaasCommonUtil.updateEvent(2, saasReq); // Update event as failed
				SaasCommonUtil.handleCheckAndSaveDeployment(saasReq, 2); // Handle rollback
				return false;
			}

			// If the shell operation was successful, update the cluster details
			if (shellResponse.getStatusCode() == 200) {
				// Reached only on status code 200; any other code takes the failure path. Exactly
				// "createCluster" finishes node setup, and every other operation runs the delete.
				if (saasReq.getOperation().equals("createCluster")) {
					updateClusterDetails(saasReq); // Update cluster details for the creation operation
					logger.info("Cluster add operation successfully completed for cluster: {}", saasReq.getClusterName());
				} else {
					SaasCommonUtil.deleteOperation(saasReq); // Perform the deletion operation
					logger.info("Cluster operation completed successfully for cluster: {}", saasReq.getClusterName());
				}
				return true; // Return true for successful operation
			} else {
				// If the status code is not 200, log the failure and handle the rollback
				logger.error("Shell execution failed for cluster operation: {}, Status Code: {}", saasReq.getOperation(), shellResponse.getStatusCode());

				updateClusterStatus(2, saasReq); // Update status as failed
				SaasCommonUtil.updateEvent(2, saasReq); // Update event as failed
				SaasCommonUtil.handleCheckAndSaveDeployment(saasReq, 2); // Handle rollback

				if (SAASConfig.deploymentType().equalsIgnoreCase("cloud") && saasReq.getOperation().equals("createCluster")) {
					SaasCommonUtil.rollBackTerraformChanges(saasReq); // Roll back Terraform changes if necessary
				}
				return false; // Return false for failed operation
			}
		} catch (Exception e) {
			// Handle exceptions, perform rollback if necessary, and log the error
			if (SAASConfig.deploymentType().equalsIgnoreCase("cloud") && saasReq.getOperation().equals("createCluster")) {
				SaasCommonUtil.rollBackTerraformChanges(saasReq); // Roll back Terraform changes if necessary
			}
			logger.error("Exception occurred while executing shell command for cluster operation: {}", saasReq.getOperation(), e);
			// As on the null and non-200 paths, a failed status, event and deployment update is
			// written before rethrowing.
			updateClusterStatus(2, saasReq); // Update status as failed
			SaasCommonUtil.updateEvent(2, saasReq); // Update event as failed
			SaasCommonUtil.handleCheckAndSaveDeployment(saasReq, 2); // Handle rollback
			throw new RuntimeException(e);
		}
	}

	/**
	 * Generates the shell arguments for the cluster based on the provided request parameters.
	 * 
	 * @param requestParam The SaasReq object containing the cluster details.
	 * @return The shell argument string for the cluster, or null if an error occurs.
	 */
	public static String getShellArgsForCluster(SaasReq requestParam) {
		String argument = null;

		// Check if the operation is null
		if (requestParam.getOperation() == null) {
			// A null operation returns null before any database write or rollback.
			logger.error("Operation is null for cluster: {}", requestParam.getClusterName());
			return null;
		} else {
			// Every exception from building the argument is logged and turned into a null return.
			try {
				// Create a Gson object for JSON serialization
				Gson gson = new Gson();

				// Build the shell arguments for the cluster using the request parameters
				argument = buildClusterArgument(requestParam, gson);

				// If the argument is null, handle rollback if necessary and log the error
				if (argument == null) {
					if (SAASConfig.deploymentType().equalsIgnoreCase("cloud") && requestParam.getOperation().equals("createCluster")) {
						SaasCommonUtil.rollBackTerraformChanges(requestParam); // Roll back Terraform changes if necessary
					}
					logger.error("Failed to build shell arguments for cluster: {}", requestParam.getClusterName());
				}
			} catch (Exception e) {
				// Handle exceptions and perform rollback if necessary
				logger.error("Exception occurred while generating shell arguments for cluster: {}", requestParam.getClusterName(), e);
				if (SAASConfig.deploymentType().equalsIgnoreCase("cloud") && requestParam.getOperation().equals("createCluster")) {
					SaasCommonUtil.rollBackTerraformChanges(requestParam); // Roll back Terraform changes if necessary
				}
			}
		}
		return argument;
	}

	/**
	 * Retrieves the cluster with the least number of nodes that is labeled as a 'FreeTrial' subscription type.
	 * 
	 * @return The name of the cluster with the least number of nodes under 'FreeTrial' subscription, or null if none found.
	 */
	public static String getFreeCluster() {
	    // Only clusters whose subscription equals FreeTrial, ignoring case, are considered. The
	    // one with the fewest nodes wins, and on a tie the earlier one in the list is kept. A null
	    // subscription type or node list on any cluster throws, and the method then returns null.
	    try {
	        // Fetch all clusters from the query service
	        List<K8sCluster> clusterList = query.getK8sClusters();

	        // Log the number of clusters fetched
	        logger.info("Fetched {} clusters for free cluster selection", clusterList.size());

	        // Stream through the cluster list, filter by 'FreeTrial' subscription type,
	        // and select the cluster with the fewest nodes.
	        return clusterList.stream()
	                .filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))  // Filter for 'FreeTrial' subscription
	                .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))  // Find the cluster with the least number of nodes
	                .map(K8sCluster::getK8sclusterName)  // Get the name of the cluster
	                .orElse(null);  // Return null if no cluster is found
	    } catch (Exception e) {
	        // Log any exceptions encountered during the process
	        logger.error("Exception occurred while retrieving free cluster", e);
	    }
	    return null;  // Return null if an exception occurs
	}

	/**
	 * Retrieves the Pro cluster with the least number of nodes.
	 * 
	 * @return The name of the Pro cluster, or null if none is found.
	 */
	public static String getProCluster() {
	    // Same selection with subscription PRO, ignoring case: fewest nodes wins, and a tie keeps
	    // the earlier cluster. Any cluster with a null subscription type or node list makes the
	    // method return null.
	    try {
	        // Fetch all clusters from the query service
	        List<K8sCluster> clusterList = query.getK8sClusters();

	        // Log the number of clusters fetched
	        logger.info("Fetched {} clusters for professional cluster selection", clusterList.size());

	        // Stream through the cluster list, filter by 'PRO' subscription type,
	        // and select the cluster with the fewest nodes.
	        return clusterList.stream()
	                .filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("PRO"))  // Filter for 'PRO' subscription
	                .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))  // Find the cluster with the least number of nodes
	                .map(K8sCluster::getK8sclusterName)  // Get the name of the cluster
	                .orElse(null);  // Return null if no cluster is found
	    } catch (Exception e) {
	        // Log any exceptions encountered during the process
	        logger.error("Exception occurred while retrieving professional cluster", e);
	    }
	    return null;  // Return null if an exception occurs
	}

	/**
	 * Creates a Free Trial Cloud Cluster using the provided cluster profiles.
	 * 
	 * @param requestParam The SaasReq object containing the necessary parameters for creating the cluster.
	 * @return True if the cluster creation is successful, false otherwise.
	 */
	public static boolean createFreeTrialCloudCluster(SaasReq requestParam) {
	    // For each of the Cluster, Node and Pod types, the chosen profile is the one with the
	    // highest ID whose JSON has deployment type cloud and subscription FreeTrial, both
	    // compared ignoring case.
	    try {
	        // Fetch all profiles from the query service
	        List<K8sProfileInfo> profiles = query.getK8sProfile();

	        // Find the most recent Cluster profile with cloud deployment and FreeTrial subscription type
	        K8sProfileInfo clusterProfile = profiles.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Cluster"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    // Sorting happens before this filter, so profiles are parsed from the
	                    // highest ID down until one matches. A profile whose JSON yields null, if
	                    // reached first, throws here and the method returns false.
	                    K8sProfileJson clusterProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return clusterProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           clusterProfileJson.getSubscriptionType().equalsIgnoreCase("FreeTrial");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching cluster profile is found

	        // Find the most recent Node profile with cloud deployment and FreeTrial subscription type
	        K8sProfileInfo nodeProfile = profiles.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Node"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    K8sProfileJson nodeProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return nodeProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           nodeProfileJson.getSubscriptionType().equalsIgnoreCase("FreeTrial");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching node profile is found

	        // Find the most recent Pod profile with cloud deployment and FreeTrial subscription type
	        K8sProfileInfo podProfile = profiles.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Pod"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    K8sProfileJson podProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return podProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           podProfileJson.getSubscriptionType().equalsIgnoreCase("FreeTrial");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching pod profile is found

	        // Check if all required profiles are found
	        if (clusterProfile != null && nodeProfile != null && podProfile != null) {
	            // Create a new SaasReq object and set cluster details
	            SaasReq request = new SaasReq();
	            // A separate request is built. The generated cluster name, event ID and stack ID
	            // are set on this request, not on requestParam. requestParam only supplies the
	            // deployment flag, account and project, and gets previousOperation set.
	            request.setClusterProfileName(clusterProfile.getProfileName());
	            request.setNodeProfileName(nodeProfile.getProfileName());
	            request.setPodProfileName(podProfile.getProfileName());
	            request.setOperation("createCluster");
	            request.setRequestFromDeployment(requestParam.isRequestFromDeployment());
	            request.setAccountID(requestParam.getAccountID());
	            request.setProjectID(requestParam.getProjectID());

	            // Set previous operation in the original request parameter
	            requestParam.setPreviousOperation("createCluster");

	            // Log cluster creation details
	            logger.info("Cluster creation initiated with profiles: Cluster - {}, Node - {}, Pod - {}",
	                    clusterProfile.getProfileName(), nodeProfile.getProfileName(), podProfile.getProfileName());

	            // Generate shell arguments and trigger the creation
	            String argument = getShellArgsForCluster(request);
	            // This returns false without writing a failed status here. getShellArgsForCluster
	            // has already done any Terraform rollback.
	            if(argument == null){
				logger.error("Shell argument is null for adding free trial cluster: {}");
				return false;
	            }
	            
	            // The argument built above is passed in. Passing null would make the trigger build
	            // it again, which saves another status 0 cluster row and records another event.
	            return triggerShellinAsyncModeForCluster(argument, request);
	        } else {
	            // Log error if required profiles are not found
	            logger.error("Failed to create Free Trial Cloud Cluster: Required profiles not found or invalid.");
	            return false;
	        }
	    } catch (Exception e) {
	        // Log any exceptions encountered during the process
	        logger.error("Error while creating Free Trial Cloud Cluster", e);
	        return false;
	    }
	}

	/**
	 * Retrieves the Free Trial Cluster with the least number of nodes.
	 * 
	 * @return The name of the Free Trial Cluster, or null if none is found.
	 */
	public static String getFreeTrialCluster() {
	    // The selection matches getFreeCluster: FreeTrial ignoring case, fewest nodes, earlier
	    // cluster on a tie, and null if any cluster throws.
	    try {
	        // Fetch all clusters from the query service
	        List<K8sCluster> clusters = query.getK8sClusters();

	        logger.info("Number of clusters retrieved: {}", clusters.size());

	        // Stream through the cluster list, filter by 'FreeTrial' subscription type,
	        // and return the cluster with the least number of nodes
	        return clusters.stream()
	                .filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))  // Filter for 'FreeTrial' subscription
	                .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))  // Find the cluster with the least number of nodes
	                .map(K8sCluster::getK8sclusterName)  // Get the name of the cluster
	                .orElse(null);  // Return null if no cluster is found
	    } catch (Exception e) {
	        // Log any exceptions encountered during the process
	        logger.error("Error while fetching the Free Trial Cluster", e);
	    }
	    return null;  // Return null if an exception occurs
	}

	/**
	 * Creates a Cloud Type Pro Cluster using the provided cluster profiles.
	 * 
	 * @param requestParam The SaasReq object containing the necessary parameters for creating the cluster.
	 * @return True if the cluster creation is successful, false otherwise.
	 */
	public static boolean createCloudTypeProCluster(SaasReq requestParam) {
	    // Each of the Cluster, Node and Pod profiles is the highest-ID one whose JSON has
	    // deployment type cloud and subscription PRO.
	    try {
	        // Log the start of the method
	        logger.info("Starting the process to create Cloud Type Pro Cluster.");

	        // Retrieve all Kubernetes profiles from the query service
	        List<K8sProfileInfo> k8sProfile = query.getK8sProfile();

	        // Find the most recent Cluster profile with cloud deployment and PRO subscription type
	        K8sProfileInfo clusterProfile = k8sProfile.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Cluster"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    // As in the free trial search, a profile with a higher ID whose JSON
	                    // yields null throws here and the method returns false.
	                    K8sProfileJson clusterProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return clusterProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           clusterProfileJson.getSubscriptionType().equalsIgnoreCase("PRO");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching cluster profile is found

	        // Find the most recent Node profile with cloud deployment and PRO subscription type
	        K8sProfileInfo nodeProfile = k8sProfile.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Node"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    K8sProfileJson nodeProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return nodeProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           nodeProfileJson.getSubscriptionType().equalsIgnoreCase("PRO");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching node profile is found

	        // Find the most recent Pod profile with cloud deployment and PRO subscription type
	        K8sProfileInfo podProfile = k8sProfile.stream()
	                .filter(profile -> profile.getProfileType().equalsIgnoreCase("Pod"))
	                .sorted(Comparator.comparingInt(K8sProfileInfo::getK8sProfileId).reversed())  // Sort by profile ID in descending order
	                .filter(profile -> {
	                    String jsonProperty = profile.getJsonProperty();
	                    K8sProfileJson podProfileJson = SaasCommonUtil.generateProfileJsonObject(jsonProperty);
	                    return podProfileJson.getDeploymentType().equalsIgnoreCase("cloud") &&
	                           podProfileJson.getSubscriptionType().equalsIgnoreCase("PRO");
	                })
	                .findFirst()
	                .orElse(null);  // Return null if no matching pod profile is found

	        // Check if all required profiles are found
	        if (clusterProfile != null && nodeProfile != null && podProfile != null) {
	            logger.info("Found necessary profiles for Cloud Type Pro Cluster: Cluster - {}, Node - {}, Pod - {}",
	                        clusterProfile.getProfileName(), nodeProfile.getProfileName(), podProfile.getProfileName());

	            // Create a new SaasReq object and set cluster details
	            SaasReq request = new SaasReq();
	            request.setClusterProfileName(clusterProfile.getProfileName());
	            request.setNodeProfileName(nodeProfile.getProfileName());
	            request.setPodProfileName(podProfile.getProfileName());
	            request.setRequestFromDeployment(requestParam.isRequestFromDeployment());
	            request.setAccountID(requestParam.getAccountID());
	            request.setProjectID(requestParam.getProjectID());
	            request.setOperation("createCluster");

	            // Set previous operation in the original request parameter
	            requestParam.setPreviousOperation("createCluster");

	            // Generate shell arguments and trigger the creation
	            String argument = getShellArgsForCluster(request);
	             // This returns false without writing a failed status here; any Terraform rollback
	             // has already run.
	             if(argument == null){
				logger.error("Shell argument is null for adding pro cluster: {}");
				return false;
	             }

	            boolean result = triggerShellinAsyncModeForCluster(argument, request);
	            if (result) {
	                logger.info("Successfully triggered the creation of Cloud Type Pro Cluster."); // Log success
	            } else {
	                logger.error("Failed to trigger the creation of Cloud Type Pro Cluster."); // Log failure
	            }
	            return result;
	        } else {
	            // Log a warning if required profiles are missing
	            logger.warn("Missing one or more required profiles for Cloud Type Pro Cluster. ClusterProfile: {}, NodeProfile: {}, PodProfile: {}",
	                        clusterProfile, nodeProfile, podProfile);
	            return false;
	        }
	    } catch (Exception e) {
	        // Log any exceptions encountered during the process
	        logger.error("Error occurred while creating Cloud Type Pro Cluster.", e); // Log error
	        return false;
	    }
	}
}
