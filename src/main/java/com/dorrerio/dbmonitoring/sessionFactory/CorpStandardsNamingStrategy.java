package com.dorrerio.dbmonitoring.sessionFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hibernate.cfg.DefaultNamingStrategy;

/** 
 * Naming strategy that makes table names specific to a test run.
 * The table name is taken from the @Table annotation, or from the class name
 * without its package when no annotation is given, and "_" followed by the
 * test run is appended to it.
 */

public class CorpStandardsNamingStrategy extends DefaultNamingStrategy {

	private static final Logger logger = LogManager.getLogger(CorpStandardsNamingStrategy.class);
	private int testRun = -1;
	public CorpStandardsNamingStrategy(int testRun) {
		this.testRun = testRun;
	}

  @Override
  public String classToTableName(String className) {
	  try{
		  // With no dot, lastIndexOf gives -1, so substring starts at 0 and the whole name is
		  // kept. For example, "a.b.Foo" with testRun 42 gives "Foo_42".
		  int dotPos = className.lastIndexOf(".");
		  String classNameWithoutPackageName = className.substring(dotPos + 1, className.length());
		  return classNameWithoutPackageName + "_" + testRun;
	  }catch(Exception e){
		  logger.error("Exception- ",e);
	  }
	  // Reached only when the lines above throw, for example on a null className.
	  return "";
  }

  @Override
  public String tableName(String tableName) {
	  // Explicit table names get the suffix too, so "stats" with testRun 7 becomes "stats_7".
	  return tableName+"_"+testRun;
  }
}
