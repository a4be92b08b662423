/*
 * Serves Kubernetes profile reads, profile adds and guarded profile deletes through one shared
 * DAO, and loads a GCP regions-and-zones JSON file from the server work path. Each public method
 * builds a fresh SaasResponse and Status, sets status codes and data, and turns exceptions into a
 * 500 response instead of throwing them. profileOperation adds a profile only for the addProfile
 * operation. Every other operation value goes down the delete path, which looks the profile up by
 * ID and refuses to delete it while a cluster still references it. The GCP file is read from disk
 * again on every call.
 */
package com.dorrerio.saas.service.impl;

import com.dorrerio.gui.server.acl.selfservices.model.K8sCluster;
import com.dorrerio.gui.server.acl.selfservices.model.K8sProfileInfo;
import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.saas.dto.K8sProfileDTO;
import com.dorrerio.saas.dto.SaasResponse;
import com.dorrerio.saas.dto.Status;
import com.dorrerio.saas.service.ProfileService;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import pac1.Bean.Config;

@SuppressWarnings("deprecation")
public class ProfileServiceImpl implements ProfileService {

  /**
   * One DAO instance is shared by every instance of this service.
   */
  private static final SelfServiceQueries query = new SelfServiceQueriesImpl();
  private static final Logger logger = LogManager.getLogger(ProfileServiceImpl.class);
  /**
   * Resolved under Config.getWorkPath(), giving <workPath>/webapps/sys/saas/saasGcpResource.json.
   */
  private static final String SAAS_FILE_PATH = "/webapps/sys/saas/";
  /**
   * The concatenation yields the file name saasGcpResource.json, which is appended after
   * SAAS_FILE_PATH.
   */
  private static final String SAAS_GCP_RESOURCE_JSON = "saasGcpResource" + ".json";

  @SuppressWarnings("null")
  public SaasResponse getK8sProfile() {

    SaasResponse response = new SaasResponse();
    Status status = new Status();

    try {

      List<K8sProfileInfo> profileList = query.getK8sProfile();

      // Only a null list counts as missing. An empty list still returns 200, and the log line
      // reports 0 profiles.
      if (profileList != null) {
        status.setStatusCode(200);
        status.setMessage("Data fetched successfully");
        status.setDetailMessage("Data fetched successfully");
        logger.info("Fetched {} profiles from the database.", profileList.size());
      } else {
        status.setStatusCode(500);
        status.setMessage("No profile found in DB");
        status.setDetailMessage("No profile found in DB");
        logger.warn("No profiles found in the database.");
      }
      // On the null branch the data is set to that null list, so callers get a 500 with null data.
      response.setStatus(status);
      response.setData(profileList);

    } catch (Exception e) {
      logger.error("Exception occurred while fetching Kubernetes profile list: {}", e.getMessage(), e);
      status.setStatusCode(500);
      // Unlike the other methods, this catch uses a fixed message instead of the exception text,
      // so the cause appears only in the log.
      status.setMessage("Exception in getting profile list");
      status.setDetailMessage("Exception in getting profile list");
      response.setData(null);
      response.setStatus(status);

    }
    return response;

  }

