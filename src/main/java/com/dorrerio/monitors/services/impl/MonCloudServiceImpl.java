/*
 * Every method except generateAuthKeys delegates to one CloudMonitorUtility created per service
 * object and returns its result unchanged. Only getCloudList adds handling, turning any exception
 * into a printed stack trace and a null result. generateAuthKeys has its own logic: it runs
 * openssl through bash to write an RSA key pair into the working directory, reads both files into
 * a map, and deletes them afterwards.
 */
package com.dorrerio.monitors.services.impl;

import com.dorrerio.monitors.dto.AWSConfigDTO;
import com.dorrerio.monitors.dto.AzureConfigDTO;
import com.dorrerio.monitors.dto.DTConfigDTO;
import com.dorrerio.monitors.dto.GCPConfigDTO;
import com.dorrerio.monitors.dto.KubernetesConfigDTO;
import com.dorrerio.monitors.dto.NewRelicConfigDTO;
import com.dorrerio.monitors.dto.RequestDTO;
import com.dorrerio.monitors.dto.SnowflakeConfigDTO;
import com.dorrerio.monitors.services.MonCloudService;
import com.dorrerio.monitors.utils.CloudMonitorUtility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.simple.JSONObject;

public class MonCloudServiceImpl implements MonCloudService {

  /**
   * Created in the constructor and never reassigned, so each service instance has its own utility;
   * the static executeCommand used by generateAuthKeys does not go through it.
   */
  private CloudMonitorUtility cloudMonitorUtility;

  public MonCloudServiceImpl() {
    cloudMonitorUtility = new CloudMonitorUtility();
  }

