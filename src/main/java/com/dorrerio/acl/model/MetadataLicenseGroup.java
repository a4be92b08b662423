package com.dorrerio.acl.model;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A licence group of the licence metadata, handed to licence generation for a new project.
 */
@Entity
@Table(name = "metadata_license_group")
public class MetadataLicenseGroup {
  @Id
  @GeneratedValue(strategy = GenerationType.IDENTITY)
  private int id;
}
