/*
 * Starts the background schedulers that fit the deployment mode. In SAAS mode it launches the free
 * node pool monitor. In SAAS NDE mode it refreshes SAAS info and launches pod activity. A volatile
 * flag, checked before and again inside a class-level lock, makes repeated or concurrent calls log
 * a warning and return.
 */
package com.dorrerio.saas.startup;

import com.dorrerio.saas.utility.FreeNodePoolManager;
import com.dorrerio.saas.utility.PodActivityUtility;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import pac1.Bean.SAASUtil;

public class SaasSchedulerInitializer
{
	private static final Logger logger = LogManager.getLogger(SaasSchedulerInitializer.class);
	/**
	 * Static and volatile so every instance and thread sees the same flag; it is set before any
	 * launch, so a launch that throws still blocks later attempts.
	 */
	private static volatile boolean alreadyStarted = false;

	public void startSchedulers() {
		// Lock-free fast path; only the second check inside the lock stops two threads that both
		// passed here at the same moment.
		if(alreadyStarted)
		{
			logger.warn("Scheduler already started, skipping duplicate start.");
			return;
		}
		synchronized(SaasSchedulerInitializer.class) 
		{
			if (alreadyStarted) 
			{
				logger.warn("SAAS schedulers have already been started. Skipping initialization.");
				return;
			}
			alreadyStarted = true;
			logger.info("Initializing SAAS scheduled services...");
			if (SAASUtil.isSAASMODE())
			{
				logger.info("SAAS mode is enabled. Launching Free Node Pool Manager scheduler...");
				try 
				{
					FreeNodePoolManager.launchFreeNodePoolManager();
					logger.info("Free Node Pool Manager scheduler started successfully.");
				}
				catch (Exception e) 
				{
					logger.error("Error occurred while starting Free Node Pool Manager scheduler.", e);
				}
			}
			else if(SAASUtil.isSAASNDEMode())
			{
				logger.info("SAAS NDE mode is enabled. Updating SAAS info and launching Pod Activity utility...");
				// Not wrapped in a try, so an exception from either call reaches the caller, with
				// the flag already set to true.
				PodActivityUtility.updateSAASInfo(null);
				PodActivityUtility.launchPodActivity();
				logger.info("Pod Activity utility launched successfully.");
			} 
			else
			{
				logger.info("SAAS mode is not enabled. No schedulers started.");
			}
		}
	}
}
