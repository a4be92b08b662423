/*
 * Declares the inventory contract: a request-driven add or delete, a full listing, and free node
 * IPs grouped by role; InventoryServiceImpl implements it.
 */
package com.dorrerio.saas.service;

import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;

import java.util.List;
import java.util.Map;

public interface InventoryService {

	public SaasResponse inventoryOperation(SaasReq reqParam);

	public SaasResponse getInventory();

	public Map<String, List<String>> getIpFromInventory();

}
