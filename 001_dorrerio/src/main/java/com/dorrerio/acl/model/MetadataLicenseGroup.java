package com.dorrerio.acl.model;

/**
 * A licence group of the licence metadata, handed to licence generation for a new project.
 */
public class MetadataLicenseGroup {
}
