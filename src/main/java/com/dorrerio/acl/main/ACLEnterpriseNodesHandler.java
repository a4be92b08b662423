package com.dorrerio.acl.main;

import com.dorrerio.acl.model.MetadataLicenseGroup;
import com.dorrerio.acl.model.Project;
import com.license.licenseClient.dto.ResponsePayload;
import com.license.licenseClient.services.LicenseDetails;

import java.util.ArrayList;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Key and licence set-up of a new project.
 */
public class ACLEnterpriseNodesHandler {
  private static final Logger logger = LogManager.getLogger(ACLEnterpriseNodesHandler.class);

  /** Gives the project a new unique key that identifies it. */
  public void generateProjectKey(Project project) {
    project.setProjectKey(UUID.randomUUID().toString());
  }

  /**
   * Asks the licence server for the project's licence; the project keeps the licence it has when
   * the licence server grants none.
   */
  public void generateLicense(Project project, ArrayList<MetadataLicenseGroup> licenseGroups) {
    ResponsePayload payload = new LicenseDetails().generateLicense(project.getProjectName(), project.getProjectKey(), licenseGroups);
    int code = payload.getStatus() == null ? 0 : payload.getStatus().getStatusCode();
    if (code >= 200 && code < 300 && !payload.getData().isEmpty()) {
      project.setLicense(String.valueOf(payload.getData().get(0).get("license")));
    } else {
      logger.info("The licence server issued no licence for project {} (status {}).", project.getProjectName(), code);
    }
  }
}
