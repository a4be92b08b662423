/*
 * Accepts a pod operation request, prepares pod, event and deployment records, builds a JSON
 * argument for a shell job, and runs that job on a shared three-thread pool, while the caller gets
 * an immediate answer. handleOperation calls triggerShellForPodOperation, which does the
 * synchronous pre-steps and queues triggerShellinAsyncMode. That task calls getShellArgs and
 * buildPodArgument, runs ShellUtility.executeShell, and maps the shell response onto pod statuses
 * and events. For pod lifecycle operations, a follow-up stage on the future commits or rolls back
 * the session of the shared query object and saves the deployment again. All state is static and
 * shared by every request and pool thread.
 */
package com.dorrerio.saas.handler.impl;

import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.ShellRequest;
import com.dorrerio.saas.dto.ShellResponse;
import com.dorrerio.saas.dto.ShellResponseJson;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.handler.K8sStackTypeHandler;
import com.dorrerio.saas.utility.FreeNodePoolManager;
import com.dorrerio.saas.utility.K8sNodeUtility;
import com.dorrerio.saas.utility.K8sPodUtility;
import com.dorrerio.saas.utility.SaasCommonUtil;
import com.dorrerio.saas.utility.ShellUtility;
import com.google.gson.Gson;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.dorrerio.accesscontrol.util.SAASConfig;

public class PodHandler implements K8sStackTypeHandler {
  /**
   * One query instance serves every request and every pool thread; beginSafeTransaction,
   * commitAndCloseSession and rollbackAndCloseSession are all called on this same object.
   */
  private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
  private static ExecutorService executorService = null;
  private static String saasLogsFilePath = null;
  private static final Logger logger = LogManager.getLogger(PodHandler.class);

  static {
    // At most three shell jobs run at once; further tasks wait in the fixed pool's queue until a
    // thread is free.
    executorService = Executors.newFixedThreadPool(3);
    // Read once at class load. createPod appends the account name, a slash and the project name
    // directly to it, with no separator inserted after the base path.
    saasLogsFilePath = SAASConfig.saasBasePath();
  }

  /**
   * Handles the specified operation on a Kubernetes pod based on the provided
   * request parameters.
   * 
   * @param reqParam the request parameters containing the operation and pod
   *                 details
   * @return a SaasResponse object containing the status and response of the
   *         operation
   */
  @Override
  public SaasResponse handleOperation(SaasReq reqParam) {
    // Builds the response locally; the shell outcome is never placed in it because the job runs
    // after this method returns.
    SaasResponse saasResponse = new SaasResponse();
    Status status = new Status();

    // A null request or null operation skips all work and yields a 500 status.
    if (reqParam != null && reqParam.getOperation() != null) {
      try {
        int podId;
        logger.info("Handling operation: {}", reqParam.getOperation());

        // Trigger shell for the pod operation
        logger.info("Triggering shell for pod operation: {}", reqParam.getOperation());
        // Returns false when the lifecycle deployment save fails or any pre-step throws; true only
        // means the job was queued, not that the shell succeeded.
        if (!triggerShellForPodOperation(reqParam)) {
          throw new IllegalStateException("Shell job was not queued for operation: " + reqParam.getOperation());
        }

        // The pod ID is read only for the log line below.
        podId = reqParam.getPodId();

        logger.info("Delete operation started successfully for pod: {}", podId);
        // A 200 here reports that the job started. The real result is written later by the pool
        // thread into pod status and event records. The same message text is used for every
        // operation.
        status.setStatusCode(200);
        status.setMessage("Delete operation started successfully");
        status.setDetailMessage("Delete operation started successfully");
      } catch (Exception ex) {
        logger.error("Error occurred during the pod delete operation: {}", ex.getMessage(), ex);
        status.setStatusCode(500);
        status.setMessage("Delete operation failed");
        status.setDetailMessage("An error occurred during the delete operation");
      }
      saasResponse.setStatus(status);
      saasResponse.setData(null);
    } else {
      // Reached when reqParam is null or has no operation.
      logger.error("Received null request or operation is missing in the request.");
      status.setStatusCode(500);
      status.setMessage("Operation is null");
      status.setDetailMessage("Operation is null");
      saasResponse.setStatus(status);
      saasResponse.setData(null);
    }

    return saasResponse;
  }

