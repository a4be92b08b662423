package com.dorrerio.gui.server.acl.selfservices.model;

public class K8sClusterNode {
}