  @SuppressWarnings("unchecked")
  public SaasResponse profileOperation(K8sProfileDTO profile) {

    SaasResponse saasResponse = new SaasResponse();
    Status status = new Status();
    try {
      // The match ignores case. A null operation throws here and the catch turns it into a 500.
      // Any other value, including a misspelt one, is treated as a delete.
      if (profile.getOperation().equalsIgnoreCase("addProfile")) {
        logger.info("Saving new profile: {}", profile.getProfileName());
        Gson gson = new Gson();
        K8sProfileInfo profileInfo = new K8sProfileInfo();
        profileInfo.setProfileName(profile.getProfileName());
        profileInfo.setProfileType(profile.getProfileType());

        // The JSON properties are stored as a single Gson-serialised string.
        String profileJson = gson.toJson(profile.getJsonProps());
        profileInfo.setJsonProperty(profileJson);

        // The DAO's boolean result alone decides between 200 and 500. httpCode is never set on the
        // add path.
        if (query.saveProfile(profileInfo)) {
          status.setStatusCode(200);
          status.setMessage("Profile saved successfully");
          status.setDetailMessage("Profile saved successfully");
          logger.info("Profile '{}' saved successfully.", profile.getProfileName());

        } else {
          status.setStatusCode(500);
          status.setMessage("Internal server error occurred.");
          status.setDetailMessage("Internal server error occurred.");
          logger.error("Error saving profile '{}'.", profile.getProfileName());

        }
        saasResponse.setStatus(status);
        // The request DTO itself is echoed back as data, not the stored row.
        saasResponse.setData(Arrays.asList(profile));
      } else {
        logger.info("Deleting profile with ID: {}", profile.getProfileId());

        // The lookup uses the request's profile ID. A null result is taken to mean the ID is
        // unknown, so the method returns early with the request echoed back.
        K8sProfileInfo podProfile = query.getK8sProfileById(profile.getProfileId());
        // An unknown ID is reported as statusCode 200 with httpCode 123.
        if (podProfile == null) {
          status.setStatusCode(200);
          status.setHttpCode(123);
          status.setMessage("No Profile found with ID: " + profile.getProfileId());
          status.setDetailMessage("No Profile found with ID");
          saasResponse.setStatus(status);
          saasResponse.setData(Arrays.asList(profile));
          return saasResponse;
        }

        // Every cluster is loaded and scanned in memory. The three profile slots of each cluster
        // are checked, and null slots are skipped.
        List<K8sCluster> clusterList = query.getK8sClusters();
        // Deletion is refused while this check finds a cluster. That refusal also uses statusCode
        // 200 with httpCode 123, the same code as an unknown ID, so only the message tells the two
        // apart.
        boolean isPresent = clusterList.stream()
            .anyMatch(cluster -> Arrays.asList(cluster.getK8sClusterProfileId(), cluster.getK8sNodeProfileId(),
                cluster.getK8sPodProfileId()).stream()
                .anyMatch(used -> used != null && used.getK8sProfileId() == podProfile.getK8sProfileId()));

        // For example, a cluster whose node-profile slot holds a profile with this ID blocks the
        // delete, even if its other two slots are null.
        if (isPresent) {
          status.setStatusCode(200);
          status.setHttpCode(123);
          status.setMessage("Kindly delete cluster related to profile first");
          status.setDetailMessage("Kindly delete cluster related to profile first");
          logger.warn("Profile ID '{}' is linked to an existing cluster, cannot delete.", profile.getProfileId());
        } else {
          // The delete uses the ID from the request, which is the same ID that the earlier lookup
          // just matched.
          if (query.deleteProfile(profile.getProfileId())) {
            status.setStatusCode(200);
            status.setHttpCode(200);
            status.setMessage("Profile deleted successfully");
            status.setDetailMessage("Profile deleted successfully");
            logger.info("Profile '{}' deleted successfully.", profile.getProfileId());
          } else {
            // A failed delete reports 500 in both codes.
            status.setStatusCode(500);
            status.setHttpCode(500);
            status.setMessage("There was an issue while deleting profile");
            status.setDetailMessage("There was an issue while deleting profile");
            logger.error("Error occurred while deleting profile with ID: {}", profile.getProfileId());
          }
        }
        saasResponse.setStatus(status);
        saasResponse.setData(Arrays.asList(profile));
      }
    } catch (Exception e) {
      logger.error("Exception occurred during profile operation: {}", e.getMessage(), e);
      status.setStatusCode(500);
      status.setMessage(e.getMessage());
      status.setDetailMessage(e.getMessage());
      saasResponse.setStatus(status);
      saasResponse.setData(null);

    }
    return saasResponse;
  }

  @SuppressWarnings("unchecked")
  public SaasResponse getGCPRegionsAndZones() {
    SaasResponse response = new SaasResponse();
    Status status = new Status();

    try {
      // The resolved path depends on Config.getWorkPath(). The file is resolved and checked again
      // on every call.
      String filePath = Config.getWorkPath() + SAAS_FILE_PATH + SAAS_GCP_RESOURCE_JSON;
      File file = new File(filePath);

      // A missing file is reported as 500, and the detail message includes the resolved path.
      if (!file.exists()) {
        status.setStatusCode(500);
        status.setMessage("JSON file not found");
        status.setDetailMessage("File does not exist at: " + filePath);
        response.setStatus(status);
        response.setData(null);
        return response;
      }
      ObjectMapper mapper = new ObjectMapper();
      // Malformed JSON or a read error throws here. The catch reports it as a 500 whose detail
      // message carries the exception text.
      JsonNode rootNode = mapper.readTree(file);
      // The file's root must be a JSON object. Any other root fails the Map conversion, which the
      // catch reports as a 500.
      Map<String, Object> result = mapper.convertValue(rootNode, Map.class);
      // The single map is wrapped in a one-element list so that data has the same list shape as
      // the other responses.
      List<Map<String, Object>> dataList = new ArrayList<>();
      dataList.add(result);

      status.setStatusCode(200);
      status.setMessage("Successfully loaded gcp resource");
      status.setDetailMessage("Data read from JSON");
      response.setStatus(status);
      response.setData(dataList);

    } catch (Exception e) {
      logger.error("Exception while reading JSON: {}", e.getMessage(), e);
      status.setStatusCode(500);
      status.setMessage("Failed to read JSON");
      status.setDetailMessage("Exception occurred: " + e.getMessage());
      response.setStatus(status);
      response.setData(null);
    }
    return response;
  }
}
