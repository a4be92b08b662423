package com.dorrerio.ddr;

import com.dorrerio.ddr.controller.DDRController;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * DDRController declares the path /ddr itself, so its jobs answer under /v2/ddr, e.g.
 * /v2/ddr/flowpath, as the drill-down code's own URLs (DashboardServer/v2/ddr/...) expect.
 */
@ApplicationPath("/v2")
public class AppConfig extends Application {
	/**
	 * The JAX-RS runtime registers only the classes returned here, so a controller left out of
	 * this set cannot be reached.
	 */
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(DDRController.class);
	}
}
