/*
 * Implements InventoryService on top of one shared SelfServiceQueries object, which does all
 * storage reads and writes. inventoryOperation adds or deletes a single node record. getInventory
 * returns every record. getIpFromInventory filters the same records into free master, worker and
 * loadBalancer IP lists. A record's status links these calls: an add stores 0, a delete is refused
 * while it is 1, and only status 0 counts as free. The first two methods report failures through
 * the Status in the response; getIpFromInventory only logs them.
 */
package com.dorrerio.saas.service.impl;

import com.dorrerio.gui.server.acl.selfservices.model.Inventory;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.SaasReq;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.service.InventoryService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("deprecation")
public class InventoryServiceImpl implements InventoryService {
  /**
   * This is static, so every instance of the class shares one query object and reaches storage
   * only through it.
   */
  private static SelfServiceQueries query = new SelfServiceQueriesImpl();
  private static final Logger logger = LogManager.getLogger(InventoryServiceImpl.class);
  /**
   * Picks the action by comparing the operation name without regard to case. A name that matches
   * neither branch still returns a response, but its Status has nothing set here. A null operation
   * throws, and the catch turns that into a 500.
   */
  public SaasResponse inventoryOperation(SaasReq reqParam) {

    SaasResponse saasResponse = new SaasResponse();
    Status status = new Status();
    try {
      logger.info("Processing inventory operation: {}", reqParam.getOperation());
      if (reqParam.getOperation().equalsIgnoreCase("addInventory")) {
        logger.debug("Adding inventory for node IP: {}", reqParam.getNodeIp());
        Inventory inventory = new Inventory();
        inventory.setNodeIp(reqParam.getNodeIp());
        // A new record starts at 0, the status getIpFromInventory treats as free and that
        // deleteInventory allows to be removed.
        inventory.setStatus(0);
        // The tag is stored as given. Only a null or blank tag keeps a master or worker node in
        // getIpFromInventory's lists.
        inventory.setTag(reqParam.getTag() != null ? reqParam.getTag() : null);
        inventory.setAffinity(null);
        inventory.setClusterType(null);
        // The type has to equal master, worker or loadBalancer, ignoring case, or the node appears
        // in none of getIpFromInventory's lists.
        inventory.setType(reqParam.getK8sNodeType());
        boolean result = query.saveInventory(inventory);

        if (result) {
          status.setStatusCode(200);
          status.setMessage("Inventory saved successfully");
          status.setDetailMessage("Inventory saved successfully");
          logger.info("Inventory added successfully for node IP: {}", reqParam.getNodeIp());
        } else {
          status.setStatusCode(500);
          status.setMessage("There is some internal server error occurred.");
          status.setDetailMessage("There is some internal server error occurred.");
          logger.error("Failed to add inventory for node IP: {}", reqParam.getNodeIp());
        }
      }

      else if (reqParam.getOperation().equalsIgnoreCase("deleteInventory")) {
        logger.debug("Deleting inventory for node IP: {}", reqParam.getNodeIp());
        // If this returns null, the next line throws and the catch reports a 500 with the
        // exception message.
        Inventory inventory = query.getK8sInventoryByNodeIp(reqParam.getNodeIp());

        // Status 1 marks a record still in use by a node. The refusal keeps statusCode 200 and
        // sets httpCode 124, so callers must check httpCode to tell it apart from a successful
        // delete.
        if (inventory.getStatus() == 1) {
          status.setStatusCode(200);
          status.setHttpCode(124);
          status.setMessage("Kindly delete node related to inventory first");
          status.setDetailMessage("Kindly delete node related to inventory first");
          logger.warn("Cannot delete inventory, node IP {} is still in use", reqParam.getNodeIp());
        } else {
          // The delete uses the IP stored in the fetched record, not the request's value.
          if (query.deleteInventory(inventory.getNodeIp())) {
            status.setStatusCode(200);
            status.setMessage("Inventory deleted successfully");
            status.setDetailMessage("Inventory deleted successfully");
            logger.info("Inventory deleted successfully for node IP: {}", reqParam.getNodeIp());
          } else {
            status.setStatusCode(500);
            status.setMessage("There is some internal server error occurred.");
            status.setDetailMessage("There is some internal server error occurred.");
            logger.error("Failed to delete inventory for node IP: {}", reqParam.getNodeIp());
          }
        }

      }
      // Every path through this method returns null data; the outcome is carried only in the
      // Status.
      saasResponse.setStatus(status);
      saasResponse.setData(null);
      return saasResponse;
    } catch (Exception e) {
      logger.error("Error occurred while processing inventory operation: {}", e.getMessage(), e);
      status.setStatusCode(500);
      status.setMessage(e.getMessage());
      status.setDetailMessage(e.getMessage());
      saasResponse.setData(null);
      saasResponse.setStatus(status);
      return saasResponse;
    }

  }

