package com.dorrerio.saas.utility;

import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.ShellRequest;
import com.dorrerio.saas.dto.ShellResponse;
import com.google.gson.Gson;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.accesscontrol.util.SAASConfig;

/**
 * Static helpers that create, record and pick Kubernetes nodes for a request. Most methods write
 * into the SaasReq passed in, so callers see changed node name, IP, cluster name, event ID and
 * similar fields after the call.
 */
public class K8sNodeUtility {

	/**
	 * One query object is shared by every method of this class.
	 */
	private static final SelfServiceQueries query = new SelfServiceQueriesImpl();

	private static final Logger logger = LogManager.getLogger(K8sNodeUtility.class);

	/**
	 * Creates a Kubernetes master node in the specified cluster.
	 * <p>
	 * This method retrieves the cluster information based on the cluster name,
	 * constructs a master node object, and saves it into the database. It also
	 * updates the inventory status to indicate that the node has been added
	 * successfully.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details,
	 *                    such as cluster name, master node IP, and node type.
	 * @return {@code true} if the master node was successfully created,
	 *         {@code false} if an error occurred during the creation process.
	 */
	public static boolean createMasterNode(SaasReq saasRequest) {
		saasRequest.setK8sStack("Node");
		try {
			K8sCluster clusterAfterSave = query.getK8sClusterByName(saasRequest.getClusterName());
			K8sClusterNode masterNode = new K8sClusterNode();
			masterNode.setK8sCluster(clusterAfterSave);
			masterNode.setInternalIP(saasRequest.getMasterIp());
			masterNode.setExternalIP(saasRequest.getMasterIp());
			masterNode.setHostName(saasRequest.getMasterNodeName());
			// maxPods 0 means a master never passes the capacity checks (maxPods greater than pod
			// count) used when picking nodes.
			masterNode.setMaxPods(0);
			masterNode.setK8sclusterName(clusterAfterSave.getK8sclusterName());
			masterNode.setK8sNodeType("master");
			masterNode.setDnsName(saasRequest.getMasterIp());
			// Status 1 is the value the node selectors treat as running. Status 2 is used for
			// errors, 0 for nodes being added and 6 for nodes being deleted.
			masterNode.setStatus(1);
			int masterNodeId = query.saveClusterNode(masterNode);
			// The type is set after the save because the failure path calls updateNodeStatus,
			// which branches on it. The catch sets it again because the exception can occur before
			// this line.
			saasRequest.setK8sNodeType("master");

			// saveClusterNode returning 0 or a negative value is treated as a failed save.
			if (masterNodeId > 0) {
				logger.info("Master node {} successfully created for cluster {}", saasRequest.getMasterNodeName(),
						saasRequest.getClusterName());
				// The inventory row for the node's IP gets status 1 and the cluster's subscription
				// type. The Pro and free-trial lookups later compare that type with "PRO" and
				// "FreeTrial". A missing row throws, and the node is then reported through
				// updateNodeStatus(2).
				Inventory inventory = query.getK8sInventoryByNodeIp(saasRequest.getMasterIp());
				inventory.setStatus(1);
				inventory.setClusterType(clusterAfterSave.getSubscriptionType());
				query.saveInventory(inventory);
				return true;
			} else {
				// With operation addNode this inserts a separate master row in status 2; otherwise
				// it updates the node found by node ID.
				logger.error("Failed to create master node for cluster {}", saasRequest.getClusterName());
				// if master node is not saved that means error occurred during node addition
				updateNodeStatus(2, saasRequest);
			}
		} catch (Exception e) {
			// The failure marker also runs for exceptions thrown after the node was saved, for
			// example when the inventory lookup fails.
			logger.error("Exception occurred while creating master node for cluster {}", saasRequest.getClusterName(),
					e);
			// if master node is not saved that means error occurred during node addition
			saasRequest.setK8sNodeType("master");
			updateNodeStatus(2, saasRequest);
		}
		return false;
	}

	/**
	 * Creates a Kubernetes worker node in the specified cluster.
	 * <p>
	 * This method retrieves the cluster details based on the cluster name,
	 * constructs a worker node object, and saves it in the database. It also
	 * updates the inventory to mark the node as added successfully.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing request details like
	 *                    cluster name, worker node IP, node operation, and node
	 *                    type.
	 * @return {@code true} if the worker node is successfully created,
	 *         {@code false} if there is an error during node creation.
	 */
	public static boolean createWorkerNode(SaasReq saasRequest) {
		saasRequest.setK8sStack("Node");
		try {
			K8sCluster clusterAfterSave = query.getK8sClusterByName(saasRequest.getClusterName());
			K8sClusterNode workerNode = new K8sClusterNode();
			workerNode.setK8sCluster(clusterAfterSave);
			workerNode.setInternalIP(saasRequest.getNodeIp());
			workerNode.setExternalIP(saasRequest.getNodeIp());
			workerNode.setHostName(saasRequest.getNodeName());
			// A worker holds one pod. It is full once one pod is assigned, unless one of its pods
			// has status 5.
			int maxPods = 1;

			workerNode.setMaxPods(maxPods);
			workerNode.setK8sclusterName(clusterAfterSave.getK8sclusterName());
			workerNode.setK8sNodeType("worker");
			workerNode.setDnsName(saasRequest.getNodeIp());
			workerNode.setStatus(1);
			workerNode.setNodeOperation(saasRequest.getOperation());
			int workerNodeId = query.saveClusterNode(workerNode);
			saasRequest.setK8sNodeType("worker");

			if (workerNodeId > 0) {
				logger.info("Worker node {} successfully created for cluster {}", saasRequest.getNodeName(),
						saasRequest.getClusterName());
				Inventory inventory = query.getK8sInventoryByNodeIp(saasRequest.getNodeIp());
				inventory.setStatus(1);
				inventory.setClusterType(clusterAfterSave.getSubscriptionType());
				query.saveInventory(inventory);
				return true;
			} else {
				// With operation addNode, updateNodeStatus inserts a separate worker row in status
				// 2.
				logger.error("Failed to create worker node for cluster {}", saasRequest.getClusterName());
				// if worker node is not saved that means error occurred during node addition
				updateNodeStatus(2, saasRequest);
			}
		} catch (Exception e) {
			// The node type is set here because the exception can occur before it was set above.
			logger.error("Exception occurred while creating worker node for cluster {}", saasRequest.getClusterName(),
					e);
			// if worker node is not saved that means error occurred during node addition
			saasRequest.setK8sNodeType("worker");
			updateNodeStatus(2, saasRequest);
		}
		return false;
	}

	/**
	 * Updates or creates a node in the Kubernetes cluster with the specified
	 * status.
	 * <p>
	 * This method handles both the creation of new nodes (when the operation is
	 * "addNode") and updates to existing nodes. The node can be a master or worker
	 * node, and its status is updated based on the input parameters.
	 * </p>
	 *
	 * @param status      The desired status for the node.
	 * @param saasRequest The {@link SaasReq} object containing request details such
	 *                    as cluster name, node IP, node name, node type, and
	 *                    operation.
	 */
	public static void updateNodeStatus(int status, SaasReq saasRequest) {
		K8sCluster cluster;
		K8sClusterNode node;
		try {
			// "addNode" is compared case-sensitively here. Any other value, including "AddNode",
			// takes the update path keyed by node ID. A null operation, or a null node type on the
			// addNode path, throws and is only logged by the catch below.
			if (saasRequest.getOperation().equals("addNode")) {
				if (saasRequest.getK8sNodeType().equals("master")) {
					logger.info("Adding master node: {}", saasRequest.getMasterNodeName());

					K8sCluster clusterAfterSave = query.getK8sClusterByName(saasRequest.getClusterName());
					K8sClusterNode masterNode = new K8sClusterNode();
					masterNode.setK8sCluster(clusterAfterSave);
					masterNode.setInternalIP(saasRequest.getMasterIp());
					masterNode.setExternalIP(saasRequest.getMasterIp());
					masterNode.setHostName(saasRequest.getMasterNodeName());
					masterNode.setMaxPods(0);
					masterNode.setK8sclusterName(clusterAfterSave.getK8sclusterName());
					masterNode.setK8sNodeType("master");
					masterNode.setDnsName(saasRequest.getMasterIp());
					masterNode.setStatus(status);
					masterNode.setNodeOperation(saasRequest.getOperation());
					query.saveClusterNode(masterNode);

					logger.info("Master node {} added successfully", saasRequest.getMasterNodeName());
					return;
				}
				logger.info("Adding worker node: {}", saasRequest.getNodeName());

				cluster = query.getK8sClusterByName(saasRequest.getClusterName());
				node = new K8sClusterNode();
				node.setExternalIP(saasRequest.getNodeIp());
				node.setHostName(saasRequest.getNodeName());
				node.setInternalIP(saasRequest.getNodeIp());
				node.setK8sCluster(cluster);
				node.setK8sclusterName(cluster.getK8sclusterName());
				node.setK8sNodeType("worker");
				node.setDnsName(saasRequest.getNodeIp());
				node.setMaxPods(1);
				node.setStatus(status);
				node.setNodeOperation(saasRequest.getOperation());

				int workerNodeId = query.saveClusterNode(node);
				// Only the worker branch stores the new row ID on the request as K8sStackId; the
				// master branch leaves it unchanged.
				if (workerNodeId > 0)
					saasRequest.setK8sStackId(workerNodeId);
				logger.info("Worker node {} added successfully", saasRequest.getNodeName());
				return;
			}
			// Update existing node
			node = query.getK8sClusterNodeByNodeID(saasRequest.getNodeId());
			// A missing node is logged only. Nothing is created and no exception reaches the
			// caller.
			if (node != null) {
				logger.info("Updating node status for node ID: {}", saasRequest.getNodeId());
				node.setStatus(status);
				node.setNodeOperation(saasRequest.getOperation());
				query.saveClusterNode(node);
				logger.info("Node status updated successfully for node ID: {}", saasRequest.getNodeId());
			} else {
				logger.error("Node with ID {} not found for update", saasRequest.getNodeId());
			}

		} catch (Exception e) {
			logger.error("Error updating node status for cluster {} and node {}", saasRequest.getClusterName(),
					saasRequest.getNodeId(), e);
		}
	}