  @Override
  public HashMap<String, Object> getCloudList(RequestDTO requestDTO) {
    // Any exception from the utility is swallowed after its stack trace is printed, so callers get
    // null instead of an error and must check for it.
    try {
      return cloudMonitorUtility.getCloudList(requestDTO);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public ArrayList<AWSConfigDTO> getAWSProfile(String productKey, String userName, String role, String topoName) {
    return cloudMonitorUtility.getAWSProfile(productKey, userName, role, topoName);
  }

  @Override
  public HashMap<String, Object> saveAWSConfiguation(String productKey, String keyMode, String oldKeyName, String userName, String role, String operation,
          AWSConfigDTO awsConfiguration, String topoName) {
    return cloudMonitorUtility.saveAWSConfiguation(productKey, keyMode, oldKeyName, userName, role, operation, awsConfiguration, topoName);
  }

  @Override
  public HashMap<String, String> getAWSRegions(String productKey, String userName, String role) {
    return cloudMonitorUtility.getAWSRegions(productKey, userName, role);
  }

  @Override
  public ArrayList<AzureConfigDTO> getAzureProfile(String productKey, String userName, String role, String topoName) {
    return cloudMonitorUtility.getAzureProfile(productKey, userName, role, topoName);
  }

  @Override
  public HashMap<String, Object> saveAzureConfiguation(String productKey, String oldSecret, String userName, String role, String operation,
          AzureConfigDTO azureConfiguration, String topoName) {
    return cloudMonitorUtility.saveAzureConfiguation(productKey, oldSecret, userName, role, operation, azureConfiguration, topoName);
  }

  @Override
  public List<GCPConfigDTO> getGCPProfile(String productKey, String userName, String topoName) {
    // Only topoName reaches the utility; productKey and userName are accepted to satisfy the
    // interface but are not forwarded.
    return cloudMonitorUtility.getGCPProfile(topoName);
  }

  @Override
  public JSONObject uploadGCPFile(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, String userName, String operation,
          String productKey, String topoName) {
    // productKey is not passed on, and the servlet request and response are handed through as
    // received.
    return cloudMonitorUtility.uploadGCPFile(httpServletRequest, httpServletResponse, userName, operation, topoName);
  }

  @Override
  public boolean downloadAccount(String jsonName, String productKey, String userName, String topoName) {
    return cloudMonitorUtility.downloadAccount(jsonName, productKey, userName, topoName);
  }

  @Override
  public boolean deleteAccount(String jsonName, String productKey, String userName, String topoName) {
    return cloudMonitorUtility.deleteAccount(jsonName, productKey, userName, topoName);
  }

  @Override
  public ArrayList<NewRelicConfigDTO> getNewRelicProfile(String productKey, String userName, String role, String topoName) {
    return cloudMonitorUtility.getNewRelicProfile(productKey, userName, role, topoName);
  }

  @Override
  public HashMap<String, Object> saveNewRelicConfiguation(String productKey, String oldKeyName, String oldAPIKeyName, String userName, String role,
          String operation, NewRelicConfigDTO newRelicConf, String topoName) {
    return cloudMonitorUtility.saveNewRelicConfiguation(productKey, oldKeyName, oldAPIKeyName, userName, role, operation, newRelicConf, topoName);

  }

  @Override
  public HashMap<String, Object> testAPIKey(String apiKey, String qAPIKey, String accountID, String productKey, String userName) {
    return cloudMonitorUtility.testAPIKey(apiKey, qAPIKey, accountID, productKey, userName);
  }

  @Override
  public HashMap<String, Object> saveDTConfiguation(String productKey, String oldToken, String userName, String role, String operation,
          DTConfigDTO dTConfiguration, String topoName) {
    return cloudMonitorUtility.saveDTConfiguation(productKey, oldToken, userName, role, operation, dTConfiguration, topoName);
  }

  @Override
  public ArrayList<DTConfigDTO> getDTProfile(String productKey, String userName, String role, String topoName) {
    return cloudMonitorUtility.getDTProfile(productKey, userName, role, topoName);
  }

  @Override
  public JSONObject saveKubernetesConfiguration(KubernetesConfigDTO kubeConfigDTO, String productKey, String userName, String topoName,
          String operation, String oldCluster, String newCluster,String testRun, boolean cmtTest) {
    return cloudMonitorUtility.saveKubernetesConfiguration(kubeConfigDTO, productKey, userName, topoName, operation, oldCluster, newCluster,testRun, cmtTest);
  }

  @Override
  public ArrayList<KubernetesConfigDTO> getKubeConfig(String productKey, String topoName, String userName) {
    // The parameter order here is productKey, topoName, userName, while getClusterNameList below
    // takes topoName first; both forward their arguments in the order received, so callers must
    // match each signature.
    return cloudMonitorUtility.getKubeConfig(productKey, topoName, userName);
  }

  @Override
  public ArrayList<String> getClusterNameList(String topoName, String productKey, String userName) {
    return cloudMonitorUtility.getClusterNameList(topoName, productKey, userName);
  }
  @Override
  public Map<String, Object> generateAuthKeys() throws IOException, InterruptedException {
    // Each request builds its own service object, so the shared key files are guarded by the class.
    synchronized (MonCloudServiceImpl.class) {
    // A 2048-bit RSA key is piped into a pkcs8 conversion that writes an unencrypted private key
    // to rsa_key.p8; with &&, the public key is extracted into rsa_key.pub only if that first step
    // succeeds. Both paths are relative to the process working directory.
    String command = "openssl genrsa 2048 | openssl pkcs8 -topk8 -inform PEM -out rsa_key.p8 -nocrypt && "
                       + "openssl rsa -in rsa_key.p8 -pubout -out rsa_key.pub";
   // bash -c is needed because the command relies on a pipe and &&, which a plain process launch
   // would not interpret.
   List<String> commandList = Arrays.asList("bash", "-c", command);
   CloudMonitorUtility.executeCommand(commandList);
   // Variables to hold the keys
   Map<String, Object> result = new HashMap<>();
   String privateKeyPath = "rsa_key.p8";
   String publicKeyPath = "rsa_key.pub";
   // If openssl failed and a file is missing, its key holds a placeholder message instead of key
   // text and no exception is thrown, so callers cannot detect failure just by checking which keys
   // are present.
   try {
       // Read private key
       if (Files.exists(Paths.get(privateKeyPath))) {
           // new String without a charset decodes with the platform default, which is sufficient
           // for ASCII PEM text.
           String privateKey = new String(Files.readAllBytes(Paths.get(privateKeyPath)));
           result.put("privateKey", privateKey);
       } else {
           result.put("privateKey", "Private key file not found.");
       }

       // Read public key
       if (Files.exists(Paths.get(publicKeyPath))) {
           String publicKey = new String(Files.readAllBytes(Paths.get(publicKeyPath)));
           result.put("publicKey", publicKey);
       } else {
           result.put("publicKey", "Public key file not found.");
       }
   } finally {
       // Delete the key files after reading them
       try {
           // This runs in finally, so the key files are removed even when reading throws. A delete
           // error is printed and not propagated, while a read error still propagates after
           // cleanup.
           Files.deleteIfExists(Paths.get(privateKeyPath));
           Files.deleteIfExists(Paths.get(publicKeyPath));
       } catch (IOException e) {
           e.printStackTrace();
       }
   }
   return result;
    }
  }

  @Override
  public Map<String, Object> saveSnowFlakeConfiguration(String productKey, String userName, String topoName,
                                                        String operation, SnowflakeConfigDTO snowflakeConfigDTO) {
    return cloudMonitorUtility.saveSnowFlakeConfiguration(productKey, userName,topoName,operation, snowflakeConfigDTO);
  }

  @Override
  public ArrayList<SnowflakeConfigDTO> getSnowflakeProfile(String productKey, String userName, String topoName) {
    return cloudMonitorUtility.getSnowflakeProfile(productKey, userName, topoName);
  }
}
