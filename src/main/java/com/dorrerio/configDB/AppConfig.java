package com.dorrerio.configDB;

import com.dorrerio.configDB.dbRestApiImpl.DBRestImpl;
import com.dorrerio.interceptors.GZIPWriterInterceptor;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/configDB")
public class AppConfig extends Application {
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(DBRestImpl.class);
	}
}
