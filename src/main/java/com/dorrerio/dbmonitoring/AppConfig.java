/*
 * Registers this module's JAX-RS classes under /v2/dbMonitoring. getClasses builds a new set on
 * each call holding twelve classes: ACLContainerRequestFilter, GZIPWriterInterceptor and ten
 * classes from the controller package.
 */
package com.dorrerio.dbmonitoring;

import com.dorrerio.dbmonitoring.controller.ConfigurationController;
import com.dorrerio.dbmonitoring.controller.CustomQueryController;
import com.dorrerio.dbmonitoring.controller.DatabaseStatsController;
import com.dorrerio.dbmonitoring.controller.LogStatsController;
import com.dorrerio.dbmonitoring.controller.ServerStatsController;
import com.dorrerio.dbmonitoring.controller.SqlActivityController;
import com.dorrerio.dbmonitoring.controller.SupportServicesController;
import com.dorrerio.dbmonitoring.controller.TempDBStatsController;
import com.dorrerio.dbmonitoring.controller.VSSController;
import com.dorrerio.dbmonitoring.controller.WaitStatsController;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/dbMonitoring")
public class AppConfig extends Application
{

  @Override
  public Set<Class<?>> getClasses()
  {
    // The container serves only the classes returned here, so a new controller must also be added
    // in addRestResourceClasses.
    final Set<Class<?>> resources = new HashSet<Class<?>>();
    addRestResourceClasses(resources);
    return resources;
  }

  private void addRestResourceClasses(Set<Class<?>> resources)
  {
    // The filter and interceptor share the set with the controllers; a HashSet keeps no insertion
    // order, so the order of these lines has no effect.
    resources.add(ACLContainerRequestFilter.class);
    resources.add(GZIPWriterInterceptor.class);
    resources.add(SqlActivityController.class);
    resources.add(WaitStatsController.class);
    resources.add(DatabaseStatsController.class);
    resources.add(SupportServicesController.class);
    resources.add(TempDBStatsController.class);
    resources.add(ServerStatsController.class);
    resources.add(LogStatsController.class);
    resources.add(ConfigurationController.class);
    resources.add(CustomQueryController.class);
    resources.add(VSSController.class);
  }
}
