package com.dorrerio.saas.service.impl;

import com.dorrerio.accesscontrol.dto.UserRoleMappingDTO;
import com.dorrerio.accesscontrol.service.UserService;
import com.dorrerio.accesscontrol.service.impl.UserServiceImpl;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.acl.utils.ACLCommonUtils;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.saas.constant.K8sConstant;
import com.dorrerio.saas.constant.SaasUrlConstant;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.saas.dto.DeploymentStep;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.factory.K8sStackTypeFactory;
import com.dorrerio.saas.handler.K8sStackTypeHandler;
import com.dorrerio.saas.service.SaasService;
import com.dorrerio.saas.utility.DeploymentStatusUtility;
import com.dorrerio.saas.utility.HealthUtility;
import com.dorrerio.saas.utility.LogsUtility;
import com.dorrerio.saas.utility.PodActivityUtility;
import com.dorrerio.saas.utility.SaasCommonUtil;
import com.dorrerio.saas.utility.ShellUtility;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.services.AccountService;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Service behind the SaaS Kubernetes endpoints. Most methods never throw: they catch their own
 * exceptions and report them in the response, as a JSON "status" of "error", a 500 status code, or
 * a null return. k8Services is the exception, since it only catches IllegalArgumentException.
 */
public class SaasServiceImpl implements SaasService {
    /**
     * One query object is shared by every instance and thread of this service, because the field
     * is static.
     */
    static SelfServiceQueries query = new SelfServiceQueriesImpl();
    private static final Logger logger = LogManager.getLogger(SaasServiceImpl.class);

    /**
     * Handles Kubernetes (K8s) service operations based on the given request parameters.
     * It uses a factory to get the appropriate handler and processes the operation.
     *
     * @param reqParam The request parameter object containing the details of the K8s operation.
     * @return A SaasResponse object containing the outcome of the operation.
     */
    @Override
    public SaasResponse k8Services(SaasReq reqParam) {
        logger.info("Entering k8Services method with request parameters: {}", reqParam);
        // Only IllegalArgumentException becomes a 400 response. Any other exception from the
        // factory or the handler goes straight to the caller, and so does a null reqParam.
        try {
            // Fetch the appropriate handler based on the K8s stack type.
            K8sStackTypeHandler handler = K8sStackTypeFactory.getHandler(reqParam.getK8sStack());
            logger.debug("Handler retrieved for K8s stack type: {}", reqParam.getK8sStack());

            // Process the operation using the selected handler.
            return handler.handleOperation(reqParam);
        } catch (IllegalArgumentException e) {
            // Handle exceptions that may occur due to invalid input arguments.
            logger.error("IllegalArgumentException encountered: {}", e.getMessage());
            // A fresh response is built here because the handler never returned one. Data is left
            // unset and only the status is filled.
            SaasResponse response = new SaasResponse();
            Status status = new Status();
            status.setStatusCode(400); // Bad Request
            status.setMessage(e.getMessage());
            response.setStatus(status);

            return response;
        }

    }

