package com.dorrerio.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dorrerio.saas.dao.SelfServiceQueries;
import com.dorrerio.saas.dao.impl.SelfServiceQueriesImpl;
import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;
import javax.ws.rs.core.Response;

import org.junit.Test;

public class SaasServicesControllerTest extends ResourceTest {

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String get(String path) {
    return target(path).request().header("cctx", Login.cctx()).get(String.class);
  }

  private String post(String path, String body) {
    return target(path).request().header("cctx", Login.cctx()).post(Entity.json(body), String.class);
  }

  /** Runs one SQL statement of the ACL store with the given values. */
  private static int sql(String statement, Object... values) throws Exception {
    try (Connection connection = DriverManager.getConnection(System.getProperty("dashboard.db.url"), System.getProperty("dashboard.db.user"),
        System.getProperty("dashboard.db.password")); PreparedStatement prepared = connection.prepareStatement(statement)) {
      for (int i = 0; i < values.length; i++) {
        prepared.setObject(i + 1, values[i]);
      }
      return prepared.executeUpdate();
    }
  }

  @Test
  public void savedProfilesAreListed() {
    String name = "p" + System.nanoTime();
    post("selfService/profileOperation", "{\"profileName\":\"" + name + "a\",\"profileType\":\"Pod\",\"operation\":\"addProfile\",\"jsonProps\":{\"cpu\":\"1\"}}");
    post("selfService/profileOperation", "{\"profileName\":\"" + name + "b\",\"profileType\":\"Node\",\"operation\":\"addProfile\",\"jsonProps\":{\"cpu\":\"8\"}}");
    String body = get("selfService/getK8sProfile");
    assertTrue(body, body.contains("\"profileName\":\"" + name + "a\",\"profileType\":\"Pod\",\"jsonProperty\":\"{\\\"cpu\\\":\\\"1\\\"}\"")
        && body.contains("\"profileName\":\"" + name + "b\",\"profileType\":\"Node\""));
  }

  @Test
  public void savedInventoryIsListedAndFreeWorkersOffered() {
    String ip = "10.9." + (System.nanoTime() % 200) + ".";
    post("selfService/inventoryOperation", "{\"operation\":\"addInventory\",\"nodeIp\":\"" + ip + "1\",\"k8sNodeType\":\"worker\"}");
    post("selfService/inventoryOperation", "{\"operation\":\"addInventory\",\"nodeIp\":\"" + ip + "2\",\"k8sNodeType\":\"worker\",\"tag\":\"taken\"}");
    String body = get("selfService/getInventory");
    assertTrue(body, body.contains("\"nodeIp\":\"" + ip + "1\"") && body.contains("\"nodeIp\":\"" + ip + "2\",\"type\":\"worker\",\"tag\":\"taken\""));
    String free = get("selfService/getIpFromInventory");
    assertTrue(free, free.contains(ip + "1") && !free.contains(ip + "2"));
  }

  @Test
  public void clustersPodsAndDeploymentsAreReadFromTheTables() throws Exception {
    get("selfService/getK8sCluster");
    String name = "c" + System.nanoTime();
    sql("insert into k8s_cluster(k8sclustername, status) values (?, 1)", name);
    sql("insert into k8s_cluster_node(k8sclustername, hostname, maxpods, status, k8scluster_k8sclusterid) select ?, ?, 4, 1, k8sclusterid from k8s_cluster where k8sclustername = ?",
        name, name + "-worker-1", name);
    for (String pod : new String[] {"shop", "blog"}) {
      sql("insert into k8s_cluster_pod(k8sclustername, podname, accountid, projectid, logintimestamp, status, k8sclusternode_nodeid)"
          + " select ?, ?, 0, 0, 0, 1, nodeid from k8s_cluster_node where hostname = ?", name, name + "-" + pod, name + "-worker-1");
    }
    sql("insert into k8s_deployment(account_id, project_id, k8s_cluster_name, status, k8s_event_id) values (0, 0, ?, 1, 0)", name);
    String clusters = get("selfService/getK8sCluster");
    assertTrue(clusters, clusters.contains("\"k8sclusterName\":\"" + name + "\"") && clusters.contains("\"hostName\":\"" + name + "-worker-1\"")
        && clusters.contains("\"podName\":\"" + name + "-shop\"") && clusters.contains("\"podName\":\"" + name + "-blog\""));
    String pods = target("selfService/getK8sPods").queryParam("isDorrerioAdmin", true).request().header("cctx", Login.cctx()).get(String.class);
    assertTrue(pods, pods.contains(name + "-shop") && pods.contains(name + "-blog"));
    String deployments = get("selfService/getDeploymentStatus");
    assertTrue(deployments, deployments.contains("\"k8sClusterName\":\"" + name + "\""));
  }