  /**
   * Returns every stored record as the data, whatever its status or tag. On any failure, data is
   * null and statusCode is 500.
   */
  public SaasResponse getInventory() {

    SaasResponse saasResponse = new SaasResponse();
    Status status = new Status();
    try {
      logger.info("Fetching inventory list");
      List<Inventory> inventories = query.getK8sInventory();
      status.setStatusCode(200);
      status.setMessage("Inventory list fetched successfully");
      status.setDetailMessage("Inventory list fetched successfully");
      saasResponse.setData(inventories);
      saasResponse.setStatus(status);
      // If the query returned null, this size call throws, and the catch replaces the 200 status
      // with a 500 and clears the data.
      logger.info("Inventory list fetched successfully, total items: {}", inventories.size());
    } catch (Exception e) {
      logger.error("Error occurred while fetching inventory list: {}", e.getMessage(), e);
      status.setStatusCode(500);
      status.setMessage(e.getMessage());
      status.setDetailMessage(e.getMessage());
      saasResponse.setData(null);
      saasResponse.setStatus(status);
    }
    return saasResponse;
  }

  /**
   * Example: take master A with status 0 and no tag, master B with status 1, worker C with status
   * 0 and tag gpu, and loadBalancer D with status 0 and tag edge. The result is master [A], worker
   * [], loadBalancer [D].
   */
  public Map<String, List<String>> getIpFromInventory() {

    Map<String, List<String>> result = new HashMap<>();
    try {
      logger.info("Fetching IPs from inventory");
      List<Inventory> inventories = query.getK8sInventory();
      List<String> masterIp = inventories.stream()
          .filter(inventory -> "master".equalsIgnoreCase(inventory.getType()))
          .filter(inventory -> inventory.getStatus() == 0)
          .filter(inventory -> (inventory.getTag() == null || inventory.getTag().trim().isEmpty()))
          .map(Inventory::getNodeIp).collect(Collectors.toList());
      List<String> workerIp = inventories.stream()
          .filter(inventory -> "worker".equalsIgnoreCase(inventory.getType()))
          .filter(inventory -> inventory.getStatus() == 0)
          .filter(inventory -> (inventory.getTag() == null || inventory.getTag().trim().isEmpty()))
          .map(Inventory::getNodeIp).collect(Collectors.toList());
      // Unlike the master and worker lists, load balancers are not filtered by tag, so tagged free
      // ones are still listed.
      List<String> loadBalancerIp = inventories.stream()
          .filter(inventory -> "loadBalancer".equalsIgnoreCase(inventory.getType()))
          .filter(inventory -> inventory.getStatus() == 0).map(Inventory::getNodeIp).collect(Collectors.toList());

      // The three keys are added only after all filtering succeeds. If the query or the streams
      // throw, the map comes back empty, so callers must handle missing keys, not just empty
      // lists.
      result.put("master", masterIp);
      result.put("worker", workerIp);
      result.put("loadBalancer", loadBalancerIp);
      logger.info("IPs fetched successfully, Master IPs: {}, Worker IPs: {}, Ingress IPs: {}", masterIp.size(),
          workerIp.size(), loadBalancerIp.size());
    } catch (Exception e) {
      // The error is only logged, not rethrown or reported, so callers cannot distinguish a
      // failure from an empty inventory except by the missing keys.
      logger.error("Error occurred while fetching IPs from inventory: {}", e.getMessage(), e);
    }
    return result;
  }

}
