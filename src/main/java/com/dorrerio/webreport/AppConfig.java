package com.dorrerio.webreport;

import com.dorrerio.interceptors.GZIPWriterInterceptor;
import com.dorrerio.webreport.controller.ReportController;
import com.dorrerio.webreport.controller.SchedulerController;
import com.dorrerio.webreport.controller.TemplateController;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * Every path declared by the classes below is relative to this root, so ReportController answers
 * under /v2/webreport/report.
 */
@ApplicationPath("/v2/webreport")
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
		// The filter and interceptor are registered alongside the resources.
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(ReportController.class);
		resources.add(TemplateController.class);
		resources.add(SchedulerController.class);
	}
}