  /**
   * Triggers a shell command for a pod operation asynchronously.
   * 
   * @param saasRequest the request object containing operation details
   * @return true if the shell command was triggered successfully, false otherwise
   */
  private static boolean triggerShellForPodOperation(SaasReq saasRequest) {
    logger.trace("Entering triggerShellForPodOperation method to trigger shell for pod operation: {}",
        saasRequest.getOperation());

    try {
      // The pre-steps below run on the calling thread before anything is queued, only for
      // operations SaasCommonUtil classes as pod lifecycle ones.
      if (SaasCommonUtil.isPodLifecycleOperation(saasRequest.getOperation())) {
        // createPod has no pod row yet, so its account and project IDs must already be on the
        // request. Every other lifecycle operation looks them up through the pod found by name and
        // its project. A missing pod or project throws here and the method returns false.
        if (!(saasRequest.getOperation().equalsIgnoreCase("createPod"))) {
          K8sClusterPod pod = query.getPodByPodName(saasRequest.getPodName());
          Project project = ACLQueries.getProjectByID(pod.getProjectId());
          saasRequest.setAccountID(project.getAccount().getAccountId());
          saasRequest.setProjectID(project.getProjectId());
        }
        // The flag is set before the deployment is saved in state 0. Later,
        // commitDeploymentChanges saves it in state 1 and rollBackDeploymentChanges saves it in
        // state 2.
        saasRequest.setRequestFromDeployment(true);
        boolean deploymentSaveResult = SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 0);
        if (!deploymentSaveResult) {
          logger.error("Failed to save deployment details for operation: {}", saasRequest.getOperation());
          logger.trace("Exiting triggerShellinAsyncMode method with failure: false");
          return false;
        }
      }

      // supplyAsync returns at once. The shell work, including all record writes in
      // buildPodArgument, happens on a pool thread.
      CompletableFuture<Boolean> future = CompletableFuture
          .supplyAsync(() -> triggerShellinAsyncMode(saasRequest), executorService);
      // Only lifecycle operations get the commit or rollback follow-up. For other operations, the
      // future's result is never read.
      if (SaasCommonUtil.isPodLifecycleOperation(saasRequest.getOperation())) {
        // thenApply runs only when the task completes normally. When triggerShellinAsyncMode
        // throws, this stage is skipped and the exceptionally stage runs instead.
        future.thenApply((Boolean result) -> {
          if (!result) {
            logger.error("Async shell operation failed for request: {}", saasRequest.getOperation());
            // Terraform changes are rolled back before the deployment session, in that order.
            SaasCommonUtil.rollBackTerraformChanges(saasRequest);
            PodHandler.rollBackDeploymentChanges(saasRequest);
          } else {
            // The commit happens first, then the cluster is passed to FreeNodePoolManager. Commit
            // errors are caught inside commitDeploymentChanges, so the free-pool call still runs
            // after a failed commit.
            commitDeploymentChanges(saasRequest);
            FreeNodePoolManager.addNodeInFreeNodePool(saasRequest.getClusterName());
          }
          return result;
        }).exceptionally((Throwable ex) -> {
          logger.error("Exception during async shell operation: {}", saasRequest.getOperation(), ex);
          SaasCommonUtil.rollBackTerraformChanges(saasRequest);
          PodHandler.rollBackDeploymentChanges(saasRequest);
          return false;
        });
      }

      // True is returned as soon as the task is queued, whatever the shell later does.
      logger.info("Shell command for pod operation triggered successfully for request: {}", saasRequest.getOperation());
      return true;

    } catch (Exception ex) {
      // Any exception in the pre-steps, such as a null pod or project, is logged and turned into
      // false.
      logger.error("Failed to trigger shell command for pod operation: {}", saasRequest.getOperation(), ex);
      return false;
    }
  }

  /**
   * Triggers a shell command asynchronously for a given SaaS request.
   * 
   * @param saasRequest the SaaS request object containing the operation details
   * @return true if the shell command executed successfully, false otherwise
   * @throws RuntimeException if an error occurs during execution
   */
  private static boolean triggerShellinAsyncMode(SaasReq saasRequest) {
    try {
      // The transaction is begun on the pool thread. It is committed or rolled back by the
      // follow-up stage attached in triggerShellForPodOperation.
      if (SaasCommonUtil.isPodLifecycleOperation(saasRequest.getOperation())) {
        query.beginSafeTransaction();
      }
      // Building the arguments also writes records as side effects: pod status, events and
      // sometimes deployments. These writes happen before the shell runs.
      String shellArgument = getShellArgs(saasRequest);

      // A null here comes from buildPodArgument or its exception handler. updateErrorStatus is not
      // called on this path; some buildPodArgument paths write error statuses themselves.
      if (shellArgument == null) {
        logger.error("Failed to get shell arguments for the operation: {}", saasRequest.getOperation());
        return false;
      }

      ShellResponse response = ShellUtility.executeShell(saasRequest, shellArgument);

      // A missing response is treated like a failed run: error statuses are written and false
      // triggers rollback for lifecycle operations.
      if (response == null) {
        logger.error("Shell response is null for operation: {}", saasRequest.getOperation());
        updateErrorStatus(saasRequest);
        return false;
      }

      // Only status code 200 counts as success; any other code goes to updateErrorStatus.
      if (response.getStatusCode() == 200) {
        logger.info("Shell executed successfully for operation: {}", saasRequest.getOperation());
        // -1 marks that no per-pod status has been read from the shell response yet.
        int statusFromShell = -1;
        // Cases match exact spelling. The operation here is the one left by buildPodArgument,
        // which sets upgradeAllPods to upgradePod when the cluster has at least one pod on a
        // non-master node. Both spellings share one case.
        switch (saasRequest.getOperation()) {
          case "createPod":
            // The shell reports the real pod name and DNS. These replace the lowercased account
            // name that buildPodArgument set before the run.
            saasRequest.setPodName(response.getPodName());
            saasRequest.setDomainName(response.getPodDns());
            K8sPodUtility.updatePODDetails(1, saasRequest);
            break;
          case "deletePod":
            SaasCommonUtil.deleteOperation(saasRequest);
            break;
          case "stopPod":
            // stopPod records pod status 5. The start, restart, addRobo and migration cases below
            // record 1, as createPod does.
            K8sPodUtility.updatePODDetails(5, saasRequest);
            break;
          case "startPod":
          case "restartPod":
          case "addRobo":
          case "podMigration":
            K8sPodUtility.updatePODDetails(1, saasRequest);
            break;
          case "upgradeAllPods":
          case "upgradePod": 
              // Each entry in the response rewrites the request's pod name and that pod's status.
              // statusFromShell ends as the last entry's status, so entries with statuses 1 then 2
              // record one event with 2. An empty list leaves -1 and records no event.
              for (ShellResponseJson pod : response.getResponseJson()) {
                saasRequest.setPodName(pod.getPodname());
                K8sPodUtility.updatePODDetails(pod.getStatus(), saasRequest);
                statusFromShell = pod.getStatus();
              }
              if (statusFromShell != -1) {
                  SaasCommonUtil.updateEvent(statusFromShell, saasRequest);
              }
              break;
          default:
            logger.warn("Unsupported operation: {}", saasRequest.getOperation());
            // Unknown operations return false, which rolls back lifecycle operations.
            return false;
        }
        return true;
      } else {
        updateErrorStatus(saasRequest);
        return false;
      }
    } catch (Exception e) {
      logger.error("Error while executing shell for operation: {}", saasRequest.getOperation(), e);
      // Rethrowing makes the future complete exceptionally, so the exceptionally stage performs
      // the rollback.
      throw new RuntimeException(e);
    }
  }

  /**
   * Updates the error status of a pod operation based on the specified operation
   * type.
   *
   * @param saasRequest the SaaS request containing the operation details
   */
  private static void updateErrorStatus(SaasReq saasRequest) {
    try {
      // Every failure branch writes pod status 2 and event status 2. Operations not listed here,
      // such as deletePod and addRobo, get no error records.
      if (saasRequest.getOperation().equalsIgnoreCase("createPod")) {
        logger.error("Pod addition failed for request: {}", saasRequest);
        K8sPodUtility.updatePodStatus(2, saasRequest);
        SaasCommonUtil.updateEvent(2, saasRequest);
      } else if (saasRequest.getOperation().equalsIgnoreCase("stopPod")
          || saasRequest.getOperation().equalsIgnoreCase("startPod")
          || saasRequest.getOperation().equalsIgnoreCase("restartPod")
          || saasRequest.getOperation().equalsIgnoreCase("podMigration")) {
        logger.error("Pod operation failed (STOP/START/RESTART/MIGRATE) for request: {}", saasRequest);
        K8sPodUtility.updatePodStatus(2, saasRequest);
        SaasCommonUtil.updateEvent(2, saasRequest);
      } else if (saasRequest.getOperation().equalsIgnoreCase("upgradeAllPods")) {
        logger.error("Upgrade all pods operation failed for cluster: {}", saasRequest.getClusterName());
        try {
          K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
          // Marks every pod on each non-master node, reusing the request and changing only its pod
          // name. The node type comparison is case-sensitive.
          cluster.getClusterNode().stream()
              .filter(node -> !node.getK8sNodeType().equals("master"))
              .flatMap(node -> node.getClusterPod().stream())
              .forEach(pod -> {
                saasRequest.setPodName(pod.getPodName());
                K8sPodUtility.updatePodStatus(2, saasRequest);
              });
              // One cluster-wide error event is written after all pods are marked.
              SaasCommonUtil.updateEvent(2, saasRequest);
        } catch (Exception e) {
          logger.error("Error while upgrading all pods for cluster: {}", saasRequest.getClusterName(), e);
        }
      } else if (saasRequest.getOperation().equalsIgnoreCase("upgradePod")) { 
        logger.error("Pod upgrade operation failed for request: {}", saasRequest);
        K8sPodUtility.updatePodStatus(2, saasRequest);
        SaasCommonUtil.updateEvent(2, saasRequest);
      }
    } catch (Exception e) {
      logger.error("Error occurred while updating error status for request: {}", saasRequest, e);
    }
  }

  /**
   * Retrieves the shell arguments for the given SaaS request.
   *
   * @param saasRequest the SaaS request containing operation details
   * @return a string representing the shell arguments, or null if the operation
   *         is not set or the arguments could not be built
   */
  private static String getShellArgs(SaasReq saasRequest) {
    // Guards the equalsIgnoreCase calls in buildPodArgument, which would otherwise throw on a null
    // operation.
    if (saasRequest.getOperation() == null) {
      logger.error("Operation is null in the SaasRequest: {}", saasRequest);
      return null;
    }

    try {
      // A new Gson instance is created for each call; it only serialises the ShellRequest.
      Gson gson = new Gson();
      String shellArgs = buildPodArgument(saasRequest, gson);
      logger.info("Successfully generated shell arguments for operation: {}", saasRequest.getOperation());
      return shellArgs;
    } catch (Exception e) {
      logger.error("Error occurred while generating shell arguments for operation: {}", saasRequest.getOperation(), e);
      return null;
    }
  }

  /**
   * Builds a pod argument string based on the provided SaaS request and Gson
   * instance.
   *
   * @param saasRequest the SaaS request containing all necessary details for the
   *                    pod operation
   * @param gson        the Gson instance used for converting Java objects to JSON
   * @return a JSON string representing the built pod argument, or null on error
   * @throws Exception if an error occurs during the building process
   */
  private static String buildPodArgument(SaasReq saasRequest, Gson gson) throws Exception {
    logger.trace("Entering buildPodArgument method to generate shell arguments for operation: {}",
        saasRequest.getOperation());
    // Pod is the default stack type; only the upgradeAllPods branch changes it to Cluster.
    saasRequest.setK8sStack("Pod");
    // Zero means no ID yet. The shared tail of this method rejects zero, but the branches that
    // return their own JSON skip that check.
    int eventId = 0;
    int podId = 0;
    String deploymentType = null;
    ShellRequest request = new ShellRequest();

    logger.info("Building pod argument for operation: {}", saasRequest.getOperation());
    // The pod name and domain are the lowercased account name and the user name is the account
    // name unchanged. For example, account "Acme" gives pod "acme", domain "acme" and user "Acme"
    // until the shell reports real values.
    if (saasRequest.getOperation().equalsIgnoreCase("createPod")) {
      saasRequest.setPodName(saasRequest.getAccountName().toLowerCase());
      saasRequest.setDomainName(saasRequest.getAccountName().toLowerCase());
      saasRequest.setUserName(saasRequest.getAccountName());
      // With an explicit node, a node whose status is 2 is re-created through an addNode request
      // before the pod is placed on it. In this branch the request's node IP is left as received.
      if(saasRequest.getNodeName() != null) {
        SaasReq nodeCreationRequest = new SaasReq();
        // A missing node throws here, and getShellArgs turns that into null.
        K8sClusterNode node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
        if(node.getStatus() == 2) {
          logger.info("Node status is error for node: {}", saasRequest.getNodeName());
          nodeCreationRequest.setNodeName(saasRequest.getNodeName());
          nodeCreationRequest.setClusterName(saasRequest.getClusterName());
          nodeCreationRequest.setNodeIpArray(new String[]{node.getExternalIP()});
          nodeCreationRequest.setOperation("addNode");
          // A null result from createClusterNode means the node could not be recreated, so the pod
          // is not built.
          String result = K8sNodeUtility.createClusterNode(nodeCreationRequest);
          if(result == null) {
            logger.error("Error in getting node for retry", saasRequest.getOperation());
            logger.trace("Exiting buildPodArgument method in error");
            return null;
          }
          // Resets the operation to the exact spelling createPod, which the case-sensitive switch
          // in triggerShellinAsyncMode matches.
          saasRequest.setOperation("createPod");
        }
      } else {
        logger.info("Node name not provided, fetching free trail node.");
        // Without a node name, a node is chosen by getFreeTrailClusterNode, and its name and
        // internal IP are copied onto the request.
        String nodeName = K8sNodeUtility.getFreeTrailClusterNode(saasRequest);
        if(nodeName == null) {
          logger.error("Error in getting node");
          logger.trace("Exiting buildPodArgument method in error");
          return null;
        }
        K8sClusterNode node = query.getK8sClusterNodeByHostName(nodeName);
        saasRequest.setNodeName(nodeName);
        saasRequest.setNodeIp(node.getInternalIP());
        // The node fields are cleared before the error pod status and event are written, so those
        // writes see no node.
        if (node.getStatus() == 2) {
          saasRequest.setNodeIp(null);
          saasRequest.setNodeName(null);
          K8sPodUtility.updatePodStatus(2, saasRequest);
          SaasCommonUtil.updateEvent(2, saasRequest);
          logger.error("Node is not running for node: {}", nodeName);
          logger.trace("Exiting buildPodArgument method in error");
          return null;
        }
      }

      // For example, base "/srv/saas/", account "acme" and project "web" give
      // "/srv/saas/acme/web".
      String path = saasLogsFilePath + saasRequest.getAccountName() + "/" + saasRequest.getProjectName();

      // The pod row is written first so its ID is on the request when the event is recorded. Both
      // IDs are checked for zero in the tail.
      podId = K8sPodUtility.updatePodStatus(0, saasRequest);
      saasRequest.setK8sStackId(podId);
      eventId = SaasCommonUtil.updateEvent(0, saasRequest);
      saasRequest.setEventId(eventId);
      // A second deployment save in state 0; its result is not checked here.
      SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 0);

      // The node is read again by name, so the explicit and free-trial paths both take profiles
      // from the node's cluster.
      K8sClusterNode node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
      K8sProfileInfo podProfile = node.getK8sCluster().getK8sPodProfileId();
      K8sProfileInfo clusterProfile = node.getK8sCluster().getK8sClusterProfileId();

      K8sProfileJson clusterProfileJson = SaasCommonUtil.generateProfileJsonObject(clusterProfile.getJsonProperty());
      String profileJson = podProfile.getJsonProperty();
      K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
      // Both parsed profiles are checked together. A null profile record would already have thrown
      // on getJsonProperty above.
      if (profileJsonObject == null || clusterProfileJson == null) {
        logger.error("Error in getting profile json for pod/node profile");
        logger.trace("Exiting buildPodArgument method in error");
        return null;
      }

      // Spaces are stripped from the deployment type; for example "Multi Node" becomes
      // "MultiNode".
      deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
      request.setProdType(profileJsonObject.getProductType());
      request.setCpu(profileJsonObject.getCpu());
      request.setRam(profileJsonObject.getMemory());
      request.setDockerImageVersion(profileJsonObject.getDockerImageVersion());
      request.setLogsStorage(profileJsonObject.getLogsStorage());
      request.setPvcStrategy(profileJsonObject.getPvcStrategy());
      request.setMongoDbStorage(profileJsonObject.getMongoDbStorage());
      request.setDataDirStorage(profileJsonObject.getDataDirStorage());
      request.setPsqlStorage(profileJsonObject.getPostgressStorage());
      // Region comes from the cluster profile. Resources, image version and storage come from the
      // pod profile, and the controller and CR settings come from SAASConfig.
      request.setRegion(clusterProfileJson.getRegion());
      request.setClusterName(node.getK8sclusterName());
      request.setNodeName(node.getHostName());
      request.setCrIp(SAASConfig.saasCrIp());
      request.setCrPort(SAASConfig.saasCrPort());
      request.setCrProtocol(SAASConfig.saasCrProtocol());
      request.setFeedFrequency(SAASConfig.saasFeedFrequency());
      request.setSaasControllerDomain(SAASConfig.saasControllerDomain());
      request.setProfileType(SAASConfig.getProfileType());
      // The scheme is prefixed here, so the configured value is used without one.
      request.setNcCRIp("https://" + SAASConfig.getNcCRIp());
      request.setSaasPath(path);
     
    } else if (saasRequest.getOperation().equalsIgnoreCase("upgradeAllPods")) {
     
      // The account name is forced to admin. The JSON built below carries it, and this branch
      // returns directly without the shared tail.
      saasRequest.setAccountName("admin");
      // The pods' profile is updated before the profile is read by name for the image version.
      K8sPodUtility.updateProfileOfPod(saasRequest);
      
      K8sProfileInfo profile = query.getK8sProfileByName(saasRequest.getPodProfileName());
      String profileJson = profile.getJsonProperty();
      K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
      // Each pod on a non-master node gets status 9 and has its name set on the request.
      // Afterwards, the request holds the last pod's name and operation upgradePod; with no such
      // pods, the operation stays upgradeAllPods.
      cluster.getClusterNode().stream()
      	.filter(node -> !node.getK8sNodeType().equals("master"))
      	.flatMap(node -> node.getClusterPod().stream())
          .forEach(pod -> {
          	saasRequest.setPodName(pod.getPodName());
          	saasRequest.setOperation("upgradePod");
          	K8sPodUtility.updatePodStatus(9, saasRequest); 
          });
      // The pod statuses are already written when the profile JSON is checked.
      K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
      if (profileJsonObject == null) {
        logger.error("Error in getting profile json for pod upgrade");
        logger.trace("Exiting buildPodArgument method in error");
        return null;
      }
      // One event in status 9 is recorded for the whole upgrade. A zero event ID stops the build.
      eventId = SaasCommonUtil.updateEvent(9, saasRequest);
      if(eventId == 0) {
          logger.error("Error in updating event for pod upgrade");
          logger.trace("Exiting buildPodArgument method in error");
          return null;
      }
      saasRequest.setEventId(eventId);
      deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
      saasRequest.setK8sStack("Cluster");
      request.setDeploymentType(deploymentType);
      request.setDockerImageVersion(profileJsonObject.getDockerImageVersion());
      request.setEventId(saasRequest.getEventId());
      request.setClusterName(saasRequest.getClusterName());
      // The shell receives upgradeAllPods even when the request's own operation was rewritten to
      // upgradePod above.
      request.setOperation("upgradeAllPods");
      request.setAccountName(saasRequest.getAccountName());
      logger.trace("Exiting buildPodArgument method");
      return gson.toJson(request);
    } else if (saasRequest.getOperation().equalsIgnoreCase("upgradePod")) {
      // The profile is chosen by the name on the request. The podId and eventId from this branch
      // are checked in the shared tail.
      K8sProfileInfo profile = query.getK8sProfileByName(saasRequest.getPodProfileName());
      String profileJson = profile.getJsonProperty();
      K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
      if (profileJsonObject == null) {
        logger.error("Error in getting profile json", saasRequest.getOperation());
        return null;
      }
      podId = K8sPodUtility.updatePodStatus(9, saasRequest);
      saasRequest.setK8sStackId(podId);
      deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
      eventId = SaasCommonUtil.updateEvent(9, saasRequest);
      request.setDockerImageVersion(profileJsonObject.getDockerImageVersion());
      request.setClusterName(saasRequest.getClusterName());
      request.setPodName(saasRequest.getPodName());
      request.setProjectID(saasRequest.getProjectID());
    } else if (saasRequest.getOperation().equalsIgnoreCase("addRobo")) {
      // addRobo identifies the pod by name and takes its ID from the pod row, not from the status
      // write below.
      K8sClusterPod pod = query.getPodByPodName(saasRequest.getPodName());
      Project project = ACLQueries.getProjectByID(pod.getProjectId());
      saasRequest.setPodId(pod.getPodId());
      // Resets the operation to the exact spelling addRobo used by the switch in
      // triggerShellinAsyncMode.
      saasRequest.setOperation("addRobo");
      K8sPodUtility.updatePodStatus(0, saasRequest);
      saasRequest.setK8sStackId(pod.getPodId());
      eventId = SaasCommonUtil.updateEvent(0, saasRequest);
      if (eventId == 0) {
        logger.error("Error in updating event", saasRequest.getOperation());
        return null;
      }
      saasRequest.setEventId(eventId);
      saasRequest.setK8sStackId(pod.getPodId());
      request.setClusterName(pod.getK8sclusterName());
      request.setOperation(saasRequest.getOperation());
      // The project is checked only after the status and event writes, so those records already
      // exist when this returns null.
      if(project == null || project.getProjectName() == null || project.getAccount() == null) {
        logger.error("Project not found", saasRequest.getOperation());
        return null;
      }
      request.setAccountName(project.getAccount().getAccountName().toLowerCase());
      request.setProjectName(project.getProjectName().toLowerCase());
      request.setEventId(saasRequest.getEventId());
      return gson.toJson(request);
    } else if (saasRequest.getOperation().equalsIgnoreCase("podMigration")) {
      logger.info("Generating Args for Pod Migration");
      K8sClusterPod pod = query.getPodByPodName(saasRequest.getPodName());
      Project project = ACLQueries.getProjectByID(pod.getProjectId());
      // A missing project stops the migration before any status is written.
      if (project != null) {
        saasRequest.setAccountName(project.getAccount().getAccountName());
        saasRequest.setProjectName(project.getProjectName());
        saasRequest.setPodId(pod.getPodId());
        // Status 4 is written before a target node is chosen, so it is already recorded if node
        // selection fails.
        K8sPodUtility.updatePodStatus(4, saasRequest);
        // The target node comes from getProClusterNode. A node with status 2 clears the node
        // fields and writes error status and event, as in createPod.
        String nodeName = K8sNodeUtility.getProClusterNode(saasRequest);
        if (nodeName != null) {
          K8sClusterNode node = query.getK8sClusterNodeByHostName(nodeName);
          saasRequest.setNodeName(nodeName);
          saasRequest.setNodeIp(node.getInternalIP());
          if (node.getStatus() == 2) {
            saasRequest.setNodeIp(null);
            saasRequest.setNodeName(null);
            K8sPodUtility.updatePodStatus(2, saasRequest);
            SaasCommonUtil.updateEvent(2, saasRequest);
            logger.trace("Exiting buildPodArgument method in error");
            return null;
          }
        } else {
          logger.error("Node not found", saasRequest.getOperation());
          logger.trace("Exiting buildPodArgument method in error");
          return null;
        }
        // The profile is read by ID from the pod profile of the cluster the pod currently belongs
        // to.
        K8sCluster cluster = query.getK8sClusterByName(pod.getK8sclusterName());
        K8sProfileInfo podProfile = query.getK8sProfileById(cluster.getK8sPodProfileId().getK8sProfileId());
        String profileJson = podProfile.getJsonProperty();
        K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
        if (profileJsonObject == null) {
          logger.error("Error in getting profile json", saasRequest.getOperation());
          return null;
        }
        // The node is re-read by the chosen name. newNodeName and newClusterName describe the
        // target, while nodeName and clusterName describe where the pod is now.
        K8sClusterNode node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());
        saasRequest.setK8sStackId(pod.getPodId());
        saasRequest.setK8sStack("Pod");
        eventId = SaasCommonUtil.updateEvent(4, saasRequest);
        if (eventId == 0) {
          logger.error("Error in updating event", saasRequest.getOperation());
          logger.trace("Exiting buildPodArgument method in error");
          return null;
        }
        // The deployment is saved in state 4 after the event is recorded.
        SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 4);
        deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
        saasRequest.setEventId(eventId);
        request.setNewNodeName(node.getHostName());
        request.setNewClusterName(node.getK8sclusterName());
        request.setNodeName(pod.getK8sClusterNode().getHostName());
        request.setDeploymentType(deploymentType);
        request.setClusterName(pod.getK8sclusterName());
        request.setOperation(saasRequest.getOperation());
        request.setAccountName(project.getAccount().getAccountName().toLowerCase());
        request.setAccountID(project.getAccount().getAccountId());
        request.setProjectName(project.getProjectName().toLowerCase());
        request.setProfileType(SAASConfig.getProfileType());
        request.setEventId(saasRequest.getEventId());
        logger.trace("Exiting buildPodArgument method");
        return gson.toJson(request);
      } else {
        logger.error("Project not found", saasRequest.getOperation());
        logger.trace("Exiting buildPodArgument method in error");
        return null;
      }
    } else if (saasRequest.getOperation().equalsIgnoreCase("startPod") || saasRequest.getOperation().equalsIgnoreCase("restartPod")) {
      // The start and restart flows look up the pod by ID, not by name, and take the profile from
      // the cluster named on the request.
      K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
      K8sClusterPod clusterPod = query.getPodByPodId(saasRequest.getPodId());
      K8sProfileInfo podProfile = query.getK8sProfileById(cluster.getK8sPodProfileId().getK8sProfileId());
      String profileJson = podProfile.getJsonProperty();
      K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
      if (profileJsonObject == null) {
        logger.error("Error in getting profile json", saasRequest.getOperation());
        return null;
      }
      // getStatusCode maps the operation to a pod status; -1 means no mapping exists.
      int status = K8sPodUtility.getStatusCode(saasRequest.getOperation());
      if(status == -1){
        logger.error("Error in getting status", saasRequest.getOperation());
        return null;
      }
      
      // Pick a node according to the profile's subscription type
      String subscriptionType = profileJsonObject.getSubscriptionType();
      String nodeName = null;
      // Only FreeTrial and PRO, in any case, select a node. Any other value leaves the node name
      // null and the build stops. A null subscription type throws and getShellArgs returns null.
      if (subscriptionType.equalsIgnoreCase("FreeTrial")) {
          logger.info("Subscription type is FREE. Attempting to fetch a free trial node.");   
         nodeName = K8sNodeUtility.getFreeTrailClusterNode(saasRequest);
      } else if (subscriptionType.equalsIgnoreCase("PRO")) {
           logger.info("Subscription type is PRO. Attempting to fetch a pro cluster node.");
           nodeName = K8sNodeUtility.getProClusterNode(saasRequest);
      } 

      if(nodeName == null) {
        logger.error("Failed to get node for subscriptionType: {}", subscriptionType);
        logger.trace("Exiting buildPodArgument method due to missing node.");
        return null;
      }
      logger.info("Node selected: {}", nodeName);
      K8sClusterNode node = query.getK8sClusterNodeByHostName(nodeName);
      
      saasRequest.setNodeName(nodeName);
      saasRequest.setNodeIp(node.getInternalIP()); 
      logger.debug("Node IP set to: {}", node.getInternalIP());
      
      // A node with status 2 is rejected after its name and IP were copied, so they are cleared
      // before the error records are written.
      if (node.getStatus() == 2) {
        logger.error("Selected node is in error state: {}", nodeName);
        saasRequest.setNodeIp(null);
        saasRequest.setNodeName(null);
        K8sPodUtility.updatePodStatus(2, saasRequest);
        SaasCommonUtil.updateEvent(2, saasRequest);
        logger.trace("Exiting buildPodArgument method due to node error state.");
        return null;
      }
      
      // The status comes from getStatusCode, and the same value is used for the pod row and the
      // event.
      podId = K8sPodUtility.updatePodStatus(status, saasRequest);
      saasRequest.setK8sStackId(podId);
      eventId = SaasCommonUtil.updateEvent(status, saasRequest);
      saasRequest.setEventId(eventId);
      deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
      // The deployment is saved in state 3 after the pod and event writes.
      SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 3);
      request.setClusterName(saasRequest.getClusterName());
      request.setNodeName(saasRequest.getNodeName());
      // Project and account IDs come from the existing pod row. The account ID set on the request
      // is what the shared tail puts into the shell request.
      request.setProjectID(clusterPod.getProjectId());
      request.setProfileType(SAASConfig.getProfileType());
      request.setNodeName(saasRequest.getNodeName());
      saasRequest.setAccountID(clusterPod.getAccountId());
    } else if (saasRequest.getOperation().equalsIgnoreCase("deletePod") || saasRequest.getOperation().equalsIgnoreCase("stopPod")) {
      // Delete and stop choose no node. The node name is taken from the request as received, and
      // no deployment is saved.
      K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
      K8sClusterPod clusterPod = query.getPodByPodId(saasRequest.getPodId());
      K8sProfileInfo podProfile = query.getK8sProfileById(cluster.getK8sPodProfileId().getK8sProfileId());
      String profileJson = podProfile.getJsonProperty();
      K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);
      if (profileJsonObject == null) {
        logger.error("Error in getting profile json", saasRequest.getOperation());
        return null;
      }
      int status = K8sPodUtility.getStatusCode(saasRequest.getOperation());
      if(status == -1){
        logger.error("Error in getting status", saasRequest.getOperation());
        return null;
      }
      podId = K8sPodUtility.updatePodStatus(status, saasRequest);
      saasRequest.setK8sStackId(podId);
      eventId = SaasCommonUtil.updateEvent(status, saasRequest);
      deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
      request.setClusterName(saasRequest.getClusterName());
      request.setNodeName(saasRequest.getNodeName());
      request.setProjectID(clusterPod.getProjectId());
      request.setProfileType(SAASConfig.getProfileType());
      saasRequest.setAccountID(clusterPod.getAccountId());
    }

    // Reached by createPod, upgradePod, start, restart, delete and stop, and by any operation that
    // matched no branch. In that last case, both IDs are still zero and null is returned.
    if (podId == 0) {
      logger.error("Not able to get podId", saasRequest.getOperation());
      logger.trace("Exiting buildPodArgument method in error");
      return null;
    }
    if (eventId == 0) {
      logger.error("Not able to get eventId", saasRequest.getOperation());
      logger.trace("Exiting buildPodArgument method in error");
      return null;
    }
    // Both IDs are set on the request again, so later status and event writes refer to this pod
    // and event.
    saasRequest.setEventId(eventId);
    saasRequest.setK8sStackId(podId);
    request.setDeploymentType(deploymentType);
    request.setOperation(saasRequest.getOperation());
    // Project and account names are lowercased here. A null name throws, and getShellArgs returns
    // null.
    request.setProjectName(saasRequest.getProjectName().toLowerCase());
    request.setAccountName(saasRequest.getAccountName().toLowerCase());
    request.setAccountID(saasRequest.getAccountID());
    request.setEventId(saasRequest.getEventId());
    logger.trace("Exiting buildPodArgument method");
    return gson.toJson(request);
  }

  /**
   * Rolls back deployment changes associated with the given SaaS request.
   *
   * This method looks up the deployment for the account ID of the provided SaaS
   * request and rolls back the current session. If the operation is a pod
   * lifecycle operation, it also saves the deployment in failed state.
   *
   * @param saasRequest the SaaS request containing deployment information
   */
  private static void rollBackDeploymentChanges(SaasReq saasRequest) {
    logger.trace("Entering rollBackDeploymentChanges method");
    try {
      query.getK8sDeploymentByAccountId(saasRequest.getAccountID(), null);
      // Closes the shared query's session with a rollback. Later queries go through the same
      // static object.
      query.rollbackAndCloseSession();

      if (SaasCommonUtil.isPodLifecycleOperation(saasRequest.getOperation())) {
        logger.info("Saving deployment for create pod operation in failed state: {}", saasRequest.getOperation());
        // The failed-state save happens after the session is rolled back and closed.
        SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 2);
      }

      logger.trace("Exiting rollBackDeploymentChanges method");
    } catch (Exception e) {
      // Failures are logged with the message only and not passed on, so the exceptionally stage
      // still returns false.
      logger.error("Error occurred while rolling back deployment changes: {}", e.getMessage());
      logger.trace("Exiting rollBackDeploymentChanges method in error");
    }
  }

  /**
   * Commits deployment changes based on the provided SaaS request.
   *
   * This method commits and closes the current session, and then saves the
   * deployment details in success state.
   *
   * @param saasRequest the SaaS request containing deployment information
   */
  private static void commitDeploymentChanges(SaasReq saasRequest) {
    logger.trace("Entering commitDeploymentChanges method");
    try {
      // The commit comes before the success-state save, so the deployment is saved in state 1 only
      // after the commit call returns.
      query.commitAndCloseSession();

      SaasCommonUtil.handleCheckAndSaveDeployment(saasRequest, 1);

      logger.trace("Exiting commitDeploymentChanges method");
    } catch (Exception e) {
      // Errors are only logged. The caller's thenApply still returns true and still adds the node
      // to the free pool.
      logger.error("Error occurred while committing deployment changes: {}", e.getMessage());
      logger.trace("Exiting commitDeploymentChanges method in error");
    }
  }
}
