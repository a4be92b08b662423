package com.dorrerio.acl.main;

import com.dorrerio.acl.model.MetadataLicenseGroup;
import com.dorrerio.acl.model.Project;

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
   * Licences are issued by the licence server only; none is made here, so the project keeps the
   * licence it has until the licence server grants one.
   */
  public void generateLicense(Project project, ArrayList<MetadataLicenseGroup> licenseGroups) {
    logger.info("No licence generated locally for project {}; the licence server issues licences.", project.getProjectName());
  }
}
