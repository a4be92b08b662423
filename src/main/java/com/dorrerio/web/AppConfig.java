/*
 * Registers the JAX-RS application under the "/v2/web" base path and gives the runtime an explicit
 * set of classes to register. getClasses builds a fresh set on each call and fills it through
 * addRestResourceClasses. That set mixes providers (an ACL request filter and a GZIP writer
 * interceptor) with the controller resource classes. A new controller or provider has to be added
 * to that method to be registered through this class.
 */
package com.dorrerio.web;

import com.dorrerio.interceptors.GZIPWriterInterceptor;
import com.dorrerio.web.controller.AdminUIController;
import com.dorrerio.web.controller.AiopsController;
import com.dorrerio.web.controller.AlertController;
import com.dorrerio.web.controller.CommonController;
import com.dorrerio.web.controller.DashboardController;
import com.dorrerio.web.controller.DownloadController;
import com.dorrerio.web.controller.EventTypeController;
import com.dorrerio.web.controller.FileManagerController;
import com.dorrerio.web.controller.HelpController;
import com.dorrerio.web.controller.LicenseController;
import com.dorrerio.web.controller.MongodbController;
import com.dorrerio.web.controller.NFLogMonitorController;
import com.dorrerio.web.controller.NonBusinessHourController;
import com.dorrerio.web.controller.PreLoginController;
import com.dorrerio.web.controller.ThemeController;
import com.dorrerio.web.controller.TransactionDetailController;
import com.dorrerio.web.controller.TreeController;
import com.dorrerio.web.controller.TreeControllerAsync;
import com.dorrerio.web.controller.UserMenuController;
import com.dorrerio.web.controller.WorkItemController;

import java.util.HashSet;
import java.util.Set;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

import pac1.Bean.acl.main.ACLContainerRequestFilter;

@ApplicationPath("/v2/web")
public class AppConfig extends Application {
	/**
	 * Called by the JAX-RS runtime when it collects the application's classes; a new HashSet is
	 * built and returned on every call, so nothing is shared between calls.
	 */
	public Set<Class<?>> getClasses() {
		final Set<Class<?>> resources = new HashSet<Class<?>>();
		addRestResourceClasses(resources);
		return resources;
	}

	/**
	 * The set is a HashSet, so the order of these adds sets no filter or interceptor order, and
	 * adding a class twice has no effect.
	 */
	private void addRestResourceClasses(final Set<Class<?>> resources) {
		resources.add(ACLContainerRequestFilter.class);
		resources.add(GZIPWriterInterceptor.class);
		resources.add(AlertController.class);
		resources.add(AiopsController.class);
		resources.add(PreLoginController.class);
		resources.add(FileManagerController.class);
		resources.add(CommonController.class);
		resources.add(UserMenuController.class);
		resources.add(ThemeController.class);
		resources.add(DashboardController.class);
		resources.add(TreeController.class);
		resources.add(AdminUIController.class);
		resources.add(DownloadController.class);
		resources.add(NFLogMonitorController.class);
		resources.add(HelpController.class);
		resources.add(EventTypeController.class);
		resources.add(TransactionDetailController.class);
		resources.add(MongodbController.class);
		resources.add(LicenseController.class);
		resources.add(TreeControllerAsync.class);
		resources.add(WorkItemController.class);
		resources.add(NonBusinessHourController.class);
	}
}