    /**
     * This method retrieves the status of Kubernetes-related services based on the provided operation, ID, and K8s stack type.
     * It handles different types of Kubernetes operations such as creating clusters, adding nodes, refreshing node status, etc.
     *
     * @param operation The operation whose status is requested, e.g., "createCluster", "addNode" or "refreshPodStatus".
     * @param id The ID associated with the cluster, node, or pod.
     * @param K8sStackType The type of Kubernetes stack, e.g., "Cluster", "Node", or "Pod". Used in conjunction with the operation.
     * @return A SaasResponse object containing the status of the requested operation.
     */
    @Override
    public SaasResponse k8ServicesStatus(String operation, int id, String K8sStackType) {
        // Status codes used below are 123 for still in process, 200 for completed, 125 for a
        // problem in the operation, and 500 for an unmatched case or an exception. The one
        // exception is a non-refresh Pod operation, which returns the raw shell stage as the code.
        // Data is always null.
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();
        logger.info("Entering k8ServicesStatus with operation: {}, id: {}, K8sStackType: {}", operation, id, K8sStackType);

        try {
            // Handling the case for K8s Cluster operations
            if (K8sStackType.equalsIgnoreCase("Cluster")) {
                logger.debug("Processing as K8s Cluster with operation: {}", operation);
                // Every case below returns from inside its own branches, so no case falls through
                // into the next. An operation not listed here leaves the switch and gets the 500
                // response after the if chain.
                switch (operation) {
                    case "createCluster":
                        K8sCluster cluster = query.getK8sClusterByID(id);
                        logger.debug("Retrieved cluster with ID: {} and status: {}", id, cluster.getStatus());

                        // For createCluster the stored cluster status decides the answer: 0 means
                        // in process, 1 means completed, and any other value is reported as a
                        // problem (125).
                        switch (cluster.getStatus()) {
                            case 0:
                                status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                                status.setMessage("The " + operation + " process is currently being processed.");
                                status.setDetailMessage("The" + operation + " process is currently being processed.");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            case 1:
                                status.setStatusCode(200); // Set status code for completion
                                status.setMessage(operation + " Process is completed");
                                status.setDetailMessage(operation + " Process is completed");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            default:
                                status.setStatusCode(SaasUrlConstant.FAILED_CODE); // Set status code for error
                                status.setMessage("There is some issue in " + operation + " Process.");
                                status.setDetailMessage("There is some issue in " + operation + " Process.");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                logger.warn("Issue in operation: {}", operation);
                                logger.warn("Returning response: {}", saasResponse);
                                return saasResponse;
                        }

                    case "deleteCluster":
                        K8sCluster clusterDetails = query.getK8sClusterByID(id);
                        logger.debug("Retrieved cluster with ID: {} and status: {}", id,
                                clusterDetails != null ? Integer.valueOf(clusterDetails.getStatus()) : null);

                        // For a delete, a missing row means the deletion has finished. A row still
                        // at status 6 is reported as in process, and a row with any other status
                        // as a problem.
                        if (clusterDetails == null) {
                            status.setStatusCode(200); // Set status code for deletion completed
                            status.setMessage(operation + " Process is completed");
                            status.setDetailMessage(operation + " Process is completed");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else if (clusterDetails.getStatus() == 6) {
                            status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                            status.setMessage("The " + operation + " process is currently being processed.");
                            status.setDetailMessage("The" + operation + " process is currently being processed.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else {
                            status.setStatusCode(SaasUrlConstant.FAILED_CODE); // Set status code for error
                            status.setMessage("There is some issue in " + operation + " Process.");
                            status.setDetailMessage("There is some issue in " + operation + " Process.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        }

                    case "refreshClusterStatus":
                        int stage = HealthUtility.getStatusFromShell(operation, id, K8sStackType);
                        logger.debug("Retrieved cluster with ID: {} and status: {}", id, stage);

                        // A shell stage of -1 is reported as in process and the database is left
                        // untouched. Any other stage counts as a finished refresh.
                        if (stage == -1) {
                            status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                            status.setMessage("The " + operation + " process is currently being processed.");
                            status.setDetailMessage("The" + operation + " process is currently being processed.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else {
                            // The stored status is rewritten only when the shell stage differs, so
                            // an unchanged cluster causes no save.
                            K8sCluster clusterById = query.getK8sClusterByID(id);
                            if (clusterById.getStatus() != stage) {
                                clusterById.setStatus(stage);
                                query.saveCluster(clusterById);
                            }
                            status.setStatusCode(200); // Set status code for refresh completion
                            status.setMessage(operation + " Process is completed");
                            status.setDetailMessage(operation + " Process is completed");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        }
                }
            }
            // Handling the case for K8s Node operations
            else if (K8sStackType.equalsIgnoreCase("Node")) {
                logger.debug("Processing as K8s Node with operation: {}", operation);
                switch (operation) {
                    case "addNode":
                        int stage = HealthUtility.getStatusFromShell(operation, id, K8sStackType);
                        logger.debug("Retrieved node with ID: {} and status: {}", id, stage);

                        // addNode takes its stage from the shell, not the database, but uses the
                        // same mapping as createCluster: 0 is in process, 1 is completed, anything
                        // else is a problem.
                        switch (stage) {
                            case 0:
                                status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                                status.setMessage("The " + operation + " process is currently being processed.");
                                status.setDetailMessage("The" + operation + " process is currently being processed.");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            case 1:
                                status.setStatusCode(200); // Set status code for addition completion
                                status.setMessage(operation + " Process is completed");
                                status.setDetailMessage(operation + " Process is completed");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            default:
                                status.setStatusCode(SaasUrlConstant.FAILED_CODE); // Set status code for error
                                status.setMessage("There is some issue in " + operation + " Process.");
                                status.setDetailMessage("There is some issue in " + operation + " Process.");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                        }

                    case "deleteNode":
                        K8sClusterNode node = query.getK8sClusterNodeByNodeID(id);
                        logger.debug("Retrieved node with ID: {} and status: {}", id);

                        // Same rule as deleteCluster: no node row means deleted, status 6 means
                        // still deleting, and any other status is a problem.
                        if (node == null) {
                            status.setStatusCode(200); // Set status code for deletion completed
                            status.setMessage(operation + " Process is completed");
                            status.setDetailMessage(operation + " Process is completed");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else if (node.getStatus() == 6) {
                            status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                            status.setMessage("The " + operation + " process is currently being processed.");
                            status.setDetailMessage("The" + operation + " process is currently being processed.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else {
                            status.setStatusCode(SaasUrlConstant.FAILED_CODE); // Set status code for error
                            status.setMessage("There is some issue in " + operation + " Process.");
                            status.setDetailMessage("There is some issue in " + operation + " Process.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        }

                    case "refreshNodeStatus":
                        int nodeStage = HealthUtility.getStatusFromShell(operation, id, K8sStackType);
                        logger.debug("Retrieved node with ID: {} and status: {}", id, nodeStage);

                        // -1 from the shell means in process. The node row is only read and
                        // updated for other stages.
                        if (nodeStage == -1) {
                            status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                            status.setMessage("The " + operation + " process is currently being processed.");
                            status.setDetailMessage("The" + operation + " process is currently being processed.");
                            saasResponse.setStatus(status);
                            saasResponse.setData(null);
                            return saasResponse;
                        } else {
                            K8sClusterNode clusterNode = query.getK8sClusterNodeByNodeID(id);
                            // Both branches send the same 200 response. They differ only in
                            // whether the new stage is saved first.
                            if (clusterNode.getStatus() != nodeStage) {
                                clusterNode.setStatus(nodeStage);
                                query.saveClusterNode(clusterNode);
                                status.setStatusCode(200); // Set status code for refresh completion
                                status.setMessage(operation + " Process is completed");
                                status.setDetailMessage(operation + " Process is completed");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            } else {
                                status.setStatusCode(200); // Set status code for refresh completion
                                status.setMessage(operation + " Process is completed");
                                status.setDetailMessage(operation + " Process is completed");
                                saasResponse.setStatus(status);
                                saasResponse.setData(null);
                                return saasResponse;
                            }
                        }
                }
            }
            // Handling the case for K8s Pod operations
            else if (K8sStackType.equalsIgnoreCase("Pod")) {
                logger.debug("Processing as K8s Pod with operation: {}", operation);
                // Every Pod operation asks the shell first, and -1 means in process whatever the
                // operation is.
                int stage = HealthUtility.getStatusFromShell(operation, id, K8sStackType);

                if (stage == -1) {
                    status.setStatusCode(SaasUrlConstant.IN_PROGRESS_CODE); // Set status code for "In Process"
                    status.setMessage("The " + operation + " process is currently being processed.");
                    status.setDetailMessage("The" + operation + " process is currently being processed.");
                    saasResponse.setStatus(status);
                    saasResponse.setData(null);
                    return saasResponse;
                } else {
                    // Only refreshPodStatus writes the shell stage back to the pod row, and only
                    // when it differs from the stored value.
                    if (operation.equals("refreshPodStatus")) {
                        K8sClusterPod clusterPod = query.getPodByPodId(id);
                        if (clusterPod.getStatus() != stage) {
                            clusterPod.setStatus(stage);
                            logger.debug("Updated pod status to stage: {}", stage);
                            query.savePod(clusterPod);
                        }
                        status.setStatusCode(200); // Set status code for refresh completion
                        status.setMessage(operation + " Process is completed");
                        status.setDetailMessage(operation + " Process is completed");
                        saasResponse.setStatus(status);
                        saasResponse.setData(null);
                        return saasResponse;} else {
                        // Other pod operations pass the shell stage through unchanged as the
                        // status code. For example, a stage of 125 reaches the caller as
                        // statusCode 125, and the message is just the operation name.
                        status.setStatusCode(stage); // Use the stage reported by the shell as status code
                        status.setMessage(operation);
                        status.setDetailMessage("The" + operation + " process is currently being processed.");
                        saasResponse.setStatus(status);
                        saasResponse.setData(null);
                        return saasResponse;
                    }
                }
            }

            // If no operation or handler matches, return a server error response
            status.setStatusCode(500); // Set status code for error
            status.setMessage("There is some error in " + operation + " process");
            status.setDetailMessage("There is some error in " + operation + " process");
            saasResponse.setStatus(status);
            saasResponse.setData(null);
            return saasResponse;
        } catch (Exception e) {
            logger.error("Exception encountered during operation {}: {}", operation, e.getMessage(), e);
            status.setStatusCode(500); // Internal server error
            status.setMessage("There is some error in " + operation + " process");
            status.setDetailMessage("There is some error in " + operation + " process");
            saasResponse.setStatus(status);
            saasResponse.setData(null);
            return saasResponse;
        }
    }

    /**
     * Retrieves the Kubernetes clusters from the database and returns the result in JSON format.
     * <p>
     * This method queries the database for Kubernetes clusters and populates the result with either
     * the list of clusters or an error message if no clusters are found. If an exception occurs,
     * it returns a structured error message.
     *
     * @return A JSON string containing the status and either the list of clusters or an error message.
     */
    @Override
    public String getK8sCluster() {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            logger.info("Starting retrieval of Kubernetes clusters from the database.");

            // Retrieve Kubernetes cluster list from the database
            List<K8sCluster> clusterList = query.getK8sClusters();

            // A null list and an empty list are both reported as "failure" with a message, never
            // as a success with no clusters.
            if (clusterList != null && !clusterList.isEmpty()) {
                // If clusters are found, populate success response
                result.put("status", "success");
                result.put("clusterList", clusterList);
                logger.info("Successfully retrieved {} clusters.", clusterList.size());
            } else {
                // If no clusters are found, return failure response
                result.put("status", "failure");
                result.put("message", "No cluster found in DB");
                logger.warn("No clusters found in the database.");
            }

        } catch (Exception e) {
            // Clear result and log the error in case of an exception
            result.clear();
            logger.error("Error retrieving Kubernetes clusters: {}", e.getMessage(), e);

            // Return error status and message
            result.put("status", "error");
            result.put("message", e.getMessage());
        }

        // Convert the result map to JSON and return it
        return ACLCommonUtils.getGsonWithExclude().toJson(result);
    }


    /**
     * Retrieves error logs for a specific operation and Kubernetes stack ID.
     * <p>
     * This method fetches the error logs related to the given operation and stack ID from the LogsUtility.
     * If successful, it returns the logs with a success status; in case of an error, it returns a failure status.
     *
     * @param operation  The operation to retrieve logs for.
     * @param k8sStackId The Kubernetes stack ID.
     * @return SaasResponse containing the logs or an error status.
     */
    @Override
    public SaasResponse getErrorLogs(String operation, int k8sStackId) {
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();
        try {
            logger.info("Fetching error logs for operation: {} and k8sStackId: {}", operation, k8sStackId);

            // Retrieve error logs from the utility
            List<String> errorLogs = LogsUtility.getErrorLogs(operation, k8sStackId);
            // Build success response
            status.setStatusCode(200);
            status.setMessage("Logs fetched successfully");
            status.setDetailMessage("Logs fetched successfully");
            saasResponse.setData(errorLogs);
            saasResponse.setStatus(status);

            logger.info("Error logs successfully fetched for operation: {} and k8sStackId: {}", operation, k8sStackId);
            return saasResponse;
        } catch (Exception e) {
            // Log the exception and return error response
            logger.error("Error fetching logs for operation: {} and k8sStackId: {}: {}", operation, k8sStackId, e.getMessage(), e);
            status.setStatusCode(500);
            status.setMessage("Failed to fetch logs");
            status.setDetailMessage("An unexpected error occurred while retrieving logs. Please try again later.");
            saasResponse.setData(null);
            saasResponse.setStatus(status);

            return saasResponse;
        }
    }

    /**
     * Saves the login time for a specific pod and returns a success or error response.
     *
     * @param podName The name of the pod for which the login time needs to be saved.
     * @return SaasResponse containing the status and message.
     */
    @Override
    public SaasResponse saveLoginTime(String podName) {
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();
        try {
            logger.info("Saving login time for pod: {}", podName);

            // Call utility to update the pod login stamp
            PodActivityUtility.updatePodLoginStamp(podName);

            // Success response
            status.setStatusCode(200);
            // Only the success path sets the HTTP code as well as the status code.
            status.setHttpCode(200);
            status.setMessage("Login time saved successfully");
            status.setDetailMessage("Login time saved successfully");
            saasResponse.setStatus(status);
            saasResponse.setData(null);

            logger.info("Login time saved successfully for pod: {}", podName);
            return saasResponse;
        } catch (Exception e) {
            // Log the error and create an error response
            logger.error("Failed to save login time for pod: {}. Error: {}", podName, e.getMessage(), e);

            status.setStatusCode(500);
            // getMessage() can be null, in which case both message fields end up null.
            status.setMessage(e.getMessage());
            status.setDetailMessage(e.getMessage());
            saasResponse.setData(null);
            saasResponse.setStatus(status);
            return saasResponse;
        }
    }

    /**
     * Retrieves the Kubernetes pods and returns them in JSON format.
     *
     * @param userName The name of the user.
     * @param podName  The optional name of the pod (if a single pod is requested).
     * @return A JSON string containing the status and either the list of pods or an error message.
     */
    @Override
    public String getK8sPods(String userName, String podName, boolean isDorrerioAdmin, boolean userEnvironment) {
        Map<String, Object> result = new HashMap<>();

        try {
            // A non-null podName takes precedence, and userName, isDorrerioAdmin and
            // userEnvironment are then ignored.
            if (podName != null) {
                // Fetch single pod details if podName is provided
                logger.info("Fetching pod details for pod: {}", podName);
                K8sClusterPod pod = query.getPodByPodName(podName);
                if (pod != null) {
                    // Successfully found pod details
                    logger.info("Pod details fetched successfully for pod: {}", podName);
                    // A single pod is serialized bare, not wrapped in the status/podList map that
                    // the list paths use.
                    return ACLCommonUtils.getGsonWithExclude().toJson(pod);
                } else {
                    // Pod not found in DB
                    logger.error("Pod details not found for pod: {}", podName);
                    // Returns a Java null here, not a JSON failure object, so callers must check
                    // for null.
                    return null;
                }
            } else {
                // Fetch pod list based on the user
                logger.info("Fetching pods for user: {}", userName);
                // Admins get every pod in the database, and the environment filter is never
                // applied to them.
                if (isDorrerioAdmin) {
                    List<K8sClusterPod> podList = query.getK8sPods();
                    // Only a null list is reported as a failure. An empty list is still a
                    // "success" with an empty podList.
                    if (podList != null) {
                        result.put("status", "success");
                        result.put("podList", podList);
                        logger.info("Pod list fetched successfully");
                    } else {
                        logger.error("Pod list not found in DB");
                        result.put("status", "failure");
                        result.put("message", "No pod found in DB");
                    }
                    return ACLCommonUtils.getGsonWithExclude().toJson(result);
                }
                // If no role mapping is found for the user, nothing is put into the result and the
                // method returns the JSON of an empty map, "{}".
                UserService userService = new UserServiceImpl();
                // Fetch account ID and account name for the user
                UserRoleMappingDTO userRoleMapping = userService.getUserRolesByUserName(userName);

                if (userRoleMapping != null) {

                    // Fetch pod list based on account ID
                    List<K8sClusterPod> podList = query.getPodListByAccountId(userRoleMapping.getAccId());
                    // If user has environment restrictions, filter the pods accordingly
                    if (userEnvironment) {
                        List<String> fetchEnvs = userService.fetchUserEnvironments(userName, userRoleMapping.getAccId());
                        // An empty environment list leaves the pod list unfiltered. Otherwise a
                        // pod is kept only when its pod name appears in the user's environment
                        // list. A null list from fetchUserEnvironments throws and ends in the
                        // catch.
                        if (!fetchEnvs.isEmpty() && podList != null) {
                            podList = podList.stream().filter(pod -> fetchEnvs.contains(pod.getPodName())).collect(Collectors.toList());
                        }
                    }

                    if (podList != null) {
                        // Successfully fetched pod list
                        result.put("status", "success");
                        result.put("podList", podList);
                        logger.info("Pod list fetched successfully for user: {}", userName);
                    } else {
                        // Pod list not found in DB
                        logger.error("Pod list not found in DB for user: {}", userName);
                        result.put("status", "failure");
                        result.put("message", "No pod found in DB");
                    }
                }
            }
        } catch (Exception e) {
            // Handle any exceptions that occur while retrieving pod details
            logger.error("Error fetching pod details for user: {} or pod: {}. Error: {}", userName, podName, e.getMessage(), e);
            result.clear();
            result.put("status", "error");
            result.put("message", e.getMessage());
        }

        // Return the result in JSON format
        return ACLCommonUtils.getGsonWithExclude().toJson(result);
    }

    /**
     * Fetches account details for a given pod name.
     *
     * @param podName The name of the pod whose account details are requested.
     * @return AccountDetailsDTO containing account and project details or null if not found.
     */
    @Override
    public AccountDetailsDTO fetchAccountDetailsByPod(String podName) {
        try {
            logger.info("Fetching account details for pod: {}", podName);

            // Retrieve pod information from the database using the pod name
            K8sClusterPod pod = query.getPodByPodName(podName);
            // Every missing link in the pod → project → account chain returns null, the same value
            // used for exceptions, so callers cannot tell these cases apart.
            if (pod == null) {
                logger.error("Pod not found: {}", podName);
                return null;
            }

            // Get the project associated with the pod using the project ID
            Project associatedProject = ACLQueries.getProjectByID(pod.getProjectId());
            if (associatedProject == null) {
                logger.error("Project not found for pod: {}", podName);
                return null;
            }

            // Retrieve the account associated with the project
            Account account = associatedProject.getAccount();
            if (account == null) {
                logger.error("Account details missing for project: {}", associatedProject.getProjectName());
                return null;
            }
            // The remote account lookup is keyed by the project name, account name and email of
            // the local account.
            com.license.licenseClient.dto.Account crAccount = new com.license.licenseClient.dto.Account();
            crAccount.setSaasProjectName(associatedProject.getProjectName());
            crAccount.setSaasAccountName(associatedProject.getAccount().getAccountName());
            crAccount.setSaasEmail(associatedProject.getAccount().getEmail());
            AccountService accountService = new AccountService();
            ResponsePayload responseFromAccount = accountService.getAccount(crAccount);
            // Any status code from 200 to 399 is treated as success.
            if ((responseFromAccount.getStatus().getStatusCode() >= 200 && responseFromAccount.getStatus().getStatusCode() < 400)) {

                ObjectMapper mapper = new ObjectMapper();
                List<Map<String, Object>> rawData = responseFromAccount.getData();
                logger.info("Successfully fetched account details for pod: {}", podName);
                // Only the first entry of the returned data is used. An empty list falls through
                // to the "Account not found" log and a null return below.
                if (!rawData.isEmpty()) {
                    Map<String, Object> accountData = rawData.get(0);
                    logger.info("Successfully fetched account details for pod: {}", podName);
                    // Build and return the account details DTO
                    return new AccountDetailsDTO(account.getAccountName(), associatedProject.getProjectName(), account.getEmail(), account.getAccountId(), associatedProject.getProjectId(), ((Number) accountData.get("subscriptionType")).shortValue(), associatedProject.getProjectKey());
                }
            } else {
                logger.error("Error in getting account details from cr", associatedProject.getAccount().getAccountName());
                return null;
            }
            logger.error("Account not found for pod: {}", podName);
            return null;
        } catch (Exception e) {
            // Log any exceptions that occur during the fetch operation
            logger.error("Error while fetching account details for pod: {}. Cause: {}", podName, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Retrieves deployment logs for a specific account ID and returns a structured SaasResponse.
     * This method returns the fetched logs in the data field and includes status information.
     *
     * @param accountId The ID of the account for which deployment logs are requested.
     * @return SaasResponse containing either deployment logs or an error message.
     */
    @Override
    public SaasResponse getDeploymentLogs(int accountId) {
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();

        try {
            logger.info("Fetching deployment logs accountId: {}", accountId);

            // Retrieve deployment logs from the utility
            List<String> deploymentLogs = LogsUtility.getDeploymentLogs(accountId);

            // Build success response
            status.setStatusCode(200);
            status.setMessage("Logs fetched successfully");
            status.setDetailMessage("Logs fetched successfully");
            saasResponse.setData(deploymentLogs);
            saasResponse.setStatus(status);

            logger.info("Deployment logs successfully fetched for accountId: {}", accountId);
            return saasResponse;
        } catch (Exception e) {
            // Log the exception and return error response
            logger.error("Error fetching logs for accountId: {}", accountId, e.getMessage(), e);
            status.setStatusCode(500);
            status.setMessage("Failed to fetch logs");
            status.setDetailMessage("An unexpected error occurred while retrieving logs. Please try again later.");
            saasResponse.setData(null);
            saasResponse.setStatus(status);
            return saasResponse;
        }
    }

    /**
     * Fetches the list of Kubernetes deployments and returns the result as a JSON string.
     *
     * @return A JSON string containing either the list of deployments or an error message.
     */
    @Override
    public String getDeploymentList() {
        Map<String, Object> result = new HashMap<>();
        try {
            // Log the start of the deployment list retrieval process.
            logger.info("Starting retrieval of Kubernetes deployment from the database.");

            // Fetch the list of Kubernetes deployments from the database.
            List<K8sDeployment> deploymentList = query.getDeploymentList();

            // Check if deployments were found and prepare the result.
            if (deploymentList != null && !deploymentList.isEmpty()) {
                result.put("status", "success");
                result.put("deploymentList", deploymentList);
                logger.info("Successfully retrieved {} deployment.", deploymentList.size());
            } else {
                result.put("status", "failure");
                result.put("message", "No deployment list found in DB");
                logger.warn("No deployment list found in the database.");
            }

        } catch (Exception e) {
            // Handle exceptions and log errors.
            result.clear();
            logger.error("Error retrieving Kubernetes deployment: {}", e.getMessage(), e);
            result.put("status", "error");
            result.put("message", e.getMessage()); // Include the error message in the result.
        }

        // Return the result as a JSON string using the GSON library.
        return ACLCommonUtils.getGsonWithExclude().toJson(result);
    }



    /**
     * Deletes an account based on the given account ID.
     *
     * @param accountId The ID of the account to be deleted.
     * @return SaasResponse containing the deletion status.
     */
    @Override
    public SaasResponse deleteAccount(int accountId) {
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();

        try {
            logger.info("Deleting account for accountId: {}", accountId);
            // Retrieve the account details using the provided account ID.
            Account account = ACLQueries.getAccountByAccountID(accountId);
            // If the account is not found, prepare an error response.
            if (account == null) {
                logger.error("No account present with accountId :{}", accountId);
                status.setStatusCode(500); // Internal server error code.
                status.setMessage("Account deletion failed"); // Error message.
                status.setDetailMessage("Account deletion failed");
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                return saasResponse;
            }
            // Attempt to delete the account details from the database.
            boolean result = query.deleteAccountDetails(account);

            if (result) {
                // Cleanup order is user group role data first, then the account's deployment
                // record, then one deletePod request per project.
                UserService userService = new UserServiceImpl();
                userService.deleteUserGroupRoleDataByAccountId(account.getAccountId());
                K8sDeployment deployment = query.getK8sDeploymentByAccountId(account.getAccountId(), null);
                if (deployment != null) query.deleteK8sDeployment(deployment);
                // Each project is looked up for at most one pod, and projects with no pod are
                // skipped.
                for (Project project : account.getProjects()) {
                    K8sClusterPod pod = query.getPodByProjectId(project.getProjectId());
                    if (pod != null) {
                        try {
                            // The delete request is built from the pod's own fields. The account name
                            // is also sent as the user name.
                            SaasReq req = new SaasReq();
                            req.setOperation("deletePod");
                            req.setAccountID(pod.getAccountId());
                            req.setProjectName(pod.getProjectName());
                            req.setAccountName(pod.getAccountName());
                            req.setPodId(pod.getPodId());
                            req.setClusterName(pod.getK8sclusterName());
                            req.setProjectID(pod.getProjectId());
                            req.setUserName(pod.getAccountName());
                            req.setK8sStack("Pod");
                            // The pod must have a cluster node, because its host name is read here. If
                            // that throws, this pod is logged and skipped, and the remaining pods are
                            // still processed.
                            req.setNodeName(pod.getK8sClusterNode().getHostName());
                            // The handler's response is not checked, so a 400 or error from the pod
                            // deletion does not change the result of this method.
                            this.k8Services(req);
                        } catch (Exception e) {
                            logger.error("Error requesting pod deletion for podId: {} of accountId: {}", pod.getPodId(), accountId, e);
                        }
                    }
                }
                // The response says "started" rather than "deleted" because the pod teardown is
                // only requested through k8Services above.
                status.setStatusCode(200); // Success response code.
                status.setMessage("Account deletion started"); // Success message.
                status.setDetailMessage("Account deletion started");
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                logger.info("Account deletion successfully started for accountId: {}", accountId);
                return saasResponse;
            } else {
                // Handle the case when the account deletion failed.
                status.setStatusCode(500); // Internal server error code.
                status.setMessage("Account deletion failed"); // Error message.
                status.setDetailMessage("Account deletion failed"); // Detailed error message.
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                logger.info("Account deletion failed for accountId: {}", accountId);
                return saasResponse;
            }
        } catch (Exception e) {
            // Catch any unexpected exceptions during the deletion process.
            logger.error("Error deleting account for accountId: {}", accountId, e.getMessage(), e);
            status.setStatusCode(500); // Internal server error code.
            status.setMessage("Account deletion failed"); // Error message.
            status.setDetailMessage("Account deletion failed"); // Detailed error message.
            saasResponse.setData(null);
            saasResponse.setStatus(status);
            return saasResponse;
        }
    }

    /**
     * Deletes a project based on the given project ID and triggers the associated
     * Kubernetes pod deletion if successful.
     *
     * @param projectId The ID of the project to be deleted.
     * @return SaasResponse containing status details.
     */
    @Override
    public SaasResponse deleteProject(int projectId) {
        SaasResponse saasResponse = new SaasResponse();
        Status status = new Status();

        try {
            // Log deletion start
            logger.info("Deleting project for projectId: {}", projectId);

            // Get project details from database
            Project project = ACLQueries.getProjectByID(projectId);
            if (project == null) {
                // Handle case when project doesn't exist
                logger.error("No project present with projectId :{}", projectId);
                status.setStatusCode(500);
                status.setMessage("Project deletion failed");
                status.setDetailMessage("Project deletion failed");
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                return saasResponse;
            }

            // Attempt to delete the project
            boolean result = query.deleteProject(project);

            if (result) {
                // If project deleted successfully, find its associated pod
                K8sClusterPod pod = query.getPodByProjectId(project.getProjectId());

                if (pod != null) {
                    SaasReq req = new SaasReq();
                    req.setOperation("deletePod");
                    req.setAccountID(pod.getAccountId());
                    req.setProjectName(pod.getProjectName());
                    req.setAccountName(pod.getAccountName());
                    req.setPodId(pod.getPodId());
                    req.setClusterName(pod.getK8sclusterName());
                    req.setProjectID(pod.getProjectId());
                    req.setUserName(pod.getAccountName());
                    req.setK8sStack("Pod");
                    req.setNodeName(pod.getK8sClusterNode().getHostName());

                    // As in deleteAccount, the outcome of the pod deletion request is not checked.
                    this.k8Services(req);
                }
                // Return success response
                status.setStatusCode(200);
                status.setMessage("Project deletion started");
                status.setDetailMessage("Project deletion started");
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                logger.info("Project deletion successfully started for accountId: {}", project);
                return saasResponse;

            } else {
                // Log and return failure
                status.setStatusCode(500);
                status.setMessage("Project deletion failed");
                status.setDetailMessage("Project deletion failed");
                saasResponse.setData(null);
                saasResponse.setStatus(status);
                logger.info("Project deletion failed for projectId: {}", projectId);
                return saasResponse;
            }
        } catch (Exception e) {
            // Handle exceptions and return failure response
            logger.error("Error deleting project for projectId: {}", projectId, e.getMessage(), e);
            status.setStatusCode(500);
            status.setMessage("Project deletion failed");
            status.setDetailMessage("Project deletion failed");
            saasResponse.setData(null);
            saasResponse.setStatus(status);
            return saasResponse;
        }
    }

    /**
     * Fetches the current deployment status for an account.
     * Resolves steps from the latest K8sDeployment record, falling back to the pod status
     * when no deployment record exists.
     *
     * @param userName The username of the account to check deployment status for.
     * @return SaasResponse with steps, progress %, and failure flag.
     */
    @Override
    public SaasResponse getDeploymentStatus(String userName) {
        SaasResponse response = new SaasResponse();
        Status status = new Status();
        boolean failed = false;

        try {
            UserService userService = new UserServiceImpl();
            UserRoleMappingDTO userRole = userService.getUserRolesByUserName(userName);

            // A user with no role mapping makes getAccId() throw, and the catch turns that into
            // the "deployment.error" failed steps.
            K8sDeployment deployment = query.getK8sDeploymentByAccountId(
                    userRole.getAccId(), null);

            // Fallback: check pod status if no active deployment record exists
            if (deployment == null) return this.getK8sPodStatus(userName);

            Project project = ACLQueries.getProjectByID(deployment.getProjectId());
            // A deployment whose project no longer exists is reported as a failed deployment at 0%
            // progress.
            if (project == null) {
                response.setSteps(DeploymentStatusUtility.failedSteps("deployment.project.notfound"));
                status.setDeploymentFailed(true);
                status.setProgress(0);
                response.setStatus(status);
                return response;
            }

            // For lifecycle operations, get live pod status from K8s
            String podStatus = null;
            if (SaasCommonUtil.isPodLifecycleOperation(deployment.getOperation())) {
                // The pod name passed to the shell is "<account>-<project>" in lower case. For
                // example, an account named Sales with a project named Web gives "sales-web".
                podStatus = ShellUtility.getPodStatusFromShell((project.getAccount().getAccountName()+"-"+project.getProjectName()).toLowerCase(), deployment.getK8sClusterName());
            }

            // For operations that are not pod lifecycle operations, podStatus stays null and only
            // the stored operation and status decide the steps.
            List<DeploymentStep> steps = DeploymentStatusUtility.resolveSteps(deployment.getOperation(), deployment.getStatus(), podStatus);
            // The deployment counts as failed as soon as any single step is in the FAILED state,
            // whatever the progress value is.
            failed = steps.stream().anyMatch(s -> s.getState() == K8sConstant.StepState.FAILED);

            response.setSteps(steps);
            status.setProgress(DeploymentStatusUtility.calculateProgress(steps));
            status.setDeploymentFailed(failed);
            response.setStatus(status);

        } catch (Exception e) {
            // Any exception, including a missing user mapping, gives the generic
            // "deployment.error" steps with progress 0 and the failed flag set.
            response.setSteps(DeploymentStatusUtility.failedSteps("deployment.error"));
            status.setDeploymentFailed(true);
            status.setProgress(0);
            response.setStatus(status);
        }

        return response;
    }

    /**
     * Resolves the current deployment steps and progress percentage
     * based on the latest pod's operation and its DB status.
     * Returns frontend-ready SaasResponse with steps, progress, and failure flag.
     *
     * @param userName The username of the account to check status for.
     * @return SaasResponse containing deployment steps and status.
     */
    @Override
    public SaasResponse getK8sPodStatus(String userName) {
        SaasResponse response = new SaasResponse();
        Status status = new Status();

        try {
            UserService userService = new UserServiceImpl();

            UserRoleMappingDTO userRole = userService.getUserRolesByUserName(userName);

            // A user with no role mapping throws here, and the catch reports a failed deployment.
            List<K8sClusterPod> podList = query.getPodListByAccountId(userRole.getAccId());
            // If no pods exist, return the initial steps
            if (podList == null || podList.isEmpty()) {
                List<DeploymentStep> steps = DeploymentStatusUtility.resolveInitialSteps();
                response.setSteps(steps);
                status.setProgress(DeploymentStatusUtility.calculateProgress(steps));
                status.setDeploymentFailed(false);
                response.setStatus(status);
                return response;
            }

            // Sort pods by ID descending and pick the latest pod
            podList.sort(Comparator.comparingInt(K8sClusterPod::getPodId).reversed());
            K8sClusterPod latestPod = podList.get(0);
            // The live status is always fetched from the shell here, whatever operation the pod
            // last ran. The name uses the same lower-case "<account>-<project>" form as
            // getDeploymentStatus.
            String podStatus = ShellUtility.getPodStatusFromShell((latestPod.getAccountName()+"-"+latestPod.getProjectName()).toLowerCase(), latestPod.getK8sclusterName());

            // Resolve step-by-step status from the latest pod's operation and DB status
            List<DeploymentStep> steps = DeploymentStatusUtility.resolveSteps(latestPod.getPodOperation(), latestPod.getStatus(), podStatus);
            // As in getDeploymentStatus, one FAILED step marks the whole deployment as failed.
            boolean failed = steps.stream().anyMatch(s -> s.getState() == K8sConstant.StepState.FAILED);
            response.setSteps(steps);
            status.setProgress(DeploymentStatusUtility.calculateProgress(steps));
            status.setDeploymentFailed(failed);
            response.setStatus(status);
            return response;
        } catch (Exception e) {
            logger.error("Error fetching pod status for user '{}'", userName, e);
            response.setSteps(DeploymentStatusUtility.failedSteps("deployment.error"));
            status.setProgress(0);
            status.setDeploymentFailed(true);
            response.setStatus(status);
            return response;
        }
    }

}
