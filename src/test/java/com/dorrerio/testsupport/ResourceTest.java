package com.dorrerio.testsupport;

import javax.ws.rs.core.Application;
import org.glassfish.jersey.server.ResourceConfig;
import org.glassfish.jersey.test.JerseyTest;
import stubs.ConfigDbServer;

/**
 * Base of the resource tests: starts the config DB stand-in before the application, then serves the code's own
 * Application class in memory. The work directory comes from the system property dashboard.workPath (set by the build).
 */
public abstract class ResourceTest extends JerseyTest {

  static {
    ConfigDbServer.start();
  }

  /** The code's own Application, e.g. new com.dorrerio.web.AppConfig(). */
  protected abstract Application application();

  @Override
  protected Application configure() {
    return ResourceConfig.forApplication(application());
  }
}
