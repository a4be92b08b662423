package com.dorrerio.web.utils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.annotation.WebListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@WebListener
public class AccessControlMigrationService implements ServletContextListener
{
    private static final Logger logger = LogManager.getLogger(AccessControlMigrationService.class);

    // This method is called when the web application starts up.
    @Override
    public void contextInitialized(ServletContextEvent sce)
    {
        logger.info("Starting Access Control Migration Service...");
       
        // Runs the access control data migration at startup.
        try {
          AccessControlMigrationHandler.getInstance().migrateAccessControlData();
          logger.info("Access Control data migration completed successfully.");
        } catch(Exception e) {
          logger.error("Error during access control data migration: {}", e.getMessage(), e);
        }
    }

    // This method is called when the web application shuts down.
    @Override
    public void contextDestroyed(ServletContextEvent sce)
    {
        logger.info("Shutting down Access Control Migration Service...");
    }
}
