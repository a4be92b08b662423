package com.dorrerio.acl.utils;

import java.io.File;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.service.ServiceRegistry;

import pac1.Bean.Config;

/**
 * The Hibernate session factory of the ACL and self-service tables. Mappings come from
 * webapps/sys/aclHibernate.cfg.xml in the work directory; the database from the settings
 * dashboard.db.url, dashboard.db.user and dashboard.db.password where they are given.
 */
public class ACLHibernateUtils {
  private static final Logger logger = LogManager.getLogger(ACLHibernateUtils.class);
  private static SessionFactory sessionFactory;

  public static synchronized SessionFactory getSessionFactory() {
    if (sessionFactory == null) {
      Configuration configuration = new Configuration().configure(new File(Config.getWorkPath() + "/webapps/sys/aclHibernate.cfg.xml"));
      setIfGiven(configuration, "hibernate.connection.url", "dashboard.db.url");
      setIfGiven(configuration, "hibernate.connection.username", "dashboard.db.user");
      setIfGiven(configuration, "hibernate.connection.password", "dashboard.db.password");
      ServiceRegistry serviceRegistry = new StandardServiceRegistryBuilder().applySettings(configuration.getProperties()).build();
      try {
        sessionFactory = configuration.buildSessionFactory(serviceRegistry);
      } catch (RuntimeException e) {
        logger.error("Could not build the ACL session factory", e);
        StandardServiceRegistryBuilder.destroy(serviceRegistry);
        throw e;
      }
    }
    return sessionFactory;
  }

  private static void setIfGiven(Configuration configuration, String hibernateKey, String setting) {
    String value = System.getProperty(setting);
    if (value != null) {
      configuration.setProperty(hibernateKey, value);
    }
  }
}