	/**
	 * Triggers a shell script in asynchronous mode for managing Kubernetes cluster
	 * nodes.
	 * <p>
	 * This method handles the execution of shell scripts to add or delete nodes in
	 * a Kubernetes cluster, while considering different deployment types (e.g.,
	 * Cloud or on-premises). It logs all important events and responses for easy
	 * tracking and debugging.
	 * </p>
	 *
	 * @param jsonData    A JSON string containing shell script arguments. If
	 *                    {@code jsonData} is {@code null}, the shell arguments are
	 *                    derived from the {@link SaasReq} object.
	 * @param saasRequest The {@link SaasReq} object containing the request details
	 *                    such as cluster name, operation, node information, and
	 *                    deployment type.
	 * @return {@code true} if the shell command was executed successfully and the
	 *         operation completed; {@code false} if any errors or failures occurred
	 *         during the process.
	 */
	public static boolean triggerShellinAsyncModeForNode(String jsonData, SaasReq saasRequest) {
		logger.info("Received triggerShellinAsyncModeForNode request: {}", saasRequest);
		String shellArgument = null;
		// Set the shell arguments based on provided JSON data or generate from
		// SaasReq
		if (jsonData == null) {
			logger.debug("Generating shell arguments for the cluster node.");
			shellArgument = getShellArgs(saasRequest);
		} else {
			logger.debug("Using provided JSON for shell arguments.");
			shellArgument = jsonData;
		}
		// If no shell argument is provided or generated, log an error and return
		// false
		if (shellArgument == null) {
			logger.error("No valid shell argument provided or generated. Aborting operation.");
			// rollback
			if (SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
				if (saasRequest.getOperation().equals("addNode")) {
					SaasCommonUtil.rollBackTerraformChanges(saasRequest);
				}
			}
			return false;
		}
		try {
			// Execute the shell script and retrieve the response
			logger.info("Executing shell command with arguments: {}", shellArgument);
			// When jsonData was given, the caller has already recorded the node in status 0 and
			// created the event. When it was built here, getShellArgs did the same through
			// buildNodeArgument.
			ShellResponse response = ShellUtility.executeShell(saasRequest, shellArgument);
			// Check if the shell command execution was successful
			if (response != null && response.getStatusCode() == 200) {
				logger.info("Shell command executed successfully. Response Code: {}", response.getStatusCode());
				if (response.getStatusCode() == 200) {
					if (saasRequest.getOperation().equals("addNode")) {
						// Update node details if the operation is 'addNode'
						updateNODEDetails(saasRequest);
						logger.info("Node addition operation completed successfully for node: {}",
								saasRequest.getNodeName());
						return true;
					} else {
						// Any operation other than addNode is treated as a delete once the shell
						// succeeds.
						SaasCommonUtil.deleteOperation(saasRequest);
						logger.info("Non-node-add operation completed successfully.");
						return true;
					}
				} else {
					logger.error("Unexpected response status code: {}. Handling error.", response.getStatusCode());
					// createNode failed, roll back terraform changes
					if (SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
						if (saasRequest.getOperation().equals("addNode")) {
							SaasCommonUtil.rollBackTerraformChanges(saasRequest);
						}
					}
					// Handle the error if script fails
					handleErrorOnNodeAddition(saasRequest);
					SaasCommonUtil.updateEvent(2, saasRequest);
					return false;
				}

			} else {
				logger.error("Shell execution failed or returned non-OK response. Status Code: {}",
						(response != null) ? response.getStatusCode() : "null");
				// createNode failed, roll back terraform changes
				if (SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
					if (saasRequest.getOperation().equals("addNode")) {
						SaasCommonUtil.rollBackTerraformChanges(saasRequest);
					}
				}
				// If execution fails, handle error and roll back changes
				handleErrorOnNodeAddition(saasRequest);
				// On this path the nodes and the event are marked as failed (status 2). The
				// exception path below only rolls back, so earlier statuses stay as they were.
				SaasCommonUtil.updateEvent(2, saasRequest);
				return false;
			}
		} catch (Exception ex) {
			// Nodes and the event keep whatever status they had before the exception.
			logger.error("Error occurred during shell execution for node operation: {}", saasRequest, ex);
			// createNode failed, roll back terraform changes
			if (SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
				if (saasRequest.getOperation().equals("addNode")) {
					SaasCommonUtil.rollBackTerraformChanges(saasRequest);
				}
			}
			return false;
		}
	}

	/**
	 * Handles errors that occur during the node addition process.
	 * <p>
	 * This method is invoked when the shell script execution fails during a node
	 * addition operation. It logs the error and updates the status of the nodes to
	 * reflect that there was an issue. If the operation is not a node addition,
	 * the delete operation is run instead.
	 * </p>
	 * 
	 * @param saasRequest The {@link SaasReq} object containing details about the
	 *                    cluster and operation.
	 */
	private static void handleErrorOnNodeAddition(SaasReq saasRequest) {
		logger.error("Handling error for node addition operation: {}", saasRequest);
		// Each entry is written into the request before updateNodeStatus, so afterwards the
		// request holds the last entry's name and IP. With operation addNode, each call inserts a
		// new row in status 2 rather than updating the status-0 row.
		if (saasRequest.getOperation().equals("addNode")) {
			// Iterate through the node object to update the status of each node to error
			for (Map.Entry<String, String> entry : saasRequest.getNodeObj().entrySet()) {
				saasRequest.setNodeName(entry.getKey());
				saasRequest.setNodeIp(entry.getValue());
				updateNodeStatus(2, saasRequest);
				logger.error("Updated status to error for node: {} with IP: {}", entry.getKey(), entry.getValue());
			}
		} else {
			// If the request was not for adding a node, remove the affected VMs
			logger.error("Removing vm in case of error for non-node-add operation.");
			SaasCommonUtil.deleteOperation(saasRequest);
		}
	}

	/**
	 * Generates the shell arguments for a given request.
	 * <p>
	 * This method constructs a JSON string containing the necessary information for
	 * performing node-related operations (such as adding or removing nodes) in a
	 * Kubernetes cluster. It checks for the deployment type and fetches the
	 * appropriate profile details for the cluster, converting the relevant data
	 * into a JSON format used for shell scripting.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the details of the
	 *                    request such as cluster name, operation (addNode/deleteNode),
	 *                    deployment type, and other related information.
	 * @return A {@link String} representing the JSON object of the shell arguments.
	 *         Returns {@code null} if an error occurs or no operation is specified.
	 */
	private static String getShellArgs(SaasReq saasRequest) {
		// Check if the operation is null and log the issue
		if (saasRequest.getOperation() == null) {
			// Returning null makes triggerShellinAsyncModeForNode abort without running the shell.
			logger.warn("Operation is null in the SaasReq object, returning null for shell arguments.");
			return null;
		}
		try {
			logger.debug("Generating shell arguments for operation: {}", saasRequest.getOperation());
			Gson gson = new Gson();

			// Build the node argument JSON using the provided SaasReq and Gson
			String jsonForShell = buildNodeArgument(saasRequest, gson);

			logger.info("Successfully generated shell arguments for operation: {}", saasRequest.getOperation());
			return jsonForShell;

		} catch (Exception ex) {
			logger.error("Error occurred while generating shell arguments for operation: {}", saasRequest.getOperation(),
					ex);
			return null; // Return null in case of error
		}
	}

