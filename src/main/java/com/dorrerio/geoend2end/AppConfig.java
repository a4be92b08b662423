package com.dorrerio.geoend2end;

import com.dorrerio.geoend2end.controller.End2EndController;
import com.dorrerio.geoend2end.controller.End2EndWebServiceController;
import com.dorrerio.geoend2end.controller.ExecDashbaordController;
import com.dorrerio.geoend2end.controller.GeoMapController;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

/**
 * Every path declared by the classes below is relative to this root, so GeoMapController answers
 * under /v2/geoend2end/geomap.
 */
@ApplicationPath("/v2/geoend2end")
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
		resources.add(End2EndController.class);
		resources.add(End2EndWebServiceController.class);
		resources.add(ExecDashbaordController.class);
		resources.add(GeoMapController.class);
	}
}
