/*
 * Key names for a cluster connection, its token and an optional proxy; interface fields are
 * implicitly constant.
 */
package com.dorrerio.monitors.constants;

public interface KubernetesConstant {

  String CLUSTER_NAME = "clusterName";
  String NODE_IP = "nodeIP";
  String PORT = "port";
  String IS_ACTIVE = "isActive";

  String IS_AGENT = "isAgent";

  String TOKEN_TYPE = "tokenType";
  String TOKEN_VAL = "tokenVal";

  /**
   * PROXY_URL, PROXY_USER and PROXY_PWD have the generic values url, user and pwd.
   */
  String PROXY_URL = "url";
  String PROXY_USER = "user";
  String PROXY_PWD = "pwd";
  String PROXY = "proxy";
  String USE_PROXY = "useProxy";
  String ENABLED_CHAOS = "enabledChaos";
  String USE_PROXY_CRED = "useProxyCred";




}
