package com.dorrerio.monitors;

import com.dorrerio.interceptors.GZIPWriterInterceptor;
import com.dorrerio.monitors.controller.MonCustomController;
import com.dorrerio.monitors.controller.MonitorCloudController;
import com.dorrerio.monitors.controller.MonitorController;
import com.dorrerio.monitors.controller.MonitorInfo;
import com.dorrerio.monitors.controller.MonitorTier;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * The monitor configuration services; every path of the classes below is relative to this root,
 * so MonitorInfo answers under /v2/monitors/info.
 */
@ApplicationPath("/v2/monitors")
public class AppConfig extends Application {

	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(MonCustomController.class);
		resources.add(MonitorInfo.class);
		resources.add(MonitorController.class);
		resources.add(MonitorCloudController.class);
		resources.add(MonitorTier.class);
	}
}
