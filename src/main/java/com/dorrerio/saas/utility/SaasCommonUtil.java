/*
 * Drives self-service Kubernetes provisioning: each cluster gets a Terraform workspace under a
 * fixed base directory, copied from a sample tree, whose tfvars.json is edited before terraform
 * and generate-inventory.sh run through bash. Host IPs are then read from inventory.ini by their
 * ansible_host token and registered through InventoryService. Clusters, nodes, deployments,
 * events, inventory affinity and signup sessions are read and written through one static
 * SelfServiceQueries instance. VM addition, VM deletion and rollback share one monitor, so at most
 * one of them edits and applies at a time. Node changes need a workspace already created by
 * createVMForCloud.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.queries.ACLQueries;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.gui.server.acl.selfservices.model.SignupSession;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SignupRequestDTO;
import com.dorrerio.saas.service.InventoryService;
import com.dorrerio.saas.service.impl.InventoryServiceImpl;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.json.JSONException;
import org.json.JSONObject;

import pac1.Bean.Config;

/**
 * Every member is static, so all callers share the DAO, the logger and the single lock.
 */
public class SaasCommonUtil {
	/**
	 * One DAO instance is created at class load and every database read and write in this class
	 * goes through it; only calls made inside the three locked methods are serialized by the
	 * Terraform lock.
	 */
	private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
	private static final Logger logger = LogManager.getLogger(SaasCommonUtil.class);
	/**
	 * One shared lock under three names: additions, deletions and rollbacks are serialized
	 * against each other.
	 */
	private static final Object TF_APPLY_LOCK = new Object();
	private static final Object TF_DESTROY_LOCK = TF_APPLY_LOCK;
	private static final Object TF_JSON_UPDATE_LOCK = TF_APPLY_LOCK;

	/**
	 * Parses profile JSON with a Jackson 1.x mapper that ignores properties K8sProfileJson lacks,
	 * so profiles may carry extra fields. Both catch blocks log and return null instead of
	 * throwing, so every caller has to null-check the result; generateClusterName, modifyTFVars
	 * and deleteOperation do.
	 */
	public static K8sProfileJson generateProfileJsonObject(String json) {
	    try {
	        ObjectMapper objectMapper = new ObjectMapper();
	        objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	        logger.info("Deserializing JSON to K8sProfileJson object: {}", json);
	        try {
	            K8sProfileJson profileObject = objectMapper.readValue(json, K8sProfileJson.class);
	            logger.info("Successfully deserialized JSON to K8sProfileJson object.");
	            return profileObject;
	        } catch (IOException e) {
	            logger.error("Error deserializing JSON to K8sProfileJson object: {}", json, e);
	            return null;
	        }
	    } catch (Exception e) {
	        logger.error("Unexpected error occurred while generating K8sProfileJson object.", e);
	        return null;
	    }
	}

	/**
	 * Picks the cluster name from the cluster profile's subscriptionType. For "FreeTrial" or "PRO"
	 * (any case) it first returns the name of an existing cluster with status 2 whose name starts
	 * with the lowercased type; otherwise it builds "<type>-<accountName>-<suffix>", e.g.
	 * "PRO-acme-" followed by the 14 characters from generateRandomNumber. Any other type, an
	 * unparsable profile or any exception gives null, so callers must handle a missing name.
	 */
	public static String generateClusterName(SaasReq saasRequest) {
		String clusterName = null;
		try {
			List<K8sCluster> k8sCluster = query.getK8sClusters();
			K8sProfileInfo clusterProfile = query
					.getK8sProfileByName(saasRequest.getClusterProfileName());
			String profileJson = clusterProfile.getJsonProperty();
			K8sProfileJson profileJsonObject = generateProfileJsonObject(profileJson);
			String subscriptionType;
			if (profileJsonObject != null) {
				String randomNumbeString = generateRandomNumber();

				// A null subscriptionType throws here, and the catch below turns that into a null
				// name.
				if (profileJsonObject.getSubscriptionType().equalsIgnoreCase(
						"FreeTrial")) {
					subscriptionType = profileJsonObject
							.getSubscriptionType().trim();

					// Reuse an existing cluster of this subscription type if one matches
					if (!k8sCluster.isEmpty()) {
						// Reuse needs both the prefix match and status 2; the first cluster in the
						// order getK8sClusters returns that satisfies both is returned unchanged.
						for (K8sCluster cluster : k8sCluster) {
							if (cluster.getK8sclusterName().startsWith("FreeTrial".toLowerCase())
									&& cluster.getStatus() == 2) {
								return cluster.getK8sclusterName();
							}
						}
					}
					// The name keeps the profile's own casing, e.g. a profile saying "Pro" yields
					// "Pro-acme-..." even though the branch matched case-insensitively.
					clusterName = (subscriptionType + "-"
							+ saasRequest.getAccountName() + "-" + randomNumbeString);
				} else if (profileJsonObject.getSubscriptionType().equalsIgnoreCase(
						"PRO")) {
					subscriptionType = profileJsonObject
							.getSubscriptionType().trim();
					if (!k8sCluster.isEmpty()) {
						for (K8sCluster cluster : k8sCluster) {
							if (cluster.getK8sclusterName().startsWith("PRO".toLowerCase())
									&& cluster.getStatus() == 2) {
								return cluster.getK8sclusterName();
							}
						}
					}
					clusterName = (subscriptionType + "-"
							+ saasRequest.getAccountName() + "-" + randomNumbeString);
				}
			}

		} catch (Exception e) {
			logger.error("Exception occurred while generating cluster name for account: {}",
					saasRequest.getAccountName(), e);
			return null;
		}
		return clusterName;
	}

	

