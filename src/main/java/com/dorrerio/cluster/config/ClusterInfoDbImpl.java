package com.dorrerio.cluster.config;

import com.dorrerio.cluster.dto.NodeInfo;
import com.dorrerio.cluster.dto.SystemInfo;
import com.dorrerio.cluster.inter.ClusterInterface;
import com.dorrerio.configdb.crudFactory.CrudRepository;
import com.dorrerio.configdb.dbManagerFactory.DBManagerFactory;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.simple.JSONArray;

/**
 * Keeps the multi-node configuration in the config DB: one document a controller in "ClusterInfo" and
 * the node server settings as the one document of "systeminfo". Saving replaces what was there.
 */
public class ClusterInfoDbImpl implements ClusterInterface {

  private static final Logger logger = LogManager.getLogger(ClusterInfoDbImpl.class);
  private static final String DC_INFO_COLLECTION = "ClusterInfo";
  private static final String SYSTEM_INFO_COLLECTION = "systeminfo";

  private final Gson gson = new Gson();

  private CrudRepository repository() {
    return DBManagerFactory.getDBManagerInstance().getRepository();
  }

  @Override
  public ResponseWithStatusDTO getNodeInfoVector() {
    ResponseWithStatusDTO response = new ResponseWithStatusDTO();
    Vector<NodeInfo> nodeInfos = new Vector<NodeInfo>();
    try {
      JSONArray documents = repository().find(DC_INFO_COLLECTION, null);
      if (documents != null)
        for (Object document : documents)
          nodeInfos.add(gson.fromJson(document.toString(), NodeInfo.class));
    } catch (Exception e) {
      logger.error("Error while reading {}", DC_INFO_COLLECTION, e);
    }
    response.setData(nodeInfos);
    return response;
  }

  @Override
  public ResponseWithStatusDTO getSystemInfo() {
    ResponseWithStatusDTO response = new ResponseWithStatusDTO();
    try {
      JSONArray documents = repository().find(SYSTEM_INFO_COLLECTION, null);
      if (documents != null && !documents.isEmpty())
        response.setData(gson.fromJson(documents.get(0).toString(), SystemInfo.class));
    } catch (Exception e) {
      logger.error("Error while reading {}", SYSTEM_INFO_COLLECTION, e);
    }
    return response;
  }

  @Override
  public boolean saveClusterInfo(NodeInfo[] nodeInfos, boolean flagOnOtherMachine) {
    try {
      CrudRepository repository = repository();
      repository.delete(DC_INFO_COLLECTION, null);
      for (NodeInfo nodeInfo : nodeInfos)
        if (!Boolean.parseBoolean(String.valueOf(repository.insert(DC_INFO_COLLECTION, gson.toJson(nodeInfo), null).get("status"))))
          return false;
      return true;
    } catch (Exception e) {
      logger.error("Error while saving {}", DC_INFO_COLLECTION, e);
      return false;
    }
  }

  @Override
  public boolean saveSystemInfo(SystemInfo systemInfo, String controllerProtocol, boolean flagOnOtherMachine, String baseUrl) {
    try {
      JsonObject json = gson.toJsonTree(systemInfo).getAsJsonObject();
      json.addProperty("controllerProtocol", controllerProtocol);
      json.addProperty("baseUrl", baseUrl);
      CrudRepository repository = repository();
      repository.delete(SYSTEM_INFO_COLLECTION, null);
      return Boolean.parseBoolean(String.valueOf(repository.insert(SYSTEM_INFO_COLLECTION, gson.toJson(json), null).get("status")));
    } catch (Exception e) {
      logger.error("Error while saving {}", SYSTEM_INFO_COLLECTION, e);
      return false;
    }
  }
}
