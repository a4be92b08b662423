/*
 * Declares the persistence contract the self-service layer relies on for signup data, K8s events,
 * pods, cluster nodes, clusters, profiles, inventory, project clusters, deployments and signup
 * sessions. Lookups return one entity found by a single key such as a name, id, IP or token, or a
 * list that is either filtered by one key or unfiltered. Saves and deletes report back as an int,
 * a boolean or nothing, and several saves are declared to throw ACLCustomException. Hibernate
 * sessions are part of the contract: getSessionofDB hands one out, getK8sDeploymentByAccountId
 * takes one, and the last three methods by their names open a transaction and end it with a commit
 * or a rollback.
 */
package com.dorrerio.saas.dao;

import com.dorrerio.acl.exception.ACLCustomException;
import com.dorrerio.acl.model.Account;
import com.dorrerio.acl.model.Project;
import com.dorrerio.acl.model.ProjectCluster;
import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterNode;
import com.dorrerio.gui.server.acl.selfservices.model.K8sClusterPod;
import com.dorrerio.gui.server.acl.selfservices.model.K8sDeployment;
import com.dorrerio.gui.server.acl.selfservices.model.K8sEvent;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.gui.server.acl.selfservices.model.SignupSession;
import com.dorrerio.saas.dto.SignupRequestDTO;

import java.util.List;

import org.hibernate.Session;

public interface SelfServiceQueries {

  	public int saveAllUserDetails(SignupRequestDTO signupRequestDTO);
  	
  	public K8sEvent getEventByName(String eventName);
  	
  	public K8sEvent getEventByEventId(int eventId);
  	
  	public List<K8sEvent> getEventByK8sStackId(int eventId);
  	
  	public K8sEvent getLatestEventByOperationAndK8sStackIdAndTimestamp(String operation, int k8sStackId);
  	
  	/**
  	 * Declared to throw the checked ACLCustomException, so callers must catch or propagate it;
  	 * savePod, saveClusterNode, saveCluster, saveInventory and saveProjectCluster are declared the
  	 * same way.
  	 */
  	public int  saveEvent(K8sEvent k8sEvent)throws ACLCustomException;

	/**
	 * Takes a boxed Integer, so a null id compiles here, unlike the int ids the event lookups
	 * take.
	 */
	public boolean deleteOperation(Integer eventId, String operation) ;

	public boolean deleteProjectCluster(int k8sStackId);

	public int savePod(K8sClusterPod k8sClusterPod) throws ACLCustomException;

	public K8sClusterPod getPodByPodName(String podName);

	public K8sClusterPod getPodByProjectName(String projectName);

	public K8sClusterPod getPodByProjectId(int projectId);

	public K8sClusterPod getPodByAccountId(int accountId);

	public List<K8sClusterPod> getPodListByAccountId(int accountId);

	public List<K8sClusterPod> getK8sPods();

	public K8sClusterPod getPodByPodId(int podId);

	public int saveClusterNode(K8sClusterNode k8sKlusterNode) throws ACLCustomException;

	public K8sClusterNode getK8sClusterNodeByNodeIp(String nodeIp);

	public K8sClusterNode getK8sClusterNodeByNodeID(int nodeId);

	public K8sClusterNode getK8sClusterNodeByHostName(String hostName);

	public List<K8sClusterNode> getK8sClusterNode();
 
	public List<K8sCluster> getK8sClusters();

	public int saveCluster(K8sCluster k8sCluster) throws ACLCustomException;


	public boolean savePodProfile(K8sCluster k8sCluster);

	public K8sCluster getK8sClusterByID(int clusterID);

	public List<K8sCluster> getK8sClusterByProfileId(int clusterProfileId);

	public K8sCluster getK8sClusterByPodProfileId(int clusterProfileId) ;

    public K8sCluster getK8sClusterByName(String clusterName);

    public boolean saveProfile(K8sProfileInfo k8sProfileInfo);

	public List<K8sProfileInfo> getK8sProfile();

	public K8sProfileInfo getK8sProfileById(int id);

	public boolean deleteProfile(Integer id) ;

	public K8sProfileInfo getK8sProfileByName(String ngnixProfileName);

	public boolean deleteInventory(String ip);

	public boolean saveInventory(Inventory k8sInventory) throws ACLCustomException;

	public Inventory getK8sInventoryByNodeIp(String nodeIp);

	public Inventory getK8sInventoryByAffinity(String affinity);

	public Inventory getK8sInventoryByTag(String tag);

	public List<Inventory> getK8sInventory();

	/**
	 * Besides the entity, the caller must supply a node profile id and a storage name as separate
	 * arguments.
	 */
	public int saveProjectCluster(ProjectCluster projectCluster, int nodeProfileId, String storageName) throws ACLCustomException;

	public ProjectCluster getProjectClusterById(int projectClusterId);

	/**
	 * Hands out a Hibernate Session and may fail with ACLCustomException;
	 * getK8sDeploymentByAccountId is the only method here that takes a Session as an argument.
	 */
	public Session getSessionofDB() throws ACLCustomException;

	public boolean saveDeployement(K8sDeployment k8sDeployment);

	public K8sDeployment getK8sDeploymentByAccountId(int accountId, Session session);

	public List<K8sDeployment> getDeploymentList();

	public void saveSignupSession(SignupSession signupSession);

	public SignupSession getSignupSessionByAccessToken(String accesToken);

	public List<SignupSession> getAllSignupSessions();

	public void deleteSignupSessionByToken(String accessToken);

	public boolean deleteAccountDetails(Account account);

	public boolean deleteProject(Project persistedObject);

	public boolean deleteK8sDeployment(K8sDeployment k8sDeployment);

	/**
	 * The only one of the three transaction methods declared to throw ACLCustomException; the
	 * commit and rollback variants declare no checked exception.
	 */
	void beginSafeTransaction() throws ACLCustomException;

	void commitAndCloseSession();

	void rollbackAndCloseSession();
}
