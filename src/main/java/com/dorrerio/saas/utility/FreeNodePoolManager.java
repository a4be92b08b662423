/*
 * Keeps a target number of idle worker nodes in each cluster that is not on-premise.
 * launchFreeNodePoolManager starts a daemon thread that loops forever: it runs manageFreeNodePool,
 * then sleeps for an hour. Each pass reads all clusters, counts their free nodes, and sends
 * deleteNode or addNode requests through SaasService to move the count toward
 * DESIRED_FREE_NODE_COUNT. addNodeInFreeNodePool applies the same count to one named cluster but
 * only adds nodes. Both hold a shared lock, so a single-cluster top-up and a full pass never
 * overlap.
 */
package com.dorrerio.saas.utility;

import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileJson;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.service.SaasService;
import com.dorrerio.saas.service.impl.SaasServiceImpl;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FreeNodePoolManager
{
	private static final Logger logger = LogManager.getLogger(FreeNodePoolManager.class);
	private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
	/**
	 * Read once when the class loads, so every pass uses the same target.
	 */
	private static final int DESIRED_FREE_NODE_COUNT = SaasConfigUtility.getFreeNodePoolSize();
	/**
	 * 60 × 60 × 1000 = 3,600,000 ms, one hour from the end of one pass to the start of the next.
	 */
	private static final long SCHEDULER_INTERVAL_MS = 60 * 60 * 1000L;
	private static final Object lock = new Object();
	/**
	 * Constant true, so the loop ends only when the thread is interrupted or an exception escapes.
	 */
	private static final boolean monitorNodes = true;
	
	public static void launchFreeNodePoolManager()
	{
	    try 
	    {
	        logger.info("Starting free node pool monitoring in a new thread.");

	        Thread poolMonitorThread = new Thread(() -> 
	        {
	            try 
	            {
	                logger.info("Calling monitor free node");
	                monitorFreeNodePool();
	                // Reached only after monitorFreeNodePool returns, which happens only once its
	                // loop has ended.
	                logger.info("Free node pool manager thread started successfully.");
	            } 
	            catch (Exception ex) 
	            {
	                logger.error("Error in free node pool manager thread: {}", ex.getMessage(), ex);
	            }
	        });

	        // A daemon thread does not keep the JVM alive at shutdown.
	        poolMonitorThread.setDaemon(true); 
	        poolMonitorThread.start();
	    } 
	    catch (Exception e) 
	    {
	        logger.error("Failed to start free node pool manager thread: {}", e.getMessage(), e);
	    }
	}
	
	public static void monitorFreeNodePool() 
	{
	    try 
	    {
	        while (monitorNodes) 
	        {
	            // manageFreeNodePool catches its own exceptions, so a failed pass is logged and
	            // the loop still sleeps and tries again.
	            manageFreeNodePool();

	            logger.info("Sleeping for {} milliseconds before next pool check.", SCHEDULER_INTERVAL_MS);
	            Thread.sleep(SCHEDULER_INTERVAL_MS);
	        }
	    } 
	    catch (InterruptedException e) 
	    {
	        logger.error("Free node pool monitor thread interrupted.", e);
	        // Restores the interrupt flag that the catch cleared, so code further up the stack can
	        // still see it.
	        Thread.currentThread().interrupt();
	    } 
	    catch (Exception e) 
	    {
	        logger.error("Unexpected error in free node pool monitoring.", e);
	    }
	}

	public static void manageFreeNodePool() 
	{
		// This is the same lock that addNodeInFreeNodePool uses, so the two cannot issue add or
		// delete requests for a cluster at the same time.
		synchronized (lock) 
		{
			try 
			{
				logger.info("Running scheduled check for free node pool across all clusters...");

				List<K8sCluster> clusterList = query.getK8sClusters();

				for (K8sCluster cluster : clusterList) 
				{
					K8sProfileInfo clusterProfile = cluster.getK8sClusterProfileId();
					String profileJson = clusterProfile.getJsonProperty();
					K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

					if (profileJsonObject == null) 
					{
						logger.error("Error in getting profile json for cluster profile");
						logger.trace("Exiting buildPodArgument method in error");
						// Skips only this cluster; the remaining clusters are still checked.
						continue;
					}
					// Spaces are removed and the comparison ignores case, so "On Premise" and
					// "onpremise" both match.
					String deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
					
					if(deploymentType.equalsIgnoreCase("OnPremise"))
					{
						logger.error("On premise ");
						continue;
					}

					logger.info("Checking cluster: {}", cluster.getK8sclusterName());

					Set<K8sClusterNode> nodeSet = cluster.getClusterNode();
					logger.info("Cluster [{}] - Total nodes retrieved: {}", cluster.getK8sclusterName(), nodeSet.size());

					// A node counts as free if it is not a master, its status is 1 or 0, and it
					// either has no pods or all of its pods have status 5.
					List<K8sClusterNode> finalNodeList = nodeSet.stream()
							.filter(node -> !node.getK8sNodeType().equals("master"))
							.filter(node -> node.getStatus() == 1 || node.getStatus() == 0)
							.filter(node -> 
							{
								Set<K8sClusterPod> pods = node.getClusterPod();
								if (pods.isEmpty())
								{
									return true;
								}
								return pods.stream().allMatch(p -> p.getStatus() == 5);
							}).collect(Collectors.toList());

					int currentCount = finalNodeList.size();
					logger.info("Cluster [{}] - Free nodes count: {}", cluster.getK8sclusterName(), currentCount);

					SaasService saasService = new SaasServiceImpl();

					if (currentCount > DESIRED_FREE_NODE_COUNT) 
					{
						// Example: with a target of 2 and 5 free nodes, deleteCount is 3, and the
						// first three nodes in the list's order are considered.
						int deleteCount = currentCount - DESIRED_FREE_NODE_COUNT;
						logger.info("Cluster [{}] - Deleting {} excess node(s)", cluster.getK8sclusterName(), deleteCount);

						for (int i = 0; i < deleteCount; i++) 
						{
							K8sClusterNode nodeToDelete = finalNodeList.get(i);
							// Status-0 nodes among those first entries are skipped and not
							// replaced. For example, if one of the three has status 0, only two
							// delete requests are sent.
							if(nodeToDelete.getStatus() != 0)
							{
								SaasReq saasReq = new SaasReq();
								saasReq.setClusterName(cluster.getK8sclusterName());
								saasReq.setNodeId(nodeToDelete.getNodeId());
								saasReq.setOperation("deleteNode");
								saasReq.setK8sStack("Node");

								logger.info("Deleting node [{}] in cluster [{}]", nodeToDelete.getNodeId(), cluster.getK8sclusterName());
								saasService.k8Services(saasReq);
							}
						}
					} 
					
					else if (currentCount < DESIRED_FREE_NODE_COUNT) 
					{
						// Example: with a target of 3 and 1 free node, two addNode requests are
						// sent; no node id is set, so the service chooses the new node.
						int createCount = DESIRED_FREE_NODE_COUNT - currentCount;
						for (int i = 0; i < createCount; i++) 
						{
							SaasReq saasReq = new SaasReq();
							saasReq.setClusterName(cluster.getK8sclusterName());
							saasReq.setOperation("addNode");
							saasReq.setK8sStack("Node");

							logger.info("Creating node in cluster [{}]", cluster.getK8sclusterName());
							// Requests are sent one after another and the count is not rechecked;
							// the next hourly pass recounts.
							saasService.k8Services(saasReq);
						}
						logger.info("Cluster [{}] - Creating {} new free node(s)", cluster.getK8sclusterName(), createCount);
					} 
					
					else 
					{
						logger.info("Cluster [{}] - Free node count is optimal.", cluster.getK8sclusterName());
					}
				}
				logger.info("Completed free node pool check for all clusters.");
			} 
			catch (Exception e) 
			{
				logger.error("Error during free node pool maintenance: {}", e.getMessage(), e);
			}
		}
	}
	
	public static void addNodeInFreeNodePool(String clusterName) 
	{
		// Holding the lock also waits out any full pass that is running, so the count is not taken
		// during that pass's changes.
		synchronized (lock) 
		{
			try 
			{
				logger.info("Starting to check for free node pool for cluster: {}", clusterName);
				// The named cluster is looked up directly; profile parsing and the on-premise
				// check then match the scheduled pass.
				K8sCluster cluster = query.getK8sClusterByName(clusterName);

				K8sProfileInfo clusterProfile = cluster.getK8sClusterProfileId();
				String profileJson = clusterProfile.getJsonProperty();
				K8sProfileJson profileJsonObject = SaasCommonUtil.generateProfileJsonObject(profileJson);

				if (profileJsonObject == null) 
				{
					logger.error("Failed to parse profile JSON for cluster profile: {}", clusterProfile.getK8sProfileId());
					return;
				}

				String deploymentType = profileJsonObject.getDeploymentType().replace(" ", "");
				if (deploymentType.equalsIgnoreCase("OnPremise")) 
				{
					logger.info("Cluster [{}] is an on-premise deployment. Skipping free node pool check.", clusterName);
					return;
				}

				logger.info("Evaluating free nodes in cluster: {}", cluster.getK8sclusterName());

				// Get eligible nodes for counting
				Set<K8sClusterNode> nodeSet = cluster.getClusterNode();
				logger.info("Cluster [{}] - Total nodes retrieved: {}", cluster.getK8sclusterName(), nodeSet.size());

				List<K8sClusterNode> finalNodeList = nodeSet.stream().filter(node -> !node.getK8sNodeType().equals("master"))
						.filter(node -> node.getStatus() == 1 || node.getStatus() == 0)
						.filter(node -> 
						{
							Set<K8sClusterPod> pods = node.getClusterPod();
							// Unlike the scheduled pass, this also treats a null pod set as a node
							// with no pods.
							if (pods == null || pods.isEmpty()) 
							{
								return true;
							}
							return pods.stream().allMatch(p -> p.getStatus() == 5);
						}).collect(Collectors.toList());

				int currentCount = finalNodeList.size();
				logger.info("Cluster [{}] - Current free nodes: {}, Desired: {}", cluster.getK8sclusterName(), currentCount, DESIRED_FREE_NODE_COUNT);

				// Create only if needed
				if (currentCount < DESIRED_FREE_NODE_COUNT)
				{
					int createCount = DESIRED_FREE_NODE_COUNT - currentCount;
					SaasService saasService = new SaasServiceImpl();

					logger.info("Cluster [{}] - Creating {} new free node(s)...", cluster.getK8sclusterName(), createCount);
					for (int i = 0; i < createCount; i++) 
					{
						SaasReq saasReq = new SaasReq();
						saasReq.setClusterName(cluster.getK8sclusterName());
						saasReq.setOperation("addNode");
						saasReq.setK8sStack("Node");

						saasService.k8Services(saasReq);
					}
				}
				else 
				{
					logger.info("Cluster [{}] - Free node count is optimal. No new nodes needed.", cluster.getK8sclusterName());
				}
				logger.info("Completed free node pool check for cluster: {}", cluster.getK8sclusterName());
			} 
			catch (Exception e) 
			{
				logger.error("Exception while maintaining free node pool for cluster [{}]: {}", clusterName, e.getMessage(), e);
			}
		}
	}
}
