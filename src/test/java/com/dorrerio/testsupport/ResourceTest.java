package com.dorrerio.testsupport;

import javax.ws.rs.core.Application;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.servlet.ServletContainer;
import org.glassfish.jersey.test.DeploymentContext;
import org.glassfish.jersey.test.JerseyTest;
import org.glassfish.jersey.test.ServletDeploymentContext;
import org.glassfish.jersey.test.TestProperties;
import org.glassfish.jersey.test.grizzly.GrizzlyWebTestContainerFactory;
import org.glassfish.jersey.test.spi.TestContainerFactory;
import stubs.ConfigDbServer;

/**
 * Base of the resource tests: starts the config DB stand-in before the application, then serves the code's own
 * Application class through Jersey's servlet on a free loopback port, so that resources get the HttpServletRequest
 * and ServletContext that they read. The work directory comes from the system property dashboard.workPath (set by
 * the build).
 */
public abstract class ResourceTest extends JerseyTest {

  static {
    ConfigDbServer.start();
  }

  /** The code's own Application, e.g. new com.dorrerio.web.AppConfig(). */
  protected abstract Application application();

  @Override
  protected TestContainerFactory getTestContainerFactory() {
    return new GrizzlyWebTestContainerFactory();
  }

  @Override
  protected DeploymentContext configureDeployment() {
    forceSet(TestProperties.CONTAINER_PORT, "0");
    return ServletDeploymentContext.forServlet(new ServletContainer(ResourceConfig.forApplication(application()))).build();
  }
}
