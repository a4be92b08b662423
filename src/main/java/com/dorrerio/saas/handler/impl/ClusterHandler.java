/*
 * Starts cluster creation or deletion by handing the request to a background shell task on a
 * shared three-thread pool, then returns a status at once. Deletion first loads the cluster by id
 * and refuses with its own httpCode when the id is unknown or non-master nodes remain. Accepted
 * and refused requests both carry statusCode 200, so callers must read httpCode and the message to
 * tell them apart.
 */
package com.dorrerio.saas.handler.impl;

import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.handler.K8sStackTypeHandler;
import com.dorrerio.saas.utility.K8sClusterUtility;

import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ClusterHandler implements K8sStackTypeHandler {

	private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
	/**
	 * Static, so every ClusterHandler the factory creates shares this one pool; with three
	 * threads, a fourth concurrent shell task waits in the pool's unbounded queue.
	 */
	private static ExecutorService executorService = null;
	private static final Logger logger = LogManager.getLogger(ClusterHandler.class);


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
	        // An operation other than createCluster or deleteCluster matches neither branch and
	        // returns a response whose status was never set.
	        if (reqParam.getOperation().equals("createCluster")) {
	            logger.info("Cluster addition operation initiated.");

	            // The boolean result is ignored, and success is reported once the task is queued,
	            // before the shell work has run or finished.
	            triggerShellForClusterOperation(reqParam);

	            status.setStatusCode(200);
	            status.setMessage("Cluster creation started successfully");
	            status.setDetailMessage("Cluster creation started successfully");
	            saasResponse.setStatus(status);
	            saasResponse.setData(null);
	        } else if ("deleteCluster".equals(reqParam.getOperation())) {
	            logger.info("Cluster deletion operation initiated.");

	            K8sCluster tempCluster = query.getK8sClusterByID(reqParam.getClusterId());

	            if (tempCluster == null) {
	                logger.error("No cluster found with ID: {}", reqParam.getClusterId());
	                status.setStatusCode(200);
	                // httpCode 123 marks an unknown cluster id while statusCode stays 200.
	                status.setHttpCode(123);
	                status.setMessage("No Cluster found of this ID: " + reqParam.getClusterId());
	                status.setDetailMessage("No Cluster found of this ID");
	                saasResponse.setStatus(status);
	                saasResponse.setData(null);
	                return saasResponse;
	            } else {
	                // Filter out master nodes from the cluster node set
	                Set<K8sClusterNode> clusterNodeSet = tempCluster.getClusterNode();
	                if (clusterNodeSet != null) {
	                    // Only nodes whose type equals the exact, case-sensitive string master are
	                    // removed; a node with a null type throws NullPointerException here.
	                    clusterNodeSet.removeIf(node -> node.getK8sNodeType().equals("master"));
	                }

	                // If there are still worker nodes present, prevent deletion
	                if (clusterNodeSet != null && !clusterNodeSet.isEmpty()) {
	                    logger.warn("Worker nodes exist for the cluster. Please delete them first.");
	                    status.setStatusCode(200);
	                    status.setHttpCode(124);
	                    status.setMessage("Kindly delete worker node related to cluster first");
	                    status.setDetailMessage("Kindly delete worker node related to cluster first");
	                    saasResponse.setStatus(status);
	                    saasResponse.setData(null);
	                    return saasResponse;
	                }

	                // Proceed with cluster deletion if no worker nodes are found
	                triggerShellForClusterOperation(reqParam);

	                status.setStatusCode(200);
	                status.setMessage("Delete operation started successfully");
	                status.setDetailMessage("Delete operation started successfully");
	                saasResponse.setStatus(status);
	                saasResponse.setData(null);
	            }
	        }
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

	// Runs the cluster shell operation asynchronously on the shared thread pool
	private static boolean triggerShellForClusterOperation(SaasReq saasRequest) {
		try {
			logger.info("Triggering shell command for cluster operation: {}", saasRequest.getOperation());
			// The returned future is discarded, so the utility's result and any exception thrown
			// inside the task are never seen here; the catch only sees failures to submit, such as
			// the pool rejecting the task.
			CompletableFuture.supplyAsync(
					() -> K8sClusterUtility.triggerShellinAsyncModeForCluster(null, saasRequest), executorService);
			logger.debug("Shell command for cluster operation triggered successfully.");
			return true;
		} catch (Exception ex) {
			logger.error("Failed to trigger shell command for cluster operation: {}", saasRequest.getOperation(), ex);
			return false;
		}
	}
}
