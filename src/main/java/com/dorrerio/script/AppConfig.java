package com.dorrerio.script;

import com.dorrerio.script.controller.ScriptTreeController;
import com.dorrerio.script.controller.RunlogicController;
import com.dorrerio.script.controller.CommonsController;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/script")
public class AppConfig extends Application {
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(ScriptTreeController.class);
		resources.add(RunlogicController.class);
		resources.add(CommonsController.class);
	}
}
