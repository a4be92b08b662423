/*
 * Declares the profile contract: reading the K8s profile, applying a profile operation from a
 * K8sProfileDTO, and listing GCP regions and zones, each wrapped in a SaasResponse.
 */
package com.dorrerio.saas.service;

import com.dorrerio.saas.dto.K8sProfileDTO;
import com.dorrerio.saas.dto.SaasResponse;

public interface ProfileService {

	public SaasResponse getK8sProfile();

	public SaasResponse profileOperation(K8sProfileDTO profile);
	
	public SaasResponse getGCPRegionsAndZones();

}