	/**
	 * Builds the JSON string containing the relevant node information for shell
	 * scripting.
	 * <p>
	 * This method constructs a {@link ShellRequest} object based on the provided
	 * {@link SaasReq} and converts it into a JSON string using Gson. It retrieves
	 * cluster profile details and determines the deployment type (e.g., Cloud) to
	 * set up specific configurations. It also updates the node and event status
	 * based on the operation.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details
	 *                    like cluster name, deployment type, and the operation
	 *                    (addNode/deleteNode).
	 * @param gson        The {@link Gson} instance used for converting the
	 *                    {@link ShellRequest} object into a JSON string.
	 * @return A {@link String} containing the JSON representation of the
	 *         {@link ShellRequest}. Returns {@code null} if there is an error
	 *         during processing.
	 */
	private static String buildNodeArgument(SaasReq saasRequest, Gson gson) {
		logger.debug("Building node argument for operation: {}", saasRequest.getOperation());
		ShellRequest request = new ShellRequest();
		String dockerImageVersion = null;
		String deploymentType = null;
		int eventId = 0;
		// These fields are overwritten on the caller's request. The node type must be worker so
		// that updateNodeStatus takes its worker branch. The account name sent to the shell from
		// this path is always "admin".
		saasRequest.setK8sNodeType("worker");
		saasRequest.setAccountName("admin");
		saasRequest.setK8sStack("Node");

		// The node profile supplies the deployment type and the pod profile supplies the docker
		// image version. Both must resolve to JSON objects, or the build returns null.
		try {
			// Retrieve cluster details and profiles
			K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
			K8sProfileInfo nodeProfile = query.getK8sProfileById(cluster.getK8sNodeProfileId().getK8sProfileId());
			String profileJson = nodeProfile.getJsonProperty();

			// Generate profile JSON objects for cluster and pod profiles
			K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
			K8sProfileInfo podProfile = query.getK8sProfileById(cluster.getK8sPodProfileId().getK8sProfileId());
			String podProfileJson = podProfile.getJsonProperty();
			K8sProfileJson podProfileJsonObject = SaasCommonUtil.generateProfileJsonObject(podProfileJson);

			// If any of the profiles cannot be retrieved, log and return null
			if (profileJsonObject == null || podProfileJsonObject == null) {
				logger.error("Error in getting profile json for cluster: {}", saasRequest.getClusterName());
				return null;
			}

			// Get the deployment type and sanitize it
			deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
			logger.info("Deployment type for cluster {}: {}", saasRequest.getClusterName(), deploymentType);

			// Handle different operations (addNode/deleteNode)
			if (saasRequest.getOperation().equalsIgnoreCase("addNode")) {
				logger.debug("Handling node add operation");

				// The loop below reads the request's node map, so on the non-cloud path that map
				// must already be set on the request when the loop runs.
				if (deploymentType.equalsIgnoreCase("cloud")) {
					// If cloud deployment, fetch and modify terraform variables
					logger.info("Cloud deployment type detected. Attempting to get a free node IP.");
					// The free IP is read back from the request after modifyTFVars. A null IP ends
					// the build with null before any node row or event is created.
					SaasCommonUtil.modifyTFVars(null, saasRequest, 0);

					if (saasRequest.getNodeIp() == null) {
						logger.error("No free node IP found in inventory.");
						return null;
					}

					// The cloud path always handles exactly one node. LinkedHashMap keeps the
					// map's iteration order stable for the loops that walk it later.
					saasRequest.setNodeIpArray(new String[] { saasRequest.getNodeIp() });
					Map<String, String> nodeMap = new LinkedHashMap<>();
					nodeMap.put(saasRequest.getNodeName(), saasRequest.getNodeIp());
					saasRequest.setNodeObj(nodeMap);
					request.setNodeInfo(SaasCommonUtil.convertToFormatString(nodeMap));
				} else {
					// Otherwise, create the node object
					request.setNodeInfo(SaasCommonUtil.createNodeObj(saasRequest));
				}

				// Update node status and event
				for (Map.Entry<String, String> entry : saasRequest.getNodeObj().entrySet()) {
					// Name and IP are copied into the request before updateNodeStatus, which reads
					// them. With operation addNode and node type worker, each entry inserts one
					// node row in status 0 and creates one event.
					saasRequest.setNodeName(entry.getKey());
					saasRequest.setNodeIp(entry.getValue());

					updateNodeStatus(0, saasRequest);
					eventId = SaasCommonUtil.updateEvent(0, saasRequest);
				}

				// eventId holds only the value from the last entry of the node map. An empty map
				// never sets it, and the build returns null.
				if (eventId == 0) {
					logger.error("Error in updating event for node add operation.");
					return null;
				}

				dockerImageVersion = podProfileJsonObject.getDockerImageVersion();
				// Set event ID and Docker image version
				request.setDockerImageVersion(dockerImageVersion);
				saasRequest.setEventId(eventId);
				logger.info("Event created with ID: {}", eventId);

			} else {
				logger.debug("Handling node delete operation");
				Map<String, String> nodeMap = new HashMap<>();
				// The node must exist for the given ID; a null lookup throws, and the catch
				// returns null.
				K8sClusterNode node = query.getK8sClusterNodeByNodeID(saasRequest.getNodeId());
				nodeMap.put(node.getHostName(), node.getExternalIP());

				// Status 6 is used for a node being deleted. K8sStackId is set before updateEvent
				// so that the event call sees the node ID on the request.
				updateNodeStatus(6, saasRequest);
				saasRequest.setK8sStackId(node.getNodeId());
				eventId = SaasCommonUtil.updateEvent(6, saasRequest);

				if (eventId == 0) {
					logger.error("Error in updating event for node delete operation.");
					return null;
				}

				saasRequest.setEventId(eventId);
				logger.info("Event created with ID: {}", eventId);

				// The map is set on the request after the event is created, replacing any node map
				// the caller passed in.
				saasRequest.setNodeObj(nodeMap);
				String nodeInfoString = SaasCommonUtil.convertToFormatString(saasRequest.getNodeObj());
				request.setNodeInfo(nodeInfoString);
			}

			// Set additional fields in the shell request
			request.setDeploymentType(deploymentType);
			request.setClusterName(saasRequest.getClusterName());
			request.setOperation(saasRequest.getOperation());
			request.setAccountName(saasRequest.getAccountName());
			request.setEventId(saasRequest.getEventId());

			logger.info("Shell request successfully built for operation: {}", saasRequest.getOperation());

			// Convert the ShellRequest to JSON format using Gson
			return gson.toJson(request);

		} catch (Exception ex) {
			logger.error("Error while building node argument for operation: {}", saasRequest.getOperation(), ex);
			return null;
		}
	}

	/**
	 * Updates the worker node details in the cluster.
	 * <p>
	 * This method creates the worker nodes listed in the request in the
	 * Kubernetes cluster. It checks if the worker node creation was successful and
	 * handles the success or failure of the operation.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details
	 *                    such as cluster name, node information, and operation
	 *                    details.
	 * @return {@code true} if the update was successful, otherwise {@code false}.
	 */
	public static boolean updateNODEDetails(SaasReq saasRequest) {
		logger.debug("Updating node details for operation: {}", saasRequest.getOperation());
		saasRequest.setK8sStack("Node");

		// Only the result for the last node in the map is kept. With two nodes where the first
		// fails and the second succeeds, this returns true and the event is set to 1. With the
		// reverse order, every node in the map is set to status 2. Success returns early, so the
		// event is set to 2 only on the failure and exception paths. An empty map leaves the flag
		// false and takes the failure path.
		boolean workerNodeCreated = false;

		try {
			// Attempt to create worker nodes based on the node object
			for (Map.Entry<String, String> entry : saasRequest.getNodeObj().entrySet()) {
				saasRequest.setNodeName(entry.getKey());
				saasRequest.setNodeIp(entry.getValue());

				logger.info("Attempting to create worker node with name: {} and IP: {}", entry.getKey(),
						entry.getValue());
				// Try creating the worker node and update the success status
				workerNodeCreated = createWorkerNode(saasRequest);
			}

			// Determine if the worker node was successfully created
			if (workerNodeCreated) {
				logger.info("Worker node created successfully.");
				SaasCommonUtil.updateEvent(1, saasRequest);
				return workerNodeCreated;
			} else {
				logger.error("Error occurred while creating worker node.");
				// The node type is reset so that updateNodeStatus takes its worker branch. The
				// operation is left as given, so addNode inserts new error rows.
				saasRequest.setK8sNodeType("worker");
				// if worker node is not saved that means error occurred during node addition
				for (Map.Entry<String, String> entry : saasRequest.getNodeObj().entrySet()) {
					saasRequest.setNodeName(entry.getKey());
					saasRequest.setNodeIp(entry.getValue());
					updateNodeStatus(2, saasRequest);
				}
			}

		} catch (Exception ex) {
			// Log the exception and update the status to error
			logger.error("Exception occurred while updating node details.", ex);
			workerNodeCreated = false;
			saasRequest.setK8sNodeType("worker");
			for (Map.Entry<String, String> entry : saasRequest.getNodeObj().entrySet()) {
				saasRequest.setNodeName(entry.getKey());
				saasRequest.setNodeIp(entry.getValue());
				updateNodeStatus(2, saasRequest);
			}
		}

		// Final status update
		SaasCommonUtil.updateEvent(2, saasRequest);
		return workerNodeCreated;
	}

