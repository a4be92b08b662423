package com.dorrerio.dbmonitoring.sessionFactory;

import java.io.File;
import java.util.LinkedHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.service.ServiceRegistry;

import pac1.Bean.Config;

/**
 * Provides centralized management for the use of Hibernate
 * Associates a specific 'testRun' to a corresponding Session Factory
 * Provides the 'createSession' method which returns a Session
 * Uses CorpStandardsNamingStrategy with settings in dbMonHibernate.cfg.xml
 */

public class HibernateSessionFactory { 

	private static final Logger logger = LogManager.getLogger(HibernateSessionFactory.class);
    /**
     * Holds one factory per test run. Entries are never removed. Writes happen only inside the
     * synchronized getSessionFactory.
     */
    private static LinkedHashMap<Integer, SessionFactory> hmTRWithTheirSessionFactory = new LinkedHashMap<Integer, SessionFactory>(); // filled by getSessionFactory()
	
    /** 
     * Declare Default Constructor private,
     * So as to prevent instantiation of this class.
     */
     private HibernateSessionFactory() {}                      // Prevents instantiation
    
    /**
     * Create, if it is not already created  and return the SessionFactory for given test run
     * @return synchronized Session Factory
     */
    public static synchronized SessionFactory getSessionFactory(int testRun) {
    	try{
	    	logger.debug("Method Called. testRun = {}", testRun);
		  logger.debug("hmTRWithTheirSessionFactory = {} ", hmTRWithTheirSessionFactory);
		  // A factory is built only when the test run has no non-null entry, so a successful build
		  // is reused on later calls.
		  if (hmTRWithTheirSessionFactory == null || !hmTRWithTheirSessionFactory.containsKey(testRun) || hmTRWithTheirSessionFactory.get(testRun) == null) {
		    logger.info("Going to create Session Factory for the test run = {}", testRun);
		    // The configuration file is read again from the work path on every build.
		    Configuration configuration = new Configuration().configure(new File(Config.getWorkPath() + "/webapps/sys/" + "dbMonHibernate.cfg.xml"));
		    // Must be set before buildSessionFactory so every table this factory maps carries the
		    // "_<testRun>" suffix, keeping test runs on separate tables.
		    configuration.setNamingStrategy(new CorpStandardsNamingStrategy(testRun));
		    // The database comes from the settings dashboard.db.url, dashboard.db.user and dashboard.db.password where they are given.
		    setIfGiven(configuration, "hibernate.connection.url", "dashboard.db.url");
		    setIfGiven(configuration, "hibernate.connection.username", "dashboard.db.user");
		    setIfGiven(configuration, "hibernate.connection.password", "dashboard.db.password");
		    
		    ServiceRegistry serviceRegistry =
	            		  new StandardServiceRegistryBuilder().applySettings(
	            		  configuration.getProperties()).build();
		    logger.info("Hibernate serviceRegistry created ");
		    
		    try {
			    SessionFactory sessionFactory = configuration.buildSessionFactory(serviceRegistry);
			    logger.info("sessionFactory sucessfully created  ");
			    // Stored only after a successful build; a failed build leaves no entry, so the
			    // next call tries again.
			    hmTRWithTheirSessionFactory.put(testRun, sessionFactory);
		    } catch (Exception e) { 
		    	logger.info("going to destroy serviceRegistry  ");
		        // The registry would be destroyed by the SessionFactory, but we had trouble building the SessionFactory
		        // so destroy it manually.
		        StandardServiceRegistryBuilder.destroy(serviceRegistry);
		        // Caught by the outer catch, which only logs it; the method then returns null for
		        // this test run.
		        throw new RuntimeException(e);
		    }
		   }
    	}catch(Exception e){
    		logger.error("Exception - ",e);
    	}
     logger.debug("hmTRWithTheirSessionFactory size = {}", hmTRWithTheirSessionFactory.size());
     // Null when the build failed.
     return hmTRWithTheirSessionFactory.get(testRun);
    }


    private static void setIfGiven(Configuration configuration, String hibernateKey, String setting) {
      String value = System.getProperty(setting);
      if (value != null) {
        configuration.setProperty(hibernateKey, value);
      }
    }
   
 /** 
    * Create a new Session from the SessionFactory for given test run
    */
   public static Session createSession(int testRun) {
	  Session session = null;
	  SessionFactory sessionFactory = null;
      logger.trace("Method Called. testRun = {}", testRun);
      try{
    	  // A null factory gives a null session; callers must check for null.
    	  sessionFactory = getSessionFactory(testRun);
			if (sessionFactory != null) {
				// Opens a new session on every call; the caller owns it and should release it
				// through closeSession.
				session = sessionFactory.openSession();
			}
      }catch(Exception e){
    	  session = null;
    	  logger.error("Exception - {} ", e.getMessage(), e);
      }
      return session;
   }
    
   /**
    * Close the Session if it is open.
    * 
    * @param session
    */
   public static void closeSession(Session session) {
	  // Accepts null or an already closed session without throwing.
	  try{
		  if (session != null) {
				if (session.isOpen()){
					session.close();
				}
			}
			logger.trace(" Method Completed.");
			session = null;
	  }catch(Exception e){
		  logger.error("Exception - ",e);
		  session = null;
	  }
   }
}
