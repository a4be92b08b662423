package com.dorrerio.nethavoc;

import com.dorrerio.interceptors.GZIPWriterInterceptor;
import com.dorrerio.nethavoc.controller.NethavocController;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * Serves the NetHavoc resources: NethavocController answers under /v2/nethavoc/data.
 */
@ApplicationPath("/v2/nethavoc")
public class AppConfig extends Application {
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(NethavocController.class);
	}
}
