/*
 * Starts node addition or deletion by queuing a shell task for the request on a shared
 * three-thread pool and replying at once. Deletion looks the node up by id and refuses with a
 * distinct httpCode when the node is missing or still has pods; only an empty or null pod set lets
 * it go ahead. Only a null request or operation sets statusCode 500, and every other handled case
 * sets 200.
 */
package com.dorrerio.saas.handler.impl;

import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.handler.K8sStackTypeHandler;
import com.dorrerio.saas.utility.K8sNodeUtility;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class NodeHandler implements K8sStackTypeHandler {

	/**
	 * Static, so one query object serves every NodeHandler the factory creates.
	 */
	private static SelfServiceQueries query = new SelfServiceQueriesImpl();
	private static ExecutorService executorService = null;
	private static final Logger logger = LogManager.getLogger(NodeHandler.class);

	
	static { // static initializer block to ensure executorService is initialized before any
		// method calls
		// Initialize the ExecutorService thread pool with a fixed size of 3 threads
		executorService = Executors.newFixedThreadPool(3);
	}
	
	@Override
	public SaasResponse handleOperation(SaasReq reqParam) {
		SaasResponse saasResponse = new SaasResponse();
		Status status = new Status();

		if (reqParam != null && reqParam.getOperation() != null) {
			if (reqParam.getOperation().equals("addNode")) {
				logger.info("Node addition operation initiated.");

				// Reports the node as started as soon as the task is queued; the trigger's boolean
				// result is not checked.
				triggerShellForNodeOperation(reqParam);
				status.setStatusCode(200);
				status.setMessage("Node creation started successfully");
				status.setDetailMessage("Node creation started successfully");
				saasResponse.setStatus(status);
				saasResponse.setData(null);

			} else if (reqParam.getOperation().equals("deleteNode")) {
				logger.info("Node deletion operation initiated.");

				K8sClusterNode tempClusterNode = query.getK8sClusterNodeByNodeID(reqParam.getNodeId());
				if (tempClusterNode == null) {
					logger.error("No node found with ID: {}", reqParam.getNodeId());
					status.setStatusCode(200);
					// httpCode 125 marks an unknown node id under statusCode 200.
					status.setHttpCode(125);
					status.setMessage("No Node found with ID: " + reqParam.getNodeId());
					status.setDetailMessage("No Node found with this ID");
					saasResponse.setStatus(status);
					saasResponse.setData(null);
					return saasResponse;
				} else {
					Set<K8sClusterPod> clusterPod = tempClusterNode.getClusterPod();
					// A null pod set counts as empty, so a node with no recorded pods can be
					// deleted, while one or more pods gives httpCode 126.
					if (clusterPod != null && !(clusterPod.isEmpty())) {
						logger.warn("Pod is already related to this node, deletion cannot proceed.");
						status.setStatusCode(200);
						status.setHttpCode(126);
						status.setMessage("Pod is already related to this node");
						status.setDetailMessage("Pod is already related to this node");
						saasResponse.setStatus(status);
						saasResponse.setData(null);
						return saasResponse;
					} else {

						triggerShellForNodeOperation(reqParam);
						status.setStatusCode(200);
						status.setMessage("Node deletion started successfully");
						status.setDetailMessage("Node deletion started successfully");
						saasResponse.setStatus(status);
						saasResponse.setData(null);
					}
				}
			}
			// For an operation other than addNode or deleteNode this attaches the still-empty
			// Status, whereas ClusterHandler leaves the status unset in that case.
			saasResponse.setStatus(status);
		} else {
			logger.error("Operation is null in the request.");
			status.setStatusCode(500);
			status.setMessage("Operation is null");
			status.setDetailMessage("Operation is null");
			saasResponse.setStatus(status);
			saasResponse.setData(null);
		}

		return saasResponse;
	}

	// Runs the node shell operation asynchronously on the shared thread pool
	private static boolean triggerShellForNodeOperation(SaasReq saasRequest) {
		try {
			logger.info("Triggering shell command for node operation: {}", saasRequest.getOperation());
			// The future is dropped, so the utility's outcome and any exception inside the task go
			// unseen, and the catch covers only submission failures such as a rejected task. With
			// three threads, extra concurrent requests wait in the pool's queue.
			CompletableFuture.supplyAsync(() -> K8sNodeUtility.triggerShellinAsyncModeForNode(null, saasRequest),
					executorService);
			logger.debug("Shell command for node operation triggered successfully.");
			return true;
		} catch (Exception ex) {
			logger.error("Failed to trigger shell command for node operation: {}", saasRequest.getOperation(), ex);
			return false;
		}

	}
}