  @Test
  public void regionsAndZonesComeFromTheWorkFile() {
    Response response = target("selfService/getRegionsAndZones").request().header("cctx", Login.cctx()).get();
    String body = response.readEntity(String.class);
    assertEquals(body, 200, response.getStatus());
    assertTrue(body, body.contains("us-central1-a"));
  }

  @Test
  public void aProfileThatAClusterUsesIsKeptAndAnUnusedOneDeleted() throws Exception {
    String name = "u" + System.nanoTime();
    for (String profile : new String[] {name + "a", name + "b"}) {
      post("selfService/profileOperation", "{\"profileName\":\"" + profile + "\",\"profileType\":\"Pod\",\"operation\":\"addProfile\",\"jsonProps\":{\"cpu\":\"1\"}}");
    }
    sql("insert into k8s_cluster(k8sclustername, status, k8spodprofileid_k8sprofileid) select ?, 1, k8sprofileid from k8s_profile_info where profilename = ?",
        name, name + "a");
    String profiles = get("selfService/getK8sProfile");
    for (String profile : new String[] {name + "a", name + "b"}) {
      Matcher id = Pattern.compile("\"k8sProfileId\":(\\d+),\"profileName\":\"" + profile + "\"").matcher(profiles);
      assertTrue(profiles, id.find());
      String body = post("selfService/profileOperation", "{\"profileId\":" + id.group(1) + ",\"operation\":\"deleteProfile\"}");
      assertTrue(body, body.contains(profile.endsWith("a") ? "Kindly delete cluster related to profile first" : "Profile deleted successfully"));
    }
  }

  @Test
  public void aFailedCommitOfTheSharedTransactionIsThrown() throws Exception {
    String name = "f" + System.nanoTime();
    post("selfService/profileOperation", "{\"profileName\":\"" + name + "\",\"profileType\":\"Pod\",\"operation\":\"addProfile\",\"jsonProps\":{\"cpu\":\"1\"}}");
    SelfServiceQueries queries = new SelfServiceQueriesImpl();
    queries.beginSafeTransaction();
    queries.getK8sProfileByName(name).setProfileName(name + "x".repeat(300));
    try {
      queries.commitAndCloseSession();
      fail("a commit of a name longer than its column answered as done");
    } catch (RuntimeException expected) {
    }
    String profiles = get("selfService/getK8sProfile");
    assertTrue(profiles, profiles.contains("\"profileName\":\"" + name + "\","));
  }

  @Test
  public void anInventoryEntryWithoutTypeLeavesTheFreeWorkersOffered() {
    String ip = "10.8." + (System.nanoTime() % 200) + ".";
    post("selfService/inventoryOperation", "{\"operation\":\"addInventory\",\"nodeIp\":\"" + ip + "1\",\"k8sNodeType\":\"worker\"}");
    post("selfService/inventoryOperation", "{\"operation\":\"addInventory\",\"nodeIp\":\"" + ip + "2\"}");
    String free = get("selfService/getIpFromInventory");
    assertTrue(free, free.contains(ip + "1") && !free.contains(ip + "2"));
  }
}