	/**
	 * Retrieves a free node from a Pro cluster in the Kubernetes environment.
	 * <p>
	 * This method selects a node from any available pro cluster. It checks for
	 * worker nodes whose cluster name starts with "pro", that are running, have
	 * available capacity and are not used by a deployment. If no suitable node is
	 * found, {@code null} is returned.
	 * </p>
	 *
	 * @return A node hostname from a pro cluster, or {@code null} if no eligible
	 *         node is found or an error occurs.
	 */
	public static String getFreeNodeFromProCluster() {
		try {

			// Retrieve the list of all Kubernetes cluster nodes
			List<K8sClusterNode> getAllNodesInfo = query.getK8sClusterNode();
			// Candidates must meet all of these: cluster name starting with lowercase "pro"
			// (case-sensitive, so "pro-1" matches and "Pro-1" does not), not a master, status 1,
			// spare capacity, and not held by a deployment. The first match in list order wins,
			// and an empty list gives null.
			List<K8sDeployment> deployments = query.getDeploymentList();
			// A deployment reserves its node unless its status is 2, so deployments in every other
			// status, including 0, block reuse.
			Set<String> usedNodes = deployments.stream()
					// Exclude deployments in error state
					.filter(deployment -> deployment
							.getStatus() != 2)
					// Extract the nodes associated with the filtered deployments.
					.map(K8sDeployment::getK8sClusterNodeName)
					// Remove any entries with null node values to ensure valid data.
					.filter(Objects::nonNull)
					// Collect the results into a Set to eliminate duplicate nodes.
					.collect(Collectors.toSet());
			// Log the size of the node list for debugging purposes

			logger.trace("Node List size of pro node: {}", getAllNodesInfo.size());
			// Iterate through the list of nodes
			return getAllNodesInfo.stream()
					.filter(node -> node.getK8sclusterName().startsWith(
							"PRO".toLowerCase()))
					// Filter out master nodes
					.filter(node -> !node.getK8sNodeType().equals("master"))

					// Only those having node status as Running
					.filter(node -> node.getStatus() == 1)

					// Check if there is capacity openings in node
					.filter(node -> {
						// Worked capacity check: a worker saved with maxPods 1 and no pods is free
						// (1 > 0). With one pod it counts only if some pod has status 5. A null
						// pod set counts as zero pods.
						Set<K8sClusterPod> pods = node.getClusterPod();
						int usedPods = (pods != null) ? pods.size() : 0;
						if (node.getMaxPods() > usedPods)
							return true;

						// otherwise accept the node if any of its pods has status 5
						if (pods != null) {
							return pods.stream().anyMatch(p -> p.getStatus() == 5);

						}
						return false;
					})
					// Map each qualifying node to its hostname
					.map(K8sClusterNode::getHostName)

					// Node should not be in use
					.filter(host -> !usedNodes.contains(host)).findFirst().orElse(null);

		} catch (Exception ex) {
			logger.error("Error while retrieving free node from Pro cluster", ex);
			return null;
		}

	}

	/**
	 * Same selection as getFreeNodeFromProCluster, but for clusters whose name starts with
	 * lowercase "freetrial". Deployments in status 0 reserve a node here too.
	 */
	public static String getFreeNodeFromFreeTrailCluster() {
		try {
			List<K8sClusterNode> getAllNodesInfo = query.getK8sClusterNode();
			if (getAllNodesInfo.isEmpty()) {
				logger.info("No nodes found in Free trial cluster");
				return null;
			} else {

				List<K8sDeployment> deployments = query.getDeploymentList();
				// As in the Pro lookup, every status value other than 2 reserves a node.
				Set<String> usedNodes = deployments.stream()
						// Exclude deployments in error state
						.filter(deployment -> deployment
								.getStatus() != 2)
						// Extract the node names from the filtered deployments.
						.map(K8sDeployment::getK8sClusterNodeName)
						// Remove any entries with null node names to ensure valid data.
						.filter(Objects::nonNull)
						// Collect the results into a Set to eliminate duplicate entries.
						.collect(Collectors.toSet());
				// Log the size of the node list for debugging purposes

				logger.trace("Node List size: {}", getAllNodesInfo.size());
				// Iterate through the list of nodes
				return getAllNodesInfo.stream()
						.filter(node -> node.getK8sclusterName().startsWith(
								"FreeTrial".toLowerCase()))
						// Only worker nodes are considered
						.filter(node -> !node.getK8sNodeType().equals("master"))

						.filter(node -> node.getStatus() == 1)
						// Check if there is capacity is open in node
						.filter(node -> {
							Set<K8sClusterPod> pods = node.getClusterPod();
							int usedPods = (pods != null) ? pods.size() : 0;
							if (node.getMaxPods() > usedPods)
								return true;

							// otherwise accept the node if any of its pods has status 5
							if (pods != null) {
								return pods.stream().anyMatch(p -> p.getStatus() == 5);

							}
							return false;
						}).map(K8sClusterNode::getHostName)

						.filter(host -> !usedNodes.contains(host)).findFirst().orElse(null);

			}

		} catch (Exception ex) {
			logger.error("Error while retrieving free node from Free trial cluster", ex);
			return null;
		}
	}

	/**
	 * Retrieves a free trial cluster node for the specified account and project.
	 * <p>
	 * This method ensures that a cluster is available for the given account and
	 * project. If no existing cluster is found, it attempts to create a new free
	 * trial cloud cluster if the deployment type is "Cloud". Once a cluster is
	 * identified or created, the method proceeds to retrieve or create an
	 * appropriate node based on tags or cluster affinity.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the account name and
	 *                    project name.
	 * @return The hostname of the free trial cluster node. Returns {@code null} if
	 *         no suitable cluster or node is found, or if an error occurs during
	 *         the process.
	 */
	public static String getFreeTrailClusterNode(SaasReq saasRequest) {
		// Order: find or create a free cluster, then either the cloud path or the tag, affinity
		// and default lookups in turn.
		try {
			logger.info("Attempting to retrieve free trial cluster node for account: {} and project: {}",
					saasRequest.getAccountName(), saasRequest.getProjectName());

			// Attempt to retrieve an available free cluster name
			String clusterName = K8sClusterUtility.getFreeCluster();

			// If no free cluster is found, attempt to create a new one
			if (clusterName == null) {
				// If the deployment type is not Cloud, log a warning and return null
				if (!SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
					logger.warn("Deployment type is not cloud, returning null.");
					return null;
				}

				// Creating a cluster is attempted only when the global deployment type is cloud;
				// otherwise no free cluster means null.
				logger.info("No free cluster found, attempting to create a free trial cloud cluster.");
				// Attempt to create a free trial cloud cluster
				if (!K8sClusterUtility.createFreeTrialCloudCluster(saasRequest)) {
					logger.error("Failed to create a free trial cloud cluster.");
					return null;
				}

				// Retrieve the cluster name again after cluster creation
				clusterName = K8sClusterUtility.getFreeCluster();
			}

			// Check if the cluster is a Cloud-based deployment
			if (checkCloudDeploymentType(clusterName)) {
				// The cloud check reads the cluster's pod profile. For cloud clusters the tag and
				// affinity lookups are skipped.
				logger.info("Cloud deployment type detected, fetching node for free trial cluster.");
				return getNodeForFreeTrailCluster(saasRequest);
			} else {
				// Attempt to retrieve a node by tag for the current account and project
				String node = getFreeTrialNodeByTag(saasRequest);
				if (node != null) {
					logger.info("Node found by tag: {}", node);
					return node;
				}

				// If no node found by tag, check inventory by affinity (account + project)
				Inventory inventory = query
						.getK8sInventoryByAffinity(saasRequest.getAccountName() + saasRequest.getProjectName());

				// The affinity key is the plain concatenation of account name and project name.
				// For example, "acc1" and "proj1" give "acc1proj1".
				if (inventory != null) {
					// Only a cluster type of "FreeTrial" (any case) uses the affinity node. Any
					// other type uses the default free-trial flow.
					logger.info("Found inventory by affinity: {}", inventory.getClusterType());
					// Free trial affinity uses the affinity node, any other type uses the default flow
					if (inventory.getClusterType().equalsIgnoreCase("FreeTrial")) {
						return getFreeTrailNodeByAffinity(saasRequest, inventory);
					}
					return getNodeForFreeTrailCluster(saasRequest);
				}
				logger.info("No inventory found by affinity, falling back to default node retrieval.");
			}

			return getNodeForFreeTrailCluster(saasRequest);

		} catch (Exception ex) {
			logger.error("Error occurred while retrieving free trial cluster node", ex);
			return null;
		}
	}

