package com.dorrerio.kpiweb;

import com.dorrerio.interceptors.GZIPWriterInterceptor;
import com.dorrerio.kpiweb.controller.KPIController;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * Every path declared by the classes below is relative to this root, so KPIController answers
 * under /v2/kpiweb/kpi.
 */
@ApplicationPath("/v2/kpiweb")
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
		resources.add(KPIController.class);
	}
}
