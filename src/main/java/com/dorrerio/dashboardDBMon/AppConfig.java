package com.dorrerio.dashboardDBMon;

import com.dorrerio.dashboardDBMon.controller.DBController;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/dashboardDBMon")
public class AppConfig extends Application
{

  @Override
  public Set<Class<?>> getClasses()
  {
    final Set<Class<?>> resources = new HashSet<Class<?>>();
    addRestResourceClasses(resources);
    return resources;
  }

  private void addRestResourceClasses(Set<Class<?>> resources)
  {
    resources.add(ACLContainerRequestFilter.class);
    resources.add(GZIPWriterInterceptor.class);
    resources.add(DBController.class);
  }
}