	/**
	 * Retrieves a free trail node by its affinity inventory.
	 * <p>
	 * This method attempts to find a node associated with a free trial cluster
	 * based on the provided {@link Inventory}. If the node does not exist it is
	 * created; if it has no capacity, another free trial node is looked up, and
	 * failing that a new node is created from a free inventory IP. If none of these
	 * succeeds, it returns {@code null}.
	 * </p>
	 *
	 * @param saasRequest      The {@link SaasReq} object containing request details
	 *                         such as the account name and project name.
	 * @param inventoryByTag   The {@link Inventory} object that contains the node
	 *                         IP and other related information.
	 * @return The name of the node found or created, or {@code null} if no
	 *         suitable node is found.
	 */
	private static String getFreeTrailNodeByAffinity(SaasReq saasRequest, Inventory inventoryByTag) {
		try {
			// Only the account ID, project ID and deployment flag are copied into the new request.
			// The account name is left unset, so createClusterNode defaults it to "admin".
			SaasReq freeTrialReq = new SaasReq();
			// Retrieve node details from the K8sClusterNode based on the provided inventory
			// IP
			K8sClusterNode getNodeDetails = query.getK8sClusterNodeByNodeIp(inventoryByTag.getNodeIp());

			// An inventory IP with no node yet gets a new node in the free cluster, with no
			// capacity check.
			if (getNodeDetails == null) {
				// If no node exists, get the cluster name for the free trial and create a new
				// node
				String clusterName = K8sClusterUtility.getFreeCluster();

				freeTrialReq.setClusterName(clusterName);
				freeTrialReq.setOperation("addNode");
				freeTrialReq.setNodeIp(inventoryByTag.getNodeIp());
				freeTrialReq.setAccountID(saasRequest.getAccountID());
				freeTrialReq.setProjectID(saasRequest.getProjectID());
				freeTrialReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
				// The previous operation is recorded on the caller's request, not on the request
				// used to create the node.
				saasRequest.setPreviousOperation("addNode");

				// Create a new node with the free trial request
				logger.info("No existing node found, creating a new node for IP: {}", inventoryByTag.getNodeIp());
				return createClusterNode(freeTrialReq);
			} else {
				// Check if the node is running and has available pods
				if (getNodeDetails.getStatus() == 1 && getNodeDetails.getMaxPods() > getNodeDetails.getClusterPod().size()) {
					logger.info("Existing node with available capacity found: {}", getNodeDetails.getHostName());
					return getNodeDetails.getHostName();
				} else {
					// Existing node has no capacity, look for another free trial node
				    String nodeName = getFreeNodeFromFreeTrailCluster();
				    // An existing node with spare capacity in any free-trial cluster is reused
				    // before a new node is added.
				    if (nodeName != null) {
				        logger.info("Node found from free trial cluster: {}", nodeName);
				        return nodeName;
				    }

					// No free node available, add a new node to a free cluster
					String clusterName = K8sClusterUtility.getFreeCluster();
					if (clusterName == null) {
						logger.warn("No available cluster found for free trial.");
						return null;
					}
					freeTrialReq.setClusterName(clusterName);

					K8sCluster getClusterDetails = query.getK8sClusterByName(clusterName);
					K8sProfileInfo nodeProfile = query
							.getK8sProfileById(getClusterDetails.getK8sNodeProfileId().getK8sProfileId());
					String profileJson = nodeProfile.getJsonProperty();
					K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
					// Terraform variables are changed on the caller's request before an inventory
					// IP is chosen. The chosen IP is then written to both requests.
					if (profileJsonObject != null && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
						logger.info("Cloud deployment detected, updating Terraform.");
						SaasCommonUtil.modifyTFVars(null, saasRequest, 0);
					}

					String nodeIp = SaasCommonUtil.getFreeNodeIpFromInventory();
					if (nodeIp != null) {
						saasRequest.setNodeIp(nodeIp);
						freeTrialReq.setClusterName(clusterName);
						freeTrialReq.setOperation("addNode");
						freeTrialReq.setNodeIp(nodeIp);
						freeTrialReq.setAccountID(saasRequest.getAccountID());
						freeTrialReq.setProjectID(saasRequest.getProjectID());
						freeTrialReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
						if (saasRequest.getNodeName() != null) {
							freeTrialReq.setNodeName(saasRequest.getNodeName());
						}
						saasRequest.setPreviousOperation("addNode");
						logger.info("No suitable node found, creating a new node with IP: {}", nodeIp);
						return createClusterNode(freeTrialReq);
					}
					logger.warn("No free node IP available for new node creation.");
					return null;
				}
			}

		} catch (Exception ex) {
			logger.error("Error occurred while retrieving or creating a free trial node", ex);

			return null;
		}
	}

