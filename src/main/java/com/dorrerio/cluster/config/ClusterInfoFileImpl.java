package com.dorrerio.cluster.config;

import com.dorrerio.cluster.dto.NodeInfo;
import com.dorrerio.cluster.dto.SystemInfo;
import com.dorrerio.cluster.inter.ClusterInterface;
import com.dorrerio.web.dto.ResponseWithStatusDTO;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.Config;

/**
 * Keeps the multi-node configuration in the node server's files under the work directory:
 * nodeapps/IntegratedNodeServer/conf/dcinfo.json and system.json. For another machine the files
 * are written to conf/tmp, from where they are copied over.
 */
public class ClusterInfoFileImpl implements ClusterInterface {

  private static final Logger logger = LogManager.getLogger(ClusterInfoFileImpl.class);
  private static final String DC_INFO_FILE = "dcinfo.json";
  private static final String SYSTEM_FILE = "system.json";

  private final Gson gson = new Gson();

  private File confFile(String name, boolean flagOnOtherMachine) {
    return new File(Config.getWorkPath() + "/nodeapps/IntegratedNodeServer/conf/" + (flagOnOtherMachine ? "tmp/" : "") + name);
  }

  @Override
  public ResponseWithStatusDTO getNodeInfoVector() {
    ResponseWithStatusDTO response = new ResponseWithStatusDTO();
    Vector<NodeInfo> nodeInfos = new Vector<NodeInfo>();
    File file = confFile(DC_INFO_FILE, false);
    try {
      if (file.isFile()) {
        NodeInfo[] saved = gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), NodeInfo[].class);
        if (saved != null)
          nodeInfos.addAll(Arrays.asList(saved));
      }
    } catch (Exception e) {
      logger.error("Error while reading {}", file, e);
    }
    response.setData(nodeInfos);
    return response;
  }

  @Override
  public ResponseWithStatusDTO getSystemInfo() {
    ResponseWithStatusDTO response = new ResponseWithStatusDTO();
    File file = confFile(SYSTEM_FILE, false);
    try {
      if (file.isFile())
        response.setData(gson.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), SystemInfo.class));
    } catch (Exception e) {
      logger.error("Error while reading {}", file, e);
    }
    return response;
  }

  @Override
  public boolean saveClusterInfo(NodeInfo[] nodeInfos, boolean flagOnOtherMachine) {
    return write(confFile(DC_INFO_FILE, flagOnOtherMachine), gson.toJson(nodeInfos));
  }

  /** The settings are saved with the controller's protocol and the base URL of the controller. */
  @Override
  public boolean saveSystemInfo(SystemInfo systemInfo, String controllerProtocol, boolean flagOnOtherMachine, String baseUrl) {
    JsonObject json = gson.toJsonTree(systemInfo).getAsJsonObject();
    json.addProperty("controllerProtocol", controllerProtocol);
    json.addProperty("baseUrl", baseUrl);
    return write(confFile(SYSTEM_FILE, flagOnOtherMachine), gson.toJson(json));
  }

  private boolean write(File file, String content) {
    try {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
      return true;
    } catch (Exception e) {
      logger.error("Error while writing {}", file, e);
      return false;
    }
  }
}
