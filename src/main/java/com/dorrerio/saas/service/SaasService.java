/*
 * Declares service calls around Kubernetes deployments: running a k8 service request, reading
 * cluster, pod, deployment and error-log status, recording a login time, and deleting accounts or
 * projects. Most results come back wrapped in a SaasResponse. getK8sCluster, getK8sPods and
 * getDeploymentList return plain strings, and fetchAccountDetailsByPod returns an
 * AccountDetailsDTO.
 */
package com.dorrerio.saas.service;

import com.dorrerio.saas.dto.AccountDetailsDTO;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;

public interface SaasService {

	public SaasResponse k8Services(SaasReq reqParam);
	public SaasResponse k8ServicesStatus(String podName, int clusterId, String request);
  String getK8sCluster();
	public SaasResponse getK8sPodStatus(String k8sPod);
	public SaasResponse getErrorLogs(String podName, int deploymentId);
	public SaasResponse saveLoginTime(String lastLoginTime);
	public String getK8sPods(String nsName, String serviceName, boolean isKCServiceOrder, boolean isNDCServiceOrder);
	public AccountDetailsDTO fetchAccountDetailsByPod(String request);
	public SaasResponse getDeploymentLogs(int deployId);
	public String getDeploymentList();
	public SaasResponse deleteAccount(int accountId);
	public SaasResponse deleteProject(int projectId);
	public SaasResponse getDeploymentStatus(String request);
}
