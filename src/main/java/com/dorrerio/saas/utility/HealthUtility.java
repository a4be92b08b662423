/*
 * Refreshes the stored health status of a Kubernetes cluster, node or pod by running an external
 * bash script and writing its answer back to the database. getStatusFromShell drives the flow:
 * getShellArguments looks up the entity through the shared static query object and serializes it
 * to JSON, getResponseFromShell passes that JSON to the script and collects its standard output,
 * and the parsed status is saved through updateStatus when it differs from the stored value. Each
 * failure ends in a return of -1 rather than an exception reaching the caller.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.ShellRequest;
import com.dorrerio.saas.dto.ShellResponse;
import com.dorrerio.saas.dto.ShellResponseJson;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

public class HealthUtility {

	/**
	 * Resolved once at class load, from the directory SaasConfigUtility returns for the given path
	 * plus "/refresh.sh".
	 */
	public static final String SHELL_PATH = SaasConfigUtility.getSelfServicePath("/home/appuser/self_service") + "/refresh.sh";
	/**
	 * Shared by all three steps; each step fetches the entity again by id instead of passing it
	 * along.
	 */
	static SelfServiceQueries query = new SelfServiceQueriesImpl();

	private static final Logger logger = LogManager.getLogger(HealthUtility.class);

	/**
	 * Stack type is matched case-insensitively. Returns -1 when arguments are null, parsing fails,
	 * statusCode is not 200, the type is unrecognised, the response list is empty, or anything
	 * throws, including a null entity dereferenced below.
	 */
	public static int getStatusFromShell(String operation, int id, String K8sStackType) {
		try {
			String responseFromShell = null;
			String shellArguments = getShellArguments(id, K8sStackType);

			if (shellArguments == null) {
				logger.error("Shell arguments are null for K8sStackType: " + K8sStackType + " with ID: " + id);
				return -1;
			}

			responseFromShell = getResponseFromShell(shellArguments);

			if (responseFromShell == null) {
				return -1;
			}

			// Unquote JSON arrays that the script emits as strings
			responseFromShell = responseFromShell.replace("\"[", "[");
			// Example: the output "responseJson":"[{"status":1}]" becomes
			// "responseJson":[{"status":1}], so Jackson reads a list. Every quote-bracket pair in
			// the output is rewritten, not only this field.
			responseFromShell = responseFromShell.replace("]\"", "]");

			ShellResponse shellResponse = new ShellResponse();
			ObjectMapper mapper = new ObjectMapper();
			// Extra fields emitted by the script are ignored instead of failing the parse.
			mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

			try {
				shellResponse = mapper.readValue(responseFromShell, ShellResponse.class);
			} catch (IOException e) {
				logger.error("Error parsing response from shell: " + e.getMessage(), e);
				return -1;
			}

			// Any non-200 statusCode counts as failure and leaves the stored status untouched.
			if (shellResponse.getStatusCode() != 200) {
				return -1;
			}

			// Handle K8sStackType = Cluster
			if (K8sStackType.equalsIgnoreCase("Cluster")) {
				K8sCluster cluster = query.getK8sClusterByID(id);
				// Both branches return, so only the first response element is ever used; the two
				// branches return the same value and differ only in whether updateStatus runs
				// first.
				for (Iterator<ShellResponseJson> iterator = shellResponse.getResponseJson().iterator(); iterator.hasNext();) {
					ShellResponseJson clusterResponse = iterator.next();

					if (cluster.getStatus() != clusterResponse.getStatus()) {
						// Update status if it's different
						updateStatus(id, K8sStackType, clusterResponse.getStatus());
						return clusterResponse.getStatus();
					} else {
						return clusterResponse.getStatus();  // status is the same, return current status
					}
				}
			}

			// Handle K8sStackType = Node
			if (K8sStackType.equalsIgnoreCase("Node")) {
				K8sClusterNode node = query.getK8sClusterNodeByNodeID(id);
				for (Iterator<ShellResponseJson> iterator = shellResponse.getResponseJson().iterator(); iterator.hasNext();) {
					ShellResponseJson nodeResponse = iterator.next();

					if (node.getStatus() != nodeResponse.getStatus()) {
						// Update node status if it's different
						updateStatus(id, K8sStackType, nodeResponse.getStatus());
						return nodeResponse.getStatus();
					} else {
						return nodeResponse.getStatus();  // status is the same, return current status
					}
				}
			}

			// Handle K8sStackType = Pod
			if (K8sStackType.equalsIgnoreCase("Pod")) {
				K8sClusterPod pod = query.getPodByPodId(id);
				for (Iterator<ShellResponseJson> iterator = shellResponse.getResponseJson().iterator(); iterator.hasNext();) {
					ShellResponseJson podResponse = iterator.next();

					if (pod.getStatus() != podResponse.getStatus()) {
						// Update pod status if it's different
						updateStatus(id, K8sStackType, podResponse.getStatus());
						return podResponse.getStatus();
					} else {
						return podResponse.getStatus();  // status is the same, return current status
					}
				}
			}

			// Reached when the type matches none of the three cases or responseJson is empty.
			return -1; // Unknown K8sStackType or empty response
		} catch (Exception e) {
			logger.error("Exception while getting status from shell: " + e.getMessage(), e);
			return -1; // Return -1 in case of an exception
		}
	}

	/**
	 * Fetches the entity again, sets the status and saves it. A missing entity is skipped
	 * silently, and exceptions are logged and swallowed, so the caller still returns the script's
	 * status even when saving fails.
	 */
	private static void updateStatus(int id, String K8sStackType, int status) {
		try {
			if (K8sStackType.equalsIgnoreCase("Cluster")) {
				K8sCluster cluster = query.getK8sClusterByID(id);
				if (cluster != null) {
					cluster.setStatus(status);
					query.saveCluster(cluster);
					logger.info("Cluster status updated for ID: " + id + " to status: " + status);
				}
			} else if (K8sStackType.equalsIgnoreCase("Node")) {
				K8sClusterNode node = query.getK8sClusterNodeByNodeID(id);
				if (node != null) {
					node.setStatus(status);
					query.saveClusterNode(node);
					logger.info("Node status updated for ID: " + id + " to status: " + status);
				}
			} else if (K8sStackType.equalsIgnoreCase("Pod")) {
				K8sClusterPod pod = query.getPodByPodId(id);
				if (pod != null) {
					pod.setStatus(status);
					query.savePod(pod);
					logger.info("Pod status updated for ID: " + id + " to status: " + status);
				}
			}
		} catch (Exception e) {
			logger.error("Error updating status for K8sStackType: " + K8sStackType + " with ID: " + id + ": " + e.getMessage(), e);
		}
	}


	/**
	 * Returns null for an unrecognised type, which the caller turns into -1. Exceptions such as a
	 * null entity are logged and rethrown, then caught by the caller's outer handler.
	 */
	private static String getShellArguments(int id, String K8sStackType) throws Exception {
		try {

			if(K8sStackType.equalsIgnoreCase("Cluster")) {		
				K8sCluster cluster = query.getK8sClusterByID(id);
				ShellRequest request = new ShellRequest();
				request.setClusterName(cluster.getK8sclusterName());
				request.setK8sStack(K8sStackType.toLowerCase());
				request.setClusterId(cluster.getK8sClusterId());
				// A cluster with no nodes is sent as nodeCount 2: zero nodes gives 2, three nodes
				// gives 3.
				request.setNodeCount(cluster.getClusterNode().size() == 0 ? 2 : cluster.getClusterNode().size());
				Gson gson = new Gson();
				return gson.toJson(request).toString();
			}

			if(K8sStackType.equalsIgnoreCase("Node")) {
				K8sClusterNode node = query.getK8sClusterNodeByNodeID(id);
				ShellRequest request = new ShellRequest();
				request.setClusterName(node.getK8sclusterName());
				request.setK8sStack(K8sStackType.toLowerCase());
				request.setNodeId(node.getNodeId());
				request.setNodeName(node.getHostName());
				Gson gson = new Gson();
				return gson.toJson(request).toString();
			}

			if(K8sStackType.equalsIgnoreCase("Pod")) {
				K8sClusterPod pod = query.getPodByPodId(id);
				ShellRequest request = new ShellRequest();
				request.setClusterName(pod.getK8sclusterName());
				// Account and project names are lowercased; nodeName comes from the pod's node, so
				// a pod without a node throws here.
				request.setAccountName(pod.getAccountName().toLowerCase());
				request.setProjectName(pod.getProjectName().toLowerCase());
				request.setPodName(pod.getPodName());
				request.setK8sStack(K8sStackType.toLowerCase());
				request.setPodId(pod.getPodId());
				request.setNodeName(pod.getK8sClusterNode().getHostName());
				Gson gson = new Gson();
				return gson.toJson(request).toString();
			}
		} catch (Exception e) {
			logger.error("Error preparing shell arguments for K8sStackType: " + K8sStackType + " with ID: " + id + ": " + e.getMessage(), e);
			throw e;
		}
		return null;
	}

	private static String getResponseFromShell(String shellArguments) throws Exception {
		// The whole JSON is passed as a single argument to the script. Standard error goes to this
		// JVM's standard error rather than into the response, so only standard output is parsed.
		ProcessBuilder pb = new ProcessBuilder("/bin/bash", SHELL_PATH, shellArguments);
		pb.redirectError(ProcessBuilder.Redirect.INHERIT);

		StringBuilder response = new StringBuilder();
		try {
			Process process = pb.start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				// Closing stdin tells the script that no input will follow.
				process.getOutputStream().close();

				String line;
				while ((line = reader.readLine()) != null) {
					// A newline is appended after each line, and the result is never null; empty
					// output becomes an empty string that then fails parsing.
					response.append(line).append("\n");
				}
			}
			// Waits only after all output has been read, and the exit code is not examined.
			process.waitFor();

		} catch (IOException e) {
			logger.error("Error executing shell script: " + e.getMessage(), e);
			// An IOException is wrapped; an InterruptedException from waitFor passes through
			// unwrapped.
			throw new Exception("Shell script execution failed: " + e.getMessage(), e);
		}

		logger.info("Shell response received: " + response.toString());

		return response.toString();
	}
}
