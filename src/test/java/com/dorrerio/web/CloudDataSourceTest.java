package com.dorrerio.web;

import static org.junit.Assert.assertTrue;

import com.dorrerio.testsupport.Login;
import com.dorrerio.testsupport.ResourceTest;

import java.nio.file.Files;
import java.nio.file.Path;

import javax.ws.rs.client.Entity;
import javax.ws.rs.core.Application;

import org.junit.BeforeClass;
import org.junit.Test;

/** Cloud data source accounts of /v2/web/metrictree, answered by the cloud monitoring services' stand-in. */
public class CloudDataSourceTest extends ResourceTest {

  @BeforeClass
  public static void metrics() throws Exception {
    Path file = Files.createTempFile("cloud", ".txt");
    Files.write(file, ("account|AWS|acc-test|accessKey=K1,secretKey=S1\n"
        + "metric|acc-test|us-east-1|AWS/EC2|CPUUtilization|InstanceId=i-1|1000|10\n"
        + "metric|acc-test|us-east-1|AWS/EBS|VolumeReadOps|VolumeId=vol-7|1000|3\n").getBytes());
    System.setProperty("dashboard.cloud.metrics", file.toString());
  }

  @Override
  protected Application application() {
    return new AppConfig();
  }

  private String post(String job, String body) {
    return target("metrictree/" + job).queryParam("dataSourceType", "AWS").request().header(Login.HEADER, Login.cctx()).post(Entity.json(body), String.class);
  }

  @Test
  public void savedAccountAnswersItsMetricTree() {
    assertTrue(post("authentication", "{\"accountName\":\"acc-test\",\"accessKey\":\"K1\",\"secretKey\":\"wrong\"}").contains("\"connected\":false"));
    assertTrue(post("authentication", "{\"accountName\":\"acc-test\",\"operationType\":\"ADD\",\"accessKey\":\"K1\",\"secretKey\":\"S1\"}").contains("\"connected\":true"));
    String tree = post("hierarchical", "{\"opType\":9,\"dataSourceType\":\"AWS\",\"accountName\":\"acc-test\"}");
    assertTrue(tree, tree.contains("\"vector\":\"AWS/EC2\"") && tree.contains("\"vector\":\"i-1\"") && tree.contains("\"vector\":\"vol-7\""));
  }
}