	/**
	 * Dispatches on operation, ignoring case. createCluster rewrites the file at tfvarsPath;
	 * addNode and the four pod lifecycle operations go to handleLockForVMAddition and deleteNode
	 * to handleLockForVMDeletion, which find tfvars.json from the cluster name, so tfvarsPath may
	 * be null for them, as deleteOperation and updateTerraform pass. Any other operation does
	 * nothing. Every exception reaching the catch, including the IllegalStateException deletion
	 * throws after a rollback, is rethrown wrapped in an IOException.
	 */
	public static void modifyTFVars(Path tfvarsPath, SaasReq saasReq, int counter) throws IOException {
	    StringBuilder contentBuilder = new StringBuilder();

	    try {
	        if (saasReq.getOperation().equalsIgnoreCase("createCluster")) {
	            logger.debug("Modifying tfvars for cluster add operation");

	            // Both profiles must exist; a null profile makes getJsonProperty throw, which the
	            // outer catch wraps.
	            K8sProfileInfo clusterProfile = query.getK8sProfileByName(saasReq.getClusterProfileName());
	            K8sProfileInfo nodeProfile = query.getK8sProfileByName(saasReq.getNodeProfileName());

	            K8sProfileJson clusterProfileJsonObject = generateProfileJsonObject(clusterProfile.getJsonProperty());
	            K8sProfileJson nodeProfileJson = generateProfileJsonObject(nodeProfile.getJsonProperty());

	            if (clusterProfileJsonObject == null || nodeProfileJson == null) {
	                logger.error("Failed to load cluster/node profile JSON for operation: {} and cluster: {}",
	                        saasReq.getOperation(), saasReq.getClusterProfileName());
	                throw new IllegalStateException("Missing cluster or node profile JSON configuration");
	            }

	            // Edits are textual, not JSON-aware: each key must sit on one line with a quoted
	            // string value, and the lazy .*? stops at the first closing quote, so "zone":
	            // "old", becomes "zone": "<profile zone>", with the rest of the line kept. Lines
	            // without these keys pass through untouched.
	            try (BufferedReader reader = Files.newBufferedReader(tfvarsPath)) {
	                String line;
	                while ((line = reader.readLine()) != null) {
	                    if (line.contains("\"prefix\":")) {
	                        logger.debug("Updating prefix to cluster name: {}", saasReq.getClusterName());
	                        line = line.replaceAll("\"prefix\":\\s*\".*?\"", "\"prefix\": \"" + saasReq.getClusterName() + "\"");
	                    }
	                    if (line.contains("\"region\":")) {
	                        logger.debug("Updating region to: {}", clusterProfileJsonObject.getRegion());
	                        line = line.replaceAll("\"region\":\\s*\".*?\"", "\"region\": \"" + clusterProfileJsonObject.getRegion() + "\"");
	                    }
	                    if (line.contains("\"zone\":")) {
	                        logger.debug("Updating zone to: {}", clusterProfileJsonObject.getZone());
	                        line = line.replaceAll("\"zone\":\\s*\".*?\"", "\"zone\": \"" + clusterProfileJsonObject.getZone() + "\"");
	                    }
	                    // size is only rewritten on lines whose trimmed text starts with the key,
	                    // while prefix, region and zone are matched anywhere in a line.
	                    if (line.trim().startsWith("\"size\":")) {
	                        logger.debug("Updating size to: {}", nodeProfileJson.getNodeSize());
	                        line = line.replaceAll("\"size\":\\s*\".*?\"", "\"size\": \"" + nodeProfileJson.getNodeSize() + "\"");
	                    }
	                    // Output always uses \n line endings and ends with a newline, whatever the
	                    // source file used.
	                    contentBuilder.append(line).append("\n");
	                }
	            }

	            // The file is reopened for writing, which truncates it, only after the whole read
	            // finished, so a read failure leaves it unchanged.
	            try (BufferedWriter writer = Files.newBufferedWriter(tfvarsPath)) {
	                writer.write(contentBuilder.toString());
	            }

	            logger.info("Successfully updated tfvars.json for cluster: {}", saasReq.getClusterName());

	        } else if (isPodLifecycleOperation(saasReq.getOperation()) || saasReq.getOperation().equalsIgnoreCase("addNode")) {
	            handleLockForVMAddition(saasReq);
	        } else if (saasReq.getOperation().equalsIgnoreCase("deleteNode")) {
	            handleLockForVMDeletion(saasReq);
	        }

	    } catch (Exception e) {
	        logger.error("Error while modifying tfvars for cluster: {}", saasReq.getClusterName(), e);
	        throw new IOException("Error while modifying tfvars.json", e);
	    }
	}

	
	/**
	 * Runs the whole VM addition under the shared lock: choose a free worker name, record a
	 * deployment for pod lifecycle requests, clone an existing worker entry in tfvars.json, apply
	 * Terraform, regenerate inventory.ini and read the new host's IP. If a later step fails after
	 * the file was read, the original text is written back and Terraform applied again; only a
	 * found IP with no failure registers the host in inventory. Apart from an invalid cluster
	 * name, failures are logged rather than thrown.
	 */
	public static void handleLockForVMAddition(SaasReq saasReq) {
	    synchronized (TF_APPLY_LOCK) {
	        logger.info("Initiating VM addition flow for cluster: {}", saasReq.getClusterName());

	        // resolveUnderBase runs before the try, so an invalid cluster name throws
	        // IllegalArgumentException out of this method, releasing the lock without touching any
	        // file.
	        String terraformPath = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", saasReq.getClusterName());
	        String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", saasReq.getClusterName());
	        String tfvarsFilePath = terraformPath + "/" + "tfvars.json";

	        String workerIp = null;
	        boolean success = true;
	        String originalContent = null;

	        try {
	            logger.debug("Retrieving K8sCluster object for: {}", saasReq.getClusterName());
	            K8sCluster cluster = query.getK8sClusterByName(saasReq.getClusterName());

	            int counter = 0;
	            String prefix = saasReq.getClusterName() + "-" + "worker" + "-";
	            Set<String> existingNodeNames = cluster.getClusterNode()
	                    .stream()
	                    .filter(node -> node.getStatus() != 2)
	                    .map(K8sClusterNode::getHostName)
	                    .collect(Collectors.toSet());

	            // counter starts as the number of nodes with status other than 2 whose host name
	            // starts with prefix; e.g. active c1-worker-0 and c1-worker-1 plus a status-2
	            // c1-worker-2 give counter 2 and first candidate c1-worker-2.
	            for (K8sClusterNode node : cluster.getClusterNode()) {
	                if (node.getStatus() != 2 && node.getHostName().startsWith(prefix)) {
	                    counter++;
	                }
	            }

	            logger.debug("Initial valid worker node count: {}", counter);
	            String nodeName = prefix + counter;

	            List<K8sDeployment> deploymentList = query.getDeploymentList();
	            logger.debug("Retrieved {} deployments from DB", deploymentList.size());

	            Set<String> usedNodeNames = deploymentList.stream()
	                    .filter(d -> d.getStatus() != 2)
	                    .map(K8sDeployment::getK8sClusterNodeName)
	                    .filter(Objects::nonNull)
	                    .collect(Collectors.toSet());

	            logger.debug("Used node names: {}", usedNodeNames);

	            // A candidate is skipped when an active node already has that host name or an
	            // active deployment names it; in the example, a deployment still naming
	            // c1-worker-2 moves the choice to c1-worker-3. The counter reached here is also
	            // the suffix of the new tfvars key and of the host searched in inventory.ini.
	            while (usedNodeNames.contains(nodeName) || existingNodeNames.contains(nodeName)) {
	                logger.debug("Node name {} already used or exists. Incrementing counter.", nodeName);
	                counter++;
	                nodeName = prefix + counter;
	            }

	            logger.info("Final unique node name: {}", nodeName);
	            // The name is set before the deployment save so the saved record carries it.
	            saasReq.setNodeName(nodeName);

	            // For pod lifecycle requests a deployment with status 0 is saved before Terraform
	            // runs, and its result is not checked; addNode requests skip this.
	            if (isPodLifecycleOperation(saasReq.getOperation())) {
	                handleCheckAndSaveDeployment(saasReq, 0);
	            }

	            
	            // From here on originalContent, once read, is the exact text the revert below
	            // writes back.
	            try {
                    logger.info("Reading tfvars.json file from path: {}", tfvarsFilePath);

                    // Read full tfvars.json content
                    originalContent = new String(Files.readAllBytes(Paths.get(tfvarsFilePath)));
                    logger.debug("tfvars.json content loaded successfully.");

                    // Convert to JSONObject
                    JSONObject jsonObject = new JSONObject(originalContent);
                    logger.debug("Parsed tfvars.json into JSONObject.");

                    // Get machines object
                    JSONObject machines = jsonObject.getJSONObject("machines");
                    logger.debug("Retrieved 'machines' object from tfvars.json. Total entries: {}", machines.length());
                    logger.debug("Machines object raw: {}", machines.toString());

                    // Find any existing worker-* to clone
                    JSONObject workerToClone = null;
                    // org.json treats keys as unordered, so the template is whichever worker-* key
                    // iteration reaches first, not necessarily the first in the file.
                    Iterator<String> keys = machines.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        logger.debug("Inspecting machine entry: {}", key);
                        if (key.startsWith("worker-")) {
                            workerToClone = machines.getJSONObject(key);
                            logger.info("Found existing worker node [{}] to clone", key);
                            break;
                        }
                    }

                    if (workerToClone == null) {
                        logger.error("No existing worker-* entry found in tfvars.json. Cannot clone node configuration.");
                        // Returning here leaves tfvars.json unchanged and skips Terraform and
                        // inventory, yet the node name is already set on the request and a pod
                        // deployment may already be saved.
                        return;
                    }

                    logger.debug("Cloning worker node configuration.");

                    // Clone the worker node definition
                    JSONObject newWorker = new JSONObject(workerToClone.toString());
                    // The key uses the same counter as the node name, e.g. counter 3 gives
                    // "worker-3" for host c1-worker-3; put replaces an entry that already has this
                    // key.
                    machines.put("worker-" + counter, newWorker);

                    
                    logger.info("New worker entry 'worker-{}' added to machines.", counter);

                    // Replace updated machines object
                    jsonObject.put("machines", machines);

                    // Write the final JSON back to file
                    logger.info("Writing updated tfvars.json back to file.");
                    try (FileWriter file = new FileWriter(tfvarsFilePath)) {
                        // Rewrites the whole file pretty-printed with a four-space indent, so
                        // formatting and key order can differ from the original.
                        file.write(jsonObject.toString(4));  // Pretty print with 4 spaces
                        logger.info("Successfully added worker-{} to tfvars.json", counter);
                    }

                } catch (IOException ioEx) {
                    // These catches swallow edit failures, so Terraform still runs below on
                    // whatever tfvars.json holds; success stays true unless a later step fails.
                    logger.error("IOException while processing tfvars.json: {}", ioEx.getMessage(), ioEx);
                } catch (JSONException jsonEx) {
                    logger.error("JSONException while parsing/updating tfvars.json: {}", jsonEx.getMessage(), jsonEx);
                } catch (Exception ex) {
                    logger.error("Unexpected error during tfvars.json modification: {}", ex.getMessage(), ex);
                }


	            // runCommand throws on a non-zero exit, which lands in the outer catch, sets
	            // success false and triggers the revert.
	            logger.info("Running Terraform apply for cluster: {}", saasReq.getClusterName());
	            runCommand(terraformPath,
	                    "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate", terraformLogsPath);

	            runCommand(terraformPath,
	                    "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini", terraformLogsPath);

	            // For an IP to be found, "<cluster>-worker-<counter>" must appear as a whole
	            // whitespace-separated token on an inventory line that contains ansible_host.
	            workerIp = extractIPFromInventory(
	                    saasReq.getClusterName() + "-" + "worker" + "-" + counter,
	                    terraformPath + "/inventory.ini");

	            if (workerIp == null) {
	                logger.warn("Worker IP could not be resolved for cluster: {}", saasReq.getClusterName());
	                success = false;
	            }
	            // The request receives the IP even when it is null, so callers can detect a failed
	            // addition by a null node IP.
	            saasReq.setNodeIp(workerIp);
	            
	            // Only addNode requests get their node status updated through K8sNodeUtility here;
	            // pod lifecycle requests do not.
	            if(saasReq.getOperation().equalsIgnoreCase("addNode")) {
	            	K8sNodeUtility.updateNodeStatus(0, saasReq);
	            }

	        } catch (Exception e) {
	            logger.error("Exception occurred during VM addition: {}", e.getMessage(), e);
	            success = false;
	        }

	        
	        // The revert needs the original text; if reading tfvars.json failed earlier there is
	        // nothing to restore and no re-apply happens.
	        if (!success && originalContent != null) {
	            logger.warn("Reverting tfvars.json due to failure...");
	            try {
	                try (FileWriter file = new FileWriter(tfvarsFilePath)) {
	                    file.write(originalContent);
	                    logger.debug("tfvars.json reverted successfully.");
	                }
	            } catch (IOException ioEx) {
	                logger.error("Failed to revert tfvars.json: {}", ioEx.getMessage(), ioEx);
	            }

	            
	            // Re-applying asks Terraform to match the restored file; its failure is only
	            // logged and the method still returns normally.
	            try {
	                runCommand(terraformPath,
	                        "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate", terraformLogsPath);
	                runCommand(terraformPath,
	                        "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini", terraformLogsPath);
	                logger.info("Terraform re-applied after revert.");
	            } catch (Exception retryEx) {
	                logger.error("Terraform re-apply after revert failed: {}", retryEx.getMessage(), retryEx);
	            }
	        }

	        // Inventory registration needs an IP to have been found and no step to have set
	        // success to false.
	        if (success && workerIp != null) {
	            logger.info("Worker IP successfully extracted: {}", workerIp);
	            SaasReq reqParam = new SaasReq();
	            reqParam.setNodeIp(workerIp);
	            reqParam.setK8sNodeType("worker");
	            reqParam.setOperation("addInventory");
	            InventoryService inventoryService = new InventoryServiceImpl();
	            inventoryService.inventoryOperation(reqParam);
	            logger.info("Inventory updated for node IP: {}", workerIp);
	        }
	    }
	}

	
	/**
	 * Removes one worker entry from the machines object of the cluster's tfvars.json under the
	 * shared lock, then applies Terraform and regenerates inventory.ini. The key is the node name
	 * from its first "worker" onward, e.g. "c1-worker-3" gives "worker-3". A failure after the
	 * file was read restores the original text, re-applies Terraform and throws
	 * IllegalStateException; a failure before that, such as a missing directory or file, is only
	 * logged and the method returns normally.
	 */
	public static void handleLockForVMDeletion(SaasReq saasReq) {
	    synchronized (TF_DESTROY_LOCK) {
	        logger.info("Initiating VM deletion flow for cluster: {}", saasReq.getClusterName());

	        String terraformPath = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", saasReq.getClusterName());
	        String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", saasReq.getClusterName());
	        String tfvarsFilePath = terraformPath + "/" + "tfvars.json";

	        boolean success = true;
	        String originalContent = null;

	        try {
	         
	            File directory = new File(terraformPath);
	            if (!directory.exists() || !directory.isDirectory()) {
	                logger.error("Terraform directory does not exist: {}", terraformPath);
	                throw new IOException("Directory does not exist: " + terraformPath);
	            }

	            File tfvarsFile = new File(tfvarsFilePath);
	            if (!tfvarsFile.exists()) {
	                logger.error("tfvars.json file does not exist: {}", tfvarsFilePath);
	                throw new IOException("tfvars.json file does not exist: " + tfvarsFilePath);
	            }

	            // From this point originalContent is set, so any later exception leads to the
	            // revert and the thrown IllegalStateException.
	            originalContent = new String(Files.readAllBytes(Paths.get(tfvarsFilePath)));
	            JSONObject jsonObject = new JSONObject(originalContent);

	            String nodeName = saasReq.getNodeName();
	            // indexOf finds the first "worker" anywhere, including inside the cluster name:
	            // for cluster "myworker" and node "myworker-worker-3" the key becomes
	            // "worker-worker-3", which is not found. A name without "worker" gives -1, and
	            // substring then throws, which counts as a failure.
	            int index = nodeName.indexOf("worker");
	            String workerIdentifier = nodeName.substring(index);  

	            logger.info("Targeting node [{}] for deletion in cluster [{}]",
	                    workerIdentifier, saasReq.getClusterName());

	            if (jsonObject.has("machines")) {
	                JSONObject machines = jsonObject.getJSONObject("machines");

	                if (machines.has(workerIdentifier)) {
	                    logger.info("Removing node [{}] from tfvars.json", workerIdentifier);
	                    machines.remove(workerIdentifier);
	                    jsonObject.put("machines", machines);
	                } else {
	                    logger.warn("Node [{}] not found in tfvars.json. No deletion performed.", workerIdentifier);
	                }
	            } else {
	                logger.warn("No 'machines' section found in tfvars.json. Skipping deletion.");
	            }

	         
	            // The file is rewritten and Terraform applied even when no entry was removed.
	            try (FileWriter writer = new FileWriter(tfvarsFile)) {
	                writer.write(jsonObject.toString(4));
	                logger.debug("tfvars.json updated successfully after node removal.");
	            }

	            logger.info("Applying Terraform changes to remove node [{}] from cluster [{}]",
	                    workerIdentifier, saasReq.getClusterName());

	            runCommand(terraformPath,
	                    "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate",
	                    terraformLogsPath);

	            runCommand(terraformPath,
	                    "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini",
	                    terraformLogsPath);

	        } catch (Exception ex) {
	            logger.error("Exception occurred during VM deletion: {}", ex.getMessage(), ex);
	            success = false;
	        }

	        if (!success && originalContent != null) {
	            logger.warn("Deletion failed. Attempting to revert tfvars.json for cluster: {}",
	                    saasReq.getClusterName());

	            try (FileWriter file = new FileWriter(tfvarsFilePath)) {
	                file.write(originalContent);
	                logger.info("tfvars.json reverted successfully.");
	            } catch (IOException ioEx) {
	                logger.error("Failed to revert tfvars.json: {}", ioEx.getMessage(), ioEx);
	            }

	          
	            try {
	                logger.info("Re-applying Terraform after revert for cluster: {}", saasReq.getClusterName());
	                runCommand(terraformPath,
	                        "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate",
	                        terraformLogsPath);
	                runCommand(terraformPath,
	                        "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini",
	                        terraformLogsPath);
	            } catch (Exception retryEx) {
	                logger.error("Terraform re-apply after revert failed: {}", retryEx.getMessage(), retryEx);
	            }
	            // Thrown even when the revert and re-apply succeeded, so callers learn the
	            // deletion did not happen; modifyTFVars wraps it in an IOException.
	            throw new IllegalStateException("VM deletion failed for cluster: " + saasReq.getClusterName());
	        }
	    }
	}

    /**
     * Clones the entry "worker-<counter-1>" to "worker-<counter>" in the cluster's tfvars.json,
     * applies Terraform, regenerates inventory.ini and registers the new host's IP; e.g. counter 3
     * copies worker-2 into worker-3. It takes no lock and keeps no copy for a revert. counter 0
     * looks for "worker--1", which getJSONObject rejects; like every failure inside the try, that
     * is only logged.
     */
    public static void handleNodeAddOperation(SaasReq saasReq, int counter) {
        logger.debug("Modifying tfvars for node add operation");
        String terraformPath = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", saasReq.getClusterName());
        String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", saasReq.getClusterName());
        String tfvarsFilePath = terraformPath + "/" + "tfvars.json";

        try {
            String content = new String(Files.readAllBytes(Paths.get(tfvarsFilePath)));
            JSONObject jsonObject = new JSONObject(content);
            JSONObject machines = jsonObject.getJSONObject("machines");

            int currentNodeIndex = counter - 1;
            JSONObject worker = machines.getJSONObject("worker" + "-" + currentNodeIndex);

            JSONObject newWorker = new JSONObject(worker.toString());
            machines.put("worker" + "-" + counter, newWorker);

            jsonObject.put("machines", machines);

            try (FileWriter file = new FileWriter(tfvarsFilePath)) {
                file.write(jsonObject.toString(4));
            }

            logger.info("Applying Terraform changes for cluster: {}", saasReq.getClusterName());
            runCommand(terraformPath, "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate",
                    terraformLogsPath);

            runCommand(terraformPath, "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini",
                    terraformLogsPath);

            String workerIp = extractIPFromInventory(
                    saasReq.getClusterName() + "-" + "worker" + "-" + counter,
                    terraformPath + "/inventory.ini");

            if (workerIp != null) {
                logger.debug("Worker IP found: {}", workerIp);
                saasReq.setNodeIp(workerIp);

                InventoryService inventoryService = new InventoryServiceImpl();
                SaasReq reqParam = new SaasReq();
                reqParam.setNodeIp(workerIp);
                reqParam.setK8sNodeType("worker");
                reqParam.setOperation("addInventory");
                inventoryService.inventoryOperation(reqParam);
            } else {
                logger.warn("No worker IP found for cluster: {}", saasReq.getClusterName());
            }

        } catch (Exception e) {
            logger.error("Failed to add node: {}", e.getMessage(), e);
        }

    }

	/**
	 * Runs command through "bash -c" in directory, so shell syntax such as the "> inventory.ini"
	 * redirection works, with stderr merged into stdout and appended to logFilePath. A missing
	 * directory is logged and the method returns without running anything, which callers cannot
	 * tell apart from success. A non-zero exit throws an unchecked RuntimeException after the exit
	 * code is logged.
	 */
	public static void runCommand(String directory, String command, String logFilePath) throws IOException, InterruptedException {
	    File dir = new File(directory);

	    if (!dir.exists() || !dir.isDirectory()) {
	        logger.error("Terraform directory does not exist: {}", directory);
	        return;
	    }

	    File logFile = new File(logFilePath);
	    File logDir = logFile.getParentFile();

	    // Missing parent directories and the log file are created first; failures to create them
	    // are only logged, and opening the writer below may then fail with an IOException.
	    if (!logDir.exists()) {
	        boolean created = logDir.mkdirs();
	        if (created) {
	            logger.info("Created log directory: {}", logDir.getAbsolutePath());
	        } else {
	            logger.error("Failed to create log directory: {}", logDir.getAbsolutePath());
	        }
	    }

	    if (!logFile.exists()) {
	        boolean created = logFile.createNewFile();
	        if (created) {
	            logger.info("Created log file: {}", logFile.getAbsolutePath());
	        } else {
	            logger.error("Failed to create log file: {}", logFile.getAbsolutePath());
	        }
	    }

	    // Append mode: every command for a cluster adds to the same log file, and each run ends
	    // with its own exit-code line.
	    PrintWriter logWriter = new PrintWriter(new FileWriter(logFile, true)); 

	    logger.info("Running command: {}", command);
	    logger.info("In directory: {}", directory);

	    ProcessBuilder processBuilder = new ProcessBuilder("bash", "-c", command);
	    processBuilder.directory(dir);
	    processBuilder.redirectErrorStream(true);

	    Process process = processBuilder.start();

	    // Output is drained on a separate thread so the child cannot block on a full pipe while
	    // this thread waits in waitFor; the reader closes the stream at end of output.
	    Thread outputThread = new Thread(() -> {
	        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
	            String line;
	            while ((line = reader.readLine()) != null) {
	                logWriter.println(line);  
	                logWriter.flush();
	            }
	        } catch (IOException e) {
	            logger.error("Error reading process output:", e);
	        }
	    });

	    outputThread.start();

	    int exitCode = process.waitFor();
	    // join after waitFor makes sure all remaining output is written before the exit-code line
	    // and before the writer is closed.
	    outputThread.join();

	    logger.info("Command finished with exit code: {}", exitCode);
	    logWriter.println("Command finished with exit code: " + exitCode);
	    logWriter.flush();
	    logWriter.close();

	    if (exitCode != 0) {
	        logger.error("Command execution failed: {}", command);
	        throw new RuntimeException("Command execution failed!");
	    }

	    logger.info("Command executed successfully.");
	}


	/**
	 * Returns the ansible_host value of the first line in filePath that contains "ansible_host"
	 * and has a whitespace-separated token equal to clusterName; callers pass a host name such as
	 * "c1-worker-3". A missing or unreadable file rethrows the IOException, any other exception
	 * yields null, and no matching line also yields null.
	 */
	public static String extractIPFromInventory(String clusterName, String filePath) throws IOException {
		String ip = null;
		logger.info("Extracting IP for cluster: {} from inventory file: {}", clusterName, filePath);

		try (BufferedReader reader = Files.newBufferedReader(Paths.get(filePath))) {
			String line;
			while ((line = reader.readLine()) != null) {
				logger.debug("Processing line: {}", line);

				// The name must equal a whole whitespace-separated token, and the first matching
				// line wins.
				if (Arrays.asList(line.trim().split("\\s+")).contains(clusterName) && line.contains("ansible_host")) {
					// Because tokens are compared whole, "c1-worker-1" does not match a line
					// naming "c1-worker-10". The break means a matching line without an
					// "ansible_host=" token still ends the search, returning null.
					ip = extractPrivateIp(line);
					logger.info("Found IP for cluster {}: {}", clusterName, ip);
					break;
				}
			}
		} catch (IOException e) {
			logger.error("Error while reading inventory file {} for cluster {}: {}", filePath, clusterName,
					e.getMessage());
			throw e;
		} catch (Exception e) {
			logger.error("Unexpected error while extracting IP for cluster {}: {}", clusterName, e.getMessage());
			return null;
		}

		return ip;
	}

	/**
	 * Takes the text after the first token that begins with "ansible_host=", e.g. "h1
	 * ansible_host=A ip=B" gives "A"; a line writing the key any other way, such as with spaces
	 * around "=", gives null.
	 */
	private static String extractPrivateIp(String line) {
		String privateIp = null;
		logger.debug("Extracting IP from line: {}", line);
		String[] parts = line.split("\\s+");
		for (String part : parts) {
			if (part.startsWith("ansible_host=")) {
				privateIp = part.substring("ansible_host=".length());
				logger.info("Found IP: {}", privateIp);
				break;
			}
		}
		if (privateIp == null) {
			logger.warn("No IP found in line: {}", line);
		}
		return privateIp;
	}

	/**
	 * Saves one K8sEvent built from the request with the given status and the same timestamp as
	 * start and end date. Event id and stack id are copied only when non-zero, so zero leaves the
	 * entity's own defaults. Returns saveEvent's result, or 0 when anything throws;
	 * deleteOperation passes 7 after a successful delete and 2 after a failed one.
	 */
	public static int updateEvent(int status, SaasReq saasRequest) {
		try {
			logger.debug("Starting event update for operation: {}", saasRequest.getOperation());

			Date dateTime = new Date();
			K8sEvent event = new K8sEvent();

			if (saasRequest.getEventId() != 0) {
				event.setEventId(saasRequest.getEventId());
				logger.debug("Event ID set to: {}", saasRequest.getEventId());
			}

			if (saasRequest.getK8sStackId() != 0) {
				event.setK8sStackId(saasRequest.getK8sStackId());
				logger.debug("K8s Stack ID set to: {}", saasRequest.getK8sStackId());
			}

			event.setOperation(saasRequest.getOperation());
			event.setK8sStack(saasRequest.getK8sStack());
			event.setAccountName(saasRequest.getAccountName());
			event.setUserName(saasRequest.getUserName());
			event.setStatus(status);
			event.setStartDate(dateTime);
			event.setEndDate(dateTime);

			logger.debug("Event details: {}", event);

			int result = query.saveEvent(event);

			if (result > 0) {
				logger.info("Event updated successfully with Event ID: {}", event.getEventId());
			} else {
				logger.warn("Failed to update event with Event ID: {}", event.getEventId());
			}
			return result;

		} catch (Exception e) {
			logger.error("Exception occurred while updating event", e);
		}
		return 0;
	}

	/**
	 * Builds an ordered host-name-to-IP map, stores it on the request and returns it through
	 * convertToFormatString. createCluster always yields master-0 and worker-0 from the request's
	 * master and node IPs. Otherwise numbering starts at the count of active worker nodes, and
	 * each IP in nodeIpArray that matches a node's internal IP gets the next name: with two active
	 * workers and IPs A and B, the result is "c1-worker-2,A c1-worker-3,B". Any exception returns
	 * null.
	 */
	public static String createNodeObj(SaasReq saasRequest) {
	    try {
	        logger.debug("Starting node object creation for operation: {}", saasRequest.getOperation());

	        Map<String, String> nodeMap = new LinkedHashMap<>();
	        if (saasRequest.getOperation().equalsIgnoreCase("createCluster")) {
	            String masterIp = saasRequest.getMasterIp();
	            logger.debug("Master IP: {}", masterIp);
	            saasRequest.setMasterNodeName(saasRequest.getClusterName() + "-" + "master" + "-" + 0);
	            nodeMap.put(saasRequest.getMasterNodeName(), masterIp);
	            nodeMap.put(saasRequest.getClusterName() + "-" + "worker" + "-" + 0, saasRequest.getNodeIp());
	            saasRequest.setNodeObj(nodeMap);
	            logger.debug("Node map for cluster add operation: {}", nodeMap);
	            return convertToFormatString(nodeMap);
	        }

	        K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
	        Set<K8sClusterNode> k8sClusterNodeSet = cluster.getClusterNode();
	        int counter = 0;

	        for (K8sClusterNode node : k8sClusterNodeSet) {
	            // This prefix has no trailing hyphen, unlike the one in handleLockForVMAddition,
	            // so any active host starting "<cluster>-worker" is counted.
	            if (node.getStatus() != 2 && node.getHostName().startsWith(saasRequest.getClusterName() + "-" + "worker")) {
	                counter++;
	            }
	        }

	        List<K8sDeployment> deploymentList = query.getDeploymentList();
	        logger.debug("Total deployments retrieved: {}", deploymentList.size());

	        Set<String> usedNodeNames = deploymentList.stream()
	                .filter(k8sDeployment -> k8sDeployment.getStatus() != 2)
	                .map(K8sDeployment::getK8sClusterNodeName)
	                .filter(Objects::nonNull)
	                .collect(Collectors.toSet());

	        logger.debug("Used node names (excluding failed deployments): {}", usedNodeNames);

	        for (String nodeIp : saasRequest.getNodeIpArray()) {
	            Optional<K8sClusterNode> matchingNode = k8sClusterNodeSet.stream()
	                    .filter(n -> nodeIp.equals(n.getInternalIP()))
	                    .findFirst();

	            if (matchingNode.isPresent()) {
	                K8sClusterNode node = matchingNode.get();
	                // A node whose existing host name is claimed by an active deployment is
	                // skipped and does not advance counter.
	                if (!usedNodeNames.contains(node.getHostName())) {
	                    String nodeName = saasRequest.getClusterName() + "-" + "worker" + "-" + counter;
	                    nodeMap.put(nodeName, nodeIp);
	                    logger.debug("Assigned nodeName [{}] to IP [{}]", nodeName, nodeIp);
	                    counter++;
	                } else {
	                    logger.debug("Node IP [{}] skipped because it's already in use as [{}]", nodeIp, node.getHostName());
	                }
	            } else {
	                logger.warn("Node IP [{}] not found in the clusterNodeSet", nodeIp);
	            }
	        }

	        saasRequest.setNodeObj(nodeMap);
	        logger.debug("Node map for adding worker nodes: {}", nodeMap);
	        return convertToFormatString(nodeMap);

	    } catch (Exception e) {
	        logger.error("Exception occurred while creating node object", e);
	    }

	    return null;
	}

	/**
	 * Joins entries as "key,value" separated by single spaces in map order, e.g. {a=1, b=2} gives
	 * "a,1 b,2"; an empty map gives an empty string and a null value prints as "null".
	 */
	public static String convertToFormatString(Map<String,String> map) {
		logger.debug("Entering convertToFormatString method");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String,String> entry : map.entrySet()) {
        	logger.debug("Processing entry: {}={}", entry.getKey(), entry.getValue());
            sb.append(entry.getKey()).append(",").append(entry.getValue()).append(" ");
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
            logger.debug("Formatted string without trailing space: {}", sb.toString());
        }
        logger.debug("Exiting convertToFormatString method with result: {}", sb.toString());
        return sb.toString();
    }

	/**
	 * Handles deleteCluster, deleteNode and deletePod by removing the record through
	 * query.deleteOperation and recording an event with status 7 on success or 2 on failure. When
	 * the profile's deploymentType is "cloud", cluster deletion first destroys the Terraform
	 * workspace and node deletion first removes the VM through modifyTFVars; either throwing skips
	 * the database delete and records status 2. Any other operation does nothing and records no
	 * event. Exceptions are logged, not thrown.
	 */
	public static void deleteOperation(SaasReq saasRequest) {
	    try {
	        logger.debug("Starting deleteOperation with operation: {}", saasRequest.getOperation());

	        if (saasRequest.getOperation().equalsIgnoreCase("deleteCluster")) {
	            K8sCluster cluster = query.getK8sClusterByID(saasRequest.getClusterId());
	            logger.debug("Cluster found: {}", cluster);
	            // The master IP is the external IP of the first node typed master in the node set,
	            // or null when there is none, and is passed to deleteInventory as is.
	            String masterIp = cluster.getClusterNode().stream()
	                    .filter(node -> node.getK8sNodeType().equalsIgnoreCase("master"))
	                    .map(K8sClusterNode::getExternalIP).findFirst().orElse(null);
	            logger.debug("Master node IP: {}", masterIp);
	            K8sProfileInfo clusterProfile = query.getK8sProfileById(cluster.getK8sClusterProfileId().getK8sProfileId());
	            String profileJson = clusterProfile.getJsonProperty();
	            K8sProfileJson profileJsonObject = generateProfileJsonObject(profileJson);
	            logger.debug("Profile JSON: {}", profileJsonObject);
	            if (profileJsonObject != null
	                    && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
	                logger.debug("Running Terraform destroy for cluster: {}", cluster.getK8sclusterName());
	                runTerraformDestroy(cluster.getK8sclusterName());
	                query.deleteInventory(masterIp);
	            }

	            boolean deleteSuccess = query.deleteOperation(saasRequest.getClusterId(), saasRequest.getK8sStack());
	            if (deleteSuccess) {
	                logger.info("Cluster deleted successfully: {}", saasRequest.getClusterId());
	                query.deleteInventory(masterIp);
	                updateEvent(7, saasRequest);
	            } else {
	                logger.error("Failed to delete cluster: {}", saasRequest.getClusterId());
	                updateEvent(2, saasRequest);
	            }

	        } else if (saasRequest.getOperation().equalsIgnoreCase("deleteNode")) {
	            logger.debug("Node deletion operation started");
	            K8sClusterNode clusterNode = query.getK8sClusterNodeByNodeID(saasRequest.getNodeId());
	            logger.debug("Node found: {}", clusterNode);
	            // The node's profile comes from its cluster's profile id, so deploymentType is the
	            // cluster's.
	            K8sProfileInfo nodeProfile = query.getK8sProfileById(clusterNode
	                    .getK8sCluster().getK8sClusterProfileId().getK8sProfileId());
	            String profileJson = nodeProfile.getJsonProperty();
	            K8sProfileJson profileJsonObject = generateProfileJsonObject(profileJson);
	            logger.debug("Node Profile JSON: {}", profileJsonObject);

	            if (profileJsonObject != null
	                    && profileJsonObject.getDeploymentType().equalsIgnoreCase("cloud")) {
	                // handleLockForVMDeletion derives the tfvars key from the node name, so it is
	                // set from the stored host name first; the null path is accepted because the
	                // deleteNode route ignores it.
	                saasRequest.setNodeName(clusterNode.getHostName());
	                modifyTFVars(null, saasRequest, 0);
	                query.deleteInventory(clusterNode.getExternalIP());
	            }

	            boolean deleteSuccess = query.deleteOperation(saasRequest.getNodeId(), saasRequest.getK8sStack());
	            if (deleteSuccess) {
	                logger.info("Node deleted successfully: {}", saasRequest.getNodeId());
	                query.deleteInventory(clusterNode.getExternalIP());
	                updateEvent(7, saasRequest);
	            } else {
	                logger.error("Failed to delete node: {}", saasRequest.getNodeId());
	                updateEvent(2, saasRequest);
	            }

		} else if (saasRequest.getOperation().equalsIgnoreCase("deletePod")) {
			logger.debug("Pod deletion operation started");
			boolean deleteSuccess = query.deleteOperation(saasRequest.getPodId(), saasRequest.getK8sStack());
			if (deleteSuccess) {
				logger.info("Pod deleted successfully: {}", saasRequest.getPodId());
				updateEvent(7, saasRequest);
			} else {
				logger.error("Failed to delete pod: {}", saasRequest.getPodId());
				updateEvent(2, saasRequest);
			}
		}
	    }  catch (Exception e) {
	        logger.error("Exception occurred during delete operation: {}", e.getMessage(), e);
	        updateEvent(2, saasRequest);
	    }
	}

	/**
	 * Destroy uses -lock=false. The cluster directory is removed only when destroy exits with 0,
	 * because runCommand throws otherwise and skips the deletion. Errors are logged and rethrown.
	 */
	private static void runTerraformDestroy(String clusterName) {
		try {
			String directory = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", clusterName);
			String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", clusterName);
			logger.debug("Running Terraform destroy command in directory: {}", directory);
			runCommand(directory,
					"terraform destroy -auto-approve -var-file tfvars.json -state dev-cluster.tfstate -lock=false",
					terraformLogsPath);
			logger.info("Terraform destroy command executed successfully for cluster: {}", clusterName);

			// Failure to remove the directory is only logged; the method still returns normally
			// after a successful destroy.
			File clusterDir = new File(directory);
			boolean isDeleted = deleteDirectory(clusterDir);
			if (isDeleted) {
				logger.debug("Cluster directory removed successfully: {}", clusterDir.getAbsolutePath());
			} else {
				logger.error("Failed to remove cluster directory: {}", clusterDir.getAbsolutePath());
			}
		} catch (Exception e) {
			logger.error("Exception occurred during Terraform destroy for cluster: {}", clusterName, e);
			throw new IllegalStateException("Terraform destroy failed for cluster: " + clusterName, e);
		}
	}

	/**
	 * Deletes depth-first and stops at the first child that cannot be deleted, leaving later
	 * siblings and the parent in place. A plain file is deleted directly, and a missing path
	 * returns false. File.isDirectory follows symbolic links, so a link to a directory has its
	 * target's contents deleted before the link itself.
	 */
	private static boolean deleteDirectory(File directory) {
		if (directory.isDirectory()) {
			String[] children = directory.list();
			if (children != null) {
				for (String child : children) {
					File childFile = new File(directory, child);
					boolean success = deleteDirectory(childFile);
					if (!success) {
						logger.error("Failed to delete: {}", childFile.getAbsolutePath());
						return false;
					}
				}
			}
		}
		boolean deleted = directory.delete();
		if (deleted) {
			logger.debug("Successfully deleted: {}", directory.getAbsolutePath());
		} else {
			logger.error("Failed to delete: {}", directory.getAbsolutePath());
		}
		return deleted;
	}

	/**
	 * Counts active workers, skips names claimed by active deployments but not existing node
	 * names, logs the result and calls modifyTFVars with a null path. For addNode and pod
	 * lifecycle operations the addition flow then chooses its own name, so the name computed here
	 * is only logged. Exceptions, including the IOException from modifyTFVars, are logged and not
	 * thrown.
	 */
	public static void updateTerraform(SaasReq saasRequest) {
	    try {
	        logger.info("Starting updateTerraform for cluster: {}", saasRequest.getClusterName());

	        logger.debug("Fetching K8sCluster object for cluster: {}", saasRequest.getClusterName());
	        K8sCluster cluster = query.getK8sClusterByName(saasRequest.getClusterName());
	        String prefix = saasRequest.getClusterName() + "-" + "worker" + "-";
	        Set<K8sClusterNode> k8sClusterNode = cluster.getClusterNode();
	        logger.debug("Total nodes retrieved for cluster {}: {}", saasRequest.getClusterName(), k8sClusterNode.size());
	        int counter = 0;

	        for (K8sClusterNode node : k8sClusterNode) {
	            if (node.getStatus() != 2 && node.getHostName()
	                    .startsWith(saasRequest.getClusterName() + "-" + "worker")) {
	                counter++;
	            }
	        }
	        logger.debug("Valid worker node count for cluster {}: {}", saasRequest.getClusterName(), counter);
	        List<K8sDeployment> deploymentList = query.getDeploymentList();
	        logger.debug("Total deployments retrieved: {}", deploymentList.size());
	        
	        Set<String> usedNodeNames = deploymentList.stream()
	                .filter(k8sDeployment -> k8sDeployment.getStatus() != 2)
	                .map(K8sDeployment::getK8sClusterNodeName)
	                .filter(Objects::nonNull)
	                .collect(Collectors.toSet());

	        logger.debug("Used node names (excluding failed deployments): {}", usedNodeNames);

	        String nodeName = prefix + counter;
	        while (usedNodeNames.contains(nodeName)) {
	            logger.debug("Node name {} already used. Incrementing counter.", nodeName);
	            counter++;
	            nodeName = prefix + counter;
	        }

	        logger.info("Final unique node name determined: {}", nodeName);
	        logger.info("Modifying tfvars with counter: {}", counter);
	        modifyTFVars(null, saasRequest, counter);
	        logger.info("Terraform configuration successfully updated for cluster: {} with {} worker nodes.",
	                saasRequest.getClusterName(), counter);
	    } catch (Exception e) {
	        logger.error("Exception occurred while updating Terraform configuration for cluster: {}",
	                saasRequest.getClusterName(), e);
	    }
	}

	/**
	 * Creates the cluster's workspace by copying every regular file of the sample tree into it,
	 * edits tfvars.json through modifyTFVars, runs terraform init, apply and the inventory script,
	 * then stores the master-0 and worker-0 IPs on the request and registers both in inventory.
	 * Returns false on any exception or missing IP; the workspace and any created VMs stay in
	 * place, and the master may already be registered when the worker IP is missing.
	 * rollBackTerraformChanges with createCluster destroys such a workspace.
	 */
	public static boolean createVMForCloud(SaasReq saasRequest) {
		Path directory = null;
		try {
			String clusterPath = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", saasRequest.getClusterName());
			String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", saasRequest.getClusterName());
			directory = Paths.get(clusterPath);
			Files.createDirectories(directory);
			Path samplePath = Paths.get("/home/appuser/self_service/contrib/terraform/gcp/sample");
			Path finalDirectory = directory;
			// Files.copy without REPLACE_EXISTING throws when a target file already exists, so
			// reusing the name of an existing workspace fails here; the RuntimeException leaves
			// the lambda and is caught below.
			try (Stream<Path> walk = Files.walk(samplePath)) {
			walk.filter(Files::isRegularFile).forEach(file -> {
				Path dest = finalDirectory.resolve(samplePath.relativize(file));
				try {
					Files.createDirectories(dest.getParent());
					Files.copy(file, dest);
				} catch (IOException e) {
					logger.error("Error copying file: " + file, e);
					throw new RuntimeException(e);
				}
			});
			}
			
			Path tfvarsPath = directory.resolve("tfvars.json");
			// modifyTFVars only edits tfvarsPath when the request's operation is createCluster;
			// other operations are routed to the node flows.
			modifyTFVars(tfvarsPath, saasRequest, 0);
			logger.debug("Modified tfvars.json for cluster: {}", saasRequest.getClusterName());
			runCommand(clusterPath, "terraform init", terraformLogsPath);
			runCommand(clusterPath, "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate",terraformLogsPath);
			runCommand(clusterPath, "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini",terraformLogsPath);
			String masterIp = extractIPFromInventory(saasRequest.getClusterName() + "-master-0",
					clusterPath + "/inventory.ini");
			InventoryService inventoryService = new InventoryServiceImpl();
			if (masterIp != null) {
				logger.debug("Master IP: {}", masterIp);
				saasRequest.setMasterIp(masterIp);
				SaasReq reqParam = new SaasReq();
				reqParam.setNodeIp(masterIp);
				reqParam.setK8sNodeType("master");
				reqParam.setOperation("addInventory");
				inventoryService.inventoryOperation(reqParam);
			} else {
				logger.error("Failed to extract master IP for cluster: {}", saasRequest.getClusterName());
				return false;
			}
			String workerIp = extractIPFromInventory(saasRequest.getClusterName() + "-worker-0",
					clusterPath + "/inventory.ini");
			if (workerIp != null) {
				logger.debug("Worker IP: {}", workerIp);
				saasRequest.setNodeIp(workerIp);
				SaasReq reqParam = new SaasReq();
				reqParam.setNodeIp(workerIp);
				reqParam.setK8sNodeType("worker");
				reqParam.setOperation("addInventory");
				inventoryService.inventoryOperation(reqParam);
			} else {
				logger.error("Failed to extract worker IP for cluster: {}", saasRequest.getClusterName());
				return false;
			}
		} catch (Exception e) {
			logger.error("Exception in creating VM for cluster: {}", saasRequest.getClusterName(), e);
			return false;
		} 
		return true;

	}

	/**
	 * Returns the node IP of the first inventory entry that is not of type master, has status 0,
	 * has a null or blank tag and is not the IP of any active (status not 2) deployment; null when
	 * none qualifies, the list is empty or anything throws. The two branches differ only by the
	 * deployed-IP filter, which excludes nothing when the set is empty, so both give the same
	 * result.
	 */
	public static String getFreeNodeIpFromInventory() {
		try {
			logger.debug("Inside getFreeNodeIpFromInventory to retrieve free node IP for free trial.");
			List<Inventory> inventories = query.getK8sInventory();
			List<K8sDeployment> deployments = query.getDeploymentList();
			logger.debug("Inventory list {}", inventories);
			logger.debug("Deployment list {}", deployments);
			Set<String> deployedIps = deployments.stream()
					.filter(k8sDeployment -> k8sDeployment.getStatus() != 2)
					.map(K8sDeployment::getK8sClusterNodeIp)
					.filter(Objects::nonNull)
					.collect(Collectors.toSet());
			logger.debug("DeploymentIps list{}", deployedIps);
			if (!inventories.isEmpty()) {
				if (deployedIps.isEmpty()) {
					return inventories.stream()
							.filter(inventory -> !inventory.getType().equalsIgnoreCase("master"))
							.filter(inventory -> inventory.getStatus() == 0)
							.filter(inventory -> inventory.getTag() == null || inventory.getTag().trim().isEmpty())
							.map(Inventory::getNodeIp)
							.findFirst()
							.orElse(null);
				} else {
					return inventories.stream()
							.filter(inventory -> !inventory.getType().equalsIgnoreCase("master"))
							.filter(inventory -> inventory.getStatus() == 0)
							.filter(inventory -> inventory.getTag() == null || inventory.getTag().trim().isEmpty())
							.map(Inventory::getNodeIp)
							.filter(ip -> !deployedIps.contains(ip))
							.findFirst()
							.orElse(null);
				}
			} else {
				logger.error("No inventories found for retrieving free node IP.");
			}
		} catch (Exception e) {
			logger.error("Exception in getting free node IP from inventory.", e);
		}
		return null;
	}

	/**
	 * Moves the project's affinity key, the account name joined to the project name without a
	 * separator (e.g. "acme" and "web" give "acmeweb"), onto the inventory entry whose IP is the
	 * request node's external IP. If no inventory carries the key yet it is appended to that
	 * entry; if another entry carries it, it is removed there first; if that entry already carries
	 * it nothing changes. Errors are logged only.
	 */
	public static void updateInventoryAffinity(SaasReq saasRequest) {
		try {
			logger.debug("Updating inventory affinity for project: {}", saasRequest.getProjectName());
			Project project = ACLQueries.getProjectByID(saasRequest.getProjectID());
			Inventory inventory = null;
			if (project != null) {
				inventory = query.getK8sInventoryByAffinity(
						project.getAccount().getAccountName() + project.getProjectName());
			}
			K8sClusterNode node = query.getK8sClusterNodeByHostName(saasRequest.getNodeName());

			// With a null project the key cannot be built, so the node's inventory is saved with
			// its affinity unchanged.
			if (inventory == null) {
				Inventory tempInventory = query.getK8sInventoryByNodeIp(node.getExternalIP());
				String affinity = tempInventory.getAffinity();
				if (tempInventory.getAffinity() != null) {
					if (project != null) {
						affinity = tempInventory.getAffinity() + "," + project.getAccount().getAccountName()
								+ project.getProjectName();
					}
				} else {
					if (project != null) {
						affinity = project.getAccount().getAccountName() + project.getProjectName();
					}
				}
				tempInventory.setAffinity(affinity);
				query.saveInventory(tempInventory);
			} else if (!inventory.getNodeIp().equalsIgnoreCase(node.getExternalIP())) {
				String previousAffinity = inventory.getAffinity();
				String removedPreviousAffinity = getModifiedAffinity(previousAffinity,
						project.getAccount().getAccountName() + project.getProjectName());
				inventory.setAffinity(removedPreviousAffinity);
				query.saveInventory(inventory);
				Inventory tempInventory = query.getK8sInventoryByNodeIp(node.getExternalIP());
				String affinity = null;
				// Affinities are comma-separated; e.g. an existing "x" becomes "x,acmeweb".
				if (tempInventory.getAffinity() != null) {
					affinity = tempInventory.getAffinity() + "," + project.getAccount().getAccountName()
							+ project.getProjectName();
				} else {
					affinity = project.getAccount().getAccountName() + project.getProjectName();
				}
				tempInventory.setAffinity(affinity);
				query.saveInventory(tempInventory);
			}
			logger.debug("Successfully updated inventory affinity for project: {}", saasRequest.getProjectName());
		} catch (Exception e) {
			logger.error("Exception in updating inventory affinity for project: {}", saasRequest.getProjectName(), e);
		}
	}

	/**
	 * Drops every part exactly equal to removeAffinity and rejoins the rest with commas, e.g.
	 * "a,acmeweb,b" minus "acmeweb" gives "a,b". A null previousAffinity throws inside the try and
	 * yields null.
	 */
	private static String getModifiedAffinity(String previousAffinity, String removeAffinity) {

		try {
			logger.debug("Modifying affinity, removing: {}", removeAffinity);
			String[] parts = previousAffinity.split(",");
			StringBuilder modifiedStringBuilder = new StringBuilder();
			for (String part : parts) {
				if (!part.equals(removeAffinity)) {
					modifiedStringBuilder.append(part).append(",");
				}
			}
			if (modifiedStringBuilder.length() > 0) {
				modifiedStringBuilder.deleteCharAt(modifiedStringBuilder.length() - 1);
			}
			logger.debug("Modified affinity string: {}", modifiedStringBuilder.toString());
			return modifiedStringBuilder.toString();
		} catch (Exception e) {

			logger.error("Error while modifying affinity", e);
		}

		return null;

	}

	/**
	 * Appends an unpadded random 0 to 999 to a 17-digit millisecond timestamp and keeps the last
	 * 14 characters; e.g. random 42 gives a 19-character string, so the result is the timestamp's
	 * last 12 digits followed by "42". The random part's length varies, so the split point varies
	 * too, and results are not guaranteed unique.
	 */
	public static String generateRandomNumber() {
		LocalDateTime now = LocalDateTime.now();
		DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");
		String timestamp = now.format(formatter);
		Random random = new Random();
		int randomNumber = random.nextInt(1000);
		String combined = timestamp + randomNumber;
		return combined.substring(combined.length() - 14);
	}

	/**
	 * Undoes Terraform changes under the shared lock. If operation or previousOperation is
	 * createCluster, the whole workspace is destroyed and deleted; otherwise, for addNode in
	 * either field, the worker entry derived from the node name is removed from tfvars.json and
	 * Terraform applied. createCluster is tested first, so operation addNode with
	 * previousOperation createCluster destroys the whole cluster. Other operations and a missing
	 * workspace, file or entry change nothing; exceptions are only logged, and inventory and
	 * database records are not touched.
	 */
	public static void rollBackTerraformChanges(SaasReq saasRequest) {
	    logger.trace("Entering rollBackTerraformChanges method");
	    synchronized (TF_JSON_UPDATE_LOCK) {
	        try {
	            logger.debug("Rolling back terraform changes");
	            String directory = resolveUnderBase("/home/appuser/self_service/contrib/terraform/gcp/", saasRequest.getClusterName());
	            String terraformLogsPath = resolveUnderBase("/home/appuser/self_service/logs/", saasRequest.getClusterName());
	            File clusterDir = new File(directory);
	            
	            logger.debug("Running Terraform command in directory: {}", directory);

	            if (!clusterDir.exists() || !clusterDir.isDirectory()) {
	                logger.info("Cluster directory does not exist: {}", directory);
	                logger.trace("Exit rollBackTerraformChanges method.");
	                return;
	            }

	            if ("createCluster".equalsIgnoreCase(saasRequest.getOperation())
	                    || (saasRequest.getPreviousOperation() != null && "createCluster".equalsIgnoreCase(saasRequest.getPreviousOperation()))) {
	                
	                runCommand(directory,
	                        "terraform destroy -auto-approve -var-file tfvars.json -state dev-cluster.tfstate -lock=false",
	                        terraformLogsPath);
	                logger.info("Terraform destroy command executed successfully for cluster: {}", saasRequest.getClusterName());   
	                
	                boolean isDeleted = deleteDirectory(clusterDir);
	                if (isDeleted) {
	                    logger.debug("Cluster directory removed successfully: {}", clusterDir.getAbsolutePath());
	                } else {
	                    logger.error("Failed to remove cluster directory: {}", clusterDir.getAbsolutePath());
	                }
	                
	                logger.trace("Exit rollBackTerraformChanges method.");
	            } else if (("addNode".equalsIgnoreCase(saasRequest.getOperation()))
	                    || (saasRequest.getPreviousOperation() != null && "addNode".equalsIgnoreCase(saasRequest.getPreviousOperation()))) {
	               
	                String terraformPath = directory;
	                String tfvarsFilePath = terraformPath + "/" + "tfvars.json";

	                // Same derivation as in handleLockForVMDeletion: "c1-worker-3" gives
	                // "worker-3", and a null or worker-less name throws into the catch below.
	                int index = saasRequest.getNodeName().indexOf("worker");
	                String workerIdentifier = saasRequest.getNodeName().substring(index);
	              
	                File tfvarsFile = new File(clusterDir, "tfvars.json");
	                if (!tfvarsFile.exists()) {
	                    logger.error("tfvars.json file does not exist in directory for rollback: {}", tfvarsFilePath);
	                    return;
	                }

	             
	                String content = new String(Files.readAllBytes(tfvarsFile.toPath()));
	                JSONObject jsonObject = new JSONObject(content);

	                if (jsonObject.has("machines")) {
	                    JSONObject machines = jsonObject.getJSONObject("machines");

	                    if (machines.has(workerIdentifier)) {
	                        logger.debug("Removing worker node: {}", workerIdentifier);
	                        machines.remove(workerIdentifier);
	                        // Unlike deletion, the file is rewritten and applied only when the
	                        // entry existed, and no copy is kept to restore if the apply fails.
	                        try (FileWriter fileWriter = new FileWriter(tfvarsFile)) {
	                            fileWriter.write(jsonObject.toString(4));  
	                        }
	                        logger.info("Applying Terraform changes for node delete in cluster: {}", saasRequest.getClusterName());

	                        runCommand(terraformPath,
	                                "terraform apply -auto-approve -var-file tfvars.json -state dev-cluster.tfstate",
	                                terraformLogsPath);

	                        runCommand(terraformPath,
	                                "bash generate-inventory.sh dev-cluster.tfstate > inventory.ini",
	                                terraformLogsPath);

	                      
	                        logger.trace("Exit rollBackTerraformChanges method.");
	                    } else {
	                        logger.warn("Worker node not found: {}", workerIdentifier);
	                    }

	                } else {
	                    logger.error("machines key not found in tfvars.json file: {}", tfvarsFilePath);
	                }
	            } else {
	                logger.info("Cluster directory does not exist: {}", directory);
	                logger.trace("Exit rollBackTerraformChanges method.");
	            }
	        
	        } catch (Exception e) {
	            logger.error("Error while rolling back Terraform changes", e);
	        }
	    }
	}


	/**
	 * Waits for checkAndSaveDeployment and returns its result; true also covers requests not from
	 * a deployment, where nothing is saved. An exception while waiting gives false. Because it
	 * blocks on get, the save has finished when this returns.
	 */
	public static boolean handleCheckAndSaveDeployment(SaasReq saasRequest, int status) {
	    logger.trace("Entering handleCheckAndSaveDeployment method");

	    try {
	        CompletableFuture<Boolean> saveDeploymentFuture = checkAndSaveDeployment(saasRequest, status);
	        boolean isDeploymentSaved = saveDeploymentFuture.get();  

	        if (!isDeploymentSaved) {
	            logger.error("Failed to save deployment or skipped save operation for cluster: {}", saasRequest.getClusterName());
	        }

	        logger.trace("Exiting handleCheckAndSaveDeployment method");
	        return isDeploymentSaved;
	    } catch (Exception e) {
	        logger.error("Exception occurred during deployment handling for cluster: {}", saasRequest.getClusterName(), e);
	        return false;
	    }
	}

	/**
	 * Requests not from a deployment get an already-completed true without saving. Otherwise the
	 * save runs on the common ForkJoinPool through supplyAsync, building a K8sDeployment whose id
	 * is the request's stack id and whose start and end dates are the same moment. Exceptions
	 * inside the task return false rather than completing the future exceptionally.
	 */
	public static CompletableFuture<Boolean> checkAndSaveDeployment(SaasReq saasRequest, int status) {
	    
		logger.trace("Entering checkAndSaveDeployment method");

	    if (!saasRequest.isRequestFromDeployment()) {
	        logger.trace("Request is not from deployment, skipping save operation.");
	        return CompletableFuture.completedFuture(true);
	    }

	    return CompletableFuture.supplyAsync(() -> {
	        try {
	            Date dateTime = new Date();
	            K8sDeployment deployment = new K8sDeployment();
	            deployment.setId(saasRequest.getK8sStackId());
	            deployment.setAccountId(saasRequest.getAccountID());
	            deployment.setProjectId(saasRequest.getProjectID());
	            deployment.setK8sClusterName(saasRequest.getClusterName());
	            deployment.setStartDate(dateTime);
	            deployment.setK8sClusterNodeName(saasRequest.getNodeName());
	            deployment.setOperation(saasRequest.getOperation());
	            deployment.setK8sEventId(saasRequest.getEventId());
	            deployment.setK8sClusterNodeIp(saasRequest.getNodeIp());
	            deployment.setEndDate(dateTime);
	            deployment.setStatus(status);

	            boolean result = query.saveDeployement(deployment);

	            logger.trace("Exiting checkAndSaveDeployment method");
	            return result;
	        } catch (Exception e) {
	            logger.error(saasRequest.getOperation(), "Error in checking and saving deployment", e);
	            logger.trace("Exiting checkAndSaveDeployment method in error");
	            return false;
	        }
	    });
	}


	/**
	 * Serializes the DTO to JSON with Jackson and stores it with the token and current time as a
	 * SignupSession; returns true unless serialization or the save throws.
	 */
	public static boolean saveSignupDetails(String token, SignupRequestDTO signupRequestDTO ) {
		logger.trace("Inside saveSignupDetails method");
	    try {
	        ObjectMapper mapper = new ObjectMapper();
	        String signupJson = mapper.writeValueAsString(signupRequestDTO);
	        Date dateTime = new Date();

	        SignupSession signupSession = new SignupSession();
	        signupSession.setAccessToken(token);
	        signupSession.setSignupJson(signupJson);  
	        signupSession.setSignupTime(dateTime);

	        logger.debug("Saving signup session: {}", signupSession.toString());
	        query.saveSignupSession(signupSession);
	        logger.trace("Exiting saveSignupDetails method successfully.");
	        return true;
	    } catch (Exception e) {
	        logger.error("Error while saving signup session", e);
	        return false;
	    }
	}

	/**
	 * Looks up the session by token and deserializes its stored JSON. This mapper keeps Jackson's
	 * default of failing on unknown properties, unlike generateProfileJsonObject, so stored JSON
	 * with a field SignupRequestDTO lacks yields null, as do a missing session, missing JSON or
	 * any other exception.
	 */
	public static SignupRequestDTO getSignupUserParam(String token) {
	    logger.trace("Inside getSignupUserParam method");
	    try {
	        SignupSession signupSession = query.getSignupSessionByAccessToken(token);

	        if (signupSession == null || signupSession.getSignupJson() == null) {
	            logger.error("Signup session or JSON not found for the given token");
	            return null;
	        }

	        ObjectMapper mapper = new ObjectMapper();
	        SignupRequestDTO signupRequestDTO = mapper.readValue(
	            signupSession.getSignupJson(),
	            SignupRequestDTO.class
	        );

	        logger.debug("Successfully retrieved SignupRequestDTO");
	        logger.trace("Exiting getSignupUserParam method.");
	        return signupRequestDTO;
	        
	    } catch (Exception e) {
	        logger.error("Exception occurred while fetching signup user param", e);
	        return null;
	    }
	}
	
	/**
	 * Built from Config's work path with a trailing slash, so callers can append file names
	 * directly.
	 */
	public static String getSaasFilePath() {
		logger.trace("Inside getSaasFilePath method.");
	    String path = Config.getWorkPath() + "/webapps/sys/saas/";
	    logger.trace("Exiting getSaasFilePath method.");
		return path;
	}

	/**
	 * Resolves name under baseDir and rejects anything that leaves it or is the base itself, so
	 * "../x", an absolute path or "." throw IllegalArgumentException, while "c1" becomes
	 * "<base>/c1". Both paths are normalized before the check, so "a/../c1" is accepted as
	 * "<base>/c1". A null name becomes the literal segment "null" through String.valueOf.
	 */
	private static String resolveUnderBase(String baseDir, String name) {
		Path base = Paths.get(baseDir).toAbsolutePath().normalize();
		Path resolved = base.resolve(String.valueOf(name)).normalize();
		if (!resolved.startsWith(base) || resolved.equals(base)) {
			throw new IllegalArgumentException("Invalid cluster name: " + name);
		}
		return resolved.toString();
	}
	
	/**
	 * Matches createPod, podMigration, startPod and restartPod in any case; null gives false.
	 */
	public static boolean isPodLifecycleOperation(String operation) {
	    return operation != null && (
	        operation.equalsIgnoreCase("createPod") ||
	        operation.equalsIgnoreCase("podMigration") ||
	        operation.equalsIgnoreCase("startPod") ||
	        operation.equalsIgnoreCase("restartPod")
	    );
	}
}