	/**
	 * Retrieves a free trial cluster node by tag.
	 * <p>
	 * This method attempts to find a node by the provided account and project tag.
	 * If the tagged node does not exist yet, it is created in the free trial
	 * cluster with the fewest nodes. If neither a node nor a suitable cluster is
	 * found, it returns {@code null}.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details,
	 *                    such as the account name and project name.
	 * @return The hostname of the found node, or {@code null} if no suitable node
	 *         or cluster is found.
	 */
	private static String getFreeTrialNodeByTag(SaasReq saasRequest) {

		try {
			// The tag key is the same account-plus-project concatenation used for affinity.
			SaasReq freeTrialReq = new SaasReq();
			// Attempt to get an inventory object by account and project name (tag)
			Inventory inventoryByTag = query
					.getK8sInventoryByTag(saasRequest.getAccountName() + saasRequest.getProjectName());

			if (inventoryByTag != null) {
				// Retrieve node details based on the IP from the inventory
				K8sClusterNode getNodeDetails = query.getK8sClusterNodeByNodeIp(inventoryByTag.getNodeIp());

				if (getNodeDetails == null) {
					// If no node exists, assign the node to the cluster with the fewest nodes
					List<K8sCluster> K8sClusters = query.getK8sClusters();
					// The smallest cluster is judged by the size of its node set, whatever each
					// node's status. For example, FreeTrial clusters with 3 and 1 nodes give the
					// one with 1.
					String clusterName = K8sClusters.stream()
							.filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("FreeTrial"))
							.min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
							.map(K8sCluster::getK8sclusterName).orElse(null);

					if (clusterName != null) {
						// Create a new node in the cluster with fewest nodes
						freeTrialReq.setClusterName(clusterName);
						freeTrialReq.setOperation("addNode");
						freeTrialReq.setNodeIp(inventoryByTag.getNodeIp());
						freeTrialReq.setAccountID(saasRequest.getAccountID());
						freeTrialReq.setProjectID(saasRequest.getProjectID());
						freeTrialReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
						saasRequest.setPreviousOperation("addNode");

						// Create a new cluster node if not found
						logger.info("No existing node found, creating a new node for IP: {}", inventoryByTag.getNodeIp());
						return createClusterNode(freeTrialReq);
					} else {
						// No suitable cluster found for creating a new node
						logger.warn("No suitable cluster found for free trial.");
						return null;
					}
				} else {
					// Check if the node is part of a Free Trial cluster, is running, and has
					// available pods
					if (getNodeDetails.getK8sCluster().getSubscriptionType()
							.equalsIgnoreCase("FreeTrial")
							&& getNodeDetails.getStatus() == 1
							&& getNodeDetails.getMaxPods() > getNodeDetails.getClusterPod().size()) {
						// All three must hold: FreeTrial subscription, status 1 and fewer pods
						// than maxPods. There is no status-5 exception here, and a null pod set
						// throws.
						logger.info("Existing node with available capacity found: {}", getNodeDetails.getHostName());
						return getNodeDetails.getHostName();
					} else {
						// Existing node found but with no capacity or wrong type
						logger.info("Existing node found, but it has no available capacity or subscription issue.");
						return null;
					}
				}
			} else {
				// No inventory found for the given account and project
				logger.warn("No inventory found for the given account and project.");
				return null;

			}
		} catch (Exception ex) {
			logger.error("Error occurred while retrieving or creating a free trial node by tag", ex);
			return null;
		}
	}

	/**
	 * Retrieves or creates a free trial cluster node based on the provided
	 * {@link SaasReq}.
	 * <p>
	 * This method checks if there is an available free cluster. If one is found,
	 * it returns an existing free trial node with capacity, or otherwise creates a
	 * new node in that cluster using a free IP from the inventory.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details,
	 *                    including the account and project information.
	 * @return The hostname of the created or retrieved node, or {@code null}
	 *         if no suitable node can be found or created.
	 */
	private static String getNodeForFreeTrailCluster(SaasReq saasRequest) {
		// The caller's request gets the chosen cluster name even when an existing node is
		// returned.
		try {
			SaasReq freeTrialReq = new SaasReq();
			// Attempt to get a free cluster for the Free Trial
			String clusterName = K8sClusterUtility.getFreeCluster();
			if (clusterName == null) {
				// No free cluster found
				logger.warn("No free cluster found for free trial.");
				return null;
			} else {
				saasRequest.setClusterName(clusterName);

				K8sCluster getClusterDetails = query.getK8sClusterByName(clusterName);
				
				// The node profile is loaded before the reuse check, so it must resolve for this
				// cluster even when an existing node is returned.
				K8sProfileInfo nodeProfile = query
						.getK8sProfileById(getClusterDetails.getK8sNodeProfileId().getK8sProfileId());
				String profileJson = nodeProfile.getJsonProperty();

				// Generate profile JSON object for the node profile
				K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

				// The reuse check searches every cluster named with the free-trial prefix, not
				// only the cluster chosen above.
				String getClusterNode = getFreeNodeFromFreeTrailCluster();
				if (getClusterNode != null) {
					// Return the hostname of the found node
					logger.info("Found existing free node: {}", getClusterNode);
					return getClusterNode;
				}
				logger.info("No existing free node found, proceeding to create a new node.");
				

				// If no free trial node is available, attempt to create a new node in the
				// found cluster
				if (profileJsonObject != null && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
					// For cloud deployment types, modify the Terraform variables for the new node
					SaasCommonUtil.modifyTFVars(null, saasRequest, 0);
					 
				}
				// Take a free IP from the inventory for the new node
				String nodeIp = SaasCommonUtil.getFreeNodeIpFromInventory();
				// A new node always takes a fresh inventory IP. The caller's node name, if set, is
				// kept, and createClusterNode then does not generate one.
				if (nodeIp != null) {
					saasRequest.setNodeIp(nodeIp);
					freeTrialReq.setClusterName(clusterName);
					freeTrialReq.setOperation("addNode");
					freeTrialReq.setNodeIp(nodeIp);
					freeTrialReq.setAccountID(saasRequest.getAccountID());
					freeTrialReq.setProjectID(saasRequest.getProjectID());
					freeTrialReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
					if(saasRequest.getNodeName() != null) {
						freeTrialReq.setNodeName(saasRequest.getNodeName());
					}
					saasRequest.setPreviousOperation("addNode");
					logger.info("Creating a new node with IP: {}", nodeIp);
					return createClusterNode(freeTrialReq); // Create a new node in the found cluster
				} else {
					// If no node exists and no IP is available in the inventory
					logger.warn("No free IP found in inventory for creating a new node.");
					return null; // Return null if no free node IP is available
				}

			}

		} catch (Exception ex) {
			logger.error("Error occurred while retrieving or creating a free trial node", ex);
			return null;
		}
	}

	/**
	 * Checks whether the deployment type for a given cluster is cloud.
	 * <p>
	 * This method retrieves the profile associated with the cluster's pod profile
	 * and checks if the deployment type is set to "cloud". It returns {@code true}
	 * if the deployment type is cloud, otherwise {@code false}.
	 * </p>
	 *
	 * @param clusterName The name of the Kubernetes cluster to check.
	 * @return {@code true} if the deployment type is cloud, otherwise {@code false}.
	 */
	private static boolean checkCloudDeploymentType(String clusterName) {
		// The cloud check uses the pod profile, while the node-building methods read the
		// deployment type from the node profile. A missing profile or any exception gives false.
		try {
			// Retrieve cluster details using the cluster name
			K8sCluster getClusterDetails = query.getK8sClusterByName(clusterName);

			// Retrieve the pod profile associated with the cluster
			K8sProfileInfo podProfile = query.getK8sProfileById(getClusterDetails.getK8sPodProfileId().getK8sProfileId());
			// A profile JSON that does not parse gives false, so the caller takes the non-cloud
			// lookups.
			String profileJson = podProfile.getJsonProperty();

			// Generate the profile JSON object from the profile JSON string

			K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

			// Check if the deployment type is cloud
			if (profileJsonObject != null && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
				logger.info("Deployment type is cloud.");
				return true;
			}

			logger.warn("Deployment type is not cloud.");
			return false;
		} catch (Exception ex) {
			// Log any errors that occur during the process
			logger.error("Error occurred while checking cloud deployment type", ex);
			return false;
		}
	}

	/**
	 * Creates a Kubernetes cluster node based on the provided {@link SaasReq}.
	 * <p>
	 * This method generates a unique name for the node, updates the node status,
	 * retrieves the associated cluster details, and prepares the necessary shell
	 * command arguments to create the node. It handles both the creation of new
	 * nodes and error handling during the process.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing details of the
	 *                    request, such as the cluster name, account name, and IP
	 *                    address of the node.
	 * @return The hostname of the created node, or {@code null} if node creation
	 *         fails.
	 */
	public static String createClusterNode(SaasReq saasRequest) {
		// The order matters: the node row (status 0), the event and the deployment record are all
		// created before the shell runs. A failure after that leaves them in their initial state.
		try {
			// Set the node type to 'worker' and generate a unique name for the new node
			saasRequest.setK8sNodeType("worker");
			
			// A given node name forces the operation to addNode. A generated name keeps the
			// caller's operation, which every caller here sets to addNode. generateNodeName can
			// return null.
			if(saasRequest.getNodeName() == null) {
				 saasRequest.setNodeName(generateNodeName(saasRequest));	
			}else {
				saasRequest.setOperation("addNode");
			}
			

			// Record the node with its initial status
			updateNodeStatus(0, saasRequest);

			// Set the default account name if it is not provided in the request
			if (saasRequest.getAccountName() == null) {
				// The default account is applied after updateNodeStatus, so it affects only the
				// event, the deployment and the shell request.
				saasRequest.setAccountName("admin");
			}
			saasRequest.setK8sStack("Node");

			// Create the event with its initial status and check if the event was successfully
			// updated
			int eventId = SaasCommonUtil.updateEvent(0, saasRequest);

			// When no event is created, the node row stays in status 0 and the deployment is not
			// marked failed.
			if (eventId == 0) {
				// If event update fails, log and return null
				logger.error("Failed to update event for node creation.");
				return null;
			} else {
				// Track the deployment event
				saasRequest.setEventId(eventId);
				// Deployment state 0 is recorded here; the failure paths below record 2.
				SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 0);
			}

			// Retrieve the cluster details using the cluster name from the request
			K8sCluster clusterDetails = query.getK8sClusterByName(saasRequest.getClusterName());

			// Retrieve the profile associated with the cluster's node
			K8sProfileInfo nodeProfile = query
					.getK8sProfileById(clusterDetails.getK8sNodeProfileId().getK8sProfileId());
			String profileJson = nodeProfile.getJsonProperty();

			// Generate a JSON object from the cluster's profile
			K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

			// Get the pod profile information and its corresponding JSON object
			K8sProfileInfo podProfileInfo = clusterDetails.getK8sPodProfileId();
			// The pod profile is read from the cluster object directly, while the node profile is
			// fetched again by ID.
			String podProfileJson = podProfileInfo.getJsonProperty();
			K8sProfileJson podProfileJsonObject = SaasCommonUtil.generateProfileJsonObject(podProfileJson);

			// Ensure the profile JSON objects were successfully retrieved
			if (profileJsonObject == null || podProfileJsonObject == null) {
				logger.error("Error in getting profile json for cluster: {}", saasRequest.getClusterName());
				return null;
			}

			// Determine the deployment type from the cluster's node profile
			String deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");

			// Create a new shell request with the cluster and node information
			ShellRequest request = new ShellRequest();

			// Set the node details and create a node object
			Map<String, String> nodeMap = new LinkedHashMap<>();
			// Exactly one node is sent to the shell. The map is also stored on the request because
			// updateNODEDetails and the error handler iterate it.
			nodeMap.put(saasRequest.getNodeName(), saasRequest.getNodeIp());
			saasRequest.setNodeObj(nodeMap);
			request.setClusterName(saasRequest.getClusterName());
			request.setNodeInfo(SaasCommonUtil.convertToFormatString(nodeMap));
			request.setOperation(saasRequest.getOperation());
			request.setAccountName(saasRequest.getAccountName());
			request.setEventId(saasRequest.getEventId());
			request.setDeploymentType(deploymentType);
			request.setDockerImageVersion(podProfileJsonObject.getDockerImageVersion());

			// Convert the shell request object to a JSON string
			Gson gson = new Gson();
			String json = gson.toJson(request);

			// Trigger the asynchronous shell command to create the node
			boolean result = triggerShellinAsyncModeForNode(json, saasRequest);

			// Passing non-null JSON makes triggerShellinAsyncModeForNode skip building arguments,
			// so the node row and event are not created a second time.
			if (result) {
				// If successful, update the inventory and node status
				K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());

				// A missing inventory row for the IP throws, and the catch marks the deployment as
				// 2 even though the shell succeeded.
				Inventory inventory = query.getK8sInventoryByNodeIp(saasRequest.getNodeIp());
				inventory.setStatus(1);
				inventory.setClusterType(cluster.getSubscriptionType());
				query.saveInventory(inventory);

				// Retrieve and return the hostname of the newly created node
				K8sClusterNode node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
				// The node is looked up by host name; a null result throws, and the catch returns
				// null.
				return node.getHostName();
			} else {
				// If the node creation fails, update the status to error and return null
				logger.error("Failed to trigger shell command for node creation.");
				SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 2);

				return null;
			}

		} catch (Exception ex) {
			// Log any exceptions and return null in case of an error
			logger.error("Error occurred while creating cluster node", ex);
			SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 2);
			return null;
		}
	}

	/**
	 * Generates a worker node name for the request's cluster.
	 * <p>
	 * The name is built as {@code <cluster>-worker-<n>}, where {@code n} starts at
	 * the number of non-error worker nodes of the cluster and is increased until
	 * the name is not used by any deployment or existing node.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the cluster name.
	 * @return The generated node name, or {@code null} if an error occurs.
	 */
	private static String generateNodeName(SaasReq saasRequest) {
		  // Returns null on any exception, for example a null host name on a stored node.
		  try {
		        String generatedNodeName = "";
		        String nodeNamePrefix = saasRequest.getClusterName() + "-" + "worker" +"-";
		     
		        List<K8sClusterNode> getAllNodesInfo = query.getK8sClusterNode();
		        int nodeCount = 0;
		        int nodeNameSuffix = 0;
		        for (K8sClusterNode node : getAllNodesInfo) {
		            // A node counts toward the suffix when its status is not 2 and its host name
		            // starts with "<cluster>-worker". Example: cluster "c1" with c1-worker-0
		            // (status 1), c1-worker-1 (status 2) and c1-worker-2 (status 1) gives a count
		            // of 2, so the first candidate is "c1-worker-2".
		            if (node.getStatus() != 2 && node.getHostName().startsWith(saasRequest.getClusterName() + "-" + "worker")) {
		                nodeCount++;
		            }
		        }
		        
		        // Also collect the node names already used by deployments
		        List<K8sDeployment> deployments = query.getDeploymentList();
		        
		        Set<String> usedNodes = deployments.stream()
						// Exclude deployments in error state
						.filter(deployment -> deployment
							.getStatus() != 2)
						// Extract the node names from the filtered deployments.
						.map(K8sDeployment::getK8sClusterNodeName)
						// Remove any entries with null node names to ensure valid data.
						.filter(Objects::nonNull)
						// Collect the results into a Set to eliminate duplicate entries.
						.collect(Collectors.toSet());

		        generatedNodeName = nodeNamePrefix + nodeCount;
		        Set<String> existingNodeNames = getAllNodesInfo.stream().map(K8sClusterNode::getHostName)
		        		.collect(Collectors.toSet());
		        
		        if (usedNodes.isEmpty() && !existingNodeNames.contains(generatedNodeName)) {
		        	return generatedNodeName;
				} else {
				    // Increment the suffix until a free node name is found
				    nodeNameSuffix = nodeCount;
				    // Uniqueness is checked against node names held by deployments not in
				    // status 2 and against existing node host names. In the example above,
				    // "c1-worker-2" exists, so the next candidate is "c1-worker-3", and so on
				    // until an unused name is found.
				    while (usedNodes.contains(generatedNodeName) || existingNodeNames.contains(generatedNodeName)) {
				        nodeNameSuffix++;
				        generatedNodeName = nodeNamePrefix + nodeNameSuffix;
				    }
				}
		        
					        
			    logger.info("Generated unique node name: {}", generatedNodeName);
			    return generatedNodeName;
		        

		    } catch (Exception e) {
		        logger.error("Error occurred while generating node name for cluster: {}", saasRequest.getClusterName(), e);
		        return null;
		    }
	}

	/**
	 * Retrieves or creates a Pro cluster node based on the provided {@link SaasReq}.
	 * <p>
	 * This method first looks for inventory tagged with the account and project.
	 * A tagged IP without a node gets a new node in the Pro cluster with the fewest
	 * nodes; an existing node is returned if it is eligible for Pro scheduling.
	 * Otherwise inventory by affinity is used, and finally the default Pro cluster
	 * flow.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details, such as
	 *                    the account name and project name.
	 * @return The hostname of the created or retrieved node, or {@code null} if no
	 *         suitable cluster or node can be found.
	 */
	public static String getProClusterNode(SaasReq saasRequest) {
	    try {
	    	SaasReq proCloudReq = new SaasReq();
	        // Retrieve inventory details using the account name and project name
	        Inventory inventoryByTag = query.getK8sInventoryByTag(saasRequest.getAccountName() + saasRequest.getProjectName());
	        // Both lookups run up front. A tag match takes priority over an affinity match.
	        Inventory inventoryByAffinity = query.getK8sInventoryByAffinity(saasRequest.getAccountName() + saasRequest.getProjectName());
	        
	        // Check if inventory exists for the given account and project
	        if (inventoryByTag != null) {
	            // A tagged IP with no node gets a node in the Pro cluster with the fewest nodes. A
	            // tagged node that exists but is not eligible gives null with no fallback.
	            logger.info("Inventory found by tag for account: {} and project: {}", saasRequest.getAccountName(), saasRequest.getProjectName());
	            
	            // Retrieve node details based on the IP from the inventory
	            K8sClusterNode getNodeDetails = query.getK8sClusterNodeByNodeIp(inventoryByTag.getNodeIp());

	            if (getNodeDetails == null) {
	                logger.info("No existing node found for IP: {}, attempting to create a new node.", inventoryByTag.getNodeIp());
	                // If no node exists, assign the node to the cluster with the fewest nodes
	                List<K8sCluster> K8sClusters = query.getK8sClusters();
	                String clusterName = K8sClusters.stream()
	                    .filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("PRO"))
	                    .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
	                    .map(K8sCluster::getK8sclusterName)
	                    .orElse(null);

	                if (clusterName != null) {
	                    // Create a new node in the cluster with the fewest nodes
	                    proCloudReq.setClusterName(clusterName);
	                    proCloudReq.setOperation("addNode");
	                    proCloudReq.setNodeIp(inventoryByTag.getNodeIp());
	                    proCloudReq.setAccountID(saasRequest.getAccountID());
	                    proCloudReq.setProjectID(saasRequest.getProjectID());
	                    proCloudReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
	                    saasRequest.setPreviousOperation("addNode");

	                    return createClusterNode(proCloudReq);
	                } else {
	                    logger.warn("No suitable cluster found for Pro subscription type.");
	                    return null;
	                }

	            } else {
	                logger.info("Found existing node with hostname: {}", getNodeDetails.getHostName());
	                
	                // Check if the existing node is eligible for Pro scheduling
	                if (isNodeEligibleForProScheduling(getNodeDetails)) {
	                    // An eligible node is one in a PRO cluster, with status 1, spare capacity
	                    // and no deployment holding it.
	                    return getNodeDetails.getHostName();
	                } else {
	                    logger.warn("Node is either not running or has no available pods.");
	                    return null;
	                }
	            }
	        } else if(inventoryByAffinity != null) {
	        	 logger.info("Inventory found by affinity for account: {} and project: {}", saasRequest.getAccountName(), saasRequest.getProjectName());
	        	 // Only a "PRO" cluster type (any case) uses the affinity node. Any other type
	        	 // uses the default Pro flow.
	        	 if (inventoryByAffinity.getClusterType().equalsIgnoreCase("PRO")) {
	        		 return getProNodeForAffinity(inventoryByAffinity, saasRequest);
	        		 
	        	 }else {
	        		  return getNodeForProCluster(saasRequest); // Return created/retrieved node hostname
		                
	        	 }
	        }else {
	            logger.info("No inventory found by tag or affinity, attempting to get node for Pro cluster."); 

	            return getNodeForProCluster(saasRequest); // Return created/retrieved node hostname
	        }
	    } catch (Exception ex) {
	        logger.error("Error occurred while fetching Pro cluster node for request: {}", saasRequest, ex);
	        return null; // Exception case, return null
	    }
	}

	/**
	 * Retrieves a Pro node associated with the given inventory based on affinity.
	 * <p>
	 * This method attempts to fetch a node for a given node IP from the inventory.
	 * If no node is found, it tries to find a suitable Pro cluster for scheduling.
	 * If the node is obtained but not eligible for Pro scheduling, it looks for
	 * free nodes or switches to a Free Trial cluster for scheduling. If all options
	 * fail, it returns {@code null}.
	 * </p>
	 *
	 * @param inventoryByAffinity The {@link Inventory} object containing node details.
	 * @param saasRequest The {@link SaasReq} object containing the request data and context.
	 * @return The node hostname, or {@code null} if no suitable node is found.
	 */
	private static String getProNodeForAffinity(Inventory inventoryByAffinity, SaasReq saasRequest) {
		 // The fallback order is: a new Pro node when the IP has none, the existing node if
		 // eligible, a new node in the smallest FreeTrial cluster from a free IP, and finally a
		 // free Pro node.
		 try {
		        logger.info("Starting to find Pro node for affinity-based inventory with node IP: {}", inventoryByAffinity.getNodeIp());
		        SaasReq proCloudReq = new SaasReq();
		        
		        K8sClusterNode getNodeDetails = query.getK8sClusterNodeByNodeIp(inventoryByAffinity.getNodeIp());

		        if (getNodeDetails == null) {
		            logger.info("No existing node found for IP: {}, attempting to create a new node.", inventoryByAffinity.getNodeIp());
		            // If no node exists, assign the node to the cluster with the fewest nodes
		            List<K8sCluster> K8sClusters = query.getK8sClusters();
		            String clusterName = K8sClusters.stream()
		                .filter(cluster -> cluster.getSubscriptionType().equalsIgnoreCase("PRO"))
		                .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
		                .map(K8sCluster::getK8sclusterName)
		                .orElse(null);

		            if (clusterName != null) {
		                // Create a new node in the cluster with the fewest nodes
		                proCloudReq.setClusterName(clusterName);
		                proCloudReq.setOperation("addNode");
		                proCloudReq.setNodeIp(inventoryByAffinity.getNodeIp());
		                proCloudReq.setAccountID(saasRequest.getAccountID());
		                proCloudReq.setProjectID(saasRequest.getProjectID());
		                proCloudReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
		                saasRequest.setPreviousOperation("addNode");

		                logger.info("Creating a new cluster node for cluster: {} with IP: {}", clusterName, inventoryByAffinity.getNodeIp());
		                return createClusterNode(proCloudReq);
		            } else {
		                logger.warn("No suitable cluster found for Pro subscription type.");
		                return null;
		            }

		        } else {
		            logger.info("Found existing node with hostname: {}", getNodeDetails.getHostName());

		            // Check if the existing node is eligible for Pro scheduling
		            if (isNodeEligibleForProScheduling(getNodeDetails)) {
		                return getNodeDetails.getHostName();
		                
		            } else {
		                logger.warn("Node is either not running or has no available pods.");
		                // get free node
		                String nodeIp = SaasCommonUtil.getFreeNodeIpFromInventory();

					    // When the affinity node is not eligible, a free inventory IP is added to
					    // a FreeTrial cluster, not a Pro one.
					    if (nodeIp != null) {
					    	  logger.info("Found free node IP: {}, attempting to create a new node for Free subscription.", nodeIp);
					          // Pick the Free Trial cluster with the fewest nodes
						        List<K8sCluster> clusters = query.getK8sClusters();
						        String clusterName = clusters.stream()
						            .filter(p -> p.getSubscriptionType().equalsIgnoreCase("FreeTrial"))
						            .min(Comparator.comparingInt(cluster -> cluster.getClusterNode().size()))
						            .map(K8sCluster::getK8sclusterName)
						            .orElse(null);

					        if (clusterName != null) {
		                    	proCloudReq.setClusterName(clusterName);
				                proCloudReq.setOperation("addNode");
				                proCloudReq.setNodeIp(nodeIp);
				                proCloudReq.setAccountID(saasRequest.getAccountID());
				                proCloudReq.setProjectID(saasRequest.getProjectID());
				                proCloudReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
				                saasRequest.setPreviousOperation("addNode");
				            	return createClusterNode(proCloudReq); // Create a new node using the found IP
					         
					        }else {
					        	logger.warn("No suitable cluster found for Free subscription type.");
		                	}
					     }else {
					    	  logger.info("No free node IP found, attempting to get a free node from the pro cluster.");
					    	  // get a free node from the pro cluster if available
						        String getClusterNode = getFreeNodeFromProCluster();
						        // This branch runs only when no free IP exists; it searches
						        // clusters with the "pro" name prefix.
						        if (getClusterNode != null) {
						            // Return the hostname of the found node
						            return getClusterNode;
						        }else {
						            logger.warn("No free node found in the Free Trial cluster.");
		                    	}
					        }
					        return null;
		            }
		        }
		    } catch (Exception ex) {
		        logger.error("Error occurred while fetching Pro node for affinity-based inventory with IP: {}", inventoryByAffinity.getNodeIp(), ex);
		        return null; // Exception case, return null
		    }
		}
	
	/**
	 * Checks if a node is eligible for Pro scheduling by evaluating its cluster subscription type,
	 * status, the number of available pods and whether a deployment already uses it.
	 *
	 * @param node The Kubernetes cluster node to check for Pro scheduling eligibility.
	 * @return {@code true} if the node is eligible for Pro scheduling, otherwise {@code false}.
	 */
	public static boolean isNodeEligibleForProScheduling(K8sClusterNode node) {
	    // Check the cluster type, the node status and the pod capacity
	    if (node.getK8sCluster().getSubscriptionType().equalsIgnoreCase("PRO")
	        && node.getStatus() == 1
	        && node.getMaxPods() > node.getClusterPod().size()) {
	        // The capacity check here has no status-5 exception, and a null pod set or null
	        // cluster throws to the caller. Deployments in any status other than 2 hold their
	        // node.
	        List<K8sDeployment> deployments = query.getDeploymentList();
	        Set<String> usedNodes = deployments.stream()
					// Exclude deployments in error state
					.filter(deployment -> deployment
						.getStatus() != 2)
					.map(K8sDeployment::getK8sClusterNodeName)
					.filter(Objects::nonNull)
					.collect(Collectors.toSet());
	        // Ensure the node is not currently used by another deployment
	        return !usedNodes.contains(node.getHostName());
	    }
	    // A node that fails the type, status or capacity check returns false without reading
	    // deployments.
	    return false;
	}

	/**
	 * Retrieves or creates a node for the Pro cluster.
	 * <p>
	 * If no Pro cluster exists, a cloud based Pro cluster is created for cloud
	 * deployments. A new node is then created from a free inventory IP; if none is
	 * available, a free node of the Pro cluster is returned.
	 * </p>
	 *
	 * @param saasRequest The {@link SaasReq} object containing the request details.
	 * @return The hostname of the created or found node, or null if no node is found.
	 */
	private static String getNodeForProCluster(SaasReq saasRequest) {
	    // Unlike the free-trial flow, this creates a new node from a free inventory IP first. It
	    // reuses a free Pro node only when no IP is left.
	    try {
	        logger.info("Starting to find node for Pro cluster for Saas request: {}", saasRequest);
	        SaasReq proCloudReq = new SaasReq();

	        // Attempt to retrieve the name of a Pro cluster
	        String clusterName = K8sClusterUtility.getProCluster(); // Retrieve the Pro cluster name
	        
	        // A Pro cluster is created only when the global deployment type is cloud. If creation
	        // succeeds, the name is read again.
	        if (clusterName == null) {
	            logger.info("No existing Pro cluster found, checking deployment type.");
	            
	            // Deployment type check for cloud
	            if (SAASConfig.deploymentType().equalsIgnoreCase("cloud")) {
	                logger.info("Cloud deployment type detected, attempting to create a cloud-based Pro cluster.");
	                if (!K8sClusterUtility.createCloudTypeProCluster(saasRequest)) {
	                    return null; // If cluster creation fails, return null
	                }
	                // After creation, retrieve the updated cluster name
	                clusterName = K8sClusterUtility.getProCluster();
	            } else {
	                logger.warn("No Pro cluster found and deployment type is not Cloud.");
	                return null; // If not a cloud deployment, return null
	            }
	        }

	    	// Assign the cluster to the request
	    	saasRequest.setClusterName(clusterName);

	    	// verify if deployment is in cloud
	    	K8sCluster getClusterDetails = query.getK8sClusterByName(clusterName);
	    	K8sProfileInfo nodeProfile = query.getK8sProfileById(getClusterDetails.getK8sNodeProfileId().getK8sProfileId());
	    	String profileJson = nodeProfile.getJsonProperty();

	    	// Generate profile JSON object for the node profile
	    	K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
	    	if (profileJsonObject != null && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
	    		logger.info("Cloud deployment detected, updating Terraform configurations.");
	    		// Modify TFVARS if the deployment type is cloud
	    		SaasCommonUtil.modifyTFVars(null, saasRequest, 0);
	    	}

	        // The caller's node name, if set, is passed on, so createClusterNode uses it instead
	        // of generating one.
	        String nodeIp = SaasCommonUtil.getFreeNodeIpFromInventory();
	        if (nodeIp != null) {
	            // Found a free IP in the inventory
	            	proCloudReq.setClusterName(clusterName);
	                proCloudReq.setOperation("addNode");
	                proCloudReq.setNodeIp(nodeIp);
	                proCloudReq.setAccountID(saasRequest.getAccountID());
	                proCloudReq.setProjectID(saasRequest.getProjectID());
	                proCloudReq.setRequestFromDeployment(saasRequest.isRequestFromDeployment());
	                if(saasRequest.getNodeName() != null) {
						proCloudReq.setNodeName(saasRequest.getNodeName());
                    }

	                saasRequest.setPreviousOperation("addNode");
	            	return createClusterNode(proCloudReq); // Create a new node using the found IP
            
	        } else {
	            logger.info("No free node IP found, attempting to get a free node from the Pro cluster.");

	            // Check for a free node in the Pro cluster
	            String getClusterNode = getFreeNodeFromProCluster();
	            if (getClusterNode != null) {
	                // Return the hostname of the found free node
	                return getClusterNode;
	            } else {
	                logger.warn("No free node found in the Pro cluster.");
	                return null; // Return null if no free node is found
	            }
	        }

	    } catch (Exception ex) {
	        logger.error("Error occurred while fetching Pro cluster node for Saas request: {}", saasRequest, ex);
	        return null; // Return null in case of an exception
	    }
	}

	

}
